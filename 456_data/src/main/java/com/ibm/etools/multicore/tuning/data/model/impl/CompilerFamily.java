/*
 * Collects, for one compiler family, its compiler models keyed by model name, plus ordered lists
 * of invocation commands and option categories. Callers fill it through the add methods, then find
 * a model either by name or by handing over version command output that each model tests in turn.
 * Commands and categories keep insertion order and skip entries already present by equals. The
 * getters return read-only views backed by the live collections, so later additions still show
 * through them.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.model.api.ICompilerFamily;
import com.ibm.etools.multicore.tuning.data.model.api.ICompilerInvocationCommand;
import com.ibm.etools.multicore.tuning.data.model.api.ICompilerModel;
import com.ibm.etools.multicore.tuning.data.model.api.ICompilerOptionCategory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class CompilerFamily implements ICompilerFamily {

	public final static String copyright = "(c) Copyright IBM Corp 2011."; //$NON-NLS-1$

	private String                                 _name;
	private HashMap<String, ICompilerModel>        _compilerModels;
	private ArrayList<ICompilerInvocationCommand>  _invocationCommands;
	private ArrayList<ICompilerOptionCategory>     _optionCategories;

	public CompilerFamily(String name) {
		_name             = name;
		_compilerModels   = new HashMap<String, ICompilerModel>(2);
		_invocationCommands = new ArrayList<ICompilerInvocationCommand>(5);
		_optionCategories = new ArrayList<ICompilerOptionCategory>(3);
	}

	public ICompilerModel getCompilerModelByName(String modelName) {
		return _compilerModels.get(modelName);
	}

	public List<ICompilerInvocationCommand> getInvocationCommands() {
		return Collections.unmodifiableList(_invocationCommands);
	}

	public String getName() {
		return _name;
	}

	public void addOptionCategory(ICompilerOptionCategory category) {
		if ( _optionCategories.contains(category) == false )
			_optionCategories.add(category);
	}

	public List<ICompilerOptionCategory> getOptionCategories() {
		return Collections.unmodifiableList(_optionCategories);
	}

	public void addCompilerModel(ICompilerModel compilerModel) {
		// Keyed by the model's own name, so adding a second model with the same name replaces the
		// first.
		_compilerModels.put(compilerModel.getName(), compilerModel);
	}

	public void addInvocationCommand(ICompilerInvocationCommand invocationCommand) {
		// For CompilerInvocationCommand, equals compares only the command string and the pattern
		// flag, so re-adding an equal command is ignored.
		if ( _invocationCommands.contains(invocationCommand) == false )
			_invocationCommands.add(invocationCommand);
	}

	/**
	 * HashMap iteration order is unspecified, so if several models accept the same output, which
	 * one is returned is not fixed; null means no model matched.
	 */
	public ICompilerModel getCompilerModelByVersion(String versionCmdOutput) {
		for ( ICompilerModel cm : _compilerModels.values() )
			if ( cm.matchVersionString(versionCmdOutput) )
				return cm;
		return null;
	}

	public Collection<ICompilerModel> getCompilerModels() {
		return Collections.unmodifiableCollection(_compilerModels.values());
	}
}
