package com.ibm.etools.sca.internal.core.packaging;

import com.ibm.etools.sca.internal.core.model.ISCAArtifact;

import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IResource;

/**
 * 
 * This interface must be implemented by the component responsible
 * to compute the dependencies for a given set of {@link ISCAArtifact}'s.
 * It will be used by the SCA packaging mechanism.
 * 
 *
 */
public interface IDependencyProcessor {
	
	/**
	 * For a given list of {@link ISCAArtifact}'s this method will compute the 
	 * dependencies.
	 * @param artifacts The artifacts.
	 * @param properties A bag of properties used to compute the dependencies.
	 * @return A list of resources representing the dependencies.
	 */
	public List<IResource> computeDependencies(List<ISCAArtifact<?>> artifacts, Map<Object, Object> properties);
}
