// Stand-in for the integration broker's pattern API (com.ibm.broker.pattern.api): a pattern parameter.
package com.ibm.broker.pattern.api;

import java.util.Map;

public interface PatternParameter {

	String getParameterId();

	/** The parameter's project reference id (unique in its pattern); none here. */
	default String getReferenceId() {
		return null;
	}

	/** The name the pattern's users see; the parameter id here. */
	default String getDisplayName() {
		return getParameterId();
	}

	/** Whether the parameter is shown to the pattern's users. */
	default boolean isVisible() {
		return true;
	}

	/** The configuration of the parameter's editor, by key; none here. */
	default Map<String, String> getEditorConfiguration() {
		return null;
	}
}
