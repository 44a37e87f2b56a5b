package com.ibm.etools.model2.faces.graphical.providers;

/**
 * Gathers the provider ids, edge types and reference provider ids used by the JSF graphical
 * providers.
 */
public interface IFacesGraphicalConstants {
	
	/**
	 * Constants provide information about the Provider ids for 
	 * the JSF graphical providers. 
	 */
   public static final String WEB_PAGE_PROVIDER_ID = "com.ibm.etools.web.diagram.core.providers.model.WebPageProvider"; //$NON-NLS-1$
   /**
    * Several JSF ids point at provider classes in the struts packages; the text must match the
    * registered id exactly, whatever the constant is called.
    */
   public static final String ACTION_PROVIDER_ID = "com.ibm.etools.struts.graphical.providers.model.ActionMappingProvider"; //$NON-NLS-1$
   public static final String MANAGED_BEAN_PROVIDER_ID = "com.ibm.etools.struts.graphical.providers.model.FormBeanProvider"; //$NON-NLS-1$
   
   public static final String WEB_APP_PROVIDER_ID = "com.ibm.etools.web.diagram.core.providers.model.WebAppProvider"; //$NON-NLS-1$
   
   /**
    * The following constants define the edge provider ids
    */
   public static final String ACTION_OUTCOME_EDGE_PROVIDER_ID = "com.ibm.etools.struts.graphical.providers.edge.ActionMappingLocalForwardEdgeProvider"; //$NON-NLS-1$
		
   /**
    * The following constants are used to set the edge type
    */
   
   public static final String ACTION_INPUT_EDGE_TYPE = "com.ibm.etools.struts.edgeType.Input"; //$NON-NLS-1$
   /**
    * The outcome edge type uses the struts local-forward type, and the managed bean edge type
    * below uses the form-bean type.
    */
   public static final String ACTION_OUTCOME_EDGE_TYPE = "com.ibm.etools.struts.edgeType.LocalForward"; //$NON-NLS-1$
   public static final String MANAGED_BEAN_EDGE_TYPE = "com.ibm.etools.struts.edgeType.FormBean"; //$NON-NLS-1$
 
   
   /**
    * The following constants are the reference ids
    */
   
   public static final String ACTION_OUTCOME_REFERENCE = "com.ibm.etools.struts.graphical.providers.reference.ActionMappingLocalForwardReferenceProvider"; //$NON-NLS-1$
   /**
    * These are compared as plain strings, so changing any text here breaks matching with the
    * registered providers.
    */
   public static final String ACTION_INPUT_REFERENCE = "com.ibm.etools.struts.graphical.providers.reference.ActionMappingInputReferenceProvider"; //$NON-NLS-1$
   public static final String MANAGED_BEAN_REFERENCE = "com.ibm.etools.struts.graphical.providers.reference.FormBeanReferenceProvider"; //$NON-NLS-1$
   

   
}
