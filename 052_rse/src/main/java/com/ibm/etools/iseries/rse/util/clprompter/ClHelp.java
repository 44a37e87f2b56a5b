/*
 * Loads a command's help HTML and a map from help identifiers to anchors, either from two local
 * cache files or from the host. load() picks the library and command and builds both cache paths.
 * It reads the cache when the help panel group is unmodified; otherwise it runs RunnableDownload
 * on the calling thread. That download tries CommandHelpRetriever first and falls back to the
 * QUHRHLPT API through PCML if anything throws; each path fills the map and writes both cache
 * files. Call setHelpIds before load, then getHelp, getAnchor or getHelpURL. m_help,
 * m_startingAnchor and m_helpIds are static, so every instance shares them.
 */
package com.ibm.etools.iseries.rse.util.clprompter;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.Command;
import com.ibm.as400.access.PanelGroupHelpIdentifier;
import com.ibm.as400.access.QSYSObjectPathName;
import com.ibm.as400.data.PcmlException;
import com.ibm.as400.data.ProgramCallDocument;
import com.ibm.as400.util.CommandHelpRetriever;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.Locale;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.model.ISystemRegistryUI;
import org.eclipse.swt.widgets.Display;

/**
 * How to use
 *  
 * create
 * setHelpIds
 * load
 * getHelp
 * if cache full call Cleanup to clean the cache
 */ 
class ClHelp 
{


	public static final String Copyright = "(C) Copyright Example Corp. 2003  All Rights Reserved.";

	// hold the help information
	private static String m_help;

	/**
	 * First anchor of the help: read from the cache file or the API list, or command name plus
	 * ".Top_Of_Page" on the CommandHelpRetriever path.
	 */
	private static String m_startingAnchor;

	// id's needed to retrieve help information
	private static ClHelpId [] m_helpIds;

	// names of the help and anchors in cache files
	private String m_helpCacheFileName = "";
	/**
	 * Both paths are set by load() as cache dir + library + separator + command + suffix; the
	 * download writes them and Cleanup deletes them.
	 */
	private String m_helpAnchorCacheFileName = "";

	/**
	 * Maps help identifier, with any command prefix removed, to its anchor; cleared at the start
	 * of each load that has help ids.
	 */
	private Hashtable m_hash;

	// hold on to the panel for future reference
	private ClPanel m_panel;


	/**
	 * Product library: preferred as lookup library in load, and added to the library list for the
	 * QUHRHLPT call.
	 */
	private String m_prdLib;

	// constructor
	ClHelp(ClPanel panel, String prdLib)
	{
		super();

		// The help fields are static, so constructing any ClHelp resets help text and ids for all
		// instances; load does nothing until setHelpIds gives a non-null array.
		m_help = "";
		m_helpIds = null;
		m_panel = panel;
		m_hash = new Hashtable();
		m_prdLib = prdLib;

	}

	// loads the help information from the cache or downloads it from the host
	void load() throws ClCommandException
	{
		// only download help if there are help ids
		if (m_helpIds == null)
			return;

		// reset the hashtable to empty
		m_hash.clear();

		try
		{
			// Library choice: the product library if set; else the layout panel's library when
			// there are no help ids; else the first id's library; "*LIBL" if still null.
			String library = m_prdLib;
			String command = null;

			if (m_helpIds.length == 0&&library == null && m_panel instanceof ClLayoutPanel){
				library = ((ClLayoutPanel)m_panel).getLibrary();
			}
			else if (library == null&&m_helpIds.length>0){
				library = m_helpIds[0].getLibraryName();
			}

			if (library == null)
				library = "*LIBL";

			// Command: the layout panel's command line when there are no help ids, otherwise the
			// first help id's name.
			if (m_helpIds.length == 0&&command == null&&m_panel instanceof ClLayoutPanel){
				command = ((ClLayoutPanel)m_panel).getCommandLine();
			}
			else if (m_helpIds.length>0){
				command = m_helpIds[0].getName();
			}

			// Locale.ENGLISH keeps the upper-casing independent of the user's locale before the
			// cached library lookup.
			library = ClCacheUtilities.getCommandLibraryUsingCache(command, library.toUpperCase(Locale.ENGLISH), ClPanel.m_connection , m_panel);
			String helpAnchorContents = null;

			// With library QSYS and command CRTPF the help file is cache dir + "QSYS" + separator
			// + "CRTPF.Help.html", and the anchors file ends "CRTPF.HelpAnchors.txt".
			m_helpCacheFileName = ClCacheUtilities.getCacheDir(ClPanel.m_connection) + library + File.separatorChar + command + ".Help.html";
			m_helpAnchorCacheFileName = ClCacheUtilities.getCacheDir(ClPanel.m_connection) + library + File.separatorChar + command + ".HelpAnchors.txt";

			// The cache is read only if the help panel group has not changed on the host;
			// otherwise helpAnchorContents stays null and the download below runs.
			if (!ClCacheUtilities.isObjectModified(ClPanel.m_connection, getHlpPnlGrpLib(), getHlpPnlGrp(), "*PNLGRP"))
			{
				helpAnchorContents = ClCacheUtilities.getCacheFileContents(m_helpAnchorCacheFileName);
				m_help = ClCacheUtilities.getCacheFileContents(m_helpCacheFileName);
			}

			if (m_help != null&&helpAnchorContents != null)
			{
				int offset;
				boolean first_item = true;
				int offset_last = 0;
				String hlpId, anchor;
				// The anchors file holds pairs of lines, id then anchor: "CMD\nA1\nPARM1\nA2\n"
				// gives CMD->A1 and PARM1->A2, with A1 as starting anchor. A final id with no
				// anchor line is dropped by the break.
				offset = helpAnchorContents.indexOf("\n");
				while (offset>=0)
				{
					hlpId = helpAnchorContents.substring(offset_last, offset);
					offset_last = offset + 1;
					offset = helpAnchorContents.indexOf("\n", offset_last);
					if (offset<0)
						break;
					anchor = helpAnchorContents.substring(offset_last, offset);
					offset_last = offset + 1;
					offset = helpAnchorContents.indexOf("\n", offset_last);
					if (first_item)
					{
						m_startingAnchor = anchor;
						first_item = false;
					}

					m_hash.put(hlpId, anchor);
				}
				// Cache hit: return without contacting the host.
				return;
			}

			AS400 as400System = null;
			try
			{
				// Offline or without an AS400 object, load ends with ClCommandException before any
				// UI context is sought.
				if(ClPanel.m_connection.isOffline()) throw new ClCommandException (ClPanel.getMessage(CLPrompterResources.MESSAGE_INFO_NOT_AVAILABLE, CLPrompterResources.MESSAGE_INFO_NOT_AVAILABLE_DETAILS, 
						                                                                              "EVFC3020", 2, null, null,
						                                                                              null, null));
				as400System = ClPanel.getAS400Object();
				if ( as400System == null ) throw new ClCommandException (ClPanel.getMessage(CLPrompterResources.MESSAGE_CONNECTION_NOT_BE_ESTABLISHED,
						                                                                             CLPrompterResources.MESSAGE_CONNECTION_NOT_BE_ESTABLISHED_DETAILS,
						                                                                             "EVFC9112",
						                                                                             4,
						                                                                             ClPanel.m_connection.getConnectionName(), null, null, null));
			}
			catch(SystemMessageException sme)
			{
				throw sme;
			}

			// Runnable context: the registry's, else the active workbench window, else a
			// ProgressMonitorDialog on the current display's active shell.
			ISystemRegistryUI registry = RSEUIPlugin.getTheSystemRegistryUI();
			Object o = null;
			if ( registry!=null )
			{
				o = registry.getRunnableContext();
			}			
			if ( o==null )
			{
				o = IBMiRSEPlugin.getActiveWorkbenchWindow();
			}
			if ( o==null )
			{
			  	Display display = Display.getCurrent();
			    if ( display!=null )
			    {
			    	o = new ProgressMonitorDialog(display.getActiveShell());
			    }
			}

			// run(false, false, ...) runs the download on the calling thread without cancel, so
			// help, map and cache files are filled before load returns.
			RunnableDownload runnableDownload = new RunnableDownload(as400System, command, library);
			try
			{
				((IRunnableContext)o).run(false,false,runnableDownload);
			}
			catch ( Exception e )
			{
			}
		}
		catch (SystemMessageException sme)
		{
			// Host message failures reach the caller as ClCommandException.
			throw new ClCommandException(sme.getSystemMessage());
		}
	}

	// gets the help information
	String getHelp()
	{
		return m_help;
	}

	// sets the help information
	void setHelp(String help)
	{
		m_help = help;
	}

	// sets the help ids
	void setHelpIds(ClHelpId [] help)
	{
		m_helpIds = help;
	}

	// gets an achor based on a key.  For example getAnchor("CMD")
	String getAnchor(String parm)
	{
		// Lookup key is upper-cased, so getAnchor("file") finds an entry stored as "FILE" but
		// never one stored in lower case.
		if (parm != null)
			parm = parm.toUpperCase();
		return (String) m_hash.get(parm);
	}

	String getStartingAnchor()
	{
		return m_startingAnchor;
	}

	ClHelpId [] getHelpIds()
	{
		return m_helpIds;
	}

	// retrieve the URL of the cached help file
	String getHelpURL()
	{
		if(m_helpCacheFileName == null) return null;

		String messageHelpURL = "file:///" + m_helpCacheFileName;
		messageHelpURL += "?noframes=true";	
		return messageHelpURL;

	}

	// thread to cleanup the cache
	protected class Cleanup extends Thread
	{
		/**
		 * Waits 30 seconds, or less if interrupted, then deletes whichever cache files the outer
		 * fields name at that moment.
		 */
		public void run()
		{
			try
			{
				sleep(30000);
			}
			catch(InterruptedException e)
			{
			}

			//Delete locally cached information
			File f = new File(m_helpCacheFileName);
			f.delete(); // delete the help file
			f = new File(m_helpAnchorCacheFileName);
			f.delete(); // delete the anchor file
		}
	}

	/**
	 * Deletes the cache files only when caching is disabled or the cache is full, on a background
	 * thread so the caller is not held up by the delay.
	 */
	public void cleanup()
	{
		if (ClCacheUtilities.isCachingDisabled(ClPanel.m_connection) || ClCacheUtilities.isCacheFull(0))
		{
			Cleanup delete = new Cleanup();
			delete.start();
		}
	}

	/**
	 * Fetches help and anchors from the host for one command and library, filling the shared
	 * fields and cache files.
	 */
	protected class RunnableDownload implements IRunnableWithProgress
	{
		private AS400 m_as400System = null;
		private String m_library = null;
		private String m_command = null;

		RunnableDownload(AS400 as400, String command, String library)
		{
			m_as400System = as400;
			m_command = command;
			m_library = library;
		}

		/**
		 * The CommandHelpRetriever path comes first; any exception there, including a failed
		 * connection, switches to the QUHRHLPT path in the catch block.
		 */
		public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
		{
			try
			{
				CommandHelpRetriever utility = new CommandHelpRetriever();
				String cmdName = m_command;
				String libName = m_library;
				// Library MYLIB and command MYCMD give the IFS path
				// "/QSYS.LIB/MYLIB.LIB/MYCMD.CMD".
				QSYSObjectPathName ifsName = new QSYSObjectPathName(libName, cmdName, "CMD");
				Command cmd = new Command(m_as400System, ifsName.getPath());

				// generate the help
				m_help = utility.generateHTML(cmd);

				// generate the anchors
				PanelGroupHelpIdentifier [] helpIDs = cmd.getXMLHelpIdentifiers();
				String [] anchors = new String[helpIDs.length + 1];

				// store the top of page anchor
				m_startingAnchor = cmdName + ".Top_Of_Page";
				anchors[0] = m_startingAnchor;

				// construct the anchor representation to be stored in a cache file
				String helpAnchorContents = "";

				for (int i = 0; i < helpIDs.length; i++)
				{
					String hlpIdName = helpIDs[i].getName();
					String anchor = helpIDs[i].getAnchor();

					// remove the command and slash
					int cmdIndex = hlpIdName.indexOf(cmdName + '/');
					// Strips the command prefix: for command CRTPF, "CRTPF/FILE" becomes "FILE",
					// matching keys that getAnchor looks up.
					if (cmdIndex != -1)
						hlpIdName = hlpIdName.substring(cmdName.length() + 1);

					// add to hash table
					m_hash.put(hlpIdName, anchor);

					// record the anchor
					anchors[i + 1] = helpIDs[i].getAnchor();
					// Same id-line, anchor-line format that load parses back.
					helpAnchorContents += (hlpIdName + "\n" + anchor + "\n");
				}

				ClCacheUtilities.setCacheFileContents(m_helpAnchorCacheFileName, helpAnchorContents);
				ClCacheUtilities.setCacheFileContents(m_helpCacheFileName, m_help);
				// The timestamp is stored only when caching is enabled; load's isObjectModified
				// check then allows the cache to be reused.
				if(!ClCacheUtilities.isCachingDisabled(ClPanel.m_connection))
					ClCacheUtilities.setCommandTimeStamp(ClPanel.m_connection, getHlpPnlGrpLib(), getHlpPnlGrp(), "*PNLGRP");
			}
			catch (Exception e)
			{
				boolean succeeded = false;

				String message = NLS.bind(CLPrompterResources.UI_IFS_EDIT_RETRIEVE, m_as400System.getSystemName());

				// begin the monitor
				monitor.beginTask(message, IProgressMonitor.UNKNOWN);

				// add the product library to the library list
				boolean addedLib = false;
				// The product library is added only if non-empty, and every exit below removes it
				// again when this call added it.
				if (m_prdLib != null&&!m_prdLib.equals(""))
					addedLib = ClPanel.addToLibraryList(m_prdLib);

				try
				{
					IBMiRSEPlugin.logInfo("ClHelp: Beginning PCML Call..");
					IBMiRSEPlugin.logInfo("ClHelp:    Constructing ProgramCallDocument for QUHRHLPT API...");
					ProgramCallDocument pcml = new ProgramCallDocument(m_as400System, "com.ibm.as400.ui.util.quhrhlpt");
					// With zero ids the call is skipped and m_help keeps its previous value.
					pcml.setIntValue("quhrhlpt.nbrHlpIds", m_helpIds.length);

					if (m_helpIds.length == 0)
					{
						if (addedLib)
							ClPanel.removeFromLibraryList(m_prdLib);
						monitor.done();
						return;
					}

					int [] item = new int[1];
					for (int i = 0; i < m_helpIds.length; i++)
					{
						item[0] = i;
						// Each help id fills one indexed row of name, object and library.
						pcml.setValue("quhrhlpt.idsToReturn.hlpIdName", item, m_helpIds[i].getName());
						pcml.setValue("quhrhlpt.idsToReturn.objName", item, m_helpIds[i].getObjectName());
						pcml.setValue("quhrhlpt.idsToReturn.objLibName", item, m_helpIds[i].getLibraryName());
					}

					// Receiver sized 32 + 192 per id; 3 ids give 32 + 576 = 608 bytes.
					pcml.setIntValue("quhrhlpt.receiverLength", 32+192*m_helpIds.length);

					IBMiRSEPlugin.logInfo("ClHelp:    Calling QUHRHLPT API.");
					succeeded = pcml.callProgram("quhrhlpt");
					// On failure the host messages are shown in a dialog and logged, then the
					// method returns with no help.
					if (!succeeded)
					{
						AS400Message [] msgs = pcml.getMessageList("quhrhlpt");
						// display the messages retrieved from PCML
						ClMessageViewerDialog msgViewer = new ClMessageViewerDialog(m_panel.getComposite().getShell());
						
						msgViewer.addMessages("QUHRHLPT", msgs);
						msgViewer.show();

						for (int m = 0; m < msgs.length; m++)
						{
							String msgId = msgs[m].getID();
							String msgText = msgs[m].getText();
							IBMiRSEPlugin.logError("ClHelp:    " + msgId + " - " + msgText);
						}
						IBMiRSEPlugin.logError("ClHelp: ** Call to Quhrhlpt failed. See messages above **");
						if (addedLib)
							ClPanel.removeFromLibraryList(m_prdLib);
						monitor.done();
						return;
					}

					int bytesReturned = ((Integer) pcml.getValue("quhrhlpt.receiver.bytesRtn", new int[1])).intValue();
					int bytesAvailable = ((Integer) pcml.getValue("quhrhlpt.receiver.bytesAvail", new int[1])).intValue();
					int helpReturned = ((Integer) pcml.getValue("quhrhlpt.document.bytesReturned", new int[1])).intValue();
					int helpAvailable = ((Integer) pcml.getValue("quhrhlpt.document.bytesAvailable", new int[1])).intValue();

					IBMiRSEPlugin.logInfo("ClHelp: Bytes returned: " + bytesReturned);
					IBMiRSEPlugin.logInfo("ClHelp: Bytes available: " + bytesAvailable);
					IBMiRSEPlugin.logInfo("ClHelp: Format Name: " + pcml.getValue("quhrhlpt.receiver.fmtName", new int[1]));
					IBMiRSEPlugin.logInfo("ClHelp: Number entries: " + pcml.getValue("quhrhlpt.receiver.nbrEntries", new int[1]));
					IBMiRSEPlugin.logInfo("ClHelp: Help Bytes returned: " + pcml.getValue("quhrhlpt.document.bytesReturned"));
					
					// If the receiver or help document was truncated, both sizes are raised to the
					// reported available bytes and the API is called once more.
					if ( (bytesReturned < bytesAvailable) || (helpReturned < helpAvailable) )
					{
						// Redo the call see if help is larger
						pcml.setIntValue("quhrhlpt.documentSize", helpAvailable);
						pcml.setIntValue("quhrhlpt.receiverLength", bytesAvailable);
						IBMiRSEPlugin.logInfo("ClHelp:    Calling QUHRHLPT API Second Time.");
						succeeded = pcml.callProgram("quhrhlpt");

						if(!succeeded)
						{
							AS400Message [] msgs = pcml.getMessageList("quhrhlpt");
							// display the messages retrieved from PCML
							ClMessageViewerDialog msgViewer = new ClMessageViewerDialog(m_panel.getComposite().getShell());
							
							msgViewer.addMessages("QUHRHLPT", msgs);
							msgViewer.show();

							for (int m = 0; m < msgs.length; m++)
							{
								String msgId = msgs[m].getID();
								String msgText = msgs[m].getText();
								IBMiRSEPlugin.logError("ClHelp:    " + msgId + " - " + msgText);
							}
							IBMiRSEPlugin.logError("ClHelp: ** Call to Quhrhlpt failed. See messages above **");
							if (addedLib)
							{
								ClPanel.removeFromLibraryList(m_prdLib);
							}
							monitor.done();
							return;
						}
					}

					int offset;
					String hlpId, anchor;
					String helpAnchorContents = "";

					// Per entry the anchor is trimmed and the id loses everything up to its first
					// '/', e.g. "CRTPF/FILE" -> "FILE"; the first entry's anchor becomes the
					// starting anchor.
					int numberOfEntries = ((Integer) pcml.getValue("quhrhlpt.receiver.nbrEntries", new int[1])).intValue();
					for (int i = 0; i < numberOfEntries; i++)
					{
						anchor = (String) pcml.getValue("quhrhlpt.receiver.listData.anchor", new int[] {i});
						hlpId = (String) pcml.getValue("quhrhlpt.receiver.listData.hlpIdName", new int[] {i});
						anchor = anchor.trim();

						if (i == 0)
							m_startingAnchor = anchor;

						offset = hlpId.indexOf('/');
						if (offset != -1)
							hlpId = hlpId.substring(offset + 1, hlpId.length());

						m_hash.put(hlpId, anchor);
						helpAnchorContents += (hlpId + "\n" + anchor + "\n");
					}

					// Help bytes are decoded as UTF-8 and trimmed; if decoding throws, m_help
					// keeps its prior value, which is still written to the cache below.
					byte[] help = (byte [])pcml.getValue("quhrhlpt.document.help");
					try {
						String newString = new String(help, "UTF8");
						m_help = newString.trim();
					} catch (Exception e2) {
						IBMiRSEPlugin.logError("ClHelp.RunnableDownload ", e2);
					}
				
					ClCacheUtilities.setCacheFileContents(m_helpAnchorCacheFileName, helpAnchorContents);
					ClCacheUtilities.setCacheFileContents(m_helpCacheFileName, m_help);
					if(!ClCacheUtilities.isCachingDisabled(ClPanel.m_connection))
						ClCacheUtilities.setCommandTimeStamp(ClPanel.m_connection, getHlpPnlGrpLib(), getHlpPnlGrp(), "*PNLGRP");
				}
				catch(PcmlException e1)
				{
					try
					{
						// If the panel turns the PCML exception into a ClCommandException the
						// method returns quietly; otherwise the error is logged first.
						m_panel.InspectPCMLException(e1);
					}
					catch(ClCommandException ex)
					{
						// remove the library if we added it
						if (addedLib)
							ClPanel.removeFromLibraryList(m_prdLib);
						monitor.done();
						return;
					}

					IBMiRSEPlugin.logError("ClHelp: " + e1.getLocalizedMessage(), e1);
					IBMiRSEPlugin.logError("ClHelp: *** Call to QUHRHLPT failed. ***");
					// remove the library if we added it
					if (addedLib)
						ClPanel.removeFromLibraryList(m_prdLib);
					monitor.done();
					return;

				}
				// remove the library if we added it
				if (addedLib)
					ClPanel.removeFromLibraryList(m_prdLib);
				monitor.done();
			}
		}
	}

	/**
	 * Panel group name from the layout panel's document; null for other panels. It is used with
	 * getHlpPnlGrpLib as the object for the modification check and timestamp.
	 */
	private String getHlpPnlGrp(){
		if(m_panel instanceof ClLayoutPanel){
			return ((ClLayoutPanel)m_panel).getDoc().getHlpPnlGrp();
		}
		return null;
	}

	private String getHlpPnlGrpLib(){
		if(m_panel instanceof ClLayoutPanel){
			return ((ClLayoutPanel)m_panel).getDoc().getHlpPnlGrpLib();
		}
		return null;
	}

}
