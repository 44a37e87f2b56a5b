// Stand-in for the maker's z/OS logical projects model (com.ibm.ftt.projects.core.logical), which
// is never fetched. The project's code only names the type.
package com.ibm.ftt.projects.core.logical;

/** A logical resource that holds other logical resources (a project, a folder, a filter). */
public interface ILogicalContainer {
}
