package com.ibm.etools.mft.map.ui.util;

import com.ibm.msl.mapping.internal.ui.editpart.MappingIOEditPart;
import com.ibm.msl.mapping.ui.utils.popup.MessagePopup;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * Information popup of a message assembly (broker data content node) shown from the input/output box of the map
 * editor: the box's name and icon as title, the message text and any additional information below it.
 */
public class MBAssemblyMessagePopup extends MessagePopup {

	private final EObject model;
	private String moreInformationText;
	private Image titleImage;
	private boolean openWithFocus = true;

	public MBAssemblyMessagePopup(EObject model, MappingIOEditPart ioEditPart) {
		super(ioEditPart.getViewer().getControl(), SWT.ON_TOP | SWT.TOOL, SWT.WRAP, 0, 0);
		this.model = model;
	}

	/** The message assembly node the popup describes. */
	public EObject getModel() {
		return model;
	}

	public void setMoreInformationText(String text) {
		this.moreInformationText = text;
	}

	public void setTitleImage(Image image) {
		this.titleImage = image;
	}

	public void setOpenWithFocus(boolean focus) {
		this.openWithFocus = focus;
	}

	@Override
	protected boolean hasTitleArea() {
		return true;
	}

	@Override
	protected Control createTitleControl(Composite parent) {
		Control title = super.createTitleControl(parent);
		if (titleImage != null && title instanceof Label) {
			((Label) title).setImage(titleImage);
		}
		return title;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		if (moreInformationText != null) {
			Label more = new Label(area, SWT.WRAP);
			more.setText(moreInformationText);
		}
		return area;
	}

	@Override
	protected Control getFocusControl() {
		return openWithFocus ? super.getFocusControl() : null;
	}
}
