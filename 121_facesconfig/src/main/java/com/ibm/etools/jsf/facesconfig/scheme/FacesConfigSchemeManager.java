package com.ibm.etools.jsf.facesconfig.scheme;

import com.ibm.etools.jsf.facesconfig.scheme.internal.ContributedScheme;
import com.ibm.etools.jsf.facesconfig.scheme.internal.SchemePropertyPage;
import com.ibm.etools.jsf.facesconfig.scheme.internal.SchemeRegistryReader;

import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Lazily created singleton that caches the artifacts and schemes read from the registry once, at
 * construction.
 */
public class FacesConfigSchemeManager {

    private Map schemes;
    private List artifacts;
	
	private static FacesConfigSchemeManager instance;
	
	/**
	 * Not synchronized, so two threads calling this at the same time could each build an instance
	 * and read the registry twice.
	 */
	public static FacesConfigSchemeManager getInstance() {
		if (instance == null) {
			instance = new FacesConfigSchemeManager();
		}
		return instance;
	}

	/**
	 * Returns null when the project is null, when the stored scheme ID matches no contributed
	 * scheme, or when the scheme cannot be created.
	 */
	public FacesConfigScheme getScheme(String itemId, IProject project) {
		String schemeId = null;
		FacesConfigScheme scheme = null;
		
		// get per project chosen scheme if project is supplied
		schemeId = getProjectSchemeForArtifact(itemId, project);
		
		// get scheme for found ID, or null if scheme not found
		if (schemeId != null) {
			// A stored ID with no registered scheme (for example, one whose contributor was
			// removed) yields null rather than an error.
			ContributedScheme contributedScheme = (ContributedScheme) schemes.get(schemeId);
			if (contributedScheme != null) {
				try {
					scheme = contributedScheme.getScheme();
				}
				catch (CoreException e) {
				// scheme could not be created, null is returned
				}
			}
		}
		
		return scheme;
	}
	
	private FacesConfigSchemeManager() {
		loadDefinedSchemes();
	}
	
	/**
	 * Read contributing schemes into cache
	 */
	private void loadDefinedSchemes() {
		// Artifacts are read first; initializeDefaults later passes them on to seed per-project
		// properties.
		this.artifacts = SchemeRegistryReader.parseArtifactContributions();
		this.schemes = SchemeRegistryReader.parseSchemeContributions();		
	}

	/**
	 * Finds in the project meta properties the faces config file path for the item ID 
	 * (e.g. "managedBean") and returns the faces config file path as String. If not found, returns 
	 * default path "/WEB-INF/faces-config.xml".
	 * 
	 * @param itemId - the type of scheme requested
	 * @param project - the project
	 * @return String - the faces config file path
	 */
	public String getFacesConfigFilePathFromPreferences(String itemId, IProject project) {
		String facesConfigFilePath = null;
		if(project != null) {
			IVirtualComponent component = ComponentCore.createComponent(project);
			// Meta property key, e.g. "jsf.standard.scheme.managedBean.filePath" for itemId
			// "managedBean".
			facesConfigFilePath = (String) component.getMetaProperties().get("jsf.standard.scheme."+itemId+".filePath");
			if (facesConfigFilePath == null) {
				// file path not found, set defaults and try again
				initializeDefaults(component);
				facesConfigFilePath = (String) component.getMetaProperties().get("jsf.standard.scheme."+itemId+".filePath");
				if (facesConfigFilePath == null) {
					// Last fallback. It is written back so later calls find it without re-seeding.
					facesConfigFilePath = "/WEB-INF/faces-config.xml";
					component.setMetaProperty("jsf.standard.scheme."+itemId+".filePath", facesConfigFilePath);
				}						
			}			
		}
		// Null only when project is null.
		return facesConfigFilePath;
	}

	private void initializeDefaults(IVirtualComponent component) {
		SchemePropertyPage.initializeDefaultPrefs(component, artifacts);
	}

	private String getProjectSchemeForArtifact(String itemId, IProject project) {
	
		String schemeId = null;
		if (project != null) {
			// Throws NullPointerException if ComponentCore returns null here; the caller's project
			// is assumed to be a component project.
			IVirtualComponent component = ComponentCore.createComponent(project);
			schemeId = (String) component
					.getMetaProperties().get(
							"jsf.standard.scheme." + itemId);
			// An empty ID triggers re-seeding here, but after re-seeding only null falls back to
			// singleFile. An empty value that survives re-seeding is returned as is, and the
			// caller's lookup then finds no scheme.
			if (schemeId == null || schemeId.length() == 0) {
				// scheme id not found, set it and try again 
				initializeDefaults(component);
				schemeId = (String) component
						.getMetaProperties().get(
								"jsf.standard.scheme." + itemId);
				if (schemeId == null) {
					// Default scheme ID for items with no configured scheme. It is persisted so
					// the choice stays stable.
					schemeId = "singleFile"; // FacesConfigSchemeUtil.SCHEME_ID_SINGLE_FILE
					component.setMetaProperty(
								"jsf.standard.scheme." + itemId, schemeId);
				}						
				
			}
		}
		return schemeId;
	}
}
