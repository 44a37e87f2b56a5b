package com.ibm.etools.iseries.remotebuild;

/** Visits the nodes of a remote build resource delta (RBResourceDelta.accept). */
public interface RBResourceDeltaVisitor
{
    /** @return whether the children of delta are visited too */
    boolean visit(RBResourceDelta delta);
}
