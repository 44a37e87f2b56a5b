package com.ibm.etools.siteedit.site.edit.pageicon;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.gef.EditPart;
import org.eclipse.jface.viewers.ILabelProviderListener;

import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.pageicon.IPageIconContentFigureProvider;

/**
 * The page icon line that names the page template a page uses (written: no part holds this class;
 * the registry makes it by its no-argument constructor). Elements are the site editor's edit parts
 * or the site components themselves.
 */
public class PageTemplateContentFigureProvider implements IPageIconContentFigureProvider {

	static Object modelOf(Object element) {
		return element instanceof EditPart ? ((EditPart) element).getModel() : element;
	}

	public boolean isElementFor(Object element) {
		return modelOf(element) instanceof PageModel;
	}

	public IFigure createFigure(Object element) {
		return new Label();
	}

	/** The template file's name, without its folders; "" when the page uses none. */
	public Object prepareForUpdateFigure(Object element) {
		Object model = modelOf(element);
		if (!(model instanceof PageModel)) return NO_MORE_UPDATE;
		String template = ((PageModel) model).getTemplate();
		if (template == null) return ""; //$NON-NLS-1$
		return template.substring(template.lastIndexOf('/') + 1);
	}

	public void updateFigure(Object element, Object preparedData, IFigure toBeUpdated) {
		if (toBeUpdated instanceof Label && preparedData instanceof String) {
			((Label) toBeUpdated).setText((String) preparedData);
			toBeUpdated.setVisible(((String) preparedData).length() > 0);
		}
	}

	public void addListener(ILabelProviderListener listener) {
	}

	public void removeListener(ILabelProviderListener listener) {
	}

	public boolean isLabelProperty(Object element, String property) {
		return "template".equals(property); //$NON-NLS-1$
	}

	public void dispose() {
	}
}
