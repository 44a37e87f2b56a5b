package com.ibm.etools.struts.strutsconfig.presentation.sections;

import com.ibm.etools.j2ee.common.presentation.temp.MOFCellModifier;

import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * The cell modifier of the Struts config editor's two-column tables; it edits the row objects' features
 * the way {@link MOFCellModifier} does.
 */
public class MOFExtCellModifier extends MOFCellModifier {

	public MOFExtCellModifier(EditingDomain editingDomain) {
		super(editingDomain);
	}
}
