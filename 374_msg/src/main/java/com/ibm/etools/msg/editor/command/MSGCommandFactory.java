/*
 * Thin wrapper around the EMF edit command factories that binds each command to one editing domain
 * given at construction. Most methods forward their arguments unchanged to SetCommand,
 * RemoveCommand or AddCommand. createEnumSetCmd first translates a string into an enum literal,
 * and createModifyMOFStringListCmd builds its command without the domain.
 */
package com.ibm.etools.msg.editor.command;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import com.ibm.etools.emf.ref.RefEnum;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefStructuralFeature;

import java.util.Collection;
import java.util.List;

public class MSGCommandFactory {

	/**
	 * Passed to every EMF create call, so the domain decides which concrete command is built.
	 */
	protected EditingDomain fEditingDomain;

	public MSGCommandFactory(EditingDomain editingDomain) {
		super();
		fEditingDomain = editingDomain;
	}

	/**
	 * The feature's type is taken as a RefEnum and the string is looked up as a literal of it. The
	 * oldValue argument is passed as the owner object of the set.
	 */
	public Command createEnumSetCmd(Object oldValue, EAttribute feature, String newValue) {
		RefEnum refEnum = (RefEnum) ((RefStructuralFeature) feature).refType();
		EEnumLiteral newLiteral = (EEnumLiteral) refEnum.refLiteralFor(newValue);
		return SetCommand.create(fEditingDomain, oldValue, feature, newLiteral);
	}

	public Command createSetCmd(Object ownerObject, Object feature, Object value) {
		return SetCommand.create(fEditingDomain, ownerObject, feature, value);
	}

	/**
	 * Unlike the other methods, this constructs the command directly and does not pass the editing
	 * domain.
	 */
	public Command createModifyMOFStringListCmd(RefObject refObject, RefStructuralFeature feature, List items) {
		return new ModifyMOFStringListCommand(refObject, feature, items);
	}

	public Command createRemoveCmd(Object ownerObject, Object feature, Object value) {
		return RemoveCommand.create(fEditingDomain, ownerObject, feature, value);
	}

	public Command createRemoveCmd(Object ownerObject, Object feature, Collection values) {
		return RemoveCommand.create(fEditingDomain, ownerObject, feature, values);
	}

	public Command createAddCmd(Object ownerObject, Object feature, Object value) {
		return AddCommand.create(fEditingDomain, ownerObject, feature, value);
	}

	public Command createAddCmd(Object ownerObject, Object feature, Collection values) {
		return AddCommand.create(fEditingDomain, ownerObject, feature, values);
	}

	/**
	 * The index is forwarded to AddCommand.create to choose where in the list the value is added.
	 */
	public Command createAddCmd(Object ownerObject, Object feature, Object value, int index) {
		return AddCommand.create(fEditingDomain, ownerObject, feature, value, index);
	}
}
