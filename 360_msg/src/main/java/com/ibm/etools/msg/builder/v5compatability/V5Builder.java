/*
 * Runs as an Eclipse incremental builder that lets contributed compatibility extensions adjust the
 * project description. The first build loads the extensions from the extension registry and caches
 * them in a field. Every build then hands one shared project description to each extension in
 * turn. The description is written back once, and only when at least one extension reports a
 * change.
 */
package com.ibm.etools.msg.builder.v5compatability;

import com.ibm.etools.msg.coremodel.resource.mxsd.TraceAdapterImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;

public class V5Builder extends IncrementalProjectBuilder {
  /**
   * Loaded lazily on the first build and reused by later builds; after a registry failure it holds
   * whatever extensions were created before the failure.
   */
  private List extensions;

  protected IProject[] build(int kind, Map args, IProgressMonitor monitor) throws CoreException {
    if (extensions == null) {
      extensions = getV5BuilderCompatabilityExtension();
    }
    IProject proj = getProject();
    IProjectDescription desc = proj.getDescription();
    boolean projDescChanged = false;

    // Every extension runs, even after an earlier one reports a change, so all of them edit the
    // same description object before it is saved.
    for (int i = 0; i < extensions.size(); i++) {
      IV5BuilderCompatabilityExtension builder = (IV5BuilderCompatabilityExtension) extensions
          .get(i);
      boolean changed = builder.primeBuildCommand(desc);
      if (changed) {
        projDescChanged = true;
      }
    }

    if (projDescChanged) {
      // Saved with a NullProgressMonitor, so this write reports no progress to the build's own
      // monitor.
      proj.setDescription(desc, new NullProgressMonitor());
    }

    // Returning null requests no resource deltas for other projects on the next build.
    return null;
  }

  public List getV5BuilderCompatabilityExtension() {
    List result = new ArrayList();

    try {
      IExtensionPoint point = Platform.getExtensionRegistry().getExtensionPoint(
          "com.ibm.etools.sfm.msg.validation", "v5BuilderCompatabilityExtension");
      IExtension[] extensions = point.getExtensions();
      for (int i = 0; i < extensions.length; i++) {
        IConfigurationElement[] elements = extensions[i].getConfigurationElements();
        /*
         * For each "v5BuilderCompatabilityExtension" configuration element,
         * create an instance of its class and collect it.
         */
        for (int j = 0; j < elements.length; j++) {
          // Configuration elements with any other name in the same extension are skipped.
          if ("v5BuilderCompatabilityExtension".equals(elements[j].getName())) {
            IV5BuilderCompatabilityExtension validator = (IV5BuilderCompatabilityExtension) elements[j]
                .createExecutableExtension("class");
            result.add(validator);
          }
        }
      }
      return result;
    } catch (CoreException e) {
      // A CoreException, such as a class that cannot be instantiated, ends the scan, but the
      // extensions created before it are still returned.
      TraceAdapterImpl.writeMsg(4, e.getMessage(), e);
    }
    return result;
  }

}
