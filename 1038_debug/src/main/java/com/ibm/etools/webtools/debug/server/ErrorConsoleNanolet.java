/*
 * Turns browser Error Console reports posted to the embedded server into Eclipse problem markers
 * on the matching workspace files. serve reads the body, and extractUrlParts pulls out the
 * severity, message, file URL and line. The URL is then mapped to a workspace resource. If the
 * JavaScript validator's exclude filters allow it, a marker with the same severity and line is
 * updated or else a new one is created, and the marker is shown. Every outcome, including
 * failures, answers with status 200 and a short text naming the result.
 */
package com.ibm.etools.webtools.debug.server;

import com.ibm.etools.webtools.debug.FireclipseLogger;
import com.ibm.etools.webtools.debug.FireclipsePlugin;
import com.ibm.etools.webtools.debug.sync.ParseToPositionEditorUtils;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.texteditor.MarkerUtilities;
import org.eclipse.wst.validation.Validator;
import org.eclipse.wst.validation.internal.ContentTypeWrapper;
import org.eclipse.wst.validation.internal.ValManager;
import org.eclipse.wst.validation.internal.model.FilterGroup;

/**
 * Receives Error Console messages (warnings and errors with file and
 * line number) and marks the reported source lines in the workspace.
 */
public class ErrorConsoleNanolet extends Nanolet {
	/**
	 * Id used to look up the JavaScript validator whose exclude filters decide, in
	 * shouldSynchronized, whether a file gets markers.
	 */
	private static String JS_CLIENT_VALIDATOR = "org.eclipse.wst.jsdt.web.core.JsBatchValidator"; //$NON-NLS-1$
	/**
	 * Marker type for every marker this class creates or looks up; the lookup in findProblemMarker
	 * also matches subtypes.
	 */
	public static final String FIRECLIPSE_MARKER_ID = "com.ibm.etools.webtools.debug.fireclipsemarker";

	public ErrorConsoleNanolet(final ServletContext context) {
		super("ErrorConsoleNanolet", context);
	}

	/**
	 * Tracing is on only when the plug-in instance exists, the plug-in is in debug mode, and the
	 * server debug option equals true in any letter case.
	 */
	private static boolean debug() {
		String opt = "com.ibm.etools.webtools.debug/debug/server";
		String value = Platform.getDebugOption(opt);
		return FireclipsePlugin.getInstance() != null
				&& FireclipsePlugin.getInstance().isDebugging()
				&& "true".equalsIgnoreCase(value);
	}

	@Override
	public NanoletResponse serve(final String uri) throws IOException {
		// Read before the try, so an IOException while reading the body propagates to the caller
		// instead of becoming a 200 reply.
		final String body = getRequestBody();
		try {
			// Some tracing. 
			if (debug()) {
				System.out.println("ErrorConsoleNanolet.serve: " + uri);
				System.out.println("ErrorConsoleNanolet.serve: " + body);
			}
			final UrlParts urlParts = extractUrlParts(body);
			if (urlParts == null) {
				return new NanoletResponse(NanoletResponse.OK, "text/html", //$NON-NLS-1$
						"ErrorConsoleNanolet could not parse message for URL"); //$NON-NLS-1$
			}
			final IFile link = ParseToPositionEditorUtils.guessIFileForURL(urlParts.url);
			if (link != null) {
				// did the file exist?
				try {
					final IPath fullpath = link.getFullPath();
					final IResource resource = ParseToPositionEditorUtils.getWorkspaceResource(fullpath);
					if (resource == null) {
						return new NanoletResponse(NanoletResponse.OK, "text/html", //$NON-NLS-1$
								"ErrorConsoleNanolet no resource in workapce matches " + fullpath); //$NON-NLS-1$
					}
					if (shouldSynchronized(resource)) {

						// Reusing a marker with the same severity and line keeps repeated reports
						// of one problem from piling up duplicate markers.
						IMarker marker = findProblemMarker(urlParts, resource);
						if (marker != null) {
							// An existing marker gets the whole request body as its message,
							// whereas a new marker gets only the parsed message text.
							marker.setAttribute(IMarker.MESSAGE, body);
						}
						else {
							marker = createProblemMarker(body, urlParts, resource);
						}
						showMarker(marker);
					}
				}
				catch (final CoreException e) {
					if (debug()) {
						FireclipseLogger.logTraceMessage("ErrorConsoleNanolet failed to mark source line", e);
					}
					return new NanoletResponse(NanoletResponse.OK, "text/html", //$NON-NLS-1$
							"ErrorConsoleNanolet Failed to mark source line");
				}
			}
		}
		catch (final Exception e1) {
			if (debug()) {
				FireclipseLogger.logTraceMessage("ErrorConsoleNanolet failed to get File from URL", e1);
			}
			return new NanoletResponse(NanoletResponse.OK, "text/html", //$NON-NLS-1$
					"ErrorConsoleNanolet Failed to get File from URL");

		}
		
		return new NanoletResponse(NanoletResponse.OK, "text/html", //$NON-NLS-1$
"Success");
	}

	/**
	 * Looks only at markers on the resource itself (depth zero). Returns the first one whose
	 * severity and line both equal the report's, or null when none does.
	 */
	private IMarker findProblemMarker(final UrlParts urlParts, final IResource resource) throws CoreException {
		final IMarker[] markers = resource.findMarkers(FIRECLIPSE_MARKER_ID, true, IResource.DEPTH_ZERO);
		for (final IMarker marker : markers) {
			if (MarkerUtilities.getSeverity(marker) == urlParts.severity && MarkerUtilities.getLineNumber(marker) == urlParts.lineNumber) {
				return marker;
			}
		}
		return null;
	}

	/**
	 * @param marker
	 */
	protected void showMarker(final IMarker marker) {
		FireclipsePlugin.getDefault().showMarker(marker);
	}

	/**
	 * Creates a marker from the parsed URL, line number, severity and message.
	 * @param body
	 * @param urlParts
	 * @param resource
	 * @return new marker
	 * @throws CoreException
	 */
	protected IMarker createProblemMarker(final String body, final UrlParts urlParts, final IResource resource) throws CoreException {
		final IMarker marker = resource.createMarker(ErrorConsoleNanolet.FIRECLIPSE_MARKER_ID);
		marker.setAttribute(IMarker.SEVERITY, urlParts.severity);
		marker.setAttribute(IMarker.MESSAGE, urlParts.message);
		marker.setAttribute(IMarker.LOCATION, "Line " + urlParts.lineNumber);
		MarkerUtilities.setLineNumber(marker, urlParts.lineNumber);
		return marker;
	}

	public class UrlParts {
		public String url;
		public String message;
		public int lineNumber;
		public int severity;
	}
	private UrlParts extractUrlParts(final String body) {
		UrlParts result = null;
		final Pattern p = Pattern.compile("(Warning\\:|Error\\:)(.*)\\s*\\{\\s*file: \"([^\"]*)\" line: ([0-9]+)");
		final Matcher m = p.matcher(body);
		if (m.find()) {
			final String message = m.group(2);
			if (message.contains("not well-formed")) {
				return null;
			}
			result = new UrlParts();
			// Strips the surrounding quotes and whitespace, so the message in the example becomes
			// x is not defined.
			result.message = message.replaceAll("^\\s*\"|\"\\s*$", "");
			result.severity = m.group(1).equals("Error:") ? IMarker.SEVERITY_ERROR : IMarker.SEVERITY_WARNING;
			result.url = m.group(3);
			result.lineNumber = Integer.parseInt(m.group(4));
			return result;
		}
		return null;
	}

	/**
	 * Starts from true and checks only the exclude groups, in order. The result is the answer of
	 * the last exclude group checked, and the loop stops at the first one that returns false.
	 * Without the validator or its V2 form, every resource is marked.
	 */
	private boolean shouldSynchronized(final IResource resource) {
		boolean shouldSync = true;
		final Validator jsdtVal = ValManager.getDefault().getValidator(JS_CLIENT_VALIDATOR, resource.getProject());

		if (jsdtVal != null) {
			final Validator.V2 jsdtV2 = jsdtVal.asV2Validator();
			if (jsdtV2 != null) {
				final FilterGroup[] filterGroups = jsdtV2.getGroups();
				for (int i = 0; i < filterGroups.length && shouldSync; i++) {
					if (filterGroups[i].isExclude()) {
						shouldSync = filterGroups[i].shouldValidate(resource.getProject(), resource, new ContentTypeWrapper());
					}
				}
			}
		}
		return shouldSync;
	}
}
