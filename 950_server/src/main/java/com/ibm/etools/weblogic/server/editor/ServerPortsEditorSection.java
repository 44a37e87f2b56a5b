/*
 * Edits the listen port of the WebLogic configuration and, for non-local configurations, the
 * server's debug port, and reports invalid values as the editor's error message. init fetches both
 * working copies and attaches one listener to the server and the configuration. createSection
 * builds the text fields, and their edits go out as commands. Property events for "listen-port"
 * and "debug-port" write the new value back into the fields. Every event, edit and initialization
 * ends in validate, and the updating flag stops a field update from being sent back as a command,
 * and the reverse.
 */
package com.ibm.etools.weblogic.server.editor;

import com.ibm.etools.weblogic.common.util.PortUtil;
import com.ibm.etools.weblogic.server.IWeblogicConfigurationWorkingCopy;
import com.ibm.etools.weblogic.server.IWeblogicServerWorkingCopy;
import com.ibm.etools.weblogic.server.command.SetDebugPortCommand;
import com.ibm.etools.weblogic.server.command.SetListenPortCommand;
import com.ibm.etools.weblogic.server.internal.Translate;
import com.ibm.wtp.server.core.ITask;
import com.ibm.wtp.server.ui.editor.ServerResourceEditorSection;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public class ServerPortsEditorSection extends ServerResourceEditorSection {
	protected IWeblogicServerWorkingCopy weblogicServer;
	protected IWeblogicConfigurationWorkingCopy weblogicConfiguration;
	
	protected Text httpPort;
	protected Text debugPort;
	
	/**
	 * Shared guard between the property listener and both modify listeners. SWT fires modify
	 * events for programmatic setText too, so without it, showing a port received from the model
	 * would issue the command again.
	 */
	protected boolean updating = false;
	
	protected PropertyChangeListener listener;
	
	protected ServerPortsEditorSection() {
		super();
	}

	/**
	 * Add a listener to some objects the this page is viewing/editing.
	 */
	protected void addChangeListener() {
		listener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				if (updating)
					return;

				try{
					updating = true;
	
					String propName = event.getPropertyName();
					// The new value is cast to Integer and shown in its field. validate runs for
					// every property event, not only these two.
					if ( "listen-port".equals(propName)) {
						Integer newPort = (Integer) event.getNewValue();
						httpPort.setText(newPort.toString());
					} else if ( "debug-port".equals(propName)) {
						Integer newPort = (Integer) event.getNewValue();
						debugPort.setText(newPort.toString());
					}
					validate();
				} finally {
					updating = false;
				}
			} 
		};
		
		server.addPropertyChangeListener(listener);
		serverConfiguration.addPropertyChangeListener(listener);
	}

	public void createSection(Composite parent) {
		super.createSection(parent);
		FormToolkit toolkit = new FormToolkit(parent.getDisplay());
		Section section = toolkit.createSection(parent, ExpandableComposite.TWISTIE | ExpandableComposite.TITLE_BAR | Section.DESCRIPTION | ExpandableComposite.EXPANDED);
		section.setText(Translate.getString("serverEditorPortsSection"));
		section.setDescription(Translate.getString("serverEditorPortsDescription"));
		section.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
		
		Composite composite = toolkit.createComposite(section);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));
		toolkit.paintBordersFor(composite);			
		section.setClient(composite);
		
		toolkit.createLabel(composite, Translate.getString("configurationEditorPortNumber"));
		httpPort = toolkit.createText(composite, "");
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		data.widthHint = 50;
		httpPort.setLayoutData(data);
		httpPort.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating)
					return;
					
				try{
					updating = true;
					// Text that does not parse as an integer, including an empty field, still
					// issues a command, with -1 as the port, instead of keeping the previous
					// value. For example, typing "80a" sets the listen port to -1, and validate
					// then judges it.
					int newPort = -1;
					try{
						newPort = Integer.parseInt(httpPort.getText().trim());
						ITask command = new SetListenPortCommand(weblogicConfiguration, newPort);
						commandManager.executeCommand(command);
					}catch(NumberFormatException exc){
						ITask command = new SetListenPortCommand(weblogicConfiguration, newPort);
						commandManager.executeCommand(command);
					}
					validate();
				} finally {
					updating = false;
				}
			}
		});
		
		// The debug port row exists only when the configuration reports itself as not local.
		// Otherwise debugPort stays null, and both initialize and validate skip it.
		if (!weblogicConfiguration.isLocal()) {
			toolkit.createLabel(composite, Translate.getString("serverEditorDebugPort"));
			debugPort = toolkit.createText(composite, "");
			data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
			data.widthHint = 50;
			debugPort.setLayoutData(data);
			debugPort.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					if (updating)
						return;
						
					try{
						updating = true;
						// Same handling as the listen port, except that the command targets the
						// server working copy rather than the configuration.
						int newPort = -1;
						try{
							newPort = Integer.parseInt(debugPort.getText().trim());
							ITask command = new SetDebugPortCommand(weblogicServer, newPort);
							commandManager.executeCommand(command);
						}catch(NumberFormatException exc){
							ITask command = new SetDebugPortCommand(weblogicServer, newPort);
							commandManager.executeCommand(command);						
						}
						validate();
					} finally {
						updating = false;
					}
				}
			});
		}
		
		initialize();
	}

	/**
	 * @see com.ibm.wtp.server.ui.editor.ServerResourceEditorSection#init(org.eclipse.ui.IEditorSite, org.eclipse.ui.IEditorInput)
	 */
	public void init(IEditorSite site, IEditorInput input) {
		super.init(site, input);

		// A configuration is required whenever a server exists, because its delegate is read here
		// without a check.
		if (server != null) {
			weblogicServer = (IWeblogicServerWorkingCopy) server.getWorkingCopyDelegate();
			weblogicConfiguration = (IWeblogicConfigurationWorkingCopy) serverConfiguration.getWorkingCopyDelegate();
			this.addChangeListener();
		}

		// Before createSection the fields are null, so this call only reaches validate.
		initialize();
	}

	/**
	 * @see com.ibm.wtp.server.ui.editor.ServerResourceEditorSection#dispose()
	 */
	public void dispose() {
		if (server != null)
			server.removePropertyChangeListener(listener);	
		if (serverConfiguration != null)
			serverConfiguration.removePropertyChangeListener(listener);	
	}

	/**
	 * Initialize the UI state of the page.
	 */
	protected void initialize() {
		if (httpPort != null && weblogicConfiguration != null) {
			try {
				updating = true;
				// A listen port that PortUtil rejects is shown as an empty field rather than as
				// its number. updating hides this setText from the modify listener.
				httpPort.setText(PortUtil.isValidPort(weblogicConfiguration.getListenPort()) ? Integer.toString(weblogicConfiguration.getListenPort()) : "");
			} finally {
				updating = false;
			}
		}

		if (!weblogicConfiguration.isLocal() && debugPort != null && weblogicServer != null) {
			try{
				updating = true;
				debugPort.setText(PortUtil.isValidPort(weblogicServer.getDebugPort()) ? Integer.toString(weblogicServer.getDebugPort()) : "");
			} finally{
				updating = false;
			}
		}
		
		validate();
	}

	/**
	 * Ensure that the data in the page is valid.
	 */
	protected void validate() {
		// The listen port is checked first, so with both ports invalid only the HTTP port error is
		// shown. The debug port counts only for non-local configurations, and null clears any
		// earlier message.
		if (!PortUtil.isValidPort(weblogicConfiguration.getListenPort()))
			setErrorMessage(Translate.getString("errorInvalidHttpPort"));
		else if (!weblogicConfiguration.isLocal() && !PortUtil.isValidPort(weblogicServer.getDebugPort()))
			setErrorMessage(Translate.getString("errorInvalidDebugPort"));
		else {
			setErrorMessage(null);
		}
	}
}
