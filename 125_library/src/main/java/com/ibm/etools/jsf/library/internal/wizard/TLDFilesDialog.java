/*
 * A modal dialog lists TLD files paired with taglib URIs, one row per pair, and records the pair
 * the user picks. The two arrays are parallel: row i shows taglibUris[i] followed by tldFiles[i]
 * in brackets, and okPressed uses the selected row index to read both arrays. OK is enabled only
 * while exactly one row is selected. After the dialog closes, getTLDFile and getTaglibUri return
 * the pick, or null if none was made.
 */
package com.ibm.etools.jsf.library.internal.wizard;

import com.ibm.etools.jsf.library.internal.nls.Messages;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * Presents the user with a list of TLD files so that one of them can be
 * selected together with its taglib URI.
 */
public class TLDFilesDialog extends TrayDialog implements SelectionListener
{
	private List list = null;
	/**
	 * Parallel to taglibUris: element i of each array describes the same TLD.
	 */
	private String[] tldFiles = null;
	/**
	 * Must be at least as long as tldFiles, since the fill loop and okPressed index it by tldFiles
	 * positions.
	 */
	private String[] taglibUris = null;
	private String tldFile = null;
	/**
	 * Both selection fields are written together in okPressed, so they are either both null or
	 * both set from one row.
	 */
	private String taglibUri = null;
	
	/**
	 * Constructor
	 * 
	 * @param parentShell parent shell
	 * @param files TLD files to choose from
	 * @param uris taglib URIs matching the TLD files
	 */
	public TLDFilesDialog(Shell parentShell, String[] files, String[] uris)
	{
		super(parentShell);
		tldFiles = files;
		taglibUris = uris;
	}

	/**
	 * Opens the dialog at 400 by 200 pixels, whatever the preferred size of its contents.
	 */
	protected Point getInitialSize()
	{
		return new Point(400, 200);
	}
	
	private Layout createLayout(int numCols, int vBorder, int hBorder, int vSpacing, int hSpacing)
	{
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = numCols;
		gridLayout.marginHeight = vBorder;
		gridLayout.marginWidth = hBorder;
		gridLayout.verticalSpacing = vSpacing;
		gridLayout.horizontalSpacing = hSpacing;
		gridLayout.makeColumnsEqualWidth = false;
		return gridLayout;
	}
	
	protected Control createDialogArea(Composite parent)
	{
		Composite panel = (Composite) super.createDialogArea(parent);
		panel.setLayout(createLayout(1, 7, 7, 4, 4));
		
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		
		Label label1 = new Label(panel, SWT.WRAP);
		label1.setText(Messages.JSFLibrary_TLDFilesDialog_MoreTLDFiles1);
		
		Label label2 = new Label(panel, SWT.WRAP);
		label2.setText(Messages.JSFLibrary_TLDFilesDialog_MoreTLDFiles2);
		
		label1.setLayoutData(gridData);
		label2.setLayoutData(gridData);
		
		list = new List(panel, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		list.addMouseListener			  ( new MouseListener()
			{									
				public void mouseDown	   (MouseEvent e)							 {}
				public void mouseUp 	   (MouseEvent e)							 {}
				// A double-click accepts the dialog at once, whether or not the OK button is
				// enabled.
				public void mouseDoubleClick (MouseEvent e)							 { okPressed(); }
			} );
				
		gridData = new GridData();
		gridData.horizontalAlignment = SWT.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.verticalAlignment = SWT.FILL;
		gridData.grabExcessVerticalSpace = true;
		list.setLayoutData(gridData);
		
		list.addSelectionListener(this);
		
		// Example: URI "u" with file "f.tld" shows as "u     [f.tld]", with five spaces before the
		// bracket; row order matches array order, which okPressed relies on.
		for (int i = 0; i < tldFiles.length; i++)
			list.add(taglibUris[i] + "     [" + tldFiles [i] + "]");

		PlatformUI.getWorkbench().getHelpSystem().setHelp(panel, "com.ibm.etools.jsf.library.SelectTld");	
		
		return panel;
	}

	protected void configureShell(Shell newShell) 
	{
		super.configureShell(newShell);
		newShell.setText(Messages.JSFLibrary_TLDFilesDialog_Title);
	}

	protected Control createContents(Composite parent) 
	{
		// The OK button is created by super.createContents after the dialog area, so
		// enableControls can only run once this call returns.
		Control result = super.createContents(parent);
		enableControls();
		return result;
	}

	private void enableControls()
	{
		getButton(IDialogConstants.OK_ID).setEnabled(list.getSelectionCount() == 1);
	}
	
	protected void okPressed()
	{
		int selIndex = list.getSelectionIndex();

		// With no selection the index is -1, and both fields keep their previous values.
		if (selIndex != -1)
		{
			tldFile = tldFiles[selIndex];
			taglibUri = taglibUris[selIndex];
		}
		super.okPressed();
	}
	
	/**
	 * @return TLD file selected by user
	 */
	public String getTLDFile()
	{
		return tldFile;
	}

	/**
	 * @return taglib URI for the selected TLD
	 */
	public String getTaglibUri()
	{
		return taglibUri;
	}

	public void widgetDefaultSelected(SelectionEvent e) 
	{
		// Default selection, such as pressing Enter on a row, is handled the same as an ordinary
		// selection.
		widgetSelected(e);
	}

	public void widgetSelected(SelectionEvent e) 
	{
		if (e.getSource() == list)
			enableControls();
	}
}
