package com.ibm.etools.portlet.test.util;

import com.ibm.etools.jsf.facesconfig.scheme.FacesConfigSchemeUtil;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jst.jsf.facesconfig.emf.ApplicationType;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;
import org.eclipse.jst.jsf.facesconfig.emf.FacesContextFactoryType;
import org.eclipse.jst.jsf.facesconfig.emf.FactoryType;
import org.eclipse.jst.jsf.facesconfig.emf.LocaleConfigType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanType;
import org.eclipse.jst.jsf.facesconfig.emf.SupportedLocaleType;
import org.eclipse.jst.jsf.facesconfig.emf.VariableResolverType;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;

/**
 * Set of utilities to help with the JSF Faces Config XML handling
 * 
 *
 */
public class FacesConfigXmlUtil {

	/**
	 * Retrieve a faces config model
	 * 
	 * @param projectName
	 * @return
	 */
	public static FacesConfigType getFacesConfig(String projectName) {
		IWorkspace myWS = ResourcesPlugin.getWorkspace();
		IWorkspaceRoot root = myWS.getRoot();
		IProject project = root.getProject(projectName);
		// The artifact edit is opened for read and the model is returned from it. This helper
		// never releases that edit.
		FacesConfigArtifactEdit edit = FacesConfigSchemeUtil.getFacesConfigArtifactEditOtherForRead(project);
		return edit.getFacesConfig();

	}
	
	/**
	 * Get the variable resolver of an application whose text matches the description
	 * 
	 * @param root
	 * @param description
	 * @return
	 */
	public static VariableResolverType getVariableResolver(FacesConfigType root, String description) {
		// Applications are searched in model order and the first variable resolver with matching
		// text wins, so duplicates later in the file are never returned. A null description never
		// matches and gives null.
		Iterator appIt = root.getApplication().iterator();
		while (appIt.hasNext()) {
			ApplicationType app = (ApplicationType) appIt.next();
			
			Iterator varIt = app.getVariableResolver().iterator();
			while (varIt.hasNext()) {
				VariableResolverType var = (VariableResolverType) varIt.next();
				
				if (description != null && description.equals(var.getTextContent())) {
					return var;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Get the supported locale of an application's locale config whose text matches the description
	 * 
	 * @param root
	 * @param description
	 * @return
	 */
	public static SupportedLocaleType getSupportedLocale(FacesConfigType root, String description) {
		// Three levels are walked (application, locale config, supported locale), and the first
		// supported locale whose text equals the description is returned. A null description gives
		// null.
		Iterator appIt = root.getApplication().iterator();
		
		while (appIt.hasNext()) {
			ApplicationType app = (ApplicationType) appIt.next();
			Iterator localeCfgIt = app.getLocaleConfig().iterator();
			 
			while (localeCfgIt.hasNext()) {
				LocaleConfigType localeCfg = (LocaleConfigType) localeCfgIt.next();
				Iterator supportedLocaleIt = localeCfg.getSupportedLocale().iterator();
				 
				while (supportedLocaleIt.hasNext()) {
					SupportedLocaleType supportedLocale = (SupportedLocaleType) supportedLocaleIt.next();
					
					if (description != null && description.equals(supportedLocale.getTextContent())) {
						return supportedLocale;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Get the managed bean if the data matches
	 * 
	 * @param root
	 * @param name
	 * @param clazz
	 * @param scope
	 * @return
	 */
	public static ManagedBeanType getManagedBean(FacesConfigType root, String name, String clazz, String scope) {
		// All three of name, class and scope must match. Any null argument throws a
		// NullPointerException, unless there are no managed beans to compare.
		Iterator beanIt = root.getManagedBean().iterator();
		while (beanIt.hasNext()) {
			ManagedBeanType bean = (ManagedBeanType) beanIt.next();
			if (name.equals(bean.getManagedBeanName()) && clazz.equals(bean.getManagedBeanClass()) && scope.equals(bean.getManagedBeanScope())) {
				return bean;
			}
		}
		return null;
	}
	
	/**
	 * Retrieve the factory of the description
	 * 
	 * @param root
	 * @param description
	 * @return
	 */
	public static FacesContextFactoryType getContextFactory(FacesConfigType root, String description) {
		// Only faces context factories are searched, across all factory elements. The first text
		// match is returned, and a null description gives null.
		Iterator factoryIt = root.getFactory().iterator();
		while (factoryIt.hasNext()) {
			FactoryType factory = (FactoryType) factoryIt.next();
			Iterator cntxtFactIt = factory.getFacesContextFactory().iterator();
			while (cntxtFactIt.hasNext()) {
				FacesContextFactoryType fcntxtFact = (FacesContextFactoryType) cntxtFactIt.next();
				if (description != null && description.equals(fcntxtFact.getTextContent())) {
					return fcntxtFact;
				}
			}
		}
		return null;
	}
	
}
