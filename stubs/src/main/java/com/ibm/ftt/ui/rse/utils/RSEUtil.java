/*
 * Stand-in for the maker's RSE selection utilities (com.ibm.ftt.ui.rse.utils), which no registry serves:
 * added for the MFS editor (179_ui). Only the members the project calls are present; data sets are the
 * ones in the stand-in catalog (no z/OS host is reachable).
 */
package com.ibm.ftt.ui.rse.utils;

import java.util.Iterator;

import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSPartitionedDataSet;

public class RSEUtil {

	/** Whether the data set holds a member of the name (case ignored); without the extension when asked. */
	public static boolean memberAlreadyExists(String name, ZOSPartitionedDataSet dataSet, boolean dropExtension) {
		if (name == null || dataSet == null)
			return false;
		String wanted = dropExtension && name.indexOf('.') >= 0 ? name.substring(0, name.indexOf('.')) : name;
		synchronized (dataSet.getMemberMap()) {
			for (Iterator it = dataSet.getMemberMap().keySet().iterator(); it.hasNext();) {
				String member = String.valueOf(it.next());
				String m = dropExtension && member.indexOf('.') >= 0 ? member.substring(0, member.indexOf('.')) : member;
				if (m.equalsIgnoreCase(wanted))
					return true;
			}
		}
		return false;
	}

	/** Whether the data set holds a member of exactly the name (case ignored). */
	public static boolean memberAlreadyExists(String name, ZOSPartitionedDataSet dataSet) {
		return memberAlreadyExists(name, dataSet, false);
	}
}
