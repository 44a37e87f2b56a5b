/*
 * Edits the name and property attributes of a jsp:getProperty element and makes both current
 * values available to other code. create gives each pair its own container and two-column
 * composite, then aligns both the containers and the pairs. Edits go out as
 * HTMLSimpleAttributeCommands. getNameValue and getPropertyValue read directly from the pairs, so
 * they work only between create and dispose.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.JSPGetPropertyButtonPair;

import org.eclipse.swt.widgets.Composite;

public class JSPGetPropertyPage extends HTMLPage {

	private AVContainer nameContainer;
	private AVContainer propertyContainer;
	private StringPair namePair;
	private JSPGetPropertyButtonPair propertyPair;

	public JSPGetPropertyPage() {
		super(ResourceHandler.getString("_UI_JSPGPP_0")); //$NON-NLS-1$
	}

	protected void create() {
		String[] path = new String[]{
			"jsp:getProperty"
		};
	
		// Unlike the taglib and include pages, name and property each get a separate container
		// rather than sharing one.
		nameContainer = new AVContainer(this, getPageContainer(), null, true);
		Composite name = createComposite(nameContainer.getContainer(), 2, true);
	
		namePair = new StringPair(this, path, "name", name, ResourceHandler.getString("_UI_JSPGPP_1")); //$NON-NLS-1$
	
		propertyContainer = new AVContainer(this, getPageContainer(), null, true);
		Composite property = createComposite(propertyContainer.getContainer(), 2, true);
	
		propertyPair = new JSPGetPropertyButtonPair(this, path, "property", property, ResourceHandler.getString("_UI_JSPGPP_2")); //$NON-NLS-1$
	
	
		addPairComponent(namePair);
		addPairComponent(propertyPair);
	
		// Alignment is done twice, once across the two containers and once across the two pairs.
		alignWidth(new AVContainer[]{
			nameContainer,
			propertyContainer
		});
		alignWidth(new HTMLPair[]{
			namePair,
			propertyPair
		});
	}

	public void dispose() {
		super.dispose();

		// Both containers are disposed before the pairs, and every field is nulled afterwards.
		AVPage.dispose(nameContainer);
		nameContainer = null;
		AVPage.dispose(propertyContainer);
		propertyContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(namePair);
		namePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(propertyPair);
		propertyPair = null;
	}

	public void fireValueChange(AVData data) {
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}

	/**
	 * Gets the name attribute value of the current node.
	 * @return name
	 */
	public String getNameValue() {
		// Throws NullPointerException if called before create or after dispose, because namePair
		// is null at those times.
		return namePair.getData().getValue();
	}

	/**
	 * Gets the property attribute value of the current node.
	 * @return property
	 */
	public String getPropertyValue() {
		// Has the same precondition as getNameValue: propertyPair must have been created and not
		// yet disposed.
		return propertyPair.getData().getValue();
	}

}
