/*
 * Adapts the navigator nodes to the common navigator's label interfaces by passing requests for
 * text, styled text and status line descriptions to the node. Elements that are not nodes get
 * null, or an empty styled string. The init, restoreState and saveState hooks do nothing, because
 * the provider keeps no state.
 */
package com.ibm.etools.struts.projnavigator;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.struts.Images;
import com.ibm.etools.struts.projnavigator.nodes.StrutsProjNavExceptionNode;
import com.ibm.etools.struts.projnavigator.nodes.StrutsProjNavFormBeanCategoryNode;
import com.ibm.etools.struts.projnavigator.nodes.StrutsProjNavFormBeanNode;
import com.ibm.etools.struts.projnavigator.nodes.StrutsProjNavFormBeanPropertyFieldNode;
import com.ibm.etools.struts.projnavigator.nodes.StrutsProjNavForwardNode;

import org.eclipse.jface.viewers.DelegatingStyledCellLabelProvider.IStyledLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.navigator.ICommonContentExtensionSite;
import org.eclipse.ui.navigator.ICommonLabelProvider;

/** Texts, images and status line descriptions of the Struts navigator nodes. */
public class StrutsProjNavLabelProvider extends LabelProvider implements ICommonLabelProvider, IStyledLabelProvider {

	public String getText(Object element) {
		return element instanceof StrutsProjNavNode ? ((StrutsProjNavNode) element).getText() : null;
	}

	public StyledString getStyledText(Object element) {
		return element instanceof StrutsProjNavNode ? ((StrutsProjNavNode) element).getStyledText() : new StyledString();
	}

	public Image getImage(Object element) {
		if (!(element instanceof StrutsProjNavNode))
			return null;
		// The node's own image wins. The instanceof chain below runs only when the node gives
		// null, and the first check that matches decides the image.
		Image image = ((StrutsProjNavNode) element).getImage();
		if (image != null)
			return image;
		if (element instanceof StrutsProjNavFormBeanCategoryNode)
			return Images.getFormBeanCategory16();
		if (element instanceof StrutsProjNavFormBeanNode)
			return Images.getFormBean16();
		if (element instanceof StrutsProjNavForwardNode)
			return Images.getForward16();
		if (element instanceof StrutsProjNavExceptionNode)
			return Images.getExceptions16();
		if (element instanceof StrutsProjNavFormBeanPropertyFieldNode)
			return Images.getBean16();
		return null;
	}

	public String getDescription(Object element) {
		if (!(element instanceof StrutsProjNavNode))
			return null;
		StrutsProjNavNode node = (StrutsProjNavNode) element;
		// Only a link element gives a file name, which is the full workspace path of its
		// container's resource. Other elements, and links without a container, pass an empty name
		// to the node's status line message.
		Object data = node.getElement();
		String fileName = data instanceof ILink && ((ILink) data).getContainer() != null
				? ((ILink) data).getContainer().getResource().getFullPath().toString() : ""; //$NON-NLS-1$
		return node.getStatusLineMessage(node.getText(), fileName);
	}

	public void init(ICommonContentExtensionSite config) {
	}

	public void restoreState(IMemento memento) {
	}

	public void saveState(IMemento memento) {
	}
}
