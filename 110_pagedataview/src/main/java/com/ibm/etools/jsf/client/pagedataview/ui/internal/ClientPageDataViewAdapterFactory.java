package com.ibm.etools.jsf.client.pagedataview.ui.internal;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.editdomain.HTMLEditorEventListener;
import com.ibm.etools.webedit.common.editdomain.HTMLEditorPageChangedEvent;

import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;

/**
 * This class tracks all adapters that needed to be tied to <code>HTMLEditDomain</code> objects.
 * It is used as a "factory" so that if selection among different adapter
 * implementations is needed, it is conveniently provided for here. At the moment,
 * this simply hooks up an instance of <code>ClientPageDataViewAdapterFactoryContributor</code> 
 * so that it can be selected through the <code>getAdapter</code> call.
 */
public class ClientPageDataViewAdapterFactory implements IAdapterFactory {
  private ClientPageDataViewAdapterFactoryContributor contributor;
	
  // this map maintains key value pairs of edit domains to their respective
  // adapters.
  private Map table = new HashMap();
	
  /**
	 * ClosedListener
	 */
	class ClosedListener implements IPartListener {
    // the edit domain in question
    private HTMLEditDomain domain;	
	
		/**
		 * Constructor for ClosedListener
		 */
		public ClosedListener(HTMLEditDomain htmlEditDomain) {
			domain = htmlEditDomain;
		}

    public void partActivated(IWorkbenchPart part) {
      // do nothing
    }
    
    public void partBroughtToTop(IWorkbenchPart part) {
      // do nothing
    }

    public void partClosed(IWorkbenchPart part) {
      // we only care about the edit domain we are listening to
      if (domain != null && part.equals(domain)) {
	
	Object adapter = table.get(part);
	if (adapter != null) {
	  // first, notify
	  notifyDisposed((HTMLEditDomain)part);

	  // remove the listeners
	  ((HTMLEditDomain)part).removeHTMLEditorEventListener(heListener);		    
	
	  table.remove(part);
	}
	// we also need to remove myself from the listener list.
	part.getSite().getPage().removePartListener(this);	    	    
      }
    }
		
    public void partDeactivated(IWorkbenchPart part) {
      // do nothing
    }
		
    public void partOpened(IWorkbenchPart part) {
      // do nothing
    }
  }
	
  // hook up a listener to the model
  HTMLEditorEventListener heListener = new HTMLEditorEventListener() {
    public void modelChanged(EventObject event) {
      HTMLEditDomain htmlEditDomain = ((HTMLEditDomain)event.getSource());
      if (htmlEditDomain != null) {
	notifyModelChanged(htmlEditDomain);
      }
    }

    public void pageChanged(HTMLEditorPageChangedEvent e) {
      // Do nothing!
    }
  };
		
  /**
   * Constructor.
   */
  public ClientPageDataViewAdapterFactory() {
    super();
    this.contributor = new ClientPageDataViewAdapterFactoryContributor(); 
  }

  /**
   * Returns a list of the classes that can be returned through <code>getAdapter</code>.
   * These classes can be used in <code>getAdapter</code> as keys to find the
   * associated adapters.
   * <p>
   * These classes represent the "total set" of adapter classes that can be handled
   * by this factory. However, this factory may not provide adapters for every
   * workbench part nor for every non-<code>null</code> key in its list of
   * available adapter classes.
   * </p>
   */
  public Class[] getAdapterList() {
    // The factory offers exactly one adapter type, the contributor's key.
    Class[] ret = new Class[1];
    ret[0] = this.contributor.getAdapterKey();	
	
    return ret;
  }

  private void notifyDisposed(HTMLEditDomain htmlEditDomain) {
    // Notify the contributor that it is being disposed
    if (contributor != null) {
      this.contributor.disposed(htmlEditDomain);
    }
  }

  private void notifyModelChanged(HTMLEditDomain htmlEditDomain) {
    // Notify the contributor that one of its models has changed
    if (contributor != null) {
      this.contributor.modelChanged(htmlEditDomain);
    }
  }
	
  /**
   * Returns an object which is an instance of the given class
   * associated with the given object. Returns <code>null</code> if
   * no such object can be found.
   * 
   * @param adaptableObject an instance, perhaps, of the given class
   * @return adapter object associated with the source clazz 
   */
  public Object getAdapter(Object adaptableObject, Class adapterType) {
    if (adaptableObject == null || adapterType == null || contributor == null)
      return null;
    
    // The part must be both an HTMLEditDomain and an IWorkbenchPart and the type must match the
    // contributor's key.
    if (adaptableObject instanceof HTMLEditDomain && 
	adaptableObject instanceof IWorkbenchPart &&  
	adapterType.equals(contributor.getAdapterKey())) { 
      // the current object acts as the key
      Object adapter = table.get(adaptableObject);
      // A cached adapter is returned, so listeners are added only once per domain.
      if (adapter != null)
	return adapter;
      // create our page data view instance
      adapter = contributor.createAdapterFor((HTMLEditDomain)adaptableObject);
      
      // A null adapter is not cached, so creation is tried again on each later request.
      if (adapter != null) {
	table.put(adaptableObject, adapter);

	// add a listener to the part so that it knows
	// when we can dispose it
	((HTMLEditDomain)adaptableObject).getEditorSite().getPage().addPartListener(new ClosedListener((HTMLEditDomain)adaptableObject));		

	// we want to be notified when the model changes
	((HTMLEditDomain)adaptableObject).addHTMLEditorEventListener(this.heListener);		

	return adapter;
      }
    }
    
    return null;
  }	
}
