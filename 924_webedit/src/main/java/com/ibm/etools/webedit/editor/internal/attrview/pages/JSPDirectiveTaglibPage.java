/*
 * Edits the uri and prefix attributes of a jsp:directive.taglib element. create places the two
 * pairs inside one container, each in its own two-column composite, and lines up their labels.
 * fireValueChange turns each edit into an HTMLSimpleAttributeCommand, and dispose releases the
 * container and both pairs.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.TaglibURIPair;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class JSPDirectiveTaglibPage extends HTMLPage {

	private AVContainer taglibContainer;
	private StringPair frameNamePair;
	private TaglibURIPair taglibURIPair;

	public JSPDirectiveTaglibPage() {
		super(ResourceHandler.getString("_UI_JSPDTP_0")); //$NON-NLS-1$
	}

	protected void create() {
		String[] path = new String[]{
			"jsp:directive.taglib"
		};
	
		// One container holds both rows, and each pair gets its own two-column composite inside
		// it.
		taglibContainer = new AVContainer(this, getPageContainer(), null, true);
		Composite taglib = createComposite(taglibContainer.getContainer(), 2, true);
	
		taglibURIPair = new TaglibURIPair(this, path, "uri", taglib, ResourceHandler.getString("_UI_JSPDTP_2")); //$NON-NLS-1$
	
		Composite name = createComposite(taglibContainer.getContainer(), 2, true);
	
		frameNamePair = new StringPair(this, path, "prefix", name, ResourceHandler.getString("_UI_JSPDTP_3")); //$NON-NLS-1$
	
		addPairComponent(taglibURIPair);
		addPairComponent(frameNamePair);
	
		// Only the two labels are passed to alignWidth here, not the pairs themselves.
		alignWidth(new Control[]{taglibURIPair.getLabel(), frameNamePair.getLabel()});
	}

	public void dispose() {
		super.dispose();

		// The container is disposed before the pairs, and its field is cleared just like theirs.
		AVPage.dispose(taglibContainer);
		taglibContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(taglibURIPair);
		taglibURIPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(frameNamePair);
		frameNamePair = null;
	}

	public void fireValueChange(AVData data) {
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}

}
