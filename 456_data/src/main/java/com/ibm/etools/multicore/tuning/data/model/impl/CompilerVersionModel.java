/*
 * Holds one compiler version string, trimmed when set, and tests a compiler's version output
 * against it in one of two ways: as a plain substring, or, when the pattern flag is set, as a
 * regular expression found anywhere in the output. Access by dictionary name reaches only the
 * version string, so the pattern flag can be changed only through setIsPattern.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.api.Dictionary;
import com.ibm.etools.multicore.tuning.data.api.Dictionary.DictionaryEntry;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/** A version string of a compiler, as the compiler configuration names it: literal or a regular expression. */
public class CompilerVersionModel implements IDataModel {
	private String _versionString;
	private boolean _isPattern;

	public String getCompilerVersionString() {
		return _versionString;
	}

	public void setCompilerVersionString(String versionString) {
		// Trimming keeps stray whitespace in the configuration from affecting matches: " 13.1 " is
		// stored as "13.1".
		_versionString = versionString == null ? null : versionString.trim();
	}

	public boolean isPattern() {
		return _isPattern;
	}

	public void setIsPattern(boolean isPattern) {
		_isPattern = isPattern;
	}

	/** Whether a compiler's version output matches: the pattern found in it, or the literal contained in it. */
	public boolean isMatch(String versionString) {
		// A null on either side never matches, whatever the pattern flag says.
		if (versionString == null || _versionString == null) return false;
		if (!_isPattern) return versionString.contains(_versionString);
		try {
			// The pattern is compiled again on each call, and find() searches rather than matching
			// the whole string, so the pattern 13\.1 matches the output "Version: 13.1.0". A
			// malformed pattern matches nothing instead of throwing.
			return Pattern.compile(_versionString).matcher(versionString).find();
		} catch (PatternSyntaxException e) {
			return false;
		}
	}

	public Object getFieldByName(String name) throws NoSuchFieldException {
		if (Dictionary.compilerVersionString.nameEquals(name)) return _versionString;
		throw new NoSuchFieldException(name);
	}

	public void setFieldByName(String name, Object value) throws NoSuchFieldException {
		if (Dictionary.compilerVersionString.nameEquals(name)) setCompilerVersionString((String) value);
		else throw new NoSuchFieldException(name);
	}

	/**
	 * Does nothing; the model's values come only from the setters and setFieldByName.
	 */
	public void updateDataModel(Object from) {
	}

	public Hashtable<DictionaryEntry, Object> getValidFields() {
		Hashtable<DictionaryEntry, Object> valid = new Hashtable<DictionaryEntry, Object>();
		// An unset string is left out of the valid fields, although it is still listed as
		// applicable.
		if (_versionString != null) valid.put(Dictionary.compilerVersionString, _versionString);
		return valid;
	}

	public HashSet<DictionaryEntry> getApplicableFields() {
		HashSet<DictionaryEntry> fields = new HashSet<DictionaryEntry>();
		fields.add(Dictionary.compilerVersionString);
		return fields;
	}
}
