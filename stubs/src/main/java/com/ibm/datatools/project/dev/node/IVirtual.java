/*
 * Stand-in for the maker's data project explorer nodes (com.ibm.datatools.project.dev.node, IBM Data Studio), which
 * no registry serves. Only the members the project calls.
 */
package com.ibm.datatools.project.dev.node;

/**
 * A virtual folder node of a data development project (queries, routines ...); its parent is another folder or the
 * project node (IDatabaseDevelopmentProject).
 */
public interface IVirtual
{
    Object getParent();
}
