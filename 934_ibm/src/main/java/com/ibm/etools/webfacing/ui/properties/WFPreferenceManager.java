package com.ibm.etools.webfacing.ui.properties;

import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.PreferenceManager;

/** The tree of pages of the WebFacing project properties dialog. */
public class WFPreferenceManager extends PreferenceManager {

	/** The invisible root node, whose children are the dialog's top pages. */
	public IPreferenceNode getRoot() {
		return super.getRoot();
	}
}
