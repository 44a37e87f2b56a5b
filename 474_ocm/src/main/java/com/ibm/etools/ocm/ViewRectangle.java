/*
 * Declares a model data type that adds no members of its own to EDataType.
 */
package com.ibm.etools.ocm;

import com.ibm.etools.emf.ecore.EDataType;

public interface ViewRectangle extends EDataType  {

   String copyright = "(c) Copyright IBM Corporation 2002.";

   //=====================
   // ViewRectangle type
   //=====================

}
