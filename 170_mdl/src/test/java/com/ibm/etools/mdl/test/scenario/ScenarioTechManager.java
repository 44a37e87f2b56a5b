/*
 * Supplies one ScenarioModelTool per manager and names "scenario" as its directory, which shows up
 * in the saved WebContent/models/scenario paths.
 */
package com.ibm.etools.mdl.test.scenario;

import com.ibm.etools.mdl.ModelTool;
import com.ibm.etools.mdl.TechManager;

/** A technology whose models go under WebContent/models/scenario. */
public class ScenarioTechManager extends TechManager {

	private final ModelTool modelTool = new ScenarioModelTool();

	public ModelTool getModelTool() {
		return modelTool;
	}

	public String getTechDirectory() {
		return "scenario";
	}
}
