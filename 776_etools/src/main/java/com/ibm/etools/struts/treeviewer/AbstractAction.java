package com.ibm.etools.struts.treeviewer;

import org.eclipse.jface.action.Action;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * An instance of this class can be used as a base for implementing link actions.
 */
public abstract class AbstractAction extends Action implements ILinkAction {

	protected IVirtualComponent component;
	protected String module;
	protected boolean allConfigFiles;

	protected static final boolean ADD_WITH_WIZARD = true;

	/**
	 * Constructor using the default action label.
	 */
	public AbstractAction() {
		// The label comes from an abstract method called during construction, so subclasses must
		// not depend on their own fields in getDefaultActionLabel. A null label becomes an empty
		// string.
		String text = getDefaultActionLabel();

		if (text == null)
			text = "";//$NON-NLS-1$
		setText(text);
	}
	
	/**
	 * Constructor.
	 * @param actionText
	 */
	public AbstractAction(String actionText) {
		super(actionText);
	}

	/**
	 * Retrieves the default label text for the action.
	 * @return Default action label text
	 */
	public abstract String getDefaultActionLabel();
	
	public abstract void run();

	/**
	 * Subclasses set allConfigFiles through this method or directly in their constructors.
	 */
	protected void setAllConfigFilesForAdd(boolean newValue) {
		this.allConfigFiles = newValue;
	}

	/**
	 * @see com.ibm.etools.struts.treeviewer.ILinkAction#setComponent(IVirtualComponent)
	 */
	public void setComponent(IVirtualComponent component) {
		this.component = component;
	}

	/**
	 * @see com.ibm.etools.struts.treeviewer.ILinkAction#setModule(String)
	 */
	public void setModule(String module) {
		this.module = module;
	}
}
