/*
 * Checks which model objects each PortletApplicationFilter mode accepts, using bare objects from
 * the JSR 168 factory. select gets a null viewer and parent, so only the element's type decides
 * the result here.
 */
package com.ibm.etools.portlet.appedit.presentation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ibm.etools.portal.model.app10.JSRPortletFactory;

/** The editor's tree filter keeps only the model type its page shows. */
public class PortletApplicationFilterTest {
	/**
	 * Shared factory singleton; each create call returns a new unattached object.
	 */
	private final JSRPortletFactory f = JSRPortletFactory.eINSTANCE;

	@Test
	public void keepsOnlyTheFilteredType() {
		PortletApplicationFilter initParams = new PortletApplicationFilter(PortletApplicationFilter.INIT_PARAMS);
		assertTrue(initParams.select(null, null, f.createInitParamType()));
		assertFalse(initParams.select(null, null, f.createPortletType()));
		PortletApplicationFilter portlets = new PortletApplicationFilter(PortletApplicationFilter.PORTLETS);
		assertTrue(portlets.select(null, null, f.createPortletType()));
		assertFalse(portlets.select(null, null, f.createSecurityRoleRefType()));
	}

	@Test
	public void collectionFilterKeepsPortletNameReferences() {
		// The collection mode accepts portlet name references but not the portlets they name.
		PortletApplicationFilter collections = new PortletApplicationFilter(PortletApplicationFilter.PORTLET_COLLECTIONS);
		assertTrue(collections.select(null, null, f.createPortletNameType()));
		assertFalse(collections.select(null, null, f.createPortletType()));
	}
}
