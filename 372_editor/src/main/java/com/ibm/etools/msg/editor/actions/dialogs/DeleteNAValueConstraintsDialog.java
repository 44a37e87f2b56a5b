/*
 * Shows a message and a two-column table listing the given XSD facets by translated name and
 * lexical value, in a dialog derived from SelectionDialog. The facet collection and the widget
 * factory both come from the caller, and createDialogArea builds all the controls from them. The
 * dialog area also binds a help context to the container it is given.
 */
package com.ibm.etools.msg.editor.actions.dialogs;

import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.xsd.XSDFacet;

public class DeleteNAValueConstraintsDialog extends SelectionDialog {

	public final static String copyright =
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government "//$NON-NLS-1$
			+ "Users Restricted Rights - Use,duplication or disclosure restricted by "//$NON-NLS-1$
			+ "GSA ADP Schedule Contract with IBM Corp.";//$NON-NLS-1$

	private Composite mainControls;

	/**
	 * Every element must be an XSDFacet, since createDialogArea casts each one.
	 */
	protected Collection fNAFacetList;

	/**
	 * The factory is supplied by the caller, and this class never disposes it, so it must still be
	 * usable when createDialogArea runs.
	 */
	private EditorWidgetFactory fWidgetFactory;

	public DeleteNAValueConstraintsDialog(
		Shell parent,
		Collection facetList,
		EditorWidgetFactory widgetFactory) {
		super(parent);

		setTitle(MSGEditorPlugin.getMSGString("Messages.Dialog.DeleteNAValueConstraints.Title")); //$NON-NLS-1$
		fNAFacetList = facetList;
		setMessage(""); //$NON-NLS-1$

		fWidgetFactory = widgetFactory;
	}

	protected Control createDialogArea(Composite container) {
		Composite composite = (Composite) super.createDialogArea(container);

		mainControls = fWidgetFactory.createComposite(composite, SWT.NONE, 1);

		String msg =
			MSGEditorPlugin.getMSGString("Messages.Dialog.DeleteNAValueConstraints.Msg"); //$NON-NLS-1$
		fWidgetFactory.createLabel(mainControls, msg);

		// The table sits directly in the dialog composite, beside mainControls rather than inside
		// it. Its 500 by 200 hint sets its preferred size, while FILL_BOTH lets it take any extra
		// space.
		Table resourceListTable = new Table(composite, SWT.BORDER|SWT.V_SCROLL|SWT.H_SCROLL|SWT.READ_ONLY);

		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.widthHint = 500;
		gd.heightHint = 200;

		resourceListTable.setLayoutData(gd);
		resourceListTable.setHeaderVisible(true);

		TableColumn column = new TableColumn(resourceListTable, SWT.NONE, 0);
		column.setText(
			MSGEditorPlugin.getMSGString("Messages.Dialog.DeleteNAValueConstraints.TableName")); //$NON-NLS-1$
		column.setAlignment(SWT.LEFT);

		column = new TableColumn(resourceListTable, SWT.NONE, 1);
		column.setText(
			MSGEditorPlugin.getMSGString("Messages.Dialog.DeleteNAValueConstraints.TableValue")); //$NON-NLS-1$
		column.setAlignment(SWT.LEFT);

		// Equal weights of 40 give each column half of the table width, and the true flag lets the
		// user resize the columns.
		TableLayout tableLayout = new TableLayout();
		ColumnWeightData cdata = new ColumnWeightData(40, true);
		tableLayout.addColumnData(cdata);
		ColumnWeightData cdata2 = new ColumnWeightData(40, true);
		tableLayout.addColumnData(cdata2);
		resourceListTable.setLayout(tableLayout);

		// One row is added per facet, in the collection's iteration order; an empty collection
		// leaves only the headers.
		Iterator iter = fNAFacetList.iterator();
		while (iter.hasNext()) {
			XSDFacet facet = (XSDFacet) iter.next();
			String name =
				XSDHelper.getSimpleTypeDefinitionHelper().getTranslatedFacetName(facet);
			TableItem tableItem = new TableItem(resourceListTable, SWT.NONE);
			tableItem.setText(0, name);
			String value = facet.getLexicalValue();
			// A facet with no lexical value shows an empty cell, since SWT's TableItem.setText
			// rejects null.
			tableItem.setText(1, (value != null ? value : "")); //$NON-NLS-1$
		}

		org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(
			container,
			"com.ibm.etools.sfm.msg.editor.DeleteNAValueConstraintsDialog"); //$NON-NLS-1$
		return mainControls;
	}
}
