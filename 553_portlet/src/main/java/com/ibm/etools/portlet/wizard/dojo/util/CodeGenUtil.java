/*
 * Builds workspace paths for the Dojo JavaScript and JSPF files that sit under a project's
 * WebContent folder, and makes widget ids that are unique within a DOM document. JavaScript
 * namespaces such as "a.b" become folder paths "a/b", and JavaScript class names are derived back
 * from file names. The unique-id methods gather the ids already in the document, add a counter
 * until there is no case-insensitive clash, and wrap the result in the portlet namespace tag: an
 * encodeNamespace tag for IBM portlets, or a "_<portlet:namespace/>" suffix for JSR portlets.
 * getUnwrappedID reverses that wrapping. The time-based UID generator shares the static lastTime
 * across calls.
 */
package com.ibm.etools.portlet.wizard.dojo.util;

import com.ibm.etools.portlet.wizard.PortletWizardPlugin;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.utils.CollectionUtil;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.w3c.dom.Document;

/**
 * Utility class for creating the code for JS files.
 */
public class CodeGenUtil {

	public final static String IBMPortletTagLibURI = "/WEB-INF/tld/portlet.tld"; //$NON-NLS-1$
	private final static String EMPTY_STRING = "";

	/**
	 * Last timestamp handed out by getUID(); it keeps successive values strictly increasing even
	 * when two calls fall in the same millisecond or the clock goes back.
	 */
	private static long lastTime = 0;
	public static final String PORTLET_HELPER = "portlethelper";

	public static final String DEFAULT_TAGLIB_PREFIX_IBM = "portletAPI";
	public static final String DEFAULT_TAGLIB_PREFIX_JSR = "portlet";

	/**
	 * Generates a unique default JS namespace
	 * @returns String
	 */

	public static String getDefaultUniqueJSNamespace(){
		// Gives "portlet.namespace_" followed by ten hex digits from getUID().
		return CodeGenUtil.getUID( "portlet.namespace_"); //$NON-NLS-1$
	}

	public static String getDojoInitJspfCalculatedPath(IProject currProject, String fileName) {
		String path = null;
		// A null name or the "__portlet-jsp__" marker selects the default file; for project "P"
		// the result is "/P/WebContent/dojo_init.jspf". Any other name is taken as relative to
		// WebContent.
		if (fileName == null || fileName.equals("__portlet-jsp__")) {
			path = "" + IPath.SEPARATOR + currProject.getName() + IPath.SEPARATOR
					+ "WebContent" + IPath.SEPARATOR + "dojo_init.jspf";
		} else {
			path = "" + IPath.SEPARATOR + currProject.getName() + IPath.SEPARATOR
					+ "WebContent" + IPath.SEPARATOR + fileName;
		}

		return path;
	}

	private static String getFilePathFromNamespace(IProject project) {
		String namespace = PortletDojoSettings.getJSNamespace(project);
		// replaceAll takes a regex, so the dot is escaped; "a.b.c" becomes "a/b/c".
		String filePath = namespace.replaceAll("\\.","/");
		return filePath;
	}

    public static String getPortletHelperJsFilePath(IProject project, String portletJspName) {
	    String namespacePath = getFilePathFromNamespace(project);
	   	// For project "P", namespace "a.b" and JSP name "view" this gives
	   	// "/P/WebContent/js/a/b/portlethelper/view.js".
	   	String path = ""+IPath.SEPARATOR+project.getName()+IPath.SEPARATOR+"WebContent"+IPath.SEPARATOR+
	   					"js"+IPath.SEPARATOR+namespacePath+IPath.SEPARATOR+
	   					PORTLET_HELPER+IPath.SEPARATOR+portletJspName+".js";
		return path;
    }

    public static String getPortletHelperJsFilePath(IProject project, String portletJspName, String namespace) {
	    // Same layout as the overload above, but the namespace comes from the caller rather than
	    // from the project's Dojo settings.
	    String namespacePath = namespace.replaceAll("\\.","/");
	   	String path = ""+IPath.SEPARATOR+project.getName()+IPath.SEPARATOR+"WebContent"+IPath.SEPARATOR+
	   					"js"+IPath.SEPARATOR+namespacePath+IPath.SEPARATOR+
	   					PORTLET_HELPER+IPath.SEPARATOR+portletJspName+".js";
		return path;
    }

    public static String getPortletJsFilePath(IProject project) {
	    String namespacePath = getFilePathFromNamespace(project);
	   	// The char separator is joined to the String that follows, so the result is still a string
	   	// path, such as "/P/WebContent/js/a/b/Portlet.js".
	   	String path = IPath.SEPARATOR+project.getName()+IPath.SEPARATOR+"WebContent"+IPath.SEPARATOR+
	   					"js"+IPath.SEPARATOR+namespacePath+IPath.SEPARATOR+
	   					"Portlet.js";
		return path;
    }

    public static String getPortletJsFilePath(IProject project, String namespace) {
	    String namespacePath = namespace.replaceAll("\\.","/");
	   	String path = IPath.SEPARATOR+project.getName()+IPath.SEPARATOR+"WebContent"+IPath.SEPARATOR+
	   					"js"+IPath.SEPARATOR+namespacePath+IPath.SEPARATOR+
	   					"Portlet.js";
		return path;
    }

	/**
	 * This private method is used to generate the UID used in the
	 * portlet box widget Id
	 * @return String
	 */
	private static String getUID() {

	     long timeStamp = (new GregorianCalendar()).getTime().getTime();

	     // A second call in the same millisecond gets lastTime + 1, so no two results share a
	     // timestamp.
	     if (timeStamp <= lastTime) {
	       timeStamp = lastTime + 1L;
	     }
	     lastTime = timeStamp;

	     StringBuffer outputBuff = new StringBuffer();

	     // Emits the 16 hex digits low nibble first, so the digits come out reversed: 0x1A3 gives
	     // "3a1" followed by thirteen "0". The fastest-changing digits therefore lead the string.
	     for (int i = 0; i < 16; i++) {

			String s = Long.toHexString(timeStamp & 0x0F);

			// toHexString of a value masked to 0..15 is one character; its last character is that
			// digit.
			outputBuff.append(s.substring(s.length() - 1));

			timeStamp /= 16;
	     }

	   return outputBuff.toString();
	}

	/**
	 * Creates a unique id using the parm passed in and our uid routine
	 * @param String parm
	 * @return String
	 */
	public static String getUID(String s) {
	  String head = EMPTY_STRING;
	  if (s != null && s.length() != 0) {
		head = s;
	  }

	  // A null or empty argument gives no prefix. Only the first 10 digits are kept, which are the
	  // lowest 40 bits of the timestamp, so consecutive calls still differ.
	  return new StringBuilder(String.valueOf(head)).append(
		  getUID().substring(0, 10)).toString();
	}

	/**
	 * Returns an id that is unique within the given document, wrapped
	 * in the portlet namespace tag for the portlet type.
	 * @param document
	 * @param originalId
	 * @param isIBMPortlet
	 * @return String
	 */

	public static String getUniqueIdForPortletDojo(Document document, String
			originalId, boolean isIBMPortlet) {
		// With no document there is nothing to check, and the result is an empty string rather
		// than a wrapped id.
		if (document == null){
			return ""; //$NON-NLS-1$
		}
		String[] idsInDoc = CollectionUtil.collectIDs(document);
		String uniqueId = getUniqueId(document, originalId, idsInDoc, isIBMPortlet);
		return uniqueId;
	}

	/**
	 * Returns a unique ID.
	 * @param document
	 * @param originalId
	 * @param idsInDoc
	 * @param isIBMPortlet
	 * @return
	 */
	private static String getUniqueId(Document document, String originalId, String[] idsInDoc, boolean isIBMPortlet) {
		// The prefix depends only on the portlet type, not on the document's taglib declarations.
		String portletTagPrefix = getPortletTagLibPrefix(document, isIBMPortlet);

		// With no id list, the original id is wrapped unchanged and no counter is added.
		if (idsInDoc == null){
			return CodeGenUtil.getPortletTypeSpecificId(portletTagPrefix,isIBMPortlet, originalId);
		}
		if(isIBMPortlet){
			List<String> encodedIds = new ArrayList<String>();
			// Matches tags such as <portletAPI:encodeNamespace value='btn'/> whose value holds no
			// whitespace; each id may contain several of them.
			String regex = "<"+ portletTagPrefix + ":encodeNamespace value='\\S+'/>";
			Pattern ptrn = Pattern.compile(regex);

			for (String idInDoc: idsInDoc){
				Matcher matcher = ptrn.matcher(idInDoc);

				String widgetIdValue = "";
				while(matcher.find()){
					String match = matcher.group();

					// The text between '=' and "/>" is "'btn'"; the quotes are then stripped,
					// leaving the bare value.
					match = match.substring((match.indexOf('='))+1, match.indexOf("/>")).trim();
					widgetIdValue = match;
					if(widgetIdValue.contains("'")){
//						remove single quotes '
						widgetIdValue = widgetIdValue.substring(1,widgetIdValue.length()-1);
					}
					encodedIds.add(widgetIdValue);
				}
			}
			String[] encodedIdsArray = new String[encodedIds.size()];
			encodedIds.toArray(encodedIdsArray);
			String id = originalId;
			int i = 0;
			// Bare candidates are checked against bare encoded values while ignoring case; the
			// first try is the id itself, then "btn0", "btn1" and so on. The winner is wrapped
			// only at the end.
			while (!isUnique(id, encodedIdsArray)) {
				id = originalId + (Integer.toString(i));
				i++;
			}
			return CodeGenUtil.getPortletTypeSpecificId(portletTagPrefix, isIBMPortlet, id);
		}
		else{
			// JSR ids in the document carry the namespace tag text literally, so whole wrapped
			// candidates are compared. The tag holds no regex metacharacters, so replaceFirst
			// below treats it literally.
			final String PORTLET_NAMESPACE = "_<"+portletTagPrefix+":namespace/>";
			String id = originalId + PORTLET_NAMESPACE;
			int i = 0;
			while (!isUnique(id, idsInDoc)) {
				// If the caller passed an id that is already wrapped, the tag is removed before
				// the counter is added, so retries look like "grid0_<portlet:namespace/>" and not
				// a doubled tag.
				if(originalId.contains(PORTLET_NAMESPACE)){
					originalId = originalId.replaceFirst(PORTLET_NAMESPACE, "");
				}
				id = originalId+(Integer.toString(i)+PORTLET_NAMESPACE);
				i++;
			}
			return id;
		}
	}

	/**
	 * A unique id for a widget in a view (an .html file) of a script based portlet, which has no
	 * portlet namespace tag: the label followed by "_" and the view name, with a counter (0, 1, ...)
	 * after the label while the id is already taken (ignoring case) in the document.
	 */
	public static String getUniqueIdForScriptBasedPortlet(Document document, String label, String viewName) {
		// With label "btn" and view "main", the id is "btn_main"; if that is taken, "btn0_main",
		// then "btn1_main".
		String suffix = viewName == null || viewName.length() == 0 ? "" : "_" + viewName; //$NON-NLS-1$ //$NON-NLS-2$
		String id = label + suffix;
		if (document == null) {
			return id;
		}
		String[] idsInDoc = CollectionUtil.collectIDs(document);
		// A null id list stops the loop at once, leaving the plain label and suffix.
		for (int i = 0; idsInDoc != null && !isUnique(id, idsInDoc); i++) {
			id = label + i + suffix;
		}
		return id;
	}

	public static boolean isExternalJspf(String externalJspFilePath){
		// True only for a real file name; it is the opposite of the test that picks dojo_init.jspf
		// in getDojoInitJspfCalculatedPath.
		return (externalJspFilePath != null && !externalJspFilePath.equals("__portlet-jsp__"));
	}

	/**
	 * Are we unique based off the id passed in?
	 * @param nameId - the namefId
	 * @param ids - String[] of ids to check against
	 * @return boolean
	 */
	public static boolean isUnique(String nameId, String[] ids) {
		// A null list counts as unique. Matching ignores case, so "Btn" clashes with "btn".
		if (ids == null) {
			return true;
		}

		for (int j = 0; j < ids.length; j++) {
			if (nameId.equalsIgnoreCase(ids[j])) {
				return false;
			}
		}

		return true;
	}

	public static String getPortletTagLibPrefix(Document document, boolean isIBMProject){
		String portletTagPrefix;
		// IBM projects get "portletAPI" and JSR projects get "portlet"; the document is not read.
		if(isIBMProject){
			portletTagPrefix = DEFAULT_TAGLIB_PREFIX_IBM;
		}
		else{
			portletTagPrefix = DEFAULT_TAGLIB_PREFIX_JSR;
		}
		return portletTagPrefix;
	}

	public static String getPortletTypeSpecificId(String portletTagPrefix, boolean isIBMProject, String id){

		// A null prefix falls back to the default for the portlet type.
		if(portletTagPrefix == null){
			portletTagPrefix = isIBMProject ? DEFAULT_TAGLIB_PREFIX_IBM : DEFAULT_TAGLIB_PREFIX_JSR;
		}

		if(isIBMProject){
			// "btn" becomes "<portletAPI:encodeNamespace value='btn'/>" here, or
			// "btn_<portlet:namespace/>" in the JSR branch.
			return "<"+portletTagPrefix+":encodeNamespace value='"+id+"'/>";
		}
		else{
			return id+"_<"+portletTagPrefix+":namespace/>";
		}
	}

	/**
	 * Utility method that confirms the project supports IBM portlets
	 * @param project
	 * @return
	 */
	public static boolean isIBMproject(IProject project) {
		IFacetedProject fProject;
		try {
			// A null project, or a CoreException that is logged, both yield false.
			if(project == null)
				return false;
			fProject = ProjectFacetsManager.create(project);
			// Membership is decided by whether the project has the "ibmportlet.base" facet.
			return fProject.hasProjectFacet(ProjectFacetsManager.getProjectFacet("ibmportlet.base")); //$NON-NLS-1$
		} catch (CoreException e) {
			PortletWizardPlugin.getLogger().log(e);
		}

		return false;
	}

	/**
	 * Reverses getPortletTypeSpecificId. For IBM projects an id with no encodeNamespace tag falls
	 * through to the JSR suffix check below. tagLibPrefix is placed in the regex as it is.
	 */
	public static String getUnwrappedID(String id, boolean isIBMProject, String tagLibPrefix) {
		if (isIBMProject) {
			String regex = "<" + tagLibPrefix + ":encodeNamespace value='\\S+'/>";
			Pattern ptrn = Pattern.compile(regex);
			Matcher matcher = ptrn.matcher(id);
			String widgetIdValue = "";
			if (matcher.find()) {
				String match = matcher.group();

				match = match.substring((match.indexOf('=')) + 1,
						match.indexOf("/>")).trim();
				widgetIdValue = match;
				if (widgetIdValue.contains("'")) {
					// remove single quotes '
					widgetIdValue = widgetIdValue.substring(1,
							widgetIdValue.length() - 1);
				}
				return widgetIdValue;
			}

		}

		String portletNamespace = "<" + tagLibPrefix + ":namespace/>";
		if (id.endsWith(portletNamespace)) {
			// "btn_<portlet:namespace/>" gives "btn"; a suffix with no underscore is cut at the
			// tag only. indexOf cuts at the first occurrence of the tag.
			if(id.endsWith("_"+portletNamespace)) {
				return id.substring(0, id.indexOf("_" + portletNamespace));
			}
			return id.substring(0, id.indexOf(portletNamespace));
		}

		return id;
	}

	public static String getGridJsFilePath(IProject project, String namespace) {
		// Namespace "a.b" in project "P" gives "/P/WebContent/js/a/b/Grid.js".
		String namespacePath = namespace.replaceAll("\\.", "/");
		String path = "" + IPath.SEPARATOR + project.getName() + IPath.SEPARATOR + "WebContent"
				+ IPath.SEPARATOR + "js" + IPath.SEPARATOR + namespacePath + IPath.SEPARATOR + "Grid.js";
		return path;
	}

	public static IPath getJsPathForPortletJsp(HTMLCommandTarget target, String namespace) {
		IFile targetIFile = DocumentUtil.getTargetIFile(target);
		IProject project = DocumentUtil.getTargetProject(target);
		String portletJspName = targetIFile.getName();
		// Keeps the name up to its first dot, so "view.jsp" gives "view". A name with no dot makes
		// substring throw.
		portletJspName = portletJspName.substring(0, portletJspName.indexOf("."));
		String path = getPortletHelperJsFilePath(project, portletJspName, namespace);
		return new Path(path);
	}

	/**
	 * Resolves the same portlethelper path as getJsPathForPortletJsp into a workspace file.
	 */
	public static IFile getJsFileForPortletJsp(HTMLCommandTarget target, String namespace) {
		IFile targetIFile = DocumentUtil.getTargetIFile(target);
		IProject project = DocumentUtil.getTargetProject(target);
		String portletJspName = targetIFile.getName();
		portletJspName = portletJspName.substring(0, portletJspName.indexOf("."));
		String path = getPortletHelperJsFilePath(project, portletJspName, namespace);
		return DocumentUtil.getIFile(path);
	}

	public static String getClassName(IFile jsFile, String namespace, IProject project) {

		if (jsFile == null) {
			return null;
		}

		// With no namespace, the class name is derived from the file's folder path instead.
		if (namespace == null) {
			return getClassName(jsFile, project);
		}

		return getPortletHelperClassName(jsFile, namespace);
	}

	public static String getPortletHelperClassName(IFile jsFile, String namespace) {

		if (jsFile == null) {
			return null;
		}

		String className = jsFile.getName();
		// Cuts at the first ".js" (the file's extension), so "view.js" with namespace "a.b" gives
		// "a.b.portlethelper.view".
		className = className.substring(0, className.indexOf("."+jsFile.getFileExtension()));

		return namespace + "." + PORTLET_HELPER + "." + className;
	}

	private static String getClassName(IFile file, IProject project) {
		IContainer container = DocumentUtil.getWebContentFolder(project);
		String containerString = container.getName();
		String fileString = file.toString();
		// The text is trimmed to start at the web content folder name, for example
		// "WebContent/js/a/Portlet.js". The folder segment is then dropped through the first
		// separator, giving "js/a/Portlet.js". Next the text is cut at the first dot, giving
		// "js/a/Portlet", and last the separators become dots, giving "js.a.Portlet".
		if (file.toString().contains(containerString)) {
			fileString = fileString.substring(fileString.indexOf(containerString));
		}
		if (fileString.indexOf(IPath.SEPARATOR) != -1) {
			fileString = fileString.substring(fileString.indexOf(IPath.SEPARATOR) + 1);
		}
		fileString = fileString.substring(0, fileString.indexOf("."));
		String toReplace = "" + IPath.SEPARATOR;
		fileString = fileString.replaceAll(toReplace, ".");
		return fileString;
	}

	/** The web content folder name of new web projects: Web Tools' preference, "WebContent" by default. */
	public static String getWebContent() {
		return org.eclipse.core.runtime.Platform.getPreferencesService().getString("org.eclipse.jst.j2ee", //$NON-NLS-1$
				"org.eclipse.jst.j2ee.preference.webContentName", "WebContent", null); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
