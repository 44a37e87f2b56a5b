/*
 * Edits A tags in three groups: link type, URL with an alias button, and target plus subject. The
 * type, URL, alias and subject pairs all bind href. fireValueChange saves the current URL as an
 * alias through UrlTemplate when the alias button fires. A type change launches a LinkTypeCommand
 * with the selected index and the current URL, a subject edit launches a LinkSubjectCommand, and
 * every other change goes to the superclass. updateControl then disables the target or the subject
 * pair depending on whether the type is mailto.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSelectComponent;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.commands.utils.UrlTemplate;
import com.ibm.etools.webedit.editor.attrview.pairs.TargetPair;
import com.ibm.etools.webedit.editor.internal.attrview.commands.LinkSubjectCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.LinkTypeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.AliasButtonPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.LinkHrefPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.LinkSubjectPair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.LinkTypePair;
import com.ibm.etools.webedit.utils.URLUtil;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class LinkPage extends HTMLElementPage {

	/**
	 * Four pairs here bind the same href attribute, and which pair fired decides the command in
	 * fireValueChange.
	 */
	private AVSeparatedContainer      typeContainer;
	private LinkTypePair              typePair;
	private AVContainer               urlContainer;
	private AVContainer               targetContainer;
	private LinkHrefPair              toPair;
	private TargetPair                targetPair;	
	private AliasButtonPair           aliasButtonPair;
	private LinkSubjectPair           subjectPair;
	
	public LinkPage() {
		super(ResourceHandler._UI_LIP_0);
		// The tag list is set in the constructor, so it already exists when create builds the
		// pairs.
		tagNames = new String[]{"A"};	//$NON-NLS-1$
	}

	protected void create() {
		/* Type group */
		typeContainer = new AVSeparatedContainer(this, getPageContainer(), ResourceHandler._UI_LIP_1, true);
		Composite typeComposite = createComposite(typeContainer.getContainer(), 1, true);
		typePair = new LinkTypePair(this, tagNames, "href", typeComposite, null);	//$NON-NLS-1$

		/* URL group */
		urlContainer = new AVContainer(this, getPageContainer(), null, true);
		Composite urlComposite = createComposite(urlContainer.getContainer(), 2, true);
		toPair = new LinkHrefPair(this, tagNames, "href", urlComposite, ResourceHandler._UI_LIP_3);		//$NON-NLS-1$
		aliasButtonPair = new AliasButtonPair(this, tagNames, "href", urlComposite, null);	//$NON-NLS-1$

		/* Target group */
		targetContainer = new AVContainer(this, getPageContainer(), null, true);
		Composite targetComposite = createComposite(targetContainer.getContainer(), 1, true);
		targetPair = new TargetPair(this, tagNames, "target", targetComposite, ResourceHandler._UI_LIP_4);	//$NON-NLS-1$
		// Subject gets its own composite inside the target container, below the target field.
		Composite subjectComposite = createComposite(targetContainer.getContainer(), 1, true);
		subjectPair = new LinkSubjectPair(this, tagNames, "href", subjectComposite, ResourceHandler._UI_LIP_5);		//$NON-NLS-1$

		/* Add components */
		addPairComponent(typePair);
		addPairComponent(toPair);
		addPairComponent(aliasButtonPair);
		addPairComponent(targetPair);
		addPairComponent(subjectPair);

		/* Align Widths */
		alignWidth(new AVContainer[]{typeContainer, urlContainer, targetContainer});
		// Aligns the group labels, then the field labels of the URL, target and subject rows.
		alignWidth(new Control[]{typeContainer.getLabel(), urlContainer.getLabel()});
		alignWidth(new Control[]{toPair.getLabel(), targetPair.getLabel(), subjectPair.getLabel()});
	}

	public void dispose() {
		// Disposes every container and pair after the superclass and clears each field.
		super.dispose();
		dispose(typeContainer);
		typeContainer = null;
		dispose(targetContainer);
		targetContainer = null;
		dispose(typePair);
		typePair = null;
		dispose(urlContainer);
		urlContainer = null;
		dispose(toPair);
		toPair = null;
		dispose(aliasButtonPair);
		aliasButtonPair = null;
		dispose(targetPair);
		targetPair = null;
		dispose(subjectPair);
		subjectPair = null;
	}
	
	public void fireValueChange(AVData data) {
		if (data == aliasButtonPair.getData()) {
			// Saves an alias only for a non-empty URL, passing the URL as both arguments and the
			// page's shell.
			if (data.getValue() != null) {
				String url = data.getValue();
				if (url != null && url.length() > 0) {
					UrlTemplate template = new UrlTemplate();
					template.saveAlias(url, url, getPageContainer().getShell());
				}
			}
		}
		else if(data == typePair.getData()) {
			// Uses the select widget's index rather than the data value, and passes the current
			// href so the command can rewrite it for the new type.
			int index = ((AVSelectComponent)typePair.getPart()).getSelectionIndex();
			String url = toPair.getData().getValue();
			launchCommand(new LinkTypeCommand(data, getNodeListPicker(data), index, url));
		} 		
		else if (data == subjectPair.getData()) {
			launchCommand(new LinkSubjectCommand(data, getNodeListPicker(data)));
		}
		else {
			super.fireValueChange(data);
		}
	}

	public void updateControl() {
		super.updateControl();
		
		// A mailto type disables the target pair; any other type disables the subject pair.
		if(((AVSelectComponent)typePair.getPart()).getSelectionIndex() == URLUtil.TYPE_MAILTO) {
			targetPair.setEnabled(false);
		} else {
			subjectPair.setEnabled(false);
		}
	}
	
}
