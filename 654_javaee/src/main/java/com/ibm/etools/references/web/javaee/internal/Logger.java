/*
 * Routes diagnostic IStatus objects either to the plug-in's Eclipse log or to standard output,
 * depending on a Mode and a cached debug option. USER-mode messages are always written, while DEV
 * and DEV_MANDATORY messages must first pass shouldLog. trace and logWarning build a Status from a
 * category-prefixed message and send it down the same path. logException reuses the status carried
 * by a ReferenceException or CoreException when there is one. When the Activator has no default
 * instance, output falls back to System.out with printed stack traces.
 */
package com.ibm.etools.references.web.javaee.internal;

import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.web.javaee.internal.Activator;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

public class Logger {

    public enum Category {
        REFERENCE_MANAGER, EVENT, TIMING, PROCESSOR, DEBUG, JOB_STATE_CHANGES
    }

    public enum Mode {
        USER, DEV, DEV_MANDATORY
    }

    public enum Severity {
        WARNING, ERROR, INFO, DEBUG
    }

    private static final class DiagramTraceOptions {
        public static final String DEBUG = "com.ibm.etools.references.web.javaee/debug";
    }

    /**
     * Caches the parsed debug option per key, so Platform.getDebugOption is read once per run and
     * later changes to the option are not seen.
     */
    private static Map<String, Boolean> cachedOptions = new HashMap<String, Boolean>();

    /**
     * The result depends only on mode and the single debug option; category and severity are not
     * consulted. DEV_MANDATORY returns true whenever the platform runs in debug mode, and
     * otherwise falls through to the option check. A missing option parses to false.
     */
    private static boolean shouldLog(final Category category, final Mode mode, final Severity severity) {

        final String theOption = DiagramTraceOptions.DEBUG;

        if (mode == Mode.DEV_MANDATORY) {
            if (Platform.inDebugMode()) {
                return true;
            }
        }

        Boolean option = cachedOptions.get(theOption);
        if (option == null) {
            option = Boolean.parseBoolean(Platform.getDebugOption(theOption));
            cachedOptions.put(theOption, option);
        }

        return option;
    }

    /**
     * While false, DEV output that passes shouldLog is printed to standard output instead of the
     * Eclipse log.
     */
    private static boolean logToSystemLog = false;

    public static final void log(final Category category, final Severity severity, final IStatus status) {
        // Calls that give no explicit mode are treated as DEV, so they are gated by the debug
        // option.
        log(category, severity, Mode.DEV, status);
    }
    
    public static final void log(final IStatus status) {
    	Activator.getDefault().getLog().log(status);
    }

    public static final void log(final Category category, final Severity severity, final Mode mode,
            final IStatus status) {
        if (mode == Mode.USER) {
            if (Activator.getDefault() != null) {
                Activator.getDefault().getLog().log(status);
            } else {
                System.out.println(status.getMessage());
                if (status.getException() != null) {
                    status.getException().printStackTrace();
                }
            }
        } else {
            if (shouldLog(category, mode, severity)) {
                if (logToSystemLog) {
                    if (Activator.getDefault() != null) {
                        Activator.getDefault().getLog().log(status);
                    } else {
                        System.out.println(status.getMessage());
                        if (status.getException() != null) {
                            status.getException().printStackTrace();
                        }
                    }
                } else {
                    System.out.println(status.getMessage());
                    if (status.getException() != null) {
                        status.getException().printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Trace to console
     */
    public static final void trace(final Category category, final String message,
            final Throwable... exceptions) {
        String trace = "[" + category.name() + "] " + message;
        Status status = null;
        // A cause is attached only when exactly one throwable is passed; zero or several
        // throwables yield a status with no exception.
        if (exceptions != null && exceptions.length == 1) {
            status = new Status(IStatus.INFO, "com.ibm.etools.references.web.javaee", trace, exceptions[0]);
        } else {
            status = new Status(IStatus.INFO, "com.ibm.etools.references.web.javaee", trace, null);
        }

        log(category, Severity.INFO, status);
    }


    public static final void logWarning(final Category category, final Mode mode, final String message) {
        String trace = "[" + category.toString() + " : " + Severity.WARNING.name()  + "] " + message;
        // Used as the status plug-in id when the Activator is not available.
        String pluginName = "none";
        if (Activator.getDefault() != null) {
            pluginName = Activator.getDefault().getBundle().getSymbolicName();
        }
        Status status = new Status(IStatus.WARNING, pluginName, trace);

        log(category, Severity.WARNING, mode, status);
    }

    public static void logException(final String message, final Exception e) {
        IStatus status = null;
        // These two exception types are logged with their own status, so the message argument is
        // dropped for them.
        if (e instanceof ReferenceException) {
            status = ((ReferenceException) e).getStatus();
        } else if (e instanceof CoreException) {
            status = ((CoreException) e).getStatus();
        }
        if (status != null) {
            log(status);
        } else {
            status = new Status(IStatus.ERROR, "com.ibm.etools.references.web.javaee", message, e);
            log(status);
        }
    }
}
