/*
 * Keeps a form bean category under the root of each open JSP page data model in step with the
 * Struts configuration. When a JSP model initializes, its root is recorded and a background job
 * rebuilds that root's form bean children from the reference model. The listener is registered
 * with the reference manager while at least one JSP model is open. A form bean link event rebuilds
 * every recorded root and then fires a category change on the UI thread. Releasing a model drops
 * its root and unregisters the listener once no models remain.
 */
package com.ibm.etools.struts.pagedataview.formbean;

import com.ibm.etools.references.events.IReferenceListener;
import com.ibm.etools.references.events.ReferenceEvent;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.search.SearchScope;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.pagedataview.formbean.util.FormBeanModelUtil;
import com.ibm.etools.struts.util.StrutsLinksSearchUtil;
import com.ibm.etools.struts.util.StrutsSearchUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModelLifeCycleListener;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModel;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.CategoryChangeNotifier;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jst.jsp.core.internal.provisional.contenttype.ContentTypeIdForJSP;
import org.eclipse.ui.progress.UIJob;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class FormBeanPDMListener implements IPageDataModelLifeCycleListener, IReferenceListener {

	/**
	 * Marks form bean child nodes, so a refresh can find and replace them, and names the category
	 * in change notifications.
	 */
	public static final String FORM_BEAN_CATEGORY_ID = "StrutsFormBean"; //$NON-NLS-1$

	/**
	 * Only JSP models are added here; whether the list is empty decides reference listener
	 * registration.
	 */
	private List<IPageDataModel> allModels = new ArrayList<IPageDataModel>();

	private List<ILink> formBeanHandles = new ArrayList<ILink>();

	/**
	 * Keeps the listener from being added or removed twice.
	 */
	private boolean isListening = false;

	public FormBeanPDMListener() {
		super();
	}

	/**
	 * Each refresh assigns a fresh list, so a caller holding the old list keeps the earlier set of
	 * files.
	 */
	public List<IFile> javaClassHandles = new ArrayList<IFile>();

	/**
	 * One root per initialized JSP model; the entry is removed when that model is released.
	 */
	private List<IPageDataNode> pageDataRootNodes = new ArrayList<IPageDataNode>();

	/*
	 * listen to reference events
	 */
	public void handleReferenceEvents(List<ReferenceEvent> events) {
		boolean doRefresh = false;
		IReferenceElement element;
		Iterator iterator = events.iterator();
		while (iterator.hasNext()) {
			ReferenceEvent referenceEvent = (ReferenceEvent) iterator.next();
			element = referenceEvent.getReferenceElement();
			if (element.getElementType() == IReferenceElement.ElementType.LINK) {
				ILink link = (ILink) element;
				// A single form bean link event is enough to trigger a refresh; the other events
				// are still read but change nothing.
				if ("struts.formbean.link".equals(link.getSpecializedType().getId())) {
					doRefresh = true;
				}
			}
		}
		if (doRefresh) {
			// The rebuild runs on the thread that delivered the events; only the category
			// notification is moved to the UI thread.
			for (IPageDataNode node : pageDataRootNodes) {
				refreshBeans(node);
			}

			UIJob job = new UIJob("Category Change") { //$NON-NLS-1$
				public IStatus runInUIThread(IProgressMonitor monitor) {
					CategoryChangeNotifier.getSingleton().fireCategoryChanged(FORM_BEAN_CATEGORY_ID);
					return Status.OK_STATUS;
				}
			};
			// As a system job it stays hidden from the progress views.
			job.setSystem(true);
			job.schedule();
		}
	}

	/**
	 * @see com.ibm.etools.webtools.pagedatamodel.api.IPageDataModelLifeCycleListener#pageDataModelInitialized(IPageDataModel)
	 */
	public void pageDataModelInitialized(final IPageDataModel pmodel) {
		IDOMModel model = ((PageDataModel) pmodel).getIDOMModel();
		// Models of other content types get no form bean nodes.
		if (model.getContentTypeIdentifier().equals(ContentTypeIdForJSP.ContentTypeID_JSP)) {
			pageDataRootNodes.add(pmodel.getRoot());
			final IPageDataNode root = pmodel.getRoot();
			Job job = new Job("Refresh form beans") { //$NON-NLS-1$
				protected IStatus run(IProgressMonitor monitor) {
					try {
						refreshBeans(root);
					} catch (ReferenceException e) {
					}
					return Status.OK_STATUS;
				}
			};
			job.schedule();
			// This notification fires right after scheduling, so it may come before the background
			// rebuild finishes.
			CategoryChangeNotifier.getSingleton().fireCategoryChanged(FORM_BEAN_CATEGORY_ID);
			allModels.add(pmodel);
		}
		if (!allModels.isEmpty() && !isListening) {
			ReferenceManager.getReferenceManager().addReferenceListener(this);
			isListening = true;
		}
	}

	/**
	 * @see com.ibm.etools.webtools.pagedatamodel.api.IPageDataModelLifeCycleListener#pageDataModelReleased()
	 */
	public void pageDataModelReleased() {
	}

	/**
	 * @see com.ibm.etools.webtools.pagedatamodel.api.IPageDataModelLifeCycleListener#pageDataModelToBeInitialized(IPageDataModel)
	 */
	public void pageDataModelToBeInitialized(IPageDataModel pmodel) {
	}

	public void pageDataModelToBeReleased(IPageDataModel model) {
		allModels.remove(model);
		// Unregisters once the last JSP model is released.
		if (allModels.isEmpty() && isListening) {
			ReferenceManager.getReferenceManager().removeReferenceListener(this);
			isListening = false;
		}
		//remove it from pageDataRootNodes
		for (int i = 0; i < pageDataRootNodes.size(); i++) {
			IPageDataNode root = (IPageDataNode) pageDataRootNodes.get(i);
			// Only the first root belonging to the model is removed; the break also avoids reading
			// past an index shifted by the removal.
			if (root.getPageDataModel() == model) {
				pageDataRootNodes.remove(i);
				break;
			}
		}
	}

	/*
	 * get form bean links from reference model and add to this page data queue
	 */
	private void refreshBeans(IPageDataNode root) {
		List allChildren = root.getChildren();
		//remove all existing FormBeanNodes
		for (int i = allChildren.size() - 1; i >= 0; i--) {
			IPageDataNode node = (IPageDataNode) allChildren.get(i);
			if (FORM_BEAN_CATEGORY_ID.equals(node.getCategory())) {
				((PageDataNode) root).removeChildWithoutNotification(node);
			}
		}
		javaClassHandles = new ArrayList<IFile>();
		formBeanHandles = new ArrayList<ILink>();
		IFile file = root.getPageDataModel().getResource();
		try {
			// The scope covers only the Struts module that holds this page, so only that module's
			// form beans appear.
			String config = StrutsReferencesUtil.getModuleForIFile(file, null);
			SearchScope scope = StrutsReferencesUtil.getModuleScope(file.getProject(), config, null);
			Set<ILink> formBeans = StrutsSearchUtil.getAllFormBeans(scope, null);
			List<IFile> javaFiles = new ArrayList<IFile>();
			for (ILink formBean : formBeans) {
				ILink javaLink = StrutsSearchUtil.getJavaTarget(formBean);
				// A form bean without a Java target still gets a node; only its file is left out
				// of the Java file handles.
				if (javaLink != null) {
					LinkNode<IResource> container = javaLink.getContainer();
					if (container != null) {
						IFile javafile = (IFile) container.getResource();
						if (javafile != null) {
							javaFiles.add(javafile);
						}
					}
				}
				String type = StrutsLinksSearchUtil.getFormBeanType(formBean);
				((PageDataNode) root).addChildWithoutNotification(FormBeanModelUtil.createFormBeanPageDataNode(root, type, formBean.getName(), formBean));
			}
			// Handles are filled only after every node is added, so an exception leaves them empty
			// while the nodes added so far stay.
			formBeanHandles.addAll(formBeans);
			javaClassHandles.addAll(javaFiles);
		} catch (ReferenceException e) {
			StrutsPlugin.getLogger().log(e);
		}
	}

}
