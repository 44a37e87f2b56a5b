package com.ibm.etools.systems.editor;

import com.ibm.lpex.core.LpexView;

/** Sets up each view a system text editor makes. */
public interface ILpexViewInitializer {

	public void initializeLpexView(LpexView view);
}
