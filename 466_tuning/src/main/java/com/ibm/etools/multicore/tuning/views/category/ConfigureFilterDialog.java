/*
 * Builds a resizable title-area dialog that lists categories in a checkbox tree, with side buttons
 * to add, edit, copy and delete categories and a row of buttons to check or uncheck them all. The
 * tree shows the CategoryCandidates object built from the manager in the constructor, and ticking
 * a box sets the enabled flag on that candidate object. Each edit button builds a fresh action
 * from the viewer and the candidates and runs it. The superclass builds the dialog area inside
 * createContents, which then sizes and centers the shell. Callers read the edited state back
 * through getCategoryCandidates.
 */
package com.ibm.etools.multicore.tuning.views.category;

import com.ibm.etools.multicore.tuning.data.model.api.ICategory;
import com.ibm.etools.multicore.tuning.data.model.api.ICategoryManager;
import com.ibm.etools.multicore.tuning.views.category.actions.AddCategoryCandidateAction;
import com.ibm.etools.multicore.tuning.views.category.actions.CopyCategoryCandidateAction;
import com.ibm.etools.multicore.tuning.views.category.actions.DeleteCategoryCandidateAction;
import com.ibm.etools.multicore.tuning.views.category.actions.EditCategoryCandidateAction;
import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.etools.multicore.tuning.model.ui.util.ContextHelp;

import java.util.ArrayList;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.rse.ui.Mnemonics;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;

/**
 * Category Dialog Display
 * 
 *
 */
public class ConfigureFilterDialog extends TitleAreaDialog  {
	public final static String copyright = "(c) Copyright Example Corp 2011."; 
	
	/**
	 * Created in createCategoryTree, so it stays null until the dialog area is built; every button
	 * action and check update goes through it.
	 */
	private CheckboxTreeViewer _categoryViewer;

	private Button _addButton = null;
	private Button _editButton = null;
	private Button _deleteButton = null;
	private Button _copyButton = null;
	private Button _selectAllButton = null;
	private Button _deselectAllButton = null;
	/**
	 * In the shown code this is used only to build the candidates in the constructor.
	 */
	private ICategoryManager _categoryManager;
	
	private CategoryDialogContentProvider _contentProvider;
	private CategoryDialogLabelProvider _labelProvider;
	/**
	 * The working set the dialog edits. It is created in the constructor, before any widget
	 * exists, because createCategoryTree uses it as the tree's input.
	 */
	private CategoryCandidates _categoryCandidates;
	
	public ConfigureFilterDialog(Shell parentShell, ICategoryManager categoryManager) {
		super(parentShell);
		// ORs RESIZE into the inherited style bits rather than replacing them, so the default
		// dialog styles are kept.
		setShellStyle(this.getShellStyle() | SWT.RESIZE);
		_categoryManager = categoryManager;
		_categoryCandidates = new CategoryCandidates(_categoryManager);
	}
	
	@Override
	protected Control createContents(Composite parent) {
		// The superclass call runs createDialogArea and builds the button bar, so the shell has
		// its full contents before it is measured below.
		Control contents = super.createContents(parent);
		Shell shell = getShell();
		shell.setText(Messages.NL_Configure_Category_Dialog);
		setTitle(Messages.NL_Configure_Category_Dialog);
		setMessage(Messages.NL_Configure_Category_Dialog_Description);
		
	    // Width is the dialog area's preferred width plus 20 pixels, and height is the whole
	    // shell's preferred height so the title and buttons fit; a 700-pixel area gives a width of
	    // 720.
	    int width = getDialogArea().computeSize(SWT.DEFAULT, SWT.DEFAULT).x+20;
	    int height = shell.computeSize(SWT.DEFAULT, SWT.DEFAULT).y;
	    shell.setSize(width, height);
	    
		Point shellSize = shell.getSize();
		Shell parentShell = getParentShell();
		Point parentSize = parentShell.getSize();
		// Each offset is half the difference between the parent and dialog sizes; a 1000x800
		// parent and a 720x500 dialog give (140, 150).
		shell.setLocation((parentSize.x - shellSize.x) / 2, (parentSize.y - shellSize.y) / 2);

		// Links the dialog contents to the hotspot-filters context help entry.
		ContextHelp.setHelp(contents, ContextHelp.HOTSPOTS_FILTERS);
		
		return contents;
	}
	
	@Override
	protected Control createDialogArea(Composite compositeParent) {
		// The title is already set here because this method runs inside super.createContents,
		// before createContents sets it again.
		getShell().setText(Messages.NL_Configure_Category_Dialog);
		
		Composite compositeContent = new Composite(compositeParent, SWT.NONE);
		
		GridLayout compositeContentLayout = new GridLayout();
		// With two columns, the tree takes the first cell and the button column the second; the
		// select/deselect composite added third wraps to the next row, under the tree.
		compositeContentLayout.numColumns = 2;
		compositeContentLayout.marginWidth = 0;
		compositeContentLayout.marginHeight = 0;
		compositeContentLayout.marginBottom = 5;
		compositeContent.setLayout(compositeContentLayout);
		GridData compositeContentLayoutData = new GridData(GridData.FILL_BOTH);
		compositeContent.setLayoutData(compositeContentLayoutData);		
		

		Composite categoryComposite = new Composite(compositeContent, SWT.SINGLE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginWidth = 10;
		layout.marginTop = 10;
		categoryComposite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		categoryComposite.setLayoutData(data);
		
		// The tree must exist before the buttons, because their listeners and the check handling
		// use _categoryViewer.
		createCategoryTree(categoryComposite);
		
		Composite buttonComposite = new Composite (compositeContent, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = 10;
		layout.marginWidth = 10;
		buttonComposite.setLayout(layout);
		data = new GridData();
		data.verticalAlignment = SWT.FILL;
		data.horizontalAlignment = SWT.FILL;
		buttonComposite.setLayoutData(data);
		
		// The one-column layout stacks Add, Edit, Copy and Delete vertically in this order.
		_addButton = createMCTButton(buttonComposite, Messages.NL_ADD_BUTTON);
		_editButton = createMCTButton(buttonComposite, Messages.NL_EDIT_BUTTON);
		_copyButton = createMCTButton(buttonComposite, Messages.NL_COPY_BUTTON);
		_deleteButton = createMCTButton(buttonComposite, Messages.NL_DELETE_BUTTON);
		
    
		// Each listener only calls a protected method, so a subclass can change a button's
		// behaviour by overriding that method.
		_addButton.addSelectionListener(
			new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				createNewFilter();
			}
		});
		_editButton.addSelectionListener(
		new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				editFilter();
			}
		});
		
		_copyButton.addSelectionListener(
			new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				copyFilter();
			}
		});
		
		_deleteButton.addSelectionListener(
			new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				deleteFilter();
			}
		});
		
	    
	    //add select all and deselect all buttons    
	    Composite extraButtonComposite = new Composite (compositeContent, SWT.NONE);
		// Two equal-width columns place Select All and Deselect All side by side.
		layout = new GridLayout(2, true);
		layout.marginBottom = 10;
		layout.marginWidth = 10;
		extraButtonComposite.setLayout(layout);
		data = new GridData();
		extraButtonComposite.setLayoutData(data);
	    
		_selectAllButton = createMCTButton(extraButtonComposite, Messages.NL_SELECTALL_BUTTON);
		_deselectAllButton = createMCTButton(extraButtonComposite, Messages.NL_DESELECTALL_BUTTON);
		
		_selectAllButton.addSelectionListener(
			new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				selectAllFilters();
			}
		});
		
		_deselectAllButton.addSelectionListener(
			new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				deselectAllFilters();
			}
		});
		
	    //set the mnemonics
	    new Mnemonics().setMnemonics(compositeContent);
		
		// The outer two-column composite is returned as the dialog area.
		return compositeContent;
	}
	
	protected Button createMCTButton(Composite parent, String buttonLabel) {
		// Each button fills its column horizontally, so buttons in the same column share a width
		// whatever their label lengths.
		Button button = new Button(parent, SWT.PUSH);
		button.setText(buttonLabel);
		button.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return button;
	}
	
	private void createCategoryTree(Composite categoryComposite) {
		// SINGLE allows only one selected row at a time, while check boxes are set independently
		// of selection.
		_categoryViewer = new CheckboxTreeViewer(categoryComposite, SWT.FULL_SELECTION|SWT.BORDER|SWT.SINGLE|SWT.V_SCROLL);
		final Tree tree = _categoryViewer.getTree();
		tree.setLinesVisible(true);
		tree.setHeaderVisible(true);
		GridData data = new GridData(GridData.FILL_BOTH);
        // The size hints take the larger of a pixel floor and a character-based size: at least 200
        // pixels or 100 average characters wide, and at least 80 pixels or 15 rows high.
        data.widthHint = Math.max(200, convertWidthInCharsToPixels(100));
        data.heightHint = Math.max(80, convertHeightInCharsToPixels(15));
		tree.setLayoutData(data);
		
		String [] names = {Messages.NL_Category_Name_Column, Messages.NL_Category_Description_Column};
		// Names and widths are matched by index: name gets 300 pixels and description 350, which
		// are columns 0 and 1 in CategoryDialogLabelProvider.
		int [] widths = {300, 350};
		for (int i = 0; i < names.length; i++) {
			TreeColumn column = new TreeColumn(tree, SWT.NONE);
			column.setText(names[i]);
			column.setWidth(widths[i]);
		}
		
        _contentProvider = new CategoryDialogContentProvider();
        _labelProvider = new CategoryDialogLabelProvider();
        _categoryViewer.setContentProvider(_contentProvider);
        _categoryViewer.setLabelProvider(_labelProvider);
        // Rows are sorted by category name, ignoring case.
        _categoryViewer.setComparator(new CategoryDialogComparator());
        _categoryViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				categorySelectionChanged(event);
			}

			private void categorySelectionChanged(SelectionChangedEvent event) {				
			}}); 
        
        // A toggle first writes the new enabled flag to the candidate and then makes that row the
        // selection, so the toggled row is also the selected one.
        _categoryViewer.addCheckStateListener(new ICheckStateListener()
        {
        	public void checkStateChanged(CheckStateChangedEvent event)
        	{
        		updateEnableState(event.getElement(), event.getChecked());
        		_categoryViewer.setSelection(new StructuredSelection(event.getElement()));
        	}
        });
        
        // Set initial input
        _categoryViewer.setInput(_categoryCandidates);
        
        // Update the check marks
        Object[] categories = _contentProvider.getElements(_categoryCandidates);
        // This runs after setInput, so the viewer already shows these elements when setChecked is
        // called; elements that are not categories are skipped and stay unchecked.
        for (int i=0; i<categories.length; i++)
        {
        	if (categories[i] instanceof ICategory)
        	{
        		_categoryViewer.setChecked(categories[i], ((ICategory)categories[i]).isEnabled());
        	}
        }
	}
	
	protected void updateEnableState(Object object, boolean state)
	{
		// Toggles on elements that are not categories change nothing in the model.
		if(object instanceof ICategory)
		{
			((ICategory) object).setEnable(state);
		}
	}
	
	protected void createNewFilter() {
		// A new action is built on every click, from the same viewer and candidates that the
		// dialog shares with the other actions.
		AddCategoryCandidateAction addAction = new AddCategoryCandidateAction(_categoryViewer, _categoryCandidates);
		addAction.run();
	}
	
	protected void editFilter() {
		EditCategoryCandidateAction editAction = new EditCategoryCandidateAction(_categoryViewer, _categoryCandidates);
		editAction.run();
	}
	
	protected void copyFilter() {
		CopyCategoryCandidateAction copyAction = new CopyCategoryCandidateAction(_categoryViewer, _categoryCandidates);
		copyAction.run();
	}
	
	protected void deleteFilter() {
		DeleteCategoryCandidateAction deleteAction = new DeleteCategoryCandidateAction(_categoryViewer, _categoryCandidates);
		deleteAction.run();
	}

	/**
	 * Select all filters to be enabled
	 */
	public void selectAllFilters() {
		setAllFilterStates(true);
	}

	/**
	 * Deselect all filters, no filters should be enabled for the view
	 */
	public void deselectAllFilters() {
		setAllFilterStates(false);
	}
	
	/** Sets all filter to the parameter value
	 * (checkAll = true -> all filter will be enabled)
	 * 
	 * Will set all categories to be enabled / disabled
	 */
	private void setAllFilterStates(boolean checkAll)
	{		
		// Iterates the candidates' own list, not the viewer's items, so the model and the check
		// marks are updated together.
		ArrayList<ICategory> candidates = _categoryCandidates.getCategories();
		for (ICategory category : candidates) {
			// Only categories whose flag differs are changed; selecting all when 2 of 5 are
			// enabled calls setEnable and setChecked on the other 3.
			if (category.isEnabled() != checkAll) {
				category.setEnable(checkAll);
				_categoryViewer.setChecked(category, checkAll);
			}
		}
	}
 
	/**
	 * get category candidates
	 * @return category candidates
	 */
	public CategoryCandidates getCategoryCandidates() {
		// Returns the dialog's own working object, so callers see the enabled flags and the lists
		// exactly as the dialog left them.
		return _categoryCandidates;
	}
}
