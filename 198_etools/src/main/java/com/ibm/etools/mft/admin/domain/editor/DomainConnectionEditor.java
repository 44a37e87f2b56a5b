package com.ibm.etools.mft.admin.domain.editor;

import com.ibm.etools.mft.admin.model.BAElementsModel;
import com.ibm.etools.mft.admin.model.BAResourcesModel;
import com.ibm.etools.mft.admin.model.DomainModel;
import com.ibm.etools.mft.admin.model.IPropertiesConstants;
import com.ibm.etools.mft.admin.model.MBDAUIMessages;
import com.ibm.etools.mft.admin.model.artifacts.Domain;
import com.ibm.etools.mft.admin.model.artifacts.DomainConnection;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigResource;
import com.ibm.etools.mft.admin.model.event.BAEventObject;
import com.ibm.etools.mft.admin.model.event.IMBDANavigModelListener;
import com.ibm.etools.mft.admin.model.event.MBDANavigResourceEvent;
import com.ibm.etools.mft.admin.util.Trace;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.MultiPageEditorPart;

public class DomainConnectionEditor extends MultiPageEditorPart implements
	IPropertiesConstants, IMBDANavigModelListener {

	public static final String copyright = "Licensed Material - Property of Example Co. "
		+ //$NON-NLS-1$
		"5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright Example Co. 2002, 2006 - All Rights "
		+ //$NON-NLS-1$
		"Reserved. US Government Users Restricted "
		+ //$NON-NLS-1$
		"Rights - Use,duplication or disclosure restricted by " + //$NON-NLS-1$
		"GSA ADP Schedule Contract with Example Co."; //$NON-NLS-1$

	private DomainConnection ivDomainConnection;

	private boolean ivDirty;

	/* Editor Pages */
	private DomainConnectionEditorPageOne pageOne;

	protected void createPages() {
		pageOne = new DomainConnectionEditorPageOne(getContainer(), SWT.NULL,
			this);
		setPageText(addPage(pageOne), DOMAIN_CONNECTION_EDITOR_CONTENT);
	}

	/**
	 * Saving only happens if canSave allows it, which may disconnect a connected domain after user
	 * confirmation. A refused confirmation leaves the editor dirty.
	 */
	public void doSave(IProgressMonitor monitor) {

		if (canSave()) {
			getPageOne().getParameters().save(getDomainConnection().getFile(),
				null);
			ivDirty = false;
			// Notifies listeners so the dirty marker on the editor tab is cleared.
			handlePropertyChange(IEditorPart.PROP_DIRTY);

		}
	}

	public void doSaveAs() {
	}

	public void editorContentsChanged() {
		ivDirty = true;
		handlePropertyChange(IEditorPart.PROP_DIRTY);
	}

	/**
	 * Only file inputs are accepted. The editor registers as a resources model listener here and
	 * unregisters in dispose.
	 */
	public void init(IEditorSite site, IEditorInput input)
		throws PartInitException {
		super.init(site, input);
		if (input instanceof IFileEditorInput) {
			IFileEditorInput fileResource = (IFileEditorInput) input;
			ivDomainConnection = BAResourcesModel.getInstance()
				.getDomainConnectionFromFile(fileResource.getFile());

			// Set Editor Title using DomainConnection label
			setTitle();
			BAResourcesModel.getInstance().addListener(this);
		} else {
			throw new PartInitException(DOMAIN_CONNECTION_EDITOR_INVALID_INPUT);
		}
	}

	public boolean isSaveAsAllowed() {
		return false;
	}

	public boolean isDirty() {
		return ivDirty;
	}

	/**
	 * @return Returns the pageOne.
	 */
	private DomainConnectionEditorPageOne getPageOne() {
		return pageOne;
	}

	private boolean canSave() {
		boolean canSave = false;

		// Verification of the page input
		canSave = getPageOne().inputIsValid();
		// When no removal is required, the save proceeds after input validation alone.
		if (canSave) {
			// Verification of connect state:
			// - We first ask BAResourcesModel if the disconnect from BA CMP is
			//   required in case we save updates to this DomainConnection file
			//   containing domain server connection informations.
			if (BAResourcesModel.getInstance().requiresDomainModelRemoval(
				getDomainConnection(), getPageOne().getParameters())) {
				// The disconnect is required, we then check the domain state in
				//   the administration model
				DomainModel domainModel = BAElementsModel.getInstance()
					.getDomainModelWith(getDomainConnection().getParameters());
				Domain domain = null;
				if (domainModel != null) {
					domain = domainModel.getDomain();
				}
				if (domain != null && domain.isConnected()) {
					// The current domain found in the administration model is
					//   currently connected, so a disconnect is required.

					// A confirmation dialog is opened to ask for the user validation
					String title = DOMAIN_CONNECTION_EDITOR_CONFIRM_DISCONNECT_TITLE;
					String message = MBDAUIMessages.getInstance().format(
						"DomainConnectionEditor.confirm.disconnect.message", //$NON-NLS-1$
						domain.getLabel());
					if (MessageDialog.openConfirm(getSite().getShell(), title,
						message)) {
						// The user accepts the disconnection request
						domainModel.disconnectFromCMP(true);
						canSave = true;
					} else {
						// The user refused to proceed the modification and
						//   the save operation is then aborted
						canSave = false;
					}
				} else { /* handle domain == null or domain notConnected */
					canSave = true;
				}
			}
		}

		return canSave;
	}

	/**
	 * @return Returns the domainConnection.
	 */
	public DomainConnection getDomainConnection() {
		return ivDomainConnection;
	}

	public void adminModelChanged(BAEventObject babe) {

		Trace.traceEnterMethod("DomainConnectionEditor.adminModelChanged(...)"); //$NON-NLS-1$
		Trace.traceInfo("Editor=" + getTitle()); //$NON-NLS-1$
		Trace.traceInfo("Event=" + babe); //$NON-NLS-1$

		switch (babe.getNature()) {
			// Only nature 4 events are resource events; the cast relies on that.
			case 4:
				processModelResourceEvent((MBDANavigResourceEvent) babe);
				break;
		}

		Trace.traceExitMethod("DomainConnectionEditor.adminModelChanged(...)"); //$NON-NLS-1$
	}

	private void processModelResourceEvent(MBDANavigResourceEvent mnre) {

		switch (mnre.getType()) {

				// Check if this DomainConnectionEditor is open on a DomainConnection
				//	object being moved.
				// If this DomainConnection is moved somewhere else
				//	simply refresh the editor input.
			case 12:
				// The editor input is re-pointed only when the moved-from path equals this
				// editor's current file.
				if (mnre.getResourceDelta() != null) {
					IPath oldPath = mnre.getResourceDelta().getMovedFromPath();
					if (oldPath != null
						&& oldPath.equals(getDomainConnection().getFile()
							.getFullPath())) {
						// The path of the DomainConnection file has changed,
						//   refresh the editor input with the new file
						IMBDANavigResource domainconnectionResource = mnre
							.getNavigResource();
						if (domainconnectionResource != null) {
							DomainConnection domainconnection = (DomainConnection) domainconnectionResource
								.getAdapter(DomainConnection.class);
							if (domainconnection != null) {
								IResource newResource = mnre
									.getResourceDelta().getResource();
								IFile newDomainConnectionFile = (IFile) newResource
									.getAdapter(IFile.class);
								if (newDomainConnectionFile != null) {
									setInput(new FileEditorInput(
										newDomainConnectionFile));
									// The connection object is replaced before the titles are
									// refreshed, because both titles read its label.
									ivDomainConnection = domainconnection; // The new DomainConnection object
									setTitle();
									getPageOne().setTitle();
								}
							}
						}
					}
				}
				break;

			case 13:
				Object resource = mnre.getNavigResource();
				// Test if the DomainConnection Editor is currently open
				if (resource.equals(getDomainConnection())) {
					if (isDirty()) {
						MessageDialog.openError(getSite().getShell(),
							DELETED_FILE_ERROR_TITLE,
							DELETED_FILE_ERROR_MESSAGE);
					}
					// Closing is deferred with asyncExec so the editor is not disposed while model
					// listeners are still being notified. Unsaved changes are discarded.
					getSite().getShell().getDisplay().asyncExec(new Runnable() {

						public void run() {
							getSite().getPage().closeEditor(
								DomainConnectionEditor.this, false);
						}
					});
				}
				break;

		}
	}

	/**
	 * The listener is removed first so a disposed editor receives no model events.
	 */
	public void dispose() {
		BAResourcesModel.getInstance().removeListener(this);
		super.dispose();
	}

	/**
	 * Sets the editor's title
	 */
	public void setTitle() {

		setPartName(ivDomainConnection.getLabel());
	}
}
