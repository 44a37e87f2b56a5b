/*
 * Editor page that shows a generic server configuration form inside the server editor. init takes
 * the command manager and configuration from the editor input, checks deployables and may run a
 * fix command. createPartControl then builds the title and form, and initialize fills the form.
 * Save, dirty state and property listeners are stubbed out, because edits go through the command
 * manager rather than through this part.
 */
package com.ibm.etools.serverattach.generic.internal.editor;

import com.ibm.etools.server.ui.editor.FormWidgetFactory;
import com.ibm.etools.server.ui.editor.ICommandManager;
import com.ibm.etools.server.ui.editor.IServerEditorPartInput;
import com.ibm.etools.serverattach.generic.internal.GenericServerConfiguration;
import com.ibm.etools.serverattach.internal.AbstractServerConfiguration;
import com.ibm.etools.serverattach.internal.RemoteServerAttachPlugin;
import com.ibm.etools.serverattach.internal.command.FixProjectsCommand;
import com.ibm.etools.serverattach.internal.editor.FormSection;
import com.ibm.etools.serverattach.internal.editor.ServerConfigurationEditorPage;

import java.beans.PropertyChangeListener;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IPropertyListener;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.part.WorkbenchPart;

/**
 * Server configuration editor page - does not support save.
 */
public class GenericServerConfigurationEditorPage extends ServerConfigurationEditorPage {
  private static final String IBMCopyRight = "(C) Copyright Examplesoft 2002, 2003. All rights reserved.";
	/**
	 * Set by init from the editor input; the form built in createPartControl binds to this
	 * instance, so init must have run first.
	 */
	protected GenericServerConfiguration configuration;

	/**
	 * Shared with the form, so field edits there are executed as commands through this same
	 * manager.
	 */
	protected ICommandManager commandManager;
	
	protected GenericServerConfigurationForm form;
	
	protected IResourceChangeListener resourceListener;
	protected PropertyChangeListener commandListener;

	/**
	 * Copied from the input in init and pushed to the form both in init and in initialize.
	 */
	protected boolean readOnly;
public GenericServerConfigurationEditorPage() {
	super();
}
public void doSave(IProgressMonitor monitor) {
	// do nothing
}
public void doSaveAs() {
	// do nothing
}
public void gotoMarker(IMarker marker) {
	// do nothing
}
/**
 * Initializes the editor part with a site and input.
 */
public void init(IEditorSite site, IEditorInput input) throws PartInitException {
	setSite(site);
	setInput(input);
	
	if (input instanceof IServerEditorPartInput) {
		IServerEditorPartInput serverInput = (IServerEditorPartInput) input;
		commandManager = serverInput.getCommandManager();
		// The cast expects a GenericServerConfiguration; any other server resource type throws
		// ClassCastException here.
		configuration = (GenericServerConfiguration) serverInput.getServerResource();
				
		// validate deployables
		if (!configuration.validateDeployables()) {
			// inform user and offer opportunity to fix problem
			if (RemoteServerAttachPlugin.displayYesNoWarning(null, RemoteServerAttachPlugin.getResource("%fixProjects"))) {						FixProjectsCommand command = new FixProjectsCommand(configuration);
					// Reached only when deployables fail validation and the user answers yes to
					// the warning; the fix runs as a command through the same manager as form
					// edits.
					commandManager.executeCommand(command);				
			}
		}
		
		readOnly = serverInput.isReadOnly();
		// form is assigned only in createPartControl; while it is still null, the values are
		// applied later by initialize instead.
		if (form != null) {
			form.setReadOnly(readOnly);
			form.initialize(serverInput);
		}
	}
}
public boolean isDirty() {
	return false;
}
public boolean isSaveAsAllowed() {
	return false;
}
public void addPropertyListener(IPropertyListener listener) {
	// do nothing
}
/**
 * Creates a page for this multi-page editor.
 */
public void createPartControl(Composite parent) {
	FormWidgetFactory factory = FormWidgetFactory.getInstance();
	Composite composite = factory.createComposite(parent);
	GridLayout layout = new GridLayout();
	layout.marginHeight = 0;
	layout.marginWidth = 0;
	composite.setLayout(layout);
	composite.setLayoutData(new GridData(GridData.FILL_BOTH));
	factory.paintBordersFor(composite);

	org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.serverattach.configuration_editor");
	
	Label title = factory.createTitleLabel(composite, RemoteServerAttachPlugin.getResource("%configurationEditorTitle"));
	title.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
	
	// The form adds its property listener to configuration in its constructor, so configuration
	// must already be set by init.
	form = new GenericServerConfigurationForm(configuration, commandManager);
	form.setHeaderText(RemoteServerAttachPlugin.getResource("%configurationEditorFormTitle"));
	form.setDescription(RemoteServerAttachPlugin.getResource("%configurationEditorFormDescription"));
	Control control = form.createControl(composite, factory);
	GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	data.horizontalIndent = 10;
	control.setLayoutData(data);
	
	// Comes last because form.initialize writes into the form's name and port text fields, which
	// must exist by then.
	initialize();
}
/**
 * Dispose of this page.
 */
public void dispose() {
	// Detaches the form's listener from the configuration; form is null until createPartControl
	// has run.
	form.dispose();
}
public void removePropertyListener(IPropertyListener listener) {
	// do nothing
}
public void setFocus() {
	form.setFocus();
}
/**
 * Initialize UI with current context.
 */
protected void initialize() {
	// initialize form
	form.initialize(null);
	// Pushes the page's read-only flag after the form's own initialize has applied its stored
	// flag.
	form.setReadOnly(readOnly);
}
}
