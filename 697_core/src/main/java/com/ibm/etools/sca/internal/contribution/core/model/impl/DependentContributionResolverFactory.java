/*
 * Factory for DependentContributionResolver. canResolve accepts only namespace imports, and
 * newResolver builds a new resolver for the given artifact, with its own namespace cache and
 * status.
 */
package com.ibm.etools.sca.internal.contribution.core.model.impl;

import com.ibm.etools.sca.contribution.namespaceContribution.NamespaceImport;
import com.ibm.etools.sca.internal.core.model.ISCAArtifact;
import com.ibm.etools.sca.internal.core.model.ISCAArtifactResolver;
import com.ibm.etools.sca.internal.core.model.ISCAArtifactResolverFactory;

public class DependentContributionResolverFactory implements ISCAArtifactResolverFactory {

	public boolean canResolve(Object source) {
		return source instanceof NamespaceImport;
	}
	
	public ISCAArtifactResolver newResolver(ISCAArtifact<?> artifact) {
		return new DependentContributionResolver(artifact);
	}

}
