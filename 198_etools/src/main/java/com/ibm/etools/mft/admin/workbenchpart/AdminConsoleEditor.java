/*
 * Base editor for one domain element of the admin console. init accepts only admin console editor
 * inputs, takes the element's domain, builds the editor's own workbench model through the
 * subclass's createBAModel, registers this editor as a listener on that model and on the shared
 * elements model, and fills the model under a progress monitor. opened then makes the shared model
 * listen to this model, and dispose undoes both registrations and frees the title images. Title
 * images are built once in init and then chosen by updateTitleImage from the element's alert
 * state.
 */
package com.ibm.etools.mft.admin.workbenchpart;

import com.ibm.etools.mft.admin.IAdminConsoleConstants;
import com.ibm.etools.mft.admin.IAdminEditor;
import com.ibm.etools.mft.admin.model.CMPAPIPropertyNotInitializedException;
import com.ibm.etools.mft.admin.model.CMPMessageReporter;
import com.ibm.etools.mft.admin.ui.model.BAElementsModel;
import com.ibm.etools.mft.admin.ui.model.BAEventObject;
import com.ibm.etools.mft.admin.ui.model.BAWorkbenchModel;
import com.ibm.etools.mft.admin.ui.model.Domain;
import com.ibm.etools.mft.admin.ui.model.DomainControler;
import com.ibm.etools.mft.admin.ui.model.IMBDANavigModelEventConstants;
import com.ibm.etools.mft.admin.ui.model.IMBDANavigModelListener;
import com.ibm.etools.mft.admin.ui.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.ui.model.MBDAElement;
import com.ibm.etools.mft.admin.ui.model.MBDAModelMessages;
import com.ibm.etools.mft.admin.ui.model.MBDANavigObject;
import com.ibm.etools.mft.admin.ui.provider.AdminElementImageDescriptor;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;
import com.ibm.etools.mft.admin.util.MbdaUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IEditorActionBarContributor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IWorkbenchSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;

public abstract class AdminConsoleEditor extends EditorPart implements
		IAdminConsoleConstants, IAdminEditor, IMBDANavigModelListener,
		IMBDANavigModelEventConstants {
	
	public static final String copyright =
	    "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26" //$NON-NLS-1$
	  + " (c)Copyright Examplesoft 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - "
	  + "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$

	/**
	 * Stored only through setBAModel. init calls getModel() right after createBAModel, so a
	 * subclass's createBAModel must call setBAModel before it returns, or init fails with a null
	 * model.
	 */
	private BAWorkbenchModel ivBAModel;
	/**
	 * Written by the runnable in closeEditor. It is a field because the anonymous class cannot
	 * assign a local variable of the enclosing method.
	 */
	boolean isEditorClosed = false;
	
	/**
	 * Related viewers to EditorPart.
	 */
	protected ArrayList actionRelatedViewers;
	
	/**
	 * Title images of the editor, keyed by icon name.
	 */
	protected Map ivIconImages = new HashMap(2);
	
	protected AdminConsoleEditor() {
		super();
	}
	
	public BAWorkbenchModel getModel() {
		return ivBAModel;
	}
	
	protected void setBAModel(BAWorkbenchModel model) {
		ivBAModel = model;
	}

	/**
	 * Order matters: site and input must be set before getAdminEditorInput and the title image
	 * methods read the input, and the model must exist before listeners are added and populate
	 * runs. Any other input type is rejected with PartInitException.
	 */
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		if (input instanceof IAdminConsoleEditorInput) {
			setSite(site);
			setInput(input);
			
			setTitle(getAdminEditorInput().getTitle());
			initTitleImages();
			Domain domainFromEditorInput = ((AdminConsoleEditorInput) input).getMBDAElement().getDomain();
			BAElementsModel baModel = BAElementsModel.getInstance();
			
			// This editor listens to the shared elements model as well as to its own domain model,
			// added two lines below. dispose removes both.
			baModel.addListener(this);
			createBAModel(((BAWorkbenchModel) baModel.getDomainModelWith(domainFromEditorInput)).getDomainControler());
			getModel().addListener(this);
			// Both listeners are registered before the model is filled.
			populate();
		} else {
			throw new PartInitException("Internal error in " //$NON-NLS-1$
					+ this.getClass().getName() + ".init(); " //$NON-NLS-1$
					+ "Invalid input"); //$NON-NLS-1$
		}
	}

	/**
	 * Closes this editor on the display thread.
	 * <p>
	 * return boolean <br>
	 * =true, the editor was closed. <br>
	 * =false, the editor was not closed.
	 */
	public boolean closeEditor(final boolean save) {
		// syncExec blocks the caller until the runnable has finished on the display thread, so the
		// value returned below is the result of this close call.
		IWorkbenchSite site = getSite();
		site.getShell().getDisplay().syncExec(new Runnable() {
			public void run() {
				isEditorClosed = 
				((IWorkbenchSite) getSite()).getPage().closeEditor(
						AdminConsoleEditor.this, save
				);
			}
		});
		return isEditorClosed;
	}

	/**
	 * Populates the editor's model inside a progress monitor.
	 */
	public void populate() {
		// Copied to a final local so the anonymous runnable can use it.
		final BAWorkbenchModel model = getModel();
		// Passes fork true and cancelable false to run, which hands both on to
		// MbdaUtil.performInMonitor.
		run(true, false, new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				// The model receives the monitor before populate is called.
				model.setProgressMonitor(monitor);
				// The task has 100 units; 5 are reported up front and done() ends the task after
				// populate.
				monitor.beginTask(IMBDANavigObjectConstants.POPULATE_EDITOR, 100);
				monitor.worked(5);
				try {
					// Locks on the model so this populate does not overlap other code that
					// synchronizes on the same model object.
					synchronized (model) {
						model.populate();
					}
				} catch (CMPAPIPropertyNotInitializedException cmpe) {
					CMPMessageReporter.getInstance().displayError(
							cmpe, model.getCMPModel()
					);
				}
				monitor.done();
			}
		});
	}

	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.ui.part.WorkbenchPart#dispose()
	 */
	public void dispose() {
		// Undoes the registrations from init, resets and refreshes the model, then removes the
		// listener added in opened.
		BAElementsModel.getInstance().removeListener(this);
		getModel().removeListener(this);
		getModel().reset();
		getModel().refreshAlerts();
		getModel().removeListener(BAElementsModel.getInstance());
		// The images were made with createImage in initTitleImages, and SWT images must be
		// disposed explicitly.
		Iterator images = ivIconImages.values().iterator();
		while (images.hasNext()) {
			((Image)images.next()).dispose();
		}
		super.dispose();
	}

	/**
	 * @see com.ibm.etools.mft.admin.IAdminEditor#isOnDomainControler(DomainControler)
	 */
	public boolean isOnDomainControler(DomainControler controler) {
		return getModel().isOnDomainControler(controler);
	}

	public EditorSelectionActionContributor getSelectionActionContributor() {
		IEditorActionBarContributor contributor = 
			getEditorSite().getActionBarContributor();
		// Returns null when the site's contributor is of any other type.
		if (contributor instanceof EditorSelectionActionContributor) {
			return (EditorSelectionActionContributor) contributor;
		} else {
			return null;
		}
	}
	
	public IAdminConsoleEditorInput getAdminEditorInput() {
		// init accepts only IAdminConsoleEditorInput, so after init this cast holds.
		return (IAdminConsoleEditorInput) getEditorInput();
	}
	
	/**
	 * Runs the given runnable in a progress monitor on the shell of this editor's workbench window.
	 */
	public void run(boolean fork, boolean cancelable, IRunnableWithProgress runnable) {
	    MbdaUtil.performInMonitor(
	        ((IWorkbenchSite) getSite()).getWorkbenchWindow().getShell(), fork, cancelable, runnable
        );
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.admin.IAdminEditor#opened()
	 */
	public void opened() {
		// Pairs with the removeListener call in dispose.
		getModel().addListener(BAElementsModel.getInstance());
		getModel().refreshAlerts();
	}
	
	/**
	 * Initializes the title's image with the icon of the navigator object's type.
	 */
	protected void initTitleImages() {
		// For an element key k, the map gets two entries: k.icon for the type icon and
		// k.icon.alert for the same icon with the warning overlay.
		String normalTitleIconName = getNormalTitleIconName();
		// The icon name is resolved through MBDAModelMessages before the descriptor is looked up.
		ImageDescriptor typeIconDesc = MbdaUtil.getIconImageDescriptor(MBDAModelMessages.getString(normalTitleIconName));
		ivIconImages.put( normalTitleIconName, typeIconDesc.createImage());
		
		String alertTitleIconName = getAlertTitleIconName();
		ImageDescriptor warningImage = MbdaModelUtil.getWarningImageDescriptor();
		// Builds the alert image from the type icon and the warning descriptor, with the value
		// 17408 passed to AdminElementImageDescriptor as given.
		ivIconImages.put(
				alertTitleIconName,							
				((ImageDescriptor) new AdminElementImageDescriptor(
						typeIconDesc,
						warningImage,
						17408)
				).createImage()
		);
	}
	
	protected String getNormalTitleIconName() {
		MBDANavigObject mBDANavigObject = (MBDANavigObject) getAdminEditorInput().getMBDAElement(); 
		StringBuffer buffer = new StringBuffer();
		return buffer.append(mBDANavigObject.getKey()).append(".icon").toString(); //$NON-NLS-1$
	}
	
	protected String getAlertTitleIconName() {
		StringBuffer buffer = new StringBuffer();
		return buffer.append(getNormalTitleIconName()).append(".alert").toString(); //$NON-NLS-1$
	}
	
	protected void updateTitleImage(MBDAElement element) {
			// Any alert state above zero selects the alert image; zero or negative selects the
			// normal one.
			if (element.getAlertState() > 0) {
				setTitleImage((Image) ivIconImages.get(getAlertTitleIconName()));
			} else {
				setTitleImage((Image) ivIconImages.get(getNormalTitleIconName()));
			}
	}
	
	public abstract void adminModelChanged(BAEventObject event);

	public abstract void createBAModel(DomainControler controler);

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.admin.IAdminEditor#getActionRelatedViewers()
	 */
	public abstract ArrayList getActionRelatedViewers();	
	
}
