package com.ibm.etools.portlet.cooperative.dialogs;

import java.util.Properties;
import java.util.TreeSet;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import com.ibm.etools.portlet.cooperative.nls.CooperativeUI;

/**
 * Edits the resource bundle keys and texts of the captions: the property caption (shown only
 * when showProperty is set; the encode-properties page has no property caption of its own) and
 * the action caption. A key can be typed or picked from the bundle's keys, which fills in its
 * text. OK needs a key for each caption shown.
 */
public class AdvancedConfigDialog extends Dialog {

	private final Properties props;
	private final boolean showProperty;
	private String propKey;
	private String actionKey;
	private String propValue;
	private String actionValue;

	private Combo propKeyCombo;
	private Text propValueText;
	private Combo actionKeyCombo;
	private Text actionValueText;
	private Label errorLabel;

	public AdvancedConfigDialog(Shell shell, String propKey, String actionKey, String propValue, String actionValue,
			Properties props, boolean showProperty) {
		super(shell);
		this.propKey = propKey;
		this.actionKey = actionKey;
		this.propValue = propValue;
		this.actionValue = actionValue;
		this.props = props != null ? props : new Properties();
		this.showProperty = showProperty;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(CooperativeUI._UI_Advanced_Config_Title);
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		Label explain = new Label(area, SWT.WRAP);
		explain.setText(CooperativeUI._UI_Advanced_Key_Val);
		explain.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		ModifyListener validator = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validate();
			}
		};
		if (showProperty) {
			Group propGroup = createGroup(area, CooperativeUI._UI_Property_Caption);
			propKeyCombo = createKeyCombo(propGroup, propKey);
			propValueText = createValueText(propGroup, propValue);
			linkKeyToValue(propKeyCombo, propValueText);
			propKeyCombo.addModifyListener(validator);
		}
		Group actionGroup = createGroup(area, CooperativeUI._UI_Action_Caption);
		actionKeyCombo = createKeyCombo(actionGroup, actionKey);
		actionValueText = createValueText(actionGroup, actionValue);
		linkKeyToValue(actionKeyCombo, actionValueText);
		actionKeyCombo.addModifyListener(validator);

		errorLabel = new Label(area, SWT.WRAP);
		errorLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return area;
	}

	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		validate();
	}

	private Group createGroup(Composite parent, String text) {
		Group group = new Group(parent, SWT.NONE);
		group.setText(text);
		group.setLayout(new GridLayout(2, false));
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return group;
	}

	/** An editable combo of the bundle's keys, sorted, with the current key. */
	private Combo createKeyCombo(Composite parent, String key) {
		new Label(parent, SWT.NONE).setText(CooperativeUI._UI_Key);
		Combo combo = new Combo(parent, SWT.DROP_DOWN);
		combo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		for (Object next : new TreeSet(props.keySet()))
			combo.add((String) next);
		combo.setText(key != null ? key : ""); //$NON-NLS-1$
		return combo;
	}

	private Text createValueText(Composite parent, String value) {
		new Label(parent, SWT.NONE).setText(CooperativeUI._UI_Value_Desc);
		Text text = new Text(parent, SWT.BORDER);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		text.setText(value != null ? value : ""); //$NON-NLS-1$
		return text;
	}

	/** Picking an existing key shows its text from the bundle. */
	private void linkKeyToValue(final Combo keyCombo, final Text valueText) {
		keyCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				String value = props.getProperty(keyCombo.getText().trim());
				if (value != null)
					valueText.setText(value);
			}
		});
	}

	private void validate() {
		String error = null;
		if (propKeyCombo != null && propKeyCombo.getText().trim().length() == 0)
			error = CooperativeUI._UI_No_Prop_Key;
		else if (actionKeyCombo != null && actionKeyCombo.getText().trim().length() == 0)
			error = CooperativeUI._UI_No_Action_Key;
		if (errorLabel != null && !errorLabel.isDisposed())
			errorLabel.setText(error != null ? error : ""); //$NON-NLS-1$
		if (getButton(IDialogConstants.OK_ID) != null)
			getButton(IDialogConstants.OK_ID).setEnabled(error == null);
	}

	protected void okPressed() {
		if (showProperty) {
			propKey = propKeyCombo.getText().trim();
			propValue = propValueText.getText();
		}
		actionKey = actionKeyCombo.getText().trim();
		actionValue = actionValueText.getText();
		super.okPressed();
	}

	public String getPropKeyString() {
		return propKey;
	}

	public String getPropValueString() {
		return propValue;
	}

	public String getActionKeyString() {
		return actionKey;
	}

	public String getActionValueString() {
		return actionValue;
	}
}
