package com.ibm.etools.weblogic.server.editor;

import com.ibm.etools.server.java.ISystemPropertyEditor;
import com.ibm.etools.server.java.JavaServer;
import com.ibm.etools.server.java.JavaServerFlatUI;
import com.ibm.etools.server.java.SystemProperty;
import com.ibm.etools.server.ui.editor.FormWidgetFactory;
import com.ibm.etools.server.ui.editor.ICommandManager;
import com.ibm.etools.server.ui.editor.IServerEditorPartInput;
import com.ibm.etools.weblogic.server.ServerPlugin;
import com.ibm.etools.weblogic.server.WeblogicServer;
import com.ibm.etools.weblogic.server.command.AddSystemPropertyCommand;
import com.ibm.etools.weblogic.server.command.EditSystemPropertyCommand;
import com.ibm.etools.weblogic.server.command.RemoveSystemPropertyCommand;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.part.WorkbenchPart;

/**
 * Editor page listing the server's system properties; edits go through the command manager, so
 * this part never saves or reports itself dirty.
 */
public class ServerEnvironmentEditorPage extends EditorPart {
	protected WeblogicServer server;
	protected ICommandManager commandManager;
	protected JavaServerFlatUI javaServerFlatUi;
	protected PropertyChangeListener listener;

	/**
	 * @see EditorPart#doSave(IProgressMonitor)
	 */
	public void doSave(IProgressMonitor monitor) {
		// do nothing
	}

	/** 
	 * @see EditorPart#doSaveAs()
	 */
	public void doSaveAs() {
		// do nothing
	}

	/**
	 * @see EditorPart#gotoMarker(IMarker)
	 */
	public void gotoMarker(IMarker marker) {
		// do nothing
	}

	/**
	 * @see EditorPart#isDirty()
	 */
	public boolean isDirty() {
		return false;
	}

	/**
	 * @see EditorPart#isSaveAsAllowed()
	 */
	public boolean isSaveAsAllowed() {
		return false;
	}

	/**
	 * Initializes this part and binds it to the specified input.
	 * When the input is a server editor input, the server and command
	 * manager are taken from it and a listener is registered that
	 * refreshes the system properties when one is added or removed.
	 * 
	 * @param site the workbench site being initialized
	 * @param input the object providing the workbench part's input
	 * @exception PartInitException if this part was not initialized successfully
	 */	
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		setSite(site);
		setInput(input);

		// Any other input leaves server and command manager null, so the system property callbacks
		// and the listener are never set up.
		if (input instanceof IServerEditorPartInput) {
			IServerEditorPartInput serverInput = (IServerEditorPartInput)input;
			server = (WeblogicServer) serverInput.getServerResource();
			commandManager = serverInput.getCommandManager();
	
			// The null check keeps a second init call from registering a second listener on the
			// server.
			if (listener == null) {
				listener = new PropertyChangeListener() {
					public void propertyChange(PropertyChangeEvent event) {
						String propertyName = event.getPropertyName();
						
						// Only add and remove events rebuild the list; edits through the flat UI
						// are not refreshed here.
						if ("system-property-add".equals(propertyName) ||
								"system-property-remove".equals(propertyName))
							updateSystemProperties();	
					}
				};
				((JavaServer) server).addPropertyChangeListener(listener);
			}
		}
	}

	/**
	 * Does nothing until createPartControl has built the flat UI, since the listener can fire
	 * before the controls exist.
	 */
	protected void updateSystemProperties() {
		if (javaServerFlatUi != null) {
			List systemProperties = ((JavaServer) server).getSystemProperties();
			javaServerFlatUi.initializeSystemProperties(systemProperties);
		}
	}

	/**
	 * @see WorkbenchPart#createPartControl(Composite)
	 */
	public void createPartControl(Composite parent) {
		ScrolledComposite sc = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);
		
		FormWidgetFactory factory = FormWidgetFactory.getInstance();
	
		final Composite composite = factory.createTitleComposite(sc, ServerPlugin.getResource("%serverEditorEnvironmentPageTitle"));
		
		// Each add, modify or remove in the UI becomes an undoable command on the shared command
		// manager rather than a direct change to the server.
		javaServerFlatUi = new JavaServerFlatUI(getEditorSite().getShell(), null);
		ISystemPropertyEditor editor = new ISystemPropertyEditor() {
			/**
			 * @see ISystemPropertyEditor#addSystemProperty(SystemProperty)
			 */
			public void addSystemProperty(SystemProperty systemProperty) {
				AddSystemPropertyCommand command = new AddSystemPropertyCommand(server, systemProperty);
				commandManager.executeCommand(command);
			}
			
			/**
			 * @see ISystemPropertyEditor#modifySystemProperty(SystemProperty, SystemProperty)
			 */
			public void modifySystemProperty(SystemProperty oldSystemProperty, SystemProperty systemProperty) {
				EditSystemPropertyCommand command = new EditSystemPropertyCommand(server, oldSystemProperty, systemProperty);
				commandManager.executeCommand(command);
			}
	
			/**
			 * @see ISystemPropertyEditor#removeSystemProperty(SystemProperty)
			 */
			public void removeSystemProperty(SystemProperty systemProperty) {
				RemoveSystemPropertyCommand command = new RemoveSystemPropertyCommand(server, systemProperty);
				commandManager.executeCommand(command);
			}		
		};
		javaServerFlatUi.createSystemPropertyUI(composite, editor);
		// Fills the table once now; later changes arrive through the property listener.
		updateSystemProperties();

		sc.setContent(composite);
		// The content's preferred size becomes the scrolled composite's minimum, so scroll bars
		// appear only when the editor is smaller than that.
		Point size = composite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		sc.setExpandHorizontal(true);
		sc.setMinWidth(size.x);
		sc.setExpandVertical(true);
		sc.setMinHeight(size.y);
	}
	
	/**
	 * Asks this part to take focus within the workbench.
	 */
	public void setFocus() {
		// Assumes createPartControl has already run; before that the flat UI is null.
		javaServerFlatUi.setSystemPropertyFocus();
	}

	/**
	 * Disposes of this part. This method is called by the 
	 * workbench to indicate the part is in the process of being removed.
	 */
	public void dispose() {
		super.dispose();
		// Unregistering the listener stops events from reaching a disposed page and its widgets.
		if (listener != null && server != null)
			((JavaServer) server).removePropertyChangeListener(listener);
	}
}
