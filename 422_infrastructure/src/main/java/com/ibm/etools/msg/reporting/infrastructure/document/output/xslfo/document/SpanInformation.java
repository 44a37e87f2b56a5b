package com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.document;

/** Columns and rows one table cell spans, kept while laying out table rows. */
public class SpanInformation {
	private int numberColumnsSpanned;
	private int numberRowsSpanned;

	public int getNumberColumnsSpanned() { return numberColumnsSpanned; }
	public void setNumberColumnsSpanned(int n) { numberColumnsSpanned = n; }
	public int getNumberRowsSpanned() { return numberRowsSpanned; }
	public void setNumberRowsSpanned(int n) { numberRowsSpanned = n; }
}
