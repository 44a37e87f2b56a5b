/*
 * Turns a DTDID resource into a DtdidDocument. It looks up the target namespace for the DTDID in
 * the group's NST and passes it to the document, which converts the DTD to XML Schema.
 */
package com.ibm.etools.webservice.rt.dtdid;

import com.ibm.etools.webservice.rt.dxx.DxxGroup;
import com.ibm.etools.webservice.rt.nst.NST;
import com.ibm.etools.webservice.rt.resource.ContentHandler;
import com.ibm.etools.webservice.rt.resource.ResourceDescriptor;
import com.ibm.etools.webservice.rt.resource.ResourceGroup;

public class DtdidContentHandler implements ContentHandler
{
   public static final String TYPE = "dtdid" ;

   public Object parse (ResourceGroup group, ResourceDescriptor descriptor) throws Exception
   {
      if (!(group instanceof DxxGroup))
         throw new Exception ("unsupported resource group") ;
      String dtdid            = descriptor.getResource () ;
      DxxGroup dxxGroup       = (DxxGroup) group ;
      NST    nst              = dxxGroup.getNst        () ;
      // A DTDID with no namespace in the NST is rejected here, before any DTD conversion is
      // attempted.
      String targetNamespace  = nst.dtdid_namespace (dtdid) ;
      if (targetNamespace==null)
      {
         throw new Exception ( "missing namespace for " + dtdid ) ;
      }
      return new DtdidDocument (descriptor, targetNamespace) ;
   }
}
