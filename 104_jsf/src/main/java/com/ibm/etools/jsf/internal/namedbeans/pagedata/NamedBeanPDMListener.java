/*
 * Keeps the page data tree of each open JSF page in step with the project's named bean
 * declarations. When a page data model is initialized for a JSP or Facelet JSF page whose
 * code-behind language is Java, none or absent, its root is tracked and filled on the display
 * thread. On that first accepted page the listener also registers for faces-config and
 * resource-collection changes. Faces-config changes rebuild the non-jar named beans in every
 * tracked root, while collection changes rebuild or drop jar-sourced beans only for roots in the
 * affected project. Releasing the last tracked model unregisters the listener.
 */
package com.ibm.etools.jsf.internal.namedbeans.pagedata;

import com.ibm.etools.jsf.facesconfig.util.FacesResourceChangeListener;
import com.ibm.etools.jsf.facesconfig.util.IFacesConfigChangeEvent;
import com.ibm.etools.jsf.facesconfig.util.IFacesConfigChangeListener;
import com.ibm.etools.jsf.facesconfig.util.JSFFacesConfigUtil;
import com.ibm.etools.jsf.pagecode.api.CBLanguageInfo;
import com.ibm.etools.jsf.pagecode.api.ICBLanguage;
import com.ibm.etools.jsf.pagecode.internal.CBLanguageAdapter;
import com.ibm.etools.jsf.util.IFacesConfigResourceCollection;
import com.ibm.etools.jsf.util.IFacesConfigResourceCollectionListener;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfFacesConfigUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModelLifeCycleListener;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModel;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.util.JavaModelSynchronizer;
import com.ibm.etools.webtools.pagedataview.ui.CategoryChangeNotifier;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanExtensionType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanType;
import org.eclipse.jst.jsp.core.internal.provisional.contenttype.ContentTypeIdForJSP;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * This class listens for pagedatamodel creations and adds named bean page data
 * nodes to the root node if the file is a JSP or Facelet JSF page.
 * 
 *
 */
public class NamedBeanPDMListener implements IPageDataModelLifeCycleListener, IFacesConfigChangeListener, IFacesConfigResourceCollectionListener {
	/**
	 * Root nodes of tracked page data models, added in pageDataModelInitialized and removed in
	 * pageDataModelToBeReleased; each change handler walks this list to find the trees to rebuild.
	 */
	private List pageDataRootNodes = new ArrayList();
	/**
	 * Makes the listener register with the faces-config and collection notifiers once while roots
	 * are tracked; it is reset when the list empties, so the next accepted page registers again.
	 */
	private boolean listenerAdded = false;
	/**
	 * Holds the same text that NamedBeanPageDataNode.getCategory returns, so the category checks
	 * below match every node of that class.
	 */
	private static final String JSF_NAMED_BEANS_CATEGORY_ID = "JsfNamedBeansCategory";//$NON-NLS-1$

	/**
	 * @see com.ibm.etools.jsf.util.IFacesConfigResourceCollectionListener#collectionChanged(org.eclipse.core.resources.IProject)
	 */
	public void collectionChanged(IProject changedProject) {
		List rootsToRefresh = new ArrayList();
		
		for (int i=0; i<pageDataRootNodes.size(); i++) {
			IPageDataNode root = (IPageDataNode)pageDataRootNodes.get(i);
			
			// Projects are compared by identity, so only roots whose page file lives in the
			// changed project are rebuilt; roots are gathered first and refreshed afterwards.
			if (root.getPageDataModel().getResource().getProject() == changedProject) {
				rootsToRefresh.add(root);
			}
		}
		
		// The collection is fetched once and reused for every matching root.
		IFacesConfigResourceCollection newCollection = JsfFacesConfigUtil.getResourceCollection(changedProject);
		
		for (int i=0; i<rootsToRefresh.size(); i++) {
			refreshJarredBeans(newCollection, (IPageDataNode)rootsToRefresh.get(i));
		}
		
		// Fired even when no root matched; refreshJarredBeans has already fired its own event for
		// each root whose jar beans changed.
		CategoryChangeNotifier.getSingleton().fireCategoryChanged(JSF_NAMED_BEANS_CATEGORY_ID, false);
	}

	/**
	 * @see com.ibm.etools.jsf.util.IFacesConfigResourceCollectionListener#collectionRemoved(org.eclipse.core.resources.IProject)
	 */
	public void collectionRemoved(IProject changedProject) {
		List rootsToRefresh = new ArrayList();
		
		for (int i=0; i<pageDataRootNodes.size(); i++) {
			IPageDataNode root = (IPageDataNode)pageDataRootNodes.get(i);
			
			if (root.getPageDataModel().getResource().getProject() == changedProject) {
				rootsToRefresh.add(root);
			}
		}
		
		// Only jar-sourced nodes are dropped here; named beans declared in the project stay in
		// each tree.
		for (int i=0; i<rootsToRefresh.size(); i++) {
			removeAllJarredBeans((IPageDataNode)rootsToRefresh.get(i));
		}
		
		CategoryChangeNotifier.getSingleton().fireCategoryChanged(JSF_NAMED_BEANS_CATEGORY_ID, false);
	}

	/**
	 * @see com.ibm.etools.jsf.facesconfig.util.IFacesConfigChangeListener#resourceChanged(com.ibm.etools.jsf.facesconfig.util.IFacesConfigChangeEvent)
	 */
	public void resourceChanged(IFacesConfigChangeEvent event) {
        // Other faces-config changes are ignored; only a managed bean change queues a rebuild for
        // every tracked root.
        if (event.isManagedBeanChanged()) {
        	for (int i=0; i<pageDataRootNodes.size(); i++) {
    			final IPageDataNode root = (IPageDataNode)pageDataRootNodes.get(i);

    			// Each root is captured when the event arrives and rebuilt later on the display
    			// thread through asyncExec.
    			Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						refreshBeans(root);
					}				
    			});
    		}
        }
	}	

	/**
	 * @see com.ibm.etools.webtools.pagedatamodel.api.IPageDataModelLifeCycleListener#pageDataModelInitialized(com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel)
	 */
	public void pageDataModelInitialized(final IPageDataModel pmodel) {
		// The cast to PageDataModel is needed to reach the DOM model, so this listener expects
		// that implementation.
		IDOMModel  model = ((PageDataModel)pmodel).getIDOMModel();
		IDOMDocument doc = model.getDocument();
		
		// A page qualifies only if it is JSP content or a Facelet and is also a JSF page.
		if(model.getContentTypeIdentifier().equals(ContentTypeIdForJSP.ContentTypeID_JSP) ||
				JsfComponentUtil.isFacelet(doc)) {
			if (JsfComponentUtil.isJsfPage(doc)) { 
				CBLanguageAdapter cbAdapter = (CBLanguageAdapter)doc.getAdapterFor(ICBLanguage.class);
				CBLanguageInfo cbInfo = null;
				if (cbAdapter != null)
					cbInfo = cbAdapter.getCBInfo();

				// A missing adapter or missing info counts as acceptable; language names compare
				// case-insensitively, so "JAVA" or "None" also qualify, and any other language
				// leaves the page untracked.
				if ((cbInfo == null) || cbInfo.language.equalsIgnoreCase("java") || cbInfo.language.equalsIgnoreCase("none")) { //$NON-NLS-1$ //$NON-NLS-2$
					// The root is added before the async refresh runs, so a faces-config event
					// arriving in between already sees it.
					pageDataRootNodes.add(pmodel.getRoot());
					Display.getDefault().asyncExec(new Runnable() {
						public void run() {
							// Project-declared beans are built first and jar beans second; the two
							// passes remove disjoint node sets, non-jar and jar-sourced, so
							// neither undoes the other.
							refreshBeans(pmodel.getRoot());
							IFacesConfigResourceCollection collection = JsfFacesConfigUtil.getResourceCollection(pmodel.getResource().getProject());
							refreshJarredBeans(collection, pmodel.getRoot());
						}
					});

					// Registration happens at most once until the tracked list empties.
					if (!listenerAdded) {
						FacesResourceChangeListener.getFacesResourceChangeListener().addFacesConfigChangeListener(this);	
						JsfFacesConfigUtil.addCollectionChangedListener(this);
						listenerAdded= true;
					}
					
				}
			}
		} 
	}

	/**
	 * @see com.ibm.etools.webtools.pagedatamodel.api.IPageDataModelLifeCycleListener#pageDataModelToBeReleased(com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel)
	 */
	public void pageDataModelToBeReleased(IPageDataModel pmodel) {
		// Only the first root whose model matches is removed; the loop stops there.
		for (int i=0; i<pageDataRootNodes.size(); i++) {
			IPageDataNode root = (IPageDataNode)pageDataRootNodes.get(i);
			
			if (root.getPageDataModel() == pmodel) {
				pageDataRootNodes.remove(i);
				break;
			}
		}
		
		// Once nothing is tracked, the listener leaves both notifiers and clears the flag. This
		// also runs when the released model was never tracked, provided the list is already empty.
		if (pageDataRootNodes.isEmpty()) {
			FacesResourceChangeListener.getFacesResourceChangeListener().removeFacesConfigChangeListener(this);
			JsfFacesConfigUtil.removeCollectionChangedListener(this);
			listenerAdded = false;
		}
	}
	
	/**
	 * @see com.ibm.etools.webtools.pagedatamodel.api.IPageDataModelLifeCycleListener#pageDataModelToBeInitialized(com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel)
	 */
	public void pageDataModelToBeInitialized(IPageDataModel pmodel) {
		
	}

	/**
	 * @see com.ibm.etools.webtools.pagedatamodel.api.IPageDataModelLifeCycleListener#pageDataModelReleased()
	 */
	public void pageDataModelReleased() {
		
	}
	
	/**
	 * Updates PDN tree of root PDN with beans declared inside jars. 
	 * @param collection
	 * @param root
	 */
	protected void refreshJarredBeans(IFacesConfigResourceCollection collection, IPageDataNode root) {
		// Every jar-sourced node is cleared first, so repeated calls rebuild the set instead of
		// duplicating it.
		int numRemoved = removeAllJarredBeans(root);
		int numAdded = 0;
		
		FacesConfigType[] staticConfigs = collection.getModels(3);
		
		for (FacesConfigType type : staticConfigs) {
			List managedBeans =  type.getManagedBean();
			String sName;
			String sType;
			for(int j=0;j<managedBeans.size();j++){
					// A bean with no name or class element yields a null instance ID or class name
					// rather than being skipped.
					sName = ((ManagedBeanType)managedBeans.get(j)).getManagedBeanName()!=null?
									((ManagedBeanType)managedBeans.get(j)).getManagedBeanName().getTextContent():null;
					sType = ((ManagedBeanType)managedBeans.get(j)).getManagedBeanClass()!=null?
							((ManagedBeanType)managedBeans.get(j)).getManagedBeanClass().getTextContent():null;

					// The class text becomes the node's class name and the bean name its instance
					// ID. Nodes are added without notification and marked fromJar so that
					// removeAllJarredBeans can find them later.
					INamedBeanPageDataNode mbPDN = new NamedBeanPageDataNode(root.getPageDataModel(), sType, sName);
				mbPDN.setFromJar(true);
				((PageDataNode)root).addChildWithoutNotification(mbPDN);
				numAdded++;
			}
		}
		
		// One notification covers the whole rebuild and is skipped when nothing changed. For
		// example, 0 removed and 0 added fires nothing, while 2 removed and 0 added still fires.
		if (numRemoved != 0 || numAdded != 0)
			CategoryChangeNotifier.getSingleton().fireCategoryChanged(JSF_NAMED_BEANS_CATEGORY_ID);
	}
	
	/**
	 * Removes all named beans that came from jars from the root PDN.
	 * @param root
	 * @return the number of removed nodes
	 */
	private int removeAllJarredBeans(IPageDataNode root) {
		// The walk runs from the last child down, so removing an entry never shifts the indices
		// still to be visited.
		List allChildren = root.getChildren();
		int numRemoved = 0;
		
		for (int i=allChildren.size()-1; i>=0; i--) {
			IPageDataNode node = (IPageDataNode)allChildren.get(i);
			
			// A node must both report the named-bean category and be an INamedBeanPageDataNode
			// flagged fromJar; anything else stays, so a tree with no jar beans returns 0.
			if (JSF_NAMED_BEANS_CATEGORY_ID.equals(node.getCategory()) && isNamedBeanFromJar(node)) {
				((PageDataNode)root).removeChildWithoutNotification(node);
				numRemoved++;
			}
		}
		
		return numRemoved;
	}
	
	
	/**
	 * @param node
	 * @return true if the node is a named bean whose definition came from a jar
	 */
	private boolean isNamedBeanFromJar(IPageDataNode node) {
		
		// Nodes of other types are never treated as jar beans.
		if (node instanceof INamedBeanPageDataNode) {
			INamedBeanPageDataNode nbpdn = (INamedBeanPageDataNode) node;

			if (nbpdn.isFromJar()) {
				return true;
			}
		}

		return false;
	}
	
	/**
	 * build PDN tree for referenced beans in JSP documents
	 * @param root
	 */
	protected void refreshBeans(IPageDataNode root) {
		IFile jsfPage = root.getPageDataModel().getResource();
		// Pages outside a virtual component are left untouched: no nodes are removed and no events
		// fire.
		IVirtualComponent component = ComponentUtilities.findComponent(jsfPage);
		if (component == null)
			return;

		// Collects each distinct category whose nodes are removed, so listeners for those
		// categories are told after the rebuild even if no bean is added back.
		List<String> updatedCategories = new ArrayList<String>(1);
		// remove all the pdns under the root that are non-jar named beans
		List allChildren = root.getChildren();
		String name;
		String type;
		String category;
		List namedBeanNames = new ArrayList();
		List namedBeanTypes = new ArrayList();
				
		// The backward walk keeps indices valid while nodes are removed; jar-sourced nodes are
		// kept for refreshJarredBeans to manage.
		for (int i=allChildren.size()-1; i>=0; i--) {
			IPageDataNode node = (IPageDataNode)allChildren.get(i);
			
			if ((JSF_NAMED_BEANS_CATEGORY_ID.equals(node.getCategory()) || node instanceof INamedBeanPageDataNode) && !isNamedBeanFromJar(node)) {
				name = ((INamedBeanPageDataNode)node).getInstanceID();
				type = ((INamedBeanPageDataNode)node).getClassName();
				
				if (node instanceof INamedBeanPageDataNode) {
					namedBeanNames.add(name);
					namedBeanTypes.add(type);
				}

				category = node.getCategory();
				
				if (category != null && !updatedCategories.contains(category))
					updatedCategories.add(category);

				((PageDataNode)root).removeChildWithoutNotification(node);
								
				// Each removed node is detached from JavaModelSynchronizer, matching the connect
				// done when refreshNamedBeans adds a node.
				JavaModelSynchronizer.disconnect((INamedBeanPageDataNode)node);
			}
		}

		// Rebuild PDN tree from scratch and add them to root
		refreshNamedBeans(root, jsfPage.getProject(), updatedCategories);
	}
	
	/**
	 * @param root
	 * @param project
	 * @param updatedCategories
	 */
	private void refreshNamedBeans(IPageDataNode root, IProject project, List<String> updatedCategories) {
		INamedBeanPageDataNode namedBeanNode;
		// Rebuilds the project's named beans. The category ID joins updatedCategories as soon as
		// one bean exists, whether or not its node is then added.
		List namedBeans = JSFFacesConfigUtil.getNamedBeans(project);
		String sName, sType;
		if (namedBeans.size() > 0) {
			for (int j = 0; j<namedBeans.size(); j++) {
			    namedBeanNode = null;
			    sName = ((ManagedBeanType)namedBeans.get(j)).getManagedBeanName()!=null?
					    ((ManagedBeanType)namedBeans.get(j)).getManagedBeanName().getTextContent():null;
		        sType = ((ManagedBeanType)namedBeans.get(j)).getManagedBeanClass()!=null?
		        		((ManagedBeanType)namedBeans.get(j)).getManagedBeanClass().getTextContent():null;
			    namedBeanNode = createDefaultNamedBeanNode(root, sName, sType);
				
				if (!updatedCategories.contains(JSF_NAMED_BEANS_CATEGORY_ID))
					updatedCategories.add(JSF_NAMED_BEANS_CATEGORY_ID);
			    
			    if ( namedBeanNode != null) {
					// Only nodes whose getType() is non-null are attached and connected to
					// JavaModelSynchronizer; the others are dropped without notice.
					if (namedBeanNode.getType() != null) {
						((PageDataNode)root).addChildWithoutNotification(namedBeanNode);
						JavaModelSynchronizer.connect(namedBeanNode);
					}
			    }
			    
				// The annotation flag is set when any managed-bean extension's text is exactly
				// "annotated", and the first match ends the search.
				if (namedBeanNode instanceof NamedBeanPageDataNode) {
					NamedBeanPageDataNode node = (NamedBeanPageDataNode)namedBeanNode;
					for(ManagedBeanExtensionType extension:((ManagedBeanType)namedBeans.get(j)).getManagedBeanExtension()){
						if("annotated".equals(extension.getTextContent())){ //$NON-NLS-1$
							node.setFromAnnotation(true);
							break;
						}
					}
				}
			}
		}
		
		// Each recorded category fires once, after all nodes are in place; with no beans and
		// nothing removed, no event fires.
		for (String category : updatedCategories) {
			CategoryChangeNotifier.getSingleton().fireCategoryChanged(category, false);
		}
			
	}

	/**
	 * @param root
	 * @param name
	 * @param type
	 */
	private NamedBeanPageDataNode createDefaultNamedBeanNode(IPageDataNode root, String name, String type) {
		// The node is given the class and name both through the constructor and through the
		// setters; refreshBeans later reads them back with getClassName and getInstanceID.
		NamedBeanPageDataNode mbPDN = new NamedBeanPageDataNode(root.getPageDataModel(), type, name);
		mbPDN.setClassName(type);
		mbPDN.setInstanceID(name);
		
		return mbPDN;
	}
}
