package com.ibm.etools.mft.esql.editor.outline;

import com.ibm.etools.mft.esql.editor.EsqlEditor;

import java.util.Vector;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * EsqlContentOutlineSelectionChangeListener class responds to selection changed events from ContentOutlinePage.
 * It changes selection in Esql Editor to range corresponding to selected Esql object.
 */
public class EsqlContentOutlineSelectionChangeListener implements ISelectionChangedListener{
	
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	private EsqlEditor editor;
	
	/**
	 * EsqlContentOutlineSelectionChangeListener constructor
	 */
	EsqlContentOutlineSelectionChangeListener(EsqlEditor editor){
		this.editor = editor;
	}
	/**
	 * Processes selection changed events from ContentOutlinePage. Highlights Esql object
	 * that corresponds to selection in ContentOutlinePage.
	 * @param event - selection changed event
	 */
	public void selectionChanged(SelectionChangedEvent event){
		IStructuredSelection sel = (IStructuredSelection)event.getSelection();
		Object selectedElement = (Object) sel.getFirstElement();
		//Unwrap the category element
		if(selectedElement instanceof java.util.Vector){
			Vector categoryElement = (Vector)selectedElement;
			selectedElement = categoryElement.firstElement();
		}
		if(selectedElement instanceof EsqlContentOutlineInfo.ElementInformation){
			EsqlContentOutlineInfo.ElementInformation sqlElement = (EsqlContentOutlineInfo.ElementInformation)selectedElement;
			int offset = sqlElement.getStartPosition().getOffset();
			// Length spans from the start position's offset to the end of the end position, e.g.
			// start 10, end offset 40 with length 5 gives length 35.
			int length = sqlElement.getEndPosition().getOffset() + sqlElement.getEndPosition().getLength() - offset;
			// The last argument asks the editor to move the caret into the highlighted range as
			// well.
			editor.setHighlightRange(offset , length, true);
		}
	}
}
