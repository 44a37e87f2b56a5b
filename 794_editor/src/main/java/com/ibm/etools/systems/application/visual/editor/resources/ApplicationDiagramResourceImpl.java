/*
 * GMF resource for application diagrams that loads through ApplicationDiagramLoad, so old-format
 * files are rejected by ApplicationDiagramHandler. It also counts as modified only for changes
 * that affect saved data. Notifications on transient features, or on objects anywhere below a
 * transient containment reference, are dropped before they reach the standard
 * modification-tracking adapter.
 */
package com.ibm.etools.systems.application.visual.editor.resources;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.xmi.XMLLoad;
import org.eclipse.gmf.runtime.emf.core.resources.GMFResource;

public class ApplicationDiagramResourceImpl extends GMFResource {
	
	public static final String copyright = "(c) Copyright IBM Corporation 2008."; //$NON-NLS-1$

	public ApplicationDiagramResourceImpl(URI uri) {
		super(uri);
	}

	@Override
	protected XMLLoad createXMLLoad() {		
		return new ApplicationDiagramLoad(createXMLHelper());
	}
    /**
     * Returns a modification tracking adapter which ignores changes to transient features
     * and to objects held in transient containments.
     */
    @Override
	protected Adapter createModificationTrackingAdapter()
    {
      // Dropped notifications never reach super.notifyChanged, so they leave the resource's
      // modified flag as it was.
      return 
        new ResourceImpl.ModificationTrackingAdapter()
        {
          @Override
		public void notifyChanged(Notification notification)
          {
            if (!isTransient(notification.getNotifier(), notification.getFeature()))
            {
              super.notifyChanged(notification);
            }
          }

          // A feature that is not an EStructuralFeature counts as not transient. For structural
          // features, the notifier is cast to an EObject.
          protected boolean isTransient(Object notifier, Object feature)
      	  {
            if (feature instanceof EStructuralFeature)
            {    	        	  
              // Check if changed feature is transient itself.
              // If it is not, check that containmentFeature of container (if any) is transient.	
              if	(((EStructuralFeature)feature).isTransient()) return true;
              else return isTransient((EObject)notifier);              
        	}
        	return false;	  
      	  }

          // Climbs the containment chain up to the root and returns true at the first transient
          // containment reference, so an object two levels below one is still ignored. A root
          // object, which has no containment feature, is not transient.
          protected boolean isTransient(EObject eObject) {
            EReference eContainmentFeature = eObject.eContainmentFeature();
            while	(eContainmentFeature != null) {    	        	  
            	if (eContainmentFeature.isTransient()) return true;
            	eObject = eObject.eContainer();
            	if	(eObject == null) break;
            	eContainmentFeature = eObject.eContainmentFeature();
            }
        	return false;	  
          }
        };
    }	
}
