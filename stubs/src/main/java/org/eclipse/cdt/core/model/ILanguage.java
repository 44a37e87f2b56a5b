package org.eclipse.cdt.core.model;

import org.eclipse.core.runtime.IAdaptable;

/* Stand-in for the C/C++ tools' model (CDT): a source language, adaptable to its keywords. */
public interface ILanguage extends IAdaptable {
	String getId();
}
