/*
 * Builds the list of files a basic JSR portlet wizard generates and manages the rules that tie its
 * handler, sample and validator options together. getPortletResourceEntries reads the wizard input
 * from two levels of nested data models. It then adds view, edit, help, config and edit-defaults
 * JSPs, the portlet class, a preference validator, a session bean and a WML view, depending on the
 * chosen markups, modes, checkboxes and smartphone or tablet flags. For mobile output on some
 * portal versions it picks a CC/PP class template and adds javax.ccpp imports to an existing
 * compilation unit. getDefaultProperty, isPropertyEnabled and propertySet keep the dependent
 * checkboxes consistent.
 */
package com.ibm.etools.portlet.wizard.internal.basic;

import com.ibm.etools.portal.runtime.core.internal.WPSRuntime;
import com.ibm.etools.portlet.PortletModelPlugin;
import com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport;
import com.ibm.etools.portlet.wizard.internal.NamingConventions;
import com.ibm.etools.portlet.wizard.internal.PortletCreationResourceEntry;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.internal.util.PortletNameUtil;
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
import com.ibm.etools.portlet.wizard.internal.basic.templates.BasicPortletViewJSPTemplate;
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

public class BasicPortletCreationDataModelProvider extends
PortletTypeExtensionDataModelProvider implements
IBasicJSRPortletCreationDataModelProperties {

@Override
public IDataModelOperation getDefaultOperation() {
	// The operation works on this provider's model, which then reaches this class's resource
	// entries.
	return new BasicPortletCreationDataModelOperation(model);
}

protected PortletCreationResourceEntry[] getPortletResourceEntries() {
	// Get the data models massively deeply nested properties
	IDataModel portletAPIDataModel = (IDataModel) model.getNestingModels()
			.toArray()[0];
	// The wizard values live two nesting levels down: the first nesting model of this model, then
	// its first nesting model. An empty nesting set at either level makes toArray()[0] throw
	// ArrayIndexOutOfBoundsException.
	IDataModel portletCreationDataModel = (IDataModel) portletAPIDataModel
			.getNestingModels().toArray()[0];
	// className is the class prefix used to name the JSPs; fullclassName is the fully qualified
	// class used for the validator and session bean names.
	String className = portletCreationDataModel
			.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSPFX");
	String fullclassName = portletCreationDataModel
			.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSNAME");
	
	boolean isSmartPhone = portletCreationDataModel.getBooleanProperty("IPortletCreationDataModelProperties.MOBILE");
	boolean isTablet = portletCreationDataModel.getBooleanProperty("IPortletCreationDataModelProperties.TABLET");
	List ret = new ArrayList(2);
	String portletName = portletCreationDataModel
			.getStringProperty("IPortletAPIExtensionDataModelProperties.PORTLET_NAME");

	// The portlet name becomes a folder, as in "/_" + name + "/jsp/html/", so it is first turned
	// into a valid identifier.
	portletName = PortletNameUtil.getValidPortletIdentifier(portletName);

	CommonPortletModeSupport modeSupport = (CommonPortletModeSupport) portletCreationDataModel
			.getProperty("IPortletAPIExtensionDataModelProperties.MODES");

	// Only "text/html" and "text/vnd.wap.wml" produce entries. With neither markup, the method
	// returns an empty array.
	String[] markups = modeSupport.getSupportedMarkupTypes();
	List markupList = Arrays.asList(markups);

	if (markupList.contains("text/html")) {

		// Create the JSP creation info
		PortletCreationResourceEntry one = new PortletCreationResourceEntry(
				false);
		// Only the main HTML and WML view JSPs are revealed when the wizard finishes; the mobile
		// and other JSPs are not.
		one.setRevealOnFinish(true);
		// Fill in the template
		one.setSourceContentTemplate(new BasicPortletViewJSPTemplate());
		one.setTargetFilePath("/_" + portletName + "/jsp/html/"
				+ NamingConventions.getViewJSPName(className) + ".jsp");
		ret.add(one);
		
		// SMARTPHONE
		if( isSmartPhone ){
			PortletCreationResourceEntry smartPhoneJSP = new PortletCreationResourceEntry(false);
			
			smartPhoneJSP.setRevealOnFinish(false);
			smartPhoneJSP.setSourceContentTemplate(new BasicPortletViewJSPMobileTemplate());
			// Mobile variants sit beside the main view with a suffix. For example, a view name V
			// gives V.jsp, V_Devices.jsp for smartphones and V_Tablets.jsp for tablets, all in the
			// same jsp/html folder.
			smartPhoneJSP.setTargetFilePath("/_" + portletName + "/jsp/html/"
					+ NamingConventions.getViewJSPName(className) + "_Devices" + ".jsp");
			ret.add(smartPhoneJSP);
			
		}
		
		/*
		 *  Add tablet JSP File 
		 */
		if( isTablet ){
			/* View File */
			PortletCreationResourceEntry tabletJSP = new PortletCreationResourceEntry(
					false);
			
			tabletJSP.setRevealOnFinish(false);
			tabletJSP.setSourceContentTemplate(new BasicPortletViewJSPMobileTemplate());
			tabletJSP.setTargetFilePath("/_" + portletName + "/jsp/html/"
					+ NamingConventions.getViewJSPName(className) + "_Tablets" + ".jsp");
			ret.add(tabletJSP);
			
		}

		// Create the generated portlet class
		if (PortletDataModelUtil
				.getBooleanProperty(
						model,
						"IPortletTypeExtensionDataModelProperties.GENERATECUST")) {
			// Runs only when custom class generation is on. Dots become slashes, so
			// "com.example.MyPortlet" becomes "com/example/MyPortlet.java" as the target path.
			String fullClassName = portletCreationDataModel
					.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSNAME");
			String fullClassPath = fullClassName.replace('.', '/');
			one = new PortletCreationResourceEntry(true);
			// Fill in the template
			IRuntime target = PortletDataModelUtil.getTargetRuntime(model);
			// The portal version is checked only for mobile output; otherwise the plain class
			// template is always used.
			if (isSmartPhone || isTablet) {
				  boolean isPortal7002= false;
				  boolean isPortal8 = PortalversionUtil.isPortal80Project( target );
				  // isPortal8 is true for either of the two 8.0 project checks.
				  if(!isPortal8) isPortal8 = PortalversionUtil.isPortal80WAS85Project( target );
				  boolean isPortal85AndAbove = PortalversionUtil.isPortal80WAS85AndHigherProject( target );
				  // Check if facet is STUB and object can be cast to WPSRuntime before defining version
				  if(!PortalversionUtil.isStub(target) && PortalversionUtil.isPortal70Project(target)){
					  org.eclipse.wst.server.core.IRuntime targetRuntime=FacetUtil.getRuntime(target);
					  WPSRuntime wpsRuntime=(WPSRuntime)targetRuntime.getAdapter(WPSRuntime.class);
					  IPath portalPath=wpsRuntime.getWpsLocation();
					  
					  FileInputStream fileIn;
					  String portalVersion=null;
					  
					try {
						fileIn = new FileInputStream(portalPath.append("wps.properties").toFile());
						Properties wpsProps = new Properties();
						wpsProps.load(fileIn);
						fileIn.close();
						portalVersion = wpsProps.getProperty("version");
						if("7.0.0.2".equals(portalVersion)) isPortal7002=true;
					} catch (FileNotFoundException fnfe) {
						// A missing or unreadable wps.properties only prints a stack trace. The
						// flag stays false, so the plain class template is chosen.
						fnfe.printStackTrace();
					} catch (IOException ioe) {
						ioe.printStackTrace();
					}
				  }
				// The CC/PP template is used when any of the three version flags is set, and the
				// plain template when none is.
				if( !isPortal7002 && !isPortal8 && !isPortal85AndAbove ){
					one.setSourceContentTemplate(new BasicPortletClassTemplate());
				} else {
					one.setSourceContentTemplate(new BasicPortletCCPPClassTemplate());
				}
				if( isPortal7002 || isPortal8 || isPortal85AndAbove ){
						
						// The imports go into a class file only if it already exists in a source
						// folder; when getICompilationUtilForClass finds nothing, cu is null and
						// the step is skipped.
						IPackageFragmentRoot root = J2EEProjectUtilities.getSourceContainers(PortletDataModelUtil.getTargetProject(model))[0];
						
						IVirtualComponent module = ComponentCore.createComponent(PortletDataModelUtil.getTargetProject(model));
						
						String javaFileName = fullClassPath+".java";
						
						ICompilationUnit cu = getICompilationUtilForClass(module, javaFileName);
						
						// add the CC/PP imports to the generated class
						try {
							if(cu!=null){
								// A null sibling leaves import placement to JDT; saving with
								// force=true writes the file even if it is out of sync with the
								// file system.
								cu.createImport("javax.ccpp.Profile", null, new NullProgressMonitor());
								cu.createImport("javax.ccpp.Attribute", null, new NullProgressMonitor());
								cu.save(new NullProgressMonitor(), true);
							}
						} catch (JavaModelException e) {
							e.printStackTrace();
						}
				}
			} else {
				one.setSourceContentTemplate(new BasicPortletClassTemplate());
			}

			one.setTargetFilePath(fullClassPath + ".java");
			ret.add(one);
		}

		boolean validatePref = portletCreationDataModel
				.getBooleanProperty("IBasicJSRPortletCreationDataModelProperties.PREF_VAL");

		// The validator name is derived from the full class name even when no validator is
		// generated; only the entry itself depends on PREF_VAL.
		String validatorClassName = BasicPortletNamingConventions
				.getPreferenceValidatorClassName(fullclassName);
		String fullValidatorClassPath = validatorClassName.replace('.', '/');
		if (validatePref) {

			// creating the Preference Validator class
			one = new PortletCreationResourceEntry(true);
			// Fill in the template
			one.setSourceContentTemplate(new BasicPortletPrefValidatorClassTemplate());
			one.setTargetFilePath(fullValidatorClassPath + ".java");
			ret.add(one);
		}

		boolean handleAction = portletCreationDataModel
				.getBooleanProperty("IBasicJSRPortletCreationDataModelProperties.REQ_HANDLER");
		boolean handlePref = portletCreationDataModel
				.getBooleanProperty("IBasicJSRPortletCreationDataModelProperties.PREF_HANDLER");

		// A session bean is added only when the custom class is generated and either the request
		// handler or the preference handler is chosen.
		if ((handleAction || handlePref)
				&& PortletDataModelUtil
						.getBooleanProperty(
								model,
								"IPortletTypeExtensionDataModelProperties.GENERATECUST")) {
			String sessionBean = NamingConventions
					.getPortletSessionBeanName(fullclassName);
			// creating the session bean class
			one = new PortletCreationResourceEntry(true);
			// Fill in the template
			one.setSourceContentTemplate(new BasicPortletSessionBeanClassTemplate());

			one.setTargetFilePath(sessionBean.replace('.', '/')
					+ ".java");
			ret.add(one);
		}

		// Edit jsp file
		List modes = Arrays.asList(modeSupport
				.getSupportedModes("text/html"));
		// The edit JSP is also created for a preference handler without an "edit" mode, which
		// matches shouldAddEditMode adding the edit mode in that case.
		if (modes.contains("edit") || handlePref) {
			one = new PortletCreationResourceEntry(false);
			// Fill in the template
			one.setSourceContentTemplate(new BasicPortletEditJSPTemplate());
			one.setTargetFilePath("/_" + portletName + "/jsp/html/"
					+ NamingConventions.getEditJSPName(className) + ".jsp");
			ret.add(one);
			
			
			//SMARTPHONE
			if( isSmartPhone ){
				/* Edit File */
				PortletCreationResourceEntry smartPhoneJSP = new PortletCreationResourceEntry(false);
				smartPhoneJSP.setSourceContentTemplate(new BasicPortletEditJSPTemplate());
				smartPhoneJSP.setTargetFilePath("/_" + portletName + "/jsp/html/"
						+ NamingConventions.getEditJSPName(className) + "_Devices" + ".jsp");
				ret.add(smartPhoneJSP);
				
			}
			
			/*
			 *  add tablet edit jsp 
			 */
			if( isTablet ){
				/* Edit File */
				PortletCreationResourceEntry tabletJSP = new PortletCreationResourceEntry(false);
				tabletJSP.setSourceContentTemplate(new BasicPortletEditJSPTemplate());
				tabletJSP.setTargetFilePath("/_" + portletName + "/jsp/html/"
						+ NamingConventions.getEditJSPName(className) + "_Tablets" + ".jsp");
				ret.add(tabletJSP);
				
			}
			
		
		}
		// Help jsp file
		if (modes.contains("help")) {
			one = new PortletCreationResourceEntry(false);
			// Fill in the template
			one.setSourceContentTemplate(new BasicPortletHelpJSPTemplate());
			one.setTargetFilePath("/_" + portletName + "/jsp/html/"
					+ NamingConventions.getHelpJSPName(className) + ".jsp");
			ret.add(one);
			
			//SMARTPHONE
			if( isSmartPhone ){
			
				PortletCreationResourceEntry smartPhoneJSP = new PortletCreationResourceEntry(false);
				smartPhoneJSP.setSourceContentTemplate(new BasicPortletHelpJSPTemplate());
				smartPhoneJSP.setTargetFilePath("/_" + portletName + "/jsp/html/"
						+ NamingConventions.getHelpJSPName(className) + "_Devices" + ".jsp");
				ret.add(smartPhoneJSP);
			
			}
			
			/*
			 *  add tablet help jsp 
			 */
			if( isTablet ){
			
				PortletCreationResourceEntry tabletJSP = new PortletCreationResourceEntry(false);
				tabletJSP.setSourceContentTemplate(new BasicPortletHelpJSPTemplate());
				tabletJSP.setTargetFilePath("/_" + portletName + "/jsp/html/"
						+ NamingConventions.getHelpJSPName(className) + "_Tablets" + ".jsp");
				ret.add(tabletJSP);
			
			}
		}

		// Config jsp file
		if (modes.contains("config")) {
			one = new PortletCreationResourceEntry(false);

			// Fill in the template
			one.setSourceContentTemplate(new BasicPortletConfigJSPTemplate());
			one.setTargetFilePath("/_" + portletName + "/jsp/html/"
					+ NamingConventions.getConfigJSPName(className) + ".jsp");
			ret.add(one);
		}

		// Edit defaults config jsp file
		if (modes.contains("edit_defaults")) {
			one = new PortletCreationResourceEntry(false);

			// Fill in the template
			one.setSourceContentTemplate(new BasicPortletEditDefaultsJSPTemplate());
			// The edit-defaults name comes from the NamingConventions class in the ibm.ext
			// package, not the one imported for the other JSPs.
			one.setTargetFilePath("/_"
					+ portletName
					+ "/jsp/html/"
					+ com.ibm.etools.portlet.wizard.ibm.ext.NamingConventions
							.getEditDefaultsJSPName(className) + ".jsp");
			ret.add(one);
		}
	}

	// This check is separate from the HTML one, so a portlet that supports both markups gets both
	// sets of entries.
	if (markupList.contains("text/vnd.wap.wml")) {

		// Create the JSP creation info
		PortletCreationResourceEntry one = new PortletCreationResourceEntry(
				false);

		one.setRevealOnFinish(true);

		// Fill in the template
		one.setSourceContentTemplate(new DefaultWMLJSPTemplate());
		one.setTargetFilePath("/_" + portletName + "/jsp/wml/"
				+ NamingConventions.getViewJSPName(className) + ".jsp");
		ret.add(one);
	}

	// The entries are in the order they were added, with the main HTML view first when HTML is
	// supported.
	return (PortletCreationResourceEntry[]) ret
			.toArray(new PortletCreationResourceEntry[0]);
}

@Override
public Object getDefaultProperty(String propertyName) {
	// The request handler and form sample default to checked; every other property falls back to
	// the superclass.
	if ("IBasicJSRPortletCreationDataModelProperties.REQ_HANDLER".equals(propertyName)) {
		return Boolean.TRUE;
	}
	if ("IBasicJSRPortletCreationDataModelProperties.FORM_SAMPLE".equals(propertyName)) {
		return Boolean.TRUE;

	}
	return super.getDefaultProperty(propertyName);
}

@SuppressWarnings({ "rawtypes", "unchecked" })
@Override
public Set getPropertyNames() {
	// Adds the five basic-portlet property names to the set the superclass returns, so the model
	// accepts them.
	Set names = super.getPropertyNames();
	names.add("IBasicJSRPortletCreationDataModelProperties.REQ_HANDLER");
	names.add("IBasicJSRPortletCreationDataModelProperties.FORM_SAMPLE");
	names.add("IBasicJSRPortletCreationDataModelProperties.PREF_HANDLER");
	names.add("IBasicJSRPortletCreationDataModelProperties.PREF_VAL");
	names.add("IJSRPortletCreationDataModelProperties.PREF_VAL_NAME");
	return names;
}

	/**
	 * Checks each Java source folder in turn for the given relative path (the caller passes the
	 * path ending in ".java") and uses the first file that exists. It returns null when there are
	 * no source folders, no match, or a JavaModelException.
	 */
	protected ICompilationUnit getICompilationUtilForClass(IVirtualComponent module, String className)
	{
			IFile javaClass=null;
			ICompilationUnit cUtil=null;
		 try {
			IFolder[] folders = PortletModelPlugin.getJavaSourceFolders(module);
				if(folders!=null && folders.length>0)
				{
					String classPath = className.replace('.', '/');
					classPath=classPath+".java";
					for(int j=0; j<folders.length; j++){
						IFile temp = folders[j].getFile(className);
						if(temp.exists())
						{
							javaClass=temp;
							
							break;				
						}
					}
				}
				if(javaClass!=null)
				{
					cUtil=JavaCore.createCompilationUnitFrom(javaClass);
					
				}
		} catch (JavaModelException e) {
			return null;				
		}
			return cUtil;
	}

@Override
public boolean isPropertyEnabled(String propertyName) {
	boolean enabled = true;
	// FORM_SAMPLE depends on REQ_HANDLER and PREF_VAL on PREF_HANDLER. A disabled dependent is
	// also forced to false, so clearing PREF_HANDLER and then checking PREF_VAL leaves PREF_VAL
	// false and no validator is generated.
	if ("IBasicJSRPortletCreationDataModelProperties.FORM_SAMPLE".equals(propertyName)) {
		enabled = model
				.getBooleanProperty("IBasicJSRPortletCreationDataModelProperties.REQ_HANDLER");
	} else if ("IBasicJSRPortletCreationDataModelProperties.PREF_VAL".equals(propertyName)) {
		enabled = model
				.getBooleanProperty("IBasicJSRPortletCreationDataModelProperties.PREF_HANDLER");
	}

	if (!enabled) {
		setBooleanProperty(propertyName, false);
	}
	// The superclass is consulted only when the dependency allows the property.
	if (enabled)
		return super.isPropertyEnabled(propertyName);
	else
		return false;
}

protected boolean isGenerateCustomPortletClassByDefault() {
	// Custom portlet class generation is on by default for basic portlets.
	return true;
}

@SuppressWarnings({ "rawtypes", "unused" })
@Override
public boolean propertySet(String propertyName, Object propertyValue) {

	if ("IBasicJSRPortletCreationDataModelProperties.PREF_HANDLER"
			.equals(propertyName)) {

		//toggle the value so that the modes get re-evaluated
		boolean change = PortletDataModelUtil.getBooleanProperty(model,
				"IPortletAPIExtensionDataModelProperties.RE_EVALUATE_MODES");

		// Flipping the flag, whatever its old value, always counts as a change, so listeners
		// evaluate the supported modes again and the edit mode can follow PREF_HANDLER.
		PortletDataModelUtil.setBooleanProperty(model,
				"IPortletAPIExtensionDataModelProperties.RE_EVALUATE_MODES",
				!change);

		// Notifies listeners on PREF_VAL so they read its enabled state again through
		// isPropertyEnabled; the method then returns true without calling the superclass.
		model.notifyPropertyChange("IBasicJSRPortletCreationDataModelProperties.PREF_VAL",
				3);
		return true;
	}

	else if ("IBasicJSRPortletCreationDataModelProperties.REQ_HANDLER"
			.equals(propertyName)) {
		// Changing REQ_HANDLER notifies listeners on FORM_SAMPLE in the same way, and then the
		// superclass handles REQ_HANDLER as usual.
		model.notifyPropertyChange(
				"IBasicJSRPortletCreationDataModelProperties.FORM_SAMPLE",
				3);

	}

	return super.propertySet(propertyName, propertyValue);
}


protected String getDefaultPortletSuperClass() {
	// Generated portlet classes extend the standard JSR GenericPortlet unless a subclass overrides
	// this.
	return "javax.portlet.GenericPortlet";
}

@Override
protected boolean shouldAddEditMode() {
	// The edit mode is added when the superclass asks for it or when a preference handler is
	// chosen, matching the condition that creates the edit JSP.
	if (super.shouldAddEditMode()
			|| getBooleanProperty("IBasicJSRPortletCreationDataModelProperties.PREF_HANDLER")) {
		return true;
	}

	return false;
}
}
