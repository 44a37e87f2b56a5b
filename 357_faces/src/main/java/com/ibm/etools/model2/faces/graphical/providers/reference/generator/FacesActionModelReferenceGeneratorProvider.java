/*
 * Adds no behavior of its own; constructing it runs the parent constructor, which registers a
 * workspace resource listener.
 */
package com.ibm.etools.model2.faces.graphical.providers.reference.generator;

public class FacesActionModelReferenceGeneratorProvider extends FacesReferenceGeneratorProvider {

	public FacesActionModelReferenceGeneratorProvider() {
		super();
	}

}
