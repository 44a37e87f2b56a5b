// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), a flow figure
package com.ibm.etools.xve.renderer.figures;

import java.util.List;
import org.eclipse.draw2d.IFigure;
import com.ibm.etools.xve.renderer.style.Style;
/** A figure laid out in the flow; it keeps the boxes (fragments) its layout produced. */
public interface IFlowFigure extends IFigure {
	Style getStyle();
	void setStyle(Style style);
	List getFragments();
}
