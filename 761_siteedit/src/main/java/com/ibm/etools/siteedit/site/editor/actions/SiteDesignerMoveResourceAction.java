/*
 * Moves the files behind the selected site pages into a folder the user picks. run asks for a
 * destination in a container dialog rooted at the parent of the project's site root. It checks the
 * destination against the selected files and shows any problem in an error dialog. Otherwise it
 * executes one compound command built from each selected edit part's own command, and each
 * MoveCommand in it is given the shell and the destination. The project set in the constructor
 * feeds both the dialog root and the initial container.
 */
package com.ibm.etools.siteedit.site.editor.actions;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.commands.CompoundCommand;
import com.ibm.etools.siteedit.site.commands.MoveCommand;
import com.ibm.etools.siteedit.site.edit.PageEditPart;
import com.ibm.etools.siteedit.site.edit.SiteTreeEditPart;
import com.ibm.etools.siteedit.site.ui.SiteContainerSelectionDialog;
import com.ibm.etools.siteedit.site.util.FileUtil;
import com.ibm.etools.siteedit.site.util.MessageUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.internal.WorkbenchMessages;
import org.eclipse.ui.internal.WorkbenchPlugin;

public class SiteDesignerMoveResourceAction extends SiteDesignerSelectionAction {

	protected IProject project;

	private boolean selectionDirty = true;

	private List resources;
	private List nonResources;

	/**
	 * Create an instance of this class.
	 * @param part the part this action is associated with
	 */
	public SiteDesignerMoveResourceAction(IEditorPart part, IProject project) {
		super(part, true, true, project);
		super.setId("file.move");
		this.project = project;

		setText(MessageUtil.getString("Menu.file.move.text")); //$NON-NLS-1$
		setToolTipText(MessageUtil.getString("Menu.file.move.tooltip")); //$NON-NLS-1$
	}

	/**
	 * Asks the user for the desired destination.
	 * Returns <code>null</code> if cancelled.
	 */
	public IPath queryDestinationResource() {
		// getCurrent is null off the UI thread, so the default display is used to find a parent
		// shell.
		Display display = Display.getCurrent();
		if (display == null) {
			display = Display.getDefault();
		}
		Shell parent = display.getActiveShell();

		IResource root = new FileUtil(project).getRoot();
		// Rooting the dialog at the site root's parent lets the site root itself be chosen.
		IContainer rootContainer = root.getParent();

		SiteContainerSelectionDialog dialog =
			new SiteContainerSelectionDialog(
				parent,
				getInitialContainer(),
				false,
				WorkbenchMessages.getString("CopyResourceAction.selectDestination"), //$NON-NLS-1$
				rootContainer);
		dialog.showClosedProjects(false);

		dialog.open();
		Object[] result = dialog.getResult();
		// Cancel, or any result other than exactly one path, yields null.
		if (result != null && result.length == 1) {
			return (IPath) result[0];
		}
		return null;
	}

	/* (non-Javadoc)
	 * Method declared on IAction.
	 */
	public void run() {
		IPath destination = queryDestinationResource();
		if (destination == null) {
			return;
		}
		// Validation works on the workspace-relative path and on the files from getSources.
		String error = validateDestination(destination, getSources());
		if (error != null) {
			displayError(error);
			return;
		}
		IContainer root = WorkbenchPlugin.getPluginWorkspace().getRoot();
		// After validation, a path that exists in the workspace is replaced by its file-system
		// location, which is what the move commands receive; a path not found in the workspace
		// passes through unchanged.
		if (root.exists(destination)) {
			destination = ((IContainer) root.findMember(destination)).getLocation();
		}

		// getLocation can return null, and then nothing is executed.
		if (destination != null)
			execute(getMoveCommand(destination));
	}

	private Command getMoveCommand(IPath destination) {
		Display display = Display.getCurrent();
		if (display == null) {
			display = Display.getDefault();
		}
		Shell shell = display.getActiveShell();

		List list = getSelectedObjects();
		CompoundCommand cmd = new CompoundCommand();

		// Every selected object must be an EditPart. Commands that are not MoveCommands go into
		// the compound unchanged.
		for (int i = 0; i < list.size(); i++) {
			Command command = ((EditPart) list.get(i)).getCommand(getRequest());
			if (command instanceof MoveCommand) {
				((MoveCommand) command).setShell(shell);
				((MoveCommand) command).setDestination(destination);
			}
			cmd.add(command);
		}
		return cmd;
	}

	/**
	 * Returns an error message if the given destination cannot be used;
	 * returns <code>null</code> if it is okay to move to it.
	 *
	 * @param destination the path to validate against
	 * @param sources the resources to be moved
	 * @return an error message or <code>null</code> if the destination is acceptable
	 */
	String validateDestination(IPath destination, List sources) {
		IContainer root = WorkbenchPlugin.getPluginWorkspace().getRoot();

		// The same-parent check runs first. For example, moving /P/x.html to /P is rejected before
		// any access check.
		if (root.exists(destination)) {
			IContainer destinationContainer = (IContainer) root.findMember(destination);

			if (isDestinationSameAsSource(destinationContainer, sources))
				return WorkbenchMessages.getString("MoveResourceAction.sameSourceAndDest"); //$NON-NLS-1$
		}

		// A destination not present in the workspace is accepted without further checks.
		if (!root.exists(destination)) {
			return null;
		}
		IContainer destinationContainer = (IContainer) root.findMember(destination);
		if (!isAccessible(destinationContainer)) {
			return WorkbenchMessages.getString("CopyResourceAction.destinationAccessError"); //$NON-NLS-1$
		}
		if (isDestinationDescendentOfSource(destinationContainer, sources)) {
			return WorkbenchMessages.getString("CopyResourceAction.destinationDescendentError"); //$NON-NLS-1$
		} else {
			return null;
		}
	}

	/**
	 * Files and folders always pass, a project passes only when open, and any other type, such as
	 * the workspace root, is rejected.
	 */
	boolean isAccessible(IResource resource) {
		switch (resource.getType()) {
			case IResource.FILE :
				return true;
			case IResource.FOLDER :
				return true;
			case IResource.PROJECT :
				IProject p = (IProject) resource;
				return p.isOpen();

			default :
				return false;
		}
	}

	boolean isDestinationDescendentOfSource(IContainer destinationContainer, List sources) {
		Iterator i = sources.iterator();
		while (i.hasNext()) {
			IResource source = (IResource) i.next();
			// A source equal to the destination is skipped, because isDescendentOf would report it
			// at once.
			if (source.equals(destinationContainer)) {
				continue;
			}
			if (isDescendentOf(destinationContainer, source)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Walks up from child through getParent until it meets parent (true) or reaches a project
	 * (false). For example, with parent /P/a and child /P/a/b/c, the walk goes c, then b, then a,
	 * which matches and returns true.
	 */
	boolean isDescendentOf(IResource child, IResource parent) {
		if (child.equals(parent)) {
			return true;
		}
		if (parent.getType() == IResource.FILE) {
			return false; // files have no children
		}
		if (child.getType() == IResource.PROJECT) {
			return false; // stop at the project level
		}
		return isDescendentOf(child.getParent(), parent);
	}

	boolean isDestinationSameAsSource(IContainer destinationContainer, List sources) {
		Iterator i = sources.iterator();
		while (i.hasNext()) {
			IResource source = (IResource) i.next();
			// Compares each source's parent, not the source itself, with the destination.
			IContainer sc = (IContainer) source.getParent();
			if (sc.equals(destinationContainer)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Displays an error dialog with the given message. Subclasses may override.
	 * 
	 * @param message a message
	 */
	void displayError(final String message) {
		Display display = Display.getCurrent();
		if (display == null) {
			display = Display.getDefault();
		}
		final Shell shell = display.getActiveShell();

		// syncExec runs the dialog on the display's thread and blocks until it has run.
		display.syncExec(new Runnable() {
			public void run() {
				MessageDialog.openError(shell, getProblemsTitle(), message);
			}
		});
	}

	/**
	 * Returns the title for problem dialog. Subclasses may override.
	 * 
	 * @return the problem dialog title
	 */
	String getProblemsTitle() {
		return WorkbenchMessages.getString("MoveResourceAction.copyFailedTitle"); //$NON-NLS-1$
	}

	/**
	 * The dialog starts at the parent of the first resource that getSelectedResource returns, or
	 * at null when there is none.
	 */
	IContainer getInitialContainer() {
		List selectedResources = getSelectedResource(project);
		int nSelected = selectedResources.size();
		if (nSelected > 0) {
			IResource root = (IResource) selectedResources.get(0);
			return root.getParent();
		}
		return null;
	}

	/*
	 * Returns the files of the selected edit parts.
	 */
	private List getSources() {
		List sources = new ArrayList(0);
		List list = getSelectedObjects();
		// Only PageEditParts and SiteTreeEditParts that have a file contribute, so the list can be
		// shorter than the selection.
		for (Object obj : list) {
			if (obj instanceof PageEditPart) {
				IFile file = ((PageEditPart) obj).getIFile();
				if (file != null)
					sources.add(file);
			} else if (obj instanceof SiteTreeEditPart) {
				IFile file = ((SiteTreeEditPart) obj).getIFile();
				if (file != null)
					sources.add(file);
			}
		}
		return sources;
	}
}
