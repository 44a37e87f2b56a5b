package com.ibm.etools.mft.debug.utils;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.net.UnknownHostException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * Debugger helpers used by the broker runtime views and wizards.
 */
public class MBDebugUtils {

	/**
	 * Returns the canonical (fully qualified) name of the given host, so that "localhost", a short name and an
	 * address of one machine compare equal. A host that cannot be resolved, or an empty name, is returned unchanged.
	 */
	public static String getMachineName(String host) {
		if (host == null || host.trim().length() == 0)
			return host;
		try {
			return InetAddress.getByName(host.trim()).getCanonicalHostName();
		} catch (UnknownHostException e) {
			return host;
		}
	}

	/** Logs an error of the debugger bundle with the given code (to stderr when the platform is not running). */
	public static void logError(int code, String message, Throwable e) {
		Status status = new Status(IStatus.ERROR, "com.ibm.etools.mft.debug", code, message, e); //$NON-NLS-1$
		if (Platform.isRunning())
			Platform.getLog(MBDebugUtils.class).log(status);
		else
			System.err.println(message);
	}

	/** The elements of the array that are instances of the type, in order. */
	public static List getTypedList(Object[] elements, Class type) {
		List list = new ArrayList();
		for (int i = 0; elements != null && i < elements.length; i++)
			if (type.isInstance(elements[i]))
				list.add(elements[i]);
		return list;
	}

	/** A project that exists and is open. */
	public static boolean isValidProject(IProject project) {
		return project != null && project.exists() && project.isOpen();
	}

	/** Logs the error and shows it to the user in an error dialog (on the UI thread). */
	public static void displayError(final int code, final Throwable e) {
		logError(code, String.valueOf(e), e);
		if (!org.eclipse.ui.PlatformUI.isWorkbenchRunning())
			return;
		final org.eclipse.swt.widgets.Display display = org.eclipse.ui.PlatformUI.getWorkbench().getDisplay();
		display.asyncExec(new Runnable() {
			public void run() {
				org.eclipse.jface.dialogs.MessageDialog.openError(display.getActiveShell(), "Flow debugger", //$NON-NLS-1$
						e == null ? "Error " + code : e.getLocalizedMessage()); //$NON-NLS-1$
			}
		});
	}

	/** The name the engine's debug target gets: host:port. */
	public static String getEngineName(String host, String port) {
		return host + ":" + port; //$NON-NLS-1$
	}

	/**
	 * Forgets the engines of this host and port whose debug target is gone; returns the one that is still
	 * connected, or null when none is.
	 */
	public static com.ibm.etools.mft.debug.comm.EngineID removeObsoleteEngines(String host, String port) {
		String name = getEngineName(host, port);
		com.ibm.etools.mft.debug.comm.EngineIDManager manager = com.ibm.etools.mft.debug.comm.EngineIDManager.getInstance();
		com.ibm.etools.mft.debug.comm.EngineID engine = manager.getEngineID(name);
		if (engine == null)
			return null;
		org.eclipse.debug.core.model.IDebugTarget target = engine.getLaunch() == null ? null : engine.getLaunch().getDebugTarget();
		if (target != null && !target.isDisconnected() && !target.isTerminated())
			return engine;
		clean(engine);
		return null;
	}

	/** Opens the Progress view so the launch's progress shows. */
	public static void showMonitorProgressView() {
		if (!org.eclipse.ui.PlatformUI.isWorkbenchRunning())
			return;
		org.eclipse.ui.PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
			public void run() {
				org.eclipse.ui.IWorkbenchWindow window = org.eclipse.ui.PlatformUI.getWorkbench().getActiveWorkbenchWindow();
				if (window != null && window.getActivePage() != null) {
					try {
						window.getActivePage().showView(org.eclipse.ui.IPageLayout.ID_PROGRESS_VIEW);
					} catch (org.eclipse.ui.PartInitException e) {
						logError(0, "showMonitorProgressView", e); //$NON-NLS-1$
					}
				}
			}
		});
	}

	public static com.ibm.etools.mft.debug.comm.EngineID getEngineID(org.eclipse.debug.core.model.IDebugTarget target) {
		return com.ibm.etools.mft.debug.comm.EngineIDManager.getInstance().getEngineID(target);
	}

	/**
	 * Sets hidden (unregistered, not persisted) method entry breakpoints in the Java debug target behind the flow
	 * engine's debug target, one on each class and method the source debug info names, so that a step into source
	 * halts in the Java code about to run.
	 */
	public static void setHiddenJavaBreakpoints(org.eclipse.debug.core.model.IDebugTarget debugTarget,
			com.ibm.etools.mft.debug.command.core.SourceDebugInfo sourceInfo,
			com.ibm.etools.mft.debug.internal.model.MBThread thread) {
		org.eclipse.jdt.debug.core.IJavaDebugTarget javaTarget = debugTarget instanceof com.ibm.etools.mft.debug.internal.model.MBDebugTarget
				? ((com.ibm.etools.mft.debug.internal.model.MBDebugTarget) debugTarget).getJavaDebugTarget()
				: (org.eclipse.jdt.debug.core.IJavaDebugTarget) debugTarget.getAdapter(org.eclipse.jdt.debug.core.IJavaDebugTarget.class);
		if (javaTarget == null || sourceInfo == null)
			return;
		for (java.util.Iterator classes = sourceInfo.getClasses().iterator(); classes.hasNext();) {
			String className = (String) classes.next();
			java.util.Set methods = sourceInfo.getMethods(className);
			for (java.util.Iterator it = methods == null ? null : methods.iterator(); it != null && it.hasNext();) {
				String methodName = (String) it.next();
				try {
					org.eclipse.jdt.debug.core.IJavaMethodBreakpoint breakpoint = org.eclipse.jdt.debug.core.JDIDebugModel.createMethodBreakpoint(
							org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot(), className, methodName, null,
							true, false, false, -1, -1, -1, 0, false, new java.util.HashMap(10));
					breakpoint.setPersisted(false);
					javaTarget.breakpointAdded(breakpoint);
				} catch (org.eclipse.core.runtime.CoreException e) {
					logError(0, "Unable to set a hidden breakpoint on " + className + "." + methodName, e); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}
	}

	/** The flow debugger's channel listener has seen the engine attach. */
	public static boolean isJDCReady(com.ibm.etools.mft.debug.comm.EngineID engine) {
		com.ibm.etools.mft.debug.plugin.MBDebugPlugin plugin = com.ibm.etools.mft.debug.plugin.MBDebugPlugin.getDefault();
		com.ibm.etools.mft.debug.comm.AbstractMessageListener listener = plugin == null ? null : plugin.getCommMessageListener();
		return listener != null && listener.isEngineAttached(engine);
	}

	public static void sleep(int millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Forgets the engine (its debug target and id) and disconnects its debug target. */
	public static void clean(com.ibm.etools.mft.debug.comm.EngineID engine) {
		if (engine == null)
			return;
		MBStorageUtils.getInstance().removeMBDebugTarget(engine);
		com.ibm.etools.mft.debug.comm.EngineIDManager.getInstance().removeEngineID(engine);
		if (engine.getLaunch() != null)
			clean(engine.getLaunch().getDebugTarget());
	}

	/** Disconnects (or else terminates) a debug target that is still running. */
	public static void clean(org.eclipse.debug.core.model.IDebugTarget target) {
		if (target == null || target.isTerminated() || target.isDisconnected())
			return;
		try {
			if (target.canDisconnect())
				target.disconnect();
			else if (target.canTerminate())
				target.terminate();
		} catch (org.eclipse.debug.core.DebugException e) {
			logError(0, "clean", e); //$NON-NLS-1$
		}
	}
}
