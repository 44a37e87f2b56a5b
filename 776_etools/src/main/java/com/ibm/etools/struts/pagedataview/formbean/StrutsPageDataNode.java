package com.ibm.etools.struts.pagedataview.formbean;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.search.SearchScope;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.pagedataview.formbean.ui.internal.StrutsNodeViewAdapter;
import com.ibm.etools.struts.util.StrutsSearchUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;
import com.ibm.etools.webtools.pagedatamodel.sse.api.ISSEPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.EList;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/**
 * 
 * This is the page node used to represent a Struts config file in the page
 * data view.
 * 
 */
public class StrutsPageDataNode extends PageDataNode implements
		IStrutsPageDataNode, ISSEPageDataNode {
	private IDOMNode node;
	protected boolean populatedChildren = false;
	private List<IFile> javaClassHandles;
	private List<ILink> formBeanHandles;

	/**
	 * Construct the root page data node for this page model
	 */
	public StrutsPageDataNode(IPageDataModel model, IPageDataNode parent) {
		super(model, parent);
		javaClassHandles = new ArrayList();
		formBeanHandles = new ArrayList();
	}

	protected void configFileChangedEvent() {
		// The copy shares this node's handle lists, and removeOldChildren clears those same lists,
		// so the "original" passed to the notifier ends up with empty handles.
		IPageDataNode originalNode = copy();
		// Children must be dropped before repopulating, or stale entries from the previous config
		// file would remain beside the new ones.
		removeOldChildren();
		// Uses the DOM node stored by setNode; if setNode was never called this runs with a null
		// node.
		populateChildren(node);
		getPageDataModel().getPageDataNotifier().firePageNodeChanged(
				originalNode, this);
	}

	/*
	 * TODO: Is copy() needed?
	 */
	public IPageDataNode copy() {
		StrutsPageDataNode strutsPageDataNode = new StrutsPageDataNode(
				this.getPageDataModel(), getParent());
		// The lists are shared, not copied, so later changes to either node show up in both.
		strutsPageDataNode.javaClassHandles = this.javaClassHandles;
		strutsPageDataNode.formBeanHandles = this.formBeanHandles;
		return strutsPageDataNode;
	}

	/**
	 * Get the adapter for the given key. We merge in our view adapter for
	 * "normal" nodes, but we want to be sure that the struts data nodes don't
	 * support domain adapters.
	 */
	public Object getAdapter(Class key) {
		if (key.equals(IPageDataNodeUIAttribute.ADAPTER_KEY)) {
			return StrutsNodeViewAdapter.getInstance();
		} else if (key.equals(IBindingAttribute.ADAPTER_KEY)) {
			// Returning null hides the binding adapter, so these nodes offer no domain binding
			// even if the superclass would provide one.
			return null;
		}
		return super.getAdapter(key);
	}

	/**
	 * Overriddem (but do super call!) to get the most recent children
	 */
	public final EList getChildren() {
		EList children = super.getChildren();
		// This check runs before the rule is held, so the populated flag is checked again once the
		// rule is acquired.
		if (shouldPopulateChildren()) {// not already loading it
			try {
				// Serializes population between threads that use the same children rule; a
				// cancelled begin is swallowed and the current children are returned.
				Job.getJobManager().beginRule(getChildrenRule(), null);
				/*
				 * Need to check again under locked condition
				 */
				if (!populatedChildren) {
					populateChildren(node);
					populatedChildren = true;
				}
			} catch (OperationCanceledException e) {
				// just abort if canceled
			} finally {
				// endRule must pair with beginRule even after cancellation, so it stays in the
				// finally block.
				Job.getJobManager().endRule(getChildrenRule());
			}
		}
		return children;
	}

	public IDOMNode getDOMNode() {
		return null;
	}

	public List<ILink> getFormBeanHandles() {
		return formBeanHandles;
	}

	/*
	 * Always reports children without populating them, since populating is
	 * expensive.
	 */
	public boolean hasChildren() {
		return true;
	}

	public boolean isChildrenPopulated() {
		return populatedChildren;
	}

	/**
	 * 
	 * @wbp.test.skip
	 */
	protected void populateChildren(IDOMNode node) {
		// Fresh lists are allocated on every population, so copies made earlier keep the old lists
		// rather than seeing the new contents.
		javaClassHandles = new ArrayList<IFile>();
		formBeanHandles = new ArrayList<ILink>();
		IFile file = PageDataModelUtil.getOwningResource(node);
		try {
			String module = StrutsReferencesUtil.getModuleForIFile(file, null);
			SearchScope scope = StrutsReferencesUtil.getModuleScope(file
					.getProject(), module, null);
			Set<ILink> formBeans = StrutsSearchUtil.getAllFormBeans(scope, null);
			List<IFile> javaFiles = new ArrayList<IFile>();
			for (ILink formBean : formBeans) {
				ILink javaLink = StrutsSearchUtil.getJavaTarget(formBean);
				// Form beans without a Java target, or whose target has no resource, still appear
				// in formBeanHandles but add nothing to javaClassHandles.
				if (javaLink != null) {
					IFile javafile = (IFile) javaLink.getContainer()
							.getResource();
					if (javafile != null) {
						javaFiles.add(javafile);
					}
				}
			}
			formBeanHandles.addAll(formBeans);
			javaClassHandles.addAll(javaFiles);
			
		} catch (ReferenceException e) {
			// On a reference failure the lists stay empty or partly filled, and the node is still
			// marked populated by getChildren.
			e.printStackTrace();
		}	
	}

	/*************************************************************************
	 * Refresh this page data node (and children) to same state as DOM node
	 * 
	 * @return always false
	 */
	public boolean refresh(IDOMNode associatedNode, Object value1, Object value2, Object value3) {
		removeOldChildren();
		// Resetting the flag makes the next getChildren call repopulate lazily instead of
		// rebuilding here.
		populatedChildren = false;
		return false;
	}

	public void removeOldChildren() {
		javaClassHandles.clear();
		formBeanHandles.clear();
		clearChildren(true);
	}

	public void setDOMNode(IDOMNode domNode) {
	}

	public void setNode(IDOMNode node) {
		this.node = node;
	}

	protected boolean shouldPopulateChildren() {
		return true;
	}

}
