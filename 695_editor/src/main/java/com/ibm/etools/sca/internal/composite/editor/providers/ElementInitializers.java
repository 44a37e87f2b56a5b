package com.ibm.etools.sca.internal.composite.editor.providers;

import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

/**
 * @generated
 */
public class ElementInitializers {

	/**
	 * @generated
	 */
	protected ElementInitializers() {
		//use #getInstance to access cached instance
	}

	public static ElementInitializers getInstance() {
		ElementInitializers cached = AssemblyDiagramEditorPlugin.getInstance()
				.getElementInitializers();
		if (cached == null) {
			AssemblyDiagramEditorPlugin.getInstance().setElementInitializers(
					cached = new ElementInitializers());
		}
		return cached;
	}

}
