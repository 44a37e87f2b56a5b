package com.ibm.etools.portal.internal.portlet;

import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portlet.PortletArtifactEdit;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.jst.j2ee.webapplication.WelcomeFile;
import org.eclipse.jst.j2ee.webapplication.WelcomeFileList;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Base of the portlet utilities: opens the component's portlet.xml model for read and hands it to the
 * model-specific hooks; shared welcome-file, class-hierarchy and locale-matching helpers.
 */
public abstract class AbstractPortletUtility implements PortletUtility {

	protected final LocaleHelper localeHelper = new LocaleHelper();

	protected abstract void getPortletInfos(IVirtualComponent component, PortletAppModel appModel, Set portlets);

	protected abstract String getInitialPage(IVirtualComponent component, PortletAppModel appModel, String webappid,
			String portletappid, String portletname);

	protected abstract String getTitle(IVirtualComponent component, PortletAppModel appModel, String webappid,
			String portletappid, String portletname, Locale locale);

	public Set getPortletInfos(IProject project) {
		return getPortletInfos(ComponentCore.createComponent(project));
	}

	public Set getPortletInfos(IVirtualComponent component) {
		Set portlets = new HashSet();
		PortletArtifactEdit edit = component != null ? PortletArtifactEdit.getPortletArtifactEditForRead(component) : null;
		if (edit == null)
			return portlets;
		try {
			getPortletInfos(component, edit.getPortletAppModel(), portlets);
		} finally {
			edit.dispose();
		}
		return portlets;
	}

	public String getInitialPage(IVirtualComponent component, String webappid, String portletappid, String portletname) {
		PortletArtifactEdit edit = PortletArtifactEdit.getPortletArtifactEditForRead(component);
		if (edit == null)
			return null;
		try {
			return getInitialPage(component, edit.getPortletAppModel(), webappid, portletappid, portletname);
		} finally {
			edit.dispose();
		}
	}

	public String getTitle(IVirtualComponent component, String webappid, String portletappid, String portletname,
			Locale locale) {
		PortletArtifactEdit edit = PortletArtifactEdit.getPortletArtifactEditForRead(component);
		if (edit == null)
			return null;
		try {
			return getTitle(component, edit.getPortletAppModel(), webappid, portletappid, portletname, locale);
		} finally {
			edit.dispose();
		}
	}

	/** The first welcome file of the web app that exists in the component's web content, else the first listed. */
	protected String getWelcomeFile(IVirtualComponent component, WebApp webApp) {
		WelcomeFileList list = webApp != null ? webApp.getFileList() : null;
		if (list == null)
			return null;
		String first = null;
		for (Iterator it = list.getFile().iterator(); it.hasNext();) {
			String name = ((WelcomeFile) it.next()).getWelcomeFile();
			if (name == null)
				continue;
			if (first == null)
				first = name;
			if (component.getRootFolder().getFile(name).exists())
				return name;
		}
		return first;
	}

	/** Whether the class (or one of its supertypes) is superName in the Java project. */
	protected boolean isExtendOf(IJavaProject project, String className, String superName) {
		if (project == null || className == null || superName == null)
			return false;
		try {
			IType type = project.findType(className);
			if (type == null)
				return false;
			IType[] supers = type.newSupertypeHierarchy(null).getAllSuperclasses(type);
			for (int i = 0; i < supers.length; i++)
				if (superName.equals(supers[i].getFullyQualifiedName()))
					return true;
		} catch (JavaModelException e) {
			// an unreadable class extends nothing known
		}
		return false;
	}

	/** Scores how closely a locale matches a requested one: 1 per equal leading part (language, country, variant). */
	protected static class LocaleHelper {
		/** Score of a full match of the request. */
		public int getReqPoint(Locale locale) {
			if (locale == null)
				return 0;
			return (locale.getLanguage().length() > 0 ? 1 : 0) + (locale.getCountry().length() > 0 ? 1 : 0)
					+ (locale.getVariant().length() > 0 ? 1 : 0);
		}

		/** "en_US" or "en-US" → Locale; null for null or empty. */
		public Locale createLocale(String name) {
			if (name == null || name.trim().length() == 0)
				return null;
			String[] p = name.trim().replace('-', '_').split("_", 3); //$NON-NLS-1$
			return new Locale(p[0], p.length > 1 ? p[1] : "", p.length > 2 ? p[2] : ""); //$NON-NLS-1$ //$NON-NLS-2$
		}

		/** 0 when languages differ or the candidate is more specific than the request; else the matching parts, up to reqPoint. */
		public int compare(Locale req, Locale cand, int reqPoint) {
			if (req == null || cand == null || !req.getLanguage().equalsIgnoreCase(cand.getLanguage()))
				return 0;
			if (cand.getCountry().length() == 0)
				return cand.getVariant().length() == 0 ? 1 : 0;
			if (!req.getCountry().equalsIgnoreCase(cand.getCountry()))
				return 0;
			if (cand.getVariant().length() == 0)
				return Math.min(2, reqPoint);
			return req.getVariant().equals(cand.getVariant()) ? Math.min(3, reqPoint) : 0;
		}
	}
}
