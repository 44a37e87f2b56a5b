/*
 * Checks that the delegate revalidates only on a value change of a deployment property. The model
 * proxy answers the dojo.is.provided validation with an error and gives null for everything else.
 * The status therefore stays OK after a target folder value change and an enable change, and it
 * becomes exactly that error after the remote CDN value changes.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.projectsetup;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.Test;

/** The Dojo facet page is validated again only when a deployment choice changes its value. */
public class DojoFacetProjectConfigurationDelegateTest {

	@Test
	public void revalidatesOnDeploymentChoicesOnly() {
		final IStatus noDojo = new Status(IStatus.ERROR, "t", "no Dojo");
		IDataModel model = (IDataModel) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IDataModel.class },
				(p, m, a) -> "validateProperty".equals(m.getName()) && "ProjectSetupProperties.dojo.is.provided".equals(a[0]) ? noDojo : null);
		DojoFacetProjectConfigurationDelegate delegate = new DojoFacetProjectConfigurationDelegate();
		delegate.setDataModel(model);
		// A value change, but of a property that does not lead to revalidation.
		delegate.propertyChanged(new DataModelEvent(model, "ProjectSetupProperties.target.folder", DataModelEvent.VALUE_CHG));
		assertEquals(IStatus.OK, delegate.getValidationStatus().getSeverity());
		// An enable change rather than a value change, so the status stays OK.
		delegate.propertyChanged(new DataModelEvent(model, "ProjectSetupProperties.copy.provided.dojo", DataModelEvent.ENABLE_CHG));
		assertEquals(IStatus.OK, delegate.getValidationStatus().getSeverity());
		delegate.propertyChanged(new DataModelEvent(model, "ProjectSetupProperties.deploy.another.remote.cdn", DataModelEvent.VALUE_CHG));
		assertEquals(noDojo, delegate.getValidationStatus());
	}
}
