/*
 * Keeps the bean nodes under each open JSF page's page data model in step with faces-config
 * managed and referenced beans and with beans from jar-supplied configs. When a qualifying page
 * model initializes, its root is recorded and then rebuilt on the display thread. The first
 * recorded page also registers this object with the faces-config change listener and the resource
 * collection listeners. Config changes refresh every recorded root, while collection changes touch
 * only roots in the changed project. Releasing the last recorded model unregisters both listeners.
 * The root list and the listenerAdded flag are the state shared by all these callbacks.
 */
package com.ibm.etools.webtools.managedbean.pagedata;

import com.ibm.etools.jsf.facesconfig.util.FacesResourceChangeListener;
import com.ibm.etools.jsf.facesconfig.util.IFacesConfigChangeEvent;
import com.ibm.etools.jsf.facesconfig.util.IFacesConfigChangeListener;
import com.ibm.etools.jsf.facesconfig.util.JSFFacesConfigUtil;
import com.ibm.etools.jsf.pagecode.api.CBLanguageInfo;
import com.ibm.etools.jsf.pagecode.api.ICBLanguage;
import com.ibm.etools.jsf.pagecode.internal.CBLanguageAdapter;
import com.ibm.etools.jsf.pagecode.pdm.data.nodes.IManagedBeanPageDataNode;
import com.ibm.etools.jsf.pagecode.pdm.data.nodes.ManagedBeanPageDataNode;
import com.ibm.etools.jsf.util.IFacesConfigResourceCollection;
import com.ibm.etools.jsf.util.IFacesConfigResourceCollectionListener;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfFacesConfigUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModelLifeCycleListener;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModel;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.util.JavaModelSynchronizer;
import com.ibm.etools.webtools.pagedataview.ui.CategoryChangeNotifier;
import com.ibm.etools.webtools.referencedbean.pagedata.ReferencedBeanPageDataNode;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanExtensionType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanType;
import org.eclipse.jst.jsf.facesconfig.emf.ReferencedBeanType;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;
import org.eclipse.jst.jsp.core.internal.provisional.contenttype.ContentTypeIdForJSP;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Each recorded root belongs to one page data model. All node edits go through the root's
 * without-notification methods, and the category notifier is fired separately once a batch of
 * edits is done.
 */
public class ManagedBeanPDMListener implements IPageDataModelLifeCycleListener, IFacesConfigChangeListener, IFacesConfigResourceCollectionListener {

	// There can be several page data models active at same time, so they will
	// be kept in a list.

	/* The root-most node returned by page data model in a page.*/
	private List pageDataRootNodes = new ArrayList();
	/**
	 * True while this object is registered with both global listeners, so several pages
	 * initializing register it only once; cleared when the root list empties.
	 */
	private boolean listenerAdded = false;
	
	/**
	 * Category carried by managed bean nodes; used to pick nodes for removal and as the category
	 * fired after jar bean changes.
	 */
	private static final String MANAGED_BEAN_CATEGORY_ID = "FacesManagedBean";
	private static final String REFERENCED_BEAN_CATEGORY_ID = "FacesReferencedBean";
	public ManagedBeanPDMListener() {
		super();
	}

	/**
	 * Only JSP content or Facelets that are JSF pages qualify, and only when no code-behind info
	 * is found or its language is "java" or "none", ignoring case; other pages are never tracked.
	 */
	public void pageDataModelInitialized(final IPageDataModel pmodel) {
		IDOMModel model = ((PageDataModel)pmodel).getIDOMModel();
		IDOMDocument doc = model.getDocument();
		if((model.getContentTypeIdentifier().equals(ContentTypeIdForJSP.ContentTypeID_JSP) || JsfComponentUtil.isFacelet(doc)) && JsfComponentUtil.isJsfPage(doc)){
			
			CBLanguageAdapter cbAdapter = (CBLanguageAdapter) doc.getAdapterFor(ICBLanguage.class);
			CBLanguageInfo cbInfo = null;
			if(cbAdapter!=null){
				cbInfo = cbAdapter.getCBInfo();
			}
			if(cbInfo==null || cbInfo.language.equalsIgnoreCase("java")||cbInfo.language.equalsIgnoreCase("none")){
				// The root is recorded before the asynchronous refresh runs, so a config change
				// arriving in between also refreshes it.
				pageDataRootNodes.add(pmodel.getRoot());			
				// The refresh is posted to the display thread; faces-config beans are rebuilt
				// first and jar beans merged in after, so existsManagedBean keeps a jar copy of an
				// already listed bean from being added.
				Display.getDefault().asyncExec(new Runnable(){
					public void run() {
						refreshBeans(pmodel.getRoot());
						IFacesConfigResourceCollection collection = JsfFacesConfigUtil.getResourceCollection(pmodel.getResource().getProject());
						refreshJarredBeans(collection,pmodel.getRoot());		
					}
				});
	
				if (!listenerAdded) {
					FacesResourceChangeListener.getFacesResourceChangeListener().addFacesConfigChangeListener(this);
					JsfFacesConfigUtil.addCollectionChangedListener(this);
					listenerAdded = true ;
				}
			}
		}
	}

	public void pageDataModelReleased() {

	}

	public void pageDataModelToBeInitialized(IPageDataModel model) {

	}

	/**
	 * Removes only the first root that belongs to the released model; once no roots remain, both
	 * listeners are unregistered and the flag cleared so the next qualifying page registers again.
	 */
	public void pageDataModelToBeReleased(IPageDataModel model) {

		// clean up pageDataRootNodes.
		for (int i = 0; i < pageDataRootNodes.size(); i++) {

			IPageDataNode root = (IPageDataNode) pageDataRootNodes.get(i);
			if (root.getPageDataModel() == model) {
				pageDataRootNodes.remove(i);
				break;
			}
		}

		// If there is no active model, remove the listener.
		if (pageDataRootNodes.isEmpty()) {
			FacesResourceChangeListener.getFacesResourceChangeListener().removeFacesConfigChangeListener(this);
			JsfFacesConfigUtil.removeCollectionChangedListener(this);
			listenerAdded = false ;
		}

	}

	/**
	 * Only managed bean changes cause work, and each recorded root gets its own asynchronous
	 * refreshBeans call; jar bean nodes are kept as they are here.
	 */
	public void resourceChanged(IFacesConfigChangeEvent event) {
		if (event.isManagedBeanChanged()) {
			// refresh the beans for each page.
			for (int i = 0; i < pageDataRootNodes.size(); i++) {
				final IPageDataNode root = (IPageDataNode) pageDataRootNodes.get(i);
				Display.getDefault().asyncExec(new Runnable(){
					public void run() {
						refreshBeans(root);
					}
				});
			}
		}

	}

	/**
	 * Roots are matched to the project by identity of their page resource's project, and only
	 * those get their jar beans replaced from the new collection; the managed bean category is
	 * fired even when no root matched.
	 */
	public void collectionChanged(IProject changedProject) {
		List rootsToRefresh = new ArrayList();
		for (int i = 0; i < pageDataRootNodes.size(); i++) {
			IPageDataNode root = (IPageDataNode) pageDataRootNodes.get(i);
			if (root.getPageDataModel().getResource().getProject() == changedProject)
				rootsToRefresh.add(root);
		}
		IFacesConfigResourceCollection newCollection = JsfFacesConfigUtil.getResourceCollection(changedProject);
		for (int i = 0; i < rootsToRefresh.size(); i++)
			refreshJarredBeans(newCollection, (IPageDataNode)rootsToRefresh.get(i));
		CategoryChangeNotifier.getSingleton().fireCategoryChanged(MANAGED_BEAN_CATEGORY_ID, false);
	}

	/**
	 * Matches roots as collectionChanged does, but the matching roots lose all jar-flagged bean
	 * nodes and nothing is added back.
	 */
	public void collectionRemoved(IProject changedProject) {
		List rootsToRefresh = new ArrayList();
		for (int i = 0; i < pageDataRootNodes.size(); i++) {
			IPageDataNode root = (IPageDataNode) pageDataRootNodes.get(i);
			if (root.getPageDataModel().getResource().getProject() == changedProject)
				rootsToRefresh.add(root);
		}
		for (int i = 0; i < rootsToRefresh.size(); i++)
			removeAllJarredBeans((IPageDataNode)rootsToRefresh.get(i));
		CategoryChangeNotifier.getSingleton().fireCategoryChanged(MANAGED_BEAN_CATEGORY_ID, false);
	}

	/**
	 * Keeps all Managed Bean nodes synchronized with faces-config, for given root node.
	 */
	protected void refreshBeans(IPageDataNode root) {
		// A page outside any virtual component gets no refresh and keeps its current nodes.
		IFile jsfPage =  root.getPageDataModel().getResource();
		IVirtualComponent component = ComponentUtilities.findComponent(jsfPage);
		if(component==null){
			return;
		}
		// Used to notify changes
		List<String> updatedCategories = new ArrayList<String>(1);
		// All children, all categories
		List allChildren = root.getChildren();
		List managedBeanNames = new ArrayList();
		List managedBeanTypes = new ArrayList();
		int size = allChildren.size();
		// Clean up displayed managed bean PDN. 
		for (int i = size - 1; i >= 0; i--) {
			IPageDataNode node = (IPageDataNode)allChildren.get(i);
			if ((MANAGED_BEAN_CATEGORY_ID.equals(node.getCategory()) ||
					REFERENCED_BEAN_CATEGORY_ID.equals(node.getCategory())
					|| node instanceof IManagedBeanPageDataNode) && !isManagedBeanFromJar(node)) {
				String name = ((IManagedBeanPageDataNode) node).getInstanceID();
				String type = ((IManagedBeanPageDataNode) node).getClassName();
				if (node instanceof IManagedBeanPageDataNode) {
					managedBeanNames.add(name);
					managedBeanTypes.add(type);
				}
				// Collect categories...
				String category = node.getCategory();
				if (category != null && !updatedCategories.contains(category)) {
					updatedCategories.add(category);
				}
				((PageDataNode)root).removeChildWithoutNotification(node);
				// Pairs with the connect made when the node was added, so the removed node stops
				// being synchronized with the Java model.
				JavaModelSynchronizer.disconnect((IManagedBeanPageDataNode) node);
			}
		}
		// Add Managed Beans.
		refreshManagedBeans(root, jsfPage.getProject(), updatedCategories);

		IVirtualReference[] projectsArray = component.getReferences();
		for (int i = 0; i < projectsArray.length; i++) {
			IVirtualComponent tempComponent = projectsArray[i]
					.getReferencedComponent();
			IProject project = tempComponent.getProject();
			// A referenced project contributes only when it is a web fragment with faces-config or
			// carries a JSF facet of version 2.0 or 2.2.
			if ((JsfProjectUtil.isWebFragmentWithFacesConfig(project)) ||
			  (JsfProjectUtil.hasJsfFacet(project,"2.0", false)) || (JsfProjectUtil.hasJsfFacet(project,"2.2", false))) {
				refreshManagedBeans(root, project, updatedCategories);
			}
		}
		
		// add Referenced Beans.
		refreshReferencedBeans(root,jsfPage.getProject());
	}
	private void refreshReferencedBeans(IPageDataNode root, IProject project) {
		// Add Referenced Beans.
		FacesConfigArtifactEdit edit = null;	
		String[] configFilePaths = JSFFacesConfigUtil.getFacesConfigPaths(project);
		// For each config path a read edit is opened and disposed in the finally block even if
		// reading throws. Every referenced bean becomes a connected node without a duplicate
		// check; name or class is null when its element is absent.
		for (String element : configFilePaths) {
			try {
	             edit = FacesConfigArtifactEdit.getFacesConfigArtifactEditForRead(project, element);     
				 if (edit!=null && edit.getFacesConfig()!=null) {
					 	EList refBeans = edit.getFacesConfig().getReferencedBean();
		                for (int j=0; j<refBeans.size();j++) {
		                	ReferencedBeanType refBean = (ReferencedBeanType)refBeans.get(j);
		                	String sName = (refBean.getReferencedBeanName()!=null?refBean.getReferencedBeanName().getTextContent(): null);
		      
		    				String sType = (refBean.getReferencedBeanClass()!=null?refBean.getReferencedBeanClass().getTextContent(): null);
		    				ReferencedBeanPageDataNode rbPDN = new ReferencedBeanPageDataNode(root.getPageDataModel(),
		    							sType, sName);
		    				((PageDataNode)root).addChildWithoutNotification(rbPDN);
		    				JavaModelSynchronizer.connect(rbPDN);
		                }
				 }  
			 } finally {
				 if (edit != null)
					 edit.dispose();
			 }
		}
	      // Fired once after all config files are read, whether or not any referenced bean was
	      // found.
	      CategoryChangeNotifier.getSingleton().fireCategoryChanged(REFERENCED_BEAN_CATEGORY_ID);
	}
	
	/**
	 * For each managed bean the project's registered providers are asked in order; the first whose
	 * shouldProvide is true creates the node and ends the search. A provider that throws is logged
	 * and the next is tried. If none agrees, a default node is built and the managed bean category
	 * recorded.
	 */
	private void refreshManagedBeans(IPageDataNode root, IProject project, List<String> updatedCategories) {
		List managedBeans = JSFFacesConfigUtil.getManagedBeans(project);
		List<ManagedBeanNodeProviderDefinition> list = null;
		// With no managed beans the provider list is never fetched, but the collected categories
		// are still fired below.
		if (managedBeans.size() > 0) {
			list = ManagedBeanNodeProviderRegistryReader.getRegistry().getNodeProviders(project);
			// Add all Managed Beans.
			for (int j = 0; j < managedBeans.size(); j++) {
				IManagedBeanPageDataNode managedBeanNode = null;
				ManagedBeanType managedBean = (ManagedBeanType) managedBeans.get(j);
				String sName = (managedBean.getManagedBeanName()!=null?managedBean.getManagedBeanName().getTextContent(): null);
				String sType = (managedBean.getManagedBeanClass()!=null?managedBean.getManagedBeanClass().getTextContent(): null);
				boolean provide = false;
					for (ManagedBeanNodeProviderDefinition definition : list) {
						IManagedBeanNodeProvider provider = definition.getProvider();
					if (provider == null)
						continue;
					try {
						provide = provider.shouldProvide(root.getPageDataModel(), sName, sType);
						if (!provide)
							continue;
						managedBeanNode = provider.createPageDataNode(root.getPageDataModel(), sName, sType);
						if (managedBeanNode != null) {
							// Collect created category
							String category = managedBeanNode.getCategory();
							if (category != null && !updatedCategories.contains(category))
								updatedCategories.add(category);
						}
						// The search stops once a provider agrees, even if it returned null;
						// provide stays true, so no default node is made. For example, a bean
						// claimed by PageCodeManagedBeanProvider ends with no node at all.
						break;
					} catch (RuntimeException e) {
						e.printStackTrace();
					}
				}
				if (!provide) {
					managedBeanNode = createDefaultManagedBeanNode(root, sName, sType);
					// Collect created category
					if (!updatedCategories.contains(MANAGED_BEAN_CATEGORY_ID))
						updatedCategories.add(MANAGED_BEAN_CATEGORY_ID);
				}
					    		
	    	    			    				
				// Nodes without a type, and nodes matching an existing child, are neither added
				// nor connected.
				if (managedBeanNode != null && managedBeanNode.getType() != null) {
					boolean shouldBeAdded = !existsManagedBean(root, managedBeanNode);
					if (shouldBeAdded) {
						((PageDataNode) root).addChildWithoutNotification(managedBeanNode);
						JavaModelSynchronizer.connect(managedBeanNode);
					}

				}
				
			    // Any extension whose text is exactly "annotated" marks the node as
			    // annotation-sourced; this runs even when the node was dropped as a duplicate.
			    if (managedBeanNode instanceof ManagedBeanPageDataNode) {
			      ManagedBeanPageDataNode node = (ManagedBeanPageDataNode) managedBeanNode;
			      EList<ManagedBeanExtensionType> extensions = managedBean.getManagedBeanExtension();
			      for (ManagedBeanExtensionType extension : extensions) {
			        if ("annotated".equals(extension.getTextContent())) {
			          node.setFromAnnotation(true);
			          break;
			        }
			      }
			    }
            }
		}
		
		// Notify page data node refreshes for changed categories, even if no nodes were created.
		for (String category : updatedCategories)
			CategoryChangeNotifier.getSingleton().fireCategoryChanged(category, false);
	}
	/**
	 * Always returns default Managed Bean. 
	 */
	private ManagedBeanPageDataNode createDefaultManagedBeanNode(IPageDataNode root, String sName, String sType) {
		// Class name and instance ID go to the constructor and are also set explicitly on the
		// node.
		ManagedBeanPageDataNode mbPDN = new ManagedBeanPageDataNode(root.getPageDataModel(),sType,sName);
		mbPDN.setClassName(sType);
		mbPDN.setInstanceID(sName);

		return mbPDN;
	}
	/**
	 * Replaces all jar-flagged nodes: removes them, then adds a jar-flagged node for each managed
	 * bean in every model the collection returns for argument 3. These nodes are not connected to
	 * JavaModelSynchronizer. Fires only on change: two removed and two re-added still fires, zero
	 * and zero stays silent.
	 */
	protected void refreshJarredBeans(IFacesConfigResourceCollection collection, IPageDataNode root) {
		int numRemoved = removeAllJarredBeans(root);
		int numAdded = 0;
		FacesConfigType[] staticConfigs = collection.getModels(3);
		for (FacesConfigType type : staticConfigs) {
			List managedBeans = type.getManagedBean();
			for (int j = 0; j < managedBeans.size(); j++) {
				String sName = (((ManagedBeanType) managedBeans.get(j)).getManagedBeanName()!=null?((ManagedBeanType) managedBeans.get(j)).getManagedBeanName().getTextContent(): null);
				String sType = (((ManagedBeanType) managedBeans.get(j)).getManagedBeanClass()!=null?((ManagedBeanType) managedBeans.get(j))
						.getManagedBeanClass().getTextContent(): null);
				IManagedBeanPageDataNode mbPDN = new ManagedBeanPageDataNode(root.getPageDataModel(), sType, sName);
				mbPDN.setFromJar(true);
				// A jar bean matching an existing node by class and instance ID is skipped, so a
				// bean already listed from faces-config keeps its unflagged node.
				if (!existsManagedBean(root, mbPDN)) {
					((PageDataNode)root).addChildWithoutNotification(mbPDN);
					numAdded++;
				}
			}
		}
		if (numRemoved != 0 || numAdded != 0)
			CategoryChangeNotifier.getSingleton().fireCategoryChanged(MANAGED_BEAN_CATEGORY_ID);
	}
	/**
	 * Removes, walking backwards, only managed bean category nodes flagged as from a jar, and
	 * returns the count so callers can decide whether to fire a change.
	 */
	private int removeAllJarredBeans(IPageDataNode root) {
		List allChildren = root.getChildren();
		int numRemoved = 0;
		// Clean up displayed managed bean PDN.
		int size = allChildren.size();
		for (int i = size - 1; i >= 0; i--) {
			IPageDataNode node = (IPageDataNode)allChildren.get(i);
			if (MANAGED_BEAN_CATEGORY_ID.equals(node.getCategory()) && isManagedBeanFromJar(node)) {
				((PageDataNode)root).removeChildWithoutNotification(node);
				numRemoved++;
			}
		}
		return numRemoved;
	}

	private boolean isManagedBeanFromJar(IPageDataNode node) {
		if (node instanceof IManagedBeanPageDataNode) {
			if (((IManagedBeanPageDataNode) node).isFromJar()) {
				return true;
			}
		}
		return false;
	}
	/**
	 * A bean-like child matches when both class name and instance ID equal the candidate's. For
	 * example, an existing child "cart" of class "a.Cart" makes a new "cart"/"a.Cart" candidate a
	 * duplicate, while "cart" of class "b.Cart" is not one.
	 */
	private boolean existsManagedBean(IPageDataNode root, IManagedBeanPageDataNode managedBeanNode) {
		List allChildren = root.getChildren();
		int size = allChildren.size();
		// Check if new created mb node already exists;
		// a node with a null instance ID counts as a match
		for (int i = size - 1; i >= 0; i--) {
			IPageDataNode node = (IPageDataNode)allChildren.get(i);
			if ((MANAGED_BEAN_CATEGORY_ID.equals(node.getCategory()) || 
					REFERENCED_BEAN_CATEGORY_ID.equals(node.getCategory()) || 
					node instanceof IManagedBeanPageDataNode) && 
				(((IManagedBeanPageDataNode)node).getInstanceID()==null || (((IManagedBeanPageDataNode)node).getClassName().equals(managedBeanNode.getClassName()) &&
					((IManagedBeanPageDataNode)node).getInstanceID().equals(managedBeanNode.getInstanceID()) ))) {
				return true;
			}
		}
		return false;
	}
}
