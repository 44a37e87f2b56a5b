/*
 * Holds one link dependency read from an extension: the referenced link id, the Scope it applies
 * at and an enablement Expression. parse turns the linkDependency children of a configuration
 * element into a set of these, where equality uses only link id and scope.
 */
package com.ibm.etools.references.internal.services;

import com.ibm.etools.references.internal.friend.Logger;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.expressions.ElementHandler;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.ExpressionConverter;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Simple class that handles the information that is defined within a link dependency
 *
 */
public class Dependency {

  /**
   * Matched from the scope attribute after upper-casing, so "project" becomes PROJECT.
   */
  public enum Scope {
    LINK, FILE, FOLDER, PROJECT, WORKSPACE;
  }

  public final String linkid;
  public final Scope scope;
  /**
   * parse never leaves this null: it is TRUE without an enablement child and FALSE when the child
   * cannot be converted.
   */
  public final Expression expression;  

  public Dependency(String linkid, Scope scope, Expression expression) {
    this.linkid = linkid;
    this.scope = scope;
    this.expression = expression;
  }

  public static Set<Dependency> parse(IConfigurationElement depHolder) {
    Set<Dependency> dependencies = new HashSet<Dependency>();
    IConfigurationElement[] linkDependencyElements = depHolder.getChildren("linkDependency");
    if (linkDependencyElements.length > 0) {
      for (IConfigurationElement dependencyElement : linkDependencyElements) {
        String linkId = dependencyElement.getAttribute("ref");
        String valueScope = dependencyElement.getAttribute("scope");
        // Entries without a scope are dropped, while a missing ref is kept as a null link id. A
        // scope name outside the enum makes valueOf throw IllegalArgumentException out of parse.
        if (valueScope == null) {
          continue;
        }
        Scope scope = Scope.valueOf(valueScope.toUpperCase());

        IConfigurationElement[] enablement = dependencyElement.getChildren("enablement");
        Expression exp = null;
        if (enablement.length > 0) {
          try {
            // Only the first enablement child is converted.
            exp = ElementHandler.getDefault().create(ExpressionConverter.getDefault(), enablement[0]);
          } catch (CoreException e) {
            Logger.log(e.getStatus());
            exp = Expression.FALSE;
          }
        } else {
          exp = Expression.TRUE;
        }

        Dependency dependency = new Dependency(linkId, scope, exp);
        // Because equals ignores the expression, a later entry with the same ref and scope is not
        // added, and the first entry's expression is kept.
        dependencies.add(dependency);
      }
    }
    return dependencies;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((linkid == null) ? 0 : linkid.hashCode());
    result = prime * result + ((scope == null) ? 0 : scope.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    Dependency other = (Dependency) obj;
    if (linkid == null) {
      if (other.linkid != null)
        return false;
    } else if (!linkid.equals(other.linkid))
      return false;
    if (scope == null) {
      if (other.scope != null)
        return false;
    } else if (!scope.equals(other.scope))
      return false;
    return true;
  }

  @Override
  public String toString() {
    return new StringBuilder().append("LinkId=").append(linkid).append(" scope=")
        .append(scope.name()).toString();
  }
}
