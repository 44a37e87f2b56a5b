/*
 * Undoable edit of a relation element's association table name: execute captures the current name
 * before writing the new one, undo writes the captured name back, and the inherited redo simply
 * runs execute again.
 */
package com.ibm.etools.weblogic.ejb.editor.command;

import com.ibm.etools.weblogic.ejb.EjbPlugin;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicRdbmsRelationElement;

/**
 * A command to modify the association table name of a WeblogicRdbmsRelationElement
 */
public class SetAssociationTableNameCommand extends WeblogicRelationshipElementCommand {
	protected String name;
	protected String oldName;
	
	public SetAssociationTableNameCommand(WeblogicRdbmsRelationElement element, String name)
	{
		super(element);
		this.name = name;
	}

	public void execute()
	{
		// Must come before the setter so undo has the prior value to restore.
		oldName = relationElement.getAssociationTableName();
		relationElement.setAssociationTableName(name);
	}
	
	public String getDescription() {
		return EjbPlugin.getResource("%rdbmsEditorActionModifyCMRTableNameDescription");
	}

	public String getLabel() {
		return EjbPlugin.getResource("%rdbmsEditorActionModifyCMRTableName");
	}	
	
	public void undo()
	{
		relationElement.setAssociationTableName(oldName);
	}
}
