package com.ibm.etools.portal.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.model.ModelUtil;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;

/**
 * The description of the selected topology object in the locale chosen by the locale data.
 */
public class DescriptionData extends AVEMFData {

	private final AVData localeData;

	public DescriptionData(AVPage page, AVData localeData) {
		super(page);
		this.localeData = localeData;
	}

	protected String read(ISelection selection) {
		EObject o = getModelObject(selection);
		String locale = localeData != null ? localeData.getValue() : null;
		if (o == null || locale == null || ModelUtil.getDescription(o) == null)
			return null;
		return ModelUtil.getDescriptionString(ModelUtil.getDescription(o), locale);
	}
}
