/*
 * Builds and manages the menus, context menus and global action handlers for a mapping editor
 * whose model root is a TransformMappingRoot. The constructor loads image descriptors, wraps each
 * mapping operation in a delegating command action with a fixed id, and then builds retarget
 * actions that copy those ids. The workbench mapping menu holds the retargets, and they route to
 * whichever editor part registers a handler under the same id. setActiveEditor hands the current
 * editor to the delegates and activates the retargets, while init and shareGlobalActions register
 * the handlers. The various AboutToShow methods fill menus per kind of mapping root and per pane,
 * and they recompute delete enablement and labels from the current selection each time a menu
 * opens.
 */
package com.ibm.etools.mft.esql.mapping.editor;

import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.mapping.actions.AddMappingMessageNodeAction;
import com.ibm.etools.mft.esql.mapping.actions.AddNamespacePrefixAction;
import com.ibm.etools.mft.esql.mapping.actions.AddRDBSchemaAction;
import com.ibm.etools.mft.esql.mapping.actions.CreateMaxInstancesAction;
import com.ibm.etools.mft.esql.mapping.actions.CreateNInstancesAction;
import com.ibm.etools.mft.esql.mapping.actions.CreateOneInstanceAction;
import com.ibm.etools.mft.esql.mapping.actions.DelegatingMappingCommandAction;
import com.ibm.etools.mft.esql.mapping.actions.DeleteInstancesAction;
import com.ibm.etools.mft.esql.mapping.actions.DeletePseudoNodeAction;
import com.ibm.etools.mft.esql.mapping.actions.EditNamespaceURIAction;
import com.ibm.etools.mft.esql.mapping.actions.LaunchComposerAction;
import com.ibm.etools.mft.esql.mapping.actions.ModifyPropagatedMessageAction;
import com.ibm.etools.mft.esql.mapping.actions.ModifySchemaReferenceAction;
import com.ibm.etools.mft.esql.mapping.actions.OrganizeSchemasAction;
import com.ibm.etools.mft.esql.mapping.actions.OutputRootPropertiesAction;
import com.ibm.etools.mft.esql.mapping.actions.PropagateMessageAction;
import com.ibm.etools.mft.esql.mapping.actions.RemoveAllMappingsAction;
import com.ibm.etools.mft.esql.mapping.actions.RemoveNamespacePrefixAction;
import com.ibm.etools.mft.esql.mapping.actions.RemovePropagatedMessageAction;
import com.ibm.etools.mft.esql.mapping.actions.RenameMappingRoutineAction;
import com.ibm.etools.mft.esql.mapping.actions.RenameNamespacePrefixAction;
import com.ibm.etools.mft.esql.mapping.actions.SetRDBSchemaNameAction;
import com.ibm.etools.mft.esql.mapping.actions.ViewObsoleteMappingAction;
import com.ibm.etools.mft.esql.mapping.actions.WMQICombineDataDeleteKeepExistingMappingsAction;
import com.ibm.etools.mft.esql.mapping.actions.WMQICombineDataDeleteRemoveExistingMappingsAction;
import com.ibm.etools.mft.esql.mapping.actions.WMQICombineDataInsertKeepExistingMappingsAction;
import com.ibm.etools.mft.esql.mapping.actions.WMQICombineDataInsertRemoveExistingMappingsAction;
import com.ibm.etools.mft.esql.mapping.actions.WMQICombineDataUpdateKeepExistingMappingsAction;
import com.ibm.etools.mft.esql.mapping.actions.WMQICombineDataUpdateRemoveExistingMappingsAction;
import com.ibm.etools.mft.esql.mapping.actions.WMQICreateCaseMappingAction;
import com.ibm.etools.mft.esql.mapping.actions.WMQICreateMappingAction;
import com.ibm.etools.mft.esql.mapping.actions.WMQICreateOneSidedMappingAction;
import com.ibm.etools.mft.esql.mapping.actions.WMQIMapEntireMessageAction;
import com.ibm.etools.mft.esql.mapping.actions.WMQIMapTimestampAction;
import com.ibm.etools.mft.esql.mapping.actions.WMQIRemoveWarehouseMappingAction;
import com.ibm.etools.mft.esql.mapping.actions.WMQISplitWarehouseMappingAction;
import com.ibm.etools.mft.esql.mapping.dialog.IMappingDialogConstants;
import com.ibm.etools.mft.model.mfmap.BaseDataMappingRoot;
import com.ibm.etools.mft.model.mfmap.BaseMessageMappingRoot;
import com.ibm.etools.mft.model.mfmap.DataDeleteMappingRoot;
import com.ibm.etools.mft.model.mfmap.DataInsertMappingRoot;
import com.ibm.etools.mft.model.mfmap.DataUpdateMappingRoot;
import com.ibm.etools.mft.model.mfmap.MessageRootTreeNode;
import com.ibm.etools.mft.model.mfmap.RDBRootTreeNode;
import com.ibm.etools.mft.model.mfmap.TransformMappingRoot;
import com.ibm.etools.mft.model.mfmap.WarehouseMappingRoot;
import com.ibm.etools.mft.model.mfmap.impl.BaseMFTTreeNodeImpl;
import com.ibm.etools.mft.model.mfmap.impl.WarehouseMappingRootImpl;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.rdbschema.RDBTable;

import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.ui.action.DelegatingCommandAction;
import org.eclipse.emf.edit.ui.action.EditingDomainActionBarContributor;
import org.eclipse.emf.mapping.Mapping;
import org.eclipse.emf.mapping.MappingRoot;
import org.eclipse.emf.mapping.action.RemoveMappingAction;
import org.eclipse.emf.mapping.domain.MappingDomain;
import org.eclipse.emf.mapping.presentation.ComposedSelection;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.RetargetAction;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.part.IPage;
import org.eclipse.ui.views.properties.IPropertySheetPage;

/**
 * Extends the EMF editing-domain contributor, so it inherits deleteAction, undoAction, redoAction
 * and activeEditor. It also acts as the menu listener for the edit and mapping menus it hooks in
 * contributeToMenu.
 */
public class TransformActionBarContributor
	extends EditingDomainActionBarContributor
	implements IMappingDialogConstants {

	public static final String copyright = 
"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved." + //$NON-NLS-1$
" US Government Users Restricted Rights - Use," + //$NON-NLS-1$
"duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Each DelegatingCommandAction below wraps one mapping operation and is created by an
	 * initialize method. Its id is the key under which init registers it as a global handler, and
	 * the matching retarget action copies that same id, so an id change there moves both bindings
	 * at once.
	 */
	protected DelegatingCommandAction removeMappingAction;
	protected DelegatingCommandAction removeAllMappingsAction;

	protected DelegatingCommandAction removeWarehouseMappingAction;
	protected DelegatingCommandAction createMappingAction;
	protected DelegatingCommandAction createSimpleCaseMappingAction;
	protected DelegatingCommandAction createOneSidedMappingAction;
	protected DelegatingCommandAction mapToTimestampAction;
	protected DelegatingCommandAction mapEntireMessageAction;
	protected DelegatingCommandAction launchComposerAction;
	protected DelegatingCommandAction viewObsoleteMappingAction;
	protected DelegatingCommandAction openReusableMapAction;
	protected DelegatingCommandAction addInputRdbAction;
	protected DelegatingCommandAction addOutputRdbAction;
	protected DelegatingCommandAction addInputMsgAction;
	protected DelegatingCommandAction addOutputMsgAction;
	protected DelegatingCommandAction setRDBSchemaNameAction;
	protected DelegatingCommandAction propagateMessageAction;
	protected DelegatingCommandAction deleteInstancesAction;
	/**
	 * Declared with the mapping subclass type because createDeleteMenuItem and
	 * createDeletePullDownMenuItem call hasPseudoNode on it.
	 */
	protected DelegatingMappingCommandAction deletePseudoNodeAction;
	protected DelegatingCommandAction createMaxInstancesAction;
	protected DelegatingCommandAction createOneInstanceAction;
	protected DelegatingCommandAction createNInstancesAction;


	/**
	 * Schema, namespace, routine, propagated-message and output-root delegates, all built in
	 * initializeMiscellaneousActions and shown through retargets in the mapping menu and directly
	 * in the outline context menu.
	 */
	protected DelegatingCommandAction modifySchemaReferenceAction;
	protected DelegatingCommandAction organizeSchemaReferenceAction;
	protected DelegatingCommandAction addNamespacePrefixAction;
	protected DelegatingCommandAction removeNamespacePrefixAction;
	protected DelegatingCommandAction renameNamespacePrefixAction;
	protected DelegatingCommandAction editNamespaceURIAction;
	protected DelegatingCommandAction renameMappingRoutineAction;
	protected DelegatingCommandAction modifyPropagatedMessageAction;
	protected DelegatingCommandAction unpropagatedMessageAction;
	protected DelegatingCommandAction outputRootPropertiesAction;

	/**
	 * Merge and split delegates, one Keep/Discard pair per root kind (warehouse, insert, update,
	 * delete); only the pair matching the current root is placed in a menu.
	 */
	protected DelegatingCommandAction combineWarehouseInsertDiscardSelectedAction;
	protected DelegatingCommandAction combineWarehouseInsertKeepSelectedAction;
	protected DelegatingCommandAction combineInsertDiscardSelectedAction;
	protected DelegatingCommandAction combineInsertKeepSelectedAction;
	protected DelegatingCommandAction combineUpdateDiscardSelectedAction;
	protected DelegatingCommandAction combineUpdateKeepSelectedAction;
	protected DelegatingCommandAction combineDeleteDiscardSelectedAction;
	protected DelegatingCommandAction combineDeleteKeepSelectedAction;
	protected DelegatingCommandAction splitWarehouseMappingAction;


	/**
	 * Set by contributeToMenu; dispose dereferences editMenu and mappingMenu, so it must not run
	 * before contributeToMenu has.
	 */
	protected IMenuManager editMenu;
	protected IMenuManager mappingMenu;
	protected IMenuManager addInputSubMenu;
	protected IMenuManager addOutputSubMenu;
	/**
	 * Emptied and refilled by enableCreateMappingActions on every showing of the mapping menu.
	 */
	protected IMenuManager createMappingSubMenu;
	protected IMenuManager createInstancesSubMenu;


	/**
	 * Field initializers run after super() and before the constructor body, so the bundle is ready
	 * when the initialize methods read labels; a key missing from the bundle makes getString throw
	 * MissingResourceException.
	 */
	protected ResourceBundle fBundle =
		((MFTAbstractUIPlugin) EsqlPlugin.getInstance())
			.getResourceBundle();

	//Retarget Actions
	protected RetargetAction composerRetargetAction;	
	/**
	 * Retarget actions sit in the workbench mapping menu. Each carries the id of one delegate and,
	 * once partActivated with an editor, runs the handler that editor's action bars hold under
	 * that id (see init and setActiveEditor).
	 */
	protected RetargetAction viewerRetargetAction;
	
	
	protected RetargetAction openReusableMappingEditorRetargetAction;
	protected RetargetAction removeRetargetAction;
	protected RetargetAction removeWRetargetAction;
	protected RetargetAction createMappingRetargetAction;
	protected RetargetAction createSimpleCaseMappingRetargetAction;

	protected RetargetAction createOneInstanceRetargetAction;
	protected RetargetAction createMaxInstancesRetargetAction;
	protected RetargetAction createNInstancesRetargetAction;
	protected RetargetAction deleteInstancesRetargetAction;
	protected RetargetAction deletePseudoNodeRetargetAction;

	protected RetargetAction createOneSidedRetargetAction;
	protected RetargetAction mapToTimestampRetargetAction;
	protected RetargetAction mapEntireMessageRetargetAction;

	protected RetargetAction addInputMsgRetargetAction;
	protected RetargetAction addOutputMsgRetargetAction;
	protected RetargetAction addInputRdbRetargetAction;
	protected RetargetAction addOutputRdbRetargetAction;
	protected RetargetAction setRDBSchemaNameRetargetAction;
	protected RetargetAction propagateMessageRetargetAction;

	protected RetargetAction modifySchemaRefRetargetAction;
	protected RetargetAction organizeSchemaRefRetargetAction;
	protected RetargetAction addNamespacePrefixRetargetAction;
	protected RetargetAction removeNamespacePrefixRetargetAction;
	protected RetargetAction renameNamespacePrefixRetargetAction;
	protected RetargetAction editNamespaceURIRetargetAction;
	protected RetargetAction renameMappingRoutineRetargetAction;
	protected RetargetAction modifyPropagatedMessageRetargetAction;
	protected RetargetAction unpropagatedMessageRetargetAction;
	protected RetargetAction outputRootPropertiesRetargetAction;

	protected RetargetAction combineWarehouseInsertDiscardSelectedRetargetAction;
	protected RetargetAction combineWarehouseInsertKeepSelectedRetargetAction;
	protected RetargetAction combineInsertDiscardSelectedRetargetAction;
	protected RetargetAction combineInsertKeepSelectedRetargetAction;
	protected RetargetAction combineUpdateDiscardSelectedRetargetAction;
	protected RetargetAction combineUpdateKeepSelectedRetargetAction;
	protected RetargetAction combineDeleteDiscardSelectedRetargetAction;
	protected RetargetAction combineDeleteKeepSelectedRetargetAction;
	protected RetargetAction splitWarehouseMappingRetargetAction;

	
	//Image Descriptors
	protected ImageDescriptor createMappingDesc;
	/**
	 * Loaded once by createImageDescriptors, which the constructor calls before any action is
	 * built, because the action initializers read these fields.
	 */
	protected ImageDescriptor createCaseMappingDesc;
	protected ImageDescriptor createOneSidedMappingDesc;
	protected ImageDescriptor createOneInstanceDesc;
	protected ImageDescriptor createMaxInstancesDesc;
	protected ImageDescriptor createNInstancesDesc;
	protected ImageDescriptor deleteInstancesDesc;
	protected ImageDescriptor deletePseudoNodeDesc;
	protected ImageDescriptor addInputRDBRootDesc;
	protected ImageDescriptor addOutputRDBRootDesc;
	protected ImageDescriptor addInputMSGRootDesc;
	protected ImageDescriptor addOutputMSGRootDesc;
	protected ImageDescriptor editMappingDesc;
	protected ImageDescriptor viewMappingDesc;
	protected ImageDescriptor combineColumnsToRowDesc;
	protected ImageDescriptor splitRowColumnsDesc;

	// Prefix of the resource bundle keys used by this contributor
	public static final String PROPERTY_QUALIFIER =
		"TransformActionBarContributor."; //$NON-NLS-1$

	/**
	 * Group ids double as separator ids in context menus; appendToGroup only works after a
	 * Separator with the same id has been added to that manager, otherwise the manager throws
	 * IllegalArgumentException.
	 */
	public static final String ADD_ROOT_GROUP = "add-root"; //$NON-NLS-1$
	public static final String COMPOSER_GROUP = "composer"; //$NON-NLS-1$
	public static final String DELETE_GROUP = "delete"; //$NON-NLS-1$
	public static final String MAPPING_GROUP = "mapping"; //$NON-NLS-1$
	public static final String OUTPUT_ROOT_GROUP = "outputRoot"; //$NON-NLS-1$
	public static final String RECURSIVE_GROUP = "recursive"; //$NON-NLS-1$
	public static final String REPEATABLE_GROUP = "repeatable"; //$NON-NLS-1$
	public static final String REMOVE_MAPPING_GROUP = "remove-mapping"; //$NON-NLS-1$

	public static final String SCHEMA_GROUP = "schema"; //$NON-NLS-1$
	public static final String NAMESPACE_GROUP = "namespace"; //$NON-NLS-1$
	public static final String ROUTINE_GROUP = "routine"; //$NON-NLS-1$
	/**
	 * Holds the same value as ROUTINE_GROUP, so either constant addresses the same menu group.
	 */
	public static final String PROPAGATE_MSG_GROUP = "routine"; //$NON-NLS-1$
	/**
	 * The context-menu builders add their separator with the literal undo-redo, which equals this
	 * value, so appends through this constant find it.
	 */
	public static final String UNDO_REDO_GROUP = "undo-redo"; //$NON-NLS-1$

	/**
	 * Order matters: descriptors first because the initializers attach them, delegates next, and
	 * retargets last because each copies the id and often the text of an already built delegate;
	 * reordering would make initializeRetargetActions dereference null fields.
	 */
	public TransformActionBarContributor() {
		super();
		createImageDescriptors();
		initializeMappingActions();
		initializeAddRemoveActions();
		initializeInstanceActions();
		initializeMiscellaneousActions();
		initializeRetargetActions();
	}
	
	
	/**
	 * Decides whether the inherited delete action may remove the selected root nodes and, if so,
	 * relabels it. Every scanned element must be a MessageRootTreeNode or RDBRootTreeNode that
	 * does not represent a broken reference, and the scan stops at the first that fails. The label
	 * is the source variant when any scanned element is among the root's inputs, else the target
	 * variant. Example: one unbroken message root listed in getInputs gives true with
	 * RemoveSource; adding a broken RDB root gives false and leaves the text as it was.
	 */
	private boolean isDeleteActionEnabled(TransformMappingRoot mappingRoot) {

		boolean isEnabled = true;
		boolean isSource = false;
  	  
 
  	   
		// deleteAction comes from the superclass and is cast to SelectionListenerAction; it tracks
		// the current selection, which is read here rather than passed in.
		IStructuredSelection selectedMNOs =
		 ((SelectionListenerAction)deleteAction).getStructuredSelection();
		    
		 Iterator selectedMNOsIterator = selectedMNOs.iterator();
		 // An empty selection returns false before setEnabled is reached, so the action's enabled
		 // state is left as it was.
		 if (selectedMNOsIterator.hasNext()) {
			 // Is One or more of the MNO's Broken Ref?
			 while (isEnabled == true && selectedMNOsIterator.hasNext()) {
				 Object o = selectedMNOsIterator.next();
				 // Once any scanned element is one of the root's inputs, the source label is
				 // chosen.
				 if (((List)((Mapping)mappingRoot).getInputs()).contains(o)) {
				  	   isSource = true; 
				  	    
				 }
				 // Each branch overwrites isEnabled, so it is the loop condition that stops the
				 // scan at the first element that fails.
				 if (o instanceof MessageRootTreeNode){
						 isEnabled = !((MessageRootTreeNode)o).isRepresentBrokenReference();
				}
				else if (o instanceof RDBRootTreeNode){
						isEnabled =  !((RDBRootTreeNode)o).isRepresentBrokenReference();
				}
				else {
				   // Any other kind of selected object disables delete and ends the scan.
				   isEnabled = false;
				 }
			 }   
		 }
		 else {
		 	return false;
		 }
		 
		 // Label and id are rewritten on every enabled check, replacing whatever an earlier call
		 // or createDeletePullDownMenuItem set.
		 if (isEnabled == true) {
			 String label = "";//$NON-NLS-1$
			 if (isSource) {
			  label  = fBundle.getString("TransformActionBarContributor.RemoveSource.label"); //$NON-NLS-1$
			 }
			 else {
			  label  = fBundle.getString("TransformActionBarContributor.RemoveTarget.label"); //$NON-NLS-1$
			 } 
			((Action)deleteAction).setId("removeNode");   //$NON-NLS-1$
				
		    ((Action)deleteAction).setDescription(label); 
			((Action)deleteAction).setText(label); 
		 }
	    ((Action)deleteAction).setEnabled(isEnabled);
		return isEnabled;
	}



	/**
	 * Delete check for the mapping pull-down. It unwraps a composed selection and picks the label
	 * from the TransformEditor's viewer id: 1 gives the source label, 2 the target label, and any
	 * other value an empty label. Two passes follow. For viewers 1 and 2, every selected object
	 * must be in the root's inputs or outputs. Every selected BaseMFTTreeNodeImpl must wrap an
	 * MRMessage or RDBTable, and at least one such node is needed. Example: viewer 2, outputs
	 * nonempty, one selected node wrapping an RDBTable and present in getOutputs gives true with
	 * RemoveTarget.
	 */
	private boolean isDeletePullDownActionEnabled(TransformMappingRoot mappingRoot) {
		 
		 
		 boolean isEnabled = false;
        
		 // Inputs and outputs are read once and serve both to require a nonempty side and to test
		 // membership of each selected object.
		 List sourceList = ((Mapping)mappingRoot).getInputs();
		 List targetList = ((Mapping)mappingRoot).getOutputs();
		 	   
		
		 IStructuredSelection selectedMNOs =
			 ((SelectionListenerAction)deleteAction).getStructuredSelection();
			 
		 // Use the combined selection when the selection is composed

		 if (selectedMNOs instanceof ComposedSelection) {
			// A composed selection spans several viewers; its combined selection is used so
			// objects from all of them are checked.
			selectedMNOs =
				((ComposedSelection) selectedMNOs)
					.getCombinedSelection();
		}
		 
		  
		 // The cast needs the selection to be a StructuredSelection; another IStructuredSelection
		 // implementation would throw ClassCastException here.
		 StructuredSelection Selections = (StructuredSelection) selectedMNOs;
		     
		 Iterator selectedMNOsIterator = Selections.iterator();
		 
		 String labelString = "";//$NON-NLS-1$
		 
		 // Stays 0 when the active editor is not a TransformEditor, which then takes the default
		 // and else branches below.
		 int selectedPane = 0;
		 
		 // Per the cases below, viewer id 1 is the source viewer and 2 the target viewer.
		 if (activeEditor instanceof TransformEditor) {
			 selectedPane = ((TransformEditor)activeEditor).getViewerID();
			 switch (selectedPane) {
				case 1: // source viewer
					labelString  = fBundle.getString("TransformActionBarContributor.RemoveSource.label"); //$NON-NLS-1$
					break;
				case 2: // target viewer
					labelString  = fBundle.getString("TransformActionBarContributor.RemoveTarget.label"); //$NON-NLS-1$
					break;
				default:
					labelString =  "";		 //$NON-NLS-1$
			}			 	   
		 }

		 
		 // An empty selection skips both passes, so isEnabled stays false and the action is
		 // disabled below.
		 if (selectedMNOsIterator.hasNext()) {
			 boolean isEnable = true;
			 // Viewer 1 needs at least one input; viewer 2 and any other value need at least one
			 // output.
			 if (selectedPane == 1) {
				 isEnable = sourceList.size() > 0 ? true : false;
			 }
			 else {
			 	isEnable = targetList.size() > 0 ? true : false;
			 }

		 	 while (isEnable == true && selectedMNOsIterator.hasNext()) {
				Object o = selectedMNOsIterator.next();
				 
				// For viewers 1 and 2 an object passes if it is in either list, whichever viewer
				// is active; the branches differ only in which list is tried first.
				if (selectedPane == 1) {
					if (sourceList.contains(o)) {
						continue;
					} else {
						if (targetList.contains(o)) {
							continue;
						} else {
							isEnable = false;
							break;
						}
					}
				} else if (
					selectedPane == 2) {
					if (targetList.contains(o)) {
						continue;
					}
					if (sourceList.contains(o)) {
						continue;
					}
					isEnable = false;
					break;
				}
				else {
					// With no recognised viewer the membership test is skipped for every object.
					continue;
				}
			} 

			 // Second pass: only BaseMFTTreeNodeImpl elements count; others are skipped and leave
			 // isEnabled unchanged, so a selection with no such node stays disabled.
			 if (isEnable) {
				 Iterator i = Selections.iterator();
				 while (i.hasNext()){
					Object o = i.next();
    
					if (o instanceof BaseMFTTreeNodeImpl){
						EObject eObj = ((BaseMFTTreeNodeImpl)o).getData();
						// A node wrapping anything other than an MRMessage or RDBTable ends the
						// scan with false.
						if (eObj instanceof MRMessage){
          
							isEnabled = true;
							continue;
						}
						else if (eObj instanceof RDBTable){
							isEnabled = true;
							continue;
						}
						else {
							isEnabled = false;
							break;
						}
					}
				 }
			 }
		 }

	     ((Action)deleteAction).setEnabled(isEnabled);
		 // setEnabled above runs on every path, including an empty selection, unlike in
		 // isDeleteActionEnabled; the label and id are applied only when enabled.
		 if (isEnabled) {
			 ((Action)deleteAction).setDescription(labelString); 
			 ((Action)deleteAction).setId("removeNode");      //$NON-NLS-1$
			 ((Action)deleteAction).setText(labelString);     //$NON-NLS-1$
         }
		 return isEnabled;
	}

		
	 /**
	  * Called with the editor's action bars. The standard edit handlers are cleared, and most
	  * delegates are registered under their own ids so that the matching retargets in the mapping
	  * menu route to them. deleteInstancesAction is not registered here; the mapping menu holds it
	  * directly.
	  */
	 public void init(IActionBars actionBars) {		
		 // super.init installs handlers, including cut, copy, paste and delete, which the
		 // following lines clear.
		 super.init(actionBars);

		 // A null handler removes whatever was registered for that command id, leaving these
		 // standard commands without a handler while this editor is active.
		 actionBars.setGlobalActionHandler(ActionFactory.CUT.getId(), null);
		 actionBars.setGlobalActionHandler(ActionFactory.COPY.getId(), null);
		 actionBars.setGlobalActionHandler(ActionFactory.DELETE.getId(), null);
		 actionBars.setGlobalActionHandler(ActionFactory.PASTE.getId(), null);
		 actionBars.setGlobalActionHandler(ActionFactory.SELECT_ALL.getId(), null);

		 //Launch Composer
		 actionBars.setGlobalActionHandler(launchComposerAction.getId(), launchComposerAction);
		
		 //View Obsolete Mapping
		
		 actionBars.setGlobalActionHandler(viewObsoleteMappingAction.getId(), viewObsoleteMappingAction);
		 
		 //Removes one or more mappings
		 actionBars.setGlobalActionHandler(((Action)removeMappingAction).getId(), removeMappingAction);
		 // Warehouse removal has its own id and handler, which removeWRetargetAction binds to.
		 actionBars.setGlobalActionHandler(((Action)removeWarehouseMappingAction).getId(), removeWarehouseMappingAction);
		 //Creates and expands a mapping
		 actionBars.setGlobalActionHandler(((Action)createMappingAction).getId(), createMappingAction);
		 actionBars.setGlobalActionHandler(((Action)createSimpleCaseMappingAction).getId(), createSimpleCaseMappingAction);
		 actionBars.setGlobalActionHandler(((Action)createOneSidedMappingAction).getId(), createOneSidedMappingAction);


		 //Adds a Root Msg
		 actionBars.setGlobalActionHandler(((Action)addInputMsgAction).getId(), addInputMsgAction);
		 actionBars.setGlobalActionHandler(((Action)addOutputMsgAction).getId(), addOutputMsgAction);
		 //Adds Root Rdb
		 actionBars.setGlobalActionHandler(((Action)addInputRdbAction).getId(), addInputRdbAction);
		 actionBars.setGlobalActionHandler(((Action)addOutputRdbAction).getId(), addOutputRdbAction);
		 //Set RDB Schema Name
		 actionBars.setGlobalActionHandler(((Action)setRDBSchemaNameAction).getId(), setRDBSchemaNameAction);
		 //PropagateMsg
	     actionBars.setGlobalActionHandler(((Action)propagateMessageAction).getId(), propagateMessageAction);
		 //Mapping Creation
		 actionBars.setGlobalActionHandler(((Action)mapToTimestampAction).getId(), mapToTimestampAction);
		 actionBars.setGlobalActionHandler(((Action)mapEntireMessageAction).getId(), mapEntireMessageAction);


	   //Instances
       actionBars.setGlobalActionHandler(((Action)createMaxInstancesAction).getId(), createMaxInstancesAction);
       actionBars.setGlobalActionHandler(((Action)createNInstancesAction).getId(), createNInstancesAction);
       actionBars.setGlobalActionHandler(((Action)createOneInstanceAction).getId(), createOneInstanceAction);
       //Modify Msg	
       actionBars.setGlobalActionHandler(((Action)modifySchemaReferenceAction).getId(), modifySchemaReferenceAction);
       actionBars.setGlobalActionHandler(((Action)organizeSchemaReferenceAction).getId(), organizeSchemaReferenceAction);
       
       // Namespace, routine, propagated-message, output-root and pseudo-node handlers back
       // retargets of the same ids in the mapping menu.
       actionBars.setGlobalActionHandler(((Action)addNamespacePrefixAction).getId(), addNamespacePrefixAction);
	   actionBars.setGlobalActionHandler(((Action)removeNamespacePrefixAction).getId(), removeNamespacePrefixAction);
	   actionBars.setGlobalActionHandler(((Action)renameNamespacePrefixAction).getId(), renameNamespacePrefixAction);
	   
	   actionBars.setGlobalActionHandler(((Action)editNamespaceURIAction).getId(), editNamespaceURIAction);
	   actionBars.setGlobalActionHandler(((Action)renameMappingRoutineAction).getId(), renameMappingRoutineAction);
	   actionBars.setGlobalActionHandler(((Action)modifyPropagatedMessageAction).getId(), modifyPropagatedMessageAction);
	   actionBars.setGlobalActionHandler(((Action)unpropagatedMessageAction).getId(), unpropagatedMessageAction);
	   actionBars.setGlobalActionHandler(((Action)outputRootPropertiesAction).getId(), outputRootPropertiesAction);
	   actionBars.setGlobalActionHandler(((Action)deletePseudoNodeAction).getId(), deletePseudoNodeAction);
	   // Each merge and split delegate has its own id, so only the retarget carrying that id in
	   // the create-mapping sub menu reaches it.
	   actionBars.setGlobalActionHandler(((Action)combineWarehouseInsertDiscardSelectedAction).getId(), combineWarehouseInsertDiscardSelectedAction);
	   actionBars.setGlobalActionHandler(((Action)combineWarehouseInsertKeepSelectedAction).getId(), combineWarehouseInsertKeepSelectedAction);
	   actionBars.setGlobalActionHandler(((Action)combineInsertDiscardSelectedAction).getId(), combineInsertDiscardSelectedAction);
	   actionBars.setGlobalActionHandler(((Action)combineInsertKeepSelectedAction).getId(), combineInsertKeepSelectedAction);
	   actionBars.setGlobalActionHandler(((Action)combineUpdateDiscardSelectedAction).getId(), combineUpdateDiscardSelectedAction);
	   actionBars.setGlobalActionHandler(((Action)combineUpdateKeepSelectedAction).getId(), combineUpdateKeepSelectedAction);
	   actionBars.setGlobalActionHandler(((Action)combineDeleteDiscardSelectedAction).getId(), combineDeleteDiscardSelectedAction);
	   actionBars.setGlobalActionHandler(((Action)combineDeleteKeepSelectedAction).getId(), combineDeleteKeepSelectedAction);
	   actionBars.setGlobalActionHandler(((Action)splitWarehouseMappingAction).getId(), splitWarehouseMappingAction);

    }	
	
	/**
	 * Called for pages that share the editor's action bars, such as the property sheet. Pages
	 * other than a property sheet lose the standard edit handlers, while a property sheet keeps
	 * those set by the superclass. A subset of the editor's handlers is then registered again, and
	 * updateActionBars pushes the changes to the workbench.
	 */
	public void shareGlobalActions(IPage page, IActionBars actionBars) {

		super.shareGlobalActions(page, actionBars);

		// Only an IPropertySheetPage keeps the edit handlers installed by
		// super.shareGlobalActions.
		if (!(page instanceof IPropertySheetPage)) {
			actionBars.setGlobalActionHandler(ActionFactory.CUT.getId(), null);
			actionBars.setGlobalActionHandler(ActionFactory.COPY.getId(), null);
			actionBars.setGlobalActionHandler(
				ActionFactory.PASTE.getId(),
				null
			);
			actionBars.setGlobalActionHandler(
				ActionFactory.SELECT_ALL.getId(),
				null
			);
			actionBars.setGlobalActionHandler(
				ActionFactory.DELETE.getId(),
				null
			);
		}
		
		//Launch Composer
		 actionBars.setGlobalActionHandler(launchComposerAction.getId(), launchComposerAction);
		
		 //View Obsolete Mapping
		 actionBars.setGlobalActionHandler(viewObsoleteMappingAction.getId(), viewObsoleteMappingAction);
		 
		 //Removes one or more mappings
		 actionBars.setGlobalActionHandler(((Action)removeMappingAction).getId(), removeMappingAction);
		 actionBars.setGlobalActionHandler(((Action)removeWarehouseMappingAction).getId(), removeWarehouseMappingAction);
		 //Creates and expands a mapping
		 actionBars.setGlobalActionHandler(((Action)createMappingAction).getId(), createMappingAction);
		 actionBars.setGlobalActionHandler(((Action)createSimpleCaseMappingAction).getId(), createSimpleCaseMappingAction);
		 actionBars.setGlobalActionHandler(((Action)createOneSidedMappingAction).getId(), createOneSidedMappingAction);
		   
		 //Mapping Creation
		 actionBars.setGlobalActionHandler(((Action)mapToTimestampAction).getId(), mapToTimestampAction);
		 actionBars.setGlobalActionHandler(((Action)mapEntireMessageAction).getId(), mapEntireMessageAction);
		 // Unlike init, this also registers deleteInstancesAction and leaves out the add-root,
		 // schema, namespace, routine, instance-creation and propagation handlers.
		 actionBars.setGlobalActionHandler(((Action)deletePseudoNodeAction).getId(), deletePseudoNodeAction);
		 actionBars.setGlobalActionHandler(((Action)deleteInstancesAction).getId(), deleteInstancesAction);
		 actionBars.setGlobalActionHandler(((Action)combineWarehouseInsertDiscardSelectedAction).getId(), combineWarehouseInsertDiscardSelectedAction);
		 actionBars.setGlobalActionHandler(((Action)combineWarehouseInsertKeepSelectedAction).getId(), combineWarehouseInsertKeepSelectedAction);
		 actionBars.setGlobalActionHandler(((Action)combineInsertDiscardSelectedAction).getId(), combineInsertDiscardSelectedAction);
		 actionBars.setGlobalActionHandler(((Action)combineInsertKeepSelectedAction).getId(), combineInsertKeepSelectedAction);
		 actionBars.setGlobalActionHandler(((Action)combineUpdateDiscardSelectedAction).getId(), combineUpdateDiscardSelectedAction);
		 actionBars.setGlobalActionHandler(((Action)combineUpdateKeepSelectedAction).getId(), combineUpdateKeepSelectedAction);
		 actionBars.setGlobalActionHandler(((Action)combineDeleteDiscardSelectedAction).getId(), combineDeleteDiscardSelectedAction);
		 actionBars.setGlobalActionHandler(((Action)combineDeleteKeepSelectedAction).getId(), combineDeleteKeepSelectedAction);
		 actionBars.setGlobalActionHandler(((Action)splitWarehouseMappingAction).getId(), splitWarehouseMappingAction);

		// Refreshes menus and toolbars so the handler changes above take effect.
		actionBars.updateActionBars();
	}

	/**
	* This adds the mapping menu after the edit menu and listens for both menus
	* being about to show.
	*/
	public void contributeToMenu(IMenuManager menuManager) {
		super.contributeToMenu(menuManager);

		// Find the edit menu and prepare to be notified every time it is about to show.
		//
		editMenu = menuManager.findMenuUsingPath(IWorkbenchActionConstants.M_EDIT);
		// Listening to the edit menu lets menuAboutToShow refresh the delete action each time it
		// opens; with no edit menu in the bar, findMenuUsingPath returns null and this call
		// throws.
		editMenu.addMenuListener(this);

		
		// Create the mapping menu and add an item for creating a simpleMapping.
		//
		mappingMenu = new MenuManager(fBundle.getString("TransformActionBarContributor.MappingMenu.label")); //$NON-NLS-1$
		// The mapping menu is created without an id, so menuAboutToShow routes it to
		// mappingMenuAboutToShow.
		menuManager.insertAfter(editMenu.getId(), mappingMenu);


		
		// Create create mapping sub menu
		//
		createMappingSubMenu = new MenuManager(fBundle.getString("TransformActionBarContributor.CreateMappingMenu.label")); //$NON-NLS-1$
		mappingMenu.add(createMappingSubMenu);

		// Only the generic create-mapping retarget goes in here; enableCreateMappingActions
		// empties and refills this sub menu for the current root each time the mapping menu opens.
		createMappingSubMenu.add(createMappingRetargetAction);
	    mappingMenu.add(new Separator());
    	// deleteAction is placed here at first; mappingMenuAboutToShow removes it by id and may
    	// re-add it under the delete group with a selection-dependent label.
    	if (deleteAction != null) {
    	   mappingMenu.add(deleteAction);
    	}
		mappingMenu.add(deletePseudoNodeRetargetAction);
		mappingMenu.add(new Separator());

		// Add the retarget actions to open up the launcher and viewOnlyLauncher editors.
		//
		mappingMenu.add(composerRetargetAction); 
		mappingMenu.add(viewerRetargetAction); 

		mappingMenu.add(new Separator());

		mappingMenu.add(new Separator());
		// Add sub menu for adding an Input RDB or Message msg
		addInputSubMenu = new MenuManager(fBundle.getString("TransformActionBarContributor.AddMappingInputMenu.label")); //$NON-NLS-1$
		mappingMenu.add(addInputSubMenu);

		// Add sub menu for adding an Output RDB or Message msg
		addOutputSubMenu = new MenuManager(fBundle.getString("TransformActionBarContributor.AddMappingOutputMenu.label")); //$NON-NLS-1$
		mappingMenu.add(addOutputSubMenu);

		// Fill the add input and add output sub menus
		//

		addInputSubMenu.add(addInputMsgRetargetAction);
		addInputSubMenu.add(addInputRdbRetargetAction);

		addOutputSubMenu.add(addOutputMsgRetargetAction);
		addOutputSubMenu.add(addOutputRdbRetargetAction);

		mappingMenu.add(outputRootPropertiesRetargetAction);
    	mappingMenu.add(setRDBSchemaNameRetargetAction);
		mappingMenu.add(new Separator());
		
		// Propagation retargets resolve through the handlers that init registers under the same
		// ids.
		mappingMenu.add(propagateMessageRetargetAction);
		mappingMenu.add(modifyPropagatedMessageRetargetAction);
		mappingMenu.add(unpropagatedMessageRetargetAction);		
		
		mappingMenu.add(new Separator());		
		createInstancesSubMenu = new MenuManager(fBundle.getString("TransformActionBarContributor.CreateInstancesSubMenu.label")); //$NON-NLS-1$
		mappingMenu.add(createInstancesSubMenu);
				
		createInstancesSubMenu.add(createMaxInstancesRetargetAction);
		createInstancesSubMenu.add(createOneInstanceRetargetAction);
		createInstancesSubMenu.add(createNInstancesRetargetAction);
		
		// deleteInstancesAction is the delegate itself, not a retarget, so it acts on the editor
		// last passed to setActiveEditor.
		mappingMenu.add(deleteInstancesAction);		
		mappingMenu.add(new Separator());
		
		// Add the retarget actions for the schema references
		//
		mappingMenu.add(modifySchemaRefRetargetAction);
		mappingMenu.add(organizeSchemaRefRetargetAction);
		mappingMenu.add(new Separator());
		

		mappingMenu.add(addNamespacePrefixRetargetAction);
		mappingMenu.add(removeNamespacePrefixRetargetAction);
		mappingMenu.add(renameNamespacePrefixRetargetAction);
	    mappingMenu.add(editNamespaceURIRetargetAction);
		mappingMenu.add(new Separator());
		mappingMenu.add(renameMappingRoutineRetargetAction);
		
		// Registers for the mapping menu's show events, which menuAboutToShow dispatches.
		mappingMenu.addMenuListener(this);
		
	}


	/**
	* Updates the edit menu or the mapping menu before it is shown.
	*/
	public void menuAboutToShow(IMenuManager menuManager) {

		// Both the edit menu and the mapping menu notify this method. Nothing is updated while the
		// active editor has no TransformMappingRoot. The edit menu is recognised by its id edit;
		// any other menu, including the id-less mapping menu, is treated as the mapping menu.
		TransformMappingRoot mappingRoot = getTransformMappingRoot();

		if (mappingRoot == null) {
			return;
		}
		
		// The null check is needed because the mapping menu is created without an id.
		if (menuManager.getId() != null && menuManager.getId().equals("edit")) { //$NON-NLS-1$
			editMenuAboutToShow(menuManager, mappingRoot);
		} else {
			mappingMenuAboutToShow(menuManager, mappingRoot);
		}
	}


	/**
	 * Enables the inherited delete action only when the selection is non-empty, the root has at
	 * least one input or output, and every selected object is one of them. Example: inputs [A],
	 * outputs [B], selection [A, B] enables; selection [A, C] disables at C. No composed selection
	 * is unwrapped and the label is left unchanged.
	 */
	private void editMenuAboutToShow(IMenuManager editMenu, TransformMappingRoot mappingRoot) {	   
		   
		List sourceList = ((Mapping)mappingRoot).getInputs();
		List targetList = ((Mapping)mappingRoot).getOutputs();
		 
		 IStructuredSelection selectedMNOs =
			 ((SelectionListenerAction)deleteAction).getStructuredSelection();

		 Iterator selectedMNOsIterator = selectedMNOs.iterator();
		 
		 boolean isEnable = true;

		 if (selectedMNOsIterator.hasNext()) {
		 	 // With both lists empty nothing can match, so delete is disabled before the loop
		 	 // runs.
		 	 isEnable = sourceList.size() > 0 || targetList.size() > 0 ? true : false;
		 	 while (isEnable == true && selectedMNOsIterator.hasNext()) {
				Object o = selectedMNOsIterator.next();
				if (sourceList.contains(o)) {
					continue;
				}
				if (targetList.contains(o)) {
					continue;
				}
				// Setting false also ends the loop, so later objects are not examined.
				isEnable = false;
			} 
		 }
		 else { 
		 	isEnable = false;
		 }

	     ((Action)deleteAction).setEnabled(isEnable);
	}
	
	
	
	/* 
	 * This method is called before showing the mapping menu.
	*/
	private void mappingMenuAboutToShow(IMenuManager manager, TransformMappingRoot mappingRoot) {	   
		   
		// Runs first so the add-root retargets show the right enabled state for this root kind.
		enableAddRootObjectActions(mappingRoot);
		
		// Add the remove mapping action if it hasn't already been added to the menu.
		//
		if (mappingMenu.find(((Action)removeRetargetAction).getId()) == null) {
				mappingMenu.add(removeRetargetAction);
		}
		
		if ( mappingRoot != null ) {
			// Drops the deleteAction placed by contributeToMenu or an earlier showing;
			// createDeletePullDownMenuItem re-adds it only when the current selection allows
			// deletion.
			if (mappingMenu.find(((Action)deleteAction).getId()) != null) {
				mappingMenu.remove(((Action)deleteAction).getId());
			}
			createDeletePullDownMenuItem(manager,mappingRoot);
		}

		enableCreateMappingActions(manager,mappingRoot);
		
	}

	/**
	 * Sets the enabled states of the add-root delegates and their retargets by root kind. A
	 * message root allows input RDB and output message but not output RDB, while data and
	 * warehouse roots allow only output RDB. The input-message retarget is enabled first, whatever
	 * the kind, and it is the only one touched for a root of another kind. A NullPointerException
	 * from an unset action is logged and the remaining calls are skipped.
	 */
	private void enableAddRootObjectActions(TransformMappingRoot mappingRoot) {
		((Action)addInputMsgRetargetAction).setEnabled(true);
		try {
			if (mappingRoot instanceof BaseMessageMappingRoot) {
				((Action) addInputRdbAction).setEnabled(true);
				((Action) addOutputMsgAction).setEnabled(true);
				((Action) addOutputRdbAction).setEnabled(false);
				((Action) addInputRdbRetargetAction).setEnabled(true);
				((Action) addOutputMsgRetargetAction).setEnabled(true);
				((Action) addOutputRdbRetargetAction).setEnabled(false);
			}
			
			else if (mappingRoot instanceof BaseDataMappingRoot) {
				((Action) addInputRdbAction).setEnabled(false);
				((Action) addOutputRdbAction).setEnabled(true);
				((Action) addOutputMsgAction).setEnabled(false);
				((Action) addInputRdbRetargetAction).setEnabled(false);
				((Action) addOutputRdbRetargetAction).setEnabled(true);
				((Action) addOutputMsgRetargetAction).setEnabled(false);
			}
			else if (mappingRoot instanceof WarehouseMappingRoot) {
				((Action) addInputRdbAction).setEnabled(false);
				((Action) addOutputRdbAction).setEnabled(true);
				((Action) addOutputMsgAction).setEnabled(false);
				((Action) addInputRdbRetargetAction).setEnabled(false);
				((Action) addOutputRdbRetargetAction).setEnabled(true);
				((Action) addOutputMsgRetargetAction).setEnabled(false);
			}
		}
		catch (NullPointerException e) {
			// Logged rather than rethrown so the menu still opens.
			EsqlUtil.logError(e);
		}
	}

	/**
	 * Empties the create-mapping sub menu and refills it for the root kind, so repeated showings
	 * never pile up items. The generic create action comes first. A message root adds case and
	 * one-sided mapping. A warehouse root adds timestamp mapping, entire-message mapping unless
	 * the root already stores the entire message, a merge sub menu with the warehouse Keep/Discard
	 * pair, and split. Insert, update and delete roots add one-sided mapping and a merge sub menu
	 * with their own pair.
	 */
	private void enableCreateMappingActions(
		IMenuManager mappingMenu,
		TransformMappingRoot mappingRoot) {
		// Rebuild the create mapping sub menu for the kind of mapping root
		//	
		((IContributionManager) createMappingSubMenu).removeAll();
		((IContributionManager) createMappingSubMenu).add(createMappingRetargetAction);
								
		// The first matching type wins; the chain tests message, then warehouse, then insert,
		// update and delete roots.
		if ( mappingRoot instanceof BaseMessageMappingRoot ) {
			((IContributionManager) createMappingSubMenu).add(createSimpleCaseMappingRetargetAction);
			((IContributionManager) createMappingSubMenu).add(createOneSidedRetargetAction);
		}
		else if ( mappingRoot instanceof WarehouseMappingRoot ) {
			((IContributionManager) createMappingSubMenu).add(mapToTimestampRetargetAction);
			// The cast needs every WarehouseMappingRoot reaching here to be a
			// WarehouseMappingRootImpl; another implementation would throw ClassCastException.
			if ( ! ((WarehouseMappingRootImpl)mappingRoot).isEntireMessageStored()) {
				((IContributionManager) createMappingSubMenu).add(mapEntireMessageRetargetAction);
			}
			
			((IContributionManager) createMappingSubMenu).add(new Separator());
		    String label = fBundle.getString("TransformActionBarContributor.MergeMappingToOneRow.label");	    //$NON-NLS-1$
		    // A new merge sub menu is created on each showing; the removeAll above discards the
		    // previous one.
		    MenuManager subMenu = new MenuManager(label);
			((IContributionManager) createMappingSubMenu).add(subMenu);
		    
			subMenu.add(combineWarehouseInsertDiscardSelectedRetargetAction);
			subMenu.add(combineWarehouseInsertKeepSelectedRetargetAction);
			
			((IContributionManager) createMappingSubMenu).add(splitWarehouseMappingRetargetAction);
		}
		else if ( mappingRoot instanceof DataInsertMappingRoot ) {
			((IContributionManager) createMappingSubMenu).add(createOneSidedRetargetAction);
			((IContributionManager) createMappingSubMenu).add(new Separator());
		    String label = fBundle.getString("TransformActionBarContributor.MergeMappingToOneRow.label");	    //$NON-NLS-1$
		    MenuManager subMenu = new MenuManager(label);
			((IContributionManager) createMappingSubMenu).add(subMenu);
		    
			subMenu.add(combineInsertDiscardSelectedRetargetAction);
			subMenu.add(combineInsertKeepSelectedRetargetAction);
		}
		else if ( mappingRoot instanceof DataUpdateMappingRoot ) {
			((IContributionManager) createMappingSubMenu).add(createOneSidedRetargetAction);
			((IContributionManager) createMappingSubMenu).add(new Separator());
		    String label = fBundle.getString("TransformActionBarContributor.MergeMappingToOneRow.label");	    //$NON-NLS-1$
		    MenuManager subMenu = new MenuManager(label);
			((IContributionManager) createMappingSubMenu).add(subMenu);
		    
			subMenu.add(combineUpdateDiscardSelectedRetargetAction);
			subMenu.add(combineUpdateKeepSelectedRetargetAction);
		}
		else if ( mappingRoot instanceof DataDeleteMappingRoot ) {
			((IContributionManager) createMappingSubMenu).add(createOneSidedRetargetAction);
			((IContributionManager) createMappingSubMenu).add(new Separator());
		    String label = fBundle.getString("TransformActionBarContributor.MergeMappingToOneRow.label");	    //$NON-NLS-1$
		    MenuManager subMenu = new MenuManager(label);
			((IContributionManager) createMappingSubMenu).add(subMenu);
		    
			subMenu.add(combineDeleteDiscardSelectedRetargetAction);
			subMenu.add(combineDeleteKeepSelectedRetargetAction);
		}
	}
	 
	
	/**
	* Populates the context menu of the outline viewer.
	*/
	public void outlineContextMenuAboutToShow(IMenuManager manager) {

		// Builds the outline context menu for the current root, doing nothing when there is none.
		// Each named Separator is added before appendToGroup uses that name. Groups come in this
		// order: additions, undo-redo, composer (composer or obsolete viewer, remove mapping, the
		// root kind's merge sub menu and, for warehouse, split), schema, namespace and routine.
		// Message roots then get propagated-message items and output-root properties.
		TransformMappingRoot mappingRoot = getTransformMappingRoot();

		if (mappingRoot == null) {
			return;
		}
		

		  
		// The additions separator marks the standard group where further contributions can be
		// placed.
		manager.add(new Separator("additions")); //$NON-NLS-1$

		// Add the undo and redo actions.
		//
		manager.add(new Separator("undo-redo"));	 //$NON-NLS-1$
		// The inherited undo and redo actions are wrapped in fresh ActionContributionItems each
		// time this method runs.
		manager.appendToGroup(	  
				UNDO_REDO_GROUP, 
				new ActionContributionItem(undoAction));
		manager.appendToGroup(		
    			UNDO_REDO_GROUP,
				new ActionContributionItem(redoAction));

		manager.add(new Separator(COMPOSER_GROUP));
		// initializeMiscellaneousActions builds launchComposerAction as a
		// DelegatingMappingCommandAction, so this test passes unless a subclass replaces it;
		// isViewOnly then picks the obsolete-mapping viewer over the composer.
		if (launchComposerAction instanceof DelegatingMappingCommandAction) {
			if (((DelegatingMappingCommandAction) launchComposerAction).isViewOnly()) {
				manager.appendToGroup(
						COMPOSER_GROUP,
					viewObsoleteMappingAction
				);
			} else {
				manager.appendToGroup(
						COMPOSER_GROUP,
					launchComposerAction
				);
			}
		}
		// Remove mapping is offered for every root kind; warehouse removal is not added to this
		// menu.
		manager.appendToGroup(
				COMPOSER_GROUP,
			removeMappingAction
		);
		
		// Context menus use the merge delegates directly, whereas the mapping menu uses their
		// retargets.
		if ( mappingRoot instanceof WarehouseMappingRoot ) {
		    String label = fBundle.getString("TransformActionBarContributor.MergeMappingToOneRow.label");	    //$NON-NLS-1$
		    MenuManager subMenu = new MenuManager(label);
			manager.appendToGroup(
					COMPOSER_GROUP,
					subMenu
			);
		    
			subMenu.add(combineWarehouseInsertDiscardSelectedAction);
			subMenu.add(combineWarehouseInsertKeepSelectedAction);
			
			manager.appendToGroup(
					COMPOSER_GROUP,
					splitWarehouseMappingAction
			);
		}
		else if ( mappingRoot instanceof DataInsertMappingRoot ) {
		    String label = fBundle.getString("TransformActionBarContributor.MergeMappingToOneRow.label");	    //$NON-NLS-1$
		    MenuManager subMenu = new MenuManager(label);
			manager.appendToGroup(
					COMPOSER_GROUP,
					subMenu
			);
		    
			subMenu.add(combineInsertDiscardSelectedAction);
			subMenu.add(combineInsertKeepSelectedAction);
		}
		else if ( mappingRoot instanceof DataUpdateMappingRoot ) {
		    String label = fBundle.getString("TransformActionBarContributor.MergeMappingToOneRow.label");	    //$NON-NLS-1$
		    MenuManager subMenu = new MenuManager(label);
			manager.appendToGroup(
					COMPOSER_GROUP,
					subMenu
			);
		    
			subMenu.add(combineUpdateDiscardSelectedAction);
			subMenu.add(combineUpdateKeepSelectedAction);
		}
		else if ( mappingRoot instanceof DataDeleteMappingRoot ) {
		    String label = fBundle.getString("TransformActionBarContributor.MergeMappingToOneRow.label");	    //$NON-NLS-1$
		    MenuManager subMenu = new MenuManager(label);
			manager.appendToGroup(
					COMPOSER_GROUP,
					subMenu
			);
	    
			subMenu.add(combineDeleteDiscardSelectedAction);
			subMenu.add(combineDeleteKeepSelectedAction);
		}
 

		
		// Schema, namespace and routine groups are built for every root kind.
		manager.add(new Separator(SCHEMA_GROUP)); 
		manager.appendToGroup(
				SCHEMA_GROUP,
				modifySchemaReferenceAction
		);
		manager.appendToGroup(
				SCHEMA_GROUP,
				organizeSchemaReferenceAction
		);
		

		manager.add(new Separator(NAMESPACE_GROUP)); 
		manager.appendToGroup(
				NAMESPACE_GROUP,
				addNamespacePrefixAction
		);
		manager.appendToGroup(
				NAMESPACE_GROUP,
				removeNamespacePrefixAction
		);
		manager.appendToGroup(
				NAMESPACE_GROUP,
				renameNamespacePrefixAction
		);
		manager.appendToGroup(
				NAMESPACE_GROUP,
				editNamespaceURIAction
		);
		
		manager.add(new Separator(ROUTINE_GROUP));
		manager.appendToGroup(
				ROUTINE_GROUP,
				renameMappingRoutineAction
		);
		
		
		// Propagated-message actions and output-root properties are offered only for message
		// roots.
		if ( mappingRoot instanceof BaseMessageMappingRoot ) {
			manager.add(new Separator(ROUTINE_GROUP));
			manager.appendToGroup(
					ROUTINE_GROUP,
					modifyPropagatedMessageAction
			);
			manager.appendToGroup(
					ROUTINE_GROUP,
					unpropagatedMessageAction
			);
			
	
			manager.add(new Separator(OUTPUT_ROOT_GROUP));
			
			manager.appendToGroup(
					OUTPUT_ROOT_GROUP,
					outputRootPropertiesAction
			);
		}
	}

	/**
	* Populates the context menu of the overview pane with the undo, redo and
	* composer actions.
	*/
	public void overviewContextMenuAboutToShow(IMenuManager manager) {

		// The overview menu carries only undo, redo and the composer or obsolete-mapping viewer,
		// chosen the same way as in the outline menu.
		TransformMappingRoot mappingRoot = getTransformMappingRoot();

		if (mappingRoot == null) {
			return;
		}

		manager.add(new Separator("additions")); //$NON-NLS-1$

		// Add the undo and redo actions.
		//
		manager.add(new Separator("undo-redo")); //$NON-NLS-1$
		manager.appendToGroup(	  
		   UNDO_REDO_GROUP, 
		   new ActionContributionItem( undoAction ));
		manager.appendToGroup(
		   UNDO_REDO_GROUP,
		   new ActionContributionItem( redoAction ));

		manager.add(new Separator(COMPOSER_GROUP));		


		if (launchComposerAction instanceof DelegatingMappingCommandAction) {
			if (((DelegatingMappingCommandAction) launchComposerAction).isViewOnly()) {
				manager.appendToGroup(
						COMPOSER_GROUP,
					viewObsoleteMappingAction
				);
			} else {
				manager.appendToGroup(
						COMPOSER_GROUP,
					launchComposerAction
				);
			}
		}
	}	
	
	/**
	* When the first selection pane viewer is about to show
	*/
	public void leftSelectionContextMenuAboutToShow(IMenuManager manager) {

		// Left pane menu, which createMappingRootMenuItems treats as the input side.
		// createMappingRootMenuItems must run before the ADD_ROOT_GROUP appends below because it
		// adds that group's separator. createDeleteMenuItem likewise creates DELETE_GROUP and
		// recomputes delete enablement and label from the selection.
		TransformMappingRoot mappingRoot = getTransformMappingRoot();

		if (mappingRoot == null) {
			return;
		}

		manager.add(new Separator("additions")); //$NON-NLS-1$

		// Add the undo and redo actions.
		//
		manager.add(new Separator("undo-redo")); //$NON-NLS-1$
		manager.appendToGroup(	  
				UNDO_REDO_GROUP, 
				new ActionContributionItem(undoAction));
		manager.appendToGroup(		
				UNDO_REDO_GROUP,
				new ActionContributionItem(redoAction));

		// Separators without an id are not group markers, so items appended after them stay in
		// MAPPING_GROUP.
		manager.add(new Separator(MAPPING_GROUP));
		manager.appendToGroup(MAPPING_GROUP, new Separator());
		manager.appendToGroup(	  
				MAPPING_GROUP, createMappingAction);
		// Case mapping is offered only for message roots; unlike the right pane, this pane adds no
		// one-sided or warehouse items.
		if ( mappingRoot instanceof BaseMessageMappingRoot ) {
			manager.appendToGroup(
				MAPPING_GROUP, createSimpleCaseMappingAction);			
		}
		manager.appendToGroup(MAPPING_GROUP, new Separator());

		// true selects the input-side add-root actions.
		createMappingRootMenuItems(manager,mappingRoot,true);
		
		manager.appendToGroup(ADD_ROOT_GROUP, new Separator());
		manager.appendToGroup(
    			ADD_ROOT_GROUP, setRDBSchemaNameAction);

		// Propagate message appears only in the left pane and only for message roots.
		if ( mappingRoot instanceof BaseMessageMappingRoot ) {
			manager.appendToGroup(ADD_ROOT_GROUP, new Separator());
			manager.appendToGroup(
		    		ADD_ROOT_GROUP, propagateMessageAction);
		}
		

		manager.appendToGroup(ADD_ROOT_GROUP, new Separator());
		// DELETE_GROUP is created inside createDeleteMenuItem, which also decides whether delete
		// and pseudo-node delete appear.
		createDeleteMenuItem(manager,mappingRoot);

		// Add the instance actions
		//
		manager.add(new Separator(REPEATABLE_GROUP));		
		// Instance actions are the delegates themselves and are listed for every root kind.
		manager.appendToGroup(
				REPEATABLE_GROUP,
				createOneInstanceAction
		);
		manager.appendToGroup(
				REPEATABLE_GROUP,
				createMaxInstancesAction
		);
		manager.appendToGroup(
				REPEATABLE_GROUP,
				createNInstancesAction
		);
		manager.appendToGroup(
				REPEATABLE_GROUP,
				deleteInstancesAction
		);
		// A second separator with the same id closes the list; the appends above already went into
		// the first REPEATABLE_GROUP marker.
		manager.add(new Separator(REPEATABLE_GROUP));		

	}	
	
	/**
	 * When the second selection pane viewer is about to show, we add the mapping,
	 * add root, delete and instance actions.
	 */
	public void rightSelectionContextMenuAboutToShow(IMenuManager manager) {

		// Right pane menu, the output side. Message roots get case mapping. A warehouse root gets
		// timestamp mapping and, unless it already stores the entire message, entire-message
		// mapping. Any other root gets one-sided mapping. Then come the add-root, RDB schema name,
		// output-root properties for message roots, delete and instance groups, with the same
		// ordering rules as the left pane.
		TransformMappingRoot mappingRoot = getTransformMappingRoot();


		if (mappingRoot == null) {
			return;
		}

		manager.add(new Separator("additions")); //$NON-NLS-1$

		// Add the undo and redo actions.
		//
		manager.add(new Separator("undo-redo")); //$NON-NLS-1$
		manager.appendToGroup(	  
				UNDO_REDO_GROUP,
				new ActionContributionItem( undoAction ));
		manager.appendToGroup(
				UNDO_REDO_GROUP,
    			new ActionContributionItem( redoAction ));

		manager.add(new Separator(MAPPING_GROUP));
		manager.appendToGroup(MAPPING_GROUP, new Separator());
		manager.appendToGroup(
				MAPPING_GROUP, createMappingAction);


		if ( mappingRoot instanceof BaseMessageMappingRoot ) {
			manager.appendToGroup(
				MAPPING_GROUP, createSimpleCaseMappingAction);
		}
		// Tested against the implementation class, so the cast two lines down cannot fail.
		if ( mappingRoot instanceof WarehouseMappingRootImpl ) {	
			manager.appendToGroup(
					MAPPING_GROUP, mapToTimestampAction);		
			// Entire-message mapping is hidden once the warehouse root already stores the entire
			// message.
			if ( ! ((WarehouseMappingRootImpl)mappingRoot).isEntireMessageStored()) {
				manager.appendToGroup(
						MAPPING_GROUP, mapEntireMessageAction);
			}		
		}
		else {
			// Message, insert, update and delete roots all get one-sided mapping here; message
			// roots also have case mapping above.
			manager.appendToGroup(
					MAPPING_GROUP, createOneSidedMappingAction);
		}

		//rerun enabling of actions			
		
		createMappingRootMenuItems(manager,mappingRoot,false);
		
		manager.appendToGroup(ADD_ROOT_GROUP, new Separator());
		manager.appendToGroup(
    			ADD_ROOT_GROUP, setRDBSchemaNameAction);
		
		if ( mappingRoot instanceof BaseMessageMappingRoot ) {
			manager.appendToGroup(ADD_ROOT_GROUP, new Separator());
			manager.appendToGroup(ADD_ROOT_GROUP, outputRootPropertiesAction);
		}
		manager.appendToGroup(ADD_ROOT_GROUP, new Separator());
		// Same delete-group logic as the left pane; isDeleteActionEnabled picks the source or
		// target label from the selected objects, not from the pane.
		createDeleteMenuItem(manager,mappingRoot);
		// Add the instance actions
		//
		manager.add(new Separator(REPEATABLE_GROUP));		
		manager.appendToGroup(
				REPEATABLE_GROUP,
				createOneInstanceAction
		);
		manager.appendToGroup(
				REPEATABLE_GROUP,
				createMaxInstancesAction
		);
		manager.appendToGroup(
				REPEATABLE_GROUP,
				createNInstancesAction
		);
		manager.appendToGroup(
				REPEATABLE_GROUP,
				deleteInstancesAction
		);
		manager.add(new Separator(REPEATABLE_GROUP));		
	}

	/**
	 * Called when an editor using this contributor becomes active. Each delegate receives the
	 * editor so it can read that editor's domain and selection. The retargets are then activated
	 * on the editor so they bind to the handlers registered in init. A null editor is still passed
	 * to the delegates, but the retarget calls are skipped.
	 */
	public void setActiveEditor(IEditorPart editor) {

		super.setActiveEditor(editor);
		

		// Each delegate needs the editor before it can compute enablement or run.
		removeMappingAction.setActiveEditor(editor);
		removeAllMappingsAction.setActiveEditor(editor);
		createMappingAction.setActiveEditor(editor);
		createSimpleCaseMappingAction.setActiveEditor(editor);
		createOneSidedMappingAction.setActiveEditor(editor);
		outputRootPropertiesAction.setActiveEditor(editor);
		mapToTimestampAction.setActiveEditor(editor);
		mapEntireMessageAction.setActiveEditor(editor);
		removeWarehouseMappingAction.setActiveEditor(editor);
		addInputRdbAction.setActiveEditor(editor);
	 	addOutputRdbAction.setActiveEditor(editor);
		setRDBSchemaNameAction.setActiveEditor(editor);
		propagateMessageAction.setActiveEditor(editor);
		addInputMsgAction.setActiveEditor(editor);
		addOutputMsgAction.setActiveEditor(editor);
		createMaxInstancesAction.setActiveEditor(editor);
		createOneInstanceAction.setActiveEditor(editor);
		createNInstancesAction.setActiveEditor(editor);
		deleteInstancesAction.setActiveEditor(editor);
		deletePseudoNodeAction.setActiveEditor(editor);
		launchComposerAction.setActiveEditor(editor);
		viewObsoleteMappingAction.setActiveEditor(editor);
		modifySchemaReferenceAction.setActiveEditor(editor);
		organizeSchemaReferenceAction.setActiveEditor(editor);
		addNamespacePrefixAction.setActiveEditor(editor);
		removeNamespacePrefixAction.setActiveEditor(editor);
		renameNamespacePrefixAction.setActiveEditor(editor);
		editNamespaceURIAction.setActiveEditor(editor);
		renameMappingRoutineAction.setActiveEditor(editor);
		modifyPropagatedMessageAction.setActiveEditor(editor);
		unpropagatedMessageAction.setActiveEditor(editor);
		combineWarehouseInsertDiscardSelectedAction.setActiveEditor(editor);
		combineWarehouseInsertKeepSelectedAction.setActiveEditor(editor);
		splitWarehouseMappingAction.setActiveEditor(editor);
		combineInsertDiscardSelectedAction.setActiveEditor(editor);
		combineInsertKeepSelectedAction.setActiveEditor(editor);
		combineUpdateDiscardSelectedAction.setActiveEditor(editor);
		combineUpdateKeepSelectedAction.setActiveEditor(editor);
		combineDeleteDiscardSelectedAction.setActiveEditor(editor);
		combineDeleteKeepSelectedAction.setActiveEditor(editor);
		
		//Set the active editor for the retarget actions
		if (editor != null) {
			// partActivated makes each retarget look up the handler this editor's action bars hold
			// for its id, as registered in init.
			removeRetargetAction.partActivated(editor);
			removeWRetargetAction.partActivated(editor);						
			createMappingRetargetAction.partActivated(editor);
			createSimpleCaseMappingRetargetAction.partActivated(editor);
						
			composerRetargetAction.partActivated(editor);
			viewerRetargetAction.partActivated(editor);
		
			createOneSidedRetargetAction.partActivated(editor);
			createOneInstanceRetargetAction.partActivated(editor);
			createMaxInstancesRetargetAction.partActivated(editor);
			createNInstancesRetargetAction.partActivated(editor);
			deleteInstancesRetargetAction.partActivated(editor);
			deletePseudoNodeRetargetAction.partActivated(editor);
			addInputMsgRetargetAction.partActivated(editor);
			addOutputMsgRetargetAction.partActivated(editor);		
			addInputRdbRetargetAction.partActivated(editor);
		 	addOutputRdbRetargetAction.partActivated(editor);
			setRDBSchemaNameRetargetAction.partActivated(editor);
			propagateMessageRetargetAction.partActivated(editor);
			outputRootPropertiesRetargetAction.partActivated(editor);
			mapToTimestampRetargetAction.partActivated(editor);	
			mapEntireMessageRetargetAction.partActivated(editor);	
			modifySchemaRefRetargetAction.partActivated(editor);
			organizeSchemaRefRetargetAction.partActivated(editor);
			addNamespacePrefixRetargetAction.partActivated(editor);
			removeNamespacePrefixRetargetAction.partActivated(editor);
			renameNamespacePrefixRetargetAction.partActivated(editor);
			editNamespaceURIRetargetAction.partActivated(editor);
			renameMappingRoutineRetargetAction.partActivated(editor);
			modifyPropagatedMessageRetargetAction.partActivated(editor);
			unpropagatedMessageRetargetAction.partActivated(editor);
			combineWarehouseInsertDiscardSelectedRetargetAction.partActivated(editor);
			combineWarehouseInsertKeepSelectedRetargetAction.partActivated(editor);
			splitWarehouseMappingRetargetAction.partActivated(editor);
			combineInsertDiscardSelectedRetargetAction.partActivated(editor);
			combineInsertKeepSelectedRetargetAction.partActivated(editor);
			combineUpdateDiscardSelectedRetargetAction.partActivated(editor);
			combineUpdateKeepSelectedRetargetAction.partActivated(editor);
			combineDeleteDiscardSelectedRetargetAction.partActivated(editor);
			combineDeleteKeepSelectedRetargetAction.partActivated(editor);
		}
		
	}

	/**
	 * Adds the DELETE_GROUP separator on every call so later appends to it are valid. The delete
	 * action follows if isDeleteActionEnabled allows it, which also sets its label. Pseudo-node
	 * delete follows when that delegate reports a pseudo node, and its text is reset from the
	 * bundle each time.
	 */
	private void createDeleteMenuItem(
		IMenuManager menuManager,
		TransformMappingRoot mappingRoot) {

		// Computed before any item is added; as a side effect it sets deleteAction's id, text and
		// enabled state.
		boolean deleteEnabled = isDeleteActionEnabled(mappingRoot);
		
		menuManager.add(new Separator(DELETE_GROUP));
		if ( deleteEnabled ) {
			menuManager.appendToGroup(
				DELETE_GROUP,
				new ActionContributionItem(deleteAction)
			);				
			menuManager.appendToGroup(
				DELETE_GROUP, new Separator());
		}
		// instanceof is false for null, so an unset delegate skips the pseudo-node item.
		if (deletePseudoNodeAction instanceof DelegatingMappingCommandAction) {
			if (deletePseudoNodeAction.hasPseudoNode()) {
				String label = fBundle.getString("TransformActionBarContributor.DeletePseudoNode.label"); //$NON-NLS-1$
				((Action)deletePseudoNodeAction).setText(label);
				menuManager.appendToGroup(
						DELETE_GROUP,
					deletePseudoNodeAction
				);
			}
		}
	}

	/**
	 * Fills ADD_ROOT_GROUP for one pane. The left pane offers input message for any root kind,
	 * plus input RDB for message roots. The right pane offers output message for message roots and
	 * output RDB for data and warehouse roots. Any other root kind logs an InternalError built
	 * from a bundle message. The enabled flags set here override those from
	 * enableAddRootObjectActions.
	 */
	private void createMappingRootMenuItems(
		IMenuManager menuManager,
		TransformMappingRoot mappingRoot,
		boolean isLeftPane) {
		menuManager.add(new Separator(ADD_ROOT_GROUP));
		// Input message is appended before the root kind is checked, so an unknown root still gets
		// it.
		if (isLeftPane) { 
			menuManager.appendToGroup(
				ADD_ROOT_GROUP,
				addInputMsgAction );
			if (mappingRoot instanceof BaseMessageMappingRoot) {				
				menuManager.appendToGroup(
					ADD_ROOT_GROUP, addInputRdbAction);
				((Action) addInputRdbAction).setEnabled(true);
			} else if (mappingRoot instanceof BaseDataMappingRoot) {			
					// Data and warehouse roots get no extra input root on the left pane.
					;
			}
			else if (mappingRoot instanceof WarehouseMappingRoot) {			
				;
			}			
			else {
				// The InternalError is logged, not thrown, so the menu still opens.
				EsqlUtil.logError(
					new InternalError(
						fBundle.getString("Error.unsupportedMappingRoot"))); //$NON-NLS-1$
			}
		} else {
			if (mappingRoot instanceof BaseMessageMappingRoot) {	
				menuManager.appendToGroup(
					ADD_ROOT_GROUP, addOutputMsgAction);
				( (Action)addOutputMsgAction).setEnabled(true);
			}
			else if (mappingRoot instanceof BaseDataMappingRoot) {			
				menuManager.appendToGroup(
				ADD_ROOT_GROUP, addOutputRdbAction);
				( (Action)addOutputRdbAction).setEnabled(true);				
			}
			else if (mappingRoot instanceof WarehouseMappingRoot) {			
				menuManager.appendToGroup(
				ADD_ROOT_GROUP, addOutputRdbAction);
				( (Action)addOutputRdbAction).setEnabled(true);
			}
			else {
				EsqlUtil.logError(
						new InternalError(
					fBundle.getString("Error.unsupportedMappingRoot"))); //$NON-NLS-1$
			}
		}
	}

	// Unhooks the menu listeners added in contributeToMenu.
	public void dispose() {
		// Assumes contributeToMenu ran; with either field still null this throws
		// NullPointerException.
		editMenu.removeMenuListener(this);
		mappingMenu.removeMenuListener(this);
	}

	/**
	 * Adds a DELETE_GROUP section holding deleteAction only when isDeletePullDownActionEnabled
	 * allows it, so no append targets a missing group. That call has already set the viewer-based
	 * label. When the pseudo-node delegate reports a pseudo node, the text is replaced by a
	 * literal label instead of a bundle string.
	 */
	private void createDeletePullDownMenuItem(
		IMenuManager menuManager,
		TransformMappingRoot mappingRoot) {
		
		if (isDeletePullDownActionEnabled(mappingRoot)) {
			menuManager.add(new Separator(DELETE_GROUP));
			if (deletePseudoNodeAction instanceof DelegatingMappingCommandAction) {
				if (deletePseudoNodeAction.hasPseudoNode()) {
					((Action)deleteAction).setText("Delete Broken Reference Node");					     //$NON-NLS-1$
				}
			}
			// A new contribution item is made because mappingMenuAboutToShow may just have removed
			// the previous one by id.
			menuManager.appendToGroup(
				DELETE_GROUP,
				new ActionContributionItem(deleteAction)
			);				
			menuManager.appendToGroup(
				DELETE_GROUP, new Separator());
	
		}
		
	}


	/**
	 * Returns the active TransformEditor's mapping root. It returns null when the active editor is
	 * another kind, has no mapping domain, or holds a root that is not a TransformMappingRoot, and
	 * each menu builder returns early on null.
	 */
	public TransformMappingRoot getTransformMappingRoot() {
		if (activeEditor instanceof TransformEditor) {
			MappingDomain mappingDomain =
				((TransformEditor) activeEditor).getMappingDomain();
			if (mappingDomain != null) {
				MappingRoot mappingRoot = mappingDomain.getMappingRoot();
				if (mappingRoot instanceof TransformMappingRoot) {
					return (TransformMappingRoot) mappingRoot;
				}
			}
		}
		return null;
	}

	/**
	 * Creates the mapping creation, removal and merge/split delegates. Each gets a bundle label,
	 * an id that init and the retargets reuse, and usually an icon from createImageDescriptors.
	 */
	protected void initializeMappingActions() {
		// Text, id and icon are set twice; the later calls win, so the final id is
		// createReusableMapping, and createMappingRetargetAction copies that id.
		createMappingAction = new DelegatingCommandAction(new WMQICreateMappingAction());
		((Action)createMappingAction).setText(fBundle.getString("TransformActionBarContributor.CreateMapping.label")); //$NON-NLS-1$
		((Action)createMappingAction).setId("createMapping");        //$NON-NLS-1$
		((Action)createMappingAction).setImageDescriptor(createMappingDesc);
		((Action)createMappingAction).setText(fBundle.getString("TransformActionBarContributor.CreateReusableMapping.label")); //$NON-NLS-1$
		((Action)createMappingAction).setId("createReusableMapping"); //$NON-NLS-1$
		((Action)createMappingAction).setImageDescriptor(createMappingDesc);
		// Case mapping is shown only for message roots by the menu builders; one-sided mapping for
		// every root except warehouse.
		createSimpleCaseMappingAction = new DelegatingCommandAction(new WMQICreateCaseMappingAction());
		((Action)createSimpleCaseMappingAction).setText(fBundle.getString("TransformActionBarContributor.CreateSimpleCaseMapping.label")); //$NON-NLS-1$
		((Action)createSimpleCaseMappingAction).setId("createCaseMapping");         //$NON-NLS-1$
		((Action)createSimpleCaseMappingAction).setImageDescriptor(createCaseMappingDesc);		
		createOneSidedMappingAction = new DelegatingCommandAction(new WMQICreateOneSidedMappingAction());
		((Action)createOneSidedMappingAction).setText(fBundle.getString("TransformActionBarContributor.CreateOneSidedMapping.label")); //$NON-NLS-1$
		((Action)createOneSidedMappingAction).setId("createOneSidedMapping");       //$NON-NLS-1$
		((Action)createOneSidedMappingAction).setImageDescriptor(createOneSidedMappingDesc);		
		mapToTimestampAction = new DelegatingCommandAction(new WMQIMapTimestampAction());
		((Action)mapToTimestampAction).setText(fBundle.getString("TransformActionBarContributor.MapToTimestamp.label")); //$NON-NLS-1$
		((Action)mapToTimestampAction).setId("mapToTimestamp");     //$NON-NLS-1$
		
		mapEntireMessageAction = new DelegatingCommandAction(new WMQIMapEntireMessageAction());
		((Action)mapEntireMessageAction).setText(fBundle.getString("TransformActionBarContributor.MapEntireMessage.label")); //$NON-NLS-1$
		((Action)mapEntireMessageAction).setId("mapEntireMessage");				
								
		// RemoveMappingAction is the stock EMF mapping action, wrapped like the custom ones so it
		// shares their handler wiring.
		removeMappingAction = new DelegatingCommandAction(new RemoveMappingAction());
		((Action)removeMappingAction).setText(fBundle.getString("TransformActionBarContributor.RemoveMapping.label")); //$NON-NLS-1$
		((Action)removeMappingAction).setId("removeMapping");       //$NON-NLS-1$
		removeAllMappingsAction = new DelegatingCommandAction(new RemoveAllMappingsAction());
		((Action)removeAllMappingsAction).setText(fBundle.getString("TransformActionBarContributor.RemoveAllMappings.label")); //$NON-NLS-1$
		((Action)removeAllMappingsAction).setId("removeAllMappings");       //$NON-NLS-1$
		removeWarehouseMappingAction = new DelegatingCommandAction(new WMQIRemoveWarehouseMappingAction());
		((Action)removeWarehouseMappingAction).setText(fBundle.getString("TransformActionBarContributor.RemoveWarehouseMapping.label")); //$NON-NLS-1$
		((Action)removeWarehouseMappingAction).setId("removeWarehouseMapping");       //$NON-NLS-1$
		// Warehouse merge pair; the insert, update and delete pairs share its labels and icon, and
		// only ids and wrapped actions tell them apart.
		combineWarehouseInsertDiscardSelectedAction = new DelegatingCommandAction(new WMQICombineDataInsertRemoveExistingMappingsAction());
		((Action)combineWarehouseInsertDiscardSelectedAction).setText(fBundle.getString("TransformActionBarContributor.MergeMappingToOneRow.DiscardSelected.label")); //$NON-NLS-1$
		((Action)combineWarehouseInsertDiscardSelectedAction).setId("combineWarehouseInsertDiscardSelected");     //$NON-NLS-1$
		((Action)combineWarehouseInsertDiscardSelectedAction).setImageDescriptor(combineColumnsToRowDesc);  
		combineWarehouseInsertKeepSelectedAction = new DelegatingCommandAction(new WMQICombineDataInsertKeepExistingMappingsAction());
		((Action)combineWarehouseInsertKeepSelectedAction).setText(fBundle.getString("TransformActionBarContributor.MergeMappingToOneRow.KeepSelected.label")); //$NON-NLS-1$
		((Action)combineWarehouseInsertKeepSelectedAction).setId("combineWarehouseInsertKeepSelected"); 		   //$NON-NLS-1$
		((Action)combineWarehouseInsertKeepSelectedAction).setImageDescriptor(combineColumnsToRowDesc);
		// Split is offered only for warehouse roots, in the create-mapping sub menu and the
		// outline context menu.
		splitWarehouseMappingAction = new DelegatingCommandAction(new WMQISplitWarehouseMappingAction());
		((Action)splitWarehouseMappingAction).setText(fBundle.getString("TransformActionBarContributor.SplitMappingByColumn.label")); //$NON-NLS-1$
		((Action)splitWarehouseMappingAction).setId("splitWarehouseMapping");				//$NON-NLS-1$
		((Action)splitWarehouseMappingAction).setImageDescriptor(splitRowColumnsDesc);
		
		// Same action classes as the warehouse pair above, but separate instances with distinct
		// ids so each root kind binds its own handlers.
		combineInsertDiscardSelectedAction = new DelegatingCommandAction(new WMQICombineDataInsertRemoveExistingMappingsAction());
		((Action)combineInsertDiscardSelectedAction).setText(fBundle.getString("TransformActionBarContributor.MergeMappingToOneRow.DiscardSelected.label")); //$NON-NLS-1$
		((Action)combineInsertDiscardSelectedAction).setId("combineInsertDiscardSelected");     //$NON-NLS-1$
		((Action)combineInsertDiscardSelectedAction).setImageDescriptor(combineColumnsToRowDesc);  
		combineInsertKeepSelectedAction = new DelegatingCommandAction(new WMQICombineDataInsertKeepExistingMappingsAction());
		((Action)combineInsertKeepSelectedAction).setText(fBundle.getString("TransformActionBarContributor.MergeMappingToOneRow.KeepSelected.label")); //$NON-NLS-1$
		((Action)combineInsertKeepSelectedAction).setId("combineInsertKeepSelected"); 		   //$NON-NLS-1$
		((Action)combineInsertKeepSelectedAction).setImageDescriptor(combineColumnsToRowDesc);
		combineUpdateDiscardSelectedAction = new DelegatingCommandAction(new WMQICombineDataUpdateRemoveExistingMappingsAction());
		((Action)combineUpdateDiscardSelectedAction).setText(fBundle.getString("TransformActionBarContributor.MergeMappingToOneRow.DiscardSelected.label")); //$NON-NLS-1$
		((Action)combineUpdateDiscardSelectedAction).setId("combineUpdateDiscardSelected");     //$NON-NLS-1$
		((Action)combineUpdateDiscardSelectedAction).setImageDescriptor(combineColumnsToRowDesc);  
		combineUpdateKeepSelectedAction = new DelegatingCommandAction(new WMQICombineDataUpdateKeepExistingMappingsAction());
		((Action)combineUpdateKeepSelectedAction).setText(fBundle.getString("TransformActionBarContributor.MergeMappingToOneRow.KeepSelected.label")); //$NON-NLS-1$
		((Action)combineUpdateKeepSelectedAction).setId("combineUpdateKeepSelected"); //$NON-NLS-1$		   
		((Action)combineUpdateKeepSelectedAction).setImageDescriptor(combineColumnsToRowDesc);
		combineDeleteDiscardSelectedAction = new DelegatingCommandAction(new WMQICombineDataDeleteRemoveExistingMappingsAction());
		((Action)combineDeleteDiscardSelectedAction).setText(fBundle.getString("TransformActionBarContributor.MergeMappingToOneRow.DiscardSelected.label")); //$NON-NLS-1$
		((Action)combineDeleteDiscardSelectedAction).setId("combineDeleteDiscardSelected");     //$NON-NLS-1$
		((Action)combineDeleteDiscardSelectedAction).setImageDescriptor(combineColumnsToRowDesc);  
		combineDeleteKeepSelectedAction = new DelegatingCommandAction(new WMQICombineDataDeleteKeepExistingMappingsAction());
		((Action)combineDeleteKeepSelectedAction).setText(fBundle.getString("TransformActionBarContributor.MergeMappingToOneRow.KeepSelected.label")); //$NON-NLS-1$
		((Action)combineDeleteKeepSelectedAction).setId("combineDeleteKeepSelected"); 		   //$NON-NLS-1$
		((Action)combineDeleteKeepSelectedAction).setImageDescriptor(combineColumnsToRowDesc);

	}	
	
	/**
	 * Creates the repeating-instance delegates with the mapping-aware subclass; their ids are
	 * copied by the instance retargets and used as handler keys.
	 */
	protected void initializeInstanceActions() {
		createMaxInstancesAction = new DelegatingMappingCommandAction(new  CreateMaxInstancesAction());
		((Action) createMaxInstancesAction).setText(fBundle.getString("TransformActionBarContributor.CreateMaxInstances.label")); //$NON-NLS-1$
		((Action) createMaxInstancesAction).setId("createMaxInstances"); //$NON-NLS-1$
		((Action) createMaxInstancesAction).setImageDescriptor(createMaxInstancesDesc);
		createOneInstanceAction = new DelegatingMappingCommandAction(new CreateOneInstanceAction());
		((Action) createOneInstanceAction).setText(fBundle.getString("TransformActionBarContributor.CreateOneInstance.label")); //$NON-NLS-1$
		((Action) createOneInstanceAction).setId("CreateOneInstance"); //$NON-NLS-1$
		((Action) createOneInstanceAction).setImageDescriptor(createOneInstanceDesc);
		createNInstancesAction = new DelegatingMappingCommandAction(new CreateNInstancesAction());
		((Action) createNInstancesAction).setText(fBundle.getString("TransformActionBarContributor.CreateNInstances.label")); //$NON-NLS-1$
		((Action) createNInstancesAction).setId("CreateNInstances"); //$NON-NLS-1$
		((Action) createNInstancesAction).setImageDescriptor(createNInstancesDesc);
		// deleteInstancesAction is placed in menus directly as well as through its retarget.
		deleteInstancesAction = new DelegatingMappingCommandAction(new DeleteInstancesAction());
		((Action) deleteInstancesAction).setText(fBundle.getString("TransformActionBarContributor.DeleteInstances.label")); //$NON-NLS-1$
		((Action) deleteInstancesAction).setId("deleteInstances"); //$NON-NLS-1$
		((Action) deleteInstancesAction).setImageDescriptor(deleteInstancesDesc);
	}
		
	/**
	 * Creates the add-root delegates, whose boolean argument is true for the input variants and
	 * false for the output variants, matching their label keys. It also creates the pseudo-node
	 * delete delegate.
	 */
	protected void initializeAddRemoveActions() {
     	addInputRdbAction = new DelegatingCommandAction( new AddRDBSchemaAction(true));
		((Action) addInputRdbAction).setText(fBundle.getString("TransformActionBarContributor.AddInputRootRdb.label")); //$NON-NLS-1$
		((Action) addInputRdbAction).setId("addInputRootRdb"); //$NON-NLS-1$
		((Action) addInputRdbAction).setImageDescriptor(addInputRDBRootDesc);
	 	addOutputRdbAction = new DelegatingCommandAction( new AddRDBSchemaAction(false));
		((Action) addOutputRdbAction).setText(fBundle.getString("TransformActionBarContributor.AddOutputRootRdb.label")); //$NON-NLS-1$
		((Action) addOutputRdbAction).setId("addOutputRootRdb");		//$NON-NLS-1$
		((Action) addOutputRdbAction).setImageDescriptor(addOutputRDBRootDesc);
     	addInputMsgAction = new DelegatingCommandAction( new AddMappingMessageNodeAction(true));
		((Action) addInputMsgAction).setText(fBundle.getString("TransformActionBarContributor.AddInputRootMsg.label")); //$NON-NLS-1$
		((Action) addInputMsgAction).setId("addInputRootMsg"); //$NON-NLS-1$
		((Action) addInputMsgAction).setImageDescriptor(addInputMSGRootDesc);
	 	addOutputMsgAction = new DelegatingCommandAction( new AddMappingMessageNodeAction(false));
		((Action) addOutputMsgAction).setText(fBundle.getString("TransformActionBarContributor.AddOutputRootMsg.label")); //$NON-NLS-1$
		((Action) addOutputMsgAction).setId("addOutputRootMsg"); //$NON-NLS-1$
		((Action) addOutputMsgAction).setImageDescriptor(addOutputMSGRootDesc);
		// hasPseudoNode on this delegate decides whether the delete group offers it; its text is
		// reset from the bundle whenever createDeleteMenuItem shows it.
		deletePseudoNodeAction = new DelegatingMappingCommandAction(new DeletePseudoNodeAction());
		((Action)deletePseudoNodeAction).setText(fBundle.getString("TransformActionBarContributor.DeletePseudoNode.label")); //$NON-NLS-1$
		((Action)deletePseudoNodeAction).setId("deletePseudoNode"); //$NON-NLS-1$
		((Action)deletePseudoNodeAction).setImageDescriptor(deletePseudoNodeDesc);
				
	}

	/**
	 * Builds one RetargetAction per delegate, reusing the delegate's id so the workbench binds the
	 * retarget to the handler registered under that id. Labels come from the delegate's current
	 * text or from bundle keys ending in pdlabel, and icons are mostly the delegate's. Must run
	 * after every initialize method, since each line dereferences a delegate field.
	 */
	protected void initializeRetargetActions() {
					
 		removeRetargetAction = new RetargetAction((((Action)removeMappingAction).getId()),((Action)removeMappingAction).getText());
		
		// The remove-mapping icon is loaded here rather than in createImageDescriptors and is
		// shared by both remove retargets.
		ImageDescriptor removeMappingImage = ((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getImageDescriptor("full/clcl16/remove_mapping.gif");
		((Action)removeRetargetAction).setImageDescriptor(removeMappingImage);
				 		
 		removeWRetargetAction = new RetargetAction((((Action)removeWarehouseMappingAction).getId()),((Action)removeWarehouseMappingAction).getText());
		 		((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getImageDescriptor("full/clcl16/remove_mapping.gif");
		((Action)removeWRetargetAction).setImageDescriptor(removeMappingImage);
				 						
 		// Copies the id set last in initializeMappingActions and uses its own pdlabel text.
 		createMappingRetargetAction = new RetargetAction((((Action)createMappingAction).getId()),fBundle.getString("TransformActionBarContributor.CreateMapping.pdlabel")); //$NON-NLS-1$
				
		((Action)createMappingRetargetAction).setImageDescriptor(createMappingDesc);
 		
	  	createSimpleCaseMappingRetargetAction = new RetargetAction((((Action)createSimpleCaseMappingAction).getId()),fBundle.getString("TransformActionBarContributor.CreateSimpleCaseMapping.pdlabel")); //$NON-NLS-1$
	  	((Action)createSimpleCaseMappingRetargetAction).setImageDescriptor(createCaseMappingDesc);
	  	
		composerRetargetAction = new RetargetAction((((Action)launchComposerAction).getId()),((Action)launchComposerAction).getText());
		viewerRetargetAction = new RetargetAction((((Action)viewObsoleteMappingAction).getId()),((Action)viewObsoleteMappingAction).getText());
 		
		createOneSidedRetargetAction = new RetargetAction((((Action)createOneSidedMappingAction).getId()),fBundle.getString("TransformActionBarContributor.CreateOneSidedMapping.pdlabel")); //$NON-NLS-1$
		
		((Action)createOneSidedRetargetAction).setImageDescriptor(createOneSidedMappingDesc);
		
		createOneInstanceRetargetAction = new RetargetAction((((Action)createOneInstanceAction).getId()),fBundle.getString("TransformActionBarContributor.CreateOneInstance.pdlabel")); //$NON-NLS-1$
		
		((Action)createOneInstanceRetargetAction).setImageDescriptor(createOneInstanceDesc);
		
 		createMaxInstancesRetargetAction = new RetargetAction((((Action)createMaxInstancesAction).getId()),fBundle.getString("TransformActionBarContributor.CreateMaxInstances.pdlabel")); //$NON-NLS-1$
		((Action)createMaxInstancesRetargetAction).setImageDescriptor(createMaxInstancesDesc);
		
  		createNInstancesRetargetAction = new RetargetAction((((Action)createNInstancesAction).getId()),fBundle.getString("TransformActionBarContributor.CreateNInstances.pdlabel")); //$NON-NLS-1$
		((Action)createNInstancesRetargetAction).setImageDescriptor(createMaxInstancesDesc);
  		
  		// The instance-delete, pseudo-node, merge and split retargets reuse the delegates' label
  		// keys rather than pdlabel keys.
  		deleteInstancesRetargetAction = new RetargetAction((((Action)deleteInstancesAction).getId()),fBundle.getString("TransformActionBarContributor.DeleteInstances.label")); //$NON-NLS-1$
		((Action)deleteInstancesRetargetAction).setImageDescriptor(deleteInstancesDesc);
		
  		mapToTimestampRetargetAction = new RetargetAction((((Action)mapToTimestampAction).getId()),((Action)mapToTimestampAction).getText());
  		
  		mapEntireMessageRetargetAction = new RetargetAction((((Action)mapEntireMessageAction).getId()),((Action)mapEntireMessageAction).getText());
  		
  		addInputMsgRetargetAction = new RetargetAction((((Action)addInputMsgAction).getId()),fBundle.getString("TransformActionBarContributor.AddInputRootMsg.pdlabel")); //$NON-NLS-1$
		((Action)addInputMsgRetargetAction).setImageDescriptor(addInputMSGRootDesc);
		
  		addOutputMsgRetargetAction = new RetargetAction((((Action)addOutputMsgAction).getId()),fBundle.getString("TransformActionBarContributor.AddOutputRootMsg.pdlabel")); //$NON-NLS-1$
		((Action)addOutputMsgRetargetAction).setImageDescriptor(addOutputMSGRootDesc);
		
   		addInputRdbRetargetAction = new RetargetAction((((Action)addInputRdbAction).getId()),fBundle.getString("TransformActionBarContributor.AddInputRootRdb.pdlabel")); //$NON-NLS-1$
		((Action)addInputRdbRetargetAction).setImageDescriptor(addInputRDBRootDesc);
		
		addOutputRdbRetargetAction = new RetargetAction((((Action)addOutputRdbAction).getId()),fBundle.getString("TransformActionBarContributor.AddOutputRootRdb.pdlabel")); //$NON-NLS-1$
		((Action)addOutputRdbRetargetAction).setImageDescriptor(addInputRDBRootDesc);
		
		// These retargets copy each delegate's current text, so a text change made after this
		// method runs is not reflected here.
		setRDBSchemaNameRetargetAction = new RetargetAction((((Action)setRDBSchemaNameAction).getId()),((Action)setRDBSchemaNameAction).getText());
		propagateMessageRetargetAction  = new RetargetAction((((Action)propagateMessageAction).getId()),((Action)propagateMessageAction).getText());

		modifySchemaRefRetargetAction  = new RetargetAction((((Action)modifySchemaReferenceAction).getId()),((Action)modifySchemaReferenceAction).getText());		
		organizeSchemaRefRetargetAction  = new RetargetAction((((Action)organizeSchemaReferenceAction).getId()),((Action)organizeSchemaReferenceAction).getText());						
		addNamespacePrefixRetargetAction  = new RetargetAction((((Action)addNamespacePrefixAction).getId()),((Action)addNamespacePrefixAction).getText());						
		removeNamespacePrefixRetargetAction  = new RetargetAction((((Action)removeNamespacePrefixAction).getId()),((Action)removeNamespacePrefixAction).getText());						
		renameNamespacePrefixRetargetAction  = new RetargetAction((((Action)renameNamespacePrefixAction).getId()),((Action)renameNamespacePrefixAction).getText());						
		editNamespaceURIRetargetAction  = new RetargetAction((((Action)editNamespaceURIAction).getId()),((Action)editNamespaceURIAction).getText());						
		renameMappingRoutineRetargetAction  = new RetargetAction((((Action)renameMappingRoutineAction).getId()),((Action)renameMappingRoutineAction).getText());						
		modifyPropagatedMessageRetargetAction  = new RetargetAction((((Action)modifyPropagatedMessageAction).getId()),((Action)modifyPropagatedMessageAction).getText());						
		unpropagatedMessageRetargetAction  = new RetargetAction((((Action)unpropagatedMessageAction).getId()),((Action)unpropagatedMessageAction).getText());		
		outputRootPropertiesRetargetAction  = new RetargetAction((((Action)outputRootPropertiesAction).getId()),((Action)outputRootPropertiesAction).getText());
		deletePseudoNodeRetargetAction = new RetargetAction((((Action)deletePseudoNodeAction).getId()),fBundle.getString("TransformActionBarContributor.DeletePseudoNode.label")); //$NON-NLS-1$
		((Action)deletePseudoNodeRetargetAction).setImageDescriptor(deletePseudoNodeDesc);
		combineWarehouseInsertDiscardSelectedRetargetAction = new RetargetAction((((Action)combineWarehouseInsertDiscardSelectedAction).getId()),fBundle.getString("TransformActionBarContributor.MergeMappingToOneRow.DiscardSelected.label")); //$NON-NLS-1$
		((Action)combineWarehouseInsertDiscardSelectedRetargetAction).setImageDescriptor(combineColumnsToRowDesc);
		combineWarehouseInsertKeepSelectedRetargetAction = new RetargetAction((((Action)combineWarehouseInsertKeepSelectedAction).getId()),fBundle.getString("TransformActionBarContributor.MergeMappingToOneRow.KeepSelected.label")); //$NON-NLS-1$
		((Action)combineWarehouseInsertKeepSelectedRetargetAction).setImageDescriptor(combineColumnsToRowDesc);
		splitWarehouseMappingRetargetAction = new RetargetAction((((Action)splitWarehouseMappingAction).getId()),fBundle.getString("TransformActionBarContributor.SplitMappingByColumn.label")); //$NON-NLS-1$
		((Action)splitWarehouseMappingRetargetAction).setImageDescriptor(splitRowColumnsDesc);
		combineInsertDiscardSelectedRetargetAction = new RetargetAction((((Action)combineInsertDiscardSelectedAction).getId()),fBundle.getString("TransformActionBarContributor.MergeMappingToOneRow.DiscardSelected.label")); //$NON-NLS-1$
		((Action)combineInsertDiscardSelectedRetargetAction).setImageDescriptor(combineColumnsToRowDesc);
		combineInsertKeepSelectedRetargetAction = new RetargetAction((((Action)combineInsertKeepSelectedAction).getId()),fBundle.getString("TransformActionBarContributor.MergeMappingToOneRow.KeepSelected.label")); //$NON-NLS-1$
		((Action)combineInsertKeepSelectedRetargetAction).setImageDescriptor(combineColumnsToRowDesc);
		combineUpdateDiscardSelectedRetargetAction = new RetargetAction((((Action)combineUpdateDiscardSelectedAction).getId()),fBundle.getString("TransformActionBarContributor.MergeMappingToOneRow.DiscardSelected.label")); //$NON-NLS-1$
		((Action)combineUpdateDiscardSelectedRetargetAction).setImageDescriptor(combineColumnsToRowDesc);
		combineUpdateKeepSelectedRetargetAction = new RetargetAction((((Action)combineUpdateKeepSelectedAction).getId()),fBundle.getString("TransformActionBarContributor.MergeMappingToOneRow.KeepSelected.label")); //$NON-NLS-1$
		((Action)combineUpdateKeepSelectedRetargetAction).setImageDescriptor(combineColumnsToRowDesc);
		combineDeleteDiscardSelectedRetargetAction = new RetargetAction((((Action)combineDeleteDiscardSelectedAction).getId()),fBundle.getString("TransformActionBarContributor.MergeMappingToOneRow.DiscardSelected.label")); //$NON-NLS-1$
		((Action)combineDeleteDiscardSelectedRetargetAction).setImageDescriptor(combineColumnsToRowDesc);
		combineDeleteKeepSelectedRetargetAction = new RetargetAction((((Action)combineDeleteKeepSelectedAction).getId()),fBundle.getString("TransformActionBarContributor.MergeMappingToOneRow.KeepSelected.label")); //$NON-NLS-1$
		((Action)combineDeleteKeepSelectedRetargetAction).setImageDescriptor(combineColumnsToRowDesc);

	}
	

	/*
	 * Get the image descriptors used by the actions.
	*/
	protected void createImageDescriptors() {

		// Each descriptor is looked up through the ESQL plugin instance, which must be an
		// MFTAbstractUIPlugin or the cast throws ClassCastException.
		createMappingDesc = 
			((MFTAbstractUIPlugin) EsqlPlugin
						.getInstance())
					.getImageDescriptor("full/ctool16/create_mapping.gif");		 //$NON-NLS-1$
		
		createCaseMappingDesc =  
			((MFTAbstractUIPlugin) EsqlPlugin
						.getInstance())
					.getImageDescriptor("full/ctool16/create_case_mapping.gif");		 //$NON-NLS-1$
		
		createOneSidedMappingDesc =  
			((MFTAbstractUIPlugin) EsqlPlugin
						.getInstance())
					.getImageDescriptor("full/ctool16/create_one_sided_mapping.gif");		 //$NON-NLS-1$
		
		createOneInstanceDesc = 
			((MFTAbstractUIPlugin) EsqlPlugin
						.getInstance())
					.getImageDescriptor("full/ctool16/create_one_instance.gif"); //$NON-NLS-1$	
		createMaxInstancesDesc = 
			((MFTAbstractUIPlugin) EsqlPlugin
						.getInstance())
					.getImageDescriptor("full/ctool16/create_max_instances.gif"); //$NON-NLS-1$	
		
		createNInstancesDesc = 
			((MFTAbstractUIPlugin) EsqlPlugin
						.getInstance())
					.getImageDescriptor("full/ctool16/create_n_instances.gif"); //$NON-NLS-1$
		
		deleteInstancesDesc = 
			((MFTAbstractUIPlugin) EsqlPlugin
						.getInstance())
					.getImageDescriptor("full/ctool16/delete_instances.gif");	//$NON-NLS-1$	
		
		addInputRDBRootDesc  = 
			((MFTAbstractUIPlugin) EsqlPlugin
						.getInstance())
					.getImageDescriptor("full/clcl16/add_input_table.gif"); //$NON-NLS-1$

		addOutputRDBRootDesc  = 
			((MFTAbstractUIPlugin) EsqlPlugin
						.getInstance())
					.getImageDescriptor("full/clcl16/add_output_table.gif");	//$NON-NLS-1$
		
		addInputMSGRootDesc  = 
			((MFTAbstractUIPlugin) EsqlPlugin
						.getInstance())
					.getImageDescriptor("full/clcl16/add_input_message.gif"); //$NON-NLS-1$

		addOutputMSGRootDesc  = 
			((MFTAbstractUIPlugin) EsqlPlugin
						.getInstance())
					.getImageDescriptor("full/clcl16/add_output_message.gif");	//$NON-NLS-1$		
		
		deletePseudoNodeDesc = 
			((MFTAbstractUIPlugin) EsqlPlugin
						.getInstance())
					.getImageDescriptor("full/obj16/pseudo_node_obj.gif");	//$NON-NLS-1$		

		// editMappingDesc and viewMappingDesc serve the composer and obsolete-mapping delegates in
		// initializeMiscellaneousActions.
		editMappingDesc = 
			((MFTAbstractUIPlugin) EsqlPlugin
						.getInstance())
					.getImageDescriptor("full/ctool16/edit_mappings.gif");	//$NON-NLS-1$		

		viewMappingDesc = 
			((MFTAbstractUIPlugin) EsqlPlugin
						.getInstance())
					.getImageDescriptor("full/ctool16/view_mappings.gif");	//$NON-NLS-1$

		// combineColumnsToRowDesc is shared by all eight merge delegates and their retargets.
		combineColumnsToRowDesc =
			((MFTAbstractUIPlugin) EsqlPlugin
						.getInstance())
					.getImageDescriptor("full/ctool16/create_warehouse_merged_mapping.gif");	//$NON-NLS-1$

		splitRowColumnsDesc =
			((MFTAbstractUIPlugin) EsqlPlugin
						.getInstance())
					.getImageDescriptor("full/ctool16/create_warehouse_split_mapping.gif");	//$NON-NLS-1$
					
	}
	

	/**
	 * Creates the composer, viewer, schema, namespace, routine, propagation, RDB schema name and
	 * output-root delegates. The composer and viewer delegates use the mapping-aware subclass, and
	 * the context menus rely on that for isViewOnly.
	 */
	protected void initializeMiscellaneousActions() {				
		// The outline and overview menus show this delegate instead of viewObsoleteMappingAction
		// when its isViewOnly returns false.
		launchComposerAction = new DelegatingMappingCommandAction(new LaunchComposerAction());
		((Action)launchComposerAction).setText(fBundle.getString("TransformActionBarContributor.LaunchComposer.label")); //$NON-NLS-1$
		((Action)launchComposerAction).setId("launchComposer");        //$NON-NLS-1$
		((Action)launchComposerAction).setImageDescriptor(editMappingDesc);
		
		openReusableMapAction = new DelegatingMappingCommandAction(new LaunchComposerAction());
		((Action)openReusableMapAction).setText(fBundle.getString("TransformActionBarContributor.OpenReusableMapAction.label")); //$NON-NLS-1$
		((Action)openReusableMapAction).setId("openReusableMapAction");        //$NON-NLS-1$
		((Action)openReusableMapAction).setImageDescriptor(editMappingDesc);
		
		// Shown in place of the composer when isViewOnly on launchComposerAction returns true.
		viewObsoleteMappingAction = new DelegatingMappingCommandAction(new ViewObsoleteMappingAction());
		((Action)viewObsoleteMappingAction).setText(fBundle.getString("TransformActionBarContributor.ViewObsoleteMapping.label")); //$NON-NLS-1$
		((Action)viewObsoleteMappingAction).setId("viewObsoleteMapping");        //$NON-NLS-1$
		((Action)viewObsoleteMappingAction).setImageDescriptor(viewMappingDesc);
				
		// The delegates from here on are plain DelegatingCommandActions and get no icon.
		modifySchemaReferenceAction = new DelegatingCommandAction(new ModifySchemaReferenceAction());
		((Action)modifySchemaReferenceAction).setText(fBundle.getString("TransformActionBarContributor.ModifySchemaRef.label")); //$NON-NLS-1$
		((Action)modifySchemaReferenceAction).setId("modifySchemaRef");        //$NON-NLS-1$

		organizeSchemaReferenceAction = new DelegatingCommandAction(new OrganizeSchemasAction());
		((Action)organizeSchemaReferenceAction).setText(fBundle.getString("TransformActionBarContributor.OrganizeSchemaRef.label")); //$NON-NLS-1$
		((Action)organizeSchemaReferenceAction).setId("organizeSchemaRef");        //$NON-NLS-1$

		addNamespacePrefixAction = new DelegatingCommandAction(new AddNamespacePrefixAction());
		((Action)addNamespacePrefixAction).setText(fBundle.getString("TransformActionBarContributor.AddNamespacePrefix.label")); //$NON-NLS-1$
		((Action)addNamespacePrefixAction).setId("addNamespacePrefix");        //$NON-NLS-1$
		
		removeNamespacePrefixAction = new DelegatingCommandAction(new RemoveNamespacePrefixAction());
		((Action)removeNamespacePrefixAction).setText(fBundle.getString("TransformActionBarContributor.RemoveNamespacePrefix.label")); //$NON-NLS-1$
		((Action)removeNamespacePrefixAction).setId("RemoveNamespacePrefix");        //$NON-NLS-1$
			
		renameNamespacePrefixAction = new DelegatingCommandAction(new RenameNamespacePrefixAction());
		((Action)renameNamespacePrefixAction).setText(fBundle.getString("TransformActionBarContributor.RenameNamespacePrefix.label")); //$NON-NLS-1$
		((Action)renameNamespacePrefixAction).setId("renameNamespacePrefix");        //$NON-NLS-1$
		
		editNamespaceURIAction = new DelegatingCommandAction(new EditNamespaceURIAction());
		((Action)editNamespaceURIAction).setText(fBundle.getString("TransformActionBarContributor.EditNamespaceURI.label")); //$NON-NLS-1$
		((Action)editNamespaceURIAction).setId("editNamespaceURI");        //$NON-NLS-1$
		
		renameMappingRoutineAction = new DelegatingCommandAction(new RenameMappingRoutineAction());
		((Action)renameMappingRoutineAction).setText(fBundle.getString("TransformActionBarContributor.RenameMappingRoutine.label")); //$NON-NLS-1$
		((Action)renameMappingRoutineAction).setId("renameMappingRoutine");        //$NON-NLS-1$
		
		modifyPropagatedMessageAction = new DelegatingCommandAction(new ModifyPropagatedMessageAction());
		((Action)modifyPropagatedMessageAction).setText(fBundle.getString("TransformActionBarContributor.EditPropagatedMessage.label")); //$NON-NLS-1$
		((Action)modifyPropagatedMessageAction).setId("modifyPropagatedMessage");        //$NON-NLS-1$

		unpropagatedMessageAction = new DelegatingCommandAction(new RemovePropagatedMessageAction());
		((Action)unpropagatedMessageAction).setText(fBundle.getString("TransformActionBarContributor.UnpropagatedMessage.label")); //$NON-NLS-1$
		((Action)unpropagatedMessageAction).setId("unpropagatedMessage");        //$NON-NLS-1$
		
		// setRDBSchemaNameAction and propagateMessageAction are created here, before
		// initializeRetargetActions copies their ids and texts.
		setRDBSchemaNameAction = new DelegatingCommandAction(new SetRDBSchemaNameAction());
		((Action)setRDBSchemaNameAction).setText(fBundle.getString("TransformActionBarContributor.RDBSchemaNameOption.label")); //$NON-NLS-1$
		((Action)setRDBSchemaNameAction).setId("setRDBSchemaName");        //$NON-NLS-1$
		
		propagateMessageAction = new DelegatingCommandAction(new PropagateMessageAction());
		((Action)propagateMessageAction).setText(fBundle.getString("TransformActionBarContributor.PropagateMessage.label")); //$NON-NLS-1$
		((Action)propagateMessageAction).setId("propagateMessage");        //$NON-NLS-1$
		
		// In context menus it appears only for message roots, while the mapping menu lists its
		// retarget for any root.
		outputRootPropertiesAction = new DelegatingCommandAction(new OutputRootPropertiesAction());
		((Action)outputRootPropertiesAction).setText(fBundle.getString("TransformActionBarContributor.OutputRootProperties.label")); //$NON-NLS-1$
		((Action)outputRootPropertiesAction).setId("outputRootProperties");        //$NON-NLS-1$	
	}


}
