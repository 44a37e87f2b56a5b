/*
 * Reads the IBM-specific portlet deployment model of a workspace project and checks its portlet
 * apps, portlets, languages, config params and markup modes against expected values.
 * getPortletAppDef loads the model. The get methods each locate one element by name, id or href
 * and return it, or record a message and return null, so callers must null-check before passing
 * the result to the check methods. Checks compare with exact String.equals on the expected value,
 * and most report both the expected and the actual value through the three-argument addMessage.
 */
package com.ibm.etools.portlet.util.test;

import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.ConcretePortletApp;
import com.ibm.etools.portal.model.wps.ConfigParam;
import com.ibm.etools.portal.model.wps.Language;
import com.ibm.etools.portal.model.wps.Markup;
import com.ibm.etools.portal.model.wps.Portlet;
import com.ibm.etools.portal.model.wps.PortletApp;
import com.ibm.etools.portal.model.wps.PortletAppDef;
import com.ibm.etools.portal.model.wps.Supports;
import com.ibm.etools.portlet.PortletArtifactEdit;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class IbmPortletXmlUtil implements TestConstants
{

	/**
	 * Builds a virtual component for the named project, reads its portlet model through a
	 * read-only artifact edit and casts the model to PortletAppDef.
	 */
	public static PortletAppDef getPortletAppDef(String projectName)
	{
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IProject project = workspace.getRoot().getProject(projectName);

		IVirtualComponent component = ComponentCore.createComponent(project);
		PortletArtifactEdit pae = PortletArtifactEdit
				.getPortletArtifactEditForRead(component);
		PortletAppDef portletAppDef = (PortletAppDef) pae.getPortletAppModel();

		return portletAppDef;
	}

	public static PortletApp getPortletApp(String projectName, TestResult result)
	{
		PortletAppDef portletAppDef = getPortletAppDef(projectName);

		PortletApp portletApp = portletAppDef.getPortletApp();
		// A missing portlet app is recorded, but null is still returned, so the caller must stop
		// before dereferencing it.
		if (portletApp == null)
		{
			result.addMessage("Portlet app misisng in portlet.xml");
		}
		return portletApp;
	}

	public static ConcretePortletApp getConcretePortletApp(String projectName,
			String portletAppName, TestResult result)
	{
		PortletAppDef portletAppDef = getPortletAppDef(projectName);
		// Returns the first concrete app whose name matches exactly, so later apps with the same
		// name are never examined.
		Iterator portletAppsIt = portletAppDef.getConcretePortletApps()
				.iterator();
		while (portletAppsIt.hasNext())
		{
			ConcretePortletApp portletApp = (ConcretePortletApp) portletAppsIt
					.next();
			if (portletAppName.equals(portletApp.getPortletAppName()))
			{
				return portletApp;
			}
		}
		result.addMessage("Concrete portlet app, " + portletAppName
				+ ", missing in portlet.xml");
		return null;
	}

	public static void checkConfigParam(ConcretePortlet portlet, String name,
			String value, TestResult result)
	{
		Iterator cpIt = portlet.getConfigParams().iterator();
		boolean found = false;
		while (cpIt.hasNext())
		{
			ConfigParam cp = (ConfigParam) cpIt.next();
			// Only the first parameter with this name is checked. Its value is compared and the
			// loop ends whether or not it matched, so a second parameter with the same name is
			// ignored.
			if (name.equals(cp.getParamName()))
			{
				found = true;
				if (!value.equals(cp.getParamValue()))
				{
					result.addMessage("Config param, " + name
							+ ", incorrect in portlet.xml", value, cp
							.getParamValue());
				}
				break;
			}
		}

		if (!found)
		{
			result.addMessage("Config param, " + name
					+ ", missing in portlet.xml");
		}

	}

	public static void checkLanguage(ConcretePortlet portlet, String locale,
			String title, String titleShort, String desc, String keywords,
			TestResult result)
	{
		Iterator langIt = portlet.getLanguages().iterator();
		boolean found = false;
		while (langIt.hasNext())
		{
			Language lang = (Language) langIt.next();
			if (locale.equals(lang.getLocale()))
			{
				found = true;
				// Because equals(null) is false, the second clause alone flags any null title,
				// even when the expected title is empty. For example, an expected "" with no title
				// in the model still produces a message. The short title and keyword checks behave
				// the same way.
				if ((lang.getTitle() == null && !title.equals(""))
						|| !title.equals(lang.getTitle()))
				{
					result.addMessage("Title missing or incorrect in portlet.xml", title, lang.getTitle());
				}
				if ((lang.getTitleShort() == null && !titleShort.equals(""))
						|| !titleShort.equals(lang.getTitleShort()))
				{
					result.addMessage("Short title missing or incorrect in portlet.xml", titleShort, lang.getTitleShort());
				}
				// The description check differs: a null description passes when the expected text
				// is empty, and a non-null description must equal the expected text exactly.
				if ((lang.getDescription() == null && !desc.equals(""))
						|| (lang.getDescription() != null && !desc.equals(lang
								.getDescription())))
				{
					result.addMessage("Description missing or incorrect in portlet.xml", desc, lang.getDescription());
				}
				if ((lang.getKeywords() == null && !keywords.equals(""))
						|| !keywords.equals(lang.getKeywords()))
				{
					result.addMessage("Keywords missing or incorrect in portlet.xml", keywords, lang.getKeywords());
				}
				break;
			}
		}

		if (!found)
		{
			result.addMessage("Language, \"" + locale
					+ "\" missing in portlet.xml");
		}
	}

	public static void checkDefaultLocale(ConcretePortlet portlet,
			String defaultLocale, TestResult result)
	{
		// Calling equals on the expected value means a null default locale in the model is
		// reported as a mismatch rather than throwing.
		if (!defaultLocale.equals(portlet.getDefaultLocale()))
		{
			result.addMessage("Default locale missing or incorrect in portlet.xml", defaultLocale, portlet.getDefaultLocale());
		}
	}

	public static void checkPortletName(ConcretePortlet portlet,
			String portletName, TestResult result)
	{
		if (!portletName.equals(portlet.getPortletName()))
		{
			result.addMessage("Concrete portlet name missing or incorrect in portlet.xml", portletName, portlet.getPortletName());
		}
	}

	public static void checkPortletAppName(PortletApp portletApp,
			String portletAppName, TestResult result)
	{
		if (!portletAppName.equals(portletApp.getPortletAppName()))
		{
			result.addMessage("Portlet app name missing or incorrect in portlet.xml", portletAppName, portletApp.getPortletAppName());
		}
	}

	/**
	 * Same check as the overload above, but for a concrete portlet app. The declared type of the
	 * first argument decides which overload runs, and each one reports with its own message text.
	 */
	public static void checkPortletAppName(
			ConcretePortletApp concretePortletApp, String portletAppName,
			TestResult result)
	{
		if (!portletAppName.equals(concretePortletApp.getPortletAppName()))
		{
			result.addMessage("Concrete portlet app name missing or incorrect in portlet.xml", portletAppName, concretePortletApp.getPortletAppName());
		}
	}

	public static Portlet getPortlet(PortletApp portletApp, String portletId,
			TestResult result)
	{
		// Matches on the portlet's id, not its name, and returns the first match.
		Iterator portletIt = portletApp.getPortlets().iterator();
		while (portletIt.hasNext())
		{
			Portlet portlet = (Portlet) portletIt.next();
			if (portletId.equals(portlet.getId()))
			{
				return portlet;
			}
		}
		result.addMessage("Portlet, " + portletId
				+ ", missing in portlet.xml");
		return null;
	}

	public static ConcretePortlet getConcretePortlet(
			ConcretePortletApp concretePortletApp, String href,
			TestResult result)
	{
		// Concrete portlets are found by an exact href match, and the first match is returned.
		Iterator cpIt = concretePortletApp.getConcretePortlets().iterator();
		while (cpIt.hasNext())
		{
			ConcretePortlet cp = (ConcretePortlet) cpIt.next();
			if (href.equals(cp.getHref()))
			{
				return cp;
			}
		}
		result.addMessage("Concrete portlet, " + href
				+ ", missing in portlet.xml");
		return null;
	}

	public static void checkPortletHref(Portlet portlet, String portletHref,
			TestResult result)
	{
		if (!portletHref.equals(portlet.getHref()))
		{
			result.addMessage("Portlet href missing or incorrect in portlet.xml", portletHref, portlet.getHref());
		}
	}

	public static void checkPortletName(Portlet portlet, String portletName,
			TestResult result)
	{
		if (!portletName.equals(portlet.getPortletName()))
		{
			result.addMessage("Portlet name missing or incorrect in portlet.xml", portletName, portlet.getPortletName());
		}
	}
	
	/**
	 * Wraps the single mode in a one-element array and delegates to the array form.
	 */
	public static void checkSupports(Portlet portlet, String markupName, String modeName, TestResult result)
	{
		checkSupports(portlet, markupName, new String[]{modeName}, result);
	}

	public static void checkSupports(Portlet portlet, String markupName,
			String[] modeNames, TestResult result)
	{
		Supports supports = portlet.getSupports();
		Iterator markupIt = supports.getMarkups().iterator();
		boolean foundMarkup = false;
		while (markupIt.hasNext())
		{
			Markup markup = (Markup) markupIt.next();
			if (markupName.equals(markup.getName()))
			{
				// Each requested mode name maps to one markup getter, and "config" is checked
				// through getConfigure. A name other than view, edit, help or config matches no
				// branch and is silently accepted. For example, modes {"view","edit"} on an html
				// markup that has only a view element produce one message, for html/edit.
				for (int i = 0; i < modeNames.length; i++)
				{
					if (modeNames[i].equals("view")
							&& markup.getView() == null)
					{
						result
								.addMessage("Markup/mode, " + markupName + "/"
										+ modeNames[i]
										+ ", missing in portlet.xml");
					}
					else if (modeNames[i].equals("edit")
							&& markup.getEdit() == null)
					{
						result
								.addMessage("Markup/mode, " + markupName + "/"
										+ modeNames[i]
										+ ", missing in portlet.xml");
					}
					else if (modeNames[i].equals("help")
							&& markup.getHelp() == null)
					{
						result
								.addMessage("Markup/mode, " + markupName + "/"
										+ modeNames[i]
										+ ", missing in portlet.xml");
					}
					else if (modeNames[i].equals("config")
							&& markup.getConfigure() == null)
					{
						result
								.addMessage("Markup/mode, " + markupName + "/"
										+ modeNames[i]
										+ ", missing in portlet.xml");
					}
				}
				foundMarkup = true;
				break;
			}
		}
		// Only the first markup with the given name is inspected. If no markup matches, the
		// requested modes are not checked one by one, and only this single message is added.
		if (!foundMarkup)
		{
			result.addMessage("Markup, " + markupName
					+ ", missing in portlet.xml");
		}
	}
}
