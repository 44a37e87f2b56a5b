package com.ibm.etools.mdl.egl.ui.preview;

import com.ibm.etools.mdl.MdlContext;
import com.ibm.etools.mdl.ModelTool;
import com.ibm.etools.mdl.egl.ui.ContextIds;
import com.ibm.etools.mdl.egl.ui.MdlUIPlugin;
import com.ibm.etools.mdl.egl.ui.WebBrowser;
import com.ibm.etools.mdl.egl.ui.widgets.TabFolderLayout;
import com.ibm.etools.mdl.model.DetailView;
import com.ibm.etools.mdl.model.ExtractView;
import com.ibm.etools.mdl.model.InterfaceUnit;
import com.ibm.etools.mdl.model.ListView;
import com.ibm.etools.mdl.model.View;
import com.ibm.etools.mdl.previewgen.PreviewGenerator;
import com.ibm.etools.mdl.util.WidgetTool;
import com.ibm.etools.iseries.webtools.javabean.DataInvalidEvent;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.internal.resources.Workspace;
import org.eclipse.core.internal.watson.ElementTree;
import org.eclipse.core.internal.watson.ElementTreeIterator;
import org.eclipse.core.internal.watson.IElementContentVisitor;
import org.eclipse.core.internal.watson.IPathRequestor;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * This class represents a composite that has a layout which displays a preview
 * for the selected model element.
 */
public class PreviewComposite extends Composite implements ContextIds {
	public static final String copyright = "(c) Copyright Example Corp 2003.";
	
	// This is an internal class that acts as a listener on SWT widgets 
	// and handles invalid data events.
	class PreviewListener implements Listener, SelectionListener {
		
		/**
		 * @see Listener#handleEvent(Event)
		 */
		public void handleEvent(Event event) {		
			// Only three widgets register this listener for events: the style sheet combo, the
			// preview button and the page title field. Events from any other widget fall through
			// with no effect.
			if (event.widget == styleSheetCombo) {			
				handleStyleSheetComboEvent(event);
			} else if (event.widget == previewButton) {	
				
				// Pressing preview turns updates back on, so later model changes go to
				// refreshPreview through updatePreviewContents.
				canUpdatePreviewNow = true;	
				IPath colorsPath = null;
				try {											
					if (getModel().getCluster().getColors() != null)
					{
						// The colors map is keyed by the Integer 0, and its value there is cast to
						// IPath. When no colors map is set, the browser gets a null colors path.
						colorsPath = (IPath)getModel().getCluster().getColors().get(Integer.valueOf("0"));
					}					
					WebBrowser webBrowser = WebBrowser.getInstance(getShell(), colorsPath);
					// With a single view no tab folder exists, so the first editor is used. With
					// several views, the ViewEditorsComposite is read from the tab folder's data.
					// The result is kept in the static view that generatePreview reads.
					view = viewTabFolder == null ? viewEditors[0].getView() : ((ViewEditorsComposite) viewTabFolder.getData()).getView();
					// These are three separate instanceof checks, not an else chain. A view that
					// matches none of the three types opens no browser.
					if (view instanceof ListView) {
						String contents = getPreviewGenerator().generateListContents2((ListView) view, true);	
						webBrowser.openAndBrowse(contents);
					}
					if(view instanceof DetailView){
						String contents = getPreviewGenerator().generateDetailContents2((DetailView) view, true);	
						webBrowser.openAndBrowse(contents);
					}
					if(view instanceof ExtractView){
						String contents = getPreviewGenerator().generateExtractContents2((ExtractView) view, true);
						webBrowser.openAndBrowse(contents);
					}
				} catch (Exception e) {					
					MessageBox box = new MessageBox(getShell(), SWT.APPLICATION_MODAL | SWT.ICON_ERROR);
					box.setText(MdlUIPlugin.getResourceString("_WEB_BROWSER_ERROR"));
					box.setMessage(MdlUIPlugin.getResourceString("_INTERNET_EXPLORER_NOT_ACTIVATED"));
					box.open();												
				} catch (Error e) {
					MessageBox box = new MessageBox(getShell(), SWT.APPLICATION_MODAL | SWT.ICON_ERROR);
					box.setText(MdlUIPlugin.getResourceString("_WEB_BROWSER_ERROR"));
					box.setMessage(MdlUIPlugin.getResourceString("_INTERNET_EXPLORER_NOT_ACTIVATED"));
					box.open();	
				}					
			} else if (event.widget == pageTitle) {
				// Each keystroke in the title field is written to the interface unit right away.
				interfaceUnit.setTitle(pageTitle.getText());
			}
		}
		
		/**
		 * Refreshes the preview when the data becomes invalid.
		 */
		public void handleInvalidData(DataInvalidEvent event) {
			updatePreviewContents();
		}

		/**
		 * @see SelectionListener#widgetSelected(SelectionEvent)
		 */
		public void widgetSelected(SelectionEvent event) {						
			// Holds the index of the selected view tab. It is -1 until a tab is selected.
			selectedViewIndex = viewTabFolder.getSelectionIndex();	
		}
		
		/**
		 * @see SelectionListener#widgetDefaultSelected(SelectionEvent)
		 */
		public void widgetDefaultSelected(SelectionEvent e) {			
		}
		
		public void selectionChanged(SelectionChangedEvent event) {
			
		}
		
	}

	/**
	 * This field is not final, because setInterfaceUnit can swap it after construction.
	 * defaultStyleSheet still comes from the unit given to the constructor.
	 */
	protected InterfaceUnit interfaceUnit;

	// style sheet the interface unit had when this composite was created
	protected final String defaultStyleSheet;

	protected final PreviewListener listener;

	//used by event handler for disregarding model events
	protected boolean canUpdatePreviewNow = false;

	//parent wizard page
	protected WizardPage parentPage = null;

	// the tab folder index selected in this composite
	protected int selectedViewIndex = -1;
	
	/**
	 * The generator is static and shared by every instance. Each new PreviewComposite points it at
	 * its own interface unit, so the last one built decides what is generated.
	 */
	protected static PreviewGenerator previewGenerator = null;

	// title message label
	protected Label pageTitleLabel = null;

	// page title text field
	protected Text pageTitle;	

	// preview button		
	protected Button previewButton;

	// stylesheet label	
	protected Label styleSheetLabel = null;
		
	// style sheet combo box			
	protected Combo styleSheetCombo;
		
	// Tab folder for the view editors
	protected TabFolder viewTabFolder;

	// View editors, one per view
	protected ViewEditorsComposite viewEditors[];

	/**
	 * This is a lazy cache of workspace .css paths, filled by getCssFiles. PreviewPage sets it to
	 * null so that a new page rescans the workspace.
	 */
	static List cssFiles;
	/**
	 * Holds the view last chosen by the preview button or refreshPreview, shared by all instances.
	 * It is null until one of those runs.
	 */
	private static View view;

	/**
	 * Creates this composite with the specified parent composite, style code,
	 * and the interface unit to be wrapped.
	 */
	public PreviewComposite(Composite parent, int style,
			InterfaceUnit interfaceUnit) {
		super(parent, style);
		this.interfaceUnit = interfaceUnit;
		// Keeps the unit's style sheet at creation time, so "default" in the combo can restore it
		// later.
		this.defaultStyleSheet = this.interfaceUnit.getStyleSheet();
		listener = new PreviewListener();

		// Set the layout for this composite
		GridLayout layout = new GridLayout();
		setLayout(layout);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		setLayoutData(gridData);
		
		// The generator must be configured before createContents, because the view editors get a
		// back-reference to this composite.
		constructPreviewGenerator();

		// Create the contents
		this.viewEditors = new ViewEditorsComposite[this.interfaceUnit
				.getViews().size()];
		createContents();
	}

	/**
	 * @return the model tool of the current technology manager
	 */
	protected ModelTool getModel() {
		return MdlContext.getTechManager().getModelTool();
	}

	/**
	 * Creates the contents of this composite, adds the listeners, and builds
	 * the view editors.
	 */
	protected void createContents() {

		Composite nameAndTitlePanel = new Composite(this, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.makeColumnsEqualWidth = false;
		nameAndTitlePanel.setLayout(layout);
		nameAndTitlePanel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Page title label
		pageTitleLabel = WidgetTool.createLabel(nameAndTitlePanel,
				MdlUIPlugin.getResourceString("_PAGE_TITLE"), 1);

		// Page title text field
		pageTitle = new Text(nameAndTitlePanel, SWT.BORDER | SWT.SINGLE
				| SWT.WRAP);
		pageTitle.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		WorkbenchHelp.setHelp(pageTitle,
				ContextIds.PAGE_TITLE);

		// fall back to the unit name when no title is set
		if (interfaceUnit.getTitle() != null)
			pageTitle.setText(interfaceUnit.getTitle());
		else if (interfaceUnit.getName() != null)
			pageTitle.setText(interfaceUnit.getName());
		pageTitle.addListener(SWT.Modify, listener);

		previewButton = new Button(nameAndTitlePanel, SWT.PUSH);
		GridData data = new GridData(GridData.VERTICAL_ALIGN_FILL
				| GridData.HORIZONTAL_ALIGN_END);
		data.verticalSpan = 2;
		previewButton.setLayoutData(data);
		previewButton
				.setText(MdlUIPlugin.getResourceString("_PREVIEW_BUTTON_TEXT"));
		WorkbenchHelp.setHelp(previewButton,
				ContextIds.PREVIEW_BROWSER_BUTTON);
		// The button gets focus before the combo and tab folder are created.
		previewButton.setFocus();
		previewButton
				.setToolTipText(MdlUIPlugin.getResourceString("_PREVIEW_BUTTON_TOOL_TIP"));
		previewButton.addListener(SWT.Selection, listener);

		// Style sheet label
		styleSheetLabel = WidgetTool.createLabel(nameAndTitlePanel,
				MdlUIPlugin.getResourceString("_STYLE_SHEET"), 1);
					
		// Style sheet combo box	
		styleSheetCombo = new Combo(nameAndTitlePanel, SWT.READ_ONLY);
		styleSheetCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		styleSheetCombo.addListener(SWT.Selection, listener);
		styleSheetCombo.setToolTipText(MdlUIPlugin.getResourceString("_CSS_TOOL_TIP"));
		WorkbenchHelp.setHelp(styleSheetCombo, ContextIds.STYLE_SHEET);

		EList views = this.interfaceUnit.getViews();
		// Create the editors only if there are views
		if (views.size() > 1) {

			// TabFolder separates the editors
			viewTabFolder = new TabFolder(this, SWT.NONE);
			TabFolderLayout tabFolderLayout=new TabFolderLayout();
			viewTabFolder.setLayout(tabFolderLayout);
			viewTabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
			// Add a tab change listener on the view tabfoler
			viewTabFolder.addSelectionListener(listener);

			for (int i = 0; i < views.size(); i++) {
				View view = (View) views.get(i);
				if (view.getRole() != null)
					;
				viewEditors[i] = new ViewEditorsComposite(viewTabFolder,
						SWT.NONE, view);
				viewEditors[i].setPreviewComposite(this);
				TabItem viewItem = WidgetTool.createTabItem(viewTabFolder, view.getLabel());
				if(view instanceof ListView)
					viewItem.setImage(MdlUIPlugin.getImage("listIcon.gif"));
				else if(view instanceof ExtractView)
					viewItem.setImage(MdlUIPlugin.getImage("detailExtractIcon.gif"));
				else
					viewItem.setImage(MdlUIPlugin.getImage("detailIcon.gif"));
				viewItem.setControl(viewEditors[i]);
			}
		} 
		else if (views.size() == 1) {
			Composite viewComposite = new Composite(this, SWT.NONE);
			viewComposite.setLayout(new GridLayout());
			viewComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
			viewEditors[0] = new ViewEditorsComposite(viewComposite, SWT.NONE,(View) views.get(0));
			viewEditors[0].setPreviewComposite(this);
		}
		// This flag is set again at the end of construction, so edits made while building do not
		// depend on it, and invalid-data events after this point refresh the preview.
		canUpdatePreviewNow = true;
	}

	/**
	 * Refreshes the preview if updates are currently allowed.
	 */
	protected void updatePreviewContents() {
		if (canUpdatePreviewNow) {
			refreshPreview();
		}
	}

	/**
	 * Sets the parent wizard page that invokes this composite.
	 */
	protected void setParentPage(WizardPage parentPage) {
		this.parentPage = parentPage;
	}

	/**
	 * Display HTML preview on a browser
	 */
	public void refreshPreview() {
		// The preview is refreshed only when a browser window is already open. refreshPreview
		// never opens a new window; it reloads the existing one with browseURL.
		if(WebBrowser.isOpen()) {
			IPath colorsPath = null;
			if (getModel().getCluster().getColors() != null) {
				colorsPath = (IPath)getModel().getCluster().getColors().get(Integer.valueOf("0"));
			}
			WebBrowser webBrowser = WebBrowser.getInstance(getShell(), colorsPath);
			view = viewTabFolder == null ? viewEditors[0].getView() : ((ViewEditorsComposite) viewTabFolder.getData()).getView();
			if (view instanceof ListView) {
			   String contents = getPreviewGenerator().generateListContents2(
				 (ListView) view, true);	
			   webBrowser.browseURL(contents);
			}
			if(view instanceof DetailView){
			   String contents = getPreviewGenerator().generateDetailContents2(
				 (DetailView) view, true);	
			   webBrowser.browseURL(contents);
			}
			if(view instanceof ExtractView){
			   String contents = getPreviewGenerator().generateExtractContents2(
				 (ExtractView) view, true);	
			   webBrowser.browseURL(contents);
			}
		}
	}
	
	/**
	 * Generates the preview contents for the current view.
	 * @return String
	 */
	public static String generatePreview() {
		// Returns null when no view has been chosen yet, or when the view is not a List, Detail or
		// Extract view.
		String contents = null;
		View view = getView();
		if (view instanceof ListView) {
			contents = getPreviewGenerator().generateListContents2(
			    (ListView) view, true);
		}
		if (view instanceof DetailView) {
			contents = getPreviewGenerator().generateDetailContents2(
			   (DetailView) view, true);
		}
		if (view instanceof ExtractView) {
			contents = getPreviewGenerator().generateExtractContents2(
			  (ExtractView) view, true);
		}
		return contents;
	}
	
	/**
	 * @return View in PreviewComposite
	 */
	public static View getView(){
		return view;
	}

	/**
	 * Handles the selection of the style sheet	from the combo box.
	 * @param event
	 */
	protected void handleStyleSheetComboEvent(Event event) {
		String cssPath = styleSheetCombo.getText();
		// Selecting the default entry restores the original sheet. Any other entry is a path
		// relative to the workspace and is joined to the root location. For example, a root of
		// C:\ws plus /p/a.css becomes C:/ws/p/a.css once backslashes are turned into forward
		// slashes.
		if (cssPath.equals(MdlUIPlugin.getResourceString("_DEFAULT_STYLE_SHEET"))) {
			interfaceUnit.setStyleSheet(defaultStyleSheet);
		} else {
			String path =MdlUIPlugin.getWorkspaceRoot().getLocation().toOSString()+ cssPath;
			path = path.replace('\\', '/');
			interfaceUnit.setStyleSheet(path);
		}
		updatePreviewContents();
	}
	/**
	 * Obtains the preview generator and initializes it with the interface
	 * unit and the pattern.
	 */
	private void constructPreviewGenerator(){
		previewGenerator = MdlContext.getTechManager().getPreviewGenerator();
		previewGenerator.setInterfaceUnit(interfaceUnit);
		previewGenerator.setPattern(MdlContext.getPattern());
	}
	private static PreviewGenerator getPreviewGenerator(){
		return previewGenerator;
	}
	/**
	 * Shows or hides the page controls and refills the style sheet combo box.
	 * @param visible
	 */
	public void showPage(boolean visible) {
		// When hidden, the title label stays visible, resized to the combo's size, and shows the
		// no-selection-condition text instead of the title prompt.
		if (!visible) {							
			Point textSize = styleSheetCombo.getSize();
			pageTitleLabel.setSize(textSize.x, textSize.y);
			pageTitleLabel.setText(MdlUIPlugin.getResourceString("_NO_SELECTION_CONDITION"));
		} 
		else {
			Point textSize = styleSheetLabel.getSize();
			pageTitleLabel.setSize(textSize.x, textSize.y);
			pageTitleLabel.setText(MdlUIPlugin.getResourceString("_PAGE_TITLE"));
		}
				
		pageTitleLabel.setVisible(true);		
		pageTitle.setVisible(visible);
		previewButton.setVisible(visible);		
		styleSheetLabel.setVisible(visible);		
		styleSheetCombo.setVisible(visible);
		// Only the first view editor is shown or hidden here.
		viewEditors[0].setVisible(visible);
		
		// Style sheets are only offered when no color palette is selected
		styleSheetCombo.removeAll();
		// Style sheets are listed only when there is no colors map or it has no entry at key 0.
		// Otherwise the unit's style sheet is cleared.
		if (getModel().getCluster().getColors() == null || (getModel().getCluster().getColors().get(Integer.valueOf("0")) == null)) {
			List cssFiles = getCssFiles();
			styleSheetCombo.add(MdlUIPlugin.getResourceString("_DEFAULT_STYLE_SHEET"));
			String sheet = interfaceUnit.getStyleSheet();
			int index = 0;
			// The matching sheet is at combo position i+1 because "default" is at 0, yet
			// select(index) uses i. With no match, index stays 0, which selects the default entry.
			for (int i = 0; i < cssFiles.size(); i++) {
				if (cssFiles.get(i).toString().equals(sheet))
					index=i;
				styleSheetCombo.add(cssFiles.get(i).toString());
			}
			styleSheetCombo.select(index);
		}
		else
			interfaceUnit.setStyleSheet(null);
		styleSheetCombo.setEnabled((getModel().getCluster().getColors()==null || (getModel().getCluster().getColors().get(Integer.valueOf("0")) == null)));
	}
	/**
	 * @param interfaceUnit - sets interfaceUnit as current InterfaceUnit
	 */
	public void setInterfaceUnit(InterfaceUnit interfaceUnit){
		this.interfaceUnit = interfaceUnit;
	}
	/**
	 * 
	 * @param view - the view passed on to every view editor
	 */
	public void updateEditors(View view){
		for(int i=0;i<viewEditors.length;i++){
			if (viewEditors[i] != null)
				viewEditors[i].updateEditors(view);
		}
		// Reloads the real data only when this view's dataset appears among the changed datasets.
		// PreviewPage clears that list after all editors have been updated.
		if(getModel().getChangedDatasets().contains(view.getDataSet())){
			PreviewGenerator.initRealData();
		}
	}
	
	protected static List getCssFiles() {
		if (cssFiles == null) {
			Workspace workspace = (Workspace) MdlUIPlugin.getWorkspace();
			cssFiles = new ArrayList();
			IElementContentVisitor cssFileFinder = new IElementContentVisitor() {
				public boolean visitElement(
					ElementTree tree,
					IPathRequestor requestor,
					Object elementContents) {
					IPath path = requestor.requestPath();
					// Matches the extension "css" with exact case only, so "CSS" is skipped.
					// Returning true walks the whole workspace tree.
					if (path.getFileExtension() != null) {
						if (path.getFileExtension().equals("css"))
							cssFiles.add(path.toFile().toString());
					}
					return true;
				}
			};
			new ElementTreeIterator(workspace.getElementTree(), workspace.getRoot().getFullPath()).iterate(cssFileFinder);
		}
		return cssFiles;
	}
}
