/*
 * A DTD-to-XSD options page with two radio buttons, one for generating a single schema and one for
 * several. Selection listeners keep the single and multiple flags in line with the buttons, and
 * genSingleSchema is the value that XSDFromDTDWizardProvider reads on finish.
 */
package com.ibm.etools.msg.importer.dfdl.wizards.providers.XSD;

import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.importer.dfdl.GenMsgModelMessages;
import com.ibm.xtt.gen.dtd.xsd.internal.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

public class XSDGenOptionPage extends BaseWizardPage {

	/**
	 * These defaults match the initial radio selection, so they also hold when the page is never
	 * shown.
	 */
	private boolean single = true;
	private boolean multiple = false;

	public XSDGenOptionPage() {
		super(""); //$NON-NLS-1$

		setTitle(GenMsgModelMessages.GenMsgModel_WizardPage_DTDtoXSD_Option_title);
		setDescription(GenMsgModelMessages.GenMsgModel_WizardPage_DTDtoXSD_Option_desc);

	}

	public boolean genSingleSchema() {
		return single;
	}

	public void createControl(Composite parent) {
		Composite optionComposite = getWidgetFactory().createComposite(parent, 1);
		createWrappedLabel(optionComposite, Messages._UI_GENERATE_XSD_LONG_DESC);

		Group group = getWidgetFactory().createGroupFillHorizontal(optionComposite, Messages._UI_GROUP_OPTIONS, 1);

		Button b1 = getWidgetFactory().createRadioButton(group, Messages._UI_BUTTON_GEN_ONE_SCHEMA);
		b1.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Radio buttons fire on both selection and deselection, so choosing the second
				// button sets this flag to false.
				single = ((Button) e.getSource()).getSelection();
			}
		});
		// The first button starts selected, matching single's initial value of true.
		b1.setSelection(true);
		Button b2 = getWidgetFactory().createRadioButton(group, Messages._UI_BUTTON_GEN_MULTI_SCHEMAS);
		b2.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// This flag tracks the second button in the same way and is exposed through
				// isMultiple.
				multiple = ((Button) e.getSource()).getSelection();
			}
		});
		b2.setSelection(false);

		// setControl must be called for the wizard to treat the page as created.
		setControl(optionComposite);// important, to except the general page complete validation
	}

	/**
	 * Creates a wrapping label of fixed size.
	 */
	private void createWrappedLabel(Composite composite, String labelStr) {
		Label label = new Label(composite, SWT.WRAP);
		label.setText(labelStr);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		// The fixed width and height hints make the description wrap within 250 by 50 pixels
		// instead of widening the page.
		data.widthHint = 250;
		data.heightHint = 50;
		label.setLayoutData(data);
	}

	public boolean isMultiple() {
		return multiple;
	}

}
