package com.ibm.etools.portal.model.app20.provider;

import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.PortletType;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link com.ibm.etools.portal.model.app20.PortletType} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated
 */
public class PortletTypeItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider,
		IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public PortletTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addPortletClassPropertyDescriptor(object);
			addSupportedProcessingEventPropertyDescriptor(object);
			addSupportedPublishingEventPropertyDescriptor(object);
			addSupportedPublicRenderParameterPropertyDescriptor(object);
			addIdPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Portlet Class feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addPortletClassPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(), getString("_UI_PortletType_portletClass_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_PortletType_portletClass_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_PortletType_type" ), //$NON-NLS-1$
				JSRPortlet20Package.Literals.PORTLET_TYPE__PORTLET_CLASS, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Supported Processing Event feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addSupportedProcessingEventPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_PortletType_supportedProcessingEvent_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_PortletType_supportedProcessingEvent_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_PortletType_type" ), //$NON-NLS-1$
				JSRPortlet20Package.Literals.PORTLET_TYPE__SUPPORTED_PROCESSING_EVENT, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null,
				null));
	}

	/**
	 * This adds a property descriptor for the Supported Publishing Event feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addSupportedPublishingEventPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_PortletType_supportedPublishingEvent_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_PortletType_supportedPublishingEvent_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_PortletType_type" ), //$NON-NLS-1$
				JSRPortlet20Package.Literals.PORTLET_TYPE__SUPPORTED_PUBLISHING_EVENT, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null,
				null));
	}

	/**
	 * This adds a property descriptor for the Supported Public Render Parameter feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addSupportedPublicRenderParameterPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(),
				getString("_UI_PortletType_supportedPublicRenderParameter_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_PortletType_supportedPublicRenderParameter_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_PortletType_type" ), //$NON-NLS-1$
				JSRPortlet20Package.Literals.PORTLET_TYPE__SUPPORTED_PUBLIC_RENDER_PARAMETER, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				null, null));
	}

	/**
	 * This adds a property descriptor for the Id feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addIdPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(), getString("_UI_PortletType_id_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_PortletType_id_feature", //$NON-NLS-1$ //$NON-NLS-2$
						"_UI_PortletType_type" ), //$NON-NLS-1$
				JSRPortlet20Package.Literals.PORTLET_TYPE__ID, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE, null, null));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Collection getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(JSRPortlet20Package.Literals.PORTLET_TYPE__DESCRIPTION);
			childrenFeatures.add(JSRPortlet20Package.Literals.PORTLET_TYPE__PORTLET_NAME);
			childrenFeatures.add(JSRPortlet20Package.Literals.PORTLET_TYPE__DISPLAY_NAME);
			childrenFeatures.add(JSRPortlet20Package.Literals.PORTLET_TYPE__INIT_PARAM);
			childrenFeatures.add(JSRPortlet20Package.Literals.PORTLET_TYPE__EXPIRATION_CACHE);
			childrenFeatures.add(JSRPortlet20Package.Literals.PORTLET_TYPE__CACHE_SCOPE);
			childrenFeatures.add(JSRPortlet20Package.Literals.PORTLET_TYPE__SUPPORTS);
			childrenFeatures.add(JSRPortlet20Package.Literals.PORTLET_TYPE__SUPPORTED_LOCALE);
			childrenFeatures.add(JSRPortlet20Package.Literals.PORTLET_TYPE__RESOURCE_BUNDLE);
			childrenFeatures.add(JSRPortlet20Package.Literals.PORTLET_TYPE__PORTLET_INFO);
			childrenFeatures.add(JSRPortlet20Package.Literals.PORTLET_TYPE__PORTLET_INFO1);
			childrenFeatures.add(JSRPortlet20Package.Literals.PORTLET_TYPE__PORTLET_PREFERENCES);
			childrenFeatures.add(JSRPortlet20Package.Literals.PORTLET_TYPE__SECURITY_ROLE_REF);
			childrenFeatures.add(JSRPortlet20Package.Literals.PORTLET_TYPE__CONTAINER_RUNTIME_OPTION);
		}
		return childrenFeatures;
	}

	/**
	 * This returns the feature to use for adding the given child.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	/**
	 * This returns the PortletType image.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/PortletType")); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getText(Object object) {
		String label = ((PortletType) object).getId();
		return label == null || label.length() == 0 ? getString("_UI_PortletType_type") : //$NON-NLS-1$
				new StringBuilder(String.valueOf(getString("_UI_PortletType_type"))).append(" ").append(label).toString(); //$NON-NLS-1$
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		switch (notification.getFeatureID(PortletType.class)) {
			case 0:
			case 1:
			case 2:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 17:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
			case 3:
			case 14:
			case 15:
			case 16:
			case 18:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add(createChildParameter(JSRPortlet20Package.Literals.PORTLET_TYPE__DESCRIPTION, JSRPortlet20Factory.eINSTANCE
				.createDescriptionType()));

		newChildDescriptors.add(createChildParameter(JSRPortlet20Package.Literals.PORTLET_TYPE__PORTLET_NAME, JSRPortlet20Factory.eINSTANCE
				.createPortletNameType()));

		newChildDescriptors.add(createChildParameter(JSRPortlet20Package.Literals.PORTLET_TYPE__DISPLAY_NAME, JSRPortlet20Factory.eINSTANCE
				.createDisplayNameType()));

		newChildDescriptors.add(createChildParameter(JSRPortlet20Package.Literals.PORTLET_TYPE__INIT_PARAM, JSRPortlet20Factory.eINSTANCE
				.createInitParamType()));

		newChildDescriptors.add(createChildParameter(JSRPortlet20Package.Literals.PORTLET_TYPE__EXPIRATION_CACHE, JSRPortlet20Factory.eINSTANCE
				.createExpirationCacheType()));

		newChildDescriptors
				.add(createChildParameter(JSRPortlet20Package.Literals.PORTLET_TYPE__CACHE_SCOPE, JSRPortlet20Factory.eINSTANCE.createCacheScopeType()));

		newChildDescriptors.add(createChildParameter(JSRPortlet20Package.Literals.PORTLET_TYPE__SUPPORTS, JSRPortlet20Factory.eINSTANCE.createSupportsType()));

		newChildDescriptors.add(createChildParameter(JSRPortlet20Package.Literals.PORTLET_TYPE__SUPPORTED_LOCALE, JSRPortlet20Factory.eINSTANCE
				.createSupportedLocaleType()));

		newChildDescriptors.add(createChildParameter(JSRPortlet20Package.Literals.PORTLET_TYPE__RESOURCE_BUNDLE, JSRPortlet20Factory.eINSTANCE
				.createResourceBundleType()));

		newChildDescriptors.add(createChildParameter(JSRPortlet20Package.Literals.PORTLET_TYPE__PORTLET_INFO, JSRPortlet20Factory.eINSTANCE
				.createPortletInfoType()));

		newChildDescriptors.add(createChildParameter(JSRPortlet20Package.Literals.PORTLET_TYPE__PORTLET_INFO1, JSRPortlet20Factory.eINSTANCE
				.createPortletInfoType()));

		newChildDescriptors.add(createChildParameter(JSRPortlet20Package.Literals.PORTLET_TYPE__PORTLET_PREFERENCES, JSRPortlet20Factory.eINSTANCE
				.createPortletPreferencesType()));

		newChildDescriptors.add(createChildParameter(JSRPortlet20Package.Literals.PORTLET_TYPE__SECURITY_ROLE_REF, JSRPortlet20Factory.eINSTANCE
				.createSecurityRoleRefType()));

		newChildDescriptors.add(createChildParameter(JSRPortlet20Package.Literals.PORTLET_TYPE__CONTAINER_RUNTIME_OPTION, JSRPortlet20Factory.eINSTANCE
				.createContainerRuntimeOptionType()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ResourceLocator getResourceLocator() {
		return Portletapp_2_0EditPlugin.INSTANCE;
	}

	/**
	 * The features <b>PortletInfo</b> and <b>PortletInfo1</b> share the type <b>com.ibm.etools.portal.model.app20.PortletInfoType</b>.
	 * In order to avoid <i>"Multiple create child commands for the same type"</i> error, the create child text is qualified with the feature name.
	 * 
	 * @generated NOT
	 */
	public String getCreateChildText(Object owner, Object feature, Object child, Collection selection) {
		boolean qualify = (feature == JSRPortlet20Package.Literals.PORTLET_TYPE__PORTLET_INFO || feature == JSRPortlet20Package.Literals.PORTLET_TYPE__PORTLET_INFO1);

		if (qualify) {
			Object childFeature = feature;
			Object childObject = child;
			return getString("_UI_CreateChild_text2", //$NON-NLS-1$
					new Object[] { getTypeText(childObject), getFeatureText(childFeature), getTypeText(owner) });
		}
		return super.getCreateChildText(owner, feature, child, selection);
	}
}
