// Stand-in for the maker's z/OS UI layer (com.ibm.ftt.ui.*), which is never fetched: there is no
// z/OS host here, data sets live in the stand-in resource layer's catalogs. Only the members the
// project calls are present.
package com.ibm.ftt.ui.wizards.allocate;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Chooses what a new data set holds; the choice sets the record format, record length and block
 * size on the wizard's allocation page of the same kind.
 */
public class AllocateDataSetTypeWizardPage extends WizardPage {
	/** Type name, record format, record length, block size. */
	static final String[][] TYPES = { { "Source (COBOL, PL/I, JCL)", "FB", "80", "3200" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			{ "Listing", "VBA", "137", "27998" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			{ "Load library", "U", "0", "32760" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			{ "Data", "VB", "255", "27998" } }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	private final AllocateDataSetWizard wizard;
	private final boolean partitioned;
	private String dataSetName;
	private Label nameLabel;
	private int type;

	public AllocateDataSetTypeWizardPage(AllocateDataSetWizard wizard, boolean partitioned, IStructuredSelection selection) {
		super(partitioned ? "AllocatePDSType" : "AllocateSDSType"); //$NON-NLS-1$ //$NON-NLS-2$
		this.wizard = wizard;
		this.partitioned = partitioned;
	}

	public void setDataSetName(String name) {
		dataSetName = name;
		if (nameLabel != null && !nameLabel.isDisposed())
			nameLabel.setText(name == null ? "" : name); //$NON-NLS-1$
	}

	public int getType() {
		return type;
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));
		nameLabel = new Label(composite, SWT.NONE);
		nameLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		setDataSetName(dataSetName);
		final org.eclipse.swt.widgets.List list = new org.eclipse.swt.widgets.List(composite, SWT.SINGLE | SWT.BORDER);
		list.setLayoutData(new GridData(GridData.FILL_BOTH));
		for (int i = 0; i < TYPES.length; i++)
			list.add(TYPES[i][0]);
		list.select(0);
		list.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				select(list.getSelectionIndex());
			}
		});
		setControl(composite);
		select(0);
	}

	/** Chooses a type and passes its attributes to the allocation page of the same kind. */
	public void select(int index) {
		if (index < 0 || index >= TYPES.length)
			return;
		type = index;
		IWizardPage[] pages = wizard.getPages();
		for (int i = 0; i < pages.length; i++) {
			if (pages[i] instanceof AllocatePDSWizardPage && ((AllocatePDSWizardPage) pages[i]).isPartitioned() == partitioned)
				((AllocatePDSWizardPage) pages[i]).applyType(TYPES[index][1], Integer.parseInt(TYPES[index][2]), Integer.parseInt(TYPES[index][3]));
		}
	}
}
