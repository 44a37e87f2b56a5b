package com.ibm.etools.portal.internal.attrview.data;

import java.util.List;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.portal.internal.model.ModelUtil;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;

/**
 * The locale in which the title/description of the selection are shown and edited: one of the
 * portal's languages; the user's choice is kept, else the portal's default language.
 */
public class LocaleData extends AVEMFSelectData {

	private String chosen;

	public LocaleData(AVPage page) {
		super(page, new String[0]);
	}

	protected void setValue(AVPart part) {
		super.setValue(part);
		chosen = part.getValue();
	}

	protected String read(ISelection selection) {
		EObject o = getModelObject(selection);
		List languages = o != null ? ModelUtil.getLanguage(o) : null;
		String[] values = new String[languages != null ? languages.size() : 0];
		for (int i = 0; i < values.length; i++)
			values[i] = String.valueOf(languages.get(i));
		setItems(values);
		if (chosen != null && languages != null && languages.contains(chosen))
			return chosen;
		String lang = o != null ? ModelUtil.getDefaultLanguage(o) : null;
		return lang != null ? lang : values.length > 0 ? values[0] : null;
	}
}
