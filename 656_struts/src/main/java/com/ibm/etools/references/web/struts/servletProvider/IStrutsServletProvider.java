package com.ibm.etools.references.web.struts.servletProvider;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.search.SearchScope;

import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Interface to provide access to struts servlet information
 */
public interface IStrutsServletProvider {

  /*
   * Is this project valid for this provider?
   */
  public boolean isValid(IProject project);

  /**
   * Return the struts servlet for the project represented by the
   * given scope.
   */
  public ILink getStrutsServletLink(SearchScope scope, IProgressMonitor monitor);

  /**
   * Returns the struts URL patterns for the project represented by the given scope, as a
   * collection because one servlet mapping can have more than one pattern.
   */
  public Collection<String> getStrutsURLPattern(SearchScope scope, IProgressMonitor monitor);

}
