package com.ibm.etools.model2.diagram.web.internal.providers;

import com.ibm.etools.diagram.model.internal.Debug;
import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.IPropertyHolder;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.emf.TypedElement;
import com.ibm.etools.diagram.model.util.ModelUpdateUtils;
import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.extensible.WebComponentHandle;
import com.ibm.etools.image.util.Model2ImageUtil;
import com.ibm.etools.model2.base.facet.ProjectFacetUtil;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.diagram.web.internal.WebPlugin;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.IPathModifier;
import com.ibm.etools.model2.diagram.web.internal.nls.Messages;
import com.ibm.etools.model2.webtools.handles.LinkHandle;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.search.SearchEngine;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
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
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.core.service.ProviderChangeEvent;
import org.eclipse.jst.jsp.core.internal.provisional.contenttype.ContentTypeIdForJSP;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.html.core.internal.provisional.contenttype.ContentTypeIdForHTML;

/**
 * A common provider for features required by any of the web palette tools.
 * 
 */
public abstract class WebProvider extends AbstractProvider {

	private static RefreshJob refresh = new RefreshJob();

	private static boolean suspendRefresh;

	private static final HashSet<MNode> defferedRefreshNodeList = new HashSet<MNode>();

	/**
	 * Open a dialog that asks if the user wants to retarget a link. This method
	 * sync runs the dialog in the UI thread, so it is safe to call from any other
	 * thread.
	 * 
	 * @return <code>true</code> if the retarget should occur.
	 */
	public static boolean allowRetargetDialog() {
		// The workbench display's own thread opens the dialog directly. Any other thread blocks in
		// syncExec, and the answer is passed back through a one-element array, because the
		// anonymous Runnable can only write to an effectively final reference.
		if (Thread.currentThread() != PlatformUI.getWorkbench().getDisplay().getThread()) {
			final boolean[] holder = new boolean[1];
			PlatformUI.getWorkbench().getDisplay().syncExec(new Runnable() {
				public void run() {
					holder[0] = doOpenRetargetDialog();
				}
			});
			return holder[0];
		} else {
			return doOpenRetargetDialog();
		}
	}

	/**
	 * Asynchronously refreshes the referenced element.
	 * 
	 * @param element
	 *            the element to refresh.
	 */
	public static synchronized void asyncRefreshNode(MNode element) {
		if (!suspendRefresh)
			scheduleJob(element);
		else
			defferedRefreshNodeList.add(element);
	}

	/**
	 * Determine what index the given {@link Item} is in its type, based on its
	 * {@link Compartment}'s sorted list, by counting the preceding <b>Items of the
	 * same type and target container</b>. The result is a zero based index, e.g.
	 * the first item is 0 and its duplicate is 1.
	 * 
	 * @param node
	 * @return the duplicate count
	 */
	public static int calculateItemIndexInCompartmentByType(Item node) {
		IResource target = getTargetContainer(node);
		int dupCount = 0;

		Compartment compartment = (Compartment) node.eContainer();
		List sorted = compartment.getSortedItems();
		Iterator iter = sorted.iterator();
		while (iter.hasNext()) {
			Item item = (Item) iter.next();
			if (item == node)
				break;
			if (node.getType().equals(item.getType())) {
				IResource otherTarget = getTargetContainer(item);
				if (Model2Util.isEqualOrBothNull(target, otherTarget))
					dupCount++;
			}
		}
		return dupCount;
	}

	/**
	 * Delete the property from the element if it exists.
	 * 
	 * @param key
	 *            the key to delete
	 * @param element
	 *            holding the property
	 * @return true if it occurred
	 */
	public static boolean deleteStringProperty(String key, IPropertyHolder element) {
		if (key == null)
			return false;

		// Iterate over them and if it exists, delete it.
		Iterator iter = element.getTransientProperties().iterator();
		while (iter.hasNext()) {
			Property property = (Property) iter.next();
			if (key.equals(property.getName())) {
				iter.remove();
				return true;
			}
		}

		Iterator<Property> iter1 = element.getPersistedProperties().iterator();
		while (iter1.hasNext()) {
			Property property1 = iter1.next();
			if (key.equals(property1.getName())) {
				iter1.remove();
				return true;
			}
		}
		return false;
	}

	/**
	 * An invisible zero-sized modal shell is parented to the active shell so the message box has
	 * an owner. The finally block closes and disposes it even if opening the box throws. Any
	 * answer other than Yes, including closing the box, counts as No.
	 */
	private static boolean doOpenRetargetDialog() {
		Shell shell = new Shell(PlatformUI.getWorkbench().getDisplay().getActiveShell(), SWT.APPLICATION_MODAL);
		int result = -1;
		try {
			shell.setSize(0, 0);
			MessageBox box = new MessageBox(shell, SWT.YES | SWT.NO);
			box.setText(Messages.RetargetLink);
			box.setMessage(Messages.LinkAlreadyHasTarget_Retarget);
			shell.setVisible(true);
			result = box.open();
		} finally {
			shell.close();
			shell.dispose();
		}

		return result == SWT.YES ? true : false;
	}

	static void doRefresh(MNode element) {
		element.refresh();
	}

	/**
	 * Apply external path modifications to an external path, which is anything NOT
	 * in the document root.
	 * 
	 * @param path
	 * @param project
	 * @return a new modified path
	 */
	public static String externalPathModification(String path, IProject project) {
		List<Object> modifiers = getPathModifiers(project);
		Iterator<Object> iter = modifiers.iterator();
		while (iter.hasNext()) {
			IPathModifier modifier = (IPathModifier) iter.next();
			path = modifier.modifyPath(path, Model2Util.findComponent(project));
		}
		return path;
	}

	public static IContainer getDocumentRootContainer(IFile file) {
		if (file != null) {
			return Model2Util.getDocumentRootContainer(Model2Util.findComponent(file));
		}
		return null;
	}
	
	public static IContainer getDocumentRootContainer(Resource resource) {
		if (resource != null) {
			IFile file = WorkspaceSynchronizer.getFile(resource);
			if (file != null) {
				return WebProvider.getDocumentRootContainer(file);
			}
		}
		return null;
	}
	

	/**
	 * Get the path of the file relative to the WebModule. The path returned here
	 * excludes the WebModule path.
	 * 
	 * e.g. WebContent/test/index.jsp will return test/index.jsp
	 * 
	 * @param file
	 *            to get the path for.
	 * @return the document root relative path
	 */
	public static IPath getDocumentRootRelativePath(IFile file) {
		IPath filepath = file.getProjectRelativePath();
		IPath root = getDocumentRootContainer(file).getProjectRelativePath();
		IPath moduleRelative = filepath.removeFirstSegments(filepath.matchingFirstSegments(root));
		return moduleRelative;
	}

	/**
	 * Get the path of the file for the node relative to the WebModule. The path
	 * returned here excludes the WebModule path.
	 * 
	 * e.g. WebContent/test/index.jsp will return test/index.jsp
	 * 
	 * @param node
	 *            to get the path for.
	 * @return the document root relative path
	 */
	public static IPath getDocumentRootRelativePath(MNode node) {
		IPath file = getFileForNode(node).getProjectRelativePath();
		IPath root = getDocumentRootContainer(node.eResource()).getProjectRelativePath();
		IPath moduleRelative = file.removeFirstSegments(file.matchingFirstSegments(root));
		return moduleRelative;
	}

	private static Class linkHandleClass;

	/**
	 * If multiple link items that share the same target (and same link type), each is assigned a
	 * different dup count: the number of earlier items in the compartment's sorted order with the
	 * same type whose link handle has the same target (as in the older web provider).
	 */
	public static int getDuplicateIndex(Item node, IHandle target) {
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
						c = Class.forName("com.ibm.etools.model2.webtools.handles.LinkHandle"); //$NON-NLS-1$
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					linkHandleClass = c;
				}
				LinkHandle otherItemHandle = (LinkHandle) item.getAdapter(c);
				if (Model2Util.isEqualOrBothNull(target, otherItemHandle.getTarget())) {
					dupCount++;
				}
			}
		}
		return dupCount;
	}

	/**
	 * Get an edge for the given parameters at itemIndexByType within the list of
	 * edges.
	 * 
	 * @param edgeType
	 * @param edgeTarget
	 * @param outgoingEdgesOnSourceNode
	 * @param itemIndexByType
	 * @return the edge, or <code>null</code> if the index is out of range
	 */
	public static MEdge getEdgeForTargetByTypeAtIndex(String edgeType, MNode edgeTarget,
			List<MEdge> outgoingEdgesOnSourceNode, int itemIndexByType) {
		return getEdgeForTargetByTypeAtIndex(edgeType, null, null, edgeTarget, outgoingEdgesOnSourceNode,
				itemIndexByType);
	}

	/**
	 * Get an edge for the given parameters at itemIndexByType within the list of
	 * edges.
	 * 
	 * @param edgeType
	 * @param propertyName
	 * @param propertyValue
	 * @param edgeTarget
	 * @param outgoingEdgesOnSourceNode
	 * @param itemIndexByType
	 * @return the edge, or <code>null</code> if the index is out of range
	 */
	public static MEdge getEdgeForTargetByTypeAtIndex(String edgeType, String propertyName, String propertyValue,
			MNode edgeTarget, List<MEdge> outgoingEdgesOnSourceNode, int itemIndexByType) {

		// Only edges that already carry a "web.dup.index" are considered, so edges not yet indexed
		// by setEdgeIndexByType are skipped. When both propertyName and propertyValue are given,
		// the edge must also hold that persisted property with an equal value.
		ArrayList<MEdge> sorted = new ArrayList<MEdge>();
		for (MEdge outGoingEdge : outgoingEdgesOnSourceNode) {
			if (edgeType.equals(outGoingEdge.getType())) {
				if (edgeTarget.equals(outGoingEdge.getTarget())) {
					String edgeIndexByType = getStringProperty("web.dup.index", outGoingEdge); //$NON-NLS-1$
					if (edgeIndexByType != null) {
						if (propertyName != null && propertyValue != null) {
							if (propertyValue.equals(getEdgeProperty(outGoingEdge, propertyName))) {
								sorted.add(outGoingEdge);
							}
						} else {
							sorted.add(outGoingEdge);
						}
					}
				}
			}
		}

		// Sorting is numeric by the stored index, so "10" comes after "2". The method then returns
		// the entry at the requested zero-based position, not the edge whose stored index equals
		// it. Stored indexes start at 1, so position 0 is the lowest index present.
		Collections.sort(sorted, new Comparator<MEdge>() {
			public int compare(MEdge edge1, MEdge edge2) {
				Integer edge1Index = Integer.valueOf(getStringProperty("web.dup.index", edge1)); //$NON-NLS-1$
				Integer edge2Index = Integer.valueOf(getStringProperty("web.dup.index", edge2)); //$NON-NLS-1$
				return edge1Index.compareTo(edge2Index);
			}
		});

		// A negative itemIndexByType is not guarded and would make get throw.
		return itemIndexByType <= (sorted.size() - 1) ? sorted.get(itemIndexByType) : null;
	}
	
	private static String getEdgeProperty(MEdge edge, String propertyName){
		for(Iterator iterator = edge.getPersistedProperties().iterator(); iterator.hasNext();){
			Property p = (Property) iterator.next();
			if(p.getName().equals(propertyName))
				return p.getValue();
		}
		return null;
	}

	/**
	 * Get the IFile for the given node based on the required properties.
	 */
	public static IFile getFileForNode(MNode node) {
		return getFileForNode(node, null);
	}
	
	
	/**
	 * Get the IFile for the given node based on the required properties.
	 */
	public static IFile getFileForNode(MNode node, String defaultPath) {
		if (node != null && node.eResource() != null) {
			String nodePath = WebProvider.getStringProperty("web.path.key", node); //$NON-NLS-1$
			IFile file = WorkspaceSynchronizer.getFile(node.eResource());
			IProject project = file.getProject();
			IPath webModulePath = Model2Util.getProjectRelativeDocRootPath(Model2Util.findComponent(project));
			
			String path = defaultPath == null ? nodePath : defaultPath;
			if (path != null && webModulePath != null) {
				webModulePath = webModulePath.append(path);
				return project.getFile(webModulePath);
			}
		}
		return null;
	}
	
	

	/**
	 * Gets the first property with the given name.
	 * 
	 * @param name
	 *            of the property to get.
	 * @param element
	 *            that holds the property
	 * @return the property, or <code>null</code> if it does not exist
	 */
	public static Property getFirstProperty(String name, IPropertyHolder element) {
		Iterator iter = element.getProperties().iterator();
		while (iter.hasNext()) {
			Property property = (Property) iter.next();
			if (name.equals(property.getName()))
				return property;
		}
		return null;
	}

	/**
	 * Get the possible ILink for the node that reference workspaceRelativePath is
	 * set to the file.
	 * 
	 * @param element
	 *            the element to adapt.
	 * @return the ILink or <code>null</code>. The ILink may not resolve to a real
	 *         file.
	 */
	public static ILink getILinkForNode(CommonElement element) {
		if (WebProvider.isWebPageNode(element)) {
			return (ILink) element.getAdapter(ILink.class);
		} else if (WebProvider.isWebApplicationNode(element)) {
			return (ILink) element.getAdapter(ILink.class);
		}

		return null;
	}

	/**
	 * Get the links compartment of the node.
	 * 
	 * @param node
	 * @return the links compartment, or <code>null</code> if there is none
	 */
	public static Compartment getLinksCompartment(MNode node) {
		if (node == null)
			return null;

		List compartments = node.getCompartments();
		Iterator iter = compartments.iterator();
		while (iter.hasNext()) {
			Compartment compartment = (Compartment) iter.next();
			if (isLinkCompartment(compartment))
				return compartment;
		}
		return null;
	}

	/*
	 * Get the defined path modifiers
	 */
	private static List<Object> getPathModifiers(IProject project) {
		ArrayList<Object> list = new ArrayList<Object>();
		try {
			IExtensionRegistry registry = Platform.getExtensionRegistry();
			IExtensionPoint ep = registry.getExtensionPoint("com.ibm.etools.model2.diagram.web", //$NON-NLS-1$
					"ExternalHrefPathModification"); //$NON-NLS-1$
			IExtension[] extensions = ep.getExtensions();
			for (int i = 0; i < extensions.length; i++) {
				IConfigurationElement[] elements = extensions[i].getConfigurationElements();
				for (int j = 0; j < elements.length; j++) {
					String requiredFacet = elements[j].getAttribute("facet"); //$NON-NLS-1$
					IFacetedProject fp = ProjectFacetUtil.getFacetedProject(project);
					if (fp.hasProjectFacet(ProjectFacetUtil.getProjectFacet(requiredFacet))) {
						Object obj = elements[j].createExecutableExtension("class"); //$NON-NLS-1$
						if (obj instanceof IPathModifier) {
							list.add(obj);
						}
					}
				}
			}
		} catch (CoreException e) {
			WebPlugin.getDefault().getLog().log(e.getStatus());
		}
		return list;
	}

	/**
	 * Get the IProject for the given element.
	 * 
	 * @param element
	 *            the element to adapt.
	 * @return the IProject.
	 */
	public static IProject getProjectForElement(CommonElement element) {
		if (element == null)
			return null;
		
		if (element.eResource() == null)
			return null;

		IFile diagramFile = WorkspaceSynchronizer.getFile(element.eResource());
		return diagramFile.getProject();
	}

	/**
	 * Get the IProject for the given node based on the required properties.
	 */
	public static IProject getProjectForNode(MNode node) {
		String nodePath = WebProvider.getStringProperty("web.project.key", node); //$NON-NLS-1$
		if (nodePath == null)
			return null;

		return ResourcesPlugin.getWorkspace().getRoot().getProject(nodePath);
	}

	/**
	 * 
	 * @param key
	 *            the key to find
	 * @param element
	 *            holding the property
	 * @return the string value, or <code>null</code> if it does not exist.
	 */
	public static String getStringProperty(String key, IPropertyHolder element) {
		if (key == null || element == null)
			return null;

		String prop = null;
		// The last matching property wins.
		Iterator iter = element.getProperties().iterator();
		while (iter.hasNext()) {
			Property property = (Property) iter.next();
			if (key.equals(property.getName())) {
				prop = property.getValue();
			}
		}
		return prop;
	}

	/**
	 * Get the target ILink referenced in the workspacePath link
	 * 
	 * @param node
	 * @return the ILink, or <code>null</code> if not resolved.
	 */
	public static ILink getTarget(IAdaptable node) {
		ILink source = (ILink) node.getAdapter(ILink.class);
		if (source != null) {
			try {
				Collection<IResolvedReference> rr = source.resolveReference("web.reference.workspacePath", null); //$NON-NLS-1$
				if (rr.isEmpty())
					return null;
				ILink target = ((IResolvedReference) rr.iterator().next()).getTarget();
				return target;
			} catch (ReferenceException e) {
				return null;
			}
		}
		return null;
	}

	/**
	 * Get the target container for the node using the link referenced as
	 * workspacePath
	 * 
	 * @see WebProvider#getTarget(IAdaptable)
	 * 
	 * @param node
	 *            to get the container from.
	 * @return the IResource, or <code>null</code> if it is not resolved.
	 */
	public static IResource getTargetContainer(IAdaptable node) {
		ILink target = WebProvider.getTarget(node);
		if (target != null)
			return target.getContainer().getResource();
		return null;
	}

	/**
	 * The web component handle (handle image model) of the component whose project holds the
	 * element's diagram; null when the element is in no resource or no component is found (as in the
	 * older web provider).
	 */
	public static WebComponentHandle getWebComponentHandle(CommonElement element) {
		IVirtualComponent component = getVirtualComponent(element);
		WebComponentHandle result = null;
		if (component != null) {
			result = Model2ImageUtil.getWebComponentHandle(component);
		}
		return result;
	}
	
	public static IVirtualComponent getVirtualComponent(EObject element) {
		if (element.eResource() == null)
			return null;

		IFile diagramFile = WorkspaceSynchronizer.getFile(element.eResource());
		IVirtualComponent component = Model2Util.findComponent(diagramFile.getProject());
		return component;
	}

	public static boolean isCompartmentInJSP(Compartment compartment) {
		if (compartment != null)
			return isJSP(compartment.getParent());
		return false;
	}

	public static boolean isDataCompartment(TypedElement element) {
		return element == null ? false : "com.ibm.etools.model2.diagram.web.DataCompartment".equals(element.getType()); //$NON-NLS-1$
	}

	public static boolean isDiagram(TypedElement element) {
		return element == null ? false : "com.ibm.etools.model2.diagram.web.WebDiagram".equals(element.getType()); //$NON-NLS-1$
	}

	public static boolean isHREFEdge(TypedElement element) {
		return element == null ? false : "com.ibm.etools.model2.diagram.web.HREFEdgeType".equals(element.getType()); //$NON-NLS-1$
	}

	public static boolean isHREFItem(TypedElement element) {
		return element == null ? false : "com.ibm.etools.model2.diagram.web.WebPageLinkNodeItem".equals(element.getType()); //$NON-NLS-1$
	}

	public static boolean isHTML(IAdaptable fileAdapter) {
		return isOfType(fileAdapter, ContentTypeIdForHTML.ContentTypeID_HTML);
	}

	public static boolean isJSP(IAdaptable fileAdapter) {
		return isOfType(fileAdapter, ContentTypeIdForJSP.ContentTypeID_JSP);
	}

	public static boolean isLinkCompartment(TypedElement element) {
		return element == null ? false : "com.ibm.etools.model2.diagram.web.LinksCompartment".equals(element.getType()); //$NON-NLS-1$
	}

	/**
	 * The file's cached content description is used first. If there is none, the type is detected
	 * by reading the contents, and the stream is closed in finally. Without a detected type, the
	 * candidates are guessed from the file name alone. A match means the found type is the
	 * requested type or a kind of it. Any failure is printed and treated as no match.
	 */
	private static boolean isOfType(IAdaptable fileAdapter, String contentTypeId) {
		if (fileAdapter == null)
			return false;

		IFile file = (IFile) fileAdapter.getAdapter(IFile.class);

		boolean result = false;
		InputStream stream = null;
		try {
			IContentType contentTypeJSP = Platform.getContentTypeManager().getContentType(contentTypeId);

			String fileName = file.getName();

			IContentType[] contentTypes = null;
			if (file.exists()) {
				IContentDescription contentDescription = file.getContentDescription();
				if (contentDescription == null) {
					// no cached description, detect it from the contents
					stream = file.getContents();
					contentDescription = Platform.getContentTypeManager().getDescriptionFor(stream, fileName, null);
				}
				if (contentDescription != null) {
					IContentType type = contentDescription.getContentType();
					if (type != null) {
						contentTypes = new IContentType[] { type };
					}
				}
			}
			if (contentTypes == null) {
				contentTypes = Platform.getContentTypeManager().findContentTypesFor(fileName);
			}

			for (int i = 0; i < contentTypes.length; i++) {
				IContentType type = contentTypes[i];
				if (type.isKindOf(contentTypeJSP)) {
					result = true;
					break;
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					// do nothing
				}
			}
		}
		return result;
	}

	public static boolean isSuspended() {
		return suspendRefresh;
	}

	public static boolean isTargetProject(ILink target) {
		if ("builtin.project.nodeid".equals(target.getSpecializedType().getId())) //$NON-NLS-1$
			return true;
		return false;
	}

	public static boolean isTargetWebPage(ILink targetNodeId) {
		if ("builtin.file.nodeid".equals(targetNodeId.getSpecializedType().getId())) //$NON-NLS-1$
			return true;
		return false;
	}

	public static boolean isWebApplicationNode(TypedElement element) {
		return element == null ? false : "com.ibm.etools.model2.diagram.web.WebApplicationNode".equals(element.getType()); //$NON-NLS-1$
	}

	public static boolean isWebPageNode(TypedElement element) {
		return element == null ? false : "com.ibm.etools.model2.diagram.web.WebPageNode".equals(element.getType()); //$NON-NLS-1$
	}

	public static boolean isWebType(IAdaptable fileAdapter) {
		return isJSP(fileAdapter) || isHTML(fileAdapter);
	}

	/**
	 * Make a property be the title property for the holder if it exists by name.
	 * 
	 * @param name
	 *            to make the title
	 * @param element
	 *            holding the property.
	 * @return true if the title property was set
	 */
	public static boolean makeTitleProperty(String name, IPropertyHolder element) {
		if (name == null)
			return false;

		boolean didIt = false;
		Iterator iter = element.getProperties().iterator();
		while (iter.hasNext()) {
			Property property = (Property) iter.next();
			if (name.equals(property.getName())) {
				element.setTitleProperty(property);
				didIt = true;
				break;
			}
		}
		return didIt;
	}

	/**
	 * Returns <code>true</code> if a property exists with the given name.
	 * 
	 * @param name
	 * @param element
	 *            holding the property
	 * @return <code>true</code> if a property exists with the given name.
	 */
	public static boolean propertyExists(String name, IPropertyHolder element) {
		if (name == null || element == null)
			return false;

		Iterator iter = element.getProperties().iterator();
		while (iter.hasNext()) {
			Property property = (Property) iter.next();
			if (name.equals(property.getName()))
				return true;
		}
		return false;
	}

	/**
	 * Rename a property name to another.
	 * 
	 * @param oldName
	 *            of property name to rename.
	 * @param newName
	 * @param element
	 *            holding the property
	 * @return <code>true</code> if the property was renamed.
	 */
	public static boolean renamePropertyName(String oldName, String newName, IPropertyHolder element) {
		if (oldName == null || newName == null)
			return false;

		boolean didIt = false;
		Iterator iter = element.getProperties().iterator();
		while (iter.hasNext()) {
			Property property = (Property) iter.next();
			if (oldName.equals(property.getName())) {
				property.setName(newName);
				didIt = true;
			}
		}
		return didIt;
	}

	/**
	 * Nodes detached from any resource are ignored, because the job groups nodes by the file
	 * behind their resource.
	 */
	private static void scheduleJob(MNode element) {
		Resource res = element.eResource();
		if (res == null)
			return;
		Debug.println("Refresh requested for: " + element); //$NON-NLS-1$
		refresh.addNode(element);
	}

	/**
	 * Gives the edge a "web.dup.index" one higher than the largest index on any other output edge
	 * of the source with the same type and target. With no such edge the first index is 1. For
	 * example, existing indexes 1 and 3 give 4. Every matching edge must already carry a numeric
	 * index, or parseInt throws. The property is appended, not replaced, so calling this twice on
	 * one edge leaves two entries, and getStringProperty then reads the last one.
	 */
	public static void setEdgeIndexByType(MNode source, MEdge edge) {
		int maxIndex = 0;
		MNode target = edge.getTarget();
		List<MEdge> outputs = source.getOutput();
		for (MEdge possibleDup : outputs) {
			if (possibleDup != edge) {
				if (edge.getType().equals(possibleDup.getType())) {
					if (target.equals(possibleDup.getTarget())) {
						int possibleDupIndex = Integer.parseInt(getStringProperty("web.dup.index", possibleDup)); //$NON-NLS-1$
						if (possibleDupIndex >= maxIndex)
							maxIndex = possibleDupIndex;
					}
				}
			}
		}
		maxIndex = maxIndex + 1;

		Property property = DiagramModelFactory.eINSTANCE.createProperty();
		property.setName("web.dup.index"); //$NON-NLS-1$
		property.setValue(Integer.toString(maxIndex));
		edge.getPersistedProperties().add(property);
	}

	/**
	 * Turning suspension off re-submits every parked node to the refresh job and then empties the
	 * set. Turning it on only sets the flag.
	 */
	public static synchronized void suspendRefresh(boolean isSuspendRefresh) {
		suspendRefresh = isSuspendRefresh;
		if (!suspendRefresh && !defferedRefreshNodeList.isEmpty()) {
			Iterator<MNode> itr = defferedRefreshNodeList.iterator();
			while (itr.hasNext()) {
				MNode node = itr.next();
				scheduleJob(node);
			}
			defferedRefreshNodeList.clear();
		}
	}

	/**
	 * Update the path property with the target path.
	 * 
	 * @param key
	 *            the key to find
	 * @param path
	 *            the new value
	 * @param element
	 *            holding the property
	 * @return true if a property with the key was found
	 */
	public static boolean updateStringProperty(String key, String path, IPropertyHolder element) {
		if (key == null) {
			return false;
		}

		boolean didIt = false;
		Iterator iter = element.getProperties().iterator();
		while (iter.hasNext()) {
			Property property = (Property) iter.next();
			if (key.equals(property.getName())) {
				if (path == null && property.getValue() != null) {
					property.setValue(null);
				} else if (path != null && !path.equals(property.getValue())) {
					property.setValue(path);
				}
				didIt = true;
			}
		}
		return didIt;
	}

	public WebProvider() {
		super();
	}

	protected void fireProviderChange(ProviderChangeEvent event) {
		super.fireProviderChange(event);
	}

	/**
	 * This provider does not provide for any operation, so it always returns
	 * {@code false}.
	 * 
	 * @param operation
	 *            the operation to ask about
	 */
	public boolean provides(IOperation operation) {
		return false;
	}

	/**
	 * Defers the refresh of nodes until indexing of their files is done.
	 */
	private static class RefreshJob extends Job {

		/**
		 * Map of IFile to set of nodes for that file.
		 */
		private final Map<IFile, Set<MNode>> nodes = new HashMap<IFile, Set<MNode>>();

		/**
		 * A system job, so it does not show up as a user-visible job in the progress UI.
		 */
		public RefreshJob() {
			super(Messages.WebProvider_RefreshNodes);
			setSystem(true);
		}

		public void addNode(MNode node) {
			synchronized (nodes) {
				Resource r = node.eResource();
				if (r != null) {
					IFile file = WorkspaceSynchronizer.getFile(r);
					if (file != null) {
						Set<MNode> set = nodes.get(file);
						if (set == null) {
							set = new HashSet<MNode>();
							nodes.put(file, set);
						}
						set.add(node);
					}
				}
			}
			// Each request schedules (or re-schedules) a run 500 ms out, so a burst of addNode
			// calls is batched into one pass. A node whose resource has no workspace file is
			// silently dropped.
			schedule(500);
		}

		/**
		 * Get the next IFile in the list without removing it.
		 * 
		 * @return the next IFile, or <code>null</code> if there is none
		 */
		public IFile getNextIFile() {
			synchronized (nodes) {
				if (!nodes.isEmpty()) {
					Iterator<IFile> itr = nodes.keySet().iterator();
					// HashMap order is arbitrary, so files are processed in no particular order.
					IFile file = itr.next();
					return file;
				}
				return null;
			}
		}

		/**
		 * This method does not remove the nodes.
		 * 
		 * @param file
		 *            to get the nodes for.
		 * @return the set of nodes for the given file.
		 */
		public Set<MNode> peekNodes(IFile file) {
			synchronized (nodes) {
				Set<MNode> n = nodes.get(file);
				if (n == null)
					return Collections.emptySet();
				// Returns a copy, so the caller can iterate while addNode keeps changing the live
				// set under the lock.
				return new HashSet<MNode>(n);
			}
		}

		/**
		 * Use this method to remove all the nodes for a file. This is normally done
		 * when the nodes were processed without error.
		 * 
		 * @param file
		 *            to remove.
		 */
		public void removeNodes(IFile file) {
			synchronized (nodes) {
				nodes.remove(file);
			}
		}

		/**
		 * Drains the pending map one file at a time. A file's nodes are only read (peeked) before
		 * refreshing and are removed only after the refresh succeeds. If the UI refresh throws,
		 * the job reschedules itself after 2000 ms and leaves that file's nodes in place, so they
		 * are retried. Nodes added while the job runs are picked up by the next getNextIFile call.
		 */
		public IStatus run(IProgressMonitor monitor) {
			SubMonitor sub = SubMonitor.convert(monitor);
			sub.beginTask("", -1); //$NON-NLS-1$

			IFile file = getNextIFile();
			
			while (file != null) {
				boolean error = false;
				final Set<MNode> nodes = peekNodes(file);
				try {
					if (!nodes.isEmpty()) {
						final Resource res = nodes.iterator().next().eResource();
						if (res != null && res.getResourceSet() != null) {
							List<IResource> scope = new ArrayList<IResource>();
							for (MNode mNode : nodes) {
								IFile f = getFileForNode(mNode);
								if (f != null)
									scope.add(f);
							}
							// Blocks until the reference index covers exactly the files behind
							// these nodes. Refreshing earlier could resolve links against a stale
							// index. One unit of progress is charged per file.
							ReferenceManager.getReferenceManager().waitForIndexing(sub.newChild(1),
									SearchEngine.createSearchScope(scope));

							try {
								// The refresh is done on the UI thread and inside a non-undoable
								// model update on the nodes' resource. The refresh is therefore
								// not recorded as a user edit. All nodes in the set share one
								// file, so the first node's resource stands for the whole batch.
								PlatformUI.getWorkbench().getDisplay().syncExec(new Runnable() {
									public void run() {
										ModelUpdateUtils.updateModelNoUndo(null, res, new Runnable() {
											public void run() {
												for (MNode node : nodes) {
													doRefresh(node);
												}
											}
										}, false);
									}
								});
							} catch (Exception e) {
								error = true;
								schedule(2000);
								break;
							}
						}
					}
				} finally {
					if (!error) {
						removeNodes(file);
						file = getNextIFile();
					}
				}
			}
			return Status.OK_STATUS;
		}
	}
	
}
