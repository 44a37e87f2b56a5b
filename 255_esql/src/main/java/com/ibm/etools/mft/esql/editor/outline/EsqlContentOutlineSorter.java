package com.ibm.etools.mft.esql.editor.outline;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.util.Vector;

import org.eclipse.jface.viewers.ContentViewer;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * EsqlContentOutlineSorter is a viewer sorter used by ESQL content outline viewer.
 */
public class EsqlContentOutlineSorter extends ViewerSorter{

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Returns a negative, zero or positive value to indicate whether the first element precedes the second in a list
	 */
	public int compare(Viewer viewer, Object o1, Object o2){
		// Only two elements of the same kind are ordered by name; mixed kinds fall through to the
		// fixed ordering below.
		if ((o1 instanceof EsqlContentOutlineInfo.PathElement && o2 instanceof EsqlContentOutlineInfo.PathElement) ||
			(o1 instanceof EsqlContentOutlineInfo.RoutineElement && o2 instanceof EsqlContentOutlineInfo.RoutineElement) ||
			(o1 instanceof EsqlContentOutlineInfo.ConstantElement && o2 instanceof EsqlContentOutlineInfo.ConstantElement) ||
			(o1 instanceof EsqlContentOutlineInfo.ModuleElement && o2 instanceof EsqlContentOutlineInfo.ModuleElement)){
			return compareNames(viewer, o1,o2);
		}
		//Category elements
		if( o1 instanceof java.util.Vector && o2 instanceof java.util.Vector){
			// Categories are not ordered against each other, so their relative order is left as
			// is.
			return 0;
		}
		//Schema declaration is less than anything else that means it will be on the top
		if( o1 instanceof EsqlContentOutlineInfo.SchemaDeclarationElement){
			return -1;
		}
		if( o2 instanceof EsqlContentOutlineInfo.SchemaDeclarationElement){
			return 1;
		}
		if( o1 instanceof java.util.Vector){
			return -1;
		}
		if( o2 instanceof java.util.Vector){
			return 1;
		}
		//Modules precede the remaining elements
		if( o1 instanceof EsqlContentOutlineInfo.ModuleElement){
			return -1;
		}
		if( o2 instanceof EsqlContentOutlineInfo.ModuleElement){
			return 1;
		}
		// Remaining mixed kinds compare equal and keep their relative order.
		return 0;
	}
	
	/**
	 * Prefers the viewer's label text so sorting matches what the user sees, falling back to
	 * toString.
	 */
	protected int compareNames(Viewer viewer, Object e1, Object e2) {
		String name1;
		String name2;

		if (viewer != null && viewer instanceof ContentViewer) {
			IBaseLabelProvider prov = ((ContentViewer)viewer).getLabelProvider();
			if (prov instanceof ILabelProvider) {
				ILabelProvider lprov = (ILabelProvider) prov;
				name1 = lprov.getText(e1);
				name2 = lprov.getText(e2);
			}
			else {
				name1 = e1.toString();
				name2 = e2.toString();
			}
		}
		else {
			name1 = e1.toString();
			name2 = e2.toString();
		}
		// Null names are treated as empty so the collator never receives null.
		if (name1 == null) name1 = EsqlUtil.EMPTY_STRING;
		if (name2 == null) name2 = EsqlUtil.EMPTY_STRING;
		// Uses the collator inherited from ViewerSorter, giving locale-aware rather than raw
		// character order.
		return collator.compare(name1, name2);
	}
}
