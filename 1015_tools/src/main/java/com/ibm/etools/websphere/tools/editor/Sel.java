/*
 * Mutable holder for a selected row index, where -1 means no selection.
 */
package com.ibm.etools.websphere.tools.editor;

class Sel {
	int selection;
	Sel() {
		selection = -1;
	}
}
