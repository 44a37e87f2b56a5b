package com.ibm.etools.iseries.dds.tui.recordsequences;

import java.util.LinkedHashMap;
import java.util.Map;

/** Sample values of the fields of a record write, by field name. */
public class RecordSequencesFieldData {

	protected Map<String, String> _values = new LinkedHashMap<String, String>();

	public String getFieldValue(String strFieldName) {
		return _values.get(strFieldName);
	}

	/** A null value removes the field's value. */
	public void setFieldValue(String strFieldName, String strValue) {
		if (strValue == null)
			_values.remove(strFieldName);
		else
			_values.put(strFieldName, strValue);
	}

	public void replaceFieldName(String strOld, String strNew) {
		String value = _values.remove(strOld);
		if (value != null)
			_values.put(strNew, value);
	}

	public Map<String, String> getFieldValues() {
		return _values;
	}
}
