/*
 * On every read, rebuilds the choice list from the selected object's languages, then returns the
 * default language.
 */
package com.ibm.etools.portal.internal.attrview.data;

import java.util.List;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.model.ModelUtil;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;

/**
 * The "default-language" of the global settings; the choices are its "language" values.
 */
public class DefaultLanguageData extends AVEMFSelectData {

	public DefaultLanguageData(AVPage page) {
		// The data starts with no choices; read fills them in.
		super(page, new String[0]);
	}

	protected String read(ISelection selection) {
		EObject o = getModelObject(selection);
		List languages = o != null ? ModelUtil.getLanguage(o) : null;
		String[] values = new String[languages != null ? languages.size() : 0];
		// With no model object or no language list there are zero choices, so the loop never
		// touches a null list.
		for (int i = 0; i < values.length; i++)
			values[i] = String.valueOf(languages.get(i));
		setItems(values);
		return ModelUtil.getDefaultLanguage(selection);
	}
}
