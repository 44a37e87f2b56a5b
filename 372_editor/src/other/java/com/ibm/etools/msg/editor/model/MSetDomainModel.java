package com.ibm.etools.msg.editor.model;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.edit.mset.MSetEditor;
import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.elements.mset.MessageSetNode;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCacheListener;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheNotFoundException;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.io.InputStream;
import java.util.EventObject;
import java.util.HashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * The MessageSetModel gives access to the MRMessageSet object that represents the current Message Set File. It also
 * implements IMessageSetCacheListener so that it can receive callback to update the tree properly. This implements the
 * IMSetDomainModel interface.
 *  
 */
public class MSetDomainModel extends DomainModel implements IMessageSetCacheListener, IMSetDomainModel {
 
  private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MSetDomainModel.class,
      "WBIMessageModel"); 

	private MSetEditor fMSetEditor;

  public MSetDomainModel(MSetEditor editor) {
    super(editor);
  	fMSetEditor = editor;
  }

  /**
   * Initialize this tree with the specified input file.
   * 
   * @param editorFile The input file.
   */
  public void init(IFile editorFile) {
    //
    // Super init will load the model.
    //
    super.init(editorFile);
    //
    // register a listener on the message set.
    //
    getMessageSetCache().addMessageSetCacheListener(this);
  }

  /**
   * This method creates the Root MRMsgNode.
   */
  protected MSGElementImpl createRootMSGElement() {

    MSGElementImpl rootMRMsgNode = new MessageSetNode(this);
    return rootMRMsgNode;
  }

  public void handleFileRenamed(URI fullpath) {
    throw new UnsupportedOperationException();
  }
  
  public MSetEditor getMSetEditor(){
  	return fMSetEditor;
  }

  /**
   * This method returns the MRMessageSet from this MessageSetDomainModel.
   * 
   * @return - An MRMessageSet object
   */
  public MRMessageSet getMessageSet() {
    MRMessageSet messageSet = this.getMessageSetHelper().getMessageSet();
    return messageSet;
  }

  /**
   * Dispose and deregister the message set listener
   */
  public void dispose() {
    // The superclass is disposed first; then the listener is removed, and a missing cache is
    // ignored because there is then nothing left to deregister from.
    super.dispose();
    try {
      IMessageSetCache msetCache = getMessageSetCache();
      msetCache.removeMessageSetCacheListener(this);
    } catch (MessageSetCacheNotFoundException e) {
    }

  }

  /**
   * Load the input resource as a EObject, and return that object after loading so it can be set in the super class.
   * 
   * @param file
   * @param monitor
   * @return EObject - the loaded resource's root EObject
   * @exception Exception
   */
  protected EObject loadModel(IFile file, IProgressMonitor monitor) throws Exception {
    // Both load and reload split the 4 units as 2 before and 2 after the slow step, so the monitor
    // always reaches its full total.
    monitor.beginTask("", 4); //$NON-NLS-1$
    monitor.setTaskName(MSGEditorPlugin.getMSGString("Messages.LoadResource.MsgSet.Progress")); //$NON-NLS-1$
    monitor.subTask(file.getFullPath().toString());
    monitor.worked(2);

    // Loading goes through the message set folder, not the given file; the file is used only for
    // the progress label.
    getMSGResourceSetHelper().loadMessageSet(getMessageSetFolder());

    monitor.worked(2);

    // The root object comes from the message set helper after the load, so it reflects what the
    // resource set holder has just loaded.
    return getMessageSet();
  }

  /**
   * Unloads the resource then reloads it.
   */
  protected EObject reloadModel(IFile file, InputStream is, IProgressMonitor monitor) throws Exception {
    monitor.beginTask("", 4); //$NON-NLS-1$
    monitor.setTaskName(MSGEditorPlugin.getMSGString("Messages.LoadResource.MsgSet.Progress")); //$NON-NLS-1$
    monitor.subTask(file.getFullPath().toString());
    monitor.worked(2);

    // Reload reuses the existing resource in place; unload must come before load or the new
    // contents would sit beside the old ones.
    Resource resource = getRootModelObject().eResource();
    resource.unload();
    resource.load(is, new HashMap());

    monitor.worked(2);

    return getMessageSet();
  }

  /**
   * Save the Model File.
   */
  protected void saveModel(IProgressMonitor monitor) {
    String resourceName = getModelFile().getFullPath().toString();

    try {

      // The 10 units are split 2 before saving and 8 after, and monitor.done() in the finally
      // block closes the task even when saving fails.
      monitor.beginTask("", 10); //$NON-NLS-1$
      monitor.setTaskName(MSGEditorPlugin.getMSGString("Messages.SaveResource.MsgSet.Progress")); //$NON-NLS-1$
      monitor.subTask(resourceName);
      monitor.worked(2);

      // The same monitor is passed on, so the helper's own progress reports land inside this task.
      getMessageSetHelper().saveMessageSet(monitor);

      monitor.worked(8);

    } catch (CoreException exe) {
      tc.error("saveMessageSet(), Error saving Message Set File: " + resourceName, //$NON-NLS-1$
          new Object[] { exe });
      String title = CoreModelUtilitiesPlugin.getPlugin().getMessageFormat("MSGModel.SaveError.Title", //$NON-NLS-1$
          resourceName);
      Object[] sParms = { resourceName };
      CoreModelUtilitiesPlugin.getPlugin().postError(111, title, sParms, null, exe, exe.getStatus());
    } catch (Exception exe) {
      tc.error("saveMessageSet(), Error saving Message Set File: " + resourceName, //$NON-NLS-1$
          new Object[] { exe });
      String title = CoreModelUtilitiesPlugin.getPlugin().getMessageFormat("MSGModel.SaveError.Title", //$NON-NLS-1$
          resourceName);
      Object[] sParms = { resourceName };
      CoreModelUtilitiesPlugin.getPlugin().postError(111, title, sParms, null, exe);
    } finally {
      monitor.done();
    }
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCacheListener#handleContentChanged(com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache, java.lang.String)
   */
  public void handleContentChanged(IMessageSetCache messageSetCahce, String changedFileUri) {
    // Any change or removal in the cache is reported as one model-changed event with the cache as
    // its source; the changed file URI is not passed on.
    fireModelChanged(new EventObject(messageSetCahce));
  }

  public void handleResourceRemoved(IMessageSetCache messageSetCahce, String changedFileUri) {
    fireModelChanged(new EventObject(messageSetCahce));
  }


}
