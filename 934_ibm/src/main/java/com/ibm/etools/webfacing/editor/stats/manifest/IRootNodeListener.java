/*
 * Callback receiving the new root node of a dependency graph.
 */
package com.ibm.etools.webfacing.editor.stats.manifest;

public interface IRootNodeListener
    {
	    public void rootNodeChanged(IDependencyGraphNode newRootNode);
    }
