/*
 * Basics page for a label that adds an editable combo for its for attribute. createGroupValue
 * builds the combo and its data. update refills the combo's choices with component ids from the
 * nodes before showing the current value. fireCommand turns an edit of the combo into a command on
 * the for attribute.
 */
package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.ri.ResourceHandler;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.attrview.BasicsPage;
import com.ibm.etools.jsf.support.attrview.SelectionTable;
import com.ibm.etools.jsf.support.attrview.data.StringData;
import com.ibm.etools.jsf.support.attrview.parts.EditableComboPart;
import com.ibm.etools.jsf.support.attrview.parts.PropertyPart;

import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.NodeList;

public class OutputLabelBasicsPage extends BasicsPage {
	//  Strings Gets
   private static final String FOR	= ResourceHandler.getString("UI_PROPPAGE_OutputErrors_ClientId__1");
	private StringData clientIdData = null;
	private EditableComboPart clientIdPart = null;
	/**
	 * A single table is reused; update replaces its items each time.
	 */
	private SelectionTable table;

	public OutputLabelBasicsPage() {
		table = new SelectionTable();
	}
   protected PropertyPart[] getOtherPropertyParts() {
      return new PropertyPart[] { clientIdPart };
   }


   protected void createGroupValue() {
 
   	String OUTPUTLABEL_CLIENTID_SEPARATOR = ResourceHandler.getString("UI_PROPPAGE_OutputLabels_ClientId_Separator__1");
      createSeparator(OUTPUTLABEL_CLIENTID_SEPARATOR);

		// update and fireCommand rely on these being built here, so createGroupValue must run
		// before either of them.
		clientIdData = new StringData("for");
      Composite composite = createArea(1, 4);
		clientIdPart = new EditableComboPart(composite, FOR,
   			 		table, true);

      clientIdPart.setValueListener(this);
   }
   
   protected void createGroupSize() {
   }


	public void dispose() {
		super.dispose();
		if (clientIdPart != null) {
			clientIdPart.dispose();
			clientIdPart = null;
		}
	}

   public void fireCommand(PropertyPart part) {
      // Edits from any other part go to the superclass.
      if(part == clientIdPart)
         fireAttributeCommand(null, clientIdData, clientIdPart);
      else
         super.fireCommand(part);
   }


   public void update(NodeList nodeList) {
   	String[] tableList = FindNodeUtil.findComponentIdList(nodeList);
      table.setItems(tableList);

      clientIdPart.setSelectionTable(table);

      clientIdData.update(nodeList);

      clientIdPart.update(clientIdData);

      super.update(nodeList);
   }
}
