package com.ibm.etools.iwd.core.internal.json;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/** An application model read from its JSON text (no workspace files). */
public class ApplicationModelTest {

	private static final String APP = "{\"model\":{\"name\":\"Shop\",\"version\":\"2.0\",\"app_type\":\"application\"," //$NON-NLS-1$
			+ "\"patterntype\":\"webapp\",\"nodes\":[{\"id\":\"Web\",\"type\":\"WAR\",\"attributes\":{\"archive\":\"artifacts/shop.war\"}}," //$NON-NLS-1$
			+ "{\"id\":\"Db\",\"type\":\"DB2\",\"attributes\":{}}]}}"; //$NON-NLS-1$
	private static final String META = "{\"model\":{\"name\":\"Shop\"}}"; //$NON-NLS-1$

	@Test
	public void modelNameComponentsAndTypes() {
		ApplicationModel model = new ApplicationModel(META, APP);
		assertEquals("Shop", model.getApplicationName()); //$NON-NLS-1$
		assertEquals(Arrays.asList("Web", "Db"), model.getComponents()); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("WAR", model.getType("Web")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("webapp", model.getCloudAppModelPatterntype()); //$NON-NLS-1$
		assertEquals("2.0", model.getCloudAppModelVersion()); //$NON-NLS-1$
	}
}
