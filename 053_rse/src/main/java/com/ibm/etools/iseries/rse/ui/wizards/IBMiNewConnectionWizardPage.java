/*
 * Builds an informational wizard page for a new connection. createContents stacks three read-only,
 * wrapping texts in a one-column composite, with a separator line before the third. Each text gets
 * an accessibility listener that reports its own text as both name and help. createVerbage adjusts
 * the layout of widgets made by the public static createVerbiageText. performFinish copies the
 * verification checkbox state into doVerify, so getDoVerify reflects the page only after
 * performFinish has run.
 */
package com.ibm.etools.iseries.rse.ui.wizards;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.ISubSystemConfiguration;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.wizards.AbstractSystemNewConnectionWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class IBMiNewConnectionWizardPage extends
		AbstractSystemNewConnectionWizardPage implements IIBMiConstants {
	public static final String copyright = "(c) Copyright Example Vendor 2002, 2008.";	

	/**
	 * Constructor
	 */
	public IBMiNewConnectionWizardPage(IWizard wizard, ISubSystemConfiguration parentFactory) {
		super(wizard, parentFactory, parentFactory.getId(), IBMiUIResources.RESID_NEW_CONNECTION_SUBSYSTEMPAGE_TITLE, IBMiUIResources.RESID_NEW_CONNECTION_SUBSYSTEMPAGE_DESCRIPTION);
	}

	/**
	 * @see org.eclipse.rse.ui.wizards.AbstractSystemConnectionWizardPage#getInitialFocusControl()
	 */
	protected Control getInitialFocusControl() {
		return null;
	}
	
	/**
	 * Assigned in createContents; the accessible listeners read these fields when queried, so they
	 * must be set before any assistive request.
	 */
	Text verbage1, verbage2, verbage3;	
	
	/**
	 * Create the page contents: three read-only verbiage texts.
	 */
	public Control createContents(Composite parent) {

		int nbrColumns = 1;
		Composite composite = SystemWidgetHelpers.createComposite(parent, nbrColumns);
		
		String text = null;
		text = IBMiUIResources.RESID_NEW_CONNECTION_SUBSYSTEMPAGE_VERBAGE1;
		verbage1 = createVerbage(composite, text, nbrColumns);
		// getName delegates to getHelp, so a screen reader gets the text's own content for both
		// name and help.
		verbage1.getAccessible().addAccessibleListener(
				new AccessibleAdapter() {
					public void getName(AccessibleEvent e) {getHelp(e);}
					public void getHelp(AccessibleEvent e) {e.result = verbage1.getText();}
				}
			);
		text = IBMiUIResources.RESID_NEW_CONNECTION_SUBSYSTEMPAGE_VERBAGE2;
		verbage2 = createVerbage(composite, text, nbrColumns);
		verbage2.getAccessible().addAccessibleListener(
				new AccessibleAdapter() {
					public void getName(AccessibleEvent e) {getHelp(e);}
					public void getHelp(AccessibleEvent e) {e.result = verbage2.getText();}
				}
			);
		addSeparatorLine(composite, nbrColumns);
		text = IBMiUIResources.RESID_NEW_CONNECTION_SUBSYSTEMPAGE_VERBAGE3A;
		verbage3 = createVerbage(composite, text, nbrColumns);
		verbage3.getAccessible().addAccessibleListener(
				new AccessibleAdapter() {
					public void getName(AccessibleEvent e) {getHelp(e);}
					public void getHelp(AccessibleEvent e) {e.result = verbage3.getText();}
				}
			);
		
		return composite;
	}
	
	/**
	 * Wraps createVerbiageText with a fixed 230-pixel width hint and no border, spanning all
	 * nbrColumns (1 on this page).
	 */
	private Text createVerbage(Composite composite, String text, int nbrColumns) {
		Text w;
		int horizontalSpan = nbrColumns;
		int widthHint = 230;
		boolean border = false;
		// The returned widget's layout data is the GridData set by createVerbiageText, so the
		// casts below hold; they stop the text taking extra vertical space and centre it
		// vertically.
		w = createVerbiageText(composite, text, horizontalSpan, border, widthHint);

		((GridData)w.getLayoutData()).grabExcessVerticalSpace = false;
		((GridData)w.getLayoutData()).verticalAlignment = GridData.CENTER;  
		
		return w;
	}

	public boolean performFinish() {
		// A null checkbox yields false, so doVerify stays false unless a checkbox exists when the
		// wizard finishes.
		doVerify = verifyConnCB == null ? 
				false : verifyConnCB.getSelection();
		return true;
	}

	private Button verifyConnCB;
	private boolean doVerify;
	
	public boolean getDoVerify() {
		return doVerify;
	}

	public boolean applyValues(ISubSystem ss) {
		return false;
	}

	public ISubSystemConfiguration getSubSystemConfiguration() {
		return null;
	}
	
	public static Text createVerbiageText(Composite parent, String text, int span, boolean border, int widthHint) {

		// READ_ONLY plus WRAP gives text that cannot be edited but wraps at widthHint; FILL with
		// grabExcessHorizontalSpace lets it widen with the page.
		Text widget = new Text(parent, SWT.READ_ONLY | SWT.WRAP);

		widget.setText(text);
		widget.setEditable(false);

		GridData data = new GridData();
		data.horizontalSpan = span;
		data.horizontalAlignment = GridData.FILL;
		data.widthHint = widthHint;
		data.grabExcessHorizontalSpace = true;
		widget.setLayoutData(data);
		
		return widget;
	}

}
