package com.ibm.etools.mapping.msg.emf;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.emf.MappableResourceSet;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.PluggableURIConverter;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.mft.uri.search.WorkspaceSearchMatch;
import com.ibm.etools.msg.coremodel.MRMessage;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.URIConverter;

/**
 * This is essentially the same class as {@link com.ibm.etools.mapping.emf.MappableResourceSet}
 * but adding the feature to create the mappable POJO handle for MRMessageAssembly model
 */
public class MRMappableResourceSet extends MappableResourceSet {
	/**
	 * edit domain
	 */
	private final EditDomain editDomain;

	/**
	 * keyed by MessageHandle, valued by the POJO handles (not necessarily
	 * MRMessage or MRMessageAssembly)
	 */
	private final HashMap loadedHandles;
	
	/**
	 * Set returned by getGlobalItemsMxsdReady; nothing in this class adds to it, so its contents
	 * depend on whoever holds the returned reference.
	 */
	private final Set mxsdReadyGlobalItems;


	/**
	 * Constructor
	 * @param editDomain
	 */
	public MRMappableResourceSet(EditDomain editDomain, IProject project,
			String messageSetName) {
		super(project, messageSetName);
		this.editDomain = editDomain;

		this.loadedHandles = new HashMap();
		this.mxsdReadyGlobalItems=new HashSet();
	}

	/**
	 * Retrieve the MRMessage (or wrapped MRMessage mapping handle) or MRMessageAssembly from a MessageHandle.
	 * @param messageHandle 
	 * @param post 
	 *
	 * @return the object associated with URI. If there is no associated object, and load is true, the resource is loaded. Returns null if object does not exist.
	 */
	public EObject getMappable(MessageHandle messageHandle, boolean post) {
		
		EObject result=null;
		try {
			// Cache is keyed by MessageHandle, so a second call with an equal handle returns the
			// same object without reloading or rebuilding the assembly.
			result = (EObject) this.loadedHandles.get(messageHandle);
			if (result == null) {
				result = super.getEObject(messageHandle.getURI(), post);
				
				MessageKind kind=messageHandle.getMessageKind();
				// For the three assembly kinds the loaded object must be an MRMessage; it is
				// wrapped into an assembly and only the wrapper is cached.
				if(kind == MessageKind.ASSEMBLY_LITERAL ||
						kind == MessageKind.HEADERS_AND_BODY_LITERAL ||
						kind == MessageKind.PROPERTY_AND_BODY_LITERAL){
					
					MRMessage mrMessage=(MRMessage) result;
				    result= MessageAssemblyFactory.getInstance().createAssembly(editDomain, messageHandle, mrMessage, this);
				}
				// A null result is also stored here, but the get above cannot tell it from a miss,
				// so the load is retried on the next call.
				loadedHandles.put(messageHandle, result);
			}
		} catch(Exception e){
			// Any failure, including a failed cast, ends here and the method returns whatever
			// result held at that point, possibly null.
			;
		}

		return result;
	}
	
	
	

	// Resolves non "platform:/resource" URIs to a workspace resource URI where possible
	String getResourceLocation(EObject eobject) {

		URI resourceURI = eobject.eResource().getURI();
		String fURI = resourceURI.toString();
		// Resolution is attempted only through a PluggableURIConverter; otherwise the original URI
		// string is returned unchanged.
		if (fURI == null || !fURI.startsWith("platform:/resource")) {
			URIConverter converter = this.getURIConverter();

			if (converter instanceof PluggableURIConverter) {
				
			    
				PluggableURIConverter  pluggableConverter = (PluggableURIConverter) converter;
				
			    ISearchMatch[] matches = URIPlugin.getInstance().getResolverForProtocol(resourceURI.scheme())
			    		.resolveURI(resourceURI,pluggableConverter.getSearchPath());
			    // Only a single unambiguous workspace match is rewritten; zero or several matches
			    // keep the original string.
			    if (matches != null && matches.length == 1 && (Object) matches[0] instanceof WorkspaceSearchMatch) {
			    	WorkspaceSearchMatch wsmatch = (WorkspaceSearchMatch) (Object) matches[0];
				    
						IFile handle = wsmatch.getFileHandle();
						if (handle != null) {
							fURI = PlatformProtocol
									.createResourceUri(handle.getFullPath())
									.toString();
					    } 
				} 
				
			}
		}

		return fURI;
	}
	


	public Set getGlobalItemsMxsdReady() {
	    return this.mxsdReadyGlobalItems;
	}

	/**
	 * @return the name of the message set <code>this</code> was created for
	 */
	public String getMessageSetName() {
		// The message set name given to the constructor is passed to the superclass and read back
		// from there as the proxy id.
		return this.getProxyId();
	}
	
	
}
