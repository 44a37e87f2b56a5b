/*
 * Renders the radio-button-group custom tag as an HTML table preview. doStart reads the tag's
 * name, isEnabled and layout attributes, takes option labels from the inherited parseOptions and
 * selected flags from the inherited optionsSelectedList, and builds one radio input per option. It
 * then hands the labelled table to the context. Any NullPointerException raised while building
 * turns the result into ERROR instead of OK.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webedit.vct.sample.VisualizerUtility;
import com.ibm.ps.iwcl.tags.core.IWCLConstants;

import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/***************************************************************************
 * Title: HTML visualizer for custom tag.
 **************************************************************************/

public class RadioButtonGroupVisualizer extends IWCLCustomTagVisualizer {

	public static final String Copyright = "(C) Copyright Example Vendor 2004  All Rights Reserved.";

	public VisualizerReturnCode doStart(Context context) {

		doc = context.getDocument();
		Element table = null;
		Element tr = null;
		Element td = null;
		Element radio = null;

		try {
			node = context.getSelf();
			String name = VisualizerUtility.getAttributeValue(node, "name");

			String isEnabled = VisualizerUtility.getAttributeValue(node, "isEnabled");

			// Default of layout is vertical
			String layout = VisualizerUtility.getAttributeValue(node, "layout");
			boolean horizontal = false;
			// Only an exact match with the second VAL_layout entry makes the layout horizontal;
			// any other value keeps one row per option.
			if (layout.equals(IWCLConstants.VAL_layout[1]))
				horizontal = true;

			List optionList = parseOptions();

			table = doc.createElement("TABLE");
			table.setAttribute("cellpadding", "0");
			table.setAttribute("cellspacing", "0");
			table.setAttribute("border", "0");

			// With no options, a single radio with no name and no label text is drawn in one row.
			if ((optionList == null) || (optionList.size() == 0)) {
				tr = doc.createElement("TR");
				td = doc.createElement("TD");
				radio = doc.createElement("INPUT");
				radio.setAttribute("type", "radio");
				if (isEnabled.equals("false")) {
					Attr attr = doc.createAttribute("disabled");
					radio.setAttributeNode(attr);
				}

				td.appendChild(radio);
				tr.appendChild(td);
				table.appendChild(tr);
			} else {
				Iterator optionIter = optionList.iterator();
				// Selected flags are matched to options by position; if the flag list is shorter,
				// the remaining radios stay unchecked.
				Iterator optionsSelectedIter = optionsSelectedList.iterator();

				// Horizontal layout puts every option cell into one shared row that is appended
				// after the loop, while vertical layout creates and appends a row per option;
				// three options give one TR with three TDs versus three TRs.
				if (horizontal)
					tr = doc.createElement("TR");

				while (optionIter.hasNext()) {
					if (!horizontal)
						tr = doc.createElement("TR");

					td = doc.createElement("TD");
					radio = doc.createElement("INPUT");

					radio.setAttribute("type", "radio");
					radio.setAttribute("name", name);
					if (optionsSelectedIter.hasNext()
							&& ((String)optionsSelectedIter.next()).equalsIgnoreCase("true"))
						radio.setAttribute("checked", null);

					if (isEnabled.equals("false")) {
						Attr attr = doc.createAttribute("disabled");
						radio.setAttributeNode(attr);
					}

					td.appendChild(radio);

					Text nameText = doc.createTextNode((String)optionIter.next());
					td.appendChild(nameText);

					tr.appendChild(td);

					if (!horizontal)
						table.appendChild(tr);
				}

				if (horizontal)
					table.appendChild(tr);
			}

			context.putVisual(createNodeWithLabel(table));

		} catch (NullPointerException ne) {
			return VisualizerReturnCode.ERROR;
		}

		return VisualizerReturnCode.OK;
	}

}
