package com.ibm.etools.portlet.peopleawareness.actions;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The person insert action carries the palette id its feedback lookup matches and its own label. */
public class InsertPersonActionTest {

	@Test
	public void actionHasThePersonPaletteIdAndLabel() {
		InsertPersonAction action = new InsertPersonAction();
		assertEquals(PersonActionConstant.PERSON, action.getId());
		assertEquals("UI insert a person", action.getText());
	}
}
