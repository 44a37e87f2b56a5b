package com.ibm.etools.iseries.dds.tui.design;

import com.ibm.etools.iseries.dds.tui.editor.IModelActionListener;
import com.ibm.etools.iseries.dds.tui.editparts.EditPartRoot;
import com.ibm.etools.tui.models.ITuiField;
import com.ibm.etools.tui.ui.directedit.TuiFieldLabelEditManager;
import com.ibm.etools.tui.ui.editparts.figures.TuiFieldFigure;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.swt.widgets.Text;

/**
 * Direct edit manager for label of an SdNamedField's model. This class does the same thing
 * as its superclass - TuiFieldLabelEditManager - except that it sets the label to a single
 * space if the label is zero-length at commit time, limits the length of the text and sets
 * the initial selection.
 */
public class DesignFieldLabelEditManager extends TuiFieldLabelEditManager {
	
	/******************************************************************************/
	/*                     C O P Y R I G H T    S T A T E M E N T                 */
	/******************************************************************************/
	public static final String copyright =
		" © Copyright IBM Corporation 2006, 2008."; //$NON-NLS-1$
	/******************************************************************************/
	/*                                   F I E L D S                              */
	/******************************************************************************/
	protected boolean _bInitializing = false;
	/******************************************************************************/
	/*                               C O N S T R U C T O R                        */
	/******************************************************************************/
	/**
	* Constructor which calls its superclass constructor.
	*/
	public DesignFieldLabelEditManager(GraphicalEditPart source, Class editorType, CellEditorLocator locator) {
		super(source, editorType, locator);
	}
	/******************************************************************************/
	/*                              P U B L I C    M E T H O D S                  */
	/******************************************************************************/
	/**
	 * Commits the value, replacing an empty label with a single space, while the
	 * editor is told that a model action is running.
	 */
	public void commit() {
		EditPart editPart = getEditPart();
		EditPartRoot editPartRoot = (EditPartRoot) editPart.getRoot();
		IModelActionListener modelActionListener = (IModelActionListener)editPartRoot.getEditor();
		// The editor is told a model action is running; finally always pairs it with the end
		// notice.
		modelActionListener.modelActionStarting();
		try {
			Text text = (Text) getCellEditor().getControl();
			// An empty label becomes one space before commit, so a committed label is never
			// zero-length.
			if (text.getText().length() == 0) 
				text.setText(" "); //$NON-NLS-1$
			super.commit();
		} finally {
			modelActionListener.modelActionEnded();
		}		
	}
	
	/**
	 * Limits the length of the text to what the field can hold.
	 */
	protected void initCellEditor() {
        // Set before the superclass call so the first showFeedback afterwards sets the selection.
        _bInitializing = true;

		super.initCellEditor();
		
		Text text;
		TuiFieldFigure field = (TuiFieldFigure) getEditPart().getFigure();
		ITuiField tuiField = field.getTuiField();
		int iMaxWidth = tuiField.getMaximumWidth();
		int iMaxHeight = tuiField.getMaximumHeight();
		int iColumn = tuiField.getColumn();
		// The last column the field reaches on its first row.
		int iColumnsPerRow = iColumn+iMaxWidth-1;
		// One row of the maximum width plus each extra row at the above length, e.g. column 5,
		// width 10, height 3 gives 14 per row and 10 + 2*14 = 38.
		int iTextLimit = iMaxWidth+(iMaxHeight-1)*iColumnsPerRow;
		
		text = (Text)getCellEditor().getControl();
		if (text != null)
		   text.setTextLimit(iTextLimit);
	}	
    /***************************************************************************
    * Sets the initial selection the first time feedback is shown after the
    * cell editor was initialized: at the field offset when "isWrapping" is
    * set, otherwise at the start of the text.
    **************************************************************************/

	public void showFeedback() {		
		super.showFeedback();
        if(_bInitializing) {
            // Cleared at once so later feedback updates leave the user's selection alone.
            _bInitializing = false;
            Text text = (Text) getCellEditor().getControl();
            if (isWrapping)
            {
                text.setSelection(fieldOffset, fieldOffset);                        
            }
            else {
                text.setSelection(0,0);
            }
        }
    }
}
