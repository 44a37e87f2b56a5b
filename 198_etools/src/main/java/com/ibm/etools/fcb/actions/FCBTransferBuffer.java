/*
 * Static copy buffer shared by all editors. rememberObjects stores the copied model objects and
 * records each connection's source and target node. prepareForNewPaste clones the nodes into a
 * composition and then rebuilds copied connections between those clones. getClonedObjects hands
 * the clones to the paste. Calls must come in that order: remember once per copy, then prepare
 * before each paste, then fetch. pasteCount counts the pastes since the last copy.
 */
package com.ibm.etools.fcb.actions;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.Connection;
import com.ibm.etools.eflow.InTerminal;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.OutTerminal;
import com.ibm.etools.eflow.TerminalToTerminalLink;
import com.ibm.etools.fcb.plugin.FCBDuplicationDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.gef.ui.actions.UpdateAction;

public class FCBTransferBuffer {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

	/**
	 * Reset to 0 on each copy and incremented by each prepareForNewPaste; for example, the third
	 * paste after a copy sees 3.
	 */
	protected static int pasteCount = 0;
	protected static List originalObjects;
	/**
	 * Maps each original to its clone; it is null until the first paste after a copy and rebuilt
	 * for every paste.
	 */
	protected static Map originalToClone;
	/**
	 * Endpoints are recorded at copy time and later used to find which cloned nodes a copied
	 * connection should join.
	 */
	protected static HashMap connectionToSource;
	protected static HashMap connectionToTarget;
	/**
	 * Updated after each copy so the paste action's enablement follows the buffer contents.
	 */
	protected static UpdateAction pasteAction;

	public static boolean isEmpty() {
		if (originalObjects == null || originalObjects.isEmpty())
			return true;
		return false;
	}

	public static List getClonedObjects() {
		if (originalToClone == null)
			return null;
		
		List clones = new ArrayList();
		clones.addAll(originalToClone.values());
		
		// The clone of the last copied object is moved to the end of the list, so the paste keeps
		// the same last element as the copy.
		Object lastClon = originalToClone.get(originalObjects.get(originalObjects.size() - 1));
		clones.remove(lastClon);
		clones.add(lastClon);
	
		return clones;
	}

	public static int getPasteCount() {
		return pasteCount;
	}

	public static void prepareForNewPaste(Composition composition) {
		if (originalObjects == null)
			return;

		pasteCount++;
		// A fresh map per paste means each paste gets new copies instead of reusing earlier
		// clones.
		originalToClone = new HashMap(originalObjects.size());

		for (Iterator it = originalObjects.iterator(); it.hasNext();) {
			Object obj = it.next();
			if (obj instanceof Node) {
				Node clon = FCBDuplicationDelegate.getCopyNode((Node) obj, composition);

				originalToClone.put(obj, clon);
			}
		}

		// Connections are handled in a second pass because they need the node clones made in the
		// first pass.
		for (Iterator it = originalObjects.iterator(); it.hasNext();) {
			Object obj = it.next();
			if (obj instanceof Connection) {
				Connection clon;
				Node source, target;
				Connection originalConnection = (Connection) obj;
				// A connection is cloned only when both of its recorded endpoints were also
				// copied; copying node A and link A→B without B drops the link. On success, source
				// and target are replaced by the cloned nodes.
				if ((source = (Node) connectionToSource.get(originalConnection)) != null
					&& (target = (Node) connectionToTarget.get(originalConnection)) != null
					&& (source = (Node) originalToClone.get(source)) != null
					&& (target = (Node) originalToClone.get(target)) != null) {

					clon = FCBDuplicationDelegate.getCopyConnection(originalConnection);
					clon.setSourceNode(source);
					clon.setTargetNode(target);
					if (originalConnection instanceof TerminalToTerminalLink) {
						TerminalToTerminalLink clonTTT = (TerminalToTerminalLink) clon;
						TerminalToTerminalLink oriTTT = (TerminalToTerminalLink) originalConnection;

						Node oriSource = (Node) connectionToSource.get(originalConnection);
						OutTerminal outT = oriTTT.getSourceTerminal();
						// Terminals are matched by position: the out terminal at index i on the
						// original node maps to index i on the clone, and the same is done for in
						// terminals.
						int index = oriSource.getOutTerminals().indexOf(outT);
						outT = (OutTerminal) source.getOutTerminals().get(index);
						clonTTT.setSourceTerminal(outT);
						
						Node oriTarget = (Node) connectionToTarget.get(originalConnection);
						InTerminal inT = oriTTT.getTargetTerminal();
						index = oriTarget.getInTerminals().indexOf(inT);
						inT = (InTerminal) target.getInTerminals().get(index);
						clonTTT.setTargetTerminal(inT);
					}

					originalToClone.put(originalConnection, clon);
				}
			}
		}
	}

	public static void rememberObjects(List selectedData) {
		// Clears the clones and paste count of the previous copy before storing the new selection.
		resetState();
		// The list is stored as given, not copied.
		originalObjects = selectedData;
		connectionToSource = new HashMap();
		connectionToTarget = new HashMap();
		for (int i = 0, size = originalObjects.size(); i < size; i++) {
			if (originalObjects.get(i) instanceof Connection) {
				Connection connection = (Connection) originalObjects.get(i);
				connectionToSource.put(connection, connection.getSourceNode());
				connectionToTarget.put(connection, connection.getTargetNode());
			}
		}
		if (pasteAction != null)
			pasteAction.update();
	}
	
	protected static void resetState() {
		pasteCount = 0;
		originalObjects = null;
		originalToClone = null;
	}
	
	public static void registerPasteAction(UpdateAction action) {
		pasteAction = action;
	}
}
