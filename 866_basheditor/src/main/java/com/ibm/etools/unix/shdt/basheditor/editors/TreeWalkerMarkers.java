/*
 * Collects the ErrorInfo of each parse-tree node in error, depth first from the parser's top-level
 * children. Subclasses iterate this list afterwards, so walk must run before iterator.
 */
package com.ibm.etools.unix.shdt.basheditor.editors;

import com.ibm.etools.unix.shdt.parser.BashNode;
import com.ibm.etools.unix.shdt.parser.BashParser;
import com.ibm.etools.unix.shdt.parser.ErrorInfo;

import java.util.ArrayList;
import java.util.Iterator;

public class TreeWalkerMarkers extends TreeWalker {

	/**
	 * The list is never cleared, so a second walk appends its entries after those of the first.
	 */
	ArrayList<ErrorInfo> _errorInfoList = new ArrayList<ErrorInfo>();

	public TreeWalkerMarkers(BashParser sp) {
		super(sp);
	}

	void walk() {

		BashNode[] children = _sp.getChildren();
		if (children != null) {
			walk(children);
		}
	}

	Iterator<ErrorInfo> iterator() {
		return _errorInfoList.iterator();
	}

	private void walk(BashNode[] children) {

		for (int i = 0; i < children.length; i++) {

			BashNode child = children[i];

			if (child == null) {
				// A null child is reported and its subtree is skipped; the loop continues with the
				// next sibling.
				com.ibm.etools.unix.shdt.basheditor.InternalError.callHome("No Children should be null");
			} else {

				if (child.inError()) {

					ErrorInfo ei = child.getErrorInfo();
					_errorInfoList.add(ei);
				}

				if (child.hasChildren()) {
					walk(children[i].getChildren());
				}
			}
		}
	}
}
