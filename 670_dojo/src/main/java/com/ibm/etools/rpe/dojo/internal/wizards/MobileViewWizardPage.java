/*
 * First wizard page: radio buttons choose the Dojo mobile view widget type and a check box chooses
 * between inline creation and a new fragment file. Which extra view option appears depends on the
 * project's Dojo version: a swap view for 1.7 and later 1.x releases, a flippable view for 1.6,
 * none otherwise. getNextPage sends the wizard to the external or inline page according to the
 * check box, and MobileViewWizard reads getSelectedMobileViewType and isInlineMobileViewSelected
 * at finish. When the edited document counts as a fragment and already has a root element, the
 * page blocks inline creation.
 */
package com.ibm.etools.rpe.dojo.internal.wizards;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.dojo.RPEDojoPlugin;
import com.ibm.etools.rpe.dojo.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.core.DojoSettings;
import com.ibm.etools.webtools.dojo.core.DojoVersion;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.w3c.dom.NodeList;

/**
 * This wizard page is shown to users to choose which mobile view.
 * 
 *
 */
public class MobileViewWizardPage extends WizardPage {
	
	private IEditorContext	editorContext;
	/**
	 * Set only when the 1.7-or-later option is built; decides whether the shared third radio
	 * button maps to SwapView or FlippableView.
	 */
	private boolean swapView = false;
	
	// Widgets 
	private Button viewRadioButtonControl;
	/**
	 * Null unless the project's Dojo version is 1.x with minor 6 or more, so each use checks for
	 * null.
	 */
	private Button swapOrFlippableViewRadioButtonControl;
	private Button scrollableViewRadioButtonControl;
	private Button createExternalFragmentButtonControl;

	/**
	 * Creates a new instance of MobileViewWizardPage
	 * @param pageName the name of the page
	 * @param editorContext the {@link IEditorContext}
	 */
	protected MobileViewWizardPage(String pageName, IEditorContext editorContext) {
		super(pageName);
		this.editorContext = editorContext;
	}
	
	/*
	 * @see org.eclipse.jface.wizard.IWizardPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		
		setTitle(Messages.DojoMobileView);
		setDescription(Messages.CreateANewDojoMobileView);
		
		Composite container = new Composite(parent, SWT.NONE);

		// Two columns: each row holds an icon and its radio button, and each description label
		// spans both columns.
		GridLayout layout = new GridLayout(2, false);
		container.setLayout(layout);
		
		Label viewIconLabel = new Label(container, SWT.NONE);
		viewIconLabel.setImage(RPEDojoPlugin.getImageDescriptor("icons/etool24/mobile_view.gif").createImage()); //$NON-NLS-1$

		viewRadioButtonControl = new Button(container, SWT.RADIO);
		viewRadioButtonControl.setText(Messages.View);
		
		Label viewDescriptionLabel = new Label(container, SWT.NONE);
		GridData gridData = new GridData();
		gridData.horizontalSpan = 2;
		gridData.horizontalIndent = 40;
		viewDescriptionLabel.setLayoutData(gridData);
		
		viewDescriptionLabel.setText(Messages.ViewDescription);
		
		Label scrollableViewIconLabel = new Label(container, SWT.NONE);
		gridData = new GridData();
		gridData.verticalIndent = 20;
		scrollableViewIconLabel.setLayoutData(gridData);
		scrollableViewIconLabel.setImage(RPEDojoPlugin.getImageDescriptor("icons/etool24/scrollable_view.gif").createImage()); //$NON-NLS-1$

		scrollableViewRadioButtonControl = new Button(container, SWT.RADIO);
		scrollableViewRadioButtonControl.setText(Messages.ScrollableView);
		gridData = new GridData();
		gridData.verticalIndent = 20;
		scrollableViewRadioButtonControl.setLayoutData(gridData);
		
		Label scrollableViewDescriptionLabel = new Label(container, SWT.NONE);
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		gridData.horizontalIndent = 45;
		scrollableViewDescriptionLabel.setLayoutData(gridData);
		
		scrollableViewDescriptionLabel.setText(Messages.ScrollableViewDescription);
		
		// Stays null when the editor input is not a workspace file or the version lookup throws;
		// then no swap or flippable option is shown.
		DojoVersion dojoVersion = null;
		IEditorInput editorInput = editorContext.getEditorInput();
		if (editorInput instanceof IFileEditorInput) {
			IFileEditorInput inputFileEditorInput = (IFileEditorInput)editorInput;
			IFile designFile = inputFileEditorInput.getFile();
			if (designFile != null) {
				IProject project = designFile.getProject();
				if (project != null) {
					try {
						dojoVersion = DojoSettings.getDojoVersion(project);
					} catch (Exception e) {
						// do nothing
					}
				}
							
			}
		}
		
		// For example 1.8 takes the swap branch, 1.6 the flippable branch, and 1.5 or 2.0 neither.
		if (dojoVersion != null && dojoVersion.getMajor() == 1) {
			short minor = dojoVersion.getMinor();
			if (minor >= 7) {
				Label SwapViewIconLabel = new Label(container, SWT.NONE);
				SwapViewIconLabel.setImage(RPEDojoPlugin.getImageDescriptor("icons/etool24/swap_view.gif").createImage()); //$NON-NLS-1$
				gridData = new GridData();
				gridData.verticalIndent = 20;
				SwapViewIconLabel.setLayoutData(gridData);
				
				swapOrFlippableViewRadioButtonControl = new Button(container, SWT.RADIO);
				swapOrFlippableViewRadioButtonControl.setText(Messages.SwapView);
				gridData = new GridData();
				gridData.verticalIndent = 20;
				swapOrFlippableViewRadioButtonControl.setLayoutData(gridData);

				Label swapViewDescriptionLabel = new Label(container, SWT.NONE);
				gridData = new GridData();
				gridData.horizontalSpan = 2;
				gridData.horizontalIndent = 45;
				swapViewDescriptionLabel.setLayoutData(gridData);
				
				swapViewDescriptionLabel.setText(Messages.SwapViewDescription);
				
				swapView = true;
				
			} else if (minor >= 6) {
				Label flippableViewIconLabel = new Label(container, SWT.NONE);
				flippableViewIconLabel.setImage(RPEDojoPlugin.getImageDescriptor("icons/etool24/swap_view.gif").createImage()); //$NON-NLS-1$
				gridData = new GridData();
				gridData.verticalIndent = 20;
				flippableViewIconLabel.setLayoutData(gridData);
				
				swapOrFlippableViewRadioButtonControl = new Button(container, SWT.RADIO);
				swapOrFlippableViewRadioButtonControl.setText(Messages.FlippableView);
				gridData = new GridData();
				gridData.verticalIndent = 20;
				swapOrFlippableViewRadioButtonControl.setLayoutData(gridData);

				Label flippableViewDescriptionLabel = new Label(container, SWT.NONE);
				gridData = new GridData();
				gridData.horizontalSpan = 2;
				gridData.horizontalIndent = 45;
				flippableViewDescriptionLabel.setLayoutData(gridData);
				
				flippableViewDescriptionLabel.setText(Messages.FlippableViewDescription);
			}
			
		}
		
		createExternalFragmentButtonControl = new Button(container, SWT.CHECK);
		createExternalFragmentButtonControl.setText(Messages.CreateVeiwInExternalPageFragment);
		gridData = new GridData();
		gridData.horizontalSpan = 2;
		gridData.verticalIndent = 45;
		createExternalFragmentButtonControl.setLayoutData(gridData);
		
		// Both calls use the buttons created above, so they must come after them.
		initializeValues();
		addControlListeners();
		
		setControl(container);
	}
	
	private void initializeValues() {
		
		viewRadioButtonControl.setSelection(true);
		
		// Defaults to an external fragment when the document is a fragment that already has a root
		// element, which is the case validatePage rejects for inline creation.
		if (isPageFragment() && editorContext.getPageModel().getDocument().getDocumentElement() != null) {
			createExternalFragmentButtonControl.setSelection(true);
		}
	}
	
	private void addControlListeners() {

		viewRadioButtonControl.addMouseListener(new MouseAdapter() {
			public void mouseDoubleClick(MouseEvent e) {
				// Double-clicking an option jumps straight to the page chosen by getNextPage.
				getContainer().showPage(getNextPage());
			}
		});
		
		scrollableViewRadioButtonControl.addMouseListener(new MouseAdapter() {
			public void mouseDoubleClick(MouseEvent e) {
				getContainer().showPage(getNextPage());
			}
		});
		
		if (swapOrFlippableViewRadioButtonControl != null) {
			swapOrFlippableViewRadioButtonControl.addMouseListener(new MouseAdapter() {
				public void mouseDoubleClick(MouseEvent e) {
					getContainer().showPage(getNextPage());
				}
			});
		}
		
		// Only toggling the check box re-validates the page and refreshes the wizard buttons;
		// until then the page keeps WizardPage's default complete state.
		createExternalFragmentButtonControl.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				validatePage();
				getWizard().getContainer().updateButtons();
			}
		});
	}
	
	/**
	 * Returns the next wizard page to show depending on whether or not the create in a 
	 * new page fragment option was selected.
	 */
	public IWizardPage getNextPage() {
		// Read each time the wizard asks, so changing the check box after going back changes the
		// next page.
		if (createExternalFragmentButtonControl.getSelection()) {
			return getWizard().getPage(MobileViewWizard.EXTERNAL_MOBILE_VIEW_WIZARD_PAGE);
		} else {
			return getWizard().getPage(MobileViewWizard.INLINE_MOBILE_VIEW_WIZARD_PAGE);
		}
	}
	
	public boolean isInlineMobileViewSelected() {
		// Inline is simply the check box being cleared.
		return !createExternalFragmentButtonControl.getSelection();
	}
	
	/**
	 * The buttons are checked in order; null comes back only if none is selected.
	 */
	public String getSelectedMobileViewType() {
		if (viewRadioButtonControl.getSelection()) {
			return "dojox.mobile.View"; //$NON-NLS-1$
		}
		
		if (scrollableViewRadioButtonControl.getSelection()) {
			return "dojox.mobile.ScrollableView"; //$NON-NLS-1$
		}
		
		if (swapOrFlippableViewRadioButtonControl != null && swapOrFlippableViewRadioButtonControl.getSelection()) {
			if (swapView) {
				return "dojox.mobile.SwapView"; //$NON-NLS-1$
			}
			else {
				return "dojox.mobile.FlippableView"; //$NON-NLS-1$
			}
		}
		
		return null;
	}
	
	/**
	 * A fragment document that already has a root element may hold only one view, so inline
	 * creation there is an error; in every other case the normal description returns and the page
	 * is complete.
	 */
	private void validatePage() {
		
		if (isPageFragment()) {
			if (!createExternalFragmentButtonControl.getSelection()) {
				if (editorContext.getPageModel().getDocument().getDocumentElement() != null) {
					setMessage(Messages.OneViewPerPageFragment, IMessageProvider.ERROR);
					setPageComplete(false);
					return;
				}
			}
		}
		
		setMessage(Messages.CreateANewDojoMobileView);
		setPageComplete(true);
	}
	
	/**
	 * Any document without exactly one body element counts as a fragment, for example one with no
	 * body or with two.
	 */
	private boolean isPageFragment() {
		NodeList bodies = editorContext.getPageModel().getDocument().getElementsByTagName("body"); //$NON-NLS-1$
		if (bodies.getLength() != 1) {
			return true;
		}
		
		return false;
	}

}
