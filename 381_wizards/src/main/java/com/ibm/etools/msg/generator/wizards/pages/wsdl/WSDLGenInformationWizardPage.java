/*
 * Shows an information page with two wrapped text labels and a check box bound to a show-again
 * flag kept in the plugin's preference store. The constructor loads the stored value when one
 * exists. The check box changes only the in-memory flag, and persistDontShowAgain writes it back,
 * so a change survives only when that is called. The flag is static, so all instances share it.
 */
package com.ibm.etools.msg.generator.wizards.pages.wsdl;

import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.generator.wizards.IMSGGenWizardsConstants;
import com.ibm.etools.msg.generator.wizards.MSGGenWizardsPlugin;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class WSDLGenInformationWizardPage
	extends BaseWizardPage
	 {

	public static final String copyright =
		"Licensed Material - Property of Example 5724-E11, 5724-E26 " //$NON-NLS-1$
		+ "(c)Copyright Example Corporation 2002, 2015 - All Rights Reserved. " //$NON-NLS-1$
		+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Static and shared by every instance; it stays true until a stored preference or the check
	 * box changes it.
	 */
	protected static boolean fShowAgain = true;

	protected Label infoLabel;

	protected Label infoLabel2;

	protected Button fDontShowAgainCheck;

	private IPreferenceStore store;

	private final String SHOW_AGAIN_KEY =
		"WSDLGenInformationWizardPage.showAgain"; 

	public WSDLGenInformationWizardPage(String pageName, IStructuredSelection selection) {
		super(pageName, selection);
		// The stored value is read only when the key exists, so a first run keeps the current
		// static value.
		store = MSGGenWizardsPlugin.getPlugin().getPreferenceStore();

		if (store.contains(SHOW_AGAIN_KEY))
			fShowAgain = store.getBoolean(SHOW_AGAIN_KEY);

	}

	public void createControl(Composite parent) {

		Composite c = this.getWidgetFactory().createComposite(parent, SWT.NONE, 1);

		String infoKey =
			 NLS.bind(IMSGGenWizardsConstants._UI_WSDL_GEN_WIZARD_INFO, null);
		// Line breaks are inserted with primeWidth before the wrapping label is created.
		infoLabel = this.getWidgetFactory().createLabel(c, primeWidth(infoKey), SWT.WRAP);

		String infoKey2 = 
			 NLS.bind(IMSGGenWizardsConstants._UI_WSDL_GEN_WIZARD_ENSURE_INFO, null);
		infoLabel2 = this.getWidgetFactory().createLabel(c, primeWidth(infoKey2), SWT.WRAP);

		String dontShowAgain =
			 NLS.bind(IMSGGenWizardsConstants._UI_WSDL_GEN_WIZARD_INFO_DONT_SHOW_AGAIN, null);
		fDontShowAgainCheck = this.getWidgetFactory().createCheckButton(c, dontShowAgain);
		fDontShowAgainCheck.setSelection(fShowAgain);

		// Both plain and default selection copy the check box state into the flag.
		fDontShowAgainCheck.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				handleDontShowAgain(fDontShowAgainCheck.getSelection());
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				handleDontShowAgain(fDontShowAgainCheck.getSelection());
			}
		});

		// The page is complete at once, since it has nothing to validate.
		setControl(c);
		setPageComplete(true);
	}

	// Replaces the first space after every 100 characters with a line break
	private String primeWidth(String text) {

		// Index counting runs from the start of the text, not from the last break. Once the index
		// reaches a multiple of 100, the next space becomes a newline. Example: with spaces at 103
		// and 205, both become breaks. Replacing one character with one keeps the length
		// unchanged.
		StringBuffer buf = new StringBuffer(text);
		int lineLength = 100;
		boolean resetFlag = false;
		for (int idx = 0; idx < buf.length(); ++idx) {
			if (idx % lineLength == 0 && idx != 0)
				resetFlag = true;

			if (resetFlag) {
				if (buf.charAt(idx) == ' ') {
					resetFlag = false;
					buf.replace(idx, idx + 1, "");
					buf.insert(idx, '\n');
				}

			}
		}

		text = buf.toString();

		return text;
	}
	private void handleDontShowAgain(boolean dontShowAgain) {
		// Changes the shared flag in memory only; the store is untouched until
		// persistDontShowAgain.
		this.fShowAgain = dontShowAgain;
	}
	

	public boolean showAgain() {
		return fShowAgain;
	}
	
	public void persistDontShowAgain() {
		store.setValue(SHOW_AGAIN_KEY, fShowAgain);
	}
	
	public boolean getPersistedDontShowAgain(){
		// Overwrites the in-memory flag with the stored value; if the key was never stored,
		// getBoolean returns false.
		fShowAgain = store.getBoolean(SHOW_AGAIN_KEY);
		return fShowAgain;
	}
	
}
