/*
 * Caches one guide page per tuning model element and hands out a shared getting-started page for
 * everything else. getPage sends ITuningModelElement selections to createTuningModelGuidePage,
 * which builds a ToolCollectionGuidePage for an Activity or a SessionGuidePage for a Session the
 * first time it is asked, creating the page's control under that call's parent. Other elements and
 * non-model objects get the default page. A listener registered with the TuningManager at
 * construction drops the cached page when an element's event has type 2 and disposes its control
 * on the display thread. dispose unregisters that listener and empties the cache.
 */
package com.ibm.etools.multicore.tuning.views.explorer.guide;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ITuningModelChangeListener;
import com.ibm.etools.multicore.tuning.model.ITuningModelElement;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.model.TuningModelChangeEvent;
import com.ibm.etools.multicore.tuning.model.ui.explorer.PerformanceExplorerView;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.widgets.Composite;

/**
 * Creates a guide page for a given element.
 */
public class GuidePageProvider {
	
	/**
	 * Entries are added on first request, removed by the listener on type 2 events, and all
	 * dropped by dispose.
	 */
	private Map<ITuningModelElement, IGuidePage> pages = new HashMap<ITuningModelElement, IGuidePage>();
	/**
	 * Created lazily once, then reused for every selection that is neither an Activity nor a
	 * Session.
	 */
	private IGuidePage gettingStartedPage = null;
	
	private ITuningModelChangeListener modelChangeListener = new ITuningModelChangeListener() {
		
		public void tuningModelElementChanged(TuningModelChangeEvent e) {
			ITuningModelElement element = e.getElement();

			switch (e.getType()) {
			case 2:
				// The entry is removed before disposal, so a later getPage for the same element
				// builds a fresh page instead of returning one with a disposed control.
				final IGuidePage page = pages.remove(element);
				if (page != null) {
					// syncExec runs the disposal on the control's display thread and makes the
					// notifying thread wait until it is done.
					page.getControl().getDisplay().syncExec(new Runnable() {
						public void run() {
							page.getControl().dispose();
						}
					});
				}
				break;
			}
		}
	};
	
	public GuidePageProvider() {
		TuningManager.instance().addTuningModelChangeListener(modelChangeListener);
	}
	
	/**
	 * Synchronized on the provider so concurrent callers create at most one page; only the first
	 * caller's parent owns the control, and later parents are ignored.
	 */
	public synchronized IGuidePage getDefaultPage(Composite parent) {
		if (gettingStartedPage == null) {
			gettingStartedPage = new GettingStartedGuidePage();
			gettingStartedPage.createControl(parent);
		}
		return gettingStartedPage;
	}
	
	/**
	 * Returns the guide page for the given selected object.
	 * It may return a cached instance or it may create a new one.
	 */
	public IGuidePage getPage(Composite parent, Object element, PerformanceExplorerView view) {
		if (element instanceof ITuningModelElement) {
			return createTuningModelGuidePage(parent, (ITuningModelElement) element, view);
		} else {
			return getDefaultPage(parent);
		}
	}
	
	private IGuidePage createTuningModelGuidePage(Composite parent, ITuningModelElement element, PerformanceExplorerView view) {
		if (element instanceof Activity) {
			Activity activity = (Activity) element;
			
			// Locking on the activity keeps two requests for the same activity from each creating
			// a page.
			synchronized (activity) {
				IGuidePage toolCollectionPage = pages.get(activity);
				if (toolCollectionPage == null) {
					toolCollectionPage = new ToolCollectionGuidePage(activity);
					pages.put(activity, toolCollectionPage);
					toolCollectionPage.createControl(parent);
				}
				return toolCollectionPage;
			}
		} else if (element instanceof Session) {
			Session session = (Session) element;
			synchronized (session) {
				IGuidePage sessionPage = pages.get(session);
				if (sessionPage == null) {
					sessionPage = new SessionGuidePage(session, view);
					pages.put(session, sessionPage);
					sessionPage.createControl(parent);
				}
				return sessionPage;
			}
		}
		
		// Reached for model elements that are neither an Activity nor a Session.
		return getDefaultPage(parent);
	}
	
	
	public void dispose() {
		TuningManager.instance().removeTuningModelChangeListener(modelChangeListener);
		// Only the cache entries are dropped; the pages' controls are not disposed here.
		pages.clear();
	}
	
}
