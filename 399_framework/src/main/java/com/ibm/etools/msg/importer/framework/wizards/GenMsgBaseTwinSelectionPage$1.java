/*
 * Labels each list element by the definition name of its import definition-and-message-name pair,
 * and shows null as an empty string.
 */
package com.ibm.etools.msg.importer.framework.wizards;

import org.eclipse.jface.viewers.LabelProvider;

final class GenMsgBaseTwinSelectionPage$1 extends LabelProvider {
	final GenMsgBaseTwinSelectionPage this$0;

	GenMsgBaseTwinSelectionPage$1(GenMsgBaseTwinSelectionPage twinSelectionPage1) {
		this$0 = twinSelectionPage1;
	}

	public String getText(Object obj) {
		return obj == null ? "" : ((ImportOptions.ImportDefinitionAndMessageName) obj).getDefinitionName(); //$NON-NLS-1$
	}
}
