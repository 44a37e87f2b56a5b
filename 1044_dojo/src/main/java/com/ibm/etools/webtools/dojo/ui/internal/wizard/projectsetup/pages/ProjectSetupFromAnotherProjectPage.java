/*
 * Lets the user point the Dojo setup at a folder in another workspace project. The page shows a
 * text field bound to the path property, with a tree of workspace resources below it. The page
 * listens to the tree, so selecting one folder writes that folder's full path into the same
 * property, and the synchronized text field then shows it. A toolbar above the tree has a
 * collapse-all action and a drop-down filter action. The filter action swaps the tree between a
 * web-content filter and a Dojo-content filter.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.projectsetup.pages;

import com.ibm.etools.webtools.dojo.ui.DojoUiPlugin;
import com.ibm.etools.webtools.dojo.ui.internal.DojoContentViewerFilter;
import com.ibm.etools.webtools.dojo.ui.internal.WebContentViewerFilter;
import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;
import org.eclipse.wst.jsdt.internal.ui.packageview.PackagesMessages;

public class ProjectSetupFromAnotherProjectPage extends
		DataModelWizardPage implements ISelectionChangedListener {

	/**
	 * This toolbar action acts as its own IMenuCreator, so the toolbar asks it for the drop-down
	 * menu. The menu holds two check items that act like a radio pair, and each item replaces the
	 * tree's filter.
	 */
	private final class ActionFilter extends Action implements IMenuCreator {
		TreeViewer filteredTreeViewer = null;
		ViewerFilter webContentFilter = null;
		ViewerFilter dojoContentFilter = null;
		Menu menu = null;
		MenuItem showAllProjects = null;
		MenuItem showDojoProjects = null;

		public ActionFilter(String text, ImageDescriptor image,
				TreeViewer treeviewer, ViewerFilter filterAll,
				ViewerFilter filterDojo) {
			// The drop-down style makes the toolbar show an arrow, and that arrow gets its menu
			// from getMenu(Control).
			super(text, SWT.DROP_DOWN);
			setImageDescriptor(image);
			setMenuCreator(this);
			filteredTreeViewer = treeviewer;
			webContentFilter = filterAll;
			dojoContentFilter = filterDojo;
		}

		@Override
		public void dispose() {
			// Nothing to do
		}

		@Override
		public Menu getMenu(Control parent) {
			return createMenu(parent);
		}

		/**
		 * Returning null means this action offers no cascading submenu. A menu is built only
		 * through the Control overload.
		 */
		@Override
		public Menu getMenu(Menu parent) {
			return null;
		}

		/**
		 * The menu is built once and then reused, so the check state stays the same each time the
		 * drop-down opens.
		 */
		private Menu createMenu(Control parent) {
			if (menu == null) {
				menu = new Menu(parent);

				showAllProjects = new MenuItem(menu, SWT.CHECK);
				showAllProjects
						.setText(Messages.ProjectSetupFromAnotherProjectPage_6);
				// Starting with this item checked matches createFilteredTree, which installs only
				// the web-content filter at first.
				showAllProjects.setSelection(true);
				showAllProjects.addSelectionListener(new SelectionAdapter() {
					@Override
					public void widgetSelected(SelectionEvent evt) {
						// Clicking a check item toggles it, so both states are set again here.
						// Without this, clicking the already checked item would clear it.
						// setFilters replaces the whole filter list, so only one filter applies at
						// a time.
						showAllProjects.setSelection(true);
						showDojoProjects.setSelection(false);
						filteredTreeViewer
								.setFilters(new ViewerFilter[] { webContentFilter });
					}
				});

				showDojoProjects = new MenuItem(menu, SWT.CHECK);
				showDojoProjects
						.setText(Messages.ProjectSetupFromAnotherProjectPage_7);
				showDojoProjects.setSelection(false);
				showDojoProjects.addSelectionListener(new SelectionAdapter() {
					@Override
					public void widgetSelected(SelectionEvent evt) {
						showAllProjects.setSelection(false);
						showDojoProjects.setSelection(true);
						filteredTreeViewer
								.setFilters(new ViewerFilter[] { dojoContentFilter });
					}
				});
			}
			return menu;
		}
	}

	public ProjectSetupFromAnotherProjectPage(IDataModel model) {
		super(model, "dojo.another.project.deploy"); //$NON-NLS-1$
		this.setImageDescriptor(DojoUiPlugin.imageDescriptorFromPlugin(
				"com.ibm.etools.webtools.dojo.ui", "icons/wizban/dojofacet_wiz.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		this.setDescription(Messages.ProjectSetupFromAnotherProjectPage_0);
		this.setTitle(Messages.ProjectSetupFromAnotherProjectPage_1);
	}

	/**
	 * The page's completion depends only on the path to Dojo in the other project.
	 */
	protected String[] getValidationPropertyNames() {
		return new String[] { "ProjectSetupProperties.path.to.dojo.in.another.project" }; //$NON-NLS-1$
	}

	@Override
	protected Composite createTopLevelComposite(Composite parent) {
		Composite outerContainer = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, false);
		outerContainer.setLayout(layout);

		GridData gData = new GridData(GridData.FILL_BOTH);
		outerContainer.setLayoutData(gData);

		Label explainLabel = new Label(outerContainer, SWT.WRAP);
		explainLabel.setText(Messages.ProjectSetupFromAnotherProjectPage_3);
		gData = new GridData(GridData.FILL_HORIZONTAL);
		// The width hint gives the wrapping label a width to wrap at. Without it, the label could
		// widen the page to the full length of its text.
		gData.widthHint = 300;
		explainLabel.setLayoutData(gData);

		Label wizardLabel = new Label(outerContainer, SWT.WRAP);
		wizardLabel.setText(Messages.ProjectSetupFromAnotherProjectPage_4);
		wizardLabel
				.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		createFilteredTree(outerContainer);

		return outerContainer;
	}

	/**
	 * Creates the path field, then a bordered composite that holds the toolbar and the tree. It
	 * returns the tree viewer.
	 */
	protected TreeViewer createFilteredTree(Composite parent) {

		Text filterText = new Text(parent, SWT.BORDER);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		filterText.setLayoutData(gd);
		// The typed text and the tree selection both feed this one property. A later folder
		// selection in the tree overwrites whatever was typed.
		synchHelper.synchText(filterText,
				"ProjectSetupProperties.path.to.dojo.in.another.project", null); //$NON-NLS-1$

		Composite browseComposite = new Composite(parent, SWT.BORDER);
		GridLayout browseLayout = new GridLayout(1, true);
		browseLayout.marginWidth = 0;
		browseLayout.marginHeight = 0;

		browseComposite.setLayout(browseLayout);
		browseComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		ToolBarManager toolBarManager = new ToolBarManager(SWT.FLAT | SWT.RIGHT);
		toolBarManager.createControl(browseComposite).setLayoutData(
				new GridData(GridData.HORIZONTAL_ALIGN_END));

		final TreeViewer treeViewer = new TreeViewer(browseComposite, SWT.SINGLE);

		gd = new GridData(GridData.FILL_BOTH);
		gd.heightHint = 200;

		treeViewer.getTree().setLayoutData(gd);

		// Workbench labels are wrapped with the workbench's label decorator, so tree items show
		// their decorations.
		ILabelProvider labelProvider = new DecoratingLabelProvider(
				new WorkbenchLabelProvider(), PlatformUI.getWorkbench()
						.getDecoratorManager().getLabelDecorator());
		treeViewer.setContentProvider(new WorkbenchContentProvider());
		treeViewer.setLabelProvider(labelProvider);
		treeViewer.setAutoExpandLevel(2);

		final WebContentViewerFilter webContentViewerFilter = new WebContentViewerFilter();
		final DojoContentViewerFilter dojoContentViewerFilter = new DojoContentViewerFilter();
		// Only the web-content filter is installed at first, which matches the initially checked
		// menu item.
		treeViewer.addFilter(webContentViewerFilter);

		// The listener is added before the input is set. Folder selections reach the model only
		// through selectionChanged.
		treeViewer.addSelectionChangedListener(this);
		// The tree's input is the workspace root, so its top-level items are the workspace
		// projects.
		treeViewer.setInput(ResourcesPlugin.getWorkspace().getRoot());

		toolBarManager.add(new Action(PackagesMessages.CollapseAllAction_label,
				PlatformUI.getWorkbench().getSharedImages()
						.getImageDescriptor("IMG_ELCL_COLLAPSEALL")) { //$NON-NLS-1$
			@Override
			public void run() {
				treeViewer.collapseAll();
			}
		});

		ActionFilter actionFilter = new ActionFilter(
				Messages.ProjectSetupFromAnotherProjectPage_5,
				DojoUiPlugin.getDefault().getImageRegistry()
						.getDescriptor("icons/elcl16/applyfilter.gif"), //$NON-NLS-1$
				treeViewer, webContentViewerFilter, dojoContentViewerFilter);

		toolBarManager.add(actionFilter);
		// The argument true forces the toolbar to rebuild its items after both actions have been
		// added.
		toolBarManager.update(true);

		return treeViewer;
	}

	/**
	 * Returns the element only when exactly one item is selected. Both an empty selection and a
	 * multiple selection give null.
	 */
	protected Object getSingleSelection(IStructuredSelection selection) {
		if (selection.size() == 1) {
			return selection.getFirstElement();
		} else {
			return null;
		}
	}

	/**
	 * Selecting a folder named dojo in project Web1 stores the workspace-relative full path
	 * "/Web1/dojo". Projects, files and null are not IFolder instances, so they leave the property
	 * unchanged.
	 */
	public void selectionChanged(SelectionChangedEvent selectionEvent) {
		Object element = getSingleSelection((IStructuredSelection) selectionEvent
				.getSelection());
		try {
			if (element instanceof IFolder) {
				IFolder selectedFolder = (IFolder) element;
				model.setStringProperty(
						"ProjectSetupProperties.path.to.dojo.in.another.project", //$NON-NLS-1$
						selectedFolder.getFullPath().toString());
			}
		} catch (Exception e) {

		}

	}
}
