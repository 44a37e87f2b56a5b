package com.ibm.etools.iseries.dds.tui.preview;

import com.ibm.etools.iseries.dds.tui.editor.DesignerFontAndGridControls;
import com.ibm.etools.iseries.dds.tui.editor.DesignerHelp;
import com.ibm.etools.iseries.dds.tui.editor.DesignerEditor;
import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.nls.Tooltips;
import com.ibm.etools.iseries.dds.tui.screens.Screen;
import com.ibm.etools.iseries.dds.tui.screens.ScreenManager;
import com.ibm.etools.iseries.dds.tui.screens.ScreenPreviewControls;
import com.ibm.etools.iseries.dds.tui.util.CompositeDisplaySize;
import com.ibm.etools.iseries.dds.tui.util.CompositeExpandable;
import com.ibm.etools.tui.ui.editors.ITuiEditor;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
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
import org.eclipse.ui.part.EditorPart;

/**
 * This class represents the Screen Design/Preview page.
 */
public class PreviewPage extends EditorPart implements
		IExpansionListener,
		IPropertyChangeListener,
		MouseTrackListener,
		MouseListener
{
	public final static String copyright = "(c) Copyright IBM Corporation 2005, 2009."; //$NON-NLS-1$
	
	protected PreviewCursorBlink _blinkRunnable = null;
	protected Browser _browser = null;
	protected CompositeExpandable _compositeExpandable = null;
	protected Composite _compositeParent = null;	// Parent composite
	protected Composite _compositePreview = null;
	protected Composite _compositePreviewAndMagnification = null;
	protected Composite _compositePreviewArea = null;			// Composite for graphical viewer, toolbar and mag controls
	protected ScreenPreviewControls _compositeScreen = null;
	protected CompositeDisplaySize _compositeScreenSize = null;
	protected Composite _compositeTerminal = null;				// Composite for toolbar and graphical viewer
	protected Cursor _cursorHand = null;
	protected DesignerEditor _editor = null;							// Editor that owns this page
	protected DesignerFontAndGridControls _fontGridControls = null;
	protected int[] _iaSashFormWeights = {30, 70};				// Weight of two sash areas in the sash form
	protected ScreenManager _screenManager = null;				// Screen manager for this DDS file
	protected Text _textScreenName = null;
	protected PreviewPageToolbar _toolbar = null;				// Toolbar for this page
	protected PreviewGraphicalViewer _viewer = null;			// Viewer that controls rendering of model onto SWT widgets
	
/**
 * Creates the page for the given editor and listens for preference changes.
 */
public PreviewPage(DesignerEditor editor)
{
	super();
	
	_editor = editor;
	// Registering here means the preference store holds a reference to this page; nothing shown
	// removes the listener.
	editor.getTuiEditorPreferences().getPreferenceStore().addPropertyChangeListener(this);
	
}

/**
 * Start/stop blinking the cursor.
 * @param bActivate TRUE to start blinking, FALSE to stop blinking
 */
public void activateBlinking(boolean bActivate)
{
	
	if (bActivate)
	{
		PreviewEditPart previewEditPart = getPreviewEditPart();
		if (previewEditPart == null) return;
		// Activating twice replaces the field without stopping the earlier runnable, so only the
		// newest can be stopped here.
		_blinkRunnable = new PreviewCursorBlink(previewEditPart);
		// The first blink fires after 500 ms; the runnable is expected to reschedule itself until
		// stopBlinking is called.
		Display.getCurrent().timerExec(500, _blinkRunnable);
	}
	else if (!bActivate && _blinkRunnable != null)
	{
		// Stopping when blinking was never started, or already stopped, does nothing because the
		// runnable is null.
		_blinkRunnable.stopBlinking();
		_blinkRunnable = null;
	}
	
}
/**
 * @see IEditorPart#createPartControl()
 */
public void createPartControl(Composite parent)
{
	
	_compositeParent = parent; 
	DesignerHelp.setHelp(parent, DesignerHelp.PREVIEW_AREA);
	
	// Create the pane composite
	createPartControlBase(parent);
	
	// Create the composite for the graphics viewer and controls
	_compositeTerminal = new Composite(_compositePreview, SWT.NONE);
	GridLayout gridLayout = new GridLayout();
	gridLayout.marginHeight = 0;
	gridLayout.marginWidth = 0;
	gridLayout.verticalSpacing = 0;
	_compositeTerminal.setLayout(gridLayout);

	// Create the composite for the toolbar and "Screen:" selection control
	Composite compositeToolbar = new Composite(_compositeTerminal, SWT.NONE);
	gridLayout = new GridLayout();
	gridLayout.numColumns = 3;
	gridLayout.marginHeight = 1;		// Slight space above toolbar & button
	gridLayout.horizontalSpacing = 27;
	gridLayout.verticalSpacing = 0;		// No space below toolbar & button
	compositeToolbar.setLayout(gridLayout);
	
	// The three columns hold the screen name field, the toolbar and the size label, in creation
	// order.
	GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
	compositeToolbar.setLayoutData(gridData);

	// Create the "Screen:" field

	_textScreenName = new Text(compositeToolbar, SWT.READ_ONLY);

	gridData = new GridData(GridData.FILL_HORIZONTAL);
	_textScreenName.setLayoutData(gridData);

	// Create the preview toolbar
	
	_toolbar = new PreviewPageToolbar(this);
	Composite composite = _toolbar.createPartControl(compositeToolbar);

	gridData = new GridData();
	composite.setLayoutData(gridData);
		
	// Create size-display label.
	_compositeScreenSize = new PreviewCompositeDisplaySize(compositeToolbar, _compositeScreen);

	gridData = new GridData();
	gridData.horizontalAlignment = SWT.END;
	_compositeScreenSize.setLayoutData(gridData);
	
	Label label = new Label(_compositeTerminal, SWT.SEPARATOR | SWT.HORIZONTAL);
	gridData = new GridData(GridData.FILL_HORIZONTAL);
	label.setLayoutData(gridData);
	
	// Create the graphical viewer that shows the DDS screen in the preview area
	
	_viewer = new PreviewGraphicalViewer();
		
	// Create and associate the root edit part for the design area
	PreviewEditPartRoot epRoot = new PreviewEditPartRoot();
	_viewer.setRootEditPart(epRoot);
	
	// Create and associate the design editpart
	PreviewEditPart ep = new PreviewEditPart(_editor, _compositeScreen);
	epRoot.setContents(ep);
	
	// Make the control for the viewer
	Control control = _viewer.createControl(_compositeTerminal);
	gridData = new GridData(GridData.FILL_BOTH);
	control.setLayoutData(gridData);

	// Create the composite for the controls for the font size and grid
	_fontGridControls = new DesignerFontAndGridControls(_compositeTerminal, SWT.NONE, _editor.getTuiEditorPreferences(), _viewer, this, false);
	gridData = new GridData(GridData.FILL_HORIZONTAL);
	_fontGridControls.setLayoutData(gridData);
	
}    

/**
 * Creates the controls that are the same no matter what the terminal presentation.
 */
protected void createPartControlBase(Composite compositeParent)
{
	SashForm sash = new SashForm(compositeParent, SWT.VERTICAL);

	// Create the expandable for the screen controls
	_compositeExpandable = new CompositeExpandable(sash, SWT.BORDER, 2);
	_compositeExpandable.setText(Messages.NL_Preview_page_screen_controls);
	_compositeExpandable.setToolTipText(Tooltips.NL_Select_to_hide_or_to_show_the_screen_controls);
	_compositeExpandable.setToggleToolTipText(Tooltips.NL_Select_to_hide_or_to_show_the_screen_controls);
	DesignerHelp.setHelp(_compositeExpandable, DesignerHelp.PREVIEW_CONTROLS);
	
	// Create the composite for the screen/terminal controls and populate it
	_compositeScreen = new ScreenPreviewControls(_compositeExpandable, SWT.NONE, this);
	_compositeExpandable.setClient(_compositeScreen);

	// Setup the new expandable composite
	_compositeExpandable.setExpanded(true);
	_compositeExpandable.addExpansionListener(this);
	Color colorTwistee = Display.getCurrent().getSystemColor(SWT.COLOR_DARK_CYAN);
	_compositeExpandable.setToggleColor(colorTwistee);
	_compositeExpandable.addMouseListener(this);
	_compositeExpandable.addMouseTrackListener(this);
	// This cursor is shown while the mouse is over the expandable, and set back to the default on
	// exit.
	_cursorHand = new Cursor(_compositeExpandable.getDisplay(), SWT.CURSOR_HAND);
	
	// Create the parent composite for the preview area
	_compositePreviewArea = new Composite(sash, SWT.NONE);
	GridLayout gridLayout = new GridLayout();
	gridLayout.marginHeight = 0;
	gridLayout.marginWidth = 0;
	gridLayout.verticalSpacing = 0;
	_compositePreviewArea.setLayout(gridLayout);
	
	// Create the composite for the graphics viewer and controls
	_compositePreview = new Composite(_compositePreviewArea, SWT.BORDER);
	GridData gridData = new GridData(GridData.FILL_BOTH);
	_compositePreview.setLayoutData(gridData);
	_compositePreview.setLayout(new FillLayout());
	
	// Set weighting between two sash areas
	sash.setWeights(_iaSashFormWeights);

}
@Override
public void doSave(IProgressMonitor monitor)
{
	
}
@Override
public void doSaveAs()
{
	
}


/**
 * Expands or collapses the control area.
 */
protected void expandControlArea(boolean bExpand)
{
	SashForm sashForm = (SashForm)_compositeExpandable.getParent();
	
	if (bExpand)
	{
		sashForm.setWeights(_iaSashFormWeights);
	}
	else
	{
		// Saves the current split so that expanding again restores what the user last had.
		_iaSashFormWeights = sashForm.getWeights();
		// The saved controls weight is at least 80; for example, a saved {20, 80} becomes {80,
		// 80}, a 50/50 split when expanded again.
		if (_iaSashFormWeights[0] < 80) _iaSashFormWeights[0] = 80;
		Point ptExpandable = _compositeExpandable.computeSize(-1, -1);
		Point ptSash = sashForm.getSize();

		// When collapsed, the controls pane gets exactly its preferred height (header only) and
		// the preview gets the rest; for example, sash 600 and header 25 gives {25, 575}.
		sashForm.setWeights(new int[] {ptExpandable.y, ptSash.y - ptExpandable.y});
	}
	
	_compositeExpandable.setText(Messages.NL_Preview_page_screen_controls);

}
/**
 * Expands or collapses the control area when the expandable changes state.
 */
public void expansionStateChanged(ExpansionEvent e)
{
	expandControlArea(e.getState());
}

public void expansionStateChanging(ExpansionEvent e)
{
	
}
/**
 * This method gets the composite that is the parent of this page.
 * @return The composite that is the parent of this page
 */
public Composite getComposite()
{
	
	return _compositeParent;
	
}
/**
 * Returns the editor that owns this page.
 * @return Editor that owns this page
 */
public ITuiEditor getParent()
{
	
	return _editor;
	
}
/**
 * Gets the preview edit part shown in this page's viewer.
 * @return The preview edit part, or null if there is none
 */
protected PreviewEditPart getPreviewEditPart()
{
	
	if (_viewer == null) return null;
	if (_viewer.getRootEditPart() == null) return null;
	PreviewEditPart editPart = (PreviewEditPart) _viewer.getRootEditPart().getContents();
	return editPart;
	
}
/**
 * @see IEditorPart#init(IEditorSite, IEditorInput)
 */
public void init(IEditorSite site, IEditorInput input) throws PartInitException
{
	super.setSite(site);
	super.setInput(input);
}
/**
 * This method gets the toolbar for this page.
 * @return The toolbar for this page
 */
public PreviewPageToolbar getToolbar()
{
	
	return _toolbar;
	
}
@Override
public boolean isDirty()
{
	return false;
}
@Override
public boolean isSaveAsAllowed()
{
	return false;
}
/**
 * This method Responds to a mouse double-click event in the given
 * control.
 */
public void mouseDoubleClick(MouseEvent e)
{
	
}
/**
 * This method Responds to a mouse-down event in the given
 * control.
 */
public void mouseDown(MouseEvent e)
{
	
}
/**
 * This method Responds to a mouse-enter event in the given
 * control.
 */
public void mouseEnter(MouseEvent e)
{
	
	_compositeExpandable.setCursor(_cursorHand);
	
}
/**
 * This method Responds to a mouse-exit event in the given
 * control.
 */
public void mouseExit(MouseEvent e)
{
	
	_compositeExpandable.setCursor(null);
	
}
/**
 * This method Responds to a mouse-hover event in the given
 * control.
 */
public void mouseHover(MouseEvent e)
{
	
}
/**
 * This method Responds to a mouse-up event in the given
 * control.
 */
public void mouseUp(MouseEvent e)
{
	
	// A click anywhere on the expandable toggles it, so expandControlArea runs here as well as
	// from expansionStateChanged.
	boolean bExpanding = !_compositeExpandable.isExpanded();
	
	_compositeExpandable.setExpanded(bExpanding);
	expandControlArea(bExpanding);
	
}
/**
 * Responds to a change in preferences.
 * @param event Describes the preference that changed
 */
@Override
public void propertyChange(PropertyChangeEvent event)
{
	
	String strProperty = event.getProperty();
	
	// If the font name changed, or the font size changed, change the current font and 
	// reset the the font and grid controls
	if (strProperty.equals("com.ibm.etools.tui.ui.preferences.fontName") ||
		strProperty.equals("com.ibm.etools.tui.ui.preferences.fontSize"))
	{
		// Both font name and size changes reapply the stored size, so the controls stay in step
		// with the preferences.
		int iFontSize = _editor.getTuiEditorPreferences().getInt("com.ibm.etools.tui.ui.preferences.fontSize");
		_fontGridControls.setFontSize(iFontSize);

		refreshVisuals();
	}
	
	// If the background color changed, update the preview pane
	else if (event.getProperty().equals("com.ibm.etools.tui.ui.preferences.bgColor"))
	{
		refreshVisuals();
	}
		
}	
/**
 * Updates the content of the screen controls and the size display.
 */
public void refresh()
{

	_compositeScreen.updateContent();
	_compositeScreenSize.updateContent();
	
}
/**
 * Causes the visual presentation of the contents of the screen to get refreshed.
 */
protected void refreshVisuals()
{
	
	PreviewEditPart previewEditPart = getPreviewEditPart();
	if (previewEditPart != null) previewEditPart.refreshVisuals();
	
}
/**
 * Sets which screen in the list is the active one.
 * @param iScreenIndex Index of the active screen
 */
public void setActiveScreenIndex(int iScreenIndex)
{
	
	// Negative indexes are ignored; an index at or past the screen count is not checked and would
	// fail on the array access.
	if (iScreenIndex < 0) return;
	if (_viewer == null) return;
	if (_viewer.getRootEditPart() == null) return;

	PreviewEditPart editPart = (PreviewEditPart) _viewer.getRootEditPart().getContents();
	if (editPart == null) return;

	// setScreenManager must have been called first, or this throws on a null manager.
	Screen[] screens = _screenManager.getScreens();
	// With one screen or none, no screen is set; index 0 leaves the name field blank even when a
	// screen is set.
	if (screens.length > 1) 
	{
		editPart.setScreen(screens[iScreenIndex]);
		if (iScreenIndex > 0) 
		{
			_textScreenName.setText(screens[iScreenIndex].getName());
		}
		else 
		{
			_textScreenName.setText("");
		}
	}
	else 
	{
		editPart.setScreen(null);
		_textScreenName.setText("");
	}
		
	// The size display is updated before the edit part repaints.
	_compositeScreenSize.updateContent();
	
	refreshVisuals();
	
}

@Override
public void setFocus()
{
}
/**
 * @param bReadOnly The readOnly to set.
 */
public void setReadOnly(boolean bReadOnly)
{
	_compositeScreen.setReadOnly(bReadOnly);
	_compositeScreenSize.setReadOnly(bReadOnly);
}

/**
 * This method sets the screen manager for this page.
 */
public void setScreenManager(ScreenManager screenManager)
{
	_screenManager = screenManager;
	
	// Both the controls and the size display share the same manager as this page.
	_compositeScreen.setScreenManager(screenManager);
	_compositeScreenSize.setScreenManager(screenManager);
	
}

}
