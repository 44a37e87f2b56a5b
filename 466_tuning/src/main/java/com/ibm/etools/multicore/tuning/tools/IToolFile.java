package com.ibm.etools.multicore.tuning.tools;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A file or directory that may sit on a local or a remote host; most operations may throw
 * IOException when the host is reached.
 */
public interface IToolFile {
	
	public String getName();
	public String getAbsolutePath();
	String getSeparator();
	boolean mkdirs() throws IOException;
		
	public IToolFile getChild(String name) throws IOException;
	
	public IToolFile getParent() throws IOException;
	
	OutputStream getOutputStream(IProgressMonitor monitor) throws IOException;
	InputStream getInputStream(IProgressMonitor monitor) throws IOException;
	
	void setEncoding(String encoding);
	public String getEncoding();
	
	/**
	 * Get the default encoding for a remote file.
	 * 
	 * If the specified output stream is an ordered list then the default will be derived from the
	 * exit code from the stream and this value will be updated with the default encoding.
	 * 
	 * @param outputStream a streamed output from a command ran on this toolConnection.
	 * @return the default encoding for a remote file or input stream.
	 */
	String getDefaultSystemEncoding(String outputStream);
	
	void touch() throws IOException;
	
	boolean delete() throws IOException;
	boolean deleteDirectory() throws IOException;
	
	/**
	 * Creates a temporary directory whose name begins with the given prefix.
	 */
	public IToolFile createTmpDir(String prefixName);
	
	boolean exists();
	
	boolean isFile();
	boolean isDirectory();
	
	List<IToolFile> getChildren() throws IOException;
	
	List<String> getChildrenPathnames() throws IOException;
	
	/**
	 * Returns a local copy of the file placed in the given local data directory, fetching it if it
	 * is remote.
	 */
	File getLocalFile(File localDataDirectory, IProgressMonitor monitor) throws IOException;
	
	File getLocalFile(IProgressMonitor monitor) throws IOException;
	
	
	/**
	 * True when the file is on the local machine, so no transfer is needed to read it.
	 */
	public boolean isLocal();
}
