package org.eclipse.cdt.core.model;

/* Stand-in for the C/C++ tools' model (CDT): an editor's unsaved copy of a translation unit. */
public interface IWorkingCopy {
	char[] getContents();
}
