/*
 * Collects a WSDL file and every WSDL or XSD it imports, directly or transitively, as workspace
 * resources. It runs as a workspace job: it seeds a queue with the root file and polls parsers in
 * first-in order, while each parser may add more through MiniResolver. After run, getResources
 * lists each resource that was parsed, starting with the root.
 */
package com.ibm.etools.sca.internal.ws.core.model.resolver;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import javax.xml.stream.XMLInputFactory;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.uriresolver.internal.provisional.URIResolver;
import org.eclipse.wst.common.uriresolver.internal.provisional.URIResolverPlugin;

public class WSDLResolver implements IWorkspaceRunnable {

	/**
	 * State shared by every MiniParser and MiniResolver of one traversal. External entities are
	 * turned off because resolving imports never needs them.
	 */
	static class InternalState {
		XMLInputFactory xmlFactory = createXMLFactory();
		URIResolver uriResolver = URIResolverPlugin.createResolver();
		Queue<MiniParser> toResolve = new ArrayDeque<MiniParser>();

		private static XMLInputFactory createXMLFactory() {
			XMLInputFactory factory = XMLInputFactory.newInstance();
			// external entities are never needed to find the imports
			factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
			return factory;
		}
	}
	
	private IResource wsdl;
	private InternalState state;
	
	/**
	 * Resources already parsed, in the order they were processed. This list also stops import
	 * cycles, such as A importing B and B importing A.
	 */
	private List<IResource> resolved = new ArrayList<IResource>();
	
	public WSDLResolver(IResource wsdl) {
		this.wsdl = wsdl;
		
		state = new InternalState();
	}
	
	public void run(IProgressMonitor monitor) throws CoreException {
		state.toResolve.offer(new MiniParser(state, wsdl));
		MiniParser parser = null; 
		while ((parser = state.toResolve.poll()) != null) {
			try {
				// A duplicate is only closed, not parsed again. A file without a targetNamespace
				// is still recorded, but its imports are not followed.
				if (resolved.contains(parser.getResource()) == false) {
					parser.run(monitor);
					resolved.add(parser.getResource());
				}
			} finally {
				parser.close();
			}
		}
	}
	
	public List<IResource> getResources() {
		return resolved;
	}
}
