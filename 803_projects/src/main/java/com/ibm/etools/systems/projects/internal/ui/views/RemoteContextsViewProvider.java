/*
 * Supplies the rows and column text for the contexts view's tree table. getElements maps a project
 * with a remote project manager to its remote contexts and a context collection to its contexts.
 * For a context, it first makes sure its subsystem is connected, prompting if needed, and hands
 * anything else to the inherited lookup. getColumnText turns each remote context into five
 * columns, while other objects show text only in the first column.
 */
package com.ibm.etools.systems.projects.internal.ui.views;

import com.ibm.etools.systems.contexts.ContextsResources;
import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.contexts.model.IRemoteContextCollection;
import com.ibm.etools.systems.contexts.subsystems.IRemoteContextSubSystem;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.core.model.RemoteProjectManagerManager;
import com.ibm.etools.systems.projects.core.util.ConnectUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.internal.ui.view.SystemTableTreeViewProvider;
import org.eclipse.rse.internal.ui.view.SystemTableViewColumnManager;

/**
 * Content provider and table label provider to handle view table rendering
 */
public class RemoteContextsViewProvider extends SystemTableTreeViewProvider {

    private Object[]         _lastResults;

    /**
     * Return the text to be displayed for this column. Remote contexts show
     * name, system type, host alias, connection status and path; other
     * objects only show their text in the first column.
     */
    public String getColumnText(Object obj, int colNo) {

      // Columns are: 0 name, 1 system type label, 2 host alias, 3 online or disconnected status, 4
      // path. Columns 1 to 3 are null when the context has no context subsystem, and any other
      // index gives null.
      if (obj instanceof IRemoteContext) {
        IRemoteContext tgt = (IRemoteContext)obj;
        IRemoteContextSubSystem ss = tgt.getContextSubSystem();
      
        switch (colNo) {
        case 0: return tgt.getName();
        case 1: return (ss == null) ? null : tgt.getHost().getSystemType().getLabel();
        case 2: return (ss == null) ? null : tgt.getHost().getAliasName();
        case 3: 
        {
          if (ss == null) {
            return null;
          } else {
            boolean connected = tgt.getContextSubSystem().isConnected();
            return connected ? ContextsResources.CONNECTION_STATUS_ONLINE :ContextsResources.CONNECTION_STATUS_DISCONNECTED;
          }
        }
        case 4: return tgt.getPath();

        }
      } else {
      	// Objects that are not contexts show their label only in column 0.
      	if (colNo == 0)
      	  return getText(obj);
      }
      
      return null;
    }
    
    /**
     * Constructor.
     */
    public RemoteContextsViewProvider(SystemTableViewColumnManager columnManager) {
        super(columnManager);
    }

    /* (non-JavaDoc)
     *  
     * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
     */
    public Object[] getElements(Object object) {
      // A project without a remote project manager falls through to the inherited lookup.
      if(object instanceof IProject) {
        IProject project = (IProject) object;
        IRemoteProjectManager mgr =RemoteProjectManagerManager.getInstance().getRemoteProjectManagerFor(project);
        if (mgr != null) {
          IRemoteContext[] contexts = mgr.getRemoteContexts(project);
          return contexts;
        }
      } 
      else if (object instanceof IRemoteContext) {
        ISubSystem ss = ((IRemoteContext)object).getSubSystem();
        // A disconnected subsystem triggers a connect prompt; if connecting fails or is declined,
        // the context shows no children. Otherwise the cache is flushed and the inherited lookup
        // runs.
        if (!ss.isConnected()) {
          boolean connected = ConnectUtil.promptForConnect(ss, new NullProgressMonitor());
          if (!connected) return new Object[0];
        }
        // Always flush the cache once the subsystem is connected
        flushCache();
      }
      else if (object instanceof IRemoteContextCollection) {
        // A collection's contexts are returned directly, bypassing the inherited lookup.
        IRemoteContextCollection collection = (IRemoteContextCollection) object;        
        return collection.getRemoteContexts();
            
      }
      return super.getElements(object);

    }
    
   
}
