/*
 * Backs a relationship between artifacts in EMF editors and viewers. It supplies four property
 * descriptors (source, target, type, subtype), an icon, and a label built from the relationship's
 * type. A descriptor list is built lazily on first use and reused after that. Type and subtype
 * changes refresh labels, and every other notification goes to the superclass. Texts and icons
 * resolve through BaseModelEditPlugin.INSTANCE.
 */
package com.ibm.etools.systems.app.model.provider;

import com.ibm.etools.systems.app.model.ModelPackage;
import com.ibm.etools.systems.app.model.Relationship;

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
 * The item provider adapter for a {@link com.ibm.etools.systems.app.model.Relationship}: its source
 * and target artifacts, type and subtype as properties.
 */
public class RelationshipItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider,
		IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

	public RelationshipItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List getPropertyDescriptors(Object object) {
		// The list is built only while it is still null. The super call creates it before the
		// helper appends to it.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			// Source and target are passed with a null image, while type and subtype get the
			// generic value image. The four land in this order at indexes 0 to 3.
			addRelationshipPropertyDescriptor(ModelPackage.Literals.RELATIONSHIP__SOURCE, "source", null); //$NON-NLS-1$
			addRelationshipPropertyDescriptor(ModelPackage.Literals.RELATIONSHIP__TARGET, "target", null); //$NON-NLS-1$
			addRelationshipPropertyDescriptor(ModelPackage.Literals.RELATIONSHIP__TYPE, "type", ItemPropertyDescriptor.GENERIC_VALUE_IMAGE); //$NON-NLS-1$
			addRelationshipPropertyDescriptor(ModelPackage.Literals.RELATIONSHIP__SUBTYPE, "subtype", ItemPropertyDescriptor.GENERIC_VALUE_IMAGE); //$NON-NLS-1$
		}
		return itemPropertyDescriptors;
	}

	/**
	 * Keys come from the name. For example, "source" reads "_UI_Relationship_source_feature" and
	 * fills the description pattern with "_UI_Relationship_type". Unlike the artifact helper, this
	 * one asks for sorted choices (the fourth flag is true).
	 */
	private void addRelationshipPropertyDescriptor(EStructuralFeature feature, String name, Object image) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Relationship_" + name + "_feature"), //$NON-NLS-1$ //$NON-NLS-2$
				 getString("_UI_PropertyDescriptor_description", "_UI_Relationship_" + name + "_feature", "_UI_Relationship_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				 feature,
				 true,
				 false,
				 true,
				 image,
				 null,
				 null));
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/Relationship")); //$NON-NLS-1$
	}

	@Override
	public String getText(Object object) {
		// The label is taken from the relationship's type, not a name. A null or empty type leaves
		// just the type text; otherwise the type follows it after a space.
		String label = ((Relationship)object).getType();
		return label == null || label.length() == 0 ?
			getString("_UI_Relationship_type") : //$NON-NLS-1$
			getString("_UI_Relationship_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public void notifyChanged(Notification notification) {
		// Children are updated before the switch, because the matched cases return without
		// reaching super.
		updateChildren(notification);

		// Type and subtype change the label; source and target are references shown as properties.
		switch (notification.getFeatureID(Relationship.class)) {
			// Only these two IDs trigger a label-only viewer refresh followed by a return. Every
			// other feature, including source and target, is handled by
			// ItemProviderAdapter.notifyChanged.
			case ModelPackage.RELATIONSHIP__TYPE:
			case ModelPackage.RELATIONSHIP__SUBTYPE:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	@Override
	public ResourceLocator getResourceLocator() {
		// Returns the same edit plug-in instance that the artifact providers use, so all model
		// providers read one properties file and icon folder.
		return BaseModelEditPlugin.INSTANCE;
	}
}
