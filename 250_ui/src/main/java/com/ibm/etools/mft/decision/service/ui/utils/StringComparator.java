package com.ibm.etools.mft.decision.service.ui.utils;

import java.util.Comparator;

//A lot of String comparison will be done
//So use this mechanism

public class StringComparator implements Comparator<String> {
	//Compare String to String, ignoring case
	public int compare(String o1, String o2) {
	    return o1.compareToIgnoreCase(o2);
	}
}
