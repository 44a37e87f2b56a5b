/*
 * Undoable change of the column mapped to one CMP field, keyed by that field's name. Execute saves
 * the field's current column and then sets the new one. Undo puts the saved column back for the
 * same field, and redo through the base class repeats execute.
 */
package com.ibm.etools.weblogic.ejb.editor.command;

import com.ibm.etools.weblogic.ejb.EjbPlugin;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicRdbmsBeanElement;

/**
 * A command to modify the column mapped to a CMP field of a WeblogicRdbmsBeanElement
 */
public class SetDBMSColumnCommand extends WeblogicRdbmsBeanElementCommand {
	protected String columnName;
	protected String oldColumnName;
	protected String cmpFieldName;
		
	public SetDBMSColumnCommand(WeblogicRdbmsBeanElement element, String cmpFieldName, String columnName)
	{
		super(element);
		this.cmpFieldName = cmpFieldName;
		this.columnName = columnName;
	}

	public void execute()
	{
		// Read first, because after the setter this would return the new column.
		oldColumnName = beanElement.getMappedColumnName(cmpFieldName);
		beanElement.setMappedColumnName(cmpFieldName, columnName);
	}
	
	public String getDescription() {
		return EjbPlugin.getResource("%rdbmsEditorActionModifydBMSColumnDescription");
	}

	public String getLabel() {
		return EjbPlugin.getResource("%rdbmsEditorActionModifyDBMSColumn");
	}	
	
	public void undo()
	{
		beanElement.setMappedColumnName(cmpFieldName, oldColumnName);
	}
}
