package com.ibm.etools.sca.internal.ui.controls.common.emf;

import com.ibm.etools.sca.internal.ui.controls.common.emf.data.EMFReferenceContainer;
import com.ibm.etools.sca.internal.ui.utils.EventTimer;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * One choice among the kinds of an abstract element of the SCA model (a wire format, an operation
 * selector, ...) that a property page offers in a combo: its name, the document-root reference of
 * its element, how to make one, whether the selected object has one, and the section that edits
 * it (null when there is nothing to edit).
 */
public interface IAbstractElementDefinition {

	EReference getEReference();

	String getTranslatableName();

	EMFSection getEMFSection(EMFReferenceContainer container, FormToolkit toolkit, EventTimer timer, IDetailsPage parentPage);

	EObject createExtension();

	boolean isSet(EObject selection);
}
