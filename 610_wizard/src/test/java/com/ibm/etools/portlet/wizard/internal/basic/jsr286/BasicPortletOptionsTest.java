/*
 * Checks that the basic JSR 286 type's dependent options follow their handler options. Turning
 * request handling off both disables and clears the form sample. Turning preference handling on
 * enables the validator and raises the mode re-evaluation flag on the API model that nests the
 * type model.
 */
package com.ibm.etools.portlet.wizard.internal.basic.jsr286;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.Test;

import com.ibm.etools.portlet.wizard.internal.basic.IBasicJSRPortletCreationDataModelProperties;

/** The basic JSR 286 portlet type's options: the form sample needs action handling, the validator needs preference handling. */
public class BasicPortletOptionsTest implements IBasicJSRPortletCreationDataModelProperties {

	@Test
	public void dependentOptionsFollowTheirHandlers() {
		IDataModel model = DataModelFactory.createDataModel(new BasicPortletCreationDataModelProvider());
		// the portlet API model owning the mode re-evaluation flag nests the type model
		IDataModel api = DataModelFactory.createDataModel(new org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider() {
			public java.util.Set getPropertyNames() {
				java.util.Set s = super.getPropertyNames();
				s.add("IPortletAPIExtensionDataModelProperties.RE_EVALUATE_MODES");
				return s;
			}
		});
		api.addNestedModel("type", model);
		// By default, request handling and the form sample are both on, and the form sample can be
		// changed.
		assertTrue(model.getBooleanProperty(ADD_REQUEST_HANDLER));
		assertTrue(model.getBooleanProperty(ADD_FORM_SAMPLE));
		assertTrue(model.isPropertyEnabled(ADD_FORM_SAMPLE));

		model.setBooleanProperty(ADD_REQUEST_HANDLER, false);
		assertFalse(model.isPropertyEnabled(ADD_FORM_SAMPLE));
		// The form sample is switched off as well, not merely greyed out.
		assertFalse(model.getBooleanProperty(ADD_FORM_SAMPLE));

		// The validator starts disabled because preference handling is off by default.
		assertFalse(model.isPropertyEnabled(ADD_PREF_VALIDATOR));
		model.setBooleanProperty(ADD_PREF_HANDLER, true);
		assertTrue(model.isPropertyEnabled(ADD_PREF_VALIDATOR));
		// Changing preference handling sets the flag on the enclosing API model, not on the type
		// model.
		assertTrue(api.getBooleanProperty("IPortletAPIExtensionDataModelProperties.RE_EVALUATE_MODES"));
	}
}
