package com.ibm.etools.model2.diagram.web.ui.ide;

/** Older-package name of the ".gph" web diagram file creator (in no part): the same as the internal one. */
public class WebDiagramFileCreator extends com.ibm.etools.model2.diagram.web.ui.internal.ide.WebDiagramFileCreator {
	private static final WebDiagramFileCreator INSTANCE = new WebDiagramFileCreator();

	public static WebDiagramFileCreator getInstance() {
		return INSTANCE;
	}
}
