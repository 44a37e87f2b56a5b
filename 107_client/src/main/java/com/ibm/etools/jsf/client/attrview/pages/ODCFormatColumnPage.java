/*
 * Format-column page that remembers every pair it registers in a lazily created set, so that
 * getPairs can return them and dispose can release them before the parent tears down. Attribute
 * edits outside the format components become one ChangeNodeAttributeCommand against the single
 * target node.
 */
package com.ibm.etools.jsf.client.attrview.pages;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.pairs.JsfPair;
import com.ibm.etools.jsf.client.core.utils.ODCTagUtil;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.NamedValue;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeNodeAttributeCommand;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public abstract class ODCFormatColumnPage extends FormatColumnPage {
	private Set<HTMLPair> fPairs;

	public ODCFormatColumnPage(String name) {
		super(name);
	}

	/**
	 * Creates the set on first use; until a pair is added, fPairs stays null and readers must
	 * handle that case.
	 */
	private Set<HTMLPair> assignPairSet() {
		if (fPairs == null) {
			fPairs = new HashSet();
		}
		return getPairSet();
	}

	private Set<HTMLPair> getPairSet() {
		return fPairs;
	}

	private void addPairToSet(HTMLPair pair) {
		if (pair == null)
			return;
		Set<HTMLPair> pairs = assignPairSet();
		pairs.add(pair);
	}

	/**
	 * Returns an empty array before any pair is added. Order follows the HashSet, and a pair added
	 * twice appears once.
	 */
	protected Object[] getPairs() {
		Set<HTMLPair> pairs = getPairSet();
		if (pairs == null)
			return new Object[0];
		return pairs.toArray();
	}

	protected void addPairComponent(HTMLPair pair) {
		addPairToSet(pair);
		super.addPairComponent(pair);
	}

	/**
	 * Both overloads record the pair first, then hand it to the matching parent method.
	 */
	protected void addPairComponent(JsfPair pair) {
		addPairToSet(pair);
		super.addPairComponent(pair);
	}

	/**
	 * Format components are checked first and handled entirely by fireFormatComponentValueChange.
	 * Only after that are non-attribute data, a missing target node or a null attribute name
	 * dropped.
	 */
	public void fireValueChange(AVData data) {
		if (containsFormatComponent(data)) {
			fireFormatComponentValueChange(data);
			return;
		}
		if (!(data instanceof AttributeData))
			return; // default pages only handle attributes data...

		Node node = getTargetNode(data);
		if (node == null)
			return; // no application

		AttributeData attrData = (AttributeData) data;
		String attrName = attrData.getAttributeName();
		if (attrName == null)
			return;

		List<Node> nodes = new Vector<Node>();
		nodes.add(node);

		List<NamedValue> attributes = new Vector<NamedValue>();
		String attrValue = attrData.getValue();
		// The flag records whether a value is present, so a null value gives false.
		NamedValue namedValue = new NamedValue(attrName, attrValue, attrValue != null);
		attributes.add(namedValue);

		NodeListPicker picker = getNodeListPicker(attrData);
		RangeCommand command = new ChangeNodeAttributeCommand(attrData, picker, nodes, attributes);
		launchCommand(command);
	}

	public void dispose() {
		disposePairs();
		super.dispose();
	}

	private void disposePairs() {
		Set pairs = getPairSet();
		if (pairs == null)
			return;
		Iterator it = pairs.iterator();
		while (it.hasNext()) {
			Object obj = it.next();
			// JsfPair is tested first because JsfPair objects also pass through the HTMLPair
			// branch of addPairToSet; testing it first selects the more specific dispose overload.
			if (obj instanceof JsfPair) {
				JsfPair pair = (JsfPair) obj;
				dispose(pair);
			} else if (obj instanceof HTMLPair) {
				HTMLPair pair = (HTMLPair) obj;
				dispose(pair);
			}
		}
	}

	/**
	 * Never returns null: a non-node selection or a null lookup result yields an empty array.
	 */
	public String[] collectAttributeNames(String valueRef, String referenceName) {
		AVSelection selection = getSelection();
		String[] attributeNames = (String[]) null;
		if (selection instanceof NodeSelection) {
			NodeSelection nodeSelection = (NodeSelection) selection;
			Document document = nodeSelection.getDocument();
			attributeNames = ODCTagUtil.collectAttributeNames(valueRef, referenceName, document);
		}
		if (attributeNames == null)
			attributeNames = new String[0];
		return attributeNames;
	}
}
