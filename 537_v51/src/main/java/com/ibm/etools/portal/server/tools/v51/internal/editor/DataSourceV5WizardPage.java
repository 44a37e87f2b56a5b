/*
 * Presents a scrollable two-column form for a data source's names, description, statement cache,
 * connection pool and authentication settings, and writes each edit straight into one shared
 * DataSourceInfo that callers read back through getDataSourceInfo. The static
 * getDataSourceInfo(DataSource) copies a model object into such an info, cleaning its strings, so
 * it can be handed to the constructor. createControl builds every widget and attaches its
 * listener, then calls initialize, which fills the widgets from the info while the updating flag
 * mutes the name and JNDI checks. Edits to the name and JNDI name run validateName and
 * validateJNDIName, which record messages in the four-slot valid array. validatePage shows the
 * first message, and isPageComplete lets the wizard finish only when no slot holds one.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor;

import com.ibm.ejs.models.base.resources.ConnectionPool;
import com.ibm.ejs.models.base.resources.PurgePolicyKind;
import com.ibm.ejs.models.base.resources.jdbc.DataSource;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.provisional.JDBCProviderHelper;
import com.ibm.etools.websphere.tools.v51.model.DataSourceInfo;
import com.ibm.ws.ast.st.ui.internal.WebSpherePluginGraphicResources;
import com.ibm.ws.ast.st.ui.internal.WebSphereUIPlugin;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

/**
 * Serves both the add and the edit flows; the constructor's create flag only chooses which title
 * and description texts are shown.
 */
public class DataSourceV5WizardPage extends WizardPage {
	// selections
	protected DataSourceInfo dataSourceInfo;
	/**
	 * Names of the existing data sources, scanned by validateName for duplicates; when null,
	 * validateName returns at once and changes no slot.
	 */
	protected List names;
	/**
	 * Existing JNDI names that validateJNDIName scans for duplicates.
	 */
	protected List jndiNames;
	/**
	 * When true, createControl hides the use-in-CMP checkbox.
	 */
	protected boolean isExpressServer = false;

	// maintained widgets
	protected Text dsNameText;
	protected Text dsJndiNameText;

	protected Text dsDescriptionText;
	protected Text dsCategoryText;

	protected Text dsStatementCacheSizeText;
	protected Combo dsDatasourceHelperClassnameCombo;

	protected Text dsConnectionTimeoutText;
	protected Text dsMaxConnectionsText;
	protected Text dsMinConnectionsText;
	protected Text dsReapTimeText;
	protected Text dsUnusedTimeoutText;
	protected Text dsAgedTimeoutText;
	protected CCombo dsPurgePolicyCombo;

	protected Combo dsComponentManagedAuthenticationAliasCombo;
	protected Combo dsContainerManagedAuthenticationAliasCombo;

	protected Button dsIsUseInCmpCheckbox;

	// data
	protected boolean isEdit;
	/**
	 * Set while initialize pushes model values into the widgets, so the name and JNDI listeners
	 * neither store nor validate text that came from the model.
	 */
	protected boolean updating = false;
	/**
	 * Name and JNDI name the page opened with; validation treats them as the entry's own, so
	 * editing an existing entry without renaming it is not flagged as a duplicate.
	 */
	protected String initialName = null;
	protected String initialJndiName = null;
	/**
	 * One error message per check, where null means passed: slot 0 is an empty name, 1 a duplicate
	 * name, 2 an empty JNDI name and 3 a duplicate JNDI name. All four start null, so
	 * isPageComplete returns true until some validation fills a slot.
	 */
	protected String[] valid = new String[4];

	private String[] jaasAuthenticationAliases;
	/**
	 * Red label made by createButtonBar; setStatusMessage does nothing until it exists.
	 */
	private Label fStatusLine;
	private JDBCProviderHelper jdbcProviderHelper;

	/**
	 * dataSourceInfo may be null, in which case initialize replaces it with a fresh
	 * DataSourceInfo. The listeners edit this same object in place and getDataSourceInfo returns
	 * it, so the caller sees the edits without any copy step.
	 */
	public DataSourceV5WizardPage(List names, List jndiNames, DataSourceInfo dataSourceInfo, String[] curJaasAuthenticationAliases, boolean curIsExpressServer, boolean create, JDBCProviderHelper curJDBCProviderHelper) {
		super("dataSourceWiz");
		// this page is used for both creation and editing
		if (create) {
			setTitle(WebSpherePluginV51.getResourceStr("L-AddDataSourceWizardTitle"));
			setDescription(WebSpherePluginV51.getResourceStr("L-AddDataSourceWizardDescription"));
		} else {
			setTitle(WebSpherePluginV51.getResourceStr("L-DataSourceWizardTitle"));
			setDescription(WebSpherePluginV51.getResourceStr("L-DataSourceWizardDescription"));
		}
		setImageDescriptor(WebSpherePluginGraphicResources.getImageDescriptor("jdbc_driver_wiz"));

		this.dataSourceInfo = dataSourceInfo;
		this.names = names;
		this.jndiNames = jndiNames;
		// Captured before any edit, because the listeners write into this same object and would
		// otherwise overwrite the original names that the duplicate checks compare against.
		if (dataSourceInfo != null) {
			initialName = dataSourceInfo.getDsName();
			initialJndiName = dataSourceInfo.getDsJndiName();
		}
		isExpressServer = curIsExpressServer;
		jaasAuthenticationAliases = curJaasAuthenticationAliases;

		isEdit = true;

		this.jdbcProviderHelper = curJDBCProviderHelper;
	}

	/**
	 * Builds a DataSourceInfo object using the information stored in a
	 * DataSource model object.
	 */
	public static DataSourceInfo getDataSourceInfo(DataSource dataSource) {
		// A null DataSource yields a default DataSourceInfo rather than null, so the result can
		// always be passed on to the constructor.
		DataSourceInfo dataSourceInfo = new DataSourceInfo();

		if (dataSource == null) {
			return dataSourceInfo;
		}
		// String fields go through cleanString, which turns null into an empty string and
		// collapses repeated spaces; the statement cache size is copied as it is.
		dataSourceInfo.setDsName(cleanString(dataSource.getName()));
		dataSourceInfo.setDsJndiName(cleanString(dataSource.getJndiName()));
		dataSourceInfo.setDsDescription(cleanString(dataSource.getDescription()));
		dataSourceInfo.setDsCategory(cleanString(dataSource.getCategory()));
		dataSourceInfo.setDsStatementCacheSize(dataSource.getStatementCacheSize());
		dataSourceInfo.setDsDatasourceHelperClassname(cleanString(dataSource.getDatasourceHelperClassname()));

		// Pool settings are copied only when the data source has a connection pool; otherwise the
		// info's pool fields are left as the new object had them.
		if (dataSource.getConnectionPool() != null) {
			ConnectionPool pool = dataSource.getConnectionPool();
			dataSourceInfo.setDsConnectionTimeout(pool.getConnectionTimeout());
			dataSourceInfo.setDsMaxConnections(pool.getMaxConnections());
			dataSourceInfo.setDsMinConnections(pool.getMinConnections());
			dataSourceInfo.setDsReapTime(pool.getReapTime());
			dataSourceInfo.setDsUnusedTimeout(pool.getUnusedTimeout());
			dataSourceInfo.setDsAgedTimeout(pool.getAgedTimeout());
			dataSourceInfo.setDsPurgePolicy(pool.getPurgePolicy());
		}
		return dataSourceInfo;
	}

	protected IWizardContainer getContainer() {
		return super.getContainer();
	}

	/**
	 * Creates the content of this page.
	 * 
	 */
	public void createControl(Composite parent) {
		// Must run before the DLU conversions below, which rely on the font metrics it records.
		initializeDialogUnits(parent);

		// The form sits inside a vertically scrolling composite; setSize later gives it a minimum
		// size so the scrollbar appears when the dialog is shorter than the form.
		ScrolledComposite scroll = new ScrolledComposite(parent, SWT.V_SCROLL);
		scroll.setLayoutData(new GridData(GridData.FILL_BOTH));

		Composite composite = new Composite(scroll, SWT.NONE);
		GridLayout layout = new GridLayout();
		// Two columns: each setting is a label followed by its widget, and the checkbox spans
		// both.
		layout.numColumns = 2;
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setFont(parent.getFont());
		IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
		whs.setHelp(composite, "com.ibm.etools.websphere.tools.v51.dsdg0000");

		scroll.setContent(composite);

		Composite dataSourceInfoComposite = composite;

		new Label(dataSourceInfoComposite, SWT.NONE).setText(WebSphereUIPlugin.getResourceStr("L-DsNameLabel") + " *");
		dsNameText = createTextField(dataSourceInfoComposite);
		// Skipped while initialize fills the field; otherwise it stores the trimmed name,
		// refreshes the required-field status line and runs the duplicate check.
		dsNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating) {
					return;
				}
				dataSourceInfo.setDsName(dsNameText.getText().trim());
				isPageValid();
				getContainer().updateButtons();
				// validateName reads the name just stored in dataSourceInfo rather than the
				// widget, so the store above has to happen first.
				validateName();
			}
		});
		whs.setHelp(dsNameText, "com.ibm.etools.websphere.tools.v51.dsdg0001");

		new Label(dataSourceInfoComposite, SWT.NONE).setText(WebSphereUIPlugin.getResourceStr("L-DsJndiNameLabel") + " *");
		dsJndiNameText = createTextField(dataSourceInfoComposite);
		dsJndiNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating) {
					return;
				}
				// Stored untrimmed; validateJNDIName trims its own copy before checking for blank
				// or duplicate values.
				dataSourceInfo.setDsJndiName(dsJndiNameText.getText());
				isPageValid();
				getContainer().updateButtons();
				validateJNDIName();
			}
		});
		whs.setHelp(dsJndiNameText, "com.ibm.etools.websphere.tools.v51.dsdg0002");

		new Label(dataSourceInfoComposite, SWT.NONE).setText(WebSphereUIPlugin.getResourceStr("L-DsDescriptionLabel"));
		dsDescriptionText = createTextField(dataSourceInfoComposite);
		// Description and category do not check updating, so the setText calls in initialize just
		// write the same value back.
		dsDescriptionText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				dataSourceInfo.setDsDescription(dsDescriptionText.getText());
			}
		});
		whs.setHelp(dsDescriptionText, "com.ibm.etools.websphere.tools.v51.dsdg0003");

		new Label(dataSourceInfoComposite, SWT.NONE).setText(WebSphereUIPlugin.getResourceStr("L-DsCategoryLabel"));
		dsCategoryText = createTextField(dataSourceInfoComposite);
		dsCategoryText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				dataSourceInfo.setDsCategory(dsCategoryText.getText());
			}
		});
		whs.setHelp(dsCategoryText, "com.ibm.etools.websphere.tools.v51.dsdg0004");

		new Label(dataSourceInfoComposite, SWT.NONE).setText(WebSpherePluginV51.getResourceStr("L-DsStatementCacheSizeLabel"));
		dsStatementCacheSizeText = createTextField(dataSourceInfoComposite);
		dsStatementCacheSizeText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Text that is not a valid int, including an empty field, is ignored, so the model
				// keeps its last parsed value; e.g. typing 12 and then deleting both digits stores
				// 1, then 1 again when the field becomes empty.
				String cacheSizeStr = dsStatementCacheSizeText.getText();
				if (cacheSizeStr != null) {
					try {
						dataSourceInfo.setDsStatementCacheSize(Integer.parseInt(cacheSizeStr));
					} catch (NumberFormatException e1) {
					}
				}
			}
		});
		whs.setHelp(dsStatementCacheSizeText, "com.ibm.etools.websphere.tools.v51.dsdg0017");

		new Label(dataSourceInfoComposite, SWT.NONE).setText(WebSpherePluginV51.getResourceStr("L-DsDatasourceHelperClassnameLabel"));
		// Editable combo: the entries come from the JDBC provider helper, but free text is
		// accepted too and stored through the modify listener, while the selection listener covers
		// picks from the list.
		dsDatasourceHelperClassnameCombo = new Combo(composite, SWT.NONE);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		dsDatasourceHelperClassnameCombo.setLayoutData(data);
		dsDatasourceHelperClassnameCombo.setItems(jdbcProviderHelper.getHelperClassNames());
		dsDatasourceHelperClassnameCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				dataSourceInfo.setDsDatasourceHelperClassname(dsDatasourceHelperClassnameCombo.getText().trim());
			}
		});
		dsDatasourceHelperClassnameCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				dataSourceInfo.setDsDatasourceHelperClassname(dsDatasourceHelperClassnameCombo.getText().trim());
			}
		});
		whs.setHelp(dsDatasourceHelperClassnameCombo, "com.ibm.etools.websphere.tools.v51.dsdg0016");

		new Label(dataSourceInfoComposite, SWT.NONE).setText(WebSpherePluginV51.getResourceStr("L-DsConnectionTimeoutLabel"));
		dsConnectionTimeoutText = createTextField(dataSourceInfoComposite);
		// Same rule as the cache size: text that does not parse as a long leaves the previous
		// timeout in the model.
		dsConnectionTimeoutText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				try {
					dataSourceInfo.setDsConnectionTimeout(Long.parseLong(dsConnectionTimeoutText.getText()));
				} catch (NumberFormatException e1) {
				}
			}
		});
		whs.setHelp(dsConnectionTimeoutText, "com.ibm.etools.websphere.tools.v51.dsdg0018");

		new Label(dataSourceInfoComposite, SWT.NONE).setText(WebSpherePluginV51.getResourceStr("L-DsMaxConnectionsLabel"));
		dsMaxConnectionsText = createTextField(dataSourceInfoComposite);
		// Parsed as an int, so a count beyond the int range, such as 3000000000, is ignored just
		// like non-numeric text.
		dsMaxConnectionsText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				try {
					dataSourceInfo.setDsMaxConnections(Integer.parseInt(dsMaxConnectionsText.getText()));
				} catch (NumberFormatException e1) {
				}
			}
		});
		whs.setHelp(dsMaxConnectionsText, "com.ibm.etools.websphere.tools.v51.dsdg0019");

		new Label(dataSourceInfoComposite, SWT.NONE).setText(WebSpherePluginV51.getResourceStr("L-DsMinConnectionsLabel"));
		dsMinConnectionsText = createTextField(dataSourceInfoComposite);
		dsMinConnectionsText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				try {
					dataSourceInfo.setDsMinConnections(Integer.parseInt(dsMinConnectionsText.getText()));
				} catch (NumberFormatException e1) {
				}
			}
		});
		whs.setHelp(dsMinConnectionsText, "com.ibm.etools.websphere.tools.v51.dsdg0020");

		new Label(dataSourceInfoComposite, SWT.NONE).setText(WebSpherePluginV51.getResourceStr("L-DsReapTimeLabel"));
		dsReapTimeText = createTextField(dataSourceInfoComposite);
		dsReapTimeText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				try {
					dataSourceInfo.setDsReapTime(Long.parseLong(dsReapTimeText.getText()));
				} catch (NumberFormatException e1) {
				}
			}
		});
		whs.setHelp(dsReapTimeText, "com.ibm.etools.websphere.tools.v51.dsdg0021");

		new Label(dataSourceInfoComposite, SWT.NONE).setText(WebSpherePluginV51.getResourceStr("L-DsUnusedTimeoutLabel"));
		dsUnusedTimeoutText = createTextField(dataSourceInfoComposite);
		dsUnusedTimeoutText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				try {
					dataSourceInfo.setDsUnusedTimeout(Long.parseLong(dsUnusedTimeoutText.getText()));
				} catch (NumberFormatException e1) {
				}
			}
		});
		whs.setHelp(dsUnusedTimeoutText, "com.ibm.etools.websphere.tools.v51.dsdg0022");

		new Label(dataSourceInfoComposite, SWT.NONE).setText(WebSpherePluginV51.getResourceStr("L-DsAgedTimeoutLabel"));
		dsAgedTimeoutText = createTextField(dataSourceInfoComposite);
		dsAgedTimeoutText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				try {
					dataSourceInfo.setDsAgedTimeout(Long.parseLong(dsAgedTimeoutText.getText()));
				} catch (NumberFormatException e1) {
				}
			}
		});
		whs.setHelp(dsAgedTimeoutText, "com.ibm.etools.websphere.tools.v51.dsdg0023");

		new Label(dataSourceInfoComposite, SWT.NONE).setText(WebSpherePluginV51.getResourceStr("L-DsPurgePolicyLabel"));
		// Items are built in value order, so combo index i holds PurgePolicyKind.get(i); the
		// selection listener below and initialize both rely on that index-to-value match.
		int i, size = PurgePolicyKind.VALUES.size();
		String[] comboValues = new String[size];
		for (i = 0; i < size; i++) {
			comboValues[i] = PurgePolicyKind.get(i).getName();
		}
		// Read-only, so only the listed policies can be chosen.
		dsPurgePolicyCombo = createReadOnlyCCombo(composite, comboValues);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		dsPurgePolicyCombo.setLayoutData(data);
		dsPurgePolicyCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				dataSourceInfo.setDsPurgePolicy(PurgePolicyKind.get(dsPurgePolicyCombo.getSelectionIndex()));
			}
		});
		whs.setHelp(dsPurgePolicyCombo, "com.ibm.etools.websphere.tools.v51.dsdg0026");

		new Label(dataSourceInfoComposite, SWT.NONE).setText(WebSpherePluginV51.getResourceStr("L-DsComponentManagedAuthenticationAlias"));
		// Editable combo offering the JAAS aliases passed to the constructor; with null aliases
		// the list starts empty but typed text is still stored.
		dsComponentManagedAuthenticationAliasCombo = new Combo(composite, SWT.NONE);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		dsComponentManagedAuthenticationAliasCombo.setLayoutData(data);
		if (jaasAuthenticationAliases != null) {
			dsComponentManagedAuthenticationAliasCombo.setItems(jaasAuthenticationAliases);
		}

		dsComponentManagedAuthenticationAliasCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				dataSourceInfo.setDsComponentManagedAuthenticationAlias(dsComponentManagedAuthenticationAliasCombo.getText().trim());
			}
		});
		dsComponentManagedAuthenticationAliasCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				dataSourceInfo.setDsComponentManagedAuthenticationAlias(dsComponentManagedAuthenticationAliasCombo.getText().trim());
			}
		});
		whs.setHelp(dsComponentManagedAuthenticationAliasCombo, "com.ibm.etools.websphere.tools.v51.dsdg0016");

		new Label(dataSourceInfoComposite, SWT.NONE).setText(WebSpherePluginV51.getResourceStr("L-DsContainerManagedAuthenticationAlias"));
		// Same arrangement as the component-managed alias, offering the same alias list.
		dsContainerManagedAuthenticationAliasCombo = new Combo(composite, SWT.NONE);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		dsContainerManagedAuthenticationAliasCombo.setLayoutData(data);
		if (jaasAuthenticationAliases != null) {
			dsContainerManagedAuthenticationAliasCombo.setItems(jaasAuthenticationAliases);
		}

		dsContainerManagedAuthenticationAliasCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				dataSourceInfo.setDsContainerManagedAuthenticationAlias(dsContainerManagedAuthenticationAliasCombo.getText().trim());
			}
		});
		dsContainerManagedAuthenticationAliasCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				dataSourceInfo.setDsContainerManagedAuthenticationAlias(dsContainerManagedAuthenticationAliasCombo.getText().trim());
			}
		});
		whs.setHelp(dsContainerManagedAuthenticationAliasCombo, "com.ibm.etools.websphere.tools.v51.dsdg0017");

		// Spans both columns so it sits alone on its row.
		dsIsUseInCmpCheckbox = createCheckbox(dataSourceInfoComposite, 2);
		dsIsUseInCmpCheckbox.setText(WebSpherePluginV51.getResourceStr("L-DsIsUseInCmp"));
		dsIsUseInCmpCheckbox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				dataSourceInfo.setDsIsUseInCmp(dsIsUseInCmpCheckbox.getSelection());
			}
		});
		// Hidden rather than removed, so initialize can still set its selection.
		if (isExpressServer)
			dsIsUseInCmpCheckbox.setVisible(false);
		whs.setHelp(dsIsUseInCmpCheckbox, "com.ibm.etools.websphere.tools.v51.dsdg0027");

		// Adds the required-field legend and the status line at the bottom of the form.
		createButtonBar(dataSourceInfoComposite);

		// Runs after every listener is attached, so the setText calls inside it also fire the
		// listeners of fields that do not check updating.
		initialize();
		// Sizing follows initialize so the computed size includes the filled-in text.
		setSize(composite);
		Dialog.applyDialogFont(composite);
		setControl(scroll);
	}

	/**
	 * Checks the stored name: an empty one sets slot 0; otherwise slot 0 is cleared and slot 1 is
	 * set or cleared by the duplicate scan. An empty name leaves slot 1 as it was.
	 */
	protected void validateName() {
		if (names == null) {
			return;
		}
		String name = dataSourceInfo.getDsName();
		if ((name == null) || (name.length() == 0)) {
			valid[0] = WebSpherePluginV51.getResourceStr("L-DataSourceError");
			validatePage(0);
		} else {
			valid[0] = null;
			name = name.trim();

			boolean duplicate = false;

			// if name hasn't changed, not a duplicate
			if ((initialName == null) || !initialName.equals(name))
			{
				// Exact, case-sensitive match against each existing name, stopping at the first
				// hit; e.g. with names [ds1, DS2], ds1 is a duplicate but ds2 is not.
				Iterator iterator = names.iterator();
				while (!duplicate && iterator.hasNext()) {
					String ds = (String) iterator.next();
					if (name.equals(ds)) {
						duplicate = true;
					}
				}
			}
			if (!duplicate) {
				valid[1] = null;
			} else {
				valid[1] = WebSphereUIPlugin.getResourceStr("L-DuplicateDsName", name);
			}
			// Shows slot 1 if it is set, otherwise the first message left in any slot, such as a
			// pending JNDI error.
			validatePage(1);
		}
	}

	/**
	 * Same scheme as validateName using slots 2 and 3; a JNDI name made only of whitespace counts
	 * as empty.
	 */
	protected void validateJNDIName() {
		String name = dataSourceInfo.getDsJndiName();
		if ((name == null) || (name.trim().length() == 0)) {
			valid[2] = WebSpherePluginV51.getResourceStr("L-DataSourceError");
			validatePage(2);
		} else {
			valid[2] = null;
			name = name.trim();
			boolean duplicate = false;
			if ((initialJndiName == null) || !initialJndiName.equals(name)) {
				Iterator iterator = jndiNames.iterator();
				while (!duplicate && iterator.hasNext()) {
					String ds = (String) iterator.next();
					if (name.equals(ds)) {
						duplicate = true;
					}
				}
			}
			if (!duplicate) {
				valid[3] = null;
			} else {
				valid[3] = WebSphereUIPlugin.getResourceStr("L-DuplicateDsJndiName", name);
			}
			validatePage(3);
		}
	}

	/**
	 * Shows the message for the slot just checked, or else the first non-null slot from 0 to 3, or
	 * clears the error; e.g. after a duplicate name is fixed while the JNDI field is still empty,
	 * slot 1 is null, the scan finds slot 2 and keeps that error shown. Each path calls
	 * updateButtons, which consults isPageComplete.
	 */
	protected void validatePage(int index) {
		if (valid[index] != null) {
			setErrorMessage(valid[index]);
			getContainer().updateButtons();
			return;
		} else {

			for (int i = 0; i < 4; i++) {
				if (valid[i] != null) {
					setErrorMessage(valid[i]);
					getContainer().updateButtons();
					return;
				}
			}
		}
		setErrorMessage(null);
		getContainer().updateButtons();
	}

	/**
	 * Creates a text field with pre-defined spacings.
	 * 
	 * @param parent
	 *            The composite to create the field within.
	 * @return The new text field.
	 */
	private Text createTextField(Composite parent) {
		// SWT.SINGLE keeps each setting on one line, and FILL_HORIZONTAL lets the field stretch
		// across the second column.
		Text text = new Text(parent, SWT.SINGLE | SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		text.setLayoutData(data);
		return text;
	}

	/**
	 * Creates a checkbox
	 * 
	 * @param parent
	 *            The composite to create the checkbox within.
	 * @return The new checkbox.
	 */
	private Button createCheckbox(Composite parent, int horizontalSpan) {
		Button checkbox = new Button(parent, SWT.CHECK);
		GridData data = new GridData();
		// Fills the row horizontally and stays vertically centred; the span passed in decides how
		// many grid columns it covers.
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.verticalAlignment = GridData.CENTER;
		data.grabExcessVerticalSpace = false;
		data.horizontalSpan = horizontalSpan;
		checkbox.setLayoutData(data);
		return checkbox;
	}

	private CCombo createReadOnlyCCombo(Composite composite, String[] comboValues) {
		// Gives the read-only combo the system list colors; Display.getCurrent is null off the UI
		// thread, and then the default colors stay.
		CCombo readOnlyCombo = new CCombo(composite, SWT.READ_ONLY | SWT.BORDER);
		if (comboValues != null) {
			readOnlyCombo.setItems(comboValues);
		}
		Display display = Display.getCurrent();
		if (display != null) {
			Color backgroundColor = display.getSystemColor(SWT.COLOR_LIST_BACKGROUND);
			Color foregroundColor = display.getSystemColor(SWT.COLOR_LIST_FOREGROUND);
			if (backgroundColor != null) {
				readOnlyCombo.setBackground(backgroundColor);
			}
			if (foregroundColor != null) {
				readOnlyCombo.setForeground(foregroundColor);
			}
		}
		readOnlyCombo.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		return readOnlyCombo;
	}

	/**
	 * Sets the widgets to the correct values, as defined in the class data.
	 */
	private void initialize() {
		// Guards against re-entry; the flag also silences the name and JNDI listeners while the
		// widgets are filled.
		if (updating) {
			return;
		}
		updating = true;

		if (dataSourceInfo != null) {
			setTextFieldValue(dsNameText, dataSourceInfo.getDsName());
			setTextFieldValue(dsJndiNameText, dataSourceInfo.getDsJndiName());
			setTextFieldValue(dsDescriptionText, dataSourceInfo.getDsDescription());
			setTextFieldValue(dsCategoryText, dataSourceInfo.getDsCategory());
			// Numeric fields go through the int and long overloads, so a zero value shows as 0
			// rather than as an empty field.
			setTextFieldValue(dsStatementCacheSizeText, dataSourceInfo.getDsStatementCacheSize());

			if (dataSourceInfo.getDsDatasouceHelperClassname() != null) {
				dsDatasourceHelperClassnameCombo.setText(dataSourceInfo.getDsDatasouceHelperClassname());
			} else {
				dsDatasourceHelperClassnameCombo.setText("");
			}
			setTextFieldValue(dsConnectionTimeoutText, dataSourceInfo.getDsConnectionTimeout());
			setTextFieldValue(dsMaxConnectionsText, dataSourceInfo.getDsMaxConnections());
			setTextFieldValue(dsMinConnectionsText, dataSourceInfo.getDsMinConnections());
			setTextFieldValue(dsReapTimeText, dataSourceInfo.getDsReapTime());
			setTextFieldValue(dsUnusedTimeoutText, dataSourceInfo.getDsUnusedTimeout());
			setTextFieldValue(dsAgedTimeoutText, dataSourceInfo.getDsAgedTimeout());
			if (dataSourceInfo.getDsPurgePolicy() != null) {
				// Selects by the kind's value, which equals its combo index because the items were
				// built with PurgePolicyKind.get(i).
				dsPurgePolicyCombo.select(dataSourceInfo.getDsPurgePolicy().getValue());
			} else {
				// With no policy stored, the first item is shown; a programmatic select does not
				// fire the selection listener, so this does not write a policy into the model.
				dsPurgePolicyCombo.select(0);
			}
			if (dataSourceInfo.getDsComponentManagedAuthenticationAlias() != null) {
				dsComponentManagedAuthenticationAliasCombo.setText(dataSourceInfo.getDsComponentManagedAuthenticationAlias());
			} else {
				dsComponentManagedAuthenticationAliasCombo.setText("");
			}
			if (dataSourceInfo.getDsContainerManagedAuthenticationAlias() != null) {
				dsContainerManagedAuthenticationAliasCombo.setText(dataSourceInfo.getDsContainerManagedAuthenticationAlias());
			} else {
				dsContainerManagedAuthenticationAliasCombo.setText("");
			}
			dsIsUseInCmpCheckbox.setSelection(dataSourceInfo.getDsIsUseInCmp());
		} else {
			// A new info is created before the setText calls because the description, category and
			// combo listeners write into it as the fields are cleared.
			dataSourceInfo = new DataSourceInfo();
			dsNameText.setText("");
			dsJndiNameText.setText("");
			dsDescriptionText.setText("");
			dsCategoryText.setText("");
			dsStatementCacheSizeText.setText("");
			dsDatasourceHelperClassnameCombo.setText("");
			dsConnectionTimeoutText.setText("");
			dsMaxConnectionsText.setText("");
			dsMinConnectionsText.setText("");
			dsReapTimeText.setText("");
			dsUnusedTimeoutText.setText("");
			dsAgedTimeoutText.setText("");
			dsPurgePolicyCombo.select(0);
			dsComponentManagedAuthenticationAliasCombo.setText("");
			dsContainerManagedAuthenticationAliasCombo.setText("");
			// A new data source starts with the use-in-CMP box checked.
			dsIsUseInCmpCheckbox.setSelection(true);
		}
		// Cleared at the end so later user edits reach validation again.
		updating = false;
	}

	/**
	 * Collapses runs of spaces into single spaces, so the text matches what
	 * gets recorded into the model. Returns an empty string for null.
	 */
	protected static String cleanString(String s) {
		// Null maps to an empty string, so the copied fields never hold null.
		if (s == null) {
			return "";
		}
		// Each pass deletes one space from the first double-space pair until none is left; e.g. "a
		// b" becomes "a  b" and then "a b". Single leading or trailing spaces are kept.
		int i = s.indexOf("  ");
		while (i >= 0) {

			s = s.substring(0, i) + s.substring(i + 1);
			i = s.indexOf("  ");
		}
		return s;
	}

	/**
	 * Sets the size for the scrolled composite.
	 */
	private void setSize(Composite composite) {
		if (composite != null) {
			// The form's preferred size becomes both its own size and the scrolled composite's
			// minimum, so the page scrolls instead of shrinking below it.
			Point minSize = composite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
			composite.setSize(minSize);
			if (composite.getParent() instanceof ScrolledComposite) {
				ScrolledComposite sc = (ScrolledComposite) composite.getParent();
				sc.setMinSize(minSize);
				// The expand flags let the form grow to fill any extra space beyond that minimum.
				sc.setExpandHorizontal(true);
				sc.setExpandVertical(true);
			}
		}
	}

	/**
	 * Convenience function for setting the value of a Text widget.
	 */
	private void setTextFieldValue(Text textField, String value) {
		if (textField != null) {
			if (value != null) {
				textField.setText(value);
			} else {
				textField.setText("");
			}
		}
	}

	/**
	 * Convenience function for setting the value of a Text widget.
	 */
	private void setTextFieldValue(Text textField, long value) {
		// The value is shown in decimal, so no field is blanked for zero.
		setTextFieldValue(textField, String.valueOf(value));
	}

	/**
	 * Convenience function for setting the value of a Text widget.
	 */
	private void setTextFieldValue(Text textField, int value) {
		setTextFieldValue(textField, String.valueOf(value));
	}

	/**
	 * Gets the dataSourceInfo value.
	 * 
	 * @return The dataSourceInfo.
	 */
	public DataSourceInfo getDataSourceInfo() {
		// The same object the listeners edit, so it holds the latest values that parsed, not
		// necessarily the exact text in each field.
		return dataSourceInfo;
	}

	/**
	 * @see IWizardPage#isPageComplete()
	 */
	public boolean isPageComplete() {

		// Complete only when all four validation slots are clear; the status line set by
		// isPageValid plays no part.
		if (valid[0] == null && valid[1] == null && valid[2] == null && valid[3] == null)
			return true;
		else
			return false;

	}

	/**
	 * @see IDialogPage#setVisible(boolean)
	 */
	public void setVisible(boolean b) {
		super.setVisible(b);
		if (b) {
			// set focus to the name field
			dsNameText.setFocus();
		}
	}

	/**
	 * returns true if the name and JNDI name fields are NOT blank
	 */
	protected boolean isPageValid() {
		// Reads the widgets directly, not dataSourceInfo, and only the status line shows the
		// result because the listeners ignore the return value. The name is checked first, and
		// either empty field gives the same message.
		String dsName = dsNameText.getText().trim();
		String jndiName = dsJndiNameText.getText().trim();
		if (dsName.length() == 0) {
			setStatusMessage(WebSphereUIPlugin.getResourceStr("L-RequiredFieldEmpty"));
			return false;
		} else if (jndiName.length() == 0) {
			setStatusMessage(WebSphereUIPlugin.getResourceStr("L-RequiredFieldEmpty"));
			return false;
		} else {
			setStatusMessage("");
			return true;
		}
	}

	/**
	 * Sets the status message to the string argument.
	 */
	public void setStatusMessage(String str) {
		// Ignored until createButtonBar has made the status line.
		if (fStatusLine != null)
			fStatusLine.setText(str);
	}

	/**
	 * Adds no buttons: it places a required-field legend and the status line, each given
	 * horizontalSpan 3 in the form's grid.
	 */
	protected Control createButtonBar(Composite composite) {
		Composite parent = composite;

		// show that * marks a required field on the dialog
		Label reqLabel = new Label(composite, SWT.NONE);
		reqLabel.setText(WebSphereUIPlugin.getResourceStr("L-RequiredField"));
		reqLabel.setAlignment(SWT.LEFT);
		final GridData dataA1 = new GridData(GridData.FILL_HORIZONTAL);
		dataA1.horizontalSpan = 3;
		reqLabel.setLayoutData(dataA1);

		fStatusLine = new Label(parent, SWT.NULL);
		fStatusLine.setAlignment(SWT.LEFT);
		// Required-field warnings in the status line are drawn in red.
		fStatusLine.setForeground(new Color(fStatusLine.getDisplay(), 200, 0, 0));

		final GridData dataA = new GridData(GridData.FILL_HORIZONTAL);
		dataA.horizontalSpan = 3;
		fStatusLine.setLayoutData(dataA);

		return parent;
	}
}
