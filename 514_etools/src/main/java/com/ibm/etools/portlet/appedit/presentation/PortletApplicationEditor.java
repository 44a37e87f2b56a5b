/*
 * Opens a portlet application deployment descriptor in a multi-page editor and handles two
 * descriptor kinds, chosen by the portletType string "JSR168" or "JSR286". portletType stays null
 * until checkForValidInput reads it from the write-mode artifact edit, and most later methods call
 * equals on it, so they depend on it having been set. primCreatePages builds the matching
 * resource-bundle manager before the pages exist. initializePages and addExtensionPage then hand
 * that manager to every page that implements PortletInfoHandler. Dirty state and saving combine
 * the manager's pending changes with the superclass's model changes, and dispose releases the
 * manager, page listeners and the item-provider adapters attached to the model tree.
 */
package com.ibm.etools.portlet.appedit.presentation;

import com.ibm.etools.emf.workbench.ui.custom.widgets.ExtendedEditorPage;
import com.ibm.etools.emf.workbench.ui.presentation.ArtifactEditMultiPageEditorPart;
import com.ibm.etools.emf.workbench.ui.presentation.PageContainerContentOutline;
import com.ibm.etools.portlet.IPortletEditModelConstants;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.appedit.commands.BundleCommandInvoker;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;
import com.ibm.etools.portlet.appedit.presentation.pages.ListenerPage;
import com.ibm.etools.portlet.appedit20.presentation.BundleCommandInvokerImpl20;
import com.ibm.etools.portlet.appedit20.presentation.PortletInfoManager20;
import com.ibm.etools.portlet.model.internal.ext.PortletPortalExtRendererFactory;
import com.ibm.etools.portlet.model.internal.ext.PortletPortalExtResourceFactory;
import com.ibm.etools.portlet.model.ws.PortletExtResourceFactory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.jem.util.logger.proxy.Logger;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jst.j2ee.common.internal.provider.CommonItemProviderAdapterFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ViewForm;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.wst.common.componentcore.ArtifactEdit;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualResource;
import org.eclipse.wst.common.frameworks.internal.ui.UIOperationHandler;
import org.eclipse.wst.common.internal.emf.resource.FileNameResourceFactoryRegistry;

public class PortletApplicationEditor extends ArtifactEditMultiPageEditorPart {

	protected IContentOutlinePage webContentOutlinePage;

	/**
	 * True until setFocus has run once.
	 */
	protected boolean isFirstFocus = true;

	/**
	 * Descriptor kind taken from the artifact edit in checkForValidInput; every branch in this
	 * class compares it with "JSR168" or "JSR286", and any other value takes the superclass path
	 * or does nothing.
	 */
	public String portletType = null;

	/**
	 * Only the field that matches portletType is filled, by initializeBundleManager; the other one
	 * stays null for the editor's lifetime.
	 */
	protected PortletInfoManager portletInfoManager;
	protected PortletInfoManager20 portletInfoManager20;

	/**
	 * Returns false when there is no input file or no artifact edit can be obtained; on success it
	 * also records the portlet type, and the artifact edit stays held by createArtifactEdit for
	 * the rest of the editor's life.
	 */
	protected boolean checkForValidInput() {
		IFile file = getInputFile();
		if (file == null) {
			return false;
		}

		PortletArtifactEdit editModel = (PortletArtifactEdit) createArtifactEdit();
		if (editModel != null) {
			portletType = editModel.getPortletType();
		}

		if (editModel != null) {
			return true;
		}

		return false;
	}

	/**
	 * Gives the editor a plain editing domain backed by the common J2EE item providers and a fresh
	 * command stack, with no portlet model behind it.
	 */
	protected void initializeInvalidEditingDomain() {
		setEditingDomain(new AdapterFactoryEditingDomain(new CommonItemProviderAdapterFactory(), new BasicCommandStack()));
	}

	/**
	 * Reuses the held artifact edit if there is one; otherwise maps the input file to its virtual
	 * resources and opens a write-mode portlet artifact edit on the owning component, stored in
	 * artifactEdit. If the file, project or resources are missing, the artifactEdit field is
	 * returned as it stands.
	 */
	protected ArtifactEdit createArtifactEdit() {
		if (getArtifactEdit() != null) {
			return getArtifactEdit();
		}

		IFile file = getInputFile();

		if (file != null) {
			IProject project = file.getProject();
			if (project != null) {
				// When the file maps into several components, only the first virtual resource's
				// component is used.
				IVirtualResource[] resources = ComponentCore.createResources(file);
				if (resources != null && resources.length > 0) {
					IVirtualComponent component = resources[0].getComponent();
					artifactEdit = PortletArtifactEdit.getPortletArtifactEditForWrite(component);
				}
			}
		}
		return artifactEdit;
	}

	/**
	 * Needs createArtifactEdit to have produced an artifact edit; with none, getArtifactEdit() is
	 * null and this call throws.
	 */
	protected void initializeRootModelObject() {
		setRootModelObject(getArtifactEdit().getContentModelRoot());
	}

	protected void initializeProviders() {
	}

	protected String getEditorString() {
		return "com.ibm.etools.portlet.appedit.presentation.PortletApplicationEditor"; //$NON-NLS-1$
	}

	/**
	 * Returns the empty string when there is no input file or getProject yields null; the name
	 * comes from getProject, not from the file's own project.
	 */
	protected String getProjectName() {
		IFile file = getInputFile();
		if (file != null) {
			IProject project = getProject();
			if (project != null)
				return project.getName();
		}
		return ""; //$NON-NLS-1$
	}

	protected Viewer getPage(IStructuredSelection aSelection) {
		return null;
	}

	/**
	 * Zero margins let the page content fill the container edge to edge.
	 */
	protected ViewForm createViewForm() {
		ViewForm viewForm = new ViewForm(getContainer(), SWT.NULL);
		viewForm.marginHeight = 0;
		viewForm.marginWidth = 0;
		return viewForm;
	}

	/**
	 * Builds the outline page class for the descriptor kind on the root model object and registers
	 * it with mainPage when one is given; any other kind gets no outline (null).
	 */
	protected IContentOutlinePage createPrimaryContentOutlinePage(PageContainerContentOutline mainPage) {
		if (portletType.equals("JSR168")) { //$NON-NLS-1$
			IContentOutlinePage outlinePage = new PortletApplicationContentOutlinePage(this, getRootModelObject());
			if (mainPage != null && outlinePage != null)
				mainPage.addOutlinePage(outlinePage);
			return outlinePage;
		} 
		else if (portletType.equals("JSR286")) { //$NON-NLS-1$
			IContentOutlinePage outlinePage = new com.ibm.etools.portlet.appedit20.presentation.PortletApplicationContentOutlinePage20(this, getRootModelObject());
			if (mainPage != null && outlinePage != null)
				mainPage.addOutlinePage(outlinePage);
			return outlinePage;
		}
		else {
			return null;
		}
	}

	protected void refreshOutline() {
		// this really-refreshes the tree vertical page in PageContainerContentOutlinePage
		IContentOutlinePage outlinePages[] = getPrimaryContentOutlinePages();
		// Only outline pages of the class that matches the descriptor kind get the current root as
		// input; pages of any other class are left as they are.
		for (int i = 0; i < outlinePages.length; i++) {
			IContentOutlinePage outlinePage = outlinePages[i];
			if (portletType.equals("JSR168")) { //$NON-NLS-1$
				if (outlinePage instanceof PortletApplicationContentOutlinePage) {
					((PortletApplicationContentOutlinePage) outlinePage).setInput(getRootModelObject());
				}
			} 
			else if (portletType.equals("JSR286")) { //$NON-NLS-1$
				if (outlinePage instanceof com.ibm.etools.portlet.appedit20.presentation.PortletApplicationContentOutlinePage20) {
					((com.ibm.etools.portlet.appedit20.presentation.PortletApplicationContentOutlinePage20) outlinePage).setInput(getRootModelObject());
				}
			}
		}
	}

	protected URI getRootModelResourceURI() {
		return IPortletEditModelConstants.PORTLETAPP_DD_URI_OBJ;
	}

	public void init(IEditorSite site, IEditorInput editorInput) throws PartInitException {
		super.init(site, editorInput);
		setPartName(PortletAppEditUI._UI_Portlet_Deployment_Descriptor);
	}

	/**
	 * validateEdit lets the workspace ask the user, through the shell, to make the file writable;
	 * deletion is forced and runs only on an OK status, and a CoreException is logged, not
	 * rethrown.
	 */
	protected void deleteWebAppFile(IFile oldFile) {
		// Chech if you can savely delete the file.
		IStatus status = ResourcesPlugin.getWorkspace().validateEdit(new IFile[]{oldFile}, getSite().getShell());
		if (status.isOK()) {
			try {
				oldFile.delete(true, null);
			} catch (CoreException e) {
				Logger.getLogger().log(e);
			}
		}
	}

	/**
	 * Reads the whole file as one string in the workspace default encoding and returns null if
	 * getContents or reading fails. With 5000 characters, the loop reads 2048, 2048 and 904, then
	 * read returns -1 and the loop ends.
	 */
	protected String readContents(IFile in) {
		String text = null; 
		InputStreamReader reader = null;
		InputStream contentStream = null;

		try {
			contentStream = in.getContents();
			reader = new InputStreamReader(new BufferedInputStream(contentStream), ResourcesPlugin.getEncoding());
			StringBuffer buffer = new StringBuffer();
			char[] readBuffer = new char[2048];
			int n = reader.read(readBuffer);
			while (n > 0) {
				buffer.append(readBuffer, 0, n);
				n = reader.read(readBuffer);
			}
			text = buffer.toString();
		} catch (IOException x) {
			Logger.getLogger().log(x);
		} catch (CoreException ec) {
			Logger.getLogger().log(ec);
		}
		finally {
			// Closing the reader also closes the wrapped stream; the raw stream is closed directly
			// only when the reader was never built.
			try {
				if (reader != null)
					reader.close();
				else if (contentStream != null)
					contentStream.close();
			} catch (IOException x) {
				Logger.getLogger().log(x);
			}
		}
		return text;
	}

	/**
	 * The manager must exist before the superclass creates pages, because initializePages and
	 * addExtensionPage look it up to hand to the pages.
	 */
	protected void primCreatePages() {
		initializeBundleManager();
		super.primCreatePages();
	}

	/**
	 * Once the superclass has built the pages, each extension page that implements
	 * PortletInfoHandler receives the manager for the current descriptor kind; nothing is handed
	 * out when that manager is null.
	 */
	protected void initializePages() {
		super.initializePages();
		if (portletType.equals("JSR168")) {  //$NON-NLS-1$
			PortletInfoManager pim = getResourceBundleManager();
			if (pim != null) {
				Iterator itr = getExtensionPages().iterator();
				while (itr.hasNext()) {
					Object obj = itr.next();
					if (obj instanceof PortletInfoHandler) {
						((PortletInfoHandler) obj).setResourceBundleManager(pim);
					}
				}
			}
		}
		else if (portletType.equals("JSR286")) {  //$NON-NLS-1$
			PortletInfoManager20 pim = getResourceBundleManager20();
			if (pim != null) {
				Iterator itr = getExtensionPages().iterator();
				while (itr.hasNext()) {
					Object obj = itr.next();
					if (obj instanceof PortletInfoHandler) {
						((PortletInfoHandler) obj).setResourceBundleManager(pim);
					}
				}
			}
		}
	}

	/**
	 * Pages added after initialization get the same manager, under the same rule as
	 * initializePages.
	 */
	protected void addExtensionPage(ExtendedEditorPage newPage, int pos) {
		super.addExtensionPage(newPage, pos);
		if (portletType.equals("JSR168")) { //$NON-NLS-1$
			PortletInfoManager pim = getResourceBundleManager();
			if (pim != null) {
				if (newPage instanceof PortletInfoHandler) {
					((PortletInfoHandler) newPage).setResourceBundleManager(pim);
				}
			}
		}
		else if (portletType.equals("JSR286")) { //$NON-NLS-1$
				PortletInfoManager20 pim = getResourceBundleManager20();
				if (pim != null) {
					if (newPage instanceof PortletInfoHandler) {
						((PortletInfoHandler) newPage).setResourceBundleManager(pim);
					}
				}
		}
	}

	public void setFocus() {
		super.setFocus();
		isFirstFocus = false;
	}

	protected boolean recomputeAbsolutePathsIfNecessary() {
		return true;
	}
	
	/**
	 * Creates the manager for the current descriptor kind and gives it the editing domain plus a
	 * bundle command invoker built on that domain, so its changes go through the same command
	 * stack. It creates nothing for any other kind.
	 */
	private void initializeBundleManager() {
		if (portletType.equals("JSR168")) { //$NON-NLS-1$
			this.portletInfoManager = new PortletInfoManager();
			BundleCommandInvoker invoker = new BundleCommandInvokerImpl(getEditingDomain());
			portletInfoManager.setCommandInVokers(new Object[]{getEditingDomain(), invoker});
		}
		else if (portletType.equals("JSR286")) { //$NON-NLS-1$
			this.portletInfoManager20 = new PortletInfoManager20();
			BundleCommandInvoker invoker = new BundleCommandInvokerImpl20(getEditingDomain());
			portletInfoManager20.setCommandInVokers(new Object[]{getEditingDomain(), invoker});
		}
	}
	
	/**
	 * Builds the manager on first use; returns null unless portletType is "JSR168".
	 */
	public PortletInfoManager getResourceBundleManager() {
		if (portletInfoManager == null) {
			initializeBundleManager();
		}
		return portletInfoManager;
	}
	
	/**
	 * Builds the manager on first use; returns null unless portletType is "JSR286".
	 */
	public com.ibm.etools.portlet.appedit20.presentation.PortletInfoManager20 getResourceBundleManager20() {
		if (portletInfoManager20 == null) {
			initializeBundleManager();
		}
		return portletInfoManager20;
	}
	
	/**
	 * Pending changes in the matching manager make the editor dirty even when the superclass model
	 * is clean; otherwise the superclass decides.
	 */
	public boolean isDirty() {
		if (portletType.equals("JSR168")) {  //$NON-NLS-1$
			if (portletInfoManager != null && portletInfoManager.isDirty()) {
				return true;
			}
		}
		else if (portletType.equals("JSR286")) {  //$NON-NLS-1$
			if (portletInfoManager20 != null && portletInfoManager20.isDirty()) {
				return true;
			}
		}
		return super.isDirty();
	}

	/**
	 * When the manager has changes, its info data is saved first. If the monitor is then canceled,
	 * the dirty state is re-announced and nothing more is saved. If the editor is clean
	 * afterwards, the artifact edit is saved with a prompt and the method returns. Otherwise
	 * control falls through to super.doSave.
	 */
	public void doSave(IProgressMonitor progressMonitor) {
		if (portletType.equals("JSR168")) {  //$NON-NLS-1$
			if (portletInfoManager != null && portletInfoManager.isDirty()) {
				portletInfoManager.saveInfoData();
				if (progressMonitor != null && progressMonitor.isCanceled()) {
					//cancel was selected
					Display d = this.getContainer().getDisplay();
					// Display.getCurrent() differs from the container's display when this runs off
					// the UI thread, so the property change is sent there with syncExec.
					if (d != Display.getCurrent()) {
						d.syncExec(new Runnable() {
							public void run() {
								firePropertyChange(PROP_DIRTY);
							}
						});
					} else
						firePropertyChange(PROP_DIRTY);
					return;
				} else if (!this.isDirty()) {
					// Nothing else is dirty after saving the info data, so save the artifact edit as well
					getArtifactEdit().saveIfNecessaryWithPrompt(progressMonitor, new UIOperationHandler(getSite().getShell()), false);
					// A cancel during the artifact save leaves changes unsaved, so the dirty state
					// is re-announced to refresh the editor's indicator.
					if (progressMonitor != null && progressMonitor.isCanceled()) {
						firePropertyChange(PROP_DIRTY);
					}
					return;
				}
			}
		}
		else if (portletType.equals("JSR286")) {  //$NON-NLS-1$
			if (portletInfoManager20 != null && portletInfoManager20.isDirty()) {
				portletInfoManager20.saveInfoData();
				if (progressMonitor != null && progressMonitor.isCanceled()) {
					//cancel was selected
					Display d = this.getContainer().getDisplay();
					// Same off-UI-thread handling as the JSR168 branch: the property change runs
					// on the container's display.
					if (d != Display.getCurrent()) {
						d.syncExec(new Runnable() {
							public void run() {
								firePropertyChange(PROP_DIRTY);
							}
						});
					} else
						firePropertyChange(PROP_DIRTY);
					return;
				} else if (!this.isDirty()) {
					// Nothing else is dirty after saving the info data, so save the artifact edit as well
					getArtifactEdit().saveIfNecessaryWithPrompt(progressMonitor, new UIOperationHandler(getSite().getShell()), false);
					// A cancel during the artifact save leaves changes unsaved, so the dirty state
					// is re-announced.
					if (progressMonitor != null && progressMonitor.isCanceled()) {
						firePropertyChange(PROP_DIRTY);
					}
					return;
				}
			}
		}
		// Reached when the manager had no changes, or when model changes remain after its info
		// data was saved.
		super.doSave(progressMonitor);
	}

	/**
	 * The manager is disposed and cleared first. Listener and adapter removal sit inside a try
	 * block, so an exception there is logged and super.dispose still runs.
	 */
	public void dispose() {
		if (portletType.equals("JSR168")) {  //$NON-NLS-1$
			if (portletInfoManager != null) {
				portletInfoManager.dispose();
				portletInfoManager = null;
			}
		}
		else if (portletType.equals("JSR286")) {  //$NON-NLS-1$
			if (portletInfoManager20 != null) {
				portletInfoManager20.dispose();
				portletInfoManager20 = null;
			}
		}
		try {
			// Each extension page that implements ListenerPage detaches its listeners before the
			// model is released.
			Iterator it = getExtensionPages().iterator();
			while (it.hasNext()) {
				Object page = it.next();
				if (page instanceof ListenerPage) {
					((ListenerPage) page).removeListeners();
				}
			}
			
			if (portletType.equals("JSR168")) {  //$NON-NLS-1$
				removeItemProviders();
			}
			else if (portletType.equals("JSR286")) {  //$NON-NLS-1$
				remove20ItemProviders();
			}
		} catch (Exception ex) {
			PortletApplicationPlugin.getLogger().log(ex);
		}
		super.dispose();
	}

	
	/**
	 * Walks the JSR286 model tree from the root and removes an ItemProviderAdapter from the
	 * application, each portlet and their child elements. A root of another type makes the cast
	 * throw, which dispose catches and logs; a null root leaves everything untouched.
	 */
	private void remove20ItemProviders() {
		//De-register the ItemProviderAdapters from the semantic model
		com.ibm.etools.portal.model.app20.PortletAppType portletApp = (com.ibm.etools.portal.model.app20.PortletAppType)getArtifactEdit().getContentModelRoot();
		Iterator it;
		
		if (portletApp != null) {
			removeItemProvider(portletApp);
			it = portletApp.getPortlet().iterator();
			while (it.hasNext()) {
				com.ibm.etools.portal.model.app20.PortletType portlet = (com.ibm.etools.portal.model.app20.PortletType) it.next();
				removeItemProvider(portlet);
				// Single-valued children go straight to removeItemProvider, which ignores nulls,
				// so absent elements need no check here.
				removeItemProvider(portlet.getPortletName());
				removeItemProviders(portlet.getDescription());
				removeItemProviders(portlet.getDisplayName());
				Iterator subIt = portlet.getInitParam().iterator();
				while (subIt.hasNext()) {
					com.ibm.etools.portal.model.app20.InitParamType initParam = (com.ibm.etools.portal.model.app20.InitParamType)subIt.next();
					removeItemProvider(initParam);
					removeItemProvider(initParam.getName());
					removeItemProvider(initParam.getValue());
				}
				subIt = portlet.getSupports().iterator();
				while (subIt.hasNext()) {
					com.ibm.etools.portal.model.app20.SupportsType supports = (com.ibm.etools.portal.model.app20.SupportsType)subIt.next();
					removeItemProvider(supports);
					removeItemProvider(supports.getMimeType());
					removeItemProviders(supports.getPortletMode());
				}
				removeItemProviders(portlet.getSupportedLocale());
				removeItemProvider(portlet.getPortletInfo());
				// Preferences are only walked when present; their own children are reached through
				// the preferences object, so a null must be skipped before iterating.
				com.ibm.etools.portal.model.app20.PortletPreferencesType portletPreferences = portlet.getPortletPreferences();
				if (portletPreferences != null) {
					removeItemProvider(portletPreferences);
					subIt = portletPreferences.getPreference().iterator();
					while (subIt.hasNext()) {
						com.ibm.etools.portal.model.app20.PreferenceType preference = (com.ibm.etools.portal.model.app20.PreferenceType)subIt.next();
						removeItemProvider(preference);
						removeItemProvider(preference.getName());
						removeItemProviders(preference.getValue());
					}
				}
				subIt = portlet.getSecurityRoleRef().iterator();
				while (subIt.hasNext()) {
					com.ibm.etools.portal.model.app20.SecurityRoleRefType securityRoleRef = (com.ibm.etools.portal.model.app20.SecurityRoleRefType)subIt.next();
					removeItemProvider(securityRoleRef);
					removeItemProvider(securityRoleRef.getRoleLink());
					removeItemProviders(securityRoleRef.getDescription());
				}
				removeItemProvider(portlet.getExpirationCache());
				removeItemProvider(portlet.getResourceBundle());
			}
			it = portletApp.getCustomPortletMode().iterator();
			while (it.hasNext()) {
				com.ibm.etools.portal.model.app20.CustomPortletModeType customPortletMode = (com.ibm.etools.portal.model.app20.CustomPortletModeType)it.next();
				removeItemProvider(customPortletMode);
				removeItemProvider(customPortletMode.getPortletMode());
				removeItemProviders(customPortletMode.getDescription());
			}
			it = portletApp.getCustomWindowState().iterator();
			while (it.hasNext()) {
				com.ibm.etools.portal.model.app20.CustomWindowStateType customWindowState = (com.ibm.etools.portal.model.app20.CustomWindowStateType)it.next();
				removeItemProvider(customWindowState);
				removeItemProvider(customWindowState.getWindowState());
				removeItemProviders(customWindowState.getDescription());
			}
			it = portletApp.getUserAttribute().iterator();
			while (it.hasNext()) {
				com.ibm.etools.portal.model.app20.UserAttributeType userAttribute = (com.ibm.etools.portal.model.app20.UserAttributeType)it.next();
				removeItemProvider(userAttribute);
				removeItemProvider(userAttribute.getName());
				removeItemProviders(userAttribute.getDescription());
			}
			//JSR286
			it = portletApp.getEventDefinition().iterator();
			while (it.hasNext()) {
				com.ibm.etools.portal.model.app20.EventDefinitionType eventDefinition = (com.ibm.etools.portal.model.app20.EventDefinitionType)it.next();
				removeItemProvider(eventDefinition);
				removeItemProviders(eventDefinition.getDescription());
			}
			it = portletApp.getSecurityConstraint().iterator();
			while (it.hasNext()) {
				com.ibm.etools.portal.model.app20.SecurityConstraintType securityConstraint = (com.ibm.etools.portal.model.app20.SecurityConstraintType)it.next();
				removeItemProvider(securityConstraint);
				removeItemProviders(securityConstraint.getDisplayName());
				// Portlet collection and user-data constraint are optional; each is checked before
				// its children are read.
				com.ibm.etools.portal.model.app20.PortletCollectionType portletCollection = securityConstraint.getPortletCollection();
				if (portletCollection != null) {
					removeItemProvider(portletCollection);
					removeItemProviders(portletCollection.getPortletName());
				}
				com.ibm.etools.portal.model.app20.UserDataConstraintType userDataConstraint = securityConstraint.getUserDataConstraint();
				if (userDataConstraint != null) {
					removeItemProvider(userDataConstraint);
					removeItemProviders(userDataConstraint.getDescription());
				}
			}
		}
	}

	/**
	 * Same walk as remove20ItemProviders over the JSR168 model classes, without the
	 * event-definition pass.
	 */
	private void removeItemProviders() {
		//De-register the ItemProviderAdapters from the semantic model
		com.ibm.etools.portal.model.app10.PortletAppType portletApp = (com.ibm.etools.portal.model.app10.PortletAppType)getArtifactEdit().getContentModelRoot();
		Iterator it;
		
		if (portletApp != null) {
			removeItemProvider(portletApp);
			it = portletApp.getPortlet().iterator();
			while (it.hasNext()) {
				com.ibm.etools.portal.model.app10.PortletType portlet = (com.ibm.etools.portal.model.app10.PortletType) it.next();
				removeItemProvider(portlet);
				removeItemProvider(portlet.getPortletName());
				removeItemProviders(portlet.getDescription());
				removeItemProviders(portlet.getDisplayName());
				Iterator subIt = portlet.getInitParam().iterator();
				while (subIt.hasNext()) {
					com.ibm.etools.portal.model.app10.InitParamType initParam = (com.ibm.etools.portal.model.app10.InitParamType)subIt.next();
					removeItemProvider(initParam);
					removeItemProvider(initParam.getName());
					removeItemProvider(initParam.getValue());
				}
				subIt = portlet.getSupports().iterator();
				while (subIt.hasNext()) {
					com.ibm.etools.portal.model.app10.SupportsType supports = (com.ibm.etools.portal.model.app10.SupportsType)subIt.next();
					removeItemProvider(supports);
					removeItemProvider(supports.getMimeType());
					removeItemProviders(supports.getPortletMode());
				}
				removeItemProviders(portlet.getSupportedLocale());
				removeItemProvider(portlet.getPortletInfo());
				com.ibm.etools.portal.model.app10.PortletPreferencesType portletPreferences = portlet.getPortletPreferences();
				if (portletPreferences != null) {
					removeItemProvider(portletPreferences);
					subIt = portletPreferences.getPreference().iterator();
					while (subIt.hasNext()) {
						com.ibm.etools.portal.model.app10.PreferenceType preference = (com.ibm.etools.portal.model.app10.PreferenceType)subIt.next();
						removeItemProvider(preference);
						removeItemProvider(preference.getName());
						removeItemProviders(preference.getValue());
					}
				}
				subIt = portlet.getSecurityRoleRef().iterator();
				while (subIt.hasNext()) {
					com.ibm.etools.portal.model.app10.SecurityRoleRefType securityRoleRef = (com.ibm.etools.portal.model.app10.SecurityRoleRefType)subIt.next();
					removeItemProvider(securityRoleRef);
					removeItemProvider(securityRoleRef.getRoleLink());
					removeItemProviders(securityRoleRef.getDescription());
				}
				removeItemProvider(portlet.getExpirationCache());
				removeItemProvider(portlet.getResourceBundle());
			}
			it = portletApp.getCustomPortletMode().iterator();
			while (it.hasNext()) {
				com.ibm.etools.portal.model.app10.CustomPortletModeType customPortletMode = (com.ibm.etools.portal.model.app10.CustomPortletModeType)it.next();
				removeItemProvider(customPortletMode);
				removeItemProvider(customPortletMode.getPortletMode());
				removeItemProviders(customPortletMode.getDescription());
			}
			it = portletApp.getCustomWindowState().iterator();
			while (it.hasNext()) {
				com.ibm.etools.portal.model.app10.CustomWindowStateType customWindowState = (com.ibm.etools.portal.model.app10.CustomWindowStateType)it.next();
				removeItemProvider(customWindowState);
				removeItemProvider(customWindowState.getWindowState());
				removeItemProviders(customWindowState.getDescription());
			}
			it = portletApp.getUserAttribute().iterator();
			while (it.hasNext()) {
				com.ibm.etools.portal.model.app10.UserAttributeType userAttribute = (com.ibm.etools.portal.model.app10.UserAttributeType)it.next();
				removeItemProvider(userAttribute);
				removeItemProvider(userAttribute.getName());
				removeItemProviders(userAttribute.getDescription());
			}
			it = portletApp.getSecurityConstraint().iterator();
			while (it.hasNext()) {
				com.ibm.etools.portal.model.app10.SecurityConstraintType securityConstraint = (com.ibm.etools.portal.model.app10.SecurityConstraintType)it.next();
				removeItemProvider(securityConstraint);
				removeItemProviders(securityConstraint.getDisplayName());
				com.ibm.etools.portal.model.app10.PortletCollectionType portletCollection = securityConstraint.getPortletCollection();
				if (portletCollection != null) {
					removeItemProvider(portletCollection);
					removeItemProviders(portletCollection.getPortletName());
				}
				com.ibm.etools.portal.model.app10.UserDataConstraintType userDataConstraint = securityConstraint.getUserDataConstraint();
				if (userDataConstraint != null) {
					removeItemProvider(userDataConstraint);
					removeItemProviders(userDataConstraint.getDescription());
				}
			}
		}
	}
	/**
	 * A null list is ignored; each element is cast to EObject, so the list must hold only model
	 * objects.
	 */
	private void removeItemProviders(EList notifiers) {
		if (notifiers == null) return;
		for (Iterator it = notifiers.iterator(); it.hasNext(); ) {
			removeItemProvider((EObject)it.next());
		}
	}
	
	/**
	 * Removes at most one ItemProviderAdapter, the first one found. Returning right after the
	 * removal also stops iterating the adapter list that was just changed, which would otherwise
	 * fail on the next call to next().
	 */
	private void removeItemProvider(EObject notifier) {
		if (notifier == null) return;
		for (Iterator it = notifier.eAdapters().iterator(); it.hasNext(); ) {
			Object adapter = it.next();
			if (adapter instanceof ItemProviderAdapter) {
				notifier.eAdapters().remove(adapter);
				return;
			}
		}
	}	
	
	/**
	 * Before the superclass loads contents, makes sure the edit model's resource set can read the
	 * portal extension files. This only happens when the input maps to a valid portlet module and
	 * the registry is a FileNameResourceFactoryRegistry. A factory is registered only when the
	 * registry does not already return one of the expected type, so reopening the editor does not
	 * register it twice.
	 */
	protected void initialize(){
		// register the PortletExtResourceFactory before importing the contents
		IVirtualResource[] resources = ComponentCore.createResources(getInputFile());
		if (resources != null && resources.length > 0) {
			IVirtualComponent aModule = resources[0].getComponent();
			boolean validModule = PortletArtifactEdit.isValidPortletModule(aModule);
			if (validModule) {				
			    PortletArtifactEdit editModel = PortletArtifactEdit.getPortletArtifactEditForRead(aModule);
			    // A read-mode edit is opened only to reach the resource set through the
			    // application model's resource.
			    ResourceSet rs = editModel.getPortletAppModel().eResource().getResourceSet();
				Resource.Factory.Registry reg = rs.getResourceFactoryRegistry();
				if (reg instanceof FileNameResourceFactoryRegistry){
					if (!(reg.getFactory(PortletExtResourceFactory.PORTLET_APP_EXT_URI) instanceof PortletExtResourceFactory))
						PortletExtResourceFactory.register((FileNameResourceFactoryRegistry)reg);
					// Looks up the factory by namespace URI but registers by the file's last path
					// segment, so lookups by that file name also resolve to this factory.
					if (!(reg.getFactory(URI.createURI("http://www.ibm.com/xml/ns/portlet/portlet-app_1_0_ext.xsd")) instanceof PortletPortalExtResourceFactory))
						((FileNameResourceFactoryRegistry)reg).registerLastFileSegment("ibm-portlet-portal-ext.xmi", new PortletPortalExtResourceFactory(PortletPortalExtRendererFactory.INSTANCE)); //$NON-NLS-1$
				}
				
				// The read-mode edit is released once the registry has been checked, since only
				// the registry was needed from it.
				editModel.dispose();
			}
		}
		
		super.initialize();
	}
}
