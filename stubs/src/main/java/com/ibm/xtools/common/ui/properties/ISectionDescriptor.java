// Stand-in: Rational XTools' tabbed properties section descriptor (com.ibm.xtools.common.ui.properties.ISectionDescriptor), the members its implementors (the BAR editor's section descriptors) define.
package com.ibm.xtools.common.ui.properties;

import java.util.List;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchPart;

/** Describes a section: its id, the tab it goes on, the input types it is for, and the section itself. */
public interface ISectionDescriptor {
	String getId();

	ITypeMapper getFilter();

	List getInputTypes();

	ISection getSectionClass();

	String getTargetTab();

	boolean appliesTo(IWorkbenchPart part, ISelection selection);

	String getAfterSection();
}
