// Stand-in for the Eclipse Web Tools web services command environment (org.eclipse.wst.command.env,
// not served by any registry): only the members the project calls.
package org.eclipse.wst.command.internal.env.ui.eclipse;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.command.internal.env.eclipse.IEclipseStatusHandler;
import org.eclipse.wst.common.environment.Choice;
import org.eclipse.wst.common.environment.IStatusHandler;
import org.eclipse.wst.common.environment.StatusException;

/**
 * Reports statuses to the platform log (or standard error outside a running platform). report
 * throws StatusException for an error status, so the caller stops; a question with choices is
 * answered with its first choice.
 */
public class EclipseStatusHandler implements IEclipseStatusHandler {
	private final Shell shell;

	public EclipseStatusHandler() {
		this(null);
	}

	/** A handler whose reports belong to the given shell (may be null). */
	public EclipseStatusHandler(Shell shell) {
		this.shell = shell;
	}

	public Choice report(IStatus status, Choice[] choices) {
		log(status);
		return choices == null || choices.length == 0 ? null : choices[0];
	}

	public void report(IStatus status) throws StatusException {
		log(status);
		if (status.getSeverity() == IStatus.ERROR)
			throw new StatusException(status);
	}

	public void reportError(IStatus status) {
		log(status);
	}

	public void reportInfo(IStatus status) {
		log(status);
	}

	private static void log(IStatus status) {
		if (Platform.isRunning())
			Platform.getLog(EclipseStatusHandler.class).log(status);
		else
			System.err.println(status);
	}
}
