package com.ibm.etools.jsf.facelet.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.jsf.facelet.internal.attrview.data.TargetsData;
import com.ibm.etools.jsf.facelet.internal.attrview.parts.TargetsPart;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

/** The targets attribute of the composite tags: the ids of attrName, edited in a TargetsPart (written in; in no part). */
public class TargetsPair extends HTMLPair {

	public TargetsPair(AVPage page, Composite parent, String[] tagNames, String attrName, String title, String componentType) {
		data = new TargetsData(page, tagNames, attrName);
		part = new TargetsPart(data, parent, title, componentType);
	}
}
