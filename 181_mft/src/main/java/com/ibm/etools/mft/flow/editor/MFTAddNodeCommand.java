/*
 * Builds a flow node block from a composite model loaded by URI, for command subclasses that add
 * palette nodes or subflow nodes to a diagram composition. Construction binds the command to the
 * project of the file open in the active flow editor and loads the plug-in's message bundle, so an
 * instance can only be made while a file-backed editor is active. Subclasses implement primExecute
 * and call createPaletteNode or createSubflowNode, which share createNode. Subflow creation first
 * checks through checkResolvedSubflowProject that the URI resolves to exactly one file in the
 * expected project. Failures are posted to the user as errors and yield a null block instead of an
 * exception.
 */
package com.ibm.etools.mft.flow.editor;

import com.ibm.etools.draw2d.geometry.Point;
import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ref.RefFactory;
import com.ibm.etools.emf.ref.RefPackage;
import com.ibm.etools.emf.resource.ResourceSet;
import com.ibm.etools.emf.resource.ResourceSetReference;
import com.ibm.etools.fcb.commands.FCBAddNodeCommand;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.uri.IProtocolResolver;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.MultipleFileMatchesException;
import com.ibm.etools.mft.uri.protocol.FileProtocolResolver;
import com.ibm.etools.mft.uri.search.WorkspaceSearchMatch;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.FileNotFoundException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.part.EditorPart;

public abstract class MFTAddNodeCommand extends FCBAddNodeCommand {
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * Stem and URI are only stored here by the four-argument constructor; they are protected so
     * subclasses can read them.
     */
    protected String nodeStem;
    protected String nodeURI;
    protected IProject fProject;
    private ResourceBundle bundle;
    private static final String PROPERTY_QUALIFIER = "MFTAddNodeCommand."; //$NON-NLS-1$

    protected abstract void primExecute();

    /**
     * Throws IllegalArgumentException when the active graphical editor's input is not file-backed,
     * because no project can then be taken from it.
     */
    public MFTAddNodeCommand(Composition parent, Point point) {
        super(parent, point);
        IEditorInput input = ((EditorPart) FCBUtils.getActiveFCBGraphicalEditorPart()).getEditorInput();
        if (input instanceof IFileEditorInput) {
            IFile file = ((IFileEditorInput) input).getFile();
            fProject = file.getProject();
        } else {
            throw new IllegalArgumentException();
        }
        bundle = ((MFTAbstractUIPlugin) MsgFlowToolingPlugin.getInstance()).getResourceBundle();
    }

    /**
     * @param parent  - parent composition for nodes.
     * @param uri     - uri of composite defining the node.
     * @param point   - location of node on diagram.
     */
    public MFTAddNodeCommand(Composition parent, String uri, String stem, Point point) {
        this(parent, point);
        this.nodeURI = uri;
        this.nodeStem = stem;
    }

    /**
     * A null reference project makes createNode skip the project check, so palette nodes are found
     * only by loading the URI.
     */
    protected FCMBlock createPaletteNode(Composition composition, String uri) {
        return createNode(composition, uri, null);
    }

    /**
     * refProject is the project name that the subflow reference is expected to resolve into.
     */
    protected FCMBlock createSubflowNode(Composition composition, String uri, String refProject) {
        return createNode(composition, uri, refProject);
    }

    /**
     * Loads the URI into the composition's own resource set, takes the package of its extent, and
     * uses that package's factory to instantiate its FCM composite as a new block. A composite
     * that is still a proxy is not instantiated; error 899 is posted naming the URI and null is
     * returned.
     */
    private FCMBlock createNode(Composition composition, String uri, String refProject) {
        FCMComposite part_class = null;
        ResourceSet rset = ((ResourceSetReference) composition).getResourceSet();
        FCMBlock newNode = null;
        try {
            // first check if referenced subflow matches the resolved subflow
            if (refProject != null) {
                checkResolvedSubflowProject(composition, uri, refProject);
            }
            // now attempt to create the element in the correct project
            EPackage primitives = MOF.getEPackage(rset.load(uri).getExtent());
            RefFactory fact = ((RefPackage) primitives).getFactory();
            part_class = MOF.getFCMComposite(primitives);
            if (!part_class.isProxy()) {
                newNode = (FCMBlock) fact.create(part_class);
                // The node name starts from the composite's display name and is made unique within
                // the target composition by FCBUtils.
                setNodeName(FCBUtils.getUniqueNodeName(composition, MOF.getFlowDisplayName(part_class)));
            } else {
                Object[] noOfServerClassesSub = { uri };
                Object[] noOfServerClassesFmt = { uri };
                UtilityPlugin.getInstance().postError(899,
                        bundle.getString("MFTAddNodeCommand.errorTitle"), noOfServerClassesSub, noOfServerClassesFmt, null); //$NON-NLS-1$
            }
        } catch (MultipleFileMatchesException e) {
            Object[] noOfServerClassesSub = { uri };
            Object[] noOfServerClassesFmt = { uri };
            UtilityPlugin.getInstance().postError(898,
                    bundle.getString("MFTAddNodeCommand.errorTitle"), noOfServerClassesSub, noOfServerClassesFmt, e); //$NON-NLS-1$
        } catch (FileNotFoundException e) {
            Object[] noOfServerClassesSub = { uri };
            Object[] noOfServerClassesFmt = { uri };
            UtilityPlugin.getInstance().postError(899,
                    bundle.getString("MFTAddNodeCommand.errorTitle"), noOfServerClassesSub, noOfServerClassesFmt, e); //$NON-NLS-1$
        } catch (Exception e) {
            Object[] noOfServerClassesSub = { e.getClass().getName() };
            Object[] noOfServerClassesFmt = { e.getClass().getName(), e.getMessage() };
            UtilityPlugin.getInstance().postError(800,
                    bundle.getString("MFTAddNodeCommand.errorTitle"), noOfServerClassesSub, noOfServerClassesFmt, e); //$NON-NLS-1$
        }
        return newNode;
    }

    /**
     * Resolves the URI against the workspace search path of the flow's own project and requires
     * exactly one match. No match, or one match whose project name differs from refProject
     * (compared case-sensitively), throws FileNotFoundException, and several matches throw
     * MultipleFileMatchesException. For example, a URI found only in project B when refProject is
     * A is rejected, and createNode then posts error 899.
     */
    private void checkResolvedSubflowProject(Composition composition, String uri, String refProject)
            throws FileNotFoundException {
        IProject flowProject = MOF.getProject(composition.getComposite());
        WorkspaceSearchPath wsp = new WorkspaceSearchPath(flowProject);
        IProtocolResolver fileProt = new FileProtocolResolver();
        ISearchMatch[] found = fileProt.resolveURI(uri, wsp);

        if (found.length == 0)
            throw new FileNotFoundException();
        else if (found.length == 1) {
            // the resolved file must be in the specified project
            WorkspaceSearchMatch wsm = (WorkspaceSearchMatch) found[0];
            IResource file = (IResource) wsm.getFileHandle();
            // Holds the project name of the single matched file.
            String resolvedURI = file.getProject().getName();
            if (!resolvedURI.equals(refProject))
                throw new FileNotFoundException();
        } else if (found.length > 1)
            throw new MultipleFileMatchesException();
    }
}
