package com.ibm.etools.portlet.appedit.provider;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * This class performs a generic hookup of component view and its model via the
 * notifyChanged methods. If the meta objects are null, all notifications
 * from the model are passed on to the view. Otherwise the type of the
 * notification's feature and the class of the notifier are looked at, and if
 * one of them is listed in the array, the notification gets handled. If not,
 * it gets ignored.
 * 
 */
public class BaseAdapterFactoryContentProvider extends AdapterFactoryContentProvider {
	// meta objects in the notification to cause updates to the viewer
	protected EObject[] metaObjects = null;

	/**
	 * Starts with an empty array, which filters out every notification until meta objects are
	 * added, unlike a null array, which lets every notification through.
	 */
	public BaseAdapterFactoryContentProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
		metaObjects = new EObject[0];
	}

	/**
	 * The given array is kept as it is; passing null makes notifyChanged forward every
	 * notification.
	 */
	public BaseAdapterFactoryContentProvider(AdapterFactory adapterFactory, EObject[] newMetaObjects) {
		super(adapterFactory);
		metaObjects = newMetaObjects;
	}

	public BaseAdapterFactoryContentProvider(AdapterFactory adapterFactory, EObject newMetaObject) {
		this(adapterFactory);
		addMetaObject(newMetaObject);
	}

	/**
	 * Adds a new metaObject to the list of objects that should cause update 
	 * notifications.  
	 * 
	 * 
	 * @param newMetaObject the EObject that should be watched.
	 */
	public void addMetaObject(EObject newMetaObject) {
		// The array is grown by one and copied on each call, so adding n meta objects costs O(n²)
		// copies; that is fine for the few used here.
		int cnt = 0;
		EObject oldMetaObjects[] = metaObjects;

		metaObjects = new EObject[oldMetaObjects.length + 1];
		for (cnt = 0; cnt < oldMetaObjects.length; cnt++) {
			metaObjects[cnt] = oldMetaObjects[cnt];
		}
		metaObjects[cnt] = newMetaObject;
	}

	/**
	 * Returns the children and adapts each EObject among them.
	 */
	public Object[] getChildren(Object object) {
		Object retVal[] = super.getChildren(object);
		EObject newRef = null;
		int cnt = 0;

		// Each EObject child is adapted so that its changes also reach this provider through
		// notifyChanged.
		for (cnt = 0; cnt < retVal.length; cnt++) {
			if (!(retVal[cnt] == null) && retVal[cnt] instanceof EObject) {
				newRef = (EObject) retVal[cnt];
				adapterFactory.adapt(newRef, newRef);
			}
		}

		return retVal;
	}

	/**
	 * Returns the elements and adapts each EObject among them.
	 * 
	 * 
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(Object)
	 */
	public Object[] getElements(Object object) {
		Object retVal[] = super.getElements(object);
		EObject newRef = null;
		int cnt = 0;

		for (cnt = 0; cnt < retVal.length; cnt++) {
			if (!(retVal[cnt] == null) && retVal[cnt] instanceof EObject) {
				newRef = (EObject) retVal[cnt];
				adapterFactory.adapt(newRef, newRef);
			}
		}

		return retVal;
	}

	/**
	 * The only change in behavior here is to send new models back to the
	 * adapter factory for processing.
	 */
	public void inputChanged(Viewer view, Object oldInput, Object newInput) {
		super.inputChanged(view, oldInput, newInput);
		EObject newRef = null;

		// The new root input is adapted so that its own changes reach the viewer.
		if (!(newInput == null) && newInput instanceof EObject) {
			newRef = (EObject) newInput;
			adapterFactory.adapt(newRef, newRef);
		}
	}

	/**
	 * Checks the feature type and the notifier's class against the meta objects,
	 * and if one of them matches, the notification gets to pass through to the
	 * widget via call to super.
	 */
	public void notifyChanged(Notification notification) {
		boolean ignore = true;
		int cnt = 0;
		EObject metaObject = null;

		Object object = notification.getNotifier();

		// check the notification feature against the metaObject reference
		Object feature = notification.getFeature();
		// First test: the feature's type is compared by identity against each meta object, so any
		// meta object that is not an EClassifier causes a ClassCastException.
		if ((feature instanceof EStructuralFeature) && (metaObjects != null)) {
			EClassifier eType = null;
			EClassifier newEType = null;
			eType = ((EStructuralFeature) feature).getEType();
			for (cnt = 0; (cnt < metaObjects.length) && ignore; cnt++) {
				newEType = (EClassifier) metaObjects[cnt];
				if ((eType == newEType)) {
					ignore = false;
				}
			}
		}

		// Case when the source of the notifier is an EObject
		if ((object instanceof EObject) && ignore && (metaObjects != null)) {
			metaObject = ((EObject) object).eClass();
			for (cnt = 0; (cnt < metaObjects.length) && ignore; cnt++) {
				if ((metaObject == metaObjects[cnt])) {
					ignore = false;
				}
			}
		}

		// A null meta object array forwards everything, but an empty array forwards nothing.
		if (!ignore || metaObjects == null) {
			super.notifyChanged(wrapViewerNotification(notification));
		}
	}

	/**
	 * It might be necessary to wrap viewer notifications prior to passing them
	 * on. To "wrap" a notification, override this method and return the
	 * wrapped notification.
	 * 
	 * 
	 * @param notification to wrap.
	 */
	protected Notification wrapViewerNotification(Notification notification) {

		return notification;
	}
}
