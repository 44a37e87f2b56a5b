/*
 * Holds the string keys shared by the Peoplesoft tooling, read as IPSConstants.NAME.
 * PSActionContributor matches the palette action ids. The insert actions pass the wizard model
 * ids, the EIS type and the help context id to their wizard commands. PSAccessModel hands the SDO
 * tools factory id to its superclass. Connection property names, discovery type names and search
 * operator lists sit alongside them. The help context id is computed when the interface is first
 * initialized, so PeoplesoftPlugin's shared instance must already exist by then.
 */
package com.ibm.etools.portlet.eis.peoplesoft;

import com.ibm.etools.portlet.eis.IEISToolsConstants;

/**
 * Constants interface for Peoplesoft. 
 * Intended to be referenced as 
 *   IPSConstants.MY_CONST
 *
 */
public interface IPSConstants extends IEISToolsConstants {
   // Constants -------------------------------------------------------------

    public static final String PeoplesoftSDOFEATURE_ID = "PeoplesoftSDOFeature"; //$NON-NLS-1$
    /**
     * getAction returns the record-list insert action for this id and the record insert action for
     * the next one; any other id gets null.
     */
    public static final String PALETTE_ACTION__RECORDLIST = "peoplesoft.recordlist.create"; //$NON-NLS-1$
    public static final String PALETTE_ACTION__RECORD = "peoplesoft.record.create"; //$NON-NLS-1$
    /**
     * InsertDataObjectAction passes the data-object model id and InsertDataListAction the
     * data-list one to EISSDOWizardCommand.
     */
    public static final String WIZARD_MODEL_ID__DO = "PeopleSoftDataObjectCreationModel"; //$NON-NLS-1$  
    public static final String WIZARD_MODEL_ID__DL = "PeopleSoftDataListCreationModel"; //$NON-NLS-1$  

//  SDO Mediator Metadata
    public static final String MEDIATOR_METADATA__DEFAULT_NAMESPACE = "com.ibm.wps.wpai.mediator.peoplesoft"; //$NON-NLS-1$
    
    public static final String EIS_TYPE = "Peoplesoft"; //$NON-NLS-1$

    // Connection properties
    public static final String CONNPROPS__LANGUAGE = "language"; //$NON-NLS-1$
    /**
     * The library path is stored under the key jarPath.
     */
    public static final String CONNPROPS__LIBPATH = "jarPath"; //$NON-NLS-1$
    public static final String CONNPROPS__CONNECTSTRING = "connectionString"; //$NON-NLS-1$
    
    public static final String TYPE_COMP_INTERFACE = "discovery.object"; //$NON-NLS-1$
    public static final String TYPE_COMP_INTERFACE_PROPERTY = "discovery.field"; //$NON-NLS-1$
    
    /**
     * PSAccessModel's constructors that take an action pass this id to the EIS access model
     * superclass.
     */
    public static final String SDO_TOOLS_FACTORY_ID = "peoplesoftSDOToolsFactory"; //$NON-NLS-1$
    
   public static final String[] SEARCH__GETKEY_OPERATORS = new String[] {"="}; //$NON-NLS-1$
   public static final String[] SEARCH__FINDKEY_OPERATORS = new String[] {"LIKE"}; //$NON-NLS-1$  
      
    /////////////////////////////////////////////////////////////////////////////////////////////////////
      //helpcontext
    public static final String HELP_CONTEXT_ID_WP51_SETUP = new StringBuffer(String.valueOf(PeoplesoftPlugin.getDefault().getBundle().getSymbolicName())).append(".sdopsoft").toString(); //$NON-NLS-1$
    /////////////////////////////////////////////////////////////////////////////////////////////////////
}
