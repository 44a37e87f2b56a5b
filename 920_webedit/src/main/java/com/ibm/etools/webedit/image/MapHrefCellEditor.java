/*
 * Cell editor whose "..." button asks MapData to notify its listeners of an edit request for the
 * selected area, while the cell's own value is returned unchanged.
 */
package com.ibm.etools.webedit.image;

import com.ibm.etools.webedit.editor.internal.attrview.parts.TextButtonCellEditor;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

class MapHrefCellEditor extends TextButtonCellEditor {
	private MapData mapData;
public MapHrefCellEditor(Composite parent, ImageMapDialog dlg, MapData mapData) {
	super(parent);
	this.mapData = mapData;
}
protected Image getButtonImage() {
	return null;
}
protected String getButtonText() {
	return "...";
}

protected Object openDialogBox(Shell shell) {
	Object ret = getValue();
	mapData.editRequest();
	return ret;
}
}
