/*
 * Drives a single-page wizard that maps source to target by matching names. addPages decides from
 * the source node ID whether child mapping is offered. performFinish reads the page's two choices
 * and calls mapByName. mapByName first runs MapByNameOperation in the wizard container to collect
 * name matches. It then resolves the nearest mappable reference of each side, runs a command that
 * builds the target mapping if no usable statement exists yet, and runs
 * CreateByNameMappingsOperation to fill one compound command. That command is executed on the edit
 * domain's command stack, so the whole by-name mapping is undone as one step.
 */
package com.ibm.etools.mapping.wizards.mapsource;

import com.ibm.etools.mapping.actions.map.StatementReferenceUtil;
import com.ibm.etools.mapping.command.mapfrom.BuildByNameMappingTargetCommand;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureStatement;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.plugin.MappingPluginMessages;
import com.ibm.etools.mapping.treenode.AbstractMappableTreeNode;
import com.ibm.etools.mapping.xsd.MappableReferenceRepeatabilityHelper;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Set;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

/**
 * The wizard for mapping by RDB Column/RDB Column names or XSD element/attribute names
 */
public final class MapByNameWizard extends Wizard {
	
	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved. Use, duplication or disclosure restricted by contract with Example Corp."; //$NON-NLS-1$
	
	private final EditDomain editDomain;
    private final AbstractMappableTreeNode sourceNode;
    private final AbstractMappableTreeNode targetNode;
    /**
     * Created in addPages and read in performFinish, so the wizard framework must add the pages
     * before Finish is handled.
     */
    private MappingOptionPage mappingOptionPage;
	
    /**
     * Constructor
     */
    public MapByNameWizard(EditDomain editDomain, 
                           AbstractMappableTreeNode sourceNode,
                           AbstractMappableTreeNode targetNode) {
    	this.editDomain = editDomain;
    	this.sourceNode = sourceNode;
    	this.targetNode = targetNode;
        MappingPlugin mappingPlugin = MappingPlugin.getInstance();
		setWindowTitle(MappingPluginMessages.MapByNameWizard_title);
		setDefaultPageImageDescriptor(mappingPlugin.getImageDescriptor("wizban/mapbyname_wiz.gif")); //$NON-NLS-1$
		// Needed because mapByName runs both operations through getContainer().run with progress
		// reporting.
		setNeedsProgressMonitor(true);
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.wizard.Wizard#createPageControls(org.eclipse.swt.widgets.Composite)
     */
    public void createPageControls(Composite pageContainer) {
		IWorkbench workbench = PlatformUI.getWorkbench();
		// Set help
		IWorkbenchHelpSystem helpSystem= workbench.getHelpSystem();
		// The help context is bound to the page container before the superclass creates the page
		// controls inside it.
		helpSystem.setHelp(pageContainer, "com.ibm.etools.mft.mapping.MapByNameDialog"); //$NON-NLS-1$
		super.createPageControls(pageContainer);
	}

    /* (non-Javadoc)
     * @see org.eclipse.jface.wizard.Wizard#addPages()
     */
    public void addPages() {
    	// Leaf mapping is always offered. Child mapping is turned off only for source node IDs
    	// 201, 207, 203, 204 and 209; every other ID, including unlisted ones, falls into the
    	// default and allows it.
    	boolean canMapLeaves = true;
        boolean canMapChildren;
        switch (this.sourceNode.getNodeID()) {
		case 201:
			canMapChildren = false;
			break;
		case 207:
			canMapChildren = false;
			break;
		case 203:
			canMapChildren = false;
			break;
		case 204:
			canMapChildren = false;
			break;
		case 209:
			canMapChildren = false;
			break;
		default:
			canMapChildren = true;
		}
        
    	// The page disables the radio button of any mode passed in as false.
    	mappingOptionPage = new MappingOptionPage(MappingOptionPage.class.getName(), canMapLeaves, canMapChildren);
    	addPage(mappingOptionPage);
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.wizard.Wizard#performFinish()
     */
    public boolean performFinish() {
    	boolean result = false;
    	// Similar matching is used only when the page reports MATCH_SIMILAR; any other value means
    	// exact matching.
    	boolean matchSimilarNames = mappingOptionPage.getPrecisionChoice() == MappingOptionPage.MATCH_SIMILAR;
		// If the mapping choice matches neither constant, result stays false and the wizard does
		// not close. The page always picks a default, because leaves are always allowed.
		switch (this.mappingOptionPage.getMappingChoice()) {
    	case MappingOptionPage.MAP_LEAVES_BY_NAME:
    		result = mapByName(true, matchSimilarNames);
    		break;
    	case MappingOptionPage.MAP_CHILDREN_BY_NAME:
    		result = mapByName(false, matchSimilarNames);
    		break;
    	}
    	return result;
    }

	/**
	 * Returns false only when an operation fails or memory runs out. A cancel or a successful run
	 * returns true and closes the wizard.
	 */
	private boolean mapByName(final boolean mapLeaves, final boolean matchSimilarNames) {
        // Now, match them with the actual mappables in this module

		MapByNameOperation operation = new MapByNameOperation(
				editDomain, 
				this.sourceNode, 
				this.targetNode, 
				mapLeaves, 
				matchSimilarNames);
		
        try {
			// Forked and cancelable. A cancel surfaces as InterruptedException and closes the
			// wizard with nothing mapped.
			getContainer().run(true, true, operation);
		} catch (InterruptedException ex) {
			// operation cancelled, do nothing
			return true;
		}
		catch (InvocationTargetException ex) {
			// Shows the exception that the operation itself threw, not the wrapper.
			postError(ex.getTargetException());
			return false;
		}
		catch (OutOfMemoryError ex) {
			// Running out of memory gets its own fixed message instead of the generic error text.
			String message = MappingPluginMessages.MapByNameWizard_error_msg_outOfMemory;
			String title = MappingPluginMessages.MapByNameWizard_error_title;
			MappingPlugin plugin = MappingPlugin.getInstance();
			plugin.postError(title, message);
			return false;
		}

		// Holds only the matches that the operation's name passes found; it may be empty.
		Hashtable sourceObj2targetObjList = operation.getMappableMatches();
		
		// Make the targets first, then create the mappings
        
        MappableReferenceExpression sourceRef = getLowestMappableReference(sourceNode);
        // For either side this walks up the tree when the node has no reference of its own.
        MappableReferenceExpression targetRef = getLowestMappableReference(targetNode);
        MappableReferenceRepeatabilityHelper helper = new MappableReferenceRepeatabilityHelper(editDomain);
        boolean 	isSourceReferenceRepeatable = helper.isReferencedMappableRepeat(sourceRef, true);
        boolean 	isTargetReferenceRepeatable = helper.isReferencedMappableRepeat(targetRef, true);
        // Select and stored procedure roots skip the check for existing statements below.
        boolean isSourceSelect = sourceRef.getMapRoot() instanceof SelectStatement;
        boolean isSourceStoredProcedure = sourceRef.getMapRoot() instanceof StoredProcedureStatement;
        
		Set functions = Collections.EMPTY_SET;
		// Defaults: no known statements, so the target mapping must be built.
		boolean mustMap = true;

        // if source target not repeatable, check if a mapping exists.
		if (!isSourceReferenceRepeatable && !isTargetReferenceRepeatable 
        		&& !isSourceSelect && !isSourceStoredProcedure) {
        	// When neither side repeats and the source is not a select or stored procedure, an
        	// existing statement for the target is reused. For example, one statement found means
        	// mustMap becomes false and nothing new is built.
        	functions = StatementReferenceUtil.findStatementsForTarget(editDomain, targetRef);
    		mustMap = functions.isEmpty();
        }
    
        if (mustMap) {
        	BuildByNameMappingTargetCommand command = new BuildByNameMappingTargetCommand(
					editDomain, 
					 sourceRef,
					 targetRef); 		   
        	// This runs at once and separately from the later compound command. The statements are
        	// then looked up again so that the mapping step sees the newly built ones.
        	editDomain.getCommandStack().execute(command);
    		functions = StatementReferenceUtil.findStatementsForTarget(editDomain, targetRef);
        }
		
        // With no matches, only the target-building step, if any, has changed the model.
        if (! sourceObj2targetObjList.isEmpty()) { // create the mapping statements for the matches
        	// Now map by name
        	CompoundCommand command = new CompoundCommand(MappingPluginMessages.EditorAction_Map_Commands_MapByName_undoRedo);
    		// The operation only adds commands to the compound command. Nothing is executed until
    		// it finishes, so a cancel or error here leaves the stack as it was after the build
    		// step.
    		CreateByNameMappingsOperation mapper = new CreateByNameMappingsOperation(editDomain, command, functions, sourceObj2targetObjList, sourceRef, targetRef);
			try {
				getContainer().run(true, true, mapper);
			} catch (InterruptedException ex) {
    			// operation cancelled, do nothing
    			return true;
    		}
			catch (InvocationTargetException ex) {
				postError(ex.getTargetException());
				return false;
			}
     		editDomain.getCommandStack().execute(command);
        }
			        
		// Reached whether or not any matches were mapped.
		return true;
	}

	/**
	 * Build an error message and display to the user
	 * @param ex
	 */
	private void postError(Throwable ex) {
		// Falls back to the exception's class name when it has no message, and to an empty string
		// when there is no exception.
		String exceptionMessage = ""; //$NON-NLS-1$
		if (ex != null) {
			if (ex.getMessage() != null)
				exceptionMessage = ex.getMessage();
			else 
				exceptionMessage = ex.getClass().getName();
		}
		String message = NLS.bind(MappingPluginMessages.MapByNameWizard_error_message, 
				new String[] {exceptionMessage});
		String title = MappingPluginMessages.MapByNameWizard_error_title;
		MappingPlugin plugin = MappingPlugin.getInstance();
		plugin.postError(title, message);
	}
	
    /**
     * Returns the node's own reference, or else the nearest ancestor's. The result is null if no
     * node up to the root has one.
     */
    private MappableReferenceExpression getLowestMappableReference(AbstractMappableTreeNode node) {
        MappableReferenceExpression result = node.getMappableReference();
        if (result == null) { // fetch in one of the ancestors (contained referenced Mappables)
        	AbstractMappableTreeNode parent = (AbstractMappableTreeNode) node.getParent();
        	while (result == null && parent != null) {
        		result = parent.getMappableReference();
        		parent = (AbstractMappableTreeNode) parent.getParent();
        	}
        }
        return result;
    }

}
