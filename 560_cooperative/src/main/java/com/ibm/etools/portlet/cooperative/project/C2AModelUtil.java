package com.ibm.etools.portlet.cooperative.project;

import com.ibm.etools.portal.model.app10.InitParamType;
import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.NameType;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.PortletPreferencesType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.PreferenceType;
import com.ibm.etools.portal.model.app10.ResourceBundleType;
import com.ibm.etools.portal.model.app10.ValueType;
import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.ConfigParam;
import com.ibm.etools.portal.model.wps.PortletAppDef;
import com.ibm.etools.portal.model.wps.PortletapplicationFactory;
import com.ibm.etools.portal.model.wps.PortletapplicationPackage;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.ibm.util.PortletUtil;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.jst.j2ee.common.CommonFactory;
import org.eclipse.jst.j2ee.common.CommonPackage;
import org.eclipse.jst.j2ee.common.ParamValue;
import org.eclipse.jst.j2ee.webapplication.InitParam;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.ServletType;
import org.eclipse.jst.j2ee.webapplication.WebType;
import org.eclipse.jst.j2ee.webapplication.WebapplicationFactory;
import org.eclipse.jst.j2ee.webapplication.WebapplicationPackage;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class C2AModelUtil {

	private final static String PORTLETWRAPPER = "com.ibm.wps.pb.wrapper.PortletWrapper";

	private static final String C2AAPPLICATIONPORTLETCLASS = "c2a-application-portlet-class";

	private final static String C2AACTIONDESCRIPTOR = "c2a-action-descriptor";

	private final static String C2ANLSFILE = "c2a-nls-file";

	public final static String STANDARDC2AWSDLLOCATION = "com.ibm.portal.propertybroker.wsdllocation";

	private final static String STANDARDC2APAGECONTEXT = "com.ibm.portal.pagecontext.enable";
	
	public static EList getConcretePortlets(PortletAppDef appDef) {
		return PortletUtil.getConcretePortlets(appDef);
	}

	public static String getConcretePortletId(ConcretePortlet concretePortlet, PortletAppDef appDef) {
		return PortletUtil.getConcretePortletId(concretePortlet, appDef);
	}

	/**
	 * Returns IFile specified as WSDL file from C2A portlet
	 * This is a shorthand method for WSDL file location check for both portlet model types
	 * @param portlet C2A portlet (ConcretePortlet or PortletType)
	 * @return IFile of WSDL file
	 */
	public static IFile getWSDLIFile(EObject portlet) {
		if (portlet == null) {
			return null;
		}
		if (portlet instanceof ConcretePortlet) {
			return getWSDLIFile((ConcretePortlet) portlet);
		}
		if (portlet instanceof PortletType) {
			return getWSDLIFile((PortletType) portlet);
		}
		return null;

	}

	/**
	 * Returns file location for WSDL file by parsing ConfigParam
	 * @param concretePortlet ConcretePortlet
	 * @return non-null string of WSDL file location, or null if none was found
	 */
	public static String getWSDLFile(ConcretePortlet concretePortlet) {
		// search for specific param value
		Iterator itr = concretePortlet.getConfigParams().iterator();
		while (itr.hasNext()) {
			ConfigParam param = (ConfigParam) itr.next();
			if (C2AACTIONDESCRIPTOR.equals(param.getParamName())) {
				return param.getParamValue();
			}
		}
		return null;
	}

	/**
	 * Returns WSDL file by parsing ConfigParam
	 * @param concretePortlet ConcretePortlet
	 * @return non-null IFile of WSDL file resource, or null if none was found
	 */
	public static IFile getWSDLIFile(ConcretePortlet concretePortlet) {
		// Throws if the project has no virtual component; the WSDL path is resolved against the
		// module root folder.
		IVirtualComponent module = ComponentCore.createComponent(ProjectUtilities.getProject(concretePortlet));
		IContainer moduleRoot = module.getRootFolder().getUnderlyingFolder();
		String fileName = getWSDLFile(concretePortlet);
		return (fileName == null) ? null : moduleRoot.getFile(new Path(fileName));
	}

	/**
	 * Returns file location for WSDL file by getting preference value
	 * @param portlet PortletType
	 * @return non-null string of WSDL file location, or null if none was found
	 */
	public static String getWSDLFile(PortletType portlet) {
		return PortletUtil.getPreferenceValue(portlet, STANDARDC2AWSDLLOCATION);
	}

	/**
	 * Returns WSDL file by getting preference value
	 * @param portlet PortletType
	 * @return non-null IFile of WSDL file resource, or null if none was found
	 */
	public static IFile getWSDLIFile(PortletType portlet) {
		IVirtualComponent module = ComponentCore.createComponent(ProjectUtilities.getProject(portlet));
		IContainer moduleRoot = module.getRootFolder().getUnderlyingFolder();
		String fileName = getWSDLFile(portlet);
		return (fileName == null) ? null : moduleRoot.getFile(new Path(fileName));
	}
	
	/**
	 * Looks up the WSDL file path of a portlet for either project type
	 * @param id portlet ID
	 * @param module IVirtualComponent of web project that is portlet model's parent
	 * @return WSDL file path
	 */
	public static String getExistingWSDL(String id, IVirtualComponent module) {
		PortletArtifactEdit portletModel = null;
		// Stays an empty string when no model can be read, but becomes null when a portlet is
		// found with no WSDL entry.
		String wsdl = "";
		try {
			portletModel = PortletArtifactEdit.getPortletArtifactEditForRead(module);
			if (portletModel != null) {
				if(PortletUtil.isWPPortletProject(module)){		
					ConcretePortlet conPortlet =  PortletUtil.getConcretePortlet(id, (PortletAppDef)portletModel.getPortletAppModel());
					wsdl = getWSDLFile(conPortlet);
				}else{
					PortletType type = PortletUtil.getPortlet(id, (PortletAppType)portletModel.getPortletAppModel());
					wsdl = getWSDLFile(type);					
				}
			}
		} finally {
			// The read-only artifact edit is always released, even if the lookup throws.
			if(portletModel!=null)
				portletModel.dispose();
		}
		return wsdl;
	}

	/**
	 * Get resource bundle name specified in a PortletType
	 * @param portlet PortletType
	 * @return non-null string of resource bundle name, or null if none was found
	 */
	public static String getResourceBundle(PortletType portlet) {
		ResourceBundleType bundleType = portlet.getResourceBundle();
		if (bundleType == null) {
			return null;
		}
		return bundleType.getValue();
	}

	/**
	 * Get resource bundle name specified in a ConcretePortlet
	 * @param concretePortlet ConcretePortlet
	 * @return non-null string of resource bundle name, or null if none was found
	 */
	public static String getResourceBundle(ConcretePortlet concretePortlet) {
		// search for specific param value
		Iterator itr = concretePortlet.getConfigParams().iterator();
		while (itr.hasNext()) {
			ConfigParam param = (ConfigParam) itr.next();
			if (C2ANLSFILE.equals(param.getParamName())) {
				return param.getParamValue();
			}
		}
		return null;
	}

	/**
	 * Creates SetCommand ready to be executed to set servlet class name to PortletWrapper
	 * @param servlet Servlet
	 * @return non-null Command, or null if servlet is not a servlet type or already is PortletWrapper
	 */
	public static Command setPortletWrapperCommand(Servlet servlet) {
		// 24 selects the servlet init-param (ParamValue) model; any other version uses the older
		// InitParam model.
		return setPortletWrapperCommand(servlet, 24);
	}

	/**
	 * Creates SetCommand ready to be executed to set servlet class name to PortletWrapper
	 * @param servlet Servlet
	 * @param versionID edit domain's version ID
	 * @return non-null Command, or null if servlet is not a servlet type or already is PortletWrapper
	 */
	public static Command setPortletWrapperCommand(Servlet servlet, int versionID) {
		WebType webType = servlet.getWebType();
		if (!webType.isServletType()) {
			return null;
		}
		// If the class name is already PortletWrapper, just return a null
		ServletType servletType = (ServletType) webType;
		String className = servletType.getClassName();
		if (PORTLETWRAPPER.equals(className)) {
			return null;
		}

		// Do SetCommand
		WebapplicationPackage webAppPackage = WebapplicationPackage.eINSTANCE;
		EditingDomain ed = AdapterFactoryEditingDomain.getEditingDomainFor(servlet);
		// The servlet's class name is changed on the live model here, before any command runs, so
		// the change is in place even if the returned command is never executed or is undone; the
		// old name survives only in the init param the command writes.
		servletType.setClassName(PORTLETWRAPPER);
		CompoundCommand compoundCommand = new CompoundCommand();
		Command command;
		// With no editing domain the command is constructed directly instead of through the
		// domain's factory; the helper methods below follow the same rule.
		if (ed != null) {
			command = SetCommand.create(ed, servlet, webAppPackage.getServlet_WebType(), servletType);
		} else {
			command = new SetCommand(ed, servlet, webAppPackage.getServlet_WebType(), servletType);
		}
		compoundCommand.append(command);

		// Do SetCommand for init param
		if (versionID == 24) {
			CommonPackage commonPackage = CommonPackage.eINSTANCE;
			EList elist = servlet.getInitParams();
			for (int i = 0; i < elist.size(); i++) {
				ParamValue p = (ParamValue) elist.get(i);
				if (C2AAPPLICATIONPORTLETCLASS.equals(p.getName())) {
					if (ed != null) {
						command = SetCommand.create(ed, p, commonPackage.getParamValue_Value(), className);
					} else {
						command = new SetCommand(ed, p, commonPackage.getParamValue_Value(), className);
					}
					compoundCommand.append(command);
					return compoundCommand;
				}
			}
			ParamValue param = CommonFactory.eINSTANCE.createParamValue();
			param.setName(C2AAPPLICATIONPORTLETCLASS);
			param.setValue(className);
			if (ed != null) {
				command = AddCommand.create(ed, servlet, webAppPackage.getServlet_InitParams(), param, 0);
			} else {
				command = new AddCommand(ed, servlet, webAppPackage.getServlet_InitParams(), param, 0);
			}
			compoundCommand.append(command);
		} else {
			EList elist = servlet.getParams();
			for (int i = 0; i < elist.size(); i++) {
				InitParam p = (InitParam) elist.get(i);
				if (C2AAPPLICATIONPORTLETCLASS.equals(p.getParamName())) {
					if (ed != null) {
						command = SetCommand.create(ed, p, webAppPackage.getInitParam_ParamValue(), className);
					} else {
						command = new SetCommand(ed, p, webAppPackage.getInitParam_ParamValue(), className);
					}
					compoundCommand.append(command);
					return compoundCommand;
				}
			}
			InitParam param = WebapplicationFactory.eINSTANCE.createInitParam();
			param.setParamName(C2AAPPLICATIONPORTLETCLASS);
			param.setParamValue(className);
			if (ed != null) {
				command = AddCommand.create(ed, servlet, webAppPackage.getServlet_Params(), param, 0);
			} else {
				command = new AddCommand(ed, servlet, webAppPackage.getServlet_Params(), param, 0);
			}
			compoundCommand.append(command);
		}

		return compoundCommand;
	}

	/**
	 * remove PortletWrapper from a servlet, and set class name to be saved class name
	 * @param servlet Servlet
	 * @param versionID edit domain's version ID
	 * @return non-null Command, or null if servlet is not of PortletWrapper
	 */
	public static Command removePortletWrapperCommand(Servlet servlet, int versionID) {
		WebType webType = servlet.getWebType();
		if (!webType.isServletType()) {
			return null;
		}
		// If the class name is not PortletWrapper, just return a null
		ServletType servletType = (ServletType) webType;
		String className = servletType.getClassName();
		if (!PORTLETWRAPPER.equals(className)) {
			return null;
		}

		// Do SetCommand
		WebapplicationPackage webAppPackage = WebapplicationPackage.eINSTANCE;
		EditingDomain ed = AdapterFactoryEditingDomain.getEditingDomainFor(servlet);
		CompoundCommand compoundCommand = new CompoundCommand();
		Command command;
		// Reset so that if no saved c2a-application-portlet-class param is found, the servlet
		// class name is set to null rather than left as PortletWrapper.
		className = null;
		if (versionID == 24) {
			EList elist = servlet.getInitParams();
			for (int i = 0; i < elist.size(); i++) {
				ParamValue p = (ParamValue) elist.get(i);
				if (C2AAPPLICATIONPORTLETCLASS.equals(p.getName())) {
					className = p.getValue();
					if (ed != null) {
						command = RemoveCommand.create(ed, servlet, webAppPackage.getServlet_InitParams(), p);
					} else {
						command = new RemoveCommand(ed, servlet, webAppPackage.getServlet_InitParams(), p);
					}
					compoundCommand.append(command);
					break;
				}
			}
		} else {
			EList elist = servlet.getParams();
			for (int i = 0; i < elist.size(); i++) {
				InitParam p = (InitParam) elist.get(i);
				if (C2AAPPLICATIONPORTLETCLASS.equals(p.getParamName())) {
					className = p.getParamValue();
					if (ed != null) {
						command = RemoveCommand.create(ed, servlet, webAppPackage.getServlet_Params(), p);
					} else {
						command = new RemoveCommand(ed, servlet, webAppPackage.getServlet_Params(), p);
					}
					compoundCommand.append(command);
					break;
				}
			}

		}
		// As in setPortletWrapperCommand, the live ServletType is changed before the command
		// executes; the SetCommand then reassigns the same object to the web type feature.
		servletType.setClassName(className);
		if (ed != null) {
			command = SetCommand.create(ed, servlet, webAppPackage.getServlet_WebType(), servletType);
		} else {
			command = new SetCommand(ed, servlet, webAppPackage.getServlet_WebType(), servletType);
		}
		compoundCommand.append(command);
		return compoundCommand;
	}

	/**
	 * enabling C2A on either portlet model type
	 * dispatches to the ConcretePortlet or PortletType variant
	 * @param concretePortlet ConcretePortlet or PortletType
	 * @param WSDLFile WSDL location
	 * @param resourceBundle non-null resource bundle name
	 * @param extended non-null list of extended C2AConfigParam
	 * @param removed non-null list of removed C2AConfigParam
	 * @return Command for enabling C2A, or null if the object is neither portlet model type
	 */
	public static Command enableC2ACommand(EObject concretePortlet, String WSDLFile, String resourceBundle, EList extended, EList removed) {
		if (concretePortlet instanceof ConcretePortlet)
			return enableC2ACommand((ConcretePortlet) concretePortlet, WSDLFile, resourceBundle, extended, removed);
		if (concretePortlet instanceof PortletType)
			return enableC2ACommand((PortletType) concretePortlet, WSDLFile, resourceBundle, extended, removed);
		return null;
	}

	/**
	 * enabling C2A on PortletType portlet model
	 * this method will go through all existing init params and check whether extended init params and removed init params are there.
	 * if found, this method will add new init params that cannot be found in existing init params,
	 * and overwrite init params for any init param values are different from given value
	 * @param portlet PortletType
	 * @param WSDLFile WSDL location
	 * @param resourceBundle non-null resource bundle name
	 * @param extended non-null list of extended C2AConfigParam
	 * @param removed non-null list of removed C2AConfigParam
	 * @return Command for enabling C2A
	 */
	public static Command enableC2ACommand(PortletType portlet, String WSDLFile, String resourceBundle, EList extended, EList removed) {
		CompoundCommand compoundCommand = new CompoundCommand();
		EditingDomain ed = AdapterFactoryEditingDomain.getEditingDomainFor(portlet);
		boolean setWSDLFile = (WSDLFile != null && WSDLFile.length() > 0);
		boolean setResourceBundle = (resourceBundle != null && resourceBundle.length() > 0);

		// check preferences
		PortletPreferencesType prefs = portlet.getPortletPreferences();
		if (prefs == null) {
			prefs = JSRPortletFactory.eINSTANCE.createPortletPreferencesType();
		}
		EList pref = prefs.getPreference();
		boolean existsPageContext = false;
		for (int i = 0; i < pref.size(); i++) {
			PreferenceType p = (PreferenceType) pref.get(i);
			NameType nameType = p.getName();
			if (nameType != null) {
				// set WSDL file if desired
				Command cmd = null;
				// The WSDL preference is updated in place at most once; clearing setWSDLFile stops
				// a new preference from being added later. Because of the else-if, a WSDL
				// preference is never also matched against the extended list.
				if (setWSDLFile && C2AModelUtil.STANDARDC2AWSDLLOCATION.equals(nameType.getValue())) {
					setWSDLFile = false;
					cmd = createSetValueCommand(ed, p, WSDLFile);
				}
				// check extended parameters/
				else if (extended != null && !extended.isEmpty()) {
					Iterator iter = extended.iterator();
					while (iter.hasNext()) {
						C2AConfigParam extendedParam = (C2AConfigParam) iter.next();
						if (extendedParam.getKey().equals(nameType.getValue())) {
							// Removing from the list under iteration is safe only because the loop
							// breaks right after; a consumed entry is not re-added later as a new
							// init param.
							extended.remove(extendedParam);
							String value = extendedParam.getValue();
							cmd = createSetValueCommand(ed, p, value);
							break;
						}
					}
				}
				// Recorded so that the read-only page-context preference is added only when
				// absent, avoiding a duplicate entry.
				if (STANDARDC2APAGECONTEXT.equals(nameType.getValue())) {
					existsPageContext = true;
				}
				if (cmd != null) {
					compoundCommand.append(cmd);
					cmd = null;
				}
			}
		}

		// check init param for existing init params, extended init params and removed init params
		EList params = portlet.getInitParam();
		Iterator ite = params.iterator();
		while (ite.hasNext()) {
			InitParamType param = (InitParamType) ite.next();
			NameType nameType = param.getName();
			if (nameType != null) {
				// check if parameter is to be removed
				if (removed != null && !removed.isEmpty()) {
					Iterator iter = removed.iterator();
					while (iter.hasNext()) {
						// A key listed in both removed and extended is kept: the init param is
						// removed only if no extended entry has the same key, and the extended
						// loop below then updates its value.
						boolean found = false;
						C2AConfigParam removeParam = (C2AConfigParam) iter.next();
						if (removeParam.getKey().equals(nameType.getValue())) {
							if (extended != null && !extended.isEmpty()) {
								Iterator exIter = extended.iterator();
								while (exIter.hasNext()) {
									C2AConfigParam exParam = (C2AConfigParam) exIter.next();
									if (exParam.getKey().equals(removeParam.getKey())) {
										found = true;
										break;
									}
								}
							}
							if (!found) {
								compoundCommand.append(getRemoveCommand(ed, portlet, JSRPortletPackage.eINSTANCE.getPortletType_InitParam(), param));
							}
							break;
						}
					}
				}
				// check extended parameters/
				if (extended != null && !extended.isEmpty()) {
					Iterator iter = extended.iterator();
					while (iter.hasNext()) {
						C2AConfigParam extendedParam = (C2AConfigParam) iter.next();
						if (extendedParam.getKey().equals(nameType.getValue())) {
							// The matched entry is consumed here so the final "set extended
							// properties" step adds only keys that no existing init param already
							// holds.
							extended.remove(extendedParam);
							String value = extendedParam.getValue();
							ValueType valueType = param.getValue();
							// A null value or missing ValueType leaves the init param untouched,
							// but the entry is still consumed, so no duplicate param is added for
							// that key.
							if (value != null && valueType != null) {
								if (!value.equals(valueType.getValue())) {
									// The ValueType is mutated directly before the SetCommand is
									// built, so the new value is visible even before the command
									// executes.
									valueType.setValue(value);
									compoundCommand.append(
											getSetCommand(ed, param, JSRPortletPackage.eINSTANCE.getInitParamType_Value(), valueType));
								}
							}
							break;
						}
					}
				}
			}
		}

		// overwrite existing resource bundle if desired
		if (setResourceBundle && !equalsResourceBundle(portlet, resourceBundle)) {
			ResourceBundleType bundleType = portlet.getResourceBundle();
			if (bundleType != null) {
				setResourceBundle = false;
				compoundCommand
						.append(getSetCommand(ed, bundleType, JSRPortletPackage.eINSTANCE.getPortletType_ResourceBundle(), resourceBundle));
				if (!existsPageContext) {
					compoundCommand
							.append(getAddPreferenceCommand(ed, prefs, STANDARDC2APAGECONTEXT, "true", true));
				}
			}
		}

		// set standard properties
		if (setWSDLFile) {
			// A relative WSDL path gets a leading slash, e.g. "wsdl/a.wsdl" becomes
			// "/wsdl/a.wsdl". The prefix applies only to a newly added value, not when an existing
			// preference is overwritten. length() > 0 was checked above, so charAt(0) is in range.
			if (WSDLFile.charAt(0) != '/') {// ensure that the portlet addition
											// is correct
				WSDLFile = '/' + WSDLFile;
			}
			compoundCommand.append(getAddPreferenceCommand(ed, prefs, STANDARDC2AWSDLLOCATION, WSDLFile, true));
		}
		if (setResourceBundle) {
			compoundCommand.append(getAddResourceBundleCommand(ed, portlet, resourceBundle));
			if (!existsPageContext) {
				compoundCommand.append(getAddPreferenceCommand(ed, prefs, STANDARDC2APAGECONTEXT, "true", true));
			}
		}

		// set extended properties
		if (extended != null && !extended.isEmpty()) {
			Iterator itr = extended.iterator();
			while (itr.hasNext()) {
				C2AConfigParam initParam = (C2AConfigParam) itr.next();
				String name = initParam.getKey();
				String value = initParam.getValue();
				compoundCommand.append(getAddInitParamCommand(ed, portlet, name, value));
			}
		}
		// A preferences container created above is not yet attached to the portlet; it is attached
		// last so the preferences added by the earlier commands become part of the model.
		if (prefs.eContainer() == null) {
			if (ed != null) {
				compoundCommand.append(
						SetCommand.create(ed, portlet, JSRPortletPackage.eINSTANCE.getPortletType_PortletPreferences(), prefs));
			} else {
				compoundCommand.append(new SetCommand(ed, portlet, JSRPortletPackage.eINSTANCE.getPortletType_PortletPreferences(), prefs));
			}
		}
		return compoundCommand;
	}

	private static Command createSetValueCommand(EditingDomain ed, PreferenceType p, String newValue) {
		EList valueList = p.getValue();
		// Assumes the preference has at least one value; an empty value list makes get(0) throw.
		// Only the first value is compared and the whole list is replaced.
		ValueType valueType = (ValueType) valueList.get(0);
		if (valueType != null) {
			// Returns null when the value is unchanged, so the caller appends nothing.
			if (!newValue.equals(valueType.getValue())) {
				return getSetPreferenceCommand(ed, p, newValue);
			}
		}
		return null;

	}

	/**
	 * enabling C2A on ConcretePortlet model
	 * this method will go through all existing config params and check whether extended config params and removed config params are there.
	 * if found, this method will add new config params that cannot be found in existing config params,
	 * and overwrite config params for any config param values are different from given value
	 * @param concretePortlet ConcretePortlet
	 * @param WSDLFile WSDL location
	 * @param resourceBundle non-null resource bundle name
	 * @param extended non-null list of extended C2AConfigParam
	 * @param removed non-null list of removed C2AConfigParam
	 * @return Command for enabling C2A
	 */
	public static Command enableC2ACommand(ConcretePortlet concretePortlet, String WSDLFile, String resourceBundle, EList extended,
			EList removed) {
		CompoundCommand compoundCommand = new CompoundCommand();
		EditingDomain ed = AdapterFactoryEditingDomain.getEditingDomainFor(concretePortlet);
		boolean setWSDLFile = (WSDLFile != null && WSDLFile.length() > 0);
		boolean setResourceBundle = (resourceBundle != null && resourceBundle.length() > 0);

		// check init param for existing init params, extended init params and removed init params
		EList elist = concretePortlet.getConfigParams();
		for (int i = 0; i < elist.size(); i++) {
			ConfigParam p = (ConfigParam) elist.get(i);
			// set WSDL file if desired
			if (setWSDLFile && C2AACTIONDESCRIPTOR.equals(p.getParamName())) {
				setWSDLFile = false;
				String newWSDLFile = WSDLFile;
				if (!newWSDLFile.equals(p.getParamValue())) {
					// overwrite need
					compoundCommand.append(getSetConfigParamCommand(ed, p, newWSDLFile));
				}
			}
			// set resource bundle if desired
			else if (setResourceBundle && C2ANLSFILE.equals(p.getParamName())) {
				setResourceBundle = false;
				String newResourceBundle = resourceBundle;
				if (!newResourceBundle.equals(p.getParamValue())) {
					// overwrite need
					compoundCommand.append(getSetConfigParamCommand(ed, p, newResourceBundle));
				}
			}
			// check if parameter is to be removed
			else if (removed != null && !removed.isEmpty()) {
				Iterator iter = removed.iterator();
				while (iter.hasNext()) {
					boolean found = false;
					C2AConfigParam removeParam = (C2AConfigParam) iter.next();
					if (removeParam.getKey().equals(p.getParamName())) {
						if (extended != null && !extended.isEmpty()) {
							Iterator exIter = extended.iterator();
							while (exIter.hasNext()) {
								C2AConfigParam exParam = (C2AConfigParam) exIter.next();
								if (exParam.getKey().equals(removeParam.getKey())) {
									found = true;
									break;
								}
							}
						}
						if (!found) {
							compoundCommand.append(getRemoveCommand(ed, concretePortlet,
									PortletapplicationPackage.eINSTANCE.getConcretePortlet_ConfigParams(), p));
						}
						// Only the first removed entry whose key matches is considered for each
						// config param.
						break;
					}
				}
			} else if (extended != null && !extended.isEmpty()) {
				Iterator iter = extended.iterator();
				while (iter.hasNext()) {
					C2AConfigParam extendedParam = (C2AConfigParam) iter.next();
					if (extendedParam.getKey().equals(p.getParamName())) {
						// Consumed so that the loop adding extended properties below adds only
						// keys that have no existing config param.
						extended.remove(extendedParam);
						String value = extendedParam.getValue();
						if (value != null) {
							if (!value.equals(p.getParamValue())) {
								compoundCommand.append(getSetConfigParamCommand(ed, p, value));
							}
						}
						break;
					}
				}
			}
		}
		// set standard properties
		if (setWSDLFile) {
			// Same leading-slash rule as for the PortletType model; an existing
			// c2a-action-descriptor is overwritten with the value unchanged.
			if (WSDLFile.charAt(0) != '/') {// ensure that the portlet addition
											// is correct
				WSDLFile = '/' + WSDLFile;
			}
			compoundCommand.append(getAddConfigParamCommand(ed, concretePortlet, C2AACTIONDESCRIPTOR, WSDLFile));
		}
		if (setResourceBundle) {
			compoundCommand.append(getAddConfigParamCommand(ed, concretePortlet, C2ANLSFILE, resourceBundle));
		}
		// set extended properties
		if (extended != null && !extended.isEmpty()) {
			Iterator itr = extended.iterator();
			while (itr.hasNext()) {
				C2AConfigParam initParam = (C2AConfigParam) itr.next();
				String name = initParam.getKey();
				String value = initParam.getValue();
				compoundCommand.append(getAddConfigParamCommand(ed, concretePortlet, name, value));
			}
		}
		return compoundCommand;
	}

	/**
	 * disabling C2A on ConcretePortlet model
	 * this method will remove all C2A config param pairs
	 * @param concretePortlet ConcretePortlet
	 * @return Command for disabling C2A
	 */
	public static Command disableC2ACommand(ConcretePortlet concretePortlet) {
		PortletapplicationPackage portletAppPackage = PortletapplicationPackage.eINSTANCE;
		EditingDomain ed = AdapterFactoryEditingDomain.getEditingDomainFor(concretePortlet);
		EList elist = concretePortlet.getConfigParams();
		CompoundCommand compoundCommand = new CompoundCommand();
		// The remove commands are only built here, not executed, so indexing the live list while
		// looping is unaffected.
		for (int i = 0; i < elist.size(); i++) {
			ConfigParam p = (ConfigParam) elist.get(i);
			if (C2AACTIONDESCRIPTOR.equals(p.getParamName())) {
				compoundCommand
						.append(getRemoveCommand(ed, concretePortlet, portletAppPackage.getConcretePortlet_ConfigParams(), p));
			} else if (C2ANLSFILE.equals(p.getParamName())) {
				compoundCommand
						.append(getRemoveCommand(ed, concretePortlet, portletAppPackage.getConcretePortlet_ConfigParams(), p));
			}
		}
		return compoundCommand;
	}

	/**
	 * disabling C2A on PortletType portlet model
	 * this method will remove the WSDL location preference
	 * @param portletType PortletType
	 * @return Command for disabling C2A
	 */
	public static Command disableC2ACommand(PortletType portletType) {
		EditingDomain ed = AdapterFactoryEditingDomain.getEditingDomainFor(portletType);
		PortletPreferencesType prefs = portletType.getPortletPreferences();
		EList elist = prefs.getPreference();
		CompoundCommand compoundCommand = new CompoundCommand();
		for (int i = 0; i < elist.size(); i++) {
			PreferenceType p = (PreferenceType) elist.get(i);
			// Assumes the portlet has preferences and every preference has a name; a null in
			// either throws. Only the WSDL location preference is removed; the page-context
			// preference and resource bundle stay.
			if (C2AModelUtil.STANDARDC2AWSDLLOCATION.equals(p.getName().getValue())) {
				// currently only handling WSDL location
				compoundCommand.append(getRemoveCommand(ed, prefs, JSRPortletPackage.eINSTANCE.getPortletPreferencesType_Preference(), p));
			}
		}

		return compoundCommand;
	}

	private static Command getSetPreferenceCommand(EditingDomain domain, PreferenceType owner, String value) {
		ValueType valueType = JSRPortletFactory.eINSTANCE.createValueType();
		valueType.setValue(value);
		List valueList = new BasicEList();
		valueList.add(valueType);
		return getSetCommand(domain, owner, JSRPortletPackage.eINSTANCE.getPreferenceType_Value(), valueList);
	}

	private static boolean equalsResourceBundle(PortletType portlet, String value) {
		String existingValue = getResourceBundle(portlet);
		// Two null values count as equal, though callers pass only non-empty bundle names.
		return (existingValue != null) ? existingValue.equals(value) : (value == null);
	}

	private static Command getAddResourceBundleCommand(EditingDomain domain, PortletType portlet, String value) {
		ResourceBundleType bundleType = JSRPortletFactory.eINSTANCE.createResourceBundleType();
		bundleType.setValue(value);
		if (domain != null) {
			return SetCommand.create(domain, portlet, JSRPortletPackage.eINSTANCE.getPortletType_ResourceBundle(), bundleType);
		} else {
			return new SetCommand(domain, portlet, JSRPortletPackage.eINSTANCE.getPortletType_ResourceBundle(), bundleType);
		}
	}

	private static Command getAddInitParamCommand(EditingDomain domain, PortletType portlet, String name, String value) {
		InitParamType param = JSRPortletFactory.eINSTANCE.createInitParamType();
		NameType nameType = JSRPortletFactory.eINSTANCE.createNameType();
		nameType.setValue(name);
		param.setName(nameType);
		ValueType valueType = JSRPortletFactory.eINSTANCE.createValueType();
		valueType.setValue(value);
		param.setValue(valueType);
		return getAddCommand(domain, portlet, JSRPortletPackage.eINSTANCE.getPortletType_InitParam(), param);
	}

	private static Command getAddPreferenceCommand(EditingDomain domain, PortletPreferencesType owner, String name, String value,
			boolean readOnly) {
		PreferenceType pref = JSRPortletFactory.eINSTANCE.createPreferenceType();
		NameType nameType = JSRPortletFactory.eINSTANCE.createNameType();
		nameType.setValue(name);
		pref.setName(nameType);
		ValueType valueType = JSRPortletFactory.eINSTANCE.createValueType();
		valueType.setValue(value);
		List valueList = new BasicEList();
		valueList.add(valueType);
		// The value list is assigned through eSet, since the model offers no single-value setter
		// here.
		pref.eSet(JSRPortletPackage.eINSTANCE.getPreferenceType_Value(), valueList);
		if (readOnly) {
			pref.setReadOnly("true");
		}
		return getAddCommand(domain, owner, JSRPortletPackage.eINSTANCE.getPortletPreferencesType_Preference(), pref);
	}

	private static Command getSetConfigParamCommand(EditingDomain domain, ConfigParam owner, String value) {
		if (domain != null) {
			return SetCommand.create(domain, owner, PortletapplicationPackage.eINSTANCE.getConfigParam_ParamValue(), value);
		} else {
			return new SetCommand(domain, owner, PortletapplicationPackage.eINSTANCE.getConfigParam_ParamValue(), value);
		}
	}

	private static Command getAddConfigParamCommand(EditingDomain domain, ConcretePortlet owner, String name, String value) {
		ConfigParam param = PortletapplicationFactory.eINSTANCE.createConfigParam();
		param.setParamName(name);
		param.setParamValue(value);
		return getAddCommand(domain, owner, PortletapplicationPackage.eINSTANCE.getConcretePortlet_ConfigParams(), param);
	}

	private static Command getAddCommand(EditingDomain domain, EObject owner, EStructuralFeature feature, Object value) {
		if (domain != null) {
			return AddCommand.create(domain, owner, feature, value);
		} else {
			return new AddCommand(domain, owner, feature, value);
		}
	}

	private static Command getSetCommand(EditingDomain domain, EObject owner, EStructuralFeature feature, Object value) {
		if (domain != null) {
			return SetCommand.create(domain, owner, feature, value);
		} else {
			return new SetCommand(domain, owner, feature, value);
		}
	}

	private static Command getRemoveCommand(EditingDomain domain, EObject owner, EStructuralFeature feature, Object value) {
		if (domain != null) {
			return RemoveCommand.create(domain, owner, feature, value);
		} else {
			return new RemoveCommand(domain, owner, feature, value);
		}
	}
}
