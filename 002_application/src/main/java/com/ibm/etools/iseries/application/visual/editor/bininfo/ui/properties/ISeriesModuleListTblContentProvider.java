/*
 * Supplies the rows and cell text for a JFace table that lists the modules of an ILE program or
 * service program. getElements turns the program's module list into an array with one row per
 * module. getColumnText then maps each module to five columns: name, library, type, source and
 * debuggable. The listener and lifecycle methods are empty and the class has no instance state, so
 * one instance can act as both content and label provider of the same viewer.
 */
package com.ibm.etools.iseries.application.visual.editor.bininfo.ui.properties;

import com.ibm.etools.iseries.app.model.bin.ILEProgram;
import com.ibm.etools.iseries.app.model.bin.ServiceProgram;
import com.ibm.etools.iseries.app.model.util.ISeriesModelUtil;
import com.ibm.etools.systems.app.model.bin.BinaryArtifact;
import com.ibm.etools.systems.app.model.bin.BoundModule;
import com.ibm.etools.systems.application.visual.editor.SystemGraphicalEditorMessages;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;

/**
 *  Content and label provider for the table of modules bound into a program
 *
 */
public class ISeriesModuleListTblContentProvider implements IStructuredContentProvider, ITableLabelProvider {
	
	public static final String copyright =
		"(c) Copyright Sample Vendor 2006."; //$NON-NLS-1$


	/**
	 * The constructor of ISeriesModuleListTblContentProvider.
	 */
	public ISeriesModuleListTblContentProvider() {
		super();
	}
	
	/** 
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(Object)
	 */
	public Object[] getElements(Object inputElement) {
		EList modules = null;
		// Any other input, null included, gives an empty table instead of failing the cast; both
		// accepted types are then read as BinaryArtifact.
		if (!(inputElement instanceof ILEProgram) && !(inputElement instanceof ServiceProgram))
		{
			return new Object[0];
		}
		
		modules = ((BinaryArtifact)inputElement).getModules();
		
		
		// The array is sized to the list so toArray fills it directly; an empty module list gives
		// an empty table.
		return (Object[]) modules.toArray(new Object[modules.size()]);
	}

	/**
	 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
	 */
	public void dispose() {
	}

	/*
	 * @see IBaseLabelProvider#addListener(ILabelProviderListener)
	 */
	public void addListener(ILabelProviderListener listener) {
	}

	/**
	 * @see IBaseLabelProvider#isLabelProperty(Object, String)
	 */
	public boolean isLabelProperty(Object element, String property) {
		// No property change ever forces a relabel, so the viewer must be refreshed for new text
		// to show.
		return false;
	}

	/**
	 * @see IBaseLabelProvider#removeListener(ILabelProviderListener)
	 */
	public void removeListener(ILabelProviderListener listener) {
	}

	/**
	 * @see IStructuredContentProvider#inputChanged(Viewer, Object, Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	/**
	 * @see ITableLabelProvider#getColumnImage(Object, int)
	 */
	public Image getColumnImage(Object element, int columnIndex) {
		// Cells carry text only, with no icons.
		return null;
	}

	/**
	 * @see ITableLabelProvider#getColumnText(Object, int)
	 */
	public String getColumnText(Object element, int columnIndex) {
	// Rows that are not modules get a blank cell in every column.
	if (!(element instanceof BoundModule))
	{
		return "";
	}
	// Indices follow the title order built in ISeriesPGMModulesSection: 0 name, 1 library, 2 type,
	// 3 source, 4 debuggable; any other index is blank.
	switch (columnIndex)
	{
		case 0: // name
		  return ((BoundModule)element).getName();
		case 1: // library
		  return ((BoundModule)element).getLocation();
		case 2: // type
		  return ((BoundModule)element).getSubtype();
		case 3: // Source
			if (((BoundModule)element).getSourceContainer() != null)
			{
				// splitSourceLocation breaks the container location into parts; when it returns
				// three or more, only the third part is shown, otherwise the whole location string
				// is shown as is.
				String [] location = ISeriesModelUtil.splitSourceLocation(((BoundModule)element).getSourceContainer().getLocation());
				if ((location!=null) && (location.length>=3))
				{
					return location[2];
				}
				else
				{
					return ((BoundModule)element).getSourceContainer().getLocation();
				}  
			}
			else
			  return "";	 
		case 4: // Debuggable
		  // Shows the localized yes or no message instead of true or false.
		  return ((BoundModule)element).isDebuggable() ? SystemGraphicalEditorMessages.Yes : SystemGraphicalEditorMessages.No;
		default: 
		  return  "";
	}
	}
}
