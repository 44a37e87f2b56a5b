/*
 * Reconciles SQL script edits in the background for a text viewer. A listener queues every
 * document change as a dirty region and marks the worker thread dirty. The daemon worker wakes
 * every fDelay milliseconds on fSyncPoint and hands the queued regions to the strategy once a full
 * wait passes with no new edit. install must run before any edit arrives, because it creates
 * fSyncPoint and the thread. uninstall stops the thread.
 */
package com.ibm.etools.sqlsource.gui.utils;

import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentListener;
import org.eclipse.jface.text.ITextInputListener;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.reconciler.DirtyRegion;
import org.eclipse.jface.text.reconciler.IReconciler;
import org.eclipse.jface.text.reconciler.IReconcilingStrategy;
import org.eclipse.core.runtime.Assert;

public class SQLScriptReconcilier implements IReconciler {
	public final static String copyright = "(c) Copyright IBM Corporation 2000, 2001, 2002.";

	static class BackgroundThread extends Thread {

		private boolean fCanceled;
		private boolean fReset;

		private boolean fIsDirty;
		private boolean fIsActive;
		private final SQLScriptReconcilier reconciler;

		public BackgroundThread(SQLScriptReconcilier reconcilier, String name) {
			super(name);
			this.reconciler = reconcilier;
			fCanceled = false;
			fReset = false;
			fIsDirty = false;
			fIsActive = false;
			setPriority(Thread.MIN_PRIORITY);
			setDaemon(true);
		}

		public boolean isActive() {
			return fIsActive;
		}

		public void cancel() {
			fCanceled = true;
			// Notifying wakes a thread blocked in wait, so it sees fCanceled at once instead of
			// after the delay.
			synchronized (reconciler.fSyncPoint) {
				reconciler.fSyncPoint.notifyAll();
			}
		}

		public void reset() {

			// With a delay, fReset makes the next wake-up skip processing, which pushes
			// reconciling back while typing continues.
			if (reconciler.fDelay > 0) {

				synchronized (this) {
					fIsDirty = true;
					fReset = true;
				}

			} else {

				synchronized (this) {
					fIsDirty = true;
				}
				// With zero delay, wait(0) blocks until notified, so this wake-up is what starts
				// processing.
				synchronized (reconciler.fSyncPoint) {
					reconciler.fSyncPoint.notifyAll();
				}
			}
		}

		public void run() {

			while (!fCanceled) {

				synchronized (reconciler.fSyncPoint) {
					try {
						reconciler.fSyncPoint.wait(reconciler.fDelay);
					} catch (InterruptedException x) {
					}
				}

				if (fCanceled)
					break;

				if (!fIsDirty)
					continue;

				// The wait length is fixed rather than restarted by edits. With a 1500 ms delay
				// and wake-ups at 0, 1500 and 3000, an edit at 1000 is skipped at 1500 and
				// processed at 3000.
				if (fReset) {
					synchronized (this) {
						fReset = false;
					}
					continue;
				}

				fIsActive = true;
				reconciler.process();

				synchronized (this) {
					fIsDirty = false;
				}
				fIsActive = false;
			}
		}
	};

	class Listener implements IDocumentListener, ITextInputListener {

		/*
		 * @see IDocumentListener#documentAboutToBeChanged(DocumentEvent)
		 */
		public void documentAboutToBeChanged(DocumentEvent e) {
		}

		/*
		 * @see IDocumentListener#documentChanged(DocumentEvent)
		 */
		public void documentChanged(DocumentEvent e) {
			int length = e.getLength();

			// A zero replaced length means a pure insertion. Any nonzero length is labelled a
			// removal, carrying the new text if there is any.
			DirtyRegion dirtyRegion = new DirtyRegion(e.getOffset(), e.getLength(), (length == 0) ? "__insert" : "__remove", e.getText());
			drq.addDirtyRegion(dirtyRegion);
			fThread.reset();
		}

		/*
		 * @see ITextInputListener#inputDocumentAboutToBeChanged(IDocument, IDocument)
		 */
		public void inputDocumentAboutToBeChanged(IDocument oldInput, IDocument newInput) {
			// This detaches from the outgoing document so that its later edits are no longer
			// queued.
			if (oldInput == fDocument) {
				if (fDocument != null)
					fDocument.removeDocumentListener(this);
				fDocument = null;
			}
		}

		/*
		 * @see ITextInputListener#inputDocumentChanged(IDocument, IDocument)
		 */
		public void inputDocumentChanged(IDocument oldInput, IDocument newInput) {
			// With no new input, fDocument stays null and nothing is listened to.
			if (newInput == null)
				return;
			fDocument = newInput;
			if (fStrategy != null)
				fStrategy.setDocument(fDocument);
			
			fDocument.addDocumentListener(this);
			fThread.reset();
		}
	};

	/**
	 * The default is 1500 milliseconds. setDelay takes effect at the thread's next wait.
	 */
	private int fDelay = 1500;
	private BackgroundThread fThread;
	private Object fSyncPoint;
	private IReconcilingStrategy fStrategy;
	private IDocument fDocument;
	private Listener fListener;
	private ITextViewer fViewer;

	private DirtyRegionQueue drq = new DirtyRegionQueue();

	public IReconcilingStrategy getReconcilingStrategy(String contentType) {
		return fStrategy;
	}

	public void install(ITextViewer viewer) {

		Assert.isNotNull(viewer);
		fViewer = viewer;

		fListener = new Listener();

		fViewer.addTextInputListener(fListener);

		fSyncPoint = new Object();

		fThread = new BackgroundThread(this, getClass().getName());
		fThread.start();
	}

	private void process() {

		// Without a strategy, regions stay queued until one is set.
		if (fStrategy != null) {
			while (drq.getSize() > 0) {
				DirtyRegion dr = drq.removeNextDirtyRegion();
				// Each queued region is copied and passed to the strategy with a null subregion.
				org.eclipse.jface.text.reconciler.DirtyRegion region = new org.eclipse.jface.text.reconciler.DirtyRegion(dr.getOffset(), dr.getLength(), dr.getType(), dr.getText());
				fStrategy.reconcile(region, null);
			}
		}

	}

	public void setDelay(int delay) {
		fDelay = delay;
	}

	public void setReconcilingStrategy(IReconcilingStrategy strategy) {
		fStrategy = strategy;
	}

	public void uninstall() {
		// A null listener means the reconciler was never installed or is already uninstalled, so
		// the thread is not touched.
		if (fListener != null) {
			fViewer.removeTextInputListener(fListener);
			fListener = null;

			fThread.cancel();
			fThread = null;
		}
	}
}
