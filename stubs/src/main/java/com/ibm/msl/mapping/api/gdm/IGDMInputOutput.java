// Stand-in for outside code: the mapping engine's generic data model API (com.ibm.msl.mapping.api.gdm), not available.
package com.ibm.msl.mapping.api.gdm;

/** Stand-in: an input or output of a mapping, given by its path and an optional variable name. */
public interface IGDMInputOutput {
	String getPath();
	void setPath(String path);
	String getVariableName();
	void setVariableName(String variableName);
}
