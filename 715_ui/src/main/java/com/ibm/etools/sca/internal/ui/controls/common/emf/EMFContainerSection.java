package com.ibm.etools.sca.internal.ui.controls.common.emf;

import com.ibm.etools.sca.internal.ui.controls.common.emf.data.EMFReferenceContainer;

import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * The section of one model element (an entry of a list section): its widgets edit the element of
 * its reference container.
 */
public class EMFContainerSection extends EMFSection {

	private final EMFReferenceContainer container;

	public EMFContainerSection(FormToolkit toolkit, EMFReferenceContainer container) {
		super(toolkit);
		this.container = container;
	}

	public EMFReferenceContainer getContainer() {
		return container;
	}
}
