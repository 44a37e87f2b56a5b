/*
 * Describes a DTDID resource and records whether it currently resolves to a readable local file
 * and, if so, that file's modification time, so that callers can detect changes.
 */
package com.ibm.etools.webservice.rt.dtdid;

import com.ibm.etools.webservice.rt.resource.ResourceDescriptorSupport;

import java.io.File;

public class DtdidDescriptor extends ResourceDescriptorSupport
{
   private boolean isFile       = false ;
   private long    lastModified = 0     ;
   
   public DtdidDescriptor (String dtdid, DtdidLoader dtdidLoader)
   {
      super (dtdid, dtdidLoader) ;
      init () ;
   }
   
   private void init ()
   {
      resetLastUpdate () ;
      DtdidLoader dtdidLoader = (DtdidLoader) getLoader   () ;
      String resource         =               getResource () ;
      File file               = dtdidLoader.getResourceAsFile (resource) ;
      isFile                  = (file!=null) ;
      if (isFile) lastModified = file.lastModified () ;
   }
   
   /**
    * Re-reads the file state and returns true when the file appears or disappears or its
    * modification time changes. When there is no local file either before or after, it returns
    * false.
    */
   public boolean update ()
   {
      boolean wasFile       = isFile ;
      long    lastModified0 = lastModified ;
      init () ;
      if (isFile!=wasFile) return true ;
      if (isFile)
      {
         if (lastModified!=lastModified0) return true  ;
         else                             return false ;
      }
      else return false ;
   }
}
