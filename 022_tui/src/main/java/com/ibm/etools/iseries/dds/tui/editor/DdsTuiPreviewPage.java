package com.ibm.etools.iseries.dds.tui.editor;

import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.nls.Tooltips;
import com.ibm.etools.iseries.dds.tui.preview.PreviewBlink;
import com.ibm.etools.iseries.dds.tui.preview.PreviewEditPart;
import com.ibm.etools.iseries.dds.tui.preview.PreviewEditPartRoot;
import com.ibm.etools.iseries.dds.tui.preview.PreviewGraphicalViewer;
import com.ibm.etools.iseries.dds.tui.preview.PreviewMagnificationComposite;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequences;
import com.ibm.etools.iseries.dds.tui.screens.Screen;
import com.ibm.etools.iseries.dds.tui.screens.ScreenManager;
import com.ibm.etools.iseries.dds.tui.screens.ScreenPreviewComposite;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.events.ExpansionEvent;
import org.eclipse.ui.forms.events.IExpansionListener;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.part.EditorPart;

/**
 * Editor page that previews DDS screens. A stack layout switches between the terminal preview and
 * a browser; the page's own mouse handlers toggle the collapsible screen-controls section above
 * it.
 */
public class DdsTuiPreviewPage extends EditorPart implements IExpansionListener, IPropertyChangeListener,
      MouseTrackListener, MouseListener, SelectionListener
 {
    public static final String copyright = "© Copyright IBM Corporation 2006, 2008."; //$NON-NLS-1$
    protected PreviewBlink           _blinkRunnable                 = null;
    protected Browser                _browser                       = null;
    protected Button                 _buttonTerminal                = null;
  protected Button                 _buttonWebFacing               = null;
  protected DdsTuiExpandableComposite        _compositeExpandable           = null;
  protected Composite              _compositeParent               = null;
  protected Composite              _compositePreview              = null;
  protected Composite              _compositePreviewAndMagnification = null;
  protected Composite              _compositePreviewArea          = null;
  protected ScreenPreviewComposite _compositeScreen               = null;
  protected DisplaySizeComposite   _compositeScreenSize           = null;
  protected Composite              _compositeTerminal             = null;
  protected Composite              _compositeWebFacing            = null;
  protected Cursor                 _cursorHand                    = null;
  protected DdsTuiEditor                 _editor                        = null;
  protected int[]                  _iaSashFormWeights             = new int[]{30, 70};
  protected ScreenManager          _screenManager                 = null;
  protected StackLayout            _stackLayout                   = null;
  protected Text                   _textScreenName                = null;
  protected PreviewGraphicalViewer _viewer                        = null;

  public DdsTuiPreviewPage(DdsTuiEditor editor) {
      _editor = editor;
      // Registers with the editor's preference store, so later font, size and background-color
      // changes reach propertyChange even before any controls exist.
      editor.getPreferences().addPropertyChangeListener(this);
  }

  /**
   * Activate or deactivate blinking.
   * @param bActivate If true, then activate blinking. If false,
   * then deactivate blinking
   */
  public void activateBlinking(boolean bActivate)
  {
     // Activating while a blink is already running creates a second PreviewBlink without stopping
     // the first; call with false first to replace it.
     if (bActivate)
     {
        PreviewEditPart     previewEditPart;
        
        // If previewEditPart is null, then return immediately
        previewEditPart = getPreviewEditPart();
        // No edit part exists until createPartControl has built the viewer, so blinking cannot
        // start before that.
        if (previewEditPart == null)
           return;
        
        // Create a blink object
        _blinkRunnable = new PreviewBlink(previewEditPart);

        // Start blinking after a blink interval
        Display.getCurrent().timerExec(500, _blinkRunnable);
     }
     
     // Else deactivate blinking 
     else if (bActivate == false)
     {
        // Deactivating when nothing blinks is a no-op, so repeated calls are harmless.
        if (_blinkRunnable != null)
        {
           _blinkRunnable.stopBlinking();
           _blinkRunnable = null;
        }
     }        
  }
  
  /**
     * Create the preview page controls
     */
  public void createPartControl(Composite parent) {
     // Kept so getComposite can return the host composite passed in by the editor.
     _compositeParent = parent;
     
     DdsTuiHelp.setHelp(parent, DdsTuiHelp.PREVIEW_AREA);
     
     // Create the part controls without the web facing controls
     createPartControlBase(parent);
     
     // Composite to contain all terminal components of the preview page
     _compositeTerminal = new Composite(_compositePreview, SWT.NONE);
     GridLayout gridLayout = new GridLayout();
     gridLayout.marginHeight = 0;
     gridLayout.marginWidth = 0;
     gridLayout.verticalSpacing = 0;
     _compositeTerminal.setLayout(gridLayout);
     
     Composite compositeToolbar = new Composite(_compositeTerminal, SWT.NONE);
     gridLayout = new GridLayout();
     gridLayout.numColumns = 3;
     gridLayout.marginHeight = 1;
     gridLayout.horizontalSpacing = 27;
     gridLayout.verticalSpacing = 0;
     compositeToolbar.setLayout(gridLayout);
     GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
     compositeToolbar.setLayoutData(gridData);
     
     // Create the screen name text control
     _textScreenName = new Text(compositeToolbar, SWT.READ_ONLY);
     gridData = new GridData(GridData.FILL_HORIZONTAL);
     _textScreenName.setLayoutData(gridData);
     
     DdsTuiPreviewPageToolbar toolbar = new DdsTuiPreviewPageToolbar();
     Composite composite = toolbar.createPartControl(compositeToolbar);
     gridData = new GridData();
     composite.setLayoutData(gridData);
     
     // Create the display size composite control
     _compositeScreenSize = new DisplaySizeComposite(compositeToolbar);
     gridData = new GridData();        
     gridData.horizontalAlignment = SWT.END;
     _compositeScreenSize.setLayoutData(gridData);

     // Create a label control to mark the separation between the preview 
     // controls and the actual terminal.
     Label label = new Label(_compositeTerminal, SWT.SEPARATOR | SWT.HORIZONTAL);
     gridData = new GridData(GridData.FILL_HORIZONTAL);
     label.setLayoutData(gridData);
     
     // Create the preview viewer
     _viewer = new PreviewGraphicalViewer();
     PreviewEditPartRoot epRoot = new PreviewEditPartRoot();
     _viewer.setRootEditPart(epRoot);
     // The edit part receives _compositeScreen, which is created inside createPartControlBase, so
     // that call must come first.
     PreviewEditPart ep = new PreviewEditPart(_editor, _compositeScreen);
     epRoot.setContents(ep);
     Control control = _viewer.createControl(_compositeTerminal);
     
     // Increase the vertical grab
     gridData = new GridData(GridData.GRAB_VERTICAL | GridData.FILL_BOTH);
     control.setLayoutData(gridData);
     
     PreviewMagnificationComposite compositeMagnification = new PreviewMagnificationComposite(
           _compositeTerminal, SWT.NONE, _editor.getPreferences(), _viewer, null);            
     gridData = new GridData(GridData.FILL_HORIZONTAL);
     compositeMagnification.setLayoutData(gridData);
     
     // Create the web facing composite
     _compositeWebFacing = new Composite(_compositePreview, SWT.BORDER);
     _compositeWebFacing.setLayout(new FillLayout());
     _browser = new Browser(_compositeWebFacing, SWT.BORDER);
     
     // Show the terminal controls
     _stackLayout.topControl = _compositeTerminal;
  }
  
  /**
   * Create the preview page controls without the web facing controls.
   * @param compositeParent The parent composite for the controls.
   */
  protected void createPartControlBase(Composite compositeParent)
  {
     // Vertical sash: screen controls in the top pane, the preview area in the bottom pane, sized
     // by _iaSashFormWeights (30/70 at first).
     SashForm sash = new SashForm(compositeParent, SWT.VERTICAL);

     _compositeExpandable = new DdsTuiExpandableComposite(sash,
           SWT.BORDER, ExpandableComposite.TWISTIE);
     _compositeExpandable.setText(Messages.NL_Preview_page_screen_controls);
     _compositeExpandable.setToolTipText(Tooltips.NL_Select_to_hide_or_to_show_the_screen_controls);
     _compositeExpandable.setToggleToolTipText(Tooltips.NL_Select_to_hide_or_to_show_the_screen_controls);
     
     DdsTuiHelp.setHelp(_compositeExpandable, DdsTuiHelp.PREVIEW_CONTROLS);
     
     // Create the screen composite
     _compositeScreen = new ScreenPreviewComposite(_compositeExpandable,
           SWT.NONE, this);
     _compositeExpandable.setClient(_compositeScreen);
     _compositeExpandable.setExpanded(true);
     // The page responds to both the twistie (expansion listener) and clicks on the heading
     // (mouseUp), and both routes end in expandControlArea.
     _compositeExpandable.addExpansionListener(this);
     
     Color colorTwistee = Display.getCurrent().getSystemColor(SWT.COLOR_DARK_CYAN);
     _compositeExpandable.setToggleColor(colorTwistee);
     
     _compositeExpandable.addMouseListener(this);
     _compositeExpandable.addMouseTrackListener(this);
     // Hand cursor is shown while the pointer is over the expandable heading, to mark it as
     // clickable.
     _cursorHand = new Cursor(_compositeExpandable.getDisplay(), SWT.CURSOR_HAND);

     _compositePreviewArea = new Composite(sash, SWT.NONE);
     GridLayout gridLayout = new GridLayout();
     gridLayout.marginHeight = 0;
     gridLayout.marginWidth = 0;
     gridLayout.verticalSpacing = 0;
     _compositePreviewArea.setLayout(gridLayout);
     
     // Composite to contain all background-specific components of the preview page
     _compositePreview = new Composite(_compositePreviewArea, SWT.BORDER);
     GridData gridData = new GridData(GridData.GRAB_VERTICAL | GridData.FILL_BOTH);
     _compositePreview.setLayoutData(gridData);
     _stackLayout = new StackLayout();
     // The terminal and web-facing composites are stacked here; only topControl is visible.
     _compositePreview.setLayout(_stackLayout);
     
     // Weights are relative, so {30, 70} gives the controls about 30% of the height.
     sash.setWeights(_iaSashFormWeights);
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.ui.part.EditorPart#doSave(IProgressMonitor)
   */
  public void doSave(IProgressMonitor monitor) {
  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.part.EditorPart#doSaveAs()
   */
  public void doSaveAs() {
  }

  /**
   * Expand or collapse the control area
   * @param bExpand If true, then expand the control area. If false,
   * then collapse the control area.
   */
  protected void expandControlArea(boolean bExpand)
  {
     // Relies on the expandable being a direct child of the sash created in createPartControlBase.
     SashForm sashForm = (SashForm)_compositeExpandable.getParent();
     if (bExpand)
        sashForm.setWeights(_iaSashFormWeights);
     else
     {
        // Saves the current weights before collapsing so a later expand restores the user's split.
        _iaSashFormWeights = sashForm.getWeights();
        
        // Correct the size of distribute the weight in order to get the control 
        // section smaller. Note that this policy attempts to make the height of 
        // the collapsed control section only slightly larger than the collapsed 
        // control section heading.        
        if (_iaSashFormWeights[0] < 80)
           _iaSashFormWeights[0] = 80;
        
        // New weights are the heading's preferred height and the remaining height, e.g. heading 25
        // and sash 400 give {25, 375}, so the collapsed pane is just the heading.
        Point ptExpandable = _compositeExpandable.computeSize(-1, -1);
        Point ptSash = sashForm.getSize();      
        sashForm.setWeights(new int[]{ptExpandable.y, ptSash.y - ptExpandable.y});
     }
     
     // Set the label of the expandable
     _compositeExpandable.setText(Messages.NL_Preview_page_screen_controls);
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.ui.forms.events.IExpansionListener#expansionStateChanged
   * (ExpansionEvent)
   */
  public void expansionStateChanged(ExpansionEvent e) {
     // Passes the new expanded state straight through.
     expandControlArea(e.getState());
  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.forms.events.IExpansionListener#expansionStateChanging
   * (ExpansionEvent)
   */
  public void expansionStateChanging(ExpansionEvent e) {
  }

  /**
   * Return the preview page's composite
   */
  public Composite getComposite() {
    return _compositeParent;
  }

  /**
   * Get the preview edit part
   */
  protected PreviewEditPart getPreviewEditPart()
  {
     if (_viewer == null)
        return null;
     
     if (_viewer.getRootEditPart() == null)
        return null;
     
     // The root's contents are always set to a PreviewEditPart in createPartControl, which makes
     // this cast valid.
     return (PreviewEditPart)_viewer.getRootEditPart().getContents();
  }

  /**
   * Return the record sequences in file
   * @return RecordSequences
   */
  public RecordSequences getRecordSequences() {
     return _editor.getRecordSequences();
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.ui.part.EditorPart#init(IEditorSite, IEditorInput)
   */
  public void init(IEditorSite site, IEditorInput input)
    throws PartInitException
  {
    super.setSite(site);
    super.setInput(input);
  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.part.EditorPart#isDirty()
   */
  public boolean isDirty() {
    // The preview never edits the source, so it is never dirty and saving is left to the owning
    // editor.
    return false;
  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.part.EditorPart#isSaveAsAllowed()
   */
  public boolean isSaveAsAllowed() {
    return false;
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.swt.events.MouseListener#mouseDoubleClick(MouseEvent)
   */
  public void mouseDoubleClick(MouseEvent e) {
  }

  /* (non-Javadoc)
   * @see org.eclipse.swt.events.MouseListener#mouseDown(MouseEvent)
   */
  public void mouseDown(MouseEvent e)
  {
     
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.swt.events.MouseTrackListener#mouseEnter(MouseEvent)
   */
  public void mouseEnter(MouseEvent e)
  {
     _compositeExpandable.setCursor(_cursorHand);
  }

  /* (non-Javadoc)
   * @see org.eclipse.swt.events.MouseTrackListener#mouseExit(MouseEvent)
   */
  public void mouseExit(MouseEvent e)
  {
     _compositeExpandable.setCursor(null);
  }

  /* (non-Javadoc)
   * @see org.eclipse.swt.events.MouseTrackListener#mouseHover(MouseEvent)
   */
  public void mouseHover(MouseEvent e) {
  }

  /* (non-Javadoc)
   * @see org.eclipse.swt.events.MouseListener#mouseUp(MouseEvent)
   */
  public void mouseUp(MouseEvent e)
  {
     boolean  bExpanding;

     // Clicking anywhere on the heading toggles the section, the same as the twistie.
     bExpanding = !_compositeExpandable.isExpanded();
     _compositeExpandable.setExpanded(bExpanding);
     expandControlArea(bExpanding);
  }

  /**
     * Property listener which intercepts property-changes from
     * the preference store.
     */
    public void propertyChange(PropertyChangeEvent event)
    {
       // Only font and background preferences change the rendering; other preference keys are
       // ignored.
       if (event.getProperty().equals("com.ibm.etools.tui.ui.preferences.fontName") //$NON-NLS-1$
             || event.getProperty().equals("com.ibm.etools.tui.ui.preferences.fontSize") //$NON-NLS-1$
             || event.getProperty().equals("com.ibm.etools.tui.ui.preferences.bgColor")) //$NON-NLS-1$
       {
          refreshVisuals();
       }
    }

    /**
     * Refresh the content
     */
    public void refresh()
    {
       _compositeScreen.updateContent();
       _compositeScreenSize.updateContent();
    }

    /**
     * Refresh the visuals for this page, for example after a font change.
     */
    protected void refreshVisuals()
    {
       PreviewEditPart     editPart;

          // If the preview has an edit part, then tell the edit part to refresh.
       // We do this in order to reflect changes in font and size.
       editPart = getPreviewEditPart();
       if (editPart != null)
          editPart.refreshVisuals();
    }
  
  /**
   * Called when the screen has changed in the source or displayed
   * by this page.
   *
   * @param iScreenIndex The index of the active screen
   */
  public void setActiveScreenIndex(int iScreenIndex)
  {
     // If there is no valid screen index then return
     if (iScreenIndex < 0)
        return;
     
     // If the view is null, then return
     if (_viewer == null)
        return;
     
     // If the root edit part is null, then return
     if (_viewer.getRootEditPart() == null)
        return;
     
     PreviewEditPart editPart = (PreviewEditPart)_viewer.getRootEditPart().getContents();
     if (editPart == null)
        return;
     
     Screen []  screens;
     
     // Requires setScreenManager to have been called, otherwise this throws.
     screens = _screenManager.getScreens();
     
     // If there is more than one screen, then select the current screen
     if (screens.length > 1)
     {
        // The index is not bounds-checked against the array.
        editPart.setScreen(screens[iScreenIndex]);
        if (iScreenIndex > 0)
           _textScreenName.setText(screens[iScreenIndex].getName());
        else
           _textScreenName.setText("");
     }
     
     // Else deselect the preview all together
     else
     {
        editPart.setScreen(null);
        _textScreenName.setText("");
     }      
     
     // Update screen size selections
     _compositeScreenSize.updateContent();
     
     refreshVisuals();
  }
  
  public void setFocus() {
  }
  
  /**
   * Set whether the preview is read only
   */
  public void setReadOnly(boolean bReadOnly)
  {
     _compositeScreen.setReadOnly(bReadOnly);
     _compositeScreenSize.setReadOnly(bReadOnly);
  }
  
  /**
   * Set the screen manager
   */
  public void setScreenManager(ScreenManager screenManager)
  {
     // Stored here and forwarded to both child composites so all three share one manager.
     _screenManager = screenManager;
     _compositeScreen.setScreenManager(screenManager);
     _compositeScreenSize.setScreenManager(screenManager);
  }

  /**
   * Set web facing project information.
   * @param project IProject A non-null web facing project.
   */
    public void setWebFacingProject(IProject project)
    {
       // Switches the stack to the browser and syncs the toggle buttons to match.
       _buttonTerminal.setSelection(false);
       _buttonWebFacing.setSelection(true);
       _stackLayout.topControl = _compositeWebFacing;
       _compositePreview.layout();            
       
       // TODO send URL
       _browser.setUrl("http://www.news.com");
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetDefaultSelected(SelectionEvent e)
    {
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetSelected(SelectionEvent e)
    {
       // Handle a switch between the terminal and the web facing preview
       if (e.widget == _buttonTerminal || e.widget == _buttonWebFacing)
       {
          // Show the terminal or the web facing preview based on which button is selected            
          _stackLayout.topControl = _buttonTerminal.getSelection() ? 
                _compositeTerminal : _compositeWebFacing;
          // A StackLayout change shows only after layout() runs.
          _compositePreview.layout();            
       }
    }
 }
