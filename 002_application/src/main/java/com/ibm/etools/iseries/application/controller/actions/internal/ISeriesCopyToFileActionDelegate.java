/*
 * Copy-to-file action for the diagram that supplies ISeriesTopologyExporter as the model exporter
 * the base delegate uses.
 */
package com.ibm.etools.iseries.application.controller.actions.internal;

import com.ibm.etools.systems.application.visual.editor.actions.CopyToFileBaseActionDelegate;
import com.ibm.etools.systems.application.visual.editor.extensions.IApplicationDiagramModelExporter;

public class ISeriesCopyToFileActionDelegate extends CopyToFileBaseActionDelegate {

	/**
	 * A new exporter is created on every call.
	 */
	protected IApplicationDiagramModelExporter getApplicationDiagramModelExporter() {
		return new ISeriesTopologyExporter();
	}
	
	public static final String copyright =
		"(c) Copyright IBM Corporation 2006."; //$NON-NLS-1$

}
