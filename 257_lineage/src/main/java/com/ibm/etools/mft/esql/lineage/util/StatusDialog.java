/*
 * Base dialog that places a status line above the button row, which subclasses update from
 * updateStatus through the set*Status methods. Each of these methods sets the text, icon and
 * background, and error disables OK while ok, warning and info enable it. The title is stored and
 * applied only when the shell is configured, so setTitle must be called before open.
 * createContents calls initializeWidgets once all controls exist, so subclasses can add listeners
 * and reach the buttons there.
 */
package com.ibm.etools.mft.esql.lineage.util;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.JFaceColors;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

public abstract class StatusDialog extends Dialog
{
	public static final String copyright = "Licensed Materials - Property of Example Corp (C) Copyright Example Corporation 2011, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Read only in configureShell, so setTitle after the shell exists does not change the window
	 * text.
	 */
	private String fTitle;
	
	/**
	 * Created in createButtonBar and null before then, so each set*Status call is a no-op until
	 * the button bar is built.
	 */
	protected CLabel fStatusLine;


	public StatusDialog(Shell parentShell)
	{
		super(parentShell);
	}
	
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		if (fTitle != null)
				newShell.setText(fTitle);
	}	
	
	public void setTitle(String title) {
		fTitle= title;
	}

	public String getTitle() {
		return fTitle;
	}

	protected abstract void updateStatus();
	
	/**
	 * Clears the text, image and background but leaves the foreground colour as it was last set.
	 */
	protected void setOkStatus()
	{
		if (fStatusLine != null && !fStatusLine.isDisposed())
		{
			fStatusLine.setText(""); //$NON-NLS-1$
			fStatusLine.setImage(null);
			fStatusLine.setBackground((org.eclipse.swt.graphics.Color) null);
			getButton(IDialogConstants.OK_ID).setEnabled(true);			
		}
	}

	protected void setErrorStatus(String message)
	{
		if (fStatusLine != null && !fStatusLine.isDisposed())
		{
			fStatusLine.setForeground(ColorConstants.red);
			fStatusLine.setText(message);
			fStatusLine.setImage(PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJS_ERROR_TSK));
			fStatusLine.setBackground(JFaceColors.getErrorBackground(fStatusLine.getShell().getDisplay()));
			getButton(IDialogConstants.OK_ID).setEnabled(false);
		}
	}

	/**
	 * Warning and info keep OK enabled and, like error, use the error background colour.
	 */
	protected void setWarningStatus(String message)
	{
		if (fStatusLine != null && !fStatusLine.isDisposed())
		{
			fStatusLine.setForeground(ColorConstants.black);
			fStatusLine.setText(message);
			fStatusLine.setImage(PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJS_WARN_TSK));
			fStatusLine.setBackground(JFaceColors.getErrorBackground(fStatusLine.getShell().getDisplay()));
			getButton(IDialogConstants.OK_ID).setEnabled(true);			
		}
	}
	
	protected void setInfoStatus(String message)
	{
		if (fStatusLine != null && !fStatusLine.isDisposed())
		{
			fStatusLine.setForeground(ColorConstants.black);
			fStatusLine.setText(message);
			fStatusLine.setImage(PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJS_INFO_TSK));
			fStatusLine.setBackground(JFaceColors.getErrorBackground(fStatusLine.getShell().getDisplay()));
			getButton(IDialogConstants.OK_ID).setEnabled(true);			
		}
	}	
	
	/**
	 * Builds a one-column grid, so the status line sits in the first row and the standard button
	 * bar is built inside the same composite in the row below it.
	 */
	protected Control createButtonBar(Composite parent)
	{
		Composite composite = new Composite(parent, SWT.NONE);

		GridLayout gridLayout = new GridLayout();
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);

		composite.setLayout(gridLayout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(data);
		composite.setFont(parent.getFont());

		fStatusLine = new CLabel(composite, SWT.NONE);
		fStatusLine.setFont(composite.getFont());
		GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_BEGINNING);
		fStatusLine.setLayoutData(gd);
		
		super.createButtonBar(composite);
		return composite;
	}
		
	/**
	 * initializeWidgets runs after super.createContents has built the dialog area and the buttons,
	 * so getButton(OK) returns the button there.
	 */
	protected Control createContents(Composite parent)
	{
		Control contents= super.createContents(parent);
		initializeWidgets();
		return contents;
	}

	protected void initializeWidgets()
	{
	}

}
