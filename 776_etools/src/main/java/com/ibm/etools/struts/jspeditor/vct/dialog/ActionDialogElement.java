package com.ibm.etools.struts.jspeditor.vct.dialog;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.struts.core.util.ActionMappingWildcardUtil;
import com.ibm.etools.struts.util.StrutsSearchUtil;

import org.eclipse.core.runtime.IAdaptable;

/**
 * An action mapping of the select action dialog: its link, module and path. A mapping whose path
 * has wildcards is not concrete; the user then enters a path that matches it.
 */
public class ActionDialogElement implements IAdaptable {

	private final ILink link;
	private final String module;
	private String path;

	public ActionDialogElement(ILink link) {
		this(link, link == null ? "" : StrutsSearchUtil.getModuleForILink(link, null)); //$NON-NLS-1$
	}

	public ActionDialogElement(ILink link, String module) {
		this.link = link;
		this.module = module == null ? "" : module; //$NON-NLS-1$
		this.path = link == null ? null : link.getName();
	}

	/** A wildcard mapping as one reference reaches it: the mapping, with the referring link's text as its path. */
	public ActionDialogElement(IResolvedReference reference) {
		this(reference.getTarget());
		if (reference.getSource() != null)
			this.path = reference.getSource().getName();
	}

	public ILink getLink() {
		return link;
	}

	public String getModule() {
		return module;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	/** The mapping's own path, whatever path was entered for it. */
	public String getMappingPath() {
		return link == null ? null : link.getName();
	}

	public ActionMappingWildcardUtil getActionMappingWildcardUtil() {
		return new ActionMappingWildcardUtil(link == null || link.getContainer() == null ? null
				: link.getContainer().getResource().getProject(), getMappingPath());
	}

	public boolean isConcrete() {
		return getMappingPath() == null || !getActionMappingWildcardUtil().actionHasWildcards();
	}

	public Object getAdapter(Class adapter) {
		return adapter.isInstance(this) ? this : adapter == ILink.class ? link : null;
	}

	public boolean equals(Object o) {
		return o instanceof ActionDialogElement && link != null && link.equals(((ActionDialogElement) o).link);
	}

	public int hashCode() {
		return link == null ? 0 : link.hashCode();
	}
}
