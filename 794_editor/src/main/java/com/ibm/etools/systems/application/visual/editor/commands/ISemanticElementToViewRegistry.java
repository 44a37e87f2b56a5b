package com.ibm.etools.systems.application.visual.editor.commands;

import org.eclipse.emf.ecore.EObject;

/**
 * Maps semantic elements to the views that show them.
 */
public interface ISemanticElementToViewRegistry
{
	void registerSemanticElementToViewMapping(EObject semanticElement, Object view);

	Object findViewForSemanticElement(EObject semanticElement);

	void removeAllRegisterSemanticElementToViewMapping();

	/** Forgets every mapping; the registry is not used afterwards. */
	void dispose();
}
