package com.ibm.etools.mft.admin.ui;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.PreferenceManager;

/** The pages of an MBDA property dialog: the given preference nodes, top level, in order. */
public class MBDAPropertyPageManager extends PreferenceManager {

	public MBDAPropertyPageManager(List nodes) {
		super();
		if (nodes != null) {
			for (Iterator i = nodes.iterator(); i.hasNext();) {
				addToRoot((IPreferenceNode) i.next());
			}
		}
	}
}
