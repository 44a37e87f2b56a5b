/*
 * Lets a source editor add JavaScript line breakpoints. addBreakpoint finds the document partition
 * at the requested line and, when it is a script partition, creates a JSDT line breakpoint on the
 * editor's file. The handle it assigns contains no "crossfire" text, so the breakpoint listener
 * forwards such breakpoints to Firebug. The other provider methods only log when debugging is on.
 */
package com.ibm.etools.webtools.debug.jsdi.crossfire;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IBreakpointManager;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITypedRegion;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.wst.jsdt.debug.core.model.JavaScriptDebugModel;
import org.eclipse.wst.sse.ui.internal.provisional.extensions.ISourceEditingTextTools;
import org.eclipse.wst.sse.ui.internal.provisional.extensions.breakpoint.IBreakpointProvider;

public class CrossfireBreakpointAdapter implements IBreakpointProvider {

	/**
	 * Debug output is on only when the plugin instance exists, is in debugging mode, and the
	 * crossfire debug option reads as true.
	 */
	private static boolean debug() {
		if((CrossfireJSDIPlugin.getDefault() != null) && 
				CrossfireJSDIPlugin.getDefault().isDebugging()) {
			if(Boolean.valueOf(Platform.getDebugOption("com.ibm.etools.webtools.debug.jsdi.crossfire/debug"))) {
				return true;
			}
		}
		return false;
	}

	private static final String JS_CONTENT_TYPE = "org.eclipse.wst.html.SCRIPT";
	private static final String HTML_CONTENT_TYPE = "org.eclipse.wst.html.HTML_DEFAULT";

	public IStatus addBreakpoint(IDocument document, IEditorInput editorInput,
			int lineNumber, int charStart) throws CoreException {

		// Stays null unless the editor input is file based.
		IResource resource = null;

		if (editorInput instanceof FileEditorInput) {
			resource = ((FileEditorInput) editorInput).getFile();
		}

		// test to see what type of file this is
		int offset = -1;
		String contentType = "";
		try {
			// see if i can get the specific partition
			offset = document.getLineOffset(lineNumber - 1);
			// Editor line numbers are one-based while document lines are zero-based. The first
			// line starts at offset 0, so it never passes this check; its content type stays empty
			// and no breakpoint is created.
			if(offset > 0) {
				ITypedRegion region = document.getPartition(offset);
				if(region != null) {
					contentType = region.getType();
				}
			}

		} catch (BadLocationException e) {
			if(debug()) {
				e.printStackTrace();
			}
		}

		IBreakpointManager bpMan = DebugPlugin.getDefault()
		.getBreakpointManager();
		bpMan.getBreakpoints("org.eclipse.wst.jsdt.debug.model");
		if (JS_CONTENT_TYPE.equals(contentType)) { // .js file

			Map attrs = new HashMap();

			attrs.put("org.eclipse.wst.jsdt.debug.core.script_path", resource
					.getFullPath().toString());

			// The handle is the file name, a colon, the line and an underscore, for example
			// "app.js:12_".
			attrs.put("org.eclipse.wst.jsdt.debug.core.handle", resource.getName()
					+ ':' + Integer.toString(lineNumber) + '_');

			// existing JSDT method
			JavaScriptDebugModel.createLineBreakpoint(resource,
					lineNumber, -1, -1, attrs, true);
		} else if (HTML_CONTENT_TYPE.equals(contentType)) { // .html file

			try {
				document.get(offset, document.getLineLength(lineNumber + 1));
			} catch (BadLocationException e) {
				if(debug()) {
					e.printStackTrace();
				}
			}
			
			
		}
		// OK is returned in every case, including when no breakpoint was created or a location
		// lookup failed.
		return Status.OK_STATUS;
	}

	public IResource getResource(IEditorInput editorInput) {
		if(debug()) {
			System.out.println("CrossfireBreakpointAdapter getResource");
		}
		return null;
	}

	public void setSourceEditingTextTools(ISourceEditingTextTools tools) {
		if(debug()) {
			System.out.println("CrossfireBreakpointAdapter setSourceEditingTextTools");
		}
	}

}
