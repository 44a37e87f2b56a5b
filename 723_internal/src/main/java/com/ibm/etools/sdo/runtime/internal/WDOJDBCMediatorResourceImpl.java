/*
 * Adapts the JDBC mediator resource so its XMI output maps between the SDO metadata namespace and
 * the WDO one. Each save builds a CustomSaveImpl with a fresh CustomHelperImpl, which writes
 * packages carrying the SDO prefix under the WDO prefix. The handler the saver builds resolves the
 * SDO URI to the shared static WDO package.
 */
package com.ibm.etools.sdo.runtime.internal;

import java.util.Collections;
import java.util.Map;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.XMLSave;
import org.eclipse.emf.ecore.xmi.impl.SAXWrapper;
import org.eclipse.emf.ecore.xmi.impl.SAXXMIHandler;
import org.eclipse.emf.ecore.xmi.impl.XMIHelperImpl;
import org.eclipse.emf.ecore.xmi.impl.XMISaveImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLSaveImpl;
import org.xml.sax.helpers.DefaultHandler;

public class WDOJDBCMediatorResourceImpl extends com.ibm.ws.sdo.mediator.jdbc.JDBCMediatorResourceImpl
  {
    public static String SDO_URI = "http:///com/ibm/websphere/sdo/mediator/jdbc/metadata.ecore";
    public static String WDO_URI = "http:///com/ibm/websphere/wdo/mediator/rdb/metadata.ecore";

    public static String SDO_PACKAGE_PREFIX = "com.ibm.websphere.sdo.mediator.jdbc.metadata";
    public static String WDO_PACKAGE_PREFIX = "com.ibm.websphere.wdo.mediator.rdb.metadata";
    
    static class WDOPackageImpl extends EPackageImpl
    {
      public WDOPackageImpl()
      {
        setNsPrefix(WDO_PACKAGE_PREFIX);
        setNsURI(WDO_URI);
      }
    }

    /**
     * Single static package shared by every instance; the shown code gives it only the WDO prefix
     * and URI, and no classifiers.
     */
    static WDOPackageImpl model = new WDOPackageImpl();

    protected XMLSave createXMLSave()
    {
        // A new helper per save means the helper's once-only flag starts false again on every
        // save.
        return new CustomSaveImpl(this, createXMLHelper());
    }

    protected XMLHelper createXMLHelper()
    {
      return new CustomHelperImpl(this);
    }
    
    protected static class CustomSaveImpl extends XMISaveImpl
    {
        WDOJDBCMediatorResourceImpl myResource;

        CustomSaveImpl(WDOJDBCMediatorResourceImpl resource, XMLHelper helper)
        {
            super(helper);
            myResource = resource;
        }

        protected DefaultHandler makeDefaultHandler()
        {
            // Passes an empty options map, so the handler does not receive the save's options.
            return new SAXWrapper(new CustomHandlerImpl(myResource, helper, Collections.EMPTY_MAP));
        }

        protected void init(XMLResource resource, Map options)
        {
            super.init(resource, options);
            // Replaces the feature lookup set up by super.init with one built from the same map
            // and extended metadata, so it must run after super.init.
            featureTable = new XMLSaveImpl.Lookup(map, extendedMetaData);
        }
    }

    static class CustomHandlerImpl extends SAXXMIHandler
    {
        CustomHandlerImpl(XMLResource xmlResource, XMLHelper helper, Map options)
        {
            super(xmlResource, helper, options);
        }

        // Resolves the SDO metadata namespace to the WDO package
        protected EPackage getPackageForURI(String uriString)
        {
          if(SDO_URI.equals(uriString))
            return model;
          return super.getPackageForURI(uriString);
        }        
    }

    static class CustomHelperImpl extends XMIHelperImpl
    {
      /**
       * Stays false until the first package with the SDO prefix is seen.
       */
      boolean init;

      public CustomHelperImpl(XMLResource resource)
      {
          super(resource);
      }
      
      // Writes the SDO package under the WDO prefix, registering the WDO package once
      protected String getPrefix(EPackage ePackage, boolean mustHavePrefix)
      {
        String prefix = ePackage.getNsPrefix();
        
        if(SDO_PACKAGE_PREFIX.equals(prefix))
        {
          if(!init)
          {
           
            // Pushes a namespace context, then asks the superclass for the WDO package's prefix;
            // the returned value is discarded below.
            pushContext();
            prefix = super.getPrefix(model,mustHavePrefix);
            init=true;
          }
           
          // Any package whose prefix equals SDO_PACKAGE_PREFIX yields WDO_PACKAGE_PREFIX here, on
          // the first call and on every later one.
          prefix = WDO_PACKAGE_PREFIX;
        }
        else
        {
          prefix = super.getPrefix(ePackage,mustHavePrefix);
        }
        
        return prefix;
      
      }

    }    
}
