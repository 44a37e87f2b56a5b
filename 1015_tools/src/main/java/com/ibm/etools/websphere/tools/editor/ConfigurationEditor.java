/*
 * Multi-page editor for one server configuration, with undo and redo routed through a shared
 * CommandManager. init records the resource the input belongs to and watches the workspace for its
 * removal, and createPages builds the fixed pages and then any extension pages. setCommandManager
 * binds the configuration and command manager, offers to correct invalid domain settings, hands
 * both to every configuration page, and relays dirty and action events from the manager. Saving
 * runs page validation first, then writes the configuration and tells the manager the file was
 * saved.
 */
package com.ibm.etools.websphere.tools.editor;

import com.ibm.ejs.models.base.config.applicationserver.Domain;
import com.ibm.etools.server.tools.IServerResourceEditorInput;
import com.ibm.etools.server.tools.ServerCore;
import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.WebSpherePluginGraphicResources;
import com.ibm.etools.websphere.tools.command.SetDefaultConfigurationPathsCommand;
import com.ibm.etools.websphere.tools.command.SetEnableSecurityCommand;
import com.ibm.etools.websphere.tools.command.SetEnableServerListenerCommand;
import com.ibm.etools.websphere.tools.model.IConfigurationEditorPage;
import com.ibm.etools.websphere.tools.util.Logger;
import com.ibm.etools.websphere.tools.util.MessageHandler;
import com.ibm.etools.websphere.tools.validation.WASConfigurationPathValidator;
import com.ibm.etools.websphere.tools.validation.WASConfigurationSecurityValidator;
import com.ibm.etools.websphere.tools.validation.WASConfigurationServerListenerValidator;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.MultiPageEditorPart;

public class ConfigurationEditor extends MultiPageEditorPart {
	/**
	 * Null until setCommandManager runs, because the configuration comes from the command
	 * manager's element.
	 */
	protected ServerConfiguration configuration;
	protected CommandManager commandManager;
	/**
	 * Registered with the command manager at the end of setCommandManager and removed again in
	 * dispose.
	 */
	protected PropertyChangeListener listener;
	/**
	 * For a file input this is the file's parent container, not the file. It is also the save
	 * target and the key used to release the command manager.
	 */
	protected IResource resource;
	protected IResourceChangeListener resourceListener;
	protected IAction undoAction, redoAction;
	/**
	 * Pages in creation order, including extension pages; validatePages walks this list.
	 */
	protected List pageLst = new ArrayList();
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$
/**
 * Both actions start disabled and without text; updateUndoAction and updateRedoAction set their
 * text, tooltip and enabled state whenever the manager fires its actions event.
 */
public ConfigurationEditor() {
	super();
	undoAction = new Action() {
		public void run() {
			// undo is protected in CommandManager but reachable from here because both classes
			// share a package.
			getCommandManager().undo();
		}
	};
	undoAction.setEnabled(false);
	undoAction.setImageDescriptor(WebSpherePluginGraphicResources.getImageDescriptor("undoEnabled"));
	undoAction.setHoverImageDescriptor(WebSpherePluginGraphicResources.getImageDescriptor("undo"));
	undoAction.setDisabledImageDescriptor(WebSpherePluginGraphicResources.getImageDescriptor("undoDisabled"));
	redoAction = new Action() {
		public void run() {
			getCommandManager().redo();
		}
	};
	redoAction.setEnabled(false);
	redoAction.setImageDescriptor(WebSpherePluginGraphicResources.getImageDescriptor("redoEnabled"));
	redoAction.setHoverImageDescriptor(WebSpherePluginGraphicResources.getImageDescriptor("redo"));
	redoAction.setDisabledImageDescriptor(WebSpherePluginGraphicResources.getImageDescriptor("redoDisabled"));
}
/**
 * The listener receives every workspace change and walks each delta looking for the removal of
 * this one resource.
 */
protected void addResourceListener(final IResource resource) {
	if (resource == null)
		return;

	resourceListener = new IResourceChangeListener() {
		public void resourceChanged(IResourceChangeEvent event) {
			try {
				IResourceDelta delta = event.getDelta();
				delta.accept(new IResourceDeltaVisitor() {
					public boolean visit(IResourceDelta delta) {
						// Returning true lets the visitor descend into child deltas.
						if (delta.getKind() != IResourceDelta.REMOVED)
							return true;

						IResource res = delta.getResource();
						if (res == null || !res.equals(resource))
							return true;

						// Returning false stops the visit below the removed resource. Any
						// exception thrown during the visit is ignored.
						handleResourceDeleted();
						return false;
					}
				});
			} catch (Exception e) {}
		}
	};

	ResourcesPlugin.getWorkspace().addResourceChangeListener(resourceListener);
}
/**
 * asyncExec queues the work on the UI thread; the Thread is used only as a Runnable and is never
 * started. Passing false closes the editor without a save prompt.
 */
protected void closeEditor() {
	Display.getDefault().asyncExec(new Thread() {
		public void run() {
			IWorkbenchPartSite site = (IWorkbenchPartSite) getEditorSite();
			site.getPage().closeEditor(ConfigurationEditor.this, false);
		}
	});
}
/**
 * Pages are added in a fixed order and the first is made active. The data source page is given the
 * EJB page before it is added.
 */
protected void createPages() {
	try {
		ConfigurationGeneralEditorPage generalPage = new ConfigurationGeneralEditorPage();
		int index = addPage(generalPage, getEditorInput());
		setPageText(index, WebSpherePlugin.getResourceStr("L-PageGeneral"));
		setActivePage(index);
		pageLst.add(generalPage);

		ConfigurationWebEditorPage webPage = new ConfigurationWebEditorPage();
		index = addPage(webPage, getEditorInput());
		setPageText(index, WebSpherePlugin.getResourceStr("L-PageWeb"));
		pageLst.add(webPage);

		ConfigurationEjbEditorPage ejbPage = new ConfigurationEjbEditorPage();
		index = addPage(ejbPage, getEditorInput());
		setPageText(index, WebSpherePlugin.getResourceStr("L-PageEjb"));
		pageLst.add(ejbPage);

		ConfigurationDataSourceEditorPage dataSourcePage = new ConfigurationDataSourceEditorPage();
		dataSourcePage.setEjbEditorPage(ejbPage);
		index = addPage(dataSourcePage, getEditorInput());
		setPageText(index, WebSpherePlugin.getResourceStr("L-PageDataSource"));
		pageLst.add(dataSourcePage);

		ConfigurationPortEditorPage portPage = new ConfigurationPortEditorPage();
		index = addPage(portPage, getEditorInput());
		setPageText(index, WebSpherePlugin.getResourceStr("L-PagePort"));
		pageLst.add(portPage);

		ConfigurationTraceEditorPage tracePage = new ConfigurationTraceEditorPage();
		index = addPage(tracePage, getEditorInput());
		setPageText(index, WebSpherePlugin.getResourceStr("L-PageTrace"));
		pageLst.add(tracePage);

		ConfigurationSecurityEditorPage securityPage = new ConfigurationSecurityEditorPage();
		index = addPage(securityPage, getEditorInput());
		setPageText(index, WebSpherePlugin.getResourceStr("L-PageSecurity"));
		pageLst.add(securityPage);
		
		//	Add extension pages
		List pageNames = new ArrayList();
		// The loader fills pageNames alongside the returned list, and the loop pairs the two lists
		// by position. If one list is longer, its extra entries are skipped.
		List pages = WebSpherePlugin.loadExtraConfigurationEditorPages(pageNames);
		Iterator it = pages.iterator();
		Iterator itNames = pageNames.iterator();
		while (it.hasNext() && itNames.hasNext()) {
			IConfigurationEditorPage pg = (IConfigurationEditorPage) it.next();
			index = addPage(pg, getEditorInput());
			setPageText(index, (String) itNames.next());
			pageLst.add(pg);				
		}

	} catch (PartInitException pie) {
		// A PartInitException stops the remaining pages from being created, but pages already
		// added stay in place.
		Logger.println(0, this, "createPages()", "Error occurred when creating the page.", pie); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
/**
 * The workspace listener is removed first, then the part is disposed, then the editor detaches
 * from the manager. Finally the manager is released under the same resource key it was obtained
 * with.
 */
public void dispose() {
	if (resourceListener != null)
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(resourceListener);

	super.dispose();

	if (commandManager != null)
		commandManager.removePropertyChangeListener(listener);

	EditorManager.releaseCommandManager(getResource());
}
public void doSave(IProgressMonitor monitor) {
	try {
		// On validation failure nothing is written and the manager stays dirty. Cancelling the
		// monitor tells the caller that the save did not happen.
		if (!validatePages()) {
			if (monitor != null)
				monitor.setCanceled(true);	

			return;
		}

		configuration.save(resource.getProject(), resource.getProjectRelativePath(), monitor);
		// fileSaved clears the undo history and the dirty flag, so it runs only after save returns
		// without throwing.
		getCommandManager().fileSaved();
	} catch (Exception e) {
		Logger.println(0, this, "doSave()", "Cannot save the server configuration.", e); //$NON-NLS-1$ //$NON-NLS-2$

		String title = WebSpherePlugin.getResourceStr("L-EditorSaveErrorDialog"); //$NON-NLS-1$
		String msg = e.getLocalizedMessage();
		// The message falls back from the localized message to the plain message, then to "!".
		if (msg == null) {
			msg = e.getMessage();
			if (msg == null)
				msg = "!"; //$NON-NLS-1$
		}
		msg = WebSpherePlugin.getResourceStr("L-EditorSaveErrorMessage", msg); //$NON-NLS-1$
		MessageDialog.openError(((IWorkbenchPartSite) getEditorSite()).getShell(), title, msg);

		if (monitor != null)
			monitor.setCanceled(true);
	}
}
public void doSaveAs() {}
protected void firePropertyChange(int prop) {
	super.firePropertyChange(prop);
}
/**
 * Returns the commandManager.
 * @return CommandManager
 */
public com.ibm.etools.websphere.tools.editor.CommandManager getCommandManager() {
	return commandManager;
}
/**
 * Returns the redoAction.
 * @return IAction
 */
public IAction getRedoAction() {
	return redoAction;
}
/**
 * Returns the resource.
 * @return IResource
 */
public IResource getResource() {
	return resource;
}
/**
 * Returns the undoAction.
 * @return IAction
 */
public IAction getUndoAction() {
	return undoAction;
}
public void gotoMarker(IMarker marker) {}
/**
 * A clean editor simply closes. A dirty one asks, on the UI thread, whether to save or close.
 */
protected void handleResourceDeleted() {
	if (Logger.isLog())
		Logger.println(1, this, "handleResourceDelete()", "Handling configuration deleted."); //$NON-NLS-1$
	if (!commandManager.isDirty()) {
		closeEditor();
		return;
	}

	Display.getDefault().asyncExec(new Thread() {
		public void run() {
			String title = WebSpherePlugin.getResourceStr("L-EditorResourceDeleteTitle"); //$NON-NLS-1$
			String msg = WebSpherePlugin.getResourceStr("L-EditorResourceDeleteMessage", configuration.getName()); //$NON-NLS-1$
			String[] options = new String[2];
			options[0] = WebSpherePlugin.getResourceStr("L-EditorResourceDeleteSave"); //$NON-NLS-1$
			options[1] = IDialogConstants.CLOSE_LABEL;
			MessageDialog dialog = new MessageDialog(((IWorkbenchPartSite) getEditorSite()).getShell(), title, null, msg, MessageDialog.INFORMATION, options, 0);
			int result = dialog.open();
			// Only the first button (save) saves; the Close button, or any other return value from
			// open, closes the editor.
			if (result == 0)
				doSave(new NullProgressMonitor());
			else
				closeEditor();
		}
	});
}
public void init(IEditorSite site, IEditorInput input) throws PartInitException {
	// Any other input type leaves resource null, so no workspace listener is added.
	if (input instanceof IFileEditorInput)
		resource = ((IFileEditorInput) input).getFile().getParent();
	else if (input instanceof IServerResourceEditorInput)
		resource = ((IServerResourceEditorInput) input).getResource();

	// super.init runs before the listener is added, so the site is already set by the time a
	// delete notification could call getEditorSite.
	super.init(site, input);
	if (resource != null)
		addResourceListener(resource);
}
/**
 * Reports clean until a command manager has been attached.
 */
public boolean isDirty() {
	if (commandManager != null)
		return commandManager.isDirty();
	else
		return false;
}
public boolean isSaveAsAllowed() {
	return false;
}
/**
 * Sets the commandManager.
 * @param commandManager The commandManager to set
 */
public void setCommandManager(CommandManager commandManager) {
	this.commandManager = commandManager;
	// The manager's element is expected to be a ServerConfiguration; the cast fails for any other
	// element type.
	configuration = (ServerConfiguration) commandManager.getElement();
	setTitle(configuration.getName());

	//	If the domain cannot be established (for example if the user has copied 
	//  existing configurations into the projects resource folder then
	//  the domain may not be correct -- if this is the case then inform the user
	//  and fix the path root and server config path attributes associated 
	//  with the configuration resource.
	//------------------------------------------
	Domain domain = configuration.getDomain();
	// The three checks run independently, so the user may be asked up to three questions. Each
	// accepted correction runs through executeCommand, which marks the manager dirty.
	if (domain != null) {

		if (!WASConfigurationPathValidator.validatePathConfiguration(domain)) {
			MessageHandler.setParent(((IWorkbenchPartSite) getEditorSite()).getShell());
			if (MessageHandler.showYesNoDlg(WebSpherePlugin.getResourceStr("L-FixServerConfigPaths"))) { //$NON-NLS-1$
				SetDefaultConfigurationPathsCommand command = new SetDefaultConfigurationPathsCommand(configuration);
				this.commandManager.executeCommand(command);
			}
		}

		if (!WASConfigurationSecurityValidator.validateSecurityConfiguration(domain)) {
			MessageHandler.setParent(((IWorkbenchPartSite) getEditorSite()).getShell());
			if (MessageHandler.showYesNoDlg(WebSpherePlugin.getResourceStr("L-FixServerConfigSecurity"))) { //$NON-NLS-1$
				// Answering yes turns security off in the configuration.
				SetEnableSecurityCommand command = new SetEnableSecurityCommand(configuration, new Boolean(false));
				this.commandManager.executeCommand(command);
			}
		}

		if (!WASConfigurationServerListenerValidator.validateServerListenerConfiguration(domain)) {
			MessageHandler.setParent(((IWorkbenchPartSite) getEditorSite()).getShell());
			if (MessageHandler.showYesNoDlg(WebSpherePlugin.getResourceStr("L-FixServerConfigServerListener"))) { //$NON-NLS-1$
				SetEnableServerListenerCommand command = new SetEnableServerListenerCommand(configuration);
				this.commandManager.executeCommand(command);
			}
		}
	}
	// ------------------------------------------ 


	int count = getPageCount();
	// Only pages implementing IConfigurationEditorPage receive the configuration and the manager.
	for (int i = 0; i < count; i++) {
		IEditorPart part = getEditor(i);
		if (part instanceof IConfigurationEditorPage) {
			((IConfigurationEditorPage) part).setConfiguration(configuration);
			((IConfigurationEditorPage) part).setCommandManager(commandManager);
		}
	}

	listener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent event) {
			// The dirty state is pushed both to the workbench and to the server resource manager,
			// so the two stay in step.
			if (CommandManager.PROP_DIRTY.equals(event.getPropertyName())) {
				firePropertyChange(IEditorPart.PROP_DIRTY);
				// set the IS_DIRTY attribute
				ServerCore.getResourceManager().setDirty(resource, ConfigurationEditor.this.commandManager.isDirty());
			} else if (CommandManager.PROP_ACTIONS.equals(event.getPropertyName())) {
				// An actions event refreshes the text and enabled state of both actions from the
				// top of each stack.
				getCommandManager().updateUndoAction(undoAction);
				getCommandManager().updateRedoAction(redoAction);
			}
		}
	};
	// Corrections above may have made the manager dirty before this listener existed, so one dirty
	// event is fired here to catch up.
	if (commandManager.isDirty())
		firePropertyChange(IEditorPart.PROP_DIRTY);
	commandManager.addPropertyChangeListener(listener);
}

public void setFocus() {}
/**
 * Validate each configuration editor page.  
 * If there are validation errors,  display a error message and 
 * return  return false.
 * If there are no validation errors,  return true.
 * @return boolean   
 */
private boolean validatePages() {
	//  Assume that the here is no validation error.
	boolean valid = true;
	// Every page is checked even after a failure, so all messages appear in one dialog. For
	// example, two failing pages give the header line followed by two message lines.
	StringBuffer message = null;
	String newLine = System.getProperty("line.separator"); //$NON-NLS-1$

	if (pageLst != null) {
		Iterator iter = pageLst.iterator();
		while (iter.hasNext()) {
			Object obj = iter.next();
			if (obj instanceof IValidationEditorPage) {

				String msg = ((IValidationEditorPage) obj).validatePage();

				// A null message means the page is valid.
				if (msg != null) {
					if (message == null)
						message = new StringBuffer(WebSpherePlugin.getResourceStr("L-SaveConfigInEditorError"));

					message.append(newLine).append(msg);
					valid = false;
				}
			}
		}

		if (message != null)
			//  There is validation errors
			MessageHandler.showErrorDlg(message.toString());

	}

	return valid;

}
}
