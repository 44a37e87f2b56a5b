package com.ibm.etools.iseries.services.ifs.files;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.IFSFile;
import com.ibm.etools.iseries.services.ifs.IFSServicePlugin;
import com.ibm.etools.iseries.services.ifs.rse.IHostFile;
import com.ibm.etools.iseries.toolbox.IToolboxSessionProvider;

import java.io.IOException;

/**
 * Represents a file or folder on the IBM i integrated file system.
 */
public class IFSHostFile implements IHostFile {
	
	public static String copyright = "(C) Copyright IBM Corp 2008."; //$NON-NLS-1$
	
	private IFSFile _file;
	private IToolboxSessionProvider _sessionProvider;
	
	/**
	 * Constructor for class IFSHostFile
	 */
	public IFSHostFile(IToolboxSessionProvider sessionProvider, String absoluteFilePath) {
		// The asserts only run with assertions enabled; a null provider otherwise fails on
		// getAS400.
		assert(sessionProvider != null);
		assert(absoluteFilePath != null);
		
		_file = new IFSFile(sessionProvider.getAS400(), absoluteFilePath);
		_sessionProvider = sessionProvider;
		storeProperties();
	}
	
	/**
	 * Cached once in storeProperties; if that lookup fails, isFile stays false and the entry is
	 * reported as a directory.
	 */
	private boolean isFile = false;
	private boolean isHidden = false;
	
	public IFSHostFile(IFSFile file, IToolboxSessionProvider sessionProvider){
		assert(file != null);
		_file = file;
		_sessionProvider = sessionProvider;
		storeProperties();		
	}
	
	private void storeProperties(){
		try{
			isFile = _file.isFile();
			// Names starting with a dot count as hidden even when the IFS attribute says
			// otherwise.
			isHidden = _file.isHidden() || getName().startsWith("."); //$NON-NLS-1$
		} catch (IOException e){
			checkForNetworkError(e);
			IFSServicePlugin.logError("IFSHostFile", e); //$NON-NLS-1$
		} catch (AS400SecurityException securityException){
			IFSServicePlugin.logError("IFSHostFile.isHidden", securityException); //$NON-NLS-1$
		}
	}
	
	/* (non-Javadoc)
	 * @see IHostFile#canRead()
	 */
	public boolean canRead() {
		IFSFile file = null;
		try{
	 		file = getFile(false);
  		 	if (file == null) return false;
	 		if (file.isDirectory()){
	 			return true;
	 		}
	 		
	 		else{
	 			return file.canRead();
	 		}
  		} catch (IOException e){
  			checkForNetworkError(e);
			IFSServicePlugin.logError("IFSHostFile.canRead", e); //$NON-NLS-1$
			return false;
  		}
	}

	/* (non-Javadoc)
	 * @see IHostFile#canWrite()
	 */
	public boolean canWrite() {
		IFSFile file = null;
		try{
			file = getFile(false);
  		 	if (file == null) return false;
	 		if (file.isDirectory()){
	 			return true;
	 		}
	 		else{
		 		return file.canWrite();
	 		}
  		} catch (IOException e){
  			checkForNetworkError(e);
			IFSServicePlugin.logError("IFSHostFile.canWrite", e); //$NON-NLS-1$
			return false;
  		}
	}

	/* (non-Javadoc)
	 * @see IHostFile#exists()
	 */
	public boolean exists() {
		IFSFile file = null;
		try{
			file = getFile(false);
			// With no connection available, the file is reported as existing rather than missing.
			if (file == null) return true; // Return true to prevent a NPE
			return file.exists();
  		} catch (IOException e){
  			// assume the file exists when the connection fails
			checkForNetworkError(e);
			IFSServicePlugin.logError("IFSHostFile.exists", e); //$NON-NLS-1$
  			return true;
  		}
	}

	/* (non-Javadoc)
	 * @see IHostFile#getAbsolutePath()
	 */
	public String getAbsolutePath() {
		return _file.getAbsolutePath();
	}

	/* (non-Javadoc)
	 * @see IHostFile#getModifiedDate()
	 */
	public long getModifiedDate() {
		IFSFile file = null;
		try{
			file = getFile(false);
			if (file == null) return 0; // Return 0 to prevent a NPE
			return file.lastModified();
  		} catch (IOException e){
  			checkForNetworkError(e);
			IFSServicePlugin.logError("IFSHostFile.getModifiedDate", e); //$NON-NLS-1$
			return 0;
  		}
	}

	/* (non-Javadoc)
	 * @see IHostFile#getName()
	 */
	public String getName() {
		// if _file is root directory then return "/"
		if (_file.getAbsolutePath().equals("/")){ //$NON-NLS-1$
			return _file.getAbsolutePath();	
		}
		else{
			return _file.getName();			
		}
	}

	/* (non-Javadoc)
	 * @see IHostFile#getParentPath()
	 */
	public String getParentPath() {
		return _file.getParent();
	}

	/* (non-Javadoc)
	 * @see IHostFile#getSize()
	 */
	public long getSize() {
		IFSFile file = null;
		try{
			file = getFile(false);
			if (file == null) return 0; // Return 0 to prevent a NPE
			return file.length();
  		} catch (IOException e){
  			checkForNetworkError(e);
			IFSServicePlugin.logError("IFSHostFile.getSize", e); //$NON-NLS-1$
			return 0;
  		}
	}

	/* (non-Javadoc)
	 * @see IHostFile#isArchive()
	 */
	public boolean isArchive() {
		// Archives are not treated as folders here
		return false;
	}

	/* (non-Javadoc)
	 * @see IHostFile#isDirectory()
	 */
	public boolean isDirectory() {
		return !isFile;
	}

	/* (non-Javadoc)
	 * @see IHostFile#isFile()
	 */
	public boolean isFile() {
		return isFile;
	}

	/* (non-Javadoc)
	 * @see IHostFile#isHidden()
	 */
	public boolean isHidden() {
		return isHidden;
	}

	/* (non-Javadoc)
	 * @see IHostFile#isRoot()
	 */
	public boolean isRoot() {
		String name = getName();
		if (name == null) return false;
		return nameIsRoot(name);
	}
	
	/**
	 * Top-level IFS file systems that isRoot treats as roots, compared ignoring case.
	 */
	protected static final String ALLDRIVES[] = { "/", "/QDLS", "/QFileSvr.400", "/QOpenSys", "/QOPT", "/QNetWare", "/QNTC", "/QSYS.LIB" };	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
	protected boolean nameIsRoot(String name){
		if (name == null) return false;
		boolean match = false;

		int separatorLocation = name.indexOf("/"); //$NON-NLS-1$
		String qualifiedName;
		// A name without a leading '/' is prefixed with one, so "QSYS.LIB" matches "/QSYS.LIB".
		if (separatorLocation != 0){
			qualifiedName = "/" + name; //$NON-NLS-1$
		}
		else{
			qualifiedName = name;
		}		
		for (int idx=0; !match && (idx<ALLDRIVES.length); idx++){
			if (qualifiedName.equalsIgnoreCase(ALLDRIVES[idx])){
				match = true;				
			}
		}		
    	return match;		
	}
	/* (non-Javadoc)
	 * @see IHostFile#renameTo(String absolutePath)
	 */
	public void renameTo(String newAbsolutePath) {
		AS400 _as400 = _file.getSystem();
		// This only rebinds the path; nothing is renamed on the server, and the cached isFile and
		// isHidden stay as they were.
		_file = new IFSFile(_as400, newAbsolutePath);
	}

	public String getCanonicalPath(){
		return _file.getCanonicalPath();
	}
	
	public String getSeparator(){
		return "/"; //$NON-NLS-1$
	}
	
	public String getCCSID(){
		IFSFile file = null;
		try{
			file = getFile(false);
			if (file == null) return null; // Return null to prevent a NPE
			int ccsid = file.getCCSID();
			String ccsidString = Integer.toString(ccsid);
			return ccsidString;
			
  		} catch (IOException e){
  			checkForNetworkError(e);
			IFSServicePlugin.logError("IFSHostFile.getCCSID", e); //$NON-NLS-1$
			return null;
  		}
	}
	
	public String getParentName(){
		String parentPath = _file.getParent();
		// The parent path of root is null here, which would make this throw a
		// NullPointerException.
		int lastSep = parentPath.lastIndexOf("/"); //$NON-NLS-1$
		return parentPath.substring(lastSep + 1);
	}
	
	public IFSHostFile[] listFiles() throws IOException{
		// Unlike the attribute getters, listing passes connect=true and may open the connection.
		IFSFile file = getFile(true);
		if (file != null){
			IFSFile[] files = file.listFiles();
			IFSHostFile[] returnFiles = new IFSHostFile[files.length];
			for (int i=0; i<files.length; i++){
				returnFiles[i] = new IFSHostFile(files[i], _sessionProvider);
			}
			return returnFiles;
		}
		else{
			return new IFSHostFile[0];
		}
	}
	
	public AS400 getSystem(){
		return _file.getSystem();
	}
	
	// Rebinds the file to the session's current AS400 object if it has changed
	private IFSFile getFile(boolean connect){
		// The system objects are compared by reference, so a new AS400 object from the provider
		// causes a rebind to the same path.
		if (_file.getSystem() != _sessionProvider.getAS400()){
			AS400 as400 = _sessionProvider.getAS400(connect);
			if (as400 == null){
				return null;
			}
			try{
				_file = new IFSFile(as400, _file.getAbsolutePath());
			} catch (Exception e) {
				IFSServicePlugin.logError("ISFHostFile#getFile", e); //$NON-NLS-1$
				return null;
			}
		}
		return _file;
	}
	
	public IToolboxSessionProvider getSessionProvider(){
		return _sessionProvider;
	}

	/**
	 * Lets the provider react to a failed connection; any exception from it is swallowed so the
	 * caller's fallback still runs.
	 */
	private void checkForNetworkError(IOException e){
		try{
			_sessionProvider.handleNetworkError(e);
		} catch (Exception error){
			// ignore, this is only a best-effort check
		}		
	}
}
