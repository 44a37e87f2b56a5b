/*
 * Stand-in for the maker's data project explorer nodes (com.ibm.datatools.project.dev.node, IBM Data Studio), which
 * no registry serves. Only the members the project calls.
 */
package com.ibm.datatools.project.dev.node;

/** The explorer node of an SQL query; its parent is the folder node (IVirtual) that holds it. */
public interface IQuery
{
    Object getParent();
}
