// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), a list box context
package com.ibm.etools.xve.renderer.layout.html;

/** The list box its items report to while being laid out. */
public interface IListBoxContext {
	void addListBoxItem(IListBoxItem item);
	boolean isDisabled();
	boolean isDropDownButton();
	void requestInversed(IListBoxItem item);
}
