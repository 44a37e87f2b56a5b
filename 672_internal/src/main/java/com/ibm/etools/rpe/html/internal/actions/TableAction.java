/*
 * Reads a row and column count from a table dialog and builds a table element with a tbody of
 * empty cells directly in the model's DOM document. It overrides getNodes instead of supplying
 * markup text, and returns that table as the array's single node.
 */
package com.ibm.etools.rpe.html.internal.actions;

import com.ibm.etools.rpe.actions.PaletteDOMAction;
import com.ibm.etools.rpe.html.internal.actions.dialog.InsertTableDialog;

import org.eclipse.jface.window.Window;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TableAction extends PaletteDOMAction {

    /**
     * Builds one tr per row, each holding one td per column. For example, 2 rows and 3 columns
     * give two rows of three empty cells. Returns null if either count is zero or negative.
     */
    private Node createTable(int rows, int columns) {
    	Element table = null;
    	if (rows > 0 && columns > 0) {
    		// The elements are created by the model's own document, so they can be added to that
    		// document without importing them.
    		Document doc = getModel().getDocument();
    		table = doc.createElement("table"); //$NON-NLS-1$
    		Element tbody = doc.createElement("tbody"); //$NON-NLS-1$
    		table.appendChild(tbody);
    		
    		for (int i = 0; i < rows; i++) {
    			Element tr = doc.createElement("tr"); //$NON-NLS-1$
    			tbody.appendChild(tr);
    			for (int j = 0; j < columns; j++) {
    				Element td = doc.createElement("td"); //$NON-NLS-1$
    				tr.appendChild(td);
    			}
    		}
    	}
        return table;
    }

    protected Node[] getNodes() {
    	// The array always has exactly one slot. The slot holds null if the dialog is cancelled or
    	// the size is not positive.
    	Node[] table = new Node[1];
    	InsertTableDialog dlg = new InsertTableDialog(getShell());
    	if (dlg.open() == Window.OK) {
    		// Index 0 of the size array is taken as the row count and index 1 as the column count.
    		int[] tableSize = dlg.getTableSize();
    		table[0] = createTable(tableSize[0], tableSize[1]);
    	}
    	return table;
    }

}
