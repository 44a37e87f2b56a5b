/*
 * Inserts a fixed block of servlet and servlet-mapping elements into the web.xml of a workspace
 * project, as an Eclipse workspace-modifying operation. The constructor fixes the project and
 * whether any update happens. Running the operation calls execute, which stores the progress
 * monitor and then calls updateWebXml. updateWebXml reads webApplication/WEB-INF/web.xml line by
 * line and rebuilds it in a string, adding the block from getUpdates after each line that holds
 * the display-name tag, then writes the result back. deleteWebExtras, which execute does not call,
 * removes the WEB-INF/classes/config folder of the same project.
 */
package com.ibm.etools.webfacing.core;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Callers run it through the inherited run method, which calls execute with the caller's progress
 * monitor; the other methods share the project and monitor fields set by the constructor and by
 * execute.
 */
public class DealWithWebTooling extends WorkspaceModifyOperation {
	
    /**
     * When false, updateWebXml returns at once and web.xml is left as it is, though execute still
     * records the monitor.
     */
    private boolean updateXML = false;
    private IProject project = null;
    /**
     * Null until execute stores the caller's monitor, so calling updateWebXml or deleteWebExtras
     * directly passes null to the workspace calls.
     */
    private IProgressMonitor monitor = null;
    /**
     * Marker searched for as a plain substring of each web.xml line; any line holding it, whatever
     * else is on that line, gets the servlet block inserted after it.
     */
    private String KEY = "<display-name>";
	   
	/**
	 * Lines of servlet elements, five per servlet: opening tag, servlet-name, display-name,
	 * servlet-class and closing tag. Each servlet-name here has a servlet-mapping with the same
	 * name in SERVLET_URLS, listed in the same order, so the two arrays must be edited together.
	 * Leading spaces are copied verbatim into web.xml.
	 */
	private String [] SERVLET_DEFS = {
			"<servlet>",
			"     <servlet-name>CmdKeysBuilderServlet</servlet-name>",
			"     <display-name>CmdKeysBuilderServlet</display-name>",
			"     <servlet-class>com.ibm.as400ad.webfacing.runtime.dhtmlview.CmdKeysBuilderServlet</servlet-class>",
			"</servlet>",
			"<servlet>",
			"     <servlet-name>ScreenBuilderServlet</servlet-name>",
			"     <display-name>ScreenBuilderServlet</display-name>",
			"     <servlet-class>com.ibm.as400ad.webfacing.runtime.dhtmlview.ScreenBuilderServlet</servlet-class>",
			"</servlet>",
			"<servlet>",
			"     <servlet-name>LogonServlet</servlet-name>",
			"     <display-name>LogonServlet</display-name>",
			"     <servlet-class>com.ibm.as400ad.webfacing.runtime.httpcontroller.LogonServlet</servlet-class>",
			"</servlet>",
			"<servlet>",
			"     <servlet-name>ControllerServlet</servlet-name>",
			"     <display-name>ControllerServlet</display-name>",
			"     <servlet-class>com.ibm.as400ad.webfacing.runtime.httpcontroller.ControllerServlet</servlet-class>",
			"</servlet>",
			"<servlet>",
			"     <servlet-name>AppHelpServlet</servlet-name>",
			"     <display-name>AppHelpServlet</display-name>",
			"     <servlet-class>com.ibm.as400ad.webfacing.runtime.help.AppHelpServlet</servlet-class>",
			"</servlet>",
			"<servlet>",
			"     <servlet-name>HELPFMTJavaScript_Servlet</servlet-name>",
			"     <display-name>HELPFMTJavaScript_Servlet</display-name>",
			"     <servlet-class>com.ibm.as400ad.webfacing.runtime.qsys.servlets.qdspmnu.HELPFMTJavaScript_Servlet</servlet-class>",
			"</servlet>",
			"<servlet>",
			"     <servlet-name>HELPFMT_Servlet</servlet-name>",
			"     <display-name>HELPFMT_Servlet</display-name>",
			"     <servlet-class>com.ibm.as400ad.webfacing.runtime.qsys.servlets.qdspmnu.HELPFMT_Servlet</servlet-class>",
			"</servlet>",
			"<servlet>",
			"     <servlet-name>MENULNJavaScript_Servlet</servlet-name>",
			"     <display-name>MENULNJavaScript_Servlet</display-name>",
			"     <servlet-class>com.ibm.as400ad.webfacing.runtime.qsys.servlets.qdspmnu.MENULNJavaScript_Servlet</servlet-class>",
			"</servlet>",
			"<servlet>",
			"     <servlet-name>MENULN_Servlet</servlet-name>",
			"     <display-name>MENULN_Servlet</display-name>",
			"     <servlet-class>com.ibm.as400ad.webfacing.runtime.qsys.servlets.qdspmnu.MENULN_Servlet</servlet-class>",
			"</servlet>",
			"<servlet>",
			"     <servlet-name>MENULYJavaScript_Servlet</servlet-name>",
			"     <display-name>MENULYJavaScript_Servlet</display-name>",
			"     <servlet-class>com.ibm.as400ad.webfacing.runtime.qsys.servlets.qdspmnu.MENULYJavaScript_Servlet</servlet-class>",
			"</servlet>",
			"<servlet>",
			"     <servlet-name>MENULY_Servlet</servlet-name>",
			"     <display-name>MENULY_Servlet</display-name>",
			"     <servlet-class>com.ibm.as400ad.webfacing.runtime.qsys.servlets.qdspmnu.MENULY_Servlet</servlet-class>",
			"</servlet>",
			"<servlet>",
			"     <servlet-name>MENUOPTNJavaScript_Servlet</servlet-name>",
			"     <display-name>MENUOPTNJavaScript_Servlet</display-name>",
			"     <servlet-class>com.ibm.as400ad.webfacing.runtime.qsys.servlets.qdspmnu.MENUOPTNJavaScript_Servlet</servlet-class>",
			"</servlet>",
			"<servlet>",
			"     <servlet-name>MENUOPTN_Servlet</servlet-name>",
			"     <display-name>MENUOPTN_Servlet</display-name>",
			"     <servlet-class>com.ibm.as400ad.webfacing.runtime.qsys.servlets.qdspmnu.MENUOPTN_Servlet</servlet-class>",
			"</servlet>",
			"<servlet>",
			"     <servlet-name>MENUOPTYJavaScript_Servlet</servlet-name>",
			"     <display-name>MENUOPTYJavaScript_Servlet</display-name>",
			"     <servlet-class>com.ibm.as400ad.webfacing.runtime.qsys.servlets.qdspmnu.MENUOPTYJavaScript_Servlet</servlet-class>",
			"</servlet>",
			"<servlet>",
			"     <servlet-name>MENUOPTY_Servlet</servlet-name>",
			"     <display-name>MENUOPTY_Servlet</display-name>",
			"     <servlet-class>com.ibm.as400ad.webfacing.runtime.qsys.servlets.qdspmnu.MENUOPTY_Servlet</servlet-class>",
			"</servlet>",
			"<servlet>",
			"     <servlet-name>MENUSNJavaScript_Servlet</servlet-name>",
			"     <display-name>MENUSNJavaScript_Servlet</display-name>",
			"     <servlet-class>com.ibm.as400ad.webfacing.runtime.qsys.servlets.qdspmnu.MENUSNJavaScript_Servlet</servlet-class>",
			"</servlet>",
			"<servlet>",
			"     <servlet-name>MENUSN_Servlet</servlet-name>",
			"     <display-name>MENUSN_Servlet</display-name>",
			"     <servlet-class>com.ibm.as400ad.webfacing.runtime.qsys.servlets.qdspmnu.MENUSN_Servlet</servlet-class>",
			"</servlet>",
			"<servlet>",
			"     <servlet-name>MENUSYJavaScript_Servlet</servlet-name>",
			"     <display-name>MENUSYJavaScript_Servlet</display-name>",
			"     <servlet-class>com.ibm.as400ad.webfacing.runtime.qsys.servlets.qdspmnu.MENUSYJavaScript_Servlet</servlet-class>",
			"</servlet>",
			"<servlet>",
			"     <servlet-name>MENUSY_Servlet</servlet-name>",
			"     <display-name>MENUSY_Servlet</display-name>",
			"     <servlet-class>com.ibm.as400ad.webfacing.runtime.qsys.servlets.qdspmnu.MENUSY_Servlet</servlet-class>",
			"</servlet>",
			"<servlet>",
			"     <servlet-name>HEADERJavaScript_Servlet</servlet-name>",
			"     <display-name>HEADERJavaScript_Servlet</display-name>",
			"     <servlet-class>com.ibm.as400ad.webfacing.runtime.qsys.servlets.qddspext.HEADERJavaScript_Servlet</servlet-class>",
			"</servlet>",
		    "<servlet>",
			"     <servlet-name>HEADER_Servlet</servlet-name>",
			"     <display-name>HEADER_Servlet</display-name>",
			"     <servlet-class>com.ibm.as400ad.webfacing.runtime.qsys.servlets.qddspext.HEADER_Servlet</servlet-class>",
			"</servlet>",
			"<servlet>",
			"     <servlet-name>INFFMTJavaScript_Servlet</servlet-name>",
			"     <display-name>INFFMTJavaScript_Servlet</display-name>",
			"     <servlet-class>com.ibm.as400ad.webfacing.runtime.qsys.servlets.qddspext.INFFMTJavaScript_Servlet</servlet-class>",
			"</servlet>",
			"<servlet>",
			"     <servlet-name>INFFMT_Servlet</servlet-name>",
			"     <display-name>INFFMT_Servlet</display-name>",
			"     <servlet-class>com.ibm.as400ad.webfacing.runtime.qsys.servlets.qddspext.INFFMT_Servlet</servlet-class>",
			"</servlet>",
			"<servlet>",
			"     <servlet-name>INQFMTJavaScript_Servlet</servlet-name>",
			"     <display-name>INQFMTJavaScript_Servlet</display-name>",
			"     <servlet-class>com.ibm.as400ad.webfacing.runtime.qsys.servlets.qddspext.INQFMTJavaScript_Servlet</servlet-class>",
			"</servlet>",
			"<servlet>",
			"     <servlet-name>INQFMT_Servlet</servlet-name>",
			"     <display-name>INQFMT_Servlet</display-name>",
			"     <servlet-class>com.ibm.as400ad.webfacing.runtime.qsys.servlets.qddspext.INQFMT_Servlet</servlet-class>",
			"</servlet>",
			"<servlet>",
			"     <servlet-name>SCRN1CTLJavaScript_Servlet</servlet-name>",
			"     <display-name>SCRN1CTLJavaScript_Servlet</display-name>",
			"     <servlet-class>com.ibm.as400ad.webfacing.runtime.qsys.servlets.qddspext.SCRN1CTLJavaScript_Servlet</servlet-class>",
			"</servlet>",
			"<servlet>",
			"     <servlet-name>SCRN1CTL_Servlet</servlet-name>",
			"     <display-name>SCRN1CTL_Servlet</display-name>",
			"     <servlet-class>com.ibm.as400ad.webfacing.runtime.qsys.servlets.qddspext.SCRN1CTL_Servlet</servlet-class>",
			"</servlet>"
	};			

	/**
	 * Lines of servlet-mapping elements, four per servlet, pairing each servlet-name from
	 * SERVLET_DEFS with its url-pattern; getUpdates writes these after all the servlet elements.
	 */
	private String [] SERVLET_URLS = {
			"<servlet-mapping>",
			"     <servlet-name>CmdKeysBuilderServlet</servlet-name>",
			"     <url-pattern>WFCmdKeysBuilder</url-pattern>",
			"</servlet-mapping>",
			"<servlet-mapping>",
			"     <servlet-name>ScreenBuilderServlet</servlet-name>",
			"     <url-pattern>WFScreenBuilder</url-pattern>",
			"</servlet-mapping>",
			"<servlet-mapping>",
			"     <servlet-name>LogonServlet</servlet-name>",
			"     <url-pattern>WFLogon</url-pattern>",
			"</servlet-mapping>",
			"<servlet-mapping>",
			"     <servlet-name>ControllerServlet</servlet-name>",
			"     <url-pattern>WebFacing</url-pattern>",
			"</servlet-mapping>",
			"<servlet-mapping>",
			"     <servlet-name>AppHelpServlet</servlet-name>",
			"     <url-pattern>WFHelp</url-pattern>",
			"</servlet-mapping>",
			"<servlet-mapping>",
			"     <servlet-name>HELPFMTJavaScript_Servlet</servlet-name>",
			"     <url-pattern>WFHELPFMTJavaScript</url-pattern>",
			"</servlet-mapping>",
			"<servlet-mapping>",
			"     <servlet-name>HELPFMT_Servlet</servlet-name>",
			"     <url-pattern>WFHELPFMT</url-pattern>",
			"</servlet-mapping>",
			"<servlet-mapping>",
			"     <servlet-name>MENULNJavaScript_Servlet</servlet-name>",
			"     <url-pattern>WFMENULNJavaScript</url-pattern>",
			"</servlet-mapping>",
			"<servlet-mapping>",
			"     <servlet-name>MENULN_Servlet</servlet-name>",
			"     <url-pattern>WFMENULN</url-pattern>",
			"</servlet-mapping>",
			"<servlet-mapping>",
			"     <servlet-name>MENULYJavaScript_Servlet</servlet-name>",
			"     <url-pattern>WFMENULYJavaScript</url-pattern>",
			"</servlet-mapping>",
			"<servlet-mapping>",
			"     <servlet-name>MENULY_Servlet</servlet-name>",
			"     <url-pattern>WFMENULY</url-pattern>",
			"</servlet-mapping>",
			"<servlet-mapping>",
			"     <servlet-name>MENUOPTNJavaScript_Servlet</servlet-name>",
			"     <url-pattern>WFMENUOPTNJavaScript</url-pattern>",
			"</servlet-mapping>",
			"<servlet-mapping>",
			"     <servlet-name>MENUOPTN_Servlet</servlet-name>",
			"     <url-pattern>WFMENUOPTN</url-pattern>",
			"</servlet-mapping>",
			"<servlet-mapping>",
			"     <servlet-name>MENUOPTYJavaScript_Servlet</servlet-name>",
			"     <url-pattern>WFMENUOPTYJavaScript</url-pattern>",
			"</servlet-mapping>",
			"<servlet-mapping>",
			"     <servlet-name>MENUOPTY_Servlet</servlet-name>",
			"     <url-pattern>WFMENUOPTY</url-pattern>",
			"</servlet-mapping>",
			"<servlet-mapping>",
			"     <servlet-name>MENUSNJavaScript_Servlet</servlet-name>",
			"     <url-pattern>WFMENUSNJavaScript</url-pattern>",
			"</servlet-mapping>",
			"<servlet-mapping>",
			"     <servlet-name>MENUSN_Servlet</servlet-name>",
			"     <url-pattern>WFMENUSN</url-pattern>",
			"</servlet-mapping>",
			"<servlet-mapping>",
			"     <servlet-name>MENUSYJavaScript_Servlet</servlet-name>",
			"     <url-pattern>WFMENUSYJavaScript</url-pattern>",
			"</servlet-mapping>",
			"<servlet-mapping>",
			"     <servlet-name>MENUSY_Servlet</servlet-name>",
			"     <url-pattern>WFMENUSY</url-pattern>",
			"</servlet-mapping>",
			"<servlet-mapping>",
			"     <servlet-name>HEADERJavaScript_Servlet</servlet-name>",
			"     <url-pattern>WFHEADERJavaScript</url-pattern>",
			"</servlet-mapping>",
		    "<servlet-mapping>",
			"     <servlet-name>HEADER_Servlet</servlet-name>",
			"     <url-pattern>WFHEADER</url-pattern>",
			"</servlet-mapping>",
			"<servlet-mapping>",
			"     <servlet-name>INFFMTJavaScript_Servlet</servlet-name>",
			"     <url-pattern>WFINFFMTJavaScript</url-pattern>",
			"</servlet-mapping>",
			"<servlet-mapping>",
			"     <servlet-name>INFFMT_Servlet</servlet-name>",
			"     <url-pattern>WFINFFMT</url-pattern>",
			"</servlet-mapping>",
			"<servlet-mapping>",
			"     <servlet-name>INQFMTJavaScript_Servlet</servlet-name>",
			"     <url-pattern>WFINQFMTJavaScript</url-pattern>",
			"</servlet-mapping>",
			"<servlet-mapping>",
			"     <servlet-name>INQFMT_Servlet</servlet-name>",
			"     <url-pattern>WFINQFMT</url-pattern>",
			"</servlet-mapping>",
			"<servlet-mapping>",
			"     <servlet-name>SCRN1CTLJavaScript_Servlet</servlet-name>",
			"     <url-pattern>WFSCRN1CTLJavaScript</url-pattern>",
			"</servlet-mapping>",
			"<servlet-mapping>",
			"     <servlet-name>SCRN1CTL_Servlet</servlet-name>",
			"     <url-pattern>WFSCRN1CTL</url-pattern>",
			"</servlet-mapping>"
	};
	
	private String [] TMP_SERVLET_URLS = {
			"<servlet-mapping>",
			"     <servlet-name>ServletRequestHandler</servlet-name>",
			"     <url-pattern>/servlet/com.ibm.as400ad.webfacing.runtime.httpcontroller.ServletRequestHandler</url-pattern>",
			"</servlet-mapping>",
			"<servlet-mapping>",
			"     <servlet-name>ClientScriptBuilderServlet</servlet-name>",
			"     <url-pattern>/servlet/com.ibm.as400ad.webfacing.runtime.dhtmlview.ClientScriptBuilderServlet</url-pattern>",
			"</servlet-mapping>",
			"<servlet-mapping>",
			"     <servlet-name>CmdKeysBuilderServlet</servlet-name>",
			"     <url-pattern>/servlet/com.ibm.as400ad.webfacing.runtime.dhtmlview.CmdKeysBuilderServlet</url-pattern>",
			"</servlet-mapping>",
			"<servlet-mapping>",
			"     <servlet-name>HelpBuilderServlet</servlet-name>",
			"     <url-pattern>/servlet/com.ibm.as400ad.webfacing.runtime.help.HelpBuilderServlet</url-pattern>",
			"</servlet-mapping>",
			"<servlet-mapping>",
			"     <servlet-name>ScreenBuilderServlet</servlet-name>",
			"     <url-pattern>/servlet/com.ibm.as400ad.webfacing.runtime.dhtmlview.ScreenBuilderServlet</url-pattern>",
			"</servlet-mapping>",
			"<servlet-mapping>",
			"     <servlet-name>LogonServlet</servlet-name>",
			"     <url-pattern>/servlet/com.ibm.as400ad.webfacing.runtime.httpcontroller.LoginServlet</url-pattern>",
			"</servlet-mapping>",
			"<servlet-mapping>",
			"     <servlet-name>ControllerServlet</servlet-name>",
			"     <url-pattern>/servlet/com.ibm.as400ad.webfacing.runtime.httpcontroller.ControllerServlet</url-pattern>",
			"</servlet-mapping>",
			"<servlet-mapping>",
			"     <servlet-name>AppHelpServlet</servlet-name>",
			"     <url-pattern>/servlet/com.ibm.as400ad.webfacing.runtime.help.AppHelpServlet</url-pattern>",
			"</servlet-mapping>"
	};
	
    /**
     * Constructor.
     * @param state 
     *        - indicates whether web.xml is to be updated.
     * @param prj 
     *        - the project holding the web application.
     */
    public DealWithWebTooling(boolean state, IProject prj) {
      super();
      // Both values are only stored here; nothing touches the workspace until updateWebXml or
      // deleteWebExtras runs.
      updateXML = state;
      project = prj;
    }
    
    /**
     * Rebuilds web.xml in memory and writes it back with one setContents call. Worked example: the
     * lines <web-app>, <display-name>App</display-name>, </web-app> become <web-app>, the
     * display-name line, an empty line, every line of SERVLET_DEFS and then SERVLET_URLS, and
     * finally </web-app>, each ended by the plugin's newline string. If no line contains KEY, the
     * file is rewritten with its text unchanged apart from line endings.
     */
    public void updateWebXml() {
    	if ( !updateXML ) return;
    	// The path is fixed relative to the project root: webApplication/WEB-INF/web.xml.
    	IFolder folder = project.getFolder("webApplication"); //$NON-NLS-1$
    	IFolder folder2 = folder.getFolder("WEB-INF"); //$NON-NLS-1$
    	IFile file = folder2.getFile("web.xml"); //$NON-NLS-1$
    	String buffer = "";
        try {
            // The file's bytes are decoded with the platform default charset, and the rebuilt text
            // is encoded the same way by getBytes before the write.
            BufferedReader reader = new BufferedReader(new InputStreamReader (file.getContents()));
            String line = getUpdates();
            // readLine strips the original line terminators, which is why each line is written
            // back followed by the plugin's newline string.
            line = reader.readLine();
            while (line != null) {
    	        buffer = buffer.concat(line);
	            buffer = buffer.concat(WebFacingPlugin.newLineChar());
                // Only lines read from the file are tested, so the display-name lines inside the
                // inserted block are never matched again; a file with several display-name lines
                // gets one copy of the block after each of them.
                if (line.indexOf(KEY) >= 0) {
                	buffer = buffer.concat(getUpdates());
                }
                line = reader.readLine();
            }
            reader.close();
        } 
        catch (Exception e) {
        	WFTrace.logError("DealWithWebTooling.updateWebXml(1)", e);
        	return;
        }
        try {
            // force is true, so the write goes ahead even if the resource is out of sync with the
            // file system; keepHistory is false, so no local history entry is kept for the old
            // contents.
            file.setContents(new ByteArrayInputStream(buffer.getBytes()), true, false, monitor);
        }
        catch (Exception e) {
    		WFTrace.logError("DealWithWebTooling.updateWebXml(2)", e);        	
        }
    }
    
    /**
     * Deletes webApplication/WEB-INF/classes/config together with everything inside it, using the
     * same monitor field as updateWebXml.
     */
    public void deleteWebExtras() {
    	try {
	    	IFolder folder = project.getFolder("webApplication"); //$NON-NLS-1$
	    	IFolder folder2 = folder.getFolder("WEB-INF"); //$NON-NLS-1$
	    	IFolder folder3 = folder2.getFolder("classes"); //$NON-NLS-1$
	    	IFolder folder4 = folder3.getFolder("config"); //$NON-NLS-1$
	    	// force is true, so out-of-sync members are deleted as well; keepHistory is true, so
	    	// deleted files are kept in local history.
	    	folder4.delete(true, true, monitor);
    	}
    	catch(Exception e) {
    		WFTrace.logError("DealWithWebTooling.updateWebXml(3)", e);
    	}
    }

    /**
     * Modifies the workspace by updating web.xml.
     * @throws CoreException
     * @throws InvocationTargetException
     * @throws InterruptedException
     */
    protected void execute(IProgressMonitor monitor)
        throws CoreException, InvocationTargetException, InterruptedException {
    	// The monitor must be stored before updateWebXml runs, because setContents there reads it
    	// from this field rather than from a parameter.
    	this.monitor = monitor;
        updateWebXml();
    }
    
    /**
     * Builds the inserted block: a leading newline, then every SERVLET_DEFS line and then every
     * SERVLET_URLS line, each followed by the plugin's newline string. The leading newline leaves
     * an empty line after the matched display-name line, since that line has already been ended
     * with a newline. The block is rebuilt on every call, and its text depends only on the two
     * arrays.
     */
    private String getUpdates() {
    	String buff = WebFacingPlugin.newLineChar();
    	for (int i=0;i<SERVLET_DEFS.length;i++) {
    		buff = buff.concat(SERVLET_DEFS[i]);
    		buff = buff.concat(WebFacingPlugin.newLineChar());
    	}
    	for (int i=0;i<SERVLET_URLS.length;i++) {
    		buff = buff.concat(SERVLET_URLS[i]);
    		buff = buff.concat(WebFacingPlugin.newLineChar());
    	}
    	return buff;
    }

}
