/*
 * A navigation graph node built by GSStructure, wrapping a site model element and its virtual
 * component. Parent and children are fetched lazily from the structure, which crosses project
 * boundaries, and are cached in the node. Sibling, ancestor, first-child and root queries are all
 * built from those two lookups.
 */
package com.ibm.etools.siteedit.internal.builder.site;

import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.SiteComponentType;

import java.util.ArrayList;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Graph structure page
 */
public class GSPage implements GSItem {
	/**
	 * A one-element array, so that a resolved null parent (a top item) is cached too; a null field
	 * means not yet resolved.
	 */
	protected GSPage[]		parent;
	protected GSPage[]		child;
	protected SiteComponent	siteComponent;
	protected GSStructure 	struc;
	protected IVirtualComponent component;

	public GSPage(SiteComponent siteComponent, IVirtualComponent component,
			GSStructure struc) {
		this.siteComponent = siteComponent;
		this.component = component;
		this.struc = struc;
	}

	public GSPage getParent() {
		if (parent == null) {
			parent = new GSPage[]{struc.getParentThroughProject(this)};
		}
		return parent[0];
	}

	public GSPage[] getChildren() {
		if (child == null) {
			child = struc.getChildThroughProject(this);
		}
		return child;
	}

	public GSPage[] getSibling() {
		GSPage p = getParent();
		if (p != null) {
			return p.getChildren();
		}
		return new GSPage[]{this};
	}

	public GSPage[] getTopChildren() {
		return getTop().getChildren();
	}

	/**
	 * Ancestors are ordered nearest first; a top item yields null rather than an empty array.
	 */
	public GSPage[] getAncestor() {
		GSPage parent = getParent();
		ArrayList ancestors = new ArrayList();
		while (parent != null) {
			ancestors.add(parent);
			parent = parent.getParent();
		}
    int ancestorSize = ancestors.size();
    if(ancestorSize==0)
      return null;
    return (GSPage[]) ancestors.toArray(new GSPage[ancestorSize]);
	}

	/**
	 * Picks the first page, link, shared page or web project child, skipping groups; null if there
	 * is none.
	 */
	public GSPage getFirstChild() {
		GSPage[] c = getChildren();
		for(int i=0;i<c.length;i++){
			if(GSStructure.ST.hasDepth((SiteComponent) c[i].getSiteComponent()))
				return c[i];
		}
		return null;
	}

	public GSPage getFirstChildNavItem() {
		GSPage[] c = getChildren();
		for(int i=0;i<c.length;i++){
			if(GSStructure.ST.isNavItem((SiteComponent) c[i].getSiteComponent()))
				return c[i];
		}
		return null;
	}

	public GSPage getNextSiblingNavItem() {
		GSPage[] c = getSibling();
		for(int i=0;i<c.length;i++){
			// Matching uses equals, and the search starts just after this node's entry; a node
			// missing from the sibling list gives null.
			if(c[i].equals(this)){
				for(int j=i+1;j<c.length;j++){
					if(GSStructure.ST.isNavItem((SiteComponent) c[j].getSiteComponent()))
						return c[j];
				}
				return null;
			}
		}
		return null;
	}
	
	public IVirtualComponent getComponent() {
		return component;
	}

public SiteComponent getSiteComponent() {
	return siteComponent;
}

	public String toString(){
		return new StringBuilder().append("GSP(").append(siteComponent.toString()).append(")").toString();
	}

	public GSPage getTop() {
		return getRoot(false);
	}
	public GSPage getNavRoot(){
		return getRoot(true);
	}
	/**
	 * With isNavRoot, stops at the first page along the way up whose model is marked as a
	 * navigation root; otherwise, or if none is found, returns the topmost node reached.
	 */
	private GSPage getRoot(boolean isNavRoot){
		if(isNavRoot){
			if( getSiteComponent().getType()== SiteComponentType.PAGE){
				if( ((PageModel)getSiteComponent()).getNavroot() )
					return this;
			}
		}
		GSPage p = getParent();
		if (p == null) {
			return this;
		}
		return p.getRoot(isNavRoot);
	}

}
