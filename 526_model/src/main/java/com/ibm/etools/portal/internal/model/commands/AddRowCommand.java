/*
 * Adds a row container to a layout owner. The constructor passes the row type and index to
 * AddContainerCommand, computes the row's ordinal from the owner and index, and fills the
 * inherited parameters. getParametersForParent gives the superclass a second, separate list that
 * has width but no ordinal.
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

public class AddRowCommand extends AddContainerCommand {

	public static Command create(EditingDomain domain, EObject owner) {
		// -1 is used as the default index, the same value the one-index constructor passes on.
		return create(domain, owner, -1);
	}
	
	public static Command create(EditingDomain domain, EObject owner, int index) {
		return domain.createCommand(AddRowCommand.class,
				new CommandParameter(owner, null, null, index));
	}
	
	public AddRowCommand(EditingDomain domain, EObject owner) {
		this(domain, owner, -1);
	}
	
	public AddRowCommand(EditingDomain domain, EObject owner, int index) {
		super(domain, owner, ContainerType.ROW_LITERAL, null, null, index);
		super.setLabel(Messages._UI_AddRowCommand_0);
		// The ordinal is computed once, during construction, so it reflects the owner's children
		// at that moment, not at execution time.
		int ordinal = CommandUtil.getOrdinal(owner, index, false);
		createParameters(ordinal);
	}
	
	private void createParameters(int ordinal) {
		if(parameters == null) {
			parameters = new ArrayList();
		}
		
		parameters.add(ModelUtil.createParameter("active", "true"));
		parameters.add(ModelUtil.createParameter("deletable", "undefined"));
		parameters.add(ModelUtil.createParameter("modifiable", "undefined"));
		parameters.add(ModelUtil.createParameter("ordinal", Integer.toString(ordinal)));
		parameters.add(ModelUtil.createParameter("skinref", "undefined"));
		// uniqueName is the inherited field, read after super() has run; the superclass received
		// null for the name.
		parameters.add(ModelUtil.createParameter("uniquename", uniqueName));
	}

	@Override
	protected Collection getParametersForParent() {
		Collection params = new ArrayList();
		params.add(ModelUtil.createParameter("active", "true"));
		params.add(ModelUtil.createParameter("deletable", "undefined"));
		params.add(ModelUtil.createParameter("modifiable", "undefined"));
		params.add(ModelUtil.createParameter("skinref", "undefined"));
		params.add(ModelUtil.createParameter("width", "undefined"));
		params.add(ModelUtil.createParameter("uniquename", uniqueName));
		return params;
	}
	
}
