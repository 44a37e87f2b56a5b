package com.ibm.etools.mft.navigator.resource.actions;

import com.ibm.etools.mft.navigator.NamespaceDeletionElement;
import com.ibm.etools.mft.navigator.NavigatorMessages;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceStatus;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.ReadOnlyStateChecker;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Action for deleting files and folders (and their contets) and projects.
 */
public class DeleteResourceAction extends ResourceBaseProgressAction {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public static final String PROPERTY_QUALIFIER = "DeleteResourceAction."; //$NON-NLS-1$

	private boolean deleteContent = false;

	private boolean forceOutOfSyncDelete = false;

	/**
	 * Creates the delete action.
	 */
	public DeleteResourceAction(Shell shell) {
		super(shell);
	}

	/**
	 * Returns whether the action can delete the selection.
	 */
	/* package */boolean canDelete() {

		// The selection must be all projects or all files and folders, because the two kinds are
		// confirmed and deleted differently. An empty selection fails both tests.
		if (!containsOnlyProjects() && !containsOnlyNonProjects())
			return false;

		List selectedResources = getSelectedResources();
		if (selectedResources.size() == 0)
			return false;

		for (Iterator e = selectedResources.iterator(); e.hasNext();) {
			IResource resource = (IResource) e.next();
			// One phantom resource in the selection disables the whole action.
			if (resource.isPhantom())
				return false;
		}

		return true;
	}

	/**
	 * Returns whether the action is considered applicable to projects only.
	 */
	/* package */boolean containsOnlyProjects() {
		// Must be at least one and only IProjects
		if (getSelectedNonResources().size() > 0)
			return false;

		// Because the mask is an OR of types, this equality holds only when at least one resource
		// is selected and all of them are projects. A project plus a file gives PROJECT|FILE and
		// fails.
		if (getSelectedResourceTypes() == IResource.PROJECT)
			return true;

		return false;
	}

	/**
	 * Returns whether the action is considered applicable to non-projects
	 * (files and folders).
	 */
	/* package */boolean containsOnlyNonProjects() {
		// There must be at least one resource.
		// There can only be files and folders
		// (IProject is not IResource.FOLDER even though
		// IProject extends IFolder.)
		if (getSelectedNonResources().size() > 0)
			return false;
		int types = getSelectedResourceTypes();
		// A mask of 0 means no resources are selected.
		if (types == 0)
			return false;
		// Any project bit rules out this path. A mix such as FILE|FOLDER passes.
		if ((types & IResource.PROJECT) == 0)
			return true;
		return false;
	}

	/**
	 * Returns true if the user really wants to delete.
	 */
	/* package */boolean confirmDelete() {
		if (containsOnlyProjects()) {
			return confirmDeleteProjects();
		} else {
			return confirmDeleteNonProjects();
		}
	}

	/**
	 * Returns true if the user really wants to delete the selected
	 * non-project resources.
	 */
	/* package */boolean confirmDeleteNonProjects() {
		List selectedResources = getSelectedResources();
		String title;
		String mssg;
		if (selectedResources.size() == 1) {
			IResource resource = (IResource) selectedResources.get(0);
			title = NavigatorMessages.getString(PROPERTY_QUALIFIER
					+ "title1"); //$NON-NLS-1$
			mssg = NavigatorMessages.format(PROPERTY_QUALIFIER + "confirm1",
					new Object[] { resource.getName() }); //$NON-NLS-1$
		} else {
			title = NavigatorMessages.getString(PROPERTY_QUALIFIER
					+ "titleN"); //$NON-NLS-1$
			mssg = NavigatorMessages.format(
					PROPERTY_QUALIFIER + "confirmN", //$NON-NLS-1$
					new Object[] { new Integer(selectedResources.size()) });
		}
		return MessageDialog.openQuestion(shell, title, mssg);
	}

	/**
	 * Returns true if the user really wants to delete projects.
	 */
	/* package */boolean confirmDeleteProjects() {

		List selectedResources = getSelectedResources();

		DeleteProjectDialog dialog = new DeleteProjectDialog(shell,
				selectedResources);

		int result = dialog.open();
		// The radio choice is read even when the user answers No. The stored value drives both
		// getActionObjects and project.delete.
		this.deleteContent = dialog.getDeleteContent();
		// Index 0 is the Yes button of the dialog. No, or closing the dialog, gives a different
		// code.
		if (result == 0) /* yes */
			return true;

		return false;
	}

	/**
	 * Returns the types of the selected resources.
	 */
	/* package */int getSelectedResourceTypes() {

		int resourceMask = 0;
		for (Iterator i = getSelectedResources().iterator(); i.hasNext();) {
			IResource r = (IResource) i.next();
			// The type constants are ORed, so the mask tells which kinds occur, not how many. For
			// example, two files and a folder give FILE|FOLDER.
			resourceMask |= r.getType();
		}
		return resourceMask;
	}

	/**
	 * The <code>DeleteResourceAction</code> implementation of this
	 * <code>ResourceBaseProgressAction</code> returns the selected resources.
	 */
	protected List getActionObjects() {
		List selected = getSelectedResources();
		// Removing projects while keeping their content skips the read-only check, since no files
		// on disk are touched.
		if (this.containsOnlyProjects() && !deleteContent)
			// We're only trying to delete projects and not wipe
			// the contents.
			return selected;

		ReadOnlyStateChecker checker = new ReadOnlyStateChecker(
				this.shell,
				NavigatorMessages.getString("DeleteResourceAction.title1"), //$NON-NLS-1$
				NavigatorMessages
						.getString("DeleteResourceAction.readOnlyQuestion")); //$NON-NLS-1$
		// The checker may prompt the user. It returns only the resources still to be deleted, so
		// the result can be shorter than the selection, or empty.
		IResource[] objects = checker
				.checkReadOnlyResources((IResource[]) selected
						.toArray(new IResource[0]));

		List selection = new ArrayList(objects.length);
		for (int i = 0; i < objects.length; i++)
			selection.add(objects[i]);

		return selection;
	}

	/*
	 * (non-Javadoc) Method declared on ResourceBaseProgressAction.
	 */
	/* package */String getOperationMessage() {
		return NavigatorMessages.getString(PROPERTY_QUALIFIER + "progress"); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc) Method declared on ResourceBaseProgressAction.
	 */
	/* package */void invokeOperation(Object o, IProgressMonitor monitor)
			throws CoreException {

		IResource resource = getAdaptedResource(o);
		if (resource == null)
			return;
		try {
			// Namespace deletions go through the element's own delete rather than the adapted
			// resource.
			if (o instanceof NamespaceDeletionElement) {
				NamespaceDeletionElement partialOp = (NamespaceDeletionElement) o;
				partialOp.delete(monitor);
			} else {
				if (resource.getType() == IResource.PROJECT) {
					IProject project = (IProject) resource;
					// The first flag is deleteContent, taken from the project dialog, and decides
					// whether the project's content on disk goes too. False means the delete is
					// not forced.
					project.delete(deleteContent, false, monitor);
					// The zero-work sub-monitor keeps the refactor step from advancing the
					// parent's progress.
					NavigatorUtils.refactor(resource, null, new SubProgressMonitor(monitor, 0) );
				} else {
					// KEEP_HISTORY keeps local history of the deleted file. Without FORCE, a file
					// that is out of sync with the disk fails here and lands in the catch below.
					resource.delete(IResource.KEEP_HISTORY, monitor);
					NavigatorUtils.refactor(resource, null, new SubProgressMonitor(monitor, 0) );
				}
			}
		} catch (CoreException e) {
			// if out of sync then we may choose to force the delete
			if (resource.getType() == IResource.FILE) {
				IStatus[] children = e.getStatus().getChildren();
				// Only one failure is recovered here: a file whose status has exactly one child,
				// and that child is OUT_OF_SYNC_LOCAL. Any other failure is rethrown, and so is
				// any failure on a folder or project.
				if (children.length == 1
						&& children[0].getCode() == IResourceStatus.OUT_OF_SYNC_LOCAL) {
					// Set once the user picks Yes to All. After that, later out-of-sync files
					// handled by this action instance are forced without asking.
					if (forceOutOfSyncDelete) {
						resource.delete(IResource.KEEP_HISTORY | IResource.FORCE, monitor);
						NavigatorUtils.refactor(resource, null, new SubProgressMonitor(monitor, 0) );
					}
					else {
						int ret = queryDeleteOutOfSync(resource);
						if (ret == IDialogConstants.YES_ID) {
							resource.delete(IResource.KEEP_HISTORY
									| IResource.FORCE, monitor);
							NavigatorUtils.refactor(resource, null, new SubProgressMonitor(monitor, 0) );
						} else if (ret == IDialogConstants.YES_TO_ALL_ID) {
							forceOutOfSyncDelete = true;
							resource.delete(IResource.KEEP_HISTORY
									| IResource.FORCE, monitor);
							NavigatorUtils.refactor(resource, null, new SubProgressMonitor(monitor, 0) );
						}else if (ret == IDialogConstants.CANCEL_ID) {
							// Cancel stops the remaining operation. A No answer leaves the file in
							// place and carries on.
							throw new OperationCanceledException();
						}
						// a "no" answer leaves the file in place
					}
				}
				else
				{
					throw e;
				}
			}
			else
			{
				throw e;
			}
		}
	}

	/**
	 * The <code>DeleteResourceAction</code> implementation of this
	 * <code>ResourceBaseProgressAction</code> treats projects as always
	 * accessible and defers to the superclass for other resources.
	 */
	/* package */boolean isAccessible(IResource resource) {
		if (resource.getType() == IResource.PROJECT) {
			return true; // Projects are accepted even if they are phantom.
		}
		return super.isAccessible(resource);
	}

	/**
	 * Asks whether an out-of-sync file should be deleted anyway. Returns the IDialogConstants id
	 * of the chosen button.
	 */
	private int queryDeleteOutOfSync(final IResource r) {
		final MessageDialog dialog = new MessageDialog(
				shell,
				NavigatorMessages
						.getString(PROPERTY_QUALIFIER + "messageTitle"),//$NON-NLS-1$
				null,
				NavigatorMessages
						.format(PROPERTY_QUALIFIER + "outOfSyncQuestion",//$NON-NLS-1$
								new Object[] { r.getName() }),
				MessageDialog.QUESTION,
				new String[] { IDialogConstants.YES_LABEL,
						IDialogConstants.YES_TO_ALL_LABEL,
						IDialogConstants.NO_LABEL, IDialogConstants.CANCEL_LABEL },
				0);

		// Must be opened in the UI thread.
		shell.getDisplay().syncExec(new Runnable() {
			public void run() {
				dialog.open();				
			}
		});

		// The indexes follow the button order above: 0 is Yes, 1 is Yes to All, 2 is No. Any other
		// code, including closing the dialog, counts as Cancel.
		int returnCode = dialog.getReturnCode();
			if (returnCode == 0)
				return IDialogConstants.YES_ID;
			if (returnCode == 1)
				return IDialogConstants.YES_TO_ALL_ID;
			if (returnCode == 2)
				return IDialogConstants.NO_ID;
			return IDialogConstants.CANCEL_ID;
	}

	/**
	 * The <code>DeleteResourceAction</code> implementation of this
	 * <code>IAction</code> method asks the user for confirmation before
	 * running the delete.
	 */
	public void run() {

		// Get confirmation from the user.
		if (!confirmDelete())
			return;

		// Run the action.
		super.run();
	}

	/**
	 * The <code>DeleteResourceAction</code> implementation of this
	 * <code>SelectionListenerAction</code> method enables the action if the
	 * superclass accepts the selection and the selection can be deleted.
	 * 
	 * @see DeleteResourceAction#canDelete()
	 */
	protected boolean updateSelection(IStructuredSelection selection) {
		// The superclass must accept the selection before canDelete is consulted.
		if (!super.updateSelection(selection))
			return false;

		return canDelete();
	}

	/**
	 * The <code>DeleteProjectDialog</code> is used to get confirmation and
	 * other relavant information from the user.
	 */
	/* package */static class DeleteProjectDialog extends MessageDialog {

		public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

		private List projects;

		boolean deleteContent = false;

		Button radio1;

		private Button radio2;

		private SelectionListener selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				deleteContent = e.widget == radio1;
			}
		};

		/**
		 * Creates a new <code>DeleteProjectDialog</code> to get
		 * confirmation (and other relevant input) from the user for the delete
		 * of the given project.
		 */
		DeleteProjectDialog(Shell parentShell, List projects) {
			// Title and message are built from the list before the instance exists, hence the
			// static helpers. Yes is button 0 and also the default.
			super(parentShell, getTitle(projects), null,
					getMessage(projects), QUESTION, new String[] {
							IDialogConstants.YES_LABEL,
							IDialogConstants.NO_LABEL }, 0);
			this.projects = projects;
		}

		static String getTitle(List projects) {
			if (projects.size() == 1)
				return NavigatorMessages.getString(PROPERTY_QUALIFIER
				
						+ "titleProject1"); //$NON-NLS-1$
			return NavigatorMessages.getString(PROPERTY_QUALIFIER
					+ "titleProjectN"); //$NON-NLS-1$
		}

		static String getMessage(List projects) {
			if (projects.size() == 1) {
				// The list is expected to hold IProject elements.
				IProject project = (IProject) projects.get(0);
				return NavigatorMessages
						.format(
								PROPERTY_QUALIFIER + "confirmProject1", new Object[] { project.getName() }); //$NON-NLS-1$
			}
			return NavigatorMessages
					.format(PROPERTY_QUALIFIER
							+ "confirmProjectN", new Object[] { new Integer(projects.size()) }); //$NON-NLS-1$
		}

		protected void configureShell(Shell shell) {
			super.configureShell(shell);
			WorkbenchHelp.setHelp(shell,
					"com.ibm.etools.mft.navigator.DeleteProjectDialog");//$NON-NLS-1$
		}

		/**
		 * The <code>DeleteProjectDialog</code> implementation of this
		 * <code>Dialog</code> method adds the widgets to contain the user
		 * input information.
		 */
		protected Control createCustomArea(Composite parent) {
			Composite radioComposite = new Composite(parent, SWT.NONE);
			radioComposite.setLayout(new GridLayout());
			radio1 = new Button(radioComposite, SWT.RADIO);
			radio1.addSelectionListener(selectionListener);
			String contents;
			if (projects.size() == 1) {
				IProject project = (IProject) projects.get(0);
				// A project without a local location gets the generic text, with no path shown.
				if (project != null && project.getLocation() != null) {
					String path = project.getLocation().toOSString();
					contents = NavigatorMessages.format(PROPERTY_QUALIFIER
							+ "deleteContents1", //$NON-NLS-1$
							new Object[] { path });
				} else
					contents = NavigatorMessages
							.getString(PROPERTY_QUALIFIER
									+ "deleteContentsN"); //$NON-NLS-1$
			} else {
				contents = NavigatorMessages.getString(PROPERTY_QUALIFIER
						+ "deleteContentsN"); //$NON-NLS-1$
			}
			radio1.setText(contents);
			radio2 = new Button(radioComposite, SWT.RADIO);
			radio2.addSelectionListener(selectionListener);
			contents = NavigatorMessages.getString(PROPERTY_QUALIFIER
					+ "doNotDeleteContents"); //$NON-NLS-1$
			radio2.setText(contents);
			// The dialog opens with "do not delete contents" selected, because deleteContent
			// starts false.
			radio1.setSelection(deleteContent);
			radio2.setSelection(!deleteContent);
			return radioComposite;
		}

		/**
		 * Returns whether or not the user indicated that the content and meta
		 * data should be deleted.
		 */
		public boolean getDeleteContent() {
			return deleteContent;
		}

	}
}
