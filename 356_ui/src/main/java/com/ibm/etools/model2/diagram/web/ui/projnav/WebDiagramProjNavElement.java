package com.ibm.etools.model2.diagram.web.ui.projnav;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * The "Web Diagrams" category node of the older navigator classes (in no part): the internal node,
 * which adapts to the project of its component as its resource and to no file
 * (WebDiagramNodeAdapterFactory asks it).
 */
public class WebDiagramProjNavElement extends com.ibm.etools.model2.diagram.web.ui.internal.projnav.WebDiagramProjNavElement {

	public WebDiagramProjNavElement(IVirtualComponent component, List<?> children) {
		super(component, children);
	}

	public <T> T getAdapter(Class<T> adapter) {
		if (adapter == IResource.class && getParent() instanceof IVirtualComponent)
			return adapter.cast(((IVirtualComponent) getParent()).getProject());
		if (adapter == IResource.class || adapter == IFile.class)
			return null; // a category node is no file (asking the adapter manager would come back here)
		return super.getAdapter(adapter);
	}
}
