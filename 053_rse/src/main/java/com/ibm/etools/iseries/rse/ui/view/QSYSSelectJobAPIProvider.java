package com.ibm.etools.iseries.rse.ui.view;

import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.internal.ui.view.SystemSelectRemoteObjectAPIProviderImpl;

/**
 * Select remote object API provider for jobs.
 */
public class QSYSSelectJobAPIProvider extends SystemSelectRemoteObjectAPIProviderImpl 
{
 	public static final String copyright = "(c) Copyright Sample Corporation 2002, 2003."; //$NON-NLS-1$
 	
    /**
     * If this is specified, it will be used instead of the job name passed to this provider
     * in the getSystemViewRoots method below...FOR THIS SUBCLASS ONLY!
     */
    protected String jobFilterString = null;
        
    /**
     * Constructor using the jobs subsystem configuration.
     */
    public QSYSSelectJobAPIProvider() 
    {
        super("com.ibm.etools.iseries.subsystems.qsys.jobs", null, true, null); //$NON-NLS-1$
    }
    /**
	 * Constructor when you already have a subsystem in hand
	 */
	public QSYSSelectJobAPIProvider(SubSystem subsystem)
	{
		super(subsystem);
	}
		
    
    /**
     * Set the filter string, in case you want to change the default filter set.
     * This overrides whatever was supplied on construction.
     */
    public void setJobFilterString(String filterString)
    {
    	this.jobFilterString = filterString;
    }
    
    
 	// ----------------------
    // OVERIDABLE PROMPT APIS
    // ----------------------

    /**
     * Returns the root elements shown in the top level of the dialog. 
     */
    public Object[] getSystemViewRoots()
    {
      Object[] children = null;
      // "" == compares references, so only the interned literal counts as empty; a built empty
      // string does not match. Note that the default is assigned to filterString, not
      // jobFilterString.
      if ((jobFilterString == null) || ("" == jobFilterString)) //$NON-NLS-1$
        filterString = "*/*/*"; //$NON-NLS-1$
      try
      {
         // The resolve uses jobFilterString, so a null value is passed to the subsystem as is.
         children = subsystem.resolveFilterString(jobFilterString, null);
      } catch (InterruptedException e)
      {
         // A cancel yields a message object as the only root instead of throwing, so the dialog
         // always gets an array.
         children = getCancelledMessageObject();
      } catch (Exception e)
      {
         children = getFailedMessageObject();
      }
      return children;
    }

    /**
     * If the root is an object that can have children, return true.
     * Normally we do, but this is so the iSeries jobs doesn't reset
     * the filterstring, and always prompts for a job name
     */
    public boolean hasSystemViewRoots()
    {
  		// Roots are reported only once a job filter string has been set; otherwise the dialog
  		// prompts for a job name.
  		if (jobFilterString != null)
			return true;
		return false;
    }

}
