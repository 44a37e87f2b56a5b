/*
 * Transactional command that copies the from-action and outcome of a NavRuleDescriptor onto one
 * edge as two persisted string properties. The edge is taken from an adapter when the command
 * executes. Each property is written through FacesProvider.updateStringProperty, and a new
 * Property is appended when that call returns false. The command does nothing unless the approver
 * allows it, and it reports OK either way.
 */
package com.ibm.etools.model2.diagram.faces.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.model2.diagram.faces.edithelper.cmds.NavRuleDescriptor;
import com.ibm.etools.model2.diagram.faces.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.CommandExecutionAprover;

import java.util.Collections;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

/**
 * Updates the action and outcome properties of the PageCode Navigation Rule Edge.
 */
public class UpdatePageCodeNavigationRulePropertiesCommand extends AbstractTransactionalCommand {

	private final NavRuleDescriptor navRuleDescriptor;
	private final IAdaptable edgeAdapter;
	/**
	 * The approver is checked only inside doExecuteWithResult, so its answer at execution time
	 * decides whether the edge is changed.
	 */
	private final CommandExecutionAprover createAprover;
	
	public UpdatePageCodeNavigationRulePropertiesCommand(TransactionalEditingDomain ted, 
			IAdaptable edgeAdapter,
			NavRuleDescriptor navRuleDescriptor,
			CommandExecutionAprover createAprover) {
		// The label is fixed to ResourceHandler.CreateFacesCommandButton, unlike the sibling
		// commands that take their label as an argument.
		super(ted, ResourceHandler.CreateFacesCommandButton, Collections.EMPTY_LIST);
		this.edgeAdapter = edgeAdapter;
		this.navRuleDescriptor = navRuleDescriptor;
		this.createAprover = createAprover;
	}

    protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
        // If the approver refuses or no adapter was given, the edge is not touched and the command
        // still returns OK.
        if (createAprover.isProceed() && edgeAdapter != null) { 
            MEdge edge = (MEdge) edgeAdapter.getAdapter(MEdge.class);
            
    		// The action key is handled first and on its own, so one property can be updated in
    		// place while the other is newly created.
    		if (!FacesProvider.updateStringProperty("pagecode.outcome.edge.action.key", navRuleDescriptor.getFromAction(), edge)) { //$NON-NLS-1$
    			Property edgeProperty = DiagramModelFactory.eINSTANCE.createProperty(); 
    			edgeProperty.setName("pagecode.outcome.edge.action.key"); //$NON-NLS-1$
    			edgeProperty.setValue(navRuleDescriptor.getFromAction());
    			edge.getPersistedProperties().add(edgeProperty);
    		}
            
    		// Here the same update-or-append steps are applied to the outcome key, using the
    		// descriptor's outcome value.
    		if (!FacesProvider.updateStringProperty("pagecode.outcome.edge.outcome.key", navRuleDescriptor.getOutcome(), edge)) { //$NON-NLS-1$
    			Property edgeProperty = DiagramModelFactory.eINSTANCE.createProperty(); 
    			edgeProperty.setName("pagecode.outcome.edge.outcome.key"); //$NON-NLS-1$
    			edgeProperty.setValue(navRuleDescriptor.getOutcome());
    			edge.getPersistedProperties().add(edgeProperty);
    		}
        }
        
        return CommandResult.newOKCommandResult();
    }
}
