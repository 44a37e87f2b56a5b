/*
 * Builds the definition page of a mobile view wizard: a view id row with a generate button and a
 * default view checkbox, then an include heading checkbox with a group for the heading text, back
 * button label and back target. Each control is bound through the inherited synch helper to a
 * MobileViewWizardProperties key, so the wizard's data model is the state the page and its
 * subclasses share. createTopLevelComposite first calls the overridable
 * createMobileViewDetailsComposite and only then wires the generate button, which by that point
 * must be stored in generateIdButton.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.mobileview.pages;

import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.mobileview.model.MobileViewModelUtil;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.mobileview.model.MobileViewWizardProperties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

/**
 * Definition page of the mobile view wizards (in no part; written for the swap and scrollable view pages that extend
 * it): the view id with a generate button, the default view flag, and the optional heading with its back button.
 * Subclasses replace the id/default view row through createMobileViewDetailsComposite and set generateIdButton there.
 */
@SuppressWarnings("restriction")
public class MobileViewDefinitionPage extends DataModelWizardPage {

	/**
	 * Set while createMobileViewDetailsComposite runs and read by createTopLevelComposite right
	 * after it returns; an override that creates no generate button leaves it null.
	 */
	protected Button generateIdButton;

	public MobileViewDefinitionPage(IDataModel model, String pageName) {
		super(model, pageName);
		setDescription(Messages.MobileView_DialogDescription);
		setTitle(Messages.MobileView_DialogTitle);
	}

	/**
	 * These keys are the ones validated for the page's status; the include flag, heading text and
	 * back label are not among them.
	 */
	protected String[] getValidationPropertyNames() {
		return new String[] { MobileViewWizardProperties.VIEW_ID, MobileViewWizardProperties.SELECTED_VIEW,
				MobileViewWizardProperties.MARKUP_HEADING_MOVE_TO_VALUE };
	}

	protected Composite createTopLevelComposite(Composite parent) {
		Composite area = new Composite(parent, SWT.NONE);
		area.setLayout(new GridLayout());
		area.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));
		// Must run before the listener below is added, because this call is what creates and
		// stores generateIdButton.
		createMobileViewDetailsComposite(area);
		// Null when an overriding createMobileViewDetailsComposite builds no generate button; in
		// that case no listener is added.
		if (generateIdButton != null) {
			generateIdButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					// The new id is written to the model rather than to a widget; where the id
					// text is bound to VIEW_ID, as in createMobileViewDetailsComposite, the synch
					// helper then shows it there.
					HTMLCommandTarget target = (HTMLCommandTarget) model.getProperty(MobileViewWizardProperties.COMMAND_TARGET);
					model.setProperty(MobileViewWizardProperties.VIEW_ID, MobileViewModelUtil.generateUniqueMobileViewId(target));
				}
			});
		}
		createHeadingComposite(area);
		return area;
	}

	/** The view id row (label, text, generate button) and the default view checkbox. */
	protected void createMobileViewDetailsComposite(Composite container) {
		Composite composite = new Composite(container, SWT.NONE);
		// Three columns hold the label, the id text and the generate button; the default view
		// checkbox below spans all three so it sits on its own row.
		composite.setLayout(new GridLayout(3, false));
		composite.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));
		new Label(composite, SWT.NONE).setText(Messages.MobileView_DialogIdLabel);
		Text viewIdText = new Text(composite, SWT.BORDER);
		viewIdText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		// Binds the text to VIEW_ID in both directions; the null third argument passes no
		// dependent controls.
		synchHelper.synchText(viewIdText, MobileViewWizardProperties.VIEW_ID, null);
		generateIdButton = new Button(composite, SWT.NONE);
		generateIdButton.setText(Messages.MobileView_DialogGenerateIdLabel);
		generateIdButton.setToolTipText(Messages.MobileView_DialogGenerateIdTooltip);
		Button selectedViewButton = new Button(composite, SWT.CHECK);
		selectedViewButton.setText(Messages.MobileView_DialogSetAsDefaultViewLabel);
		GridData data = new GridData();
		data.horizontalSpan = 3;
		selectedViewButton.setLayoutData(data);
		synchHelper.synchCheckbox(selectedViewButton, MobileViewWizardProperties.SELECTED_VIEW, null);
	}

	/** The include heading checkbox; its group (heading text, back button label and target view) follows it. */
	private void createHeadingComposite(Composite container) {
		// Placed directly in the one-column area, so it sits above the group rather than inside
		// it.
		Button includeHeadingButton = new Button(container, SWT.CHECK);
		includeHeadingButton.setText(Messages.MobileView_DialogIncludeHeadingLabel);
		includeHeadingButton.setToolTipText(Messages.MobileView_DialogIncludeHeadingTooltip);
		Group group = new Group(container, SWT.NONE);
		group.setText(Messages.MobileView_DialogHeadingDetailsLabel);
		group.setLayout(new GridLayout(2, false));
		group.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));
		new Label(group, SWT.NONE).setText(Messages.MobileView_DialogHeadingLabel);
		Text headingText = new Text(group, SWT.BORDER);
		headingText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		new Label(group, SWT.NONE).setText(Messages.MobileView_DialogHeadingBackButtonLabel);
		Text backText = new Text(group, SWT.BORDER);
		backText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		new Label(group, SWT.NONE).setText(Messages.MobileView_DialogHeadingBackButtonTargetLabel);
		// Read-only, so the target can only be picked from the combo's entries, which the
		// synchCombo binding below supplies for MARKUP_HEADING_MOVE_TO_VALUE.
		Combo moveToCombo = new Combo(group, SWT.BORDER | SWT.READ_ONLY);
		moveToCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		// The bindings are made after all widgets exist; INCLUDE_HEADING is bound like the rest,
		// and nothing here enables or disables the group from it.
		synchHelper.synchCheckbox(includeHeadingButton, MobileViewWizardProperties.INCLUDE_HEADING, null);
		synchHelper.synchText(headingText, MobileViewWizardProperties.MARKUP_HEADING_TEXT_VALUE, null);
		synchHelper.synchText(backText, MobileViewWizardProperties.MARKUP_HEADING_BACK_VALUE, null);
		synchHelper.synchCombo(moveToCombo, MobileViewWizardProperties.MARKUP_HEADING_MOVE_TO_VALUE, null);
	}
}
