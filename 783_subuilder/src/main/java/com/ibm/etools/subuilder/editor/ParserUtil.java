/*
 * Parses either a Java file on disk or the first source body of a routine. Both paths load the
 * text into one shared LpexView, wrap it in a character stream and run a parser that is built once
 * and reinitialized on later calls. The Java path returns the parser's classes and the SQL path
 * returns its routines. Because the view and both parsers are static and reused, each call
 * replaces the state left by the previous one. The SQL path can also clear old problem markers on
 * the routine's file and add an error marker at the line where parsing failed.
 */
package com.ibm.etools.subuilder.editor;

import com.ibm.db2.tools.dev.dc.cm.parser.cc.CCJavaParser;
import com.ibm.db2.tools.dev.dc.cm.parser.cc.CCSQLParser;
import com.ibm.db2.tools.dev.dc.cm.parser.cc.LpexCharStream;
import com.ibm.db2.tools.dev.dc.cm.parser.cc.ParseException;
import com.ibm.db2.tools.dev.dc.cm.parser.cc.Token;
import org.eclipse.wst.common.internal.emfworkbench.WorkbenchResourceHelper;
import com.ibm.etools.logging.util.DefaultMsgLogger;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLSource;
import com.ibm.lpex.core.LpexView;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.StringReader;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;

public class ParserUtil {
	/**
	 * Shared by both parse methods, created on first use and reloaded with new text on each call.
	 */
	static LpexView lpexView = null;
	/**
	 * Kept across calls, so later calls use ReInit with a fresh stream instead of building a new
	 * parser.
	 */
	static CCSQLParser ccSQLParser = null;
	static CCJavaParser ccJavaParser = null;

	public static Vector parse(IResource fileIn) {
		Object compilationUnit = null;
		FileReader fileReader = null;
		String filename = fileIn.getLocation().toOSString();
		if (lpexView == null) {
			lpexView = new LpexView();
		}
		try {
			fileReader = new FileReader(filename);
		} catch (FileNotFoundException e) {
			DefaultMsgLogger.write("ParserUtil::parse() file not found filename=" + filename);
		}
		// Loading replaces whatever text an earlier call left in the shared view.
		lpexView.load(fileReader);

		LpexCharStream lpexCharStream = new LpexCharStream(lpexView);
		lpexCharStream.Init(1, lpexView.elements(), 42L, 43L, '_', true);
		if (ccJavaParser == null) {
			ccJavaParser = new CCJavaParser(lpexCharStream);
		} else {
			ccJavaParser.ReInit(lpexCharStream);
		}
		try {
			// A parse failure is ignored, so the classes are still returned.
			ccJavaParser.CompilationUnit();
		} catch (ParseException e) {
		}
		Vector rlclasses = ccJavaParser.getClasses();
		return rlclasses;
	}

	public static Vector parse(final RLRoutine rlroutine, boolean createMarkers) {
		// If no file backs the routine's resource, there is nowhere to put markers, so an empty
		// vector is returned without parsing.
		IResource markerFile = WorkbenchResourceHelper.getFile(((EObject) rlroutine).eResource());
		if (markerFile == null) {
			return new Vector(0);
		}
		
		if (lpexView == null) {
			lpexView = new LpexView();
		}
		try {
			// Old problem markers are removed before parsing so that only errors from this run
			// remain; a failure here is logged and parsing goes on.
			if (createMarkers) {
				markerFile.refreshLocal(IResource.DEPTH_ZERO, null);
				markerFile.deleteMarkers(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE);
			}
		} catch (CoreException e) {
			String filename = ((EObject) rlroutine).eResource().getURI().path();
			DefaultMsgLogger.write("ParseUtil::parse() problem deleting markers File uri=" + filename);
		}

		// Only the body of the first source entry is parsed.
		StringReader stringReader = new StringReader(((RLSource) ((List)rlroutine.getSource()).get(0)).getBody());
		lpexView.load(stringReader);

		LpexCharStream lpexCharStream = new LpexCharStream(lpexView);
		lpexCharStream.Init(1, lpexView.elements(), 42L, 43L, '_', true);
		if (ccSQLParser == null) {
			ccSQLParser = new CCSQLParser(lpexCharStream);
		} else {
			ccSQLParser.ReInit(lpexCharStream);
		}
		try {
			ccSQLParser.startSQL();
		} catch (ParseException e) {
			final String msg = e.getMessage();
			// The line where the failing token begins becomes the marker's line number.
			final int line = e.currentToken.beginLine;
			final IFile markerFile2 = (IFile) markerFile;
			final Token currentToken = e.currentToken;
			if (createMarkers) {
				// The marker is created inside a workspace runnable so that the workspace change
				// runs as one operation.
				IWorkspaceRunnable runnable = new IWorkspaceRunnable() {

					public void run(IProgressMonitor monitor) throws CoreException {
						createMarker(msg, line, markerFile2);
					}

				};

				try {
					ResourcesPlugin.getWorkspace().run(runnable, null);
				} catch (Exception ex) {
					String filename = ((EObject) rlroutine).eResource().getURI().path();
					DefaultMsgLogger.write("ParseUtil::parse() problem creating markers File uri=" + filename);
				}
			}
		}
		// This is returned even after a parse error.
		Vector rlroutines = ccSQLParser.getRoutines();
		return rlroutines;
	}

	/**
	 * Creates a problem marker with error severity, the given line and the given message; a
	 * failure is logged instead of thrown.
	 */
	private static void createMarker(String message, int line, IResource resource) {
		try {
			IMarker marker = resource.createMarker(IMarker.PROBLEM);
			marker.setAttribute(IMarker.LINE_NUMBER, line);
			marker.setAttribute(IMarker.MESSAGE, message);
			marker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);
		} catch (CoreException e) {
			DefaultMsgLogger.write("ParseUtil::createMarker() problem creating markers File=" + resource.getLocation().toOSString());
		}
	}

}
