/*
 * Shows and edits a server's Java system properties on an editor page. init obtains the server
 * working copy and subscribes to its "system-properties" changes. createPartControl builds a
 * JavaServerUI table whose add, edit and remove actions become commands on that working copy. Once
 * after the table is built, and again whenever the property list changes, the stored "name=value"
 * strings are parsed into SystemProperty objects and reloaded into the table.
 */
package com.ibm.etools.weblogic.server.editor;

import com.ibm.etools.weblogic.server.IWeblogicServerWorkingCopy;
import com.ibm.etools.weblogic.server.command.AddSystemPropertyCommand;
import com.ibm.etools.weblogic.server.command.EditSystemPropertyCommand;
import com.ibm.etools.weblogic.server.command.RemoveSystemPropertyCommand;
import com.ibm.etools.weblogic.server.internal.Translate;
import com.ibm.etools.websphere.tools.v5.common.internal.util.ISystemPropertyEditor;
import com.ibm.etools.websphere.tools.v5.common.internal.util.JavaServerUI;
import com.ibm.wtp.server.core.ITask;
import com.ibm.wtp.server.java.core.SystemProperty;
import com.ibm.wtp.server.ui.editor.ServerResourceEditorPart;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class ServerEnvironmentEditorPage extends ServerResourceEditorPart {
	protected IWeblogicServerWorkingCopy weblogicServer;
	protected JavaServerUI javaServerUi;
	protected PropertyChangeListener listener;	

	public ServerEnvironmentEditorPage() {
		super();
	}

	public void init(IEditorSite site, IEditorInput input) {
		super.init(site, input);
		
		if (server != null) {
			weblogicServer = (IWeblogicServerWorkingCopy) server.getWorkingCopyDelegate();
			// The null check keeps repeated init calls from registering a second listener on the
			// server.
			if (listener == null) {
				listener = new PropertyChangeListener() {
					public void propertyChange(PropertyChangeEvent e) {
						String name = e.getPropertyName();
	
						// Property names other than "system-properties" are ignored.
						if("system-properties".equals(name)) {
							updateSystemProperties();
							return;
						}
					}
				};
				server.addPropertyChangeListener(listener);
			}
		}
	}	
	
	public void dispose() {
		super.dispose();
		if (listener != null && server != null)
			server.removePropertyChangeListener(listener);			
	}
	
	/**
	 * Skipped until createPartControl has created the table, so events that arrive earlier are
	 * dropped. The initial load at the end of createPartControl covers them.
	 */
	protected void updateSystemProperties() {
		if (javaServerUi != null) {
			List properties = new ArrayList();
			// Each string is split at its first '=', so "a=b=c" gives name "a" and value "b=c".
			// Every entry is expected to contain an '='.
			String[] propertyStrings = ((IWeblogicServerWorkingCopy)weblogicServer).getSystemProperties();
			for (int i = 0; i < propertyStrings.length; i++) {
				String propertyString = propertyStrings[i];
				String name = getNameOf(propertyString);
				String value = getValueOf(propertyString);
				properties.add(new SystemProperty(name, value));
			}
			
			javaServerUi.initializeSystemProperties(properties);
		}
	}
	
	private String getNameOf(String property) {
		return property.substring(0, property.indexOf('='));
	}

	private String getValueOf(String property) {
		return property.substring(property.indexOf('=') + 1);
	}

	public void createPartControl(Composite parent) {
		FormToolkit toolkit = new FormToolkit(parent.getDisplay());
		ScrolledForm form = toolkit.createScrolledForm(parent);
		form.setText(Translate.getString("serverEditorEnvironmentPageTitle"));
		form.getBody().setLayout(new GridLayout());
		
		javaServerUi = new JavaServerUI(getEditorSite().getShell(), null);
		// Table actions are not applied to the working copy here. Each one is wrapped in the
		// matching command and run by the editor's command manager. Any resulting
		// "system-properties" change refreshes the table through the listener.
		ISystemPropertyEditor spEditor = new ISystemPropertyEditor(){
			public void addSystemProperty(SystemProperty property){
				ITask command = new AddSystemPropertyCommand(weblogicServer, property);
				commandManager.executeCommand(command);
			}
			
			public void modifySystemProperty(SystemProperty oldProperty, SystemProperty newProperty){
				ITask command = new EditSystemPropertyCommand(weblogicServer, oldProperty, newProperty);
				commandManager.executeCommand(command);				
			}
			
			public void removeSystemProperty(SystemProperty property){
				ITask command = new RemoveSystemPropertyCommand(weblogicServer, property);
				commandManager.executeCommand(command);
			}
		};
		javaServerUi.createSystemPropertyUI(form.getBody(), spEditor, true);
		updateSystemProperties();

	}

	/**
	 * Requires createPartControl to have run first, since javaServerUi is created there.
	 */
	public void setFocus() {
		javaServerUi.setSystemPropertyFocus();
	}
}
