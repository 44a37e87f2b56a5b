/*
 * Attribute page for a button tag that lets the user choose, with two radio buttons, whether the
 * button shows a text label or an image. A stack layout shows one area at a time, and the shared
 * label and image pair containers are moved into whichever area is on top. Switching type clears
 * the other attribute on the tag and keeps its value in oldLabel or oldNormalImage, so switching
 * back can restore it. updateData picks the radio button from whether the selected node has an
 * "image" attribute.
 */
package com.ibm.etools.jsf.ri.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.BindToPair;
import com.ibm.etools.jsf.attrview.pairs.FileBrowseImportPair;
import com.ibm.etools.jsf.ri.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Widget;
import org.w3c.dom.Node;

public class ButtonFormatPage extends JsfPage {
	private Composite container = null;
	/**
	 * Only one of textContainer, imageContainer and textimageContainer is the stack's top control
	 * at a time, and the two pair containers are reparented between them.
	 */
	private Composite stackContainer, textContainer, imageContainer, textimageContainer,
			labelPairContainer, imagePairContainer;
	private StackLayout stackLayout = null;
	private BindToPair labelPair = null;
	private FileBrowseImportPair normalImagePair = null;
	private Button textBtn, imageBtn;
	private Button previousSelectedBtn = null;
	/**
	 * Values last seen for the label and the image, used to restore an attribute after it was
	 * cleared by a type switch.
	 */
	private String oldLabel;
	private String oldNormalImage;
	private Node buttonNode = null;

	public ButtonFormatPage() {
		super(Messages.CommandButtonPage_Format);
		this.tagName = HTML_PREFIX + "button";
	}
	
	protected void create() {
		container = createPageContainer(2);
		Composite leftColumn = createAreaComposite(container, 7);
		createLeftColumn(leftColumn);
	}

	protected void createLeftColumn(Composite parent) {
		Composite buttonsParent = createAreaComposite(parent, 4, 7, false);
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), buttonsParent, Messages.CommandButtonPage_Type);
		this.textBtn = JsfWidgetUtil.createButton(getWidgetFactory(), buttonsParent, Messages.CommandButtonPage_Text, SWT.RADIO, null);
		textBtn.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleTypeButtons(e);
			}
		});
	
		this.imageBtn = JsfWidgetUtil.createButton(getWidgetFactory(), buttonsParent, Messages.CommandButtonPage_Image, SWT.RADIO, null);
		imageBtn.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleTypeButtons(e);
			}
		});
		
		JsfWidgetUtil.createSeparator(getWidgetFactory(), parent);
		
		stackContainer = createStackComposite(parent);
		stackLayout = (StackLayout) stackContainer.getLayout();
		createTextArea(stackContainer);
		createImageArea(stackContainer);
		createTextImageArea(stackContainer);
		// Both pairs live in textimageContainer until the first type switch moves them into their
		// own areas.
		stackLayout .topControl = textimageContainer;
		stackContainer.layout();
		
		resetContainer(buttonsParent, 0, 1);
	}

	protected void createTextArea(Composite parent) {
		textContainer = createAreaComposite(parent, 7);
	}
	protected void createImageArea(Composite parent) {
		imageContainer = createAreaComposite(parent, 7);
	}
	protected void createTextImageArea(Composite parent) {
		textimageContainer = createAreaComposite(parent, 7);
		
		labelPairContainer = createAreaComposite(textimageContainer, 0);
		labelPair = new BindToPair(this, new String[] { tagName }, "value", labelPairContainer, Messages.CommandButtonPage_Label, true);
		
		imagePairContainer = createAreaComposite(textimageContainer, 0);
		normalImagePair = new FileBrowseImportPair(this, new String[] { tagName }, imagePairContainer, Messages.CommandButtonPage_NormalImage, "image", 2);

		resetPairContainer(labelPair, 1, 3);
		resetPairContainer(normalImagePair, 0, 0);
		
		alignWidth(new HTMLPair[] { labelPair, normalImagePair });

		addPairComponent(labelPair);
		addPairComponent(normalImagePair);	
	}
	
	/**
	 * Every edit is sent as a command first. Only a non-null value updates the remembered value
	 * and clears the attribute of the other type, so a value cleared by saveImageAttrs or
	 * saveLabelAttrs is sent without starting another clear.
	 */
	public void fireValueChange(AVData data) {
		launchCommand(tagName, data);	
		if (data.getValue() != null) {
			// Identity comparison decides which pair the data came from.
			if (data == labelPair.getData()) {
				oldLabel = data.getValue();
				if (textBtn.getSelection())
					saveImageAttrs();
			}
			else if (data == normalImagePair.getData()) {
				oldNormalImage = data.getValue();
				if (imageBtn.getSelection())
					saveLabelAttrs();
			}
		}
	}

	/**
	 * The previousSelectedBtn check skips work when the same button is handled twice, for example
	 * from updateData and then from its selection event.
	 */
	public void handleTypeButtons(Widget widget) {
		if (previousSelectedBtn == widget)
			return;
    	previousSelectedBtn = (Button) widget;
 
		// Both branches give the containers the same parents and differ only in which area is put
		// on top.
		if(widget == textBtn) {
			labelPairContainer.setParent(textContainer);
			imagePairContainer.setParent(imageContainer);
			stackLayout.topControl = textContainer;
		}
		else if(widget == imageBtn) {
			labelPairContainer.setParent(textContainer);
			imagePairContainer.setParent(imageContainer);			
			stackLayout.topControl = imageContainer;
		}
		// Layout runs from the inner areas out to the page container so new sizes reach the outer
		// composites.
		textContainer.layout();
		imageContainer.layout();
		textimageContainer.layout();
		stackContainer.layout();
		container.layout();
	}
	
	/**
	 * SWT radio buttons fire a selection event for the button losing selection too, so that event
	 * is ignored. The other value is restored only if one was remembered earlier.
	 */
	public void handleTypeButtons(SelectionEvent e) {
		if (!((Button)e.widget).getSelection())
			return;
		if (e.widget == textBtn) {
			if (oldLabel != null) {
				saveImageAttrs();
				setupLabelAttrs();
			}
		} else if (e.widget == imageBtn) {
			if (oldNormalImage != null) {
				saveLabelAttrs();
		    	setupImageAttrs();
			}
		}
	 
		handleTypeButtons(e.widget);
	}

	/**
	 * If nothing is selected, the widgets keep their previous state.
	 */
	public void updateData(AVEditorContextProvider editorContext) {
		super.updateData(editorContext);
		buttonNode = getSelectedNode();
		if (buttonNode == null)
			return;

		labelPair.setTargetNode(buttonNode);
		
		String image = null;
		Node imageAttr = buttonNode.getAttributes().getNamedItem("image");
		if (imageAttr != null) 
			image = imageAttr.getNodeValue();

		Button buttonToSelect = null;
		// The image radio button is re-enabled on every update.
		imageBtn.setEnabled(true);		
		if (image == null)
			buttonToSelect = textBtn;
		else  
			buttonToSelect = imageBtn;
		
		// The radio state is only changed when it does not already match. The Widget overload is
		// called directly, so no attributes are saved or restored; calling setSelection from code
		// does not fire SWT selection events.
		if (!buttonToSelect.getSelection()) {
			textBtn.setSelection(false);
			imageBtn.setSelection(false);
			buttonToSelect.setSelection(true);
			handleTypeButtons(buttonToSelect);
		}
	}
	
	/**
	 * Remembers the image value, resets the image data and sends the change, which takes the image
	 * attribute off the tag.
	 */
	private void saveImageAttrs() {
		if (normalImagePair.getData().getValue() != null) {
			oldNormalImage = normalImagePair.getData().getValue();
			normalImagePair.getData().reset();
			fireValueChange(normalImagePair.getData());
		}
		
	}

	/**
	 * Writes the remembered image back to the tag through the normal command path.
	 */
	private void setupImageAttrs() {
		if (oldNormalImage != null) {
	    	normalImagePair.getData().setValue(oldNormalImage);
	    	fireValueChange(normalImagePair.getData());
		}
	}

	private void saveLabelAttrs() {
		if (labelPair.getData().getValue() != null) {
			oldLabel = labelPair.getData().getValue();
			labelPair.getData().reset();
			fireValueChange(labelPair.getData());
		}
	}

	private void setupLabelAttrs() {
		if (oldLabel != null) {
			labelPair.getData().setValue(oldLabel);
			fireValueChange(labelPair.getData());
		}
	}

	/**
	 * The pairs are disposed before the inherited page cleanup.
	 */
	public void dispose() {
		dispose(labelPair);
		dispose(normalImagePair);
		super.dispose();
	}
	
	@Override
	public String getHelpId() {
		return "button"; //$NON-NLS-1$
	}

}
