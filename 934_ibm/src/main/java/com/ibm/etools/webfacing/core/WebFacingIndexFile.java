package com.ibm.etools.webfacing.core;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.model.ICLCommand;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Builds or patches the project's webApplication/index.html so it holds one launch block per CL
 * command; each block sits between a "begin <name>" and an "end <name>" comment so it can later be
 * found and removed.
 */
public class WebFacingIndexFile
{
    private IProject    project;
    private Vector      addedCL;
    private Vector      deletedCL;
    private String      tmpDir;
    private boolean     createFile  = false;
    private String      updateString;
    private String      createString;

    /* Header lines for index.html file  */
    private String header[] = 
    {
            "<!-- Version 1.1 -->", //$NON-NLS-1$
            "<html>", //$NON-NLS-1$
            "<head>", //$NON-NLS-1$
            "<META http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">", //$NON-NLS-1$
            "   <script language=\"javascript\">", //$NON-NLS-1$
            "     function launchApplication_W(app)", //$NON-NLS-1$
            "     {  if(winActive == false)", //$NON-NLS-1$
            "        {  winActive = true; ", //$NON-NLS-1$
            "           window.open(app+'&turnCacheOff='+(new Date()).getTime(),'appa','scrollbars=yes,status=no,resizable=yes,menubar=0');", //$NON-NLS-1$
            "        }", //$NON-NLS-1$
            "        else { window.event.returnValue = false ; }", //$NON-NLS-1$
            "     }", //$NON-NLS-1$
            "     function fullEscape(value)", //$NON-NLS-1$
            "     {", //$NON-NLS-1$
            "        var escapedValue = escape(value);", //$NON-NLS-1$
            "        var indexOfPlus = escapedValue.indexOf(\"+\");", //$NON-NLS-1$
            "        while (indexOfPlus >= 0)", //$NON-NLS-1$
            "        {", //$NON-NLS-1$
            "           if (indexOfPlus < (escapedValue.length-1))", //$NON-NLS-1$
            "           {", //$NON-NLS-1$
            "              escapedValue = escapedValue.substring(0, indexOfPlus) + \"%2B\" + escapedValue.substring(indexOfPlus+1);", //$NON-NLS-1$
            "           }", //$NON-NLS-1$
            "           else", //$NON-NLS-1$
            "           {", //$NON-NLS-1$
            "              escapedValue = escapedValue.substring(0, indexOfPlus) + \"%2B\";", //$NON-NLS-1$
            "           }", //$NON-NLS-1$
            "           indexOfPlus = escapedValue.indexOf(\"+\");", //$NON-NLS-1$
            "        }", //$NON-NLS-1$
            "        return escapedValue;", //$NON-NLS-1$
            "     }", //$NON-NLS-1$
            "     function launchApplication_M(app)", //$NON-NLS-1$
            "     {", //$NON-NLS-1$
            "        if(winActive == false)", //$NON-NLS-1$
            "        {  winActive = true; ", //$NON-NLS-1$
            "           try {", //$NON-NLS-1$
            "             var t = document.getElementById(\"wfLink\");", //$NON-NLS-1$
            "             t.href = app;", //$NON-NLS-1$
            "             t.click();", //$NON-NLS-1$
            "           } catch(any_exp){}", //$NON-NLS-1$
            "        }", //$NON-NLS-1$
            "        else { window.event.returnValue = false ; }", //$NON-NLS-1$
            "     }", //$NON-NLS-1$
            "     var winActive = false;", //$NON-NLS-1$
            "     window.closeWinListner = function() { winActive = false; }", //$NON-NLS-1$
            "   </script>", //$NON-NLS-1$
            "</head>", //$NON-NLS-1$
            "<body><a id=\"wfLink\" href=\"\"></a>"}; //$NON-NLS-1$

    /* Footer lines for index.html file  */
    private String footer[] = 
    {
            "</body>", //$NON-NLS-1$
            "</html>"}; //$NON-NLS-1$
    
    private String partial_begin = "   <!-- begin "; //$NON-NLS-1$
    private String partial_end   = "   <!-- end "; //$NON-NLS-1$
    
    private String begin = partial_begin + "@1 -->"; //$NON-NLS-1$
    private String end   = partial_end + "@1 -->"; //$NON-NLS-1$

    private String currentWindowLink = "   <a href=\"#\" onclick=\"launchApplication_M('WFLogon?inv=@1');return false;\">@2 - Launch in main browser window </a><br>"; //$NON-NLS-1$
    private String newWindowLink     = "   <a href=\"#\" onclick=\"launchApplication_W('WFLogon?inv=@1);return false;\">@2 - Launch in a new browser window</a><br>"; //$NON-NLS-1$
    private String fieldTag          = "<p>@1 <input type=text name=\"@2\" > </p>"; //$NON-NLS-1$
    private String titleTag          = "<p>Links for Program : \"@1\"</p>"; //$NON-NLS-1$
    private String versionTag        = "<!-- Version 1.1 -->"; //$NON-NLS-1$
    
    // replacements for javascript processing if cl has prompt
    
    private String currentWindowLink_Parms = "   <a href=\"#\" onclick=\"launchApplication_M('WFLogon?inv=@1);return false;\">@2 - Launch in main browser window </a><br>"; //$NON-NLS-1$
    
    public WebFacingIndexFile(IProject prj)
    {
        project = prj;

        // get default strings from resource bundles
        
        ResourceBundle res = WebFacingPlugin.loadResourceBundle("webfacingview"); //$NON-NLS-1$
            
        updateString = res.getString("com.ibm.etools.webfacing.core.WebFacingIndexFile.index2");  //$NON-NLS-1$
        createString = res.getString("com.ibm.etools.webfacing.core.WebFacingIndexFile.index1");  //$NON-NLS-1$
        
    }
    
    /**
     * Every line is inserted at the same index, so each insert pushes the earlier ones down and a
     * block comes out in the reverse order of the code: begin, title, main link, new-window link,
     * one field per parm, end.
     */
    private void addLinks(Vector fileContents, int index)
    {
        // for each command line in the list, add a link to the file
        
        if (addedCL == null || addedCL.size() == 0     ) return;
        
        String tmp = ""; //$NON-NLS-1$
        
        for (int i = 0;i < addedCL.size();i++)
        {
            ICLCommand cl = (ICLCommand) addedCL.elementAt(i);

            String invocationCall = cl.getInvocationName();
            
            // create the links and insert into the index file
            
            // remove the extension from the invocation name
            
            invocationCall = invocationCall.substring(0, invocationCall.indexOf(".")); //$NON-NLS-1$
            
            // create  parms list for this cl, if any
            // format for the list is as follows
            // &parm=fullEscape(parmName.value) etc.
            
            ParmData parmData = processParms(cl);
            
            // add last line of current link //  <!-- end @infcall -->

            tmp = StringInserter.insert(end,invocationCall);
            // Inserted first so that it ends up last in the block.
            fileContents.insertElementAt(tmp, index);
            
            // parmPart starts as the bare invocation name and grows into the JavaScript argument;
            // it ends with a quote when there are no parms, and with a fullEscape call when there
            // are.
            String parmPart = invocationCall;
            
            if(parmData.getNumberOfParms() > 0){

                // create section for link that has parms
                
                boolean firstElement = true;

                // reverse order since inserting elements from the beginning of file

                for(int j = parmData.getNumberOfParms()-1; j >= 0; j--){
                    // Going from the last parm to the first makes the field tags come out in
                    // command order after the inserts, but the query string is joined in reverse
                    // order: for parms A and B it reads
                    // "&B='+fullEscape(B.value)+'&A='+fullEscape(A.value)".
                    String parmName = parmData.getElementAt(j);

                        // first parm follows the invocation name directly, later ones
                        // are joined on with a plus
                        
                        if(firstElement == true)
                        {    
                            parmPart = parmPart.concat("&" + parmName + "='+" + "fullEscape(" + parmName + ".value)");    //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
                            firstElement = false;
                        }
                        else  
                        {      
                            parmPart = parmPart.concat("+'" + "&" + parmName + "='+" + "fullEscape(" + parmName + ".value)");    //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                        }

                    // add entry to form for parm (fieldTag) in form
                    
                    tmp = StringInserter.insert(fieldTag, ("&" + parmName), parmName);     //$NON-NLS-1$
                    
               		// add form field after end link in file
                    
                    fileContents.insertElementAt(tmp, index);
                }
                
            } else {
                	// if no parms then end the inv= with a '
                parmPart = parmPart.concat("'"); //$NON-NLS-1$
            }
            
       		// add link with/without parms

            tmp = StringInserter.insert(newWindowLink, parmPart, cl.getHtmlPrompt());
       		
       		// add link to file after the prompt

       		fileContents.insertElementAt(tmp, index);
           
            // add link to main window after the prompt
       		// use proper link based on if the link has a parm or not
            
       		if(parmData.getNumberOfParms() > 0)
       		{
                // With parms, parmPart already ends in a script expression, so this template
                // leaves out the closing quote that currentWindowLink adds.
                tmp = StringInserter.insert(currentWindowLink_Parms, parmPart, cl.getHtmlPrompt()); 
       			fileContents.insertElementAt(tmp, index);
       		} else
       		{
                tmp = StringInserter.insert(currentWindowLink, invocationCall, cl.getHtmlPrompt()); 
       			fileContents.insertElementAt(tmp, index);
       		}

            // add program being processed (title) to file - 1st line of link 

            tmp = StringInserter.insert(titleTag, cl.getClCommand());
            fileContents.insertElementAt(tmp, index);

            // add first line of link //  <!-- begin @infcall -->
            
            tmp = StringInserter.insert(begin,invocationCall);
            fileContents.insertElementAt(tmp, index);
            
        }
        
    }
    
    /**
     * Returns null when the project has no webApplication/index.html; an error while looking is
     * logged and also gives null.
     */
    private IFile findIndexHtml()
    {
        IFile           indexHtml = null;
        
        try
        {
            IFolder     webapplication;
          
            webapplication = (IFolder) ((IContainer)project).findMember("webApplication"); //$NON-NLS-1$

            indexHtml = (IFile) ((IContainer)webapplication).findMember("index.html"); //$NON-NLS-1$
        }
        catch (Exception e)
        {
            WFTrace.logError("WebFacingIndexFile.findIndexHtml", e);  //$NON-NLS-1$
        }
        
        return indexHtml;
        
    }
    
    /**
     * Matches by substring, so a deleted name that is a prefix of another invocation name also
     * matches that other block.
     */
    private boolean isCLDeleted(String line)
    {
        
        if (deletedCL == null || deletedCL.size() == 0    ) return false;
        
        for (int i = 0;i < deletedCL.size();i++)
        {
            
            ICLCommand cl = (ICLCommand) deletedCL.elementAt(i);

            String invocationCall = cl.getInvocationName();
            
            // lines from the index file do not have the extension
            // of the invocation name
            
            invocationCall = invocationCall.substring(0, invocationCall.indexOf(".")); //$NON-NLS-1$
            
            if (line.indexOf(invocationCall) >= 0) return true;
            
        }
        
        return false;
        
    }

    /**
     * Returns null only when the file is not accessible; read errors are logged and give the lines
     * read so far, which may be an empty list.
     */
    private Vector readFile(IFile file)
    {

        Vector fileContents = new Vector();
        
        try
        {
            String line;
            
            if (!((IResource)file).isAccessible()) return null;
                
            ((IResource)file).refreshLocal(IResource.DEPTH_INFINITE, null);
            
            // get input stream for file
            
            InputStream in = file.getContents();
            
            // read file line by line
            
            BufferedReader reader =
                new BufferedReader(new InputStreamReader(in,"UTF8")); //$NON-NLS-1$
            
            line = reader.readLine();
            
            while (line != null)
            {
                // add line to vector
                
                fileContents.addElement(line);
                
                // process next line
                
                line = reader.readLine();
            }
            
            reader.close();
            
            // if index.html is a old format, apply changes
            
            fileContents = applyAnyPTFs(fileContents);
            
        }
        catch (Exception e)
        {
            WFTrace.logError("WebFacingIndexFile.readFile()", e);  //$NON-NLS-1$
            
        }
        
        return fileContents;
    }

    /**
     * Writes a new index.html under tmpDir containing the header, all added commands and the
     * footer; it does nothing when setAddedCL was never called, and errors are only logged.
     */
    public void saveIndex(IProgressMonitor monitor)
    {
        monitor.subTask("Creating index.html"); //$NON-NLS-1$
        
        if (addedCL == null) return;
        
        try
        {

            File            file;
            FileOutputStream out;
            Vector          lines;
        
            File            webDir = new File(tmpDir + File.separator + "webApplication"); //$NON-NLS-1$
            if(!webDir.exists()) webDir.mkdir();
            
            file = new File (webDir.getAbsolutePath() + File.separator + "index.html"); //$NON-NLS-1$
            
            out = new FileOutputStream(file);

            for(int i = 0; i < header.length;i++)
            {
                out.write(header[i].getBytes("UTF8")); //$NON-NLS-1$
            
                // The newline uses the platform default charset, while the content is written as
                // UTF-8.
                out.write(WebFacingPlugin.newLineChar().getBytes());
            }
            
            lines = new Vector();
            
            // Index 0 into an empty list, so the blocks come out in addedCL order.
            addLinks(lines, 0);

            for(int i = 0;i < lines.size();i++)
            {
                out.write(((String)lines.elementAt(i)).getBytes("UTF8")); //$NON-NLS-1$
                out.write(WebFacingPlugin.newLineChar().getBytes());
            }
            
            for(int i = 0;i < footer.length;i++)
            {
                out.write(footer[i].getBytes("UTF8")); //$NON-NLS-1$
                out.write(WebFacingPlugin.newLineChar().getBytes());
            }
            
            out.flush();
            out.close();
            
        }
        catch (Exception e)
        {
            WFTrace.logError("WebFacingIndexFile.saveIndex()", e);  //$NON-NLS-1$
        }
        
    }
    
    public void setAddedCL(Vector newAddedCL)
    {
        addedCL = newAddedCL;
    }

    public void setCreateFile(boolean newCreateFile)
    {
        createFile = newCreateFile;
    }
    
    public void setDeletedCL(Vector newDeletedCL)
    {
        deletedCL = newDeletedCL;
    }
    
    public void setTempDir(String dir)
    {
        tmpDir = dir;
    }
    
    /**
     * Replaces the workspace file with the lines joined by the plugin newline and encoded as
     * UTF-8; force is true, so the file is written even if it is out of sync with the file system.
     */
    private void updateResource(IFile file, Vector fileContents, IProgressMonitor monitor)
    {
        String  buffer = "";   //$NON-NLS-1$
        
        for (int i = 0;i < fileContents.size();i++)
        {
            buffer = buffer.concat((String)fileContents.elementAt(i));
            buffer = buffer.concat(WebFacingPlugin.newLineChar());
        }
        
        try
        {
            file.setContents(new ByteArrayInputStream(buffer.getBytes("UTF8")), true, false, monitor); //$NON-NLS-1$
        }
        catch (Exception e)
        {
            WFTrace.logError("WebFacingIndexFile.updateResource()", e);  //$NON-NLS-1$
        }
        
    }

    /**
     * Removes the blocks of deleted commands, then inserts the added ones just before the first
     * footer line; returns false only when index.html is missing or unreadable.
     */
    public boolean updateIndex(IProgressMonitor monitor)
    {
        monitor.subTask("Updating index.html"); //$NON-NLS-1$
        
        ((IResource)this.project).getProject();
        
        IFile indexHtml = findIndexHtml();
        
        if (indexHtml == null) return false;
        
        try
        {
                // mark the file as local
                ((IResource)indexHtml).setLocal(true, IResource.DEPTH_INFINITE, null);
        }
        catch (Exception e)
        {
            WFTrace.logError("WebFacingIndexFile.updateIndex(1)", e);
        }

        Vector fileContents = readFile(indexHtml);
        
        // file does not exist or error reading it
        
        if (fileContents == null) return false;
        
        try
        {

                // step thru file
                
                for (int i = 0;i < fileContents.size();i++)
                {
                    String line = (String) fileContents.elementAt(i);
                    
                    // see if line contains reference to deleted program
                    
                    if (line.startsWith(partial_begin) && isCLDeleted(line))
                    {
                        // remove 
                        
                        do
                        {
                            // Removes from the begin line up to the end line; if no end line
                            // follows, elementAt runs past the list, the exception is logged and
                            // the file is not saved.
                            fileContents.removeElementAt(i);
                            
                            line = (String) fileContents.elementAt(i);
                        } while (!line.startsWith(partial_end));
                        
                        // remove the end line
                        
                        fileContents.removeElementAt(i);
                        
                        // Steps back so the line that moved into slot i is checked next.
                        i--;
                    }
                    
                    if (line.startsWith(footer[0]))
                    {
                        // add addedCL to file
                        
                        addLinks(fileContents, i);
                        
                        // Stops here so the newly inserted blocks are not scanned as well; if
                        // there is no footer line, nothing is added.
                        break;
                    }
                    
                }
                
                // update resource for index.html file
                
                updateResource(indexHtml, fileContents, monitor);
            
        }
        catch (Exception e)
        {
            WFTrace.logError("WebFacingIndexFile.updateIndex(2)", e);  //$NON-NLS-1$
        }
        
        
        
        return true;
    }

    /**
     * Inner class for holding parm data for a cl.
     * 
     */
    protected class ParmData 
    {
        public ParmData(){}
        
        private Vector parmNames = new Vector();
        
        
        public void 
        addParm(String parm) 
        { 
        	boolean found = false;
        	for (int i = 0;i < parmNames.size();i++)
        	{
        		String tmp = (String)parmNames.elementAt(i);
        		if (tmp.equalsIgnoreCase(parm))
        		{
        			found = true;
        			break;
        		}
        	}
        	if (!found) parmNames.addElement(parm);
        }

        
        public int getNumberOfParms(){ return parmNames.size();}
        
		public String getElementAt(int i) {

			return (String)parmNames.elementAt(i);
		}
        
    }
    
    /**
     * Files whose first line has no version tag are treated as the old format: every line up to
     * and including the first line holding "<body>" is dropped and the current header is put in
     * its place; if no such line exists, elementAt throws.
     */
    private Vector applyAnyPTFs(Vector fileContents)
    {
        if (fileContents.size() < 1) return fileContents;
        
        String fileVersion = (String)fileContents.elementAt(0);
        
        // if file header is new format, ignore
        
        if (fileVersion.indexOf(versionTag) != -1) return fileContents;
        
        // file is old format, rebuild header comment lines
        
        String tmp = null;
        
        while (true)
        {
            tmp = (String)fileContents.elementAt(0);
            if (tmp.indexOf("<body>") != -1) break; //$NON-NLS-1$
            
            fileContents.removeElementAt(0);
        }

        // remove body line
        
        fileContents.removeElementAt(0);
        
        // insert header
        
        for (int i = 0;i < header.length;i++)
        {
            fileContents.insertElementAt(header[i],i);
        }
        
        
        return fileContents;
    }
    
    // get parms for this cl, if any
    private ParmData processParms(ICLCommand cl)
    {
        
        cl.getClCommand();
        
        // process cl command
        
        ParmData data = new ParmData();

		StringBuffer st = new StringBuffer(cl.getClCommand());
		StringBuffer parm = new StringBuffer(""); //$NON-NLS-1$

		boolean partOfParm = false;
		boolean terminate = false;
		char ch =' ';
		// get any &parms for this cl if there are any

		for (int i = 0; i < st.length() + 1; i++) {

			// needed to test length + 1 because the terminate logic happens
			// before setting the valid parm

			if (i < st.length()) {
				ch = st.charAt(i);
			} else {
				// The extra pass past the end of the string flushes a parm that runs to the end of
				// the command.
				partOfParm = false;
				terminate = true;
			}

			if (ch == '&') {
				// start of a parm - note next increment will get the 1st valid
				// part

				partOfParm = true;
				// A second '&' flushes the parm being collected before a new one starts.
				terminate = true;
			} else if (partOfParm) {
				// already in a parm

				if (Character.isLetterOrDigit(ch)) {

					// collect a letter or number in the parm

					parm = parm.append(ch);

				} else {

					//  duplicates are checked when adding parms to vector

					data.addParm(parm.toString());
					// not a letter or digit, terminate
					parm= new StringBuffer("");         //$NON-NLS-1$
					partOfParm = false;
				}
			}
			if (terminate)
			{
				if(parm.length() > 0)
				{
					// terminating a parm or reached end of command without finishing parm
					

					//  duplicates are checked when adding parms to vector

					data.addParm(parm.toString());
					parm= new StringBuffer("");     //$NON-NLS-1$
				}
				terminate = false;
			}
              
		}   // end of for loop
        
        return data;
    }
    
}
