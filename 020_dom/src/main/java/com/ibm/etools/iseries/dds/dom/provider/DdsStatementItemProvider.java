package com.ibm.etools.iseries.dds.dom.provider;

import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.DomFactory;
import com.ibm.etools.iseries.dds.dom.DomPackage;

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
 * This is the item provider adapter for a {@link com.ibm.etools.iseries.dds.dom.DdsStatement}
 * object. <!-- begin-user-doc --> <!-- end-user-doc -->
 */
public class DdsStatementItemProvider extends ItemProviderAdapter
		implements
			IEditingDomainItemProvider,
			IStructuredItemContentProvider,
			ITreeItemContentProvider,
			IItemLabelProvider,
			IItemPropertySource {

	public static final String copyright = " (c) Copyright Example Vendor 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * This constructs an instance from a factory. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	public DdsStatementItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	public List getPropertyDescriptors(Object object) {
		// Built once and cached: inherited descriptors first, then in error and line.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addInErrorPropertyDescriptor(object);
			addLinePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the In Error feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addInErrorPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_IValidatableDdsElement_inError_feature"), //$NON-NLS-1$
				 getString("_UI_PropertyDescriptor_description", "_UI_IValidatableDdsElement_inError_feature", "_UI_IValidatableDdsElement_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				 DomPackage.eINSTANCE.getIValidatableDdsElement_InError(),
				 true,
				 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Line feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addLinePropertyDescriptor(Object object) {
		// This call passes no image argument, unlike the boolean descriptors.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_DdsStatement_line_feature"), //$NON-NLS-1$
				 getString("_UI_PropertyDescriptor_description", "_UI_DdsStatement_line_feature", "_UI_DdsStatement_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				 DomPackage.eINSTANCE.getDdsStatement_Line(),
				 true));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an
	 * appropriate feature for an {@link org.eclipse.emf.edit.command.AddCommand},
	 * {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in
	 * {@link #createCommand}. <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public Collection getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			// Only the keyword container appears as a tree child; the annotation and comment
			// containers can be created but are not listed here.
			childrenFeatures.add(DomPackage.eINSTANCE.getDdsStatement_KeywordContainer());
		}
		return childrenFeatures;
	}

	/**
	 * This returns the parent feature of the child, if there is only one, null otherwise.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	/**
	 * Statements have no image. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	public Object getImage(Object object) {
		// Returning null means viewers show statements without an icon.
		return null;
	}

	/**
	 * This returns the label text for the adapted class. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	public String getText(Object object) {
		DdsStatement ddsStatement = (DdsStatement)object;
		// The label is the type name and the in error flag, for example type name, space, "true".
		return new StringBuffer().append(getString("_UI_DdsStatement_type")).append(" ").append(ddsStatement.isInError()).toString(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren}
	 * to update any cached children and by creating a viewer notification,
	 * which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		switch (notification.getFeatureID(DdsStatement.class)) {
			// Feature 0 refreshes the label only, and features 1 to 3 refresh the content only;
			// all other features go to the superclass.
			case 0:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			case 1:
			case 2:
			case 3:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds to the collection of {@link org.eclipse.emf.edit.command.CommandParameter}s
	 * describing all of the children that can be created under this object. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getDdsStatement_AnnotationContainer(),
				 DomFactory.eINSTANCE.createAnnotationContainer()));

		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getDdsStatement_CommentContainer(),
				 DomFactory.eINSTANCE.createCommentContainer()));

		newChildDescriptors.add
			(createChildParameter
				(DomPackage.eINSTANCE.getDdsStatement_KeywordContainer(),
				 DomFactory.eINSTANCE.createKeywordContainer()));
	}

	/**
	 * Return the resource locator for this item provider's resources. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	public ResourceLocator getResourceLocator() {
		return DdsModelEditPlugin.INSTANCE;
	}

}
