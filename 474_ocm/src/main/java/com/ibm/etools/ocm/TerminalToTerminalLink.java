/*
 * Extends the source-terminal link with the matching target end: a target terminal name string and
 * a Terminal object. Each has get, set, unset and is-set operations, and the object form can also
 * clear a cached target terminal.
 */
package com.ibm.etools.ocm;

import com.ibm.etools.emf.ecore.EClass;

public interface TerminalToTerminalLink extends TerminalToNodeLink {

   String copyright = "(c) Copyright IBM Corporation 2002.";

   //============================
   // TerminalToTerminalLink class
   //============================
   
   OCMPackage ePackageOCM();

   /**
    * Returns the metaclass for this link type, distinct from the inherited one for links with only
    * a source terminal.
    */
   EClass eClassTerminalToTerminalLink();

   //---------------
   // Structural
   //---------------

   // targetTerminalName
   String getTargetTerminalName();
   void   setTargetTerminalName(String value);   
   void   unsetTargetTerminalName();   
   boolean isSetTargetTerminalName();   

   // targetTerminal
   Terminal            getTargetTerminal();
   void                setTargetTerminal(Terminal targetObject);
   void                unsetTargetTerminal();
   boolean            isSetTargetTerminal();
   void               clearCachedTargetTerminal();
   
   
   
}
