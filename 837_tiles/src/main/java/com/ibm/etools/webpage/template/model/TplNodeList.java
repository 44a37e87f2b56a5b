/*
 * Indexed list of template nodes; item may throw IndexOutOfBoundsException.
 */
package com.ibm.etools.webpage.template.model;

public interface TplNodeList {
	int getLength();

	TplNode item(int index) throws IndexOutOfBoundsException;
}
