/*
 * Holds the localized strings for the new-skin wizard, its pages and the skin creation operation.
 * When the class loads, the static initializer calls NLS.initializeMessages, which fills each
 * public static String field from the bundle entry whose key matches the field name. Renaming a
 * field therefore means renaming its key in the properties file too.
 */
package com.ibm.etools.portal.internal.wizard.skin;

import org.eclipse.osgi.util.NLS;

/**
 * Final, with a private constructor, so it is only used through its static fields.
 */
public final class Messages extends NLS
{
    /**
     * Base name of the properties bundle; it names the messages file in this package.
     */
    private static final String BUNDLE_NAME = "com.ibm.etools.portal.internal.wizard.skin.messages"; //$NON-NLS-1$


    
    public static String _UI_SelectThemesPage_4;
    public static String _UI_SelectThemesPage_5;
    public static String _UI_SelectThemesPage_6;
    public static String _UI_SelectThemesPage_7;
    public static String _UI_SelectThemesPage_8;
    public static String _UI_SelectThemesPage_9;
    public static String _UI_SelectThemesPage_10;
    public static String _UI_SelectThemesPage_12;
    
    /**
     * Task names and error texts that CreateSkinRunnable shows while copying, extracting and
     * updating the model.
     */
    public static String _UI_CreateSkinRunnable_2;
    public static String _UI_CreateSkinRunnable_3;
    public static String _UI_CreateSkinRunnable_4;
    public static String _UI_CreateSkinRunnable_5;
    public static String _UI_CreateSkinRunnable_6;
    public static String _UI_CreateSkinRunnable_7;
    public static String _UI_CreateSkinRunnable_8;
    public static String _UI_CreateSkinRunnable_9;
    public static String _UI_CreateSkinRunnable_10;
    
    /**
     * Window title of the wizard, and the title and fallback text of its error box.
     */
    public static String _UI_NewSkinWizard_0;
    public static String _UI_NewSkinWizard_1;
    
    public static String _UI_NewSkinPage_5;
    public static String _UI_NewSkinPage_6;
    public static String _UI_NewSkinPage_7;
    public static String _UI_NewSkinPage_8;
    public static String _UI_NewSkinPage_9;
    public static String _UI_NewSkinPage_0;
    public static String _UI_NewSkinPage_4;
    public static String _UI_NewSkinPage_10;
    public static String _UI_NewSkinPage_11;
    public static String _UI_NewSkinPage_17;
    public static String _UI_NewSkinPage_19;
    public static String _UI_NewSkinPage_1;
    public static String _UI_NewSkinPage_20;
    public static String _UI_NewSkinPage_21;
    public static String _UI_NewSkinPage_25;
    public static String _UI_NewSkinPage_26;
    public static String _UI_NewSkinPage_28;
    public static String _UI_NewSkinPage_29;
    public static String _UI_NewSkinPage_30;
    public static String _UI_NewSkinPage_31;
    public static String _UI_NewSkinPage_32;
    public static String _UI_NewSkinPage_35;
    public static String _UI_NewSkinPage_3;
    
    /**
     * Unlike the others, this key has no _UI_ prefix, and the key in the bundle must match it
     * exactly.
     */
    public static String NewSkinPage_1;
    
    /**
     * Constructor.
     */
    private Messages() {
    	super();
    }
  
	static {
		  // initialize resource bundle
	      NLS.initializeMessages(BUNDLE_NAME, Messages.class); 
	   }
 
  

}
