package com.ibm.etools.iseries.dds.tui.util;

/**
 * Encapsulates window's title properties
 * on FMT object. This class is a
 * subclass of WindowProperties object
 **/
public class WindowTitleProperties extends WindowProperties {

	public static final String copyright = "" //$NON-NLS-1$
			+ "© Copyright Acme Software 2006, 2008."; //$NON-NLS-1$

	// attributes that are unique to window's title;
	// all other attributes are inherited
	public String title = null;
	public String position = null;
	public String alignment = null;
	/**
	 * True when the title is a reference to a field of the record (an ampersand literal) rather
	 * than literal text; WindowUtil sets it with the title.
	 */
	public boolean		bReference = false;

	/** Where the title is drawn: on the top or the bottom border line. */
	public enum TitlePosition { TOP, BOTTOM }

	public boolean isTitleSpecified() {
		return title != null && title.length() > 0;
	}

	public String getTitle() {
		return title;
	}

	/** Whether getTitle() names a field of the record instead of being the title text. */
	public boolean isFieldReference() {
		return bReference;
	}

	/** BOTTOM when the title's position says so, else TOP (the WDWTITLE default). */
	public TitlePosition getPosition() {
		return "BOTTOM".equals(position) ? TitlePosition.BOTTOM : TitlePosition.TOP; //$NON-NLS-1$
	}

	public boolean isAlignLeft() {
		return "LEFT".equals(alignment); //$NON-NLS-1$
	}

	public boolean isAlignRight() {
		return "RIGHT".equals(alignment); //$NON-NLS-1$
	}
}
