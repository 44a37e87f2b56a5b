/*
 * Offers the bean class names from a comma-separated string as a single list and keeps the one
 * chosen on OK. The constructor stores the string, and createDialogArea builds the label and list,
 * then fills it through initBeanList. okPressed copies the selected item into beanClass for
 * getBeanClass to return once the dialog closes.
 */
package com.ibm.etools.webedit.dialogs.insert;

import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.icu.util.StringTokenizer;

import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class SelectBeanDialog extends InsertDialog {
	private static final String DELIMITER = ","; //$NON-NLS-1$
	
	private String LABEL_TITLE = ResourceHandler.UI_INSDLG_SelectBean_Select_Bean_2; 

	
	private List beanList;
	private String beansInJar = null;
	/**
	 * Holds the names split from beansInJar, so duplicates collapse: "a.B,a.C,a.B" gives only two
	 * list entries.
	 */
	private HashSet beans = new HashSet();
	/**
	 * Stays null until OK is pressed.
	 */
	private String beanClass;

	/**
	 * Constructor for SelectBeanDialog.
	 * @param parentShell
	 * @param beansInJar comma-separated bean class names
	 */
	public SelectBeanDialog(Shell parentShell, String beansInJar) {
		super(parentShell);
		title = LABEL_TITLE;
		this.beansInJar = beansInJar;
	}

	protected Control createDialogArea(Composite parent) {
		int numBaseCols = 1;
		Composite composite = createBaseComposite(parent, numBaseCols, false);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.webedit.editor.ins0400"); //$NON-NLS-1$

		Label label = new Label(composite, SWT.NONE);
		label.setText(ResourceHandler.UI_INSDLG_SelectBean__Bean_in_jar_file__3); 

		beanList = new List(composite, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = gridData.FILL;
		gridData.widthHint = convertHorizontalDLUsToPixels(200);
		gridData.heightHint = convertVerticalDLUsToPixels(80);
		beanList.setLayoutData(gridData);

		// Must come after beanList is created, because initBeanList adds its items to that widget.
		initBeanList();

		return composite;
	}

	/**
	 * @return the bean class selected when OK was pressed
	 */
	public String getBeanClass() {
		return beanClass;
	}

	private void initBeanList() {
		if (beansInJar != null) {
			// Splits only on commas, so any spaces around a name stay part of that name.
			StringTokenizer st = new StringTokenizer(beansInJar, DELIMITER);
			while (st.hasMoreTokens()) {
				beans.add(st.nextToken());
			}
		}

		// Items appear in the set's iteration order, not in the order given in beansInJar.
		for (Iterator iter = beans.iterator(); iter.hasNext();) {
			beanList.add((String) iter.next());
		}
	}
	
	@Override
	protected void okPressed() {
		int id = beanList.getSelectionIndex();
		beanClass = beanList.getItem(id);
		super.okPressed();
	}
}
