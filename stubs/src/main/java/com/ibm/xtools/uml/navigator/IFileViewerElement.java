/*
 * Stand-in for the maker's UML model navigator (com.ibm.xtools.uml.navigator, the maker's Rational
 * modeling product): not to be had. Only the members the project calls are present.
 */
package com.ibm.xtools.uml.navigator;

/** A navigator element that stands for a workspace file; getElement answers the file. */
public interface IFileViewerElement extends IBaseViewerElement
{
    Object getElement();
}
