package com.ibm.etools.iseries.dds.dom.provider;

import com.ibm.etools.iseries.dds.dom.DomFactory;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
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
 * <!-- begin-user-doc --> The item provider adapter for a <b>KeywordParmComposite</b>
 * object. <!-- end-user-doc -->
 * 
 */
public class KeywordParmCompositeItemProvider extends ItemProviderAdapter
		implements IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

	static public final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * This constructs an instance from a factory. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	public KeywordParmCompositeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			// Only the DdsString descriptor is added; addInErrorPropertyDescriptor is defined
			// below but not called from here.
			addDdsStringPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the In Error feature.
	 * 
	 */
	protected void addInErrorPropertyDescriptor(Object object) {
		itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory)
								.getRootAdapterFactory(),
						getResourceLocator(),
						getString("_UI_IValidatableDdsElement_inError_feature"), //$NON-NLS-1$
						getString(
								"_UI_PropertyDescriptor_description", "_UI_IValidatableDdsElement_inError_feature", "_UI_IValidatableDdsElement_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						DomPackage.eINSTANCE.getIValidatableDdsElement_InError(),
						true, ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the DdsString feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	protected void addDdsStringPropertyDescriptor(Object object) {
		// DdsString is registered as not settable (false), so the property sheet shows it
		// read-only.
		itemPropertyDescriptors
				.add(new ItemPropertyDescriptor(
						((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
						getResourceLocator(), getString("_UI_KeywordParmComposite_ddsString_feature"), //$NON-NLS-1$
						getString("_UI_PropertyDescriptor_description", "_UI_KeywordParmComposite_ddsString_feature", "_UI_KeywordParmComposite_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						DomPackage.eINSTANCE.getKeywordParmComposite_DdsString(),
						false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to
	 * deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand},
	 * {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in
	 * {@link #createCommand}. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 */
	public Collection getChildrenFeatures(Object object) {
		// No child features are added beyond the superclass's, even though a SourceLocation child
		// descriptor is offered below.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
		}
		return childrenFeatures;
	}

	/**
	 * This returns the default image for the adapted class. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 */
	public Object getImage(Object object) {
		return super.getImage(object);
	}

	/**
	 * This returns the label text for the adapted class. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 */
	public String getText(Object object) {
		// The label is built from the decorated value, not the DDS string.
		String label = ((KeywordParmComposite) object).getDecoratedValue();
		// A null or empty value gives just the type name; otherwise the value follows after a
		// space, e.g. the type name plus " " plus the value.
		return label == null || label.length() == 0 ? getString("_UI_KeywordParmComposite_type") : getString("_UI_KeywordParmComposite_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to
	 * update any cached children and by creating a viewer notification, which
	 * it passes to {@link #fireNotifyChanged}. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 */
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		// Feature IDs are relative to KeywordParmComposite. IDs 0 and 2 refresh the label only; ID
		// 1 is a content change.
		switch (notification.getFeatureID((keywordParmCompositeClass == null) ? (keywordParmCompositeClass = classForName("com.ibm.etools.iseries.dds.dom.KeywordParmComposite")) : keywordParmCompositeClass)) {
		case 0:
		case 2:
			fireNotifyChanged(new ViewerNotification(notification,
					notification.getNotifier(), false, true));
			return;
		case 1:
			fireNotifyChanged(new ViewerNotification(notification,
					notification.getNotifier(), true, false));
			return;
		}
		// Any other feature ID goes to the superclass.
		super.notifyChanged(notification);
	}

	/**
	 * This adds to the collection of {@link org.eclipse.emf.edit.command.CommandParameter}s
	 * describing all of the children that can be created under this object. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors,
			Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// SourceLocation is the only child type that can be created under a composite.
		newChildDescriptors
				.add(createChildParameter(
						DomPackage.eINSTANCE
								.getKeywordParmComposite_SourceLocation(),
						DomFactory.eINSTANCE.createSourceLocation()));
	}

	/**
	 * Return the resource locator for this item provider's resources. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	public ResourceLocator getResourceLocator() {
		return DdsModelEditPlugin.INSTANCE;
	}

	// Helper method to convert compile time class reference to runtime

	static Class keywordParmCompositeClass;

	/**
	 * A class that cannot be loaded by name ends in a NoClassDefFoundError carrying the original
	 * message.
	 */
	static Class classForName(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
