package com.ibm.etools.iseries.dds.tui.preview;

import com.ibm.etools.iseries.dds.tui.editor.DesignerEditor;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequences;
import com.ibm.etools.iseries.dds.tui.screens.Screen;
import com.ibm.etools.iseries.dds.tui.screens.ScreenManager;
import com.ibm.etools.iseries.dds.tui.screens.ScreenPreviewControls;
import com.ibm.etools.tui.ui.editors.preferences.TuiEditorPreferences;
import com.ibm.etools.tui.ui.internal.TuiResourceManager;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.RGB;

/**
 * Edit part that shows the screen preview.
 */
public class PreviewEditPart extends AbstractGraphicalEditPart
        implements IPreviewConstants, IPreviewPropertyListener {
	
	public static final String copyright =
			"(c) Copyright Sample Vendor 2005, 2009."; //$NON-NLS-1$

	protected boolean _bBlinkVisible = false;
	/**
	 * The buffers hold 27 rows by 132 columns, the largest supported screen, while printString
	 * writes only up to column 80.
	 */
	protected char[][] _caChars = new char[27][132];
	protected DesignerEditor _editor = null;
	protected ScreenPreviewControls _previewControls= null;
	protected PreviewProvider _previewProvider = null;
	protected Point _ptCursor = new Point();
	protected short[][] _saAttrs = new short[27][132];
	protected Screen _screen = null;

	public PreviewEditPart(DesignerEditor editor, ScreenPreviewControls preview) {
		_editor = editor;
		_previewControls = preview;
		_previewProvider = new PreviewProvider();
		preview.addPreviewPropertyListener(this);
	}

  /**
   * @see org.eclipse.gef.editparts.AbstractEditPart#createEditPolicies()
   */
  @Override
  protected void createEditPolicies() {
  }
  
  /**
   * Creates the figure that holds the entire screen.
   */
  @Override
  protected IFigure createFigure() {
  	PreviewFigure f = new PreviewFigure();
    f.setOpaque(true);
    return f;
  }

  @Override
  public void previewPropertyChanged() {
  	updatePreviewProvider();
  	refreshVisuals();
  }
  
  /**
   * Print a string to the screen.
   * Truncate to the end of the row if necessary.
   * 
   * @param iRow
   * @param iColumn
   * @param string
   * @param sAttributes
   */
  protected void printString(int iRow, int iColumn, String string, short sAttributes) {
  	// Writes stop at column 80. The length is clipped so that iColumn + iMaxLength never passes
  	// 80; for example, column 75 allows at most 5 characters. A negative column or a row outside
  	// 0..26 is not checked.
  	if (iColumn > 80) return; 
  	int iMaxLength = Math.min(string.length(), 80 - iColumn);
  	int iCol = iColumn;
  	for (int i = 0; i < iMaxLength; i++) {
  		_caChars[iRow][iCol++] = string.charAt(i);
  	}
  	iCol = iColumn;
  	for (int i = 0; i < iMaxLength; i++) {
  		_saAttrs[iRow][iCol++] = sAttributes;
  	}
  }
    
  /**
   * Set attributes and start printing based on several properties.
   * 
   * Print the screen.
   */
  public void refreshVisuals() {

  	// get font name, style and size
  	PreviewFigure figure = (PreviewFigure)getFigure();
  	figure.setPreviewProvider(_previewProvider);
  	String strFontName = _editor.getTuiEditorPreferences().getString("com.ibm.etools.tui.ui.preferences.fontName"); //$NON-NLS-1$
  	int iFontSize = _editor.getTuiEditorPreferences().getInt("com.ibm.etools.tui.ui.preferences.fontSize"); //$NON-NLS-1$
  	Font font = TuiResourceManager.getInstance().getFont(strFontName, iFontSize, SWT.NORMAL);
  	figure.setFont(font);
  	FontMetrics fm = FigureUtilities.getFontMetrics(font);
  	int iFontWidth = fm.getAverageCharWidth();
  	// The same four-pixel row padding is used by the preferences simulator.
  	int iFontHeight = fm.getHeight() + 4;
  	figure.setCharacterSize(new Dimension(iFontWidth, iFontHeight));
  	
  	ScreenManager screenManager = (ScreenManager)_editor.getAssemblyManager(); 	
  	RecordSequences sequences = screenManager.getRecordSequences();
  	if (sequences != null) {
  		_previewProvider.setRecordSequences(sequences);
  	}
  	
  	// get screen size from current screen, or screenAllRecords if none.
  	if (_screen == null) {
  		// The screen is cached after the first refresh, so later refreshes keep this fallback
  		// until setScreen is called.
  		_screen = screenManager.getScreenAllRecords();
  	}
  	// When there is no screen at all, the size falls back to 80 by 24.
  	Dimension dimScreenSize = _screen != null ? _screen.getSize() : ScreenManager.DIMENSION_80x24;
  	figure.setScreenSize(dimScreenSize);
  	
  	// set size of figure to exactly what is needed
  	figure.setBounds(new Rectangle(0, 0, iFontWidth*dimScreenSize.width, iFontHeight*dimScreenSize.height));
  	
  	// get all relevant user setting values from the preference manager
  	TuiEditorPreferences preferences = _editor.getTuiEditorPreferences();
		
		// update the background color if it differs from the current one
  	RGB rgb = preferences.getRGB("com.ibm.etools.tui.ui.preferences.bgColor"); //$NON-NLS-1$
		// A new color is fetched only when the preferred RGB differs from the current background.
		if(figure.getBackgroundColor() == null || !figure.getBackgroundColor().getRGB().equals(rgb)) {
				
			// set the background color
			Color colorBackground = TuiResourceManager.getInstance().getColor(rgb);	
			figure.setBackgroundColor(colorBackground);
		}
  	
  	// This must run after _screen is resolved above, because it returns early when _screen is
  	// null.
  	updatePreviewProvider();

  	// cause our figure to redraw.
  	getFigure().repaint();

  }
  
  /**
   * Toggle the blink state and repaint
   */
  public void refreshVisualsBlink() {
  	// Each timer tick flips visibility, so blinking text shows for 500 ms and then hides for 500
  	// ms.
  	_bBlinkVisible = !_bBlinkVisible;
  	((PreviewFigure)getFigure()).setBlinkVisible(_bBlinkVisible);
  	getFigure().repaint();
  }
  
  /**
   * set the screen for this EditPart
   * @param screen
   */
  public void setScreen(Screen screen) {
  	_screen = screen;
  }

  protected void updatePreviewProvider() {
  	if (_screen == null) return;
  	ScreenManager screenManager = (ScreenManager)_editor.getAssemblyManager();
  	String strScreenName = null;
  	// The all-records screen is passed as a null name, which gives the provider no single screen
  	// to filter on.
  	if (_screen != screenManager.getScreenAllRecords()) {
  	  strScreenName = _screen.getName();
  	}
  	boolean bShowSampleValues = _editor.getPagePreview().getToolbar().getShowSampleValues();
  	_previewProvider.setShowSampleValues(bShowSampleValues);  	
  	_previewProvider.setScreenName(strScreenName);    	
  }
  
}
