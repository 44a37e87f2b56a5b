/*
 * Keeps a compile line's options in order as an ArrayList and adds set operations over lists that
 * match options by their equals, so parsed copies count as the same option. As a data model it has
 * no named fields of its own: field access always throws. Members are added through
 * updateDataModel or addMember, and newMemberInstance gives an empty CommandLineOptionModel.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.api.Dictionary;
import com.ibm.etools.multicore.tuning.data.api.Dictionary.DictionaryEntry;
import com.ibm.etools.multicore.tuning.data.model.api.ICommandLineOptionModel;
import com.ibm.etools.multicore.tuning.data.model.api.ICommandLineOptionModelList;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;

/** The options of a compile command line, in order. */
public class CommandLineOptionModelList extends ArrayList<ICommandLineOptionModel> implements ICommandLineOptionModelList {
	private static final long serialVersionUID = 1L;

	/** Whether every option of the other list is in this one. */
	public boolean contains(ICommandLineOptionModelList containedList) {
		// A null list counts as contained; an empty one is contained too, since containsAll of
		// nothing is true.
		return containedList == null || containsAll(containedList);
	}

	/** The options of this list that are not in the other, in order. */
	public ICommandLineOptionModelList subtract(ICommandLineOptionModelList subtractList) {
		CommandLineOptionModelList result = new CommandLineOptionModelList();
		for (ICommandLineOptionModel option : this) {
			// Duplicates in this list are kept. Example: [-O2, -qarch=pwr7] minus [-O2] gives
			// [-qarch=pwr7].
			if (subtractList == null || !subtractList.contains(option)) result.add(option);
		}
		return result;
	}

	/** This list followed by the options of the other that it lacks. */
	public ICommandLineOptionModelList merge(ICommandLineOptionModelList addList) {
		CommandLineOptionModelList result = new CommandLineOptionModelList();
		result.addAll(this);
		if (addList != null) {
			for (ICommandLineOptionModel option : addList) {
				// Only options from the other list are checked against the result, so duplicates
				// already in this list stay: [-O2] merged with [-O3, -O2] gives [-O2, -O3].
				if (!result.contains(option)) result.add(option);
			}
		}
		return result;
	}

	public Object getFieldByName(String name) throws NoSuchFieldException {
		throw new NoSuchFieldException(name);
	}

	public void setFieldByName(String name, Object value) throws NoSuchFieldException {
		throw new NoSuchFieldException(name);
	}

	public void updateDataModel(Object provider) {
		// Anything other than an option is ignored without error.
		if (provider instanceof ICommandLineOptionModel) add((ICommandLineOptionModel) provider);
	}

	public Hashtable<DictionaryEntry, Object> getValidFields() {
		return new Hashtable<DictionaryEntry, Object>();
	}

	public HashSet<DictionaryEntry> getApplicableFields() {
		return new HashSet<DictionaryEntry>();
	}

	public IDataModel newMemberInstance() {
		return new CommandLineOptionModel();
	}

	public void addMember(IDataModel member) {
		if (member instanceof ICommandLineOptionModel) add((ICommandLineOptionModel) member);
	}

	public DictionaryEntry getMemberDictionaryEntry() {
		return Dictionary.compilerOption;
	}

	public ArrayList<? extends IDataModel> getMembers() {
		// Returns the list itself, so changes made through it change this list.
		return this;
	}
}
