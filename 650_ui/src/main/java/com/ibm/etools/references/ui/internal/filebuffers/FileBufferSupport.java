/*
 * Tracks open text file buffers, keeps the positions of reference links inside their documents,
 * and schedules re-indexing of documents that are edited or saved. Editor open and close calls,
 * and buffer events in interactive mode, reference-count files in the tracking map and queue
 * CREATED, DISPOSED or DIRTY_STATE items. The DocumentTrackingQueue job drains those items under
 * the write lock, attaching or detaching one DocumentListener per document and recording change
 * timestamps. The listener records timestamps for dirty edits and schedules the re-indexing job,
 * which hands files to the reference manager for change analysis and repeats until no changed
 * document is left. One read/write lock guards the shared maps, and position work also
 * synchronizes on the document's lock object.
 */
package com.ibm.etools.references.ui.internal.filebuffers;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.InternalAPI.AnnotationModelDocumentPair;
import com.ibm.etools.references.InternalAPI.InternalReferenceManagerAccess;
import com.ibm.etools.references.InternalAPI.LinkPositionInfo;
import com.ibm.etools.references.InternalAPI.ReferencesJob;
import com.ibm.etools.references.events.IReferenceListener;
import com.ibm.etools.references.events.ReferenceEvent;
import com.ibm.etools.references.events.ReferenceEvent.Kind;
import com.ibm.etools.references.internal.friend.Logger;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement.ElementType;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.ResourceChange;
import com.ibm.etools.references.management.TextRange;
import com.ibm.etools.references.search.DefaultSearchRequestor;
import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.references.search.SearchEngine.SearchHint;
import com.ibm.etools.references.search.SearchPattern;
import com.ibm.etools.references.search.SearchScope;
import com.ibm.etools.references.ui.internal.annotations.AnnotationUpdater;
import com.ibm.etools.references.ui.internal.nls.Messages;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock.ReadLock;
import java.util.concurrent.locks.ReentrantReadWriteLock.WriteLock;

import org.eclipse.core.filebuffers.IFileBuffer;
import org.eclipse.core.filebuffers.IFileBufferListener;
import org.eclipse.core.filebuffers.ITextFileBuffer;
import org.eclipse.core.filebuffers.ITextFileBufferManager;
import org.eclipse.core.filesystem.IFileStore;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.BadPositionCategoryException;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.DocumentRewriteSessionEvent;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentExtension4;
import org.eclipse.jface.text.IDocumentListener;
import org.eclipse.jface.text.IDocumentRewriteSessionListener;
import org.eclipse.jface.text.IPositionUpdater;
import org.eclipse.jface.text.ISynchronizable;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.ide.ResourceUtil;
import org.eclipse.ui.part.MultiEditorInput;

/**
 * 	This class listens for local changes to Eclipse documents and schedules their re-indexing.
 * It also maintains link positions in documents.
 * 
 */
public class FileBufferSupport extends InternalAPI.AbstractAnnotationModelDocumentProvider {
	/**
	 * Per-document listener created by beginTrackingDocument. On the first edit it snapshots the
	 * file's link positions from the reference database into originalPositions. It restores that
	 * snapshot after a rewrite session and patches it from reference ADD and REMOVE events. It
	 * registers for reference events only when the buffer location resolves to a workspace file.
	 */
	private class DocumentListener implements IDocumentListener, IDocumentRewriteSessionListener, IReferenceListener {
		/**
		 * This compare method places the positions in the list in the following
		 * order:<br/>
		 * context first<br/>
		 * link next<br/>
		 *
		 * id is in increasing order.
		 */
		private class LinkCompare implements Comparator<LinkPosition> {
			/**
			 * Context positions sort before link positions whatever their ids, and each group is
			 * in ascending link id. For example, ctx 5, link 2 and ctx 3 sort to ctx 3, ctx 5,
			 * link 2. Two positions of the same kind and id compare as 0 even if their offsets
			 * differ, so split treats them as the same element.
			 */
			@Override
			public int compare(LinkPosition pos1, LinkPosition pos2) {
				boolean ctx1 = pos1.isContext();
				boolean ctx2 = pos2.isContext();
				if (ctx1 == true && ctx2 == false) {
					return -1;
				} else if (ctx1 == false && ctx2 == true) {
					return 1;
				} else {
					int id1 = pos1.getLinkId();
					int id2 = pos2.getLinkId();
					if (id1 < id2) {
						return -1;
					} else if (id1 > id2) {
						return 1;
					} else {
						return 0;
					}
				}
			}
		}
		
		/**
		 * Set between the start and stop of a document rewrite session; edits in that window only
		 * set changedWhileSuspended.
		 */
		boolean suspend = false;
		boolean changedWhileSuspended = false;

		/**
		 * Rises from 0 to 1 only after the first edit's snapshot succeeds, and is never
		 * incremented past 1. It returns to 0 only on a RESET or FATAL_ERROR reference event.
		 * While it is above 0, handleReferenceEvents applies link additions and removals.
		 */
		int changecount = 0;

		private final IDocument document;
		/**
		 * Stays null when there is no buffer, no location, or a location with fewer than two
		 * segments; a null file means no reference listener and empty updates.
		 */
		private IFile file;
		/**
		 * Snapshot of positions taken on the first edit; it is reapplied after a rewrite session
		 * and kept current by reference events.
		 */
		private List<LinkPosition> originalPositions = new ArrayList<LinkPosition>();

		/**
		 * Volatile because document, rewrite-session and reference callbacks may arrive on
		 * different threads; documentChanged checks it again under the write lock.
		 */
		private volatile boolean disposed;

		public DocumentListener(IDocument document, ITextFileBuffer buffer) {
			this.document = document;

			if (buffer != null) {
				IPath location = buffer.getLocation();
				// The workspace root's getFile needs at least a project segment and a file
				// segment, so shorter paths are skipped.
				if (location != null && location.segmentCount() >= 2) {
					file = (IFile) ResourcesPlugin.getWorkspace().getRoot().getFile(location);
				}
			}

			if (file != null) {
				ReferenceManager.getReferenceManager().addReferenceListener(this);
			}

		}

		/**
		 * Add positions using the given collection.
		 *
		 * @param positions
		 */
		private void addPositions(Collection<? extends Position> positions) {
			// Each position joins the link category. A missing category or an out-of-range offset
			// drops that position silently, so the document may end up with fewer positions than
			// were passed in.
			for (Iterator<? extends Position> iterator = positions.iterator(); iterator.hasNext();) {
				Position position = iterator.next();
				try {
					document.addPosition(LINK_POSITION_CATEGORY, position);
				} catch (BadPositionCategoryException e) {
				} catch (BadLocationException e) {
				}
			}
		}

		/**
		 * Create a series of link position objects for a given list of links.
		 * Be sure that positions that are added to the document are valid offsets.
		 * Invalid offsets cause and offset exception.
		 */
		private List<LinkPosition> createPositionsFromLinks(Set<ILink> links) {
			// For each non-null link with a context location, this adds a context position, then a
			// link position when a link location exists with a non-zero offset. A RuntimeException
			// while building a LinkPosition abandons the rest of that link only. If the context
			// position was already added, it stays in the result.
			List<LinkPosition> positions = new ArrayList<LinkPosition>();
			for (ILink link : links) {
				if (link == null) {
					continue;
				}

				TextRange ctxrange = link.getContextLocation();
				TextRange linkrange = link.getLinkLocation();
				if (ctxrange == null) {
					continue;
				}

				try {
					LinkPosition cpos = new LinkPosition(ctxrange.getOffset(), ctxrange.getLength(), link, true,
							document);
					positions.add(cpos);

					// A link range at offset 0 yields no link position, so the link is represented
					// by its context position alone; retrievePositionInfos then pairs it with
					// TextRange.EMPTY.
					if (linkrange != null && linkrange.getOffset() != 0) {
						LinkPosition lpos = new LinkPosition(linkrange.getOffset(), linkrange.getLength(), link, false,
								document);
						positions.add(lpos);
					}
					// try/catch NOT necessary if out of bounds invalid offsets
					// have been filtered out
				} catch (RuntimeException e) {
				}
			}
			return positions;
		}

		/**
		 * Clears the positions from the document.
		 */
		public void dispose() {
			// Removing the category discards every link position in the document. Once disposed is
			// set, every later document and reference callback returns at once.
			removeAllPositions();

			ReferenceManager.getReferenceManager().removeReferenceListener(this);

			disposed = true;
		}

		/*
		 * @see IDocumentListener#documentAboutToBeChanged(DocumentEvent)
		 */
		public void documentAboutToBeChanged(DocumentEvent event) {
			if (disposed) {
				return;
			}
			// Only the first edit after a reset queries the database. Later edits reuse the
			// snapshot until a RESET or FATAL_ERROR event sets changecount back to 0.
			if (changecount == 0) {
				// get the current positions now
				try {
					synchronized (getLockObject()) {
						originalPositions = updatePositions(true, null);
					}
					// Incremented only after the snapshot succeeds, so if the query throws, the
					// next edit tries the snapshot again.
					changecount++;
				} catch (RuntimeException e) {
					Logger.logException("Error responding to document events", e);
				}
			}

			if (suspend) {
				changedWhileSuspended = true;
				return;
			}

			// ToDo check length of event and adjust positions accordingly

			// ToDo if event replaces contains text from original - recalc

		}

		/*
		 * @see IDocumentListener#documentChanged(DocumentEvent)
		 */
		public void documentChanged(DocumentEvent event) {
			if (disposed) {
				return;
			}

			// The write lock is needed because documentToBufferMap and
			// documentToLastChangeTimestampMap are shared with the queue job and the re-indexing
			// loop.
			boolean schedule = false;
			IPath location = null;
			try {
				write.lock();
				// endTrackingDocument disposes listeners while holding the write lock. Checking
				// again here stops work on a document that was detached while this thread waited
				// for the lock.
				if (disposed) {
					return;
				}
				// Check if there's something to reindex
				// Doc was just changed...
				ITextFileBuffer buffer = (ITextFileBuffer) documentToBufferMap.get(event.getDocument());
				// Only dirty buffers get a timestamp. Each edit overwrites it, so processLoop
				// waits until 1000 ms have passed since the last edit, not the first.
				if (buffer.isDirty()) {
					documentToLastChangeTimestampMap.put(event.getDocument(), System.currentTimeMillis());

					location = buffer.getLocation();
					if (location != null) {
						IFile file = (IFile) ResourcesPlugin.getWorkspace().getRoot().getFile(location);
						// Scheduling requires the reference manager to accept the file as
						// targettable and not to ignore the links it contains.
						if (((InternalReferenceManagerAccess) referenceManager).isTargettable(file)) {
							if (!((InternalReferenceManagerAccess) referenceManager).ignoreContainedLinks(file)) {
								schedule = true;
							}
						}
					}
				}

				if (schedule) {
					if (Logger.SHOULD_TRACE_ACTIVE_DOC_REINDEXING) {
						Logger.trace(Logger.Category.ACTIVE_DOC_REINDEXING,
								"Document [" + location + "] changed while dirty: schedule re-indexing",
								new Throwable[] { null });
					}
					
					// Every qualifying edit calls scheduleReIndexing again, which asks for the job
					// after a 750 ms delay.
					scheduleReIndexing();
				}
			} catch (RuntimeException e) {
				Logger.logException("Error responding to document events", e);
			} finally {
				write.unlock();
			}
		}

		/*
		 * @see IDocumentRewriteSessionListener#documentRewriteSessionChanged(DocumentRewriteSessionEvent)
		 */
		public void documentRewriteSessionChanged(DocumentRewriteSessionEvent event) {
			if (disposed) {
				return;
			}

			// SESSION_START only suspends. SESSION_STOP clears suspend, then reconciles positions
			// if anything changed during the session.
			if (event.getChangeType() == DocumentRewriteSessionEvent.SESSION_START) {
				suspend = true;
			} else if (event.getChangeType() == DocumentRewriteSessionEvent.SESSION_STOP) {
				suspend = false;
				try {
					// Reapplies the originalPositions snapshot without querying the database.
					// Positions in the document but not in the snapshot are removed, and snapshot
					// positions missing from the document are added back.
					if (changedWhileSuspended) {
						// Replace any deleted positions with something else (if
						// possible)

						synchronized (getLockObject()) {
							updatePositions(false, originalPositions);
						}
					}
				} catch (RuntimeException e) {
					Logger.logException("Error responding to document events", e);
				}

				// Cleared even when the update threw, so the next session starts clean.
				changedWhileSuspended = false;
			}
		}

		/**
		 * Makes sure that there is a ThreadSafePositionUpdater and a category in the
		 * document.
		 */
		private void ensureCategoryExists() {
			// Idempotent. The category is added only once, and at most one
			// ThreadSafePositionUpdater is added because any existing one is matched by type.
			// createPositionInfo needs that updater to read positions.
			List<String> cats = Arrays.asList(document.getPositionCategories());
			if (cats.contains(LINK_POSITION_CATEGORY) == false) {
				document.addPositionCategory(LINK_POSITION_CATEGORY);
			}

			boolean found = false;
			for (IPositionUpdater positionUpdater : document.getPositionUpdaters()) {
				if (positionUpdater instanceof ThreadSafePositionUpdater) {
					found = true;
					break;
				}
			}

			if (!found) {
				document.addPositionUpdater(new ThreadSafePositionUpdater(LINK_POSITION_CATEGORY));
			}
		}

		// Returns the document's lock object if it has one, otherwise this listener
		private Object getLockObject() {
			// Returning the listener itself when there is no document lock only serializes this
			// listener's own calls.
			if (document instanceof ISynchronizable) {
				ISynchronizable syncDoc = (ISynchronizable) document;
				Object lockObject = syncDoc.getLockObject();
				if (lockObject == null) {
					return this;
				}
				return lockObject;
			}
			return this;
		}

		/**
		 * A wildcard pattern over a scope of this one file collects all of its links. The NOWAIT
		 * hint stays set only for the search and is cleared in finally, even when the search
		 * throws.
		 */
		private List<LinkPosition> getPositionsFromDatabase(IFile file) {
			List<LinkPosition> positions = Collections.emptyList();
			IResource[] resources = new IResource[] { file };
			SearchScope scope = SearchEngine.createSearchScope(resources);
			SearchPattern pattern = SearchPattern.createWildcardPattern();
			DefaultSearchRequestor<ILink> req = new DefaultSearchRequestor<ILink>();
			try {
				SearchEngine.setSearchHint(EnumSet.of(SearchHint.NOWAIT));
				SearchEngine engine = ((InternalReferenceManagerAccess) ReferenceManager.getReferenceManager()).getSearchEngine(true);
				engine.search(pattern, scope, req, null);
				Set<ILink> links = req.getMatches();
				positions = createPositionsFromLinks(links);
			} finally {
				SearchEngine.clearSearchHint(EnumSet.of(SearchHint.NOWAIT));
			}
			return positions;
		}

		/**
		 * The arraycopy into a LinkPosition array would throw ArrayStoreException if the category
		 * held any other Position type; only LinkPositions are added here. A missing category
		 * yields an empty list.
		 */
		private List<LinkPosition> getPositionsFromDocument() {
			List<LinkPosition> existingPositions = new ArrayList<LinkPosition>();
			try {
				Position[] pos = document.getPositions(LINK_POSITION_CATEGORY);
				LinkPosition[] links = new LinkPosition[pos.length];
				System.arraycopy(pos, 0, links, 0, pos.length);
				existingPositions.addAll(Arrays.asList(links));
			} catch (BadPositionCategoryException e) {
			}
			return existingPositions;
		}

		/*
		 * @see com.ibm.etools.references.events.IReferenceListener#handleReferenceEvents(java.util.List)
		 */
		public void handleReferenceEvents(List<ReferenceEvent> events) {
			// If the document has changed and the database has been updated,
			// then add/delete the events to the current positions
			if (disposed) {
				return;
			}
			// Events are ignored before the first edit, because that edit loads the current
			// positions from the database anyway.
			if (changecount > 0) {
				Set<ILink> addedLinks = new HashSet<ILink>();
				Set<ILink> removedLinks = new HashSet<ILink>();
				for (ReferenceEvent referenceEvent : events) {
					// Reset and fatal error remove the whole category and reset changecount, but
					// the loop goes on to the remaining events of the batch.
					if (referenceEvent.getKind() == Kind.RESET || referenceEvent.getKind() == Kind.FATAL_ERROR) {
						// Clear out all the positions
						synchronized (getLockObject()) {
							removeAllPositions();
							changecount = 0;
						}
					}

					// ADD events carry the link as the changed element and REMOVE events as the
					// original element; both are kept only when the link's container resource is
					// this file.
					if (referenceEvent.getKind() == Kind.ADD
							&& referenceEvent.getChangedElement().getElementType() == ElementType.LINK) {
						ILink link = (ILink) referenceEvent.getChangedElement();
						// Add any links that are relevant to the current selection
						if (link.getContainer() != null) {
							// If containing file is this one, then a link has
							// been added (source or target) to this document
							if (file.equals(link.getContainer().getResource())) {
								addedLinks.add(link);
							}
						}
					} else if (referenceEvent.getKind() == Kind.REMOVE
							&& referenceEvent.getOriginalElement().getElementType() == ElementType.LINK) {
						ILink link = (ILink) referenceEvent.getOriginalElement();
						// Remove any links that are relevant to the current selection
						if (link.getContainer() != null) {
							// If containing file is this one, then a link has
							// been removed (source or target) to this document
							if (file.equals(link.getContainer().getResource())) {
								removedLinks.add(link);
							}
						}
					}
				}
				// Removal matches by link id, so both the context and link positions of a removed
				// link leave the snapshot and the document. Removals run before additions, so a
				// link removed and re-added in one batch ends up with freshly built positions.
				if (!addedLinks.isEmpty() || !removedLinks.isEmpty()) {
					synchronized (getLockObject()) {
						// Remove all the removed link positions from document and remove from list of originalPositions
						List<LinkPosition> positionsToRemove = new ArrayList<LinkPosition>();
						for (ILink removedLink : removedLinks) {
							for (Iterator<LinkPosition> iterator = originalPositions.iterator(); iterator.hasNext();) {
								LinkPosition linkPosition = iterator.next();
								if (linkPosition.getLink().getId() == removedLink.getId()) {
									iterator.remove();
									positionsToRemove.add(linkPosition);
								}
							}
						}
						removePositions(positionsToRemove);
						// Add new link positions and store in list of originalPositions
						List<LinkPosition> newAddedLinksFromEvents = createPositionsFromLinks(addedLinks);
						addPositions(newAddedLinksFromEvents);
						originalPositions.addAll(newAddedLinksFromEvents);
					}
				}
			}
		}

		/**
		 * Removing the category drops all its positions at once; ensureCategoryExists recreates it
		 * on the next update, and the position updater stays registered.
		 */
		private void removeAllPositions() {
			synchronized (getLockObject()) {
				List<String> cats = Arrays.asList(document.getPositionCategories());
				if (cats.contains(LINK_POSITION_CATEGORY) == true) {
					try {
						document.removePositionCategory(LINK_POSITION_CATEGORY);
					} catch (BadPositionCategoryException e) {
					}
				}
			}
		}

		/**
		 * Removes positions from the given collection.
		 *
		 * @param existingPositions
		 */
		private void removePositions(Collection<? extends Position> existingPositions) {
			// Removes each given position from the link category; a missing category is ignored.
			for (Position existing : existingPositions) {
				try {
					document.removePosition(LINK_POSITION_CATEGORY, existing);
				} catch (BadPositionCategoryException e) {
				}
			}
		}

		/**
		 * Ignoring duplicates and using compare function,
		 * and assuming both lists are already sorted according to compare function:
		 * <ol>
		 * <li>Find the objects in sortedList1 that are not in sortedList2.</li>
		 * <li>Find the objects in sortedList2 that are not in sortedList1.</li>
		 * <li>Find the objects that are in both lists.</li>
		 * </ol>
		 * Returns an instance of SetInfo with lists for each of three cases.
		 */
		public <T> SetInfo<T> split(List<T> sortedList1, List<T> sortedList2, Comparator<T> compare) {
			// Merge walk over two lists sorted by the same comparator, visiting each element once.
			// With integers [1,3,4] and [2,3]: 1<2 puts 1 in onlyList1, 3>2 puts 2 in onlyList2,
			// 3==3 puts list1's 3 in both, and list2 ends so 4 joins onlyList1. The result is
			// onlyList1=[1,4], both=[3], onlyList2=[2]. The both list holds the element from
			// list1.
			SetInfo<T> info = new SetInfo<T>();

			Cursor<T> list1 = new Cursor<T>(sortedList1);
			Cursor<T> list2 = new Cursor<T>(sortedList2);
			//Step 1
			while (!list1.isDone() && !list2.isDone()) {
				T pos1 = list1.current();
				T pos2 = list2.current();
				int c = compare.compare(pos1, pos2);
				if (c == 0) {
					info.both.add(pos1);
					list1.advance();
					list2.advance();
				} else if (c < 0) {
					list1.advance();
					info.onlyList1.add(pos1);
				} else {
					list2.advance();
					info.onlyList2.add(pos2);
				}
			}
			//Step 2
			while (!list1.isDone()) {
				T pos1 = list1.current();
				list1.advance();
				info.onlyList1.add(pos1);
			}
			//Step 3
			while (!list2.isDone()) {
				T pos2 = list2.current();
				list2.advance();
				info.onlyList2.add(pos2);
			}
			return info;
		}

		/**
		 * Update the internal list of link positions. If fromDB is true, the
		 * database is queried for the positions; otherwise, the positions is assumed
		 * to be valid.
		 */
		public List<LinkPosition> updatePositions(boolean fromDB, List<LinkPosition> currentKnownPositions) {
			// Returns the list it reconciled, sorted in place. Positions compare equal by kind and
			// link id only, so a document position matching a new one is kept with its tracked
			// offsets and the new one is discarded. Only new id and kind pairs are added, and only
			// pairs absent from the new list are removed. A fatal error in the reference manager
			// clears every position instead.
			synchronized (getLockObject()) {
				if (file == null) {
					return new ArrayList<LinkPosition>();
				}
				if (ReferenceManager.getReferenceManager().hasFatalError()) {
					removeAllPositions();
					return new ArrayList<LinkPosition>();
				}
				// Query the database for new positions and store them locally
				List<LinkPosition> positions = null;
				if (fromDB) {
					positions = getPositionsFromDatabase(file);
				} else {
					positions = currentKnownPositions;
				}

				// A null list fails this assertion with a runtime exception, which the event
				// handlers catch and log.
				Assert.isNotNull(positions, Messages.errorMsg_FileBufferListener_positionnotnull);

				// The category must exist before positions are read or added, or every addition
				// would be dropped by the swallowed BadPositionCategoryException.
				ensureCategoryExists();

				LinkCompare compare = new LinkCompare();

				Collections.sort(positions, compare);

				// Sort both conjuncts
				List<LinkPosition> existingPositions = getPositionsFromDocument();
				Collections.sort(existingPositions, compare);

				// onlyList1 holds new positions missing from the document, which are added;
				// onlyList2 holds stale document positions, which are removed; both is left
				// untouched.
				SetInfo<LinkPosition> split = split(positions, existingPositions, compare);

				removePositions(split.onlyList2);
				addPositions(split.onlyList1);
				return positions;
			}
		}

		/**
		 * One-element lookahead over an iterator. current holds the element not yet consumed, and
		 * advance returns the next one, or null once done becomes true. Because done is a separate
		 * flag, a null element in the collection does not end the walk.
		 */
		public class Cursor<T> {
			private final Iterator<T> itr;
			private T current;
			private boolean done;

			public Cursor(Collection<T> collection) {
				itr = collection.iterator();
				done = !itr.hasNext();
				if (!done) {
					current = itr.next();
				}
			}

			public T advance() {
				if (done) {
					return null;
				}
				if (itr.hasNext()) {
					current = itr.next();
				} else {
					current = null;
					done = true;
				}
				return current;
			}

			public T current() {
				return current;
			}

			public boolean isDone() {
				return done;
			}
		}

		/**
		 * Result of split, with its three lists filled in one pass.
		 */
		public class SetInfo<T> {
			/* The objects that are found in sortedList1 that are not in sortedList2. */
			List<T> onlyList1 = new ArrayList<T>();

			/* The objects that are found in both sortedList1 and sortedList2. */
			List<T> both = new ArrayList<T>();

			/* The objects that are found in sortedList2 that are not in sortedList1. */
			List<T> onlyList2 = new ArrayList<T>();
		}
	}

	/**
	 * Used by retrievePositionInfos to bring each link's context and link positions together. For
	 * example, link 7, ctx 7, deleted ctx 2 and ctx 4 sort to ctx 4, ctx 7, link 7, deleted ctx 2.
	 */
	private class LinkPositionComparator implements Comparator<LinkPosition> {
		/*
		 * Position order. Undeleted positions come first. Positions are then ordered
		 * by id, followed by the position type (context = 0, link = 1). The caller
		 * does not need distinguish between context and label.
		 */
		@Override
		public int compare(LinkPosition pos1, LinkPosition pos2) {
			boolean deleted1 = pos1.isDeleted();
			boolean deleted2 = pos2.isDeleted();
			if (deleted1 && !deleted2) {
				return 1;
			} else if (!deleted1 && deleted2) {
				return -1;
			}
			int link1 = pos1.getLinkId();
			int link2 = pos2.getLinkId();
			if (link1 < link2) {
				return -1;
			} else if (link1 > link2) {
				return 1;
			} else {
				boolean context1 = pos1.isContext();
				boolean context2 = pos2.isContext();
				if (context1 && !context2) {
					return -1;
				} else if (!context1 && context2) {
					return 1;
				} else {
					return 0;
				}
			}
		}
	}

	/**
	 * Tracks the number of open editors on a file.
	 */
	static class TrackingInfo {
		/**
		 * buffer is the first open buffer found for the file when tracking began; count is the
		 * number of active begin calls not yet matched by an end call.
		 */
		public IFileBuffer buffer;
		public int count;
	}

	/**
	 * Position category shared by the listeners, the ThreadSafePositionUpdater and
	 * createPositionInfo.
	 */
	private static final String LINK_POSITION_CATEGORY = "linkPositionCategory"; //$NON-NLS-1$

	private final FileBufferListener	 	listener = new FileBufferListener();
	/**
	 * Guards documentToListenerMap, documentToBufferMap, documentToLastChangeTimestampMap and
	 * tracking. It is reentrant, so methods holding the write lock may call addItem, which takes
	 * it again.
	 */
	private final ReentrantReadWriteLock 	lock = new ReentrantReadWriteLock();
	private final ReadLock 					read = lock.readLock();
	private final WriteLock 				write = lock.writeLock();
	
	private final HashMap<IDocument, DocumentListener> documentToListenerMap = new HashMap<IDocument, DocumentListener>();
	private final HashMap<IDocument, ITextFileBuffer> documentToBufferMap = new HashMap<IDocument, ITextFileBuffer>();
	/**
	 * Documents whose changes still await re-indexing, mapped to the time of their last recorded
	 * change in milliseconds; processLoop removes entries as it hands them over.
	 */
	private final HashMap<IDocument, Long> 	documentToLastChangeTimestampMap = new HashMap<IDocument, Long>();
	private final HashMap<IFile, TrackingInfo> tracking = new HashMap<IFile, TrackingInfo>();

	/*
	 * Schedule a listener job to add document listeners. This removes a certain
	 * amount of work off the foreground thread
	 */
	private final DocumentTrackingQueue addToProcessingQueue;
	private final ReferencesJob fileBufferListenerJob;
	private final AnnotationUpdater annotationUpdater;
	private final ReferenceManager referenceManager;
	/**
	 * Files collected by startInteractiveMode, each ended once by stopInteractiveMode.
	 */
	private ArrayList<IFile>				interactiveModeFiles;
	private boolean 						interactiveMode;

	public FileBufferSupport(AnnotationUpdater updater, ReferenceManager manager) {
		annotationUpdater = updater;
		referenceManager = manager;
		// The job runs a non-flush pass, so only documents idle for more than one second are taken
		// on each loop.
		fileBufferListenerJob = new ReferencesJob(referenceManager) {
			@Override
			protected IStatus call() {
				requestReIndexing(null, false);
				return Status.OK_STATUS;
			}
		};
		addToProcessingQueue = new DocumentTrackingQueue(referenceManager);
		// Force loading of the DocumentListener class
		DocumentListener.class.getName();
		// Hands this instance to the annotation updater.
		updater.setFileBufferListener(this);
	}
	
	/**
	 * Files with the Java source content type are never tracked. A CoreException while reading the
	 * content description is ignored and the file is tracked anyway.
	 */
	private void beginTrackingFile(IFile file) {
		if (file == null) {
			return;
		}
		
		// Don't track Java files
		try {
			IContentDescription desc = file.getContentDescription();
			if (desc != null) {
				IContentType type = desc.getContentType();
				if (type != null && "org.eclipse.jdt.core.javaSource".equals(type.getId())) {
					return;
				}
			}
		} catch (CoreException e) {
		}
		try {
			write.lock();
			TrackingInfo info = (TrackingInfo) tracking.get(file);
			// On the first begin for a file, an open buffer is searched for, first among
			// location-based buffers and then among file-store buffers. Only when one is found is
			// the file recorded and a CREATED item queued. With no buffer nothing is stored, so a
			// matching end call finds no info and does nothing.
			if (info == null) {
				info = new TrackingInfo();
				info.count = 1;
				boolean found = false;
				
				for (IFileBuffer fileBuffer: ITextFileBufferManager.DEFAULT.getFileBuffers()) {
					IDocument doc = getMatchingDoc(fileBuffer, file); 
					if (doc != null) {
						info.buffer = fileBuffer;
						found = true;
						break;
					}
				}
	
				if (!found) {
					for (IFileBuffer fileBuffer: ITextFileBufferManager.DEFAULT.getFileStoreFileBuffers()) {
						IDocument doc = getMatchingDoc(fileBuffer, file); 
						if (doc != null) {
							info.buffer = fileBuffer;
							found = true;
							break;
						}
					}
				}
				
				if (found) {
					tracking.put(file, info);
					addToProcessingQueue.addItem(newItem(info.buffer, Item.CREATED, false));
				}
			} else {
				// Later begins only raise the count and do not search for the buffer again.
				info.count++;
			}
		} finally {
			write.unlock();
		}
	}
	
	/**
	 * Cancels the pending re-indexing job, then empties the document-to-buffer map. processLoop
	 * then finds no buffer for any pending document and drops its timestamp entry without
	 * analysis.
	 */
	public void clearChanges(IProgressMonitor monitor) {
		final SubMonitor mon = SubMonitor.convert(monitor, 1);
		mon.subTask(Messages.FileBufferListener_RemovePendingIndexRequests);
		fileBufferListenerJob._cancelJoin();
		try {
			write.lock();
			documentToBufferMap.clear();
		} finally {
			write.unlock();
		}
	}

	/**
	 * Starts receiving buffer events; disconnect reverses this and flushes.
	 */
	public void connect() {
		ITextFileBufferManager.DEFAULT.addFileBufferListener(listener);
	}

	/**
	 * Returns an empty list when the link category or the ThreadSafePositionUpdater is absent.
	 * Otherwise it reads optimistically: it notes the updater's modification count and the
	 * document's stamp, reads and converts the positions, and starts again if either value moved
	 * meanwhile. The loop has no retry limit and returns only after a read with no change.
	 */
	List<LinkPositionInfo> createPositionInfo(IDocument doc) {
		// get the document's position updater
		ThreadSafePositionUpdater updater = null;
		List<String> cats = Arrays.asList(doc.getPositionCategories());
		if (cats.contains(LINK_POSITION_CATEGORY)) {
			for (IPositionUpdater positionUpdater: doc.getPositionUpdaters()) {
				if (positionUpdater instanceof ThreadSafePositionUpdater) {
					updater = (ThreadSafePositionUpdater)positionUpdater;
					break;
				}
			}
	
			if (updater == null) {
				return Collections.emptyList();
			}
	
			/*
			 * Read the positions again until neither the updater's modification
			 * count nor the document's modification stamp changed while reading.
			 */

			List<LinkPositionInfo> linkpos = null;
			while (true) {
				long modificationCount = updater.getModificationCount();
				
				// Documents without IDocumentExtension4 keep 0 here, and only the updater count
				// guards their reads.
				long fModificationStamp = 0; // IDocumentExtension4#getModificationStamp()
				if (doc instanceof IDocumentExtension4) {
					fModificationStamp = ((IDocumentExtension4) doc).getModificationStamp();
				}

				List<LinkPosition> positions = new ArrayList<LinkPosition>();
				try {
					Position[] pos = doc.getPositions(LINK_POSITION_CATEGORY);
					LinkPosition[] links = new LinkPosition[pos.length];
					System.arraycopy(pos, 0, links, 0, pos.length);
					positions.addAll(Arrays.asList(links));
				} catch (BadPositionCategoryException e) {
				}

				// retrievePositionInfos sorts this list in place before pairing.
				linkpos = retrievePositionInfos(positions);

				long newCount = updater.getModificationCount();
				if (newCount != modificationCount) {
					continue;
				}
				
				if (doc instanceof IDocumentExtension4) {
					long newStamp = ((IDocumentExtension4) doc).getModificationStamp();

					if (fModificationStamp != newStamp) {
						continue;
					}
				}
				return linkpos;
			}
		}
		return Collections.emptyList();
	}

	/*
	 * Stop listening to file buffers and flush any pending changes.
	 */
	public void disconnect() {
		ITextFileBufferManager.DEFAULT.removeFileBufferListener(listener);
		flushChanges(null);
	}

	/**
	 * Stop tracking the files shown in the closed editor.
	 * @param part
	 */
	public void editorClosed(IEditorPart part) {
		// Each part of a MultiEditorInput counts as its own file, mirroring editorOpened. Inputs
		// that are not files give null, which endTrackingFile ignores.
		IEditorInput input = (IEditorInput) part.getEditorInput();
		
		if (input instanceof MultiEditorInput) {
			MultiEditorInput multi = (MultiEditorInput) input;
			for (IEditorInput editorInput: multi.getInput()) {
				IFile file = ResourceUtil.getFile(editorInput);
				endTrackingFile(file);
			}
		} else {
			IFile file = ResourceUtil.getFile(part.getEditorInput());
			endTrackingFile(file);
		}
	}

	/**
	 * Start tracking the files shown in the opened editor.
	 * @param part
	 */
	public void editorOpened(IEditorPart part) {
		// Every call must be balanced by editorClosed on the same part, or the file's count never
		// reaches zero.
		IEditorInput input = (IEditorInput) part.getEditorInput();
		
		if (input instanceof MultiEditorInput) {
			MultiEditorInput multi = (MultiEditorInput) input;
			for (IEditorInput editorInput: multi.getInput()) {
				IFile file = ResourceUtil.getFile(editorInput);
				beginTrackingFile(file);
			}
		} else {
			IFile file = ResourceUtil.getFile(part.getEditorInput());
			beginTrackingFile(file);
		}
	}

	/**
	 * Decrements the count, and at zero forgets the file and queues DISPOSED. If the queue still
	 * holds the CREATED item for the same document, addItems cancels both and detaches the
	 * document at once.
	 */
	private void endTrackingFile(IFile file) {
		if (file == null) {
			return;
		}
		try {
			write.lock();
			TrackingInfo info = (TrackingInfo) tracking.get(file);
			
			if (info != null) {
				info.count--;
				if (info.count <= 0) {
					tracking.remove(file);
					addToProcessingQueue.addItem(newItem(info.buffer, Item.DISPOSED, false));
				}
			}
		} finally {
			write.unlock();
		}
	}

	/**
	 * Flush the changes.
	 *
	 * @param monitor
	 */
	public void flushChanges(IProgressMonitor monitor) {
		// Run the processing queue immediately and wait for it
		addToProcessingQueue.schedule(true, true);

		// Runs after the queue has drained, so timestamps recorded by that processing are
		// included. Flush mode takes every changed document whatever its age.
		requestReIndexing(monitor, true);
	}

	/**
	 * Returns the link position information of the open document for the given file.
	 *
	 * @param file
	 * @return a list of LinkPositionInfo objects, one of each position in the
	 *         specified file.
	 */
	public List<LinkPositionInfo> getActivePositions(IFile file) {
		// Only location-based buffers are searched, and the first one whose URI matches the file's
		// location supplies the document. With no match the result is empty.
		IDocument doc = null;
		for (IFileBuffer fileBuffer: ITextFileBufferManager.DEFAULT.getFileBuffers()) {
			doc = getMatchingDoc(fileBuffer, file);
			if (doc != null) {
				break;
			}
		}

		if (doc != null) {
			List<LinkPositionInfo> linkpos = createPositionInfo(doc);
			return linkpos;
		}
		return Collections.emptyList();
	}

	/**
	 * List of annotation models of all tracked documents.
	 */
	public List<IAnnotationModel> getAllAnotationModels() {
		// Collects models while holding the read lock; a buffer that throws is logged as a warning
		// and skipped.
		List<IAnnotationModel> models = new ArrayList<IAnnotationModel>();
		try {
			read.lock();
			Collection<ITextFileBuffer> buffers = documentToBufferMap.values();
			for (ITextFileBuffer buffer : buffers) {
				try {
					IAnnotationModel model = buffer.getAnnotationModel();
					if (model != null) {
						models.add(model);
					}
				} catch (RuntimeException e) {
					IStatus status = new Status(IStatus.WARNING,
							InternalAPI.Compatibility.getBundle(getClass()).getSymbolicName(),
							Messages.errorMsg_FileBufferListener_unexpectederror, e); 
					Logger.log(Logger.Category.DEBUG, Logger.Severity.WARNING, Logger.Mode.DEV_MANDATORY, status);
				}
			}
		} finally {
			read.unlock();
		}
		return models;
	}

	/**
	 * Returns the annotation model for the given resource.
	 */
	public AnnotationModelDocumentPair getAnnotationModel(IFile resource) {
		return getAnnotationModel(resource, true);
	}

	/**
	 * Returns the annotation model for the given resource.
	 */
	public AnnotationModelDocumentPair getAnnotationModel(IFile resource, boolean doFlush) {
		if (doFlush) {
			// Force immediate flush of the processing queue and the reindexing task.
			addToProcessingQueue.schedule(true, true);
		}
	
		try {
			read.lock();
			// Linear scan comparing each buffer's workspace location with the resource's full
			// path; the first match wins, and null means the file has no tracked document.
			Iterator<Map.Entry<IDocument, ITextFileBuffer>> itr = documentToBufferMap.entrySet().iterator();
			while (itr.hasNext()) {
				Map.Entry<IDocument, ITextFileBuffer> entry = itr.next();
				try {
					ITextFileBuffer buffer = entry.getValue();
					IPath location = buffer.getLocation();
					if (location != null) {
						if (location.equals(resource.getFullPath())) {
							IAnnotationModel model = buffer.getAnnotationModel();
							AnnotationModelDocumentPair pair = new AnnotationModelDocumentPair ();
							pair.setAnnotationModel(model);
							pair.setDocument(entry.getKey());
							pair.setBuffer(buffer);
							return pair;
						}
					}
				} catch (RuntimeException e) {
					IStatus status = new Status(IStatus.WARNING,
							InternalAPI.Compatibility.getBundle(getClass()).getSymbolicName(),
							Messages.errorMsg_FileBufferListener_unexpectederror, e); 
					Logger.log(Logger.Category.DEBUG, Logger.Severity.WARNING, Logger.Mode.DEV_MANDATORY, status);
				}
			}
			return null;
		} finally {
			read.unlock();
		}
	}

	/**
	 * Resolves the buffer's file-store URI path to a workspace file through its file-system
	 * location; it returns null for non-text buffers and paths outside the workspace.
	 */
	private IFile getFile(IFileBuffer buffer) {
		if (buffer instanceof ITextFileBuffer) {
			IFileStore store = ((ITextFileBuffer) buffer).getFileStore();
			if (store.toURI() != null) {
				URI uri = store.toURI();
				IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(uri.getPath()));
				if (file != null) {
					return file;
				}
			}
		}
		return null;
	}

	/**
	 * A buffer matches only when it has a workspace location and its file-store URI equals the
	 * file's location URI.
	 */
	private IDocument getMatchingDoc(IFileBuffer fileBuffer, IFile file) {
		if (fileBuffer instanceof ITextFileBuffer) {
			IFileStore store = ((ITextFileBuffer) fileBuffer).getFileStore();
			if (fileBuffer.getLocation() != null && store.toURI().equals(file.getLocationURI())) {
				return ((ITextFileBuffer) fileBuffer).getDocument();
			}
		}
		return null;
	}

	/**
	 * True while at least one document is tracked.
	 */
	public boolean hasAnnotationsModels() {
		try {
			read.lock();
			return !documentToBufferMap.isEmpty();
		} finally {
			read.unlock();
		}
	}

	/**
	 *  Is the list of changed documents empty
	 */
	private boolean isEmpty() {
		// requestReIndexing calls this after each pass to decide whether to loop again.
		try {
			write.lock();
			return documentToLastChangeTimestampMap.isEmpty();
		} finally {
			write.unlock();
		}
	}

	/**
	 * Casts the buffer to ITextFileBuffer and captures its document now, so a later DISPOSED item
	 * detaches the same document. The timestamp is the item's creation time, which DIRTY_STATE
	 * handling records as the last change.
	 */
	private Item newItem(IFileBuffer buffer, int kind, boolean dirty) {
		Item item = new Item();
		item.isDirty = dirty;
		item.buffer = buffer;
		item.document = ((ITextFileBuffer)buffer).getDocument();
		item.kind = kind;
		item.timestamp = System.currentTimeMillis();
		return item;
	}

	/**
	 * Collects the files of the changed documents that are ready for
	 * re-indexing and removes them from the list of changed documents.
	 */
	private List<Info> processLoop(boolean flush, SubMonitor mon) {
		// Under the write lock, flush takes every entry; otherwise an entry is taken only when
		// more than 1000 ms have passed since its last change. For example, an edit at 10,000
		// checked at 10,800 gives 800 and stays, while at 11,001 it is taken. Taken entries whose
		// document has no buffer or location are removed without producing an Info.
		List<Info> docsToRefresh = new ArrayList<Info>();

		try {
			write.lock();

			SubMonitor part1 = mon.newChild(1);
			part1.beginTask("", documentToLastChangeTimestampMap.size()); //$NON-NLS-1$
			if (!documentToLastChangeTimestampMap.isEmpty()) {
				if (flush) {
					part1.subTask(Messages.FileBufferListener_FlushPendingIndexRequests);
				} else {
					part1.subTask(Messages.FileBufferListener_IndexOpenDocuments);
				}
			}
			Iterator<Map.Entry<IDocument, Long>> itr = documentToLastChangeTimestampMap.entrySet().iterator();
			while (itr.hasNext()) {
				Map.Entry<IDocument, Long> entry = itr.next();
				boolean processEntry;
				if (flush) {
					processEntry = true;
				} else {
					long current = System.currentTimeMillis();
					long lastEdit = entry.getValue();
					processEntry = current - lastEdit > 1000; // DOCUMENT_SAVE_DELAY
				}
				if (processEntry) {
					IDocument doc = entry.getKey();
					IFileBuffer buf = documentToBufferMap.get(doc);
					if (buf != null) {
						IPath path = buf.getLocation();
						if (path != null) {
							IFile file = (IFile) ResourcesPlugin.getWorkspace().getRoot().getFile(path);
							Info i = new Info();
							i.file = file;
							docsToRefresh.add(i);
						}
					}
					itr.remove();
				}
				part1.worked(1);
			}
		} finally {
			write.unlock();
		}

		return docsToRefresh;
	}

	/**
	 * Gather all dirty resources and reindex them.
	 *
	 * @param monitor
	 * @param flush - if true, cancels the pending job and takes all changed documents at once;
	 *                otherwise only documents not edited for a while are taken.
	 */
	void requestReIndexing(IProgressMonitor monitor, boolean flush) {
		// The monitor gets two units, and each pass takes one child for processLoop and one for
		// change analysis.
		SubMonitor mon = SubMonitor.convert(monitor, 2);

		if (flush) {
			// Cancel any pending jobs -- called by flush
			fileBufferListenerJob._cancelJoin();
		}

		boolean proceed = true;
		// Each pass hands ready files to the reference manager, even when the list is empty.
		// Non-flush passes sleep 100 ms and repeat while changes remain, so one run keeps polling
		// until every changed document has been idle for over a second. For example, a single edit
		// makes the loop pass about every 100 ms until a second has elapsed, then empty the map
		// and exit.
		while (proceed) {
			List<Info> refreshList = processLoop(flush, mon);

			// Thread.interrupted also clears the flag. Files taken in this pass are already out of
			// the map and are not submitted.
			if (Thread.interrupted()) {
				// respond to cancellation, treating it like unexpected end of
				// method
				return;
			}

			List<ResourceChange> changes = new ArrayList<ResourceChange>(refreshList.size());
			for (Iterator<Info> iterator = refreshList.iterator(); iterator.hasNext(); ) {
				Info info = iterator.next();
				IFile file = info.file;
				changes.add(new ResourceChange(file, IResourceDelta.CHANGED));
			}

			ReferenceManager.getReferenceManager().requestChangeAnalysis(changes, mon.newChild(1));

			if (!flush) {
				try {
					Thread.sleep(100); // REINDEX_DELAY
				} catch (InterruptedException e) {
					return;
				}
			}

			// Check to see if there's anything to reindex
			proceed = !isEmpty();
		}
	}

	/**
	 * Walks the sorted list, pairing each context position with a following link position of the
	 * same id. For example, ctx 4, ctx 7, link 7 yields ctx 4 with an empty link range, then link
	 * 7 paired with ctx 7. A link position with no preceding context is dropped, and the walk
	 * stops at the first deleted position because deleted ones sort last.
	 */
	private List<LinkPositionInfo> retrievePositionInfos(List<LinkPosition> pos) {

		// Sort the positions
		LinkPositionComparator compare = new LinkPositionComparator();
		Collections.sort(pos, compare);

		// the first position found has to be linkposition
		List<LinkPositionInfo> linkpos = new ArrayList<LinkPositionInfo>();
		LinkPosition last = null;
		for (Iterator<LinkPosition> iterator = pos.iterator(); iterator.hasNext();) {
			if (last == null) {
				last = iterator.next();
				if (last.isDeleted()) {
					break;
				}
				continue;
			}
			LinkPosition current = iterator.next();
			if (current.isDeleted()) {
				break;
			}
			if (current.getLinkId() == last.getLinkId()) {
				try {
					// The link position supplies the first range and text and the context supplies
					// the second; a BadLocationException skips only this pair.
					LinkPositionInfo info = new LinkPositionInfo(current.toTextRange(), current.getText(), last
							.toTextRange(), last.getText(), last.getLink());
					linkpos.add(info);
				} catch (BadLocationException e) {
				}
				last = null; // reset the last position
			} else {
				if (last.isContext()) {
					try {
						LinkPositionInfo info = new LinkPositionInfo(TextRange.EMPTY, last.getLink().getLinkText(), last
								.toTextRange(), last.getText(), last.getLink());
						linkpos.add(info);
					} catch (BadLocationException e) {
					}
				}
				last = current;
			}
		}

		return linkpos;
	}

	/**
	 * Schedules the re-indexing job to run after 750 ms.
	 */
	void scheduleReIndexing() {
		// Called by documentChanged and by the queue job after they record timestamps.
		fileBufferListenerJob._schedule(750, TimeUnit.MILLISECONDS);
	}

	/**
	 * Start tracking file buffers. Accumulate
	 * IFiles made from the IFileBuffers currently in scope.
	 */
	public void startInteractiveMode() {
		// While the flag is set, bufferCreated and bufferDisposed track buffers as well. Every
		// current location-based buffer that maps to a workspace file is collected and begun once,
		// adding to any editor counts.
		interactiveMode = true;
		interactiveModeFiles = new ArrayList<IFile>();

		for (IFileBuffer fileBuffer: ITextFileBufferManager.DEFAULT.getFileBuffers()) {
			IFile file = getFile(fileBuffer);
			if (file != null) {
				interactiveModeFiles.add(file);
			}
		}

		for (IFile file: interactiveModeFiles) {
			beginTrackingFile(file);
		}
	}

	/**
	 * Stop tracking the accumulated IFiles.
	 */
	public void stopInteractiveMode() {
		// Ends each collected file once; buffers begun by bufferCreated during the mode are ended
		// by bufferDisposed while the flag was still set.
		interactiveMode = false;

		for (IFile file : interactiveModeFiles) {
			endTrackingFile(file);
		}
	}

	/**
	 * Job that serializes document attach, detach and dirty-state work. Producers on any thread
	 * call addItem, and call() drains the queue. mySize is changed together with the queue under
	 * this object's monitor.
	 */
	class DocumentTrackingQueue extends ReferencesJob {

		private final AtomicInteger mySize = new AtomicInteger(0);
		private final ConcurrentLinkedQueue<Item> itemQueue = new ConcurrentLinkedQueue<>();

		public DocumentTrackingQueue(ReferenceManager manager) {
			super(manager);
		}

		public boolean addItem(Item item) {
			return !addItems(Collections.singleton(item)).isEmpty();
		}
		
		/**
		 * Returns the items actually enqueued. A batch made only of DIRTY_STATE items goes in as
		 * is. Otherwise each DISPOSED item whose document, compared by identity, has a queued
		 * CREATED item is dropped, and every queued item for that document is removed. Canceled
		 * documents are detached under the write lock only after the monitor is released, keeping
		 * the write-then-monitor order used by endTrackingFile and call(). Scheduling uses the
		 * two-second delay.
		 */
		public Collection<Item> addItems(Collection<Item> items) {
			Collection<Item> newItems;
			Set<IDocument> canceledDocs = new HashSet<IDocument>();
			boolean doSchedule = false;
			synchronized (DocumentTrackingQueue.this) {
				boolean justDirty = true;
				for (Item item : items) {
					justDirty &= (item.kind == Item.DIRTY_STATE);
				}
				// special handling if the whole list is a dirty state change
				if (!justDirty) {
					// A queued creation and a new disposal of the same document
					// cancel each other out: drop both.
					List<Item> canceledOutItems = new ArrayList<Item>();
					for (Iterator<Item> iterator = itemQueue.iterator(); iterator.hasNext();) {
						Item qItem = iterator.next();
						if (qItem.kind != Item.CREATED) {
							continue;
						}
						for (Item item : items) {
							if(item.kind != Item.DISPOSED) {
								continue;
							}
							if (qItem.document == item.document) {
								canceledOutItems.add(item);
								canceledDocs.add(qItem.document);
							}
						}
					}
					newItems = new ArrayList<Item>(items);
					newItems.removeAll(canceledOutItems);
					
					Iterator<Item> iterator = itemQueue.iterator();
					while (iterator.hasNext()) {
						Item qItem = (Item) iterator.next();
						if (canceledDocs.contains(qItem.document)) {
							iterator.remove();
						}
					}

				} else {
					newItems = items;
				}
				itemQueue.addAll(newItems);
				mySize.addAndGet(newItems.size());
				doSchedule = !itemQueue.isEmpty();
			}
			if (!canceledDocs.isEmpty()) {
				try {
					write.lock();
					Iterator<IDocument> itr = canceledDocs.iterator();
					while (itr.hasNext()) {
						IDocument document = (IDocument) itr.next();
						endTrackingDocument(document);
					}
				} finally {
					write.unlock();
				}
			}
			if (doSchedule) {
				doSchedule();
			}
			return newItems;
		}

		/**
		 * Callers hold the write lock. It returns true only when the document was not mapped yet;
		 * for an already mapped document the buffer entry is replaced and no second listener is
		 * attached.
		 */
		private boolean beginTrackingDocument(IDocument document, ITextFileBuffer buffer) {
			if (document == null || buffer == null) {
				return false;
			}
			ITextFileBuffer old = documentToBufferMap.put(document, buffer);
			if (old == null) {
				DocumentListener listener = new DocumentListener(document, buffer);

				if (document instanceof IDocumentExtension4) {
					((IDocumentExtension4) document).addDocumentRewriteSessionListener(listener);
				}

				document.addDocumentListener(listener);
				documentToListenerMap.put(document, listener);
				return true;
			}
			return false;
		}

		/**
		 * Each item is handled while holding the write lock, which is released between items. A
		 * DISPOSED item for a buffer that is still dirty removes the file's markers and requests
		 * its analysis. DIRTY_STATE with dirty set records a timestamp only if the document was
		 * newly tracked, because tracked documents get timestamps from their listener. DIRTY_STATE
		 * with dirty cleared always records one for a non-null document.
		 */
		@Override
		public IStatus call() {
			Set<Item> dirtyDocs = new HashSet<Item>();
			boolean shouldSchedule = false;
			Item item = getNextItem();
			while (item != null) {
				try {
					write.lock();
					if (item.kind == Item.CREATED) {
						if (item.buffer instanceof ITextFileBuffer) {
							IDocument document = item.document;
							beginTrackingDocument(document, (ITextFileBuffer) item.buffer);
						}
					} else if (item.kind == Item.DISPOSED) {
						if (item.buffer instanceof ITextFileBuffer) {
							IDocument document = item.document;
							endTrackingDocument(document);
							if (item.buffer.isDirty()) {
								// a dirty document is being closed, re-index the
								// file
								IPath path = item.buffer.getLocation();
								if (path != null) {
									IFile file = (IFile) ResourcesPlugin.getWorkspace().getRoot().getFile(path);
									((InternalReferenceManagerAccess)referenceManager).removeMarkersFor(file);
									ReferenceManager.getReferenceManager().requestChangeAnalysis(new ResourceChange(file, IResourceDelta.CHANGED), null);
								}
							}
						}
					} else if (item.kind == Item.DIRTY_STATE) {
						dirtyDocs.add(item);
						if (item.isDirty) {
							if (item.buffer instanceof ITextFileBuffer) {
								IDocument document = item.document;
								boolean newlyTracked = beginTrackingDocument(document, (ITextFileBuffer) item.buffer);
								// only schedule an indexing operation if the document wasn't
								// being tracked
								if (newlyTracked) {
									documentToLastChangeTimestampMap.put(document, item.timestamp);
									shouldSchedule = true;
									if (Logger.SHOULD_TRACE_ACTIVE_DOC_REINDEXING) {
										Logger.trace(Logger.Category.ACTIVE_DOC_REINDEXING,
												"Document [" + item.buffer.getLocation() + "] was dirtied, and wasn't tracked: scheduling reindexing",
												new Throwable[] { null });
									}
								}
							}
						} else {
							if (item.buffer instanceof ITextFileBuffer) {
								IDocument document = item.document;
								if (document != null) {
									documentToLastChangeTimestampMap.put(document, item.timestamp);
									shouldSchedule = true;
									if (Logger.SHOULD_TRACE_ACTIVE_DOC_REINDEXING) {
										Logger.trace(Logger.Category.ACTIVE_DOC_REINDEXING,
												"Document [" + item.buffer.getLocation() + "] was saved: scheduling reindexing",
												new Throwable[] { null });
									}
								}
							}
						}
					}
					item = getNextItem();
				} finally {
					write.unlock();
				}
			}

			// Notify about dirty state changes only after all items have been
			// processed and the write lock has been released.
			for (Iterator<Item> iterator = dirtyDocs.iterator(); iterator.hasNext();) {
				Item i = iterator.next();
				IPath path = i.buffer.getLocation();
				if (path != null) {
					IFile file = (IFile) ResourcesPlugin.getWorkspace().getRoot().getFile(path);
					if (file != null) {
						annotationUpdater.dirtyStateChanged(i.document, file, i.isDirty);
					}
				}
			}

			if (shouldSchedule) {
				scheduleReIndexing();
			}
			
			return Status.OK_STATUS;
		}

		/**
		 * Reads emptiness under the same monitor that addItems and getNextItem use.
		 */
		private boolean canRun() {
			boolean hasItems;
			synchronized(DocumentTrackingQueue.this) {
				hasItems = !itemQueue.isEmpty();
			}
			return hasItems;
		}
		
		private void doSchedule() {
			schedule(false, false);
		}
		
		/**
		 * The listener drops its positions and reference subscription before being detached from
		 * the document. The buffer mapping is removed even when no listener was attached, and any
		 * timestamp entry is later dropped by processLoop.
		 */
		private void endTrackingDocument(IDocument document) {
			DocumentListener listener = documentToListenerMap.remove(document);
			if (listener != null) {
				listener.dispose();
				document.removeDocumentListener(listener);
				if (document instanceof IDocumentExtension4) {
					((IDocumentExtension4) document).removeDocumentRewriteSessionListener(listener);
				}
			}
			documentToBufferMap.remove(document);
		}

		/**
		 * Polling and the size decrement happen together under the monitor, so mySize matches the
		 * queue.
		 */
		private Item getNextItem() {
			Item item = null;
			synchronized (DocumentTrackingQueue.this) {
				item = itemQueue.poll();
				if (item!=null) {
					mySize.decrementAndGet();
				}
			}
			return item;
		}

		/**
		 * Immediate mode cancels any pending run and asks for one with zero delay; otherwise the
		 * delay is two seconds. With wait set, _get is called even when nothing was scheduled.
		 */
		private void schedule(boolean immediate, boolean wait) {
			if(canRun()) {
				if (immediate) {
					_cancel();
					_schedule(0, TimeUnit.NANOSECONDS);
				} else {
					_schedule(2, TimeUnit.SECONDS);
				}
			}
			if (wait) {
				_get();
			}
		}
	}

	/**
	 * Listener on the file buffer manager
	 */
	private class FileBufferListener implements IFileBufferListener {

		@Override
		public void bufferContentAboutToBeReplaced(IFileBuffer buffer) {
		}

		@Override
		public void bufferContentReplaced(IFileBuffer buffer) {
		}

		/**
		 * Buffer creation and disposal matter only in interactive mode; a null file from getFile
		 * is ignored by the tracking methods.
		 */
		@Override
		public void bufferCreated(IFileBuffer buffer) {
			if (interactiveMode) {
				beginTrackingFile(getFile(buffer));
			}
		}

		@Override
		public void bufferDisposed(IFileBuffer buffer) {
			if (interactiveMode) {
				endTrackingFile(getFile(buffer));
			}
		}

		/**
		 * Dirty changes are queued only for files already being tracked. The item carries the new
		 * dirty flag, and its creation time becomes the document's change time.
		 */
		@Override
		public void dirtyStateChanged(IFileBuffer buffer, boolean isDirty) {
			IPath path = buffer.getLocation();
			if (path == null) {
				return;
			}
			
			IFile file = (IFile) ResourcesPlugin.getWorkspace().getRoot().getFile(path);
			if (file == null) {
				return;
			}
			
			try {
				write.lock();
				TrackingInfo  info = tracking.get(file);
				if (info != null) {
					addToProcessingQueue.addItem(newItem(buffer, Item.DIRTY_STATE, isDirty));
				}
			} finally {
				write.unlock();
			}
		}

		@Override
		public void stateChangeFailed(IFileBuffer buffer) {
		}

		@Override
		public void stateChanging(IFileBuffer buffer) {
		}

		@Override
		public void stateValidationChanged(IFileBuffer buffer, boolean isStateValidated) {
		}

		@Override
		public void underlyingFileDeleted(IFileBuffer buffer) {
		}
		
		@Override
		public void underlyingFileMoved(IFileBuffer buffer, IPath path) {
		}
		
	}

	/**
	 * Carries one file from processLoop to requestReIndexing.
	 */
	private static class Info {
		IFile file;
	}

	/**
	 * kind is one of the three constants below; buffer, document and timestamp are filled by
	 * newItem.
	 */
	static class Item {
		public static final int CREATED = 1;
		public static final int DISPOSED = 2;
		public static final int DIRTY_STATE = 3;
		public int kind;
		public IFileBuffer buffer;
		public boolean isDirty;
		public IDocument document;
		public long timestamp;

		@Override
		public String toString() {
			// Other kinds print as UNKNOWN; the location, dirty flag and timestamp follow.
			String s = new String();
			if (kind == CREATED) {
				s = "CREATED"; //$NON-NLS-1$
			} else if (kind == DISPOSED) {
				s = "DISPOSED"; //$NON-NLS-1$
			} else if (kind == DIRTY_STATE) {
				s = "DIRTY_STATE"; //$NON-NLS-1$
			} else {
				s = "UNKNOWN"; //$NON-NLS-1$
			}
			s += " " + buffer.getLocation() + " dirty=" + isDirty + " " + timestamp; //$NON-NLS-1$
			return s;
		}
	}
}
