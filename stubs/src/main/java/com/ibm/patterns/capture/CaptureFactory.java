/*
 * Stand-in for the pattern capture model's factory (com.ibm.patterns.capture.CaptureFactory, an EMF
 * model no registry serves): makes new, empty objects of the model of util.CaptureModel; only the
 * create methods callers use.
 */
package com.ibm.patterns.capture;

public class CaptureFactory {

	public static final CaptureFactory eINSTANCE = new CaptureFactory();

	protected CaptureFactory() {
	}

	public ColumnType createColumnType() {
		return new ColumnType();
	}

	public ColumnsType createColumnsType() {
		return new ColumnsType();
	}

	public PatternListItemType createPatternListItemType() {
		return new PatternListItemType();
	}

	public PatternListItems createPatternListItems() {
		return new PatternListItems();
	}

	public PatternListType createPatternListType() {
		return new PatternListType();
	}

	public PatternTableType createPatternTableType() {
		return new PatternTableType();
	}
}
