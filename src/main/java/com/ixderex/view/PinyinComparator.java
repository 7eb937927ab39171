package com.ixderex.view;

import java.util.Comparator;

/**
 * Orders brands by their index letter, A to Z, with "#" after every letter.
 */
public class PinyinComparator implements Comparator<BrandSortModel> {

	@Override
	public int compare(BrandSortModel o1, BrandSortModel o2) {
		String l1 = o1.getSortLetters();
		String l2 = o2.getSortLetters();
		boolean other1 = "#".equals(l1);
		boolean other2 = "#".equals(l2);
		if (other1 && other2) {
			return 0;
		}
		if (other1) {
			return 1;
		}
		if (other2) {
			return -1;
		}
		return l1.compareTo(l2);
	}
}
