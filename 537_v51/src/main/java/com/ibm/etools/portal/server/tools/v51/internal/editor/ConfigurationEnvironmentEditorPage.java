/*
 * Provides the server editor page for a portal test server's runtime environment: ws.ext.dirs
 * entries, extra classpath entries, system properties, VM arguments and the library path. Each
 * edit made in the widgets reaches an anonymous editor callback, which wraps it in a command and
 * runs it through the inherited execute method against the configuration or the server. Property
 * change events from the configuration and the server flow back into the listener, which rebuilds
 * the matching widget section from the model. The shared updating flag stops the listener from
 * reacting to changes the page is making itself. init must run before createPartControl, because
 * it sets server and configuration.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor;

import com.ibm.etools.portal.server.tools.v51.WPTestServer;
import com.ibm.etools.portal.server.tools.v51.internal.command.AddClasspathEntryCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.AddSystemPropertyCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.AddWsExtDirsEntryCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.EditClasspathEntryCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.EditSystemPropertyCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.EditWsExtDirsEntryCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.RemoveClasspathEntryCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.RemoveSystemPropertyCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.RemoveWsExtDirsEntryCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.ReorderClasspathEntryCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.ReorderWsExtDirsEntryCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.SetInstancePathCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.SetInstancePathOptionCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.SetVMArgumentCommand;
import com.ibm.etools.websphere.tools.v5.common.internal.util.IPathEditor;
import com.ibm.etools.websphere.tools.v5.common.internal.util.ISystemPropertyEditor;
import com.ibm.etools.websphere.tools.v5.common.internal.util.IVMArgumentEditor;
import com.ibm.etools.websphere.tools.v5.common.internal.util.JavaServerUI;
import com.ibm.etools.websphere.tools.v5.common.internal.util.SystemProperty;
import com.ibm.etools.websphere.tools.v51.internal.WASRemoteServerWorkingCopy;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WASTestServer;
import com.ibm.etools.websphere.tools.v51.internal.WASTestServerWorkingCopy;
import com.ibm.etools.websphere.tools.v51.internal.command.SetRemotePathCommand;
import com.ibm.etools.websphere.tools.v51.internal.command.SetRemotePathOptionCommand;
import com.ibm.websphere.models.config.properties.Property;
import com.ibm.ws.ast.st.ui.internal.WebSphereUIPlugin;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.ui.editor.IServerEditorPartInput;
import org.eclipse.wst.server.ui.editor.ServerEditorPart;

public class ConfigurationEnvironmentEditorPage extends ServerEditorPart {

	/**
	 * Model that every classpath, ws.ext.dirs, system property and VM argument command edits; it
	 * comes from the server in init.
	 */
	protected WASServerConfiguration configuration;

	protected JavaServerUI javaServerUI;

	/**
	 * Callbacks for the Java server UI, assigned only inside getJavaServerUI when that UI is first
	 * created.
	 */
	protected ISystemPropertyEditor spEditor;
	protected IVMArgumentEditor vmEditor;
	protected IPathEditor pEditor;
	protected WASTestServer server;

	/**
	 * Both UIs and their editor callbacks are created lazily together by getClasspathUI and
	 * getWsExtDirsUI.
	 */
	protected StringClasspathUI classpathUI;
	protected StringClasspathUI wsExtDirsUI;
	protected IStringClasspathEditor classpathEditor;
	protected IStringClasspathEditor wsExtDirsEditor;

	/**
	 * Re-entrancy guard shared by the change listener and the VM argument and path callbacks.
	 */
	protected boolean updating;
	protected PropertyChangeListener listener;
	protected FormToolkit toolkit;

	public ConfigurationEnvironmentEditorPage() {
		super();
	}

	/**
	 * Add the change listener to the server and configuration.
	 */
	protected void addChangeListener() {
		// Skips registering a second listener while the current one is still attached to the
		// configuration.
		if (listener != null && configuration.isPropertyChangeListenerExist(listener))
			return;
		listener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				// Events raised while the page itself is refreshing or running a guarded command
				// are ignored, so the model's echo does not re-initialize the field being edited.
				if (updating)
					return;
				updating = true;

				// System properties changes
				if ("addSystemProperty".equals(event.getPropertyName()) || "removeSystemProperty".equals(event.getPropertyName()) || "editSystemProperty".equals(event.getPropertyName()))
					updateSystemProperties();
				else if ("jvmArgumentsProperty".equals(event.getPropertyName())) {
					// Copies the new value into the configuration first, because updateVMArguments
					// reads it back from there.
					configuration.setVMArguments((String) event.getNewValue());
					updateVMArguments();
				}

				// This chain is independent of the one above, so an add, edit or remove of a
				// system property also rebuilds the ws.ext.dirs list, whose entries are stored as
				// system properties.
				if ("addClasspath".equals(event.getPropertyName()) || "swapClasspath".equals(event.getPropertyName()) || "removeClasspath".equals(event.getPropertyName()))
					updateClasspath();
				else if ("addSystemProperty".equals(event.getPropertyName()) || "editSystemProperty".equals(event.getPropertyName()) || "swapWsExtDirsProperty".equals(event.getPropertyName()) || "removeSystemProperty".equals(event.getPropertyName()))
					updateWsExtDirs();

				updating = false;
			}
		};
		// Registered on both sources, so events from either the configuration or the server reach
		// the same handler.
		configuration.addPropertyChangeListener(listener);
		if (server != null)
			server.addPropertyChangeListener(listener);
	}

	/**
	 * Update the system property UI.
	 */
	protected void updateSystemProperties() {
		List ps = new ArrayList();
		// Rebuilds the whole list on each call; each model Property becomes a name and value pair
		// for the table.
		Iterator pit = configuration.getConfigModel().getSystemPropertiesDisplayList().iterator();
		while (pit.hasNext()) {
			Property systemProperty = (Property) pit.next();
			ps.add(new SystemProperty(systemProperty.getName(), systemProperty.getValue()));
		}
		getJavaServerUI().initializeSystemProperties(ps);
	}

	/**
	 * Update VM arguments of the UI.
	 */
	protected void updateVMArguments() {
		String args = configuration.getVMArguments();
		// A missing argument string is shown as an empty field.
		if (args == null)
			args = "";
		getJavaServerUI().initializeVMArguments(args);
	}

	/**
	 * Update the path section of the UI.
	 */
	protected void updatePathProperties() {
		// Needs server to be set, so this only works after init has handled a server editor input.
		getJavaServerUI().initializePath(server.getJavaLibraryPath(), server.getJavaLibraryPathOption());
	}

	/**
	 * Update the server's classpath properties.
	 */
	protected void updateClasspath() {
		// update classpath UI
		List list = new ArrayList();
		Iterator it = configuration.getConfigModel().getExtraClasspath().iterator();
		while (it.hasNext()) {
			String cp = (String) it.next();
			// Null or empty entries are dropped, e.g. ["a.jar", "", null] shows only "a.jar".
			if (cp != null && cp.length() > 0)
				list.add(cp);
		}
		getClasspathUI().initializeStringClasspath(list);
	}

	protected void updateWsExtDirs() {
		// update ws.ext.dirs UI
		List list = new ArrayList();
		// Each ws.ext.dirs property contributes its value as one row in the list.
		Iterator it = configuration.getConfigModel().getSystemProperties("ws.ext.dirs").iterator();
		while (it.hasNext()) {
			Property prop = (Property) it.next();
			String cp = prop.getValue();
			if (cp != null && cp.length() > 0)
				list.add(cp);
		}
		getWsExtDirsUI().initializeStringClasspath(list);
	}

	/**
	 * Return server extension dir classpath UI.
	 */
	protected StringClasspathUI getWsExtDirsUI() {
		// The callback field is assigned only on this first call, so wsExtDirsEditor is null until
		// this method has run once.
		if (wsExtDirsUI != null)
			return wsExtDirsUI;

		wsExtDirsEditor = new IStringClasspathEditor() {
			// One add command is executed per entry, so picking three entries runs three separate
			// commands.
			public void addClasspathEntries(String[] entries) {
				int size = entries.length;
				for (int i = 0; i < size; i++)
					ConfigurationEnvironmentEditorPage.this.execute(new AddWsExtDirsEntryCommand(configuration, entries[i]));
			}

			public void editClasspathEntry(int index, String entry) {
				ConfigurationEnvironmentEditorPage.this.execute(new EditWsExtDirsEntryCommand(configuration, index, entry));
			}

			public void removeClasspathEntry(String entry) {
				ConfigurationEnvironmentEditorPage.this.execute(new RemoveWsExtDirsEntryCommand(configuration, entry));
			}

			public void swapClasspathEntries(int index1, int index2) {
				ConfigurationEnvironmentEditorPage.this.execute(new ReorderWsExtDirsEntryCommand(configuration, index1, index2));
			}
		};

		// The callback is not given here; createPartControl hands it over when the widgets are
		// built.
		wsExtDirsUI = new StringClasspathUI(getEditorSite().getShell(), WebSphereUIPlugin.getResourceStr("L-WsExtDirsSection"), WebSphereUIPlugin.getResourceStr("L-WsExtDirsDescription"));
		return wsExtDirsUI;
	}

	/**
	 * Return server classpath UI.
	 */
	protected StringClasspathUI getClasspathUI() {
		if (classpathUI != null)
			return classpathUI;

		classpathEditor = new IStringClasspathEditor() {
			public void addClasspathEntries(String[] entries) {
				int size = entries.length;
				for (int i = 0; i < size; i++)
					ConfigurationEnvironmentEditorPage.this.execute(new AddClasspathEntryCommand(configuration, entries[i]));
			}

			public void editClasspathEntry(int index, String entry) {
				ConfigurationEnvironmentEditorPage.this.execute(new EditClasspathEntryCommand(configuration, index, entry));
			}

			public void removeClasspathEntry(String entry) {
				ConfigurationEnvironmentEditorPage.this.execute(new RemoveClasspathEntryCommand(configuration, entry));
			}

			public void swapClasspathEntries(int index1, int index2) {
				ConfigurationEnvironmentEditorPage.this.execute(new ReorderClasspathEntryCommand(configuration, index1, index2));
			}
		};

		classpathUI = new StringClasspathUI(getEditorSite().getShell(), WebSphereUIPlugin.getResourceStr("javaClasspathTitle"), WebSphereUIPlugin.getResourceStr("javaClasspathDescription"));
		return classpathUI;
	}

	public void createPartControl(Composite parent) {
		// The page owns this toolkit and disposes it in dispose.
		toolkit = new FormToolkit(parent.getDisplay());
		ScrolledForm form = toolkit.createScrolledForm(parent);
		form.setText(WebSphereUIPlugin.getResourceStr("L-EnvironmentPageTitle"));

		form.getBody().setLayout(new GridLayout());

		// Java evaluates getWsExtDirsUI() before its arguments, so wsExtDirsEditor is already
		// assigned when it is passed; the classpath line below relies on the same order.
		getWsExtDirsUI().createStringClasspathUI(toolkit, form.getBody(), wsExtDirsEditor);
		getClasspathUI().createStringClasspathUI(toolkit, form.getBody(), classpathEditor, false);
		// The path editor is passed only when both configuration and server are known; otherwise
		// the path section gets null.
		if (configuration != null && server != null)
			getJavaServerUI().createEnvironmentUI(form.getBody(), vmEditor, spEditor, pEditor, false);
		else
			getJavaServerUI().createEnvironmentUI(form.getBody(), vmEditor, spEditor, null, false);

		configuration.setVMArguments(configuration.getVMArguments());
		getJavaServerUI().setJavaServer(server);

		// Fills the newly created widgets with the current model values.
		initialize();
	}

	public boolean isSaveAsAllowed() {
		return false;
	}

	public void setFocus() {
		// Do nothing
	}

	public void gotoMarker(IMarker marker) {
		// Do nothing
	}

	/*
	 * @see org.eclipse.ui.part.EditorPart#doSave(IProgressMonitor)
	 */
	public void doSave(IProgressMonitor monitor) {
		// Do nothing
	}

	/*
	 * @see org.eclipse.ui.part.EditorPart#doSaveAs()
	 */
	public void doSaveAs() {
		// Do nothing
	}

	/**
	 * Return the java server UI.
	 */
	protected JavaServerUI getJavaServerUI() {
		if (javaServerUI != null)
			return javaServerUI;

		vmEditor = new IVMArgumentEditor() {
			public void setVMArguments(String[] vmArguments) {
				// Setting updating around the command makes the listener ignore the
				// jvmArgumentsProperty event it causes.
				if (updating)
					return;
				updating = true;

				// The UI's argument array is joined into one string before being stored.
				ConfigurationEnvironmentEditorPage.this.execute(new SetVMArgumentCommand(configuration, JavaServerUI.convertToString(vmArguments)));

				updating = false;
			}
		};
		spEditor = new ISystemPropertyEditor() {
			public void addSystemProperty(SystemProperty property) {
				ConfigurationEnvironmentEditorPage.this.execute(new AddSystemPropertyCommand(configuration, property));
			}

			public void modifySystemProperty(SystemProperty oldProperty, SystemProperty newProperty) {
				ConfigurationEnvironmentEditorPage.this.execute(new EditSystemPropertyCommand(configuration, oldProperty, newProperty));
			}

			public void removeSystemProperty(SystemProperty property) {
				ConfigurationEnvironmentEditorPage.this.execute(new RemoveSystemPropertyCommand(configuration, property));
			}
		};
		pEditor = new IPathEditor() {
			public void setPath(String curPathValue) {
				if (updating)
					return;
				updating = true;
				// The cast to Object lets the instanceof test compile against a type unrelated to
				// the declared field type; remote servers get remote path commands, others are
				// treated as local test server working copies.
				if ((Object) server instanceof WASRemoteServerWorkingCopy) {
					ConfigurationEnvironmentEditorPage.this.execute(new SetRemotePathCommand((WASRemoteServerWorkingCopy) (Object) server, curPathValue));
				} else {
					ConfigurationEnvironmentEditorPage.this.execute(new SetInstancePathCommand((WASTestServerWorkingCopy) server, curPathValue));
				}
				updating = false;
			}

			public void setPathType(int curPathType) {
				// Sets updating so the listener ignores events caused by the option command.
				updating = true;
				if ((Object) server instanceof WASRemoteServerWorkingCopy) {
					ConfigurationEnvironmentEditorPage.this.execute(new SetRemotePathOptionCommand((WASRemoteServerWorkingCopy) (Object) server, curPathType));
				} else {
					ConfigurationEnvironmentEditorPage.this.execute(new SetInstancePathOptionCommand((WASTestServerWorkingCopy) server, curPathType));
				}
				updating = false;
			}
		};
		javaServerUI = new JavaServerUI(getEditorSite().getShell(), "com.ibm.etools.websphere.tools.v51.iesp0000");
		return javaServerUI;
	}

	/*
	 * @see IWorkbenchPart#dispose()
	 */
	public void dispose() {
		// Removes the same listener from both sources it was added to in addChangeListener.
		toolkit.dispose();
		if (listener != null)
			configuration.removePropertyChangeListener(listener);

		if (server != null)
			server.removePropertyChangeListener(listener);
	}

	/**
	 * @see org.eclipse.wst.server.ui.editor.ServerEditorPart#init(org.eclipse.ui.IEditorSite,
	 *      org.eclipse.ui.IEditorInput)
	 */
	public void init(IEditorSite site, IEditorInput input) {
		// Must run first, because the lazily created UIs below need getEditorSite() for their
		// shell.
		super.init(site, input);
		// Other input types leave server and configuration null.
		if (input instanceof IServerEditorPartInput) {
			IServerEditorPartInput wasInput = (IServerEditorPartInput) input;
			IServerWorkingCopy wc = wasInput.getServer();
			// The server is looked up through its WPTestServer adapter, and the configuration
			// comes from that adapter's portal configuration.
			server = (WASTestServer) wc.getAdapter(WPTestServer.class);
			configuration = ((WPTestServer) server).getWPServerConfiguration();
			addChangeListener();

			// readOnly comes from ServerEditorPart and is applied before the UI's values are set.
			getJavaServerUI().setReadOnly(readOnly);

			initialize();
		}
	}

	/**
	 * Pushes every section's model values into the UI; it runs from init and again from
	 * createPartControl, and needs server and configuration to be set.
	 */
	protected void initialize() {
		updateSystemProperties();
		updateVMArguments();
		updateClasspath();
		updateWsExtDirs();
		updatePathProperties();
	}

	/*
	 * @see IEditorPart#isDirty()
	 */
	public boolean isDirty() {
		// The page never reports itself dirty; its doSave and doSaveAs do nothing.
		return false;
	}

}
