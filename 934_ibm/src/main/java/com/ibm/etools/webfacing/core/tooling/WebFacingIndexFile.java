/*
 * Generates and maintains the invocation pages of a project from lists of CL commands. saveIndex
 * and saveInvocationsJSP write a complete index.html or invocations.jsp, either to a given file or
 * under tmpDir. updateIndex edits the existing invocations.jsp in the workspace. Each command
 * becomes a block of lines built by addLinks and fenced by "<!-- begin NAME -->" and "<!-- end
 * NAME -->" markers; the update path finds these markers by prefix and invocation name to delete,
 * insert or move blocks. Callers set the command lists and the temp directory through the setters
 * first, and updateIndex consumes entries from deletedCL as it matches them.
 */
package com.ibm.etools.webfacing.core.tooling;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.StringInserter;
import com.ibm.etools.webfacing.core.model.ICLCommand;
import com.ibm.etools.webfacing.core.model.impl.CLCommand;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Class used to create and/or update a project's index.html and
 * invocations.jsp files from a list of cl commands.
 */
public class WebFacingIndexFile 
{
    public static final String copyRight = new String("(C) Copyright Sample Vendor 1999-2004 all rights reserved");
	private IProject project;
	/**
	 * Commands that get new blocks. The save methods write every entry, and newCLCommand checks
	 * names against this list.
	 */
	private Vector addedCL = null;
	/**
	 * Commands whose blocks updateIndex removes. isCLDeleted takes matched entries out of this
	 * same Vector, so the caller's list shrinks.
	 */
	private Vector deletedCL = null;
	/**
	 * Commands that updateIndex inserts or repositions. Each entry's getNextInvocationName names
	 * the block it should sit before, or is null to place it just before the closing table tag.
	 */
	private Vector completeCL = null;
	/**
	 * Base directory, used only when a save method gets no proposed file.
	 */
	private String tmpDir;
	private boolean createFile = false;

	private String updateString;
	private String createString;

	/**
	 * Written at the top of invocations.jsp; it opens the table that jsp_body_end closes.
	 */
	private String[] jsp_header = {
	        "<%@ page language=\"java\" contentType=\"text/html; charset=UTF-8\"%>",
	        "<%@ taglib uri=\"/WEB-INF/struts-html.tld\" prefix=\"html\"%>",
	        "<%@ taglib uri=\"/WEB-INF/struts-bean.tld\" prefix=\"bean\"%>",
	        "<table border=\"0\" width=\"100%\">"
	    };	    
	
	private String jsp_body_cl_example = 
	         "  <% /*  sample programatic invocation\n" +
	         "   <a href=\"WFInvocation.do?inv=@1@2\">@3</a>\n" +
		     "  */ %>";
	
    
	/**
	 * One query parameter of the sample link; the second slot gets the lowercase name, so
	 * parameter LIB becomes "&LIB=libValue".
	 */
	private String jsp_body_cl_example_parms = "&@1=@2Value";
    
	private String jsp_body_cl_start = 
	     "  <html:form action=\"WFInvocation.do\" styleId=\"@1\""+
	     " onsubmit=\"var rv=false;if(false!=document.wfflag){rv=true;}document.wfflag=false;return rv;\">";
	
	
	/**
	 * Launch row: a hidden inv field carrying the invocation name, and a submit button cell.
	 */
	private String[] jsp_body_sub_invname = {
	          "  <html:hidden name=\"inv\" value=\"@1\" property=\"inv\"/>",
	          "  <tr>",
	          "    <td width=\"50%\" align=\"right\"><html:submit styleClass=\"launchbutton buttonup wpsButtonText nav-h-normal\"><bean:message key=\"invocations.launch\"/></html:submit></td>" };

		

	/**
	 * Second half of the launch row, showing the command's HTML prompt.
	 */
	private String[] jsp_body_sub_clcommand = {
	          "    <td width=\"50%\" align=\"left\">@1</td>",
	          "  </tr>" };
	
	
	/**
	 * One row per parameter found by processParms: a label and a text input named after the
	 * parameter.
	 */
	private String[] jsp_body_sub_params = {
	          "  <tr>",
	          "    <td width=\"50%\" align=\"right\">&amp;@1</td>",
	          "    <td width=\"50%\" align=\"left\"><input type=\"text\" name=\"@1\"></td>" ,
	          "  </tr>" };
	
	
	private String[] jsp_body_cl_end = {
	          "  </html:form>" ,
	          "  <tr><td>&nbsp;</td></tr>"};
	
	private String jsp_body_end = "</table>";

	/**
	 * Marker prefixes; updateIndex, insertNewCL and moveCL recognise block boundaries by a line
	 * starting with one of these.
	 */
	private String partial_begin = "<!-- begin ";
	private String partial_end = "<!-- end ";
	private String begin = partial_begin.concat("@1 -->");

	private String end = partial_end.concat("@1 -->");

	/**
	 * Top of index.html, written by saveIndex before the command blocks.
	 */
	private String[] header = {
		"<!-- Version 1.1 -->",
		"<html>",
		"<head>",
		"<META http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">",
	    "   <script src=\"webfacing/ClientScript/invocation.js\"></script>",
		"</head>",
		"<body><a id=\"wfLink\" href=\"#\"></a>"   };

	/**
	 * Keeps the project and reads two messages from the webfacingview bundle;
	 * ResourceBundle.getString throws MissingResourceException if a key is absent, so construction
	 * then fails.
	 */
	public WebFacingIndexFile(IProject prj) 
	{		
	  super();
	  project = prj;
	  ResourceBundle webfacingviewBundle = WebFacingPlugin.loadResourceBundle("webfacingview");
	  updateString = webfacingviewBundle.getString("com.ibm.etools.webfacing.core.WebFacingIndexFile.index2");
	  createString = webfacingviewBundle.getString("com.ibm.etools.webfacing.core.WebFacingIndexFile.index1");

	}
	
	/**
	 * Builds the block for addedCL entry indexAdded at curPos. Does nothing when addedCL is null
	 * or empty; otherwise indexAdded must be a valid index.
	 */
	private void addLinks(Vector rt, int curPos, int indexAdded) 
	{
	  if (addedCL != null && addedCL.size() != 0) 
	  {
		CLCommand cl = (CLCommand) addedCL.elementAt(indexAdded);
		addLinks(rt,curPos, cl);
      }
		
	}
	
    /**
     * Inserts one command's block into rt at curPos. Every piece goes in at the same position, so
     * each insert pushes the earlier ones down. The parts are therefore inserted last-to-first
     * (end marker, form end, parameter rows, prompt cells, launch row, form start, begin marker)
     * so that they read top to bottom in block order. The template loops run backwards for the
     * same reason.
     */
    private void addLinks(Vector rt, int curPos, CLCommand cl) 
	{
	  String cmdText = "";
	  String parmText = "";
	  String invName = cl.getInvocationName();
	  ParmData parmData = processParms(cl);
      
	  // end of block
	  rt.insertElementAt(StringInserter.insert(end, invName), curPos);
	  // </html:form> and other items to end a block
	  for (int i = jsp_body_cl_end.length-1; i >= 0; i--) 
	  {
	    rt.insertElementAt(jsp_body_cl_end[i], curPos);
	  }
	 
      // <input type="text" name="parm"	  
	  if (parmData.getNumberOfParms() > 0) 
	  {
	    String tmpText = "";
		// Walking parameters from last to first keeps them in processParms order in the output,
		// e.g. [LIB, FILE] puts the LIB row above the FILE row.
		for (int j = parmData.getNumberOfParms()-1; j >= 0; j--) 
		{
		  tmpText = parmData.getElementAt(j);
		  for (int i = jsp_body_sub_params.length-1; i >= 0; i--) 
		  {
		    rt.insertElementAt(StringInserter.insert(jsp_body_sub_params[i], tmpText), curPos);
		  }
	    }
      }
		
	 for (int i = jsp_body_sub_clcommand.length-1; i >= 0; i--) 
	 {
	   rt.insertElementAt(StringInserter.insert(jsp_body_sub_clcommand[i], cl.getHtmlPrompt()), curPos);
	 }	 
	
	 for (int i = jsp_body_sub_invname.length-1; i >= 0; i--) 
	 {
	   rt.insertElementAt(StringInserter.insert(jsp_body_sub_invname[i], invName), curPos);
	 }
	 
	
    String parmExampleTemplate = "";
	if (parmData.getNumberOfParms() > 0) 
	{
      String tmpText = "";
	    // Prepending each fragment while walking backwards rebuilds the query in forward order:
	    // [LIB, FILE] yields "&LIB=libValue&FILE=fileValue".
	    for (int j = parmData.getNumberOfParms()-1; j >= 0; j--) 
	    {
		      tmpText = parmData.getElementAt(j);
              String tmpText2 = StringInserter.insert(jsp_body_cl_example_parms, tmpText, tmpText.toLowerCase());
              parmExampleTemplate = tmpText2.concat(parmExampleTemplate);
	    }
	 }

	 String [] invocString = { cl.getInvocationName(), parmExampleTemplate, cl.getHtmlPrompt()};
	 // The sample is filled first so its placeholders are consumed; the @1 from jsp_body_cl_start
	 // is then replaced with the invocation name. The example and the form start become one Vector
	 // element joined by a newline.
	 String tmpText3 = StringInserter.insert(jsp_body_cl_example, invocString);		
	 tmpText3 = tmpText3.concat("\n");
	 tmpText3 = tmpText3.concat(jsp_body_cl_start);		
	 tmpText3 = StringInserter.insert(tmpText3, cl.getInvocationName());
	 rt.insertElementAt(tmpText3, curPos);
	 // Inserted last, so the begin marker ends up first in the block.
	 rt.insertElementAt(StringInserter.insert(begin, invName), curPos);
		
	}
	

	/**
	 * Returns the workspace handle of invocations.jsp under the web content folder's
	 * webfacing/services/invocation/html path, or null if resolving it throws (the error is
	 * logged). The handle may point to a file that does not exist; readFile checks accessibility.
	 */
	private IFile findIndexHtml() 
	{
	  IFile rt = null;
	  try 
	  {
		rt = WebFacingPlugin.getPlugin().getWebContentFolder(project).getFolder("webfacing").getFolder("services").getFolder("invocation").getFolder("html").getFile("invocations.jsp");
	  }
	  catch (Exception e) 
	  {
		WFTrace.logError("WebFacingIndexFile.findIndexHtml", e);
	  }
	  return rt;
	}
	
	/**
	 * True when invName occurs in strBuf and the character right after its first occurrence is a
	 * space or '-'. "INV1" matches in "<!-- begin INV1 -->", but "INV" does not, because its first
	 * hit is followed by '1'. A null or empty name never matches.
	 */
	private boolean invocationNameFound(String invName, String strBuf) 
	{
	  boolean rt = false;
	  if (invName != null && invName.length() > 0) 
	  {
	    int posInv = strBuf.indexOf(invName);
	    if (posInv >= 0) 
	    {
          if (strBuf.charAt(posInv + invName.length()) == ' ' || strBuf.charAt(posInv + invName.length()) == '-') 
          {
          	rt = true;
          }
	    }
	  }
	  return rt;		
	}
	
    /**
     * Reports whether strBuf names a command in deletedCL. The first matching entry is removed, so
     * each deleted command removes at most one block, and the entries left afterwards are commands
     * whose blocks were not found.
     */
    private boolean isCLDeleted(String strBuf) 
	{
	  boolean rt = false;
	  if (deletedCL == null || deletedCL.size() == 0) 
	  {
    	return rt;
      }
			  
	  ICLCommand dcl;
	  for (int i = 0; i < deletedCL.size() && rt == false; i++) 
	  {
		// check whether the line belongs to a deleted cl
		// if it does then remove that cl from the deleted list
		dcl = (ICLCommand) deletedCL.elementAt(i);
		rt = invocationNameFound(dcl.getInvocationName(), strBuf);
        if (rt == true) 
		{
          deletedCL.removeElementAt(i);
    	}
	  }
	  return rt;
	}
	
	/**
	 * Refreshes the file from disk and reads it as UTF-8 lines. Returns null when the file is not
	 * accessible; if reading fails, the error is logged and the lines read so far are returned.
	 */
	private Vector readFile(IFile iFile) 
	{
      Vector rt = new Vector();
	  String strBuf;
	  BufferedReader br;
	  try 
	  {
	    if (iFile.isAccessible() == false) 
	    {
		  return null;
		}
		iFile.refreshLocal(IResource.DEPTH_INFINITE, null);
		InputStream is = iFile.getContents();
		br = new BufferedReader(new InputStreamReader(is, "UTF8"));
		 
		strBuf = br.readLine();
		while (strBuf != null) 
		{
		  rt.addElement(strBuf);
		  strBuf = br.readLine();
		}
		br.close();
	  }
	  catch (Exception e) 
	  {
		WFTrace.logError("WebFacingIndexFile.readFile()", e);
	  }
	  return rt;
	}
	
	/**
	 * Writes a complete index.html: header, one block per addedCL entry in list order, then
	 * jsp_body_end. Without a proposed file the target is tmpDir/<web content folder
	 * name>/index.html. mkdir creates only that last folder, so tmpDir must already exist. Errors
	 * are logged, not thrown.
	 */
	public void saveIndex(IProgressMonitor pm, File proposedFile) 
	{
		if (pm != null) 
		{
	      // Creating OutputFile
		  pm.subTask("Creating index.html");
		}
		try 
		{
		  FileOutputStream fos = null;
		  File fl = null;
		  if (proposedFile != null) 
		  {
			fl = proposedFile;
		  }
		  else 
	      {
		    // Create file in the temporary directory
		    File tmpDirFile = new File(tmpDir + File.separator + WebFacingPlugin.getPlugin().getWebContentFolder(project).getName());
		    if (!tmpDirFile.exists())
			{ 
		      tmpDirFile.mkdir();
		    }
		    fl = new File(tmpDirFile.getAbsolutePath() + File.separator + "index.html");
		  }
		  fos = new FileOutputStream(fl);		  	
	  	  
		  int i = 0;
		  // Add header
		  for (i = 0; i < header.length; i++) 
		  {
		    fos.write(header[i].getBytes("UTF8"));
		    // Line separators are encoded with the platform default charset, while the content
		    // lines are UTF-8.
		    fos.write(WebFacingPlugin.newLineChar().getBytes());			
  	      }
		  
		  if (addedCL != null) 
		  {
	        Vector allCL = new Vector();
	        // Inserting each entry at position 0 from last to first leaves allCL in addedCL order.
	        for (i = addedCL.size()-1; i >= 0; i--)
	        {
	      	  addLinks(allCL, 0, i);       	
	        }
			
	        // Insert cl commands into index.html
			for (i = 0; i < allCL.size(); i++) 
			{
		      fos.write(((String) allCL.elementAt(i)).getBytes("UTF8"));
		      fos.write(WebFacingPlugin.newLineChar().getBytes());
		    }			
		  }
		  
		  // close the table
		  fos.write(jsp_body_end.getBytes("UTF8"));
		  fos.write(WebFacingPlugin.newLineChar().getBytes());			
		  
		  fos.flush();
		  fos.close();
		} 
		catch (Exception e) 
		{
		  WFTrace.logError("WebFacingIndexFile.saveIndex()", e);
		}
		  
	}

	/**
	 * Same flow as saveIndex, but for invocations.jsp with the JSP header. The default target is
	 * the webfacing/services/invocation/html path under tmpDir and the web content folder name,
	 * created with mkdirs. With no added commands, a single "invocations.none" message row fills
	 * the table.
	 */
	public void saveInvocationsJSP(IProgressMonitor pm, File proposedFile) 
	{
		if (pm != null) 
		{
	      // Creating OutputFile
		  pm.subTask("Creating invocations.jsp");
		}
		try 
		{
		  FileOutputStream fos = null;
		  File fl = null;
		  if (proposedFile != null) 
		  {
			fl = proposedFile;
		  }
		  else 
	      {
		    // Create file in the temporary directory
		    File tmpDirFile = new File(tmpDir + File.separator + WebFacingPlugin.getPlugin().getWebContentFolder(project).getName() + File.separator + "webfacing" + File.separator + "services" + File.separator + "invocation" + File.separator + "html");
		    if (!tmpDirFile.exists())
			{ 
		      tmpDirFile.mkdirs();
		    }
		    fl = new File(tmpDirFile.getAbsolutePath() + File.separator + "invocations.jsp");
		  }
		  fos = new FileOutputStream(fl);		  	
	  	  
		  int i = 0;
		  // Add JSP header
		  for (i = 0; i < jsp_header.length; i++) 
		  {
		    fos.write(jsp_header[i].getBytes("UTF8"));
		    fos.write(WebFacingPlugin.newLineChar().getBytes());			
  	      }
		  
		  if (addedCL != null && addedCL.size() > 0) 
		  {
	        Vector allCL = new Vector();
	        for (i = addedCL.size()-1; i >= 0; i--)
	        {
	      	  addLinks(allCL, 0, i);       	
	        }
			
	        // Insert cl commands into invocations.jsp
			for (i = 0; i < allCL.size(); i++) 
			{
		      fos.write(((String) allCL.elementAt(i)).getBytes("UTF8"));
		      fos.write(WebFacingPlugin.newLineChar().getBytes());
		    }			
		  }
		  else {
			// add a place holder row to show there are currently no CL
                fos.write("<tr><td style=\"text-align:center;\"><bean:message key=\"invocations.none\"/></td></tr>".getBytes("UTF8"));
		  	
		      fos.write(WebFacingPlugin.newLineChar().getBytes());						
		  }
		  
		  // close the table
		  fos.write(jsp_body_end.getBytes("UTF8"));
		  fos.write(WebFacingPlugin.newLineChar().getBytes());			
		  
		  fos.flush();
		  fos.close();
		} 
		catch (Exception e) 
		{
		  WFTrace.logError("WebFacingIndexFile.saveIndex()", e);
		}
		  
	}

	public void setAddedCL(Vector newCL) 
	{
		addedCL = newCL;
	}

	public void setCompleteCL(Vector newCL) 
	{
		completeCL = newCL;
	}

	public void setCreateFile(boolean flag) 
	{
		createFile = flag;
	}

	public void setDeletedCL(Vector newCL) 
	{
		deletedCL = newCL;
	}

	public void setTempDir(String newTempDir) 
	{
		tmpDir = newTempDir;
	}

	
    /**
     * Joins the lines with the plugin newline and replaces the file's contents as UTF-8. force is
     * true, so the write proceeds even if the workspace is out of sync with disk, and no local
     * history is kept.
     */
    private void updateResource(IFile iFile, Vector contents, IProgressMonitor pm) 
	{
      // Create String and save to resource
	  String s = "";
	  for (int is = 0; is < contents.size(); is++) 
	  {
		s = s.concat((String)contents.elementAt(is)).concat(WebFacingPlugin.newLineChar());
      }
	  try 
	  {
		iFile.setContents(new ByteArrayInputStream(s.getBytes("UTF8")), true, false, pm);
      }
	  catch (Exception e) 
	  {
		WFTrace.logError("WebFacingIndexFile.updateResource()", e);
      }
		
	}
	
	/**
	 * Keep the invocations.jsp file synchronized to the lists of cl commands
	 * 
	 * @param pm progress monitor
	 * @return boolean false if the file could not be located, true otherwise
	 */
    public boolean updateIndex(IProgressMonitor pm) 
	{
      // pm is used without a null check, so callers must pass a monitor.
      pm.subTask("Updating invocations.jsp");

	  IFile iFile = findIndexHtml();

	  if (iFile == null) 
	  {
		return false;
      }
	  
	  try  
	  {
		iFile.setLocal(true, IResource.DEPTH_INFINITE, null); 
      } 
	  catch (Exception e) 
	  { 
		WFTrace.logError("WebFacingIndexFile.updateIndex(1)", e);
      }
	  
	  // contents is null when the file is not accessible, and the deletion pass is then skipped.
	  Vector contents  = readFile(iFile);
	  String strBuf = "";
	  try 
	  {
		if (deletedCL != null && deletedCL.size() > 0 && contents != null)
		{
	      // Deletion pass: at each begin marker that names a deleted command, lines are removed
	      // from the marker through the next end marker. i is then stepped back so the line that
	      // slid into position i is examined next.
	      for (int i = 0; i < contents.size(); i++) 
		  {
		    strBuf = (String) contents.elementAt(i);
		    if (strBuf.startsWith(partial_begin) == true) 
		    {
		      if (isCLDeleted(strBuf)) 
		      {
			    do 
			    {
			      // remove lines from the contents until the partial_end tag is found
    			  contents.removeElementAt(i);
			      strBuf = (String) contents.elementAt(i);
    			}
			    while (strBuf.startsWith(partial_end) == false);
    			  contents.removeElementAt(i);
 			 i--;
    		  }
    		}
    	   }//for            
        }
	    if (completeCL != null && completeCL.size() > 0) 
	    {
		  CLCommand cl;
		  // Commands are handled from last to first, and each is placed before the block of its
		  // next command, so that block has normally been placed already. Commands named in
		  // addedCL get a new block; the others have their existing block moved if it sits in the
		  // wrong place.
		  for (int i = completeCL.size()-1; i >= 0; i--) 
		  {
		    cl = (CLCommand) completeCL.elementAt(i);
		    if (newCLCommand(cl) == true) 
		    {
		      insertNewCL(contents, cl);
		    }
		    else 
		    {
	          moveCL(contents, cl);
		    }
	      }
      }
      // The file is rewritten even when no block changed.
      updateResource(iFile, contents, pm);
      } 
	  catch (Exception e) 
	  {
		WFTrace.logError("WebFacingIndexFile.updateIndex(2)", e);
      }
      // Returns true whenever the file handle was found, even if a later step logged an error.
      return true;
	}
	
	/**
	 * True when addedCL holds a command with exactly the same invocation name (case-sensitive);
	 * false when addedCL is null.
	 */
	private boolean newCLCommand(CLCommand cl) 
	{
	  boolean rt = false;
	  if (addedCL == null)
      {
    	return rt;
      }
	  
	  CLCommand cl2;
	  String s;
	  for (int i = 0; i < addedCL.size() && rt == false; i++) 
	  {
        cl2 = (CLCommand) addedCL.elementAt(i);
		s = cl2.getInvocationName();

		if (cl.getInvocationName().equals(s)) 
		{
	      // it is an addedCL
		  rt = true;  
		}
      }
	  return rt;
	}
	
	/**
	 * Adds a block for cl to contents. An empty list gets it at the top. Otherwise, with no next
	 * command, it goes before the lowest line starting with "</table>"; with a next command,
	 * before that command's begin marker. The scan runs bottom-up and stops at the first hit, and
	 * if no target line is found nothing is inserted.
	 */
	private void insertNewCL(Vector contents, CLCommand cl) 
	{
		String strBuf;
		boolean endOfBlock = false;
		
	  if (contents.size() == 0) 
	  {
		addLinks(contents, 0, cl);
		return;
	  }
	  for (int i = contents.size()-1; i >= 0 && endOfBlock == false; i--) 
	  {
        strBuf = (String) contents.elementAt(i);
		String nextCL = cl.getNextInvocationName();
		
		// Get to end of Block
		if (nextCL == null && strBuf.startsWith(jsp_body_end)) 
		{
	      addLinks(contents, i, cl);
		  endOfBlock = true;
	    }
	    else 
	    {
		  // Start of the next cl block
		  if (invocationNameFound(nextCL, strBuf) && strBuf.startsWith(partial_begin)) 
		  {
	        addLinks(contents, i, cl);
			endOfBlock = true;
	      }
        }

	  }
		
	}

	/**
	 * Moves cl's existing block when the block currently below it is not the one named by
	 * getNextInvocationName. The bottom-up scan keeps in prevCL the name from the last end marker
	 * it passed, i.e. the block below. When cl's own end marker is reached and prevCL differs from
	 * nextCL, the block is cut into cmdList. It is then reinserted where insertNewCL would place a
	 * new block.
	 */
	private void moveCL(Vector contents, CLCommand cl) 
	{
		String strBuf = "";
		Vector cmdList;
		String invName;
		String nextCL;
		String prevCL;
		boolean endOfBlock = false;
		boolean insertNow = false;

	  prevCL = null;
	  cmdList = new Vector();
	  invName = cl.getInvocationName();
	  nextCL = cl.getNextInvocationName();
	  for (int i = contents.size()-1; i >= 0 && endOfBlock == false; i -= 1) 
	  {
        strBuf = (String) contents.elementAt(i);
		if (strBuf.startsWith(partial_end)) 
		{
		  if (invocationNameFound(invName, strBuf)) 
		  {
			endOfBlock = true;
			// Examples: a last block (prevCL null) whose nextCL is also null stays put; prevCL
			// INV3 with nextCL INV2 makes the block move.
			if (prevCL == null && nextCL != null ||
				prevCL != null && nextCL == null ||
				(prevCL != null && nextCL != null && !nextCL.equals(prevCL)) ) 
			{
			  cmdList.clear();
			  do {
	    	    cmdList.add(0, strBuf);
			    // remove lines from the contents until the partial_begin tag is found
    			contents.removeElementAt(i);
			    // Pre-decrementing walks upward from the end marker, and add(0, ...) keeps the cut
			    // lines in top-down order.
			    strBuf = (String) contents.elementAt(--i);
			  }
			  while (strBuf.startsWith(partial_begin) == false);
    			cmdList.add(0, strBuf);
  			  contents.removeElementAt(i);
		    }
	      }
		  // remember the name of the block that follows
		  String sub1 = strBuf.substring(strBuf.indexOf(partial_end)+partial_end.length());
		  prevCL = sub1.substring(0, sub1.lastIndexOf("-->")-1).trim();
	    }			
      }

	  if (cmdList.size() > 0) 
	  {
	    insertNow = false;
	    for (int i = contents.size()-1; i >= 0 && insertNow == false; i -= 1) 
	    {
		  strBuf = (String) contents.elementAt(i);
		  // Get to end of Block
		  if (nextCL == null && strBuf.startsWith(jsp_body_end)) 
		  {
			for (int j = 0; j < cmdList.size(); j++) 
			{
		      // add(i+j) puts the cut lines in order before the target line, which shifts down
		      // with each insert.
		      contents.add(i+j, cmdList.elementAt(j));
		    }
		    insertNow = true;
		  }
		  else 
		  {
			// Start of the next cl block
		    if (invocationNameFound(nextCL,strBuf) && strBuf.startsWith(partial_begin)) 
		    {
			  for (int j = 0; j < cmdList.size(); j++) 
			  {
		        contents.add(i+j, cmdList.elementAt(j));
		      }
              insertNow = true;
	        }
          }
	    }
      }		
		
	}
	
	/**
	 * Collects parameter names from the command text: each run of letters or digits right after an
	 * '&'. For example, "CALL PGM(X) PARM(&LIB &FILE)" gives [LIB, FILE]. The loop runs one
	 * position past the end so that a name ending the text is still added.
	 */
	private ParmData processParms(ICLCommand cmd) 
	{
	  char tmpChar = ' ';
      boolean foundAmper = false;
	  boolean foundLast = false;		      
      StringBuffer tmpText = new StringBuffer(cmd.getClCommand());
	  StringBuffer tmpText2 = new StringBuffer("");
	  ParmData rt = new ParmData();
	  
	  for (int i = 0; i < tmpText.length()+1; i++) 
	  {
		// need to process end of data first
		if (i < tmpText.length()) 
		{
		  tmpChar = tmpText.charAt(i);
		}
		else 
		{
		  // Past the end, foundAmper is cleared so the stale last character is not appended again,
		  // and foundLast forces the pending name to be flushed.
		  foundAmper = false;
		  foundLast = true;
		}
        if (tmpChar == '&') 
		{
		  foundAmper = true;
		  // An '&' also flushes a pending name, so "&A&B" yields A and then B.
		  foundLast = true;
		}
		else 
		{
	      if (foundAmper) 
		  {
        	if (Character.isLetterOrDigit(tmpChar)) 
          	{
		      tmpText2 = tmpText2.append(tmpChar);
        	}
			else 
			{
			  rt.addParm(tmpText2.toString());
			  tmpText2 = new StringBuffer("");
			  foundAmper = false;
			}
          }
        }
		if (foundLast) 
		{
          if (tmpText2.length() > 0) 
		  {
			rt.addParm(tmpText2.toString());
			tmpText2 = new StringBuffer("");
          }
		  // reset to false
		  foundLast = false;
		}			
      }
      // return the parameter names found
      return rt;
	  
	}
	
	/**
	 * Ordered list of parameter names with case-insensitive duplicates dropped. The first spelling
	 * added wins, e.g. adding "Lib" after "LIB" is ignored.
	 */
	protected class ParmData 
	{
      private Vector parmNames = new Vector();
	
      public ParmData() 
	  {
      }
	  
      public void addParm(String aParm) 
	  {
		boolean parmExists = false;
		for (int i = 0; i < parmNames.size();i++) 
		{
          if (((String)parmNames.elementAt(i)).equalsIgnoreCase(aParm)) 
		  {
		    parmExists = true;
		    break;
          }
        }
        if (!parmExists) 
	    {
		  parmNames.addElement(aParm);
        }	
	  }	
	  public int getNumberOfParms() 
	  {
		return parmNames.size();
	  }

      public String getElementAt(int aPos) 
	  {
		return (String)parmNames.elementAt(aPos);
	  }
		

  }  

}
