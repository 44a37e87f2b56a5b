/*
 * Labels palette tree rows, resolving every text through the palette model. Categories get a
 * folder image and a formatted label, and groups get no image and a default label when theirs is
 * missing. Tool entries show their small icon and their label.
 */
package com.ibm.etools.mft.node.editor.palette;

import com.ibm.etools.gef.emf.palette.CategoryCmp;
import com.ibm.etools.gef.emf.palette.GroupCmp;
import com.ibm.etools.gef.emf.palette.ToolEntry;
import com.ibm.etools.mft.node.NodeToolingStrings;
import com.ibm.etools.mft.node.UDNUIUtils;
import com.ibm.etools.mft.node.resource.PaletteModel;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

public class NavigatorLabelProvider extends LabelProvider {
  
  private PaletteModel model;
  
  public static Image GROUP_IMAGE = PlatformUI.getWorkbench()
    .getSharedImages().getImage(ISharedImages.IMG_OBJ_FOLDER);
  
  public static Image CATEGORY_IMAGE = PlatformUI.getWorkbench()
    .getSharedImages().getImage(ISharedImages.IMG_OBJ_FOLDER);
    
  
  
  
  public NavigatorLabelProvider(PaletteModel model) {
    this.model = model;
    
  }
  
  @Override
  public Image getImage(Object element) {
	if (element instanceof CategoryCmp) {
	   return CATEGORY_IMAGE;
	} else if (element instanceof GroupCmp) {
	   return null;
	} else if (element instanceof ToolEntry) {
	   try {
		   ToolEntry entry = (ToolEntry) element;
		   // A small icon held by the model for this node URI takes priority over the icon file
		   // named on the entry.
		   String buffer = model.getSmallIconToUpdate(entry.getNodeURI());   
		   if (buffer != null) {
		      return new Image(null, UDNUIUtils.getByteArrayInputStream(buffer));
		   }
		   String pathName = entry.getIcon16Name();
		   if (pathName != null) {
			  IPath path = new Path(pathName);
              // The first two segments of the stored icon path are dropped and the rest is
              // resolved inside the model's project, so /a/b/icons/x.gif becomes icons/x.gif in
              // that project.
              path = path.removeFirstSegments(2);
			  IFile iFile = (IFile)model.getProject().getFile(path);
			  if (iFile.exists()) {
			     return new Image(null, iFile.getContents());
              }
           }
	   
	   } catch (Exception e) {
	   
	   }
	}
	
    // Any failure while loading an icon is ignored, and the row falls back to the base provider's
    // image, which is none.
    return super.getImage(element);
  }

  @Override
  public String getText(Object element) {
	if (element instanceof CategoryCmp) {
		return NLS.bind(NodeToolingStrings.categoryLabelInPaletteEditor, UDNUIUtils.getTextBasedOnModel(((CategoryCmp)element).getCategoryLabel(),model));
	} else if (element instanceof GroupCmp) {
		return UDNUIUtils.getTextBasedOnModel(((GroupCmp)element).getGroupLabel(),model,NodeToolingStrings.unknownGroupLabel);
	} else if (element instanceof ToolEntry) {
		return UDNUIUtils.getTextBasedOnModel(((ToolEntry)element).getEntryLabel(),model);
	}
	
	return super.getText(element);
  }
}
