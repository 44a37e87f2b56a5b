/*
 * Keeps one shared navigation model of workspace projects and files, sorted into fixed groups, and
 * keeps it in step with Eclipse resource change events. getInstance builds the model once and
 * scans every domain and non-domain project through the same add methods that handle live changes.
 * resourceChanged walks each delta tree and sends every delta through processResourceChange, which
 * filters it and picks add, change or remove handling. Those handlers create or drop project and
 * file entries inside the groups, fire model events on a new thread, and for .configmgr files keep
 * the domain models in BAElementsModel in line with the connection parameters.
 */
package com.ibm.etools.mft.admin.model;

import com.ibm.etools.mft.admin.model.artifacts.BAArchivesGroup;
import com.ibm.etools.mft.admin.model.artifacts.BADomainsGroup;
import com.ibm.etools.mft.admin.model.artifacts.BAFile;
import com.ibm.etools.mft.admin.model.artifacts.BAServerToolsProject;
import com.ibm.etools.mft.admin.model.artifacts.BarArchive;
import com.ibm.etools.mft.admin.model.artifacts.DomainConnection;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigContainer;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigObject;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigResource;
import com.ibm.etools.mft.admin.model.artifacts.MBDAMsgSetsProject;
import com.ibm.etools.mft.admin.model.artifacts.MBDANamespaceProject;
import com.ibm.etools.mft.admin.model.artifacts.MBDANavigContainer;
import com.ibm.etools.mft.admin.model.artifacts.MBDANavigFolder;
import com.ibm.etools.mft.admin.model.artifacts.MBDANavigGroup;
import com.ibm.etools.mft.admin.model.artifacts.MBDANavigNamespace;
import com.ibm.etools.mft.admin.model.artifacts.MBDANavigProject;
import com.ibm.etools.mft.admin.model.cmp.CMPConnectionParameters;
import com.ibm.etools.mft.admin.model.event.MBDANavigResourceEvent;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;
import com.ibm.etools.mft.admin.util.MbdaUtil;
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

public class BAResourcesModel extends
    MBDANavigModel implements IResourceChangeListener {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Set lazily by getInstance; once set, every later call returns this same model.
	 */
	private static BAResourcesModel icUniqueInstance = null;    

    /**
     * Groups sit at fixed positions that the rest of the class indexes directly: 0 holds configmgr
     * domain connections, 1 bar archives, 2 message set projects, 3 message flow projects, and
     * with the additional flag 4 holds tblxmi files and 5 mqsxmi files. Reordering them would
     * break getGroupForFile, getGroupsForProject and every add path.
     */
    private MBDANavigGroup[] ivGroups = null;   

    //For controlling the ability to allow other groups if they are needed in the 
    //navigation.
    //
    private boolean isAdditionalGroupsActive = false;
    
    //This constructor has to stay private to turn this class in a singleton
    //
    private BAResourcesModel () {
        super();            
    }    
    
    public static BAResourcesModel getInstance() {
        // The first call builds and fills the model, so it pays for a full scan of all domain and
        // non-domain projects; later calls only return the field.
        if ( icUniqueInstance == null ) {
            icUniqueInstance = new BAResourcesModel();
            icUniqueInstance.initialize();           
        }        
        return icUniqueInstance;
    }    

    //By convention, if we want to add other groups, those should be
    //added last in the list
    private void initialize(){
        int i = 0;        
        // The array has 4 slots when the flag is false and 6 when it is true, which matches the
        // number of assignments below, so no slot is left null.
        int nbOfGroups = ( isAdditionalGroupsActive ) ?  6
                                                      : 4;
        MBDANavigGroup [] groups = new MBDANavigGroup[nbOfGroups];
        
        groups[i++] = new BADomainsGroup();
        groups[i++] = new BAArchivesGroup();
        groups[i++] = new MBDANavigGroup(31);
        groups[i++] = new MBDANavigGroup(27);
        if (isAdditionalGroupsActive) {
            groups[i++] = new MBDANavigGroup(35);
            groups[i++] = new MBDANavigGroup(37);
        }
                
        // The field must be set before initializeGroups runs, because every add path looks the
        // groups up through ivGroups.
        ivGroups = groups;
        initializeGroups();
    }    

    //Scan all valid projects and create/add the Admin ToolProjects and 
    //their respective children in the AdminResource model
    //
    private void initializeGroups() {
    	Trace.traceEnterMethod("BAResourcesModel.initializeGroups(...)"); //$NON-NLS-1$
        // Domain projects are scanned first, then the non-domain projects are appended to the same
        // list and scanned after them.
        List projects = MbdaModelUtil.getDomainProjects();
        projects.addAll(MbdaModelUtil.getNonDomainProjects());

        Vector allTheFiles = null;
        IProject project = null;
        Enumeration eFiles = null;

        //For all domain and non-domain projects
        //
        for (Iterator itProject = projects.listIterator(); itProject.hasNext();) {
            project = (IProject) itProject.next();            
            allTheFiles = new Vector();   
            // The vector is read back below as IFile entries, one per file that MbdaUtil collects
            // for this project.
            MbdaUtil.getAllFiles(project, allTheFiles);

            //Add every project to the Model .
            processDeltaAdd(project, false);                                

            //add every file of the project.
            for (eFiles = allTheFiles.elements(); eFiles.hasMoreElements();) {
            	// Each project goes through the project add path with fFire false, so no project
            	// event is fired during the scan. Projects whose nature matches no group are
            	// skipped there, and files with no matching group or project return early from the
            	// file add path.
            	IFile file = (IFile) eFiles.nextElement();
            	processDeltaAdd(file,false);
            }                                        
        }
        Trace.traceExitMethod("BAResourcesModel.initializeGroups(...)"); //$NON-NLS-1$
    }

    //@see org.eclipse.core.resources.IResourceChangeListener#resourceChanged(org.eclipse.core.resources.IResourceChangeEvent)
    public void resourceChanged(final IResourceChangeEvent event) {
        try {
            // Eclipse sends some change events with no delta; those carry nothing to apply.
            if ( event.getDelta() == null ) {
                return;
            }
            
            // The visitor returns true, so every delta in the tree, the root included, reaches
            // processResourceChange. The workspace root matches none of the file, folder or
            // project types and is dropped there.
            event.getDelta().accept(new IResourceDeltaVisitor() {
                public boolean visit (IResourceDelta delta) {
                    processResourceChange(delta);
                    return true;
                }
            });
        } catch (CoreException ce) {
            // A CoreException from the walk is shown to the user and is not passed back to the
            // workspace notifier.
            AdminConsolePluginUtil.openErrorOnException(ce);
        }
    }

    //Interpret the delta's kind and call the right method
    //
    private void processResourceChange(IResourceDelta delta) {	
    	
        IResource resource = delta.getResource();
        int iKind = delta.getKind();

        if (resource == null) { return; }
        
    	Trace.traceEnterMethod("BAResourcesModel.processResourceChange(...)"); //$NON-NLS-1$
    	Trace.traceInfo("resource= " + resource); //$NON-NLS-1$
    	Trace.traceInfo("kind= " + iKind); //$NON-NLS-1$
    	// A delta that is REMOVED, or whose resource is no longer accessible (a closed project,
    	// for example), is handled as a removal. Only live resources are filtered here and then
    	// added or changed.
    	if (iKind != IResourceDelta.REMOVED 
    	&&  resource.isAccessible()) { 
    		if (resource.getType() == IResource.FILE){
    			// Files are kept only when MbdaUtil accepts their extension, so unrelated files
    			// never reach the add or change paths.
    			if (!MbdaUtil.isFileExtensionValid((IFile)resource)){
    				Trace.traceInfo("Invalid extension file."); //$NON-NLS-1$
    		    	Trace.traceExitMethod("BAResourcesModel.processResourceChange(...)"); //$NON-NLS-1$
    				return;
    			}
    		} else if (resource.getType() == IResource.PROJECT){
    			// Projects pass only when MbdaModelUtil.isADProject accepts them. Folders always
    			// pass, because validity is decided later by the files inside them.
    			if (!MbdaModelUtil.isADProject((IProject)resource)) {
    				Trace.traceInfo("Invalid project nature."); //$NON-NLS-1$
    		    	Trace.traceExitMethod("BAResourcesModel.processResourceChange(...)"); //$NON-NLS-1$
    				return;
    			}
    		} else if (resource.getType() == IResource.FOLDER) {
    			//folders are valid
    		} else {
    			Trace.traceInfo("Neither valid file, folder nor project."); //$NON-NLS-1$
    	    	Trace.traceExitMethod("BAResourcesModel.processResourceChange(...)"); //$NON-NLS-1$
    			return;
    		}
    	} else { 
    		if ( resource.getType() == IResource.PROJECT ||
    			 resource.getType() == IResource.FOLDER) {
    			// For a removed or closed project or folder, its removed children are handled
    			// first, so their model entries are removed and announced before the container's
    			// own entry is handled.
    			IResourceDelta[] contents = delta.getAffectedChildren(IResourceDelta.REMOVED);
    			for (int i=0;i<contents.length;i++){
    				//child could be a valid file or folder
    				processResourceChange(contents[i]);
    			}
    		}
    		// Runs for every removed or inaccessible resource, including ones the model never
    		// held; for those getNavigResource returns an empty list and nothing is fired.
    		processDeltaRemove(delta);  
        	Trace.traceExitMethod("BAResourcesModel.processResourceChange(...)"); //$NON-NLS-1$  
    		return;
    	}
       
        // Only ADDED and CHANGED deltas of live resources are acted on; any other kind falls
        // through without effect.
        switch (iKind) {
        
            case IResourceDelta.ADDED :

                if (resource.getType() == IResource.PROJECT) {
                    processDeltaAdd((IProject)resource, true);                    
                } else if (resource.getType() == IResource.FOLDER) {
                    // An added folder gets no model entry here. Its added children are recursed
                    // into so that valid files inside it are added, and an empty folder is simply
                    // passed over.
                    IResourceDelta[] contents = delta.getAffectedChildren(IResourceDelta.ADDED);
                    if (contents.length != 0) {
                        for (int i=0;i<contents.length;i++){
                        	//child could be a valid file or folder
                            this.processResourceChange(contents[i]);
                        }
                    } 
                } else if(resource.getType() == IResource.FILE) {
                    // The delta is passed along so the add event can carry it to listeners.
                    processDeltaAdd((IFile)resource, true, delta);                    
                }
                break;

           case IResourceDelta.CHANGED :                
                processDeltaChange(resource);
                break;
        }           
    	Trace.traceExitMethod("BAResourcesModel.processResourceChange(...)"); //$NON-NLS-1$
    }
    
    private void processDeltaAdd(IFile file, boolean fFire) {
    	// Delegates with a null delta, so events from this path carry no delta.
    	processDeltaAdd( file, fFire, null );
    }
    
    private void processDeltaChange (IResource resource) {
    	Trace.traceEnterMethod("BAResourcesModel.processDeltaChange(...)"); //$NON-NLS-1$
    	Trace.traceInfo("resource= " + resource); //$NON-NLS-1$
	   	// Entries the model already holds are updated in place. A resource the model does not yet
	   	// hold is handled as newly added, which covers a file or project that only becomes valid
	   	// after a change.
	   	if (!(getNavigResource(resource).isEmpty())) {	       	    		
    		Iterator itNavResList = getNavigResource(resource).listIterator();    		
    		while (itNavResList.hasNext()) {
    			// For a domain connection (type 23) the file is read again into new parameters and
    			// compared with the old ones. Every entry, whatever its type, then gets an update
    			// event with code 16.
    			IMBDANavigResource navResource = (IMBDANavigResource) itNavResList.next();
    			Trace.traceInfo("nav resource= " + navResource); //$NON-NLS-1$
    			// 23: domain connection
    			if (navResource.getType() == 23)
    				{processDomainConnectionChange((DomainConnection)navResource, (IFile)resource);}    			
    			//Fire an update event for each navig resource.
	            fireAdminModelChangedInNewThread(new MBDANavigResourceEvent(navResource, 16));            
	        }	
    	} else if  (resource.getType() == IResource.FILE) {
    	    //Add this new file to the Model .
    		processDeltaAdd((IFile)resource, true);
    	} else if (resource.getType() == IResource.FOLDER) {
    		//nothing to do for a folder.
    	} else if (resource.getType() == IResource.PROJECT) {
    	    //Add this new project to the Model .
    		processDeltaAdd((IProject)resource, true);
    	}
    	Trace.traceExitMethod("BAResourcesModel.processDeltaChange(...)"); //$NON-NLS-1$
    }
    
    private void processDomainConnectionChange(DomainConnection connection, IFile file) {
    	Trace.traceEnterMethod("BAResourcesModel.processDomainConnectionChange"); //$NON-NLS-1$
    	Trace.traceInfo("connection = " + connection); //$NON-NLS-1$
    	Trace.traceInfo("file       = " + file); //$NON-NLS-1$
    	// Passing the file as well puts primProcessDomainConnectionChange into apply mode, so it
    	// really updates the connection and the domain models. requiresDomainModelRemoval only
    	// queries.
    	primProcessDomainConnectionChange(connection, new CMPConnectionParameters(file), file);
    	Trace.traceExitMethod("BAResourcesModel.processDomainConnectionChange"); //$NON-NLS-1$
    }
    
    private void processDeltaRemove(IResourceDelta delta) {
    	Trace.traceEnterMethod("BAResourcesModel.processDeltaRemove(...)"); //$NON-NLS-1$
    	Trace.traceInfo("delta= " + delta); //$NON-NLS-1$
    	Trace.traceInfo("delta.getMoveFromPath= " + delta.getMovedFromPath()); //$NON-NLS-1$
    	Trace.traceInfo("delta.getMovedToPath = " + delta.getMovedToPath()); //$NON-NLS-1$
    	IResource resource = delta.getResource();
    	// The MOVED_TO flag tells a move or rename apart from a plain delete, and that choice
    	// decides both the event code and whether the domain model may be dropped.
    	boolean moved = (delta.getFlags() & IResourceDelta.MOVED_TO) != 0;
    	Trace.traceInfo("moved= " + moved); //$NON-NLS-1$
    	Iterator itNavResList = getNavigResource(resource).listIterator();
    	while (itNavResList.hasNext()) {
    		IMBDANavigResource navResource = (IMBDANavigResource) itNavResList.next();
    		if (navResource == null) {
    			Trace.traceInfo("Cannot find navig resource in model."); //$NON-NLS-1$
    	    	Trace.traceExitMethod("BAResourcesModel.processDeltaRemove(...)"); //$NON-NLS-1$
    			return;
    		}
    		IMBDANavigContainer navParent = navResource.getParent();
    		Trace.traceInfo("nav parent= " + navParent); //$NON-NLS-1$
    		// The entry is taken out of its parent before the lookup of connections that share its
    		// parameters below.
    		navResource.remove();           
    		// A plain delete counts as exclusive removal. A move counts as exclusive only when its
    		// target is no longer a configmgr file.
    		boolean isExclusiveRemoved = !moved;
    		// 23: domain connection
    		if (navResource.getType() == 23) {       		
    			DomainConnection connection = (DomainConnection)navResource;
    			Trace.traceInfo("connection= " + connection); //$NON-NLS-1$
    			List listOfConnection = getDomainConnectionsWithSameParameters(connection.getParameters());
    			if (moved) {
    				IPath movedToPath = delta.getMovedToPath();
    				if (movedToPath != null) {
    					// Example: renaming a.configmgr to b.configmgr keeps the configmgr
    					// extension, so isExclusiveRemoved stays false, the domain model stays and
    					// event 15 is fired. Moving it to a.txt sets the flag to true, so the
    					// domain model is dropped if no other valid connection targets the same
    					// configuration manager, and event 13 is fired.
    					if (!"configmgr".equals(movedToPath.getFileExtension())) { //$NON-NLS-1$
							isExclusiveRemoved = true;
						}
					}
				}
    			// The domain model is removed only when no remaining valid connection shares the
    			// configuration manager and the file really left the configmgr set.
    			if (listOfConnection.isEmpty() && isExclusiveRemoved) {
					Trace.traceInfo("remove domain model from BA elements model..."); //$NON-NLS-1$
    				BAElementsModel.getInstance().removeDomainModel(connection);    				
				}
			}
    		// Code 13 announces a removal and code 15 a move. Either way the entry has already
    		// been taken off its parent.
    		if (isExclusiveRemoved) {
    		   	Trace.traceInfo("removed= " + true); //$NON-NLS-1$
           		fireAdminModelChangedInNewThread(new MBDANavigResourceEvent(navResource, 13));        	   		
			} else {
				Trace.traceInfo("removed= " + false); //$NON-NLS-1$
            	fireAdminModelChangedInNewThread(new MBDANavigResourceEvent(navResource, 15));        	   		
			}    		
    	}
    	Trace.traceExitMethod("BAResourcesModel.processDeltaRemove(...)"); //$NON-NLS-1$
    }      

    //Add a new AdminProject to the Model and fire an event indicating a new one has been added.
    private void processDeltaAdd(IProject project, boolean fFire) {
    	Trace.traceEnterMethod("BAResourcesModel.processDeltaAdd(IProject,boolean)"); //$NON-NLS-1$
    	Trace.traceInfo("project= " + project); //$NON-NLS-1$
    	Trace.traceInfo("fire= " + fFire); //$NON-NLS-1$
        //First try to know which type of project it is.
        try {            
        	// A server-tools nature yields two groups (0 and 1), each flow or message set nature
        	// yields one, and null means the project belongs to no group.
        	MBDANavigGroup[] groups = getGroupsForProject(project);
        	if (groups != null) {
        		for (int i=0; i<groups.length; i++) {
        			MBDANavigGroup group = groups[i];
        			MBDANavigProject navProject = null;
        			Trace.traceInfo("group= " + group); //$NON-NLS-1$
        			if (group != null) {        
        		    	// If the project is already in any group, the method returns at once. So
        		    	// for a server-tools project already in group 0, group 1 is never checked
        		    	// or filled.
        		    	MBDANavigProject navProject2 = (MBDANavigProject) group.getNavigResource(project);
        		    	Trace.traceInfo("nav project= " + navProject2); //$NON-NLS-1$
        				if (navProject2 != null) {				    
        					Trace.traceInfo("nav project already exists in model."); //$NON-NLS-1$
        			    	Trace.traceExitMethod("BAResourcesModel.processDeltaAdd(IProject,boolean)"); //$NON-NLS-1$
        			    	return; 
        				} else {
        					// The kind of entry depends on which group is being filled: group 0
        					// gets a BAServerToolsProject built with 22 and group 1 one built with
        					// 25. For the other groups the nature is checked again, flow nature
        					// first, so a project with both natures lands only in group 3.
        					if (group == ivGroups[0]) {
        		    			navProject = new BAServerToolsProject(22,project);
        		    			ivGroups[0].addChild(navProject);
        		    		
        		    		} else if (group == ivGroups[1]) {
        		    			navProject = new BAServerToolsProject(25,project);
        		    			ivGroups[1].addChild(navProject);
        		    		
        		    		} else {                	
	        		            if (project.hasNature("com.ibm.etools.mft.flow.messageflownature")) { //$NON-NLS-1$
	        		                navProject = new MBDANamespaceProject(project);
	        		                ivGroups[3].addChild(navProject);
	        		            } else if (project.hasNature("com.ibm.etools.msg.validation.msetnature")) { //$NON-NLS-1$
	        		                navProject = new MBDAMsgSetsProject(project);
	        		                ivGroups[2].addChild(navProject);
	        		            }            			
        			    	} 
        		    	}
        			} else {
        				Trace.traceExitMethod("BAResourcesModel.processDeltaAdd(IProject,boolean)"); //$NON-NLS-1$
        				return;
        			}
        			// One event with code 12 fires for each project entry created, and only when
        			// fFire is true. The initial scan passes false.
        			if (navProject != null && fFire){
        		    	//Fire an event..
                		fireAdminModelChangedInNewThread(new MBDANavigResourceEvent(navProject, 12));        		    	
        			}
        		}
        	}
        } catch (CoreException e) { }        
    	Trace.traceExitMethod("BAResourcesModel.processDeltaAdd(IProject,boolean)"); //$NON-NLS-1$
    }

    //Folder 'matters' for some type of project. Here only folder under
    //msg/mrm project or under mfl/namespace project. So leave if not concerned
    //or no model corresponding to new folder. 
    private void processDeltaAdd(IFolder folder) {
    	Trace.traceEnterMethod("BAResourcesModel.processDeltaAdd(IFolder)"); //$NON-NLS-1$
    	Trace.traceInfo("folder= " + folder); //$NON-NLS-1$
    	IProject project = folder.getProject();
    	MBDANavigGroup[] groups = getGroupsForProject(project);
    	// Only projects that map to exactly one group are handled. Server-tools projects (two
    	// groups) and projects with no matching nature are only traced. getGroupsForProject never
    	// returns an empty array, so groups[0] exists here.
    	if ( groups != null && groups.length <= 1) {
    		MBDANavigGroup group = groups[0];  
        	Trace.traceInfo("group= " + group); //$NON-NLS-1$
        	MBDANavigContainer eventResource = null;
        	MBDANavigProject navProject = (MBDANavigProject) group.getNavigResource(project);
        	Trace.traceInfo("nav project= " + navProject); //$NON-NLS-1$
	    	// A missing project entry is created on demand in its group, either as a namespace
	    	// project or as a message set project.
	    	if (navProject == null) {
	    		if (group == ivGroups[3]) {
	    	    	navProject = new MBDANamespaceProject(project);
	    	    	group.addChild(navProject);
	    	    } 
	    	    if (group == ivGroups[2]) {
	    	    	navProject = new MBDAMsgSetsProject(project);
	    	    	group.addChild(navProject);
	    	    }
	    		// When the project entry was just created, it becomes the event source, so one
	    		// event covers both the new project and the folder under it.
	    		eventResource = navProject;
	        	Trace.traceInfo("nav project= " + navProject); //$NON-NLS-1$
	    	}
    		Trace.traceInfo("event resource= " + eventResource); //$NON-NLS-1$
    		if (navProject != null) {						
    			IMBDANavigResource navFolder2 = navProject.getNavigResource(folder);
    			if (navFolder2 != null) {	
    				//folder already exists in model.
    		    	Trace.traceInfo("nav project already exists in model."); //$NON-NLS-1$
    				//do nothing
                	Trace.traceExitMethod("BAResourcesModel.processDeltaAdd(IFolder)"); //$NON-NLS-1$
    				return;
    			} 
    			MBDANavigContainer navFolder = null;
    			// 28: namespace project, 32: message set project
    			if (navProject.getType() == 28) {
    				navFolder = new MBDANavigNamespace(folder);
    				navProject.addChild(navFolder);
    			}
    			if (navProject.getType() == 32) {
   					navFolder = new MBDANavigFolder(folder);
   					navProject.addChild(navFolder);
   				}
        		Trace.traceInfo("nav folder= " + navFolder); //$NON-NLS-1$
    			// If the project entry already existed, the event is about the new folder instead.
    			if (eventResource == null) {
    				eventResource = navFolder;
    	    		Trace.traceInfo("event resource= " + eventResource); //$NON-NLS-1$
				}
	    		if (eventResource != null) {
					//Fire an event..
	        		fireAdminModelChangedInNewThread(new MBDANavigResourceEvent(eventResource, 12));
	    		}
    		}
    	} else {
    		if (groups == null) {
    			Trace.traceInfo("no groups found"); //$NON-NLS-1$
    		} else {
    			Trace.traceInfo("groups size= " + groups.length); //$NON-NLS-1$
    		}
    	}
    	Trace.traceExitMethod("BAResourcesModel.processDeltaAdd(IFolder)"); //$NON-NLS-1$
    }

    //Find (or create and add) the navig project owning this file.
    private MBDANavigProject getProjectFor(IFile file) {
    	Trace.traceEnterMethod("BAResourcesModel.getProjectFor(...)"); //$NON-NLS-1$
    	Trace.traceInfo("file= " + file); //$NON-NLS-1$
    	try {
    		// An inaccessible file gets no project entry and yields null.
    		if ( file.isAccessible() ) {
    			MBDANavigGroup group = getGroupForFile(file);
    	    	Trace.traceInfo("group= " + group); //$NON-NLS-1$
    			if (group == null) {
    		    	Trace.traceExitMethod("BAResourcesModel.getProjectFor(...)"); //$NON-NLS-1$
    				return null;
    			}
    	    	IProject project = file.getProject();            
    	    	MBDANavigProject navProject = (MBDANavigProject) group.getNavigResource(project);
    	    	Trace.traceInfo("nav project= " + navProject); //$NON-NLS-1$
    	    	// A missing project entry is created to match the project's nature and the file's
    	    	// extension. Example: a .mset file in a project with the message set nature
    	    	// creates an MBDAMsgSetsProject in group 2. A .msgflow file in a project without
    	    	// the flow nature matches no branch, so navProject stays null and the file is not
    	    	// added.
    	    	if (navProject == null) {
    	    		if (project.hasNature("com.ibm.etools.mft.flow.messageflownature") && file.getFileExtension().equals("msgflow")){ //$NON-NLS-1$ //$NON-NLS-2$
    	    			navProject = new MBDANamespaceProject(project);               
    	    		} else if (project.hasNature("com.ibm.etools.msg.validation.msetnature") && file.getFileExtension().equals("mset")){ //$NON-NLS-1$ //$NON-NLS-2$
    	    			navProject = new MBDAMsgSetsProject(project);    	    		
    	    		} else if (file.getFileExtension().equals("configmgr")){ //$NON-NLS-1$
    	    			navProject = new BAServerToolsProject(22,project);
    	            } else if (file.getFileExtension().equals("bar")){ //$NON-NLS-1$
    	            	navProject = new BAServerToolsProject(25,project);    	            
    	            }
    	    		if (navProject != null) {
						// The new project entry goes into the group that was chosen from the
						// file's extension. For example, a .bar file puts a project built with 25
						// into group 1.
						group.addChild(navProject);
    	    		}
    	    	}       
    	    	Trace.traceExitMethod("BAResourcesModel.getProjectFor(...)"); //$NON-NLS-1$
    			return navProject;
        	}
    	} catch (CoreException e) { }
    	Trace.traceExitMethod("BAResourcesModel.getProjectFor(...)"); //$NON-NLS-1$
    	return null;        
    }
    
    private MBDANavigGroup getGroupForFile(IFile file){
        // Maps an extension to its group index. The tblxmi and mqsxmi extensions count only when
        // the additional groups exist, so their slots 4 and 5 are never read out of range. Any
        // other extension, or an inaccessible file, gives null.
        if (file.isAccessible()) {        
            String extension = file.getFileExtension();                
            if (extension.equals("configmgr")) { //$NON-NLS-1$
            	return ivGroups[0];
            } else if (extension.equals("bar")) { //$NON-NLS-1$
                return ivGroups[1];
            } else if (extension.equals("msgflow")) { //$NON-NLS-1$
            	return ivGroups[3];
            } else if (extension.equals("mset")) { //$NON-NLS-1$
            	return ivGroups[2];
            } else if (isAdditionalGroupsActive && extension.equals("mqsxmi")) { //$NON-NLS-1$
                return ivGroups[5];
            } else if (isAdditionalGroupsActive && extension.equals("tblxmi")) { //$NON-NLS-1$
                return ivGroups[4];
            }
        }
        return null;  
    }
    
    private MBDANavigGroup[] getGroupsForProject(IProject project){                   
        MBDANavigGroup[] groups = null;
    	try { 
    		// The server nature is checked first, so a project that also has a flow or message set
    		// nature is placed only in groups 0 and 1. The result is null when no nature matches
    		// or hasNature throws.
    		if (project.hasNature("com.ibm.wtp.server.core.nature")) { //$NON-NLS-1$
    			//this project may have files in both groups.
    			groups = new MBDANavigGroup[2];
    			groups[0] = ivGroups[0];
    			groups[1] = ivGroups[1];
    		}
    		else if (project.hasNature("com.ibm.etools.mft.flow.messageflownature")) { //$NON-NLS-1$
				groups = new MBDANavigGroup[1];
				groups[0] = ivGroups[3];
    		} else if (project.hasNature("com.ibm.etools.msg.validation.msetnature")) { //$NON-NLS-1$
				groups = new MBDANavigGroup[1];
    			groups[0] = ivGroups[2]; 
    		}
    	
    	} catch (CoreException e) { }        
        return groups;
    }    
    
    public MBDANavigGroup[] getNavigResourcesGroups() {
        // Returns the model's own array, not a copy.
        return ivGroups;
    }
    
    /**
     * Get a list of occurences of model instances which corresponds to this IResource
     */
    public List getNavigResource (IResource resource) {
        // Collects one entry per group that holds the resource. A server-tools project can sit in
        // both groups 0 and 1, so the list can hold two entries. If no group holds it, the list is
        // empty and never null.
        List navResourceList = new Vector();
        
        for (int i = 0; i<ivGroups.length; i++) {
            IMBDANavigResource occurence = ivGroups[i].getNavigResource(resource);
            if (occurence != null) {navResourceList.add(occurence);}
        }
        return navResourceList;                
    }
    
    /**
     * Not supported by this model: always returns null.
     */
    public IMBDAElement getMBDAElement(String name) {
        return null;
    }
    
    public List getDomainConnectionsWithSameParameters(CMPConnectionParameters params){
        // Passing null as the exception means no connection is excluded from the result.
        return getDomainConnectionsWithSameParameters(params, null);
    }

    public List getDomainConnectionsWithSameParameters(CMPConnectionParameters params, DomainConnection exception){
        List l = new Vector();
        // Scans every file in the domains group and keeps only valid domain connections that
        // target the same configuration manager as params. The excluded connection is compared by
        // identity, so an equal but different instance is still counted.
        for (Iterator domainConnections = ivGroups[0].getAllFiles().listIterator(); domainConnections.hasNext();){
            BAFile baFile = (BAFile)domainConnections.next();
           
            int fileType = baFile.getType();     

            // 23: domain connection
            if (fileType == 23) {
                DomainConnection domConnection = (DomainConnection)baFile;
                if (domConnection.isValid() && domConnection.getParameters().isConnectedToSameCM(params) ){
                    if (exception == null || exception != domConnection) l.add(domConnection);
                }
            } else {
                //every BAFile in group 0 should be DomainConnection instance
            }                
        }
        return l;
    }
    
    public DomainConnection getDomainConnectionFromFile(IFile configMgrFile){
        // Returns the first domain connection whose file equals the given file, or null when none
        // matches.
        for (Iterator domainConnections = ivGroups[0].getAllFiles().listIterator(); domainConnections.hasNext();) {
            BAFile baFile = (BAFile)domainConnections.next();
           
            int fileType = baFile.getType();     

            // 23: domain connection
            if (fileType == 23) {
                DomainConnection domConnection = (DomainConnection)baFile;
                if (baFile.getFile().equals(configMgrFile)) {
                        return domConnection;
                }
            } else {
                //every BAFile in group 0 should be DomainConnection instance
            }            
        }
        return null;
    }    

    public void refresh() {
        // Code 40 with the model itself as source asks listeners to refresh everything, not a
        // single entry.
        fireAdminModelChangedInNewThread(new MBDANavigResourceEvent(this, 40));
    }  
    
    /**
     * Returns a flattened list of all the DomainConnections found under
     * the projects of the domains group.
     */
    public List getDomainConnections() {
      	List list = new Vector();
       	// Walks two levels: the project entries under group 0, then all their children. Children
       	// are added without a type check.
       	Iterator itGroup = ivGroups[0].getChildren().iterator();
    	while(itGroup.hasNext()){
    		IMBDANavigContainer navCon = (IMBDANavigContainer)itGroup.next();
    		list.addAll(navCon.getChildren());            	   		
    	}
    	return list;                
    }
    
    /**
     * Returns the first navig object with this name found in the groups, or null.
     */
    public IMBDANavigObject getNavigObject(String name){
        IMBDANavigObject eponymousObject = null;
        MBDANavigGroup[] allGroups = getNavigResourcesGroups();
        // Groups are searched in index order, so when names repeat the entry from the lower-index
        // group is returned.
        for (int i=0;i< allGroups.length;i++){
            eponymousObject = allGroups[i].getNavigObject(name);
            if (eponymousObject != null) return eponymousObject;
        }                
        return null;
    }    
    
    private boolean primProcessDomainConnectionChange ( DomainConnection connection, CMPConnectionParameters newParams, IFile file ) {
    	
    	// The result is true only when the old parameters were valid and no other valid connection
    	// still targets the old configuration manager. A null file means query only: the result is
    	// computed but nothing is modified.
    	boolean domainModelRemoved = false;
    	
    	CMPConnectionParameters oldParams = connection.getParameters();
    	BAElementsModel elementsModel = BAElementsModel.getInstance();
    	
    	// If no IFile is provided, it means that we are only querying for link between
    	// Domain Connection and Domain Model, so the models are not changed.
    	//
    	boolean doActualChange = (file != null ? true : false);
    	
   		Trace.traceEnterMethod("BAResourcesModel.primProcessDomainConnectionChange"); //$NON-NLS-1$
    	Trace.traceInfo("connection = " + connection);   //$NON-NLS-1$
    	Trace.traceInfo("old params = " + oldParams); //$NON-NLS-1$
    	Trace.traceInfo("new params = " + newParams); //$NON-NLS-1$
    	Trace.traceInfo("file       = " + file); //$NON-NLS-1$	
    	
    	// There are three cases. Equal parameters do nothing. Different parameters that still
    	// target the same configuration manager only refresh the domain model. A change of target
    	// may drop the old domain model and then refreshes with the new parameters.
    	if (newParams.equals(oldParams)) {
    		// 1) NOTHING WAS MODIFIED
    		
    		Trace.traceInfo("Parameters were not modified => do nothing"); //$NON-NLS-1$
    		
    	} else if (newParams.isConnectedToSameCM(oldParams)) {
    		// 2) CONNECTION WAS NOT MODIFIED
    		
    		Trace.traceInfo("Connection was not modified but parameters were modified => just refresh"); //$NON-NLS-1$
    		
    		// In query mode the connection keeps its old parameters, so calling
    		// requiresDomainModelRemoval leaves the model untouched.
    		if (doActualChange) {
    			connection.setParameters(newParams);
        		Trace.traceInfo("Refresh domain connection: " + connection); //$NON-NLS-1$
        		elementsModel.refreshDomainModel(connection, file);	
    		}
    		
    	} else {
    		// 3) PARAMETERS WERE MODIFIED AND CONNECTION HAS CHANGED
    		
	  		// Remove domain model if needed
	  		//
    		if (oldParams.isValid()) {   			
    			Trace.traceInfo("Old parameters were valid..."); //$NON-NLS-1$
    			
    			// The connection itself is excluded, so the check asks whether any other valid
    			// connection still uses the old configuration manager. Example: two .configmgr
    			// files target the same manager and one is edited to point elsewhere; the list
    			// still holds the other file, so the domain model stays and false is returned. If
    			// the edited file was the only one, the result is true and, in apply mode, the
    			// domain model is removed.
    			List list = getDomainConnectionsWithSameParameters(oldParams, connection);
       		 	Trace.traceInfo("list = " + list); //$NON-NLS-1$
    			if (list.isEmpty()) {
    				Trace.traceInfo("... and no more domain connection after change => remove corresponding domain model."); //$NON-NLS-1$
    				domainModelRemoved = true;
    				if (doActualChange) {
    					elementsModel.removeDomainModel(connection);
    				}
    			}
    			
    		}
    		
	  		// and finally refresh domain model
	  		//
    		if (doActualChange) {
    			Trace.traceInfo("new parameters are valid..."); //$NON-NLS-1$
    			// The new parameters are stored even when they are invalid; the domain model is
    			// refreshed only for valid ones.
    			connection.setParameters(newParams);
        		if ( newParams.isValid() ) {
        			Trace.traceInfo("Refresh domain connection: " + connection); //$NON-NLS-1$
            		elementsModel.refreshDomainModel(connection, file);
        		} 
    		}
    	}
    	
		Trace.traceExitMethod("BAResourcesModel.primProcessDomainConnectionChange"); //$NON-NLS-1$
		return domainModelRemoved;    	
    }
    
    public boolean requiresDomainModelRemoval(DomainConnection connection, CMPConnectionParameters newParams){
    	// Dry run with a null file: it reports whether applying newParams would drop the
    	// connection's domain model, without changing the connection or BAElementsModel.
    	return primProcessDomainConnectionChange(connection, newParams, null);
    }

	/**
	 * Adds a file resource to the model and fires an event indicating it has been added.
	 */
	private void processDeltaAdd(IFile file, boolean fFire, IResourceDelta delta) { 
		Trace.traceEnterMethod("BAResourcesModel.processDeltaAdd(IFile,boolean,IResourceDelta)"); //$NON-NLS-1$
		Trace.traceInfo("file= " + file); //$NON-NLS-1$
	    // An inaccessible file is passed over with no entry and no event.
	    if ( file.isAccessible() ) {        	    	
	    	String fileExt = file.getFileExtension();
	    	BAFile baFile = null;
	    	
	    	// Files of the additional groups go straight into their group with no project level,
	    	// and they are not checked for duplicates here.
	    	if (isAdditionalGroupsActive && fileExt.equals("mqsxmi")) { //$NON-NLS-1$
	    		baFile = new BAFile(38, file);
	    		ivGroups[5].addChild(baFile);
	    	} else if (isAdditionalGroupsActive && fileExt.equals("tblxmi")) { //$NON-NLS-1$
	    		baFile = new BAFile(36, file);
	    		ivGroups[4].addChild(baFile);
	    	} else {
	    		// Other files need a project entry, which getProjectFor finds or creates. A null
	    		// result means the file fits no group or project kind and is dropped.
	    		MBDANavigProject navProject = getProjectFor(file);
	    		Trace.traceInfo("nav project= " + navProject); //$NON-NLS-1$
		    	if (navProject == null) {
		    		Trace.traceExitMethod("BAResourcesModel.processDeltaAdd(IFile,boolean,IResourceDelta)"); //$NON-NLS-1$
		    		return;
		    	} else {
		    		IMBDANavigResource navFile = navProject.getNavigResource(file);
		    		// A file already in the project returns without an event, so visiting the same
		    		// added file twice does not add it twice.
		    		if (navFile != null) {	    		
		    			Trace.traceInfo("project already exists in model."); //$NON-NLS-1$
		    			Trace.traceExitMethod("BAResourcesModel.processDeltaAdd(IFile,boolean,IResourceDelta)"); //$NON-NLS-1$
		    			return; 
		    		} 
		    		if (fileExt.equals("configmgr")) { //$NON-NLS-1$
		        		DomainConnection domainConnection = new DomainConnection(file);	            		
		        		// An invalid connection is still added to the tree, but a domain model is
		        		// created only for a valid one.
		        		if (domainConnection.isValid()) {
		        			BAElementsModel.getInstance().createDomainModelWith(domainConnection,true);
		        		}
		        		baFile = domainConnection;		    		
		            } else if (fileExt.equals("bar")) { //$NON-NLS-1$
		            	baFile = new BarArchive(file);
		            } else if (fileExt.equals("msgflow")) { //$NON-NLS-1$
		                // Message flow files are wrapped with type 30 and message set files with
		                // type 34. Any other extension leaves baFile null, so nothing is added.
		                baFile = new BAFile(30, file);
		            } else if (fileExt.equals("mset")) { //$NON-NLS-1$
		            	baFile = new BAFile(34, file);
		            } 
		    		if (baFile != null) {
		    			navProject.addChild(baFile);
		    		}		    		
		    	}
	    	}
    		// Code 12 announces the new file entry and carries the delta, which is null when the
    		// call came through the two-argument overload.
    		if (baFile != null ) {
		    	//Fire an event indicating a new one has been added.
        		fireAdminModelChangedInNewThread(new MBDANavigResourceEvent(baFile, 12, delta));
    		}
	    }  
	    Trace.traceExitMethod("BAResourcesModel.processDeltaAdd(IFile,boolean,IResourceDelta)"); //$NON-NLS-1$
	}
}
