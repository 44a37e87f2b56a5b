/*
 * Shows a form page with a tree of pattern categories and an embedded browser for the selected
 * node's overview HTML. The tree merges three kinds of nodes: built-in categories from the pattern
 * template manager, shown in gray; the categories captured in the edited plugin model; and the
 * pattern being captured. Every change (add, rename, delete, move up or down, drag and drop) edits
 * the model first and then rebuilds the whole tree with createTree. It then selects the changed
 * object again and calls makeDirty, which refreshes the button state and browser and notifies the
 * owning editor. Category HTML specification files in the folder of the editor input are created,
 * renamed or removed along with the model changes.
 */
package com.ibm.etools.mft.pattern.capture.editor;

import com.ibm.etools.mft.pattern.capture.Editor;
import com.ibm.etools.mft.pattern.capture.Messages;
import com.ibm.etools.mft.pattern.capture.designer.ImageResources;
import com.ibm.etools.mft.pattern.support.ui.designer.ResourceManager;
import com.ibm.etools.mft.pattern.support.ui.designer.SWTResourceManager;
import com.ibm.etools.mft.pattern.capture.dialogs.CategoryNameValidator;
import com.ibm.etools.mft.pattern.capture.editor.utility.ModelUtility;
import com.ibm.etools.mft.pattern.capture.editor.utility.SpecificationUtility;
import com.ibm.etools.patterns.PatternProductDelegateManager;
import com.ibm.etools.patterns.PatternTemplateManager;
import com.ibm.etools.patterns.model.base.Pattern;
import com.ibm.patterns.capture.CategoryType;
import com.ibm.patterns.capture.PatternType;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DragSourceListener;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.ide.IDE;

/**
 * Tree item data is always the model object the item stands for: a built-in Pattern, a captured
 * CategoryType or the captured PatternType. Every handler branches on that object's type.
 */
public class CategoryPage extends FormPage {

    public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2010, 2012 - All Rights Reserved. US Government Users Restricted Rights - "
            + "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * Owning editor; it supplies the captured pattern, the plugin category list, the input file
     * and its folder, the shell, and saving.
     */
    private PatternBuilderEditor captureEditor;
    /**
     * Set to true only by makeDirty; it is cleared only by callers of setDirty, for example after
     * a save.
     */
    private boolean dirty = false;

    private Text txtBannerHelpText;
    /**
     * Single-selection tree, because it is built without SWT.MULTI. It is emptied and refilled by
     * each createTree call, so TreeItem references do not survive a rebuild.
     */
    private Tree categoryTree;
    private Button btnRemoveCategory;
    private Button btnAddCategory;
    private Button btnRenameCategory;
    private Button btnMoveUp;
    private Button btnMoveDown;
    public Browser browser;
    private Section sctnCategories;
    private Composite composite;
    private Composite compositeBanner;
    /**
     * The warning icon and this label start hidden. checkCategorySpecifications shows them when a
     * captured category lacks its HTML specification.
     */
    private Label lblMissingSpecificationHelpText;
    private Label lblMissingSpecification;
    private Button btnEditHtml;
    private Composite compositeButtons;

    /**
     * Create the category page.
     */
    public CategoryPage(PatternBuilderEditor captureEditor, String id, String title) {
        // Only stores the editor. Widgets are built later in createFormContent, so categoryTree
        // stays null until then, and createTree checks for that.
        super(captureEditor, id, title);
        this.captureEditor = captureEditor;
    }

    /**
     * Create contents of the form.
     */
    @Override
    protected void createFormContent(IManagedForm managedForm) {
        // The banner, the button row and the section are stacked vertically by FormAttachments to
        // the control above each one.
        managedForm.getForm().getBody().setLayout(new FormLayout());
        managedForm.getForm()
                .setImage(ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.capture.ui", "icons/pattern/category.gif"));
        managedForm.getForm().setShowFocusedControl(true);
        FormToolkit toolkit = managedForm.getToolkit();
        ScrolledForm form = managedForm.getForm();
        form.setText(Messages.getString("CategoryPage.heading")); //$NON-NLS-1$
        toolkit.decorateFormHeading(form.getForm());

        compositeBanner = managedForm.getToolkit().createComposite(managedForm.getForm().getBody(), SWT.NONE);
        FormData fd_compositeBanner = new FormData();
        // The right edge is a fixed offset of 1042 pixels from the left, so the banner keeps its
        // width when the form is resized.
        fd_compositeBanner.right = new FormAttachment(0, 1042);
        fd_compositeBanner.left = new FormAttachment(0, 0);
        fd_compositeBanner.top = new FormAttachment(0, 0);
        compositeBanner.setLayoutData(fd_compositeBanner);

        lblMissingSpecification = new Label(compositeBanner, SWT.NONE);
        lblMissingSpecification.setBounds(20, 50, 16, 16);
        lblMissingSpecification.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
        lblMissingSpecification.setImage(ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.capture.ui", "icons/warning.gif"));
        lblMissingSpecification.setVisible(false);

        lblMissingSpecificationHelpText = new Label(compositeBanner, SWT.NONE);
        lblMissingSpecificationHelpText.setBounds(42, 50, 891, 13);
        lblMissingSpecificationHelpText.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));
        lblMissingSpecificationHelpText.setText(Messages.getString("CategoryPage.lblMissingSpecificationHelpText.text")); //$NON-NLS-1$
        lblMissingSpecificationHelpText.setVisible(false);

        // Read-only wrapped text that shows the page's help; the toolkit adapts it to the form
        // colours.
        txtBannerHelpText = new Text(compositeBanner, SWT.BORDER | SWT.WRAP);
        txtBannerHelpText.setEditable(false);
        txtBannerHelpText.setBounds(10, 10, 1032, 72);
        txtBannerHelpText.setText(Messages.getString("CategoryPage.lblBannerText.text")); //$NON-NLS-1$
        managedForm.getToolkit().adapt(txtBannerHelpText, true, true);

        compositeButtons = new Composite(managedForm.getForm().getBody(), SWT.NONE);
        FormData fd_compositeButtons = new FormData();
        fd_compositeButtons.right = new FormAttachment(100, -51);
        fd_compositeButtons.left = new FormAttachment(0, 10);
        // The button row sits 6 pixels below the banner.
        fd_compositeButtons.top = new FormAttachment(compositeBanner, 6);
        compositeButtons.setLayoutData(fd_compositeButtons);
        managedForm.getToolkit().adapt(compositeButtons);
        managedForm.getToolkit().paintBordersFor(compositeButtons);

        // The buttons in compositeButtons use absolute bounds, not a layout. The four text buttons
        // are 230 wide at x = 0, 236, 472 and 708, with 6-pixel gaps, and the two 30-pixel arrow
        // buttons sit at x = 944 and 980.
        btnAddCategory = new Button(compositeButtons, SWT.NONE);
        btnAddCategory.setBounds(0, 2, 230, 27);
        btnAddCategory
                .setImage(ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.capture.ui", "icons/pattern/category.gif"));
        btnAddCategory.setText(Messages.getString("CategoryPage.btnAddCategory.text")); //$NON-NLS-1$
        btnAddCategory.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // add a category
                TreeItem category = null;
                // Uses the first selected item; the tree allows at most one.
                category = categoryTree.getSelection()[0];
                // This fallback parent is replaced by the selected node's key: a built-in
                // Pattern's id or a captured category's package. addCategoriesRecursive files a
                // category under the node whose key equals its parent package, so the new category
                // appears as a child of the selected node.
                String parentPackage = "com.ibm.etools.mft.pattern"; //$NON-NLS-1$
                if (category != null) {
                    Object obj = category.getData();
                    if (obj instanceof Pattern) {
                        parentPackage = ((Pattern) obj).getId();
                    }
                    if (obj instanceof CategoryType) {
                        parentPackage = ((CategoryType) obj).getPackage();
                    }
                }

                // The validator is given the current captured category list so it can check the
                // entered name against it.
                CategoryNameValidator validator = new CategoryNameValidator(getCategories());
                InputDialog dialog = new InputDialog(captureEditor.getShell(), Editor.newCategoryTitle, Editor.newCategoryPrompt,
                        "", validator); //$NON-NLS-1$

                // Cancelling the dialog leaves the model, the files and the tree untouched.
                if (dialog.open() == Window.OK) {
                    String newCategoryName = dialog.getValue();
                    // Create a category of the given name
                    CategoryType newCat = ModelUtility.createDefaultCategory();
                    newCat.setDisplayName(newCategoryName);
                    newCat.setParentPackage(parentPackage);
                    // Adding to the live plugin model list is what makes the category show up in
                    // the next createTree.
                    getCategories().add(newCat);
                    try {
                        // Create the initial hmls
                        SpecificationUtility.createCategorySpecification(captureEditor.getFileInput().getParent(), newCategoryName);
                    } catch (CoreException e1) {
                        e1.printStackTrace();
                    }

                    // The rebuild disposes every old item, so the new category is found again by
                    // its model object. makeDirty runs after the selection so that the buttons and
                    // browser reflect it.
                    createTree();
                    selectInTree(newCat);
                    makeDirty();
                    // Offers to save straight away; answering No leaves the editor dirty.
                    MessageBox msgBox = new MessageBox(captureEditor.getShell(), SWT.ICON_QUESTION | SWT.YES | SWT.NO);
                    msgBox.setText(Editor.savePatternsTitle);
                    msgBox.setMessage(Editor.savePatternsMessage);
                    if (msgBox.open() == SWT.YES) {
                        captureEditor.doSave(new NullProgressMonitor());
                    }
                }

            }
        });
        managedForm.getToolkit().adapt(btnAddCategory, true, true);

        btnRemoveCategory = new Button(compositeButtons, SWT.NONE);
        btnRemoveCategory.setBounds(236, 2, 230, 27);
        btnRemoveCategory.setImage(ResourceManager
                .getPluginImage("com.ibm.etools.mft.pattern.capture.ui", "icons/pattern/category.gif")); //$NON-NLS-1$  //$NON-NLS-2$
        btnRemoveCategory.setText(Messages.getString("CategoryPage.btnRemoveCategory.text")); //$NON-NLS-1$
        btnRemoveCategory.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                deleteCategory();
            }
        });
        managedForm.getToolkit().adapt(btnRemoveCategory, true, true);

        btnRenameCategory = new Button(compositeButtons, SWT.NONE);
        btnRenameCategory.setBounds(472, 2, 230, 27);
        btnRenameCategory.setImage(ResourceManager
                .getPluginImage("com.ibm.etools.mft.pattern.capture.ui", "icons/pattern/category.gif")); //$NON-NLS-1$  //$NON-NLS-2$
        btnRenameCategory.setText(Messages.getString("CategoryPage.btnRenameCategory.text")); //$NON-NLS-1$
        btnRenameCategory.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // edit a category name
                TreeItem category = null;
                category = categoryTree.getSelection()[0];
                if (category != null) {
                    Object obj = null;
                    obj = category.getData();
                    // Built-in patterns cannot be renamed. A selected PatternType matches neither
                    // check, so nothing happens for it either.
                    if (obj instanceof Pattern) {
                        return;
                    }

                    if (obj instanceof CategoryType) {
                        CategoryType type = (CategoryType) obj;

                        CategoryNameValidator validator = new CategoryNameValidator(getCategories());
                        InputDialog dialog = new InputDialog(captureEditor.getShell(), Editor.editCategoryTitle,
                                Editor.editCategoryPrompt, type.getDisplayName(), validator);
                        // The old name is kept because the specification files are found by name,
                        // and setDisplayName below overwrites it.
                        String oldCategoryName = type.getDisplayName();
                        if (dialog.open() == Window.OK) {
                            String newCategoryName = dialog.getValue();
                            type.setDisplayName(newCategoryName);
                            try {
                                // Rename the category's htmls
                                SpecificationUtility.renameCategorySpecification(captureEditor.getFileInput().getParent(),
                                        oldCategoryName, newCategoryName);
                            } catch (CoreException e1) {
                                e1.printStackTrace();
                            }

                            createTree();
                            selectInTree(type);
                            makeDirty();
                            MessageBox msgBox = new MessageBox(captureEditor.getShell(), SWT.ICON_QUESTION | SWT.YES
                                    | SWT.NO);
                            msgBox.setText(Editor.savePatternsTitle);
                            msgBox.setMessage(Editor.savePatternsMessage);
                            if (msgBox.open() == SWT.YES) {
                                captureEditor.doSave(new NullProgressMonitor());
                            }
                        }
                    }
                }
            }
        });
        managedForm.getToolkit().adapt(btnRenameCategory, true, true);

        // The arrow buttons carry only an icon and a tooltip; both move the captured pattern, not
        // categories.
        btnMoveUp = new Button(compositeButtons, SWT.NONE);
        btnMoveUp.setToolTipText(Messages.getString("CategoryPage.btnMoveUp.toolTipText")); //$NON-NLS-1$
        btnMoveUp.setImage(ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.capture.ui", "icons/up.gif")); //$NON-NLS-1$  //$NON-NLS-2$
        btnMoveUp.setBounds(944, 0, 30, 30);
        btnMoveUp.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                moveUp();
            }
        });
        managedForm.getToolkit().adapt(btnMoveUp, true, true);

        btnMoveDown = new Button(compositeButtons, SWT.NONE);
        btnMoveDown.setToolTipText(Messages.getString("CategoryPage.btnMoveDown.toolTipText")); //$NON-NLS-1$
        btnMoveDown.setImage(ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.capture.ui", "icons/down.gif")); //$NON-NLS-1$  //$NON-NLS-2$
        btnMoveDown.setBounds(980, 0, 30, 30);
        btnMoveDown.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                moveDown();
            }
        });
        managedForm.getToolkit().adapt(btnMoveDown, true, true);

        btnEditHtml = new Button(compositeButtons, SWT.NONE);
        btnEditHtml.setBounds(708, 2, 230, 27);
        btnEditHtml.setImage(ResourceManager.getPluginImage("com.ibm.etools.mft.pattern.capture.ui", "icons/file.gif")); //$NON-NLS-1$  //$NON-NLS-2$
        btnEditHtml.setText(Messages.getString("CategoryPage.btnEditHtml.text")); //$NON-NLS-1$
        btnEditHtml.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                editHTML();
            }
        });
        managedForm.getToolkit().adapt(btnEditHtml, true, true);

        sctnCategories = managedForm.getToolkit().createSection(managedForm.getForm().getBody(), Section.TITLE_BAR);
        FormData fd_section_1 = new FormData();
        // The section's bottom is fixed 656 pixels below the bottom of the button row, which gives
        // it a fixed height.
        fd_section_1.bottom = new FormAttachment(compositeButtons, 656, SWT.BOTTOM);
        fd_section_1.left = new FormAttachment(0, 10);
        fd_section_1.top = new FormAttachment(compositeButtons, 6);
        fd_section_1.right = new FormAttachment(0, 1042);
        sctnCategories.setLayoutData(fd_section_1);
        sctnCategories.setText(Messages.getString("CategoryPage.sctnCategories.text")); //$NON-NLS-1$

        composite = managedForm.getToolkit().createComposite(sctnCategories, SWT.NONE);
        sctnCategories.setClient(composite);

        // The tree sits on the left (x 10 to 315) and the browser on the right from x 321, both
        // 603 pixels tall, laid out with absolute bounds inside the section client.
        categoryTree = new Tree(composite, SWT.BORDER);
        categoryTree.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // Clicking a node decides which buttons apply and loads its overview into the
                // browser.
                enableButtonsAndPopulateBrowser();
            }
        });

        categoryTree.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseDoubleClick(MouseEvent e) {
                // Double-click opens the selected node's HTML file in a workbench editor, as the
                // Edit HTML button does.
                editHTML();
            }
        });

        managedForm.getToolkit().adapt(categoryTree);
        managedForm.getToolkit().paintBordersFor(categoryTree);
        categoryTree.setBounds(10, 10, 305, 603);

        browser = new Browser(composite, SWT.BORDER);
        browser.setBounds(321, 10, 699, 603);
        managedForm.getToolkit().adapt(browser);
        managedForm.getToolkit().paintBordersFor(browser);

        // createTree runs only after the buttons, labels and browser exist, because it ends by
        // calling enableButtonsAndPopulateBrowser and checkCategorySpecifications, which use all
        // of them.
        createTree();

        // Drag and drop is attached only after the tree exists, because the drag source and drop
        // target are bound to it.
        addDragAndDrop();

        categoryTree.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent event) {
                // Without this guard, moveUp, moveDown and deleteCategory would index into an
                // empty selection.
                if (categoryTree.getSelection().length == 0) {
                    return;
                }
                // ALT+U moves the selection up, ALT+D moves it down
                if ((event.stateMask & SWT.ALT) != 0) {
                    // event.character is compared in both cases, so Alt+U and Alt+Shift+U behave
                    // the same.
                    if (event.character == 'U' || event.character == 'u') {
                        moveUp();
                    }
                    if (event.character == 'D' || event.character == 'd') {
                        moveDown();
                    }
                }
                // If the DEL key is pressed and a valid item is selected then
                // delete the category
                if (event.keyCode == 127) {
                    // keyCode 127 is SWT.DEL. deleteCategory itself ignores any node that is not a
                    // captured category.
                    deleteCategory();
                } else {
                    super.keyPressed(event);
                }
            }
        });

        sctnCategories.setExpanded(true);

    }

    /**
     * Sets the buttons and browser by node kind. For the captured pattern it shows its overview
     * and enables only Edit HTML and the moves. For a captured category it shows its overview or a
     * blank page and enables Add, Edit HTML and Rename, plus Remove when the category has no
     * children. For a built-in Pattern it shows its documentation URL and enables only Add.
     */
    private void enableButtonsAndPopulateBrowser() {
        TreeItem selectedItems[] = categoryTree.getSelection();
        // With no selection, the buttons keep whatever state they had before.
        if (categoryTree.getSelectionCount() == 0) {
            return;
        }
        TreeItem category = selectedItems[0];
        if (category != null) {
            Object obj = category.getData();
            if (obj instanceof PatternType) {
                PatternType pt = (PatternType) obj;
                // The overview resource is resolved from the editor input file and the pattern;
                // the browser is given the file's location as a URL.
                IResource res = SpecificationUtility.getPatternOverview(captureEditor.getFileInput(), pt);
                try {
                    browser.setUrl(res.getLocationURI().toURL().toString());
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                btnAddCategory.setEnabled(false);
                btnRemoveCategory.setEnabled(false);
                btnRenameCategory.setEnabled(false);
                btnEditHtml.setEnabled(true);
                btnMoveUp.setEnabled(true);
                btnMoveDown.setEnabled(true);

            }
            if (obj instanceof CategoryType) {
                CategoryType ct = (CategoryType) obj;
                IResource res = SpecificationUtility.getCategoryOverview(captureEditor.getFileInput(), ct);
                try {
                    // A category whose overview file cannot be resolved gets a blank page instead
                    // of a URL.
                    if (null == res || res.getLocationURI() == null) {
                        browser.setText(""); //$NON-NLS-1$
                    } else {
                        browser.setUrl(res.getLocationURI().toURL().toString());
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                btnAddCategory.setEnabled(true);
                btnEditHtml.setEnabled(true);
                // Remove is enabled only for a category with no child items, for example a
                // category holding the pattern or subcategories cannot be removed with the button.
                if (category.getItemCount() == 0) {
                    btnRemoveCategory.setEnabled(true);
                } else {
                    btnRemoveCategory.setEnabled(false);
                }
                btnRenameCategory.setEnabled(true);
                btnMoveUp.setEnabled(false);
                btnMoveDown.setEnabled(false);
            }
            if (obj instanceof Pattern) {
                Pattern p = (Pattern) obj;
                URL docLocation = p.getDocLocation();
                if (docLocation != null) {
                    browser.setUrl(docLocation.toString());
                } else {
                    browser.setText(""); //$NON-NLS-1$
                }

                // A built-in node can still receive a new child category, so only Add stays
                // enabled.
                btnAddCategory.setEnabled(true);
                btnRemoveCategory.setEnabled(false);
                btnRenameCategory.setEnabled(false);
                btnEditHtml.setEnabled(false);
                btnMoveUp.setEnabled(false);
                btnMoveDown.setEnabled(false);
            }
        }
    }

    /**
     * Moves the pattern under the given tree node by setting its parent package to that node's
     * key: the id for a built-in Pattern, the package for a captured category. Any other data,
     * such as a PatternType, leaves the pattern unchanged.
     */
    private void setParentPackageObject(PatternType pt, TreeItem upObj) {
        if (upObj.getData() instanceof Pattern) {
            pt.setParentPackage(((Pattern) upObj.getData()).getId());
        }
        if (upObj.getData() instanceof CategoryType) {
            pt.setParentPackage(((CategoryType) upObj.getData()).getPackage());
        }
    }

    /**
     * Linear search for the position of child among parent's direct items. For example, items [A,
     * B, C] and child C give 2. It returns -1 when parent is null or child is not a direct item.
     */
    protected int findItemIndex(TreeItem parent, TreeItem child) {
        if (parent != null) {
            TreeItem items[] = parent.getItems();
            for (int i = 0; i < items.length; i++) {
                if (items[i].equals(child)) {
                    return i;
                }
            }
        } else {
            return -1;
        }
        return -1;
    }

    /**
     * Returns the plugin model's live list, so adding or removing here changes the model directly.
     */
    public EList<CategoryType> getCategories() {
        return captureEditor.getPlugin().getCategories().getCategory();
    }

    /**
     * Label for a tree entry. Callers must pass only a Pattern or a CategoryType, because anything
     * else fails the cast.
     */
    private String getCategoryName(Object obj) {
        if (obj instanceof Pattern) {
            return ((Pattern) obj).getName();
        }
        // This is a category
        return ((CategoryType) obj).getDisplayName();
    }

    /**
     * Orders entries by label with String.compareTo, which is case-sensitive. For example, "Zeta"
     * sorts before "alpha" because uppercase letters compare lower.
     */
    private class CategoryComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            String item1 = getCategoryName(o1);
            String item2 = getCategoryName(o2);
            return item1.compareTo(item2);
        }
    }

    /**
     * Key that the entry's children are filed under: a built-in Pattern's id or a captured
     * category's package. addCategoriesRecursive recurses with it, and setParentPackageObject
     * writes it into the pattern.
     */
    private String getCategoryId(Object obj) {
        if (obj instanceof Pattern) {
            return ((Pattern) obj).getId();
        }
        // This is a category
        return ((CategoryType) obj).getPackage();
    }

    /**
     * Fills parent depth-first with everything filed under parentPackage. First comes the captured
     * pattern, if its parent package matches. Then come the built-in category Patterns from the
     * template manager map and the captured categories whose parent package matches, sorted
     * together by label, each followed by a recursive call with its own key. Recursion stops where
     * no entry is filed under a key.
     */
    private void addCategoriesRecursive(PatternTemplateManager pmgr, PatternType rootPattern, TreeItem parent, String parentPackage) {
        // Maps a parent id to the list of built-in Patterns filed under it; a missing key yields
        // null, which is handled below.
        Map patterns = pmgr.getPatternByParentIdMap();
        // patterns that have no parent will have a parent of
        // com.ibm.etools.pattern
        String patternRootName = rootPattern.getParentPackage();
        List currentPatterns = (List) patterns.get(parentPackage);
        Color gray = SWTResourceManager.getColor(SWT.COLOR_DARK_GRAY);

        if (patternRootName.equals("com.ibm.etools.pattern")) { //$NON-NLS-1$
            Pattern p = getPatternRoot();
            // A captured pattern with no parent of its own is treated as filed under the product
            // root's id, so it appears directly beneath the root item.
            patternRootName = p.getId();
        }
        // The captured pattern is added before the sorted entries, so it is always its parent's
        // first item. moveDown relies on that order.
        if (parentPackage.equalsIgnoreCase(patternRootName)) {
            // The rootPattern has to be displayed
            TreeItem treeItem = new TreeItem(parent, SWT.NONE);
            treeItem.setText(rootPattern.getDisplayName());
            treeItem.setData(rootPattern);
            treeItem.setImage(ImageResources.getPatternImage());
        }
        List<Object> patternAndCategories = new ArrayList<Object>();
        if (currentPatterns != null) {
            for (int index = 0; index < currentPatterns.size(); index++) {
                Pattern pattern = (Pattern) currentPatterns.get(index);
                // Only show categories in this tab
                if (pattern.isCategory()) {
                    patternAndCategories.add(pattern);
                }
            }
        }
        EList<CategoryType> categories = getCategories();

        for (int index = 0; index < categories.size(); index++) {
            CategoryType category = categories.get(index);
            // if the package is the package we are currently look for then
            // add it
            if (category.getParentPackage().equalsIgnoreCase(parentPackage)) {
                patternAndCategories.add(category);
            }
        }

        // Sort the list
        Collections.sort(patternAndCategories, new CategoryComparator());

        // now populate to the tree
        for (Object entry : patternAndCategories) {
            TreeItem treeItem = new TreeItem(parent, SWT.NONE);
            String name = getCategoryName(entry);
            treeItem.setData(entry);
            treeItem.setText(name);
            // Every entry gets the category icon; built-in entries are also drawn in gray to tell
            // them apart from captured ones.
            treeItem.setImage(ImageResources.getCategoryImage());
            // next parent package
            String nextParentPackage = getCategoryId(entry);
            if (entry instanceof Pattern) {
                treeItem.setForeground(gray);
            }
            addCategoriesRecursive(pmgr, rootPattern, treeItem, nextParentPackage);
        }
        // Each level is expanded as it is filled, so the whole tree opens fully after every
        // rebuild.
        parent.setExpanded(true);
    }

    /**
     * Checks that every category in the captured model has a valid
     * specification. If any is missing, shows the missing specification
     * warning naming the category.
     */
    private void checkCategorySpecifications() {
        // The icon and text are hidden first, so they stay hidden when every specification is
        // found.
        lblMissingSpecification.setVisible(false);
        EList<CategoryType> categories = getCategories();
        lblMissingSpecificationHelpText.setVisible(false);
        for (int i = 0; i < categories.size(); i++) {
            CategoryType ct = categories.get(i);
            String name = ct.getDisplayName();
            // When several specifications are missing, each one overwrites the label text, so only
            // the last missing category in list order is named.
            if (!SpecificationUtility.isValidCategorySpecification(captureEditor.getFileInput().getParent(), name)) {
                String messageText = Messages.getString("CategoryPage.lblMissingSpecificationHelpText.text");
                String categoryDisplayName = messageText + " (" + name + ")";
                lblMissingSpecification.setVisible(true);
                lblMissingSpecificationHelpText.setText(categoryDisplayName);
                lblMissingSpecificationHelpText.setVisible(true);
            }

        }

    }

    /**
     * Rebuilds from the current model each time it is called, so the tree picks up edits made
     * through the editor's other pages.
     */
    public void onChangePage() {
        createTree();
    }

    public Pattern getPatternRoot() {
        // The root is looked up by the running product's id through the product delegate manager.
        String defaultName = Platform.getProduct().getId();
        Pattern p = PatternProductDelegateManager.getInstance().getPatternRoot(defaultName);
        return p;
    }

    private void createTree() {
        // Guards calls made before createFormContent has created the tree, for example through
        // onChangePage.
        if (categoryTree == null) {
            return;
        }

        PatternType modelRootPattern;
        PatternTemplateManager pmgr;
        // removeAll disposes every existing item, so callers must look nodes up again by model
        // object, as selectInTree does.
        categoryTree.removeAll();
        modelRootPattern = captureEditor.getPattern();
        pmgr = PatternTemplateManager.getInstance();
        Pattern patternRoot = getPatternRoot();
        Color gray = SWTResourceManager.getColor(SWT.COLOR_DARK_GRAY);
        // The single top-level item is the product's built-in root. It is gray like the other
        // built-in nodes and is keyed by its id for the recursion.
        TreeItem root = new TreeItem(categoryTree, SWT.NONE);
        root.setText(patternRoot.getName());
        root.setData(patternRoot);
        root.setImage(ImageResources.getCategoryImage());
        root.setForeground(gray);

        // Iterate through that root tree adding categories and patterns
        // under the root
        addCategoriesRecursive(pmgr, modelRootPattern, root, patternRoot.getId());

        root.setExpanded(true);
        categoryTree.redraw();
        categoryTree.update();
        // Selecting the root and refreshing makes the buttons and browser consistent after every
        // rebuild. Callers that reselect a node follow with makeDirty, which refreshes them again.
        categoryTree.setSelection(root);
        enableButtonsAndPopulateBrowser();
        // Re-run on every rebuild so that the warning tracks categories that were just added,
        // renamed or removed.
        checkCategorySpecifications();
    }

    /**
     * Adds drag and drop support to the tree so that patterns can be moved
     * into other categories.
     */
    public void addDragAndDrop() {
        // Only the item's label travels as text. The dragged item itself is held in
        // dragSourceItem, which both the drag and the drop listeners read, so a drop only has
        // meaning within this tree.
        Transfer[] types = new Transfer[] { TextTransfer.getInstance() };
        int operations = DND.DROP_MOVE | DND.DROP_COPY | DND.DROP_LINK;
        DragSource source = new DragSource(categoryTree, operations);
        source.setTransfer(types);
        // A one-element array lets the anonymous listeners share a reference they can change,
        // since a captured local must be effectively final.
        final TreeItem[] dragSourceItem = new TreeItem[1];
        source.addDragListener(new DragSourceListener() {
            @Override
            public void dragStart(DragSourceEvent event) {
                TreeItem[] selection = categoryTree.getSelection();
                if (selection.length > 0) {
                    // Only the captured pattern can be dragged; built-in nodes and categories
                    // cancel the drag.
                    if (selection[0].getData() instanceof PatternType) {
                        event.doit = true;
                        dragSourceItem[0] = (TreeItem) selection[0];
                    } else {
                        event.doit = false;
                    }
                } else {
                    event.doit = false;
                }
            }

            @Override
            public void dragSetData(DragSourceEvent event) {
                event.data = dragSourceItem[0].getText();
            }

            @Override
            public void dragFinished(DragSourceEvent event) {
                // After a move drop, the dragged item is disposed. The shared reference is cleared
                // whatever the outcome.
                if (event.detail == DND.DROP_MOVE) {
                    dragSourceItem[0].dispose();
                }
                dragSourceItem[0] = null;
            }
        });

        DropTarget target = new DropTarget(categoryTree, operations);
        target.setTransfer(types);
        target.addDropListener(new DropTargetAdapter() {
            @Override
            public void dragOver(DropTargetEvent event) {
                event.feedback = DND.FEEDBACK_EXPAND | DND.FEEDBACK_SCROLL;
                if (event.item != null) {
                    TreeItem item = (TreeItem) event.item;
                    // Converts the display coordinates of the event into coordinates relative to
                    // the tree, so they can be compared with the item bounds.
                    Point pt = captureEditor.getShell().getDisplay().map(null, categoryTree, event.x, event.y);
                    Rectangle bounds = item.getBounds();
                    // The item is split into thirds with integer division. For example, bounds y =
                    // 40 and height 18 give insert-before for y < 46, insert-after for y > 52, and
                    // select otherwise. This only changes the visual feedback.
                    if (pt.y < bounds.y + bounds.height / 3) {
                        event.feedback |= DND.FEEDBACK_INSERT_BEFORE;
                    } else if (pt.y > bounds.y + 2 * bounds.height / 3) {
                        event.feedback |= DND.FEEDBACK_INSERT_AFTER;
                    } else {
                        event.feedback |= DND.FEEDBACK_SELECT;
                    }
                }

            }

            @Override
            public void drop(DropTargetEvent event) {
                // An empty payload rejects the drop.
                if (event.data == null) {
                    event.detail = DND.DROP_NONE;
                    return;
                }
                Object itemBeingDragged = dragSourceItem[0].getData();
                // A drop on empty space has no item, and then nothing changes. The drop position
                // within the item is ignored; only the target node's data decides the result.
                TreeItem item = (TreeItem) event.item;
                if (item != null) {
                    Object dropTargetObject = item.getData();
                    // Dropping a pattern onto a pattern
                    if (itemBeingDragged instanceof PatternType && dropTargetObject instanceof Pattern) {
                        PatternType pt = (PatternType) itemBeingDragged;
                        pt.setParentPackage(((Pattern) dropTargetObject).getId());
                        createTree();
                        selectInTree(pt);
                        makeDirty();
                    }
                    // Dropping a pattern onto a category
                    if (itemBeingDragged instanceof PatternType && dropTargetObject instanceof CategoryType) {
                        PatternType pt = (PatternType) itemBeingDragged;
                        pt.setParentPackage(((CategoryType) dropTargetObject).getPackage());
                        createTree();
                        selectInTree(pt);
                        makeDirty();
                    }
                    // Dropping a pattern onto another pattern to resort
                    if (itemBeingDragged instanceof PatternType && dropTargetObject instanceof PatternType) {
                        PatternType pt = (PatternType) itemBeingDragged;
                        createTree();
                        selectInTree(pt);
                        makeDirty();
                    }

                }
            }

        });
    }

    /**
     * Searches only the first four levels (the root and three levels below it) for an item whose
     * data equals pt, selects it and returns it. A deeper node, or no match, gives null and no
     * selection. A programmatic select sends no selection event, which is why callers then call
     * makeDirty.
     */
    private TreeItem selectInTree(Object pt) {
        TreeItem[] items = categoryTree.getItems();
        for (int i = 0; i < items.length; i++) {
            if (items[i].getData().equals(pt)) {
                categoryTree.select(items[i]);
                return items[i];
            }
            TreeItem[] items2 = items[i].getItems();
            for (int j = 0; j < items2.length; j++) {
                if (items2[j].getData().equals(pt)) {
                    categoryTree.select(items2[j]);
                    return items2[j];
                }
                TreeItem[] items3 = items2[j].getItems();
                for (int k = 0; k < items3.length; k++) {
                    if (items3[k].getData().equals(pt)) {
                        categoryTree.select(items3[k]);
                        return items3[k];
                    }
                    TreeItem[] items4 = items3[k].getItems();
                    for (int l = 0; l < items4.length; l++) {
                        if (items4[l].getData().equals(pt)) {
                            categoryTree.select(items4[l]);
                            return items4[l];
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Refreshes the buttons and browser for the current selection, sets the flag, then tells the
     * editor the dirty state changed so that it can query isDirty again.
     */
    private void makeDirty() {
        enableButtonsAndPopulateBrowser();
        dirty = true;
        captureEditor.editorDirtyStateChanged();
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /**
     * Only a selected captured category is removed, first from the model and then from the
     * specification files under its display name. A failed file removal is printed, but the model
     * change stays. The rebuild leaves the root selected.
     */
    private void deleteCategory() {
        TreeItem category = null;
        category = categoryTree.getSelection()[0];
        if (category != null) {
            Object obj = category.getData();
            if (obj instanceof CategoryType) {
                CategoryType ct = (CategoryType) obj;
                String name = ct.getDisplayName();

                getCategories().remove(ct);
                try {
                    // Remove the category's htmls
                    SpecificationUtility.removeCategorySpecification(captureEditor.getFileInput().getParent(), name);
                } catch (CoreException e1) {
                    e1.printStackTrace();
                }

                createTree();
                makeDirty();
                MessageBox msgBox = new MessageBox(captureEditor.getShell(), SWT.ICON_QUESTION | SWT.YES | SWT.NO);
                msgBox.setText(Editor.savePatternsTitle);
                msgBox.setMessage(Editor.savePatternsMessage);
                if (msgBox.open() == SWT.YES) {
                    captureEditor.doSave(new NullProgressMonitor());
                }
            }
        }
    }

    /**
     * Moves the captured pattern one step up by giving it a new parent package. With grandparent
     * items [A, B] and the pattern under B, the new parent is A's last child if A has children,
     * otherwise A. If the parent is the grandparent's first item, the pattern moves up to the
     * grandparent.
     */
    private void moveUp() {
        TreeItem category = categoryTree.getSelection()[0];
        if (category != null) {
            Object obj = category.getData();
            if (obj instanceof PatternType) {
                PatternType pt = (PatternType) obj;
                TreeItem parentCategory = category.getParentItem();
                // When the pattern sits directly under the root item there is nothing above, so
                // the method does nothing: no rebuild and no dirty flag.
                if (parentCategory.getParentItem() != null) {
                    // NOT the root
                    TreeItem grandparent = parentCategory.getParentItem();
                    int index = findItemIndex(grandparent, parentCategory);
                    if (index > 0) {
                        TreeItem upObj = grandparent.getItem(index - 1);
                        TreeItem items[] = upObj.getItems();
                        if (items.length > 0) {
                            setParentPackageObject(pt, items[items.length - 1]);
                        } else {
                            setParentPackageObject(pt, upObj);
                        }
                    } else {
                        setParentPackageObject(pt, grandparent);
                    }
                    createTree();
                    selectInTree(pt);
                    makeDirty();
                }
            }
        }
    }

    /**
     * Moves the captured pattern one step down by giving it a new parent package, then rebuilds
     * and marks dirty in every branch, even when no new parent was found.
     */
    private void moveDown() {
        TreeItem category = categoryTree.getSelection()[0];
        if (category != null) {
            Object obj = category.getData();
            if (obj instanceof PatternType) {
                PatternType pt = (PatternType) obj;
                TreeItem parentCategory = category.getParentItem();
                if (parentCategory.getParentItem() != null) {
                    // NOT the root
                    TreeItem items[] = parentCategory.getItems();
                    // The pattern is always its parent's first item, so items[1] is the entry just
                    // below it, and the pattern moves into that entry.
                    if (items.length > 1) {
                        setParentPackageObject(pt, items[1]);
                    } else {
                        TreeItem grandparent = parentCategory.getParentItem();
                        int index = findItemIndex(grandparent, parentCategory);
                        // When the pattern is its parent's only child, it moves into the parent's
                        // next sibling. If the parent is the last sibling, it moves into the
                        // grandparent's next sibling, and it stays where it is if that is also
                        // missing.
                        if (index + 1 < grandparent.getItemCount()) {
                            grandparent = category.getParentItem().getParentItem();
                            index = findItemIndex(grandparent, category.getParentItem());
                            setParentPackageObject(pt, category.getParentItem().getParentItem().getItems()[index + 1]);
                        } else {
                            TreeItem greatGrandParentItem = grandparent.getParentItem();
                            int pos = findItemIndex(greatGrandParentItem, grandparent);
                            // findItemIndex returns -1 when the grandparent has no parent item, so
                            // this check keeps the great-grandparent lookup from being used in
                            // that case.
                            if (pos > -1 && pos + 1 < greatGrandParentItem.getItemCount()) {
                                setParentPackageObject(pt, greatGrandParentItem.getItem(pos + 1));
                            }

                        }
                    }
                } else {
                    // root
                    TreeItem firstItem = parentCategory.getItems()[0];
                    // Under the root the pattern is listed first, so it is skipped. For example,
                    // root items [P, C1, C2] move P into C1.
                    if (firstItem.getData() instanceof PatternType) {
                        firstItem = parentCategory.getItems()[1];
                    }
                    setParentPackageObject(pt, firstItem);
                }
                createTree();
                selectInTree(pt);
                makeDirty();
            }
        }
    }

    /**
     * Opens the overview HTML of the selected captured pattern or category in a workbench editor.
     * A built-in Pattern has no resource, so nothing opens for it.
     */
    private void editHTML() {
        TreeItem[] selection = categoryTree.getSelection();
        if (selection.length > 0) {
            Object obj = selection[0].getData();
            IResource res = null;
            if (obj instanceof PatternType) {
                PatternType pt = (PatternType) obj;
                res = SpecificationUtility.getPatternOverview(captureEditor.getFileInput(), pt);
            }
            if (obj instanceof CategoryType) {
                CategoryType ct = (CategoryType) obj;
                res = SpecificationUtility.getCategoryOverview(captureEditor.getFileInput(), ct);
            }
            boolean editable = false;
            if (obj instanceof Pattern) {
                editable = false;
            }
            if (res != null) {
                try {
                    // The resource is cast to IFile, so it must be a file. IDE.openEditor picks
                    // the editor from the workbench registry for that file type, and a failure to
                    // open is only printed.
                    IDE.openEditor(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), (IFile) res);

                } catch (PartInitException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
