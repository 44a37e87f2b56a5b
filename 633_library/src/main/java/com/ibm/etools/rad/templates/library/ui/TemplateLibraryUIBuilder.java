/*
 * Adds right-click menus and an "add category" button to a tree viewer that shows a template
 * library, and carries out adding, renaming, removing, editing properties, cutting and pasting of
 * categories and templates. MenuListener builds the popups, enables their items and shows the
 * right one on each right-click, then sends menu choices back to the builder's methods. A pending
 * cut item is kept in the builder's _cutCategory or _cutTemplate fields, which the listener and
 * builder share; a change notification from TemplateLibraryChangeMediator clears them. Each change
 * ends in updateLibrary, which passes the library to TemplateLibraryBuilder.updateDOM and
 * refreshes the viewer. addContextSensitiveMenu must run after the viewer has its input, because
 * the listener checks the input's type when it is built.
 */
package com.ibm.etools.rad.templates.library.ui;

import com.ibm.etools.rad.templates.library.Category;
import com.ibm.etools.rad.templates.library.IParentable;
import com.ibm.etools.rad.templates.library.Library;
import com.ibm.etools.rad.templates.library.Template;
import com.ibm.etools.rad.templates.library.TemplateLibraryBuilder;
import com.ibm.etools.rad.templates.library.TemplateLibraryChangeMediator;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

public class TemplateLibraryUIBuilder {
	
	/**
	 * One object acts as the selection listener for every popup item, the mouse listener on the
	 * tree and an observer of the change mediator. It writes its popups into the builder's fields
	 * so that handleDispose can reach them.
	 */
	static class MenuListener extends SelectionAdapter implements MouseListener, Observer {

		private MenuItem _newCategoryMenuItem;
		private MenuItem _removeCategoryMenuItem;
		private MenuItem _editCategoryMenuItem;
		private MenuItem _cutCategoryMenuItem;
		private MenuItem _pasteToCategoryMenuItem;
		private MenuItem _categoryPropertiesMenuItem;
		private MenuItem _editTemplateMenuItem;
		private MenuItem _removeTemplateMenuItem;
		private MenuItem _cutTemplateMenuItem;
		private MenuItem _newTopCategoryMenuItem;
		private MenuItem _pasteToLibMenuItem;
		private final TemplateLibraryUIBuilder builder;
		
		MenuListener(TemplateLibraryUIBuilder builder) {
			this.builder = builder;
			
			// The popups are created on the tree and stay hidden until mouseDown shows one.
			builder._categoryPopup = new Menu(builder._libViewer.getTree());
			_newCategoryMenuItem = new MenuItem(builder._categoryPopup, SWT.NONE);
			_newCategoryMenuItem.setText(Captions.ADD_CATEGORY);
			_newCategoryMenuItem.addSelectionListener(this);
			_removeCategoryMenuItem = new MenuItem(builder._categoryPopup, SWT.NONE);
			_removeCategoryMenuItem.setText(Captions.REMOVE_CATEGORY);
			_removeCategoryMenuItem.addSelectionListener(this);
			_editCategoryMenuItem = new MenuItem(builder._categoryPopup, SWT.NONE);
			_editCategoryMenuItem.setText(Captions.RENAME_CATEGORY);
			_editCategoryMenuItem.addSelectionListener(this);
			_cutCategoryMenuItem = new MenuItem(builder._categoryPopup, SWT.NONE);
			_cutCategoryMenuItem.setText(Captions.CUT);
			_cutCategoryMenuItem.addSelectionListener(this);
			_pasteToCategoryMenuItem = new MenuItem(builder._categoryPopup, SWT.NONE);
			_pasteToCategoryMenuItem.setText(Captions.PASTE);
			_pasteToCategoryMenuItem.addSelectionListener(this);
			_categoryPropertiesMenuItem = new MenuItem(builder._categoryPopup, SWT.NONE);
			_categoryPropertiesMenuItem.setText(Captions.CATEGORY_PROPERTIES);
			_categoryPropertiesMenuItem.addSelectionListener(this);
			builder._categoryPopup.setVisible(false);
			
			builder._templatePopup = new Menu(builder._libViewer.getTree());
			_editTemplateMenuItem = new MenuItem(builder._templatePopup, SWT.NONE);
			_editTemplateMenuItem.setText(Captions.RENAME_TEMPLATE);
			_editTemplateMenuItem.addSelectionListener(this);
			_removeTemplateMenuItem = new MenuItem(builder._templatePopup, SWT.NONE);
			_removeTemplateMenuItem.setText(Captions.REMOVE_TEMPLATE);
			_removeTemplateMenuItem.addSelectionListener(this);
			_cutTemplateMenuItem = new MenuItem(builder._templatePopup, SWT.NONE);
			_cutTemplateMenuItem.setText(Captions.CUT);
			_cutTemplateMenuItem.addSelectionListener(this);
			builder._templatePopup.setVisible(false);
		
			// When the input is a bare Library, not a root proxy, there is no library-level popup:
			// _libPopup, _newTopCategoryMenuItem and _pasteToLibMenuItem stay null, and this
			// return also skips the mediator registration below.
			if (builder._libViewer.getInput() instanceof Library) return; // this library doesnt support 0 level	
				
			builder._libPopup = new Menu(builder._libViewer.getTree());			
			_newTopCategoryMenuItem = new MenuItem(builder._libPopup, SWT.NONE);
			_newTopCategoryMenuItem.setText(Captions.ADD_CATEGORY);
			_newTopCategoryMenuItem.addSelectionListener(this);
			_pasteToLibMenuItem = new MenuItem(builder._libPopup, SWT.NONE);
			_pasteToLibMenuItem.setText(Captions.PASTE);
			_pasteToLibMenuItem.addSelectionListener(this);
			builder._libPopup.setVisible(false);
			
			TemplateLibraryChangeMediator.getInstance().addObserver(this);
		}

		/**
		 * @see java.util.Observer#update(Observable, Object)
		 */
		public void update(Observable observable, Object arg) {
			// Any library change drops the pending cut item, so mouseDown will no longer offer
			// paste for it.
			builder._cutCategory = null;
			builder._cutTemplate = null;
		}

		/**
		 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(SelectionEvent)
		 */
		public void widgetSelected(SelectionEvent event) {
			// Only the first selected element is looked at, so at most one of these two is
			// non-null.
			Category selectedCategory = builder.getSelectionAsCategory();
			Template selectedTemplate = builder.getSelectionAsTemplate();
			// Dispatch compares the event's widget by identity with each stored item; a null item
			// never matches a real widget.
			if (event.widget == _newCategoryMenuItem)
				builder.addCategory(selectedCategory);
			else if (event.widget == _newTopCategoryMenuItem)
				builder.addCategory(null); 
			else if (event.widget == _categoryPropertiesMenuItem)
				builder.showPropertiesCategory(selectedCategory);
			else if (event.widget == _removeCategoryMenuItem)
				builder.removeCategory(selectedCategory);
			else if (event.widget == _editCategoryMenuItem)
				builder.editCategory(selectedCategory);
			else if (event.widget == _editTemplateMenuItem)
				builder.editTemplate(selectedTemplate);
			else if (event.widget == _removeTemplateMenuItem)
				builder.removeTemplate(selectedTemplate);
			else if (event.widget == _cutCategoryMenuItem)
				cutCategory(selectedCategory);
			else if (event.widget == _cutTemplateMenuItem)
				cutTemplate(selectedTemplate);
			else if (event.widget == _pasteToCategoryMenuItem)
				pasteToCategory(selectedCategory);
			else if (_pasteToLibMenuItem != null && event.widget == _pasteToLibMenuItem)
				pasteToCategory(null);
		}

		/**
		 * A cut template can only go into a category: a null target returns early and keeps it
		 * pending. A cut category with a null target goes to the library root.
		 */
		private void pasteToCategory(Category selectedCategory) {
			if (builder._cutTemplate != null) {
				if (selectedCategory == null) return;
				
				if (builder.new TemplateNameValidator(null).isValid(builder._cutTemplate.getName()) != null) {
					MessageDialog.openError(builder._libViewer.getTree().getShell(), Captions.TEMPLATE_LIBRARY,
						TLResourceHandler.getString("ERROR_TEMPLATE_COULD_NOT_BE_PASTED", builder._cutTemplate.getName()));
					builder._cutTemplate = null;
					return;
				}
					
				if (selectedCategory != null) selectedCategory.addTemplate(builder._cutTemplate);
				
			}
			else if (builder._cutCategory != null) {	
				// A null target category means the library itself is the new parent.
				IParentable parentCategory = selectedCategory;
				if (parentCategory == null) parentCategory = builder.getLibrary();
				
				//validate name - if the target already has a category with this name
				if (builder.new CategoryNameValidator(parentCategory, null).isValid(builder._cutCategory.getName()) != null) {
					// On a name clash the COPY_OF caption is prefixed and the paste is tried
					// again. For example, pasting "A" where "A" already exists tries COPY_OF+"A",
					// and if that also clashes, COPY_OF+COPY_OF+"A", until the name passes.
					builder._cutCategory.setName(Captions.COPY_OF + builder._cutCategory.getName());
					pasteToCategory(selectedCategory);
					return;
				}
				
				if (selectedCategory != null) selectedCategory.addSubcategory(builder._cutCategory);
				else builder.getLibrary().addCategory(builder._cutCategory);		
			}
			// After a successful paste both cut fields are cleared, then the library is saved and
			// the viewer refreshed.
			builder._cutTemplate = null;
			builder._cutCategory = null;
			builder.updateLibrary();
		}

		/**
		 * The template is detached at once and is out of every category until it is pasted.
		 */
		private void cutTemplate(Template selectedTemplate) {
			selectedTemplate.detachFromCategory();
			builder._cutTemplate = selectedTemplate;
		}

		/**
		 * The category and its subtree are detached from their parent at once and held until
		 * pasted.
		 */
		private void cutCategory(Category selectedCategory) {
			selectedCategory.detachFromParent();		
			builder._cutCategory = selectedCategory;
		}

		/**
		 * @see org.eclipse.swt.events.MouseListener#mouseDoubleClick(MouseEvent)
		 */
		public void mouseDoubleClick(MouseEvent event) {}

		/**
		 * @see org.eclipse.swt.events.MouseListener#mouseDown(MouseEvent)
		 */
		public void mouseDown(MouseEvent event) {
			// Only mouse button 3 opens a popup; other clicks are ignored.
			if (event.button != 3) return;
			// While a template is already held, cutting another is disabled. The template popup is
			// shown and the category checks below are skipped.
			if (builder.getSelectionAsTemplate() != null) {
				if (builder._cutTemplate != null) {
					_cutTemplateMenuItem.setEnabled(false);
				}
				else {
					_cutTemplateMenuItem.setEnabled(true);
				}
				builder._templatePopup.setVisible(true);		
				return;
			}
			
			Category selectedCategory = builder.getSelectionAsCategory();
			Library selectedLib = builder.getSelectionAsLibrary();
			if (selectedCategory != null) {
				// Removal is offered only for a category with no children.
				if (selectedCategory.hasChildren()) {
					_removeCategoryMenuItem.setEnabled(false);
				}
				else {
					_removeCategoryMenuItem.setEnabled(true);
				}
				
				// While anything is held, the category can't be cut but can take a paste;
				// otherwise the opposite.
				if (builder._cutTemplate != null || builder._cutCategory != null) {
					_cutCategoryMenuItem.setEnabled(false);
					_pasteToCategoryMenuItem.setEnabled(true);
				}
				else {
					_pasteToCategoryMenuItem.setEnabled(false);
					_cutCategoryMenuItem.setEnabled(true);
				}
				builder._categoryPopup.setVisible(true);
			}
			// _libPopup exists only for proxy input. Pasting into the library is enabled only for
			// a cut category, in line with pasteToCategory, which ignores a template when the
			// target is null.
			if (builder._libPopup != null && selectedLib != null) {
				if (builder._cutCategory == null) {
					_pasteToLibMenuItem.setEnabled(false);
				}
				else {
					_pasteToLibMenuItem.setEnabled(true);	
				}
				builder._libPopup.setVisible(true);
			}	
		}

		/**
		 * @see org.eclipse.swt.events.MouseListener#mouseUp(MouseEvent)
		 */
		public void mouseUp(MouseEvent event) {}

	}
	
	/**
	 * Localized labels, each read once through TLResourceHandler when the class is first used.
	 */
	private static final class Captions {
		private static final String ADD_CATEGORY = TLResourceHandler.getString("ADD_CATEGORY");
		private static final String REMOVE_CATEGORY = TLResourceHandler.getString("REMOVE_EMPTY_CATEGORY");
		private static final String RENAME_CATEGORY = TLResourceHandler.getString("RENAME_CATEGORY");
		private static final String RENAME_TEMPLATE = TLResourceHandler.getString("RENAME_TEMPLATE");
		private static final String CATEGORY_PROPERTIES = TLResourceHandler.getString("CATEGORY_PROPERTIES");
		private static final String REMOVE_TEMPLATE = TLResourceHandler.getString("REMOVE_TEMPLATE");
		private static final String CUT = TLResourceHandler.getString("CUT");
		private static final String PASTE = TLResourceHandler.getString("PASTE");
		private static final String TEMPLATE_NAME_ = TLResourceHandler.getString("TEMPLATE_NAME_");
		private static final String CATEGORY_NAME_ = TLResourceHandler.getString("CATEGORY_NAME_");	
		private static final String COPY_OF = TLResourceHandler.getString("COPY_OF");	
		private static final String TEMPLATE_LIBRARY = TLResourceHandler.getString("TEMPLATE_LIBRARY");
	};

	private static final class Errors {
		private static final String TEMPLATE_NAME = TLResourceHandler.getString("ERROR_TEMPLATE_NAME");
		private static final String CATEGORY_NAME = TLResourceHandler.getString("ERROR_CATEGORY_NAME");
	}
	
	/**
	 * Returns null for an accepted name and an error message otherwise, as IInputValidator
	 * requires. The template's current name is passed along so that Template.isValidName can judge
	 * the new name against the whole library.
	 */
	public class TemplateNameValidator implements IInputValidator {
		
		private Template _selectedTemplate;

		public TemplateNameValidator(Template selectedTemplate) {
			_selectedTemplate = selectedTemplate;
		}

		/**
		 * @see org.eclipse.jface.dialogs.IInputValidator#isValid(String)
		 */
		public String isValid(String value){
			
			// A null template turns the check off, so every name passes.
			if (_selectedTemplate == null) {
					return null; // this is a dummy validation that is used internally, always valid
			}
			
			else if (!Template.isValidName(value, _selectedTemplate.getName(), getLibrary())) {
				return Errors.TEMPLATE_NAME;
			}
			return null;
		}
	}
	
	/**
	 * Names are checked only against the given parent. For a new category _selectedCategory is
	 * null, so no current name is passed to Category.isValidName.
	 */
	public class CategoryNameValidator implements IInputValidator {

		private Category _selectedCategory;
		private IParentable _parent;


		public CategoryNameValidator(IParentable parent, Category selectedCategory) {
			_selectedCategory = selectedCategory;
			_parent = parent;
		}

		/**
		 * @see org.eclipse.jface.dialogs.IInputValidator#isValid(String)
		 */
		public String isValid(String value) {
			String selectedName = null;
			if (_selectedCategory != null ) selectedName = _selectedCategory.getName();
			if (!Category.isValidName(value, selectedName, _parent)) {
				return Errors.CATEGORY_NAME;
			}
			return null;
		}
	}
		
	/**
	 * The viewer's input must be a Library or a LibraryTreeRootProxy (see getLibrary).
	 */
	private TreeViewer _libViewer;
	/**
	 * Package-visible and created only by addAddCategoryButton; null until then.
	 */
	Button _addCategoryButton;
	private Menu _categoryPopup;
	private Menu _templatePopup;
	private Menu _libPopup;
	/**
	 * The pending cut items, already detached from the library, shared with MenuListener and
	 * cleared by paste or by a mediator update.
	 */
	private Category _cutCategory;
	private Template _cutTemplate;
	

	public TemplateLibraryUIBuilder(TreeViewer viewer) {
		_libViewer = viewer;		
	}

	public void addContextSensitiveMenu() {
		// The listener adds itself to the popup items in its constructor; here it is also
		// registered for mouse events on the tree.
		MenuListener menuListener = new MenuListener(this);
		_libViewer.getTree().addMouseListener(menuListener);
	}
	
	public void addAddCategoryButton() {
		// The button goes into the tree's parent composite, next to the tree.
		_addCategoryButton = new Button(_libViewer.getTree().getParent(), SWT.NONE);
		_addCategoryButton.setText(Captions.ADD_CATEGORY );
		_addCategoryButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				Category selectedCategory = getSelectionAsCategory();
				getSelectionAsLibrary();
				// With a template selected, selectedCategory is null, so the call below adds a
				// top-level category, and the button is disabled afterwards.
				if (getSelectionAsTemplate() != null) _addCategoryButton.setEnabled(false);
				addCategory(selectedCategory);			
			}
		});
		
		// Keeps the button disabled whenever a template is selected in the tree.
		_libViewer.getTree().addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent event) {
				if (getSelectionAsTemplate() != null) _addCategoryButton.setEnabled(false);
				else _addCategoryButton.setEnabled(true);
			}
		});
	}

	/**
	 * A null parent means the category is added at the library root. The validator checks the name
	 * against that parent, and cancelling the dialog leaves the library unchanged.
	 */
	public void addCategory(Category parent) {
		IParentable parentCategory = parent; 
		if (parent == null) parentCategory = getLibrary();
		CategoryDataDialog dialog = new CategoryDataDialog(_libViewer.getTree().getShell(), null,  new CategoryNameValidator(parentCategory, null));
		dialog.open();
		if (dialog.getReturnCode() != Window.OK) return;
		Category newCategory = new Category(dialog.getCategoryName(), dialog.getCategoryDescription());
		if (parent != null) parent.addSubcategory(newCategory);
		else getLibrary().addCategory(newCategory);
		updateLibrary();
	}

	/**
	 * Every change passes through here, so the stored DOM and the tree stay in step with the
	 * model.
	 */
	protected void updateLibrary() {
		Library lib = getLibrary();
		TemplateLibraryBuilder.getInstance().updateDOM(lib);
		_libViewer.refresh();	
	}


	/**
	 * Unwraps the root proxy when there is one. Any other kind of input makes the cast below throw
	 * ClassCastException.
	 */
	protected Library getLibrary() {
		if (_libViewer.getInput() instanceof LibraryTreeContentProvider.LibraryTreeRootProxy) {
			return ((LibraryTreeContentProvider.LibraryTreeRootProxy)_libViewer.getInput()).getLibrary();
		}
		else return (Library)_libViewer.getInput();
	}

	/**
	 * Removal goes through the library so that the category is taken out of the library's own
	 * structure.
	 */
	public void removeCategory(Category selectedCategory) {
		selectedCategory.removeFromLibrary(getLibrary());
		updateLibrary();
	}
	
	public void removeTemplate(Template selectedTemplate) {
		selectedTemplate.removeFromLibrary(getLibrary());
		updateLibrary();
	}

	public void showPropertiesCategory(Category selectedCategory) {
		// The validator uses the category's own parent and current name, so keeping the name
		// unchanged can be accepted.
		CategoryDataDialog dialog = new CategoryDataDialog(_libViewer.getTree().getShell(), selectedCategory,  new CategoryNameValidator(selectedCategory.getParent(), selectedCategory));
		dialog.open();
		if (dialog.getReturnCode() != Window.OK) return;
		selectedCategory.setName(dialog.getCategoryName());
		selectedCategory.setDescription(dialog.getCategoryDescription());
		updateLibrary();
	}

	public void editTemplate(Template selectedTemplate) {
		InputDialog dialog = new InputDialog(_libViewer.getTree().getShell(),	Captions.RENAME_TEMPLATE, 
			Captions.TEMPLATE_NAME_, selectedTemplate.getName(), new TemplateNameValidator(selectedTemplate)); 
		dialog.open();
		if (dialog.getReturnCode() != Window.OK) return;
		// The old path, library location + separator + current name, must be built before setName
		// changes the name. For example, location "/lib" and name "a" give "/lib/a" on Unix.
		File file = new File(new StringBuffer().append(getLibrary().getLocation()).append(File.separator).append(selectedTemplate.getName()).toString());
		selectedTemplate.setName(dialog.getValue());
		// The template's file is moved to the new name in the same library directory.
		file.renameTo(new File(new StringBuffer().append(getLibrary().getLocation()).append(File.separator).append(dialog.getValue()).toString()));
		updateLibrary();
	}

	private void editCategory(Category selectedCategory) {
		// Renames only; the description is changed through showPropertiesCategory.
		InputDialog dialog = new InputDialog(_libViewer.getTree().getShell(), Captions.RENAME_CATEGORY, 
			Captions.CATEGORY_NAME_, selectedCategory.getName(), new CategoryNameValidator(selectedCategory.getParent(), selectedCategory)); 
		dialog.open();
		if (dialog.getReturnCode() != Window.OK) return;
		selectedCategory.setName(dialog.getValue());
		updateLibrary();
	}

	
	/**
	 * Each widget is checked for null and for being disposed, since the button or library popup
	 * may never have been created.
	 */
	public void handleDispose() {
		if (_addCategoryButton != null && !_addCategoryButton.isDisposed()) _addCategoryButton.dispose();
		if (_categoryPopup != null && !_categoryPopup.isDisposed()) _categoryPopup.dispose();
		if (_libPopup != null && !_libPopup.isDisposed()) _libPopup.dispose();
	}
	
	public Button getAddCategoryButton(){
		return _addCategoryButton;
	}
	
	/**
	 * Only the first element of the selection is checked; the cast assumes the viewer always
	 * returns a StructuredSelection.
	 */
	protected Category getSelectionAsCategory() {
		StructuredSelection selection = (StructuredSelection)_libViewer.getSelection();
		if (selection.getFirstElement() instanceof Category) return (Category)selection.getFirstElement();
		return null;	
	}
	
	protected Library getSelectionAsLibrary() {
		StructuredSelection selection = (StructuredSelection)_libViewer.getSelection();
		if (selection.getFirstElement() instanceof Library) return (Library)selection.getFirstElement();
		return null;	
	}
	
	protected Template getSelectionAsTemplate() {
		StructuredSelection selection = (StructuredSelection)_libViewer.getSelection();
		if (selection.getFirstElement() instanceof Template) return (Template)selection.getFirstElement();
		return null;	
	}



}
