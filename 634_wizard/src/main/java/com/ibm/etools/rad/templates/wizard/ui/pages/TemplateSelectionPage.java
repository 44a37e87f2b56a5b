package com.ibm.etools.rad.templates.wizard.ui.pages;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.rad.templates.library.Category;
import com.ibm.etools.rad.templates.library.CategoryTemplatePair;
import com.ibm.etools.rad.templates.library.Template;
import com.ibm.etools.rad.templates.wizard.plugin.ResourceHandler;
import com.ibm.etools.rad.templates.wizard.plugin.TWPlugin;
import com.ibm.etools.rad.templates.wizard.ui.dialogs.ProgressMessageDialog;
import com.ibm.etools.rad.templates.wizard.ui.util.WidgetTool;
import com.ibm.etools.rad.templates.wizard.ui.wizards.TemplateSelectionWizard;
import com.ibm.etools.rad.templates.wizard.ui.wizards.WizardManager;
import com.ibm.etools.rad.templates.wizard.ui.wizards.WizardNode;
import com.ibm.etools.webbrowser.internal.WebBrowserUtil;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizardNode;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardSelectionPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Class implementing the template selector page.
 * This class indicates, which template has been selected in the wizard.
 * This selection is stored via the wizard manager in the Model.
 */
public class TemplateSelectionPage extends WizardSelectionPage implements Listener {

	public static final String copyright =
	  "Licensed Materials -- Property of Acme Tools\n"
	+ "(c) Copyright Acme Tools, 2001 - All rights reserved.\n"
	+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools.";
	
	// Constants can be obtained from properties file
	private static final String WIZARD_NAME = ResourceHandler.getString("WIZARD_NAME");
	private static final String TL_NOT_FOUND_EMSG = ResourceHandler.getString("TEMPLATE_LIBRARY_NOT_FOUND");
	private static final String TEMPLATE_LIBRARY_LAUNCH_FAILED = ResourceHandler.getString("TEMPLATE_LIBRARY_LAUNCH_FAILED");
	private static final String TEMPLATE_FOLDER = ResourceHandler.getString("TEMPLATE_FOLDER_NAME");
	private static final String CUSTOMIZED_TEMPLATE_FOLDER = ResourceHandler.getString("CUSTOMIZED_TEMPLATE_FOLDER_NAME");
	private static final String CREATION_DATE = ResourceHandler.getString("CREATION_DATE");
	private static final String LAST_UPDATE = ResourceHandler.getString("LAST_UPDATE");
	private static final String DESCRIPTION = ResourceHandler.getString("DESCRIPTION_STRING");
	private static final String PROJECT = ResourceHandler.getString("PROJECT");
	private static final String TEMPLATE = ResourceHandler.getString("TEMPLATE");
	private static final String CONFIGURE_TEMPLATE_QUESTION = ResourceHandler.getString("CONFIGURE_TEMPLATE_QUESTION");
	private static final String CONFIGURE_APPLICATION_QUESTION = ResourceHandler.getString("CONFIGURE_APPLICATION_QUESTION");
	private static final String REMOVE_APPLICATION_QUESTION = ResourceHandler.getString("REMOVE_APPLICATION_QUESTION");
	private static final String REMOVE_ALL_APPLICATION_QUESTION = ResourceHandler.getString("REMOVE_ALL_APPLICATION_QUESTION");
	private static final String DOWNLOAD_LABEL = ResourceHandler.getString("DOWNLOAD_LABEL");
	private static final String IMPORT_LABEL = ResourceHandler.getString("IMPORT_LABEL");
	private static final String ILLEGAL_TEMPLATE_ARCHIVE = ResourceHandler.getString("ILLEGAL_TEMPLATE_ARCHIVE");
	private static final String TEMPLATE_ALREADY_EXISTS = ResourceHandler.getString("TEMPLATE_ALREADY_EXISTS");
	private static final String TEMPLATE_LIBRARY_LAUNCHING_MSG = ResourceHandler.getString("TEMPLATE_LIBRARY_LAUNCHING_MSG");
	
	private static final int ICONS_IN_ROW = 3;
	private static final int TABLE_COL_NUM = 18;
	
	
	// Tag strings 

	private static final String DESCRIPTION_DATA = "description";
	private static final String CATEGORY_DATA = "category";
	private static final String TEMPLATE_DATA = "template";
	private static final String APPLICATION_FOLDER_DATA = "application folder";
	private static final String COMPOSITE_DATA = "composite";
	private static final String TEMPLATE_COMPOSITE_DATA = "template composite";
	private static final String TEMPLATE_BUTTONS_DATA = "template buttons";
	
	private WizardManager _wizardManager;

	private Composite _progressComposite;
	private Composite _templatesIconsComposite;
	private TabFolder _tabFolder;
	private Label _templateDescriptionLabel;
	private Text _templateDescriptionText;
	private Label _applicationDescriptionLabel;
	private Text _applicationDescriptionText;
	private Button _removeButton;
	private Button _removeAllButton;
	private Tree _tree;
	private Table _applicationsTable;
	private ArrayList _templateButtons;
	private Button _selectedButton;
	private Template _selectedTemplate;
	private String _selectedApplication;
	private Button _savedButton;
	private TableItem _savedApplicationItem;
	private WizardNode _savedNode;
	private int _validLibrary;
	private Button _downloadButton;
	private Button _importButton;
	private ZipFile _zipFile;
		
	/**
	 * Create a wizard page, initialize the GUI
	 *
	 * @param name The given name of the page
	 * @param title The title of the page
	 * @param image The ImageDescriptor for the wizard
	 * @param description The description of the page
	 */
	public TemplateSelectionPage(String name, String title, ImageDescriptor image, String description) {
		super(name);
		setTitle(title);
		setImageDescriptor(image);
		setDescription(description);
		_wizardManager = WizardManager.getInstance();		
	}

	/**
	 * Create the page control.
	 * Initialize library. If library found and valid, initialize tree and Table information.
	 */
	public void createControl(Composite parent) {
		// The progress dialog is closed on each of the three exit paths below. A new early return
		// must close it as well, or the dialog stays open over the wizard.
		Window loadDialog = new ProgressMessageDialog(getShell(), TEMPLATE_LIBRARY_LAUNCHING_MSG);
		loadDialog.open();

		// Set up the page composite
		Composite pageComposite = WidgetTool.createComposite(parent, 1, 1, true, false);
         	((Control) pageComposite).setLayoutData(new GridData(GridData.FILL_BOTH)); 
	
		PlatformUI.getWorkbench().getHelpSystem().setHelp(pageComposite, "com.ibm.etools.rad.templates.wizard.templateselection");
		
		// initLibrary reports 0 when the library loaded, 1 when it was not found and 2 when it
		// failed to launch. Both failure branches return before the tab folder exists, so
		// _tabFolder stays null and every later use of it has to be guarded by _validLibrary == 0.
		_validLibrary = _wizardManager.initLibrary();
		
		// 1: library not found
		if (_validLibrary == 1) {
			setErrorMessage(TL_NOT_FOUND_EMSG);
			setControl(pageComposite);
			loadDialog.close();
			return;
		}
		// 2: library failed to launch
		else if (_validLibrary == 2) {
			setErrorMessage(TEMPLATE_LIBRARY_LAUNCH_FAILED);
			setControl(pageComposite);
			loadDialog.close();
			return;
		}
						
		Composite tabComposite = WidgetTool.createComposite(pageComposite, 1, 1, false, false);
		_tabFolder = new TabFolder(tabComposite, SWT.NONE);
		GridData gd = new GridData((GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL));
		_tabFolder.setLayoutData(gd);
		
		TabItem templateTab = new TabItem(_tabFolder, SWT.NONE);
		templateTab.setText(TEMPLATE_FOLDER);

		TabItem applicationTab = new TabItem(_tabFolder, SWT.NONE);
		applicationTab.setText(CUSTOMIZED_TEMPLATE_FOLDER);
		
		// If no template or application have been selected - do not allow page flipping
		_tabFolder.addListener(SWT.Selection, this);

		createTemplateTab(_tabFolder, templateTab);
		createApplicationTab(_tabFolder, applicationTab);
		
		if (getContainer() instanceof WizardDialog) {
			((WizardDialog) getContainer()).setMinimumPageSize(550,460);
		}
		// This call has to come after both tabs are built, because isCompleted reads the tab
		// folder selection and the applications table.
		setPageComplete(isCompleted());

		setControl(pageComposite);
		loadDialog.close();
	}
	
	/**
	 * Construct and initialize a tab of template selection
	 */ 	
	private void createTemplateTab(Composite parent, TabItem templateTab) {

		// Use Sash form so the user can adjust the tree and scrolled composite size
		SashForm sash = WidgetTool.createSashForm(parent, SWT.VERTICAL);

		SashForm sash2 = WidgetTool.createSashForm(sash, SWT.HORIZONTAL);
		
		Composite treeComposite = WidgetTool.createComposite(sash2, 1, 1, true, true);
		_tree = WidgetTool.createTree(treeComposite);
		treeComposite.setBackground(_tree.getBackground());
		
		Composite templatesComposite = WidgetTool.createComposite(sash2, 1, 1, true, true);
         	((Control) templatesComposite).setLayoutData(new GridData(GridData.FILL_BOTH)); 


		// Create empty page composite. The icons will be created according to the tree selection.
		_templatesIconsComposite = 
			WidgetTool.createComposite(templatesComposite, 1, 1, false, false);
		StackLayout stackLayout = new StackLayout();
		_templatesIconsComposite.setLayout(stackLayout);
        
		Composite buttonsComposite = WidgetTool.createComposite(templatesComposite, 2, 1, false, true);
		((Control) buttonsComposite).setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | 
	        							GridData.VERTICAL_ALIGN_END));
		GridLayout gridLayout = (GridLayout) buttonsComposite.getLayout();
		gridLayout.makeColumnsEqualWidth = true;
		
		_downloadButton = new Button(buttonsComposite, SWT.PUSH);
		_downloadButton.setText(DOWNLOAD_LABEL);
		_downloadButton.setToolTipText(DOWNLOAD_LABEL);
		_downloadButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		_downloadButton.addListener(SWT.Selection, this);
		
		_importButton = new Button(buttonsComposite, SWT.PUSH);
		_importButton.setText(IMPORT_LABEL);
		_importButton.setToolTipText(IMPORT_LABEL);
		_importButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		_importButton.addListener(SWT.Selection, this);
				
		// Create space for description 
	
		Composite descriptionComposite = WidgetTool.createComposite(sash, 1, 1, false, false);
		GridData gd = (GridData) ((Control) descriptionComposite).getLayoutData();
		gd.grabExcessHorizontalSpace = true;

		_templateDescriptionLabel = new Label(descriptionComposite, SWT.NONE); 
		_templateDescriptionLabel.setText(DESCRIPTION);
		WidgetTool.setFontBold(_templateDescriptionLabel);
		_templateDescriptionText = new Text(descriptionComposite, SWT.MULTI | SWT.WRAP |
							SWT.READ_ONLY | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		((Control) _templateDescriptionText).setLayoutData(new GridData(GridData.FILL_BOTH)); 
       		_templateDescriptionText.setText("");

		buildTemplatesInfo();
		_tree.setFocus();
		// The horizontal sash gives 30 parts to the category tree and 70 to the template icons.
		// The vertical sash below gives 20 parts to them and 5 to the description.
		sash2.setWeights(new int[]{30, 70});
		sash.setWeights(new int[]{20, 5});
		templateTab.setControl(sash);
	}
	
	/**
	 * Builds the templates information into the tree
	 */
	private void buildTemplatesInfo() {

		// The selected category is remembered by its text, so the same category is reselected when
		// the tree is rebuilt. With no match, the first top-level category is used.
		String selectedCategory = null;
		if (_tree.getSelectionCount()>0) {
			selectedCategory = ((Item)_tree.getSelection()[0]).getText();
		}
		TreeItem treeCategory = null;
		Category category;
		List categories = _wizardManager.getLibrary().getCategories();
		for (int i = 0; i < categories.size(); i++) {
			category = (Category) categories.get(i);
			TreeItem treeItem = new TreeItem(_tree, SWT.NONE);
			((Item) treeItem).setText(category.getName());
			((Item) treeItem).setImage(WidgetTool.getImageFromURLString("platform:/plugin/com.ibm.etools.rad.templates.wizard/icons/full/obj16/folder.gif"));
			((Widget) treeItem).setData(CATEGORY_DATA, category);

			buildSubCategories(treeItem, category.getSubCategories());
				
			// treeCategory defaults to the first top-level item. A later item replaces it only
			// when its name matches the previous selection.
			if (treeCategory == null) {
				treeCategory = treeItem;
			}
			if (((Item) treeItem).getText().equals(selectedCategory)) {
				treeCategory = treeItem;
			}
		}
		_tree.addListener(SWT.Selection, this);

		// Select the right category when coming back from another wizard page
		if (treeCategory != null) {
			// Selecting programmatically fires no SWT event, so treeSelected is called directly to
			// build and show the icons.
			_tree.setSelection(new TreeItem[] {treeCategory});
			treeSelected();
		}
	}
	/** 
	 * Adds the subcategories of a category to the tree
	 */
	private void buildSubCategories(TreeItem parentItem, EList subCategories) {
		
		// A null or empty subcategory list ends the recursion.
		if (subCategories == null || subCategories.size() < 1) {
			return;
		}
		Category category;
		TreeItem treeItem = null;
		for (int i = 0; i < subCategories.size(); i++) {
			category = (Category) subCategories.get(i);
			treeItem = new TreeItem(parentItem, SWT.NONE);
			((Item) treeItem).setText(category.getName());
			((Item) treeItem).setImage(WidgetTool.getImageFromURLString("platform:/plugin/com.ibm.etools.rad.templates.wizard/icons/full/obj16/folder.gif"));
			((Widget) treeItem).setData(CATEGORY_DATA, category);
			
			buildSubCategories(treeItem, category.getSubCategories());
		}
	}
	
	/**
	 * A tree category selection occurred. Look to see if the
	 * previously built composite for this node already exists.
	 *	a) If it does, show it.
	 *	b) Otherwise, create the composite and make it visible.
	 */
	private void treeSelected() {
	
		ScrolledComposite theComposite = null;
		Category category = null;

		// A tree selection must exist here. buildTemplatesInfo and refreshTree set one before
		// calling, and a tree Selection event implies one.
		TreeItem ti = _tree.getSelection()[0];
		
		category = (Category) ti.getData(CATEGORY_DATA);
		theComposite = (ScrolledComposite) ti.getData(COMPOSITE_DATA);
		// Each tree item caches its own scrolled composite and button list. _templateButtons is
		// swapped to the list of the shown category, so handleEvent only matches buttons of the
		// visible category.
		_templateButtons = (ArrayList) ti.getData(TEMPLATE_BUTTONS_DATA);
		if (_templateButtons == null) {
			_templateButtons = new ArrayList();
		}

		// The icons of a category are built once, on its first selection, and reused afterwards.
		// refreshTree clears the cache so they are rebuilt.
		if (theComposite == null) {
			theComposite = new ScrolledComposite(_templatesIconsComposite, SWT.H_SCROLL | SWT.V_SCROLL);	
			Composite templatePageComposite = WidgetTool.createComposite(theComposite, 3, 1, true, false);
			
			// One toggle button with its label for each template of the category
			List temps = category.getTemplates();
			for (int j = 0; j < temps.size(); j++) {
				Template templateInfo = (Template)temps.get(j);
				Composite buttonCell = WidgetTool.createComposite(templatePageComposite,1,1,true,false);
				((Control) buttonCell).setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING));
				Button id = new Button(buttonCell, SWT.TOGGLE);
				String iconfile = templateInfo.getVIcon();
				String fullname = _wizardManager.getLibraryIconsLocation()+iconfile;
				id.setImage(WidgetTool.getImageFromURLString( fullname));
				((Control) id).setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER));
				id.setData(TEMPLATE_DATA, templateInfo);
 
				id.addListener(SWT.Selection, this);
				_templateButtons.add(id);
				Label l = new Label(buttonCell, SWT.NONE);
				l.setText(templateInfo.getName());
				((Control) l).setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER));

			}
			
			theComposite.setContent(templatePageComposite);
			// The content is given its preferred size and used as the minimum, so the scrolled
			// composite shows scroll bars instead of squeezing the icons.
			Point tsize = ((Control) templatePageComposite).computeSize(SWT.DEFAULT,SWT.DEFAULT);
			((Control) templatePageComposite).setSize(tsize);
			theComposite.setExpandHorizontal(true);
			theComposite.setExpandVertical(true);
			theComposite.setMinWidth(tsize.x);
			theComposite.setMinHeight(tsize.y);
			
		
			ti.setData(COMPOSITE_DATA, theComposite);
			ti.setData(TEMPLATE_BUTTONS_DATA, _templateButtons);
			ti.setData(TEMPLATE_COMPOSITE_DATA, templatePageComposite);

		}	

		// Make the selected page visible
		StackLayout stackLayout = (StackLayout) _templatesIconsComposite.getLayout();
		// The stack layout shows only topControl, so the previously shown category's icons are
		// hidden without being disposed.
		stackLayout.topControl = theComposite;
		_templatesIconsComposite.layout();
		_templateDescriptionText.setText(category.getDescription()); 
	}
	
	/**
	 * Selected template, Highlight its icon and update its description
	 */
	private void templateSelected(Button button) {
		// Select the template
		button.setSelection(true);
		
		Template template = (Template) button.getData(TEMPLATE_DATA);
		
		// Update description
		_templateDescriptionText.setText(template.getDescription());
		// Store that the template has been selected
		if (_selectedButton == button) {
			return;
		}
		// Unselect previous selection
		if (_selectedButton != null) {
			_selectedButton.setSelection(false);
		}
		_selectedButton = button;
		_selectedTemplate = template;
	}
	
	/**
	 * Construct and initialize an application tab
	 */	
	private void createApplicationTab(Composite parent, TabItem applicationTab) {

		SashForm sash = WidgetTool.createSashForm(parent, SWT.VERTICAL);
		
		// Initialize Table
		Composite tableComposite = WidgetTool.createComposite(sash, 2, 1, true, false);
		TableLayout tableLayout = new TableLayout();
		tableLayout.addColumnData(new ColumnWeightData(1));
		tableLayout.addColumnData(new ColumnWeightData(1));
		tableLayout.addColumnData(new ColumnWeightData(1));
		tableLayout.addColumnData(new ColumnWeightData(1));

		_applicationsTable = WidgetTool.createTableOfSize(tableComposite, tableLayout, TABLE_COL_NUM);  
		_applicationsTable.addListener(SWT.KeyUp, this);
		_applicationsTable.addListener(SWT.Selection, this);
		
		Composite buttonsComposite = WidgetTool.createComposite(tableComposite, 1, 1, false, false);
        	((Control) buttonsComposite).setLayoutData(new GridData()); 
         
		_removeButton = new Button(buttonsComposite, SWT.PUSH);
		_removeButton.setText(ResourceHandler.getString("REMOVE_BUTTON"));
		_removeButton.setEnabled(false);
		_removeButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | 
			                                       GridData.VERTICAL_ALIGN_CENTER));              
		_removeButton.addListener(SWT.Selection, this);
		
		_removeAllButton = new Button(buttonsComposite, SWT.PUSH);
		_removeAllButton.setText(ResourceHandler.getString("REMOVE_ALL_BUTTON"));
		_removeAllButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL |
		           GridData.VERTICAL_ALIGN_CENTER));
		_removeAllButton.addListener(SWT.Selection, this);
		
		String[] columnNames = new String[] { PROJECT, TEMPLATE, CREATION_DATE, LAST_UPDATE};
		for (int i = 0; i < columnNames.length; i++) {
			TableColumn column = new TableColumn(_applicationsTable, SWT.BORDER);
			column.setText(columnNames[i]);
			column.setResizable(true);	
		}

		// Add customized applications to the Table		
 		try {
			IResource[] applications = ((IContainer) _wizardManager.getApplicationsProject()).members(); 
			Properties properties = new Properties();
	
			for (int i = 0; i < applications.length; i++) {
				// Only folders that contain an application.properties file are listed. Other
				// members of the applications project are ignored.
				if (applications[i].getType() == IResource.FOLDER) {
					IFolder folder = (IFolder) applications[i];
					IFile propertiesFile  = folder.getFile("application.properties");
					if (propertiesFile.exists()) {
						properties = _wizardManager.getResourceUtils().loadApplicationProperties(propertiesFile);
						TableItem item = new TableItem(_applicationsTable, SWT.NONE);
						// String concatenation turns a missing property into the text "null"
						// rather than failing.
						item.setText(0, 
							"" + properties.getProperty("PROJECT"));
						item.setText(1, 
							"" + properties.getProperty("TEMPLATE"));

						// CREATION_DATE and LAST_UPDATE are parsed as milliseconds since the epoch
						// with Long.parseLong.
						String creationDateInMilliseconds = properties.getProperty("CREATION_DATE");
						String lastUpdateInMilliseconds = properties.getProperty("LAST_UPDATE");

						// Use medium date format of the default locale
						DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM);
						String dateString = df.format(new Date(Long.parseLong(creationDateInMilliseconds)));
						String dateString2 = df.format(new Date(Long.parseLong(lastUpdateInMilliseconds)));
						item.setText(2, dateString);
						item.setText(3, dateString2);
						
						// Each row keeps its folder and description so that removal and the
						// description pane can work from the table item alone.
						item.setData(APPLICATION_FOLDER_DATA, folder);
						item.setData(DESCRIPTION_DATA, "" + properties.getProperty("APPLICATION_DESCRIPTION"));
					}	
				}
			}	
	 	} catch (CoreException e) {
			TWPlugin.getInstance().logError("Failed to load customized applications " + e);
		}
		
		// Remove All is enabled only when at least one application is listed. Remove starts
		// disabled until a row is selected.
		if (_applicationsTable.getItemCount() > 0) { 
			_removeAllButton.setEnabled(true);
		}
		else {
			_removeAllButton.setEnabled(false);
		}
		_applicationsTable.addListener(SWT.Selection, this);

		// Create space for description 
	
		Composite descriptionComposite = WidgetTool.createComposite(sash, 1,1, false, false);
		GridData gData = (GridData) ((Control) descriptionComposite).getLayoutData();
		gData.grabExcessHorizontalSpace = true;
		_applicationDescriptionLabel = new Label(descriptionComposite, SWT.NONE);
		_applicationDescriptionLabel.setText(DESCRIPTION);

		((Control) _applicationDescriptionLabel).setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		((Control) _applicationDescriptionLabel).setVisible(false);
		
		WidgetTool.setFontBold(_applicationDescriptionLabel);
		_applicationDescriptionText = new Text(descriptionComposite,SWT.MULTI | SWT.WRAP | SWT.READ_ONLY | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		((Control) _applicationDescriptionText).setLayoutData(new GridData(GridData.FILL_BOTH));
		((Control) _applicationDescriptionText).setVisible(false);

		sash.setWeights(new int[]{20, 5});
		applicationTab.setControl(sash);
	}	

	/** 
	 * Creates space lines
	 * @param parent The parent composite
	 * @param number The number of space lines to create
	 */
	private void createSpaceLines(Composite parent, int number) {
		for (int i = 0; i < number; i++) {
			Label label = new Label(parent, SWT.NONE);
			label.setText("");
		}
	}
	
	/**
	 * Makes this Page visible.
	 * When the page is hidden, the load progress dialog is closed.
	 */
	public void setVisible(boolean visible) {

		if (visible) {
			// 0: library loaded successfully
			if (_validLibrary == 0) {
				// Completion is only recomputed when the library loaded, because isCompleted needs
				// the tab folder built by createControl.
				setPageComplete(isCompleted());
			}
		}
		else {
			// Hide the progress dialog
			if (_wizardManager.getLoadMessageDialog() != null) {
				((Window) _wizardManager.getLoadMessageDialog()).close();
				_wizardManager.setLoadMessageDialog(null);
			}
		}
		super.setVisible(visible);
	}
	
	/**
	 * Check that the required fields have a valid entry. If they have, return true. 
	 * If not, return false.
	 * The test is on the wizard page. Either if a template selection has been
	 * done or an application has been selected.
	 */
	protected boolean isCompleted() {
		
		boolean result = false;
		
		// The active tab is identified by comparing its label with the tab texts set in
		// createControl, so both places must use the same strings.
		if (TEMPLATE_FOLDER.equals(_tabFolder.getSelection()[0].getText())) {
			result = (_selectedTemplate != null);
		}
		else if (CUSTOMIZED_TEMPLATE_FOLDER.equals(_tabFolder.getSelection()[0].getText())) {
			result = (_applicationsTable.getSelection().length > 0);
		}
		return result;
	}
	
	/** 
	 *	Handle a selection from a button, a table, or a tabFolder
	 */
	public void handleEvent(Event event) {

		// Clear a previous template import error message
		if (ILLEGAL_TEMPLATE_ARCHIVE.equals(getErrorMessage()) ||
			TEMPLATE_ALREADY_EXISTS.equals(getErrorMessage())) {
			setErrorMessage(null);	
		}
		if (event.widget == _applicationsTable && event.type == SWT.Selection) {
			_removeButton.setEnabled(true);
			
		}
		// The Delete key in the table behaves like the Remove button.
		if (event.widget == _removeButton || (event.widget == _applicationsTable && event.type == SWT.KeyUp && event.character == SWT.DEL)) {
			// The user is asked to confirm before the selection is checked, so the question
			// appears even when nothing is selected.
			if (MessageDialog.openQuestion(this.getShell(), WIZARD_NAME, REMOVE_APPLICATION_QUESTION) == false) {
				return;
			}
			int index = _applicationsTable.getSelectionIndex();
			if (index < 0) {
				return;
			}
			// The folder is deleted with force set to true and history kept off. A failure is only
			// logged, and the row is still removed from the table.
			IFolder applicationFolder = (IFolder) _applicationsTable.getSelection()[0].getData(APPLICATION_FOLDER_DATA);
			try {
				applicationFolder.delete(true, false, null);
			}
			catch (CoreException e) {
				TWPlugin.getInstance().logError("Cannot remove " + applicationFolder.getLocation().toOSString() + " " + e);
			}
			// If the currently configured application is deleted, mark the wizard as no longer configured
			if (_wizardManager.isConfigured() && 
			    _selectedApplication.equals(_wizardManager.getOriginalProjectName())) {
			    _wizardManager.setIsConfigured(false);
			}
			// After removal the selection moves to the row that took the removed index, or to the
			// previous row when the last one was removed. For example, with 3 rows, removing index
			// 2 leaves 2 rows, and row 1 is selected.
			_applicationsTable.remove(index);
			if (index < _applicationsTable.getItemCount()){			    
				_applicationsTable.select(index);
				setApplicationTableItemDetails(_applicationsTable.getSelection()[0]);
				_applicationsTable.setFocus();
				_removeButton.setEnabled(true);	
			}
			if (index == _applicationsTable.getItemCount()){
				// The table is now empty. The wizard buttons are updated here because the return
				// skips the update at the end of the method.
				if(index==0){
					_applicationsTable.select(-1);
					getContainer().updateButtons();
					_removeButton.setEnabled(false);
					setApplicationTableItemDetails(null);
					return;
				}
				else{
					_applicationsTable.select(index-1);
					setApplicationTableItemDetails(_applicationsTable.getSelection()[0]);
					_applicationsTable.setFocus();
					_removeButton.setEnabled(true);
				}	
			}	
			if (_applicationsTable.getItemCount() > 0) { 
				_removeAllButton.setEnabled(true);
			}
			else {
				_removeAllButton.setEnabled(false);
			}	
		}
		if (event.widget == _removeAllButton){
			if (MessageDialog.openQuestion(this.getShell(), WIZARD_NAME, REMOVE_ALL_APPLICATION_QUESTION) == false) 
				return;
			// Every listed folder is deleted. A failed deletion is logged and does not stop the
			// loop.
			TableItem[] items = _applicationsTable.getItems();
			IFolder applicationFolder;
			for(int i = 0;i<items.length;i++){
				applicationFolder = (IFolder) items[i].getData(APPLICATION_FOLDER_DATA);
				try {
					applicationFolder.delete(true, false, null);
				}catch (CoreException e) {
					TWPlugin.getInstance().logError("Cannot remove " + applicationFolder.getLocation().toOSString() + " " + e);
				}
			}
		    // Removing all applications always clears the configured state, since no configured
		    // application can remain.
		    _wizardManager.setIsConfigured(false);
			_applicationsTable.removeAll();
			setApplicationTableItemDetails(null);
			_removeButton.setEnabled(false);
			_removeAllButton.setEnabled(false);

		}
		
		if (event.widget == _downloadButton) {
			downloadTemplate();
		}
		
		if (event.widget == _importButton) {
			FileDialog fileDialog = new FileDialog(_importButton.getShell());
			String[] filterExtentions = new String[1];
			filterExtentions[0] = "*.zip";
			fileDialog.setFilterExtensions(filterExtentions);
			// open returns null when the dialog is cancelled, and addTemplate ignores a null name.
			addTemplate(fileDialog.open());
		}
		
		if (event.widget == _tree) {
			treeSelected();
		}

		// Only the buttons of the currently shown category are checked, since _templateButtons
		// holds just that category's list.
		for (int i = 0; i < _templateButtons.size(); i++) {
			Button b = (Button) _templateButtons.get(i);
			if (event.widget == b) {
				// A new template choice drops the stored wizard node, so getNextPage builds a new
				// one.
				templateSelected(b);
				// clear the saved node
				setSelectedNode(null);
			}
		}
	
		// This branch runs for both Selection and KeyUp events on the table.
		if (event.widget == _applicationsTable) {
			setApplicationTableItemDetails(_applicationsTable.getSelection()[0]);
			// clear the saved node
			setSelectedNode(null);
		}

		// update next and finish buttons
		getWizard().getContainer().updateButtons();	
	}
		
	/**
	 * Set the item details for the application
	 * @param item the details to be created
	 */
	public void setApplicationTableItemDetails(TableItem item) {

		if (item != null) {	
			// _selectedApplication holds the project name shown in column 0. It is kept unchanged
			// when item is null.
			_selectedApplication = item.getText(0);
		}
		
		// The description label and text are shown only for an item with a non-empty description,
		// and hidden otherwise.
		if (item != null && 
			item.getData(DESCRIPTION_DATA)!= null && 
			!(item.getData(DESCRIPTION_DATA).equals(""))) {	
			((Control) _applicationDescriptionLabel).setVisible(true);
			((Control) _applicationDescriptionText).setVisible(true);
			_applicationDescriptionText.setText("" + item.getData(DESCRIPTION_DATA));
		}
		else {
			((Control) _applicationDescriptionLabel).setVisible(false);
			((Control) _applicationDescriptionText).setVisible(false);
		}
	}

	/**
	 * Adds new templates to the Library. User selects a location of a template archive,
	 * which will be extracted into the Library. If new categories are created,
	 * they will be added to the tree.
	 */
	private void addTemplate(String libraryFileName) {
		
		if (libraryFileName == null) {
			return;
		}
		// A name that is blank after trimming is ignored, just like a cancelled dialog.
		libraryFileName = libraryFileName.trim();
		if (libraryFileName.length() <= 0) {
			return;
		}
		
		try {
			_zipFile = null;
			_zipFile = new ZipFile(new File(libraryFileName));
			// An archive is accepted as a template only if it has a template.properties entry at
			// its root.
			ZipEntry templatePropertiesEntry = _zipFile.getEntry("template.properties");
			if (templatePropertiesEntry == null) {
				_zipFile = null;
				setErrorMessage(ILLEGAL_TEMPLATE_ARCHIVE);
				return;
			}
		}
		catch (IOException e) {
			setErrorMessage(ILLEGAL_TEMPLATE_ARCHIVE);
			TWPlugin.getInstance().logError("Cannot open imported template archive " + libraryFileName + " " + e);
			return;
		}
		
		// The template name is the archive's file name without its directory or extension,
		// URL-decoded. For example, "C:\t\My%20Tpl.zip" gives "My Tpl".
		String templateName = URLDecoder.decode(
			libraryFileName.substring(libraryFileName.lastIndexOf(File.separator) + 1, libraryFileName.lastIndexOf(".")));
		
		// An existing library member with the same name stops the import before the library is
		// changed.
		if (_wizardManager.getLibraryProject().findMember(templateName) != null) {
			setErrorMessage(TEMPLATE_ALREADY_EXISTS);
			return;
		}
		
		if (_wizardManager.getLibraryProject().isReadOnly()) {
			setErrorMessage(ResourceHandler.getString("INVALID_LIB_LOCATION", "Template Library"));
			return;
		}
		
		// The library model is updated from the archive first. The workspace is then refreshed so
		// that the new files under the library project become visible as resources.
		CategoryTemplatePair categoryTemplatePair = _wizardManager.getLibrary().updateFromTemplateZip(_zipFile);
		
		try {
			_wizardManager.getLibraryProject().refreshLocal(IResource.DEPTH_INFINITE, null);
		} catch (CoreException e) {
			TWPlugin.getInstance().logError("Cannot refresh Template Library after adding new template " + e);
		}
		refreshTree(categoryTemplatePair);
	}

	/**
	 * Refresh the tree and templates icons after a new template was added.
	 * Find or create the category of the new template, re-build the icons
	 * of that category and highlight the last template of it.
	 */
	private void refreshTree(CategoryTemplatePair categoryTemplatePair) {
		
		Category category = categoryTemplatePair.getCategory();
		categoryTemplatePair.getTemplate();
		
		TreeItem treeCategory = null;
		TreeItem[] items = _tree.getItems();
		for (int i = 0; i < items.length; i++) {
			// Only top-level tree items are searched. A category that is not found is appended as
			// a new top-level item with its subcategories.
			if (category.equals(items[i].getData(CATEGORY_DATA))) {
				treeCategory = items[i];
				break;
			}
		}
		if (treeCategory == null) {
			treeCategory = new TreeItem(_tree, SWT.NONE);
			treeCategory.setText(category.getName());
			treeCategory.setImage(WidgetTool.getImageFromURLString("platform:/plugin/com.ibm.etools.rad.templates.wizard/icons/full/obj16/folder.gif"));
			treeCategory.setData(CATEGORY_DATA, category);
			
			buildSubCategories(treeCategory, category.getSubCategories());
		}
		
		// Make the tree category visible
		_tree.setSelection(new TreeItem[] {treeCategory});
		
		// Reset the caching of the current tree item to build the item's GUI structure again
		treeCategory.setData(COMPOSITE_DATA, null);
		treeCategory.setData(TEMPLATE_BUTTONS_DATA, null);
		treeCategory.setData(TEMPLATE_COMPOSITE_DATA, null);
		
		// Let a tree selection create the right GUI of the templates
		treeSelected();

		// Highlight the new selected template
		ArrayList templateButtons = (ArrayList) treeCategory.getData(TEMPLATE_BUTTONS_DATA);
		if (templateButtons != null && templateButtons.size() > 0) {
			// The last button of the category is highlighted, which relies on the new template
			// being the last one in the category's list.
			templateSelected((Button) templateButtons.get(templateButtons.size() - 1));
			setSelectedNode(null);
		}
	}
	
	/**
	 * Opens a browser on the templates download URL taken from the preference store.
	 */
	private void downloadTemplate() {
		if (WebBrowserUtil.isWindows()) {
			Program.launch(((AbstractUIPlugin) TWPlugin.getInstance()).getPreferenceStore().getString("TW_DOWNLOAD_TEMPLATES_URL"));
		}
		else {
			try {
				WebBrowserUtil.launchExternalBrowser(new URL(((AbstractUIPlugin) TWPlugin.getInstance()).getPreferenceStore().getString("TW_DOWNLOAD_TEMPLATES_URL")));					
			}
			catch (java.io.IOException e) {
				TWPlugin.getInstance().logError("Cannot create download URL " + e);
			}
		}
	}
	
	/**
	 * Dispose the fonts of the description labels
	 */
	public void dispose() {
		// Clear the fonts
		if (_templateDescriptionLabel != null) {
			// The fonts of the two bold description labels are disposed here before the page
			// itself is disposed.
			_templateDescriptionLabel.getFont().dispose();
		}
		if (_applicationDescriptionLabel != null) {
			_applicationDescriptionLabel.getFont().dispose();
		}

		super.dispose();
	}
	
	/**
	 * Return the next page which is dependent on the type of template selected.
	 * Saves the current page selection in an object so it will return quicker in the future.
	 * Create the node with the selected template name and pass all changes down to it.
	 * Returns super.getNextPage() as it has all the logic to return the right page.
	 */
	public IWizardPage getNextPage() {

		boolean resetApplication = false;
		boolean sameTemplateMessage = false;
		boolean newApplication = true;
		
		IProject library = _wizardManager.getLibraryProject();
		IProject applications = _wizardManager.getApplicationsProject();
		
		// The node to create depends on the active tab: a template from the library, or an
		// existing application.
		if (TEMPLATE_FOLDER.equals(_tabFolder.getSelection()[0].getText())) {

			newApplication = true;
			// pressed the Template tab
			// if a different template was selected, ask the user if he is sure
			if (_wizardManager.isConfigured()  && _selectedButton != _savedButton) {
				
				String descriptionNewTemplate = null;
				String descriptionOldTemplate = null;	
				
				if (_savedButton != null && _savedButton.getData(TEMPLATE_DATA) != null) {
					descriptionOldTemplate = ((Template) (_savedButton.getData(TEMPLATE_DATA))).getName();
				}
				descriptionNewTemplate = ((Template) (_selectedButton.getData(TEMPLATE_DATA))).getName();
				// Templates are compared by name. The same name counts as the same template, so no
				// reset question is asked.
				if (descriptionOldTemplate != null && descriptionOldTemplate.equals(descriptionNewTemplate)) {
					sameTemplateMessage = true;
				}
				else {
					resetApplication = MessageDialog.openQuestion(this.getShell(), WIZARD_NAME, CONFIGURE_TEMPLATE_QUESTION);
				}
			}
		}
		else if (CUSTOMIZED_TEMPLATE_FOLDER.equals(_tabFolder.getSelection()[0].getText())) {

			newApplication = false;
			// pressed the application tab
			// if a different application was selected, ask the user if he is sure
			if (_wizardManager.isConfigured()  && !_selectedApplication.equals(_wizardManager.getProjectName())) {
				resetApplication = MessageDialog.openQuestion(this.getShell(), WIZARD_NAME, CONFIGURE_APPLICATION_QUESTION);
			}
		}
		// The wizard is configured and no reset was chosen, so the current configuration is kept
		// and the page's selection is put back to match it.
		if (_wizardManager.isConfigured() && !resetApplication) {
			// reset application was NOT selected
			// if the same template was selected, keep the selected template button highlighted
			if (sameTemplateMessage) {
				if (_savedButton != null) {
					_savedButton.setSelection(false);
				}
				_selectedButton.setSelection(true);
			}
			else {
				if (_wizardManager.isNewApplication()) {
					// new application was selected and a different template selected, reset the selection back to the previous template by going to the template tab
					if (_selectedButton != null) {
						_selectedButton.setSelection(false);
					}
					_savedButton.setSelection(true);
					_selectedButton = _savedButton;
					// Tab index 0 is the template tab and index 1 is the applications tab,
					// following the order the tabs were created in.
					_tabFolder.setSelection(0);
				}
				else {
					// an existing application was selected and a different one selected, reset the selection back to previous by going to the applications tab
					_applicationsTable.setSelection(new TableItem[]{_savedApplicationItem});
					setApplicationTableItemDetails(_savedApplicationItem);
					_tabFolder.setSelection(1);
				}
			} // if sameTemplateMessage
		}
		else { 
			// reset application was selected or the wizard not configured yet
			// remove the folder of the current new application
			if (_wizardManager.isNewApplication()) {
				_wizardManager.getResourceUtils().removeApplicationFolder();			
			}
			// create the node for the selected template or application
			if (newApplication) {
				// new template was selected (tab folder)
				_wizardManager.setIsNewApplication(true);
				
				// dispose old stuff
				if (_savedNode != null) {
					// Only one node is kept at a time. The old one is disposed before it is
					// replaced.
					_savedNode.dispose();
				}
				
				// The node for a new application is rooted at the library folder that has the
				// template's name.
				_savedNode = new WizardNode(this, library.getFolder(_selectedTemplate.getName()));
				
				_savedButton = _selectedButton;
				
				_savedApplicationItem = null;
				
				_wizardManager.setTemplate(_selectedTemplate);
			}
			else {
				// existing application was selected (customized template)
				_wizardManager.setIsNewApplication(false);
				
				// dispose old stuff
				if (_savedNode != null) {
					_savedNode.dispose();
				}
				
				// The node for an existing application is rooted at its folder in the applications
				// project, named by the project shown in the table.
				_savedNode = new WizardNode(this, applications.getFolder(_selectedApplication));
				
				// if a previous saved button exists, set it to unselected
				if (_savedButton != null) {
					_savedButton.setSelection(false);
					_selectedButton.setSelection(true);
					_selectedButton = _savedButton;
					_savedButton = null;
				}
				
				// The configured row is remembered so that a later declined change can restore it.
				_savedApplicationItem = _applicationsTable.getSelection()[0];
				_selectedApplication = _savedApplicationItem.getText(0);	
				
				_wizardManager.setTemplate(null);
			}
		} 
		
		// super.getNextPage asks the selected node for its wizard, so the node must be set before
		// that call.
		setSelectedNode(_savedNode);
		return super.getNextPage();
	}
	
	/**
	 * return the currently selected node
	 */
	public IWizardNode getSelectedNode() {
		return super.getSelectedNode();
	}
	
	/**
	 * returns the wizard as a TemplateSelectionWizard
	 */	
	public TemplateSelectionWizard getMyWizard() {
		return (TemplateSelectionWizard) getWizard();
	}

	/**
	 * Returns true if the page can be flipped to next page
	 */
	public boolean canFlipToNextPage() {
		// 0: library loaded successfully
		return (_validLibrary == 0) && isCompleted();	
	}
}
