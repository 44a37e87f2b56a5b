package com.ibm.etools.sca.internal.composite.editor.part;

import org.eclipse.osgi.util.NLS;

/**
 * externalized strings support.
 * 
 * @generated
 */
public class Messages extends NLS {

	private Messages() {
	}

	static {
		NLS.initializeMessages("messages", Messages.class); //$NON-NLS-1$
	}

	/**
	 * @generated
	 */
	public static String AssemblyCreationWizardTitle;

	/**
	 * @generated
	 */
	public static String AssemblyCreationWizard_DiagramModelFilePageTitle;

	/**
	 * @generated
	 */
	public static String AssemblyCreationWizard_DiagramModelFilePageDescription;

	/**
	 * @generated
	 */
	public static String AssemblyCreationWizard_DomainModelFilePageTitle;

	/**
	 * @generated
	 */
	public static String AssemblyCreationWizard_DomainModelFilePageDescription;

	/**
	 * @generated
	 */
	public static String AssemblyCreationWizardOpenEditorError;

	/**
	 * @generated
	 */
	public static String AssemblyCreationWizardCreationError;

	/**
	 * @generated
	 */
	public static String AssemblyCreationWizardPageExtensionError;

	/**
	 * @generated
	 */
	public static String AssemblyDiagramEditorUtil_OpenModelResourceErrorDialogTitle;

	/**
	 * @generated
	 */
	public static String AssemblyDiagramEditorUtil_OpenModelResourceErrorDialogMessage;

	/**
	 * @generated
	 */
	public static String AssemblyDiagramEditorUtil_CreateDiagramProgressTask;

	/**
	 * @generated
	 */
	public static String AssemblyDiagramEditorUtil_CreateDiagramCommandLabel;

	/**
	 * @generated
	 */
	public static String AssemblyDocumentProvider_isModifiable;

	/**
	 * @generated
	 */
	public static String AssemblyDocumentProvider_handleElementContentChanged;

	/**
	 * @generated
	 */
	public static String AssemblyDocumentProvider_IncorrectInputError;

	/**
	 * @generated
	 */
	public static String AssemblyDocumentProvider_NoDiagramInResourceError;

	/**
	 * @generated
	 */
	public static String AssemblyDocumentProvider_DiagramLoadingError;

	/**
	 * @generated
	 */
	public static String AssemblyDocumentProvider_UnsynchronizedFileSaveError;

	/**
	 * @generated
	 */
	public static String AssemblyDocumentProvider_SaveDiagramTask;

	/**
	 * @generated
	 */
	public static String AssemblyDocumentProvider_SaveNextResourceTask;

	/**
	 * @generated
	 */
	public static String AssemblyDocumentProvider_SaveAsOperation;

	/**
	 * @generated
	 */
	public static String InitDiagramFile_ResourceErrorDialogTitle;

	/**
	 * @generated
	 */
	public static String InitDiagramFile_ResourceErrorDialogMessage;

	/**
	 * @generated
	 */
	public static String InitDiagramFile_WizardTitle;

	/**
	 * @generated
	 */
	public static String InitDiagramFile_OpenModelFileDialogTitle;

	/**
	 * @generated
	 */
	public static String AssemblyNewDiagramFileWizard_CreationPageName;

	/**
	 * @generated
	 */
	public static String AssemblyNewDiagramFileWizard_CreationPageTitle;

	/**
	 * @generated
	 */
	public static String AssemblyNewDiagramFileWizard_CreationPageDescription;

	/**
	 * @generated
	 */
	public static String AssemblyNewDiagramFileWizard_RootSelectionPageName;

	/**
	 * @generated
	 */
	public static String AssemblyNewDiagramFileWizard_RootSelectionPageTitle;

	/**
	 * @generated
	 */
	public static String AssemblyNewDiagramFileWizard_RootSelectionPageDescription;

	/**
	 * @generated
	 */
	public static String AssemblyNewDiagramFileWizard_RootSelectionPageSelectionTitle;

	/**
	 * @generated
	 */
	public static String AssemblyNewDiagramFileWizard_RootSelectionPageNoSelectionMessage;

	/**
	 * @generated
	 */
	public static String AssemblyNewDiagramFileWizard_RootSelectionPageInvalidSelectionMessage;

	/**
	 * @generated
	 */
	public static String AssemblyNewDiagramFileWizard_InitDiagramCommand;

	/**
	 * @generated
	 */
	public static String AssemblyNewDiagramFileWizard_IncorrectRootError;

	/**
	 * @generated
	 */
	public static String AssemblyDiagramEditor_SavingDeletedFile;

	/**
	 * @generated
	 */
	public static String AssemblyDiagramEditor_SaveAsErrorTitle;

	/**
	 * @generated
	 */
	public static String AssemblyDiagramEditor_SaveAsErrorMessage;

	/**
	 * @generated
	 */
	public static String AssemblyDiagramEditor_SaveErrorTitle;

	/**
	 * @generated
	 */
	public static String AssemblyDiagramEditor_SaveErrorMessage;

	/**
	 * @generated
	 */
	public static String AssemblyElementChooserDialog_SelectModelElementTitle;

	/**
	 * @generated
	 */
	public static String ModelElementSelectionPageMessage;

	/**
	 * @generated
	 */
	public static String ValidateActionMessage;

	/**
	 * @generated
	 */
	public static String Composite1Group_title;

	/**
	 * @generated
	 */
	public static String Component1CreationTool_title;

	/**
	 * @generated
	 */
	public static String Component1CreationTool_desc;

	/**
	 * @generated
	 */
	public static String Reference2CreationTool_title;

	/**
	 * @generated
	 */
	public static String Reference2CreationTool_desc;

	/**
	 * @generated
	 */
	public static String Service3CreationTool_title;

	/**
	 * @generated
	 */
	public static String Service3CreationTool_desc;

	/**
	 * @generated
	 */
	public static String WirePromote4CreationTool_title;

	/**
	 * @generated
	 */
	public static String WirePromote4CreationTool_desc;

	/**
	 * @generated
	 */
	public static String ComponentComponentServicesCompartmentEditPart_title;

	/**
	 * @generated
	 */
	public static String ComponentComponentReferencesCompartmentEditPart_title;

	/**
	 * @generated
	 */
	public static String ComponentComponentPropertiesCompartmentEditPart_title;

	/**
	 * @generated
	 */
	public static String ComponentComponentImplementationCompartmentEditPart_title;

	/**
	 * @generated
	 */
	public static String CommandName_OpenDiagram;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_Composite_1000_links;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_ComponentReferenceTargets_4006_target;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_ComponentReferenceTargets_4006_source;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_ComponentService_3001_incominglinks;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_Reference_2002_outgoinglinks;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_ComponentReference_3002_outgoinglinks;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_ComponentReference_3002_incominglinks;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_ServicePromotedService_4007_target;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_ServicePromotedService_4007_source;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_ReferencePromotedReferences_4008_target;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_ReferencePromotedReferences_4008_source;

	/**
	 * @generated
	 */
	public static String NavigatorGroupName_Service_2003_outgoinglinks;

	/**
	 * @generated
	 */
	public static String NavigatorActionProvider_OpenDiagramActionName;

	/**
	 * @generated
	 */
	public static String AbstractParser_UnexpectedValueType;

	/**
	 * @generated
	 */
	public static String AbstractParser_WrongStringConversion;

	/**
	 * @generated
	 */
	public static String AbstractParser_UnknownLiteral;

	/**
	 * @generated
	 */
	public static String MessageFormatParser_InvalidInputError;

	/**
	 * @generated
	 */
	public static String AssemblyModelingAssistantProviderTitle;

	/**
	 * @generated
	 */
	public static String AssemblyModelingAssistantProviderMessage;
	
}
