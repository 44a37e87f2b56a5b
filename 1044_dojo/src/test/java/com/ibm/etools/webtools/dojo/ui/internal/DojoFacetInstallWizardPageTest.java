/*
 * Checks that the Dojo facet install page rebuilds its theme CSS proposals when the config model
 * reports new valid values for the theme property. The test gives the page a config whose provider
 * declares that property and offers four paths, fires a valid values change event, and then reads
 * the page's private proposal provider. Only the two sheets named after their own theme folder,
 * claro/claro.css and tundra/tundra.css, are expected to remain, in their given order.
 */
package com.ibm.etools.webtools.dojo.ui.internal;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Set;

import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.jface.fieldassist.SimpleContentProposalProvider;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.Test;

import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;

/** The Dojo facet install page: theme CSS proposals follow the config model's valid values. */
public class DojoFacetInstallWizardPageTest {

	/**
	 * Used both as the declared property and as the event's property name, so the two always
	 * match.
	 */
	private static final String THEME_CSS = "IDojoFacetInstallDataModelProperties.theme.css";

	@Test
	public void themeProposalsKeepOnlyThemeMainSheets() throws Exception {
		DojoFacetInstallWizardPage page = new DojoFacetInstallWizardPage();
		assertEquals(Messages.DojoFacetInstallWizardPage_Title, page.getTitle());
		IDataModel config = DataModelFactory.createDataModel(new AbstractDataModelProvider() {
			@Override
			public Set getPropertyNames() {
				// Adds the theme key to the inherited names so the model accepts it as a property.
				Set names = super.getPropertyNames();
				names.add(THEME_CSS);
				return names;
			}

			@Override
			public DataModelPropertyDescriptor[] getValidPropertyDescriptors(String propertyName) {
				return DataModelPropertyDescriptor.createDescriptors(new String[] { "dijit/themes/claro/claro.css",
						"dijit/themes/claro/document.css", "dojo/resources/dojo.css", "dijit/themes/tundra/tundra.css" });
			}
		});
		page.setConfig(config);
		page.propertyChanged(new DataModelEvent(config, THEME_CSS, DataModelEvent.VALID_VALUES_CHG));
		Field field = DojoFacetInstallWizardPage.class.getDeclaredField("proposalProvider");
		field.setAccessible(true);
		// An empty prefix at offset 0 asks the provider for every proposal it holds.
		IContentProposal[] proposals = ((SimpleContentProposalProvider) field.get(page)).getProposals("", 0);
		String[] contents = Arrays.stream(proposals).map(IContentProposal::getContent).toArray(String[]::new);
		assertEquals(Arrays.asList("dijit/themes/claro/claro.css", "dijit/themes/tundra/tundra.css"), Arrays.asList(contents));
	}
}
