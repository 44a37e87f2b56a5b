/*
 * Holds attribute metadata for one tag on an all-attributes page. Subclasses fill the page's
 * attribute data map per attribute name, and the shared help lookup tries a tag-specific resource
 * key before a generic one. The string constants are the map keys and type values that pages use
 * when filling that map.
 */
package com.ibm.etools.jsf.ri.attrview.pages.allpage;

import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.attrview.pages.JsfAllPage;
import com.ibm.etools.jsf.ri.internal.nls.HelpTextResourceHandler;

public abstract class AbstractAllSection {

	protected JsfAllPage page = null;
	protected boolean bValidated = false;
	
	protected static final String TYPE          = "Type";
	protected static final String ENUM          = "ENUM";
	protected static final String TEXT          = "CDATA";
	protected static final String ATTRIBUTEVALUES           = "AttrValues";
	protected static final String DISPLAYVALUES = "DispValues";
	protected static final String DIALOG        = "Dialog";
	protected static final String DIALOGTYPE    = "DialogType";
	/**
	 * Values and display labels are parallel: index 0 is the default entry, then true, then false.
	 */
	protected static final String[] BOOLEAN_CHOICES_VALUES = new String[]{Strings.DEFAULT, "true", "false"}; //$NON-NLS-1$ //$NON-NLS-2$
	protected static final String[] BOOLEAN_CHOICES = new String[]{Strings.DEFAULT, Strings.TRUE, Strings.FALSE};
	
	protected String tagName = null;
	
	public AbstractAllSection(JsfAllPage page) {
		this.page = page;
	}
	
	public String getTagName() {
		return tagName;
	}
	public void setTagName(String tagName) {
		this.tagName = tagName;
	}
	
	
	/**
	 * Returns true when the section handled the attribute; ConvertDateTimeAllPage falls back to
	 * its page superclass on false.
	 */
	public abstract boolean fillAttributeDataMap(String attrName);
	
	public boolean isValidated() {
		return bValidated;
	}
	
	public String getHelpText(String attrName) {
		String specificKey = "ATTRHELP_" + tagName + "_" + attrName;
		String specificHelpText = HelpTextResourceHandler.getString(specificKey);
		// A result equal to the key wrapped in exclamation marks counts as not found. For tagName
		// "convertDateTime" and attrName "pattern" the keys tried are
		// ATTRHELP_convertDateTime_pattern, then ATTRHELP_pattern; null means neither had text.
		if (specificHelpText!=null && !specificHelpText.equals("!" + specificKey + "!")) return specificHelpText; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		
		String key = "ATTRHELP_" + attrName;
		String helpText = HelpTextResourceHandler.getString(key);
		if (helpText!=null && !helpText.equals("!" + key + "!")) return helpText; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		
		return null;				
	}
	
	/**
	 * Accepts every name and value unless a subclass overrides it.
	 */
	public boolean validateAttrValue(String name, String value) {
		return true;
	}
}
