// Stand-in for the integration bus Message Flow API (com.ibm.broker.config.appdev, the maker's
// library): the transform a pattern runs when an instance of it is generated.
package com.ibm.broker.config.appdev.patterns;

public interface GeneratePatternInstanceTransform {

	void onGeneratePatternInstance(PatternInstanceManager patternInstanceManager);
}
