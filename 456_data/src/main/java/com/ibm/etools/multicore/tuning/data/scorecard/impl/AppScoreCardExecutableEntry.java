package com.ibm.etools.multicore.tuning.data.scorecard.impl;

import com.ibm.etools.multicore.tuning.data.scorecard.api.IAppScoreCard.ScoreRange;
import com.ibm.etools.multicore.tuning.data.scorecard.api.IAppScoreCardEntry;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A module (executable or shared library): as good as its worst child (compiler version, optimization
 * level), with the compilation units that hold it back.
 */
public class AppScoreCardExecutableEntry extends AppScoreCardEntry {
	private final Map<String, String> _lowCompilerVersionCUs = new LinkedHashMap<String, String>();
	private final Map<String, String> _lowOptimizationCUs = new LinkedHashMap<String, String>();

	public AppScoreCardExecutableEntry(ScoreEntryType type, String name, Object value) {
		super(type, name, value);
	}

	/** Records a compilation unit built with the module's lowest compiler version. */
	public void addCU4LowCompilerVersion(String compilationUnit, String version) {
		_lowCompilerVersionCUs.put(compilationUnit, version);
	}

	/** Records a compilation unit built with the module's lowest optimization level. */
	public void addCU4LowOP(String compilationUnit, String level) {
		_lowOptimizationCUs.put(compilationUnit, level);
	}

	public Map<String, String> getCUs4LowCompilerVersion() {
		return _lowCompilerVersionCUs;
	}

	public Map<String, String> getCUs4LowOP() {
		return _lowOptimizationCUs;
	}

	public ScoreRange getScoreRange() {
		ScoreRange worst = ScoreRange.NA;
		for (IAppScoreCardEntry child : getChildren()) {
			worst = worse(worst, child.getScoreRange());
		}
		return worst;
	}
}
