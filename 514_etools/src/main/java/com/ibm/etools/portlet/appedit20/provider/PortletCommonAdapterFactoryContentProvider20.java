package com.ibm.etools.portlet.appedit20.provider;

import com.ibm.etools.portlet.appedit.provider.BaseAdapterFactoryContentProvider;
import com.ibm.etools.portlet.appedit20.util.CPAdaptFeatureProvider20;
import com.ibm.etools.portlet.appedit20.util.ViewerRefreshHintProvider20;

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
 * Content provider whose root class decides which children are adapted eagerly and which
 * notifications cause a full viewer refresh.
 */
public class PortletCommonAdapterFactoryContentProvider20 extends
    BaseAdapterFactoryContentProvider {

  protected EClass rootObjectClass;
  
  public PortletCommonAdapterFactoryContentProvider20(AdapterFactory adapterFactory, EClass root) {
    super(adapterFactory);
    rootObjectClass = root;
    ViewerRefreshHintProvider20 provider =
        ViewerRefreshHintProvider20.getInstance();
    // The hint switch gives the meta objects for the root class; the base class uses the
    // metaObjects field.
    metaObjects = (EObject[]) provider.doSwitch(root);
  }
  
  
    /**
     * Returns the elements of the input, adapting each of them; for elements of the
     * root class the values of their adaptable features are adapted as well.
     * 
     * @param object the input element.
     * @return the elements of the input.
     */
    public Object[] getElements(Object object)
    {
        Object[] retVal = super.getElements(object);
        for (int cnt = 0; cnt < retVal.length; cnt++)
        {        	
            if (retVal[cnt] != null &&
                retVal[cnt] instanceof EObject)  {
                EObject newRef = (EObject)retVal[cnt];
                // Adapting each top-level element makes its changes reach this provider before the
                // viewer expands it.
                adapterFactory.adapt(newRef,newRef);
                /**
                 * Search for lists.
                 */
                if (newRef.eClass().equals(rootObjectClass)){
                  CPAdaptFeatureProvider20 cpnfp = CPAdaptFeatureProvider20.getInstance();
                  // The feature provider must have a case for the root class, or the returned
                  // array is null and the loop fails.
                  EStructuralFeature[] features = (EStructuralFeature[])cpnfp.doSwitch(newRef);
                  for (int i=0;i<features.length;i++){
                    final EStructuralFeature obj = features[i];
                    // Unset features are skipped, so default values are never adapted.
                    if (newRef.eIsSet(obj)){
                      Object child = newRef.eGet(obj);
                      if (child instanceof EObject) 
                      {
                        adapterFactory.adapt(child,child);
                      } else if (child instanceof List){
                        List children = (List)child;
                        Iterator ite = children.iterator();
                        while (ite.hasNext())
                        {
                          // Every list item must be an EObject, or this cast fails.
                          EObject eobj = (EObject)ite.next();
                          adapterFactory.adapt(eobj,eobj);
                        }
                      }
                    }
                  }
                }
            }
           
        }
        return retVal;
    }

    
    /**
     * Wraps the notification in a refreshing ViewerNotification when the changed
     * feature's type is the root class or when the notifier is contained in an
     * object of the root class. Otherwise the notification is returned unchanged.
     * 
     * @see org.eclipse.emf.edit.provider.IViewerNotification#getViewer()
     */
    protected Notification wrapViewerNotification(Notification notification)
    {
        // The notifier must be an EObject, or this cast fails.
        EObject notifier = (EObject) notification.getNotifier();
        // Changes on the root object itself are passed through unchanged.
        if (rootObjectClass != null &&
            !rootObjectClass.equals(notifier.eClass())){
          
          /**
           * first test to see if the feature type is the root class
           */
          EClassifier type= ((EStructuralFeature) notification.getFeature()).getEType();
          if (type != null && 
              type.equals(rootObjectClass)){
            return new ViewerNotification(notification, notifier, true, true);
          }
          // Walks up the containment chain. A change anywhere inside a root-class object refreshes
          // that notifier's content and labels. Without a root ancestor the notification is passed
          // through.
          do {
            if (rootObjectClass.equals(notifier.eClass())){
              return new ViewerNotification(notification, notifier, true, true);
            } else {
              notifier = notifier.eContainer();
            }
         } while (notifier != null); 
         
         return notification;

        } else {
          return notification;
        }
    }
  
}
