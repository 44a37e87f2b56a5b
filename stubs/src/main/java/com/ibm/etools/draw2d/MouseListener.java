// Stand-in for the maker's pre-Eclipse Draw2d (com.ibm.etools.draw2d): a listener to mouse presses,
// releases and double clicks on a figure.
package com.ibm.etools.draw2d;

public interface MouseListener {
	void mousePressed(MouseEvent me);

	void mouseReleased(MouseEvent me);

	void mouseDoubleClicked(MouseEvent me);
}
