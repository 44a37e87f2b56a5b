/*
 * Supplies labels for the details tree. A .project file shows its project's name, and other files
 * get their text from the BAR generator UI delegate chosen by the file's parent compiler id. The
 * referenced-libraries virtual folder gets a library icon with an overlay, and anything else falls
 * back to the inherited navigator label provider.
 */
package com.ibm.etools.mft.bar.editor.ext.internal.ui;

import com.ibm.etools.mft.bar.editor.BAREditorMessages;
import com.ibm.etools.mft.bar.editor.BARGeneratorUIDelegateManager;
import com.ibm.etools.mft.bar.editor.ext.ui.BAREditorFileUtil;
import com.ibm.etools.mft.bar.ui.api.IBarGeneratorUIDelegate;
import com.ibm.etools.mft.navigator.NavigatorPlugin;
import com.ibm.etools.mft.navigator.NavigatorPluginMessages;
import com.ibm.etools.mft.navigator.OverlayImageDescriptor;
import com.ibm.etools.mft.navigator.TreeLabelProvider;

import java.util.HashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;

public class DetailsTreeLabelProvider extends TreeLabelProvider {
	@Override
	public String getText(Object element) {
		if (element instanceof IFile) {
			if (((IFile)element).getName().equals(".project")) {
				return ((IFile)element).getProject().getName();
			}
			
			// The delegate is looked up by the compiler id of the file's parent; when none is
			// found, the text falls through to the superclass.
			IBarGeneratorUIDelegate delegate = BARGeneratorUIDelegateManager.getInstance().getUIDelegate(BAREditorFileUtil.getParentCompilerId((IResource)element, null));
			if (delegate != null) {
				return delegate.getResourceText((IResource)element);
			}
		}
		
		return super.getText(element);
	}
	
	public Image getImage(Object element) {
		// Matches the virtual folder by its display string, so any element whose toString equals
		// that message text gets this icon.
		if (element.toString().equals(BAREditorMessages.BarEditor_BuildPage_ReferencedLibrariesRoot_Text)) {
			ImageDescriptor baseDescriptor = NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/lib_obj.gif");
			if (baseDescriptor == null) {
				return (Image)imageTable.get(baseDescriptor);
			} else {
				ImageData data = baseDescriptor.getImageData();
				ImageDescriptor imageDescriptor = new OverlayImageDescriptor(baseDescriptor, 128, new Point(data.width, data.height));
				if(imageTable == null) {
					imageTable = new HashMap();
				}
				// Each overlay image is created once and cached in the inherited imageTable map
				// keyed by its descriptor, so later calls reuse the stored Image.
				if(!imageTable.containsKey(imageDescriptor)) {
					imageTable.put(imageDescriptor, imageDescriptor.createImage());
				}
				return (Image)imageTable.get(imageDescriptor);
			}			
		}
		
		return super.getImage(element);
	}

	public String getText() {
		return NavigatorPluginMessages.VirtualFolder_LibraryReferences;
	}
}
