// Stand-in for the Web Tools XSD editor outline (org.eclipse.wst.xsd.ui, which no registry serves):
// a schema component adapter as shown in an outline tree.
package org.eclipse.wst.xsd.ui.internal.adt.outline;

import org.eclipse.swt.graphics.Image;

public interface ITreeElement {

	ITreeElement[] getChildren();

	boolean hasChildren();

	String getText();

	Image getImage();
}
