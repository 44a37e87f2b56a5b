/*
 * File part whose browse button comes from PartsUtil's file browse button factory, built on the
 * root composite rather than on the parent argument.
 */
package com.ibm.etools.jsf.support.attrview.parts;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class BeanPart extends FilePart {
	public BeanPart(Composite parent, String label) {
		super(parent, label);
	}
	protected Button createBrowseButton(Composite parent) {
		return PartsUtil.createFileBrowseButton(getRoot());
	}
}
