/*
 * Labels contributions in the navigator: each ISCAContribution gets the shared contribution-file
 * icon, its logical name as text and its model description. Any other element gets null from all
 * three methods, which leaves it to other providers or shows nothing. The icon is registered once
 * per class load in the plugin's shared image registry.
 */
package com.ibm.etools.sca.internal.contribution.ui.navigator.provider;

import com.ibm.etools.sca.internal.contribution.ui.Activator;
import com.ibm.etools.sca.internal.core.model.ISCAContribution;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.navigator.IDescriptionProvider;

public class ContributionLabelProvider extends LabelProvider implements IDescriptionProvider {

	private static final String CONTRIBUTIONS_IMG = "CONTRIBUTIONS_IMG";
	private static final String CONTRIBUTIONS_GIF = "icons/contribution_file.gif";
	private static ImageRegistry imageRegistry = Activator.getDefault().getImageRegistry();
	
	static {
		ImageDescriptor imageDescriptor = Activator.getImageDescriptor(CONTRIBUTIONS_GIF);
		imageRegistry.put(CONTRIBUTIONS_IMG, imageDescriptor);
	}
	
	public Image getImage(Object element) {
		if (element instanceof ISCAContribution) {
			// The image comes from the plugin's registry, which owns and disposes of it.
			return imageRegistry.get(CONTRIBUTIONS_IMG);
		}
		return null;
	}

	public String getText(Object element) {
		if (element instanceof ISCAContribution) {
			ISCAContribution contribution = (ISCAContribution) element;
			// The tree label is the logical name from the model, not the file name.
			return contribution.getLogicalName();
		}
		return null;
	}

	public String getDescription(Object anElement) {
		if (anElement instanceof ISCAContribution) {
			ISCAContribution contribution = (ISCAContribution) anElement;
			// The description is taken from the contribution model and is shown for the selected
			// element.
			return contribution.getDescription();
		}
		return null;
	}
}
