// Stand-in for the integration broker's pattern extension API (com.ibm.broker.pattern.extensions.api):
// code a pattern runs when one of its instances is generated.
package com.ibm.broker.pattern.extensions.api;

import com.ibm.broker.pattern.api.Pattern;
import com.ibm.broker.pattern.api.PatternInstance;
import com.ibm.broker.pattern.api.PatternInstanceExtensionPoint;

public interface PatternInstanceTransform {

	void onGenerate(PatternInstance patternInstance, Pattern pattern, PatternInstanceExtensionPoint extension, String generationMode);
}
