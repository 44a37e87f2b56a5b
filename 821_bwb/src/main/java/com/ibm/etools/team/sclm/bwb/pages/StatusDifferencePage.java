/*
 * Shows a read-only comparison of property values as a three-column table: property name, local
 * value and SCLM value. The list given to the constructor becomes the table viewer's input when
 * createControl builds the page. addNewItem appends rows to that same list, each row being a
 * four-element list whose last element is a QualifiedName with no column of its own.
 */
package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.TableMng;

import java.util.ArrayList;

import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.PlatformUI;

public class StatusDifferencePage extends SCLMPage {
    public static final String copyright = "Licensed Materials - Property of IBM "
            + "5724-T07"
            + "(C) Copyright IBM Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private Table table;
	private TableViewer viewer;
	private ArrayList diffList;

	public StatusDifferencePage(ArrayList diffList) {
		super(StatusDifferencePage.class.getName(),null,null);
		this.setTitle(NLS.getString("StatusDifferencePage.Title"));
		this.setDescription(NLS.getString("StatusDifferencePage.Description"));
		// The list is kept by reference, so rows added through addNewItem go into the very list
		// the viewer is given in createDiffTable.
		this.diffList = diffList;
	}

	public void createControl(Composite parent) {
		Composite main = this.createComposite(parent,1);
		this.createDiffTable(main);
		this.setControl(main);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.team.sclm.bwb.cshelp" + ".getSCLMstatus");
	}

	private void createDiffTable(Composite composite) {
		final int PROPERTY_NAME_COL  = 0;
		final int LOCAL_VALUE_COL    = 1;
		final int SCLM_VALUE_COL     = 2;

		this.table = this.createTable(composite);
		this.createTableColumn(table,PROPERTY_NAME_COL,NLS.getString("SCLM.PropertyName"),150);
		this.createTableColumn(table,LOCAL_VALUE_COL,NLS.getString("SCLM.LocalValue"),150);
		this.createTableColumn(table,SCLM_VALUE_COL,NLS.getString("SCLM.SCLMValue"),150);

		this.viewer = new TableViewer(this.table);
		this.viewer.setContentProvider(new ArrayContentProvider());
		this.viewer.setLabelProvider(new TableMng());
		this.viewer.setInput(this.diffList);
	}

	protected Table createTable(Composite composite) {
		// SINGLE allows one selected row at a time; FULL_SELECTION highlights the whole row rather
		// than only its first cell.
		Table table = new Table(composite, SWT.SINGLE | SWT.FULL_SELECTION);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		// Sizes the table to about eight rows; for example, an item height of 20 pixels gives a
		// 160-pixel height hint.
		gd.heightHint = table.getItemHeight() * 8;
		table.setLayoutData(gd);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		return table;
	}
	
	public void addNewItem(String propertyName, String localValue, String sclmValue, QualifiedName qName) {
		ArrayList<Object> row = new ArrayList<Object>();
		// Indices 0 to 2 match the column constants in createDiffTable; index 3 carries the
		// QualifiedName, for which no column is created.
		row.add(0,propertyName);
		row.add(1,localValue);
		row.add(2,sclmValue);
		row.add(3,qName);
		this.diffList.add(row);
	}
}
