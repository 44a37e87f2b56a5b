/*
 * Binds three text fields (name, JVM port, HTTP port) to a GenericServerConfiguration in both
 * directions. Typed edits become set commands run through the command manager, and property
 * changes from the configuration are written back into the fields. A shared updating flag stops
 * each direction from triggering the other, and the last shown or typed strings are cached for the
 * getters. The constructor registers the listener at once, so dispose is needed to remove it.
 */
package com.ibm.etools.serverattach.generic.internal.editor;

import com.ibm.etools.server.ui.editor.FormWidgetFactory;
import com.ibm.etools.server.ui.editor.ICommandManager;
import com.ibm.etools.serverattach.generic.internal.GenericServerConfiguration;
import com.ibm.etools.serverattach.internal.AbstractServerConfiguration;
import com.ibm.etools.serverattach.internal.RemoteServerAttachPlugin;
import com.ibm.etools.serverattach.internal.command.SetConfigurationHttpPortCommand;
import com.ibm.etools.serverattach.internal.command.SetConfigurationJVMPortCommand;
import com.ibm.etools.serverattach.internal.command.SetConfigurationNameCommand;
import com.ibm.etools.serverattach.internal.editor.ConfigurationFormSection;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class GenericServerConfigurationForm extends ConfigurationFormSection {
  private static final String IBMCopyRight = "(C) Copyright Examplesoft 2002, 2003. All rights reserved.";
	protected GenericServerConfiguration configuration;
	protected ICommandManager commandManager;
	protected Text name;
    protected Text jvmPort;
    protected Text httpPort;
    /**
     * These cache the last text shown or accepted; getName, getJVMPort and getHttpPort return
     * them.
     */
    private String jvmPortValue;
	private String httpPortValue;
	private String nameValue;

	/**
	 * True while this form writes to a widget or runs a command; listeners on both sides return
	 * early while it is set.
	 */
	protected boolean updating;
	protected boolean readOnly;
	
	protected PropertyChangeListener listener;

public GenericServerConfigurationForm(GenericServerConfiguration configuration, ICommandManager commandManager) {
	super();

	this.configuration = configuration;
	this.commandManager = commandManager;
	// Registers immediately, so configuration must be non-null here; dispose removes the listener.
	addChangeListener();
}
public void initialize(Object input) {
	super.initialize(input);

	// setText below fires the modify listeners; the flag keeps them from turning the initial
	// values into commands.
	updating = true;
	name.setText(nameValue = configuration.getName());
	// Ports are ints turned to text by concatenation, for example 9080 becomes "9080".
	jvmPort.setText(jvmPortValue = configuration.getJVMPort() + "");
	httpPort.setText(httpPortValue = configuration.getHttpPort() + "");
	setReadOnly(readOnly);
	updating = false;
}
public void setReadOnly(boolean readOnly) {
	super.setReadOnly(this.readOnly);

	this.readOnly = readOnly;
	// Before createClient the widgets are null, so only the flag is stored, and initialize applies
	// it later.
	if (name == null)
		return;

	name.setEditable(!this.readOnly);
	jvmPort.setEditable(!this.readOnly);
	httpPort.setEditable(!this.readOnly);
}
protected void addChangeListener() {
	listener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent event) {
			if (updating)
				return;
			
			updating = true;
			// Only the name, jvmPort and httpPort properties are mirrored; port values are
			// expected as Integer, and other properties are ignored.
			if ("name".equals(event.getPropertyName())) {
				name.setText(nameValue = (String) event.getNewValue());} 
			else if ("jvmPort".equals(event.getPropertyName())) { 
				jvmPort.setText(jvmPortValue = ((Integer)event.getNewValue()).intValue() + ""); 
			}		
			else if ("httpPort".equals(event.getPropertyName())) { 
				httpPort.setText(httpPortValue = ((Integer)event.getNewValue()).intValue() + ""); 
			}
			updating = false;
		}
	};
	configuration.addPropertyChangeListener(listener);
}
public void dispose() {
	// Only detaches the configuration listener; no widgets are disposed here.
	if (configuration != null)
		configuration.removePropertyChangeListener(listener);
}
public Composite createClient(Composite parent, FormWidgetFactory factory) {
	// create composite
	Composite composite = factory.createComposite(parent);
	GridLayout layout = new GridLayout();
	// Two columns pair each label with its text field, row by row.
	layout.numColumns = 2;
	layout.marginHeight = 10;
	layout.marginWidth = 10;
	composite.setLayout(layout);
	composite.setLayoutData(new GridData(GridData.FILL_BOTH));
	org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.serverattach.configuration_editor");	
	factory.paintBordersFor(composite);

	factory.createLabel(composite, RemoteServerAttachPlugin.getResource("%configurationEditorName"));
		
	name = factory.createText(composite, "");
	GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	gd.widthHint = 300;
	name.setLayoutData(gd);
	name.addModifyListener(new ModifyListener() {
		public void modifyText(ModifyEvent e) {
			if (updating)
				return;
			
			updating = true;
			// Each modification produces one name command carrying the full current text.
			SetConfigurationNameCommand command = new SetConfigurationNameCommand(
				configuration, name.getText());
			commandManager.executeCommand(command);
			updating = false;
		}
	});
	org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(name, "com.ibm.etools.serverattach.configuration_editor_name");
	
  GridData gd3 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
  gd3.widthHint = 300;
	factory.createLabel(composite, RemoteServerAttachPlugin.getResource("%configurationEditorRemotePort"));
	
	jvmPort = factory.createText(composite, "");
	GridData jvmData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	jvmData.widthHint = 300;
	jvmPort.setLayoutData(jvmData);
	
	jvmPort.addModifyListener(new ModifyListener() {
		public void modifyText(ModifyEvent e) {
		  try {
			if (updating)
				return;
			
			updating = true;
			int x;
			// An empty field is sent as port 0, so clearing it still records a change; the cached
			// string is left unchanged in that case.
			if (jvmPort.getText().equals("")) {
				x = 0;
			} else {
				// The cache is assigned before parsing, so it holds the typed text even if parsing
				// fails; "8080" sends 8080, while "80a" throws and the catch below only clears the
				// flag, sending nothing.
				x = Integer.parseInt(jvmPortValue = jvmPort.getText());
			}
			SetConfigurationJVMPortCommand command = new SetConfigurationJVMPortCommand(
				configuration, x);
			commandManager.executeCommand(command);
			updating = false;
		  } catch (Exception ex) {
		  	// Resets the flag so later edits and property events are not ignored.
		  	updating = false;
		  }
		}
	});
	org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(jvmPort, "com.ibm.etools.serverattach.configuration_editor_jvm_port");
	
	factory.createLabel(composite, RemoteServerAttachPlugin.getResource("%configurationEditorHTTPPort"));
		
	httpPort = factory.createText(composite, "");
	GridData httpData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	httpData.widthHint = 300;
	httpPort.setLayoutData(httpData);
		
	httpPort.addModifyListener(new ModifyListener() {
		public void modifyText(ModifyEvent e) {
		  try {
			if (updating)
				return;
			
			updating = true;
			int x;
			// Handled the same way as the JVM port: empty text sends 0, and non-numeric text sends
			// no command.
			if (httpPort.getText().equals("")) {
				x = 0;
			} else {
				x = Integer.parseInt(httpPortValue = httpPort.getText());
			}
			SetConfigurationHttpPortCommand command = new SetConfigurationHttpPortCommand(
				configuration, x);
			commandManager.executeCommand(command);
			updating = false;
		  } catch (Exception ex) {
		  	updating = false;
		  }
		}
	});
	org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(httpPort, "com.ibm.etools.serverattach.configuration_editor_http_port");
		
	return composite;
}
public String getName() {
	return nameValue;
}
public String getJVMPort() {
	return jvmPortValue;
}
public String getHttpPort() {
	return httpPortValue;
}

public void setFocus() {
	// Guarded because focus can be requested before createClient creates the field.
	if (name != null)
		name.setFocus();
}
}
