package com.ibm.etools.mapping.actions.map;

import com.ibm.etools.mapping.commands.AddInstanceCommand;
import com.ibm.etools.mapping.editor.SelectionProviderMediator;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.treenode.map.AbstractMapTreeNode;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDParticle;

/**
 * Action to add a single instance of an element to a Map component.
 * User doesn't need to specify number of occurrences.
 */
public class AddInstanceAction extends AbstractElementAction {
	public static final String ACTION_ID = "com.ibm.etools.mft.mapping.addInstance";	//$NON-NLS-1$

	private Command command = UnexecutableCommand.INSTANCE;

	/**
	 * Constructor
	 */
	public AddInstanceAction() {
		super();
		setEnabled(false);
		setText(bundle.getString("EditorAction.Map.Commands.AddInstance.label")); //$NON-NLS-1$
		setId(ACTION_ID);
		setActionDefinitionId(ACTION_ID);
	}
	
	/**
	 * Create a command reflecting the current action state.
	 */
	protected Command createCommand() {
		// Stays unexecutable unless a repeatable element or wildcard statement is the single
		// selection in the command tree.
		Command command = UnexecutableCommand.INSTANCE;
		SelectionProviderMediator mediator = getSelectionProvider();
		if( mediator != null && (mediator.getViewerInFocusUsage() & 4) > 0 ) {
			List selection = mediator.getCommandTreeSelection();
			if(selection.size() == 1) {
				AbstractMapTreeNode selectedNode = (AbstractMapTreeNode)selection.get(0);
				Object obj = selectedNode.getModelObject();
				
				if( obj instanceof ElementMsgStatement ) {
					ElementMsgStatement statement = (ElementMsgStatement)obj;
					
					if( statement.getMappable() != null && !isMappableMapRootOrMessageBody((ElementMsgStatement)obj) ) {
						if( isRepeat(statement)) {
							command = new AddInstanceCommand( getEditDomain(), statement );
						}
					}
				}
				else if( obj instanceof WildcardMsgStatement ) {
					WildcardMsgStatement statement = (WildcardMsgStatement)obj;
					if( isRepeat((MapStructureStatement)statement)) {
						command = new AddInstanceCommand( getEditDomain(), statement  );
					}
				}
			}
		}

		return command;
	}
	
	/**
	 * Returns true if the passed in statement can be repeated,
	 * i.e. the particle containing its schema component has maxOccurs > 1
	 * or is unbounded.
	 * @param statement
	 * @return
	 */
	private boolean isRepeat( MapStructureStatement statement ) {
		XSDConcreteComponent mappable = getContainedComponentBySchema(statement);
		
		if( mappable != null ) {
			EObject mappableContainer = mappable.eContainer();
			if( mappableContainer instanceof XSDParticle ) {
				
				int containerMax = ((XSDParticle)mappableContainer).getMaxOccurs();
				
				// Only the particle that directly holds the component is checked. Repeatable
				// enclosing groups do not enable this action.
				if( containerMax > 1 || containerMax == XSDParticle.UNBOUNDED) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Rebuild the command and enable the action if it can execute.
	 */
	protected void refreshEnablement() {
		// The command is rebuilt on every refresh, so run executes whatever the last refresh
		// produced.
		command = createCommand();
		if (command == null)
			command = UnexecutableCommand.INSTANCE;
		setEnabled(command.canExecute());
	}
	
	/**
	 * Execute the current command, logging any failure.
	 */
	public void run() {
		try {
			// If run is called before any refresh, the stored command is still the unexecutable
			// instance.
			getCommandStack().execute(command);
		} catch (Exception exc) {
			// Failures are logged rather than rethrown, so a failed run leaves the editor usable.
			UtilityPlugin.getInstance().getMsgLogger().write(exc);
		}
	}
}
