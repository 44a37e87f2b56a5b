package com.ibm.etools.tui.ui.layout;

/** What gives the mapper between the character grid and pixels. */
public interface ITuiLayoutMapperProvider {
	ITuiLayoutMapper getTuiLayoutMapper();
}
