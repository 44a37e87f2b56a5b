/*
 * Adds workspace containers to the file-based converter. Reading tries the input containers in the
 * order they were added and takes the file location of the first member found at the URI. Writing
 * puts a relative URI under the output container's location. Either falls back to the inherited
 * folder rules.
 */
package com.ibm.etools.emf.resource.impl;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;

import com.ibm.etools.emf.ref.impl.EListImpl;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): a converter reading from workspace
 * containers (the first that has the file) and writing to one output container.
 */
public class WorkbenchURIConverterImpl extends URIConverterImpl {

	protected final List inputContainers = new EListImpl();
	protected IContainer outputContainer;

	public List getInputContainers() {
		return inputContainers;
	}

	/** The first input container, or null. */
	public IContainer getInputContainer() {
		return inputContainers.isEmpty() ? null : (IContainer) inputContainers.get(0);
	}

	public void addInputContainer(IContainer container) {
		// Null and repeated containers are skipped, so each container is searched at most once.
		if (container != null && !inputContainers.contains(container))
			inputContainers.add(container);
	}

	public void removeInputContainer(IContainer container) {
		inputContainers.remove(container);
	}

	public IContainer getOutputContainer() {
		return outputContainer;
	}

	public void setOutputContainer(IContainer container) {
		outputContainer = container;
	}

	public String getInputPath(String uri) {
		for (Iterator i = inputContainers.iterator(); i.hasNext();) {
			IContainer c = (IContainer) i.next();
			IResource r = c.findMember(uri);
			// A member with no file-system location is passed over as if it were not found.
			if (r != null && r.getLocation() != null)
				return r.getLocation().toString();
		}
		return super.getInputPath(uri);
	}

	public String getOutputPath(String uri) {
		// An absolute URI, or an output container without a location, goes to the inherited rule
		// instead.
		if (outputContainer != null && outputContainer.getLocation() != null && !new java.io.File(uri).isAbsolute())
			return outputContainer.getLocation().append(uri).toString();
		return super.getOutputPath(uri);
	}
}
