package com.ibm.etools.jsf.facesflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.junit.Test;

public class FacesFlowUtilTest {

	/** Folders of a project kept as paths in a set: exists/create/getFolder is all the util asks. */
	private final Set<String> folders = new TreeSet<String>();

	private Object resource(final Class<?> type, final String path) {
		return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { type }, (p, m, a) -> {
			switch (m.getName()) {
			case "getFolder": return resource(IFolder.class, path + "/" + a[0]);
			case "exists": return folders.contains(path);
			case "create": folders.add(path); return null;
			case "getType": return type == IProject.class ? IResource.PROJECT : IResource.FOLDER;
			case "getProject": return resource(IProject.class, path.substring(0, path.indexOf('/')));
			case "toString": return path;
			default: return null;
			}
		});
	}

	/** The wizard's job: the web content folder and the flow folder are made, and the flow then exists. */
	@Test
	public void createsFlowUnderWebContent() throws Exception {
		IProject project = (IProject) resource(IProject.class, "web");
		assertFalse(FacesFlowUtil.checkFlowExists(project, "checkout"));
		IFolder webContent = FacesFlowUtil.getWebContentFolder(project);
		FacesFlowUtil.createFlowFolder(webContent, "checkout");
		assertEquals("[web/WebContent, web/WebContent/checkout]", folders.toString());
		assertTrue(FacesFlowUtil.checkFlowExists(project, "checkout"));
		assertEquals("web", FacesFlowUtil.getProject((IFolder) resource(IFolder.class, "web/WebContent")).toString());
	}

	/** The flow configuration names the flow by its id in a JSF 2.2 faces-config. */
	@Test
	public void configurationFileDefinesTheFlow() throws Exception {
		InputStream in = FacesFlowUtil.getContentConfigFileStream("checkout");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int c; (c = in.read()) >= 0;) out.write(c);
		String text = out.toString("UTF-8");
		assertTrue(text.contains("<flow-definition id=\"checkout\" />"));
		assertTrue(text.contains("version=\"2.2\""));
	}

	/** Only folders, files and projects map to a project. */
	@Test
	public void projectOfOtherResourceIsNull() {
		assertNull(FacesFlowUtil.getProject(null));
		IResource root = (IResource) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IResource.class },
				(p, m, a) -> m.getName().equals("getType") ? IResource.ROOT : null);
		assertNull(FacesFlowUtil.getProject(root));
	}
}
