package com.ibm.etools.mft.admin.util;

import java.text.Collator;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Sorts the names the console shows in lists, in the user's locale order. */
public class BASortUtil {

	private BASortUtil() {
	}

	/** Sorts the list in place by the text of its elements and returns it. */
	public static List sort(List list) {
		Collections.sort(list, Collator.getInstance());
		return list;
	}

	/** Sorts the array in place. */
	public static void sort(String[] names) {
		Arrays.sort(names, Collator.getInstance());
	}
}
