package com.ibm.etools.jsf.attrview.data;

import static org.junit.Assert.assertEquals;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.ibm.etools.attrview.sdk.AVValueItem;

/** The parameter table's rows: the param children of the tag, each with its name and value. */
public class ParameterDataTest {

	@Test
	public void rowsAreTheParamChildrenWithNameAndValue() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element link = doc.createElement("h:commandLink");
		link.appendChild(doc.createElement("h:outputText"));
		Element param = doc.createElement("f:param");
		param.setAttribute("name", "id");
		param.setAttribute("value", "#{row.id}");
		link.appendChild(param);
		link.appendChild(doc.createTextNode(" "));
		ParameterData data = new ParameterData(null, new String[] { "h:commandLink", "f:param" }, null);
		NodeList rows = data.findNodeList(data.findParentNode(link));
		assertEquals(1, rows.getLength());
		Object[] items = data.getItems(rows);
		AVValueItem[] cells = (AVValueItem[]) items[0];
		assertEquals("id", cells[0].getDisplayString());
		assertEquals("#{row.id}", cells[1].getDisplayString());
	}
}
