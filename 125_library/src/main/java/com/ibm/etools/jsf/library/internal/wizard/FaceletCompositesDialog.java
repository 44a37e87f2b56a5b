/*
 * A modal dialog lists the names of a given set of folders and records which one the user picks.
 * Rows are added in the same order as the folder list, so a row index maps straight back to the
 * folder at that index when OK is pressed or a row is double-clicked. The OK button is enabled
 * only while exactly one row is selected: enableControls runs once after the buttons exist, and
 * again on each list selection event. After the dialog closes, getCompositesFolder returns the
 * pick, or null if none was made.
 */
package com.ibm.etools.jsf.library.internal.wizard;

import com.ibm.etools.jsf.library.internal.nls.Messages;

import java.util.Iterator;

import org.eclipse.core.resources.IFolder;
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
 * Lets the user pick the Facelet composites folder from a list of folders.
 */
public class FaceletCompositesDialog extends TrayDialog implements SelectionListener
{
	private List displayList = null;
	/**
	 * Folders offered to the user; element i corresponds to row i of displayList.
	 */
	private java.util.List<IFolder> subFolders = null;
	/**
	 * Set only by okPressed, from the selected row; stays null until then.
	 */
	private IFolder compositesFolder = null;
	
	/**
	 * Constructor
	 * 
	 * @param parentShell parent shell
	 * @param sub folders to choose from
	 */
	public FaceletCompositesDialog(Shell parentShell, java.util.List<IFolder> sub)
	{
		super(parentShell);
		subFolders = sub;
	}

	protected Point getInitialSize()
	{
		return new Point(400, 200);
	}
	
	/**
	 * Builds a GridLayout whose columns need not be equal width; for example (1, 7, 7, 4, 4) gives
	 * one column with 7-pixel margins and 4-pixel gaps.
	 */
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
		label1.setText(Messages.JSFLibrary_FaceletCompositesDialog_Info1);
		
		Label label2 = new Label(panel, SWT.WRAP);
		label2.setText(Messages.JSFLibrary_FaceletCompositesDialog_Info2);
		
		// Both labels share one GridData, which only grabs spare horizontal space and does not
		// fill vertically.
		label1.setLayoutData(gridData);
		label2.setLayoutData(gridData);
		
		displayList = new List(panel, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		displayList.addMouseListener			  ( new MouseListener()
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
		displayList.setLayoutData(gridData);
		
		displayList.addSelectionListener(this);
		
		// Rows must follow subFolders order, because okPressed uses the list's selection index as
		// an index into subFolders.
		Iterator<IFolder> i = subFolders.iterator();
		while (i.hasNext())
		{
			IFolder fold = i.next();
			displayList.add(fold.getName());
		}

		PlatformUI.getWorkbench().getHelpSystem().setHelp(panel, "com.ibm.etools.jsf.library.SelectFaceletCompositesFolder");	
		
		return panel;
	}

	protected void configureShell(Shell newShell) 
	{
		super.configureShell(newShell);
		newShell.setText(Messages.JSFLibrary_FaceletCompositesDialog_Title);
	}

	protected Control createContents(Composite parent) 
	{
		// The OK button is created by super.createContents after the dialog area, so
		// enableControls can only run here; any earlier, getButton would find no button.
		Control result = super.createContents(parent);
		enableControls();
		return result;
	}

	private void enableControls()
	{
		getButton(IDialogConstants.OK_ID).setEnabled(displayList.getSelectionCount() == 1);
	}
	
	protected void okPressed()
	{
		int selIndex = displayList.getSelectionIndex();

		// The index is -1 when no row is selected, and compositesFolder then keeps its previous
		// value.
		if (selIndex != -1)
			compositesFolder = subFolders.get(selIndex);
		super.okPressed();
	}
	
	/**
	 * @return composites folder selected by user
	 */
	public IFolder getCompositesFolder()
	{
		return compositesFolder;
	}

	public void widgetDefaultSelected(SelectionEvent e) 
	{
		// Default selection, such as pressing Enter on a row, is handled the same as an ordinary
		// selection.
		widgetSelected(e);
	}

	public void widgetSelected(SelectionEvent e) 
	{
		if (e.getSource() == displayList)
			enableControls();
	}
}
