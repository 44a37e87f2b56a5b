/*
 * Supplies fixed values for signature version 3.0: version "3.0", web pattern type version "1.0",
 * and a new mutable list holding the single plugin "was/1.0".
 */
package com.ibm.etools.iwd.core.internal.signature.templates;

import com.ibm.etools.iwd.core.internal.signature.IWDSignatureProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IWDSignature30Provider extends IWDSignatureProvider {

	protected String getSignatureVersion() {
		return "3.0";
	}

	protected String getWebPatternTypeVersion() {
		return "1.0";
	}

	protected List<String> getWASPlugins() {
		return new ArrayList<String>(Arrays.asList("was/1.0"));
	}

}
