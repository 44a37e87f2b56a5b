package com.ibm.etools.webservice.uddiexplorer.viewmodel;

import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.viewmodel.HtmlImage;
import com.ibm.etools.webservice.viewmodel.Node;
import com.ibm.etools.webservice.viewmodel.NodeManager;

/** A node of the UDDI explorer's tree; without a name it is named after its element. */
public abstract class UDDINode extends Node {
  public UDDINode(String name, NodeManager nodeManager, int nodeDepth, Element element, HtmlImage htmlImage) {
    super(name, nodeManager, nodeDepth, element, htmlImage);
  }

  public UDDINode(NodeManager nodeManager, int nodeDepth, Element element, HtmlImage htmlImage) {
    super(element.getName(), nodeManager, nodeDepth, element, htmlImage);
  }
}
