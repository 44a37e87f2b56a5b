package com.ibm.etools.iwd.web.core.internal.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.etools.iwd.core.internal.extensibility.ArtifactProjectWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.runtime.Path;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The import table of a WAR, as the cloud application import wizard shows it: a row per library
 * of WEB-INF/lib, without a project until the user names one.
 */
public class WebApplicationTypeCoreProviderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Outside Eclipse: the WAR is opened, its library listed, and its row then asks the workspace
	 * whether a project of the proposed name stands there already (the workspace is not there, and
	 * the core logger that reports it has no plug-in either).
	 */
	@Test
	public void webLibrariesBecomeRowsThenAskTheWorkspace() throws Exception {
		File war = war("shop.war", true);
		try {
			new WebApplicationTypeCoreProvider().getChildArtifactProjectWrappers(new Path(war.getPath()));
			fail("rows made without a workspace");
		} catch (RuntimeException e) {
			StackTraceElement step = e.getStackTrace()[2];
			assertEquals("setProjectName", step.getMethodName());
			assertEquals(ArtifactProjectWrapper.class.getName(), step.getClassName());
		}
	}

	/** The mistake: a WAR without its deployment descriptor WEB-INF/web.xml; there are no rows. */
	@Test
	public void warWithoutDeploymentDescriptorGivesNoRows() throws Exception {
		File war = war("nodd.war", false);
		ArtifactProjectWrapper wrapper = new WebApplicationTypeCoreProvider().getChildArtifactProjectWrappers(new Path(war.getPath()));
		assertTrue(wrapper.getChildArtifactProjectWrappers().isEmpty());
	}

	private File war(String name, boolean withDescriptor) throws Exception {
		File war = folder.newFile(name);
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(war));
		if (withDescriptor) {
			zip.putNextEntry(new ZipEntry("WEB-INF/web.xml"));
			zip.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<web-app xmlns=\"http://java.sun.com/xml/ns/j2ee\" version=\"2.4\">"
					+ "<display-name>shop</display-name></web-app>\n").getBytes("UTF-8"));
			zip.closeEntry();
		}
		zip.putNextEntry(new ZipEntry("index.html"));
		zip.write("<html/>".getBytes("UTF-8"));
		zip.closeEntry();
		zip.putNextEntry(new ZipEntry("WEB-INF/lib/util.jar"));
		ZipOutputStream jar = new ZipOutputStream(zip);
		jar.putNextEntry(new ZipEntry("util/A.class"));
		jar.closeEntry();
		jar.finish();
		zip.closeEntry();
		zip.close();
		return war;
	}
}
