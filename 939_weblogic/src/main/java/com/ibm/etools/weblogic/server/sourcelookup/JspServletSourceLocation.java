package com.ibm.etools.weblogic.server.sourcelookup;

import com.ibm.etools.weblogic.server.internal.Log;
import com.ibm.etools.weblogic.util.FileUtil;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.launching.sourcelookup.DirectorySourceLocation;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * JspServletSourceLocation is a a source location that lives under a workign directory.
 */

public class JspServletSourceLocation extends DirectorySourceLocation {

	/**
	 * An empty path, used only to call isValidPath on the workingDir string.
	 */
	protected static final IPath pathValidator = new Path("");
	private static final String LOAD_EXTERNAL_DTD = "http://apache.org/xml/features/nonvalidating/load-external-dtd";

	/**
	 * Project containing the servlets
	 */

	protected IProject project;

	/**
	 * Version of Weblogic servet
	 */

	protected String outputDir;

	/**
	 * Project's Working directory. If working, servlet instances are kept there
	 */

	protected IPath workingDir;

	/**
	 * Constructor
	 */
	public JspServletSourceLocation(IProject project, String outputDir) {
		super();
		this.project = project;
		this.outputDir = outputDir;
		// When weblogic.xml is missing or does not set the parameters, workingDir stays null and
		// no source is reported.
		initialize(outputDir);
	}
	/**
		* @see DirectorySourceLocation#getDirectory()
		*/

	public File getDirectory() {
		return workingDir != null ? workingDir.toFile() : null;
	}

	/**
	 * @see IJavaSourceLocation#findSourceElement(String)
	 */
	public Object findSourceElement(String name) throws CoreException {
		return isSourceAvailable() ? super.findSourceElement(name) : null;
	}
	/**
	 * @see IJavaSourceLocation#isSourceAvailable()
	 */
	public boolean isSourceAvailable() {
		return workingDir != null;
	}
	/**
	 * Bootstrap and find location for the working directory
	 */

	protected void initialize(String outputDir) {

		// The file is resolved relative to the project, e.g. outputDir "wls70" gives
		// wls70/weblogic.xml.
		IFile wlServlet = ((IContainer) project).getFile(new Path(outputDir).append("weblogic.xml"));
		if (wlServlet.exists()) {
			InputStream in = null;
			try {
				in = wlServlet.getContents();
				SAXBuilder builder = new SAXBuilder();
				builder.setIgnoringElementContentWhitespace(true);
				// External DTDs and entities are turned off and validation is disabled, so the
				// parse reads only the content of the weblogic.xml stream.
				builder.setFeature(LOAD_EXTERNAL_DTD, false);
				builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
				builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				builder.setValidation(false);
				Document doc = builder.build(in);
				Element root = doc.getRootElement();
				String value = getJspParamValue(root, "keepgenerated");
				// Boolean.valueOf accepts only "true", ignoring case; any other value, or a
				// missing one, skips workingDir.
				if (value != null && Boolean.valueOf(value).booleanValue()) {
					value = getJspParamValue(root, "workingDir");
					// An invalid path string is ignored rather than stored.
					if (value != null && pathValidator.isValidPath(value)) {
						workingDir = new Path(value);
					}
				}
			} catch (Exception e) {
				// Any read or parse failure is only traced, and workingDir stays null.
				Log.trace("Unable to parse " + wlServlet.getLocation().toOSString(), e);
			} finally {
				FileUtil.safeClose(in);
			}
		}
	}

	protected String getJspParamValue(Element root, String name) {
		// Finds the jsp-descriptor/jsp-param whose param-name text equals name, then returns that
		// element's param-value text.
		IPath pathToServlet = new Path("jsp-descriptor").append("jsp-param").append("param-name");
		Element e = safeGetChildWithChildText(root, pathToServlet, name);
		pathToServlet = new Path("param-value");
		return (e != null) ? safeGetChildText(e, pathToServlet, null) : null;
	}

	/**
	 * Does its best to find and return the specified child element text. If
	 * there any problems (child does not exist, etc) the default value is returned.
	 */
	public static String safeGetChildText(Element element, IPath path, String defaultText) {
		Element child = safeGetChildInternal(element, path, path.segmentCount(), false);
		return (child == null ? defaultText : child.getText());
	}
	/**
	 * Does its best to find child(ren) of an element whos text as a secondary element matches
	 * the specified text
	 */
	public static Element safeGetChildWithChildText(
		Element element,
		IPath path,
		String childText) {
		// Walks all but the last two segments; for jsp-descriptor/jsp-param/param-name that is
		// just jsp-descriptor. The path must have at least two segments.
		Element parent = safeGetChildInternal(element, path, path.segmentCount() - 2, false);
		if (parent == null)
			return null;
		String segName = path.segment(path.segmentCount() - 2);
		String textName = path.lastSegment();
		List list = parent.getChildren(segName);
		for (int i = 0; i < list.size(); i++) {
			Element child = (Element) list.get(i);
			// childText must be non-null, since equals is called on it; the first matching child
			// wins.
			if (childText.equals(child.getChildText(textName)))
				return child;
		}
		return null;
	}
	/**
	 * Internal method to find (optionally create) the specified child element.
	 * Returns the specified child element or null.
	 */
	private static Element safeGetChildInternal(
		Element element,
		IPath path,
		int numSegments,
		boolean create) {
		Element child = element;
		// Each step follows only the first child with that name; when create is false, a missing
		// segment returns null.
		for (int i = 0; i < numSegments; i++) {
			String segName = path.segment(i);
			Element subChild = child.getChild(segName);
			if (subChild == null) {
				if (create == false)
					return null;
				subChild = new Element(segName);
				child.addContent(subChild);
			}
			child = subChild;
		}
		return child;
	}

}
