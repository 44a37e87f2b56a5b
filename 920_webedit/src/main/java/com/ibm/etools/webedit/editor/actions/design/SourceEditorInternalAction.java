/*
 * Stands in as an IAction for an action owned by the source page editor of the active page
 * designer, which may not exist yet when this object is built. Until that target is found, each
 * setter records its value in a p_ field, marks the matching set_ flag and forwards the value to a
 * private dummy Action, while getters answer from the p_ fields. realize() looks up the target by
 * actionId, installs it as the proxy, moves listeners off the dummy, replays each flagged property
 * and updates the proxy. After that, getters and setters go straight to the proxy. run(),
 * runWithEvent() and the description and menu-creator accessors realize first, so the lookup
 * happens lazily on first use.
 */
package com.ibm.etools.webedit.editor.actions.design;

import com.ibm.etools.webedit.common.actions.UpdateAction;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.editor.internal.page.IPageDesigner;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.swt.events.HelpListener;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.texteditor.IUpdate;

public class SourceEditorInternalAction implements IAction, IUpdate, UpdateAction {
	
	/**
	 * Id used to look up the target action in the source editor; it stays null when the protected
	 * constructor is used.
	 */
	private String actionId;
	
	/**
	 * Target action once realized; non-null means realized, and nothing in this class clears it
	 * again.
	 */
	private IAction internalAction;
	/**
	 * Receives properties and listeners while no proxy exists; Action is abstract, hence the empty
	 * anonymous subclass.
	 */
	private IAction dummy = new Action() {};

	/**
	 * Each p_ field holds the last value given to its setter, and each set_ flag records that the
	 * setter was called, so realize() replays only properties that were set explicitly.
	 */
	private String p_id;
	private boolean set_p_id;
	private String p_text;
	private boolean set_p_text;
	private String p_toolTipText;
	private boolean set_p_toolTipText;
	private String p_actionDefinitionId;
	private boolean set_p_actionDefinitionId;
	private ImageDescriptor p_image;
	private boolean set_p_image;
	private ImageDescriptor p_hoverImage;
	private boolean set_p_hoverImage;
	private ImageDescriptor p_disabledImage;
	private boolean set_p_disabledImage;
	private int p_accelerator;
	private boolean set_p_accelerator;
	/**
	 * There is no setter for the style, so before realization getStyle always reports a push
	 * button.
	 */
	private int p_style = IAction.AS_PUSH_BUTTON;
	private HelpListener p_helpListener;
	private boolean set_p_helpListener;
	/**
	 * Defaults to true, so an unrealized wrapper reports itself as enabled.
	 */
	private boolean p_enabled = true;
	private boolean set_p_enabled;
	/**
	 * Listeners are kept here as well as on the dummy or the proxy, so that realize() can register
	 * them again on the proxy.
	 */
	private ListenerList p_listeners = new ListenerList();
	private boolean set_p_listeners;
	private boolean p_checked;
	private boolean set_p_checked;
	
	
	/**
	 * Leaves actionId null.
	 */
	protected SourceEditorInternalAction() {
	}


	public SourceEditorInternalAction(String id) {
		actionId = id;
	}


	/**
	 * Returns null when the active editor is not an IPageDesigner; the wrapper then stays
	 * unrealized and realize() tries again on its next call.
	 */
	protected IAction getAction() {
		IEditorPart editor = ActionUtil.getActiveEditorPart();
		if (editor instanceof IPageDesigner) {
			return ((IPageDesigner)editor).getSourcePage(true).getEditor().getAction(actionId);
		}
		return null;
	}


	/**
	 * getProxy and setProxy are the only access points to internalAction; isRealized and every
	 * delegating method go through getProxy, so a subclass can redirect them.
	 */
	protected IAction getProxy() {
		return internalAction;
	}


	protected void setProxy(IAction proxy) {
		internalAction = proxy;
	}


	/**
	 * @see org.eclipse.jface.action.IAction#addPropertyChangeListener(IPropertyChangeListener)
	 */
	public void addPropertyChangeListener(IPropertyChangeListener listener) {
		// Recorded even after realization, so the list mirrors every listener that was added.
		p_listeners.add(listener);
		set_p_listeners = true;
		IAction proxy = getProxy();
		if (proxy != null)
			proxy.addPropertyChangeListener(listener);
		else
			dummy.addPropertyChangeListener(listener);
	}


	/**
	 * @see org.eclipse.jface.action.IAction#getAccelerator()
	 */
	public int getAccelerator() {
		IAction proxy = getProxy();
		if (proxy != null)
			return proxy.getAccelerator();
		return p_accelerator;
	}


	/**
	 * @see org.eclipse.jface.action.IAction#getActionDefinitionId()
	 */
	public String getActionDefinitionId() {
		IAction proxy = getProxy();
		if (proxy != null)
			return proxy.getActionDefinitionId();
		return p_actionDefinitionId;
	}


	/**
	 * @see org.eclipse.jface.action.IAction#getDescription()
	 */
	public String getDescription() {
		// The description has no backing field, so it can only come from the proxy; the result is
		// null while the lookup fails.
		realize();
		IAction proxy = getProxy();
		if (proxy != null)
			return proxy.getDescription();
		return null;
	}


	/**
	 * @see org.eclipse.jface.action.IAction#getDisabledImageDescriptor()
	 */
	public ImageDescriptor getDisabledImageDescriptor() {
		IAction proxy = getProxy();
		if (proxy != null)
			return proxy.getDisabledImageDescriptor();
		return p_disabledImage;
	}


	/**
	 * @see org.eclipse.jface.action.IAction#getHelpListener()
	 */
	public HelpListener getHelpListener() {
		IAction proxy = getProxy();
		if (proxy != null)
			return proxy.getHelpListener();
		return p_helpListener;
	}


	/**
	 * @see org.eclipse.jface.action.IAction#getHoverImageDescriptor()
	 */
	public ImageDescriptor getHoverImageDescriptor() {
		IAction proxy = getProxy();
		if (proxy != null)
			return proxy.getHoverImageDescriptor();
		return p_hoverImage;
	}


	/**
	 * @see org.eclipse.jface.action.IAction#getId()
	 */
	public String getId() {
		IAction proxy = getProxy();
		if (proxy != null)
			return proxy.getId();
		return p_id;
	}


	/**
	 * @see org.eclipse.jface.action.IAction#getImageDescriptor()
	 */
	public ImageDescriptor getImageDescriptor() {
		IAction proxy = getProxy();
		if (proxy != null)
			return proxy.getImageDescriptor();
		return p_image;
	}


	/**
	 * @see org.eclipse.jface.action.IAction#getMenuCreator()
	 */
	public IMenuCreator getMenuCreator() {
		// Like the description, the menu creator is read only from the proxy, after an attempt to
		// realize.
		realize();
		IAction proxy = getProxy();
		if (proxy != null)
			return proxy.getMenuCreator();
		return null;
	}


	/**
	 * @see org.eclipse.jface.action.IAction#getStyle()
	 */
	public int getStyle() {
		IAction proxy = getProxy();
		if (proxy != null)
			return proxy.getStyle();
		return p_style;
	}


	/**
	 * @see org.eclipse.jface.action.IAction#getText()
	 */
	public String getText() {
		IAction proxy = getProxy();
		if (proxy != null)
			return proxy.getText();
		return p_text;
	}


	/**
	 * @see org.eclipse.jface.action.IAction#getToolTipText()
	 */
	public String getToolTipText() {
		IAction proxy = getProxy();
		if (proxy != null)
			return proxy.getToolTipText();
		return p_toolTipText;
	}


	/**
	 * @see org.eclipse.jface.action.IAction#isChecked()
	 */
	public boolean isChecked() {
		IAction proxy = getProxy();
		if (proxy != null)
			return proxy.isChecked();
		return p_checked;
	}


	/**
	 * @see org.eclipse.jface.action.IAction#isEnabled()
	 */
	public boolean isEnabled() {
		IAction proxy = getProxy();
		if (proxy != null)
			return proxy.isEnabled();
		return p_enabled;
	}


	/**
	 * @see org.eclipse.jface.action.IAction#removePropertyChangeListener(IPropertyChangeListener)
	 */
	public void removePropertyChangeListener(IPropertyChangeListener listener) {
		p_listeners.remove(listener);
		IAction proxy = getProxy();
		if (proxy != null)
			proxy.removePropertyChangeListener(listener);
		// Always removed from the dummy as well, because the listener may have been registered
		// there before realization.
		dummy.removePropertyChangeListener(listener);
	}


	/**
	 * @see org.eclipse.jface.action.IAction#run()
	 */
	public void run() {
		// Computed before realize(), which would otherwise make every call look as if the proxy
		// had already been realized.
		boolean needCheck = !isRealized();
		realize();
		IAction proxy = getProxy();
		if (proxy != null) {
			// The proxy is updated and then run only if enabled when it was realized by this call,
			// or when it has an accelerator above zero or a definition id; otherwise it runs
			// directly. Example: on the first invocation needCheck is true, so update() runs and a
			// disabled proxy is not run. If no proxy is found, nothing runs.
			if (needCheck || proxy.getAccelerator() > 0 || proxy.getActionDefinitionId() != null) {
				update();
				if (isEnabled())
					proxy.run();
			} else
				proxy.run();
		}
	}


	/**
	 * @see org.eclipse.jface.action.IAction#runWithEvent(Event)
	 */
	public void runWithEvent(Event event) {
		// Same flow as run(), with the SWT event passed through.
		boolean needCheck = !isRealized();
		realize();
		IAction proxy = getProxy();
		if (proxy != null) {
			if (needCheck || proxy.getAccelerator() > 0 || proxy.getActionDefinitionId() != null) {
				update();
				if (isEnabled())
					proxy.runWithEvent(event);
			} else
				proxy.runWithEvent(event);
		}
	}


	/**
	 * @see org.eclipse.jface.action.IAction#setActionDefinitionId(String)
	 */
	public void setActionDefinitionId(String id) {
		p_actionDefinitionId = id;
		set_p_actionDefinitionId = true;
		IAction proxy = getProxy();
		if (proxy != null)
			proxy.setActionDefinitionId(id);
		else
			dummy.setActionDefinitionId(id);
	}


	/**
	 * @see org.eclipse.jface.action.IAction#setChecked(boolean)
	 */
	public void setChecked(boolean checked) {
		p_checked = checked;
		set_p_checked = true;
		IAction proxy = getProxy();
		if (proxy != null)
			proxy.setChecked(checked);
		else
			dummy.setChecked(checked);
	}


	/**
	 * @see org.eclipse.jface.action.IAction#setDescription(String)
	 */
	public void setDescription(String text) {
		// The description has no backing field, so the setter realizes first to reach the proxy;
		// if that fails, the value goes only to the dummy and realize() does not replay it.
		realize();
		IAction proxy = getProxy();
		if (proxy != null)
			proxy.setDescription(text);
		else
			dummy.setDescription(text);
	}


	/**
	 * @see org.eclipse.jface.action.IAction#setDisabledImageDescriptor(ImageDescriptor)
	 */
	public void setDisabledImageDescriptor(ImageDescriptor newImage) {
		p_disabledImage = newImage;
		set_p_disabledImage = true;
		IAction proxy = getProxy();
		if (proxy != null)
			proxy.setDisabledImageDescriptor(newImage);
		else
			dummy.setDisabledImageDescriptor(newImage);
	}


	/**
	 * @see org.eclipse.jface.action.IAction#setEnabled(boolean)
	 */
	public void setEnabled(boolean enabled) {
		p_enabled = enabled;
		set_p_enabled = true;
		IAction proxy = getProxy();
		if (proxy != null)
			proxy.setEnabled(enabled);
		else
			dummy.setEnabled(enabled);
	}


	/**
	 * @see org.eclipse.jface.action.IAction#setHelpListener(HelpListener)
	 */
	public void setHelpListener(HelpListener listener) {
		p_helpListener = listener;
		set_p_helpListener = true;
		IAction proxy = getProxy();
		if (proxy != null)
			proxy.setHelpListener(listener);
		else
			dummy.setHelpListener(listener);
	}


	/**
	 * @see org.eclipse.jface.action.IAction#setHoverImageDescriptor(ImageDescriptor)
	 */
	public void setHoverImageDescriptor(ImageDescriptor newImage) {
		p_hoverImage = newImage;
		set_p_hoverImage = true;
		IAction proxy = getProxy();
		if (proxy != null)
			proxy.setHoverImageDescriptor(newImage);
		else
			dummy.setHoverImageDescriptor(newImage);
	}


	/**
	 * @see org.eclipse.jface.action.IAction#setId(String)
	 */
	public void setId(String id) {
		p_id = id;
		set_p_id = true;
		IAction proxy = getProxy();
		if (proxy != null)
			proxy.setId(id);
		else
			dummy.setId(id);
	}


	/**
	 * @see org.eclipse.jface.action.IAction#setImageDescriptor(ImageDescriptor)
	 */
	public void setImageDescriptor(ImageDescriptor newImage) {
		p_image = newImage;
		set_p_image = true;
		IAction proxy = getProxy();
		if (proxy != null)
			proxy.setImageDescriptor(newImage);
		else
			dummy.setImageDescriptor(newImage);
	}


	/**
	 * @see org.eclipse.jface.action.IAction#setMenuCreator(IMenuCreator)
	 */
	public void setMenuCreator(IMenuCreator creator) {
		realize();
		IAction proxy = getProxy();
		if (proxy != null)
			proxy.setMenuCreator(creator);
		else
			dummy.setMenuCreator(creator);
	}


	/**
	 * @see org.eclipse.jface.action.IAction#setText(String)
	 */
	public void setText(String text) {
		p_text = text;
		set_p_text = true;
		IAction proxy = getProxy();
		if (proxy != null)
			proxy.setText(text);
		else
			dummy.setText(text);
	}


	/**
	 * @see org.eclipse.jface.action.IAction#setToolTipText(String)
	 */
	public void setToolTipText(String text) {
		p_toolTipText = text;
		set_p_toolTipText = true;
		IAction proxy = getProxy();
		if (proxy != null)
			proxy.setToolTipText(text);
		else
			dummy.setToolTipText(text);
	}


	/**
	 * @see org.eclipse.jface.action.IAction#setAccelerator(int)
	 */
	public void setAccelerator(int keycode) {
		p_accelerator = keycode;
		set_p_accelerator = true;
		IAction proxy = getProxy();
		if (proxy != null)
			proxy.setAccelerator(keycode);
		else
			dummy.setAccelerator(keycode);
	}


	/**
	 * Looks up the source editor action and applies the properties
	 * stored so far to it.
	 */
	public final void realize() {
		// Does nothing once a proxy is set; a failed lookup leaves all state unchanged, so the
		// next call retries.
		IAction proxy = getProxy();
		if (proxy == null) {
			proxy = getAction();
			if (proxy != null) {
				setProxy(proxy);
				// Each stored listener moves from the dummy to the proxy, so only the proxy
				// notifies it from now on.
				if (set_p_listeners && p_listeners.size() > 0) {
					Object[] l = p_listeners.getListeners();
					int ls = l.length;
					for (int i = 0; i < ls; ++i) {
						IPropertyChangeListener pl = (IPropertyChangeListener)l[i];
						proxy.addPropertyChangeListener(pl);
						dummy.removePropertyChangeListener(pl);
					}
				} 
				// Accelerator, checked and enabled are replayed whenever flagged, even if they
				// hold default values; object-valued properties are replayed only when non-null,
				// so a null set before realization leaves the proxy's own value.
				if (set_p_accelerator)
					proxy.setAccelerator(p_accelerator);
				if (set_p_actionDefinitionId && p_actionDefinitionId != null)
					proxy.setActionDefinitionId(p_actionDefinitionId);
				if (set_p_checked)
					proxy.setChecked(p_checked);
				if (set_p_disabledImage && p_disabledImage != null)
					proxy.setDisabledImageDescriptor(p_disabledImage);
				if (set_p_enabled)
					proxy.setEnabled(p_enabled);
				if (set_p_helpListener && p_helpListener != null)
					proxy.setHelpListener(p_helpListener);
				if (set_p_hoverImage && p_hoverImage != null)
					proxy.setHoverImageDescriptor(p_hoverImage);
				if (set_p_id && p_id != null)
					proxy.setId(p_id);
				if (set_p_image && p_image != null)
					proxy.setImageDescriptor(p_image);
				if (set_p_text && p_text != null)
					proxy.setText(p_text);
				if (set_p_toolTipText && p_toolTipText != null)
					proxy.setToolTipText(p_toolTipText);
				// A final refresh lets the proxy recompute its state after the replayed values;
				// UpdateAction takes precedence over IUpdate.
				if (proxy instanceof UpdateAction)
					((UpdateAction)proxy).update();
				else if (proxy instanceof IUpdate)
					((IUpdate)proxy).update();
			}
		}
	}


	public boolean isRealized() {
		if (getProxy() != null)
			return true;
		return false;
	}


	/**
	 * @see org.eclipse.ui.texteditor.IUpdate#update()
	 */
	public void update() {
		// Does nothing while unrealized.
		IAction proxy = getProxy();
		if (proxy != null) {
			if (proxy instanceof UpdateAction)
				((UpdateAction)proxy).update();
			else if (proxy instanceof IUpdate)
				((IUpdate)proxy).update();
		}
	}


	/**
	 * An unrealized wrapper reports itself as handled.
	 */
	public boolean isHandled() {
		IAction proxy = getProxy();
		if (proxy != null)
			return proxy.isHandled();
		return true;
	}


	protected String getActionId() {
		return this.actionId;
	}
}
