/*
 * Selection dialog that holds a collection of facets and a widget factory, with a title from a
 * message constant and an empty message. Its overrides pass straight to the inherited dialog, and
 * the OK button getter becomes public.
 */
package com.ibm.etools.msg.editor.autofix;

import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;
import com.ibm.etools.msg.editor.IMSGNLConstants;

import java.util.Collection;
import java.util.List;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionDialog;

public class RepeatCountOrMaxOccursDialog extends SelectionDialog{
	
	private Composite mainControls;
	protected Collection fNAFacetList;
	private EditorWidgetFactory fWidgetFactory;

	public RepeatCountOrMaxOccursDialog(Shell shell, Collection naFacets, EditorWidgetFactory factory){
		
		super(shell);
		setTitle(NLS.bind(IMSGNLConstants.UI_DELETE_NA_FACET_TITLE,  null));
		
		// The collection is stored as given, so later changes made by the caller show here.
		fNAFacetList = naFacets;
		setMessage(""); 
		fWidgetFactory = factory;
	}
	
	

	/**
	 * Widening to public lets code outside the dialog's hierarchy reach the OK button.
	 */
	public Button getOkButton() {
		
		return super.getOkButton();
	}

	public Object[] getResult() {
		
		return super.getResult();
	}

	public void setInitialElementSelections(List selectedElements) {
		
		super.setInitialElementSelections(selectedElements);
	}

	public void setInitialSelections(Object[] selectedElements) {
		
		super.setInitialSelections(selectedElements);
	}

	public void setMessage(String newMessage) {
		
		super.setMessage(newMessage);
	}
}
