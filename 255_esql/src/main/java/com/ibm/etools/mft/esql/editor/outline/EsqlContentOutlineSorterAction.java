package com.ibm.etools.mft.esql.editor.outline;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * EsqlContentOutlineSorterAction toolbar action implementation.
 */
public class EsqlContentOutlineSorterAction extends Action{
	
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	TreeViewer fViewer;
	/**
	 * One sorter instance is reused each time sorting is switched on.
	 */
	EsqlContentOutlineSorter fSorter;
	
	/**
	 * EsqlContentOutlineSorterAction constructor.
	 */
	public EsqlContentOutlineSorterAction(){
		fSorter = new EsqlContentOutlineSorter();
	}
	/**
	 * Sets TreeViewer
	 * @param viewer - TreeViewer
	 */
	public void setTreeViewer(TreeViewer viewer){
		fViewer = viewer;
	}
	/**
	 * Performs action. Adds or removes EsqlContentOutlineSorter that sorts alphabetically
	 * elements in Esql content outline viewer
	 */
	public void run(){
		// Does nothing until setTreeViewer has been called from createControl.
		if(fViewer == null){
			return;	
		} 
		// Sets the sorter only when none is installed, avoiding a needless re-sort when it is
		// already active.
		if(isChecked() && fViewer.getSorter() == null){
			fViewer.setSorter(fSorter);	
		} else if(!isChecked()){
			fViewer.setSorter(null);
		}
	}
}
