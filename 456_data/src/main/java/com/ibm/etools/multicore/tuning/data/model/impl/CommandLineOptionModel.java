/*
 * Holds one compiler option as a name and an optional value, parsed from or printed back to its
 * command-line form. It exposes the option to the dictionary-based model API under the single
 * field compilerOption, as that printed form. Equality and hashing go by name and value, so two
 * separately parsed copies of an option match in collections.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.api.Dictionary;
import com.ibm.etools.multicore.tuning.data.api.Dictionary.DictionaryEntry;
import com.ibm.etools.multicore.tuning.data.model.api.ICommandLineOptionModel;

import java.util.HashSet;
import java.util.Hashtable;

/**
 * One option of a compile command line, as name and value: "-qarch=pwr7" is the name "-qarch" with the
 * value "pwr7"; "-O2" is the name "-O2" with no value.
 */
public class CommandLineOptionModel implements ICommandLineOptionModel {
	private String _name;
	private String _value;

	public String getName() {
		return _name;
	}

	public String getValue() {
		return _value;
	}

	public void setName(String name) {
		_name = name;
	}

	public void setValue(String value) {
		_value = value;
	}

	/** Parses an option as written on the command line. */
	public void setOption(String option) {
		if (option == null) {
			_name = null;
			_value = null;
			return;
		}
		// Trims, then splits at the first '=' only: "  -DX=a=b " gives name "-DX" and value "a=b";
		// "-qopt=" gives value "" rather than null, and toString prints "-qopt=" again.
		String o = option.trim();
		int eq = o.indexOf('=');
		_name = eq < 0 ? o : o.substring(0, eq);
		_value = eq < 0 ? null : o.substring(eq + 1);
	}

	public Object getFieldByName(String fieldName) throws NoSuchFieldException {
		if (Dictionary.compilerOption.nameEquals(fieldName)) return toString();
		throw new NoSuchFieldException(fieldName);
	}

	public void setFieldByName(String fieldName, Object value) throws NoSuchFieldException {
		if (Dictionary.compilerOption.nameEquals(fieldName)) setOption((String) value);
		else throw new NoSuchFieldException(fieldName);
	}

	public void updateDataModel(Object from) {
		if (from instanceof String) setOption((String) from);
	}

	public Hashtable<DictionaryEntry, Object> getValidFields() {
		Hashtable<DictionaryEntry, Object> valid = new Hashtable<DictionaryEntry, Object>();
		// No name means no valid field; getApplicableFields still lists compilerOption.
		if (_name != null) valid.put(Dictionary.compilerOption, toString());
		return valid;
	}

	public HashSet<DictionaryEntry> getApplicableFields() {
		HashSet<DictionaryEntry> fields = new HashSet<DictionaryEntry>();
		fields.add(Dictionary.compilerOption);
		return fields;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ICommandLineOptionModel)) return false;
		ICommandLineOptionModel m = (ICommandLineOptionModel) o;
		// Compares with any ICommandLineOptionModel through its getters, not only with this class.
		return eq(_name, m.getName()) && eq(_value, m.getValue());
	}

	private static boolean eq(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	@Override
	public int hashCode() {
		// Uses the same name and value as equals, so equal options of this class hash alike; a
		// missing name or value counts as 0.
		return (_name == null ? 0 : _name.hashCode()) * 31 + (_value == null ? 0 : _value.hashCode());
	}

	/** The option as written on the command line. */
	@Override
	public String toString() {
		// A null name with no value prints "null", through String.valueOf.
		return _value == null ? String.valueOf(_name) : _name + "=" + _value; //$NON-NLS-1$
	}
}
