package com.ibm.etools.struts.jspeditor.vct;

import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.web.AbstractWebProvider;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.Images;
import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.preference.StrutsPreferences;
import com.ibm.etools.struts.util.StrutsSearchUtil;
import com.ibm.etools.struts.util.StrutsUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.Set;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class StrutsVisualizerUtil {

	// P tag
	public static final String P_TAG = "<P/>";

	// Link tag
	public static final String LINK_NAME = "linkName";

	// Command tag
	public static final String ANCHOR = "anchor";

	// Using forward property of struts config
	public static final String FORWARD = "forward";

	// Using page property to a jsp page relative to application root
	public static final String PAGE = "page";

	// using hardcoded href
	public static final String HREF = "href";

	// using keyed properties that reference properties file
	public static final String KEY = "key";
	// Using srcKey feature for referencing icon image in Properties file
	public static final String SRCKEY = "srcKey";
	// Using pageKey feature for referrencing page in Properties file
	public static final String PAGEKEY = "pageKey";

	public static final String PROPERTY = "property";

	public static final String NAME = "name";

	public static final String ID = "id";

	public static final String STYLECLASS = "styleClass";

	public static final String TEMPLATE = "template";

	public static final String ACTION = "action";

	// various labels for buttons (important for VCT since there won't be any
	// way to specify key)

	public static final String CANCEL = ResourceHandler.StrutsVCT_button_cancel;

	public static final String CLICK = ResourceHandler.StrutsVCT_button_click;

	public static final String RESET = ResourceHandler.StrutsVCT_button_reset;

	public static final String GET = "get";

	public static final String CONTENT = "content";

	public static final String PROPERTIES_FILE_EXTENSION = ".properties";

	public static final String PAGE_SCOPE_VARIABLES = "PAGE_VARIABLES";

	public static final String BEANWRITENODES = "BEANWRITENODES";

	public static final String COOKIES = "COOKIES";

	public static final String HEADERS = "HEADERS";

	public static final String INSERTTAG = "InsertTag";

	// fully qualified and general struts tag names for general matching
	
	public static final String BEAN_WRITE = "bean:write";
	public static final String NESTED_WRITE = "nested:write";
	public static final String LOGIC_ITERATE = "logic:iterate";
	public static final String NESTED_ITERATE = "nested:iterate";
	public static final String NESTED_WRITENESTING = "nested:writeNesting";

	// other iterate keys, since writeNesting and iterate processing are so similar
	
	public static final String ITERATEKEY = "ITERATE";

	public static final String NESTED_LIST_KEY = "NESTED_LIST";

	// "special" name to show in preview pane when we are unable to find the name of the bean in
	// scope
	public static final String UNKNOWN_BEAN_NAME = "<???>"; //$NON-NLS-1$
	
	// current value of the checkbox or radio button for checked/unchecked
	// state matching.
	
	public static boolean checkboxTagInitialState = true;
	
	// color used in the preview pane to highlight error text
	public static final String ERRORCOLOR = "red";

	public static final String HTML_MSGS_HEADER = "header";

	public static final String HTML_MSGS_FOOTER = "footer";
	
	// struts and html frame property
	public static final String FRAME_NAME = "frameName";

	private static final String[] prefixes =
		{
			"StrutsHtml",
			"StrutsBean",
			"StrutsLogic",
			"StrutsTemplate" };

	private static String errorImagePath = null;

	private static String jspImagePath = null;

	// general compare of tag against node name for beanWrite and BeanMessage
	// tags since those are the only tags that use nested tag names.
	// Tags added using current tag library for struts have only one tag for
	// the given namespace, except for write/message which have write and
	// messagesPresent/present for and message and messagesNotPresent/notPresent
	private static final String WRITETAG = "write";
	public static final String MESSAGETAG = "message";

	private static final String ITERATETAG = "iterate";
	
	private static final boolean IGNORE_RESOURCE_OPEN_ERROR_FOR_RESOURCE_OPEN = true;

	/**
	 * This appends all the children or a particular node to a parent node. This
	 * is necessary because otherwise the transform DOES NOT work.
	 * 
	 * @param parent
	 * @param children
	 */
	public static void appendChildren(Element parent, NodeList children) {
		if (parent == null || children == null) {
			return;
		}
		// The NodeList is copied to a Vector first because children is typically live: appending a
		// node to parent removes it from its old parent, which would shrink the list and skip
		// every other child if iterated directly.
		Vector childs = new Vector();
		for (int i = 0 ; i < children.getLength() ; i++) {
			childs.add(children.item(i));
		}
		for (int i = 0 ; i < childs.size() ; i++) {
			parent.appendChild((Node) childs.get(i));
		}
	}

	/**
	 * Attempts to close the given zipFile, unless it is null. Failure to close
	 * the zip file is a nonevent.
	 */
	public static void closeJarFile(ZipFile file) {
		if (file == null)
			return;
		try {
			file.close();
		} catch (IOException ioe) {
			// "Error closing the file", eat it
			StrutsPlugin.getLogger().log(ioe);
		}
	}

	public static boolean compareNodeNameToTag(Node node, String tagName) {
		String nodeName = node.getNodeName();
		// Matches names whose suffix after the first ":tag" occurrence equals ":tag" ignoring
		// case, e.g. "bean:write" and "nested:write" match "write", but "bean:writeNesting" does
		// not.
		int index = nodeName.indexOf(":" + tagName);
		if (index >= 0
				&& nodeName.substring(index).equalsIgnoreCase(":" + tagName)) {
			return true;
		}
		return false;
	}

	/**
	 * <p>Compares two nodes and returns true if they have the same name and
	 * the same attributes with the same values.</p>
	 * 
	 * @param object1 The first node object to compare.
	 * @param object2 The second node object to compare.
	 */
	public static boolean compareNodes(Object object1, Object object2) {
		boolean same = false;
		if (!(object1 instanceof org.w3c.dom.Node)
			|| !(object2 instanceof org.w3c.dom.Node)
			|| object1 == null
			|| object2 == null) {
			// both objects must be the DOM nodes and not null
		} else {
			// The casts assume both nodes are Elements; any other Node type throws
			// ClassCastException. The null checks are redundant since instanceof already rejects
			// null.
			Element node1 = (Element) object1;
			Element node2 = (Element) object2;
			if (!node1.getNodeName().equals(node2.getNodeName())) {
				// node names must be the same otherwise it is out of the
				// question as being considered the same node
			} else {
				NamedNodeMap node1Attributes = node1.getAttributes();
				NamedNodeMap node2Attributes = node2.getAttributes();
				if (node1Attributes.getLength() != node2Attributes.getLength()) {
					// not only node name should be the same but also count if attributes
					// for both of them
				} else {
					same = true;
					for (int i = 0; i < node1Attributes.getLength() && same; i++) {
						Node attribute1 = node1Attributes.item(i);
						// Attributes are matched by name, not position, so attribute order does
						// not matter; the equal count check before makes this a two-way match.
						Node attribute2 = node2Attributes.getNamedItem(attribute1.getNodeName());
						if (attribute2 != null) {
							if (!attribute1.getNodeValue().equals(attribute2.getNodeValue())) {
								// it is not possible to match all the attributes of node1 with the
								// same attributes (name and value) from node2, so it is a partial
								// match which we are not looking for
								same = false;
							}
						} else {
							// it make no sense to continue to compare since name of one of these
							// attributes does not match the attributes from the other node, so
							// it cannot be 2 entities being the same
							same = false;
						}
					}
				}
			}
		}
		return same;
	}

	public static void copyAttributes(Element from, Element to) {
		NamedNodeMap attributes = from.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Node attr = attributes.item(i);
			to.setAttribute(attr.getNodeName(), attr.getNodeValue());
		}
	}

	/**
	 * <p>Creates the &lt;B> Element in the current context. It makes the use of
	 * context.putVisual() so there is no need to call it again on this Element.
	 * 
	 * @param context The context in which the &lt;B> Element will be created.
	 * @return The newly created and appended &lt;B> Element in the context.
	 */
	public static Element createElementB(Context context) {
		Element element = context.getDocument().createElement("B");
		context.putVisual(element);
		return element;
	}

	/**
	 * <p>Creates the &lt;BR> Element in the current context. It makes the use of
	 * context.putVisual() so there is no need to call it again on this Element.
	 * 
	 * @param context The context in which the &lt;BR> Element will be created.
	 * @return The newly created and appended &lt;BR> Element in the context.
	 */
	public static Element createElementBR(Context context) {
		Element element = context.getDocument().createElement("BR");
		context.putVisual(element);
		return element;
	}

	/**
	 * <p>Creates the &lt;I> Element in the current context. It makes the use of
	 * context.putVisual() so there is no need to call it again on this Element.
	 * 
	 * @param context The context in which the &lt;I> Element will be created.
	 * @return The newly created and appended &lt;I> Element in the context.
	 */
	public static Element createElementI(Context context) {
		Element element = context.getDocument().createElement("I");
		context.putVisual(element);
		return element;
	}

	/**
	 * <p>Creates and appends the &lt;LI> Element with a text node appended to
	 * it, to the parent of the given document.</p>
	 * 
	 * @param doc The document having the &lt;LI> Element.
	 * @param parent The &lt;UL> element to which the new &lt;LI> will be appended.
	 * @param textStr String used for the text node.
	 */
	public static void createElementLI(Document doc, Element parent, String textStr) {
		Element li = doc.createElement("LI");
		Text text = doc.createTextNode(textStr);
		li.appendChild(text);
		parent.appendChild(li);
	}

	/**
	 * <p>Creates the &lt;P> Element in the current context. It makes the use of
	 * context.putVisual() so there is no need to call it again on this Element.
	 * 
	 * @param context The context in which the &lt;P> Element will be created.
	 * @return The newly created and appended &lt;P> Element in the context.
	 */
	public static Element createElementP(Context context) {
		Element element = context.getDocument().createElement("P");
		context.putVisual(element);
		return element;
	}

	/**
	 * <p>Creates an &lt;IMG> Element showing the palette icon with the given
	 * name, or returns null if the icon location cannot be resolved.</p>
	 */
	public static Element createHiddenTagIcon(Context context, String iconName) {
		Document doc = context.getDocument();
		context.getMyPath();
		Element element = doc.createElement("IMG");
		String iconPathStr =
			"icons/palette/small16/" + iconName + ".gif"; //$NON-NLS-1$
		try {
			URL iconGif = null;
			iconGif =
				FileLocator.find(
					StrutsPlugin.getDefault().getBundle(),
					new org.eclipse.core.runtime.Path(iconPathStr),
					null);
			// A missing icon makes find return null; toFileURL then fails outside the IOException
			// handler.
			iconGif = FileLocator.toFileURL(iconGif);
			org.eclipse.core.runtime.Path tmp =
				new org.eclipse.core.runtime.Path(iconGif.toString());
			// The UNC URL is built but not used; src is set from tmp, the string form of the file
			// URL.
			iconGif = new URL("file", null, "/" + tmp.makeUNC(true).toString());
			element.setAttribute("src", tmp.toString());
			element.setAttribute("border", "0");
			return element;
		} catch (IOException e) {
			StrutsPlugin.getLogger().log("unable to build installdir url");
			return null;
		}
	}

	/**
	 * <p>Creates a new text node in the current context. This method makes the
	 * use of context.putVisual() so there is no need to call it again on this
	 * text node.</p>
	 * 
	 * @param context The current context in which the new text node is created.
	 * @param textStr The content of the new text node.
	 * @return The newly created text node. 
	 */
	public static Text createTextNode(Context context, String textStr) {
		Text text = context.getDocument().createTextNode(textStr);
		context.putVisual(text);
		return text;
	}

	/**
	 * <p>Displays the given error message in the Visual Context using the default
	 * error message tag.</p>
	 * 
	 * @param context The visual context object used for visualization.
	 * @param message The error message to be displayed.
	 */
	public static void displayErrorMessage(
		Context context,
		String message,
		CustomTagVisualizer visualizer) {
		Document doc = context.getDocument();
		Element p = createElementP(context);
		Element img = null;
		img = doc.createElement("IMG");
		
		img.setAttribute("src", getErrorImagePath());
		p.appendChild(img);
		Element font = doc.createElement("FONT");
		font.setAttribute("color", ERRORCOLOR);
		font.setAttribute("size", "3");
		Text tagText =
			doc.createTextNode(getStrutsTagShortName(visualizer) + " - ");
		font.appendChild(tagText);
		Text text = doc.createTextNode(message);
		font.appendChild(text);
		p.appendChild(font);
		context.putVisual(p);
	}
	
	public static void displayErrorMessageString(
		Context context,
		String message,
		CustomTagVisualizer visualizer) {
		String errorMsg = "<IMG src='" + getErrorImagePath() + "'/>" +
			"<font color='" + ERRORCOLOR + "'>"
			+ getStrutsTagShortName(visualizer) + " - " +
			message + "</font>";
		context.putVisual(errorMsg);
	}

	/**
	 * <p>Returns the resource key being set for struts.message.action.errors as a
	 * collection of strings.</p>
	 * 
	 * @return The collection of Actions Error Messages.
	 */
	public static ArrayList getActionErrors() {
		return getCollectionOfLines(getPreferences().getErrorsMessages());
	}

	/**
	 * <p>Returns each line of the resource key being set for
	 * struts.message.action.errors.</p>
	 * 
	 * @return The error lines from the preferences.
	 */
	public static String getActionErrorsString() {
		return getPreferences().getErrorsMessages();
	}

	/**
	 * <p>Returns the action messages preference as a collection of strings.</p>
	 * 
	 * @return The collection of Action Messages.
	 */
	public static ArrayList getActionMessages() {
		return getCollectionOfLines(getPreferences().getMessagesMessages());
	}

	/**
	 * <p>Returns the action messages preference.</p>
	 * 
	 * @return The message lines from the preferences.
	 */
	public static String getActionMessagesString() {
		return getPreferences().getMessagesMessages();
	}

	/**
	 * <p>Returns the value of the given node's attribute.</p>
	 * 
	 * @param node The Node of interest.
	 * @param name The string containing the attribute name.
	 * @return The attribute value of the given attribute in the given node.
	 */
	public static String getAttributeValue(Node node, String name) {
		String value = "";
		NamedNodeMap attributes = node.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			org.w3c.dom.Node attribute = attributes.item(i);
			if (attribute.getNodeName().equalsIgnoreCase(name)) {
				value = attribute.getNodeValue();
				break;
			}
		}
		return value;
	}

	/**
	 * <P>Returns a bean name from a given action name.</p>
	 * 
	 * @param context The context in which visualization occurs.
	 * @param actionName Action name.
	 * @return A bean name from a given action name.
	 */
	public static String getBeanNameFromActionName(Context context, String actionName) {
		try {
			ILink actionLink = StrutsSearchUtil.getActionMappingLink(getComponent(context).getProject(), actionName, "", null);
			if (actionLink == null) {
				return null;
			}
			ILink formBeanLink = StrutsSearchUtil.getFormBeanLinkForAction(actionLink);
			if (formBeanLink == null) {
				return null;
			}
			return AbstractWebProvider.trimQuotes(formBeanLink.getLinkText());
		} catch (ReferenceException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * <p>Returns the resource preference struts.JspEditor.bean.write.name.display.
	 * It is true if we want to display the bean name in tags: bean:write,
	 * nested:write and nested:writeNesting.</p>
	 * 
	 * @return The resource preference struts.JspEditor.bean.write.name.display.
	 */
	public static boolean getBeanWriteNameDisplay() {
		return getPreferences().getBeanWriteNameDisplay();
	}

	/**
	 * <p>Returns the resource preference
	 * struts.JspEditor.bean.write.property.display.
	 * It is true if we want to display the bean property in tags: bean:write,
	 * nested:write and nested:writeNesting.</p>
	 * 
	 * @return The resource preference struts.JspEditor.bean.write.property.display.
	 */
	public static boolean getBeanWritePropertyDisplay() {
		return getPreferences().getBeanWritePropertyDisplay();
	}

	private static InputStream getBundleFromFolderPath(IPath path, String bundlePathName)
		throws ErrorOpenResourceBundleException {
		if (path == null) {
			return null;
		}
		IPath filePath = path.append(bundlePathName);
		IFile file =
			ResourcesPlugin.getWorkspace().getRoot().getFile(filePath);
		if (file.isAccessible()) {
			try {
				return new BufferedInputStream(file.getContents());
			} catch (CoreException e) {
				StrutsPlugin.getLogger().log(e);
				throw new ErrorOpenResourceBundleException(
					NLS.bind(
						ResourceHandler.StrutsVCT_common_error_open_properties_file_message,
						bundlePathName));
			}
		}

		return null;

	}

	/**
	 * <p>Look for the resource bundle with the given jarFilePath and the
	 * path of the file inside the given jar file.</p>
	 * 
	 * @param jarFilePath The IPath to the jar file.
	 * @param bundlePathName The path of the properties file
	 * inside the jar file.
	 * @return An InputStream with the contents of the properties file or null
	 * if it is not found at the given path in the given jar file.
	 */
	private static InputStream getBundleFromJarPath(IPath jarFilePath, String bundlePathName)
		throws ErrorOpenResourceBundleException {
		// A null or empty path or bundle name returns null rather than throwing, so callers fall
		// through to the next classpath entry.
		if (jarFilePath == null
			|| jarFilePath.isEmpty()
			|| bundlePathName == null
			|| bundlePathName.length() < 1) {
			return null;
		}
		// Library paths that are workspace-relative rather than absolute do not exist on disk and
		// are skipped here.
		File testFile = new File(jarFilePath.toString());
		if (!testFile.exists()) {
			return null;
		}
		InputStream inputStream = null;
		ZipFile jarfile = null;
		try {
			jarfile = new ZipFile(jarFilePath.toString());
		} catch (IOException ioExc) {
			StrutsPlugin.getLogger().log(ioExc);
			closeJarFile(jarfile);
		}
		if (jarfile == null) {
			return null;
		}
		// The entry is copied fully into memory so the jar can be closed in the finally block
		// before the stream is returned.
		try {
			ZipEntry zentry = jarfile.getEntry(bundlePathName);
			InputStream entryInputStream = null;
			if (zentry != null) {
				try {
					entryInputStream = jarfile.getInputStream(zentry);
				} catch (IOException ioExc) {
					StrutsPlugin.getLogger().log(ioExc);
				}
				if (entryInputStream != null) {
					int c;
					ByteArrayOutputStream buffer = null;

					// If reported size of entry is > 0, use it
					// instead of the default size of the byte array output stream
					if (zentry.getSize() > 0) {
						// The size is only a capacity hint; the loop still reads until end of
						// stream. Entries over Integer.MAX_VALUE would overflow the cast.
						buffer = new ByteArrayOutputStream((int) zentry.getSize());
					} else {
						buffer = new ByteArrayOutputStream();
					}
					byte[] bytes = new byte[2048];
					try {
						while ((c = entryInputStream.read(bytes)) >= 0) {
							buffer.write(bytes, 0, c);
						}
						inputStream = new ByteArrayInputStream(buffer.toByteArray());
					} catch (IOException e) {
						// eat the exception, fail gracefully returning a null
						// stream
					} finally {
						try {
							if (entryInputStream != null) {
								entryInputStream.close();
							}
						} catch (IOException e1) {
							// can't close the stream, eat it
						}
					}
				}
			}
		} finally {
			closeJarFile(jarfile);
		}
		return inputStream;
	}

	private static InputStream getBundleInputStream(IJavaProject javaProject, String bundlePathName)
		throws ErrorOpenResourceBundleException {
		InputStream inputStream = null;
		try {
			// The project output folder is searched first, then library jars and source folders in
			// resolved classpath order; the first hit wins. Project and container entries are not
			// followed.
			IPath path = javaProject.getOutputLocation();
			inputStream = getBundleFromFolderPath(path, bundlePathName);
		} catch (JavaModelException e) {
			StrutsPlugin.getLogger().log(e);
			return null;
		}
		if (inputStream != null) {
			return inputStream;
		}
		IClasspathEntry[] entries = (IClasspathEntry[]) null;
		try {
			entries = javaProject.getResolvedClasspath(true);
		} catch (JavaModelException jme) {
			StrutsPlugin.getLogger().log(jme);
			return null;
		}
		for (int i = 0; inputStream == null && i < entries.length; i++) {
			IClasspathEntry entry = entries[i];
			switch (entry.getEntryKind()) {
				case IClasspathEntry.CPE_LIBRARY :
					IPath path = entry.getPath();
					inputStream = getBundleFromJarPath(path, bundlePathName);
					break;
				case IClasspathEntry.CPE_SOURCE :
					IPath path2 = entry.getPath();
					inputStream = getBundleFromFolderPath(path2, bundlePathName);
					break;
			}
		}
		return inputStream;
	}

	/**
	 * <p>Returns the pathName for a .properties file.</p>
	 * 
	 * @param bundleName The name of the bundle.
	 * @return The pathname for a .properties file represented by a bundleName.
	 */
	private static String getBundlePathName(String bundleName) {
		// Every dot becomes a path separator, e.g. "com.x.ApplicationResources" gives
		// "com/x/ApplicationResources.properties"; the dot branch and else branch give the same
		// result for names without dots.
		int indexOfDot = bundleName.lastIndexOf('.');
		if (indexOfDot > -1) {
			String newBundleName = bundleName.replace('.', '/');
			return newBundleName + PROPERTIES_FILE_EXTENSION;
		} else {
			return bundleName + PROPERTIES_FILE_EXTENSION;
		}
	}

	/**
	 * <p>Returns the state for the checkbox/radiobutton property from the last struts tag.</p>
	 */
	public static boolean getCheckboxTagInitialState() {
		return checkboxTagInitialState;
	}

	/**
	 * <p>Receives a string and returns a collection of lines formated separated
	 * by \r \n.</p>
	 * 
	 * @param linesStr The string with lines separated by \r \n.
	 * @return A collection of each individual line stored in an object of type
  	 * ArrayList.
	 */
	public static ArrayList getCollectionOfLines(String linesStr) {
		ArrayList lines = new ArrayList();
		String tempStr = linesStr;
		int index = 0;
		boolean done = false;
		// Only "\r\n" separates lines; a lone "\n" or "\r" stays inside the line. Empty lines are
		// dropped, e.g. "a\r\n\r\nb\r\n" gives ["a", "b"].
		while (!done && (index = tempStr.indexOf("\r\n")) > -1) {
			if (index > 0) {
				// not an empty line like the one after a last \r\n at the end of a given
				// string
				lines.add(tempStr.substring(0, index));
			}
			// Always true since indexOf found two characters; a trailing "\r\n" leaves tempStr
			// empty, which the final length check then skips.
			if ((index + 2) <= tempStr.length()) {
				// make sure there is something more to continue...
				tempStr = tempStr.substring(index + 2);
			} else {
				// this should be the "\r\n at the end condition"
				// we are done...
				done = true;
			}
		}
		// Adds the text after the last separator, e.g. "a\r\nb" ends with tempStr "b". A null
		// linesStr throws NullPointerException.
		if (!done && tempStr.length() > 0) {
			lines.add(tempStr);
		}
		return lines;
	}

	public static IVirtualComponent getComponent(Context context) {
		String fileStr = "file:///";
		String realPathStr = context.getRealPath(""); //$NON-NLS-1$
		if (realPathStr.substring(0, fileStr.length()).equalsIgnoreCase(fileStr)) {
			realPathStr = realPathStr.substring(fileStr.length(), realPathStr.length());
		}
		IPath path = (new Path(realPathStr)).removeTrailingSeparator();
		return getComponentForIPath(path);
	}

	private static IVirtualComponent getComponentForIPath(IPath fullLocalIPath) {
		IWorkspaceRoot workspace = (IWorkspaceRoot) ResourcesPlugin.getWorkspace().getRoot();
		IContainer container = workspace.getContainerForLocation(fullLocalIPath);
		// Returns whatever Model2Util.findComponent gives for a location that is not a workspace
		// container; getStrutsVersion alone checks for null.
		return Model2Util.findComponent(container);
	}

	private static String[] getDefaultResourceBundleName(Context context)
		throws ErrorOpenResourceBundleException {
		IFile file = getFile(context.getMyPath());
		IVirtualComponent component = getComponent(context);
		String module;
		try {
			module = StrutsReferencesUtil.getModuleForIFile(file, null);
			return StrutsUtil.getStrutsApplicationResourcesNames(
					component, module);
		} catch (ReferenceException e) {
			throw new ErrorOpenResourceBundleException(e);
		}
	}

	/**
	 * Lazily cached for the lifetime of the class; unsynchronized, so concurrent first calls may
	 * each call Images, which only repeats the same assignment.
	 */
	public static String getErrorImagePath() {
		if (errorImagePath == null) {
			errorImagePath = Images.getErrorImagePath();
		}
		return errorImagePath;
	}

	/**
	 * <p>Returns the resource preference struts.JspEditor.errors.display. It is true 
	 * if we want to display error tag otherwise false.</p>
	 * 
	 * @return The resource preference struts.JspEditor.errors.display. It is true 
	 * if we want to display error tag otherwise false.
	 */
	public static boolean getErrorsDisplay() {
		return getPreferences().getErrorsDisplay();
	}

	/**
	 * Assumes pathString is an absolute file-system path inside the workspace location; the
	 * workspace location's segment count is dropped to get a workspace-relative path. A path
	 * outside the workspace yields an unrelated IFile.
	 */
	public static IFile getFile(String pathString) {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IWorkspaceRoot workspaceRoot = workspace.getRoot();
		IPath rootPath = workspaceRoot.getLocation();
		if (pathString.startsWith("file:///")) {
			pathString = pathString.substring("file:///".length());
		}

		IPath path = new Path(pathString);

		// Strip off the root path from the path.
		path = path.removeFirstSegments(rootPath.segmentCount());
		return workspaceRoot.getFile(path);
	}

	/**
	 * <p>Returns the global forward with a given forwardName or null if not found.</p>
	 * 
	 * @param context The context in which search occurs.
	 * @param forwardName The name of the global forward.
	 * @return The global forward with a given name or null if not found.
	 */
	public static String getGlobalForwardPath(Context context, String forwardName, CustomTagVisualizer visualizer) {
		IVirtualComponent component = getComponent(context);
		Set links = StrutsSearchUtil.getGlobalForwards(component.getProject(), "", null);
		for (Iterator iterator = links.iterator(); iterator.hasNext();) {
			ILink link = (ILink) iterator.next();
			if (forwardName != null && forwardName.equals(link.getName())) {
				return AbstractWebProvider.trimQuotes(link.getLinkText());
			}
		}
		return null;
	}

	/**
	 * <P>Gets the source file name for an image
	 * according to srcKey, page and pageKey.
	 * </P>
	 * 
	 * @param context The Context in which the image is used.
	 * @exception ErrorOpenResourceBundleException, if it cannot find the image.
	 * @param element The element to be set the image.
	 */
	public static String getImageSrc(Context context, Element element, CustomTagVisualizer visualizer)
		throws ErrorOpenResourceBundleException {
		String src = null;
		String srcKey = element.getAttribute(SRCKEY);
		// Precedence is srcKey, then page, then pageKey; only the first non-empty attribute is
		// used, and null is returned when none is set.
		if (srcKey != null && srcKey.length() > 0) {
			try {
				src = getString(context, srcKey, visualizer);
			} catch (ErrorOpenResourceBundleException e) {
				throw e;
			}
		} else {
			String page = element.getAttribute(PAGE);
			if (page != null && page.length() > 0) {
				src = context.getRealPath(page);
			} else {
				String pageKey = element.getAttribute(PAGEKEY);
				if (pageKey != null && pageKey.length() > 0) {
					try {
						page = getString(context, pageKey, visualizer);
					} catch (ErrorOpenResourceBundleException e) {
						throw e;
					}
					src = context.getRealPath(page);
				}
			}
		}
		return src;
	}

	public static String getJspImagePath() {
		if (jspImagePath == null) {
			jspImagePath = Images.getJSPImagePath();
		}
		return jspImagePath;
	}

	/**
	 * The key is the node name followed by each attribute name and value concatenated with no
	 * separator, so it depends on attribute order and different nodes can share a key, e.g. a="bc"
	 * and ab="c" both give "abc". A null node gives "".
	 */
	private static String getKey(Node currentNode) {
		String key = new String();
		if (currentNode != null) {
			NamedNodeMap nnm = currentNode.getAttributes();			
			key = key.concat(currentNode.getNodeName());
			for (int i = 0; i < nnm.getLength(); i++) {
			key = key.concat(nnm.item(i).getNodeName());	
			key = key.concat(nnm.item(i).getNodeValue());
			}
			return key;
		}	
		
		return key;
	}

	/**
	 * Same as getKey(Node) with preferenceKey appended; a null node yields just preferenceKey.
	 */
	private static String getKey(Node currentNode, String preferenceKey) {
		String key = new String();
		if (currentNode != null) {
			NamedNodeMap nnm = currentNode.getAttributes();			
			key = key.concat(currentNode.getNodeName());
			for (int i = 0; i < nnm.getLength(); i++) {
			key = key.concat(nnm.item(i).getNodeName());	
			key = key.concat(nnm.item(i).getNodeValue());
			}
		}
		return key.concat(preferenceKey);
	}

	/**
	 * <p>Returns the resource preference struts.JspEditor.messages.display. It is true 
	 * if we want to display message tag otherwise false.</p>
	 * 
	 * @return The resource preference struts.JspEditor.messages.display. It is true if we want to display message tag otherwise false.
	 */
	public static boolean getMessagesDisplay() {
		return getPreferences().getMessagesDisplay();
	}	
	
	/**
	 * <p>Returns the resource preference struts.message.aps.options.</p>
	 * 
	 * @return The resource preference struts.message.aps.options. 
	 */
	public static ArrayList getOptions() {
		return getCollectionOfLines(getPreferences().getOptions());
	}

	public static Object getPageScopeVariable(Context context, String varName) {
		HashMap pageVars = (HashMap) context.getAttribute(PAGE_SCOPE_VARIABLES);
		if (pageVars == null) {
			return null;
		}
		return pageVars.get(varName);
	}

	/**
	 * <p>If there is no value for the variable "varName" in the page scope, then stores the value in the page scope, and return the "value". If there is a value, then the old value is returned.</p>
	 */
	public static Object getPageScopeVariable(Context context, String varName, Object value) {
		// Creates the page-scope map when absent; a stored null value counts as absent and is
		// replaced by value.
		HashMap pageVars = getPageScopeVariables(context, true);
		Object returnObj = pageVars.get(varName);
		if (returnObj == null) {
			storePageScopeVariable(context, varName, value);
			returnObj = value;
		}
		return returnObj;
	}
	
	public static HashMap getPageScopeVariables(Context context, boolean createFlag) {
		HashMap pageVars = (HashMap) context.getAttribute(PAGE_SCOPE_VARIABLES);
		if (pageVars == null && createFlag) {
			pageVars = new HashMap();
			context.setAttribute(PAGE_SCOPE_VARIABLES, pageVars);
		}
		return pageVars;
	}

	public static StrutsPreferences getPreferences() {
		return StrutsPlugin.getDefault().getStrutsPreferences();
	}

	private static PropertyResourceBundle getResourceBundle(
		Context context,
		CustomTagVisualizer visualizer,
		String bundleName)
		throws ErrorOpenResourceBundleException {
		if (bundleName == null) {
			throw new ErrorOpenResourceBundleException(
				NLS.bind(
					ResourceHandler.StrutsVCT_common_error_open_properties_file_message,
					" - " + ResourceHandler.strutsModuleWizard_error_noBundleName));
		}
		IVirtualComponent component = getComponent(context);
		IJavaProject javaProject = JavaCore.create(component.getProject());
		String bundlePathName = getBundlePathName(bundleName);
		InputStream inputStream =
			getBundleInputStream(javaProject, bundlePathName);
		// Returns null when no classpath location holds the file, but throws when the file exists
		// and cannot be parsed.
		if (inputStream != null) {
			PropertyResourceBundle bundle = null;
			try {
				bundle = new PropertyResourceBundle(inputStream);
			} catch (IOException e) {
				// this exception will be treated in the next if
			}
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					// can't close the stream, eat it
				}
			}
			if (bundle == null) {
				throw new ErrorOpenResourceBundleException(
					ResourceHandler.StrutsVCT_common_error_open_properties_file_message);
			}
			return bundle;
		}
		return null;
	}

	/**
	 * <p>Retrieves the set of all the keys in all the resource bundles in the
	 * project.</p>
	 * 
	 * @param context The context in which the search will occur.
	 * @param visualizer The CustomTagVisualizer from where it is called.
	 * @return The set with all elements from bundle.
	 * @throws ErrorOpenResourceBundleException
	 */
	public static HashSet getResourceBundleKeys(
		Context context,
		CustomTagVisualizer visualizer)
		throws ErrorOpenResourceBundleException {
		String[] bundleNames = getResourceBundleNames(context);
		if (bundleNames == null || bundleNames.length == 0) {
			throw new ErrorOpenResourceBundleException(
				NLS.bind(
					ResourceHandler.StrutsVCT_common_error_open_properties_file_message,
					" - " + ResourceHandler.strutsModuleWizard_error_noBundleName));
		}
		HashSet keySet = new HashSet();
		PropertyResourceBundle bundle = null;
		Enumeration keys = null;
		for (int i = 0; i < bundleNames.length; i++) {
			try {
				bundle = getResourceBundle(context, visualizer, bundleNames[i]);
			} catch (ErrorOpenResourceBundleException e) {
				// IGNORE_RESOURCE_OPEN_ERROR_FOR_RESOURCE_OPEN is true, so unreadable bundles are
				// skipped and the search continues with the next name.
				if (!IGNORE_RESOURCE_OPEN_ERROR_FOR_RESOURCE_OPEN) {
					throw e;
				}
			}
			// bundle is not reset per iteration, so when opening a later bundle fails its keys are
			// taken from the previous bundle again; HashSet absorbs the duplicates.
			if (bundle != null) {
				keys = bundle.getKeys();
				while (keys.hasMoreElements()) {
					keySet.add(keys.nextElement());
				}
			}
		}
		return keySet;
	}

	private static String[] getResourceBundleNames(Context context)
		throws ErrorOpenResourceBundleException {
		return getDefaultResourceBundleName(context);
	}

	/**
	 * <p>Returns the resource preference of the given node or null if none was
	 * found.</p>
	 * 
	 * @param pathString The absolute path to the .jsp of interest.
	 * @param currentNode Intended to be the currentNode from the visualized document.
	 * @return the resource preference of the given node or null if none was found.
	 */
	public static String getResourcePreference(
		String pathString,
		Node currentNode)
		throws CoreException {
		if (pathString == null) {
			return null;
		}
		IFile file = getFile(pathString);
		// The preference is stored as a persistent property on the JSP file, keyed by getKey, so
		// it survives across sessions and is lost if the node's name or attributes change.
		QualifiedName qualifiedName =
			new QualifiedName("com.ibm.etools.struts.jspeditor", getKey(currentNode));
		return file.exists() ? file.getPersistentProperty(qualifiedName) : null;

	}

	/**
	 * <p>Returns the resource preference of the given node combined with the key or null if none was
	 * found.</p>
	 * 
	 * @param pathString The absolute path to the .jsp of interest.
	 * @param currentNode Intended to be the currentNode from the visualized document.
	 * @param preferenceKey The key added to the preference path.
	 * @return the resource preference of the given node combined with the key or null if none was
	 * found.
	 */
	public static String getResourcePreference(
		String pathString,
		Node currentNode, String preferenceKey)
		throws CoreException {
		if (pathString == null) {
			return null;
		}
		IFile file = getFile(pathString);
		QualifiedName qualifiedName =
			new QualifiedName("com.ibm.etools.struts.jspeditor", getKey(currentNode, preferenceKey));
		return file.exists() ? file.getPersistentProperty(qualifiedName) : null;
	}

	public static String getString(Context context, String key, CustomTagVisualizer visualizer)
		throws ErrorOpenResourceBundleException {
		return getString(context, key, Locale.getDefault(), visualizer);
	}

	public static String getString(
		Context context,
		String key,
		Locale locale,
		CustomTagVisualizer visualizer)
		throws ErrorOpenResourceBundleException {
		String[] bundleNames = getResourceBundleNames(context);
		if (bundleNames == null || bundleNames.length == 0) {
			throw new ErrorOpenResourceBundleException(
				NLS.bind(
					ResourceHandler.StrutsVCT_common_error_open_properties_file_message,
					" - " + ResourceHandler.strutsModuleWizard_error_noBundleName));
		}
		for (int i = 0; i < bundleNames.length; i++) {
			PropertyResourceBundle bundle = null;
			try {
				bundle = getResourceBundle(context, visualizer, bundleNames[i]);
			} catch (ErrorOpenResourceBundleException e) {
				if (!IGNORE_RESOURCE_OPEN_ERROR_FOR_RESOURCE_OPEN) {
					throw e;
				}
			}

			// The first bundle in bundleNames order that defines the key wins; the locale argument
			// does not affect which file is read. Returns null if no bundle has the key.
			if (bundle != null) {
				try {
					String message = bundle.getString(key);
					if (message == null) {
						continue;
					}
					return message;
				} catch (MissingResourceException e) {
					// eat it and try again
				}
			}
		}
		return null;
	}

	/**
	 * <p>It takes a collection of keys and goes through all the available bundles
	 * finding each String in each of the available bundles.</p>
	 * 
	 * @param context The context in which the search is done.
	 * @param keys The collection of keys to be looked up in the bundles.
	 * @param visualizer The CustomTagVisualizer from where it is called.
	 * @return A collection of found Strings for each key, or an empty one if not
	 * found.
	 * @throws ErrorOpenResourceBundleException
	 */
	public static ArrayList getStringsFromKeys(
		Context context,
		ArrayList keys,
		CustomTagVisualizer visualizer)
		throws ErrorOpenResourceBundleException {
		String[] bundleNames = getResourceBundleNames(context);
		if (bundleNames == null || bundleNames.length == 0) {
			throw new ErrorOpenResourceBundleException(
				NLS.bind(
					ResourceHandler.StrutsVCT_common_error_open_properties_file_message,
					" - " + ResourceHandler.strutsModuleWizard_error_noBundleName));
		}
		// Bundles are opened lazily and at most once across all keys; currentOpenedBundle records
		// the highest index already attempted, so a bundle that failed to open stays null and is
		// not retried for later keys.
		int currentOpenedBundle = -1;
		PropertyResourceBundle[] bundles = new PropertyResourceBundle[bundleNames.length];
		ArrayList strings = new ArrayList();
		Iterator keyIterator = keys.iterator();
		String key;
		PropertyResourceBundle currentBundle;
		String keyString;
		while (keyIterator.hasNext()) {
			keyString = null;
			key = (String) keyIterator.next();
			for (int i = 0; i < bundles.length; i++) {
				try {
					// Only open this bundle if it hasn't already been opened
					// yet.
					if (currentOpenedBundle < i) {
						try {
							bundles[i] =
								getResourceBundle(context, visualizer, bundleNames[i]);
							// Set the current bundle.  This needs to be set
							// regardless of whether an exception is thrown or
							// not.
							currentOpenedBundle = i;

						} catch (ErrorOpenResourceBundleException e) {
							bundles[i] = null;
							currentOpenedBundle = i;
							if (!IGNORE_RESOURCE_OPEN_ERROR_FOR_RESOURCE_OPEN) {
								throw e;
							}
						}

					}
					currentBundle = bundles[i];

					if (currentBundle == null) {
						continue;
					}
					keyString = currentBundle.getString(key);
					if (keyString == null) {
						continue;
					}
				} catch (MissingResourceException e) {
					// eat it and continue
					continue;
				}
				// Reached only when a non-null string was found, so the first bundle in
				// bundleNames order that holds the key wins.
				break;
			}
			// A missing key does not fail the call; it yields an HTML list item in ERRORCOLOR, so
			// the result always has exactly one entry per input key, in key order.
			if (keyString == null) {
				keyString =
					"<li><font color="
						+ ERRORCOLOR
						+ ">"
						+ NLS.bind(
							ResourceHandler.StrutsVCT_messagetag_error_missing_message,
							key)
						+ "</font></li>";
			}
			strings.add(keyString);
		}
		bundles = null;
		return strings;
	}

	public static String getStrutsTagName(CustomTagVisualizer visualizer) {
		return "Struts " + getStrutsTagShortName(visualizer) + " Tag";
	}

	/**
	 * <p>Returns the short name of the Tag</p>
	 * 
	 * @return The short name of the Tag
	 */
	public static String getStrutsTagShortName(CustomTagVisualizer visualizer) {
		// Derives the tag name from the visualizer class name, e.g. StrutsHtmlLinkTagVisualizer
		// gives "link". Returns null when no prefix matches, and throws if the name lacks
		// "TagVisualizer" after the prefix.
		String tempStr = visualizer.getClass().getName();
		int index = tempStr.lastIndexOf('.');
		tempStr = tempStr.substring(index + 1);
		String prefix = null;
		for (int count = 0; count < prefixes.length; count++) {
			prefix = prefixes[count];
			if (tempStr.startsWith(prefix)) {
				tempStr = tempStr.substring(prefix.length());
				index = tempStr.indexOf("TagVisualizer");
				return tempStr.substring(0, index).toLowerCase();
			}
		}
		return null;
	}

	/**
	 * <p>Gets the Struts Version for the project containing the current context.</p>
	 * <p>If no component is found for the context, this method
	 * returns -1.</p>
	 * 
	 * @param context In which Struts Version will be calculated. 
	 * @return The Struts Version for the project in the given context.
	 */
	public static int getStrutsVersion(Context context) {
		IVirtualComponent component = getComponent(context);
		if (component != null) {
			return StrutsProjectCoreUtil.getStrutsVersion(component.getProject());
		}
		return -1;
	}

	public static boolean isBeanMessageNode(Node node) {
		return compareNodeNameToTag(node, MESSAGETAG);
	}

	/**
	 * Same test as compareNodeNameToTag(node, WRITETAG).
	 */
	public static boolean isBeanWriteNode(Node node) {
		String nodeName = node.getNodeName();
		int index = nodeName.indexOf(":" + WRITETAG);
		if (index >= 0
				&& nodeName.substring(index).equalsIgnoreCase(":" + WRITETAG)) {
			return true;
		}
		return false;
	}

	public static boolean isLogicIterateNode(Node node) {
		return compareNodeNameToTag(node, ITERATETAG);
	}

	/**
	 * <p>Sets the resource preference of the node using the given key.<br> 
	 * If there is a previous value for the same key, it is overwritten.</p>
	 * 
	 * @param pathString The absolute path to the .jsp of interest.
	 * @param currentNode Intended to be the currentNode from the visualized document.
	 * @param preferenceString The string value of the resource preference to set.
	 */
	public static void setResourcePreference(
		String pathString,
		Node currentNode,
		String preferenceString)
		throws CoreException {
		IFile file = getFile(pathString);
		QualifiedName qualifiedName =
			new QualifiedName("com.ibm.etools.struts.jspeditor", getKey(currentNode));
		file.setPersistentProperty(qualifiedName, preferenceString);
	}

	/**
	 * <p>Sets the resource preference of the node using the given key.<br> 
	 * If there is a previous value for the same key, it is overwritten.</p>
	 * 
	 * @param pathString The absolute path to the .jsp of interest.
	 * @param currentNode Intended to be the currentNode from the visualized document.
	 * @param key The key of the resource preference.
	 * @param preferenceString The string value of the resource preference to set.
	 */
	public static void setResourcePreference(
		String pathString,
		Node currentNode,
		String key,
		String preferenceString)
		throws CoreException {
		IFile file = getFile(pathString);
		QualifiedName qualifiedName =
		new QualifiedName("com.ibm.etools.struts.jspeditor", getKey(currentNode, key));
		file.setPersistentProperty(qualifiedName, preferenceString);
	}

	/**
	 * <p>Splits the given String at each '.' character. The regex parameter
	 * is not used.</p>
	 *  
	 * @param string The String to split.
	 * @param regex Unused.
	 */
	public static Vector splitString(String string, String regex) {
		Vector subStrings = new Vector();
		int index;
		char dot = ".".charAt(0);
		// Consecutive dots give empty entries, but a trailing dot adds none, e.g. "a..b." gives
		// ["a", "", "b"]. An empty string gives an empty Vector.
		for (int i = 0; i < string.length();) {
			index = string.indexOf(dot, i); 
			if (index > -1) {
				subStrings.add(string.substring(i, index));
				i = index + 1;
			} else {
				subStrings.add(string.substring(i));
				i = string.length();
			}
		}
		return subStrings;
	}

	public static void storePageScopeVariable(Context context, String varName) {
		storePageScopeVariable(context, varName, null);
	}

	public static void storePageScopeVariable(
		Context context,
		String varName,
		Object object) {
		HashMap pageVars = getPageScopeVariables(context, true);
		pageVars.put(varName, object);
	}

}
