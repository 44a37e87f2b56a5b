/*
 * Turns a code-generation event file into an XML log for a project. process builds the path of
 * "codedsu.evt" inside the inherited tmpDir, and if that file exists it hands it to
 * DDSLogGenerator together with the inherited projectName, homeDir and logDir, then deletes it.
 * launchLog can instead run the same generation in a separate Java process, using an environment
 * and classpath assembled from the workspace and plugin install locations. Two ThreadReader
 * threads copy that process's output into the trace log. Failures are logged through WFTrace and
 * never rethrown.
 */
package com.ibm.etools.webfacing.core.conv;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.logs.DDSLogGenerator;

import java.io.File;
import java.io.InputStream;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Platform;

public class WebFacingDDSResultHandler extends WebFacingResultHandler {

	private String classPathJars = null;
	private String[] envVar = null;
	private File eventFileObject = null;
	/**
	 * Passed to the superclass constructor as the log file name.
	 */
	public static String XML_FILE_NAME ="webfacinglog.xml"; //$NON-NLS-1$
	public String eventFile = null;
	
	
	 
	public WebFacingDDSResultHandler(IProject project, boolean mergeXML) {
		super(project, mergeXML, XML_FILE_NAME);
	}
	

	
	 /*
	This method builds the path of the event file in the temporary directory.
	*/
	private void createEventFileObject(){
		// A separator is appended only when tmpDir lacks one, so "/tmp" and "/tmp/" both give
		// "/tmp/codedsu.evt".
		eventFile = tmpDir;
		if(!tmpDir.endsWith(File.separator)){
			eventFile = eventFile.concat(File.separator);
		}
		eventFile = eventFile.concat("codedsu.evt");  //$NON-NLS-1$
		try {
			eventFileObject = new File(eventFile);
		} catch (Exception e) {
			WFTrace.logError("WebFacingDDSResultHandler.createEventFileObject()", e); //$NON-NLS-1$
		}
	}
	
	public void process(){
		try {
			createEventFileObject();
			
			// Returns quietly when no event file was written, so calling process with nothing to
			// convert does no work.
			if(eventFileObject == null){
				return;
			}
			
			if(!(eventFileObject.exists())){
				return;
			}
			
			WFTrace.logInfo("WebFacingDDSResultHandler.process() eventFileObject = "+eventFileObject.getAbsolutePath()); //$NON-NLS-1$
			WFTrace.logInfo("WebFacingDDSResultHandler.process() projectName = "+projectName); //$NON-NLS-1$
			WFTrace.logInfo("WebFacingDDSResultHandler.process() homeDir = "+homeDir); //$NON-NLS-1$
			WFTrace.logInfo("WebFacingDDSResultHandler.process() logDir = "+logDir); //$NON-NLS-1$
			DDSLogGenerator generator = new DDSLogGenerator(eventFileObject, projectName, homeDir, logDir, null);
			generator.generateXMLFile();
			// Deleting the consumed event file means a later process call finds nothing and
			// returns early instead of regenerating the same log.
			eventFileObject.delete();
		
			} catch (Exception e) {
				// Every exception is logged and swallowed, so the caller cannot tell from this
				// method whether generation succeeded.
				WFTrace.logError("WebFacingDDSResultHandler.process()", e); //$NON-NLS-1$
			}
	}
	
	private void launchLog(){
		String command[] = new String[7];
		
		command[0] = "javaw.exe"; //$NON-NLS-1$
		
		command[1] = "-mx250m"; //$NON-NLS-1$
		
		command[2] = "com.ibm.etools.webfacing.definition.XMLLogGeneratorXmain"; //$NON-NLS-1$
				
		// Each path and name argument is passed through DDSLogGenerator.removeBlanks before it
		// goes on the command line.
		command[3] = DDSLogGenerator.removeBlanks(eventFile);
		command[4] = DDSLogGenerator.removeBlanks(projectName);
		command[5] = DDSLogGenerator.removeBlanks(homeDir);
		command[6] = DDSLogGenerator.removeBlanks(logDir);
		Process process = null;
		Runtime rt = null;
		try {

			rt = Runtime.getRuntime();
			// Because an environment array is given, the child process receives only these
			// variables, not those of the running IDE.
			process = rt.exec(command, getEnvironmentVars());
			
			// Any output?
			ThreadReader standardOut = new ThreadReader(this, process.getInputStream());

			// Any error message?
			ThreadReader standardError = new ThreadReader(this, process.getErrorStream());

			// Kick them off
			standardOut.start();
			standardError.start();		            
	        			
			process.waitFor();
			
			// The readers are told to stop only after the process has exited, and each one stops
			// at its next 100 ms poll.
			standardError.setDone();
			standardOut.setDone();
		} catch (Throwable e) {
			WFTrace.logError("WebFacingDDSResultHandler.launchLog()", e); //$NON-NLS-1$
		} 
	}
	
	private String[] getEnvironmentVars()
	{
		if (envVar != null)
			return envVar;
			
		String env[] = new String[2];
		// Builds a Windows-style path of the JRE bin directory beside the workspace, followed by a
		// literal "%path%" entry.
		env[0] = "path="+Platform.getLocation().toOSString(); //$NON-NLS-1$
		env[0] = env[0].concat("\\..\\jre\\bin;%path%"); //$NON-NLS-1$
		env[1] = "classpath="+getClasspath(); //$NON-NLS-1$
		return env;
	}
	
	private String getClasspath()
	{
		// The classpath is built once and then reused from the field.
		if (classPathJars != null)
			return classPathJars;
		classPathJars = Platform.getLocation().toOSString();
		classPathJars = classPathJars.concat("\\..\\jre\\lib\\rt.jar;"); //$NON-NLS-1$
		classPathJars = classPathJars.concat(Platform.getLocation().toOSString());
		classPathJars = classPathJars.concat("\\..\\plugins\\org.apache.xerces\\xerces.jar;"); //$NON-NLS-1$
		classPathJars = classPathJars.concat(WebFacingPlugin.getPlugin().getInstallLocation());
		classPathJars = classPathJars.concat("jcpp.jar;"); //$NON-NLS-1$
		classPathJars = classPathJars.concat(WebFacingPlugin.getPlugin().getInstallLocation());
		classPathJars = classPathJars.concat("runtime\\evfwfprj.jar;"); //$NON-NLS-1$
		classPathJars = classPathJars.concat(WebFacingPlugin.getPlugin().getInstallLocation());
		classPathJars = classPathJars.concat("runtime\\WFRun.jar;"); //$NON-NLS-1$
		classPathJars = classPathJars.concat(WebFacingPlugin.getPlugin().getInstallLocation());
		classPathJars = classPathJars.concat("runtime\\evfwfcvt.jar;"); //$NON-NLS-1$
		classPathJars = classPathJars.concat(WebFacingPlugin.getPlugin().getInstallLocation());
		// Drops the last character of the appended install location before adding ';', so a
		// location such as "C:\wf\" becomes the entry "C:\wf;".
		classPathJars = classPathJars.substring(0,classPathJars.length()-1);
		classPathJars = classPathJars.concat(";"); //$NON-NLS-1$
		classPathJars = classPathJars.concat(WebFacingPlugin.getPlugin().getInstallLocation());
		classPathJars = classPathJars.concat("ProjectTemplate\\source;"); //$NON-NLS-1$
		return classPathJars;
	}
	
	/**
	 * Polls one stream every 100 ms and logs whatever bytes are available, until setDone is
	 * called.
	 */
	static class ThreadReader extends Thread {
    	
    	// Fields
    	boolean done;
    	private InputStream in;
    	private final WebFacingDDSResultHandler owner;
    	
    	public ThreadReader(WebFacingDDSResultHandler owner, InputStream in)
    	{
    		super();
    		this.owner = owner;
    		done = false;
    		this.in = in;
    	}
    	
    	public void setDone(){
    		done = true;	
    	}
    	    
    	public void run(){
    		byte[] data;
    		try{
    			do {
    				if(in != null && in.available() > 0){
    					// The buffer is sized to the bytes available right now, and the bytes are
    					// decoded with the platform default charset.
    					data = new byte[in.available()];
    					in.read(data);
						String dataString = new String(data);
						WFTrace.logInfo(dataString);
    				}
    				// The loop body runs at least once and repeats until done becomes true.
    				Thread.sleep(100);
    			}while(!done);
    	
    			// Cleanup
    			in.close();
    			in = null;
    		}catch(Exception e){
				WFTrace.logError("WebFacingDDSConverter.run()", e); //$NON-NLS-1$
			}
    	}
    }
}
