/*
 * Edits an INPUT button: name, button type, the disabled and readonly flags, and the label, image
 * source and alt text. A change of type launches one ChangeMultiAttributesCommand. That command
 * sets type and swaps the dependent attributes: for "image", value is dropped and src and alt are
 * taken from the image pairs. For any other type, src and alt are dropped and value is taken from
 * the label pair. All other changes go to the superclass, and updateControl disables whichever
 * fields do not apply to the current type.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CSStringPair;
import com.ibm.etools.webedit.common.attrview.pairs.CheckButtonPair;
import com.ibm.etools.webedit.common.attrview.pairs.InputButtonTypePair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.editor.attrview.pairs.ImageFilePair;
import com.ibm.etools.webedit.editor.internal.attrview.NamedValue;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeMultiAttributesCommand;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class PushButtonPage extends HTMLElementPage  {

	private AVContainer nameContainer;
	private AVSeparatedContainer pushbuttonContainer;
	private AVContainer labelimageContainer;
	private AVSeparatedContainer initialContainer;
	
	private StringPair namePair;
	private StringPair labelPair;
	private ImageFilePair imageFilePair;
	private CSStringPair alternativePair;
	
	private InputButtonTypePair typePair;	
	private CheckButtonPair disabledPair;
	private CheckButtonPair readonlyPair;

	public PushButtonPage() {
		super(ResourceHandler._UI_PBP_0);
		// Set in the constructor so every pair built in create edits INPUT elements.
		tagNames = new String[] {"INPUT"}; //$NON-NLS-1$
	}

	protected void create() {
		nameContainer = new AVContainer(this, getPageContainer(), null, true);
		Composite composite = createComposite(nameContainer.getContainer(), 2, true);
		namePair = new StringPair(this, tagNames, "name", composite, ResourceHandler._UI_PBP_1); //$NON-NLS-1$

		//Buttontype Container
		pushbuttonContainer = new AVSeparatedContainer(this, getPageContainer(),null,true);
		composite = createComposite(pushbuttonContainer.getContainer(), 2, true);
		typePair = new InputButtonTypePair(this, tagNames, "type", composite, ResourceHandler._UI_PBP_2); //$NON-NLS-1$		

		//Initial State Container
		initialContainer = new AVSeparatedContainer(this, getPageContainer(), ResourceHandler._UI_PBP_4,true);
		composite = createComposite(initialContainer.getContainer(), 2);
		disabledPair = new CheckButtonPair(this, tagNames, "disabled", composite, ResourceHandler._UI_PBP_5); //$NON-NLS-1$
		readonlyPair = new CheckButtonPair(this, tagNames, "readonly", composite, ResourceHandler._UI_PBP_6); //$NON-NLS-1$

		// Label/Image Container
		labelimageContainer = new AVSeparatedContainer(this, getPageContainer(),null,true);
		composite = createComposite(labelimageContainer.getContainer(), 2, true);
		// This pair edits "label", but its current text is also what fireValueChange writes to
		// value on a type change.
		labelPair = new StringPair(this, tagNames, "label", composite, ResourceHandler._UI_PBP_8); //$NON-NLS-1$
		composite = createComposite(labelimageContainer.getContainer(), 2, true);
		imageFilePair = new ImageFilePair(this, tagNames, "src", composite, ResourceHandler._UI_PBP_9); //$NON-NLS-1$		
		composite = createComposite(labelimageContainer.getContainer(), 2, true);
		alternativePair = new CSStringPair(this, tagNames, "alt", composite, ResourceHandler._UI_PBP_10); //$NON-NLS-1$
				
		addPairComponent(namePair);
		addPairComponent(typePair);
		addPairComponent(disabledPair);
		addPairComponent(readonlyPair);
		addPairComponent(labelPair);
		addPairComponent(imageFilePair);
		addPairComponent(alternativePair);

		// Six labels are aligned; the Initial State container's label stands in for the two
		// checkbox pairs.
		Control[] labels = new Control[6];
		labels[0] = namePair.getLabel();
		labels[1] = typePair.getLabel();
		labels[2] = initialContainer.getLabel();
		labels[3] = labelPair.getLabel();
		labels[4] = imageFilePair.getLabel();
		labels[5] = alternativePair.getLabel();
			
		alignWidth(labels);
	}

	public void dispose() {
		super.dispose();

		dispose(pushbuttonContainer);
		pushbuttonContainer = null;

		dispose(labelimageContainer);
		labelimageContainer = null;
	
		dispose(initialContainer);
		initialContainer = null;

		dispose(namePair);
		namePair = null;

		dispose(typePair);
		typePair = null;

		dispose(disabledPair);
		disabledPair = null;

		dispose(readonlyPair);
		readonlyPair = null;
			
		dispose(labelPair);
		labelPair = null;

		dispose(imageFilePair);
		imageFilePair = null;		
		
		dispose(alternativePair);
		alternativePair = null;
	}
	
	
	public void fireValueChange(AVData engine) {
		if(engine == typePair.getData()) {
			List v = new ArrayList();
			// The new type is always written with the flag true, even when its value is null.
			v.add(new NamedValue("type",engine.getValue(),true)); //$NON-NLS-1$
			// A case-sensitive match on "image"; "IMAGE" takes the non-image branch.
			if(typePair.getData().getValue()!=null&&typePair.getData().getValue().equals("image")) { //$NON-NLS-1$
				String imgSource = imageFilePair.getData().getValue();
				String altText = alternativePair.getData().getValue();
				v.add(new NamedValue("value",null, false)); //$NON-NLS-1$
				// The flag is true only for a non-empty value: an empty image path gives src with
				// the flag false.
				v.add(new NamedValue("src",imgSource, imgSource!=null&&imgSource.length()>0)); //$NON-NLS-1$
				v.add(new NamedValue("alt",altText, altText!=null&&altText.length()>0)); //$NON-NLS-1$
				launchCommand(new ChangeMultiAttributesCommand(engine, getNodeListPicker(engine), v));
			} else {
				String name = labelPair.getData().getValue();
					
				// A label of "OK" gives value="OK" with the flag true; a null or empty label gives
				// the flag false.
				v.add(new NamedValue("value",name, name!=null&&name.length()>0)); //$NON-NLS-1$
				v.add(new NamedValue("src",null, false)); //$NON-NLS-1$
				v.add(new NamedValue("alt",null, false)); //$NON-NLS-1$
					
				launchCommand(new ChangeMultiAttributesCommand(engine, getNodeListPicker(engine), v));
			}
		} else {
			super.fireValueChange(engine);
		}
	}
	

	public void updateControl() {
			super.updateControl();
			// The same case-sensitive test as in fireValueChange; a null type disables the image
			// and alt fields, and no field is re-enabled here.
			if(typePair.getData().getValue()!=null&&typePair.getData().getValue().equals("image")) { //$NON-NLS-1$
				labelPair.setEnabled(false);
			} else {
				imageFilePair.setEnabled(false);
				alternativePair.setEnabled(false);
			}
	}
	
}
