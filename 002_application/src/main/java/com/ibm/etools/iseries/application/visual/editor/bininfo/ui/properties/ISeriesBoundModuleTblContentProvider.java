/*
 * Acts as both content and label provider for a text-only table of a bound module's procedures.
 * getElements turns a BoundModule into its callable blocks, one row each, and getColumnText shows
 * the name and a localized Yes or No from isExported, so exported P1 and unexported P2 give rows
 * "P1|Yes" and "P2|No".
 */
package com.ibm.etools.iseries.application.visual.editor.bininfo.ui.properties;

import org.eclipse.jface.viewers.BaseLabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

import com.ibm.etools.systems.app.model.bin.BinaryCallableBlock;
import com.ibm.etools.systems.app.model.bin.BoundModule;
import com.ibm.etools.systems.application.visual.editor.SystemGraphicalEditorMessages;

/** Rows of the bound module's procedures: name, exported (yes/no). */
public class ISeriesBoundModuleTblContentProvider extends BaseLabelProvider implements IStructuredContentProvider, ITableLabelProvider {

	public Object[] getElements(Object inputElement) {
		// Any other input, null included, gives an empty array, so the table shows no rows.
		return inputElement instanceof BoundModule ? ((BoundModule) inputElement).getCallableBlocks().toArray() : new Object[0];
	}

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	public String getColumnText(Object element, int columnIndex) {
		// Rows that are not BinaryCallableBlock objects show empty cells.
		if (!(element instanceof BinaryCallableBlock)) {
			return ""; //$NON-NLS-1$
		}
		BinaryCallableBlock block = (BinaryCallableBlock) element;
		switch (columnIndex) {
			case 0: return block.getName();
			case 1: return block.isExported() ? SystemGraphicalEditorMessages.Yes : SystemGraphicalEditorMessages.No;
			// Columns past the second show empty text.
			default: return ""; //$NON-NLS-1$
		}
	}
}
