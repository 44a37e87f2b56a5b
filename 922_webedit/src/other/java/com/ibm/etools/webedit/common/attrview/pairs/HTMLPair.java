/*
 * Abstract holder of one data component and the part that displays it; subclass constructors
 * assign both fields. Enabled state, container and label all come from the part and fall back to
 * false or null when no part is set.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPart;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * データコンポーネントとパートコンポーネントをセットにして保持するクラスです。
 */
abstract public class HTMLPair {
	protected AVData data;
	protected AVPart part;

	protected HTMLPair() {
	}

public boolean isEnabled() {
	if (part != null) return part.isEnabled();
	return false;
}

public Composite getContainer() {
	if (part != null) return part.getContainer();
	return null;
}

public AVData getData() {
	return data;
}

public Label getLabel() {
	if (part != null) return part.getAccLabel();
	return null;
}

public AVPart getPart() {
	return part;
}

public void setData(AVData data) {
	this.data = data;
}

public void setEnabled(boolean enable) {
	if (part != null) part.setEnabled(enable);
}

public void setPart(AVPart part) {
	this.part = part;
}
}
