package com.ibm.etools.iseries.dds.tui.design;

import com.ibm.etools.iseries.dds.tui.editor.IModelActionListener;
import com.ibm.etools.iseries.dds.tui.editparts.DesignerEditPartRoot;
import com.ibm.etools.iseries.util.NlsString;
import com.ibm.etools.tui.models.ITuiField;
import com.ibm.etools.tui.ui.directedit.TuiFieldLabelEditManager;
import com.ibm.etools.tui.ui.editparts.figures.TuiFieldFigure;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Text;

/**
 * Direct edit manager for the label of a field on the design page (its root is a DesignerEditPartRoot). As
 * DesignFieldLabelEditManager does for the older edit parts, it commits while the editor is told that a
 * model action runs, sets the label to a single space if it is empty at commit time, limits the length of
 * the text to what the field can hold and sets the initial selection. The limit is counted in bytes of the
 * field's CCSID (double-byte characters and their shift bytes included).
 */
public class DesignPageFieldLabelEditManager extends TuiFieldLabelEditManager {

	protected boolean _bInitializing = false;

	/** The CCSID of the field's data. */
	protected int _iCcsid;

	public DesignPageFieldLabelEditManager(GraphicalEditPart source, Class editorType, CellEditorLocator locator, int iCcsid) {
		super(source, editorType, locator);
		_iCcsid = iCcsid;
	}

	/**
	 * Commits the value, replacing an empty label with a single space, while the editor is told that a
	 * model action is running.
	 */
	public void commit() {
		DesignerEditPartRoot editPartRoot = (DesignerEditPartRoot) getEditPart().getRoot();
		IModelActionListener modelActionListener = (IModelActionListener) editPartRoot.getEditor();
		modelActionListener.modelActionStarting();
		try {
			Text text = (Text) getCellEditor().getControl();
			if (text.getText().length() == 0)
				text.setText(" "); //$NON-NLS-1$
			super.commit();
		} finally {
			modelActionListener.modelActionEnded();
		}
	}

	/**
	 * Limits the length of the text to what the field can hold, in bytes of the field's CCSID.
	 */
	protected void initCellEditor() {
		_bInitializing = true;
		super.initCellEditor();

		ITuiField tuiField = ((TuiFieldFigure) getEditPart().getFigure()).getTuiField();
		int iMaxWidth = tuiField.getMaximumWidth();
		int iMaxHeight = tuiField.getMaximumHeight();
		// The last column the field reaches on its first row; each further row holds as many.
		int iColumnsPerRow = tuiField.getColumn() + iMaxWidth - 1;
		final int iTextLimit = iMaxWidth + (iMaxHeight - 1) * iColumnsPerRow;

		final Text text = (Text) getCellEditor().getControl();
		if (text == null)
			return;
		text.setTextLimit(iTextLimit);
		text.addVerifyListener(new VerifyListener() {
			public void verifyText(VerifyEvent e) {
				String current = text.getText();
				String result = current.substring(0, e.start) + e.text + current.substring(e.end);
				if (NlsString.getEbcdicLengthWithEmbeddedShifts(result, _iCcsid) > iTextLimit)
					e.doit = false;
			}
		});
	}

	/**
	 * Sets the initial selection the first time feedback is shown after the cell editor was initialized:
	 * at the field offset when the field wraps, otherwise at the start of the text.
	 */
	public void showFeedback() {
		super.showFeedback();
		if (_bInitializing) {
			_bInitializing = false;
			Text text = (Text) getCellEditor().getControl();
			if (isWrapping)
				text.setSelection(fieldOffset, fieldOffset);
			else
				text.setSelection(0, 0);
		}
	}
}
