/*
 * Shows the first wizard step for choosing a JDBC provider template: a fixed table of database
 * groups on top and, below it, the providers of the chosen group with a description. Providers
 * come from the helper given to the constructor. Each provider is placed in a group by matching
 * substrings of its implementation class name against mapClassName, whose entries mapIndex ties to
 * a row of groups. Picking a provider passes it to the linked JDBCProviderWizardPage through
 * initializeTemplate and sets selected, which enables Next and completes the page. Picking a new
 * group clears it again.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor;

import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.ws.ast.st.ui.internal.WebSpherePluginGraphicResources;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

public class JDBCProviderSelectWizardPage extends WizardPage {
	/**
	 * Row labels for databaseTable; a row's position is the group number that mapIndex refers to.
	 */
	private static final String groups[] = {
		WebSpherePluginV51.getResourceStr(Messages.JDBCProviderSelectWizardPage_0), 
		WebSpherePluginV51.getResourceStr(Messages.JDBCProviderSelectWizardPage_1), 
		WebSpherePluginV51.getResourceStr(Messages.JDBCProviderSelectWizardPage_2),
		WebSpherePluginV51.getResourceStr(Messages.JDBCProviderSelectWizardPage_3),
		WebSpherePluginV51.getResourceStr(Messages.JDBCProviderSelectWizardPage_4),
		WebSpherePluginV51.getResourceStr(Messages.JDBCProviderSelectWizardPage_5),
		WebSpherePluginV51.getResourceStr(Messages.JDBCProviderSelectWizardPage_6)};

	/**
	 * A provider belongs to group mapIndex[j] when its lowercased implementation class name
	 * contains entry j; for example, choosing row 1 lists providers matching entry 1 or entry 2,
	 * and row 6 tries entries 6 through 10.
	 */
	private static final String mapClassName[] =
		{Messages.JDBCProviderSelectWizardPage_7,
		Messages.JDBCProviderSelectWizardPage_8,
		Messages.JDBCProviderSelectWizardPage_9,
		Messages.JDBCProviderSelectWizardPage_10,
		Messages.JDBCProviderSelectWizardPage_11,
		Messages.JDBCProviderSelectWizardPage_12,
		Messages.JDBCProviderSelectWizardPage_13,
		Messages.JDBCProviderSelectWizardPage_14,
		Messages.JDBCProviderSelectWizardPage_15,
		Messages.JDBCProviderSelectWizardPage_16,
		Messages.JDBCProviderSelectWizardPage_17}
	;
	// database group index for each entry of mapClassName
	private static final int mapIndex[] = 
	{0, 1, 1, 2, 3, 4, 5, 6, 6, 6, 6};

	protected Table databaseTable;
	protected Table providerTable;
	protected Label description;
	public JDBCProviderWizardPage page;
	/**
	 * Template providers as returned by the helper; provider table items store an index into this
	 * array.
	 */
	public JDBCProvider providers[];
	/**
	 * Set only by a provider table selection and reset whenever a group is chosen; drives both
	 * canFlipToNextPage and isPageComplete.
	 */
	protected boolean selected = false;

public JDBCProviderSelectWizardPage(JDBCProviderWizardPage page, com.ibm.etools.websphere.tools.v51.internal.provisional.JDBCProviderHelper curJdbcProviderHelper) {
	super(Messages.JDBCProviderSelectWizardPage_18);
	providers = curJdbcProviderHelper.getJDBCProviders();
	this.page = page;

	setTitle(WebSpherePluginV51.getResourceStr(Messages.JDBCProviderSelectWizardPage_19));
	setDescription(WebSpherePluginV51.getResourceStr(Messages.JDBCProviderSelectWizardPage_20));
    setImageDescriptor(WebSpherePluginGraphicResources.getImageDescriptor("db_template_wiz"));
}

	// The page must allow the user to flip
	public boolean canFlipToNextPage() {
		return selected;
	}

	protected IWizardContainer getContainer() {
		return super.getContainer();
	}

public void createControl(Composite parent) {
	initializeDialogUnits(parent);

	Composite composite = new Composite(parent, SWT.NULL);
	GridLayout layout = new GridLayout();
	layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
	layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
	layout.marginWidth = convertHorizontalDLUsToPixels(5);
	layout.marginHeight = convertVerticalDLUsToPixels(5);
	layout.numColumns = 2;
	composite.setLayout(layout);

	GridData data = new GridData(GridData.FILL_BOTH);
	data.widthHint = convertHorizontalDLUsToPixels(400);
	data.heightHint = convertVerticalDLUsToPixels(400);
	composite.setLayoutData(data);

	// database type
	Label label = new Label(composite, SWT.WRAP);
	label.setText(WebSpherePluginV51.getResourceStr(Messages.JDBCProviderSelectWizardPage_21));			
	data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_FILL);
	label.setLayoutData(data);

	databaseTable = new Table(composite, SWT.BORDER);
	// Group rows are added only when the helper returned a provider array, so with null there is
	// nothing to pick.
	if (providers != null) {
		int size = groups.length;
		for (int i = 0; i < size; i++) {
			TableItem item = new TableItem(databaseTable, SWT.NULL);
			item.setText(groups[i]);
			item.setImage(WebSpherePluginGraphicResources.getImage("jdbcDriver"));
		}
	}
	data = new GridData(GridData.FILL_HORIZONTAL);
	data.heightHint = 80;
	databaseTable.setLayoutData(data);

	IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
	whs.setHelp(databaseTable,"com.ibm.etools.websphere.tools.v51.dbtw0000"); //$NON-NLS-1$

	Label label2 = new Label(composite, SWT.WRAP);
	label2.setText(WebSpherePluginV51.getResourceStr(Messages.JDBCProviderSelectWizardPage_22));
	data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_FILL);
	label2.setLayoutData(data);

	providerTable = new Table(composite, SWT.BORDER);
	data = new GridData(GridData.FILL_HORIZONTAL);
	data.heightHint = 80;
	providerTable.setLayoutData(data);
	whs.setHelp(providerTable,"com.ibm.etools.websphere.tools.v51.dbtw0002"); //$NON-NLS-1$

	Label description2 = new Label(composite, SWT.NULL);
	description2.setText(WebSpherePluginV51.getResourceStr(Messages.JDBCProviderSelectWizardPage_23));
	data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_FILL);
	description2.setLayoutData(data);

	description = new Label(composite, SWT.WRAP);
	description.setText(Messages.JDBCProviderSelectWizardPage_24);
	data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_FILL);
	data.heightHint = 100;
	description.setLayoutData(data);

	databaseTable.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			int sel = databaseTable.getSelectionIndex();
			// getSelectionIndex gives -1 with no row selected; no mapIndex entry equals -1, so the
			// provider table is then just emptied.
			initializeJDBCProviders(sel);
		}
	});

	providerTable.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			int mapSel = providerTable.getSelectionIndex();
			// The item's data is the provider's index in providers, set in
			// initializeJDBCProviders, so table position and array position may differ.
			int sel = ((Integer) providerTable.getItem(mapSel).getData()).intValue();

			if (providers != null) {
				page.initializeTemplate(providers[sel]);
				description.setText(cleanString(providers[sel].getDescription()));
				selected = true;
				getContainer().updateButtons();
			}
		}
	});

	// Initialize first option
	providerTable.select(0);
	if (providers != null && providers.length > 0)
		page.initializeTemplate(providers[0]);

	Dialog.applyDialogFont(composite);
	setControl(composite);
}

protected void initializeJDBCProviders(int group) {
	providerTable.removeAll();
	if (providers != null) {
		int size = providers.length;
		for (int i = 0; i < size; i++) {
			// use the implementation class name to figure out
			// what group it belongs
			String name = providers[i].getImplementationClassName();

			for (int j = 0; j < mapClassName.length; j++) {
				// Only the provider name is lowercased, so a fragment containing uppercase letters
				// never matches.
				if (mapIndex[j] == group && name.toLowerCase().indexOf(mapClassName[j]) >= 0) {
					// Adding 100 to j ends the inner loop after the first matching fragment, so a
					// provider whose name contains two fragments of the group is listed once; with
					// group 6, a name containing fragments 7 and 9 appears once, by fragment 7.
					j = j + 100;
					TableItem item = new TableItem(providerTable, SWT.NULL);
					item.setText(cleanString(providers[i].getName()));
					item.setImage(WebSpherePluginGraphicResources.getImage("jdbcDriver"));
					item.setData(new Integer(i));
				}
			}
		}
	}
	// Changing group always discards the previous provider choice and refreshes the wizard
	// buttons, so Next is disabled until a provider in the new list is picked.
	selected = false;
	description.setText(Messages.JDBCProviderSelectWizardPage_25);
	getContainer().updateButtons();
}
/**
 * Removes marker characters from the given text.
 */
protected static String cleanString(String s) {
	// A null text becomes a fixed message string instead of null.
	if (s == null)
		return Messages.JDBCProviderSelectWizardPage_26;
	int i = s.indexOf(Messages.JDBCProviderSelectWizardPage_27);
	while (i >= 0) {
		// Drops the one character at the found index and searches again until no occurrence is
		// left.
		s = s.substring(0, i) + s.substring(i + 1);
		i = s.indexOf(Messages.JDBCProviderSelectWizardPage_28);
	}
	return s;
}
public boolean isPageComplete() {
	return this.selected;
}
}
