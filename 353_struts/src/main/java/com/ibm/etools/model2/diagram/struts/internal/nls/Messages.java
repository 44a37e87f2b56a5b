/*
 * Holds the user-facing strings of the Struts diagram plug-in as public static fields filled
 * through Eclipse NLS. The static initializer binds each field to the key of the same name in the
 * properties bundle named by BUNDLE_NAME. Callers read the fields directly, as StrutsActionAdvice
 * does for its command labels. Adding a string needs both a field here and a matching key in the
 * bundle.
 */
package com.ibm.etools.model2.diagram.struts.internal.nls;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * This is a bundle base name without the .properties suffix; NLS resolves messages.properties
	 * and its locale variants in the nls package. The NON-NLS marker tells the Eclipse
	 * externalization tooling that this literal is not text to translate.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.model2.diagram.struts.internal.nls.messages"; //$NON-NLS-1$

	/**
	 * The fields are non-final because NLS assigns them reflectively when the class loads, and
	 * each field name must match its bundle key exactly, case included.
	 */
	public static String ActionInput;

	public static String CannotCreateExceptionOrForward;

	public static String CanNotCreateStaticForwardorStaticIncludeWhen;

	public static String CannotCreateStrutsFormLinksInDiffModule;

	public static String CannotCreateStrutsElementInDiffModule;

	public static String Local_Global_Exception;

	public static String ActionInputs;

	public static String StaticForwards;

	public static String StaticIncludes;

	public static String CannotCreateStaticForwardIfStaticInclude;

	public static String CannotCreateStaticIncludeIfStaticForward;

	public static String CouldNotCreateActionEntryInStrutsConfig;

	public static String CouldNotCreateExceptionInStrutsConfigFile;
	
	public static String CouldNotCreateForwardInStrutsConfigFile;

	public static String CreatingActionClass;

	public static String CreatingStrutsAction;

	public static String DefaultModule;

	public static String DeleteStrutsForm;

	public static String DeleteStrutsFormBeanCommand_0;

	public static String DeleteStrutsFormBeanCommand_1;

	public static String DeleteXinfileX;

	public static String OpenActionClass;

	public static String OpenActionDef;

	public static String OpenFormbeanDef;

	public static String OpenFormbeanClass;

	public static String OpenActionInputDef;
	
	public static String OpenExceptionDef;
	
	public static String OpenForwardDef;

	public static String OpenStaticForwardDef;

	public static String OpenStaticIncludeDef;

	public static String StrutsLinkLabel;

	public static String StrutsModuleVersionError;

	public static String StaticForward;

	public static String CreateStaticForward;

	public static String StaticInclude;

	public static String CreateStaticInclude;
	
	public static String DeleteReferences;
	
	public static String DeleteStaticForward;
	
	public static String DeleteStaticInclude;

	public static String UpdateEdge;

	public static String OnlyOneFormBeanPerAction;

	public static String Error;

	public static String CreateStrutsAction;

	public static String DeleteGlobalAction;
	
	public static String Note;
	
	public static String StrutsGlobalDeleteInfo;

	public static String RemoveActionXinX;

	public static String RemoveActionClassX;

	public static String CreateActionInputForX;

	public static String CreateStaticForwardX;

	public static String cannotcreateactioninput;

	public static String CreateStaticIncludeForX;

	public static String CreateStrutsFormInPageX;

	public static String CreateForwardForX;

	public static String CreateStrutsLinkForX;

	public static String CreateStrutsForwardForX;

	public static String CreateLocalExceptionForX;
	
	public static String CreateGlobalExceptionForX;

	public static String CreateFormBeanForX;

	public static String DeleteFormBean;

	/**
	 * Labels the DeleteActionMappingCommand that StrutsActionAdvice returns before an action node
	 * is destroyed.
	 */
	public static String DeleteStrutsAction;
	
	/**
	 * Labels the rename half of the composite command that StrutsActionAdvice returns after a
	 * SetRequest.
	 */
	public static String RenameStrutsAction;

	/**
	 * Labels the anonymous refresh command that is composed after the rename.
	 */
	public static String RefreshStrutsAction;

	public static String StrutsGlobal;

	public static String CreateStrutsForm;
	
	public static String DeleteStrutsLink;
	
	public static String CreateLocalForward;
	
	public static String Success;
	
	public static String Failure;
	
	public static String NewForward;
	
	public static String DeleteActionInput;
	
	public static String DeleteGlobalForward;
	
	public static String CreateActionInput;
	
	public static String CreateLocalException;
	
	public static String CreateStrutsLink;
	
	public static String NewEdgeNotCompatibleWithExistingEdgesOfUnrealizedNodeMessage;
	
	public static String LocalForward;

	public static String LocalException;

	public static String LocalForwards;

	public static String LocalExceptions;

	public static String ThereCanOnlyBeOne1PerNode;

	public static String ThereCanOnlyBeOne1PerNodeAndWildcard;

	public static String StrutsWizardPage;

	public static String StrutsProperties;

	public static String UseThisPageToSetStrutsSpecificProps;

	public static String DefaultModuleForNewAction;

	public static String UpdateStaticForward;

	public static String UpdateStaticInclude;

	public static String UpdateStrutsLink;

	public static String DeleteLocalException;

	public static String UpdateActionInput;

	public static String CreateGlobalException;

	public static String CreateGlobalForward;

	public static String UpdateException;
	
	public static String UpdateForward;
	
	public static String DeleteGlobalException;
	
	public static String DeleteLocalForward;
	
	public static String DiagramStrutsRenameParticipant_0;
	
	public static String DiagramStrutsRenameParticipant_3;

	public static String CreateAction;

	public static String UpdateFileXRemoveReferenceToX;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * The private constructor keeps the class from being instantiated, since it exists only as a
	 * holder for static strings.
	 */
	private Messages() {
	}
}
