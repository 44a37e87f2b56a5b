/*
 * Supplies the join graph's content. A data model element yields its join list, a resource table
 * yields its columns sorted by ResourceColumnArrayComparator, and any other element yields an
 * empty array.
 */
package com.ibm.etools.portlet.personalization.internal.resource.wizard.join.ui;

import com.ibm.etools.portlet.personalization.internal.model.IJoin;
import com.ibm.etools.portlet.personalization.internal.model.IResourceColumn;
import com.ibm.etools.portlet.personalization.internal.model.IResourceTable;
import com.ibm.etools.portlet.personalization.internal.util.ResourceColumnArrayComparator;

import java.util.Arrays;
import java.util.Comparator;

import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class GraphControlContentProvider implements IContentProvider {
	
	IDataModel dataModel;
	
	Comparator resourceColumnComparator;
	
	public GraphControlContentProvider(IDataModel dataModel)
	{
		super();
		resourceColumnComparator = new ResourceColumnArrayComparator();
		this.dataModel = dataModel;
	}

	public Object[] getChildren(Object element) {
		
		if(element instanceof IResourceTable)
		{
			IResourceTable resourceTable = (IResourceTable) element;
			IResourceColumn [] columnArray = resourceTable.getResourceColumns();
			// Sorted in place, so the array returned by getResourceColumns is itself reordered
			// before it is returned.
			Arrays.sort(columnArray, resourceColumnComparator);
			return columnArray;
		}
		else if( element instanceof IDataModel)
		{
			IDataModel dataModel = (IDataModel)element;
			// The property value is cast to IJoin[] and returned as is, including when it is null.
			return (IJoin [])dataModel.getProperty("ISQLResourceDataModelProperties.Joins");
		}
		else
		{
			// an empty object array. 
			return new Object[0];
		}
	}

	public boolean hasChildren(Object object) {
	
		// Answers by type alone, so a table with no columns or a model with no joins still reports
		// children.
		if( (object instanceof IResourceTable) ||
				 (object instanceof IDataModel) )
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public void dispose() {
		// Nothing for now.
		
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// Nothing for now.
		
	}

}
