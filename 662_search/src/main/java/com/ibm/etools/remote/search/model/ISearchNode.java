package com.ibm.etools.remote.search.model;

import java.util.List;

/**
 * All nodes in the search results tree must support these methods.
 * <p>
 * Used by the ISearchUI codes
 */
public interface ISearchNode extends Comparable<ISearchNode>
{	
	
  public String getText();
  public String getAbsoluteName();
  public ISearchNode getParent();
  public boolean     hasChildren();
  public List getChildren();
  public void        sortChildren();
}
