/*
 * Backs a callable block, which is an artifact with a start position, an end position, and a
 * source container. The inherited artifact descriptors come first and three of its own are
 * appended after them, for nine in all. It reuses ArtifactItemProvider's list, resource locator,
 * and label rule. Position changes refresh labels, and all other notifications go to
 * ArtifactItemProvider's handler.
 */
package com.ibm.etools.systems.app.model.src.provider;

import com.ibm.etools.systems.app.model.provider.ArtifactItemProvider;
import com.ibm.etools.systems.app.model.src.CallableBlock;
import com.ibm.etools.systems.app.model.src.SrcPackage;

import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * The item provider adapter for a {@link com.ibm.etools.systems.app.model.src.CallableBlock}: the
 * artifact's properties and its start and end positions and source container.
 */
public class CallableBlockItemProvider extends ArtifactItemProvider {

	public CallableBlockItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List getPropertyDescriptors(Object object) {
		// The super call runs while the list is still null, so ArtifactItemProvider builds the
		// list and adds its six. The three added here then sit at indexes 6 to 8.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			// The two positions carry the integral value image. The source container, a reference,
			// carries none.
			addCallableBlockPropertyDescriptor(SrcPackage.Literals.CALLABLE_BLOCK__START_POSITION, "startPosition", ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE); //$NON-NLS-1$
			addCallableBlockPropertyDescriptor(SrcPackage.Literals.CALLABLE_BLOCK__END_POSITION, "endPosition", ItemPropertyDescriptor.INTEGRAL_VALUE_IMAGE); //$NON-NLS-1$
			addCallableBlockPropertyDescriptor(SrcPackage.Literals.CALLABLE_BLOCK__SOURCE_CONTAINER, "sourceContainer", null); //$NON-NLS-1$
		}
		return itemPropertyDescriptors;
	}

	/**
	 * Keys come from the name. For example, "endPosition" reads
	 * "_UI_CallableBlock_endPosition_feature". Choices are sorted.
	 */
	private void addCallableBlockPropertyDescriptor(EStructuralFeature feature, String name, Object image) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_CallableBlock_" + name + "_feature"), //$NON-NLS-1$ //$NON-NLS-2$
				 getString("_UI_PropertyDescriptor_description", "_UI_CallableBlock_" + name + "_feature", "_UI_CallableBlock_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				 feature,
				 true,
				 false,
				 true,
				 image,
				 null,
				 null));
	}

	/**
	 * There is no getResourceLocator override here, so this icon path and every key above resolve
	 * through the inherited BaseModelEditPlugin.INSTANCE.
	 */
	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/CallableBlock")); //$NON-NLS-1$
	}

	@Override
	public String getText(Object object) {
		String label = ((CallableBlock)object).getName();
		// The label is the type text alone when the name is null or empty. Otherwise the name is
		// added after a space.
		return label == null || label.length() == 0 ?
			getString("_UI_CallableBlock_type") : //$NON-NLS-1$
			getString("_UI_CallableBlock_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		// The positions fire a label-only refresh and return. Any other ID goes to
		// ArtifactItemProvider.notifyChanged, which runs updateChildren again and applies its own
		// switch.
		switch (notification.getFeatureID(CallableBlock.class)) {
			case SrcPackage.CALLABLE_BLOCK__START_POSITION:
			case SrcPackage.CALLABLE_BLOCK__END_POSITION:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}
}
