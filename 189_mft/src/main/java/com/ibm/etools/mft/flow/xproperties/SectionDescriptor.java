/*
 * A minimal section descriptor that only carries a category and produces a CommonSection for it.
 * Every other query returns null, an empty id or false, so on its own it never applies to a
 * selection and names no tab, filter, input types or ordering.
 */
package com.ibm.etools.mft.flow.xproperties;

import com.ibm.xtools.common.ui.properties.ISection;
import com.ibm.xtools.common.ui.properties.ISectionDescriptor;
import com.ibm.xtools.common.ui.properties.ITypeMapper;

import java.util.List;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchPart;

public class SectionDescriptor implements ISectionDescriptor {

	public static final String copyright = new StringBuffer(
			"Licensed Material - Property of Example  5724-I66 (C) Copyright Example Corporation 2005, 2006 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure ") //$NON-NLS-1$
			.append(
					"restricted by GSA ADP Schedule Contract with Example Corp.".intern()) //$NON-NLS-1$
			.toString();

	protected String category;

	public SectionDescriptor(String category) {
		this.category = category;
	}

	public String getAfterSection() {
		return null;
	}

	public boolean appliesTo(IWorkbenchPart part, ISelection selection) {
		return false;
	}

	public String getId() {
		return ""; //$NON-NLS-1$
	}

	public ITypeMapper getFilter() {
		return null;
	}

	public List getInputTypes() {
		return null;
	}

	/**
	 * Builds a new CommonSection on every call, passing the stored category.
	 */
	public ISection getSectionClass() {
		return new CommonSection(category);
	}

	public String getTargetTab() {
		return null;
	}
}
