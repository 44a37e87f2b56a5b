package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.decorator.SCLMImages;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Wizard page that lists the changed and/or locked files of a resource and
 * lets the user choose which kinds of files to select.
 */

public class SelectAllPage extends SCLMPage {
	/**
	 * Wizard page that lists locked, modified and not-yet-in-SCLM files under a resource. Its
	 * checkboxes decide which of those kinds are selected.
	 */
	public static final String copyright = "Licensed Materials - Property of Example Corp 5724-T07(C) Copyright Example Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
    private Button chkLocked; 
	private Button chkChanged; 
	private Button chkNotInSCLM;
	/**
	 * Defaults for the checkboxes. The setters must be called before createControl, because they
	 * only change fields that are read when the controls are built.
	 */
	private boolean chkLockedSelected = false;
	private boolean chkChangedSelected = false;
	private boolean chknotInSCLMSelected = false;
	private boolean lockEnabled = true;
	private boolean changeEnabled = true;
	private boolean notInSCLMEnabled = true;
	private IResource resource;
	private Table table;

	/**
	 * Constructor
	 * 
	 * @param title
	 *            The title that is displayed on this page
	 * @param titleImage
	 *            A image that is shown by the Wizard Dialog when this page is
	 *            selected
	 * @param checkBoxMessage
	 *            Not used
	 * @param resource
	 *            The resource to check for changed or locked files
	 */
	public SelectAllPage(String title, ImageDescriptor titleImage,
			String checkBoxMessage, IResource resource) {
		super(SelectAllPage.class.getName(), null, titleImage);
		setDescription(NLS.getString("SCLMSelectAllPage.Description")); //$NON-NLS-1$
		setTitle(title);
		this.resource = resource;
	}

	/**
	 * Adds all changed / locked resources, and files that are not yet in
	 * SCLM, to the top of the table
	 * 
	 * @param resource
	 *            The resource to check
	 */
	private void addChangedResources(IResource resource) {
		// Starts empty so a failing members() call adds no children and the loop simply skips.
		IResource[] children = new IResource[0];
		//if the resource is a project add all children that have changed
		if (resource instanceof IProject) {
			try {
				// A CoreException is ignored, and the project is treated as having no children.
				children = ((IProject) resource).members();
			} catch (CoreException ce) {

			}
			for (int c = 0; c < children.length; c++) {
				addChangedResources(children[c]);
			}
			return;
		}
		//if the resource is a folder add all children that have changed
		if (resource instanceof IFolder) {
			try {
				children = ((IFolder) resource).members();
			} catch (CoreException ce) {

			}
			for (int c = 0; c < children.length; c++) {
				addChangedResources(children[c]);
			}
			return;
		}
		//check to see if the resource has changed
		//check for derived
		if (resource instanceof IFile && !resource.isDerived()) {
			String status = PrptyMng.getPersistentProperty(resource,
					PrptyMng.Qstatus);
			// An empty status marks a file not yet in SCLM; it is listed with a blank marker
			// whether or not it is modified.
			if (!status.equals("")) //$NON-NLS-1$
			{
				boolean locked = status.equals(PrptyMng.MYLOCK);
				boolean modified = PrptyMng.getPersistentProperty(resource,
						PrptyMng.Qmodified).equals(
						"true"); //$NON-NLS-1$
				// Files in SCLM are listed only if locked by this user or modified. Files with
				// other statuses are left out.
				if (locked || modified) {
					// Inserting at index 0 puts the latest file on top, so rows come out in
					// reverse walk order.
					TableItem item = new TableItem(table, SWT.NULL, 0);
					// Column 0 shows ">" for modified files. A locked file also gets the lock icon
					// there.
					item.setText(0, modified ? ">" : " ");	
					if (locked)
					{
						// A new Image is created for every locked row and is never disposed here.
						item.setImage(0,SCLMImages.getImage(1).createImage());						
					}	
					item.setText(1, resource.getProjectRelativePath()
							.lastSegment().toString());
					// Parent path relative to the project; for a file at the project root this is
					// empty.
					item.setText(2, resource.getProjectRelativePath()
							.removeLastSegments(1).toString());
				}
			} else {
				TableItem item = new TableItem(table, SWT.NULL, 0);
				item.setText(0, "");	 
				item.setText(1, resource.getProjectRelativePath().lastSegment()
						.toString());
				item.setText(2, resource.getProjectRelativePath()
						.removeLastSegments(1).toString());
			}
		}
	}

	/**
	 * Creates the page layout
	 */
	public void createControl(Composite parent) {
		Composite main = createComposite(parent, 1);
		GridData gd = new GridData(GridData.FILL_BOTH);
		main.setLayoutData(gd);
		createLabel(main, NLS
				.getString("SCLMSelectAllAction.ChangedLockedTitle"));
		chkLocked = createCheckBox(main, NLS.getString("SCLM.Locked"));
		chkLocked.setSelection(chkLockedSelected);
		chkLocked.setEnabled(lockEnabled);
		chkLocked.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				if (chkLocked.getSelection())
					chkLockedSelected = true;
				else
					chkLockedSelected = false;
			}
		});
		chkChanged = createCheckBox(main, NLS.getString("SCLM.Modified"));
		chkChanged.setSelection(chkChangedSelected);
		chkChanged.setEnabled(changeEnabled);
		chkChanged.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				if (chkChanged.getSelection())
					chkChangedSelected = true;
				else
					chkChangedSelected = false;
			}
		});
		
		chkNotInSCLM = createCheckBox(main, NLS.getString("SCLM.NotInSCLM"));
		chkNotInSCLM.setSelection(chknotInSCLMSelected);
		chkNotInSCLM.setEnabled(notInSCLMEnabled);
		chkNotInSCLM.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				if (chkNotInSCLM.getSelection())
					chknotInSCLMSelected = true;
				else
					chknotInSCLMSelected = false;
			}
		});

		table = new Table(main, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.HIDE_SELECTION);
		gd = new GridData(GridData.FILL_BOTH);
		table.setLayoutData(gd);
		table.setHeaderVisible(true);
		
		TableColumn tc = new TableColumn(table, SWT.NONE, 0);
		tc.setText(" "); 
		
		tc = new TableColumn(table, SWT.NONE, 1);
		tc.setText(NLS.getString("SCLM.FileName"));
		
		tc = new TableColumn(table, SWT.NONE, 2);
		tc.setText(NLS.getString("MemberInformationPage.SelectedResourcePath"));

		// The table must exist before the walk, since addChangedResources inserts rows into it.
		addChangedResources(resource);
		table.redraw();
		// Columns are packed after filling so their widths fit the inserted text.
		for (int i = 0; i < table.getColumnCount(); i++)
			table.getColumn(i).pack();

		setControl(main);
	}

	/**
	 * Determines if the lock checkBox is selected
	 * 
	 * @return if the lock check box is selected
	 */
	public boolean isLockSelected() {
		return chkLockedSelected;
	}
	
	/**
	 * Reports the field only. Unlike the other checkboxes, the modified checkbox has no setter for
	 * its enabled state after creation.
	 */
	public boolean isChangeEnabled(){
		return changeEnabled;
	}
	public boolean isChangedSelected()
	{
		return chkChangedSelected;
	}
	public boolean isNotInSCLMSelected(){
		return chknotInSCLMSelected;
	}
	
	/**
	 * Sets the changeEnabled to the specified value
	 * 
	 * @param changeEnabled
	 */
	public void setChangeEnabled(boolean changeEnabled){
		this.changeEnabled = changeEnabled;
	}
	
	/**
	 * Sets the chkChangedSelected to the specified value
	 * 
	 * @param chkChangedSelected
	 */
	public void setChangedSelected(boolean chkChangedSelected)
	{
		this.chkChangedSelected = chkChangedSelected;
	}
	
	/**
	 * Sets the notInSCLMSelected checkbox to the specified value
	 * 
	 * @param chknotInSCLMSelected
	 */
	public void setNotInSCLMSelected(boolean chknotInSCLMSelected){
		this.chknotInSCLMSelected = chknotInSCLMSelected;
	}

	/**
	 * Makes the lock selection check box enabled or disabled for selection.
	 * 
	 * @param selected
	 *            true is enabled, false is disabled
	 */
	public void setLockEnabled(boolean selected) {
		this.lockEnabled = selected;
	}

	/**
	 * Sets the lock selection check box selected (or not selected) for a
	 * default value.
	 * 
	 * @param selected
	 *            true is selected, false is not selected
	 */
	public void setLockSelected(boolean selected) {
		chkLockedSelected = selected;
	}
	
	/**
	 * Sets the notInSCLMSelected checkbox enabled or disabled for selection.
	 * 
	 * @param notInSCLMEnabled
	 *            true is enabled, false is disabled
	 */
	public void setNotInSCLMEnabled(boolean notInSCLMEnabled){
		this.notInSCLMEnabled = notInSCLMEnabled;
	}

}
