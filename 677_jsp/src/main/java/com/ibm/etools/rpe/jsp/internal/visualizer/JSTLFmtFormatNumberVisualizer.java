/*
 * Shows a number-format tag as a SPAN holding its raw value attribute text.
 */
package com.ibm.etools.rpe.jsp.internal.visualizer;

public class JSTLFmtFormatNumberVisualizer extends SimpleTextOutputVisualizer {

	public JSTLFmtFormatNumberVisualizer() {

	}
}
