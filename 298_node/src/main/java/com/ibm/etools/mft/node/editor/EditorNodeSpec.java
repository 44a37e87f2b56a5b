package com.ibm.etools.mft.node.editor;

import com.ibm.etools.mft.flow.promotion.NodeSpec;

import java.util.Vector;

import org.eclipse.ui.model.IWorkbenchAdapter;

/**
 * Node specification holding ordered lists of input and output terminal names, along with flags
 * for defaults, input-node role and dynamic terminals.
 */
public class EditorNodeSpec extends NodeSpec {
	public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

	private Vector inputTerminals;
	private Vector outputTerminals;
	private boolean useDefaults = true;
	private boolean inputNode;
	private boolean supportsDynamicOutputTerminals = false;
	private boolean supportsDynamicInputTerminals  = false;

	public EditorNodeSpec(IWorkbenchAdapter parent) {
		super(parent);
		inputTerminals = new Vector();
		outputTerminals = new Vector();
	}

	/**
	 * Appends the terminal specified to the input terminal vector.
	 * 
	 * @param terminal
	 *            java.lang.String
	 */
	public void addInTerminal(String terminal) {
		// The Vectors are created in the constructor; this guard only matters if a field is nulled
		// elsewhere.
		if (inputTerminals == null) {
			inputTerminals = new Vector();
		}
		// Duplicates are allowed; the same name may be appended more than once.
		inputTerminals.add(terminal);
	}

	/**
	 * Appends the terminal specified to the output terminals vector.
	 * 
	 * @param terminal
	 *            java.lang.String
	 */
	public void addOutTerminal(String terminal) {
		if (outputTerminals == null) {
			outputTerminals = new Vector();
		}
		outputTerminals.add(terminal);
	}

	/**
	 * Creates a child group spec (type 1) or node spec (type 2) and adds it
	 * to the sub-elements; returns null for any other type.
	 */
	public org.eclipse.ui.model.IWorkbenchAdapter createSubElement(int subType) {
		IWorkbenchAdapter subElem = null;

		if (subType == 1) {
			subElem = new EditorGroupSpec(this);
		}
		else if (subType == 2){
			subElem = new EditorNodeSpec(this);
		}

		if (subElem != null) {
			getSubElements().add(subElem);
		}
		return subElem;
	}

	/**
	 * @return Returns the inputTerminals.
	 */
	public Vector getInputTerminals() {
		// Returns the live Vector, not a copy, so changes made by callers alter this spec.
		return inputTerminals;
	}

	/**
	 * @return Returns the outputTerminals.
	 */
	public Vector getOutputTerminals() {
		return outputTerminals;
	}

	/**
	 * @return Returns the inputNode.
	 */
	public boolean isInputNode() {
		return inputNode;
	}

	/**
	 * @return Returns the useDefaults.
	 */
	public boolean isUseDefaults() {
		return useDefaults;
	}

	/**
	 * Deletes the terminal specified from the input terminal vector.
	 * 
	 * @param terminal
	 *            java.lang.String
	 */
	public void removeInTerminal(String terminal) {
		// Removes only the first matching entry; a name that is not present is ignored.
		inputTerminals.remove(terminal);
	}

	/**
	 * Deletes the terminal specified from the output terminal vector.
	 * 
	 * @param terminal
	 *            java.lang.String
	 */
	public void removeOutTerminal(String terminal) {
		// Removes only the first matching entry; a name that is not present is ignored.
		outputTerminals.remove(terminal);
	}

	/**
	 * @param inputNode
	 *            The inputNode to set.
	 */
	public void setInputNode(boolean inputNode) {
		this.inputNode = inputNode;
	}

	/**
	 * @param useDefaults
	 *            The useDefaults to set.
	 */
	public void setUseDefaults(boolean useDefaults) {
		this.useDefaults = useDefaults;
	}

	/**
	 * @return Returns the supportsDynamicInputTerminals.
	 */
	public boolean isSupportsDynamicInputTerminals() {
		return supportsDynamicInputTerminals;
	}

	/**
	 * @param supportsDynamicInputTerminals The supportsDynamicInputTerminals to set.
	 */
	public void setSupportsDynamicInputTerminals(boolean supportsDynamicInputTerminals) {
		this.supportsDynamicInputTerminals = supportsDynamicInputTerminals;
	}

	/**
	 * @return Returns the supportsDynamicOutputTerminals.
	 */
	public boolean isSupportsDynamicOutputTerminals() {
		return supportsDynamicOutputTerminals;
	}

	/**
	 * @param supportsDynamicOutputTerminals The supportsDynamicOutputTerminals to set.
	 */
	public void setSupportsDynamicOutputTerminals(
			boolean supportsDynamicOutputTerminals) {
		this.supportsDynamicOutputTerminals = supportsDynamicOutputTerminals;
	}
}
