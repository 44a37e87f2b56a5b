package com.ibm.etools.mft.broker.repository.views;

import com.ibm.etools.mft.broker.repository.model.RepositoryModel;

import org.eclipse.swt.graphics.Image;

/**
 * Tooltip labels show no text and show images only for brokers.
 */
public class ToolTipLabelProvider extends RepositoryViewLabelProvider {

	/**
	 * This class suppresses text for all resources and images for all
	 * resources except brokers.
	 */
	public ToolTipLabelProvider() {
		super();
	}
	
	public Image getImage(Object element) {
		if (element instanceof RepositoryModel) {
			return super.getImage(element);
		}
		return null;
	}
	
	public String getText(Object element) {
		// A null return tells ToolTipListener that there is nothing to show, so no tooltip
		// appears.
		return null;
	}
}
