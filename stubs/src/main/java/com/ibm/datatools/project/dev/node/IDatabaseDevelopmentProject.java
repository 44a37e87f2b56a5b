/*
 * Stand-in for the maker's data project explorer nodes (com.ibm.datatools.project.dev.node, IBM Data Studio), which
 * no registry serves. Only the members the project calls.
 */
package com.ibm.datatools.project.dev.node;

import org.eclipse.core.resources.IProject;

/** The explorer node of a data development project. */
public interface IDatabaseDevelopmentProject
{
    IProject getProject();
}
