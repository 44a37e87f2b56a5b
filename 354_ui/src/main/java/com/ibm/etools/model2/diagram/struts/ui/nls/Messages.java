/*
 * Holds the localized strings for the Struts diagram UI. When the class first loads, NLS fills
 * each public static String field from the bundle named by BUNDLE_NAME, pairing each field with
 * the key of the same name. Callers such as the preference pages read the fields directly and
 * never create an instance. Field names and bundle keys must match exactly, so renaming one side
 * without the other breaks the pairing.
 */
package com.ibm.etools.model2.diagram.struts.ui.nls;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

    /**
     * Base name of the properties bundle that NLS looks up on the class path; the messages file
     * must sit in this package under this name.
     */
    private static final String BUNDLE_NAME = "com.ibm.etools.model2.diagram.struts.ui.nls.messages";//$NON-NLS-1$

    public static String Action;

    public static String ActionForwardColor;

    public static String ActionIncludeColor;

    public static String ActionInputColor;

    public static String ActionName;

    public static String CannotBeNull;

    public static String Colors;

    public static String DefaultModule;

    public static String DefaultModuleForNewActions;

    public static String Error;

    public static String ErrorOpeningEditor;

    public static String Exception;

    public static String Forward;

    public static String GlobalExceptionColor;

    public static String GlobalForwardColor;

    public static String LinkTypeActionInputX;

    public static String LinkTypeGlobalException;

    public static String LinkTypeGlobalForwardX;

    public static String LinkTypeLocalException;

    public static String LinkTypeLocalForwardX;

    public static String LinkTypeStaticForwardX;

    public static String LinkTypeStaticInclude;

    public static String LinkTypeStrutsFormX;

    public static String LinkTypeStrutsLinkX;

    public static String LocalExceptionColor;

    public static String LocalForwardColor;

    public static String Module;

    public static String NoClass;

    public static String NodeTypeStrutsActionXClass;

    public static String NodeTypeStrutsActionXStaticForward;

    public static String NodeTypeStrutsActionXStaticInclude;

    public static String NodeTypeStrutsGlobal;

    public static String NoTarget;

    public static String Open;

    public static String OpenActionMappingClass;

    public static String OpenStrutsConfigFile;

    public static String OpenStrutsConfigFileX;

    public static String PropertiesAreReadOnly;

    public static String Save;

    public static String Struts;

    public static String StrutsActionClass;

    public static String StrutsActionFillColor;

    public static String StrutsActionLineColor;

    public static String StrutsActionNotDefined;

    public static String StrutsConfigFile;

    public static String StrutsConnectionColors;

    public static String StrutsGlobalNodeFillColor;

    public static String StrutsGlobalNodeLineColor;

    public static String Target;

    public static String ThisSectionAffectsXWhichHas;

    public static String Unknown;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * The private constructor blocks instances, so the strings are reached only through the static
     * fields.
     */
    private Messages() {
    }

    
    /**
     * Fields declared after the static block are still filled, because NLS sets every public
     * static field of the class by reflection. They have no initializers, so nothing runs later to
     * overwrite the loaded value; adding an initializer here would replace the loaded text.
     */
    public static String StrutsPropertyDisplayProvider_actionmappingnamemustcontaintext; 

    
    public static String InvalidCharacterActionPathRename;

    
    public static String InvalidWildcardActionPathRename;
    
    
    public static String ActionMappingShouldNotContainAPeriod;
    
    
	public static String CannotRenameWildcardActionFromWDE;
    
}
