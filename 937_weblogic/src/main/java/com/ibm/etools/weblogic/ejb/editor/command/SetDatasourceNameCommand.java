/*
 * Undoable change of a bean element's datasource name. Execute remembers the current name and then
 * sets the new one. Undo restores the remembered name, and each redo re-runs execute, recapturing
 * the value it replaces.
 */
package com.ibm.etools.weblogic.ejb.editor.command;

import com.ibm.etools.weblogic.ejb.EjbPlugin;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicRdbmsBeanElement;

/**
 * A command to modify the datasource name of a WeblogicRdbmsBeanElement
 */
public class SetDatasourceNameCommand extends WeblogicRdbmsBeanElementCommand {
	protected String datasourceName;
	protected String oldDatasourceName;
	
	public SetDatasourceNameCommand(WeblogicRdbmsBeanElement element, String datasourceName)
	{
		super(element);
		this.datasourceName = datasourceName;
	}

	public void execute()
	{
		// Captured before the setter; otherwise undo would restore the new name.
		oldDatasourceName = beanElement.getDatasourceName();
		beanElement.setDatasourceName(datasourceName);
	}
	
	public String getDescription() {
		return EjbPlugin.getResource("%rdbmsEditorActionModifyDatasourceNameDescription");
	}

	public String getLabel() {
		return EjbPlugin.getResource("%rdbmsEditorActionModifyDatasourceName");
	}	
	
	public void undo()
	{
		beanElement.setDatasourceName(oldDatasourceName);
	}
}
