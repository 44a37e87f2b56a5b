/*
 * Keeps the link positions of every open text document in step with the reference database and
 * requests reanalysis of edited files once typing pauses. File-buffer callbacks only queue Items
 * on AsyncListenerJob, which later attaches or detaches a DocListener per document and stamps
 * change times under the write lock. DocListener loads link positions into a document position
 * category on the first edit, so the document's position updater moves them with the text, and
 * patches them from reference events. UpdateJob, started by doSchedule, picks up documents idle
 * for more than a second and asks ReferenceManager to analyse their files. The three
 * document-keyed maps are shared by all of these and guarded by one read/write lock; connect must
 * be called before any events arrive.
 */
package com.ibm.etools.references.internal.filebuffers;

import com.ibm.etools.references.events.IReferenceListener;
import com.ibm.etools.references.events.ReferenceEvent;
import com.ibm.etools.references.internal.Logger;
import com.ibm.etools.references.internal.nls.ErrorMessages;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.LinkPositionInfo;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.ResourceChange;
import com.ibm.etools.references.management.TextRange;
import com.ibm.etools.references.search.DefaultSearchRequestor;
import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.references.search.SearchPattern;
import com.ibm.etools.references.search.SearchScope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.eclipse.core.filebuffers.IFileBuffer;
import org.eclipse.core.filebuffers.IFileBufferListener;
import org.eclipse.core.filebuffers.ITextFileBuffer;
import org.eclipse.core.filebuffers.ITextFileBufferManager;
import org.eclipse.core.filesystem.IFileStore;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.BadPositionCategoryException;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.DocumentRewriteSessionEvent;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentExtension4;
import org.eclipse.jface.text.IDocumentListener;
import org.eclipse.jface.text.IDocumentRewriteSessionListener;
import org.eclipse.jface.text.IPositionUpdater;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.source.IAnnotationModel;

/**
 * Registered with ITextFileBufferManager.DEFAULT by connect; its callbacks do no work themselves
 * but hand it to the two jobs below.
 */
public class FileBufferListener implements IFileBufferListener {

	/**
	 * Moves buffer events off the notifying thread; items are drained in arrival order by a system
	 * job at interactive priority.
	 */
	private class AsyncListenerJob extends Job {
		/**
		 * Counts queued items alongside the queue; it is incremented on every add and decremented
		 * only when a poll actually returned an item.
		 */
		private final AtomicInteger mySize = new AtomicInteger(0);
		private final ConcurrentLinkedQueue<Item> itemQueue = new ConcurrentLinkedQueue<Item>();

		public AsyncListenerJob() {
			super(ErrorMessages.FileBufferListener_UpdateLinkDatabaseForTextChanges);
			setSystem(true);
			setPriority(Job.INTERACTIVE);
		}

		@Override
		public boolean belongsTo(Object family) {
			// Matches only when the family is the ReferenceManager class object itself, so
			// family-wide job operations on that class include this job.
			if (family == ReferenceManager.class) {
				return true;
			}
			return false;
		}

		/**
		 * Add a new item (file buffer)
		 * 
		 * @param item
		 */
		public void addItem(Item item) {
			itemQueue.add(item);
			mySize.addAndGet(1);
			// Under Job semantics, scheduling a job that is already running makes it run again
			// after it finishes, so an item added during run is still processed.
			schedule();
		}

		/**
		 * Add a collection of new items
		 * 
		 * @param items
		 */
		public void addItems(Collection<Item> items) {
			itemQueue.addAll(items);
			mySize.addAndGet(items.size());
			schedule();
		}

		private Item getNextItem() {
			// poll returns null on an empty queue, which ends the loop in run.
			Item item = itemQueue.poll();
			if (item != null) {
				mySize.decrementAndGet();
			}
			return item;
		}

		@Override
		protected IStatus run(IProgressMonitor monitor) {
			// The write lock is taken per item and released in finally, so other threads can reach
			// the maps between items.
			Item item = getNextItem();
			while (item != null) {
				try {
					write.lock();
					if (item.kind == Item.CREATED) {
						if (item.buffer instanceof ITextFileBuffer) {
							IDocument document = item.document;
							// The buffer must be mapped before the DocListener is built, because
							// its constructor looks the file up in docToBufferMap; the lock is
							// reentrant, so that nested lock in the same thread does not block.
							docToBufferMap.put(document, (ITextFileBuffer) item.buffer);
							DocListener listener = new DocListener(document);
							// Only documents implementing IDocumentExtension4 report rewrite
							// sessions, so only they get the session listener.
							if (document instanceof IDocumentExtension4) {
								((IDocumentExtension4) document).addDocumentRewriteSessionListener(listener);
							}
							document.addDocumentListener(listener);
							docToListenerMap.put(document, listener);
						}

					} else if (item.kind == Item.DISPOSED) {
						if (item.buffer instanceof ITextFileBuffer) {
							IDocument document = item.document;

							// Relies on the CREATED item for the same document having registered a
							// listener earlier; the FIFO queue keeps CREATED ahead of DISPOSED.
							DocListener listener = docToListenerMap.remove(document);
							listener.dispose();

							document.removeDocumentListener(listener);
							if (document instanceof IDocumentExtension4) {
								((IDocumentExtension4) document).removeDocumentRewriteSessionListener(listener);
							}
							docToBufferMap.remove(document);
							// A buffer disposed while dirty had unsaved edits, so its markers are
							// cleared and the file is queued for analysis as a changed resource.
							if (item.buffer.isDirty()) {
								IPath path = item.buffer.getLocation();
								if (path != null) {
									IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
									ReferenceManager.getReferenceManager().removeMarkersFor(file);
									ReferenceManager.getReferenceManager().requestChangeAnalysis(
											new ResourceChange(file, IResourceDelta.CHANGED), null);
								}

							}
						}
					} else if (item.kind == Item.DIRTY_STATE) {
						// Both branches stamp the current time and call doSchedule, which restarts
						// the 750 ms delay; only the dirty branch refreshes the buffer mapping.
						if (item.isDirty) {
							if (item.buffer instanceof ITextFileBuffer) {
								IDocument document = item.document;
								if (document != null) {
									docToBufferMap.put(document, (ITextFileBuffer) item.buffer);
									docToLastChangeMap.put(document, java.lang.System.currentTimeMillis());
									doSchedule();
								}
							}
						} else {
							if (item.buffer instanceof ITextFileBuffer) {
								IDocument document = item.document;
								if (document != null) {
									docToLastChangeMap.put(document, java.lang.System.currentTimeMillis());
									doSchedule();
								}
							}
						}
					}
					item = getNextItem();
				} finally {
					write.unlock();
				}
			}
			return Status.OK_STATUS;
		}
	}

	/**
	 * One unit of work passed from a buffer callback to AsyncListenerJob; kind holds one of the
	 * three constants, and newItem captures the document when the item is queued.
	 */
	private class Item {
		public static final int CREATED = 1;
		public static final int DISPOSED = 2;
		public static final int DIRTY_STATE = 3;
		public int kind;
		public IFileBuffer buffer;
		public boolean isDirty;
		public IDocument document;
	}

	/**
	 * Attached to one document; keeps the document's LINK_POSITION_CATEGORY positions matching the
	 * links stored for its file, loading them on the first edit and updating them from reference
	 * events.
	 */
	private class DocListener
			implements IDocumentListener, IDocumentRewriteSessionListener, IReferenceListener {
		/**
		 * True between the start and stop of a document rewrite session.
		 */
		boolean suspend = false;
		boolean changedWhileSuspended = false;
		/**
		 * Number of edit notifications since positions were last loaded; zero means the next edit
		 * reloads positions from the database.
		 */
		int changecount = 0;
		private final IDocument document;
		private IFile file;

		/**
		 * Positions last placed in the document by this listener; reference events edit this list
		 * and the end of a rewrite session reapplies it.
		 */
		private List<LinkPosition> originalPositions = new ArrayList<LinkPosition>();

		/**
		 * @param document
		 */
		public DocListener(IDocument document) {
			this.document = document;
			ITextFileBuffer buffer = null;
			try {
				// The maps are plain HashMaps shared with the jobs, so even this read takes the
				// lock.
				write.lock();
				buffer = docToBufferMap.get(document);
			} finally {
				write.unlock();
			}
			if (buffer != null) {
				IPath location = buffer.getLocation();
				// The file is resolved only for locations with at least two segments (project and
				// name); otherwise it stays null, updatePositions does nothing and no reference
				// listener is registered.
				if (location != null && location.segmentCount() >= 2) {
					file = ResourcesPlugin.getWorkspace().getRoot().getFile(location);
				}
			}

			if (file != null) {
				ReferenceManager.getReferenceManager().addReferenceListener(this);
			}
		}

		/**
		 * @param event
		 * @see IDocumentRewriteSessionListener#documentRewriteSessionChanged(DocumentRewriteSessionEvent)
		 */
		public void documentRewriteSessionChanged(DocumentRewriteSessionEvent event) {
			// Edits in a session are only flagged; at SESSION_STOP the document is resynchronised
			// once with the remembered positions.
			if (event.getChangeType() == DocumentRewriteSessionEvent.SESSION_START) {
				suspend = true;
			} else if (event.getChangeType() == DocumentRewriteSessionEvent.SESSION_STOP) {
				suspend = false;
				if (changedWhileSuspended) {
					synchronized (this) {
						updatePositions(false, originalPositions);
					}
				}
				changedWhileSuspended = false;
			}
		}

		@Override
		public void handleReferenceEvents(List<ReferenceEvent> events) {
			// guard to make sure we don't process events if no change
			if (changecount > 0) {
				Set<ILink> addedLinks = new HashSet<ILink>();
				Set<ILink> removedLinks = new HashSet<ILink>();

				for (ReferenceEvent referenceEvent : events) {
					// A reset or fatal error clears every link position and zeroes changecount, so
					// the next edit reloads positions from the database.
					if (referenceEvent.getKind() == ReferenceEvent.Kind.RESET
							|| referenceEvent.getKind() == ReferenceEvent.Kind.FATAL_ERROR) {
						// remove all
						synchronized (this) {
							removeAllPositions();
							changecount = 0;
						}
					}

					// Only ADD and REMOVE events for LINK elements whose container resource is
					// this file are collected; all others are skipped.
					if (referenceEvent.getKind() == ReferenceEvent.Kind.ADD && referenceEvent
							.getReferenceElement().getElementType() == IReferenceElement.ElementType.LINK) {
						ILink link = (ILink) referenceEvent.getReferenceElement();
						if (link.getContainer() != null && file.equals(link.getContainer().getResource())) {
							addedLinks.add(link);
						}
					} else if (referenceEvent.getKind() == ReferenceEvent.Kind.REMOVE && referenceEvent
							.getReferenceElement().getElementType() == IReferenceElement.ElementType.LINK) {
						ILink link = (ILink) referenceEvent.getReferenceElement();
						if (link.getContainer() != null && file.equals(link.getContainer().getResource())) {
							removedLinks.add(link);
						}
					}
				}

				if (!addedLinks.isEmpty() || !removedLinks.isEmpty()) {
					synchronized (this) {
						List<LinkPosition> positionsToRemove = new ArrayList<LinkPosition>();
						// Context and link-text positions of one link share its id, so both are
						// dropped; for example, removing link 7 removes its context and text
						// positions from originalPositions and from the document.
						for (ILink removedLink : removedLinks) {
							Iterator<LinkPosition> iterator = originalPositions.iterator();
							while (iterator.hasNext()) {
								LinkPosition linkPosition = iterator.next();
								if (linkPosition.getLink().getId() == removedLink.getId()) {
									iterator.remove();
									positionsToRemove.add(linkPosition);
								}
							}
						}
						removePositions(positionsToRemove);
						// New links become positions added to both the document and
						// originalPositions, so later resyncs keep them.
						List<LinkPosition> newAddedLinksFromEvents = createPositionsFromLinks(addedLinks);
						addPositions(newAddedLinksFromEvents);
						originalPositions.addAll(newAddedLinksFromEvents);
					}
				}
			}
		}

		/**
		 * @param event
		 * @see IDocumentListener#documentAboutToBeChanged(DocumentEvent)
		 */
		@Override
		public void documentAboutToBeChanged(DocumentEvent event) {
			// Runs before the edit is applied, so positions loaded here use pre-edit offsets and
			// the position updater then moves them with the edit.
			if (changecount == 0) {
				synchronized (this) {
					originalPositions = updatePositions(true, null);
				}
			}

			changecount++;

			if (suspend) {
				changedWhileSuspended = true;
				return;
			}
		}

		/**
		 * Removes the link position category and its positions from the document
		 */
		private void removeAllPositions() {
			// Removing the category removes all its positions too; the contains check avoids the
			// exception for a missing category.
			synchronized (this) {
				List<String> cats = Arrays.asList(document.getPositionCategories());
				if (cats.contains(LINK_POSITION_CATEGORY)) {
					try {
						document.removePositionCategory(LINK_POSITION_CATEGORY);
					} catch (BadPositionCategoryException e) {
						// ignore
					}
				}
			}
		}

		/**
		 * Adds the link position category and its updater to the document if missing
		 */
		private void ensureCategoryExists() {
			List<String> cats = Arrays.asList(document.getPositionCategories());
			if (!cats.contains(LINK_POSITION_CATEGORY)) {
				// The updater is added only together with a new category, so each category has
				// one; createPositionInfo later finds it by type.
				document.addPositionCategory(LINK_POSITION_CATEGORY);
				document.addPositionUpdater(new ThreadSafePositionUpdater(LINK_POSITION_CATEGORY));
			}
		}

		/**
		 * This method gets positions information from Database
		 * 
		 * @param file
		 * @return
		 */
		private List<LinkPosition> getPositionsFromDatabase(IFile file) {
			// Searches all links in this file with a wildcard pattern, skipping participants; the
			// NOWAIT hint is cleared in finally even if the search throws.
			List<LinkPosition> positions = Collections.emptyList();
			SearchScope scope = SearchEngine.createSearchScope(file);
			SearchPattern pattern = SearchPattern.createWildcardPattern();
			DefaultSearchRequestor<ILink> req = new DefaultSearchRequestor<ILink>();
			try {
				SearchEngine.setSearchHint(EnumSet.of(SearchEngine.SearchHint.NOWAIT));
				SearchEngine engine = new SearchEngine();
				engine.setIgnoreParticipants(true);
				engine.search(pattern, scope, req, null);

				Set<ILink> links = req.getMatches();
				positions = createPositionsFromLinks(links);
			} finally {
				SearchEngine.clearSearchHint(EnumSet.of(SearchEngine.SearchHint.NOWAIT));
			}
			return positions;
		}

		/**
		 * Each link yields a context position and, when its link range offset is nonzero, a
		 * link-text position; links without a context range are skipped. Example: context (100,40)
		 * and link range (110,5) give two positions, while link range offset 0 gives only the
		 * context one.
		 */
		private List<LinkPosition> createPositionsFromLinks(Set<ILink> links) {
			List<LinkPosition> positions = new ArrayList<LinkPosition>();
			for (ILink link : links) {

				TextRange ctxrange = link.getContextLocation();
				TextRange linkrange = link.getLinkLocation();

				if (ctxrange == null) {
					continue;
				}
				LinkPosition cpos = new LinkPosition(ctxrange.getOffset(), ctxrange.getLength(), link, true,
						document);
				positions.add(cpos);
				LinkPosition lpos = null;
				if (linkrange.getOffset() != 0) {
					lpos = new LinkPosition(linkrange.getOffset(), linkrange.getLength(), link, false, document);
					positions.add(lpos);
				}
			}
			return positions;
		}

		/**
		 * This method gets positions information from Document
		 * 
		 * @return
		 */
		private List<Position> getPositionsFromDocument() {

			// Returns an empty list when the category does not exist.
			List<Position> existingPositions = new ArrayList<Position>();
			try {
				existingPositions.addAll(Arrays.asList(document.getPositions(LINK_POSITION_CATEGORY)));
			} catch (BadPositionCategoryException e) {
				// ignore
			}
			return existingPositions;
		}

		/**
		 * This method Removes positions from the Document
		 * 
		 * @param existingPositions
		 */
		private void removePositions(Collection<? extends Position> existingPositions) {
			// Each removal is attempted on its own, so a failure for one position does not stop
			// the rest.
			for (Position existing : existingPositions) {
				try {
					document.removePosition(LINK_POSITION_CATEGORY, existing);
				} catch (BadPositionCategoryException e) {
					// ignore
				}
			}
		}

		/**
		 * This method adds positions to the Document
		 * 
		 * @param positions
		 */
		private void addPositions(Collection<? extends Position> positions) {
			// Positions outside the document or without the category are skipped silently; the
			// others are still added.
			for (Position linkPosition : positions) {
				try {
					document.addPosition(LINK_POSITION_CATEGORY, linkPosition);
				} catch (BadPositionCategoryException e) {
					// ignore
				} catch (BadLocationException e) {
					// ignore
				}
			}
		}

		/**
		 * matches newly queried positions from the database with the already existing in document ones and removes the
		 * matched ones from the new positions. the matched existing positions are returned
		 * 
		 * @param positions
		 * @param existingPositions
		 * @return
		 */
		private List<Position> matchAndRemovePositions(List<LinkPosition> positions, List<Position> existingPositions) {
			// A match needs the same link id and the same context flag; a new position is removed
			// once, but every matching existing position is collected. Example: new (id 5,
			// context) against two existing (id 5, context) removes the new one and returns both
			// existing.
			List<Position> matchedPositions = new ArrayList<Position>();
			Iterator<LinkPosition> iterator = positions.iterator();
			while (iterator.hasNext()) {
				LinkPosition newPos = iterator.next();
				boolean removed = false;

				for (Position existing : existingPositions) {
					if (newPos.getLinkId() == ((LinkPosition) existing).getLinkId()
							&& (newPos.isContext() == ((LinkPosition) existing).isContext())) {

						if (!removed) {
							iterator.remove();
							removed = true;
						}

						matchedPositions.add(existing);
					}
				}
			}
			return matchedPositions;
		}

		/**
		 * Synchronizes the document's link positions with positions loaded from the database or with the given known
		 * positions.
		 * 
		 * @param fromDB
		 * @param currentKnownPositions
		 */

		public List<LinkPosition> updatePositions(boolean fromDB, List<LinkPosition> currentKnownPositions) {

			// Holds this listener's monitor for the whole resync, matching the synchronized blocks
			// in the event handlers.
			synchronized (this) {
				if (file == null) {
					return new ArrayList<LinkPosition>();
				}

				// While the reference manager reports a fatal error, no link positions are kept in
				// the document.
				if (ReferenceManager.getReferenceManager().hasFatalError()) {
					removeAllPositions();
					return new ArrayList<LinkPosition>();
				} else {
					List<LinkPosition> positions = null;
					if (fromDB) {

						positions = getPositionsFromDatabase(file);
					} else {
						positions = currentKnownPositions;
					}

					Assert.isNotNull(positions, ErrorMessages.FileBufferListener_positionnotnull);

					ensureCategoryExists();
					List<Position> existingPositions = getPositionsFromDocument();
					// Matched existing positions stay in the document with their already-updated
					// offsets; unmatched existing ones are removed and unmatched new ones added.
					// Example: document ids {1,2}, database ids {2,3} keeps 2, removes 1, adds 3
					// and returns only 3's positions.
					List<Position> matchedPositions = matchAndRemovePositions(positions, existingPositions);

					existingPositions.removeAll(matchedPositions);
					// remove positions that are not existing in the database
					removePositions(existingPositions);

					// add the new positions in
					addPositions(positions);
					return positions;
				}
			}

		}

		/**
		 * @param event
		 * @see IDocumentListener#documentChanged(DocumentEvent)
		 */
		@Override
		public void documentChanged(DocumentEvent event) {
			boolean schedule = false;
			try {
				write.lock();
				// Only edits in dirty buffers stamp a change; doSchedule is called after the lock
				// is released.
				ITextFileBuffer buffer = docToBufferMap.get(event.getDocument());
				if (buffer.isDirty()) {
					docToLastChangeMap.put(event.getDocument(), java.lang.System.currentTimeMillis());
					schedule = true;
				}
			} finally {
				write.unlock();
			}

			if (schedule) {
				doSchedule();
			}
		}

		/**
		 * Called by AsyncListenerJob for a DISPOSED item before the document listeners are
		 * detached.
		 */
		public void dispose() {
			ReferenceManager.getReferenceManager().removeReferenceListener(this);
		}

	}

	/**
	 * Turns pending document changes into ReferenceManager analysis requests; run is started
	 * through doSchedule.
	 */
	private class UpdateJob extends Job {
		public UpdateJob() {
			super(ErrorMessages.indexLinksInOpenDocs_job);
			setSystem(true);
		}

		/**
		 * Cancels any pending run, then takes every pending entry regardless of age and requests
		 * analysis at once.
		 */
		public void flushChanges(IProgressMonitor monitor) {
			this.cancel();
			SubMonitor mon = SubMonitor.convert(monitor, 100);

			List<Info> docsToRefresh = new ArrayList<Info>();
			Set<IFile> files = new HashSet<IFile>();

			try {
				write.lock();
				// determine which docs need processing
				mon.setWorkRemaining(docToLastChangeMap.size());
				// Entries without a buffer or location are still removed, so they are dropped
				// without analysis; the file set removes duplicates.
				for (Iterator<Map.Entry<IDocument, Long>> itr = docToLastChangeMap.entrySet().iterator(); itr
						.hasNext();) {
					Map.Entry<IDocument, Long> entry = itr.next();

					IDocument doc = entry.getKey();
					IFileBuffer buf = docToBufferMap.get(doc);
					if (buf != null) {
						IPath path = buf.getLocation();
						if (path != null) {
							IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
							Info i = new Info();
							i.doc = doc;
							i.file = file;
							docsToRefresh.add(i);
							files.add(file);
						}
					}
					itr.remove();
					mon.worked(1);
				}
			} finally {
				write.unlock();
			}

			mon.setWorkRemaining(files.size());
			// request update
			ReferenceManager.getReferenceManager().requestAnalysis(files, mon.newChild(files.size()));

			if (monitor != null) {
				monitor.done();
			}
		}

		@Override
		public boolean belongsTo(Object family) {
			// belongs to the reference manager job family
			if (family.getClass() == ReferenceManager.class) {
				return true;
			}
			return false;
		}

		@Override
		protected IStatus run(IProgressMonitor monitor) {
			SubMonitor mon = SubMonitor.convert(monitor, 100);

			List<Info> docsToRefresh = new ArrayList<Info>();
			Set<IFile> files = new HashSet<IFile>();

			try {
				write.lock();
				// determine which docs need processing
				mon.setWorkRemaining(docToLastChangeMap.size());
				for (Iterator<Map.Entry<IDocument, Long>> itr = docToLastChangeMap.entrySet().iterator(); itr
						.hasNext();) {
					Map.Entry<IDocument, Long> entry = itr.next();

					long current = java.lang.System.currentTimeMillis();
					long lastEdit = entry.getValue();

					// Only entries idle for more than 1000 ms are taken. Example: last edit at 0
					// ms and run at 750 ms gives 750, not over 1000, so the entry stays; the rerun
					// at 1500 ms takes it.
					if (current - lastEdit > 1000) {
						IDocument doc = entry.getKey();
						IFileBuffer buf = docToBufferMap.get(doc);
						if (buf != null) {
							IPath path = buf.getLocation();
							if (path != null) {
								IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
								Info i = new Info();
								i.doc = doc;
								i.file = file;
								docsToRefresh.add(i);
								files.add(file);
							}
						}
						itr.remove();
					}
					mon.worked(1);
				}

				// Entries that are still too recent cause another delayed run, so the job repeats
				// until every document has been quiet long enough.
				if (!docToLastChangeMap.isEmpty()) {
					FileBufferListener.this.doSchedule();
				}
			} finally {
				write.unlock();
			}

			// Analysis is requested after the lock is released, with one work unit per file.
			mon.setWorkRemaining(files.size());
			// request update
			ReferenceManager.getReferenceManager().requestAnalysis(files, mon.newChild(files.size()));

			if (monitor != null) {
				monitor.done();
			}
			return Status.OK_STATUS;
		}
	}

	/**
	 * Position category used for the link positions
	 */
	private static final String LINK_POSITION_CATEGORY = "linkPositionCategory"; //$NON-NLS-1$

	/**
	 * Guards the three maps; writes and most job-side reads use the write lock, while the two
	 * public query methods use the read lock.
	 */
	private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
	private final ReentrantReadWriteLock.ReadLock read = lock.readLock();
	private final ReentrantReadWriteLock.WriteLock write = lock.writeLock();
	/**
	 * Holds one listener per document registered by AsyncListenerJob, so DISPOSED can detach the
	 * same instance.
	 */
	private final HashMap<IDocument, DocListener> docToListenerMap = new HashMap<IDocument, DocListener>();
	/**
	 * Maps each tracked document to its text file buffer; used to resolve a document's file
	 * location.
	 */
	private final HashMap<IDocument, ITextFileBuffer> docToBufferMap = new HashMap<IDocument, ITextFileBuffer>();
	/**
	 * Pending documents with the time of their last change in milliseconds; UpdateJob drains it.
	 */
	private final HashMap<IDocument, Long> docToLastChangeMap = new HashMap<IDocument, Long>();

	private final UpdateJob job = new UpdateJob();
	private final AsyncListenerJob asyncJob = new AsyncListenerJob();

	private static class Info {
		IDocument doc;
		IFile file;
	}

	void doSchedule() {
		job.cancel();
		// Cancelling first means each new change pushes the run back by another 750 ms, so a burst
		// of edits leads to one run.
		job.schedule(750);
	}

	/**
	 * Default constructor
	 */
	public FileBufferListener() {
		DocListener.class.getName();
	}

	/**
	 * Returns the {@link LinkPositionInfo} objects associated with this file, if any. Returns an empty set if the file
	 * is not open or has no link positions.
	 * 
	 * @param file
	 *            The file
	 * @return A set which may be empty.
	 */
	public Set<LinkPositionInfo> getActivePositions(IFile file) {
		// Takes the first text buffer that has a location and whose file store URI equals the
		// file's location URI.
		IFileBuffer[] buffers = ITextFileBufferManager.DEFAULT.getFileBuffers();
		IDocument doc = null;
		for (IFileBuffer fileBuffer : buffers) {
			if (fileBuffer instanceof ITextFileBuffer) {
				IFileStore store = ((ITextFileBuffer) fileBuffer).getFileStore();
				if (fileBuffer.getLocation() != null && store.toURI().equals(file.getLocationURI())) {
					doc = ((ITextFileBuffer) fileBuffer).getDocument();
					break;
				}
			}
		}

		if (doc != null) {
			Set<LinkPositionInfo> linkpos = createPositionInfo(doc);
			return linkpos;
		}
		return Collections.emptySet();
	}

	/**
	 * Synchronized on the outer listener; retries the read until the updater's count, and for
	 * IDocumentExtension4 documents the modification stamp, is the same before and after, so the
	 * snapshot is not mixed with a concurrent edit.
	 */
	synchronized Set<LinkPositionInfo> createPositionInfo(IDocument doc) {
		ThreadSafePositionUpdater updater = null;
		List<String> cats = Arrays.asList(doc.getPositionCategories());
		if (cats.contains(LINK_POSITION_CATEGORY)) {
			IPositionUpdater[] updaters = doc.getPositionUpdaters();
			for (IPositionUpdater positionUpdater : updaters) {
				if (positionUpdater instanceof ThreadSafePositionUpdater) {
					updater = (ThreadSafePositionUpdater) positionUpdater;
					break;
				}
			}
			// Without the ThreadSafePositionUpdater the update count cannot be checked, so an
			// empty set is returned.
			if (updater == null) {
				return Collections.emptySet();
			} else {
				Set<LinkPositionInfo> linkpos = null;

				while (true) {
					long updateCount = updater.getUpdateCount();
					long fModificationStamp = 0;
					if (doc instanceof IDocumentExtension4) {
						fModificationStamp = ((IDocumentExtension4) doc).getModificationStamp();
					}
					List<Position> pos = null;

					try {
						Position[] posArray = doc.getPositions(LINK_POSITION_CATEGORY);
						pos = new ArrayList<Position>(Arrays.asList(posArray));
					} catch (BadPositionCategoryException e) {
						// ignore
					}

					if (pos == null) {
						pos = Collections.emptyList();
					}
					linkpos = retrievePositionInfos(pos);
					long newCount = updater.getUpdateCount();

					if (newCount == updateCount) {
						if (doc instanceof IDocumentExtension4) {
							long newStamp = ((IDocumentExtension4) doc).getModificationStamp();
							if (fModificationStamp != newStamp) {
								continue;
							}
						}
						break;
					}
				}
				return linkpos;
			}
		}
		return Collections.emptySet();
	}

	/**
	 * @param pos
	 * @return
	 */
	private Set<LinkPositionInfo> retrievePositionInfos(List<Position> pos) {
		// Pairs each live context position with every live text position of the same link id; a
		// context with no text partner gets TextRange.EMPTY and the link's own text. Example: link
		// 4 with both positions gives one full entry, link 9 with only a context gives an
		// empty-range entry.
		Set<LinkPositionInfo> linkpos;
		linkpos = new HashSet<LinkPositionInfo>();
		for (Iterator<Position> iterator = pos.iterator(); iterator.hasNext();) {
			LinkPosition contextPosition = (LinkPosition) iterator.next();
			if (contextPosition.isContext() && !contextPosition.isDeleted()) {
				boolean found = false;
				for (Iterator<Position> subItr = pos.iterator(); subItr.hasNext();) {
					LinkPosition textPosition = (LinkPosition) subItr.next();
					if (textPosition.isDeleted()) {
						continue;
					}

					if (!textPosition.isContext()) {
						if (contextPosition.getLinkId() == textPosition.getLinkId()) {
							try {
								linkpos.add(new LinkPositionInfo(textPosition.toTextRange(), textPosition.getText(),
										contextPosition.toTextRange(), contextPosition.getText(),
										contextPosition.getLink()));
							} catch (BadLocationException e) {
								// ignore
							}
							// found is set even when building the entry threw, so no fallback
							// entry is added for that context.
							found = true;
						}
					}
				}
				if (!found) {
					try {
						linkpos.add(new LinkPositionInfo(TextRange.EMPTY, contextPosition.getLink().getLinkText(),
								contextPosition.toTextRange(), contextPosition.getText(), contextPosition.getLink()));
					} catch (BadLocationException e) {
						// ignore here
					}
				}
			}
		}
		return linkpos;
	}

	/**
	 * Triggers an immediate flush of pending changes instead of waiting for the scheduled delay.
	 */
	public void flushChanges(IProgressMonitor monitor) {
		// Gives the job's flush one of two work units.
		SubMonitor mon = SubMonitor.convert(monitor, 2);
		job.flushChanges(mon.newChild(1));
	}

	/**
	 * Connect the filebuffer listener with the workbench. This queues the existing buffers for processing and then
	 * registers the FileBufferListener with the filebuffer manager.
	 *
	 */
	public void connect() {
		List<Item> items = new ArrayList<Item>();

		// Buffers opened before connect never raise bufferCreated, so they are queued as CREATED
		// here; the listener is registered after the items are queued.
		for (IFileBuffer fileBuffer : ITextFileBufferManager.DEFAULT.getFileBuffers()) {
			items.add(newItem(fileBuffer, Item.CREATED));
		}

		for (IFileBuffer fileBuffer : ITextFileBufferManager.DEFAULT.getFileStoreFileBuffers()) {
			items.add(newItem(fileBuffer, Item.CREATED));
		}
		asyncJob.addItems(items);
		ITextFileBufferManager.DEFAULT.addFileBufferListener(this);
	}

	/**
	 * disconnect this listener from the filebuffer manager, stopping to receive changes
	 *
	 */
	public void disconnect() {
		ITextFileBufferManager.DEFAULT.removeFileBufferListener(this);
	}

	private Item newItem(IFileBuffer buffer, int kind) {
		Item item = new Item();
		item.buffer = buffer;
		// Precondition: every buffer passed in must be an ITextFileBuffer, or the cast throws.
		item.document = ((ITextFileBuffer) buffer).getDocument();
		item.kind = kind;
		return item;
	}

	@Override
	public void bufferCreated(IFileBuffer buffer) {
		asyncJob.addItem(newItem(buffer, Item.CREATED));
	}

	@Override
	public void bufferDisposed(IFileBuffer buffer) {
		asyncJob.addItem(newItem(buffer, Item.DISPOSED));
	}

	@Override
	public void bufferContentAboutToBeReplaced(IFileBuffer buffer) {
		// ignore
	}

	@Override
	public void bufferContentReplaced(IFileBuffer buffer) {
		// ignore
	}

	@Override
	public void dirtyStateChanged(IFileBuffer buffer, boolean isDirty) {
		// The work item is queued first, then state listeners are called on the notifying thread
		// with the workspace file for the buffer location.
		asyncJob.addItem(newItem(buffer, Item.DIRTY_STATE));
		IPath location = buffer.getLocation();
		if (location != null) {
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(location);
			for (IStateChangeListener listener : listeners) {
				listener.dirtyStateChanged(file, isDirty);
			}
		}
	}

	@Override
	public void stateChangeFailed(IFileBuffer buffer) {
		// ignore
	}

	@Override
	public void stateChanging(IFileBuffer buffer) {
		// ignore, dirty state changing is captured with dirtyStateChanged(..)
	}

	@Override
	public void stateValidationChanged(IFileBuffer buffer, boolean isStateValidated) {
		// ignore
	}

	@Override
	public void underlyingFileDeleted(IFileBuffer buffer) {
		// ignore

	}

	@Override
	public void underlyingFileMoved(IFileBuffer buffer, IPath path) {
		// ignore

	}

	/**
	 * A plain ArrayList; adding, removing and notifying share no lock.
	 */
	private final List<IStateChangeListener> listeners = new ArrayList<IStateChangeListener>();

	public void addListener(IStateChangeListener listener) {
		listeners.add(listener);
	}

	public void removeListener(IStateChangeListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Scans tracked buffers under the read lock for one whose location equals the resource's full
	 * path; per-entry runtime errors are logged as warnings and the scan goes on, and null is
	 * returned when nothing matches.
	 */
	public AnnotationModelDocumentPair getAnnotationModel(IFile resource) {
		try {
			read.lock();
			for (Iterator<Map.Entry<IDocument, ITextFileBuffer>> itr = docToBufferMap.entrySet().iterator(); itr
					.hasNext();) {
				try {
					Map.Entry<IDocument, ITextFileBuffer> entry = itr.next();
					ITextFileBuffer buffer = entry.getValue();

					IPath location = buffer.getLocation();
					if (location != null && location.equals(resource.getFullPath())) {
						IAnnotationModel model = buffer.getAnnotationModel();
						AnnotationModelDocumentPair pair = new AnnotationModelDocumentPair();
						pair.annotationModel = model;
						pair.document = entry.getKey();
						pair.buffer = buffer;
						return pair;
					}
				} catch (RuntimeException e) {
					IStatus status = new Status(IStatus.WARNING, "com.ibm.etools.references", //$NON-NLS-1$
							ErrorMessages.FileBufferListener_unexpectederror, e);
					Logger.log(Logger.Category.DEBUG, Logger.Severity.WARNING, Logger.Mode.DEV_MANDATORY, status);
				}
			}
		} finally {
			read.unlock();
		}
		return null;
	}

	/**
	 * True while any text document is tracked.
	 */
	public boolean hasAnnotationsModels() {
		try {
			read.lock();
			return !docToBufferMap.isEmpty();
		} finally {
			read.unlock();
		}
	}
}
