/*
 * Wraps one remote source member and gives lazy access to a single editable local copy. It also
 * provides line readers, download, refresh and path lookups. getAccess creates the
 * QSYSEditableRemoteSourceFileMember on first use and reuses it. The path and refresh helpers log
 * a SystemMessageException and return null or "" instead of throwing. download builds a new
 * transfer object from the current trailing-blank and record-format settings, so those setters
 * take effect only for later downloads. createTempMember finds the member, or creates it with CL
 * commands (and a source file if needed), then writes the given contents into it.
 */
package com.ibm.etools.iseries.rse.ui.resources;

import com.ibm.etools.iseries.comm.interfaces.ISequentialFileReader;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.util.clprompter.ClSyntax;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSLibrary;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.resources.QSYSRemoteMemberTransfer;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.swt.widgets.Shell;

public class CachedQSYSRemoteMember
{	
    public static String copyright="© Copyright Sample Vendor 2008.";
	private IQSYSMember remoteMember = null;
	/**
	 * Created on first getAccess call and shared by every instance method except the line readers,
	 * which build their own member objects.
	 */
	private QSYSEditableRemoteSourceFileMember editableMbr = null;
	/**
	 * Copied into each transfer that download creates; defaults to false.
	 */
	private boolean removeTrailingBlanks = false;
	/**
	 * Record-format points passed to each transfer; null until the package-private setRecordFormat
	 * is called.
	 */
	private Vector _recordFormat = null;
	private boolean _recordFormatSet = false;

	public CachedQSYSRemoteMember(IQSYSMember member)
	{
		remoteMember = member;
	}

	/**
	 * Returns null when the local file does not exist yet, for example before any download;
	 * getAccess failures propagate to the caller.
	 */
	public IFile getCachedCopy() throws SystemMessageException
	{
		QSYSEditableRemoteSourceFileMember srcMember = getAccess();
        IFile localFile = srcMember.getLocalResource();
        if (!localFile.exists())
        	return null;
        else
        	return localFile;
	}
	
	
	public QSYSEditableRemoteSourceFileMember getAccess() throws SystemMessageException
	{
		if (editableMbr == null)
		{
			editableMbr = new QSYSEditableRemoteSourceFileMember(remoteMember);
		}
		return editableMbr;
	}

	public ISequentialFileReader getContentsLineByLine() throws Exception
	{
		// Uses a fresh editable member, built with the extra true argument, rather than the cached
		// editableMbr.
		return new QSYSSrcPhysicalFileMemberReader(new QSYSEditableRemoteSourceFileMember(remoteMember, true));
	}
	
	public ISequentialFileReader getContentsLineByLine(boolean transientDownload, boolean bidiVisual) throws Exception
	{
		// Either flag selects the transient reader, which receives bidiVisual; with both flags
		// false, the default reader is used.
		if (bidiVisual || transientDownload)
		{
			return new QSYSSrcPhysicalFileMemberTransientReader(remoteMember, bidiVisual);			
		}
		
		// default
		else return getContentsLineByLine();
	}

	public String getDownloadPath()
	{
		try
		{
			// On failure the error is logged and null is returned.
			return getAccess().getDownloadPath();
		}
		catch (SystemMessageException e)
		{
			IBMiRSEPlugin.logError("CachedQSYSRemoteMember.getDownloadPath "+e, e);
		}
		return null;
	}

	public IFile getLocalResource()
	{
		try
		{
			QSYSEditableRemoteSourceFileMember mbr = getAccess();
			return mbr.getLocalResource();
		}
		catch (SystemMessageException e)
		{
			IBMiRSEPlugin.logError("CachedQSYSRemoteMember.getLocalResource "+e, e);
			return null;
		}
	}

	public String getRemotePath()
	{
		try
		{
			QSYSEditableRemoteSourceFileMember mbr = getAccess();
			return mbr.getRemotePath();
		}
		catch (SystemMessageException e)
		{
			IBMiRSEPlugin.logError("CachedQSYSRemoteMember.getRemotePath "+e, e);
			// Unlike the other helpers, this one returns an empty string rather than null on
			// failure.
			return "";
		}
	}

    
	public boolean download(IProgressMonitor monitor, boolean leaveVisual, boolean force) throws Exception
	{
		// Same as the four-argument form with doRefresh set to true.
		return download(monitor, leaveVisual, force, true);
	}
	public boolean download(IProgressMonitor monitor, boolean leaveVisual, boolean force, boolean doRefresh) throws Exception
	{
		QSYSEditableRemoteSourceFileMember mbr = getAccess();
		// A new transfer is built on every call, so the current removeTrailingBlanks and
		// _recordFormat values apply. It is attached to the cached member before the download
		// runs.
		QSYSRemoteMemberTransfer memberTransfer = new QSYSRemoteMemberTransfer(mbr.getMember(), mbr.getDownloadPath(), leaveVisual);
		memberTransfer.setRemoveTrailingBlanks(removeTrailingBlanks);
		memberTransfer.setRecordFormat(_recordFormat);
		mbr.setISeriesMemberTransfer(memberTransfer);
		return mbr.download(monitor, force, doRefresh);   		
	}

	public void setRemoveTrailingBlanks(boolean value)
	{
		removeTrailingBlanks = value;
	}

	void setRecordFormat(Vector recordFormatPoints)
	{
		_recordFormat = recordFormatPoints;
		_recordFormatSet = true; 
	}

	public void refresh()
	{
		try
		{
			QSYSEditableRemoteSourceFileMember mbr = getAccess();
			mbr.refresh();
		}
		catch (SystemMessageException e)
		{
			IBMiRSEPlugin.logError("CachedQSYSRemoteMember.refresh "+e, e);
		}
	}
	

	/**
	 * Lookup order is member, then file, then creation. Exceptions from the lookups are swallowed
	 * and treated as "not found". An existing member is not recreated, but its contents are still
	 * written below.
	 */
	public static IQSYSMember createTempMember(Shell shell, IBMiConnection connection, String libName,
			String fileName, String mbrName, String mbrType, String[] contents) throws SystemMessageException
	{
		IQSYSMember mbrObject = null;
		// if member exists, just open it
		try         
		{
			mbrObject = connection.getMember(libName, fileName,
						mbrName, new NullProgressMonitor());
		}
		catch (Exception exc)
		{
		}
		if (mbrObject == null)
		{
			// member does not exist - file exists?
			IQSYSFile fileObject = null;
			try
			{
				fileObject = (IQSYSFile)connection.getObject(libName,fileName,
							   "*FILE",
							   new NullProgressMonitor());
			}
			catch (Exception exc)
			{
			}
			if (fileObject == null)
			{
				// create temp source file
				IQSYSLibrary libObj = QSYSLibraryUtility.getRSETempLibrary(shell, connection, libName, null);
				if (libObj == null) return null;
				// Creates the source file with CCSID *JOB and a record length of 92, described by
				// the new-file text resource.
				fileObject = createSourcePhysicalFile(connection, libObj.getName(), fileName, "*JOB", 
				                                      92, IBMiUIResources.RESID_NEWFILE_TEXT);
				if (fileObject == null) return null;
			}
			if (fileObject == null) return null;

			// create temp source member
			mbrObject = createSourceMember(connection, fileObject, mbrName, mbrType, IBMiUIResources.RESID_NEWMBR_TEXT);
		}
		if (mbrObject == null) return null;

		CachedQSYSRemoteMember mbrCacheObj = new CachedQSYSRemoteMember(mbrObject);
		QSYSEditableRemoteSourceFileMember mbrEditableObj = mbrCacheObj.getAccess();
		try
		{
			// Write failures that are already SystemMessageExceptions are rethrown unchanged. Any
			// other exception is wrapped in message RSEG1003, with the exception substituted in.
			mbrEditableObj.setContents(contents, true, new NullProgressMonitor());
			return mbrObject;
		}
		catch (SystemMessageException exc)
		{
			throw exc;
		}
		catch (Exception exc)
		{			
			SystemMessage msg = RSEUIPlugin.getPluginMessage("RSEG1003"); 
			msg.makeSubstitution(exc);
			throw new SystemMessageException(msg); 
		}
	}

	public static IQSYSMember createTempMember(Shell shell, IBMiConnection connection, String libName,
			String fileName, String mbrName, String[] contents) throws SystemMessageException
	{
		// Defaults the source type to TXT.
		return createTempMember(shell, connection, libName, fileName, mbrName, "TXT", contents);
	}

    private static IQSYSFile createSourcePhysicalFile(IBMiConnection connection, String libName,
												        String name, String ccsid,			   
												        int recLen, String text) throws SystemMessageException 
	{
    	 // With libName MYLIB, name SRC, recLen 92 and ccsid *JOB, this gives "CRTSRCPF
    	 // FILE(MYLIB/SRC) RCDLEN(92) CCSID(*JOB)", followed by a TEXT clause quoted through
    	 // ClSyntax.quote when text is non-null.
    	 String sCmdString = "CRTSRCPF FILE(" + libName + "/" + name + ")" +
							 							   " RCDLEN(" + String.valueOf(recLen) 
							 							   + ") CCSID(" + ccsid + ")";   
    	 if (text != null)
    	   sCmdString += " TEXT(" + ClSyntax.quote(25, text) + ")";
		
		 IQSYSFile file = null; 
	     try
	     {
	    	connection.getCommandSubSystem().runCommand(sCmdString);	    	
	     }
	     catch (Exception exc)
	     {
	    	 // A failed command becomes a SystemMessageException carrying its localized message. A
	    	 // failed lookup afterwards only yields a null return.
	    	 throw new SystemMessageException(new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", IStatus.ERROR, exc.getLocalizedMessage()));
	     } 
	    
	     try
	     {
	       file = (IQSYSFile)connection.getObject(libName,name,
						               "*FILE",
						               new NullProgressMonitor());
	     } 
		 catch (Exception exc)
		 {
		 }
			
	     return file;	
	}
    
	private static IQSYSMember createSourceMember(IBMiConnection connection, IQSYSFile file, String mbrName, String mbrType, String mbrText) throws SystemMessageException
	{
		// For file MYLIB/SRC, member TEMP and type TXT, this gives "ADDPFM FILE(MYLIB/SRC)
		// MBR(TEMP) SRCTYPE(TXT)", plus an optional TEXT clause.
		String sCmdString = "ADDPFM FILE(" + file.getLibrary() + "/" + file.getName() + ")" +
						                     " MBR("     + mbrName +
						                     ") SRCTYPE(" + mbrType +
						                     ")";
     if (mbrText != null)
       sCmdString += " TEXT(" + ClSyntax.quote(25, mbrText) + ")";
	       
	     IQSYSMember member = null;
		 try
		 {
		   connection.getCommandSubSystem().runCommand(sCmdString);	    	
		 }
		 catch (Exception exc)
		 {
	    	 throw new SystemMessageException(new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", IStatus.ERROR, exc.getLocalizedMessage()));
		 } 
	    
		 try
		 {
		   // Returns null if the member cannot be read back after the command succeeds.
		   member = connection.getMember(file.getLibrary(),file.getName(),mbrName,new NullProgressMonitor());
		   } catch (Exception exc) {}
		   
		   return member;    	
	}
}
