package com.ibm.etools.diagram.model.internal.edithelpers;

/**
 * Implemented by edit helper advice that must be applied after another advice: it names the class of
 * the advice it depends on, which sets the order in which the two are applied.
 */
public interface IEditHelperAdviceDependency {

	Class<?> getEditHelperAdviceDependencyClass();
}
