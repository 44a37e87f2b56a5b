package com.ibm.etools.webfacing.wizard.util;

/*
 * This class is used by the WFFontDialog class as a temporary storage of the 
 * attributes of the font.  This is what is parsed from a font.
 * 
 */
public class WFFontStyleData {
	/**
	 * Flags are set by WFFontDialog.parseFontAttributeString; several may be true at the same
	 * time.
	 */
	public boolean regular = false;
	public boolean bold = false;
	public boolean italic = false;
	public boolean underline = false;
}
