/*
 * Carries everything a reference generator needs for a rename in one value object: the renamed
 * resource, the link node of the new target container, the reference, the transform result, the
 * rename parameters and the provider arguments. The constructor stores each argument in a public
 * field as given, with no null checks.
 */
package com.ibm.etools.references.services.providers;

import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.Reference;

import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IResource;

/**
 *
 * <p>Class has the structure of new reference container , transformed result and renamed parameters</p>
 *
 * 
 */
public final class RefactoringGeneratorParameters {

	/**
	 * Only subject is final; every other field can be reassigned by any holder after construction.
	 */
	public final IResource subject;
	public LinkNode<? extends IResource> newReferenceTargetContainer;
	public Reference reference;
	public String transformResult;
	public Map<String, Object> renameParameters;
	public Set<ProviderArguments> renameArguments;

	public RefactoringGeneratorParameters(IResource subject, LinkNode<? extends IResource> newReferenceTargetContainer, Reference reference, String transformResult,
			Map<String, Object> renameParameters, Set<ProviderArguments> renameArguments) {
		this.subject = subject;
		this.newReferenceTargetContainer = newReferenceTargetContainer;
		this.reference = reference;
		this.transformResult = transformResult;
		this.renameParameters = renameParameters;
		this.renameArguments = renameArguments;
	}
}
