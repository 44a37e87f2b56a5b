/*
 * Lets the user pick, for one web interaction, which JSP pages act as input and output pages:
 * existing pages chosen from the web content folder, or names of pages to be generated in the
 * destination folder. createControl builds two list sections and a preview pane, fills them from
 * the region data (adding Struts page lists when the interaction is not from WIT), and parses each
 * existing page into the region data's input and output page data. handleEvent and widgetSelected
 * react to radio, button and list selections, keeping the SWT lists in step with useInputPage,
 * useOutputPage, genInputPage and genOutputPage. validatePage pushes the chosen names and form
 * flags into the region data and shows the error from validateJSPs, and isPageComplete wraps it.
 * All shared state lives in the WTWebIntRegionData reached through the wizard, so the page must
 * belong to a WebInterActionWiz before createControl or setVisible runs.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.util.PluginUtil;
import com.ibm.etools.systems.core.ui.SystemWidgetHelpers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.jst.j2ee.internal.dialogs.FilteredFileSelectionDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.StructuredModelManager;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Buttons and the template check report through handleEvent (Listener), while the two page lists
 * report through widgetSelected (SelectionListener).
 */
public class NewJSPPage extends WizardPage implements Listener,
	SelectionListener {

    public static final String Copyright = "(C) Copyright Example Corp. 2002, 2006  All Rights Reserved.";
   // list used to show input pages
    protected List wtInputPageList = null;

    // buttons used to interact with pages corresponding to the list above
    protected Button wtInputPageBrowseButton = null;

    /**
     * Shares its composite with wtUseInputPageButton, so SWT treats the two as one radio group and
     * selecting either clears the other.
     */
    protected Button wtGenerateInputPageRadio = null;

    /**
     * Starts selected; when selected the input list shows useInputPage, otherwise it shows
     * genInputPage.
     */
    protected Button wtUseInputPageButton = null;

    /**
     * Enabled only while the input list has a selection; every remove path turns it off again.
     */
    protected Button wtInputPageRemoveButton = null;

    /**
     * Only meaningful in use-existing mode; handleEvent previews just the first selected item.
     */
    protected Button wtInputPreviewButton = null;

    /**
     * Only enabled in generate mode, and never for a Struts generated input page.
     */
    protected Button wtInputPageRenameButton = null;

    // list used to show output pages
    protected List wtOutputPageList = null;

    // buttons used to interact with pages corresponding to the list above
    protected Button wtOutputPageBrowseButton = null;

    /**
     * Shares its composite with wtUseOutputPageButton, so the two act as one radio group.
     */
    protected Button wtGenerateOutputPageRadio = null;

    /**
     * Starts selected; when selected the output list shows useOutputPage, otherwise genOutputPage.
     */
    protected Button wtUseOutputPageButton = null;

    /**
     * Enabled whenever the output list has a selection, in either mode.
     */
    protected Button wtOutputPageRemoveButton = null;

    /**
     * Only enabled in use-existing mode while an output page is selected.
     */
    protected Button wtOutputPreviewButton = null;

    /**
     * In generate mode, disabled when the last selected page is a Struts generated output page.
     */
    protected Button wtOutputPageRenameButton = null;

    // check box for creating page from template or not
    protected Button wtCreateFromTemplateCheck = null;

    // Preview pane
    protected JSPPreviewPane wtJSPPreviewPane = null;

    /**
     * Read-only field showing the workspace path of the page currently shown in the preview pane.
     */
    protected Text wtPageName = null;

    /**
     * Description captured when the controls are built; validatePage restores it as the message
     * whenever validation passes.
     */
    private String sPageDescription;

    /**
     * Names of input pages whose parsing threw; while non-empty, validateJSPs reports an error and
     * the page cannot complete.
     */
    protected HashSet inputFilesFailedToParse = new HashSet();

    /**
     * Output counterpart of inputFilesFailedToParse.
     */
    protected HashSet outputFilesFailedToParse = new HashSet();

    /**
     * Names of input pages from the interaction that were not found under the destination folder;
     * these take precedence over parse failures in validateJSPs.
     */
    protected HashSet inputFilesDoNotExist = new HashSet();

    /**
     * Output counterpart of inputFilesDoNotExist.
     */
    protected HashSet outputFilesDoNotExist = new HashSet();

    /**
     * Set once the invalid-component-names message has been shown, so isPageComplete shows it at
     * most once for this page object.
     */
    private boolean exitMsgIsDisplayed = false;

    /**
     * Pages from a WIT interaction that parsed but lacked valid component names; collected in
     * createControl and listed in the message from isPageComplete.
     */
    private Vector invalidPagesFromWitOrDiagram = new Vector();

    /**
     * Names of input pages to generate, relative to the destination folder and kept without a
     * leading slash, optionally prefixed by a subfolder such as "sub/Foo.jsp".
     */
    protected ArrayList genInputPage = new ArrayList();

    /**
     * Names of output pages to generate, in the same slash-less form as genInputPage; more than
     * one may be listed.
     */
    protected ArrayList genOutputPage = new ArrayList();

    /**
     * Existing output pages accepted for use; createControl adds valid pages from the interaction,
     * and the browse dialog adds web-content-relative paths that begin with a slash.
     */
    protected ArrayList useOutputPage = new ArrayList();

    /**
     * Existing input pages accepted for use, filled the same way as useOutputPage.
     */
    protected ArrayList useInputPage = new ArrayList();

    /**
     * Struts generated output page names; widgetSelected blocks renaming any page found here.
     */
    protected ArrayList genStrutsOutputPage = new ArrayList();

    /**
     * WTPair records of generated output pages renamed from the first name to the second;
     * validatePage hands them to the region data and init clears them.
     */
    protected ArrayList genOutRenamePage = new ArrayList();

    /**
     * Generated output page names added through the name dialog; handed to the region data with
     * the rename records.
     */
    protected ArrayList genOutAddPage = new ArrayList();

    /**
     * Default input page name most recently computed for generate mode.
     */
    protected String defaultInputPage = null;

    /**
     * Default output page name most recently computed for generate mode; removal of output pages
     * compares against it.
     */
    protected String defaultOutputPage = null;

    /**
     * True when the first Struts generated input page does not yet exist on disk; generate mode
     * then lists that page instead of a default name and disables rename.
     */
    private boolean bHasStrutsGenInputPage = false;

    /**
     * True when the first Struts generated output page does not yet exist; generate mode then
     * lists every Struts generated output page.
     */
    private boolean bHasStrutsGenOutputPage = false;

    // Flag for whether default output page is need or not
    private boolean genDefaultOutputPage = true;

    // Flag for whether default input page is need or not
    private boolean genDefaultInputPage = true;
    
    /**
     * Structured model manager set by init and used to read a page model for the preview pane.
     */
    protected IModelManager fModelManager = null;
 
    /**
     * Cached in createControl and used by setVisible to set the window title, so setVisible(true)
     * depends on createControl having run first.
     */
    private WebInterActionWiz wizard;
    /**
     * Full workspace path of the destination folder; dialog folder values are compared with it and
     * its length is cut off to get a subfolder, e.g. "/P/WebContent/app/sub" gives "/sub".
     */
    private String strFolder = null;
    /**
     * Folder of the generated page being renamed, built by getFolderName.
     */
    private String strSubFolder = null;
    /**
     * Workspace member found for strSubFolder, passed to the rename dialog as its starting folder.
     */
    private IResource containerResource = null;
    /**
     * Destination folder seen on the first visible showing; setVisible compares later folders with
     * it to decide whether generated names must be rebased.
     */
    private String oldDestinationFolder = null;
    /**
     * Set by setVisible when the destination folder differs from oldDestinationFolder.
     */
    private boolean isFolderChanged = false;

    /**
     * NewJSPPage constructor
     */
    public NewJSPPage() {
		// Region data is always reached through the wizard by getWebIntRegionData, so this
		// constructor still works with a null argument.
		this(null, "");
	}

    /**
     * NewJSPPage constructor
     */
    public NewJSPPage(WTWebIntRegionData regionData, String pageName) {

	super(pageName);
	// Runs before setTitle so the model manager and cleared record lists exist before any control
	// is built.
	init();
	setTitle(pageName);
    }
    
    /**
     * Called from the constructor and on every setVisible call, hide as well as show, so pending
     * output rename and add records are dropped each time the page changes visibility.
     */
    public void init(){
    	
    	if (genOutRenamePage != null && genOutRenamePage.size() > 0 )
    		genOutRenamePage.clear();
    	if (genOutAddPage != null && genOutAddPage.size() > 0)
    		genOutAddPage.clear();
    	
    	// Re-fetched on each call; the preview path reads models through this manager.
    	fModelManager = StructuredModelManager.getModelManager();
    	
    }

    /**
     * Creates the controls of the page.
     */
    @SuppressWarnings({ "restriction" })
	public void createControl(Composite parent) {
    	
	// Builds the page controls and then seeds both lists from the region data before the first
	// validation; ends by registering the control, help and mnemonics.
	wizard = (WebInterActionWiz) getWizard();
	
	// Captured before setVisible replaces the description, so the message restored by validatePage
	// is the one present when the controls were built.
	sPageDescription = getDescription();
	
	// layout the entire Composite
	GridLayout layout = new GridLayout();
	// Outer two-column composite with equal columns: the page lists on the left and the preview
	// pane on the right.
	Composite p = new Composite(parent, SWT.NONE);
	layout.numColumns = 2;
	layout.makeColumnsEqualWidth=true;
	layout.marginHeight = 0;
	layout.marginWidth = 10;
	p.setLayout(layout);
	GridData data = new GridData(GridData.FILL_BOTH);
	p.setLayoutData(data);


	//Set up left and right parts of the Page
	layout = new GridLayout();
	Composite comp = new Composite(p, SWT.NONE);
	layout.numColumns = 2;
	layout.marginWidth = 0;
	layout.verticalSpacing=10;
	comp.setLayout(layout);
	data = new GridData(GridData.FILL_BOTH);
	comp.setLayoutData(data);
	
	//the right part is Preview Pane to display the preview of the pages
	Composite right = new Composite(p, SWT.NONE);
	// The right column stacks a label, the read-only page name field and the preview pane.
	layout = new GridLayout();
	layout.marginHeight = 10;
	layout.marginWidth = 0;
	right.setLayout(layout);
	data = new GridData(GridData.FILL_BOTH);
	right.setLayoutData(data);

	Label l = new Label(right, SWT.LEFT);
	l.setText(WebIntResources.Page_preview_UI_);

	wtPageName = new Text(right, SWT.BORDER);
	data = new GridData(GridData.FILL_HORIZONTAL);
	wtPageName.setLayoutData(data);
	wtPageName.setEditable(false);

	wtJSPPreviewPane = new JSPPreviewPane(right, SWT.BORDER);

	// Start input jsp table
	layout = new GridLayout();
	Composite input_page_composite = new Composite(comp, SWT.NONE);
	layout.numColumns = 2;
	layout.marginWidth = 0;
	input_page_composite.setLayout(layout);
	data = new GridData(GridData.FILL_HORIZONTAL);
	data.horizontalSpan = 2;
	input_page_composite.setLayoutData(data);

	// use Generate Input Page button
	wtGenerateInputPageRadio = new Button(input_page_composite, SWT.RADIO);
	// The generate radio and the use radio each span both columns so the list and its button
	// column sit below them.
	wtGenerateInputPageRadio.setText(WebIntResources.Generate_input_JSP_UI_);
	data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.GRAB_HORIZONTAL);
	data.horizontalSpan = 2;
	wtGenerateInputPageRadio.setLayoutData(data);
	wtGenerateInputPageRadio.addListener(SWT.Selection, this);

	// use existing input page button
	wtUseInputPageButton = new Button(input_page_composite, SWT.RADIO);
	data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.GRAB_HORIZONTAL);
	data.horizontalSpan = 2;
	wtUseInputPageButton.setLayoutData(data);
	wtUseInputPageButton.setText(WebIntResources.Use_Input_Page__UI_);
	wtUseInputPageButton.addListener(SWT.Selection, this);
	// Use-existing is the default; the list and browse button take their enabled state from this
	// selection just below.
	wtUseInputPageButton.setSelection(true);

	// input page list
	wtInputPageList = new List(input_page_composite, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
	// The list spans four rows so the four buttons stack beside it; SWT.MULTI allows removing
	// several pages at once.
	data = new GridData(GridData.FILL_HORIZONTAL);
	data.horizontalIndent = 20;
	data.grabExcessHorizontalSpace = true;
	data.verticalSpan = 4;
	data.widthHint = 280;
	data.heightHint = 100;
	wtInputPageList.setLayoutData(data);
	wtInputPageList.setEnabled(wtUseInputPageButton.getSelection());
	wtInputPageList.addSelectionListener(this);

	// browse button
	wtInputPageBrowseButton = new Button(input_page_composite, SWT.PUSH);
	data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	wtInputPageBrowseButton.setLayoutData(data);
	wtInputPageBrowseButton.setText(WebIntResources.Add____UI__UI_);
	wtInputPageBrowseButton.addListener(SWT.Selection, this);
	wtInputPageBrowseButton
		.setEnabled(wtUseInputPageButton.getSelection());

	// remove page button
	wtInputPageRemoveButton = new Button(input_page_composite, SWT.PUSH);
	data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	wtInputPageRemoveButton.setLayoutData(data);
	wtInputPageRemoveButton.setText(WebIntResources.Remove_UI__UI_);
	wtInputPageRemoveButton.addListener(SWT.Selection, this);
	// Remove, preview and rename start disabled and are enabled by widgetSelected once something
	// is selected.
	wtInputPageRemoveButton.setEnabled(false);

	//preview the page button
	wtInputPreviewButton = new Button(input_page_composite, SWT.PUSH);
	data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	wtInputPreviewButton.setLayoutData(data);
	wtInputPreviewButton.setText(WebIntResources.Preview_UI__UI_);
	wtInputPreviewButton.addListener(SWT.Selection, this);
	wtInputPreviewButton.setEnabled(false);
	
	//Rename the page button
	wtInputPageRenameButton = new Button(input_page_composite, SWT.PUSH);
	data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	wtInputPageRenameButton.setLayoutData(data);
	wtInputPageRenameButton.setText(WebIntResources.Rename_UI__UI_);
	wtInputPageRenameButton.addListener(SWT.Selection, this);
	wtInputPageRenameButton.setEnabled(false);

	// separator between input and output sections
	Label separator1 = new Label(comp, SWT.SEPARATOR | SWT.HORIZONTAL);
	data = new GridData(GridData.FILL_HORIZONTAL);
	data.horizontalSpan = 2;
	separator1.setLayoutData(data);

	// Start output jsp
	layout = new GridLayout();
	Composite output_page_composite = new Composite(comp, SWT.NONE);
	layout.numColumns = 2;
	layout.marginWidth = 0;
	output_page_composite.setLayout(layout);
	data = new GridData(GridData.FILL_HORIZONTAL);
	data.horizontalSpan = 2;
	output_page_composite.setLayoutData(data);

	// use Generate Output Page button
	wtGenerateOutputPageRadio = new Button(output_page_composite,
		SWT.RADIO);
	wtGenerateOutputPageRadio.setText(WebIntResources.Generate_output_JSP_UI_);
	data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.GRAB_HORIZONTAL);
	data.horizontalSpan = 2;
	wtGenerateOutputPageRadio.setLayoutData(data);
	wtGenerateOutputPageRadio.addListener(SWT.Selection, this);

	// use existing output page button
	wtUseOutputPageButton = new Button(output_page_composite, SWT.RADIO);
	data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.GRAB_HORIZONTAL);
	data.horizontalSpan = 2;
	wtUseOutputPageButton.setLayoutData(data);
	wtUseOutputPageButton.setText(WebIntResources.Use_Output_Page__UI_);
	wtUseOutputPageButton.addListener(SWT.Selection, this);
	wtUseOutputPageButton.setSelection(true);

	// output page list
	wtOutputPageList = new List(output_page_composite, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
	data = new GridData(GridData.FILL_HORIZONTAL);
	data.horizontalIndent = 20;
	data.verticalSpan = 4;
	data.grabExcessHorizontalSpace = true;
	data.widthHint = 280;
	data.heightHint = 100;
	wtOutputPageList.setLayoutData(data);
	wtOutputPageList.setEnabled(wtUseOutputPageButton.getSelection());
	wtOutputPageList.addSelectionListener(this);

	// browse button
	wtOutputPageBrowseButton = new Button(output_page_composite, SWT.PUSH);
	data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	wtOutputPageBrowseButton.setLayoutData(data);
	wtOutputPageBrowseButton.setText(WebIntResources.Add____UI__UI_);
	wtOutputPageBrowseButton.addListener(SWT.Selection, this);
	wtOutputPageBrowseButton.setEnabled(wtUseOutputPageButton
		.getSelection());

	// remove page button
	wtOutputPageRemoveButton = new Button(output_page_composite, SWT.PUSH);
	data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	wtOutputPageRemoveButton.setLayoutData(data);
	wtOutputPageRemoveButton.setText(WebIntResources.Remove_UI__UI_);
	wtOutputPageRemoveButton.addListener(SWT.Selection, this);
	wtOutputPageRemoveButton.setEnabled(false);

	//preview page button
	wtOutputPreviewButton = new Button(output_page_composite, SWT.PUSH);
	data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	wtOutputPreviewButton.setLayoutData(data);
	wtOutputPreviewButton.setText(WebIntResources.Preview_UI__UI_);
	wtOutputPreviewButton.addListener(SWT.Selection, this);
	wtOutputPreviewButton.setEnabled(false);
	
	//Rename page button
	wtOutputPageRenameButton = new Button(output_page_composite, SWT.PUSH);
	data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	wtOutputPageRenameButton.setLayoutData(data);
	wtOutputPageRenameButton.setText(WebIntResources.Rename_UI__UI_);
	wtOutputPageRenameButton.addListener(SWT.Selection, this);
	wtOutputPageRenameButton.setEnabled(false);

	// Project and web content root are used to resolve Struts page names; when the project has no
	// web content folder, names are resolved against the project instead.
	IProject ip = getWebIntRegionData().getProject();
	IContainer webModuleServerRoot = PluginUtil.getWebContentFolder(ip);
	// strFolder must be set before any name dialog opens, since the dialogs cut its length off the
	// chosen folder path.
	if (getWebIntRegionData() != null && getWebIntRegionData().getDestinationFolder() != null){
		strFolder = getWebIntRegionData().getDestinationFolder().getFullPath().toString();
	}
	// True when the first Struts input page already exists, which forces use-existing mode for the
	// input side.
	boolean bHasStrutsInputPage = false;
	boolean bHasStrutsOutputPage = false;
	// Struts page lists are merged only for an interaction not from WIT; each of the four lists is
	// appended to its WInt vector and only its first entry is checked on disk.
	if(!getWebIntRegionData().isFromWIT() && getWebIntRegionData().getWInt()!= null)
	{
		Vector in = getWebIntRegionData().getWInt().inputPages;
		ArrayList pages = getWebIntRegionData().getStrutsInputPages();
		// Removes case-insensitive duplicates while keeping the first occurrence; update is false
		// because no rename or add records exist yet.
		pages=removeDuplicatePages(pages, false);
		if (pages != null){
			Iterator it = pages.iterator();
			while ( it.hasNext() ){
				String strPage = (String)it.next();
				in.add(strPage);
			}
			// Only the first Struts input page decides the mode: if it exists the input side is
			// forced to use-existing.
			if (pages.size() > 0){
				String pagename = (String)pages.get(0);
				pagename = WebIntUtils.stripLeadingSlash(pagename);
				if(ip != null)
				{
					IFile ifile = null;
					if(webModuleServerRoot != null)
					{
						IPath ipPagename = new Path(pagename);
						ifile = webModuleServerRoot.getFile(ipPagename);
						
					}
					else
						ifile = ip.getFile(pagename);
					// An existing page means there is something to use, so the use radio is
					// selected below.
					if(ifile.exists())
					bHasStrutsInputPage=true;
				}
			}
		}
		in = getWebIntRegionData().getWInt().genInputPages;
		// Generated Struts pages are appended without duplicate removal.
		pages = getWebIntRegionData().getStrutsGenInputPages();
		if (pages != null){
			Iterator it = pages.iterator();
			while ( it.hasNext() ){
				String strPage = (String)it.next();
				in.add(strPage);
			}
			
			if (pages.size() > 0){
				String pagename = (String)pages.get(0);
				pagename = WebIntUtils.stripLeadingSlash(pagename);
				if(ip != null)
				{
					IFile ifile = null;
					if(webModuleServerRoot != null)
					{
						IPath ipPagename = new Path(pagename);
						ifile = webModuleServerRoot.getFile(ipPagename);
						
					}
					else
						ifile = ip.getFile(pagename);
					// Inverted test: a generated Struts page counts only if it does not exist yet,
					// since an existing one is handled as a normal page.
					if(!ifile.exists())
					bHasStrutsGenInputPage = true;
				}
			}
		}
		in = getWebIntRegionData().getWInt().outputPages;
		// Struts output pages get the same duplicate removal and first-entry existence check as
		// the input pages.
		pages = getWebIntRegionData().getStrutsOutputPages();
		pages=removeDuplicatePages(pages, false);
		if (pages != null){
			Iterator it = pages.iterator();
			while ( it.hasNext() ){
				String strPage = (String)it.next();
				in.add(strPage);
			}
			if (pages.size() > 0){
				String pagename = (String)pages.get(0);
				pagename = WebIntUtils.stripLeadingSlash(pagename);
				if(ip != null)
				{
					IFile ifile = null;
					if(webModuleServerRoot != null)
					{
						IPath ipPagename = new Path(pagename);
						ifile = webModuleServerRoot.getFile(ipPagename);
						
					}
					else
						ifile = ip.getFile(pagename);
					if(ifile.exists() )
						bHasStrutsOutputPage=true;
				}
			}
		}
		in = getWebIntRegionData().getWInt().genOutputPages;
		// Generated Struts output pages get the same inverted check as the generated input pages.
		pages = getWebIntRegionData().getStrutsGenOutputPages();
		if (pages != null){
			Iterator it = pages.iterator();
			while ( it.hasNext() ){
				String strPage = (String)it.next();
				in.add(strPage);
			}
			if (pages.size() > 0){
				String pagename = (String)pages.get(0);
				pagename = WebIntUtils.stripLeadingSlash(pagename);
				if(ip != null)
				{
					IFile ifile = null;
					if(webModuleServerRoot != null)
					{
						IPath ipPagename = new Path(pagename);
						ifile = webModuleServerRoot.getFile(ipPagename);
						
					}
					else
						ifile = ip.getFile(pagename);
					if(!ifile.exists())
					bHasStrutsGenOutputPage = true;
				}
			}
		}
		// All four radios are disabled first and re-enabled per side below; for example, an
		// existing Struts input page leaves only the use radio enabled, while a missing generated
		// one selects and enables the generate radio.
		wtGenerateInputPageRadio.setEnabled(false);
		wtGenerateOutputPageRadio.setEnabled(false);
		wtInputPageBrowseButton.setEnabled(false);
		wtOutputPageBrowseButton.setEnabled(true);
		wtUseInputPageButton.setEnabled(false);
		wtUseOutputPageButton.setEnabled(false);
		// The use radio is enabled in every branch; the generate radio only when no Struts input
		// page exists.
		if (bHasStrutsInputPage) {
			wtGenerateInputPageRadio.setSelection(false);
			wtUseInputPageButton.setSelection(true);
			wtUseInputPageButton.setEnabled(true);
		}
		else {
			if (bHasStrutsGenInputPage) {
				wtGenerateInputPageRadio.setSelection(true);
				wtUseInputPageButton.setSelection(false);
				wtGenerateInputPageRadio.setEnabled(true);
			}
			else {
				wtGenerateInputPageRadio.setSelection(false);
				wtUseInputPageButton.setSelection(true); 
				wtGenerateInputPageRadio.setEnabled(true);
			}
			wtUseInputPageButton.setEnabled(true);
		}
		// Same selection rules as the input side, driven by the output flags.
		if (bHasStrutsOutputPage) {
			wtGenerateOutputPageRadio.setSelection(false);
			wtUseOutputPageButton.setSelection(true);
			wtUseOutputPageButton.setEnabled(true);
		}
		else {
			if (bHasStrutsGenOutputPage){
				wtGenerateOutputPageRadio.setSelection(true);
				wtUseOutputPageButton.setSelection(false);
				wtGenerateOutputPageRadio.setEnabled(true);
			}
			else {
				wtGenerateOutputPageRadio.setSelection(false);
				wtUseOutputPageButton.setSelection(true);
				wtGenerateOutputPageRadio.setEnabled(true);
			}
			wtUseOutputPageButton.setEnabled(true);
		}

	}
	else {
		// A WIT interaction with pages starts with generation disabled; the check after the
		// template section re-enables it only when both lists end up empty.
		if( getWebIntRegionData().isFromWIT() && getWebIntRegionData().getWInt()!= null)
		{
			wtGenerateOutputPageRadio.setEnabled(false);
			wtGenerateInputPageRadio.setEnabled(false);
		}
	}
	
	// Lists the interaction's pages and parses each existing one; pages from the web diagram are
	// merged in first so each name appears once.
	if (getWebIntRegionData().getWInt() != null) {
		Vector in = getWebIntRegionData().getWInt().inputPages;
		// Adds only web-diagram pages whose slash-less name is not already in the vector.
		mergeWitAndWDPages(in, getWebIntRegionData().getStrutsInputPages());
		for (int i = 0; i < in.size(); i++) {
			String pageName = (String) in.elementAt(i);
			String tpageName = WebIntUtils.stripLeadingSlash(pageName);
			// Every list item carries exactly one leading slash, which removeInputPages relies on
			// when it strips the first character.
			wtInputPageList.add( new StringBuffer("/").append(tpageName).toString() );

			// page is the file system location handed to the parser, while ifPage is the workspace
			// file used for the existence check.
			String page = getWebIntRegionData().getDestinationFolder()
				.getLocation().append(pageName).toString();
			IFile ifPage = getWebIntRegionData().getDestinationFolder()
				.getFile(new Path(pageName));
			// A missing page stays in the list and its name blocks validation through
			// inputFilesDoNotExist until the user removes it.
			if (!ifPage.exists()) {
			    System.err
				.println(" input page = "
					+ ifPage.getFullPath()
					+ " does not exist.");
			    inputFilesDoNotExist.add(pageName);
			}
			else if (ifPage.exists()) {
			    try {

					// Parses the page into the region data's input page data; any exception lands
					// in the catch below.
					getWebIntRegionData().getInputPagesData().addInputPage(
						getWebIntRegionData().getVCTParser(
							pageName), page, pageName,
						ifPage, getWebIntRegionData());
					// Only pages with valid component names go into useInputPage, so switching
					// back to use-existing mode lists just those.
					if (getWebIntRegionData().getVCTParser(pageName).jspHasValidComponentNames) { 
					   useInputPage.add(pageName);    // only add valid pages to list of resources.

					} else { 

					   // The page just appended is always the last list item, so removing that
					   // index undoes the add and also removes it from the page data and the input
					   // mappings.
					   removeInputPages(new int[] {wtInputPageList.getItemCount()-1});    
                       // remove invalid page from web page list.  this removal 
                       // should result in the proper update of the page lists;

					   if (getWebIntRegionData().isFromWIT()) {
					     // Only WIT pages are reported in the message from isPageComplete.
					     invalidPagesFromWitOrDiagram.add(pageName);
					   }

					} 


				} catch (Exception e) { // the page could not be parsed
				// A page that fails to parse stays listed and blocks validation through
				// inputFilesFailedToParse.
				String pName = ifPage.getFullPath().toString();
				System.err
					   .println(" input page = "
						+ pName
						+ " failed to parse.");
				 inputFilesFailedToParse.add(pageName);
				}
			}
		}
		in = getWebIntRegionData().getWInt().outputPages;
		// Output pages get the same merge, listing and parse steps as the input pages.
		mergeWitAndWDPages(in, getWebIntRegionData().getStrutsOutputPages());
		for (int i = 0; i < in.size(); i++) {
			String pageName = (String) in.elementAt(i);

			String tpageName = WebIntUtils.stripLeadingSlash(pageName);
			// Displayed with a single leading slash, matching the form removeOutputPages expects.
			wtOutputPageList.add( new StringBuffer("/").append(tpageName).toString() );

			String page = getWebIntRegionData().getDestinationFolder()
				.getLocation().append(pageName).toString();
			IFile ifPage = getWebIntRegionData().getDestinationFolder()
				.getFile(new Path(pageName));
			// A missing output page stays listed and blocks validation through
			// outputFilesDoNotExist.
			if (!ifPage.exists()) {
			    System.err
				.println(" output page = "
					+ ifPage.getFullPath()
					+ " does not exist.");
			    outputFilesDoNotExist.add(pageName);
			}

			else if (ifPage.exists()) {
			    try {

				getWebIntRegionData().getOutputPagesData()
					.addOutputPage(
						getWebIntRegionData().getVCTParser(
							pageName), page,
						pageName, ifPage, getWebIntRegionData());
					// Only pages with valid component names become usable output pages.
					if (getWebIntRegionData().getVCTParser(pageName).jspHasValidComponentNames) { 

					   useOutputPage.add(pageName);  // only add valid pages to list of resources

					} else { 
					    // Removes the item appended in this iteration, which is always the last
					    // one, along with its page data and mappings.
					    removeOutputPages(new int[] {wtOutputPageList.getItemCount()-1});
                        // remove invalid page from web page list.  this removal 
                        // should result in the proper update of the page lists;
						if (getWebIntRegionData().isFromWIT()) {
 						   invalidPagesFromWitOrDiagram.add(pageName);
                        }
					} 
		
			    } catch (Exception e) { // the page could not be parsed
			    // Parse failures stay listed and are reported by validateJSPs.
			    String pName = ifPage.getFullPath().toString();
			    System.err
				    .println(" output page = "
					    + pName
					    + " failed to parse.");
			    outputFilesFailedToParse.add(pageName);
			    }
			}
		}
	}

	// separator for "Page template section"
	Label separator2 = new Label(comp, SWT.SEPARATOR | SWT.HORIZONTAL);
	data = new GridData(GridData.FILL_HORIZONTAL);
	data.horizontalSpan = 2;
	separator2.setLayoutData(data);

	// Create from template button
	layout = new GridLayout();
	Composite page_template_composite = new Composite(comp, SWT.NONE);
	layout.numColumns = 2;
	layout.marginWidth = 0;
	page_template_composite.setLayout(layout);
	data = new GridData(GridData.FILL_HORIZONTAL);
	data.horizontalSpan = 2;
	page_template_composite.setLayoutData(data);

	// create from template model button
	wtCreateFromTemplateCheck = new Button(page_template_composite,
		SWT.CHECK);
	wtCreateFromTemplateCheck
		.setText(WebIntResources._UI_Create_From_Template_);
	data = new GridData(GridData.FILL_HORIZONTAL);
	data.horizontalSpan = 2;
	wtCreateFromTemplateCheck.setLayoutData(data);
	wtCreateFromTemplateCheck.setSelection(false);
	wtCreateFromTemplateCheck.addListener(SWT.Selection, this);

	// Grouped as (both lists empty) OR (not from WIT): generation is always allowed for non-WIT
	// interactions, and for WIT only when no pages were listed.
	if ((wtInputPageList.getItemCount() == 0)
		&& (wtOutputPageList.getItemCount() == 0) || !(getWebIntRegionData().isFromWIT())) {
	    wtGenerateInputPageRadio.setEnabled(true);
	    wtGenerateOutputPageRadio.setEnabled(true);
	}

	// Validation runs here both to set completeness and to push the initial page names and form
	// flags into the region data.
	setPageComplete(validatePage());
	
	// Must follow validatePage, which sets the input-form and result-form flags from the radio
	// state that decides whether templates apply.
	if (getWebIntRegionData().isInputFormToBeMade() ||
		getWebIntRegionData().isResultFormToBeMade())
	    wtCreateFromTemplateCheck.setEnabled(true);
	else
	    wtCreateFromTemplateCheck.setEnabled(false);

	// setControl must precede the help and mnemonic calls, which work on the registered control.
	setControl(p);
	WorkbenchHelp.setHelp(getControl(),
		WebIntWizardHelpIDs.IOPAGE_PAGE_ID);
	SystemWidgetHelpers.setWizardPageMnemonics(p);
    }
    
   /**
    * Appends to the WIT list each web-diagram page not already in it, comparing names with the
    * leading slash stripped; e.g. WIT ["/a.jsp"] and diagram ["a.jsp", "b.jsp"] adds only
    * "/b.jsp".
    */
   private void mergeWitAndWDPages(Vector pageListFromWit, ArrayList pageListFromWebDiagram) {
   	// A null web-diagram list leaves the WIT list unchanged.
   	if (pageListFromWebDiagram != null) {
	    // Additions are gathered first, so comparisons run only against the original WIT entries.
	    ArrayList tempList = new ArrayList();
	    
		for (int i = 0; i < pageListFromWebDiagram.size(); i++) {
			String wdPage = WebIntUtils
				.stripLeadingSlash((String) pageListFromWebDiagram
					.get(i));
			boolean bFound = false;
			for (int j = 0; j < pageListFromWit.size(); j++) {
				String witPage = WebIntUtils
					.stripLeadingSlash((String) pageListFromWit
						.elementAt(j));
				if (witPage.equals(wdPage)) {
					bFound = true;
					break;
				}
			}
			if (!bFound) {
				tempList.add( new StringBuffer("/").append(wdPage).toString() );
			}
		}
		for (int i = 0; i < tempList.size(); i++) {
			String addPage = (String) tempList.get(i);
			pageListFromWit.add(addPage);
		}
    }
   }

    /**
     * Removes the given list indices from the input list, the error sets, useInputPage, the region
     * data's input page data and its input mappings.
     */
    protected void removeInputPages(int s[]) {
       	if (s != null) {
		String pageName = "";
		// List items are read by index before anything is removed from the list, so the indices
		// stay valid through the loop.
		for (int i = 0; i < s.length; i++) {
			pageName=wtInputPageList.getItem(s[i]);
			// Every list item starts with a slash, so substring(1) gives the slash-less form in
			// which createControl may have recorded the name in the error sets; both forms are
			// removed.
			if (pageName.indexOf('/')!=-1) {
				String tmp=pageName.substring(1);
				inputFilesFailedToParse.remove(tmp);
				inputFilesDoNotExist.remove(tmp);
			    }
			inputFilesFailedToParse.remove(pageName);
			inputFilesDoNotExist.remove(pageName);
			WTWebIntRegionData regionData = getWebIntRegionData();
			regionData.getInputPagesData().removePage(pageName, regionData);
			regionData.deletePageFromInputMappings(pageName);
			useInputPage.remove(pageName);
		}
	   	// The SWT items are removed in one call after all bookkeeping is done.
	   	wtInputPageList.remove(s);
    }

	// Selection is gone after removal, so remove and preview are turned off; a null index array
	// only does this.
	wtInputPageRemoveButton.setEnabled(false);
	wtInputPreviewButton.setEnabled(false);
    }

    /**
     * Output counterpart of removeInputPages: clears the error sets, useOutputPage, the output
     * page data and the output mappings before removing the list items.
     */
    protected void removeOutputPages(int s[]) {

       	if (s != null) {
		String pageName = "";
		for (int i = 0; i < s.length; i++) {
			pageName=wtOutputPageList.getItem(s[i]);
			if (pageName.indexOf('/')!=-1) {
				String tmp=pageName.substring(1);
				outputFilesFailedToParse.remove(tmp);
				outputFilesDoNotExist.remove(tmp);
			}
			outputFilesFailedToParse.remove(pageName);
			outputFilesDoNotExist.remove(pageName);
			WTWebIntRegionData regionData = getWebIntRegionData();
			regionData.getOutputPagesData()
			.removePage(pageName, regionData);
			regionData.deletePageFromOutputMappings(pageName);
			useOutputPage.remove(pageName);
		}
	// Removed after the loop so item indices read inside it stay valid.
	wtOutputPageList.remove(s);
    }

	// With nothing selected, remove and preview are disabled.
	wtOutputPageRemoveButton.setEnabled(false);
	wtOutputPreviewButton.setEnabled(false);
	
    }

    /**
     * Dispatches button and check events by source widget, then recomputes page completeness;
     * browse, remove and rename branches depend on which radio of the pair is selected.
     */
    @SuppressWarnings("restriction")
	public void handleEvent(Event ev) {

	// The widget from which the event originates
	Widget source = ev.widget;

	// SWT also sends a Selection event to the radio that loses selection, so this branch runs on
	// every switch between use and generate; events from the generate radio itself match no
	// branch.
	if (source == wtUseInputPageButton) {
		// Use-existing mode shows the accepted existing pages and enables browsing.
		if (wtUseInputPageButton.getSelection()) {
			setInputPageList( useInputPage );
			wtInputPageBrowseButton.setEnabled(true);
			wtInputPageRemoveButton.setEnabled(wtInputPageList.getSelectionCount() > 0);
			wtInputPreviewButton.setEnabled(wtInputPageRemoveButton.isEnabled());
			wtInputPageRenameButton.setEnabled(false);
		} else {
			// Default name is prefix plus "Input.jsp", numbered until free: with prefix "Cust", if
			// CustInput.jsp exists the next try is CustInput1.jsp, then CustInput2.jsp.
			if (genDefaultInputPage && !bHasStrutsGenInputPage) {
				String prefix = getWebIntRegionData().getWitPrefix();
				ArrayList pages = new ArrayList();
				String inputPage = new StringBuffer(String.valueOf(prefix)).append("Input.jsp").toString();
				String startPageName = new StringBuffer(String.valueOf(prefix)).append("Input").toString();
				int count = 0;
				while (isJspFileExist(inputPage)) {
					count = count + 1;
					inputPage = new StringBuffer(startPageName).append(count).append(".jsp").toString();
				}
				defaultInputPage = inputPage;
				pages.add(inputPage);
				setGenInputPage(pages);
			}
			else if (bHasStrutsGenInputPage)
			{
				ArrayList pages = new ArrayList();
				// Uses the first Struts generated input page with its leading slash removed.
				pages.add(WebIntUtils.stripLeadingSlash((String)getWebIntRegionData().getStrutsGenInputPages().get(0)));
				setGenInputPage(pages);
			}
			setInputPageList(genInputPage);
			// Generate mode allows one generated input page: browse is available only while the
			// list is empty.
			wtInputPageBrowseButton
				.setEnabled(wtInputPageList.getItemCount() == 0);
			wtInputPageRemoveButton
				.setEnabled(wtInputPageList.getSelectionCount() > 0);
			wtInputPreviewButton.setEnabled(false);
			// Rename is blocked for a Struts generated input page, whose name comes from the
			// Struts configuration.
			wtInputPageRenameButton.setEnabled(wtInputPageList.getSelectionCount() > 0 && !bHasStrutsGenInputPage);
			getWebIntRegionData().setInputFormToBeMade(true);
		}
		wtInputPageList.setEnabled(true);
		// Templates apply only when at least one side generates a page.
		wtCreateFromTemplateCheck.setEnabled(
			!wtUseInputPageButton.getSelection()
				|| !wtUseOutputPageButton.getSelection());
		// A template selection is cleared when the check becomes disabled so the region data stops
		// using the template.
		if (!wtCreateFromTemplateCheck.getEnabled() 
				&& wtCreateFromTemplateCheck.getSelection())
			wtCreateFromTemplateCheck.setSelection(false);
		// Syncs the region data's template flag with the check, disposing template work when it is
		// off.
		handlePageTemplateModelSelection();   
		
	    // Switching back to existing pages discards generated JSP models, the source file model
	    // and temporary files.
	    if (wtUseInputPageButton.getSelection())
		{
	    	getWebIntRegionData().disposeJSPModels();
	    	getWebIntRegionData().resetSourceFileModel();
	    	WebIntFileUtils fileUtil = new WebIntFileUtils();
	    	fileUtil.deleteTempFiles(getWebIntRegionData());
		}
	} else if (source == wtInputPageBrowseButton&&wtUseInputPageButton.getSelection()) {
	    // In use-existing mode browse opens a file chooser; in generate mode it asks for a new
	    // page name.
	    handleInputPageBrowseButtonPressed(source);
	} else if (source == wtInputPageBrowseButton&&wtGenerateInputPageRadio.getSelection()) {
	    handleGenInputPageBrowseButtonPressed(source);
	} else if (source == wtUseOutputPageButton) {
		// Unlike the input side, output browse stays enabled in both modes, so several generated
		// output pages can be added.
		wtOutputPageList.setEnabled(true);
		wtOutputPageBrowseButton.setEnabled(true);
		if (wtUseOutputPageButton.getSelection())  {
			setOutputPageList(useOutputPage);
			wtOutputPageRemoveButton.setEnabled(wtOutputPageList.getSelectionCount()>0);
			wtOutputPreviewButton.setEnabled(wtOutputPageRemoveButton.isEnabled());
			wtOutputPageRenameButton.setEnabled(false);
		} else {
			// Same numbering as the input default, with "Results": CustResults.jsp, then
			// CustResults1.jsp, and so on.
			if (genDefaultOutputPage && !bHasStrutsGenOutputPage) {
				String prefix = getWebIntRegionData().getWitPrefix();
				ArrayList pages = new ArrayList();
				String outputPage = new StringBuffer(String.valueOf(prefix)).append("Results.jsp").toString();
				String startPageName = new StringBuffer(String.valueOf(prefix)).append("Results").toString();
				int count = 0;
				while (isJspFileExist(outputPage)) {
					count = count + 1;
					outputPage = new StringBuffer(startPageName).append(count).append(".jsp").toString();
				}
				defaultOutputPage = outputPage;
				pages.add(outputPage);
				setGenOutputPage(pages);
			}
			else if (bHasStrutsGenOutputPage)
			{
				// All Struts generated output pages are listed, slash-stripped, and also recorded
				// in genStrutsOutputPage so widgetSelected can block renaming them.
				ArrayList wOutputPages = getWebIntRegionData().getStrutsGenOutputPages();
				ArrayList tOutputPages = new ArrayList();
				for (int idx=0; idx<wOutputPages.size(); idx++)
					tOutputPages.add(WebIntUtils.stripLeadingSlash((String)wOutputPages.get(idx)));
				// Both setters fill only empty lists, so names already chosen survive toggling
				// between modes.
				setGenStrutsOutputPage(tOutputPages);
				setGenOutputPage(tOutputPages);
			}
			setOutputPageList(genOutputPage);
			wtOutputPreviewButton.setEnabled(false);
			wtOutputPageRemoveButton.setEnabled(wtOutputPageList.getSelectionCount() > 0);
		    wtOutputPageRenameButton.setEnabled(wtOutputPageList.getSelectionCount() > 0);
			getWebIntRegionData().setResultFormToBeMade(true);
		}
		// Recomputed after the output radios change, with the same template rules as the input
		// branch.
		wtCreateFromTemplateCheck.setEnabled(
			!wtUseInputPageButton.getSelection()
				|| !wtUseOutputPageButton.getSelection());
	    if (!wtCreateFromTemplateCheck.getEnabled()
	    		&& wtCreateFromTemplateCheck.getSelection()) {
			wtCreateFromTemplateCheck.setSelection(false);
		}

		handlePageTemplateModelSelection();

		if (wtUseOutputPageButton.getSelection()) {
			getWebIntRegionData().disposeJSPModels();
			getWebIntRegionData().resetSourceFileModel();
			WebIntFileUtils fileUtil = new WebIntFileUtils();
			fileUtil.deleteTempFiles(getWebIntRegionData());
		}
	} else if (source == wtOutputPageBrowseButton&&wtUseOutputPageButton.getSelection()) {
		// The same file chooser handles output pages; it tells the sides apart by the source
		// widget.
		handleInputPageBrowseButtonPressed(source);
	} else if (source == wtOutputPageBrowseButton&&wtGenerateOutputPageRadio.getSelection()) {
		handleGenOutputPageBrowseButtonPressed(source);
	} else if (source == wtInputPageRemoveButton) {
		// Use Input Page is selected
		if(wtUseInputPageButton.getSelection()) {
		// Existing pages go through removeInputPages so page data and mappings are cleaned up as
		// well.
		removeInputPages(wtInputPageList.getSelectionIndices());
		// Generate Input Page is selected
		} else {
			// Generated pages exist only as names, so they are removed from genInputPage by their
			// slash-less form.
			int s[] = wtInputPageList.getSelectionIndices();
			if (s != null) {
				String pageName = "";
				for (int i = 0; i < s.length; i++) {
					pageName=wtInputPageList.getItem(s[i]);
					pageName = WebIntUtils.stripLeadingSlash(pageName);
					genInputPage.remove(pageName);
				}
				wtInputPageList.remove(s);
			}

			wtInputPageRemoveButton.setEnabled(false);
			wtInputPageRenameButton.setEnabled(false);
			// The generated set changed, so prepared JSP models and temporary files are discarded.
			getWebIntRegionData().disposeJSPModels();
			getWebIntRegionData().resetSourceFileModel();
			WebIntFileUtils fileUtil = new WebIntFileUtils();
			fileUtil.deleteTempFiles(getWebIntRegionData());
		}
	    wtInputPageBrowseButton.setEnabled(wtInputPageList.getItemCount() == 0);
	} else if (source == wtOutputPageRemoveButton) {
		// Use Output Page is selected
		if(wtUseOutputPageButton.getSelection()) {
			// Existing output pages are cleaned up through removeOutputPages.
			removeOutputPages(wtOutputPageList.getSelectionIndices());
		// Generate Output Page is selected
		} else {
    		// Removes generated output names in their slash-less form, then the list items.
    		int s[] = wtOutputPageList.getSelectionIndices();
			if (s != null) {
				String pageName = "";
				for (int i = 0; i < s.length; i++) {
					pageName=wtOutputPageList.getItem(s[i]);
					pageName = WebIntUtils.stripLeadingSlash(pageName);
					genOutputPage.remove(pageName);
				}
				wtOutputPageList.remove(s);
				
				// Passes the last name read in the loop, dropping rename and add records whose new
				// name matches it.
				updatePagesAferRemove(pageName);
		    }
			if (wtOutputPageList.indexOf(defaultOutputPage) == -1)
				genDefaultOutputPage = false;
			wtOutputPageRemoveButton.setEnabled(false);
			wtOutputPageRenameButton.setEnabled(false);
			getWebIntRegionData().disposeJSPModels();
	    	getWebIntRegionData().resetSourceFileModel();
			WebIntFileUtils fileUtil = new WebIntFileUtils();
	    	fileUtil.deleteTempFiles(getWebIntRegionData());
		}
	} else if (source == wtInputPreviewButton) {
		// Previews the first selected input page, resolved under the project's web content folder.
		IContainer container = getCurrentContainer();
		String fullPageName = container.getLocation()
			.append(wtInputPageList.getSelection()[0]).toString();

		// The model is obtained for read and released in finally, so a failed navigate does not
		// leave a read reference behind.
		IDOMModel model = null;
		IFile previewFile=null;
		try {
			previewFile = PluginUtil.getWebContentFolder(getWebIntRegionData().getProject()).getFile(new Path(wtInputPageList
					.getSelection()[0]));
			if (previewFile != null && previewFile.exists()) {
				model = (IDOMModel) fModelManager
					.getModelForRead(previewFile);
				wtJSPPreviewPane.navigate(getWebIntRegionData().getProject(), model);
			}
		} catch (CoreException exception) {
			WebIntPlugin.logExceptionError("IWTL0006",exception);
		} catch (IOException ie) {
			WebIntPlugin.logExceptionError("IWTL0006",ie);
		} finally {
			if (model != null) {
				if (model.getReferenceCountForRead() > 0)
					model.releaseFromRead();
			}
		}
		// Shows the workspace path of the previewed page, e.g. web content "/P/WebContent" and
		// item "/a.jsp" give "/P/WebContent/a.jsp".
		String fullPgName = PluginUtil.getWebContentFolder(getWebIntRegionData().getProject()).getFullPath().append(wtInputPageList
				.getSelection()[0]).toString();
		wtPageName.setText(fullPgName);
	} else if (source == wtOutputPreviewButton) {
		IContainer container = getCurrentContainer();
		String fullPageName = container.getLocation()
			.append(wtOutputPageList.getSelection()[0]).toString();

		IDOMModel model = null;
		IFile previewFile=null;
		try {
			previewFile = PluginUtil.getWebContentFolder(getWebIntRegionData().getProject()).getFile(new Path(wtOutputPageList
					.getSelection()[0]));
			if (previewFile != null && previewFile.exists()) {
				// Same read-and-release pattern as the input preview.
				model = (IDOMModel) fModelManager
					.getModelForRead(previewFile);
				wtJSPPreviewPane.navigate(getWebIntRegionData().getProject() , model);
			}
		} catch (CoreException exception) {
			WebIntPlugin.logExceptionError("IWTL0006",exception);
		} catch (IOException ie) {
			WebIntPlugin.logExceptionError("IWTL0006",ie);
		} finally {
			if (model != null) {
				if (model.getReferenceCountForRead() > 0)
					model.releaseFromRead();
			}
		}
		String fullPgName = PluginUtil.getWebContentFolder(getWebIntRegionData().getProject()).getFullPath().append(wtOutputPageList
				.getSelection()[0]).toString();
		wtPageName.setText(fullPgName);
	} else if (source == wtCreateFromTemplateCheck) {
	    // Only syncs the template flag; the check's enabled state is set by the radio branches.
	    handlePageTemplateModelSelection();
	} else if (source == wtInputPageRenameButton&&wtGenerateInputPageRadio.getSelection()) {
		// Rename applies only in generate mode; afterwards buttons follow the remaining selection
		// and prepared models are discarded because names changed.
		handleGenInputPageRenameButtonPressed(source,wtInputPageList.getSelectionIndices());
		wtInputPageRenameButton.setEnabled(wtInputPageList.getSelectionCount() > 0);
		wtInputPageRemoveButton.setEnabled(wtInputPageList.getSelectionCount() > 0);
		getWebIntRegionData().disposeJSPModels();
    	getWebIntRegionData().resetSourceFileModel();
    	WebIntFileUtils fileUtil = new WebIntFileUtils();
    	fileUtil.deleteTempFiles(getWebIntRegionData());
	} else if (source == wtOutputPageRenameButton&&wtGenerateOutputPageRadio.getSelection()) {
		// Output rename also records an old-to-new pair for the region data.
		handleGenOutputPageRenameButtonPressed(source,wtOutputPageList.getSelectionIndices());
		wtOutputPageRenameButton.setEnabled(wtOutputPageList.getSelectionCount() > 0);
		wtOutputPageRemoveButton.setEnabled(wtOutputPageList.getSelectionCount() > 0);
		getWebIntRegionData().disposeJSPModels();
    	getWebIntRegionData().resetSourceFileModel();
    	WebIntFileUtils fileUtil = new WebIntFileUtils();
    	fileUtil.deleteTempFiles(getWebIntRegionData());
	}

	// Goes through isPageComplete, which calls validatePage and so re-pushes page names on every
	// event.
	setPageComplete(isPageComplete());
    }

    /**
     * Overrides the wizard completeness check: the page is complete only if validatePage passes
     * and, for WIT interactions, every parser reports valid component names.
     */
    public boolean isPageComplete() {
	boolean areAllJspOK = true;
	if (getWebIntRegionData().isFromWIT()){
	   // Walks every parser in the region data, not just those for listed pages.
	   Enumeration e = getWebIntRegionData()._htvctparsers.elements();
       while (e.hasMoreElements()) {
  	     // The AND is written so every parser's flag is read; one invalid parser makes the result
  	     // false.
  	     areAllJspOK=((WebUIParser)e.nextElement()).jspHasValidComponentNames && areAllJspOK ;
       }

	   // The invalid-pages message is shown only while this page is current and only once.
	   if (isCurrentPage()&&!exitMsgIsDisplayed &&
		   (invalidPagesFromWitOrDiagram.size()>0)){
		   // Builds a comma list ending with a period, e.g. ["x.jsp", "y.jsp"] gives "x.jsp,
		   // y.jsp.".
		   String substitute="";
		   for (int i=0; i < invalidPagesFromWitOrDiagram.size(); i++) {
		     substitute = substitute + (String) invalidPagesFromWitOrDiagram.elementAt(i);
			 if (i==invalidPagesFromWitOrDiagram.size()-1)
 		        substitute = substitute + ".";
			 else	
 		        substitute = substitute + ", ";
		   }
		   WebIntPlugin.displayMessage(getShell(), "IWTL0008",
			new Object[] {substitute}, true);
		   exitMsgIsDisplayed=true;
	   }
	}
	// validatePage is evaluated first, so its side effects on the region data happen even when a
	// parser is invalid.
	if (validatePage()&&areAllJspOK)
	   return true;
	else 
	   return false;
    }

    /**
     * Enables list-related buttons from the current list selection and mode.
     */
    public void widgetSelected(SelectionEvent e) {
		if (e.getSource() == wtInputPageList) {
			// In use-existing mode remove and preview follow the selection; in generate mode
			// rename and remove do.
			if (wtUseInputPageButton.getSelection())  {
				wtInputPageRemoveButton
						.setEnabled(wtInputPageList.getSelectionCount() > 0);
				wtInputPreviewButton.setEnabled(wtInputPageRemoveButton.isEnabled());
			}
			else {
				wtInputPageRenameButton
				.setEnabled(wtInputPageList.getSelectionCount() > 0 && !bHasStrutsGenInputPage);
				wtInputPageRemoveButton
					.setEnabled(wtInputPageList.getSelectionCount() > 0);
			}
		} else if (e.getSource() == wtOutputPageList) {
			// Output remove follows the selection in both modes.
			wtOutputPageRemoveButton
				.setEnabled(wtOutputPageList.getSelectionCount() > 0);
			if (wtUseOutputPageButton.getSelection())
				wtOutputPreviewButton.setEnabled(wtOutputPageRemoveButton.isEnabled());
			else {
				boolean genStrutsOutput = false;
		    	// Only the last selected index is kept by the loop; e.g. with indices [0, 2], item
		    	// 2 alone decides whether rename is blocked.
		    	int s[] = wtOutputPageList.getSelectionIndices();
				if (s != null) {
					String pageName = "";
					for (int i = 0; i < s.length; i++)
						pageName=wtOutputPageList.getItem(s[i]);
					pageName = WebIntUtils.stripLeadingSlash(pageName);
					genStrutsOutput = isGenStrutsOutputPage(pageName);
				}
				// Rename is blocked for Struts generated output pages.
				wtOutputPageRenameButton
					.setEnabled(wtOutputPageList.getSelectionCount() > 0 && !genStrutsOutput);
			}
		}
    }

    /**
     * Default selection, such as double-click, is ignored.
     */
    public void widgetDefaultSelected(SelectionEvent e) {
    }

    /**
     * Display a file browser for selecting the input or output pages.
     */
    @SuppressWarnings("restriction")
	protected void handleInputPageBrowseButtonPressed(Widget source) {
		// Opens a multi-select file chooser rooted at the web content folder and adds each chosen
		// file to the input or output list, parsing it into the region data.
		String title, message;

		String preferredFilter[];

		if (source == wtInputPageBrowseButton) {
	    	title = WebIntResources.Input_Page_UI_;
	    	message = WebIntResources.Choose_input_pages_UI_;
	    	// Input pages may be HTML or JSP; output pages only JSP.
	    	preferredFilter = new String[] { "html", "jsp" };
		} else {
		    title = WebIntResources.Output_Page_UI_;
		    message = WebIntResources.Choose_output_pages_UI_;
		    preferredFilter = new String[] { "jsp" };
		}

		// The last argument allows selecting several files at once.
		FilteredFileSelectionDialog dialog = new FilteredFileSelectionDialog(
			new Shell(), title, message, preferredFilter, true);
		// The chooser is rooted at the web content folder of the destination folder's project when
		// both exist.
		IContainer container = getCurrentContainer();
		if (container != null) {
			IProject proj = container.getProject();
			if (proj != null) {
				IFolder fWebContent = PluginUtil.getWebContentFolder(proj);
				if (fWebContent != null) {
					dialog.setInput(fWebContent);
				}
			}
		}

		if (source == wtInputPageBrowseButton) {
			dialog.setHelp(WebIntWizardHelpIDs.CHOOSE_INPUT_JSP_ID);
		} else {
		    dialog.setHelp(WebIntWizardHelpIDs.CHOOSE_OUTPUT_JSP_ID);
		}
		if (dialog.open() == Window.OK) {
			Object o[] = dialog.getResult();
			try {
		    	if ((o != null)) {
		    		for (int i = 0; i < o.length; i++) {
		    	    	IResource resource = (IResource) o[i];
		    	    	IProject project = resource.getProject();
		    	    	String pageFilterPath = resource.getFullPath().toString();
		    	    	// A file under the web content folder of a J2EE web project is turned into
		    	    	// a web-content-relative absolute path, e.g. "/P/WebContent/pages/a.jsp"
		    	    	// becomes "/pages/a.jsp"; other files keep their full workspace path.
		    	    	if ((PluginUtil.isJ2EEWebProject(project))&&(pageFilterPath.startsWith(PluginUtil.getWebContentFolder(project).getFullPath().toString()))) {
		    				IPath p = resource.getFullPath().removeFirstSegments(PluginUtil.getWebContentFolder(project).getFullPath().segmentCount())
		    				.makeAbsolute();
		    				pageFilterPath = p.toString();
		    	    }

					if (source == wtInputPageBrowseButton) {
					    // don't allow duplicates
					    if (wtInputPageList.indexOf(pageFilterPath) == -1) {
							wtInputPageList.add(pageFilterPath);
							useInputPage.add(pageFilterPath);
							// The parser gets a file system location under the destination folder,
							// while the IFile is resolved under the web content folder.
							String page = container.getLocation().append(
								pageFilterPath).toString();
							IFile ifPage = PluginUtil.getWebContentFolder(getWebIntRegionData().getProject())
								.getFile(new Path(pageFilterPath));
						    
							try {
							
							getWebIntRegionData()
								.getInputPagesData().addInputPage(
									getWebIntRegionData().getVCTParser(
										pageFilterPath),
									page, pageFilterPath,
									ifPage, getWebIntRegionData());
								// An invalid page is removed again right away; it was appended
								// last, so its index is the last one.
								if (!getWebIntRegionData().getVCTParser(pageFilterPath).jspHasValidComponentNames) {

								   // removeInputPages also takes the page out of useInputPage,
								   // which was filled before parsing.
								   removeInputPages(new int[] {wtInputPageList.getItemCount()-1});

								} 

						    } catch (Exception error) { // the page could not be parsed
								// A parse failure leaves the page listed and in useInputPage, and
								// it blocks validation until removed.
								String pName = ifPage.getFullPath().toString();
								System.err.println(" input page = " + pName
									+ " failed to parse.");
								inputFilesFailedToParse.add(pageFilterPath);
						    }
					    }
					}

					else {
			    // don't allow duplicates
				if (wtOutputPageList.indexOf(pageFilterPath) == -1) {
				    // Output pages follow the same add, parse and roll-back steps as input pages.
				    wtOutputPageList.add(pageFilterPath);
				    useOutputPage.add(pageFilterPath);
				    String page = container.getLocation().append(
					    pageFilterPath).toString();
				    IFile ifPage = PluginUtil.getWebContentFolder(getWebIntRegionData().getProject())
						.getFile(new Path(pageFilterPath));
				    try {

					getWebIntRegionData()
						.getOutputPagesData()
						.addOutputPage(
							getWebIntRegionData()
								.getVCTParser(
									pageFilterPath),
							page, pageFilterPath,
							ifPage,
							getWebIntRegionData());

				        if (!getWebIntRegionData().getVCTParser(pageFilterPath).jspHasValidComponentNames) {

						    // Undoes the add of an invalid output page by removing the last list
						    // item.
						    removeOutputPages(new int[] {wtOutputPageList.getItemCount()-1});

					    } 
				    } catch (Exception error) {
					// the page could not be parsed
				String pName = ifPage.getFullPath().toString();
				System.err.println(" output page = "
					+ pName
					+ " failed to parse.");
				// The page remains listed and blocks validation until removed.
				outputFilesFailedToParse.add(pageFilterPath);
				    }
				}
					}
				}
			}
			} finally {
			// Remove wait Cursor from Shell
			getShell().setCursor(null);
			}
		}
    }

    /**
     * Display a input dialog for entering the generate input page file.
     */
    protected void handleGenInputPageBrowseButtonPressed(Widget source) {
		// Open a input dialog
		String title, message;

			// Asks for a new input page name, validated by FileValidator, in the destination
			// folder or a subfolder of it.
			title = WebIntResources.Input_JSP_File_UI;
	    	message = WebIntResources.Specify_a_name_for_the_input_JSP_file_UI;
	    	String contextId = WebIntWizardHelpIDs.NEW_INPUT_JSP_ID;
	    	IContainer container = getCurrentContainer();
			// The destination folder serves as both the root and the starting folder of the
			// dialog.
			WebIntInputDialog dialog = new WebIntInputDialog(getShell(), title, message, "",
		    	new FileValidator(), contextId, container,container);
			dialog.open();
			String jspFilename = dialog.getValue();
			String folderPath = dialog.getFolderValue();
			String subFolder = null;
			if (jspFilename != null && jspFilename != ""){
				// The name is normalized and ".jsp" appended.
				jspFilename = WebIntUtils.stripLeadingSlashAndExt(jspFilename.trim());
				jspFilename = new StringBuffer(String.valueOf(jspFilename)).append(".jsp").toString();
				// A folder other than the destination yields the remaining suffix, e.g.
				// destination "/P/WebContent/app" and folder "/P/WebContent/app/sub" give "/sub",
				// stored as "sub/Foo.jsp".
				if (!(folderPath.equalsIgnoreCase(strFolder))){
					subFolder = folderPath.substring(strFolder.length());
				}
			if (subFolder == null)
				genInputPage.add(jspFilename);
			else {	
				String strFileName = new StringBuffer(String.valueOf(WebIntUtils.stripLeadingSlash(subFolder))).append("/").append(jspFilename).toString();
				genInputPage.add(strFileName);
			}
				// After adding, browse is disabled so only one generated input page is kept.
				setInputPageList(genInputPage);
				wtInputPageRemoveButton.setEnabled(false);
				wtInputPageRenameButton.setEnabled(false);
				wtInputPageBrowseButton.setEnabled(false);
			}
    }
    
    /**
     * Display a input dialog for entering the generate output page file.
     */
    protected void handleGenOutputPageBrowseButtonPressed(Widget source) {
		// Open a input dialog
		String title, message;

			// Asks for a new generated output page name; unlike the input side, browse stays
			// enabled so more can be added.
			title = WebIntResources.Output_JSP_File_UI;
	    	message = WebIntResources.Specify_a_name_for_the_new_output_JSP_file_UI;
	    	String contextId = WebIntWizardHelpIDs.NEW_OUTPUT_JSP_ID;
	    	IContainer container = getCurrentContainer();
			WebIntInputDialog dialog = new WebIntInputDialog(getShell(), title, message, "",
	    		new FileValidator(), contextId, container, container);
			
			dialog.open();
			String jspFilename = dialog.getValue();
			String folderPath = dialog.getFolderValue();
			String subFolder = null;
			if (jspFilename != null && jspFilename != ""){
				jspFilename = WebIntUtils.stripLeadingSlashAndExt(jspFilename.trim());
				jspFilename = new StringBuffer(String.valueOf(jspFilename)).append(".jsp").toString();
				if (!(folderPath.equalsIgnoreCase(strFolder))){
					subFolder = folderPath.substring(strFolder.length());
				}
			// Each added name is also recorded in genOutAddPage so the region data learns about
			// new output pages.
			if (subFolder == null){
					genOutputPage.add(jspFilename);
					genOutAddPage.add(jspFilename);
			}
			else {	
				String strFileName = new StringBuffer(String.valueOf(WebIntUtils.stripLeadingSlash(subFolder))).append("/").append(jspFilename).toString();
				genOutputPage.add(strFileName);
				genOutAddPage.add(strFileName);
			}
				// Rebuilds the list from genOutputPage, which clears the selection, so remove and
				// rename are turned off.
				setOutputPageList(genOutputPage);
				wtOutputPageRemoveButton.setEnabled(false);
				wtOutputPageRenameButton.setEnabled(false);
			}
    }
    
    /**
     * Display a input dialog for entering the Rename input page file.
     */
    protected void handleGenInputPageRenameButtonPressed(Widget source,int s[]) {
    	// Prompts for a new name for the selected generated input page and replaces it in place in
    	// genInputPage.
    	String title, message;
    	String pageName = "";
    	String strPageName = "";
    	title = WebIntResources.Input_JSP_File_UI;
    	message = WebIntResources.Specify_a_name_for_the_input_JSP_file_UI;
    	// The loop leaves pageName at the last selected item, so only that page is renamed.
    	if (s != null) {
	    	for (int i = 0; i < s.length; i++){
				pageName=wtInputPageList.getItem(s[i]);
	    	}
    	    			// The dialog is pre-filled with the name from WebIntUtils.getPageName and
    	    			// opened in the page's current folder.
    	    			pageName = WebIntUtils.stripLeadingSlash(pageName);
    			strPageName = WebIntUtils.getPageName(pageName);
    			strSubFolder = getFolderName(pageName, getWebIntRegionData());
    			IPath ppath = new Path(strSubFolder);
    			// The workspace member for that folder becomes the dialog's starting folder.
    			containerResource = ResourcesPlugin.getWorkspace().getRoot().findMember(ppath);
    	}
    	String contextId = WebIntWizardHelpIDs.RENAME_INPUT_JSP_ID;
    	IContainer container = getCurrentContainer();
		WebIntInputDialog dialog = new WebIntInputDialog(getShell(), title, message, strPageName,
				new FileValidator(), contextId, container, (IContainer)containerResource);
		dialog.open();
		String jspFilename = dialog.getValue();
		String folderPath = dialog.getFolderValue();
		String subFolder = null;
		// Nothing changes when the dialog gives no name.
		if (jspFilename != null && jspFilename != ""){
			if (s != null){
				if (!(folderPath.equalsIgnoreCase(strFolder))){
					subFolder = folderPath.substring(strFolder.length());
				}
			// Same folder as the destination means the new name is stored bare; otherwise it is
			// prefixed with the relative subfolder.
			if (subFolder == null){
				// The old entry is replaced at its index, so list order is kept; a name not found
				// in genInputPage leaves it unchanged.
				if (genInputPage.indexOf(pageName)!=-1){
					jspFilename = WebIntUtils.stripLeadingSlashAndExt(jspFilename.trim());
					jspFilename = new StringBuffer(String.valueOf(jspFilename)).append(".jsp").toString();
					genInputPage.set(genInputPage.indexOf(pageName),jspFilename);
				}
				}
			else {
				if (genInputPage.indexOf(pageName)!=-1){
					jspFilename = WebIntUtils.stripLeadingSlashAndExt(jspFilename.trim());
					jspFilename = new StringBuffer(String.valueOf(jspFilename)).append(".jsp").toString();
					genInputPage.set(genInputPage.indexOf(pageName),new StringBuffer(String.valueOf(WebIntUtils.stripLeadingSlash(subFolder))).append("/").append(jspFilename).toString());
					}
				}
			}
			// The list is rebuilt from genInputPage in both cases.
			setInputPageList(genInputPage);
		}
    }
    
    /**
     * Display a input dialog for entering the Rename output page file.
     */
    protected void handleGenOutputPageRenameButtonPressed(Widget source,int s[]) {
		// Open a input dialog
    	String title, message;
    	// Output version of the rename: replaces the last selected generated output page in place
    	// and records the rename for the region data.
    	String pageName = "";
    	String strPageName = "";
			title = WebIntResources.Output_JSP_File_UI;
	    	message = WebIntResources.Specify_a_name_for_the_output_JSP_file_UI;
	    	
	    	// As on the input side, only the last selected item is renamed.
	    	if (s != null) {
		    	for (int i = 0; i < s.length; i++){
					pageName=wtOutputPageList.getItem(s[i]);
		    	}
	    	
	    			pageName = WebIntUtils.stripLeadingSlash(pageName);
	    			strPageName = WebIntUtils.getPageName(pageName);
	    			// Starts the dialog in the folder that currently holds the page.
	    			strSubFolder = getFolderName(pageName, getWebIntRegionData());
	    			IPath ppath = new Path(strSubFolder);
	    			containerResource = ResourcesPlugin.getWorkspace().getRoot().findMember(ppath);
	    	}
	    	String contextId = WebIntWizardHelpIDs.RENAME_OUTPUT_JSP_ID;
	    	IContainer container = getCurrentContainer();
			WebIntInputDialog dialog = new WebIntInputDialog(getShell(), title, message, strPageName,
	    		new FileValidator(), contextId, container, (IContainer)containerResource);
			
			dialog.open();
			String jspFilename = dialog.getValue();
			String folderPath = dialog.getFolderValue();
			String subFolder = null;
			// A name is required; folder handling matches the input rename.
			if (jspFilename != null && jspFilename != ""){
				if (s != null) {
					if (!(folderPath.equalsIgnoreCase(strFolder))){
						subFolder = folderPath.substring(strFolder.length());
					}
				
					// Bare name when the folder is the destination, otherwise prefixed with the
					// relative subfolder.
					if (subFolder == null){
					if (genOutputPage.indexOf(pageName)!=-1){
						jspFilename = WebIntUtils.stripLeadingSlashAndExt(jspFilename.trim());
						jspFilename = new StringBuffer(String.valueOf(jspFilename)).append(".jsp").toString();
						genOutputPage.set(genOutputPage.indexOf(pageName),jspFilename);
					}
					}
					else {
						if (genOutputPage.indexOf(pageName)!=-1){
							jspFilename = WebIntUtils.stripLeadingSlashAndExt(jspFilename.trim());
							jspFilename = new StringBuffer(String.valueOf(jspFilename)).append(".jsp").toString();
							jspFilename = new StringBuffer(String.valueOf(WebIntUtils.stripLeadingSlash(subFolder))).append("/").append(jspFilename).toString();
							genOutputPage.set(genOutputPage.indexOf(pageName),jspFilename);
							}
					}
				}
				setOutputPageList(genOutputPage);
				// Records the pair of old and new names for the region data, which receives it in
				// validatePage.
				WTPair p = new WTPair(pageName,jspFilename);
				genOutRenamePage.add(p);
			}
    }
       

    /**
     * Updates internal flag details for the template.
     */
    protected void handlePageTemplateModelSelection() {
	// Turning templates off also discards JSP models, cancels any applied template and deletes
	// temporary files.
	if (wtCreateFromTemplateCheck.getSelection()) {
	    getWebIntRegionData().setUseTemplate(true);
	} else {
		getWebIntRegionData().setUseTemplate(false);
		getWebIntRegionData().disposeJSPModels();
		getWebIntRegionData().performCancelApplyTemplate();
		WebIntFileUtils fileUtil = new WebIntFileUtils();
		fileUtil.deleteTempFiles(getWebIntRegionData());
	}
    }

    /**
     * Builds an error status listing missing pages, or failing that pages that failed to parse,
     * and an OK status when both kinds of set are empty.
     */
    public IStatus validateJSPs() {
		String plugID = "com.ibm.etools.iseries.webtools.webInt";
		// Missing files take precedence: parse failures are reported only when no page is missing.
		if (!outputFilesDoNotExist.isEmpty() || !inputFilesDoNotExist.isEmpty()) {
		    String fileList = new String();
		    if (!outputFilesDoNotExist.isEmpty()) {
				Iterator fileListIterator = outputFilesDoNotExist
					.iterator();
				// Output names come first; e.g. output {a} and input {b, c} give "a, b, c", with
				// order inside each set following HashSet iteration.
				fileList = fileList + fileListIterator.next();
				while (fileListIterator.hasNext())
				    fileList = fileList + ", " + fileListIterator.next();
		    }
		    if (!inputFilesDoNotExist.isEmpty()) {
				Iterator fileListIterator = inputFilesDoNotExist.iterator();
				// The first input name gets no leading comma only when no output name was written.
				if (outputFilesDoNotExist.isEmpty())
				    fileList = fileList + fileListIterator.next();
				while (fileListIterator.hasNext())
				    fileList = fileList + ", " + fileListIterator.next();
		    }
		    return new Status(IStatus.ERROR, plugID, IStatus.ERROR,
			    WebIntResources.Wit_Missing_JSP_ + fileList, null);
		} else if (!(outputFilesFailedToParse.isEmpty() && inputFilesFailedToParse
			.isEmpty())) {
		    String fileList = new String();
		    if (!outputFilesFailedToParse.isEmpty()) {
				Iterator fileListIterator = outputFilesFailedToParse.iterator();
				fileList = fileList + fileListIterator.next();
				while (fileListIterator.hasNext())
				    fileList = fileList + ", " + fileListIterator.next();
		    }
		    if (!inputFilesFailedToParse.isEmpty()) {
				Iterator fileListIterator = inputFilesFailedToParse.iterator();
				if (outputFilesFailedToParse.isEmpty())
				    fileList = fileList + fileListIterator.next();
				while (fileListIterator.hasNext())
				    fileList = fileList + ", " + fileListIterator.next();
		    }
		    return new Status(IStatus.ERROR, plugID, IStatus.ERROR,
			    WebIntResources.Wit_Parse_Error_JSP_	+ fileList, null);
		} else {
		    // Only OK or ERROR is produced here.
		    return new Status(IStatus.OK, plugID, IStatus.OK, "", null);
		}
    }

    /**
     * Validate that we have a input and output page
     */
    private boolean validatePage() {
		// Checks that both lists are non-empty and that validateJSPs reports OK; along the way
		// pushes the chosen page names and form flags into the region data.
		boolean irc = false;
		boolean orc = false;
		if (wtInputPageList.getItemCount() > 0) {
			irc = true;
			// Generate mode hands over names prefixed with the subfolder from
			// WebIntUtils.getSubfolder, which is also stored in the region data.
			if (wtGenerateInputPageRadio.getSelection()){
				
				String subfolder = WebIntUtils.getSubfolder(getWebIntRegionData().getProject(),
						getWebIntRegionData());
				getWebIntRegionData().setSubfolder(subfolder);
				
				if (subfolder !=null){
					ArrayList fullGenInputPage = addSubfolder(genInputPage, subfolder);
				
					getWebIntRegionData().setGenInputPageNames(fullGenInputPage);
				}
				else {
					getWebIntRegionData().setGenInputPageNames(genInputPage);
				}
			}
			else if (wtUseInputPageButton.getSelection()) {
				// Use-existing mode hands over useInputPage as is.
				getWebIntRegionData().setAllInputPageNames(useInputPage);
			}
		}

		// Output pages follow the same rules and also set the output page pairs.
		if (wtOutputPageList.getItemCount() > 0) {
			orc = true;
			if (wtGenerateOutputPageRadio.getSelection()) {
				String subfolder = WebIntUtils.getSubfolder(getWebIntRegionData().getProject(),
						getWebIntRegionData());
				getWebIntRegionData().setSubfolder(subfolder);
				if (subfolder!=null) {
					ArrayList fullGenOutputPage = addSubfolder(genOutputPage, subfolder);
					getWebIntRegionData().setGenOutputPageNames(fullGenOutputPage);
					getWebIntRegionData().setGenOutputPagePair(fullGenOutputPage);
				}
				else {
					getWebIntRegionData().setGenOutputPageNames(genOutputPage);
					getWebIntRegionData().setGenOutputPagePair(genOutputPage);
				}
			}
			else if (wtUseOutputPageButton.getSelection()) {				
				getWebIntRegionData().setAllOutputPageNames(useOutputPage);
				getWebIntRegionData().setAllOutputPagePair(useOutputPage);
			}
		}

		// Form flags follow the radios: a form is made for each side that generates.
		getWebIntRegionData().setInputFormToBeMade(
			!wtUseInputPageButton.getSelection());
		getWebIntRegionData().setResultFormToBeMade(
			!wtUseOutputPageButton.getSelection());
		// Multiple result forms are needed only when generating more than one output page.
		getWebIntRegionData().setMultipleResultFormToBeMade(
			!wtUseOutputPageButton.getSelection()
				&& wtOutputPageList.getItemCount() > 1);

		boolean ret = true;

		// A validateJSPs error is shown as the page error and makes the page incomplete.
		IStatus WITState = validateJSPs();
		switch (WITState.getSeverity()) {
		case IStatus.OK:
		    setErrorMessage(null);
		    break;
		case IStatus.WARNING:
		    setErrorMessage(null);
		    setMessage(WITState.getMessage());
		    ret = false;
		    break;

		case IStatus.ERROR:
		    setErrorMessage(WITState.getMessage());
		    ret = false;
		    break;
		}
		
		// Without an error, the description captured in createControl is shown as the message.
		if (ret)
			setMessage(sPageDescription);
		// Rename and add records go to the region data only when the page is otherwise valid; the
		// changed flag is set, never cleared, here.
		if (irc && orc && ret){
			getWebIntRegionData().setGenOutRenamePages(genOutRenamePage);
			getWebIntRegionData().setGenOutAddPages(genOutAddPage);
			if ((genOutRenamePage != null && genOutRenamePage.size() > 0)
					|| (genOutAddPage != null && genOutAddPage.size() > 0)){
				getWebIntRegionData().setGenOutPagesChanged(true);
			}
		}
		if (irc && orc && ret)
			return true;
		else {
			return false;
		}
    }

    /**
     * Generated and browsed pages are resolved relative to the region data's destination folder.
     */
    public IContainer getCurrentContainer() {
    	return getWebIntRegionData().getDestinationFolder();
    }

    /**
     * Requires the page to belong to a WebInterActionWiz; the region data is fetched fresh on
     * every call.
     */
    public WTWebIntRegionData getWebIntRegionData() {
    	return (WTWebIntRegionData) ((WebInterActionWiz) getWizard()).getRegionData();
    
    }

	/**
	 * On every call resets the template-refreshed flag and runs init; on show it sets the titles
	 * and, if the destination folder changed since the first show, rebuilds the generated page
	 * names for the new folder.
	 */
	public void setVisible(boolean visible) {
		
		getWebIntRegionData().setTemplateRefreshed(false);
		init();
		
		// Do the work of the Page
		super.setVisible(visible);

		// do any other work
		if (visible) {

			// Uses the wizard field set in createControl.
			wizard
				.setWindowTitle(WebIntPlugin.getBinding(
						WebIntResources.Web_Interaction_Window_Title,
						new Object[] {getWebIntRegionData().getWitPrefix()}));

			// Set the page titles and descriptions.
			setTitle(WebIntResources.IOPage_Title_UI_);
			setDescription(WebIntResources.IOPage_Description_UI_);
			if (getWebIntRegionData() != null && getWebIntRegionData().getDestinationFolder() != null) {
				strFolder = getWebIntRegionData().getDestinationFolder().getFullPath().toString();	
				// The first visible showing only records the folder.
				if (oldDestinationFolder == null){
					oldDestinationFolder = strFolder;
				}
				else if (oldDestinationFolder.equalsIgnoreCase(strFolder)){
					// Compared case-insensitively; an unchanged folder leaves names alone.
					isFolderChanged = false;
				}
				else {
					isFolderChanged = true;
					if (isFolderChanged){
						// Each generated input name is reduced with WebIntUtils.getPageName after
						// stripping its slash.
						if (genInputPage != null && genInputPage.size() >0){
							ArrayList inputPage = new ArrayList();
							Iterator it = genInputPage.iterator();
							while ( it.hasNext() ){
								String strPage = (String)it.next();	
								strPage = WebIntUtils.stripLeadingSlash(strPage);
								strPage = WebIntUtils.getPageName(strPage);
								inputPage.add(strPage);
							}
							// Cleared first because setGenInputPage only fills an empty list.
							genInputPage.clear();
							setGenInputPage(inputPage);
							if (wtGenerateInputPageRadio.getSelection()){
								setInputPageList(genInputPage);
							}
						}
						else {
								// Without generated input names a fresh numbered default is
								// computed for the new folder.
								String prefix = getWebIntRegionData().getWitPrefix();
								ArrayList pages = new ArrayList();
								String inputPage = new StringBuffer(String.valueOf(prefix)).append("Input.jsp").toString();
								String startPageName = new StringBuffer(String.valueOf(prefix)).append("Input").toString();
								int count = 0;
								while (isJspFileExist(inputPage)) {
									count = count + 1;
									inputPage = new StringBuffer(startPageName).append(count).append(".jsp").toString();
								}
								defaultInputPage = inputPage;
								pages.add(inputPage);
								setGenInputPage(pages);
								if (wtGenerateInputPageRadio.getSelection()){
									setInputPageList(genInputPage);
								}
						}
						// First pass: each changed output name is replaced in place and recorded
						// as a rename pair; ArrayList.set is not a structural change, so the
						// iterator keeps working.
						if (genOutputPage != null && genOutputPage.size() >0){
							Iterator it = genOutputPage.iterator();
							while ( it.hasNext() ){
								String strPage = (String)it.next();	
								strPage = WebIntUtils.stripLeadingSlash(strPage);
								String pageName = strPage;
								strPage = WebIntUtils.getPageName(strPage);
								
								if (!(pageName.equalsIgnoreCase(strPage))){
									genOutputPage.set(genOutputPage.indexOf(pageName),strPage);
									setOutputPageList(genOutputPage);
									WTPair p = new WTPair(pageName,strPage);
									genOutRenamePage.add(p);
								}
							}
						}
						// Second pass: a name is kept only when genInputPage is non-empty and does
						// not contain it; other names are dropped and their rename and add records
						// removed.
						if (genOutputPage != null && genOutputPage.size() >0){
							ArrayList outputPage = new ArrayList();
							Iterator it = genOutputPage.iterator();
							while ( it.hasNext() ){
								String strPage = (String)it.next();	
								strPage = WebIntUtils.stripLeadingSlash(strPage);
								String s = strPage;
								strPage = WebIntUtils.getPageName(strPage);
								if (genInputPage != null && genInputPage.size() >0 
								   && genInputPage.indexOf(strPage) == -1)
									outputPage.add(strPage);
								else {
									//Old page name is same with new input page name, need to remove in genOutRenamePage/genOutAddPage list. 
									updatePagesAferRemove(strPage);
									}
							}
							// Case-insensitive duplicates are removed with update true, so their
							// records are dropped too.
							if (outputPage != null && outputPage.size() > 0)
								outputPage = removeDuplicatePages(outputPage, true);
							// Cleared so setGenOutputPage, which fills only empty lists, can store
							// the rebuilt names.
							genOutputPage.clear();
							setGenOutputPage(outputPage);
							if (wtGenerateOutputPageRadio.getSelection()){
								setOutputPageList(genOutputPage);
							}
						}
						else {
							String prefix = getWebIntRegionData().getWitPrefix();
							ArrayList pages = new ArrayList();
							String outputPage = new StringBuffer(String.valueOf(prefix)).append("Results.jsp").toString();
							String startPageName = new StringBuffer(String.valueOf(prefix)).append("Results").toString();
							int count = 0;
							while (isJspFileExist(outputPage)) {
								count = count + 1;
								outputPage = new StringBuffer(startPageName).append(count).append(".jsp").toString();
							}
							defaultOutputPage = outputPage;
							pages.add(outputPage);
							setGenOutputPage(pages);
							if (wtGenerateOutputPageRadio.getSelection()){
								setOutputPageList(genOutputPage);
							}
						}
					}
					// The new folder becomes the reference for the next showing.
					oldDestinationFolder = strFolder;
					// Selections may no longer match the rebuilt lists, so list buttons are
					// disabled.
					wtInputPageRenameButton.setEnabled(false);
					wtInputPageRemoveButton.setEnabled(false);
					wtOutputPageRenameButton.setEnabled(false);
					wtOutputPageRemoveButton.setEnabled(false);
				}
			}
		}
	}
	
	/**
	 * Drops rename pairs whose new name and added names that match the given page, ignoring case,
	 * and marks generated output pages as changed.
	 */
	private void updatePagesAferRemove(String pageName) {
		if (genOutRenamePage != null && genOutRenamePage.size() > 0){
			for (int i = 0; i < genOutRenamePage.size(); i++){
				WTPair p = (WTPair)genOutRenamePage.get(i);
				String removePageName = (String)p.getP2();
				if (pageName.equalsIgnoreCase(removePageName))
					genOutRenamePage.remove(i);
			}
		}
		// Added-page records are matched directly by name.
		if (genOutAddPage != null && genOutAddPage.size() > 0){
			for (int i = 0; i < genOutAddPage.size(); i++){
				if (pageName.equalsIgnoreCase((String)genOutAddPage.get(i)))
					genOutAddPage.remove(i);
			}
		}
		// Set in every case, even when no record matched.
		getWebIntRegionData().setGenOutPagesChanged(true);
	}
	/**
	 * Replaces the input list items with the given names, each shown with exactly one leading
	 * slash, e.g. "sub/a.jsp" becomes "/sub/a.jsp".
	 */
	protected void setInputPageList(ArrayList pages){
		if (wtInputPageList.getItemCount() != 0) {
			wtInputPageList.removeAll();
			}
		if (pages.size() > 0){
			Iterator it = pages.iterator();
			while ( it.hasNext() ){
				String strPage = WebIntUtils.stripLeadingSlash((String)it.next());
				wtInputPageList.add(new StringBuffer("/").append(strPage).toString());
			}
		}
	}
	
	/**
	 * Output counterpart of setInputPageList.
	 */
	protected void setOutputPageList(ArrayList pages) {
		if (wtOutputPageList.getItemCount() != 0) {
			wtOutputPageList.removeAll();
			}
		if (pages.size() > 0){
			Iterator it = pages.iterator();
			while ( it.hasNext() ){
				String strPage = WebIntUtils.stripLeadingSlash((String)it.next());
				wtOutputPageList.add(new StringBuffer("/").append(strPage).toString());
			}
		}
	}
	
	/**
	 * Returns a new list with each name prefixed by the subfolder, e.g. subfolder "app" and
	 * "Foo.jsp" give "app/Foo.jsp"; the given list is not changed.
	 */
	protected ArrayList addSubfolder(ArrayList pages, String subfolder) {
		ArrayList newPages = new ArrayList();
		if (pages.size() > 0){
			Iterator it = pages.iterator();
			while ( it.hasNext() ){
				String strPage = (String)it.next();
				// Names starting with a slash get another slash instead of the subfolder.
				if (strPage.charAt(0) != '/')
					newPages.add(new StringBuffer(String.valueOf(subfolder)).append("/").append(strPage).toString());
				else
					newPages.add(new StringBuffer("/").append(strPage).toString());
			}
		return newPages;
		}
		return newPages;
	}
	
	/**
	 * Fills genInputPage only when it is empty, so callers must clear it first to replace its
	 * names; leading slashes are stripped.
	 */
	protected void setGenInputPage(ArrayList pages){
		if (genInputPage.size() == 0){
			if (pages.size() > 0){
				Iterator it = pages.iterator();
				while ( it.hasNext() ){
					String strPage = (String)it.next();
					strPage = WebIntUtils.stripLeadingSlash(strPage);
					genInputPage.add(strPage);
				}
			}
		}
	}
	
	/**
	 * Same fill-only-when-empty rule for genOutputPage.
	 */
	protected void setGenOutputPage(ArrayList pages){
		if (genOutputPage.size() == 0){
			if (pages.size() > 0){
				Iterator it = pages.iterator();
				while ( it.hasNext() ){
					String strPage = (String)it.next();
					strPage = WebIntUtils.stripLeadingSlash(strPage);
					genOutputPage.add(strPage);
				}
			}
		}
	}
	
	/**
	 * Fills only when empty and stores names as given; the caller strips the slashes.
	 */
	protected void setGenStrutsOutputPage(ArrayList pages){
		if (genStrutsOutputPage.size() == 0){
			if (pages.size() > 0){
				Iterator it = pages.iterator();
				while ( it.hasNext() ){
					String strPage = (String)it.next();
					genStrutsOutputPage.add(strPage);
				}
			}
		}
	}
	
	/**
	 * Fills useOutputPage only when it is empty, keeping names as given.
	 */
	protected void setUseOutputPage(ArrayList pages){
		if (useOutputPage.size() == 0){
			if (pages.size() > 0){
				Iterator it = pages.iterator();
				while ( it.hasNext() ){
					String strPage = (String)it.next();
					useOutputPage.add(strPage);
				}
			}
		}
	}
	
	/**
	 * Fills useInputPage only when it is empty, keeping names as given.
	 */
	protected void setUseInputPage(ArrayList pages){
		if (useInputPage.size() == 0){
			if (pages.size() > 0){
				Iterator it = pages.iterator();
				while ( it.hasNext() ){
					String strPage = (String)it.next();
					useInputPage.add(strPage);
				}
			}
		}
	}
	
	/**
	 * Exact, case-sensitive match against the Struts generated output names.
	 */
	protected boolean isGenStrutsOutputPage(String pageName){
		boolean genStrutsOutput = false;
		if (genStrutsOutputPage.size() > 0){
			if (genStrutsOutputPage.indexOf(pageName) != -1)
				genStrutsOutput = true;
		}
		return genStrutsOutput;
	}
	
	/**
	 * Returns a copy of the list without case-insensitive duplicates, keeping the first
	 * occurrence; null or empty input gives an empty list.
	 */
	protected ArrayList removeDuplicatePages(ArrayList pageList, boolean update) {
		ArrayList pages = new ArrayList();
		ArrayList tPages = new ArrayList();
		String strPage = null;
		int count = 0;
		
		if (pageList != null && pageList.size() > 0){
			Iterator it = pageList.iterator();
			while ( it.hasNext() ){
				strPage = (String)it.next();
				pages.add(strPage);
				tPages.add(strPage);
			}
		
			// Trace for ["a", "A", "b"]: at "a" the second match at index 1 is removed, leaving
			// ["a", "b"]; later passes find single matches, so the result is ["a", "b"].
			for (int idx=0; idx<pageList.size(); idx++){
				strPage = (String)pageList.get(idx);
				count = 0;
				for (int index=0; index<tPages.size(); index++){
					String tmpPage = (String)tPages.get(index);
					if (strPage.equalsIgnoreCase(tmpPage)){
						// The count is decremented after each removal so only the first match
						// survives.
						if (++count > 1){
							pages.remove(index);
							// With update, each removed name also loses its rename and add
							// records.
							if (update)
								updatePagesAferRemove(strPage);
							count--;
						}
					}
				}
				// tPages is refreshed from pages after each pass so indices match the shortened
				// list.
				if (pages != null && pages.size() >0){
					tPages.clear();
					it = pages.iterator();
					while ( it.hasNext()) {
						strPage = (String)it.next();
						tPages.add(strPage);
					}
				}
			}
		}
		return pages;
	}
	
	/**
	 * Returns the workspace folder that holds a page: the destination folder for a bare name,
	 * otherwise the destination plus the page's directory, e.g. destination "/P/WebContent/app"
	 * and "/sub/a.jsp" give "/P/WebContent/app/sub".
	 */
	private String getFolderName(String page, WTWebIntRegionData data){
		String strSubFolder = null;
		page = WebIntUtils.stripLeadingSlash(page);
		int idx = page.lastIndexOf("/");
		// After stripping the leading slash, a name without a slash lies directly in the
		// destination folder.
		if (idx == -1 || idx == 0){
			strSubFolder = data.getDestinationFolder().getFullPath().toString();
			}
		else{
			strSubFolder = page.substring(0, idx);
			strSubFolder = new StringBuffer(data.getDestinationFolder().getFullPath().toString()).append("/").append(strSubFolder).toString();
		}
		return strSubFolder;
	}
	
	/**
	 * True when the name is taken either in the workspace or on disk, so a file not yet refreshed
	 * into the workspace also counts; false without a project.
	 */
	protected boolean isJspFileExist(String fileName) {
		boolean isFileExist = false;
		IProject ip=getWebIntRegionData().getProject();
		String strFileName = fileName;
		File systemFile = null;
		IFile ifile = null;
		IContainer webModuleServerRoot = PluginUtil.getWebContentFolder(ip);

		// Under a web content folder the name is resolved inside the subfolder from
		// WebIntUtils.getSubfolder; otherwise it is resolved against the project.
		if (ip != null) {
			if (webModuleServerRoot != null) {
				String sFolder = WebIntUtils.getSubfolder(ip, getWebIntRegionData());			
				if (sFolder != null){
					strFileName = new StringBuffer(String.valueOf(WebIntUtils.stripLeadingSlash(sFolder))).append("/").append(strFileName).toString();
					}
				IPath ipFilename = new Path(strFileName);
				ifile = webModuleServerRoot.getFile(ipFilename);
				// The raw location gives the file system path for the on-disk check.
				systemFile = new File(ifile.getRawLocation().toOSString());
			}
			else {
				ifile = ip.getFile(fileName);
			}
			if (ifile.exists() || (systemFile != null && systemFile.exists()))
				isFileExist=true;
		}
		return isFileExist;
	}

    /**
     * Inner class so validation can read strFolder and both generated lists of this page.
     */
    public class FileValidator {
		/**
		 * Validates a JSP file name entered in the dialog.
		 * @return an error message, null if the name is valid, or an empty
		 *         string if the name is already listed as this same page
		 */
		public String isValid(String input, String originFileName, String subFolder)
		{
			String fileName = input;
			String strFileName = fileName;
			String strOriginFileName = originFileName;
			String sFolder = null;
			// do we even have a file name
			if (fileName.equals("")){
				// Name checks run on the raw input in order: empty, trailing period, leading
				// period.
				return WebIntResources.JSP_Prompt_A_file_name_must_be_specified;
			}
			// File name cannot end with a period
			else if (fileName.endsWith(".")) {
				return WebIntResources.JSP_Prompt_The_file_name_cannot_end_with_a_period;
			}
			else if (fileName.startsWith(".")) {
				return WebIntResources.JSP_Prompt_The_file_name_cannot_start_with_a_period;
			}

			else {
				// file name is well formed, now get a fully qualified
				// file name
				String suffix = ".jsp";
				// The original name gets ".jsp" when it has no extension, so it compares with the
				// normalized input.
				if (!(originFileName.equals("")) && (originFileName.lastIndexOf(".") == -1)){
					originFileName = new StringBuffer(originFileName.trim()).append(suffix).toString();
					strOriginFileName = originFileName;
				}
				// A name without an extension gets ".jsp"; one with an extension must be "jsp" in
				// any case, e.g. "Foo" becomes "Foo.jsp", "Foo.JSP" passes and "Foo.html" is
				// rejected.
				if (!(fileName.equals("")) && (fileName.lastIndexOf(".") == -1)) {
					fileName = new StringBuffer(fileName.trim()).append(suffix).toString();
				}
				else {
					// get the extension
					String fileExtension = fileName.substring(fileName.lastIndexOf(".") + 1);
					if (fileExtension.compareToIgnoreCase("jsp") != 0) {
						return WebIntResources.JSP_Prompt_Invalid_file_extension;
					} else
					fileName = fileName.trim();
				}
				strFileName = fileName;
			// A folder other than the destination prefixes both names with the relative subfolder,
			// the way the dialogs store them.
			if (!subFolder.equalsIgnoreCase(strFolder))
				 {
					subFolder = subFolder.substring(strFolder.length());
					strFileName = new StringBuffer(String.valueOf(WebIntUtils.stripLeadingSlash(subFolder))).append("/").append(fileName).toString();
					strOriginFileName = new StringBuffer(String.valueOf(WebIntUtils.stripLeadingSlash(subFolder))).append("/").append(originFileName).toString();
				 }
			// A name not yet in either generated list must be a legal workspace file name and must
			// not exist in the target folder.
			if ((genOutputPage.indexOf(strFileName) == -1)&&
					(genInputPage.indexOf(strFileName) == -1)){	 
				IProject ip = getWebIntRegionData().getProject();
				IContainer webModuleServerRoot =  PluginUtil.getWebContentFolder(ip);
			
				WebIntPlugin.getDefault();
				// Only the bare file name is checked here, not the subfolder part.
				IStatus result = WebIntPlugin.getWorkspace().validateName(fileName,
						IResource.FILE);
				if (!result.isOK()) {
					return WebIntResources.JSP_Prompt_Invalid_file_name;
				}
				if (ip != null){
					IFile ifile = null;
					File systemFile = null;
					if(webModuleServerRoot != null)
					{
						// Existence is checked under the web content subfolder, in the workspace
						// and on disk, as in isJspFileExist.
						sFolder = WebIntUtils.getSubfolder(ip, getWebIntRegionData());
						if (sFolder != null){
							strFileName = new StringBuffer(String.valueOf(WebIntUtils.stripLeadingSlash(sFolder))).append("/").append(strFileName).toString();
						}
						IPath ipFilename = new Path(strFileName);
						ifile = webModuleServerRoot.getFile(ipFilename);
						systemFile = new File(ifile.getRawLocation().toOSString());		
					}
					else {
						ifile = ip.getFile(strFileName);
					}
					if (ifile.exists() || (systemFile != null && systemFile.exists()))
					{
						return WebIntResources.JSP_Prompt_The_file_already_exists;
					}
				}
				
				// Null means the name is accepted.
				return null;
			} else{
				// A listed name is accepted with an empty result only when it equals the original
				// name, as when a rename keeps the same name.
				if (!(strFileName.equalsIgnoreCase(strOriginFileName))){
					return WebIntResources.JSP_Prompt_The_file_already_on_the_list;
				}
				else
					return "";
			}
		}
		}
		
	}

}
