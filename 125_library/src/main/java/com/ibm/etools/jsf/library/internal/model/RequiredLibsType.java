package com.ibm.etools.jsf.library.internal.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** The required-libs element of the JSF library model: the tag libraries ('lib' children) a template needs. */
public interface RequiredLibsType extends EObject {
	EList<RequiredLibType> getLib();
}
