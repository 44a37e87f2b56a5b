/*
 * Adapts a display-file constant to the TUI field interface by handing text, name, length, value
 * and size operations to an AdapterConstantDecorator built over the same model. Position, colour
 * and attributes come from the inherited field adapter. A constant counts as visible only when it
 * has a position on the current device.
 */
package com.ibm.etools.iseries.dds.tui.adapters;

import com.ibm.etools.iseries.dds.dom.dev.ConstantField;
import com.ibm.etools.iseries.dds.dom.dev.DspfConstant;
import com.ibm.etools.iseries.dds.dom.dev.IDeviceField;
import com.ibm.etools.iseries.dds.dom.dev.IPosition;
import com.ibm.etools.tui.models.ITuiField;

import org.eclipse.draw2d.geometry.Dimension;

public class SdAdapterConstant extends SdAdapterAbstractField implements
		ITuiField {

	public static final String copyright = "(c) Copyright Acme Vendor 2005, 2009."; //$NON-NLS-1$

	/**
	 * Built in the field initializer, which runs after the superclass constructor has stored the
	 * constant in _model; clone replaces it so that the clone's decorator wraps the clone's model.
	 */
	protected AdapterConstantDecorator _constantDecorator = new AdapterConstantDecorator(
			(ConstantField) _model);

	public SdAdapterConstant(DspfConstant field) {
		super(field);
	}

	public Object clone() throws CloneNotSupportedException {
		// Rebuilds the decorator and the broadcaster so that the clone has its own, created over
		// the clone's model rather than the original's.
		SdAdapterConstant adapterClone = (SdAdapterConstant) super.clone();

		adapterClone._constantDecorator = new AdapterConstantDecorator(
				(ConstantField) adapterClone._model);

		adapterClone._broadcaster = new ChangeBroadcaster(
				(IDeviceField) adapterClone._model);

		return adapterClone;
	}

	/**
	 * @see com.ibm.etools.iseries.dds.tui.adapters.SdAdapterAbstractField#isAdapterForType(java.lang.Object)
	 */
	public boolean isAdapterForType(Object type) {
		return type instanceof DspfConstant;
	}

	/**
	 * @see com.ibm.etools.iseries.dds.tui.adapters.SdAdapterAbstractField#isVisible()
	 */
	public boolean isVisible() {
		// A null position on the current device means the constant is not shown.
		IPosition p = getFieldPosition();
		return (p != null);
	}

	public String toString() {
		String result = "SdAdapterConstant [" + getDisplayText() + "] " //$NON-NLS-1$ //$NON-NLS-2$
				+ super.toString();
		return result;
	}

	public boolean canEditSampleData() {
		return _constantDecorator.canEditSampleData();
	}

	public boolean canRename() {
		return _constantDecorator.canRename();
	}

	public int getDisplayLength() {
		return _constantDecorator.getDisplayLength();
	}

	public String getDisplayText() {
		return _constantDecorator.getDisplayText();
	}

	public String getName() {
		return _constantDecorator.getName();
	}

	public void setDisplayText(String text) {
		_constantDecorator.setDisplayText(text);
	}

	public void setInitialValue(String strValue) {
		_constantDecorator.setInitialValue(strValue);
	}

	public void setSampleValue(String strValue) {

		// Writes to the decorator only when the new value differs from the current sample value.
		if (!strValue.equals(_constantDecorator.getSampleValue())) {
			_constantDecorator.setSampleValue(strValue);
		}

	}

	public void setSize(Dimension size) {
		_constantDecorator.setSize(size);
	}

	public String getInitialValue() {
		return _constantDecorator.getInitialValue();
	}

	public String getSampleValue() {
		return _constantDecorator.getSampleValue();
	}

	public boolean isArray() {
		return _constantDecorator.isArray();
	}

	public boolean isNameValid(String name) {
		return _constantDecorator.isNameValid(name);
	}

	public void setName(String name) {
		_constantDecorator.setName(name);
	}

	public void setDisplayLength(int length) {
		_constantDecorator.setDisplayLength(length);

	}

	public int getCcsid() {
		return _constantDecorator.getCcsid();
	}
}
