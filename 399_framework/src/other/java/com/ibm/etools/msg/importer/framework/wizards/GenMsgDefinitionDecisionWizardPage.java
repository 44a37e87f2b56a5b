/*
 * Offers one radio button per registered import provider and lets the wizard ask which one is
 * chosen. The constructor filters the plug-in's providers into a static list, and createControl
 * builds one button per entry. Both maps link each button to its provider in either direction. By
 * default the first button is selected. When the page opens on a selected file whose extension a
 * provider registers, that provider's button is selected instead. getProvider later reads the
 * buttons back to find the chosen provider.
 */
package com.ibm.etools.msg.importer.framework.wizards;

import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.importer.framework.GenMsgDefinitionPlugin;
import com.ibm.etools.msg.importer.framework.IMsgModelImportWizardProvider;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class GenMsgDefinitionDecisionWizardPage extends BaseWizardPage {

	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - " + "Use,duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$ //$NON-NLS-2$
			"Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Provider to radio button, used when selecting or clearing buttons by provider.
	 */
	protected Hashtable fProviderToButtonMap = new Hashtable();

	/**
	 * Radio button to provider, used by getProvider to turn the checked button back into a
	 * provider.
	 */
	protected Hashtable fButtonToProviderMap = new Hashtable();

	protected IFile fSelectedFile;

	protected IFile fMSDFile;

	/**
	 * Static, so each new page's constructor replaces the list that every instance sees.
	 */
	private static IMsgModelImportWizardProvider[] fExtensionProviders;

	public GenMsgDefinitionDecisionWizardPage(String pageName, IStructuredSelection selection) {
		super(pageName, selection);

		IMsgModelImportWizardProvider[] allExtensionProviders = GenMsgDefinitionPlugin.getPlugin().getExtensionProviders();
		Vector newMsgProviders = new Vector();
		for (int i = 0; i < allExtensionProviders.length; i++) {
			// Skips the provider whose class has exactly this name; every other provider gets a
			// button.
			if (!allExtensionProviders[i].getClass().getName().equals("com.ibm.etools.msg.importer.newmsg.NewMsgDefProvider")) { //$NON-NLS-1$
				newMsgProviders.add(allExtensionProviders[i]);
			}

		}
		// If nothing remains after filtering, toArray returns the one-element array with its only
		// slot set to null.
		fExtensionProviders = (IMsgModelImportWizardProvider[]) newMsgProviders.toArray(new IMsgModelImportWizardProvider[1]);

	}

	

	/**
	 * @see com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {

		// create the composite
		Composite topLevel = getWidgetFactory().createComposite(parent, 1);

		for (int i = 0; i < fExtensionProviders.length; i++) {
			String radioLabelName = fExtensionProviders[i].getButtonLabel();
			Button button = getWidgetFactory().createRadioButton(topLevel, radioLabelName);
			// Provider order decides the default: the first listed provider starts selected.
			if (i == 0) {
				button.setSelection(true);
			}
			fProviderToButtonMap.put(fExtensionProviders[i], button);
			fButtonToProviderMap.put(button, fExtensionProviders[i]);

		}
		// May move the selection to a provider that matches the selected file's extension.
		setRadio();
		// set the composite as the control for this page
		setControl(topLevel);
		setPageComplete(validatePage());
	}

	private void setRadio() {
		// The default
		if (fSelection == null) {
			((Button) fProviderToButtonMap.get(fExtensionProviders[0])).setSelection(true);
		}
		// Every provider is reinitialised before matching, whether or not a match is found.
		if (fSelection != null) {
			reinitAllProviders(fProviderToButtonMap);
			Object selectedElement = fSelection.getFirstElement();
			// Only the first selected element is checked, and it must be a workspace file.
			if (selectedElement != null && selectedElement instanceof IFile) {
				String providerLabel = ((IFile) selectedElement).getFileExtension();
				if (providerLabel != null) {
					for (int i = 0; i < fExtensionProviders.length; i++) {
						String[] extensions = fExtensionProviders[i].getRegisteredFileExtensions();
						for (int j = 0; j < extensions.length; j++) {
							// The match ignores case, so "XSD" matches a registered "xsd". The
							// first provider in list order that matches wins.
							if (providerLabel.equalsIgnoreCase(extensions[j])) {
								// Clears all buttons first, so only the matched provider stays
								// selected.
								deselectAllProviders(fProviderToButtonMap);
								((Button) fProviderToButtonMap.get(fExtensionProviders[i])).setSelection(true);
								return;
							}
						}
					}
				}

			}
		}
	}

	private void deselectAllProviders(Hashtable providerMap) {
		for (Iterator iter = providerMap.keySet().iterator(); iter.hasNext();) {
			IMsgModelImportWizardProvider provider = (IMsgModelImportWizardProvider) iter.next();
			((Button) providerMap.get(provider)).setSelection(false);
		}
	}

	private void reinitAllProviders(Hashtable providerMap) {
		for (Iterator iter = providerMap.keySet().iterator(); iter.hasNext();) {
			IMsgModelImportWizardProvider provider = (IMsgModelImportWizardProvider) iter.next();
			Button button = (Button) providerMap.get(provider);
			provider.reInit();
		}
	}

	/**
	 * The page is always complete, since a provider is selected from the start.
	 */
	public boolean validatePage() {
		return true;
	}

	/**
	 * @return Returns the provider.
	 */
	public IMsgModelImportWizardProvider getProvider() {
		IMsgModelImportWizardProvider provider = null;

		// Hashtable enumeration order is unspecified, so if more than one button were selected,
		// which provider wins would depend on that order.
		for (Enumeration en = fButtonToProviderMap.keys(); en.hasMoreElements();) {
			Button button = (Button) en.nextElement();
			if (button.getSelection()) {
				provider = (IMsgModelImportWizardProvider) fButtonToProviderMap.get(button);
			}
		}
		// Null when no button is selected.
		return provider;
	}


	
}
