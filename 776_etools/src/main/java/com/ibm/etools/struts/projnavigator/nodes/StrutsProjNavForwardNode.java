/*
 * Leaf navigator node for one forward entry of a Struts configuration, backed by an ILink of the
 * struts.forward.link type. Its single open action opens the entry in the config file. That action
 * is held in a static one-slot array that each constructor refills and that initAction binds to
 * this node's link.
 */
package com.ibm.etools.struts.projnavigator.nodes;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.projnavigator.providers.IStrutsProjNavChildrenProvider;
import com.ibm.etools.struts.treeviewer.IEditorAction;
import com.ibm.etools.struts.treeviewer.OpenToStrutsConfigPartInEditorAction;

import org.eclipse.jface.action.IAction;
import org.eclipse.osgi.util.NLS;

public class StrutsProjNavForwardNode extends StrutsProjNavConfigElementNode {

	/**
	 * Both indexes are 0 because the array holds only the config-part action, which is therefore
	 * also the default.
	 */
	private static final int DEFAULT_ACTION = 0;
	private static final int OPEN_PART_ACTION = 0;
	private static IEditorAction[] forwardOpenActions = new IEditorAction[1];

	public StrutsProjNavForwardNode(final Object element, final Object parent) {
		super(element, parent);
		forwardOpenActions[OPEN_PART_ACTION] = new OpenToStrutsConfigPartInEditorAction();
	}

	public StrutsProjNavForwardNode(final Object element, final Object parent, final String strutsForwardPrefix) {
		super(element, parent, strutsForwardPrefix);
		forwardOpenActions[OPEN_PART_ACTION] = new OpenToStrutsConfigPartInEditorAction();
	}

	@Override
	public IAction getDefaultOpenAction() {
		return forwardOpenActions[DEFAULT_ACTION];
	}

	@Override
	public IAction[] getOpenActions() {
		return forwardOpenActions;
	}

	@Override
	public IStrutsProjNavChildrenProvider getProvider() {
		return null;
	}

	@Override
	public String getStatusLineMessage(final String partName, final String fileName) {

		return NLS.bind(ResourceHandler.WebStructure_status_forwardNode, partName, fileName);
	}

	@Override
	public String getText() {
		String name = ((ILink) getElement()).getName();
		// A null or empty forward name shows the no-name label instead.
		if (name == null || name.equals("")) { //$NON-NLS-1$
			name = ResourceHandler.Provider_NoName_label;
		}
		return name;
	}

	@Override
	public void initAction() {

		// Binds the shared action to this node's link and enables it only when it reports that it
		// can be added.
		for (int i = 0; i < forwardOpenActions.length; i++) {
			forwardOpenActions[i].setLink((ILink) getElement());
			final boolean enabled = forwardOpenActions[i].canActionBeAdded();
			forwardOpenActions[i].setEnabled(enabled);
		}
	}

	@Override
	public boolean isValidElement(final Object element, final Object parent) {
		return ((ILink) element).getSpecializedType().getId().equals("struts.forward.link"); //$NON-NLS-1$
	}
}
