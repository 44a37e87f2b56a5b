/*
 * Builds the attribute-view page for OBJECT elements. create lays out eight attribute editors in
 * four two-column rows inside one container: classid and border, codebase and codetype, data and
 * type, archive and standby. It then registers each editor with the page and lines up the two
 * columns. Edits reported to fireValueChange become simple attribute commands. dispose releases
 * the container and the pairs and nulls their fields, so no method that uses them should run after
 * it.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.MimeTypePair;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Page for OBJECT tags.
 */
public class ObjectPage extends HTMLPage {
	
	/**
	 * Container with an empty label that holds all four rows; created in create, released and
	 * nulled in dispose.
	 */
	private AVContainer objectContainer;
	private StringPair classidPair;
	private StringPair codebasePair;
	private MimeTypePair codetypePair;
	private StringPair dataPair;
	private MimeTypePair datatypePair;
	private StringPair archivesPair;
	private StringPair standbyPair;
	private NumberPair borderPair;
	
	public ObjectPage() {
		super(ResourceHandler.getString("_UI_OP_0")); //$NON-NLS-1$
	}
	
	protected void create() {
		
		// The one tag name handed to every pair, so each pair targets the OBJECT tag.
		String[] tags = new String[]{"OBJECT"}; //$NON-NLS-1$
		
		objectContainer = new AVContainer(this, getPageContainer(), "", true); //$NON-NLS-1$
		// Each row composite holds two pairs side by side; this first row has classid on the left
		// and border on the right.
		Composite comp1 = createComposite(objectContainer.getContainer(), 2, true);
		classidPair = new StringPair(this, tags, "classid", comp1, ResourceHandler.getString("_UI_OP_1")); //$NON-NLS-1$ //$NON-NLS-2$
		borderPair = new NumberPair(this, tags, "border", comp1, ResourceHandler.getString("_UI_OP_8")); //$NON-NLS-1$ //$NON-NLS-2$
		
		Composite comp2 = createComposite(objectContainer.getContainer(), 2, true);
		codebasePair = new StringPair(this, tags, "codebase", comp2, ResourceHandler.getString("_UI_OP_2")); //$NON-NLS-1$ //$NON-NLS-2$
		codetypePair = new MimeTypePair(this, tags, "codetype", comp2, ResourceHandler.getString("_UI_OP_3")); //$NON-NLS-1$ //$NON-NLS-2$
		
		Composite comp3 = createComposite(objectContainer.getContainer(), 2, true);
		dataPair = new StringPair(this, tags, "data", comp3, ResourceHandler.getString("_UI_OP_4")); //$NON-NLS-1$ //$NON-NLS-2$
		// The field is named datatypePair, but the attribute it edits is type.
		datatypePair = new MimeTypePair(this, tags, "type", comp3, ResourceHandler.getString("_UI_OP_5")); //$NON-NLS-1$ //$NON-NLS-2$
		
		Composite comp4 = createComposite(objectContainer.getContainer(), 2, true);
		archivesPair = new StringPair(this, tags, "archive", comp4, ResourceHandler.getString("_UI_OP_6")); //$NON-NLS-1$ //$NON-NLS-2$
		standbyPair = new StringPair(this, tags, "standby", comp4, ResourceHandler.getString("_UI_OP_7")); //$NON-NLS-1$ //$NON-NLS-2$
		
		// Registration follows the visual order, left cell then right cell in each row.
		addPairComponent(classidPair);
		addPairComponent(borderPair);
		addPairComponent(codebasePair);
		addPairComponent(codetypePair);
		addPairComponent(dataPair);
		addPairComponent(datatypePair);
		addPairComponent(archivesPair);
		addPairComponent(standbyPair);
		
		// The left-column labels of the four rows share one width, so the right-hand cells line up
		// across rows.
		alignWidth(new Control[]{classidPair.getLabel(), codebasePair.getLabel(), dataPair.getLabel(), archivesPair.getLabel()}); 
		// The right-hand pairs of the four rows are aligned as a second group.
		alignWidth(new HTMLPair[]{borderPair, codetypePair, datatypePair, standbyPair});
	}

	/**
	 * super.dispose runs first, then each owned container and pair is released and its field set
	 * to null; create must run again before these fields are used.
	 */
	public void dispose() {
		super.dispose();
		AVPage.dispose(objectContainer);
		objectContainer = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(classidPair);
		classidPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(codebasePair);
		codebasePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(codetypePair);
		codetypePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(dataPair);
		dataPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(datatypePair);
		datatypePair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(archivesPair);
		archivesPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(standbyPair);
		standbyPair = null;
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(borderPair);
		borderPair = null;
	}
	
	public void fireValueChange(AVData data) {
		// Builds the command from the changed data and a node list picker obtained for that same
		// data, then launches it through the page.
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}
}
