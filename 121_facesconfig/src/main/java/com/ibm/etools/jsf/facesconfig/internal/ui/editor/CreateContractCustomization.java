/*
 * Creates a contract mapping in the faces configuration from the names entered in the contract
 * dialog. When the user confirms, it appends a contract-mapping element holding a contracts
 * element with the raw text, then creates matching contract folders in the project. On cancel the
 * document is left untouched and null is returned.
 */
package com.ibm.etools.jsf.facesconfig.internal.ui.editor;

import com.ibm.etools.jsf.facesconfig.contracts.ContractsUtil;
import com.ibm.xwt.dde.customization.ICustomCreationObject;

import org.eclipse.jface.window.Window;
import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

public class CreateContractCustomization implements ICustomCreationObject {
  private static String contractMappingNode = "contract-mapping";
  private static String contractsNode = "contracts";

  public Element create(Element parentElement, IEditorPart editorPart) {

    CreateContractDialog dialog =
        new CreateContractDialog(editorPart.getSite().getShell());

    if (dialog.open() == Window.OK) {

      Document d = parentElement.getOwnerDocument();

      //contract-mapping
      Element contractMapping = d.createElement(contractMappingNode);
      parentElement.appendChild(contractMapping);

      //contracts node
      Element contracts = d.createElement(contractsNode);
      contractMapping.appendChild(contracts);

      //text node for above contracts
      Text contractsText = d.createTextNode(dialog.getContractsRaw());
      contracts.appendChild(contractsText);

      // The same raw string that is stored in the XML is split into names, so each name gets its
      // own folder.
      String[] contractNames = ContractsUtil.rawContractNamesToArray(dialog.getContractsRaw());
      ContractsUtil.createContractsFolder(ContractsUtil.getProject(), contractNames);

      // The inner contracts element is returned, not the contract-mapping wrapper.
      return contracts;

    } else {
      return null;
    }
  }
}
