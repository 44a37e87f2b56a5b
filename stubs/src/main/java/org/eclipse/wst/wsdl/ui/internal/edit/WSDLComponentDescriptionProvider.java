// Stand-in for the Web Tools WSDL editor's description provider of search results
// (org.eclipse.wst.wsdl.ui, which no registry serves): a found component (ComponentSpecification)
// is shown by its name, with its target namespace as qualifier and its file.
package org.eclipse.wst.wsdl.ui.internal.edit;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.common.ui.internal.search.dialogs.ComponentSpecification;
import org.eclipse.wst.common.ui.internal.search.dialogs.IComponentDescriptionProvider;

public class WSDLComponentDescriptionProvider implements IComponentDescriptionProvider {

	public boolean isApplicable(Object component) {
		return component instanceof ComponentSpecification;
	}

	public String getQualifier(Object component) {
		return component instanceof ComponentSpecification ? ((ComponentSpecification) component).getQualifier() : null;
	}

	public String getName(Object component) {
		return component instanceof ComponentSpecification ? ((ComponentSpecification) component).getName() : String.valueOf(component);
	}

	public IFile getFile(Object component) {
		return component instanceof ComponentSpecification ? ((ComponentSpecification) component).getFile() : null;
	}

	public Image getFileIcon(Object component) {
		return null;
	}

	/** The component's image (none in the stand-in). */
	public Image getImage(Object component) {
		return null;
	}

	public ILabelProvider getLabelProvider() {
		return new LabelProvider() {
			public String getText(Object element) {
				return WSDLComponentDescriptionProvider.this.getName(element);
			}

			public Image getImage(Object element) {
				return WSDLComponentDescriptionProvider.this.getImage(element);
			}
		};
	}
}
