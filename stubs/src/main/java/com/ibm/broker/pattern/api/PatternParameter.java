// Stand-in for the integration broker's pattern API (com.ibm.broker.pattern.api): a pattern parameter.
package com.ibm.broker.pattern.api;

public interface PatternParameter {

	String getParameterId();
}
