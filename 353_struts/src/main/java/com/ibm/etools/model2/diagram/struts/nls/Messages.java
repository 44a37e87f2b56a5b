package com.ibm.etools.model2.diagram.struts.nls;

import org.eclipse.osgi.util.NLS;

/**
 * Messages of the Struts web diagram, older package (in no part): the keys its classes read, filled
 * from messages.properties when the class loads.
 */
public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.model2.diagram.struts.nls.messages"; //$NON-NLS-1$

	public static String ActionInput;
	public static String CannotCreateExceptionOrForward;
	public static String CannotCreateStaticForwardIfStaticInclude;
	public static String CannotCreateStaticIncludeIfStaticForward;
	public static String CannotCreateStrutsFormLinksInDiffModule;
	public static String CouldNotCreateActionEntryInStrutsConfig;
	public static String CouldNotCreateExceptionInStrutsConfigFile;
	public static String CouldNotCreateForwardInStrutsConfigFile;
	public static String CreateAction;
	public static String CreateActionInput;
	public static String CreateActionInputForX;
	public static String CreateFormBeanForX;
	public static String CreateForwardForX;
	public static String CreateGlobalException;
	public static String CreateGlobalExceptionForX;
	public static String CreateGlobalForward;
	public static String CreateLocalException;
	public static String CreateLocalExceptionForX;
	public static String CreateStaticForwardX;
	public static String CreateStaticIncludeForX;
	public static String CreateStrutsAction;
	public static String CreateStrutsFormInPageX;
	public static String CreateStrutsForwardForX;
	public static String CreateStrutsLinkForX;
	public static String CreatingActionClass;
	public static String CreatingStrutsAction;
	public static String DefaultModule;
	public static String DefaultModuleForNewAction;
	public static String DeleteFormBean;
	public static String DeleteGlobalAction;
	public static String DeleteLocalForward;
	public static String DeleteReferences;
	public static String DeleteStaticForward;
	public static String DeleteStaticInclude;
	public static String DeleteStrutsAction;
	public static String DeleteStrutsForm;
	public static String DeleteXinfileX;
	public static String Error;
	public static String Failure;
	public static String NewForward;
	public static String Note;
	public static String RefreshStrutsAction;
	public static String RemoveActionClassX;
	public static String RemoveActionXinX;
	public static String RenameStrutsAction;
	public static String StaticEdgesCanOnlyTargetPagesInModuleXYZ;
	public static String StaticForward;
	public static String StaticInclude;
	public static String StrutsGlobal;
	public static String StrutsGlobalDeleteInfo;
	public static String StrutsLinkLabel;
	public static String StrutsModuleVersionError;
	public static String StrutsProperties;
	public static String StrutsWizardPage;
	public static String Success;
	public static String ThereCanOnlyBeOne1PerNode;
	public static String ThereCanOnlyBeOne1PerNodeAndWildcard;
	public static String UpdateEdge;
	public static String UpdateException;
	public static String UpdateFileXRemoveReferenceToX;
	public static String UpdateForward;
	public static String UseThisPageToSetStrutsSpecificProps;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
