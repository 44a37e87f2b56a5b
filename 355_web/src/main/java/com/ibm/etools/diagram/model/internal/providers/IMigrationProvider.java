/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the web diagram names it.
 * Only the members its built callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.providers;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;

import org.eclipse.gmf.runtime.common.core.service.IProvider;
import org.eclipse.gmf.runtime.notation.Diagram;

/** Brings elements and diagrams saved by an older version up to date. */
public interface IMigrationProvider extends IProvider {
	void migrateElement(CommonElement element, String oldVersion);

	void postProcessDiagram(Diagram diagram, String oldVersion);
}
