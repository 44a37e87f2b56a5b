/*
 * Compares the optimization settings of two compilation units and reports a difference as a
 * Change. check asks getOptimizationOptions for each unit; that method gets the unit's compiler
 * model to compute the effective optimization levels and fill a caller-supplied list with option
 * text. check then compares the two levels and, only if they differ, the space-joined option
 * strings. It returns null whenever either unit lacks data or nothing differs.
 */
package com.ibm.etools.multicore.tuning.views.comparison.view;

import com.ibm.etools.multicore.tuning.data.model.api.ICommandLineOptionModelList;
import com.ibm.etools.multicore.tuning.data.model.api.ICompilationUnitModel;
import com.ibm.etools.multicore.tuning.data.model.api.ICompilerModel;
import com.ibm.etools.multicore.tuning.data.model.impl.OptimizationLevelModelCollection;
import com.ibm.etools.multicore.tuning.views.comparison.Change;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

/**
 * Detect if there is a difference in optimization options
 * used when compiling two CompilationUnits. Return a Change object
 * to describe the difference.
 */
public class OptimizationOptionChangeDetector
{
  public static final String copyright = "(c) Copyright IBM Corp 2011."; //$NON-NLS-1$

  public OptimizationOptionChangeDetector()
  {
  }


  /**
   * Returns null when either side has no optimization data, when both levels are equal, or when
   * the joined option strings match. Otherwise it returns a Change with the base options as the
   * old value and the other unit's options as the new value.
   */
  public Change check(ICompilationUnitModel baseObj, ICompilationUnitModel otherObj, IProgressMonitor monitor)
  {

    // Progress is split evenly: 50 of 100 units after each unit is read.
    SubMonitor subMonitor = SubMonitor.convert(monitor, 100);

    List<String> baseOptimizationOptionList = new ArrayList<String>();
    OptimizationLevelModelCollection baseOptimizationCollection = getOptimizationOptions(baseObj,
          baseOptimizationOptionList);
    subMonitor.worked(50);

    List<String> otherOptimizationOptionList = new ArrayList<String>();
    OptimizationLevelModelCollection otherOptimizationCollection = getOptimizationOptions(otherObj,
          otherOptimizationOptionList);
    subMonitor.worked(50);

    // if the first CU has no optimization options, or if the second CU has no optimization options
    // do not report a change.
    if (baseOptimizationCollection == null || otherOptimizationCollection == null)
    {
      return null;
    }

    Double baseOptimizationLevel = baseOptimizationCollection.getOptimizationLevel();
    Double otherOptimizationLevel = otherOptimizationCollection.getOptimizationLevel();
    // A level match ends the check before the option text is compared, so units with equal levels
    // but different option text produce no Change.
    if (baseOptimizationLevel.equals(otherOptimizationLevel))
    {
      return null;
    }

    String oldModel = getOptimizationOptionString(baseOptimizationOptionList);
    String newModel = getOptimizationOptionString(otherOptimizationOptionList);
    
    if(oldModel.equals(newModel))
    {
      return null;
    }

    // The location names the unit's object file, e.g. "foo" becomes "foo.o".
    String location = getCuName(otherObj) + ".o"; //$NON-NLS-1$
    return new Change("OptimizationOption", location, oldModel, newModel);   //$NON-NLS-1$
  }

  /**
   * Returns null, leaving the list untouched, if the unit, its option list or its compiler is
   * null. The list is cast to ArrayList, so callers must pass one.
   */
  public OptimizationLevelModelCollection getOptimizationOptions(ICompilationUnitModel compilationUnit,                                                         
                                                                 List<String> optimizationOptions)
  {

    if (compilationUnit == null)
    {
      return null;
    }

    ICommandLineOptionModelList commandLineOptionModelList = compilationUnit.getOptionList();
    ICompilerModel compilerModel = compilationUnit.getCompiler();

    if (commandLineOptionModelList == null)
    {
      return null;
    }

    if (compilerModel == null)
    {
      return null;
    }

    return compilerModel.getEffectiveOptimizationLevels(commandLineOptionModelList, (ArrayList<String>) optimizationOptions);
  }

  /**
   * Null or empty lists give the localized no-optimization message; ["-O3","-qhot"] gives "-O3
   * -qhot".
   */
  private String getOptimizationOptionString(List<String> optimizationOptionList)
  {
    StringBuilder b = new StringBuilder();

    if (optimizationOptionList == null || optimizationOptionList.isEmpty())
    {
      return Messages.NL_Compare_hotspots_No_Optimization;
    }

    // join the options with single spaces
    for (String optionValue : optimizationOptionList)
    {
      if (b.length() > 0)
      {
        b.append(' ');
      }
      b.append(optionValue);
    }

    return b.toString();
  }

  private String getCuName(ICompilationUnitModel cu)
  {
    return cu.getCompilationUnitName();
  }


}
