/*
 * Reports whether two compilation units were built with different effective optimization levels.
 * getOptimizationOptions asks each unit's compiler model to fill a list of levels from its
 * command-line options. It then joins the list into a single string, so check can compare the two
 * units with a plain string equality test.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.comparison.view;

import com.ibm.etools.multicore.tuning.data.model.api.ICommandLineOptionModelList;
import com.ibm.etools.multicore.tuning.data.model.api.ICompilationUnitModel;
import com.ibm.etools.multicore.tuning.data.model.api.ICompilerModel;
import com.ibm.etools.multicore.tuning.views.hotspots.comparison.Change;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.ArrayList;

public class OptimizationOptionChangeDetector {
    public static final String copyright = "(c) Copyright Example Software 2011."; //$NON-NLS-1$
	public Change check(ICompilationUnitModel cuBase,
			ICompilationUnitModel cu) {
		// The base unit's string becomes the Change's old value and the second unit's string its
		// new value.
		String optionsInBase = getOptimizationOptions(cuBase);
		String optionsIn2 = getOptimizationOptions(cu);
		// If either side cannot be evaluated, no change is reported.
		if (optionsInBase != null && optionsIn2 != null) {
			// if optimization options are the same, return
			if (optionsInBase.equals(optionsIn2)) {
				return null;
			} else {
				// The Change is named after the second unit, with ".o" appended.
				String cuName = getCuName(cu);
				return new Change("OptimizationOption", cuName + ".o", optionsInBase, optionsIn2); //$NON-NLS-2$
			}

			// compile options has changed
		}

		return null;

	}

	public String getOptimizationOptions(ICompilationUnitModel compilationUnit) {
		// Null comes back if the unit, its option list or its compiler is missing.
		if (compilationUnit == null) {
			return null;
		}
		ICommandLineOptionModelList commandLineOptionModelList = compilationUnit
				.getOptionList();
		ICompilerModel compilerModel = compilationUnit.getCompiler();
		if (commandLineOptionModelList == null) {
			return null;
		}
		if (compilerModel == null) {
			return null;
		}
		ArrayList<String> optimizationOptions = new ArrayList<String>();

		compilerModel.getEffectiveOptimizationLevels(commandLineOptionModelList,
				optimizationOptions);

		StringBuilder b = new StringBuilder();
		// Levels are joined with single spaces: for example, ["A", "B"] gives "A B".
		if (optimizationOptions.size() > 0) {

			for (int i = 0; i < optimizationOptions.size(); i++) {
				b.append(optimizationOptions.get(i));
				if (i < optimizationOptions.size() - 1) {
					b.append(" "); //$NON-NLS-1$
				}
			}
			return b.toString();
		} else
			return Messages.NL_Compare_hotspots_No_Optimization;
	}

	private String getCuName(ICompilationUnitModel cu) {
		return cu.getCompilationUnitName();
	}
}
