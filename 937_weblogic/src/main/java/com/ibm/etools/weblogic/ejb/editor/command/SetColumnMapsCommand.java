/*
 * Undoable replacement of the column maps stored for one named role of a relation element. Execute
 * reads that role's current list, then stores the new list under the same role name. Undo stores
 * the saved list back, so it has an old value only after execute has run.
 */
package com.ibm.etools.weblogic.ejb.editor.command;

import com.ibm.etools.weblogic.ejb.EjbPlugin;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicRdbmsRelationElement;

import java.util.List;

/**
 * A command to modify the column maps of a role in a WeblogicRdbmsRelationElement
 */
public class SetColumnMapsCommand extends WeblogicRelationshipElementCommand {
	protected List columnMapList;
	protected List oldColumnMapList;
	protected String roleName;
	
	public SetColumnMapsCommand(WeblogicRdbmsRelationElement element, List columnMapList, String roleName)
	{
		super(element);
		this.columnMapList = columnMapList;
		this.roleName = roleName;
	}

	public void execute()
	{
		oldColumnMapList = relationElement.getColumnMaps(roleName);
		relationElement.setColumnMaps(roleName, columnMapList);
	}
	
	public String getDescription() {
		return EjbPlugin.getResource("%rdbmsEditorActionModifyColumnMapsDescription");
	}

	public String getLabel() {
		return EjbPlugin.getResource("%rdbmsEditorActionModifyColumnMaps");
	}	
	
	public void undo()
	{
		relationElement.setColumnMaps(roleName, oldColumnMapList);
	}
}
