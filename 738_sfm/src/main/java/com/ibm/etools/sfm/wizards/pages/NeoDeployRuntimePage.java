/*
 * Lets the user pick one runtime provider for deployment, with one radio button for each provider
 * the plug-in supplies. Two hashtables map each provider to its button and back; validateRuntimes
 * and setAllValid walk the first, and getProvider walks the second. Each time the page is shown it
 * reads the previous page's validate box: when it is set, providers that reject the chosen flow
 * are disabled and deselected; otherwise all buttons are enabled. The page counts as complete
 * whenever some button is selected.
 */
package com.ibm.etools.sfm.wizards.pages;

import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.sfm.generator.INeoRuntimeProvider;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.sfm.wizards.NewNeoDeployWizard;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * This is the Runtime Page of the deploy wizard.
 */

public class NeoDeployRuntimePage extends BaseWizardPage {
  public static final String copyright = "<notice> " +"\n" +
        " </notice>";
	/**
	 * Static, so it is shared by every instance and replaced by each constructor call.
	 */
	private static INeoRuntimeProvider[] fExtensionProviders;
	protected Hashtable fProviderToButtonMap = new Hashtable();
	protected Hashtable fButtonToProviderMap = new Hashtable();

	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible == true) {
			// Assumes the wizard places NeoDeployFilePage directly before this page; any other
			// previous page fails the cast.
			NeoDeployFilePage filePage = (NeoDeployFilePage) getPreviousPage();
			if (filePage.isValidateSelected()) {
				IFile chosenFlow = ((NewNeoDeployWizard) getWizard()).getChosenFlow();
				validateRuntimes(chosenFlow);
			} else
				setAllValid();
		}
	}

	public NeoDeployRuntimePage() {
		super("NeoDeployRuntimePage");
		setTitle(neoPlugin.getString("DEPLOY_WIZ_RUNPAGE_TITLE"));
		setDescription(neoPlugin.getString("DEPLOY_WIZ_RUNPAGE_DESCRIPTION"));
		fExtensionProviders =
			neoPlugin.getDefault().getExtensionProviders();
	}

	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		// Create page and basic layout
		Composite container = getWidgetFactory().createComposite(parent, 1);
		for (int i = 0; i < fExtensionProviders.length; i++) {
			String buttonLabel =
				fExtensionProviders[i].getButtonLabel();
			Button button =
				getWidgetFactory().createRadioButton(container, buttonLabel);
			if (i == 0) {
				button.setSelection(true);
			}
			// The page itself receives the button selection events.
			button.addSelectionListener(this);

			fProviderToButtonMap.put(fExtensionProviders[i], button);
			fButtonToProviderMap.put(button, fExtensionProviders[i]);
		}

		// Selects the first provider's button again through the map, guarded against a null or
		// empty provider list.
		setRadio();
		setControl(container);
		WorkbenchHelp.setHelp(container,"com.ibm.etools.sfm.gene0002");
		setPageComplete(validatePage());
	}

	private void setRadio() {

		if ((null != fExtensionProviders)
			&& (fExtensionProviders.length > 0)
			&& (null != fExtensionProviders[0])) {
			Button b = (Button) fProviderToButtonMap.get(fExtensionProviders[0]);
			b.setSelection(true);
		}
	}

	/**
	 * Expects a provider-to-button table such as fProviderToButtonMap, because keys are cast to
	 * providers and values to buttons.
	 */
	private void deselectAllProviders(Hashtable list) {
		Iterator iterator = list.keySet().iterator();
		while (iterator.hasNext()) {
			INeoRuntimeProvider provider = (INeoRuntimeProvider) iterator.next();
			Button b = (Button) list.get(provider);
			b.setSelection(false);
		}
	}

	private void reinitAllProviders(Hashtable list) {
		Iterator iterator = list.keySet().iterator();
		while (iterator.hasNext()) {
			INeoRuntimeProvider provider = (INeoRuntimeProvider) iterator.next();
			Button b = (Button) list.get(provider);
			provider.reInit();
		}
	}

	/**
	 * <p>Returns the completion status of the page</p>
	 * <p>A Page is complete iff a runtime provider is chosen.</p>
	 * @return boolean as to whether the page is complete or not.
	 * @see com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage#isPageComplete()
	 */
	public boolean isPageComplete() {
		// Recomputed from the buttons on every call, so the wizard sees the changes made by
		// validateRuntimes without a stored flag.
		return validatePage();
	}

	public boolean validatePage() {
		boolean valid = true;
		INeoRuntimeProvider provider = getProvider();
		if (null == provider)
			valid = false;

		return valid;
	}

	public void validateRuntimes(IFile flow) {
		Iterator iterator = fProviderToButtonMap.keySet().iterator();
		while (iterator.hasNext()) {
			INeoRuntimeProvider provider = (INeoRuntimeProvider) iterator.next();
			boolean valid = provider.isFlowValid(flow);
			Button b = (Button) fProviderToButtonMap.get(provider);
			if (valid == true)
				b.setEnabled(true);
			else {
				// A rejected provider is also deselected, so if it was the chosen one, getProvider
				// returns null and the page becomes incomplete.
				b.setEnabled(false);
				b.setSelection(false);
			}
		}
	}

	public INeoRuntimeProvider getProvider() {
		// Hashtable order is unspecified; if more than one button were selected, the last one met
		// would win. The result is null when no button is selected.
		Enumeration enumeration = fButtonToProviderMap.keys();
		INeoRuntimeProvider provider = null;
		while (enumeration.hasMoreElements()) {
			Button b = (Button) enumeration.nextElement();
			if (b.getSelection()) {
				provider =
					(INeoRuntimeProvider) fButtonToProviderMap.get(b);
			}
		}
		return provider;
	}

	public void setAllValid() {
		Iterator iterator = fProviderToButtonMap.keySet().iterator();
		while (iterator.hasNext()) {
			INeoRuntimeProvider provider = (INeoRuntimeProvider) iterator.next();
			Button b = (Button) fProviderToButtonMap.get(provider);
			b.setEnabled(true);
		}
	}
    
}
