package com.ibm.etools.rpe.html.internal.commands;

import com.ibm.etools.rpe.commands.AbstractDOMModifyCommand;
import com.ibm.etools.rpe.util.NodeUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Appends a track element with the given src as the last child of the target media element.
 */
public class AddTrackCommand extends AbstractDOMModifyCommand {

	private String srcAttribute;

	/**
	 * Construct a new <code>AddTrackCommand</code> for given node.
	 * 
	 * @param target
	 *            the context node
	 * @param srcAttribute
	 *            the filename to set in src attribute of the track
	 */
	public AddTrackCommand(Node target, String srcAttribute) {
		setTargetNode(target);
		this.srcAttribute = srcAttribute;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.rpe.commands.AbstractDOMModifyCommand#doExecute()
	 */
	protected void doExecute() {
		Node parent = getTargetNode();
		// The owner document is fetched before the null check, so a null target fails here.
		Document doc = parent.getOwnerDocument();

		if (parent != null) {
			Element newSource = doc.createElement("track"); //$NON-NLS-1$
			newSource.setAttribute("src", srcAttribute);//$NON-NLS-1$

			parent.appendChild(newSource);

			setNewNodes(newSource);

			// fix indentation
			NodeList nl = parent.getChildNodes();
			Node n[] = new Node[nl.getLength()];
			for (int i = 0; i < nl.getLength(); i++) {
				n[i] = nl.item(i);
			}
			NodeUtil.formatNodes(n);
		}
	}
}
