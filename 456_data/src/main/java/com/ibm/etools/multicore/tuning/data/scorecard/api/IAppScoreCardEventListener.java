package com.ibm.etools.multicore.tuning.data.scorecard.api;

/** Is told of the changes of a score card. */
public interface IAppScoreCardEventListener {
	void handleChange(IAppScoreCardEvent event);
}
