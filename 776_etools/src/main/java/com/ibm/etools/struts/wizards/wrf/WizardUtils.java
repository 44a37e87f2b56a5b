package com.ibm.etools.struts.wizards.wrf;

import com.ibm.etools.model2.base.util.Model2ProjectPropertyUtils;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.base.wizards.IModel2RegionData;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.search.SearchScope;
import com.ibm.etools.references.web.WebUtil;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.IStrutsConstants;
import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.FormBean;
import com.ibm.etools.struts.emf.strutsconfig.Forward;
import com.ibm.etools.struts.emf.strutsconfig.RequestScope;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigFactory;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigPackage;
import com.ibm.etools.struts.internal.util.StrutsProjectUtil;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.strutsconfig.validator.ValidateUtil;
import com.ibm.etools.struts.util.StrutsArtifactEdit;
import com.ibm.etools.struts.util.StrutsLinksSearchUtil;
import com.ibm.etools.struts.util.StrutsSearchUtil;
import com.ibm.etools.struts.wizards.actions.ActionDataUtil;
import com.ibm.etools.struts.wizards.actions.GenericActionRegionData;
import com.ibm.etools.struts.wizards.actions.IActionRegionData;
import com.ibm.etools.struts.wizards.actions.IStrutsActionCodeGenContrib;
import com.ibm.etools.struts.wizards.forms.ActionFormRegionData;
import com.ibm.etools.struts.wizards.forms.IActionFormRegionData;
import com.ibm.etools.struts.wizards.mappings.IActionMappingRegionData;
import com.ibm.etools.webtools.wizards.basic.TypeWizardUtil;
import com.ibm.etools.webtools.wizards.cgen.impl.WebRegionCodeGenModel;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class WizardUtils extends com.ibm.etools.model2.base.util.WizardUtils {
	// Constants for region parameter keys (i. e., 'attribute' names):
	public static final String ACTION_FORWARDS = "forwards"; //$NON-NLS-1$
	public static final String ACTION_PATH = "actionMappingPath"; //$NON-NLS-1$
	public static final String ACTION_TYPE = "actionMappingType"; //$NON-NLS-1$

	public static final String ALLOW_CREATE_ACTION_CLASS = "allowCreateActionClass"; //$NON-NLS-1$
	public static final String ALLOW_CREATE_ACTION_MAPPING = "allowCreateActionMapping"; //$NON-NLS-1$

	public static final String ALLOW_CREATE_FORMBEAN_CLASS = "allowCreateFormBeanClass"; //$NON-NLS-1$
	public static final String ALLOW_CREATE_FORMBEAN_MAPPING = "allowCreateFormBeanMapping"; //$NON-NLS-1$

	/**
	 * Returns a blank form bean name that can be added to some dialogs, where
	 * it could be selected to represent no name.
	 */
	public static final String BLANK_FORMBEAN_NAME = ResourceHandler.wizard_common_NoFormBean_token;

	public static final String BLANK_FORMBEAN_TYPE = ""; //$NON-NLS-1$

	public static final String BLANK_FORWARD_NAME = ResourceHandler.wizard_utils_forward_blank_name;

	/**
	 * For example, a blank name "x" gives "./x.jsp", the same pattern createForward uses for any
	 * name.
	 */
	public static final String BLANK_FORWARD_PATH = "./" + BLANK_FORWARD_NAME + ".jsp"; //$NON-NLS-1$ //$NON-NLS-2$

	public static final String FORMBEAN = "formBean"; //$NON-NLS-1$
	public static final String FORMBEAN_NAME = "formBeanMappingName"; //$NON-NLS-1$
	public static final String FORMBEAN_SCOPE = "formBeanMappingType"; //$NON-NLS-1$
	public static final String FORMBEAN_TYPE = "formBeanMappingType"; //$NON-NLS-1$

	protected static final String IO = "java.io"; //$NON-NLS-1$

	public static final String NO_NAME = ResourceHandler.wizard_common_NoName_token;

	public static final String NO_PATH = ResourceHandler.wizard_common_NoPath_token;
	public static final String NO_TYPE = ResourceHandler.wizard_common_NoType_token;

	protected static final String OBJECT_CLASSNAME = "java.lang.Object"; //$NON-NLS-1$
	public static final String SC = "strutsConfig"; //$NON-NLS-1$
	public static final String SCFN = "strutsConfigFileName"; //$NON-NLS-1$
	protected static final String SERVLET = "javax.servlet"; //$NON-NLS-1$
	protected static final String SERVLET_HTTP = "javax.servlet.http"; //$NON-NLS-1$
	protected static final String STRUTS = "org.apache.struts.action"; //$NON-NLS-1$

	private final static String STRUTS_CATEGORY = "StrutsPlugin"; //$NON-NLS-1$

	public static final String STRUTS_CONFIG = "strutsConfig"; //$NON-NLS-1$

	public WizardUtils(IStrutsRegionData rd, TypeWizardUtil wu) {
		super(rd, wu);
	}

	// This section contains booleans which test equality in the properties
	// model space, of structural model structures involved in this
	// wizard region:

	/**
	 * Returns true if the two <code>List</code>s of
	 * <code>ActionMapping</code>s (possibly empty or null) are effectively
	 * equal in content.
	 */
	public static boolean actionMappingListsEqual(List one, List other) {
		// Comparison is pairwise and in order, so the same mappings in a different order count as
		// unequal. Two null or empty lists are equal.
		if (!sizesEqual(one, other))
			return false;
		if (isEmpty(one))
			return true;

		Iterator itOne = one.iterator();
		Iterator itOther = other.iterator();

		while (itOne.hasNext() && itOther.hasNext()) {
			ActionMapping oneFb = (ActionMapping) itOne.next();
			ActionMapping otherFb = (ActionMapping) itOther.next();

			if (!actionMappingsEqual(oneFb, otherFb))
				return false;
		}

		return true;
	}

	/**
	 * Returns true if the two <code>ActionMapping</code>s are effectively
	 * equal in their properties.
	 */
	public static boolean actionMappingsEqual(ActionMapping one, ActionMapping other) {
		// Mappings are compared on path, type, name, whether a scope is set, and the scope itself.
		if (one == null && other == null)
			return true;
		if (one == null)
			return false;

		// Path:
		if (!Model2Util.isEqualOrBothNull(one.getPath(), other.getPath()))
			return false;

		// Type:
		if (!Model2Util.isEqualOrBothNull(one.getType(), other.getType()))
			return false;

		// Name:
		if (!Model2Util.isEqualOrBothNull(one.getName(), other.getName()))
			return false;

		// isSetScope:
		if (!booleansEqual(one.isSetScope(), other.isSetScope()))
			return false;

		// Scope:
		if (!requestScopesEqual(one.getScope(), other.getScope()))
			return false;
		return true;
	}

	public static String areStubsInvalid(IStrutsRegionData srd) {
		assert srd != null;
		// is CFS but not DC
		if (srd.isCFS() && !srd.isDC())
			return ResourceHandler.wizard_common_cfsSansDc;
		return null;
	}

	/**
	 * Returns true if the String arguments represent valid args to the method
	 * composeFormBean (i. e., if either is null or an empty string, returns
	 * false).
	 */
	public static boolean areValidFormBeanParams(String name, String type) {
		// The blank placeholder name and the blank type count as invalid, just like null or empty
		// values.
		if (name == null || name.length() <= 0 || name.equals(BLANK_FORMBEAN_NAME))
			return false;
		if (type == null || type.length() <= 0 || type.equals(BLANK_FORMBEAN_TYPE))
			return false;
		return true;
	}

	/**
	 * Returns true if the String arguments represent valid args to the method
	 * composeForward (i. e., if either is null or an empty string, returns
	 * false).
	 */
	public static boolean areValidForwardParams(String name, String path) {
		// The blank forward name and its derived path are rejected, so a forward created by
		// createBlankForward never validates.
		if (name == null || name.length() <= 0 || name.equals(BLANK_FORWARD_NAME))
			return false;
		if (path == null || path.length() <= 0 || path.equals(BLANK_FORWARD_PATH))
			return false;
		return true;
	}

	/**
	 * Return the CGM with the given id from the regionData. If the regionData
	 * does not contain a CGM of the given id, then return null.
	 */
	public static WebRegionCodeGenModel cgmId2CGM(IStrutsRegionData srd, String id) {
		assert srd != null;
		assert id != null && id.length() > 0;

		WebRegionCodeGenModel[] cgms = srd.getCodeGenModels();
		if (!isEmpty(cgms)) {
			// The first model whose id matches is returned. Later duplicates are never reached.
			for (int i = 0; i < cgms.length; i++) {
				WebRegionCodeGenModel cgm = cgms[i];
				assert cgm != null;
				String cgmId = cgm.getId();
				if (id.equals(cgmId))
					return cgm;
			}

		} else
			return null; // empty or null cgms

		return null;
	}

	/**
	 * Converts the classname to a new-style ('struts 1.1') form bean name.
	 * Returns a lowerCamelCase version of the classname.
	 */
	public static String classname2Name(String cn) {
		return classname2Name(cn, true);
	}

	/**
	 * Converts the classname to a new-style ('struts 1.1') form bean name.
	 * Optionally returns the classname as-is, else returns a lowerCamelCase
	 * version of the classname.
	 */
	public static String classname2Name(String className, boolean okToMassage) {
		// The result is "" rather than null for an empty class name.
		String fbn = null;
		if (!isEmpty(className)) {
			if (okToMassage)
				fbn = lcfc(className);
			else
				fbn = className;
		}

		if (isEmpty(fbn))
			return ""; //$NON-NLS-1$
		else
			return fbn;
	}

	/**
	 * Compose the region data's ActionMapping, deriving its type from the
	 * region data's classname if the mapping's type is not a valid Java
	 * classname, and return it.
	 */
	public static ActionMapping composeActionMapping(IActionRegionData ard) {
		ActionMapping am = getActionMapping(ard);
		assert am != null;
		String typename = am.getType();
		// When neither the mapping type nor the region class name is a valid Java class name, the
		// type is set to null.
		if (!isValidJavaClassName(typename)) {
			String scn = ard.getClassname();
			if (isValidJavaClassName(scn))
				typename = getFQClassname(ard);
			else
				typename = null;
		}
		return composeActionMapping(ard, typename);
	}

	/**
	 * Set the path, type and forwards of the region data's ActionMapping to
	 * the region data's values. Note: does not set the 'formBean' or 'scope'
	 * attrs.
	 */
	public static ActionMapping composeActionMapping(IActionRegionData ard, String typename) {
		ActionMapping am = getActionMapping(ard);
		assert am != null;
		String path = getActionMappingPath(ard);
		am.setPath(path);
		am.setType(typename);

		// getForwards has already copied the forwards before the mapping's list is cleared. This
		// keeps forwards derived from this same mapping from being lost.
		List amForwards = am.getForwards();
		Collection ardForwards = getForwards(ard);
		amForwards.clear();
		amForwards.addAll(ardForwards);

		am.setPath(path);
		am.setType(typename);
		return am;
	}

	/**
	 * Sets the given <code>fb</code>'s settable properties to the parameter
	 * settings.
	 * 
	 * @param name
	 *            the name of the new form bean.
	 * @param type
	 *            the class name of the new form bean.
	 * @param fb
	 *            the form bean that is to be mutated.
	 * 
	 * @return returns the (mutated) form bean.
	 */
	public static FormBean composeFormBean(String name, String type, FormBean fb) {
		fb.setName(name);
		fb.setType(type);
		return fb;
	}

	/**
	 * Sets the given <code>f</code>'s settable properties to the parameter
	 * settings.
	 * 
	 * @param name
	 *            the name of the new forward.
	 * @param path
	 *            the path of the new forward.
	 * @param f
	 *            the forward that is to be mutated.
	 * 
	 * @return returns the (mutated) forward.
	 */
	public static Forward composeForward(String name, String path, Forward f) {
		f.setName(name);
		f.setPath(path);
		return f;
	}

	/**
	 * Creates a new Forward with the given name and default path, and add it to
	 * the given ActionMapping.
	 */
	public static void createAndAddForward(ActionMapping am, String fn) {
		Forward nf = createForward(fn);
		am.getForwards().add(nf);
	}

	/**
	 * Creates a new Forward with the given name and path, and add it to the
	 * given ActionMapping.
	 */
	public static void createAndAddForward(ActionMapping am, String fn, String fp) {
		Forward nf = createForward(fn, fp);
		am.getForwards().add(nf);
	}

	/**
	 * Creates new Forwards with the given names and default paths, and adds
	 * them to the given ActionMapping.
	 * 
	 * @param am ActionMapping to which the new <code>Forward</code> will be added. 
	 * @param fns Array of forward names.
	 */
	public static void createAndAddForwards(ActionMapping am, String[] fns) {
		Forward nf = null;
		List forwards = am.getForwards();
		for (int i = 0; i < fns.length; i++) {
			nf = createForward(fns[i]);
			forwards.add(nf);
		}

	}

	/**
	 * Create a new blank FormBean and return it.
	 */
	public static FormBean createBlankFormBean() {
		return createFormBeanMapping(BLANK_FORMBEAN_NAME, BLANK_FORMBEAN_TYPE);
	}

	/**
	 * Create a new blank Forward and return it.
	 */
	public static Forward createBlankForward() {
		return createForward(BLANK_FORWARD_NAME, BLANK_FORWARD_PATH);
	}

	/**
	 * Create a new FormBean and return it.
	 */
	public static FormBean createFormBean() {
		return createFormBeanMapping();
	}

	/**
	 * Create a FormBean whose name and type are the default form bean name and
	 * type;
	 */
	public static FormBean createFormBeanMapping() {
		return createFormBeanMapping(getDefaultFormBeanName(), getDefaultFormBeanType());
	}

	/**
	 * Create a new FormBean and return it.
	 * 
	 * @return FormBean
	 */
	public static FormBean createFormBeanMapping(String name) {
		return createFormBeanMapping(name, BLANK_FORMBEAN_TYPE);
	}

	/**
	 * Create a new FormBean and return it.
	 * 
	 * @return FormBean
	 */
	public static FormBean createFormBeanMapping(String name, String type) {
		return composeFormBean(name, type, StrutsconfigFactory.eINSTANCE.createFormBean());
	}

	/**
	 * Create a new Forward with the given name and default path and return it.
	 */
	public static Forward createForward(String name) {
		// The default path is derived from the name. For example, "success" gives "./success.jsp".
		return createForward(name, "./" + name + ".jsp"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Create a new Forward with the given name and return it.
	 */
	public static Forward createForward(String name, String path) {
		return composeForward(name, path, StrutsconfigFactory.eINSTANCE.createForward());
	}

	/**
	 * Recalculates the form beans of the region data and stores and returns
	 * their names.
	 * 
	 * @param srd
	 */
	public static List<String> dealWithEmptyFormBeanNames(IStrutsRegionData srd) {
		List<FormBean> fbs = dealWithEmptyFormBeans(srd);

		List<String> fbns = null;

		// Without beans, the stored names become an immutable empty list.
		if (isEmpty(fbs)) {
			fbns = Collections.emptyList();
		} else {
			// calculate the names based on the calculated formBeans
			fbns = getFormBeanNames(srd);
		}

		srd.setFormBeanNames(fbns);

		return fbns;
	}

	/**
	 * This method is invoked if the normal List of FormBeans is empty or null.
	 * It returns the FormBeans of the current struts config, with the 'blank'
	 * formbean as the first item.
	 * 
	 * @param srd
	 */
	public static List<FormBean> dealWithEmptyFormBeans(IStrutsRegionData srd) {

		List<FormBean> newFbs = null;
		StrutsArtifactEdit strutsArtifactEdit = null;

		// step 1: try to get formBeans from either StrutsConfig or from live
		// search
		try {
			strutsArtifactEdit = getStrutsArtifactEdit(srd);

			// With no artifact edit, for example when no config file name can be found, the method
			// returns null and sets nothing.
			if (strutsArtifactEdit != null) {
				StrutsConfig sc = strutsArtifactEdit.getStrutsConfig();

				if (sc != null) {
					newFbs = sc.getFormBeans();

					// step 1a: do a create/get on all FormBeans

					if (isEmpty(newFbs)) {
						// The fallback search runs only when the config lists no form beans. Links
						// that have no matching EObject in this config are skipped.
						IVirtualComponent component = getComponent(srd);
						if (component != null) {
							String mn = getModuleName(srd);
							SearchScope scope = StrutsReferencesUtil.getModuleScope(srd.getProject(), mn, null);
							Set<ILink> formBeans = StrutsSearchUtil.getAllFormBeans(scope, null);

							newFbs = new ArrayList<FormBean>();
							for (ILink formbean : formBeans) {
								FormBean o = (FormBean) StrutsLinksSearchUtil.getCorrespondingEObject(StrutsconfigPackage.eINSTANCE
										.getFormBean(), sc, formbean);
								if (o != null) {
									newFbs.add(o);
								}
							}
						}
					}
				}

				// step 2: insure that the blank FormBean is in the list
				FormBean non = createBlankFormBean();

				// The loop removes every entry equal to the new blank bean, so the list built
				// below holds the blank bean exactly once, at index 0. A null result from the
				// model becomes an empty list, so the returned list then contains only the blank
				// bean.
				if (newFbs != null) {
					// STEP 2a: remove all instances of blank formBean:
					while (newFbs.contains(non)) {
						newFbs.remove(non);
					}
				} else
					newFbs = Collections.emptyList();

				// A new list is built here instead of inserting into the list read from the
				// config. The result is what gets stored in the region data.
				ArrayList<FormBean> v = new ArrayList<FormBean>(newFbs.size() + 1);

				v.add(non);
				v.addAll(newFbs);

				newFbs = v;

				// step 3: set the srd with the locally created artifacts

				srd.setFormBeans(newFbs);
			}
		} catch (Exception e) {
			StrutsPlugin.getLogger().log("EXCEPTION: ", e); //$NON-NLS-1$
			return new ArrayList<FormBean>();
		} finally {
			releaseStrutsArtifactEdit(strutsArtifactEdit);
		}

		return newFbs;
	}

	/**
	 * Returns true if the two <code>List</code>s of <code>FormBean</code>s
	 * (possibly empty or null) are effectively equal in content.
	 */
	public static boolean formBeanListsEqual(List one, List other) {
		// Comparison is pairwise by position, name and type.
		if (!sizesEqual(one, other))
			return false;
		if (isEmpty(one))
			return true;

		Iterator itOne = one.iterator();
		Iterator itOther = other.iterator();

		while (itOne.hasNext() && itOther.hasNext()) {
			FormBean oneFb = (FormBean) itOne.next();
			FormBean otherFb = (FormBean) itOther.next();

			if (!formBeansEqual(oneFb, otherFb))
				return false;
		}

		return true;
	}

	/**
	 * Returns true if the two <code>FormBean</code>s are effectively equal in
	 * their properties.
	 */
	public static boolean formBeansEqual(FormBean one, FormBean other) {
		if (one == null && other == null)
			return true;
		if (one == null)
			return false;

		// Name:
		if (!Model2Util.isEqualOrBothNull(one.getName(), other.getName()))
			return false;

		// Type:
		if (!Model2Util.isEqualOrBothNull(one.getType(), other.getType()))
			return false;

		return true;
	}

	/**
	 * Returns true if the two <code>Collections</code>s of <code>Forward</code>s
	 * (possibly empty or null) are effectively equal in content.
	 */
	public static boolean forwardListsEqual(Collection one, Collection other) {
		// Comparison follows iteration order. For hash-based collections that order is not under
		// the caller's control.
		if (!sizesEqual(one, other))
			return false;
		if (isEmpty(one))
			return true;

		Iterator itOne = one.iterator();
		Iterator itOther = other.iterator();

		while (itOne.hasNext() && itOther.hasNext()) {
			Forward oneFb = (Forward) itOne.next();
			Forward otherFb = (Forward) itOther.next();

			if (!forwardsEqual(oneFb, otherFb))
				return false;
		}

		return true;
	}

	/**
	 * Returns true if the two <code>Forward</code>s are effectively equal in
	 * their properties.
	 */
	public static boolean forwardsEqual(Forward one, Forward other) {
		if (one == null && other == null)
			return true;
		if (one == null)
			return false;

		// Name:
		if (!Model2Util.isEqualOrBothNull(one.getName(), other.getName()))
			return false;

		// Path:
		if (!Model2Util.isEqualOrBothNull(one.getPath(), other.getPath()))
			return false;
		// ContextRelative
		if (!booleansEqual(one.isContextRelative(), other.isContextRelative()))
			return false;
		return true;
	}

	/**
	 * If the current value of actionMapping is null, then create a new AM,
	 * set the 'mapping' field equal to it; and return it.
	 */
	public static ActionMapping getActionMapping(IActionRegionData ard) {
		// actions are assumed to have only one actionMapping.
		ActionMapping oldAm = ard.getActionMapping();
		ActionMapping newAm = oldAm;

		// newActionMapping reads the raw prefix from the region data rather than calling getPrefix
		// here. This keeps getActionMappingPath, getPrefix and getActionMapping from calling each
		// other in a loop.
		if (oldAm == null)
			newAm = newActionMapping(ard);
		if (newAm == null)
			return null;
		// The mapping is stored back on every call, even when it already existed.
		ard.setMapping(newAm);
		// derive the mapping's type from package name and prefix if both are set
		String pkgName = ard.getPackageName();
		String prefix = ard.getPrefix();
		// When both the package name and the prefix are non-empty, the type is recomputed on every
		// call and overwrites any type set earlier. For example, package "a.b" and prefix
		// "FooAction" give type "a.b.FooAction".
		if (pkgName != null && pkgName.length() != 0 && prefix != null && prefix.length() != 0) {
			newAm.setType(ard.getPackageName() + '.' + ard.getPrefix());
		}
		return newAm;
	}

	/**
	 * If the current value of actionMappingPath (ACTION_MAPPING_PATH) is null,
	 * then derive it from the current ActionMapping, and update
	 * actionMappingPath. Return actionMappingPath.
	 */
	public static String getActionMappingPath(IActionRegionData ard) {
		String oldAmp = ard.getActionMappingPath();
		String newAmp = oldAmp;
		// Only an empty stored path is derived from the mapping. A stored non-empty path wins even
		// when it differs from the mapping's own path.
		if (isEmpty(oldAmp)) {
			// Get from existing ActionMapping
			ActionMapping am = getActionMapping(ard);
			assert am != null;
			newAmp = am.getPath();
		}
		if (!Model2Util.isEqualOrBothNull(oldAmp, newAmp))
			ard.setActionMappingPath(newAmp);
		return newAmp;
	}

	/**
	 * If the value of getActionMappingPaths is empty, derive the action
	 * mapping paths from the region data's action mappings and return them.
	 */
	public static List getActionMappingPaths(IActionRegionData ard) {
		// step 1: try to get the non-null list of action mapping paths
		// from model's ActionMapping list.
		List oldAmps = ard.getActionMappingPaths();
		List newAmps = oldAmps;
		if (isEmpty(oldAmps)) {
			// the model's list of Action Mappings; note that this could be
			// empty:

			List oldAms = ard.getActionMappings();

			if (!isEmpty(oldAms)) {
				newAmps = new Vector<String>(oldAms.size());

				Iterator it = oldAms.iterator();

				while (it.hasNext()) {
					ActionMapping am = (ActionMapping) it.next();
					String path = am.getPath();
					if (!isEmpty(path))
						newAmps.add(path);
				}

				assert newAmps != null;
				return newAmps;
			}

		}

		return newAmps;

	}

	/**
	 * If the current value of getActionMappings() is empty, then set it equal to
	 * the action mappings of the current struts config.
	 */
	public static List getActionMappings(IActionRegionData ard) {
		List oldAms = ard.getActionMappings();
		List newAms = oldAms;

		// get the list from the model:
		if (isEmpty(oldAms)) {
			StrutsArtifactEdit strutsArtifactEdit = null;

			try {
				strutsArtifactEdit = getStrutsArtifactEdit(ard);

				if (strutsArtifactEdit != null) {
					StrutsConfig sc = strutsArtifactEdit.getStrutsConfig();
					if (sc == null) {
						StrutsPlugin.getLogger().log("ERROR: got null StrutsConfig from scem"); //$NON-NLS-1$
					} else {
						newAms = sc.getActionMappings();

						assert newAms != null;
					}
				}
			} catch (Exception e) {
				StrutsPlugin.getLogger().log("EXCEPTION: ", e); //$NON-NLS-1$
				return new ArrayList<ActionMapping>();
			} finally {
				releaseStrutsArtifactEdit(strutsArtifactEdit);
			}

			// update the region data with the action mappings found in the
			// model:

			if (!actionMappingListsEqual(oldAms, newAms))
				ard.setActionMappings(newAms);

			return newAms;
		} else
			return newAms;
	}

	/**
	 * Returns the available scopes, including blank scope.
	 */
	public static String[] getAllFormBeanScopes(IStrutsRegionData ard) {
		// The first entry, "", is the blank scope and matches BLANK_FORMBEAN_TYPE. The argument is
		// not used.
		return new String[] { "", "request", "session" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/**
	 * Returns the name of the blank FormBean.
	 */
	public static String getBlankFormBeanName() {
		return BLANK_FORMBEAN_NAME;
	}

	/**
	 * Returns the name of the blank FormBean scope.
	 */
	public static String getBlankFormBeanScope() {
		return BLANK_FORMBEAN_TYPE;
	}

	/**
	 * Return the category string used for messages of this plugin.
	 * 
	 * @return The category string.
	 */
	protected static String getCategory() {
		return STRUTS_CATEGORY;
	}

	/**
	 * Returns a dup-free set of the ids of the region data's code generation
	 * models.
	 */
	public static Set getCgmIds(IStrutsRegionData regionData) {
		// The ids go into a HashSet, so duplicates and empty ids are dropped and the order is not
		// kept. A null model array gives the immutable empty set.
		WebRegionCodeGenModel[] models = regionData.getCodeGenModels();
		if (models != null) {
			Set ids = new HashSet();

			for (int i = 0; i < models.length; i++) {
				WebRegionCodeGenModel model = models[i];
				String id = model.getId();
				if (!isEmpty(id))
					ids.add(id);
			}

			return ids;
		} else
			return Collections.EMPTY_SET;
	}

	public static String getClassname(IActionFormRegionData afrd) {
		return getPrefix(afrd);
	}

	/**
	 * If the current value of classname is null AND there is a non-null
	 * ActionMapping, derive and return an Action classname from the
	 * ActionMapping. Otherwise, return the current value.
	 */
	public static String getClassname(IActionRegionData ard) {
		return getPrefix(ard);
	}

	/**
	 * If the current value of classname is null AND there is a non-null
	 * ActionMapping, derive and return an Action or FormBean classname from the
	 * srd. Otherwise, return the current value.
	 */
	public static String getClassname(IStrutsRegionData srd) {
		String ret = null;
		if (srd instanceof IActionRegionData)
			ret = getPrefix((IActionRegionData) srd);
		else if (srd instanceof IActionFormRegionData)
			ret = getPrefix((IActionFormRegionData) srd);
		else
			assert false;
		return ret;
	}

	/**
	 * Returns the current CodeGenModel for this regionData. If one is not set,
	 * then the default CGM is made current and returned.
	 */
	public static WebRegionCodeGenModel getCodeGenModel(IModel2RegionData ard) {
		WebRegionCodeGenModel cgm = ard.getCurrentCodeGenModel();
		// A missing current model is replaced by the default one, which is then initialized.
		if (cgm == null) {
			cgm = ard.getDefaultCodeGenModel();
			assert cgm != null;
			ard.setCurrentCodeGenModel(cgm);
			ard.initCurrentCodeGenModelIfNecessary();
		}
		return cgm;
	}

	/**
	 * @return IVirtualComponent
	 */
	public static IVirtualComponent getComponent() {

		// First, we see if we can get this from the current selection here.
		// Else we fall back to the first Struts project.
		IVirtualComponent component = selection2VirtualComponent(getCurrentSelection());

		if (component != null && isStrutsComponent(component))
			return component;


		IProject project = StrutsProjectUtil.getFirstStrutsProject();
		if (project != null) 
		{
			return ComponentCore.createComponent(project);
		}

		return null;
	}

	public static IVirtualComponent getComponent(IStrutsRegionData srd) {
		IVirtualComponent ret = srd.getComponent();
		// A fallback component is stored in the region data, so later calls return it without
		// looking it up again.
		if (ret == null) {
			// if component is not initially set, fall back to the default
			// component:
			ret = getComponent();
			if (ret != null)
				srd.setComponent(ret);
		}
		return ret;
	}

	/**
	 * Returns the default action mapping path (non-null).
	 */
	public static String getDefaultActionMappingPath() {
		return IStrutsConstants.ACTION_MAPPING_DEFAULT_PATH;
	}

	/**
	 * Returns the String "Action" (non-null).
	 */
	public static String getDefaultActionMappingType() {
		return "Action"; //$NON-NLS-1$
	}

	/**
	 * Returns the String "form" (non-null).
	 */
	public static String getDefaultFormBeanName() {
		return "form"; //$NON-NLS-1$
	}

	/**
	 * Returns the default FormBean scope.
	 */
	public static String getDefaultFormBeanScope() {
		return getBlankFormBeanScope();
	}

	/**
	 * @see getDefaultFormBeanScope;
	 */
	public static String getDefaultFormBeanScope(IStrutsRegionData ard) {
		return getDefaultFormBeanScope();
	}

	/**
	 * Returns the String "Form" (non-null).
	 */
	public static String getDefaultFormBeanType() {
		return "Form"; //$NON-NLS-1$
	}

	/**
	 * @return IPackageFragment
	 */
	public static IPackageFragment getDefaultJavaPackageFragment(IStrutsRegionData srd) {
		IVirtualComponent component = getComponent(srd);
		IPackageFragmentRoot packageFragmentRoot = getJavaPackageFragmentRoot(srd);
		if (component != null && packageFragmentRoot != null) {
			// now we have all of the root pieces. start building the package
			// name ...
			List parts = new ArrayList();
			String prefix = Model2ProjectPropertyUtils.getPackagePrefix(component.getProject());
			if (!isEmpty(prefix)) {
				parts.add(prefix);
			}
			// if modular, add the module ...
			if (StrutsProjectCoreUtil.getStrutsVersion(component.getProject()) >= 1) {
				String moduleName = getModuleName(srd);
				if (!isEmpty(moduleName)) {
					if (moduleName.startsWith("/")) { //$NON-NLS-1$
						moduleName = moduleName.substring(1);
					}
					moduleName = moduleName.replace('/', '.');
					if (!isEmpty(moduleName)) {
						parts.add(moduleName);
					}
				}
			}
			// now append any suffix ...
			String suffix = getDefaultJavaPackageSuffix(srd);
			if (!isEmpty(suffix)) {
				parts.add(suffix);
			}
			// When there is no prefix, module or suffix, no package name is built and null is
			// returned. A missing component or source root also gives null.
			if (!parts.isEmpty()) {
				String packageName = dotAppend(parts);
				return packageFragmentRoot.getPackageFragment(packageName);
			}
		}
		return null;
	}

	/**
	 * @return String
	 */
	public static String getDefaultJavaPackageFragmentName(IStrutsRegionData srd) {
		String ret = null;
		IPackageFragment pf = getDefaultJavaPackageFragment(srd);
		if (pf != null) {
			ret = pf.getElementName();
		}
		return ret;
	}

	/**
	 * @return String
	 */
	public static String getDefaultJavaPackageSuffix(IStrutsRegionData srd) {
		String ret = srd.getDefaultJavaPackageSuffix();
		// A null suffix becomes "", so callers can test it with isEmpty.
		if (ret == null) {
			return ""; //$NON-NLS-1$
		} else {
			return ret;
		}
	}

	public static String getDefaultSuperclassName(IActionMappingRegionData amrd) {
		return getDefaultSuperclassName((IActionRegionData) amrd);
	}

	/**
	 * Return the default SuperClassName for the given IActionRegionData.
	 */
	public static String getDefaultSuperclassName(IActionRegionData ard) {
		assert ard != null;

		String ret = null;

		ret = getDefaultSuperclassNameFromCGC(ard);

		return ret;
	}

	/**
	 * @see getDefaultSuperclassName
	 */
	public static String getDefaultSuperclassName(IStrutsRegionData srd) {
		return srd.getDefaultSuperClassName();
	}

	/**
	 * @param ard
	 * @return String
	 */
	public static String getDefaultSuperclassNameFromCGC(IActionRegionData ard) {
		String ret = null;

		IStrutsActionCodeGenContrib cgc = ard.getActionCodeGenContrib();

		assert ard != null;
		ret = cgc.getDefaultSuperclassName(ard);

		return ret;
	}

	/**
	 * Returns the default superclass name mapped to the region data's current
	 * code generation model.
	 */
	public static String getDefaultSuperClassNameFromExtension(IActionRegionData ard) {
		String ret = null;

		WebRegionCodeGenModel cgm = getCodeGenModel(ard);

		ret = getDefaultSuperClassNameFromMap(ard, cgm);

		return ret;
	}

	/**
	 * Returns the superclass name that the externally defined
	 * CGMtoSuperclassMap maps to the id of the given cgm, or null if the map
	 * is empty.
	 */
	public static String getDefaultSuperClassNameFromMap(IActionRegionData ard, WebRegionCodeGenModel cgm) {
		String ret = null;

		CGMtoSuperclassMap cgm2scm = getExternallyDefinedDefaultSuperclassMap(ard);

		// An empty map gives null. The lookup key is the model's id, which must be non-empty.
		if (!isEmpty(cgm2scm)) {
			String cgmId = cgm.getId();
			assert cgmId != null && cgmId.length() > 0;
			ret = (String) cgm2scm.get(cgmId);
		}

		return ret;
	}

	/**
	 * If a WizardToCgmMap exists in the given IActionRegionData, return it.
	 * else, return a new WizardToCgmMap and set it in ard. If ard is null,
	 * assert, else return the existing object.
	 * 
	 * @param ard
	 * @param wizardId
	 *            id of the wizard the map is created for.
	 */
	public static WizardToCgmMap getExternallyDefinedDefaultCgmMap(IActionRegionData ard, String wizardId) {
		assert ard != null;
		assert wizardId != null && wizardId.length() > 0;

		WizardToCgmMap w2cgm = ard.getWizardToCgmMap();

		// The map is created lazily and cached in the region data, so later calls reuse the same
		// instance.
		if (w2cgm == null) {
			w2cgm = new WizardToCgmMap(ard, wizardId);
			ard.setWizardToCgmMap(w2cgm);
		}

		return w2cgm;

	}

	/**
	 * If a CGMtoSuperclassMap exists in the given IActionRegionData, return it.
	 * else, return a new CGMtoSuperclassMap and set it in ard. If ard is null,
	 * assert, else return the existing object.
	 */
	public static CGMtoSuperclassMap getExternallyDefinedDefaultSuperclassMap(IActionRegionData ard) {
		assert ard != null;
		CGMtoSuperclassMap cgm2scm = ard.getCGMtoSuperclassMap();

		if (cgm2scm == null) {
			cgm2scm = new CGMtoSuperclassMap(ard);
			ard.setCGMtoSuperclassMap(cgm2scm);
		}

		return cgm2scm;
	}

	/**
	 * Returns the isolated <code>FormBean</code> of the <code>afrd</code>'s
	 * model.
	 * 
	 * @param afrd
	 *            the region data from which the information is to be retrieved.
	 * 
	 * @return the region data's <code>FormBean.</code>
	 */
	public static FormBean getFormBean(IActionFormRegionData afrd) {
		FormBean oldFb = afrd.getMapping();
		FormBean newFb = oldFb;

		// A bean is created only when none is stored. newFormBean may also add it to the region
		// data's bean list.
		if (oldFb == null)
			newFb = newFormBean(afrd);

		if (!formBeansEqual(oldFb, newFb))
			afrd.setMapping(newFb);

		return newFb;
	}

	/**
	 * Returns the isolated <code>FormBean</code> of the <code>ard</code>'s
	 * model.
	 * 
	 * @param ard
	 *            the region data from which the information is to be retrieved.
	 * 
	 * @return the region data's <code>FormBean.</code>
	 */
	public static FormBean getFormBean(IActionRegionData ard) {
		FormBean oldFb = ard.getFormBean();
		FormBean newFb = oldFb;
		if (oldFb == null) {
			List fbs = getFormBeans(ard);
			if (isEmpty(fbs)) {
				fbs = dealWithEmptyFormBeans(ard);
			}
			// This is the last resort: a one-element list holding only a new blank bean is stored,
			// so the lookup below never reads an empty list.
			if (isEmpty(fbs)) {
				newFb = createBlankFormBean();

				fbs = new ArrayList<FormBean>(1);

				fbs.add(newFb);

				ard.setFormBeans(fbs);

			}
			// Index 0 is the blank bean whenever the list came from dealWithEmptyFormBeans, so an
			// unset form bean defaults to "no form bean".
			newFb = (FormBean) fbs.get(0);

			assert newFb != null;
		}

		if (!formBeansEqual(oldFb, newFb))
			ard.setFormBean(newFb);

		return newFb;
	}

	/**
	 * Returns the name of the isolated <code>FormBean</code> of the afrd's
	 * model.
	 * 
	 * @param afrd
	 *            the region data from which the information is to be retrieved.
	 * 
	 * @return the name of the form bean.
	 */
	public static String getFormBeanName(IActionFormRegionData afrd) {
		String oldFbn = afrd.getFormBeanName();
		String newFbn = oldFbn;

		// A null name is derived from the bean. An empty but non-null name is kept.
		if (oldFbn == null) {
			FormBean fb = getFormBean(afrd);
			if (fb == null) {
				fb = createBlankFormBean();
				afrd.setFormBean(fb);
			}
			newFbn = fb.getName();
		}

		assert newFbn != null;

		if (!Model2Util.isEqualOrBothNull(oldFbn, newFbn))
			afrd.setFormBeanName(newFbn);

		return newFbn;
	}

	/**
	 * Returns the name of the isolated <code>FormBean</code> of the ard's
	 * model.
	 * 
	 * @param ard
	 *            the region data from which the information is to be retrieved.
	 * 
	 * @return the name of the form bean.
	 */
	public static String getFormBeanName(IActionRegionData ard) {
		String oldFbn = ard.getFormBeanName();
		String newFbn = oldFbn;

		if (oldFbn == null) {
			FormBean fb = getFormBean(ard);
			if (fb == null) {
				fb = createBlankFormBean();
				ard.setFormBean(fb);
			}
			newFbn = fb.getName();
		}

		assert newFbn != null;

		if (!Model2Util.isEqualOrBothNull(oldFbn, newFbn))
			ard.setFormBeanName(newFbn);

		return newFbn;
	}

	/**
	 * Returns a non-null, but possibly empty List of FormBean names. Note that
	 * if the form bean names are empty, then this method has the side effect of
	 * populating the srd's formBeans
	 * 
	 * @param srd
	 *            the region data from which the information is to be retrieved.
	 * 
	 * @return the non-null, possibly empty list of form bean names.
	 */
	public static List<String> getFormBeanNames(IStrutsRegionData srd) {
		List<String> oldFbns = srd.getFormBeanNames();
		// When the cached names are empty, they are rebuilt from the beans, skipping beans with
		// empty names. With no beans, the full reload runs instead.
		List<String> newFbns = oldFbns;

		if (isEmpty(oldFbns)) {
			List<FormBean> fbs = getFormBeans(srd);

			if (!isEmpty(fbs)) {
				newFbns = new ArrayList<String>(fbs.size());

				Iterator<FormBean> it = fbs.iterator();

				while (it.hasNext()) {
					FormBean fb = (FormBean) it.next();
					String name = fb.getName();

					if (!isEmpty(name))
						newFbns.add(name);
				}
			} else {
				trace(".getFormBeanNames(IStrutsRegionData): empty formBeans"); //$NON-NLS-1$
				newFbns = dealWithEmptyFormBeanNames(srd);
			}
		}

		assert newFbns != null : ".getFormBeanNames(): ERROR: null formBeanNames"; //$NON-NLS-1$

		if (!stringListsEqual(oldFbns, newFbns))
			srd.setFormBeanNames(newFbns);

		return newFbns;
	}

	/**
	 * Returns the <code>FormBean</code>s of the <code>srd</code>'s model,
	 * calculating them if they are not set.
	 * 
	 * @param srd
	 *            the region data from which the information is to be retrieved.
	 * 
	 * @return the region data's <code>FormBean</code>s.
	 */
	public static List<FormBean> getFormBeans(IStrutsRegionData srd) {
		List<FormBean> oldFbs = srd.getFormBeans();
		List<FormBean> newFbs = oldFbs;

		// Only a null list triggers the reload. An empty but non-null list is kept as it is.
		if (oldFbs == null) {
			newFbs = dealWithEmptyFormBeans(srd);
		}

		if (!formBeanListsEqual(oldFbs, newFbs))
			srd.setFormBeans(newFbs);

		return newFbs;
	}

	/**
	 * If the getFormBeanScope value is valid, returns it. Else, attempts to
	 * derive it from the ActionMapping. If the mapping has no scope set,
	 * returns the blank form bean scope.
	 * 
	 * @param ard
	 *            the regiondata from which the scope is to be retrieved.
	 * 
	 * @return the scope String.
	 */
	public static String getFormBeanScope(IActionRegionData ard) {
		String oldFbs = ard.getFormBeanScope();
		String newFbs = oldFbs;

		// Only "request" and "session" count as valid. Anything else, including the blank scope,
		// is re-derived from the mapping.
		if (!isValidFormBeanScope(oldFbs)) {
			ActionMapping am = getActionMapping(ard);

			// If the scope is set but resolves to null, the previous invalid value is kept instead
			// of being replaced by the blank scope.
			if (am.isSetScope()) {
				RequestScope rs = am.getScope();
				if (rs != null)
					newFbs = rs.toString();
			} else
				newFbs = getBlankFormBeanScope();
		}

		if (!Model2Util.isEqualOrBothNull(oldFbs, newFbs))
			ard.setFormBeanScope(newFbs);

		return newFbs;
	}

	/**
	 * Returns the type of the isolated <code>FormBean</code> of the afrd's
	 * model.
	 * 
	 * @param afrd
	 *            the region data from which the information is to be retrieved.
	 * 
	 * @return the type of the form bean.
	 */
	public static String getFormBeanType(IActionFormRegionData afrd) {
		String oldFbt = afrd.getFormBeanType();
		String newFbt = oldFbt;

		if (oldFbt == null) {
			FormBean fb = getFormBean(afrd);
			if (fb == null) {
				fb = createBlankFormBean();
				afrd.setFormBean(fb);
			}
			newFbt = fb.getType();
		}

		assert newFbt != null;

		if (!Model2Util.isEqualOrBothNull(oldFbt, newFbt))
			afrd.setFormBeanType(newFbt);

		return newFbt;
	}

	/**
	 * If the current value of forwards is empty, derive a set of Forwards from
	 * the ActionMapping and set it to that Collection. Return the forwards.
	 * 
	 * @param ard
	 *            the regiondata from which the forwards are to be retrieved.
	 * 
	 * @return the Collection of forwards.
	 */
	public static Collection getForwards(IActionRegionData ard) {
		Collection oldFs = ard.getForwards();
		Collection newFs = oldFs;

		// This is called even when forwards are already set, because getActionMapping creates and
		// stores a mapping as a side effect.
		ActionMapping am = getActionMapping(ard);

		if (isEmpty(oldFs) && am != null) {
			// The mapping's forwards are copied into an insertion-ordered set, so forwards equal
			// to each other collapse into one.
			newFs = new LinkedHashSet();
			newFs.addAll(am.getForwards());
		}

		if (!forwardListsEqual(oldFs, newFs))
			ard.setForwards(newFs);

		return newFs;
	}

	/**
	 * Returns full classname for the form bean class.
	 * 
	 * @param afrd
	 * 
	 * @return java.lang.String
	 */
	public static String getFQClassname(IActionFormRegionData afrd) {
		return getFQClassname(afrd, getPrefix(afrd));
	}

	/**
	 * @param ard
	 * 
	 * @return java.lang.String
	 */
	public static String getFQClassname(IActionRegionData ard) {
		return getFQClassname(ard, getPrefix(ard));
	}

	/**
	 * Returns the name of the region data's package fragment, or of the
	 * default package fragment if none is set.
	 * 
	 * @param srd
	 *            the region data from which the information is to be retrieved.
	 * 
	 * @return java.lang.String
	 */
	public static String getJavaPackageName(IStrutsRegionData srd) {
		assert srd != null;
		String oldPN = srd.getJavaPackageName();
		String newPN = oldPN;
		IPackageFragment pf = srd.getJavaPackageFragment();
		// fall back to the default package fragment
		if (pf == null) {
			pf = getDefaultJavaPackageFragment(srd);
		}
		
		// This requires a package fragment, either stored or derivable from a component and a
		// source root. A null from the default derivation is not handled here.
		newPN = pf.getElementName();

		if (!Model2Util.isEqualOrBothNull(oldPN, newPN))
			srd.setJavaPackageName(newPN);

		return newPN;
	}

	/**
	 * If the moduleName value is not null, return it. Else, attempts to
	 * calculate and return it from the strutsConfigFileName. If not successful,
	 * returns the blank moduleName.
	 * 
	 * @param srd
	 *            the region data from which the information is to be retrieved.
	 * 
	 * @return java.lang.String
	 */
	public static String getModuleName(IStrutsRegionData srd) {
		assert srd != null;

		String oldMn = srd.getModuleName();
		String newMn = oldMn;

		// A null module name is derived from the config file name. That lookup reads the module
		// name directly, so a null name takes the default-module branch there and does not loop
		// back here.
		if (newMn == null) {
			newMn = scfName2ModuleName(srd);
		}

		if (!Model2Util.isEqualOrBothNull(oldMn, newMn))
			srd.setModuleName(newMn);

		return newMn;
	}

	/**
	 * Converts the classname to a new-style ('struts 1.1') name. Returns a
	 * lowerCamelCase version of the classname.
	 * 
	 * @param className
	 * 
	 * @return java.lang.String
	 */
	public static String getNewName(String className) {
		// An empty class name gives the NO_NAME placeholder rather than an empty string.
		if (!isEmpty(className)) {
			return lcfc(className);
		} else
			return NO_NAME;
	}

	/**
	 * Converts the classname to a new-style ('struts 1.1') path. Returns a
	 * lowerCamelCase version of the classname.
	 * 
	 * @param cn
	 *            java.lang.String
	 * 
	 * @return java.lang.String
	 */
	public static String getNewPath(String cn) {
		// An empty class name gives the NO_PATH placeholder. Otherwise the lcfc form gets a
		// leading slash.
		if (!isEmpty(cn))
			return addLeadingSlash(lcfc(cn));
		else
			return NO_PATH;
	}

	public static String getNoProjectsError() {
		return ResourceHandler.wizard_common_error_noStrutsProjects;
	}

	/**
	 * Returns String[] with length 0: "any other Superclasses".
	 * 
	 * @return java.lang.String[]
	 */
	public static String[] getOtherSuperClasses() {
		String[] classes = new String[0];
		return classes;
	}

	/**
	 * Return the other SuperClassName for the given IActionRegionData.
	 * 
	 * @return java.lang.String[]
	 */
	public static String[] getOtherSuperClasses(IActionRegionData ard) {
		assert ard != null;

		IStrutsActionCodeGenContrib cgc = ard.getActionCodeGenContrib();

		// A missing contributor gives an empty array. getDefaultSuperclassNameFromCGC has no such
		// check.
		if (cgc == null)
			return new String[0];

		return cgc.getOtherSuperClasses();
	}

	/**
	 * If the IActionFormRegionData classname (prefix) value is not empty,
	 * return it; else, derive it from the form bean name, store and return it.
	 * 
	 * @param afrd
	 * 
	 * @return java.lang.String
	 */
	public static String getPrefix(IActionFormRegionData afrd) {
		// Here the derived class name is stored, so later calls return it without deriving it
		// again.
		String cn = afrd.getPrefix();
		if (isEmpty(cn)) {
			// derive the classname from the form bean name
			String name = getFormBeanName(afrd);
			cn = name2Classname(name);
			afrd.setPrefix(cn);
		}
		return cn;
	}

	/**
	 * If the IActionRegionData classname (prefix) value is not empty, return it;
	 * else, derive and return an Action classname from the action mapping
	 * path.
	 * 
	 * @param ard
	 * 
	 * @return java.lang.String
	 */
	public static String getPrefix(IActionRegionData ard) {
		// Unlike the form-bean variant, the derived class name is returned but not stored as the
		// prefix.
		String cn = ard.getPrefix();
		if (isEmpty(cn)) {
			// action mapping
			String mp = getActionMappingPath(ard);
			cn = path2Classname(mp);
		}
		return cn;
	}

	/**
	 * Returns the name of the component to which the given IStrutsRegionData
	 * instance is related.
	 * 
	 * @return String
	 */
	public static String getProjectName(IStrutsRegionData srd) {
		String ret = ""; //$NON-NLS-1$
		IVirtualComponent component = getComponent(srd);

		// When the region data has no component, this makes a second fallback lookup. The result
		// is "" either way.
		if ((component == null) && (getComponent() == null))
			return ret;

		if (component == null)
			return ""; //$NON-NLS-1$

		ret = component.getName();

		if (ret == null)
			ret = ""; //$NON-NLS-1$

		return ret;
	}

	/**
	 * Retrieves a StrutsArtifactEdit model, suitable for reading and editing.
	 * If no struts config file name is set, the first one found is used.
	 */
	public static StrutsArtifactEdit getStrutsArtifactEdit(IStrutsRegionData srd) {
		StrutsArtifactEdit newStrutsArtifactEdit = null;

		String scfn = srd.getStrutsConfigFileName();

		// Without a selected config file, the first name found is selected and stored as a side
		// effect.
		if (isEmpty(scfn)) {
			List scfns = getStrutsConfigFileNames(srd);
			isEmpty(scfns);
			srd.setStrutsConfigFileNames(scfns);
			if (isEmpty(scfns)) {
				trace("empty SCF name list"); //$NON-NLS-1$
			} else {
				scfn = (String) scfns.get(0);

				srd.setStrutsConfigFileName(scfn);
			}
		}

		if (!isEmpty(scfn)) {
			IVirtualComponent component = getComponent(srd);
			if (component != null) {
				IFile scf = Model2Util.fileFor(component, scfn);
				if (scf != null)
					newStrutsArtifactEdit = StrutsArtifactEdit.getStrutsArtifactEditForWrite(scf);
			}
		}

		return newStrutsArtifactEdit;
	}

	/**
	 * Returns an array of the Struts projects' <code>IVirtualComponent</code>s.
	 * If none are found, then returns a zero-length array, never null.
	 */
	public static IVirtualComponent[] getStrutsComponents() {
		IVirtualComponent[] ps = getComponents();
		// The result is always a new array, and empty when there are no Struts components.
		List ret = new ArrayList(ps.length);
		if (!isEmpty(ps)) {
			for (int i = 0; i < ps.length; i++) {
				if (isStrutsComponent(ps[i]))
					ret.add(ps[i]);
			}
		}

		if (isEmpty(ret))
			return new IVirtualComponent[0];
		else
			return (IVirtualComponent[]) ret.toArray(new IVirtualComponent[0]);
	}

	/**
	 * If the current value of strutsConfigFileName is empty and there are
	 * struts config files, derive it from the module name: the default struts
	 * config file if the module name is empty, else the module's config file.
	 * A changed value is stored together with the corresponding module name.
	 * 
	 * @param srd
	 *            the region data from which the information is to be retrieved.
	 * 
	 * @return the file name.
	 */
	public static String getStrutsConfigFileName(IStrutsRegionData srd) {
		String oldScfn = srd.getStrutsConfigFileName();
		String newScfn = oldScfn;
		if (isEmpty(oldScfn)) {
			List scfns = getStrutsConfigFileNames(srd);

			// if there are any eligible config files at all, then
			// calculate (first pass) by deriving it from the moduleName ...
			if (!isEmpty(scfns)) {
				String mn = srd.getModuleName();
				// two cases, based on emptiness of module name
				// if default module:
				if (isEmpty(mn)) {
					// An empty module name means the default module, whose config file is this
					// fixed path. A non-empty name is resolved through the module's links instead.
					newScfn = "/WEB-INF/struts-config.xml"; //$NON-NLS-1$
				}
				// else, look up the module's config file:
				else {
					newScfn = moduleName2SCFN(srd);
				}

			}
		}

		// 2. set the scf name and also the corresponding module name:
		if (!Model2Util.isEqualOrBothNull(oldScfn, newScfn)) {
			srd.setStrutsConfigFileName(newScfn);
			setModuleNameViaSCFN(srd, newScfn);
		}
		return newScfn;
	}

	/**
	 * Return the names of all the StrutsConfig files found in the region
	 * data's project, relative to the document root. If there is no current
	 * component, returns an empty list; never null.
	 */
	public static List<String> getStrutsConfigFileNames(IStrutsRegionData srd) {
		List<String> oldScfns = srd.getStrutsConfigFileNames();
		List<String> newScfns = oldScfns;
		// The names are cached in the region data. Only an empty or null cached list triggers a
		// search of the component's project.
		if (isEmpty(oldScfns)) {
			IVirtualComponent component = getComponent(srd);

			if (component == null) {
				newScfns = Collections.emptyList();
			} else {
				Set<ILink> scLinks;
				try {
					scLinks = StrutsReferencesUtil.getStrutsConfigFileLinks(component.getProject(), null);
				} catch (ReferenceException e) {
					e.printStackTrace();
					scLinks = Collections.emptySet();
				}
				// The names are relative to the document root, in the order of the search result
				// set.
				newScfns = new ArrayList<String>(StrutsSearchUtil.convertPathsToStrings(StrutsSearchUtil.convertFilesToDocRootRelativePaths(StrutsSearchUtil.convertLinksToFiles(scLinks))));
			}
		}

		// 2. set the scf names:
		if (!strutsConfigFileNamesEqual(oldScfns, newScfns))
			srd.setStrutsConfigFileNames(newScfns);

		return newScfns;
	}

	/**
	 * Returns true if at least one Struts <code>IVirtualComponent</code>
	 * exists; else, returns false.
	 */
	public static boolean hasStrutsComponents() {
		IVirtualComponent[] ps = getComponents();
		if (!isEmpty(ps)) {
			for (int i = 0; i < ps.length; i++) {
				if (isStrutsComponent(ps[i]))
					return true;
			}
			return false;
		} else
			return false;
	}

	/**
	 * Sets the CGC's current code generation model to the value derived from
	 * the default CGM.
	 */
	public static void initDefaultCGM(IActionRegionData ard) {
		assert ard != null;
		String id = ard.getWizardId();
		initDefaultCGM(ard, id);
	}

	/**
	 * Sets the wizard's code generation model to the value derived from the
	 * default CGM and given wizard-id.
	 * 
	 * @param ard
	 * @param wizardId
	 *            id of the wizard whose CGM map is used.
	 */
	public static void initDefaultCGM(IActionRegionData ard, String wizardId) {
		WizardToCgmMap w2cgm = getExternallyDefinedDefaultCgmMap(ard, wizardId);

		if (w2cgm != null) {
			IVirtualComponent component = getComponent(ard);
			if (component != null) {
				// The CGM is chosen from the facet ids of the component, so without a component
				// nothing is set.
				setDefaultCGM(ard, w2cgm, component);
			}
		}
	}

	/**
	 * Initializes the region data with respect to the currently selected struts
	 * DD file. Note: this method should only be called if the DD file is known
	 * to exist (e. g., it was derived from calls to this object's
	 * getSelectedProjects and getStrutsConfigFileNames methods; and the
	 * selectedSCFN is not null or NO_PATH).
	 */
	public static void initModule(IActionFormRegionData afrd, String scfn) {
		// force defaultPackageFragment init (calculate package fragment name
		// from selected Struts DD file):
		newDefaultPackage(afrd);

		refreshFormBean(afrd);

	}

	/**
	 * Initializes the region data with respect to the currently selected struts
	 * DD file. Note: this method should only be called if the IStrutsRegionData
	 * has already been initialized (project, scfn and scf are non-null)
	 */
	public static void initModule(IActionRegionData gard, String scfn) {
		// force defaultPackageFragment init (calculate package fragment name
		// from selected Struts DD file):
		newDefaultPackage(gard);

		// create the Action Mapping and reload the form beans:
		newActionMapping(gard);
		refreshFormBeans(gard);

	}

	/**
	 * Force (re-)init of currently selected struts DD file; this affects both
	 * the StrutsConfig model variable and the FormBean names. This method is
	 * usually called by the struts DD file combo-box listener.
	 */
	public static void initModule(IStrutsRegionData srd) {
		String scfn = null;
		String mn = srd.getModuleName();
		// A null module name forces the config file name to be recomputed from scratch. A known
		// module keeps the cached name when one is present.
		if (mn == null)
			scfn = newStrutsConfigFileName(srd);
		else
			scfn = getStrutsConfigFileName(srd);

		// switch on runtime type...

		if (srd instanceof IActionRegionData) {
			// Every IActionRegionData reaching this branch must be a GenericActionRegionData,
			// because of the cast.
			GenericActionRegionData gard = (GenericActionRegionData) srd;
			initModule(gard, scfn);
		}

		else if (srd instanceof ActionFormRegionData) {
			ActionFormRegionData afrd = (ActionFormRegionData) srd;
			initModule(afrd, scfn);
		}

	}

	/**
	 * Set the prefix.
	 * 
	 * @param srd
	 *            the region data to be set.
	 * @param defaultClassName
	 *            java.lang.String
	 */
	public static void initPrefix(IStrutsRegionData srd, String defaultClassName) {
		srd.setPrefix(defaultClassName);
	}

	/**
	 * 
	 * Initializes the region data project. Note: this method should only be
	 * called if the StrutsConfig has already been initialized (project,
	 * strutsConfigFileName and scem are non-null)
	 * 
	 * @param ard
	 * 
	 */
	public static void initProject(IActionRegionData ard) {
		// set the default CGM:
		initDefaultCGM(ard);

		// This requires a non-null action code-gen contributor, and the name it returns must be
		// non-empty to pass the assertions in initSuperclass.
		String defSCN = getDefaultSuperclassNameFromCGC(ard);
		initSuperclass(ard, defSCN);

		initProject((IStrutsRegionData) ard);
	}

	/**
	 * Force (re-)init of currently selected struts project: reloads the
	 * struts config file names if there is no module name, and initializes
	 * the module if there are any.
	 */
	public static void initProject(IStrutsRegionData srd) {

		List scfns = null;
		String mn = srd.getModuleName();

		// A blank or whitespace-only module name discards the cached config file names and
		// searches again.
		if (mn == null || mn.trim().length() == 0) {
			scfns = newStrutsConfigFileNames(srd);
		} else {
			scfns = getStrutsConfigFileNames(srd);

		}

		// The module is initialized only when at least one config file exists.
		if (!isEmpty(scfns))
			initModule(srd);

	}

	public static void initSuperclass(IStrutsRegionData srd, String defaultSuperclassName) {
		assert srd != null;
		assert defaultSuperclassName != null && defaultSuperclassName.length() > 0;
		srd.setDefaultSuperClassName(defaultSuperclassName);
		srd.setDefaultSuperclass();
	}

	/**
	 * Returns true if the <code>ActionMapping</code> represents a blank
	 * <code>ActionMapping</code> object.
	 * 
	 * @param am
	 *            the mapping to be tested.
	 * 
	 * @return true if the mapping is blank.
	 */
	public static boolean isBlankActionMapping(ActionMapping am) {
		// can't have empty ActionMapping paths:
		return am.getPath().equals(NO_PATH);
	}

	/**
	 * Tests the form bean to see if it's the 'blank' form bean which appears
	 * only in the region data.
	 * 
	 * @param fb
	 *            the form bean to be tested.
	 * 
	 * @return true iff name is <code>BLANK_FORMBEAN_NAME</code> or an empty
	 *         string.
	 */
	public static boolean isBlankFormBean(FormBean fb) {
		String name = fb.getName();
		// A bean with an empty name also counts as blank. A null name does not.
		if (name != null && (name.equals(BLANK_FORMBEAN_NAME) || "".equals(name))) //$NON-NLS-1$
			return true;
		else
			return false;
	}

	/**
	 * Tests the model from the given region data to determine if it's its
	 * 'blank mapping'.
	 * 
	 * @param am
	 *            the mapping to be tested.
	 * 
	 * @return true if the mapping is blank.
	 */
	public static boolean isBlankMapping(ActionMapping am) {
		return isBlankActionMapping(am);
	}

	/**
	 * Tests the model from the given region data to determine if it's its
	 * 'blank mapping'.
	 * 
	 * @param fb
	 *            the Form Bean to be tested.
	 * 
	 * @return true if the mapping is blank.
	 */
	public static boolean isBlankMapping(FormBean fb) {
		return isBlankFormBean(fb);
	}

	/**
	 * Returns true iff classname is Action (that is, if it is the default
	 * action classname). If null or an empty string, returns false.
	 * 
	 * @param ac
	 *            java.lang.String
	 * 
	 * @return boolean
	 */
	public static boolean isDefaultActionClassname(String ac) {
		if (!isEmpty(ac) && ac.equals(getDefaultActionMappingType()))
			return true;
		else
			return false;
	}

	/**
	 * Returns true iff actionMappingPath is the default action mapping path.
	 * If null or an empty string, returns false.
	 * 
	 * @param amp
	 *            java.lang.String
	 * 
	 * @return boolean
	 */
	public static boolean isDefaultActionMappingPath(String amp) {
		if (!isEmpty(amp) && amp.equals(getDefaultActionMappingPath()))
			return true;
		else
			return false;
	}

	/**
	 * Returns true iff Name is unique within the given List of Names
	 * 
	 * @param n
	 *            java.lang.String
	 * @param names
	 *            java.util.List
	 * 
	 * @return boolean
	 */
	public static boolean isNewName(String n, List names) {
		// Matching uses equals, so it is case-sensitive.
		if (isEmpty(names))
			return true;

		if (names.contains(n))
			return false;
		else
			return true;
	}

	/**
	 * Returns true iff path is unique within the projects's ActionMapping List.
	 * 
	 * @param ard
	 *            com.ibm.etools.struts.wizards.actions.IActionRegionData
	 * @param p
	 *            java.lang.String
	 * 
	 * @return boolean
	 */
	public static boolean isNewPath(IActionRegionData ard, String p) {
		List amps = getActionMappingPaths(ard);

		if (isEmpty(amps))
			return true;

		if (amps.contains(p))
			return false;
		else
			return true;
	}

	/**
	 * Tests the project of the given component to determine if it is a
	 * Struts project.
	 * 
	 * @param component
	 *            a non-null <code>IVirtualComponent</code>.
	 * @return boolean
	 */
	public static boolean isStrutsComponent(IVirtualComponent component) {
		return StrutsProjectCoreUtil.isStruts(component.getProject());
	}

	/**
	 * Returns true iff the parameter is a valid Struts actionMappingPath.
	 * 
	 * @return boolean
	 */
	public static boolean isValidActionMappingPath(String path) {
		// A colon or a space is rejected before IPath parsing. A colon would otherwise be read as
		// a device separator, for example in "c:/x".
		if (isEmpty(path) || path.equals(NO_PATH) || path.indexOf(":") > -1 || path.indexOf(" ") > -1) {
			return false;
		}

		IPath p = new Path(path);

		// UNC paths, those starting with two slashes, are rejected as mapping paths.
		if (!p.isUNC() && p.isValidPath(path))
			return true;
		else
			return false;

	}

	/**
	 * Returns true iff the parameter is a valid Struts FormBean name.
	 * 
	 * @return boolean
	 */
	public static boolean isValidFormBeanName(String name) {
		if (!isEmpty(name) && !name.equals(BLANK_FORMBEAN_NAME) && ValidateUtil.isValidBeanName(name))
			return true;
		else
			return false;
	}

	/**
	 * Returns true iff rs indicates either request or session scope.
	 */
	public static boolean isValidFormBeanScope(RequestScope rs) {
		if (rs == null)
			return false;
		return isValidFormBeanScope(rs.toString());
	}

	/**
	 * Returns <code>true</code> if this <code>FormBeanScope</code> is
	 * either the request or session scopes. Returns <code>false</code> if
	 * <code>s</code> is <code>null</code> or an empty <code>String</code>
	 * or represents any other scope.
	 * 
	 * @param s
	 *            the scope to be tested.
	 * 
	 * @return true if this form bean scope is the legal request or session
	 *         scope.
	 */
	public static boolean isValidFormBeanScope(String s) {
		if (isEmpty(s) || s.equals(BLANK_FORMBEAN_TYPE))
			return false;
		if (!s.equals("request") && !s.equals("session")) //$NON-NLS-1$ //$NON-NLS-2$
			return false;
		return true;
	}

	/**
	 * This overwrites the stored config file name, even with null when the module has no config
	 * file.
	 */
	public static String moduleName2SCFN(IStrutsRegionData srd) {
		String mn = getModuleName(srd);
		IVirtualComponent component = getComponent(srd);

		String scfn = moduleName2SCFN(mn, component, true);

		srd.setStrutsConfigFileName(scfn);

		return scfn;
	}

	/**
	 * Return the SCFN associated with the given module name in the 'project'
	 */
	public static String moduleName2SCFN(String mn, IVirtualComponent component) {
		return moduleName2SCFN(mn, component, true);
	}

	/**
	 * Return the SCFN of the first struts config file found in the given
	 * module of the component's project, or null if the component is null,
	 * the module name is empty or no file is found.
	 * 
	 * @param mn
	 *            String moduleName
	 * @param component
	 *            the component whose project is searched.
	 * @param mustExist
	 *            currently unused.
	 */
	public static String moduleName2SCFN(String mn, IVirtualComponent component, boolean mustExist) {

		String ret = null;

		// A null component gives null before any lookup. An empty module name also gives null.
		if (component == null)
			return null;

		if (!isEmpty(mn)) {
			Set<ILink> links;

			try {
				links = StrutsReferencesUtil.getStrutsConfigFilesInAModule(component.getProject(), mn, null);
			} catch (ReferenceException e) {
				e.printStackTrace();
				links = Collections.emptySet();
			}

			// The first file of the search result is used. With several config files in one
			// module, which one is first depends on the order of the set.
			Collection<IFile> filesList = StrutsSearchUtil.convertLinksToFiles(links);

			IFile[] files = (IFile[]) filesList.toArray(new IFile[filesList.size()]);

			if (files.length > 0) {
				IFile file = files[0];
				IPath path = file.getFullPath();
				if (path != null) {
					ret = scfPath2SCFN(path);
				}
			}

		} // end mn != null

		return ret;
	}

	/**
	 * Converts the form bean name to a classname. Returns the name as-is,
	 * except that the first character is switched to upper case.
	 * 
	 * @param fbn
	 * 
	 * @return java.lang.String
	 */
	public static String name2Classname(String fbn) {
		if (!isEmpty(fbn)) {
			return ucfc(fbn);
		} else {
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Nearly generate a path from the given Action name. That is, given simple
	 * Action names like 'Foo1', return '/foo1'. For any Action names of the
	 * form path + 'Action' (e. g., 'FooAction'), strip the suffix, make the
	 * first letter lower case, and prepend with a forward slash (e. g,
	 * 'FooAction' --> '/foo').
	 * 
	 * @param name
	 *            java.lang.String
	 * @return java.lang.String
	 */
	public static String name2Path(String name) {
		String defpath = getDefaultActionMappingPath();

		// Empty names and the default class name both map to the default mapping path, so this
		// method never returns an empty string.
		if (isEmpty(name) || isDefaultActionClassname(name))
			return defpath;

		String defname = getDefaultActionMappingType();

		StringBuffer ret = new StringBuffer();

		String inter = null;

		// Strips the "Action" suffix only when it ends the name, so "FooAction" becomes the
		// separator plus the lcfc form of "Foo". "ActionFoo" keeps its whole text. A name of
		// exactly "Action" never gets here because the check above returns the default path for
		// it.
		if (name.endsWith(defname)) {
			int li = name.lastIndexOf(defname);
			inter = name.substring(0, li);
			ret.append(IStrutsConstants.ACTION_MAPPING_DEFAULT_SEPARATOR).append(lcfc(inter));
		} else
			ret.append(IStrutsConstants.ACTION_MAPPING_DEFAULT_SEPARATOR).append(lcfc(name));

		return ret.toString();
	}

	/**
	 * Init the action mapping. this will affect the child models' fbn and fbt
	 * (they will derive from it)
	 * 
	 * @param ard
	 *            the region data for which the mapping is to created.
	 * 
	 * @return the new <code>ActionMapping</code>.
	 */
	public static ActionMapping newActionMapping(IActionRegionData ard) {
		ActionMapping newAm = null;

		String cn = ard.getPrefix();

		if (isEmpty(cn))
			newAm = ActionDataUtil.createMapping();
		else
			newAm = ActionDataUtil.createMapping(name2Path(cn));

		assert newAm != null;
		assert newAm.getPath() != null;

		ActionDataUtil.addActionMapping(ard, newAm);

		return newAm;
	}

	/**
	 * @param srd
	 * 
	 * @return IPackageFragment
	 */
	public static IPackageFragment newDefaultPackage(IStrutsRegionData srd) {

		IPackageFragment newPF = getDefaultJavaPackageFragment(srd);

		setPackage(srd, newPF);

		return newPF;
	}

	/**
	 * Attempts to create a new <code>FormBean</code> instance from the
	 * <code>afrd</code>'s properties.
	 * 
	 * @param afrd
	 * 
	 * @return a non-null <code>FormBean</code> that is derived from the
	 *         <code>afrd</code>'s properties.
	 */
	public static FormBean newFormBean(IActionFormRegionData afrd) {
		assert afrd != null;
		FormBean newFb = null;
		String candidateName = afrd.getFormBeanName();
		String defaultName = afrd.getPrefix();
		// With neither a prefix nor a name, the bean gets the default name "form" and type "Form".
		// Otherwise the name is taken from the candidate or from the prefix via classname2Name,
		// and the type is left blank.
		if (isEmpty(defaultName) && isEmpty(candidateName)) {
			newFb = createFormBeanMapping();
		} else {
			if (isEmpty(candidateName)) {
				candidateName = classname2Name(defaultName);
			}
			newFb = createFormBeanMapping(candidateName);
		}

		assert newFb != null;

		candidateName = newFb.getName();

		assert candidateName != null && candidateName.length() > 0;

		List fbns = getFormBeanNames(afrd);
		assert fbns != null : "empty fbns"; //$NON-NLS-1$
		List oldFbs = null;
		List newFbs = null;

		// if non-empty list and list contains new name, then we're done
		// and the form bean list may be a read-only artifact in that it
		// may have no new form beans in it
		if (!isEmpty(fbns) && fbns.contains(candidateName)) {
			oldFbs = getFormBeans(afrd);
			newFbs = oldFbs;

			assert oldFbs != null && oldFbs.size() > 0;
			boolean hasName = oldFbs.contains(newFb);
		}
		// else get model's form beans and add the new one
		else {
			// Otherwise the new bean is appended in place to the list returned by getFormBeans. A
			// new one-element list is used only when that list is empty.
			oldFbs = getFormBeans(afrd);
			newFbs = oldFbs;

			if (isEmpty(oldFbs))
				newFbs = new ArrayList(1);

			newFbs.add(newFb);
		}

		// aim: insure that the name is part of the old or new list; and
		// that the FormBeans are set
		assert newFb != null : "ERROR: null mapping"; //$NON-NLS-1$

		assert newFb.getName() != null && newFb.getName().length() > 0;

		assert newFbs != null && newFbs.size() > 0;

		afrd.setFormBeans(newFbs);

		return newFb;
	}

	/**
	 * Returns a freshly calculated list of form bean names.
	 * 
	 * @param ard
	 *            the region data from which the information is to be retrieved.
	 * 
	 * @return java.util.List
	 */
	public static List newFormBeanNames(IActionRegionData ard) {
		return dealWithEmptyFormBeanNames(ard);
	}

	/**
	 * Returns a list of newly minted form beans for this action, headed by
	 * the 'blank' form bean.
	 * 
	 * @param ard
	 *            the region data from which the information is to be retrieved.
	 * 
	 * @return java.util.List
	 */
	public static List<FormBean> newFormBeans(IActionRegionData ard) {
		return dealWithEmptyFormBeans(ard);
	}

	/**
	 * Clears the struts config file name and recalculates it.
	 * 
	 * @param srd
	 *            the region data to be set.
	 * 
	 * @return java.lang.String
	 */
	public static String newStrutsConfigFileName(IStrutsRegionData srd) {
		srd.setStrutsConfigFileName(null);

		return getStrutsConfigFileName(srd);
	}

	/**
	 * Always return a new list of all the strutConfigFileNames for the given
	 * project and side-effect this status into the srd.
	 */
	public static List newStrutsConfigFileNames(IStrutsRegionData srd) {
		// force list of scf names to be
		// regenerated the next time it is
		// accessed:

		srd.setStrutsConfigFileNames(null);

		return getStrutsConfigFileNames(srd);
	}

	/**
	 * Nearly generate a classname 'base' from the given path. Note, the value
	 * returned may not begin with an upper-case letter
	 * 
	 * @param path
	 *            java.lang.String
	 * @return java.lang.String
	 */
	public static String path2Classname(String path) {
		// Builds a class name base from the text after the last ACTION_MAPPING_DEFAULT_SEPARATOR,
		// or from the whole string if there is none. The ucfc form of that text is kept only if
		// JavaConventions accepts it as an identifier, and "Action" is always appended. For
		// example, a last segment "foo" gives "FooAction", while "1x" fails validation and gives
		// just "Action". An empty last segment also gives "Action".
		if (path.equals(getDefaultActionMappingPath()))
			return getDefaultActionMappingType();

		StringBuffer sb = new StringBuffer();

		String inter = null;
		int li = path.lastIndexOf(IStrutsConstants.ACTION_MAPPING_DEFAULT_SEPARATOR);
		if (li > -1) {
			// Action mapping path
			inter = path.substring(li + 1);
		}

		else
			// FormBean name
			inter = path;

		if (!isEmpty(inter)) {
			inter = ucfc(inter);
		}

		if (JavaConventions.validateIdentifier(inter).isOK())
			sb.append(inter);

		sb.append(getDefaultActionMappingType());

		return sb.toString();
	}

	/**
	 * Returns true if the left and right projects, including their host
	 * workspaces, are the same.
	 * 
	 * @param one
	 *            org.eclipse.core.resources.IProject
	 * @param other
	 *            org.eclipse.core.resources.IProject
	 * 
	 * @return boolean
	 */
	public static boolean projectsEqual(IProject one, IProject other) {
		if (one == null && other == null)
			return true;
		if (one == null)
			return false;

		// Names are compared first as a quick rejection. Equality is then decided by
		// IProject.equals.
		if (!one.getName().equals(other.getName()))
			return false;

		if (one.equals(other))
			return true;
		else
			return false;
	}

	/**
	 * Creates a new FormBean and uses it to set the current particulars of the
	 * regionData.
	 * 
	 * @param afrd
	 */
	public static void refreshFormBean(IActionFormRegionData afrd) {
		FormBean fb = newFormBean(afrd);

		assert fb != null;
		afrd.setMapping(fb);

		String fbn = fb.getName();

		String fbt = fb.getType();

		assert fbn != null && fbn.length() > 0;

		afrd.setFormBeanName(fbn);
		afrd.setFormBeanType(fbt);
	}

	/**
	 * Refreshes the local cached copy of model FormBean info (names, etc). This
	 * may force a recalculation of all formBeans associated with the current
	 * strutsconfig!
	 * 
	 * @param ard
	 *            com.ibm.etools.struts.wizards.actions.IActionRegionData
	 */
	public static void refreshFormBeans(IActionRegionData ard) {
		// All four cached values are cleared first so that every getter below recomputes them. The
		// names are rebuilt before the single bean name is read, and the bean list before the
		// single bean.
		ard.setFormBeans(null);
		ard.setFormBean(null);
		ard.setFormBeanNames(null);
		ard.setFormBeanName(null);

		newFormBeanNames(ard);
		getFormBeanName(ard);

		newFormBeans(ard);
		getFormBean(ard);
	}

	/**
	 * Releases the given StrutsArtifactEdit which may be null.
	 * 
	 * @param strutsArtifactEdit
	 */
	public static void releaseStrutsArtifactEdit(StrutsArtifactEdit strutsArtifactEdit) {
		if (strutsArtifactEdit != null)
			strutsArtifactEdit.dispose();
	}

	/**
	 * Returns true if the two RequestScopes are effectively equal in their
	 * attributes.
	 */
	public static boolean requestScopesEqual(RequestScope one, RequestScope other) {
		if (one == null && other == null)
			return true;
		if (one == null)
			return false;

		if (one.equals(other))
			return true;
		return false;
	}

	/**
	 * Saves the given StrutsArtifactEdit which may be null.
	 * 
	 * @param strutsArtifactEdit
	 */
	protected static void saveStrutsArtifactEdit(StrutsArtifactEdit strutsArtifactEdit) {
		if (strutsArtifactEdit != null)
			strutsArtifactEdit.saveIfNecessary(null);
	}

	/*
	 * Returns the module of the struts config file named in srd, or the empty
	 * string if it cannot be determined.
	 */
	public static String scfName2ModuleName(IStrutsRegionData srd) {
		String scfn = getStrutsConfigFileName(srd);

		String ret = null;

		if (!isEmpty(scfn)) {
			IVirtualComponent component = getComponent(srd);
			if (component == null) {
				component = getComponent();
			}
			IFile strutsConfigFile = Model2Util.fileFor(component, scfn);
			if (strutsConfigFile != null) {
				ILink link = StrutsSearchUtil.getStrutsConfig(strutsConfigFile);
				try {
					return StrutsReferencesUtil.getModuleForILink(link, null);
				} catch (ReferenceException e) {
					e.printStackTrace();
				}
			}
		}

		// Any module that cannot be determined, whether from a missing file or a lookup failure,
		// is reported as "", never null.
		if (ret == null)
			ret = ""; //$NON-NLS-1$

		return ret;
	}

	/**
	 * Derive the StrutsConfig path name by chopping off the segments above the
	 * 'WEB-INF'. If WEB- INF is not in the name, then return null.
	 * 
	 * @param ip
	 *            org.eclipse.core.runtime.IPath
	 * 
	 * @return java.lang.String
	 */
	public static String scfPath2SCFN(IPath ip) {
		String ret = null;

		if (ip != null) {
			int segN = ip.segmentCount();

			// A path needs more than two segments to hold a project, a folder and a file. Shorter
			// paths give null.
			if (segN > 2) {
				String[] segA = ip.segments();

				int w = -1;

				// locate 'web-inf'
				if (!isEmpty(segA)) {
					// The match is case-sensitive, and only the first "WEB-INF" segment counts.
					for (int i = 0; i < segN; i++) {
						String cand = segA[i];
						if (!isEmpty(cand) && cand.equals("WEB-INF")) { //$NON-NLS-1$
							w = i;
							break;
						}
					}
				}

				// If no WEB-INF segment is found, the result stays null.
				if (w > -1) {
					// extract segments from w to seg_n
					// if there aren't any, leave ret null.
					int goodLen = segN - w;
					if (goodLen > 0) {
						String[] goodA = new String[goodLen];
						System.arraycopy(segA, w, goodA, 0, goodLen);
						if (!isEmpty(goodA))
							ret = new StringBuffer(47).append(slashAppend(goodA)).toString();
					}
				}
			}

		}

		return ret;

	}

	/**
	 * Update the current value of actionMappingPath (mappingPath)
	 * 
	 * @param ard
	 *            com.ibm.etools.struts.wizards.actions.IActionRegionData
	 * @param p
	 *            java.lang.String
	 */
	public static void setActionMappingPath(IActionRegionData ard, String p) {

		ActionMapping am = getActionMapping(ard);

		// SIDE EFFECT: must exist as side-effect of call that sets
		// mappingPath to this ActionMapping
		if (am != null)
			ard.setActionMappingPath(p);
	}

	/**
	 * Update the current value of actionMapping type.
	 * 
	 * @param ard
	 *            com.ibm.etools.struts.wizards.actions.IActionRegionData
	 * @param t
	 *            java.lang.String
	 */
	public static void setActionMappingType(IActionRegionData ard, String t) {
		ActionMapping am = getActionMapping(ard);

		if (am != null) {

			// An empty type is stored as the NO_TYPE placeholder.
			if (isEmpty(t))
				ard.setActionMappingType(NO_TYPE);
			else
				ard.setActionMappingType(t);
		}
	}

	public static void setClassname(IActionFormRegionData afrd, String cn) {
		setPrefix(afrd, cn);
	}

	/**
	 * Mutator for region data classname (ACTION_PATH).
	 * 
	 * @param ard
	 *            com.ibm.etools.struts.wizards.actions.IActionRegionData
	 * @param cn
	 *            java.lang.String
	 */
	public static void setClassname(IActionRegionData ard, String cn) {
		setPrefix(ard, cn);

	}

	/**
	 * @param ard
	 * @param w2cgm
	 * @param component
	 */
	public static void setDefaultCGM(IActionRegionData ard, WizardToCgmMap w2cgm, IVirtualComponent component) {
		Set facetIds = Model2Util.getAllFacetIds(component);
		String cgmId = w2cgm.facetIds2CgmId(facetIds);

		// An id with no matching model in the region data leaves both the default and the current
		// model unchanged.
		if (!isEmpty(cgmId)) {
			WebRegionCodeGenModel cgm = cgmId2CGM(ard, cgmId);

			if (cgm != null) {
				ard.setDefaultCodeGenModel(cgm);
				ard.setCurrentCodeGenModel(cgm);
				ard.initCurrentCodeGenModelIfNecessary();
			}
		}
	}

	/**
	 * Sets the destination folder together with the package fragment root and
	 * package fragment derived from it.
	 * 
	 * @param newC
	 *            the new destination folder for the regiondata's Java elements.
	 */
	public static void setDestinationFolder(StrutsRegionData srd, IContainer newC) {
		if (newC != null) {
			// Step 1: set the destination folder.
			srd.setDestinationFolder(newC);

			// Step 2: set the destination folder's package *fragment-root*
			// from Java World:
			IJavaProject jProject = getJavaProject(srd);

			if (jProject != null) {
				IPackageFragmentRoot ipfr = jProject.getPackageFragmentRoot(newC);
				setPackageFragmentRoot(srd, ipfr);

				IPackageFragment ipf = null;

				// Step 3: set the destination folder's *package*:

				if (ipfr != null) {

					// The package name is read after the root is stored. A missing stored fragment
					// is replaced by the default one.
					String jpn = getJavaPackageName(srd);
					ipf = ipfr.getPackageFragment(jpn);
				}
				setJavaPackageFragment(srd, ipf);
			}
		} else {
			setJavaPackageFragment(srd, null);
			srd.setDestinationFolder(null);
		}
	}

	/**
	 * Stores the name and type of the given <code>FormBean</code> in the
	 * given region data where they differ from the current form bean's.
	 * 
	 * @param ard
	 *            the regiondata to be updated.
	 * @param fb
	 *            the form bean whose name and type are to be stored.
	 */
	public static void setFormBean(IActionRegionData ard, FormBean fb) {

		FormBean oldFb = ard.getFormBean();
		String oldFbn = null;
		String oldFbt = null;

		FormBean newFb = fb;

		// A null bean changes nothing. Name and type are each written only when they differ from
		// the current bean's.
		if (newFb != null) {
			String newFbn = newFb.getName();

			assert newFbn != null && newFbn.length() > 0;

			if (oldFb != null)
				oldFbn = oldFb.getName();

			if (!Model2Util.isEqualOrBothNull(oldFbn, newFbn))
				ard.setFormBeanName(newFbn);

			String newFbt = newFb.getType();

			if (oldFb != null)
				oldFbt = oldFb.getType();

			if (!Model2Util.isEqualOrBothNull(oldFbt, newFbt))
				ard.setFormBeanType(newFbt);
		}

	}

	/**
	 * Set the form bean name to the given string, or to NO_NAME if it is
	 * empty. Has no effect if there is no form bean.
	 * 
	 * @param afrd
	 *            the region data to be set.
	 * @param n
	 *            java.lang.String
	 */
	public static void setFormBeanName(IActionFormRegionData afrd, String n) {
		FormBean fb = getFormBean(afrd);

		if (fb != null) {

			// An empty name is stored as the NO_NAME placeholder.
			if (isEmpty(n)) {
				afrd.setFormBeanName(NO_NAME);
			} else {
				afrd.setFormBeanName(n);
			}

		}
	}

	/**
	 * Set the form bean type to the given string, or to NO_TYPE if it is
	 * empty. Has no effect if there is no form bean.
	 * 
	 * @param afrd
	 *            the region data to be set.
	 * @param t
	 *            java.lang.String
	 */
	public static void setFormBeanType(IActionFormRegionData afrd, String t) {
		FormBean fb = getFormBean(afrd);

		if (fb != null) {

			if (isEmpty(t))
				afrd.setFormBeanType(NO_TYPE);
			else
				afrd.setFormBeanType(t);
		}
	}

	/**
	 * Init the given region data from the fully qualified classname.
	 * 
	 * @param srd
	 *            the region data from which the classname is to retrieved.
	 * @param classname
	 *            the fully, if possible, qualified classname which is to become
	 *            the classname for the region data. This may be empty, thereby
	 *            resulting in an empty region data.
	 */

	public static void setFQClassname(IStrutsRegionData srd, String classname) {
		String pkg = null;
		String name = null;

		// For example, "a.b.C" gives the package "a.b" and the class "C". A name without a dot, or
		// an empty name, falls back to the default package name.
		if (!isEmpty(classname)) {
			// get pkg from fq classname and set it:

			int i = classname.lastIndexOf('.');
			if (i == -1) {
				pkg = null;
				name = classname;
			} else {
				pkg = classname.substring(0, i);
				name = classname.substring(i + 1);
			}
		}

		srd.setClassname(name);

		if (isEmpty(pkg))
			pkg = getDefaultJavaPackageFragmentName(srd);
		setPackage(srd, pkg);

	}

	/**
	 * @param srd
	 * @param ipf
	 */
	protected static void setJavaPackageFragment(StrutsRegionData srd, IPackageFragment ipf) {
		assert srd != null;
		srd.setJavaPackageFragment(ipf);
	}

	/**
	 * Sets the given ActionMapping as the region data's mapping, adding it to
	 * the region data's action mappings if it is not yet among them.
	 * 
	 * @param ard
	 * @param am
	 */
	public static void setMapping(IActionRegionData ard, ActionMapping am) {
		List ams = getActionMappings(ard);

		// Membership uses the list's contains. The mapping is appended to the list returned by
		// getActionMappings, which may be the list taken from the config.
		if (!ams.contains(am)) {
			ams.add(am);
			ard.setActionMappings(ams);
		}

		ard.setMapping(am);
	}

	/**
	 * Set the module name and re-initialize the module if it changed.
	 * This is usually called by the struts dd file combo-box listener.
	 * 
	 * @param srd
	 *            the region data to be set.
	 * @param newMn
	 *            the new module name.
	 */
	public static void setModuleName(IStrutsRegionData srd, String newMn) {
		String oldMn = srd.getModuleName();

		// initModule runs only on an actual change, so storing the same name again causes no
		// re-initialization.
		if (!Model2Util.isEqualOrBothNull(oldMn, newMn)) {
			srd.setModuleName(newMn);

			initModule(srd);
		}
	}

	/**
	 * Set module name implicitly by setting the strutsconfig file name
	 * 
	 * @param srd
	 *            the region data to be set.
	 * @param newScfn
	 *            the file name that will be used to initiate the SCFN
	 */
	public static void setModuleNameViaSCFN(IStrutsRegionData srd, String newScfn) {

		// The component must be non-null. The file name is resolved relative to its document root.
		IVirtualComponent component = getComponent(srd);
		IContainer container = WebUtil.getDocumentRootContainer(component.getProject());

		IPath path = container.getFullPath().append(newScfn);

		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);

		ILink scLink = StrutsSearchUtil.getStrutsConfig(file);

		String newMn = null;

		if (scLink != null) {
			try {
				newMn = StrutsReferencesUtil.getModuleForILink(scLink, null);
			} catch (ReferenceException e) {
				e.printStackTrace();
			}

		}
		// A module that cannot be resolved sets the module name to null. If that is a change,
		// initModule runs again.
		setModuleName(srd, newMn);
	}

	/**
	 * @param srd
	 * @param ipfr
	 */
	protected static void setPackageFragmentRoot(StrutsRegionData srd, IPackageFragmentRoot ipfr) {
		assert srd != null;
		srd.setPackageFragmentRoot(ipfr);
	}

	/**
	 * Update the current config file name. Done in a way which side effects
	 * this new name into the moduleName (mn) as necessary.
	 * 
	 * @param srd
	 *            the region data to be set.
	 * @param scfn
	 *            the file name which will be used to init the current config
	 *            file, SCFN.
	 */
	public static void setStrutsConfigFileName(IStrutsRegionData srd, String scfn) {

		// NOTE: make sure scfn is a valid scf name before calling this method.

		srd.setStrutsConfigFileName(scfn);

		// The module name follows from the file name. Any change re-initializes the module.
		setModuleNameViaSCFN(srd, scfn);
	}

	/**
	 * Sets the strutsConfigFileNames list to the parameter value, iff the
	 * parameter value IS NOT EQUAL to the current values
	 */
	public static void setStrutsConfigFileNames(IStrutsRegionData srd, Collection newScfns) {
		List oldScfns = srd.getStrutsConfigFileNames();

		// The stored list is a copy, so later changes to the caller's collection do not reach the
		// region data.
		if (!stringListsEqual(oldScfns, newScfns)) {
			srd.setStrutsConfigFileNames(new ArrayList(newScfns));

			// check currently selected scfn against the new list:

			String oldScfn = srd.getStrutsConfigFileName();

			newScfns.contains(oldScfn);
		}

	}

	/**
	 * Returns true if the left and right scfn lists are the same.
	 * 
	 * @param one
	 *            list of strings
	 * @param other
	 *            list of strings
	 * 
	 * @return boolean
	 */
	public static boolean strutsConfigFileNamesEqual(List one, List other) {
		return stringListsEqual(one, other);
	}

	/**
	 * Returns true if the two StrutsConfigs are effectively equal in their
	 * properties.
	 */
	public static boolean strutsConfigsEqual(StrutsConfig one, StrutsConfig other) {
		if (one == null && other == null)
			return true;
		if (one == null)
			return false;

		if (one.equals(other))
			return true;
		return false;
	}

	/**
	 * Returns an error status if the name is equal to one of the elements of
	 * the list, else an OK status.
	 * 
	 * @param name
	 *            java.lang.String
	 * @param list
	 *            java.util.List
	 * 
	 * @return org.eclipse.core.runtime.IStatus
	 */
	public static IStatus validateDuplicateEntries(String name, List list) {
		// An empty or null list never reports a duplicate.
		if (!isEmpty(list) && !isNewName(name, list)) {
			int severity = IStatus.ERROR;
			return new Status(severity, StrutsPlugin.getPluginId(), severity, NLS.bind(ResourceHandler.wizard_common_error_existing, "name"), null); //$NON-NLS-1$
		}

		return new Status(IStatus.OK, StrutsPlugin.getPluginId(), IStatus.OK, "", null); //$NON-NLS-1$
	}

	/**
	 * Returns an error status if the name (key) is invalid.
	 */
	public static IStatus validateMappingName(String name) {
		// The NO_NAME placeholder counts as empty, so the placeholder itself can never pass as a
		// name.
		if (isEmpty(name) || name.equals(NO_NAME)) {
			int severity = IStatus.ERROR;
			return new Status(severity, StrutsPlugin.getPluginId(), severity, NLS.bind(ResourceHandler.wizard_common_error_empty, ResourceHandler.wizard_common_name_lowercase), null);
		}

		if (!ValidateUtil.isValidBeanName(name)) {
			int severity = IStatus.ERROR;
			return new Status(severity, StrutsPlugin.getPluginId(), severity, NLS.bind(ResourceHandler.wizard_common_error_badMappingPK, "name", name), null); //$NON-NLS-1$
		}

		return new Status(IStatus.OK, StrutsPlugin.getPluginId(), IStatus.OK, "", null); //$NON-NLS-1$
	}

	/**
	 * Returns an error status if the name (key) is invalid or is found in the
	 * given existing List.
	 * 
	 * Note: validation order is:
	 * 
	 * 1) 'field' emptiness 2) bean/value/keyName validation 3) duplicate search
	 * in list
	 */
	public static IStatus validateMappingName(String name, List names) {
		IStatus ret = validateMappingName(name);
		int sev = ret.getSeverity();
		assert sev == IStatus.ERROR || sev == IStatus.OK;

		// The duplicate check runs only on a syntactically valid name.
		if (ret.getSeverity() == IStatus.ERROR)
			return ret;

		if (isEmpty(names) || isNewName(name, names))
			return new Status(IStatus.OK, StrutsPlugin.getPluginId(), IStatus.OK, "", null); //$NON-NLS-1$

		int severity = IStatus.ERROR;
		return new Status(severity, StrutsPlugin.getPluginId(), severity, NLS.bind(ResourceHandler.wizard_common_error_existing, "name"), null); //$NON-NLS-1$
	}

	/**
	 * Returns an error status if the path is empty, lacks a leading slash or
	 * is not a valid mapping path.
	 */
	public static IStatus validateMappingPath(String path) {

		// Checks run in this order: empty or NO_PATH, then a missing leading slash, then the
		// mapping path syntax. Only the first failure is reported.
		if (isEmpty(path) || path.equals(NO_PATH)) {
			int severity = IStatus.ERROR;
			return new Status(severity, StrutsPlugin.getPluginId(), severity, NLS.bind(ResourceHandler.wizard_common_error_empty, ResourceHandler.wizard_common_path_lowercase), null);
		}

		if (!ValidateUtil.beginsWithSlash(path)) {
			int severity = IStatus.ERROR;
			return new Status(severity, StrutsPlugin.getPluginId(), severity, ResourceHandler.wizard_common_path_noslash, null);
		}

		if (!ValidateUtil.isValidMappingPath(path)) {
			int severity = IStatus.ERROR;
			return new Status(severity, StrutsPlugin.getPluginId(), severity, NLS.bind(ResourceHandler.wizard_common_error_badMappingPK, ResourceHandler.wizard_common_path_lowercase, path), null);
		}

		return new Status(IStatus.OK, StrutsPlugin.getPluginId(), IStatus.OK, "", null); //$NON-NLS-1$
	}

	/**
	 * Returns a non-null String describing the problem with the ActionMapping
	 * path; or returns null iff path is a valid action mapping path.
	 * 
	 * Note: validation order is:
	 * 
	 * 1) 'field' emptiness 2) 'pk' validation
	 * 
	 * @param path
	 *            java.lang.String
	 * @param rd
	 */
	public static String whyIsMappingPathInvalid(String path, IWTRegionData rd) {
		if (isEmpty(path) || path.equals(NO_PATH))
			return NLS.bind(ResourceHandler.wizard_common_error_empty, ResourceHandler.wizard_common_path_lowercase);

		if (ValidateUtil.isValidMappingPath(path))
			return null;

		return NLS.bind(ResourceHandler.wizard_common_error_badMappingPK, ResourceHandler.wizard_common_path_lowercase, path);
	}
}
