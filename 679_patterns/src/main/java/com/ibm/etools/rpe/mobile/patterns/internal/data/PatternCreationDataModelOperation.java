/*
 * Creates a new mobile pattern in a project: a folder holding an MP.MF manifest, a starter
 * pattern.html for each of Dojo and jQuery the project uses, and a matching entry in the project's
 * pattern-set file. Pattern name, id, target folder and project name are read from the data model.
 * execute runs addPattern and turns a CoreException into an ERROR status. Registration goes
 * through MobilePatternSetEditor, whose I/O and core failures are only printed, so a pattern can
 * exist on disk without being listed in the set.
 */
package com.ibm.etools.rpe.mobile.patterns.internal.data;

import com.ibm.etools.rpe.mobile.patterns.internal.nls.Messages;
import com.ibm.etools.rpe.mobile.patterns.internal.utils.Utils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;

public class PatternCreationDataModelOperation extends AbstractDataModelOperation {

	private static final String DOJO_FOLDER = "Dojo"; //$NON-NLS-1$
	private static final String JQUERY_FOLDER = "jQuery"; //$NON-NLS-1$
	private static final String HTML_FILE_NAME = "pattern.html"; //$NON-NLS-1$
	/**
	 * Prepended to every generated html file; the files are also written as UTF-8 bytes and marked
	 * with that charset.
	 */
	private static final String ENCODING = "<!-- NLS_CHARSET=UTF-8 -->\n"; //$NON-NLS-1$
    /**
     * Script block flagged with pattern.discardNode, placed before a second block whose dependency
     * list sits between START_DEPENDENCIES and END_DEPENDENCIES markers.
     */
    private static final String DOJO_REQUIRE_DISCARD = "<script type=\"text/javascript\" pattern.discardNode=\"true\">\n" + //$NON-NLS-1$
    		"\trequire([ \"dojox/mobile/parser\", \"dojox/mobile/compat\" ]);\n" + //$NON-NLS-1$
    		"</script>\n"; //$NON-NLS-1$
    private static final String DOJO_REQUIRE_DEPENDENCIES = "<script type=\"text/javascript\">\n" + //$NON-NLS-1$
    		"\trequire([ /*START_DEPENDENCIES*/ \"dojox/mobile/ScrollableView\" /*END_DEPENDENCIES*/ ]);\n" + //$NON-NLS-1$
    		"</script>\n"; //$NON-NLS-1$

	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		try {
			addPattern();
		} catch (CoreException e) {
			return new Status(IStatus.ERROR, "com.ibm.etools.rpe.mobile.patterns", e.getLocalizedMessage()); //$NON-NLS-1$
		}
		return Status.OK_STATUS;
	}

	private void addPattern() throws CoreException {
		String name = model.getStringProperty("com.ibm.etools.rpe.mobile.patterns.internal.data.INewPatternDataModelProperties.PATTERN_NAME"); //$NON-NLS-1$
		String id = model.getStringProperty("com.ibm.etools.rpe.mobile.patterns.internal.data.INewPatternDataModelProperties.PATTERN_ID"); //$NON-NLS-1$
		IFolder patternFolder = (IFolder) model.getProperty("com.ibm.etools.rpe.mobile.patterns.internal.data.INewPatternDataModelProperties.PATTERN_FOLDER"); //$NON-NLS-1$
		// Throws CoreException if the folder already exists, which stops the operation before any
		// file is written.
		patternFolder.create(true, true, null);

		// Manifest lines are key:value pairs; id list and name List give "id:list" and "name:List"
		// lines, followed by fixed vendor and version lines.
		String manifestFileContents =
		                            "id:"   + id + "\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			                        "name:" + name + "\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			                        "vendor: XYZ, Inc.\n" + //$NON-NLS-1$
			                        "version: 1.0"; //$NON-NLS-1$

		createFile(patternFolder, "MP.MF", manifestFileContents); //$NON-NLS-1$

		// Both checks can be true, giving both Dojo/pattern.html and jQuery/pattern.html; if
		// neither is true, only the manifest is created.
		if (Utils.projectHasDojo(getProject())) {
			String content = ENCODING +
					DOJO_REQUIRE_DISCARD +
					DOJO_REQUIRE_DEPENDENCIES +
					"\n<!--" + Messages.PatternCreationDataModelOperation_mobile_patterns_description + "-->\n" + //$NON-NLS-1$ //$NON-NLS-2$
					"<div data-dojo-type=\"dojox.mobile.ScrollableView\" id=\"view\">\n" + //$NON-NLS-1$
					"	<!--" + Messages.PatternCreationDataModelOperation_add_widgets_here + "-->\n	" + //$NON-NLS-1$ //$NON-NLS-2$
					name + "\n" + //$NON-NLS-1$
					"</div>"; //$NON-NLS-1$
			// createFolder passes force false, unlike the creation of the pattern folder itself.
			createFile(createFolder(patternFolder, DOJO_FOLDER), HTML_FILE_NAME, content);
		}

		if (Utils.projectHasJQuery(getProject())) {
			String content = ENCODING + "\n<!--" + //$NON-NLS-1$
					Messages.PatternCreationDataModelOperation_mobile_patterns_description + "-->\n" + //$NON-NLS-1$
					"<div data-role=\"page\" id=\"page\">\n" + //$NON-NLS-1$
					"	<!--" + Messages.PatternCreationDataModelOperation_add_widgets_here + "-->\n	" + //$NON-NLS-1$ //$NON-NLS-2$
					name + "\n" + //$NON-NLS-1$
					"</div>"; //$NON-NLS-1$
			createFile(createFolder(patternFolder, JQUERY_FOLDER), HTML_FILE_NAME, content);
		}

		// Runs last, after every pattern file exists.
		addPatternToPatternSet();
	}

	private IProject getProject() {
		String projectName = model.getStringProperty("com.ibm.etools.rpe.mobile.patterns.internal.data.INewPatternDataModelProperties.PROJECT_NAME"); //$NON-NLS-1$
		// Returns a handle even when no project of that name exists.
		return ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
	}

	private IFolder createFolder(IContainer container, String name) throws CoreException {
		IFolder folder = container.getFolder(new Path(name));
		folder.create(false, true, null);
		return folder;
	}

	/**
	 * Created with force true; the charset is set explicitly so the workspace reads the file as
	 * UTF-8 whatever the project default is.
	 */
	private IFile createFile(IContainer container, String fileName, String contents) throws CoreException {
		IFile file = container.getFile(new Path(fileName));
		InputStream stream = openContentStream(contents);
		file.create(stream, true, null);
		file.setCharset("UTF-8", null); //$NON-NLS-1$
		return file;
	}
	
	private void addPatternToPatternSet() {
		try {
			MobilePatternSetEditor editor = new MobilePatternSetEditor(getProject());
			String patternId = getDataModel().getStringProperty("com.ibm.etools.rpe.mobile.patterns.internal.data.INewPatternDataModelProperties.PATTERN_ID"); //$NON-NLS-1$
			editor.addPattern(patternId);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}
	
    /**
     * Encodes the text as UTF-8, matching the charset later set on the file.
     */
    private InputStream openContentStream(String contents) {
        try {
        	return new ByteArrayInputStream(contents.getBytes("UTF-8")); //$NON-NLS-1$
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

}
