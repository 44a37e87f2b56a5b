package com.ibm.etools.portlet.appedit20.presentation;

import com.ibm.etools.portlet.appedit.presentation.PortletApplicationItemPropertyDescriptor;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * The JSR 286 form of the descriptor: sets a property of the portlet.xml 2.0 model through the
 * editing domain of the structured text editor when there is one.
 */
public class PortletApplicationItemPropertyDescriptor20 extends PortletApplicationItemPropertyDescriptor {

	public PortletApplicationItemPropertyDescriptor20(
		AdapterFactory adapterFactory,
		String displayName,
		String description,
		EStructuralFeature feature,
		boolean isSettable,
		Object image) {
			super(adapterFactory, displayName, description, feature, isSettable, image);
	}
}
