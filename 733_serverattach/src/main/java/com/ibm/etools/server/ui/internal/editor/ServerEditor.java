/*
 * init accepts only a file editor input and loads the resource through load, which tries server
 * factories before configuration factories. It then registers the resource with the server core's
 * resource manager and names the part. createPages later builds one PartInput shared by all pages
 * and adds a page for every page factory that accepts the resource. The anonymous command manager
 * records each successful command and sets dirty, and doSave clears both after a successful write.
 * createPages and PartInput rely on file and resource, which init has to set first.
 */
package com.ibm.etools.server.ui.internal.editor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPersistableElement;
import org.eclipse.ui.PartInitException;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.part.MultiPageEditorPart;

import com.ibm.etools.server.core.ServerCore;
import com.ibm.etools.server.core.ServerException;
import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.server.core.model.IServerConfiguration;
import com.ibm.etools.server.core.model.IServerConfigurationFactoryDelegate;
import com.ibm.etools.server.core.model.IServerFactoryDelegate;
import com.ibm.etools.server.core.model.IServerResource;
import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.etools.server.ui.editor.ICommandManager;
import com.ibm.etools.server.ui.editor.IServerEditorPartFactoryDelegate;
import com.ibm.etools.server.ui.editor.IServerEditorPartInput;

/**
 * The server editor: opens a server or server configuration file with the server and configuration
 * factories registered at the extension points serverFactories/serverConfigurationFactories (the
 * first factory of the file's extension that loads it wins), and shows the pages of the page
 * factories registered at editorPageFactories that should be displayed for it. Pages change the
 * resource through the editor's command manager, which makes the editor dirty; saving writes the
 * resource back to its file.
 */
public class ServerEditor extends MultiPageEditorPart {
	/**
	 * Every extension point id is this namespace followed by a dot and the point's name.
	 */
	public static final String POINT_NAMESPACE = "com.ibm.etools.serverattach";
	public static final String SERVER_FACTORIES = POINT_NAMESPACE + ".serverFactories";
	public static final String CONFIGURATION_FACTORIES = POINT_NAMESPACE + ".serverConfigurationFactories";
	public static final String PAGE_FACTORIES = POINT_NAMESPACE + ".editorPageFactories";

	protected IFile file;
	protected IServerResource resource;
	/**
	 * Commands that executed successfully since the last save, in the order they ran.
	 */
	protected List commands = new ArrayList();
	protected boolean dirty;

	protected ICommandManager commandManager = new ICommandManager() {
		public void executeCommand(ICommand command) {
			// A command whose execute returns false leaves the list and the dirty flag unchanged.
			if (command.execute()) {
				commands.add(command);
				dirty = true;
				// Firing PROP_DIRTY makes the workbench re-read isDirty, which updates the dirty
				// marker and the Save action.
				firePropertyChange(PROP_DIRTY);
			}
		}
	};

	public ServerEditor() {
		super();
	}

	/** A factory reads files of the extension its element names (any file when it names none). */
	private static boolean reads(IConfigurationElement element, IFile file) {
		String extension = element.getAttribute("extension");
		// A file with no extension gets null from getFileExtension, so only elements without an
		// extension attribute can read it. An element naming "sai" reads a file such as a.sai.
		return extension == null || extension.equals(file.getFileExtension());
	}

	private static Object create(IConfigurationElement element) {
		try {
			// A contribution whose class cannot be created gives null, which fails the instanceof
			// checks in the callers, so it is skipped.
			return element.createExecutableExtension("class");
		} catch (CoreException e) {
			return null;
		}
	}

	/** Loads a server or configuration from the file with the registered factories, or null. */
	public static IServerResource load(IFile file, IProgressMonitor monitor) {
		IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor(SERVER_FACTORIES);
		for (int i = 0; i < elements.length; i++) {
			// Elements whose extension does not match are never instantiated.
			Object o = reads(elements[i], file) ? create(elements[i]) : null;
			if (o instanceof IServerFactoryDelegate) {
				try {
					IServer server = ((IServerFactoryDelegate) o).load(file, monitor);
					// A factory that returns null or throws ServerException passes the file on to
					// the next factory.
					if (server != null)
						return server;
				} catch (ServerException e) {
					// not of this factory
				}
			}
		}
		// Configuration factories are consulted only when no server factory loaded the file, so a
		// file both kinds could read opens as a server.
		elements = Platform.getExtensionRegistry().getConfigurationElementsFor(CONFIGURATION_FACTORIES);
		for (int i = 0; i < elements.length; i++) {
			Object o = reads(elements[i], file) ? create(elements[i]) : null;
			if (o instanceof IServerConfigurationFactoryDelegate) {
				try {
					IServerConfiguration config = ((IServerConfigurationFactoryDelegate) o).load(file, monitor);
					if (config != null)
						return config;
				} catch (ServerException e) {
					// not of this factory
				}
			}
		}
		// null here makes init fail with a PartInitException.
		return null;
	}

	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		// A null input also fails this test and is refused.
		if (!(input instanceof IFileEditorInput))
			throw new PartInitException("The server editor opens server and server configuration files only.");
		file = ((IFileEditorInput) input).getFile();
		resource = load(file, null);
		if (resource == null)
			throw new PartInitException("No server or server configuration factory could read " + file.getFullPath() + ".");
		// The loaded resource is registered with its file before the part is initialised.
		ServerCore.getResourceManager().addServerResource(resource, file);
		super.init(site, input);
		// Falls back to the file name when the resource has no name of its own.
		setPartName(resource.getName() != null ? resource.getName() : file.getName());
	}

	public IServerResource getServerResource() {
		return resource;
	}

	public ICommandManager getCommandManager() {
		return commandManager;
	}

	protected void createPages() {
		// load returns only servers or configurations, so at least one of these two is set.
		final IServer server = resource instanceof IServer ? (IServer) resource : null;
		final IServerConfiguration configuration = resource instanceof IServerConfiguration ? (IServerConfiguration) resource : null;
		// A single input object is shared by every page, so all pages read the same resource and
		// command manager.
		IEditorInput pageInput = new PartInput(server, configuration);
		IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor(PAGE_FACTORIES);
		for (int i = 0; i < elements.length; i++) {
			// Page factories are created without any extension check, and shouldDisplay alone
			// decides whether each one contributes a page.
			Object o = create(elements[i]);
			if (!(o instanceof IServerEditorPartFactoryDelegate))
				continue;
			IServerEditorPartFactoryDelegate factory = (IServerEditorPartFactoryDelegate) o;
			if (!factory.shouldDisplay(server, configuration))
				continue;
			try {
				IEditorPart page = factory.createPage();
				// addPage initialises the page with the shared input. A PartInitException there
				// drops only that page.
				int index = addPage(page, pageInput);
				String name = elements[i].getAttribute("name");
				// The tab shows the contribution's name attribute, or the resource's name when the
				// contribution has none.
				setPageText(index, name != null ? name : resource.getName());
			} catch (PartInitException e) {
				// page left out
			}
		}
		// When no factory contributed a page, a wrapped label explains this, so the editor is
		// never left without a page.
		if (getPageCount() == 0) {
			Label label = new Label(getContainer(), SWT.WRAP);
			label.setText("No editor page is registered for " + file.getName() + ".");
			setPageText(addPage(label), file.getName());
		}
	}

	public boolean isDirty() {
		return dirty;
	}

	public void doSave(IProgressMonitor monitor) {
		try {
			// Writes to the project-relative path the file was opened from, so the save replaces
			// that file.
			resource.save(file.getProject(), file.getProjectRelativePath(), monitor);
			dirty = false;
			// Only a successful save forgets the recorded commands and clears dirty.
			commands.clear();
			firePropertyChange(PROP_DIRTY);
		} catch (ServerException e) {
			// On failure dirty stays true, and cancelling the monitor tells the caller the save
			// did not happen.
			if (monitor != null)
				monitor.setCanceled(true);
			org.eclipse.jface.dialogs.ErrorDialog.openError(getSite().getShell(), getPartName(), null, e.getStatus());
		}
	}

	public void doSaveAs() {
	}

	/**
	 * Save As is never offered, which is why doSaveAs does nothing.
	 */
	public boolean isSaveAsAllowed() {
		return false;
	}

	/** The input each page gets: the edited resource, editable, through this editor's command manager. */
	protected class PartInput implements IServerEditorPartInput {
		/**
		 * Exactly what createPages found in the resource; one of the two may be null.
		 */
		private IServer server;
		private IServerConfiguration configuration;

		PartInput(IServer server, IServerConfiguration configuration) {
			this.server = server;
			this.configuration = configuration;
		}

		public IServerResource getServerResource() {
			return resource;
		}

		public ICommandManager getCommandManager() {
			return commandManager;
		}

		public boolean isReadOnly() {
			// Server and configuration are both read-only exactly when the file is.
			return file.isReadOnly();
		}

		public IServer getServer() {
			return server;
		}

		public boolean isServerReadOnly() {
			return isReadOnly();
		}

		public IServerConfiguration getServerConfiguration() {
			return configuration;
		}

		public ICommandManager getServerConfigurationCommandManager() {
			// Both command managers are the editor's single one, so any change from any page marks
			// this editor dirty.
			return commandManager;
		}

		public boolean isServerConfigurationReadOnly() {
			return isReadOnly();
		}

		public boolean exists() {
			return file.exists();
		}

		public ImageDescriptor getImageDescriptor() {
			return null;
		}

		public String getName() {
			return file.getName();
		}

		public IPersistableElement getPersistable() {
			return null;
		}

		public String getToolTipText() {
			return file.getFullPath().toString();
		}

		public Object getAdapter(Class adapter) {
			return null;
		}
	}
}
