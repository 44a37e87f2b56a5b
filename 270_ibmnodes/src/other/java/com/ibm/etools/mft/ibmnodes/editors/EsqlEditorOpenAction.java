package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMPromotedAttributeLink;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.resource.impl.URIImpl;
import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.MessageFlowNodeHelper;
import com.ibm.etools.mft.uri.IProtocolResolver;
import com.ibm.etools.mft.uri.protocol.FileProtocolResolver;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;
import com.ibm.etools.mft.util.UtilityPlugin;
import com.ibm.etools.msg.utilities.WorkbenchUtil;

import java.io.ByteArrayInputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.dialogs.ContainerGenerator;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * Base class for ESQL Editor open actions.
 * Subclasses may override:
 *     getCommandId()
 *     getHelpId()
 *     getFileExtension()
 */
public class EsqlEditorOpenAction extends Action {

    public static final String copyright =
        "Licensed Material - Property of IBM 5724-E11, 5724-E26"
            + " (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved."
            + " US Government Users Restricted Rights - Use,duplication or disclosure"
            + " restricted by GSA ADP Schedule Contract with IBM Corp.";

    private EAttribute property;
    private IEditorInput input;
    protected FCMComposite currentFlow;
    protected String moduleName;

    private static final String PLUGIN_ID = "com.ibm.etools.mft.ibmnodes"; //$NON-NLS-1$
    private static final String PROPERTY_QUALIFIER = "ESQLEditorOpenAction."; //$NON-NLS-1$
    
    private static final String EDITOR_OPEN_ACTION = "esqlModule";
    private static final String HELP_ID = "mfla0002esql";
    
    /**
     * The bundle is loaded once, when the class is first used. If it is null, no action gets a
     * label, but the actions still work.
     */
    private static final ResourceBundle bundle = Platform.getPlugin(PLUGIN_ID).getDescriptor().getResourceBundle();

    /**
     * 
     */
    EsqlEditorOpenAction(FCMBlock node, EAttribute attr, IEditorInput input) {
        // This runs first because it sets the id and label. It calls the overridable
        // getCommandId() from a constructor, so a subclass override must not depend on that
        // subclass's own fields, which are still unset at this point.
        initialize(attr, input);
        // The node must be both a Node and a RefObject. Otherwise these casts throw
        // ClassCastException.
        currentFlow = ((Node) node).getComposition().getComposite();
        // If the attribute value is not a String, moduleName stays null and run() does nothing.
        Object temp = ((RefObject) node).refValue(attr);
        if (temp instanceof String)
            moduleName = (String) temp;

        // If this attribute of the node is promoted, disable the action
        for (Iterator iterator = currentFlow.getAttributeLinks().iterator(); iterator.hasNext();) {
            // Every attribute link of the flow is cast to FCMPromotedAttributeLink, so a link of
            // any other type throws here.
            FCMPromotedAttributeLink pal = (FCMPromotedAttributeLink) iterator.next();
            RefBaseObject original = pal.getOverriddenAttribute();
            // A link with no overridden attribute cannot match, so it is skipped.
            if (original == null)
                continue;
            Iterator iter2 = (pal.getOverriddenNodes()).iterator();
            while (iter2.hasNext()) {
                FCMBlock displayNode = (FCMBlock) iter2.next();
                // The match is by refID on both the node and the attribute. Nothing re-enables the
                // action once it has been disabled.
                if (displayNode.refID().equals(node.refID()) && original.refID().equals(attr.refID()))
                    EsqlEditorOpenAction.this.setEnabled(false);
            }
        }
    }

    /**
     * 
     */
    EsqlEditorOpenAction(FCMComposite flow, EAttribute attr, IEditorInput input) {
        // For a flow, the attribute's default value gives the module name, not a value set on a
        // node instance.
        initialize(attr, input);
        currentFlow = flow;
        Object temp = ((EStructuralFeature) attr).getEDefaultValue();
        if (temp instanceof String)
            moduleName = (String) temp;
    }

    protected void initialize(EAttribute attr, IEditorInput input) {
        property = attr;
        this.input = input;

        // The id and the label key both come from getCommandId(). For example, "esqlModule" gives
        // the key "ESQLEditorOpenAction.esqlModule".
        setId(getCommandId());

        if (bundle != null) {
            // ResourceBundle.getString throws MissingResourceException if the key is absent, so
            // every command id needs a label entry.
            setText(bundle.getString(PROPERTY_QUALIFIER + getCommandId()));
        }
    }

    /**
     * Override this to return a new command ID.
     */
    protected String getCommandId() {
        return EDITOR_OPEN_ACTION;
    }

    /**
     * Get the idealy named resource for the editor input.
     * @param input   an IFileEditorInput
     * @return  an IFile
     */
    protected IFile getDefaultResourceForModule(IFileEditorInput input) {
        // The flow file's own path, with its extension swapped for getFileExtension(). For
        // example, flows/Main.msgflow becomes flows/Main.esql.
        IResource file = (IResource)input.getFile();
        IPath relProjectPath = (file).getProjectRelativePath();
        relProjectPath = relProjectPath.removeFileExtension();
        relProjectPath = relProjectPath.addFileExtension(getFileExtension());
        
        String myPath = relProjectPath.toString();

        // use WorkspaceSearchPath to get the default path list
        IProject me = getProject();
        
        URIImpl myUri = new URIImpl(myPath);
        WorkspaceSearchPath searchPath = new WorkspaceSearchPath(me);
        IProtocolResolver resolver = new FileProtocolResolver();
        
        // get the candidate for the computed WorkspaceSearchPath
        IPath result[] = resolver.resolveURIPaths(myUri, searchPath);
        // With no candidates, this returns a handle in the current project. The file may not exist
        // yet; run() creates it.
        if (result.length == 0) {
            // no candidates, use the default path in this project
            return getProject().getFile(relProjectPath);
        }
        
        IPath rel = null;
        me.getName();
        // Candidates are tried in search-path order, and the first one that exists in this project
        // wins. When none exists, null is returned and run() stops.
        for (int i =0; i<result.length; ++i) {
            if (getProject().exists(result[i])) {
                // the first candidate that exists in this project
                return getProject().getFile(result[i]);
            }
        }
        if (rel == null) return null;
        
        return me.getWorkspace().getRoot().getFile(rel);
    }

    /**
     * Override this to provide the helpId.
     */
    protected String getHelpId() {
        return HELP_ID;
    }

    /**
     * Override this to provide the file extension.
     */
    protected String getFileExtension() {
        return "esql"; //$NON-NLS-1$
    }

    protected IProject getProject() {
        // Returns null unless the input is a file editor input. Callers using the project must
        // check the input type first, as run() does.
        if (!(input instanceof IFileEditorInput))
            return null;
        IFileEditorInput fileEditorInput = (IFileEditorInput) input;
        IFile file = fileEditorInput.getFile();
        return file.getProject();
    }

    /**
     * @return the IFile, or null if none was found.
     */
    protected IFile getResourceForModule(String moduleName, String nodeName) {
        IProject me = getProject();

        // use schema for search level.
        String searchLevel = getSchema();
        // The lookup uses the module name plus the flow display name, scoped by the schema of the
        // flow file.
        Collection refs = MessageFlowNodeHelper.getEsqlUriList(me, searchLevel, moduleName, nodeName);
        switch (refs.size()) {
            case 0 :
                return null;
            case 1 :

                // Exactly one reference means a single file can be resolved.
                String uriString = (String) refs.iterator().next();
                // the uri is <path>#<name>, thus the path is the first part
                uriString = uriString.substring(0, uriString.indexOf('#'));
                IPath path = new Path(uriString);
                // After the device and the first segment are dropped, the remainder is used as a
                // workspace-root path. Its first remaining segment must therefore name a project.
                path = path.setDevice(null).removeFirstSegments(1);

                IFile answer = me.getWorkspace().getRoot().getFile(path);
                return answer;
            default :
                // Duplicate modules are reported as an error and null is returned, so run() falls
                // back to the default file.
                ResourceBundle resBund = ((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getResourceBundle();

                Exception anex = new Exception(resBund.getString("actions.open.esql.duplicateModule")); //$NON-NLS-1$
                Object[] args = new Object[1];
                args[0] = moduleName;

                // Global editors cannot handle the duplicated modules further.
                // So we give a warning message here and
                // ignore the module
                UtilityPlugin.getInstance().postError(971, resBund.getString("actions.open.esql.duplicateModuleMsg"), args, args, anex); //$NON-NLS-1$
                return null;
        }
    }

    protected String getSchema() {
        if (!(input instanceof IFileEditorInput))
            return null;
        IFileEditorInput fileEditorInput = (IFileEditorInput) input;
        IFile file = fileEditorInput.getFile();

        return EsqlUtil.formSchemaString(file);
    }

    /**
     * Create an ESQL file for placing the ESQL module.
     */
    protected void createFile(IFile esqlFile) {
        try {
            // create the containing folders, then an empty file
            NullProgressMonitor monitor = new NullProgressMonitor();
            // The parent folders are generated first because IFile.create fails when the parent
            // container is missing.
            IPath containerPath = esqlFile.getFullPath().removeLastSegments(1);
            ContainerGenerator gen = new ContainerGenerator(containerPath);
            gen.generateContainer(new SubProgressMonitor (monitor, 0));
            // A false force flag means the file is not created if it is out of sync with the file
            // system.
            esqlFile.create(new ByteArrayInputStream(new byte[0]), false, monitor);
        } catch (CoreException e) {
            int code = e.getStatus().getCode();
            // Only status code 374 triggers a local refresh. Every other CoreException is silently
            // dropped, so callers cannot tell whether the file was created.
            if (code == 374) {
                try {
                    esqlFile.refreshLocal(IResource.DEPTH_ZERO, null);
                } catch (CoreException e2) {
                }
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.action.IAction#run()
     */
    public void run() {
        IWorkbenchPage activePage = WorkbenchUtil.getActivePage();
        if (activePage == null)
            return;
        if (!(input instanceof IFileEditorInput))
            return;
        // Each guard ends the action without a message: no page, a non-file input, or a missing
        // module name.
        if (moduleName == null) {
            return;
        }

        String definingNode =
            getDefiningNodeType(property);
        // The flow display name is passed as the node name for the module lookup.
        String definingTerminal = currentFlow.getDisplayName();
        
        IFile esqlFile = getResourceForModule(moduleName, definingTerminal);
        boolean weWroteTheSchemaDeclaration = false;

        if (esqlFile == null) {
            // might have to make this
            esqlFile = getDefaultResourceForModule((IFileEditorInput) input);
            if (esqlFile == null) {
                return;
            }
            if (esqlFile.exists() == false) {
                // A new file gets the schema declaration, and the flag makes the module get
                // appended below it.
                createFile(esqlFile);
                // we just created this file, put in the schema
                // declaration
                EsqlUtil.initializeWithSchemaDeclaration(esqlFile);
                weWroteTheSchemaDeclaration = true;
            }
            else {
                // not creating a new file. Determine if the module already
                // exists
                int[] modulePos = EsqlUtil.findModulePosition(esqlFile, moduleName);
                // The file exists but lacks the module, so the module will be appended. The flag
                // name covers both cases.
                if (modulePos == null) {
                    // request to open a module but it doesn't
                    // exist... create the module
                    weWroteTheSchemaDeclaration = true;
                }
            }
        }

        // try to open this
        try {
            // The editor is opened before the module is appended or selected, because both steps
            // work on the page's active editor. An open failure is only logged.
            activePage.openEditor(esqlFile);
        } catch (PartInitException peex) {
            EsqlUtil.logError(peex);
        }

        int startChar = -1;
        int selectionSize = 0;

        if (weWroteTheSchemaDeclaration) {
            // the module does not exist yet, so we must create it.
            int[] cdur = EsqlUtil.appendModule(activePage, esqlFile, moduleName, definingNode);
            // cdur holds the start offset and the length of the new module.
            startChar = cdur[0];
            selectionSize = cdur[1];
        }
        else {
            // look for the module position and select it.
            int[] modulePos = EsqlUtil.findModulePosition(esqlFile, moduleName);
            if (modulePos != null) {
                startChar = modulePos[0];
                // modulePos holds start and end offsets. For example, [120, 340] selects 220
                // characters.
                selectionSize = modulePos[1] - modulePos[0];
            }
        }

        // attempt to select the text.  It is OK to fail this step!
        try {
            // A start of -1 means no module was found, so nothing is selected.
            if (startChar > -1) {
                ((ITextEditor) activePage.getActiveEditor()).selectAndReveal(startChar, selectionSize);
            }
        } catch (ClassCastException e) {
            // The active editor is not a text editor. The error is logged and the action still
            // completes.
            EsqlUtil.logError(e);
        }

    }

    /**
     * Compute and return the display name of the node that is actually
     * providing the attribute for use.
     * 
     * @param elementOwningTheTraitInTheMetaModel
     * @return  a String
     */
    private String getDefiningNodeType(EAttribute elementOwningTheTraitInTheMetaModel) {

        String definingNodeName;

        // The attribute's container must be an FCMComposite, or this cast throws.
        FCMComposite definingComposite = (FCMComposite) ((RefBaseObject)elementOwningTheTraitInTheMetaModel).refContainer();
        definingNodeName = MOF.getFlowName(definingComposite);
        
            // Follow the chain of promoted attribute links to the
            // composite that finally defines the attribute.
        List links = definingComposite.getAttributeLinks(elementOwningTheTraitInTheMetaModel);
        while (true) {
            if (links==null || links.isEmpty()) return definingNodeName;
            
            // Only the first link is followed at each level. The loop ends at the first composite
            // with no links for the attribute.
            FCMPromotedAttributeLink pl = (FCMPromotedAttributeLink) links.get(0);
            EAttribute superOwner = (EAttribute)pl.getOverriddenAttribute();
            definingComposite = (FCMComposite) ((RefBaseObject)superOwner).refContainer();
            definingNodeName = MOF.getFlowName(definingComposite);
            links = definingComposite.getAttributeLinks(superOwner);
        }
    }
}
