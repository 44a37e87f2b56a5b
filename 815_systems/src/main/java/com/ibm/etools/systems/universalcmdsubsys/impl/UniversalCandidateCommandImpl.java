/*
 * Turns a data element into a candidate command of kind "file", built from the element's name and
 * source.
 */
package com.ibm.etools.systems.universalcmdsubsys.impl;

import com.ibm.dstore.core.model.DataElement;
import com.ibm.etools.systems.subsystems.impl.CandidateCommandImpl;

public class UniversalCandidateCommandImpl extends CandidateCommandImpl {

   public final static String Copyright = "(C) Copyright Acme Ltd. 2003  All Rights Reserved.";
   private DataElement _element;

   public UniversalCandidateCommandImpl(DataElement element) {
      // The element's source fills both trailing arguments; a null element throws
      // NullPointerException here.
      super("file", element.getName(), element.getSource(), element.getSource());
   }
}
