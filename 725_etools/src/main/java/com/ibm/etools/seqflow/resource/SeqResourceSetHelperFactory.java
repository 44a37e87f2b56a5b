package com.ibm.etools.seqflow.resource;

import com.ibm.etools.mft.uri.PluggableURIConverter;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDPlugin;

/**
 * Provides SEQ resource set helper objects.
 */
public class SeqResourceSetHelperFactory {
	 /**
     * The copyright string
     */
public static final String copyright =
      "Licensed Materials - Property of Example Corp " + //$NON-NLS-1$
      "5724-E11" + //$NON-NLS-1$
	  "5724-E26" + //$NON-NLS-1$
        "AIMCSFM00 5724T07 " + //$NON-NLS-1$
      "(C) Copyright Example Corp. 2002, 2008 All Rights Reserved. " + //$NON-NLS-1$
      "US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
      "restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
  
  /**
   * The resource selector for a SEQ file.
   */
  public static final int SEQUENCE_RESOURCE_SET = 0;
 
   
  /**
   * Get the SEQ resource set helper.
   */
  public static SeqResourceSetHelper getSequenceResourceSetHelper(
    IResource resourceTarget) {  
 
 
    ResourceSetImpl fResourceSet = new ResourceSetImpl();

    
    // Use the pluggable converter scoped to the target resource
    fResourceSet.setURIConverter(new PluggableURIConverter(resourceTarget));

    
      String baseURL = XSDPlugin.INSTANCE.getBaseURL().toString();
      // The same xml.xsd redirect as in the helper constructor is applied, because the helper does
      // not add it when it is handed a ready-made set.
      fResourceSet.getURIConverter().getURIMap().put(URI.createURI("http://www.w3.org/2001/xml.xsd"), URI.createURI(baseURL + "cache/www.w3.org/2001/xml.xsd"));
    

    return new SeqResourceSetHelper(fResourceSet);
  }
  
  /**
   * Factory method to return an instance of the appropriate resource set helper.
   * 
   * @return The resource set helper.
   */
  public static SeqResourceSetHelper getSequenceResourceSetHelper(IResource resourceTarget, int targetLanguage) {
    // Every value, including SEQUENCE_RESOURCE_SET, gives the same helper built with a plain URI
    // converter.
    switch (targetLanguage) {
      case(SEQUENCE_RESOURCE_SET):
        return new SeqResourceSetHelper(resourceTarget);
      default:
        return new SeqResourceSetHelper(resourceTarget);
    }
  }
  
  /**
   * Get the SEQ resource set helper.
   */
  public static SeqResourceSetHelper getSequenceResourceSetHelper() {  
  
  
    // This set has no xml.xsd redirect and uses the default URI converter.
    ResourceSetImpl fResourceSet = new ResourceSetImpl();

      return new SeqResourceSetHelper(fResourceSet);
    }

}
