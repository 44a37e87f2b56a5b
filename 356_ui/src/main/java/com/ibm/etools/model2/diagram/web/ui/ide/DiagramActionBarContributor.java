/*
 * Binds the GMF action bar contributor to the web diagram editor by supplying its editor id and
 * its editor class, which is loaded by name on first use and then cached in a static field.
 */
package com.ibm.etools.model2.diagram.web.ui.ide;

/**
 * Sets up the menus and tools.
 *
 */
public class DiagramActionBarContributor extends org.eclipse.gmf.runtime.diagram.ui.parts.DiagramActionBarContributor {
	
	static Class cachedClass;
	protected Class getEditorClass() {
		Class clazz = cachedClass;
		if(clazz == null){
			try {
				clazz = Class.forName("org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.editor.FileDiagramEditorWithFlyoutPalette"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedClass = clazz;
		}
		return clazz;
	}

	protected String getEditorId() {
		return "com.ibm.etools.model2.diagram.web.WebDiagram"; //$NON-NLS-1$
	}
	
}
