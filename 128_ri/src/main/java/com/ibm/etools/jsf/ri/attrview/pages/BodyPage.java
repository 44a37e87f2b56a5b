/*
 * Attributes-view page for the html body tag, laid out in three area columns. The left column
 * holds title, style and style-class pairs, the middle holds direction and language drop-downs,
 * and the right column is left empty. Every pair is bound to the body tag name, and each value
 * change goes to launchCommand with that name.
 */
package com.ibm.etools.jsf.ri.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.DropDownPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.ri.internal.nls.Messages;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class BodyPage extends JsfPage {

	private StringPair titlePair = null;
	private StylePair stylePair = null;
	private ClassPair styleClassPair = null;
	private DropDownPair dirPair = null;
	private DropDownPair langPair = null;	

	public BodyPage(){
		// An empty page title is passed to the base page.
		super(""); //$NON-NLS-1$
		tagName = HTML_PREFIX + "body";	 //$NON-NLS-1$
	}
	
	protected void create() {
		Composite container = createPageContainer(3);
		Composite leftContainer=createAreaComposite(container,7);
		Composite middleContainer=createAreaComposite(container,7);
		Composite rightContainer=createAreaComposite(container,7);
		createLeftColumn(leftContainer);
		createMiddleColumn(middleContainer);
		createRightColumn(rightContainer);
	}
	
	private void createLeftColumn(Composite parent){
		titlePair = new StringPair(this, new String[]{tagName},"title", parent, Messages.Attr_Title); //$NON-NLS-1$

		JsfWidgetUtil.createSeparator(getWidgetFactory(),parent);


		// A two-column sub-area places the style label beside the style pair; the blank label that
		// follows fills the first cell so the style-class pair lands in the second column under
		// it.
		Composite twoCols = createAreaComposite(parent,2,7,false);

		WidgetUtil.createCLabel(getWidgetFactory(), twoCols, Messages.Attr_Style);

		stylePair = new StylePair(this,new String[]{tagName},"style",twoCols); //$NON-NLS-1$
		
		new Label(twoCols,SWT.NULL);

		styleClassPair = new ClassPair(this,new String[]{tagName},"styleClass",twoCols); //$NON-NLS-1$


		resetPairContainer(titlePair,1,3);
		resetPairContainer(stylePair,1,3);
		resetPairContainer(styleClassPair,1,3);

		alignWidth(new HTMLPair[]{stylePair,styleClassPair});
		
		addPairComponent(titlePair);
		addPairComponent(stylePair);
		addPairComponent(styleClassPair);
 	}

	private void createMiddleColumn(Composite parent){
		// The empty first value lets the user leave dir unset; ltr and rtl are shown with
		// localized labels.
		dirPair = new DropDownPair(this, new String[]{tagName},"dir", parent, Messages.Attr_Direction,
				new String[]{"", "ltr", "rtl"},new String[]{"",Messages.Dir_LeftToRight,Messages.Dir_RightToLeft},true);

		// The same language list serves as both the stored values and the shown labels.
		langPair = new DropDownPair(this,new String[]{tagName}, "lang", parent, Messages.Attr_Language, getLanguages(),getLanguages(),true); //$NON-NLS-1$

		resetPairContainer(dirPair,0,1);
		resetPairContainer(langPair,0,1);

		alignWidth(new HTMLPair[]{dirPair,langPair});

		addPairComponent(dirPair);
		addPairComponent(langPair);
	 }

	/**
	 * Adds no widgets, so the right area composite stays empty.
	 */
	private void createRightColumn(Composite parent){
	 }

	// valuechange 処理
	public void fireValueChange(AVData data){
		// Every pair on this page targets the body tag, so the changed data is applied without
		// checking which pair sent it.
		launchCommand(tagName, data);
	}	

	public void updateData(AVEditorContextProvider editorContext){
		super.updateData(editorContext);
	}

	/**
	 * Each pair is disposed before the base page is disposed.
	 */
	public void dispose(){
		dispose(titlePair);
		dispose(stylePair);
		dispose(styleClassPair);
		dispose(dirPair);
		dispose(langPair);

   		super.dispose();
	}
	
	public String getHelpId() {
		return "body"; //$NON-NLS-1$
	}	
}
