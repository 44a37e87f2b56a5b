/*
 * Serves preview requests for files in Worklight projects and returns false for any other project.
 * handle picks a route from the target string: API library files come from the extracted jslib
 * folder, files in js or css folders are concatenated from every existing skin candidate, and
 * other files come from the first existing candidate. Merged output can read open editor models,
 * so unsaved edits show in the preview.
 */
package com.ibm.etools.rpe.worklight.internal.server;

import com.ibm.etools.rpe.extension.AbstractRequestHandlerParticipant;
import com.ibm.etools.rpe.worklight.internal.WorklightProjectUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.regex.Pattern;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;

/**
 * Custom request handler for resolving Worklight JS & CSS loads
 *
 *
 */
public class WorklightRequestHandlerParticipant extends AbstractRequestHandlerParticipant {

	/**
	 * Marks a request for merged CSS read through editor models rather than from disk.
	 */
	final public static String WL_IN_MEMORY_CSS_SUFFIX = "_WLdyncss";
	/**
	 * A target ending in this marker plus digits is stripped back to the plain file, e.g.
	 * "/p/css/a.css_WLCSS_42" becomes "/p/css/a.css".
	 */
	final public static String WL_FILE_CHANGE_MARKER = "_WLCSS_";
	
	public boolean handle(String target, HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException {

		IProject proj = getContainingProject(target);
		if (!WorklightProjectUtil.isWorklightProject(proj)) // return if not a Worklight project
				return false;


		// Checked before the folder logic because these paths point into the extracted library
		// folder, not into the project.
		if (target.contains("__WLAPI__")) {
			// assume it's an already processed URL but that was refreshed, so we want to handle the URL on the original
			handleApiFile(target, request, response);
			return true;
		}
	
		// we know that request is Worklight request--> just resolve & optimize JS files

		IPath targetPath = new Path(target);
		//Strip off the resource and its folder to make a path to the skin
		IPath containingFolderPath = targetPath.removeLastSegments(1); // and get the name of conaining folder
		// Taken from the unstripped target; stripping the change marker later only alters the last
		// segment, so this folder stays valid.
		String containingFolderName = containingFolderPath.lastSegment(); // containing folder name

		// handle merged files
		if (target.endsWith(WL_IN_MEMORY_CSS_SUFFIX)) {
			// Two suffixes are cut: first the in-memory suffix, then everything from the last
			// underscore, e.g. "main.css_1_WLdyncss" becomes "main.css_1", then "main.css".
			String filename = targetPath.lastSegment();
			// strip off the IN_MEMORY SUFFIX
			filename = filename.substring(0, filename.lastIndexOf(WL_IN_MEMORY_CSS_SUFFIX));
			// strip off the CSS_WL suffix
			filename = filename.substring(0, filename.lastIndexOf("_"));
			return outputMergedFileContents(containingFolderPath, filename, request, response, true);
		}

		// The marker must be followed only by digits up to the end, so lastIndexOf cuts at that
		// final marker.
		if(Pattern.matches(".*" + WL_FILE_CHANGE_MARKER + "\\d*$", target)){
			target = target.substring(0, target.lastIndexOf(WL_FILE_CHANGE_MARKER));
			targetPath = new Path(target);
		}

		// just merge the JS and CSS files in Skins folder
		if ("js".equals(containingFolderName) || "css".equals(containingFolderName)) {
			return outputMergedFileContents(containingFolderPath, targetPath.lastSegment(), request, response, false);
		}


		// general case
		return outputSingleFileContents(containingFolderPath, targetPath.lastSegment(), request, response);
	}
	
	/**
	 * Writes every existing candidate into one response. With inMemory, CSS files are always read
	 * through a structured model, loaded if needed; otherwise an open model is used only when
	 * dirty, and the disk file is copied in all other cases. Returns true if any candidate
	 * existed.
	 */
	private boolean outputMergedFileContents(IPath containingFolderPath, String filename, HttpServletRequest request, HttpServletResponse response, boolean inMemory) {
		boolean sentContents = false;
		IPath[] pathsForMerging = WorklightProjectUtil.getCandidatePathsInSkin(containingFolderPath.makeAbsolute().append(filename));
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();

		try {
			PrintWriter writer = response.getWriter();

			// Walks the candidates from last to first, so the last array entry is written first.
			for (int i = pathsForMerging.length - 1; i > -1; i--) {

				IResource resource = root.findMember(pathsForMerging[i]);  // find referenced contributing file
				if (resource != null && resource.exists()) {

					if (inMemory && "css".equalsIgnoreCase(resource.getFileExtension())) {
						IStructuredModel model = null;
						try {
							// Each successful get is balanced by releaseFromRead in the finally
							// block to keep the model's reference count correct.
							model = StructuredModelManager.getModelManager().getModelForRead((IFile) resource);
							if (model != null) {
								writeModelContents(writer, model);
							}
						} catch (CoreException ce) {

						} finally {
							if (model != null)
								model.releaseFromRead();
						}

					} else {
						// Null when no model is open for the file, in which case the disk copy is
						// used.
						IStructuredModel model = StructuredModelManager.getModelManager().getExistingModelForRead((IFile) resource);
						try {
							if (model != null && model.isDirty()) {
								writeModelContents(writer, model);
							} else {
								appendContents(resource.getLocation().makeAbsolute().toString(), writer);
							}
						} finally {
							if (model != null)
								model.releaseFromRead();
						}
					}
					sentContents = true;
				}
			}

			writer.flush();
		} catch (IOException e) {
			// not much exception handling can do here

		}

		return sentContents;
	}

	private void writeModelContents(PrintWriter writer, IStructuredModel model) {
		IStructuredDocument doc = model.getStructuredDocument();
		if (doc != null) {
			writer.write(doc.get());
			writer.flush();
		}
	}

	/**
	 * Serves only the first existing candidate in array order; if handleResourceLoad throws, the
	 * loop tries the next one. Returns false when none could be served.
	 */
	private boolean outputSingleFileContents(IPath containingFolderPath, String filename, HttpServletRequest request, HttpServletResponse response) {
		IPath[] candidatePaths = WorklightProjectUtil.getCandidatePathsInSkin(containingFolderPath.makeAbsolute().append(filename));
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		for (int i = 0; i < candidatePaths.length; i++) {
			IResource resource = root.findMember(candidatePaths[i]);  // find referenced contributing file
			if (resource != null && resource.exists()) {
				// handleResourceLoad expects single forward slashes
				String device = resource.getLocation().getDevice();
				String target = new Path("/").append(resource.getLocation()).makeAbsolute().toString();

				try {
					handleResourceLoad(device, target, request, response);
					return true;
				} catch (IOException e) {
				} catch (ServletException e) {
				}
			}
		}
		return false;
	}

	
	/**
	 * Copies the file into writer in 2048-char chunks; read errors end the copy quietly. Closing
	 * again in finally is harmless because a second close has no effect.
	 */
	private void appendContents(String fileLocation, PrintWriter writer) {
		File f = new File(fileLocation);
		FileReader fr = null;
		try {
			fr = new FileReader(f);
		} catch (FileNotFoundException e) {
			// ignore
		}
		BufferedReader reader = new BufferedReader(fr);
		char[] chars = new char[2 * 1024];
		try {
			int c;
			while ((c = reader.read(chars)) >= 0) {
				writer.write(chars, 0, c);
			}
			reader.close();
			fr.close();
		} catch (IOException e) {
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException e1) {
			}
			try {
				if (fr != null) {
					fr.close();
				}
			} catch (IOException e1) {
			}
		}

	}
	
	
	/**
	 * The first getInstance call extracts the library zip. For example, "/p/app/__WLAPI__/wl.js"
	 * gives relativePath "/wl.js", resolved under the jslib location.
	 */
	private void handleApiFile(String target, HttpServletRequest request, HttpServletResponse response) {
		String relativePath = target.substring(target.indexOf("__WLAPI__") + "__WLAPI__".length());
		IPath libFolderPath = WorklightOptimizationFilesManager.getInstance().getJsLibLocation();
		
		IPath pathToResource = libFolderPath.addTrailingSeparator().append(relativePath);
		// Rejects a relative path whose ".." segments lead outside the library folder; nothing is
		// written for it.
		if (!libFolderPath.isPrefixOf(pathToResource)) {
			return;
		}
		String device = pathToResource.getDevice();
		String newTarget = new Path("/").append(pathToResource).makeAbsolute().toString();
		
		try {
			handleResourceLoad(device, newTarget, request, response);
		} catch (IOException e) {
		} catch (ServletException e) {
		}
	}
	
}
