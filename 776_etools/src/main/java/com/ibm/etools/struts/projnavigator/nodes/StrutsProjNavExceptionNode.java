/*
 * Represents one exception entry of a Struts configuration as a leaf node in the project
 * navigator, backed by an ILink. The constructors fill a static two-slot action array that every
 * exception node shares: slot 0 opens the config part, and slot 1 opens the handled exception's
 * Java class. Because the array is shared, initAction must bind it to this node's link before the
 * actions are shown or run.
 */
package com.ibm.etools.struts.projnavigator.nodes;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.web.AbstractWebProvider;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.projnavigator.providers.IStrutsProjNavChildrenProvider;
import com.ibm.etools.struts.treeviewer.IEditorAction;
import com.ibm.etools.struts.treeviewer.OpenToJavaClassInEditorAction;
import com.ibm.etools.struts.treeviewer.OpenToStrutsConfigPartInEditorAction;

import org.eclipse.jface.action.IAction;
import org.eclipse.osgi.util.NLS;

public class StrutsProjNavExceptionNode extends StrutsProjNavConfigElementNode {

	/**
	 * Equals OPEN_HANDLED_EXCEPTION_ACTION, so the default open action goes to the exception class
	 * rather than the config part.
	 */
	private static final int DEFAULT_ACTION = 1;
	private static IEditorAction[] exceptionOpenActions = new IEditorAction[2];
	private static final int OPEN_HANDLED_EXCEPTION_ACTION = 1;
	private static final int OPEN_PART_ACTION = 0;

	public StrutsProjNavExceptionNode(final Object element, final Object parent) {
		super(element, parent);

		exceptionOpenActions[OPEN_PART_ACTION] = new OpenToStrutsConfigPartInEditorAction();

		// The class name is the link text with surrounding quotes trimmed. A link is valid only
		// when it is not null and its specialized type id is struts.exception.link.
		exceptionOpenActions[OPEN_HANDLED_EXCEPTION_ACTION] = new OpenToJavaClassInEditorAction() {

			public String getClassNameFromLink(final ILink link) {
				return AbstractWebProvider.trimQuotes(link.getLinkText());
			}

			public String getDefaultActionLabel() {
				return ResourceHandler.WebStructure_action_OpenToExceptionClass;
			}

			public boolean validLinkType(final ILink link) {
				if (link == null) {
					return false;
				}
				else if (link.getSpecializedType().getId().equals("struts.exception.link")) { //$NON-NLS-1$
					return true;
				}
				return false;
			}
		};
	}

	public StrutsProjNavExceptionNode(final Object element, final Object parent, final String module) {
		super(element, parent, module);

		exceptionOpenActions[OPEN_PART_ACTION] = new OpenToStrutsConfigPartInEditorAction();

		exceptionOpenActions[OPEN_HANDLED_EXCEPTION_ACTION] = new OpenToJavaClassInEditorAction() {

			public String getClassNameFromLink(final ILink link) {
				return AbstractWebProvider.trimQuotes(link.getLinkText());
			}

			public String getDefaultActionLabel() {
				return ResourceHandler.WebStructure_action_OpenToExceptionClass;
			}

			public boolean validLinkType(final ILink link) {
				if (link == null) {
					return false;
				}
				else if (link.getSpecializedType().getId().equals("struts.exception.link")) { //$NON-NLS-1$
					return true;
				}
				return false;
			}
		};
	}

	public IAction getDefaultOpenAction() {
		return exceptionOpenActions[DEFAULT_ACTION];
	}

	public IAction[] getOpenActions() {
		return exceptionOpenActions;
	}

	/**
	 * Exception entries have no children, so there is no provider.
	 */
	public IStrutsProjNavChildrenProvider getProvider() {
		return null;
	}

	public String getStatusLineMessage(final String partName, final String fileName) {

		return NLS.bind(ResourceHandler.WebStructure_status_exceptionNode, partName, fileName);
	}

	public String getText() {
		final String name = AbstractWebProvider.trimQuotes(((ILink) getElement()).getLinkText());
		// A null or empty name after trimming falls back to the no-type label.
		if (name == null || name.equals("")) { //$NON-NLS-1$
			return ResourceHandler.Provider_NoType_label;
		}

		return name;
	}

	public void initAction() {

		// Points each shared action at this node's link and enables it only when the action
		// reports that it can be added.
		for (int i = 0; i < exceptionOpenActions.length; i++) {
			exceptionOpenActions[i].setLink((ILink) getElement());
			final boolean enabled = exceptionOpenActions[i].canActionBeAdded();
			exceptionOpenActions[i].setEnabled(enabled);
		}
	}

	/**
	 * Casts without checking, so element must be an ILink, and only the exception link type is
	 * accepted.
	 */
	public boolean isValidElement(final Object element, final Object parent) {
		return ((ILink) element).getSpecializedType().getId().equals("struts.exception.link"); //$NON-NLS-1$
	}
}
