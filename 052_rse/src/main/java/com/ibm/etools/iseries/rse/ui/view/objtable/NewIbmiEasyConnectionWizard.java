package com.ibm.etools.iseries.rse.ui.view.objtable;

import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.internal.ui.SystemResources;
import org.eclipse.rse.internal.ui.view.SystemPerspectiveHelpers;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.rse.ui.wizards.newconnection.RSEAbstractNewConnectionWizard;

public class NewIbmiEasyConnectionWizard extends RSEAbstractNewConnectionWizard {
	private NewIbmiEasyConnectionWizardMainPage mainPage;
	private String defaultHostName;
	private IHost selectedContext = null;
	private IHost createdHost = null;

	public NewIbmiEasyConnectionWizard() {
		setNeedsProgressMonitor(false);
		setForcePreviousAndNextButtons(false);
		setWindowTitle(SystemResources.RESID_NEWCONN_TITLE);
	}

	public void dispose() {
		super.dispose();

		mainPage = null;
		defaultHostName = null;
		selectedContext = null;
	}

	public void selectionChanged(SelectionChangedEvent event) {
		super.selectionChanged(event);
		if (mainPage != null) {
			if (getSystemType() != null) {
				IRSESystemType systemType = getSystemType();
				mainPage.setTitle(getPageTitle());
				mainPage.setSystemType(systemType);
			}
		}
	}

	public void addPages() {
		try {
			// Clear any host left from an earlier run, so getCreatedHost reports only this run's
			// result.
			createdHost = null;

			mainPage = createMainPage(getSystemType());

			// Set the default now that the page is created.
			NewIbmiEasyConnectionForm form = mainPage.getConnectionForm();
			if (form != null) {
				// A null context is ignored by the form, leaving the fields empty.
				form.setCurrentlySelectedConnection(selectedContext);
				if (defaultHostName != null) {
					// The programmatic host name is applied after the selected context, so it
					// overrides the context's host.
					form.setHostName(defaultHostName);
				}
			}
			addPage(mainPage);
		} catch (Exception exc) {
			SystemBasePlugin.logError("New connection: Error in createPages: ", exc); //$NON-NLS-1$
		}
	}

	protected NewIbmiEasyConnectionWizardMainPage createMainPage(IRSESystemType systemType) {
		// The page is created once and reused on later calls.
		if (mainPage == null) {
			mainPage = new NewIbmiEasyConnectionWizardMainPage(this, getPageTitle(), SystemResources.RESID_NEWCONN_PAGE1_DESCRIPTION);
			mainPage.setTitle(getPageTitle());
			mainPage.setSystemType(systemType);
		}
		return mainPage;
	}

	/**
	 * Returns the title of the main page.
	 */
	public String getPageTitle() {
		String pageTitle = null;
		IRSESystemType onlySystemType = RSECorePlugin.getTheCoreRegistry().getSystemTypeById("org.eclipse.rse.systemtype.iseries"); //$NON-NLS-1$
		pageTitle = SystemResources.RESID_NEWCONN_PAGE1_REMOTE_TITLE;
		// The page title is the IBM i system type label substituted for &1.
		pageTitle = SystemMessage.sub(pageTitle, "&1", onlySystemType.getLabel()); //$NON-NLS-1$
		return pageTitle;
	}

	/**
	 * Sets the selected context (the user's right click choice) which is
	 * used to initialize the connection name and hostname.
	 */
	public void setSelectedContext(IHost selectedContext) {
		this.selectedContext = selectedContext;
	}

	/**
	 * This allows programmatic override of the default host name.
	 */
	public void setHostName(String name) {
		defaultHostName = name;
		if (mainPage != null) {
			mainPage.getConnectionForm().setHostName(name);
		}
	}

	/**
	 * Set the error message to be displayed on the current page 
	 * if the page is NOT the page being passed in.
	 */
	private void setPageError(IWizardPage page) {
		IWizardPage currentPage = getContainer().getCurrentPage();
		// The message is shown only when a different page is showing, since the failing page
		// already displays its own error.
		if (currentPage != page) {
			SystemMessage msg = RSEUIPlugin.getPluginMessage("RSEG1240"); //$NON-NLS-1$
			if (currentPage instanceof WizardPage) {
				((WizardPage) currentPage).setErrorMessage(msg.getLevelOneText());
			}
		}
	}

	/**
	 * Called by wizard framework when Finish button pressed.
	 * Perform the work of creating the connection.
	 */
	public boolean performFinish() {
		// Passing true runs the Finish-only checks: the host lookup and the alias-in-use check.
		boolean ok = mainPage.getConnectionForm().verify(true);

		// if the page with the error isn't the current page, display an error
		if (!ok) {
			setPageError(mainPage);
		}

		if (ok) {
			// cursorSet records that the busy cursor is still on, so it is turned off exactly once
			// on every path.
			boolean cursorSet = true;
			setBusyCursor(true);

			ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();

			// Create the host object with all properties currently specified in the wizard.
			if (ok) {
				try {
					IRSESystemType systemType = RSECorePlugin.getTheCoreRegistry().getSystemTypeById("org.eclipse.rse.systemtype.iseries"); //$NON-NLS-1$
					NewIbmiEasyConnectionForm form = mainPage.getConnectionForm();

					// The connection name is the host name with colons replaced by underscores.
					createdHost = sr.createHost(systemType, form.getConnectionName(), form.getHostName(), null);

					setBusyCursor(false);
					cursorSet = false;

					if (createdHost != null) {
						if (SystemPerspectiveHelpers.isRSEPerspectiveActive()) {
							if (systemType.getId().equals("org.eclipse.rse.systemtype.iseries")) { //$NON-NLS-1$

								// For iSeries expand the Objects subsystem of the new connection
								ISubSystem[] objSubSystems = sr.getSubSystemsBySubSystemConfigurationCategory("nativefiles", createdHost); //$NON-NLS-1$
								if (objSubSystems != null && objSubSystems.length > 0) {
									RSEUIPlugin.getTheSystemRegistryUI().expandSubSystem(objSubSystems[0]);
								} else {
									RSEUIPlugin.getTheSystemRegistryUI().expandHost(createdHost);
								}
							} else {
								RSEUIPlugin.getTheSystemRegistryUI().expandHost(createdHost);
							}
						}
					}
				} catch (Exception exc) {
					if (cursorSet) {
						setBusyCursor(false);
					}
					cursorSet = false;

					String msg = "Exception creating connection "; //$NON-NLS-1$
					SystemBasePlugin.logError(msg, exc);
					SystemMessageDialog.displayExceptionMessage(getShell(), exc);
					// Returning false keeps the wizard open after the error dialog.
					ok = false;
				}
			}
			if (cursorSet) {
				setBusyCursor(false);
			}
		}
		return ok;
	}

	public IHost getCreatedHost() {
		return createdHost;
	}

	/**
	 * Return true if the Finish button should be enabled/disabled
	 */
	public boolean canFinish() {
		// Finish follows the main page's completion state only.
		boolean ok = mainPage.isPageComplete();
		return ok;
	}
}
