/*
 * Node for one action mapping link, with two open actions made for each node: the default one
 * opens the mapping in the struts-config editor, and the other opens the action class named by the
 * mapping's type attribute. initAction binds both actions to this node's link and enables each
 * only when it can be added, so it has to run before the actions are used. The node's text is the
 * mapping's name, or a no-path label when the name is empty.
 */
package com.ibm.etools.struts.projnavigator.nodes;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.web.AbstractWebProvider;
import com.ibm.etools.struts.Images;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.projnavigator.providers.ActionMappingChildrenProvider;
import com.ibm.etools.struts.projnavigator.providers.IStrutsProjNavChildrenProvider;
import com.ibm.etools.struts.treeviewer.IEditorAction;
import com.ibm.etools.struts.treeviewer.OpenToJavaClassInEditorAction;
import com.ibm.etools.struts.treeviewer.OpenToStrutsConfigPartInEditorAction;

import org.eclipse.jface.action.IAction;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Image;

/**
 * An action mapping of a struts-config file; its children are its local forwards and exceptions.
 * It opens to the mapping in the struts-config file, or to its action class.
 */
public class StrutsProjNavActionMappingNode extends StrutsProjNavConfigElementNode {

	/**
	 * One provider instance serves every action mapping node that does not override getProvider.
	 */
	private static final IStrutsProjNavChildrenProvider childrenProvider = new ActionMappingChildrenProvider();

	private final IEditorAction[] openActions;

	public StrutsProjNavActionMappingNode(Object element, Object parent, String module) {
		super(element, parent, module);
		openActions = new IEditorAction[] {
				new OpenToStrutsConfigPartInEditorAction(ResourceHandler.WebStructure_action_OpenToPart_actionMapping),
				new OpenToJavaClassInEditorAction() {
					public String getClassNameFromLink(ILink link) {
						// the link text of an action mapping with a type is its type attribute
						return AbstractWebProvider.trimQuotes(link.getLinkText());
					}

					public String getDefaultActionLabel() {
						return ResourceHandler.WebStructure_action_OpenToActionMappingClass;
					}

					// The class action accepts only action links whose attributeParam parameter is
					// "type", so it is enabled only on a type attribute.
					public boolean validLinkType(ILink link) {
						return link != null && "struts.action.link".equals(link.getSpecializedType().getId()) //$NON-NLS-1$
								&& "type".equals(link.getParameter("attributeParam")); //$NON-NLS-1$ //$NON-NLS-2$
					}
				} };
	}

	/**
	 * Index 0 is the struts-config action, so the default open goes to the mapping itself.
	 */
	public IAction getDefaultOpenAction() {
		return openActions[0];
	}

	public IAction[] getOpenActions() {
		return openActions;
	}

	public IStrutsProjNavChildrenProvider getProvider() {
		return childrenProvider;
	}

	public Image getOKImage() {
		return Images.getActionMapping16();
	}

	public String getStatusLineMessage(String partName, String fileName) {
		return NLS.bind(ResourceHandler.WebStructure_status_actionMappingNode, partName, fileName);
	}

	public String getText() {
		// A null or empty name shows the no-path label instead of a blank row.
		String name = ((ILink) getElement()).getName();
		return name == null || name.length() == 0 ? ResourceHandler.Provider_NoPath_label : name;
	}

	/**
	 * Sets each action's link from this node and then recomputes its enabled state from that link,
	 * so the actions reflect this node's current link.
	 */
	public void initAction() {
		for (int i = 0; i < openActions.length; i++) {
			openActions[i].setLink((ILink) getElement());
			openActions[i].setEnabled(openActions[i].canActionBeAdded());
		}
	}

	/**
	 * The element is cast to ILink, so it has to be a link; only links with the action link type
	 * id are valid.
	 */
	public boolean isValidElement(Object element, Object parent) {
		return "struts.action.link".equals(((ILink) element).getSpecializedType().getId()); //$NON-NLS-1$
	}
}
