/*
 * Wraps a Link from the links model as an image handle named by the full raw link, with a parent
 * supplied at creation. The target is resolved lazily through Util.getTarget and cached, and the
 * handle registers itself with LinkHandleTargetManager, which calls clearTarget so the next
 * getTarget resolves again. Children are set by addLinkChildren, which keeps an array for
 * unfiltered requests and a HandleList for filtered ones. Ordering falls back to line offset when
 * the inherited comparison ties.
 */
package com.ibm.etools.model2.webtools.handles;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.IHandleType;
import com.ibm.etools.image.IHandleTypeFilter;
import com.ibm.etools.image.extensible.ProjectHandle;
import com.ibm.etools.image.impl.AbstractHandle;
import com.ibm.etools.image.impl.ClassBasedHandleType;
import com.ibm.etools.image.impl.HandleList;
import com.ibm.etools.linkscollection.linksmodel.Link;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class LinkHandle extends AbstractHandle implements ITargettingHandle {
	protected Link link;

	protected IHandle parent;

	protected LinkType linkType;

	protected IHandle[] children = new IHandle[0];

	protected HandleList childrenList = new HandleList();

	protected int linkCount;

	protected IHandle target;

	public static final IHandleType TYPE_LINK_HANDLE = new ClassBasedHandleType(LinkHandle.class);

	public LinkHandle(Link link, IHandle parent, int linkCount) {
		this.link = link;
		this.parent = parent;
		// Must follow the link assignment, since the LinkType constructor reads handle.getLink()
		// for the tag and attribute names.
		this.linkType = new LinkType(this);
		this.linkCount = linkCount;
		this.target = null;
	}

	public String getName() {
		return link.getFullRawLink();
	}

	public IHandleType getType() {
		return TYPE_LINK_HANDLE;
	}

	public Link getLink() {
		return this.link;
	}

	public IHandle getParent() {
		return this.parent;
	}

	/**
	 * Gets this link's raw link
	 * 
	 * <p>
	 * The link is made relative first
	 * </p>
	 */
	public String getRawLink() {
		this.link.makeRelative();
		return this.link.getRawLink();
	}
	
	/**
	 * Gets the link type for this link
	 * @return Link type
	 */
	public LinkType getLinkType() {
		return this.linkType;
	}

	public IHandle getTarget() {
		// Null means not yet resolved or cleared by the manager; if Util.getTarget returns null,
		// add ignores it and the next call tries again.
		if (target == null) {
			target = Util.getTarget(link);
			LinkHandleTargetManager.add(this, target);
		}
		return target;
	}

	public void clearTarget() {
		target = null;
	}

	public String getContextRootRelativePath(IVirtualComponent webModule) {
		return Util.getContextRootRelativePath(this.link, webModule);
	}

	protected ProjectHandle getProjectHandle() {
		IHandle next = getParent();
		// Climbs the parent chain and returns null when no ancestor is a ProjectHandle.
		while (next != null && !(next instanceof ProjectHandle)) {
			next = next.getParent();
		}
		return (ProjectHandle) next;
	}

	protected IHandleType checkForWebPage(String rawLink, IProject project) {
		IHandleType type = null;
		// HTML is checked first, so a link both checks accept is typed as HTML; null when neither
		// matches.
		if (Util.speculateOnHTMLPage(rawLink, project)) {
			type = HTMLHandle.TYPE_HTML_HANDLE;
		} else if (Util.speculateOnJSPPage(rawLink, project)) {
			type = JSPHandle.TYPE_JSP_HANDLE;
		}

		return type;
	}

	void addLinkChildren(IHandle[] children) {
		this.children = children;
		this.childrenList = new HandleList(children);
	}

	public IHandle[] getChildren(IHandleTypeFilter filter) {
		// A null filter returns the stored array itself rather than a filtered copy.
		if (filter == null)
			return children;
		return childrenList.getHandles(filter.getFilters());
	}

	/**
	 * @param projectName
	 *            name of the project to check against
	 * @return if this links resolves to the given projectName
	 */
	public boolean resolvesToProject(String projectName) {
		return link.getTargetProject().getName().equals(projectName);
	}
	
	public int compareTo(Object o) {
		int ret = super.compareTo(o);
		// Ties are broken by source line, e.g. offsets 12 and 30 give -18, placing this handle
		// first.
		if (ret == 0 && o != this && o instanceof LinkHandle) {
			LinkHandle linkHandle = (LinkHandle)o;
			ret = this.link.getLineOffset() - linkHandle.link.getLineOffset();
		}
		return ret;
	}
	
	/**
	 * Gets the link count for this link
	 * @return Link count
	 */
	public int getLinkCount() {
		return linkCount;
	}

}
