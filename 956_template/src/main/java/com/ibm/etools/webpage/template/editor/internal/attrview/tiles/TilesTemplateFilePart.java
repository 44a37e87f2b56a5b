/*
 * File field whose browse button does not open a file dialog but runs the apply-or-replace
 * template action instead. The button shows an image and a label taken from resources. The layout
 * adds a title column only when a title is set.
 */
package com.ibm.etools.webpage.template.editor.internal.attrview.tiles;

import com.ibm.etools.attrview.internal.utils.ControlUtil;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVFileBrowsePart;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.webpage.template.editor.ResourceHandler;
import com.ibm.etools.webpage.template.editor.internal.actions.ApplyOrReplaceTemplateAction;
import com.ibm.etools.webpage.template.editor.internal.actions.TemplateImageDescriptorUtil;

import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class TilesTemplateFilePart extends AVFileBrowsePart {
	public TilesTemplateFilePart(AVData data, Composite parent, String title) {
		super(data, parent, title);
	}
	
	protected void browse() {
		ApplyOrReplaceTemplateAction action = new ApplyOrReplaceTemplateAction();
		action.run();
	}

	protected void browse(TypedEvent e) {
		// Events from other widgets are ignored; only the browse button runs the action.
		if (e.widget == getBrowseButton()) {
			browse();
		}
	}

	protected Button createBrowseButton() {
		String label = ResourceHandler._UI_TilesTemplateFilePart_0;
		// A new image is created from the descriptor on each call.
		Image image = TemplateImageDescriptorUtil.createImageDescriptor("full/ctool16/apply_page_template.gif").createImage();
		return WidgetUtil.createImageButton(getWidgetFactory(), getContainer(), image, label, label);
	}

	protected void createContents() {
		if (getTitle() != null) {
			// Three columns hold the label, text and button; without a title, only the text and
			// button need two columns.
			initializeContainer(3);
			createLabel();
		} else {
			initializeContainer(2);
		}
		// The text field is built before the button, and listeners are added only after both
		// exist.
		text = WidgetUtil.createTextField(getWidgetFactory(), getContainer(), true, true);
		ControlUtil.setPreferredWidth(text);
		button = createBrowseButton();
		addListeners();
		// Only the text field is registered as a control; the button is left out.
		setControls(new Control[] { text });
	}
}
