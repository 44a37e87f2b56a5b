/*
 * Describes one kind of content shown on a page icon: its id, display preference key, label and
 * default, menu label, priority, and a factory for its figure provider.
 */
package com.ibm.etools.siteedit.site.pageicon;

public interface IPageIconContent {
    
    //ids for isElementFor("") requests
    public static final String PIC_TITLE = "displayTitle";                  //$NON-NLS-1$
    public static final String PIC_FILENAME = "displayFilename";            //$NON-NLS-1$
    public static final String PIC_TEMPLATE = "displayPagetemplate";        //$NON-NLS-1$
    public static final String PIC_NUMBER = "displayNumber";                //$NON-NLS-1$
    public static final String PIC_ICON_TRAY = "displayIconTray";           //$NON-NLS-1$
    
    //id for isElementFor("") requests (not preference value)
    public static final String PIC_SEPARATOR = "pageIcon.separator";        //$NON-NLS-1$
    public static final String PIC_FLOOR = "pageIcon.floor";                //$NON-NLS-1$
    

    String getId();
	String getPreferenceKey();
	String getPreferencePageLabel();
	boolean getPreferenceDefault();
	String getDisplayMenuLabel();
	/**
	 * ConfigurationElementPageIconContent falls back to 100 when the attribute is missing or
	 * invalid.
	 */
	int getPriority();
	/**
	 * BasePageIconContent returns null when it has no provider class or cannot create one.
	 */
	IPageIconContentFigureProvider createFigureProvider();
}
