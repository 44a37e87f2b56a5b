/*
 * A text-field editor for a policy set or binding name, with a button that opens a list of names
 * to choose from. createControls lays out a label, starred when the property is required, and then
 * a composite holding the text field and the button. It may also fill an empty field with in-field
 * help. The button's listener decides from the edited attribute's name whether the list shows the
 * domain's policy sets or its bindings, and writes the first chosen item into the text field.
 */
package com.ibm.etools.mft.bar.editor.internal.ui.properties;

import com.ibm.etools.mft.bar.editor.BAREditorMessages;
import com.ibm.etools.mft.flow.properties.StringPropertyEditor;
import com.ibm.etools.wmadmin.broker.policysets.provider.BrokerPolicySetsProvider;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.impl.EAttributeImpl;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ListDialog;

public class PolicySetlPropertyEditor extends StringPropertyEditor {

	public static final String copyright = "Licensed Material - Property of Acme Tools Ltd. 5724-E11, 5724-E26 (c)Copyright Acme Tools Ltd. 2002, 2008 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools Ltd."; //$NON-NLS-1$

	public void createControls(Composite parent) {
		label = new Label(parent, 0);
		if (required) {
			label.setText(displayName + "*"); //$NON-NLS-1$
		} else {
			label.setText(displayName);
		}
		Composite comp = new Composite(parent, 0);
		comp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Zero margins and spacing make the text field and the button sit flush, like a single
		// field.
		GridLayout layout = new GridLayout(2, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		comp.setLayout(layout);

		int style = SWT.SINGLE | SWT.BORDER;
		if (readOnly)
			style |= SWT.READ_ONLY;
		text = new Text(comp, style);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		if (currentValue != null) {
			text.setText((String) currentValue);
		}
		// Registered here so that typing, and text set by the selection dialog, both reach this
		// editor's modify handling.
		text.addModifyListener(this);
		Button b = new Button(comp, SWT.PUSH); // button that opens
		// a list of policy sets or bindings
		// that can be chosen
		b.setText(BAREditorMessages.PolicySetlPropertyEditor_editButton_label);
		b.addSelectionListener(getEditSelectionListener());
		// In-field help is set up only when the current value or the default value is missing.
		if (currentValue != null && defaultValue != null) return;

		EAttribute element = (EAttribute) getProperty();
		if (element != null) {
			if (element.getEContainingClass() == null) {
				return;
			}
			// The help text is looked up under "Property.<attribute name>.inFieldHelp".
			String key = "Property." + element.getName() + ".inFieldHelp"; //$NON-NLS-1$ //$NON-NLS-2$
			String value = getResourceString(key);
			// A lookup that returns null, empty text or the key itself is treated as having no
			// help text.
			if (value == null || value.equals("") || value.equals(key)) { //$NON-NLS-1$
				return;
			}
			setInFieldHelpText(value);
			text.addModifyListener(this);
			// The focus listener is added only when help text exists, because focus handling
			// relates only to the in-field help.
			text.addFocusListener(this);
			// The field shows the help text when it is blank, or when its trimmed text equals,
			// starts with or ends with that help text.
			if (text.getText().trim().length() == 0) {
				setFieldToInFieldHelpText();
			} else if (text.getText().trim().equals(getInFieldHelpText()) ||
				text.getText().trim().startsWith(getInFieldHelpText()) ||
				text.getText().trim().endsWith(getInFieldHelpText())) {
				setFieldToInFieldHelpText();
			}
		}
	}

	private String[] getPolicySets() {
		return BrokerPolicySetsProvider.getAllPolicySetsInDomain();
	} // getPolicySets()

	private String[] getPolicyBindings() {
		return BrokerPolicySetsProvider.getAllPolicyBindingsInDomain();
	} // getPolicyBindings()

	protected SelectionListener getEditSelectionListener() {
		return new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
				// Double-click or Enter opens the same dialog as a normal click.
				widgetSelected(e);
			}

			public void widgetSelected(SelectionEvent e) {
				Object returnValue = getProperty();
				// Only EAttributeImpl properties open the dialog; for any other property kind, the
				// click does nothing.
				if (returnValue instanceof EAttributeImpl) {
					String attrName = ((EAttributeImpl) returnValue).getName();

					ListDialog policyListDialog = new ListDialog(Display.getCurrent()
							.getActiveShell());
					policyListDialog.setLabelProvider(new LabelProvider());
					policyListDialog.setContentProvider(new ArrayContentProvider());
					policyListDialog.setHelpAvailable(false);

					// find out which property is being edited, and set the
					// content and headings accordingly
					if (("consumerPolicySet".equalsIgnoreCase(attrName)) ||
						("providerPolicySet".equalsIgnoreCase(attrName)) ||
						("policySet".equalsIgnoreCase(attrName))) {
						policyListDialog
								.setMessage(BAREditorMessages.PolicySetlPropertyEditor_PolicySet_message_label);
						policyListDialog.setTitle(BAREditorMessages.PolicySetlPropertyEditor_PolicySet_title_label);
						policyListDialog.setInput(getPolicySets());
					} else if (("consumerPolicySetBindings".equalsIgnoreCase(attrName)) ||
						("providerPolicySetBindings".equalsIgnoreCase(attrName)) ||
						("policySetBindings".equalsIgnoreCase(attrName))) {
						policyListDialog
								.setMessage(BAREditorMessages.PolicySetlPropertyEditor_PolicyBinding_message_label);
						policyListDialog
								.setTitle(BAREditorMessages.PolicySetlPropertyEditor_PolicyBinding_title_label);
						policyListDialog.setInput(getPolicyBindings());
					} // end if
					// Only the first selected item is used. Cancelling, or confirming with nothing
					// selected, leaves the text field unchanged.
					if (policyListDialog.open() == Window.OK && policyListDialog.getResult().length > 0) {
						// set the text value of the Text field to the value
						// selected
						text.setText((String) policyListDialog.getResult()[0]);
					} // end if
				} // end if

			} // end method
		}; // end class
	} // end method	
}
