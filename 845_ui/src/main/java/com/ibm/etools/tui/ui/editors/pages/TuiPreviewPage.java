/*
 * Shows a rendered image of the editor's presentation model on a canvas, with a toolbar for
 * choosing the active filter and for refreshing the image. The constructor registers the page with
 * the editor's preferences and filter set, and createPartControl stacks the toolbar, a separator
 * and the canvas in one column. The rendered image is cached in previewImage: paintControl builds
 * it when it is null, and invalidatePreview disposes it and clears it so the next paint builds it
 * again. Preference changes, filter set change events and the refresh button all lead to
 * invalidating the image and redrawing the canvas.
 */
package com.ibm.etools.tui.ui.editors.pages;

import com.ibm.etools.tui.filters.ITuiFilter;
import com.ibm.etools.tui.filters.ITuiFilterSet;
import com.ibm.etools.tui.filters.ITuiFilterSetChangeListener;
import com.ibm.etools.tui.filters.TuiFilterSet;
import com.ibm.etools.tui.filters.TuiFilterSetChangeEvent;
import com.ibm.etools.tui.models.ITuiPresentationModel;
import com.ibm.etools.tui.ui.TuiUiFunctions;
import com.ibm.etools.tui.ui.TuiUiPlugin;
import com.ibm.etools.tui.ui.dialogs.FilterSelectionDialog;
import com.ibm.etools.tui.ui.editors.ITuiEditor;
import com.ibm.etools.tui.ui.editors.preferences.TuiEditorPreferences;
import com.ibm.etools.tui.ui.internal.TuiResourceManager;
import com.ibm.etools.tui.ui.preview.TuiPresentationModelImageCreator;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.EditorPart;

/**
 * A single page in a multi-page editor for editing terminal interface, 
 * that will render a WYSIWYG preview of the terminal interface itself.                                      
 */
public class TuiPreviewPage extends EditorPart implements
                                               SelectionListener,
                                               PaintListener, 
                                               IPropertyChangeListener,
                                               ITuiFilterSetChangeListener
{       
  /**
   * Source of everything the page shows: presentation model, filter set, preferences and the
   * plugin's resource bundle. The page keeps no model of its own.
   */
  protected ITuiEditor                editor;

  /**
   * Built by createToolBar before its items, because createToolBarItems adds every ToolItem to
   * this toolbar.
   */
  protected ToolBar                   toolbar;
  /** Where the preview of the TUI is painted */
  protected Composite                 previewComposite;
  /**
   * A drop-down item: widgetSelected treats a click on its arrow and a click on its body
   * differently.
   */
  protected ToolItem                  filterSelectionButton;
  /**
   * Replaced with a new menu each time the drop-down arrow is pressed.
   */
  protected Menu                      filterSelectionMenu;
  /**
   * Last item of the most recent filter menu; widgetSelected compares the event source with it to
   * decide when to open the filter dialog.
   */
  protected MenuItem                  showFilterDialogItem;
  protected Composite                 toolbarComposite;
  protected ToolItem                  refreshButton;
  
  /** The cached preview image, rebuilt on the next paint when null */   
  protected Image previewImage;
  
  public TuiPreviewPage(ITuiEditor e)
  {
    this.editor = e;
    // Listeners are added on construction, so the editor's preferences and filter set must already
    // exist when the page is created.
    e.getTuiEditorPreferences().addPropertyChangeListener(this);
    e.getFilterSet().addFilterSetChangeListener(this);
  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.IEditorPart#doSave(org.eclipse.core.runtime.IProgressMonitor)
   */
  public void doSave(IProgressMonitor monitor)
  {
  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.IEditorPart#doSaveAs()
   */
  public void doSaveAs()
  {
  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.IEditorPart#init(org.eclipse.ui.IEditorSite, 
   *      org.eclipse.ui.IEditorInput)
   */
  public void init(IEditorSite site,
                   IEditorInput input) throws PartInitException
  {
    // Only stores the site and input; no input type is checked.
    setSite(site);
    setInput(input);
  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.ISaveablePart#isDirty()
   */
  public boolean isDirty()
  {
    // Never dirty, since the page edits nothing; doSave and doSaveAs do nothing.
    return false;
  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.part.EditorPart#isSaveAsAllowed()
   */
  public boolean isSaveAsAllowed()
  {
    // The cast assumes the editor is also an IEditorPart; any other ITuiEditor throws
    // ClassCastException here.
    return ((IEditorPart) this.editor).isSaveAsAllowed();
  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.part.WorkbenchPart#createPartControl
   *      (org.eclipse.swt.widgets.Composite)
   */
  public void createPartControl(Composite parent)
  {
    // Zero margins and spacing keep the toolbar, separator and canvas flush against each other and
    // the parent's edges.
    GridLayout gridLayout = new GridLayout(1, false);
    gridLayout.marginWidth = 0;
    gridLayout.marginHeight = 0;
    gridLayout.verticalSpacing = 0;
    GridData gridData = new GridData(GridData.FILL_BOTH);
    parent.setLayout(gridLayout);
    parent.setLayoutData(gridData);

    // Creation order sets the top-to-bottom order in the one-column grid: toolbar, separator,
    // preview.
    createToolBarComposite(parent);
    Label l = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
    l.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    createPreviewArea(parent);        
  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.part.WorkbenchPart#setFocus()
   */
  public void setFocus()
  {

  }

  /**
   * Create the composite holding the toolbar
   */
  protected Composite createToolBarComposite(Composite parent)
  {
    toolbarComposite = new Composite(parent, SWT.NONE);
    GridLayout gl = new GridLayout(1, false);
    gl.horizontalSpacing = 0;
    gl.verticalSpacing = 0;
    toolbarComposite.setLayout(gl);
    // The composite spans the full width so the toolbar inside it can align to the right end.
    toolbarComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_END));
    createToolBar();
    return toolbarComposite;
  }
  
  /**
   * Create toolbar.
   */
  protected void createToolBar()
  {
    // Layout: | filters | refresh |
    toolbar = new ToolBar (toolbarComposite, SWT.FLAT | SWT.HORIZONTAL);
    toolbar.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
    createToolBarItems();
  }

  /**
   * Add items (buttons) to the tool bar.
   */
  protected void createToolBarItems()
  {
    // Layout: | filters | refresh |
    createFilterSelectionButton();
    // Separator between the filter drop-down and the refresh button.
    new ToolItem(this.toolbar, SWT.SEPARATOR);
    createRefreshButton();
  }
  
  /**
   * Create the composite area that will render the TUI preview.
   */
  protected Composite createPreviewArea(Composite parent)
  {
    // A Canvas so paint events reach paintControl; FILL_BOTH lets it take all space left below the
    // toolbar.
    previewComposite = new Canvas(parent, SWT.NONE);
    previewComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
    previewComposite.addPaintListener(this);
    return previewComposite;
  }
  
  /**
   * Create the filter selection button
   */
  protected ToolItem createFilterSelectionButton()
  {
    // SWT.DROP_DOWN gives the item an arrow; a click on the arrow arrives with detail SWT.ARROW.
    filterSelectionButton = new ToolItem( this.toolbar, SWT.FLAT | SWT.DROP_DOWN);
    filterSelectionButton.setImage(TuiUiPlugin.getImage("filters.gif"));
    filterSelectionButton.addSelectionListener(this);
    return filterSelectionButton;    
  }
  
  /**
   * Create the refresh button.
   */
  protected ToolItem createRefreshButton()
  {
    refreshButton = new ToolItem(this.toolbar, SWT.FLAT | SWT.PUSH);
    refreshButton.setImage(TuiUiPlugin.getImage("refresh.gif"));
    refreshButton.addSelectionListener(this);
    // Tooltip text comes from the key TUI_Refresh_ToolTip in the plugin's resource bundle.
    refreshButton.setToolTipText(this.editor.getTuiPlugin().getTuiResourceBundle().getString("TUI_Refresh_ToolTip"));
    return refreshButton;    
  }

  /* (non-Javadoc)
   * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(
   *      org.eclipse.swt.events.SelectionEvent)
   */
  public void widgetDefaultSelected(SelectionEvent e)
  {
    // Do nothing.
  }

  /* (non-Javadoc)
   * @see org.eclipse.swt.events.SelectionListener#widgetSelected(
   *      org.eclipse.swt.events.SelectionEvent)
   */
  public void widgetSelected(SelectionEvent e)
  {
    // Filter selection button pressed:
    if ((e.getSource() == filterSelectionButton) && (e.detail == SWT.ARROW))
    {
      // Display a pop up menu of filters:
      filterSelectionMenu = new Menu( this.filterSelectionButton.getParent());
      this.getPresentationModel();
      ITuiFilterSet filterSet = this.editor.getFilterSet();
      // With no filter set, or one with no filters, a default set is built from the presentation
      // model and stored on the editor before the menu is filled.
      if ((filterSet == null)  || (filterSet.getFilters() == null) ||
          (filterSet.getFilters().size() == 0))
      {
        // Create a set of filters based on the actual definition of the TUI itself:
        filterSet = TuiUiFunctions.createDefaultFilterSet(this.editor.getPresentationModel());
        // Assign the new filter set to the editor.
        this.editor.setFilterSet(filterSet);
      }
      List filters = filterSet.getFilters();
      MenuItem item = null;
      for (int i = 0; i < filters.size(); i++)
      {
        // One radio item per filter; the filter object is kept as item data so a later click can
        // be recognised in the MenuItem branch below.
        item = new MenuItem( filterSelectionMenu, SWT.RADIO);
        item.setText(((ITuiFilter)filters.get(i)).getName());
        item.setData(filters.get(i));
        // Marks the filter equal to the active one as the checked radio item.
        item.setSelection(filters.get(i).equals(filterSet.getActiveFilter()));
        item.addSelectionListener(this);
      }
      // Add separator:
      new MenuItem(filterSelectionMenu, SWT.SEPARATOR);
      // Add 'Filters Dialog' menu item:
      item = this.showFilterDialogItem = new MenuItem( filterSelectionMenu, SWT.PUSH);
      item.setText(this.editor.getTuiPlugin().getTuiResourceBundle().getString("TUI_Filters_Menu_Item"));
      item.addSelectionListener(this);
      // Position the pop up menu (below filter selection button):
      Rectangle parentBounds = this.filterSelectionButton.getBounds();
      // Anchors the menu at the button's bottom-left corner, converted to screen coordinates. For
      // example, bounds x=40, y=2, height=22 give the toolbar point (40, 24).
      Point menuLocation = this.filterSelectionButton.getParent().toDisplay(new Point (parentBounds.x, parentBounds.y + parentBounds.height));
      filterSelectionMenu.setLocation(menuLocation.x, menuLocation.y);
      filterSelectionMenu.setVisible (true);
    }
    else if (e.getSource() == this.showFilterDialogItem || e.getSource() == this.filterSelectionButton)
    {
      // Display the 'Edit Filters' dialog:
      FilterSelectionDialog filterDialog = new FilterSelectionDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
                                                                     this.getPresentationModel(), this.editor, this.editor);
      // The open return code is compared with Window.OK; any other result leaves the filter set
      // untouched.
      int buttonPressed = filterDialog.open();
      if (buttonPressed == Window.OK)
      {
        // Notify all listeners that the filter set has changed.
        ITuiFilterSet filterSet = filterDialog.getFilterSet();
        // Only a TuiFilterSet can fire change events, so other filter set types notify no listener
        // here.
        if (filterSet instanceof TuiFilterSet)
        {
          TuiFilterSetChangeEvent event = new TuiFilterSetChangeEvent(filterSet, 0);
          ((TuiFilterSet)filterSet).fireFilterSetChangeEvent(event);
        }
      }
    }
    else if (e.getSource() instanceof MenuItem)
    {
      // Set the filter as active:
      MenuItem item = (MenuItem)e.getSource();
      // The filter dialog item is a MenuItem too, but the earlier branch handles it first;
      // separator items carry no data and fail this check.
      if (item.getData() instanceof ITuiFilter)
      {
        item.setSelection( true);
        ITuiFilter filter = (ITuiFilter) item.getData();
        ITuiFilterSet filterSet = this.editor.getFilterSet();
        // The active filter is chosen by name, so filters sharing a name cannot be told apart.
        filterSet.setActiveFilterName(filter.getName());
        // Force interested parties to reload their filtered models.
        if (filterSet instanceof TuiFilterSet)
        {
          // Listeners include this page, registered in the constructor, so its filterSetChanged
          // rebuilds the preview with the new active filter.
          TuiFilterSetChangeEvent event = new TuiFilterSetChangeEvent(filterSet, 0);
          ((TuiFilterSet)filterSet).fireFilterSetChangeEvent(event);
        }
      }
    }
    else if (e.getSource() == this.refreshButton)
    {
      this.refreshPreview();
    }
  }
  
  /** 
   * Paint when requested
   */
  public void paintControl(PaintEvent e)
  {
    // Lazy build: the image is rendered with the font named and sized in the preferences, through
    // the active filter, and kept until it is invalidated.
    if (previewImage == null)
    {
      TuiEditorPreferences prefs = this.editor.getTuiEditorPreferences();
      previewImage = new TuiPresentationModelImageCreator(this.getPresentationModel(),            
                                            TuiResourceManager.getInstance().getFont(prefs.getProperty("com.ibm.etools.tui.ui.preferences.fontName"), prefs.getInt("com.ibm.etools.tui.ui.preferences.fontSize"), SWT.NONE),
                                            prefs).createImage(this.editor.getFilterSet().getActiveFilter());         
    }
    // Drawn at the canvas origin at full size; if no image was produced, the paint draws nothing.
    if (previewImage != null) e.gc.drawImage(previewImage, 0, 0);
  }
  
  private ITuiPresentationModel getPresentationModel()
  {
    // Read from the editor on each call, so a model the editor replaces is used from the next
    // render on.
    return this.editor.getPresentationModel();
  }
  
  /**
   * Redraw.
   */
  public void refreshPreview()
  {
    // Invalidation must come first; otherwise the redraw would paint the old cached image.
    invalidatePreview();
    // redraw only schedules a paint; the image is rebuilt when paintControl runs.
    previewComposite.redraw();
  }

  /**
   * Refreshes the preview when a preference affecting its rendering changes.
   */
  public void propertyChange(PropertyChangeEvent event)
  {
    // Font and background preferences change how the image looks, so they force a rebuild.
    if (event.getProperty().equals("com.ibm.etools.tui.ui.preferences.bgColor") ||
        event.getProperty().equals("com.ibm.etools.tui.ui.preferences.fontName") ||
        event.getProperty().equals("com.ibm.etools.tui.ui.preferences.fontSize")) 
    {
      this.refreshPreview();
    }
    // Bidi display options also change the rendering and force a rebuild.
    if (event.getProperty().equals("com.ibm.etools.biditools.rtlBidi") ||
        event.getProperty().equals("com.ibm.etools.biditools.visualBidi") ||
        event.getProperty().equals("com.ibm.etools.biditools.numswapBidi") ||
        event.getProperty().equals("com.ibm.etools.biditools.symswapBidi"))
    {
      this.refreshPreview();
    }
  }

  /**
   * Call this method to invalidate the buffered destination image of this
   * preview.
   */
  public void invalidatePreview()
  {
    // Disposing releases the native image before the reference is dropped; the null check makes
    // repeated calls harmless.
    if (previewImage != null)
    {
      previewImage.dispose();
      previewImage = null;
    }
  }
  
  public void filterSetChanged(TuiFilterSetChangeEvent event)
  {
    // refreshPreview invalidates again, so here the second invalidation finds the image already
    // null; the net effect is one rebuild on the next paint.
    this.invalidatePreview();
    this.refreshPreview();
  }
  
}
