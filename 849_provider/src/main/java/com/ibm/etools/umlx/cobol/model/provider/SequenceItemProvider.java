package com.ibm.etools.umlx.cobol.model.provider;

import com.ibm.etools.umlx.cobol.model.ModelFactory;
import com.ibm.etools.umlx.cobol.model.ModelPackage;
import com.ibm.etools.umlx.cobol.model.Sequence;
import java.util.Collection;
import java.util.List;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link com.ibm.etools.umlx.cobol.model.Sequence} object.
 *
 * @generated
 */
public class SequenceItemProvider
	extends StatementItemProvider
	implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	public static final String copyright = "Licensed Materials - Property of Example Corp\r\n\"Restricted Materials of Example Corp\"\r\n\r\n5724-T07 Example Workbench\r\n(C) Copyright Example Corp. 2008.   All rights reserved.\r\n\r\nU.S. Government Users Restricted Rights - Use, duplication \r\nor disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	public SequenceItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addNamePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	protected void addNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Sequence_name_feature"), //$NON-NLS-1$
				 getString("_UI_PropertyDescriptor_description", "_UI_Sequence_name_feature", "_UI_Sequence_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				 ModelPackage.Literals.SEQUENCE__NAME,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	@Override
	public Collection getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(ModelPackage.Literals.SEQUENCE__STATEMENT);
		}
		return childrenFeatures;
	}

	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		// Check the type of the specified child object and return the proper feature to use for
		// adding (see {@link AddCommand}) it as a child.

		return super.getChildFeature(object, child);
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/Sequence")); //$NON-NLS-1$
	}

	@Override
	public String getText(Object object) {
		String label = ((Sequence)object).getName();
		return label == null || label.length() == 0 ?
			getString("_UI_Sequence_type") : //$NON-NLS-1$
			getString("_UI_Sequence_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		switch (notification.getFeatureID(Sequence.class)) {
			case 0:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			case 1:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(ModelPackage.Literals.SEQUENCE__STATEMENT,
				 ModelFactory.eINSTANCE.createSequence()));

		newChildDescriptors.add
			(createChildParameter
				(ModelPackage.Literals.SEQUENCE__STATEMENT,
				 ModelFactory.eINSTANCE.createSwitch()));

		newChildDescriptors.add
			(createChildParameter
				(ModelPackage.Literals.SEQUENCE__STATEMENT,
				 ModelFactory.eINSTANCE.createClose()));

		newChildDescriptors.add
			(createChildParameter
				(ModelPackage.Literals.SEQUENCE__STATEMENT,
				 ModelFactory.eINSTANCE.createOpen()));

		newChildDescriptors.add
			(createChildParameter
				(ModelPackage.Literals.SEQUENCE__STATEMENT,
				 ModelFactory.eINSTANCE.createCall()));

		newChildDescriptors.add
			(createChildParameter
				(ModelPackage.Literals.SEQUENCE__STATEMENT,
				 ModelFactory.eINSTANCE.createIf()));

		newChildDescriptors.add
			(createChildParameter
				(ModelPackage.Literals.SEQUENCE__STATEMENT,
				 ModelFactory.eINSTANCE.createConditional()));

		newChildDescriptors.add
			(createChildParameter
				(ModelPackage.Literals.SEQUENCE__STATEMENT,
				 ModelFactory.eINSTANCE.createMove()));

		newChildDescriptors.add
			(createChildParameter
				(ModelPackage.Literals.SEQUENCE__STATEMENT,
				 ModelFactory.eINSTANCE.createPerform()));

		newChildDescriptors.add
			(createChildParameter
				(ModelPackage.Literals.SEQUENCE__STATEMENT,
				 ModelFactory.eINSTANCE.createRead()));

		newChildDescriptors.add
			(createChildParameter
				(ModelPackage.Literals.SEQUENCE__STATEMENT,
				 ModelFactory.eINSTANCE.createWrite()));

		newChildDescriptors.add
			(createChildParameter
				(ModelPackage.Literals.SEQUENCE__STATEMENT,
				 ModelFactory.eINSTANCE.createDelete()));

		newChildDescriptors.add
			(createChildParameter
				(ModelPackage.Literals.SEQUENCE__STATEMENT,
				 ModelFactory.eINSTANCE.createText()));

		newChildDescriptors.add
			(createChildParameter
				(ModelPackage.Literals.SEQUENCE__STATEMENT,
				 ModelFactory.eINSTANCE.createWhile()));

		newChildDescriptors.add
			(createChildParameter
				(ModelPackage.Literals.SEQUENCE__STATEMENT,
				 ModelFactory.eINSTANCE.createUntil()));

		newChildDescriptors.add
			(createChildParameter
				(ModelPackage.Literals.SEQUENCE__STATEMENT,
				 ModelFactory.eINSTANCE.createLabel()));

		newChildDescriptors.add
			(createChildParameter
				(ModelPackage.Literals.SEQUENCE__STATEMENT,
				 ModelFactory.eINSTANCE.createGoto()));
	}

}
