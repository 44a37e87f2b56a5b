/*
 * Property page for the facelet define tag with a single field for its name attribute. Edits go
 * through fireValueChange as a command on the tag, and the field is disposed before the base page.
 */
package com.ibm.etools.jsf.facelet.internal.attrview.pages.ui;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.facelet.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;

import org.eclipse.swt.widgets.Composite;

/**
 * <pre>
 * 				
 * DefinePage for Facelet ui:define tag.
 * 
 * </pre> 
 */
public class DefinePage extends JsfPage{
	
	protected StringPair namePair = null;
	
	public DefinePage(){
		super(""); //$NON-NLS-1$
		this.tagName = FACELETS_PREFIX + "define"; //$NON-NLS-1$
	}
			
	protected void create() {
		
		// Three columns, of which only the left one holds a widget. The middle and right ones are
		// empty.
		Composite container = createPageContainer(3);

		Composite leftContainer = createAreaComposite(container, 7);
		Composite middleContainer = createAreaComposite(container, 7);
		Composite rightContainer = createAreaComposite(container, 7);

		createLeftColumn(leftContainer);
		createMiddleColumn(middleContainer);
		createRightColumn(rightContainer);
	}
	
	private void createLeftColumn(Composite parent) {
		// Binds the "name" attribute, the name a template's content area is matched against.
		namePair = new StringPair(this,new String[]{tagName},"name",parent,Messages.DefinePage_Name); //$NON-NLS-1$
		resetPairContainer(namePair, 1, 3);
		addPairComponent(namePair);
	}
	
	private void createMiddleColumn(Composite parent) {
	}
	
	private void createRightColumn(Composite parent) {
	}

	public void fireValueChange(AVData data) {
		launchCommand(tagName, data);
	}
	
	public void dispose(){
		dispose(namePair);
		super.dispose();
	}

	public String getHelpId() {
		return "define"; //$NON-NLS-1$
	}
	
}
