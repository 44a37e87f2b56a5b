/*
 * Declares a keyed value holder tied to a single View, whose reference can be set, unset and
 * tested for being set. AnnotationImpl searches these by View.
 */
package com.ibm.etools.ocm;

import com.ibm.etools.emf.ecore.EClass;

public interface VisualInfo extends KeyedValueHolder {

   String copyright = "(c) Copyright IBM Corporation 2002.";

   //===============
   // VisualInfo class
   //===============
   
   OCMPackage ePackageOCM();

   EClass eClassVisualInfo();

   //---------------
   // Structural
   //---------------

   // view
   View                getView();
   void                setView(View targetObject);
   void                unsetView();
   boolean            isSetView();
   
   
}
