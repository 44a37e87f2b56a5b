package com.ibm.etools.multicore.tuning.model;

import java.util.Collections;
import java.util.List;

/**
 * Immutable event of the tuning model, fired through {@link TuningManager#fireModelChangeEvent}.
 */
public class TuningModelChangeEvent {
	/** An element (session or activity) was added to the model. */
	public static final int ELEMENT_ADDED = 1;
	/** An element was removed from the model. */
	public static final int ELEMENT_REMOVED = 2;
	/** An element changed. */
	public static final int ELEMENT_CHANGED = 3;
	/** Sessions were loaded from the workspace. */
	public static final int SESSIONS_LOADED = 4;
	/** An activity's archive state changed. */
	public static final int ELEMENT_ARCHIVED = 5;

	private final int type;
	private final ITuningModelElement element;
	private final List<Session> loadedSessions;

	private TuningModelChangeEvent(int type, ITuningModelElement element, List<Session> loadedSessions) {
		this.type = type;
		this.element = element;
		this.loadedSessions = loadedSessions;
	}

	public static TuningModelChangeEvent added(ITuningModelElement element) {
		return new TuningModelChangeEvent(ELEMENT_ADDED, element, Collections.<Session> emptyList());
	}

	public static TuningModelChangeEvent removed(ITuningModelElement element) {
		return new TuningModelChangeEvent(ELEMENT_REMOVED, element, Collections.<Session> emptyList());
	}

	public static TuningModelChangeEvent changed(ITuningModelElement element) {
		return new TuningModelChangeEvent(ELEMENT_CHANGED, element, Collections.<Session> emptyList());
	}

	public static TuningModelChangeEvent archived(ITuningModelElement element) {
		return new TuningModelChangeEvent(ELEMENT_ARCHIVED, element, Collections.<Session> emptyList());
	}

	/** The sessions just loaded; the event's element is their root. */
	public static TuningModelChangeEvent loaded(SessionRoot root, List<Session> sessions) {
		return new TuningModelChangeEvent(SESSIONS_LOADED, root, Collections.unmodifiableList(sessions));
	}

	public int getType() {
		return type;
	}

	public ITuningModelElement getElement() {
		return element;
	}

	public List<Session> getLoadedSessions() {
		return loadedSessions;
	}

	@Override
	public String toString() {
		return "TuningModelChangeEvent [type=" + type + ", element=" + element + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
