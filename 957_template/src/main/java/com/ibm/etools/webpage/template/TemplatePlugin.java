package com.ibm.etools.webpage.template;

import java.util.StringTokenizer;

import com.ibm.etools.webpage.template.util.TemplateFacetUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.ui.preferences.ScopedPreferenceStore;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * The page template plug-in (com.ibm.etools.webpage.template): the template preferences (links
 * relative to the document root, JSP comments, read-only prompt, template creation, frame color,
 * context path). Built inside the web page editor bundle; made on first request.
 */
public class TemplatePlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.webpage.template"; //$NON-NLS-1$

	public static final String PREFER_JSPCOMMENT_PREFERENCE = "preferjspcomment"; //$NON-NLS-1$
	public static final String DOCROOT_PREFERENCE = "preferdocroot"; //$NON-NLS-1$
	public static final String JSP_TPL_LINK_DOC_ROOT_PREFERENCE = "preferjsptpldocroot"; //$NON-NLS-1$
	public static final String READONLY_PROMPT_PREFERENCE = "prefreadonly"; //$NON-NLS-1$
	public static final String CREATE_TEMPLATE_PREFERENCE = "prefcreatetemplate"; //$NON-NLS-1$
	public static final String FRAME_COLOR_PREFERENCE = "framecolor"; //$NON-NLS-1$
	public static final String CONTEXTPATH_PREFERENCE = "runtimeContextPath"; //$NON-NLS-1$

	public static final RGB DEFAULT_FRAME_COLOR = new RGB(255, 0, 0);

	private static TemplatePlugin plugin;

	private IPreferenceStore store;

	public TemplatePlugin() {
		super();
		plugin = this;
	}

	public static synchronized TemplatePlugin getDefault() {
		if (plugin == null) {
			TemplatePlugin p = new TemplatePlugin();
			// Attach it to the bundle its classes are loaded from (the web page editor bundle)
			Bundle bundle = FrameworkUtil.getBundle(TemplatePlugin.class);
			if (bundle != null && bundle.getBundleContext() != null) {
				try {
					p.start(bundle.getBundleContext());
				} catch (Exception e) {
					// stays unattached: no bundle, log or state location
				}
			}
		}
		return plugin;
	}

	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}


	/**
	 * The template preferences: the store of the web tools common plug-in, which keeps the same
	 * settings under the same keys for the newer code, so both plug-in classes read one value;
	 * this plug-in's own store when that plug-in is not there.
	 */
	public synchronized IPreferenceStore getPreferenceStore() {
		if (store == null) {
			com.ibm.etools.webtools.webedit.common.WebToolsWebEditCommonPlugin common = com.ibm.etools.webtools.webedit.common.WebToolsWebEditCommonPlugin.getDefault();
			store = common != null && common.getBundle() != null ? common.getPreferenceStore() : new ScopedPreferenceStore(InstanceScope.INSTANCE, PLUGIN_ID);
			store.setDefault(PREFER_JSPCOMMENT_PREFERENCE, true);
			store.setDefault(DOCROOT_PREFERENCE, true);
			store.setDefault(JSP_TPL_LINK_DOC_ROOT_PREFERENCE, true);
			store.setDefault(READONLY_PROMPT_PREFERENCE, true);
			store.setDefault(CREATE_TEMPLATE_PREFERENCE, true);
			store.setDefault(CONTEXTPATH_PREFERENCE, true);
			store.setDefault(FRAME_COLOR_PREFERENCE, rgb2Str(DEFAULT_FRAME_COLOR));
		}
		return store;
	}

	public boolean getJSPCommentPreference() { return getPreferenceStore().getBoolean(PREFER_JSPCOMMENT_PREFERENCE); }
	public boolean getDefaultJSPCommentPreference() { return getPreferenceStore().getDefaultBoolean(PREFER_JSPCOMMENT_PREFERENCE); }
	public void setJSPCommentPreference(boolean value) { getPreferenceStore().setValue(PREFER_JSPCOMMENT_PREFERENCE, value); }

	public boolean getDocRootPreference() { return getPreferenceStore().getBoolean(DOCROOT_PREFERENCE); }
	public boolean getDefaultDocRootPreference() { return getPreferenceStore().getDefaultBoolean(DOCROOT_PREFERENCE); }
	public void setDocRootPreference(boolean value) { getPreferenceStore().setValue(DOCROOT_PREFERENCE, value); }

	public boolean getJspTplLinkDocRootPreference() { return getPreferenceStore().getBoolean(JSP_TPL_LINK_DOC_ROOT_PREFERENCE); }
	public boolean getDefaultJspTplLinkPreference() { return getPreferenceStore().getDefaultBoolean(JSP_TPL_LINK_DOC_ROOT_PREFERENCE); }
	public void setJspTplLinkDocRootPreference(boolean value) { getPreferenceStore().setValue(JSP_TPL_LINK_DOC_ROOT_PREFERENCE, value); }

	public boolean getReadOnlyPromptPreference() { return getPreferenceStore().getBoolean(READONLY_PROMPT_PREFERENCE); }
	public boolean getDefaultReadOnlyPromptPreference() { return getPreferenceStore().getDefaultBoolean(READONLY_PROMPT_PREFERENCE); }
	public void setReadOnlyPromptPreference(boolean value) { getPreferenceStore().setValue(READONLY_PROMPT_PREFERENCE, value); }

	public boolean getCreateTemplatePreference() { return getPreferenceStore().getBoolean(CREATE_TEMPLATE_PREFERENCE); }
	public boolean getDefaultCreateTemplatePreference() { return getPreferenceStore().getDefaultBoolean(CREATE_TEMPLATE_PREFERENCE); }
	public void setCreateTemplatePreference(boolean value) { getPreferenceStore().setValue(CREATE_TEMPLATE_PREFERENCE, value); }

	public boolean getContextpathPreference() { return getPreferenceStore().getBoolean(CONTEXTPATH_PREFERENCE); }
	public boolean getDefaultContextpathPreference() { return getPreferenceStore().getDefaultBoolean(CONTEXTPATH_PREFERENCE); }
	public void setContextpathPreference(boolean value) { getPreferenceStore().setValue(CONTEXTPATH_PREFERENCE, value); }

	/**
	 * Readies the project to hold templates and template instances: installs the template facet
	 * (web.template), whose install configures the project's template nature; nothing when the
	 * facet is there. A null monitor is allowed.
	 */
	public void addTemplateFacetAndNature(IProject project, IProgressMonitor monitor) {
		if (monitor == null)
			TemplateFacetUtil.installTemplateFacet(project);
		else
			TemplateFacetUtil.installTemplateFacet(project, monitor);
	}

	/** The frame color; red when the stored value is not a color. */
	public RGB getFrameColorPreference() {
		RGB rgb = str2RGB(getPreferenceStore().getString(FRAME_COLOR_PREFERENCE));
		return rgb != null ? rgb : DEFAULT_FRAME_COLOR;
	}

	public RGB getDefaultFrameColorPreference() {
		RGB rgb = str2RGB(getPreferenceStore().getDefaultString(FRAME_COLOR_PREFERENCE));
		return rgb != null ? rgb : DEFAULT_FRAME_COLOR;
	}

	public void setFrameColorPreference(RGB value) {
		getPreferenceStore().setValue(FRAME_COLOR_PREFERENCE, rgb2Str(value != null ? value : DEFAULT_FRAME_COLOR));
	}

	/** Stored as RGB.toString() ("RGB {r, g, b}"), as the web tools common plug-in stores it. */
	static String rgb2Str(RGB rgb) {
		return rgb.toString();
	}

	/** The color of "RGB {r, g, b}"; null for any other text or a value outside 0-255. */
	static RGB str2RGB(String s) {
		if (s == null || !s.startsWith("RGB {") || !s.endsWith("}")) //$NON-NLS-1$ //$NON-NLS-2$
			return null;
		StringTokenizer st = new StringTokenizer(s.substring(5, s.length() - 1), ", "); //$NON-NLS-1$
		if (st.countTokens() != 3)
			return null;
		try {
			int r = Integer.parseInt(st.nextToken());
			int g = Integer.parseInt(st.nextToken());
			int b = Integer.parseInt(st.nextToken());
			if (r < 0 || r > 255 || g < 0 || g > 255 || b < 0 || b > 255)
				return null;
			return new RGB(r, g, b);
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
