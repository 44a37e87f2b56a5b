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

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.URIConverter;

@SuppressWarnings("all")
public class MRMappableResourceSet extends MappableResourceSet  {	
	
	private final EditDomain editDomain;
	
	/**
	 * Caches keyed by the body MRMessage so each body gets at most one property assembly and one
	 * headers assembly.
	 */
	private final Hashtable body2PropertyAssembly;
	
	private final Hashtable body2HeadersAssembly;

	/**
	 * Shared with every MXSDMapRootVisitor built on this set, so a global item walked by one
	 * visitor is skipped by the next.
	 */
	private final Set mxsdReadyGlobalItems; // XSDTypeDefinitions and XSDElementDeclaration are only added once
	
	/**
	 * Default Constructor for this class.
	 * 
	 * @param editDomain EditDomain that this ResourceSet is associated with.
	 * @param project IProject that contains the files.
	 * @param messageSetName Name of the message set this ResourceSet is created for.
	 */
	public MRMappableResourceSet(EditDomain editDomain, IProject project, String messageSetName) {
		super(project, messageSetName);
		this.editDomain = editDomain;
		body2PropertyAssembly = new Hashtable();
		body2HeadersAssembly = new Hashtable();
		mxsdReadyGlobalItems = new HashSet(); 
	}
	/**
	 * Gets the EObject in the URI specified by this MessageHandle supporting headers/props and message.
	 * 
	 * @param handle MessageHandle to get the EObject from.
	 * @param loadOnDemand Indicates whether this EObject should be automatically loaded or not when it is requested.
	 * @return EObject in the URI specified by this MessageHandle supporting headers/props and message.
	 */
	public EObject getMappable(MessageHandle handle, boolean loadOnDemand) {
		// Returns the plain loaded object unless it is an MRMessage requested as an assembly kind;
		// any exception leaves whatever root had been reached, possibly null.
		EObject root = null;
	
		try {
			root = super.getEObject(handle.getURI(), loadOnDemand);
			if (root instanceof MRMessage) {
				MRMessage message = (MRMessage)root;		
				if (MessageKind.PROPERTY_AND_BODY_LITERAL.equals(handle.getMessageKind())) {
					// A cache hit returns the same assembly object, so repeated calls with an
					// equal handle and message do not build a second wrapper.
					if (body2PropertyAssembly.containsKey(message)) {
						root = (EObject)body2PropertyAssembly.get(message);
					}
					else {
						// The final argument is true here and false for headers; it is the only
						// difference between the two createAssembly calls.
						root = MessageAssemblyFactory.getInstance().createAssembly(editDomain, message, handle, this,/* optional */true);
						body2PropertyAssembly.put(message, root);
					}
				}
				else {
					if (MessageKind.HEADERS_AND_BODY_LITERAL.equals(handle.getMessageKind())) {
						if (body2HeadersAssembly.containsKey(message)) {
							root = (EObject)body2HeadersAssembly.get(message);
						}
						else {
							root = MessageAssemblyFactory.getInstance().createAssembly(editDomain, message, handle, this,/*optional*/ false);
							body2HeadersAssembly.put(message, root);
						}					
					}
				}
			}
		}
		catch (Exception e) {
		}
		
		return root;
	}
	
	/**
	 * Prefers a workspace platform:/resource URI; otherwise tries to resolve the resource's URI
	 * through the search path and keeps the original string if resolution is not a single
	 * workspace file.
	 */
	String getResourceLocation(EObject itemInResourceInfile) {
		String result = null;
		boolean done = false;
		
		org.eclipse.emf.common.util.URI immediateUri = itemInResourceInfile.eResource().getURI();
		result = immediateUri.toString();
		if (result != null && result.startsWith("platform:/resource")) {done = true;}
		
		if (!done) {
			URIConverter converter = getURIConverter();
			
			if (converter instanceof PluggableURIConverter) {
				PluggableURIConverter working = (PluggableURIConverter)converter;
			
				ISearchMatch[] searchMatches = URIPlugin.getInstance().getResolverForProtocol(immediateUri.scheme()).resolveURI(immediateUri, working.getSearchPath());
				
				// Exactly one workspace match is required; zero or several matches leave the
				// original URI string unchanged.
				if (searchMatches != null && searchMatches.length == 1 && searchMatches[0] instanceof WorkspaceSearchMatch) {
					IFile workspaceFile = ((WorkspaceSearchMatch)searchMatches[0]).getFileHandle();
					if (workspaceFile != null) {
						IPath fullWorkspacePath = workspaceFile.getFullPath();	
						result = PlatformProtocol.createResourceUri(fullWorkspacePath).toString();	
					}				
				}			
			}
		}
		return result;
	}
	
	/**
	 * Returns the live set, not a copy, so callers mutate the shared visited state.
	 */
	public Set getGlobalItemsMxsdReady() {
		return mxsdReadyGlobalItems;
	}
	
	public String getMessageSetName() {
		return this.getProxyId();
	}
}
