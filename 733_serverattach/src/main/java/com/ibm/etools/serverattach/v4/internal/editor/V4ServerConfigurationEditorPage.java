/*
 * Editor page for a v4 server configuration, shown by the factory only when such a configuration
 * is opened without a server. init reads the configuration, command manager and read-only flag
 * from the editor input, and offers to repair invalid project references. createPartControl then
 * builds a title and a V4ServerConfigurationForm from those fields and pushes the read-only flag
 * into it. Save, dirty tracking, markers and property listeners are all no-ops.
 */
package com.ibm.etools.serverattach.v4.internal.editor;

import com.ibm.etools.server.ui.editor.FormWidgetFactory;
import com.ibm.etools.server.ui.editor.ICommandManager;
import com.ibm.etools.server.ui.editor.IServerEditorPartInput;
import com.ibm.etools.serverattach.internal.RemoteServerAttachPlugin;
import com.ibm.etools.serverattach.internal.command.FixProjectsCommand;
import com.ibm.etools.serverattach.internal.editor.ServerConfigurationEditorPage;
import com.ibm.etools.serverattach.v4.internal.V4ServerConfiguration;

import java.beans.PropertyChangeListener;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IPropertyListener;
import org.eclipse.ui.PartInitException;

public class V4ServerConfigurationEditorPage extends ServerConfigurationEditorPage {
	/**
	 * Set in init and passed to the form in createPartControl, so init must run first or the form
	 * gets null.
	 */
	protected V4ServerConfiguration configuration;
	protected ICommandManager commandManager;
	
	// widgets
	protected V4ServerConfigurationForm form;
	
	protected IResourceChangeListener resourceListener;
	
	protected PropertyChangeListener commandListener;
	
	// state
	protected boolean readOnly;
	
	private static final String IBMCopyRight = "(C) Copyright Northwind Labs 2002, 2003. All rights reserved.";

	public V4ServerConfigurationEditorPage() {
		super();
	}
	
	public void doSave(IProgressMonitor monitor) {/* do nothing */}
	
	public void doSaveAs() {/* do nothing */}
	
	public void gotoMarker(IMarker marker) {/* not supported */}
	
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		setSite(site);
		setInput(input);
		
		// Any other input type leaves configuration, commandManager and readOnly at their
		// defaults.
		if (input instanceof IServerEditorPartInput) {
			IServerEditorPartInput sei = (IServerEditorPartInput) input;
			commandManager = sei.getCommandManager();
	
			// The cast throws ClassCastException unless the resource is a V4ServerConfiguration,
			// which the factory's shouldDisplay check guarantees.
			configuration = (V4ServerConfiguration) sei.getServerResource();
			
			// check project references
			if(!configuration.validateDeployables()) {
				// The fix-projects command runs only when this returns true.
				boolean bFix = RemoteServerAttachPlugin.displayYesNoWarning(null, RemoteServerAttachPlugin.getResource("%fixProjects"));
				if(bFix) {
					FixProjectsCommand command = new FixProjectsCommand(configuration);
					// Running the fix through the command manager rather than directly keeps it
					// with the editor's other commands.
					commandManager.executeCommand(command);
				}
			}
			
			readOnly = sei.isReadOnly();
			// On the usual path the form is still null here, because createPartControl builds it
			// later; initialize() then applies the read-only flag.
			if (form != null) {
				form.setReadOnly(readOnly);
				form.initialize(sei);
			}
		}
	}
	
	/**
	 * @see org.eclipse.ui.part.EditorPart#isDirty()
	 */
	public boolean isDirty() {
		// Always false, so the workbench never offers to save this page.
		return false;
	}
	
	/**
	 * @see org.eclipse.ui.part.EditorPart#isSaveAsAllowed()
	 */
	public boolean isSaveAsAllowed() {
		return false;
	}
	
	public void addPropertyListener(IPropertyListener listener) {/* not supported */}
	
	public void createPartControl(Composite parent) {
		FormWidgetFactory widgetFactory = FormWidgetFactory.getInstance();
		
		Composite main = widgetFactory.createComposite(parent);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		main.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		main.setLayoutData(data);
		widgetFactory.paintBordersFor(main);
		// Attaches the configuration editor help context to the whole page.
		org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(main, "com.ibm.etools.serverattach.configuration_editor");
		
		// header
		Control title = widgetFactory.createTitleLabel(main, RemoteServerAttachPlugin.getResource("%configurationEditorTitle"));
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		title.setLayoutData(data);
		
		// settings part
		form = new V4ServerConfigurationForm(configuration, commandManager);
		form.setHeaderText(RemoteServerAttachPlugin.getResource("%configurationEditorFormTitle"));
		form.setDescription(RemoteServerAttachPlugin.getResource("%configurationEditorFormDescription"));
	
		Control control = form.createControl(main, widgetFactory);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		// Indents the form 10 pixels relative to the title label.
		data.horizontalIndent = 10;
		control.setLayoutData(data);
		initialize();
	}
	
	public void dispose() {
		// Assumes createPartControl has already built the form; otherwise this throws
		// NullPointerException.
		form.dispose();
	}
	
	public void removePropertyListener(IPropertyListener listener) {/* not supported */}
	
	public void setFocus() {
		form.setFocus();
	}
	
	protected void initialize() {
		// Passes a null input here, unlike init, which passes the editor input.
		form.initialize(null);
		form.setReadOnly(readOnly);
	}
}
