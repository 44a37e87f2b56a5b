package com.ibm.etools.pushable.internal;

import com.ibm.etools.pushable.resource.LocalPushableProject;
import com.ibm.etools.pushable.resource.LocalPushableResource;
import com.ibm.etools.pushable.resource.impl.LocalPushableResourceImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.QualifiedName;

/**
 * The validator for pushable projects.
 *
 */
public class PushableProjectValidator {
	public static final String COPYRIGHT = "(C) Copyright Example Corp. 2007 All " +
			"Rights Reserved"; //$NON-NLS-1$
	/** the hashmap of remote resources references */
	protected HashMap<QualifiedName, Set<LocalPushableResource>> remoteResourcesReferences=new HashMap<QualifiedName, Set<LocalPushableResource>>();
	/** the mapping file that holds the markers */
	protected IFile mappingFile;
	/**
	 * Constructor
	 * 
	 * @param mappingFile the mapping file that holds the markers
	 */
	public PushableProjectValidator(IFile mappingFile){
		this.mappingFile=mappingFile;
	}
	
	/**
	 * Add a marker to the file that contains the
	 * definition of the pushable resource 
	 * 
	 * @param resource the pushable resource
	 * @param severity the problem severity
	 * @param message the error message
	 */
	private void addMarker(LocalPushableResource resource,int severity,String message){
		try{
			// The marker sits on the mapping file, not on the resource; the location attribute
			// holds the resource's project-relative path so it can be matched back later.
			IMarker marker=this.mappingFile.createMarker("com.ibm.etools.pushable.mappingProblem"); //$NON-NLS-1$
			marker.setAttribute(IMarker.SEVERITY, severity);
			marker.setAttribute(IMarker.MESSAGE, message);
			// The marker id is recorded on the resource so removeLocalPushableResource can delete
			// exactly these markers.
			marker.setAttribute(IMarker.LOCATION,resource.getResource().getProjectRelativePath().toPortableString());
			((LocalPushableResourceImpl)resource).getMarkers().add(Long.valueOf(marker.getId()));
		}
		catch(CoreException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Validate the pushable resource. 
	 * 
	 * 1. Validate if multiple pushable resources reference the same remote 
	 * resource
	 * 2. Validate if the remote resource type contained by the qualifiedId is
	 * defined
	 * 3. Validate if the remote resource defined by the qualifiedId exists
	 * 4. Validate if the local resource exists
	 * 5. Validate if the host of the local pushable project is specified and
	 * the host exists
	 * 
	 * @param resource the pushable resource to be validated
	 * @throws CoreException
	 */
	public void validateLocalPushableResource(LocalPushableResource resource) throws CoreException{
		//remove all the markers of the resource
		this.removeLocalPushableResource(resource);
		
		//assume valid during validation, update the valid flag afterwards
		boolean valid=true;
		
		//1. validate remote resources used by multiple times
		if(resource.isSetId()&&resource.isSetName()){
			// The key is the remote id as qualifier and the name as local name, so two resources
			// collide only when both match.
			QualifiedName qname=new QualifiedName(resource.getId(),resource.getName());
			if(!this.remoteResourcesReferences.containsKey(qname)){
				this.remoteResourcesReferences.put(qname,new HashSet<LocalPushableResource>());
			}
			this.remoteResourcesReferences.get(qname).add(resource);
			//drop references whose id or name no longer match this remote resource
			if(this.remoteResourcesReferences.get(qname).size()>1){
				Iterator<LocalPushableResource> it=this.remoteResourcesReferences.get(qname).iterator();
				LocalPushableResource temp;
				Vector<LocalPushableResource> toRemove=new Vector<LocalPushableResource>();
				while(it.hasNext()){
					temp=(LocalPushableResource)it.next();
					if(temp.isSetId()&&temp.isSetName()&&temp.getId().equals(qname.getQualifier())&&temp.getName().equals(qname.getLocalName()));
					else toRemove.add(temp);
				}
				this.remoteResourcesReferences.get(qname).removeAll(toRemove);
			}
			//add error marker
			if(this.remoteResourcesReferences.get(qname).size()>1){
				this.addMarker(resource,IMarker.SEVERITY_ERROR,PushableNLS.ERROR_REMOTE_USED_MULTI);
				valid=false;
				if(this.remoteResourcesReferences.get(qname).size()==2){
					Iterator<LocalPushableResource> it=this.remoteResourcesReferences.get(qname).iterator();
					LocalPushableResource temp;
					while(it.hasNext()){
						temp=(LocalPushableResource)it.next();
						if(!temp.equals(resource)){
							this.addMarker(temp,IMarker.SEVERITY_ERROR,PushableNLS.ERROR_REMOTE_USED_MULTI);
							temp.setValid(false);
						}
					}
				}
			}
		}
		
		//2. and 3. validate remote validity
		if(resource.isSetId()){
			// An id with no registered provider is reported as an unknown type and the remote
			// resource itself is not checked.
			if(!PushableProviderManager.map.containsKey(resource.getId())){
				valid=false;
				this.addMarker(resource, IMarker.SEVERITY_ERROR, PushableNLS.bind(PushableNLS.ERROR_MAP_TYP_UNKWN,resource.getId()));
			}
			else if(resource.getRemoteResource()==null||
					!resource.getRemoteResource().isValid(resource.getResource())){
				valid=false;
				this.addMarker(resource, IMarker.SEVERITY_ERROR, PushableNLS.ERROR_RES_LOC_UNKWN);
			}
		}
		else if(resource.isSetName()){
			valid=false;
			this.addMarker(resource, IMarker.SEVERITY_ERROR, PushableNLS.ERROR_MAP_TYP_UNSPCFD);
		}
		
		//4. validate the existence of local resource
		if(!resource.getResource().exists()){
			valid=false;
			this.addMarker(resource, IMarker.SEVERITY_WARNING, PushableNLS.ERROR_MAP_LCL_DNE);
		}
		
		//5. validate the existence of the host info
		if(resource instanceof LocalPushableProject){
			String host=((LocalPushableProject)resource).getHost();
			// A null host is skipped here so it is reported once, by the unspecified-host check
			// below, not also as an unknown host.
			if(host==null||Arrays.asList(PushableProviderManager.getHostList()).contains(host));
			else{
				valid=false;
				this.addMarker(resource, IMarker.SEVERITY_ERROR, PushableNLS.bind(PushableNLS.ERROR_MAP_HOST_DNE,host));
			}
			if(host==null){
				valid=false;
				this.addMarker(resource, IMarker.SEVERITY_ERROR, PushableNLS.ERROR_MAP_HOST_UNSPCFD);
			}
		}
		
		// Set last so the flag reflects every check above; any single failure leaves it false.
		resource.setValid(valid);
	}
	
	/**
	 * Remove the error and warning markers
	 * from the file that contains definition 
	 * of the pushable resource.
	 * @param resource the resource whose mappings to remove
	 * @throws CoreException
	 */
	public void removeLocalPushableResource(LocalPushableResource resource) throws CoreException{
		//remove all the markers of the resource
		Iterator<Long> it=((LocalPushableResourceImpl)resource).getMarkers().iterator();
		IMarker marker;
		while(it.hasNext()){
			marker=this.mappingFile.findMarker(it.next().longValue());
			// A recorded id may point to a marker already deleted, for example by clean, so
			// missing markers are skipped.
			if(marker==null||!marker.exists())continue;
			else marker.delete();
		}
		//clear markers recorded in the resource for those previously deleted
		((LocalPushableResourceImpl)resource).getMarkers().clear();
		//remove from the mapping of remote references
		if(resource.isSetId()&&resource.isSetName()){
			QualifiedName qname=new QualifiedName(resource.getId(),resource.getName());
			if(this.remoteResourcesReferences.get(qname)!=null&&this.remoteResourcesReferences.get(qname).contains(resource)){
				this.remoteResourcesReferences.get(qname).remove(resource);
				// With one holder left the duplicate no longer exists, so the remaining holder's
				// duplicate marker is found by path and message and deleted; its valid flag is not
				// reset here.
				if(this.remoteResourcesReferences.get(qname).size()==1){
					LocalPushableResource temp=this.remoteResourcesReferences.get(qname).iterator().next();
					IMarker [] ms=this.mappingFile.findMarkers("com.ibm.etools.pushable.mappingProblem", true, IResource.DEPTH_ONE); //$NON-NLS-1$
					for(int i=0;i<ms.length;i++){
						if(ms[i].getAttribute(IMarker.LOCATION).equals(temp.getResource().getProjectRelativePath().toPortableString())
								&&ms[i].getAttribute(IMarker.MESSAGE).equals(PushableNLS.ERROR_REMOTE_USED_MULTI)){
							ms[i].delete();
							break;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Clean the validator as well as the markers in the mapping file
	 */
	public void clean(){
		// Clears the reference map first so later validation starts with no duplicates remembered.
		this.remoteResourcesReferences.clear();
		try{
			// Searches the whole project, not just the mapping file, so every mapping-problem
			// marker is removed.
			IMarker[] ms=this.mappingFile.getProject().findMarkers(
					"com.ibm.etools.pushable.mappingProblem", true, IResource.DEPTH_INFINITE); //$NON-NLS-1$
			for(int i=0;i<ms.length;i++){
				if(ms[i].exists())ms[i].delete();
			}
		}
		catch(CoreException e){}
	}
}
