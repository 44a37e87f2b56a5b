// Stand-in for the integration developer's visual editor (com.ibm.wbit.visual.editor.common.ContainerWrapper, the
// maker's library): the model of a container edit part, framing one content model object.
package com.ibm.wbit.visual.editor.common;

public class ContainerWrapper {

	private final Object content;

	public ContainerWrapper(Object content) {
		this.content = content;
	}

	/** The framed model object. */
	public Object getContent() {
		return content;
	}
}
