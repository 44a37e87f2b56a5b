/*
 * Supplies the outline tree's content and decides how it reacts to model changes. When the changed
 * object is one of several child kinds sitting inside a particular parent, it refreshes the whole
 * viewer. The kinds are a mode in a custom mode, a state in a custom window state, a name, a
 * portlet name, a value, a MIME type or a role link. These child/parent pairs are among those the
 * outline page's filter hides, so the child has no tree item of its own. A full refresh is what
 * lets the parent's row be redrawn. Every other notification goes to the standard EMF handling.
 */
package com.ibm.etools.portlet.appedit20.presentation;

import com.ibm.etools.portal.model.app20.CustomPortletModeType;
import com.ibm.etools.portal.model.app20.CustomWindowStateType;
import com.ibm.etools.portal.model.app20.InitParamType;
import com.ibm.etools.portal.model.app20.MimeTypeType;
import com.ibm.etools.portal.model.app20.NameType;
import com.ibm.etools.portal.model.app20.PortletModeType;
import com.ibm.etools.portal.model.app20.PortletNameType;
import com.ibm.etools.portal.model.app20.PortletType;
import com.ibm.etools.portal.model.app20.PreferenceType;
import com.ibm.etools.portal.model.app20.RoleLinkType;
import com.ibm.etools.portal.model.app20.SecurityRoleRefType;
import com.ibm.etools.portal.model.app20.SupportsType;
import com.ibm.etools.portal.model.app20.UserAttributeType;
import com.ibm.etools.portal.model.app20.ValueType;
import com.ibm.etools.portal.model.app20.WindowStateType;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;

public class OutlineAdapterFactoryContentProvider20  extends AdapterFactoryContentProvider {

	/**
	 * Creates an instance.
	 */
	public OutlineAdapterFactoryContentProvider20(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider#notifyChanged(org.eclipse.emf.common.notify.Notification)
	 */
	public void notifyChanged(Notification notification) {
		// No viewer is attached before input is set, so early notifications go straight to the
		// base handling below.
		if (viewer != null) {
		    // Every notifier reaching this provider must be an EObject, or the cast fails.
		    EObject obj = (EObject) notification.getNotifier();
		    // A root object has no container, so parent is null here and every instanceof test
		    // below fails, leaving the notification to the base handling.
		    EObject parent = (EObject) obj.eContainer();
			if (obj instanceof PortletModeType) {
				if (parent instanceof CustomPortletModeType) {
					// Returning right after the refresh skips the base handling, which would only
					// update the hidden child's own item.
					viewer.refresh();
					return;
				}
			} else if (obj instanceof WindowStateType) {
				if (parent instanceof CustomWindowStateType) {
					viewer.refresh();
					return;
				}
			} else if (obj instanceof NameType) {
				// Only a name inside one of these three parents triggers a full refresh; a name
				// elsewhere is handled normally.
				if ((parent instanceof UserAttributeType) ||
					(parent instanceof InitParamType) ||
					(parent instanceof PreferenceType)) {
					viewer.refresh();
					return;
				}
			} else if (obj instanceof PortletNameType) {
				if (parent instanceof PortletType) {
					viewer.refresh();
					return;
				}
			} else if (obj instanceof ValueType) {
				if (parent instanceof InitParamType) {
					viewer.refresh();
					return;
				}
			} else if (obj instanceof MimeTypeType) {
				if (parent instanceof SupportsType) {
					viewer.refresh();
					return;
				}
			} else if (obj instanceof RoleLinkType) {
				if (parent instanceof SecurityRoleRefType) {
					viewer.refresh();
					return;
				}
			}
		}
		// Reached for unmatched child/parent pairs, for a matched child under any other parent,
		// and when no viewer is attached.
		super.notifyChanged(notification);
	}

}
