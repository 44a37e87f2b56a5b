package com.ibm.etools.portal.server.ui.internal.wizard.portlet;

import com.ibm.etools.portal.runtime.core.internal.VersionUtil;
import com.ibm.etools.portal.server.tools.common.IWPServer;
import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portal.server.tools.common.ui.internal.wizard.FilteredSelectServerComposite;
import com.ibm.etools.portal.server.tools.common.ui.internal.wizard.ImportExportDeployPortalServerFilter;
import com.ibm.etools.portal.server.tools.common.ui.internal.wizard.portlet.ShowPortletsPage;
import com.ibm.etools.portlet.PortletArtifactEdit;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.jst.j2ee.componentcore.util.EARArtifactEdit;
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
import org.eclipse.wst.common.componentcore.UnresolveableURIException;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.server.core.IServer;

/**
 * This page displays the current Component (drop-down), and/or the current
 * Server (selection box) for you to choose from.
 *
 */
public class SelectPortalServerPage extends WizardPage implements Listener {

	
	private IVirtualComponent component = null;
	/**
	 * While this is true, handleEvent ignores events, so filling the combo does not start
	 * validation or reset the component halfway through.
	 */
	private boolean initialising = false;

	private FilteredSelectServerComposite compServer = null;
	private Combo cboComponent = null;
	private Text txtDescription = null;

	
	/**
	 * Create this page.
	 *
	 * @param initialComponent the component initially selected on this page,
	 *        or null.
	 */
	public SelectPortalServerPage(IVirtualComponent initialComponent) {
		super("Deploy Portlet Select Server"); //$NON-NLS-1$
		setTitle(Messages._UI_SelectPortalServerPage_1);
		setDescription(Messages._UI_SelectPortalServerPage_2);
		component = initialComponent;

		setError(null);
	}

	/**
	 * Populate the GUI.
	 */
	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.verticalSpacing = 15;
		container.setLayout(layout);
		// Add the component selection
		new Label(container, SWT.NONE).setText(Messages._UI_SelectPortalServerPage_3); 
		cboComponent = new Combo(container, SWT.BORDER | SWT.READ_ONLY);
		cboComponent.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		txtDescription = new Text(container, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL
				| SWT.WRAP);
		txtDescription.setEditable(false);
		txtDescription.setTextLimit(200);
		txtDescription.setSize(300,120);
		
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		gd.heightHint=36;
		gd.widthHint=250;
		txtDescription.setLayoutData(gd);		
		
		
		// Add a server selection field
		compServer = new FilteredSelectServerComposite(container, SWT.BORDER, new ImportExportDeployPortalServerFilter(), true);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.heightHint=150;
		gd.horizontalSpan=2;
		compServer.setLayoutData(gd);
		compServer.setLabelText(Messages._UI_SelectPortalServerPage_4);
		compServer.expandAll();
		
		compServer.addListener(SWT.Selection, this);
		cboComponent.addListener(SWT.Modify, this);

		// Register context help
      PlatformUI.getWorkbench().getHelpSystem().setHelp(container, "com.ibm.etools.portal.server.ui.deployportletServer");//$NON-NLS-1$
      
		// Must run after both listeners are attached and both widgets exist, because validatePage
		// reads compServer and cboComponent.
		initPage();
		setControl(container);
	}

	/**
	 * Initialise the page. Set up the component selector then update
	 * the rest of the page to match.
	 */
	private void initPage() {
		initialising = true;

		cboComponent.removeAll();

		IVirtualComponent[] components = ComponentUtilities
				.getAllWorkbenchComponents();
		for (int i = 0; i < components.length; i++) {

			// Lists portlet modules, plus any component with at least one portlet module, which
			// covers EARs.
			if (PortletArtifactEdit.isValidPortletModule(components[i]))
				cboComponent.add(components[i].getName());
			else if (WPSDebugUtil.getPortletModules(components[i]).size() > 0)
				cboComponent.add(components[i].getName());
		}

		if (component != null) {
			cboComponent.setText(component.getName());
			updateDescriptionText();
		}
		initialising = false;
		// validatePage records its result through setError. setErrorMessage(null) then hides the
		// message on first display, while page completeness stays as computed.
		setPageComplete(validatePage());
		setErrorMessage(null);
	}

	/**
	 * Checks that everything is compatible.
	 *
	 * @return true if all is ok; otherwise sets the error message and
	 *          returned false.
	 */
	private boolean validatePage() {
		boolean canDeploy = true;
		IServer server = compServer.getSelectedServer();
		
		// --- Check a server is selected and is a portal server
		if (server == null) {
			setError(Messages._UI_SelectPortalServerPage_5);
			return false;
		}

		IWPServer wpServer = (IWPServer) server.loadAdapter(IWPServer.class, null);
		if (wpServer == null){
			setError(Messages.SelectPortalServerPage_0);
			return false;
		}

		// --- Check component selection
		IVirtualComponent component = ComponentUtilities.getComponent(cboComponent.getText());
		if (component == null) {
			setError(Messages._UI_SelectPortalServerPage_6);
			return false;
		}

		// --- Check portal version
		try {
			if ((EARArtifactEdit.isValidEARModule(component))) {

				// An EAR component is rejected when the target portal is compatible with 5.1.
				if (VersionUtil.isCompatible(wpServer.getTargetPortalVersion(), "5.1")) { //$NON-NLS-1$
					setError(Messages.SelectPortalServerPage_3);
					return false;
				}
				String err = wpServer.canDeployPortletEARs();
				if (err != null) {
					setError(err);
					return false;
				}
			} else {
				String err = wpServer.canDeployPortlets();
				if (err != null) {
					setError(err);
					return false;
				}
			}
		} catch (UnresolveableURIException e1) {
		}

		// Check deploy
		canDeploy = wpServer.canDeployProject(component, false);
		if (!canDeploy) {
			setError(Messages.SelectPortalServerPage_4 + wpServer.getTargetPortalVersion() + Messages.SelectPortalServerPage_5);
			return false;
		}

		// Done
		setError(null);

		return true;
	}

	/**
	 * Sets the error message and disables the next and finish buttons.
	 */
	private void setError(String error) {
		setErrorMessage(error);
		// A null error marks the page complete. Any message marks it incomplete.
		setPageComplete(error == null);
	}

	/**
	 * Handle buttons etc.
	 */
	public void handleEvent(Event e) {
		if (initialising)
			return;

		if (e.widget == cboComponent) {
			// An empty combo text keeps the previous component.
			if (!cboComponent.getText().equals("")) //$NON-NLS-1$
				component = ComponentUtilities.getComponent(cboComponent
						.getText());
			updateDescriptionText();
		}

		validatePage();

	}

	/** Sets the text description for the selected portlet project **/
	protected void updateDescriptionText() {
		if (PortletArtifactEdit.isValidPortletModule(component))
			txtDescription.setText(Messages.SelectPortalServerPage_1);
		else
			txtDescription.setText(Messages.SelectPortalServerPage_2);
	}
	// **** Interface: WizardPage

	/**
	 * Can flip to next page if everything is ok
	 *
	 */
	public boolean canFlipToNextPage() {
		return isPageComplete();
	}

	public IWizardPage getNextPage() {
		// Assumes the next page is a ShowPortletsPage. It passes the current component and
		// re-initialises that page every time the user moves forward.
		IWizardPage nextPage = getWizard().getNextPage(this);
		((ShowPortletsPage)nextPage).setComponent(component);
		((ShowPortletsPage)nextPage).initPage();
		return nextPage;
	}

    public IServer getServer() {
      return compServer.getSelectedServer();
    }
    
    public IVirtualComponent getComponent(){
    	IVirtualComponent comp = ComponentUtilities.getComponent(cboComponent.getText()); 
      return comp;
    }
    
  
}
