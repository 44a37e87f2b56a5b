package com.ibm.etools.attrview;

import java.util.EventObject;

/** Attributes view framework: an editor context changed: the source of the change and its reason. */
public class AVEditorContextChangedEvent extends EventObject {
	private static final long serialVersionUID = 1L;
	/** 0: the selection changed; 1: the document changed */
	public final int reason;
	public final AVEditorContextProvider editorContext;

	public AVEditorContextChangedEvent(Object source, int reason, AVEditorContextProvider editorContext) {
		super(source);
		this.reason = reason;
		this.editorContext = editorContext;
	}
}
