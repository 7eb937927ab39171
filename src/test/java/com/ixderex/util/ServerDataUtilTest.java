package com.ixderex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServerDataUtilTest {

	@Test
	public void brandListsWrittenByInitAreReadBack() {
		String path = RuntimeEnvironment.getApplication().getFilesDir().toString();
		new ServerDataUtil().initListState(path);
		FilmDataTypeUtil film = new FilmDataTypeUtil();
		film.getPhoneBrandName().clear();
		film.getCarURL().clear();
		film.getAllBrandName().clear();

		new ServerDataUtil().readAllLocalData(path);

		assertEquals(Arrays.asList(ConstantData.phoneImageName), film.getPhoneBrandName());
		assertEquals(Arrays.asList(ConstantData.carImageUrl), film.getCarURL());
		assertTrue(film.getAllBrandName().containsAll(Arrays.asList(ConstantData.ipadImageName)));
		assertTrue(new File(path).list().length > 0);
	}
}
