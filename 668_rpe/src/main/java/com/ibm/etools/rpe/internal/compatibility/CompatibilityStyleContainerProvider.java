/*
 * Supplies style containers for a DOM model. Each read request gets a new
 * DefaultDocumentStyleHTMLImpl, or null for a null model. Edit requests get one cached
 * StyleEditContainer that reports the model but no head node.
 */
package com.ibm.etools.rpe.internal.compatibility;

import com.ibm.etools.webedit.common.utils.DefaultDocumentStyleHTMLImpl;
import com.ibm.etools.webedit.common.utils.DocumentStyleEdit;
import com.ibm.etools.webedit.common.utils.DocumentStyleHTML;
import com.ibm.etools.webedit.common.utils.StyleContainerProvider;
import com.ibm.etools.webedit.common.utils.StyleEditContainerProvider;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

public class CompatibilityStyleContainerProvider implements
		StyleContainerProvider, StyleEditContainerProvider {

	class StyleEditContainer implements DocumentStyleEdit {

		private IDOMModel model;

		StyleEditContainer(IDOMModel model) {
			this.model = model;
		}

		public IDOMModel getModelForStyleEdit() {
			return model;
		}

		public IDOMNode getHeadNodeForStyleEdit() {
			return null;
		}

	}

	private StyleEditContainer container = null;

	public DocumentStyleHTML getStyleContainer(IDOMModel model) {
		return (model == null) ? null
				: new DefaultDocumentStyleHTMLImpl(model);
	}

	/**
	 * The edit container is built on the first call and reused afterwards, so later calls get the
	 * container holding the first model passed, whatever model they pass.
	 */
	public DocumentStyleEdit getStyleEditContainer(IDOMModel model) {
		if (container == null) {
			container = new StyleEditContainer(model);
		}
		return container;
	}

}
