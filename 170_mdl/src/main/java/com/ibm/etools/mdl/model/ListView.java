package com.ibm.etools.mdl.model;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>List View</b></em>'.
 */
public interface ListView extends View {
	/**
	 * Returns the value of the '<em><b>Nb Lines</b></em>' attribute.
	 */
	int getNbLines();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.ListView#getNbLines <em>Nb Lines</em>}' attribute.
	 * @param value the new value of the '<em>Nb Lines</em>' attribute.
	 */
	void setNbLines(int value);

	/**
	 * Returns the value of the '<em><b>Page Size</b></em>' attribute.
	 */
	int getPageSize();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.ListView#getPageSize <em>Page Size</em>}' attribute.
	 * @param value the new value of the '<em>Page Size</em>' attribute.
	 */
	void setPageSize(int value);

	/**
	 * Returns the value of the '<em><b>Header Color</b></em>' reference.
	 */
	RGBValue getHeaderColor();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.ListView#getHeaderColor <em>Header Color</em>}' reference.
	 * @param value the new value of the '<em>Header Color</em>' reference.
	 */
	void setHeaderColor(RGBValue value);

	/**
	 * Returns the value of the '<em><b>Cell Color</b></em>' reference.
	 */
	RGBValue getCellColor();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.ListView#getCellColor <em>Cell Color</em>}' reference.
	 * @param value the new value of the '<em>Cell Color</em>' reference.
	 */
	void setCellColor(RGBValue value);

	/**
	 * Returns the value of the '<em><b>Selection Type</b></em>' attribute.
	 */
	ListViewSelectionType getSelectionType();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.ListView#getSelectionType <em>Selection Type</em>}' attribute.
	 * @param value the new value of the '<em>Selection Type</em>' attribute.
	 */
	void setSelectionType(ListViewSelectionType value);

	/**
	 * Returns the value of the '<em><b>Paginated</b></em>' attribute.
	 */
	boolean isPaginated();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mdl.model.ListView#isPaginated <em>Paginated</em>}' attribute.
	 * @param value the new value of the '<em>Paginated</em>' attribute.
	 */
	void setPaginated(boolean value);

	/**
	 * Returns the value of the '<em><b>Field Displays</b></em>' reference list.
	 */
	EList getFieldDisplays();

}
