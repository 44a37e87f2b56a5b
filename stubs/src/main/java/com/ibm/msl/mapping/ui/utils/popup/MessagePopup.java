package com.ibm.msl.mapping.ui.utils.popup;

import org.eclipse.jface.dialogs.PopupDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * Stand-in for the mapping engine's message pop-up (com.ibm.msl.mapping, not available):
 * a pop-up with a title and a wrapped message, shown beside its anchor control.
 */
public class MessagePopup extends PopupDialog {
	private final Control fAnchor;
	private String fText = ""; //$NON-NLS-1$
	private int fWidthHint = SWT.DEFAULT;
	private int fMessageType;

	/** The last three arguments (text style, margins) are not used by this stand-in. */
	public MessagePopup(Control anchor, int shellStyle, int textStyle, int marginWidth, int marginHeight) {
		super(anchor.getShell(), shellStyle, true, false, false, false, false, null, null);
		fAnchor = anchor;
	}

	public void setMessageType(int type) { fMessageType = type; }
	public void setTitle(String title) { setTitleText(title); }
	public void setText(String text) { fText = text == null ? "" : text; } //$NON-NLS-1$
	public void setWidthHint(int widthHint) { fWidthHint = widthHint; }
	public int getMessageType() { return fMessageType; }

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		Label label = new Label(area, SWT.WRAP);
		label.setText(fText);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.widthHint = fWidthHint;
		label.setLayoutData(gd);
		return area;
	}

	@Override
	protected org.eclipse.swt.graphics.Point getDefaultLocation(org.eclipse.swt.graphics.Point size) {
		return fAnchor.toDisplay(0, fAnchor.getSize().y);
	}
}
