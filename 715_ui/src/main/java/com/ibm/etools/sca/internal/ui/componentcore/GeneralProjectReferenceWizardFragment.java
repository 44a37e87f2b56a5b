/*
 * When the add-reference wizard finishes, turns each selected project into a virtual reference
 * from the root component held in the task model. The resulting array is stored back in the task
 * model under a fixed key for later wizard steps. Flexible module-core projects are wrapped as
 * ordinary components, and any other project is wrapped as a plain-project component. Every
 * reference is placed at the root runtime path and named after its archive.
 */
package com.ibm.etools.sca.internal.ui.componentcore;

import com.ibm.etools.javaee.core.PojProjectVirtualComponent;
import com.ibm.etools.javaee.core.PojProjectVirtualReference;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.ModuleCoreNature;
import org.eclipse.wst.common.componentcore.internal.resources.VirtualReference;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.ui.internal.propertypage.ProjectReferenceWizardFragment;

public class GeneralProjectReferenceWizardFragment extends
    ProjectReferenceWizardFragment {

    public void performFinish( IProgressMonitor monitor ) throws CoreException {
        // The root path is used both as the plain-project component's path and as every
        // reference's runtime path.
        IPath defaultPath = new Path("/").makeAbsolute();
        List<VirtualReference> refs = new ArrayList<VirtualReference>();
        VirtualReference ref;
        for (IProject proj : selected) {
            if (ModuleCoreNature.isFlexibleProject(proj)) {
                ref = new VirtualReference(
                    (IVirtualComponent)getTaskModel().getObject(
                        "root.component"), //$NON-NLS-1$
                    ComponentCore.createComponent(proj));
            } else {
                ref = new PojProjectVirtualReference(
                    (IVirtualComponent)getTaskModel().getObject(
                        "root.component"), //$NON-NLS-1$
                    new PojProjectVirtualComponent(proj, defaultPath));
            }
            // Example: an archive name of lib/util.jar gives the last segment util.jar, and then
            // util. A name without a .jar ending is kept as is.
            String referenceName = new Path(
                getArchiveName(proj, ref.getReferencedComponent())).lastSegment();
            if (referenceName.endsWith(".jar")) {
                referenceName = referenceName.substring(0, referenceName
                    .length() - 4);
            }
            ref.setArchiveName(referenceName);
            ref.setRuntimePath(defaultPath);
            refs.add(ref);
        }
        // An empty selection still stores an empty array under the key.
        getTaskModel().putObject(
            "dependency.reference.final", //$NON-NLS-1$
            refs.toArray(new VirtualReference[refs.size()]));
    }
}
