/*
 * Undoable change of a bean element's table name: execute stores the current table name and then
 * sets the new one, undo sets the stored name back, and redo re-runs execute.
 */
package com.ibm.etools.weblogic.ejb.editor.command;

import com.ibm.etools.weblogic.ejb.EjbPlugin;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicRdbmsBeanElement;

/**
 * A command to modify the table name of a WeblogicRdbmsBeanElement
 */
public class SetTableNameCommand extends WeblogicRdbmsBeanElementCommand {
	protected String name;
	protected String oldName;
	
	public SetTableNameCommand(WeblogicRdbmsBeanElement element, String name)
	{
		super(element);
		this.name = name;
	}

	public void execute()
	{
		// Order matters, since reading after the setter would lose the old name.
		oldName = beanElement.getTableName();
		beanElement.setTableName(name);
	}
	
	public String getDescription() {
		return EjbPlugin.getResource("%rdbmsEditorActionModifyTableNameDescription");
	}

	public String getLabel() {
		return EjbPlugin.getResource("%rdbmsEditorActionModifyTableName");
	}	
	
	public void undo()
	{
		beanElement.setTableName(oldName);
	}
}
