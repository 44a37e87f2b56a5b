package com.ibm.etools.tui.ui.directedit;

import com.ibm.etools.bidi.BidiTools;
import com.ibm.etools.bidi.ui.VisualMultilineCellEditor;
import com.ibm.etools.tui.models.ITuiField;
import com.ibm.etools.tui.models.TuiColor;
import com.ibm.etools.tui.ui.editors.TuiGraphicalViewer;
import com.ibm.etools.tui.ui.editors.preferences.TuiEditorPreferences;
import com.ibm.etools.tui.ui.editparts.TuiFieldEditPart;
import com.ibm.etools.tui.ui.editparts.TuiRootEditPart;
import com.ibm.etools.tui.ui.editparts.figures.TuiFieldFigure;
import com.ibm.etools.tui.ui.internal.TuiResourceManager;

import java.lang.reflect.Constructor;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * This class controls the In Place Editing of a TUI Field's Label. It is
 * created when a the edit tool are used to click on a
 * <code>TuiFieldFigure</code>.
 * 
 */
public class TuiFieldLabelEditManager extends DirectEditManager {

  public static final char HARD_SPACE = '\u00A0';

  public static final char SPACE = ' ';

  // Scaled copy of the field font; disposed when editing is finished.
  Font scaledFont;

  private KeyListener keyListener;

  private Class editorType;

  private MouseListener mouseListener;

  private IPropertyChangeListener propertyListener;

  // True if the cell editor can wrap its text
  protected boolean isWrapping = false;

  // Used when the TuiField wraps; number of columns before the start of
  // the TuiField on its row
  protected int fieldOffset;

  // A convenience pointer to the Cell Editor Locator
  protected TuiFieldCellEditorLocator locator;

  private boolean editingInProgress = false;
  
  protected boolean committed = false;

  /**
   * Creates a new <code>TuiFieldEditManager</code>
   * 
   * @param source
   *          the Editpart being managed
   * @param editorType
   * @param locator
   *          the <code>CellEditorLocator</code>
   */
  public TuiFieldLabelEditManager(GraphicalEditPart source, Class editorType, CellEditorLocator locator) {
    super(source, editorType, locator);
    this.editorType = editorType;
    fieldOffset = 0;
    this.locator = (TuiFieldCellEditorLocator) locator;
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.gef.tools.DirectEditManager#createCellEditorOn(org.eclipse.swt.widgets.Composite)
   */
  protected CellEditor createCellEditorOn(Composite composite) {
    try {
      int style;
      // Only VisualMultilineCellEditor is created without SWT.WRAP. Every other editor type wraps
      // its text.
      if (editorType == VisualMultilineCellEditor.class) {
        style = SWT.MULTI;
      } else {
        style = SWT.MULTI | SWT.WRAP;
      }
      // editorType must have a public (Composite, int) constructor. If it does not, or
      // construction throws, the exception is swallowed and null is returned.
      Constructor c = editorType.getConstructor(new Class[] { Composite.class, int.class });
      Integer i = new Integer(style);
      return (CellEditor) c.newInstance(new Object[] { composite, i });
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Ends the direct edit
   * 
   */
  public void endDirectEdit() {
    bringDown();
  }

  public boolean isEditingInProgress() {
    return editingInProgress;
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.gef.tools.DirectEditManager#show()
   */
  @Override
  public void show() {
    // Set before super.show() so that isEditingInProgress() is already true while the cell editor
    // is created and initialised.
    editingInProgress = true;
    super.show();
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.gef.tools.DirectEditManager#bringDown()
   */
  @Override
  protected void bringDown() {
    editingInProgress = false;
    // The font is taken out of the field before super.bringDown() so it is detached first, and it
    // is disposed only after the figure is visible again and reselected.
    Font disposeFont = scaledFont;
    scaledFont = null;
    super.bringDown();
    getEditPart().getFigure().setVisible(true);
    getEditPart().getViewer().select(getEditPart());
    if (disposeFont != null) {
      disposeFont.dispose();
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.gef.tools.DirectEditManager#commit()
   */
  @Override
  public void commit() {  
    // This is set before the text is rewritten so that addHardSpaces, called from the verify
    // listener during setText, passes the text through unchanged. Otherwise the spaces restored
    // below would be turned back into hard spaces.
    committed = true;
    Text text = (Text) getCellEditor().getControl();
    // If the TuiField was wrapping, drop the leading fieldOffset padding
    if (getCellLocator().isWrapping()) {
      // If the VisualMultilineCellEditor is used, nothing is clipped
      if (editorType == VisualMultilineCellEditor.class) {
        // In the visual editor the text is left as it is and no offset padding is removed.
        text.setText(text.getText());
      } else {
        // This removes the fieldOffset hard spaces that getDirectEditText prepends. For example, a
        // field at column 5 has 4 leading pad characters dropped.
        text.setText(text.getText().substring(fieldOffset));
      }
    }
    
    // Hard spaces are used only while editing in the plain text editor, so they are turned back
    // into ordinary spaces before the value reaches super.commit().
    if (editorType != VisualMultilineCellEditor.class) {
      text.setText(removeHardSpaces(text.getText())); 

    }
       
    super.commit();
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.gef.tools.DirectEditManager#initCellEditor()
   */
  protected void initCellEditor() {
      
    /*
     * Set the Cell Editor's initial value from Text's currentText
     */
    Text text = (Text) getCellEditor().getControl();
    TuiEditorPreferences store = ((TuiRootEditPart) getEditPart().getRoot()).getTuiEditorPreferences();

    TuiFieldFigure field = (TuiFieldFigure) getEditPart().getFigure();
    ITuiField tuiField = field.getTuiField();

    // set whether we can wrap
    isWrapping = field.isWrapping();
    
    // set the cell editor's bidi style from the bidi preferences
    if (store.getBoolean("com.ibm.etools.biditools.bidiDefEnable")) {
      int bidiStyle = 0;
      if (store.getBoolean("com.ibm.etools.biditools.rtlBidi"))
        bidiStyle |= 0x4000000;
      // The two nested conditions apply together, so visual style and field length are set only
      // for an empty initial value with both preferences on. This branch expects the cell editor
      // to be a VisualMultilineCellEditor.
      if (store.getBoolean("com.ibm.etools.biditools.rtlalignBidi") && ((ITuiField) getEditPart().getModel()).getInitialValue().trim().length() == 0)
        if (store.getBoolean("com.ibm.etools.biditools.visualBidi")) {
          bidiStyle |= 0x8000000;
          int li = ((ITuiField) getEditPart().getModel()).getDisplayLength();
          ((VisualMultilineCellEditor) getCellEditor()).setFieldLength(li);
        }
      if (store.getBoolean("com.ibm.etools.biditools.symswapBidi"))
        bidiStyle |= 0x20000000;
      if (store.getBoolean("com.ibm.etools.biditools.numswapBidi"))
        bidiStyle |= 0x40000000;
      if (store.getBoolean("com.ibm.etools.biditools.shapingBidi"))
        bidiStyle |= 0x10000000;

      // The style is changed only when at least one bidi preference contributed a flag.
      if (bidiStyle != 0)
        getCellEditor().setStyle(bidiStyle);
    }

    // Columns are 1-based, so a field at column 1 has no offset.
    fieldOffset = tuiField.getColumn() - 1;
    int maxLength = tuiField.getMaximumWidth();

    // -1 means no maximum. When wrapping, the limit is widened by the pad characters the text will
    // start with.
    if (maxLength != -1 && isWrapping)
      maxLength += fieldOffset;

    // isWrapping and fieldOffset must already be set, because getDirectEditText pads the text
    // using both.
    String initialLabelText = getDirectEditText(tuiField);
 
    if (store.getBoolean("com.ibm.etools.biditools.bidiDefEnable")) {
      if (store.getBoolean("com.ibm.etools.biditools.visualBidi")) {
        if (initialLabelText != null)
          initialLabelText = BidiTools.bidiReorder(initialLabelText,//figure will show visual order
                                                   0,
                                                   20);  
      } else if (store.getBoolean("com.ibm.etools.biditools.rtlBidi")) {
        // logical right-to-left text starts with a right-to-left embedding mark
        initialLabelText = "\u202B" + initialLabelText;
      }
    }
    // set the initial value
    getCellEditor().setValue(initialLabelText);
    
    // cellEditor fonts, background and foreground
    if (store.getBoolean("com.ibm.etools.tui.ui.preferences.bwView")) {
      text.setForeground(getCellEditor().getControl().getDisplay().getSystemColor(SWT.COLOR_BLACK));
      text.setBackground(getCellEditor().getControl().getDisplay().getSystemColor(SWT.COLOR_WHITE));
    } else {
      TuiColor color = ((ITuiField) getEditPart().getModel()).getTextPresentationAttributes().getColor();
      text.setForeground(TuiResourceManager.getInstance().getColor(color.getRGB()));
      text.setBackground(TuiResourceManager.getInstance().getColor(store.getRGB("com.ibm.etools.tui.ui.preferences.bgColor")));
    }
    // copy and modify the cellEditor with scaledFont
    scaledFont = field.getFont();
    // Only the first FontData entry is scaled. Translating a height-only Dimension to absolute
    // coordinates applies the viewer zoom, so a 10 pt font at 200% becomes 20.
    FontData data = scaledFont.getFontData()[0];
    Dimension fontSize = new Dimension(0, data.getHeight());
    field.translateToAbsolute(fontSize);
    data.setHeight(fontSize.height);
    // This new font is owned by this manager and is released in bringDown(). The font returned by
    // the figure is not disposed.
    scaledFont = new Font(null, data);
    text.setFont(scaledFont);

    // Zero or a negative value, including the -1 for unlimited, leaves the Text limit unchanged.
    if (maxLength > 0) {
      text.setTextLimit(maxLength);
    }
    
    /*
     * If the TuiField wraps, place the cursor at the field offset,
     * otherwise select the whole text
     */
    if (!isWrapping) {
      text.selectAll();
    } else {
      // The caret is placed right after the padding, where the field's own text begins.
      text.setSelection(fieldOffset, fieldOffset);
    }

    
    /*
     * setup listeners
     */
    setupListeners();
 
    // The figure is hidden while the editor covers it. bringDown() makes it visible again.
    getEditPart().getFigure().setVisible(false);
  }

  private String getDirectEditText(ITuiField field) { 
    // Set the Cell Editor's initial value from model
    String tempNewLabelText = null;
    String temporaryText;
    TuiFieldEditPart editPart = (TuiFieldEditPart) getEditPart();

    // check if we can use sample data
    if (field.canEditSampleData() && editPart.getTuiEditorPreferences().
    		getBoolean("com.ibm.etools.tui.ui.preferences.showSampleData")) {
      // Sample data is shown only when the field allows editing it and the showSampleData
      // preference is on.
      tempNewLabelText  = field.getSampleValue(); 
    } else {
      tempNewLabelText  = field.getInitialValue();
    }
    // if value is still null, then reset values to all blanks
    if (tempNewLabelText == null) {
      // A null value becomes displayLength hard spaces, so the editor shows the field's full
      // width.
      int length = field.getDisplayLength();
      StringBuffer sb = new StringBuffer(length);
      for (int i = 0; i < length; i++)
        sb.append(HARD_SPACE);
      temporaryText = sb.toString();
      tempNewLabelText = temporaryText;
    }
    
    // Add hard spaces to the new label's content if we use the
    // Text cell editor
    if (editorType != VisualMultilineCellEditor.class) {
      // Ordinary spaces are shown as hard spaces in the plain Text editor. removeHardSpaces
      // reverses this on commit.
      tempNewLabelText = addHardSpaces(tempNewLabelText);
    }

    // Pad with hard spaces up to the field offset if text wraps
    if (isWrapping) {
      StringBuffer blanks = new StringBuffer();
      for (int i = 0; i < fieldOffset; i++) {
        blanks.append(HARD_SPACE);
      }
      // The fieldOffset pad makes the wrapped text line up with the field's column on screen.
      // commit() strips it again.
      return blanks.toString() + tempNewLabelText;
    }
    else {
    	return tempNewLabelText;
    }
  }

  /**
   * Setup various listeners
   */
  protected void setupListeners() {
    Text text = (Text) getCellEditor().getControl();
    
    TuiEditorPreferences store = 
    	((TuiRootEditPart) getEditPart().getRoot()).getTuiEditorPreferences();
    keyListener = new TuiDirectEditKeyListener(this);
    mouseListener = new TuiDirectEditMouseListener(this);
    // if not visual
    if (!store.getBoolean("com.ibm.etools.biditools.visualBidi")) {
      text.addKeyListener(keyListener);
      text.addMouseListener(mouseListener);
    } 
    else {
      propertyListener = (TuiGraphicalViewer) getEditPart().getViewer();
      getCellEditor().addPropertyChangeListener(propertyListener);
    }

    /*
     *  cellEditor listeners
     */
		//converts typed spaces into hard spaces
		text.addVerifyListener(new VerifyListener(){
			// Typed or pasted text is converted as it arrives, so the Text never holds ordinary
			// spaces while editing with the plain editor.
			public void verifyText(VerifyEvent e) {
				if (editorType != VisualMultilineCellEditor.class) {
          e.text = addHardSpaces(e.text);
        }
			}
    });
    
  }
  
  /* 
   * (non-Javadoc)
   * @see org.eclipse.gef.tools.DirectEditManager#unhookListeners() 
   */
  @Override
  protected void unhookListeners() {
    Text text = (Text) getCellEditor().getControl();
    TuiEditorPreferences store = ((TuiRootEditPart) getEditPart().getRoot()).getTuiEditorPreferences();
    // This mirrors setupListeners(): the key listener was added only when visual bidi is off.
    if (!store.getBoolean("com.ibm.etools.biditools.visualBidi")) {
      text.removeKeyListener(keyListener);
    }
    text.removeMouseListener(mouseListener);
    super.unhookListeners();
  }

  /**
   * Returns the current cell editor locator
   * 
   * @return the cell editor locator
   */
  protected TuiFieldCellEditorLocator getCellLocator() {
    return locator;
  }

  /*
   * Converts all spaces into hard spaces
   */
  private String addHardSpaces(String sequence) {
    // Once committed, text passes through unchanged so that commit can restore ordinary spaces.
    if (committed) {
      return sequence;
    }
    StringBuffer newSequence = new StringBuffer();
    for (int i = 0; i < sequence.length(); i++) {
      if (sequence.charAt(i) == SPACE) {
        newSequence.append(HARD_SPACE);
      } else {
        newSequence.append(sequence.charAt(i));
      }
    }
    return newSequence.toString();
  }

  /*
   * Converts all hard spaces into regular spaces
   */
  private String removeHardSpaces(String sequence) {
    StringBuffer newSequence = new StringBuffer();
    for (int i = 0; i < sequence.length(); i++) {
      if (sequence.charAt(i) == HARD_SPACE) {
        newSequence.append(SPACE);
      } else {
        newSequence.append(sequence.charAt(i));
      }
    }
    return newSequence.toString();
  }

}
