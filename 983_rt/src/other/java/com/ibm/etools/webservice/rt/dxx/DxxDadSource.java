/*
 * Resolves the DAD that a DXX operator refers to, either by collection name or by reference. It
 * keeps the DAD's text, its DTDID, and a QName made of the NST namespace for that DTDID plus the
 * DAD's root element name. Failures to obtain the DAD, the NST or the namespace all surface from
 * the constructor as IllegalArgumentException.
 */
package com.ibm.etools.webservice.rt.dxx;

import com.ibm.etools.webservice.rt.dad.DadXmlCollectionDocument;
import com.ibm.etools.webservice.rt.nst.NST;

import org.apache.soap.util.xml.QName;

public class DxxDadSource
{
   private boolean collectionName = false ;
   private String  source   ;
   private String  dadString    ;
   private String  dtdid        ;
   private QName   qname        ;

   public DxxDadSource (DxxOperator operator, boolean collectionName, String source)
   throws IllegalArgumentException
   {
      this.collectionName = collectionName ;
      this.source   = source ;

      DxxOperation operation = operator.getOperation () ;
      DxxService   service   = (DxxService)   operation.getService  () ;
      DxxGroup     group     = (DxxGroup)     service.getGroup       () ;

      // find dad source string

      DadXmlCollectionDocument dad = null ;
      try
      {
         // The collectionName flag decides how source is read: as a collection name or as a DAD
         // reference.
         dad = collectionName ?
            group.getDadDocumentByCollectionName (source) :
            group.getDadDocumentByRef            (source) ;
      }
      catch (Exception e) { throw new IllegalArgumentException ("unable to get DAD: "+ e.getMessage ()) ; }
      dadString = dad.toString () ;

      // find qname

      dtdid                    = dad.getDtdid           () ;
      String elementName       = dad.getRootElementName () ;

      NST nst = null ;
      try { nst = group.getNst () ; }
      catch (Exception e) { throw new IllegalArgumentException ("unable to get NST: "+ e.getMessage ()) ; }

      String namespace = nst.dtdid_namespace (dtdid) ;
      if (namespace==null)
         throw new IllegalArgumentException ("undefined namespace for " + dtdid) ;
      // For example, namespace urn:x for the DTDID and root element order give the QName
      // {urn:x}order.
      qname     = new QName (namespace, elementName) ;
   }

   public String getDadString ()
   {
      return dadString ;
   }

   public QName getQname ()
   {
      return qname ;
   }
   public String getSource ()
   {
      return source ;
   }

   public boolean isCollectionName ()
   {
      return collectionName ;
   }

   public String getDtdid ()
   {
      return dtdid ;
   }
}
