/*
 * Gathers packaging dependencies for SCA artifacts: for each artifact it adds the contribution
 * descriptor from its parent project, then the Java output and classpath resources that
 * JavaTypeDependencyProcessor computes for the whole artifact list.
 */
package com.ibm.etools.sca.internal.java.core.packaging;

import com.ibm.etools.sca.internal.core.model.ISCAArtifact;
import com.ibm.etools.sca.internal.core.packaging.IDependencyProcessor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

public class JavaContributionTypeDependencyProcessor implements IDependencyProcessor {
	/* (non-JavaDoc)
	 * @See com.ibm.etools.sca.internal.core.packaging.IDependencyProcessor#computeDependencies
	 */
	public List<IResource> computeDependencies(List<ISCAArtifact<?>> artifacts, 
			Map<Object, Object> properties) {
		List<IResource> resources = new ArrayList<IResource>();
		for (ISCAArtifact<?> artifact : artifacts) {
			IProject parentProject = artifact.getParent();
			IResource contributionFile = parentProject.findMember("META-INF/sca-contribution.xml"); //$NON-NLS-1$
			resources.add(contributionFile);
			JavaTypeDependencyProcessor processor = new JavaTypeDependencyProcessor();
			// This runs over every artifact, not just the current one, so with n artifacts the
			// same dependencies are appended n times; the list keeps the duplicates.
			List<IResource> computedDependencies = processor.computeDependencies(artifacts, properties);
			resources.addAll(computedDependencies);
		}
		return resources;
	}

}
