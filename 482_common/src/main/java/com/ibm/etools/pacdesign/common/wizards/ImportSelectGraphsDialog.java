/*
 * Modal dialog that lists graphs in a checkbox table, all checked at first, and lets the user
 * narrow the set before pressing OK. The constructor keeps the caller's list, and createDialogArea
 * builds the table from it plus the All and None buttons, which share one listener routed through
 * handleButtonSelected. Each check change or button press recomputes whether at least one graph is
 * checked and enables or disables OK to match. On OK the checked elements are copied into a new
 * list, which getSelection returns after the dialog has closed.
 */
package com.ibm.etools.pacdesign.common.wizards;

import com.ibm.etools.pacdesign.common.modelpacd.GraphePacD;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class ImportSelectGraphsDialog extends Dialog {

	public static final String copyright = "Licensed Materials - Property of Sample Vendor\n5724-T07\n(C) Copyright Sample Vendor Corp. 2010, 2013.   All rights reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Corp.";

	private CheckboxTableViewer _cbtvViewer;
	private Button _pbAll;
	private Button _pbNone;
	/**
	 * The caller's list itself, not a copy; it is the viewer's input, the count shown in the title
	 * and the set that All re-checks.
	 */
	List<GraphePacD> _instances;
	/**
	 * Stays null until OK is pressed, so getSelection returns null after a cancel.
	 */
	private List<GraphePacD> _selection;
	
	public ImportSelectGraphsDialog( Shell shell, List<GraphePacD> graphes) {
		
		super(shell);
		_instances = graphes;

	}

	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		// The title carries the number of graphs offered: with 12 graphs it is the localized text
		// followed by " (12)".
		shell.setText(Messages.getString("ImportWizardPageDialog.SELECT_GRAPHES") +" ("+_instances.size()+")");
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		createListGroup(composite);
		createButtonGroup(composite);
		return composite;
	}

	protected String getContextId() {
		return "";
	}

	private void createListGroup(Composite parent) {
		// The 500 by 500 hints set the table's preferred size; with fill and grab in both
		// directions it still grows with the dialog.
		Composite composite = createComposite(parent, 1, false);
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		gridData.widthHint = 500;
		gridData.heightHint = 500;
		composite.setLayoutData(gridData);
		
		_cbtvViewer = CheckboxTableViewer.newCheckList(composite,
				(SWT.UP | SWT.BORDER));
		
		_cbtvViewer.setContentProvider(new ArrayContentProvider());

		_cbtvViewer.setLabelProvider(new ILabelProvider() {

			public void addListener(ILabelProviderListener listener) {
			}

			public void dispose() {
			}

			public boolean isLabelProperty(Object element, String property) {
				return false;
			}

			public void removeListener(ILabelProviderListener listener) {
			}

			public Image getImage(Object element) {
				return null;
			}

			public String getText(Object element) {
				// Each row shows id, library and name joined by " - "; the casts require every
				// input element to be a GraphePacD.
				return ((GraphePacD) element).getIdGraphe()+" - "+((GraphePacD) element).getLibrary()+" - "+((GraphePacD) element).getNomGraphe();
			}

		});

		_cbtvViewer.setInput(_instances);

		// Every graph starts checked, so pressing OK at once keeps the whole list.
		_cbtvViewer.setCheckedElements(_instances.toArray());

		_cbtvViewer.getTable().setFont(JFaceResources.getTextFont());

		gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		_cbtvViewer.getControl().setLayoutData(gridData);
		
		// OK stays enabled only while at least one row is checked; unchecking the last row
		// disables it.
		_cbtvViewer.addCheckStateListener(new ICheckStateListener() {
			public void checkStateChanged(CheckStateChangedEvent e) {
				boolean enabled =  isDialogComplete();
				getButton(IDialogConstants.OK_ID).setEnabled(enabled);
			}
		});
	}

	/**
	 * Layout helper that builds a grid of numColumns columns, filling horizontally and grabbing
	 * extra width; both groups here replace its layout data afterwards.
	 */
	public static Composite createComposite(Composite parent, int numColumns,
			boolean border) {

		Composite composite;
		if (border) {
			composite = new Composite(parent, SWT.BORDER);
		} else {
			composite = new Composite(parent, SWT.NONE);
		}
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = numColumns;
		composite.setLayout(gridLayout);
		GridData gridData = new GridData();
		gridData.verticalAlignment = GridData.FILL;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		composite.setLayoutData(gridData);
		return composite;
	}

	private void createButtonGroup(Composite parent) {
		Composite composite = createComposite(parent, 2, false);
		GridData gridData = new GridData(SWT.END, SWT.FILL, true, false);
		composite.setLayoutData(gridData);

		String pbLabel = Messages.getString("ImportWizardPageDialog.ALL");
		_pbAll = createPushButton(composite, pbLabel, true);
		addSelectionListener(_pbAll);

		pbLabel = Messages.getString("ImportWizardPageDialog.NONE");
		_pbNone = createPushButton(composite, pbLabel, true);
		addSelectionListener(_pbNone);
	}

	protected void addSelectionListener(Button pbControl) {
		pbControl.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleButtonSelected(e);
			}
		});
	}

	/**
	 * Overload that fixes the style to a centred push button and then applies the enabled flag.
	 */
	public static Button createPushButton(Composite group, String label,
			boolean enabled) {
		Button button = createPushButton(group, label, SWT.PUSH | SWT.CENTER);
		button.setEnabled(enabled);
		return button;
	}

	/**
	 * A null label leaves the button without text; each button fills its grid cell horizontally,
	 * so the All and None buttons stretch to their column width.
	 */
	public static Button createPushButton(Composite group, String label,
			int style) {
		Button button = new Button(group, style);
		if (label != null) {
			button.setText(label);
		}
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.CENTER;
		button.setLayoutData(gridData);
		return button;
	}

	/**
	 * Dispatches on the widget that fired: All re-checks every graph in the instances list and
	 * None clears every check. In both cases refresh redraws the table and OK is re-evaluated
	 * here, because setCheckedElements does not notify the check-state listener.
	 */
	public void handleButtonSelected(SelectionEvent e) {
		if (e.widget == _pbAll) {
			_cbtvViewer.setCheckedElements(_instances.toArray());
			_cbtvViewer.refresh();		
			boolean enabled =  isDialogComplete();
			getButton(IDialogConstants.OK_ID).setEnabled(enabled);
		}

		else if (e.widget == _pbNone) {
			_cbtvViewer.setCheckedElements(new Object[0]);
			_cbtvViewer.refresh();
			boolean enabled =  isDialogComplete();
			getButton(IDialogConstants.OK_ID).setEnabled(enabled);
		}
	}

	@Override
	protected void okPressed() {
		Shell shell = this.getShell();
		shell.setCursor(new Cursor(getShell().getDisplay(), SWT.CURSOR_WAIT));

		// A new list is built on each OK from the viewer's checked elements in table order, before
		// super.okPressed closes the dialog and disposes the table.
		_selection = new ArrayList<GraphePacD>();

		for (Object object : _cbtvViewer.getCheckedElements()) {
			_selection.add(((GraphePacD) object));
		}

		shell.setCursor( null);

		super.okPressed();
	}
	

	/**
	 * Works only after createListGroup has created the viewer.
	 */
	public void setInput() {
		_cbtvViewer.setInput(_instances);
	}
	
	public List<GraphePacD> getSelection() {	
		return _selection;		
	}

	/**
	 * True when at least one graph is checked; this is the only condition that gates OK.
	 */
	private boolean isDialogComplete() {
		if (_cbtvViewer.getCheckedElements().length == 0)
			return false;
		else
			return true;
	}
}
