// Stand-in for the Web Tools WSDL editor outline (org.eclipse.wst.wsdl.ui, which no registry serves):
// a WSDL component adapter as shown in an outline tree.
package org.eclipse.wst.wsdl.ui.internal.asd.outline;

import org.eclipse.swt.graphics.Image;

public interface ITreeElement {

	String getText();

	Image getImage();
}
