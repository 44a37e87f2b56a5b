/*
 * Stand-in for the maker's COBOL editor core (com.ibm.systemz.cobol.editor.core.custom): the contract
 * of a contributed checker of custom COBOL data-item attributes. Only the members the project
 * implements are present.
 */
package com.ibm.systemz.cobol.editor.core.custom;

public interface ICustomCOBOLAttribute {
	/** Whether the editor should accept this attribute name on a data item. */
	boolean isAttributeValid(String attributeName);

	/** The extra names the attribute adds to the symbol table for the data item. */
	String[] getNamesForSymbolTable(String dataItemName, String attributeName);
}
