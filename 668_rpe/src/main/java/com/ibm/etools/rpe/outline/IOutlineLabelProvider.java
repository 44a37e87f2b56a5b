package com.ibm.etools.rpe.outline;

import com.ibm.etools.rpe.IEditorContext;

import org.eclipse.swt.graphics.Image;
import org.w3c.dom.Node;

/**
 * Written (in no part): a label provider contributed at the extension point
 * com.ibm.etools.rpe.OutlineLabelProviders (element label_provider, class, priority); the outline asks
 * each one in priority order and takes the first non-null answer.
 */
public interface IOutlineLabelProvider {
	/**
	 * @param labelStyle one of the label styles of {@link IEditorContext}
	 * @return the text to show for the node, or null to leave it to the next provider
	 */
	public String getText(Node node, IEditorContext editorContext, int labelStyle);

	/**
	 * @return the image to show for the node, or null to leave it to the next provider
	 */
	public Image getImage(Node node, IEditorContext editorContext);
}
