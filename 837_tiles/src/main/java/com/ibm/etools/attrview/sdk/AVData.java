package com.ibm.etools.attrview.sdk;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVSelection;

/**
 * Attributes view framework: the value one control of a page edits (an attribute of the selected
 * nodes, typically). update(selection) reads the value from the selection; when the user changes
 * the part, fireValueChange(part) takes the part's value and tells the page, which writes it.
 */
public abstract class AVData {
	protected AVPage page;
	protected AVValidator validator;
	private String value;
	private boolean valueSpecified;
	private boolean valueUnique = true;
	private boolean ignoreCase;
	private boolean editable = true;

	public AVData(AVPage page) {
		this.page = page;
	}

	public AVPage getPage() {
		return page;
	}

	public AVSelection getSelection() {
		return page != null ? page.getSelection() : null;
	}

	public AVEditorContextProvider getEditorContext() {
		return page != null ? page.getEditorContext() : null;
	}

	/** Reads the value from the page's current selection. */
	public void updateContents() {
		reset();
		update(getSelection());
	}

	protected void update(AVSelection selection) {
	}

	/** The part's value changed: take it and let the page apply it, unless nothing changed. */
	public void fireValueChange(AVPart part) {
		if (part == null || (isValueUnique() && compareValue(part)))
			return;
		if (validator != null) {
			validator.setValue(part.getValue());
			if (!validator.isValueAllowed())
				return;
		}
		setValue(part);
		if (page != null)
			page.fireValueChange(this);
	}

	protected void setValue(AVPart part) {
		setValue(part.getValue());
		setValueSpecified(part.getValue() != null);
		setValueUnique(true);
	}

	protected boolean compareValue(AVPart part) {
		return compareValue(getValue(), part.getValue());
	}

	/** Equal values (ignoring case when the data does); two nulls are equal. */
	protected boolean compareValue(String value1, String value2) {
		if (value1 == null || value2 == null)
			return value1 == value2;
		return ignoreCase ? value1.equalsIgnoreCase(value2) : value1.equals(value2);
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean isValueSpecified() {
		return valueSpecified;
	}

	public void setValueSpecified(boolean specified) {
		this.valueSpecified = specified;
	}

	/** Whether all selected nodes have the same value. */
	public boolean isValueUnique() {
		return valueUnique;
	}

	public void setValueUnique(boolean unique) {
		this.valueUnique = unique;
	}

	/** The selected nodes have different values. */
	public boolean isAmbiguous() {
		return !valueUnique;
	}

	/** 0: the value may be edited; another number: the part stays disabled (e.g. 3: not applicable). */
	public int getAvailability() {
		return 0;
	}

	/** Whether the user may type the value (false: the part shows it read-only). */
	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public boolean isIgnoreCase() {
		return ignoreCase;
	}

	public void setIgnoreCase(boolean ignoreCase) {
		this.ignoreCase = ignoreCase;
	}

	public AVValidator getValidator() {
		return validator;
	}

	public void setValidator(AVValidator validator) {
		this.validator = validator;
	}

	public void reset() {
		value = null;
		valueSpecified = false;
		valueUnique = true;
	}

	public void dispose() {
		page = null;
		validator = null;
	}
}
