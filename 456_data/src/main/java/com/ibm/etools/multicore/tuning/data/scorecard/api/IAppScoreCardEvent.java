package com.ibm.etools.multicore.tuning.data.scorecard.api;

/** A change of a score card. */
public interface IAppScoreCardEvent {
	/** What changed. */
	public enum IAppScoreCardEventType {
		RECOMMENDATION_NUMBER
	}

	IAppScoreCard getScoreCard();

	IAppScoreCardEventType getEventType();

	Object getEventValue();
}
