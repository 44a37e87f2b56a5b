package com.ibm.etools.portal.internal.css.contentproperties;

import com.ibm.etools.portal.PortalPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.internal.preferences.RootPreferences;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.core.runtime.content.IContentTypeSettings;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.osgi.service.prefs.BackingStoreException;
import org.osgi.service.prefs.Preferences;

/**
 * This class stores the JSP CSS content properties in the content settings node.
 *
 */
public class JSPCSSContentProperties {	
    /**
     * Property key handled by setProperty; any other key is ignored.
     */
    static final String JSPCONTENTTYPE = "jsp-content-type";
    static final String CONTENTSETTING = "org.eclipse.jst.jsp.core";
	static final String CSSJSPCONTENTTYPEID = "org.eclipse.jst.jsp.core.cssjspsource"; //$NON-NLS-1$
	static final String CSSJSPFCONTENTTYPEID = "org.eclipse.jst.jsp.core.cssjspfragmentsource"; //$NON-NLS-1$
	
/**
 * Save the <code>value</code> preference for the CSS jsp content-type preferences
 * 
 * @param key
 *            The property key; only the jsp content type key is handled
 * @param resource
 *            The resource this property will be stored for, or null to do nothing
 * @param value
 *            The content type value
 */
public static void setProperty(String key, IResource resource, String value) throws CoreException {
	if (resource == null) {
		return;
	}
	if (key.equals(JSPCONTENTTYPE)) {
		IContentType contentTypeHandler;
		// Files with the "jsp" extension use the CSS JSP type; every other resource, fragments
		// included, uses the fragment type.
		if ("jsp".equals(resource.getFileExtension())) {
			contentTypeHandler = Platform.getContentTypeManager().getContentType(JSPCSSContentProperties.CSSJSPCONTENTTYPEID);
		} else {
			contentTypeHandler = Platform.getContentTypeManager().getContentType(JSPCSSContentProperties.CSSJSPFCONTENTTYPEID);
		}		
		IContentTypeSettings settings = contentTypeHandler.getSettings(new ProjectScope(resource.getProject()));
		// Only an exact "text/css" adds the file name spec, and the project scope is enabled first
		// so the global specs are copied before this entry is added; any other value removes the
		// name.
		if (value.equals("text/css")) {
			enableProjectScopeContentTypeSettings(resource.getProject());
			settings.addFileSpec(resource.getName(), IContentType.FILE_NAME_SPEC);
		} else {
			settings.removeFileSpec(resource.getName(), IContentType.FILE_NAME_SPEC);
		}
	}
}

/**
 * Returns the root node from where the content type settings are stored for the given
 * project.
 * 
 * @param project The project
 * @return A node that is a subnode of /Project/&lt;projectName&gt;/org.eclipse.core.runtime/content-types/
 */
static Preferences getContentTypeSettingsNode(IProject project) {
	// Looks the project scope up without creating it, then creates the
	// project/runtime/content-types child nodes as needed.
	Preferences projectScope = ((RootPreferences)Platform.getPreferencesService().getRootNode()).getNode(ProjectScope.SCOPE, false);

	Preferences node = projectScope.node(project.getName());
	node = node.node("org.eclipse.core.runtime");
	node = node.node("content-types");

	return node;
}

/**
 * Returns target file names which exists in the project specific 
 * content settings
 * 
 * @param resource - A resource to use to determine the project
 * @return - file names
 */
static String[] getTargetFilesInContentSettings(IResource resource) {
	/* project specific content type settings */
	Preferences contentSettingsNode = getPreferences(resource.getProject(), "jsp-content-type");
    
	// An empty array, not null, is returned when the project has no jsp-content-type node or the
	// keys cannot be read.
	String[] candidateResources = new String[0];
	if (contentSettingsNode == null) {
		return candidateResources;
	}	
		
	try {
		candidateResources = contentSettingsNode.keys();
	} catch (BackingStoreException  e) {
		PortalPlugin.getDefault().log(e);
		return new String[0];
	}
	
	List result = new ArrayList();	
	for (int i = 0 ; i < candidateResources.length; i++) {
		// Key match is case-insensitive on the value, so "TEXT/CSS" counts; missing values default
		// to "" and are skipped.
		if ("text/css".equalsIgnoreCase(contentSettingsNode.get(candidateResources[i], ""))) {
			result.add(candidateResources[i]);
		}
	}
	
	String[] temp = new String[result.size()];
	result.toArray(temp);
    	
	return temp; 
}

/**
 * Returns null, creating no nodes, when any level of project/org.eclipse.jst.jsp.core/key is
 * missing or the store fails.
 */
static Preferences getPreferences(IProject project, String preferenceKey) {
	Preferences node = Platform.getPreferencesService().getRootNode().node(org.eclipse.core.resources.ProjectScope.SCOPE);
	try {
		if (!node.nodeExists(project.getName())) {
			return null;	
		}
		node = node.node(project.getName());
		if (!node.nodeExists(CONTENTSETTING)) {
			return null;
		}
		node = node.node(CONTENTSETTING);	
		
		if (!node.nodeExists(preferenceKey)) {
			return null;
		}
			
		return node.node(preferenceKey);
	} catch (BackingStoreException e) {
		PortalPlugin.getDefault().log(e);
		return null;
	} 	
}

/**
 * Sets the project scope content type setting to be enabled if it isn't already.
 * 
 * @param project The project
 */
static void enableProjectScopeContentTypeSettings(IProject project) {
	try {
		Preferences node = getContentTypeSettingsNode(project);
		
		// Copying runs only on the first enable; later calls leave existing project specs
		// untouched.
		if (!node.getBoolean("enabled", false)) {
			node.putBoolean("enabled", true);
			
			copyAllGlobalContentTypeSettings(project);
			node.flush();
		}
	}
	catch (BackingStoreException e) {
		PortalPlugin.getDefault().log(e);
	}		
}

/**
 * Copies all the global content type settings into the project scope.
 * 
 * @param project The project
 */
private static void copyAllGlobalContentTypeSettings(IProject project) {
	IContentType[] contentTypes = Platform.getContentTypeManager().getAllContentTypes();
	for (int i = 0; i < contentTypes.length; i++) {
		copyGlobalContentTypeSettings(contentTypes[i], project, IContentType.FILE_NAME_SPEC);
		copyGlobalContentTypeSettings(contentTypes[i], project, IContentType.FILE_EXTENSION_SPEC);
	}
}

/**
 * Copies the global settings for the given content type into the project scope.  Don't call this
 * until it has been enabled in the project scope.
 * 
 * @param contentType The content type
 * @param project The project
 * @param type The kind of file spec to copy
 */
static void copyGlobalContentTypeSettings(IContentType contentType, IProject project, int type) {
	try {
		IContentTypeSettings globalSettings = contentType.getSettings(new InstanceScope());
		String[] gfileNames = globalSettings.getFileSpecs(type);
		
		IContentTypeSettings projectSettings = contentType.getSettings(new ProjectScope(project));
		String[] lfileNames = projectSettings.getFileSpecs(type);
		
		// For the two CSS JSP types, project specs are kept when a text/css file name ends with
		// them (case-insensitive) or they are cached in project preferences; global specs play no
		// part in this removal.
		if (CSSJSPCONTENTTYPEID.equals(contentType.getId()) || CSSJSPFCONTENTTYPEID.equals(contentType.getId())) {
			/* 
			 * keep the project entries that match a CSS content setting
			 * or a cached entry in the project preferences
			 */ 
			String[] candidateResources = getTargetFilesInContentSettings(project);
			for (int i = 0 ; i < lfileNames.length; i++) {
				boolean shouldRemove = true;
				for (int j = 0; j < candidateResources.length; j++) {
					// Suffix match, e.g. candidate "web/a.jspf" keeps spec "a.jspf".
					if (candidateResources[j].toLowerCase().endsWith(lfileNames[i].toLowerCase())) {
						shouldRemove = false;
						break;
					}
				}
				if (shouldRemove) {
					if(!PortalCSSJSPSettingsUtil.existsEntryInProjectPreferences(project, lfileNames[i])) {
						projectSettings.removeFileSpec(lfileNames[i], type);
					}
				}
			}
		} else {
		    /* 
		     * remove all the extensions from the project scope that aren't
		     * in the global scope
		     */
		    boolean shouldRemove = true;
		    for (int i = 0 ; i < lfileNames.length; i++) {
		        for (int j = 0; j < gfileNames.length; j++) {
		            if (lfileNames[i].equals(gfileNames[j])) {
		                shouldRemove = false;
		                break;
		            }
		        }
		        if (shouldRemove) {
				projectSettings.removeFileSpec(lfileNames[i], type);
		        }
		        // Reset for each project spec so one match does not keep the following ones.
		        shouldRemove = true;
		    }
		}
		/* 
		 * then add all the extensions that are in the global
		 * scope to the project specific scope
		 */
		for (int i = 0; i < gfileNames.length; i++) {
			// Added after the removals so global specs always end up present in the project scope.
			projectSettings.addFileSpec(gfileNames[i], type);
		}
	}
	catch (CoreException e) {
		PortalPlugin.getDefault().log(e);
	}
}

}
