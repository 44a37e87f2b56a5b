package com.ibm.etools.portal.internal.commands;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.commands.AddTaskPageDefinitionPageCommand;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.model.support.PortalModelHelperFactory;
import com.ibm.etools.portal.internal.utils.ElementRefUtil;

import java.util.Locale;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * A task page definition page asked for at the content root goes under the task page definitions
 * page (appended there), the parent that holds the task page definitions; a topology without that
 * page keeps the page where it was asked for.
 */
public class AddTaskPageDefinitionPageWithParentCommand extends AddTaskPageDefinitionPageCommand {

	public AddTaskPageDefinitionPageWithParentCommand(EditingDomain domain, EObject owner, Locale locale, int index, boolean caching,
		boolean haveMetadata, String title, String uniqueName, String initialLayout) {
		super(domain, getParent(owner), locale, getParent(owner) != owner ? ((NavigationElement) getParent(owner)).getNavigationElement().size() : index,
			caching, haveMetadata, title, uniqueName, initialLayout);
	}

	private static EObject getParent(EObject owner) {
		String parentName = PortalModelHelperFactory.getPortalModelHelper(owner).getTaskPageDefinitionsUniqueName();
		LayoutElement parentPage = ModelUtil.getLayoutElementByUniqueNameParam(owner, parentName);
		NavigationElement parent = parentPage != null ? ElementRefUtil.getNavigationElement(parentPage) : null;
		return parent != null ? parent : owner;
	}
}
