/*
 * Tracks open editor documents for workspace files, keeps each document's link and context
 * positions in line with the reference database, and asks the ReferenceManager to re-analyse files
 * edited while dirty. Editor open and close events adjust a per-file count in tracking and queue
 * CREATED or DISPOSED items, and buffer dirty-state changes queue DIRTY_STATE items. The
 * AddToProcessingQueue job drains that queue and attaches or detaches a DocListener per document.
 * Dirty edits record a timestamp in docToLastChangeMap, and fileBufferListenerJob later turns
 * entries older than one second into change-analysis requests. The document, buffer, listener and
 * tracking maps are shared and guarded by one read/write lock; flushChanges forces both stages to
 * run at once.
 */
package com.ibm.etools.references.ui.internal.filebuffers;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.Logger;
import com.ibm.etools.references.events.IReferenceListener;
import com.ibm.etools.references.events.ReferenceEvent;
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
import com.ibm.etools.references.ui.internal.annotations.AnnotationUpdater;
import com.ibm.etools.references.ui.internal.nls.Messages;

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

import org.eclipse.core.filebuffers.IFileBuffer;
import org.eclipse.core.filebuffers.IFileBufferListener;
import org.eclipse.core.filebuffers.ITextFileBuffer;
import org.eclipse.core.filebuffers.ITextFileBufferManager;
import org.eclipse.core.filesystem.IFileStore;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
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
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.ide.ResourceUtil;
import org.eclipse.ui.part.MultiEditorInput;

/**
 * Document provider for the AnnotationUpdater: it answers annotation-model and active-position
 * queries from the documents it tracks, and hands itself to the updater when constructed.
 */
@SuppressWarnings("restriction")
public class FileBufferListener extends InternalAPI.AbstractAnnotationModelDocumentProvider {

	/**
	 * Runs the re-index job after 750 ms; processLoop then takes only documents whose last edit is
	 * over 1000 ms old, so an edit made just before the job runs is handled by a later pass of its
	 * loop.
	 */
	void scheduleReIndexing() {
		fileBufferListenerJob.schedule(750, TimeUnit.MILLISECONDS);
	}

	/**
	 * Position category that holds the LinkPosition objects in each tracked document; the
	 * ThreadSafePositionUpdater is registered for the same category.
	 */
	private static final String LINK_POSITION_CATEGORY = "linkPositionCategory";

	/**
	 * Registered with the default text file buffer manager by connect and removed by disconnect;
	 * of its callbacks only dirtyStateChanged does any work.
	 */
	private final FileBufferListener.FileBufListener listener = new FileBufListener();

	/**
	 * One lock guards docToListenerMap, docToBufferMap, docToLastChangeMap and tracking; the write
	 * lock is reentrant, so tracking code that already holds it can queue items that take it
	 * again.
	 */
	private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

	private final ReentrantReadWriteLock.ReadLock read = lock.readLock();

	private final ReentrantReadWriteLock.WriteLock write = lock.writeLock();

	/**
	 * DocListener attached to each tracked document; added by beginTrackingDocument and removed by
	 * endTrackingDocument.
	 */
	private final HashMap<IDocument, DocListener> docToListenerMap = new HashMap<IDocument, DocListener>();

	/**
	 * Buffer of each tracked document; a document counts as tracked while it has an entry here,
	 * and getAnnotationModel searches these entries.
	 */
	private final HashMap<IDocument, ITextFileBuffer> docToBufferMap = new HashMap<IDocument, ITextFileBuffer>();

	/**
	 * Pending re-index work: the time in milliseconds of the latest recorded dirty change per
	 * document; processLoop removes an entry once it has handled it.
	 */
	private final HashMap<IDocument, Long> docToLastChangeMap = new HashMap<IDocument, Long>();

	/**
	 * Per workspace file, how many open editor inputs show it and the buffer found for it on the
	 * first open.
	 */
	private final HashMap<IFile, TrackingInfo> tracking = new HashMap<IFile, TrackingInfo>();

	private final AddToProcessingQueue addToProcessingQueue = new AddToProcessingQueue();

	/**
	 * Runs requestReIndexing without flushing, so it keeps looping in the job thread until no
	 * document is waiting.
	 */
	private final InternalAPI.ReferencesJob fileBufferListenerJob = new InternalAPI.ReferencesJob(new Runnable() {
		public void run() {
			requestReIndexing(null, false);
		}
	});

	/**
	 * Notified of each dirty-state change once the queue job has processed it.
	 */
	private final AnnotationUpdater updater;

	/**
	 * Carries a workspace file collected by processLoop for a change-analysis request.
	 */
	private static class Info {
		IFile file;
	}

	public FileBufferListener(AnnotationUpdater updater) {
		this.updater = updater;
		DocListener.class.getName();
		// Hands this instance to the updater, which uses it as its document provider.
		updater.setFileBufferListener(this);
	}

	/**
	 * Cancels the pending re-index job through cancelJoin, then empties the buffer map under the
	 * write lock.
	 */
	public void clearChanges(IProgressMonitor monitor){
		SubMonitor mon = SubMonitor.convert(monitor, 1);
		mon.subTask(Messages.FileBufferListener_RemovePendingIndexRequests);
		fileBufferListenerJob.cancelJoin();
		try {
			write.lock();
			docToBufferMap.clear();
		} finally {
			write.unlock();
		}
	}

	/**
	 * Loops in passes: processLoop collects and removes ready documents, and their files are sent
	 * to the ReferenceManager as one batch. Without flush each pass sleeps 100 ms and the loop
	 * repeats while docToLastChangeMap is not empty, so a document last edited 400 ms before the
	 * first pass is retried about every 100 ms until its age passes 1000 ms. With flush every
	 * entry is taken in the first pass, and the loop ends unless new edits arrive meanwhile.
	 */
	void requestReIndexing(IProgressMonitor monitor, boolean flush) {
		SubMonitor mon = SubMonitor.convert(monitor, 2);
		if (flush) {
			fileBufferListenerJob.cancelJoin();
		}
		boolean proceed = true;

		while (proceed) {
			List<Info> refreshList = processLoop(flush, mon);
			// Thread.interrupted also clears the interrupt flag; an interrupted run returns before
			// requesting any analysis.
			if (Thread.interrupted()) {
				return;
			}
			List<ResourceChange> changes = new ArrayList<ResourceChange>(refreshList.size());
			for (Info i : refreshList) {
				IFile file = i.file;
				changes.add(new ResourceChange(file, 4));
			}
			ReferenceManager.getReferenceManager().requestChangeAnalysis(changes, mon.newChild(1));
			// Only the background run sleeps; a flush returns as soon as the map is empty.
			if (!flush) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					return;
				}
			}
			// Entries added during this pass, or left because they were too recent, cause another
			// pass.
			proceed = !isEmpty();
		}
	}
	
	/**
	 * Reads the pending map under the write lock, the same lock processLoop and documentChanged
	 * use to change it.
	 */
	private boolean isEmpty() {
		try {
			write.lock();
			return docToLastChangeMap.isEmpty();
		} finally {
			write.unlock();
		}
	}

	/**
	 * Chooses the documents to re-index under the write lock. An entry is taken when flushing, or
	 * when more than 1000 ms have passed since its last edit: an edit at 10000 is taken at 11200
	 * (1200 > 1000) but kept at 10900. A taken entry is removed even when its buffer is missing or
	 * has no location, in which case no file is collected for it.
	 */
	@SuppressWarnings("restriction")
	private List<Info> processLoop(boolean flush, SubMonitor mon) {
		List<Info> docsToRefresh = new ArrayList<Info>();
		try {
			write.lock();
			SubMonitor partMonitor = mon.newChild(1);
			partMonitor.beginTask("", docToLastChangeMap.size());
			if (!docToLastChangeMap.isEmpty()){
				if (flush){
					partMonitor.subTask(Messages.FileBufferListener_FlushPendingIndexRequests);
				} else {
					partMonitor.subTask(Messages.FileBufferListener_IndexOpenDocuments);
				}
			}
			Iterator<Map.Entry<IDocument, Long>> itr = docToLastChangeMap.entrySet().iterator();
			while (itr.hasNext()) {
				Map.Entry<IDocument, Long> entry = itr.next();
				boolean processEntry;
				if (flush) {
					processEntry = true;
				} else {
					long current = System.currentTimeMillis();
					long lastEdit = entry.getValue();
					processEntry = current - lastEdit > 1000;
				}
				if (processEntry) {
					IDocument doc = entry.getKey();
					// The buffer may be gone if the document stopped being tracked, or if
					// clearChanges emptied the map, after its edit was recorded.
					IFileBuffer buf = docToBufferMap.get(doc);
					if (buf != null) {
						IPath path = buf.getLocation();
						if (path != null) {
							IFile file = ResourcesPlugin.getWorkspace().getRoot()
									.getFile(path);
							Info i = new Info();
							i.file = file;
							docsToRefresh.add(i);
						}
					}
					itr.remove();
				}
				partMonitor.worked(1);
			}
		} finally {
			write.unlock();
		}
		return docsToRefresh;
	}

	/**
	 * Turns buffer dirty-state changes into queued items; every other callback is ignored.
	 */
	private class FileBufListener implements IFileBufferListener {
		public void bufferContentAboutToBeReplaced(IFileBuffer buffer) {
			// do nothing
		}

		public void bufferContentReplaced(IFileBuffer buffer) {
			// do nothing
		}

		public void bufferCreated(IFileBuffer buffer) {
			// do nothing
		}

		public void bufferDisposed(IFileBuffer buffer) {
			// do nothing
		}

		/**
		 * Queues a DIRTY_STATE item only for files an editor has registered in tracking; newItem
		 * casts the buffer to ITextFileBuffer. An item list with only DIRTY_STATE kinds skips the
		 * cancellation step in addItems, so no further tracking changes happen here.
		 */
		public void dirtyStateChanged(IFileBuffer buffer, boolean isDirty) {
			IPath path = buffer.getLocation();
			if (path == null) {
				return;
			}
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
			if (file == null) {
				return;
			}
			try {
				write.lock();
				TrackingInfo info = tracking.get(file);
				if (info != null) {
					addToProcessingQueue.addItem(newItem(buffer, Item.DIRTY_STATE, isDirty));
				}
			} finally {
				write.unlock();
			}
		}

		public void stateChangeFailed(IFileBuffer buffer) {
			// do nothing
		}

		public void stateChanging(IFileBuffer buffer) {
			// do nothing
		}

		public void stateValidationChanged(IFileBuffer buffer,
				boolean isStateValidated) {
			// do nothing
		}

		public void underlyingFileDeleted(IFileBuffer buffer) {
			// do nothing
		}

		public void underlyingFileMoved(IFileBuffer buffer, IPath path) {
			// do nothing
		}
	}

	/**
	 * Queued buffer event; kind is CREATED, DISPOSED or DIRTY_STATE, the document is read from the
	 * buffer when the item is created, and the timestamp is used as the change time for
	 * DIRTY_STATE items.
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
			String s = new String();
			if (kind == CREATED) {
				s = "CREATED";
			} else if (kind == DISPOSED) {
				s = "DISPOSED";
			} else if (kind == DIRTY_STATE) {
				s = "DIRTY_STATE";
			} else {
				s = "UNKNOWN";
			}
			s = s + " " + buffer.getLocation() + " dirty=" + isDirty + " " + timestamp;
			return s;
		}
	}

	/**
	 * Open-editor reference count for one file, with the buffer matched when it was first opened.
	 */
	static class TrackingInfo {
		public IFileBuffer buffer;

		public int count;
	}

	/**
	 * Per-document listener: records dirty edits for re-indexing, keeps the link positions in the
	 * document in line with the database, and applies reference changes to them while the document
	 * is being edited.
	 */
	private class DocListener implements IDocumentListener,
			IDocumentRewriteSessionListener, IReferenceListener {
		/**
		 * Orders every context position before every link position, then by ascending link id; two
		 * positions with the same kind and id compare equal, which is how split treats them as the
		 * same position.
		 */
		private class LinkCompare implements Comparator<LinkPosition> {
			public int compare(LinkPosition pos1, LinkPosition pos2) {
				boolean ctx1 = pos1.isContext();
				boolean ctx2 = pos2.isContext();
				if (ctx1 && !ctx2) {
					return -1;
				} else if (!ctx1 && ctx2) {
					return 1;
				}
				// now they are both same type.
				int id1 = pos1.getLinkId();
				int id2 = pos2.getLinkId();
				if (id1 < id2) {
					return -1;
				} else if (id1 > id2) {
					return 1;
				}
				return 0;
			}
		}

		/**
		 * True between the start and end of a document rewrite session.
		 */
		boolean suspend = false;

		boolean changedWhileSuspended = false;

		/**
		 * Zero until the first change loads the positions from the database; it then stays at one,
		 * because it is incremented only from zero, until a RESET or FATAL_ERROR event sets it
		 * back to zero.
		 */
		int changecount = 0;

		private final IDocument document;

		private IFile file;

		/**
		 * Positions loaded at the first change, adjusted by handleReferenceEvents and reapplied
		 * when a rewrite session ends.
		 */
		private List<LinkPosition> originalPositions = new ArrayList<LinkPosition>();

		/**
		 * Volatile, so listener callbacks see disposal done from another thread.
		 */
		private volatile boolean disposed;

		public DocListener(IDocument document, ITextFileBuffer buffer) {
			this.document = document;
			if (buffer != null) {
				IPath location = buffer.getLocation();
				// Workspace getFile needs at least a project and a file name, so shorter locations
				// leave file null and the listener inert.
				if (location != null && location.segmentCount() >= 2) {
					file = ResourcesPlugin.getWorkspace().getRoot().getFile(
							location);
				}
			}
			// Subscribes to reference events only when there is a file to compare links with, so
			// handleReferenceEvents can use file without a null check.
			if (file != null) {
				ReferenceManager.getReferenceManager()
						.addReferenceListener(this);
			}
		}

		public void documentAboutToBeChanged(DocumentEvent event) {
			if (disposed) {
				return;
			}
			// The positions are loaded before the first edit applies, while the database offsets
			// still match the text; if loading throws, changecount stays zero and the next change
			// tries again.
			if (changecount == 0) {
				try {
					// first, we need to get the offsets and lengths of the
					// context and link positions on the document
					// so that we do not propogate incorrect positions
					synchronized (this) {
						originalPositions = updatePositions(true, null);
					}
					changecount++;
				} catch (RuntimeException e) {
					Logger.logException("Error responding to document events",
							e);
				}
			}
			// Inside a rewrite session only the fact of a change is noted;
			// documentRewriteSessionChanged reconciles when the session ends.
			if (suspend) {
				changedWhileSuspended = true;
				return;
			}
		}

		/**
		 * Drops the whole category, which discards every link and context position in the document
		 * at once.
		 */
		private void removeAllPositions() {
			synchronized (this) {
				List<String> cats = Arrays.asList(document
						.getPositionCategories());
				if (cats.contains(LINK_POSITION_CATEGORY)) {
					try {
						document.removePositionCategory(LINK_POSITION_CATEGORY);
					} catch (BadPositionCategoryException e) {
					}
				}
			}
		}

		/**
		 * Creates the category on first use and registers a ThreadSafePositionUpdater if the
		 * document has none of that type, so document edits move the stored positions;
		 * createPositionInfo relies on that updater's update count.
		 */
		private void ensureCategoryExists() {
			List<String> cats = Arrays.asList(document
					.getPositionCategories());
			if (!cats.contains(LINK_POSITION_CATEGORY)) {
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
				document.addPositionUpdater(new ThreadSafePositionUpdater(
						LINK_POSITION_CATEGORY));
			}
		}

		/**
		 * Searches every link in this one file with a wildcard pattern. The NOWAIT hint is set
		 * only for this search and cleared in finally, even when the search throws.
		 */
		private List<LinkPosition> getPositionsFromDatabase(IFile file) {
			List<LinkPosition> positions = Collections.emptyList();
			SearchScope scope = SearchEngine.createSearchScope(new IResource[] { file });
			SearchPattern pattern = SearchPattern.createWildcardPattern();
			DefaultSearchRequestor<ILink> req = new DefaultSearchRequestor<ILink>();
			try {
				SearchEngine.setSearchHint(EnumSet.of(SearchEngine.SearchHint.NOWAIT));
				SearchEngine engine = new SearchEngine(true);
				engine.search(pattern, scope, req, null);
				Set<ILink> links = req.getMatches();
				positions = createPositionsFromLinks(links);
			} finally {
				SearchEngine.clearSearchHint(EnumSet.of(SearchEngine.SearchHint.NOWAIT));
			}
			return positions;
		}

		/**
		 * Each link gives a context position and, when present, a link position. Links without a
		 * context range are skipped, and a link range at offset 0 is treated as absent, so a link
		 * with context 10..30 and link offset 0 yields only its context position. If building a
		 * position throws, the rest of that link is skipped, but a context position already added
		 * stays.
		 */
		private List<LinkPosition> createPositionsFromLinks(Set<ILink> links) {
			List<LinkPosition> positions = new ArrayList<LinkPosition>();
			for (ILink link: links) {
				if (link == null) {
					continue;
				}
				TextRange ctxrange = link.getContextLocation();
				TextRange linkrange = link.getLinkLocation();
				if (ctxrange == null) {
					continue;
				}
				try {
					LinkPosition cpos = new LinkPosition(ctxrange.getOffset(),ctxrange.getLength(), link, true, document);
					positions.add(cpos);
					// this may be null if we only have context for the link
					if (linkrange != null && linkrange.getOffset() != 0) {
						LinkPosition lpos = new LinkPosition(linkrange.getOffset(),
								linkrange.getLength(), link, false, document);
						positions.add(lpos);
					}
				} catch (RuntimeException e) {
					continue;
				}
			}
			return positions;
		}

		/**
		 * Copies the category's positions into a LinkPosition array; System.arraycopy throws
		 * ArrayStoreException if anything else is stored there. A missing category gives an empty
		 * list.
		 */
		private List<LinkPosition> getPositionsFromDocument() {
			List<LinkPosition> existingPositions = new ArrayList<LinkPosition>();
			try {
				Position[] pos = document.getPositions(LINK_POSITION_CATEGORY);
				LinkPosition[] links = new LinkPosition[pos.length];
				System.arraycopy(pos, 0, links, 0, pos.length);
				existingPositions.addAll(Arrays.asList(links));
			} catch (BadPositionCategoryException e) {
				// Not a concern
			}
			return existingPositions;
		}

		/**
		 * Positions not present in the category are ignored.
		 */
		private void removePositions(Collection<? extends Position> existingPositions){
			for (Position existing : existingPositions) {
				try {
					document.removePosition(LINK_POSITION_CATEGORY, existing);
				} catch (BadPositionCategoryException e) {
				}
			}
		}

		/**
		 * A position outside the document raises BadLocationException and is left out without
		 * notice.
		 */
		private void addPositions(Collection<? extends Position> positions){
			for (Iterator<? extends Position> iterator = positions.iterator(); iterator
					.hasNext();) {
				Position position = (Position) iterator.next();
				try {
					document.addPosition(LINK_POSITION_CATEGORY, position);
				} catch (BadPositionCategoryException e) {
					//Not a concern
				} catch (BadLocationException e) {
				}
			}
		}

		/**
		 * Ensures that the IFile's resource data is consistent with this documents' positions
		 * <p>
		 * Steps are:<br>
		 * 1. Get all links for an IFile resource<br>
		 * 2. Create positions from the list of links<br>
		 * 3. Remove the positions in the document that are not in this list<br>
		 * 4. Add the positions from this list that are not yet in the document
		 * 
		 * @param fromDB
		 *            if true then get positions from db, else use
		 *            currentPositions passed in
		 * @param currentKnownPositions
		 * @return the positions the document was brought in line with
		 */
		public List<LinkPosition> updatePositions(boolean fromDB,
				List<LinkPosition> currentKnownPositions) {
			synchronized (this) {
				// Without a workspace file the document is left untouched.
				if (file == null){
					return new ArrayList<LinkPosition>();
				}
				// After a fatal reference error the document keeps no positions at all.
				if (ReferenceManager.getReferenceManager().hasFatalError()){
					removeAllPositions();
					return new ArrayList<LinkPosition>();
				}
	
				List<LinkPosition> positions = null;
				if (fromDB) {
					positions = getPositionsFromDatabase(file);
				} else {
					positions = currentKnownPositions;
				}
				Assert.isNotNull(positions, Messages.errorMsg_FileBufferListener_positionnotnull);
				ensureCategoryExists();
				LinkCompare compare = new LinkCompare();
				// Sorts in place, so a caller's list, such as originalPositions, is sorted as
				// well.
				Collections.sort(positions, compare);
	
				List<LinkPosition> existingPositions = getPositionsFromDocument();
				Collections.sort(existingPositions, compare);
	
				// Because LinkCompare matches only kind and link id, a document position that
				// matches is kept as it is even if its offset differs. For example, known [ctx#3,
				// ctx#5, link#3] against existing [ctx#3, ctx#7, link#3] removes ctx#7 and adds
				// ctx#5.
				SetInfo<LinkPosition> split = split(positions, existingPositions, compare);
				removePositions(split.onlyList2);
				addPositions(split.onlyList1);
				return positions;
			}
		}

		/**
		 * Forward iterator over a collection that exposes the element it is on; current is null
		 * and done is true once the collection runs out, including when it is empty.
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

			public T current() {
				return current;
			}

			/**
			 * Moves to the next element and returns it, or returns null when there is none.
			 */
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

			public boolean isDone() {
				return done;
			}
		}
		
		/**
		 * Result of split: items found only in the first list, in both lists, or only in the
		 * second list.
		 */
		public class SetInfo<T> {
			List<T> onlyList1 = new ArrayList<T>();
			List<T> both = new ArrayList<T>();
			List<T> onlyList2 = new ArrayList<T>();			
		}

		/*
		 * this method assumes that both of the lists are sorted already.
		 */
		public <T> SetInfo<T> split(List<T> sortedList1, List<T> sortedList2, Comparator<T> compare) {
			SetInfo<T> info = new SetInfo<T>();
			Cursor<T> list1 = new Cursor<T>(sortedList1);
			Cursor<T> list2 = new Cursor<T>(sortedList2);
			while (!list1.isDone() && !list2.isDone()) {
				T pos1 = (T) list1.current();
				T pos2 = (T) list2.current();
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
			while (!list1.isDone()) {
				info.onlyList1.add(list1.current());
				list1.advance();
			}
			while (!list2.isDone()) {
				info.onlyList2.add(list2.current());
				list2.advance();
			}
			return info;
		}

		/**
		 * Records the edit only while the buffer is dirty, and overwrites the timestamp each time,
		 * so a document that keeps changing keeps deferring its re-index past the one-second
		 * threshold. The job is scheduled only for targettable files whose contained links are not
		 * ignored.
		 */
		public void documentChanged(DocumentEvent event) {
			if (disposed) {
				return;
			}
			boolean schedule = false;
			IPath location = null;
			try {
				write.lock();
				// Checked again under the lock because disposal can happen on another thread
				// between the first check and acquiring the lock.
				if (disposed) {
					return;
				}
				ITextFileBuffer buffer = docToBufferMap.get(event.getDocument());
				if (buffer.isDirty()) {
					docToLastChangeMap.put(event.getDocument(), System.currentTimeMillis());
					location = buffer.getLocation();
					if (location != null) {
						IFile file = ResourcesPlugin.getWorkspace()
								.getRoot().getFile(location);
						if (InternalAPI.isTargettable(file)
								&& !InternalAPI.ignoreContainedLinks(file)) {
							schedule = true;
						}
					}
				}

				if (schedule) {
					if (Logger.SHOULD_TRACE_ACTIVE_DOC_REINDEXING) {
						Logger.trace(Logger.Category.ACTIVE_DOC_REINDEXING, "Document [" + location + "] changed while dirty: schedule re-indexing", //$NON-NLS-1$ //$NON-NLS-2$
								(Throwable) null);
					}
					scheduleReIndexing();
				}
			} catch (RuntimeException e) {
				Logger.logException("Error responding to document events", e);
			} finally {
				write.unlock();
			}
		}

		/**
		 * Clears the positions and unsubscribes before marking the listener disposed; callbacks
		 * that arrive after that return at once.
		 */
		public void dispose() {
			removeAllPositions();
			ReferenceManager.getReferenceManager().removeReferenceListener(
					this);
			disposed = true;
		}

		public void documentRewriteSessionChanged(
				DocumentRewriteSessionEvent event) {
			if (disposed) {
				return;
			}
			// A session start suspends position work; at the stop, changes made during the session
			// are reconciled against originalPositions in memory, with no database search.
			if (event.getChangeType() == DocumentRewriteSessionEvent.SESSION_START) {
				suspend = true;
			} else if (event.getChangeType() == DocumentRewriteSessionEvent.SESSION_STOP) {
				suspend = false;
				try {
					if (changedWhileSuspended) {
						synchronized (this) {
							updatePositions(false, originalPositions);
						}
					}
				} catch (RuntimeException e) {
					Logger.logException(
							"Error responding to document events", e);
				}
				changedWhileSuspended = false;
			}
		}

		/**
		 * handles reference events if the document is currently in the process
		 * of being edited, then we need to ensure that our positions will not
		 * be orphaned because they were removed from the database in a save
		 * action elsewhere
		 */
		public void handleReferenceEvents(List<ReferenceEvent> events) {
			if (disposed) {
				return;
			}
			// Until the first change has loaded positions, events are ignored, because that first
			// change loads fresh positions from the database anyway.
			if (changecount > 0) {
				// We are currently performing changes to the document
				Set<ILink> addedLinks = new HashSet<ILink>();
				Set<ILink> removedLinks = new HashSet<ILink>();
				for (ReferenceEvent referenceEvent : events) {
					// A reset or fatal error wipes the document's positions and sets changecount
					// to zero so that the next edit reloads them; the remaining events in the list
					// are still processed.
					if (referenceEvent.getKind() == ReferenceEvent.Kind.RESET
							|| referenceEvent.getKind() == ReferenceEvent.Kind.FATAL_ERROR){
						synchronized (this) {
							removeAllPositions();
							changecount = 0; // We should reset the change count so that we can rebuild the positions from the database
						}
					}
					if (referenceEvent.getKind() == ReferenceEvent.Kind.ADD
							&& referenceEvent.getChangedElement()
									.getElementType() == IReferenceElement.ElementType.LINK) {
						ILink link = (ILink) referenceEvent.getChangedElement();
						// Only links contained in this document's file count as added or removed.
						if (link.getContainer() != null
								&& file.equals(link.getContainer()
										.getResource())) {
							addedLinks.add(link);
						}
					} else if (referenceEvent.getKind() == ReferenceEvent.Kind.REMOVE
							&& referenceEvent.getOriginalElement()
									.getElementType() == IReferenceElement.ElementType.LINK) {
						ILink link = (ILink) referenceEvent
								.getOriginalElement();
						if (link.getContainer() != null
								&& file.equals(link.getContainer()
										.getResource())) {
							removedLinks.add(link);
						}
					}
				}
				if (addedLinks.isEmpty() && removedLinks.isEmpty()) {
					return;
				}
				synchronized (this) {
					List<LinkPosition> positionsToRemove = new ArrayList<LinkPosition>();
					for (ILink removedLink : removedLinks) {
						for (Iterator<LinkPosition> iterator = originalPositions
								.iterator(); iterator.hasNext();) {
							LinkPosition linkPosition = iterator.next();
							// Matching by link id removes both the context and the link position
							// of a removed link.
							if (linkPosition.getLink().getId() == removedLink.getId()) {
								iterator.remove();
								positionsToRemove.add(linkPosition);
							}
						}
					}
					removePositions(positionsToRemove);
					// Added links get fresh positions at their database offsets and join
					// originalPositions so a later session end keeps them.
					List<LinkPosition> newAddedLinksFromEvents = createPositionsFromLinks(addedLinks);
					addPositions(newAddedLinksFromEvents);
					originalPositions.addAll(newAddedLinksFromEvents);
				}
			}
		}
	}

	/**
	 * Reads positions optimistically: it records the updater's update count and, when available,
	 * the document modification stamp, reads and pairs the positions, then repeats if either value
	 * changed meanwhile. For example a count of 12 before and 13 after forces another read. An
	 * empty list is returned when the category or the updater is missing.
	 */
	List<LinkPositionInfo> createPositionInfo(IDocument doc) {
		ThreadSafePositionUpdater updater = null;
		List<String> cats = Arrays.asList(doc.getPositionCategories());
		if (cats.contains(LINK_POSITION_CATEGORY)) {
			for (IPositionUpdater positionUpdater : doc.getPositionUpdaters()) {
				if (positionUpdater instanceof ThreadSafePositionUpdater) {
					updater = (ThreadSafePositionUpdater) positionUpdater;
					break;
				}
			}
			if (updater == null) {
				return Collections.emptyList();
			}
			List<LinkPositionInfo> linkpos = null;
			while (true) {
				long updateCount = updater.getUpdateCount();
				long modificationStamp = 0;
				if (doc instanceof IDocumentExtension4) {
					modificationStamp = ((IDocumentExtension4) doc)
							.getModificationStamp();
				}
				List<LinkPosition> positions = new ArrayList<LinkPosition>();
				try {
					Position[] pos = doc
							.getPositions(LINK_POSITION_CATEGORY);
					LinkPosition[] links = new LinkPosition[pos.length];
					System.arraycopy(pos, 0, links, 0, pos.length);
					positions.addAll(Arrays.asList(links));
				} catch (BadPositionCategoryException e) {
					// Not a concern
				}
				linkpos = retrievePositionInfos(positions);
				long newCount = updater.getUpdateCount();
				if (newCount == updateCount) {
					if (doc instanceof IDocumentExtension4) {
						long newStamp = ((IDocumentExtension4) doc)
								.getModificationStamp();
						if (modificationStamp != newStamp) {
							continue;
						}
					}
					break;
				}
			}
			return linkpos;
		}
		return Collections.emptyList();
	}

	/**
	 * Sorts live positions by link id with the context first and deleted positions last, then
	 * walks them in pairs. For [ctx#3, link#3, ctx#5, ctx#8, link#8] it yields ctx#3 with link#3,
	 * ctx#5 alone with TextRange.EMPTY and the link text read from its ILink, then ctx#8 with
	 * link#8. A link position with no context of the same id yields nothing.
	 */
	private List<LinkPositionInfo> retrievePositionInfos(List<LinkPosition> pos) {
		PosInfoCompare compare = new PosInfoCompare();
		Collections.sort(pos, compare);
		List<LinkPositionInfo> linkpos = new ArrayList<LinkPositionInfo>();
		LinkPosition last = null;
		for (Iterator<LinkPosition> iterator = pos.iterator(); iterator
				.hasNext();) {
			if (last == null) {
				last = iterator.next();
				// Deleted positions sort to the end, so the first one met ends the walk.
				if (last.isDeleted()) {
					break;
				}
			} else {
				LinkPosition current = iterator.next();
				if (!current.isDeleted()) {
					if (current.getLinkId() == last.getLinkId()) {
						try {
							LinkPositionInfo info = new LinkPositionInfo(current
									.toTextRange(), current.getText(), last
									.toTextRange(), last.getText(), last
									.getLink());
							linkpos.add(info);
						} catch (BadLocationException e) {
						}
						last = null;
					} else {
						if (last.isContext()) {
							try {
								LinkPositionInfo info = new LinkPositionInfo(
										TextRange.EMPTY, last.getLink()
												.getLinkText(), last
												.toTextRange(), last.getText(),
										last.getLink());
								linkpos.add(info);
							} catch (BadLocationException e) {
							}
						}
						last = current;
					}
				} else {
					break;
				}
			}
		}
		return linkpos;
	}

	/**
	 * Deleted positions last, then ascending link id, then context before link for the same id,
	 * which places each context directly before its link position.
	 */
	private class PosInfoCompare implements Comparator<LinkPosition> {
		public int compare(LinkPosition pos1, LinkPosition pos2) {
			// always put deleted at the end
			boolean deleted1 = pos1.isDeleted();
			boolean deleted2 = pos2.isDeleted();
			if (deleted1 && !deleted2) {
				return 1;
			} else if (!deleted1 && deleted2) {
				return -1;
			}
			// both or neither are deleted, then order by link, then whether it is
			// context
			int link1 = pos1.getLinkId();
			int link2 = pos2.getLinkId();
			if (link1 < link2) {
				return -1;
			} else if (link1 > link2) {
				return 1;
			}
			boolean context1 = pos1.isContext();
			boolean context2 = pos2.isContext();
			if (context1 && !context2) {
				return -1;
			} else if (!context1 && context2) {
				return 1;
			}
			return 0;
		}
	}
	
	/**
	 * Queue of buffer events drained by procQueueJob; synchronizing on this instance keeps the
	 * scan, removal and append steps of addItems atomic with polling in getNextItem.
	 */
	class AddToProcessingQueue implements Runnable {
		private final AtomicInteger mySize = new AtomicInteger(0);
		
		private final ConcurrentLinkedQueue<Item> itemQueue = new ConcurrentLinkedQueue<Item>();
		private final InternalAPI.ReferencesJob procQueueJob = new InternalAPI.ReferencesJob(this);
		
		public AddToProcessingQueue() {
		}
		
		/**
		 * Returns true when the item was queued, that is, when it was not cancelled against a
		 * queued CREATED item.
		 */
		public boolean addItem(Item item) {
			return !addItems(Collections.singleton(item)).isEmpty();
		}
		
		/**
		 * When the batch holds any non-DIRTY_STATE item, a DISPOSED item whose document still has
		 * a queued CREATED item cancels it out. For example, an editor opened and closed within
		 * the two-second delay leaves a queue of [CREATED d]; DISPOSED d is then dropped, every
		 * queued item for d is removed, and d stops being tracked. The accepted items are
		 * returned.
		 */
		public Collection<Item> addItems(
				Collection<Item> items) {
			Set<IDocument> canceledDocs = new HashSet<IDocument>();
			boolean doSchedule = false;
			Collection<Item> newItems;
			synchronized (this) {
				boolean justDirty = true;
				for (Item item : items) {
					// If this contains anything other than DIRTY_STATE, we have more than
					// just a save.
					justDirty &= item.kind == Item.DIRTY_STATE;
				}
				if (!justDirty) {
					List<Item> canceledOutItems = new ArrayList<Item>();
					for (Iterator<Item> queueScan = itemQueue.iterator(); queueScan.hasNext();) {
						Item qItem = queueScan.next();
						// Do we have a document connecting?
						if (qItem.kind == Item.CREATED) {
							for (Item item : items) {
								// Do we have a connect + disconnect for the same document?
								if (item.kind == Item.DISPOSED
										&& qItem.document == item.document) {
									canceledOutItems.add(item);
									canceledDocs.add(qItem.document);
								}
							}
						}
					}
					// Don't bother adding items that would immediately be dropped
					newItems = new ArrayList<Item>(items);					
					newItems.removeAll(canceledOutItems);
					
					// Remove document related items from the queue
					for (Iterator<Item> queueRemoval = itemQueue.iterator(); queueRemoval.hasNext();) {
						Item qItem = queueRemoval.next();
						if (canceledDocs.contains(qItem.document)) {
							queueRemoval.remove();
						}
					}
				} else {
					newItems = items;
				}
				itemQueue.addAll(newItems);
				mySize.addAndGet(newItems.size());
				// Scheduling is requested only when something is still queued after cancellation.
				doSchedule = !itemQueue.isEmpty();
			}
			// Stop tracking the documents whose queued items were canceled out
			if (!canceledDocs.isEmpty()) {
				try {
					write.lock();
					for (IDocument document : canceledDocs) {
						endTrackingDocument(document);
					}
				} finally {
					write.unlock();
				}
			}
			if (doSchedule) {
				schedule();
			}
			return newItems;
		}
		
		private boolean canRun() {
			synchronized (this) {
				return !itemQueue.isEmpty();
			}
		}

		private void schedule() {
			schedule(false, false);
		}

		/**
		 * Queued work runs after two seconds, or at once when immediate is set, which cancels any
		 * delayed run first. With wait the caller blocks on procQueueJob.get(), even when nothing
		 * was queued.
		 */
		private void schedule(boolean immediate, boolean wait) {
			if (canRun()) {
				if (immediate) {
					procQueueJob.cancel();
					procQueueJob.schedule(0, TimeUnit.NANOSECONDS);
				} else {
					procQueueJob.schedule(2, TimeUnit.SECONDS);
				}
			}
			if (wait) {
				procQueueJob.get();
			}
		}
		
		/**
		 * Polls and updates the size counter under the same monitor addItems uses.
		 */
		private Item getNextItem() {
			Item item;
			synchronized (this) {
				item = itemQueue.poll();
				if (item != null) {
					mySize.decrementAndGet();
				}
			}
			return item;
		}

		public void run() {
			run(null);
		}
		
		/**
		 * Callers hold the write lock. The buffer mapping is replaced either way, but a listener
		 * is attached only for a document not yet mapped, and true is returned only in that case.
		 */
		private boolean beginTrackingDocument(IDocument document,
				ITextFileBuffer buffer) {
			if (document == null || buffer == null) {
				return false;
			}
			ITextFileBuffer old = docToBufferMap.put(document, buffer);
			if (old == null) {
				DocListener listener = new DocListener(document, buffer);
				if (document instanceof IDocumentExtension4) {
					((IDocumentExtension4) document)
							.addDocumentRewriteSessionListener(listener);
				}
				document.addDocumentListener(listener);
				docToListenerMap.put(document, listener);
				return true;
			}
			return false;
		}

		/**
		 * Callers hold the write lock. The listener is disposed before it is detached, and the
		 * buffer entry is removed even when no listener was registered. A pending
		 * docToLastChangeMap entry stays and is dropped by processLoop once its buffer lookup
		 * fails.
		 */
		private void endTrackingDocument(IDocument document) {
			DocListener listener = docToListenerMap.remove(document);
			if (listener != null) {
				listener.dispose();
				document.removeDocumentListener(listener);
				if (document instanceof IDocumentExtension4) {
					((IDocumentExtension4) document)
							.removeDocumentRewriteSessionListener(listener);
				}
			}
			docToBufferMap.remove(document);
		}

		
		/**
		 * Drains the queue one item at a time, taking the write lock for each item separately.
		 * CREATED attaches a listener, and DISPOSED detaches it and, for a buffer still dirty,
		 * removes the file's markers and requests its analysis. DIRTY_STATE either starts tracking
		 * a newly dirty document that is not yet tracked or records a save for re-indexing. The
		 * updater is notified and re-indexing scheduled only after the loop, outside the lock.
		 */
		protected IStatus run(IProgressMonitor monitor) {
			Set<Item> dirtyDocs = new HashSet<Item>();
			boolean shouldSchedule = false;
			for (Item item = getNextItem(); item != null; item = getNextItem()) {							
				try {
					write.lock();
					if (item.kind == Item.CREATED) {
						if (item.buffer instanceof ITextFileBuffer) {
							IDocument document = item.document;
							beginTrackingDocument(document,
									(ITextFileBuffer) item.buffer);
						}
					} else if (item.kind == Item.DISPOSED) {
						if (item.buffer instanceof ITextFileBuffer) {
							IDocument document = item.document;
							endTrackingDocument(document);
							if (item.buffer.isDirty()) {
								IPath path = item.buffer.getLocation();
								if (path != null) {
									IFile file = ResourcesPlugin.getWorkspace()
											.getRoot().getFile(path);
									InternalAPI.removeMarkersFor(file);
									ReferenceManager
											.getReferenceManager()
											.requestChangeAnalysis(
													new ResourceChange(
															file,
															4),
													null);
								}
							}
						}
					} else if (item.kind == Item.DIRTY_STATE) {
						dirtyDocs.add(item);
						if (item.isDirty) {
							// when an editor save occurs, it ends the open
							// document connection and opens a new one
							// so we need to retrack it here
							if (item.buffer instanceof ITextFileBuffer) {
								IDocument document = item.document;
								boolean newlyTracked = beginTrackingDocument(document,(ITextFileBuffer) item.buffer);
								// A document already tracked is not recorded here; its edits reach
								// docToLastChangeMap through documentChanged.
								if (newlyTracked) {
									// was not already tracked, need to start tracking it.
									docToLastChangeMap.put(document, item.timestamp);
									shouldSchedule = true;

									if (Logger.SHOULD_TRACE_ACTIVE_DOC_REINDEXING) {
										Logger.trace(Logger.Category.ACTIVE_DOC_REINDEXING,
												"Document [" + item.buffer.getLocation() + "] was dirtied, and wasn't tracked: scheduling reindexing", //$NON-NLS-1$ //$NON-NLS-2$
												(Throwable) null);
									}
								}
							}
						} else {
							if (item.buffer instanceof ITextFileBuffer) {
								IDocument document = item.document;
								// in this case the document exists, in every
								// other case it was clean, and no changes have
								// been
								// made
								if (document != null) {
									// A save records the item's timestamp, so the document already
									// qualifies once a second has passed since the save event.
									docToLastChangeMap.put(document, item.timestamp);
									shouldSchedule = true;

									if (Logger.SHOULD_TRACE_ACTIVE_DOC_REINDEXING) {
										Logger.trace(Logger.Category.ACTIVE_DOC_REINDEXING,
												"Document [" + item.buffer.getLocation() + "] was saved: scheduling reindexing", //$NON-NLS-1$ //$NON-NLS-2$
												(Throwable) null);
									}
								}
							}
						}
					}
				} finally {
					write.unlock();
				}
			}
			// Item does not override equals, so each queued DIRTY_STATE item gives its own
			// notification, in no set order.
			for (Item i : dirtyDocs) {
				IPath path = i.buffer.getLocation();
				if (path != null) {
					IFile file = ResourcesPlugin.getWorkspace().getRoot()
							.getFile(path);
					if (file != null) {
						updater.dirtyStateChanged(i.document, file, i.isDirty);
					}
				}
			}
			if (shouldSchedule) {
				scheduleReIndexing();
			}
			return Status.OK_STATUS;
		}
	}
	
	/**
	 * Matches a text buffer to the file by comparing its file store URI with the file's location
	 * URI; other buffers, and buffers without a location, yield null.
	 */
	private IDocument getMatchingDoc(IFileBuffer fileBuffer, IFile file) {
		if (fileBuffer instanceof ITextFileBuffer) {
			IFileStore store = ((ITextFileBuffer) fileBuffer).getFileStore();
			if (fileBuffer.getLocation() != null
					&& store.toURI().equals(file.getLocationURI())) {
				return ((ITextFileBuffer) fileBuffer).getDocument();
			}
		}
		return null;
	}

	/**
	 * Searches every buffer of the default manager, not only tracked ones, and uses the first
	 * match.
	 */
	public List<LinkPositionInfo> getActivePositions(IFile file) {
		IFileBuffer[] buffers = ITextFileBufferManager.DEFAULT.getFileBuffers();
		IDocument doc = null;
		for (IFileBuffer fileBuffer : buffers) {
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
	 * Processes the queue at once and waits, so newly created documents are tracked before all
	 * pending re-index entries are flushed in the caller's thread.
	 */
	public void flushChanges(IProgressMonitor monitor){
		addToProcessingQueue.schedule(true,true);
		requestReIndexing(monitor,true);
	}
	
	public void connect(){
		ITextFileBufferManager.DEFAULT.addFileBufferListener(listener);
	}
	
	/**
	 * The listener is removed first so no new dirty items arrive during the final flush.
	 */
	public void disconnect(){
		ITextFileBufferManager.DEFAULT.removeFileBufferListener(listener);
		flushChanges(null);
	}
	
	/**
	 * The buffer must be an ITextFileBuffer because its document is read through a cast.
	 */
	private Item newItem(IFileBuffer buffer, int kind, boolean dirty){
		Item item = new Item();
		item.isDirty = dirty;
		item.buffer = buffer;
		item.document = ((ITextFileBuffer) buffer).getDocument();
		item.kind = kind;
		item.timestamp = System.currentTimeMillis();
		return item;
	}

	public InternalAPI.AnnotationModelDocumentPair getAnnotationModel(IFile resource) {
		return getAnnotationModel(resource, true);
	}

	/**
	 * Flushing first lets documents whose CREATED items are still queued be found. Buffers are
	 * matched by comparing their location with the file's full workspace path, and null is
	 * returned if none match; a buffer that throws is logged and skipped.
	 */
	public InternalAPI.AnnotationModelDocumentPair getAnnotationModel(
			IFile resource, boolean doFlush) {
		if (doFlush) {
			addToProcessingQueue.schedule(true,true);
		}
		try {
			read.lock();
			for (Map.Entry<IDocument, ITextFileBuffer> entry : docToBufferMap
					.entrySet()) {
				try {
					ITextFileBuffer buffer = entry.getValue();
					IPath location = buffer.getLocation();
					if (location != null
							&& location.equals(resource.getFullPath())) {
						IAnnotationModel model = buffer.getAnnotationModel();
						InternalAPI.AnnotationModelDocumentPair pair = new InternalAPI.AnnotationModelDocumentPair();
						pair.setAnnotationModel(model);
						pair.setDocument(entry.getKey());
						pair.setBuffer(buffer);
						return pair;
					}
				} catch (RuntimeException e) {
					IStatus status = new Status(IStatus.WARNING, InternalAPI.Compatibility.getBundle(getClass())
							.getSymbolicName(), Messages.errorMsg_FileBufferListener_unexpectederror, e);
					Logger.log(Logger.Category.DEBUG, Logger.Severity.WARNING,
							Logger.Mode.DEV_MANDATORY, status);
				}
			}
			return null;
		} finally {
			read.unlock();
		}
	}

	/**
	 * Collects the non-null annotation models of all tracked buffers under the read lock, logging
	 * and skipping any that throw.
	 */
	public List<IAnnotationModel> getAllAnotationModels() {
		List<IAnnotationModel> models = new ArrayList<IAnnotationModel>();
		try {
			read.lock();
			for (ITextFileBuffer buffer : docToBufferMap.values()) {
				try {
					IAnnotationModel model = buffer.getAnnotationModel();
					if (model != null) {
						models.add(model);
					}
				} catch (RuntimeException e) {
					IStatus status = new Status(IStatus.WARNING,
							InternalAPI.Compatibility.getBundle(
									getClass()).getSymbolicName(),
							Messages.errorMsg_FileBufferListener_unexpectederror, e);
					Logger.log(Logger.Category.DEBUG, Logger.Severity.WARNING,
							Logger.Mode.DEV_MANDATORY, status);
				}
			}
			return models;
		} finally {
			read.unlock();
		}
	}

	public boolean hasAnnotationsModels() {
		try {
			read.lock();
			return !docToBufferMap.isEmpty();
		} finally {
			read.unlock();
		}
	}

	/**
	 * Files of the Java source content type are not tracked; a CoreException while reading the
	 * content description is ignored and tracking goes ahead. On the first open, workspace buffers
	 * are searched before file-store buffers; if neither matches, nothing is recorded and a later
	 * open tries again. Later opens only raise the count.
	 */
	private void beginTrackingFile(IFile file) {
		if (file == null) {
			return;
		}
		try {
			IContentDescription desc = file.getContentDescription();
			if (desc != null) {
				IContentType type = desc.getContentType();
				if (type != null) {
					if ("org.eclipse.jdt.core.javaSource".equals(type.getId())) {
						return;
					}
				}
			}
		} catch (CoreException e) {
			// don't care
		}
		try {
			write.lock();
			TrackingInfo info = tracking.get(file);
			if (info == null) {
				info = new TrackingInfo();
				info.count = 1;
				boolean found = false;
				for (IFileBuffer fileBuffer : ITextFileBufferManager.DEFAULT
						.getFileBuffers()) {
					IDocument doc = getMatchingDoc(fileBuffer,file);
					if (doc != null){
						info.buffer = fileBuffer;
						found = true;
						break;
					}
				}
				if (!found) {
					for (IFileBuffer fileBuffer : ITextFileBufferManager.DEFAULT
							.getFileStoreFileBuffers()) {
						IDocument doc = getMatchingDoc(fileBuffer,file);
						if (doc != null){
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
				info.count++;
			}
		} finally {
			write.unlock();
		}
	}

	/**
	 * Files never recorded, including null, are ignored; the DISPOSED item is queued when the
	 * count reaches zero.
	 */
	private void endTrackingFile(IFile file) {
		try {
			write.lock();
			TrackingInfo info = tracking.get(file);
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
	 * Each part of a multi-editor input is tracked as its own file; inputs without a workspace
	 * file give null, which beginTrackingFile ignores.
	 */
	public void editorOpened(IEditorPart part) {

		IEditorInput input = part.getEditorInput();
		if (input instanceof MultiEditorInput) {
			MultiEditorInput multi = (MultiEditorInput) input;
			IEditorInput[] inputs = multi.getInput();
			for (IEditorInput editorInput : inputs) {
				IFile file = ResourceUtil.getFile(editorInput);
				beginTrackingFile(file);
			}
		} else {
			IFile file = ResourceUtil.getFile(part.getEditorInput());
			beginTrackingFile(file);
		}
	}

	/**
	 * Mirrors editorOpened so that each tracked file's count is lowered once for every input that
	 * raised it.
	 */
	public void editorClosed(IEditorPart part) {

		IEditorInput input = part.getEditorInput();
		if (input instanceof MultiEditorInput) {
			MultiEditorInput multi = (MultiEditorInput) input;
			IEditorInput[] inputs = multi.getInput();
			for (IEditorInput editorInput : inputs) {
				IFile file = ResourceUtil.getFile(editorInput);
				endTrackingFile(file);
			}
		} else {
			IFile file = ResourceUtil.getFile(part.getEditorInput());
			endTrackingFile(file);
		}
	}

}
