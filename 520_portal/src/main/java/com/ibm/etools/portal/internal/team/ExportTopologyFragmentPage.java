/*
 * Drives a wizard page for exporting part of a portal topology: the user names a new target
 * project, picks a source portal project and ticks topology elements in a checkbox tree.
 * createTopLevelComposite builds the target-project group, the source combo and the tree in that
 * order, then initialize fills the tree from the initial workbench selection. The chosen and
 * rejected elements live in the data model as two HashSets, SELECTED_ELEMENTS and
 * DESELECTED_ELEMENTS. Each check or uncheck also changes related layout, container, theme and
 * navigation elements, and checkTreeItem pushes a state down a whole subtree. Choosing a source
 * project also copies its portal version, default theme and skin, and runtime into the nested
 * facet models.
 */
package com.ibm.etools.portal.internal.team;

import com.ibm.etools.portal.internal.PortalAdapterFactoryContentProvider;
import com.ibm.etools.portal.internal.map.TopologyNodeMapper;
import com.ibm.etools.portal.internal.map.TopologyNodeMapperAdapterFactory;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.provider.BaseItemProviderAdapterFactory;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.NavigationContent;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.model.topology.provider.TopologyItemProviderAdapterFactory;
import com.ibm.etools.portal.internal.project.PortalArtifactEdit;
import com.ibm.etools.portal.internal.project.ProjectUtil;
import com.ibm.etools.portal.ui.UiPlugin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;
import org.eclipse.wst.common.frameworks.internal.ui.NewProjectGroup;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * The page is its own ICheckStateListener; createContentsTree registers it on contentViewer, so
 * every checkbox toggle arrives in checkStateChanged.
 */
public class ExportTopologyFragmentPage extends DataModelWizardPage implements ICheckStateListener {

	/**
	 * Width hint shared by the source project combo and the checkbox tree, so both columns line
	 * up.
	 */
	private final static int SIZING_TEXT_FIELD_WIDTH = 305;

	/**
	 * Initial workbench selection; initialize reads only its first element, and replaces a null
	 * selection with one wrapping the loaded topology.
	 */
	protected IStructuredSelection selection;

	protected NewProjectGroup newProjectGroup;

	protected Combo sourceProjectCombo;

	protected CheckboxTreeViewer contentViewer;

	protected ComposedAdapterFactory adapterFactory;

	protected PortalAdapterFactoryContentProvider portalTreeContentProvider;

	/**
	 * Created at field initialisation so it exists before createContentsTree hands it to
	 * TopologyNodeMapperAdapterFactory.
	 */
	private TopologyNodeMapper topologyMapper = new TopologyNodeMapper();

	/**
	 * Keeps the selection so that initialize, run later from createTopLevelComposite, can choose
	 * the source topology from it.
	 */
	public ExportTopologyFragmentPage(IDataModel aModel, String aPageName, IStructuredSelection aSelection) {
		super(aModel, aPageName);
		setTitle(Messages.getString("ExportTopologyFragmentPage.0")); //$NON-NLS-1$
		setDescription(Messages.getString("ExportTopologyFragmentPage.1")); //$NON-NLS-1$
		setImageDescriptor(UiPlugin.getDefault().getImageDescriptor("wizban/exp_tplgyfrg_wizban"));//$NON-NLS-1$
		setInfopopID("com.ibm.etools.portal.ui.teamExportFragment"); //$NON-NLS-1$

		// Store a possibly initial selection
		//
		selection = aSelection;
	}

	/**
	 * This constructor sets no selection, so initialize later takes its null-selection path.
	 */
	public ExportTopologyFragmentPage(IDataModel aModel, String aPageName, String aTitle, ImageDescriptor aTitleImage) {
		super(aModel, aPageName, aTitle, aTitleImage);
	}

	/*
	 * @see
	 * org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage
	 * #getValidationPropertyNames()
	 */
	protected String[] getValidationPropertyNames() {
		// Validation follows the project name and location of the new target project, so an
		// invalid target name blocks the page.
		return new String[] { "IProjectCreationPropertiesNew.PROJECT_NAME", "IProjectCreationPropertiesNew.PROJECT_LOCATION" }; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * The order matters: initialize sets the content provider on contentViewer and uses
	 * adapterFactory, and both only exist after createContentsTree has run.
	 */
	protected Composite createTopLevelComposite(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		createTargetProjectNameComposite(composite);
		createSourceProjectNameComposite(composite);
		createContentsTree(composite);

		// Calling some initialization code
		//
		initialize();

		setupInfopop(composite);

		return composite;
	}

	protected void createTargetProjectNameComposite(Composite parent) {
		// Gets the project model nested two levels down inside the portal creation model. The page
		// listens to it, so name or location edits revalidate the page, and NewProjectGroup binds
		// its widgets to that model.
		IDataModel projectCreationDM = model.getNestedModel("ExportTopologyFragmentDataModel.NESTED_PORTAL_CREATION_MODEL"); //$NON-NLS-1$
		IDataModel nestedProjectDM = (IDataModel) projectCreationDM
				.getNestedModel(IFacetProjectCreationDataModelProperties.NESTED_PROJECT_DM);
		nestedProjectDM.addListener(this);
		newProjectGroup = new NewProjectGroup(parent, nestedProjectDM);
	}

	protected void createSourceProjectNameComposite(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		composite.setFocus();

		// create source project name label
		//
		Label projectLabel = new Label(composite, SWT.NONE);
		projectLabel.setText(Messages.getString("ExportTopologyFragmentPage.4")); //$NON-NLS-1$

		// create source project name combo box
		//
		this.sourceProjectCombo = new Combo(composite, SWT.BORDER | SWT.DROP_DOWN);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = SIZING_TEXT_FIELD_WIDTH;
		this.sourceProjectCombo.setLayoutData(gd);

		// synchHelper links the combo to the SOURCE_PROJECT property, and its listener is added
		// before the one below. SWT calls listeners in the order they were added, so
		// widgetSelected can read the new project from the model.
		synchHelper.synchCombo(sourceProjectCombo, "ExportTopologyFragmentDataModel.SOURCE_PROJECT", //$NON-NLS-1$
				new Control[] { projectLabel });
		this.sourceProjectCombo.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				Object o = model.getProperty("ExportTopologyFragmentDataModel.SOURCE_PROJECT"); //$NON-NLS-1$
				// Values that are not projects are skipped, and so are events that arrive before
				// the tree exists.
				if (o instanceof IProject && contentViewer != null) {

					// Set the input for the elements checkbox tree
					//
					IProject project = (IProject) o;

					// Opens the project's topology for reading and makes it the new root of the
					// checkbox tree.
					PortalArtifactEdit artifactRead = PortalArtifactEdit.getPortalArtifactEditForRead(project);
					IbmPortalTopology ibmPortalTopology = artifactRead.getIbmPortalTopology();
					contentViewer.setInput(ibmPortalTopology);

					// Set the portal project facet properties to reflect the corresponding portal version

					String portalVersion = ProjectUtil.getPortalVersion(ibmPortalTopology);

					IDataModel portalProjectModel = model
							.getNestedModel("ExportTopologyFragmentDataModel.NESTED_PORTAL_CREATION_MODEL"); //$NON-NLS-1$
					IFacetProjectCreationDataModelProperties.FacetDataModelMap map =
							(IFacetProjectCreationDataModelProperties.FacetDataModelMap) portalProjectModel.getProperty(IFacetProjectCreationDataModelProperties.FACET_DM_MAP);

					@SuppressWarnings("rawtypes")
					IDataModel portalFacetModel = (IDataModel) map.get("web.portal"); //$NON-NLS-1$
					portalFacetModel.setProperty("PortalFacetInstallDataModel.PORTAL_VERSION", portalVersion); //$NON-NLS-1$
					// EMPTY_PROJECT is forced to false, and the source topology's default theme
					// and skin unique names are passed on.
					portalFacetModel.setBooleanProperty("PortalFacetInstallDataModel.EMPTY_PROJECT", false); //$NON-NLS-1$

					String defaultTheme = ModelUtil.getDefaultThemeElement(ibmPortalTopology).getUniqueName();
					String defaultSkin = ModelUtil.getDefaultSkinElement(ibmPortalTopology).getUniqueName();
					portalFacetModel.setProperty("PortalFacetInstallDataModel.THEME_UNIQUE_NAME", defaultTheme); //$NON-NLS-1$
					portalFacetModel.setProperty("PortalFacetInstallDataModel.SKIN_UNIQUE_NAME", defaultSkin); //$NON-NLS-1$

					// Set the tree items checked according to the selected elements map
					//
					TreeItem[] treeItems = contentViewer.getTree().getItems();

					// Each top-level item and its whole subtree is checked and added to the
					// existing selected set, with nothing removed, so a newly chosen project
					// starts fully selected.
					HashSet selectedElements = (HashSet) model.getProperty("ExportTopologyFragmentDataModel.SELECTED_ELEMENTS"); //$NON-NLS-1$

					for (int cnt = 0; cnt < treeItems.length; cnt++) {
						checkTreeItem(treeItems[cnt].getData(), selectedElements, null, true);
					}
					// Writing the set back, even though it is the same object, goes through the
					// model so that property listeners run.
					model.setProperty("ExportTopologyFragmentDataModel.SELECTED_ELEMENTS", selectedElements); //$NON-NLS-1$

					// The target gets the source project's facet runtime and is flagged to be
					// added to an EAR. If ProjectFacetsManager.create throws, neither value is set
					// and the rest of the page setup stays as it is.
					try {
						IFacetedProject facetedProject = ProjectFacetsManager.create(project);

						model.setProperty(IFacetProjectCreationDataModelProperties.FACET_RUNTIME, facetedProject.getRuntime());

						IDataModel webFacetModel = (IDataModel) map.get("jst.web"); //$NON-NLS-1$
						webFacetModel.setProperty("IJ2EEFacetInstallDataModelProperties.ADD_TO_EAR", Boolean.TRUE); //$NON-NLS-1$

					} catch (CoreException e1) {
						// ignored
					}

				}
			}

			public void widgetDefaultSelected(SelectionEvent event) {
				// Do nothing
			}

		});
	}

	/**
	 * ComposedAdapterFactory asks each delegate in list order for an adapter, so the resource,
	 * topology and base item providers come before the node mapper factory.
	 */
	protected void createContentsTree(Composite parent) {
		List<AdapterFactory> factories = new ArrayList<AdapterFactory>();
		factories.add(new ResourceItemProviderAdapterFactory());
		factories.add(new TopologyItemProviderAdapterFactory());
		factories.add(new BaseItemProviderAdapterFactory());
		factories.add(new TopologyNodeMapperAdapterFactory(topologyMapper));

		adapterFactory = new ComposedAdapterFactory(factories);

		Composite treeButtonArea = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		GridData data = new GridData(GridData.FILL_BOTH);

		treeButtonArea.setLayout(layout);
		treeButtonArea.setLayoutData(data);

		// SWT.CHECK gives every row a checkbox, and the page listens to those checkboxes through
		// checkStateChanged.
		this.contentViewer = new CheckboxTreeViewer(treeButtonArea, SWT.FULL_SELECTION | SWT.BORDER | SWT.CHECK);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.widthHint = SIZING_TEXT_FIELD_WIDTH;
		contentViewer.getControl().setLayoutData(gd);
		contentViewer.addCheckStateListener(this);

		// Show the options panel
		createButtonArea(treeButtonArea);

	}

	/**
	 * Builds the right-hand column of the tree area, with the buttons at the top; the one button
	 * is reset.
	 */
	private void createButtonArea(Composite treeButtonArea) {

		// Display button options
		Composite buttonParent = new Composite(treeButtonArea, SWT.NONE);
		GridData data = new GridData();
		data.verticalAlignment = GridData.BEGINNING;
		data.grabExcessVerticalSpace = true;
		buttonParent.setLayoutData(data);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		buttonParent.setLayout(layout);

		// Reset button
		Button resetButton = new Button(buttonParent, SWT.PUSH);
		resetButton.setText(Messages.getString("UI_Wizard_AllTopologyElementsSelection.1")); //$NON-NLS-1$
		data = new GridData(GridData.FILL_HORIZONTAL);
		resetButton.setLayoutData(data);
		resetButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent event) {
				// Do nothing
			}

			public void widgetSelected(SelectionEvent event) {
				// setAllChecked only touches tree items the viewer has already created, so
				// checkTreeOnReset then walks the model through the content provider and records
				// every element as selected.
				contentViewer.setAllChecked(true);
				checkTreeOnReset();
			}
		});

	}

	/**
	 * Resets the page to everything selected: each element goes into the selected set, the
	 * deselected set is emptied, and the page is revalidated with the default description shown
	 * again. Both sets are then written back to the model.
	 */
	private void checkTreeOnReset() {

		TreeItem[] treeItems = contentViewer.getTree().getItems();

		HashSet selectedElements = (HashSet) model.getProperty("ExportTopologyFragmentDataModel.SELECTED_ELEMENTS"); //$NON-NLS-1$
		HashSet deselectedElements = (HashSet) model.getProperty("ExportTopologyFragmentDataModel.DESELECTED_ELEMENTS"); //$NON-NLS-1$

		for (int cnt = 0; cnt < treeItems.length; cnt++) {
			checkTreeItem(treeItems[cnt].getData(), selectedElements, null, true);
		}
		deselectedElements.clear();
		validatePage(true);
		setMessage(Messages.getString("ExportTopologyFragmentPage.1")); //$NON-NLS-1$
		model.setProperty("ExportTopologyFragmentDataModel.SELECTED_ELEMENTS", selectedElements); //$NON-NLS-1$
		model.setProperty("ExportTopologyFragmentDataModel.DESELECTED_ELEMENTS", deselectedElements); //$NON-NLS-1$
	}

	/**
	 * Finds the source topology and project from the first selected element. For an IProject it
	 * reads the topology through the artifact edit; for an EObject it takes the model root and its
	 * owning project. Any other element leaves both null, and the tree stays empty.
	 */
	protected void initialize() {

		IbmPortalTopology topology = null;
		IProject project = null;
		// Load the topology from the user's selection
		//
		if (selection != null && !selection.isEmpty()) {
			Object o = selection.getFirstElement();
			if (o instanceof IProject) {
				project = (IProject) o;
				PortalArtifactEdit pae = PortalArtifactEdit.getPortalArtifactEditForRead(project);

				if (pae != null) {
					topology = pae.getIbmPortalTopology();
				}
			} else {
				if (o instanceof EObject) {
					EObject eo = (EObject) o;
					topology = ModelUtil.getRoot(eo);
					project = ProjectUtilities.getProject(o);
				}
			}
		}

		// The content provider is built even when topology is null, because checkTreeItem and the
		// reset button depend on portalTreeContentProvider being set.
		portalTreeContentProvider = new PortalAdapterFactoryContentProvider(adapterFactory, topology);

		contentViewer.setContentProvider(portalTreeContentProvider);
		contentViewer.setLabelProvider(new AdapterFactoryLabelProvider(adapterFactory));

		// Set the input for the elements checkbox tree
		//
		if (topology != null) {

			contentViewer.setInput(topology);

			// Set the portal project facet properties to reflect the corresponding portal version

			String portalVersion = ProjectUtil.getPortalVersion(topology);

			IDataModel portalProjectModel = model.getNestedModel("ExportTopologyFragmentDataModel.NESTED_PORTAL_CREATION_MODEL"); //$NON-NLS-1$
			IFacetProjectCreationDataModelProperties.FacetDataModelMap map =
					(IFacetProjectCreationDataModelProperties.FacetDataModelMap) portalProjectModel.getProperty(IFacetProjectCreationDataModelProperties.FACET_DM_MAP);

			@SuppressWarnings("rawtypes")
			IDataModel portalFacetModel = (IDataModel) map.get("web.portal"); //$NON-NLS-1$
			portalFacetModel.setProperty("PortalFacetInstallDataModel.PORTAL_VERSION", portalVersion); //$NON-NLS-1$
			portalFacetModel.setBooleanProperty("PortalFacetInstallDataModel.EMPTY_PROJECT", false); //$NON-NLS-1$

			String defaultTheme = ModelUtil.getDefaultThemeElement(topology).getUniqueName();
			String defaultSkin = ModelUtil.getDefaultSkinElement(topology).getUniqueName();
			portalFacetModel.setProperty("PortalFacetInstallDataModel.THEME_UNIQUE_NAME", defaultTheme); //$NON-NLS-1$
			portalFacetModel.setProperty("PortalFacetInstallDataModel.SKIN_UNIQUE_NAME", defaultSkin); //$NON-NLS-1$

			// Set the tree items checked according to the selected elements map
			//
			TreeItem[] treeItems = contentViewer.getTree().getItems();

			HashSet selectedElements = (HashSet) model.getProperty("ExportTopologyFragmentDataModel.SELECTED_ELEMENTS"); //$NON-NLS-1$

			for (int cnt = 0; cnt < treeItems.length; cnt++) {
				checkTreeItem(treeItems[cnt].getData(), selectedElements, null, true);
			}
			model.setProperty("ExportTopologyFragmentDataModel.SELECTED_ELEMENTS", selectedElements); //$NON-NLS-1$

			try {
				IFacetedProject facetedProject = ProjectFacetsManager.create(project);

				model.setProperty(IFacetProjectCreationDataModelProperties.FACET_RUNTIME, facetedProject.getRuntime());

				IDataModel webFacetModel = (IDataModel) map.get("jst.web"); //$NON-NLS-1$
				webFacetModel.setProperty("IJ2EEFacetInstallDataModelProperties.ADD_TO_EAR", Boolean.TRUE); //$NON-NLS-1$

			} catch (CoreException e1) {
				// ignored
			}
		}
		// With no initial selection, the viewer is given a selection wrapping the topology.
		if (selection == null) {

			selection = new StructuredSelection(topology);
		}

		// Stores the source project, null when none was found, so the combo and the
		// checkStateChanged lookup both start from it.
		model.setProperty("ExportTopologyFragmentDataModel.SOURCE_PROJECT", project); //$NON-NLS-1$

		// The true flag makes the viewer scroll so the selected element is visible.
		contentViewer.setSelection(selection, true);

	}

	/**
	 * Handles one checkbox toggle. It propagates the change through checked or unChecked, shrinks
	 * the selected set to its top-most elements, checks that some navigation remains, then writes
	 * both sets back to the model.
	 */
	public void checkStateChanged(CheckStateChangedEvent event) {

		Object element = event.getElement();

		// Get the selected elements set from the data model
		//
		HashSet selectedElements = (HashSet) model.getProperty("ExportTopologyFragmentDataModel.SELECTED_ELEMENTS"); //$NON-NLS-1$
		HashSet deselectedElements = (HashSet) model.getProperty("ExportTopologyFragmentDataModel.DESELECTED_ELEMENTS"); //$NON-NLS-1$
		Object o = model.getProperty("ExportTopologyFragmentDataModel.SOURCE_PROJECT"); //$NON-NLS-1$

		// Reloads the topology of the current source project, which validation searches for
		// checked navigation elements. This needs SOURCE_PROJECT to hold an IProject.
		PortalArtifactEdit artifactRead = PortalArtifactEdit.getPortalArtifactEditForRead((IProject) o);
		IbmPortalTopology ibmPortalTopology = artifactRead.getIbmPortalTopology();

		if (event.getChecked()) {
			checked(selectedElements, deselectedElements, element);
		} else {
			unChecked(selectedElements, deselectedElements, element);
		}

		// Keep only the selected elements whose ancestors are not selected themselves
		HashSet newSelectedElements = new HashSet();

		Iterator itr = selectedElements.iterator();
		while (itr.hasNext()) {
			EObject eObj = (EObject) itr.next();
			boolean toAdd = true;
			Iterator itr2 = selectedElements.iterator();
			while (itr2.hasNext()) {

				EObject eObj2 = (EObject) itr2.next();
				EObject eParent = eObj.eContainer();
				while (eParent != null) {
					if (eParent == eObj2) {
						toAdd = false;
						break;
					}
					eParent = eParent.eContainer();
				}
				if (!toAdd) {
					break;
				}
			}
			if (toAdd) {
				newSelectedElements.add(eObj);
			}

		}

		// Only the selected set is reduced this way; the deselected set keeps every element that
		// was unchecked.
		selectedElements = newSelectedElements;

		validation(element, ibmPortalTopology);

		model.setProperty("ExportTopologyFragmentDataModel.SELECTED_ELEMENTS", selectedElements); //$NON-NLS-1$
		model.setProperty("ExportTopologyFragmentDataModel.DESELECTED_ELEMENTS", deselectedElements); //$NON-NLS-1$
	}

	/**
	 * Runs only when the toggled element is a NavigationElement. It looks for any checked child of
	 * a top-level navigation element. If one is found the page is revalidated and the default
	 * message comes back; if none is found an error is shown and the page is marked incomplete.
	 */
	private void validation(Object element, IbmPortalTopology ibmPortalTopology) {

		if (element instanceof NavigationElement) {
			boolean checkFound = false;
			Iterator it1 = ibmPortalTopology.getNavigationElement().iterator();
			while (it1.hasNext()) {
				NavigationElement ne = (NavigationElement) it1.next();
				EList list = ne.getNavigationElement();
				Iterator it = list.iterator();
				while (it.hasNext()) {
					Object o = it.next();
					// Asks the viewer for the check state rather than the selected set, so an
					// element checked through checkTreeItem counts even after the reduction has
					// removed it from the set.
					boolean isChecked = contentViewer.getChecked(o);
					if (isChecked) {
						checkFound = true;
						validatePage(true);
						setMessage(Messages.getString("ExportTopologyFragmentPage.1")); //$NON-NLS-1$

						break;
					}
				}
				if (checkFound) {
					break;
				}
			}
			if (!checkFound) {
				validatePage(true);
				setErrorMessage(Messages.getString("ImportTopologyFragmentDataModelProvider.1")); //$NON-NLS-1$
				setPageComplete(false);
			}

		}

	}

	/**
	 * Marks the element selected and then pulls in what it depends on, according to its type. Each
	 * related element is checked with its whole subtree through checkTreeItem, which adds to
	 * selectedElements and removes from deselectedElements.
	 */
	protected void checked(HashSet selectedElements, HashSet deselectedElements, Object element) {
		selectedElements.add(element);
		deselectedElements.remove(element);

		// A layout element brings in its child containers, the theme named by its themeref
		// parameter, and the navigation element that owns the layout.
		if (element instanceof LayoutElement) {
			EList children = ((LayoutElement) element).getContainer();
			Object container = null;
			int size = children.size();
			if (size > 0) {
				Iterator i = children.iterator();
				while (i.hasNext()) {
					container = i.next();
					checkTreeItem(container, selectedElements, deselectedElements, true);
				}
			}
			// Handle the theme element
			//

			String themeValue = ModelUtil.getParameter((EObject) element, "themeref");//$NON-NLS-1$

			// A missing, empty or "undefined" themeref means no particular theme, so no theme is
			// checked.
			if (themeValue != null && themeValue.length() > 0 && !"undefined".equals(themeValue)) { //$NON-NLS-1$
				ApplicationElement themeElement = ModelUtil.getApplicationElement(ModelUtil.getRoot((EObject) element), themeValue);
				if (themeElement != null) {
					// Only the theme element itself is checked, not its subtree, because this
					// calls setChecked directly instead of checkTreeItem.
					contentViewer.setChecked(themeElement, true);
					selectedElements.add(themeElement);
					deselectedElements.remove(themeElement);
				}
			}
			// Checking the owning navigation element through checkTreeItem also checks everything
			// beneath it in the tree.
			NavigationElement ne = ModelUtil.getNavigationElementFor((EObject) element);
			checkTreeItem(ne, selectedElements, deselectedElements, true);
		} else if (element instanceof Container) {
			EList children = ((Container) element).getContainer();
			Object container = null;
			int size = children.size();
			if (size > 0) {
				Iterator i = children.iterator();
				while (i.hasNext()) {
					container = i.next();
					checkTreeItem(container, selectedElements, deselectedElements, true);
				}
			}
		} else if (element instanceof NavigationElement) {
			// A navigation element with a layout reference checks that layout's subtree. Without
			// one, it checks the first navigation content whose application element resolves and
			// stops there; nested navigation elements met before that are handled by a recursive
			// call to checked.
			String layoutElementUniqueName = ((NavigationElement) element).getLayoutElementRef();
			if (layoutElementUniqueName != null && layoutElementUniqueName.length() > 0) {
				LayoutElement le = ModelUtil.getLayoutElement(ModelUtil.getRoot((EObject) element), layoutElementUniqueName);
				if (le != null) {
					checkTreeItem(le, selectedElements, deselectedElements, true);
				}
			} else {
				boolean found = false;
				EList list = ((NavigationElement) element).getNavigationContent();
				if (list != null) {
					Iterator iter3 = list.iterator();
					Object o = null;
					while (!found && iter3.hasNext()) {
						o = iter3.next();
						if (o instanceof NavigationContent) {
							// Traverse all navigation content elements
							String labelUniqueName = ((NavigationContent) o).getApplicationElementRef();
							ApplicationElement ae = ModelUtil.getApplicationElement(ModelUtil.getRoot((EObject) element), labelUniqueName);
							if (ae != null) {
								checkTreeItem(ae, selectedElements, deselectedElements, true);
								found = true;
							}
						} else if (o instanceof NavigationElement) {
							// If not navigation content, check if navigation element
							// and if so check the navigation element
							checked(selectedElements, deselectedElements, o);
						}
					}
				}
			}
			// Every child navigation element is checked with its subtree and then passed to
			// checked again, so its own layout, theme and content references are pulled in too.
			EList list = ((NavigationElement) element).getNavigationElement();
			if (list != null) {
				Iterator iter = list.iterator();
				while (iter.hasNext()) {
					Object o = iter.next();
					if (o instanceof NavigationElement) {
						checkTreeItem(o, selectedElements, deselectedElements, true);
						checked(selectedElements, deselectedElements, o);
					}
				}
			}
		} else if (element instanceof ApplicationElement) {
		}
	}

	/**
	 * Undoes a check. It passes the sets to checkTreeItem in swapped order, so affected elements
	 * move from selected to deselected. It does not touch themes, and in the navigation-content
	 * loop it does not recurse into nested navigation elements.
	 */
	protected void unChecked(HashSet selectedElements, HashSet deselectedElements, Object element) {
		selectedElements.remove(element);
		deselectedElements.add(element);

		if (element instanceof LayoutElement) {
			EList children = ((LayoutElement) element).getContainer();
			Object container = null;
			int size = children.size();
			if (size > 0) {
				Iterator i = children.iterator();
				while (i.hasNext()) {
					container = i.next();
					checkTreeItem(container, deselectedElements, selectedElements, false);
					selectedElements.remove(container);
				}
			}
			// Unchecking a layout also unchecks the navigation element that owns it, together with
			// that element's subtree.
			NavigationElement ne = ModelUtil.getNavigationElementFor((EObject) element);
			checkTreeItem(ne, deselectedElements, selectedElements, false);
		} else if (element instanceof Container) {
			EList children = ((Container) element).getContainer();
			Object container = null;
			int size = children.size();
			if (size > 0) {
				Iterator i = children.iterator();
				while (i.hasNext()) {
					container = i.next();
					checkTreeItem(container, deselectedElements, selectedElements, false);
				}
			}
		} else if (element instanceof NavigationElement) {
			// A navigation element with a layout reference unchecks that layout; without one, it
			// unchecks the first application element that resolves from its navigation content.
			String layoutElementUniqueName = ((NavigationElement) element).getLayoutElementRef();
			if (layoutElementUniqueName != null && layoutElementUniqueName.length() > 0) {
				LayoutElement le = ModelUtil.getLayoutElement(ModelUtil.getRoot((EObject) element), layoutElementUniqueName);
				if (le != null) {
					checkTreeItem(le, deselectedElements, selectedElements, false);
				}
			} else {
				boolean found = false;
				EList list = ((NavigationElement) element).getNavigationContent();
				if (list != null) {
					Iterator iter3 = list.iterator();
					Object o = null;
					while (!found && iter3.hasNext()) {
						o = iter3.next();
						if (o instanceof NavigationContent) {
							// Traverse all navigation content elements
							String labelUniqueName = ((NavigationContent) o).getApplicationElementRef();
							ApplicationElement ae = ModelUtil.getApplicationElement(ModelUtil.getRoot((EObject) element), labelUniqueName);
							if (ae != null) {
								checkTreeItem(ae, deselectedElements, selectedElements, false);
								found = true;
							}
						}
					}
				}
			}
			// Each child navigation element is unchecked with its subtree and then passed to
			// unChecked, so its layout and content references are released as well.
			EList list = ((NavigationElement) element).getNavigationElement();
			if (list != null) {
				Iterator iter = list.iterator();
				while (iter.hasNext()) {
					Object o = iter.next();
					if (o instanceof NavigationElement) {
						checkTreeItem(o, deselectedElements, selectedElements, false);
						unChecked(selectedElements, deselectedElements, o);
					}
				}
			}
		} else if (element instanceof ApplicationElement) {
		}
	}

	/**
	 * Gives treeElement and every descendant reported by portalTreeContentProvider the same check
	 * state, depth first. Each element is added to addToElements and removed from
	 * removeFromElements, and a null set is skipped. Example: a page with two portlets makes three
	 * setChecked calls and three adds. The recursion goes as deep as the tree.
	 */
	protected void checkTreeItem(Object treeElement, HashSet addToElements, HashSet removeFromElements, boolean state) {
		contentViewer.setChecked(treeElement, state);
		if (addToElements != null) {
			addToElements.add(treeElement);
		}
		if (removeFromElements != null) {
			removeFromElements.remove(treeElement);
		}
		Object[] children = portalTreeContentProvider.getChildren(treeElement);
		for (int cnt = 0; cnt < children.length; cnt++) {
			checkTreeItem(children[cnt], addToElements, removeFromElements, state);
		}
	}
}
