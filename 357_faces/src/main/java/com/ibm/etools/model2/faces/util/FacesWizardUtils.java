/*
 * Static helpers keep a managed-bean wizard's state in an IMBRegionData and fill it in lazily: the
 * managed bean, its prefix, the faces nature, the faces config file names and the field map are
 * each computed on first request and stored back into the region data. Class names are derived
 * from bean or action names by appending an "Action" suffix. The faces config is reached through a
 * FacesConfigHelper that is built fresh on each call. Superclass candidates come from the
 * project's Java type hierarchy, and faces support is detected from the web runtime's feature IDs.
 * Order matters: asking for a prefix or bean name before one is set makes a default managed bean
 * and stores it.
 */
package com.ibm.etools.model2.faces.util;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigFactory;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigType;
import com.ibm.etools.jsf.facesconfig.model.ManagedBeanType;
import com.ibm.etools.jsf.nature.IJSFNature;
import com.ibm.etools.model2.base.Assert;
import com.ibm.etools.model2.base.util.FieldMap;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.base.util.WizardUtils;
import com.ibm.etools.model2.base.wizards.Model2Status;
import com.ibm.etools.model2.base.wizards.Model2Wizard;
import com.ibm.etools.model2.faces.FacesPlugin;
import com.ibm.etools.model2.faces.Logger;
import com.ibm.etools.model2.faces.index.collection.FacesConfigHelper;
import com.ibm.etools.model2.faces.nls.ResourceHandler;
import com.ibm.etools.model2.faces.wizards.mb.IMBRegionData;
import com.ibm.etools.webapplication.Servlet;
import com.ibm.etools.webtools.wizards.basic.ITypeRegionData;
import com.ibm.etools.webtools.wizards.basic.TypeWizardUtil;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;
import com.ibm.itp.wt.nature.IBaseWebNature;
import com.ibm.itp.wt.nature.WebEditModel;
import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaModelException;

/**
 * FacesWizardUtils -- wizard utilities for managed beans (MBs) and their
 * faces config (FC) files
 */
public class FacesWizardUtils extends WizardUtils {
	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor, 2000,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Passes the region data and wizard util to WizardUtils; the instance overloads of
	 * getSubclasses and getType read that region data back through getRegionData().
	 */
	public FacesWizardUtils(
		ITypeRegionData regionData,
		TypeWizardUtil wizardUtil) {
		super(regionData, wizardUtil);
	}

	protected static final String FQNAME = "com.ibm.etools.model2.faces.util.FacesWizardUtils";
	protected static final String FACES_CATEGORY = "FacesPlugin";
	/**
	 * Returns the fixed category name used to group this plugin's entries.
	 */
	protected static String getCategory() {
		return FACES_CATEGORY;
	}

	public static final String DEFAULT_ACTION_METHOD_NAME = "action";
	public static final String DEFAULT_ACTION_CLASSNAME = "Action";
	public static final String DEFAULT_MANAGED_BEAN_PREFIX = "ManagedBean";
	public static final String DEFAULT_MANAGED_BEAN_NAME = "managedBean";
	/**
	 * String keys naming region-data items; MB is also used as a change key by
	 * initProjectForMappingBasedPage, and it has the same value as DEFAULT_MANAGED_BEAN_NAME.
	 */
	public static final String ALLOW_CREATE_MB_CLASS = "allowCreateMBClass";
	public static final String ALLOW_CREATE_MB_MAPPING = "allowCreateMBMapping";
	public static final String MB = "managedBean";
	public static final String MB_CLASS = "managedBeanClass";
	public static final String MB_MAPPING = "managedBeanMapping";
	public static final String MB_MAPPING_TYPE = "managedBeanMappingType";
	public static final String MB_NAME = "managedBeanName";

	public static String getFQClassname(IMBRegionData rd) {
		// The prefix may be derived here, which can create and store a default managed bean in rd
		// as a side effect.
		return getFQClassname(rd, getPrefix(rd));
	}

	/**
	 * fetch the prefix; use old if there, else generate
	 * <p>
	 * this requires the mbn (managed bean name), not the mb (managed bean)
	 * 
	 * @return the prefix; such as "ManyBeanAction"
	 */
	public static String getPrefix(IMBRegionData rd) {
		return getPrefix(rd, false);
	}

	/**
	 * fetch the prefix; this requires the mapping/managed bean name, not the
	 * managed bean
	 * 
	 * @param noDerive
	 *            use current value; do not derive!
	 * 
	 * @return the prefix; such as "ManyBeanAction"
	 */
	public static String getPrefix(IMBRegionData rd, boolean noDerive) {
		// A stored prefix wins; only an empty one with noDerive false triggers derivation, so
		// noDerive true can return an empty or null prefix.
		String prefix = rd.getPrefix();
		if (isEmpty(prefix) && !noDerive) {
			// must derive it
			String mbn = getManagedBeanName(rd);
			prefix = managedBeanName2Classname(mbn);
		}
		return prefix;
	}

	public static String getManagedBeanName(IMBRegionData rd) {
		Assert.isNotNull(rd);
		// Never null here, because getManagedBean makes and stores a bean when rd has none.
		ManagedBeanType mb = getManagedBean(rd);
		Assert.isNotNull(mb);
		String mbn = mb.getManagedBeanName();
		return mbn;
	}

	public static String getActionFieldName(IMBRegionData rd) {
		Assert.isNotNull(rd);
		String afn = rd.getActionFieldName();
		// An unset action field name falls back to DEFAULT_ACTION_METHOD_NAME, so this method
		// never returns an empty name.
		if (isEmpty(afn))
			return DEFAULT_ACTION_METHOD_NAME;
		return afn;
	}

	public static String getActionFieldClassname(IMBRegionData rd) {
		Assert.isNotNull(rd);
		String afcn = rd.getActionFieldClassname();
		// Unlike getActionFieldName, this uses no default: with neither a class name nor a field
		// name stored, it returns an empty string.
		if (isEmpty(afcn)) {
			String afn = rd.getActionFieldName();
			if (isEmpty(afn))
				return "";
			afcn = actionFieldName2Classname(afn);
		}
		return afcn;
	}

	/**
	 * Keeps the backing mode and the class-creation flag in step: generating a backing bean allows
	 * the wizard to create the bean class, while reusing one (below) forbids it.
	 */
	public static void setGenerateBacking(IMBRegionData rd) {
		Assert.isNotNull(rd);
		rd.setGenerateBacking();
		rd.setAllowCreateMBClass(true);
	}

	public static void setReuseBacking(IMBRegionData rd) {
		Assert.isNotNull(rd);
		rd.setReuseBacking();
		rd.setAllowCreateMBClass(false);
	}

	public static ManagedBeanType getManagedBean(IMBRegionData rd) {
		// Lazy accessor: the first call creates and caches a bean, and later calls return the same
		// instance until setNewManagedBean replaces it.
		ManagedBeanType mb = rd.getManagedBean();
		if (mb != null) {
			return mb;
		}
		// got null; synth a new mb
		mb = newManagedBean(rd);
		// createManagedBean has already stored the bean in rd; this store sets the same reference
		// again.
		rd.setManagedBean(mb); // save
		return mb;
	}

	/**
	 * getMapping() -- now a wrapper for getManagedBean
	 * <p>
	 * Fetch the managed bean
	 */
	public static ManagedBeanType getMapping(IMBRegionData rd) {
		return getManagedBean(rd);
	}

	public static ManagedBeanType newManagedBean(IMBRegionData rd) {
		Assert.isNotNull(rd);
		ManagedBeanType mb = null;
		// An empty prefix gives the default bean named "managedBean" with an empty class name;
		// otherwise the prefix itself becomes the bean name and the class name is derived from it.
		String prefix = rd.getPrefix();
		if (WizardUtils.isEmpty(prefix))
			mb = createManagedBean(rd);
		else {
			String mbc = managedBeanName2Classname(prefix);
			mb = createManagedBean(rd, prefix, mbc);
		}
		// Both branches must produce a bean with a non-empty name; the assertions enforce this.
		Assert.isNotNull(mb, FQNAME
			+ ".newManagedBean(IFARD): ERROR: null mb");
		Assert.isNotEmpty(mb.getManagedBeanName(), FQNAME
			+ ".newManagedBean(IFARD): ERROR: empty mb name");
		return mb;
	}

	public static ManagedBeanType newManagedBean(
		IMBRegionData rd,
		String mbName) {
		Assert.isNotNull(rd);
		Assert.isNotNull(mbName);
		// The class name is derived from the given name, so passing an empty name yields the bare
		// suffix "Action" as the class and then fails the empty-name assertion.
		String mbc = managedBeanName2Classname(mbName);
		ManagedBeanType mb = createManagedBean(rd, mbName, mbc);
		Assert.isNotNull(mb, FQNAME
			+ ".newManagedBean(IFARD, String): ERROR: null mb");
		Assert.isNotEmpty(mb.getManagedBeanName(), FQNAME
			+ ".newManagedBean(IFARD, String): ERROR: empty mb name");
		return mb;
	}

	/**
	 * setNewManageBean() -- generates, stores and returns a new MB
	 * <p>
	 * To be used *only* when a new MB must be forced into the rd
	 */
	public static ManagedBeanType setNewManagedBean(IMBRegionData rd) {
		Assert.isNotNull(rd);
		// Unlike getManagedBean, this always builds a new bean and overwrites any bean already
		// stored in rd.
		ManagedBeanType mb = newManagedBean(rd);
		rd.setManagedBean(mb);
		return mb;
	}

	/**
	 * setNewManageBean() -- generates, stores and returns a new MB
	 * <p>
	 * To be used *only* when a new MB must be forced into the rd
	 */
	public static ManagedBeanType setNewManagedBean(
		IMBRegionData rd,
		String mbName) {
		Assert.isNotNull(rd);
		ManagedBeanType mb = newManagedBean(rd, mbName);
		rd.setManagedBean(mb);
		return mb;
	}

	public static ManagedBeanType createManagedBean(IMBRegionData rd) {
		// The default bean has the literal name "managedBean" and an empty class name;
		// setManagedBeanClass or setManagedBeanName can fill in the class later.
		return createManagedBean(rd, "managedBean", "");
	}

	public static String getDefaultManagedBeanName() {
		return DEFAULT_MANAGED_BEAN_NAME;
	}

	public static String getDefaultManagedBeanPrefix() {
		return DEFAULT_MANAGED_BEAN_PREFIX;
	}

	public static String getDefaultManagedBeanScope() {
		// Returns "request", one of the values isValidManagedBeanScope accepts.
		return "request";
	}

	public static String getDefaultMethodName() {
		return DEFAULT_ACTION_METHOD_NAME;
	}

	public static String getDefaultActionSuperclassName() {
		return "java.lang.Object";
	}

	public static IType getDefaultActionSuperclass(IMBRegionData rd) {
		Assert.isNotNull(rd);
		// Resolved through the project's Java model, so it can be null when the type cannot be
		// found; the setters below then leave the superclass unchanged.
		return Model2Util.getType(rd.getProject(),
			getDefaultActionSuperclassName());
	}

	public static String getDefaultManagedBeanSuperclassName() {
		return "java.lang.Object";
	}

	public static IType getDefaultManagedBeanSuperclass(IMBRegionData rd) {
		Assert.isNotNull(rd);
		return Model2Util.getType(rd.getProject(),
			getDefaultManagedBeanSuperclassName());
	}

	public static void setDefaultActionSuperclass(IMBRegionData rd) {
		Assert.isNotNull(rd);
		IType superclass = getDefaultActionSuperclass(rd);
		if (superclass != null)
			rd.setSuperClass(superclass);
	}

	public static void setDefaultManagedBeanSuperclass(IMBRegionData rd) {
		Assert.isNotNull(rd);
		IType superclass = getDefaultManagedBeanSuperclass(rd);
		if (superclass != null)
			rd.setSuperClass(superclass);
	}

	public static String getDefaultActionName() {
		return DEFAULT_ACTION_CLASSNAME;
	}

	public static String getDefaultActionMethodName() {
		return DEFAULT_ACTION_METHOD_NAME;
	}

	public static ManagedBeanType createManagedBean(
		IMBRegionData rd,
		String mbName) {
		return createManagedBean(rd, mbName, "");
	}

	/**
	 * create and configure mb, and add to rd
	 * 
	 * @return the created mb
	 */
	public static ManagedBeanType createManagedBean(
		IMBRegionData rd,
		String mbName,
		String className) {
		// The bean comes from the plugin's faces-config model factory and is stored in rd before
		// the config file is touched, so rd knows about it even when the project lacks the faces
		// feature.
		final FacesPlugin plugin = FacesPlugin.getPlugin();
		FacesConfigFactory factory = plugin.getFacesConfigFactory();
		Assert.isNotNull(factory);
		ManagedBeanType newMB = factory.createManagedBeanType();
		newMB.setManagedBeanName(mbName);
		newMB.setManagedBeanClass(className);
		Assert.isNotNull(newMB);
		rd.setManagedBean(newMB); // newMB is saved and will be "known"
		// The config is only opened when the project's web runtime reports the faces feature ID.
		if (hasFacesFeature(rd)) {
			FacesConfigHelper fch = getFacesConfigHelper(rd);
			try {
				Assert.isNotNull(fch);
				// The config is opened for write and its managed-bean list is read only to emit
				// trace messages; the finally block releases the helper even when an assertion
				// fails.
				FacesConfigType fc = fch.getFacesConfigForWrite();
				Assert.isNotNull(fc);
				List mbs = fc.getManagedBean();
				if (mbs == null) {
					// got null list!
					trace("com.ibm.etools.model2.faces.util.FacesWizardUtils.createManagedBean(IMBRegionData, String mbn, String: ERROR: got null mbs list");
					mbs = Collections.EMPTY_LIST;
				} else if (mbs.isEmpty()) {
					trace("com.ibm.etools.model2.faces.util.FacesWizardUtils.createManagedBean(IMBRegionData, String mbn, String: got empty mbs list");
				}
			} finally {
				if (fch != null)
					fch.performRelease();
			}
		}
		return newMB;
	}

	/**
	 * getActions() -- fetch the actions for this project
	 * 
	 * @return All subclasses of java.lang.Object in the project
	 */
	public static String[] getActions(IWTRegionData rd) {
		// With terminal set to true, the request covers every subclass of java.lang.Object found
		// in the project's hierarchy.
		String superclassname = "java.lang.Object";
		String[] subs = getSubclasses(superclassname, true, rd);
		return subs;
	}

	public String[] getSubclasses(String fqClassname, boolean terminal) {
		return getSubclasses(fqClassname, terminal, getRegionData());
	}

	public static String[] getSubclasses(
		String superclassName,
		boolean terminal,
		IWTRegionData rd) {
		String result[] = null;
		IType superclass = null;
		// A JavaModelException from either lookup is routed to Assert.notReached; when execution
		// continues, a null type or hierarchy makes the method return null instead of an array.
		try {
			superclass = getType(superclassName, rd);
		} catch (JavaModelException jme) {
			Assert
				.notReached("com.ibm.etools.model2.faces.util.FacesWizardUtils.getSubclasses(String): ERROR: JavaModelException");
		}
		if (superclass == null)
			return null;
		ITypeHierarchy th = null;
		try {
			// Builds the hierarchy across rd's Java project with no progress monitor; this can be
			// costly in large projects.
			th =
				superclass.newTypeHierarchy(
					rd.getJavaProject(),
					null);
		} catch (JavaModelException jme) {
			Assert
				.notReached("com.ibm.etools.model2.faces.util.FacesWizardUtils.getSubclasses(String): ERROR: JavaModelException");
		}
		if (th == null)
			return null;
		result = getSubclasses(superclass, th, terminal);
		return result;
	}

	public IType getType(String fqClassname) throws JavaModelException {
		return getType(fqClassname, getRegionData());
	}

	public static IType getType(String fqClassname, IWTRegionData rd)
		throws JavaModelException {
		IJavaProject jp = rd.getJavaProject();
		// Returns null without a lookup when rd has no Java project or the name is empty;
		// otherwise findType may still return null for an unknown name.
		if (jp == null || WizardUtils.isEmpty(fqClassname))
			return null;
		return jp.findType(fqClassname);
	}

	/**
	 * managedBeanName2Classname() -- generate default implementation classname
	 * for managed bean named n
	 * 
	 * @return The classname of the managed bean named n
	 */
	public static String managedBeanName2Classname(String mbName) {
		String mbc;
		// An empty name is traced and treated as an empty base, so the result is the bare suffix
		// "Action".
		if (isEmpty(mbName)) {
			trace("com.ibm.etools.model2.faces.util.FacesWizardUtils.managedBeanName2Classname: ERROR: empty mbn");
			mbc = ""; // no other recourse
		} else {
			mbc = ucfc(mbName);
		}
		// append the suffix unless present:  ned -> NedAction; NedAction -> NedAction
		if (mbc.endsWith("Action"))
			return mbc;
		return mbc + "Action";
	}
	/**
	 * actionFieldName2Classname() -- generate default implementation classname
	 * for action field named af
	 * 
	 * @return The classname of the action field named af
	 */
	public static String actionFieldName2Classname(String afName) {
		String afc;
		// Mirrors managedBeanName2Classname, but an empty name is logged at level 4 instead of
		// traced.
		if (isEmpty(afName)) {
			String title = FQNAME + ".actionFieldName2Classname";
			Logger.log(4, title + ": ERROR: empty afn");
			afc = ""; // no other recourse
		} else {
			afc = ucfc(afName);
		}
		// append the suffix unless present:  ned -> NedAction; NedAction -> NedAction
		if (afc.endsWith("Action"))
			return afc;
		return afc + "Action";
	}

	public static IProject getProject(IMBRegionData rd) {
		IProject p = rd.getProject();
		Assert.isNotNull(p);
		return p;
	}

	public static IJSFNature getFacesNature(IMBRegionData rd)
		throws FacesCoreException {
		// A nature cached in rd is reused; otherwise it is looked up on the project by rd's nature
		// ID, and a CoreException is wrapped in FacesCoreException.
		IJSFNature fn = rd.getFacesNature();
		if (fn == null) {
			IProject p = getProject(rd);
			Assert.isNotNull(p);
			try {
				fn = (IJSFNature) p.getNature(rd.getNatureId());
			} catch (CoreException ce) {
				throw new FacesCoreException(ce);
			}
		}
		// The cast result is null when the project lacks that nature, which fails this assertion;
		// on success the nature is cached in rd for later calls.
		Assert.isNotNull(fn);
		rd.setFacesNature(fn);
		return fn;
	}

	public static boolean hasFacesConfig(IMBRegionData rd) {
		boolean result = false;
		FacesConfigHelper fch = getFacesConfigHelper(rd);
		if (fch == null)
			return false;
		// Opens the config for read only to test that it loads; the helper is released before
		// returning in both outcomes.
		FacesConfigType fc = fch.getFacesConfigForRead();
		if (fc == null) {
			// DNE or sometimes other tripwires!
			Logger.logError("com.ibm.etools.model2.faces.util.FacesWizardUtils.getFacesConfig(IMBRegionData, boolean): got null FC from FCH");
		} else {
			// success
			result = true;
		}
		fch.performRelease();
		return result;
	}

	public static FacesConfigType getFacesConfig(IMBRegionData rd) {
		return getFacesConfig(rd, false);
	}

	public static FacesConfigType getFacesConfigForRead(IMBRegionData rd) {
		return getFacesConfig(rd, false);
	}

	public static FacesConfigType getFacesConfigForWrite(IMBRegionData rd) {
		return getFacesConfig(rd, true);
	}

	/**
	 * The helper created here is not released in this method; the returned model is only usable
	 * while that access is held.
	 */
	protected static FacesConfigType getFacesConfig(IMBRegionData rd,
			boolean forWrite) {
		FacesConfigType result = null;
		FacesConfigHelper fch = getFacesConfigHelper(rd);
		if (fch == null)
			trace("com.ibm.etools.model2.faces.util.FacesWizardUtils.getFacesConfig(IMBRegionData, boolean): got null FCH");
		else {
			if (forWrite)
				result = fch.getFacesConfigForWrite();
			else
				result = fch.getFacesConfigForRead();
			// Logged as an error rather than thrown, so callers must handle a null result.
			if (result == null) // DNE or sometimes other tripwires!
				Logger.logError("com.ibm.etools.model2.faces.util.FacesWizardUtils.getFacesConfig(IMBRegionData, "
					+ (forWrite ? "true" : "false") + "): got null FC from FCH");
		}
		return result;
	}

	/**
	 * getFacesConfigHelper()
	 * 
	 * @return a new FCH for the RD's project
	 */
	public static FacesConfigHelper getFacesConfigHelper(IMBRegionData rd) {
		// Each call constructs a new helper for rd's project, so separate calls never share a
		// helper instance.
		return new FacesConfigHelper(getProject(rd));
	}

	public static FacesConfigHelper newFacesConfigHelper(IMBRegionData rd) {
		return getFacesConfigHelper(rd);
	}

	/**
	 * @return OK if MBName appears valid, error msg if not
	 */
	public static Model2Status validateManagedBeanName(String mbName,
			IMBRegionData rd) {
		Model2Status status = null;
		// Because isValidManagedBeanName accepts every name, only an empty name or NO_NAME gives
		// an error status (severity 4); anything else is OK.
		if (isEmpty(mbName) || mbName.equals(NO_NAME)) {
			status = new Model2Status(4,
				ResourceHandler.getString("wizards.common.error.mbname.verybad"));
		} else if (!isValidManagedBeanName(mbName, rd)) {
			status = new Model2Status(4,
				ResourceHandler.getString(
					"wizards.common.error.mbname.bad", mbName));

		} else {
			status = new Model2Status();
		}
		return status;
	}

	public static boolean isValidManagedBeanName(String mbName, IMBRegionData rd) {
		// every name is accepted
		return true;
	}

	public static void initProjectForMappingBasedPage(IMBRegionData rd, Model2Wizard wizard) {
		// Builds the list of change keys sent to the wizard so pages can refresh; at most three
		// are added.
		List delta = new ArrayList(4);
		// old, new
		if (Model2Util.collectionsEqual(rd.getFacesConfigFileNames(),
			newFacesConfigFileNames(rd)))
			;
		else
			delta.add("configFileNames");
		// The edit model and managed-bean keys are always signalled, whether or not the file names
		// changed.
		delta.add("configFileEditModel");
		delta.add(MB);
		if (wizard != null)
			wizard.signalRegionDataChanged(delta);
	}

	public static void initProjectForMappingBasedPage(IMBRegionData rd) {
		initProjectForMappingBasedPage(rd, (Model2Wizard) null);
	}

	public static boolean managedBeansEqual(
		ManagedBeanType oMB,
		ManagedBeanType nMB) {
		// Two nulls are equal, and a null old bean never equals a non-null new one; otherwise
		// Object.equals decides, which can return false when nMB is null.
		if (oMB == null && nMB == null)
			return true;
		if (oMB == null)
			return false;
		if (((Object) oMB).equals(nMB))
			return true;
		return false;
	}

	public static boolean facesConfigsEqual(
		FacesConfigHelper oFCH,
		FacesConfigHelper nFCH) {
		if (oFCH == null && nFCH == null)
			return true;
		if (oFCH == null)
			return false;
		if (oFCH.equals(nFCH))
			return true;
		return false;
	}

	/**
	 * update and return the fcfns for this project
	 */
	protected static List newFacesConfigFileNames(IMBRegionData rd) {
		// Clearing the cache first forces getFacesConfigFileNames to read the names again from the
		// web app's faces servlet.
		rd.setFacesConfigFileNames(Collections.EMPTY_LIST);
		return getFacesConfigFileNames(rd);
	}

	/**
	 * @return the faces config file names for the RD's project
	 */
	public static List getFacesConfigFileNames(IMBRegionData rd) {
		return getFacesConfigFileNames(rd.getProject(), rd);
	}

	/**
	 * Determine the FC file names from the project's faces servlet, unless
	 * the RD already has them.
	 */
	public static List getFacesConfigFileNames(IProject project, IMBRegionData rd) {	
		List fcfns = rd.getFacesConfigFileNames();
		// Names already cached in rd are returned without touching the web app model.
		if (isEmpty(fcfns)) {
			// must go get it ...
			final Object rhid = new Object();
			WebEditModel editModel = null;
			try {
				editModel = Model2Util.getWebAppEditModel(rhid, project, true);
				if (editModel != null) {
					Servlet servlet = FacesUtils.getFacesServlet(editModel);
					if (servlet != null) {
						fcfns = getAllFacesConfigNamesFrom(servlet, project);
					}
				}
			} catch (Exception e) {
				Logger.logException("FacesWizardUtils", e);
			} finally {
				if (editModel != null)
					editModel.releaseAccess(rhid);
			}
			// Only a non-empty list is cached, so an empty result makes the next call try the web
			// app again.
			if (isEmpty(fcfns)) {
				fcfns = Collections.EMPTY_LIST;
			} else {
				rd.setFacesConfigFileNames(fcfns);
			}
		}
		return fcfns;
	}

	public static List getAllFacesConfigNamesFrom(Servlet servlet, IProject project) {
		// Reads the servlet's standard JSF CONFIG_FILES init parameter; when it is absent the
		// default single config path is used, otherwise the value is split by Model2Util.cds2List.
		String cds = Model2Util.getInitParam(servlet,
				"javax.faces.application.CONFIG_FILES");
		if (isEmpty(cds)) {
			return Collections.singletonList("WEB-INF/faces-config.xml");
		} else {
			return Model2Util.cds2List(cds);
		}
	}

	public static String getNoProjectsError() {
		return ResourceHandler
			.getString("wizards.common.error.noProjects");
	}

	public static String getFacesConfigFileName(IMBRegionData rd) {
		return getFacesConfigFileName(rd.getProject(), rd);
	}

	public static String getFacesConfigFileName(IProject project, IMBRegionData rd) {		
		String fcfn = null;
		// Without the faces feature this returns null and rd is left unchanged.
		if (hasFacesFeature(project)) {
			fcfn = rd.getFacesConfigFileName();
			if (isEmpty(fcfn)) {
				// must collect
				List fcfns = getFacesConfigFileNames(project, rd);
				if (isEmpty(fcfns)) {
					Logger.logError("com.ibm.etools.model2.faces.util.FacesWizardUtils.getFacesConfigFileName(IProject, IMBRegionData): no FCF names");
				} else {
					// The first configured file becomes the default and is cached in rd; an empty
					// list is logged and null is returned.
					fcfn = (String) fcfns.get(0);
					rd.setFacesConfigFileName(fcfn);
				}
			}
		}
		return fcfn;
	}

	public static void setManagedBeanClass(IMBRegionData rd) {
		// The fully qualified name comes from the prefix, which may itself be derived through the
		// managed bean name.
		setManagedBeanClass(rd, getFQClassname(rd));
	}

	public static void setManagedBeanClass(
		IMBRegionData rd,
		String fqClassname) {
		Assert.isNotNull(rd);
		ManagedBeanType mb = getManagedBean(rd);
		Assert.isNotNull(mb);
		mb.setManagedBeanClass(fqClassname);
	}

	public static void releaseFacesConfigEditModel(IMBRegionData rd) {
		releaseFacesConfigEditModel(rd, true);
	}

	public static void releaseFacesConfigEditModel(IMBRegionData rd,
			boolean save) {
		// Builds a new helper for the project and either saves and releases or only releases
		// through it; the one-argument overload saves.
		FacesConfigHelper fch = getFacesConfigHelper(rd);
		Assert.isNotNull(fch);
		if (save)
			fch.saveAndRelease();
		else
			fch.performRelease();
	}

	public static ManagedBeanType composeManagedBean(IMBRegionData rd, String mbn) {
		return createManagedBean(rd, mbn);
	}

	public static ManagedBeanType composeManagedBean(IMBRegionData rd, String mbn, String mbc) {
		return createManagedBean(rd, mbn, mbc);
	}

	/**
	 * Add the named outcome to the outcomes for the RD's mb/mbt
	 */
	public static void addOutcome(IMBRegionData rd, String outcome) {
		Assert.isNotNull(rd);
		Assert.isNotEmpty(outcome);
		// Appends in place to the list held by rd, so that list must be non-null and mutable.
		List outcomes = rd.getOutcomes();
		Assert.isNotNull(outcomes);
		outcomes.add(outcome);
	}

	public static void clearOutcomes(IMBRegionData rd) {
		Assert.isNotNull(rd);
		// Replaces the outcomes with the shared empty list rather than clearing the current list.
		rd.setOutcomes(Collections.EMPTY_LIST);
	}

	public static void setManagedBeanName(
		IMBRegionData rd,
		String mbn) {
		Assert.isNotNull(rd);
		ManagedBeanType mb = getManagedBean(rd);
		Assert.isNotNull(mb);
		// Sets the name, derives the prefix from it and stores the prefix, then rewrites the
		// bean's class from that prefix, so name, prefix and class stay consistent.
		Assert.isNotEmpty(mbn);
		// "Foo"
		mb.setManagedBeanName(mbn);
		String prefix = managedBeanName2Classname(mbn);
		Assert.isNotEmpty(prefix);
		rd.setPrefix(prefix);
		String fqCN = getFQClassname(rd, prefix);
		Assert.isNotEmpty(fqCN);
		mb.setManagedBeanClass(fqCN);
	}

	public static void setActionFieldName(IMBRegionData rd, String afn) {
		Assert.isNotNull(rd);
		rd.setActionFieldName(afn);
	}

	public static void setActionFieldClassname(IMBRegionData rd) {
		Assert.isNotNull(rd);
		String afcn = "";
		// getActionFieldName falls back to the default method name, so an unset field name still
		// produces a class name derived from "action".
		String afn = getActionFieldName(rd);
		if (!isEmpty(afn))
			afcn = actionFieldName2Classname(afn);
		setActionFieldClassname(rd, afcn);
	}

	public static void setActionFieldClassname(
		IMBRegionData rd,
		String afcn) {
		Assert.isNotNull(rd);
		rd.setActionFieldClassname(afcn);
	}

	public static boolean hasManagedBean(
		IMBRegionData rd,
		String mbn) {
		Assert.isNotNull(rd);
		Assert.isNotEmpty(mbn);
		// Opens the config for write, so this assertion fails when no config can be loaded; names
		// are compared exactly and case-sensitively.
		FacesConfigType fc = getFacesConfig(rd, true);
		Assert.isNotNull(fc);
		List mbs = fc.getManagedBean();
		// A missing or empty bean list means no match.
		if (isEmpty(mbs))
			return false;
		for (Iterator it = mbs.iterator(); it.hasNext();) {
			ManagedBeanType xxmb = (ManagedBeanType) it.next();
			Assert.isNotNull(xxmb);
			final String xxmbn = xxmb.getManagedBeanName();
			// Beans with empty names are skipped, and the loop returns on the first match.
			if (!isEmpty(xxmbn) && xxmbn.equals(mbn)) {
				return true;
			}
		}
		return false;
	}

	public static void setPrefix(IMBRegionData rd, String prefix) {
		// prefix is... "FooAction"
		Assert
			.isNotNull(
				rd,
				FQNAME + ".setPrefix: ERROR: null region data");
		Assert.isNotEmpty(prefix, FQNAME
			+ ".setPrefix: ERROR: empty prefix");
		// An invalid class name is only logged at level 4; the prefix is stored anyway.
		if (!isValidJavaClassName(prefix))
			Logger.log(4,
				FQNAME + ".setPrefix: ERROR: \""
					+ prefix + "\" is not valid");
		rd.setPrefix(prefix);
	}

	public static void addAccessors(
		IMBRegionData rd,
		String propertyName,
		String java2JSP) {
		addAccessors(rd, propertyName, java2JSP, true);
	}

	public static void addAccessors(
		IMBRegionData rd,
		String propertyName,
		String java2JSP,
		boolean lie) {
		Assert.isNotNull(rd);
		Assert.isNotEmpty(propertyName);
		Assert.isNotEmpty(java2JSP);
		// Only backed accessors are accepted; passing false fails this assertion, and the
		// three-argument overload always passes true.
		Assert.isTrue(lie, "unbacked accessors are not yet supported");
		// Maps the property name to its java2JSP value in rd's field map, which is created on
		// first use.
		getFieldMap(rd).putField(propertyName, java2JSP);
	}

	/**
	 * @return the rd's fm, creating (and installing) a new one if needed
	 */
	private static FieldMap getFieldMap(IMBRegionData rd) {
		Assert.isNotNull(rd);
		FieldMap fm = rd.getFieldMap();
		// Lazily installs an empty FieldMap so addAccessors and addInner always have a map to
		// write into.
		if (fm == null) {
			fm = new FieldMap();
			rd.setFieldMap(fm);
		}
		return fm;
	}

	public static void addInner(
		IMBRegionData rd,
		String propertyName) {
		Assert.isNotNull(rd);
		Assert.isNotEmpty(propertyName);
		getFieldMap(rd).putInner(propertyName);
	}

	public static boolean isValidManagedBeanScope(String s) {
		boolean result = true; // assume
		// Null or empty is invalid; otherwise only the four exact, case-sensitive scope names
		// pass.
		if (isEmpty(s))
			result = false;
		else if (s.equals("none")
			|| s.equals("request")
			|| s.equals("session")
			|| s.equals("application")) {
			;
		} else
			result = false;
		return result;
	}

	public static boolean hasFacesFeature(IMBRegionData rd) {
		// Each missing link (region data, project, runtime, feature IDs) is traced and answered
		// with false rather than thrown.
		if (rd == null) {
			trace("com.ibm.etools.model2.faces.util.FacesWizardUtils.hasFacesFeature: ERROR: got null RD");
			return false;
		}
		IProject project = rd.getProject();
		if (project == null) {
			trace("com.ibm.etools.model2.faces.util.FacesWizardUtils.hasFacesFeature: got null project from RD");
			return false;
		}
		return hasFacesFeature(project);
	}

	public static boolean hasFacesFeature(IProject project) {
		if (project == null) {
			trace("com.ibm.etools.model2.faces.util.FacesWizardUtils.hasFacesFeature: got null project");
			return false;
		}
		IBaseWebNature runtime = WebNatureRuntimeUtilities.getRuntime(project);
		if (runtime == null) {
			trace("com.ibm.etools.model2.faces.util.FacesWizardUtils.hasFacesFeature: got null runtime from project");
			return false;
		}
		String[] featureIds = runtime.getFeatureIds();
		if (isEmpty(featureIds)) {
			trace("com.ibm.etools.model2.faces.util.FacesWizardUtils.hasFacesFeature: got no features from runtime");
			return false;
		}
		boolean has = false;
		// Feature IDs are compared exactly against one fixed ID, and the scan stops at the first
		// match.
		for (int i = 0; i < featureIds.length; i++) {
			if (featureIds[i].equals("jsf.ri.v600")) {
				has = true;
				break;
			}
		}
		return has;
	}

	public static void setMethodName(IMBRegionData rd, String methodName) {
		Assert.isNotNull(rd);
		// The method name is stored in the same rd slot as the action field name, so
		// getActionFieldName returns it afterwards.
		rd.setActionFieldName(methodName);
	}
}
