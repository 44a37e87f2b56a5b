/*
 * Puts a text field after an optional title and adds an icon label whose image is loaded from a
 * path given at construction. Both the constructor, through createIconLabel, and createContents
 * call createImage, which disposes any earlier image before loading another. dispose releases the
 * image and the icon label and clears both fields.
 */
package com.ibm.etools.siteedit.sitetags.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.siteedit.util.ImageDescriptorUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class NavTagImageLabelPart extends NavTagLabelInputPart {
	private String imagePath;
	protected Image image;
	protected Composite parent;
	protected Label imageLabel;
	protected int ICONSIZE = 10;
	
	public NavTagImageLabelPart(AVData data, Composite parent, String title, String imagePath, boolean readonly) {
		super(data, parent, title, readonly);
		this.imagePath = imagePath;
		this.parent = parent;
		createIconLabel();
	}

	private void createIconLabel() {
		createImage(imagePath);
		imageLabel = WidgetUtil.createLabel(getWidgetFactory(), getContainer(), null);
		imageLabel.setImage(image);
	}

	/**
	 * Disposing the previous image first keeps a second call from leaking the earlier image. The
	 * new image's background is set to the parent's background.
	 */
	private  void createImage(String path){
		if(image != null){
			image.dispose();
			image = null;
		}
	
		if (imagePath != null) {
			image = ImageDescriptorUtil.createImageFromPath(imagePath);
			image.setBackground(parent.getBackground());
		}

	}
	
	/**
	 * Two columns are reserved for the text field and icon, plus one for the title label when
	 * there is a title.
	 */
	public void createContents() {
		int numOfComponent = 2;
		createImage(imagePath);
		
		if (getTitle() != null) {
			numOfComponent++;
		    initializeContainer(numOfComponent);
		    createLabel();
		} else {
			initializeContainer(numOfComponent);			
		}
		
		text = WidgetUtil.createText(getWidgetFactory(), getContainer(), SWT.NONE, null);
		
		setControls(new Control[]{text});
	}

	/**
	 * The fields are nulled after disposal so a later dispose or createImage call does not touch
	 * the disposed resources.
	 */
	public void dispose() {
		super.dispose();
		dispose(image);
		image = null;
		dispose(imageLabel);
		imageLabel = null;
	}

	protected String getImagePath() {
		return imagePath;
	}
	
	public void setEditable(boolean isEditable) {
		getTextControl().setEditable(isEditable);
	}
}
