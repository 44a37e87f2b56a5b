/*
 * Tree-node contract that lets Library, Category and Template be walked by parent, children and
 * path.
 */
package com.ibm.etools.rad.templates.library;

public interface IParentable {
	public abstract IParentable getParent();
	public abstract String getName();
	public boolean hasChildren();
	public Object[] getChildren();
	public String getPath();
}
