package com.ibm.etools.team.sclm.bwb.view;

/** An SCLM view whose content can be shown again after a change. */
public interface ISCLMView {

	/** Shows the current content again. */
	public void refresh();
}
