/*
 * Keeps one mappable object per message handle and turns assembly-kind handles into message
 * assemblies built over the loaded message. It also maps resources loaded from outside the
 * workspace back to platform resource locations through the converter's search path. It holds the
 * shared set of global schema items already prepared by MXSDMapRootVisitor, so each resource set
 * prepares an item once.
 */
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

public class MRMappableResourceSet extends MappableResourceSet {		
	
	
	private final EditDomain editDomain;	
	/**
	 * Cache keyed by handle. A null result is stored too, but it reads back as a miss, so the next
	 * call loads again.
	 */
	private final HashMap<MessageHandle, EObject> loadedHandles;
	/**
	 * Returned by getGlobalItemsMxsdReady as the set itself, so every visitor on this resource set
	 * adds to and checks the same entries.
	 */
	private final Set mxsdReadyGlobalItems;
	
	public MRMappableResourceSet( EditDomain editDomain, IProject project, String proxyId) {
		super(project, proxyId);
		this.editDomain = editDomain;
		this.loadedHandles = new HashMap<MessageHandle, EObject>();
		this.mxsdReadyGlobalItems = new HashSet();
	}
	
	public EObject getMappable( MessageHandle handle, boolean load) {
		EObject mappable = null;
		
		try {
			mappable = (EObject)loadedHandles.get(handle);
			if (mappable == null) {
				mappable = super.getEObject( handle.getURI(), load);
				// For an assembly handle the URI must resolve to an MRMessage. The cached value is
				// then the assembly that wraps it, not the message.
				if (handle.getMessageKind() == MessageKind.ASSEMBLY_LITERAL) {
					MRMessage message = (MRMessage)mappable;
					
					mappable = MessageAssemblyFactory.getInstance().createAssembly(
							editDomain, message, this, false); // the full headers-and-message assembly
				}
				loadedHandles.put(handle, mappable);
			}
		}
		catch (Exception e) {
			// This is unlikely to occur, but just defensively, make sure we 
			// do not crash out with an exception.
			// Just return null if an exception occurs
		}
		
		// After an exception nothing is cached. The value is null, or the loaded object when
		// building the assembly failed.
		return mappable;
	}
	
	/**
	 * Get the workspace resource location of the specified EObject.
	 */
	String getResourceLocation(EObject mappable) {
		String location = null;
		URI uri = mappable.eResource().getURI();
		location = uri.toString();
		// A location such as platform:/resource/Proj/x.mxsd is returned as it is. Any other
		// location is resolved below.
		if (location == null || !location.startsWith("platform:/resource")) //$NON-NLS-1$
		{
			URIConverter converter = this.getURIConverter();
			if (converter instanceof PluggableURIConverter)
			{
				ISearchMatch matches[] = URIPlugin.getInstance().getResolverForProtocol(uri.scheme()).resolveURI(uri, ((PluggableURIConverter)converter).getSearchPath());
				if (matches != null)
				{
					// Only a single workspace match rewrites the location. No match, several
					// matches or a non-workspace match keep the original URI string.
					if (matches.length == 1 && matches[0] instanceof WorkspaceSearchMatch)
					{
						IFile file = ((WorkspaceSearchMatch)matches[0]).getFileHandle();
						if (file != null)
						{
							uri = PlatformProtocol.createResourceUri(file.getFullPath());
							location = uri.toString();
						}
					}
				}
			}
		}
		return location;
	}
	
	public Set getGlobalItemsMxsdReady() {
		return mxsdReadyGlobalItems;
	}
	
	/**
	 * The proxy id given to the constructor serves as the message set name.
	 */
	public String getMessageSetName() {
		return getProxyId();
	}
}
