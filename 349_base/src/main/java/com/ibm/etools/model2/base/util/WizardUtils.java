package com.ibm.etools.model2.base.util;

import com.ibm.etools.model2.base.Model2BasePlugin;
import com.ibm.etools.model2.base.nls.ResourceHandler;
import com.ibm.etools.model2.base.wizards.IModel2RegionData;
import com.ibm.etools.webtools.wizards.WebtoolsWizardsPlugin;
import com.ibm.etools.webtools.wizards.basic.ITypeRegionData;
import com.ibm.etools.webtools.wizards.basic.JMethod;
import com.ibm.etools.webtools.wizards.basic.JParameter;
import com.ibm.etools.webtools.wizards.basic.TypeDataUtil;
import com.ibm.etools.webtools.wizards.basic.TypeWizardUtil;
import com.ibm.etools.webtools.wizards.cgen.impl.WebRegionCodeGenModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Utilities for wizards.
 */
@SuppressWarnings({"nls", "restriction"})
public class WizardUtils extends TypeDataUtil {

	private static final String BASE_CATEGORY = "Model2BasePlugin"; //$NON-NLS-1$
	
	protected static final String STRUTS = "org.apache.struts.action"; //$NON-NLS-1$
	protected static final String SERVLET = "javax.servlet"; //$NON-NLS-1$
	protected static final String SERVLET_HTTP = "javax.servlet.http"; //$NON-NLS-1$
	protected static final String IO = "java.io"; //$NON-NLS-1$
	
	public static final String DOT = "."; //$NON-NLS-1$
	public static final char DOT_CHAR = '.';
	public static final String STAR = "*"; //$NON-NLS-1$
	public static final char SLASH_CHAR = '/';
	public static final String SLASH_STRING = "/"; //$NON-NLS-1$
	public static final String SPACE = " "; //$NON-NLS-1$
	public static final String EMPTY_TYPE = ""; //$NON-NLS-1$
	public static final String EMPTY_PATH = ""; //$NON-NLS-1$
	protected static final String EMPTY_NAME = ""; //$NON-NLS-1$
	public static final String SOURCE_SUFFIX = "java"; //$NON-NLS-1$
	public static final String PUBLIC_MODIFIER = "public"; //$NON-NLS-1$
	public static final String ABSTRACT = "abstract"; //$NON-NLS-1$
	public static final String CGM = "cgm"; //$NON-NLS-1$
	public static final String CONFIG_FILE = "configFile"; //$NON-NLS-1$
	public static final String CONSTRUCTORS_FROM_SUPERCLASS = "cFS"; //$NON-NLS-1$
	public static final String DEFAULT_CONSTRUCTOR = "dc"; //$NON-NLS-1$
	public static final String DESTINATION_FOLDER = "destinationFolder"; //$NON-NLS-1$
	public static final String FINAL = "final"; //$NON-NLS-1$
	public static final String GENERATE_RADIO = "generateRadio"; //$NON-NLS-1$
	public static final String INHERITED_ABSTRACT_METHODS = "iAMs"; //$NON-NLS-1$
	public static final String MODEL = "model"; //$NON-NLS-1$
	public static final String PACKAGE_FRAGMENT = "packageFragment"; //$NON-NLS-1$
	public static final String PREFIX = "prefix"; //$NON-NLS-1$
	public static final String PROJECT = "project"; //$NON-NLS-1$
	public static final String PUBLIC = "public"; //$NON-NLS-1$
	public static final String REUSE_RADIO = "reuseRadio"; //$NON-NLS-1$
	public static final String REUSE_TYPE_NAME = "reuseTypeName"; //$NON-NLS-1$
	public static final String SUPERCLASS = "superclass"; //$NON-NLS-1$
	public static final String SUPERCLASS_NAME = "superclassName"; //$NON-NLS-1$
	public static final String SUPERCLASS_TYPE = "superclassType"; //$NON-NLS-1$
	
	public WizardUtils(ITypeRegionData rd, TypeWizardUtil wu) {
		super(rd, wu);		
	}
	
	/**
	 * Add a leading slash to the path if needed.
	 * @param path the <code>String</code>
	 * @return the path with a leading slash
	 **/
	public static String addLeadingSlash(String path) {
		// Throws on an empty string, since charAt(0) needs at least one character.
		if (path.charAt(0) != SLASH_CHAR) {
			path = new StringBuffer(SLASH_STRING).append(path).toString();
		}

		return path;
	}

	/**
	 * Add a Nature to the Project.
	 * 
	 * @param natureId The Nature to add.
	 * @param project The Project to add the Nature to.
	 */
	public static void addNature(String natureId, IProject project) {
		assert project != null;
		assert (natureId != null && natureId.length() > 0);

		try {
			if (project.hasNature(natureId)) {
				return;
			} else if (ResourcesPlugin.getWorkspace().getNatureDescriptor(natureId) != null) {
				// Added only when the workspace knows the nature. Unknown ids and CoreException
				// are ignored silently.
				ProjectUtilities.addNatureToProject(project, natureId);
			}
		} catch (CoreException e) {
			//Ignore
		}
	}

	/**
	 * Check that, for a given Region Data, the abstract and final
	 * modifiers are not both selected.
	 * 
	 * @param rd The Region Data
	 * @return The error message if a problem is found, else <code>null</code>
	 **/
	public static String areModifiersInvalid(ITypeRegionData rd) {
		assert rd != null;

		if (rd.isAbstract() && rd.isFinal()) {
			return ResourceHandler.wizards_common_error_badmodifier;
		} else {
			return null;
		}
	}	
	
	public static boolean booleansEqual(boolean one, boolean other) {
		// XOR is true when the two differ, so the negation is true when they are equal.
		return !(one ^ other);
	}
	
	public static boolean cgmsEqual(WebRegionCodeGenModel one, WebRegionCodeGenModel other) {
		if (one == null && other == null) {
			return true;
		}

		if (one == null) {
			return false;
		}

		String oneId = one.getId();

		if (other == null) {
			return false;
		} else if (oneId.equals(other.getId())) {
			return true;
		} 

		return false;
	}
	
	/**
	 * Append a list of <code>String</code>s with a dot delimiter between them.
	 * @param strings a <code>List</code> of <code>String</code>s to append.
	 * @return the dot append string
	 **/
	public static String dotAppend(List strings) {
		return dotAppend((String[]) strings.toArray(new String[strings.size()]));
	}
	
	/**
	 * Append 2 <code>String</code>s with a dot delimiter between them.
	 * @param s0 first <code>String</code>
	 * @param s1 second <code>String</code>
	 * @return the dot append string
	 **/
	public static String dotAppend(String s0, String s1) {
		return new StringBuffer(s0).append(DOT).append(s1).toString();
	}
	
	/**
	 * Create a dot delimited string from an array of strings.
	 * @param strings the <code>String[]</code> 
	 * @return the dot append string
	 **/
	public static String dotAppend(String[] strings) {
	  // Throws on an empty array. A single element comes back unchanged, e.g. {"a","b"} gives
	  // "a.b".
	  StringBuffer sb = new StringBuffer(strings[0]);
	  int len = strings.length;
	  if (len > 1) {
		for (int i = 1; i < len; i++) {
		  sb.append(DOT).append(strings[i]);
		}
	  }
	
	  return sb.toString();
	}
	
	/**
	 * Count the dots in this period delimited <code>String</code>.
	 * @param input the period delimited <code>String</code>
	 * @return the number of dots
	 **/
	public static int dots (String input) {
	  int n = 0;
	  for (int i = 0; i < input.length(); i++) {
		if (input.charAt(i) == DOT_CHAR) {
		  n++;
		}
	  }
	
	  return n;
	}
	
	/**
	 * Replace dot delimiters in this <code>String</code> with slashes.
	 * @param input the <code>String</code>
	 * @return slash delimited string
	 **/
	public static String dotsToSlashes (String input) {
	  int index = input.indexOf(DOT);
	  while (index != -1) {
		// Rebuilds the string for each dot, so "a.b.c" becomes "a/b/c" after two passes.
		input = new StringBuilder(input.substring(0, index)).append(SLASH_STRING).append(input.substring(index+1)).toString();
		index = input.indexOf(DOT);
	  }
	
	  return input;
	}

	/**
	 * Append the java extension to the input.
	 * @param cn input classname
	 * @return extended classname
	 **/
	public static String extendClassname(String cn) {
		return dotAppend(cn, SOURCE_SUFFIX);
	}
	
	/**
	 * Get the classname from the fully qualified classname.
	 * @param fqcn the fully qualified classname
	 * @return the classname
	 */
	public static String fqcn2cn (String fqcn) {
		int i = fqcn.lastIndexOf(DOT_CHAR);
		if (i == -1) {
			return fqcn;
		}
		
		return fqcn.substring(i+1);
	}

	/**
	 * Get the package name from the fully qualified classname.
	 * @param fqcn the fully qualified classname
	 * @return the package name
	 */
	public static String fqcn2pkg (String fqcn) {
		int i = fqcn.lastIndexOf(DOT_CHAR);
		if (i == -1) {
			return EMPTY_NAME;
		}

		return fqcn.substring(0, i);
	}
	
	protected static String getCategory() {
		return BASE_CATEGORY;
	}
	
	/**
	 * Get the classname associated with a Shared Region Data object.
	 * 
	 * @param srd The Region Data object.
	 * @param cn The Classname.
	 * @return The name.
	 */
	protected static String getClassname(IModel2RegionData srd, String cn) {
		assert srd != null;
		assert (cn != null && cn.length() > 0);

		StringBuffer ret = new StringBuffer();
		String pn = getJavaPackageName(srd);
		if (!isEmpty(pn)) {
			ret.append(pn).append('.');
		}
		ret.append(cn);
		
		return ret.toString();
	}
	
	public static String[] getCodeGenModelIds(IModel2RegionData m2rd) {
		return getCodeGenModelIds(m2rd.getCodeGenModels());
	}
	
	/**
	 * Get the ids associated with these Code Generation Models.
	 * 
	 * @param cgms The Code Generation Models.
	 */
	public static String[] getCodeGenModelIds(WebRegionCodeGenModel[] cgms) {
		// Stays null for a null or empty array, otherwise holds one id per model in the same
		// order.
		String[] ret = (String[]) null;
		if (!isEmpty(cgms)) {
			int cgmslen = cgms.length;
			ret = new String[cgmslen];
			for (int i = 0; i < cgmslen; i++) {
				WebRegionCodeGenModel cgm = cgms[i];
				assert cgm != null;
				ret[i] = cgm.getId();
			}
			return ret;
		}
		return ret;
	}	
	
	/**
	 * Get the index of the Code Generation Model.
	 * 
	 * @param m2rd The Region Data holding the Code Generation Models.
	 * @param cgm The Code Generation Model in question.
	 * @return The index or -1 if not found.
	 */
	public static int getCodeGenModelIndex(IModel2RegionData m2rd, WebRegionCodeGenModel cgm) {
		assert m2rd != null;
		assert cgm != null;

		String cgmId = cgm.getId();
		
		assert (cgmId != null && cgmId.length() > 0);
		
 		// Asserted non-null, but getCodeGenModelIds returns null when the region has no models,
 		// and then Arrays.asList throws.
 		String[] cgmi = getCodeGenModelIds(m2rd);
		assert cgmi != null;
		
		List cgml = Arrays.asList(cgmi);
		
		if (!isEmpty(cgml)) {
			return cgml.indexOf(cgmId);
		} 

		return -1;
	}	

	public static int getColumnIndex(Event e, TableItem ti, int nc) {
		int ret = -1;
		
		Point p = new Point(e.x, e.y);
		Rectangle r;
		// No break, so if bounds overlap, the highest matching column wins. Returns -1 when the
		// point lies in no column.
		for (int i = 0; i < nc; i++) {
			r = ti.getBounds(i);
			if (r.contains(p)) {
				ret = i;
			}
		}
		
		return ret;
	}

	/**
	 * Get the component of the current selection.
	 * @return the component
	 */
	public static IVirtualComponent getComponent() {
		IVirtualComponent ret = selection2VirtualComponent(getCurrentSelection());
		return ret;
	}
	
	/**
	 * Get the WOC that is associated with this srd.
	 * @param srd the ISharedRegionData
	 * @return the WOC
	 */
	public static IVirtualComponent getComponent(IModel2RegionData srd) {
		// Lazily caches the component taken from the workbench selection on the region data, so
		// later calls don't depend on the current selection.
		IVirtualComponent ret = srd.getComponent();
		if (ret == null) {
			ret = getComponent();
			if (ret != null) {
				srd.setComponent(ret);
			}
		}
	
		return ret;
	}
	
	/**
	 * Get the components in the Workspace.
	 * @return the workspace's components
	 */
	public static IVirtualComponent[] getComponents() {
		return ComponentUtilities.getAllWorkbenchComponents();
	}
	
	/**
	 * Get the config elements for this id.
	 * @param extId
	 * @return the elements
	 */
	public static IConfigurationElement[] getConfigurationElementsFor(String extId) {
		IExtensionRegistry reg = Platform.getExtensionRegistry();
		IConfigurationElement[] elems = reg.getConfigurationElementsFor(extId);
		// An empty result is returned as null, so callers check for null rather than length.
		if (elems.length > 0) {
			return elems;
		}
		
		return null;
	}
	
	@SuppressWarnings("deprecation")
	protected static ISelection getCurrentSelection() {
		// Null when no workbench window is active, for example when not called from the UI thread.
		IWorkbenchWindow w = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (w == null) {
			return null;
		}
		
		ISelectionService ss = w.getSelectionService();
		ISelection s = ss.getSelection();
		
		// Both branches return s, so structured and other selections are handled the same way.
		if (s instanceof IStructuredSelection) {
			return s;
		}
		
		return s;
	}
	
	public static IPackageFragment getDefaultJavaPackageFragment(IModel2RegionData rd) {
		String oldDjpp = getDefaultJavaPackagePrefix(rd);
		String oldDjps = getDefaultJavaPackageSuffix(rd);
		 
		StringBuffer buffer = new StringBuffer(oldDjpp);
		// The dot is added only when both parts are present. For example, prefix "com.x" and
		// suffix "actions" give "com.x.actions", while an empty prefix gives just "actions".
		if (!isEmpty(oldDjpp) && !isEmpty(oldDjps)) {
			buffer.append('.');
		}
		 
		buffer.append(oldDjps);
		
		// An empty combined name means there is no default package, so null is returned instead of
		// the default (unnamed) fragment.
		if (isEmpty(buffer)) {
			return null;
		}
		 
		IPackageFragmentRoot oldJpfr = getJavaPackageFragmentRoot(rd);
		
		if (oldJpfr == null) {
			return null;
		}
		
		return oldJpfr.getPackageFragment(buffer.toString());
	}
	
	/**
	 * Get the default Java package prefix.
	 * 
	 * @param rd
	 * @return
	 */
	public static String getDefaultJavaPackagePrefix(IModel2RegionData rd) {
		IVirtualComponent component = getComponent(rd);
		
		if (component != null) {
			return Model2ProjectPropertyUtils.getPackagePrefix(rd.getProject());
		}
		
		return EMPTY_NAME;			
	}
	
	/**
	 * Get the default Java package suffix.
	 * 
	 * @param rd
	 * @return
	 */
	public static String getDefaultJavaPackageSuffix(IModel2RegionData rd) {
		String ret = rd.getDefaultJavaPackageSuffix();
		if (ret == null) {
			return EMPTY_NAME;
		}
		return ret;
	}
	
	/**
	 * Get the name of the Default Superclass.
	 * 
	 * @param srd
	 * @return
	 */
	public static String getDefaultSuperclassName(IModel2RegionData srd) {
		return srd.getDefaultSuperClassName();
	}

	/**
	 * Get a folder associated this srd.
	 * @param srd the ISharedRegionData
	 * @return the Folder
	 */
	public static IContainer getDestinationFolder(IModel2RegionData srd) {
		assert srd != null;

		// Lazily fills in and caches the component's source folder. It stays null when no
		// component can be found.
		IContainer df = srd.getDestinationFolder();
	
		if (df == null) {
			IVirtualComponent webModule = getComponent(srd);
			if (webModule != null) {
				df =  Model2Util.getSourceFolder(webModule);
				srd.setDestinationFolder(df);
			}
		}
	
		return df;
	}
	
	protected static String getFQClassname(IModel2RegionData srd) {
		return getFQClassname(srd, getPrefix(srd));
	}

	protected static String getFQClassname(IModel2RegionData srd, String cn) {
		assert srd != null;
		
		StringBuffer ret = new StringBuffer();
		String pn = getJavaPackageName(srd);
		if (!isEmpty(pn)) {
			ret.append(pn).append('.');
		}
		ret.append(cn);
		
		return ret.toString();
	}
	
	/**
	 * Get the Java package fragment associated with this srd.
	 * @param srd the ISharedRegionData
	 * @return the package fragment
	 */
	public static IPackageFragment getJavaPackageFragment(IModel2RegionData srd) {
		IPackageFragment ipf = srd.getJavaPackageFragment();
		if (ipf == null) {
			ipf = getDefaultJavaPackageFragment(srd);
		}

		return ipf;
	}

	/**
	 * Get the Java Package Fragment Root associated with this trd.
	 * @param trd the region data
	 * @return the package fragment root
	 */
	public static IPackageFragmentRoot getJavaPackageFragmentRoot(IModel2RegionData trd) {
		return trd.getJavaPackageFragmentRoot();
	}
	
	/**
	 * Get the Java Package Name associated with this rd.
	 * @param rd the region data
	 * @return the package name
	 */
	public static String getJavaPackageName(IModel2RegionData rd) {
		assert rd != null;
			
		String oldPN = rd.getJavaPackageName();
		String newPN = oldPN;

		IPackageFragment pf = rd.getJavaPackageFragment();

		// The default fragment can be null when the default package name is empty or no fragment
		// root is set. The next line then throws NullPointerException, so callers must make sure
		// one of the two can be resolved.
		if (pf == null) {
			pf = getDefaultJavaPackageFragment(rd);
		}
		
		newPN = pf.getElementName();

		// The resolved name is written back only when it differs, so the region data's stored
		// package name follows the fragment actually in use.
		if (!Model2Util.isEqualOrBothNull(oldPN, newPN)) {
			rd.setJavaPackageName(newPN);
		}
		
		return newPN;
	}
	
	/**
	 * Get the IJavaProject associated with this Region Data.
	 * 
	 * @param regionData The Region Data.
	 * @return The IJavaProject.
	 */
	public static IJavaProject getJavaProject(IModel2RegionData regionData) {
		assert regionData != null;
		
		IVirtualComponent component = getComponent(regionData);
		
		if (component != null) {
			IProject project = component.getProject();
			if (project != null) {
				return JavaCore.create(project);
			}
		}
		
		return null;
	}
	
	/**
	 * Get the first non-external Java source folder of this Project.
	 * @param srd the ISharedRegionData
	 * @param ip the Project
	 * @return the folder, or <code>null</code> if none is found
	 */
	public static IFolder getJavaSourceFolder(IModel2RegionData srd, IProject ip) {
		IFolder ret = null;

		Assert.isNotNull(srd);
		Assert.isNotNull(ip);
		
		IJavaProject project = JavaCore.create(ip);

		IPackageFragmentRoot packageFragmentRoot;
		try {
			if (project != null) {
				// Returns the first non-external root's resource. The cast assumes it is a folder,
				// so a root at the project itself would throw ClassCastException.
				for (IPackageFragmentRoot packageFragmentRoot2 : project.getPackageFragmentRoots()) {
					packageFragmentRoot = (IPackageFragmentRoot) packageFragmentRoot2;
					if (packageFragmentRoot.isExternal()) {
						continue;
					} else {
						ret = (IFolder) packageFragmentRoot.getUnderlyingResource();
						break;
					}
				}
			}
		} catch (JavaModelException jme) {
			//does not exist or not accessible
		}

		return ret;
	}
	
	/**
	 * Get all the components in the Workspace that do not contain only an EAR Module.
	 * @return the projects in the Workspace that are not of type EAR
	 */
	public static IVirtualComponent[] getNonEarModules() {
		IVirtualComponent[] ret = ComponentUtilities.getAllWorkbenchComponents();
		if (!isEmpty(ret)) {
			ArrayList retL = new ArrayList(ret.length);
			retL.addAll(Arrays.asList(ret));
	
			// Cannot be true after a non-empty array was copied in, so null is returned only in
			// theory.
			if (isEmpty(retL)) {
				return null;
			}
	
			// EAR components are removed by equality against the EAR list. If nothing is left
			// after removal, the full original array is returned rather than an empty one.
			List ears = Arrays.asList(J2EEProjectUtilities.getAllProjectsInWorkspaceOfType("jst.ear")); //$NON-NLS-1$
			if (isEmpty(ears)) {
				return ret;
			}
	
			retL.removeAll(ears);
			if (!isEmpty(retL)) {
				ret = (IVirtualComponent[]) retL.toArray(new IVirtualComponent[retL.size()]);
			}
		}
		return ret;
	}
		
	/**
	 * Get the Java package fragment associated with this Shared Region Data.
	 * @param srd The ISharedRegionData.
	 * @return The package fragment.
	 */
	public static IPackageFragment getPackageFragment(IModel2RegionData srd) {
		return getJavaPackageFragment(srd);
	}
	
	/**
	 * Get the prefix that is associated with this srd.
	 * @param srd the ISharedRegionData
	 * @return the prefix
	 */
	public static String getPrefix(ITypeRegionData srd) {
		assert srd != null;
		return srd.getPrefix();
	}

   	/**
   	 * Get the project name of the passed in <code>IModel2RegionData</code>
   	 * @param srd the IModel2RegionData
   	 * @return the name of <code>srd</code>'s project, if it is non-null, else a blank string.
   	 */
   	public static String getProjectName(IModel2RegionData srd) {
   		String ret = EMPTY_NAME;
   	
   		// If the region data has no component, getComponent(srd) has already tried the current
   		// selection and found nothing. The inner check asks the selection again, and if that now
   		// returns a component, component is still null and the next use throws
   		// NullPointerException.
   		IVirtualComponent component = getComponent(srd);
   		if (component == null) {
   			if (getComponent() == null) {
   				return ret;
   			}
   		}
   	
   		ret = component.getName();
   		if (ret == null) {
   			ret = EMPTY_NAME;
   		}
   	
   		return ret;
   	}
 	
   	/**
   	 * Get the sub-classes of this type.
   	 * @param t the type
   	 * @param th the hierarchy to walk
   	 * @param inclusive if true then add this type name to the list returned
   	 * @return the fully qualified subclass names, <code>null</code> if the hierarchy has none
   	 */
   	public static String[] getSubclasses(IType t, ITypeHierarchy th, boolean inclusive) {
   		IType[] subts = th.getSubclasses(t);
   		if (subts == null) {
   			return null;
   		}
   		
   		int len = subts.length;
   		// An empty hierarchy returns an empty array, even in inclusive mode, so t itself is not
   		// listed then.
   		if (len <= 0) {
   			return new String[0];
   		}
   		
   		// i indexes the result and j indexes subts. In inclusive mode the result is one longer and
   		// slot 0 holds t itself, e.g. two subclasses give [t, s1, s2].
   		int i;
   		int j = 0;
   		String[] ret = (String[]) null;
   		if (inclusive) {
   			len++;
   			i = 1;
   			ret = new String[len];
   			ret[0] = t.getFullyQualifiedName();
   		} else {
   			i = 0;
   			ret = new String[len];
   		}
   		
   		while (i < len) {
   			ret[i] = subts[j].getFullyQualifiedName();
   			assert (ret[i] != null && ret[i].length() > 0);
   			i++; j++;
   		}	
   		
   		return ret;
   	}	
   	
   	/**
	 * Get the IType object for the passed in Shared Region Data Interface.
	 * 
	 * @param srd
	 * @return the IType
	 */
	public static IType getSuperClass(IModel2RegionData srd) {
		return getSuperClass(srd, null);
	}
	
	/**
	 * Get the IType object for the Default Superclass or the Superclass as defined by 
	 * the <code>defaultSCN</code> String argument.
	 * 
	 * @param srd The Shared Region Interface
	 * @param defaultSCN The default superclass name
	 * @return The IType object representing the Superclass
	 */
	public static IType getSuperClass(IModel2RegionData srd, String defaultSCN) {
		assert srd != null;
		
		// Resolves the default superclass only when none is set, then always stores the result
		// back, which may be null if the project or type is missing.
		IType ret = srd.getSuperClass();
		
		if (ret == null) {
			if (defaultSCN == null) {
				defaultSCN = getDefaultSuperclassName(srd);
			}
			
			IJavaProject jp = srd.getJavaProject();
			
			if (jp != null) {
				ret = Model2Util.getType(jp, defaultSCN);
			}
		}
		srd.setSuperClass(ret);
		
		return ret;
	}

	/**
	 * Get the Superclass Name for the passed in Action Region Data object.
	 * 
	 * If there is no Superclass associated with Action Region Data
	 * Interface, then get the the name from the Default Superclass Type. 
	 * 
	 * @param ard
	 * @return the Superclass name
	 */
	public static String getSuperClassName(IModel2RegionData ard) {
		assert ard != null;
		String ret = ard.getSuperClassName();
		
		// Fallback order: explicit name, then the set superclass type's qualified name, then the
		// default superclass name.
		if (isEmpty(ret)) {
			IType sct = ard.getSuperClass();
	
			if (sct != null) {
				ret = sct.getFullyQualifiedName();
			}
	
			if (isEmpty(ret)) {
				ret = ard.getDefaultSuperClassName();
			}
		}
	
		return ret;
	}

   	public static IType getType(IModel2RegionData mrd, String fqscn) {
		IType ret = null;
   		
   		if (mrd == null) {
   			return null;
   		}
   		
   		IJavaProject javaProject = mrd.getJavaProject();
   		if (javaProject != null) {
   			ret = Model2Util.getType(javaProject, fqscn);
   		}
   		return ret;
   	}
	
	/**
	 * Get the worst severity error.
	 * 
	 * @param iss a <code>List</code> of <code>IStatus</code>s
	 * @return the status
	 **/
	public static IStatus getWorstStatus(List iss) {
   		IStatus ret = null;
   	
   		if (!isEmpty(iss)) {
   			Iterator it = iss.iterator();
   			
   			IStatus status;
   			while(it.hasNext()) {
   				status = (IStatus) it.next();
   				// Only strictly higher severity replaces ret, so among equal severities the first
   				// one in the list is kept.
   				if (isWorseThan(status, ret)) {
   					ret = status;
   				}
   			}
   			return ret;
   		}
   		
   	return ret;
	}

	/**
	 * Test that a path has a leading slash.
	 * @param path the <code>String</code>
	 * @return true if path has leading slash
	 **/
	public static boolean hasLeadingSlash(String path) {
		if (!isEmpty(path)) {
			if (path.charAt(0) == SLASH_CHAR) {
				return true;
			}
		}

		return false;
	}	

	public static boolean hasSelection(Viewer v) {
		if (v != null) {
			if (!isEmpty(v.getSelection())) {
				return true;
			}
		}
		
		return false;
	}
	
    /**
     * Returns whether this status is error or worse (error or cancel).
     * 
     * @param is Status to test.
     * @return whether this status has severity <code>ERROR</code> or <code>CANCEL</code>
     */
	public static boolean isAtLeastError(IStatus is) {
		if (is.getSeverity() >= IStatus.ERROR) {
			return true;
		}
		
		return false;
	}

	/**
	 * Returns whether this status is informational or worse (warning, error or cancel).
	 * 
	 * @return <code>true</code> if this status has severity <code>INFO</code>,
	 *    <code>WARNING</code>, <code>ERROR</code> or <code>CANCEL</code>, and <code>false</code>
	 *    if severity is <code>OK</code>
	 */
	public static boolean isAtLeastInfo(IStatus is) {
		if (is.getSeverity() >= IStatus.INFO) {
			return true;
		}
		
		return false;
	}

	/**
	 * Returns whether this status is warning or worse (error or cancel).
	 *
	 * @return <code>true</code> if this status has severity <code>WARNING</code>,
	 *    <code>ERROR</code> or <code>CANCEL</code>, and <code>false</code> if
	 *    severity is <code>OK</code> or <code>INFO</code>
	 */
	public static boolean isAtLeastWarning(IStatus is) {
		if (is.getSeverity() >= IStatus.WARNING) {
			return true;
		}
		
		return false;
	}
	
	public static boolean isEmpty(Collection collection) {
		if (collection == null || collection.isEmpty()) {
			return true;
		}
		return false;
	}

	public static boolean isEmpty(ISelection selection) {
		if (selection == null || selection.isEmpty()) {
			return true;
		}
		return false;
	}

	public static boolean isEmpty(Map map) {
		if (map == null || map.isEmpty()) {
			return true;
		}
		
		return false;
	}
	
	public static boolean isEmpty(Object[] array) {
		if (array == null || array.length == 0) {
			return true;
		}
		return false;
	}

	public static boolean isEmpty(String string) {
		if (string == null || string.length() == 0) {
			return true;
		}
		return false;
	}
	
	public static boolean isEmpty(StringBuffer stringBuffer) {
		if (stringBuffer == null || stringBuffer.length() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Returns whether this status has severity
	 * IStatus.ERROR.
	 * 
	 * @param is Status to test.
	 * @return whether this status has severity <code>Error</code>
	 */
	public static boolean isError(IStatus is) {
		if (is.getSeverity() == IStatus.ERROR) {
			return true;
		}
		
		return false;
	}

	/**
	 * Returns whether this status has severity <code>IStatus.INFO</code>
	 * 
	 * @param is Status to test.
	 * @return whether this status has severity <code>INFO</code>
	 */
	public static boolean isInfo(IStatus is) {
		if (is.getSeverity() == IStatus.INFO) {
			return true;
		}
		
		return false;
	}

	public static String isJavaPackageNameInvalid(String p, ITypeRegionData trd) {
		assert (p != null && p.length() > 0);

		String ret = null;

		IStatus val = JavaConventions.validatePackageName(p);

		if (val.getSeverity() == IStatus.ERROR) {
			ret = NLS.bind(ResourceHandler.wizards_common_badpackage, val.getMessage());
		}

		// The output-folder check runs even after a naming error is found. A later conflict
		// message replaces the earlier one, so at most one message comes back.
		IPackageFragmentRoot root = trd.getJavaPackageFragmentRoot();
		if (root != null) {
			IPackageFragment pack  = root.getPackageFragment(p);
			
			try {
				// check that it does not conflict with java output folder
				IPath rootPath= root.getPath();
				IPath outputPath;

				outputPath = root.getJavaProject().getOutputLocation();

				// This only applies when the output folder lies strictly inside the source root,
				// for example root /P/src with output /P/src/bin. A package whose folder sits
				// under the output path would mix sources with build output.
				if (rootPath.isPrefixOf(outputPath) && !rootPath.equals(outputPath)) {
					// if the bin folder is inside of our root, dont allow to name a pkg
					// the same as the bin folder
					IPath packagePath = pack.getUnderlyingResource().getFullPath();
					if (outputPath.isPrefixOf(packagePath)) {
						ret = NLS.bind(ResourceHandler.wizards_common_badpackage, ResourceHandler.wizards_common_badpackage_include);
					}
				}
			} catch (JavaModelException jme) {
				//OK because fragment doesn't exist in this root
			}
		}

		return ret;
	}

	public static boolean isPrimitive(String t) {
		if (t.equals("boolean") || t.equals("byte") //$NON-NLS-1$ //$NON-NLS-2$
			|| t.equals("char") || t.equals("double") //$NON-NLS-1$ //$NON-NLS-2$
			|| t.equals("float") || t.equals("int")) { //$NON-NLS-1$ //$NON-NLS-2$
			return true;
		} else if (t.equals("long") || t.equals("short")) { //$NON-NLS-1$ //$NON-NLS-2$
			return true;
		} else {
			return false;
		}
	}
	
	public static boolean isQualified(String s) {
		// Any dot counts, including a leading or trailing one.
		if(isEmpty(s))
			return false;
		
		int i= s.lastIndexOf("."); //$NON-NLS-1$
		if(i > -1)
			return true;
		
		return false;
	}

	/**
	 * Determine whether this is a Qualified Classname and
	 * is a valid Java Classname.
	 * 
	 * @param s The String to test.
	 * @return <code>true</code> if the s is a Qualified Classname,
	 * <code>false</code> otherwise.
	 */	
	public static boolean isQualifiedClassname(String s) {
		if (isQualified(s)) {			
			if (isValidJavaClassName(s)) {
				return true;
			}
		}
		
		return false;
	}
	
	public static boolean isRadio(Widget b) {
		if (b == null) {
			return false;
		}
		
		if (!(b instanceof Button)) {
			return false;
		}
		
		if ((b.getStyle() & SWT.RADIO) != 0) {
			return true;
		}
		
		return false;
	}

	/**
	 * Determine whether this FQ classname is for a real Class.
	 * 
	 * @param s The String to examine.
	 * @param jp The Java Project.
	 * @return <code>true</code> if s is the name of a real Class or Interface,
	 * <code>false</code> otherwise.
	 */
	public static boolean isRealFQName(String s, IJavaProject jp) {
		if (isQualified(s)) {
			IType t = null;
			
			try {
				t = jp.findType(s);
			} catch (JavaModelException jme) {
				//will fail to resolve;
			}
			
			if (t == null) {
				return false;
			} else {
				// findType may resolve a name in another form than s, for example a nested type
				// written with a dot. The assertion catches that mismatch.
				assert (s.equals(t.getFullyQualifiedName()));
				return true;
			}
		} 
		
		return false;
	}

	public static boolean isSimpleClassname(String s) {
		if (isEmpty(s)) {
			return false;
		}
		int i = s.lastIndexOf("."); //$NON-NLS-1$
		if (i > -1) {
			return false;
		}
		
		return isValidJavaClassName(s);
	}
	
	/**
	 * Determine whether the String is a valid classname.
	 * 
	 * @param cn The String containing the classname to test.
	 * @return <code>true</code> if cn is a valid classname,
	 * <code>false otherwise</code>
	 */
	public static boolean isValidJavaClassName(String cn) {
		// Only ERROR severity rejects the name, so names that get a convention warning still pass.
		if ((JavaConventions.validateJavaTypeName(cn)).getSeverity() == IStatus.ERROR) {
			return false;
		} 
		
		return true;
	}

	/**
	 * Determine whether this String is a valid Superclass
	 * name for the Shared Region Data passed in.
	 * 
	 * @param srd The Shared Region Interface.
	 * @param defSCN The Superclass name.
	 * @return <code>true</code> if the String is a valid name,
	 * <code>false</code> otherwise.
	 */
	public static boolean isValidSuperclassName(IModel2RegionData srd, String defSCN) {
		assert srd != null;				
		
		if (isEmpty(defSCN)) {
			return false;
		}
		
		return isValidJavaClassName(defSCN);
	}
	
	/**
	 * Returns whether this status has severity
	 * <code>IStatus.WARNING</code>.
	 * 
	 * @param is Status to test.
	 * @return whether this status has severity <code>WARNING</code>
	 */
	public static boolean isWarning(IStatus is) {
		if (is.getSeverity() == IStatus.WARNING) {
			return true;
		}
		
		return false;
	}

	/**
	 * Test whether a status is worse than another.
	 * 
	 * @param first possibly worse
	 * @param second
	 * @return true if first is worse than second
	 **/
	public static boolean isWorseThan(IStatus first, IStatus second) {
		// A null status is never worse, and any status is worse than null, so getWorstStatus
		// starts from null safely.
		if (first==null) {
			return false;
		} else if (second==null) {
			return true;
		} else {
			if(first.getSeverity() > second.getSeverity()) {
				return true;
			} else {
				return false;
			}
		}
	}
	
	public static boolean isWrapper(String t) {
		if (t.equals("Boolean") || t.equals("Byte")|| t.equals("Character") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		 || t.equals("Double") || t.equals("Float") || t.equals("Integer") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		 || t.equals("Long") || t.equals("Short")) { //$NON-NLS-1$ //$NON-NLS-2$
			return true;
		}

		return false;
	}
	
	/**
	 * Change the string to a lowercase first character string.
	 * 
	 * @param s the <code>String</code>
	 * @return the modified string
	 **/
	public static String lcfc(String s) {
		// Needs at least one character, otherwise substring throws.
		return new StringBuilder(s.substring(0, 1).toLowerCase()).append(s.substring(1)).toString();
	}	
	
	/**
	 * Load the Default Superclass associated with this Shared Region Data.
	 * @param srd the ISharedRegionData
	 */
	public static IType loadDefaultSuperClass(IModel2RegionData srd) {
		return loadSuperClass(srd, getDefaultSuperclassName(srd));
	}

	/**
	 * Load the Super Class associated with this Shared Region Data.
	 * @param srd the ISharedRegionData
	 */
	public static IType loadSuperClass(IModel2RegionData srd, String scn) {
		// Clearing first makes getSuperClass resolve scn again instead of returning the cached
		// type.
		srd.setSuperClass(null);
		return getSuperClass(srd, scn);
   	}

	/**
	 * Make a list of this string.
	 * @param s the <code>String</code>
	 * @return a <code>String</code> list
	 **/
	public static List makeList(String s) {
		if (s==null) {
			return Collections.EMPTY_LIST;
		}

		List ret = new ArrayList(1);
		ret.add(s);
		return ret;
	}

	/**
	 * Make a list from this array of strings
	 * @param sa a <code>String</code> array
	 * @return a <code>String</code> list
	 **/
	public static List makeList(String[] sa) {
		if (isEmpty(sa)) {
			return Collections.EMPTY_LIST;
		}

		int l = sa.length;
		List ret = new ArrayList(l);
		for (int i=0; i<l; i++) {
			ret.add(sa[i]);
		}

		return ret;
	}
	
	/**
	 * Build a fully qualified name from a package and qualified simple name.
	 * @param pn the package name
	 * @param sn the simple name
	 * @return the fully qualified name
	 **/
	public static String names2FQName(String pn, String sn) {
		return dotAppend(new String[] { pn, sn });
	}
	
	/**
	 * Convert a <code>IPath</code> object to a <code>IProject</code>.
	 * @param p the path to the resource
	 * @return the project
	 **/
	public static IProject path2Project(IPath p){
		if (p == null) return null;
		return path2Project(p, true);
	}
	
	protected static IProject path2Project(IPath p, boolean listeners) {
		// The first path segment names the project, e.g. /P/src/A.java gives project P. An empty
		// path gives null.
		if (p.segmentCount() <= 0) {
			return null;
		}
		String s = p.segment(0);
		return ResourcesPlugin.getWorkspace().getRoot().getProject(s);
	}
	
	/**
	 * Add the java extension to the input.
	 * @param prefix the <code>String</code> prefix
	 * @return the suffix'd string
	 **/
	public static String prefix2filename(String prefix) {
		return new StringBuffer(prefix).append(DOT).append(SOURCE_SUFFIX).toString();
	}
	
	/**
	 * Convert the primitive type to its Object wrapper
	 *  
	 * @param t The String to convert.
	 * @return The String wrapper.
	 */
	public static String primitive2Object(String t) {
		// Only simple primitive names map to a wrapper. Qualified or unknown names give null.
		if (isEmpty(t) || isQualified(t)) {
			return null;
		}

		if (t.equals("boolean")) { //$NON-NLS-1$
			return "java.lang.Boolean"; //$NON-NLS-1$
		} 
		
		if (t.equals("byte")) { //$NON-NLS-1$
			return "java.lang.Byte"; //$NON-NLS-1$
		}
		
		if (t.equals("char")) { //$NON-NLS-1$
			return "java.lang.Character"; //$NON-NLS-1$
		} 
		
		if (t.equals("double")) { //$NON-NLS-1$
			return "java.lang.Double"; //$NON-NLS-1$
		} 
		
		if (t.equals("float")) { //$NON-NLS-1$
			return "java.lang.Float"; //$NON-NLS-1$
		}
		
		if (t.equals("int")) { //$NON-NLS-1$
			return "java.lang.Integer"; //$NON-NLS-1$
		}
		
		if (t.equals("long")) { //$NON-NLS-1$
			return "java.lang.Long"; //$NON-NLS-1$
		}
		
		if (t.equals("short")) { //$NON-NLS-1$
			return "java.lang.Short"; //$NON-NLS-1$
		}
		
		return null;
	}
	
	/**
	 * Remove a leading slash.
	 * @param path the <code>String</code>
	 * @return the path without a leading slash
	 **/
	public static String removeLeadingSlash(String path) {
		// Throws on an empty string, and only one leading slash is removed.
		if (path.charAt(0) == SLASH_CHAR) {
			path = path.substring(1);
		}

		return path;
	}
   	
	/**
	 * Convert a <code>IResource</code> to a <code>IProject</code>.
	 * @param r the resource
	 * @return the project
	 **/
	public static IProject resource2Project(IResource r) {
		if (r == null) return null;
		return resource2Project(r, true);
	}
	
	@Deprecated
	protected static IProject resource2Project(IResource r, boolean listeners) {
		if (r instanceof IProject) {
			return (IProject) r;
		}

		return path2Project(r.getFullPath(), true);
	}
	
	@Deprecated
	protected static IVirtualComponent resource2VirtualComponent(IResource resource, boolean listeners) {
		// Casts only when the resource object also implements IVirtualComponent. Otherwise it
		// looks up the component of the resource's project.
		if (resource instanceof IVirtualComponent) {
			return (IVirtualComponent) resource;
		}
		return Model2Util.findComponent(resource.getProject());
	}
	
	public static boolean resourcesEqual(IResource one, IResource other) {
		if (one == null && other == null) {
			return true;
		}

		if (one == null) {
			return false;
		}
		
		// A non-null one against a null other is false by equals.
		if (one.equals(other)) {		
			return true;
		}
		
		return false;
	}
	
	/**
	 * Append a name to a path with a slash delimiter between them.
	 * @param path the path
	 * @param sn the simple name
	 * @return the slash delimited string
	 **/
	public static String segments2FQName(String path, String sn ){
	   	return slashAppend(path, sn);
	  } 
	
	@Deprecated
	public static IProject selection2Project(ISelection sel) {
		if (sel == null) return null;
		return selection2Project(sel, true);
   	}

   	/*
   	 * Returns the <code>IProject</code> of the current selection.  This function
   	 * may return <code>null</code>.
   	 */
	@Deprecated
	protected static IProject selection2Project(ISelection sel, boolean listeners) {
		Object element = null;
		if (sel instanceof IStructuredSelection) {
			IProject p;
			
			// Returns on the first element that maps to a project. Java elements are reduced to
			// their resource first, and elements that are neither are skipped.
			for (Iterator i = ((IStructuredSelection) sel).iterator(); i.hasNext(); ) {
				element = i.next();

				if (element instanceof IProject) {
					p = (IProject) element;
					return p;
				} else {
					if (element instanceof IJavaElement) {	
						element = ((IJavaElement) element).getResource();
					}
	
					if (element instanceof IResource) {
						p = resource2Project((IResource) element, true);
						assert p != null;
						return p;
					}
				}
			}

			return null;
		}

		element = sel;
		
		if (element instanceof IResource) {
			return resource2Project((IResource) element, true);
		}
		
		return null;
	}
	
	public static IVirtualComponent selection2VirtualComponent(ISelection sel){
		if (sel == null) return null;		
		return selection2VirtualComponent(sel, true);
	}
	
	
	/**
   	 * Returns the <code>IVirtualComponent</code> of the current selection.  This function
   	 * may return <code>null</code>.
   	 */
	protected static IVirtualComponent selection2VirtualComponent(ISelection sel, boolean listeners) {
		Object element = null;
		if (sel instanceof IStructuredSelection) {
			IVirtualComponent p;
			
			// Same walk as selection2Project, but resolves to the component of the first resource
			// found.
			for (Iterator i = ((IStructuredSelection) sel).iterator(); i.hasNext(); ) {
				element = i.next();

				if (element instanceof IVirtualComponent) {
					p = (IVirtualComponent) element;
					return p;
				} else {
					if (element instanceof IJavaElement) {	
						element = ((IJavaElement) element).getResource();
					}
	
					if (element instanceof IResource) {
						return resource2VirtualComponent((IResource) element, true);
					}
				}
			}
			return null;
		}

		element = sel;
		
		if (element instanceof IResource) {
			return resource2VirtualComponent((IResource) element, true);
		}
		
		return null;
	}	
	
	/**
	 * Set the Web Resource associated with this Shared Region Data.
	 * @param srd the ISharedRegionData
	 */
	public static void setComponent(IModel2RegionData srd, IVirtualComponent component) {
		assert srd != null;
		srd.setComponent(component);
	}
	
	/**
	 * Set the fully qualified classname on the <code>IModel2RegionData</code>
	 * @param srd
	 * @param classname
	 */
	public static void setFQClassname(IModel2RegionData srd, String classname) {		
		String pkg = null;
		String name = null;
		
		if (!isEmpty(classname)) {
			int i = classname.lastIndexOf('.');
			if (i == -1) {
				name = classname;
			} else {
				pkg = classname.substring(0, i);
				name = classname.substring(i + 1);
			}
		}
		
		// An empty classname clears both the class name and the package. A null pkg then makes
		// setPackage pick the default fragment.
		srd.setClassname(name);
		setPackage(srd, pkg);
	}
	
	protected static void setJavaPackageName(IModel2RegionData rd, String newPN) {
		IPackageFragmentRoot ipfr = getJavaPackageFragmentRoot(rd);

		if (ipfr == null) {
			rd.setJavaPackageFragment(null); 
		} else {				
			IPackageFragment ipf = ipfr.getPackageFragment(newPN);
			rd.setJavaPackageFragment(ipf);
		}
	}
	
	/**
	 * Set the package fragment of this srd.
	 * @param srd the ISharedRegionData
	 */
	public static void setPackage(IModel2RegionData srd, IPackageFragment f) {
		assert srd != null;
		srd.setJavaPackageFragment(f);
	}
	
	/**
	 * Set the package fragment of this srd on this package name.
	 * @param srd the ISharedRegionData
	 * @param pkgname the package name
	 * @return the package fragment
	 */
	public static IPackageFragment setPackage(IModel2RegionData srd, String pkgname) {
		assert srd != null;
		
		IPackageFragment f = null;

		// A null name falls back to the default package fragment. A non-null name needs a fragment
		// root on the region data, otherwise NullPointerException.
		if (pkgname == null) {
			f = getDefaultJavaPackageFragment(srd);
		} else {
			IPackageFragmentRoot fr = srd.getJavaPackageFragmentRoot();
			f = fr.getPackageFragment(pkgname);
			if (f == null) {
				f = getDefaultJavaPackageFragment(srd);
			}
		}

		assert f != null;
		setPackage(srd, f);
		
		return f;
	}
	
	/**
	 * Set the prefix of this srd.
	 * @param srd the ISharedRegionData
	 * @param p the prefix
	 */
	public static void setPrefix(IModel2RegionData srd, String p) {
		srd.setPrefix(p);
	}

	public static boolean sizesEqual(Collection one, Collection other) {
		if (one == null && other == null) {
			return true;
		}

		if (one == null || other == null) {
			return false;
		}
		
		if (one.size() == other.size()) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Append 2 <code>String</code>s with a slash delimiter between them.
	 * @param s0 first <code>String</code>
	 * @param s1 second <code>String</code>
	 * @return the slash append string
	 **/
	public static String slashAppend(String s0, String s1) {
		return new StringBuffer(s0).append(SLASH_STRING).append(s1).toString();
	}
	
	/**
	 * Create a slash delimited string from an array of strings.
	 * @param strings the <code>String[]</code> 
	 * @return the slash delimited string
	 **/
	public static String slashAppend(String[] strings) {
	  // Throws on an empty array. A single element comes back unchanged.
	  StringBuffer sb = new StringBuffer(strings[0]);
	  int len = strings.length;
	  if (len > 1) {
		for (int i = 1; i < len; i++) {
		  sb.append(SLASH_STRING).append(strings[i]);
		}
	  }
	
	  return sb.toString();
	}
  	
	/**
	 * Replace slash delimiters in this <code>String</code> with dots.
	 * @param input the <code>String</code>
	 * @return dot delimited string
	 **/
	public static String slashesToDots (String input) {
	  int index = input.indexOf(SLASH_STRING);
	  while (index != -1) {
		input = new StringBuilder(input.substring(0, index)).append(DOT).append(input.substring(index+1)).toString();
		index = input.indexOf(SLASH_STRING);
	  }
	
	  return input;
	}
	
	/**
	 * Get the <code>IContainer</code> object for the given container path.
	 * @param ct the container path, may be a project name.
	 * @return the container, or <code>null</code> if not found
	 **/
	public static IContainer string2Container(String ct) {
 		return (IContainer) WebtoolsWizardsPlugin.getWorkspace().getRoot().findMember(new Path(ct));
	}

	public static boolean stringListsEqual(Collection one, Collection other) {
		if (!sizesEqual(one, other)) {
			return false;
		}

		if (isEmpty(one)) {
			return true;
		}
		
		Iterator itOne = one.iterator();
		Iterator itOther = other.iterator();
		String oneS;
		String otherS;

		// The sizes already match, so both iterators run out together. Elements are compared in
		// iteration order and must be Strings, otherwise ClassCastException.
		while (itOne.hasNext() && itOther.hasNext()) {
			oneS = (String) itOne.next();
			otherS = (String) itOther.next();
			
			if (!Model2Util.isEqualOrBothNull(oneS, otherS)) {
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Write a debugging message.
	 * @param message
	 */
	public static void trace(Object source, String message) {
		Model2BasePlugin.getLogger().trace(getCategory(), message);
	}

	/**
	 * Write a debugging message.
	 * @param message
	 */
	public static void trace(String message) {
		Model2BasePlugin.getLogger().trace(getCategory(), message);
	}
	
	/**
	 * Write Exception information to the log.
	 * @param t the Throwable.
	 */
  	public static void traceException(Throwable t) {
		Model2BasePlugin.getLogger().trace(getCategory(), t);
  	}

  	/**
  	 * Write Exception information to the log.
  	 * @param t the Throwable.
  	 * @param message messasge to write to log
  	 */
  	public static void traceException(Throwable t, String message) {
		Model2BasePlugin.getLogger().trace(getCategory(), message, t);
  	}
  	
	/**
	 * Change the string to an uppercase first character string.
	 * 
	 * @param s the <code>String</code>
	 * @return the Capped string
	 **/
	public static String ucfc(String s) {
		// Needs at least one character, otherwise substring throws.
		return new StringBuilder(s.substring(0, 1).toUpperCase()).append(s.substring(1)).toString();
	}
	
	/**
	 * Break up a delimited String into a list of Strings.
	 * @param separator the delimiting <code>String</code>
	 * @param s the <code>String</code>
	 * @return the parts of blank array
	 **/
	public static List unchar(String separator, String s) {
		// The separator is a regular expression, which is why undot escapes the dot. Trailing
		// empty parts are dropped, as String.split does.
		String[] list = s.split(separator);
		return Arrays.asList(list);		
	}

	/**
	 * Break up a dot delimited String into a list of Strings.
	 * @param s the dot delimited <code>String</code>
	 * @return the parts or blank array
	 **/
	public static List undot(String s) {
		return unchar("\\" + DOT, s); //$NON-NLS-1$
	}

	/**
	 * Break up a slash delimited String into a list of Strings.
	 * @param s the slash delimited <code>String</code>
	 * @return the parts or blank array
	 **/
	public static List unslash(String s) {
		return unchar(SLASH_STRING, s);
	}

	/**
	 * Get the reason why the Classname defined by the 
	 * <code>IModel2RegionData</code> argument is invalid.
	 * 
	 * @param rd The <code>IModel2RegionData</code> object.
	 * @return The reason for the invalidity or <code>null</code> otherwise.
	 */
	public static String whyIsJavaClassNameInvalid(IModel2RegionData rd) {
		return whyIsJavaClassNameInvalid(rd.getPrefix(), rd);
	}
	
	/**
	 * @param c the classname to test
	 * @param rd the IModel2RegionData
	 * @return the error message or null if there is no errors
	 */
	public static String whyIsJavaClassNameInvalid(String c, IModel2RegionData rd) {
		// Checks in order: empty name, Java type-name errors, then an existing compilation unit.
		// Warnings from validation are not reported.
		if (isEmpty(c)) {
			return ResourceHandler.wizards_common_type_emptyname;
		}

		IStatus val = JavaConventions.validateJavaTypeName(c);

		if (val.getSeverity() == IStatus.ERROR) {
			return val.getMessage();
		}

		IPackageFragment pf = getJavaPackageFragment(rd);
		if (pf != null) {
			// A source file c.java already present in the target package is reported as a
			// conflict, so existing code is never overwritten.
			ICompilationUnit classFile = pf.getCompilationUnit(new StringBuilder(c).append('.').append(SOURCE_SUFFIX).toString());
			if (classFile.exists()) {
				return NLS.bind(ResourceHandler.wizard_common_file_exists, classFile.getElementName());
			}
		}

		return null;
	}

	/**
	 * Convert the simple wrapper type name to its fully qualified name.
	 * 
	 * @param t The String to convert.
	 * @return The fully qualified wrapper name.
	 */
	public static String wrapper2Object(String t) {
		if (isEmpty(t) || isQualified(t)) {
			return null;
		}

		if (t.equals("Boolean")) { //$NON-NLS-1$
			return "java.lang.Boolean"; //$NON-NLS-1$
		} else if (t.equals("Byte")) { //$NON-NLS-1$
			return "java.lang.Byte"; //$NON-NLS-1$
		} else if (t.equals("Character")) { //$NON-NLS-1$
			return "java.lang.Character"; //$NON-NLS-1$
		} else if (t.equals("Double")) { //$NON-NLS-1$
			return "java.lang.Double"; //$NON-NLS-1$
		} else if (t.equals("Float")) { //$NON-NLS-1$
			return "java.lang.Float"; //$NON-NLS-1$
		} else if (t.equals("Integer")) { //$NON-NLS-1$
			return "java.lang.Integer"; //$NON-NLS-1$
		} else if (t.equals("Long")) { //$NON-NLS-1$
			return "java.lang.Long"; //$NON-NLS-1$
		} else if (t.equals("Short")) { //$NON-NLS-1$
			return "java.lang.Short"; //$NON-NLS-1$
		} else {
			return null;
		}
	}

	public static String wrapType(String s) {
		if (isEmpty(s)) {
			return EMPTY_NAME;
		}
	
		return new StringBuffer("<TYPE>").append(s).append("</TYPE>").toString();
	}

	public boolean doExtends() {
		return !isEmpty(getExtendsString());
	}
	
	public boolean doImplements() {
		return !isEmpty(getImplementsString());
	}
	
	// Chooses constructors from cfs and dc. With no candidate ctors, either flag yields one public
	// no-argument constructor. With candidates, both flags return them all, cfs alone trips an
	// assertion and falls through to return an empty array, and dc alone keeps only a
	// parameterless one.
	public JMethod[] getConstructors(boolean cfs, boolean dc, JMethod[] ctors) {
		assert ctors != null;
		
		JMethod[] ret = new JMethod[0];
		int len = ctors.length;
		
		if (len < 1) {
			if (cfs || dc) {
				JMethod defctor = typeWizardUtil.createJConstructor(PUBLIC, new String[0], new String[0], new String[0]);
				ret = new JMethod[1];
				ret[0] = defctor;
			} else {
				ret = ctors;
			}
		} else {
			if (cfs && dc) {
				ret = ctors;
			} else if (cfs && !dc) {
				assert false;
			} else if (!cfs && dc) {
				JMethod jm;
				JParameter[] jps;
				for (int i = 0; i < len; i++) {
					jm = ctors[i];
					jps = jm.getParams();
					assert jps != null;
					
					// Later matches overwrite earlier ones, so the last no-argument constructor in
					// ctors is kept. If none has zero parameters, the result stays empty and only
					// the assertion below reports it.
					if (jps.length == 0) {
						ret = new JMethod[1];
						ret[0] = jm;
					}
				}
				assert ret.length == 1;
				return ret;
			}
		}

		return ret;
	}

	public String getDummy(String typename) {
		// Needs a non-empty name and returns only its first letter in lower case.
		return typename.substring(0, 1).toLowerCase();
	}

	public String getGetter(String varname) {
		return new StringBuilder("get").append(varname.substring(0, 1).toUpperCase()).append(varname.substring(1)).toString();
	}

	public String getSetter(String varname) {
		return new StringBuilder("set").append(varname.substring(0, 1).toUpperCase()).append(varname.substring(1)).toString();
	}		

	protected IType name2Type(String fqn) {
		return typeWizardUtil.getType(fqn);
	}

	protected IType names2Type(String pn, String sn) {
		return typeWizardUtil.getType(names2FQName(pn, sn));
	}
	
	public String returnAndAddImport(IType t) {
		return returnAndAddImport(t, null);
	}
	
	public String returnAndAddImport(IType t, String s) {
		if (t == null) {
			if (isEmpty(s)) {
				s = SPACE;
			} else {
				s = new StringBuilder(SPACE).append("'").append(s).append("' ").toString();
			}
			// When the type is unresolved, the error is logged and the padded name, e.g. " 'a.B'
			// ", is returned in place of a type name.
			Model2BasePlugin.getLogger().log(new StringBuilder(".returnAndAddImport: ERROR: type").append(s).append("not resolved").toString());
			return s;
		}
			
		typeWizardUtil.addToImportsList(t);
		return typeWizardUtil.getTypeNameToUse(t);
	}
	
	public String returnAndAddImport(JMethod jm, String pn, String sn) {
		// jm is not used. This overload and the String form only wrap the name in TYPE tags and
		// add no import.
		return wrapType(new StringBuffer(pn).append(".").append(sn).toString());
	}
	
	public String returnAndAddImport(String fqn) {
		return wrapType(fqn);
	}		

	public String returnAndAddImport(String pn, String sn) {
		IType t = names2Type(pn, sn);
		
		String fqn = names2FQName(pn, sn);
		
		return returnAndAddImport(t, fqn);
	}

	/**
	 * Set the index of the Default Code Generation Model for this Web Resource
	 * to the new value for the passed in Code Generation Model.
	 * 
	 * @param m2rd The IModel2RegionData for this Web Resource.
	 * @param cgm The new Code Generation Model.
	 */
	public void setDefaultCodeGenModel(IModel2RegionData m2rd, WebRegionCodeGenModel cgm) {
		assert m2rd != null;
		assert cgm != null;
		
		int oldIndex = m2rd.getDefaultCodeGenModelIndex();
		int newIndex = getCodeGenModelIndex(m2rd, cgm);
		
		// An unknown model (index -1) leaves the default index unchanged. Writes happen only on a
		// real change.
		if (newIndex > -1) {
			if (newIndex != oldIndex) {
				m2rd.setDefaultModelIndex(newIndex);
			}
		}
	}
	
	public String writeAccessors(List al) {
		StringBuffer ret = new StringBuffer();
		
		if (al.size() > 0) {
			String name = null;
			String type = null;
			String dummy = null;
			String getter = null;
			String setter = null;

			Iterator i = al.iterator();
			Accessor accessor;
			while (i.hasNext()) {
				accessor = (Accessor) i.next();
				assert accessor != null;
				name = accessor.getName();
				assert (name != null && name.length() > 0);
				// The setter parameter is the field name's first letter in lower case, e.g.
				// "count" gives "c".
				dummy = getDummy(name);
				type = accessor.getType();
				assert (type != null && type.length() > 0);
				// The return value is ignored, and for a String this only wraps the name, so no
				// import is recorded.
				returnAndAddImport(type);
				
				getter = getGetter(name);
				setter = getSetter(name);

				ret.append("/**\n");
				ret.append(" * Get ").append(name).append("\n");
				ret.append(" * @return ").append(type).append("\n");
				ret.append(" */\n");
				ret.append("public ").append(type).append(" ").append(getter).append("() {\n");
				ret.append("\t").append("return ").append(name).append(";\n");
				ret.append("}\n");
				ret.append("\n");

				ret.append("/**\n");
				ret.append(" * Set ").append(name).append("\n");
				ret.append(" * @param <code>").append(type).append("</code>\n");
				ret.append(" */\n");
				ret.append("public void ").append(setter).append("(").append(type).append(" ").append(dummy).append(") {\n");
				ret.append("\t").append("this.").append(name).append(" = ").append(dummy).append(";\n");
				ret.append("}\n");
				ret.append("\n");
			}
		
		}
		
		return ret.toString();
	}
	
	public String writeFields(List al) {
		StringBuffer ret = new StringBuffer();
		
		if (al.size() > 0) {
			String name = null;
			String type = null;

			Iterator i = al.iterator();
			Accessor accessor;
			while (i.hasNext()) {
				accessor = (Accessor) i.next();
				assert accessor != null;
				name = accessor.getName();
				assert (name != null && name.length() > 0);
				type = accessor.getType();
				assert (type != null && type.length() > 0);

				ret.append("private ");
				ret.append(type).append(" ").append(name);

				// Primitive fields are declared without an initializer, since null cannot be
				// assigned to them. Other types start as null.
				if (isPrimitive(type)) {
					ret.append(";\n");
				} else {
					ret.append(" = null;\n");
				}
			}
		
		}
		
		return ret.toString();
	}
}
