/*
 * Builds the main attribute page for an IMG element with src, alt text and name fields. Each field
 * sits in its own composite inside one container, and their labels are width-matched. Every edit
 * becomes a plain attribute command applied to the nodes picked for the changed data.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.ImageFilePair;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class ImagePage extends HTMLPage {

  private AVContainer imageContainer;
  private ImageFilePair filePair;
  private StringPair alttextPair;
  private StringPair namePair;

  public ImagePage() {
    super(ResourceHandler.getString("_UI_IP_0")); //$NON-NLS-1$
  }

  protected void create() {
    String[] nodenames = new String[] { "IMG" }; //$NON-NLS-1$

	// The container gets an empty label string and the extra true flag; each field below gets its
	// own composite inside it.
	imageContainer = new AVContainer(this, getPageContainer(), "", true); //$NON-NLS-1$
	// pairs
    Composite composite = createComposite(imageContainer.getContainer(), 2, true);
    filePair = new ImageFilePair(this, nodenames, "src", composite, ResourceHandler.getString("_UI_IP_1")); //$NON-NLS-1$
    // A fresh composite for each field places the three fields in separate rows of the container.
    composite = createComposite(imageContainer.getContainer(), 2, true);
    alttextPair = new StringPair(this, nodenames, "alt", composite, ResourceHandler.getString("_UI_IP_2")); //$NON-NLS-1$
    composite = createComposite(imageContainer.getContainer(), 2, true);
    namePair = new StringPair(this, nodenames, "name", composite, ResourceHandler.getString("_UI_IP_3")); //$NON-NLS-1$

    addPairComponent(filePair);
    addPairComponent(alttextPair);
    addPairComponent(namePair);

    // Only the three field labels are width-matched, so the inputs start at the same position.
    alignWidth(new Control[] { filePair.getLabel(), alttextPair.getLabel(), namePair.getLabel() });
  }
  
  /**
   * The base page is disposed first, then the container and each pair, with every field set to
   * null.
   */
  public void dispose() {
  	super.dispose();

	AVPage.dispose(imageContainer);
  	imageContainer = null;
  	com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(filePair);
  	filePair = null;
  	com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(alttextPair);
  	alttextPair = null;
  	com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(namePair);
  	namePair = null;
  }
  
  public void fireValueChange(AVData source) {
    launchCommand(new HTMLSimpleAttributeCommand(source, getNodeListPicker(source)));
  }

}
