/*
 * Adds a column-type container with a fixed set of default parameters. These include an ordinal
 * for the chosen position and the column's unique name, plus a smaller set that
 * getParametersForParent returns.
 */
package com.ibm.etools.portal.internal.model.commands;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.topology.ContainerType;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;

public class AddColumnCommand extends AddContainerCommand {
	
	public static Command create(EditingDomain domain, EObject owner ) {
		// An index of -1 asks for the column to be appended; domain must be non-null because the
		// command is created through it.
		return create(domain, owner, -1);
	}
	
	public static Command create(EditingDomain domain, EObject owner, int index ) {
		return domain.createCommand(AddColumnCommand.class, new CommandParameter(owner, null, null, index));
	}

	public AddColumnCommand(EditingDomain domain, EObject owner)
	{
		this(domain, owner, -1);
	}
    
    public AddColumnCommand(EditingDomain domain, EObject owner, int index)
    {
    	super(domain, owner, ContainerType.COLUMN_LITERAL, null, null, index);
    	
    	super.setLabel(Messages._UI_AddColumnCommand_0);
    	
    	// The ordinal is computed at construction, so it reflects owner's children as they are at
    	// that moment.
    	int ordinal = CommandUtil.getOrdinal(owner, index, false);
    	createParameters(ordinal);
    }

	private void createParameters(int ordinal) {
		if (parameters == null) {
			parameters = new ArrayList();
		}
		
		parameters.add(ModelUtil.createParameter("active", "true"));
		parameters.add(ModelUtil.createParameter("deletable", "undefined"));
		parameters.add(ModelUtil.createParameter("modifiable", "undefined"));
		parameters.add(ModelUtil.createParameter("ordinal", Integer.toString(ordinal)));
		parameters.add(ModelUtil.createParameter("skinref","undefined"));
		parameters.add(ModelUtil.createParameter("width","undefined"));
		parameters.add(ModelUtil.createParameter("uniquename", uniqueName));
	}
	
	/**
	 * Same defaults as createParameters, but without the ordinal and width entries.
	 */
	protected Collection getParametersForParent() {
		Collection params = new ArrayList();
		params.add(ModelUtil.createParameter("active", "true"));
		params.add(ModelUtil.createParameter("deletable", "undefined"));
		params.add(ModelUtil.createParameter("modifiable", "undefined"));
		params.add(ModelUtil.createParameter("skinref", "undefined"));
		params.add(ModelUtil.createParameter("uniquename", uniqueName));
		return params;
	}
}
