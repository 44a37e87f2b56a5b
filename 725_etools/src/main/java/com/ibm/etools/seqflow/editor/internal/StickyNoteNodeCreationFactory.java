/*
 * Creates sticky note model objects through the sequence flow EMF factory and reports the "Note"
 * type that template drops compare against.
 */
package com.ibm.etools.seqflow.editor.internal;

import com.ibm.etools.eflow.emf.SeqMOF;

import org.eclipse.gef.requests.CreationFactory;

/**
 * A sticky note creation factory.
 */
public class StickyNoteNodeCreationFactory implements CreationFactory {

	public Object getNewObject() {
		return SeqMOF.seqFlowFactory.createStickyNoteNode();
	}

	public Object getObjectType() {
		return StickyNoteNodeCreationTool.OBJECTTYPE_STICKYNOTE;
	}

}
