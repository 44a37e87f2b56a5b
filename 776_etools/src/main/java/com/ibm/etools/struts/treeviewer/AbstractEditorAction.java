package com.ibm.etools.struts.treeviewer;

import com.ibm.etools.references.management.ILink;

import org.eclipse.jface.action.Action;

/**
 * An instance of this class can be used as a base for implementing link actions.
 */
public abstract class AbstractEditorAction extends Action
							implements IEditorAction {
	protected ILink link;

	/**
	 * Constructor using the default action label.
	 */
	public AbstractEditorAction() {
		// A null default label becomes an empty string. This method is called during construction,
		// before subclass fields are initialised.
		String text = getDefaultActionLabel();

		if (text == null)
			text = "";//$NON-NLS-1$
		setText(text);
	}

	/**
	 * Constructor.
	 * @param actionText
	 */
	public AbstractEditorAction(String actionText) {
		super(actionText);
	}

	/**
	 * Retrieves the default label text for the action.
	 * @return Default action label text
	 */
	public abstract String getDefaultActionLabel();

	public ILink getLink() {
		return link;
	}

	/**
	 * Child classes implement the behaviour of the action.
	 */
	public abstract void run();
	/**
	 * @see com.ibm.etools.struts.treeviewer.IEditorAction#setLink(ILink)
	 */
	public void setLink(ILink link) {
		this.link = link;
	}
}
