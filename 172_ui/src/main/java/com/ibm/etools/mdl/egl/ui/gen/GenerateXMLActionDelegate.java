/*
 * Workbench object action that runs XSL transforms for the selected files, as configured in an
 * Associations.xml file. selectionChanged stores the selected files and the project of the first
 * one, and run depends on that state. run first rebuilds a table from the association file, keyed
 * by each entry's xmlFile text. It then launches a transform for every entry whose key matches a
 * selected file's project-relative path. When the selection is not empty, it finally refreshes the
 * project so the generated output shows up in the workspace.
 */
package com.ibm.etools.mdl.egl.ui.gen;

import com.ibm.etools.mdl.egl.ui.MdlUIPlugin;
import com.ibm.xsl.launch.ui.XSLLaunchUIUtils;
import com.ibm.xsl.launch.ui.plugin.XSLLaunchUIPlugin;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;

import org.apache.xerces.parsers.DOMParser;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class GenerateXMLActionDelegate implements IObjectActionDelegate 
{
	public static final String copyright = "(c) Copyright IBM Corporation 2003.";
	/**
	 * Looked up in the parent folder of the first selected file.
	 */
	public static final String FILE_NAME = "Associations.xml";
	private IWorkbenchPart targetPart;
	
	/**
	 * Set by selectionChanged, and each element is cast to IFile.
	 */
	private java.util.List files = null;
	private IProject project = null;
	/**
	 * Maps xmlFile text to a List of Association objects, in document order.
	 */
	private Hashtable associations = null;
	

/*
 * @see IActionDelegate#run(IAction)
 */
public void run(IAction action) 
{	
	// Rebuilt on every run, so edits to the association file take effect without reselecting.
	buildAssociations();
		
	Iterator iter = files.iterator();
	IFile input = null;
	while( iter.hasNext())
	{
		input = (IFile) iter.next();
		System.out.println( "input <" + input.getProjectRelativePath().toString() + ">" );
		
		// Matching is by exact string, so an entry's xmlFile must equal the project-relative path,
		// for example "web/data.xml".
		if( associations.containsKey( input.getProjectRelativePath().toString() ) )
		{
			Iterator processList = ((java.util.List)associations.get( input.getProjectRelativePath().toString())).iterator();
			Association tempAssoc = null;
			
			String xmlFilePath = null;
			String xslFilePath = null;
			String jspFilePath = null;
			while( processList.hasNext() )
			{
				tempAssoc = (Association) processList.next();
				// The names from the association file are resolved against the file-system
				// location of the project taken from the first selected file. The JSP path is only
				// printed and is not passed to the transform.
				xmlFilePath = project.getLocation().toString() + "/" + tempAssoc.getXMLFileName();
				xslFilePath = project.getLocation().toString() + "/" + tempAssoc.getXSLFileName();
				jspFilePath = project.getLocation().toString() + "/" + tempAssoc.getJSPFileName();
				
				System.out.println( "\toutput <" + jspFilePath + ">" );
				
				// Run the transform with the XSL launch plugin's class loader as context
				// class loader, restoring the original one afterwards
				Thread daThread = Thread.currentThread();
				ClassLoader origLoader = daThread.getContextClassLoader();
				daThread.setContextClassLoader(XSLLaunchUIPlugin.class.getClassLoader());
                // If a transform throws, that one association is skipped and the loop goes on to
                // the next.
                try
                {
                    XSLLaunchUIUtils.launchTransform( input.getProject(), xslFilePath, xmlFilePath, "run");
                }
                catch(Exception e)
                {
                    
                }
				daThread.setContextClassLoader(origLoader);
			}
		}
	}
	// The refresh makes the files written by the transforms visible to the workspace.
	if( files.size() > 0 )
	{
		IProgressMonitor mon = new NullProgressMonitor();
		mon.beginTask( MdlUIPlugin.getResourceString( "REFESHING" ) , 10 );
		try {
			project.refreshLocal( IResource.DEPTH_INFINITE, mon );
		} catch (CoreException e) {
			// refresh failed
		}
		mon.done();
	}	
}
/**
 * Only the folder of the first selected file is searched, and every selected file is matched
 * against that single table. If no association file exists there, the table stays empty and run
 * launches nothing.
 */
private void buildAssociations()
{
	//	fill in the hashtable of associations
	associations = new Hashtable();
	Iterator iter = files.iterator();
	if( iter.hasNext() )
	{
		IFile selectionFile = ( IFile ) iter.next();
		
				
		String selectionFileLoc = selectionFile.getFullPath().toString();
				// getFullPath() returns the workspace-relative path
				
		String lastSepFirst1 = selectionFileLoc.substring(0, selectionFileLoc.lastIndexOf('/'));
				// find the path of the file's parent folder
		String assocFilePath = lastSepFirst1 + "/" + FILE_NAME;
				// create the path for the Association file
		Path associationsPath = new Path( null, assocFilePath );
				// create a relative path file support class
		IFile assocFile = MdlUIPlugin.getWorkspace().getRoot().getFile( associationsPath );
		if( assocFile.exists() )
		{
			String associationsFilePath = assocFile.getLocation().toString();
			Document fileDoc = null;
			
			DOMParser parser = new DOMParser();
			// do not resolve external entities or DTDs
			try{
				parser.setFeature( "http://xml.org/sax/features/external-general-entities", false );
				parser.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
				parser.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );
			}
			catch(SAXException saxe)
			{
			}
			// Parse errors are ignored here; the null check below ends the method with an empty
			// table when no document is available.
			try{
				parser.parse( new InputSource( new FileInputStream( associationsFilePath ) ) );
			}
			catch( IOException ioe )
			{
			}
			catch(SAXException saxe)
			{
			}
			fileDoc = parser.getDocument();
			if( fileDoc == null )
			{
				return;
			}
					
			NodeList associationTags = fileDoc.getElementsByTagName( "association" );
			int assocLen = associationTags.getLength();
			for( int i = 0; i < assocLen; i++ )
			{
				NodeList childNodes = associationTags.item( i ).getChildNodes();
				// "?" is kept when an association has no matching child element.
				String sXMLFile = "?";
				String sXSLFile = "?";
				String sJSPFile = "?";
				// If a child element appears more than once, the last one wins.
				for( int j = 0; j < childNodes.getLength(); j++ )
				{
					Node temp = childNodes.item( j );
					if( temp.getNodeName().equals( "xmlFile") )
					{
						// Takes the text node directly inside the element, so
						// <xmlFile>web/data.xml</xmlFile> gives "web/data.xml".
						sXMLFile = (temp.getFirstChild().getNodeValue());
					}
					else if( temp.getNodeName().equals( "xslFile") )
					{
						sXSLFile = (temp.getFirstChild().getNodeValue());
					}
					else if( temp.getNodeName().equals( "jspFile") )
					{
						sJSPFile = (temp.getFirstChild().getNodeValue());
					}
				}
				// Several associations with the same xmlFile are collected in one list and
				// transformed one after another in run.
				if( !associations.containsKey( sXMLFile ) )
				{
					java.util.List assocList = new java.util.Vector();
					associations.put( sXMLFile, assocList );
				}
				( (java.util.List)associations.get( sXMLFile ) ).add( new Association( sXMLFile, sXSLFile, sJSPFile ) );
			}
		}
	}
}
/*
 * @see IActionDelegate#selectionChanged(IAction, ISelection)
 */
public void selectionChanged(IAction action, ISelection selection) 
{
	if (selection instanceof IStructuredSelection) 
	{
		files = ((IStructuredSelection) selection).toList();
		if( files.size() > 0 )
		{
			// The project comes from the first element only; run builds every path under this
			// project.
			project = ((IFile)files.get( 0 ) ).getProject();
		}
	}
}
/* (non-Javadoc)
 * @see org.eclipse.ui.IObjectActionDelegate#setActivePart(org.eclipse.jface.action.IAction, org.eclipse.ui.IWorkbenchPart)
 */
public void setActivePart(IAction action, IWorkbenchPart targetPart) 
{
	// Stored only so getTargetPart can return it.
	this.targetPart = targetPart;
}

  /**
   * This may return null even if the action is valid, when 
   * setActivePart() has not been called.
   */
  public IWorkbenchPart getTargetPart()
  {
    return targetPart;
  }
/**
 * This inner class models the relationship between 
 * an XML file, an XSL file, and a JSP file.
 */
public class Association
{
	/**
	 * These fields correspond with the paths to the files contained in the XML model
	 */
	public String sXMLFileName;
	public String sXSLFileName;
	public String sJSPFileName;
	
	/**
	 * Creates field corresponding to the files transforms
	 */
	public Association( String sXML, String sXSL, String sJSP )
	{
		// The values are stored as read from the file and may be the "?" placeholders.
		sXMLFileName = sXML;
		sXSLFileName= sXSL;
		sJSPFileName = sJSP;		
	}
	public String getXMLFileName()
	{
		return sXMLFileName;
	}

	public String getXSLFileName()
	{
		return sXSLFileName;
	}

	public String getJSPFileName()
	{
		return sJSPFileName;
	}

}
}
