/*
 * Shows one radio button per import wizard provider registered with the plugin, leaving out the
 * provider whose runtime class name is the newmsg provider, and reports which provider's button is
 * selected. The constructor filters the shared provider array. createControl builds the buttons
 * and fills two maps between providers and buttons, then setRadio chooses the default: the first
 * button, or the first provider whose registered extension matches the extension of a selected
 * file. getProvider and setVisible both scan the button-to-provider map for the selected button.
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

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	// This array will become the dynamically determined list of providers we
	// present
	private static IMsgModelImportWizardProvider[] fExtensionProviders;

	// This will be used to tell which button maps to a given provider, need it
	// to determine which provider to get.
	protected Hashtable fProviderToButtonMap = new Hashtable();
	/**
	 * The reverse of fProviderToButtonMap, keyed by button. getProvider and setVisible use it to
	 * go from the selected button back to its provider.
	 */
	protected Hashtable fButtonToProviderMap = new Hashtable();

	protected IFile fSelectedFile;
	protected IFile fMSDFile;

	/**
	 * 
	 * Constructor for GenMsgDefinitionDecisionWizardPage.
	 * 
	 * @param pageName
	 */
	public GenMsgDefinitionDecisionWizardPage(String pageName, IStructuredSelection selection) {
		super(pageName, selection);
		// Get the array of import wizard providers from the plugin
		fExtensionProviders = GenMsgDefinitionPlugin.getPlugin().getExtensionProviders();

		// fExtensionProviders is static, so each new page replaces the list that every instance
		// sees. The loop keeps each provider except the one whose class name matches exactly.
		Vector providerVector = new Vector();
		for (int i = 0; i < fExtensionProviders.length; i++) {
			if (!(fExtensionProviders[i].getClass().getName()).equals("com.ibm.etools.msg.importer.newmsg.NewMsgDefProvider")) { //$NON-NLS-1$
				providerVector.add(fExtensionProviders[i]);
			}
		}
		fExtensionProviders = (IMsgModelImportWizardProvider[]) providerVector.toArray(new IMsgModelImportWizardProvider[1]);
	}

	public void createControl(Composite p) {
		Composite container = getWidgetFactory().createComposite(p, 1);

		// The first button starts selected as the default. setRadio may move the selection
		// afterwards.
		for (int i = 0; i < fExtensionProviders.length; i++) {
			String strButtonLabel = fExtensionProviders[i].getButtonLabel();
			Button b = getWidgetFactory().createRadioButton(container, strButtonLabel);
			if (i == 0) {
				b.setSelection(true);
			}
			fProviderToButtonMap.put(fExtensionProviders[i], b);
			fButtonToProviderMap.put(b, fExtensionProviders[i]);
		}

		setRadio();

		setControl(container);
		setPageComplete(validatePage());
	}

	/**
	 * With a non-null selection, every provider is reInit-ed first. Then, if the first element is
	 * an IFile, its extension is compared case-insensitively with each provider's registered
	 * extensions in array order, and the first match wins. For example, report.ABC selects the
	 * first provider that registers abc. With no match, or when the element is not a file, the
	 * default first button stays selected.
	 */
	private void setRadio() {
		if (fSelection == null) {
			((Button) fProviderToButtonMap.get(fExtensionProviders[0])).setSelection(true);
		}
		if (fSelection != null) {
			reinitAllProviders(fProviderToButtonMap);
			Object o = fSelection.getFirstElement();
			if (o == null) {
				return;
			} else {
				if (o instanceof IFile) {
					String extension = ((IFile) o).getFileExtension();
					if (extension != null) {
						for (int i = 0; i < fExtensionProviders.length; i++) {
							String[] regExts = fExtensionProviders[i].getRegisteredFileExtensions();
							for (int j = 0; j < regExts.length; j++) {
								if (extension.equalsIgnoreCase(regExts[j])) {
									// Programmatic setSelection does not clear sibling radio
									// buttons, so all buttons are cleared before the match is
									// selected, which leaves exactly one selected.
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
	}

	private void deselectAllProviders(Hashtable ht) {
		for (Iterator i = ht.keySet().iterator(); i.hasNext();) {
			Button b = (Button) ht.get(i.next());
			b.setSelection(false);
		}
	}

	/**
	 * Calls reInit on each provider that got a button, reached through the map's keys.
	 */
	private void reinitAllProviders(Hashtable ht) {
		for (Iterator i = ht.keySet().iterator(); i.hasNext();) {
			IMsgModelImportWizardProvider prv = (IMsgModelImportWizardProvider) i.next();
			Button b = (Button) ht.get(prv);
			prv.reInit();
		}
	}

	/**
	 * Always true, so the page is complete as soon as it is built.
	 */
	public boolean validatePage() {
		return true;
	}

	/**
	 * Returns the provider of the first selected button found in the hashtable's unordered key
	 * enumeration, or null if no button is selected.
	 */
	public IMsgModelImportWizardProvider getProvider() {
		IMsgModelImportWizardProvider provider = null;
		Enumeration e = fButtonToProviderMap.keys();
		while (e.hasMoreElements()) {
			Button b = (Button) e.nextElement();
			if (b.getSelection()) {
				provider = (IMsgModelImportWizardProvider) fButtonToProviderMap.get(b);
				break;
			}
		}
		return provider;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
	 */
	@Override
	public void setVisible(boolean visible) {
		// Gives keyboard focus to the selected radio button each time visibility changes, then
		// stops at the first one found.
		super.setVisible(visible);
		Enumeration e = fButtonToProviderMap.keys();
		while (e.hasMoreElements()) {
			Button b = (Button) e.nextElement();
			if (b.getSelection()) {
				b.setFocus();
				return;
			}
		}
	}
}
