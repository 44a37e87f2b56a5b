package com.ibm.etools.attrview;

import java.util.EventObject;

/**
 * Attributes view framework: the view shows other contents (or refreshed them): the contents, the
 * reason, the editor context, and the contributor and inner contents when a contributor's view
 * wraps them.
 */
public class AVContentsChangedEvent extends EventObject {
	private static final long serialVersionUID = 1L;
	public final AVContents contents;
	public final int reason;
	public final AVEditorContextProvider editorContext;
	public final AttributesViewContributor contributor;
	public final AVContents activeContents;

	public AVContentsChangedEvent(AVContents contents, int reason, AVEditorContextProvider editorContext) {
		this(contents, reason, editorContext, null, contents);
	}

	public AVContentsChangedEvent(AVContents contents, int reason, AVEditorContextProvider editorContext, AttributesViewContributor contributor, AVContents activeContents) {
		super(contents != null ? (Object) contents : "");
		this.contents = contents;
		this.reason = reason;
		this.editorContext = editorContext;
		this.contributor = contributor;
		this.activeContents = activeContents;
	}
}
