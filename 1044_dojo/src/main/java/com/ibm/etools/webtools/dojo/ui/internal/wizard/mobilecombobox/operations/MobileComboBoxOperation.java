package com.ibm.etools.webtools.dojo.ui.internal.wizard.mobilecombobox.operations;

import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.combobox.model.ComboBoxWizardProperties;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonWizardDataModelProperties;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.mobilecombobox.model.MobileComboBoxWizardProperties;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.mobileview.operations.MobileViewOperation;

import java.util.StringTokenizer;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Operation of the mobile combo box wizard: inserts at the page selection a dijit.form.DataList select holding the
 * wizard's options (id: the data list id the palette drop action picked), followed by the dojox.mobile.ComboBox input
 * whose list names it (the data list must come first, it gives the combo box its selected value). The options are read
 * as the combo box wizard stores them: the names and selected flags joined in OPTIONS, and per row "nameLength,
 * selectedLength;" in OPTIONLENGTHS.
 */
public class MobileComboBoxOperation extends AbstractDataModelOperation {

	public MobileComboBoxOperation(IDataModel model) {
		super(model);
	}

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		HTMLCommandTarget target = (HTMLCommandTarget) model.getProperty(CommonWizardDataModelProperties.COMMAND_TARGET);
		IDOMModel dom = target.getActiveModel();
		Document doc = dom.getDocument();
		String listId = model.getStringProperty(MobileComboBoxWizardProperties.DATA_LIST_ID_VALUE);
		Element dataList = doc.createElement("select"); //$NON-NLS-1$
		DojoAttributeUtils.setDojoType(dom, dataList, "dijit.form.DataList"); //$NON-NLS-1$
		dataList.setAttribute("id", listId); //$NON-NLS-1$
		String values = model.getStringProperty(ComboBoxWizardProperties.OPTIONS);
		String lengths = model.getStringProperty(ComboBoxWizardProperties.OPTIONLENGTHS);
		if (values.length() > 0) {
			String rest = values;
			for (StringTokenizer rows = new StringTokenizer(lengths, ";"); rows.hasMoreTokens();) { //$NON-NLS-1$
				String row = rows.nextToken();
				int nameLength = Integer.parseInt(row.substring(0, row.indexOf(',')));
				int selectedLength = Integer.parseInt(row.substring(row.lastIndexOf(',') + 1));
				String name = rest.substring(0, nameLength);
				String selected = rest.substring(nameLength, nameLength + selectedLength);
				rest = rest.substring(nameLength + selectedLength);
				Element option = doc.createElement("option"); //$NON-NLS-1$
				if (selected.equalsIgnoreCase("true")) option.setAttribute("selected", "selected"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				option.appendChild(doc.createTextNode(name));
				dataList.appendChild(option);
			}
		}
		Element comboBox = doc.createElement("input"); //$NON-NLS-1$
		comboBox.setAttribute("type", "text"); //$NON-NLS-1$ //$NON-NLS-2$
		DojoAttributeUtils.setDojoType(dom, comboBox, "dojox.mobile.ComboBox"); //$NON-NLS-1$
		comboBox.setAttribute("list", listId); //$NON-NLS-1$
		dom.aboutToChangeModel();
		try {
			MobileViewOperation.insertAtSelection(target, doc, dataList);
			dataList.getParentNode().insertBefore(comboBox, dataList.getNextSibling());
		} finally {
			dom.changedModel();
		}
		return Status.OK_STATUS;
	}
}
