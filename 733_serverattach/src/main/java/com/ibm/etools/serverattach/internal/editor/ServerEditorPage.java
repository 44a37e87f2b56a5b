package com.ibm.etools.serverattach.internal.editor;

import com.ibm.etools.server.ui.editor.FormWidgetFactory;
import com.ibm.etools.server.ui.editor.ICommandManager;
import com.ibm.etools.server.ui.editor.IServerEditorPartInput;
import com.ibm.etools.serverattach.internal.AbstractServer;
import com.ibm.etools.serverattach.internal.AbstractServerConfiguration;
import com.ibm.etools.serverattach.internal.RemoteServerAttachPlugin;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IPropertyListener;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;

/**
 * Top level page of the server editor.
 */
public class ServerEditorPage extends EditorPart {
	/**
	 * These stay null when the input is not an IServerEditorPartInput, which is why later code
	 * checks them for null.
	 */
	protected AbstractServer server;
	protected AbstractServerConfiguration configuration;
	
	protected ICommandManager commandManager;
	protected ICommandManager configurationCommandManager;
	
	// widgets
	protected Text name;
	protected Text configurationName;

	protected Composite composite;
	
	/**
	 * Shared guard flag. It is set while widgets are filled from the model, so modify listeners do
	 * not turn that into commands. It is also set while a command runs, so the resulting model
	 * events are not written back into the widgets.
	 */
	protected boolean updating;
	protected boolean readOnly;
	protected boolean configurationReadOnly;
	protected ServerFormSection form;
	protected ConfigurationFormSection configurationForm;
	
	// Listeners
	protected IResourceChangeListener resourceListener;
	protected PropertyChangeListener commandListener;
	protected PropertyChangeListener listener;
	protected PropertyChangeListener configurationListener;
	
	private final static String IBMCopyRight = "(C) Copyright Example Vendor Ltd. 2002, 2003. All rights reserved.";

public ServerEditorPage() {
	super();
}

/**
 * Handle a save from the user. Saving is not supported by this page.
 * 
 * @param monitor org.eclipse.core.runtime.IProgressMonitor
 */
public void doSave(IProgressMonitor monitor) {
	// do nothing
}

/**
 * Handle a save as from the user. Saving is not supported by this page.
 */
public void doSaveAs() {
	// do nothing
}

/**
 * Go to the given marker. Not supported by this page.
 * 
 * @param marker org.eclipse.core.resources.IMarker
 */
public void gotoMarker(IMarker marker) {
	// do nothing
}
	
/**
 * Initialize the given editor site and input.
 * 
 * @param site org.eclipse.ui.IEditorSite
 * @param input org.eclipse.ui.IEditorInput
 * @exception PartInitException
 */
public void init(IEditorSite site, IEditorInput input) throws PartInitException {
	setSite(site);
	setInput(input);
	
	if (input instanceof IServerEditorPartInput) {
		IServerEditorPartInput serverInput = (IServerEditorPartInput) input;
		
		// The server must be assigned before addChangeListener, which skips a null server. The
		// configuration is assigned only after this call, so that call registers no configuration
		// listener.
		server = (AbstractServer) serverInput.getServer();
		addChangeListener();
		commandManager = serverInput.getCommandManager();
		readOnly = serverInput.isServerReadOnly();
		
		configuration = (AbstractServerConfiguration) serverInput.getServerConfiguration();
		configurationCommandManager = serverInput.getServerConfigurationCommandManager();
		configurationReadOnly = serverInput.isServerConfigurationReadOnly();
		// When init runs, createPartControl has not yet run, so the widgets and forms are still
		// null and only the null checks take effect. createPartControl calls initialize again once
		// the controls exist.
		initialize();
		
		if (form != null) {
			form.setReadOnly(readOnly);
			form.initialize(serverInput);
		}
	}
}
	
/**
 * Returns true if the contents of this part has changed
 * since the last save operation.
 * 
 * @return boolean
 */
public boolean isDirty() {
	return false;
}
	
/**
 * Return true if this editor is save-able.
 * 
 * @return boolean
 */
public boolean isSaveAsAllowed() {
	return false;
}
	
/**
 * Add a property listener to the editor. The listener is ignored.
 * 
 * @param listener org.eclipse.ui.IPropertyListener
 */
public void addPropertyListener(IPropertyListener listener) {
	// do nothing
}
	
/**
 * Create a part control of this editor part.
 * 
 * @param parent org.eclipse.swt.widgets.Composite
 */
public void createPartControl(Composite parent) {
	FormWidgetFactory factory = FormWidgetFactory.getInstance();
	composite = factory.createComposite(parent);
	GridLayout layout = new GridLayout();
	layout.marginHeight = 0;
	layout.marginWidth = 0;
	composite.setLayout(layout);
	composite.setLayoutData(new GridData(GridData.FILL_BOTH));
	factory.paintBordersFor(composite);
	
	org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.serverattach.instance_editor");
	
	Control label = factory.createTitleLabel(composite, RemoteServerAttachPlugin.getResource("%serverEditorTitle"));
	label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
	
	// create the form for editing the server
	form = new ServerFormSection(this, commandManager, server);
	form.setHeaderText(RemoteServerAttachPlugin.getResource("%serverEditorFormTitle"));
	form.setDescription(RemoteServerAttachPlugin.getResource("%serverEditorFormDescription"));
	Control control = form.createControl(composite, factory);
	GridData d = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	d.horizontalIndent = 10;
	control.setLayoutData(d);
	
	// create the form for editing the configuration
	if (configuration != null) {
		// The configuration supplies its own section type, so this page does not depend on a
		// concrete configuration form.
		configurationForm = configuration.getConfigurationFormSection(configurationCommandManager, configuration);
		configurationForm.setHeaderText(RemoteServerAttachPlugin.getResource("%configurationEditorFormTitle"));
		configurationForm.setDescription(RemoteServerAttachPlugin.getResource("%configurationEditorFormDescription"));
		control = configurationForm.createControl(composite, factory);
		d = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		d.horizontalIndent = 10;
		control.setLayoutData(d);
	}
	
	// initialize
	initialize();
}

/**
 * Dispose of this part.
 */
public void dispose() {
	// Removes the listeners added in addChangeListener. A null listener reaches
	// removePropertyChangeListener when none was added.
	if (server != null)
		server.removePropertyChangeListener(listener);
	if (configuration != null)
		configuration.removePropertyChangeListener(configurationListener);
}
	
/**
 * Remove a property listener from the editor. Does nothing.
 * 
 * @param listener org.eclipse.ui.IPropertyListener
 */
public void removePropertyListener(IPropertyListener listener) {
	// do nothing
}
	
/**
 * Sets the focus to this part.
 */
public void setFocus() {
	// Prefers the server name field and falls back to the configuration name when the server
	// section was not built.
	if (name != null)
		name.setFocus();
	else if (configurationName != null)
		configurationName.setFocus();
}

/**
 * Initialize the widgets in the form.
 */
protected void initialize() {
	// Keeps the name modify listener from issuing a SetServerNameCommand while the text is being
	// set here.
	updating = true;
	
	if (name != null) {
		name.setText(server.getName());
		name.setEditable(!readOnly);
	}
	
	if (form != null) {
		form.initialize(null);
		form.setReadOnly(readOnly);
	}
	
	if (configurationForm != null) {
		configurationForm.initialize(null);
		configurationForm.setReadOnly(configurationReadOnly);
	}
	
	if (configurationName != null) {
		configurationName.setText(configuration.getName());
		configurationName.setEditable(!configurationReadOnly);
	}
	
	updating = false;
}

/**
 * Add change listeners to the server and the server configuration.
 */
protected void addChangeListener() {
	if (server != null && listener == null) {
		listener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				// Skips events that this page caused itself, so a rename does not loop back into
				// the text field.
				if (updating)
					return;
				updating = true;
			
				if ("name".equals(event.getPropertyName()))
					name.setText((String) event.getNewValue());
				
				updating = false;
			}
		};
		server.addPropertyChangeListener(listener);
	}
	if (configuration != null && configurationListener == null) {
		configurationListener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				if (updating)
					return;
				updating = true;

				if ("name".equals(event.getPropertyName()))
					configurationName.setText((String) event.getNewValue());
				
				updating = false;
			}
		};
		configuration.addPropertyChangeListener(configurationListener);
	}
}
}
