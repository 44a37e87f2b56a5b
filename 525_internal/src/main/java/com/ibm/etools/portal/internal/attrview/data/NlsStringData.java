/*
 * Reads the selection's title text in whatever locale a separate attribute-view data currently
 * holds, so this field follows that locale choice.
 */
package com.ibm.etools.portal.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.model.ModelUtil;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;

/**
 * The title of the selection in the locale of the given locale data.
 */
public class NlsStringData extends AVEMFData {

	private final AVData localeData;

	public NlsStringData(AVPage page, AVData localeData) {
		super(page);
		this.localeData = localeData;
	}

	protected String read(ISelection selection) {
		EObject o = getModelObject(selection);
		String locale = localeData != null ? localeData.getValue() : null;
		// Null comes back without any lookup when there is no model object, no locale value yet or
		// no title; for example, while localeData.getValue() is null the result is null.
		if (o == null || locale == null || ModelUtil.getTitle(o) == null)
			return null;
		return ModelUtil.getTitleString(ModelUtil.getTitle(o), locale);
	}
}
