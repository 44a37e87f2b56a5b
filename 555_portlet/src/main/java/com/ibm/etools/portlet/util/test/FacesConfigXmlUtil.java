/*
 * Reads a workspace project's JSF configuration model and checks it for expected entries,
 * recording each miss as a message on a shared TestResult instead of throwing. getFacesConfig
 * loads the model, and each check method takes its return value, so it has to be called first.
 * Each check walks the model's lists looking for an exact match and adds one message only when
 * nothing matched.
 */
package com.ibm.etools.portlet.util.test;

import com.ibm.etools.jsf.facesconfig.scheme.FacesConfigSchemeUtil;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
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

public class FacesConfigXmlUtil
{

	/**
	 * Resolves the name to a project handle in the workspace root and returns the root element of
	 * its faces-config model, read through the artifact edit.
	 */
	public static FacesConfigType getFacesConfig(String projectName)
	{
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IProject project = workspace.getRoot().getProject(projectName);

		FacesConfigArtifactEdit edit = FacesConfigSchemeUtil
				.getFacesConfigArtifactEditOtherForRead(project);

		FacesConfigType facesConfig = edit.getFacesConfig();
		return facesConfig;
	}

	public static void checkVariableResolver(FacesConfigType facesConfig,
			String variableResolver, TestResult result)
	{
		// Every application element is searched, since a resolver may sit under any of them. The
		// break below leaves only the inner loop, so later applications are still scanned, but
		// found stays true and the outcome does not change.
		Iterator appIt = facesConfig.getApplication().iterator();
		boolean found = false;
		while (appIt.hasNext())
		{
			ApplicationType appType = (ApplicationType) appIt.next();
			Iterator varResIt = appType.getVariableResolver().iterator();
			while (varResIt.hasNext())
			{
				VariableResolverType varResType = (VariableResolverType) varResIt
						.next();
				// Null entries are skipped, and the match is an exact, case-sensitive comparison
				// of the element's text with the expected value.
				if (varResType != null
						&& variableResolver.equals(varResType.getTextContent()))
				{
					found = true;
					break;
				}
			}
		}
		if (!found)
		{
			result.addMessage("Variable resolver, "
					+ variableResolver
					+ ", missing in faces-config.xml");
		}
	}

	public static void checkSupportedLocale(FacesConfigType facesConfig,
			String locale, TestResult result)
	{
		// Locales sit three levels deep (application, locale-config, supported-locale). The break
		// exits only the innermost loop, which does not change the result once found is set.
		Iterator appIt = facesConfig.getApplication().iterator();
		boolean found = false;
		while (appIt.hasNext())
		{
			ApplicationType appType = (ApplicationType) appIt.next();
			Iterator loConfigIt = appType.getLocaleConfig().iterator();
			while (loConfigIt.hasNext())
			{
				LocaleConfigType loConfigType = (LocaleConfigType) loConfigIt
						.next();
				Iterator supLoIt = loConfigType.getSupportedLocale().iterator();
				while (supLoIt.hasNext())
				{
					SupportedLocaleType supLoType = (SupportedLocaleType) supLoIt
							.next();
					if (supLoType != null
							&& locale.equals(supLoType.getTextContent()))
					{
						found = true;
						break;
					}
				}
			}
		}
		if (!found)
		{
			result
					.addMessage("Supported locale, " + locale
							+ ", missing in faces-config.xml");
		}
	}

	public static void checkManagedBean(FacesConfigType facesConfig,
			String name, String clazz, String scope, TestResult result)
	{
		Iterator mbIt = facesConfig.getManagedBean().iterator();
		boolean found = false;
		while (mbIt.hasNext())
		{
			ManagedBeanType mbType = (ManagedBeanType) mbIt.next();
			// All three fields must match on the same bean. A bean with the right name but another
			// class or scope does not count, which is why the message says missing or incorrect.
			if (name.equals(mbType.getManagedBeanName())
					&& clazz.equals(mbType.getManagedBeanClass())
					&& scope.equals(mbType.getManagedBeanScope()))
			{
				found = true;
				break;
			}
		}
		if (!found)
		{
			result.addMessage("Managed bean, " + name
					+ ", missing or incorrect in faces-config.xml");
		}
	}

	public static void checkContextFactory(FacesConfigType facesConfig,
			String contextFactory, TestResult result)
	{
		// Works like the variable resolver check, but walks factory elements and their
		// faces-context-factory children.
		Iterator facIt = facesConfig.getFactory().iterator();
		boolean found = false;
		while (facIt.hasNext())
		{
			FactoryType facType = (FactoryType) facIt.next();
			Iterator contextIt = facType.getFacesContextFactory().iterator();
			while (contextIt.hasNext())
			{
				FacesContextFactoryType contextType = (FacesContextFactoryType) contextIt
						.next();
				if (contextType != null
						&& contextFactory
								.equals(contextType.getTextContent()))
				{
					found = true;
					break;
				}
			}
		}
		if (!found)
		{
			result.addMessage("Context factory, " + contextFactory
					+ ", missing in faces-config.xml");
		}
	}
}
