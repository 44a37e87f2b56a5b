/*
 * Opens a pattern instance for editing, either from an unsaved PatternGenerateEditorInput or from
 * its configuration file, and saves it by turning the instance's parameter editors back into an
 * XML document that writeConfiguration writes. init must run first because it sets
 * patternInstance, which the other methods read. readInstance rebuilds an instance from a file by
 * parsing the XML and finding the pattern by the root element's namespace. editorChanged raises a
 * dirty flag that only a successful save clears. After the first save, the input becomes the
 * written file.
 */
package com.ibm.etools.patterns.editor;

import com.ibm.etools.patterns.PatternTemplateManager;
import com.ibm.etools.patterns.PatternsPlugin;
import com.ibm.etools.patterns.model.base.Pattern;
import com.ibm.etools.patterns.model.base.PatternUIInstance;
import com.ibm.etools.patterns.utils.DomUtils;
import com.ibm.etools.patterns.utils.PatternWorkbenchUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.part.FileEditorInput;
import org.w3c.dom.Document;

/**
 * The pattern configuration editor (id <code>com.ibm.etools.patterns.editor.PatternGenerate</code>):
 * edits the parameters of a pattern instance and generates it. Its input is either an instance's
 * configuration file, <code>pattern/&lt;name&gt;_configuration.xml</code> in the instance
 * project, or a new instance, which the first save writes to such a project.
 */
public class PatternGenerateEditor extends EditorPart {

	public static final String ID = PatternsPlugin.CONFIG_EDITOR_ID;
	public static final String BUILDER_ID = PatternsPlugin.PLUGIN_ID + ".PatternInstanceBuilder"; //$NON-NLS-1$

	/**
	 * Set only by editorChanged and cleared only after a successful save, so a failed save leaves
	 * it set.
	 */
	protected boolean isDirty = false;
	private PatternUIInstance patternInstance;
	/**
	 * False while the instance exists only in memory; doSave sets it on the first successful write
	 * and never clears it.
	 */
	private boolean savedInstance;
	private PatternGenerateEditorPagePOV povPage;

	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		setSite(site);
		if (input instanceof PatternGenerateEditorInput) {
			patternInstance = ((PatternGenerateEditorInput) input).getPatternInstance();
			savedInstance = false;
		} else if (input instanceof IFileEditorInput) {
			// A file input means the instance was already written, so its configuration is read
			// back from disk.
			patternInstance = readInstance(((IFileEditorInput) input).getFile());
			savedInstance = true;
		} else {
			throw new PartInitException(new Status(IStatus.ERROR, PatternsPlugin.PLUGIN_ID, "Not a pattern instance: " + input)); //$NON-NLS-1$
		}
		setInput(input);
		// The instance name is also the project name, as getEditorInputPatternInstanceProject
		// shows.
		setPartName(patternInstance.getPatternInstanceName());
		setTitleToolTip(patternInstance.getPattern().getName());
	}

	/**
	 * Reads an instance from its configuration file: the pattern is the one whose id is the
	 * namespace of the document's root element, the instance is named after its project.
	 */
	public static PatternUIInstance readInstance(IFile file) throws PartInitException {
		Document document;
		try {
			// Passing true reads the file even when the workspace is out of sync with the file
			// system.
			InputStream in = file.getContents(true);
			try {
				document = PatternWorkbenchUtils.newDocumentBuilderFactory().newDocumentBuilder().parse(in);
			} finally {
				// Closing in finally keeps a parse failure from leaking the stream; any exception,
				// including a failing close, becomes a PartInitException.
				in.close();
			}
		} catch (Exception e) {
			throw new PartInitException(new Status(IStatus.ERROR, PatternsPlugin.PLUGIN_ID,
					"Cannot read the pattern configuration " + file.getFullPath() + ": " + e.getMessage(), e)); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// A root element without a namespace gives null, which is reported as an uninstalled
		// pattern instead of being looked up.
		String patternId = document.getDocumentElement().getNamespaceURI();
		Pattern pattern = patternId == null ? null : PatternTemplateManager.getInstance().getPatternByIdMap().get(patternId);
		if (pattern == null) {
			throw new PartInitException(new Status(IStatus.ERROR, PatternsPlugin.PLUGIN_ID,
					"The pattern " + patternId + " of " + file.getFullPath() + " is not installed")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		PatternUIInstance instance = new PatternUIInstance(pattern);
		// The instance name comes from the enclosing project, not from the document.
		instance.setPatternInstanceName(file.getProject().getName());
		// No adapters exist yet on a new instance, so this only stores the document; getAdapters
		// later builds the editors from it.
		instance.setPovXml(document);
		return instance;
	}

	public void createPartControl(Composite parent) {
		parent.setLayout(new FillLayout());
		povPage = new PatternGenerateEditorPagePOV(parent, SWT.NONE, this);
	}

	public PatternUIInstance getEditorInputPatternInstance() {
		return patternInstance;
	}

	public Pattern getEditorInputPattern() {
		return patternInstance != null ? patternInstance.getPattern() : null;
	}

	/**
	 * @return the instance's project (it need not exist yet)
	 */
	public IProject getEditorInputPatternInstanceProject() {
		// getProject only makes a handle and neither checks for nor creates the project.
		return ResourcesPlugin.getWorkspace().getRoot().getProject(patternInstance.getPatternInstanceName());
	}

	/**
	 * @return whether the instance has been written to its project
	 */
	public boolean isSavedInstance() {
		return savedInstance;
	}

	/**
	 * A parameter changed.
	 */
	public void editorChanged() {
		// PROP_DIRTY fires only on the clean-to-dirty change, so a run of parameter edits raises
		// one notification.
		if (!isDirty) {
			isDirty = true;
			firePropertyChange(PROP_DIRTY);
		}
	}

	public boolean isDirty() {
		return isDirty;
	}

	/**
	 * Writes the parameter values to the instance's configuration file, creating the instance
	 * project (with the pattern instance builder) and its folder the first time.
	 */
	public void doSave(IProgressMonitor monitor) {
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}
		Pattern pattern = getEditorInputPattern();
		// The document is rebuilt from the current adapter values, so unsaved edits are what gets
		// written.
		Document document = (Document) patternInstance.getFactory().getOutputFromAdapters(pattern,
				patternInstance.getAdapters(), patternInstance.getPatternInstanceName());
		try {
			IFile file = writeConfiguration(getEditorInputPatternInstanceProject(), document, monitor);
			// PatternUIInstance.setPovXml also refreshes the adapters that already exist from the
			// written document.
			patternInstance.setPovXml(document);
			if (!savedInstance) {
				savedInstance = true;
				// From here on the input is the configuration file, as if the editor had been
				// opened on it.
				setInput(new FileEditorInput(file));
			}
			isDirty = false;
			firePropertyChange(PROP_DIRTY);
		} catch (Exception e) {
			// On failure the monitor is cancelled and the error logged, and isDirty stays set.
			monitor.setCanceled(true);
			com.ibm.etools.patterns.PatternsUIPlugin.getInstance().getLogger().log(java.util.logging.Level.SEVERE,
					"Saving the pattern instance failed: " + e.getMessage(), e); //$NON-NLS-1$
		}
	}

	/**
	 * @return the configuration file written
	 */
	public static IFile writeConfiguration(IProject project, Document document, IProgressMonitor monitor) throws Exception {
		// A new project gets the pattern instance builder as its only build command; the build
		// spec of an existing project is left alone.
		if (!project.exists()) {
			IProjectDescription description = ResourcesPlugin.getWorkspace().newProjectDescription(project.getName());
			ICommand command = description.newCommand();
			command.setBuilderName(BUILDER_ID);
			description.setBuildSpec(new ICommand[] { command });
			project.create(description, monitor);
		}
		// Creating the folder and writing the file both need an open project.
		if (!project.isOpen()) {
			project.open(monitor);
		}
		IFile file = PatternWorkbenchUtils.getConfigurationFile(project);
		// This cast needs the configuration file's parent to be a folder, such as pattern/ in the
		// project.
		IFolder folder = (IFolder) file.getParent();
		if (!folder.exists()) {
			folder.create(true, true, monitor);
		}
		// The document is serialised with UTF-8 and encoded to bytes with the same charset.
		byte[] bytes = DomUtils.createString(document, "UTF-8").getBytes("UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$
		// An existing file is overwritten with force and history kept; otherwise the file is
		// created. With force true, the write goes ahead even when the resource is out of sync.
		if (file.exists()) {
			file.setContents(new ByteArrayInputStream(bytes), true, true, monitor);
		} else {
			file.create(new ByteArrayInputStream(bytes), true, monitor);
		}
		return file;
	}

	public void doSaveAs() {
	}

	public boolean isSaveAsAllowed() {
		return false;
	}

	public void setFocus() {
		// setFocus can be called before createPartControl has made the page or after the page is
		// disposed, so both cases are checked.
		if (povPage != null && !povPage.isDisposed()) {
			povPage.setFocus();
		}
	}
}
