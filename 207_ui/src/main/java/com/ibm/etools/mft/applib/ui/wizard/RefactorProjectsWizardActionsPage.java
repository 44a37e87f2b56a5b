package com.ibm.etools.mft.applib.ui.wizard;

import com.ibm.etools.mft.applib.ui.AppLibUIMessages;
import com.ibm.etools.mft.applib.ui.migration.AppLibMigrationManager;
import com.ibm.etools.mft.navigator.NavigatorPlugin;
import com.ibm.etools.mft.navigator.TreeLabelProvider;
import com.ibm.etools.mft.navigator.resource.viewer.NamespaceNavigator;
import com.ibm.etools.mft.navigator.resource.viewer.ResourceTreeViewer;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.util.UIMnemonics;
import com.ibm.etools.mft.util.ui.UIPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceColors;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.PaintObjectEvent;
import org.eclipse.swt.custom.PaintObjectListener;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GlyphMetrics;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.WorkbenchPlugin;
import org.eclipse.ui.internal.dialogs.ImportExportWizard;
import org.eclipse.ui.model.IWorkbenchAdapter;

/**
 * The actions page is responsible for displaying to the user the conversion changes.
 * <br><br>
 * Conversion changes are displayed in a tree.
 * <br><br>
 * The tree lists all selected projects along with their affected projects, with icons matching the action to be taken for each project.
 * Selecting a project shows a brief explanation of the operations which will be applied to it, including any wrapper library to be created.
 * <br><br>
 * Users can elect to save the changes to a file.
 */

public class RefactorProjectsWizardActionsPage extends WizardPage {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	private static final String BANNER_IMAGE_NAME = "dialog_title_banner_image"; //$NON-NLS-1$
	private static final ImageDescriptor NewAppWizardIcon 	= UIPlugin.getDefault().getImageDescriptor("icons/full/wizban/app_wiz.png"); //$NON-NLS-1$
	private static final ImageDescriptor NewLibWizardIcon 	= UIPlugin.getDefault().getImageDescriptor("icons/full/wizban/lib_wiz.png"); //$NON-NLS-1$
	private static final ImageDescriptor ApplicationIcon 	= NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/app_obj.gif"); //$NON-NLS-1$
	private static final ImageDescriptor LibraryIcon 	= NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/lib_obj.gif"); //$NON-NLS-1$
	private static final String projectIconHolder = "<PROJECT_ICON_PLACEHOLDER>"; //$NON-NLS-1$

	private TreeViewer changesTViewer;
	private ChangesTreeContentProvider cProvider = new ChangesTreeContentProvider();
	private Composite changesComp;
	private Composite actionsComp;
	/**
	 * Static so addImage can reach it; a second page instance replaces the widget for all
	 * instances.
	 */
	public static StyledText styledText;

	HashMap<IProject, String> conversionProjs = new HashMap<>();
	private HashMap<IProject, HashSet<IProject>> projectRefs = new HashMap<>();
	Set<IProject> selectedProjects;
	private Label titleLabel;
	private Label titleImageLabel;
	private ChangesTreeLabelProvider labelProvider;
	
	private String actionsText = ""; //$NON-NLS-1$

	/**
	 * Creates the Actions page, which will display conversion changes in a tree.
	 * @param pageName
	 */
	RefactorProjectsWizardActionsPage(String pageName) {
		super(pageName);
		String title = AppLibUIMessages.refactorProjectsWizard_ProposedConversions_title;
		setTitle(title);
		String description = AppLibUIMessages.refactorProjectsWizard_ProposedConversions_description;
		setDescription(description);
		setPageComplete(false);
		labelProvider = new ChangesTreeLabelProvider();
	}


	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(final Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(new GridLayout(2, true));
		container.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));

		Link exportLink = new Link(container, SWT.WRAP);
		GridData exportData = new GridData(GridData.FILL_HORIZONTAL);
		exportData.horizontalSpan = 2;
		exportLink.setText(AppLibUIMessages.actionsPage_export);
		exportLink.setLayoutData(exportData);
		exportLink.addListener(SWT.Selection, new Listener() {
			/**
			 * An export link is a listener that brings up the Import / Export wizard for a selected element.  
			 */
			public void handleEvent(Event event) {
				IWorkbenchWindow activeWorkbenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
				if(activeWorkbenchWindow == null){
					return;
				}
				IWorkbenchPage activePage = activeWorkbenchWindow.getActivePage();
				if(activePage == null){
					return;
				}
				IViewPart part = activePage.findView("com.ibm.etools.mft.navigator.resource"); //$NON-NLS-1$
				if(part == null){
					return;
				}
				// Assumes the view with this id is a NamespaceNavigator; another view type would
				// throw ClassCastException.
				NamespaceNavigator navigator = (NamespaceNavigator) part;
				ResourceTreeViewer treeViewer = navigator.getTreeViewer();
				if(treeViewer == null){
					return;
				}
				IStructuredSelection selection = (IStructuredSelection) (treeViewer.getSelection());

				// Opens the workbench export wizard on whatever is selected in the navigator view,
				// not on the projects in this page.
				ImportExportWizard wizard = new ImportExportWizard("export");
				wizard.init(activeWorkbenchWindow.getWorkbench(), selection);
				
				//	a section can be stored in a dialog page so that when the same dialog is reopened, the user's
				//   previous input can be restored.
				IDialogSettings masterSettings = WorkbenchPlugin.getDefault()
						.getDialogSettings();
				// Reuses or creates the workbench's import/export settings section so previous
				// choices are restored when the wizard opens.
				IDialogSettings settings = masterSettings
						.getSection("ImportExportAction");
				if (settings == null) {
					settings = masterSettings.addNewSection("ImportExportAction");
				}
				wizard.setDialogSettings(settings);
				wizard.setForcePreviousAndNextButtons(true);

				Shell parent = activeWorkbenchWindow.getShell();
				WizardDialog dialog = new WizardDialog(parent, wizard);
				dialog.create();
				dialog.getShell().setSize(500, 650);
				activeWorkbenchWindow.getWorkbench().getHelpSystem().setHelp(
						getControl(), "org.eclipse.ui.export_wizard_selection_wizard_page_context");
				dialog.open();
			}
		});

		changesComp = new Composite(container, SWT.NONE);
		changesComp.setLayout(new GridLayout());
		GridData changesData = new GridData(GridData.FILL, GridData.FILL, true, true);
		changesComp.setLayoutData(changesData);

		setUpChangesTreeComposite();

		actionsComp = new Composite(container, SWT.NONE);
		actionsComp.setLayout(new GridLayout());
		GridData actionsData = new GridData(GridData.FILL, GridData.FILL, true, true);
		actionsComp.setLayoutData(actionsData);
		setUpActionsComposite();

		Link saveLink = new Link(container, SWT.PUSH);
		saveLink.setText(AppLibUIMessages.actionsPage_saveToFile);
		GridData saveData = new GridData();
		saveData.horizontalSpan = 2;
		saveData.horizontalAlignment = SWT.RIGHT;
		saveLink.setLayoutData(saveData);
		saveLink.addListener(SWT.Selection, new Listener() {
			/**
			 * Save the details to file with a file browser dialog.
			 */
			public void handleEvent(Event event) {
				saveActionsToFile();
			}
		});

		Label allDeployedLabel = new Label(container, SWT.WRAP);
		GridData allDeployedData = new GridData(GridData.FILL, GridData.BEGINNING, false, false);
		allDeployedData.horizontalSpan = 2;
		allDeployedData.widthHint = 400;
		allDeployedLabel.setText(AppLibUIMessages.refactorProjectsWizard_allDeployed);
		allDeployedLabel.setLayoutData(allDeployedData);

		UIMnemonics.setCompositeMnemonics(container, true);
		setControl(container);
		// The page is complete once its controls exist, although validate and the constructor set
		// it incomplete.
		setPageComplete(true);
	}


	/**
	 * Saves displayed changes to file.  Opens a file browser where the user can specify a name and where to save.
	 */
	private void saveActionsToFile() {
		if (getWizard() instanceof RefactorProjectsWizard) {
			FileDialog dialog = new FileDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), SWT.SAVE);
			dialog.setFilterExtensions(new String [] {"*.*", "*.txt", "*.log"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			String fileName;
			// Under test the file dialog is bypassed and a fixed path in a test project is used
			// instead.
			if (!URIPlugin.isTesting) {
				fileName = dialog.open();
			} else {
				fileName = test_getTestPathName();
			}
			// A cancelled dialog returns null and nothing is saved.
			if (fileName != null) {
				((RefactorProjectsWizard)getWizard()).saveToFile(fileName);
			}
		}
	}


	/**
	 * Sets up the changesComposite section of the tree.
	 * This composite displays a list of the changes as a tree.
	 * We use a getText method to provide a name for the new wrapper library.
	 */
	private void setUpChangesTreeComposite() {
		Label descriptionLabel = new Label(changesComp, SWT.NONE);
		descriptionLabel.setText(AppLibUIMessages.actionsPage_changesTree_label);

		changesTViewer = new TreeViewer(changesComp, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		changesTViewer.setContentProvider(cProvider);
		changesTViewer.setLabelProvider(labelProvider);
		
		GridData changesData = new GridData(GridData.FILL, GridData.FILL, true, true);
		changesComp.setLayoutData(changesData);
		
		changesTViewer.getTree().setLayoutData(changesData);

		changesTViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// Every element of a multiple selection refreshes the details area in turn, so the
				// last element's details stay shown.
				if (event != null && event.getSelection() instanceof IStructuredSelection) {
					for (Object o : (IStructuredSelection)event.getSelection()) {
						refreshActionsComp(o);
					}
					return;
				}
			}
		});

		changesTViewer.setSorter(new ChangesTreeViewerSorter());
	}


	/**
	 * Sets up the actions composite details area.
	 * This composite displays the details of the actions for the selected project.
	 */
	private void setUpActionsComposite() {
		Label actionsLabel = new Label(actionsComp, SWT.NONE);
		actionsLabel.setText(AppLibUIMessages.actionsPage_details_label);

		Composite actionsHost = new Composite(actionsComp, SWT.BORDER);
		actionsHost.setLayoutData(new GridData(GridData.FILL_BOTH));

		initializeDialogUnits(actionsHost);
		actionsHost.setLayout(new FormLayout());

		final Control titleArea = createTitleArea(actionsHost);

		Composite bodyComposite = new Composite(actionsHost, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		bodyComposite.setLayout(layout);
		bodyComposite.setBackground(JFaceColors.getBannerBackground(actionsHost.getDisplay()));

		FormData bodyData = new FormData();
		bodyData.top = new FormAttachment(titleArea);
		bodyData.right = new FormAttachment(100, 0);
		bodyData.left = new FormAttachment(0, 0);
		bodyData.bottom = new FormAttachment(100, 0);
		// The host has no size yet while controls are being created, so this width is normally
		// zero and the attachments decide the real width.
		bodyData.width = actionsHost.getBounds().width;
		bodyComposite.setLayoutData(bodyData);

		Font font = JFaceResources.getDialogFont();
		bodyComposite.setFont(font);
		initializeDialogUnits(bodyComposite);

		new Label(bodyComposite, SWT.SEPARATOR | SWT.HORIZONTAL).setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		styledText = new StyledText(bodyComposite, SWT.READ_ONLY | SWT.WRAP | SWT.V_SCROLL);
		GridData textData = new GridData(GridData.FILL_HORIZONTAL);
		textData.heightHint = 350;
		textData.horizontalSpan = 1;
		textData.horizontalIndent = 5;

		String text = "\n" + AppLibUIMessages.actionsPage_details_description;
		styledText.setText(text);
		styledText.setLayoutData(textData);
		setUpStyledText();
	}


	/**
	 * Created to display icons for the projects in the actions details composite area.
	 */
	private void setUpStyledText() {
		styledText.addVerifyListener(new VerifyListener() {
			/**
			 * Overrides verifyText from VerifyListener.
			 */
			public void verifyText(VerifyEvent event) {
				// nothing is removed on a plain insert
				if (event.start == event.end) {
					return;
				}
				// look up the style of each image placeholder being removed
				String text = styledText.getText(event.start, event.end - 1);
				int index = text.indexOf('\uFFFC');
				while (index != -1) {
					// The returned style range is not used.
					styledText.getStyleRangeAtOffset(event.start + index);
					index = text.indexOf('\uFFFC', index + 1);
				}
			}
		});

		styledText.addPaintObjectListener(new PaintObjectListener() {
			/**
			 * Overrides paintObject from PaintObjectListener.
			 */
			public void paintObject(PaintObjectEvent event) {
				StyleRange style = event.style;
				Image img = (Image) style.data;
				// A disposed image, such as one released by a label provider, is skipped instead
				// of drawn.
				if (!img.isDisposed()) {
					int x = event.x;
					// Aligns the image bottom with the text baseline: the line ascent minus the
					// glyph ascent set in addImage, which equals the image height.
					int y = event.y + event.ascent - style.metrics.ascent;
					event.gc.drawImage(img, x, y);
				}
			}
		});

		// Disposes every image held in style ranges when the text widget goes away; images come
		// from the label provider's table, so they are released here as well.
		styledText.addListener(SWT.Dispose, new Listener() {
			/**
			 * Overrides handleEvent from Listener.
			 */
			public void handleEvent(Event event) {
				StyleRange[] styleRanges = styledText.getStyleRanges();
				for (int i = 0; i < styleRanges.length; i++) {
					StyleRange style = styleRanges[i];
					if (style.data != null) {
						Image image = (Image) style.data;
						if(image != null){
							image.dispose();
						}
					}
				}
			}
		});
	}


	/**
	 * Created to display the title area for the actions details wizard banner.
	 * @param parent - Composite parent of the title image label
	 */
	private Control createTitleArea(Composite parent) {
		Composite composite = parent;

		Display display = parent.getDisplay();
		Color bannerBackground = JFaceColors.getBannerBackground(display);
		Color bannerForeground = JFaceColors.getBannerForeground(display);

		parent.setBackground(bannerBackground);

		int defaultMargin = convertVerticalDLUsToPixels(4);
		int defaultSpacing = convertHorizontalDLUsToPixels(4);

		// banner image
		titleImageLabel = new Label(composite, SWT.CENTER);
		titleImageLabel.setBackground(bannerBackground);
		titleImageLabel.setImage(JFaceResources.getImage(BANNER_IMAGE_NAME));

		FormData data = new FormData();
		data.top = new FormAttachment(0, 0);
		data.right = new FormAttachment(100, 0);

		titleImageLabel.setLayoutData(data);

		// title
		titleLabel = new Label(composite, SWT.LEFT);
		JFaceColors.setColors(titleLabel, bannerForeground, bannerBackground);
		titleLabel.setFont(JFaceResources.getBannerFont());

		titleLabel.setText(AppLibUIMessages.actionsPage_details_header);

		data = new FormData();
		// Places the title five percent down the host plus a four-dialog-unit margin, left of the
		// banner image.
		data.top = new FormAttachment(5, defaultMargin);
		data.right = new FormAttachment(titleImageLabel);
		data.left = new FormAttachment(0, defaultSpacing);
		titleLabel.setLayoutData(data);

		return titleImageLabel;
	}


	/**
	 * Initialises the wizard's actions page before it is displayed.
	 * Initialises all data structures which the page will be dependent on.
	 */
	public void setUpActionsPage() {
		// The cast happens before the instanceof test, so a different wizard type throws
		// ClassCastException here; a null wizard passes the cast and returns at the next check.
		RefactorProjectsWizard wizard = (RefactorProjectsWizard)getWizard();
		if (wizard instanceof RefactorProjectsWizard) {
			conversionProjs = wizard.getConvertSelectedProjectsMap();
			projectRefs = wizard.getWrapperAffectedProjectsMap();
		}
		// With nothing to convert the tree keeps no input and selectedProjects stays null.
		if (wizard == null || conversionProjs.isEmpty()) {
			return;
		}
		List <ProjectAndNewNatureObject>projects = new ArrayList<>();
		List <IProject>allProjects = new ArrayList<>();
		for (IProject project : conversionProjs.keySet()) {
			String newNature = conversionProjs.get(project);
			ProjectAndNewNatureObject pWrapperObj = new ProjectAndNewNatureObject(project, newNature);
			projects.add(pWrapperObj);
			allProjects.add(project);
		}
		// Affected projects not already being converted are added with an empty nature, so they
		// show with no conversion icon; closed or deleted ones are left out, and each project is
		// listed once.
		for (IProject referencedProject : projectRefs.keySet()) {
			HashSet<IProject> affectedProjects = projectRefs.get(referencedProject);
			for (IProject affectedProject : affectedProjects) {
				if (affectedProject.exists()) {
					if (!allProjects.contains(affectedProject)) {
						allProjects.add(affectedProject);
						ProjectAndNewNatureObject dependencyPnNo = new ProjectAndNewNatureObject(affectedProject, "");
						projects.add(dependencyPnNo);
					}
				}
			}
		}
		changesTViewer.setInput(projects);
		// Must run after the tree input is set, and selectedProjects must be filled before any
		// tree selection triggers refreshActionsComp.
		wizard.setUpProjectWrapperLibMap();
		selectedProjects = wizard.getSelectedProjects();
	}


	/**
	 * Refreshes the details area for the element selected in the tree.
	 * Also sets-up the icons for the projects based on the status of convert elements.
	 * @param selectedObject - Currently selected element in the tree.
	 */
	private void refreshActionsComp(Object selectedObject) {
		if (selectedObject instanceof ProjectAndNewNatureObject) {
			ProjectAndNewNatureObject pNratObject = (ProjectAndNewNatureObject)selectedObject;
			IProject project = pNratObject.getProject();
			String convertedName = null;
			List <Object>images = new ArrayList<>();
			// The three branches set the banner title and image and queue the wizard-type icon
			// first, matching the placeholder order in the texts that follow.
			if (pNratObject.changeToApp()) {
				titleLabel.setText(project.getName());
				titleImageLabel.setImage(JFaceResources.getResources().createImageWithDefault(NewAppWizardIcon));
				images.add(ApplicationIcon);
			} else if (pNratObject.changeToLib()) {
				try {
					convertedName = AppLibMigrationManager.getWrapperLibName(project);
					titleLabel.setText(convertedName);
				} catch (CoreException e) {
					// Falls back to the project's own name when the wrapper library name cannot be
					// computed.
					titleLabel.setText(project.getName());	// Provide the original name.
				}
				titleImageLabel.setImage(JFaceResources.getResources().createImageWithDefault(NewLibWizardIcon));
				images.add(LibraryIcon);
			} else {
				titleLabel.setText(project.getName());
				titleImageLabel.setImage(JFaceResources.getImage(BANNER_IMAGE_NAME));
			}
			actionsText = ""; //$NON-NLS-1$
			// Projects that were not picked by the user appear only because they are affected, so
			// their details start with an explanation of that.
			if (!selectedProjects.contains(pNratObject.getProject())) {
				actionsText += AppLibUIMessages.actionsPage_explainAffected + '\n' + '\n';
			}
			if (pNratObject.changeToApp() || pNratObject.changeToLib()) {
				if (pNratObject.createWrapperLib()) {

					// convertedName is only set in the library branch, so for an application that
					// also creates a wrapper library it is bound as null.
					actionsText += NLS.bind(AppLibUIMessages.actionsPage_createWrapper, convertedName, project.getName()) + '\n' + '\n';
				} else {
					actionsText += NLS.bind(AppLibUIMessages.actionsPage_oldProject, project.getName()) + '\n' + '\n';	// This project is to be converted but no wrapper library will be made.
				}
				images.add(project);
			}
			
			// For every project whose references will change, reports the removal and the added
			// wrapper library when the selected project, or its wrapper library, is among that
			// project's dependencies.
			for (IProject ascendant : projectRefs.keySet()) {
				HashSet<IProject> dependencies = projectRefs.get(ascendant);
				try {
					if (	dependencies.contains(project) 
						|| 	dependencies.contains(ResourcesPlugin.getWorkspace().getRoot().getProject(AppLibMigrationManager.getWrapperLibName(project))) ) {
						actionsText += NLS.bind(AppLibUIMessages.actionsPage_removed, ascendant.getName()) + '\n' + '\n';
						images.add(ascendant);
						// If the ascendant's wrapper name cannot be resolved, only the removal
						// line stays in the text; its image was already queued, keeping text and
						// images in step.
						try {
							actionsText += NLS.bind(AppLibUIMessages.actionsPage_added, AppLibMigrationManager.getWrapperLibName(ascendant), ascendant.getName()) + '\n' + '\n'; //$NON-NLS-1$
							images.add(LibraryIcon);
							images.add(ascendant);
						} catch (CoreException ce) {}
					}
				} catch (CoreException ce) {}
			}
			// Each occurrence of the placeholder in the message texts becomes one
			// object-replacement character, which StyledText paints through the paint-object
			// listener; the images list must hold exactly one entry per character, in the same
			// order the texts were appended.
			actionsText = actionsText.replaceAll(projectIconHolder, "\uFFFC"); // A image-holder space replaces the placeholder.
			styledText.setText(actionsText);

			int i = 0;
			// Walks every object-replacement character in turn and pairs the i-th one with
			// images.get(i); an entry in the images list may be an ImageDescriptor (wizard-type
			// icon) or an IProject (project's own icon).
			int imgHolderIndex = actionsText.indexOf("\uFFFC", 0); // matching projectIconHolder replaced string
			while (imgHolderIndex != -1) {
				// Throws IndexOutOfBoundsException if the texts contain more placeholder
				// characters than images were queued for this selection.
				Object o = images.get(i);
				Image img = null;
				if(o instanceof ImageDescriptor) {
					img = labelProvider.getImage((ImageDescriptor)o);
				} else {
					img = labelProvider.getImage((IProject)o);
				}
				addImage(img, imgHolderIndex);
				i++;
				// The search restarts from imgHolderIndex + i rather than imgHolderIndex + 1, so
				// once i exceeds the gap to the next character that character is skipped; with two
				// adjacent characters at offsets 10 and 11, after the first i is 1 and the search
				// starts at 11, but after a second pair it starts further along.
				imgHolderIndex = actionsText.indexOf("\uFFFC", imgHolderIndex + i);
			}

		} else {
			// Any other selected element shows only its string form and no images.
			styledText.setText(selectedObject.toString());
		}
	}



	/**
	 * Used to add images to the styledText area.
	 * @param img - Image
	 * @param start - int the position of where the image should be displayed.
	 */
	static void addImage(Image img, int start) {
		// Reserves a one-character slot of the image's width and height so that the
		// object-replacement character at start takes up the image's space on the line.
		StyleRange style = new StyleRange();
		style.start = start;
		style.length = 1;
		style.data = img;
		Rectangle bounds = img.getBounds();
		style.metrics = new GlyphMetrics(bounds.height, 0, bounds.width);
		// Writes to the static styledText, so it always targets the most recently built actions
		// page.
		styledText.setStyleRange(style);
	}


	/**
	 * Clears the error message and marks the page as not complete.
	 */
	public void validate() {
		setErrorMessage(null);
		
		setPageComplete(false);
	}

	@Override
	public boolean canFlipToNextPage() {
		// This is the last page, so Next is never enabled.
		return false;
	}


	/**
	 * Provides labels and icons for the elements in the changes tree.
	 */
	public class ChangesTreeLabelProvider extends TreeLabelProvider{

		@Override
		public String getText(Object element){
			
			if (element instanceof ProjectAndNewNatureObject) {
				ProjectAndNewNatureObject pNnObj = (ProjectAndNewNatureObject)element;
				if (pNnObj.changeToLib()) {
					try {
						// Projects being turned into libraries are listed under the wrapper
						// library name, with the project's own name as fallback.
						return AppLibMigrationManager.getWrapperLibName(pNnObj.getProject());
					} catch (CoreException e) {
						return super.getText(pNnObj.getProject());
					}
				} else {
					return super.getText(pNnObj.getProject());
				}
			}
			return super.getText(element);
		}

		/**
		 * Returns the image based on type of the selected element.
		 * @param selectedObject - Object
		 * @return Image
		 */
		@Override
		public Image getImage(Object selectedObject) {
			if (selectedObject == null) {
				return null;
			}

			ImageDescriptor imageDescriptor = null;
			if (selectedObject instanceof ProjectAndNewNatureObject) {
				ProjectAndNewNatureObject pNnObj = (ProjectAndNewNatureObject)selectedObject;
				IProject project = pNnObj.getProject();
				if (project != null) {
					if (pNnObj.changeToApp()) {
						imageDescriptor = ApplicationIcon;
					} else if (pNnObj.changeToLib()) {
						imageDescriptor = LibraryIcon;
					} else {
						return super.getImage(project);
					}
				}
			} else if (selectedObject instanceof IAdaptable) {
				IWorkbenchAdapter adapter = (IWorkbenchAdapter) ((IAdaptable) selectedObject).getAdapter(IWorkbenchAdapter.class);
				if (adapter != null) {
					imageDescriptor = adapter.getImageDescriptor(selectedObject);
				}
			} else {
				return null;
			}
			
			if (imageDescriptor != null) {
				return getImage(imageDescriptor);
			} else {
				return super.getImage(selectedObject);
			}
		}

		/**
		 * Returns an image for a given ImageDescriptor, caching it in the image table.
		 * @param imageDescriptor - ImageDescriptor
		 * @return image - Image
		 */
		public Image getImage(ImageDescriptor imageDescriptor) {
			Image image = null;

			// Images are created once per descriptor and kept in the table for reuse; the same
			// Image objects are the ones drawn in the details text.
			if (imageTable == null) {
				imageTable = new Hashtable<>(40);
			}

			image = (Image) imageTable.get(imageDescriptor);

			if (image == null) {
				image = imageDescriptor.createImage();
				imageTable.put(imageDescriptor, image);
			}

			return image;
		}

	}

	/**
	 * This class provides the getChildren method of the ITreeContentProvider.
	 */
	public class ChangesTreeContentProvider implements ITreeContentProvider {
		/**
		 * If the passed parentElement is a List, then this method returns its contents as an array.
		 * Or, if a ProjectAndNewNatureObject is passed as the parentElement,
		 * then an array of children is returned which represent the projects that must be reconfigured for the parent.
		 */
		public Object[] getChildren(Object parentElement) {
			// The root input is the list built in setUpActionsPage; each element becomes a
			// top-level node.
			if (parentElement instanceof List) {
				return ((List<?>)parentElement).toArray();
			}
			if (parentElement instanceof ProjectAndNewNatureObject) {
				try {
					List<ProjectAndNewNatureObject> children = new ArrayList<>();
					IProject parent = ((ProjectAndNewNatureObject)parentElement).getProject();
					for (IProject project : projectRefs.keySet()) {
						HashSet<IProject> referencingProjects = projectRefs.get(project);
						// A project that lists this one among its dependents becomes a child, but
						// only if it is itself being converted.
						if (referencingProjects.contains(parent)) {
							if (conversionProjs.containsKey(project)) {
								ProjectAndNewNatureObject pNnoChild = new ProjectAndNewNatureObject(project, conversionProjs.get(project));
								children.add(pNnoChild);
							}
						} else {
							for (IProject referencingProject : referencingProjects) {
								// Otherwise a project that depends on this project's wrapper
								// library becomes a child, using this project's new nature.
								if (referencingProject.getName().equals(AppLibMigrationManager.getWrapperLibName(parent))) {
									ProjectAndNewNatureObject pNnoChild = new ProjectAndNewNatureObject(project, conversionProjs.get(parent));
									children.add(pNnoChild);
								}
							}
						}
					}
					// Directly referenced projects not covered by the dependency map are added
					// when they are being converted.
					for (IProject referencedProject : parent.getReferencedProjects()) {
						if (!projectRefs.containsKey(referencedProject)) {
							if (conversionProjs.containsKey(referencedProject)) {
								ProjectAndNewNatureObject pNnoChild = new ProjectAndNewNatureObject(referencedProject, conversionProjs.get(referencedProject));
								children.add(pNnoChild);
							}
						}
					}

					return children.toArray();
				} catch (CoreException e){
					// A CoreException yields null, which hasChildren treats as no children.
					return null;
				}
			}
			return null;
		}

		public Object getParent(Object element) {
			return null;
		}

		public Object[] getElements(Object element) {
			return getChildren(element);
		}

		public boolean hasChildren(Object element) {
			Object[]children = getChildren(element);
			// Builds the full child array just to test for children, so the cost grows with the
			// size of the dependency map.
			return children == null ? false : children.length > 0;
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

	}

	/**
	 * Orders the changes tree so that projects converted to applications come first, then projects converted to libraries, then the rest.
	 */
	public class ChangesTreeViewerSorter extends ViewerSorter {
		@Override
		public int compare(Viewer viewer, Object o1, Object o2) {
			if (o1 instanceof ProjectAndNewNatureObject && o2 instanceof ProjectAndNewNatureObject) {
				ProjectAndNewNatureObject pAppHolder1 = (ProjectAndNewNatureObject)o1;
				ProjectAndNewNatureObject pAppHolder2 = (ProjectAndNewNatureObject)o2;
				// Application conversions sort before library conversions, which sort before
				// unchanged projects; ties fall back to the default label order.
				if (pAppHolder1.changeToApp() && !pAppHolder2.changeToApp()) return -1;
				if (pAppHolder2.changeToApp() && !pAppHolder1.changeToApp()) return +1;
				if (pAppHolder1.changeToLib() && !pAppHolder2.changeToLib()) return -1;
				if (pAppHolder2.changeToLib() && !pAppHolder1.changeToLib()) return +1;
			
				return super.compare(viewer, o1, o2);
			}
			return super.compare(viewer, o1, o2);
		}

	}

	/**
	 * This method is used to supply the changesTViewer to tests.
	 * @return TreeViewer changesTViewer
	 */
	public TreeViewer test_getChangesTreeViewer() {
		return changesTViewer;
	}


	/**
	 * This method is used to save to file and supply a test file name for this test case test_saveToFile.
	 */
	public void test_saveToFile() {
		saveActionsToFile();
	}


	/**
	 * This sets the path name for the log file, and is used to supply the path name when testing.
	 * @return String containing the pathname.
	 */
	private String test_getTestPathName() {
		IProject testProject = ResourcesPlugin.getWorkspace().getRoot().getProject("tests"); //$NON-NLS-1$
		try {
			// create fails if the project already exists, and then no path is returned and nothing
			// is saved.
			testProject.create(new NullProgressMonitor());
			testProject.open(new NullProgressMonitor());
		} catch (CoreException e) {
			return null;
		}
		
		String fullPathName = ResourcesPlugin.getWorkspace().getRoot().getLocation()+ "/tests/" + "test.txt"; //$NON-NLS-1$ //$NON-NLS-2$
		return fullPathName;
	}
	
	public String test_getActionsDescriptionText() {
		return actionsText;
	}
	
}
