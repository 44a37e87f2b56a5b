/*
 * Checks that a rename whose arguments turn reference updating off passes the condition check and
 * yields no change, so the diagrams are left as they are.
 */
package com.ibm.etools.model2.diagram.faces.internal.refactoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.ltk.core.refactoring.participants.RenameArguments;
import org.junit.Test;

/** A rename that does not update references leaves the diagrams alone: no change. */
public class DiagramFacesRenameParticipantTest {

	@Test
	public void noReferenceUpdateNoChange() throws Exception {
		DiagramFacesRenameParticipant participant = new DiagramFacesRenameParticipant();
		// The false second argument turns off reference updates.
		participant.addElement(new Object(), new RenameArguments("b.jsp", false));
		assertTrue(participant.checkConditions(null, null).isOK());
		assertNull(participant.createChange(null));
		assertEquals("Update web diagrams", participant.getName());
	}
}
