/*
 * Builds the first page of the automatic-fix wizard for one workspace rule. The page shows a
 * summary paragraph naming the rule, a separator, and a check box that decides whether a scan runs
 * when the wizard finishes. It reads the wizard's toolkit and data model, so the wizard must
 * provide both before createControl is called. The check box starts from the "runScanOnFinish"
 * preference and writes back to it on every toggle, so the data model, not the widget, holds the
 * current choice.
 */
package com.ibm.etools.performance.optimize.ui.internal.autofix;

import com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceRule;
import com.ibm.etools.performance.optimize.ui.FrameworkUI;
import com.ibm.etools.performance.optimize.ui.TableWrapDataFactory;
import com.ibm.etools.performance.optimize.ui.TableWrapLayoutFactory;
import com.ibm.etools.performance.optimize.ui.autofix.AutomaticFixWizard;
import com.ibm.etools.performance.optimize.ui.internal.Messages;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.FormText;

public class AutomaticFixIntroPage extends WizardPage {
	
	/**
	 * Supplies the rule name that is bound into the summary text and the check-box text.
	 */
	final private IOptimizeWorkspaceRule rule;
	
	/**
	 * Gives access to the shared form toolkit and the data model. The same wizard is also passed
	 * to setWizard.
	 */
	final protected AutomaticFixWizard autoFixWizard;

	/**
	 * Stays null until createControl builds the button, which is why setVisible checks it.
	 */
	protected Button runScanWhenFinishButton;
	
	/**
	 * Constructs an auto-fix wizard introduction page
	 */
	public AutomaticFixIntroPage(AutomaticFixWizard wizard, IOptimizeWorkspaceRule workspaceRule) {
		// The page name is the title message with the rule name bound in. setTitle(getName())
		// reuses it, so the title and the name are the same string.
		super(NLS.bind(Messages.AutoFixWizardIntroPageTitle, workspaceRule.getName()));
		setWizard(wizard);
		setTitle(getName());
		setDescription(NLS.bind(Messages.AutoFixWizardIntroPageDescription, workspaceRule.getName()));
		setImageDescriptor(FrameworkUI.getSharedImages().getImageDescriptor("quickfix.large.image")); //$NON-NLS-1$
		
		rule = workspaceRule;
		autoFixWizard = wizard;
	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {		
		//Create the top-level composite
		final Composite container = autoFixWizard.getToolkit().createComposite(parent);
		// Fill the layout
		TableWrapLayoutFactory.fillDefaults().applyTo(container);
		TableWrapDataFactory.fillDefaults(true).applyTo(container);
		
		// The summary is wrapped in form and p tags because setText below is told to parse tags,
		// and FormText expects a form root element when it parses.
		String sumaryText = new StringBuilder("<form><p>").append(NLS.bind(Messages.AutoFixWizardIntroPageSummary, rule.getName())).append("</p></form>").toString(); //$NON-NLS-1$ //$NON-NLS-2$
		FormText summary = autoFixWizard.getToolkit().createFormText(container, false);
		summary.setText(sumaryText, true, false);
		TableWrapDataFactory.fillDefaults(true).applyTo(summary);
		// Make it separated from the text below it
		Label separator = autoFixWizard.getToolkit().createSeparator(container, SWT.HORIZONTAL);
		TableWrapDataFactory.fillDefaults(true).applyTo(separator);
		
		runScanWhenFinishButton = autoFixWizard.getToolkit().createButton(container, NLS.bind(Messages.AutoFixWizardIntroRunScanWhenFinish, rule.getName()), SWT.CHECK);
		
		// The preference must hold a non-null Boolean, because setSelection unboxes it.
		Boolean runScan = (Boolean)autoFixWizard.getDataModel().getPreference("runScanOnFinish"); //$NON-NLS-1$
		runScanWhenFinishButton.setSelection(runScan);
		runScanWhenFinishButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Autoboxes the check state so it is stored under the same key, with the same
				// Boolean type, that createControl reads back.
				Boolean value = runScanWhenFinishButton.getSelection();
				autoFixWizard.getDataModel().setPreference("runScanOnFinish", value); //$NON-NLS-1$
			}
		});

		TableWrapDataFactory.fillDefaults().applyTo(runScanWhenFinishButton);
		setControl(container);
	}
	
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// The null check covers calls made before createControl has built the button. Focus moves
		// to the check box whenever the page is shown or hidden.
		if (runScanWhenFinishButton != null)
			runScanWhenFinishButton.setFocus();
	}
}
