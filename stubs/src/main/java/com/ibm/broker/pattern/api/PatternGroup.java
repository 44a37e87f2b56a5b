// Stand-in for the integration broker's pattern API (com.ibm.broker.pattern.api): a group of a
// pattern's parameters (a section of its configuration).
package com.ibm.broker.pattern.api;

public interface PatternGroup {

	PatternParameter[] getParameters();
}
