/*
 * Shows an informational wizard page with two wrapped text labels and a check box, and keeps a
 * show-again flag in step with the plug-in's preference store. The constructor loads the flag from
 * the store, the check box starts from it, and each click writes the box's state back into it.
 * Nothing reaches the store until persistDontShowAgain is called, and getPersistedDontShowAgain
 * reloads the flag, discarding any unsaved click.
 */
package com.ibm.etools.msg.generator.wizards.pages.wsdl;

import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.generator.wizards.MSGGenWizardsPlugin;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class WSDLGenInformationWizardPage extends BaseWizardPage{

	public static final String       copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Corp.";

	protected Label infoLabel;
	protected Label infoLabel2;
	protected Button fDontShowAgainCheck;
	/**
	 * Static, so every instance of this page in the running workbench shares one value; it starts
	 * true.
	 */
	protected static boolean fShowAgain = true;
	private IPreferenceStore store;
	private final String SHOW_AGAIN_KEY =
		"WSDLGenInformationWizardPage" + ".showAgain";

	public WSDLGenInformationWizardPage(String pageName, IStructuredSelection selection) {
		super(pageName, selection);
		store = MSGGenWizardsPlugin.getPlugin().getPreferenceStore();
		// When the key was never stored, the flag keeps whatever value it already holds.
		if (store.contains(SHOW_AGAIN_KEY)) {
			fShowAgain = store.getBoolean(SHOW_AGAIN_KEY);
		}
	}

	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		
		Composite mainComposite = getWidgetFactory().createComposite(parent, SWT.NONE, 1);
		String infoText = MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Wizard.Info");
		// Both texts pass through primeWidth first, so long messages get explicit line breaks.
		infoLabel = getWidgetFactory().createLabel(mainComposite, primeWidth(infoText), SWT.WRAP);
		String ensureText = MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Wizard.Ensure.Info");
		infoLabel2 = getWidgetFactory().createLabel(mainComposite, primeWidth(ensureText), SWT.WRAP);
		String checkText = MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.Wizard.Info.DontShowAgain.Label");
		fDontShowAgainCheck = getWidgetFactory().createCheckButton(mainComposite, checkText);
		
		// The box is checked exactly when fShowAgain is true, and both listener callbacks copy its
		// state straight back.
		fDontShowAgainCheck.setSelection(fShowAgain);
		fDontShowAgainCheck.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				handleDontShowAgain(fDontShowAgainCheck.getSelection());
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				handleDontShowAgain(fDontShowAgainCheck.getSelection());
			}
		});
		
		setControl(mainComposite);
		setPageComplete(true);
	}

	
	/**
	 * Turns the first space at or after each nonzero multiple of 100 characters into a newline;
	 * the length never changes. If the first space after index 100 is at 104, index 104 becomes a
	 * newline and the search resumes from 200. An empty string comes back empty.
	 */
	private String primeWidth(String s){
		StringBuffer strBuf = new StringBuffer(s);
		int maxLength = 100;
		boolean lookingForWhiteSpace = false;
		
		for (int i =0; i<strBuf.length(); i++) {
			
			// If no space is found before the next multiple of 100, the search just continues, so
			// that multiple adds no extra break.
			if ( (i % maxLength == 0) && (i != 0)) {
				lookingForWhiteSpace = true;
			}
			
			if (lookingForWhiteSpace) {
				if (strBuf.charAt(i) == ' ') {
					lookingForWhiteSpace = false;
					
					//remove the space
					strBuf.replace(i, i+1, "");
					//insert new line
					strBuf.insert(i, '\n');
				}
			}
		}
		return strBuf.toString();
	}

	private void handleDontShowAgain(boolean state) {
		fShowAgain = state;
	}

	public boolean showAgain() {
		return fShowAgain;
	}

	public void persistDontShowAgain() {
		store.setValue(SHOW_AGAIN_KEY, fShowAgain);
	}
	/**
	 * Reads the store directly, so a missing key yields the store's default value.
	 */
	public boolean getPersistedDontShowAgain() {
		fShowAgain = store.getBoolean(SHOW_AGAIN_KEY);
		return fShowAgain;
	}
}
