/*
 * Builds a card with one build host whose children are a hardware and an OS entry and a
 * recommendation count of 2, then checks that populate hands back those very child objects and the
 * count, and that the card reports no executables.
 */
package com.ibm.etools.multicore.tuning.views.scorecard.view;

import static org.junit.Assert.*;

import java.util.UUID;

import org.junit.Test;

import com.ibm.etools.multicore.tuning.data.scorecard.api.IAppScoreCardEntry.ScoreEntryType;
import com.ibm.etools.multicore.tuning.data.scorecard.impl.AppScoreCard;
import com.ibm.etools.multicore.tuning.data.scorecard.impl.AppScoreCardEntryChild;
import com.ibm.etools.multicore.tuning.data.scorecard.impl.AppScoreCardEntryParentAdd;

/** The score card editor's input picks the host's hardware/OS children and the counted recommendations. */
public class ScoreCardEditorInputTest {

	@Test
	public void populateTakesHostEntriesAndRecommendationCount() {
		AppScoreCard card = new AppScoreCard("app");
		AppScoreCardEntryParentAdd build = new AppScoreCardEntryParentAdd(ScoreEntryType.BUILD_HOST, "HOST_NAME", "b1");
		AppScoreCardEntryChild hw = new AppScoreCardEntryChild(ScoreEntryType.BUILD_HOST, "HW", "POWER7");
		AppScoreCardEntryChild os = new AppScoreCardEntryChild(ScoreEntryType.BUILD_HOST, "OS_NAME", "AIX");
		build.addEntry(hw);
		build.addEntry(os);
		card.addEntry(ScoreEntryType.BUILD_HOST, build);
		card.setRecommendationsNumber(2);

		ScoreCardEditorInput input = new ScoreCardEditorInput(UUID.randomUUID(), card);
		input.populate();
		// assertSame checks identity, so the getters must return the child entries that were
		// added, not equal copies.
		assertSame(hw, input.getBuildHostHardware());
		assertSame(os, input.getBuildHostOS());
		assertEquals(2, input.getRecommendationsNumber());
		assertFalse(input.hasExecutables());
	}
}
