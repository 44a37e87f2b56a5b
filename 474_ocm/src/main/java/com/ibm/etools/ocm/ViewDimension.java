/*
 * Declares a model data type that adds no members to EDataType.
 */
package com.ibm.etools.ocm;

import com.ibm.etools.emf.ecore.EDataType;

public interface ViewDimension extends EDataType  {

   String copyright = "(c) Copyright IBM Corporation 2002.";

   //===================
   // ViewDimension type
   //===================

}
