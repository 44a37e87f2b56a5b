package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.api.Dictionary;
import com.ibm.etools.multicore.tuning.data.model.api.IValidatableModel;

import java.util.HashSet;
import java.util.Hashtable;

/** Base of the data models that can be marked valid (complete) or not; subclasses hold the fields. */
public abstract class ValidatableModel implements IValidatableModel {
	/** Cache of the fields that have values, for subclasses that keep one. */
	protected Hashtable<Dictionary.DictionaryEntry, Object> _validFields;
	/** Cache of the fields that apply to the model, for subclasses that keep one. */
	protected HashSet<Dictionary.DictionaryEntry> _applicableFields;

	private boolean _valid;

	public boolean isValid() {
		return _valid;
	}

	public void setValid(boolean isValid) {
		_valid = isValid;
	}
}
