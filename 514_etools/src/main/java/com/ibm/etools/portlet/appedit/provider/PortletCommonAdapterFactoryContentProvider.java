package com.ibm.etools.portlet.appedit.provider;

import com.ibm.etools.portlet.appedit.util.CPAdaptFeatureProvider;
import com.ibm.etools.portlet.appedit.util.ViewerRefreshHintProvider;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This content provider adapts the EObjects shown in a tree or
 * table viewer, and for elements of the root class also adapts
 * the children held in the features supplied by the
 * CPAdaptFeatureProvider. Notifications from below the root
 * object are passed up to the root object.
 * 
 * 
 */
public class PortletCommonAdapterFactoryContentProvider extends BaseAdapterFactoryContentProvider {
	protected EClass rootObjectClass;

	public PortletCommonAdapterFactoryContentProvider(AdapterFactory adapterFactory, EClass root) {
		super(adapterFactory);
		rootObjectClass = root;
		ViewerRefreshHintProvider provider = ViewerRefreshHintProvider.getInstance();
		// The meta objects that trigger viewer updates come from the hint switch for the root
		// class, and they replace the empty array set by super.
		metaObjects = (EObject[]) provider.doSwitch(root);
	}

        /**
         * Make sure that all of this elements children are adapted.
         */
        public Object[] getElements(Object object) {
                Object retVal[] = super.getElements(object);
                EObject newRef = null;
                int cnt = 0;
		EStructuralFeature features[] = null;
		Object child = null;
		EObject eobj = null;

                for (cnt = 0; cnt < retVal.length; cnt++){
                        if (!(retVal[cnt] == null) && retVal[cnt] instanceof EObject){
                                newRef = (EObject)retVal[cnt];
                                adapterFactory.adapt(newRef, newRef);
				// Only elements whose class is exactly the root class get their feature children
				// adapted; subclasses fail the equals test.
				if(newRef.eClass().equals(rootObjectClass)){
					CPAdaptFeatureProvider cpnfp = CPAdaptFeatureProvider.getInstance();
					features = (EStructuralFeature[])cpnfp.doSwitch(newRef);
					for(int i=0; i<features.length; i++){
						EStructuralFeature obj = features[i];
						if(newRef.eIsSet(obj)){
							child = newRef.eGet(obj);
							if(child instanceof EObject){
								adapterFactory.adapt(child, child);
							}else if(child instanceof List){
								List children = (List)child;
								Iterator ite = children.iterator();
								while(ite.hasNext()){
									// Each list entry is assumed to be an EObject, so any other
									// entry throws ClassCastException.
									eobj = (EObject)ite.next();
									adapterFactory.adapt(eobj, eobj);
								}
							}
                                        	}
                                	}
                        	}
                	}
        	}

                return retVal;
        }

	protected Notification wrapViewerNotification(Notification notification) {
		EClassifier type = null;
		EObject notifier = (EObject)notification.getNotifier();

		// Notifications from the root class itself, or when there is no root class, are passed on
		// unchanged.
		if (rootObjectClass == null || rootObjectClass.equals(notifier.eClass()))
			return notification;

		// ViewerNotifications only need to be passed up to the root object notifier
		type = ((EStructuralFeature) notification.getFeature()).getEType();
		// A feature whose type is the root class is refreshed on the notifier with content and
		// label updates.
		if ((type != null) && type.equals(rootObjectClass)) {
			return new ViewerNotification(notification, notifier, true, true);
		} else {
			// Otherwise the walk climbs the containment chain to the first root-class ancestor,
			// but the ViewerNotification still names the original notifier.
			do {
				// check for root object
				if (rootObjectClass.equals(notifier.eClass())) {
					return new ViewerNotification(notification, notifier, true, true);
				}
				notifier = (EObject) notifier.eContainer();
			} while (notifier != null);
		}

		return notification;
	}
}
