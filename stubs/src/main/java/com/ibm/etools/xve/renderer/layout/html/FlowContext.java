// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), the flow context of the container layouts
package com.ibm.etools.xve.renderer.layout.html;

import com.ibm.etools.xve.renderer.layout.box.LayoutBox;
import com.ibm.etools.xve.renderer.layout.box.LineBox;
/** What a container layout offers the layouts of its children. */
public interface FlowContext {
	AbsoluteLayoutContext getAbsoluteContext();
	IListBoxContext getListBoxContext();
	LineBox getCurrentLine();
	void endLine();
	void addToCurrentLine(LayoutBox box);
	void allowLeadingSpace(boolean allow);
	boolean expandWidth();
}
