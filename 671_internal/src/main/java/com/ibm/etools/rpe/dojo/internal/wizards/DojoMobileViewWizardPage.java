/*
 * Builds the first page of the mobile view wizard. There the user chooses between an empty view
 * and one generated from a pattern gallery, and whether the empty view goes into an external page
 * fragment. The page listens to its pattern radio, check box and gallery, revalidates on each
 * change, and decides which page follows. The wizard later reads the final choices through the
 * public query methods. The external-fragment check box is enabled only while the pattern radio is
 * off, and both getNextPage and isInlineMobileViewSelected treat a disabled box as unchecked.
 */
package com.ibm.etools.rpe.dojo.internal.wizards;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.dojo.internal.nls.Messages;
import com.ibm.etools.rpe.dojo.internal.util.DojoWidgets;
import com.ibm.etools.rpe.mobile.patterns.core.MobilePattern;
import com.ibm.etools.rpe.mobile.patterns.frameworks.IFramework;
import com.ibm.etools.rpe.mobile.patterns.ui.IMobilePatternGalleryViewer;
import com.ibm.etools.rpe.mobile.patterns.ui.MobilePatternGalleryViewerFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Implements the selection listener so that picking a gallery pattern revalidates the page.
 */
public class DojoMobileViewWizardPage extends WizardPage implements
		ISelectionChangedListener {

	private IEditorContext editorContext;
	private Button createPlainViewRadio;
	private Button createFromPatternRadio;
	/**
	 * Created in createControl, so the query methods that use it must not be called before the
	 * page control exists.
	 */
	IMobilePatternGalleryViewer galleryViewer;
	private Button createExternalFragmentButtonControl;

	protected DojoMobileViewWizardPage(String pageName,
			IEditorContext editorContext) {
		super(pageName);
		this.editorContext = editorContext;
	}

	public void createControl(Composite parent) {

		setTitle(Messages.DojoMobileView);

		setDescription(Messages.CreateANewDojoMobileView);

		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout(1, false);
		composite.setLayout(gridLayout);
		// Create plain view
		createPlainViewRadio = new Button(composite, SWT.RADIO);
		createPlainViewRadio.setText(Messages.DojoMobileViewWizardPage_create_empty_view);
		// Create external page fragment button
		createExternalFragmentButtonControl = new Button(composite, SWT.CHECK);
		createExternalFragmentButtonControl.setText(Messages.CreateVeiwInExternalPageFragment);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData = new GridData();
		gridData.horizontalIndent = 25;
		createExternalFragmentButtonControl.setLayoutData(gridData);
		// Create from pattern
		createFromPatternRadio = new Button(composite, SWT.RADIO);
		createFromPatternRadio.setText(Messages.DojoMobileViewWizardPage_create_from_pattern);
		Composite patternComposite = new Composite(composite, SWT.NONE);
		patternComposite.setLayout(new GridLayout(1, false));
		GridData gData = new GridData(GridData.FILL_BOTH);
		// The hints ask for a preferred gallery area of 800 by 450 pixels, indented under the
		// pattern radio.
		gData.widthHint = 800;
		gData.heightHint = 450;
		gData.horizontalIndent = 20;
		patternComposite.setLayoutData(gData);
		// Mobile patterns gallery
		IEditorInput editorInput = editorContext.getEditorInput();
		// Stays null when the editor input is not a file, and the gallery factory receives it as
		// is.
		IFile file = null;
		if (editorInput instanceof FileEditorInput) {

			FileEditorInput fileEditorInput = (FileEditorInput) editorInput;
			file = fileEditorInput.getFile();
		}
		MobilePatternGalleryViewerFactory galleryFactory = new MobilePatternGalleryViewerFactory();
		galleryFactory.setEditorContext(editorContext);
		galleryFactory.setResource(file);
		galleryViewer = galleryFactory
				.createMobilePatternsGalleryView(patternComposite);
		galleryViewer.addSelectionChangedListener(this);
		// Initialize values
		initializeValues();
		// Add control listeners
		addControlListeners();
		// Set the control
		setControl(composite);
	}

	/**
	 * The page opens in pattern mode with the external box disabled. The box is pre-checked only
	 * for a non-JSP page fragment that already has a document element, and it is hidden for JSPs.
	 * No validation runs here, so the page starts complete until the first change.
	 */
	private void initializeValues() {

		createExternalFragmentButtonControl.setEnabled(false);
		createFromPatternRadio.setSelection(true);
		if (WizardUtils.isPageFragment(editorContext)
				&& !(WizardUtils.isJSP(editorContext))
				&& editorContext.getPageModel().getDocument()
						.getDocumentElement() != null) {

			createExternalFragmentButtonControl.setSelection(true);

		}

		if (WizardUtils.isJSP(editorContext)) {

			createExternalFragmentButtonControl.setVisible(false);
		}

	}

	private void addControlListeners() {

		// SWT also notifies a radio button when it is deselected, so choosing the plain radio runs
		// this listener too and flips the gallery and the check box.
		createFromPatternRadio.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				super.widgetSelected(e);
				galleryViewer.setEnabled(createFromPatternRadio.getSelection());
				createExternalFragmentButtonControl.setEnabled(!createFromPatternRadio.getSelection());
				validatePage();
			}
		});

		createExternalFragmentButtonControl
				.addSelectionListener(new SelectionAdapter() {

					public void widgetSelected(SelectionEvent selectionEvent) {

						validatePage();
						// Refreshes the Next and Finish buttons, because the check box changes
						// both the next page and the page's completeness.
						getWizard().getContainer().updateButtons();

					}
				});
	}

	public IWizardPage getNextPage() {

		// Example: with the plain radio chosen and the box checked, Next goes to the external
		// page; with the pattern radio chosen the box is disabled, so Next goes to the inline
		// page.
		if(createExternalFragmentButtonControl.isEnabled() && createExternalFragmentButtonControl.getSelection()){
			return getWizard().getPage(DojoMobileViewWizard.EXTERNAL_MOBILE_VIEW_WIZARD_PAGE);
		}
		else{
			return getWizard().getPage(DojoMobileViewWizard.INLINE_MOBILE_VIEW_WIZARD_PAGE);
		}
	
	}

	public boolean isInlineMobileViewSelected() {
		// This is the exact inverse of the getNextPage condition, so the finish path always
		// matches the page the user was sent to.
		return !createExternalFragmentButtonControl.isEnabled() || !createExternalFragmentButtonControl.getSelection();
	}

	public String getSelectedMobileViewType() {
		return DojoWidgets.Mobile.VIEW;
	}

	/**
	 * Applies two checks in order. Pattern mode with no pattern chosen is an error, worded
	 * differently when the gallery is empty. After that comes the one-view-per-fragment rule.
	 */
	private void validatePage() {
		if (createFromPatternRadio.getSelection()) {
			MobilePattern selectedPattern = getSelectedPattern();
			if (selectedPattern == null) {
				if (patternsExist()) {
					setMessage(Messages.DojoMobileViewWizardPage_must_select_a_pattern,
							IMessageProvider.ERROR);
				} else {
					setMessage(
							Messages.DojoMobileViewWizardPage_pattern_set_contains_no_patterns,
							IMessageProvider.ERROR);
				}
				setPageComplete(false);
				return;
			}
		}
		// This uses the raw check state, not the enabled state, so a pre-checked but disabled box
		// still skips the error in pattern mode.
		if (WizardUtils.isPageFragment(editorContext)
				&& ((!WizardUtils.isJSP(editorContext)) || ((WizardUtils
						.isJSP(editorContext)) && (WizardUtils
						.getWidgetCommonAncestor(editorContext) == editorContext
						.getPageModel().getDocument())))
				&& (!createExternalFragmentButtonControl
						.getSelection())
				&& editorContext.getPageModel().getDocument()
						.getDocumentElement() != null) {

			setMessage(Messages.OneViewPerPageFragment, IMessageProvider.ERROR);
			setPageComplete(false);
			return;
		}
		// Clearing back to the normal description removes any earlier error message.
		setMessage(Messages.CreateANewDojoMobileView);
		setPageComplete(true);
		return;
	}

	public void selectionChanged(SelectionChangedEvent event) {
		validatePage();

	}

	public boolean generateFromPattern() {
		return createFromPatternRadio.getSelection();
	}

	public MobilePattern getSelectedPattern() {
		return galleryViewer.getSelectedPattern();
	}

	public boolean patternsExist() {
		return galleryViewer.patternsExist();
	}

	/**
	 * Read together with getSelectedPattern when the wizard applies the chosen pattern.
	 */
	public IFramework getSelectedFramework() {
		return galleryViewer.getSelectedFramework();
	}

}
