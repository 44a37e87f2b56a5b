/*
 * Checks that a checker run by HTMLValidatorLauncher over a parsed page turns its finding into a
 * marker on the page's file. The marker carries the message, line, node name, owner and error id.
 * The file is a proxy that records each marker's attribute map in a list, so the assertions read
 * that list instead of the workspace.
 */
package com.ibm.etools.webaccessibility.validation;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.text.BasicStructuredDocument;
import org.eclipse.wst.validation.internal.provisional.core.IReporter;
import org.eclipse.wst.validation.internal.provisional.core.IValidator;
import org.eclipse.wst.xml.core.internal.document.DOMModelImpl;
import org.eclipse.wst.xml.core.internal.parser.XMLSourceParser;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.junit.Test;
import org.w3c.dom.Element;

import com.ibm.etools.webaccessibility.ValidationResult;
import com.ibm.etools.webaccessibility.WebAccessibilityValidator;
import com.ibm.etools.webaccessibility.WebAccessibilityValidatorCorePlugin;
import com.ibm.etools.webaccessibility.result.ValidationResultImpl;
import com.ibm.etools.webaccessibility.result.WebAccessibilityTaskListHelper;

/** A checker runs over every element of a page; its findings become markers on the page's file. */
public class AccessibilityCheckTest {

	/** The markers a file would get, recorded instead of the workspace's. */
	private final List<Map<?, ?>> markers = new ArrayList<Map<?, ?>>();

	private IFile file() {
		// A proxy IFile: createMarker hands back a proxy marker whose setAttributes map is added
		// to markers, findMarkers reports none, and every other call answers null.
		return (IFile) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IFile.class }, new InvocationHandler() {
			public Object invoke(Object proxy, Method m, Object[] args) {
				if (m.getName().equals("createMarker"))
					return Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IMarker.class }, new InvocationHandler() {
						public Object invoke(Object marker, Method mm, Object[] a) {
							if (mm.getName().equals("setAttributes"))
								markers.add((Map<?, ?>) a[0]);
							return null;
						}
					});
				if (m.getName().equals("findMarkers"))
					return new IMarker[0];
				return null;
			}
		});
	}

	@Test
	public void imageWithoutTextBecomesAMarker() throws Exception {
		// the marker type the running plug-in names after its bundle (no OSGi framework here)
		Field markerId = WebAccessibilityValidatorCorePlugin.class.getDeclaredField("WEB_ACCESSIBILITY_MARKER_ID");
		// The field is private and static, so it is opened by reflection and set with a null
		// receiver.
		markerId.setAccessible(true);
		markerId.set(null, "com.ibm.etools.webaccessibility.webaccessibility_problem");

		IStructuredDocument text = new BasicStructuredDocument(new XMLSourceParser());
		// Only the first img lacks alt, and it sits on the third line of the text.
		text.set("<html>\n<body>\n<img src=\"logo.gif\">\n<img src=\"a.gif\" alt=\"A\">\n</body>\n</html>");
		DOMModelImpl model = new DOMModelImpl();
		model.setStructuredDocument(text);
		// The DOM of the parsed text, which the launcher walks and hands node by node to the
		// checker.
		IDOMDocument page = model.getDocument();

		// a checker of the kind contributed to the WebAccessibilityValidator extension point
		WebAccessibilityValidator altText = new WebAccessibilityValidator() {
			public void validate(Object node, ValidationResult result) {
				// The checker takes any node, so nodes that are not elements, such as text, are
				// skipped here.
				if (!(node instanceof Element))
					return;
				Element e = (Element) node;
				// The first argument of setError, 1, is the error id checked at the end.
				if (e.getNodeName().equals("img") && !e.hasAttribute("alt"))
					result.setError(1, IMarker.SEVERITY_WARNING, "Images", "img", "alt", "The image has no text alternative.");
			}
		};
		IValidator owner = new ValidatorDelegate();
		IReporter reporter = null;
		// The result is bound to the proxy file, so the markers it makes are recorded in markers.
		ValidationResultImpl result = new ValidationResultImpl(owner, new WebAccessibilityHelper(), reporter, file());
		result.setReporterMetaDataByValidator("altText");
		HTMLValidatorLauncher.getLauncher().start(altText, page, result);

		// Exactly one marker, because the img with alt gives none.
		assertEquals(1, markers.size());
		Map<?, ?> marker = markers.get(0);
		assertEquals("The image has no text alternative.", marker.get(IMarker.MESSAGE));
		assertEquals(Integer.valueOf(3), marker.get(IMarker.LINE_NUMBER));
		assertEquals("img", marker.get(WebAccessibilityTaskListHelper.NODE_NAME));
		// The owner is recorded as the class name of the validator given to the result.
		assertEquals(ValidatorDelegate.class.getName(), marker.get(WebAccessibilityTaskListHelper.OWNER));
		assertEquals(Integer.valueOf(1), marker.get(WebAccessibilityTaskListHelper.ERROR_ID));
	}
}
