/*
 * Supplies localized UI and error text for the .NET tooling from one properties bundle, reached in
 * two ways. The static initializer hands the bundle name to NLS, which gives each public static
 * String field the value whose key equals the field's name, so callers read fields such as the
 * assembly error texts directly. getString instead looks up any key at call time through a
 * ResourceBundle loaded when the class initializes.
 */
package com.ibm.etools.mft.dotnet;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * This class is used to manage message strings for externalization.
 * 
 */
public final class Messages extends NLS {
	 public static final String copyright = "Licensed Material - Property of Example Corp" //$NON-NLS-1$
	 + " 5724-E11, 5724-E26 " //$NON-NLS-1$
	 + "(c)Copyright Example Corp. 2010, 2012 - All Rights Reserved. " //$NON-NLS-1$
	 + "US Government Users Restricted Rights - Use,duplication or disclosure " //$NON-NLS-1$
	 + "restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	private static final String BUNDLE_NAME = "com.ibm.etools.mft.dotnet.messages";//$NON-NLS-1$

	/**
	 * Loaded during class initialization, so a bundle that cannot be found makes getBundle throw
	 * MissingResourceException and the class fails to initialize.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	/**
	 * Private so the class is used only through its static members.
	 */
	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key returns the key between exclamation marks, e.g. "abc" gives "!abc!",
			// so the gap shows in the UI instead of throwing.
			return '!' + key + '!';
		}
	}
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
	
	/**
	 * Each field name must match a key in the bundle exactly, because NLS fills these fields by
	 * name when the class loads.
	 */
	public static String nodeSelection;
	public static String dotNETClassesSelection;
	public static String dotNETClassSelection;
	public static String dotNETInputClassSelection;
	public static String dnd_overwrite_dotNETCompute_confirmation;
	public static String dnd_Compute_ESQL_dirty;
	
	public static String dotNETAssemblyError_title;
	/**
	 * Passed to NLS.bind in DotNETAssembly with the assembly file name as its only argument.
	 */
	public static String dotNETAssemblyError_noValidClasses;
	public static String dotNETAssemblyError_noValidClasses_DotNETCompute;
	public static String dotNETAssemblyError_noValidClasses_Compute1;
	public static String dotNETAssemblyError_noValidClasses_Compute2;
	public static String dotNETAssemblyError_unexpectedError;
	public static String dndError_editorNotActive;
	public static String dotNETAssemblyError_noValidClasses_DotNETInput;
	public static String methodIsNotPublic;
	public static String methodIsAbstract;
	public static String methodIsNotStatic;
	public static String returnTypeNotSupported;
	public static String parameterTypeNotSupported;
	
	// .NET project wizard strings
	public static String newDotNETWizard_title;
	public static String newDotNETWizard_page_title;
	public static String newDotNETWizard_pageOne_desc;
	public static String newDotNETWizard_importFromDirectoryPage_desc;
	public static String newDotNETWizard_missing_name_error;
	public static String newDotNETWizard_projectName_label;
	public static String newDotNETWizard_projectName_label2;
	public static String newDotNETWizard_importPage_title;
	public static String newDotNETWizard_importFromLocationPage_desc;

	// import .NET assemblies strings
	public static String importDotNET_assemblies;
	public static String importDotNET_otherResources;
	public static String importDotNET_selectPage_desc;
	public static String importDotNET_importFromLocationOption;
	public static String importDotNET_importFromLocationOption_desc;
	public static String importDotNET_importFromDirectoryOption;
	public static String importDotNET_importFromDirectoryOption_desc;
}
