/*
 * Supplies the image and text for column 0 of a table whose rows are IconInfo objects; other
 * columns and element types get null. The image is loaded from a file inside the bundle the
 * IconInfo names, and the text is its file name without a trailing ".gif".
 */
package com.ibm.etools.jsf.library.internal.ui.provider;

import com.ibm.etools.jsf.library.internal.ui.editor.dialogs.IconInfo;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class SelectIconLabelProvider extends LabelProvider implements ITableLabelProvider
{
	public Image getColumnImage(Object element, int columnIndex) 
	{
		if (columnIndex == 0)
		{
			if (element instanceof IconInfo)
			{
				IconInfo iconInfo = (IconInfo)element;
				// No separator is added between folder and file name, so the folder name must
				// already end with one for the path to resolve.
				URL url = FileLocator.find(Platform.getBundle(iconInfo.getBundleName()), new Path(iconInfo.getFolderName() + iconInfo.getFileName()), null);		
			
				ImageDescriptor imd = ImageDescriptor.createFromURL(url);
				return imd.createImage();
			}
		}
		
		return null;
	}

	public String getColumnText(Object element, int columnIndex) 
	{
		if (columnIndex == 0)
		{
			if (element instanceof IconInfo)
			{
				IconInfo iconInfo = (IconInfo)element;
				String iconName = iconInfo.getFileName();
			
				if (iconName.endsWith(".gif"))
					iconName = iconName.substring(0, iconName.length()-4);
				return iconName;
			}
		}
		
		return null;
	}
}
