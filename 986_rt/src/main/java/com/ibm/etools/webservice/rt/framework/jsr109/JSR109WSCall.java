package com.ibm.etools.webservice.rt.framework.jsr109;

import com.ibm.etools.webservice.rt.framework.WORFRuntimeException;
import com.ibm.etools.webservice.rt.framework.abstraction.WSCall;
import com.ibm.etools.webservice.rt.logger.WORFLogger;

import java.util.Iterator;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPElement;

/**
 * Simple holder class for a JSR109 service call.
 *  
 */
public class JSR109WSCall extends WSCall {
    
    public final static String copyright = "(c) Copyright IBM Corporation 2000, 2002.";
    private Vector wrapperParms;
    private SOAPElement call = null;
    public JSR109WSCall(Object nativeCall) {
        WORFLogger.getLogger().log((short) 4, this, ("JSR109WSCall(Object)"), "trace entry");
        // Any other object leaves call null, and getParams then throws a NullPointerException.
        if(nativeCall instanceof SOAPElement)
        {
            call = (SOAPElement) nativeCall;
        }
    }
    
    
    public java.util.Vector getParams()throws WORFRuntimeException {
        WORFLogger.getLogger().log((short) 4, this, ("getParams()"), "trace entry");
        
       // Construct the array of the parameters to be passed to the
        // target method.
       
       if(wrapperParms != null)
           return wrapperParms;
       //first a vector we will store everything tempoarily
        wrapperParms = new Vector();
       // the purpose of following loop is to retrieve all the element in call , like polymorphic array elements
       Iterator roots = call.getChildElements();
       while(roots.hasNext())
       {      
           Object curROOT = roots.next();
           if(curROOT instanceof SOAPElement )
           {
                SOAPElement root = (SOAPElement) curROOT;
                // we got one, pull out just the element children
                Iterator eltChildren = root.getChildElements();
              while(eltChildren.hasNext())
              {
                  Object curELC = eltChildren.next();
                  if(curELC != null && curELC instanceof SOAPElement)
                  {
                      SOAPElement child = (SOAPElement) curELC;
                      // copy the namespace declarations in scope of the root
                      // onto the child that don't have one yet
                      // loop up the chain for the inscope namespaces
                      SOAPElement curContext = root;
                      // Walks from the root outward, so an inner declaration of a prefix wins:
                      // once the child has the attribute, the outer ones are skipped.
                      while(curContext != null)
                      {
                          Iterator iter = curContext.getNamespacePrefixes();
                          while(iter.hasNext())
                          {
                              String prefix = (String) iter.next();
                              String attrName = "xmlns";
                              // This compares references, so it only matches when "" is the same
                              // interned instance. Otherwise the default namespace is written as
                              // "xmlns:".
                              if(prefix!= "")
                              {
                                  attrName = attrName+":"+ prefix;
                              }
                              if( child.getAttribute(attrName) == null || (child.getAttribute(attrName) == ""))
                              {
                                  // Only prefixes that resolve from the child are copied. This
                                  // makes the child serialise standalone with the XSD type
                                  // prefixes it needs.
                                  if(child.getNamespaceURI(prefix) != null) 
                                  {
                                      // set the attribute so that when we stream it out
                                    // it really reflects the XSD type
                                    child.setAttribute(attrName,child.getNamespaceURI(prefix) );
                                }
                            }    
                        }
                    curContext = curContext.getParentElement();
                 }
              }
              }
                // convert it into a parm for the invocation
                JSR109Parameter newParm = new JSR109Parameter(new QName(root.getNamespaceURI(),root.getLocalName()),root);
                // store it for later
                wrapperParms.add(newParm);
            }
        }
        // ok, all done, stash it away
       return wrapperParms;
        
    }
    /**
     * Always returns null, even when a SOAPElement was wrapped.
     */
    public Object getNativeCall(){
        return null;
    }
}
