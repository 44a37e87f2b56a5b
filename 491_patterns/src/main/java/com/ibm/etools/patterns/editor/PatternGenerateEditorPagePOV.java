/*
 * Builds the configuration page of a pattern generation editor. The page is a titled form with a
 * subtitle link and a Finish button, over a sash that holds the POV editors on the left and a
 * browser showing the pattern's documentation on the right. Adapters, sections and the factory are
 * read from the parent editor's pattern instance, and each adapter reports its edits back through
 * editorChanged. Each edit triggers dependency handling and validation, which update the section
 * statuses, the status area and the enabled state of Finish. Finish or the subtitle link validates
 * every adapter and, if allowed, calls generate. Generation removes the old instance project, runs
 * the transform between the product's pre- and post-generation actions, and removes the project
 * again if generation fails.
 */
package com.ibm.etools.patterns.editor;

import com.ibm.etools.patterns.PatternProductDelegateManager;
import com.ibm.etools.patterns.PatternTemplateManager;
import com.ibm.etools.patterns.PatternUIMessages;
import com.ibm.etools.patterns.PatternsUIPlugin;
import com.ibm.etools.patterns.action.RemoveProjectAndReferenceBaseAction;
import com.ibm.etools.patterns.dialog.MultiStatusDialog;
import com.ibm.etools.patterns.dialog.OpenPOVXMLDialog;
import com.ibm.etools.patterns.model.base.Pattern;
import com.ibm.etools.patterns.model.base.PatternUIInstance;
import com.ibm.etools.patterns.model.edit.IPOVEditorAdapter;
import com.ibm.etools.patterns.model.edit.IPOVEditorFactory;
import com.ibm.etools.patterns.model.edit.IPOVEditorListener;
import com.ibm.etools.patterns.model.edit.IPOVEditorsHandler;
import com.ibm.etools.patterns.model.edit.IPOVSection;
import com.ibm.etools.patterns.model.edit.POVEditorsHandler;
import com.ibm.etools.patterns.model.edit.POVSection;
import com.ibm.etools.patterns.model.edit.event.IPOVEditorEvent;
import com.ibm.etools.patterns.model.edit.event.POVSectionStatusChangeEvent;
import com.ibm.etools.patterns.model.postGen.IPatternPostGenUIAction;
import com.ibm.etools.patterns.model.preGen.IPatternPreGenUIAction;
import com.ibm.etools.patterns.model.transform.ITransformOperation;
import com.ibm.etools.patterns.operation.RemoveOutOfSyncMarker;
import com.ibm.etools.patterns.utils.PatternWorkbenchUtils;
import com.ibm.etools.patterns.utils.ui.FormPalette;
import com.ibm.etools.patterns.utils.ui.FormToolkit;
import com.ibm.etools.patterns.utils.ui.PatternBrowser;
import com.ibm.etools.patterns.utils.ui.PatternGenerateEditorPagePOVStatusArea;
import com.ibm.etools.patterns.utils.ui.PatternsSashForm;

import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.IJobManager;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.part.FileEditorInput;
import org.w3c.dom.Document;

/**
 * Page that both edits the pattern instance's POV and starts generation; it listens to every
 * adapter so that each edit revalidates the page.
 */
public class PatternGenerateEditorPagePOV extends
		PatternGenerateEditorPageBaseButtons implements IPOVEditorListener {

	// region members
	// -------------------------------------------------------------------------------------------
	IPOVEditorsHandler	uiHandler;
	/**
	 * Looked up again on every generate call from the pattern's product id, falling back to the
	 * running product.
	 */
	IPatternPreGenUIAction preGenAction;
	/**
	 * Looked up like preGenAction, but only used after a successful generation.
	 */
	IPatternPostGenUIAction postGenAction;
	
	/**
	 * Set by createControl before any column is built, because createToolBar and the open-XML
	 * listener read it directly.
	 */
	protected PatternUIInstance patternInstance						= null;
	/**
	 * Created inside createControl during layout, so it exists before the constructor's first
	 * validate call writes to it.
	 */
	PatternGenerateEditorPagePOVStatusArea statusArea;
	
	/**
	 * Created lazily by validate and reused; each validation replaces its statuses before the
	 * sections are updated.
	 */
	POVSectionStatusChangeEvent sectionStatusChangeEvent;

	/**
	 * Stays null when the instance has no adapters, because createPOVColumn then returns before
	 * creating it; the expand listener checks for this.
	 */
	private ScrolledComposite scrolledComposite						= null;
    /**
     * The three listeners are built lazily on first request and then shared by every tool item
     * that asks for them.
     */
    protected SelectionListener sectionCollapseListener;
    protected SelectionListener sectionExpandListener;
    protected SelectionListener openPovXmlListener;	
    
	/**
	 * Created disabled by createButtonToolbar; only refreshWidgets enables it, after a validation
	 * finds no error.
	 */
	Button buttonFinish;
	/**
	 * Gets the same generate listener as Finish, so refreshWidgets keeps the two enabled together.
	 */
	Link subtitleLink;
	
	// -------------------------------------------------------------------------------------------
	// endregion

	// region Constructor(s)
	// -------------------------------------------------------------------------------------------
	/**
	 * Constructor for PatternGenerateEditorPagePOV.
	 * @param parent
	 * @param style
	 * @param parentEditor
	 */
	public PatternGenerateEditorPagePOV(Composite parent, int style, PatternGenerateEditor parentEditor) {
		// The parent constructor runs first, then layout builds every widget; validate must come
		// last because it writes to statusArea and toggles buttonFinish and subtitleLink, which
		// layout creates.
		super(parent, style, parentEditor);
		layout(	PatternUIMessages.PatternGenerateEditor_POVPage_Title,
				PatternUIMessages.PatternGenerateEditor_POVPage_TitleLinkInfo,"");		//$NON-NLS-1$
		// Actions and dependencies are initialized once per adapter before the first validation of
		// the page.
		initActions();
		initDependency();				
		validate(null);		

	}
	// -------------------------------------------------------------------------------------------
	// endregion		

	// region Initialize
	// -------------------------------------------------------------------------------------------
	private void initActions(){
		List<IPOVEditorAdapter> adapters = getPOVEditorAdapters();
		// An instance with no adapters needs no action setup.
		if(adapters == null || adapters.isEmpty()){return;}
		for(IPOVEditorAdapter adapter : adapters){
			adapter.initActions();
		}
	}
	// -------------------------------------------------------------------------------------------
	// endregion	
	
	// region Layout
	// -------------------------------------------------------------------------------------------
	private Composite compositeWithToolBarAndScrollComposite	= null;
	/**
	 * Creates the control.
	 *
	 * @param parent the parent
	 */
	@Override
	protected void createControl(Composite parent) {
		// Must be set before the POV column is built, since createToolBar reads this field's
		// sections to decide on the expand and collapse buttons.
		patternInstance = getParentEditor().getEditorInputPatternInstance();

		// The status area is created first so it sits above the bordered main content.
		createStatusArea(parent);		
		Composite mainComposite = getToolkit().createComposite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		mainComposite.setLayout(layout);
		mainComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		// This bordered inner composite frames the sash and has no margins, so the sash fills it
		// exactly.
		Composite mainComposite2 = getToolkit().createComposite(mainComposite, SWT.BORDER);
		layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.marginLeft = 0;
		layout.marginRight = 0;
		layout.marginTop = 0;
		mainComposite2.setLayout(layout);
		mainComposite2.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		// ------------------------------------------------------------------------------	
		// Create the sash form
		// ------------------------------------------------------------------------------		
		PatternsSashForm customSash = new PatternsSashForm(mainComposite2, SWT.NONE, 
				getPalette().getSectionTitleForeground(),
				getPalette().getSectionTitleBorder());
		layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.marginLeft = 0;
		layout.marginRight = 0;
		layout.marginTop = 0;		
		customSash.setLayout(layout);
		customSash.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));	
		customSash.setBackground(getPalette().getGradientFormTopColor());
		
		// create pov side
		createPOVColumn(customSash);
		
		// create Pattern doc side
		createDOCColumn(customSash);
		
		// Splits the width 4:3 between POV and documentation: for 700 pixels the POV column gets
		// about 400 and the documentation about 300.
		customSash.setWeights(new int[] {4, 3});
		customSash.setSashBorders(new boolean[] {true,true});
		customSash.pack(true);
	
	}
	
	/**
	 * Finish and the subtitle link both start generation, so they are enabled or disabled as a
	 * pair.
	 */
	protected void refreshWidgets(boolean enable){
		buttonFinish.setEnabled(enable);
		subtitleLink.setEnabled(enable);
	}
	
	/**
	 * Called from createControl; every later status call on this page goes through the object
	 * built here.
	 */
	protected void createStatusArea(Composite parent){
		statusArea = new PatternGenerateEditorPagePOVStatusArea();
		statusArea.initialize(parent);
	}
	
	/**
	 * Creates the pov column.
	 *
	 * @param parent the parent
	 */
	protected Composite createPOVColumn(Composite parent) {
		
		List<IPOVEditorAdapter> adapters = getPOVEditorAdapters();
		// Without adapters there is nothing to edit: the page shows an error and leaves the POV
		// side empty, and scrolledComposite stays null.
		if(adapters == null || adapters.isEmpty()){		
			// show message telling user that the pattern instance does not have any adaptors	
			statusArea.showStatus(PatternUIMessages.PatternGenerateEditor_POVPage_StatusNoEditor,  IStatus.ERROR, false);
			return parent;
		}
		
		GridLayout gl0 = new GridLayout(1,false);
		gl0.marginTop = 0;
		gl0.marginBottom = 0;	
		gl0.marginHeight = 0;	
		gl0.marginWidth = 0;
		gl0.horizontalSpacing = 0;
		gl0.verticalSpacing = 0;
		gl0.marginLeft = 0;	
		gl0.marginRight = 0;			
		// This composite stacks the title toolbar above the scrolled editor area, with no margins
		// or spacing between them.
		compositeWithToolBarAndScrollComposite = getToolkit().createComposite(parent,SWT.NONE);
		compositeWithToolBarAndScrollComposite.setLayout(gl0);
		compositeWithToolBarAndScrollComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));		
		
		createToolBar(compositeWithToolBarAndScrollComposite);
		
		scrolledComposite = getToolkit().createScrolledComposite(compositeWithToolBarAndScrollComposite, SWT.H_SCROLL | SWT.V_SCROLL);
		GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
		scrolledComposite.setLayoutData(gd);
	
		// The handler builds the adapters' editors inside the scrolled composite for the current
		// pattern instance.
		IPOVEditorsHandler handler = getUIHandler();
		if(handler != null){			
			handler.createEditors(scrolledComposite, getParentEditor().getEditorInputPatternInstance());
		}
		
		// Registering the page on every adapter is what routes each edit to editorChanged.
		for(IPOVEditorAdapter adapter : adapters){
			adapter.addListener(this);
		}	
		
		return parent;

	}
	
	/**
	 * Builds the POV title bar: a label on the left, then tool items pushed to the right edge.
	 */
	protected void createToolBar(final Composite parent) {		
		final Composite toolbarComposite = getToolkit().createComposite(parent, SWT.LEFT);
		
		GridLayout l2 = new GridLayout(2,false);
		l2.marginTop = 0;
		l2.marginBottom = 0;	
		l2.marginHeight = 0;
		l2.horizontalSpacing = 0;
		l2.verticalSpacing = 0;	
		l2.marginLeft = 5;	
		l2.marginRight = 0;
		toolbarComposite.setLayout(l2);
		// Draws a one-pixel line along the bottom edge: for a bar 23 pixels high it runs at y = 22
		// from x = 0 to the bar's width.
		toolbarComposite.addPaintListener(new PaintListener() {

			public void paintControl(PaintEvent e) {			
				e.gc.setForeground(getPalette().getSectionTitleBorder());
				e.gc.drawLine(0, toolbarComposite.getSize().y -1, 
							  toolbarComposite.getSize().x, 
							  toolbarComposite.getSize().y -1);				
			}
			
		});
		GridData gd = new GridData(SWT.FILL, SWT.FILL, true, false);
		// Fixes the bar height at 23 pixels so the bottom line and the documentation bar line up.
		gd.heightHint = 23;
		toolbarComposite.setLayoutData(gd);
		
		toolbarComposite.setBackground(getPalette().getSectionTitleGradientBackground());
		GridLayout gl1 = new GridLayout(1,false);
		gl1.marginTop = 0;
		gl1.marginBottom = 0;
		gl1.marginHeight = 0;
		gl1.marginLeft = 0;
		gl1.marginRight = 0;	
		gl1.horizontalSpacing = 0;
		gl1.verticalSpacing = 0;	
		
		Label lblToolbarTitle = new Label(toolbarComposite, SWT.NONE);
		lblToolbarTitle.setText(PatternUIMessages.PatternGenerateEditor_POVPage_TitleBar_Title);
		lblToolbarTitle.setBackground(getPalette().getSectionTitleGradientBackground());	
		
		final ToolBar toolBar = new ToolBar(toolbarComposite, SWT.FLAT 
				                                  | SWT.LEFT 
				                                  | SWT.WRAP);
		
		toolBar.setBackground(getPalette().getSectionTitleGradientBackground());
		toolBar.setLayout(gl1);
		// END alignment with horizontal grab pushes the tool items to the right of the title
		// label.
		GridData gd1 = new GridData(SWT.END, SWT.FILL, true, false);
		toolBar.setLayoutData(gd1);
		toolBar.pack();
		
		// Expand and collapse are only offered when the instance has sections; the open-XML button
		// is always added.
		if(patternInstance.getSections().isEmpty()){
			// don't add any buttons
		} else {  // its ok to add the expand/collapse buttons			
			ToolItem expandButton = new ToolItem(toolBar, SWT.PUSH);
			expandButton.setImage(PatternsUIPlugin.getInstance().getImageRegistry().get("ICON_EXPAND_SECTION_KEY")); //$NON-NLS-1$
			expandButton.addSelectionListener(getSectionExpandSelectionListener());
			expandButton.setToolTipText(PatternUIMessages.PatternGenerateEditor_POVPage_ToolTip_ExpandAll);
			ToolItem collapseButton = new ToolItem(toolBar, SWT.PUSH);
			collapseButton.setImage(PatternsUIPlugin.getInstance().getImageRegistry().get("ICON_COLLAPSE_SECTION_KEY")); //$NON-NLS-1$
			collapseButton.addSelectionListener(getSectionCollapseSelectionListener());
			collapseButton.setToolTipText(PatternUIMessages.PatternGenerateEditor_POVPage_ToolTip_CollapseAll);
		}

		ToolItem openPOVXMLButton = new ToolItem(toolBar, SWT.PUSH);
		openPOVXMLButton.setImage(PatternsUIPlugin.getInstance().getImageRegistry().get("ICON_OPEN_FILE_KEY")); //$NON-NLS-1$
		openPOVXMLButton.addSelectionListener(getOpenPovXMLSelecitonListener());
		openPOVXMLButton.setToolTipText(PatternUIMessages.PatternGenerateEditor_POVPage_ToolTip_OpenPOVXML);

		getToolkit().paintBordersFor(toolbarComposite);
	}
	
	/**
	 * Both default selection and normal selection expand every section.
	 */
	protected SelectionListener getSectionExpandSelectionListener() {
		if(sectionExpandListener == null){
			sectionExpandListener = new SelectionListener(){
	
				public void widgetDefaultSelected(SelectionEvent e) {
					widgetSelected(e);					
				}
	
				public void widgetSelected(SelectionEvent e) {					
					// Each section is cast to POVSection, since setExpand is called on that class
					// rather than on the interface.
					for(IPOVSection section : getPOVSections()){
						((POVSection)section).setExpand(true);
					}
					
					// After expansion the scrolled composite is told its children changed so it
					// can recompute their sizes and scroll range.
					if(scrolledComposite != null){
						scrolledComposite.changed(scrolledComposite.getChildren());
					}
				}
				
			};
		}
		return sectionExpandListener;
	}
	
	protected SelectionListener getSectionCollapseSelectionListener() {
		
		if(sectionCollapseListener == null){
			sectionCollapseListener = new SelectionListener(){
	
				public void widgetDefaultSelected(SelectionEvent e) {
					widgetSelected(e);					
				}
	
				// Collapses every section; unlike the expand listener it does not notify the
				// scrolled composite.
				public void widgetSelected(SelectionEvent e) {					
					for(IPOVSection section : getPOVSections()){
						((POVSection)section).setExpand(false);
					}
				}
				
			};
		}
		return sectionCollapseListener;
	}
	
	protected SelectionListener getOpenPovXMLSelecitonListener() {
		
		if(openPovXmlListener == null){
			openPovXmlListener = new SelectionListener(){
	
				public void widgetDefaultSelected(SelectionEvent e) {
					widgetSelected(e);					
				}
	
				// Lets the user pick a POV XML for this pattern id; only OK with a non-null
				// document replaces the instance's POV and refreshes every adapter from it through
				// the factory.
				public void widgetSelected(SelectionEvent e) {	
					try{
						Display display = Display.getCurrent();
						OpenPOVXMLDialog dialog = new OpenPOVXMLDialog(display.getActiveShell());
						dialog.setPatternId(patternInstance.getPattern().getId());
						dialog.open();
						if(dialog.getReturnCode() == Dialog.OK){
							Document document = dialog.getPovXml();
							if(document != null){
								patternInstance.setPovXml(document);
								getPOVEditorFactory().refreshPOVEditorAdaptors(getPattern(), document, getPOVEditorAdapters());
							}
						}						
					} catch(Exception ex){
						PatternsUIPlugin.getInstance().getLogger().log(Level.SEVERE, ex.getMessage());
					}
				}
				
			};
		}
		return openPovXmlListener;
	}
	
	/**
	 * Returns null until createControl has set patternInstance.
	 */
	public Pattern getPattern(){
		if(patternInstance != null){
			return patternInstance.getPattern();
		}
		return null;
	}
	
	/**
	 * Reads the factory through the field, whereas getPOVFactory asks the parent editor again.
	 */
	public IPOVEditorFactory getPOVEditorFactory(){
		if(patternInstance != null){
			return patternInstance.getFactory();
		}
		return null;
	}
	
	/**
	 * Builds the documentation title bar in the same style and at the same 23-pixel height as the
	 * POV bar.
	 */
	protected void createBrowserToolBar(final Composite parent, final PatternBrowser patternBrowser, URL baseURL) {
		final Composite toolbarComposite = getToolkit().createComposite(parent, SWT.SINGLE);
		
		toolbarComposite.addPaintListener(new PaintListener() {

			public void paintControl(PaintEvent e) {			
				e.gc.setForeground(getPalette().getSectionTitleBorder());
				e.gc.drawLine(0, toolbarComposite.getSize().y -1, 
							  toolbarComposite.getSize().x, 
							  toolbarComposite.getSize().y -1);				
			}
			
		});
		GridLayout l2 = new GridLayout(2,false);
		l2.marginTop = 0;
		l2.marginBottom = 0;	
		l2.marginHeight = 0;
		l2.horizontalSpacing = 0;
		l2.verticalSpacing = 0;	
		l2.marginLeft = 5;	
		l2.marginRight = 0;
		toolbarComposite.setLayout(l2);
		GridData gd = new GridData(SWT.FILL, SWT.FILL, true, false);
		gd.heightHint = 23;
		toolbarComposite.setLayoutData(gd);
		
		toolbarComposite.setBackground(getPalette().getSectionTitleGradientBackground());
		GridLayout gl1 = new GridLayout(1,false);
		gl1.marginTop = 0;
		gl1.marginBottom = 0;
		gl1.marginHeight = 0;
		gl1.marginLeft = 0;
		gl1.marginRight = 0;	
		gl1.horizontalSpacing = 0;
		gl1.verticalSpacing = 0;			

		Label lblToolbarTitle = new Label(toolbarComposite, SWT.NONE);
		lblToolbarTitle.setText(PatternUIMessages.PatternGenerateEditor_DOCPage_TitleBar_Title);
		lblToolbarTitle.setBackground(getPalette().getSectionTitleGradientBackground());

		final ToolBar toolBar = new ToolBar(toolbarComposite, SWT.FLAT 
				                                  | SWT.LEFT 
				                                  | SWT.WRAP);
		toolBar.setBackground(getPalette().getSectionTitleGradientBackground());
		toolBar.setLayout(gl1);
		GridData gd1 = new GridData(SWT.END, SWT.FILL, true, false);
		toolBar.setLayoutData(gd1);
		toolBar.pack();
			
		// The pattern itself declares whether its documentation page supports collapse and expand;
		// without that, the bar has only a title.
		if(toShowPovDocExpandAllCollapseAllButtons()){
			ToolItem expandButton = new ToolItem(toolBar, SWT.PUSH);
			expandButton.setImage(PatternsUIPlugin.getInstance().getImageRegistry().get("ICON_EXPAND_SECTION_KEY")); //$NON-NLS-1$
	
			expandButton.addSelectionListener(new SelectionAdapter(){
	
				/* (non-Javadoc)
				 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
				 */
				public void widgetSelected(SelectionEvent e) {					
					// Runs a JavaScript call in the loaded documentation page, so the page must
					// define expandAll for the button to have any effect.
					StringBuffer s = new StringBuffer();
					s.append("expandAll();");							 //$NON-NLS-1$
					patternBrowser.getBrowser().execute(s.toString());

				}
	
				
			});
			
			expandButton.setToolTipText(PatternUIMessages.PatternGenerateEditor_POVPage_ToolTip_ExpandAll);
			ToolItem collapseButton = new ToolItem(toolBar, SWT.PUSH);
			collapseButton.setImage(PatternsUIPlugin.getInstance().getImageRegistry().get("ICON_COLLAPSE_SECTION_KEY")); //$NON-NLS-1$
			collapseButton.addSelectionListener(new SelectionAdapter(){
	
				// Same as the expand button, but runs collapseAll in the documentation page.
				public void widgetSelected(SelectionEvent e) {					
					StringBuffer s = new StringBuffer();
					s.append("collapseAll();");						 //$NON-NLS-1$
					patternBrowser.getBrowser().execute(s.toString());

				}

			});
			collapseButton.setToolTipText(PatternUIMessages.PatternGenerateEditor_POVPage_ToolTip_CollapseAll);
		}
		getToolkit().paintBordersFor(toolbarComposite);
	}

	
	/**
	 * Creates the pattern documentation column.
	 *
	 * @param parent the parent
	 * 
	 * @return the composite holding the documentation browser
	 */
	protected Composite createDOCColumn(Composite parent) {
		
		// This zero-margin layout is set on the parent, which is the sash, and is then reused for
		// the group composite below.
		GridLayout l2 = new GridLayout(1,false);
		l2.marginTop = 0;
		l2.marginBottom = 0;	
		l2.marginHeight = 0;
		l2.horizontalSpacing = 0;
		l2.verticalSpacing = 0;		
		l2.marginLeft = 0;	
		l2.marginRight = 0;
		l2.marginWidth = 0;	
		parent.setLayout(l2);
		GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
		parent.setLayoutData(gd);
			
		PatternBrowser patternBrowser = new PatternBrowser();
		Pattern pattern = getParentEditor().getEditorInputPattern();
		// A missing pattern gives a null documentation URL, and the browser is then left without a
		// page.
		URL patternDoc = pattern != null ? pattern.getPovdocLocation() : null;

		Composite groupComposite = new Composite(parent, SWT.SINGLE);
		groupComposite.setLayout(l2);
		groupComposite.setLayoutData(gd);
		
		// Takes the colour of the sash's parent so the documentation column blends with the frame
		// around it.
		groupComposite.setBackground(parent.getParent().getBackground());
		// The toolbar is created before the browser so it sits above it in the one-column grid.
		createBrowserToolBar(groupComposite, patternBrowser, patternDoc);
		patternBrowser.createBrowser(groupComposite, SWT.NONE);

		if(pattern != null){			
			patternBrowser.setURL(pattern.getPovdocLocation());
		}
		return groupComposite;
	}
	// -------------------------------------------------------------------------------------------
	// endregion
	public List<IPOVEditorAdapter> getPOVEditorAdapters(){
		// Fetched from the parent editor on every call instead of using the field; returns null
		// when there is no instance.
		PatternUIInstance patternInstance = getParentEditor().getEditorInputPatternInstance();
		if(patternInstance != null){
			return patternInstance.getAdapters();
		}
		return null;
	}
	
	
	private boolean	toShowPovDocExpandAllCollapseAllButtons(){

		PatternUIInstance patternInstance = getParentEditor().getEditorInputPatternInstance();
		if(patternInstance != null){
			// The answer comes from the pattern; there are no buttons when there is no instance.
			return patternInstance.getPattern().getPovDocHasCollapseExpandAll();
			
		}
		return false;
	}
	
	/**
	 * Returns null without an instance; callers such as validate check for null and for an empty
	 * list.
	 */
	public List<IPOVSection> getPOVSections(){
		PatternUIInstance patternInstance = getParentEditor().getEditorInputPatternInstance();
		if(patternInstance != null){
			return patternInstance.getSections();
		}
		return null;		
	}
	
	/**
	 * Same lookup as getPOVEditorFactory, but always asks the parent editor for the current
	 * instance.
	 */
	public IPOVEditorFactory getPOVFactory(){
		PatternUIInstance patternInstance = getParentEditor().getEditorInputPatternInstance();
		if(patternInstance != null){
			return patternInstance.getFactory();
		}
		return null;
	}	
	
	@Override
	protected void createButtonToolbar(Composite parent) {
		buttonFinish = getToolkit().createButton(parent, PatternUIMessages.PatternGenerateEditor_POVPage_ButtonLabelFinish, SWT.PUSH | SWT.FLAT);
		getToolkit().setButtonLayoutData(buttonFinish);
		// Finish starts disabled; the constructor's validate call decides whether it is enabled.
		buttonFinish.setEnabled(false);
		buttonFinish.addSelectionListener(new GenerateSelectionListener());
	}

	/**
	 * Returns an operation that saves the editor if it is dirty or was never saved. It stops there
	 * if the monitor was cancelled; otherwise it removes the instance project through the pattern
	 * product's remove action. The silently flag is passed on to that action.
	 */
	protected WorkspaceModifyOperation getRemoveProjectOperation(final boolean silently){
		
		WorkspaceModifyOperation wsOp =	new WorkspaceModifyOperation(){

			@Override
			protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {

				if(getParentEditor().isDirty || !getParentEditor().isSavedInstance()){
					getParentEditor()
					.doSave(monitor);
				}
				// Cancellation is only checked after saving, so a save can still happen before the
				// removal is skipped.
				if(monitor != null && monitor.isCanceled()){
					return;
				}
				
				IProject patternInstanceProject = getParentEditor().getEditorInputPatternInstanceProject();
				RemoveProjectAndReferenceBaseAction removeAction = getRemoveProjectAndReferenceAction(getParentEditor().getEditorInputPattern());
				removeAction.setProject(patternInstanceProject);
				removeAction.setSilentRemoval(silently);
				removeAction.setParentEditor(getParentEditor());			
				// The removal reports to its own null monitor rather than to the operation's
				// monitor.
				removeAction.run(new NullProgressMonitor());			
			}
			
		};
		
		return wsOp;
	}

	
	/**
	 * Generates the pattern instance from the current POV.
	 */
	public void generate(){
		
		// remove the existing pattern instance project and its references before generating
		
		boolean isComplete = false;
		// The generation flag is raised before the removal runs and must be cleared on every exit
		// path, as the catch below and the last line of the method do.
		try {
			WorkspaceModifyOperation wsOp = getRemoveProjectOperation(false);
			PatternsUIPlugin.getInstance().setPatternGenerationIsOccurringBoolean(true);
			wsOp.run(new NullProgressMonitor());
		} catch (Exception e1) {
			// If the removal fails, nothing is generated and the flag is cleared.
			PatternsUIPlugin.getInstance().setPatternGenerationIsOccurringBoolean(false);
			return;
		} 
		
		// Blocks until the auto and manual build jobs finish before the instance's name and POV
		// document are read.
		waitForAutoBuildSilent();		
		Pattern pattern = getParentEditor().getEditorInputPattern();		
		String instanceName = getParentEditor().getEditorInputPatternInstance().getPatternInstanceName();
		Document document = getParentEditor().getEditorInputPatternInstance().getPovXml();
		
		ITransformOperation op = PatternTemplateManager.getInstance().getTransform(pattern);		
		// Without a transform for this pattern or without a POV document, nothing is generated and
		// only the flag is reset at the end.
		if(op != null && document != null){	
			op.setTransformId(pattern.getTransformId());
			op.setInput(document);
			
			// PRE GENERATION ACTION
			
			try{				
				// A failing pre-generation action is logged and does not stop generation; it
				// receives the transform's input document.
				preGenAction = getPreGenAction(pattern);
				if(preGenAction != null){					
					preGenAction.setInput(op.getInput());
					preGenAction.run();
				}
			} catch (Exception ex){
				PatternsUIPlugin.getInstance().getLogger().log(Level.SEVERE, "Executing pre generation action failed.", ex); //$NON-NLS-1$
			}
			
			
			
			// GENERATION
			try{
				// show a progress monitor while executing the generation step
				new ProgressMonitorDialog(getShell()).run(true, false, op);
				isComplete = true;
			} catch (Exception e1) {			
				// The error dialog shows the exception message together with the transform's own
				// status.
				ErrorDialog.openError(	getShell(),
										PatternUIMessages.PatternGenerateEditor_POVPage_StatusErrorGenerate,
										e1.getMessage(), 
										op.getStatus());		
				statusArea.showStatus(PatternUIMessages.PatternGenerateEditor_POVPage_StatusErrorGenerate,  IStatus.ERROR, false);
			}
			
			
			// POST GENERATION OPERATIONS
			
			
			if(handleStatusPostGenerate(op) && isComplete){				
				// Referenced projects are replaced from the pattern's metadata first, before the
				// out-of-sync marker is removed.
				PatternWorkbenchUtils.replaceReferencedProjectsFromMeta(getParentEditor().getEditorInputPatternInstanceProject(),pattern);
				try{
					// remove marker
					RemoveOutOfSyncMarker removeMarkerAction = new RemoveOutOfSyncMarker();				
					removeMarkerAction.setPatternInstance(getParentEditor().getEditorInputPatternInstanceProject());
					removeMarkerAction.run(null);		

				} catch (CoreException e1){
					PatternsUIPlugin.getInstance().getLogger().log(Level.SEVERE, e1.getMessage());
				}			
				
				try{
					// The summary file is resolved from the instance project and the pattern's
					// summary document location; when it is null, no editor is opened.
					IFile summaryFile = PatternWorkbenchUtils.getSummaryFile(	getParentEditor().getEditorInputPatternInstanceProject(),
																				getParentEditor().getEditorInputPattern().getSummarydocLocation());
					
					if(summaryFile != null){
						final Object editor = getParentEditor().getSite().getPage().openEditor(	new FileEditorInput(summaryFile), 
																								"com.ibm.etools.patterns.editor.PageViewerEditor"); //$NON-NLS-1$
						if(editor instanceof PageViewerEditor){
							final PageViewerEditor pageViewer = (PageViewerEditor) editor;
							if(pageViewer != null){								
								// The refresh is queued with asyncExec, so it runs on the UI
								// thread after the current event has finished.
								Display.getCurrent().asyncExec(new Runnable(){
									public void run() {
										pageViewer.refresh();										
									}
								});
							}
						}
					}
				} catch (PartInitException e1) {			
					PatternsUIPlugin.getInstance().getLogger().log(Level.SEVERE, e1.getMessage());
				}
							
				try{
					// The post-generation action receives only the instance name, which was read
					// before generation started.
					postGenAction = getPostGenAction(pattern);
					if(postGenAction != null){					
						postGenAction.setInputObject(instanceName);
						postGenAction.run();
					}
				} catch (Exception ex){
					PatternsUIPlugin.getInstance().getLogger().log(Level.SEVERE, "Executing post generation action failed.", ex); //$NON-NLS-1$
				}
			} else {
				try {
					// if we reach this point then the pattern has failed to generate lets remove the 
					// generated project
					WorkspaceModifyOperation wsOp = getRemoveProjectOperation(true);
					wsOp.run(new NullProgressMonitor());
				} catch (Exception e1) {
					// intentionally blank
				} 
			}
		}
		
		// Clears the flag set at the start, on both the success path and the failure path.
		PatternsUIPlugin.getInstance().setPatternGenerationIsOccurringBoolean(false);
	}
	
	/**
	 * Gets the action for the pattern's product that removes
	 * a project and its references.
	 */	
	protected RemoveProjectAndReferenceBaseAction getRemoveProjectAndReferenceAction(Pattern pattern){
		
		// Stays null when the pattern is null, its product id is null or blank, or the delegate
		// manager returns nothing for the id.
		RemoveProjectAndReferenceBaseAction action = null;
		
		if(pattern != null){
			
			String productId = pattern.getProductId();
			
			if(productId != null && productId.trim().length() > 0){
				
				action = PatternProductDelegateManager.getInstance().getRemoveProjectAndReferenceActionClass(productId);
			}				
		}
		return action;
	}
	
	
	/**
	 * Gets the pre generation action for this
	 * product.
	 */
	protected IPatternPreGenUIAction getPreGenAction(Pattern pattern){
		
		IPatternPreGenUIAction action = null;
		
		if(pattern != null){
			
			String productId = pattern.getProductId();
			
			if(productId != null && productId.trim().length() > 0){
				
				// A product id such as "  " trims to length 0, skips this lookup and falls back to
				// the running product below.
				action = PatternProductDelegateManager.getInstance().getPreGenAction(productId);
			}				
		}
		
		if(action == null){
			// get current product action
			action = PatternProductDelegateManager.getInstance().getPreGenAction(Platform.getProduct().getId());
		}
		return action;
	}	
	
	/**
	 * Gets the post generation action for this
	 * product.
	 */
	protected IPatternPostGenUIAction getPostGenAction(Pattern pattern){
		
		IPatternPostGenUIAction action = null;
		
		if(pattern != null){
			
			String productId = pattern.getProductId();
			
			if(productId != null && productId.trim().length() > 0){
				
				action = PatternProductDelegateManager.getInstance().getPostGenAction(productId);
			}				
		}	
		
		// Same fallback to the running platform product as for the pre-generation action.
		if(action == null){
			action = PatternProductDelegateManager.getInstance().getPostGenAction(Platform.getProduct().getId());
		}
		
		return action;
	}
	
	/**
	 * Built once and cached; the factory's handler is preferred, and a default POVEditorsHandler
	 * is used otherwise, so the result is not null after the first call.
	 */
	protected IPOVEditorsHandler getUIHandler(){
		if(uiHandler == null){
			IPOVEditorFactory factory = getPOVFactory();
			if(factory != null){
				uiHandler = factory.getPOVEditorsHandler();
			} 
			
			if(uiHandler == null){
				uiHandler = new POVEditorsHandler();			
			}
		}
		return uiHandler;
	}
	
	/**
	 * Maps the transform status to the status area. ERROR opens an error dialog and returns false;
	 * WARNING and INFO append the status message; OK shows the success text at INFO level. A null
	 * status returns false, and any other severity shows nothing and returns true.
	 */
	protected boolean handleStatusPostGenerate(ITransformOperation operation){
		
		IStatus status = operation.getStatus();
		
		if(status != null){
			String message = status.getMessage();
			
			int severity = status.getSeverity();
						
			if(IStatus.ERROR == severity){				
				ErrorDialog.openError(	getShell(),
										PatternUIMessages.PatternGenerateEditor_POVPage_StatusErrorGenerate,
										PatternUIMessages.PatternGenerateEditor_POVPage_StatusErrorGenerate,
										status);	
				
				statusArea.showStatus(PatternUIMessages.PatternGenerateEditor_POVPage_StatusErrorGenerate,  IStatus.ERROR, false);				
				return false;
			} else if(IStatus.WARNING == severity){
				statusArea.showStatus(PatternUIMessages.PatternGenerateEditor_POVPage_StatusWarnGenerate + message,
						IStatus.WARNING, false);
			} else if(IStatus.INFO == severity){
				statusArea.showStatus(PatternUIMessages.PatternGenerateEditor_POVPage_StatusInfoGenerate + message,
						                    IStatus.INFO, false);
			} else if(IStatus.OK == severity){
				statusArea.showStatus(PatternUIMessages.PatternGenerateEditor_POVPage_StatusGenerate,  IStatus.INFO, false);
			}
			
			return true;
		}
		
		return false;
		
	}
	
	/**
	 * 
	 * @param status
	 */
	protected int handleStatusDialog(String title, String message, IStatus status){
		// Opens a MultiStatusDialog on the page's shell and returns its open() result.
		MultiStatusDialog dialog = new MultiStatusDialog(getShell(),
				title, message, status, 7);
		return dialog.open();
	}
	
    /**
     * Validates all editors and starts the generation
     * when the collected status allows it.
     */
	private class GenerateSelectionListener implements SelectionListener {

		/* (non-Javadoc)
		 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
		 */
		public void widgetDefaultSelected(SelectionEvent e) {
			widgetSelected(e);
		}

		/* (non-Javadoc)
		 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
		 */
		public void widgetSelected(SelectionEvent e) {
			// Starts from an empty status area so only this click's results are shown.
			statusArea.clear();
			
			// validate
			List<IPOVEditorAdapter> adapters = getPOVEditorAdapters();
			
			if(adapters != null && !adapters.isEmpty()){
				IStatus status = null;
				// Every adapter with a non-OK status is added, unlike validate, which keeps only
				// the first error from the unchanged adapters.
				for(IPOVEditorAdapter adapter : adapters){
					status = adapter.validate(null);
					if(status != null && !status.isOK()){
						statusArea.add(adapter, status);
					}
				}
			}
			
			boolean proceed = true;
			
			IStatus status = statusArea.getStatus();
			if(status != null){
				statusArea.showStatus(status);
				
				// The dialog's return code only matters for INFO and WARNING statuses.
				int returnCode = statusArea.handleStatusDialog(PatternUIMessages.PatternGenerateEditor_POVPage_ButtonLabelFinish, null);
				
				// There is no default case: an OK status, or any severity other than the three
				// listed, leaves proceed true.
				switch(status.getSeverity()){
					case IStatus.INFO: {
						proceed = returnCode == Dialog.OK ? true : false;
						break;
					}
					case IStatus.WARNING: {
						proceed = returnCode == Dialog.OK ? true : false;
						break;
					}
					case IStatus.ERROR: {
						// An ERROR status always stops generation, whatever button the user
						// pressed.
						proceed = false; // always cancel;
						break;
					}
				}				
			}	
			if(proceed){
				generate();
			}
		}

	}

	/**
	 * Builds the whole page: help context, title form, subtitle link, main content, then the
	 * button area, and returns the form body.
	 */
	@Override
	protected Composite layout(String titleText, String headerText,
			String messageText) {
		// invoke help
		try {			
			// Any failure while setting the help context is ignored so the page is still built.
			PlatformUI.getWorkbench().getHelpSystem().setHelp(this, "com.ibm.etools.patterns.ui.PATTERN_INSTANCE_PAGE_CONFIGURE"); //$NON-NLS-1$
		} catch(Exception e){ }		
		
		GridLayout gl = null;
		gl = new GridLayout(1, false);
		gl.marginBottom = 0;
		gl.marginTop = 0;
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		gl.horizontalSpacing = 0;
		
		FormToolkit toolkit = PatternsUIPlugin.getInstance().getToolkit();
		setLayoutData(new GridData(GridData.FILL_BOTH));		
		setLayout(gl);		
		
		FormPalette palette = getPalette();
		
		// title link
		Form titleComposite = toolkit.createTitleComposite(this, getFormImage());
		titleComposite.setText(titleText);
		createSubtitleLink( headerText, toolkit, palette, titleComposite);
		titleComposite.getBody().setLayout(gl);

		// main content
		createControl(titleComposite.getBody());
		
		// create the button toolbar
		Composite buttonComposite = toolkit.createButtonArea(titleComposite.getBody());	
		createButtonToolbar(buttonComposite);		
		// Clicking the subtitle link runs the same validation and generation as Finish.
		subtitleLink.addSelectionListener(new GenerateSelectionListener());
		return titleComposite.getBody();
		
	}

	/**
	 * @param headerText
	 * @param toolkit
	 * @param palette
	 * @param titleComposite
	 */
	protected void createSubtitleLink(String headerText, FormToolkit toolkit,
			FormPalette palette, Form titleComposite) {
		subtitleLink =	toolkit.createSubtitleLink(	titleComposite, headerText , palette);
	}
	
	@Override
	protected Image getFormImage() {
		// Image shown in the page's title form, taken from the plugin's image registry by key.
		return PatternsUIPlugin.getInstance().getImageRegistry().get("ICON_PATTERN_CONFIG_KEY"); //$NON-NLS-1$
	}
	// endregion

	// region POV / Adapter listener
	// -------------------------------------------------------------------------------------------
	/**
	 * Handle event
	 */
	@Override
	public void editorChanged(IPOVEditorEvent event){
		// notify editor of pending changes
		getParentEditor().editorChanged();
		if(event != null){
			IPOVEditorAdapter changedAdapter = event.getAdapter();		
			dependency(changedAdapter);
			validate(changedAdapter);
		}
	}
	
	/**
	 * Rebuilds the status area from scratch. A non-OK status of the changed adapter is added at
	 * any severity; from the other adapters only ERRORs count, and the first is shown only if
	 * nothing was added yet. Example: a changed adapter with a WARNING and another adapter with an
	 * ERROR give a status area showing only the warning, while Finish is still disabled because an
	 * error exists.
	 */
	protected void validate(IPOVEditorAdapter changedAdapter) {
		boolean foundFirstStatus = false;
		boolean foundFirstError = false;
		statusArea.clear();	
		
		// LinkedHashMap keeps the changed adapter first and then the list order, so the sections
		// see the statuses in a fixed order.
		Map<IPOVEditorAdapter, IStatus> m = new LinkedHashMap<IPOVEditorAdapter, IStatus>();
		if(changedAdapter != null){
			IStatus status = changedAdapter.validate(null);
			if(status != null){
				m.put(changedAdapter, status);
				if(!status.isOK()){
					statusArea.add(changedAdapter, status);
					foundFirstStatus = true;
					if(IStatus.ERROR == status.getSeverity()){
						foundFirstError = true;
					}
				}
			}
		}
		
		List<IPOVEditorAdapter> adapters = getPOVEditorAdapters();			
		IStatus status;
		if(adapters != null && !adapters.isEmpty()){
			for(IPOVEditorAdapter adapter : adapters){
				// Skips null entries and the changed adapter, which was already validated above,
				// so no adapter is validated twice.
				if(adapter != null && !adapter.equals(changedAdapter)){
					status = adapter.validate(null);
					// Every other adapter's status is recorded for the sections, even a null one.
					m.put(adapter,status);
					if(status != null && (IStatus.ERROR == status.getSeverity())){			
						if(!foundFirstStatus){
							statusArea.add(adapter, status);
							foundFirstStatus = true;							
						}
						if(!foundFirstError){
							foundFirstError = true;
						}
					}
				}
			}
		}
		
		List<IPOVSection> povUISections = getPOVSections();
		if(povUISections != null && !povUISections.isEmpty()){
			if(sectionStatusChangeEvent == null){
				sectionStatusChangeEvent = new POVSectionStatusChangeEvent();
			}
			// Each section receives the same event holding every adapter's status from this run.
			sectionStatusChangeEvent.setStatuses(m);
			for(IPOVSection section : povUISections){
				section.update(sectionStatusChangeEvent);
			}		
		}
		
		// With nothing found, the default message is shown at OK severity; otherwise the status
		// area shows its combined status.
		if(!foundFirstError && !foundFirstStatus){
			// show default message
			statusArea.showStatus(PatternUIMessages.PatternGenerateEditor_POVPage_StatusDefault, IStatus.OK, false);
		} else {
			statusArea.showStatus(statusArea.getStatus());
		}
		
		// Any error disables Finish and the subtitle link; warnings and infos leave them enabled.
		if(foundFirstError){
			refreshWidgets(false);
		} else {
			refreshWidgets(true);
		}
	}
	
	/**
	 * With a changed adapter only that one handles dependencies; with null every adapter does.
	 */
	protected void dependency(IPOVEditorAdapter changedEditor){
		

		// notify all about the latest changes
		if(changedEditor != null){
			changedEditor.handleDependency(null);
		} else {
			List<IPOVEditorAdapter> adapters = getPOVEditorAdapters();					
			if(adapters == null || adapters.isEmpty()){
				return;
			}
			
			for(IPOVEditorAdapter adapter : adapters){
				adapter.handleDependency(null);
			}
		}
	}	
	
	/**
	 * Called once from the constructor so each adapter sets up its dependencies before the first
	 * validation.
	 */
	protected void initDependency(){
		List<IPOVEditorAdapter> adapters = getPOVEditorAdapters();					
		if(adapters == null || adapters.isEmpty()){
			return;
		}
		
		for(IPOVEditorAdapter adapter : adapters){
			adapter.initDependency();			
		}
	}
	
	/**
	 * Waits for the auto and manual build jobs to finish, retrying when interrupted.
	 */
	protected void waitForAutoBuildSilent(){		
		// Joins both build job families without a monitor; any exception restarts both joins, so
		// the method returns only once both joins have completed without an exception.
		boolean wasInterrupted = false;
		do {
			try {
				IJobManager jobManager = Job.getJobManager();
				jobManager.join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
				jobManager.join(ResourcesPlugin.FAMILY_MANUAL_BUILD, null);
				
				wasInterrupted = false;
			} catch(Exception e){
				wasInterrupted = true;
			} 
		} while(wasInterrupted);
	}	
	
	/**
	 * Waits for the auto and manual build jobs to finish while showing a progress dialog.
	 */
	protected void waitForAutoBuild(){
		IRunnableWithProgress runnable = new IRunnableWithProgress(){

			// The dialog's monitor is passed to each join, so cancelling the dialog can end the
			// wait early; any exception simply ends the wait.
			public void run(IProgressMonitor monitor) {

				try {
					IJobManager jobManager = Job.getJobManager();
					jobManager.join(ResourcesPlugin.FAMILY_AUTO_BUILD, monitor);
					jobManager.join(ResourcesPlugin.FAMILY_MANUAL_BUILD, monitor);
				} catch(Exception e){
					
				} 
			}
			
		};
		
		try {		    
			// Forked and cancelable; any failure of the dialog is ignored.
			new ProgressMonitorDialog(getShell()).run(true, true, runnable);			
		} catch (Exception e1) {			
		}		
	}	
	// -------------------------------------------------------------------------------------------
	// endregion
}
