package com.ibm.etools.mdl.test.scenario;

import com.ibm.etools.mdl.pattern.basic.DetailPattern;

/** A pattern another plug-in contributes through com.ibm.etools.mdl.pattern. */
public class ScenarioPattern extends DetailPattern {

	public String getName() {
		return "Scenario pattern";
	}
}
