/*
 * Adds a page marked as a static page. It reuses AddPageCommand with both flags true. When the
 * superclass creates the layout element, this class tags it with type "staticpage" and a metadata
 * parameter that holds the initial layout file name.
 */
package com.ibm.etools.portal.internal.model.commands;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;

import java.util.Locale;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.EditingDomain;

public class AddStaticPageCommand extends AddPageCommand {
	private String initialLayout;
	
	public AddStaticPageCommand(EditingDomain domain,
			EObject owner, Locale locale, int index,
			String title,
			String uniqueName,
			String initialLayout) {
		super(domain, owner, locale, index,
				true, true, title, uniqueName);
		super.setLabel(Messages._UI_AddPageWithRowAndColumnCommand_0);
		this.initialLayout = initialLayout;
	}
	
	/**
	 * If the superclass returns null, nothing is added and null is returned unchanged.
	 */
	protected EObject createReferencedElement(int ordinal) {
		LayoutElement le = (LayoutElement) super.createReferencedElement(ordinal);
		if(le != null) {	
			le.getParameter().add(ModelUtil.createParameter("type", "staticpage"));
			le.getParameter().add(ModelUtil.createMetadataParameter("static.page.file.name.html", initialLayout, true));
		}
		return le;
	}
}
