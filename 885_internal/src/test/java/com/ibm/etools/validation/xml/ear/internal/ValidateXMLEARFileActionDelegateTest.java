package com.ibm.etools.validation.xml.ear.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Assume;
import org.junit.Test;

/** The EAR "validate XML file" action: a file outside META-INF/ibmconfig is validated, marked and reported. */
public class ValidateXMLEARFileActionDelegateTest {

	/** A file of project P with the given text; the markers created on it are added to markers. */
	private static IFile file(final String path, final String text, final List<Map<String, Object>> markers) {
		final IProject project = (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(),
				new Class<?>[] { IProject.class }, (p, m, a) -> m.getName().equals("getFullPath") ? new Path("/P") : null);
		final IWorkspace workspace = (IWorkspace) Proxy.newProxyInstance(IWorkspace.class.getClassLoader(),
				new Class<?>[] { IWorkspace.class }, (p, m, a) -> {
					if (m.getName().equals("run") && a[0] instanceof IWorkspaceRunnable)
						((IWorkspaceRunnable) a[0]).run(null);
					return null;
				});
		return (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class<?>[] { IFile.class }, (p, m, a) -> {
			switch (m.getName()) {
				case "getProject": return project;
				case "getWorkspace": return workspace;
				case "getFullPath": return new Path(path);
				case "exists": return Boolean.TRUE;
				case "getCharset": return "UTF-8";
				case "getContents": return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
				case "findMarkers": return new IMarker[0];
				case "createMarker": {
					final Map<String, Object> attributes = new HashMap<>();
					markers.add(attributes);
					return Proxy.newProxyInstance(IMarker.class.getClassLoader(), new Class<?>[] { IMarker.class }, (q, n, b) -> {
						if (n.getName().equals("setAttribute"))
							attributes.put((String) b[0], b[1]);
						return null;
					});
				}
				default: return null;
			}
		});
	}

	/** Runs the action on the file and returns the title of the result dialog (closed as a user would). */
	private static String run(IFile file) {
		final Display display = Display.getDefault();
		final String[] title = new String[1];
		display.timerExec(300, () -> {
			for (Shell s : display.getShells()) {
				title[0] = s.getText();
				s.close();
			}
		});
		ValidateXMLEARFileActionDelegate delegate = new ValidateXMLEARFileActionDelegate();
		delegate.selectionChanged(new Action() {}, new StructuredSelection(file));
		delegate.run(new Action() {});
		return title[0];
	}

	@Test
	public void validatesTheSelectedFileAndReportsTheOutcome() {
		Assume.assumeTrue("needs a display (xvfb-run)", System.getenv("DISPLAY") != null);
		List<Map<String, Object>> markers = new ArrayList<>();
		assertEquals("Validation Failed", run(file("/P/META-INF/application.xml", "<application>\n<module></application>", markers)));
		assertEquals(1, markers.size());
		assertEquals(IMarker.SEVERITY_ERROR, markers.get(0).get(IMarker.SEVERITY));
		assertEquals(XMLEARValidator.class.getName(), markers.get(0).get("owner"));
		markers.clear();
		assertEquals("Validation Succeeded", run(file("/P/META-INF/application.xml", "<application><module/></application>", markers)));
		assertTrue(markers.isEmpty());
	}
}
