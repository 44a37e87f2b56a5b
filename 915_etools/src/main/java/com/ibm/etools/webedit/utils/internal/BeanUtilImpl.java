/*
 * Provides bean-related services for a JSP page in an Eclipse project, working from the page's DOM
 * document and the project passed to the constructor. It lists the names a page can refer to by
 * putting fixed implicit-object entries first and then the id/type pairs from the page's
 * jsp:useBean elements. It resolves a class name to a Java type and wraps it as bean information,
 * reads jar manifests for entries flagged as beans, and opens type-selection dialogs. Every lookup
 * reads the shared doc and project fields, and a null project makes type resolution return null.
 */
package com.ibm.etools.webedit.utils.internal;

import com.ibm.etools.webedit.bean.BeanInformation;
import com.ibm.etools.webedit.bean.BeanInformationImpl;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;
import com.ibm.etools.webedit.utils.BeanNameInfo;
import com.ibm.etools.webedit.utils.BeanUtil;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;
import com.ibm.etools.webtools.webedit.common.internal.utils.Logger;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Utility methods for "Java Bean".
 */
class BeanUtilImpl implements BeanUtil {

	public static final String PORTLET_FACET_ID = "Portlets";//$NON-NLS-1$

	/**
	 * Pairs each implicit JSP variable name with its declared type; getBeanList adds these before
	 * any beans declared on the page.
	 */
	private static BeanNameInfo[] implicitObject = { new BeanNameInfo("javax.servlet.http.HttpServletRequest", "request"), //$NON-NLS-1$ //$NON-NLS-2$
			new BeanNameInfo("javax.servlet.http.HttpServletResponse", "response"), //$NON-NLS-1$ //$NON-NLS-2$
			new BeanNameInfo("javax.servlet.jsp.PageContext", "pageContext"), //$NON-NLS-1$ //$NON-NLS-2$
			new BeanNameInfo("javax.servlet.http.HttpSession", "session"), //$NON-NLS-1$ //$NON-NLS-2$
			new BeanNameInfo("javax.servlet.ServletContext", "application"), //$NON-NLS-1$ //$NON-NLS-2$
			new BeanNameInfo("javax.servlet.jsp.JspWriter", "out"), //$NON-NLS-1$ //$NON-NLS-2$
			new BeanNameInfo("javax.servlet.ServletConfig", "config"), //$NON-NLS-1$ //$NON-NLS-2$
			new BeanNameInfo("java.lang.Object", "page"), //$NON-NLS-1$ //$NON-NLS-2$
			new BeanNameInfo("java.lang.Throwable", "exception") }; //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Used instead of implicitObject when the project has a portlet facet, so only page and
	 * exception are offered there.
	 */
	private static BeanNameInfo[] implicitObjectforPortlet = {
			new BeanNameInfo("java.lang.Object", "page"), //$NON-NLS-1$ //$NON-NLS-2$
			new BeanNameInfo("java.lang.Throwable", "exception") }; //$NON-NLS-1$ //$NON-NLS-2$

	private static final char FORWARD_SLASH_CHARACTER = '/';

	private static final char DOT_CHARACTER = '.';

	private static final char COMMA_CHARACTER = ',';

	private static final String MANIFEST_TAG_JAVA_BEAN = "Java-Bean"; //$NON-NLS-1$
	private static final String MANIFEST_VALUE_TRUE = "True"; //$NON-NLS-1$

	private static final String CLASS_FILE_EXTENSION = ".class"; //$NON-NLS-1$

	/**
	 * Shared with getJavaClass, selectClass, getJavaProject and isPortletProject; set once by the
	 * constructor.
	 */
	IProject project = null;
	/**
	 * Searched by collectBeans for jsp:useBean elements.
	 */
	Document doc = null;

	public BeanUtilImpl(Document doc, IProject project) {
		this.doc = doc;
		this.project = project;
	}

	/**
	 * Returns null instead of an empty array both when the page has no jsp:useBean tags and when
	 * none of them is usable, so callers must check for null.
	 */
	private BeanNameInfo[] collectBeans() {
		NodeList nl = doc.getElementsByTagName("jsp:useBean"); //$NON-NLS-1$
		if (nl != null) {
			int n = nl.getLength();
			if (n <= 0)
				return null;

			Vector validBean = new Vector();

			for (int i = 0; i < n; i++) {
				Element element = (Element) nl.item(i);

				// class or type
				String classStr = NodeDataAccessor.getAttribute(element, "class"); //$NON-NLS-1$
				String idStr = NodeDataAccessor.getAttribute(element, "id"); //$NON-NLS-1$
				String typeStr = NodeDataAccessor.getAttribute(element, "type"); //$NON-NLS-1$
				// The type attribute wins over class when both are set, and an id is always
				// required. For example, id="b" class="a.B" type="a.I" gives ("a.I", "b");
				// class="a.B" with no id is skipped.
				if (typeStr != null && typeStr.length() > 0 && idStr != null && idStr.length() > 0) {
					validBean.add(new BeanNameInfo(typeStr, idStr));
				} else {
					if (classStr != null && classStr.length() > 0 && idStr != null && idStr.length() > 0) {
						validBean.add(new BeanNameInfo(classStr, idStr));
					}
				}
			}

			n = validBean.size();
			if (n <= 0)
				return null;

			BeanNameInfo[] bni = new BeanNameInfo[n];
			for (int i = 0; i < n; i++) {
				bni[i] = (BeanNameInfo) validBean.get(i);
			}
			return bni;
		}
		return null;
	}

	/**
	 * Returns the bean information specified by <i>bean</i>.
	 * Returns null, if no information is found.
	 * @param bean the name of a bean.
	 * @return found bean information, or null if not found.
	 */
	public BeanInformation getBeanInfo(String bean) {
		if (bean == null)
			return null;

		IType jc = getJavaClass(bean);
		if (jc == null) {
			return null;
		}
		BeanInformation bi = null;
		try {
			// Any Throwable from building the bean information is logged and turned into a null
			// result.
			bi = new BeanInformationImpl(jc, project);
		} catch (Throwable e) {
			Logger.log("Failed to get BeanDecorator.");//$NON-NLS-1$
			bi = null;
		}
		return bi;
	}

	/**
	 * Returns iterator of the list of beans available in this project.
	 * Bean information is an instance of <code>{@link BeanNameInfo}</code>.
	 * @return iterator bean info
	 */
	public Iterator getBeanList() {
		Vector bl = new Vector();

		// The order is implicit objects first, then page beans in document order; duplicate names
		// are not removed.
		if (isPortletProject(project)) {
			for (int i = 0; i < implicitObjectforPortlet.length; i++) {
				bl.add(implicitObjectforPortlet[i]);
			}
		} else {
			for (int i = 0; i < implicitObject.length; i++) {
				bl.add(implicitObject[i]);
			}
		}

		BeanNameInfo[] bni = collectBeans();
		if (bni != null) {
			for (int i = 0; i < bni.length; i++) {
				bl.add(bni[i]);
			}
		}

		return bl.iterator();
	}

	/**
	 * Any CoreException yields false without logging; other exceptions are logged and also yield
	 * false.
	 */
	private boolean isPortletProject(IProject project) {
		IFacetedProject facetedProject = null;
		try {
			facetedProject = ProjectFacetsManager.create(project);
			if (facetedProject == null) {
				return false;
			}
			Set<IProjectFacetVersion> s = facetedProject.getProjectFacets();
			Iterator it = s.iterator();
			while (it.hasNext()) {
			    // Case-sensitive substring test on each facet version's string form, so any facet
			    // whose text contains "Portlets" counts.
			    if(((IProjectFacetVersion)it.next()).toString().contains(PORTLET_FACET_ID)){
			    	return true;
			    }
			}
		} catch (CoreException ex) {
		}catch (Exception e) {
			Logger.log(e.toString());
			return false;
		}

		return false;
	}

	/**
	 * Looks only at the named per-entry section of the manifest, not its main attributes, and
	 * returns null when that entry has no section.
	 */
	public String getEntryAttribute(Manifest manifest, String entry, String attribute) {
		Attributes attribs = (Attributes) manifest.getEntries().get(entry);
		if (attribs != null)
			return attribs.getValue(attribute);

		return null;
	}

	/**
	 * Builds a comma-separated list of class names whose manifest section has Java-Bean set to
	 * True, ignoring case. It returns null for a path ending in .class, for a jar with no
	 * manifest, or when no entry qualifies; an IOException is logged and returns what was
	 * collected so far.
	 */
	public String getBeansInJar(String jarFile) {

		// Check if the jarFile specifies an individual class file
		String beans = null;
		if (jarFile.endsWith(CLASS_FILE_EXTENSION))
			return null;

		try {
			JarFile theJarFile = new JarFile(jarFile);
			if (theJarFile == null)
				return null;

			Manifest manifest = theJarFile.getManifest();
			if (manifest == null)
				return null;

			Map entries = manifest.getEntries();
			if (entries == null)
				return null;

			Set keys = entries.keySet();
			if (keys == null)
				return null;

			for (Iterator i = keys.iterator(); i.hasNext();) {
				String entry = (String) i.next();
				String attribute = getEntryAttribute(manifest, entry, MANIFEST_TAG_JAVA_BEAN);
				if (attribute != null) {
					if (attribute.compareToIgnoreCase(MANIFEST_VALUE_TRUE) == 0) {

						// Get rid of file extension
						String bean = entry.replace(FORWARD_SLASH_CHARACTER, DOT_CHARACTER);

						// Example: the entry "com/x/MyBean.class" becomes "com.x.MyBean.class" and
						// then "com.x.MyBean"; a second bean is added as
						// "com.x.MyBean,com.y.Other".
						int ext = CLASS_FILE_EXTENSION.length();
						// The case-insensitive match also strips ".CLASS"; a name shorter than the
						// extension gives a negative offset, so regionMatches returns false and
						// the name is kept as is.
						if (bean.regionMatches(true, bean.length() - ext, CLASS_FILE_EXTENSION, 0, ext))
							bean = bean.substring(0, bean.length() - ext);

						if (beans == null)
							beans = bean;
						else
							beans += COMMA_CHARACTER + bean;
					}
				}
			}
		} catch (IOException e) {
			Logger.log(e);
		}
		return beans;
	}

	// This returns IType corresponding to className
	private IType getJavaClass(String className) {
		if (project == null)
			return null;

		IJavaElement jelem = null;

		// Converts the resource project into its Java model element, whose Java project is used to
		// search the classpath for the type.
		jelem = (IJavaElement) project.getAdapter(IJavaElement.class);
		IJavaProject jproject = jelem.getJavaProject();

		IType type = null;

		// Any failure while searching is swallowed, so an unknown or unresolvable name yields null
		// just like a missing project.
		try {
			type = jproject.findType(className);
		} catch (Exception e) {
		}
		return type;
	}

	/**
	 * Returns the fully qualified name of the first selected type, or null on cancel, on an empty
	 * selection, or when the dialog cannot be created (logged).
	 */
	public String selectClass(Shell shell, boolean withInterface) {
		String str = null;
		IRunnableContext context = new ProgressMonitorDialog(shell);
		try {
			// 6: classes and interfaces, 2: classes only
			SelectionDialog dialog = JavaUI.createTypeDialog(shell, context, project, (withInterface ? 6 : 2), false);
			dialog.setTitle(ResourceHandler.UI_UTILS_BeanUtil_Bean_Selection_1);
			dialog.setMessage(ResourceHandler.UI_UTILS_BeanUtil_Choose_a_bean_2);
			if (dialog.open() == Window.OK) {
				Object o[] = dialog.getResult();
				if (o != null && o.length > 0) {
					IType type = (IType) o[0];
					str = type.getFullyQualifiedName();
				}
			}
		} catch (JavaModelException e) {
			Logger.log("TypeDialog could not be opened"); //$NON-NLS-1$
		}
		return str;
	}

	/**
	 * Used only to scope the hierarchy dialog in selectSuperTypeOrInterface.
	 */
	private IJavaProject getJavaProject() {
		return JavaCore.create(project);
	}

	/**
	 * This method opens 2 tree selection dialog window
	 */
	public String selectSuperTypeOrInterface(Shell shell, String currentBeanClassName) {
		// A null or empty class name returns null without opening any dialog.
		if (currentBeanClassName == null)
			return null;

		if (currentBeanClassName.length() == 0)
			return null;

		String str = null;
		IRunnableContext context = new ProgressMonitorDialog(shell);

		HierarchySelectionDialog dialog = new HierarchySelectionDialog(shell, context, getJavaProject(), currentBeanClassName);
		dialog.setTitle(ResourceHandler.UI_UTILS_Type_Selection_1);
		dialog.setMessage(ResourceHandler.UI_UTILS_Choose_a_class_or_interface__2);
		dialog.setUpperListLabel(ResourceHandler.UI_UTILS_BeanUtil_Matching_types_3);
		dialog.setLowerListLabel(ResourceHandler.UI_UTILS_BeanUtil_Qualifier);

		// Only an OK result reads the selection; cancelling leaves str null.
		if (dialog.open() == Window.OK) {
			IType type = (IType) dialog.getFirstResult();
			str = type.getFullyQualifiedName();
		}
		return str;
	}
}
