package com.ibm.etools.siteedit.site.pageicon;

import org.eclipse.core.resources.IFile;
import org.eclipse.gef.EditPart;

import com.ibm.etools.siteedit.internal.core.util.SiteModelResUtil;
import com.ibm.etools.siteedit.site.model.SiteComponent;

/**
 * A page icon content provider whose content is read from the page's file (written: no part holds
 * this class). When files of the site change, the page icon configuration updates the figures of
 * these providers again.
 */
public abstract class ResourcePageIconContentFigureProvider implements IPageIconContentFigureProvider {

	/** The file of the element's site component (an edit part's model or the component itself); null when it has none. */
	protected IFile getResource(Object element) {
		Object model = element instanceof EditPart ? ((EditPart) element).getModel() : element;
		return model instanceof SiteComponent ? SiteModelResUtil.getIFile((SiteComponent) model) : null;
	}
}
