/*
 * Converts the UIM help source members listed by the process control into web help under the
 * temporary webApplication/UIMHelp directory, then records the outcome in an XML log. go is the
 * only public entry point: it fixes the monitor, the working directories and the project, then
 * calls processUIM and processLog in that order. processUIM copies each member from its host into
 * a temporary local file, runs the UIM converter on it and appends the returned status to
 * vResults. processLog then hands that shared vector to the UIM result handler.
 */
package com.ibm.etools.webfacing.core;

import com.ibm.as400ad.webfacing.common.Version;
import com.ibm.etools.systems.as400.api.AS400Connection;
import com.ibm.etools.systems.as400.api.AS400Member;
import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.model.ICnvBaseObject;
import com.ibm.etools.webfacing.model.IMemberObject;
import com.ibm.etools.webfacing.model.IUIMFile;
import com.ibm.etools.webfacing.model.IWebfacingProject;
import com.ibm.etools.webfacing.uim.UIMConversionStatus;
import com.ibm.etools.webfacing.uim.UIMConverter;

import java.io.BufferedReader;
import java.io.File;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;

public class WebFacingUIMConverter 
{
		private WebFacingProcessControl control;
		private IProgressMonitor monitor;		
		private IWebfacingProject project;
		private String wdtInstallDir;
		private String wdtTempDir;
		private String outTempDir;
		private ResourceBundle res;
		private String xml = null;
		private String xmlName = "webfacinguimlog.xml";
		/**
		 * Created once in the constructor and never cleared, so the statuses from every go call on
		 * one instance reach the log together.
		 */
		private Vector vResults;
		
		public WebFacingUIMConverter(WebFacingProcessControl wp)
		{
			control = wp;		
			res = WebFacingPlugin.loadResourceBundle("webfacingview");
			vResults = new Vector(10,10);
		}
		
		public void go(IProgressMonitor mon)
		{			
			monitor = mon;	
			wdtInstallDir = WebFacingPlugin.getPlugin().getWDTInstallLocation();					
			wdtTempDir = WebFacingPlugin.getPlugin().getWDTtmpDirectory();			
			outTempDir = control.getTmpDir();
			// The output directory becomes tmpDir/webApplication/UIMHelp, e.g. a temp dir of "/w"
			// on Unix gives "/w/webApplication/UIMHelp". A failure creating it is only logged, and
			// conversion still goes ahead.
			outTempDir = outTempDir.concat(File.separator);
			outTempDir = outTempDir.concat("webApplication");
			outTempDir = outTempDir.concat(File.separator);
			outTempDir = outTempDir.concat("UIMHelp"); 
			try
			 {
				File f = new File(outTempDir);
				f.mkdirs();
			}
			catch (Exception e)
			{WFTrace.logError("WebFacingUIMConerter.go()",e);}
			
			project = control.getProject();			
			WebFacingPlugin.getPlugin().setHomePage("UimLogPage");
			// processLog must run after processUIM because it writes the statuses processUIM
			// collects. It still runs when processUIM stopped early, so whatever was converted is
			// logged.
			processUIM();
			processLog();
		}
		
		private void processUIM()
		{
			// One try wraps the whole loop, so an exception for any file, in the download or the
			// conversion, stops all remaining files. Statuses added before that stay in vResults.
			try
			{				
				Vector vUIMFiles = control.getUIMFiles();
				// With no UIM files nothing is shown or added to vResults, and go still calls
				// processLog.
				if (vUIMFiles.size() < 1)				
				   return;	

			   monitor.subTask(new StringBuffer(String.valueOf(res.getString("com.ibm.etools.webfacing.core.WebFacingProcessControl.process3"))).append(" UIM").toString());
			   String[] ss = new String[6];
			   int counter = 0;	

				for (int i = 0; i < vUIMFiles.size(); i++)
					{					
						 counter++;
						 // counter always equals i + 1, so the third of five files shows the
						 // process3 text followed by " 3 - 5.".
						 monitor.setTaskName(new StringBuffer(String.valueOf(res.getString("com.ibm.etools.webfacing.core.WebFacingProcessControl.process3"))).append(" ").append(counter).append(" - ").append(vUIMFiles.size()).append(".").toString());
						 IUIMFile file = (IUIMFile)vUIMFiles.elementAt(i);
						((ICnvBaseObject)file).setLastConvert(Version.getDTStamp());
						AS400Connection conn = getComConnection(file);
					    // A missing connection for any one file ends the whole run, leaving every
					    // later file unconverted.
					    if (conn == null)
							return;
						
						if (conn!=null)
						{
							// Builds the label used in the progress text and passed to the
							// converter, e.g. host sys1, library QGPL, source file QUIMSRC and
							// member HELP give "<sys1>QGPL/QUIMSRC(HELP)".
							String displayFullFile = new StringBuffer("<").append(conn.getHostName()).append(">").append(((IMemberObject)file).getLibraryName()).append("/").append(((IMemberObject)file).getSrcpfName()).append("(").append(((IMemberObject)file).getMemberName()).append(")").toString();
							monitor.subTask(new StringBuffer(String.valueOf(res.getString("com.ibm.etools.webfacing.core.WebFacingProcessControl.process3"))).append(" ").append(displayFullFile).toString());
							String localFile = getTempFileName(file);		
							try
							{
								// A leftover copy from an earlier run is removed before mem.get
								// writes the member to the same path; errors while deleting are
								// ignored.
								File f = new File(localFile);
								if (f.exists())
									f.delete();						
							}
							catch (Exception e) {}
							
							AS400Member mem = conn.getAS400Member(
									null, ((IMemberObject)file).getLibraryName(),
									((IMemberObject)file).getSrcpfName(),
									((IMemberObject)file).getMemberName());
							mem.get(localFile);
							
							String context_root = getContextRoot();
							UIMConverter cv = new UIMConverter();
							// Output goes under outTempDir using the project's context root, and
							// statuses are stored in the same order as the files.
							UIMConversionStatus cvStatus = cv.convert(outTempDir, localFile, displayFullFile, context_root);
							vResults.addElement(cvStatus);

							try
							{
								// The local copy is needed only by the converter, so it is removed
								// once the status is stored.
								File f = new File(localFile);
								if (f.exists())
									f.delete();						
							}
							catch (Exception e) {}
						// On cancel, setting i to the size ends the loop after this file and the
						// control is flagged as cancelled; the monitor's cancel flag is then
						// cleared again.
						if(monitor.isCanceled())
								{
									i = vUIMFiles.size(); 
									control.setWasCanned(true);
								}
								if(!monitor.isCanceled()) 
								{
									monitor.setTaskName(res.getString("com.ibm.etools.webfacing.core.WebFacingProcessControl.process6")); 
								}
								else
								{
									monitor.setCanceled(false);
								}
						}
						}
		}catch (Exception e)
			{WFTrace.logError("WebFacingUIMConverter.processUIM()",e);}
		}

		
		/**
		 * Adds a separator only when the WDT temp directory lacks one, e.g. "/wdt/tmp" and
		 * converted member name "M1" give "/wdt/tmp/M1".
		 */
		private String getTempFileName(IUIMFile file)
		{
			String tmp = wdtTempDir;
			if (!tmp.endsWith(File.separator))
				tmp = tmp.concat(File.separator);
			tmp = tmp.concat(((IMemberObject)file).getConvertedMemberName());
			return tmp;
		}
		private AS400Connection getComConnection(IUIMFile uim)
		{
			AS400Connection connection = AS400Connection.getConnection(((IMemberObject)uim).getAs400Name());						
			return connection;
		}
	
		private void processLog()
		{
			WebFacingUIMResultHandler uimHandler = new WebFacingUIMResultHandler(project.getProject());
			uimHandler.process(vResults);
		}

		/**
		 * Reads .websettings for the first line holding "<context-root>" and takes the text up to
		 * "</context-root>"; 14 is the length of the opening tag, so
		 * "<context-root>app</context-root>" gives "app". Both tags must sit on that one line. Any
		 * exception, such as a missing file or no closing tag, leaves the default of the project
		 * name.
		 */
		private String getContextRoot()
		{
			String root = project.getProject().getName();
			try
			{
				IProject prj = (IProject)project.getProject();
				IFile f = (IFile)((IContainer)prj).findMember(".websettings");
				f.refreshLocal(IResource.DEPTH_INFINITE, null);
				java.io.InputStream ins = f.getContents();
				BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(ins));
				String line = in.readLine();				
				while (line != null)
				{
					if (line.indexOf("<context-root>")>=0)
					{
						root = line.substring(line.indexOf("<context-root>")+14,line.indexOf("</context-root>"));
						break;
					}
					line = in.readLine();
				}
				in.close();
				ins.close();
			}
			catch (Exception e)
			{
				WFTrace.logError("WebFacingUIMConverter.getContextRoot()",e);
			}
			return root;
		}
	}
