/*
 * A page command that fills in the new layout element when it is created: a localized title, a
 * transformation reference, and one column that holds one window referencing the task portlet. The
 * column and window get the same kind of parameter set as the row and column commands, with the
 * ordinal fixed at "100". Everything is nested in the returned element, so it is added with the
 * page.
 */
package com.ibm.etools.portal.internal.model.commands;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.ContainerType;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.TopologyFactory;
import com.ibm.etools.portal.internal.model.topology.Window;

import java.util.Locale;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.EditingDomain;

public class AddTaskListPageWithPortletCommand 
      extends AddPageCommand {
	private String portletRef;
	private String transUniqueName;

	/**
	 * Package-private and used by AddTaskListPageCommand. It passes caching false and a null
	 * title, because the title is set from a message key later.
	 */
	AddTaskListPageWithPortletCommand(EditingDomain domain,
			EObject owner,
			Locale locale,
			int index,
			String uniqueName,
			String portletRef,
			boolean haveMetadata,
			String transUniqueName) {
		super(domain, owner, locale, index, false, haveMetadata, null, uniqueName);
		this.portletRef = portletRef;
		this.transUniqueName=transUniqueName;
	}
	
	protected EObject createReferencedElement(int ordinal) {
		TopologyFactory factory = TopologyFactory.eINSTANCE;
		LayoutElement le = (LayoutElement) super.createReferencedElement(ordinal);
		if(le != null) {
			// Title built by the inherited helper from a message key; a null result leaves the
			// element without a title.
			Title t = createTitle("_UI_AddTaskListPageWithPortletCommand_0");
			if(t != null) {
				le.setTitle(t);
			}

			// Prefers the unique name of an existing transformation element and otherwise writes
			// the given name. For example, when the transformation is only being added by an
			// earlier command, the lookup returns null and transUniqueName is used.
			ApplicationElement appEleTx=ModelUtil.getTPLTransformationElement(owner,transUniqueName);
			if(appEleTx != null) {
				le.getParameter().add(ModelUtil.createParameter("transformationref", appEleTx.getUniqueName()));
			} else {
				le.getParameter().add(ModelUtil.createParameter("transformationref", transUniqueName));
			}
							
			Container column = factory.createContainer();
			// The generated name is also copied into the column's uniquename parameter below, so
			// the element and the parameter agree.
			column.setUniqueName(
					ModelUtil.getUID(ContainerType.COLUMN_LITERAL.getName()));
			column.setType(ContainerType.COLUMN_LITERAL);
			column.getParameter().add(ModelUtil.createParameter("active", "true"));
			column.getParameter().add(ModelUtil.createParameter("deletable", "undefined"));
			column.getParameter().add(ModelUtil.createParameter("modifiable", "undefined"));
			column.getParameter().add(ModelUtil.createParameter("ordinal", "100"));
			column.getParameter().add(ModelUtil.createParameter("skinref", "undefined"));
			column.getParameter().add(ModelUtil.createParameter("width", "undefined"));
			column.getParameter().add(ModelUtil.createParameter("uniquename", column.getUniqueName()));
			le.getContainer().add(column);
			
			Window window = factory.createWindow();
			if(window != null) {
				window.setUniqueName(ModelUtil.getUID("window"));
				// The window references the portlet by the unique name chosen in
				// AddTaskListPageCommand.
				window.setApplicationElementRef(portletRef);
				window.getParameter().add(ModelUtil.createParameter("active", "true"));
				window.getParameter().add(ModelUtil.createParameter("deletable", "undefined"));
				window.getParameter().add(ModelUtil.createParameter("ordinal", "100"));
				window.getParameter().add(ModelUtil.createParameter("uniquename", window.getUniqueName()));
				// The window goes inside the column, and the column was already added to the
				// layout element above.
				column.getWindow().add(window);
			}
		}
		return le;
	}
	
}
