/*
 * Holds the editor's settings for a node: an input-node flag, a use-defaults flag, and two ordered
 * lists of input and output terminal names. The add methods create a list again if it is null
 * before appending to it. createSubElement builds editor-specific groups or nested nodes and
 * attaches them to this node's sub-elements.
 */
package com.ibm.etools.mft.node.editor;

import com.ibm.etools.mft.flow.promotion.NodeSpec;

import java.util.Vector;

import org.eclipse.ui.model.IWorkbenchAdapter;

/**
 * An EditorNodeSpec is an extension of the NodeSpec class for the UI Editor,
 * adding input and output terminals.
 *
 *
 */
public class EditorNodeSpec extends NodeSpec {

	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	private boolean 	inputNode;

	private boolean 	useDefaults;

	private Vector 		inputTerminals 	= new Vector();

	private Vector 		outputTerminals = new Vector();

	public EditorNodeSpec(IWorkbenchAdapter parent) {
		super(parent);
	}

	public void addInTerminal(String inTerminal) {
		if (inputTerminals == null) {
			inputTerminals = new Vector();
		}
		inputTerminals.add(inTerminal);
	}

	public void addOutTerminal(String outTerminal) {
		if (outputTerminals == null) {
			outputTerminals = new Vector();
		}
		outputTerminals.add(outTerminal);
	}

	/**
	 * This method overrides the parent class to ensure that a sub-element of the
	 * editor's type is created: 1 creates a group, 2 creates a node.
	 */
	public IWorkbenchAdapter createSubElement(int subElementType) {
		IWorkbenchAdapter newElement = null;
		// Type 1 makes an EditorGroupSpec, whose own createSubElement gives AttributeSpec
		// children, and type 2 makes a nested EditorNodeSpec. Any other value returns null and
		// adds nothing.
		if (subElementType == 1) {
			newElement = new EditorGroupSpec(this);
		}
		else if (subElementType == 2) {
			newElement = new EditorNodeSpec(this);
		}
		if (newElement != null) {
			getSubElements().add(newElement);
		}
		return newElement;
	}

	public Vector getInputTerminals() {
		return inputTerminals;
	}

	public Vector getOutputTerminals() {
		return outputTerminals;
	}

	public boolean isInputNode() {
		return inputNode;
	}

	public boolean isUseDefaults() {
		return this.useDefaults;
	}

	/**
	 * Vector.remove drops only the first equal name, so a name that was added twice stays listed
	 * once.
	 */
	public void removeInTerminal(String inTerminal) {
		inputTerminals.remove(inTerminal);
	}

	public void removeOutTerminal(String outTerminal) {
		outputTerminals.remove(outTerminal);
	}

	public void setInputNode(boolean inputNode) {
		this.inputNode = inputNode;
	}

	public void setUseDefaults(boolean useDefaults) {
		this.useDefaults = useDefaults;
	}
}
