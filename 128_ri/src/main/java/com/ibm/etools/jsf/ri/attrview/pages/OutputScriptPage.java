/*
 * Builds the general attribute page for h:outputScript across three area composites: id and target
 * on the left, script name and library in the middle, and an empty right column. Each column
 * method creates its pairs, sets their containers, aligns their widths and registers them.
 * fireValueChange sends every edit to launchCommand for the outputScript tag, and updateData adds
 * nothing to the superclass refresh.
 */
package com.ibm.etools.jsf.ri.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.FileImageButtonPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.ri.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;

import org.eclipse.swt.widgets.Composite;

/**
 * The page corresponding to <h:outputScript> 
 *
 */
public class OutputScriptPage extends JsfPage {
  private IdPair idPair = null; //id
  private FileImageButtonPair namePair = null;
  private StringPair libraryPair = null; 
  private StringPair targetPair = null; 

  public OutputScriptPage() {
	  super("");//$NON-NLS-1$
	  tagName = HTML_PREFIX + "outputScript"; //$NON-NLS-1$
  }
  
  protected void create() {
	  Composite container = createPageContainer(3);
	  
	  Composite leftContainer = createAreaComposite(container, 7);
	  Composite middleContainer = createAreaComposite(container, 7);
	  Composite rightContainer = createAreaComposite(container, 7);
	  
	  createLeftColumn(leftContainer);
	  createMiddleColumn(middleContainer);
	  createRightColumn(rightContainer);
  }
	
	private void createLeftColumn(Composite parent) {
		idPair = new IdPair(this, new String[] {tagName}, parent);		
		targetPair = new StringPair(this, new String[]{tagName}, "target", parent, Messages.Attr_Target); //$NON-NLS-1$
	  
		// Both left pairs get the same container settings and are aligned as a group, as are the
		// two middle pairs.
		resetPairContainer(idPair,     1, 3);
		resetPairContainer(targetPair, 1, 3);
		alignWidth(new HTMLPair[] { idPair, targetPair });
		addPairComponent(idPair);
		addPairComponent(targetPair);
	}
	/**
	 * libraryPair is created before namePair because the name pair receives the library pair as
	 * its last argument; reversing the two lines would hand it null.
	 */
	private void createMiddleColumn(Composite parent) {
		libraryPair = new StringPair(this, new String[] {tagName}, "library", parent, Messages.Attr_Library);     //$NON-NLS-1$
		namePair = new FileImageButtonPair(this, new String[] {tagName}, parent, Messages.Attr_Name, "name", "JS", libraryPair);//$NON-NLS-1$ //$NON-NLS-2$
		
		resetPairContainer(namePair,    1, 3);
		resetPairContainer(libraryPair, 1, 3);
		alignWidth(new HTMLPair[] { namePair, libraryPair });
		addPairComponent(namePair);
		addPairComponent(libraryPair);
	}
	private void createRightColumn(Composite parent) {
		//no content
	}

	public void fireValueChange(AVData data) {
		launchCommand(tagName, data);
	}
	public void updateData(AVEditorContextProvider editorContext) {
	  super.updateData(editorContext);
  }
	/**
	 * Disposes the four pairs before the superclass; the fields keep their references.
	 */
	public void dispose() {
		dispose(idPair);
		dispose(namePair);
		dispose(libraryPair);
		dispose(targetPair);
		super.dispose();
	}
  public String getHelpId() {
	  return "outputScript";
  }
}
