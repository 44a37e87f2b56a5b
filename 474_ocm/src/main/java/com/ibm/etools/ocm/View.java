/*
 * Declares a model object carrying a name, a palette URI string and a list of visual infos. Name
 * and palette URI each separate "unset" from "set", while the list is reached only through its
 * getter.
 */
package com.ibm.etools.ocm;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;

public interface View extends RefObject {

   String copyright = "(c) Copyright IBM Corporation 2002.";

   //============
   // View class
   //============
   
   OCMPackage ePackageOCM();

   /**
    * Returns the metaclass that describes View instances.
    */
   EClass eClassView();

   //---------------
   // Structural
   //---------------

   // name
   String getName();
   void   setName(String value);   
   void   unsetName();   
   boolean isSetName();   

   // paletteURI
   String getPaletteURI();
   void   setPaletteURI(String value);   
   void   unsetPaletteURI();   
   boolean isSetPaletteURI();   

   // visualInfos
   EList               getVisualInfos();
      
}
