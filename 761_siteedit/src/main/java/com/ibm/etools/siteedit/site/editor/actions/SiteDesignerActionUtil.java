/*
 * Helpers for the site designer actions that read the selection. getModel maps a page or site-tree
 * edit part to its SiteComponent. The two selection tests build on getModel: one checks that every
 * selected part is a page, the other checks whether any selected part sits directly under the
 * SiteModel.
 */
package com.ibm.etools.siteedit.site.editor.actions;

import com.ibm.etools.siteedit.site.edit.PageEditPart;
import com.ibm.etools.siteedit.site.edit.SiteTreeEditPart;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.SiteModel;

import java.util.Iterator;

import org.eclipse.jface.viewers.StructuredSelection;

public class SiteDesignerActionUtil {
	/**
	 * Returns the model of a PageEditPart or SiteTreeEditPart. Any other object, including null,
	 * fails both instanceof tests and yields null.
	 */
	public static SiteComponent getModel(Object part) {
		SiteComponent model = null;
		if (part instanceof PageEditPart) {
			model = (SiteComponent) ((PageEditPart) part).getModel();
		}
		else if (part instanceof SiteTreeEditPart) {
			model = (SiteComponent) ((SiteTreeEditPart) part).getModel();
		}
		return model;
	}

	/**
	 * The first part with no model or a non-page model stops the scan with false. An empty
	 * selection returns true because the loop body never runs.
	 */
	public static boolean isAllPageModel(StructuredSelection structuredSelection) {
		boolean allPages = true;
		for (Iterator iter = structuredSelection.iterator(); iter.hasNext();) {
			Object part = iter.next();
			SiteComponent model = getModel(part);
			if (model == null || !(model instanceof PageModel)) {
				allPages = false;
				break;
			}
		}
		return allPages;
	}

	/**
	 * Stops at the first part whose model's parent is the SiteModel itself. Parts without a model
	 * are skipped, and an empty selection gives false.
	 */
	public static boolean containTop(StructuredSelection selection) {
		boolean matched = false;
		for (Iterator iter = selection.iterator(); iter.hasNext();) {
			Object part = iter.next();
			SiteComponent model = getModel(part);
			if (model != null) {
				if (model.getParent() instanceof SiteModel) {
					matched = true;
					break;
				}
			}
		}
		return matched;
	}
}
