package com.ibm.etools.webtools.webedit.common;

import com.ibm.etools.webedit.common.internal.preference.forwarder.LinksPreferenceForwarder;
import com.ibm.etools.webedit.common.memorycollector.MemoryListener;
import com.ibm.etools.webedit.common.memorycollector.TrackingMemoryListener;
import com.ibm.etools.webtools.webedit.common.internal.pdLinkFixupDelegates.registry.PDLinkFixupRegistry;
import com.ibm.icu.util.StringTokenizer;

import java.util.EnumSet;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class WebToolsWebEditCommonPlugin  extends AbstractUIPlugin {
	public static final String PLUGIN_ID = "com.ibm.etools.webtools.webedit.common"; //$NON-NLS-1$
	
	//The shared instance.
	private static WebToolsWebEditCommonPlugin plugin;
	
	private TrackingMemoryListener memListener;
	
	public static final String PREFER_JSPCOMMENT_PREFERENCE = "preferjspcomment"; //$NON-NLS-1$
	public static final String DOCROOT_PREFERENCE = "preferdocroot"; //$NON-NLS-1$
	/** Is following JSP template link relative to (rooted by) Doc Root or to (rooted by) JSP Template Context?  Only meaningful for JSP Templates. */
	public static final String JSP_TPL_LINK_DOC_ROOT_PREFERENCE = "preferjsptpldocroot"; //$NON-NLS-1$
	/** TRUE if the JSP Template Page Link Style preference is the same as the HTML Template Page Link Style Preference */
	public static final String JSP_TPL_LINK_SAME_AS_TEMPLATES_LINKS_PREFERENCE = "preferjsptplsameastemplateslinks"; //$NON-NLS-1$
	public static final String READONLY_PROMPT_PREFERENCE = "prefreadonly"; //$NON-NLS-1$
	public static final String CREATE_TEMPLATE_PREFERENCE = "prefcreatetemplate"; //$NON-NLS-1$
	public static final String FRAME_COLOR_PREFERENCE = "framecolor"; //$NON-NLS-1$
	public static final String CONTEXTPATH_PREFERENCE = "runtimeContextPath"; //$NON-NLS-1$
 	public static final String BROWSE_DOCROOT_LINK_PROMPT_PREFERENCE = "browseDocRoot"; //$NON-NLS-1$
	
	public final static boolean DEFAULT_PREFER_JSPCOMMENT = true;
	public final static boolean DEFAULT_PREFER_DOCROOT = true;
	/** JSP Templates link to Doc Root */
	public final static boolean DEFAULT_JSP_TPL_LINK_DOC_ROOT = true;
	/** TRUE if the JSP Template Page Link Style preference defaults to the same as the HTML Template Page Link Style Preference */
	public final static boolean DEFAULT_JSP_TPL_SAME_AS_TEMPLATES_LINKS = false;
	public final static boolean DEFAULT_READONLY_PROMPT = true;
	public final static boolean DEFAULT_CREATE_TEMPLATE = true;
	/**
	 * Pure red, used whenever the stored frame color cannot be parsed or a null color is set.
	 */
	public final static org.eclipse.swt.graphics.RGB DEFAULT_FRAME_COLOR = new org.eclipse.swt.graphics.RGB(255, 0, 0);
	public static final boolean DEFAULT_PREFER_CONTEXTPATH = true;
	public static final String DEFAULT_BROWSE_DOCROOT_LINK_PROMPT = "prompt"; //$NON-NLS-1$
	
	public static final String ALL_PROPERTIES_FILTER_ENABLED_PREFERENCE = "allPropertiesFilterEnabledPreference"; //$NON-NLS-1$

	/**
	 * The constructor.
	 */
	public WebToolsWebEditCommonPlugin() {
		super();
		plugin = this;
	}
	/**
	 * Obtain the platform's workspace
	 */
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}
	
	public TrackingMemoryListener getMemoryListener() {
		return memListener;
	}
	
	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Listens for every memory severity, not just a subset.
		memListener = new TrackingMemoryListener(EnumSet.allOf(MemoryListener.Severity.class));
		memListener.connect();
		// Called only for its side effect of creating the fixup registry at activation.
		PDLinkFixupRegistry.getInstance();
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception {
		// The shared instance is cleared before the superclass stops, so getDefault returns null
		// during and after shutdown.
		plugin = null;
		super.stop(context);
		// Assumes start ran; if it did not, memListener is null here.
		memListener.disconnect();
		memListener = null;
	}

	/**
	 * Returns the shared instance.
	 */
	public static WebToolsWebEditCommonPlugin getDefault() {
		return plugin;
	}

	public String getPreferenceLinkStyle() {
		return LinksPreferenceForwarder.getLinkStyle();
	}

	public boolean getDefaultJSPCommentPreference() {
		return getPreferenceStore().getDefaultBoolean(PREFER_JSPCOMMENT_PREFERENCE);
	}

	public boolean getDefaultDocRootPreference() {
		return getPreferenceStore().getDefaultBoolean(DOCROOT_PREFERENCE);
	}

	public boolean getDefaultJspTplLinkPreference() {
		return getPreferenceStore().getDefaultBoolean(JSP_TPL_LINK_DOC_ROOT_PREFERENCE);
	}

	public boolean getDefaultJspTplSameAsTemplatesLinksPreference () {
		return getPreferenceStore().getDefaultBoolean(JSP_TPL_LINK_SAME_AS_TEMPLATES_LINKS_PREFERENCE);
	}

	public boolean getDefaultContextpathPreference() {
		return getPreferenceStore().getDefaultBoolean(CONTEXTPATH_PREFERENCE);
	}

	/**
	 * @return true if we should prompt to make readonly files writeable
	 */
	public boolean getDefaultReadOnlyPromptPreference() {
		return getPreferenceStore().getDefaultBoolean(READONLY_PROMPT_PREFERENCE);
	}

	public boolean getDefaultCreateTemplatePreference() {
		return getPreferenceStore().getDefaultBoolean(CREATE_TEMPLATE_PREFERENCE);
	}

	/**
	 * @return definition of the color
	 */
	public org.eclipse.swt.graphics.RGB getDefaultFrameColorPreference() {
		// Reads the store's default string, not the current value; an unparsable default falls
		// back to red.
		org.eclipse.swt.graphics.RGB rgb = str2RGB(getPreferenceStore().getDefaultString(FRAME_COLOR_PREFERENCE));
		return (null != rgb) ? rgb : DEFAULT_FRAME_COLOR;
	}

	/**
	 * Parses a stored frame color preference value.
	 * 
	 * @param color
	 * @return definition of the color, or null if the format does not match
	 */
	private static org.eclipse.swt.graphics.RGB str2RGB(String color) {
		// Convert color string into org.eclipse.swt.graphics.RGB object.
		// Format must be "RGB {l1, l2, l3}", where each "l" is an integer
		// in some range
		if ((null != color) && (color.startsWith("RGB {") && color.endsWith("}"))) { 
			// Strips the five-character "RGB {" prefix and the closing brace, then splits on
			// commas and spaces; "RGB {0, 128, 255}" yields 0, 128 and 255.
			StringTokenizer st = new StringTokenizer(color.substring(5, color.length() - 1), ", "); //$NON-NLS-1$
			if (st.hasMoreTokens()) {
				// A non-numeric token throws NumberFormatException, which is not caught here.
				int red = Integer.parseInt(st.nextToken());
				if (st.hasMoreTokens()) {
					int green = Integer.parseInt(st.nextToken());
					if (st.hasMoreTokens()) {
						int blue = Integer.parseInt(st.nextToken());
						// Tokens beyond the third are ignored, and fewer than three give null.
						return new org.eclipse.swt.graphics.RGB(red, green, blue);
					}
				}
			}
		}
		return null;
	}

	public boolean getJSPCommentPreference() {
		return getPreferenceStore().getBoolean(PREFER_JSPCOMMENT_PREFERENCE);
	}

	public boolean getDocRootPreference() {
		return getPreferenceStore().getBoolean(DOCROOT_PREFERENCE);
	}

	/**
	 * @return TRUE if JSP Templates should create links relative to Doc Root
	 */
	public boolean getJspTplLinkDocRootPreference() {
		return getPreferenceStore().getBoolean(JSP_TPL_LINK_DOC_ROOT_PREFERENCE);
	}

	/**
	 * @return TRUE if JSP Templates should create links of the same style as normal Templates
	 */
	public boolean getJspTplSameAsTemplatesLinksPreference() {
		return getPreferenceStore().getBoolean(JSP_TPL_LINK_SAME_AS_TEMPLATES_LINKS_PREFERENCE);
	}

	public boolean getContextpathPreference() {
		return getPreferenceStore().getBoolean(CONTEXTPATH_PREFERENCE);
	}

	/**
	 * @return true if we should prompt to make readonly files write-able
	 */
	public boolean getReadOnlyPromptPreference() {
		return getPreferenceStore().getBoolean(READONLY_PROMPT_PREFERENCE);
	}

	public boolean getCreateTemplatePreference() {
		return getPreferenceStore().getBoolean(CREATE_TEMPLATE_PREFERENCE);
	}

	/**
	 * @return definition of the color
	 */
	public org.eclipse.swt.graphics.RGB getFrameColorPreference() {
		// Same parsing as the default getter, so the current value also falls back to red when
		// malformed.
		org.eclipse.swt.graphics.RGB rgb = str2RGB(getPreferenceStore().getString(FRAME_COLOR_PREFERENCE));
		return (null != rgb) ? rgb : DEFAULT_FRAME_COLOR;
	}

	public void setJSPCommentPreference(boolean value) {
		getPreferenceStore().setValue(PREFER_JSPCOMMENT_PREFERENCE, value);
	}

	public void setDocRootPreference(boolean value) {
		getPreferenceStore().setValue(DOCROOT_PREFERENCE, value);
	}

	/**
	 * @param value TRUE if JSP Templates should create links relative to Doc Root 
	 */
	public void setJspTplLinkDocRootPreference(boolean value) {
		getPreferenceStore().setValue(JSP_TPL_LINK_DOC_ROOT_PREFERENCE, value);
	}

	/**
	 * @param value TRUE if JSP Templates should create links of the same style as normal Templates
	 */
	public void setJspTplSameAsTemplatesLinksPreference(boolean value) {
		getPreferenceStore().setValue(JSP_TPL_LINK_SAME_AS_TEMPLATES_LINKS_PREFERENCE, value);
	}

	public void setContextpathPreference(boolean value) {
		getPreferenceStore().setValue(CONTEXTPATH_PREFERENCE, value);
	}

	public void setReadOnlyPromptPreference(boolean value) {
		getPreferenceStore().setValue(READONLY_PROMPT_PREFERENCE, value);
	}

	public void setCreateTemplatePreference(boolean value) {
		getPreferenceStore().setValue(CREATE_TEMPLATE_PREFERENCE, value);
	}

	/**
	 * @param value the frame color; null stores the default color
	 */
	public void setFrameColorPreference(org.eclipse.swt.graphics.RGB value) {
		if (null == value) {
			value = DEFAULT_FRAME_COLOR;
		}
		// Stored through RGB.toString, whose "RGB {r, g, b}" text is the format str2RGB reads
		// back.
		getPreferenceStore().setValue(FRAME_COLOR_PREFERENCE, value.toString());
	}

}
