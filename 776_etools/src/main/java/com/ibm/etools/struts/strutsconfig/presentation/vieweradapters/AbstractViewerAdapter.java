package com.ibm.etools.struts.strutsconfig.presentation.vieweradapters;

import com.ibm.etools.emf.workbench.ui.listeners.IValidateEditListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jst.j2ee.internal.common.StructuredTextEditingDomain;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;

/**
 * <p>
 * Abstract implementation of IMOFAdapter that listens to one 
 * structural feature.
 * <p>
 */
public abstract class AbstractViewerAdapter
	extends Viewer
	implements FocusListener, DisposeListener, INotifyChangedListener {
		
	private boolean disposed;
	protected EObject owner;
	protected EAttribute feature;
	protected String xmiName;
	protected Control widget;
	protected Object oldValue;
	protected IValidateEditListener editValidator;
	/**
	 * Insertion-ordered set, so listeners run in the order they were added and never twice.
	 */
	private LinkedHashSet updateListeners;
	protected StructuredTextEditingDomain editingDomain;
	private IAbstractValidator validator;
	/**
	 * One timed listener is shared by every control this adapter hooks.
	 */
	private TimedFocusListener fFocusListener = null;
	protected boolean fInFocusLost = false;
	protected IValidateEditListener fValidateEditListener;
	protected static final int DEFAULT_FOCUS_TIMER_DELAY = 500;

	public class TimedFocusListener extends AbstractViewerFocusListener {
	
		private ArrayList listeners = new ArrayList();
		
		public TimedFocusListener(int timeLimit) {
			super(timeLimit);
		}

		/**
		 * Hook for clients to intercept the focus gained event. Overriding clients should call super.focusGained to invoke
		 * the handleFocusGained method.
		 *
		 * @param e The focus event.
		 */
		public void focusGained(FocusEvent e) {
			super.focusGained(e);
			// notify the adapter
			handleFocusGained(e);
		}

		
		/**
		 * Hook for clients to intercept the focus lost event. Overriding clients should call super.focusLost to notify
		 * the adapter and the registered listeners.
		 *
		 * @param e The focus event.
		 */
		public void focusLost(FocusEvent e) {
			// notify the adapter
			handleFocusLost(e);
			
			// Registered listeners are told only after the adapter has handled the focus loss.
			Iterator iter = listeners.iterator();
			while(iter.hasNext()) {
				FocusListener element = (FocusListener) iter.next();
				element.focusLost(e);
			}
		}
		
		public void registenerListener(FocusListener listener) {
			if(!listeners.contains(listener)) 
				listeners.add(listener);
		}
	}
	
	/**
	 * A feature given here is used directly; the xmiName constructors instead look it up on the
	 * owner's class each time.
	 */
	public AbstractViewerAdapter(Control widget, StructuredTextEditingDomain editingDomain, EAttribute feature, IAbstractValidator validator, IValidateEditListener editValidator) {
		super();
		this.editValidator = editValidator;
		this.widget = widget;
		this.editingDomain = editingDomain;
		this.feature = feature;
		this.validator = validator;
		hookControl(widget);
	}

	/**
	 * MOFAdapter constructor comment.
	 */
	public AbstractViewerAdapter(Control widget, StructuredTextEditingDomain editingDomain, EAttribute feature, IValidateEditListener editValidator) {
		super();
		this.editValidator = editValidator;
		this.widget = widget;
		this.editingDomain = editingDomain;
		this.feature = feature;
		hookControl(widget);
	}

	/**
	 * MOFAdapter constructor comment.
	 */
	public AbstractViewerAdapter(Control widget, StructuredTextEditingDomain editingDomain, String xmiName, IAbstractValidator validator, IValidateEditListener editValidator) {
		super();
		this.editValidator = editValidator;
		this.widget = widget;
		this.editingDomain = editingDomain;
		this.xmiName = xmiName;
		this.validator = validator;
		hookControl(widget);
	}
	
	/**
	 * MOFAdapter constructor comment.
	 */
	public AbstractViewerAdapter(Control widget, StructuredTextEditingDomain editingDomain, String xmiName, IValidateEditListener editValidator) {
		super();
		this.editValidator = editValidator;
		this.widget = widget;
		this.editingDomain = editingDomain;
		this.xmiName = xmiName;
		hookControl(widget);
	}

	protected void addFocusListener(Control textField) {
		if (fFocusListener == null) {
			fFocusListener = new TimedFocusListener(DEFAULT_FOCUS_TIMER_DELAY);
		}
		textField.addFocusListener(fFocusListener);
	}
	
	public void addListener(AbstractViewerAdapterListener listener) {
		if (updateListeners == null) {
			updateListeners = new LinkedHashSet();
		}
		updateListeners.add(listener);
	}
	
	/**
	 * Attaches the <code>IMOFAdapterScout</code> to the target object.
	 * 
	 * @param target the notifer object on which to add the IMOFAdapterScout adapter.
	 */
	protected void attachScout(Notifier target) {
		// Note - target.eAdapters().contains(adapter) will use equals method to
		// determine if it contains the adapter
		// Since we will always want unique IMOFAdapterScout attached to objects
		// I did not override the equals method
		FeatureViewerAdapterScout scout = new FeatureViewerAdapterScout(this, getFeature());
		scout.setTarget(target);
		// A new scout is added on every call; detachScout removes one found by feature.
		target.eAdapters().add(scout);
	}

	protected void detachScout(Notifier target) {
		FeatureViewerAdapterScout scout =
			(FeatureViewerAdapterScout) EcoreUtil.getExistingAdapter(target, getFeature());
		target.eAdapters().remove(scout);
	}
	
	public void focusGained(FocusEvent e) {
	}
	
	/**
	 * Update mof object when focus lost
	 * 
	 */
	public void focusLost(FocusEvent e) {
		// Guards against reentry, since updateMOF can cause further focus events while it runs.
		if(!fInFocusLost)  {
			fInFocusLost =true;
			if (getInput() != null){
				updateMOF();
			}
			fInFocusLost = false;
		}
	}

	/**
	 * Returns the widget this adapter is bound to.
	 * @return Control
	 */
	public Control getControl() {
		return widget;
	}

	protected EAttribute getFeature() {
		if (feature != null)
			return (EAttribute) feature;
		if (owner == null)
			return null;
		// Null when the owner's class has no feature with that name.
		return (EAttribute) owner.eClass().getEStructuralFeature(xmiName);
	}

	public TimedFocusListener getFFocusListener() {
		return fFocusListener;
	}

	/**
	 * @see org.eclipse.jface.viewers.Viewer#getInput()
	 */
	public Object getInput() {
		return owner;
	}
	
	public Command getMOFCommand() {
		Object updateValue = getUpdateValue();
		// set value to null if updateValue is "", this will
		// avoid checking isSet() on feature before retriving value from mof object
		if (updateValue == null || "".equals(updateValue)){
			return SetCommand.create(editingDomain, owner, getFeature(), SetCommand.UNSET_VALUE);
		}
			
		else
			return SetCommand.create(editingDomain, owner, getFeature(), getUpdateValue());
	}

	/**
	 * @see org.eclipse.jface.viewers.Viewer#getSelection()
	 */
	public ISelection getSelection() {
		return null;
	}

	protected Object getUpdateValue() {
		return getValueFromWidget();
	}

	/**
	 * Return the control's value.
	 * @return Object
	 */
	protected abstract Object getValueFromWidget();

	/**
	 * Override this method to do something when focus is gained.
	 * 
	 * @param e a FocusEvent
	 */
	protected void handleFocusGained(FocusEvent e) {
	}

	/**
	 * Override this method to do something when focus is lost.
	 * 
	 * @param e a FocusEvent
	 */
	protected void handleFocusLost(FocusEvent e) {
		// The timed listener's focus loss lands here, so both real and timer-driven focus loss go
		// through the same guarded update.
		focusLost(e);
	}

	protected void hookControl(Control control) {
		control.addFocusListener(this);
		control.addDisposeListener(this);
		addFocusListener(control);			
	}

	/**
	 * Is the value valid?
	 */
	protected boolean isValid(Object newValue) {
		if (validator != null) {
			return validator.isValid(newValue, getControl());
		} else {
			return true;
		}
	}

	public void notifyChanged(Notification notification) {
		// Only changes to this adapter's feature refresh it; the refresh runs later on the UI
		// thread.
		if (notification.getFeature().equals(getFeature())) {
			PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
				public void run() {
					refresh();
				}
			});
		}
	}
	
	/**
	 * Notifies the registered listeners after the update command has been executed.
	 */
	protected void postExecute() {
		if (updateListeners != null) {
			// Listeners are copied first so one can add or remove listeners during notification.
			List copy = new ArrayList(updateListeners);
			Iterator iter = copy.iterator();
			while (iter.hasNext()) {
				AbstractViewerAdapterListener listener = (AbstractViewerAdapterListener) iter.next();
				listener.postExecute(widget);
			}
		}	
	}
	
	protected void preExecute() {
		if (updateListeners != null) {
			List copy = new ArrayList(updateListeners);
			Iterator iter = copy.iterator();
			while (iter.hasNext()) {
				AbstractViewerAdapterListener listener = (AbstractViewerAdapterListener) iter.next();
				listener.preExecute(widget);
			}
		}
	}
	
	public void refresh() {
		Object value = owner == null ? null : owner.eGet(getFeature());
		setValueToWidget(value);
		// oldValue is read back from the widget so it compares like with like against later widget
		// values.
		oldValue = getValueFromWidget();
	}

	public void refresh(Object value) {
		setValueToWidget(value);
		oldValue = getValueFromWidget();
	}

	public void removeListener(AbstractViewerAdapterListener listener) {
		if (updateListeners == null) {
			updateListeners = new LinkedHashSet();
		}
		updateListeners.remove(listener);
	}	

	/**
	 * @see org.eclipse.jface.viewers.Viewer#setInput(Object)
	 */
	public void setInput(Object input) {
		if (owner != null) {
			detachScout(owner);
		}
		// The cast requires the input to be an EObject or null.
		owner = (EObject) input;
		if (owner != null) {
			attachScout(owner);
		}
		// A disposed widget is not written to; setInput(null) during dispose only detaches the
		// scout.
		if (!disposed) {
			refresh();
		}
		
		if(owner != null){
			oldValue = getValueFromWidget();
		}
	}

	public void setSelection(ISelection selection, boolean reveal) {
	}

	protected abstract void setValueToWidget(Object value);

	/**
	 * Set the value on the MOF object. This method should be called by all update
	 * methods in the subclasses.
	 */
	public boolean updateMOF() {
		boolean valid = true;
		if (getInput() == null) {
			return valid;
		}
		Object newValue = getUpdateValue();
		// No command is run when nothing changed, so the undo stack gets no empty entries.
		if (oldValue == null && newValue == null) {
			return valid;
		}
		if (oldValue != null && oldValue.equals(newValue)) {
			return valid;
		}
		// test validity of new value
		valid = isValid(newValue);
		if (!valid) {
			return valid;
		}		
		//don't allow save if focus field has invalid value
		IStatus status = editValidator.validateState();
		if (status == null || status.getSeverity() == IStatus.OK) {				
			preExecute();
			Command command = getMOFCommand();
			editingDomain.getCommandStack().execute(command);
			postExecute();
			// oldValue is set only after a successful execute, so the next focus loss compares
			// against what was stored.
			oldValue = newValue;
		} else {		
			setValueToWidget(oldValue);
		}
		return valid;
	}
		
	public void widgetDisposed(DisposeEvent e) {
		// Marked disposed first so the setInput(null) below skips refreshing the dead widget.
		disposed = true;
		((Control) e.getSource()).removeFocusListener(getFFocusListener());		
		if (updateListeners != null) {
			updateListeners.clear();
		}
		setInput(null);
	}
}
