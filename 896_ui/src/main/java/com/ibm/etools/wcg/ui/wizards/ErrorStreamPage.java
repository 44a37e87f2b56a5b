/*
 * Reuses OutputStreamPage for the error stream. Both constructors set the stream title, the error
 * stream description and the default image after the super call, so these values are the last ones
 * applied.
 */
package com.ibm.etools.wcg.ui.wizards;

import com.ibm.etools.wcg.ui.Messages;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class ErrorStreamPage extends OutputStreamPage {

	public ErrorStreamPage(IDataModel model, String pageName) {
		super(model, pageName);
		setTitle(Messages.STREAM_TITLE);
		setDescription(Messages.STREAM_ERRORDESC);
		setImageDescriptor(getDefaultPageImageDescriptor());
	}

	public ErrorStreamPage(IDataModel model, String pageName, String title, ImageDescriptor titleImage) {
		super(model, pageName, title, titleImage);
		setTitle(Messages.STREAM_TITLE);
		setDescription(Messages.STREAM_ERRORDESC);
		setImageDescriptor(getDefaultPageImageDescriptor());
	}

}
