/*
 * Builds the server section of the editor page, with a name field and a remote host field. Edits
 * to either field become commands run through a command manager. A property listener on the server
 * copies remote host changes back into the field. Name edits use the page's fields and updating
 * flag, while host edits use this section's own. Each updating flag stops a widget update and a
 * server change from echoing each other in a loop.
 */
package com.ibm.etools.serverattach.internal.editor;

import com.ibm.etools.server.ui.editor.FormWidgetFactory;
import com.ibm.etools.server.ui.editor.ICommandManager;
import com.ibm.etools.serverattach.internal.AbstractServer;
import com.ibm.etools.serverattach.internal.RemoteServerAttachPlugin;
import com.ibm.etools.serverattach.internal.command.SetServerHostCommand;
import com.ibm.etools.serverattach.internal.command.SetServerNameCommand;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class ServerFormSection extends FormSection {
	protected ServerEditorPage page;
	
	// widgets
	protected Text remoteHost;
	
	protected boolean updating;
	protected boolean readOnly;
	protected ICommandManager commandManager;
	
	protected AbstractServer server;
	
	protected PropertyChangeListener listener;

	private final static String IBMCopyRight = "(C) Copyright Example Vendor Ltd. 2002, 2003. All rights reserved.";

/**
 * The server must be non-null, because the listener is registered on it right away and only
 * dispose unregisters it.
 */
public ServerFormSection(ServerEditorPage page, ICommandManager commandManager, AbstractServer resource) {
	super();
	this.page = page;
	this.commandManager = commandManager;
	this.server = resource;
	addChangeListener();
}

/**
 * The remoteHost field is used without a null check, so the widgets must already exist when this
 * runs. It also reapplies the stored read-only flag.
 */
public void initialize(Object obj) {
	super.initialize(obj);
	updating = true;
	
	remoteHost.setText(server.getRemoteHost());
	
	setReadOnly(readOnly);
	
	updating = false;
}

public void setReadOnly(boolean readOnly) {
	super.setReadOnly(this.readOnly);
	this.readOnly = readOnly;
	// Before the widgets exist, only the flag is stored, and initialize applies it later through
	// setReadOnly.
	if (remoteHost == null)
		return;
	remoteHost.setEditable(!this.readOnly);
}

public Composite createClient(Composite parent, FormWidgetFactory factory) {
	Composite composite = factory.createComposite(parent);
	GridLayout layout = new GridLayout();
	layout.numColumns = 2;
	layout.marginHeight = 10;
	layout.marginWidth = 10;
	composite.setLayout(layout);
	composite.setLayoutData(new GridData(GridData.FILL_BOTH));
	factory.paintBordersFor(composite);
	
	factory.createLabel(composite, RemoteServerAttachPlugin.getResource("%serverEditorName"), SWT.NONE);
	// The name field is stored on the page, so the page's initialize, setFocus and name listener
	// can reach it.
	page.name = factory.createText(composite, "", SWT.NONE);
	GridData ld = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	ld.widthHint = 300;
	page.name.setLayoutData(ld);
	page.name.addModifyListener(new ModifyListener() {
		public void modifyText(ModifyEvent e) {
			// This checks the page's updating flag, which the page's server listener also sets, so
			// a name change coming from the server does not run a new command.
			if (page.updating)
				return;
			page.updating = true;
			
			// Each text change runs one rename command through the page's server command manager,
			// so typing two letters runs two commands.
			SetServerNameCommand command = new SetServerNameCommand(page.server, page.name.getText());
			page.commandManager.executeCommand(command);
			
			page.updating = false;
		}
	});
	org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(page.name, "com.ibm.etools.serverattach.instance_editor_name");
	
	factory.createLabel(composite, RemoteServerAttachPlugin.getResource("%configurationEditorRemoteHost"));
	remoteHost = factory.createText(composite, "");
	ld = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	ld.widthHint = 300;
	remoteHost.setLayoutData(ld);
	
	// The text is set before the modify listener is added, so filling in the current host runs no
	// command.
	remoteHost.setText(server.getRemoteHost());
	remoteHost.addModifyListener(new ModifyListener() {
		public void modifyText(ModifyEvent e) {
			if (updating)
				return;
			updating = true;

			// This runs through the command manager passed to the constructor, not the page's.
			SetServerHostCommand command = new SetServerHostCommand(server, remoteHost.getText());
			commandManager.executeCommand(command);
			
			updating = false;
		}
	});
	org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(this.remoteHost, "com.ibm.etools.serverattach.instance_editor_host");
	
	return composite;
}

/**
 * Add a change listener to the shared server instance.
 */
protected void addChangeListener() {
	listener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent event) {
			if (updating)
				return;
			updating = true;
		
			// Only remoteHost changes update the field; events for other properties are ignored.
			if ("remoteHost".equals(event.getPropertyName()))
				remoteHost.setText((String) event.getNewValue());
			
			updating = false;
		}
	};
	server.addPropertyChangeListener(listener);
}

/**
 * Dispose of this part.
 */
public void dispose() {
	// Removes the listener added in the constructor so the server no longer writes into this
	// section's widgets.
	if (server != null)
		server.removePropertyChangeListener(listener);
}
}
