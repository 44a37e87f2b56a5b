/*
 * Manages the UI plug-in's lifecycle and exposes shared services to the rest of the plug-in. start
 * stores the static instance and registers a debug-options listener scoped to this bundle, then
 * keeps its DebugTrace. stop clears the instance and cancels the optimize job family. Between
 * those calls, log turns throwables into statuses for the plug-in log, the image registry maps
 * fixed keys to icon files in the bundle, and one shared FormColors is created lazily.
 */
package com.ibm.etools.performance.optimize.ui.internal;

import com.ibm.etools.performance.optimize.core.OptimizeWorkspaceException;
import com.ibm.etools.performance.optimize.core.RuleLauncher;

import java.net.URL;
import java.util.Hashtable;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.osgi.service.debug.DebugOptions;
import org.eclipse.osgi.service.debug.DebugOptionsListener;
import org.eclipse.osgi.service.debug.DebugTrace;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.forms.FormColors;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class Activator extends AbstractUIPlugin {

	/**
	 * Serves as the plug-in id on logged statuses and as the symbolic name the debug-options
	 * listener is registered under.
	 */
	public static final String BUNDLE_ID = "com.ibm.etools.performance.optimize.ui"; //$NON-NLS-1$

	// The shared instance
	private static Activator instance = null;

	// Trace
	private static DebugTrace trace = null;
	
	// Form Colors
	private FormColors formColors = null;

	/**
	 * Constructor
	 */
	public Activator() {

	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.plugin.AbstractUIPlugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// It is set right after super.start, so getInstance, log and image lookups work from here
		// until stop.
		instance = this;

		// The symbolic-name property limits the listener to option changes for this bundle.
		Hashtable<String, String> props = new Hashtable<String, String>(1);
		props.put(DebugOptions.LISTENER_SYMBOLICNAME, BUNDLE_ID);
		Trace internalTrace = new Trace(BUNDLE_ID);
		context.registerService(DebugOptionsListener.class.getName(), internalTrace, props);

		/* should use our local variable here because the static one may not have
		 *  been initialized yet
		 */
		trace = internalTrace.getDebugTrace();
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.plugin.AbstractUIPlugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		// After this, getInstance returns null, so log and getImageDescriptor must not be called
		// once the plug-in has stopped.
		instance = null;
		super.stop(context);
		// Cancels running and waiting jobs in the optimize family so that rule runs do not outlive
		// the plug-in.
		Job.getJobManager().cancel(RuleLauncher.OPTIMIZE_JOB_FAMILY);
	}

	/**
	 * Returns the debug tracer for the plug-in.
	 * @return the tracer for the plug-in
	 */
	public static final DebugTrace getTrace() {
		// Null until start has run.
		return trace;
	}

	/**
	 * Returns the shared instance
	 */
	public static Activator getInstance() {
		return instance;
	}

	/**
	 * Logs a throwable
	 * @param ex The throwable
	 */
	public static final void log(Throwable ex, int severity) {
		// An OptimizeWorkspaceException supplies its own status. Any other throwable, including
		// null, is wrapped in an ERROR status for this bundle, carrying its message or a null
		// message.
		IStatus status = null;
		if (ex instanceof OptimizeWorkspaceException) {
			status = ((OptimizeWorkspaceException) ex).getStatus();
		} else {
			status = new Status(IStatus.ERROR, BUNDLE_ID, ex != null ? ex.getMessage() : null, ex);
		}
		getInstance().getLog().log(status);
	}
	
	/**
	 * Returns the form colors.
	 * 
	 * @param display The display where the colors will be used.
	 * @return The forms colors.
	 */
	public FormColors getFormColors(Display display) {
		// Created on the first call and reused after that, so later calls get colors for the first
		// display passed. markShared keeps toolkits that use these colors from disposing them.
		if (formColors == null) {
			formColors = new FormColors(display);
			formColors.markShared();
		}
		return formColors;
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.plugin.AbstractUIPlugin#initializeImageRegistry(org.eclipse.jface.resource.ImageRegistry)
	 */
	protected void initializeImageRegistry(ImageRegistry reg) {
		// Each key maps to an icon path inside this bundle; other code fetches the images by these
		// keys from the plug-in's image registry.
		reg.put("optimize.run.enabled.small", getImageDescriptor("/images/etool16/run_perf_rule.gif"));
		reg.put("optimize.run.disabled.small", getImageDescriptor("/images/dtool16/run_perf_rule.gif"));
		reg.put("optimize.run.large", getImageDescriptor("/images/etool16/optimize_run_large.png"));
		reg.put("refresh.enabled.image", getImageDescriptor("/images/etool16/refresh.gif"));
		reg.put("refresh.disabled.image", getImageDescriptor("/images/dtool16/refresh.gif"));
		reg.put("filter.enabled.image", getImageDescriptor("/images/etool16/filter.gif"));
		reg.put("filter.disabled.image", getImageDescriptor("/images/dtool16/filter.gif"));
		reg.put("priority.high.image", getImageDescriptor("/images/etool16/high_priority.gif"));
		reg.put("priority.medium.image", getImageDescriptor("/images/etool16/medium_priority.gif"));
		reg.put("priority.low.image", getImageDescriptor("/images/etool16/low_priority.gif"));
		reg.put("priority.pass.image", getImageDescriptor("/images/etool16/pass_priority.gif"));
		reg.put("priority.unknown.image", getImageDescriptor("/images/etool16/unknown_priority.gif"));
		reg.put("customize.rules.image", getImageDescriptor("/images/etool16/preferences.gif"));
		reg.put("optimize.editor", getImageDescriptor("/images/etool16/editor.gif"));
		reg.put("rule.image", getImageDescriptor("/images/etool16/rule.gif"));
		reg.put("rule.group.image", getImageDescriptor("/images/etool16/rules_category.gif"));
		reg.put("attribute.image", getImageDescriptor("/images/etool16/attribute.gif"));
		
		reg.put("question.mark.large.image", getImageDescriptor("/images/etool16/question_mark_large.png"));
		reg.put("quickfix.image", getImageDescriptor("/images/etool16/quickfix.gif"));
		reg.put("quickfix.large.image", getImageDescriptor("/images/etool16/quickfix_large.png"));
		reg.put("textfile.large.image", getImageDescriptor("/images/etool16/file_large.png"));

		// Overlay images
		reg.put("check.overlay.image", getImageDescriptor("/images/ovr16/check.gif"));
		reg.put("dynamic.rule.overlay.image", getImageDescriptor("/images/ovr16/dynamic.gif"));
		reg.put("suggestion.overlay.image", getImageDescriptor("/images/ovr16/suggestion.gif"));
		reg.put("clock.overlay.image", getImageDescriptor("/images/ovr16/clock.gif"));
		reg.put("quickfix.overlay.image", getImageDescriptor("/images/ovr16/quickfix.gif"));
	}
	
	private static final ImageDescriptor getImageDescriptor(String path) {
		// The path is resolved against this bundle's entries, so the plug-in must be started;
		// getEntry returns null for a path that does not exist.
		URL imageURL = getInstance().getBundle().getEntry(path);
		ImageDescriptor imgDescriptor = ImageDescriptor.createFromURL(imageURL);
		return imgDescriptor;
	}
}
