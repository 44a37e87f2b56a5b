/*
 * Provides the wizard page where the user picks a WAB filter module from a combo and a portal
 * server from a filtered server tree. createControl builds both widgets, registers this page as
 * their listener and calls initPage. initPage fills the combo and presets the chosen component
 * while the initialising flag keeps handleEvent quiet. Each later selection runs validatePage,
 * which checks the choices in a fixed order and sets the page complete or shows the first failure.
 * getServer and getComponent read the live widget state, and DeployWABFilterWizard uses them on
 * finish.
 */
package com.ibm.etools.portal.server.tools.common.ui.internal.wizard.wabfilter;

import com.ibm.etools.portal.server.tools.common.core.IWPServer;
import com.ibm.etools.portal.server.tools.common.core.WPSCommonUtil;
import com.ibm.etools.portal.server.tools.common.ui.WPSCommonUIPlugin;
import com.ibm.etools.portal.server.tools.common.ui.internal.wizard.FilteredSelectServerComposite;
import com.ibm.etools.portal.server.tools.common.ui.internal.wizard.ImportExportDeployPortalServerFilter;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.server.core.IServer;

public class SelectPortalServerPage extends WizardPage implements Listener {
	// Component to be filtered
	private IVirtualComponent component = null;
	/**
	 * Set during initPage so that Modify events fired by filling the combo do not trigger handling
	 * or validation.
	 */
	private boolean initialising = false;
	private FilteredSelectServerComposite compServer = null;
	private Combo cboComponent = null;
	private Text txtDescription = null;

	// ------------------------------------------------------------
	// Implementation
	// ------------------------------------------------------------

	public SelectPortalServerPage(IVirtualComponent component) {
		super(Messages._UI_DeployWabFilter_1);
		setTitle(Messages._UI_SelectPortalServerPage_1); 
		setDescription(Messages._UI_SelectPortalServerPage_2); 
		this.component = component;
		// Marks the page complete with no message until initPage recomputes the state from the
		// widgets.
		setError(null);

	}

	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.verticalSpacing = 15;
		container.setLayout(layout);

		Label lblComponent = new Label(container, SWT.NONE);
		lblComponent.setText(Messages._UI_SelectPortalServerPage_3); 
		
		cboComponent = new Combo(container, SWT.BORDER | SWT.READ_ONLY);
		cboComponent.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		txtDescription = new Text(container, SWT.V_SCROLL | SWT.BORDER | SWT.MULTI | SWT.WRAP);
		txtDescription.setEditable(false);
		// Caps the description at 200 characters.
		txtDescription.setTextLimit(200);
		txtDescription.setSize(300, 120);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		// Integer arithmetic gives a height hint of 200 * 9 / 50 = 36 pixels.
		gd.heightHint = 200 * 9 / 50;
		gd.widthHint = 250;
		txtDescription.setLayoutData(gd);
		
		compServer = new FilteredSelectServerComposite(container, SWT.BORDER, new ImportExportDeployPortalServerFilter(), true);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.heightHint = 150;
		gd.horizontalSpan = 2;
		compServer.setLayoutData(gd);
		compServer.setLabelText(Messages._UI_SelectPortalServerPage_4); 
		compServer.expandAll();

		// Add listeners to track events
		compServer.addListener(SWT.Selection, this);
		// Server selection and combo edits both arrive at handleEvent.
		cboComponent.addListener(SWT.Modify, this);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(container, WPSCommonUIPlugin.PLUGIN_ID + ".deployportletServer"); //$NON-NLS-1$

		// initPage only touches child widgets of container, so it can run before setControl.
		initPage();
		setControl(container);
	}

	private void initPage() {
		initialising = true;
	
		// Initialize the component combo box
		cboComponent.removeAll();
		IVirtualComponent[] components = ComponentUtilities.getAllWorkbenchComponents();
		// Add all components that are filter modules
		for (int i = 0; i < components.length; i++) {
			// Only components that WPSCommonUtil reports as WAB filter modules are offered.
			if (WPSCommonUtil.isWABFilterModule(components[i]))
				cboComponent.add(components[i].getName());
		}
		// Initialize component name			
		if (component != null) {
			cboComponent.setText(component.getName());
			updateDescriptionText();
		}

		initialising = false;
		// Completeness follows the validation result, but the message is cleared so the page first
		// opens without an error showing.
		setPageComplete(validatePage());
		setErrorMessage(null);		
	}

	/**
	 * Checks in order: a server is selected, it adapts to IWPServer, the combo text resolves to a
	 * component, the server reports deploy support, and the project is compatible with it. The
	 * first failure sets its message and returns false.
	 */
	private boolean validatePage() {
		// Determine whether the page is complete
		// If there is no selected server then fail
		IServer server = compServer.getSelectedServer();
		if (server == null) {
			setError(Messages._UI_SelectPortalServerPage_5); 
			return false;
		}

		// Does this server have a WPS extension
		IWPServer wpServer = (IWPServer) server.loadAdapter(IWPServer.class, null);
		if (wpServer == null) {
			setError(Messages.SelectPortalServerPage_0);
			return false;
		}

		// If there is no component then fail
		IVirtualComponent component = ComponentUtilities.getComponent(cboComponent.getText());
		if (component == null) {
			setError(Messages._UI_SelectPortalServerPage_6); 
			return false;
		}

		String err;
		// Filter modules are checked with canDeployPortletEARs and other components with
		// canDeployPortlets; a non-null result is the error text shown to the user.
		if (WPSCommonUtil.isWABFilterModule(component)) {
			// Make sure the server supports filtering
			err = wpServer.canDeployPortletEARs();
			if (err != null) {
				setError(err);
				return false;
			}
		} else {
			// Make sure the server supports portlets
			err = wpServer.canDeployPortlets();
			if (err != null) {
				setError(err);
				return false;
			}
		}

		// Is the component EAR incompatible with the server
		if (!wpServer.canDeployProject(component, false)) {
			// The message wraps the server's target portal version between two bundle strings.
			setError(Messages.SelectPortalServerPage_2 + wpServer.getTargetPortalVersion() + Messages.SelectPortalServerPage_3);
			return false;
		}

		// passed
		setError(null);
		return true;
	}

	private void setError(String error) {
		// Set error
		setErrorMessage(error);
		// If error is not null then set page not complete
		setPageComplete(error == null);
	}

	public void handleEvent(Event e) {
		// Ignore events when initialising the page
		if (initialising)
			return;

		// Only combo changes update the stored component and description; an empty combo text
		// leaves the previous component in place. Every event then revalidates.
		if (e.widget == cboComponent) {
			if (!cboComponent.getText().equals("")) //$NON-NLS-1$
				component = ComponentUtilities.getComponent(cboComponent.getText());
			updateDescriptionText();
		}
		
		validatePage();
	}
	
	protected void updateDescriptionText() {
		String desc = Messages.SelectPortalServerPage_1;
		txtDescription.setText(desc);
	}

	/**
	 * Next is enabled only when validation has passed.
	 */
	public boolean canFlipToNextPage() {
		return isPageComplete();
	}

	public IServer getServer() {
		return compServer.getSelectedServer();
	}

	/**
	 * Resolves the component from the current combo text instead of the stored field, so it
	 * reflects what is shown at finish time.
	 */
	public IVirtualComponent getComponent() {
		return ComponentUtilities.getComponent(cboComponent.getText());
	}
}
