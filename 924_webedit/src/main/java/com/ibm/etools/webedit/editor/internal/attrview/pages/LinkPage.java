/*
 * Builds the main link page for A elements: a link-type selector in a separated section, and a URL
 * section holding the href field, an alias button, the target field and a subject field. Three of
 * these controls (type, href and subject) all bind the href attribute. fireValueChange therefore
 * tells them apart by the identity of the AVData that fired and picks a different command for
 * each. updateControl then enables either the target or the subject control, depending on whether
 * the selected type is mailto.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVSelectComponent;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.commands.utils.UrlTemplate;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.LinkSubjectCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.LinkTypeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.AliasButtonPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.LinkHrefPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.LinkSubjectPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.LinkTypePair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.TargetPair;
import com.ibm.etools.webedit.utils.URLUtil;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class LinkPage extends HTMLPage {


	public LinkPage() {
		super(ResourceHandler.getString("_UI_LIP_0")); //$NON-NLS-1$
	}

	private LinkHrefPair toPair;
	private AliasButtonPair aliasButtonPair;
	private TargetPair targetPair;
	private LinkSubjectPair subjectPair;
	private LinkTypePair typePair;
	private AVContainer urlContainer;
	private AVSeparatedContainer typeContainer;

	protected void create() {
		String[] nodeNames = new String[]{"A"}; //$NON-NLS-1$		
		Composite c = null;

		typeContainer =	new AVSeparatedContainer(this, getPageContainer(), ResourceHandler.getString("_UI_LIP_1") , true); //$NON-NLS-1$
		c = createComposite(typeContainer.getContainer(), 1, true);
		// The type selector is given an empty label string and binds href, just like the URL field
		// below.
		typePair = new LinkTypePair(this,nodeNames,"href",c,""); //$NON-NLS-1$
		
		urlContainer = new AVContainer(this, getPageContainer(), ResourceHandler.getString("_UI_LIP_2"), true); //$NON-NLS-1$
		c = createComposite(urlContainer.getContainer(), 2, true);
		toPair = new LinkHrefPair(this, nodeNames, "href", c, ResourceHandler.getString("_UI_LIP_3")); //$NON-NLS-2$
		// Bound to no attribute; in fireValueChange its data never launches a command and is only
		// used to save an alias.
		aliasButtonPair = new AliasButtonPair(this, nodeNames, null, c, ""); //$NON-NLS-1$
		targetPair = new TargetPair(this, nodeNames, "target", c, ResourceHandler.getString("_UI_LIP_4")); //$NON-NLS-2$
		
		c = createComposite(urlContainer.getContainer(), 2, true);
		subjectPair = new LinkSubjectPair(this, nodeNames, "href", c, ResourceHandler.getString("_UI_LIP_5")); //$NON-NLS-2$

		addPairComponent(typePair);
		addPairComponent(toPair);
		addPairComponent(aliasButtonPair);
		addPairComponent(targetPair);
		addPairComponent(subjectPair);

		alignWidth(new Control[]{typeContainer.getLabel(), urlContainer.getLabel()});
		alignWidth(new Control[]{toPair.getLabel(), targetPair.getLabel(), subjectPair.getLabel()});
	}

	public void dispose() {
		super.dispose();
		AVPage.dispose(typeContainer); typeContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(typePair); typePair = null;
		AVPage.dispose(urlContainer); urlContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(toPair); toPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(aliasButtonPair); aliasButtonPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(targetPair); targetPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(subjectPair); subjectPair = null;
	}

	public void fireValueChange(AVData data) {
		// Dispatch compares references, not values: each pair owns its own AVData, so changes to
		// the same href attribute are routed to different commands depending on which control
		// changed.
		if(data == aliasButtonPair.getData()){
			// Saves the current href as an alias under its own path; a null or empty href does
			// nothing.
			if(toPair.getData().getValue() != null){
				String path = toPair.getData().getValue();
				if(path != null && path.length() > 0){
					UrlTemplate temp = new UrlTemplate();
					temp.saveAlias(path, path, data.getPage().getPageContainer().getShell());
				}
			}
		} else if (data == typePair.getData()){
			// The selected index is compared elsewhere on this page with URLUtil.TYPE_MAILTO; the
			// current href text from the URL field is passed to the command along with it.
			int type = ((AVSelectComponent) typePair.getPart()).getSelectionIndex();
			String subject = toPair.getData().getValue();
			launchCommand(new LinkTypeCommand(data, getNodeListPicker(data), type, subject));
		} else if(data == subjectPair.getData()){
			// Subject edits get their own command even though this pair also binds href.
			launchCommand(new LinkSubjectCommand(data, getNodeListPicker(data)));
		} else {
			// Any other change, including target and the href field itself, is a plain attribute
			// write.
			launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
		}
	}
	
	public void updateControl(){
		super.updateControl();
		
		//update Target pair and Subject pair
		if(((AVSelectComponent) typePair.getPart()).getSelectionIndex() == URLUtil.TYPE_MAILTO){
			targetPair.getPart().setEnabled(false);			
			subjectPair.getPart().setEnabled(true);			
		} else {
			targetPair.getPart().setEnabled(true);			
			subjectPair.getPart().setEnabled(false);			
		}
	}
}
