/*
 * Editor model for a message definition file. Loading or reloading gets the root message
 * collection through the resource set helper, then selects the provider manager whose ID equals
 * the message set's message type prefix. The constructor registers a resource-change listener with
 * the utilities plugin, which dispose removes, and fetches the provider managers once. Saving
 * refreshes the schema DOM, moves imports and includes to the front of the schema contents and
 * writes the file. Depending on extension and preferences it also writes the companion msd or mxsd
 * form. Save failures are posted to the core plugin, not thrown.
 */
package com.ibm.etools.msg.editor.model;

import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.preferences.CoreModelPreferenceHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.MSDResourceSetHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.MXSDResourceSetHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.edit.mxsd.MXSDEditor;
import com.ibm.etools.msg.editor.edit.mxsd.OverviewEditor;
import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDFileNode;
import com.ibm.etools.msg.editor.skins.mxsd.MXSDProviderManager;
import com.ibm.etools.msg.editor.skins.mxsd.MXSDProviderManagerExtensionsHelper;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceChangedListener;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.msgmodel.utilities.xsdhelpers.MSGXSDGlobalConstructsAdapter;
import com.ibm.etools.msg.msgmodel.utilities.xsdhelpers.MSGXSDHelper;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.xsd.XSDSchema;

public class MXSDDomainModel extends DomainModel implements IMXSDDomainModel {

    public static final String     copyright    = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Stays null until loadModel or reloadModel assigns it; getRootSchema dereferences it, so
     * schema access before a load throws NullPointerException.
     */
    private MRMsgCollection        fRootMsgCollection     = null;
    private MXSDEditor fMXSDEditor;
    private MSGResourceChangedListener fResourceTracker;
    /**
     * Filled once in the constructor from the extensions helper; initModel searches this list on
     * every load and reload.
     */
    private List                   fMXSDProviderManagers;

    /**
     * Constructor - public
     * 
     * @param editor
     */
    public MXSDDomainModel(MXSDEditor editor) {
        super(editor);
        // The tracker keeps a reference to this model so a change to the message set file can
        // unload it and refresh this editor.
        fResourceTracker = new ResourceTracker(this);
        fMXSDEditor = editor;
        // Must stay paired with the removal in dispose, or the plugin keeps notifying a disposed
        // model.
        MSGUtilitiesPlugin.getPlugin().addMSGResourceChangedListener(fResourceTracker);
        fMXSDProviderManagers = MXSDProviderManagerExtensionsHelper.getInstance().getMXSDProviderManagers(this);
    }

    /**
     * create root element.
     */
    protected MSGElementImpl createRootMSGElement() {
        return new MXSDFileNode(this);
    }

    public void dispose() {
        super.dispose();
        MSGUtilitiesPlugin.getPlugin().removeMSGResourceChangedListener(fResourceTracker);
    }

    // inherit doc
    public MXSDEditor getMXSDEditor() {
        return fMXSDEditor;
    }

    public MRMsgCollection getRootMsgCollection() {
        return fRootMsgCollection;
    }

    public XSDSchema getRootSchema() {
        return fRootMsgCollection.getXSDSchema();
    }

    /**
     * Progress uses 10 units: 2 once the file is named, 5 after loading and 3 after initModel.
     */
    protected EObject loadModel(IFile abcFile, IProgressMonitor monitor) throws Exception {
        monitor.beginTask("", 10); //$NON-NLS-1$
        monitor.setTaskName(MSGEditorPlugin.getMSGString("Messages.LoadResource.MsgDefinition.Progress")); //$NON-NLS-1$
        monitor.subTask(abcFile.getFullPath().toString());
        monitor.worked(2);
        fRootMsgCollection = getMSGResourceSetHelper().loadMRMsgCollection(abcFile);
        monitor.worked(5);
        initModel();
        monitor.worked(3);
        return fRootMsgCollection;
    }

    protected EObject reloadModel(IFile abcFile, InputStream contents, IProgressMonitor monitor) throws Exception {
        monitor.beginTask("", 10); //$NON-NLS-1$
        monitor.setTaskName(MSGEditorPlugin.getMSGString("Messages.LoadResource.MsgDefinition.Progress")); //$NON-NLS-1$
        monitor.subTask(abcFile.getFullPath().toString());
        monitor.worked(2);
        // The existing EMF resource of the current root object is reused: it is unloaded and then
        // loaded from the given stream with an empty options map, with no new resource created.
        Resource rec = this.getRootModelObject().eResource();
        rec.unload();
        rec.load(contents, (new HashMap()));
        // The collection is read again from the reloaded resource, because the earlier object
        // belongs to the unloaded contents.
        fRootMsgCollection = MSGResourceHelper.getMRMsgCollection(rec);
        monitor.worked(5);
        initModel();
        monitor.worked(3);
        return fRootMsgCollection;

    }

    /**
     * getMSGXSDGlobalConstructsAdapter is called only for its effect on the root schema; its
     * result is discarded. A null prefix falls back to the default skinning ID. Only the first
     * manager with an equal ID is installed through a static setter, so the choice is shared
     * beyond this model. If no ID matches, the previously installed manager is left in place.
     */
    private void initModel() {
        MSGXSDGlobalConstructsAdapter.getMSGXSDGlobalConstructsAdapter(getRootSchema());
        String msgDefPrefix = getMessageSetHelper().getMessageSet().getMessageTypePrefix();
        if (msgDefPrefix == null)
            msgDefPrefix = MXSDProviderManagerExtensionsHelper._MXSD_SKINNING_PROVIDER_DEFAULT_ID_;
        Iterator it = getMXSDProviderManagers().iterator();
        while (it.hasNext()) {
            MXSDProviderManager manager = (MXSDProviderManager) it.next();
            if (msgDefPrefix.equals(manager.getID())) {
                MXSDProviderManager.setMXSDProviderManager(manager);
                break;
            }
        }
    }

    /**
     * Progress uses 20 units: 5, 5, then 5 handed to saveEMFFile and 5 to at most one companion
     * save, since the two extension checks exclude each other.
     */
    protected void saveModel(IProgressMonitor monitor) {
        String filePath = getModelFile().getFullPath().toString();
        try {
            monitor.beginTask("", 20); //$NON-NLS-1$
            monitor.setTaskName(MSGEditorPlugin.getMSGString("Messages.SaveResource.MsgDefinition.Progress")); //$NON-NLS-1$
            monitor.subTask(filePath);
            monitor.worked(5);
            // Brings the schema's DOM in line with the model before anything is serialized.
            getRootSchema().updateElement();
            monitor.worked(5);
            // Includes are appended to the import list so that one loop repositions both kinds of
            // directive.
            List importList = MSGXSDHelper.getMSGSchemaHelper().getImports(getRootSchema());
            importList.addAll(MSGXSDHelper.getMSGSchemaHelper().getIncludes(getRootSchema()));
            // Each directive is moved to index 0 in turn, so the final order is reversed. Imports
            // A, B and include C end up as C, B, A at the top of the schema.
            for (Iterator i = importList.iterator(); i.hasNext();) {
                Object importdir = i.next();
                // reset the position of import to top.
                getRootSchema().getContents().move(0, (org.eclipse.xsd.XSDSchemaContent) importdir);
            }
            getMSGResourceSetHelper().saveEMFFile(monitor, getRootMsgCollection(), getModelFile(), 5);

            // A companion msd file is written only when the edited file has the mxsd extension and
            // the serializeMSD preference is on. Its target file is derived from the model file
            // with the msd extension.
            if ("mxsd".equals(getModelFile().getFileExtension()) && CoreModelPreferenceHelper.getInstance().serializeMSD()) { //$NON-NLS-1$
                MSDResourceSetHelper msdHelper = (MSDResourceSetHelper) MSGResourceSetHelperFactory
                        .getResourceSetHelper(getModelFile(), 0);
                msdHelper.saveMSDFromMXSD(monitor, 5, MSGResourceHelper.getABCFileFromXYZFile(getModelFile(), "msd"), getRootMsgCollection()); //$NON-NLS-1$
            }
            // This is the reverse case: an msd file with serializeMXSD enabled also writes the
            // mxsd form, passing the compositorEnabled preference through.
            if ("msd".equals(getModelFile().getFileExtension()) && CoreModelPreferenceHelper.getInstance().serializeMXSD()) { //$NON-NLS-1$
                MXSDResourceSetHelper mxsdHelper = (MXSDResourceSetHelper) MSGResourceSetHelperFactory
                        .getResourceSetHelper(getModelFile(), 1);
                mxsdHelper.saveMXSDFromMSD(monitor, 5, MSGResourceHelper.getABCFileFromXYZFile(getModelFile(), "mxsd"), //$NON-NLS-1$
                        getRootMsgCollection(), CoreModelPreferenceHelper.getInstance().compositorEnabled());
            }

        } catch (CoreException cexception) {
            // CoreException failures are reported together with their status. Both branches use
            // the same title and file path, and the finally block always closes the monitor.
            String msg = CoreModelUtilitiesPlugin.getPlugin().getMessageFormat("MSGModel.SaveError.Title", filePath); //$NON-NLS-1$
            Object[] msgObjs = {filePath};
            CoreModelUtilitiesPlugin.getPlugin().postError(111, msg, msgObjs, null, cexception, cexception.getStatus());
        } catch (Exception exception) {
            String msg = CoreModelUtilitiesPlugin.getPlugin().getMessageFormat("MSGModel.SaveError.Title", filePath); //$NON-NLS-1$
            Object[] msgObjs = {filePath};
            CoreModelUtilitiesPlugin.getPlugin().postError(111, msg, msgObjs, null, exception);
        } finally {
            monitor.done();
        }
    }

    /**
     * Returns the list held by this model, so any change a caller makes affects initModel's
     * search.
     */
    public List getMXSDProviderManagers() {
        return fMXSDProviderManagers;
    }

    // Methods for supporting the Overview editor
    static Class overviewEditorClass;

    /**
     * The OverviewEditor class is resolved by name on first use and cached in the static field.
     * Nothing happens if there is no editor or it yields no OverviewEditor adapter.
     */
    public void addOverviewEditorSelectionChangeListener(ISelectionChangedListener listener) {
        if (getEditor() != null) {
            OverviewEditor oe = (OverviewEditor) getEditor().getAdapter(overviewEditorClass == null ? (overviewEditorClass = classForName("com.ibm.etools.msg.editor.edit.mxsd.OverviewEditor")) : overviewEditorClass); //$NON-NLS-1$
            if (oe != null) {
                oe.addSelectionChangedListener(listener);
            }
        }
    }

    /**
     * This uses the same lazy class lookup and null checks as the add method, so a listener is
     * removed only from an adapter that exists.
     */
    public void removeOverviewEditorSelectionChangeListener(ISelectionChangedListener listener) {
        if (getEditor() != null) {
            OverviewEditor oe = (OverviewEditor) getEditor().getAdapter(overviewEditorClass == null ? (overviewEditorClass = classForName("com.ibm.etools.msg.editor.edit.mxsd.OverviewEditor")) : overviewEditorClass); //$NON-NLS-1$
            if (oe != null) {
                oe.removeSelectionChangedListener(listener);
            }
        }
    }

    /**
     * Converts the checked ClassNotFoundException into NoClassDefFoundError, so callers in
     * expressions need no try block.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    protected static class ResourceTracker extends MSGResourceChangedListener {
        public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

        private final MXSDDomainModel domainModel;

        public ResourceTracker(MXSDDomainModel domainModel) {
            this.domainModel = domainModel;
        }

        /**
         * Acts only when the changed resource is exactly the message set file; every other change
         * is ignored. The resource is unloaded and removed from the resource set before the helper
         * is cleared, so a later load does not find the stale resource in the set. The editor view
         * is then refreshed.
         */
        public void changedResource(IResource changedResource) {
            IFile msgSetFile = this.domainModel.getMessageSetHelper().getMessageSetFile();
            if (changedResource instanceof IFile && msgSetFile != null && changedResource.equals(msgSetFile)) {
                Resource msgSetResource = this.domainModel.getMessageSet().eResource();
                msgSetResource.unload();
                this.domainModel.getMSGResourceSetHelper().getResourceSet().getResources().remove(msgSetResource);
                this.domainModel.fMessageSetHelper = null; // force reload
                this.domainModel.getEditor().getMSGEditorModelChangeListner().refreshAll();
            }
        }
    }
}
