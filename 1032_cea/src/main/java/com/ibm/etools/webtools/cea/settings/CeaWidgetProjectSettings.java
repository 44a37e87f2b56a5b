package com.ibm.etools.webtools.cea.settings;

import com.ibm.etools.webtools.cea.internal.CeaWidgetPlugin;
import com.ibm.etools.webtools.cea.internal.nls.Messages;
import com.ibm.etools.webtools.cea.internal.settings.CeaWidgetProjectSettingsWriter;
import com.ibm.etools.webtools.cea.internal.version.ProjectVersionInspector;
import com.ibm.etools.webtools.cea.version.CeaWidgetVersion;

import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * This class is used to read Cea Widget project settings. This not
 * intended to be a public API.
 */
public class CeaWidgetProjectSettings implements ICeaWidgetProjectSettings {

    private IProject project;

    /**
     * This indicates whether a consistency check has been performed. When true, no
     * more checks will be performed.
     */
    private boolean consistencyCheckComplete;

    public CeaWidgetProjectSettings(IProject project) {
        this.project = project;
    }

    /**
     * Retrieves the CSS from a Cea Widget project.
     * 
     * @throws CoreException
     */
    public String getCeaWidgetCSS() throws CoreException {
        return getProjectCeaWidgetSetting(CEA_WIDGET_CSS_KEY);
    }

    /**
     * Retrieves the Dijit CSS from a Cea Widget project.
     * 
     * @throws CoreException
     */
    public String getCeaWidgetDijitCSS() throws CoreException {
        return getProjectCeaWidgetSetting(CEA_WIDGET_DIJIT_CSS_KEY);
    }

    /**
     * Retrieves the JavaScript required to load the Cea Widget from a project.
     * 
     * @throws CoreException
     */
    public String getCeaWidgetLoaderJS() throws CoreException {
        return getProjectCeaWidgetSetting(CEA_WIDGET_LOADER_JS_KEY);
    }

    /**
     * Retrieves the root path of the Cea Widget from the given project.
     * 
     * @return The root path of the Cea Widget.
     * @throws CoreException
     */
    public IPath getCeaWidgetRoot() throws CoreException {
        // A missing root key gives null here, which is passed straight to Path.
        String s = getProjectCeaWidgetSetting(CEA_WIDGET_ROOT_KEY);
        return new Path(s);
    }
    
    /**
     * Retrieves the CSS used by a Cea Widget theme.
     * @return The CSS file used by the project's theme.
     * @throws CoreException
     */
    public String getCeaWidgetThemeCSS() throws CoreException {
        return getProjectCeaWidgetSetting(CEA_WIDGET_THEME_CSS_KEY);
    }
    
    /**
     * Returns a <code>CeaWidgetVersion</code> built from the version string
     * taken from the project.
     * @return The version of the Cea Widget used by this project.
     */
    public CeaWidgetVersion getCeaWidgetVersion() {
        // A null version string makes the constructor throw IllegalArgumentException.
        String ceaVersion = getCeaWidgetVersionAsString();
        return new CeaWidgetVersion(ceaVersion);
    }

    /**
     * Returns the version of Cea Widget from the project. 
     * @return The version string retrieved from the project.
     */
    public String getCeaWidgetVersionAsString() {
        String ceaVersion = null;
        
        ProjectVersionInspector inspector =
        	new ProjectVersionInspector(project);
        try {
           ceaVersion =
                getProjectCeaWidgetSetting(CEA_WIDGET_VERSION_KEY);
           
           // With no stored version, one is probed from the project and persisted, so later reads
           // take it from the settings.
           if (ceaVersion == null) {
        	   ceaVersion = inspector.probeForCeaVersion();
               // Failing both lookups throws, which the catch below logs; the method then returns
               // null instead of throwing.
               if (ceaVersion == null) {
                   throw new CoreException(new Status(IStatus.ERROR,
           	       "com.ibm.etools.webtools.cea",
           	       NLS.bind(Messages.CeaWidgetSettings_MissingCeaVersion, project.getName())));
               } 
                
        	   CeaWidgetProjectSettingsWriter.persistDojoSetting(project,
        	       CEA_WIDGET_VERSION_KEY, ceaVersion);
           }
           
           // The version file is checked once per settings instance; later calls skip straight to
           // the return.
           if (!consistencyCheckComplete) {
        	   /*
        	    * Ensure that the Cea version file is consistent with
        	    * the version recorded in the project settings.
        	    */
        	   consistencyCheckComplete = true;
               String versionFromCeaVersionFile =
		           inspector.getVersionFromCeaVersionFile();

               // A missing version file or one that differs from the settings is rewritten to hold
               // the settings version.
               if ((versionFromCeaVersionFile == null) ||
            		   (!ceaVersion.equals(versionFromCeaVersionFile))) {
		               inspector.createOrUpdateCeaVersionTextFile(ceaVersion);
               }
           }
        }
        catch (CoreException e) {
 	       // Callers of this method never see a CoreException, so a null return is the only sign
 	       // of failure.
 	       CeaWidgetPlugin.logException(e);
        }	
		
        return ceaVersion;
    }

    /**
     * Throws unless the project is faceted and has the CEA facet; returns null when the key is
     * absent from the project preferences.
     */
    private String getProjectCeaWidgetSetting(String name)
            throws CoreException {

        // Non-faceted projects come back as null and are rejected below.
        IFacetedProject fp = ProjectFacetsManager.create(project);
        if (fp == null) {
            // The project is not a faceted project, so the CEA facet is not installed.
            throw new CoreException(new Status(IStatus.ERROR,
                    "com.ibm.etools.webtools.cea",
                    NLS.bind(Messages.CeaWidgetSettings_Error_FacetNotInstalled,
                            project.getName())));
        }
        
        Set<IProjectFacetVersion> facets = fp.getProjectFacets();
        boolean found = false;
        // Any version of the CEA facet is accepted; only the facet id is compared.
        for (IProjectFacetVersion facet : facets) {
            if (facet.getProjectFacet().getId().equals(
                    ICeaWidgetProjectSettings.CEA_WIDGET_FACET_ID)) {
                found = true;
                break;
            }
        }

        if (!found) {
            // The project explicitly does not have the CEA facet installed.
            throw new CoreException(new Status(IStatus.ERROR,
                    "com.ibm.etools.webtools.cea",
                    NLS.bind(Messages.CeaWidgetSettings_Error_FacetNotInstalled,
                            project.getName())));
        }

        IScopeContext context = new ProjectScope(project);
        // Settings live in the project-scoped preference node under the plugin id.
        IEclipsePreferences pref = context.getNode("com.ibm.etools.webtools.cea");
        return pref.get(name, null);
    }

}
