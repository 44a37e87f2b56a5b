/*
 * Supplies tree icons for the message-set viewer. .insca files get an import icon and .outsca
 * files get an export icon, both taken from the navigator plug-in, and every other element falls
 * through to the inherited decoration.
 */
package com.ibm.etools.msg.generator.wizards.sca.export;

import com.ibm.etools.mft.navigator.NavigatorPlugin;
import com.ibm.etools.msg.coremodel.utilities.ui.providers.MessageSetLabelProvider;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;

public class SCAExportLabelProvider  extends MessageSetLabelProvider {

	protected ImageDescriptor decorateImage(ImageDescriptor inIconDescriptor, Object element) {
		if (element instanceof IFile){
			IFile f = (IFile)element;
			
			// The extension match ignores case, so ORDER.INSCA also matches, and a file with no
			// extension matches neither branch because equalsIgnoreCase(null) returns false.
			if ("insca".equalsIgnoreCase(f.getFileExtension())){
				//we need an import icon
				return NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/scaimport_obj.gif");
			} else if ("outsca".equalsIgnoreCase(f.getFileExtension())){
				//we need an export icon
				return NavigatorPlugin.getInstance().getImageDescriptor("full/obj16/scaexport_obj.gif");
			}
		}		
		return super.decorateImage(inIconDescriptor, element);
	}
}
