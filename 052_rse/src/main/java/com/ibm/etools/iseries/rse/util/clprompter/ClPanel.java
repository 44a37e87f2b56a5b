package com.ibm.etools.iseries.rse.util.clprompter;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Exception;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.ConnectionDroppedException;
import com.ibm.as400.access.ServerStartupException;
import com.ibm.as400.data.PcmlException;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.dialogs.QSYSHostMessageDialog;
import com.ibm.etools.iseries.rse.util.ISeriesHostMessage;
import com.ibm.etools.iseries.services.qsys.api.IQSYSJob;
import com.ibm.etools.iseries.services.qsys.api.IQSYSLibrary;
import com.ibm.etools.iseries.subsystems.qsys.api.CCSIDStaticHelpers;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.api.ISeriesMessage;
import com.ibm.etools.iseries.subsystems.qsys.cache.IQSYSCacheManager;
import com.ibm.etools.iseries.subsystems.qsys.prompter.ClParseException;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

class ClPanel {

	// Static Variables
	
	public static final String	Copyright = "(C) Copyright IBM Corp. 2003  All Rights Reserved.";	
	static final int    INDENT_ADDTOP     = 3;
	static final int    INDENT_BASE       = 5;
	static final int    INDENT_BOTTOM     = 0;
	static final int    INDENT_ELEM       = 15;
	static final int    INDENT_ELEMQUAL   = 30;
	static final int    INDENT_LEFT       = 5;
	static final int    INDENT_LISTTOP    = 3;
	static final int    INDENT_PROMPTTOP  = 3;
	static final int    INDENT_QUAL       = 15;
	static final int    INDENT_QUALTOP    = 0;
	static final int    INDENT_RIGHT      = 5;
	
	static final int    INDENT_TOP        = 0;
	
	static final String CL_MRI_FILE = "com.ibm.as400.ui.util.ClMRI"; //$NON-NLS-1$
	static final String CL_MRI_EDIT_MENU = "EDIT_MENU"; //$NON-NLS-1$

	static final String CL_MRI_EDIT_CUT = "MAIN_EDIT_CUT"; //$NON-NLS-1$
	static final String CL_MRI_EDIT_COPY = "MAIN_EDIT_COPY"; //$NON-NLS-1$
	static final String CL_MRI_EDIT_PASTE = "MAIN_EDIT_PASTE"; //$NON-NLS-1$
	static final String CL_MRI_EDIT_SELECT_ALL = "MAIN_EDIT_SELECT_ALL"; //$NON-NLS-1$
	static final String CL_MRI_COPY_MENU = "COPY_MENU"; //$NON-NLS-1$
	static final String CL_MRI_VIEW_ALLPARAMETERS = "MAIN_VIEW_ALL_PARAMETERS"; //$NON-NLS-1$
	static final String CL_MRI_VIEW_ADVANCED = "MAIN_VIEW_ADVANCED"; //$NON-NLS-1$
	
	static final String PMTCTL_ADVANCED   = "PMTRQS"; //$NON-NLS-1$
	static final String INFO_APAR         = "II12532"; //$NON-NLS-1$
	static final String INFO_APAR_ADDRESS = "http://www.ibm.com/servers/eserver/iseries/oper_nav/infoapars.htm"; //$NON-NLS-1$
	static final String HELP_HOW_TO_USE   = "com/ibm/as400/ui/util/guiprompt"; //$NON-NLS-1$
	
	static int MAX_DIALOG_SIZE_HEIGHT  = 0;
	static int MAX_DIALOG_SIZE_WIDTH   = 0;
	static final int MIN_DIALOG_SIZE_HEIGHT  = 300;
	static final int MIN_DIALOG_SIZE_WIDTH   = 362; 
	static final int MULTILINE               = 49;
	static final boolean INDENT_QUALIFIEDS   = false;          // default = false
	
	static final int MAXCOLUMNS 		     = 20;
	static final int COLUMN_WIDTH_ONE  	     = 20;
	static final int COLUMN_WIDTH_TWO 	     = 20;
	static final int COLUMN_WIDTH_THREE	     = 25;	
	static final int MAXTEXTROWS 		     = 4;
	static final int INIT_DIALOG_INCREMENT   = 50;
	static final int SPANCOLUMNS             = 3;
	static final int SCROLLBAR_BLOCK_INCREMENT = 200;
	static final int SCROLLBAR_INCREMENT       = 50;
	static final int ELEM_LIST_WIDTH           = 20;
	static final int ELEM_LIST_ROWS            = 5;
	protected boolean 		_showError		         = true;
	static String m_addDotString;

	static String m_addString;
	static boolean m_bAllowPrograms = true;
	static boolean m_bPromptInteractive = true;
	static int m_CCSID = 0;
	static int m_commandCCSID = 37; // CCSID of the command we are prompting, default to 37 incase do not have a command yet
	static IBMiConnection m_connection = null;
	
	static String m_dateFormat = null;
	static String m_dateSeparator = null;
	static String m_timeSeparator = null;
	static String m_editDotString;
	static ClHelp m_help = null;
	static boolean m_loaded = false;

	static final ResourceLoader m_loader = new ResourceLoader();
	static String m_movedownString;
	static String m_moveupString;
	static String m_removeString;
	static boolean m_signonCancelled = false;
	
	public static boolean m_refreshing = false;  // flag to indicate to ClKeywordDataArea that we're refreshing, not editing values
	public static int m_mode;
	
	/**
	 * Connection and CCSID state are static and shared by all panels. Mode 0 computes the CCSID
	 * and builds the CCSID-dependent operators at construction. cleanupStatics sets the mode to 1,
	 * so panels created after a cleanup skip this step.
	 */
	ClPanel(Composite parent, boolean showError)
	{
		_showError = showError;
		m_composite = parent;
		
		if (m_mode == 0)
		{
			getCCSID();
			ClOperator.genCCSIDOperators();
		}
		
	}
	
	/*
	 * This method adds objectName to the library list for the connection associated with the prompt.
	 */

	static final boolean addToLibraryList(String objectName)
	{
	   
	    // Returns true only when this call added the library. That lets a caller know whether it
	    // owns the entry and should later call removeFromLibraryList. If the library is already
	    // listed, or any failure occurs, the result is false and nothing is thrown.
	    try
	    {
	    	IProgressMonitor monitor = new NullProgressMonitor();
	    	
	    	// test to see if it is in library list
			IQSYSLibrary[] libs = m_connection.getLibraryList(monitor);
			for (int i = 0; i < libs.length; i++)
			{
				// The match is an exact, case-sensitive String.equals, so the name must be passed
				// in the same case the host returns.
				if (objectName.equals(libs[i].getName()))
				{
					return false;
				}
			}
			
	    	String cmd = "ADDLIBLE LIB(" + objectName + ")"; //$NON-NLS-1$  //$NON-NLS-2$
	    	Object[] rv = m_connection.getCommandSubSystem().runCommand(cmd,null,monitor);
	    	// no messages or the completion message means the library was added
	    	if (rv == null || rv.length <= 0 || ((ISeriesMessage)rv[0]).getMessageID().equals("CPC2196")) //$NON-NLS-1$
	    	{
	    		return true;
	    	}
	    	else
	    	{
	    		IBMiRSEPlugin.logError("ClPanel addToLibrary Unable to add library from library list.");
				for (int i = 0; i < rv.length; i++)
				{
					IBMiRSEPlugin.logError(((ISeriesMessage)rv[i]).getMessageID() + ":" + ((ISeriesMessage)rv[i]).getMessageText());
				}
	    	}
	    }
	    catch (SystemMessageException sme)
	    {
	    	IBMiRSEPlugin.logError("ClPanel addToLibrary: Unable to add library to library list.",sme);
	    }
	    catch (InterruptedException e)
	    {
	    	IBMiRSEPlugin.logError("ClPanel addToLibrary: Unable to add library to library list.",e);	    	
	    }
	    catch (Exception e)
	    {
	    	IBMiRSEPlugin.logError("ClPanel addToLibrary: Unable to add library to library list.",e);
	    }

	    return false; 
	}	
	
	/**
	 * Resets all shared static state between prompter sessions. m_CCSID returns to 0 so that the
	 * next getCCSID queries the host again. m_commandCCSID and m_loaded are not reset here.
	 */
	public static void cleanupStatics()
	{
		m_signonCancelled = false;
		m_connection = null;
		m_dateFormat = null;
		m_dateSeparator = null;
		m_timeSeparator = null;
		m_addString = null;
		m_addDotString = null;
		m_removeString = null;
		m_moveupString = null;
		m_movedownString = null;
		m_editDotString = null;
		m_help = null;
		m_CCSID = 0;
		m_mode = 1;
		
		ClCacheUtilities.cleanup();
	}
	/**
	 * Returns null when the connection is offline, and also when the signon was cancelled or the
	 * connect attempt failed. A thrown SystemMessageException reaches the caller only from the
	 * connect path. A null m_connection is not handled here, so setConnection must have been
	 * called first.
	 */
	public static AS400 getAS400Object() throws SystemMessageException 
	{	
		AS400 systemObject = null;
		IBMiConnection connection = m_connection;
		if (connection.isOffline()) 
		{
			return null;
		}
    	if (connection.isConnected()) {
    		try
			{
    			systemObject = connection.getAS400ToolboxObject(); 
    			return systemObject;
    		}
    		catch (SystemMessageException sme) 
    		{
    			IBMiRSEPlugin.logError("getAS400Object: 1: "+sme.getMessage(), sme); //$NON-NLS-1$
    		}
    	} 
    	else
    	{
    		// After a cancelled signon, later calls skip connect() entirely and fall through to
    		// return null, so the user is not prompted again until cleanupStatics clears the flag.
    		if (!m_signonCancelled)
    		{
    			try
    			{
					// check connect, if successful, check object, if successful return 
	    			if (connection.connect())	    			
	    			{
	    				systemObject = connection.getAS400ToolboxObject();
	    				return systemObject;
	    			}
    			}
    			catch (SystemMessageException sme)
    			{
    			    // The signon-cancel number is checked before rethrowing, so the flag is set
    			    // even though the caller still receives the exception.
    			    if (sme.getSystemMessage().getMessageNumber().equals("1058")) //$NON-NLS-1$
    			    {
    			    	m_signonCancelled = true;
    			    }    			    
        			throw sme;
    			}    			
    		}
    	}
		// This is reached when the toolbox object could not be obtained, including a failed
		// connect() that returned false. Every such path blocks further connect attempts through
		// the flag.
		m_signonCancelled = true;
    	
    	return systemObject;
	}
	
	/**
	 * Returns the cached m_CCSID once it is nonzero, so the host is asked at most once until
	 * cleanupStatics resets it to 0. The first pass only runs while the connection is not
	 * connected: it forces cache-first lookup and suppresses the signon prompt, so a cached job
	 * CCSID can be read without opening a connection.
	 */
	public static int getCCSID()
	{
		if (m_CCSID != 0) return m_CCSID;
		int iCCSID = 0;
		IBMiConnection connection = m_connection;
		if (connection != null && connection.isConnected() == false)
		{
			IQSYSCacheManager cache = connection.getCacheManager();
			if (cache != null) if (connection.isOffline() == false)
			{
	            boolean checkCacheFirst = cache.isCheckCacheFirst();
	            IConnectorService connectorService = connection.getConnectorService();
	    		boolean suppressSignon = connectorService.isSuppressed();
	            // Both settings are changed before the try so that the finally block can restore
	            // them whether or not getServerJob throws. Any exception from that cached lookup
	            // is swallowed, and the second pass then gets its chance.
	            cache.setCheckCacheFirst(true);
	            connectorService.setSuppressed(true);
				try
				{
					IQSYSJob job = connection.getServerJob(null);
					if (job != null)
					{
						iCCSID = job.getInternationalProperties().getCCSID();
						// A job CCSID of 0 or 0xFFFF is not used for prompting, so the job's
						// default CCSID is taken in its place.
						if (iCCSID == 0 || iCCSID == 0xFFFF) iCCSID = job.getInternationalProperties().getDefaultCCSID();					
					}
				}
				catch (Exception e){}
				finally
					{if (checkCacheFirst == false) cache.setCheckCacheFirst(false);
					connectorService.setSuppressed(suppressSignon);}
			}		
		}
		
		// The second pass may connect and prompt for signon. It is skipped once the user has
		// cancelled a signon, so the prompt is not shown again each time getCCSID is called.
		if ((iCCSID == 0 || iCCSID == 0xFFFF) && !m_signonCancelled)
		{
			if (connection != null)
			{

				IQSYSJob job = null;
				try
				{
					
					job = connection.getServerJob(null);
				}
				catch (SystemMessageException sme)
				{
				    // Only the RSEG1058 message marks the signon as cancelled. Any other
				    // SystemMessageException leaves job null, and the CCSID falls through to the
				    // default below.
				    if (sme.getSystemMessage().getFullMessageID().equals("RSEG1058")) //$NON-NLS-1$
				    {
				    	m_signonCancelled = true;
				    }					
				}
				try
				{
					if (job != null)
					{
						iCCSID = job.getInternationalProperties().getCCSID();
						if (iCCSID == 0 || iCCSID == 0xFFFF) iCCSID = job.getInternationalProperties().getDefaultCCSID();					
					}
				}
				catch (SystemMessageException sme)
				{
				    if (sme.getSystemMessage().getFullMessageID().equals("RSEG1058")) //$NON-NLS-1$
				    {
				    	m_signonCancelled = true;
				    }					
				}
			}
		}
		// 0 is never stored, because 0 is the "not yet known" marker for the cache check at the
		// top. For example, an offline connection ends here with 0xFFFF cached.
		if (iCCSID == 0) iCCSID = 0xFFFF;
		m_CCSID = iCCSID;
		return iCCSID;
	}

	/**
	 * Collapses a hidden control by setting heightHint to 0. Setting it to -1 (SWT.DEFAULT)
	 * restores natural sizing. A control without GridData is given a fresh GridData, which
	 * replaces any other layout data it had.
	 */
	public static void hide(Control c, boolean visible )
	{
		Object ld = c.getLayoutData();
		if (ld instanceof GridData == false)
		{
			ld = new GridData();
		}
		if (visible == false)
		    ((GridData)ld).heightHint=0;
		else
			((GridData)ld).heightHint=-1;
		c.setLayoutData(((GridData)ld));
		c.setVisible(visible);
	}
	
	/*
	 * This method removes objectName from the library list for the connection associated with the prompt.
	 */

	static final void removeFromLibraryList(String objectName)
	{
	    // Failures are logged and never thrown, so the caller cannot tell whether the library was
	    // removed.
	    try
	    {
	    	IProgressMonitor monitor = new NullProgressMonitor();	    	
	    	String cmd = "RMVLIBLE LIB(" + objectName + ")"; //$NON-NLS-1$  //$NON-NLS-2$
	    	Object[] rv = m_connection.getCommandSubSystem().runCommand(cmd,null,monitor);
	    	
	    	// Only the first message is checked, as in addToLibraryList, and an empty or null
	    	// result counts as success.
	    	if (rv == null || rv.length <= 0 || ((ISeriesMessage)rv[0]).getMessageID().equals("CPC2197")) //$NON-NLS-1$
	    	{
	    		return;
	    	}
	    	else
	    	{
	    		IBMiRSEPlugin.logError("ClPanel removeFromLibraryList Unable to remove library from library list.");
				for (int i = 0; i < rv.length; i++)
				{
					IBMiRSEPlugin.logError(((ISeriesMessage)rv[i]).getMessageID() + ":" + ((ISeriesMessage)rv[i]).getMessageText());
				}
	    	}
	    }
	   
	    catch (SystemMessageException sme)
	    {
	    	IBMiRSEPlugin.logError("ClPanel removeFromLibraryList Unable to remove library from library list.",sme);
	    }
	    catch (Exception e)
	    {
	    	IBMiRSEPlugin.logError("ClPanel removeFromLibraryList Unable to remove library from library list.",e);
	    }

	}
	
	// title of the command being prompted
	String m_cmdTitle;	
	
	// m_composite is the composite used by dialogs
	protected Composite m_composite = null;
	
	private boolean m_enabled = true;

	public void displayException(Exception e)
	{
		SystemMessage  systemMessage = null;
		if (e instanceof ClCommandException)
		{
			systemMessage = ((ClCommandException)e).getSystemMessage(); // Get message from exception type
		}
		else if (e instanceof ClParseException)
		{
			systemMessage = ((ClParseException)e).getSystemMessage();
		}
		else if (e instanceof ClSyntaxException)
		{
			systemMessage = ((ClSyntaxException)e).getSystemMessage();
		}
		else if (e instanceof SystemMessageException)
		{
			systemMessage = ((SystemMessageException)e).getSystemMessage();
		}
		else // create SystemMessage from generic exception
		{
			String messageText = CLPrompterResources.RESID_DEFAULT_CLPROMPTER_UNEXPECTED_ERROR; 
            String messageDetails  = NLS.bind(CLPrompterResources.RESID_DEFAULT_CLPROMPTER_UNEXPECTED_ERROR_DATAILS, e.getMessage());
			systemMessage = new SystemMessage("EVF","CL","9999",SystemMessage.ERROR,messageText,messageDetails);
		}
		
		// Messages are routed to the owning dialog's message line where there is one. Other panels
		// show a modal SystemMessageDialog.
		if (this instanceof ClLayoutPanel)
		{
		   ClLayoutPanel lp = (ClLayoutPanel)this;
		   lp.getDialog().setErrorMessage(systemMessage); // Set the exception message to be displayed by the dialog not by the message line		
		}
		else if (this instanceof ClParmListPanel)
		{
		   // Assumes a ClParmListPanel's parent is always a ClLayoutPanel. Any other parent fails
		   // with a ClassCastException here.
		   ClLayoutPanel lp = (ClLayoutPanel)((ClParmListPanel)this).getParent();
		   lp.getDialog().setErrorMessage(systemMessage); // Set the exception message to be displayed by the dialog not by the message line				
		}
		else
		{
			SystemMessageDialog smd = new SystemMessageDialog(m_composite.getShell(),systemMessage);
			smd.open();		
		}
	}

	void displayMessage(String msg_text, String msg_detail, String msg_id, int msg_type)
	{		
		// The one-argument default passes "QCPFMSG" as the first substitution value, not as a
		// message file name.
		this.displayMessage(msg_text, msg_detail, msg_id, msg_type, ((Object)("QCPFMSG")));
	}	

	void displayMessage(String msg_text, String msg_detail, String msg_id, int msg_type, Object parm1)
	{			
		this.displayMessage(msg_text, msg_detail, msg_id, msg_type, parm1, null, null, null);
	}	

	void displayMessage(String msg_text, String msg_detail, String msg_id, int msg_type, Object parm1, Object parm2)
	{			
		this.displayMessage(msg_text, msg_detail, msg_id, msg_type, parm1, parm2, null, null);
	}	

	void displayMessage(String msg_text, String msg_detail, String msg_id, int msg_type, Object parm1, Object parm2, Object parm3)
	{			
		this.displayMessage(msg_text, msg_detail, msg_id, msg_type, parm1, parm2, parm3, null);
	}	
	
	void displayMessage(String msg_text, String msg_detail, String msg_id, int msg_type, Object parm1, Object parm2, Object parm3, Object parm4)
	{					
		/*
		 * This method displays a local message from a resource properties file. 
		 * The messages is displays on the dialog if one is available.		 
		 */	
		
		SystemPromptDialog spd = null;
		// attempt to get SystemPromptDialog, from ClLayoutPanel or ClParmListPanel, the panel depends on if the call is coming from QualifierListPanel or ElementListPanel or ParmListPanel or the dialog itself
		if (this instanceof ClLayoutPanel)
		{
			spd = ((ClLayoutPanel)this).getDialog();
		}	
		else if (this instanceof ClParmListPanel)
		{
			spd = ((ClLayoutPanel)((ClParmListPanel)this).getParent()).getDialog();
		}

		Shell shell = null;
		if (this instanceof ClLayoutPanel)
		{
			shell = ((ClLayoutPanel)this).m_composite.getShell();
		}
		else if (this instanceof ClParmListPanel)
		{
			shell = ((ClLayoutPanel)((ClParmListPanel)this).getParent()).m_composite.getShell();
		}		

		SystemMessage sm = getMessage(msg_text, msg_detail, msg_id, msg_type, parm1, parm2, parm3, parm4);
		if (sm != null)
		{
		  if (spd instanceof ClCommandLineDialog)
		  {
		    ClCommandLineDialog d = (ClCommandLineDialog)spd; // Cast to dialog

		    if (d != null && d.isVisible())
			   d.setErrorMessage(sm); // Set the exception message to be displayed by the dialog not by the message line		   		 
		    else
		    {
		    	SystemMessageDialog smd = new SystemMessageDialog(shell,sm);
		    	smd.open();
		    }
		  }
		  else if (spd instanceof ClElemDialog)
		  {
		    ClElemDialog d = (ClElemDialog)spd; // Cast to dialog

		    // Only the element dialog's own layout panel writes to its message line. Nested list
		    // panels open a separate message dialog instead.
		    if (this instanceof ClLayoutPanel && d != null && d.isVisible())
		    {
		    	d.setErrorMessage(sm); // Set the exception message to be displayed by the dialog not by the message line		   		 
		    }
		    else 
		    {
		    	SystemMessageDialog smd = new SystemMessageDialog(shell,sm);
		    	smd.open();
		    }
		  }		  
		  else
		  {
		    SystemMessageDialog smd = new SystemMessageDialog(null,sm);
		    smd.open();
		  }
		}
	}
	
	void displayMessage(String msg_text, String msg_detail, String msg_id, int msg_type, ClCmd c)
	{		
		// The message file and library come from the command. The four empty strings stand for the
		// substitution values.
		this.displayMessage(msg_text, msg_detail, msg_id, msg_type, c.getMsgF(), c.getMsgFLib(), c, "", "", "", "");
	}	
	
	void displayMessage(String msg_text, String msg_detail, String msg_id, int msg_type, String msgF)
	{			
		this.displayMessage(msg_text, msg_detail, msg_id, msg_type, msgF, null, null, null, null, null, null);
	}	
	
	void displayMessage(String msg_text, String msg_detail, String msg_id, int msg_type, String msgF, Object parm1)
	{			
		this.displayMessage(msg_text, msg_detail, msg_id, msg_type, msgF, null, null, parm1, null, null, null);
	}	

	void displayMessage(String msg_text, String msg_detail, String msg_id, int msg_type, String msgF, Object parm1, Object parm2)
	{			
		this.displayMessage(msg_text, msg_detail, msg_id, msg_type, msgF, null, null, parm1, parm2, null, null);
	}	

	void displayMessage(String msg_text, String msg_detail, String msg_id, int msg_type, String msgF, Object parm1, Object parm2, Object parm3)
	{			
		this.displayMessage(msg_text, msg_detail, msg_id, msg_type, msgF, null, null, parm1, parm2, parm3, null);
	}	
	
	void displayMessage(String msg_text, String msg_detail, String msg_id, int msg_type, String msgF, Object parm1, Object parm2, Object parm3, Object parm4)
	{			
		this.displayMessage(msg_text, msg_detail, msg_id, msg_type, msgF, null, null, parm1, parm2, parm3, parm4);
	}	
	
	void displayMessage(String msg_text, String msg_detail, String msg_id, int msg_type, String msgF, String msgFLib, ClCmd c, Object parm1, Object parm2, Object parm3, Object parm4)
	{					
		/*
		 * This method displays a local message from a resource properties file,
		 * or, if no local text is given, a host message from the message file.
		 * The messages is displays on the dialog if one is available.		 
		 */	
		
		SystemPromptDialog spd = null;
		// attempt to get SystemPromptDialog, from ClLayoutPanel or ClParmListPanel, the panel depends on if the call is coming from QualifierListPanel or ElementListPanel or ParmListPanel or the dialog itself
		if (this instanceof ClLayoutPanel)
		{
			spd = ((ClLayoutPanel)this).getDialog();
		}	
		else if (this instanceof ClParmListPanel)
		{
			spd = ((ClLayoutPanel)((ClParmListPanel)this).getParent()).getDialog();
		}
		Shell shell = null;
		if (this instanceof ClLayoutPanel)
		{
			shell = ((ClLayoutPanel)this).m_composite.getShell();
		}
		else if (this instanceof ClParmListPanel)
		{
			shell = ((ClLayoutPanel)((ClParmListPanel)this).getParent()).m_composite.getShell();
		}
		
		// A null from getMessage means no local text was supplied, so the else branch below looks
		// up msg_id in the host message file.
		SystemMessage sm = getMessage(msg_text, msg_detail, msg_id, msg_type, parm1, parm2, parm3, parm4);
		if (sm != null)
		{
		  if (spd instanceof ClCommandLineDialog)
		  {
		    ClCommandLineDialog d = (ClCommandLineDialog)spd; // Cast to dialog

		    if (d != null && d.isVisible())
		    {
		    	d.setErrorMessage(sm); // Set the exception message to be displayed by the dialog not by the message line		   
		    } 
		    else
		    {
		    	SystemMessageDialog smd = new SystemMessageDialog(shell,sm);
		    	smd.open();			
		    }
		  }
		  else if (spd instanceof ClElemDialog)
		  {
		    ClElemDialog d = (ClElemDialog)spd; // Cast to dialog

		    if (this instanceof ClLayoutPanel && d != null && d.isVisible())
		    {
		    	d.setErrorMessage(sm); // Set the exception message to be displayed by the dialog not by the message line		   
		    } 
		    else
		    {
		    	SystemMessageDialog smd = new SystemMessageDialog(shell,sm);
		    	smd.open();	
		    }
		  }
		  else
		  {
		    SystemMessageDialog smd = new SystemMessageDialog(null,sm);
		    smd.open();
		  }
		  
		}
		else
		{
			// get the message from the library and message file
			IBMiRSEPlugin.logInfo("CP: Message file being used: "+msgFLib +"/"+msgF +"  "+ msg_id);		
			ISeriesHostMessage msg = getISeriesMessage(c, msgFLib, msgF, msg_id, parm1, parm2, parm3, parm4);
			if (spd != null)
			{
			   spd.setErrorMessage(msg);
			}
			else
		    {
				QSYSHostMessageDialog smd = new QSYSHostMessageDialog(shell,msg);
		    	smd.open();	
		    }
			
			if (msg != null)
				IBMiRSEPlugin.logInfo("CP: Message : "+msg.toString());
			else
				IBMiRSEPlugin.logInfo("CP: Error retrieving message Message : "+ msgFLib +"/"+msgF +"  "+msg_id);
		}
	}	
	
	void displayMessage(SystemMessage msg)
	{					
		/*
		 * This method displays the given message.
		 * The messages is displays on the dialog if one is available.		 
		 */	
		
		SystemPromptDialog spd = null;
		// attempt to get SystemPromptDialog, from ClLayoutPanel or ClParmListPanel, the panel depends on if the call is coming from QualifierListPanel or ElementListPanel or ParmListPanel or the dialog itself
		if (this instanceof ClLayoutPanel)
		{
			spd = ((ClLayoutPanel)this).getDialog();
		}	
		else if (this instanceof ClParmListPanel)
		{
			spd = ((ClLayoutPanel)((ClParmListPanel)this).getParent()).getDialog();
		}
		Shell shell = null;
		if (this instanceof ClLayoutPanel)
		{
			shell = ((ClLayoutPanel)this).m_composite.getShell();
		}
		else if (this instanceof ClParmListPanel)
		{
			shell = ((ClLayoutPanel)((ClParmListPanel)this).getParent()).m_composite.getShell();
		}
		
		if (msg != null)
		{
		  if (spd instanceof ClCommandLineDialog)
		  {
		    ClCommandLineDialog d = (ClCommandLineDialog)spd; // Cast to dialog

		    if (d != null && d.isVisible())
		    {
		    	d.setErrorMessage(msg); // Set the exception message to be displayed by the dialog not by the message line		   
		    } 
		    else
		    {
		    	SystemMessageDialog smd = new SystemMessageDialog(shell,msg);
		    	smd.open();			
		    }
		  }
		  else if (spd instanceof ClElemDialog)
		  {
		    ClElemDialog d = (ClElemDialog)spd; // Cast to dialog

		    if (this instanceof ClLayoutPanel && d != null && d.isVisible())
		    {
		    	d.setErrorMessage(msg); // Set the exception message to be displayed by the dialog not by the message line		   
		    } 
		    else
		    {
		    	SystemMessageDialog smd = new SystemMessageDialog(shell,msg);
		    	smd.open();	
		    }
		  }
		  else
		  {
		    SystemMessageDialog smd = new SystemMessageDialog(null,msg);
		    smd.open();
		  }
		  
		}
	}
	
	public Composite getComposite()
	{
		return m_composite;
	}
	
	/*
	 * Retrieve the message for message ID in a message file.
	 */
	
	ISeriesHostMessage getISeriesMessage(ClCmd c, String msgFLib, String msgF, String id, Object parm1, Object parm2, Object parm3, Object parm4)
	{
		ISeriesHostMessage msg = null;		  
		   // Forces cache-first lookup for the message retrieval. The finally block turns it back
		   // off only if it was off before, which preserves the caller's setting even when both
		   // attempts throw.
		   boolean bStoredCacheOption = m_connection.getCacheManager().isCheckCacheFirst();
		   m_connection.getCacheManager().setCheckCacheFirst(true);
		   try
		   {
			   // default to the QCPFMSG message file in the library list
			   if (msgF == null) msgF = "QCPFMSG"; //$NON-NLS-1$		   
			   // "__LIBL" is accepted as an alias and mapped to *LIBL, the same as null.
			   if (msgFLib == null || msgFLib.equals("__LIBL")) msgFLib = "*LIBL"; //$NON-NLS-1$ //$NON-NLS-2$
			   msg = new ISeriesHostMessage(m_connection,msgFLib,msgF,id,parm1,parm2,parm3,parm4); // get translated AS/400 Message
		   }
		  catch (Exception e)
		  {
			  try
			  {
				  // The fallback retries with the command's product library instead of its message
				  // file library. Substitution values are applied in a separate step here. If both
				  // attempts fail, null is returned.
				  if (c != null) // retry with the command's product library and message file
				  {
			         msgFLib = c.getPrdLib();
			         msgF = c.getMsgF();
			         IBMiRSEPlugin.logInfo("CP: Message file being used 1: "+msgFLib +"/"+msgF +"  "+ id);		   
			         if (msgF == null) msgF = "QCPFMSG"; //$NON-NLS-1$
			         if (msgFLib == null || msgFLib.equals("__LIBL")) msgFLib = "*LIBL"; //$NON-NLS-1$ //$NON-NLS-2$
			         IBMiRSEPlugin.logInfo("CP: Message file being used 2: "+msgFLib +"/"+msgF +"  "+ id);		   
				     msg = new ISeriesHostMessage(m_connection,msgFLib,msgF,id);
				     msg.makeSubstitution(parm1, parm2, parm3, parm4);  	 
				  }
				  else 
					  IBMiRSEPlugin.logError("CP: Exception on AS/400 message 1:" + id, e);
			  }
			  catch (Exception e2)
			  {
				  IBMiRSEPlugin.logError("CP: Exception on AS/400 message 2:" + id, e2);
			  }
		  }
		  finally
		  {
			   if (bStoredCacheOption == false)
			   {	
			   	     m_connection.getCacheManager().setCheckCacheFirst(false);
			   }
		  }		
		
		return msg;
	}
	
	ISeriesHostMessage getISeriesMessage(String id, ClCmd c)
	{
		return getISeriesMessage(c, c.getMsgFLib(), c.getMsgF(), id, null, null, null, null);
	}
		
	/*
	 * Build a local message from resource text, substituting the given values.
	 * Returns null if there is no message text.
	 */

	static SystemMessage getMessage(String msg_text, String msg_detail, String msg_id, int msg_type)
	{
		return getMessage(msg_text, msg_detail, msg_id, msg_type, null, null, null, null);
	}

	static SystemMessage getMessage(String msg_text, String msg_detail, String msg_id, int msg_type, Object parm1)
	{
		return getMessage(msg_text, msg_detail, msg_id, msg_type, parm1, null, null, null);
	}
	
	static SystemMessage getMessage(String msg_text, String msg_detail, String msg_id, int msg_type, Object parm1, Object parm2)
	{
		return getMessage(msg_text, msg_detail, msg_id, msg_type, parm1, parm2, null, null);
	}

	static SystemMessage getMessage(String msg_text, String msg_detail, String msg_id, int msg_type, Object parm1, Object parm2, Object parm3)
	{
		return getMessage(msg_text, msg_detail, msg_id, msg_type, parm1, parm2, parm3, null);
	}
	
	static SystemMessage getMessage(String msg_text, String msg_detail, String msg_id, int msg_type, Object parm1, Object parm2, Object parm3, Object parm4)
	{
		String m1 = null;
		String m2 = null;
		SystemMessage msg = null;
		
		// All four parameters are always passed to NLS.bind, so placeholders {0} to {3} in the
		// text map to parm1 to parm4, and a missing value is bound as null.
		Object[] parms = new Object[] {parm1, parm2, parm3, parm4};
				
		if (msg_text != null)
			m1 = NLS.bind(msg_text, parms);
		if (msg_detail != null)
			m2 = NLS.bind(msg_detail, parms);
	    // With no msg_text the result is null even when msg_detail is given. The message-file
	    // overload of displayMessage relies on this null to fall back to a host message.
	    if (msg_text != null)
	    {
			msg = new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui",msg_id,msg_type,m1,m2);
	    }
		return msg;
	}	

	void InspectPCMLException(PcmlException pe) throws ClCommandException
	{	
		// Only connection-level causes are reported, either as a message or as an exception. PCML
		// exceptions with other causes return silently, and the caller continues.
		if (pe.getException() instanceof UnknownHostException ||
		    pe.getException() instanceof AS400SecurityException ||
		    pe.getException() instanceof AS400Exception ||		    
		    pe.getException() instanceof ConnectionDroppedException ||
		    pe.getException() instanceof IOException ||
		    pe.getException() instanceof InterruptedException ||
		    pe.getException() instanceof ServerStartupException)
		{
		   // When errors are not shown, the exception is thrown instead of being displayed. The
		   // connection name is read first, so m_connection must be set.
		   if (_showError == false) // need to add trace and throw exception
		   {	
			   String systemName = m_connection.getConnectionName();
			   IBMiRSEPlugin.logError("ClPanel: InspectPCMLException: Connection exception for system: " + systemName, pe);	
			   throw new ClCommandException(getMessage(CLPrompterResources.CLPROMPTER_ERROR_CONTACT_SYSTEM,
               CLPrompterResources.CLPROMPTER_ERROR_CONTACT_SYSTEM_DETAILS, 
               "EVFCL10003",4, 
               systemName));
		   }
		   String systemName = m_connection.getConnectionName();
		   displayMessage(CLPrompterResources.CLPROMPTER_ERROR_CONTACT_SYSTEM,
                          CLPrompterResources.CLPROMPTER_ERROR_CONTACT_SYSTEM_DETAILS, 
                          "EVFCL10003",4, 
                          null,
                          systemName);
		   
		   IBMiRSEPlugin.logError("ClPanel: InspectPCMLException: Connection exception for system: " + systemName, pe);		     
		}	
		
	}
		
	/*
	 *  This method inspects the vector list field passed in for the text passed in to determine if it is already in the list.
	 *  Returns true if the item is already in the list, false if not in the list.
	 *  If it is already in the list, it displays an error message, or throws a ClParseException when errors are not shown.
	 *  @return Boolean
	 *  @parm Vector listData
	 *  @parm String text 
	 */
	
	final boolean isAlreadyInList(Vector listData, String text, ClCommonLayout cl) throws ClParseException
	{
		int size = listData.size();
		for (int i=0;i < size;i++) 
		{
			// The comparison uses equals on the list element, so it is exact and case-sensitive.
			// The scan stops at the first duplicate.
			if (listData.elementAt(i).equals(text))
			{
				if (_showError)
				{
					displayMessage(CLPrompterResources.CLPROMPTER_ERROR_ALREADY_IN_LIST,
					               CLPrompterResources.CLPROMPTER_ERROR_ALREADY_IN_LIST_DETAILS, 
							       "EVFCL10001", 4,
							       null, 
							       ((Object)text));
					return true; // was already in the list
				}
				// This is reached only when _showError is false. The duplicate is reported to the
				// caller as an exception instead of a true return.
				throw new ClParseException(getMessage(CLPrompterResources.CLPROMPTER_ERROR_ALREADY_IN_LIST,
                        CLPrompterResources.CLPROMPTER_ERROR_ALREADY_IN_LIST_DETAILS, 
                        "EVFCL10001",4,
                        text));
			}
		}
		return false; // was not already in the list
	}
	
	public boolean isEnabled()
	{
		return m_enabled;
	}

	/*
	 * This method sets the CCSID to be used for the local prompter.
	 */
	public void setCCSID(int ccsidValue)
	{
		// 0 is rejected because getCCSID treats 0 as "not yet retrieved" and would query the host
		// again.
		if (ccsidValue==0) return; // invalid value as parm
		m_CCSID = ccsidValue; // save value
	}
	
	void setCmdTitle(String title)
	{
		m_cmdTitle = title;		
	}
	
	/*
	 *  Set the connection associated for the prompt.
	 */

	public void setConnection(IBMiConnection connection)
	{
		// The connection is static, so setting it on any panel changes it for every panel and
		// every static helper.
		m_connection = connection;
	}

	protected void setEnabled(boolean enabled)
	{
		m_enabled = enabled;
	}
	
	/*
	 * Return true if this panel is shown on an element dialog, false if not.
	 */
	
	protected boolean getIsOnElemDialog()
	{
		boolean isOnDialog = false;
		Object panel = null;
		
		// Only list panels are checked. A ClLayoutPanel itself always returns false here.
		if (this instanceof ClParmListPanel)
		{
			panel = ((ClParmListPanel)this).getParent();
		}
	else if (this instanceof ClQualListPanel)
		{
			panel = ((ClQualListPanel)this).getPanel();
		}	
	else if (this instanceof ClElemListPanel)
			{
				panel = ((ClElemListPanel)this).getPanel();			
			}

	if (panel instanceof ClLayoutPanel)
	{
		if ( ((ClLayoutPanel)panel).getDialog() instanceof ClElemDialog)
		{
			isOnDialog = true;
		}
	}
	
	return isOnDialog;		
	}	

	/**
	 * Returns the prompt string separator (colon or fullwidth colon).
	 * This method checks for the CCSID associated with the command we're prompting, which is in m_commandCCSID.  
	 * @return The prompt string separator.
	 */
	public static char getPromptSeperator()
	{
		// Results 2 and 3 from checkCCSID select the fullwidth colon. m_commandCCSID defaults to
		// 37 until a command's CCSID is known.
		if (CCSIDStaticHelpers.checkCCSID(m_commandCCSID) == 3 ||
			CCSIDStaticHelpers.checkCCSID(m_commandCCSID) == 2)
		{
			return WIDE_COLON;
		}
		return STANDARD_COLON;
	}
	
	private static char STANDARD_COLON = ':';
	/**
	 * U+FF1A is the fullwidth colon that pairs with STANDARD_COLON.
	 */
	private static char WIDE_COLON = 0xff1a;
	
	/*
	 * Return true if the dialog holding this panel is visible, false if not.
	 */

	public boolean isDialogVisible()
	{
		SystemPromptDialog spd = null;
		// attempt to get SystemPromptDialog, from ClLayoutPanel or ClParmListPanel, the panel depends on if the call is coming from QualifierListPanel or ElementListPanel or ParmListPanel or the dialog itself
		
		if (this instanceof ClLayoutPanel)
		{
			spd = ((ClLayoutPanel)this).getDialog();
		}	
		else if (this instanceof ClParmListPanel)
		{
			spd = ((ClLayoutPanel)((ClParmListPanel)this).getParent()).getDialog();
		}

		// Mirrors the routing in displayMessage. An element dialog counts as visible only for its
		// own layout panel.
		if (spd instanceof ClCommandLineDialog)
		{
		  ClCommandLineDialog d = (ClCommandLineDialog)spd; // Cast to dialog

		  if (d != null && d.isVisible())
		  {
		  	return true;
		  }
		}
		else if (spd instanceof ClElemDialog)
		{
			ClElemDialog d = (ClElemDialog)spd; // Cast to dialog

			if (this instanceof ClLayoutPanel && d != null && d.isVisible())
			{
				return true;
			}

		}
		
		return false;
	}
	
	protected boolean getSigonCancelled()
	{
		return m_signonCancelled;
	}
}
