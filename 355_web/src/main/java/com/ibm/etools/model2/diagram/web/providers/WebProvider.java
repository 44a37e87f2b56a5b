package com.ibm.etools.model2.diagram.web.providers;

import com.ibm.etools.diagram.model.internal.Debug;
import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.IPropertyHolder;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.emf.TypedElement;
import com.ibm.etools.diagram.model.util.ModelUpdateUtils;
import com.ibm.etools.diagram.ui.internal.services.PropertyDisplayService;
import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.extensible.WebComponentHandle;
import com.ibm.etools.image.util.Model2ImageUtil;
import com.ibm.etools.model2.base.facet.ProjectFacetUtil;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.diagram.web.WebPlugin;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.IPathModifier;
import com.ibm.etools.model2.diagram.web.nls.Messages;
import com.ibm.etools.model2.webtools.handles.LinkHandle;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.core.runtime.jobs.ILock;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.core.service.ProviderChangeEvent;
import org.eclipse.jst.jsp.core.internal.provisional.contenttype.ContentTypeIdForJSP;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.UIJob;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.html.core.internal.provisional.contenttype.ContentTypeIdForHTML;

/**
 * The Web Provider class provides some static methods that are used by the suggestion providers and the edit helpers
 * It is never actually instantiated as a provider (provides always returns false)
 *
 */
public abstract class WebProvider extends AbstractProvider {

	private static boolean suspendRefresh = false;
	static final ILock lock = Platform.getJobManager().newLock();
	private static final HashSet defferedRefreshNodeList = new HashSet();

	/**
	 * Search the compartments of the node for the links compartment.
	 * Will return null if not found or no compartments
	 * @param node
	 * @return
	 */
	public static Compartment getLinksCompartment(MNode node) {
		if (node == null)
			return null;

		Compartment compartment = null;
		List compartments = node.getCompartments();
		for (Iterator iter = compartments.iterator(); iter.hasNext();) {
			compartment = (Compartment) iter.next();
			if (isLinkCompartment(compartment))
				return compartment;
		}
		return null;
	}

	/** Cached handle classes used for adapter lookups */
	static Class htmlHandleClass;
	static Class projectHandleClass;

	/**
	 * Get  a handle for this node.
	 * @param element
	 * @return null if can't get a handle
	 */
	public static IHandle getHandleForNode(CommonElement element) {

		if (isWebPageNode(element)) {

			// The handle class is loaded by name once and cached; a concurrent first call may load
			// it twice, which only repeats the same lookup.
			Class c = htmlHandleClass;
			if (c == null) {
				try {
					c = Class.forName("com.ibm.etools.model2.webtools.handles.HTMLHandle");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				htmlHandleClass = c;
			}
			return (IHandle) element.getAdapter(c);
		}
		else if (isWebApplicationNode(element)) {
			Class c = projectHandleClass;
			if (c == null) {
				try {
					c = Class.forName("com.ibm.etools.image.extensible.ProjectHandle");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				projectHandleClass = c;
			}
			return (IHandle) element.getAdapter(c);
		}
		// Nodes that are neither web pages nor web applications have no handle.
		return null;
	}

	/**
	 * Return the IFile for the page that this node represents
	 * @param element
	 * @return a null file if file cant be found
	 */
	public static IFile getFileForNode(MNode element) {
		return getFileForNode(element, null);
	}

	/**
	 * Get the IProject in which the element is located.
	 * @param element
	 * @return
	 */
	public static IProject getProjectForElement(CommonElement element) {
		IFile diagramFile = WorkspaceSynchronizer.getFile(element.eResource());
      
		return diagramFile.getProject() ;
	}

	/**
	 * Get the IProject for the node.
	 * @param element
	 * @return null if properties dont exist
	 */
	public static IProject getProjectForNode(MNode element) {
		String uriStr = getStringProperty("web.project.key", element);

		if (uriStr == null)
			return null;

		return ResourcesPlugin.getWorkspace().getRoot().getProject(uriStr);
	}

	/**
	 * Return the "Document Root" relative path of the of the element (with respect to its project)
	 * @param element
	 * @return
	 */
	public static IPath getDocumentRootRelativePath(MNode element) {
		IPath file = getFileForNode(element).getProjectRelativePath();
		IPath root = getDocumentRootContainer(element.eResource()).getProjectRelativePath();
		// Strips the leading segments shared with the document root; for file WebContent/a/b.jsp
		// and root WebContent the result is a/b.jsp.
		IPath moduleRelative = file.removeFirstSegments(file.matchingFirstSegments(root));
		return moduleRelative;
	}

	/**
	 * Return the "Document Root" relative path of the of the file (with respect to its project)
	 * @param file
	 * @return
	 */
	public static IPath getDocumentRootRelativePath(IFile file) {
		IPath filepath = file.getProjectRelativePath();
		IPath root = getDocumentRootContainer(file).getProjectRelativePath();
		IPath moduleRelative = filepath.removeFirstSegments(filepath.matchingFirstSegments(root));
		return moduleRelative;
	}

	public static IContainer getDocumentRootContainer(Resource resource) {
		if (resource != null) {
			IFile file = WorkspaceSynchronizer.getFile(resource);
			if (file != null)
				return getDocumentRootContainer(file);
		}

		return null;
	}

	public static IContainer getDocumentRootContainer(IFile file) {

		if (file != null) {
			return Model2Util.getDocumentRootContainer(Model2Util.findComponent(file));
		}

		return null;
	}

	/**
	 * Return the IFile for the page that this node represents with the alternative path
	 * @param element
	 * @return a null file if file cant be found
	 */
	public static IFile getFileForNode(MNode element, String altPath) {
		if (element != null && element.eResource() != null) {
			String path = getStringProperty("web.path.key", element);

			IFile diagramFile = WorkspaceSynchronizer.getFile(element.eResource());

			IProject project = diagramFile.getProject();
			IVirtualComponent component = Model2Util.findComponent(project);
			IPath webModulePath = Model2Util.getProjectRelativeDocRootPath(component);

			// An explicit altPath takes precedence over the stored web.path.key value.
			if (altPath == null)
				altPath = path;

			// The node's path is resolved against the project's document root, so both the stored
			// or alternate path and the root path must be known.
			if (altPath != null && webModulePath != null) {
				webModulePath = webModulePath.append(altPath);
				return project.getFile(webModulePath);
			}
		}
		return null;
	}

	public static String getStringProperty(String propertyName, IPropertyHolder element) {
		if (propertyName != null && element != null) {
			String prop = null;
			// The loop does not stop at a match, so with duplicate names the last property's value
			// wins.
			for (Iterator iter = element.getProperties().iterator(); iter.hasNext();) {
				Property property = (Property) iter.next();
				if (propertyName.equals(property.getName())) {
					prop = property.getValue();
				}
			}
			return prop;
		}
		else
			return null;
	}

	/**
	 * Return true if a property exists
	 * @param propertyName
	 * @param element
	 * @return
	 */
	public static boolean propertyExists(String propertyName, IPropertyHolder element) {
		if (propertyName != null && element != null) {
			for (Iterator iter = element.getProperties().iterator(); iter.hasNext();) {
				Property property = (Property) iter.next();
				if (propertyName.equals(property.getName())) {
					return true;
				}
			}
			return false;
		}
		else
			return false;
	}

	/**
	 * Set or update a string property with the name.
	 * If there's more than one, they will all be set and thus guarantee a sync of all values.
	 * @param propertyName
	 * @param string
	 * @param element
	 * @return true if property was set
	 */
	public static boolean updateStringProperty(String propertyName, String string, IPropertyHolder element) {

		if (propertyName == null)
			return false;

		boolean didIt = false;

		for (Iterator iter = element.getProperties().iterator(); iter.hasNext();) {

			Property property = (Property) iter.next();

			if (propertyName.equals(property.getName())) {
				// The value is written only when it differs, so setting an equal value leaves the
				// property untouched, but it still counts as set.
				if (string == null && property.getValue() != null)
					property.setValue(null);
				else if (string != null && !string.equals(property.getValue()))
					property.setValue(string);

				didIt = true;
			}
		}

		return didIt;
	}

	/**
	 * Returns the 1st property of the name found
	 * @param propertyName
	 * @param element
	 * @return
	 */
	public static Property getFirstProperty(String propertyName, IPropertyHolder element) {
		for (Iterator iter = element.getProperties().iterator(); iter.hasNext();) {
			Property property = (Property) iter.next();

			if (propertyName.equals(property.getName())) {
				return property;
			}
		}
		return null;
	}

	/**
	 * Set the name to the new name
	 * If there's more than one, they will all be set and thus guarantee a sync of all names.
	 * @param propertyName
	 * @param newName
	 * @param element
	 * @return true if property was set
	 */
	public static boolean renamePropertyName(String propertyName, String newName, IPropertyHolder element) {
		if (propertyName == null || newName == null)
			return false;

		boolean didIt = false;

		// Every property with the old name is renamed, keeping duplicates consistent.
		for (Iterator iter = element.getProperties().iterator(); iter.hasNext();) {
			Property property = (Property) iter.next();
			if (propertyName.equals(property.getName())) {
				property.setName(newName);
				didIt = true;
			}
		}
		return didIt;
	}

	/**
	 * Make the first property with the name the title property if it exists
	 * @param propertyName
	 * @param element
	 * @return true if property was set
	 */
	public static boolean makeTitleProperty(String propertyName, IPropertyHolder element) {

		if (propertyName == null)
			return false;
		boolean didIt = false;

		for (Iterator iter = element.getProperties().iterator(); iter.hasNext();) {
			Property property = (Property) iter.next();
			if (propertyName.equals(property.getName())) {
				element.setTitleProperty(property);
				didIt = true;
				break;
			}
		}
		return didIt;
	}

	/**
	 * Delete a string property (the 1st one found)
	 * @param propertyName
	 * @param element
	 * @return true if property was removed
	 */
	public static boolean deleteStringProperty(String propertyName, IPropertyHolder element) {

		if (propertyName == null)
			return false;

		Property property;
		
		// Transient properties are searched before persisted ones, and only the first match is
		// removed.
		for (Iterator iter = element.getTransientProperties().iterator(); iter.hasNext();) {
			property = (Property) iter.next();
			if (propertyName.equals(property.getName())) {
				iter.remove();
				return true;
			}			
		}
		for (Iterator iter = element.getPersistedProperties().iterator(); iter.hasNext();) {
			property = (Property) iter.next();
			if (propertyName.equals(property.getName())) {
				iter.remove();
				return true;
			}			
		}

		return false;
	}

	static Class fileClass, mNodeClass;

	/**
	 * Get the web component handle for this commonelement
	 * @param element
	 */
	public static WebComponentHandle getWebComponentHandle(CommonElement element) {

		IVirtualComponent component = getVirtualComponent(element);

		return getWebComponentHandle(component);
	}

	public static IVirtualComponent getVirtualComponent(EObject element) {

		// Elements not attached to a resource have no project, hence no component.
		if( element.eResource() == null )
			return null;
		
		IFile diagramFile = WorkspaceSynchronizer.getFile(element.eResource());
		IVirtualComponent component = Model2Util.findComponent(diagramFile.getProject());

		return component;
	}

	public static WebComponentHandle getWebComponentHandle(IVirtualComponent component) {

		WebComponentHandle result = null;
		if (component != null) {
			result = Model2ImageUtil.getWebComponentHandle(component);
		}
		return result;
	}

	/**
	 * its not used as an actual provider
	 * @see org.eclipse.gmf.runtime.common.core.service.IProvider#provides(org.eclipse.gmf.runtime.common.core.service.IOperation)
	 */
	public boolean provides(IOperation operation) {
		// Always false, so this provider is never selected by the service.
		return false;
	}

	/**
	 * Delegates to the superclass
	 * @see org.eclipse.gmf.runtime.common.core.service.AbstractProvider
	 */
	protected void fireProviderChange(ProviderChangeEvent event) {
		super.fireProviderChange(event);
	}

	/**
	 * Refresh the node
	 * @param element
	 */
	static void doRefresh(MNode element) {
		element.refresh();
	}

	/**
	 * Ensure job is created with same family of MNode
	 * @param element
	 * @return null or job
	 */

	private static Job getUIJob(final MNode element) {
		// A node not in a resource cannot be refreshed, so no job is made.
		final Resource res = element.eResource();
		if (res == null)
			return null;
		String nodeName = null;
		Property title = element.getTitleProperty();
		if (title != null)
			nodeName = PropertyDisplayService.getInstance().getPrintString(title);

		UIJob refreshJob = new UIJob(NLS.bind(Messages.RefreshNodeX, nodeName)) {
			public IStatus runInUIThread(IProgressMonitor monitor) {

				// The refresh runs through updateModelNoUndo so it changes the model without
				// adding an undo entry; it runs on the UI thread because this is a UIJob.
				ModelUpdateUtils.updateModelNoUndo(null, res, new Runnable() {
					public void run() {
						doRefresh(element);
					}
				}, false);
				return Status.OK_STATUS;
			}
			/* (non-Javadoc)
			 * @see org.eclipse.core.runtime.jobs.Job#belongsTo(java.lang.Object)
			 */
			public boolean belongsTo(Object family) {
				// Family membership is by identity with the node, which is what lets
				// cancel(element) find this job.
				if (family == element)
					return true;
				return false;
			}
		};

		return refreshJob;
	}

	/**
	 * Ensure job is created with same family of MNode
	 * @param element
	 * @return null or job
	 */

	private static Job getJob(final MNode element) {
		final Resource res = element.eResource();
		if (res == null)
			return null;

		String nodeName = null;
		Property title = element.getTitleProperty();
		if (title != null)
			nodeName = PropertyDisplayService.getInstance().getPrintString(title);

		Job refreshJob = new Job(NLS.bind(Messages.RefreshNodeX, nodeName)) {
			protected IStatus run(IProgressMonitor monitor) {

				try {
					// The shared lock serialises these background refreshes with any other holder
					// of lock; it is released in finally even when the refresh throws.
					lock.acquire();
					//Special case is for the canceled thread
					if (!monitor.isCanceled()) {
						ModelUpdateUtils.updateModelNoUndo(null, res, new Runnable() {
							public void run() {
								doRefresh(element);
							}
						}, false);
						return Status.OK_STATUS;

					}
					else {
						return Status.CANCEL_STATUS;
					}
				}
				finally {
					lock.release();
				}
			}
			/* (non-Javadoc)
			 * @see org.eclipse.core.runtime.jobs.Job#belongsTo(java.lang.Object)
			 */
			public boolean belongsTo(Object family) {
				if (family == element)
					return true;
				return false;
			}
		};

		return refreshJob;
	}

	/**
	  * Schedule a refresh of the node, or defer it while refreshes are suspended.
	  * @param element
	  */
	public static synchronized void asyncRefreshNode(MNode element) {
		// Both this method and suspendRefresh are synchronized on the class, so a node cannot be
		// added to the deferred set while it is being drained.
		if (!suspendRefresh)
			scheduleJob(element);
		else
			defferedRefreshNodeList.add(element);
	}

	/**
	 * Cancel any pending refresh of the node and schedule a new one.
	 */
	private static void scheduleJob(MNode element) {
		Resource res = element.eResource();
		if (res == null)
			return;

		Debug.println("Refresh requested for: " + element);
		Job refreshJob = getUIJob(element);
		if (refreshJob != null) {
			refreshJob.setSystem(true);
			// Cancelling by family removes any refresh still pending for this node, because each
			// refresh job belongs only to its own node; repeated requests inside the 100 ms delay
			// collapse into one refresh.
			Platform.getJobManager().cancel(element);
			refreshJob.schedule(100 /*wait 1/10th of a sec*/
			);
		}
	}

	/**
	 * @param compartment
	 * @return
	 */
	public static boolean isCompartmentInJSP(Compartment compartment) {

		if (compartment != null)
			return isJSP(compartment.getParent());

		return false;

	}

	/**
	 * Is the adapted file a JSP or HTML file?
	 * @param fileAdapter
	 * @return
	 */
	public static boolean isWebType(IAdaptable fileAdapter) {
		if (isJSP(fileAdapter) || isHTML(fileAdapter))
			return true;

		return false;
	}

	/**
	 * Returns if file is of the JSP type
	 * @param fileAdapter
	 * @return
	 */
	public static boolean isJSP(IAdaptable fileAdapter) {
		return isOfType(fileAdapter,ContentTypeIdForJSP.ContentTypeID_JSP);
	}
	/**
	 * Returns if file is of the HTML type
	 * @param fileAdapter
	 * @return
	 */
	public static boolean isHTML(IAdaptable fileAdapter) {
		return isOfType(fileAdapter,ContentTypeIdForHTML.ContentTypeID_HTML);
	}	
	/**
	 * @param fileAdapter
	 * @param contentTypeId
	 * @return
	 */
	private static boolean isOfType(IAdaptable fileAdapter, String contentTypeId) {
		if (fileAdapter == null)
			return false;

		IFile file = null;
		
		Class fileClassRef = fileClass;
		if (fileClassRef == null) {
			try {
				fileClassRef = Class.forName("org.eclipse.core.resources.IFile");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			fileClass = fileClassRef;
		}
		file = (IFile) fileAdapter.getAdapter(fileClassRef);
		
		// When the adaptable gives no IFile the answer is always false; the MNode adapter fetched
		// below does not change the result.
		if( file == null ) {
			
			MNode element = null;			
			Class mNodeClassRef = mNodeClass;
			if (mNodeClassRef == null) {
				try {
					mNodeClassRef = Class.forName("com.ibm.etools.diagram.model.internal.emf.MNode");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				mNodeClass = mNodeClassRef;
			}
			element = (MNode) fileAdapter.getAdapter(mNodeClassRef);
			
			return false;
		}
		
		boolean result = false;
		InputStream stream = null;
		try {
			IContentType contentTypeJSP = Platform.getContentTypeManager().getContentType(contentTypeId);
			
			String fileName = file.getName();
			IContentType[] contentTypes = null;

			if (file.exists()) {
				IContentDescription contentDescription = file.getContentDescription();
				if (contentDescription == null) {
					// With no stored description, the content is read to sniff the type; the
					// stream is closed in the finally block whether or not detection succeeds.
					stream   = file.getContents();
					contentDescription = Platform.getContentTypeManager().getDescriptionFor(stream, fileName, null);
				} 
				if (contentDescription != null) {
					IContentType type = contentDescription.getContentType();
					if (type != null) {
						contentTypes = new IContentType[] {type };
					}
				}
			}
			
			if (contentTypes == null) {
				contentTypes =Platform.getContentTypeManager().findContentTypesFor(fileName);
			}
			// If the file does not exist or has no detectable description, the types come from the
			// file name alone, so a missing file can still match by its extension.
			int size = contentTypes.length;
			for (int i = 0; i < size; i++) {
				IContentType type = contentTypes[i];
				// Only the JSP type is tested here, even when contentTypeId names HTML;
				// contentTypeJSP holds whatever type contentTypeId resolved to, so isKindOf also
				// matches subtypes of it.
				if(type.isKindOf(contentTypeJSP)) {
					result = true;
					break;
				}
			}
		} catch(Throwable e) {
			e.printStackTrace();
		} finally {
			if(stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
				}				
			}
		}
		return result;
	}

	/**
	 * Is this a type of webapplication node?
	 * @param element
	 * @return
	 */
	public static boolean isWebApplicationNode(TypedElement element) {
		return element == null ? false : "com.ibm.etools.model2.diagram.web.WebApplicationNode".equals(element.getType());
	}

	/**
	 * Is this a type of webpage node?
	 * @param element
	 * @return
	 */
	public static boolean isWebPageNode(TypedElement element) {
		return element == null ? false : "com.ibm.etools.model2.diagram.web.WebPageNode".equals(element.getType());
	}

	/**
	 * Is this a type of diagram?
	 * @param element
	 * @return
	 */
	public static boolean isDiagram(TypedElement element) {
		return element == null ? false : "com.ibm.etools.model2.diagram.web.WebDiagram".equals(element.getType());
	}

	/**
	 * Is this a type of href item?
	 * @param element
	 * @return
	 */
	public static boolean isHREFItem(TypedElement element) {
		return element == null ? false : "com.ibm.etools.model2.diagram.web.WebPageLinkNodeItem".equals(element.getType());
	}

	/**
	 * Is this a type of href edge?
	 * @param element
	 * @return
	 */
	public static boolean isHREFEdge(TypedElement element) {
		return element == null ? false : "com.ibm.etools.model2.diagram.web.HREFEdgeType".equals(element.getType());
	}


	/**
	 * Is this a type of data compartment?
	 * @param element
	 * @return
	 */
	public static boolean isDataCompartment(TypedElement element) {
		return element == null ? false : "com.ibm.etools.model2.diagram.web.DataCompartment".equals(element.getType());
	}

	/**
	 * Is this a type of links compartment?
	 * @param element
	 * @return
	 */
	public static boolean isLinkCompartment(TypedElement element) {
		return element == null ? false : "com.ibm.etools.model2.diagram.web.LinksCompartment".equals(element.getType());
	}

	/**
	 * Open up dialog asking if it is okay to retarget existing edge or clone one
	 */
	public static boolean allowRetargetDialog() {
		// Off the UI thread the dialog is run with syncExec and the answer passed back through a
		// one-element array, since the Runnable cannot assign a local.
		if (Thread.currentThread() != PlatformUI.getWorkbench().getDisplay().getThread()) {
			final boolean[] holder = new boolean[1];

			PlatformUI.getWorkbench().getDisplay().syncExec(new Runnable() {
				public void run() {
					holder[0] = doOpenRetargetDialog();
				}
			});
			return holder[0];
		}
		else {
			return doOpenRetargetDialog();
		}

	}

	/**
	 * Show the retarget question in a yes/no box; returns true on yes.
	 */
	private static boolean doOpenRetargetDialog() {
		Shell shell = new Shell(PlatformUI.getWorkbench().getDisplay().getActiveShell(), SWT.APPLICATION_MODAL);
		int result = -1;
		try {
			// A zero-sized modal shell parents the message box so the box is modal without showing
			// a visible window of its own.
			shell.setSize(0, 0);

			MessageBox box = new MessageBox(shell, SWT.YES | SWT.NO);
			box.setText(Messages.RetargetLink);
			box.setMessage(Messages.LinkAlreadyHasTarget_Retarget);
			shell.setVisible(true);

			result = box.open();
		}
		finally {
			shell.close();
			shell.dispose();
		}
		if (result == SWT.YES)
			return true;
		else
			return false;
	}

	/**
	 * Returns whether node refreshes are currently suspended.
	 * @return
	 */
	public static boolean isSuspended() {
		return suspendRefresh;
	}

	/**
	 * Set the suspend state.
	 * When refreshes are resumed, any deferred refreshes that are pending are processed.
	 */
	public static synchronized void suspendRefresh(boolean suspend) {
		suspendRefresh = suspend;

		// Deferred nodes are held in a set, so a node requested many times while suspended is
		// refreshed once on resume.
		if (suspend == false && (defferedRefreshNodeList.isEmpty() == false)) {

			for (Iterator itr = defferedRefreshNodeList.iterator(); itr.hasNext();) {
				MNode node = (MNode) itr.next();
				scheduleJob(node);
			}
			// The set is cleared only after every deferred node has been scheduled.
			defferedRefreshNodeList.clear();
		}
	}

	private static Class linkHandleClass;

	/**
	 * If multiple link items that share the same target
	 * (and same link type)
	 * Then each will be assigned a different dup count
	 * @param node
	 * @param target
	 * @return
	 */
	public static int getDuplicateIndex(Item node, IHandle target) {
		// Counts earlier items in sorted order with the same type and the same target; for three
		// such items sharing a target, the first gets 0, the second 1, the third 2.
		int dupCount = 0;
		Compartment compartment = (Compartment) node.eContainer();
		List sorted = compartment.getSortedItems();
		for (Iterator iter = sorted.iterator(); iter.hasNext();) {
			Item item = (Item) iter.next();
			if (item == node)
				break;
			if (node.getType().equals(item.getType())) {
				Class c = linkHandleClass;
				if (c == null) {
					try {
						c = Class.forName("com.ibm.etools.model2.webtools.handles.LinkHandle");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					linkHandleClass = c;
				}
				LinkHandle otherItemHandle = (LinkHandle) item.getAdapter(c);
				// isEqualOrBothNull lets items whose target is null count as duplicates of each
				// other.
				if (Model2Util.isEqualOrBothNull(target, otherItemHandle.getTarget())) {
					dupCount++;
				}
			}
		}
		return dupCount;
	}

	public static String externalPathModification(String externalPath, IProject project) {
		// Modifiers are applied in registry order, each receiving the previous one's output.
		List modifiers = getPathModifiers(project);
		for (Iterator it = modifiers.iterator(); it.hasNext();) {
			IPathModifier pathModifier = (IPathModifier) it.next();
			externalPath = pathModifier.modifyPath(externalPath, Model2Util.findComponent(project));
		}
		return externalPath;
	}

	private static List getPathModifiers(IProject project) {
		ArrayList list = new ArrayList();
		try {
			IExtensionRegistry reg = Platform.getExtensionRegistry();
			IExtensionPoint point = reg.getExtensionPoint("com.ibm.etools.model2.diagram.web", "ExternalHrefPathModification");
			IExtension[] extensions = point.getExtensions();

			for (int iExtension = 0; iExtension < extensions.length; iExtension++) {
				IConfigurationElement[] elements = extensions[iExtension].getConfigurationElements();
				for (int iElement = 0; iElement < elements.length; iElement++) {
					// Check for facet---------------------------------------------------------------
					String facetIdentifier = elements[iElement].getAttribute("facet");

					IFacetedProject fp = ProjectFacetUtil.getFacetedProject(project);
					// A modifier is created only when the project has the facet named in its facet
					// attribute.
					if (fp.hasProjectFacet(ProjectFacetUtil.getProjectFacet(facetIdentifier))) {
						Object obj = elements[iElement].createExecutableExtension("class");
						// Created extensions that are not IPathModifier are silently dropped.
						if (obj instanceof IPathModifier) {
							list.add(obj);
						}
					}
				}
			}

		} catch (CoreException e) {
			//log the exception
			WebPlugin.getDefault().getLog().log(e.getStatus());
		}
		return list;
	}
}
