/*
 * Collects the settings of a J2C connection factory, either a new one under a resource adapter or
 * an existing one, in a ConnectionFactoryInfo working object. createDialogArea builds one label
 * and input per setting, preloads each from factory, and attaches listeners that write every
 * change straight back into it. Name and JNDI name are required. Edits to them rerun
 * validateFields, which enables OK only when both are non-empty, and isPageValid, which writes to
 * the red status line made by initializeBottomBar. Afterwards, callers read factory or call
 * getJ2CConnectionFactory to build a model object.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor.j2c;

import com.ibm.ejs.models.base.resources.J2EEResourceProperty;
import com.ibm.ejs.models.base.resources.J2EEResourcePropertySet;
import com.ibm.ejs.models.base.resources.PurgePolicyKind;
import com.ibm.ejs.models.base.resources.ResourcesFactory;
import com.ibm.ejs.models.base.resources.impl.ResourcesFactoryImpl;
import com.ibm.ejs.models.base.resources.j2c.J2CConnectionFactory;
import com.ibm.ejs.models.base.resources.j2c.J2CResourceAdapter;
import com.ibm.ejs.models.base.resources.j2c.J2cFactory;
import com.ibm.ejs.models.base.resources.j2c.impl.J2cFactoryImpl;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.editor.j2c.ConnectionFactoryInfo;
import com.ibm.etools.websphere.tools.v51.internal.editor.j2c.Trace;
import com.ibm.ws.ast.st.ui.internal.WebSphereUIPlugin;

import java.util.Iterator;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class J2CConnectionFactoryDialog extends Dialog {

	/**
	 * Set only by the add constructor and null when editing. getJ2CConnectionFactory reads its
	 * property set.
	 */
	protected J2CResourceAdapter adapter;

	/**
	 * Working object that every field listener updates. The edit constructor builds it from the
	 * given factory, the add constructor with no arguments.
	 */
	protected ConnectionFactoryInfo factory;

	protected boolean isEdit;

	/**
	 * Used as the choice list of both authentication alias combos.
	 */
	protected String[] jaasAliases;

	Text name;

	Text jndiname;

	private Button okButton;

	/**
	 * Red message label created in initializeBottomBar. It stays null until then, which
	 * setStatusMessage checks for.
	 */
	private Label fStatusLine;

	/**
	 * Constructor used when editing an existing connection factory.
	 */
	protected J2CConnectionFactoryDialog(Shell parentShell, J2CConnectionFactory connectionFactory, String[] jaasAliases) {
		super(parentShell);

		factory = new ConnectionFactoryInfo(connectionFactory);
		isEdit = true;
		this.jaasAliases = jaasAliases;
	}

	/**
	 * Constructor used when adding a new connection factory to the adapter.
	 */
	protected J2CConnectionFactoryDialog(Shell parentShell, J2CResourceAdapter adapter, String[] jaasAliases) {
		super(parentShell);

		isEdit = false;
		this.adapter = adapter;
		factory = new ConnectionFactoryInfo();
		this.jaasAliases = jaasAliases;
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);

		if (isEdit)
			newShell.setText(WebSpherePluginV51.getResourceStr("dialogConnectionFactoryEdit"));
		else
			newShell.setText(WebSpherePluginV51.getResourceStr("dialogConnectionFactoryAdd"));
	}

	/**
	 * Creates the dialog area for this dialog.
	 * @param parent the parent
	 * @return the control
	 */
	protected Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, 0);
		GridLayout layout = new GridLayout();
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		layout.numColumns = 2;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		composite.setFont(parent.getFont());

		Label label = new Label(composite, 0);
		// The trailing asterisk marks a required field, matching the legend added by
		// initializeBottomBar.
		label.setText(WebSpherePluginV51.getResourceStr("connectionFactoryName") + ":" + " *");
		name = new Text(composite, SWT.BORDER);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.widthHint = 250;
		name.setLayoutData(data);
		// A null name becomes empty text. The listener is attached only afterwards, so preloading
		// does not trigger validation or a status message.
		setTextFieldValue(name, factory.getName());
		name.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				factory.setName(name.getText());
				// Both checks run on every keystroke: validateFields switches OK on or off, and
				// isPageValid updates the status message.
				validateFields();
				isPageValid();
			}
		});
		PlatformUI.getWorkbench().getHelpSystem().setHelp(name, "com.ibm.etools.websphere.tools.v51.cejc0018");

		label = new Label(composite, 0);
		label.setText(WebSpherePluginV51.getResourceStr("connectionFactoryJNDIName") + ":" + " *");

		jndiname = new Text(composite, SWT.BORDER);
		jndiname.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		setTextFieldValue(jndiname, factory.getJndiName());
		jndiname.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				factory.setJndiName(jndiname.getText());
				validateFields();
				isPageValid();
			}
		});
		PlatformUI.getWorkbench().getHelpSystem().setHelp(jndiname, "com.ibm.etools.websphere.tools.v51.cejc0022");

		label = new Label(composite, 0);
		label.setText(WebSpherePluginV51.getResourceStr("connectionFactoryDescription") + ":");

		final Text desc = new Text(composite, SWT.BORDER);
		desc.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		setTextFieldValue(desc, factory.getDescription());
		desc.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				factory.setDescription(desc.getText());
			}
		});
		PlatformUI.getWorkbench().getHelpSystem().setHelp(desc, "com.ibm.etools.websphere.tools.v51.cejc0024");

		label = new Label(composite, 0);
		label.setText(WebSpherePluginV51.getResourceStr("connectionFactoryMinConnections") + ":");

		final Text minconn = new Text(composite, SWT.BORDER);
		minconn.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		// The number is always shown as digits, never as an empty field.
		setTextFieldValue(minconn, String.valueOf(factory.getMinConnections()));
		minconn.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				// Text that fails to parse is ignored, so factory keeps the last number that
				// parsed. Typing 1, 12, then 12a leaves 12, and clearing the field also leaves the
				// last value.
				try {
					factory.setMinConnections(Integer.parseInt(minconn.getText()));
				} catch (Exception e) {
				}
			}
		});
		PlatformUI.getWorkbench().getHelpSystem().setHelp(minconn, "com.ibm.etools.websphere.tools.v51.cejc0026");

		label = new Label(composite, 0);
		label.setText(WebSpherePluginV51.getResourceStr("connectionFactoryMaxConnections") + ":");

		final Text maxconn = new Text(composite, SWT.BORDER);
		maxconn.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		setTextFieldValue(maxconn, String.valueOf(factory.getMaxConnections()));
		maxconn.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				try {
					factory.setMaxConnections(Integer.parseInt(maxconn.getText()));
				} catch (Exception e) {
				}
			}
		});
		PlatformUI.getWorkbench().getHelpSystem().setHelp(maxconn, "com.ibm.etools.websphere.tools.v51.cejc0028");

		label = new Label(composite, 0);
		label.setText(WebSpherePluginV51.getResourceStr("connectionFactoryConnectionTimeout") + ":");

		final Text conntimeout = new Text(composite, SWT.BORDER);
		conntimeout.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		setTextFieldValue(conntimeout, String.valueOf(factory.getConnectionTimeout()));
		conntimeout.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				try {
					// The timeouts and reap time parse as long. As with the connection counts, bad
					// input leaves the previous value in place.
					factory.setConnectionTimeout(Long.parseLong(conntimeout.getText()));
				} catch (Exception e) {
				}
			}
		});
		PlatformUI.getWorkbench().getHelpSystem().setHelp(conntimeout, "com.ibm.etools.websphere.tools.v51.cejc0030");

		label = new Label(composite, 0);
		label.setText(WebSpherePluginV51.getResourceStr("connectionFactoryReapTime") + ":");

		final Text reaptime = new Text(composite, SWT.BORDER);
		reaptime.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		setTextFieldValue(reaptime, String.valueOf(factory.getReapTime()));
		reaptime.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				try {
					factory.setReapTime(Long.parseLong(reaptime.getText()));
				} catch (Exception e) {
				}
			}
		});
		PlatformUI.getWorkbench().getHelpSystem().setHelp(reaptime, "com.ibm.etools.websphere.tools.v51.cejc0032");

		label = new Label(composite, 0);
		label.setText(WebSpherePluginV51.getResourceStr("connectionFactoryUnusedTimeout") + ":");

		final Text unusedtime = new Text(composite, SWT.BORDER);
		unusedtime.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		setTextFieldValue(unusedtime, String.valueOf(factory.getUnusedTimeout()));
		unusedtime.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				try {
					factory.setUnusedTimeout(Long.parseLong(unusedtime.getText()));
				} catch (Exception e) {
				}
			}
		});
		PlatformUI.getWorkbench().getHelpSystem().setHelp(unusedtime, "com.ibm.etools.websphere.tools.v51.cejc0034");

		label = new Label(composite, 0);
		label.setText(WebSpherePluginV51.getResourceStr("connectionFactoryAgedTimeout") + ":");

		final Text agedtimeout = new Text(composite, SWT.BORDER);
		agedtimeout.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		setTextFieldValue(agedtimeout, String.valueOf(factory.getAgedTimeout()));
		agedtimeout.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				try {
					factory.setAgedTimeout(Long.parseLong(agedtimeout.getText()));
				} catch (Exception e) {
				}
			}
		});
		PlatformUI.getWorkbench().getHelpSystem().setHelp(agedtimeout, "com.ibm.etools.websphere.tools.v51.cejc0036");

		label = new Label(composite, 0);
		label.setText(WebSpherePluginV51.getResourceStr("connectionFactoryPurgePolicy") + ":");

		final Combo purgePolicy = new Combo(composite, SWT.BORDER);

		purgePolicy.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		// Items are listed in PurgePolicyKind index order, from 0 to size minus 1. If building
		// them throws, the combo is left with no items.
		try {
			int size = PurgePolicyKind.VALUES.size();
			String[] comboValues = new String[size];

			for (int i = 0; i < size; i++) {
				comboValues[i] = PurgePolicyKind.get(i).getName();
			}
			purgePolicy.setItems(comboValues);

		} catch (Exception e) {
		}

		// Selects the item at the position equal to the policy's numeric value, relying on the
		// list being built in that same index order.
		if (factory.getPurgePolicy() != null) {
			purgePolicy.select(factory.getPurgePolicy().getValue());
		}

		purgePolicy.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				// The combo is editable, so its text may match no item. The policy is looked up
				// from whatever text is there.
				factory.setPurgePolicy(PurgePolicyKind.get(purgePolicy.getText()));
			}
		});
		PlatformUI.getWorkbench().getHelpSystem().setHelp(purgePolicy, "com.ibm.etools.websphere.tools.v51.cejc0038");

		label = new Label(composite, 0);
		label.setText(WebSpherePluginV51.getResourceStr("connectionFactoryContainerManagedAlias") + ":");

		final Combo containerAlias = new Combo(composite, SWT.BORDER);
		containerAlias.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		containerAlias.setItems(jaasAliases);
		// An alias missing from the choice list still appears, because an editable combo accepts
		// any text.
		if (factory.getContainerManagedAuthenticationAlias() != null) {
			containerAlias.setText(factory.getContainerManagedAuthenticationAlias());
		}
		containerAlias.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				// The combo text is stored as is, so clearing the combo stores an empty string
				// rather than null.
				factory.setContainerManagedAuthenticationAlias(containerAlias.getText());
			}
		});
		PlatformUI.getWorkbench().getHelpSystem().setHelp(containerAlias, "com.ibm.etools.websphere.tools.v51.cejc0040");

		label = new Label(composite, 0);
		label.setText(WebSpherePluginV51.getResourceStr("connectionFactoryComponentManagedAlias") + ":");

		final Combo componentAlias = new Combo(composite, SWT.BORDER);
		componentAlias.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		componentAlias.setItems(jaasAliases);
		if (factory.getComponentManagedAuthenticationAlias() != null) {
			componentAlias.setText(factory.getComponentManagedAuthenticationAlias());
		}
		componentAlias.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				factory.setComponentManagedAuthenticationAlias(componentAlias.getText());
			}
		});
		PlatformUI.getWorkbench().getHelpSystem().setHelp(componentAlias, "com.ibm.etools.websphere.tools.v51.cejc0042");

		label = new Label(composite, 0);
		label.setText(WebSpherePluginV51.getResourceStr("connectionFactoryMappingConfiguationAlias") + ":");

		final Text mappingAlias = new Text(composite, SWT.BORDER);
		mappingAlias.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		setTextFieldValue(mappingAlias, factory.getMappingconfiguraionAlias());
		mappingAlias.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				factory.setMappingconfiguraionAlias(mappingAlias.getText());
			}
		});
		PlatformUI.getWorkbench().getHelpSystem().setHelp(mappingAlias, "com.ibm.etools.websphere.tools.v51.cejc0044");

		// Added after the last field, so the legend and status line sit beneath the form.
		initializeBottomBar(composite);
		applyDialogFont(composite);

		return composite;
	}

	/**
	 * Returns the working object itself, which reflects every edit made so far.
	 */
	public ConnectionFactoryInfo getConnectionFactoryInfo() {
		return factory;
	}

	/**
	 * Returns a new connection factory built from the entered values,
	 * with copies of the adapter's resource properties.
	 * 
	 * @return J2CConnectionFactory
	 */
	public J2CConnectionFactory getJ2CConnectionFactory() {
		// Builds a new model object on each call. copyInto transfers the entered values, then a
		// fresh property set is attached and filled with new copies of the adapter's properties,
		// so the adapter's own property objects are not placed in the result.
		J2cFactory j2cFactory = new J2cFactoryImpl();
		J2CConnectionFactory newConnectionFactory = j2cFactory.createJ2CConnectionFactory();
		factory.copyInto(newConnectionFactory);
		ResourcesFactory resFactory = new ResourcesFactoryImpl();
		J2EEResourcePropertySet set = resFactory.createJ2EEResourcePropertySet();
		newConnectionFactory.setPropertySet(set);

		// Any failure, including a null adapter in edit mode, is traced. The factory is still
		// returned, holding only the properties copied before the failure, possibly none.
		try {
			J2EEResourcePropertySet propertySet = adapter.getPropertySet();
			Iterator iterator = propertySet.getResourceProperties().iterator();
			while (iterator.hasNext()) {
				J2EEResourceProperty property = (J2EEResourceProperty) iterator.next();
				J2EEResourceProperty prop = resFactory.createJ2EEResourceProperty();

				prop.setName(property.getName());
				prop.setType(property.getType());
				prop.setValue(property.getValue());
				prop.setDescription(property.getDescription());
				prop.setRequired(property.isRequired());

				newConnectionFactory.getPropertySet().getResourceProperties().add(prop);
			} 
			return newConnectionFactory;
		} catch (Exception e) {
			Trace.trace("Could not add resource properties", e); //$NON-NLS-1$
		}
		return newConnectionFactory;
	}

	private void setTextFieldValue(Text textField, String value) {
		// A null field is ignored, and a null value becomes an empty string.
		if (textField == null)
			return;
		if (value != null)
			textField.setText(value);
		else
			textField.setText(""); //$NON-NLS-1$
	}

	/*
	 * @see Dialog.createButtonBar(Composite)
	 */
	protected Control createButtonBar(Composite parent) {
		// The dialog area is built before the button bar, so name and jndiname exist here. OK
		// starts disabled when either is empty, as for a fresh add.
		Control buttonControl = super.createButtonBar(parent);
		validateFields();
		return buttonControl;
	}

	/**
	 * Sets whether the OK button is enabled.
	 */
	private void setOkButtonEnabled(boolean curIsEnabled) {
		// Cached after the first lookup. Before the button bar exists, getButton yields null and
		// the call does nothing.
		if (okButton == null)
			okButton = getButton(IDialogConstants.OK_ID);
		if (okButton != null)
			okButton.setEnabled(curIsEnabled);
	}

	void validateFields() {
		boolean result = true;

		// Fields not yet built are skipped. Text is not trimmed here, so a name of spaces enables
		// OK while isPageValid, which trims, still reports the field as empty.
		if (name != null) {
			String curName = name.getText();

			result &= (curName != null && curName.length() > 0);
		}

		if (jndiname != null) {
			String curJndiName = jndiname.getText();

			result &= (curJndiName != null && curJndiName.length() > 0);
		}

		setOkButtonEnabled(result);
	}

	public boolean isPageValid() {
		// Trims before checking and assumes both fields exist. Name is checked first, either empty
		// field shows the same required-field message, and the first failure ends the check.
		String curNameStr = name.getText().trim();
		String curJndiNameStr = jndiname.getText().trim();

		if ((curNameStr.length() == 0)) {
			setStatusMessage(WebSphereUIPlugin.getResourceStr("L-RequiredFieldEmpty"));
			return false;
		}
		if ((curJndiNameStr.length() == 0)) {
			setStatusMessage(WebSphereUIPlugin.getResourceStr("L-RequiredFieldEmpty"));
			return false;
		}
		// Clears any earlier message once both required fields hold text.
		setStatusMessage(""); //$NON-NLS-1$
		return true;
	}

	public void setStatusMessage(String str) {
		if (fStatusLine != null) {
			fStatusLine.setText(str);
		}
	}

	/**
	 * Adds a legend for the asterisk marks and, after it, the red status label that
	 * setStatusMessage writes to. Returns the composite it was given.
	 */
	protected Control initializeBottomBar(Composite composite) {

		Label reqLabel = new Label(composite, SWT.NULL);
		reqLabel.setText(WebSphereUIPlugin.getResourceStr("L-RequiredField")); //$NON-NLS-1$
		reqLabel.setAlignment(SWT.LEFT);
		GridData dataA1 = new GridData(GridData.FILL_HORIZONTAL);
		dataA1.horizontalSpan = 3;
		reqLabel.setLayoutData(dataA1);

		fStatusLine = new Label(composite, SWT.NULL);
		fStatusLine.setAlignment(SWT.LEFT);
		fStatusLine.setForeground(new Color(fStatusLine.getDisplay(), 200, 0, 0)); // red
		GridData dataA2 = new GridData(GridData.FILL_HORIZONTAL);
		dataA2.horizontalSpan = 3;
		fStatusLine.setLayoutData(dataA2);
		return composite;
	}
}
