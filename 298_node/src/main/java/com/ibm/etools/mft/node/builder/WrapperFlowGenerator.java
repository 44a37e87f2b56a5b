package com.ibm.etools.mft.node.builder;

import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.model.EmptyFlowGenerator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Generates an otherwise empty flow that holds the given built-in flow as its single nested
 * flow node, so the built-in flow can be compiled like a subflow.
 */
public class WrapperFlowGenerator extends EmptyFlowGenerator {

	/**
	 * The project-relative path of the flow to wrap.
	 */
	private final IPath flowPath;

	/**
	 * @param flowName the name of the wrapped flow (and of the wrapper)
	 * @param wrapperFlow the file the wrapper flow is generated for
	 * @param flowPath the project-relative path of the flow to wrap
	 */
	public WrapperFlowGenerator(String flowName, IFile wrapperFlow, IPath flowPath) {
		super(flowName, wrapperFlow);
		this.flowPath = flowPath;
	}

	protected void createFlowContent() {
		super.createFlowContent();
		// The flow is loaded through the resource set of the wrapper, whose URI converter
		// resolves project-relative paths.
		String resourceName = flowPath.toString();
		Resource flowResource = getComposition().eResource().getResourceSet()
				.getResource(URI.createURI(resourceName), true);
		FCMComposite wrapped = MOF.getFCMComposite(flowResource);
		addNestedFlow(wrapped, getFlowName(), resourceName, getNextPoint(), defRotation);
	}
}
