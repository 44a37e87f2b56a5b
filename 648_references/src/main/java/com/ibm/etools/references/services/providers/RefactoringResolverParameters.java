/*
 * Bundles the inputs a reference resolver receives for a rename check or a rename: the resolved
 * reference, the target link node and its link, a target description map and the provider
 * arguments. All five fields are public and mutable. The constructor assigns them as passed,
 * without null checks.
 */
package com.ibm.etools.references.services.providers;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.LinkNode;

import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IResource;

/**
 *
 * <p>Class has the structure of reference link node resolved and its target link resource</p>
 *
 * 
 */
public final class RefactoringResolverParameters {
    public IResolvedReference resolvedReference;
    public LinkNode<? extends IResource> target;
    public ILink targetLink;
    public Map<String, Object> targetDescription;
    public Set<ProviderArguments> providerArguments;

    public RefactoringResolverParameters(IResolvedReference resolvedReference,
            LinkNode<? extends IResource> target,
            ILink targetLink,
            Map<String, Object> targetDescription,
            Set<ProviderArguments> providerArguments) {
        this.resolvedReference = resolvedReference; 
        this.target = target;
        this.targetLink = targetLink;
        this.targetDescription = targetDescription;
        this.providerArguments = providerArguments;
    }

    /**
     * Builds a comma-separated name=value string in field order. Each value goes through
     * StringBuilder.append, so a null field prints as null, and maps and sets print through their
     * own toString.
     */
    @Override
    public String toString() {
        return new StringBuilder()
          .append("resolvedReference=").append(resolvedReference)
          .append(", target=").append(target)
          .append(", targetLink=").append(targetLink)
          .append(", targetDescription=").append(targetDescription)
          .append(", providerArguments=").append(providerArguments)
          .toString();
    }
}
