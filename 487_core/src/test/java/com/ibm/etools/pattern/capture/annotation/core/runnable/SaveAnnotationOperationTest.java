/*
 * Runs SaveAnnotationOperation on one annotation and checks the XML that the operation writes. The
 * target file, the annotation file and the marker are all dynamic proxies. The target proxy
 * answers only getFullPath, the annotation-file proxy captures what setContents receives, and the
 * marker proxy serves a single attribute from a map.
 */
package com.ibm.etools.pattern.capture.annotation.core.runnable;

import static org.junit.Assert.assertTrue;

import com.ibm.etools.mft.pattern.capture.patternannotation.base.IAnnotation;
import com.ibm.etools.pattern.capture.annotation.core.model.Annotation;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.junit.Test;

/** Saving writes the annotated resource's path and every marker attribute of each annotation as XML. */
public class SaveAnnotationOperationTest {
	@Test
	public void writesResourcePathAndMarkerAttributes() throws Exception {
		final ByteArrayOutputStream saved = new ByteArrayOutputStream();
		IFile target = (IFile) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IFile.class },
				(p, m, a) -> m.getName().equals("getFullPath") ? new Path("/flows/main.msgflow") : null);
		IFile annotationFile = (IFile) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IFile.class },
				(p, m, a) -> {
					// The stream passed to setContents is read byte by byte into saved, so the
					// test sees exactly what was written. Every call to this proxy returns null.
					if (m.getName().equals("setContents"))
						for (int c; (c = ((InputStream) a[0]).read()) >= 0;)
							saved.write(c);
					return null;
				});
		// getAttributes returns this map itself, and getAttribute looks a key up in it.
		final Map<String, Object> attributes = new LinkedHashMap<String, Object>();
		attributes.put("com.ibm.etools.patterns.capture.annotationMarker.attr.povName", "queueName");
		IMarker marker = (IMarker) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IMarker.class },
				(p, m, a) -> m.getName().equals("getAttributes") ? attributes
						: m.getName().equals("getAttribute") ? attributes.get(a[0]) : null);
		Annotation annotation = new Annotation();
		annotation.setMarker(marker);

		new SaveAnnotationOperation(target, annotationFile, Collections.<IAnnotation>singletonList(annotation))
				.run(new NullProgressMonitor());

		// The captured bytes are decoded as UTF-8 before the substring checks.
		String xml = saved.toString("UTF-8");
		assertTrue(xml, xml.contains("path=\"/flows/main.msgflow\""));
		assertTrue(xml, xml.contains("name=\"com.ibm.etools.patterns.capture.annotationMarker.attr.povName\""));
		assertTrue(xml, xml.contains("value=\"queueName\""));
	}
}
