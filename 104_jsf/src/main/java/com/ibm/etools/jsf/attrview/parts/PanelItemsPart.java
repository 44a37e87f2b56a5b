package com.ibm.etools.jsf.attrview.parts;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.internal.nls.Messages;

/**
 * Table of a panel's items (id and tag of each child); the rows are only reordered, with the move
 * up / move down buttons when updown is set.
 */
public class PanelItemsPart extends JsfTableEditorPart {
	private static final String[] COLUMNS = { Messages.PanelItemsPage_Id_3, Messages.PanelItemsPage_Type_4 };

	public PanelItemsPart(AVData data, Composite parent, String title, boolean check, boolean multiple, boolean updown, String labelAlignCluster) {
		super(data, parent, title, check, multiple, updown, labelAlignCluster);
	}

	protected void createButtons() {
		if (updown) {
			upButton = WidgetUtil.createButton(getWidgetFactory(), buttonContainer, Messages.PanelItemsPage_MoveUp_5, SWT.PUSH, null);
			downButton = WidgetUtil.createButton(getWidgetFactory(), buttonContainer, Messages.PanelItemsPage_MoveDown_6, SWT.PUSH, null);
		}
	}

	protected String[] getColumnNames() {
		return COLUMNS;
	}
}
