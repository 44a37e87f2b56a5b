package com.ibm.etools.portal.internal.pagelayout;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;

import org.eclipse.emf.ecore.EObject;

/**
 * Written for the build (in no part): static pages are layout elements with the parameter
 * type=staticpage (as AddStaticPageCommand makes them).
 */
public class StaticPageUtil {

	/** whether the container belongs to (lies in) the layout of a static page */
	public static boolean isStaticPageContainer(Container container) {
		EObject o = container;
		while (o != null && !(o instanceof LayoutElement))
			o = o.eContainer();
		return o != null && "staticpage".equals(ModelUtil.getParameter(((LayoutElement) o).getParameter(), "type")); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
