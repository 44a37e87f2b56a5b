/*
 * Holds the user-interface text for the composite component tooling as static string fields,
 * filled in once when the class is first loaded. The static initializer passes the bundle base
 * name and this class to Eclipse NLS. NLS then reads the matching properties resources and assigns
 * each public static String field whose name equals a key. Callers read a field directly, for
 * example Messages.CompositeBasicsPage_Name, and need no setup call.
 */
package com.ibm.etools.jsf.composite.internal.nls;

import org.eclipse.osgi.util.NLS;

/**
 * Every member is static, so the class only serves as a holder that the NLS initializer fills in
 * by reflection.
 */
public final class Messages extends NLS {
	
	/**
	 * Base name of the properties bundle, looked up on the class path; NLS tries locale-specific
	 * variants of this name before the default file. If the package or file is moved, this string
	 * must change too, or no key will match the fields.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.jsf.composite.internal.nls.messages";//$NON-NLS-1$

	/**
	 * Each field name must match a key in the properties file exactly, because NLS assigns values
	 * by field name. Renaming a field without renaming its key breaks that link. The fields cannot
	 * be final, since the initializer assigns them after the class has loaded.
	 */
	public static String AbstractCompositeAttributeDialog_5;

	public static String AbstractCompositeAttributeDialog_6;

	public static String AbstractCompositeAttributeDialog_8;

	public static String AbstractCompositeAttributeDialog_9;

	public static String CompositeAdvancedOptionProvider_Name;

	public static String CompositeAttributeComposite_Browse;

	public static String CompositeAttributeComposite_Class;

	public static String CompositeAttributeComposite_Description;

	public static String CompositeAttributeComposite_Message;

	public static String CompositeAttributeComposite_Name;

	public static String CompositeAttributeComposite_Required;

	public static String CompositeAttributeComposite_Title;

	public static String CompositeAttributeConfigureDialog_EditAttributeCommand;

	public static String CompositeBasicsPage_AddAttribute;

	public static String CompositeBasicsPage_Attributes;

	public static String CompositeBasicsPage_ChangeTypeCommand;

	public static String CompositeBasicsPage_ClassColumn;

	public static String CompositeBasicsPage_DeleteAttributeCommand;

	public static String CompositeBasicsPage_Name;

	public static String CompositeBasicsPage_Description;

	public static String CompositeBasicsPage_NameColumn;

	public static String CompositeBasicsPage_RequiredColumn;

	public static String CompositeBasicsPage_EditAttribute;

	public static String CompositeBasicsPage_RemoveAttribute;

	public static String CompositeBasicsPage_SkipGeneration;

	public static String CompositeGenerationJob_JobName;

	public static String CompositeGenerationJob_ProgressStatus1;

	public static String CompositeGenerationJob_ProgressStatus2;

	public static String CompositeGenerationJob_ProgressStatus3;

	/**
	 * Each numbered progress status is its own key, so every one needs its own entry in the
	 * properties file.
	 */
	public static String CompositeGenerationJob_ProgressStatus4;
	public static String CompositeGenerationJob_ProgressStatus5;
	public static String CompositeGenerationJob_ProgressStatus6;
	public static String CompositeGenerationJob_ProgressStatus7;

	public static String CompositeGenerator_ProgressStatus1;

	public static String CompositePackageJob_JobName;

	public static String CompositePackageJob_ProgressStatus1;
	public static String CompositePackageJob_ProgressStatus2;

	public static String CompositePropertyPage_Package;

	public static String CompositePropertyPage_Prefix;

	public static String CompositePropertyPage_Uri;

	public static String JsfCompositeFacetWizardPage_1;

	public static String JsfCompositeFacetWizardPage_2;

	public static String NewCompositeAttributeAction_Text;

	public static String NewCompositeAttributeDialog_AddAttributeCommand;

	public static String NewCompositeAttributeDialog_Title;

	public static String CompositeBasicsPage_BehavesAs;
	public static String CompositeBasicsPage_BaseType_1;
	public static String CompositeBasicsPage_BaseType_2;
	public static String CompositeBasicsPage_BaseType_3;
	public static String CompositeBasicsPage_BaseType_4;

	public static String CompositeBasicsPage_BaseDescr_1;
	public static String CompositeBasicsPage_BaseDescr_2;
	public static String CompositeBasicsPage_BaseDescr_3;
	public static String CompositeBasicsPage_BaseDescr_4;
	public static String CompositeBasicsPage_BaseDescr_5;

	public static String NewCompositeProjectWizard_PageDescription;
	public static String NewCompositeProjectWizard_PageTitle;
	public static String NewCompositeProjectWizard_Title;
	public static String CompositeAttributeConfigureDialog_0;
	public static String CompositeAttributeConfigureDialog_1;
	public static String CompositeFragmentEditor_0;
	public static String NewCompositeWebPage_WrongProject;
	public static String NewCompositeWebPage_MissingProject;
	public static String FacesComponentLibraryProject;
	public static String FacesComponentLibraryProjectDescription;
	public static String ErrorThrown;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * The private constructor stops instances from being created. The static initializer runs on
	 * first access to any field, so values are in place before the first read.
	 */
	private Messages() {
	}
}
