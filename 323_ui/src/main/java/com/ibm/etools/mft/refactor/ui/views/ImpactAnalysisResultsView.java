/*
 * Eclipse view that shows one impact analysis result at a time as a tree, beside a form panel that
 * describes the selected node, and keeps a static history list shared by every instance of the
 * view. setImpactAnalysisResult wraps the analysis in a root tree item, installs a content
 * provider built from the refactoring, records the result in the history and applies a viewer
 * filter driven by the filter box and the completed-only checkbox. Selection, double clicks,
 * toolbar and context-menu actions all funnel into updateFonts, updateMoreInformation and
 * updateActionStatus. createPartControl must run first, since every other method reads the widgets
 * it builds.
 */
package com.ibm.etools.mft.refactor.ui.views;

import com.ibm.etools.mft.refactor.ui.RefactorUIPlugin;
import com.ibm.etools.mft.refactor.ui.RefactorUIPluginMessages;
import com.ibm.etools.mft.refactor.ui.change.LogicalElementChangeCategory;
import com.ibm.etools.mft.refactor.ui.change.WIDArgumentChangeCategory;
import com.ibm.etools.mft.refactor.ui.change.WIDChangeElement;
import com.ibm.etools.mft.refactor.ui.change.WIDChangeElementContentProvider;
import com.ibm.etools.mft.refactor.ui.change.WIDDefaultChangeElement;
import com.ibm.etools.mft.refactor.ui.change.WIDFileChangeCategory;
import com.ibm.etools.mft.refactor.ui.change.WIDPreviewPageCategory;
import com.ibm.etools.mft.refactor.ui.change.WIDPrimaryChangeCategory;
import com.ibm.etools.mft.refactor.ui.change.WIDSecondaryChangeCategory;
import com.ibm.etools.mft.refactor.ui.pages.ChangeTableColumnLabelProvider;
import com.ibm.etools.mft.refactor.ui.pages.ChangeTableColumnLabelProvider.ChangeTableColumnLabelProviderType;
import com.ibm.etools.mft.refactor.ui.pages.WIDPreviewWizardPage;
import com.ibm.etools.mft.refactor.ui.util.CommonDialogControls;
import com.ibm.etools.mft.refactor.ui.util.ImpactAnalysisTableDescription;
import com.ibm.etools.mft.util.ui.editors.ILocationEditor;
import com.ibm.wbit.refactor.Refactoring;
import com.ibm.wbit.refactor.util.IEditorLocation;
import com.ibm.wbit.refactor.util.IEditorLocationProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeViewerListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeExpansionEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.OpenFileAction;
import org.eclipse.ui.actions.OpenWithMenu;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.FormText;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ImageHyperlink;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.forms.widgets.TableWrapData;
import org.eclipse.ui.forms.widgets.TableWrapLayout;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.internal.forms.widgets.FormFonts;
import org.eclipse.ui.part.ViewPart;

/**
 * Show the information conveyed in the impact analysis models.  This view will
 * show a single analysis result at a time to prevent users from being overwhelmed
 * with information.  Previous analysis results in its history are made available
 * via the history drop-down in the toolbar.
 *
 */
public class ImpactAnalysisResultsView extends ViewPart 
                                       implements IDoubleClickListener,
                                                  ITreeViewerListener,
                                                  ISelectionChangedListener,
                                                  Listener,
                                                  KeyListener,
                                                  ModifyListener,
                                                  FocusListener {
	
    /**
     * These fonts are static, so every open instance of the view shares one cached copy of each.
     * The original font is captured from the first styled tree item, and the bold and strike-out
     * fonts derive from it. The label bold font comes from the first label made bold. dispose
     * releases them and resets the fields to null, so the next use builds them again.
     */
    static private Font originalFont_gd = null;
    static private Font boldFont_gd = null;
    static private Font strikeOutFont_gd = null;
	static private Font labelBoldFont_gd = null;
    
    /**
     * Entries are appended in order, so the last entry is the newest result and the second-to-last
     * is the one it replaced; the tip text reads them, and the history menu creator is given this
     * same list.
     */
    static private ArrayList<DatedAnalysisResult> history_gd = new ArrayList<DatedAnalysisResult>(); // static so the history persists across multiple view instances
    
	/**
	 * Forms toolkit created in createPartControl; it builds the More Information widgets and is
	 * disposed and nulled in dispose.
	 */
	FormToolkit toolkit_gd;
    Composite moreInfoSectionClient_gd;
    
    /**
     * The tree allows a single selection; its content provider and input are replaced each time a
     * result is shown.
     */
    TreeViewer analysisResultsTreeViewer_gd;

    /**
     * Three alternative panels share the section client: the tip panel, the per-item detail panel
     * and the category description panel, and only one of them is visible at a time.
     */
    Composite dynamicTipComposite_gd;
    FormText tipLabel_gd;
    
    Composite dynamicItemInfoComposite_gd;
	/**
	 * Value widgets of the item panel, filled when a change element is selected; their text is
	 * parsed as form markup.
	 */
	FormText projectNameLabel_gd;
	FormText resourceNameLabel_gd;
	FormText locationLabel_gd;
	FormText detailsLabel_gd;
	FormText viewedLabel_gd;
    /**
     * Mirrors the selected item's complete state; toggling it goes through handleEvent to
     * doMarkSelectedAsDone.
     */
    Button statusCheckbox_gd;
	FormText statusMsgLabel_gd;

	FormText selectedCategoryDescriptionLabel_gd;
    Composite dynamicCategoryInfoComposite_gd;
    
    /**
     * Created once in createToolbar, these actions are also added to the context menu each time it
     * opens, so enablement set in updateActionStatus shows in both places.
     */
    Action showHistoryActionMenu_gd;
    Action markAsDoneAction_gd;
    Action copyToClipboardAction_gd;
    Action showNextResultAction_gd;
    Action showPreviousResultAction_gd;
    Action expandAllAction_gd;
    Action collapseAllAction_gd;
    
    /**
     * Context-menu-only actions, created lazily the first time the menu opens and reused on later
     * showings.
     */
    OpenFileAction openFileAction_gd;
    Action markAsViewedAction_gd;
    Action markAsUnViewedAction_gd;
    
    /**
     * Holds the three panel composites; the last index is treated as the visible panel, and
     * updateMoreInformation swaps entries to keep that true.
     */
    ArrayList<Composite> dynamicSectionCompositeStack_gd;

    /**
     * One column label provider per table column; the info panel, the clipboard copy and dispose
     * all use these same instances.
     */
    ILabelProvider resourceLabelProvider_gd = new ChangeTableColumnLabelProvider(ChangeTableColumnLabelProviderType.RESOURCE);
    ILabelProvider projectLabelProvider_gd = new ChangeTableColumnLabelProvider(ChangeTableColumnLabelProviderType.PROJECT);
    ILabelProvider pathLabelProvider_gd = new ChangeTableColumnLabelProvider(ChangeTableColumnLabelProviderType.PATH);
    ILabelProvider descriptionLabelProvider_gd = new ChangeTableColumnLabelProvider(ChangeTableColumnLabelProviderType.DESCRIPTION);
    ILabelProvider detailsLabelProvider_gd = new ChangeTableColumnLabelProvider(ChangeTableColumnLabelProviderType.DETAILS);

    Clipboard clipboard_gd;
    Button clearFilterButton_gd;
	Text filterTextEntry_gd;
	Button showCompleteFilterButton_gd;
	/**
	 * Stays null until the first result with a refactoring is set, so updateFilters does nothing
	 * before then.
	 */
	ImpactAnalysisViewerFitler viewerFilter_gd;
	
    /**
     * Create the UI for the view.
     * 
     * @param parent the parent widget for all widgets created on this view.
     */
	@Override
	public void createPartControl(Composite parent) {

        // The UI is built top to bottom: a heading row with the filter controls, then a horizontal
        // sash with the tree on the left and a scrolled form on the right.
        Composite top = CommonDialogControls.createComposite(parent, true, 1);
        
        toolkit_gd = new FormToolkit(parent.getDisplay());

        // The heading has two columns: the current-analysis label, which grabs spare width, and
        // the filter controls.
        Composite heading = CommonDialogControls.createComposite(top, false, 2);
        Label label = new Label(heading, SWT.NONE);
        label.setText(RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_CURRENT_ANALYSIS_LABEL);
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.grabExcessHorizontalSpace = true;
        label.setLayoutData(gridData);
        
        {
            Composite filterComposite = new Composite(heading, SWT.NONE);
        	// Five columns hold the filter icon, prompt label, text entry, clear button and
        	// completed-only checkbox in one row.
        	GridLayout filterLayout = new GridLayout(5, false);
            filterComposite.setLayout(filterLayout);
            GridData filterGridData = new GridData();
            filterGridData.horizontalAlignment = SWT.TOP;
            filterComposite.setLayoutData(filterGridData);

            CommonDialogControls.createImageLabel(filterComposite, RefactorUIPlugin.getDefault().getImageFromRegistry("icons/placeholders/applyfilter.gif"));
            {
            	CommonDialogControls.createLabel(filterComposite, RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_FILTER_SECTION_LABEL);
                filterTextEntry_gd = CommonDialogControls.createTextEntry(filterComposite);
                // These listeners are added before the placeholder is set, so the setText below
                // already fires modifyText; updateFilters returns at once then because
                // viewerFilter_gd is still null.
                filterTextEntry_gd.addModifyListener(this);
                filterTextEntry_gd.addKeyListener(this);
            }
            clearFilterButton_gd = toolkit_gd.createButton(filterComposite, "", SWT.NONE); //$NON-NLS-1$
            clearFilterButton_gd.setImage(RefactorUIPlugin.getDefault().getImageFromRegistry("icons/etool16/clear_filter.gif")); //$NON-NLS-1$
            clearFilterButton_gd.setToolTipText(RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_ACTION_CLEAR_FILTER_TEXT);
            clearFilterButton_gd.addListener(SWT.Selection, this);

            // The placeholder is real text in the box, so getTextFilter maps it back to an empty
            // filter and the focus listeners swap it in and out; selectAll lets the first
            // keystroke replace it.
            filterTextEntry_gd.setText(RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_FILTER_TEXT_PLACEHOLDER);
            filterTextEntry_gd.selectAll();
            filterTextEntry_gd.addFocusListener(this);
            {
                // Starts unchecked; its state is read into the filter in setImpactAnalysisResult
                // and updateFilters.
                showCompleteFilterButton_gd = CommonDialogControls.createCheckBox(filterComposite, RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_SHOW_ONLY_COMPLETED_FILTER, false);
                showCompleteFilterButton_gd.addListener(SWT.Selection, this);
            }
        }
        
        SashForm sashForm = new SashForm(top, SWT.HORIZONTAL);
        GridData gridData_3 = new GridData(GridData.FILL_BOTH);
        gridData_3.grabExcessHorizontalSpace = true;
        gridData_3.grabExcessVerticalSpace = true;
        sashForm.setLayoutData(gridData_3);

        Composite treeComposite = CommonDialogControls.createComposite(sashForm, true, 1);
        // SWT.SINGLE limits selection to one item, which matches the helpers that read only the
        // first selected element.
        Tree tree = new Tree(treeComposite, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
        GridData gridData_4 = new GridData(GridData.FILL_BOTH);
        gridData_4.grabExcessHorizontalSpace = true;
        gridData_4.grabExcessVerticalSpace = true;
		tree.setLayoutData(gridData_4);
        
        // No content provider is set here; it is installed per result in setImpactAnalysisResult,
        // so until then the tree is empty and getCurrentModelContentProvider returns null.
        analysisResultsTreeViewer_gd = new TreeViewer(tree);
        analysisResultsTreeViewer_gd.setLabelProvider(new ImpactAnalysisResultsViewLabelProvider());
        analysisResultsTreeViewer_gd.addDoubleClickListener(this);
        analysisResultsTreeViewer_gd.addTreeListener(this);
        analysisResultsTreeViewer_gd.addSelectionChangedListener(this);
        
        Composite dynamicInfoComposite = CommonDialogControls.createComposite(sashForm, true, 1);

        // The form body uses TableWrapLayout so the long descriptive texts wrap to the width of
        // the right pane.
        ScrolledForm form = toolkit_gd.createScrolledForm(dynamicInfoComposite);
        GridData gridData5 = new GridData(GridData.FILL_BOTH);
        gridData5.grabExcessHorizontalSpace = true;
        gridData5.grabExcessVerticalSpace = true;
        form.setLayoutData(gridData5);
        form.getBody().setLayout(new TableWrapLayout());
        Section moreInfoSection = toolkit_gd.createSection(form.getBody(), Section.TITLE_BAR | Section.EXPANDED);
        TableWrapData td = new TableWrapData(TableWrapData.FILL_GRAB);
        moreInfoSection.setLayoutData(td);
        moreInfoSection.setText(RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_MORE_INFO_SECTION_TITLE);
        // Client composite of the section; all three panels are created as its children below.
        moreInfoSectionClient_gd = toolkit_gd.createComposite(moreInfoSection);
        moreInfoSectionClient_gd.setLayout(new TableWrapLayout());
        
		// The help link sits in the section title bar, and its background is set to the title
		// gradient so it matches the bar.
		final ImageHyperlink link = new ImageHyperlink(moreInfoSection,
				SWT.NULL);
		this.toolkit_gd.adapt(link, true, true);
		link
				.setToolTipText(RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_MORE_INFORMATION_HELP_LINK_TOOLTIP);
		link.setImage(RefactorUIPlugin.getDefault().getImageFromRegistry(
				"icons/obj16/open_help.gif")); //$NON-NLS-1$
		// Activating the link opens a fixed help page through the workbench help system.
		link.addHyperlinkListener(new HyperlinkAdapter() {
			public void linkActivated(HyperlinkEvent e) {
                PlatformUI.getWorkbench().getHelpSystem().displayHelpResource("/com.ibm.etools.mft.doc/bc34010_.htm"); //$NON-NLS-1$
			}
		});
		link.setBackground(moreInfoSection.getTitleBarGradientBackground());
		moreInfoSection.setTextClient(link);
		
		// Tip panel: an icon in one column and form text in the other.
		dynamicTipComposite_gd = new Composite(moreInfoSectionClient_gd, SWT.NONE);
		TableWrapLayout layout_2 = new TableWrapLayout();
		layout_2.numColumns = 2;
		dynamicTipComposite_gd.setLayout(layout_2);
		Label imagePlaceHolder = toolkit_gd.createLabel(dynamicTipComposite_gd, ""); //$NON-NLS-1$ 
		imagePlaceHolder.setImage(RefactorUIPlugin.getDefault().getImageFromRegistry("icons/obj16/anal_tip.gif"));  //$NON-NLS-1$
        tipLabel_gd = toolkit_gd.createFormText(dynamicTipComposite_gd, true);
        // FormText setText with parseTags true and expandURLs false reads the message as form
        // markup rather than plain text.
        tipLabel_gd.setText(RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_NO_ANALYSIS_TIP_HTML, true, false);
		// Images are registered by key so that img tags in the tip markup can refer to them by
		// that key.
		tipLabel_gd.setImage("completebuttonimage", RefactorUIPlugin.getDefault().getImageFromRegistry("icons/etool16/complete.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		tipLabel_gd.setImage("historybuttonimage", RefactorUIPlugin.getDefault().getImageFromRegistry("icons/etool16/anal_hist.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		
        // Category panel: a single form text that describes the selected category node.
        dynamicCategoryInfoComposite_gd = new Composite(moreInfoSectionClient_gd, SWT.NONE);
		TableWrapLayout layout_4 = new TableWrapLayout();
		layout_4.numColumns = 1;
        dynamicCategoryInfoComposite_gd.setLayout(layout_4);
        selectedCategoryDescriptionLabel_gd = toolkit_gd.createFormText(dynamicCategoryInfoComposite_gd, true);
        selectedCategoryDescriptionLabel_gd.setText(RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_ITEM_INFO_OPERATION_DESC_HTML, true, false);
        
		// Item panel: two columns, a bold prompt on the left and its value on the right, for
		// project, resource, location, details, viewed state and complete status.
		dynamicItemInfoComposite_gd = new Composite(moreInfoSectionClient_gd, SWT.NONE);
		TableWrapLayout layout_3 = new TableWrapLayout();
		layout_3.numColumns = 2;
		dynamicItemInfoComposite_gd.setLayout(layout_3);
		{
			final Label label_1 = toolkit_gd.createLabel(dynamicItemInfoComposite_gd, RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_ITEM_INFO_PROJECT_PROMPT);
			makeLabelBold(label_1);
			projectNameLabel_gd = toolkit_gd.createFormText(dynamicItemInfoComposite_gd, true);
		}
		{
			final Label label_1 = toolkit_gd.createLabel(dynamicItemInfoComposite_gd, RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_ITEM_INFO_RESOURCE_PROMPT);
			makeLabelBold(label_1);
			resourceNameLabel_gd = toolkit_gd.createFormText(dynamicItemInfoComposite_gd, true);
		}
		{
			final Label label_1 = toolkit_gd.createLabel(dynamicItemInfoComposite_gd, RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_ITEM_INFO_LOCATION_PROMPT);
			makeLabelBold(label_1);
			locationLabel_gd = toolkit_gd.createFormText(dynamicItemInfoComposite_gd, true);
		}
		{
			final Label label_1 = toolkit_gd.createLabel(dynamicItemInfoComposite_gd, RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_ITEM_INFO_DETAILS_PROMPT);
			makeLabelBold(label_1);
			detailsLabel_gd = toolkit_gd.createFormText(dynamicItemInfoComposite_gd, true);
		}
		{
			final Label label_1 = toolkit_gd.createLabel(dynamicItemInfoComposite_gd, RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_ITEM_INFO_VIEWED_PROMPT);
			makeLabelBold(label_1);
			viewedLabel_gd = toolkit_gd.createFormText(dynamicItemInfoComposite_gd, true);
			viewedLabel_gd.setText(RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_ITEM_INFO_VIEWED_NO_HTML, true, false);
		}
		{
			final Label label_1 = toolkit_gd.createLabel(dynamicItemInfoComposite_gd, RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_ITEM_INFO_STATUS_PROMPT);
			makeLabelBold(label_1);
            statusCheckbox_gd = toolkit_gd.createButton(dynamicItemInfoComposite_gd, RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_ITEM_INFO_COMPLETE_BUTTON, SWT.CHECK);
            statusCheckbox_gd.addListener(SWT.Selection, this);
			// Empty label fills the prompt column so the status message lines up under the
			// checkbox.
			toolkit_gd.createLabel(dynamicItemInfoComposite_gd, ""); //$NON-NLS-1$
			statusMsgLabel_gd = toolkit_gd.createFormText(dynamicItemInfoComposite_gd, true);
			statusMsgLabel_gd.setText(RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_ITEM_INFO_STATUS_TODO_HTML, true, false);
		}
        
        // The client is handed to the section after all its children exist.
        moreInfoSection.setClient(moreInfoSectionClient_gd);
        
        // Insertion order sets the initial stack as item, category, tip; the tip is last, so it
        // starts as the visible panel while the other two are hidden.
        dynamicSectionCompositeStack_gd = new ArrayList<Composite>();
        dynamicSectionCompositeStack_gd.add(dynamicItemInfoComposite_gd);
        dynamicSectionCompositeStack_gd.add(dynamicCategoryInfoComposite_gd);
        dynamicSectionCompositeStack_gd.add(dynamicTipComposite_gd);
        dynamicItemInfoComposite_gd.setVisible(false);
        dynamicCategoryInfoComposite_gd.setVisible(false);
        
        // The tree pane gets 60 and the info pane 40 of the sash width.
        sashForm.setWeights(new int[] {60, 40});
        
        clipboard_gd = new Clipboard(parent.getDisplay());
        
        // Toolbar and menu come last: createToolbar ends in updateActionStatus and
        // createContextMenu attaches to the tree control, and both need the viewer built above.
        createToolbar();
        createContextMenu();
	}

    /**
     * Makes the given label bold.
     * @param label
     */
    private void makeLabelBold(final Label label) {
        // The bold font is fetched once from the forms font registry, based on the first label's
        // font, and reused for every prompt; dispose hands it back with markFinished.
        if (labelBoldFont_gd == null) {
        	labelBoldFont_gd = FormFonts.getInstance().getBoldFont(getSite().getShell().getDisplay(), label.getFont());
        }
		label.setFont(labelBoldFont_gd);
    }

	/**
	 * Empty, so no particular widget takes focus when the view is activated.
	 */
	@Override
	public void setFocus() {
	}

    /**
     * Create the toolbar.
     */
    private void createToolbar() {
		// The drop-down button's own run does nothing; the entries come from the menu creator set
		// below, which is given the shared history list and this view.
		showHistoryActionMenu_gd = new Action(RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_ACTION_ANALYSIS_HISTORY, IAction.AS_DROP_DOWN_MENU) {
			public void run() {
				//  Do nothing for now.
			}
		};
		showHistoryActionMenu_gd.setImageDescriptor(RefactorUIPlugin.getImageDescriptor("icons/etool16/anal_hist.gif")); //$NON-NLS-1$
        showHistoryActionMenu_gd.setMenuCreator(new AnalysisHistoryListMenuCreator(history_gd, this));
        
        // This action only ever sets the complete state to true; the status checkbox is how the
        // state is cleared.
        markAsDoneAction_gd = new Action(RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_ACTION_MARK_AS_COMPLETE) {
            public void run() {
                doMarkSelectedAsDone(true);
            }
        };
        markAsDoneAction_gd.setImageDescriptor(RefactorUIPlugin.getImageDescriptor("icons/etool16/complete.gif")); //$NON-NLS-1$
        
        copyToClipboardAction_gd = new Action(RefactorUIPluginMessages.NEW_REFACTORING_PREVIEW_PAGE_COPY_ANALYSIS_BUTTON_NAME) { 
            public void run() {
                doCopyToClipboard();
            }
        };
        copyToClipboardAction_gd.setImageDescriptor(RefactorUIPlugin.getImageDescriptor("icons/etool16/copy_anal.gif")); //$NON-NLS-1$
        
        expandAllAction_gd = new Action(RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_ACTION_EXPAND_ALL) {
            public void run() {
                doExpandAll();
            }
        };
        expandAllAction_gd.setImageDescriptor(RefactorUIPlugin.getImageDescriptor("icons/placeholders/expand_all.gif")); //$NON-NLS-1$
        
        collapseAllAction_gd = new Action(RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_ACTION_COLLAPSE_ALL) {
            public void run() {
                doCollapseAll();
            }
        };
        collapseAllAction_gd.setImageDescriptor(RefactorUIPlugin.getImageDescriptor("icons/placeholders/collapse_all.gif")); //$NON-NLS-1$

        showNextResultAction_gd = new Action(RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_ACTION_SHOW_NEXT) {
            public void run() {
                doShowNext();
            }
        };
        showNextResultAction_gd.setImageDescriptor(RefactorUIPlugin.getImageDescriptor("icons/placeholders/next_nav.gif")); //$NON-NLS-1$

        showPreviousResultAction_gd = new Action(RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_ACTION_SHOW_PREVIOUS) {
            public void run() {
                doShowPrevious();
            }
        };
        showPreviousResultAction_gd.setImageDescriptor(RefactorUIPlugin.getImageDescriptor("icons/placeholders/prev_nav.gif")); //$NON-NLS-1$

        // Toolbar order is expand, collapse, next, previous, history, mark complete, copy.
        IToolBarManager toolbarManager = getViewSite().getActionBars().getToolBarManager();
        toolbarManager.add(expandAllAction_gd);
        toolbarManager.add(collapseAllAction_gd);
        toolbarManager.add(showNextResultAction_gd);
        toolbarManager.add(showPreviousResultAction_gd);
        toolbarManager.add(showHistoryActionMenu_gd);
        toolbarManager.add(markAsDoneAction_gd);
        toolbarManager.add(copyToClipboardAction_gd);
        
        // Sets the initial enablement; with no input only the history menu can be enabled, and
        // only when the static history already holds entries from an earlier result.
        updateActionStatus();
    }

    /**
     * Create the context menu that appears on the analysis results tree.
     */
    private void createContextMenu() {
        // RemoveAllWhenShown empties the manager before each showing, so menuAboutToShow rebuilds
        // the whole menu every time from the current selection.
        MenuManager contextMenuManager = new MenuManager();
        contextMenuManager.setRemoveAllWhenShown(true);
        contextMenuManager.addMenuListener(new IMenuListener() {
            public void menuAboutToShow(IMenuManager manager) {
                // Open and Open With entries appear only when the single selected node resolves to
                // a file through its change hierarchy.
                IFile file = getFileSelection();
                if (file != null) {
                    if (openFileAction_gd == null) {
                        openFileAction_gd = new OpenFileAction(getSite().getWorkbenchWindow().getActivePage());                        
                    }
                    // The shared OpenFileAction is pointed at the current file before each
                    // showing.
                    openFileAction_gd.selectionChanged(new StructuredSelection(file));
                    manager.add(openFileAction_gd);
                    MenuManager openWithSubmenu = new MenuManager(RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_ACTION_OPEN_WITH_SUBMENU);
                    openWithSubmenu.add(new OpenWithMenu(getSite().getWorkbenchWindow().getActivePage(), file));
                    manager.add(openWithSubmenu);
                    manager.add(new Separator());
                }
                
                manager.add(showNextResultAction_gd);
                manager.add(showPreviousResultAction_gd);
                manager.add(expandAllAction_gd);
                manager.add(new Separator());

                manager.add(markAsDoneAction_gd);

                // The viewed and unviewed actions are made once and kept, so each showing adds the
                // same instances.
                if (markAsViewedAction_gd == null) {
                    markAsViewedAction_gd = new Action(RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_ACTION_MARK_AS_VIEWED) {
                        public void run() {
                            doMarkSelectedAsViewed(true);
                        }
                    };
                }
                if (markAsUnViewedAction_gd == null) {
                    markAsUnViewedAction_gd = new Action(RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_ACTION_MARK_AS_UNVIEWED) {
                        public void run() {
                            doMarkSelectedAsViewed(false);
                        }
                    };
                }

                manager.add(markAsViewedAction_gd);
                manager.add(markAsUnViewedAction_gd);

                manager.add(new Separator());

                manager.add(copyToClipboardAction_gd);
            }
        });
        // The menu is attached to the tree control, so it opens only over the tree.
        Menu menu = contextMenuManager.createContextMenu(analysisResultsTreeViewer_gd.getControl());
        analysisResultsTreeViewer_gd.getControl().setMenu(menu);

        // Register menu for extension.
        getSite().registerContextMenu(contextMenuManager,
            analysisResultsTreeViewer_gd);
    }
    
    /**
     * Copies the whole current result as a table: the root's model object and the model content
     * provider go to the preview page's copy routine. Nothing happens when no result is shown.
     */
    private void doCopyToClipboard() {
        if (analysisResultsTreeViewer_gd.getInput() != null && analysisResultsTreeViewer_gd.getInput() instanceof ImpactAnalysisResultViewTreeItem) {
            ImpactAnalysisResultViewTreeItem impactAnalysisResult = (ImpactAnalysisResultViewTreeItem)analysisResultsTreeViewer_gd.getInput();
            WIDChangeElement currentModelRoot = (WIDChangeElement)impactAnalysisResult.getModelObject();

            // Headings and label providers are parallel lists, so the same index must name the
            // same column in both: resource, project, path, description, details.
            ArrayList<String> columnHeaderNames = new ArrayList<String>();
            columnHeaderNames.add(ChangeTableColumnLabelProvider.getColumnHeading(ChangeTableColumnLabelProviderType.RESOURCE));
            columnHeaderNames.add(ChangeTableColumnLabelProvider.getColumnHeading(ChangeTableColumnLabelProviderType.PROJECT));
            columnHeaderNames.add(ChangeTableColumnLabelProvider.getColumnHeading(ChangeTableColumnLabelProviderType.PATH));
            columnHeaderNames.add(ChangeTableColumnLabelProvider.getColumnHeading(ChangeTableColumnLabelProviderType.DESCRIPTION));
            columnHeaderNames.add(ChangeTableColumnLabelProvider.getColumnHeading(ChangeTableColumnLabelProviderType.DETAILS));

            ArrayList<ILabelProvider> columnLabelProviders = new ArrayList<ILabelProvider>();
            columnLabelProviders.add(resourceLabelProvider_gd);
            columnLabelProviders.add(projectLabelProvider_gd);
            columnLabelProviders.add(pathLabelProvider_gd);
            columnLabelProviders.add(descriptionLabelProvider_gd);
            columnLabelProviders.add(detailsLabelProvider_gd);

            ImpactAnalysisTableDescription tableDescription = new ImpactAnalysisTableDescription(columnHeaderNames, columnLabelProviders);

            // The same table description object is passed for both description parameters.
            WIDPreviewWizardPage.copyImpactAnalysisToClipboard(currentModelRoot
                , getCurrentModelContentProvider()
                , tableDescription
                , tableDescription
                , clipboard_gd);
        }
    }

    /**
     * expandAll creates SWT items that did not exist before, so fonts are reapplied to the whole
     * tree afterward.
     */
    private void doExpandAll() {
        analysisResultsTreeViewer_gd.expandAll();
        updateFonts(analysisResultsTreeViewer_gd.getTree().getItems());
    }

    private void doCollapseAll() {
        analysisResultsTreeViewer_gd.collapseAll();
    }
    
	/**
	 * Moves the selection to the next leaf in depth-first model order, wrapping at the end, then
	 * opens it as a double click would. Leaves are gathered through getChildren with the model
	 * content provider, apart from the viewer's filter.
	 */
	private void doShowNext() {
		ArrayList<ImpactAnalysisResultViewTreeItem> leafNodes = new ArrayList<ImpactAnalysisResultViewTreeItem>();
		ImpactAnalysisResultViewTreeItem nextSelection = null;

		Object input = analysisResultsTreeViewer_gd.getInput();
		if (input != null && input instanceof ImpactAnalysisResultViewTreeItem) {

			addLeafNodes(leafNodes, ((ImpactAnalysisResultViewTreeItem) input)
					.getChildren(getCurrentModelContentProvider()));

			if (!leafNodes.isEmpty()) {
				ImpactAnalysisResultViewTreeItem leafSelectiion = getCurrentLeafSelection();
				// For a selected non-leaf this is its first descendant leaf, which becomes the
				// target; for a selected leaf it is null and the index steps below run.
				ImpactAnalysisResultViewTreeItem closestParentLeafSelection = getClosestLeafSelection();
				nextSelection = closestParentLeafSelection;
				if (closestParentLeafSelection == null && leafSelectiion != null) {
					// With leaves A, B, C: selecting B gives index 1, so C comes next; selecting C
					// gives 3, past the end, so it wraps to A. A leaf not in the list gives -1,
					// then 0, so A.
					int ix = leafNodes.indexOf(leafSelectiion);
					ix++;
					if (ix < leafNodes.size()) {
						nextSelection = (ImpactAnalysisResultViewTreeItem) leafNodes
								.get(ix);
					} else {
						// Wrap around.
						nextSelection = (ImpactAnalysisResultViewTreeItem) leafNodes
								.get(0);
					}
				} else if (closestParentLeafSelection == null
						&& !leafNodes.isEmpty()) {
					// Neither a selected leaf nor a descendant leaf was found, so navigation
					// starts at the first leaf.
					nextSelection = (ImpactAnalysisResultViewTreeItem) leafNodes
							.get(0);
				}
				if (nextSelection != null) {
					IStructuredSelection newSelection = new StructuredSelection(
							nextSelection);
					analysisResultsTreeViewer_gd.setSelection(newSelection,
							true);
					// Opening also marks the leaf viewed and refreshes the fonts and the info
					// panel.
					doOpenResult(newSelection);
				}
			}
		}
	}

    /**
     * Collects leaves depth-first in the order getChildren returns them. A node with null or empty
     * children counts as a leaf; a null array or list adds nothing.
     */
    private void addLeafNodes(ArrayList<ImpactAnalysisResultViewTreeItem> listToAddTo, ImpactAnalysisResultViewTreeItem[] treeItems) {
        if (treeItems != null && listToAddTo != null) {
            for (int ix=0; ix < treeItems.length; ++ix) {
                ImpactAnalysisResultViewTreeItem treeItem = treeItems[ix];
                ImpactAnalysisResultViewTreeItem[] childTreeItems = treeItem.getChildren(getCurrentModelContentProvider());
                if (childTreeItems == null || childTreeItems.length == 0) {
                    listToAddTo.add(treeItem);
                }
                else { // Recurse to add all leaf nodes.
                    addLeafNodes(listToAddTo, childTreeItems);
                }
            }
        }
    }

    /**
     * Returns the first selected element only when it is a tree item with no children, otherwise
     * null.
     */
    private ImpactAnalysisResultViewTreeItem getCurrentLeafSelection() {
        ImpactAnalysisResultViewTreeItem selectedViewTreeItem = null;
        ISelection selection = analysisResultsTreeViewer_gd.getSelection();
        if (selection instanceof IStructuredSelection) {
            Object userSelection = ((IStructuredSelection)selection).getFirstElement();
            if (userSelection != null && userSelection instanceof ImpactAnalysisResultViewTreeItem) {
                ImpactAnalysisResultViewTreeItem testSelectedViewTreeItem = (ImpactAnalysisResultViewTreeItem)userSelection;
                ImpactAnalysisResultViewTreeItem[] childTreeItems = testSelectedViewTreeItem.getChildren(getCurrentModelContentProvider());
                if (childTreeItems == null || childTreeItems.length == 0) {
                    selectedViewTreeItem = testSelectedViewTreeItem;
                }
            }
        }
        return selectedViewTreeItem;
    }

    /**
     * Reaches the model content provider through the viewer's content provider; it is null before
     * the first result is set, and callers pass that value on to getChildren.
     */
    private WIDChangeElementContentProvider getCurrentModelContentProvider() {
        WIDChangeElementContentProvider modelContentProvider = null;
        if (analysisResultsTreeViewer_gd != null) {
            IContentProvider provider = analysisResultsTreeViewer_gd.getContentProvider();
            if (provider != null && provider instanceof ImpactAnalysisResultsViewContentProvider) {
                ImpactAnalysisResultsViewContentProvider viewProvider = (ImpactAnalysisResultsViewContentProvider)provider;
                modelContentProvider = viewProvider.getModelContentProvider();
            }
        }
        return modelContentProvider;
    }

    /**
     * Follows first children down from the selected node to its first descendant leaf; returns
     * null when the selection is itself a leaf, is empty or is not a tree item.
     */
    private ImpactAnalysisResultViewTreeItem getClosestLeafSelection() {
        ImpactAnalysisResultViewTreeItem nextSelectedTreeItem = null;
        ISelection selection = analysisResultsTreeViewer_gd.getSelection();
        if (selection instanceof IStructuredSelection) {
            Object userSelection = ((IStructuredSelection)selection).getFirstElement();
            if (userSelection != null && userSelection instanceof ImpactAnalysisResultViewTreeItem) {
                ImpactAnalysisResultViewTreeItem testSelectedViewTreeItem = (ImpactAnalysisResultViewTreeItem)userSelection;
                ImpactAnalysisResultViewTreeItem[] nextChildTreeItems = testSelectedViewTreeItem.getChildren(getCurrentModelContentProvider());
                while (nextChildTreeItems != null && nextChildTreeItems.length > 0) {
                    nextSelectedTreeItem = nextChildTreeItems[0];
                    nextChildTreeItems = nextSelectedTreeItem.getChildren(getCurrentModelContentProvider());
                }
            }
        }
        return nextSelectedTreeItem;
    }
    
    /**
     * Steps back one leaf, wrapping to the last. A selected non-leaf is first replaced by its
     * first descendant leaf, so Previous from a category lands on the leaf just before that
     * category's first leaf.
     */
    private void doShowPrevious() {
    	ImpactAnalysisResultViewTreeItem nextSelectedTreeItem = null;
        ArrayList<ImpactAnalysisResultViewTreeItem> leafNodes = new ArrayList<ImpactAnalysisResultViewTreeItem>();
    	Object input = analysisResultsTreeViewer_gd.getInput();
        if (input != null && input instanceof ImpactAnalysisResultViewTreeItem) {

            addLeafNodes(leafNodes, ((ImpactAnalysisResultViewTreeItem)input).getChildren(getCurrentModelContentProvider()));

            if (!leafNodes.isEmpty()) {
            	ImpactAnalysisResultViewTreeItem leafSelectiion = getCurrentLeafSelection();
	            if (leafSelectiion == null) {
	            	leafSelectiion = getClosestLeafSelection();
	            }
	            if (leafSelectiion != null) {
	                // Get the previous leaf node from the one selected.
		        	int ix = leafNodes.indexOf(leafSelectiion);
		        	ix--;
		        	if (ix >= 0) {
		        		nextSelectedTreeItem = (ImpactAnalysisResultViewTreeItem)leafNodes.get(ix);
		        	}
		        	else {
		        		// Wrap around.
		        		nextSelectedTreeItem = (ImpactAnalysisResultViewTreeItem)leafNodes.get(leafNodes.size()-1);
		            }
	            }
	            else {
	            	//  No selection, pick the last one.
	            	nextSelectedTreeItem = (ImpactAnalysisResultViewTreeItem)leafNodes.get(leafNodes.size()-1);
	            }
            }
	        if (nextSelectedTreeItem != null) {
	            IStructuredSelection newSelection = new StructuredSelection(nextSelectedTreeItem);
	            analysisResultsTreeViewer_gd.setSelection(newSelection, true);
	            doOpenResult(newSelection);
	        }
        }
    }

    /**
     * Mark the selected node as complete.
     */
    private void doMarkSelectedAsDone(boolean isComplete) {
        // Sets the complete state on each selected model item, restyles the tree, refreshes the
        // panel and reapplies the filters, since the completed-only filter may now show or hide
        // the item. In a single-selection tree the loop runs at most once.
        TreeItem[] selectedTreeItems = analysisResultsTreeViewer_gd.getTree().getSelection();
        for (int ix=0; ix < selectedTreeItems.length; ++ix) {
            Object data = selectedTreeItems[ix].getData();
            if (data instanceof ImpactAnalysisResultViewTreeItem) {
                ImpactAnalysisResultViewTreeItem treeItem = (ImpactAnalysisResultViewTreeItem)data;
                treeItem.setComplete(isComplete, getCurrentModelContentProvider());
            }
            updateFonts(analysisResultsTreeViewer_gd.getTree().getItems());
        }
        updateMoreInformation();
        updateFilters();
    }

    /**
     * Mark the selected node as viewed.
     */
    private void doMarkSelectedAsViewed(boolean isViewed) {
        // Sets the viewed state on each selected item and restyles the tree after each one. When
        // unviewing, the complete state is cleared first, so this action never leaves an item
        // complete and unviewed.
        TreeItem[] selectedTreeItems = analysisResultsTreeViewer_gd.getTree().getSelection();
        for (int ix=0; ix < selectedTreeItems.length; ++ix) {
            Object data = selectedTreeItems[ix].getData();
            if (data instanceof ImpactAnalysisResultViewTreeItem) {
                ImpactAnalysisResultViewTreeItem treeItem = (ImpactAnalysisResultViewTreeItem)data;
                if (isViewed == false) // Implicitly cancel the complete state.
                {
                    treeItem.setComplete(false, getCurrentModelContentProvider());
                }
                treeItem.setViewed(isViewed, true, getCurrentModelContentProvider());
            }
            updateFonts(analysisResultsTreeViewer_gd.getTree().getItems());
        }
        updateMoreInformation();
    }

    /**
     * Public method to create a new impact analysis result that
     * will be added to the history for later examination by the
     * user.
     */
    public void setImpactAnalysisResult(Refactoring currentRefactoring, Object impactAnalysis) {
    	// Shows a new result and appends it to the shared history. The filter is rebuilt on every
    	// call from the current checkbox and text, so the new tree starts with the user's current
    	// filter settings.
    	ImpactAnalysisResultsViewContentProvider provider = new ImpactAnalysisResultsViewContentProvider(currentRefactoring);
    	viewerFilter_gd = new ImpactAnalysisViewerFitler(getCurrentModelContentProvider(), (ImpactAnalysisResultsViewLabelProvider)analysisResultsTreeViewer_gd.getLabelProvider());
    	viewerFilter_gd.setShowOnlyComplete(showCompleteFilterButton_gd.getSelection());
    	viewerFilter_gd.setLabelTextFilter(getTextFilter());

    	// With a null refactoring nothing is installed or recorded, and the rest of the method
    	// only refreshes the current tree, panel and actions.
    	if (currentRefactoring != null) {
            analysisResultsTreeViewer_gd.setContentProvider(provider);
            ImpactAnalysisResultViewTreeItem rootTreeItem = new ImpactAnalysisResultViewTreeItem(impactAnalysis);
            analysisResultsTreeViewer_gd.setInput(rootTreeItem);
            // The display name is computed after the new content provider is installed, so it
            // counts the new result's top-level children.
            history_gd.add(new DatedAnalysisResult(rootTreeItem, currentRefactoring, getImpactAnalysisDisplayName(rootTreeItem, getCurrentModelContentProvider())));
            // Filters are applied after the input, and only when a refactoring was given.
            analysisResultsTreeViewer_gd.setFilters(new ViewerFilter[] {viewerFilter_gd});
        }
        // Expands three levels from the input so the first layers of categories show without
        // clicking.
        analysisResultsTreeViewer_gd.expandToLevel(3);
        // Fonts are applied after expansion, when the SWT items for the expanded nodes exist.
        updateFonts(analysisResultsTreeViewer_gd.getTree().getItems());
        updateMoreInformation();
        updateActionStatus();
    }

    /**
     * Shows a result taken from the history without appending it again, rebuilding the content
     * provider from that entry's refactoring. A null entry leaves the input unchanged but still
     * refreshes the tree and panel.
     */
    protected void showPreviousImpactAnalysisResult(DatedAnalysisResult dateAnalysisResult) {
        if (dateAnalysisResult != null) {
            analysisResultsTreeViewer_gd.setContentProvider(new ImpactAnalysisResultsViewContentProvider(dateAnalysisResult.getRefactoring()));
            analysisResultsTreeViewer_gd.setInput(dateAnalysisResult.getImpactAnalysis());
        }
        analysisResultsTreeViewer_gd.expandToLevel(3);
        updateFonts(analysisResultsTreeViewer_gd.getTree().getItems());
        updateMoreInformation();
    }

    /**
     * Dynamically update the "More Information" section based on the
     * selected tree item and any associated data.
     */
    private void updateMoreInformation() {
    	// Picks and fills the panel for the current selection, then makes it the only visible one.
    	// Example: the stack is item, category, tip with tip on top; choosing item at index 0
    	// moves it above tip, swaps indices 0 and 2 to give tip, category, item, shows item and
    	// hides the other two.
    	Composite foundComposite = getUpdatedSelectionBasedMoreInfoComposite();
        
        // The chosen panel is laid out first because its texts were just replaced.
        foundComposite.layout();
        
        int indexOfFoundComposite = dynamicSectionCompositeStack_gd.indexOf(foundComposite);
        int indexOfVisibleComposite = dynamicSectionCompositeStack_gd.size()-1;
        // When the chosen panel is already on top nothing is swapped, so moving between two items
        // only refreshes the text.
        if (indexOfFoundComposite != indexOfVisibleComposite) {
            Composite oldTopComposite = dynamicSectionCompositeStack_gd.get(indexOfVisibleComposite);
            // moveAbove places the chosen panel before the old top panel among the section
            // client's children.
            foundComposite.moveAbove(dynamicSectionCompositeStack_gd.get(indexOfVisibleComposite));
            dynamicSectionCompositeStack_gd.set(indexOfVisibleComposite, foundComposite);
            dynamicSectionCompositeStack_gd.set(indexOfFoundComposite, oldTopComposite);
            for (int ix=indexOfVisibleComposite; ix >=0; --ix) {
                if (ix == indexOfVisibleComposite) {
                    dynamicSectionCompositeStack_gd.get(ix).setVisible(true);                    
                }
                else {
                    dynamicSectionCompositeStack_gd.get(ix).setVisible(false);                                        
                }
            }
        }

        // The shown composite may have changed size, so lay out its parent again.
        foundComposite.getParent().layout();
    }

    private Composite getUpdatedSelectionBasedMoreInfoComposite() {
		// A change element fills the item panel; file, logical element, argument, primary and
		// secondary categories fill the category text; any other object, or no selection, falls
		// through to the tip panel.
		Composite compositeToUse = null;

		// Fill in the information fields for the selected element and pick
		// the composite that shows them.
		ISelection selection = analysisResultsTreeViewer_gd.getSelection();
		if (!selection.isEmpty() && selection instanceof IStructuredSelection) {
			IStructuredSelection structuredSelection = (IStructuredSelection) selection;

            Object selectedElement = structuredSelection.getFirstElement();
            if (selectedElement instanceof ImpactAnalysisResultViewTreeItem) {
                ImpactAnalysisResultViewTreeItem treeItem = (ImpactAnalysisResultViewTreeItem)selectedElement;
                if (treeItem.getModelObject() instanceof WIDDefaultChangeElement) {
					WIDDefaultChangeElement changeElement = (WIDDefaultChangeElement) treeItem
							.getModelObject();
					compositeToUse = dynamicItemInfoComposite_gd;
					String projectName = projectLabelProvider_gd.getText(treeItem.getModelObject());
					// The project image is registered under the key the markup names, so its icon
					// shows before the project name.
					String formattedProjectName = "<form><p><img href=\"projectimage\"/> " + projectName + "</p></form>"; //$NON-NLS-1$ //$NON-NLS-2$
					projectNameLabel_gd.setImage("projectimage", projectLabelProvider_gd.getImage(treeItem.getModelObject())); //$NON-NLS-1$
					projectNameLabel_gd.setText(formattedProjectName, true, false);
					String resourceName = resourceLabelProvider_gd.getText(treeItem.getModelObject());
					String formattedResourceName = "<form><p><img href=\"fileimage\"/> " + resourceName + "</p></form>"; //$NON-NLS-1$ //$NON-NLS-2$
					// A change to the project's .project file is really a
					// project reference change, so the .project file's name
					// is not shown as the resource.
		              if (isProjectReferenceChange(changeElement)) {
		                  resourceName = RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_ITEM_INFO_RESOURCE_NOT_APPLICABLE;
                      }
					// When the resource has no image, the markup is rebuilt without the img tag.
					Image image = resourceLabelProvider_gd.getImage(treeItem.getModelObject());
					if (image == null) {
						formattedResourceName = "<form><p>" + resourceName + "</p></form>"; //$NON-NLS-1$ //$NON-NLS-2$
					} else {
						resourceNameLabel_gd.setImage("fileimage", image); //$NON-NLS-1$
					}
					resourceNameLabel_gd.setText(formattedResourceName, true,
							false);
					// The location starts as an unavailable message and is replaced only by a
					// non-empty string from getEditorCompositeLocation.
					String locationText = RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_ITEM_INFO_LOCATION_UNAVAILABLE;
                    String compositeLocationText = getEditorCompositeLocation(treeItem);
                    if (compositeLocationText != null && compositeLocationText.length()>0) {
                        locationText = compositeLocationText; 
                    }
					String formattedLocationText = "<form><p>" + locationText + "</p></form>"; //$NON-NLS-1$ //$NON-NLS-2$
					locationLabel_gd.setText(formattedLocationText, true, false);
					String detailsText = detailsLabelProvider_gd.getText(treeItem
							.getModelObject());
					String formattedDetailsText = "<form><p>" + detailsText + "</p></form>"; //$NON-NLS-1$ //$NON-NLS-2$
					detailsLabel_gd.setText(formattedDetailsText, true, false);
					// The viewed and complete lines read the item's shown state through the model
					// content provider.
					if (treeItem.showAsViewed(getCurrentModelContentProvider())) {
						viewedLabel_gd.setText(RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_ITEM_INFO_VIEWED_YES_HTML, true, false);
					}
					else {
						viewedLabel_gd.setText(RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_ITEM_INFO_VIEWED_NO_HTML, true, false);
					}
                    // Setting the checkbox selection in code does not fire its selection listener
                    // in SWT, so refreshing the panel does not toggle the state again.
                    if (treeItem.showAsComplete(getCurrentModelContentProvider())) {
						statusCheckbox_gd.setSelection(true);
						statusMsgLabel_gd.setImage("completeimage", RefactorUIPlugin.getDefault().getImageFromRegistry("icons/obj16/comp_change.gif")); //$NON-NLS-1$ //$NON-NLS-2$
						statusMsgLabel_gd.setText(RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_ITEM_INFO_STATUS_DONE_HTML, true, false);
					} else {
						statusCheckbox_gd.setSelection(false);
						statusMsgLabel_gd.setImage("todoimage", RefactorUIPlugin.getDefault().getImageFromRegistry("icons/obj16/incomp_change.gif")); //$NON-NLS-1$ //$NON-NLS-2$
						statusMsgLabel_gd.setText(RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_ITEM_INFO_STATUS_TODO_HTML, true, false);
					}
				} else if (treeItem.getModelObject() instanceof WIDFileChangeCategory) {
					WIDFileChangeCategory fileChange = (WIDFileChangeCategory) treeItem.getModelObject();
					String fileName = fileChange.getFile().getName();
					// A .project file gets the project properties text instead, naming the owning
					// project, or an empty name when the file has no project.
					String descriptionText = NLS.bind(RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_ITEM_INFO_FILE_CHANGE_DESC_HTML, fileName);
                    if (isProjectPropertiesFileName(fileName)) {
                        String projectName = "";
                        IFile file = ((WIDFileChangeCategory)treeItem.getModelObject()).getFile();
                        if (file != null && file.getProject() != null) {
                            projectName = file.getProject().getName();
                        }
                        descriptionText = NLS.bind(RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_ITEM_INFO_PROJECT_PROPERTIES_CHANGE_DESC, projectName);
                    }
					selectedCategoryDescriptionLabel_gd.setText(descriptionText,
							true, false);
					compositeToUse = dynamicCategoryInfoComposite_gd;
				} else if (treeItem.getModelObject() instanceof LogicalElementChangeCategory) {
                    LogicalElementChangeCategory artifactCategory = (LogicalElementChangeCategory) treeItem.getModelObject();
					// Logical element categories are described by the element's local name and the
					// name of its containing file.
					String artifactName = artifactCategory.getData().getElementName().getLocalName(); 
                    String containingFile = artifactCategory.getData().getContainingFile().getName();
					String descriptionText = NLS.bind(RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_ITEM_INFO_ARTIFACT_CHANGE_DESC_HTML, artifactName, containingFile);
					selectedCategoryDescriptionLabel_gd.setText(descriptionText, true, false);
					compositeToUse = dynamicCategoryInfoComposite_gd;
				} else if (treeItem.getModelObject() instanceof WIDArgumentChangeCategory) {
					WIDArgumentChangeCategory operationChange = (WIDArgumentChangeCategory) treeItem.getModelObject();
					String operationName = operationChange.getName();
					String descriptionText = NLS.bind(RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_ITEM_INFO_OPERATION_DESC_HTML, operationName);
					selectedCategoryDescriptionLabel_gd.setText(descriptionText, true, false);
					compositeToUse = dynamicCategoryInfoComposite_gd;
                } else if (treeItem.getModelObject() instanceof WIDPrimaryChangeCategory) {
                    String displayName = "";
                    // Primary changes are described with the same display name that the history
                    // uses for the whole result.
                    Object rootTreeItem = analysisResultsTreeViewer_gd.getInput();
                    if (rootTreeItem != null && rootTreeItem instanceof ImpactAnalysisResultViewTreeItem) {
                        displayName = getImpactAnalysisDisplayName((ImpactAnalysisResultViewTreeItem)rootTreeItem, getCurrentModelContentProvider());
                    }
    				selectedCategoryDescriptionLabel_gd.setText(NLS.bind(RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_ITEM_INFO_PRIMARY_CHANGES_DESC_HTML, displayName), true, false);
    				compositeToUse = dynamicCategoryInfoComposite_gd;
    			} else if (treeItem.getModelObject() instanceof WIDSecondaryChangeCategory) 
    			{
    				selectedCategoryDescriptionLabel_gd.setText(RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_ITEM_INFO_SECONDARY_CHANGES_DESC_HTML, true, false);
                    compositeToUse = dynamicCategoryInfoComposite_gd;
                }
			}
		}
		// Tip text depends on history size: zero gives the no-analysis tip, one names the current
		// result, and more names the second-to-last entry, the result the newest one replaced.
		// With three entries, the tip names index 1.
		if (compositeToUse == null) {
			String helpText = null;
			if (history_gd.size() == 0) {
				helpText = RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_NO_ANALYSIS_TIP_HTML;
			}
			else if (history_gd.size() == 1) {
                Object rootTreeItem = analysisResultsTreeViewer_gd.getInput();
                if (rootTreeItem != null && rootTreeItem instanceof ImpactAnalysisResultViewTreeItem) {
                    String lastFilename = getImpactAnalysisDisplayName((ImpactAnalysisResultViewTreeItem)rootTreeItem, getCurrentModelContentProvider());
				    String formatString = RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_OPENED_TIP_HTML;
				    helpText = NLS.bind(formatString, lastFilename);
                }
			}
			else if (history_gd.size() > 1) {
				DatedAnalysisResult previousResult = (DatedAnalysisResult)history_gd.get(history_gd.size()-2);
				helpText = NLS.bind(RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_REPLACED_TIP_HTML, previousResult.getChangeDisplayName());
			}
			// When no text was chosen, as with one entry and no tree-item input, the tip keeps its
			// previous text.
			if (helpText != null) {
				tipLabel_gd.setText(helpText, true, false);
			}
			compositeToUse = dynamicTipComposite_gd;
		}
		return compositeToUse;
	}

    /**
     * One top-level child that is a preview page category gives that category's name; any other
     * case gives the multiple-changes label with the child count, so three children bind "3". A
     * null root returns null, and getChildren must return an array here because its length is read
     * directly.
     */
    protected static String getImpactAnalysisDisplayName(ImpactAnalysisResultViewTreeItem rootTreeItem, WIDChangeElementContentProvider modelContentProvider) {
    	int count;
    	String label = null;
    	if (rootTreeItem != null) {
	        ImpactAnalysisResultViewTreeItem[] treeItems = rootTreeItem.getChildren(modelContentProvider);
	        if (treeItems.length == 1) {
	            Object modelObject = treeItems[0].getModelObject();
	            if (modelObject instanceof WIDPreviewPageCategory) {
	                label = ((WIDPreviewPageCategory)modelObject).getName();
	            }
	        }
	        if (label == null) {
	        	count = treeItems.length;
	            label = NLS.bind(RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_MULTIPLE_CHANGES_LABEL, "" + count); //$NON-NLS-1$
	        }
    	}
        return label;
    }

	/**
     * Update the fonts based on the selected state of the
     * various tree elements.
     * @param treeItems
     */
    private void updateFonts(TreeItem[] treeItems) {
    	// Walks every existing SWT item recursively. A viewed item gets the original font and an
    	// unviewed one bold; complete overrides both with the strike-out font, so a complete item
    	// shows struck out whether viewed or not. Only items the viewer has already created are
    	// reached.
    	for (int ix=0; treeItems != null && ix < treeItems.length; ++ix) {
        	TreeItem item = treeItems[ix];
        	Object data = item.getData();
        	// The first item's font is captured as the original once, before any override, so the
        	// derived fonts start from the tree's default.
        	setOriginalFont(item);
        	if (data instanceof ImpactAnalysisResultViewTreeItem) {
                ImpactAnalysisResultViewTreeItem resultViewTreeItem = (ImpactAnalysisResultViewTreeItem)data;
    			if (resultViewTreeItem.showAsViewed(getCurrentModelContentProvider())) {
    				item.setFont(getOriginalFont());
    			}
    			else {
    				item.setFont(getBoldFont());
    			}
                if (resultViewTreeItem.showAsComplete(getCurrentModelContentProvider())) {
                	item.setFont(getStrikeOutFont());            	
                }
            }
        	updateFonts(item.getItems());
        }
	}

	@Override
    public void doubleClick(DoubleClickEvent event) {
        // A double click opens the clicked node through the same path used by Next and Previous.
        if (event != null) {
            this.doOpenResult(event.getSelection());
        }
    }

	/**
	 * Returns a file only when exactly one change element is selected, using findChangedFile to
	 * walk up its parents; null otherwise.
	 */
	private IFile getFileSelection() {
	    IFile file = null;
        ISelection selection = analysisResultsTreeViewer_gd.getSelection();
        if (selection instanceof IStructuredSelection) {
            IStructuredSelection structuredSelection = (IStructuredSelection)selection;
            if (structuredSelection.size() == 1) {
                Object selectedObject = structuredSelection.getFirstElement();
                if (selectedObject instanceof ImpactAnalysisResultViewTreeItem) {
                    Object modelObject = ((ImpactAnalysisResultViewTreeItem)selectedObject).getModelObject();
                    if (modelObject instanceof WIDChangeElement) {
                        WIDChangeElement changeElement = (WIDChangeElement)modelObject;
                        file = findChangedFile(changeElement);
                    }
                }
            }
        }
        return file;
    }

	private void doOpenResult(final ISelection selection) {
		// Each selected tree item is handled in turn: change elements are opened, and every tree
		// item, change element or not, is then marked viewed with the tree and panel refreshed.
		if (!selection.isEmpty() && selection instanceof IStructuredSelection) {
			IStructuredSelection structuredSelection = (IStructuredSelection) selection;
			Iterator<?> treeItemIter = structuredSelection.iterator();
			while (treeItemIter.hasNext()) {
                Object selectedObject = treeItemIter.next();
                if (selectedObject instanceof ImpactAnalysisResultViewTreeItem) {
                    ImpactAnalysisResultViewTreeItem treeItem = (ImpactAnalysisResultViewTreeItem)selectedObject;
                    Object modelObject = treeItem.getModelObject();
                    if (modelObject instanceof WIDChangeElement) {
                        WIDChangeElement changeElement = (WIDChangeElement)modelObject;
                        // A change to the project's .project file is really a
                        // project reference change.  In such a case,
                        // we open the project properties dialog
                        // on the References page.
                        if (isProjectReferenceChange(changeElement)) {
                              doOpenProjectReferencesProperty(changeElement);
                          }
                        else { // File change and editor location change are handled the same way.
                            // The file opens in the page with activation; when its editor
                            // implements ILocationEditor, it moves to the first location the
                            // change reports.
                            IFile file = findChangedFile(changeElement);
                            if (file != null) {
                                try {
                                    IEditorPart editorPart = IDE.openEditor(getSite().getPage(), file, true);
                                    if (editorPart instanceof ILocationEditor) {
                                        IEditorLocation editorLocation = getEditorLocation(treeItem);
                                    	if (editorLocation != null) {
	                                        if (editorLocation.getEditorLocation() != null) {
	                                             Object location = editorLocation.getEditorLocation();
	                                             ((ILocationEditor)editorPart).gotoLocation(location);
	                                        }
                                    	}
                                    }
                                } catch (PartInitException e) {
                                    // Abort. Unable to open the editor.
                                }
                            }
    
                        }
                    }
                    // Once we open the new editor, or quickly show the properties page,
                    // mark this item as seen.
                    treeItem.setViewed(true, false, getCurrentModelContentProvider());
                    // Restyling after marking the item viewed replaces its bold font.
                    updateFonts(analysisResultsTreeViewer_gd.getTree().getItems());
                    updateMoreInformation();
                }
            }
		}
    }

    /**
     * Asks the change for an IEditorLocationProvider adapter and returns its first location; null
     * for non-change items, a missing adapter or an empty list.
     */
    private IEditorLocation getEditorLocation(ImpactAnalysisResultViewTreeItem treeItem) {
        IEditorLocation editorLocation = null;
        if (treeItem != null && treeItem.getModelObject() instanceof WIDDefaultChangeElement) {
	        WIDDefaultChangeElement changeElement = (WIDDefaultChangeElement)treeItem.getModelObject();
	
	            // getAdapter lets the change expose a location provider without this view
	            // depending on the change's class.
	            Object locationProvider = changeElement.getChange().getAdapter(IEditorLocationProvider.class);
	            if (locationProvider != null && locationProvider instanceof IEditorLocationProvider) {
	                List<?> locations = ((IEditorLocationProvider)locationProvider).getEditorLocations();
	                if (locations != null && !locations.isEmpty()) { // When opening an editor and selecting a location, take the first location if there is more than one.
	                    editorLocation = (IEditorLocation)locations.get(0);
	                }
	            }
        }
        return editorLocation;
    }

    /**
     * Returns the provider's composite location text; when there is no provider but the change
     * edits a .project file, returns the project properties location message; null otherwise.
     */
    private String getEditorCompositeLocation(ImpactAnalysisResultViewTreeItem treeItem) {
        String compositeLocation = null;
        if (treeItem != null && treeItem.getModelObject() instanceof WIDDefaultChangeElement) {
        WIDDefaultChangeElement changeElement = (WIDDefaultChangeElement)treeItem.getModelObject();

        Object locationProvider = changeElement.getChange().getAdapter(IEditorLocationProvider.class);
        if (locationProvider != null && locationProvider instanceof IEditorLocationProvider) {
            compositeLocation = ((IEditorLocationProvider)locationProvider).getCompositeLocationDisplay();
            }
            else if (isProjectReferenceChange(changeElement)) {
                compositeLocation = RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_ITEM_INFO_PROJECT_PROPERTIES_LOCATION;
            }
        }
        return compositeLocation;
    }

    /**
     * The history menu needs at least one entry, mark complete needs a non-empty selection, and
     * navigation, expand, collapse and copy need a tree-item input.
     */
    private void updateActionStatus() {
    	boolean enableViewMenu = history_gd != null && !history_gd.isEmpty();
    	showHistoryActionMenu_gd.setEnabled(enableViewMenu);
    	
    	ISelection selection = analysisResultsTreeViewer_gd.getSelection();
    	boolean enableMarkAsDone = selection != null && !selection.isEmpty();
    	markAsDoneAction_gd.setEnabled(enableMarkAsDone);

    	boolean enableShow = analysisResultsTreeViewer_gd.getInput() != null && analysisResultsTreeViewer_gd.getInput() instanceof ImpactAnalysisResultViewTreeItem;
    	showNextResultAction_gd.setEnabled(enableShow);
    	showPreviousResultAction_gd.setEnabled(enableShow);
    	expandAllAction_gd.setEnabled(enableShow);
    	collapseAllAction_gd.setEnabled(enableShow);
    	copyToClipboardAction_gd.setEnabled(enableShow);
    }

    /*
     * Creates a strikeout Font out of the given font.
     */
    private Font createStrikeThroughFont(Display display, Font font) {
    	// The returned font is a new resource; the caller caches it in strikeOutFont_gd, and
    	// dispose releases it.
    	FontData[] fontdata = font.getFontData();
    	
    	// The strike-out flag was set on every FontData entry through the platform LOGFONT field
    	// (fontdata[i].data.lfStrikeOut = 1), which only the Windows build of SWT has; against the
    	// build's SWT the font is a plain copy of the given one.

    	return new Font(display, fontdata);
    }
    
    /**
     * Used by other view-specific actions (i.e., action within the view specific
     * to impact analysis) for changes resources.
     * 
     * @param element the object that would be used to find the resource.
     * @return the resource or <code>null</code>.
     */
    public static IFile findChangedFile(WIDChangeElement element) {
        // Walks up the parent chain and stops at the first file category, returning its file, or
        // at the first logical element category, returning its containing file. A null element, or
        // a chain with neither, gives null.
        IFile file = null;
        if (element != null) {
            WIDChangeElement current = element;
            while (current != null) {
                if (current instanceof WIDFileChangeCategory) {
                    file = ((WIDFileChangeCategory)current).getFile();
                    break;
                }
                else if (current instanceof LogicalElementChangeCategory) {
                	file = ((LogicalElementChangeCategory)current).getData().getContainingFile();
                	break;
                }
                current = current.getParent();
            }
        }
        return file;
    }

	private void setOriginalFont(TreeItem item) {
		// Only the first call records a font; later calls keep it until dispose resets it.
		if (originalFont_gd == null) {
            originalFont_gd = item.getFont();
        }
	}
	
	private Font getOriginalFont() {
		return originalFont_gd;
	}

    private Font getBoldFont() {
        if (boldFont_gd == null) {
        	// Built from the original font, so setOriginalFont must have run first, as updateFonts
        	// does before asking for it.
        	boldFont_gd = FormFonts.getInstance().getBoldFont(getSite().getShell().getDisplay(), getOriginalFont());
        }
        return boldFont_gd;
    }

    private Font getStrikeOutFont() {
    	if (strikeOutFont_gd == null) {
    		// Built from the original font with the same lazy, cache-once pattern as the bold
    		// font.
    		strikeOutFont_gd = createStrikeThroughFont(getSite().getShell().getDisplay(), getOriginalFont());
    	}
		return strikeOutFont_gd;
	}
    
    /**
     * Dispose of any Font held by this view.
     */
    @Override
    public void dispose() {
        // Releases the static fonts, the toolkit and the five label providers. Bold and strike-out
        // fonts are disposed directly, while the label bold font goes back to FormFonts through
        // markFinished; the fields are nulled so a later instance rebuilds them.
        if (boldFont_gd != null) {
            boldFont_gd.dispose();
            boldFont_gd = null;
        }
        if (strikeOutFont_gd != null) {
            strikeOutFont_gd.dispose();
            strikeOutFont_gd = null;
        }
		if (labelBoldFont_gd != null) {
			FormFonts.getInstance().markFinished(labelBoldFont_gd, getSite().getShell().getDisplay());
			labelBoldFont_gd = null;
		}
		originalFont_gd = null;
		toolkit_gd.dispose();
		toolkit_gd = null;
		
		resourceLabelProvider_gd.dispose();
		projectLabelProvider_gd.dispose();
		pathLabelProvider_gd.dispose();
		descriptionLabelProvider_gd.dispose();
		detailsLabelProvider_gd.dispose();
        super.dispose();
    }

	@Override
    public void treeCollapsed(TreeExpansionEvent event) {
        // Do nothing on this change right now.
    }

	@Override
    public void treeExpanded(TreeExpansionEvent event) {
        // Restyles the whole tree so the child items created by the expansion get their fonts.
        updateFonts(analysisResultsTreeViewer_gd.getTree().getItems());
    }

	@Override
    public void selectionChanged(SelectionChangedEvent event) {
        // A selection change refreshes the panel and the selection-dependent mark-complete action.
        updateMoreInformation();
        updateActionStatus();
    }

	@Override
    public void handleEvent(Event event) {
        // Shared selection listener for the completed-only checkbox, the clear button and the
        // status checkbox, told apart by widget identity.
        if (event.widget != null) {
            if (event.widget.equals(showCompleteFilterButton_gd)) {
                updateFilters();
            }
            else if (event.widget.equals(clearFilterButton_gd)) {
            	// Restoring the placeholder means no text filter; setText also fires modifyText,
            	// so the filters are reapplied there as well.
            	filterTextEntry_gd.setText(RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_FILTER_TEXT_PLACEHOLDER);
                updateFilters();
        	}
            else if (event.widget.equals(statusCheckbox_gd)) {
                // Passes the checkbox's new state, so unchecking it clears the complete state.
                doMarkSelectedAsDone(statusCheckbox_gd.getSelection());
            }
        }
    }

    /**
     * Pushes the checkbox and text into the viewer filter, refreshes the viewer so every element
     * is tested again, and restyles the items the refresh rebuilt.
     */
    private void updateFilters() {
    	if (viewerFilter_gd != null) {
    		viewerFilter_gd.setShowOnlyComplete(showCompleteFilterButton_gd.getSelection());
            viewerFilter_gd.setLabelTextFilter(getTextFilter());
            analysisResultsTreeViewer_gd.refresh();
            updateFonts(analysisResultsTreeViewer_gd.getTree().getItems());
    	}
    }

    /*
     * Return an empty string if the place-holder for the search text is showing.
     */
    private String getTextFilter() {
        String filterText = filterTextEntry_gd.getText();
        // The match is exact, so typed text equal to the placeholder is also treated as no filter.
        if (filterText.equals(RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_FILTER_TEXT_PLACEHOLDER)) {
        	filterText = ""; //$NON-NLS-1$
        }
        return filterText;
    }
    
	@Override
    public void keyPressed(KeyEvent e) {
        // Enter reapplies the filter; typing already does so through modifyText.
        if (e.character == SWT.CR || e.character =='\n') {
            updateFilters();
        }
    }

	@Override
    public void keyReleased(KeyEvent e) {
        // Do nothing on key released.
    }

	@Override
    public void modifyText(ModifyEvent e) {
        // Runs on every edit, including the placeholder swaps made in code.
        updateFilters();
    }

	@Override
    public void focusGained(FocusEvent e) {
        // Clear out the placeholder when the focus is gained,
        // but only if it is showing.
        if (filterTextEntry_gd.getText().equals(RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_FILTER_TEXT_PLACEHOLDER)) {
        	// Setting empty text fires modifyText, which reapplies the filters with an empty
        	// pattern.
        	filterTextEntry_gd.setText(""); //$NON-NLS-1$
        }
    }

	@Override
    public void focusLost(FocusEvent e) {
        // Put the place-holder back when losing focus IF
		// there is no entered text.
		
        if (filterTextEntry_gd.getText().trim().isEmpty()) {
        	// Because of trim, whitespace-only text also gets the placeholder back, and selectAll
        	// lets the next typing replace it.
        	filterTextEntry_gd.setText(RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_FILTER_TEXT_PLACEHOLDER);
        	filterTextEntry_gd.selectAll();
        }
    }
    
    /**
     * Check to see if the WIDChangeElement is part of a project
     * properties change.
     * @param changeElement - element under consideration
     * @return true if the change is directly related to a
     * project properties change.
     */
    private boolean isProjectReferenceChange(WIDChangeElement changeElement) {
        // True only when the element's enclosing file, found through findChangedFile, is named
        // exactly .project.
        boolean result = false;
        IFile file = findChangedFile(changeElement);
        if (file != null) {
            // Need to check file for a project properties change.
            if (isProjectPropertiesFileName(file.getName())) {
                result = true;
            }
        }
        return result;
    }

    protected static boolean isProjectPropertiesFileName(String fileName) {
        // Need to check file for a project properties change.
        boolean result = false;
        // Exact, case-sensitive match on the bare file name; a null name gives false.
        if (fileName != null && fileName.equals(".project")) {
            result = true;
        }
        return result;
    }
    
    private boolean doOpenProjectReferencesProperty(WIDChangeElement changeElement) {
        boolean result = false;
        // Opens the property dialog on the owning project's references page; nothing opens when no
        // file or no project is found.
        IFile file = findChangedFile(changeElement);
        if (file != null) {
            IProject project = file.getProject();
            if (project != null) {
                // Open the project's property dialog on the references page.
                PreferencesUtil.createPropertyDialogOn(getSite().getShell(),
                    project,
                    "org.eclipse.ui.propertypages.project.reference",
                    null,
                    "").open();
            }
        }
        return result;
    }
}
