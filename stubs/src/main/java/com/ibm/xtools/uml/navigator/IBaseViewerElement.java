/*
 * Stand-in for the maker's UML model navigator (com.ibm.xtools.uml.navigator, the maker's Rational
 * modeling product): not to be had. Only the members the project calls are present.
 */
package com.ibm.xtools.uml.navigator;

/** An element shown in the model navigator. */
public interface IBaseViewerElement
{
}
