package com.ibm.etools.mft.admin.ui.model;

import com.ibm.etools.mft.admin.model.CMPConnectionParameters;
import com.ibm.etools.mft.admin.util.MbdaMessagesUtil;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;
import com.ibm.etools.mft.admin.util.Trace;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

/**
 * Holds domain configurations.
 */
public class BAResourcesModel extends MBDANavigModel implements IResourceChangeListener {

	public static final String copyright =
		  "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
		  
	// singleton
	private static BAResourcesModel icUniqueInstance = null;
	
	private MBDANavigGroup[] ivGroups;
	
	// enables the additional tables and rulesets groups
	private boolean isAdditionalGroupsActive = false;



	/**
	 * Constructor is private because this model is a singleton.
	 */
	private BAResourcesModel() {
	}

	/**
	 * Returns the unique instance of this singleton.
	 * 
	 * @return BAResourcesModel the unique instance of this singleton
	 */
	public static BAResourcesModel getInstance() {
		// is this the first instantiation?
		if (icUniqueInstance == null) {
			// create the instance
			icUniqueInstance = new BAResourcesModel();
			// initialize all of the contents
			icUniqueInstance.initialize();
		}
		return icUniqueInstance;
	}


	/**
	 * Initializes the root resource navigator tree.
	 */
	private void initialize() {
		// Sizes the group array once; the flag is read only here and in later extension checks, so
		// changing it after the singleton is built leaves ivGroups at 4 entries and indexes 4 and
		// 5 would be out of range.
		ivGroups = new MBDANavigGroup[isAdditionalGroupsActive ? 6 : 4]; 
    
		// Group order is a fixed contract: index 0 domains, 1 archives, 2 message sets, 3
		// namespaces, 4 tables, 5 rulesets. getGroupForFile, getGroupsForProject and the domain
		// connection lookups all address groups by these indexes.
		ivGroups[0] = new BADomainsGroup();
		ivGroups[1] = new BAArchivesGroup();
		ivGroups[2] = new MBDANavigGroup(31); // message sets projects
		ivGroups[3] = new MBDANavigGroup(27); // namespace projects
		
		if(isAdditionalGroupsActive) {
		  ivGroups[4] = new MBDANavigGroup(35); // tables
		  ivGroups[5] = new MBDANavigGroup(37); // rulesets
		}
		  
		// Must run after every slot is filled, because adding projects and files looks groups up
		// by index and would hit null otherwise.
		initializeGroups();
	}

	/**
	 * Initializes the groups.
	 */
	private void initializeGroups() {
		Trace.traceEnterMethod("BAResourcesModel.initializeGroups(...)");

		// looks for MBDA projects of domain and non domain type
		List projects = MbdaModelUtil.getDomainProjects();
		// Appends to the list returned for domain projects, so that list must be modifiable; each
		// project is walked once, projects before their own files.
		projects.addAll(MbdaModelUtil.getNonDomainProjects());

		// for each project...
		Iterator listIt = projects.listIterator();
		while (listIt.hasNext()) {
			IProject currProject = (IProject) listIt.next();

			Vector allFiles = new Vector();
			MbdaModelUtil.getAllFiles(currProject, allFiles);

			// adds project to the tree
			processDeltaAdd(currProject, false);
			// adds files to the tree
			Enumeration enum2 = allFiles.elements();
			while (enum2.hasMoreElements()) {
				IFile currFile = (IFile) enum2.nextElement();
				processDeltaAdd(currFile, false);
			}
		}
		Trace.traceExitMethod("BAResourcesModel.initializeGroups(...)");
	}


	/**
	 * This method is called when the resources tree has changed due to
	 * either auto-refresh or manual refresh.
	 */
	public void resourceChanged(IResourceChangeEvent event) {
		try {
			// A null delta means the event carries no tree change, so there is nothing to visit.
			if (event.getDelta() == null) {
				return; // nothing has changed
			}
			event.getDelta().accept(new IResourceDeltaVisitor() {
					public boolean visit(IResourceDelta delta) {				
						// Every delta in the tree reaches processResourceChange, and the method
						// also recurses into ADDED and REMOVED children itself, so a child can be
						// processed twice; the duplicate checks in the add methods keep the tree
						// free of repeated nodes.
						processResourceChange(delta);
						return true; // process children
					}
				}
			);
		} catch (CoreException e) {
			MbdaMessagesUtil.openErrorOnException(e);
		}
	}


	/**
	 * Handles every change to the resources tree (add / delete / edit) and
	 * performs the necessary processing.
	 * 
	 * @param delta IResourceDelta with changes that have to be processed
	 */
	private void processResourceChange(IResourceDelta delta) {
		IResource resource = delta.getResource();
		int type = delta.getKind();

		// Does delta has a valid IResource?
		if (resource == null) {
			// Returns before the enter trace, so no matching exit trace is needed here.
			return;
		}

		Trace.traceEnterMethod("BAResourcesModel.processResourceChange(...)");
		Trace.traceInfo("resource= " + resource);
		Trace.traceInfo("kind= " + type);

		// is the resource still present in the workspace?
		if ((type != IResourceDelta.REMOVED) && (resource.isAccessible())) {
			// If this is a valid resource
			if (resource.getType() == IResource.FILE) {
				if (!MbdaModelUtil.isFileExtensionValid((IFile) resource)) {
					Trace.traceInfo("Invalid extension file.");
					Trace.traceExitMethod("BAResourcesModel.processResourceChange(...)");
					return;
				}
			} else if (resource.getType() == IResource.PROJECT) {
				if (!MbdaModelUtil.isADProject((IProject) resource)) {
					Trace.traceInfo("Invalid project nature.");
					Trace.traceExitMethod("BAResourcesModel.processResourceChange(...)");
					return;
				}
			} else if (resource.getType() != IResource.FOLDER) {
				Trace.traceInfo("Neither valid file, folder nor project.");
				Trace.traceExitMethod("BAResourcesModel.processResourceChange(...)");
				return;
			}

			switch (delta.getKind()) {
				// The below case handles the following:
				// 1. If a file or a project is added to a project
				// 2. If a file is created inside a folder in project.
				case IResourceDelta.ADDED :
					// If the added element is a IFile
					if (resource.getType() == IResource.FILE) {
						processDeltaAdd((IFile) resource, true, delta);
					} else if (resource.getType() == IResource.PROJECT) {
						processDeltaAdd((IProject) resource, true);
					} else if (resource.getType() == IResource.FOLDER) {
						// Added folders get no node of their own here; only their newly added
						// children are processed, which adds any files inside them.
						IResourceDelta[] children = delta.getAffectedChildren(IResourceDelta.ADDED);
						if (children.length == 0){
							break;
						}
						for (int index = 0; index < children.length; index++) {
							processResourceChange(children[index]);
						}						
					}
					break;

				case IResourceDelta.CHANGED :
					// CHANGED also covers resources the model has not seen yet; processDeltaChange
					// adds them in that case.
					processDeltaChange(resource);
					break;

				default:
					break;

			}

			Trace.traceExitMethod("BAResourcesModel.processResourceChange(...)");
			return;
		}

		// the resource was removed or is no longer accessible
		if (resource.getType() == IResource.PROJECT
			|| resource.getType() == IResource.FOLDER) {
			// Children are removed before the parent so that each removed file fires its own
			// removal event and domain model cleanup before the container goes away.
			IResourceDelta[] children = delta.getAffectedChildren(IResourceDelta.REMOVED);
			for (int index = 0; index < children.length; index++) {
				processResourceChange(children[index]);
			}
		}

		// Replicate removal of the node from the navigator
		processDeltaRemove(delta);
		Trace.traceExitMethod("BAResourcesModel.processResourceChange(...)");
	}

	/**
	 * Processes an added resource file.
	 * 
	 * @param file file that was added to the resources tree
	 */
	private void processDeltaAdd(IFile file, boolean fireEvent) {
		// Added files not coming from a delta carry a null delta in their add event.
		processDeltaAdd(file, fireEvent, null);
	}

	/**
	 * Processes a resource that has changed.
	 * Fires an event that advertises listeners retaining the same root object
	 * but having changed the details for it.
	 * 
	 * @param resource resource that has changed in the resources tree
	 */
	private void processDeltaChange(IResource resource) {
		Trace.traceEnterMethod("BAResourcesModel.processDeltaChange(...)");
		Trace.traceInfo("resource= " + resource);

		// If there is atleast one navig Resource corretsponding to the changed  IResource  was 
		// in the model explicitly. i.e. was added through the processDeltaAdd method.
		if( !(getNavigResource(resource).isEmpty()) ) {		
			// Get navig Resources corresponding to the changed file and send them for new event 
			// to be fired
			Iterator listIt = getNavigResource(resource).listIterator();
			while (listIt.hasNext()) {
				IMBDANavigResource navigElement = (IMBDANavigResource) listIt.next();
				Trace.traceInfo("nav resource= " + navigElement);
			
				// update the domain model?
				if(navigElement.getType() == 23)
					processDomainConnectionChange((DomainConnection) navigElement, (IFile) resource);

				// Event 16 keeps the same node but tells listeners that its details changed.
				fireAdminModelChangedInNewThread(
					new MBDANavigResourceEvent(navigElement, 16));
			}
		}
		else {
			// The project file  was added by auto refresh. 
			//  We handle it by adding it to model.
			if( resource.getType() == IResource.FILE) {
				processDeltaAdd((IFile) resource, true);
			} else if (resource.getType() == IResource.FOLDER) {
				// we do nothing.
			} else if (resource.getType() == IResource.PROJECT) {
				processDeltaAdd((IProject) resource, true);
			} 				
		}
		
		Trace.traceExitMethod("BAResourcesModel.processDeltaChange(...)");
	}

	
	/**
	 * Process any modifications to connection parameters in a 
	 * domain connection file, or connection file path 
	 * 
	 * Note that 'resource' is the location of the domain connection file.
	 */	
	 private void processDomainConnectionChange (DomainConnection connection, IFile resource) {
		Trace.traceEnterMethod("BAResourcesModel.processDomainConnectionChange");
		Trace.traceInfo("connection = " + connection);
		Trace.traceInfo("file       = " + resource);
		
		// Parameters are rebuilt from the file's current contents so they can be compared with
		// those the connection holds now.
		CMPConnectionParameters newParameters = new CMPConnectionParameters(resource);
		// Passing the file lets the helper apply the change to the model, not just report whether
		// removal is needed.
		primProcessDomainConnectionChange(connection, newParameters, resource);
	
		Trace.traceExitMethod("BAResourcesModel.processDomainConnectionChange");
	 }	
	 
	/**
	 * Processes a resource file that has removed. 
	 * 
	 * @param delta resource file delta object that's being removed from the
	 *            resources tree
	 */
	private void processDeltaRemove(IResourceDelta delta) {
		Trace.traceEnterMethod("BAResourcesModel.processDeltaRemove(...)");
		Trace.traceInfo("delta= " + delta);
		Trace.traceInfo("delta.getMoveFromPath= " + delta.getMovedFromPath());
		Trace.traceInfo("delta.getMovedToPath = " + delta.getMovedToPath());
		
		final int movedFlag      = IResourceDelta.MOVED_TO;
				
		IResource resource = delta.getResource();
		// With MOVED_TO set, the removal is the first half of a move, and a matching add delta for
		// the new path is expected.
		boolean   moved    = (delta.getFlags() & movedFlag ) != 0; 
		Trace.traceInfo("moved= " + moved);		
		
		// Get all navig Resources corresponding to the deleted file and initiate deletion
		// across all views under the tree
		Iterator deletedRscListIt = getNavigResource(resource).listIterator();
		while (deletedRscListIt.hasNext()) {
			IMBDANavigResource navigFile =
				(IMBDANavigResource) deletedRscListIt.next();
			// A null entry stops the whole method, so later entries in the list are skipped.
			if (navigFile == null) {
				Trace.traceInfo("Cannot find navig resource in model.");
				Trace.traceExitMethod("BAResourcesModel.processDeltaRemove(...)");
				return;
			}
			IMBDANavigContainer parent = navigFile.getParent();
			Trace.traceInfo("nav parent= " + parent);

			// The node is detached before the domain model checks; this leaves it out of the
			// connections searched just after.
			navigFile.remove();

		// A plain delete always counts as a removal; a move counts only if the checks below say
		// so.
		boolean itemRemoved = !moved;
		//
		// normally we delete the objects for the domain connections. But we don't in the
		// case where they have been moved. itemRemoved controls both which event is
		// redistributed afterwards and whether the related domain objects may be deleted.
		//   
		if(navigFile.getType() == 23) {
			DomainConnection connection = (DomainConnection) navigFile;
			Trace.traceInfo("connection= " + connection);
			// Taken after the node was removed, so this connection is not counted; an empty list
			// means no other valid connection points at the same configuration manager.
			List domainConnectionsToSameCM = getDomainConnectionsWithSameParameters(connection.getParameters());
			
		if(moved) {
			// the delta comes from move. We now check if this results to a modification or a true deletion
			// the delta is a true deletion if the connection file was moved to a path with another
			// extension... otherwise processDeltaAdd will do the necessary actions
			IPath pathTo = delta.getMovedToPath();
			// A move that keeps the configmgr extension stays a connection, and the add side of
			// the move handles it; moving to another extension, for example from a.configmgr to
			// a.txt, ends the connection.
			if( ( pathTo != null ) && ( !"configmgr".equals( pathTo.getFileExtension() ) )) { 
				itemRemoved = true;
			}
		}

		// The shared domain model is dropped only when this was the last connection to that
		// configuration manager and it is truly gone; a rename keeps it alive.
		if(domainConnectionsToSameCM.isEmpty() && itemRemoved) {
			Trace.traceInfo("remove domain model from BA elements model...");
			BAElementsModel.getInstance().removeDomainModel(connection);
		}	
		}
			
			Trace.traceInfo("removed= " + itemRemoved);
			
			// Event 13 reports a deletion, event 15 a move whose node will come back at the new
			// path.
			int eventType = (itemRemoved) ? 13 : 15;
			fireAdminModelChangedInNewThread(new MBDANavigResourceEvent(navigFile,eventType ));
		}
				
	Trace.traceExitMethod("BAResourcesModel.processDeltaRemove(...)");
	}

	/**
	 * Returns the list of all valid domain connections connected to the same
	 * configuration manager as the given connection parameters.
	 * 
	 * @param parameters connection parameters that must be matched
	 * @return The list of all valid domain connections with same connection parameters
	 */
	public  List  getDomainConnectionsWithSameParameters(CMPConnectionParameters parameters) {
		return getDomainConnectionsWithSameParameters(parameters,null);
	}

	/**
	 * Same as above, but excludes the given domain connection from the result.
	 */
	public List getDomainConnectionsWithSameParameters(CMPConnectionParameters parameters, DomainConnection view) {
		List sameConnections = new Vector();
	    // Looks only at domain group files, since only those are domain connections.
	    List children = ivGroups[0].getAllFiles(); 
				
		Iterator listIt = children.listIterator();
		while (listIt.hasNext()) {
			BAFile file = ((BAFile) listIt.next());
			if(file.getType() == 23){
			  DomainConnection otherView = (DomainConnection) file;
			  // Invalid connections never count as sharing a configuration manager.
			  if(otherView.isValid() && otherView.getParameters().isConnectedToSameCM(parameters)) {
				// Compared by identity, so the excluded connection is skipped while an equal but
				// separate object is still counted.
				if((view ==null) || (view != otherView))
			    	sameConnections.add(otherView);
			  }
			}
		}	
		return sameConnections;
    }


	public DomainConnection getDomainConnectionFromFile(IFile file)
	{
		// cycle per tutte le connessioni del modello.
		Iterator i = ivGroups[0].getAllFiles().listIterator();
		while (i.hasNext())
		{
			BAFile  connection = (BAFile) i.next();
			if (connection.getType() == 23)
			{
				DomainConnection view = (DomainConnection) connection;
				// The match uses the file's equals, so a file that has moved since the connection
				// was built is not found and null is returned.
				if (connection.getFile().equals(file))
					return view;
			}
		}
		
        return null;
	}

	/**
	 * Notifies the listeners that the whole model has to be refreshed.
	 */
	public void refresh() {
		// Event 40 with the model itself as source asks listeners to refresh the whole tree.
		fireAdminModelChangedInNewThread(new MBDANavigResourceEvent(this, 40));
	}

	/**
	 * Returns the children of all the projects of the domains group.
	 */
	public List getDomainConnections() {
		List domainConnections = new Vector();
		// The domain group's children are taken to be containers, so each one's children go into
		// the result, one level deep.
		for (IMBDANavigContainer container : (List<IMBDANavigContainer>) ivGroups[0].getChildren()) {
			domainConnections.addAll(container.getChildren());
		}
		return domainConnections;
	}
	
	/**
	 * This method adds a file to the resource navigation tree.
	 * 
	 * @param file file to add to tree
	 */
	private void processDeltaAdd(IFile file, boolean fireEvent, IResourceDelta delta) {
		Trace.traceEnterMethod("BAResourcesModel.processDeltaAdd(IFile,boolean,IResourceDelta)");
		Trace.traceInfo("file= " + file);

		// Checks if resource is accessible (exists in resources tree)
		if (((IResource) file).isAccessible()) {

			String fileExt = ((IResource) file).getFileExtension();
			BAFile  navigFile = null;
			MBDANavigProject  navigProject = null;
			// With the extra groups on, mqsxmi and tblxmi files go straight into their flat
			// groups, with no project node and no duplicate check, so adding the same file twice
			// lists it twice.
			if(isAdditionalGroupsActive && fileExt.equals("mqsxmi")) {
			  navigFile = new BAFile(38, file);
			  ((MBDANavigObject)ivGroups[5]).addChild(navigFile);
			} 
			else if(isAdditionalGroupsActive && fileExt.equals("tblxmi")) {
			  navigFile = new BAFile(36, file);
			  ((MBDANavigObject)ivGroups[4]).addChild(navigFile);
			}
			else {
				// Now we get the navig Project corresponding to the IProject that owns IFile
				navigProject = getProjectFor(file);				
				Trace.traceInfo("nav project= " + navigProject);				
				if (navigProject == null) {
					Trace.traceExitMethod("BAResourcesModel.processDeltaAdd(IFile,boolean,IResourceDelta)");
					return;
				}
				// This stops the same file being added twice, for instance once by its project's
				// ADDED delta and once by a following CHANGED delta.
				if ( navigProject.getNavigResource(file) != null) {
					Trace.traceInfo("project already exists in model.");
					Trace.traceExitMethod("BAResourcesModel.processDeltaAdd(IFile,boolean,IResourceDelta)");
					return;
				}
				
				//IMPORTANT - make sure that whenever a new file extension needs to be listed in the resources model, 
				//that we verify that this extension is listed as acceptable in isFileExtensionValid()
				if( fileExt.equals("configmgr")) {
				    // Connection files are registered as a domain connection
					DomainConnection connection = new DomainConnection(file);
					// An invalid connection is still listed in the tree but gets no domain model
					// until its parameters become valid.
					if( connection.isValid() ) {
					    BAElementsModel.getInstance().createDomainModelWith(connection, true);
					}
					navigFile = connection;
				}
				else if( fileExt.equals("bar") ) {
					navigFile = new BarArchive(file);
				}
				else if( fileExt.equals("msgflow")) {
					navigFile = new BAFile(30, file);
				}
				else if( fileExt.equals("mset")) {
					navigFile = new BAFile(34, file);
				}
				
				// Now we got the navig Resource. Add it as child to the navig Project
				if( navigFile != null) {
					((MBDANavigObject) navigProject).addChild(navigFile);
				}
			}
				  	
			// The add event is fired whatever fireEvent is, including during initial loading; only
			// the project overload honours the flag.
			if (navigFile != null) {
				fireAdminModelChangedInNewThread(new MBDANavigResourceEvent(navigFile, 12, delta));
			}
		}
		Trace.traceExitMethod("BAResourcesModel.processDeltaAdd(IFile,boolean,IResourceDelta)");
	}

	/**
	 * This method adds a project to the resource navigation tree.
	 * 
	 * @param project project to add to tree
	 */
	private void processDeltaAdd(IProject project, boolean fireEvent) {
		Trace.traceEnterMethod("BAResourcesModel.processDeltaAdd(IProject,boolean)");
		Trace.traceInfo("project= " + project);
		Trace.traceInfo("fire= " + fireEvent);

		try {
			// A server project maps to both the domains and archives groups, so one project can
			// get two navig project nodes.
			MBDANavigGroup[] groups = getGroupsForProject(project);
			if (groups != null) {							
				for (int i = 0; i<groups.length; i++) {
					MBDANavigGroup group = groups[i];	
					MBDANavigProject axesProject = null; 
					Trace.traceInfo("group= " + group);
					// A null slot stops the loop, so later groups are skipped.
					if (group == null) {
						Trace.traceExitMethod("BAResourcesModel.processDeltaAdd(IProject,boolean)");
						return;
					}
					axesProject = (MBDANavigProject) group.getNavigResource(project);				
					Trace.traceInfo("nav project= " + axesProject);
					// An existing node ends the whole method, not just this group; with two
					// groups, finding the project in the first group leaves the second unchecked.
					if (axesProject != null) {
						Trace.traceInfo("nav project already exists in model.");
						Trace.traceExitMethod("BAResourcesModel.processDeltaAdd(IProject,boolean)");
						return;
					}
					if( group == ivGroups[0] ) { 
					  axesProject = new BAServerToolsProject(22, project);
					  ((MBDANavigObject)ivGroups[0]).addChild(axesProject);
					}
					else if( group == ivGroups[1] ) { 
					  axesProject = new BAServerToolsProject(25, project);
					  ((MBDANavigObject)ivGroups[1]).addChild(axesProject);
					} else if(project.hasNature("com.ibm.etools.mft.flow.messageflownature")) {
					  axesProject = new MBDANamespaceProject(project);
					  ((MBDANavigObject)ivGroups[3]).addChild(axesProject);
					} else if(project.hasNature("com.ibm.etools.msg.validation.msetnature")) {
					  axesProject = new MBDAMsgSetsProject(project);
					  ((MBDANavigObject)ivGroups[2]).addChild(axesProject);
					}
											
					if (axesProject != null && fireEvent) {
						fireAdminModelChangedInNewThread(new MBDANavigResourceEvent(axesProject, 12));
					}
				}
			}
		}
		 catch (CoreException e) {
			 // do nothing
		 }	
		Trace.traceExitMethod("BAResourcesModel.processDeltaAdd(IProject,boolean)");
	}

	/**
	 * This method adds a folder to the resource navigation tree. 
	 * 
	 * @param folder folder to add to tree
	 */
	private void processDeltaAdd(IFolder folder) {
		Trace.traceEnterMethod("BAResourcesModel.processDeltaAdd(IFolder)");
		Trace.traceInfo("folder= " + folder);

		// attempt to match this folder with a group
		IProject project = ((IResource)folder).getProject();
		MBDANavigGroup[] groups = getGroupsForProject(project);
		// Only single-group projects are handled; a server project maps to two groups and gets no
		// folder nodes.
		if (groups != null && groups.length <= 1) {
			MBDANavigGroup group = groups[0]; 
			Trace.traceInfo("group= " + group);
			MBDANavigContainer parent = null;
			
			// attempt to match this folder with a project 
			MBDANavigProject navigProject = (MBDANavigProject) group.getNavigResource(project);
			Trace.traceInfo("nav project= " + navigProject);			
			if (navigProject == null) {
				if(group == ivGroups[3] ) {
					navigProject = new MBDANamespaceProject(project);
					((MBDANavigObject)group).addChild(navigProject);
				}
				if(group == ivGroups[2]) {
					navigProject = new MBDAMsgSetsProject(project);
					((MBDANavigObject)group).addChild(navigProject);
				}
				// parent is set only when a project node was created here, so the event then
				// reports the new project, not the folder.
				parent = navigProject;
				Trace.traceInfo("nav project= " + navigProject);
			}	
			
			// attempt to match this folder with a parent folder in the project 		
			Trace.traceInfo("event resource= " + parent);
			if (navigProject != null) {
				// check all the files in the model that contain the resources of the specified file
				if( navigProject.getNavigResource(folder) != null) {
					Trace.traceInfo("nav project already exists in model.");
					Trace.traceExitMethod("BAResourcesModel.processDeltaAdd(IFolder)");
					return;
				}	
					
				// Now we try to retrieve the parent folder
				MBDANavigContainer folderNav = null;
				// Type 28 marks namespace projects, whose folders become namespaces; type 32 marks
				// message set projects, whose folders become plain folders.
				if ( ((MBDANavigObject)navigProject).getType() == 28 ) {
					folderNav = new MBDANavigNamespace(folder);
					((MBDANavigObject)navigProject).addChild(folderNav); 
				}
				if ( ((MBDANavigObject)navigProject).getType() == 32 ) {
					folderNav = new MBDANavigFolder(folder);
					((MBDANavigObject)navigProject).addChild(folderNav);
				}
			
				Trace.traceInfo("nav folder= " + folderNav);
				if( parent == null) {
					parent = folderNav;
					Trace.traceInfo("event resource= " + parent);
				}
				if (parent != null) {
				    fireAdminModelChangedInNewThread(new MBDANavigResourceEvent(parent, 12));
				}	
			}	
			Trace.traceExitMethod("BAResourcesModel.processDeltaAdd(IFolder)");
			return;
		}
		else 
		{
			if (groups == null ) 
				Trace.traceInfo("no groups found");
			else 	
				Trace.traceInfo("groups size= " + groups.length);
		}		
		
		Trace.traceExitMethod("BAResourcesModel.processDeltaAdd(IFolder)");
	}




	/**
	 * Returns the navig group for the specified resources file.
	 * 
	 * @param file IFile to get navig group for   
	 * @return MBDANavigGroup for file
	 */
	private MBDANavigGroup getGroupForFile(IFile file) {
	
		// Checks if resource is accessible (exists in resources tree)
		if (((IResource) file).isAccessible()) {
			
			String fileExt = ((IResource) file).getFileExtension();			
			// Extension matching is case sensitive, and a file with no extension is expected to
			// give null here, which would throw before any match.
			if( fileExt.equals("configmgr")) {
				return ivGroups[0];
			}
			else if( fileExt.equals("bar") ) {
				return ivGroups[1];
			}
			else if( fileExt.equals("msgflow") ) {
				return ivGroups[3];				
			}
			else if( fileExt.equals("mset") ) {
				return ivGroups[2];				
			}
		 else if( isAdditionalGroupsActive && fileExt.equals("mqsxmi") ) {
			return ivGroups[5];				
		 }
		 else if( isAdditionalGroupsActive && fileExt.equals("tblxmi") ) {
			return ivGroups[4];				
		 }
		}			 		 		     		 	             
		return null;
	}



	/**
	 * Returns the navig project, within the group matching the specified file,
	 * that owns the file.  If a navig project is not found, a new one
	 * is created and returned.
	 * 
	 * @param file IFile to get navig project of
	 * @return MBDANavigProject for project found (or new)
	 */
	private MBDANavigProject getProjectFor(IFile file) {
		Trace.traceEnterMethod("BAResourcesModel.getProjectFor(...)");
		Trace.traceInfo("file= " + file);

		// Checks if resource is accessible (exists in resources tree)
		try {
			if (((IResource) file).isAccessible()) {
				MBDANavigGroup group = getGroupForFile(file);
				Trace.traceInfo("group= " + group);
				if (group == null) {
					Trace.traceExitMethod("BAResourcesModel.getProjectFor(...)");
					return null;
				}	
				
				// Get navig Resource corresponding to the IFile
			   	IProject project = file.getProject();						
			   	MBDANavigProject navigProject;
		
				// Let us see if we can find the corresponding navig Project to own the navig Resource.
				navigProject = (MBDANavigProject) group.getNavigResource(project);
				Trace.traceInfo("nav project= " + navigProject);
						
				// We failed to find a navig Project for the IProject. Create a new Project navig Resource instance
				// and add it as child to the appropriate group.				
				if (navigProject == null) {
					// A new project node is made only when both nature and extension agree;
					// otherwise null is returned and the file is left out of the tree.
					if (project.hasNature("com.ibm.etools.mft.flow.messageflownature") && ((IResource) file).getFileExtension().equals("msgflow")) {
						navigProject = new MBDANamespaceProject(project);				
					}
					else if (project.hasNature("com.ibm.etools.msg.validation.msetnature") && ((IResource) file).getFileExtension().equals("mset")) {
						navigProject = new MBDAMsgSetsProject(project);				
					}
					else if (project.hasNature("com.ibm.etools.server.core.nature")) {
						if  (((IResource) file).getFileExtension().equals("configmgr")) {
							navigProject = new BAServerToolsProject(22, project);						  
						} 
						else if (((IResource) file).getFileExtension().equals("bar")) {
							navigProject = new BAServerToolsProject(25, project);						  							
						}
					}
					if (navigProject != null) {
						((MBDANavigObject) group).addChild(navigProject);
					}		
				}
				Trace.traceExitMethod("BAResourcesModel.getProjectFor(...)");
				return navigProject;
			}
		} catch (CoreException e) {
			// do nothing;
		}	
		Trace.traceExitMethod("BAResourcesModel.getProjectFor(...)");
		return null;
	}


	/**
	 * Given a IProject, this method will return the MBDANavigation groups 
	 * which own that project and its resources
	 * 
	 * @param project IProject object for which we wish to get the owning resource groups   
	 * @return MBDANavigGroup[]  consisting of the groups containing a non-folder member of
	 *                           the project. Can be null or of length > 1 !!
	 */
	private MBDANavigGroup[] getGroupsForProject(IProject project) {
		MBDANavigGroup[] groups = null;
		try {
				// The first matching nature wins, so a project with several natures is placed by
				// the server nature first, then message flow, then message set. Null means no
				// known nature or a failed nature lookup.
				if (project.hasNature("com.ibm.etools.server.core.nature")) {
					groups = new MBDANavigGroup[2];
					groups[0] = ivGroups[0];
					groups[1] = ivGroups[1];
				} 
				else if (project.hasNature("com.ibm.etools.mft.flow.messageflownature")) {
					groups = new MBDANavigGroup[1];
					groups[0] = ivGroups[3];
				} 
				else if (project.hasNature("com.ibm.etools.msg.validation.msetnature")) {
					groups = new MBDANavigGroup[1];
					groups[0] = ivGroups[2];
				}
				
		} catch (CoreException e) {
			// do nothing;
		}
		return groups;
	}


	/**
	 * Returns the MBDANavigation groups for this model.
	 * 
	 * @return MBDANavigResource[] resources for this model
	 */
	public MBDANavigGroup[] getNavigResourcesGroups() {
		return ivGroups;
	}
	
	
	/**
	 * Given any IResource of a workbench, this method will return the List of 
	 * MBDANavigation resources corresponding to it. This is needed because a 
	 * an IResource object may refer to multiple navig resources across different 
	 * groups. e.g. A IProject resource may have a navig resource of type "Product" in one
	 * group view and another navig resource of type "ArchivesProject" in another group view.    
	 * 
	 * @param element IResource object for which we wish to get the corresponding navig resources 
	 * @return List of  navig resources corresponding to the IResource element passed in.
	 */
	public List getNavigResource(IResource element) {
		List navigResources = new Vector();
		for (int i=0; i< ivGroups.length; i++) {
			// Each group adds at most one node, so the list holds no more entries than there are
			// groups.
			IMBDANavigResource navigResource = ivGroups[i].getNavigResource(element);
			if (navigResource != null) {
		  		navigResources.add(navigResource);
			}
		}
		return  navigResources;
	}
		
		
    public IMBDAElement getMBDAElement(String path) {
		return null; // not implemented yet
	}

	
	//--------------------------------------------------------------------------
	// domain connection handling
	//--------------------------------------------------------------------------
	public boolean requiresDomainModelRemoval(DomainConnection toRemove, CMPConnectionParameters parameters) {
     // A null file makes the helper only answer whether the domain model would have to go, leaving
     // the connection and the model unchanged.
     return primProcessDomainConnectionChange(toRemove, parameters, null);
	}


   public IMBDANavigObject getNavigObject(String oid) {
		MBDANavigGroup[] globalGroups = getNavigResourcesGroups();
		IMBDANavigObject navigObject = null;
		for(int i = 0 ; i < globalGroups.length; i++)
		{
		    // cycle for each topic node.
			navigObject = ((MBDANavigObject) globalGroups[i]).getNavigObject(oid);
			// The first group that holds the id wins, in group index order.
			if (navigObject !=null) return navigObject;				  	
		}
		return null;
	}

	/**
	 * Compares the new connection parameters with the current ones of the connection.
	 * The model is only updated when a file is given.
	 * 
	 * @return true if the domain model of the old parameters has to be removed
	 */
	private boolean primProcessDomainConnectionChange(DomainConnection connection, CMPConnectionParameters newParameters, IFile resource)
	{
		CMPConnectionParameters oldParameters = connection.getParameters();
		BAElementsModel elementsModel = BAElementsModel.getInstance();

		boolean preconditionOk = false;
		boolean hasNewFile     = (resource != null);
		
	    Trace.traceEnterMethod("BAResourcesModel.primProcessDomainConnectionChange");
	    Trace.traceInfo("connection = " + connection);
	    Trace.traceInfo("old params = " + oldParameters);
	    Trace.traceInfo("new params = " + newParameters);
	    Trace.traceInfo("file       = " + resource);
		
		// If parameters are the same, do nothing otherwise
		if (newParameters.equals(oldParameters)) {
			Trace.traceInfo("Parameters were not modified => do nothing");
		} 
		else {
			// The same configuration manager with other details means the domain model is reused
			// and only refreshed.
			if (newParameters.isConnectedToSameCM(oldParameters)) {
				// just refresh
				Trace.traceInfo("Connection was not modified but parameters were modified => just refresh");
				if( hasNewFile ) {
				  connection.setParameters(newParameters);
				  Trace.traceInfo("Refresh domain connection: " + connection);
				  elementsModel.refreshDomainModel(connection, resource);
				}
			}
			else {
				// We know that the params actually changed
				// verify if the old parameters represented a real connection
				if (oldParameters.isValid()) {
					Trace.traceInfo("Old parameters were valid...");
					// The changed connection itself is left out, so an empty list means it was the
					// last one using the old configuration manager.
					List list = getDomainConnectionsWithSameParameters(oldParameters, connection);
					Trace.traceInfo("list = " + list );
					
					// If no more using the old connection parameters
					if( list.isEmpty() ) {
						Trace.traceInfo("... and no more domain connection after change => remove corresponding domain model.");
						// Set even when no file is given, so callers learn a removal would be
						// needed.
						preconditionOk = true;
						if( hasNewFile ){
						  elementsModel.removeDomainModel(connection);
						}
					}
				}
				if( hasNewFile ) {	
					// the new parameters may have changed to valid - ensure that
					Trace.traceInfo("new parameters are valid...");
					// The new parameters are stored whether valid or not, so a later change
					// compares with them; a model is built again only for valid ones.
					connection.setParameters(newParameters);
					if ( newParameters.isValid() ) {
						Trace.traceInfo("Refresh domain connection: " + connection);
						elementsModel.refreshDomainModel(connection, resource);						
					}
				}				
			}		
		}
	    Trace.traceExitMethod("BAResourcesModel.primProcessDomainConnectionChange");
		return preconditionOk;
	}
}
