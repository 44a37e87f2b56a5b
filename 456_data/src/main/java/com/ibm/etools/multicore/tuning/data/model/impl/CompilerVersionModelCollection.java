/*
 * Gathers CompilerVersionModel entries and reports a match when any one of them matches; members
 * of any other type are ignored without error. The collection answers the compilerVersions
 * dictionary name with itself, and it has no settable, valid or applicable fields of its own.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.api.Dictionary;
import com.ibm.etools.multicore.tuning.data.api.Dictionary.DictionaryEntry;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;

/** The version strings a compiler of the configuration is recognised by. */
public class CompilerVersionModelCollection implements IDataModel {
	/**
	 * Keeps insertion order, and duplicates are allowed.
	 */
	private final ArrayList<CompilerVersionModel> _versions = new ArrayList<CompilerVersionModel>();

	public void addMember(IDataModel member) {
		if (member instanceof CompilerVersionModel) _versions.add((CompilerVersionModel) member);
	}

	public ArrayList<CompilerVersionModel> getMembers() {
		// Returns the live list, so a caller's changes alter later matching.
		return _versions;
	}

	/** Whether any of the versions matches a compiler's version output. */
	public boolean isMatch(String versionString) {
		for (CompilerVersionModel version : _versions) {
			// Stops at the first match. An empty collection matches nothing.
			if (version.isMatch(versionString)) return true;
		}
		return false;
	}

	public Object getFieldByName(String name) throws NoSuchFieldException {
		// Returns the collection itself, so a lookup by name yields the whole set of versions.
		if (Dictionary.compilerVersions.nameEquals(name)) return this;
		throw new NoSuchFieldException(name);
	}

	public void setFieldByName(String name, Object value) throws NoSuchFieldException {
		throw new NoSuchFieldException(name);
	}

	public void updateDataModel(Object from) {
		// Adds a version model as a member, the same as addMember does; any other object is
		// ignored.
		if (from instanceof CompilerVersionModel) addMember((CompilerVersionModel) from);
	}

	public Hashtable<DictionaryEntry, Object> getValidFields() {
		return new Hashtable<DictionaryEntry, Object>();
	}

	public HashSet<DictionaryEntry> getApplicableFields() {
		return new HashSet<DictionaryEntry>();
	}
}
