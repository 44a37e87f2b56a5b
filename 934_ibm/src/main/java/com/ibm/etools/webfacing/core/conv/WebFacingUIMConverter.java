/*
 * Converts the project's UIM source members and records each result in an XML log. go first builds
 * an output directory, which is the process control's temporary directory followed by the web
 * content folder name, webfacing and UIMHelp. It then runs processUIM and processLog in that
 * order. For each listed member, processUIM finds or defines its connection and fetches the member
 * into a temporary file. It converts that file with UIMConverter using the project's context root,
 * adds the returned status to vResults, and deletes the temporary file. processLog passes the
 * collected statuses to WebFacingUIMResultHandler, which writes them to the log.
 */
package com.ibm.etools.webfacing.core.conv;

import com.ibm.as400ad.webfacing.common.Version;
import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.WebFacingProcessControl;
import com.ibm.etools.webfacing.core.model.IUIMFile;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.uim.UIMConversionStatus;
import com.ibm.etools.webfacing.uim.UIMConverter;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;

/**
  *  Controls the instantiation of the UIM conversion process, ensuring the information
  *  required is available, caught, and provided to the correct elements of the UIM 
  *  conversion process for initialization.
 */
public class WebFacingUIMConverter {
	
	 /* Instance variables */
	private WebFacingProcessControl control;
	private IProgressMonitor monitor;
	private IWebFacingProject project;
	private String wdtInstallDir;
	private String wdtTempDir;
	private String outTempDir;
    private ResourceBundle res;
    private String xml = null;
    private String xmlName = "webfacinguimlog.xml";
    /**
     * Holds one UIMConversionStatus for each converted member, in conversion order; processUIM
     * fills it and processLog reads it.
     */
    private Vector vResults;
    

	public WebFacingUIMConverter(WebFacingProcessControl theProjectControl){
		control = theProjectControl;
    	res = WebFacingPlugin.loadResourceBundle("webfacingview"); //$NON-NLS-1$
    	vResults = new Vector(10,10);
	}
	
	public void go(IProgressMonitor theMonitor){
		
		
		project = control.getProject();
        monitor = theMonitor;
        
		wdtInstallDir = WebFacingPlugin.getPlugin().getWDTInstallLocation();
		
		wdtTempDir = WebFacingPlugin.getPlugin().getWDTtmpDirectory();
		
		// For example, temporary directory T and web content folder WebContent give
		// T/WebContent/webfacing/UIMHelp, with File.separator between the parts.
		outTempDir = control.getTmpDir();
		outTempDir = outTempDir.concat(File.separator);
		outTempDir = outTempDir.concat(WebFacingPlugin.getPlugin().getWebContentFolder(project.getProject()).getName());
		outTempDir = outTempDir.concat(File.separator);
		outTempDir = outTempDir.concat("webfacing");
		outTempDir = outTempDir.concat(File.separator);
		outTempDir = outTempDir.concat("UIMHelp");
        
		try {
		    // mkdirs also creates any missing parent directories; a failure is only traced, and
		    // conversion still goes ahead.
		    File outFileDir = new File(outTempDir);
		    outFileDir.mkdirs();
        } catch( Exception e ) {
		    WFTrace.logError("WebFacingUIMConerter.go()", e); //$NON-NLS-1$
        }

		WebFacingPlugin.getPlugin().setHomePage("UimLogPage");
		// processLog must run after processUIM, because it logs the statuses that processUIM adds
		// to vResults.
		processUIM();
        processLog();
	}
	

	/**
	 * Actually does all the work that goes into running the UIM conversion process for the current project
	 */
	private void processUIM(){
        try {
            Vector uims = control.getUIMFiles();
            if (uims.size()>0) {
                monitor.subTask(res.getString("com.ibm.etools.webfacing.core.WebFacingProcessControl.process3")+" UIM"); //$NON-NLS-1$
                String wfArgs[] = new String[6];

                int numberOfFiles = 0;
                for(int i=0; i<uims.size(); i++) {

                    IUIMFile curU = (IUIMFile)uims.elementAt(i);
                
                    numberOfFiles++;
                    monitor.setTaskName(res.getString("com.ibm.etools.webfacing.core.WebFacingProcessControl.process3") + " " + numberOfFiles + " - " + uims.size() + "."); //$NON-NLS-1$

                    curU.setLastConvert(Version.getDTStamp());
                    ISeriesConnection as400Connection = getComConnection(curU);
                    
                    /* Can't run UIM conversion without a valid connection */
                    /* so if the connection is missing, try to create it!! */
                    if (as400Connection == null) {
                        new ConvertableObjectHandler().checkDefineConnection(curU.getAs400Name());
                        // The connection is looked up again because checkDefineConnection may have
                        // just defined it. If it is still null, the member gets no status and is
                        // left out of the log.
                        as400Connection = getComConnection(curU);
                    }
                    
                    if (as400Connection != null) {
                    	
                    	// For example, host H, library L, source file S and member M give
                    	// <H>L/S(M). This text is shown as progress and also passed to the
                    	// converter.
                    	String textName = "<"+ as400Connection.getHostName() +">"+
                        				curU.getLibraryName()+"/"+
                        				curU.getSrcpfName()+"("+
                        				curU.getMemberName()+")";
                		
                		monitor.subTask(res.getString("com.ibm.etools.webfacing.core.WebFacingProcessControl.process3") + " " + textName);//$NON-NLS-1$
                		
                    	// A file left over at this path is removed before the fetch; any error
                    	// from the delete is ignored.
                    	String fileName = getTempFileName(curU);
                    	try{
                    		File uimOutFile = new File(fileName);
                    		if(uimOutFile.exists())
                    			uimOutFile.delete();
                    	}catch(Exception e){}
                    	            			
                		// The member is fetched into fileName, the same path that is then passed
                		// to convert as the input.
                		as400Connection.getISeriesMember(null, curU.getLibraryName(),
                                            curU.getSrcpfName(),
                                            curU.getMemberName()).get(fileName);

            			String ContextRoot = getContextRoot();
            			
            			UIMConverter uimConverter = new UIMConverter();
                		// Output goes under outTempDir; the context root is read again from
                		// .websettings for every member.
                		UIMConversionStatus status = uimConverter.convert(outTempDir, fileName, textName, ContextRoot);

            			vResults.addElement(status);
                		
                        uimConverter = null;

            			try{
	                		File uimOutFile = new File(fileName);
	                		if(uimOutFile.exists())
	                			uimOutFile.delete();
                		}catch(Exception e){}

                		if(monitor.isCanceled()){
                        	i = uims.size(); /* This is a "break" statement */
                        	// Records on the process control that the run was stopped before every
                        	// member was converted.
                        	control.setWasCanned(true);
                        }

                        // This check sits inside the loop, so the finished task name is set after
                        // each member, and a cancel request is cleared right after it ends the
                        // loop.
                        if (monitor.isCanceled() == false){
                            monitor.setTaskName(res.getString("com.ibm.etools.webfacing.core.WebFacingProcessControl.process6")); //$NON-NLS-1$
                        }else {
                            monitor.setCanceled(false);
                        }
                    }
                }
            }
        }catch (Exception e) {
            // An exception here stops all remaining members, but statuses already in vResults are
            // still written by processLog.
            com.ibm.etools.webfacing.WFTrace.logError("WebFacingUIMConverter.processUIM()", e); //$NON-NLS-1$
        }
    }

	/**
	 * Adds a separator only when wdtTempDir lacks one, so both /tmp and /tmp/ with converted
	 * member name X give /tmp/X.
	 */
	private String getTempFileName( IUIMFile uim )
	{
		String fileName = wdtTempDir;
		if( !fileName.endsWith( File.separator ) )
			fileName = fileName.concat( File.separator );
		fileName = fileName.concat( uim.getConvertedMemberName() );
		return fileName;
	}

	private ISeriesConnection getComConnection(IUIMFile theUIMFile) {
	
		ISeriesConnection connection = null;

		connection = ISeriesConnection.getConnection(theUIMFile.getAs400Name());

		return connection;
	}
	
    private void processLog() {
        boolean mergeXML = true;

    	if ((project != null) &&
                (project.getUIMFolder() != null) &&
                (project.getUIMFolder().getUIMFilesVector() != null)) {
                // Converting every UIM file in the project starts a fresh log, while converting
                // only some of them merges into the existing one. If the folder or its vector is
                // null, merging stays on.
                if (control.getUIMFiles().size() == project.getUIMFolder().getUIMFilesVector().size()) {
                    mergeXML = false;
                }
        }
    	
    	// The handler's constructor already calls setUp, so its xml path is set before process
    	// uses it.
    	WebFacingUIMResultHandler rh = new WebFacingUIMResultHandler(project.getProject(), mergeXML);
        
    	rh.process(vResults);
        
    	rh = null;
    	
    }
	
	private String getContextRoot() {
		// Defaults to the project name, which is returned when .websettings is missing or
		// unreadable, has no context-root line, or any exception occurs.
		String sRet = project.getProject().getName();
		IFile file;
		InputStream is;
		BufferedReader br;
		String line;

		try{
			file = (IFile)project.getProject().findMember(".websettings");
			file.refreshLocal(IResource.DEPTH_INFINITE, null);

	        is = null;
	        is = file.getContents();

	        br = new BufferedReader(new InputStreamReader(is));
	        line = br.readLine();
	        while(line != null){
	        	if(line.indexOf("<context-root>")>=0){
	        		// 14 is the length of "<context-root>", so the result is the text between the
	        		// opening and closing tags, which must be on the same line. For example,
	        		// <context-root>app</context-root> gives app.
	        		sRet = line.substring(line.indexOf("<context-root>")+14, line.indexOf("</context-root>"));
	        		break;
	        	}
	        	line = br.readLine();
	        }
	        br.close();
	        is.close();
		}catch(Exception e){
            com.ibm.etools.webfacing.WFTrace.logError("WebFacingUIMConverter.getContextRoot()", e); //$NON-NLS-1$
		}
		return sRet;
	}	
}
