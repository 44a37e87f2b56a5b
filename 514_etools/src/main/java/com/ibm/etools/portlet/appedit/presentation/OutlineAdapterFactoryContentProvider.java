/*
 * Content provider for the outline tree that reacts to model change notifications. For seven kinds
 * of child value changed inside a particular container type, such as a name inside an init param
 * or a role link inside a security role ref, it refreshes the whole viewer instead of letting the
 * base class update single items. Every other notification goes to the base class.
 */
package com.ibm.etools.portlet.appedit.presentation;

import com.ibm.etools.portal.model.app10.CustomPortletModeType;
import com.ibm.etools.portal.model.app10.CustomWindowStateType;
import com.ibm.etools.portal.model.app10.InitParamType;
import com.ibm.etools.portal.model.app10.MimeTypeType;
import com.ibm.etools.portal.model.app10.NameType;
import com.ibm.etools.portal.model.app10.PortletModeType;
import com.ibm.etools.portal.model.app10.PortletNameType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.PreferenceType;
import com.ibm.etools.portal.model.app10.RoleLinkType;
import com.ibm.etools.portal.model.app10.SecurityRoleRefType;
import com.ibm.etools.portal.model.app10.SupportsType;
import com.ibm.etools.portal.model.app10.UserAttributeType;
import com.ibm.etools.portal.model.app10.ValueType;
import com.ibm.etools.portal.model.app10.WindowStateType;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;

/**
 * Content provider for the outline that refreshes the whole viewer
 * when values nested in complex types change.
 */
public class OutlineAdapterFactoryContentProvider extends AdapterFactoryContentProvider {

	/**
	 * @param adapterFactory
	 */
	public OutlineAdapterFactoryContentProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
	
	/** 
	 * Override to refresh model nested in complex types
	 * @see org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider#notifyChanged(org.eclipse.emf.common.notify.Notification)
	 */
	public void notifyChanged(Notification notification) {
		// With no viewer attached there is nothing to refresh, so the notification goes straight
		// to the base class.
		if (viewer != null) {
			// The notifier is cast to EObject, so every notification reaching this provider must
			// come from an EObject.
			EObject obj = (EObject) notification.getNotifier();
			EObject parent = obj.eContainer();
			// Each pair tested below is also hidden by PortletOutlineViewerFilter, so the changed
			// object has no row of its own and the whole tree is refreshed instead. Example:
			// editing the ValueType of an init param refreshes everything and returns before super
			// runs.
			if(obj instanceof PortletModeType){
				if(parent instanceof CustomPortletModeType){
					viewer.refresh();
					return;
				}
			}
			else if(obj instanceof WindowStateType){
				if(parent instanceof CustomWindowStateType){
					viewer.refresh();
					return;
				}
			}
			else if(obj instanceof NameType){
				if(parent instanceof UserAttributeType 
						|| parent instanceof InitParamType
						|| parent instanceof PreferenceType){
					viewer.refresh();
					return;
				}
			}
			else if(obj instanceof PortletNameType){
				if(parent instanceof PortletType){
					viewer.refresh();
					return;
				}
			}
			else if(obj instanceof ValueType){
				if(parent instanceof InitParamType){
					viewer.refresh();
					return;
				}
			}
			else if(obj instanceof MimeTypeType){
				if(parent instanceof SupportsType){
					viewer.refresh();
					return;
				}
			}
			else if(obj instanceof RoleLinkType){
				if(parent instanceof SecurityRoleRefType){
					viewer.refresh();
					return;
				}
			}
		}
		super.notifyChanged(notification);
	}
}
