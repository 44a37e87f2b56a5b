package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.struts.graphical.providers.reference.generator.ActionMappingReferenceGeneratorProvider;

/**
 * Inherits all behaviour from the Struts action mapping reference generator provider.
 */
public class WebIntActionMappingReferenceGeneratorProvider
  extends ActionMappingReferenceGeneratorProvider
{

  public static final String Copyright = "(c) Copyright IBM Corporation 2004.";

}
