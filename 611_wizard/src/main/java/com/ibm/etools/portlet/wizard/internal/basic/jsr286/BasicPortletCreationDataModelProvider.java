/*
 * Works out which JSPs and Java classes the wizard generates for a basic JSR 286 portlet, and
 * manages this model's own wizard options. getPortletResourceEntries reads its settings from a
 * creation model nested two levels below this one. Markup types, portlet modes, the smartphone and
 * tablet flags, the custom-class flag and the target runtime's version then pick the templates and
 * target paths. getDefaultProperty, isPropertyEnabled and propertySet tie the form-sample option
 * to the request-handler option and the validator option to the preference-handler option.
 * propertySet sends enable-change notifications so that listeners query isPropertyEnabled again.
 */
package com.ibm.etools.portlet.wizard.internal.basic.jsr286;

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
import com.ibm.etools.portlet.wizard.internal.basic.IBasicJSRPortletCreationDataModelProperties;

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

public class BasicPortletCreationDataModelProvider extends PortletTypeExtensionDataModelProvider implements IBasicJSRPortletCreationDataModelProperties {

    @Override
    public IDataModelOperation getDefaultOperation() {
        // The returned operation shares this provider's model, so it sees the same property values
        // the wizard pages set.
        return new BasicPortletCreationDataModelOperation(model);
    }

    @Override
    protected PortletCreationResourceEntry[] getPortletResourceEntries() {
        // Walks this model, then its first nesting model, then that model's first nesting model.
        // Each set must hold at least one model or toArray()[0] throws.
        IDataModel portletAPIDataModel = (IDataModel) model.getNestingModels().toArray()[0];
        IDataModel portletCreationDataModel = (IDataModel) portletAPIDataModel.getNestingModels().toArray()[0];
        // CLASSPFX is the prefix passed to NamingConventions to name the JSPs; CLASSNAME is the
        // fully qualified class name used for the Java source paths.
        String className = portletCreationDataModel.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSPFX");
        String fullclassName = portletCreationDataModel.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSNAME");
        boolean isSmartPhone = portletCreationDataModel.getBooleanProperty("IPortletCreationDataModelProperties.MOBILE");
        boolean isTablet = portletCreationDataModel.getBooleanProperty("IPortletCreationDataModelProperties.TABLET");
		List ret = new ArrayList(2);
        PortletCreationResourceEntry one;
        String portletName = portletCreationDataModel.
			getStringProperty("IPortletAPIExtensionDataModelProperties.PORTLET_NAME");
        // The cleaned name becomes the per-portlet folder "/_<name>/" that every JSP path below
        // starts with.
        portletName = PortletNameUtil.getValidPortletIdentifier(portletName);
        CommonPortletModeSupport modeSupport = (CommonPortletModeSupport)portletCreationDataModel.
			getProperty("IPortletAPIExtensionDataModelProperties.MODES");
        // The HTML and WML branches below are checked separately, so a portlet supporting both
        // markups gets both sets of entries.
        String[] markups = modeSupport.getSupportedMarkupTypes();
        List markupList = Arrays.asList(markups);
       	
        if (markupList.contains("text/html")) {
       		// Every JSP entry here is built with false and every Java class entry with true.
       		one = new PortletCreationResourceEntry(false);
            // Only the main HTML view JSP and the WML view JSP are flagged to be revealed when the
            // wizard finishes.
            one.setRevealOnFinish(true);
            one.setSourceContentTemplate(new BasicPortletViewJSPTemplate());
            one.setTargetFilePath("/_"+portletName+"/jsp/html/"+NamingConventions.getViewJSPName(className)+".jsp");
            ret.add(one);
            
            // Smartphone and tablet views both use the mobile view template and differ only in the
            // "_Devices" or "_Tablets" suffix after the view JSP name.
            if (isSmartPhone) { 
	            PortletCreationResourceEntry smartPhoneJSP = new PortletCreationResourceEntry(false); 
	            smartPhoneJSP.setRevealOnFinish(false); 
	            smartPhoneJSP.setSourceContentTemplate(new BasicPortletViewJSPMobileTemplate()); 
	            smartPhoneJSP.setTargetFilePath("/_"+portletName+"/jsp/html/"+NamingConventions.getViewJSPName(className)+"_Devices"+".jsp"); 
	            ret.add(smartPhoneJSP); 
            }
            
            if (isTablet) { 
	            PortletCreationResourceEntry tabletJSP = new PortletCreationResourceEntry(false); 
	            tabletJSP.setRevealOnFinish(false); 
	            tabletJSP.setSourceContentTemplate(new BasicPortletViewJSPMobileTemplate()); 
	            tabletJSP.setTargetFilePath("/_"+portletName+"/jsp/html/"+NamingConventions.getViewJSPName(className)+"_Tablets"+".jsp");
	            ret.add(tabletJSP); 
            }
        
	        // The portlet class entry exists only when GENERATECUST is true.
	        if (PortletDataModelUtil.getBooleanProperty(model, "IPortletTypeExtensionDataModelProperties.GENERATECUST")) {
		        String fullClassName = portletCreationDataModel.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSNAME");
		        // For example, "com.example.MyPortlet" becomes "com/example/MyPortlet", and
		        // ".java" is appended when the target path is set.
		        String fullClassPath = fullClassName.replace('.', '/');
				
				one = new PortletCreationResourceEntry(true);
			
				IRuntime target = PortletDataModelUtil.getTargetRuntime(model);	
				// The CCPP template is considered only on a non-stub runtime with a smartphone or
				// tablet target. Every other case gets the plain class template.
				if (!PortalversionUtil.isStub(target) && (isSmartPhone || isTablet) )
				//Adding CCPP capability in the portlet class
				{
	    			boolean isPortal7002 = false;
    				boolean isPortal8 = false;
    				boolean isPortal85AndAbove = false;
					
					// isPortal8 becomes true if either of the two 8.0 checks passes.
					isPortal8 = PortalversionUtil.isPortal80Project(target);
  					if(!isPortal8)
      					isPortal8 = PortalversionUtil.isPortal80WAS85Project(target);
    				isPortal85AndAbove = PortalversionUtil.isPortal80WAS85AndHigherProject(target);
    				if(PortalversionUtil.isPortal70Project(target)){
    					org.eclipse.wst.server.core.IRuntime targetRuntime = FacetUtil.getRuntime(target);	
    					WPSRuntime wpsRuntime = (WPSRuntime)targetRuntime.getAdapter(WPSRuntime.class);	
    					IPath portalPath = wpsRuntime.getWpsLocation();
    					String portalVersion = null;
    					try {
							// If the file is missing or unreadable, the stack trace is printed and
							// isPortal7002 stays false, so a 7.0 runtime falls back to the plain
							// class template.
							FileInputStream fileIn = new FileInputStream(portalPath.append("wps.properties").toFile());
							Properties wpsProps = new Properties();  
							wpsProps.load(fileIn);
							fileIn.close();        
							portalVersion = wpsProps.getProperty("version");
							if("7.0.0.2".equals(portalVersion))
								isPortal7002 = true;
							
						} catch (FileNotFoundException fnfe) {
							fnfe.printStackTrace();
						} catch (IOException ioe) {
							ioe.printStackTrace();
						}
    				}
					if(isPortal7002 || isPortal8 || isPortal85AndAbove){
						one.setSourceContentTemplate(new BasicPortletCCPPClassTemplate());
					}
					else
						one.setSourceContentTemplate(new BasicPortletClassTemplate());
					//for java files to be imported in the class.
					if(isPortal7002 || isPortal8 || isPortal85AndAbove){
						IPackageFragmentRoot root = J2EEProjectUtilities.getSourceContainers(PortletDataModelUtil.getTargetProject(model))[0];
						IVirtualComponent module = ComponentCore.createComponent(PortletDataModelUtil.getTargetProject(model));
						// The lookup uses the slash path plus ".java". When no such file exists
						// yet, cu is null and the import step is skipped.
						ICompilationUnit cu = getICompilationUtilForClass(module, fullClassPath+".java");
						try{
							if(cu != null){
								// Adds the javax.ccpp Profile and Attribute imports, then saves
								// with force set to true.
								cu.createImport("javax.ccpp.Profile", null, new NullProgressMonitor());
								cu.createImport("javax.ccpp.Attribute", null, new NullProgressMonitor());
								cu.save(new NullProgressMonitor(), true);
							}
						}
						catch (JavaModelException e)
						{
							e.printStackTrace();
						}
					}
				}
				else
					one.setSourceContentTemplate(new BasicPortletClassTemplate());
				one.setTargetFilePath(fullClassPath+".java");
	    		ret.add(one);
    		}
			
			// The validator entry does not depend on GENERATECUST. Its class name is derived from
			// the full portlet class name, and its dotted name is turned into a source path.
			boolean validatePref = portletCreationDataModel.getBooleanProperty(IBasicJSRPortletCreationDataModelProperties.ADD_PREF_VALIDATOR);
			String validatorClassName = BasicPortletNamingConventions.getPreferenceValidatorClassName(fullclassName);
			String fullValidatorClassPath = validatorClassName.replace('.', '/');
			if (validatePref) {
					one = new PortletCreationResourceEntry(true);
	        		one.setSourceContentTemplate(new BasicPortletPrefValidatorClassTemplate());
	        		one.setTargetFilePath(fullValidatorClassPath+".java");
	        		ret.add(one);
			}
            
            boolean handleAction = portletCreationDataModel.getBooleanProperty(IBasicJSRPortletCreationDataModelProperties.ADD_REQUEST_HANDLER);
            boolean handlePref = portletCreationDataModel.getBooleanProperty(IBasicJSRPortletCreationDataModelProperties.ADD_PREF_HANDLER);
            
            // A session bean is generated only for a custom class with a request handler or a
            // preference handler selected.
            if ((handleAction || handlePref) && PortletDataModelUtil.getBooleanProperty(model, "IPortletTypeExtensionDataModelProperties.GENERATECUST")) {
                String sessionBean = NamingConventions.getPortletSessionBeanName(fullclassName);
                one = new PortletCreationResourceEntry(true);
                one.setSourceContentTemplate(new BasicPortletSessionBeanClassTemplate());
                one.setTargetFilePath(sessionBean.replace('.', '/')+".java");
                ret.add(one);
            }
            
            // Only the modes supported for text/html decide which extra HTML JSPs are produced.
            List modes = Arrays.asList(modeSupport.getSupportedModes("text/html"));
            // Choosing a preference handler forces an edit JSP even when edit mode is not listed,
            // which matches shouldAddEditMode.
            if (modes.contains("edit") || handlePref) {
	            one = new PortletCreationResourceEntry(false);
	            one.setSourceContentTemplate(new BasicPortletEditJSPTemplate());
	            one.setTargetFilePath("/_"+portletName+"/jsp/html/"+NamingConventions.getEditJSPName(className)+".jsp");
	            ret.add(one);
	            // providing smartphone JSP
	            if (isSmartPhone) { 
	                // The edit-mode device variants reuse the desktop edit template and leave the
	                // reveal flag at the entry's default.
	                PortletCreationResourceEntry smartPhoneJSP = new PortletCreationResourceEntry(false); 
	                smartPhoneJSP.setSourceContentTemplate(new BasicPortletEditJSPTemplate());
	                smartPhoneJSP.setTargetFilePath("/_"+portletName+"/jsp/html/"+NamingConventions.getEditJSPName(className)+"_Devices"+".jsp");
	                ret.add(smartPhoneJSP);
	            }		
	            
	            if (isTablet) { 
	                PortletCreationResourceEntry tabletJSP = new PortletCreationResourceEntry(false); 
	                tabletJSP.setSourceContentTemplate(new BasicPortletEditJSPTemplate());
	                tabletJSP.setTargetFilePath("/_"+portletName+"/jsp/html/"+NamingConventions.getEditJSPName(className)+"_Tablets"+".jsp");
	                ret.add(tabletJSP);
	            }		            
            }
            
            // Help mode follows the same pattern as edit mode: a desktop JSP plus optional
            // "_Devices" and "_Tablets" copies from the same template.
            if (modes.contains("help")) {
	            one = new PortletCreationResourceEntry(false);
	            one.setSourceContentTemplate(new BasicPortletHelpJSPTemplate());
	            one.setTargetFilePath("/_"+portletName+"/jsp/html/"+NamingConventions.getHelpJSPName(className)+".jsp");
	            ret.add(one);
	            // providing smartphone JSP
	            if (isSmartPhone) { 
	                PortletCreationResourceEntry smartPhoneJSP = new PortletCreationResourceEntry(false); 
	                smartPhoneJSP.setSourceContentTemplate(new BasicPortletHelpJSPTemplate());
	                smartPhoneJSP.setTargetFilePath("/_"+portletName+"/jsp/html/"+NamingConventions.getHelpJSPName(className)+"_Devices"+".jsp");
	                ret.add(smartPhoneJSP);
	            }		
	            
	            if (isTablet) { 
	                PortletCreationResourceEntry tabletJSP = new PortletCreationResourceEntry(false); 
	                tabletJSP.setSourceContentTemplate(new BasicPortletHelpJSPTemplate());
	                tabletJSP.setTargetFilePath("/_"+portletName+"/jsp/html/"+NamingConventions.getHelpJSPName(className)+"_Tablets"+".jsp");
	                ret.add(tabletJSP);
	            }		            
            }
            
            // Config and edit_defaults get only a desktop HTML JSP, with no mobile variants.
            if (modes.contains("config")) {
	            one = new PortletCreationResourceEntry(false);
	            one.setSourceContentTemplate(new BasicPortletConfigJSPTemplate());
	            one.setTargetFilePath("/_"+portletName+"/jsp/html/"+NamingConventions.getConfigJSPName(className)+".jsp");
	            ret.add(one);
            }
        	
            if (modes.contains("edit_defaults")) { 
	            one = new PortletCreationResourceEntry(false);
	            one.setSourceContentTemplate(new BasicPortletEditDefaultsJSPTemplate());
	            // The edit-defaults JSP name comes from a different NamingConventions class than
	            // the other JSP names.
	            one.setTargetFilePath("/_"+portletName+"/jsp/html/"+com.ibm.etools.portlet.wizard.ibm.ext.NamingConventions.getEditDefaultsJSPName(className)+".jsp");
	            ret.add(one);
	        } 
        }
        
        // The WML view JSP lives under "jsp/wml" instead of "jsp/html" and is revealed on finish
        // like the HTML view.
        if (markupList.contains("text/vnd.wap.wml")) {
       		one = new PortletCreationResourceEntry(false);
            one.setRevealOnFinish(true);
            one.setSourceContentTemplate(new DefaultWMLJSPTemplate());
            one.setTargetFilePath("/_"+portletName+"/jsp/wml/"+NamingConventions.getViewJSPName(className)+".jsp");
            ret.add(one);

        }
        
        // The array order is: HTML view and its mobile variants, portlet class, validator, session
        // bean, edit, help, config, edit-defaults JSPs, then the WML view.
        return (PortletCreationResourceEntry[])ret.toArray(new PortletCreationResourceEntry[0]);
    }
    
    
    /**
     * A request handler and the form sample are on by default. Every other property, including
     * both preference options, falls back to the superclass default.
     */
    public Object getDefaultProperty(String propertyName) {
        if (ADD_REQUEST_HANDLER.equals(propertyName)) {
            return Boolean.TRUE;
        }
        
        if (ADD_FORM_SAMPLE.equals(propertyName)) {
            return Boolean.TRUE;
        }
        
        return super.getDefaultProperty(propertyName);
    }
    
    /**
     * Registers the four basic-portlet options plus the preference validator name, which is added
     * by its literal string key.
     */
    public Set getPropertyNames() {
        Set names = super.getPropertyNames();
        names.add(ADD_REQUEST_HANDLER);
        names.add(ADD_FORM_SAMPLE);
        names.add(ADD_PREF_HANDLER);
        names.add(ADD_PREF_VALIDATOR);
        names.add("IJSRPortletCreationDataModelProperties.PREF_VAL_NAME");
        return names;
    }
    
    /**
     * Checking enablement has a side effect. With ADD_REQUEST_HANDLER false, ADD_FORM_SAMPLE
     * reports disabled and is also set to false, so turning the handler off clears the sample too.
     * ADD_PREF_VALIDATOR is treated the same way against ADD_PREF_HANDLER.
     */
    public boolean isPropertyEnabled(String propertyName) {
        boolean enabled = true;
        if (ADD_FORM_SAMPLE.equals(propertyName)) {
            enabled = model.getBooleanProperty(ADD_REQUEST_HANDLER);
        }
        else if (ADD_PREF_VALIDATOR.equals(propertyName)) {
            enabled = model.getBooleanProperty(ADD_PREF_HANDLER);
        }
       	
        if (!enabled)
        	setBooleanProperty(propertyName, false);
        
        // The superclass is consulted only for properties that these dependencies leave enabled.
        if (enabled) {
            return super.isPropertyEnabled(propertyName);
        }
        return false;
    }
    
	/**
	 * Reacts to changes that affect other options and to properties the superclass handles.
	 */
	public boolean propertySet(String propertyName, Object propertyValue) {
		if (ADD_PREF_HANDLER.equals(propertyName)) {
			// RE_EVALUATE_MODES is flipped rather than set, so every preference-handler change
			// changes its value. ADD_PREF_VALIDATOR listeners are then told to re-check
			// enablement. This branch returns true without calling the superclass.
			boolean change = PortletDataModelUtil.getBooleanProperty(model, "IPortletAPIExtensionDataModelProperties.RE_EVALUATE_MODES");
            PortletDataModelUtil.setBooleanProperty(model, "IPortletAPIExtensionDataModelProperties.RE_EVALUATE_MODES", !change);
			model.notifyPropertyChange(ADD_PREF_VALIDATOR, IDataModel.ENABLE_CHG);
			return true;
		}
		
		if (ADD_REQUEST_HANDLER.equals(propertyName)) {
			// The form sample's enablement depends on the request handler, so its listeners are
			// notified before normal handling continues in the superclass.
			model.notifyPropertyChange(ADD_FORM_SAMPLE, IDataModel.ENABLE_CHG);
		}
		
		return super.propertySet(propertyName, propertyValue);
	}
	
	/**
	 * Basic portlets generate their own portlet class unless the user turns the option off.
	 */
	protected boolean isGenerateCustomPortletClassByDefault() {
		return true;
	}
	
	/**
	 * Generated portlet classes extend the standard JSR portlet base class.
	 */
	protected String getDefaultPortletSuperClass() {
		return "javax.portlet.GenericPortlet";
	}
	
	/**
	 * Edit mode is added when the superclass asks for it or when a preference handler is selected,
	 * since preferences are edited in edit mode.
	 */
	protected boolean shouldAddEditMode() {
		if (!super.shouldAddEditMode() && !getBooleanProperty(ADD_PREF_HANDLER) ) return false;
		return true;
	}
	
	/**
	 * Finds an existing Java file in the module's source folders and wraps it as a compilation
	 * unit. It returns null when there are no source folders, when no folder holds the file, or
	 * when a JavaModelException occurs.
	 */
	protected ICompilationUnit getICompilationUtilForClass(IVirtualComponent module, String className){
		IFile javaClass = null;
		IFolder temp;
		ICompilationUnit cUtil = null;
		try{
			IFolder[] folders = PortletModelPlugin.getJavaSourceFolders(module);
			if (folders != null && folders.length > 0) {
				String classPath = className.replace('.', '/');
				classPath = classPath + ".java";
				for (int j = 0; j < folders.length; j ++) {
					temp = folders[j];
					// The argument is used as a path relative to each source folder, such as
					// "com/example/MyPortlet.java". The first folder holding an existing file
					// wins.
					IFile temp1 = temp.getFile(className);
					if(temp1.exists()){
						javaClass = temp1;
						break;
					}
				}
			}
			// A compilation unit is created only for a file that was found, so callers must handle
			// a null result.
			if(javaClass != null)
				cUtil = JavaCore.createCompilationUnitFrom(javaClass);	
		}
		catch(JavaModelException e){
			cUtil = null;
		}
		return cUtil;
	}
}
