// Stand-in for outside code: the mapping engine's domain model (com.ibm.msl.mapping.domain), not available.
package com.ibm.msl.mapping.domain;

import java.util.ArrayList;
import java.util.List;

/** Stand-in: the declaration of a function called from a map, given by its input parameters in order. */
public class FunctionDeclaration {
	private final List<FunctionParameter> inputParameters = new ArrayList<FunctionParameter>();

	public void addInputParameter(FunctionParameter parameter) {
		inputParameters.add(parameter);
	}

	public List<FunctionParameter> getInputParameters() {
		return inputParameters;
	}
}
