package com.ibm.etools.subuilder.mqudf.selectiondialog;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * The viewer filter that filters out based on file extension (i.e file pattern
 * matching) Supports multiple comma-seperate patterns.
 */
public class ViewerFileFilter extends ViewerFilter {
  private String[] patterns;
  
  static String COMMA_SEPARATOR = ",";
  
  /**
   * ViewerFileFilter constructor comment.
   */
  public ViewerFileFilter() {
    this(null);
  }
  
  /**
   * Accept only files that have the given file extension
   * 
   * @param filter java.lang.String - comma delimited, ex. ".zip" , ".txt"
   */
  public ViewerFileFilter(String filter) {
    super();
    
    if (filter != null) {
      StringTokenizer patternfilters = new StringTokenizer(filter,COMMA_SEPARATOR);
      List patternVector = new ArrayList();
      while (patternfilters.hasMoreElements() == true) {
        String pattern = patternfilters.nextToken();
        // This is always true for a token taken from the filter, so every token is kept; blanks
        // are not trimmed, so ".zip, .txt" yields " .txt".
        if (filter.indexOf(pattern) > -1) {
          patternVector.add(pattern);
        }
      }
      String[] patstrings = new String[patternVector.size()];
      patternVector.toArray(patstrings);
      setPatterns(patstrings);
    }
  }
  /** 
   * Return true if the element is an IFile whose name ends with one of the
   * patterns, or if the element is not an IFile.
   *
   * @param viewer  the viewer
   * @param parentElement the parent element
   * @param element   the element
   *
   * @return boolean - false only for an IFile that matches no pattern
   */
  @Override
public boolean select(Viewer viewer,Object parentElement,Object element) {
    IResource match = null;
    if (element instanceof IFile) {
      match = (IFile)element;
      if (match != null) {
        String name = match.getName();
        // patterns stays null when the filter is null, so select on an IFile then throws
        // NullPointerException unless setPatterns was called.
        for (int i = 0;i < patterns.length;i++) {
          // This is a plain suffix match, not a wildcard one: ".txt" matches "a.txt" and also
          // "atxt.txt", and case must match.
          if (name.endsWith(patterns[i])) {
            return true;
          }
        }
        return false;
      } else {
        return true;
      }
    }
    // Folders and projects always pass, so the user can still navigate down to files.
    return true;
  }
  
  /**
   * Set the patterns.
   * 
   * @param strings java.lang.String[]
   */
  public void setPatterns(String[] strings) {
    patterns = strings;
  }
}
