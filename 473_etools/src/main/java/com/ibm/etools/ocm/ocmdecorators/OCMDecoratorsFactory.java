package com.ibm.etools.ocm.ocmdecorators;

import com.ibm.etools.emf.ecore.EFactory;

/**
 * The Factory for the model.
 */
public interface OCMDecoratorsFactory extends EFactory {

	/**
	 * create(String) takes a model class name, not a Java class name. The implementation asks the
	 * package for the classifier ID and builds a ClassDecorator only when that ID is 0, matching
	 * CLASS_DECORATOR. Every other name is passed on to the inherited factory.
	 * createClassDecorator is the direct route to the one class this package defines.
	 */
	String copyright = "(c) Copyright IBM Corporation 2002.";

	/**
	 * Creates an instance of the given Class within the model.
	 * @param eClassName The Name of the Class to instantiate.
	 * @return the new instance.
	 * @model
	 */
	Object create(String eClassName);

	/**
	 * Creates an instance of the Class ClassDecorator contained within this model.
	 * @return ClassDecorator the new instance.
	 * @model
	 */
	ClassDecorator createClassDecorator();

	/**
	 * Returns the OCMDecoratorsPackage contained within this model.
	 * @return the OCMDecoratorsPackage.
	 * @model
	 */
	OCMDecoratorsPackage getOCMDecoratorsPackage();

}
