package com.ibm.etools.sqlj.customize;

import com.ibm.etools.sqlj.SQLJPlugin;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/* 
 * The label provider for the package tab.
 * The data that is needed for display is the 
 * package name, the database and the profiles for the 
 * package
 */
public class PackageLabelProvider extends LabelProvider implements ITableLabelProvider {


	public PackageLabelProvider() {
	}

	/*
	 * @see ITableLabelProvider#getColumnText(Object, int)
	 */

	public String getColumnText(Object element, int columnIndex) {
		
		// Columns are package name, database name and the comma joined profiles; any other index
		// shows empty text.
		if (columnIndex == 0) // first column is package name
			return ((PackageData)element).getPkgName() ;
		else if (columnIndex == 1) // second column is database name
			return ((PackageData)element).getDatabase() ;
		else if (columnIndex == 2) 
			return ((PackageData)element).getProfileInString() ;
		else
			return "" ;
		
	}

	/*
	 * @see ITableLabelProvider#getColumnImage(Object, int)
	 */
	public Image getColumnImage(Object element, int columnIndex) {
		if (columnIndex == 0) {
			PackageData pd = (PackageData)element ;
			// A package with no profiles or an empty database shows the error image, which is how
			// packages left without a database after a delete are marked.
			if ((pd.getProfiles().size() == 0) || (pd.getDatabase().equals("")))
				return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJS_ERROR_TSK) ;				
			else 
				return SQLJPlugin.getDefault().getImage("customize/database_package") ;

		}
			
		return null;
	}


}
