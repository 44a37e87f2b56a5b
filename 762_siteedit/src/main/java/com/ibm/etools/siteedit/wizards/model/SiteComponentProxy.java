/*
 * Mirrors a site navigation tree as a tree of proxies that a wizard can reorder, extend with
 * resources and prune. Each node holds its children in an ordered list and links back to its
 * parent, and up, down and removal edit the parent's list directly. A visitor node may carry a
 * resource. A shared-page visitor is kept only while some non-shared visitor in the same tree has
 * the same resource, and removing a non-shared visitor rechecks this over the whole tree.
 */
package com.ibm.etools.siteedit.wizards.model;

import com.ibm.etools.siteedit.site.model.NavItemSiteComponent;
import com.ibm.etools.siteedit.site.model.SiteComponent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IResource;

public class SiteComponentProxy {
	private final SiteComponent siteComponent;
	private final boolean isVisitor;
	private final boolean isSharedPageVisitor;
	private IResource visitor = null;
	private SiteComponentProxy parentProxy = null;
	private ArrayList children;
	private String title = "";
	private boolean doApply;
	
	/**
	 * Creates a visitor root with no model, no resource and an empty child list, to which addChild
	 * can attach resource nodes.
	 */
	public SiteComponentProxy() {
		siteComponent = null;
		children = new ArrayList();	
		isVisitor = true;
		// TODO : shared page from model
		isSharedPageVisitor = false;
	}

	public SiteComponentProxy(IResource visitor, String title, boolean isSharedPage) {
		siteComponent = null;
		this.visitor = visitor;
		this.isVisitor = true;
		this.isSharedPageVisitor = isSharedPage;
		this.title = title;
		children = new ArrayList(0);	
	}
	
	/**
	 * Copies the whole subtree of rootModel recursively and passes isVisitor down, so every
	 * descendant gets the same flag. A resource is taken from the component's data only when that
	 * data is an IResource.
	 */
	public SiteComponentProxy(SiteComponent rootModel, boolean isVisitor) {
		siteComponent = rootModel;
		this.isVisitor = isVisitor;
		// TODO : shared page from model
		isSharedPageVisitor = false;
		if (isVisitor) {
			Object o = rootModel.getData();
			if (o != null && o instanceof IResource) {
				setVisitor((IResource) o);
			}
		}
		title = rootModel instanceof NavItemSiteComponent ? 
				((NavItemSiteComponent) rootModel).getTitle() : "";
		children = new ArrayList();	
		int numOfChildren = rootModel.numberOfChildren();
		for (int i = 0; i < numOfChildren; i++) {
			SiteComponent child = rootModel.getChildAt(i);
			SiteComponentProxy childproxy = new SiteComponentProxy(child, isVisitor);
			// The back link lets getIndexOf, up, down and removal reach the parent's list.
			childproxy.parentProxy = this;
			children.add(childproxy);
		}
	}
	
	public boolean isVisitor() {
		return isVisitor;
	}
	
	public boolean isSharedPageVisitor() {
		return isSharedPageVisitor;
	}
	
	public void addChild(IResource childModel, String title, boolean isSharedPage) {
		SiteComponentProxy child = new SiteComponentProxy(childModel, title, isSharedPage);
		child.parentProxy = this;
		children.add(child);
	}
	
	public void addChild(SiteComponentProxy childProxy) {
		childProxy.parentProxy = this;
		children.add(childProxy);
	}	

	/**
	 * Unlike addChild, this leaves the proxy's parent link as it was, so the proxy's index and
	 * sibling lookups still go to its earlier parent.
	 */
	public void joinProxy(SiteComponentProxy proxy) {
		children.add(proxy);
	}
	
	public Object[] getChildren() {
		return children.toArray();
	}

	public Object getParent() {
		return parentProxy;
	}
	
	public SiteComponent getSiteComponent() {
		return siteComponent;
	}
	
	public boolean isRoot() {
		if (parentProxy == null) {
			return true;
		}
		return false;
	}
	
	public IResource getVisitor() {
		return visitor;
	}
	
	public void setVisitor(IResource visitor) {
		this.visitor = visitor;
	}

	/**
	 * Returns the position in the parent's list, matched with Object equality because equals is
	 * not overridden here. A root reports 0 for both its index and its sibling count.
	 */
	public int getIndexOf() {
		if (isRoot())
			return 0;
		return parentProxy.children.indexOf(this);
	}
	
	public int getNumOfSibling() {
		if (isRoot()) 
			return 0;
		return parentProxy.children.size();		
	}
	
	/**
	 * Swaps this node with its previous sibling; for example, index 2 becomes 1 and the old index
	 * 1 moves to 2. The node must not be first or a root.
	 */
	public void up() {
		int myIndex = getIndexOf();
		SiteComponentProxy temp = (SiteComponentProxy) parentProxy.getChildren()[myIndex - 1];
		parentProxy.children.set(myIndex - 1, this);
		parentProxy.children.set(myIndex, temp);
	}

	/**
	 * Swaps this node with its next sibling. The node must not be last or a root.
	 */
	public void down() {
		int myIndex = getIndexOf();
		SiteComponentProxy temp = (SiteComponentProxy) parentProxy.getChildren()[myIndex + 1];
		parentProxy.children.set(myIndex + 1, this);
		parentProxy.children.set(myIndex, temp);
	}
	
	/**
	 * Removes the given node from its own parent's list, which need not be this node, and ignores
	 * null. Removing a non-shared visitor can leave shared pages that no visitor still has, so the
	 * tree is revalidated.
	 */
	public void removeProxy(SiteComponentProxy removeProxy) {
		if(removeProxy == null) return;
		int removeIndex = removeProxy.getIndexOf();
		removeProxy.parentProxy.children.remove(removeIndex);		

		// validate shared page
		if (removeProxy.isVisitor() &&
				!removeProxy.isSharedPageVisitor()) {
			revalidate();
		}
	}
	
	/**
	 * Makes two passes from the root: the first gathers the resources of all non-shared visitors,
	 * and the second drops shared-page visitors whose resource is not among them.
	 */
	private void revalidate() {
		Set visitors = new HashSet();
		getRoot().collectVisitor(visitors);
		getRoot().validateSharedPageVisitor(visitors);
	}
	
	private SiteComponentProxy getRoot() {
		if (isRoot() || parentProxy == null) {
			return this;
		}
		return parentProxy.getRoot();
	}
	
	private void collectVisitor(Set visitors) {
		if (isVisitor() &&
			!isSharedPageVisitor()) {
			visitors.add(getVisitor());
		}
		Object[] childList = children.toArray();
		for (int i = 0; i < childList.length; i++) {
			Object element = childList[i];
			if (element instanceof SiteComponentProxy) {
				((SiteComponentProxy) element).collectVisitor(visitors);
			}
		}
	}
	
	/**
	 * A dropped node returns at once, so its subtree is not visited. The child array is copied
	 * before the loop because removals change the list while it runs.
	 */
	private void validateSharedPageVisitor(Set visitors) {
		if (isVisitor() &&
				isSharedPageVisitor() &&
				!visitors.contains(getVisitor())) {
			// remove shared page node
			parentProxy.removeProxy(this);
			return;
		}
		
		Object[] childList = children.toArray();
		for (int i = 0; i < childList.length; i++) {
			Object element = childList[i];
			if (element instanceof SiteComponentProxy) {
				((SiteComponentProxy) element).validateSharedPageVisitor(visitors);
			}
		}
	}
	
	public int numOfChildren() {
		return children.size();
	}
	
	/**
	 * Lists nodes in preorder: this node first, then each child's subtree in list order.
	 */
	public ArrayList getArrayListOfSelfAndAllChildren() {	
		ArrayList retArray = new ArrayList(0);
		retArray.add(this);
		Iterator it = children.iterator();
		while(it.hasNext()) {
			SiteComponentProxy child = (SiteComponentProxy) it.next();
			ArrayList childArray = child.getArrayListOfSelfAndAllChildren();
			if(childArray.size() > 0) retArray.addAll(childArray);
		}
		return retArray;
 	}
	
	public String getTitle() {
		return title;
	}
	
	/**
	 * The flag starts false, and nothing in this class reads it.
	 */
	public boolean getDoApplyFrag(){
		return doApply;
	}
	
	public void setDoApplyFrag(boolean doApply){
		this.doApply = doApply;
	}
}
