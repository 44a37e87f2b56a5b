/*
 * Holds the schema paths named in a path clause. translate checks each path against the schemas
 * found in projects on the workspace search path of the file being validated. It records a build
 * problem for each missing one and returns the distinct paths joined by commas. getPathStrings
 * gives each entry's toString text in list order.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchRoot;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

public class PathList extends ExpressionList
{

  public static final String copyright =
    "Licensed Material - Property of Northwind Systems "  +
    "5724-E11, 5724-E26 " +
    "(c)Copyright Northwind Systems 2002, 2004 " +
    "- All Rights Reserved. " +
    "US Government Users Restricted Rights - " +
    "Use,duplication or disclosure " +
    "restricted by GSA ADP Schedule " +
    "Contract with Northwind Systems.";

  public PathList(int tstart, int tend)
  {
    super(tstart,tend);

  }

  public static final Class[] entryData =
  {
         Expression.class
  };

  public Collection getPathStrings()
  {
    Collection result = new Vector();
    Iterator it = vec.iterator();
    while (it.hasNext()) {
      // Duplicates are kept here, unlike in translate.
      result.add(it.next().toString());
    }
    return result;
  }


  public Class[] getEntryData()
  {
    return this.entryData;
  }

  public void addElement(SyntaxNode anElem)
  {
    vec.add(anElem);
  }

  public String translate()
  {
    String result = "";
    // look up each path and make sure that it exists in this workspace
    // if not, create a build error
    Collection paths = new HashSet();
    Iterator it = vec.iterator();
    while (it.hasNext()) {
      // The validation file comes from shared scope state, so one must be set before translating;
      // its project decides which search path is checked.
      IResource file = Scopes.getValidationFile();
      SyntaxNode elem = (SyntaxNode)it.next();
      String id = null;
      if (elem instanceof Expression) {
        id = ((Expression)elem).getXmiId();
      }
      String schemaName = elem.toString();
      // A missing schema does not stop translation; its path is still included in the output.
      if (!schemaExists(schemaName, file.getProject())) {
        // build error
        Scopes.addBuildError(new ParseProblem(id, elem, 69, new String[] {schemaName}, 2));
      }
      schemaName = schemaName.replace('.', '/');
      // Collecting into a HashSet drops repeated paths, so each appears once in the output and in
      // hash order rather than source order.
      paths.add(schemaName);
    }
    it = paths.iterator();
    while (it.hasNext()) {
      String separator = "";
      if (!result.equals("")) {
        separator = ", ";
      }
      String schemaName = (String)it.next();
      // Slashes are turned back into dots, so the output uses the same separators as the source.
      schemaName = schemaName.replace('/', '.');
      result = result + separator + schemaName;
    }
    return result;
  }

  private boolean schemaExists(String aPath, IProject aProject)
  {
    // Only search roots that are whole projects are checked; findSchemas is called on each project
    // before containsSchema queries it, and the first match ends the search.
    ISearchPath searchPath = new WorkspaceSearchPath(aProject);
    while (searchPath.hasNextSearchRoot()) {
      WorkspaceSearchRoot wsRoot = (WorkspaceSearchRoot)searchPath.nextSearchRoot();
      IContainer container = wsRoot.getContainer();
      if (container instanceof IProject) {
        IProject project = (IProject)container;
        EsqlUtil.findSchemas(project);
        if (EsqlUtil.containsSchema(project, aPath)) {
          return true;
        }
      }
    }
    return false;
  }

}
