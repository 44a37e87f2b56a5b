package com.ibm.etools.webtools.library.core.model;

import org.eclipse.emf.ecore.EObject;

/**
 * An item of a library's palette drawer: an element or a separator.
 */
public interface AbstractPaletteItemType extends EObject {
}
