/*
 * Supplies the Eclipse EMF edit-framework label and property behaviour for SclmLanguage objects.
 * Four read-only property descriptors are created on the first getPropertyDescriptors call and
 * then cached. Each item is labelled with its name and given an SclmLanguage icon. Changes to
 * feature IDs 1 to 3 trigger label-only viewer refreshes, and all other notifications go to the
 * superclass. No child features are declared here, so new-child options come only from the
 * superclass.
 */
package com.ibm.etools.team.sclm.bwb.model.sclm.provider;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmLanguage;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmPackage;
import com.ibm.etools.team.sclm.bwb.model.view.SclmView;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

public class SclmLanguageItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

	private final SclmView.ViewType viewType;

	public SclmLanguageItemProvider(AdapterFactory adapterFactory, SclmView.ViewType viewType) {
		super(adapterFactory);
		this.viewType = viewType;
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The list is built once, while the inherited field is null. The super call creates it,
		// and the four add methods then append in this order, which is the order they are listed.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addNamePropertyDescriptor(object);
			addStoredAsBinaryPropertyDescriptor(object);
			addLongnameLanguagePropertyDescriptor(object);
			addBidiInformationPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addNamePropertyDescriptor(Object object) {
		// Read-only (not settable), single-line, with sorted choices and no category or filter
		// flags. Texts resolve through getResourceLocator.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmLanguage_name_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SclmLanguage_name_feature", "_UI_SclmLanguage_type"),
				 SclmPackage.Literals.SCLM_LANGUAGE__NAME,
				 false,
				 false,
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	protected void addStoredAsBinaryPropertyDescriptor(Object object) {
		// Read-only, with unsorted choices and the boolean value image.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmLanguage_storedAsBinary_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SclmLanguage_storedAsBinary_feature", "_UI_SclmLanguage_type"),
				 SclmPackage.Literals.SCLM_LANGUAGE__STORED_AS_BINARY,
				 false,
				 false,
				 false,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
				 null,
				 null));
	}


	protected void addLongnameLanguagePropertyDescriptor(Object object) {
		// Read-only and boolean-valued, in the same way as the stored-as-binary descriptor.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmLanguage_longnameLanguage_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SclmLanguage_longnameLanguage_feature", "_UI_SclmLanguage_type"),
				 SclmPackage.Literals.SCLM_LANGUAGE__LONGNAME_LANGUAGE,
				 false,
				 false,
				 false,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
				 null,
				 null));
	}

	protected void addBidiInformationPropertyDescriptor(Object object) {
		// Read-only, with unsorted choices and the generic value image.
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_SclmLanguage_bidiInformation_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_SclmLanguage_bidiInformation_feature", "_UI_SclmLanguage_type"),
				 SclmPackage.Literals.SCLM_LANGUAGE__BIDI_INFORMATION,
				 false,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	public Object getImage(Object object) {
		// The icon path is resolved by the plugin's locator, and overlayImage may decorate the
		// result.
		return overlayImage(object, getResourceLocator().getImage("full/obj16/SclmLanguage"));
	}

	@Override
	public String getText(Object object) {
		// The label is the language name, so the object must be an SclmLanguage.
		return ((SclmLanguage)object).getName();
	}

	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		// Feature IDs 1, 2 and 3 refresh only the notifier's label, without refreshing content,
		// and return early. Every other ID falls through to super.notifyChanged after
		// updateChildren has run.
		switch (notification.getFeatureID(SclmLanguage.class)) {
			case 1:
			case 2:
			case 3:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// Adds nothing of its own, so the superclass's options are the full set.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	@Override
	public ResourceLocator getResourceLocator() {
		// Every getString and image lookup in this class resolves through this plugin singleton.
		return SCLMEditPlugin.INSTANCE;
	}
}
