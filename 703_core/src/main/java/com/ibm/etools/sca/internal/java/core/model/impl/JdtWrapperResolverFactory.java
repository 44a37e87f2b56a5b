/*
 * Accepts the four SCA Java model kinds that JdtWrapperResolver understands: interface,
 * implementation, import and export. It creates a new resolver for each artifact, and that
 * resolver's search starts in the artifact's parent. canResolve rejects any other object, matching
 * the IllegalArgumentException the resolver throws for it.
 */
package com.ibm.etools.sca.internal.java.core.model.impl;

import com.ibm.etools.sca.contribution.javaContribution.JavaExport;
import com.ibm.etools.sca.contribution.javaContribution.JavaImport;
import com.ibm.etools.sca.implementation.javaImplementation.JavaImplementation;
import com.ibm.etools.sca.internal.core.model.ISCAArtifact;
import com.ibm.etools.sca.internal.core.model.ISCAArtifactResolver;
import com.ibm.etools.sca.internal.core.model.ISCAArtifactResolverFactory;
import com.ibm.etools.sca.intf.javaInterface.JavaInterface;

public class JdtWrapperResolverFactory implements ISCAArtifactResolverFactory {

	public boolean canResolve(Object javaObject) {
		if (javaObject instanceof JavaInterface
				|| javaObject instanceof JavaImplementation
				|| javaObject instanceof JavaImport
				|| javaObject instanceof JavaExport) {
			return true;
		}
		return false;
	}

	public ISCAArtifactResolver newResolver(ISCAArtifact<?> artifact) {
		return new JdtWrapperResolver(artifact);
	}
}
