/*
 * Copies one source member between the host and a local file in either direction, converting
 * between the member's editing CCSID and a local character encoding. download reads every record
 * through a toolbox SequentialFile and converts it, optionally stripping the 12-character sequence
 * prefix or trailing blanks. It then writes the lines to the local file and stores properties on
 * the matching workspace file. upload clears the member with CLRPFM, reads the local file line by
 * line, optionally adds sequence prefixes, sizes each line to the record length and writes all
 * records in one batch. Both directions hold a lock keyed on the local path while they work, and
 * changeBidiFormat rewrites a downloaded file between logical and visual bidi order.
 */
package com.ibm.etools.iseries.subsystems.qsys.resources;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400BidiTransform;
import com.ibm.as400.access.AS400Exception;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.AS400ZonedDecimal;
import com.ibm.as400.access.CharacterFieldDescription;
import com.ibm.as400.access.CommandCall;
import com.ibm.as400.access.ConnectionDroppedException;
import com.ibm.as400.access.DBCSOpenFieldDescription;
import com.ibm.as400.access.Record;
import com.ibm.as400.access.RecordFormat;
import com.ibm.as400.access.SequentialFile;
import com.ibm.as400.access.ZonedDecimalFieldDescription;
import com.ibm.etools.iseries.connectorservice.ToolboxConnectorService;
import com.ibm.etools.iseries.services.ifs.files.FileSequenceNumberChecker;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFileField;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFileRecordFormat;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSPhysicalFile;
import com.ibm.etools.iseries.subsystems.qsys.QSYSResources;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.subsystems.qsys.util.QSYSSubSystemUtil;
import com.ibm.etools.iseries.subsystems.qsys.api.CCSIDStaticHelpers;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.services.qsys.api.QSYSEncapsulatedException;
import com.ibm.etools.iseries.services.qsys.api.QSYSEncapsulatedReturnCodeException;
import com.ibm.etools.iseries.services.qsys.api.QSYSReturnCodeException;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContext;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSRemoteObject;
import com.ibm.etools.iseries.subsystems.qsys.resources.dialogs.QSYSYNAllMessageDialog;
import com.ibm.etools.iseries.util.ISeriesCodepageConverter;
import com.ibm.etools.iseries.util.StringNL;

import java.beans.PropertyVetoException;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.CharConversionException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.concurrent.locks.ReentrantLock;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.services.clientserver.SystemEncodingUtil;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.SystemIFileProperties;
import org.eclipse.rse.subsystems.files.core.servicesubsystem.FileServiceSubSystem;
import org.eclipse.rse.ui.actions.DisplaySystemMessageAction;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * transfers a member between server and local 
 */
public class QSYSRemoteMemberTransfer
{
	public static String copyright = "\u00a9 Copyright IBM Corp 2008.";
		
	/**
	 * One ReentrantLock per local path, shared by every instance. acquireLock creates entries on
	 * demand and they stay in the map after release, so later transfers of the same path reuse the
	 * same lock; all access to the map itself is synchronized on the map.
	 */
	private static Map<String, ReentrantLock> locks = new HashMap<String, ReentrantLock>();
	
    private IQSYSMember member;
    private String localPath;
    /**
     * Character set of the local file. download encodes the text with it and sets it as the
     * workspace file's charset; upload and changeBidiFormat decode the file with it.
     */
    private String encoding;
    /**
     * When true and the editing CCSID is a bidi CCSID, the converter keeps visual order and the
     * column segments of recordFormat are bypassed during conversion.
     */
    private boolean leaveVisual;
    /**
     * Column segments as SWT Points: x is the 1-based first column, y the last column or -1 for
     * end of line. Null means each record is converted as one piece; only the two-argument
     * constructor fills it.
     */
    private Vector recordFormat = null;
    private boolean removeTrailingBlanks = false;
    /**
     * Remembered answers of the sequence-number question. noToAll forces numbers to be added and
     * is tested first; yesToAll sends lines as they are. setYesNoToAll and the getters carry them
     * from one instance to the next.
     */
    private boolean yesToAll = false;
    private boolean noToAll = false;
    /**
     * Passed to the question dialog when upload builds it.
     */
    private boolean moreThanOneFile = false;
    
	private static final String CLASSNAME = "QSYSRemoteMemberTransfer";
	private static final String GET_ERROR = CLASSNAME + ": error getting member from server";
	private static final String PUT_ERROR = CLASSNAME + ": error putting member to server";
	private static final String CLOSE_STREAM_ERROR = CLASSNAME + ": error closing stream";
	private static final String BIDI_ERROR = CLASSNAME + ": error changing bidi format";
	
	public static final int EOR = -1;
	/**
	 * Record format name passed to getFileRecord and listFields when setRecordFormat handles a
	 * DDMF parent.
	 */
	public static final String FIRST_RECORD = "*FIRST";

	/**
	 * Member types, compared ignoring case, whose lines keep their backslashes on upload to the
	 * Japanese CCSIDs tested in isRequiresPreConversion.
	 */
	private static final String[] JPN_MBR_TYPES_NO_CONV_TO_YEN_CHAR = { "C","CICSC","CLD", "CLE", "CPP", "CPPLE" , "SQLC", "SQLCPPLE" };
	/**
	 * Largest value that fits the six digits getPrefixText writes; upload renumbers when a line
	 * number would pass it.
	 */
	private static final int SEQ_NUM_MAX = 999999;
    
    public QSYSRemoteMemberTransfer(IQSYSMember mbr, String lpath)
    {
    	this(mbr, lpath, SystemEncodingUtil.ENCODING_UTF_8);
    	
    	// The default segment starts at column 13, which separates columns 1 to 12 (the width of
    	// the six-digit number plus yyMMdd prefix) from the source text during conversion.
    	this.recordFormat = new Vector();
    	recordFormat.add(new Point(13,-1));    	
    }

    public QSYSRemoteMemberTransfer(IQSYSMember mbr, String lpath, String encod)
    {
    	// This constructor leaves recordFormat null, so conversions treat each record as a single
    	// piece.
    	setMember(mbr);
    	setLocalPath(lpath);
    	setEncoding(encod);
    }
    
    public QSYSRemoteMemberTransfer(IQSYSMember mbr, String lpath, boolean leaveVisual)
    {
    	// Goes through the two-argument constructor, so this form also uses UTF-8 and the
    	// column-13 segment.
    	this(mbr, lpath);
    	this.leaveVisual = leaveVisual;
    }
    
    public void setMember(IQSYSMember member)
    {
    	this.member = member;
    }
    
    public IQSYSMember getMember()
    {
    	return member;
    }
    
    public void setLocalPath(String lpath)
    {
    	this.localPath = lpath;
    }
    
    public String getLocalPath()
    {
    	return localPath;
    }
    
    public void setEncoding(String encoding)
    {
    	this.encoding = encoding;
    }

	
	/**
	 * Download the remote member contents without removing sequence numbers
	 */
	public void download() throws QSYSEncapsulatedReturnCodeException, QSYSEncapsulatedException, SystemMessageException {
		// A single attempt with no retry and no progress reporting; the CPI2417 retry exists only
		// in download(IProgressMonitor).
		download(false, new NullProgressMonitor());
	}

	/**
	 * Download the remote member contents without removing sequence numbers,
	 * retrying once when the failure message contains CPI2417
	 */
	public void download(IProgressMonitor monitor) throws QSYSEncapsulatedReturnCodeException, QSYSEncapsulatedException, SystemMessageException {		
		// configure the retry CPI2417
		int numtries = 2;
		// Two attempts. Example: i=0 fails with CPI2417 in the message, 0 < 1 so the loop
		// continues; i=1 fails again, 1 < 1 is false, so that exception is rethrown. A message
		// without CPI2417 is rethrown on the first attempt.
		for(int i = 0; i < numtries; i++)
		{
			try
			{
				// download in one shot without the need to remove seq numbers
			    download(false, monitor);
			    // Success ends the loop at once, so the second attempt is only used after a
			    // CPI2417 failure.
			    return;
			}
			catch(QSYSEncapsulatedReturnCodeException e2)
		    {
		    	String text = e2.getMessage();
		    	if ( (text.indexOf("CPI2417") > -1) && (i < numtries - 1) )
		    	{
		    		continue;
		    	}
		    	else
		    	{
		    		throw e2;
		    	}
		    }
		    catch(QSYSEncapsulatedException e2)
		    {
		    	String text = e2.getMessage();
		    	if ( (text.indexOf("CPI2417") > -1) && (i < numtries - 1) )
		    	{
		    		continue;
		    	}
		    	else
		    	{
		    		throw e2;
		    	}
		    }
		    catch(SystemMessageException e2)
		    {
		    	String text = e2.getMessage();
		    	if ( (text.indexOf("CPI2417") > -1) && (i < numtries - 1) )
		    	{
		    		continue;
		    	}
		    	else
		    	{
		    		throw e2;
		    	}
		    }
		}
	}

	/**
	 * Download the remote member contents
	 * @param removeSequenceNumbers true for removing the sequence number, false for leaving it on
	 * @param monitor IProgressMonitor  
	 */
	public void download(boolean removeSequenceNumbers, IProgressMonitor monitor) throws QSYSEncapsulatedReturnCodeException, QSYSEncapsulatedException, SystemMessageException {		
	    // A null monitor is replaced so the later beginTask and worked calls always have a monitor
	    // to report to.
	    if (monitor==null)
	    {
	    	monitor = new NullProgressMonitor();
	    }
	    // The member must also implement IRemoteObjectContextProvider or the cast throws; the
	    // context yields both the host connection and the editing CCSID.
	    IRemoteObjectContext context = ((IRemoteObjectContextProvider) member).getRemoteObjectContext();
		IBMiConnection connection = IBMiConnection.getConnection(context.getObjectSubsystem().getHost());
		SequentialFile seqFile = null;
		FileOutputStream localOutputStream = null;
		BufferedOutputStream bufLocalOutputStream = null;
		// Taken before the try, whose finally releases it; a second transfer of the same local
		// path waits here until this one reaches its finally block.
		acquireLock(localPath);
		try {
			AS400 iseries = connection.getAS400ToolboxObject();
		    StringBuffer sb = new StringBuffer();
		    // Builds the IFS form of the member: library MYLIB, file MYFILE and member MYMBR give
		    // /QSYS.LIB/MYLIB.LIB/MYFILE.FILE/MYMBR.MBR.
		    sb.append('/').append("QSYS.LIB").append('/').append(member.getLibrary());
		    sb.append(".LIB").append('/').append(member.getFile());
		    sb.append(".FILE").append('/').append(member.getName());
		    sb.append(".MBR");

		    String remotePath = sb.toString();
   
		    // The editing CCSID drives the converter, the bidi test, the mixed-CCSID test and the
		    // pre- and post-conversion steps.
		    int ccsid = context.getObjectSubsystem().getEditingCCSID(member);

		    // Visual order is kept only when the caller asked for it and the CCSID is bidi; the
		    // workspace file later stores the inverse of this flag as its logical setting.
		    boolean isVisualTransform = leaveVisual && AS400BidiTransform.isBidiCcsid(ccsid);
		    
		    seqFile = new SequentialFile(iseries, remotePath);

		    // The toolbox needs a record format before open; for DDMF files it is built from field
		    // descriptions, otherwise the toolbox retrieves it.
		    setRecordFormat(seqFile, member);
		    // read only, blocking factor 4740, commit lock level 3
		    seqFile.open(0, 4740, 3);
		    
		    ISeriesCodepageConverter codepageConverter = new ISeriesCodepageConverter(ccsid, connection.getAS400ToolboxObject(), isVisualTransform);
		    
		    File localFile = new File(localPath);

		    // Only a missing file triggers creation of its parent directories; the
		    // FileOutputStream below then creates or truncates the file.
		    if(!localFile.exists())
		    {
		    	File localFileParent = localFile.getParentFile();
		    	localFileParent.mkdirs(); // create any nonexistant directories
		    }
		    
		    localOutputStream = new FileOutputStream(localFile);
		    bufLocalOutputStream = new BufferedOutputStream(localOutputStream);
		    
		    String stringFromServer = null;
		    // Every converted line is gathered in sBuf with the platform line separator and
		    // written in one call after the last record.
		    StringBuffer sBuf = new StringBuffer();
	        String lineSep = System.getProperty("line.separator");
		    Record sequentialRecord = seqFile.readNext();
		    // When the helper classifies the CCSID as 3, each record first passes through the
		    // mixed-CCSID handler, which works on a list, so the bytes are wrapped in a
		    // one-element list and taken back out.
		    boolean mixedCCSID = CCSIDStaticHelpers.checkCCSID(ccsid) == 3;
		    QSYSMixedCCSIDHandler mixedCCSIDhandler = new QSYSMixedCCSIDHandler();

		    // The total work is the member's record count; worked(100) is reported after each
		    // hundredth record read.
		    monitor.beginTask("", member.getNumberOfRecords());  
		    int l = 0;
		    // Holds 1-based line numbers of records whose conversion threw
		    // ArrayIndexOutOfBoundsException; reading goes on so all such lines are reported
		    // together.
		    ArrayList<Integer> linesWithArrayOutofBoundError = new ArrayList<Integer>();
		    while (sequentialRecord != null)
		    {
		     	// Cancelling leaves the loop, and the lines gathered so far are still written to
		     	// the local file below.
		     	if (monitor != null)
		    	{
			    	// check for cancellation
			        if(monitor.isCanceled())
			        	break;
		    	}
		        	
	    	    // put on the imported record data
		        byte[] serverTextBytes = sequentialRecord.getContents();
		        
		        // pre-conversion
		        
		        if(mixedCCSID)
				{
		        	List sourceline = new ArrayList();
		        	sourceline.add(serverTextBytes);
		        	sourceline = mixedCCSIDhandler.process(member,sourceline);
		        	serverTextBytes = (byte[])sourceline.get(0);
				}
		     
		        serverTextBytes = CCSIDStaticHelpers.preConversionProcess(serverTextBytes, ccsid);
		 
		         	try
		         	{
		     			// Splits the record into column segments when the record format applies;
		     			// see convertToClientStringUsingRecordFormat.
		     			stringFromServer = convertToClientStringUsingRecordFormat(ccsid, codepageConverter, serverTextBytes);
		         	}
		        	catch(ArrayIndexOutOfBoundsException e)
		        	{
		        		// remember the line and go on with the next record
		        		linesWithArrayOutofBoundError.add(l+1);
		        		// l counts every record, failed ones included, so later reported line
		        		// numbers stay aligned with the member's records.
		        		l++;
		        		sequentialRecord = seqFile.readNext();
		        		continue;
		        	}
		        
		        // post-conversion
		         stringFromServer = CCSIDStaticHelpers.postConversionProcess(stringFromServer, ccsid);

		        if (removeSequenceNumbers)
		        {
			        // remove (strip) sequence numbers, if needed
			        int length = stringFromServer.length();
			        // Removes the first 12 characters, the width of the sequence-number and date
			        // prefix. A 100-character line keeps characters 13 to 100; a line of 12
			        // characters or fewer becomes empty.
			        if (length>12)
			        {
				        stringFromServer = stringFromServer.substring(12, length);
		        	
			        }
			        else
			        {
				        stringFromServer = "";
			        }
		        }	
		        
		    	// remove trailing blanks from each line if requested
		    	if((removeTrailingBlanks) && (stringFromServer.length() > 0))
		    	{
		    	    	// Lines already empty skip this test and are appended as they are.
		    	    	int endOfLine = getIndexOfLastNonBlank(stringFromServer); 
		    			sBuf.append(stringFromServer.substring(0,endOfLine));
		    	}
		    	else
		    	{
			        sBuf.append(stringFromServer);			        
		   	    }
			        // Each record, even one stripped to nothing, ends with the separator, so the
			        // local file has one line per record read.
			        sBuf.append(lineSep);
			        l++;
			        if (l%100==0) // update the monitor every 100 records
			        {
			        	if (monitor != null)
			        	{
			        		monitor.worked(100);
			        	}
			        }
		    		sequentialRecord = seqFile.readNext();	
		    }
		    
		    // Any conversion failure aborts the download with one message naming the member and
		    // listing the failed line numbers, one per line; the gathered text is not written.
		    if(linesWithArrayOutofBoundError.size()>0)
		    {
		    	StringBuilder lines= new  StringBuilder("");
		    	for(int i=0;i<linesWithArrayOutofBoundError.size();i++)
		    	{
		    		lines.append(linesWithArrayOutofBoundError.get(i));
		    		lines.append('\n');
		    	}
		    	
		    	String errorMessage = NLS.bind(QSYSResources.MSG_NOT_MATCHING_SOSI,member.getAbsoluteName(), lines.toString());
		    	throw new QSYSEncapsulatedReturnCodeException(new QSYSReturnCodeException(errorMessage));
		    }
		    else
		    {
		    if (sBuf.length() > 0) {
		    // The text is encoded with the local encoding in a single write; an empty buffer
		    // writes nothing.
		    byte[] convertedBytes = sBuf.toString().getBytes(encoding);
		    bufLocalOutputStream.write(convertedBytes);// add any remaining info
		    }
		    
	       // The rest keeps the Eclipse workspace in step and runs only when the local path maps
	       // to a workspace file.
	       IPath iLocalPath = new Path(localPath);
	       IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(iLocalPath);
			
	       
		if (file != null) {
			if (!file.exists()) {

				// Creates the workspace folders above the file, then refreshes the file so the
				// workspace sees what was written to disk.
				createFolder((IFolder) file.getParent());

				IWorkspace ws = QSYSSubSystemPlugin.getWorkspace();
				
		       // The refresh and the property updates are skipped while the workspace tree is
		       // locked, since resource changes are not allowed then.
		       if (!file.exists() && !ws.isTreeLocked())
		       file.refreshLocal(IResource.DEPTH_ZERO, null);

				if (!ws.isTreeLocked() && file.exists()) {

					// The charset is set only when it differs from the file's current one.
					if (encoding != null
							&& !encoding.equals(file.getCharset())) {
						file.setCharset(encoding, null);
					}

					// Stores the download timestamp, whether the content is in logical bidi order
					// and the record length; changeBidiFormat reads the bidi flag back later.
					SystemIFileProperties fileProps = new SystemIFileProperties(
							file);
					fileProps.setDownloadFileTimeStamp(file
							.getLocalTimeStamp());					
					fileProps.setBIDILogical(!isVisualTransform);
					
					fileProps.setRecordLength(seqFile.getRecordFormat()
									.getNewRecord().getRecordLength());
			  }

			}

		}

		    } 
		}
		catch (FileNotFoundException e) {
			QSYSSubSystemPlugin.logError(GET_ERROR, e); 
			throw new QSYSEncapsulatedException(e);				
		}
		catch (UnsupportedEncodingException e) {
			QSYSSubSystemPlugin.logError(GET_ERROR, e); 
			throw new QSYSEncapsulatedException(e);				
		}
		catch (CharConversionException e) {
			QSYSSubSystemPlugin.logError(GET_ERROR, e); 
			throw new QSYSEncapsulatedException(e);
		}
		catch (SocketException e) {
			QSYSSubSystemPlugin.logError(GET_ERROR, e); 
			ToolboxConnectorService connector = (ToolboxConnectorService) connection.getQSYSObjectSubSystem().getConnectorService();
			connector.handleNetworkError(e);
		}				catch (ConnectionDroppedException e)
				{
					QSYSSubSystemPlugin.logError(GET_ERROR, e);
					ToolboxConnectorService clientAdapter = (ToolboxConnectorService)connection.getQSYSObjectSubSystem().getConnectorService();
				clientAdapter.handleNetworkError(e);
				}
		catch (IOException e) {
			QSYSSubSystemPlugin.logError(GET_ERROR, e); 
			throw new QSYSEncapsulatedException(e);				
		}
		catch (InterruptedException e) {
			QSYSSubSystemPlugin.logError(GET_ERROR, e); 
			throw new QSYSEncapsulatedException(e);
		}
		catch (PropertyVetoException e) {
			QSYSSubSystemPlugin.logError(GET_ERROR, e); 
			throw new QSYSEncapsulatedException(e);
		}
		catch (AS400SecurityException e) {
			QSYSSubSystemPlugin.logError(GET_ERROR, e); 
			throw new QSYSEncapsulatedReturnCodeException(new QSYSReturnCodeException(e.getMessage(), e.getReturnCode())); 
		}
		catch (AS400Exception e) {
			QSYSSubSystemPlugin.logError(GET_ERROR, e); 
			throw new QSYSEncapsulatedReturnCodeException(new QSYSReturnCodeException(e.getMessage(), e.getReturnCode()));
		}
		catch (Exception e) {
			QSYSSubSystemPlugin.logError(GET_ERROR, e); 
			throw new QSYSEncapsulatedException(e);				
		}
		finally {
			// Closing the buffered stream flushes its remaining bytes to disk. An exception thrown
			// in this block replaces any exception already leaving the try block.
			releaseLock(localPath);
			try {
				if (bufLocalOutputStream != null) {
					bufLocalOutputStream.close();
					bufLocalOutputStream = null;
				}
				if (seqFile != null) {
					closeFile(seqFile);
					seqFile = null;
				}
			}
			catch (IOException e) {
			    QSYSSubSystemPlugin.logError(CLOSE_STREAM_ERROR, e); 
		    	throw new QSYSEncapsulatedException(e);				
			}
			catch (AS400SecurityException e) {
			    QSYSSubSystemPlugin.logError(CLOSE_STREAM_ERROR, e);
    			throw new QSYSEncapsulatedReturnCodeException(new QSYSReturnCodeException(e.getMessage(), e.getReturnCode()));
			}
			catch (AS400Exception e) {
			    QSYSSubSystemPlugin.logError(CLOSE_STREAM_ERROR, e);
			    throw new QSYSEncapsulatedReturnCodeException(new QSYSReturnCodeException(e.getMessage(), e.getReturnCode())); 				    
		    }
			catch (InterruptedException e) {
				QSYSSubSystemPlugin.logError(CLOSE_STREAM_ERROR, e); 
				if (bufLocalOutputStream != null)
				{
					throw new QSYSEncapsulatedException(e);				
				}
			}			
		}			
	}
	

	/**
	 * Creates the folder and any missing parent folders
	 */
	private void createFolder(IFolder folder) throws CoreException {
		// Recursion climbs to the topmost folder first, so folders are created from the top down;
		// a project parent ends the recursion. create(true, true, null) forces creation and marks
		// the folder local.
		IContainer parent = folder.getParent();
		if (parent instanceof IFolder) {
			createFolder((IFolder) parent);
		}
		if (!folder.exists()) {
			folder.create(true, true, null);
		}
	}
   
	/**
	 * Upload the local member contents
	 */
	public void upload() throws QSYSEncapsulatedReturnCodeException, QSYSEncapsulatedException, SystemMessageException {
    	// Uploads with no sequence numbers added, so start and increment play no part.
    	upload(false, 0, 0);
	}
	
	   private void log(String s) {
		   QSYSSubSystemPlugin.getDefault();
		   QSYSSubSystemPlugin.logInfo(s);
		 }    
 
	/**
	 * Upload the local member contents
	 */
	public void upload(boolean addSequenceNumbersIfRequired, int start, int increment) throws QSYSEncapsulatedReturnCodeException, QSYSEncapsulatedException, SystemMessageException {		
	    // Uses the same context lookup and member path as download; the lock on the local path is
	    // held until the finally block.
	    IRemoteObjectContext context = ((IRemoteObjectContextProvider) member).getRemoteObjectContext();
		IBMiConnection connection = IBMiConnection.getConnection(context.getObjectSubsystem().getHost());
		FileInputStream localInputStream = null;
		BufferedInputStream bufLocalInputStream = null;
		InputStreamReader localInputStreamReader = null;
		LineNumberReader localLineNumberReader = null;
		SequentialFile seqFile = null;
		acquireLock(localPath);
		try {
			AS400 iseries = connection.getAS400ToolboxObject();
		    // an existing mbr must be cleared before upload
			String lib = member.getLibrary();
			String file = member.getFile();
			String mbr = member.getName();
			
		    StringBuffer sb = new StringBuffer();
		    sb.append('/').append("QSYS.LIB").append('/').append(lib);
		    sb.append(".LIB").append('/').append(file);
		    sb.append(".FILE").append('/').append(mbr);
		    sb.append(".MBR");
		    
		    String remotePath = sb.toString();

		    int ccsid = context.getObjectSubsystem().getEditingCCSID(member);

		    // The member type and CCSID together decide whether backslashes become yen signs in
		    // every line before conversion.
		    String mbrType = member.getType();
		    boolean requiresPreConversion = isRequiresPreConversion(ccsid, mbrType);
		    		    
		    // clear the member
			String command = "CLRPFM FILE(" + lib + "/" + file + ") MBR(" + mbr + ")";
         	CommandCall doClearMbr = new CommandCall(iseries, command);
			boolean isClear = doClearMbr.run();
     	    // On failure the first host message, loaded for its text and help, is shown and the
     	    // upload stops before anything is written; when no message exists a generic RSEF8002
     	    // message is shown instead.
     	    if (!isClear) {
     	    	AS400Message msg = doClearMbr.getMessageList(0);
 				SystemMessage message = null;
                 if (msg != null) {
                     msg.load();
	                 message = new SystemMessage(msg.getID(), "", "", 'E', msg.getText(), msg.getHelp());
                 }
                 else {
 	            	String msgText = NLS.bind(QSYSResources.MSG_UNEXPECTED_ERR, (msg != null) ? msg.getText() : "");
	                String details = NLS.bind(QSYSResources.MSG_UNEXPECTED_ERR_DETAILS, "");

                    message = new SimpleSystemMessage("com.ibm.etools.iseries.subsystems.qsys", "RSEF8002", //$NON-NLS-1$
                                                      IStatus.ERROR,
                                                     msgText,
                                                     details);
                 }
                 if (message != null) {
	                 DisplaySystemMessageAction msgAction = new DisplaySystemMessageAction(message);
	                 // syncExec runs the message action on the display thread and blocks until it
	                 // finishes.
	                 Display.getDefault().syncExec(msgAction);
                 }
     	    	// This return still passes through finally, so the lock is released.
     	    	return;
     	    }
            seqFile = new SequentialFile(iseries, remotePath);
            	
            setRecordFormat(seqFile, member);
            // read/write, blocking factor 4740, commit lock level 3
            seqFile.open(2, 4740, 3);
		    
		    boolean isVisualTransform = leaveVisual && AS400BidiTransform.isBidiCcsid(ccsid);		    
		    ISeriesCodepageConverter codepageConverter = new ISeriesCodepageConverter(ccsid, iseries, isVisualTransform);	
		    
		    // This stream is only wrapped by readers after the sequence-number check, which reads
		    // the file through its own separate stream.
		    localInputStream = new FileInputStream(localPath);		    
		    
	        boolean addSequenceNumbers = addSequenceNumbersIfRequired;
		    
		    // The subsystem recorded in the workspace file's properties decides whether numbers
		    // are checked and whether the user is asked.
		    ISubSystem subSystem = getSubSystem(localPath);	

		    // The checker looks at the file only when numbers were requested and the subsystem is
		    // null, a QSYS object subsystem or a file service subsystem; otherwise
		    // addSequenceNumbers keeps the caller's value.
		    if (addSequenceNumbersIfRequired && checkForSequenceNumbers(subSystem)) 
		    {	
		        FileInputStream fis = new FileInputStream(localPath); 
		        int hasSeqNums = FileSequenceNumberChecker.hasSequenceNumbers(fis, encoding);
		        fis.close();
		        
		        // Only a result of 1 can stop numbers from being added; any other result adds them
		        // through the else branch below.
		        if (hasSeqNums == 1) 
		        {
		            // Only prompt for supported subsystems and for file types listed in the preferences
		            if (promptBeforeStrippingSequenceNumbers(subSystem)) 
		            {
				        // The question is asked only for file extensions listed in the strip
				        // preference; other extensions are sent without added numbers.
				        if (isPromptNeeded(localPath))
				        {
				            // A remembered No to All is tested first, so it wins over Yes to All,
				            // and no dialog is shown in either case.
				            if (noToAll) {
				                addSequenceNumbers = true;
				            }
				            else if (yesToAll) {
				    		    addSequenceNumbers = false;
				            }
				            else
				            {
				    		    String message = NLS.bind(QSYSResources.MSG_MBR_SEQUENCE_NUMBERS, mbr);
				                String details = QSYSResources.MSG_MBR_SEQUENCE_NUMBERS_DETAILS; 
			            		
			                    SystemMessage sysMessage = new SimpleSystemMessage("com.ibm.etools.iseries.subsystems.qsys", "EVFF1097", //$NON-NLS-1$
			                                                      IStatus.OK,
			                                                     message,
			                                                     details);
				    		    sysMessage.setIndicator('Q');
					   		    final SystemMessage msg = sysMessage;

					   		    // A one-element array lets the Runnable hand the pressed button id
					   		    // back, as an anonymous class cannot assign a local variable of
					   		    // the enclosing method.
					   		    final int[] idHolder = new int[1];
					   		    
					   		    Runnable runnable = new Runnable()
					   		    {
					   		        public void run()
					   		        {
					   		            QSYSYNAllMessageDialog dlg = 
					   	 	                new QSYSYNAllMessageDialog(
							   		        		QSYSSubSystemPlugin.getActiveWorkbenchShell(), msg, moreThanOneFile);
					   		            dlg.openQuestion();
					   		            idHolder[0] = dlg.getButtonPressedId();
					   		        }
					   		    };
								Display display = PlatformUI.getWorkbench().getDisplay();
								// syncExec blocks until the dialog closes, so idHolder is set
								// before the switch reads it.
								display.syncExec(runnable);										
				    		    
				                switch (idHolder[0]) 
				                {
				                    case 2: // Yes: strip the existing sequence numbers
				   			    		addSequenceNumbers = false;
				                        break;
				                    case 21: // No to All
				    		            noToAll = true;
				    		            // fall through
				                    case 3: // No: add sequence numbers
				                        addSequenceNumbers = true;
				                        break;
				                    case 4: // Yes to All
				    			        yesToAll = true;
				   		    		    addSequenceNumbers = false;
				                        break;         
				                    // Any other id leaves addSequenceNumbers at its initial value,
				                    // which is true on this path.
				                    default:
				                        break;
				    		    }
				            }
				        }
				        else
				        {
			   		    	addSequenceNumbers = false;
				        }
	                } 
	                else 
	                {
	                    addSequenceNumbers = false;
	                }
	            }
		        else 
		        {
		            addSequenceNumbers = true;
		        }
		    }

	        // The reader chain decodes the local file with the local encoding; readLine drops the
	        // line terminators.
	        bufLocalInputStream = new BufferedInputStream(localInputStream);		    
		    localInputStreamReader = new InputStreamReader(bufLocalInputStream, encoding);		    
		    localLineNumberReader = new LineNumberReader(localInputStreamReader);
    
		    String lineStr = localLineNumberReader.readLine();
		    
		    // A fresh record is made for each line because every record is kept in recordsArray;
		    // this first one only supplies the record length.
		    Record seqFileRecord = seqFile.getRecordFormat().getNewRecord();	
	    	int recordLength = seqFileRecord.getRecordLength();
	    	
	    	// Get a byte array that represents a blank for writing record fields need for padding
	    	byte blankBytes[] = codepageConverter.convClientStringToHostBytes(ccsid, " ");
	    	
	    	ArrayList recordsArray = new ArrayList(); 
		    // Once a number passes SEQ_NUM_MAX, later lines are no longer stored but still counted
		    // in recno, so the second pass knows how many lines there are.
		    boolean bWrapsAround = false; // this will be set when seq number overflows
		    Date userDate = null;
		    int maxSeq = 0;
	        int recno = 0;
		    while (lineStr != null) {
				if(requiresPreConversion){
					lineStr = convertLine(lineStr, ccsid);
				}
		        seqFileRecord = seqFile.getRecordFormat().getNewRecord();
		        
		        if (addSequenceNumbers) 
		        {
			        if (recno == 0) 
			        {
			            maxSeq = start;
			            userDate = new Date(System.currentTimeMillis());
			        }
			        else if (recno > 0) 
			        {
			            if (recno < SEQ_NUM_MAX)
			            	maxSeq += increment;
			            
			            if (maxSeq > SEQ_NUM_MAX)
			            {
			            	bWrapsAround = true;
			            }
			        } 
			        if (bWrapsAround==false) // only set sequence number if not overflowed
			        	lineStr = getPrefixText(maxSeq, userDate) + lineStr;
		        }	
		    		   		
		    	if (bWrapsAround==false) // only write record if no overflow yet
		    	{ 
		    		byte[] convertedBytes = convertToHostBytesUsingRecordFormat(ccsid, codepageConverter, lineStr);
                    // pad or trim the converted bytes to the record length
		    		byte[] adjustedBytes = null;
                    // Each line is fitted to exactly recordLength bytes: shorter ones are padded
                    // with blanks, longer ones cut at the byte limit.
                    if (convertedBytes.length<recordLength)
		    		{
		    			adjustedBytes = padWithSpaces(convertedBytes, recordLength, blankBytes);
		    		}
                    else if (convertedBytes.length==recordLength)
		    		{
		    			adjustedBytes = convertedBytes;
		    		}
		    		else // must trim
		    		{
		    			adjustedBytes = trim(convertedBytes, recordLength);
		    		}
		    		
		    		seqFileRecord.setContents(adjustedBytes);
		    		recordsArray.add(seqFileRecord);
		    	}
			    lineStr = localLineNumberReader.readLine();
			    recno++;
			}
		    
		    // The increment is divided by 10 until start plus lines times increment fits, then
		    // start falls back to 0 with increment 1. Example: 12000 lines, start 100, increment
		    // 100: 1200100 is too large, increment 10 gives 120100, which fits.
		    if ( bWrapsAround) // sequence numbers overflowed .. renumber with a smaller increment
		    {				
		    	// reset increment to digit less if it overflows
		    	maxSeq = start + (recno * increment);
		    	while ( ((maxSeq > SEQ_NUM_MAX) && (increment > 1)) ) 
		    	{
		    		increment = increment/10;
		    		if (increment==0) // guard against it being 0
		    			increment = 1;
			    	maxSeq = start + (recno * increment);		    		
		    	}
		    	if ((maxSeq > SEQ_NUM_MAX) && (increment == 1)) // still too large, so number from 0
		    	{
			    	start = 0;
			    	maxSeq = start + (recno * increment);
		    	}
		    	
		    	// The file is read again from the start through a new reader chain, and the
		    	// records of the first pass are discarded.
		    	localLineNumberReader.close();
		    	localInputStream = new FileInputStream(localPath);
		    	bufLocalInputStream = new BufferedInputStream(localInputStream);		    
		    	localInputStreamReader = new InputStreamReader(bufLocalInputStream, encoding);	//codepage reader	    
		    	localLineNumberReader = new LineNumberReader(localInputStreamReader);
		    	recordsArray.clear();
			    recno = 0;
			    maxSeq = start;
			    // rerun the process again with new increment
                lineStr = localLineNumberReader.readLine();
			    while (lineStr != null) 
			    {
					if(requiresPreConversion){
						lineStr = convertLine(lineStr, ccsid);
					}
			        seqFileRecord = seqFile.getRecordFormat().getNewRecord();
			    	// In this pass every line gets a prefix; after SEQ_NUM_MAX lines the number
			    	// stops growing.
			    	if (recno > 0)
			    	{
			    	    if (recno < SEQ_NUM_MAX) // stop incrementing thereafter
			    	    { 
			    	    	maxSeq += increment;
			    	    } 
			    	}
			        lineStr = getPrefixText(maxSeq, userDate) + lineStr;
		    		byte[] convertedBytes = convertToHostBytesUsingRecordFormat(ccsid, codepageConverter, lineStr);
		    		
                    // whether lineStr < or > or = record length, get them to size
		    		byte[] fullRecordSizeBytes = null;
		    		if (convertedBytes.length<recordLength)
		    		{
                      // pad to length up to record length
		    		  fullRecordSizeBytes = padWithSpaces(convertedBytes, recordLength, blankBytes);
		    		}
		    		else if (convertedBytes.length==recordLength)
		    		{
		    			fullRecordSizeBytes = convertedBytes;		    			
		    		}
		    		else // must trim
		    		{
		    			fullRecordSizeBytes = trim(convertedBytes, recordLength);
		    		}
		    		seqFileRecord.setContents(fullRecordSizeBytes);
		    		recordsArray.add(seqFileRecord);
				    lineStr = localLineNumberReader.readLine();
				    recno++;
			    }
		    } 
	        // All records are written in one call after the passes; when the file had no lines
	        // nothing is written and the member stays empty after CLRPFM.
	        Record[] records = new Record[recordsArray.size()];
		    for(int i = 0; i < recordsArray.size(); i++)
		    {
		    	records[i] = (Record)recordsArray.get(i);
		    }
		    if (records.length > 0)
		    {
                seqFile.write(records);
		    }
		}
		catch (FileNotFoundException e) {
			QSYSSubSystemPlugin.logError(PUT_ERROR, e); 
			throw new QSYSEncapsulatedException(e);
		}
		catch (UnsupportedEncodingException e) {
			QSYSSubSystemPlugin.logError(PUT_ERROR, e); 
			throw new QSYSEncapsulatedException(e);
		}
		catch (SocketException e) {
			QSYSSubSystemPlugin.logError(GET_ERROR, e); 
			ToolboxConnectorService connector = (ToolboxConnectorService) connection.getQSYSObjectSubSystem().getConnectorService();
			connector.handleNetworkError(e);
		}				catch (ConnectionDroppedException e)
				{
					QSYSSubSystemPlugin.logError(GET_ERROR, e);
					ToolboxConnectorService clientAdapter = (ToolboxConnectorService)connection.getQSYSObjectSubSystem().getConnectorService();
				clientAdapter.handleNetworkError(e);
				}
		catch (IOException e) {
			QSYSSubSystemPlugin.logError(PUT_ERROR, e); 
			throw new QSYSEncapsulatedException(e);				
		}
		catch (InterruptedException e) {
			QSYSSubSystemPlugin.logError(PUT_ERROR, e); 
			throw new QSYSEncapsulatedException(e);
		}
		catch (PropertyVetoException e) {
			QSYSSubSystemPlugin.logError(PUT_ERROR, e); 
			throw new QSYSEncapsulatedException(e);
		}
		catch (AS400SecurityException e) {
			QSYSSubSystemPlugin.logError(PUT_ERROR, e); 
			throw new QSYSEncapsulatedReturnCodeException(new QSYSReturnCodeException(e.getMessage(), e.getReturnCode()));
		}
		catch (AS400Exception e) {
			QSYSSubSystemPlugin.logError(PUT_ERROR, e); 
			throw new QSYSEncapsulatedReturnCodeException(new QSYSReturnCodeException(e.getMessage(), e.getReturnCode()));
		}
		catch (Exception e) {
			QSYSSubSystemPlugin.logError(PUT_ERROR, e); 
			throw new QSYSEncapsulatedException(e);				
		}
		finally {
			// Closing the line reader also closes the streams beneath it; the first-pass reader
			// was closed before the second pass began.
			releaseLock(localPath);
			try {
				if (localLineNumberReader != null)
					localLineNumberReader.close();
				if (seqFile != null)
					closeFile(seqFile);
			}
			catch (IOException e) {
			    QSYSSubSystemPlugin.logError(CLOSE_STREAM_ERROR, e); 
		    	throw new QSYSEncapsulatedException(e);
			}
			catch (AS400SecurityException e) {
			    QSYSSubSystemPlugin.logError(CLOSE_STREAM_ERROR, e); 
    			throw new QSYSEncapsulatedReturnCodeException(new QSYSReturnCodeException(e.getMessage(), e.getReturnCode()));
			}
			catch (AS400Exception e) {
			    QSYSSubSystemPlugin.logError(CLOSE_STREAM_ERROR, e); 
			    throw new QSYSEncapsulatedReturnCodeException(new QSYSReturnCodeException(e.getMessage(), e.getReturnCode()));    				    
		    }
			catch (InterruptedException e) {
				QSYSSubSystemPlugin.logError(CLOSE_STREAM_ERROR, e); 
				throw new QSYSEncapsulatedException(e);
			}			
		}
	}
	
	/**
	 * Maps a file-system path to a workspace file. When getFileForLocation finds none, the first
	 * match of findFilesForLocation is used; the result is null when neither finds one.
	 */
	private IFile findFileForPath(String path) {
		IPath ipath = new Path(path);
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IFile file = root.getFileForLocation(ipath);
		if (file==null) {
			IFile [] files = root.findFilesForLocation(ipath);
			if (files.length>0) 
				file = files[0];
		}
		return file;
	}

	/** 
	 * Returns whether backslashes must be converted to yen characters before upload.
	 * This applies to the Japanese CCSIDs 5026, 5035 and 1399, except for C-like
	 * member types (C, CICSC, CLD, CLE, CPP, CPPLE, SQLC, SQLCPPLE).
	 * A preference can turn this off; when the preference is not set, it is on.
	 * ccsid : This is the ccsid that needs to be set onto the record.
	 * mbrType : This is the source type of the source member that's going to be set.
	 */	
	private boolean isRequiresPreConversion(int ccsid, String mbrType) 
	{
		// Any other CCSID returns false whatever the member type.
		if(ccsid != 5035 && ccsid != 5026 && ccsid != 1399){
			return false;
		}
		for(int i=0; i<JPN_MBR_TYPES_NO_CONV_TO_YEN_CHAR.length; i++){
			if(mbrType.equalsIgnoreCase(JPN_MBR_TYPES_NO_CONV_TO_YEN_CHAR[i]))
			{
				return false;
			}
		}
		// contains tells an unset key apart from one stored as false, since getBoolean alone
		// returns false for both; an unset key means the conversion is on.
		boolean convPrefExists = QSYSSubSystemPlugin
				.getDefault()
				.getPreferenceStore()
				.contains(
						"com.ibm.etools.iseries.subsystems.qsys.jpnConvToYen");
		if (convPrefExists) {
			boolean conv = QSYSSubSystemPlugin
					.getDefault()
					.getPreferenceStore()
					.getBoolean(
							"com.ibm.etools.iseries.subsystems.qsys.jpnConvToYen");
			return conv;
		}
		return Boolean.TRUE;
	}
	 
	/**
	 * Replaces backslashes by yen characters for the Japanese CCSIDs 5026, 5035 and 1399.
	 * lineStr : This is a record that is about to be set onto the server.
	 * ccsid : This is the ccsid that needs to be set onto the record.
	 */
	private String convertLine(String lineStr, int ccsid) {
		if(ccsid != 5035 && ccsid != 5026 && ccsid != 1399)
		{
			return lineStr;
		}
		char oldChar = 0x5C;//Backslash
        // 0xA5 is the Unicode yen sign; replace swaps every backslash in the line, not just the
        // first.
        char newChar = 0xA5;
        String newline = lineStr.replace(oldChar, newChar);
		return newline;
	}
	
    /**
     * Builds the 12-character prefix: the number padded to six digits with US symbols, then the
     * date as yyMMdd. Example: 1500 gives 001500 followed by six date digits.
     */
    private String getPrefixText(int maxSeq, Date userDate)
    {
	    StringBuffer sb = new StringBuffer();
	    DecimalFormat decf = new DecimalFormat("000000", new DecimalFormatSymbols(Locale.US));
	    String formattedNumber = decf.format(maxSeq);
	    sb.append(formattedNumber);
	    SimpleDateFormat df = new SimpleDateFormat("yyMMdd", Locale.US);
	    String formattedDate = df.format(userDate);
	    sb.append(formattedDate);
	    return sb.toString();
    }
	
    /**
     * Pads array to fullLength with copies of spaceBytes. The gap must be a whole number of blank
     * units, otherwise array comes back as it was. Example: 70 bytes, length 80 and a one-byte
     * blank give 10 blanks; a two-byte blank with a gap of 9 adds nothing.
     */
    private  byte[] padWithSpaces(byte[] array, int fullLength, byte[] spaceBytes) {
        if((fullLength - array.length)  % spaceBytes.length != 0) {
            return array; // we need to add integral amount of spaces
        }

        byte[] fullArray = new byte[fullLength];
        for(int i = 0; i < array.length; ++i) {
            fullArray[i] = array[i]; // copy bytes that have been passed in
        }

        for(int i = array.length; i < fullLength; i += spaceBytes.length) {
            for(int j = 0; j < spaceBytes.length; ++j) {
                fullArray[i + j] = spaceBytes[j]; // pad with space bytes
            }
        }

        return fullArray;
    }
    
    // trim to full size
    private byte[] trim(byte[] array, int fullSize) {
    	// Keeps the first fullSize bytes; upload calls it only with arrays longer than fullSize.
    	// Example: 100 bytes cut to 92.
    	byte[] fullArray = new byte[fullSize];
    	
    	for (int i=0; i<fullSize; i++) {
    		fullArray[i] = array[i];
    	}
    	return fullArray;
    }    
    
	/**
	 * Replaces the column segments used by both conversions and by changeBidiFormat; null turns
	 * segmenting off.
	 */
	public void setRecordFormat(Vector list)
    {
		recordFormat = list;
    }
	    
    
	/**
	 * Converts one line to host bytes, piece by piece when segments apply, and joins the pieces.
	 * Segments are used only when recordFormat is set, the CCSID is a visual bidi CCSID and
	 * leaveVisual is false; every other case converts the whole line at once. Returns null if the
	 * converter reports an unsupported encoding.
	 */
	private byte[] convertToHostBytesUsingRecordFormat(int ccsid, ISeriesCodepageConverter codepageConverter, String clientString)
	{
		Vector tempRecordFormat = recordFormat;
	
		if (recordFormat != null)
		{
			if (!AS400BidiTransform.isBidiCcsid(ccsid) || (AS400BidiTransform.isBidiCcsid(ccsid) && !AS400BidiTransform.isVisual(ccsid)) || leaveVisual)
			{
				tempRecordFormat = null;
			}		
		}
	
	    Vector result = new Vector();
	    int start=0;
	    int arrayLen = 0; 

	    
	    try{
		    if (tempRecordFormat != null)
	        {
	            for (int i=0; i<tempRecordFormat.size(); i++)
	            {
	                Point point = (Point)tempRecordFormat.elementAt(i);
	    			int x = point.x;
	    			int y = point.y;
	    			byte [] temp;
	    			if (y==-1)
	    			{
	    			    y=clientString.length();
	    			}
	    			
	                // When a gap precedes the segment, characters from start up to column x-1 are
	                // converted first, then columns x to y. Example: segment (13,-1) on a
	                // 40-character line converts indexes 0 to 11, then 12 to 39, and start becomes
	                // 39.
	                if (start<x)
	                {
                      temp = codepageConverter.convClientStringToHostBytes(ccsid, clientString.substring(start, x-1));
                      result.add(temp);
                      arrayLen += temp.length;
                      temp = codepageConverter.convClientStringToHostBytes(ccsid, clientString.substring(x-1, y));
                      result.add(temp);
                      arrayLen += temp.length;
                      
	                    start = y-1;
	                }
	                else
	                {
            		  temp =  codepageConverter.convClientStringToHostBytes(ccsid, clientString.substring(x-1, y));
	                  result.add(temp);
	                  arrayLen += temp.length;
	                  start = y-1;
	                    
	                }
	            }
	            // Pieces are joined in order by their byte lengths, which may differ from their
	            // character counts.
	            byte[] byteResult = new byte[arrayLen];
	            int position = 0;
	            for(int i=0; i < result.size(); i++)
	            {
	            	int length = ((byte[])result.get(i)).length;
	            	System.arraycopy(result.get(i), 0, byteResult, position, length);
	            	position += length;
	            }
	            return byteResult;
	        }
	    	else
	    	{
	    		// no record format
	    		return codepageConverter.convClientStringToHostBytes(ccsid, clientString);
	    	}
		}
		catch(UnsupportedEncodingException e)
	    {
			QSYSSubSystemPlugin.logError("ISeriesMemberTransfer.convertToHostBytesUsingRecordFormat ccsid=" + ccsid, e); 
        }
	    return null;
    }
	
    /**
     * Converts record bytes to text, piece by piece when segments apply. Segments are bypassed
     * when recordFormat is null, when leaveVisual is set, or when the CCSID is bidi and not
     * visual. Example: segment (13,-1) on an 80-byte record converts bytes 0 to 11, then 12 to 79,
     * and appends both strings.
     */
    private String convertToClientStringUsingRecordFormat(int ccsid, ISeriesCodepageConverter codepageConverter, byte[] hostBytes)
    {
		Vector tempRecordFormat = recordFormat;
		
		if ( (recordFormat != null) && 
				(AS400BidiTransform.isBidiCcsid(ccsid) && !AS400BidiTransform.isVisual(ccsid) || leaveVisual) 
		   )
		{
				tempRecordFormat = null;
		}		
	    StringBuffer result = new StringBuffer();	   
	    int start=0;
	    
	    if(tempRecordFormat != null){	    
	        for (int i=0; i<tempRecordFormat.size(); i++)
	        {
	            Point point = (Point)tempRecordFormat.elementAt(i);
	            int x = point.x;
	            int y = point.y;
	            if (y==-1)
	            {
	                y=hostBytes.length;   
	            }
	            // x-start-1 bytes fill the gap before column x, and y-x+1 bytes cover columns x to
	            // y inclusive.
	            if (start<point.x)
	            {
	            	
	                result.append(codepageConverter.convHostBytesToClientString(hostBytes, start, x-start-1));
	                result.append(codepageConverter.convHostBytesToClientString(hostBytes, x-1, y-x+1));
	                start = y-1;
	                
	            }
	            else
	            {
	            	
	                result.append(codepageConverter.convHostBytesToClientString(hostBytes, x-1, y-x+1));
	                start = y-1;
	                
	            }
	        }
	    }
	    else{
	    	result.append(codepageConverter.convHostBytesToClientString(hostBytes, 0, hostBytes.length));
	    }
	    return result.toString();
    }
    
    
    /**
     * download and upload both call this before opening the file; it reads the member's parent to
     * choose how the format is set.
     */
    public static void setRecordFormat(SequentialFile seqFile, IQSYSMember member) throws Exception
    {
	    IRemoteObjectContext context = ((IRemoteObjectContextProvider) member).getRemoteObjectContext();
		IBMiConnection connection = IBMiConnection.getConnection(context.getObjectSubsystem().getHost());
		AS400 iseries = connection.getAS400ToolboxObject();	    
	    
	    
	    // Only a parent that is a QSYSRemoteObject with subtype DDMF takes the field-description
	    // path.
	    boolean bDDMF = false;
	    Object obj = member.getParent();
	    QSYSRemoteObject remoteObj = null;
	    if (obj instanceof QSYSRemoteObject)
	    {
	    	remoteObj = (QSYSRemoteObject)obj;
	    	String subType = remoteObj.getSubType();
		    if ("DDMF".equals(subType))
		    {
		    	bDDMF = true;
		    }
	    }
    	
    	// Check if we need to use field description
	    if (bDDMF)
	    {
	    	// for DDMF, build the record format from the field descriptions
	    	IQSYSFileRecordFormat record = connection.getFileRecord(remoteObj.getLibrary(), remoteObj.getName(), FIRST_RECORD, null);
			
	    	// Field types map as A to a character field, O to a DBCS-open field and S to a zoned
	    	// decimal field with its digits and decimal positions; any other type is left out of
	    	// the format.
	    	IQSYSFileField[] fields = connection.listFields(remoteObj.getLibrary(), remoteObj.getName(), FIRST_RECORD, null);
	    	
		    RecordFormat format = new RecordFormat(record.getName());

		    for(int i=0; i<fields.length; i++)
		    {
		    	switch(fields[i].getDataType())
		        {
			        case 'A':
			        case 'a':
			        	format.addFieldDescription(new CharacterFieldDescription(new AS400Text(fields[i].getLength(), fields[i].getDataCCSID(), iseries), fields[i].getName()));
			        	break;
			        case 'O':
			        case 'o':
			        	format.addFieldDescription(new DBCSOpenFieldDescription(new AS400Text(fields[i].getLength(), fields[i].getDataCCSID(), iseries), fields[i].getName()));
			        	break;
			        case 'S':
			        case 's':        	
			        	format.addFieldDescription(new ZonedDecimalFieldDescription(new AS400ZonedDecimal(fields[i].getDigits(),fields[i].getDecimalPosition()), fields[i].getName()));
			        	break;
			        default:
			        	break;
		        }
		    }
		    seqFile.setRecordFormat(format);
	    }
	    else
	    {
	    	// Without arguments the toolbox retrieves the file's record format from the host.
	    	seqFile.setRecordFormat();
	    	
	    }
    }
	/**
	 * Returns false only when leaveVisual is set and the editing CCSID is a visual bidi CCSID;
	 * every other case, a failed CCSID lookup included, counts as logical.
	 */
	public boolean isLogicalTransfer() {
		try {
		    IRemoteObjectContext context = ((IRemoteObjectContextProvider) member).getRemoteObjectContext();
		    int ccsid = context.getObjectSubsystem().getEditingCCSID(member);
		    return ((!leaveVisual || !AS400BidiTransform.isBidiCcsid(ccsid)) || (AS400BidiTransform.isBidiCcsid(ccsid) && !AS400BidiTransform.isVisual(ccsid)));
		} catch (SystemMessageException e) {
	    	QSYSSubSystemPlugin.logError("ISeriesMemberTransfer.isLogicalTransfer", e);
	    	return true;
		}
	}

	/**
	 * Change the bidi format
	 */
	public void changeBidiFormat() throws QSYSEncapsulatedException {
		
		// Rewrites the downloaded local file between logical and visual bidi order and flips the
		// stored flag. Failures are logged and kept in thrownException, so the streams are closed
		// before the last one is thrown.
		QSYSEncapsulatedException thrownException = null;
		File localFile = new File(localPath);
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(localPath));
		SystemIFileProperties props = new SystemIFileProperties(file);
		
		// The stream readers and writes used for converting the file
		StringBuffer convertedOutputStringBuffer = new StringBuffer();
		FileInputStream fileInputStream = null;
		BufferedInputStream bufferedInputStream = null;
		InputStreamReader inputStreamReader = null;
		LineNumberReader inputLineReader = null;
		FileOutputStream fileOutputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
		
		try
		{
			IQSYSPhysicalFile physicalFile;
			try {
				// Service-layer SystemMessageExceptions are turned into RSE ones, which the catch
				// clauses below handle.
				physicalFile = (IQSYSPhysicalFile)member.getParent();
			} catch (com.ibm.etools.iseries.services.qsys.rse.SystemMessageException serviceException) {
				throw QSYSSubSystemUtil.toRSEException(serviceException);
			}
    		int hostCCSID;
    		try {
    			// This uses the physical file's record-format CCSID, not the editing CCSID that
    			// download and upload use.
    			hostCCSID = physicalFile.getRecordFormat(null).getCCSID();
    		} catch (com.ibm.etools.iseries.services.qsys.rse.SystemMessageException serviceException) {
    			throw QSYSSubSystemUtil.toRSEException(serviceException);
    		}
    		// If the file is not BIDI, we leave it alone
			if (!AS400BidiTransform.isBidiCcsid(hostCCSID))
			{
				return;
			}
			
		    Vector tempRecordFormat = recordFormat;
		    
		    // The record format columns are only used for logical bidi data that is not left visual
	        if (recordFormat != null && !AS400BidiTransform.isBidiCcsid(hostCCSID) || AS400BidiTransform.isVisual(hostCCSID) || leaveVisual)
		    {
				    tempRecordFormat = null;
			}
	    
		    IRemoteObjectContext context = ((IRemoteObjectContextProvider) member).getRemoteObjectContext();
			IBMiConnection connection = IBMiConnection.getConnection(context.getObjectSubsystem().getHost());
			connection.getAS400ToolboxObject();
			    
				// True means the file is currently logical and is turned into visual order; false
				// turns visual into logical.
				boolean convertFromLogicalToVisual = props.getBIDILogical();

					String inputLine = null;
					String outputLine = null;

					String line_separator = java.lang.System.getProperty("line.separator");


					// Convert the file and write it back out to the file system.  The file being converted is the file that was just
					// downloaded and placed on the file system.
					fileInputStream = new FileInputStream(localFile);
					bufferedInputStream = new BufferedInputStream(fileInputStream);
					inputStreamReader = new InputStreamReader(bufferedInputStream, this.encoding);
					inputLineReader = new LineNumberReader(inputStreamReader);
					// Each line is converted segment by segment with the same column arithmetic as
					// convertToHostBytesUsingRecordFormat, or whole when there are no segments,
					// and gets the platform separator back.
					while ((inputLine = inputLineReader.readLine()) != null) {

						// Convert the contents of the record into logical or visual based on the case ...
                      
							if (tempRecordFormat != null) {
								int start = 0;
								for (int i=0; i<tempRecordFormat.size(); i++)
								{
									Point point = (Point)tempRecordFormat.elementAt(i);
									int x = point.x;
									int y = point.y;
									if (y==-1)
									{
										y=inputLine.length();
									}
									if (start<point.x)
									{
										
										if (convertFromLogicalToVisual)
										{
											outputLine = new StringNL(inputLine.substring(start, x-1), hostCCSID).convertFromLogicalToVisual(true);
											
											convertedOutputStringBuffer.append(outputLine);
											
											outputLine = new StringNL(inputLine.substring(x-1, y), hostCCSID).convertFromLogicalToVisual(true);
											
											convertedOutputStringBuffer.append(outputLine);
										}
										else
										{
											outputLine = new StringNL(inputLine.substring(start, x-1), hostCCSID).convertFromVisualToLogical(true);
											
											convertedOutputStringBuffer.append(outputLine);
											
											outputLine = new StringNL(inputLine.substring(x-1, y), hostCCSID).convertFromVisualToLogical(true);
											convertedOutputStringBuffer.append(outputLine);
										}
										start = y-1;
									}
									else
									{
										if (convertFromLogicalToVisual)
										{
											outputLine = new StringNL(inputLine.substring(x-1, y), hostCCSID).convertFromLogicalToVisual(true);
											convertedOutputStringBuffer.append(outputLine);

										}
										else
										{
											outputLine = new StringNL(inputLine.substring(x-1, y), hostCCSID).convertFromVisualToLogical(true); 
											convertedOutputStringBuffer.append(outputLine);
										}
										start = y-1;
									}
								}
								
							}
							else
							{
								StringNL nlString = new StringNL(inputLine, hostCCSID, !convertFromLogicalToVisual);
								if (convertFromLogicalToVisual)
								{
									outputLine = nlString.convertFromLogicalToVisual(true);
									convertedOutputStringBuffer.append(outputLine);
								}
								else
								{
									outputLine = nlString.convertFromVisualToLogical(true);
									convertedOutputStringBuffer.append(outputLine);
								}
							}
						
						
	                    // Add the converted data to the buffer so it can be written back out
						convertedOutputStringBuffer.append(line_separator);
					}
					
					// We are done with the streams for reading in the file
					inputLineReader.close();
					inputStreamReader.close();
					bufferedInputStream.close();
					fileInputStream.close();

			        // Now write the file data back out
					fileOutputStream = new FileOutputStream(localFile);
                    bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                    // Write the file data which is sitting in a string buffer back to the file
                    
                    bufferedOutputStream.write(convertedOutputStringBuffer.toString().getBytes(this.encoding));
					// Close the file write output streams
                    bufferedOutputStream.close();
					fileOutputStream.close();
					
					// We toggled the bidi format if we get here without error
					// so we toggle the flag that is stored.  We toggled from logical to visual or visual to logical.
					props.setBIDILogical(!convertFromLogicalToVisual);
		}
		catch (FileNotFoundException e) {
			QSYSSubSystemPlugin.logError(BIDI_ERROR, e); 
			thrownException = new QSYSEncapsulatedException(e);
		}
		catch (UnsupportedEncodingException e) {
			QSYSSubSystemPlugin.logError(BIDI_ERROR, e); 
			thrownException = new QSYSEncapsulatedException(e);
		}
		catch (IOException e) {
			QSYSSubSystemPlugin.logError(BIDI_ERROR, e); 
			thrownException = new QSYSEncapsulatedException(e);
		}
		catch (SystemMessageException e) {
			QSYSSubSystemPlugin.logError(BIDI_ERROR, e); 
			thrownException = new QSYSEncapsulatedException(e);
		}
		catch (InterruptedException e) {
			QSYSSubSystemPlugin.logError(BIDI_ERROR, e); 
			thrownException = new QSYSEncapsulatedException(e);
		}
			// This cleanup runs after the try and its catch clauses; a failure to close replaces
			// any exception kept earlier.
			try {
				if (inputLineReader != null)
					inputLineReader.close();
				if (inputStreamReader != null)
					inputStreamReader.close();
				if (bufferedInputStream != null)
				    bufferedInputStream.close();
				if (fileInputStream != null)
					fileInputStream.close();
				if (bufferedOutputStream != null)
					bufferedOutputStream.close();
				if (fileOutputStream != null)
					fileOutputStream.close();
		
			}
			catch (IOException e) {
			    QSYSSubSystemPlugin.logError(BIDI_ERROR, e); 
		    	thrownException = new QSYSEncapsulatedException(e);

			}
		
		if (thrownException != null)
		{
	    	throw thrownException;
		}
	}	
	private int getIndexOfLastNonBlank(byte[] ccsid0_text ) 
	{
		for (int i = ccsid0_text.length-1; i > 0; --i) {
			char ch = (char)ccsid0_text[i];
			if (ch != 0x20) //ASCII blank
			    return i + 1;
		}
		return 1;
	}
	/**
	 * Returns the length to keep after dropping trailing ASCII blanks. Example: ABC followed by
	 * two blanks gives 3. Index 0 is never examined, so a line made only of blanks keeps one
	 * character.
	 */
	private int getIndexOfLastNonBlank( String client_text) 
	{
		for(int i = client_text.length() -1; i > 0; --i) {
			char ch = client_text.charAt(i);
			if(ch != 0x20) { //ASCII blank
				return i + 1;
			}
		}

		return 1;
	}
		
	/**
	 * Read by the next download call.
	 */
	public void setRemoveTrailingBlanks(boolean removeTrailingBlanks) 
	{
		this.removeTrailingBlanks = removeTrailingBlanks;        
	}
	  
	private void logConversionBytesList(String prefix, List list, String line_separator)
	{
	    	int size = list.size();
	    	for (int i = 0; i < size; ++i)
	    	{
	    		Object obj = list.get(i);
	    		if (obj instanceof byte[])
	    		{
		    		StringBuffer buf = new StringBuffer(prefix);
		    		buf.append(": ");
		    		buf.append(formatConversionBytes("Byte array " + (i+1) + " of " + size, (byte[])obj, line_separator));
			    	QSYSSubSystemPlugin.logInfo(buf.toString());

	    		}
	    	}
	    	
	}
	private StringBuffer formatConversionBytes(String objectName, byte[] array,  String line_separator)
	{
		StringBuffer buf = new StringBuffer(objectName);
		buf = buf.append(":");
		buf = buf.append(line_separator);
		for (int i = 0; i < array.length; ++i)
		{
			buf = buf.append(i);
			buf = buf.append(": ");
			buf = buf.append(array[i]);
			buf = buf.append(line_separator);
		}
		return buf;
	}
	private void logConversionStringsList(String prefix, List list, String line_separator)
	{
    	StringBuffer buf = new StringBuffer(prefix);
    	buf = buf.append(":");
    	buf = buf.append(line_separator);

    	for (int i = 0; i < list.size(); ++i)
    	{
    		Object obj = list.get(i);
    		if (obj instanceof String)
    		{
    			String str = (String)obj;
        		buf = buf.append(formatConversionString("String " + i, str, line_separator));        			

	    	}
		}
    	QSYSSubSystemPlugin.logInfo(buf.toString());
		
	}
	private StringBuffer formatConversionString(String objectName, String str, String line_separator)
	{
    	StringBuffer buf = new StringBuffer(objectName);
    	buf = buf.append(":");
    	buf = buf.append(line_separator);
    	buf = buf.append(str);
    	buf = buf.append(line_separator);

		return buf;
	}
/**
 * Asks only for a null subsystem or a file service subsystem. A QSYS object subsystem passes
 * checkForSequenceNumbers but is never asked, so when the checker returns 1 its lines are sent
 * without added numbers.
 */
private boolean promptBeforeStrippingSequenceNumbers(ISubSystem subSystem) 
{
    boolean prompt = false;
    
	if (subSystem == null || (subSystem instanceof FileServiceSubSystem))
    {
	    prompt = true;
    }
    return prompt;
}
/**
 * Looks up the subsystem named in the local file's remote properties; the result is null when
 * there is no registry or no name is stored.
 */
private ISubSystem getSubSystem(String localPath2) 
{
	ISubSystem subSystem = null;
	ISystemRegistry systemRegistry = RSECorePlugin.getTheSystemRegistry();
    if (systemRegistry != null) 
    {
	    IFile localFile = findFileForPath(localPath2);
		SystemIFileProperties props = new SystemIFileProperties(localFile);
		String strSubSystem = props.getRemoteFileSubSystem();
		if (strSubSystem != null)
		{
			subSystem = systemRegistry.getSubSystem(strSubSystem);
		}
    }

    return subSystem;
	
}
/**
 * Decides whether upload runs the sequence-number checker at all: true for a null subsystem, a
 * QSYS object subsystem or a file service subsystem.
 */
private boolean checkForSequenceNumbers(ISubSystem subSystem) 
{
    boolean checkSequenceNumber = false;
    if (subSystem == null || (subSystem instanceof QSYSObjectSubSystem) || (subSystem instanceof FileServiceSubSystem))
    {
        checkSequenceNumber = true;
    }
    return checkSequenceNumber;
}
/**
 * <p>
 * This method resolves the file extension of the <code>fileName</code> parameter and returns <code>true</code> or <code>false</code> as to 
 * whether or not the file extension exists in the prompt list. 
 * </p>
 * 
 * @param fileName, the file being checked for a prompt. 
 * @return <code>true</code> if the file extension exists in the prompt list and <code>false</code> if not. 
 */
private boolean isPromptNeeded(String fileName)
{
    // Example: ABC.RPGLE gives *.RPGLE, matched ignoring case against a comma-separated preference
    // such as *.rpgle,*.cbl. A name without a dot never asks.
    boolean prompt = false;
    
	int idx = fileName.lastIndexOf(".");
	if (idx > -1)
    {
	    String ext = "*" + fileName.substring(idx);
        String promptList = QSYSSubSystemPlugin.getDefault().getPreferenceStore().getString("com.ibm.etools.iseries.subsystems.qsys.files.strip");
        StringTokenizer tok = new StringTokenizer(promptList, ",");
        int count = 0;
        while(tok.hasMoreTokens())
        {
            String member = tok.nextToken();
            if (ext.equalsIgnoreCase(member)) {
                prompt = true;
                break;
            }
            count++;
        }	    	
    }
    return prompt;
}
/**
 * Seeds the remembered answers and the flag passed to the dialog; upload may set noToAll or
 * yesToAll, which getNoToAll and getYesToAll then report.
 */
public void setYesNoToAll(boolean yesToAll, boolean noToAll, boolean moreThanOneFile)
{
	this.yesToAll = yesToAll;
	this.noToAll = noToAll;
	this.moreThanOneFile = moreThanOneFile;
}
public boolean getNoToAll()
{
	return noToAll;
}

public boolean getYesToAll()
{
	return yesToAll;
}

/**
 * The map lookup is synchronized, but lock() runs outside that block, so a thread waiting for a
 * busy path does not hold the map monitor and releaseLock can still enter it. The lock is
 * reentrant, so a thread that already holds it can take it again.
 */
public static void acquireLock(String localPath) 
{
	// serializes transfers that use the same local path
	ReentrantLock lock;
	synchronized(locks) {
		lock = locks.get(localPath);
		if (lock == null) {
			lock = new ReentrantLock();
			locks.put(localPath, lock);
		}
	}
	lock.lock();
}

/**
 * Does nothing for a path that was never locked. ReentrantLock.unlock must be called by the thread
 * holding the lock, and each acquireLock needs its own release.
 */
public static void releaseLock(String localPath) 
{
	// releases the lock taken by acquireLock for the same local path
	synchronized(locks) {
		ReentrantLock lock = locks.get(localPath);
		if (lock != null) {
			lock.unlock();
		}
	}
}

	/** Closes the file as the toolbox declares it: its close may fail with the host's exceptions. */
	private static void closeFile(SequentialFile file) throws AS400Exception, AS400SecurityException, InterruptedException, IOException
	{
		file.close();
	}
}
