package com.ibm.etools.systems.application.visual.editor.commands;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;

/**
 * A semantic element to view map (the last view registered for an element wins).
 */
public class SemanticElementToViewRegistry implements ISemanticElementToViewRegistry
{
	private final Map map = new HashMap();

	public void registerSemanticElementToViewMapping(EObject semanticElement, Object view) {
		if (semanticElement != null)
			map.put(semanticElement, view);
	}

	public Object findViewForSemanticElement(EObject semanticElement) {
		return map.get(semanticElement);
	}

	public void removeAllRegisterSemanticElementToViewMapping() {
		map.clear();
	}

	public void dispose() {
		map.clear();
	}
}
