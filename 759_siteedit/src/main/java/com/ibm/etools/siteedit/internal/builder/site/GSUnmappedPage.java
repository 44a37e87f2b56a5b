/*
 * Stands for a member that has no page entry of its own in the site model. getParent finds the
 * page it should hang under. It reads the structure's top nodes and keeps them in the inherited
 * parent field. When there are several, it uses the site model's first child to choose among them.
 * getTop and getNavRoot both answer with that page, and getTopChildren answers with its children.
 * Children, siblings and ancestors are always empty arrays, never null.
 */
package com.ibm.etools.siteedit.internal.builder.site;

import com.ibm.etools.siteedit.internal.core.util.WebComponentUtil;
import com.ibm.etools.siteedit.site.model.GroupModel;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.SiteModel;
import com.ibm.etools.siteedit.site.model.WebprojectModel;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * The member that is not a page model in site.xml.
 * 
 */
public class GSUnmappedPage extends GSPage {

	private SiteComponent pageComp;

	GSUnmappedPage(SiteComponent siteComponent, IVirtualComponent component,
			GSStructure struc) {
		super(siteComponent, component, struc);
		this.pageComp = siteComponent;
	}

	public GSPage getParent() {
		// The structure's top nodes are fetched once and kept in parent. A null top yields null
		// without caching, so the next call tries again.
		if (parent == null) {
			parent = struc.getTop();
			if (parent == null)
				return null;
		}
		return getTopPageNode(parent);
	}

	/*
	 * return the valid top page
	 */
	private GSPage getTopPageNode(GSPage[] pages) {
		// An empty array falls through to null. A single node is unwrapped through nested groups
		// until a page remains. With several nodes, the site model's first child decides: a page
		// takes pages[0], a web project is matched by component, and a group casts pages[0] to
		// GSGroup, so that first node must be the group.
		int topNodeNum = pages.length;
		if (topNodeNum == 1) {
			if (pages[0] instanceof GSGroup) {
				return getTopPageNode(((GSGroup) pages[0]).getGroupContent());
			} else {
				return pages[0];
			}
		} else if (topNodeNum > 1) {
			SiteModel model = getSiteComponent().getSiteModel();
			SiteComponent topComp = model.getChildAt(0);
			if (topComp instanceof PageModel) {
				return pages[0];
			} else if (topComp instanceof WebprojectModel) {
				return findTopPage((WebprojectModel) topComp, pages);
			} else if (topComp instanceof GroupModel) {
				GSGroup group = (GSGroup) pages[0];
				SiteComponent groupFirstItem = group.getGroupModel()
						.getChildAt(0);
				if (groupFirstItem instanceof WebprojectModel) {
					return findTopPage((WebprojectModel) groupFirstItem, pages);
				} else {
					return getTopPageNode(group.getGroupContent());
				}

			}
		}
		return null;
	}

	/*
	 * return the page from items whose component matches topComp
	 */
	private GSPage findTopPage(WebprojectModel topComp, GSPage[] items) {
		for (int i = 0; i < items.length; i++) {
			if (WebComponentUtil.encodeComponentToText(items[i].getComponent())
					.equals(topComp.getSRC())) {
				return items[i];
			}
		}
		return null;
	}

	public GSPage[] getChildren() {
		return new GSPage[0];
	}

	public IVirtualComponent getComponent() {
		return component;
	}

	public SiteComponent getSiteComponent() {
		// The site component is looked up again from the structure by component on every call,
		// while pageComp keeps the one given to the constructor.
		return struc.getSiteModelFromComponent(getComponent());
	}

	public SiteComponent getPageComponent() {
		return pageComp;
	}

	public String toString() {
		return "GSUP(" + siteComponent.toString() + ")";
	}

	public GSPage getTop() {
		return getParent();
	}

	public GSPage getNavRoot() {
		return getParent();
	}

	public GSPage[] getSibling() {
		return new GSPage[0];
	}

	public GSPage[] getAncestor() {
		return new GSPage[0];
	}

	public GSPage getFirstChild() {
		return null;
	}

	public GSPage[] getTopChildren() {
		GSPage topPage = getTop();
		if (topPage != null) {
			return topPage.getChildren();
		}
		return new GSPage[0];
	}
}
