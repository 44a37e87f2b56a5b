/*
 * Shows or hides an error icon and hover text on a ControlDecoration, taking the message from the
 * subclass's getErrorMessage each time it is needed. showError and hideError both go through
 * showErrorDecoration, and both do nothing while showErrorDecoration is false. The error image
 * comes from the platform's shared error field decoration, which is looked up once and then
 * cached.
 */
package com.ibm.etools.mft.wizard.editor.property.editors;

import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.FieldDecoration;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;

public abstract class DecoratedField {
	public static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corp 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	/**
	 * CustomTextCellEditor.focusLost reads this flag and skips its focus-loss handling while it is
	 * true.
	 */
	protected boolean popupOpen = false;
	protected boolean showErrorDecoration = true;
	protected boolean showErrorMessage = true;
	private ControlDecoration errorControlDecoration;
	private FieldDecoration errorDecoration;

	public DecoratedField(
			ControlDecoration errorControlDecoration) {
		this.errorControlDecoration =  errorControlDecoration;
	}

	void dispose()
	{
	}
	
	public void showError() 
	{
		if (showErrorDecoration)
		{
			showErrorDecoration(true);
		}
	}

	/**
	 * Clear the error indicator.
	 */
	public void hideError() 
	{
		if (showErrorDecoration)
		{
			showErrorDecoration(false);
		}
	}		

	private void showErrorDecoration(boolean show)
	{
		FieldDecoration fieldDecoration = getErrorDecoration();
		ControlDecoration cd = errorControlDecoration;
		// A null or empty message takes the hide branch, so calling showError while the message is
		// "" clears the decoration instead of showing an empty hover.
		if (show && getErrorMessage() != null && ! getErrorMessage().equals("")) //$NON-NLS-1$
		{
			cd.setImage(fieldDecoration.getImage());
			String errorMessage = getErrorMessage();
			cd.setDescriptionText(errorMessage);
			// Keeps the icon visible after focus moves away from the control.
			cd.setShowOnlyOnFocus(false);
			cd.show(); 
			cd.showHoverText(errorMessage);
		}
		else
		{
			cd.setDescriptionText(""); //$NON-NLS-1$
			cd.hide(); 
			cd.hideHover();
		}
	}


	private FieldDecoration getErrorDecoration() {
		if (errorDecoration == null) {
			FieldDecoration sourceDecoration = FieldDecorationRegistry.getDefault().getFieldDecoration(FieldDecorationRegistry.DEC_ERROR);
			if (getErrorMessage() == null)
			{
				errorDecoration = sourceDecoration;
			}
			else
			{
				errorDecoration = new FieldDecoration(sourceDecoration.getImage(), getErrorMessage());
			}
		}
		return errorDecoration;
	}

	protected abstract String getErrorMessage();
}
