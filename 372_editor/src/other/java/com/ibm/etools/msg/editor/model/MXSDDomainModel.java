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
import org.eclipse.xsd.XSDSchemaContent;

/**
 * This class 1) Loads the model 2) Provides access to the model to anyone that
 * requests it
 * 
 * 
 */

public class MXSDDomainModel extends DomainModel implements IMXSDDomainModel {

  private MRMsgCollection fRootMsgCollection = null;

  private MXSDEditor fMXSDEditor;

  /**
   * Created with the object, so it is already registered when the constructor runs.
   */
  private MSGResourceChangedListener fResourceTracker = new ResourceTracker();

  private List fMXSDProviderManagers;

  protected class ResourceTracker extends MSGResourceChangedListener {

    public void changedResource(IResource res) {
      IFile messageSetResource = getMessageSetHelper().getMessageSetFile();
      // Only a change to this model's own message set file matters; other resources are ignored.
      if (res instanceof IFile && messageSetResource != null && res.equals(messageSetResource)) {
        // unload message set
        Resource resource = getMessageSet().eResource();
        resource.unload();
        // The resource is unloaded and also taken out of the resource set, so a later access must
        // load a fresh copy instead of finding the stale, empty resource.
        getMSGResourceSetHelper().getResourceSet().getResources().remove(resource);
        // invalidate the message set
        fMessageSetHelper = null;
        getEditor().getMSGEditorModelChangeListner().refreshAll();
      }
    }
  }

  /**
   * Creates a new MXSDDomainModel
   *  
   */
  public MXSDDomainModel(MXSDEditor editor) {
    super(editor);
    fMXSDEditor = editor;
    // This registration must be balanced by the removal in dispose, or the tracker stays with the
    // plugin after the editor closes.
    MSGUtilitiesPlugin.getPlugin().addMSGResourceChangedListener(fResourceTracker);

    // initialize MXSDProviderManagers
    fMXSDProviderManagers = MXSDProviderManagerExtensionsHelper.getInstance().getMXSDProviderManagers(this);
  }

  /**
   * This method creates the Root MRMsgNode.
   */
  protected MSGElementImpl createRootMSGElement() {

    MSGElementImpl rootMRMsgNode = new MXSDFileNode(this);
    return rootMRMsgNode;
  }

  /**
   * Dispose of all listeners and change handlers.
   */
  public void dispose() {
    super.dispose();
    MSGUtilitiesPlugin.getPlugin().removeMSGResourceChangedListener(fResourceTracker);
  }

  public MXSDEditor getMXSDEditor() {
    return fMXSDEditor;
  }

  /**
   * This method returns the root MRMsgCollection from this MXSDModel.
   * 
   * @return the root MRMsgCollection
   */
  public MRMsgCollection getRootMsgCollection() {
    return fRootMsgCollection;
  }

  /**
   * This method returns the root MRMsgCollection's XSD schema.
   * 
   * @return the root XSDSchema
   */
  public XSDSchema getRootSchema() {
    return fRootMsgCollection.getXSDSchema();
  }

  /**
   * Loads the model.
   * 
   * @throws Exception
   */
  protected EObject loadModel(IFile file, IProgressMonitor monitor) throws Exception {
    monitor.beginTask("", 10);
    monitor.setTaskName(MSGEditorPlugin.getMSGString("Messages.LoadResource.MsgDefinition.Progress")); //$NON-NLS-1$
    monitor.subTask(file.getFullPath().toString());
    monitor.worked(2);

    // Load splits its 10 units as 2, 5 and 3 around loading and initModel; reload uses the same
    // split.
    fRootMsgCollection = getMSGResourceSetHelper().loadMRMsgCollection(file);

    monitor.worked(5);
    //
    // Initialize the model now that's it's there.
    //
    initModel();

    monitor.worked(3);
    return fRootMsgCollection;
  }

  /**
   * Unloads the resource then reloads it.
   */
  protected EObject reloadModel(IFile file, InputStream is, IProgressMonitor monitor) throws Exception {
    monitor.beginTask("", 10); //$NON-NLS-1$
    monitor.setTaskName(MSGEditorPlugin.getMSGString("Messages.LoadResource.MsgDefinition.Progress")); //$NON-NLS-1$
    monitor.subTask(file.getFullPath().toString());
    monitor.worked(2);

    Resource resource = getRootModelObject().eResource();
    resource.unload();
    resource.load(is, new HashMap());
    // The collection has to be read again from the reloaded resource, because unload leaves the
    // old root object unusable.
    fRootMsgCollection = MSGResourceHelper.getMRMsgCollection(resource);

    monitor.worked(5);
    //
    // Initialize the model now that's it's there.
    //
    initModel();

    monitor.worked(3);

    return fRootMsgCollection;
  }

  /**
   * Initializes the model.
   */
  private void initModel() {
    // Ensure the global labeling service is initialized.
    MSGXSDGlobalConstructsAdapter.getMSGXSDGlobalConstructsAdapter(getRootSchema());

    // set the current MXSDProviderManager based on the type prefix
    String id = getMessageSetHelper().getMessageSet().getMessageTypePrefix();
    // A message set without a type prefix uses the default provider ID.
    if (id == null) {
      id = MXSDProviderManagerExtensionsHelper._MXSD_SKINNING_PROVIDER_DEFAULT_ID_;
    }

    Iterator iter = getMXSDProviderManagers().iterator();
    while (iter.hasNext()) {
      MXSDProviderManager manager = (MXSDProviderManager)iter.next();
      // The first manager whose ID matches becomes the global current manager. If none match, the
      // previous setting stays as it was.
      if (id.equals(manager.getID())) {
        MXSDProviderManager.setMXSDProviderManager(manager);
        break;
      }
    }

  }

  /**
   * Saves the model file.
   */
  protected void saveModel(IProgressMonitor monitor) {
    String resourceName = getModelFile().getFullPath().toString();

    try {
      // The total of 20 is 5 + 5 before the write plus 5 for the collection save and 5 for at most
      // one of the two extra serialisations.
      monitor.beginTask("", 20); //$NON-NLS-1$
      monitor.setTaskName(MSGEditorPlugin.getMSGString("Messages.SaveResource.MsgDefinition.Progress")); //$NON-NLS-1$
      monitor.subTask(resourceName);
      monitor.worked(5);

      // update the schema element (update the schemaLocation if necessary).
      // get the rootSchemaElement
      getRootSchema().updateElement();

      monitor.worked(5);

      List schemaDirectives = MSGXSDHelper.getMSGSchemaHelper().getImports(getRootSchema());
      // The list returned by getImports is extended in place here, so the helper must return a
      // list that can be changed.
      schemaDirectives.addAll(MSGXSDHelper.getMSGSchemaHelper().getIncludes(getRootSchema()));
      Iterator iter = schemaDirectives.iterator();
      while (iter.hasNext()) {
        // move each schema directive to the front of the DM if necessary
        Object object = iter.next();
        // Each directive is moved to index 0 in turn, so the last one handled, an include, ends up
        // first, and all directives end up ahead of other content.
        getRootSchema().getContents().move(0, (XSDSchemaContent)object);
      }

      // save the collection and schema
      getMSGResourceSetHelper().saveEMFFile(monitor, getRootMsgCollection(), getModelFile(), 5);

      // save msd file if mxsd is saved and serialization is enabled
      if ("sfmxsd".equals(getModelFile().getFileExtension()) //$NON-NLS-1$
          && CoreModelPreferenceHelper.getInstance().serializeMSD()) {
        MSDResourceSetHelper msdResourceSet = (MSDResourceSetHelper)MSGResourceSetHelperFactory.getResourceSetHelper(
            getModelFile(), 0);
        IFile msdFile = MSGResourceHelper.getABCFileFromXYZFile(getModelFile(), "msd"); //$NON-NLS-1$
        msdResourceSet.saveMSDFromMXSD(monitor, 5, msdFile, getRootMsgCollection());
      }
      // save mxsd file if msd is saved and serialization is enabled
      if ("msd".equals(getModelFile().getFileExtension()) //$NON-NLS-1$
          && CoreModelPreferenceHelper.getInstance().serializeMXSD()) {
        MXSDResourceSetHelper msdResourceSet = (MXSDResourceSetHelper)MSGResourceSetHelperFactory.getResourceSetHelper(
            getModelFile(), 1);
        IFile mxsdFile = MSGResourceHelper.getABCFileFromXYZFile(getModelFile(), "sfmxsd"); //$NON-NLS-1$
        msdResourceSet.saveMXSDFromMSD(monitor, 5, mxsdFile, getRootMsgCollection(), CoreModelPreferenceHelper
            .getInstance().compositorEnabled());
      }
    } catch (CoreException exe) {
      String title = CoreModelUtilitiesPlugin.getPlugin().getMessageFormat("MSGModel.SaveError.Title", //$NON-NLS-1$
          resourceName);
      Object[] sParms = { resourceName };
      CoreModelUtilitiesPlugin.getPlugin().postError(111, title, sParms, null, exe, exe.getStatus());
    } catch (Exception exe) {
      String title = CoreModelUtilitiesPlugin.getPlugin().getMessageFormat("MSGModel.SaveError.Title", //$NON-NLS-1$
          resourceName);
      Object[] sParms = { resourceName };
      CoreModelUtilitiesPlugin.getPlugin().postError(111, title, sParms, null, exe);
    } finally {
      monitor.done();
    }
  }

  /**
   * Gets the MXSDProviderManagers for this MXSDDomainModel.
   * 
   * @return List of MXSDProviderManagers
   */
  public List getMXSDProviderManagers() {
    return fMXSDProviderManagers;
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.msg.editor.model.IMXSDDomainModel#addOverviewEditorSelectionChangeListener(org.eclipse.jface.viewers.ISelectionChangedListener)
   */
  public void addOverviewEditorSelectionChangeListener(ISelectionChangedListener listener) {
    // The editor may be missing, or may have no overview page; in either case the listener is
    // skipped without notice.
    if (getEditor() != null) {
      OverviewEditor overviewEditor = (OverviewEditor)getEditor().getAdapter(OverviewEditor.class);
      if (overviewEditor != null) {
        overviewEditor.addSelectionChangedListener(listener);
      }
    }	
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.msg.editor.model.IMXSDDomainModel#removeOverviewEditorSelectionChangeListener(org.eclipse.jface.viewers.ISelectionChangedListener)
   */
  public void removeOverviewEditorSelectionChangeListener(ISelectionChangedListener listener) {
    if (getEditor() != null) {
      OverviewEditor overviewEditor = (OverviewEditor)getEditor().getAdapter(OverviewEditor.class);
      if (overviewEditor != null) {
        overviewEditor.removeSelectionChangedListener(listener);
      }
    }
  }

}
