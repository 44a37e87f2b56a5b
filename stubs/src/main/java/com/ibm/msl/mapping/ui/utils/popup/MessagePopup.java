package com.ibm.msl.mapping.ui.utils.popup;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jface.dialogs.PopupDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * Stand-in for the mapping engine's message pop-up (com.ibm.msl.mapping, not available):
 * a pop-up with a title (and title image) and a wrapped message, shown beside its anchor control
 * or at an offset from the figure of an edit part.
 */
public class MessagePopup extends PopupDialog {
	private final Control fAnchor;
	private Point fLocation;
	private String fText = ""; //$NON-NLS-1$
	private int fWidthHint = SWT.DEFAULT;
	private int fMessageType;
	private Image fTitleImage;

	/** The last three arguments (text style, margins) are not used by this stand-in. */
	public MessagePopup(Control anchor, int shellStyle, int textStyle, int marginWidth, int marginHeight) {
		super(anchor.getShell(), shellStyle, true, false, false, false, false, null, null);
		fAnchor = anchor;
	}

	/** Shown below the edit part's figure, moved by x and y; the options argument is not used by this stand-in. */
	public MessagePopup(GraphicalEditPart editPart, int shellStyle, int options, int x, int y) {
		this(editPart.getViewer().getControl(), shellStyle, options, 0, 0);
		Rectangle bounds = editPart.getFigure().getBounds();
		fLocation = new Point(bounds.x + x, bounds.y + bounds.height + y);
	}

	public void setMessageType(int type) { fMessageType = type; }
	public void setTitle(String title) { setTitleText(title); }
	public void setText(String text) { fText = text == null ? "" : text; } //$NON-NLS-1$
	public void setWidthHint(int widthHint) { fWidthHint = widthHint; }
	public int getMessageType() { return fMessageType; }
	public Image getTitleImage() { return fTitleImage; }
	public void setTitleImage(Image image) { fTitleImage = image; }

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		createMainContents(area);
		return area;
	}

	/** Fills the pop-up: its title image (if any) and message; gives back the composite further contents go in. */
	protected Composite createMainContents(Composite parent) {
		if (fTitleImage != null) {
			new Label(parent, SWT.NONE).setImage(fTitleImage);
		}
		Label label = new Label(parent, SWT.WRAP);
		label.setText(fText);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.widthHint = fWidthHint;
		label.setLayoutData(gd);
		return parent;
	}

	@Override
	protected org.eclipse.swt.graphics.Point getDefaultLocation(org.eclipse.swt.graphics.Point size) {
		return fLocation != null ? fAnchor.toDisplay(fLocation) : fAnchor.toDisplay(0, fAnchor.getSize().y);
	}
}
