package com.ibm.etools.mft.debug.common.cda.core;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IThread;

/**
 * A CDA thread wrapping a thread of the server's Java debug target, so that the Java threads are
 * shown beside the flow threads; its frames wrap the Java thread's frames.
 */
public class CDAJavaThread extends CDAThread {

	/** CDAJavaStackFrame wrappers keyed by the Java frame they wrap. */
	private Hashtable fJavaStackFrames = new Hashtable();

	public CDAJavaThread(CDADebugTarget target, IThread javaThread) {
		super(target, javaThread, javaThread.getModelIdentifier());
		if (javaThread.isSuspended()) {
			updateStackFrames();
			setSuspendState();
		}
	}

	/**
	 * The wrapper of a frame of the Java thread, made on first request; null for a frame of
	 * another thread.
	 */
	public synchronized CDAJavaStackFrame getCDAJavaStackFrame(IStackFrame frame) {
		if (frame == null || frame.getThread() != fSubThread) {
			return null;
		}
		CDAJavaStackFrame wrapper = (CDAJavaStackFrame) fJavaStackFrames.get(frame);
		if (wrapper == null) {
			wrapper = new CDAJavaStackFrame((CDADebugTarget) getCDADebugTarget(), this, frame);
			fJavaStackFrames.put(frame, wrapper);
		}
		return wrapper;
	}

	/** Takes over the Java thread's events: state changes are mirrored and refired from here. */
	public void handleDebugEvents(DebugEvent[] events) {
		for (int i = 0; i < events.length; i++) {
			DebugEvent event = events[i];
			switch (event.getKind()) {
				case DebugEvent.SUSPEND :
					updateStackFrames();
					setSuspended(event.getDetail());
					break;
				case DebugEvent.RESUME :
					setRunning();
					fireResumeEvent(event.getDetail());
					break;
				case DebugEvent.TERMINATE :
					setRunning();
					fireTerminateEvent();
					break;
				default :
					fireEvent(new DebugEvent(this, event.getKind(), event.getDetail()));
					break;
			}
		}
	}

	/** The whole Java target resumed: so did this thread. */
	public void setDebugTargetResumed() {
		setRunning();
	}

	/** The whole Java target suspended: so did this thread, with its current frames. */
	public void setDebugTargetSuspended() {
		updateStackFrames();
		setSuspendState();
	}

	public boolean isTerminated() {
		return fSubThread.isTerminated();
	}

	/** Wraps the Java thread's current frames, top first. */
	protected synchronized void updateStackFrames() {
		List frames = new ArrayList();
		try {
			IStackFrame[] javaFrames = fSubThread.getStackFrames();
			Hashtable current = new Hashtable();
			for (int i = 0; i < javaFrames.length; i++) {
				CDAJavaStackFrame wrapper = getCDAJavaStackFrame(javaFrames[i]);
				if (wrapper != null) {
					frames.add(wrapper);
					current.put(javaFrames[i], wrapper);
				}
			}
			fJavaStackFrames = current;
		} catch (DebugException e) {
			// no frames: the thread went away
		}
		setStackFrames(frames);
	}
}
