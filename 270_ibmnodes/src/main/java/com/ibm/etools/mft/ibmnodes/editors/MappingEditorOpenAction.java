package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.resource.ResourceSet;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.MessageFlowNodeHelper;
import com.ibm.etools.mft.esql.builder.EsqlMarkerUtil;
import com.ibm.etools.mft.esql.emf.MappingResourceLoader;
import com.ibm.etools.mft.esql.emf.MappingResourceProcessor;
import com.ibm.etools.mft.esql.emf.MappingResourceSetHelper;
import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.mft.model.mfmap.MappingRoutineCollection;
import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;
import com.ibm.etools.msg.utilities.WorkbenchUtil;

import java.io.ByteArrayInputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.ResourceBundle;

import org.apache.xerces.util.XMLChar;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;

/**
 * Base class for mapping editor open actions.
 * 
 * 
 */
public class MappingEditorOpenAction extends Action {

    public static final String copyright =
        "Licensed Material - Property of IBM 5724-E11, 5724-E26"
            + " (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved."
            + " US Government Users Restricted Rights - Use,duplication or disclosure"
            + " restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final String PLUGIN_ID = "com.ibm.etools.mft.ibmnodes"; //$NON-NLS-1$
    private static final String PROPERTY_QUALIFIER = "MappingEditorOpenAction."; //$NON-NLS-1$
    private EAttribute property;
    private IEditorInput input;
    protected FCMBlock selectedNode;
    protected FCMComposite metaNode;

    /**
     * The bundle is loaded once per class. If it is null, the action has no label.
     */
    private static final ResourceBundle bundle = Platform.getPlugin(PLUGIN_ID).getDescriptor().getResourceBundle();

    private static final String EDITOR_OPEN_ACTION = "mappingRoot";
    private static final String HELP_ID = "mfla0002map";
    private static final String defaultMappingModuleOrFileName = "Mapping";

    public MappingEditorOpenAction(FCMBlock selectedNode, EAttribute property, IEditorInput input) {
        this.property = property;
        this.input = input;
        this.selectedNode = selectedNode;
        // The node's meta object is its composite type. Its flow name becomes the defining node
        // type for new routines.
        this.metaNode = (FCMComposite) ((RefBaseObject) selectedNode).refMetaObject();
        // The overridable getCommandId() is called during construction, before any subclass fields
        // are set.
        setId(getCommandId());

        if (bundle != null) {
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
     * Override this to provide the helpId.
     */
    protected String getHelpId() {
        return HELP_ID;
    }

    /**
     * Override this to provide the file extension.
     */
    protected String getFileExtension() {
        return "mfmap"; //$NON-NLS-1$
    }

    protected void openEditor(IWorkbenchPage activePage, IFile esqlFile, String requestedRoot, String definingNodeType, boolean weMustCreate) {
        MappingResourceProcessor resProc = new MappingResourceProcessor(esqlFile);
        if (weMustCreate) {
            // The new routine is named after the requested root and takes its schema from the
            // mapping file's location.
            MappingRoutine blayank = MessageFlowNodeHelper.createMappingRoutine(definingNodeType, requestedRoot, EsqlUtil.formSchemaString(esqlFile));
            MappingRoutineCollection coll = (MappingRoutineCollection) resProc.createRoutineCollectionWithRoutine(blayank);
            try {
                // A failed save is only logged. The editor is still opened on the file.
                resProc.save(coll);
            } catch (CoreException e) {
                EsqlUtil.logError(e);
            }
            // If no marker is found for the new routine, the file itself is opened instead.
            IMarker mark = EsqlMarkerUtil.createMarkerForRoutine(esqlFile, blayank.getName());
            try {
                if (mark != null)
                    activePage.openEditor(mark);
                else
                    activePage.openEditor(esqlFile);
            } catch (PartInitException e) {
                EsqlUtil.logError(e);
            }
        }
        else {
            // If no routine with this name exists in an existing file, nothing is opened and no
            // message is shown.
            IMarker route = EsqlMarkerUtil.createMarkerForRoutine(esqlFile, requestedRoot);
            if (route != null) {
                try {
                    activePage.openEditor(route);
                } catch (PartInitException pex) {
                    EsqlUtil.logError(pex);
                }

                // examine the contents and warn about each routine with the
                // requested name whose type does not match the node.
                ResourceSet rs = new MappingResourceSetHelper().createResourceSetWithContext(esqlFile.getProject());
                // The file is reloaded into a fresh resource set with the project as context,
                // independent of the open editor.
                MappingRoutineCollection coll = resProc.getMappingRoutineCollection(new MappingResourceLoader(rs).loadResource(esqlFile));

                Object foundIt = null;
                for (Iterator iterator = coll.getRoutines().iterator(); iterator.hasNext();) {
                    MappingRoutine aRoutine = (MappingRoutine) iterator.next();
                    String routineName = aRoutine.getName();
                    // A warning dialog is shown for each routine with the requested name and the
                    // wrong type, so duplicates produce several dialogs.
                    if (requestedRoot.equals(routineName)
                        && !MessageFlowNodeHelper.isRoutineTypeCorrectForNode(definingNodeType, aRoutine)) {
                        // name matches, but the type is wrong
                        String title = bundle.getString(PROPERTY_QUALIFIER + "incorrectType.title");
                        String extension = bundle.getString(PROPERTY_QUALIFIER + "incorrectType.message");
                        MessageDialog.openWarning(activePage.getWorkbenchWindow().getShell(), title, extension);
                    }
                }

                return;
            }
        }
    }

    /**
     * @return the IFile, or null if none was found.
     */
    protected IFile getResourceForModule(String mappingModuleName) {
        IProject me = getProject();

        // use schema for search level.
        String searchLevel = getSchema();
        // The search is by mapping module name only, scoped by the schema of the flow file.
        Collection refs = MessageFlowNodeHelper.getMappingRootUriList(me, searchLevel, mappingModuleName);
        int count = refs.size();
        if (count == 0)
            return null;

        // Only the first match is used. Unlike the ESQL action, duplicates are not reported.
        String uriString = (String) refs.iterator().next();
        // the uri is <path>#<name>, thus the path is the first part
        uriString = uriString.substring(0, uriString.indexOf('#'));
        IPath path = new Path(uriString);
        path = path.setDevice(null).removeFirstSegments(1);

        IFile answer = me.getWorkspace().getRoot().getFile(path);
        return answer;
    }

    /**
     * Create an empty mapping file.
     */
    protected void createFile(IFile esqlFile) {
        try {
            // create the file if it does not exist yet
            NullProgressMonitor monitor = new NullProgressMonitor();
            esqlFile.getFullPath().removeFileExtension();
            // An existing file is left untouched.
            if (!esqlFile.exists())
                esqlFile.create(new ByteArrayInputStream(new byte[0]), false, monitor);
        } catch (CoreException e) {
            int code = e.getStatus().getCode();
            // Only status code 374 triggers a refresh. All other failures are dropped silently.
            if (code == 374) {
                try {
                    esqlFile.refreshLocal(IResource.DEPTH_ZERO, null);
                } catch (CoreException e2) {
                }
            }
            // if the file already exists, it's Ok, somebody beat us to the punch.
        }
    }

    protected IFile getDefaultResourceForModule(IFileEditorInput input, String mappingName) {
        IResource file = (IResource) input.getFile();
        // Only the folder of the flow file is kept. For example, flows/Main.msgflow gives "flows",
        // and the file name comes from the mapping name.
        IPath path = file.getProjectRelativePath().removeFileExtension();
        String dirname = path.removeLastSegments(1).toString();
        return getMappingFile(mappingName, dirname);
    }

    protected IProject getProject() {
        if (!(input instanceof IFileEditorInput))
            return null;
        IFileEditorInput fileEditorInput = (IFileEditorInput) input;
        IFile file = fileEditorInput.getFile();
        return file.getProject();
    }

    protected String getSchema() {
        if (!(input instanceof IFileEditorInput))
            return null;
        IFileEditorInput fileEditorInput = (IFileEditorInput) input;
        IFile file = fileEditorInput.getFile();
        return EsqlUtil.formSchemaString(file);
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

        Object value = ((RefObject) selectedNode).refValue(property);
        // A non-String value, including null, ends the action.
        if (!(value instanceof String)) {
            return;
        }
        String moduleName = value.toString();
        String definingNodeType = MOF.getFlowName(metaNode);
        ((Node) selectedNode).getComposition().getComposite().getDisplayName();
        ((FCMNode) selectedNode).getDisplayName();

        IFile esqlFile = getResourceForModule(moduleName);
        boolean weMustCreate = false;

        if (esqlFile == null) {
            // might have to make an new file
            esqlFile = getDefaultResourceForModule((IFileEditorInput) input, moduleName);
            if (esqlFile == null) {
                return;
            }

            // note about mapping editor: we don't have to create the file for the editor,
            // but it makes the rest of the framework behave better. It could be that one
            // ends up opening a marker which then causes the file to be created.

            if (esqlFile.exists() == false) {
                // A routine is created only in a newly made file. An existing default file found
                // here is opened as it stands.
                createFile(esqlFile);
                // the new file still needs its mapping routine
                weMustCreate = true;
            }
        }
        openEditor(activePage, esqlFile, moduleName, definingNodeType, weMustCreate);
    }

    /**
     * Get a mapping file IFile object. If a file with the name exists, a sequence
     * number is appended to the name until an unused name is found, eg Mapping3.mfmap.
     * @param name the root name 
     * @param dirname the directory in which to put the file
     * @return an IFile handle for the folder/name with the correct extension
     */
    private IFile getMappingFile(String name, String dirname) {
        StringBuffer fileName = new StringBuffer();

        // validateMappingName returns null for a valid name, which is then used unchanged.
        boolean isValidMappingName =
            (NavigatorFlowUtils.validateMappingName(name) == null);

        if (!isValidMappingName) {
            // drop leading characters that cannot start a name
            boolean doneStartChar = false;
            char c = (char)0;
            // Leading characters are dropped until one falls in U+FF00 to U+FFEF or is both an XML
            // name start and a Java identifier start. For example, "1abc" becomes "abc".
            while (name.length() > 0 && !doneStartChar) {
                c = name.charAt(0);
                if (c >= (char)0xFF00 && c <= (char)0xFFEF) {
                        doneStartChar = true;                   
                }
                else if (XMLChar.isNameStart(c) && Character.isJavaIdentifierStart(c)) {
                    doneStartChar = true;
                }
                else
                    name = name.substring(1);
            }
            // c holds the first kept character, because the loop stopped on it.
            if (name.length() != 0) {
                fileName.append(c);
                char n;

                // keep only the characters that are valid in a name
                for (int i = 1; i < name.length(); i++) {
                    n = name.charAt(i);
                    if (n >= (char)0xFF00 && n <= (char)0xFFEF) {
                        fileName.append(n);
                    }
                    else if (XMLChar.isName(n)) {
                        if (Character.isJavaIdentifierPart(n)) {
                            fileName.append(n);
                        }
                    }
                }
            }
            else
                fileName = new StringBuffer(defaultMappingModuleOrFileName);
        }
        else {
            fileName = new StringBuffer(name);
        }

        // the file name might be "Mapping".
        IPath path = new Path(dirname + "/" + fileName + "." + getFileExtension());
        IFile f = getProject().getFile(path);
        int seq = 0;
        // Sequence numbers are appended until an unused name is found. For example, with
        // Mapping.mfmap and Mapping1.mfmap taken, the result is Mapping2.mfmap.
        while (f.exists()) {
            ++seq;
            path = new Path(dirname + "/" + fileName + Integer.toString(seq) + "." + getFileExtension());
            f = getProject().getFile(path);
        }
        return f;
    }
}
