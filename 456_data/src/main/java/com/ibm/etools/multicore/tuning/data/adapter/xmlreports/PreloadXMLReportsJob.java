/*
 * Gathers XML report references and turns remote ones into local cached copies in a background
 * Eclipse job. add sends references that already have a local file straight to out, and queues the
 * rest in in. Once in reaches the preload size and a request is pending, the job runs and converts
 * that many queued references into out. getCachedFunctions waits until the job is idle, converts
 * any leftovers itself, returns a copy of out and re-arms the request.
 */
package com.ibm.etools.multicore.tuning.data.adapter.xmlreports;

import com.ibm.etools.multicore.tuning.data.Activator;
import com.ibm.etools.multicore.tuning.data.nl.Messages;

import java.io.File;
import java.net.URI;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.eclipse.core.filesystem.EFS;
import org.eclipse.core.filesystem.IFileStore;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.jobs.Job;

public class PreloadXMLReportsJob extends Job {

	private final int _preload_size;
	private boolean requestCache;

	/**
	 * Concurrent because add appends here while run polls on the job's thread.
	 */
	private ConcurrentLinkedQueue<XMLReportRef> in = new ConcurrentLinkedQueue<XMLReportRef>();
	private LinkedList<XMLReportRef> out = new LinkedList<XMLReportRef>();
	private int ERROR_PRELOAD_RUN = 101;

	private int preloadState;
	static final int FILL_STATE = 0;
	static final int FULL_WAIT_STATE = 1;
	static final int RUNNING_STATE = 2;
	static final int READY_STATE = 3;

	public PreloadXMLReportsJob(String name, int preload_size,
			boolean initialRequestCache) {
		super(name);
		setPreloadState(FILL_STATE);
		_preload_size = preload_size;
		requestCache = initialRequestCache;
		setPriority(Job.SHORT);
	}

	public int getPreloadSize() {
		return _preload_size;
	}

	public void add(XMLReportRef inRef) {
		try {
			IFileStore fileStore = EFS.getStore(inRef.getURI());
			// With EFS.NONE this is non-null only for stores that are already local, so no copy is
			// needed.
			if (fileStore.toLocalFile(EFS.NONE, null) != null) {
				out.add(inRef);
				return;
			}
		} catch (CoreException e) {
			Activator.logError(Messages.NL_Error_Parsing_Process_Data, e);
		}
		// Also reached when getStore throws, so such references are still queued.
		in.add(inRef);
		// With a preload size of 5, the fifth queued reference marks the buffer full, but the job
		// starts only if a request is pending.
		if (in.size() >= _preload_size) {
			setPreloadState(FULL_WAIT_STATE);
			if (requestCache) { // if request already made, start caching.
				satisfyRequest();
			}
		}
	}

	public List<XMLReportRef> getCachedFunctions() {
		// Wait until the preload job is no longer running.
		while (getState() != Job.NONE) {
			// Polls every 10 ms; on interruption an empty list is returned and both buffers are
			// left as they are.
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return Collections.emptyList();
			}
		}
		// We fill our out-bucket from here if we are waiting for the preloader.
		if (out.isEmpty()) {
			if (in.isEmpty())
				return Collections.emptyList();
			// Taking the size first means references added during this loop stay queued.
			int size = in.size();
			for (int i = 0; i < size; i++) {
				XMLReportRef next = in.poll();
				try {
					processPreloads(next);
				} catch (CoreException e) {
					Activator.logError(Messages.NL_Error_Parsing_Process_Data,
							e);
				}
			}
		}
		// clone array so we can reuse out
		LinkedList<XMLReportRef> returnList = new LinkedList<XMLReportRef>(out);
		out.clear();
		// Re-armed so the next full buffer starts the job at once.
		requestCache = true;
		setPreloadState(FILL_STATE);
		return returnList;
	}

	public void requestPreload() {
		requestCache = true;
		if (getPreloadState() == FULL_WAIT_STATE) { // if buffer full, start caching.
			satisfyRequest();
		}
	}

	public synchronized int getPreloadState() {
		return preloadState;
	}

	private synchronized void setPreloadState(int _state) {
		preloadState = _state;
	}

	private void satisfyRequest() {
		// Cleared so each request starts one run.
		requestCache = false;
		setPreloadState(RUNNING_STATE);
		schedule();
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		SubMonitor progress = SubMonitor.convert(monitor, _preload_size);
		progress.beginTask(getName(), _preload_size);
		// Runs exactly _preload_size times; polling an empty queue yields null, which
		// processPreloads skips. The first CoreException returns an error status before
		// READY_STATE is set.
		for (int i = 0; i < _preload_size; i++) {
			progress.worked(1);
			XMLReportRef next = in.poll();
			try {
				processPreloads(next);
			} catch (CoreException e) {
				return new Status(Status.ERROR, toString(), ERROR_PRELOAD_RUN,
						null, e);
			}
		}
		progress.done();
		setPreloadState(READY_STATE);
		return Status.OK_STATUS;
	}

	private void processPreloads(XMLReportRef report) throws CoreException {
		if (report == null) {
			return;
		}
		URI file = report.getURI();
		IFileStore fileStore = EFS.getStore(file);
		// EFS.CACHE gives a local copy of a remote store, and out gets a reference to it under the
		// same CU name.
		File localFile = fileStore.toLocalFile(EFS.CACHE, null);
		out.add(new XMLReportRef(localFile.toURI(), report.getCUName()));
	}

}
