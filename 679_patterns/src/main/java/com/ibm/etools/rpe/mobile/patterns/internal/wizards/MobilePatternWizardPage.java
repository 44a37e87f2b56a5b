package com.ibm.etools.rpe.mobile.patterns.internal.wizards;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.mobile.patterns.core.MobilePattern;
import com.ibm.etools.rpe.mobile.patterns.frameworks.IFramework;
import com.ibm.etools.rpe.mobile.patterns.internal.frameworks.FrameworksManager;
import com.ibm.etools.rpe.mobile.patterns.internal.nls.Messages;
import com.ibm.etools.rpe.mobile.patterns.ui.IMobilePatternGalleryViewer;
import com.ibm.etools.rpe.mobile.patterns.ui.MobilePatternGalleryViewerFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Wizard page for applying a Mobile Pattern to a webpage.
 * <p>
 * The page contains a Mobile Pattern Gallery View.
 */
public class MobilePatternWizardPage extends WizardPage {

	private IMobilePatternGalleryViewer mobilePatternGalleryViewer;
	private IEditorContext editorContext;

	/**
	 * Constructor
	 * 
	 * @param editorContext
	 *            A pre-populated editor context with information about the
	 *            active page.
	 */
	protected MobilePatternWizardPage(IEditorContext editorContext) {
		// This name is the page's identifier within the wizard, not display text, and is therefore
		// not translated.
		super("mobilePatternWizardPage"); //$NON-NLS-1$
		setTitle(Messages.ADD_MOBILE_PATTERN_WIZARD_PAGE_TITLE);
		setMessage(Messages.ADD_MOBILE_PATTERN_WIZARD_PAGE_MESSAGE);
		this.editorContext = editorContext;
	}

	/**
	 * {@inheritDoc}
	 */
	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(gridData);
		composite.setLayout(new FillLayout());

		// Obtain the frameworks applicable for the current editor context
		FrameworksManager.getInstance().getApplicableFrameworks(editorContext);

		// Get the IFile for this editor
		IFile file = null;
		// Only workspace file inputs yield an IFile; any other input leaves file null, which the
		// factory rejects when creating the viewer.
		IEditorInput editorInput = editorContext.getEditorInput();
		if (editorInput instanceof FileEditorInput) {
			FileEditorInput fileEditorInput = (FileEditorInput) editorInput;
			file = fileEditorInput.getFile();
		}

		// Create Mobile Pattern viewer
		MobilePatternGalleryViewerFactory factory = new MobilePatternGalleryViewerFactory();
		// The editor context must be set before the viewer is created, since it supplies the
		// framework, landscape flag and device id.
		factory.setEditorContext(editorContext);
		factory.setResource(file);

		mobilePatternGalleryViewer = factory.createMobilePatternsGalleryView(composite);

		// Both getters below need createControl to have run first; before that the viewer is null.
		setControl(composite);
	}

	public MobilePattern getSelectedPattern() {
		return mobilePatternGalleryViewer.getSelectedPattern();
	}

	public IFramework getSelectedFramework() {
		return mobilePatternGalleryViewer.getSelectedFramework();
	}

}
