package com.ibm.etools.model2.diagram.web.ui.internal.projnav;

import com.ibm.etools.model2.diagram.web.ui.internal.nls.Messages;

import java.util.List;

import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.model.IWorkbenchAdapter;

/**
 * The "Web Diagrams" category node the project navigator shows under a web project: its parent is the
 * project's virtual component, its children the project's web diagram files (in no part; written with
 * the members the navigator classes use).
 */
public class WebDiagramProjNavElement extends PlatformObject implements IWorkbenchAdapter {

	/** True for the category node (the only kind the navigator makes). */
	public final boolean isCategoryElement = true;

	private final Object parent;
	private final List<?> children;

	public WebDiagramProjNavElement(Object parent, List<?> children) {
		this.parent = parent;
		this.children = children;
	}

	public Object[] getChildren() {
		return children.toArray();
	}

	public Object getParent() {
		return parent;
	}

	public boolean hasChildren() {
		return !children.isEmpty();
	}

	public Object[] getChildren(Object o) {
		return getChildren();
	}

	public ImageDescriptor getImageDescriptor(Object object) {
		return null;
	}

	public String getLabel(Object o) {
		return Messages.WebDiagrams;
	}

	public Object getParent(Object o) {
		return parent;
	}

	public String toString() {
		return Messages.WebDiagrams;
	}
}
