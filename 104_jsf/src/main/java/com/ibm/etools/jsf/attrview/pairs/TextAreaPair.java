/*
 * Edits a string attribute in a text area whose line delimiters are converted by a
 * TextAreaConverter. The overloads add layout flags, a vertical span and validAttProject, each
 * passed to an AdvancedValidatorPart.
 */
package com.ibm.etools.jsf.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.jsf.attrview.parts.AdvancedValidatorPart;
import com.ibm.etools.webedit.common.attrview.data.CSStringData;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class TextAreaPair extends JsfPair {

	public TextAreaPair(AVPage page, String[] tagName, Composite parent, String attrName, String title) {
		TextAreaConverter converter = new TextAreaConverter();
		data = new CSStringData(page, tagName, attrName);
		part = new AdvancedValidatorPart(data, parent, title, converter);
	}

	public TextAreaPair(AVPage page, String[] tagName, Composite parent, String attrName, String title, boolean resizable, boolean showLabelLocaltion, boolean block, int vertiSpan) {
		TextAreaConverter converter = new TextAreaConverter();
		data = new CSStringData(page, tagName, attrName);
		// resizable and showLabelLocaltion arrive in that order but are passed to the part
		// swapped, with the label flag first; keep this mapping when editing either signature.
		part = new AdvancedValidatorPart(data, parent, title, converter, showLabelLocaltion, resizable, block, vertiSpan);
	}

	public TextAreaPair(AVPage page, String[] tagName, Composite parent, String attrName, String title, boolean resizable, boolean showLabelLocaltion, boolean block, int vertiSpan, String validAttProject) {
		TextAreaConverter converter = new TextAreaConverter();
		data = new CSStringData(page, tagName, attrName);
		part = new AdvancedValidatorPart(data, parent, title, converter, showLabelLocaltion, resizable, block, vertiSpan, validAttProject);
	}
	
	/**
	 * Returns the underlying Text widget; part must be an AdvancedValidatorPart, which every
	 * constructor here sets.
	 */
	public Text getTextArea() {
		return ((AdvancedValidatorPart)part).getTextControl();
	}
}
