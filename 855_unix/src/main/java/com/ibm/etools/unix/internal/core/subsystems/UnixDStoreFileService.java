/*
 * Extends the DStore file service so that transfers re-decide text versus binary mode from the
 * local file name before delegating, and so that remote objects are resolved from a parent and a
 * name. Archive entries are retyped as plain file objects before they are queried. Single-file
 * upload is reimplemented: it finds or creates a status entry in the upload log, truncates the
 * remote file, and streams the local file in buffer-sized chunks. Text chunks get their line
 * separators and code page converted, and the method then polls the status entry until the server
 * reports success. The two name lists filled in the constructor and the inherited unixStyle flag
 * drive these decisions.
 */
package com.ibm.etools.unix.internal.core.subsystems;

import com.ibm.etools.unix.internal.core.UnixCoreResources;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.dstore.core.model.DataElement;
import org.eclipse.dstore.core.model.DataStore;
import org.eclipse.dstore.core.model.IDataStoreProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.internal.services.dstore.ServiceResources;
import org.eclipse.rse.internal.services.dstore.files.DStoreFileService;
import org.eclipse.rse.services.clientserver.ISystemFileTypes;
import org.eclipse.rse.services.clientserver.SystemEncodingUtil;
import org.eclipse.rse.services.clientserver.messages.CommonMessages;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.services.clientserver.messages.SystemOperationCancelledException;
import org.eclipse.rse.services.files.CodePageConverterManager;
import org.eclipse.rse.services.files.IFileServiceCodePageConverter;
import org.eclipse.rse.services.files.IHostFile;
import org.eclipse.rse.services.files.RemoteFileIOException;

/**
 * Extends DStoreFileService to override some functions.
 */
public class UnixDStoreFileService extends DStoreFileService
{
	/**
	 * Exact file names, matched case-sensitively by isBinaryName.
	 */
	private List<String> TEXT_FILES = new ArrayList<String>();
	/**
	 * Name suffixes matched by isTextName in their listed or upper-case form, so "main.C" matches
	 * ".c" but "Main.Cpp" matches nothing.
	 */
	private List<String> BINARY_EXTENSIONS;		
		
	public UnixDStoreFileService(IDataStoreProvider dataStoreProvider, ISystemFileTypes fileTypeRegistry)
	{		
		super(dataStoreProvider, fileTypeRegistry);
		
		// these files are text regardless of extension
		TEXT_FILES.add("makefile");
		TEXT_FILES.add("Makefile");
		TEXT_FILES.add("GNUmakefile");		
		
		BINARY_EXTENSIONS = new ArrayList<String>();				
		BINARY_EXTENSIONS.add(".c");
		BINARY_EXTENSIONS.add(".cpp");
		BINARY_EXTENSIONS.add(".cxx");
		BINARY_EXTENSIONS.add(".c++");
		BINARY_EXTENSIONS.add(".h");
		BINARY_EXTENSIONS.add(".hpp");
		BINARY_EXTENSIONS.add(".hxx");
		BINARY_EXTENSIONS.add(".t");
	}
	
	/**
	 * Return true if the file is really binary.
	 */
	protected boolean isReallyBinary(File localFile)
	{		
		String name = localFile.getName();	
		return isBinaryName(name);
	}
	
	protected boolean isReallyText(File localFile)
	{		
		String name = localFile.getName();	 	
		return isTextName(name);
	}
	
	/**
	 * True for every name except the exact names in TEXT_FILES, for example "Makefile" gives false
	 * and "makefile.am" gives true.
	 */
	public boolean isBinaryName(String name)
	{		
		return !TEXT_FILES.contains(name);
	}
	
	/**
	 * Returns false as soon as the name ends with a listed suffix, for example "util.hpp" gives
	 * false and "notes.txt" gives true. The loop stops at the first match.
	 */
	public boolean isTextName(String name)
	{
		boolean binary = false;
		
		for (int i = 0; i < BINARY_EXTENSIONS.size() && !binary; i++)
		{
			String binExt = BINARY_EXTENSIONS.get(i); 			
			binary = name.endsWith(binExt) || name.endsWith(binExt.toUpperCase());
		}
		
		return !binary;
	}
	
	public boolean isUnixStyle()
	{
		return unixStyle;
	}
		
	/**
	 * Intercept download and force a text download if it is really
	 * text. 
	 */
	@Override
	public void download(String remoteParent, String remoteFile, File localFile, boolean isBinary, String encoding, IProgressMonitor monitor) throws SystemMessageException
	{
		// A binary request stays binary unless the name is one of the exact TEXT_FILES names. A
		// text request turns binary for a listed suffix. A text request that is still text also
		// turns binary when its encoding equals the local default, because no conversion is then
		// needed.
		if (isBinary)
		{
			// check isBinary for correctness
			isBinary = isReallyBinary(localFile);
		}
		else
		{
			// do the inverse
			isBinary = !isReallyText(localFile);
			if (!isBinary && encoding != null)
			{
				String localEncoding = SystemEncodingUtil.getInstance().getLocalDefaultEncoding();
				isBinary = encoding.equals(localEncoding);	
			}		
		}
		super.download(remoteParent, remoteFile, localFile, isBinary, encoding, monitor);
	}
	
	/*
	 * Intercept downloadMultiple and force a text download if it is really
	 * text. 
	 */
	@Override
	public void downloadMultiple(String[] remoteParents, String[] remoteFiles,
			File[] localFiles, boolean[] isBinaries, String[] hostEncodings,
			IProgressMonitor monitor) throws SystemMessageException {
		
		// The local default encoding is read once and compared against every file's host encoding
		// in the loop.
		String localEncoding = SystemEncodingUtil.getInstance().getLocalDefaultEncoding();
		
		// The arrays are parallel and isBinaries is changed in place, so the caller sees the
		// corrected flags after the call.
		for (int i = 0; i < localFiles.length; i++)	{			
		if (isBinaries[i])
			{
				// check isBinary for correctness
				isBinaries[i] = isReallyBinary(localFiles[i]);
			}
			else
			{
				// do the inverse
				isBinaries[i] = !isReallyText(localFiles[i]);
				if (!isBinaries[i] && hostEncodings[i] != null) {
					isBinaries[i] = hostEncodings[i].equals(localEncoding);
				}				
			}
		}
		super.downloadMultiple(remoteParents, remoteFiles, localFiles, isBinaries, hostEncodings, monitor);
	}
	
	/**
	 * When name equals the parent and is "." or absolute, it is used directly. Otherwise the
	 * parent's separator is added only if the parent lacks it, so "/home/u" or "/home/u/" with
	 * "a.c" both give "/home/u/a.c".
	 */
	private DataElement getSubjectFor(String remoteParent, String name)
	{
		DataElement de = null;
		// absolute path or "." given as both parent and name
		if (name.equals(remoteParent) && (name.equals(".") || name.startsWith("/")))
		{
			de = getElementFor(name);
		}
		else
		{
			StringBuffer buf = new StringBuffer(remoteParent);
			String sep = getSeparator(remoteParent);
			// An empty separator means the name is appended with nothing between.
			if (sep.length() > 0 && !remoteParent.endsWith(sep))
				buf.append(sep);
			buf.append(name);
			de = getElementFor(buf.toString());
		}
		
		return de;
	}
	
	private DataElement[] getSubjectsFor(String[] remoteParents, String[] names)
	{
		List subjects = new ArrayList();
		for (int i = 0; i < remoteParents.length; i++) {
			DataElement de = getSubjectFor(remoteParents[i], names[i]);
			subjects.add(de);
		}
		
		// The array keeps input order, so subjects[i] matches remoteParents[i] and names[i] in
		// getFileMultiple.
		return (DataElement[])subjects.toArray(new DataElement[subjects.size()]);
	}	
	
	public void getFileMultiple(String[] remoteParents, String[] names, List hostFiles, IProgressMonitor monitor) throws SystemMessageException
	{
		// set the subject type to "universal.FileObject" if the original one
		// was an archive type
		
		DataElement[] subjects = getSubjectsFor(remoteParents, names);
		
		String[] queryStrings = new String[remoteParents.length];
		
		for (int i = 0; i < queryStrings.length; i++) {
			queryStrings[i] = "C_QUERY_GET_REMOTE_OBJECT";
			
			DataElement subject = subjects[i];
			// Each subject is dereferenced without a null check, so every path must resolve to an
			// element.
			String type = subject.getType();
			if (type.equals("universal.ArchiveFileObject")) 
			{
				subject.setAttribute(0, "universal.FileObject");
			}
		}
		
		// All subjects go to the server in one multi-command call, and their results are then
		// converted in the same order.
		dsQueryCommandMulti(subjects, null, queryStrings, monitor);
		
		// turn references back into real objects		
		IHostFile[] result = convertToHostFiles(subjects, "C_QUERY_GET_REMOTE_OBJECT", "*");
		hostFiles.addAll(Arrays.asList(result));				
	}

	/**
	 * A null parent uses the name alone. An empty parent roots a relative name at "/" and uses an
	 * absolute name alone. The method returns null when no element is found.
	 */
	public IHostFile getFile(String remoteParent, String name, IProgressMonitor monitor) {
		DataElement de = null;
		if (remoteParent != null) {
			if (remoteParent.length() > 0) {
				de = getSubjectFor(remoteParent, name);
			}
			else if (!name.startsWith("/")) {
				de = getSubjectFor("/", name);
			}
			else {
				de = getElementFor(name);
			}
		}
		else {
			de = getElementFor(name);
		}
		
		if (de != null) {
			// set the subject type to "universal.FileObject" if the original one
			// was an archive type
			String type = de.getType();
			if (type.equals("universal.ArchiveFileObject")) 
			{
				de.setAttribute(0, "universal.FileObject");
			}
			// The archive retyping must happen before this query so that the server answers for a
			// plain file.
			dsQueryCommand(de,null,"C_QUERY_GET_REMOTE_OBJECT", monitor);
			return convertToHostFile(de);
		}
		else {
			return null;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.rse.internal.services.dstore.files.DStoreFileService#upload(java.io.File, java.lang.String, java.lang.String, boolean, java.lang.String, java.lang.String, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void upload(File file, String remoteParent, String remoteFile, boolean isBinary, String srcEncoding, String hostEncoding, IProgressMonitor monitor)throws SystemMessageException 
	{	  
		  // Unlike download, this first applies the name rules and then switches text to binary
		  // when both encodings match. Text conversion only runs when the file is text and both
		  // encodings are non-null.
		  if (isBinary)
		  {
			  // check isBinary for correctness
			  isBinary = isReallyBinary(file);
		  }
		  else
		  {
			  isBinary = !isReallyText(file);
		  }

		  // to translate the line separator we need to read bytes a line or so at a time
		  // so we can replace the local line separators with remote line separators.
		  if (!isBinary && hostEncoding != null) // the encoding determines text/binary: text files have encoding
		  {
			  isBinary = hostEncoding.equals(srcEncoding);
		  }
		  
		  FileInputStream inputStream = null;
		  BufferedInputStream bufInputStream = null;
		  boolean isCancelled = false;		  
		  boolean transferSuccessful = false;
		  long totalBytes = file.length();
		  // Without an upload log, the monitor is cancelled and an error is thrown before any
		  // bytes move.
		  DataElement uploadLog = findUploadLog();
		  if (uploadLog == null)				
		  {
			  if (monitor != null)
				  monitor.setCanceled(true);
			  String msgTxt = CommonMessages.MSG_ERROR_UNEXPECTED;	
			  SystemMessage msg = new SimpleSystemMessage("org.eclipse.rse.services.dstore", 4, msgTxt);
			  
			  throw new SystemMessageException(msg);
		  }				
		  
		  // remotePath is used for the file writes, while stdRemotePath, with backslashes turned
		  // into slashes, is the key of the status entry.
		  String remotePath = remoteParent + getSeparator(remoteParent) + remoteFile;
		  DataStore ds = getDataStore(); 
		  String stdRemotePath = remotePath.replace('\\','/');
		  int numTransfers = 0; // varies for text or binary
		  DataElement result = null;
		  
		  // lock the upload log while the upload status entry is looked up or created
		  synchronized(uploadLog)
		  {
			  // An existing status entry is reused and flagged as a pending transfer. Otherwise a
			  // new entry is created with its attributes and sent to the server through C_SET, all
			  // under the log's lock so concurrent uploads don't create the same entry twice.
			  result = ds.find(uploadLog, 2, stdRemotePath, 1);
			  if (result == null)
			  {
				  result = ds.createObject(uploadLog, "uploadstatus", stdRemotePath);
				  result.setAttribute(4,"running");
				  result.setAttribute(3, "");
				  DataElement cmd = getDataStore().findCommandDescriptor("C_SET");
				  ds.command(cmd, uploadLog, true);
			  }
			  else
			  {
				  result.setSpirit(false);
				  result.setPendingTransfer(true);
				  ds.setObject(result);
			  }
		  }
		  
		  // lock the result while transferring
		  try
		  {
			  synchronized(result)
			  {	
				  String byteStreamHandlerId = getByteStreamHandlerId();
				  //first create an empty version of the file so we can append to it
				  getDataStore().replaceFile(remotePath, new byte[0], 0, isBinary, byteStreamHandlerId);
				  
				  if (monitor != null)
				  {
					  String task = NLS.bind(UnixCoreResources.MSG_UPLOADING_FILE, file.getName());
					  monitor.setTaskName(task);
				  }
				  
				  int buffer_size = getBufferUploadSize();
				  inputStream = new FileInputStream(file);				  
				  bufInputStream = new BufferedInputStream(inputStream, buffer_size);
				  byte[] buffer = new byte[buffer_size];
				  int numToRead = 0;
				  int available = bufInputStream.available();
				  long totalSent = 0;				  
				  String localLineSep = System.getProperty("line.separator");
				  // The target separator is LF unless unixStyle is false, in which case it is
				  // CRLF.
				  String targetLineSep = "\n";
				  if (!unixStyle)
				  {
					  targetLineSep = "\r\n";
				  }
				  int localLineSepLength = localLineSep.length();				  
				  IFileServiceCodePageConverter codePageConverter = CodePageConverterManager.getCodePageConverter(hostEncoding, this);
				  
				  while (available > 0 && !isCancelled)
				  {
					  numTransfers++;
					  
					  // Each pass reads at most buffer_size bytes, and the loop ends when
					  // available() reports 0, when read returns -1 or when the monitor cancels.
					  numToRead = (available < buffer_size) ? available : buffer_size;
					  int bytesRead = bufInputStream.read(buffer,0,numToRead);
					  
					  if (bytesRead == -1)
						  break;					  
					  
					  totalSent += bytesRead;										
					  
					  // handle text conversion here...					  
					  if (!isBinary && srcEncoding != null && hostEncoding != null)
					  {						  						 
						 String tempStr = new String(buffer, 0, bytesRead, srcEncoding);						 
						 
						 if (!localLineSep.equals(targetLineSep))
						 {							
							 // Every local separator is replaced with the target one; for example,
							 // with local "\r\n" and target "\n", "a\r\nb" becomes "a\nb". The
							 // string is rebuilt only if at least one separator was found.
							 int index = tempStr.indexOf(localLineSep);
							 StringBuffer buf = new StringBuffer();
							 boolean lineEndFound = false;
							 int lastIndex = 0;
							 
							 while (index != -1)
							 {
								 buf = buf.append(tempStr.substring(lastIndex, index));
								 buf = buf.append(targetLineSep);
								 
								 if (!lineEndFound)
								 {
									 lineEndFound = true;
								 }
								 
								 lastIndex = index + localLineSepLength;
								 index = tempStr.indexOf(localLineSep, lastIndex);
							 }						 
							 
							 if (lineEndFound)
							 {								 
								 // now add the remaining text to the tempStr
								 buf = buf.append(tempStr.substring(lastIndex));								 
								 tempStr = buf.toString();								 
							 }
							 
						 }						
						 // The converter turns the possibly rewritten text into host-encoded
						 // bytes, and those are appended as they are.
						 byte[] convBytes = codePageConverter.convertClientStringToRemoteBytes(remotePath, tempStr, hostEncoding, this);
						 getDataStore().replaceAppendFile(remotePath, convBytes, convBytes.length, true, byteStreamHandlerId);
					  }
					  else
					  {
						  // binary doesn't need to convert
						  getDataStore().replaceAppendFile(remotePath, buffer, bytesRead, true, byteStreamHandlerId);
					  }					  					  
						 
					  if (monitor != null)
					  {
						  // For example, 512 of 2048 bytes sent gives 0.25, while the kilobyte
						  // figures in the message use integer division.
						  double percent = ((double)totalSent * 1.0) / (double)totalBytes ;						
						  
						  monitor.worked(bytesRead);
						  String progress = MessageFormat.format(ServiceResources.DStore_Service_Percent_Complete_Message, new Object[] {new Long(totalSent / 1024L),new Long(totalBytes / 1024L),new Double(percent)});
						  monitor.subTask(progress);
						  isCancelled = monitor.isCanceled();
					  }
					  
					  available = bufInputStream.available();
				  }
				  // The return still runs the finally block, which performs the cancel check and
				  // the wait for the server's status.
				  transferSuccessful = true;
				  return;
			  }
		  }
		  catch(Exception e)
		  {
			  // Every failure in the transfer, including I/O and conversion errors, reaches the
			  // caller as a RemoteFileIOException.
			  throw new RemoteFileIOException(e);
		  }
		  finally
		  {
			  try
			  {
				  if (bufInputStream != null)
					  bufInputStream.close();
				  //no need to close inputStream, done by bufInputStream.close above
			  }
			  catch(IOException e)
			  {
				  throw new RemoteFileIOException(e);
			  }
			  
			  // Cancellation is raised after the stream is closed and before any waiting.
			  if (isCancelled)
				  throw new SystemOperationCancelledException();
							  
			  // wait for the result's source value to be "success" or "failed"
			  if (totalBytes > 0 && transferSuccessful)
			  {				  
				  // A multi-chunk upload gets an extra 200 ms pause before its status is first
				  // read.
				  if (numTransfers > 1)
				  {
					  try 
					  {
					    Thread.sleep(200);
					  } catch (InterruptedException e) {}
				  }
				  
				  String resultStr = result.getSource();
				  // Polls every 200 ms until the source reads "success". A "failed" source or a
				  // cancelled monitor throws instead, and with a null monitor the loop ends only
				  // on success or failure.
				  while(!resultStr.equals("success") && (monitor == null || !monitor.isCanceled()))
				  {
					  try 
					  {
					    Thread.sleep(200);
					  } catch (InterruptedException e) {}
					  resultStr = result.getSource();
					  if (resultStr.equals("failed") || (monitor != null && monitor.isCanceled()))
					  {
						  String msgTxt = NLS.bind(ServiceResources.FILEMSG_COPY_FILE_FAILED, remotePath);
						  SystemMessage msg = new SimpleSystemMessage("org.eclipse.rse.services.dstore", 4, msgTxt);
						  throw new SystemMessageException(msg);
					  }
				  }
			  }
		  }		  
	}

	@Override
	public void uploadMultiple(File[] localFiles, String[] remoteParents,
			String[] remoteFiles, boolean[] isBinaries, String[] srcEncodings,
			String[] hostEncodings, IProgressMonitor monitor)
			throws SystemMessageException 
	{		
		// Only the name rules are applied here, with no comparison of encodings; the flags are
		// corrected in place before the inherited multi-file upload runs.
		for (int i = 0; i < localFiles.length; i++)	{			
		if (isBinaries[i])
			{
				// check isBinary for correctness
				isBinaries[i] = isReallyBinary(localFiles[i]);
			}
			else
			{
				// do the inverse
				isBinaries[i] = !isReallyText(localFiles[i]);				
			}
		}		
		super.uploadMultiple(localFiles, remoteParents, remoteFiles, isBinaries, srcEncodings, hostEncodings, monitor);
	}	
}
