package com.ibm.etools.gef.emf.commands;

import com.ibm.etools.common.command.AbstractCommand;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefStructuralFeature;

import java.util.List;

/**
 * The graphical editor framework's model command (pre-Eclipse GEF, com.ibm.etools.gef.emf.commands):
 * applies one setting of an attribute of a model object, undoably. Written here (no part holds the old
 * GEF; stubs/ cannot see the tools' command, held by 969). A many-valued attribute gets the value added
 * (at the insertion index when one is set, or replacing the entry at the replace index); a single-valued
 * one gets it set, and undo puts back the old value (or unsets it when it was not set).
 */
public class ApplyAttributeSettingCommand extends AbstractCommand {

	protected RefObject target;
	protected RefStructuralFeature attribute;
	protected Object value;
	protected int insertionIndex = -1;
	protected int replaceIndex = -1;
	private Object oldValue;
	private boolean wasSet;

	public ApplyAttributeSettingCommand() {
		super();
	}

	public ApplyAttributeSettingCommand(String label) {
		super(label);
	}

	public void setTarget(RefObject target) {
		this.target = target;
	}

	public void setAttribute(RefStructuralFeature attribute) {
		this.attribute = attribute;
	}

	public void setAttributeSettingValue(Object value) {
		this.value = value;
	}

	public void setInsertionIndex(int index) {
		insertionIndex = index;
	}

	public void setReplaceIndex(int index) {
		replaceIndex = index;
	}

	protected boolean prepare() {
		return target != null && attribute != null;
	}

	protected boolean isMany() {
		return attribute instanceof EStructuralFeature && ((EStructuralFeature) attribute).isMany();
	}

	public void execute() {
		if (isMany()) {
			if (replaceIndex >= 0) {
				oldValue = ((List) target.refValue(attribute)).get(replaceIndex);
				target.refRemoveValueAt(attribute, replaceIndex);
				target.refAddValueAt(attribute, value, replaceIndex);
			} else if (insertionIndex >= 0)
				target.refAddValueAt(attribute, value, insertionIndex);
			else
				target.refAddValue(attribute, value);
		} else {
			wasSet = target.refIsSet(attribute);
			oldValue = target.refValue(attribute);
			target.refSetValue(attribute, value);
		}
	}

	public void undo() {
		if (isMany()) {
			List values = (List) target.refValue(attribute);
			int at = values.indexOf(value);
			if (at >= 0)
				target.refRemoveValueAt(attribute, at);
			if (replaceIndex >= 0)
				target.refAddValueAt(attribute, oldValue, replaceIndex);
		} else if (wasSet)
			target.refSetValue(attribute, oldValue);
		else
			target.refUnsetValue(attribute);
	}

	public void redo() {
		execute();
	}
}
