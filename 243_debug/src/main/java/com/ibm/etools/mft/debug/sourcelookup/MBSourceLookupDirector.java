/*
 * Decides, for the debugger's source lookup, which participants answer lookups and which container
 * types may be added, and reacts when the container list changes during a debug session.
 * Participants come from each registered debug delegate plus a Java participant. Container types
 * are filtered by what is selected in the Debug view: an IMBStackFrame hides Java and general
 * workspace containers, and any other element hides the general ones. setSourceContainers compares
 * old and new flow project containers and, when a new project appears while a debug target is set,
 * has every delegate resend configuration data to that target. fSearchPath is filled in from
 * outside by MBSourceLookupParticipant.
 */
package com.ibm.etools.mft.debug.sourcelookup;

import com.ibm.etools.mft.debug.internal.model.IMBStackFrame;
import com.ibm.etools.mft.debug.internal.model.MBDebugTarget;
import com.ibm.etools.mft.debug.plugin.IMBDebugHelperDelegate;
import com.ibm.etools.mft.debug.plugin.MBDebugPlugin;
import com.ibm.etools.mft.debug.utils.MBDebugUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.debug.core.sourcelookup.AbstractSourceLookupDirector;
import org.eclipse.debug.core.sourcelookup.ISourceContainer;
import org.eclipse.debug.core.sourcelookup.ISourceContainerType;
import org.eclipse.debug.core.sourcelookup.ISourceLookupParticipant;
import org.eclipse.debug.core.sourcelookup.containers.ArchiveSourceContainer;
import org.eclipse.debug.core.sourcelookup.containers.DirectorySourceContainer;
import org.eclipse.debug.core.sourcelookup.containers.ExternalArchiveSourceContainer;
import org.eclipse.debug.core.sourcelookup.containers.FolderSourceContainer;
import org.eclipse.debug.core.sourcelookup.containers.ProjectSourceContainer;
import org.eclipse.debug.core.sourcelookup.containers.WorkspaceSourceContainer;
import org.eclipse.jdt.launching.sourcelookup.containers.JavaSourceLookupParticipant;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.PlatformUI;

public class MBSourceLookupDirector extends AbstractSourceLookupDirector {

    public static final String copyright = "Licensed Material - Property of Acme " + //$NON-NLS-1$
    "5724-E11, 5724-E26 " + //$NON-NLS-1$
    "(c)Copyright Acme Corp. 2002, 2012 - All Rights Reserved. " + //$NON-NLS-1$
    "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
    "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

    /**
     * Set through setDebugTarget; while it is null, setSourceContainers only stores the containers
     * and never pushes configuration.
     */
    private MBDebugTarget fDebugTarget = null;
    /**
     * Flipped on each setSourceContainers call, so with a target set the comparison runs only on
     * the first, third, fifth and later odd-numbered calls.
     */
    private boolean fUpdatedOnce = false;

    public MBSourceLookupDirector() {
        super();
        // Makes a lookup gather matches from every container instead of stopping at the first hit.
        setFindDuplicates(true);
    }

    @SuppressWarnings("deprecation")
    public void initializeParticipants() {
        // One participant per registered model identifier, skipping delegates that return null;
        // the Java participant is appended after all of them.
        List modelIDs = MBDebugPlugin.getDefault().getDebugManager().getAllRegistredModelIdentifiers();
        List participants = new ArrayList();

        for (int i = 0; i < modelIDs.size(); ++i) {
            String modelID = (String) modelIDs.get(i);
            IMBDebugHelperDelegate delegate = MBDebugPlugin.getDefault().getDebugManager().getDelegate(modelID);
            ISourceLookupParticipant participant = delegate.createSourceLookupParticipant();

            if (participant != null) {
                participants.add(participant);
            }
        }

        participants.add(new JavaSourceLookupParticipant());

        this.addParticipants((ISourceLookupParticipant[]) participants.toArray(new ISourceLookupParticipant[participants.size()]));
    }

    /**
     * Checked when the selected element is not an IMBStackFrame.
     */
    private static Set<String> fFilteredTypesForJava = new HashSet<String>();

    /**
     * Type ids hidden while an IMBStackFrame is selected: the archive, directory and folder types
     * and the Java project, classpath and source path computer types.
     */
    private static Set<String> fFilteredTypesForFlowESQL = new HashSet<String>();

    static {
        // Only allow Flow project source containers
        fFilteredTypesForFlowESQL.add(ArchiveSourceContainer.TYPE_ID);
        fFilteredTypesForFlowESQL.add(DirectorySourceContainer.TYPE_ID);
        fFilteredTypesForFlowESQL.add(ExternalArchiveSourceContainer.TYPE_ID);
        fFilteredTypesForFlowESQL.add(FolderSourceContainer.TYPE_ID);

        fFilteredTypesForFlowESQL.add("org.eclipse.jdt.launching.sourceContainer.javaProject");
        fFilteredTypesForFlowESQL.add("org.eclipse.jdt.launching.sourceContainer.classpathContainer");
        fFilteredTypesForFlowESQL.add("org.eclipse.jdt.launching.sourceContainer.classpathVariable");
        fFilteredTypesForFlowESQL.add("org.eclipse.jdt.launching.sourceLookup.javaSourcePathComputer");
    }

    /**
     * Type ids hidden in every filtered case, whatever is selected, including when nothing is.
     */
    private static Set<String> fFilteredTypesForBothFlowAndJava = new HashSet<String>();

    static {
        fFilteredTypesForBothFlowAndJava.add(WorkspaceSourceContainer.TYPE_ID);
        fFilteredTypesForBothFlowAndJava.add("org.eclipse.debug.ui.containerType.workingSet");
        fFilteredTypesForBothFlowAndJava.add(ProjectSourceContainer.TYPE_ID);
    }

    public boolean supportsSourceContainerType(ISourceContainerType type) {
        // The answer depends on the Debug view's current selection in the active window, so the
        // same type can be allowed at one moment and refused at the next.
        ISelection selection = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getSelectionService().getSelection("org.eclipse.debug.ui.DebugView");

        Object selectedElem = null;
        // A null selection and an empty structured selection are treated alike: only the shared
        // types are refused.
        if (selection == null) {
            // if no selection, let's filter Java and some generic containers
            return (fFilteredTypesForBothFlowAndJava.contains(type.getId())) ? false : true;
        }
        if (selection instanceof StructuredSelection) {
            StructuredSelection sselection = (StructuredSelection) selection;
            selectedElem = sselection.getFirstElement();
            if (selectedElem == null) {
                // if no selection, let's filter Java and some generic containers
                return (fFilteredTypesForBothFlowAndJava.contains(type.getId())) ? false : true;
            } else if (selectedElem instanceof IMBStackFrame) {
                // Example: with a frame selected, a folder container is refused, as is a project
                // container, while a type in neither set is allowed.
                return (fFilteredTypesForFlowESQL.contains(type.getId()) || fFilteredTypesForBothFlowAndJava.contains(type.getId())) ? false : true;
            } else {
                // Any other first element, such as a thread, refuses types in the Java set and the
                // shared set.
                return (fFilteredTypesForJava.contains(type.getId()) || fFilteredTypesForBothFlowAndJava.contains(type.getId())) ? false : true;
            }
        } else {
            // Selections that are not structured allow every type.
            return true;
        }
    }

    /**
     * Written by MBSourceLookupParticipant.sourceContainersChanged, which sets it to null when
     * there are no containers.
     */
    protected SourceContainerSearchPath fSearchPath = null;

    @Override
    public void setSourceContainers(ISourceContainer[] containers) {
        // The old list must be read before the super call replaces it.
        ISourceContainer[] oldSourceContainers = super.getSourceContainers();
        super.setSourceContainers(containers);
        // see if we have more than the previous configuration
        if (fDebugTarget != null && !fUpdatedOnce) {
            List oldFlowProjectsList = MBDebugUtils.getTypedList(oldSourceContainers, FlowProjectSourceContainer.class);
            List newFlowProjectsList = MBDebugUtils.getTypedList(containers, FlowProjectSourceContainer.class);

            // More flow projects than before counts as new without further checks.
            boolean haveNewFlows = newFlowProjectsList.size() > oldFlowProjectsList.size();

            // With equal or fewer entries, each valid new project must match an old one with the
            // same full path; the loop ends at the first that does not.
            for (int j = 0; !haveNewFlows && j < newFlowProjectsList.size(); ++j) {
                if (!(newFlowProjectsList.get(j) instanceof FlowProjectSourceContainer)) {
                    continue;
                }
                FlowProjectSourceContainer newFlowProjectContainer = (FlowProjectSourceContainer) newFlowProjectsList.get(j);
                IProject newProject = newFlowProjectContainer.getProject();
                // Invalid new projects are skipped and cannot make haveNewFlows true.
                if (!MBDebugUtils.isValidProject(newProject)) {
                    continue;
                }
                boolean foundMatch = false;
                for (int k = 0; !foundMatch && k < oldFlowProjectsList.size(); ++k) {
                    if (!(oldFlowProjectsList.get(k) instanceof FlowProjectSourceContainer)) {
                        continue;
                    }
                    FlowProjectSourceContainer oldFlowProjectContainer = (FlowProjectSourceContainer) oldFlowProjectsList.get(k);
                    IProject oldProject = oldFlowProjectContainer.getProject();
                    if (!MBDebugUtils.isValidProject(oldProject)) {
                        continue;
                    };

                    if (newProject.getFullPath().equals(oldProject.getFullPath())) {
                        foundMatch = true;
                        // Removing the matched old entry keeps a second new entry for the same
                        // path from matching it again. Example: old [A, B], new [A, C]: A matches
                        // and is removed, C finds no match, so haveNewFlows becomes true.
                        oldFlowProjectsList.remove(k);
                    }
                }
                haveNewFlows = !foundMatch;
            }

            if (haveNewFlows) {
                // now let's push the new flow project configuration to the runtime
                IMBDebugHelperDelegate[] delegates = MBDebugPlugin.getDefault().getDebugManager().getDelegates();

                // Called on the target before any delegate sends its configuration data.
                fDebugTarget.getDeloyedFlows();

                for (int j = 0; j < delegates.length; ++j) {
                    // Each registered delegate sends its configuration data to the same target.
                    delegates[j].sendConfigurationData(fDebugTarget);
                }
            }
        }
        // Runs whether or not a target is set, so calls made before setDebugTarget also move the
        // toggle.
        fUpdatedOnce = !fUpdatedOnce;
    }

    public void setDebugTarget(MBDebugTarget target) {
        fDebugTarget = target;
    }

    public SourceContainerSearchPath getSearchPath() {
        return fSearchPath;
    }

}
