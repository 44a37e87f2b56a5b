/*
 * Refreshes diagram edit parts when the reference manager reports changes to links that diagram
 * items stand for. Editors register their edit domains in a shared static set. One ImageListener
 * exists only while that set is non-empty, and it forwards reference events to a RefreshUI job.
 * The job drains the queued events in batches and walks each registered diagram's nodes,
 * compartments, items and sub-items. It collects the node edit parts whose ILink adapter equals a
 * changed link, and hands them to a UIJob that refreshes them on the UI thread. The domain set is
 * guarded by its own monitor and the event queue by another.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.resourcelisteners;

import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.emf.SubItem;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.ui.internal.nls.Messages;
import com.ibm.etools.references.events.IReferenceListener;
import com.ibm.etools.references.events.ReferenceEvent;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.ReferenceManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.INodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditDomain;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramWorkbenchPart;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.progress.UIJob;

public class ImageToDiagramUpdateManager {

	// domains we care about
	private final static Set<DiagramEditDomain> domains = new HashSet<DiagramEditDomain>();

	/**
	 * Each listener owns a single RefreshUI job, so all events from the reference manager feed one
	 * queue.
	 */
	private static class ImageListener implements IReferenceListener {

		final RefreshUI job = new RefreshUI();

		public void handleReferenceEvents(List<ReferenceEvent> events) {
			job.addEvents(events);
		}

	}

	private static class RefreshUI extends Job {

		private final List queue = new ArrayList();

		RefreshUI() {
			super(Messages.ImageToDiagramUpdateManager_1);
		}

		/**
		 * An empty batch returns without scheduling. Otherwise the events are appended under the
		 * queue lock before schedule(), so the job always finds them when it drains. Scheduling a
		 * job that is already running makes it run again once the current run ends.
		 */
		public void addEvents(Collection events) {
			if (events.isEmpty()) { 
				// no events here
				return;
			}
			synchronized (this.queue) {
				queue.addAll(events);
				this.queue.notify();
			}
			schedule();
		}

		/**
		 * A family check lets the job manager find, join or cancel every RefreshUI job by passing
		 * RefreshUI.class.
		 */
		public boolean belongsTo(Object family) {
			if (RefreshUI.class == family) {
				return true;
			}
			return false;
		}

		/**
		 * Takes and clears the whole queue in one locked step, so events added later land in the
		 * next batch. Copying into a HashSet folds equal events together. An empty queue yields
		 * the empty set, which ends the loop in run.
		 */
		private Set getAllEvents() {
			synchronized (this.queue) {
				if (this.queue.isEmpty()) {
					return Collections.EMPTY_SET;
				} 

				Set s = new HashSet(this.queue);
				this.queue.clear();
				return s;
			}
		}

		// returns the node edit parts shown for the given object
		private List getParts(DiagramEditDomain domain, EObject object){
			// The element id passed to the viewer is the object's XMLResource ID, so the object
			// must sit in an XMLResource. Callers skip objects with no resource.
			String id = ((XMLResource)object.eResource()).getID(object);			
			List parts = domain.getDiagramEditorPart().getDiagramGraphicalViewer().findEditPartsForElement(id, INodeEditPart.class);
			return parts;
		}
		/**
		 * Events are not touched while the provider is suspended, so they wait in the queue for a
		 * later run.
		 */
		protected IStatus run(IProgressMonitor monitor) {			

			// retry later while the web provider is suspended
			if (WebProvider.isSuspended()) {
				// The job reschedules itself 500 ms later and reports one unit of work, which
				// keeps retrying until the suspension ends.
				monitor.beginTask(Messages.ImageToDiagramUpdateManager_2, 1);
				schedule(500);
				monitor.worked(1);
				monitor.done();
				return Status.OK_STATUS;
			}

			monitor.beginTask(Messages.ImageToDiagramUpdateManager_7, IProgressMonitor.UNKNOWN);
			// The loop drains again after each batch, so events queued during the walk are handled
			// in the same run. It stops only when a drain comes back empty.
			for (Set events = getAllEvents(); !events.isEmpty(); events = getAllEvents()) {

				// events are cached by links, so lets check all of the domains

				Set domainsCopy = null;
				// The domains are copied under the lock so that registration from other threads
				// can go on while the long walk runs without the lock.
				synchronized (domains) {
					domainsCopy = new HashSet(domains);
				}

				for (Iterator iterator = domainsCopy.iterator(); iterator.hasNext();) {
					DiagramEditDomain domain = (DiagramEditDomain) iterator.next();
					IDiagramWorkbenchPart diagramEditorPart = domain.getDiagramEditorPart();

					// Domains whose editor, diagram or semantic element is missing are skipped. So
					// are diagrams whose semantic package has a different namespace URI, because
					// only those are MDiagram models.
					if (diagramEditorPart == null 
							|| diagramEditorPart.getDiagram() == null 
							|| diagramEditorPart.getDiagram().getElement() == null 
							|| ! "http://www.ibm.com/etools/7.0/DiagramModel".equals(diagramEditorPart.getDiagram().getElement().eClass().getEPackage().getNsURI())) { //$NON-NLS-1$
						continue;
					}

					DiagramEditPart diagramEditPart = diagramEditorPart.getDiagramEditPart();
					if (diagramEditPart == null) {
						continue;
					}

					MDiagram diagram = (MDiagram) diagramEditPart.resolveSemanticElement();
					if (diagram == null) {
						continue;
					}

					// get the nodes
					List nodes = new ArrayList(diagram.getNodes());

					// get the total number so that we can update the progress monitor

					int size = nodes.size();
					// With 3 nodes, the subtasks read node 1 of 3, then 2 of 3, then 3 of 3.
					int count=0;

					for (Iterator nItr = nodes.iterator(); nItr.hasNext();) {
						MNode node = (MNode) nItr.next();

						// increment the count w/i the loop to update monitor
						count++;

						monitor.subTask(NLS.bind(Messages.ImageToDiagramUpdateManager_nodeXofY, new Integer(count), new Integer(size)));

						// The node, compartment and item lists are copied before each walk, so the
						// model lists can change during the walk without disturbing it.
						List compartments = new ArrayList(node.getCompartments());
						for (Iterator cItr = compartments.iterator(); cItr.hasNext();) {
							Compartment compartment = (Compartment) cItr.next();
							List items = new ArrayList(compartment.getItems());
							for (Iterator iItr = items.iterator(); iItr.hasNext();) {
								NodeItem item = (NodeItem) iItr.next();
								if (item.eResource() == null) {
									continue;
								}

								// get the changed links from the item

								Set itemsToRefresh = new HashSet();

								for (Iterator eITr = events.iterator(); eITr.hasNext();) {
									ReferenceEvent handleChangedEvent = (ReferenceEvent) eITr.next();
									IReferenceElement element = handleChangedEvent.getReferenceElement();
									// Only LINK events are matched, because items are compared
									// through their ILink adapter.
									if (element.getElementType() != IReferenceElement.ElementType.LINK) {
										continue;
									}

									ILink originalHandle = (ILink) element;
									// An item with no ILink adapter yields null, which never
									// equals a reported link.
									ILink handle = (ILink) item.getAdapter(ILink.class);


									// When the item's own link changed, the item and all of its
									// attached sub-items are refreshed. Otherwise only the
									// sub-items whose own link matches are refreshed.
									if (originalHandle.equals(handle)) {
										itemsToRefresh.addAll(getParts(domain, item));

										List children = item.getChildren();
										for (Iterator chItr = children.iterator(); chItr.hasNext();) {
											SubItem sItem = (SubItem) chItr.next();
											if (sItem.eResource() == null) {
												continue;
											}
											itemsToRefresh.addAll(getParts(domain,sItem));
										}
									} else {
										// check the children

										List children = new ArrayList(item.getChildren());
										for (Iterator chItr = children.iterator(); chItr.hasNext();) {
											SubItem sItem = (SubItem) chItr.next();
											if (sItem.eResource() == null) {
												continue;
											}

											ILink kidHandle = (ILink) sItem.getAdapter(ILink.class);									
											if (originalHandle.equals(kidHandle)) {
												itemsToRefresh.addAll(getParts(domain, sItem));
											} 
										}
									}
								}

								// One UI job is scheduled per item that has matching parts. The
								// set keeps a part from being refreshed twice for several events.
								if (itemsToRefresh.size() > 0) {
									// this causes a UI update
									UpdateEditPartsJob job = new UpdateEditPartsJob(itemsToRefresh);
									job.schedule();
								}
							}
						}
					}
				}

				// Cancellation is checked once per drained batch, after every domain has been
				// walked. Events still queued wait for the next run.
				if (monitor.isCanceled()) {
					return Status.OK_STATUS;
				}
			}

			return Status.OK_STATUS;
		}

	}

	/**
	 * Refreshes the collected edit parts on the UI thread, because edit parts may only be touched
	 * there.
	 */
	private static class UpdateEditPartsJob extends UIJob {

		private final Set itemsToRefresh;

		public UpdateEditPartsJob(Set itemsToRefresh) {
			super(Messages.ImageToDiagramUpdateManager_0);
			this.itemsToRefresh = itemsToRefresh;
		}

		public IStatus runInUIThread(IProgressMonitor monitor) {

			for (Iterator refreshItr = this.itemsToRefresh.iterator(); refreshItr.hasNext();) {
				EditPart part = (EditPart) refreshItr.next();
				// A part may have been deactivated, or lost its model, between collection and this
				// run, and such parts are skipped.
				if(part.isActive() && part.getModel()!=null){
					part.refresh();
				}
			}

			return Status.OK_STATUS;
		}

	}

	/**
	 * A null domain is ignored. Adding a domain and starting the listener happen under the same
	 * lock, so two callers cannot both create a listener.
	 */
	public final static void registerEditDomain(DiagramEditDomain domain) {
		if (domain != null) {
			synchronized (domains) {
				domains.add(domain);
				startup();
			}
		}
	}

	/**
	 * At most one listener exists, and it is set only while domains is non-empty. It is read and
	 * written only inside the domains lock, through startup and shutdown.
	 */
	private static ImageListener LISTENER = null;

	/**
	 * The listener is removed only once the last domain is gone.
	 */
	private final static void shutdown() {
		if (domains.size() == 0 && LISTENER != null) {
			ReferenceManager.getReferenceManager().removeReferenceListener(LISTENER);
			LISTENER = null;
		}
	}

	/**
	 * The listener is added only when none exists yet, so later registrations reuse it.
	 */
	private final static void startup() {
		if (domains.size() > 0 && LISTENER == null) {
			LISTENER = new ImageListener();
			ReferenceManager.getReferenceManager().addReferenceListener(LISTENER);
		}
	}

	/**
	 * A null domain is ignored. Removing a domain that is not registered leaves the set unchanged,
	 * and shutdown then acts only if the set is empty.
	 */
	public final static void unregisterEditDomain(DiagramEditDomain domain) {
		if (domain != null) {
			synchronized (domains) {
				domains.remove(domain);
				shutdown();
			}
		}
	}
}
