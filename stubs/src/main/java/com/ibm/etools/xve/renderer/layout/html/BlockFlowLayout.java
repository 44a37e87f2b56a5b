// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), the block flow layout
package com.ibm.etools.xve.renderer.layout.html;

/** The layout of a block: its children start on a new line of their own block. */
public class BlockFlowLayout extends AbstractContainerLayout {
	/** Indent of the first line. */
	protected int textIndent;
	/** The parent's expand-width state, read when the block ends. */
	protected boolean prevExpand;
	protected void endBlock() {
		if (context != null) context.endLine();
		super.endBlock();
		if (context != null) context.endLine();
	}
}
