// Stand-in for outside code: the mapping engine's generic data model API (com.ibm.msl.mapping.api.gdm), not available.
package com.ibm.msl.mapping.api.gdm;

/** Stand-in: a mapping with a primary input and an output that more inputs and outputs can be added to. */
public interface Mapping extends IGDMMapping {
	/** The first input, or null when there is none. */
	IGDMInputOutput getFirstInput();
	/** The first output, or null when there is none. */
	IGDMInputOutput getFirstOutput();
	IGDMInputOutput addPrimaryInput(String path, String variableName);
	IGDMInputOutput addOutput(String path, String variableName);
}
