package com.ibm.etools.mft.esql.mapping.editor;

import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.MappingUtil;
import com.ibm.etools.mft.esql.mapping.actions.ReusableSubroutineHelper;
import com.ibm.etools.mft.esql.mapping.actions.WMQICreateMappingAction;
import com.ibm.etools.mft.esql.mapping.commands.WMQICreateMappingCommand;
import com.ibm.etools.mft.esql.mapping.commands.WMQICreateReusableMappingCommand;
import com.ibm.etools.mft.esql.mapping.dialog.ReusableMappingDialog;
import com.ibm.etools.mft.esql.mapping.dialog.SpecifyMappedInstancesDialog;
import com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageRepeatForAllTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageTreeNode;
import com.ibm.etools.mft.model.mfmap.impl.BaseMFTTreeNodeImpl;
import com.ibm.etools.mft.model.mfmap.impl.TransformMappingRootImpl;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.edit.command.DragAndDropCommand;
import org.eclipse.emf.edit.ui.dnd.EditingDomainViewerDropAdapter;
import org.eclipse.emf.mapping.domain.AdapterFactoryMappingDomain;
import org.eclipse.emf.mapping.impl.MappingImpl;
import org.eclipse.emf.mapping.impl.MappingRootImpl;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.dnd.DropTargetEvent;

/**
 * This is an extension of the DropAdapter which handles the DND command 
 * invocation for a transformation map 
 * {@link com.ibm.etools.mft.esql.mapping.commands.WMQICreateMappingCommand}.
 */
public class WMQITransformationDomainViewerDropAdapter extends EditingDomainViewerDropAdapter {
	
	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Sample Vendor Ltd. 2002, 2004 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with Sample Vendor Ltd."; //$NON-NLS-1$
	
	// Track the input collection of references resulting from the drop 
	private Collection fInputs = new ArrayList();
	// Track the output collection of references resulting from the drop
	private Collection fOutputs = new ArrayList();
	// Track the full collection resulting from the drop
	private Collection fDropCollection = new ArrayList();
    
	// Track request for multiple cardinality inputs
	private boolean fInputsRepeatable = false;
	// Track request for multiple cardinality outputs
	private boolean fOutputsRepeatable = false;
	// Track target node (the dropped-on node for the repeat operation)
	private MessageTreeNode fTarget;
	// The current transformation root
	private TransformMappingRootImpl fRoot;

	// The command to be executed
	private WMQICreateMappingCommand fCommand;

    // The current editor
    private TransformEditor fEditor;

    // The resource bundle
	private ResourceBundle fBundle = ((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getResourceBundle();
    // Reusable routine to open in an editor once the drop has completed
    private IFile fileForRoutine = null;
    private String routineToOpen = null;
    
    /** 
     * Constructor.
     * 
     * @param domain the {@link com.ibm.etools.mft.esql.mapping.editor.TransformMappingDomain} 
     * @param viewer the source viewer upon which the drag/drop operation was initiated.
     * @param editor the current editor
     */
    public WMQITransformationDomainViewerDropAdapter(AdapterFactoryMappingDomain domain, 
    	StructuredViewer viewer, TransformEditor editor) {
        super(domain, viewer);
        fRoot = (TransformMappingRootImpl) domain.getMappingRoot();
        fEditor = editor;
    }
    
    /**
     * Handle the invocation  
     */
	public void drop(DropTargetEvent event) {
    	// Cleared at the start of every drop so a routine chosen in an earlier drop is never
    	// reopened after a later one.
    	fileForRoutine = null; routineToOpen = null;
        fEditor.setDropViewer(super.viewer);
		// Without drag information from the superclass there is nothing to map, and the drop is
		// ignored.
		if (super.dragAndDropCommandInformation != null) {
			boolean dropRequiresDialog = true;
			// Inputs, outputs, repeat flags, target and command all carry over between drops, so
			// they must be reset before the new collections are built.
			resetState();
			super.command = super.dragAndDropCommandInformation.createCommand();
			// Only a DragAndDropCommand exposes the dragged collection and owner needed below; any
			// other command is discarded.
			if (super.command instanceof DragAndDropCommand == false) {
				cleanState();
			} else {
				Collection testCollection = ((DragAndDropCommand) super.command).getCollection();
				Object testObject = ((DragAndDropCommand) super.command).getOwner();
				// Inputs must be populated before the drop collection, which is built from fInputs
				// and fOutputs.
				populateDropInputs(testCollection, testObject);
				populateDropOutputs(testCollection, testObject);
				populateDropCollection();
				// A drop that touches any unmappable type on either side is abandoned with no
				// command and no dialog.
				if (fRoot.hasUnmappableTypes(fOutputs)|| fRoot.hasUnmappableTypes(fInputs)) {
					cleanState();
					return;
				}
		 		// now determine what kind of mapping is required
				boolean inputsHaveChildren = MappingUtil.hasComplexType(fInputs);
				boolean outputsHaveChildren = MappingUtil.hasComplexType(fOutputs);
				// The category comes from four flags: whether each side holds a complex type and
				// whether each side is repeatable.
				int mappingType = fRoot.determineMappingCategory(inputsHaveChildren, fInputsRepeatable,
						outputsHaveChildren, fOutputsRepeatable);
				switch(mappingType) {								
					case 2:
					case 6:
					case 7:
					case 8:
					case 10:
					case 12:
					case 13:
					case 14:
					case 15:
						// Pass through
						dropRequiresDialog = invokeReuseDialog();
						break;	
					case 1:
						// This category only asks for repeat instances, with no reusable routine.
						dropRequiresDialog = invokeRepeatDialog();
						break;	
					case 3:
					case 9:
					case 11:
						// These categories ask for a reusable routine first and then for repeat
						// instances if needed.
						dropRequiresDialog = invokeReuseRepeatDialog();
						break;
					default:
						// Any other category falls back to the standard EMF drop, and fCommand
						// stays null.
						super.drop(event);
						break;
				}						
            // Now execute the mapping command
			if (dropRequiresDialog) {
				super.domain.getCommandStack().execute(fCommand);
			}
			// State is cleared before the routine editor opens, so the new editor never sees a
			// half-finished drop.
			cleanState();
			// Both values are set only after the reusable routine dialog was confirmed.
			if (fileForRoutine != null && routineToOpen != null) {
				ReusableSubroutineHelper routineHelper = new ReusableSubroutineHelper();
				routineHelper.openEditor(routineToOpen, fileForRoutine);
			}
			}			
		}
	}
 
   /**
    * Launch the dialog to specify target instances if dropping onto a repeatable node.
    * @return false if there is no target or command, or if the dialog was cancelled; otherwise true.
    */
    private boolean launchSpecifyInstanceDialogIfRequired() {
        // Without a repeatable output target there are no bounds to ask for, and returning false
        // stops the command from running.
        if (fTarget == null || fCommand == null) {
        	return false;
        }
        
        // Determine the occurrence bounds of the repeatable target		
    	int maxOccurs = 1;
    	int minOccurs = 0;
		if (fOutputsRepeatable) {
			if (fTarget instanceof MessageRepeatForAllTreeNode) {
				maxOccurs = ((MessageRepeatForAllTreeNode) fTarget).getRepeatFor().getMaxOccurs();
				minOccurs = ((MessageRepeatForAllTreeNode) fTarget).getRepeatFor().getMinOccurs();
			}
			else {
				// A target that is not itself a repeat node takes its bounds from its nearest
				// repeating ancestor.
				MessageRepeatForAllTreeNode ancestor = fTarget.getRepeatForAllAncestor();				
				if (ancestor != null) {
					maxOccurs = ancestor.getRepeatFor().getMaxOccurs();
					minOccurs = ancestor.getRepeatFor().getMinOccurs();
				}
			}
		}
    	boolean success = true;
		// The dialog opens only when the outputs repeat and the inputs do not; in every other case
		// the result is true with no dialog.
		if ((! fInputsRepeatable) && (fOutputsRepeatable)) {
	        SpecifyMappedInstancesDialog dlg = new SpecifyMappedInstancesDialog(
	                ((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getShell(),
	                ((MappingImpl) fRoot).getInputs(), maxOccurs, minOccurs);
	        
	        if (dlg.open() ==  Window.OK) {
	            EList bounds = dlg.getRepeatBounds();
	            // Empty or null bounds leave the command's existing repeat bounds unchanged.
	            if (bounds != null && bounds.size() > 0) {
	            	fCommand.setRepeatBounds(bounds);
	            }
	        	// Copy references only if there are not currently any inputs/outputs added
	        	if (fCommand.getInputs().size() == 0 || fCommand.getOutputs().size() == 0) {
	        		fCommand.getInputs().addAll(cloneNodeCollection(fInputs));
	        		fCommand.getOutputs().addAll(cloneNodeCollection(fOutputs));
	        	}
	        }
	        else {
	            success = false;
	        }        
		}
		return success;
	}	
	
	/**
	 * Build a collection of all input and output nodes from the drop operation
	 * @return the drop collection
	 */
	private Collection populateDropCollection() {
		fDropCollection.clear();
		// An empty collection is returned instead of failing when either list is null.
		if (fInputs == null || fOutputs == null) {
			return fDropCollection;
		}
		Iterator it = fInputs.iterator();
		while (it.hasNext()) {
			Object next = it.next();
			if (next instanceof BaseMFTTreeNode) {
				((BaseMFTTreeNode) next).shallowClone();
				fDropCollection.add(next);
			}
		}
		it = fOutputs.iterator();
		while (it.hasNext()) {
			Object next = it.next();
			if (next instanceof BaseMFTTreeNode) {
				((BaseMFTTreeNode) next).shallowClone();
				fDropCollection.add(next);
			}
		}
		return fDropCollection;
	}
	
	/**
	 * Build a collection of inputs from the drop operation
	 * @param nodes the dropped nodes
	 * @param owner the node dropped on
	 * @return true if any input is repeatable
	 */
	private boolean populateDropInputs(Collection nodes, Object owner) {
		fInputs.clear();
		Iterator it = nodes.iterator();
		while (it.hasNext()) {
			Object next = it.next();
			if (next instanceof BaseMFTTreeNode) {
				((BaseMFTTreeNode) next).shallowClone();
				if (((MappingRootImpl) fRoot).isInputObject(next)) {
					// Once any input is found to repeat, later nodes are not tested again.
					if ((! fInputsRepeatable) && (next instanceof MessageTreeNode)) {
						fInputsRepeatable = (((MessageTreeNode) next).hasRepeatForAllAncestor()) || 
							(next instanceof MessageRepeatForAllTreeNode);
					}				
					fInputs.add(next);
				}
			}
		}
		// The node dropped on counts as an input too when the root treats it as one.
		if (owner instanceof BaseMFTTreeNode) {
			((BaseMFTTreeNode) owner).shallowClone();
			if (((MappingRootImpl) fRoot).isInputObject(owner)) {
				if ((! fInputsRepeatable) && (owner instanceof MessageTreeNode)) {
					fInputsRepeatable = (((MessageTreeNode) owner).hasRepeatForAllAncestor()) || 
						(owner instanceof MessageRepeatForAllTreeNode);
				}				
				fInputs.add(owner);
			}
		}
		return fInputsRepeatable;
	}
	
	/**
	 * Build a collection of outputs from the drop operation
	 * @param nodes the dropped nodes
	 * @param owner the node dropped on
	 * @return true if any output is repeatable
	 */
	private boolean populateDropOutputs(Collection nodes, Object owner) {
		fOutputs.clear();
		Iterator it = nodes.iterator();
		while (it.hasNext()) {
			Object next = it.next();
			if (next instanceof BaseMFTTreeNode) {
				((BaseMFTTreeNode) next).shallowClone();
				if (((MappingRootImpl) fRoot).isOutputObject(next)) {
					if (! fOutputsRepeatable) {
						if (next instanceof MessageTreeNode) {
							fOutputsRepeatable = (((MessageTreeNode) next).hasRepeatForAllAncestor()) ||
							(next instanceof MessageRepeatForAllTreeNode);
						}
						// fTarget is the first repeatable output found, and later repeatable
						// outputs do not replace it.
						if (fOutputsRepeatable) {
							fTarget = (MessageTreeNode) next;
						}
					}
					fOutputs.add(next);
				}
			}
		}
		// Note the owner test is against the Impl class, while the dropped nodes are tested
		// against the interface.
		if (owner instanceof BaseMFTTreeNodeImpl) {
			((BaseMFTTreeNode) owner).shallowClone();
			if (((MappingRootImpl) fRoot).isOutputObject(owner)) {
				if (! fOutputsRepeatable) {
					if (owner instanceof MessageTreeNode) {
						fOutputsRepeatable = (((MessageTreeNode) owner).hasRepeatForAllAncestor()) || 
							(owner instanceof MessageRepeatForAllTreeNode);
					}
					if (fOutputsRepeatable) {
						// The cast is safe because fOutputsRepeatable can only become true for a
						// MessageTreeNode.
						fTarget = (MessageTreeNode) owner;
					}
				}
				fOutputs.add(owner);
			}
		}
		return fOutputsRepeatable;
	}
	
	/**
	 * Return a <em>copy</em> of the references in the <code>nodeCollection</code>.
	 * @param nodeCollection the source references
	 * @return a handle for the newly created collection.
	 */
	private Collection cloneNodeCollection(Collection nodeCollection) {
		Collection clonedNodeCollection = new ArrayList();
		if (nodeCollection != null) {
			Iterator it = nodeCollection.iterator();
			while (it.hasNext()) {
				Object next = it.next();
				if (next instanceof BaseMFTTreeNode) {
					// Entries that are not BaseMFTTreeNode are dropped, so the copy may be shorter
					// than the source.
					clonedNodeCollection.add(((BaseMFTTreeNode) next).shallowClone());
				}
			}
			return clonedNodeCollection; 
		}
		return clonedNodeCollection;
	}
	
	/**
	 * Clear state to reset drop handling
	 */
	private void cleanState() {
		// Clearing the superclass fields keeps a stale command, target or source from leaking into
		// the next drag event.
		super.command = null;
		super.commandTarget = null;
		super.source =  null;
	}
	
	/**
	 * Reuses the existing collections where possible, and recreates any that are null.
	 */
	private void resetState() {
		if (fInputs != null) {
			fInputs.clear();
		}
		else {
			fInputs = new ArrayList();
		}
		if (fOutputs != null) {
			fOutputs.clear();
		}
		else {
			fOutputs = new ArrayList();
		}
		if (fDropCollection != null) {
			fDropCollection.clear();
		}
		else {
			fDropCollection = new ArrayList();
		}
		fInputsRepeatable = false;
		fOutputsRepeatable = false;
		fTarget = null;
		fCommand = null;
	}	

	// Create a pass-through mapping command, or ask the user for a reusable routine
	private boolean invokeReuseDialog() {
		boolean dropRequiresDialog = true;	
		ReusableSubroutineHelper helper = new ReusableSubroutineHelper();		
		// When a pass-through is possible, a plain mapping command is built with no dialog.
		if (helper.createPassthruMap(fInputs, fOutputs)) {
			fCommand = new WMQICreateMappingCommand(
					(TransformMappingDomain) super.domain, fDropCollection,
					  WMQICreateMappingAction.CREATE_MAPPING_LABEL,
				 	  WMQICreateMappingAction.CREATE_MAPPING_LABEL);				
		}
		else {
			String currentProjecName = getCurrentProjectName();
			String currentMapSchemaName = EsqlUtil.getSchemaNameForActiveEditorFile();	
			// Launch dialog and wait for user response  
	        ReusableMappingDialog dlg = new ReusableMappingDialog(
	                ((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getShell(),        		
	        		fBundle.getString("ReusableMappingDialog.action.title"), //$NON-NLS-1$
		        	fBundle.getString("ReusableMappingDialog.action.message"), //$NON-NLS-1$
	        		fRoot, fInputs, fOutputs, currentProjecName, currentMapSchemaName, fRoot.getRoutine().getType()
	        );    
	        // Cancelling leaves fCommand null and returns false, so nothing is executed.
	        if (dlg.open() == Window.CANCEL) {
	            dropRequiresDialog = false;        
	        } else {		
	 			fCommand = new WMQICreateReusableMappingCommand(
						(TransformMappingDomain) super.domain, fDropCollection,
						  WMQICreateMappingAction.CREATE_MAPPING_LABEL,
					 	  WMQICreateMappingAction.CREATE_MAPPING_LABEL);	
	 			// add for reuse switched mapping handling
        		if (fCommand instanceof WMQICreateReusableMappingCommand) {
        			// These are remembered so drop can open the routine after the command has run.
        			fileForRoutine = dlg.getReusableMapFile();
        			routineToOpen = dlg.getReusableRoutineName();
        			((WMQICreateReusableMappingCommand) fCommand).setRoutineName(routineToOpen);
        			((WMQICreateReusableMappingCommand) fCommand).setSchemaName(dlg.getReusableRoutineSchema());
        		}
	 			// end add for reuse switched mapping handling
	        }     				
		}
		return dropRequiresDialog;
	}

	private boolean invokeReuseRepeatDialog() {
		boolean dropRequiresDialog = invokeReuseDialog();
		if (dropRequiresDialog) {
			// The instance dialog runs only if the reuse step was not cancelled.
			dropRequiresDialog = launchSpecifyInstanceDialogIfRequired(); 
		}	
		return dropRequiresDialog;
	}
	
	private boolean invokeRepeatDialog() {
		boolean dropRequiresDialog = true;
		// The command is built before the instance dialog because that dialog may add cloned
		// inputs and outputs to it.
		fCommand = new WMQICreateMappingCommand((TransformMappingDomain) super.domain, 
				fDropCollection, WMQICreateMappingAction.CREATE_MAPPING_LABEL,
				WMQICreateMappingAction.CREATE_MAPPING_LABEL);				
		if (dropRequiresDialog) {
			dropRequiresDialog = launchSpecifyInstanceDialogIfRequired(); 
		}
		return dropRequiresDialog;
	}
	private String getCurrentProjectName() {
		// Falls back to an empty name when no project is found for the active editor file.
		String currentProjectName = "";
		IResource erd = EsqlUtil.getProjectForActiveEditorFile();
    	if (erd != null) {
    		currentProjectName = erd.getName();
    	}
    	return currentProjectName;
	}	
}
