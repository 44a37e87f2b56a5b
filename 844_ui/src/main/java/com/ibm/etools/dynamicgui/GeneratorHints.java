package com.ibm.etools.dynamicgui;

/** How the dynamic GUI lays out the controls it makes: a label column and a control column. */
public class GeneratorHints {

	private int columns = 2;

	public int getColumns() {
		return columns;
	}

	public void setColumns(int columns) {
		this.columns = columns;
	}
}
