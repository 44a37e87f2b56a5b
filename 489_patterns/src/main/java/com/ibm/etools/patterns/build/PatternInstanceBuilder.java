package com.ibm.etools.patterns.build;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.ide.IDE;

/**
 * Builder that sets default editors on pattern instance files. If no resource
 * delta is available a full build is done, otherwise an incremental one.
 */
public class PatternInstanceBuilder extends IncrementalProjectBuilder {

	/**
	 * Visitor that sets default editors on added files
	 */
	private class DeltaVisitor implements IResourceDeltaVisitor {

		public boolean visit(IResourceDelta delta) throws CoreException {
			IResource resource = delta.getResource();
			switch (delta.getKind()) {
			case IResourceDelta.ADDED:
				// handle added resource
				if (resource instanceof IFile) {
					IFile file = (IFile) resource;
					// getFileExtension() is null for files without an extension, and the set holds
					// no null, so such files fall through to the xml check and are skipped.
					if (supportedWebBrowserExtensions.contains(resource.getFileExtension())){
						// Only sets an editor when none is stored on the file, so a user's own
						// choice survives every build.
						PatternInstanceBuilder.setDefaultWebBrowserEditorIfNoneSet(file);
					} else if (configurationFileExtension.equals(file.getFileExtension())){
						setDefaultEditorForFileIfNoneSet(file);
					}
				}
				break;

			default:
				break;
			}
			// return true to continue visiting children.
			return true;
		 }
	}

	/**
	 * Visitor used to visit all resources
	 */
	private class ResourceVisitor implements IResourceVisitor {
		/**
		 * Same dispatch as the delta visitor, applied to every file in the project during a full
		 * build.
		 */
		public boolean visit(IResource resource) {
			IFile file = null;

			if (resource instanceof IFile) {
				file = (IFile) resource;
				
				if (supportedWebBrowserExtensions.contains(resource.getFileExtension())){
					PatternInstanceBuilder.setDefaultWebBrowserEditorIfNoneSet(file);
				} else if (configurationFileExtension.equals(file.getFileExtension())){
					setDefaultEditorForFileIfNoneSet(file);
				}
			}
			// return true to continue visiting children.
			return true;
		}

	}
	
	private void setDefaultEditorForFileIfNoneSet (IFile file) {
		try {
			// A null property means no editor has been chosen for this file yet; any stored value
			// is left alone.
			String currentEditorOnFile = file.getPersistentProperty(IDE.EDITOR_KEY);
			if (currentEditorOnFile == null) {
				IDE.setDefaultEditor(file, "com.ibm.etools.patterns.editor.PatternGenerate");
			}
		} catch (CoreException e) {
			// can't set default editor, pass
		}
	}

	

	protected static final Set<String> supportedWebBrowserExtensions = new HashSet<String>();
	
	// Extension of pattern configuration files
	protected static final String configurationFileExtension = "xml"; //$NON-NLS-1$

	//build a list of supported webbrowser extensions
	static{
		// Lower-case only: contains() is case-sensitive, so "HTML" files get no default editor
		// from the builder.
		supportedWebBrowserExtensions.add("htm");
		supportedWebBrowserExtensions.add("html");
		supportedWebBrowserExtensions.add("shtml");	
	}
	
	public static void setDefaultWebBrowserEditorIfNoneSet(IFile file) {
		// Public entry point, so it checks null and the extension itself instead of trusting
		// callers.
		if (file == null)
			return;
		
		if (supportedWebBrowserExtensions.contains(file.getFileExtension())){
			try{
				String currentEditorOnFile = file.getPersistentProperty(IDE.EDITOR_KEY);
				if (currentEditorOnFile == null) {					
					IDE.setDefaultEditor(file, "com.ibm.etools.patterns.editor.PageViewerEditor");
				}	
			}catch(CoreException e){
				// can't set default editor, pass. if it was already set, we won't set it
			}
		}
	}
	

	/**
	 * Called whenever build is called. Does a full build if requested or if
	 * no delta is available, otherwise only processes the changed resources
	 */
	@SuppressWarnings("rawtypes")
	protected IProject[] build(int kind, Map args, IProgressMonitor monitor)
			throws CoreException {
		// A missing delta (first build, or lost state) cannot be processed incrementally, so it
		// falls back to visiting everything.
		if (kind == FULL_BUILD) {
			fullBuild(monitor);
		} else {
			IResourceDelta delta = getDelta(getProject());
			if (delta == null) {
				fullBuild(monitor);
			} else {
				incrementalBuild(delta, monitor);
			}
		}
		// Returning null asks for no deltas of other projects on the next build.
		return null;
	}

	protected void fullBuild(final IProgressMonitor monitor)
	throws CoreException {
		try {
			// A CoreException while visiting stops the walk, and the files not yet reached keep no
			// editor until a later build.
			getProject().accept(new ResourceVisitor());
		} catch (CoreException e) {
		}
	}

	protected void incrementalBuild(IResourceDelta delta,
			IProgressMonitor monitor) throws CoreException {
		// the visitor does the work.
		delta.accept(new DeltaVisitor());
	}

	@Override
	protected void clean(IProgressMonitor monitor) throws CoreException {
		// The builder stores no state of its own, so clean has nothing to discard beyond the
		// default.
		super.clean(monitor);
	}
}
