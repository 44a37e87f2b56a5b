package com.ibm.etools.unix.cobol.projects.preferences;

import com.ibm.etools.unix.cobol.projects.Activator;
import com.ibm.etools.unix.cobol.projects.CblHelp;
import com.ibm.etools.unix.cobol.projects.CblMessages;
import com.ibm.etools.unix.cobol.projects.templates.CobolTemplateImportExport;
import com.ibm.etools.unix.cobol.projects.templates.CobolTemplateManager;
import com.ibm.lpex.core.LpexView;
import com.ibm.lpex.core.LpexWindow;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.text.templates.Template;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.rse.ui.Mnemonics;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * A preference page to change the code templates to be used by the Source
 * Editor.
 */
public class CobolPreferencePageTemplate
    extends PreferencePage
    implements DisposeListener, ISelectionChangedListener, IWorkbenchPreferencePage, SelectionListener
{
    public static final String copyright = "(c) Copyright IBM Corporation 2005, 2009."; //$NON-NLS-1$

    /**
     * One node of the template tree. The root and the two category cells have no template; leaf
     * cells carry the template and copy its context type id, name and pattern into strType,
     * strLabel and strText.
     */
    protected class TreeCell
    {
    	protected ArrayList<TreeCell> listChildren = null;
    	protected Template template = null;
    	protected String strLabel = null;
    	protected String strText = null;
    	protected String strType = null;

    	/**
    	 * The child list is created lazily on the first add, so a leaf keeps a null list;
    	 * providers test for null to tell leaves from branches. Adding a child already present is
    	 * ignored, since contains() uses equals(), which here is identity.
    	 */
    	protected void add(TreeCell cellChild)
    	{
    		if (listChildren == null)
    			listChildren = new ArrayList<TreeCell>();
    		if (!listChildren.contains(cellChild))
    			listChildren.add(cellChild);
    	}

    	/**
    	 * Removing from a cell that never had children, or removing a child that is absent, does
    	 * nothing.
    	 */
    	protected void remove(TreeCell cellChild)
    	{
    		if (listChildren == null)
    		{
    			return;
    		}
    		if (listChildren.contains(cellChild))
    			listChildren.remove(cellChild);
    	}
    }

    /**
     * Serves as both content and label provider for the one tree viewer, reading only TreeCell
     * fields.
     */
    protected class TemplateTreeContentProvider
        implements ITreeContentProvider, ILabelProvider
    {
    	protected Image _fileTemplateImage = null;

		public TemplateTreeContentProvider()
        {
        }

		public void addListener(ILabelProviderListener listener)
        {
        }

		public void dispose()
        {
        }

		public Color getBackground(Object element, int columnIndex)
		{
			return null;
		}

		public Object [] getChildren(Object element)
        {
			TreeCell treeCell = (TreeCell) element;
			if (treeCell.listChildren == null)
				return new Object[0];
			TreeCell [] cells = new TreeCell[treeCell.listChildren.size()];
			return treeCell.listChildren.toArray(cells);
        }

		/**
		 * The input is the root cell, so the top-level elements are its children: the two category
		 * cells.
		 */
		public Object [] getElements(Object inputElement)
        {
            return getChildren(inputElement);
        }

		public Color getForeground(Object element, int columnIndex)
		{
			return null;
		}

		public Image getImage(Object element)
        {
			if (element == null)
				return null;

			if (element instanceof TreeCell)
			{
				TreeCell cell = (TreeCell) element;

				String type = cell.strType;
				// Identity comparison with == works only because every cell type is assigned from
				// a string literal in this class, and Java interns literals; a type string built
				// at runtime would never match here and would get the file icon.
				if (type == "ROOT" //$NON-NLS-1$
					|| type == "COBOL_COPYBOOK_FILE_TEMPLATE_CATEGORY" //$NON-NLS-1$
					|| type == "COBOL_SOURCE_FILE_TEMPLATE_CATEGORY") //$NON-NLS-1$
				{
					return null;
				}
			}

			// The image is created once on first request and reused for every template row;
			// dispose() leaves it in place, so it stays allocated after the page closes.
			if (_fileTemplateImage == null)
				_fileTemplateImage = Activator.getDefault().getImageDescriptor("icons/full/obj16/aixCblFileTemplate_obj.gif").createImage(); //$NON-NLS-1$
			return _fileTemplateImage;
		}

		public Object getParent(Object element)
        {
			// Returning null for every element means the viewer never learns a cell's parent, so
			// lookups that walk up the tree get no help from this provider.
			if (element == null)
				return false;
			return null;
        }

		public String getText(Object element)
        {
			if (element == null)
				return ""; //$NON-NLS-1$
			TreeCell treeCell = (TreeCell) element;
			if (treeCell.strLabel != null)
				return treeCell.strLabel;
			return ""; //$NON-NLS-1$
        }

		public boolean hasChildren(Object element)
        {
			if (element == null)
				return false;
			// A cell counts as having children as soon as its list exists, even if every child has
			// since been removed, so a category left empty still shows an expander.
			if (((TreeCell) element).listChildren == null)
				return false;
			return true;
        }

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
        {
        }

		public boolean isLabelProperty(Object element, String property)
        {
            return false;
        }

		public void removeListener(ILabelProviderListener listener)
        {
        }
    }

	protected Button _buttonNew = null;
	protected Button _buttonEdit = null;
    protected Button _buttonImport = null;
    protected Button _buttonRemove = null;
    protected Button _buttonExport = null;
    protected Button _buttonExportAll = null;
	protected LpexView _lpexView = null;
	protected LpexWindow _lpexWindow = null;
    protected TemplateTreeContentProvider _provider = null;
    protected Text _textDescription = null;
	protected TreeViewer _treeViewer = null;

	/**
     * Constructor
     */
    public CobolPreferencePageTemplate()
    {
    }

    /**
     * Create the contents of the preference page.
     *
     * @param compositeParent - the parent composite
     * @return control
     * @see org.eclipse.jface.preference.PreferencePage#createContents(Composite)
     */
    protected Control createContents(Composite compositeParent)
    {
    	// Build the composite, which is the top level of the UI.  We'll put everything
    	// into this composite.
        Composite composite = new Composite(compositeParent, SWT.NONE);
    	GridData gridData = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
        composite.setLayoutData(gridData);
        GridLayout gridLayout = new GridLayout();
        gridLayout.marginWidth = 0;
        gridLayout.marginHeight = 0;
        composite.setLayout(gridLayout);

        // Build the composite that houses the settings controls.
        Composite compositeSettings = new Composite(composite, SWT.NONE);
    	gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
        compositeSettings.setLayoutData(gridData);
        gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        gridLayout.marginWidth = 0;
        gridLayout.marginHeight = 0;
        compositeSettings.setLayout(gridLayout);

        // Build the label to identify information the user is selecting.
        Label label = new Label(compositeSettings, SWT.NONE);
        gridData = new GridData();
        gridData.horizontalSpan = 2;
        label.setLayoutData(gridData);
        label.setText(CblMessages.CobolPreferencePageTemplate_Configure_code_templates_for_new_files);

        // Build the tree of templates.
        Tree tree = new Tree(compositeSettings, SWT.FULL_SELECTION | SWT.BORDER | SWT.MULTI);
    	gridData = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
        tree.setLayoutData(gridData);
        _treeViewer = new TreeViewer(tree);
        // Level 3 expands the root, both categories and their template rows, so every template is
        // visible when the page opens.
        _treeViewer.setAutoExpandLevel(3);
        _treeViewer.addSelectionChangedListener(this);
        _provider = new TemplateTreeContentProvider();
        _treeViewer.setLabelProvider(_provider);
        _treeViewer.setContentProvider(_provider);

        // Build the "New..." button.
    	Composite compositeButtons = new Composite(compositeSettings, SWT.NONE);
    	gridData = new GridData();
    	gridData.verticalAlignment = GridData.BEGINNING;
    	compositeButtons.setLayoutData(gridData);
        gridLayout = new GridLayout();
        gridLayout.marginWidth = 0;
        compositeButtons.setLayout(gridLayout);
    	_buttonNew = new Button(compositeButtons, SWT.PUSH);
        gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        _buttonNew.setLayoutData(gridData);
        _buttonNew.setText(CblMessages.CobolPreferencePageTemplate_NewXellipsesX);
        _buttonNew.setToolTipText(CblMessages.CobolPreferencePageTemplate_Create_a_new_template);
        _buttonNew.addSelectionListener(this);

        // Build the "Edit..." button.
    	_buttonEdit = new Button(compositeButtons, SWT.PUSH);
        gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        _buttonEdit.setLayoutData(gridData);
        _buttonEdit.setText(CblMessages.CobolPreferencePageTemplate_EditXellipsesX);
        _buttonEdit.setToolTipText(CblMessages.CobolPreferencePageTemplate_Modify_the_selected_template);
    	_buttonEdit.addSelectionListener(this);

    	// Build the "Remove" button.
    	_buttonRemove = new Button(compositeButtons, SWT.PUSH);
        gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        _buttonRemove.setLayoutData(gridData);
        _buttonRemove.setText(CblMessages.CobolPreferencePageTemplate_Remove);
        _buttonRemove.setToolTipText(CblMessages.CobolPreferencePageTemplate_Remove_the_selected_template);
        _buttonRemove.addSelectionListener(this);

    	// Build the "Import..." button.
    	_buttonImport = new Button(compositeButtons, SWT.PUSH);
        gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        _buttonImport.setLayoutData(gridData);
        _buttonImport.setText(CblMessages.CobolPreferencePageTemplate_ImportXellipsesX);
        _buttonImport.setToolTipText(CblMessages.CobolPreferencePageTemplate_Import_templates_from_a_file);
    	_buttonImport.addSelectionListener(this);

        // Build the "Export..." button.
    	_buttonExport = new Button(compositeButtons, SWT.PUSH);
        gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        _buttonExport.setLayoutData(gridData);
        _buttonExport.setText(CblMessages.CobolPreferencePageTemplate_ExportXellipsesX);
        _buttonExport.setToolTipText(CblMessages.CobolPreferencePageTemplate_Export_the_selected_template_to_a_file);
        _buttonExport.addSelectionListener(this);

    	// Build the "Export All..." button.
    	_buttonExportAll = new Button(compositeButtons, SWT.PUSH);
        gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        _buttonExportAll.setLayoutData(gridData);
        _buttonExportAll.setText(CblMessages.CobolPreferencePageTemplate_Export_AllXellipsesX);
        _buttonExportAll.setToolTipText(CblMessages.CobolPreferencePageTemplate_Export_the_templates_to_a_file);
        _buttonExportAll.addSelectionListener(this);

        // Build the composite that houses the information controls.
        Composite compositeInformation = new Composite(composite, SWT.NONE);
    	gridData = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
        compositeInformation.setLayoutData(gridData);
        gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        gridLayout.marginWidth = 0;
        gridLayout.marginHeight = 0;
        compositeInformation.setLayout(gridLayout);

        // Build the label for description of the selected template.
        label = new Label(compositeInformation, SWT.NONE);
        gridData = new GridData();
        label.setLayoutData(gridData);
        label.setText(CblMessages.CobolPreferencePageTemplate_DescriptionXcolonX);
        label.setToolTipText(CblMessages.CobolPreferencePageTemplate_The_description_of_the_selected_template);

        // Build description of the template.
        _textDescription = new Text(compositeInformation, SWT.BORDER | SWT.READ_ONLY);
    	gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
        _textDescription.setLayoutData(gridData);
        _textDescription.setToolTipText(CblMessages.CobolPreferencePageTemplate_The_description_of_the_selected_template);

        // Build the label for template content of the selected template.
        label = new Label(compositeInformation, SWT.NONE);
        gridData = new GridData();
        gridData.horizontalSpan = 2;
        label.setLayoutData(gridData);
        label.setText(CblMessages.CobolPreferencePageTemplate_ContentXcolonX);
        label.setToolTipText(CblMessages.CobolPreferencePageTemplate_The_content_of_the_selected_template);

        // Create the LPEX widget.
        createLpexPreview(compositeInformation);
    	gridData = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
        gridData.horizontalSpan = 2;
        gridData.minimumWidth = 400;
        gridData.minimumHeight = 200;
        _lpexWindow.setLayoutData(gridData);
        // The preview view must be disposed when its window goes away; widgetDisposed() does that
        // and clears the reference.
        _lpexWindow.addDisposeListener(this);

        // Build the help.
        new Mnemonics().setOnPreferencePage(true).setMnemonics(compositeParent);
        CblHelp.setHelp(compositeParent, CblHelp.CobolPreferencePageTemplate);

        // Initialize the content of the tree.
        initializeTemplateTree();
        updateUserInterfaceControls();

        return composite;
    }

    /**
     * Does the actual work of exporting the templates.
     */
    protected void doExport()
    {
		// Get the selected custom templates.
    	ArrayList<Template> templates = getCustomTemplatesSelected();
        CobolTemplateImportExport exporter = new CobolTemplateImportExport();
        exporter.exportTemplates(templates, getShell());
	}

    /**
     * Creates a LPEX text editor on the page to provide a
     * preview.
     *
     * @param parent - The parent composite widget
     */
    protected void createLpexPreview(Composite parent)
    {
    	_lpexWindow = new LpexWindow(parent, SWT.BORDER);
    	_lpexView = new LpexView(false);
    	_lpexView.setWindow(_lpexWindow);
		// The default profile is applied first so the later "set" commands override its settings
		// instead of being reset by it.
		_lpexView.doDefaultCommand("updateProfile");
		_lpexView.doCommand("set formatLine off");
		_lpexView.doCommand("set statusLine off");
        _lpexView.doCommand("set commandLine off");
		_lpexView.doCommand("set messageLine off");
		_lpexView.doDefaultCommand("set readonly on");
	}

    /**
     * Does the actual work of editing a template.
     */
    protected void doEdit()
    {
		// Get the table item being edited.
    	TreeItem[] treeItems = _treeViewer.getTree().getSelection();
    	// Only the first selected item is edited even when several are selected; the Edit button
    	// is enabled only for a single custom template.
    	if (treeItems.length == 0)
    		return;
    	TreeCell treeCell = (TreeCell) treeItems[0].getData();
    	Template template = treeCell.template;

        // Edit the template using a standard dialog.
    	CobolPreferenceTemplateDialog dialog;
        dialog = new CobolPreferenceTemplateDialog(_buttonEdit.getShell(), template);
        dialog.setTitle(CblMessages.CobolPreferencePageTemplate_Edit_Cobol_File_Template);
		dialog.open();

		// Check the return code.
    	if (dialog.getReturnCode() == Dialog.OK)
    	{
    		// Get the new template.
    		Template templateNew = dialog.getTemplate();

    		// Replace the template in the original template element.
    		CobolTemplateManager templateManager = CobolTemplateManager.getInstance();
    		// The edited result replaces the original object held by the manager, so the template
    		// passed to the dialog must be the same instance the manager stores.
    		templateManager.replaceCustomTemplate(template, templateNew);
    		templateManager.save();

    		// Update the list viewer.
    		refreshTreeViewer();
    	}
	}

    /**
     * Does the actual work of exporting the templates.
     */
    protected void doExportAll()
    {
		// Goose into the template manager and get the custom templates.
    	ArrayList<Template> templates = getCustomTemplates();
        CobolTemplateImportExport exporter = new CobolTemplateImportExport();
        exporter.exportTemplates(templates, getShell());
	}

    /**
     * Does the actual work of importing the templates.
     */
    protected void doImport()
    {
		// Get the template using import export.
        CobolTemplateImportExport importer = new CobolTemplateImportExport();
        ArrayList<Template> templates = importer.importTemplates(getShell());
        // An empty list from the importer means nothing was read, so nothing is stored or saved
        // and the tree is not rebuilt.
        if (templates.size() == 0)
        	return;

        // Store and save the new templates.
		CobolTemplateManager templateManager = CobolTemplateManager.getInstance();
		templateManager.addCustomTemplates(templates);
		templateManager.save();

		// Update the list viewer.
		refreshTreeViewer();
	}

	/**
     * Does the actual work of creating a new template.
     */
    protected void doNew()
    {
		// Create a new template object.
    	String strType = "COBOL_SOURCE_FILE_TEMPLATE"; //$NON-NLS-1$
    	// The new template defaults to a source file template and becomes a copybook template only
    	// when the first selected cell is the copybook category or a copybook template.
    	TreeItem[] treeItems = _treeViewer.getTree().getSelection();
        if (treeItems.length > 0)
        {
        	TreeCell treeCell = (TreeCell) treeItems[0].getData();
        	if (treeCell.strType.equals("COBOL_COPYBOOK_FILE_TEMPLATE_CATEGORY") //$NON-NLS-1$
     			|| treeCell.strType.equals("COBOL_COPYBOOK_FILE_TEMPLATE_PREDEFINED") //$NON-NLS-1$
     			|| treeCell.strType.equals("COBOL_COPYBOOK_FILE_TEMPLATE")) //$NON-NLS-1$
        	{
        		strType = "COBOL_COPYBOOK_FILE_TEMPLATE"; //$NON-NLS-1$
        	}
        }
		// Name, description and pattern start empty; the dialog fills them in before the template
		// is stored.
		Template template = new Template("", "", strType, "", false); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		// Edit the template using a standard dialog.
		CobolPreferenceTemplateDialog dialog;
		dialog = new CobolPreferenceTemplateDialog(_buttonEdit.getShell(), template);
		dialog.setTitle(CblMessages.CobolPreferencePageTemplate_New_Cobol_File_Template);
		dialog.open();

		// Check the return code.
		if (dialog.getReturnCode() == Dialog.OK)
		{
			// Get the template object.
			Template templateNew = dialog.getTemplate();

			// Add the template.
	    	CobolTemplateManager templateManager = CobolTemplateManager.getInstance();
			// Unlike edit, import and remove, this path does not call save() on the manager after
			// adding.
			templateManager.addCustomTemplate(templateNew);

			// Update the tree viewer.
			refreshTreeViewer();
		}
	}

	/**
     * Does the actual work of removing a template.
     */
    protected void doRemove()
    {
		// Get the table item being removed.
    	TreeItem[] treeItems = _treeViewer.getTree().getSelection();
    	// Only the first selected cell is removed, and it is taken out of the viewer directly
    	// rather than by rebuilding the tree, so the cell list under its category still holds it
    	// until the next rebuild.
    	if (treeItems.length == 0)
    		return;
    	TreeCell treeCell = (TreeCell) treeItems[0].getData();

    	// Delete the template from the list of templates.
		CobolTemplateManager templateManager = CobolTemplateManager.getInstance();
		templateManager.removeCustomTemplate(treeCell.template);
		templateManager.save();

		// Update the list viewer.
		_treeViewer.remove(treeCell);
	}

    /**
     * Get a list of all custom templates.
     *
     * @return a list of all custom templates.
     */
    protected ArrayList<Template> getCustomTemplates()
    {
		// Get a list of all custom templates from the template manager.
		CobolTemplateManager templateManager = CobolTemplateManager.getInstance();
		return templateManager.getCustomTemplates();
	}

    /**
     * Get a list of all selected templates.
     *
     * @return a list of all custom selected templates.
     */
    protected ArrayList<Template> getCustomTemplatesSelected()
    {
		// Search for selected custom templates.
    	ArrayList<Template> templates = new ArrayList<Template>();
    	// With nothing selected an empty list is returned, which the exporter then receives.
    	TreeItem[] treeItems = _treeViewer.getTree().getSelection();
    	if (treeItems.length == 0)
    		return templates;
    	for (TreeItem item : treeItems)
    	{
    		TreeCell treeCell = (TreeCell) item.getData();
    		// Category cells have no template and are skipped; only custom source and copybook
    		// templates are exported, so predefined ones in a selection are dropped.
    		if (treeCell.template == null)
    			continue;
    		if (treeCell.template.getContextTypeId().equals("COBOL_SOURCE_FILE_TEMPLATE")) //$NON-NLS-1$
    			templates.add(treeCell.template);
    		else if (treeCell.template.getContextTypeId().equals("COBOL_COPYBOOK_FILE_TEMPLATE")) //$NON-NLS-1$
    			templates.add(treeCell.template);
    	}
    	return templates;
	}

	/**
     * @see IWorkbenchPreferencePage#init(IWorkbench)
     */
    public void init(IWorkbench workbench)
    {
    	// Nothing to initialize.
    }

    /**
     * Initialize the content of the tree with the predefined and custom
     * source file and copybook templates.
     */
    protected void initializeTemplateTree()
    {
		// Get the template manager.
	    CobolTemplateManager templateManager = CobolTemplateManager.getInstance();

    	// The tree is rebuilt from the manager each time, so every refresh yields new cells and
    	// any selection held in old cells is lost.
    	TreeCell cellRoot = new TreeCell();
    	cellRoot.strType = "ROOT"; //$NON-NLS-1$

		// Build the COBOL source file template category.
    	TreeCell cellSourceFileCategory = new TreeCell();
    	cellSourceFileCategory.strType = "COBOL_SOURCE_FILE_TEMPLATE_CATEGORY"; //$NON-NLS-1$
    	cellSourceFileCategory.strLabel = CblMessages.CobolPreferencePageTemplate_Cobol_source_file;
    	cellSourceFileCategory.strText = ""; //$NON-NLS-1$
    	cellRoot.add(cellSourceFileCategory);

    	// Build the COBOL copybook file template category.
    	TreeCell cellCopybookFileCategory = new TreeCell();
    	cellCopybookFileCategory.strType = "COBOL_COPYBOOK_FILE_TEMPLATE_CATEGORY"; //$NON-NLS-1$
    	cellCopybookFileCategory.strLabel = CblMessages.CobolPreferencePageTemplate_Cobol_copybook_file;
    	cellCopybookFileCategory.strText = ""; //$NON-NLS-1$
    	cellRoot.add(cellCopybookFileCategory);

    	// Add an item to the list for each predefined source file template.
    	List<Template> listPredefinedSourceFileTemplates = templateManager.getPredefinedSourceFileTemplates();
    	// Predefined templates are added before custom ones, so within each category predefined
    	// entries always come first.
    	for (Template template : listPredefinedSourceFileTemplates)
    	{
    		// Create the list item.
    		TreeCell cell = new TreeCell();
    		cell.strType = template.getContextTypeId();
    		cell.strLabel = template.getName();
    		cell.strText = template.getPattern();
    		cell.template = template;
			cellSourceFileCategory.add(cell);
    	}

        // Add an item to the list for each predefined copybook template.
    	List<Template> listPredefinedCopybookTemplates = templateManager.getPredefinedCopybookTemplates();
    	for (Template template : listPredefinedCopybookTemplates)
    	{
    		// Create the list item.
    		TreeCell cell = new TreeCell();
    		cell.strType = template.getContextTypeId();
    		cell.strLabel = template.getName();
    		cell.strText = template.getPattern();
    		cell.template = template;
   			cellCopybookFileCategory.add(cell);
    	}

        // Add an item to the list for each custom source file template.
    	List<Template> listCustomSourceFileTemplates = templateManager.getCustomSourceFileTemplates();
    	for (Template template : listCustomSourceFileTemplates)
    	{
    		// Create the list item.
    		TreeCell cell = new TreeCell();
    		cell.strType = template.getContextTypeId();
    		cell.strLabel = template.getName();
    		cell.strText = template.getPattern();
    		cell.template = template;
   			cellSourceFileCategory.add(cell);
    	}

        // Add an item to the list for each custom copybook template.
    	List<Template> listCustomCopybookTemplates = templateManager.getCustomCopybookTemplates();
    	for (Template template : listCustomCopybookTemplates)
    	{
    		// Create the list item.
    		TreeCell cell = new TreeCell();
    		cell.strType = template.getContextTypeId();
    		cell.strLabel = template.getName();
    		cell.strText = template.getPattern();
    		cell.template = template;
   			cellCopybookFileCategory.add(cell);
    	}

    	// Hand the list to the viewer.
    	_treeViewer.setInput(cellRoot);
	}

    /**
     * Rebuild and refresh the template tree.
     */
    protected void refreshTreeViewer()
    {
    	// Update the data in the tree viewer.
    	initializeTemplateTree();

		// Update the list viewer.
		_treeViewer.refresh(true);
	}

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
     */
	public void selectionChanged(SelectionChangedEvent event)
	{
		// Update the user interface controls.
		updateUserInterfaceControls();
	}

    /**
     * Update the user interface controls.
     */
    protected void updateUserInterfaceControls()
    {
    	// Get the selected tree items.
    	Tree tree = _treeViewer.getTree();
    	TreeItem[] treeItems = tree.getSelection();
    	TreeCell treeCellSingleSelection = null;
    	TreeCell treeCellCustom = null;
    	// Edit, remove, the description and the preview all need exactly one selected item; a
    	// multiple selection clears the preview and disables editing.
    	if (treeItems.length == 1)
    	{
    		TreeCell treeCell = (TreeCell) treeItems[0].getData();
    		// Custom templates can be edited and removed; predefined ones can only be previewed,
    		// because treeCellCustom stays null for them.
    		if (treeCell.strType.equals("COBOL_SOURCE_FILE_TEMPLATE") //$NON-NLS-1$
    			|| treeCell.strType.equals("COBOL_COPYBOOK_FILE_TEMPLATE")) //$NON-NLS-1$
    		{
    			treeCellCustom = treeCell;
    			treeCellSingleSelection = treeCell;
    		}
    		else if (treeCell.strType.equals("COBOL_SOURCE_FILE_TEMPLATE_PREDEFINED") //$NON-NLS-1$
    			|| treeCell.strType.equals("BATCH_COBOL_SOURCE_FILE_TEMPLATE_PREDEFINED") //$NON-NLS-1$
    			|| treeCell.strType.equals("CICS_PROGRAM_SOURCE_FILE_TEMPLATE_PREDEFINED") //$NON-NLS-1$
    			|| treeCell.strType.equals("DB2_COBOL_SOURCE_FILE_TEMPLATE_PREDEFINED") //$NON-NLS-1$
    			|| treeCell.strType.equals("COBOL_COPYBOOK_FILE_TEMPLATE_PREDEFINED")) //$NON-NLS-1$
    		{
    			treeCellSingleSelection = treeCell;
    		}
    	}

    	// Enable/disable the "Edit..." button.
    	_buttonEdit.setEnabled(treeCellCustom != null);

    	// Enable/disable the "Remove..." button.
    	_buttonRemove.setEnabled(treeCellCustom != null);

    	// Enable/disable the "Export..." button.
    	boolean bCustom = false;
     	// Export is enabled if any selected item is a custom template, even within a multiple
     	// selection.
     	TreeCell treeCell = null;
       	for (TreeItem item : treeItems)
       	{
    		treeCell = (TreeCell) item.getData();
    		if (treeCell.strType.equals("COBOL_SOURCE_FILE_TEMPLATE") //$NON-NLS-1$
    			|| treeCell.strType.equals("COBOL_COPYBOOK_FILE_TEMPLATE")) //$NON-NLS-1$
    		{
    	    	bCustom = true;
    	    	break;
    		}
       	}
    	_buttonExport.setEnabled(bCustom);

    	// Update the information.
    	if (treeCellSingleSelection != null && treeCellSingleSelection.template != null)
    	{
    		_textDescription.setText(treeCellSingleSelection.template.getDescription());
    	}
    	else
    	{
    		_textDescription.setText(""); //$NON-NLS-1$
    	}
    	// The preview shows the template's pattern; for no selection or a category it is cleared
    	// to an empty string.
    	_lpexView.setText(((treeCellSingleSelection != null) ? treeCellSingleSelection.strText : "")); //$NON-NLS-1$
        // The display settings are set again after each text change, and screenShow then redraws
        // the view with the new text.
        _lpexView.doCommand("set commandLine off"); //$NON-NLS-1$
   		_lpexView.doCommand("set messageLine off"); //$NON-NLS-1$
   		_lpexView.doCommand("set readonly on"); //$NON-NLS-1$
   		_lpexView.doCommand("screenShow"); //$NON-NLS-1$
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
     */
	public void widgetDefaultSelected(SelectionEvent event)
	{
		// No default widget event processing.
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.DisposeListener#widgetDisposed(org.eclipse.swt.events.DisposeEvent)
	 */
	public void widgetDisposed(DisposeEvent e) {
		// The view may already be cleared if a dispose event arrives twice, so the null check
		// prevents disposing it again.
		if (_lpexView != null) {
			_lpexView.dispose();
			_lpexView = null;
		}
	}

    /* (non-Javadoc)
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
	public void widgetSelected(SelectionEvent event)
	{
		// One listener serves all six buttons and dispatches on the source widget.
		if (event.widget == _buttonNew)
		{
			doNew();
		}
		else if (event.widget == _buttonEdit)
		{
			doEdit();
		}
		else if (event.widget == _buttonExport)
		{
			doExport();
		}
		else if (event.widget == _buttonExportAll)
		{
			doExportAll();
		}
		else if (event.widget == _buttonImport)
		{
			doImport();
		}
		else if (event.widget == _buttonRemove)
		{
			doRemove();
		}
	}
}
