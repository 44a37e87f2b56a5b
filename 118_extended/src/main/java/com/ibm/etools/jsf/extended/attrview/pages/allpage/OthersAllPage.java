package com.ibm.etools.jsf.extended.attrview.pages.allpage;

import com.ibm.etools.jsf.attrview.JsfAttributesViewUtil;
import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;
import com.ibm.etools.jsf.ri.attrview.pages.allpage.OthersAllSection;

import org.w3c.dom.Node;

/**
 * ExtendedAllPage for showing additional attributes.
 */
public class OthersAllPage extends ExtendedAllPage{
  OthersAllSection section= new OthersAllSection(this); //A helper class for attributes
  
  public void fillAttributeDataMap(org.w3c.dom.Node node, String name) {
    // The section gets the first chance; the page's defaults apply only when it reports that it
    // did not handle the name.
    if(!section.fillAttributeDataMap(name))
      super.fillAttributeDataMap(node, name);
  }
  
  public String getAttributeHelp(String attrName){
    // Help follows the first selected node only; a multi-node selection uses that node's tag.
    Node node = getNodeList().item(0);
    tagName = JsfAttributesViewUtil.getTagName(node);
    // Pass the selected tag name to the section before asking for help text.
    section.setTagName(tagName);
    String help = section.getHelpText(attrName);
    // A null from the section means no tag-specific help, so the generic help is used.
    return (help != null)? help: super.getAttributeHelp(attrName);
  }	
}
