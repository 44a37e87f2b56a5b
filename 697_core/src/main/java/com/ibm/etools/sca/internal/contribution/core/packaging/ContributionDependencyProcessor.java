package com.ibm.etools.sca.internal.contribution.core.packaging;

import com.ibm.etools.sca.internal.core.model.ISCAArtifact;
import com.ibm.etools.sca.internal.core.packaging.IDependencyProcessor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IResource;

public class ContributionDependencyProcessor implements IDependencyProcessor {

	/**
	 * Collect the distinct resources of the artifacts to be packaged.
	 * @param vAritfacts list of artifacts to be packaged
	 * @param reqs packaging properties
	 * @return the list of resources in dependency
	 */
	public List<IResource> computeDependencies(List<ISCAArtifact<?>> vAritfacts, Map<Object,Object> reqs) {
		
		// A hash set drops artifacts that share one resource, so each file is listed once; the
		// order of the returned list is therefore not the input order.
		Set<IResource> fileDependencies = new HashSet<IResource>();
		
		for(ISCAArtifact<?> artifact: vAritfacts) {
			IResource resource = artifact.getResource();
			fileDependencies.add(resource);
		}

		// An empty artifact list yields an empty list, never null.
		return new ArrayList<IResource>(fileDependencies);
	}
}
