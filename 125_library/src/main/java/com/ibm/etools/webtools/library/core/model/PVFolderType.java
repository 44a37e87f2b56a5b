package com.ibm.etools.webtools.library.core.model;

import org.eclipse.emf.ecore.EObject;

/**
 * A properties view folder defined for an element.
 */
public interface PVFolderType extends EObject {
}
