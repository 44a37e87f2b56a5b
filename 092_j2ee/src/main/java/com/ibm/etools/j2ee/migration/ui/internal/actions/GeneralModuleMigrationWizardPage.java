package com.ibm.etools.j2ee.migration.ui.internal.actions;

import com.ibm.etools.j2ee.migration.internal.IJ2EEMigrationConfigProperties;
import com.ibm.etools.j2ee.migration.internal.J2EEMigrationUIResourceHandler;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Written for ClientMigrationWizardPage and ConnectorMigrationWizardPage (their base is in no part):
 * a page of the J2EE migration wizard that lists the project migration configs of one module kind
 * held by the composed migration config (getConfigs). Checking a project sets its
 * IJ2EEMigrationConfigProperties.IS_SELECTED; the "Upgrade JPA" check box sets the composed
 * config's boolean property named by getJPAMigrationPropertyType. While projects are listed and
 * none is selected the page is not complete. getContextId is the page's help context.
 */
public abstract class GeneralModuleMigrationWizardPage extends WizardPage {

	/** The composed migration config the page reads its project configs from and writes to. */
	protected IDataModel composedConfig;

	private CheckboxTableViewer projectViewer;
	private Button jpaButton;

	public GeneralModuleMigrationWizardPage(String pageName, IDataModel config) {
		super(pageName);
		composedConfig = config;
	}

	/** The project migration configs (IDataModel) this page lists. */
	protected abstract List getConfigs();

	/** The composed config's boolean property that holds the JPA migration choice of this kind. */
	protected abstract String getJPAMigrationPropertyType();

	/** Help context id of the page. */
	protected abstract String getContextId();

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));

		Label label = new Label(composite, SWT.NONE);
		label.setText(IMigrationWizardConstants.EJB_MIGRATE_AVAILABLE_PROJECTS);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		label.setLayoutData(gd);

		projectViewer = CheckboxTableViewer.newCheckList(composite, SWT.BORDER);
		projectViewer.getTable().setLayoutData(new GridData(GridData.FILL_BOTH));
		projectViewer.setContentProvider(ArrayContentProvider.getInstance());
		projectViewer.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				return ((IDataModel) element).getStringProperty(IJ2EEMigrationConfigProperties.PROJECT_NAME);
			}
		});
		List configs = getConfigs();
		projectViewer.setInput(configs);
		for (Iterator it = configs.iterator(); it.hasNext();) {
			IDataModel config = (IDataModel) it.next();
			projectViewer.setChecked(config, config.getBooleanProperty(IJ2EEMigrationConfigProperties.IS_SELECTED));
		}
		projectViewer.addCheckStateListener(new ICheckStateListener() {
			public void checkStateChanged(CheckStateChangedEvent event) {
				((IDataModel) event.getElement()).setBooleanProperty(IJ2EEMigrationConfigProperties.IS_SELECTED, event.getChecked());
				validatePage();
			}
		});

		Composite buttons = new Composite(composite, SWT.NONE);
		buttons.setLayout(new GridLayout(1, true));
		buttons.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		createSelectButton(buttons, IMigrationWizardConstants.SELECT_ALL, true);
		createSelectButton(buttons, IMigrationWizardConstants.DESELECT_ALL, false);

		if (composedConfig != null && composedConfig.isProperty(getJPAMigrationPropertyType())) {
			jpaButton = new Button(composite, SWT.CHECK);
			jpaButton.setText(J2EEMigrationUIResourceHandler.Upgrade_JPA);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			gd.horizontalSpan = 2;
			jpaButton.setLayoutData(gd);
			jpaButton.setSelection(composedConfig.getBooleanProperty(getJPAMigrationPropertyType()));
			jpaButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					composedConfig.setBooleanProperty(getJPAMigrationPropertyType(), jpaButton.getSelection());
				}
			});
		}

		if (PlatformUI.isWorkbenchRunning())
			PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, getContextId());
		setControl(composite);
		validatePage();
	}

	private void createSelectButton(Composite parent, String text, final boolean select) {
		Button button = new Button(parent, SWT.PUSH);
		button.setText(text);
		button.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				projectViewer.setAllChecked(select);
				for (Iterator it = getConfigs().iterator(); it.hasNext();)
					((IDataModel) it.next()).setBooleanProperty(IJ2EEMigrationConfigProperties.IS_SELECTED, select);
				validatePage();
			}
		});
	}

	private void validatePage() {
		boolean complete = projectViewer.getTable().getItemCount() == 0 || projectViewer.getCheckedElements().length > 0;
		setErrorMessage(complete ? null : IMigrationWizardConstants.EJB_MIGRATE_ERROR_NO_PROJECT_SELECTED);
		setPageComplete(complete);
	}
}
