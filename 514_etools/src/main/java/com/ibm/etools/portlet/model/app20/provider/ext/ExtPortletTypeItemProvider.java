/*
 * Adapts portlet elements for the editor's tree and property sheet. The label comes from the
 * portlet name. Image selection is handed to a shared helper together with an optional
 * state-change listener. The name, expiration cache and resource bundle elements are edited
 * through decorated property descriptors instead of appearing as child nodes. The listener is set
 * from outside and cleared when the adapter is removed from its target or disposed, so the helper
 * receives null afterwards.
 */
package com.ibm.etools.portlet.model.app20.provider.ext;

import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.PortletNameType;
import com.ibm.etools.portal.model.app20.PortletType;
import com.ibm.etools.portal.model.app20.provider.PortletTypeItemProvider;
import com.ibm.etools.portlet.appedit20.presentation.PortletApplicationItemPropertyDescriptor20;
import com.ibm.etools.portlet.appedit20.presentation.PortletApplicationItemPropertyDescriptorDecorator20;
import com.ibm.etools.portlet.ui.provider.PortletItemLabelProviderUtil;
import com.ibm.etools.portlet.ui.provider.PortletItemStateChangeListener;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;

public class ExtPortletTypeItemProvider extends PortletTypeItemProvider {
	
	/**
	 * Null until setStateChangeListener is called, and null again after adapter removal or
	 * dispose; getImage passes it along as it is.
	 */
	private PortletItemStateChangeListener stateChangeListener = null;
	
	/**
	 * This constructs an instance from a factory.
	 */
	public ExtPortletTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		// Falls back to the placeholder when there is no name element or its value is null. A name
		// "HelloPortlet" gives "HelloPortlet", while an empty string value is returned as is and
		// gives a blank label.
		final String defaultText = "<portlet>";
		String label = defaultText;
		PortletType ptType = (PortletType)object;
		
		PortletNameType nameType = ptType.getPortletName();
		if( nameType != null ){
			label = nameType.getValue();
		}
		
		return label == null ? defaultText : label;
	}
	
	/**
	 * Gives the decorator the portlet name reference and a descriptor for the name element's value
	 * attribute; it relies on the list created in getPropertyDescriptors.
	 */
	protected void addPortletNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
				(new PortletApplicationItemPropertyDescriptorDecorator20
					(JSRPortlet20Package.eINSTANCE.getPortletType_PortletName(), JSRPortlet20Package.eINSTANCE.getPortletNameType(),
						new PortletApplicationItemPropertyDescriptor20
								(((ComposeableAdapterFactory) this.adapterFactory).getRootAdapterFactory(),
								getString("_UI_PortletType_portletName_feature"),
								getString("_UI_PropertyDescriptor_description", "_UI_PortletType_portletName_feature", "_UI_PortletType_type"),
								JSRPortlet20Package.eINSTANCE.getPortletNameType_Value(),
								true, 
								null)));
	}

	protected void addExpirationCachePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
				(new PortletApplicationItemPropertyDescriptorDecorator20
					(JSRPortlet20Package.eINSTANCE.getPortletType_ExpirationCache(), JSRPortlet20Package.eINSTANCE.getExpirationCacheType(),
						new PortletApplicationItemPropertyDescriptor20
								(((ComposeableAdapterFactory) this.adapterFactory).getRootAdapterFactory(),
								getString("_UI_PortletType_expirationCache_feature"),
								getString("_UI_PropertyDescriptor_description", "_UI_PortletType_expirationCache_feature", "_UI_PortletType_type"),
								JSRPortlet20Package.eINSTANCE.getExpirationCacheType_Value(),
								true, 
								null)));
	}

	protected void addResourceBundlePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
				(new PortletApplicationItemPropertyDescriptorDecorator20
					(JSRPortlet20Package.eINSTANCE.getPortletType_ResourceBundle(), JSRPortlet20Package.eINSTANCE.getResourceBundleType(),
						new PortletApplicationItemPropertyDescriptor20
								(((ComposeableAdapterFactory) this.adapterFactory).getRootAdapterFactory(),
								getString("_UI_PortletType_resourceBundle_feature"),
								getString("_UI_PropertyDescriptor_description", "_UI_PortletType_resourceBundle_feature", "_UI_PortletType_type"),
								JSRPortlet20Package.eINSTANCE.getResourceBundleType_Value(),
								true, 
								null)));
	}
	
	// This function returns the property descriptors for the adapted class.
	@Override
	public List getPropertyDescriptors(Object object) {
		// Built once and cached. Super creates the list first, then the name, expiration cache and
		// resource bundle descriptors are appended in that order.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
			addPortletNamePropertyDescriptor(object);
			addExpirationCachePropertyDescriptor(object);
			addResourceBundlePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public boolean hasChildren(Object object) {
		Collection c = getChildren(object);
		// These three elements are edited as properties, so only other children make the node
		// expandable.
		c.remove(((PortletType)object).getPortletName());
		c.remove(((PortletType)object).getExpirationCache());
		c.remove(((PortletType)object).getResourceBundle());
		return !c.isEmpty();
	}
	
	/**
	 * Replaces any earlier listener; passing null has the same effect as adapter removal.
	 */
	public void setStateChangeListener(PortletItemStateChangeListener listener){
		this.stateChangeListener = listener;
	}
	
	@Override
	public Object getImage(Object object) {
		return PortletItemLabelProviderUtil.getImage(object, stateChangeListener);
	}
	
	/**
	 * For adapter removal events only, the listener is cleared before super handles the
	 * notification; all other events pass straight through.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		//drop the listener when this adapter is removed
		if( Notification.REMOVING_ADAPTER == notification.getEventType() ){
			stateChangeListener = null;
		}
		super.notifyChanged(notification);
	}

	@Override
	public void dispose() {
		// Clears the listener before the inherited disposal runs.
		stateChangeListener = null;
		super.dispose();
	}
	
}
