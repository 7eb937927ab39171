package com.ixderex.pic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.ixderex.magiccase.R;
import com.ixderex.main.CustomPicCloudBoxActivity;
import com.ixderex.util.ParameterDataUtil;
import com.ixderex.util.Util;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import standin.server.PrintService;

/** The cloud box screen: bind a box by its QR code, send the composed picture to it, cancel. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CloudBoxTest extends PicSteps {

	@Test
	public void aBoxBoundByItsQrCodeShowsItsPrinterAndTakesTheCompositionAsATaskThatCanBeCancelled() throws Exception {
		// Goes through the model screens and taps bt_print_box, which must land on
		// CustomPicCloudBoxActivity.
		openCustomFromModel("bt_print_box");
		phone.current(CustomPicCloudBoxActivity.class);
		phone.tap("LinearLayout_add");
		scan(PrintService.boxQrText("PB20240001"));
		until("the box's printer shown", 5000,
				() -> text("tv_print_name").equals(string(R.string.pr_printer, "Office Laser 200")));
		assertEquals("PB20240001", Util.GetSharedPreferences(app, "deviceID"));
		assertEquals("7f3c9a21", Util.GetSharedPreferences(app, "deviceKey"));

		phone.tap("bt_send_file");
		until("the task shown", 5000, () -> text("tv_print_task").startsWith("Print task "));
		// The label reads "Print task <id> ..."; its third word is the task id, used to look the
		// task up on the service.
		String taskId = text("tv_print_task").split(" ")[2];
		assertEquals(string(R.string.pr_task, taskId, "Office Laser 200"), text("tv_print_task"));
		PrintService.Task task = PrintService.task(Integer.parseInt(taskId));
		assertEquals("Office Laser 200", task.printer);
		// the picture as placed (the gallery's first: sky over grass), without the red outline
		Bitmap sent = BitmapFactory.decodeByteArray(task.image, 0, task.image.length);
		// The top-left corner must be the gallery picture's sky, and the centre must not be the
		// outline's red.
		assertTrue(near(colourAt(sent, 0, 0), SKY));
		assertFalse(near(colourAt(sent, 0.5, 0.5), Color.RED));

		phone.tap("bt_cancel_print");
		until("the task cancelled", 5000,
				() -> text("tv_print_task").equals(string(R.string.pr_task_cancelled, taskId)));
		assertEquals("cancelled", task.state);
	}

	@Test
	public void aCommitTheServiceRefusesSaysSo() throws Exception {
		signUpAndLogIn(newUser(), "secret1");
		// Instead of walking the model screens, sets the model URL and the print type flag itself,
		// then starts the screen directly.
		Util.getmodelUrl = MODEL_URL;
		new ParameterDataUtil().setTypePrint(true);
		phone.start(new Intent(app, CustomPicCloudBoxActivity.class));
		galleryShown();
		phone.tap("LinearLayout_add");
		scan(PrintService.boxQrText("PB20240002"));
		until("the box's printer shown", 5000,
				() -> text("tv_print_name").equals(string(R.string.pr_printer, "Desk Inkjet 12")));

		// meanwhile the box's printer is taken off it
		File boxes = new File(printData(), "boxes.txt");
		String before = new String(Files.readAllBytes(boxes.toPath()), StandardCharsets.UTF_8);
		// Renames the box's printer on the service, so a commit naming Desk Inkjet 12 no longer
		// matches.
		Files.write(boxes.toPath(), before.replace("Desk Inkjet 12", "Desk Inkjet 14").getBytes(StandardCharsets.UTF_8));
		try {
			phone.tap("bt_send_file");
			until("the refusal shown", 5000, () -> text("tv_print_task").equals(
					string(R.string.pr_task_refused, "no printer Desk Inkjet 12 on PB20240002")));
			assertEquals(string(R.string.show_result_tip2), phone.toast());
		} finally {
			// Restores the file even when an assertion fails, since other tests read the same
			// data.
			Files.write(boxes.toPath(), before.getBytes(StandardCharsets.UTF_8));
		}
	}
}
