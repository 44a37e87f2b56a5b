/*
 * Wraps an IAction so that the override-action listeners registered for an id are told before and
 * after the wrapped action runs. The IAction getters and setters delegate to the wrapped action
 * and give null, 0 or false when there is none. run and runWithEvent put preRun before the real
 * run and postRun after it. Each of these builds a new HookActionContext from the active HTML edit
 * domain and the override id, then calls the listeners that getOverrideActionListener fetches from
 * OverrideActionRegistry and caches. update is forwarded only when the wrapped action is itself an
 * UpdateAction.
 */
package com.ibm.etools.webedit.editor.internal.actions.override;

import com.ibm.etools.webedit.common.actions.UpdateAction;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.extension.override.ActionListener;
import com.ibm.etools.webedit.extension.override.HookActionContext;
import com.ibm.etools.webedit.internal.extension.OverrideActionRegistry;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.swt.events.HelpListener;
import org.eclipse.swt.widgets.Event;

public class HookAction implements IAction, UpdateAction {

	private IAction action;
	private String overrideActionId;
	/**
	 * Filled on the first lookup and reused after that; while it stays null (null id, or the
	 * registry returned null) the lookup is tried again on each run.
	 */
	private ActionListener[] listeners;

	/**
	 * The action may be null; then the getters return defaults, the setters do nothing, and
	 * running neither runs anything nor notifies listeners.
	 */
	public HookAction(IAction action, String overrideActionId) {
		this.action = action;
		this.overrideActionId = overrideActionId;
	}

	/*
	 * @see org.eclipse.jface.action.IAction#addPropertyChangeListener(org.eclipse.jface.util.IPropertyChangeListener)
	 */
	public void addPropertyChangeListener(IPropertyChangeListener listener) {
		if (action != null) {
			action.addPropertyChangeListener(listener);
		}
	}
	/*
	 * @see org.eclipse.jface.action.IAction#getAccelerator()
	 */
	public int getAccelerator() {
		return (action != null ? action.getAccelerator() : 0);
	}
	/*
	 * @see org.eclipse.jface.action.IAction#getActionDefinitionId()
	 */
	public String getActionDefinitionId() {
		return ((action != null) ? action.getActionDefinitionId() : null);
	}
	/*
	 * @see org.eclipse.jface.action.IAction#getDescription()
	 */
	public String getDescription() {
		return ((action != null) ? action.getDescription() : null);
	}
	/*
	 * @see org.eclipse.jface.action.IAction#getDisabledImageDescriptor()
	 */
	public ImageDescriptor getDisabledImageDescriptor() {
		return ((action != null) ? action.getDisabledImageDescriptor() : null);
	}
	/*
	 * @see org.eclipse.jface.action.IAction#getHelpListener()
	 */
	public HelpListener getHelpListener() {
		return ((action != null) ? action.getHelpListener() : null);
	}
	/*
	 * @see org.eclipse.jface.action.IAction#getHoverImageDescriptor()
	 */
	public ImageDescriptor getHoverImageDescriptor() {
		return ((action != null) ? action.getHoverImageDescriptor() : null);
	}
	/*
	 * @see org.eclipse.jface.action.IAction#getId()
	 */
	public String getId() {
		return ((action != null) ? action.getId() : null);
	}
	/*
	 * @see org.eclipse.jface.action.IAction#getImageDescriptor()
	 */
	public ImageDescriptor getImageDescriptor() {
		return ((action != null) ? action.getImageDescriptor() : null);
	}
	/*
	 * @see org.eclipse.jface.action.IAction#getMenuCreator()
	 */
	public IMenuCreator getMenuCreator() {
		return ((action != null) ? action.getMenuCreator() : null);
	}
	/*
	 * @see org.eclipse.jface.action.IAction#getStyle()
	 */
	public int getStyle() {
		return ((action != null) ? action.getStyle() : 0);
	}
	/*
	 * @see org.eclipse.jface.action.IAction#getText()
	 */
	public String getText() {
		return ((action != null) ? action.getText() : null);
	}
	/*
	 * @see org.eclipse.jface.action.IAction#getToolTipText()
	 */
	public String getToolTipText() {
		return ((action != null) ? action.getToolTipText() : null);
	}
	/*
	 * @see org.eclipse.jface.action.IAction#isChecked()
	 */
	public boolean isChecked() {
		return ((action != null) ? action.isChecked() : false);
	}
	/*
	 * @see org.eclipse.jface.action.IAction#isEnabled()
	 */
	public boolean isEnabled() {
		return ((action != null) ? action.isEnabled() : false);
	}
	/*
	 * @see org.eclipse.jface.action.IAction#removePropertyChangeListener(org.eclipse.jface.util.IPropertyChangeListener)
	 */
	public void removePropertyChangeListener(IPropertyChangeListener listener) {
		if (action != null) {
			action.removePropertyChangeListener(listener);
		}
	}
	/*
	 * @see org.eclipse.jface.action.IAction#run()
	 */
	public void run() {
		// The order is actionAboutToRun listeners, the wrapped action, then actionRun listeners;
		// if the wrapped run throws, postRun is skipped.
		if (action != null) {
			preRun();
			action.run();
			postRun();
		}
	}
	/*
	 * @see org.eclipse.jface.action.IAction#runWithEvent(org.eclipse.swt.widgets.Event)
	 */
	public void runWithEvent(Event event) {
		if (action != null) {
			preRun();
			action.runWithEvent(event);
			postRun();
		}
	}

	/**
	 * The context is built before the listener check, so it is created even when there are no
	 * listeners. The target is looked up on every call, so the pre-run and post-run contexts name
	 * whichever edit domain is active at that moment.
	 */
	private void preRun() {
		HookActionContext context = new HookActionContextImpl(getTarget(), getOverrideActionId());
		ActionListener[] listeners = getOverrideActionListener();
		if (listeners == null) {
			return;
		}
		for (int i = 0; i < listeners.length; i++) {
			ActionListener listener = listeners[i];
			// Null entries in the registry's array are skipped, not treated as an error.
			if (listener != null) {
				listener.actionAboutToRun(context);
			}
		}
	}
	private void postRun() {
		HookActionContext context = new HookActionContextImpl(getTarget(), getOverrideActionId());
		ActionListener[] listeners = getOverrideActionListener();
		if (listeners == null) {
			return;
		}
		for (int i = 0; i < listeners.length; i++) {
			ActionListener listener = listeners[i];
			if (listener != null) {
				listener.actionRun(context);
			}
		}
	}

	/**
	 * Resolved when the action runs, not when it is constructed, so the listeners see the HTML
	 * edit domain that is active at that moment.
	 */
	private HTMLEditDomain getTarget() {
		return ActionUtil.getActiveHTMLEditDomain();
	}

	/**
	 * The registry is queried only while the cache is null; a non-null array, even an empty one,
	 * is kept for the life of this wrapper.
	 */
	private ActionListener[] getOverrideActionListener() {
		if (listeners == null) {
			String id = getOverrideActionId();
			if (id != null) {
				listeners = OverrideActionRegistry.getInstance().getActionListeners(id);
			}
		}
		return listeners;
	}
	private String getOverrideActionId() {
		return overrideActionId;
	}

	/**
	 * Derives an override id for an action: its id is preferred, and its definition id is used
	 * when the id is null; a null action gives null. Example: id null and definition id "a.copy"
	 * give "a.copy".
	 */
	public static String getOverrideActionId(IAction action) {
		String id = null;
		if (action != null) {
			id = action.getId();
			if (id == null) {
				id = action.getActionDefinitionId();
			}
		}
		return id;
	}

	/*
	 * @see org.eclipse.jface.action.IAction#setActionDefinitionId(java.lang.String)
	 */
	public void setActionDefinitionId(String id) {
		if (action != null) {
			action.setActionDefinitionId(id);
		}
	}
	/*
	 * @see org.eclipse.jface.action.IAction#setChecked(boolean)
	 */
	public void setChecked(boolean checked) {
		if (action != null) {
			action.setChecked(checked);
		}
	}
	/*
	 * @see org.eclipse.jface.action.IAction#setDescription(java.lang.String)
	 */
	public void setDescription(String text) {
		if (action != null) {
			action.setDescription(text);
		}
	}
	/*
	 * @see org.eclipse.jface.action.IAction#setDisabledImageDescriptor(org.eclipse.jface.resource.ImageDescriptor)
	 */
	public void setDisabledImageDescriptor(ImageDescriptor newImage) {
		if (action != null) {
			action.setDisabledImageDescriptor(newImage);
		}
	}
	/*
	 * @see org.eclipse.jface.action.IAction#setEnabled(boolean)
	 */
	public void setEnabled(boolean enabled) {
		if (action != null) {
			action.setEnabled(enabled);
		}
	}
	/*
	 * @see org.eclipse.jface.action.IAction#setHelpListener(org.eclipse.swt.events.HelpListener)
	 */
	public void setHelpListener(HelpListener listener) {
		if (action != null) {
			action.setHelpListener(listener);
		}
	}
	/*
	 * @see org.eclipse.jface.action.IAction#setHoverImageDescriptor(org.eclipse.jface.resource.ImageDescriptor)
	 */
	public void setHoverImageDescriptor(ImageDescriptor newImage) {
		if (action != null) {
			action.setHoverImageDescriptor(newImage);
		}
	}
	/*
	 * @see org.eclipse.jface.action.IAction#setId(java.lang.String)
	 */
	public void setId(String id) {
		if (action != null) {
			action.setId(id);
		}
	}
	/*
	 * @see org.eclipse.jface.action.IAction#setImageDescriptor(org.eclipse.jface.resource.ImageDescriptor)
	 */
	public void setImageDescriptor(ImageDescriptor newImage) {
		if (action != null) {
			action.setImageDescriptor(newImage);
		}
	}
	/*
	 * @see org.eclipse.jface.action.IAction#setMenuCreator(org.eclipse.jface.action.IMenuCreator)
	 */
	public void setMenuCreator(IMenuCreator creator) {
		if (action != null) {
			action.setMenuCreator(creator);
		}
	}
	/*
	 * @see org.eclipse.jface.action.IAction#setText(java.lang.String)
	 */
	public void setText(String text) {
		if (action != null) {
			action.setText(text);
		}
	}
	/*
	 * @see org.eclipse.jface.action.IAction#setToolTipText(java.lang.String)
	 */
	public void setToolTipText(String text) {
		if (action != null) {
			action.setToolTipText(text);
		}
	}
	/*
	 * @see org.eclipse.jface.action.IAction#setAccelerator(int)
	 */
	public void setAccelerator(int keycode) {
		if (action != null) {
			action.setAccelerator(keycode);
		}
	}
	/*
	 * @see com.ibm.etools.webedit.common.actions.UpdateAction#update()
	 */
	public void update() {
		// instanceof is false for null and for plain actions, so those are left untouched.
		if (action instanceof UpdateAction) {
			((UpdateAction) action).update();
		}
	}
	/*
	 * @see com.ibm.etools.webedit.common.actions.UpdateAction#isHandled()
	 */
	public boolean isHandled() {
		// With no wrapped action this reports not handled.
		if (action == null)
			return false;
		return action.isHandled();
	}

}
