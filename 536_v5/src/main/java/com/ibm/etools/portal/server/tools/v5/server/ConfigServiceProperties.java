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
 * Changes the setting of the ConfigService.properties. used for <wp root dir>shared/app/config/services/ConfigService.properties
 */
public class ConfigServiceProperties {
	// the current wp setting
	protected IPath portalLocation = null;
	/**
	 * Matched with startsWith on the trimmed line, so any key beginning with host.port.http also
	 * matches.
	 */
	protected final String HOST_PORT_HTTP = "host.port.http"; //$NON-NLS-1$
	protected String hostPortHttp = null;
	
	public ConfigServiceProperties(IPath portalLocation){
		this.portalLocation = portalLocation;
	}
	
	/**
	 * A null port leaves the file contents unchanged, though it is still rewritten.
	 */
	public void setHostPortHttp(String hostPortHttp){
		this.hostPortHttp = hostPortHttp;
	}
	
	/**
	 * Reads the whole file into memory and then truncates and rewrites it, so a failure while
	 * writing can leave the file partly written.
	 */
	public void publish() throws IOException{
		BufferedReader buf = null;
		PrintWriter out = null;
		String line = "";
		Vector writedataVec = new Vector();
		
		try{
			IPath filePath = portalLocation.append("shared").append("app").append("config").append("services").append("ConfigService.properties");   //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			buf = new BufferedReader(new InputStreamReader(new FileInputStream(filePath.toString())));
			//read
			
			while ( ( line = buf.readLine() ) != null ){
				writedataVec.addElement( line );
			}
			// Line terminators are lost here; println writes the platform separator, so line
			// endings may change.
			String[] lines = new String[writedataVec.size()];
			writedataVec.copyInto(lines);
			
			//close before writing to it
			if (buf != null){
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
				// replace the first host.port.http entry with the new port
				if ( (hostPortHttp != null) && lines[i].trim().startsWith(HOST_PORT_HTTP) ) {
					// Only the first match is replaced, because hostPortHttp is cleared
					// afterwards. If no key is present, none is added. Clearing the field also
					// means a second publish() call makes no change unless the port is set again.
					lines[i] = HOST_PORT_HTTP + "=" + hostPortHttp; //$NON-NLS-1$
					// set to null to prevent this to be done again
					hostPortHttp = null;
				}				
				out.println(lines[i]);
				
			}		
			out.flush();
			if (out != null){
				out.close();
				out = null;
			}
			
		}catch(IOException ioe){
			// Only the message text is kept; the original exception is not attached as a cause.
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
