// Stand-in for the integration broker's pattern extension API (com.ibm.broker.pattern.extensions.api):
// code a pattern runs to set a node property that a parameter targets, when an instance is generated.
package com.ibm.broker.pattern.extensions.api;

import org.w3c.dom.Element;

import com.ibm.broker.pattern.api.Pattern;
import com.ibm.broker.pattern.api.PatternInstance;
import com.ibm.broker.pattern.api.PatternParameter;
import com.ibm.broker.pattern.api.PatternTarget;

public interface PatternInstanceTargetPropertyTransform {
	/** Transforms the property element of the node at target for the parameter targetParameter. */
	void onGenerate(PatternInstance patternInstance, Pattern pattern, PatternParameter targetParameter, PatternTarget target, Element element);
}
