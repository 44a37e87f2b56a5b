/*
 * Holds the localized UI strings for the Faces diagram pages as public static fields. The static
 * initializer hands this class to NLS, which fills each field from the diagramfacesui properties
 * bundle by matching the field name to a key. Other classes then read the fields directly, for
 * example ResourceHandler.Colors as a group title. Nothing needs to be called first, because
 * loading the class runs the initializer.
 */
package com.ibm.etools.model2.diagram.faces.ui.internal.nls;

import org.eclipse.osgi.util.NLS;

/**
 * Faces resource handler class. This pulls messages from the diagramfacesui.properties. See the
 * NLS javadoc for more.
 */
public class ResourceHandler extends NLS {
	// Fully qualified name of the properties bundle
	private static final String BUNDLE_NAME = "com.ibm.etools.model2.diagram.faces.ui.internal.nls.diagramfacesui";//$NON-NLS-1$

	/**
	 * Each field's name is its key in the properties file, so renaming a field without renaming
	 * the matching key leaves that field without its localized text.
	 */
	public static String ActionNamed;

	public static String AnyAction;

	public static String AnyOutcome;

	public static String AnyPage;

	public static String ChooseADefaultFolderForThisDiagram;

	public static String CouldNotLocatetheJavaClassForThisFacesAction;

	public static String DefaultFacesFolder;

	public static String DefaultFacesFolder_colon;

	public static String DefaultFolderForFacesArtifacts;

	public static String ErrorPerformingCommand;

	public static String Faces;

	public static String FacesActionNotDefined;

	public static String FacesConfigFile;

	public static String FacesConfigFile_colon;

	public static String FacesNavAndLink;

	public static String FacesNavigation;

	public static String FacesNavigationAndButton;

	public static String FacesProperties;

	public static String FacesPropertyDisplayProvider_0;

	public static String FacesPropertyDisplayProvider_1;

	public static String FacesWizardPage;

	public static String FormatOfActionNameIs;

	public static String FromPage;
	
	public static String Action;

	public static String ManagedBeanClass;

	public static String OnlyShowViewItemsTargetingthisNode;

	public static String Outcome;

	public static String OutcomeNamed;

	public static String PagePattern;

	public static String SelectFolder;

	public static String ToPage;
	
	public static String ActionName;
	
	public static String FacesConnectionColors;

	public static String FacesActionColor;

	public static String FacesOutcomeColor;
	
	public static String FacesActionFillColor;

	public static String FacesActionLineColor;
	
	public static String Colors;
	
	public static String NodeTypeFacesAction;
	 
	public static String LinkTypeFacesButton;
	
	public static String LinkTypeFacesRequest;
	
	public static String NoTarget;
	
	public static String RepresentsOutcomesThatComeFromX;
	
	public static String LinkTypePageCodeNameXtargetX;
	
	public static String FromX;
	
	public static String RenameFacesActionFromView;
	
	public static String Browse;
	
	public static String Unknown;

	public static String UsedByFacesArtifactGenerationScheme;

	public static String UseThisPageToSetJSFSpecific;

	public static String WebContent;
	
	public static String LinkTypeFacesOutput;
	
	public static String OutputTarget;
	
	public static String StaticOutcome;
	
	
	/**
	 * A private constructor keeps anyone from creating instances, since all state is static and
	 * set once when the class loads.
	 */
	private ResourceHandler() {
		// prevent instantiation from other classes.
	}

	static {
		// This runs before any field is first read, so every caller sees the bundle's values and
		// never the null default.
		NLS.initializeMessages(BUNDLE_NAME, ResourceHandler.class);
	}
}
