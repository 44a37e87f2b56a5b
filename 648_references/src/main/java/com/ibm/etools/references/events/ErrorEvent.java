package com.ibm.etools.references.events;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * An error of the links indexer or of a contribution to it, with hints on how to present it.
 */
public class ErrorEvent {

	public static enum PresentationHints {
		/** Write the error to the log. */
		LOG,
		/** Tell the user; the indexer stops until the problem is dealt with. */
		BLOCK
	}

	private final String friendlyMessage;

	private final String pluginId;

	private final Throwable exception;

	private final Set<PresentationHints> hints;

	private final boolean fatal;

	public ErrorEvent(String friendlyMessage, String pluginId, Throwable exception, Set<PresentationHints> hints,
			boolean fatal) {
		this.friendlyMessage = friendlyMessage;
		this.pluginId = pluginId;
		this.exception = exception;
		this.hints = hints == null || hints.isEmpty() ? Collections.<PresentationHints> emptySet()
				: Collections.unmodifiableSet(EnumSet.copyOf(hints));
		this.fatal = fatal;
	}

	public String getFriendlyMessage() {
		return friendlyMessage;
	}

	/**
	 * @return the plug-in the error came from
	 */
	public String getPluginId() {
		return pluginId;
	}

	public Throwable getException() {
		return exception;
	}

	public Set<PresentationHints> getHints() {
		return hints;
	}

	/**
	 * @return <code>true</code> when the error stopped the indexer
	 */
	public boolean isFatal() {
		return fatal;
	}

	@Override
	public String toString() {
		return "ErrorEvent[" + friendlyMessage + ", " + pluginId + ", " + hints + ", fatal=" + fatal + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	}
}
