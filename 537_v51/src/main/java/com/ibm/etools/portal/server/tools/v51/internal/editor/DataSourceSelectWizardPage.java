/*
 * Wizard page that lets the user pick a JDBC provider and a data source type, then prepares the
 * wizard that follows for the chosen combination. Choosing a provider row or a type radio button
 * calls setDataSourceType, which reads that provider's factories into V5 or WAS 4.0 data source
 * info. It then gives the info a unique default name and JNDI name, builds a DataSourceWizard
 * chained to the shared resource properties page, and installs it as the selected node. The fields
 * v5DataSource, v4DataSource and useV5dataSource hold the latest result, which the owning wizard
 * reads back through the getters.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor;

import com.ibm.ejs.models.base.resources.J2EEResourceProperty;
import com.ibm.ejs.models.base.resources.jdbc.DataSource;
import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;
import com.ibm.ejs.models.base.resources.jdbc.WAS40DataSource;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.provisional.JDBCProviderHelper;
import com.ibm.etools.websphere.tools.v51.internal.util.ResourcePropertyInfo;
import com.ibm.etools.websphere.tools.v51.model.DataSourceInfo;
import com.ibm.etools.websphere.tools.v51.model.WAS40DataSourceInfo;
import com.ibm.ws.ast.st.ui.internal.WebSpherePluginGraphicResources;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardSelectionPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

/**
 * For Page 1 of the Select Provider Wizard which acts as a container for the
 * selection of a provider page and the Data Source Creation page. NOTE:
 * Please align implementations with DataSourceTemplateWizard
 */
public class DataSourceSelectWizardPage extends WizardSelectionPage {
	/**
	 * Type of the most recent selection; the constructor resets it to false, and createControl
	 * sets it to true through its default selection.
	 */
	protected boolean useV5dataSource = true;

	/**
	 * Provider passed in by the caller; only its implementation class name is used, to list
	 * matching providers.
	 */
	protected JDBCProvider curProvider = null;

	/**
	 * Existing data source names, consulted by setDsDefaults to avoid clashes; must be non-null.
	 */
	protected List names = null;

	/**
	 * Existing JNDI names, checked alongside names; must be non-null.
	 */
	protected List jndiNames = null;

	protected boolean isExpressServer = false;


	/**
	 * Provider currently picked in the table; it becomes null if the selection handler cannot read
	 * a row.
	 */
	protected JDBCProvider provider = null;

	protected DataSourceInfo v5DataSource = null;

	protected WAS40DataSourceInfo v4DataSource = null;

	/**
	 * Shared page placed after every nested DataSourceWizard; its properties are replaced on each
	 * type or provider change.
	 */
	protected ResourcePropertiesWizardPage resourcesPage = null;

	private String[] jaasAuthenticationAliases = null;

	private JDBCProviderHelper jdbcProviderHelper = null;

	public DataSourceSelectWizardPage(JDBCProvider provider, List names, List jndiNames,
			ResourcePropertiesWizardPage resourcesPage, String curJaasAuthenticationAliases[], boolean curIsExpressServer, JDBCProviderHelper curJdbcProviderHelper) {
		super(Messages.DataSourceSelectWizardPage_0);
		this.curProvider = provider;
		this.names = names;
		this.jndiNames = jndiNames;
		this.resourcesPage = resourcesPage;
		jaasAuthenticationAliases = curJaasAuthenticationAliases;
		isExpressServer = curIsExpressServer;
		this.jdbcProviderHelper = curJdbcProviderHelper;
		setTitle(WebSpherePluginV51.getResourceStr(Messages.DataSourceSelectWizardPage_1));
		setDescription(WebSpherePluginV51.getResourceStr(Messages.DataSourceSelectWizardPage_2)); //$NON-NLS-1$
		setImageDescriptor(WebSpherePluginGraphicResources
				.getImageDescriptor("jdbc_driver_wiz")); //$NON-NLS-1$
		this.useV5dataSource = false;
	}

	/**
	 * Wraps each J2EEResourceProperty in a ResourcePropertyInfo, keeping list order; a null list
	 * gives an empty array rather than null.
	 */
	protected ResourcePropertyInfo[] getResourceProperties(List rps) {
		List list = new ArrayList();
		if (rps != null) {
			Iterator i = rps.iterator();
			while (i.hasNext()) {
				J2EEResourceProperty p = (J2EEResourceProperty)i.next();
				list.add(new ResourcePropertyInfo(p));
			}
		}
		ResourcePropertyInfo rpi[] = new ResourcePropertyInfo[list.size()];
		list.toArray(rpi);
		return rpi;
	}

	/**
	 * Clears both info objects first so that the values of a previously chosen provider never
	 * carry over.
	 */
	protected void setDataSourceType(JDBCProvider provider, boolean v5) {
		v4DataSource = null;
		v5DataSource = null;

		ResourcePropertyInfo[] v4properties = null;
		ResourcePropertyInfo[] v5properties = null;

		if (provider != null) {
			List list = provider.getFactories();
			if ((list != null)) {
				Iterator iterator = list.iterator();
				// When several factories share a type, the last one in the list wins, because each
				// match overwrites the earlier result.
				while (iterator.hasNext()) {
					Object obj = iterator.next();
					if (obj instanceof DataSource) {
						DataSource ds = (DataSource) obj;
						if (ds.getPropertySet() != null)
							v5properties = getResourceProperties(ds.getPropertySet().getResourceProperties());
						else
							v5properties = null;

                        /* populate the WAS5 model here */
                        v5DataSource = DataSourceV5WizardPage.getDataSourceInfo(ds);
                        
					} else if (obj instanceof WAS40DataSource) {
						WAS40DataSource ds = (WAS40DataSource) obj;
						if (ds.getPropertySet() != null)
							v4properties = getResourceProperties(ds.getPropertySet().getResourceProperties());
						else
							v4properties = null;

                        /* populate the WAS40model here*/
                        v4DataSource = DataSourceV4WizardPage.getDataSourceInfo(ds);
					}
				}
			}
		}

		// Falls back to empty info objects, so the getters never return null after this method has
		// run, even for a null provider.
		if (v4DataSource == null)
			v4DataSource = new WAS40DataSourceInfo();
		if (v5DataSource == null)
			v5DataSource = new DataSourceInfo();


		// The flag is recorded before the nested wizard is built so that isV5DataSource matches
		// the node that is installed.
		useV5dataSource = v5;
		if (v5 == true) {
			// Default names are applied after copying the factory, so they replace any name taken
			// from the template data source.
			setDsDefaults(v5DataSource);

            final DataSourceWizard newWizard = new DataSourceWizard(names, jndiNames, v5DataSource, jaasAuthenticationAliases, isExpressServer, true, jdbcProviderHelper);
            // Routes the nested wizard's Next button to the shared resource properties page.
            newWizard.setNextPage(resourcesPage);  

			resourcesPage.setResourceProperties(v5properties);
			// Installing the node is what lets WizardSelectionPage.getNextPage create this wizard
			// and return its first page.
			setSelectedNode(new WizardNode() {
				public IWizard createWizard() {
					return newWizard;
				}
			});
		}
		else {
			setDsDefaults(v4DataSource);
            
            // Unlike the V5 branch, this DataSourceWizard constructor receives neither the
            // authentication aliases nor the express flag.
            final DataSourceWizard newWizard = new DataSourceWizard(names, jndiNames, v4DataSource, true, jdbcProviderHelper);
            newWizard.setNextPage(resourcesPage);  

			resourcesPage.setResourceProperties(v4properties);
			setSelectedNode(new WizardNode() {
				public IWizard createWizard() {
					return newWizard;
				}
			});
		}

	}

	/**
	 * Finds the smallest counter, starting at 1, for which neither the generated name nor the
	 * generated JNDI name is taken; for example, if only the name built for 1 exists, both values
	 * are built for 2.
	 */
	protected void setDsDefaults(DataSourceInfo dataSourceInfo) {
		int i = 1;
		String dname = WebSpherePluginV51.getResourceStr(Messages.DataSourceSelectWizardPage_3,String.valueOf(i) + Messages.DataSourceSelectWizardPage_4); //$NON-NLS-1$
		String dJNDIname = WebSpherePluginV51.getResourceStr(Messages.DataSourceSelectWizardPage_5,String.valueOf(i) + Messages.DataSourceSelectWizardPage_6); //$NON-NLS-1$

		// Loops until both checks fail together, so the name and JNDI name always share the same
		// counter.
		while (names.contains(dname) || jndiNames.contains(dJNDIname)) {
			i++;
			dname = WebSpherePluginV51.getResourceStr(Messages.DataSourceSelectWizardPage_7,String.valueOf(i) + Messages.DataSourceSelectWizardPage_8); //$NON-NLS-1$
			dJNDIname = WebSpherePluginV51.getResourceStr(Messages.DataSourceSelectWizardPage_9,String
					.valueOf(i)+ Messages.DataSourceSelectWizardPage_10); //$NON-NLS-1$
		}

		dataSourceInfo.setDsName(dname);
		dataSourceInfo.setDsJndiName(dJNDIname);
	}

	/**
	 * Same search as the V5 overload, applied to WAS 4.0 info.
	 */
	protected void setDsDefaults(WAS40DataSourceInfo dataSourceInfo) {
		int i = 1;
		String dname = WebSpherePluginV51.getResourceStr(Messages.DataSourceSelectWizardPage_11,String.valueOf(i) + Messages.DataSourceSelectWizardPage_12); //$NON-NLS-1$
		String dJNDIname = WebSpherePluginV51.getResourceStr(Messages.DataSourceSelectWizardPage_13,String.valueOf(i) + Messages.DataSourceSelectWizardPage_14); //$NON-NLS-1$

		while (names.contains(dname) || jndiNames.contains(dJNDIname)) {
			i++;
			dname = WebSpherePluginV51.getResourceStr(Messages.DataSourceSelectWizardPage_15,String.valueOf(i) + Messages.DataSourceSelectWizardPage_16); //$NON-NLS-1$
			dJNDIname = WebSpherePluginV51.getResourceStr(Messages.DataSourceSelectWizardPage_17,String
					.valueOf(i) + Messages.DataSourceSelectWizardPage_18); //$NON-NLS-1$
		}

		dataSourceInfo.setDsName(dname);
		dataSourceInfo.setDsJndiName(dJNDIname);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.WizardSelectionPage#isPageComplete()
	 */
	public boolean isPageComplete() {
		if ((getNextPage()!=null) && (getNextPage().isPageComplete()))
			return true;

		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.WizardSelectionPage#canFlipToNextPage()
	 */
	public boolean canFlipToNextPage() {
		if (getNextPage() != null)
			return true;

		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.IWizardPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {

		initializeDialogUnits(parent);
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout groupLayout = new GridLayout();
		groupLayout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
		groupLayout.verticalSpacing = convertVerticalDLUsToPixels(4);
		groupLayout.marginWidth = convertHorizontalDLUsToPixels(5);
		groupLayout.marginHeight = convertVerticalDLUsToPixels(5);
		composite.setLayout(groupLayout);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.FILL_BOTH);
		// The size hints are in dialog units, so the page scales with the dialog font.
		data.widthHint = convertHorizontalDLUsToPixels(500);
		data.heightHint = convertVerticalDLUsToPixels(600);
		composite.setLayoutData(data);

		Label typeDescription = new Label(composite, SWT.NONE);
		typeDescription
				.setText(WebSpherePluginV51.getResourceStr(Messages.DataSourceSelectWizardPage_19)); //$NON-NLS-1$
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		typeDescription.setLayoutData(data);

		// create provider list box
		final Table providerTable = new Table(composite, SWT.BORDER);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.FILL_HORIZONTAL);
		data.heightHint = 70;
		data.horizontalIndent = 15;
		providerTable.setLayoutData(data);
		IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
		whs.setHelp(providerTable, "com.ibm.etools.websphere.tools.v51.dbtw0002"); //$NON-NLS-1$

		// curProvider must be non-null here, or this call throws.
		String className = curProvider.getImplementationClassName();

		// Fill provider list based on the implementation class
		JDBCProvider[] providers = jdbcProviderHelper.getJDBCProviders(className);
		if (providers != null) {
			int size = providers.length;
			for (int i = 0; i < size; i++) {
				TableItem item = new TableItem(providerTable, SWT.NONE);
				item.setText(cleanString(providers[i].getName()));
				item.setImage(WebSpherePluginGraphicResources.getImage("jdbcDriver")); //$NON-NLS-1$
				item.setData(providers[i]);
			}
		}
		providerTable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				try {
					// getSelection()[0] throws when no row is selected; the catch turns that case
					// into a null provider.
					providerTable.getSelectionIndex();
					provider = (JDBCProvider) providerTable.getSelection()[0].getData();
				} catch (Exception ex) {
					provider = null;
				}

				// Keeps the currently chosen type and changes only the provider.
				setDataSourceType(provider, useV5dataSource);
			}
		});

		// Data source type selection
		Label description = new Label(composite, SWT.NONE);
		description
				.setText(WebSpherePluginV51.getResourceStr(Messages.DataSourceSelectWizardPage_20)); //$NON-NLS-1$
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		description.setLayoutData(data);

		// Create the buttons for V5 Data Sources
		final Button v5button = new Button(composite, SWT.RADIO);
		v5button.setText(WebSpherePluginV51.getResourceStr(Messages.DataSourceSelectWizardPage_21)); //$NON-NLS-1$
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.FILL_HORIZONTAL);
		data.horizontalIndent = 15;
		v5button.setLayoutData(data);
		whs.setHelp(v5button, "com.ibm.etools.websphere.tools.v51.dstw0002"); //$NON-NLS-1$

		// Create the button for WAS 4 Data Source
		final Button v4button = new Button(composite, SWT.RADIO);
		v4button.setText(WebSpherePluginV51.getResourceStr(Messages.DataSourceSelectWizardPage_22)); //$NON-NLS-1$
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.FILL_HORIZONTAL);
		data.horizontalIndent = 15;
		v4button.setLayoutData(data);
		whs.setHelp(v4button, "com.ibm.etools.websphere.tools.v51.dstw0000"); //$NON-NLS-1$

		v5button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Both radio handlers reuse the provider field, which is set only by the table's
				// selection handler.
				setDataSourceType(provider, true);
			}
		});

		v4button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				setDataSourceType(provider, false);
			}
		});

		//Default selections
		providerTable.select(0);
		v5button.setSelection(true);
		// With no providers, the call with null still installs a node backed by empty info
		// objects.
		if(providers != null && providers.length > 0) {
			setDataSourceType(providers[0], true);
		} else
			setDataSourceType(null, true);

		// Set the main control
		Dialog.applyDialogFont(composite);
		setControl(composite);
	}

	/**
	 * @return Returns the isV5.
	 */
	public boolean isV5DataSource() {
		return useV5dataSource;
	}

	/**
	 * @return Returns the dataSourceInfo.
	 */
	public DataSourceInfo getDataSourceInfo() {
		return v5DataSource;
	}

	/**
	 * @return Returns the WAS40dataSourceInfo.
	 */
	public WAS40DataSourceInfo getWAS40DataSourceInfo() {
		return v4DataSource;
	}

	/**
	 * Cleans the product name without regular expressions.
	 * 
	 * @param aString the product name
	 * @return The cleaned product name for putting in widgets.
	 */
	protected static String cleanString(String aString) {
		String s = aString;

		if (s == null)
			return Messages.DataSourceSelectWizardPage_23; //$NON-NLS-1$

		int start = s.indexOf(Messages.DataSourceSelectWizardPage_24); //$NON-NLS-1$
		while (start >= 0) {
			s = s.substring(0, start) + s.substring(start + 1);
			start = s.indexOf(Messages.DataSourceSelectWizardPage_25); //$NON-NLS-1$
		}

		return s;
	}
}
