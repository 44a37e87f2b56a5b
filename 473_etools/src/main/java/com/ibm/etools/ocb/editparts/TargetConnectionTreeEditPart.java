/*
 * Shows one connection as a tree item labelled with its target name, plus the target terminal's
 * name for terminal-to-terminal links, with a warning image when a link's terminal fails
 * validation. While active the part listens to its model through one lazily built adapter, and
 * each notification in a chain other than event type 9 refreshes the visuals. Property requests
 * are answered with the model's IPropertySource adapter.
 */
package com.ibm.etools.ocb.editparts;

import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.gef.editparts.AbstractTreeEditPart;
import com.ibm.etools.ocb.OCBUtilities;
import com.ibm.etools.ocb.editpolicies.ComponentTreeEditPolicy;
import com.ibm.etools.ocm.Connection;
import com.ibm.etools.ocm.TerminalToNodeLink;
import com.ibm.etools.ocm.TerminalToTerminalLink;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Tree;

public class TargetConnectionTreeEditPart extends AbstractTreeEditPart {
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	/**
	 * Holds the last target name computed by getText.
	 */
	protected String fTargetName = ""; //$NON-NLS-1$

	protected Adapter fMOFModelAdapter;

public TargetConnectionTreeEditPart(Object model) {
	super(model);
}
protected void createEditPolicies() {
	installEditPolicy("PrimaryDrag Policy" , new ComponentTreeEditPolicy()); //$NON-NLS-1$
}
/**
 * getModelAdapter returns the same instance here and in deactivate, so removal finds the adapter
 * that was added.
 */
public void activate() {
	super.activate();
	if (getMOFModel() != null) {
		((Notifier) getMOFModel()).addAdapter(getModelAdapter());
	}
}
public void deactivate() {
	super.deactivate();
	if (getMOFModel() != null) {
		((Notifier) getMOFModel()).removeAdapter(getModelAdapter());
	}
}
/**
 * Only the IPropertySource class, loaded once by name and cached in a static field, is answered,
 * by asking the model; every other key gives null.
 */
public Object getAdapter(Class key) {
	if (key.equals(propertySourceClass != null ? propertySourceClass : (propertySourceClass = loadClass("org.eclipse.ui.views.properties.IPropertySource")))) { //$NON-NLS-1$
		return ((Notifier) getModel()).getAdapter(propertySourceClass != null ? propertySourceClass : (propertySourceClass = loadClass("org.eclipse.ui.views.properties.IPropertySource"))); //$NON-NLS-1$
	}
	return null;
}
protected RefObject getMOFModel() {
	return (RefObject) getModel();
}
/**
 * Built once and reused. It walks the given notification and each one linked by getNext, handling
 * each in turn; its target is always this part's model and setTarget ignores its argument.
 */
protected Adapter getModelAdapter() {
	if (fMOFModelAdapter == null) {
		fMOFModelAdapter = new Adapter() {
			public void notifyChanged(Notification notification) {
				Notification notif = notification;
				while(notif!=null) {
					notifyChanged(notif.getNotifier(), notif.getEventType(), 
								  notif.getStructuralFeature(),
								  notif.getOldValue(), notif.getNewValue(), notif.getPosition());
					notif = notif.getNext();
				}
				
			}
			public void notifyChanged(Notifier notifier, int eventType, RefObject feature, Object oldValue, Object newValue, int index) {
				// Event type 9 does not trigger a refresh
				if (eventType!=9)
					modelChanged();
			}
			public Notifier getTarget() {
				return (Notifier) getModel();
			}
			public boolean isAdapterForType(Object type) {
				return false;
			}
			public void setTarget(Notifier newTarget) {
			}
		};
	}
	return fMOFModelAdapter;
}
protected void modelChanged() {
	refreshVisuals();
}
/**
 * Example: a TerminalToTerminalLink whose target name is A and whose target terminal is named t
 * gives "A.t"; with no target terminal, or for other connections, just "A".
 */
protected String getText() {
	String s = ""; //$NON-NLS-1$
	fTargetName = TerminalConnectionTreeEditPart.getConnectionTargetName((Connection)getModel());
	s += fTargetName;
    if (getModel() instanceof TerminalToTerminalLink && 
    	((TerminalToTerminalLink)getModel()).getTargetTerminal()!=null)
    	s+= ("." + ((TerminalToTerminalLink)getModel()).getTargetTerminal().getName());  //$NON-NLS-1$
	return s;
}
/**
 * Nothing is set when the widget is the Tree itself. A TerminalToNodeLink with an invalid source
 * terminal or a TerminalToTerminalLink with an invalid target terminal gets the warning image,
 * anything else the connection image; a null image leaves the current one.
 */
protected void refreshVisuals() {
	if (getWidget() instanceof Tree)
		return;

	Image img;
	if ((getModel() instanceof TerminalToNodeLink
			&& !OCBUtilities.isValidSourceTerminal((TerminalToNodeLink)getModel()))
		|| (getModel() instanceof TerminalToTerminalLink
			&& !OCBUtilities.isValidTargetTerminal((TerminalToTerminalLink)getModel())))
		img = TerminalConnectionTreeEditPart.warningImage;
	else
		img = TerminalConnectionTreeEditPart.connectionImage;
	if (img != null) {
		setWidgetImage(img);
	}

	String s = getText();
	setWidgetText(s);
}
// Cached IPropertySource class, loaded by name
static Class propertySourceClass;
	/**
	 * A missing class is rethrown as NoClassDefFoundError carrying the original message.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
