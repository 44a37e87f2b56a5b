/*
 * Binds one string attribute of the given tags to a FileImageButtonPart. Each constructor builds
 * the CSStringData model first and hands it to the part, along with the library pair and either a
 * type string or an image flag.
 */
package com.ibm.etools.jsf.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.jsf.attrview.parts.FileImageButtonPart;
import com.ibm.etools.webedit.common.attrview.data.CSStringData;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;

import org.eclipse.swt.widgets.Composite;

public class FileImageButtonPair extends JsfPair {

	public FileImageButtonPair(AVPage page, String[] tagName, Composite parent, String title, String attrName, String type, StringPair libraryPair) {
		data = new CSStringData(page, tagName, attrName);
		// tagName must hold at least one entry, because its first element is passed to the part.
		part = new FileImageButtonPart(data, parent, title, type, attrName, libraryPair, tagName[0]);
	}	
	public FileImageButtonPair(AVPage page, String[] tagName, Composite parent, String title, String attrName, boolean isImage, StringPair libraryPair) {
		data = new CSStringData(page, tagName, attrName);
		part = new FileImageButtonPart(data, parent, title, isImage, attrName, libraryPair, tagName[0]);
	}
}
