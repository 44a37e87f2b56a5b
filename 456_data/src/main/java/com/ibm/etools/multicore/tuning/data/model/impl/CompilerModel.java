/*
 * Models one compiler's options and reduces a command line to the optimization options that
 * actually take effect, so that the optimization levels of two command lines can be compared or a
 * stronger commonly used combination can be suggested. Options, aliases, the negation pattern and
 * commonly used combinations are registered first, and queries read them afterwards. Raw
 * command-line options are mapped to registered compiler options and filtered to the PERF
 * category. They are walked from last to first so that later options can cancel earlier ones, and
 * each kept option is expanded with its implied options. The resulting levels are merged per
 * optimization type, keeping the highest; results per command-line list are cached, and the
 * ranking of PERF combinations is computed once on first use.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.Activator;
import com.ibm.etools.multicore.tuning.data.api.Dictionary;
import com.ibm.etools.multicore.tuning.data.api.OptimizationType;
import com.ibm.etools.multicore.tuning.data.model.api.ICommandLineOptionModel;
import com.ibm.etools.multicore.tuning.data.model.api.ICommandLineOptionModelList;
import com.ibm.etools.multicore.tuning.data.model.api.ICompilerFamily;
import com.ibm.etools.multicore.tuning.data.model.api.ICompilerModel;
import com.ibm.etools.multicore.tuning.data.model.api.ICompilerOption;
import com.ibm.etools.multicore.tuning.data.model.api.ICompilerOptionAlias;
import com.ibm.etools.multicore.tuning.data.model.api.ILevel;
import com.ibm.etools.multicore.tuning.data.nl.Messages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class CompilerModel implements ICompilerModel {

	public static final String copyright = "(c) Copyright IBM Corp 2011."; //$NON-NLS-1$

	/**
	 * Pairs a commonly used option combination with its merged optimization levels. Ordering is by
	 * levels first and then by option count, so among combinations with equal levels the one with
	 * fewer options sorts first.
	 */
	private class OptionListOptLevelPair implements Comparable<OptionListOptLevelPair> {
		CompilerOptionList options;
		OptimizationLevelModelCollection optLevel;

		public OptionListOptLevelPair(CompilerOptionList options, OptimizationLevelModelCollection optLevel) {
			this.options = options;
			this.optLevel = optLevel;
		}

		@Override
		public int compareTo(OptionListOptLevelPair o) {
			int c = optLevel.compareTo(o.optLevel);
			if (c == 0)
				return new Integer(options.size()).compareTo(o.options.size());
			return c;
		}

		public CompilerOptionList getOptions() {
			return options;
		}

		public OptimizationLevelModelCollection getOptimizationLevels() {
			return optLevel;
		}
	}

	/**
	 * Filled and sorted once by computeOpLevels4CommonCombinations, then scanned in order by
	 * getHigherOpLevelOptionCombination to find the first combination above a baseline.
	 */
	private ArrayList<OptionListOptLevelPair> _sortedCommonlyUsedOptions = new ArrayList<OptionListOptLevelPair>();

	/**
	 * Maps a command-line option list to a two-element list, holding its effective option list and
	 * its merged levels, as stored by getEffectiveOptimizationLevels.
	 */
	private FrequencyBasedMultiCache<ICommandLineOptionModelList> _commandLineOptionCache = new FrequencyBasedMultiCache<ICommandLineOptionModelList>();

	private ICompilerFamily _family;

	private String _id;

	private String _compilerName;
	private HashMap<String, ArrayList<ICompilerOptionAlias>> _aliases; // key:  alias option string, value: a list of compiler option aliases
	private HashMap<String, HashMap<String, ArrayList<ICompilerOption>>> _compilerOptions; // key 1: category, value 1: key 2: option name, value 2: an array of option instances
	/**
	 * Used by getEffectiveOptimizationOptions whenever a command-line option maps to no registered
	 * option, so it must be set through setNegationPattern before such lists are evaluated.
	 */
	private CompilerOptionNegationPatternModel _compilerOptionNegationPatternModel;

	private CompilerVersionModelCollection _compilerVersions;
	private HashMap<String, ArrayList<CommonlyUsedOptionCombination>> _commonlyUsedOptionCombinations; // String key is category
	/**
	 * Bound lazily in mapToCompilerOption to the key set view of _compilerOptions, so categories
	 * added later are still searched.
	 */
	private Set<String> _categories;
	/**
	 * Set only after a non-empty set of PERF combinations has been ranked; while none exist, the
	 * ranking is retried on each call.
	 */
	private boolean _opLevel4CommonCombinationsComputed;

	public CompilerModel(ICompilerFamily family, String id) {
		this._family = family;
		this._id = id;
		this._opLevel4CommonCombinationsComputed = false;
		_aliases = new HashMap<String, ArrayList<ICompilerOptionAlias>>(15);
		_compilerOptions = new HashMap<String, HashMap<String, ArrayList<ICompilerOption>>>(20);
		_compilerVersions = new CompilerVersionModelCollection();
		_commonlyUsedOptionCombinations = new HashMap<String, ArrayList<CommonlyUsedOptionCombination>>(2);
	}

	/**
	 * Groups options by category, then by name. One name may hold several variants, for example
	 * with different values, but a variant equal to one already stored is ignored.
	 * mapToCompilerOption later picks among the variants with strictMatch.
	 */
	public void addCompilerOption(ICompilerOption option) {
		HashMap<String, ArrayList<ICompilerOption>> optionsMap = _compilerOptions.get(option.getCategory());
		if (optionsMap == null) {
			optionsMap = new HashMap<String, ArrayList<ICompilerOption>>();
			_compilerOptions.put(option.getCategory(), optionsMap);
		}
		String optionName = option.getName();
		ArrayList<ICompilerOption> options = optionsMap.get(optionName);
		boolean duplicated = false;
		if (options != null) {
			for (ICompilerOption existingOption : options) {
				if (existingOption.equals(option)) {
					duplicated = true;
					break;
				}
			}
		} else {
			options = new ArrayList<ICompilerOption>(5);
			optionsMap.put(optionName, options);
		}
		if (!duplicated) {
			options.add(option);
		}
	}

	public boolean matchVersionString(String versionString) {
		return _compilerVersions.isMatch(versionString);
	}


	public HashSet<Dictionary.DictionaryEntry> getApplicableFields() {
		return null;
	}

	public Object getFieldByName(String dictEntryName) throws NoSuchFieldException {
		return null;
	}

	public Hashtable<Dictionary.DictionaryEntry, Object> getValidFields() {
		return null;
	}

	public void setFieldByName(String name, Object value) throws NoSuchFieldException {
	}

	public void updateDataModel(Object rowData) {
	}

	/**
	 * Returns the merged levels of the options that take effect in optionList. When
	 * contributingOptions is given, it appends, without clearing, the toString of each effective
	 * option in the order the options were kept. The first call for a list computes and caches
	 * both values, and later calls read them back from the cache entry by their type.
	 */
	public OptimizationLevelModelCollection getEffectiveOptimizationLevels(ICommandLineOptionModelList optionList, ArrayList<String> contributingOptions) {

		CompilerOptionList effectiveOptionList = null;

		// Check cache
		OptimizationLevelModelCollection result = null;
		List<Object> cacheResultList = _commandLineOptionCache.get(optionList);

		if (cacheResultList != null) {
			for(Object obj : cacheResultList){

				if(obj != null){
					if (obj instanceof CompilerOptionList) {
						effectiveOptionList = (CompilerOptionList)obj;
					} else if (obj instanceof OptimizationLevelModelCollection) {
						result = (OptimizationLevelModelCollection)obj;
					} else {
						Activator.logError(Messages.NL_Unrecognized_Object_in_Cache);
					}
				} else {
					Activator.logError(Messages.NL_Null_Object_in_Cache);
				}
			}
		} else {
			effectiveOptionList = getEffectiveOptimizationOptions(optionList);
			result = getUnionedOptimizationLevels(effectiveOptionList);

			List<Object> valueList = new ArrayList<Object>();
			valueList.add(effectiveOptionList);
			valueList.add(result);
			_commandLineOptionCache.add(optionList, valueList);
		}

		if (contributingOptions != null && effectiveOptionList != null) {
			for (int i = 0; i < effectiveOptionList.size(); i++) {
				contributingOptions.add(effectiveOptionList.get(i).toString());
			}
		}

		return result;
	}

	/**
	 * Merges the levels of every option into one entry per optimization type, keeping the highest
	 * level: if one option gives a type level 2 and another gives it level 3, the entry is 3. The
	 * result is empty, not null, when no option carries an optimization level.
	 */
	private OptimizationLevelModelCollection getUnionedOptimizationLevels(CompilerOptionList effectiveOptionList) {
		HashMap<OptimizationType.OptimizationTypeEntry, Double> optLevels = new HashMap<OptimizationType.OptimizationTypeEntry, Double>();
		//get the optimization type and max. level
		boolean hasOpLevel = false;
		for (ICompilerOption option : effectiveOptionList) {
			if (getOptimizationLevels(option, optLevels)) {
				hasOpLevel = true;
			}
		}

		OptimizationLevelModelCollection result = new OptimizationLevelModelCollection();
		if (hasOpLevel) {
			//mapping optimization level to a collection of opt levels
			for (OptimizationType.OptimizationTypeEntry optType : optLevels.keySet()) {
				OptimizationLevelModel newMember = new OptimizationLevelModel();
				newMember.setOptimizationType(optType);
				newMember.setOptimizationLevel(optLevels.get(optType));
				result.addMember(newMember);
			}
		}
		return result;
	}

	/**
	 * Adds this option's optimization levels into optLevels, keeping the maximum per type, and
	 * reports whether the option had any; levels of other ILevel kinds are ignored.
	 */
	private boolean getOptimizationLevels(ICompilerOption option, HashMap<OptimizationType.OptimizationTypeEntry, Double> optLevels) {
		ArrayList<ILevel> levels = option.getLevels();
		if (levels != null && !levels.isEmpty()) {
			boolean hasOpLevel = false;

			for (ILevel level : levels) {
				if (level instanceof OptimizationLevelModel) {
					OptimizationLevelModel optLevelModel = (OptimizationLevelModel) level;
					if (optLevels.containsKey(optLevelModel.getOptimizationType())) {
						//in effective option level list, if ops of same opttype occur twice,
						//which level should be kept? Here just take the higher level
						optLevels.put(optLevelModel.getOptimizationType(),
								Math.max(optLevels.get(optLevelModel.getOptimizationType()), optLevelModel.getOptimizationLevel()));
					} else {
						optLevels.put(optLevelModel.getOptimizationType(), optLevelModel.getOptimizationLevel());
					}
					hasOpLevel = true;
				}
			}
			return hasOpLevel;
		} else {
			return false;
		}
	}

	/**
	 *
	 * Get the effective optimization options or option list.
	 * @param rawOptionList the command line options
	 * @return the valid optimization options or option list
	 */
	private CompilerOptionList getEffectiveOptimizationOptions(ICommandLineOptionModelList rawOptionList) {
		CompilerOptionList effectiveOptions = new CompilerOptionList();
		// Null or empty input gives an empty list, which compare treats as having no optimization
		// options.
		if (rawOptionList == null) {
			return effectiveOptions;
		}
		int rawOptionNumber = rawOptionList.size();
		if (rawOptionNumber == 0)
			return effectiveOptions;
		// Walks from the last option to the first so that a later option, already in
		// effectiveOptions, can cancel an earlier one. For "-O2 -O3", -O3 is kept first, and -O2
		// is dropped if the kept option's shouldCancel returns true for it. The result is
		// therefore in reverse command-line order.
		for (int i = rawOptionNumber - 1; i >= 0; i--) {
			//it is possible that we have a compiler option instance in the command line option
			CommandLineOptionModel rawOption = (CommandLineOptionModel) rawOptionList.get(i);
			ICompilerOption compilerOption = mapToCompilerOption(rawOption);
			// An unregistered option counts only when it matches the negation pattern; it is then
			// wrapped as a PERF option so that it takes part in cancellation like a registered
			// one.
			if (compilerOption == null) {
				if (!_compilerOptionNegationPatternModel.hasPattern()
						|| !_compilerOptionNegationPatternModel.isNegativeOption(rawOption.getName())) {
					continue;
				} else {
					compilerOption = createWarpperOption(rawOption);
					if (compilerOption == null)
						continue;
				}
			} else {
				// Registered options outside the PERF category do not affect optimization levels
				// and are skipped.
				if (!isOptimizationOption(compilerOption))
					continue;
			}

			boolean shouldAdd = true;
			for (final ICompilerOption option : effectiveOptions) {
				if (option.shouldCancel(compilerOption)) {
					shouldAdd = false;
					break;
				}
			}
			if (shouldAdd) {
				// The option and its implied options are collected separately and added at the
				// end, so implied options are checked only against options kept from later
				// positions, not against the option that implied them or against each other.
				CompilerOptionList readyList = new CompilerOptionList();
				readyList.add(compilerOption);

				CompilerOptionList candidateList = getImpliedOptions(compilerOption);
				for (final ICompilerOption candidate : candidateList) {
					shouldAdd = true;
					for (final ICompilerOption option : effectiveOptions) {
						if (option.shouldCancel(candidate)) {
							shouldAdd = false;
							break;
						}
					}
					if (shouldAdd) {
						readyList.add(candidate);
					}
				}

				effectiveOptions.addAll(readyList);
			}
		}
		return effectiveOptions;
	}

	/**
	 * Performs the same cancel-then-expand step as the loop body of
	 * getEffectiveOptimizationOptions, for lists that already hold compiler options.
	 */
	private void addToEffectiveOptionList(
			ICompilerOption compilerOption,
			CompilerOptionList effectiveOptions) {
		boolean shouldAdd = true;
		for (final ICompilerOption option : effectiveOptions) {
			if (option.shouldCancel(compilerOption)) {
				shouldAdd = false;
				break;
			}
		}
		if (shouldAdd) {
			CompilerOptionList readyList = new CompilerOptionList();
			readyList.add(compilerOption);

			CompilerOptionList candidateList = getImpliedOptions(compilerOption);
			for (final ICompilerOption candidate : candidateList) {
				shouldAdd = true;
				for (final ICompilerOption option : effectiveOptions) {
					if (option.shouldCancel(candidate)) {
						shouldAdd = false;
						break;
					}
				}
				if (shouldAdd) {
					readyList.add(candidate);
				}
			}

			effectiveOptions.addAll(readyList);
		}
	}

	/**
	 * Flattens implied options depth first: if A implies B and C, and B implies D, the result for
	 * A is [B, D, C].
	 */
	private CompilerOptionList getImpliedOptions(ICompilerOption compilerOption) {
		CompilerOptionList result = new CompilerOptionList();
		ArrayList<ICompilerOption> implied = compilerOption.getImpliedOptions();
		if (implied != null) {
			for (int i = 0; i < implied.size(); i++) {
				ICompilerOption impliedOption = implied.get(i);
				result.add(impliedOption);
				result.addAll(getImpliedOptions(impliedOption));
			}
		}
		return result;
	}


	/**
	 * Builds a PERF option for a command-line option that was matched only by the negation
	 * pattern, giving it that pattern and the raw value.
	 */
	private CompilerOption createWarpperOption( CommandLineOptionModel rawOption) {
		CompilerOption compilerOption = new CompilerOption(rawOption.getName(), "PERF", "DUMMY");
		compilerOption.setNegationPattern(_compilerOptionNegationPatternModel);
		compilerOption.setValue(rawOption.getValue(), false);
		return compilerOption;
	}

	/**
	 * Searches each category for options with the same name and returns the first whose
	 * strictMatch accepts the name and value; category order follows HashMap iteration and is not
	 * fixed. If no option matches, the aliases registered under the name are tried, and the first
	 * accepting alias yields its primary option. Returns null when neither search matches.
	 */
	public ICompilerOption mapToCompilerOption(ICommandLineOptionModel commandLineOption) {
		if(_categories == null){
			_categories = _compilerOptions.keySet();
		}
		Iterator<String> iter = _categories.iterator();
		boolean found = false;
		String commandLineOptionName = commandLineOption.getName();
		String commandLineOptionValue = commandLineOption.getValue();
		ICompilerOption result = null;
		while (iter.hasNext() && !found) {
			HashMap<String, ArrayList<ICompilerOption>> optionsMap = _compilerOptions.get(iter.next());
			ArrayList<ICompilerOption> options = optionsMap.get(commandLineOptionName);
			if (options != null) {
				for (ICompilerOption candidate : options) {
					if (candidate.strictMatch(commandLineOptionName, commandLineOptionValue)) {
						found = true;
						result = candidate;
						break;
					}
				}
			}
		}

		if (!found) {
			ArrayList<ICompilerOptionAlias> aliases = _aliases.get(commandLineOptionName);
			if (aliases != null) {
				for (ICompilerOptionAlias alias : aliases) {
					if (alias.isInstance(commandLineOptionName, commandLineOptionValue)) {
						result = alias.getPrimaryOption();
						break;
					}
				}
			}
		}

		return result;
	}

	private boolean isOptimizationOption(ICompilerOption rawOption) {
		// The comparison is case-sensitive and has to agree with the "PERF" used by
		// createWarpperOption and computeOpLevels4CommonCombinations.
		return rawOption.getCategory().equals("PERF");
	}


	public CompilerOptionList getHigherOpLevelOptionCombination(ICommandLineOptionModelList commandLineOptions) {
		CompilerOptionList effectiveOptionList = getEffectiveOptimizationOptions(commandLineOptions);

		return getHigherOpLevelOptionCombination(effectiveOptionList);
	}

	/**
	 * Returns the first ranked PERF combination whose merged levels compare strictly higher than
	 * the baseline's, which is the lowest such level with the fewest options. Returns null when no
	 * combination is higher or none exist.
	 */
	protected CompilerOptionList getHigherOpLevelOptionCombination(CompilerOptionList effectiveBaselineOptions) {
		computeOpLevels4CommonCombinations();

		OptimizationLevelModelCollection currentOptLevels = getUnionedOptimizationLevels(effectiveBaselineOptions);
		for(OptionListOptLevelPair commonCombinationPair : _sortedCommonlyUsedOptions){
			if(commonCombinationPair.getOptimizationLevels().compareTo(currentOptLevels) > 0){
				return commonCombinationPair.getOptions();
			}
		}

		return null;
	}

	/**
	 * Ranks the PERF combinations once. Each one is reduced to its effective options, with the
	 * last option winning as on a command line, its levels are merged, and the pairs are kept in
	 * ascending order. Combinations added after the ranking are not included.
	 */
	private void computeOpLevels4CommonCombinations() {
		if(_opLevel4CommonCombinationsComputed)
			return;

		ArrayList<CommonlyUsedOptionCombination> commonCombinations = getOptionCombination("PERF");

		if(commonCombinations == null || commonCombinations.isEmpty()){
			return;
		}

		for (CommonlyUsedOptionCombination combination : commonCombinations) {
			CompilerOptionList optionList = combination.getOptions();

			CompilerOptionList effectiveOptions = getEffectiveOptionList(optionList, true);

			OptimizationLevelModelCollection optLevels = getUnionedOptimizationLevels(effectiveOptions);

			if(optLevels != null){
				_sortedCommonlyUsedOptions .add(new OptionListOptLevelPair(optionList, optLevels));
			}
		}

		// Sorts by OptionListOptLevelPair ordering: levels ascending, then fewer options first.
		Collections.sort(_sortedCommonlyUsedOptions);

		_opLevel4CommonCombinationsComputed = true;
	}

	/**
	 * With isReverseORder true, the last option is processed first and can cancel earlier ones,
	 * matching command-line precedence; false gives the first option precedence.
	 */
	private CompilerOptionList getEffectiveOptionList(CompilerOptionList originalOptionList, boolean isReverseORder) {
		CompilerOptionList effectiveOptions = new CompilerOptionList();
		if(isReverseORder) {
			for (int i = originalOptionList.size() - 1; i >= 0; i--) {
				addToEffectiveOptionList(originalOptionList.get(i), effectiveOptions);
			}
		} else {
			for (int i = 0; i < originalOptionList.size(); i++) {
				addToEffectiveOptionList(originalOptionList.get(i), effectiveOptions);
			}
		}
		return effectiveOptions;
	}

	public ArrayList<CommonlyUsedOptionCombination> getOptionCombination(String category) {
		return _commonlyUsedOptionCombinations.get(category);
	}

	/**
	 * Stores the combination under its category; a combination whose ID is already present in that
	 * category is ignored.
	 */
	public void addCommmonlyUsedOptionCombinations(CommonlyUsedOptionCombination combination) {
		ArrayList<CommonlyUsedOptionCombination> combinations = _commonlyUsedOptionCombinations.get(combination.getCategory());
		if (combinations == null) {
			combinations = new ArrayList<CommonlyUsedOptionCombination>();
			_commonlyUsedOptionCombinations.put(combination.getCategory(), combinations);
		}
		boolean found = false;
		for (CommonlyUsedOptionCombination existingCombination : combinations) {
			if (existingCombination.getID().equals(combination.getID())) {
				found = true;
				break;
			}
		}
		if (!found) {
			combinations.add(combination);
		}
	}

	public String getName() {
		return _compilerName;
	}

	public void setName(String compilerName) {
		this._compilerName = compilerName;
	}

	public CompilerVersionModelCollection getCompilerVersions() {
		return _compilerVersions;
	}
	public void setCompilerVersions(CompilerVersionModelCollection versions) {
		_compilerVersions = versions;
	}

	public CompilerOptionNegationPatternModel getNegationPattern() {
		return _compilerOptionNegationPatternModel;
	}
	public void setNegationPattern(CompilerOptionNegationPatternModel negationPattern) {
		_compilerOptionNegationPatternModel = negationPattern;
	}

	/**
	 * Uses only the first DEBUG combination, reduced with last-option precedence; returns null
	 * when no DEBUG combinations are registered.
	 */
	public CompilerOptionList getDebuggerOptions() {
		ArrayList<CommonlyUsedOptionCombination> commonCombinations = getOptionCombination("DEBUG");
		CompilerOptionList effectiveOptions = null;
		if (commonCombinations != null) {
			CommonlyUsedOptionCombination combination = commonCombinations.get(0);

			effectiveOptions = getEffectiveOptionList(combination.getOptions(), true);
		}
		return effectiveOptions;
	}
	/**
	 * Uses a substring test on the family name, so any family whose name contains "gcc" counts.
	 */
	public boolean isGCC() {
		return _family.getName().contains("gcc");
	}
	/**
	 * Builds a command-line option that carries only the given name and reports whether it maps to
	 * a registered option or alias.
	 */
	public boolean supportOption(String optionName){
		CommandLineOptionModel option = new CommandLineOptionModel();
		option.setOption(optionName);

		if(mapToCompilerOption(option)!=null){
			return true;
		}
		return false;

	}
	public boolean isXLC() {
		return _family.getName().contains("xlc");
	}

	public String getID() {
		return _id;
	}

	/**
	 * Compares the levels of what actually takes effect in each list, so redundant or cancelled
	 * options do not change the outcome.
	 */
	public CompareValue compare(ICommandLineOptionModelList commandLineOptionModelList1, ICommandLineOptionModelList commandLineOptionModelList2) {
		CompilerOptionList effectiveOptionList1 = getEffectiveOptimizationOptions(commandLineOptionModelList1);
		CompilerOptionList effectiveOptionList2 = getEffectiveOptimizationOptions(commandLineOptionModelList2);

		return compare(effectiveOptionList1, effectiveOptionList2);
	}


	// This is the major compare function
	private CompareValue compare(CompilerOptionList effectiveOptionList1, CompilerOptionList effectiveOptionList2) {

		// When both lists have effective options, the merged levels decide. A list with effective
		// options is HIGHER than one with none, and two empty lists are EQUAL; for example, an
		// empty first list against one holding -O2 gives LOWER.
		if (!isEmpty(effectiveOptionList1) && !isEmpty(effectiveOptionList2)) {
			OptimizationLevelModelCollection opCollection1 = getUnionedOptimizationLevels(effectiveOptionList1);
			OptimizationLevelModelCollection opCollection2 = getUnionedOptimizationLevels(effectiveOptionList2);
			if(opCollection1 != null && opCollection2 != null){
				int result = opCollection1.compareTo(opCollection2);
				// compareTo results other than -1, 0 and 1 are mapped to EQUAL.
				switch (result) {
				case -1:
					return CompareValue.LOWER;
				case 0:
					return CompareValue.EQUAL;
				case 1:
					return CompareValue.HIGHER;
				default: //this is impossible
					return CompareValue.EQUAL;
				}
			} else {
				if(opCollection2 != null){
					return CompareValue.LOWER;
				}else if (opCollection1 != null){
					return CompareValue.HIGHER;
				}else{
					return CompareValue.EQUAL;
				}
			}
		} else {
			if (!isEmpty(effectiveOptionList2)) {
				return CompareValue.LOWER;
			} else if(!isEmpty(effectiveOptionList1)){
				return CompareValue.HIGHER;
			} else {
				return CompareValue.EQUAL;
			}
		}
	}

	private boolean isEmpty(CompilerOptionList effectiveOptionList) {
		if(effectiveOptionList  == null || effectiveOptionList.isEmpty()){
			return true;
		}
		return false;
	}


	/**
	 * Maps command-line options to registered PERF options in command-line order, without
	 * cancellation or implied options; options that map to nothing are dropped.
	 */
	public CompilerOptionList getConvertedOptimizationOptions(ICommandLineOptionModelList rawOptionList) {
		CompilerOptionList convertedOptions = new CompilerOptionList();
		if(rawOptionList == null) {
			return convertedOptions;
		}
		int rawOptionNumber = rawOptionList.size();
		if(rawOptionNumber == 0) {
			return convertedOptions;
		}
		for (int i = 0; i < rawOptionNumber - 1; i++) {
			CommandLineOptionModel rawOption = (CommandLineOptionModel) rawOptionList.get(i);
			ICompilerOption compilerOption = mapToCompilerOption(rawOption);
			if (compilerOption != null) {
				if (isOptimizationOption(compilerOption)) {
					convertedOptions.add(compilerOption);
				}
			}
		}
		return convertedOptions;
	}

	public ICompilerFamily getFamily() {
		return _family;
	}

	/**
	 * Needs the name set through setName first. It checks the name for "12", then "11", "10" and
	 * "9" in that order, so a name containing both "12" and "9" gives 12, and any other name gives
	 * UNKNOWN.
	 */
	public int supportedVersion() {
		if(_compilerName.contains("12")) {
			return 12;
		}
		if(_compilerName.contains("11")) {
			return 11;
		}
		if(_compilerName.contains("10")) {
			return 10;
		}
		if(_compilerName.contains("9")) {
			return 9;
		}
		return UNKNOWN;
	}
	public static final int UNKNOWN = 0;

}
