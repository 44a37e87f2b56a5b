/*
 * Adapts Controller model objects for EMF edit-based viewers and property sheets. Eleven
 * controller properties are added to the inherited set-property descriptors, built on the first
 * request and cached in the inherited list. The label is fixed text, and images come from a shared
 * overlay image provider. notifyChanged fires changes to those eleven features directly and passes
 * every other notification to the superclass. No child features or child-creation options are
 * added here beyond what the superclass supplies.
 */
package com.ibm.etools.struts.strutsconfig.edit.provider;

import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigPackage;

import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;

/**
 * This is the item provider adapter for a {@link com.ibm.etools.struts.emf.strutsconfig.Controller} object.
 */
public class ControllerItemProvider
	extends SetPropertyContainerItemProvider
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory and a notifier.
	 */
	public ControllerItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// Built only on the first call and reused afterwards; the super call creates and fills the
		// inherited list, so these descriptors come after the superclass's.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			StrutsconfigPackage pkg = StrutsconfigPackage.eINSTANCE;
			// Every descriptor uses the root adapter factory for value labelling, is marked
			// settable, and shows the text value image, including numeric-looking ones such as
			// buffer and file sizes.
			itemPropertyDescriptors.add(
				new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					"Buffersize", //$NON-NLS-1$
					"The buffersize property of the controller", //$NON-NLS-1$
					pkg.getController_BufferSize(),
					true,
					ItemPropertyDescriptor.TEXT_VALUE_IMAGE));
			itemPropertyDescriptors.add(
				new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					"ContentType", //$NON-NLS-1$
					"The content type property of the controller", //$NON-NLS-1$
					pkg.getController_ContentType(),
					true,
					ItemPropertyDescriptor.TEXT_VALUE_IMAGE));
			itemPropertyDescriptors.add(
				new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					"ForwardPattern", //$NON-NLS-1$
					"The forward pattern property of the controller", //$NON-NLS-1$
					pkg.getController_ForwardPattern(),
					true,
					ItemPropertyDescriptor.TEXT_VALUE_IMAGE));
			itemPropertyDescriptors.add(
				new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					"InputForward", //$NON-NLS-1$
					"The input forward property of the controller", //$NON-NLS-1$
					pkg.getController_InputForward(),
					true,
					ItemPropertyDescriptor.TEXT_VALUE_IMAGE));
			itemPropertyDescriptors.add(
				new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					"Locale", //$NON-NLS-1$
					"The locale property of the controller", //$NON-NLS-1$
					pkg.getController_Locale(),
					true,
					ItemPropertyDescriptor.TEXT_VALUE_IMAGE));
			itemPropertyDescriptors.add(
				new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					"MaxFileSize", //$NON-NLS-1$
					"The max file size property of the controller", //$NON-NLS-1$
					pkg.getController_MaxFileSize(),
					true,
					ItemPropertyDescriptor.TEXT_VALUE_IMAGE));
			itemPropertyDescriptors.add(
				new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					"MultipartClass", //$NON-NLS-1$
					"The multi part class property of the controller", //$NON-NLS-1$
					pkg.getController_MultipartClass(),
					true,
					ItemPropertyDescriptor.TEXT_VALUE_IMAGE));
			itemPropertyDescriptors.add(
				new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					"Nocache", //$NON-NLS-1$
					"The no cache property of the controller", //$NON-NLS-1$
					pkg.getController_Nocache(),
					true,
					ItemPropertyDescriptor.TEXT_VALUE_IMAGE));
			itemPropertyDescriptors.add(
				new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					"PagePattern", //$NON-NLS-1$
					"The page pattern property of the controller", //$NON-NLS-1$
					pkg.getController_PagePattern(),
					true,
					ItemPropertyDescriptor.TEXT_VALUE_IMAGE));
			itemPropertyDescriptors.add(
				new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					"ProcessorClass", //$NON-NLS-1$
					"The processor class property of the controller", //$NON-NLS-1$
					pkg.getController_ProcessorClass(),
					true,
					ItemPropertyDescriptor.TEXT_VALUE_IMAGE));
			itemPropertyDescriptors.add(
				new ItemPropertyDescriptor(
					((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
					"TempDir", //$NON-NLS-1$
					"The temp dir property of the controller", //$NON-NLS-1$
					pkg.getController_TempDir(),
					true,
					ItemPropertyDescriptor.TEXT_VALUE_IMAGE));
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This returns the decorated image for the controller.
	 */
	public Object getImage(Object object) {
		// Delegates to a static provider shared by all controller item providers; it is separate
		// from the one held by other provider classes.
		return (Object) decoratedImageProvider.getImage(object);
	}
	/**
	 * Created once when the class loads.
	 */
	private static StrutsImageWithOverlaysProvider decoratedImageProvider = StrutsImageWithOverlaysProvider.newInstance();

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// Every controller gets the same label whatever its property values; the trailing space is
		// part of the returned text.
		return "Controller "; //$NON-NLS-1$
	}


	/**
	 * This passes changes of the controller's own features to {@link #fireNotifyChanged}
	 * and hands all other notifications to the superclass.
	 */
	public void notifyChanged(Notification notification) {
		StrutsconfigPackage pkg = StrutsconfigPackage.eINSTANCE;
		// A notification without a structural feature fails every comparison below and is handled
		// by the superclass.
		EStructuralFeature feature = (EStructuralFeature) notification.getFeature();
		// The eleven features here match the descriptors above one for one; a change to any of
		// them goes straight to listeners without superclass processing.
		if (feature != pkg.getController_BufferSize()
			&& feature != pkg.getController_ContentType()
			&& feature != pkg.getController_ForwardPattern()
			&& feature != pkg.getController_InputForward()
			&& feature != pkg.getController_Locale()
			&& feature != pkg.getController_MaxFileSize()
			&& feature != pkg.getController_MultipartClass()
			&& feature != pkg.getController_Nocache()
			&& feature != pkg.getController_PagePattern()
			&& feature != pkg.getController_ProcessorClass()
			&& feature != pkg.getController_TempDir()) {
			super.notifyChanged(notification);
			return;
		}
		fireNotifyChanged(notification);
	}

	public Object getParent(Object object) {
		// Returns the containing model object, or null when the controller is not contained
		// anywhere.
		return ((EObject) object).eContainer();
	}

}
