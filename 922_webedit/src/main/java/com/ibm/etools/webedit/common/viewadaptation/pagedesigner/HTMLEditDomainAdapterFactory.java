/*
 * Singleton adapter factory that asks registered contributors to build adapters for HTML edit
 * domains, caching them in the inherited table. When a contributor produces an adapter, the
 * factory attaches a part listener and an editor event listener to the domain. Model changes are
 * forwarded to every contributor. Closing the domain's part notifies every contributor of
 * disposal, unregisters the event listener and evicts the domain's cached adapters.
 */
package com.ibm.etools.webedit.common.viewadaptation.pagedesigner;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.editdomain.HTMLEditorEventListener;
import com.ibm.etools.webedit.common.editdomain.HTMLEditorPageChangedEvent;
import com.ibm.etools.webedit.common.internal.viewadaptation.pagedesigner.AdapterFactoryContributorRegistryReader;
import com.ibm.etools.webedit.common.viewadaptation.AbstractAdapterFactory;

import java.util.Iterator;
import java.util.Map;

import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Adapter factory for HTML edit domains that delegates adapter creation to the registered contributors.
 */
public class HTMLEditDomainAdapterFactory extends AbstractAdapterFactory {
	/**
	 * The class used for closing the domain
	 */
	class ClosedListener implements IPartListener {
		private HTMLEditDomain domain;
		
		public ClosedListener(HTMLEditDomain domain) {
			this.domain = domain;
		}
		
		public void partActivated(IWorkbenchPart part) {
			// do nothing
		}

		public void partBroughtToTop(IWorkbenchPart part) {
			// do nothing
		}

		public void partClosed(IWorkbenchPart part) {
			// notify contributors and drop the cached adapters when the edit domain is closed
			if (part.equals(domain)) {
				// Each created adapter adds its own listener, so one domain can have several. The
				// first one to run clears the table entry, and later ones skip the notification
				// but still detach themselves.
				if (table.get(part)!=null) {
					notifyDisposed((HTMLEditDomain)part);

					((HTMLEditDomain)part).removeHTMLEditorEventListener(heListener);					
					// Removing the entry lets a later getAdapter for the same domain create fresh
					// adapters and attach listeners again.
					table.remove(part);
					
				}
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
	
	/**
	 * One listener instance is shared by all domains; it identifies the domain from the event
	 * source.
	 */
	HTMLEditorEventListener heListener = new HTMLEditorEventListener(){
		public void modelChanged(java.util.EventObject e){
			HTMLEditDomain domain = (HTMLEditDomain)e.getSource();
			if (domain != null)
			  notifyModelChanged(domain);
		}
		
		public void pageChanged(HTMLEditorPageChangedEvent e) {
            // do nothing
        }
	};
	
	private Map contributors;
	static private HTMLEditDomainAdapterFactory instance = null;
	protected HTMLEditDomainAdapterFactory() {
		contributors = AdapterFactoryContributorRegistryReader.getContributors();		
	}
	
	public static HTMLEditDomainAdapterFactory getInstance(){
		if (instance == null)
			instance = new HTMLEditDomainAdapterFactory();
		return instance;
	}
	
	public Class[] getAdapterList() {
		Iterator itr = contributors.entrySet().iterator();
		int i = 0;
		// Sized to the contributor count and filled in map iteration order with each contributor's
		// adapter key.
		Class[] adapters = new Class[contributors.size()];
		while (i<adapters.length){
			adapters[i] = ((IHTMLEditDomainAdapterFactoryContributor)((Map.Entry)itr.next()).getValue()).getAdapterKey();
			i++;
		}
		return adapters;
	}
	
	protected Object createAdapterFor(Object adaptable, Class adapterType) {
		if(!(adaptable instanceof HTMLEditDomain)) return null;
		
		
		for(Iterator it = contributors.entrySet().iterator(); it.hasNext();){
			Map.Entry e = (Map.Entry)it.next();
			IHTMLEditDomainAdapterFactoryContributor contributor = (IHTMLEditDomainAdapterFactoryContributor)e.getValue();
			// The first contributor whose key equals the requested type and returns non-null wins;
			// a null result lets later matching contributors try.
			if(contributor.getAdapterKey().equals(adapterType)){
				Object adapter = contributor.createAdapterFor((HTMLEditDomain)adaptable);
				// Listeners are attached only when an adapter is actually produced, so domains
				// with no adapters get no close or model notifications.
				if(adapter != null){
					((HTMLEditDomain) adaptable).getEditorSite().getPage().addPartListener(new ClosedListener((HTMLEditDomain)adaptable));
					((HTMLEditDomain) adaptable).addHTMLEditorEventListener(heListener);
					return adapter;
				}				
			}
		}
		return null;
	}
	
	/**
	 * Gets a list of all types of contributions.
	 */
	protected Class[] createAdapterList() {
		// Unlike getAdapterList, this uses the map keys themselves as the adapter types.
		Class[] adapterList = new Class[contributors.size()];
		Iterator itr = contributors.entrySet().iterator();
		for(int i = 0; i < adapterList.length; i++){
			Map.Entry e = (Map.Entry)itr.next(); 
			adapterList[i] = (Class)e.getKey();
		}
		return adapterList;
	}
	
	protected void notifyDisposed(HTMLEditDomain domain){
		for(Iterator it = contributors.entrySet().iterator(); it.hasNext();){
			Map.Entry e = (Map.Entry)it.next();
			IHTMLEditDomainAdapterFactoryContributor c = (IHTMLEditDomainAdapterFactoryContributor)e.getValue();
			c.disposed(domain);
		}
	}
	
	protected void notifyModelChanged(HTMLEditDomain domain){
		for(Iterator it = contributors.entrySet().iterator(); it.hasNext();){
			Map.Entry e = (Map.Entry)it.next();
			IHTMLEditDomainAdapterFactoryContributor c = (IHTMLEditDomainAdapterFactoryContributor)e.getValue();
			c.modelChanged(domain);
		}
	}
	
}
