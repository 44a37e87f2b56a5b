package com.ibm.etools.mapping.internal;

import com.ibm.etools.mft.util.UtilityPlugin;

import java.util.logging.Level;

/**
 * <p>
 * This internal class provides common methods for tracing.
 * </p>
 */
public class Trace {

	// the plug-in id
	private static final String PLUGIN = "com.ibm.etools.sfm.mft.mapping.maplang";//$NON-NLS-1$

	/**
	 * <p>
	 * This constructor is private to prevent instantiation.
	 * </p>
	 */
	private Trace() {
		super();
	}

	public static void trace(Level level, String message) {
		trace(level, message, null);
	}

	public static void trace(Level level, String message, Throwable exception) {
		trace(PLUGIN, level, message, exception);
	}

	/**
	 * <p>
	 * This method writes a message and any related throwables/exceptions to the
	 * appropriate log destinations for the specified plug-in.
	 * </p>
	 * 
	 * @param pluginId
	 *            The name of the plug-in to which to write the trace output.
	 * @param level
	 *            the level
	 * @param message
	 *            The message.
	 * @param throwable
	 *            The <code>Throwable</code>.
	 */
	public static void trace(String pluginId, Level level, String message,
			Throwable throwable) {
		// A null plug-in id or message makes the call a no-op; a null throwable is passed on as
		// is.
		if (pluginId == null || message == null)
			return;
		// The returned instance is discarded; the call is kept ahead of the static write.
		UtilityPlugin.getInstance();
		// The Level is passed as its integer value, for example Level.FINER becomes 400.
		UtilityPlugin.writeTrace(level.intValue(),
				message + " (" + pluginId + ")", throwable);//$NON-NLS-1$//$NON-NLS-2$
	}

	public static void trace(String message, Throwable exception) {
		trace(Level.FINER, message, exception);
	}

	/**
	 * An empty message is passed because the no-op check rejects only a null message.
	 */
	public static void trace(Throwable throwable) {
		trace(Level.FINEST, "", throwable);//$NON-NLS-1$
	}

}
