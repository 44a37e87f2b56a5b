// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), a list box item
package com.ibm.etools.xve.renderer.layout.html;

/** An item (option) of a list box. */
public interface IListBoxItem {
	void expandListBoxItem(int width);
	void setInversed();
}
