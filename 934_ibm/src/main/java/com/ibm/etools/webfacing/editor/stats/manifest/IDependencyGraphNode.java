/*
 * Contract for a node in a dependency graph: identity and name, parent, children, home node, a
 * cycle flag and a settable last child.
 */
package com.ibm.etools.webfacing.editor.stats.manifest;

import java.util.Iterator;

public interface IDependencyGraphNode
    {
	    public Iterator getChildren( boolean tryGlobalResolve );
	    public IDependencyGraphNode getHomeNode();
	    public String getId();
	    public IDependencyGraphNode getLastChild();
	    public String getName();
	    public IDependencyGraphNode getParent();
	    public boolean isCyclical();
	    public boolean isHomeNode();
	    public void setLastChild( IDependencyGraphNode child );
    }
