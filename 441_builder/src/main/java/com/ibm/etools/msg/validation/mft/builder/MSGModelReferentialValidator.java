/*
 * Keeps one MSGModelBuilder per project and, for each file given to the integrity pass,
 * reprocesses that file and then every .sfmxsd file in the same project that depends on it,
 * walking upward through the dependency table. The builder map is static, so all instances share
 * it, while the processed-file set belongs to one validator instance. integrityEnd closes a pass
 * by clearing each builder's resource set helper and both collections, so builders must be
 * registered again through addBuilder before the next pass.
 */
package com.ibm.etools.msg.validation.mft.builder;

import com.ibm.etools.mft.builder.AbstractReferentialValidator;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.DependencyTable;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.mft.uri.protocol.PlatformProtocolResolver;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

public class MSGModelReferentialValidator extends AbstractReferentialValidator {
  public static final String   copyright                    = ("Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US " + //$NON-NLS-1$
      "Government Users Restricted Rights - Use," + //$NON-NLS-1$
      "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."); //$NON-NLS-1$

  private static final Map                   msgModelBuilder_for_project     = new HashMap();
  private static final DependencyTable dependencyTable                 = uriPlugin.getDependencyGraphSchema().getDependencyTable();
  private final Set                    filesAlreadyProcessed           = new HashSet();

  public static void addBuilder(final MSGModelBuilder mmb) {
    final IProject p = mmb.getProject();
    // Only the first builder registered for a project is kept until integrityEnd clears the map.
    if (!msgModelBuilder_for_project.containsKey(p))
      msgModelBuilder_for_project.put(p, mmb);
  }

  public void integrityEnd(final IProgressMonitor monitor) {
    super.integrityEnd(monitor);
    final Iterator iter = msgModelBuilder_for_project.values().iterator();
    while (iter.hasNext()) {
      final MSGModelBuilder mmb = (MSGModelBuilder) iter.next();
      // Drops the builder's resource set helper so it is not carried into the next pass.
      mmb.fMSGResourceSetHelper = null;
    }
    msgModelBuilder_for_project.clear();
    filesAlreadyProcessed.clear();
  }

  public void processFileIntegrity(final IFile file, final IRow[] resolved, final IRow[] unresolved, final IRow[] duplicates, final IProgressMonitor monitor) throws Exception {
    final IProject p = file.getProject();
    final MSGModelBuilder mmb = (MSGModelBuilder) msgModelBuilder_for_project.get(p);
    if (mmb == null) {
      // no builder has been registered for this project yet
      return;
    }
    {
      // For a project named P this gives "platform:/resource/P/", the prefix the matcher below
      // tests against.
      final String projectUri = "platform:/resource/" + p.getName() + "/";
      // The builder always gets empty resolved, unresolved and duplicate arrays, whatever this
      // method was given.
      final IRow[] dummy = new IRow[0];
      final Stack filesToProcess = new Stack();
      filesToProcess.push(file);
      while (!filesToProcess.isEmpty()) {
        final IFile fileToBeProcessed = (IFile) filesToProcess.pop();
        // Each file is processed at most once per pass, which also ends the walk when dependencies
        // form a cycle.
        if (filesAlreadyProcessed.contains(fileToBeProcessed)) {
          continue;
        }
        filesAlreadyProcessed.add(fileToBeProcessed);
        // A failure on one file is ignored so the remaining dependents are still processed.
        try {
          mmb.processFileIntegrity(fileToBeProcessed, dummy, dummy, dummy, monitor);
        }
        catch (final Exception e) {
          // continue
        }
        // add all predecessors to stack
        final String fileAbsUri = PlatformProtocol.createForResource(fileToBeProcessed);
        final String[] where = { "DOWN_ABSOLUTE_URI", "UP_ABSOLUTE_URI" };
        // the second value matches any .sfmxsd file in the same project
        final Object[] value = { fileAbsUri, new Object() {
                                 // Returns true only for strings with the project prefix and the
                                 // .sfmxsd suffix, e.g. "platform:/resource/P/x/a.sfmxsd".
                                 public boolean equals(final Object o) {
                                   if (o instanceof String) {
                                     final String s = (String) o;
                                     if (s.startsWith(projectUri) && s.endsWith("." + "sfmxsd")) {
                                       return true;
                                     }
                                   }
                                   return false;
                                 }
                               }
        };
        // Selects rows whose down URI is the current file and whose up URI passes the matcher.
        final IRow[] rows = dependencyTable.selectRows(where, value);
        for (int i = 0; i < rows.length; i++) {
          final IRow row = rows[i];
          final String upAbsUri = (String) row.getColumnValue(dependencyTable.UP_ABSOLUTE_URI_COLUMN);
          final IFile upFile = PlatformProtocolResolver.resolveFile(upAbsUri);
          // Up URIs that resolve to no file are skipped.
          if (upFile != null) {
            filesToProcess.add(upFile);
          }
        }
      }
    }
  }

  public void processProjectOpen(final IProject project, final IProgressMonitor monitor) {
    super.processProjectOpen(project, monitor);
  }
}
