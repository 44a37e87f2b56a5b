/*
 * Property page for the facelet debug tag with a single field that edits its hotkey attribute. The
 * entered key is checked by an access-key validator, and changes reach the document through
 * fireValueChange as a command on the tag. The field is released before the base page in dispose.
 */
package com.ibm.etools.jsf.facelet.internal.attrview.pages.ui;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.facelet.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.common.attrview.validator.AccessKeysValidator;

import org.eclipse.swt.widgets.Composite;

/**
 * <pre>
 * 				
 * DebugPage for Facelet ui:debug tag.
 * 
 * </pre> 
 */
public class DebugPage extends JsfPage{
	
	protected StringPair hotkeyPair = null;
	
	public DebugPage(){
		super(""); //$NON-NLS-1$
		this.tagName = FACELETS_PREFIX + "debug"; //$NON-NLS-1$
	}
			
	protected void create() {
		
		// Three columns, of which only the left one holds a widget.
		Composite container = createPageContainer(3);

		Composite leftContainer = createAreaComposite(container, 7);
		Composite middleContainer = createAreaComposite(container, 7);
		Composite rightContainer = createAreaComposite(container, 7);

		createLeftColumn(leftContainer);
		createMiddleColumn(middleContainer);
		createRightColumn(rightContainer);
	}
	
	private void createLeftColumn(Composite parent) {
		hotkeyPair = new StringPair(this,new String[]{tagName},"hotkey",parent, Messages.DebugPage_Key); //$NON-NLS-1$
		resetPairContainer(hotkeyPair, 1, 3);
		addPairComponent(hotkeyPair);
		// The validator is attached to the field's data, so the entered key is checked against
		// access-key rules.
		hotkeyPair.getData().setValidator(new AccessKeysValidator());
	}
	
	private void createMiddleColumn(Composite parent) {
	}
	
	private void createRightColumn(Composite parent) {
	}

	public void fireValueChange(AVData data) {
		launchCommand(tagName, data);
	}
	
	/**
	 * The field is disposed before the base page tears down.
	 */
	public void dispose(){
		dispose(hotkeyPair);
		super.dispose();
	}

	public String getHelpId() {
		return "debug"; //$NON-NLS-1$
	}
	
}
