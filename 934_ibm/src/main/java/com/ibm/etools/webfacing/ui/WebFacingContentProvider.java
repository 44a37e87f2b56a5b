package com.ibm.etools.webfacing.ui;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.ElementChangedEvent;
import com.ibm.etools.webfacing.core.IElementChangedListener;
import com.ibm.etools.webfacing.core.IWebFacingDelta;
import com.ibm.etools.webfacing.core.WebfacingModelManager;
import com.ibm.etools.webfacing.core.model.ICLFolder;
import com.ibm.etools.webfacing.core.model.IDDSFile;
import com.ibm.etools.webfacing.core.model.IDDSFolder;
import com.ibm.etools.webfacing.core.model.IDDSRecord;
import com.ibm.etools.webfacing.core.model.IDDSRecordXmlJar;
import com.ibm.etools.webfacing.core.model.IGeneratedObject;
import com.ibm.etools.webfacing.core.model.IStyleFolder;
import com.ibm.etools.webfacing.core.model.IStyleName;
import com.ibm.etools.webfacing.core.model.IUIMFile;
import com.ibm.etools.webfacing.core.model.IUIMFolder;
import com.ibm.etools.webfacing.core.model.IWebFacingElement;
import com.ibm.etools.webfacing.core.model.IWebFacingModel;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.editor.stats.manifest.ManifestEditor;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.jface.viewers.IBasicPropertyConstants;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * The content provider class is responsible for providing objects to the view. 
 */
public class WebFacingContentProvider implements
		IElementChangedListener,
		IBasicPropertyConstants,
		ITreeContentProvider {
	
	private static final String copyRight = new String("(C) Copyright Sample Vendor Inc. 1999-2003 all rights reserved");
	
	private TreeViewer fViewer;
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
	 */
	public void dispose() {
		//Remove listener so no more events happen
		WebfacingModelManager.getWebfacingModelManager().removeElementChangedListener(this);
		return;
	}
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
	 */
	public Object getParent(Object element) {
		// With no parent lookup, a reveal or expand that needs to walk up from a child cannot find
		// its ancestors.
		return null;
	}
	/**
	 * Gets all the webfacing models for a particular workspace.
	 * <p>
	 * @param workspace the workspace being processed.
	 * <p>
	 * @return the WebFacing models
	 */
	private Enumeration getWebfacingModels(IWorkspace workspace) {
		WebfacingModelManager wmm = WebfacingModelManager.getWebfacingModelManager();
		wmm.refreshWorkspace(workspace,false);
		return wmm.getWebfacingModels();
	}
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
	 */
	public boolean hasChildren(Object element) {
		// Workspaces and folders always report children, so a folder may show an expand arrow
		// while empty; files never do; anything else must be an IWebFacingElement or the cast
		// throws.
		if (element instanceof IWorkspace) {return true;}
		if (element instanceof IFolder) {return true;}
		if (element instanceof IFile) {return false;}
		IWebFacingElement welement = (IWebFacingElement)element;
		return welement.hasChildren();
	}
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
	/**
	 * Elements are never reported as deleted.
	 */
	public boolean isDeleted(Object element) {
		return false;
	}
	/**
	 * Creates the content provider for the given viewer and registers it
	 * for changes to the Web_Facing element models.
	 */
	public WebFacingContentProvider(TreeViewer viewer) {
		fViewer = viewer;
		WebfacingModelManager modelManager = WebfacingModelManager.getWebfacingModelManager();
		modelManager.addElementChangedListener(this);
	}
	/**
	 * Notification element's tree has changed in some way.
	 * Process this on the UI task.
	 * @param event - event describing these changes.
	 */
	public void elementChanged(final ElementChangedEvent event) {
		Control ctrl = fViewer.getControl();
		if (ctrl != null && !ctrl.isDisposed()){
			// Model events can arrive on any thread, but the tree may only be changed on the UI
			// thread, so the delta is queued for the display; once the control is disposed the
			// event is dropped.
			ctrl.getDisplay().asyncExec(new Runnable() { public void run() {processDelta(event.getDelta());}});
		}
	}
	/**
	 * Clean tree.
	 */
	public void cleanTree() {
		fViewer.getTree().removeAll();
	}
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
	 */
	public Object[] getChildren(Object element) {
		if (element instanceof IWorkspace) {
			// Get the webfacing projects 
			Object[] wfobjs = getWebfacingProjects((IWorkspace)element);
			return wfobjs;
		}
		if (element instanceof IWebFacingProject) {
			// Return specific wfproject - CLFolder, DDSFolder, UIMFolder, StyleFolder files and project files.
			return getConfigTree((IWebFacingProject)element);
		}
		if (element instanceof ICLFolder) {
			// Return CL files for CLFolder
			return getCLCommands((ICLFolder)element);
		}
		if (element instanceof IDDSFolder) {
			// Return DDSFile
			return getDDSFiles((IDDSFolder)element);
		}
		if (element instanceof IUIMFolder) {
			// Return UIMFile
			return getUIMFiles((IUIMFolder)element);
		}
		if (element instanceof IStyleFolder) {
			// Return StyleNames
			return getStyle((IStyleFolder)element);
		}
		if (element instanceof IStyleName) {
			// Return Style Folders
			return getStyleFolders((IStyleName)element);
		}
		if (element instanceof IDDSFile) {
			// Return DDSRecords
			return getRecords((IDDSFile)element);
		}
		if (element instanceof IDDSRecord) {
			// Return JARs or Xmls for DDSRecord
			return getGeneratedObjects((IDDSRecord)element);
		}
		if (element instanceof IUIMFile) {
			// Return JARs or Xmls for UIMFile
			return getGeneratedObjects((IUIMFile)element);
		}
		if (element instanceof IFolder) {
			// If members() fails the error is logged and null is returned instead of an empty
			// array.
			IResource[] arr = null;
			try{
				arr = ((IFolder)element).members();
			}catch(Exception ex){
				WFTrace.logError("WebFacingContentProvider.getChildren", ex);
			}
			return arr;
		}
		if (element instanceof IDDSRecordXmlJar) {
			//get the jar objects
			java.util.Vector jarObjects = ((IDDSRecordXmlJar)element).getJarXmlObjects(true);
			// A null vector from the model is passed on as null.
			if (jarObjects == null) return null;
			return jarObjects.toArray();
		}
		// We should never get here
		WFTrace.logInfo("ViewerContentProvider.getChildren - Blank:" + element.toString());
		return null;
	}
	/**
	 * Return the CL files for the specified CL folder
	 */
	private Object[] getCLCommands(ICLFolder clFolder) {
		return clFolder.getCLCommandsArray();
	}
	/**
	 * Gets the top nodes of the tree and the root files for the webfacingProject.
	 * <p>
	 * @param wfProject the WebFacing project being processed.
	 * <p>
	 * @return the array of folders and files
	 */
	private Object[] getConfigTree(IWebFacingProject wfProject) {
		Vector rootFiles = getRootProjectFiles(wfProject);
		// The first four slots always hold the CL, DDS, UIM and style folders in that order; root
		// files follow from index 4, so two root files give an array of 6.
		Object[] array = new Object[4+rootFiles.size()];
		//Set the top nodes of the tree
		array[0] = wfProject.getCLFolder();
		array[1] = wfProject.getDDSFolder();
		array[2] = wfProject.getUIMFolder();
		array[3] = wfProject.getStyleFolder();
		//Set the rest of the root to files in the project folder
		for(int i = 0; i < rootFiles.size(); i++) {
			IResource resource = (IResource)rootFiles.elementAt(i);
			array[4+i] = resource;
		}
		return array;
	}
	/**
	 * Gets the DDS files under the DDS folder.
	 * <p>
	 * @param ddsFolder the DDS folder being processed.
	 * <p>
	 * @return the array of DDS files
	 */
	private Object[] getDDSFiles(IDDSFolder ddsFolder) {
		return ddsFolder.getDDSFilesArray();
	}
	private Object[] getUIMFiles(IUIMFolder uimFolder) {
		return uimFolder.getUIMFilesArray();
	}
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	 */
	public Object[] getElements(Object parent) {
		// The tree roots are the children of the input, which is expected to be the workspace.
		return getChildren(parent);
	}
	/**
	 * Gets the Jar and Xml objects that make up the IDDSrecord
	 * @param element the WebFacing Record object
	 * @return the array of xmls and jars generated for the passed in object
	 */
	private Object[] getGeneratedObjects(IDDSRecord element) {
		java.util.Vector objects = element.getGeneratedObjects(true);
		com.ibm.etools.webfacing.core.model.IGeneratedObject[] retObjs = new com.ibm.etools.webfacing.core.model.IGeneratedObject[objects.size()];
		objects.copyInto(retObjs);
		return retObjs;
	}
	/**
	 * Gets the Jar and Xml objects that make up the UIM file
	 * @param element the WebFacing UIM file object
	 * @return the array of xmls and jars generated for the passed in object
	 */
	private Object[] getGeneratedObjects(IUIMFile element) {
		java.util.Vector objects = element.getGeneratedObjects(true);
		com.ibm.etools.webfacing.core.model.IGeneratedObject[] retObjs = new com.ibm.etools.webfacing.core.model.IGeneratedObject[objects.size()];
		objects.copyInto(retObjs);
		return retObjs;
	}
	/**
	 * Gets the records of the IDDSfile
	 * @param element the WebFacing DDS file object
	 * @return the array of records of the passed in object
	 */
	private Object[] getRecords(IDDSFile element) {
		java.util.Vector objects = element.getRecords();
		// A null records vector gives an empty array.
		if (objects == null) {objects = new java.util.Vector(10,1);} 
		IDDSRecord[] retObjs = new IDDSRecord[objects.size()];
		objects.copyInto(retObjs);
		return retObjs;
	}
	/**
	 * Gets the style name of the style folder.
	 * <p>
	 * @param styleFolder the style folder being processed.
	 * <p>
	 * @return the array holding the style name
	 */
	private Object[] getStyle(IStyleFolder styleFolder) {
		// A style folder always shows exactly one child, its style name.
		IStyleName[] retStyles = {styleFolder.getStyle()};
		return retStyles;
	}
	/**
	 * Gets all the webfacing projects of the first WebFacing model of the workspace.
	 * <p>
	 * @param element the workspace being processed.
	 * <p>
	 * @return the array of WebFacing projects
	 */
	private Object[] getWebfacingProjects(IWorkspace element) {
		try{
			Enumeration e = getWebfacingModels(element);
	  	// Only the first model in the enumeration is used; an empty enumeration or any other
	  	// failure is logged and null is returned.
	  	IWebFacingModel wfModelToRefresh = (IWebFacingModel)e.nextElement();
			IWebFacingProject[] wfProjects = wfModelToRefresh.getWebfacingProjectsArray();
			return wfProjects;
		}catch(Exception ex){
			WFTrace.logError("WebFacingContentProvider.getWebfacingProjects()", ex);
		}
		return null;
	}
	/**
	 * Deal with the delta events that are passed in
	 * @param delta the change knowledge of webfacing model.
	 */
	private void processDelta(IWebFacingDelta delta) {
	  boolean projectClosedOrRemoved = false;
	  IProject project = null;
	  IWebFacingElement we = delta.getElement();
	  Object parent = delta.getParent();
	  IResource resource = delta.getResource();
	  // Delta event 2 is handled as a removal and 4 as a change; any other value falls through to
	  // the add branches below, keyed on the type of the parent.
	  if (delta.getDeltaEvent() == 2) {	// removed
	  	if (delta.getElementList() != null) {
	  		// A delta carrying an element list removes all of those nodes in one call; otherwise
	  		// only the single element is removed.
	  		this.fViewer.remove(delta.getElementList().toArray());
	  	} else {
	  		this.fViewer.remove(we);
	  	}
	  	// if the WebFacingProject got removed then we need to investigate that here.
	  	project = we.getWebfacingProject().getProject();
	  	if (we instanceof IWebFacingProject) projectClosedOrRemoved = true;
	  }else if (delta.getDeltaEvent() == 4) {	// changed
			if (we != null) {
			  	this.fViewer.refresh(we);						
			} else if (resource != null && resource instanceof IProject){	// Project was opened or closed
				IProject prj = (IProject) resource;
				project = prj;
				projectClosedOrRemoved = !prj.isOpen();
				WebfacingModelManager.getWebfacingModelManager().refreshWorkspace(
						WebFacingPlugin.getPluginWorkspace(), true);
			}
		} else if (we instanceof IWebFacingProject) {
	  	// if the WebFacingProject got added then we need to investigate that here.
			this.fViewer.add((IWorkspace)parent,we);
			this.fViewer.refresh(parent);
			} else if (parent instanceof ICLFolder) {
				this.fViewer.add(parent,we);
				this.fViewer.refresh(parent);
			} else if (parent instanceof IDDSFolder) {
				this.fViewer.add(parent,we);
				this.fViewer.refresh(parent);
			} else if (parent instanceof IUIMFolder) {
				this.fViewer.add(parent,we);
				this.fViewer.refresh(parent);
			} else if (parent instanceof IDDSFile){
				if(we instanceof IDDSRecord){
					IDDSRecord r = (IDDSRecord)we;
				  // A record without a name makes the file node collapse and refresh instead of
				  // adding a child.
				  if(r.getRecordName() == null){
				  	this.fViewer.setExpandedState(parent,false);
				  	this.fViewer.refresh(parent);
				  }
				}
			} else {
				// Any other parent is cast to IWebFacingElement, so a parent of some other type
				// throws here.
				this.fViewer.add((IWebFacingElement)parent,we);
				this.fViewer.refresh(parent);
			}	
		// Close the manifest editors that belong to the closed or removed project
		if (projectClosedOrRemoved) {
			IEditorPart[] editors = null;
			IWorkbenchWindow window = WebFacingPlugin.getPlugin().getWorkbench().getActiveWorkbenchWindow();
			// This assumes an active workbench window; the page itself may be null and is checked.
			IWorkbenchPage page = window.getActivePage();
			ManifestEditor manifestEditor;
			if (page != null) {
				editors = page.getEditors();
				for (int i = 0; editors != null && i < editors.length; i++) {
					if (editors[i] instanceof ManifestEditor) {
						manifestEditor = (ManifestEditor) editors[i];
						IProject statProject = manifestEditor.getStats().getStatInfo().getProject();
						if (project != null) {
							if (statProject.getName().compareTo(project.getName()) == 0) {
								page.closeEditor(manifestEditor, false);
							}
						}
					}
				}
			}
		}
	}
	/**
	 * Return a vector of the JSP and HTML files we find in the web content root of the project
	 * and the logon JSP file.
	 * @param wfProject the WebFacing project.
	 */
	private Vector getRootProjectFiles(IWebFacingProject wfProject) {
		// The vector is returned even if reading the web folder fails, holding whatever was added
		// before the error, so getConfigTree always gets a non-null vector.
		Vector files = new Vector(5,1); 
		IProject p = wfProject.getProject();
		try{
			// The result of this call is not used here; it refreshes configuration.xml from disk
			// as it reads it.
			isStrutsProject(p);
			IFolder webFolder = WebFacingPlugin.getPlugin().getWebContentFolder(p);
			IResource[] resources = webFolder.members();
			for(int i = 0; i < resources.length; i++){
				IResource resource = resources[i];
				// Only files directly in the web content folder are listed; names ending in .jsp,
				// .html or .htm match whatever their case.
				if (resource.getType() == IResource.FILE) {
					if ((resource.getName().toLowerCase().endsWith(".jsp") ||
						  resource.getName().toLowerCase().endsWith(".html")||
						  resource.getName().toLowerCase().endsWith(".htm"))) {
						files.addElement(resource);
					}					
				}
			}
			// Add the logon JSP if it exists
			IFile logonjsp = webFolder.getFolder("webfacing").getFolder("services"). //$NON-NLS-1$  //$NON-NLS-2$
			getFolder("invocation").getFolder("html").getFile("logon.jsp"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			// The logon JSP is appended after the root files only if it exists in the nested
			// webfacing/services/invocation/html path.
			if(logonjsp.exists()){
				files.addElement(logonjsp);
			}
			return files;
		}catch(Exception e){
			WFTrace.logError("WebFacingContentProvider.getRootProjectFiles", e);
		}
		return files;
	}
	/**
	 * New web tooling styles show three nodes (apparea, chrome and the .website-config file);
	 * others show only the two folders. Any failure is logged and null is returned.
	 */
	private Object[] getStyleFolders(IStyleName iStyleName) {
		try {
			Object[] ret = null;
			IProject prj = iStyleName.getWebfacingProject().getProject();
			IFile websiteConfig = prj.getFile(".website-config");
			
			IFolder stylesFolder = WebFacingPlugin.getProjectStyleFolder(prj);
			IFolder appFolder = stylesFolder.getFolder("apparea");
			IFolder chrFolder = stylesFolder.getFolder("chrome");
			if(iStyleName.isNewWebToolingStyle()) {
				ret = new Object[3];
				ret[0] = appFolder;
				ret[1] = chrFolder;
				ret[2] = websiteConfig;
			} else {
				ret = new Object[2];
				ret[0] = appFolder;
				ret[1] = chrFolder;
			}
			return ret;
		}catch(Exception e) {
			WFTrace.logError("WebFacingContentProvider.getStyleFolders",e);
		}
		return null;
	}
	/**
	 * We check the project configuration.xml to see if it's a struts project.
	 */
	private boolean isStrutsProject(IProject project){
		boolean isStruts = false;
		IFolder configFolder = project.getFolder("config");
		IFile configurationXML = configFolder.getFile("configuration.xml");
    try {
			// The file is refreshed from disk first so that getContents reads the current
			// contents.
			configurationXML.refreshLocal(IResource.DEPTH_INFINITE,null);
      BufferedReader in =
          new BufferedReader(
              new InputStreamReader(configurationXML.getContents(), "UTF8"));
      String line = in.readLine();
      // Reading stops at the first line that holds the exact struts tag; a tag split over lines or
      // spaced differently is not found.
      while (line != null && !isStruts) {
        int index = line.indexOf("<struts>true</struts>");
        if (index > -1) {
          isStruts = true;
        }

        line = in.readLine();
      }
      // The reader is closed only on the normal path; an exception skips the close, is logged, and
      // false is returned.
      in.close();
		} catch (Exception e) {
			WFTrace.logError("struts.ProjectCreationActionExt.updateWebXML() - read " , e);
		}
		return isStruts;
	}
}
