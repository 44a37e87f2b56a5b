// Stand-in for Web Tools' HTML core (org.eclipse.wst.html.core), which neither Debian nor a registry
// serves: the tag adapter an element of unknown tag carries so that its original start and end tag
// text is written back as it was. Each text is handed out once (the next read gives null).
package org.eclipse.wst.html.core.internal.document;

import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.document.TagAdapter;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;

public class UnknownTagAdapter implements TagAdapter {
	private String startTag;
	private String endTag;

	public void setStartTag(String startTag) {
		this.startTag = startTag;
	}

	public void setEndTag(String endTag) {
		this.endTag = endTag;
	}

	public String getStartTag(IDOMElement element) {
		String tag = startTag;
		startTag = null;
		return tag;
	}

	public String getEndTag(IDOMElement element) {
		String tag = endTag;
		endTag = null;
		return tag;
	}

	public boolean isEndTag() {
		return false;
	}

	public boolean isAdapterForType(Object type) {
		return type == TagAdapter.class;
	}

	public void notifyChanged(INodeNotifier notifier, int eventType, Object changedFeature, Object oldValue, Object newValue, int pos) {
	}
}
