/*
 * Builds the child map structure statements under one MapStructureStatement as an undoable
 * command. prepareStatements, the hook declared by AbstractMapStatementCommand, picks an expansion
 * handler by the statement's kind, message or database, and hands this command to the handler's
 * expandChildren.
 */
package com.ibm.etools.mapping.commands;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.expansion.ParentMsgExpansionHandler;
import com.ibm.etools.mapping.expansion.ParentRdbExpansionHandler;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.msg.IMsgStatement;
import com.ibm.etools.mapping.rdb.IRdbStatement;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;

/**
 * Command to populate child MapStructure statements of the specified
 * <code>MapStructureStatement</code>, for message and database statements.
 */
public class PopulateChildMapStructuresCommand extends AbstractMapStatementCommand {
	private final MapStructureStatement statement;

	/**
	 * Constructor.
	 */
	public PopulateChildMapStructuresCommand(EditDomain editDomain, MapStructureStatement statement) {
		super(editDomain);
		this.statement = statement;
		
		// The check runs after the field is assigned, so a null statement still fails the
		// constructor before the label is set.
		Assert.isNotNull(statement);
		
		setLabel(bundle.getString("EditorAction.Map.Commands.Populate.Children.undoRedo")); //$NON-NLS-1$
	}
	
	/**
	 * @see com.ibm.etools.mapping.commands.AbstractMapStatementCommand#prepareStatements()
	 */
	protected void prepareStatements() {
		// A statement that is neither a message nor a database statement matches no branch, so
		// prepareStatements does nothing for it.
		if (statement instanceof IMsgStatement) {
			EObject sourceMappable = statement.getMappable();
			ParentMsgExpansionHandler expansionHandler = new ParentMsgExpansionHandler(
					editDomain, statement, sourceMappable);
			// Only the message branch asks for nested model groups to be expanded; the database
			// branch makes no such call.
			expansionHandler.setExpandNestedModelGroups();
			expansionHandler.expandChildren(this);
		}
		else if (statement instanceof IRdbStatement) {
			EObject sourceMappable = statement.getMappable();
			ParentRdbExpansionHandler expansionHandler = new ParentRdbExpansionHandler(
					editDomain, statement, sourceMappable);
			expansionHandler.expandChildren(this);
		}
	}
}
