package com.ibm.etools.pushable.internal;

import com.ibm.etools.pushable.PushableProjectManager;
import com.ibm.etools.pushable.resource.LocalPushableProject;
import com.ibm.etools.pushable.resource.LocalPushableResource;
import com.ibm.etools.pushable.resource.impl.LocalPushableResourceImpl;

import java.io.ByteArrayInputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;

/**
 * The resource change listener. Respond to the state change event of 
 * the local resources, and perform validation and additional operation
 * on the resource to keep it consistent with the mapping model. 
 * 
 */
public class PushableResourceChangeListener implements IResourceChangeListener{
	public static final String COPYRIGHT = "(C) Copyright Example Corp. 2007 All " +
			"Rights Reserved"; //$NON-NLS-1$
	/** an instance of the listener */
	private static PushableResourceChangeListener instance;
	
	/**
	 * Get the listener instance. If the instance has not been initialized
	 * yet, create one.
	 * 
	 * @return an instance of PushableResourceChangeListener
	 */
	public static PushableResourceChangeListener getInstance(){
		if(instance==null)instance=new PushableResourceChangeListener();
		return instance;
	}
	
	/**
	 * Register to the core resource, build the model of the pushable
	 * projects and attach the existing mapping problem markers to it.
	 */
	public static void register(){
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		// PRE_CLOSE and PRE_DELETE are subscribed but ignored by resourceChanged.
		workspace.addResourceChangeListener(getInstance(), IResourceChangeEvent.POST_CHANGE|
				IResourceChangeEvent.PRE_CLOSE|IResourceChangeEvent.PRE_DELETE|
				IResourceChangeEvent.PRE_BUILD);
		try {
			// Builds the model for every pushable project before mapping files are parsed, since
			// parsing needs the model to exist.
			workspace.getRoot().accept(new PushableResourceVisitor());
			IProject [] projs=workspace.getRoot().getProjects();
			for(int i=0;i<projs.length;i++){
				if(projs[i].isAccessible()&&projs[i].hasNature("com.ibm.etools.pushable.PushableNature")){ //$NON-NLS-1$
					PushableParser.parseFile(projs[i].getFile(".RemoteMapping"), //$NON-NLS-1$
							new NullProgressMonitor());
					LocalPushableProject lpProject=PushableProjectManager.
										getLocalPushableProject(projs[i]);
					IFile mappingFile=projs[i].getFile(".RemoteMapping"); //$NON-NLS-1$
					IMarker[] markers=mappingFile.findMarkers("com.ibm.etools.pushable.mappingProblem", //$NON-NLS-1$
							true, IResource.DEPTH_ZERO);
					for(int j=0;j<markers.length;j++){
						Object loc=markers[j].getAttribute(IMarker.LOCATION);
						// Markers store a portable project-relative path; a member lookup is tried
						// first, then a file handle, then a folder handle, for resources that are
						// not found as members.
						IResource res=projs[i].findMember(Path.fromPortableString((String)loc));
						LocalPushableResource lpRes=lpProject.findPushableResource(res);
						if(res!=null&&lpRes!=null);
						else{
							res=projs[i].getFile(Path.fromPortableString((String)loc));
							lpRes=lpProject.findPushableResource(res);
							if(res!=null&&lpRes!=null);
							else{
								res=projs[i].getFolder(Path.fromPortableString((String)loc));
								lpRes=lpProject.findPushableResource(res);
							}
						}
						if(lpRes!=null){
							((LocalPushableResourceImpl)lpRes).
							getMarkers().add(Long.valueOf(markers[j].getId()));
							// A resource that still has a problem marker from a previous session
							// starts as invalid.
							lpRes.setValid(false);
						}
					}
				}
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Unregister from the core resource
	 */
	public static void unRegister(){
		if(instance!=null){
			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			workspace.removeResourceChangeListener(getInstance());
		}
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.core.resources.IResourceChangeListener#
	 * resourceChanged(org.eclipse.core.resources.IResourceChangeEvent)
	 */
	public void resourceChanged(IResourceChangeEvent event) {
		switch(event.getType()){
		case IResourceChangeEvent.POST_CHANGE:
			break;
		// Before a build, each pushable project gets an empty mapping file if it has none, and is
		// reparsed only when its mapping file is in the delta.
		case IResourceChangeEvent.PRE_BUILD:{
			IResourceDelta [] children = event.getDelta().getAffectedChildren();
			for(int i=0;i<children.length;i++){
				try{
					//if the resource is the project resource, create
					//(optional) mapping file and parse the file
					if(children[i].getResource() instanceof IProject &&
							((IProject) children[i].getResource()).isAccessible()&&
							((IProject) children[i].getResource()).hasNature("com.ibm.etools.pushable.PushableNature")){ //$NON-NLS-1$
						IFile mapping=((IProject) children[i].getResource()).getFile(".RemoteMapping"); //$NON-NLS-1$
						if(!mapping.exists())mapping.create(new ByteArrayInputStream(new byte[0]), true, new NullProgressMonitor());
						if(children[i].findMember(new Path(".RemoteMapping"))!=null) //$NON-NLS-1$
							PushableParser.parseFile(mapping, new NullProgressMonitor());
					}
				} catch (CoreException e) {
					e.printStackTrace();
				} 
			}
			break;
		}
		default:
			return;
		}
		try {
			// Clean builds skip the delta walk.
			if(event.getBuildKind()!=IncrementalProjectBuilder.CLEAN_BUILD)
				event.getDelta().accept(new PushableResourceVisitor());
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

}
