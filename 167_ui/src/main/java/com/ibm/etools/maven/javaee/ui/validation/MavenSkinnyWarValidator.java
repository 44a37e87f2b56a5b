/*
 * For a Maven project whose maven-ear-plugin sets skinnyWars to true, rewrites the handle of each
 * WAR reference in the project's module structural model to a module:/classpath/lib URI, then
 * saves the model. The archive name in the new URI gets the project's group id as a prefix only
 * for older m2e-wtp running on Maven 3 or later without an outputFileNameMapping. The
 * ValidationResult is returned with no messages added on any path.
 */
package com.ibm.etools.maven.javaee.ui.validation;

import com.ibm.etools.maven.javaee.core.project.IMavenProjectEditor;
import com.ibm.etools.maven.javaee.core.project.MavenProjectEditor;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.m2e.core.MavenPlugin;
import org.eclipse.m2e.core.internal.MavenPluginActivator;
import org.eclipse.wst.common.componentcore.ModuleCoreNature;
import org.eclipse.wst.common.componentcore.internal.ModuleStructuralModel;
import org.eclipse.wst.common.componentcore.internal.ReferencedComponent;
import org.eclipse.wst.common.componentcore.internal.WorkbenchComponent;
import org.eclipse.wst.validation.ValidationResult;
import org.eclipse.wst.validation.ValidationState;
import org.osgi.framework.Version;

public class MavenSkinnyWarValidator extends MavenValidator implements
                IEclipsePreferences.IPreferenceChangeListener {
    
    public final static String TYPE = "com.ibm.etools.maven.javaee.ui.MavenSkinnyWarValidatorMarker"; //$NON-NLS-1$

    @Override
    public ValidationResult validate(IResource resource, int kind,
                    ValidationState state, IProgressMonitor monitor) {
        // A fresh result is made on each call, so nothing from an earlier run is carried into this
        // one.
        result = new ValidationResult();
        project = resource.getProject();
        
        // Non-Maven projects return at once, before any project editor is built.
        if (!MavenPlugin.isMavenProject(project))
            return result;
        
        final IMavenProjectEditor mpe = new MavenProjectEditor(project);
        
        // Only the exact value "true" of skinnyWars starts the rewriting.
        if (mpe.isPluginConfigElementValueEqualTo("org.apache.maven.plugins:maven-ear-plugin", "skinnyWars", "true")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            // maven-ear-plugin with skinnyWars semantics
            final Version m2ewtpVersion = Platform.getBundle("org.eclipse.m2e.wtp").getVersion(); //$NON-NLS-1$
            // The runtime is looked up under the id "DEFAULT", and its version string is parsed
            // into an OSGi Version so it can be compared.
            final Version mavenRuntimeVersion = Version.parseVersion(
                            MavenPluginActivator.getDefault()
                                            .getMavenRuntimeManager().getRuntime("DEFAULT").getVersion()); //$NON-NLS-1$
            final Version targetM2ewtpVersion = new Version(1, 6, 1);
            final Version targetMavenRuntimeVersion = new Version(3, 0, 0);
            // Older m2e-wtp with Maven 3 and no explicit file name mapping prefixes WAR names with the group id
            final Boolean addGroupID = (m2ewtpVersion.compareTo(targetM2ewtpVersion) < 0)
                    && (mavenRuntimeVersion.compareTo(targetMavenRuntimeVersion) >= 0) &&
                    !mpe.isPluginConfigElementSpecified("org.apache.maven.plugins:maven-ear-plugin", "outputFileNameMapping"); //$NON-NLS-1$ //$NON-NLS-2$
            
            ModuleCoreNature mcn = ModuleCoreNature.getModuleCoreNature(project);
            // Without the module core nature there is no model to edit, so nothing is rewritten.
            if (mcn != null) {
                for (Resource res : mcn.getResourceSet().getResources()) {
                    for (EObject obj : res.getContents()) {
                        // eAllContents walks every descendant depth-first, not just direct
                        // children.
                        TreeIterator iterator = obj.eAllContents();
                        while (iterator.hasNext()) {
                            EObject next = (EObject) iterator.next();
                            if (next instanceof ReferencedComponent) {
                                ReferencedComponent comp = (ReferencedComponent)next;
                                String archiveName = comp.getArchiveName();
                                // The match ignores case, so "web.WAR" qualifies. Once rewritten,
                                // a handle no longer starts with "resource", so a later run leaves
                                // it alone.
                                if (archiveName.toLowerCase().endsWith(".war") && comp.getHandle().segments()[0].equals("resource")) { //$NON-NLS-1$ //$NON-NLS-2$
                                    if (addGroupID) {
                                        // For group id com.acme and archive web.war, this gives
                                        // com.acme-web.war.
                                        archiveName = mpe.getGroupID() + '-' + archiveName;
                                    }
                                    final ModuleStructuralModel msm = mcn.getModuleStructuralModelForWrite(this);
                                    // The reference's container is its owning component, whose
                                    // name forms the middle path segment.
                                    final WorkbenchComponent wComp = (WorkbenchComponent) comp.eContainer();
                                    // For project ear, component ear and archive web.war, this
                                    // gives module:/classpath/lib/ear/target/ear/web.war.
                                    final String newURIString = String.format("module:/classpath/lib/%s/target/%s/%s", //$NON-NLS-1$
                                                                    project.getName(),
                                                                    wComp.getName(),
                                                                    archiveName);
                                    comp.setHandle(URI.createURI(newURIString));
                                    // The model is saved after each rewritten handle, under the
                                    // same accessor used to open it for write.
                                    msm.save(this);
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

	@Override
	public void preferenceChange(IEclipsePreferences.PreferenceChangeEvent event) {

	}
}
