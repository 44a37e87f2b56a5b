/*
 * Rewrites the portal log.properties file so its useAppServerLog entries carry the flag from
 * setIsUseAppServerLog, which is false until set. publish() reads the whole file into memory,
 * closes the reader, then truncates and rewrites the same file, replacing matching lines and
 * copying all others as they were.
 */
package com.ibm.etools.portal.server.tools.v5.server;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Vector;

import org.eclipse.core.runtime.IPath;

/*
 * Changes the setting of the log.properties. used for <wp root dir>shared/app/config/log.properties
 */
public class LogProperties {
	// the setting for the useAppServerLog variable
	protected boolean isUseAppServerLog = false;
	protected IPath portalLocation = null;
	protected final String USE_APPSERVER_LOG = "useAppServerLog"; //$NON-NLS-1$
	
	public LogProperties(IPath portalLocation){
		this.portalLocation = portalLocation;
	}
	
	public void setIsUseAppServerLog(boolean isUseAppServerLog){
		this.isUseAppServerLog = isUseAppServerLog;
	}
	
	public void publish() throws IOException{
		BufferedReader buf = null;
		PrintWriter out = null;
		String line = "";
		Vector writedataVec = new Vector();
		
		try{
			// Example: a portal location of /wp gives /wp/shared/app/config/log.properties.
			IPath filePath = portalLocation.append("shared").append("app").append("config").append("log.properties"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			buf = new BufferedReader(new InputStreamReader(new FileInputStream(filePath.toString())));
			//read
			
			while ( ( line = buf.readLine() ) != null ){
				writedataVec.addElement( line );
			}
			String[] lines = new String[writedataVec.size()];
			writedataVec.copyInto(lines);
			
			//close before writing to it
			if (buf != null){
				// Reading must finish and the reader must close before the FileWriter opens this
				// path, because opening it truncates the file.
				try{
					buf.close();
					buf = null;
				}catch(Exception ee){
					;
				}
				
			}
			
			// write the new setting
			out = new PrintWriter( new BufferedWriter(new FileWriter(filePath.toString())));
			
			for (int i =0; i < lines.length ;i++) {
				// replace every useAppServerLog entry with the current setting
				if ( lines[i].trim().startsWith(USE_APPSERVER_LOG)) {
					// Example: "  useAppServerLog = false" with the flag true becomes
					// "useAppServerLog=true"; leading spaces are dropped.
					lines[i] = USE_APPSERVER_LOG + "=" + String.valueOf(isUseAppServerLog); //$NON-NLS-1$
				}				
				out.println(lines[i]);
				
			}		
			out.flush();
			if (out != null){
				out.close();
				out = null;
			}
			
		}catch(IOException ioe){
			// Only the original message text is kept; a missing file fails while reading, before
			// anything is written.
			throw new IOException(ioe.toString());
		}finally{
			if (buf != null){
				try{
					buf.close();
				}catch(Exception ee){
					;
				}
			}
			if (out != null){
				try {
					out.close();
				} catch (Exception e) {
					//ignore
				}
				
			}
		}
	}	
}
