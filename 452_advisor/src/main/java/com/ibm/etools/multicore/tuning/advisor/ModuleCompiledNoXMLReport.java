/*
 * Scores how strongly a module's C and C++ compilation units need a compiler XML report, and
 * collects observation and recommendation text for it. attribute_test takes a
 * ModuleCUQueryObjectWrapper, picks the units of its module, or every unit in the collection when
 * the module has none, and classifies each unit's compiler and whether a qlistfmt option appears.
 * The per-module path keeps the highest-ranked level seen and scores it in populateLevel; the
 * fallback path merges all units into one compiler flag and one option flag, scored by
 * populateObservations and populateRecommendations. A nonzero score publishes the module name and
 * the text into the query-object context.
 */
package com.ibm.etools.multicore.tuning.advisor;

import com.ibm.etools.multicore.plie.Attribute;
import com.ibm.etools.multicore.plie.confidence.LogicInferenceConfidenceFactor;
import com.ibm.etools.multicore.plie.interfaces.IQueryObject;
import com.ibm.etools.multicore.tuning.advisor.nl.Messages;
import com.ibm.etools.multicore.tuning.data.model.api.ICommandLineOptionModel;
import com.ibm.etools.multicore.tuning.data.model.api.ICommandLineOptionModelList;
import com.ibm.etools.multicore.tuning.data.model.api.ICompilerModel;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.data.model.impl.CompilationUnitModel;
import com.ibm.etools.multicore.tuning.data.model.impl.CompilationUnitModelCollection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <pre>
 * Attribute:
 * Check whether the participating compilation units are compiled with XML report.
 * </pre>
 */
public class ModuleCompiledNoXMLReport extends Attribute {

	/**
	 * Used both as the option name passed to supportOption and as the prefix searched for in each
	 * unit's option names.
	 */
	private static final String QLISTFMT			= Messages.NL_Static_Check_NoXMLReport_Option_qlistfmt;
	
	/**
	 * Compiler classes from getCompilerFlag; checkWithoutModuleModel keeps the largest one seen,
	 * so their numeric order is a rank.
	 */
	private static final int COMPILER_FLAG_NULL			= 0;
	private static final int COMPILER_FLAG_NON_XLC		= 1;
	private static final int COMPILER_FLAG_XLC_UNKNOWN	= 2;
	private static final int COMPILER_FLAG_XLC			= 3;
	private static final int COMPILER_FLAG_XLC_QLISTFMT	= 4;
	
	/**
	 * Indexes into recommendationLevels, pairing a compiler class with whether qlistfmt was used
	 * (YES) or not (NO); populateLevels picks the highest index set, so the numbering, not the
	 * score, decides which wins, e.g. NULL_NO (2) outranks NON_XLC_YES (1) though it scores 0.7
	 * against 0.8.
	 */
	private static final int POPULATE_LEVEL_NULL_YES			= 0;
	private static final int POPULATE_LEVEL_NON_XLC_YES			= 1;
	private static final int POPULATE_LEVEL_NULL_NO				= 2;
	private static final int POPULATE_LEVEL_NON_XLC_NO			= 3;
	private static final int POPULATE_LEVEL_XLC_UNKNOWN_YES		= 4;
	private static final int POPULATE_LEVEL_XLC_UNKNOWN_NO		= 5;
	private static final int POPULATE_LEVEL_XLC_YES				= 6;
	private static final int POPULATE_LEVEL_XLC_NO				= 7;
	private static final int POPULATE_LEVEL_XLC_QLISTFMT_NO		= 8;
	
	/**
	 * Text appended by populate and copied into the query-object context when the score is
	 * nonzero; moduleName is set at the start of each attribute_test and used in the observation
	 * messages.
	 */
	private StringBuffer observations		= new StringBuffer();
	private StringBuffer recommendations 	= new StringBuffer();
	private String moduleName					= null;
	
	
	@Override
	public double attribute_test (final IQueryObject  qo,
			final LogicInferenceConfidenceFactor licf,
			final ConcurrentHashMap<String, Object> inferenceEngineContext,
			final HashMap<String,Object> queryObjectContext){
		
		// Anything other than a module wrapper, including null, scores 0.0 and writes nothing to
		// the context.
		if (qo == null || !(qo instanceof ModuleCUQueryObjectWrapper))
			return 0.0;
		
		ModuleCUQueryObjectWrapper wrapper = (ModuleCUQueryObjectWrapper) qo;
		double result = 0.0;
		
		// get the module name of the wrapper
		moduleName = wrapper.getModuleName();
		
		// get the CU Collection from the wrapper
		CompilationUnitModelCollection cuCollection = wrapper.getCUCollection();
		
		// get only the set of CU models for the current module
		ArrayList<CompilationUnitModel> matchedCUModels = cuCollection.findCUWithModuleName(moduleName);
		
		// A null or empty list means the module model has no units, so every unit in the
		// collection is judged together instead.
		if (matchedCUModels == null || matchedCUModels.isEmpty()){
			// if no any CU in the module model, check the CU collection
			result = checkWithoutModuleModel(cuCollection);
		} else {
			result = checkWithModuleModel(matchedCUModels);
		}
		
		
		// Only a nonzero score writes these four context entries.
		if (result != 0.0) {
			queryObjectContext.put("noXMLExecutable", moduleName); //$NON-NLS-1$
			queryObjectContext.put("noXMLObservations", observations.toString()); //$NON-NLS-1$
			queryObjectContext.put("noXMLRecommendations", recommendations.toString()); //$NON-NLS-1$
			queryObjectContext.put("noXMLExplanations", Messages.NL_Static_Check_NoXMLReport_Explain); //$NON-NLS-1$
		}
		return result;
	}
	
	
	/**
	 * Each C or C++ unit marks one entry of recommendationLevels from its compiler flag and option
	 * use; null units and units in other or no language are skipped. An XLC that supports qlistfmt
	 * and already has the option marks nothing, so if every unit is like that populateLevels finds
	 * no mark and returns 0.0.
	 */
	private double checkWithModuleModel(ArrayList<CompilationUnitModel> matchedCUModels) {
		
		// indicate whether a certain level of recommendation should be given, 
		// based on the detected compiler flag 
		// true means yes, it exists in the CU model collection;
		// false means no, it doesn't exist
		// a higher index takes precedence
		boolean[] recommendationLevels = new boolean[POPULATE_LEVEL_XLC_QLISTFMT_NO + 1];
		boolean hasCCPP = false;
		
		for (CompilationUnitModel cu : matchedCUModels){
			if (cu == null)
				continue;
			
			String language = cu.getCompilationUnitLanguage(false);
			// Only the exact strings "C" or "C++" count.
			if (language == null || (!"C".equals(language) && !"C++".equals(language))) //$NON-NLS-1$ //$NON-NLS-2$
				continue;
			
			hasCCPP = true;
			// see what kind of compiler is set for this CU
			ICompilerModel compilerModel = cu.getCompiler(false);
			
			int compilerFlag = getCompilerFlag(compilerModel);
			
			ICommandLineOptionModelList options = cu.getOptionList(false);
			
			boolean usingQlistfmtOption = containsQlistfmtOption(options);
			
			// Example: a unit with an XLC compiler of known version and no qlistfmt option sets
			// POPULATE_LEVEL_XLC_NO (7), which populateLevel later scores 0.9.
			switch (compilerFlag) {
			case COMPILER_FLAG_NULL:
				if (usingQlistfmtOption){
					recommendationLevels[POPULATE_LEVEL_NULL_YES] = true;
				} else {
					recommendationLevels[POPULATE_LEVEL_NULL_NO] = true;
				}
				break;
				
			case COMPILER_FLAG_NON_XLC:
				if (usingQlistfmtOption){
					recommendationLevels[POPULATE_LEVEL_NON_XLC_YES] = true;
				} else {
					recommendationLevels[POPULATE_LEVEL_NON_XLC_NO] = true;
				}
				break;
				
			case COMPILER_FLAG_XLC_UNKNOWN:
				if (usingQlistfmtOption){
					recommendationLevels[POPULATE_LEVEL_XLC_UNKNOWN_YES] = true;
				} else {
					recommendationLevels[POPULATE_LEVEL_XLC_UNKNOWN_NO] = true;
				}
				break;
				
			case COMPILER_FLAG_XLC:
				if (usingQlistfmtOption){
					recommendationLevels[POPULATE_LEVEL_XLC_YES] = true;
				} else {
					recommendationLevels[POPULATE_LEVEL_XLC_NO] = true;
				}
				break;
				
			case COMPILER_FLAG_XLC_QLISTFMT:
				// the compiler supports qlistfmt
				if(!usingQlistfmtOption){
					// the qlistfmt option is not used
					recommendationLevels[POPULATE_LEVEL_XLC_QLISTFMT_NO] = true;
				} 
				// if the qlistfmt option is used, there is nothing to recommend
				break;
				
			default:
				Activator.logError(Messages.NL_Static_Check_NoXMLReport_Error_Unknown_Compiler_Flag);
				break;
			}
		}
		
		// Without any C or C++ unit nothing is appended to the buffers and the score is 0.0.
		if (!hasCCPP) { // if no any C/C++ source file in the CU collection
			return 0.0;
		} else {
			return populateLevels(recommendationLevels);
		}
	}
	

	/**
	 * Merges all C and C++ units of the whole collection: the compiler flag becomes the largest
	 * flag seen and the option flag becomes true once any unit has a qlistfmt option. Example: one
	 * unit with no compiler (0) and one non-XLC unit (1) give flag 1, so the score is 0.85 with a
	 * switch-compiler recommendation.
	 */
	private double checkWithoutModuleModel(CompilationUnitModelCollection cuCollection) {
		double result = 0.0;
		boolean usingQlistfmtOption = false;
		boolean hasCCPP = false;
		
		int compilerFlag = COMPILER_FLAG_NULL;
		
		for (IDataModel model : cuCollection.getMembers()){
			if (model == null || !((Object) model instanceof CompilationUnitModel))
				continue;
			
			CompilationUnitModel cu = (CompilationUnitModel) (Object) model;
			String language = cu.getCompilationUnitLanguage(false);
			if (language == null || (!"C".equals(language) && !"C++".equals(language))) //$NON-NLS-1$ //$NON-NLS-2$
				continue;
			
			hasCCPP = true;
			// see what kind of compiler is set for this CU
			ICompilerModel compilerModel = cu.getCompiler(false);
			
			// XLC_QLISTFMT is the largest flag, so once it is reached the compiler lookup is
			// skipped for later units.
			if (compilerFlag != COMPILER_FLAG_XLC_QLISTFMT){
				int cf = getCompilerFlag(compilerModel);
				if (compilerFlag < cf) {
					compilerFlag = cf;
				}
			}
			
			ICommandLineOptionModelList options = cu.getOptionList(false);
			
			if (!usingQlistfmtOption) {
				usingQlistfmtOption = containsQlistfmtOption(options);
			}
		}
		
		if (!hasCCPP) { // if no any C/C++ source file in the CU collection
			return 0.0;
		}
		
		// Observations are appended before the score is known, so they are written even when
		// populateRecommendations then returns 0.0; the context is filled only for a nonzero
		// score.
		populateObservations(compilerFlag);
		result = populateRecommendations(compilerFlag, usingQlistfmtOption);
		
		return result;
	}
	
	
	/**
	 * Classifies a compiler: null gives NULL, non-XLC gives NON_XLC, an XLC that supports the
	 * qlistfmt option gives XLC_QLISTFMT before its version is looked at, and otherwise a
	 * supportedVersion of 0 gives XLC_UNKNOWN and any other value XLC.
	 */
	private int getCompilerFlag(ICompilerModel compilerModel) {
		int compilerFlag = COMPILER_FLAG_NULL;
		
		if (compilerModel != null) {
			if (compilerModel.isXLC()) {
				if (compilerModel.supportOption(QLISTFMT)) { // the compiler supports qlistfmt
					compilerFlag = COMPILER_FLAG_XLC_QLISTFMT;
				} else { // XLC
					if (compilerModel.supportedVersion() == 0){
						// unknown XLC version
						compilerFlag = COMPILER_FLAG_XLC_UNKNOWN;
					} else {
						compilerFlag = COMPILER_FLAG_XLC;
					}
				}
			} else {
				compilerFlag = COMPILER_FLAG_NON_XLC; 
			}
		}
		
		return compilerFlag;
	}
	
	
	/**
	 * True when any option name starts with the qlistfmt text, so longer names that begin with it
	 * also count; a null list gives false.
	 */
	private boolean containsQlistfmtOption(ICommandLineOptionModelList options){
		
		if (options == null)
			return false;
		
		Iterator<ICommandLineOptionModel> cmdOptionIter = options.iterator();
		while (cmdOptionIter.hasNext()){
			if (cmdOptionIter.next().getName().startsWith(QLISTFMT)){
				return true;
			}
		}
		
		return false;
	}
	
	
	private void populateObservations(int compilerFlag) {
		switch (compilerFlag) {
		case COMPILER_FLAG_NULL:
			populate (observations,
					Messages.bind(Messages.NL_Static_Check_NoXMLReport_Observe_Compiler_noinfo, 
							moduleName));
			break;
			
		case COMPILER_FLAG_NON_XLC:
			populate (observations,
					Messages.bind(Messages.NL_Static_Check_NoXMLReport_Observe_Compiler_nonxlc, 
							moduleName));
			break;
			
		case COMPILER_FLAG_XLC_UNKNOWN:
			populate (observations,
					Messages.bind(Messages.NL_Static_Check_NoXMLReport_Observe_Compiler_xlcunknown, 
							moduleName));
			break;
			
		case COMPILER_FLAG_XLC:
			populate (observations,
					Messages.bind(Messages.NL_Static_Check_NoXMLReport_Observe_Compiler_xlc, 
							moduleName));
			break;
			
		case COMPILER_FLAG_XLC_QLISTFMT:
			populate (observations,
					Messages.bind(Messages.NL_Static_Check_NoXMLReport_Observe_Compiler_supportqlistfmt,
							moduleName));
			break;
			
		default:
			Activator.logError(Messages.NL_Static_Check_NoXMLReport_Error_Unknown_Compiler_Flag);
			break;
		}
	}
	
	
	/**
	 * Any flag below XLC_QLISTFMT scores 0.85 and adds a switch-compiler recommendation;
	 * XLC_QLISTFMT scores 0.75 without one, or returns 0.0 with no recommendation text when the
	 * option is already in use.
	 */
	private double populateRecommendations(int compilerFlag, boolean usingQlistfmtOption){
		double result = 0.0;
		boolean switchCompiler = false;
		
		switch (compilerFlag) {
		case COMPILER_FLAG_NULL:
		case COMPILER_FLAG_NON_XLC:
		case COMPILER_FLAG_XLC_UNKNOWN:
		case COMPILER_FLAG_XLC:
			// the highest score: 0.85
			switchCompiler = true;
			result = 0.85;
			break;
			
		case COMPILER_FLAG_XLC_QLISTFMT:
			if(usingQlistfmtOption){
				result = 0.0;
				return result; // nothing to recommend for this module
			} else {
				result = 0.75;
			}
			break;
			
		default:
			Activator.logError(Messages.NL_Static_Check_NoXMLReport_Error_Unknown_Compiler_Flag);
			return result;
		}
		
		if (switchCompiler){
			populate(recommendations, 
					Messages.NL_Static_Check_NoXMLReport_Recommend_SwitchCompiler);
		}
		
		// Every nonzero score also gets the qlistfmt and clean-build recommendations, in this
		// order after the optional switch-compiler text.
		populate(recommendations, 
				Messages.NL_Static_Check_NoXMLReport_Recommend_qlistfmt);
		
		populate(recommendations, 
				Messages.NL_Static_Check_NoXMLReport_Recommend_RDpCleanBuild);
		
		return result;
	}
	
	
	/**
	 * Walks from the highest index down and scores only the first level found, so lower-ranked
	 * marks add no text.
	 */
	private double populateLevels(boolean[] recommendationLevels) {

		for (int i = recommendationLevels.length-1; i >= 0; --i){
			if (recommendationLevels[i]) {
				return populateLevel(i);
			}
		}
		
		return 0.0;
	}
	
	
	/**
	 * YES and NO variants of one compiler class produce the same observation and score; scores
	 * rise from 0.7 for no compiler information to 0.9 for a known XLC, and reach 1.0 for an XLC
	 * that supports qlistfmt without using it, the only level with no switch-compiler
	 * recommendation.
	 */
	private double populateLevel(int level) {
		double result = 0.0;
		boolean switchCompiler = true;
		
		switch (level) {
		case POPULATE_LEVEL_NULL_YES: 
			populate (observations,
					Messages.bind(Messages.NL_Static_Check_NoXMLReport_Observe_Compiler_noinfo, 
							moduleName));
			result = 0.7;
			break;
			
		case POPULATE_LEVEL_NULL_NO: 
			populate (observations,
					Messages.bind(Messages.NL_Static_Check_NoXMLReport_Observe_Compiler_noinfo, 
							moduleName));
			result = 0.7;
			break;
			
		case POPULATE_LEVEL_NON_XLC_YES: 
			populate (observations,
					Messages.bind(Messages.NL_Static_Check_NoXMLReport_Observe_Compiler_nonxlc, 
							moduleName));
			result = 0.8;
			break;
			
		case POPULATE_LEVEL_NON_XLC_NO: 
			populate (observations,
					Messages.bind(Messages.NL_Static_Check_NoXMLReport_Observe_Compiler_nonxlc, 
							moduleName));
			result = 0.8;
			break;
			
		case POPULATE_LEVEL_XLC_UNKNOWN_YES: 
			populate (observations,
					Messages.bind(Messages.NL_Static_Check_NoXMLReport_Observe_Compiler_xlcunknown, 
							moduleName));
			result = 0.85;
			break;
			
		case POPULATE_LEVEL_XLC_UNKNOWN_NO: 
			populate (observations,
					Messages.bind(Messages.NL_Static_Check_NoXMLReport_Observe_Compiler_xlcunknown, 
							moduleName));
			result = 0.85;
			break;
			
		case POPULATE_LEVEL_XLC_YES:
			populate (observations,
					Messages.bind(Messages.NL_Static_Check_NoXMLReport_Observe_Compiler_xlc, 
							moduleName));
			result = 0.9;
			break;
			
		case POPULATE_LEVEL_XLC_NO: 
			populate (observations,
					Messages.bind(Messages.NL_Static_Check_NoXMLReport_Observe_Compiler_xlc, 
							moduleName));
			result = 0.9;
			break;
			
		case POPULATE_LEVEL_XLC_QLISTFMT_NO: 
			switchCompiler = false; // no compiler switch suggestion
			populate (observations,
					Messages.bind(Messages.NL_Static_Check_NoXMLReport_Observe_Compiler_supportqlistfmt,
							moduleName));
			result = 1.0;
			break;
			
		default:
			Activator.logError(Messages.NL_Static_Check_NoXMLReport_Error_Unknown_Populate_Level);
			return result;
		}

		if (switchCompiler){
			populate(recommendations, 
					Messages.NL_Static_Check_NoXMLReport_Recommend_SwitchCompiler);
		}
		
		populate(recommendations, 
				Messages.NL_Static_Check_NoXMLReport_Recommend_qlistfmt);
		
		populate(recommendations, 
				Messages.NL_Static_Check_NoXMLReport_Recommend_RDpCleanBuild);
		
		return result;
	}
	
	
	/**
	 * Appends msg to the given buffer with no separator.
	 */
	private void populate(StringBuffer key, String msg){
		key.append(msg);
	}
	

	@Override
	public boolean applyTo(IQueryObject qo) {
		// Matches the first check in attribute_test: only module wrappers are evaluated.
		if (qo instanceof ModuleCUQueryObjectWrapper) {
			return true;
		} else {
			return false;
		}
	}


	@Override
	public String getAttribute(IQueryObject qo) {
		return null;
	}
	
	
}
