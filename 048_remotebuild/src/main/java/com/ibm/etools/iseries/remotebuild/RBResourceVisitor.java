package com.ibm.etools.iseries.remotebuild;

/** Visits remote build resources (RBResource.accept). */
public interface RBResourceVisitor
{
    /** @return whether the children of resource are visited too */
    boolean visit(RBResource resource);
}
