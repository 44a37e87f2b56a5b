package com.ibm.etools.webedit.editor.actions.design;

import com.ibm.etools.webedit.common.actions.ActionProvider;
import com.ibm.etools.webedit.common.actions.UpdateAction;

import org.eclipse.jface.action.IMenuCreator;

/**
 * Base class for pulldown actions
 */
public abstract class AbstractPulldownAction extends DesignPageAction implements IMenuCreator, UpdateAction {
	
    /**
     * Provider of the actions shown in the pulldown
     */
	private ActionProvider provider;
	
	/**
	 * The provider may be null; subclasses then show an empty pulldown.
	 */
	public AbstractPulldownAction (String actionId, String text, String description, String iconGroup, ActionProvider provider) {
		super(actionId, text, description, iconGroup);
		this.provider = provider;
	}

	/**
     * Returns the action provider
     */
	protected ActionProvider getActionProvider() {
		return provider;
	}

}
