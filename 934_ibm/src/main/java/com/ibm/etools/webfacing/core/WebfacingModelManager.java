package com.ibm.etools.webfacing.core;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.extensions.ExtensionPointManager;
import com.ibm.etools.webfacing.core.extensions.IDefinedElementType;
import com.ibm.etools.webfacing.core.model.ICLCommand;
import com.ibm.etools.webfacing.core.model.ICLFolder;
import com.ibm.etools.webfacing.core.model.IDDSFile;
import com.ibm.etools.webfacing.core.model.IDDSFolder;
import com.ibm.etools.webfacing.core.model.IDDSRecord;
import com.ibm.etools.webfacing.core.model.IGeneratedObject;
import com.ibm.etools.webfacing.core.model.IStyleFolder;
import com.ibm.etools.webfacing.core.model.IStyleName;
import com.ibm.etools.webfacing.core.model.IUIMFile;
import com.ibm.etools.webfacing.core.model.IUIMFolder;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.core.model.impl.CLFolder;
import com.ibm.etools.webfacing.core.model.impl.DDSFolder;
import com.ibm.etools.webfacing.core.model.impl.DDSRecord;
import com.ibm.etools.webfacing.core.model.impl.StyleFolder;
import com.ibm.etools.webfacing.core.model.impl.UIMFolder;
import com.ibm.etools.webfacing.core.model.impl.WebFacingProject;
import com.ibm.etools.webfacing.core.tooling.ProjectPropertiesWebDescriptor;
import com.ibm.etools.webfacing.definition.ResolveGeneratedObjects;
import com.ibm.etools.webfacing.definition.WebFacingProjectDefinition;
import com.ibm.etools.webfacing.definition.WebFacingXMLParser;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IWorkspace;

public class WebfacingModelManager implements IResourceChangeListener {

	public static final String copyRight = new String("© Copyright IBM Corporation 1999-2011 all rights reserved");

	protected static WebfacingModelManager fManager = null;

	private Vector fWebfacingModels = new Vector(2, 1);

	private Vector fElementChangeListeners;

	private IWorkspace fWorkspace;
	
	private boolean skipResourceChange = false;
	
	private WebfacingModel wfModel = null;
	
	private boolean newProjectCreated = false;
	
	private boolean clWereDeleted = false;
	
	private boolean objectBeingDeleted = false;

	public WebfacingModelManager() {
		fElementChangeListeners = new Vector(10, 5);
		fManager = this;
	} //end WebfacingModelManager()

	public void addCLToFolder(IWebFacingProject prj, Vector newCL) {		
		// add newCL to CL Folder
		if (newCL == null) return;
		if (newCL.size() <= 0) return; 
		ICLFolder clFolder = prj.getCLFolder();
		for (int i = 0; i < newCL.size(); i++) {
			ICLCommand clCommand = (ICLCommand) newCL.elementAt(i);
			// A separate delta is made and fired for each command, each as an add (1) event under
			// the CL folder.
			WebFacingDelta wfDelta = new WebFacingDelta();
				clFolder = prj.getCLFolder();
				clFolder.setHasChildren(true);
				wfDelta.setElement(clCommand);
				wfDelta.setParent(clFolder);
				wfDelta.setDeltaEvent(1);
				
			fire(wfDelta);
		} //end for each new cl command added
	} //end addCLToFolder()

	/**
	 * Event 4 on the CL folder asks listeners to redraw it in its new order rather than to add or
	 * remove items.
	 */
	public void changeCLOrderInFolder(IWebFacingProject prj) {
		WebFacingDelta wfDelta = new WebFacingDelta();
		wfDelta.setElement(prj.getCLFolder());
		wfDelta.setParent(prj);
		
		wfDelta.setDeltaEvent(4);
		fire(wfDelta);
	}
	public void addDDSToFolder(IWebFacingProject prj, Vector newDDS) {

		// add newDDS to DDS Folder
		if (newDDS == null) return;
		if (newDDS.size() <= 0) return;

		IDDSFolder ddsFolder = prj.getDDSFolder();
		Vector ddsFiles = ddsFolder.getDDSFilesVector();
		boolean blankUpdate = false; //false means is more than just a blank update
		// When the incoming list is as long as the folder's current list this is treated as a
		// refresh of the same files; both branches fire the same add (1) event per file, so
		// listeners see no difference.
		if (newDDS.size() == ddsFiles.size()) blankUpdate = true; //just a blank update
		for (int i = 0; i < newDDS.size(); i++) {
			IDDSFile ddsFile = (IDDSFile) newDDS.elementAt(i);
			WebFacingDelta wfDelta = new WebFacingDelta();
			if (blankUpdate) {
				IDDSFolder folder = prj.getDDSFolder();
				folder.setHasChildren(true);
				wfDelta.setElement(ddsFile);
				wfDelta.setParent(folder);
				wfDelta.setDeltaEvent(1);
			} else {
				ddsFolder.setHasChildren(true);
				wfDelta.setElement(ddsFile);
				wfDelta.setParent(ddsFolder);
				wfDelta.setDeltaEvent(1);

			} //end if blankUpdate
			fire(wfDelta);
		} //end add each dds to folder
	} //end addDDSToFolder()

	public void addUIMToFolder(IWebFacingProject prj, Vector newUIM) {
		// add newUIM to UIM Folder
		if (newUIM == null) return;
		if (newUIM.size() <= 0) return;

		IUIMFolder uimFolder = prj.getUIMFolder();
		Vector uimFiles = uimFolder.getUIMFilesVector();
		boolean blankUpdate = false;
		if (newUIM.size() == uimFiles.size()) blankUpdate = true;
		for (int i = 0; i < newUIM.size(); i++) {
			IUIMFile uimFile = (IUIMFile) newUIM.elementAt(i);
			WebFacingDelta wfDelta = new WebFacingDelta();
			if (blankUpdate) {
				IUIMFolder folder = prj.getUIMFolder();
				folder.setHasChildren(true);
				wfDelta.setElement(uimFile);
				wfDelta.setParent(folder);
				wfDelta.setDeltaEvent(1);
			} else {
				uimFolder.setHasChildren(true);
				wfDelta.setElement(uimFile);
				wfDelta.setParent(uimFolder);
				wfDelta.setDeltaEvent(1);
			} //end if (blankUpdate)
			fire(wfDelta);
		} //end for each UIMFile
	} //end addUIMToFolder()

	/**
	 * A null list is not ignored: it marks the file as having children and fires one add for an
	 * empty DDSRecord. An empty list does nothing.
	 */
	public void addRecordsToDDS(IWebFacingProject prj, IDDSFile dFile, Vector newRecords) {
		// add newRecords to DDS
		if (newRecords == null) {
			WebFacingDelta wfDelta = new WebFacingDelta();
			dFile.setHasChildren(true);
			wfDelta.setParent(dFile);
			wfDelta.setElement(new DDSRecord());
			wfDelta.setDeltaEvent(1);
			fire(wfDelta);
			return;			
		}  //end if newRecords is null
		if (newRecords.size() <= 0)
			return;
		Vector origRecords = dFile.getRecords();
		// The file's records are replaced before the sizes are compared, so origRecords must be
		// read first.
		dFile.setRecords(newRecords);
		boolean blankUpdate = false;
		if (newRecords.size() == origRecords.size()) blankUpdate = true;
		
		for (int i = 0; i < newRecords.size(); i++) {
			IDDSRecord rec = (IDDSRecord) newRecords.elementAt(i);
			WebFacingDelta wfDelta = new WebFacingDelta();
			if (blankUpdate) {
				dFile.setHasChildren(true);
				wfDelta.setElement(rec);
				wfDelta.setParent(dFile);
				wfDelta.setDeltaEvent(1);
			} else {
				dFile.setHasChildren(true);
				wfDelta.setElement(rec);
				wfDelta.setParent(dFile);
				wfDelta.setDeltaEvent(1);
			} //end if blankUpdate
			fire(wfDelta);
		} //end for each record
	} //end addRecordsToDDS()

	/**
	 * Adds the listener that will be notified when web facings are changed.
	 *  Has no effect if an identical listener is already registered.
	 */
	public void addElementChangedListener(IElementChangedListener listener) {
		// Duplicates are found with equals(), so an equal listener is registered only once.
		if (fElementChangeListeners.indexOf(listener) < 0)
			fElementChangeListeners.addElement(listener);
	}
	/**
	 * Removes the listener that will be notified when web facings are changed.
	 */
	public void removeElementChangedListener(IElementChangedListener listener) {
		fElementChangeListeners.removeElement(listener);
	}

	/**
	 * The flag makes the next resource event be skipped, because the project in that event differs
	 * from the one passed in here.
	 */
	public void addProjectToModel(IWebFacingProject prj, boolean newProject) {
		//this method is called when a web facings project is opened for the first
		//time in a workspace session. We want to add the project to our model.
		newProjectCreated = newProject; //this will keep resource change flags 
		//from being processed until the WebFacings Project is created.
		updateModelWithProject(null, prj, 1);

	} //end addProjectToModel()

	public void addProjectToModel(IProject prj, boolean newProject) {
		//this method is called when a web facings project is opened for the first
		//time in a workspace session. We want to add the project to our model.
		newProjectCreated = newProject; //this will keep resource change flags 
		//from being processed until the WebFacings Project is created.
		updateModelWithProject(prj, null, 1);

	} //end addProjectToModel()

	
	
	public void changeStyle(IWebFacingProject prj) {
		IStyleFolder sFolder = prj.getStyleFolder();
		IStyleName wfStyle = sFolder.getStyle();
		WebFacingDelta wfDelta = new WebFacingDelta();
		wfDelta.setElement(wfStyle);
		wfDelta.setParent(sFolder);
		wfDelta.setDeltaEvent(1);
		fire(wfDelta);
	} //end changeStyle

	/**
	 * Drops only the static reference; the next getWebfacingModelManager() builds a fresh manager
	 * with no listeners.
	 */
	public static void clearModels() {
		fManager = null;
	}

	
	public void refreshProjectIcon(IWebFacingProject prj){
		WebFacingDelta wfDelta = new WebFacingDelta();
		wfDelta.setElement(prj);
		wfDelta.setParent(fWorkspace);
		wfDelta.setDeltaEvent(4);
		fire(wfDelta);
	}

	/**
	 * One delete (2) event is fired per command still in the folder; the folder's vector itself is
	 * not changed here.
	 */
	public void deleteAllCLFromFolder(IWebFacingProject prj) {
		// all CL commands have been removed.  Let's send many delete transactions to our model.
		ICLFolder clFolder = prj.getCLFolder();
		Vector clFiles = clFolder.getCLCommandsVector();
		for (int i = 0; i < clFiles.size(); i++) {
			ICLCommand clCommand = (ICLCommand) clFiles.elementAt(i);
			WebFacingDelta wfDelta = new WebFacingDelta();
			wfDelta.setElement(clCommand);
			wfDelta.setParent(clFolder);
			wfDelta.setDeltaEvent(2);
			fire(wfDelta);
		} //end for each of these files.
	} //end deleteAllCLFromFolder()

	public void deleteCLFromFolder(IWebFacingProject prj, Vector deletedCL) {
		// remove deletedCL from CL Folder
		if (deletedCL == null) return;
		WFTrace.logInfo(
			"deleteCLFromFolder prj = " + prj + " v=" + deletedCL);
		if (deletedCL.size() <= 0) return;
		ICLFolder clFolder = prj.getCLFolder();
		for (int i = 0; i < deletedCL.size(); i++) {
			ICLCommand clCommand = (ICLCommand) deletedCL.elementAt(i);
			WebFacingDelta wfDelta = new WebFacingDelta();
			wfDelta.setElement(clCommand);
			wfDelta.setParent(clFolder);
			wfDelta.setDeltaEvent(2);
			fire(wfDelta);
		} //end for each
	} //end deleteCLFromFolder()

	public void deleteDDSFromFolder(IWebFacingProject prj, Vector deletedDDS) {
		// remove deletedDDS from DDS Folder
		if (deletedDDS == null) return;
		if (deletedDDS.size() <= 0) return;

		IDDSFolder ddsFolder = prj.getDDSFolder();
		Vector ddsFiles = ddsFolder.getDDSFilesVector();

		// Removal uses equals(), taking out only the first match per deleted file, and works on
		// the folder's own vector, so the model changes before listeners hear of it.
		for (int i = 0; i < deletedDDS.size(); i++) {
			IDDSFile dFile = (IDDSFile) deletedDDS.elementAt(i);
			for (int j = 0; j < ddsFiles.size(); j++) {
				IDDSFile file = (IDDSFile) ddsFiles.elementAt(j);
				if (file.equals(dFile)) {
					ddsFiles.removeElementAt(j);
					break;
				} //end if file matches
			} //end check each dds file
		} //end delete each one

		// A single delete (2) event carries the whole list, with the first entry as its element;
		// the size check above ensures that element exists.
		WebFacingDelta wfDelta = new WebFacingDelta();
		wfDelta.setElement((IDDSFile) deletedDDS.elementAt(0));
		wfDelta.setElementList(deletedDDS);
		wfDelta.setParent(ddsFolder);
		wfDelta.setDeltaEvent(2);
		fire(wfDelta);
	} //end deleteDDSFromFolder()

	/**
	 * Event 4 on the DDS folder tells listeners the generated objects changed and the folder
	 * should be redrawn.
	 */
	public void changeInGeneratedObjects(IWebFacingProject prj) {
		WebFacingDelta wfDelta = new WebFacingDelta();
		wfDelta.setElement(prj.getDDSFolder());
		wfDelta.setParent(prj);
		wfDelta.setDeltaEvent(4);
		fire(wfDelta);

	}
	public void deleteUIMFromFolder(IWebFacingProject prj, Vector deletedUIM) {
		// remove deletedUIM from UIM Folder
		if (deletedUIM == null) return;
		if (deletedUIM.size() <= 0) return;

		IUIMFolder uimFolder = prj.getUIMFolder();
		Vector uimFiles = uimFolder.getUIMFilesVector();
		for (int i = 0; i < deletedUIM.size(); i++) {
			IUIMFile uFile = (IUIMFile) deletedUIM.elementAt(i);
			for (int j = 0; j < uimFiles.size(); j++) {
				IUIMFile file = (IUIMFile) uimFiles.elementAt(j);
				if (file.equals(uFile)) {
					uimFiles.removeElementAt(j);
					break;
				} //end if file matches
			} //end check each uim file
		} //end delete each one

		WebFacingDelta wfDelta = new WebFacingDelta();
		wfDelta.setElement((IUIMFile) deletedUIM.elementAt(0));
		wfDelta.setElementList(deletedUIM);
		wfDelta.setParent(uimFolder);
		wfDelta.setDeltaEvent(2);
		fire(wfDelta);
	} //end deleteUIMFromFolder()
	private ICLFolder findCLFolder(IWebFacingProject prj) {
		return new CLFolder(prj.getDefinition(), prj);
	} //end findCLFolder()

	private IDDSFolder findDDSFolder(IWebFacingProject prj) {

		return new DDSFolder(prj.getDefinition(), prj);
	} //end findDDSFolder()

	private IUIMFolder findUIMFolder(IWebFacingProject prj) {
		return new UIMFolder(prj.getDefinition(), prj);
	} //findUIMFolder()

	/**
	 * Returns null when the project has no configuration file; otherwise the parsed definition
	 * also receives the project's CL commands.
	 */
	private WebFacingProjectDefinition findDefinition(IWebFacingProject prj) {
		if (prj.getCfgFile() != null) {
			WebFacingXMLParser parser = new WebFacingXMLParser();
			WebFacingProjectDefinition wfDef =	parser.getProjectDefinition(prj.getCfgFile(), prj);
			ProjectPropertiesWebDescriptor projProp = new ProjectPropertiesWebDescriptor();
			projProp.addCLCommandsToProjectDefinition((WebFacingProject) prj, wfDef);
			return wfDef;
		} else
			return null;
	} //end findDefinition()

	private IStyleFolder findStyleFolder(IWebFacingProject prj) {

		return new StyleFolder(prj.getDefinition(), prj);

	} //findStyleFolder()

	private void findWebfacingProjects() {
		try {
			// Each project is checked in its own try so one failure does not stop the scan; the
			// outer catch covers failures getting the project list.
			IProject[] projects = fWorkspace.getRoot().getProjects();
			for (int i = 0; i < projects.length; i++) {
				try {
					if (isWebFacingProject(projects[i])) {
						updateModelWithProject(projects[i], null, 1);
					}
				} catch (Exception e) {
					WFTrace.logError(
						"WebfacingModelManager.findWebfacingProjects(1)", e);
				}
			}
		} catch (Exception e) {
			WFTrace.logError("WebfacingModelManager.findWebfacingProjects(2)", e);
		} //end catch()
	} //end findWebfacingProjects()

	/**
	 * Listeners are called in registration order on the calling thread; an exception from one
	 * stops the rest from being called.
	 */
	public void fire(IWebFacingDelta delta) {
		ElementChangedEvent event = new ElementChangedEvent(delta);
		for (int i = 0; i < fElementChangeListeners.size(); i++) {
			IElementChangedListener listener = (IElementChangedListener) fElementChangeListeners.elementAt(i);
			listener.elementChanged(event);
		}
	}

	public WebfacingModel getModel() {
		return wfModel;
	} //end getModel()

	/**
	 * Lazily creates the shared instance; the constructor also sets fManager, so the last one
	 * built wins. There is no synchronization.
	 */
	public static WebfacingModelManager getWebfacingModelManager() {
		if (fManager == null) {
			fManager = new WebfacingModelManager();
		}
		return fManager;
	} //end getWebfacingModelManager()

	public Enumeration getWebfacingModels() {
		return fWebfacingModels.elements();
	} //end getWebfacingModels()

	private boolean isDeltaWebFacingProject(IResourceDelta delta) {
		IResource resource = delta.getResource();
		if (resource == null)
			return false;
		// A resource that no longer exists still counts during a removal, so the project can be
		// taken out of the model.
		if (!resource.exists() && !objectBeingDeleted) return false;
		
		IProject prj = (IProject) resource.getProject();
		if (isWebFacingProject(prj))
			return true;
		return false;
	} //end isDeltaWebFacingProject()


	/**
	 * Outside a removal a project qualifies only if it is open and holds an existing, accessible
	 * config/configuration.xml.
	 */
	private boolean isWebFacingProject(IProject prj) {
		try {
			// While a removal is in progress the project is judged only by whether the model
			// already holds it, because a removed project can no longer be asked for its folders.
			if (objectBeingDeleted) {
				if (getModel()==null) return false;
				//this is being called with a removal, so our project may
				//not report back a proper description of itself
				//so we will be concerned with whether it is in our model
				IWebFacingProject iwfPrj = getModel().getWebfacingProject(prj); 				
				if (iwfPrj==null) return false;
				return true;
			}else{
				if (prj == null) return false;
				if (!prj.isOpen())
					return false;
				IFolder f = prj.getFolder("config");
				if (f == null)
					return false;
				if (!f.exists())
					return false;
				if (!f.isAccessible())
					return false;
				IFile configFile = f.getFile("configuration.xml");
				if (configFile == null || (!configFile.exists() || !configFile.isAccessible()))
					return false;
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace(System.out);
			return false; //can't be a web facings project. It
			//must be closed or a config folder cannot be found
		}
	} //end isWebFacingProject()
	public void listenForChange() {
		skipResourceChange = false;
	} //end listenForChange()
	
	private void processAddElement(IResourceDelta delta) {
		IResource resource = delta.getResource();
		if (resource instanceof IProject) {
			if (isDeltaWebFacingProject(delta)) {
				updateModelWithProject((IProject) resource, null, 1);
			}
		} else if (resource instanceof IFile) {
			if (resource.getName().equalsIgnoreCase("configuration.xml")
				&& resource.getParent().getName().equalsIgnoreCase("config")) {
				//two case need to be covered here
				//1.  The project was created and we received a callback a second time
				//2.  The configuration.xml has been moved to this project from another
				boolean projectExistsInModel = projectExistsInModel((IProject) resource.getProject());
				if (!projectExistsInModel)updateModelWithProject((IProject) resource.getProject(), null, 1);
			} //possible element that gets generated
			else if (ResolveGeneratedObjects.possibleCandidate(resource)) {
			    // Files that might be generated output are checked against the project definition;
			    // a null delta means the file matched nothing.
			    processNewFile((IProject) resource.getProject(), resource, 1); //inspect new file
			}
		} //if resource instanceof IFile
	}

	private void processNewFile(IProject prj, IResource resource, int type) {
	    IWebFacingProject wfProject = null;
	    // Files in projects that are not in the model are ignored.
	    if (wfModel!=null) wfProject=wfModel.getWebfacingProject(prj);
	    if (wfProject==null) return;  
		ResolveGeneratedObjects rg = new ResolveGeneratedObjects(wfProject.getDefinition());
		IWebFacingDelta delta = rg.checkFile(resource);
		if (delta == null) return;
		delta.setDeltaEvent(type);
		fire(delta);		
	}
	
	/**
	 * objectBeingDeleted is raised for the whole removal so isDeltaWebFacingProject and
	 * isWebFacingProject test membership in the model instead of the vanished resource; it is
	 * reset at the end, but an exception from removeProject or removeFile would leave it set.
	 */
	private void processRemoveElement(IResourceDelta delta) {
		objectBeingDeleted = true;
		// remove element from model
		IResource resource = delta.getResource();
		if (resource instanceof IProject) {
			if (isDeltaWebFacingProject(delta)) {
				removeProject(resource);
			}
		} else if (resource instanceof IFile) {
			if (resource.getName().equalsIgnoreCase("config")) {
				// A deleted item named "config" drops the whole project, since its configuration
				// can no longer be read.
				removeProject(resource.getProject());
			} else if (ResolveGeneratedObjects.possibleCandidate(resource)) {
				removeFile(resource);
			}
		} //end if resource is a WebFacings field.
		objectBeingDeleted = false;
	} //end processRemoveElement()	

	/**
	 * With force the model, the model list and every listener's tree are cleared first; a model is
	 * then built and the workspace scanned only when none exists, so a call without force after
	 * setup only updates fWorkspace.
	 */
	public void refreshWorkspace(IWorkspace workspace, boolean force) {
		fWorkspace = workspace;
		if (force) {
			wfModel = null;
			fWebfacingModels = new Vector(10, 5);
			Enumeration e = fElementChangeListeners.elements();
			IElementChangedListener viewListener = null;
			while (e.hasMoreElements()) {
				viewListener = (IElementChangedListener) e.nextElement();
				viewListener.cleanTree();
			} //end delete everything from each listener
		} //end force a full refresh
		try {
			if (wfModel==null && workspace != null) {
				wfModel = new WebfacingModel(workspace);
				fWebfacingModels.addElement(wfModel);
				findWebfacingProjects();
			} //end if model found	
		} catch (Exception e) {
			WFTrace.logError("WebfacingModelManager.refreshWorkspace()", e);
		} //end catch
	} //end refreshWorkspace()

	private void removeFile(IResource resource) {
		IProject resourceProject = resource.getProject();
		Enumeration en = getWebfacingModels();
		while (en.hasMoreElements()) {
			WebfacingModel model = (WebfacingModel) en.nextElement();
			IWebFacingProject[] projects = model.getWebfacingProjectsArray();
			for (int i = 0; i < projects.length; i++) {
				if (resourceProject.equals(projects[i].getProject())) {
					IDDSFolder ddsFolder = projects[i].getDDSFolder();
					IDDSFile[] ddsFiles = ddsFolder.getDDSFilesArray();
					for (int j = 0; j < ddsFiles.length; j++) {
						Vector records = ddsFiles[j].getRecords();
						for (int k = 0; k < records.size(); k++) {
							IDDSRecord rec = (IDDSRecord) records.elementAt(k);
							Vector generatedObjects = rec.getGeneratedObjects(false);
							for (int l = 0; l < generatedObjects.size(); l++) {
								IGeneratedObject generatedObject = (IGeneratedObject) generatedObjects.elementAt(l);								
								// Stops after the first generated object matching the resource, so
								// one removal event is fired at most per call.
								if (generatedObject.getResource().equals(resource)) {
									// The same vector is edited in place and then set back on the
									// record.
									generatedObjects.removeElementAt(l);
									rec.setGeneratedObjects(generatedObjects);
									WebFacingDelta wfDelta = new WebFacingDelta();
									wfDelta.setDeltaEvent(2);
									wfDelta.setElement(generatedObject);
									wfDelta.setParent(rec);
									fire(wfDelta);
									return;
								}

							} //end if this is a file that needs to be removed
						} //end for each record
					} //end for each dds file
				} //end if we found a matching project
			} //end search each project
		} //end while model has more elements
	} //end removeFile()

	private void removeProject(IResource resource) {
		IProject resourceProject = (IProject) resource;
		Enumeration en = getWebfacingModels();
		while (en.hasMoreElements()) {
			WebfacingModel model = (WebfacingModel) en.nextElement();
			Vector projects = model.getWebfacingProjectsVector();
			// Only the first matching project per model is removed; breaking right after
			// removeElementAt keeps the index valid.
			for (int i = 0; i < projects.size(); i++) {
				IWebFacingProject project = (IWebFacingProject) projects.elementAt(i);
				if (resourceProject.equals(project.getProject())) {
					projects.removeElementAt(i);
					WebFacingDelta wfDelta = new WebFacingDelta();
					wfDelta.setDeltaEvent(2);
					wfDelta.setElement(project);
					wfDelta.setParent(model);
					fire(wfDelta);
					break;
				} //end if resourceProject == projects[i]
			} //end search each project	
		} //end while model has more elements
	} //end removeProject()

	/**
	 * Ordering rule: a pending skipChange() suppresses every event until listenForChange();
	 * otherwise the first event after addProjectToModel(..., true) is swallowed once and the flag
	 * cleared, so only one event is ever dropped per new project.
	 */
	public void resourceChanged(IResourceChangeEvent event) {
		if (skipResourceChange) return;
		if (newProjectCreated) {
			newProjectCreated = false;
			// The project you get from the change is not the same project as the
			// one we create a WebFacings project from
			// if an addProject delta arrives use the project from
			// the CreateWebFacingsProjectWizard because files arrive
			// in a separate tree from the original project.
			return;
		}
		IResourceDelta delta = event.getDelta();
		if (delta == null)
			return;
		// Only the workspace root's direct children (projects) are walked from here; traverseDelta
		// recurses further.
		IResourceDelta[] deltas = delta.getAffectedChildren();
		for (int i = 0; i < deltas.length; i++) {
			traverseDelta(deltas[i], delta);
		}
	} //end resourceChanged()

	public void skipChange() {
		skipResourceChange = true;
	} //end skipChange()

	/**
	 * ADDED folders are descended into, ADDED files and projects handled directly; a REMOVED delta
	 * is handled at its own level without visiting children; CHANGED deltas recurse into every
	 * child.
	 */
	private void traverseDelta(IResourceDelta delta, IResourceDelta parentDelta) {
		IResource resource = delta.getResource();
		IProject prj = resource.getProject();
		//A new project has been added
		if (delta.getKind() == IResourceDelta.ADDED) {
			if (resource.getType() == IResource.FILE) {
				processAddElement(delta);
			} else if (resource.getType() == IResource.PROJECT) {
				if (isDeltaWebFacingProject(delta))
					addProjectToModel((IProject) resource, false);
			} else if (resource.getType() == IResource.FOLDER) {
				IResourceDelta[] deltas = delta.getAffectedChildren();
				for (int j = 0; j < deltas.length; j++) {
					traverseDelta(deltas[j], delta);
				} //end traverse each of the projects for changes
				return;
			} //end if resource is a file

		} else if (delta.getKind() == IResourceDelta.REMOVED) {
			processRemoveElement(delta);
			return;
		} else if (delta.getKind() == IResourceDelta.CHANGED) {
			//check if this is a web.xml change
			IResourceDelta[] deltas = delta.getAffectedChildren();
			for (int j = 0; j < deltas.length; j++) {
				// A changed web.xml rebuilds the folders only when the definition has no CL
				// commands yet, so commands already loaded are not reloaded.
				if (deltas[j].getResource().getName().equals("web.xml")) {			
					// wfModel must be non-null here; a CHANGED delta arriving before any model
					// exists throws.
					IWebFacingProject wfProject = wfModel.getWebfacingProject(prj);
					if (wfProject != null) {
						WebFacingProjectDefinition def = wfProject.getDefinition();
						// only update the CL UI objects when no CL commands are known yet
						if (def != null && def.getClCommands() == null) {
							ProjectPropertiesWebDescriptor projProp = new ProjectPropertiesWebDescriptor();
							projProp.addCLCommandsToProjectDefinition(wfProject, def);
							wfProject.setDefinition(def);
							wfProject.setCLFolder(findCLFolder(wfProject));
							wfProject.setDDSFolder(findDDSFolder(wfProject));
							wfProject.setUIMFolder(findUIMFolder(wfProject));
							wfProject.setStyleFolder(findStyleFolder(wfProject));
						}
					}
				} 
				traverseDelta(deltas[j], delta);
			} //end traverse each of the projects for changes
			int changeFlags = delta.getFlags();
			// An open or close of the resource is sent as event 4 with no element, so listeners
			// repaint the parent from the resource itself.
			if ((changeFlags & IResourceDelta.OPEN) != 0) {
				WebFacingDelta wfDelta = new WebFacingDelta();
				wfDelta.setDeltaEvent(4);
				wfDelta.setElement(null);
				wfDelta.setResource(delta.getResource());
				wfDelta.setParent(delta.getResource().getParent());
				fire(wfDelta);
			} //end resource open state changed so repaint tree			
				return;	
		} //end ifCHANGE
	} //end traverseDelta()

	/**
	 * Matches projects by exact, case-sensitive name; wfModel must already exist.
	 */
	private boolean projectExistsInModel(IProject prj) {
		IWebFacingProject[] projs = wfModel.getWebfacingProjectsArray();
		if (projs != null) {
			for (int i = 0; i < projs.length; i++) {
				String modelName = projs[i].getProject().getName();
				if (modelName.compareTo(prj.getName()) == 0) {
					return true;
				}
			}
		} else
			return false;
		return false;
	} //end projectExistsInModel()

	/**
	 * Builds a WebFacingProject from prj when prj is non-null, otherwise uses wfProject as given;
	 * with both null the name lookup below throws. For type 1 a project whose name matches one
	 * already in the model is ignored, so repeated add events are harmless.
	 */
	private void updateModelWithProject(IProject prj, IWebFacingProject wfProject, int type) {
		boolean typeFound = false;
		IWebFacingProject[] projs = null;
		if (prj != null) {
			wfProject = new WebFacingProject(prj);
		}
		String existingName = null;
		String newName = wfProject.getProject().getName();
		if (wfModel != null && type == 1) {
			projs = wfModel.getWebfacingProjectsArray();
			if (projs != null) {
				for (int i = 0; i < projs.length; i++) {
					existingName = projs[i].getProject().getName();
					if (existingName.equals(newName)) {
						return; //this project already exists in the model do not add it again
					} //end if project already exists
				} //end for each project
			} //end projects are null
		} //end if model is not null

		wfProject.getData(); // parse the configuration.xml file
		WebFacingProjectDefinition def = null; 
		def=findDefinition(wfProject);
		// Without a configuration file there is no definition, so the project is neither added nor
		// announced to listeners.
		if(def==null)
			return;
		
		wfProject.setDefinition(def);
		wfProject.setCLFolder(findCLFolder(wfProject));
		wfProject.setDDSFolder(findDDSFolder(wfProject));
		wfProject.setUIMFolder(findUIMFolder(wfProject));
		wfProject.setStyleFolder(findStyleFolder(wfProject));
		// The first project seen creates the model and then scans the whole workspace; the project
		// in hand is not added directly here but only if that scan finds it, and
		// findWebfacingProjects re-enters this method, which then takes the else branch.
		if (wfModel == null) {
			wfModel = new WebfacingModel(WebFacingPlugin.getPluginWorkspace());
			fWebfacingModels.addElement(wfModel);
			fWorkspace = WebFacingPlugin.getPluginWorkspace();
			findWebfacingProjects();
		} else {
			//we need to add this project to our WebFacings tooling
			//if it passes our test

			IDefinedElementType elementType = null;
			Vector types = ExtensionPointManager.getInstance().getDefinedElementTypes();
						
			// The loop stops at the first extension type whose project type matches, ignoring
			// case.
			for (int i = 0; i < types.size() && !typeFound; i++) {
				elementType = (IDefinedElementType) types.elementAt(i);
				if (elementType.getProjectType().equalsIgnoreCase(wfProject.getDefinition().getProjectType())) {
					typeFound = true;
				}
			}
			//add the project if its type is defined, it is prior to 5.1.2,
			//it has no project type or it is an iSeriesWeb project
			if (typeFound || wfProject.getDefinition().getProjectRelease().compareTo("5.1.2") < 0
				|| wfProject.getDefinition().getProjectType() == null
				|| wfProject.getDefinition().getProjectType().equals("iSeriesWeb")) {
				wfModel.addWebFacingProject(wfProject);
			}
		} //end if model == null
		// The add event is fired even when the project failed the type test and was not added to
		// the model.
		WebFacingDelta wfDelta = new WebFacingDelta();
		wfDelta.setElement(wfProject);
		wfDelta.setParent(fWorkspace);

		wfDelta.setDeltaEvent(type);
		fire(wfDelta);
	} //end updateModelWithProject()

} // end class WebfacingModelManager
