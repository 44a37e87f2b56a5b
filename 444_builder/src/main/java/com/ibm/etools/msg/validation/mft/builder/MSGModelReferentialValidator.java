package com.ibm.etools.msg.validation.mft.builder;

import com.ibm.etools.mft.builder.AbstractReferentialValidator;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.DependencyTable;
import com.ibm.etools.mft.uri.URIPlugin;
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
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;

/**
 * Validator for message model dependencies. During the integrity check it passes each
 * file, and the message definition files of the same project that reference it, to the
 * message model builder of the project.
 */
public class MSGModelReferentialValidator extends AbstractReferentialValidator {

    public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

    /**
     * Shared by all validator instances and keyed by project; it holds builders only from the
     * start of a build until integrityEnd.
     */
    private static final Map builderByProject = new HashMap();

    private static final DependencyTable dependencyTable = ((URIPlugin) Platform.getPlugin("com.ibm.etools.mft.uri")).getDependencyGraphSchema().getDependencyTable(); //$NON-NLS-1$

    private final Set filesAlreadyProcessed = new HashSet();

    /**
     * Constructor for MSGModelReferentialValidator.
     */
    public MSGModelReferentialValidator() {
        super();
    }

    public static void addBuilder(MSGModelBuilder builder) {
        IProject project = builder.getProject();
        if (!builderByProject.containsKey(project)) {
            builderByProject.put(project, builder);
        }
    }

    public void integrityEnd(IProgressMonitor monitor) {
        super.integrityEnd(monitor);

        MSGModelBuilder builder;

        for (Iterator iterator = builderByProject.values().iterator(); iterator.hasNext();) {
            builder = (MSGModelBuilder) iterator.next();
            // Releasing each builder's helper lets the models it loaded be freed; the builder
            // recreates it at its next buildStart.
            builder.fMSGResourceSetHelper = null;
        }

        builderByProject.clear();
        // The processed set lasts for the whole integrity pass, so a file reached from several
        // starting files is processed only once.
        filesAlreadyProcessed.clear();
    }

    /**
     * Processes the specified "other" resource.
     */
    public void processFileIntegrity(final IFile file, final IRow[] downLevelUpRows, final IRow[] upLevelDownRows,
            final IRow[] upLevelUpRows, final IProgressMonitor monitor) throws Exception {

        final IProject project = file.getProject();
        final MSGModelBuilder builder = (MSGModelBuilder) builderByProject.get(project);
        // Files in projects that no builder registered for in this build are ignored.
        if (builder == null) {
            return;
        }

        // include only messagemodel uris
        final String projectUri = "platform:/resource/" + project.getName() + "/"; //$NON-NLS-1$ //$NON-NLS-2$

        // contribute changed files to the Builder for reprocessing
        final IRow[] emptyRows = new IRow[0];

        // build a stack of references which need processed.
        final Stack upStack = new Stack();

        upStack.push(file);

        IFile nextFile;
        while (!upStack.isEmpty()) {

            // Resolving a URI may give null, so null entries are skipped as well as files already
            // seen.
            nextFile = (IFile) upStack.pop();

            // each file should be processed one time
            if (nextFile == null || filesAlreadyProcessed.contains(nextFile)) {
                continue;
            }

            // Marked before processing, so reference cycles among files end instead of looping
            // forever.
            filesAlreadyProcessed.add(nextFile);

            // process the file
            try {
                builder.processFileIntegrity(nextFile, emptyRows, emptyRows, emptyRows, monitor);
            } catch (Exception e) {
                // ignore any exceptions encountered while processing the file
            }

            // add all resources that reference the file to the stack
            final String resourceUri = PlatformProtocol.createForResource(nextFile);

            final String[] selectedColumns = new String[2];
            selectedColumns[0] = "DOWN_ABSOLUTE_URI"; //$NON-NLS-1$
            selectedColumns[1] = "UP_ABSOLUTE_URI"; //$NON-NLS-1$

            final Object[] parameterValues = new Object[2];
            parameterValues[0] = resourceUri;
            // This object stands in for the second column value, and the row matcher is assumed to
            // call its equals with the column's string value. A row matches only when the
            // referencing URI is an .mxsd file in this project; for project "P" the prefix is
            // "platform:/resource/P/".
            parameterValues[1] = new Object() {

                public boolean equals(Object obj) {
                    if (obj instanceof String) {
                        String value = (String) obj;
                        if (value.startsWith(projectUri)) { // project filter
                            if (value.endsWith(".mxsd")) { //$NON-NLS-1$  
                                return true;
                            }
                        }
                    }
                    return false;
                }
            };

            // select all rows matching this where clause
            IRow[] selectedRows = MSGModelReferentialValidator.dependencyTable.selectRows(selectedColumns, parameterValues);

            for (int i = 0; i < selectedRows.length; i++) {

                String upNodeURI = (String) selectedRows[i].getColumnValue(MSGModelReferentialValidator.dependencyTable.UP_ABSOLUTE_URI_COLUMN);

                // convert the uri to an resource
                IFile upNodeResource = PlatformProtocolResolver.resolveFile(upNodeURI);

                // add it to the stack to be processed
                upStack.add(upNodeResource);
            }
        }

    }

    /**
     * {@inheritDoc}
     * 
     * When a project with the message set nature is opened, sets the default mxsd editor
     * on its files.
     */
    public void processProjectOpen(IProject project, IProgressMonitor monitor) {
        super.processProjectOpen(project, monitor);
        try {
            IProjectDescription desc = project.getDescription();
            String[] ids = desc.getNatureIds();
            for (int i = 0; i < ids.length; i++) {
                // Only projects with the message set nature get the default editor set; one match
                // is enough, so the loop stops there.
                if ("com.ibm.etools.msg.validation.msetnature".equals(ids[i])) { //$NON-NLS-1$
                    project.accept(new SetDefaultEditorVisitor());
                    break;
                }
            }
        } catch (Exception e) {
            // possible exceptions getDescription, getNatureIds, visitor.visit
        }
    }
}
