/*
 * Holds the action wizards' choices between their pages and code generation: which method stubs to
 * generate, and whether and how to write the action mapping, its form bean and its forwards. Once
 * composeMapping has stored the ActionMapping through setMapping, setActionMappingPath and
 * setMappingType also write into that object; the other setters change only fields. Form beans are
 * chosen from the list getFormBeans gives, by index or by name.
 */
package com.ibm.etools.struts.wizards.actions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.FormBean;
import com.ibm.etools.struts.emf.strutsconfig.Forward;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigFactory;
import com.ibm.etools.struts.wizards.wrf.CGMtoSuperclassMap;
import com.ibm.etools.struts.wizards.wrf.StrutsRegionData;
import com.ibm.etools.struts.wizards.wrf.WizardToCgmMap;
import com.ibm.etools.webtools.wizards.cgen.impl.WebRegionCodeGenModel;

/**
 * The region data of the action wizards: the action class, its method stubs, and the action
 * mapping (path, type, form bean, forwards) written to the struts-config file.
 */
public class GenericActionRegionData extends StrutsRegionData implements IActionRegionData {

	/**
	 * A new wizard writes a mapping by default and generates only the HTTP perform stub
	 * (performHttp true, perform false); isCreateStub reads the two stub flags.
	 */
	protected boolean allowCreateActionMapping = true;
	protected boolean createActionMapping = true;
	protected boolean skipActionMappingPage;
	protected boolean perform;
	protected boolean performHttp = true;
	/**
	 * Null until composeMapping sets it; while null, the path and type setters update only the
	 * fields below.
	 */
	protected ActionMapping mapping;
	protected List<ActionMapping> actionMappings;
	protected String actionMappingPath;
	protected String actionMappingType;
	/**
	 * When set, overrides actionMappingPath in getMappingPath; actionMappingType, unlike
	 * mappingType, is never written into the mapping.
	 */
	protected String mappingPath;
	protected String mappingType;
	protected FormBean formBean;
	protected String formBeanName;
	protected String formBeanType;
	protected String formBeanScope;
	/**
	 * Starts empty; getForwards returns this collection itself, so addForward, removeForward and
	 * callers all edit the same one.
	 */
	protected Collection<Forward> forwards = new ArrayList<Forward>();
	protected WizardToCgmMap wizardToCgmMap;
	protected CGMtoSuperclassMap cgmToSuperclassMap;

	public String getDefaultJavaPackageSuffix() {
		return "actions"; //$NON-NLS-1$
	}

	public String getDefaultSuperClassName() {
		String d = super.getDefaultSuperClassName();
		return d == null ? "org.apache.struts.action.Action" : d; //$NON-NLS-1$
	}

	public boolean isCreateStub(String stub) {
		// Each stub name maps to its own flag: PERFORM_HTTP_STUB gives performHttp, PERFORM_STUB
		// gives perform, and any other name gives false.
		return PERFORM_HTTP_STUB.equals(stub) ? performHttp : PERFORM_STUB.equals(stub) && perform;
	}

	public IStrutsActionCodeGenContrib getActionCodeGenContrib() {
		WebRegionCodeGenModel cgm = getCurrentCodeGenModel();
		// Falls back to the default code generation model when none is current; null when neither
		// exists.
		if (cgm == null)
			cgm = getDefaultCodeGenModel();
		return cgm == null ? null : (IStrutsActionCodeGenContrib) cgm.getCodeGenContrib();
	}

	public boolean allowCreateActionMapping() {
		return allowCreateActionMapping;
	}

	public boolean getAllowCreateActionMapping() {
		return allowCreateActionMapping;
	}

	public void setAllowCreateActionMapping(boolean b) {
		allowCreateActionMapping = b;
	}

	public boolean getCreateActionMapping() {
		return createActionMapping;
	}

	public void setCreateActionMapping(boolean b) {
		createActionMapping = b;
	}

	public boolean isSkipActionMappingPage() {
		return skipActionMappingPage;
	}

	public void setSkipActionMappingPage(boolean b) {
		skipActionMappingPage = b;
	}

	public boolean getPerform() {
		return perform;
	}

	public void setPerform(boolean b) {
		perform = b;
	}

	public boolean getPerformHttp() {
		return performHttp;
	}

	public void setPerformHttp(boolean b) {
		performHttp = b;
	}

	public ActionMapping getActionMapping() {
		return mapping;
	}

	public ActionMapping getMapping() {
		return mapping;
	}

	public void setMapping(ActionMapping am) {
		mapping = am;
	}

	public List<ActionMapping> getActionMappings() {
		return actionMappings;
	}

	public void setActionMappings(List<ActionMapping> ams) {
		actionMappings = ams;
	}

	/** The paths of the known action mappings. */
	public List<String> getActionMappingPaths() {
		List<String> ret = new ArrayList<String>();
		if (actionMappings != null)
			for (Iterator<ActionMapping> it = actionMappings.iterator(); it.hasNext();) {
				String p = it.next().getPath();
				// Null or empty paths are left out; a null mapping list gives an empty list.
				if (p != null && p.length() > 0)
					ret.add(p);
			}
		return ret;
	}

	public String[] getActions() {
		List<String> ps = getActionMappingPaths();
		return ps.toArray(new String[ps.size()]);
	}

	/** The action paths, for the current module only. */
	public String[] getActions(String module) {
		String m = getModuleName();
		// A null module gives all paths; otherwise the module must equal the current module name,
		// with a null name counting as empty. For example, with no module name, getActions("")
		// gives all paths and getActions("admin") gives an empty array.
		return module == null ? getActions() : module.equals(m == null ? "" : m) ? getActions() : new String[0]; //$NON-NLS-1$
	}

	public String getActionMappingPath() {
		return actionMappingPath;
	}

	public void setActionMappingPath(String p) {
		actionMappingPath = p;
		if (mapping != null)
			mapping.setPath(p);
	}

	public String getActionMappingType() {
		return actionMappingType;
	}

	public void setActionMappingType(String t) {
		actionMappingType = t;
	}

	public String getMappingPath() {
		return mappingPath == null ? actionMappingPath : mappingPath;
	}

	public void setMappingPath(String p) {
		mappingPath = p;
	}

	public String getMappingType() {
		return mappingType;
	}

	public void setMappingType(String t) {
		mappingType = t;
		if (mapping != null)
			mapping.setType(t);
	}

	public boolean isDefaultMappingPath() {
		String p = getActionMappingPath();
		// An empty path and the path WizardUtils gives as default both count as default.
		return p == null || p.length() == 0 || p.equals(com.ibm.etools.struts.wizards.wrf.WizardUtils.getDefaultActionMappingPath());
	}

	// --- form bean of the mapping

	public FormBean getFormBean() {
		return formBean;
	}

	public void setFormBean(FormBean fb) {
		formBean = fb;
		// Name and type are copied from the bean; setFormBeanName and setFormBeanType later change
		// only these copies, not the bean.
		formBeanName = fb == null ? null : fb.getName();
		formBeanType = fb == null ? null : fb.getType();
	}

	public int setFormBean(String name, String type) {
		return setFormBean(name, type, formBeanScope);
	}

	/** Selects the known form bean of that name (made when unknown); gives its index, or -1. */
	public int setFormBean(String name, String type, String scope) {
		formBeanScope = scope;
		// For example, if "logonForm" is the third known bean, it is selected, 2 is returned and
		// type is ignored; if the name is unknown, a new bean with this name and type is selected
		// and -1 is returned. The scope is stored either way.
		int i = setFormBeanByName(name);
		if (i < 0) {
			FormBean fb = StrutsconfigFactory.eINSTANCE.createFormBean();
			fb.setName(name);
			fb.setType(type);
			setFormBean(fb);
		}
		return i;
	}

	public void setFormBeanAt(int index) {
		List<FormBean> fbs = getFormBeans();
		// An index out of range or a null list leaves the selection as it is.
		if (fbs != null && index >= 0 && index < fbs.size())
			setFormBean(fbs.get(index));
	}

	public int setFormBeanByName(String bn) {
		List<FormBean> fbs = getFormBeans();
		// The first bean with the name wins; a null name or list gives -1 and leaves the selection
		// unchanged.
		for (int i = 0; fbs != null && bn != null && i < fbs.size(); i++)
			if (bn.equals(fbs.get(i).getName())) {
				setFormBean(fbs.get(i));
				return i;
			}
		return -1;
	}

	public void setFormBeanName(int index) {
		setFormBeanAt(index);
	}

	public String getFormBeanName() {
		return formBeanName;
	}

	public void setFormBeanName(String n) {
		formBeanName = n;
	}

	public String getFormBeanType() {
		return formBeanType;
	}

	public void setFormBeanType(String t) {
		formBeanType = t;
	}

	public String getFormBeanScope() {
		return formBeanScope;
	}

	public void setFormBeanScope(String s) {
		formBeanScope = s;
	}

	// --- forwards

	public Collection<Forward> getForwards() {
		return forwards;
	}

	public void setForwards(Collection<Forward> fs) {
		forwards = fs;
	}

	public void addForward(Forward f) {
		forwards.add(f);
	}

	public void removeForward(Forward f) {
		forwards.remove(f);
	}

	// --- maps read from the code generation models

	public WizardToCgmMap getWizardToCgmMap() {
		return wizardToCgmMap;
	}

	public void setWizardToCgmMap(WizardToCgmMap m) {
		wizardToCgmMap = m;
	}

	public CGMtoSuperclassMap getCGMtoSuperclassMap() {
		return cgmToSuperclassMap;
	}

	public void setCGMtoSuperclassMap(CGMtoSuperclassMap m) {
		cgmToSuperclassMap = m;
	}
}
