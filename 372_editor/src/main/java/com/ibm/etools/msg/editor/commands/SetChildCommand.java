/*
 * A standard EMF set command that also reports the value it sets as the new child: getNewChildren
 * returns a one-element list holding that value, or an empty list when the value is null.
 */
package com.ibm.etools.msg.editor.commands;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

public class SetChildCommand extends SetCommand implements ICreateChildrenCommand {

	public SetChildCommand(EditingDomain domain, EObject owner, EStructuralFeature feature, Object value) {
		super(domain, owner, feature, value);
	}
	
	public Collection doGetAffectedObjects() {
		return super.doGetAffectedObjects();
	}
	
	public List getNewChildren() {
		List result = new ArrayList();
		if (getValue() != null) {
			result.add(getValue());
		}
		return result;
	}

}
