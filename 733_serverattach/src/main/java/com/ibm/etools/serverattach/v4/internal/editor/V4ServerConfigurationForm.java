/*
 * Binds a form section's three text fields (name, JVM port, HTTP port) to a V4ServerConfiguration
 * in both directions. Edits typed into a field become commands run through the command manager.
 * Property change events from the configuration are written back into the fields. A shared
 * updating flag breaks the loop between the two directions. The constructor registers the
 * configuration listener, createClient builds the widgets, and initialize then fills them, so
 * createClient must run before initialize.
 */
package com.ibm.etools.serverattach.v4.internal.editor;

import com.ibm.etools.server.ui.editor.FormWidgetFactory;
import com.ibm.etools.server.ui.editor.ICommandManager;
import com.ibm.etools.serverattach.internal.AbstractServerConfiguration;
import com.ibm.etools.serverattach.internal.RemoteServerAttachPlugin;
import com.ibm.etools.serverattach.internal.command.SetConfigurationHttpPortCommand;
import com.ibm.etools.serverattach.internal.command.SetConfigurationJVMPortCommand;
import com.ibm.etools.serverattach.internal.command.SetConfigurationNameCommand;
import com.ibm.etools.serverattach.internal.editor.ConfigurationFormSection;
import com.ibm.etools.serverattach.v4.internal.V4ServerConfiguration;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class V4ServerConfigurationForm extends ConfigurationFormSection {
	protected V4ServerConfiguration configuration;
	protected ICommandManager commandManager;
	protected Text name, jvmPort, httpPort;
	/**
	 * While updating is true, neither the modify listeners nor the property listener act, so a
	 * change flowing one way is not echoed back the other way.
	 */
	protected boolean updating, readOnly;
	/**
	 * Kept in a field so dispose can detach exactly the instance that was registered.
	 */
	protected PropertyChangeListener listener;

	private static final String IBMCopyRight = "(C) Copyright Example Corp. 2002, 2003. All rights reserved.";  //$NON-NLS-1$

	/**
	 * Creates the configuration form section.
	 */
	public V4ServerConfigurationForm(V4ServerConfiguration configuration, ICommandManager commandManager) {
		super();
		this.configuration = configuration;
		this.commandManager = commandManager;
		// Registration happens at construction, so the configuration holds this form until dispose
		// removes the listener.
		addChangeListener();
	}

	/**
	 * Fills the fields from the configuration.
	 */
	public void initialize(Object input) {
		super.initialize(input);
		// SWT Text.setText raises modify events, so the flag is raised first; otherwise filling
		// the fields would issue set-commands back into the configuration.
		updating = true;
		
		name.setText(((AbstractServerConfiguration)configuration).getName());
		jvmPort.setText(((AbstractServerConfiguration)configuration).getJVMPort() + "");  //$NON-NLS-1$
		httpPort.setText(((AbstractServerConfiguration)configuration).getHttpPort() + "");  //$NON-NLS-1$

		// Applies any read-only state stored before the fields existed, since setReadOnly skips
		// the widgets while they are null.
		setReadOnly(readOnly);
		updating = false;
	}

	/**
	 * Sets whether the fields can be edited.
	 */
	public void setReadOnly(boolean readOnly) {
		super.setReadOnly(this.readOnly);
		this.readOnly = readOnly;
		
		// The fields are null until createClient runs; the stored flag is applied to them later by
		// initialize.
		if (name == null)
			return;
		
		name.setEditable(!this.readOnly);
		jvmPort.setEditable(!this.readOnly);
		httpPort.setEditable(!this.readOnly);
	}

	/**
	 * Add listener for configuration changes.
	 */
	protected void addChangeListener() {
		listener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				// Returns when the change was caused by this form's own command, so the field the
				// user is typing in is not rewritten under them.
				if (updating)
					return;
				updating = true;
				
				// Dispatches on the property name; any other name changes nothing, and port values
				// are expected to arrive as Integer.
				if ("name".equals(event.getPropertyName())) //$NON-NLS-1$
					name.setText((String) event.getNewValue());
				else if ("jvmPort".equals(event.getPropertyName())) //$NON-NLS-1$
					jvmPort.setText(((Integer)event.getNewValue()).intValue() + ""); //$NON-NLS-1$
				else if ("httpPort".equals(event.getPropertyName())) //$NON-NLS-1$
					httpPort.setText(((Integer)event.getNewValue()).intValue() + ""); //$NON-NLS-1$
				
				updating = false;
			}
		};
		((AbstractServerConfiguration)configuration).addPropertyChangeListener(listener);
	}

	/**
	 * Removes the configuration change listener.
	 */
	public void dispose() {
		// Detaches the listener added in addChangeListener.
		if (configuration != null)
			((AbstractServerConfiguration)configuration).removePropertyChangeListener(listener);
	}

	/**
	 * Creates the name, JVM port and HTTP port fields.
	 */
	public Composite createClient(Composite parent, FormWidgetFactory factory) {
		Composite composite = factory.createComposite(parent);
		GridLayout layout = new GridLayout();
		// Two columns, so each label and its text field share one row.
		layout.numColumns = 2;
		layout.marginHeight = 10;
		layout.marginWidth = 10;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(data);
		org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.serverattach.configuration_editor"); //$NON-NLS-1$

		factory.paintBordersFor(composite);
		factory.createLabel(composite, RemoteServerAttachPlugin.getResource("%configurationEditorName")); //$NON-NLS-1$
		name = factory.createText(composite, ""); //$NON-NLS-1$
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.widthHint = 300;
		name.setLayoutData(data);
		name.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Guards against changes made by initialize or by the property listener, so only
				// real user edits become commands.
				if (updating)
					return;
				updating = true;
				
				// The whole current text goes into a new command on every keystroke.
				SetConfigurationNameCommand command = new SetConfigurationNameCommand(configuration, name.getText());
				commandManager.executeCommand(command);

				updating = false;
			}
		});
		org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(name, "com.ibm.etools.serverattach.configuration_editor_name"); //$NON-NLS-1$

		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.widthHint = 300;
		
		factory.createLabel(composite, RemoteServerAttachPlugin.getResource("%configurationEditorRemotePort")); //$NON-NLS-1$
		jvmPort = factory.createText(composite, ""); //$NON-NLS-1$
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.widthHint = 300;
		jvmPort.setLayoutData(data);
		jvmPort.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				try {
					if (updating)
						return;
					updating = true;
					
					// Empty text counts as port 0; for example "8080" parses to 8080 and is sent
					// in a SetConfigurationJVMPortCommand.
					int i; if (jvmPort.getText().equals("")) i = 0; //$NON-NLS-1$
					else i = Integer.parseInt(jvmPort.getText());
					SetConfigurationJVMPortCommand command = new SetConfigurationJVMPortCommand(configuration, i);
					commandManager.executeCommand(command);
					
					updating = false;
				} catch (Exception pe) {
					updating = false;
				}
			}
		});

		factory.createLabel(composite, RemoteServerAttachPlugin.getResource("%configurationEditorHTTPPort")); //$NON-NLS-1$
		httpPort = factory.createText(composite, ""); //$NON-NLS-1$
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.widthHint = 300;
		httpPort.setLayoutData(data);
		httpPort.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				try {
					if (updating)
						return;
					updating = true;
					
					// Same handling as the JVM port: empty text gives 0, and unparsable text sends
					// no command.
					int i; if (httpPort.getText().equals("")) i = 0; //$NON-NLS-1$
					else i = Integer.parseInt(httpPort.getText());
					SetConfigurationHttpPortCommand command = new SetConfigurationHttpPortCommand(configuration, i);
					commandManager.executeCommand(command);
					
					updating = false;
				} catch (Exception pe) {
					updating = false;
				}
			}
		});
		org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(jvmPort, "com.ibm.etools.serverattach.configuration_editor_jvm_port"); //$NON-NLS-1$
		org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(httpPort, "com.ibm.etools.serverattach.configuration_editor_http_port"); //$NON-NLS-1$

		return composite;
	}

	/**
	 * Gives the focus to the name field.
	 */
	public void setFocus() {
		// The name field is null until createClient has run, so the call does nothing before then.
		if (name != null)
			((Control) name).setFocus();
	}
}
