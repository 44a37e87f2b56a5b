/*
 * Builds a stored-procedure operation from a DADX call element. The first child must be SQL_call,
 * which holds the statement text, and every following sibling must be a parameter element with a
 * unique name. Each parameter becomes an OperationParameter in document order, and the same
 * ordered names seed the statement template. Java and SQL types for the parameters are computed
 * lazily from the service and cached, and makeDxxExec hands this object to an executor.
 */
package com.ibm.etools.webservice.rt.dxx;

import com.ibm.etools.webservice.rt.dadx.DADX;
import com.ibm.etools.webservice.rt.dadx.DadxParameter;
import com.ibm.etools.webservice.rt.dxx.exec.DxxExec;
import com.ibm.etools.webservice.rt.dxx.exec.DxxExecCall;
import com.ibm.etools.webservice.rt.framework.Operation;
import com.ibm.etools.webservice.rt.framework.OperationParameter;
import com.ibm.etools.webservice.rt.framework.Service;
import com.ibm.etools.webservice.rt.xml.XML;

import java.util.Hashtable;
import java.util.Vector;

import org.apache.soap.util.xml.DOMUtils;
import org.apache.soap.util.xml.QName;
import org.w3c.dom.Element;

public class DxxCall extends DxxOperator
{
   private DxxStatementTemplate sqlCall ;

   private Class [] javaTypes ;
   private int   [] sqlTypes  ;

   public DxxCall (DxxOperation operation, Element callElt)
   {
      super (operation) ;

      DxxService  service = (DxxService)  operation.getService () ;
      DxxGroup    group   = (DxxGroup)    service.getGroup     () ;

      // [SQL_call]

      Element elt = DOMUtils.getFirstChildElement (callElt) ;
      if (!XML.matchLocalElement (DADX.E_SQL_CALL, elt))
         throw new IllegalArgumentException ("expecting SQL_call") ;
      String sqlStatement = DOMUtils.getChildCharacterData (elt) ;

      // [parameter]

      elt                  = DOMUtils.getNextSiblingElement (elt) ;
      // The table only detects duplicate names; the vector keeps document order, which fixes each
      // parameter's index.
      Hashtable parameterTbl = new Hashtable () ;
      Vector    parameterList      = new Vector    () ;
      while (elt!=null)
      {
         if (!DADX.E_PARAMETER.matches (elt))
            throw new IllegalArgumentException ("expecting parameter") ;
         DadxParameter parameter = new DadxParameter (elt) ;
         String name = parameter.getName () ;
         if (parameterTbl.get (name)!=null)
            throw new IllegalArgumentException ("duplicate parameter name: " + name) ;
         parameterTbl.put (name, parameter) ;
         parameterList.add (parameter) ;
         elt = DOMUtils.getNextSiblingElement (elt) ;
      }
      int count              = parameterList.size () ;
      OperationParameter [] parameters = new OperationParameter [count] ;
      String      [] parameterNames  = new String      [parameterList.size ()] ;

      for (int i=0; i<parameterList.size (); i++)
      {
         DadxParameter dadxParam = (DadxParameter) parameterList.elementAt (i) ;
         OperationParameter param = parameters [i] = new OperationParameter () ;
         String name = dadxParam.getName () ;
         param.setName (name) ;
         parameterNames [i] = name ;
         String kind = dadxParam.getKind () ;
         // Kind codes are 1 for in and 2 for out; any other value, such as inout, gets 3.
         if      (kind.equals ("in" )) param.setKind (1) ;
         else if (kind.equals ("out")) param.setKind (2) ;
         else                          param.setKind (3) ;

         QName type    = dadxParam.getType    () ;
         QName element = dadxParam.getElement () ;

         // A parameter declared with a type is SOAP-encoded. Otherwise its element QName is used
         // and it travels as literal XML.
         if (type != null)
         {
            param.setQname            (type) ;
            param.setType             (true) ;
            param.setEncodingStyleUri ("http://schemas.xmlsoap.org/soap/encoding/") ;
         }
         else
         {
            param.setQname            (element) ;
            param.setType            (false) ;
            param.setEncodingStyleUri ("http://xml.apache.org/xml-soap/literalxml") ;
         }
      }

      // Names are passed in the same order as the parameters, so template position i matches
      // parameter i.
      sqlCall = new DxxStatementTemplate (sqlStatement, parameterNames) ;

      // The operation as a whole uses literal XML encoding, whatever the individual parameters
      // declare.
      operation.setEncodingStyleUri ("http://xml.apache.org/xml-soap/literalxml") ;
      operation.setParameters       (parameters) ;
   }

   /**
    * The types are computed once from the operation's parameters at first call; later changes to
    * those parameters are not reflected.
    */
   public Class [] getJavaTypes ()
   {
      if (javaTypes==null)
      {
         Operation operation = getOperation () ;
         OperationParameter [] parameters = operation.getParameters () ;
         Service   service   = operation.getService () ;
         javaTypes           = new Class [parameters.length] ;
         for (int i=0; i<parameters.length; i++)
            javaTypes[i] = service.javaType (parameters [i]) ;
      }
      return javaTypes ;
   }

   public DxxStatementTemplate getSqlCall ()
   {
      return sqlCall ;
   }

   public int [] getSqlTypes ()
   {
      if (sqlTypes==null)
      {
         // This goes through getJavaTypes so that the Java type cache is filled first; each SQL
         // type is then mapped from its Java type by sqlType.
         javaTypes = getJavaTypes () ;
         sqlTypes  = new int [javaTypes.length] ;
         for (int i=0; i<javaTypes.length; i++)
            sqlTypes [i] = sqlType (javaTypes [i]) ;
      }
      return sqlTypes ;
   }

   public DxxExec makeDxxExec ()
   {
      return new DxxExecCall (this) ;
   }
}
