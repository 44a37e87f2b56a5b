/*
 * Switches every PageBuilder.jsp under the project's web/styles/<theme> folders from ISO-8859-1 to
 * UTF-8. findPageBuilders locates the files and loads each one through readFile into a
 * PageBuilder. The builder's addLine rewrites the charset text as lines arrive. update then writes
 * each builder's lines back through updateResource. Lines are read and written in the platform
 * default encoding.
 */
package com.ibm.etools.webfacing.core.tooling;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;

public class WebFacingPageBuilderUpdater 
{
	private IProject project;
	private static final String copyRight = new String("(C) Copyright Sample Vendor 1999-2003 all rights reserved");

	public WebFacingPageBuilderUpdater(IProject prj) 
	{		
	  super();
	  project = prj;
	}

	/**
	 * Joins the lines with the plugin newline and replaces the file's contents, forcing the write
	 * and keeping no local history. The bytes use the platform default charset, and errors are
	 * only logged.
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
		iFile.setContents(new ByteArrayInputStream(s.getBytes()), true, false, pm);
      }
	  catch (Exception e) 
	  {
		WFTrace.logError("WebFacingPageBuilderUpdater.updateResource()", e);
      }
		
	}
	
	private Vector findPageBuilders() 
	{
	  IResource[] iResources;
	  IResource[] iResources2;
	  IResource[] iResources3;
	  IResource[] iResources4;
	  
	  Vector rt = new Vector();
	  try 
	  {
        iResources = project.members();
	    if (iResources == null) 
	    {
	      return null;
	    }
        for (int i = 0; i < iResources.length; i++) 
	    {
          // Find web folder
	      if (iResources[i].getName().equalsIgnoreCase("web") && iResources[i].getType() == IResource.FOLDER) 
          {
	    	// get web/ children
            iResources2 = ((IFolder) iResources[i]).members();
	        if (iResources2 == null) 
    	    {
    		  return null;
	        }
			for (int j = 0; j < iResources2.length; j++) 
			{
              // Find styles folder
			  if (iResources2[j].getName().equalsIgnoreCase("styles") && iResources2[j].getType() == IResource.FOLDER) 
    		  {
				// get styles/ children
				iResources3 = ((IFolder) iResources2[j]).members();
	            if (iResources3 == null) 
	            {
	              return null;
				}
				for (int i3 = 0; i3 < iResources3.length; i3++) 
				{
                // check every theme folder under styles
                if (iResources3[i3].getType() == IResource.FOLDER) 
                {
				  // get web/styles/theme children
  			      iResources4 = ((IFolder) iResources3[i3]).members();
			      for (int i4 = 0; i4 < iResources4.length; i4++) 
	              {
    	            if (iResources4[i4].getName().equalsIgnoreCase("PageBuilder.jsp") && iResources4[i4].getType() == IResource.FILE) 
        	        {
						// Each file is read when it is found, so update writes back the lines read
						// here.
						PageBuilder pb = new PageBuilder((IFile) iResources4[i4]);
						readFile(pb);
					    rt.addElement(pb);
					}
				  }                      
				}
              }				  
            }
          }  
        }
      }
      }
	  catch (Exception e) 
	  {
		WFTrace.logError("WebFacingPageBuilderUpdater.findPageBuilders()", e);
	  }
	  return rt;
    }
	
	/**
	 * Refreshes the file from disk and feeds every line to the builder. An inaccessible file
	 * leaves the builder empty; a read error is logged and the lines read so far are kept.
	 */
	private void readFile(PageBuilder aBuilder) 
	{
	  String strBuf;
	  BufferedReader br;
	  IFile iFile = aBuilder.getIFile();
	  
	  try 
	  {
	    if (iFile.isAccessible() == false) 
	    {
		  return;
		}
		iFile.refreshLocal(IResource.DEPTH_INFINITE, null);
		InputStream is = iFile.getContents();
		br = new BufferedReader(new InputStreamReader(is));
		 
		strBuf = br.readLine();
		while (strBuf != null) 
		{
		  aBuilder.addLine(strBuf);
		  strBuf = br.readLine();
		}
		br.close();
	  }
	  catch (Exception e) 
	  {
		WFTrace.logError("WebFacingPageBuilderUpdater.readFile()", e);
	  }
	  return;
	}

	
    /**
     * pm must be non-null. Every found file is rewritten, changed or not. Always returns true; a
     * null list from findPageBuilders raises an exception that is caught and logged.
     */
    public boolean update(IProgressMonitor pm) 
	{
      pm.subTask("Updating PageBuilder.jsp");
      final IProject iproject = project.getProject(); 
	  Vector pageBuilders = findPageBuilders();
	  PageBuilder pb;
	  
	  try 
	  {
		for (int i = 0; i < pageBuilders.size(); i++) 
		{		
		  pb = (PageBuilder) pageBuilders.elementAt(i);
		  updateResource(pb.getIFile(), pb.getNewContents(), pm);
      	}
      } 
	  catch (Exception e) 
	  {
		WFTrace.logError("WebFacingPageBuilderUpdater.update()", e);
      }
      return true;
	}
	
	/**
	 * Holds one PageBuilder.jsp handle and its lines after the charset text replacement.
	 */
	protected class PageBuilder 
	{
      private String ORIG = new String("ISO-8859-1");
      private String NEW = new String("UTF-8");
      private Vector contents;
      private IFile file;

	  public PageBuilder(IFile iFile) 
	  {
		file = iFile;
		contents = new Vector();
	  }
	  
	  /**
	   * Replaces only the first "ISO-8859-1" in the line, so charset=ISO-8859-1 becomes
	   * charset=UTF-8 while a second occurrence on the same line stays. Matching is
	   * case-sensitive.
	   */
	  public void addLine(String aLine) 
	  {
        String tmpLine = aLine;
		if (tmpLine.indexOf(ORIG) >= 0) 
		{
		  int pos = tmpLine.indexOf(ORIG);
		  tmpLine = tmpLine.substring(0,pos).concat(NEW).concat(tmpLine.substring(pos+ORIG.length()));
        }

		contents.addElement(tmpLine);
		
	  }
	  public Vector getNewContents() 
	  {
		return contents;
	  }	    
      public IFile getIFile() 
	  {
        return file;
	  }
	}
}
