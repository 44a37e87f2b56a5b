/*
 * Pairs the model types that name a composite with CompositeResolver. canResolve accepts exactly
 * the four types that CompositeResolver.resolve(Object, ...) can reduce to a QName. newResolver
 * builds a fresh resolver for each context, so its record of already-resolved names is never
 * shared.
 */
package com.ibm.etools.sca.internal.composite.core.model.impl;

import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.Deployable;
import com.ibm.etools.sca.Include;
import com.ibm.etools.sca.implementation.compositeImplementation.CompositeImplementation;
import com.ibm.etools.sca.internal.core.model.ISCAArtifact;
import com.ibm.etools.sca.internal.core.model.ISCAArtifactResolver;
import com.ibm.etools.sca.internal.core.model.ISCAArtifactResolverFactory;

public class CompositeResolverFactory implements ISCAArtifactResolverFactory {

	public boolean canResolve(Object object) {
		return object instanceof Composite ||
		 		object instanceof Deployable ||
		 		object instanceof Include ||
		 		object instanceof CompositeImplementation;
	}

	public ISCAArtifactResolver newResolver(ISCAArtifact<?> context) {
		return new CompositeResolver(context);
	}
}
