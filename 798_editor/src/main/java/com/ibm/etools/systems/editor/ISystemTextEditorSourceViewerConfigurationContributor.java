package com.ibm.etools.systems.editor;

import com.ibm.lpex.alef.LpexSourceViewerConfiguration;

/** A parser's source viewer configuration (hovers, content assist). */
public interface ISystemTextEditorSourceViewerConfigurationContributor {

	public LpexSourceViewerConfiguration getSourceViewerConfiguration();
}
