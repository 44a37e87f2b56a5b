/*
 * Selects the workspace resources to package from a list of SCA artifacts. Contributions and
 * composites add their own resource. For a resource whose extension is not "xml", a diagram file
 * with the same base name is also added when the "include.composite.diagrams" property is true and
 * that file exists.
 */
package com.ibm.etools.sca.internal.core.packaging.impl;

import com.ibm.etools.sca.internal.core.model.ISCAArtifact;
import com.ibm.etools.sca.internal.core.model.ISCAComposite;
import com.ibm.etools.sca.internal.core.model.ISCAContribution;
import com.ibm.etools.sca.internal.core.packaging.IDependencyProcessor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

public class ContributionDependencyProcessor implements IDependencyProcessor {

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.ibm.etools.sca.internal.core.packaging.IDependencyProcessor#computeDependencies(java.util.List,
	 *      java.util.Map)
	 */

	public List<IResource> computeDependencies(
			List<ISCAArtifact<?>> artifacts, Map<Object, Object> properties) {
		List<IResource> resources = new ArrayList<IResource>();
		for (ISCAArtifact<?> artifact : artifacts) {
			// only contribution and composite files are collected
			if (artifact instanceof ISCAContribution
					|| artifact instanceof ISCAComposite) {
				IResource resource = artifact.getResource();
				resources.add(resource);
				// Resources with the xml extension skip the diagram lookup.
				if (resource.getFileExtension().equals("xml")) {
					continue;
				}

				// include the matching composite diagram if requested
				if (properties.containsKey("include.composite.diagrams")) {
					Boolean includeDiagrams = (Boolean) properties
							.get("include.composite.diagrams");

					if (includeDiagrams) {
						IProject project = resource.getProject();

						String compositeDiagramPath = resource.getName();
						// For example, "order.composite" becomes "order", then
						// "order.oasis_composite_diagram".
						compositeDiagramPath = compositeDiagramPath.substring(
								0, compositeDiagramPath.lastIndexOf("."));
						compositeDiagramPath += ".oasis_composite_diagram";
						
						// The lookup uses only the file name, so it is resolved from the project
						// root, not the composite's folder; a missing diagram is simply skipped.
						IResource member = project.findMember(compositeDiagramPath);
						if (member != null) {
							resources.add(member);
						}
					}

				}
				
			}
		}

		return resources;
	}

}
