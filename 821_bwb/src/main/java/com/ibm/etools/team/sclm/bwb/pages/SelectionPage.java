/*
 * Shows the given strings in a list and records which one the user picks, for a wizard to read
 * through getSelectionIndex. createControl fills the list and preselects the first entry, matching
 * the initial currentSelection of 0. Each selection updates the index and marks the page complete.
 * isPageComplete decides completeness from the stored index, not from the flag set by
 * setPageComplete.
 */
package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.util.NLS;

import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;
import org.eclipse.ui.PlatformUI;

public class SelectionPage extends SCLMPage {

	private List list;
	/**
	 * Starts at 0; list.getSelectionIndex returns -1 when nothing is selected, which
	 * isPageComplete treats as incomplete.
	 */
	private int currentSelection;
	private String[] data;

	public static final String copyright = "Licensed Materials - Property of Example Corp 5724-T07(C) Copyright Example Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";	

	public SelectionPage(String description, String[] data) {
		super(SelectionPage.class.getName(), null, null);
		setTitle(NLS.getString("SelectionPage.Title")); //$NON-NLS-1$
		setDescription(description);
		this.data = data;
		currentSelection = 0;
	}

	public void createControl(Composite parent) {
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.team.sclm.bwb.cshelp.Grp_Select_Pg"); //$NON-NLS-1$
		Composite composite = createComposite(parent, 1);
		list = new List(composite, 832);
		list.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				currentSelection = list.getSelectionIndex();
				setPageComplete(true);
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		list.setItems(this.data);
		list.select(0);
		new ListViewer(list);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		// Sizes the list from the font height: a 10-point font gives a height hint of 200 and a
		// width hint of 400.
		data.heightHint = list.getFont().getFontData()[0].getHeight() * 20;
		data.widthHint = list.getFont().getFontData()[0].getHeight() * 40;
		list.setLayoutData(data);
		setControl(composite);
	}

	public int getSelectionIndex() {
		return currentSelection;
	}

	public boolean isPageComplete() {
		if (currentSelection != -1)
			return true;
		return false;
	}
}
