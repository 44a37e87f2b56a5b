/*
 * Declares a Connection whose source end is a terminal, held two ways: as a terminal name string
 * and as a Terminal object. Each has get, set, unset and is-set operations. The object form can
 * also drop a cached value.
 */
package com.ibm.etools.ocm;

import com.ibm.etools.emf.ecore.EClass;

public interface TerminalToNodeLink extends Connection {

   String copyright = "(c) Copyright IBM Corporation 2002.";

   //==========================
   // TerminalToNodeLink class
   //==========================
   
   OCMPackage ePackageOCM();

   EClass eClassTerminalToNodeLink();

   //---------------
   // Structural
   //---------------

   // sourceTerminalName
   String getSourceTerminalName();
   void   setSourceTerminalName(String value);   
   void   unsetSourceTerminalName();   
   boolean isSetSourceTerminalName();   

   // sourceTerminal
   Terminal            getSourceTerminal();
   void                setSourceTerminal(Terminal targetObject);
   void                unsetSourceTerminal();
   boolean            isSetSourceTerminal();
   /**
    * Discards any Terminal object cached for the source end, separately from unsetting the source
    * terminal.
    */
   void               clearCachedSourceTerminal();
   
   
   
}
