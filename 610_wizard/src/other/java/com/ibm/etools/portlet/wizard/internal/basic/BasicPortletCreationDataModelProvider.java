/*
 * Supplies the settings model for the basic JSR portlet wizard and works out which files the
 * wizard generates. getPortletResourceEntries reads the portlet name, class names, device flags
 * and supported markups and modes from a creation model nested two levels down. It then returns
 * one entry per JSP or Java source to create. For HTML it can add view, edit, help, config and
 * edit-defaults JSPs with device variants, plus the portlet, validator and session bean classes;
 * for WML it adds a view JSP. The property methods link the options so the form sample depends on
 * the request handler and the validator depends on the preference handler.
 */
package com.ibm.etools.portlet.wizard.internal.basic;

import com.ibm.etools.portal.runtime.core.internal.WPSRuntime;
import com.ibm.etools.portlet.PortletModelPlugin;
import com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport;
import com.ibm.etools.portlet.wizard.ext.NamingConventions;
import com.ibm.etools.portlet.wizard.ext.PortletCreationResourceEntry;
import com.ibm.etools.portlet.wizard.ext.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.ext.PortletNameUtil;
import com.ibm.etools.portlet.wizard.ext.PortletTypeExtensionDataModelProvider;
import com.ibm.etools.portlet.wizard.ext.basic.templates.BasicPortletCCPPClassTemplate;
import com.ibm.etools.portlet.wizard.ext.basic.templates.BasicPortletClassTemplate;
import com.ibm.etools.portlet.wizard.ext.basic.templates.BasicPortletConfigJSPTemplate;
import com.ibm.etools.portlet.wizard.ext.basic.templates.BasicPortletEditDefaultsJSPTemplate;
import com.ibm.etools.portlet.wizard.ext.basic.templates.BasicPortletEditJSPTemplate;
import com.ibm.etools.portlet.wizard.ext.basic.templates.BasicPortletHelpJSPTemplate;
import com.ibm.etools.portlet.wizard.ext.basic.templates.BasicPortletPrefValidatorClassTemplate;
import com.ibm.etools.portlet.wizard.ext.basic.templates.BasicPortletSessionBeanClassTemplate;
import com.ibm.etools.portlet.wizard.ext.basic.templates.BasicPortletViewJSPMobileTemplate;
import com.ibm.etools.portlet.wizard.ext.basic.templates.BasicPortletViewJSPTemplate;
import com.ibm.etools.portlet.wizard.ibm.ext.BasicPortletNamingConventions;
import com.ibm.etools.portlet.wizard.ibm.internal.templates.DefaultWMLJSPTemplate;
import com.ibm.etools.portlet.wizard.internal.PortalversionUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.jst.server.core.FacetUtil;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/**
 * Implementing the properties interface lets the option constants be used here without
 * qualification.
 */
public class BasicPortletCreationDataModelProvider extends
		PortletTypeExtensionDataModelProvider implements
		IBasicJSRPortletCreationDataModelProperties {

	public BasicPortletCreationDataModelProvider() {
		super();
	}

	public IDataModelOperation getDefaultOperation() {
		// Each call creates a new operation bound to this provider's model.
		return new BasicPortletCreationDataModelOperation(model);
	}

	protected PortletCreationResourceEntry[] getPortletResourceEntries() {
		// Reaches the creation model through two levels of nesting by taking the first element
		// each time; if either nesting set is empty, indexing the empty array throws
		// ArrayIndexOutOfBoundsException.
		IDataModel portletAPIDataModel = (IDataModel)model.getNestingModels().toArray()[0];
		IDataModel portletCreationDataModel = (IDataModel)portletAPIDataModel.getNestingModels().toArray()[0];
		// The class prefix is the base for JSP names through NamingConventions, while the fully
		// qualified class name read next drives the paths of Java sources.
		String className = portletCreationDataModel
				.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSPFX"); //$NON-NLS-1$
		String fullclassName = portletCreationDataModel
				.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSNAME"); //$NON-NLS-1$
		boolean isSmartPhone = portletCreationDataModel
				.getBooleanProperty("IPortletCreationDataModelProperties.MOBILE"); //$NON-NLS-1$
		boolean isTablet = portletCreationDataModel
				.getBooleanProperty("IPortletCreationDataModelProperties.TABLET"); //$NON-NLS-1$

		List ret = new ArrayList(2);

		String portletName = portletCreationDataModel
				.getStringProperty("IPortletAPIExtensionDataModelProperties.PORTLET_NAME"); //$NON-NLS-1$
		// The cleaned identifier names the web content folder, so for an identifier X the HTML
		// JSPs go under /_X/jsp/html/ and the WML JSP under /_X/jsp/wml/.
		portletName = PortletNameUtil.getValidPortletIdentifier(portletName);

		CommonPortletModeSupport modeSupport = (CommonPortletModeSupport) portletCreationDataModel
				.getProperty("IPortletAPIExtensionDataModelProperties.MODES"); //$NON-NLS-1$
		// The markup list decides which branches run; if it holds neither text/html nor
		// text/vnd.wap.wml, the method returns an empty array.
		String[] markups = modeSupport.getSupportedMarkupTypes();

		List markupList = Arrays.asList(markups);
		if (markupList.contains("text/html")) { //$NON-NLS-1$

			PortletCreationResourceEntry one = null;

			// JSP entries are built with false and Java source entries with true. Only the main
			// HTML view JSP and the WML view JSP are marked to be revealed on finish.
			one = new PortletCreationResourceEntry(false);
			one.setRevealOnFinish(true);
			one
					.setSourceContentTemplate(new BasicPortletViewJSPTemplate());
			one
					.setTargetFilePath("/_" + portletName + "/jsp/html/" + NamingConventions.getViewJSPName(className) + ".jsp");//$NON-NLS-1$ //$NON-NLS-2$
			ret.add(one);
						
			if (isSmartPhone) {
				PortletCreationResourceEntry smartPhoneJSP = new PortletCreationResourceEntry(false);
				smartPhoneJSP.setRevealOnFinish(false);
				smartPhoneJSP.setSourceContentTemplate(new BasicPortletViewJSPMobileTemplate());
				// Device variants append a suffix to the view name: for a view name V this gives
				// V_Devices.jsp here and V_Tablets.jsp for tablets, both from the mobile template.
				smartPhoneJSP.setTargetFilePath("/_" + portletName + "/jsp/html/" + NamingConventions.getViewJSPName(className) + "_Devices" + ".jsp");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$				
				ret.add(smartPhoneJSP);								
			}

			if (isTablet) {
				PortletCreationResourceEntry tabletJSP = new PortletCreationResourceEntry(false);
				tabletJSP.setRevealOnFinish(false);
				tabletJSP.setSourceContentTemplate(new BasicPortletViewJSPMobileTemplate());
				tabletJSP.setTargetFilePath("/_" + portletName + "/jsp/html/" + NamingConventions.getViewJSPName(className) + "_Tablets" + ".jsp");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$				
				ret.add(tabletJSP);								
			}
		
			// Generate the Portlet class
			if (PortletDataModelUtil.getBooleanProperty(model,
					"IPortletTypeExtensionDataModelProperties.GENERATECUST")) { //$NON-NLS-1$
				String fullClassName = portletCreationDataModel
				.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSNAME"); //$NON-NLS-1$
				// Turns the fully qualified name into a relative source path, so a.b.MyPortlet
				// becomes a/b/MyPortlet.java.
				String fullClassPath = fullClassName.replace('.', '/');
				one = new PortletCreationResourceEntry(true);
				
				IRuntime target = PortletDataModelUtil.getTargetRuntime(model);
							
				if (!isSmartPhone && !isTablet) {
					one.setSourceContentTemplate(new BasicPortletClassTemplate());
				}				
				else{
					boolean isPortal7002 = false;
					boolean isPortal8 = PortalversionUtil.isPortal80Project(target);
					if (!isPortal8)
						isPortal8 = PortalversionUtil.isPortal80WAS85Project(target);
					
					// The exact version is read from wps.properties in the runtime's install
					// location and compared to the literal 7.0.0.2. If the file is missing or
					// unreadable, the stack trace is printed and isPortal7002 stays false.
					if (!PortalversionUtil.isStub(target) &&
						PortalversionUtil.isPortal70Project(target)) {							
						org.eclipse.wst.server.core.IRuntime targetRuntime = FacetUtil.getRuntime(target);
						WPSRuntime wpsRuntime = (WPSRuntime)targetRuntime.getAdapter(WPSRuntime.class);
						IPath portalPath = wpsRuntime.getWpsLocation();
						String portalVersion = null;
						try{
							FileInputStream fileIn = new FileInputStream(portalPath.append("wps.properties").toFile());
							Properties wpsProps = new Properties();
							wpsProps.load(fileIn);
							fileIn.close();
							portalVersion = wpsProps.getProperty("version");
							if (portalVersion.equals("7.0.0.2")){
								isPortal7002 = true;
							}														
						}
						catch (FileNotFoundException fnfe) {
							fnfe.printStackTrace();
						}
						catch (IOException ioe){
							ioe.printStackTrace();		
						}
					}
					
					if (isPortal7002 || isPortal8){
						one.setSourceContentTemplate(new BasicPortletCCPPClassTemplate());	
					}else{
						one.setSourceContentTemplate(new BasicPortletClassTemplate());											
					}						
					
					if (isPortal7002 || isPortal8){
						// Adds the two CC/PP imports to the class file only if it already exists
						// in a Java source folder; when no file is found, cu is null and the step
						// is skipped. The save passes true to force it.
						IPackageFragmentRoot root = J2EEProjectUtilities.getSourceContainers(PortletDataModelUtil.getTargetProject(model))[0];

						IVirtualComponent module = ComponentCore.createComponent(PortletDataModelUtil.getTargetProject(model));
						// The relative path a/b/MyPortlet.java is passed as the class name, and
						// the lookup uses that string unchanged as a path inside each source
						// folder.
						ICompilationUnit cu = getICompilationUtilForClass(module, fullClassPath + ".java"); //$NON-NLS-1$
						try {
							if (cu != null) // Don't care if the import is added correctly unless we need to make it known that it wasnt added for some reason
							{
							        cu.createImport("javax.ccpp.Profile", null, new NullProgressMonitor());//$NON-NLS-1$
							        cu.createImport("javax.ccpp.Attribute", null ,new NullProgressMonitor());//$NON-NLS-1$
							        cu.save(new NullProgressMonitor(), true);							
							}
						} catch (JavaModelException e) {
								e.printStackTrace();
						}
					}													
				}
				// Java targets are relative source paths with no leading slash, unlike the JSP
				// targets, which start with /_.
				one.setTargetFilePath(fullClassPath + ".java");
				ret.add(one);
			}

			// Generate the Preference Validator class
			boolean validatePref = portletCreationDataModel
					.getBooleanProperty(IBasicJSRPortletCreationDataModelProperties.ADD_PREF_VALIDATOR);
			// The validator name is derived even when no validator is requested, but an entry is
			// added only when ADD_PREF_VALIDATOR is true, which isPropertyEnabled forces to false
			// while the preference handler is off.
			String validatorClassName = BasicPortletNamingConventions
					.getPreferenceValidatorClassName(fullclassName);
			String fullValidatorClassPath = validatorClassName.replace('.', '/');

			if (validatePref) {
				one = new PortletCreationResourceEntry(true);
				one
						.setSourceContentTemplate(new BasicPortletPrefValidatorClassTemplate());
				one.setTargetFilePath(fullValidatorClassPath + ".java");
				ret.add(one);
			}

			// Generate the session bean class for the portlet implementation
			// class

			boolean handleAction = portletCreationDataModel
					.getBooleanProperty(IBasicJSRPortletCreationDataModelProperties.ADD_REQUEST_HANDLER);
			boolean handlePref = portletCreationDataModel
					.getBooleanProperty(IBasicJSRPortletCreationDataModelProperties.ADD_PREF_HANDLER);

			// A session bean is generated only when the custom portlet class is generated and at
			// least one of the action or preference handlers is selected.
			if ((handleAction || handlePref)
					&& PortletDataModelUtil.getBooleanProperty(model,
							"IPortletTypeExtensionDataModelProperties.GENERATECUST")) { //$NON-NLS-1$
				String sessionBean = NamingConventions.getPortletSessionBeanName(fullclassName);

				one = new PortletCreationResourceEntry(true);
				one
						.setSourceContentTemplate(new BasicPortletSessionBeanClassTemplate());
				one
						.setTargetFilePath(sessionBean.replace('.', '/') + ".java");
				ret.add(one);
			}


			// Generate the edit mode JSP
			List modes = Arrays.asList(modeSupport.getSupportedModes("text/html")); //$NON-NLS-1$
			if (modes.contains("edit") //$NON-NLS-1$
					|| handlePref) {
				one = new PortletCreationResourceEntry(false);
				one
						.setSourceContentTemplate(new BasicPortletEditJSPTemplate());
				one.setTargetFilePath("/_" + portletName + "/jsp/html/" //$NON-NLS-1$ //$NON-NLS-2$
						+ NamingConventions.getEditJSPName(className) + ".jsp");

				ret.add(one);
				
				if (isSmartPhone) {
					PortletCreationResourceEntry smartPhoneJSP = new PortletCreationResourceEntry(false);
					smartPhoneJSP
							.setSourceContentTemplate(new BasicPortletEditJSPTemplate());
					smartPhoneJSP.setTargetFilePath("/_" + portletName + "/jsp/html/" //$NON-NLS-1$ //$NON-NLS-2$
							+ NamingConventions.getEditJSPName(className) + "_Devices" + ".jsp");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

					ret.add(smartPhoneJSP);					
				}			
				if (isTablet) {
					PortletCreationResourceEntry tabletJSP = new PortletCreationResourceEntry(false);
					tabletJSP
							.setSourceContentTemplate(new BasicPortletEditJSPTemplate());
					tabletJSP.setTargetFilePath("/_" + portletName + "/jsp/html/" //$NON-NLS-1$ //$NON-NLS-2$
							+ NamingConventions.getEditJSPName(className) + "_Tablets" + ".jsp");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

					ret.add(tabletJSP);					
				}				
			}
						
			if (modes.contains("help")) { //$NON-NLS-1$
				one = new PortletCreationResourceEntry(false);
				one
						.setSourceContentTemplate(new BasicPortletHelpJSPTemplate());
				one.setTargetFilePath("/_" + portletName + "/jsp/html/" //$NON-NLS-1$ //$NON-NLS-2$
						+ NamingConventions.getHelpJSPName(className) + ".jsp");//$NON-NLS-1$
				ret.add(one);

				if (isSmartPhone) {
					PortletCreationResourceEntry smartPhoneJSP = new PortletCreationResourceEntry(false);
					smartPhoneJSP
							.setSourceContentTemplate(new BasicPortletHelpJSPTemplate());
					smartPhoneJSP.setTargetFilePath("/_" + portletName + "/jsp/html/" //$NON-NLS-1$ //$NON-NLS-2$
							+ NamingConventions.getHelpJSPName(className) + "_Devices" + ".jsp");//$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$

					ret.add(smartPhoneJSP);					
				}
				if (isTablet) {
					PortletCreationResourceEntry tabletJSP = new PortletCreationResourceEntry(false);
					tabletJSP
							.setSourceContentTemplate(new BasicPortletHelpJSPTemplate());
					tabletJSP.setTargetFilePath("/_" + portletName + "/jsp/html/" //$NON-NLS-1$ //$NON-NLS-2$
							+ NamingConventions.getHelpJSPName(className) + "_Tablets" + ".jsp");//$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$

					ret.add(tabletJSP);					
				}					
			}						
			// Config and edit-defaults modes each get a single JSP with no device variants. The
			// edit-defaults name comes from a different NamingConventions class than the other JSP
			// names.
			if (modes.contains("config")) { //$NON-NLS-1$
				one = new PortletCreationResourceEntry(false);
				one
						.setSourceContentTemplate(new BasicPortletConfigJSPTemplate());
				one.setTargetFilePath("/_" + portletName + "/jsp/html/" //$NON-NLS-1$  //$NON-NLS-2$
						+ NamingConventions.getConfigJSPName(className) + ".jsp");//$NON-NLS-1$
				ret.add(one);
			}
			if (modes.contains(
					"edit_defaults")) { //$NON-NLS-1$
				one = new PortletCreationResourceEntry(false);
				one
						.setSourceContentTemplate(new BasicPortletEditDefaultsJSPTemplate());
				one.setTargetFilePath("/_" + portletName + "/jsp/html/" //$NON-NLS-1$ //$NON-NLS-2$
						+ com.ibm.etools.portlet.wizard.ibm.ext.NamingConventions
								.getEditDefaultsJSPName(className) + ".jsp");//$NON-NLS-1$
				ret.add(one);
			}
		}

		// This branch runs independently of the HTML one, so a portlet supporting both markups
		// gets both sets of entries.
		if (markupList.contains("text/vnd.wap.wml")) { //$NON-NLS-1$

			PortletCreationResourceEntry one = new PortletCreationResourceEntry(
					false);
			one.setRevealOnFinish(true);
			one.setSourceContentTemplate(new DefaultWMLJSPTemplate());
			one.setTargetFilePath("/_" + portletName + "/jsp/wml/" //$NON-NLS-1$ //$NON-NLS-2$
					+ NamingConventions.getViewJSPName(className) + ".jsp"); //$NON-NLS-1$
			ret.add(one);
		}

		// Passing a zero-length typed array makes toArray return a PortletCreationResourceEntry
		// array of the list's size.
		return (PortletCreationResourceEntry[]) ret
				.toArray(new PortletCreationResourceEntry[0]);
	}

	/**
	 * The request handler and form sample options default to true; every other property, including
	 * both preference options, falls back to the superclass default.
	 */
	public Object getDefaultProperty(String propertyName) {
		if (ADD_REQUEST_HANDLER.equals(propertyName)) {
			return Boolean.TRUE;
		} else if (ADD_FORM_SAMPLE.equals(propertyName)) {
			return Boolean.TRUE;
		}
		return super.getDefaultProperty(propertyName);
	}

	public Set getPropertyNames() {
		// Adds the five option names to the set returned by the superclass and returns that same
		// set.
		Set names = super.getPropertyNames();
		names.add(ADD_REQUEST_HANDLER);
		names.add(ADD_FORM_SAMPLE);
		names.add(ADD_PREF_HANDLER);
		names.add(ADD_PREF_VALIDATOR);
		names.add(PREF_VALIDATOR_CLASS_NAME);
		return names;
	}

	/**
	 * Searches the module's Java source folders in order and wraps the first existing match as a
	 * compilation unit. Returns null when there are no folders, when no folder holds the file, or
	 * when a JavaModelException occurs.
	 */
	protected ICompilationUnit getICompilationUtilForClass(IVirtualComponent module, String className)
	{			
		IFile javaClass = null;
		ICompilationUnit cUtil = null;
		try
		{
			IFolder[] folders = PortletModelPlugin.getJavaSourceFolders(module);														
			if (null != folders && folders.length > 0){
	      String classPath = className.replace('.', '/');
	      classPath = classPath + ".java"; //$NON-NLS-1$
				for (int j = 0; j < folders.length; j++)
				{
					// The argument is used unchanged as a path relative to the folder, so callers
					// pass a slash-separated path ending in .java.
					IFile temp = folders[j].getFile(className);										
					if (temp.exists()){
						javaClass = temp;
						break;
					}
				}
			}
			if (javaClass != null)
				cUtil = JavaCore.createCompilationUnitFrom(javaClass);
		}
		catch (JavaModelException jme){	//Not going to stop us from doing what we set out
			//to do, just can't add a potential import for the profile class
			return null;
		}
		return cUtil;
	}	
	
	/**
	 * The form sample is enabled only while the request handler is on, and the validator only
	 * while the preference handler is on. Asking about a disabled option also sets it to false, so
	 * clearing a handler clears its dependent option the next time enablement is queried.
	 */
	public boolean isPropertyEnabled(String propertyName) {
		boolean enabled = true;

		if (ADD_FORM_SAMPLE.equals(propertyName))
			enabled = model.getBooleanProperty(ADD_REQUEST_HANDLER);
		else if (ADD_PREF_VALIDATOR.equals(propertyName))
			enabled = model.getBooleanProperty(ADD_PREF_HANDLER);
		if (!enabled) {
			// Resetting here keeps a stale true value from reaching getPortletResourceEntries
			// after the controlling option is switched off.
			setBooleanProperty(propertyName, false);
		}
		if (enabled)
			return super.isPropertyEnabled(propertyName);
		return false;
	}

	public boolean propertySet(String propertyName, Object propertyValue) {
		// Changing the preference handler inverts RE_EVALUATE_MODES, so its value always changes
		// and listeners can recompute the modes, such as adding edit mode. It then signals that
		// the validator's enablement may have changed, and returns true without calling the
		// superclass.
		if (ADD_PREF_HANDLER.equals(propertyName)) {
			boolean change = PortletDataModelUtil
					.getBooleanProperty(
							model,
							"IPortletAPIExtensionDataModelProperties.RE_EVALUATE_MODES"); //$NON-NLS-1$
			PortletDataModelUtil
					.setBooleanProperty(
							model,
							"IPortletAPIExtensionDataModelProperties.RE_EVALUATE_MODES", //$NON-NLS-1$
							!change);
			model.notifyPropertyChange(ADD_PREF_VALIDATOR,
					IDataModel.ENABLE_CHG);
			return true;
		} else if (ADD_REQUEST_HANDLER.equals(propertyName)) {
			// A request handler change signals an enablement change for the form sample and then
			// falls through to the superclass.
			model.notifyPropertyChange(ADD_FORM_SAMPLE,
					IDataModel.ENABLE_CHG);
		}
		return super.propertySet(propertyName, propertyValue);
	}

	protected boolean isGenerateCustomPortletClassByDefault() {
		// The custom portlet class is generated by default, which enables the class, and possibly
		// session bean, entries built above.
		return true;
	}

	protected String getDefaultPortletSuperClass() {
		// New portlet classes extend the standard JSR GenericPortlet by default.
		return "javax.portlet.GenericPortlet"; //$NON-NLS-1$
	}

	protected boolean shouldAddEditMode() {
		// Edit mode is added when the superclass asks for it or when the preference handler is
		// selected, since preferences are edited through the edit JSP.
		if (!super.shouldAddEditMode() && !getBooleanProperty(ADD_PREF_HANDLER))
			return false;
		return true;
	}

}
