/*
 * Holds the compiler models of each registered family and finds the model that matches a version
 * string or the family that matches an invocation command. Adding a family copies its models into
 * one flat list, which is searched in insertion order.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.model.api.ICompilerFamily;
import com.ibm.etools.multicore.tuning.data.model.api.ICompilerInvocationCommand;
import com.ibm.etools.multicore.tuning.data.model.api.ICompilerModel;

import java.util.ArrayList;
import java.util.List;

public class CompilerModelCollection {

	public static final String copyright = "(c) Copyright IBM Corp 2011."; //$NON-NLS-1$

	private ArrayList<ICompilerModel> _compilerModels;
	private ArrayList<ICompilerFamily> _compilerFamilies;

	public CompilerModelCollection() {
		_compilerModels = new ArrayList<ICompilerModel>(5);
		_compilerFamilies = new ArrayList<ICompilerFamily>(2);
	}

	/**
	 * A family already present, judged by equals, is skipped, so its models are not added twice.
	 */
	public void addCompilerModel(ICompilerFamily family) {
		if (!_compilerFamilies.contains(family)) {
			_compilerModels.addAll(family.getCompilerModels());
			_compilerFamilies.add(family);
		}
	}

	/**
	 * Returns the first model, in the order families were added, whose versions match the string;
	 * returns null if none do.
	 */
	public ICompilerModel getCompilerModel(String compilerVersionString) {
		for (ICompilerModel compilerModel : _compilerModels) {
			if (compilerModel.matchVersionString(compilerVersionString)) {
				return compilerModel;
			}
		}
		return null;
	}

	/**
	 * Returns the first family that has any invocation command matching the string, or null.
	 */
	public ICompilerFamily getCompilerFamilyByInvocation(String invocationString) {
		for (ICompilerFamily compilerFamily : _compilerFamilies) {
			List<ICompilerInvocationCommand> cmds = compilerFamily.getInvocationCommands();
			for (ICompilerInvocationCommand cmd : cmds) {
				if (cmd.match(invocationString))
					return compilerFamily;
			}
		}
		return null;

	}

	/**
	 * Returns the internal list itself, so changes made by callers alter this collection.
	 */
	public ArrayList<ICompilerModel> getAllCompilerModels() {
		return _compilerModels;
	}

	public ArrayList<ICompilerFamily> getAllCompilerFamilies() {
		return _compilerFamilies;
	}

}
