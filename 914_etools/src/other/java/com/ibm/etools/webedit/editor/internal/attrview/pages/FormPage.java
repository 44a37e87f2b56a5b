/*
 * Attribute page for FORM elements, built on the inherited id section. create lays out a separated
 * section with the action field in a two-column grid and method and enctype in a one-column grid
 * below it, then a second section with name and target. All five pairs are registered with the
 * page, and dispose releases the containers and pairs after the superclass.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.CSStringPair;
import com.ibm.etools.webedit.common.attrview.pairs.MethodTypePair;
import com.ibm.etools.webedit.editor.attrview.pairs.EnctypePair;
import com.ibm.etools.webedit.editor.attrview.pairs.TargetPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.FormActionPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;

public class FormPage extends HTMLElementPage {
	private AVSeparatedContainer actionContainer;
	private FormActionPair actionPair;

	private MethodTypePair methodPair;
	private EnctypePair enctypePair;

	private AVContainer formContainer;
	private CSStringPair namePair;
	private TargetPair targetPair;

	public FormPage() {
		super(ResourceHandler._UI_ForP_0); 
		// Assigned in the constructor because the inherited preCreate reads tagNames when it
		// builds the id pair.
		tagNames =  new String[]{"FORM"}; 
	}

	protected void create() {
		actionContainer = new AVSeparatedContainer(this, getPageContainer(), null, true); 
		Composite actionComposite = createComposite(actionContainer.getContainer(), 2, true);

		actionPair = new FormActionPair(this, tagNames, "action", actionComposite, ResourceHandler._UI_ForP_1); 

		// Method and enctype share this composite inside the action section, so they sit under the
		// action field and not in the name and target section.
		Composite methodComposite = createComposite(actionContainer.getContainer(), 1, true);

		methodPair = new MethodTypePair(this, tagNames, "method", methodComposite, ResourceHandler._UI_ForP_2); 

		enctypePair = new EnctypePair(this, tagNames, "enctype", methodComposite, ResourceHandler._UI_ForP_3); 

		formContainer = new AVContainer(this, getPageContainer(), null, true); 
		Composite formComposite = createComposite(formContainer.getContainer(), 1, true);

		namePair = new CSStringPair(this, tagNames, "name", formComposite, ResourceHandler._UI_ForP_4);  
		targetPair = new TargetPair(this, tagNames, "target", formComposite, ResourceHandler._UI_ForP_5); 	

		addPairComponent(actionPair); 
		addPairComponent(methodPair);
		addPairComponent(enctypePair); 
		addPairComponent(namePair); 
		addPairComponent(targetPair); 

	}

	public void dispose() {

		// Superclass disposal runs first; each container and pair is then released and its field
		// set to null.
		super.dispose();

		dispose(actionContainer);
		actionContainer = null;

		dispose(formContainer);
		formContainer = null;

		dispose(actionPair);
		actionPair = null;

		dispose(methodPair);
		methodPair = null;

		dispose(enctypePair); 
		enctypePair = null;

		// duplicated but leave it
		dispose(formContainer);
		formContainer = null;

		dispose(namePair);
		namePair = null;

		dispose(targetPair);
		targetPair = null;

	}

}
