/*
 * Hosts a table editor for column settings inside a property page. create builds the area and
 * passes this page (as IPartContainer), the visualizer and the optional initial iterator to the
 * editor. The page in turn supplies the shell and dialog-unit-to-pixel conversions.
 * updateColumnsAttributeView forwards a new column-node iterator to the editor, and it only works
 * after create has built the editor.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.webedit.dialogs.insert.IPartContainer;
import com.ibm.etools.webedit.proppage.PropertyPage;
import com.ibm.etools.webedit.proppage.core.PageSpec;
import com.ibm.etools.webedit.proppage.parts.PartsUtil;
import com.ibm.etools.webedit.proppage.parts.PropertyPart;

import java.util.Iterator;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class TableColumnsPage extends PropertyPage implements IPartContainer
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002  All Rights Reserved."; //$NON-NLS-1$

	protected TableColumnsPageTableEditor columnsTable = null;
	private IVisualizer visualizer = null;
	private Shell shell = null;
	/**
	 * Stays null when the two-argument constructor is used, and is passed on to the editor
	 * unchanged.
	 */
	private Iterator initialData = null;

	public TableColumnsPage(IVisualizer visualizer, Shell shell)
	{
		this.visualizer = visualizer;
		this.shell = shell;
	}
	public TableColumnsPage(IVisualizer visualizer, Shell shell, Iterator initialData)
	{
		this(visualizer,shell);
		this.initialData = initialData;
	}

	public void create()
	{
		// Create an container for the page
		Composite parent = PartsUtil.createAreaComposite(getPane(), 2, 4, 4);

		columnsTable = new TableColumnsPageTableEditor(this, visualizer, initialData);
		Control editTable = columnsTable.createArea(parent);

		// Filling both ways and grabbing extra vertical space lets the table take the remaining
		// height of the page.
		GridData gridData = new GridData();
		gridData.horizontalSpan = 2;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessVerticalSpace = true;
		gridData.verticalAlignment = GridData.FILL;
		editTable.setLayoutData(gridData);
	}

	public void fireCommand(PropertyPart part) 
	{
		// There is nothing to do here
	}
	
	public PageSpec getSpec() 
	{
		return null;
	}

	public Shell getShell() {
		return shell;
	}

	/**
	 * One horizontal DLU is a quarter of the shell font's average character width. For example,
	 * with a width of 6 pixels, 50 DLUs gives round(50 * 1.5) = 75. A GC is created and disposed
	 * on each call.
	 */
	public int horizontalDLUsToPixels(int dlus)
	{
		GC gc = new GC(shell);
		gc.setFont(shell.getFont());
		int averageCharWidth = gc.getFontMetrics().getAverageCharWidth();
		int height = gc.getFontMetrics().getHeight();
		gc.dispose() ;

		// Multiply by percentage to get the pixels
		double conversionFactor = 0.25;
		return (int)Math.round(dlus * (averageCharWidth * conversionFactor));
	}
	
	/**
	 * One vertical DLU is an eighth of the font height. For example, with a height of 16 pixels,
	 * 14 DLUs gives round(14 * 2.0) = 28.
	 */
	public int verticalDLUsToPixels(int dlus)
	{
		GC gc = new GC(shell);
		gc.setFont(shell.getFont());
		int averageCharWidth = gc.getFontMetrics().getAverageCharWidth();
		int height = gc.getFontMetrics().getHeight();
		gc.dispose() ;

		// Multiply by percentage to get the pixels
		double conversionFactor = 0.125;		
		return (int)Math.round(dlus * (height * conversionFactor));
	}

	// The view must be updated after the model data has changed
	public void updateColumnsAttributeView(Iterator columnNodesNodeListIterator) 
	{
		// columnsTable is only set in create, so calling this method first throws a
		// NullPointerException.
		columnsTable.updateTable(columnNodesNodeListIterator);
	}
}
