/*
 * Table model layout whose preLayout and flush only delegate upward.
 */
package com.ibm.etools.webedit.render.internal.layout;

import com.ibm.etools.xve.renderer.layout.html.TableModelLayout;

public class VctTableModelLayout extends TableModelLayout {

	public void preLayout() {
		super.preLayout();
	}

	protected void flush() {
		super.flush();
	}

}
