/*
 * Keeps broken-link annotations in open editors in step with reference changes, running as a
 * background job fed by a priority queue of work items. Reference events and preference changes
 * add items under the SYNC mutex and schedule the job. call() then drains the queue: for each link
 * it strips the old annotations and, if the buffer is dirty, adds fresh ones from the link's
 * broken references. A weak map from document to links remembers which documents were annotated
 * and which links lost annotations there. When a document turns clean, dirtyStateChanged hands
 * those links to the manager for marker removal and recreates markers from the annotations it
 * strips.
 */
package com.ibm.etools.references.ui.internal.annotations;

import com.ibm.etools.references.InternalAPI.AnnotationModelDocumentPair;
import com.ibm.etools.references.InternalAPI.InternalReferenceManagerAccess;
import com.ibm.etools.references.InternalAPI.ReferencesJob;
import com.ibm.etools.references.events.IReferenceListener;
import com.ibm.etools.references.events.ReferenceEvent;
import com.ibm.etools.references.management.BrokenReference;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement.ElementType;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.references.search.SearchEngine.SearchHint;
import com.ibm.etools.references.ui.internal.filebuffers.FileBufferSupport;
import com.ibm.etools.references.ui.internal.nls.Messages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.IEclipsePreferences.IPreferenceChangeListener;
import org.eclipse.core.runtime.preferences.IEclipsePreferences.PreferenceChangeEvent;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.source.Annotation;
import org.eclipse.jface.text.source.IAnnotationModel;

public class AnnotationUpdater extends ReferencesJob implements IReferenceListener, IPreferenceChangeListener {
	/**
	 * Unit of queued work. The PriorityQueue polls the lowest type first, so REMOVE_ALL (1) runs
	 * before REMOVED (10), which runs before CHANGED (11). A full wipe therefore precedes per-link
	 * work queued with it, and removals precede refreshes; items of equal type have no defined
	 * order.
	 */
	public class WorkItem implements Comparable<WorkItem>{
		public static final int REMOVE_ALL = 1;
		public static final int REMOVED = 10;
		public static final int CHANGED = 11;
		public ILink link;
		public int type;
		public WorkItem(int type) {
			this.type = type;
		}
		public int compareTo(WorkItem o) {
			return type - o.type;
		}
		public String toString(){
			String string = null;
			if(type == REMOVE_ALL){
				string = "REMOVE_ALL"; //$NON-NLS-1$
			}
			else if(type == REMOVED){
				string = "REMOVED"; //$NON-NLS-1$
			}
			else if(type == CHANGED){
				string = "CHANGED"; //$NON-NLS-1$
			}
			else{
				string = "Unknown:"+type; //$NON-NLS-1$
			}
			return "WorkItem: Type="+string+" "+link;			 //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	/**
	 * Maps each document to the links whose annotations were removed there; filled by call() and
	 * handleRemove and emptied by dirtyStateChanged. Because it is a WeakHashMap, an entry can
	 * vanish once the document is no longer strongly held elsewhere. Access is guarded by
	 * synchronizing on the map, and the values are synchronized lists, so links can be appended
	 * outside the map lock.
	 */
	private final WeakHashMap<IDocument, List<ILink>> documentsWithAnnotations = new WeakHashMap<IDocument, List<ILink>>();
	private final PriorityQueue<WorkItem> itemQueue = new PriorityQueue<WorkItem>(); 
	/**
	 * Count of items in itemQueue, changed only together with the queue under SYNC, and used as
	 * the progress work remaining.
	 */
	private int mySize = 0;
	/**
	 * Guards itemQueue and mySize; every use acquires it inside try and releases it in finally.
	 */
	private final Mutex SYNC = new Mutex();
	/**
	 * Volatile so a shutdown() from another thread is seen by call(), which checks it only at its
	 * start.
	 */
	private volatile boolean shutdown;

	/**
	 * Zero milliseconds, so the job is scheduled to run at once after each enqueue.
	 */
	private static final int SCHEDULE_DELAY = 0;

	/**
	 * @param manager the associated manager
	 */
	public AnnotationUpdater(ReferenceManager manager) {
		super(manager);
		this.manager = manager;
	}

	/** 
	 * Clears the updater's queue of documents and schedules a job to remove the annotations from those documents
	 */
	public void clear() {			
		// The running job is cancelled through _cancelJoin before the queue is replaced, so
		// pending items are dropped in favour of a single REMOVE_ALL.
		_cancelJoin();
		try {
			SYNC.acquire();
			itemQueue.clear();
			// Set to 1 to match the one REMOVE_ALL added next; per-link items queued later sort
			// after it.
			mySize = 1;
			itemQueue.add(new WorkItem(WorkItem.REMOVE_ALL));
		} finally {
			SYNC.release();
		}
		doSchedule();
	}

	private void doSchedule() {
		_schedule(SCHEDULE_DELAY, TimeUnit.MILLISECONDS);
	}

	/**
	 * Pops the lowest-typed item under SYNC and decrements mySize only when an item was taken. On
	 * an empty queue it returns null and leaves the count at 0, which ends call()'s loop.
	 */
	private WorkItem getNextChange() {
		try {		
			SYNC.acquire();
			WorkItem item = itemQueue.poll();
			if (item != null) {
				mySize--;
			}
			return item;
		} finally {
			SYNC.release();
		}
	}

	private final ReferenceManager manager;

	/**
	 * Job body; returns at once after shutdown. It loops until getNextChange returns null, so
	 * items added while it runs are handled in the same run.
	 */
	public IStatus call() {
		if (shutdown) {
			return Status.OK_STATUS;
		}
		SubMonitor root = SubMonitor.convert(_getProgressMonitor());
		root.beginTask(Messages.annotations_updating, 100000);
		// The priority and search hint changed here are restored and cleared in the finally block,
		// even if an item throws.
		int originalPriority = Thread.currentThread().getPriority();
		try {
			Thread.currentThread().setPriority(Thread.MIN_PRIORITY);                   //decrease priority to make searching less performance impacting  
			SearchEngine.setSearchHint(EnumSet.of(SearchHint.NOWAIT));                 //don't wait on searches

			for (WorkItem item = getNextChange(); item != null; item = getNextChange()) {
				// Progress is resized for each item. With 3 items queued, the poll leaves mySize
				// at 2, setWorkRemaining(2) follows, and newChild(1) gives this item half of what
				// remains.
				int work = mySize;
				root.setWorkRemaining(work);

				ILink link = item.link;
				if (link != null) {
					// A link that is no longer valid is handled as a removal whatever the item
					// type: its annotations go, it is recorded for marker cleanup, and the loop
					// moves on.
					if (!link.isValid()) {
						removeAnnotationsForLink(link, root.newChild(1));
						handleRemove(link);
						continue;
					}
					IPath path = link.getPath();
					if (path != null) {
						root.subTask(path.toString());
					} else {
						root.subTask(""); //$NON-NLS-1$
					}
				} else {
					root.subTask(""); //$NON-NLS-1$
				}
				// Labels from the child are suppressed so the path set as the subtask stays
				// visible.
				SubMonitor mon = root.newChild(1, SubMonitor.SUPPRESS_ALL_LABELS);
				if (item.type == WorkItem.CHANGED) {
					if (link != null) {
						AnnotationModelDocumentPair model = null;
						// Only a link whose container resource is a file can get an annotation
						// model; otherwise model stays null and the monitor is just finished.
						if (link.getContainer() != null){
							if (link.getContainer().getResource().getType() == IResource.FILE) {
								model = this.fileBufferSupport.getAnnotationModel((IFile) link.getContainer().getResource());
							}
						}
						
						if (model != null) {
							// Ensures the document has a map entry, even an empty list. That entry
							// is what later makes dirtyStateChanged strip this document's
							// annotations and recreate markers when it turns clean.
							synchronized (documentsWithAnnotations) {
								List<ILink> links = documentsWithAnnotations.get(model.getDocument());
								if (links == null) {
									links = Collections.synchronizedList(new ArrayList<ILink>());									
									documentsWithAnnotations.put(model.getDocument(), links);							
								}
							}

							// Three units of work: removing the old annotations, finding broken
							// references, and creating the new annotations.
							mon.beginTask("", 3); //$NON-NLS-1$
							// Old annotations for the link are removed in every case, so a clean
							// buffer ends with none for this link and a dirty one gets only the
							// fresh set.
							removeAnnotationsForLink(link, mon.newChild(1));
							if (model.getBuffer().isDirty()) {
								//Only look for broken links if we need to, i.e. annotations are enabled
								IProject project = null;
								if(link.getContainer() != null && link.getContainer().getResource() != null){
									project = link.getContainer().getResource().getProject();
								}
								// Project is null when the container has no resource. A severity
								// of 0 or below skips the search and leaves the link without
								// annotations.
								int severity = ((InternalReferenceManagerAccess)manager).getBrokenLinkSeverity(project);
								if (severity > 0) {
									Collection<BrokenReference> refs = link.findBrokenReferences(mon.newChild(1));
									SubMonitor create = mon.newChild(1);
									create.beginTask("", refs.size()); //$NON-NLS-1$
									for (BrokenReference ref : refs) {
										// Falls back to a fixed message when the reference
										// supplies no text.
										String completeBrokenText = ref.getBrokenText();
										if(completeBrokenText == null){
											completeBrokenText = "Broken link"; //$NON-NLS-1$
										}
										BrokenLinkAnnotation annotation = new BrokenLinkAnnotation(severity, ref, completeBrokenText);
										// The annotation covers the broken reference's range; for
										// example, offset 120 with length 8 marks characters 120
										// to 127.
										int offset = ref.getBrokenReferenceRange().getOffset();
										int length = ref.getBrokenReferenceRange().getLength();
										Position p = new Position(offset, length);
										model.getAnnotationModel().addAnnotation(annotation, p);
										create.worked(1);
									}
								} 
							}
						} else {
							mon.done();
						}
					}


				} else if (item.type == WorkItem.REMOVED) {
					//Remove annotations and update files mapped to the removed link
					if (link != null) {
						// The link is recorded for marker cleanup first, then its annotations are
						// stripped.
						handleRemove(link);
						removeAnnotationsForLink(link, mon);
					}
				} else if (item.type == WorkItem.REMOVE_ALL) {
					// Strips every BrokenLinkAnnotation from all models known to the file buffer
					// support; nothing is added back and the document map is not touched.
					List<IAnnotationModel> models = this.fileBufferSupport.getAllAnotationModels();
					for (IAnnotationModel model : models) {
						removeAnnotations(model);	
					}
				}
			}
		} 
		finally {
			Thread.currentThread().setPriority(originalPriority);
			root.done();
			SearchEngine.clearSearchHint(EnumSet.of(SearchHint.NOWAIT));
		}
		return Status.OK_STATUS;
	}

	/**
	 * Records a link whose annotations are being removed, under the document of its file, creating
	 * the list if it is missing. dirtyStateChanged later passes these links to
	 * removeMarkersForLinks. Nothing is recorded when the file has no annotation model, and a link
	 * can be recorded more than once.
	 */
	private void handleRemove(ILink link) {		
		if (link.getContainer() != null) {
			if (link.getContainer().getResource().getType() == IResource.FILE) {
				AnnotationModelDocumentPair model = fileBufferSupport.getAnnotationModel((IFile) link.getContainer().getResource());
				if (model != null) {
					List<ILink> links;
					synchronized (documentsWithAnnotations) {
						links = documentsWithAnnotations.get(model.getDocument());
						if (links == null) {
							links = Collections.synchronizedList(new ArrayList<ILink>());									
							documentsWithAnnotations.put(model.getDocument(), links);							
						}							
					}
					links.add(link);
				}
			}
		}
	}

	/**
	 * Removes only annotations whose stored link id equals this link's id. It collects them first
	 * and removes them after the loop, so the model is not changed while its iterator is in use.
	 * It always consumes its one unit of work, even when there is no model.
	 */
	private void removeAnnotationsForLink(ILink link, IProgressMonitor monitor) {

		monitor.beginTask("", 1); //$NON-NLS-1$

		AnnotationModelDocumentPair model = null;
		if (link.getContainer() != null) {
			if (link.getContainer().getResource().getType() == IResource.FILE) {
				model = fileBufferSupport.getAnnotationModel((IFile) link.getContainer().getResource());
			}
		}
		if (model != null) {
			List<Annotation> toRemove = new ArrayList<Annotation>();
			if (model.getAnnotationModel() != null) {
				Iterator<?> itr = model.getAnnotationModel().getAnnotationIterator();
				while (itr.hasNext()) {
					Annotation a = (Annotation) itr.next();
					if (a instanceof BrokenLinkAnnotation) {
						if (link.getId() == ((BrokenLinkAnnotation) a).getLinkId()) {
							toRemove.add(a);
						}
					}
				}
				for (Annotation a : toRemove) {
					model.getAnnotationModel().removeAnnotation(a);
				}
			}
		}
		monitor.worked(1);
		monitor.done();
	}

	/**
	 * Strips all broken-link annotations from the file's model and returns the broken references
	 * they held. Returns an empty list when getAnnotationModel(file, false) yields null; a null
	 * monitor is accepted through SubMonitor.convert.
	 */
	private List<BrokenReference> removeAnnotationsFor(IFile file, IProgressMonitor monitor) {
		List<BrokenReference> references = new ArrayList<BrokenReference>(); 
		SubMonitor mon = SubMonitor.convert(monitor, 1);
		mon.beginTask("", 1); //$NON-NLS-1$
		AnnotationModelDocumentPair model = this.fileBufferSupport.getAnnotationModel(file, false);
		if (model != null) {
			references.addAll(removeAnnotations(model.getAnnotationModel()));
		}
		mon.worked(1);
		mon.done();
		return references;
	}

	/**
	 * Same two-pass removal as removeAnnotationsForLink, but for every BrokenLinkAnnotation
	 * regardless of link; the returned references let callers rebuild markers.
	 */
	private Collection<BrokenReference> removeAnnotations(IAnnotationModel model){
		List<BrokenReference> references = new ArrayList<BrokenReference>();
		List<Annotation> toRemove = new ArrayList<Annotation>();
		Iterator<?> itr = model.getAnnotationIterator();
		while (itr.hasNext()) {
			Annotation next = (Annotation) itr.next();
			if (next instanceof BrokenLinkAnnotation) {
				toRemove.add(next);
				references.add(((BrokenLinkAnnotation) next).getBrokenReference());
			}
		}
		for (Annotation a : toRemove) {
			model.removeAnnotation(a);
		}
		return references;
	}

	public void shutdown() {
		// The flag is set before cancelling, so a job that starts afterwards returns at once.
		shutdown = true;
		_cancelJoin();
	}

	/**
	 * Gathers links in sets, so each link is queued at most once per call, then queues all the
	 * items in one locked step. Returns without queuing anything when no annotation model is open.
	 */
	public void handleReferenceEvents(List<ReferenceEvent> events) {
		Set<ILink> removedLinks = new HashSet<ILink>();
		Set<ILink> affectedlinks = new HashSet<ILink>();

		//Don't schedule anything if there are no open editors that can contain references.
		if(! this.fileBufferSupport.hasAnnotationsModels()){
			return;
		}

		for (ReferenceEvent referenceEvent : events) {

			// RESET and FATAL_ERROR both go through clear() and stop reading events. Links
			// collected from earlier events in the batch are still queued below, and by WorkItem
			// ordering they run after the REMOVE_ALL.
			if (referenceEvent.getKind() == ReferenceEvent.Kind.RESET) {
				//Don't bother looking at further events
				//Reset is a special case and is handled by the clear method					
				clear();
				break;
			}

			if (referenceEvent.getKind() == ReferenceEvent.Kind.FATAL_ERROR) {
				//Don't bother looking at further events
				//A fatal error is handled like a reset by the clear method					
				clear();
				break;
			}

			// A removed link is queued only when its file has an annotation model.
			if (referenceEvent.getKind() == ReferenceEvent.Kind.REMOVE) {
				if (referenceEvent.getOriginalElement().getElementType() == ElementType.LINK) {
					ILink link = (ILink) referenceEvent.getOriginalElement();
					//Removed links in files with an open annotation model get their annotations removed.
					if (link != null && link.getContainer() != null) {
						IResource file = link.getContainer().getResource();
						if (file.getType() == IResource.FILE) {
							AnnotationModelDocumentPair model = fileBufferSupport.getAnnotationModel((IFile) file);
							if (model != null) {
								removedLinks.add(link);
							}
						}
					} else if (referenceEvent.getOriginalElement().getElementType() == ElementType.RESOLVED_REFERENCE) {
						ILink source = ((IResolvedReference) referenceEvent.getOriginalElement()).getSource();
						if (source != null && source.getContainer() != null) {
							IResource file = source.getContainer().getResource();
							if (file.getType() == IResource.FILE) {
								AnnotationModelDocumentPair model = fileBufferSupport.getAnnotationModel((IFile) file);
								if (model != null) {
									affectedlinks.add(source);
								}
							}
						}
					}
				}
			} else if (referenceEvent.getKind() == ReferenceEvent.Kind.ADD ||
					   referenceEvent.getKind() == ReferenceEvent.Kind.CHANGE) {					
				//Added or changed resolved references refresh the annotations of their source link.
				
				if (referenceEvent.getChangedElement().getElementType() == ElementType.RESOLVED_REFERENCE) {
					ILink source = ((IResolvedReference) referenceEvent.getChangedElement()).getSource();
					if (source != null && source.getContainer() != null) {
						IResource file = source.getContainer().getResource();
						if (file.getType() == IResource.FILE) {
							AnnotationModelDocumentPair model = fileBufferSupport.getAnnotationModel((IFile) file);
							if (model != null) {
								//If the resource doesn't have an annotation model then don't bother scheduling a refresh
								affectedlinks.add(source);
							}
						}
					}
				}
			}
		}
			
		//Links that were removed are not updated as changed.
		affectedlinks.removeAll(removedLinks); 

		boolean doSchedule = false;
		try {
			SYNC.acquire();
			for (ILink link : removedLinks) {
				WorkItem item = new WorkItem(WorkItem.REMOVED);
				item.link = link;
				itemQueue.add(item);
			}
			for (ILink link : affectedlinks) {
				WorkItem item = new WorkItem(WorkItem.CHANGED);
				item.link = link;
				itemQueue.add(item);
			}
			// mySize grows by exactly the number of items queued; for example, 2 removed and 3
			// changed add 5. The job is scheduled only when at least one item was added.
			int newSize = affectedlinks.size() + removedLinks.size();
			mySize += newSize;
			doSchedule = newSize > 0;
		} finally {
			SYNC.release();
		}
		if (doSchedule) {
			doSchedule();
		}

	}

	/**
	 * Acts only when the document becomes clean and the reference manager is not suspended.
	 * Documents with no map entry are left alone. Otherwise, markers for the recorded links are
	 * removed and the list is emptied, then the file's annotations are stripped and markers are
	 * removed and recreated from the references they held.
	 */
	public void dirtyStateChanged(IDocument document, IFile file, boolean dirty) {
		if (!ReferenceManager.getReferenceManager().isSuspended() && !dirty) {
			//Remove links and annotations, then create markers again.
			List<ILink> links = null;
			synchronized (documentsWithAnnotations) {
				links = documentsWithAnnotations.get(document);				
			}
			if(links != null){
				// Locks the list, which is also the lock its synchronized add uses, so no link is
				// appended between handing the list to the manager and clearing it.
				synchronized (links) {
					((InternalReferenceManagerAccess)this.manager).removeMarkersForLinks(links);
					links.clear();
				}
				List<BrokenReference> references = removeAnnotationsFor(file, null);
				((InternalReferenceManagerAccess)this.manager).removeMarkersFor(references);
				((InternalReferenceManagerAccess)this.manager).createMarkersFor(references);
			}
		}
	}


	/**
	 * Set through setFileBufferListener. Most methods use it without a null check, so it must be
	 * set before events arrive or the job runs.
	 */
	private FileBufferSupport fileBufferSupport;
	public void setFileBufferListener(FileBufferSupport fileBufferListener){
		this.fileBufferSupport = fileBufferListener;
	}
	/**
	 * Undoes connect: unregisters from the reference manager and from the preference node, then
	 * cancels the job.
	 */
	public void disconnect(){
		ReferenceManager.getReferenceManager().removeReferenceListener(this);
		IEclipsePreferences instancePrefs = new InstanceScope().getNode("com.ibm.etools.references"); //$NON-NLS-1$
		instancePrefs.removePreferenceChangeListener(this);
		this._cancelJoin();		
	}
	/**
	 * Registers for reference events and for changes on the instance-scope preference node that
	 * preferenceChange reads.
	 */
	public void connect(){
		ReferenceManager.getReferenceManager().addReferenceListener(this);
		IEclipsePreferences instancePrefs = new InstanceScope().getNode("com.ibm.etools.references"); //$NON-NLS-1$
		instancePrefs.addPreferenceChangeListener(this);
	}
	public void preferenceChange(PreferenceChangeEvent event) {
		/**
		 * If the unresolved reference preferences change then we want to redraw annotations/markers for opened editors
		 */
		if ("referenceBrokenLinkSeverity".equals(event.getKey())){ //$NON-NLS-1$
			// clear() queues REMOVE_ALL, stripping broken-link annotations from every open model;
			// new annotations come only from later CHANGED items.
			clear();
		}
		
	}

}
