package com.ibm.etools.model2.diagram.struts.internal.refactoring;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.ltk.core.refactoring.participants.RenameArguments;
import org.junit.Test;

/** With no web diagram open there is nothing to rename in diagrams: the participant adds no change. */
public class DiagramStrutsRenameParticipantTest {

	@Test
	public void noOpenDiagramNoChange() throws Exception {
		DiagramStrutsRenameParticipant participant = new DiagramStrutsRenameParticipant();
		participant.addElement(new Object(), new RenameArguments("newAction", true));
		assertTrue(participant.checkConditions(null, null).isOK());
		assertNull(participant.createChange(null));
	}
}
