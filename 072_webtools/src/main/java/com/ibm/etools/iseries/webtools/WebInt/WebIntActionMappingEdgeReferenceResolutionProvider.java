package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.struts.graphical.providers.reference.resolution.ActionMappingActionMappingEdgeReferenceResolutionProvider;

/**
 * Inherits all behaviour from the Struts action mapping edge resolution provider.
 */
public class WebIntActionMappingEdgeReferenceResolutionProvider
  extends ActionMappingActionMappingEdgeReferenceResolutionProvider
{
  
  public static final String Copyright = "(c) Copyright IBM Corporation 2004.";


}
