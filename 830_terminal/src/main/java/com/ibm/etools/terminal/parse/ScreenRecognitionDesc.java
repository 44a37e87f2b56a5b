/*
 * Wraps a TerminalScreenDesc and fills it from terminal model representations.
 * setElement(TerminalTypeRep) copies the UUID and adapts recognition descriptors, and
 * setElement(TerminalGroupRep) sets the screen's dimensions, code page and cursor. createElement
 * writes a recognitionDesc element carrying the UUID, the screen size and the optional map, mapset
 * and code page values. The list field caches the descriptor vector; it is filled by the
 * TerminalScreenDesc constructor or by setElement(TerminalTypeRep).
 */
package com.ibm.etools.terminal.parse;

import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.etools.terminal.common.IScreenRecoDescConstants;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.common.TerminalSD;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.model.ibmterminal.TerminalGroupRep;
import com.ibm.etools.terminal.model.ibmterminal.TerminalTypeRep;
import com.ibm.etools.terminal.model.ibmterminal.impl.TerminalRecoDescImpl;
import com.ibm.etools.terminal.reco.adapter.ECLRecoAdapter;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ScreenRecognitionDesc implements IScreenRecoDescConstants {

	public final static String copyright = "Licensed Materials - Property of Example Vendor 5724-B75 AIMCSFM00 (C) Copyright Example Vendor Inc. 2001, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
	
	
	private TerminalScreenDesc description;
	private Element element;
	private Vector list;

	/**
	 * ScreenRecognitionDesc constructor
	 */
	public ScreenRecognitionDesc() {
		description = new TerminalScreenDesc();
	}

	/**
	 * ScreenRecognitionDesc constructor
	 */
	public ScreenRecognitionDesc(TerminalScreenDesc desc) {
		// The descriptor vector is cached straight from the given description.
		description = desc;
		list = description.GetDescriptors();
	}

	/**
	 * Create Element
	 */
	public Element createElement(Element parent) {

		Element element = null;

		Document doc = parent.getOwnerDocument();
		element = doc.createElement("recognitionDesc");

		element.setAttribute("uuid", description.getUUID());
		// The description needs a screen here, since rows and columns are read from its
		// dimensions.
		ScreenDimension d = description.getScreen().getDimensions();
		element.setAttribute("rows", Integer.toString(d.getRows()));
		element.setAttribute("columns", Integer.toString(d.getColumns()));

		// mapset, map and codePage are written only when non-null, so absent values produce no
		// attribute.
		if (description.getScreen().getMapset() != null)
			element.setAttribute("mapset", description.getScreen().getMapset());
		if (description.getScreen().getMap() != null)
			element.setAttribute("map", description.getScreen().getMap());
		if (description.getScreen().getCodePage() != null)
			element.setAttribute("codePage", description.getScreen().getCodePage());

		// The element is attached before the list check, so when list is null the parent still
		// gains the element even though null is returned.
		parent.appendChild(element);

		if (list == null)
			return null;

		Enumeration enen = list.elements();
		while (enen.hasMoreElements()) {
			Object obj = enen.nextElement();
			if (obj instanceof TerminalSD) {

			}
		}
		return element;
	}

	/**
	 * Get Description
	 */
	public TerminalScreenDesc getDescription() {
		return description;
	}

	/**
	 * Set Screen Description
	 */
	public void setDescription(TerminalScreenDesc d) {
		description = d;
	}

	/**
	 * Set Element for TerminalTypeRepresentation
	 */
	public void setElement(TerminalTypeRep rep) {

		if (rep == null)
			return;

		getDescription().setUUID(rep.getUuid());

		EList list = rep.getTerminalRecoDesc();

		for (int i = 0; i < list.size(); i++) {
			if (list.get(i) instanceof TerminalRecoDescImpl) {
				// Only TerminalRecoDescImpl entries are adapted, through the shared ECLRecoAdapter
				// instance; other entries are skipped.
				ECLRecoAdapter adapter = (ECLRecoAdapter) ECLRecoAdapter.getInstance();
				ECLScreenDescriptor desc =
					adapter.adapt(getDescription(), (TerminalRecoDescImpl) list.get(i));
				getDescription().AddDescriptor(desc);
			}
		}
		
		// The cache is refreshed afterwards so that createElement sees the added descriptors.
		this.list = getDescription().GetDescriptors();

	}

	/**
	 * Set Element for TerminalGroupRepresentation
	 */
	public void setElement(TerminalGroupRep rep) {

		if (rep == null)
			return;

		// The defaults of 24 rows, 80 columns and cursor position 1 are replaced only by positive
		// values; e.g. rows 0 keeps 24, while rows 32 gives 32.
		int rows = 24;
		int columns = 80;
		int position = 1;

		if (rep.getRows() != null) {
			int i = (int) rep.getRows().intValue();
			if( i > 0 )
			    rows = i;
		}
		if (rep.getColumns() != null) {
			int i = (int) rep.getColumns().intValue();
			if( i > 0 )
			    columns = i;
		}
		if (rep.getPosition() != null) {
			int i = (int) rep.getPosition().intValue();
			if( i > 0 )
			    position = i;
		}
		ScreenDimension d = new ScreenDimension(rows, columns);
		description.getScreen().setDimensions(d);
		// The code page is copied as is, including null.
		description.getScreen().setCodePage(rep.getCodePage());
		description.getScreen().setCursorPosition(position);
	}

	/**
	 * Set Element from Element
	 */
	public void setElement(Element parent) {

	}

}
