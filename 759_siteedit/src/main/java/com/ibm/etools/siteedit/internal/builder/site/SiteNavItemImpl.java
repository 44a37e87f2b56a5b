/*
 * Turns one GSPage into a navigation item. At construction it takes the page's site component,
 * decides whether this is the current page, resolves an href, and reads the title and the group
 * flag. The href comes from a servlet URL, a link's source, a shared page's target, or a
 * document-root-relative path built by makeDocRootRelative. A page whose file cannot be resolved
 * gets '#' instead. The ancestor flag, label and base depth are set afterwards through the
 * override methods, and getLevel reports depth relative to that base.
 */
package com.ibm.etools.siteedit.internal.builder.site;

import com.ibm.etools.siteedit.internal.builder.site.bean.SiteNavItem;
import com.ibm.etools.siteedit.internal.core.util.SiteResourceUtil;
import com.ibm.etools.siteedit.internal.core.util.WebComponentUtil;
import com.ibm.etools.siteedit.site.model.LinkModel;
import com.ibm.etools.siteedit.site.model.NavItemSiteComponent;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.SharedPageModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.SiteComponentType;
import com.ibm.etools.webedit.links.util.URI;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class SiteNavItemImpl implements SiteNavItem {
	private final String src;
	private final String title;
	private boolean fSelf;
	private final boolean fGroup;
	private final int depth;
	private boolean fAncestor;
	private String nextLabel;
	private int baseDepth;
	private final GSPage gmodel;

	public SiteNavItemImpl(GSPage gmodel, GSPage gself, int depth) {
		super();
		this.gmodel = gmodel;
		this.fSelf=false;
		// findSiteComponent must run first, because it also sets fSelf as a side effect.
		SiteComponent model = findSiteComponent(gmodel, gself);
		this.src = getHrefProperty(gmodel.getComponent(), model);
		// Every component that reaches here must be a NavItemSiteComponent for the title cast to
		// hold.
		this.title = ((NavItemSiteComponent) model).getTitle();
		this.depth = depth;
		this.fGroup = model.getType() == SiteComponentType.GROUP;
	}

	/*
	 * Check whether the item is the current page, and return its site component.
	 */
	private SiteComponent findSiteComponent(GSPage gmodel, GSPage gself){
		SiteComponent model = gmodel.getSiteComponent();
		// When the current page is unmapped, no item can be self, so fSelf stays false. Otherwise
		// self is matched by identity of site components, and the current page's component must be
		// a PageModel.
		if (!(gself instanceof GSUnmappedPage)) {
			PageModel self = (PageModel) gself.getSiteComponent();
			fSelf = self == model;
		}
		return model;
	}
	
	/**
	 * @see com.ibm.etools.siteedit.internal.builder.site.bean.SiteNavItem#getHref()
	 */
	public String getHref() {
		return src;
	}

	/**
	 * @see com.ibm.etools.siteedit.internal.builder.site.bean.SiteNavItem#getLabel()
	 */
	public String getLabel() {
		// A label set through overrideLabel replaces the title, and passing null restores the
		// title.
		return nextLabel == null ? title : nextLabel;
	}

	/**
	 * @see com.ibm.etools.siteedit.internal.builder.site.bean.SiteNavItem#isSelf()
	 */
	public boolean isSelf() {
		return fSelf;
	}

	/**
	 * @see com.ibm.etools.siteedit.internal.builder.site.bean.SiteNavItem#isGroup()
	 */
	public boolean isGroup() {
		return fGroup;
	}

	/**
	 * @see com.ibm.etools.siteedit.internal.builder.site.bean.SiteNavItem#isAncestor()
	 */
	public boolean isAncestor() {
		return fAncestor;
	}

	/**
	 * @see com.ibm.etools.siteedit.internal.builder.site.bean.SiteNavItem#getDepth()
	 */
	public int getDepth() {
		return depth;
	}

	/**
	 * @see com.ibm.etools.siteedit.internal.builder.site.bean.SiteNavItem#getLevel()
	 */
	public int getLevel() {
		// Level is depth minus base depth, clamped at zero: depth 3 with base 1 gives 2, and depth
		// 1 with base 2 gives 0.
		return depth - baseDepth >= 0 ? depth - baseDepth : 0;
	}

	public void overrideAncestor(boolean f) {
		this.fAncestor = f;
	}

	public void overrideLabel(String s) {
		this.nextLabel = s;
	}

	public void overrideBaseDepth(int baseDepth) {
		this.baseDepth = baseDepth;
	}

	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof SiteNavItemImpl))
			return false;
		SiteNavItemImpl o = (SiteNavItemImpl) other;

		// Equality uses only title, href, self flag and depth. The ancestor flag, label override,
		// base depth and wrapped page are ignored, and hashCode mixes the same four fields.
		if (title == null ? o.title == null : title.equals(o.title)) {
			if (src == null ? o.src == null : src.equals(o.src)) {
				if (fSelf == o.fSelf && depth == o.depth) {
					return true;
				}
			}
		}
		return false;
	}

	public int hashCode() {
		int result = 17;
		result = 37 * result + (title == null ? 0 : title.hashCode());
		result = 37 * result + (src == null ? 0 : src.hashCode());
		result = 37 * result + (fSelf != true ? 0 : 1);
		result = 37 * result + depth;
		return result;
	}

	private static String getHrefProperty(IVirtualComponent component,
			SiteComponent siteComponent) {
		if (siteComponent == null)
			return null;
		// Pages prefer a non-empty servlet URL, links use their source as is, and shared pages
		// recurse into their target page. Any other type, such as a group, gets null.
		if (siteComponent.getType() == SiteComponentType.PAGE ) {
			PageModel page = (PageModel) siteComponent;
			String servletUrl = page.getServletUrl();
			if (servletUrl != null && servletUrl.length() > 0) {
				return servletUrl;
			}
			return getDocRootRelative(component,page.getSRC());
		} else if (siteComponent.getType() == SiteComponentType.LINK) {
			return ((LinkModel) siteComponent).getSRC();
		} else if (siteComponent.getType() == SiteComponentType.SHAREDPAGE) {
			return getHrefProperty(component, ((SharedPageModel) siteComponent)
					.getTargetPage());
		}
		return null;

	}

	private static String getDocRootRelative(IVirtualComponent component, String src) {

		IFile file = SiteResourceUtil.fileForProjectRelative(component, src);
		if (file != null) {

			String contextRoot = WebComponentUtil
					.getServerContextRoot(component);
			String docRoot = WebComponentUtil.getRootPublishableFolder(component)
					.getLocation().toString();
			String result = makeDocRootRelative(component.getProject(), null, file
					.getLocation().toString(), docRoot, contextRoot, "A", //$NON-NLS-1$
					"href", null); //$NON-NLS-1$
			if (result != null && result.length() > 0) {
				return result;
			}
		}
		// '#' is returned when the source file cannot be found or when no document-root-relative
		// path could be built.
		return "#"; //$NON-NLS-1$
	}

	public static String makeDocRootRelative(IProject project, String sourceLocation,
			String absoluteLink, String docRoot, String serverContextRoot,
			String tagname, String attributeName, String taglibURI) {

		// Only links with no scheme or the file scheme are handled; any other scheme returns null.
		String protocol = URI.getOnlyScheme(absoluteLink).toLowerCase();
		if (!"".equals(protocol) && !"file".equals(protocol)) { //$NON-NLS-1$ //$NON-NLS-2$
			// not a local file
			return null;
		}

		if (absoluteLink == null || absoluteLink.length() == 0) {
			if (absoluteLink != null) {
				return absoluteLink;
			} else {
				return ""; //$NON-NLS-1$
			}
		}

		IPath filePath = null;
		filePath = new Path(absoluteLink);

		// Make sure the filePath starts with the docRoot
		IPath docRootPath = new Path(docRoot).makeRelative();
		int docRootSegments = docRootPath.matchingFirstSegments(filePath);
		if (docRootSegments == docRootPath.segmentCount()) {
			// Remove the docRoot part
			filePath = filePath.removeFirstSegments(docRootSegments);

			// Make the path server relative
			if (serverContextRoot != null && serverContextRoot.length() > 0) {
				IPath serverContextRootIPath = new Path(serverContextRoot);
				IPath webAppPath = serverContextRootIPath.makeAbsolute();

				// Drop the device before appending to the context root
				filePath = filePath.setDevice(null);

				filePath = webAppPath.append(filePath);
			}
		} else {
			// If we couldn't match doc root, return null so we
			// can do something else with it.
			return null;
		}

		// Drop the device from the resulting path
		filePath = filePath.setDevice(null);

		// make sure the path is absolute
		return filePath.makeAbsolute().toString();
	}
	
	GSPage getGSPage() {
		return gmodel;
	}

	public int getBaseDepth() {
		return this.baseDepth;
	}
}
