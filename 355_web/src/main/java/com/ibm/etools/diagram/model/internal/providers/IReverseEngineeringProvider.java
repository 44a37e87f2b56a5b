/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the web diagram names it.
 * Only the members its built callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.providers;

import java.util.Collection;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.gmf.runtime.common.core.service.IProvider;

/** Finds the objects of a project that a diagram built from it should show as nodes. */
public interface IReverseEngineeringProvider extends IProvider {
	/** The objects to add as nodes, leaving out those the current nodes already show. */
	Collection getNodeAdapters(IProject project, Map options, Collection currentNodes);

	/** The objects, of those found, to leave out. */
	Collection filterNodeAdapters(IProject project, Map options, Collection nodeAdapters);
}
