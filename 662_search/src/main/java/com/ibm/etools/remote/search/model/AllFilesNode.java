/*
 * Root of the search tree: it holds the distinct file nodes found under one folder. The folder
 * string serves as both text and absolute name, and the node has no parent. addFile skips any node
 * already in the list by the nodes' equals, and sortChildren orders the files by their own
 * compareTo.
 */
package com.ibm.etools.remote.search.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Top of the hierarchy lists all the unique files
 *
 */
public class AllFilesNode implements ISearchNode
{
  private List    _allFiles;
  private String  _folder;

  public AllFilesNode(String folder)
  {
    _allFiles  = new ArrayList();
    _folder = folder;
  }

  public       String     getText()         { return _folder; }  
  public       String     getAbsoluteName() { return _folder; }
  public       ISearchNode  getParent()       { return null;   }
  /**
   * Replaces the list outright. Its existing entries are not deduplicated, and later addFile calls
   * change the list that was passed in.
   */
  public       void       setAllFiles(List files) { _allFiles = files; }
  public       void       addFile(ISearchNode node)
  {
	  if(!_allFiles.contains(node))
	  {
		  _allFiles.add(node);
	  }
  }
  public       List       getAllFiles() { return _allFiles; }
  public       boolean    hasChildren() {return !_allFiles.isEmpty();}
  public       List       getChildren() {return getAllFiles(); }
  public       void       sortChildren()
  {
    if (hasChildren())
    {
      Collections.sort(_allFiles);
    }
  }
  
  /**
   * Uses the same null-first, case-insensitive name order as AbstractSearchNode, so the root and
   * file nodes compare consistently.
   */
  public int  compareTo(ISearchNode other)
  {
    if (other==null)
      return 1;
    else
    {
       String thisName  = getAbsoluteName();
       String otherName = other.getAbsoluteName();
       if (thisName!=null && otherName!=null)
         return thisName.toUpperCase().compareTo(otherName.toUpperCase());    		        	
       else if (thisName==null)
         return (otherName == null) ? 0 : -1;
       else
         return 1; /* other must be null */       
    }
  }
}
