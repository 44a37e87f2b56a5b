package com.ibm.etools.seqflow.resource;

import com.ibm.etools.eflow.seqflow.SeqFlowFactory;
import com.ibm.etools.eflow.seqflow.SeqFlowPackage;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceFactoryImpl;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.resource.impl.URIConverterImpl;
import org.eclipse.wst.wsdl.WSDLFactory;
import org.eclipse.wst.wsdl.WSDLPackage;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDPlugin;

/**
 * Helper which establishes a resource set factory registry for the purpose of
 * having a place to stick the SEQ resources. 
 */
public class SeqResourceSetHelper {
  /**
   * The copyright string
   */
public static final String	copyright = 
      "Licensed Materials - Property of Example Corp " + //$NON-NLS-1$
      "5724-E11" + //$NON-NLS-1$
	  "5724-E26" + //$NON-NLS-1$
        "AIMCSFM00 5724T07 " + //$NON-NLS-1$
      "(C) Copyright Example Corp. 2002, 2008 All Rights Reserved. " + //$NON-NLS-1$
      "US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
      "restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

  
  /**
   * The resource set for this helper.
   */
  protected ResourceSet fResourceSet;

  /**
   * Local Instance of the WSDL Factory.
   */
  protected WSDLFactory fWSDLFactory;

  /**
   * Local Instance of the XSD Factory.
   */
  protected XSDFactory  fXSDFactory;

  /**
   * Local Instance of the SEQ Factory.
   */
  protected SeqFlowFactory  fSEQFactory;

  /**
   * Constructor which takes an IResource and builds its own resource set.
   * 
   * @param resourceTarget The target resource.
   */
  protected SeqResourceSetHelper(IResource resourceTarget) {  
 
    fResourceSet = new ResourceSetImpl();
    ( (ResourceSetImpl)fResourceSet).setURIConverter(new URIConverterImpl());


      // The public xml.xsd location is redirected to the copy cached under the XSD plugin, so
      // loading schemas does not need network access.
      String baseURL = XSDPlugin.INSTANCE.getBaseURL().toString();
      fResourceSet.getURIConverter().getURIMap().put(URI.createURI("http://www.w3.org/2001/xml.xsd"), URI.createURI(baseURL + "cache/www.w3.org/2001/xml.xsd"));
    


    fWSDLFactory = WSDLPackage.eINSTANCE.getWSDLFactory();
    fXSDFactory = XSDPackage.eINSTANCE.getXSDFactory();
    fSEQFactory = SeqFlowPackage.eINSTANCE.getSeqFlowFactory();
    
    // Registration order does not matter because each call maps different extensions; a later call
    // would replace an earlier mapping for the same extension.
    registerMXSD();
    registerWSDL();
    registerSEQ();

  }  

  /**
   * Constructor which takes a ResourceSet.
   * 
   * @param resourceSet The ResourceSet instance to be contained within this helper.
   */
  protected SeqResourceSetHelper(ResourceSet resourceSet) {  
    // The given set is used as it is; it is not copied, and the registrations below change its
    // factory map for every other user of the set.
    fResourceSet = resourceSet;
    fWSDLFactory = WSDLPackage.eINSTANCE.getWSDLFactory();
    fXSDFactory = XSDPackage.eINSTANCE.getXSDFactory();
    fSEQFactory = SeqFlowPackage.eINSTANCE.getSeqFlowFactory();
    
    registerMXSD();
    registerWSDL();
    registerSEQ();
    
  }

  /**
   * Place the MXSD resource factory into the resource set.
  */
  protected void registerMXSD() {
    fResourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("sfmxsd", new MXSDResourceFactoryImpl());    	
    fResourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xsd", new MXSDResourceFactoryImpl());		    	
  }

  /**
   * Place WSDL resource factory into the resource set.
   */
  protected void registerWSDL() {
    // The WSDL factory object itself is registered as the factory for the "wsdl" extension.
    fResourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("wsdl",  WSDLPackage.eINSTANCE.getWSDLFactory());
  }
  
  /**
   * Place SEQ resource factory into the resource set.
   */
  protected void registerSEQ() {
    // Only "seqflow" is registered here, while the resource's own registerSEQ also maps "seqnode".
    fResourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("seqflow",  SeqFlowPackage.eINSTANCE.getSeqFlowFactory());
  }


}
