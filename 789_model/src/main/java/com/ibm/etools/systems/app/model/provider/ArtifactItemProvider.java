/*
 * Backs a model artifact in EMF editors and viewers. It supplies six property descriptors, a
 * 16-pixel icon, and a label made from the type name and the artifact's name. It refreshes viewer
 * labels when those attributes change. Texts and icons come from BaseModelEditPlugin.INSTANCE,
 * through getResourceLocator, which subclasses reuse. Subclasses call getPropertyDescriptors
 * through super and then append their own descriptors to the same inherited list.
 */
package com.ibm.etools.systems.app.model.provider;

import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.app.model.ModelPackage;

import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EAttribute;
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
 * The item provider adapter for a {@link com.ibm.etools.systems.app.model.Artifact}: its name,
 * type, subtype, version, external flag and location as properties.
 */
public class ArtifactItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider,
		IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {

	public ArtifactItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List getPropertyDescriptors(Object object) {
		// The descriptor list is built lazily and only once. The super call creates the empty list
		// that the helper appends to, so the helper must not run before it.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			// The call order here fixes the order of the properties in the list. The six end up at
			// indexes 0 to 5, and subclasses append theirs after them.
			addArtifactPropertyDescriptor(ModelPackage.Literals.ARTIFACT__NAME, "name", ItemPropertyDescriptor.GENERIC_VALUE_IMAGE); //$NON-NLS-1$
			addArtifactPropertyDescriptor(ModelPackage.Literals.ARTIFACT__TYPE, "type", ItemPropertyDescriptor.GENERIC_VALUE_IMAGE); //$NON-NLS-1$
			addArtifactPropertyDescriptor(ModelPackage.Literals.ARTIFACT__SUBTYPE, "subtype", ItemPropertyDescriptor.GENERIC_VALUE_IMAGE); //$NON-NLS-1$
			addArtifactPropertyDescriptor(ModelPackage.Literals.ARTIFACT__VERSION, "version", ItemPropertyDescriptor.GENERIC_VALUE_IMAGE); //$NON-NLS-1$
			addArtifactPropertyDescriptor(ModelPackage.Literals.ARTIFACT__EXTERNAL, "external", ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE); //$NON-NLS-1$
			addArtifactPropertyDescriptor(ModelPackage.Literals.ARTIFACT__LOCATION, "location", ItemPropertyDescriptor.GENERIC_VALUE_IMAGE); //$NON-NLS-1$
		}
		return itemPropertyDescriptors;
	}

	/**
	 * Each descriptor takes its display name and description from keys derived from the given
	 * name. For example, "type" reads "_UI_Artifact_type_feature", and that key plus
	 * "_UI_Artifact_type" fill the description pattern. The arguments mark the property settable,
	 * single-line, with unsorted choices, and with the given value image.
	 */
	private void addArtifactPropertyDescriptor(EAttribute feature, String name, Object image) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_Artifact_" + name + "_feature"), //$NON-NLS-1$ //$NON-NLS-2$
				 getString("_UI_PropertyDescriptor_description", "_UI_Artifact_" + name + "_feature", "_UI_Artifact_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				 feature,
				 true,
				 false,
				 false,
				 image,
				 null,
				 null));
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/Artifact")); //$NON-NLS-1$
	}

	@Override
	public String getText(Object object) {
		String label = ((Artifact)object).getName();
		// A missing or empty name leaves the label as the type text alone. Otherwise the name is
		// added after one space.
		return label == null || label.length() == 0 ?
			getString("_UI_Artifact_type") : //$NON-NLS-1$
			getString("_UI_Artifact_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public void notifyChanged(Notification notification) {
		// updateChildren runs before the switch, so child bookkeeping is kept even for the
		// notifications that return early.
		updateChildren(notification);

		// The artifact's own attributes (name ... location) change its label only.
		switch (notification.getFeatureID(Artifact.class)) {
			// These six IDs fire a viewer notification that updates labels (the last flag true)
			// but not content (false). The return keeps them away from the superclass handler. Any
			// other ID falls through to super.notifyChanged.
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	@Override
	public ResourceLocator getResourceLocator() {
		// Both getString and getImage in this class and its subclasses resolve through this
		// locator.
		return BaseModelEditPlugin.INSTANCE;
	}
}
