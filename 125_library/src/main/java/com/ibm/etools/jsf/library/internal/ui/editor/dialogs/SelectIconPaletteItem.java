/*
 * Holds one palette item's contributing bundle, label, and small and large icon paths.
 * SelectIconDialog joins the bundle and one of these paths into "${bundle}/icon" strings.
 */
package com.ibm.etools.jsf.library.internal.ui.editor.dialogs;

public class SelectIconPaletteItem {

	private String bundle;
	private String label;
	private String smallIcon;
	private String largeIcon;

	public SelectIconPaletteItem(String bundle, String label, String smallIcon, String largeIcon) {
		this.bundle = bundle;
		this.label = label;
		this.smallIcon = smallIcon;
		this.largeIcon = largeIcon;
	}

	public String getBundle() {
		return bundle;
	}

	public String getLabel() {
		return label;
	}
	
	public String getSmallIcon() {
		return smallIcon;
	}

	public String getLargeIcon() {
		return largeIcon;
	}
}
