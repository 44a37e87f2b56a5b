/*
 * Translates a DefaultValueAttr node into a DefaultValueAttribute of type VALUE that holds one
 * ValueAttributeList per attribute group in the source. Each attribute inside a group is
 * translated by the visitor and read back from the model mapping. Groups and attributes keep
 * source order, and each gets its container as parent.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.DefaultValueAttribute;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.ValueAttributeList;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AttributeRepeatableList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AttributesList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DefaultValueAttr;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IAttributes;

import org.eclipse.core.runtime.Assert;

public class DefaultValueAttrHelper
  implements VisitHelper<DefaultValueAttr>
{
  public static PLINode getModelObject(DefaultValueAttr node, TranslationInformation info, AbstractVisitor visitor)
    throws PLITranslateException
  {
    DefaultValueAttribute result = PLIFactory.eINSTANCE.createDefaultValueAttribute();
    result.setType(AttributeType.VALUE);
    AttributeRepeatableList all = node.getAttributeRepeatables();
    for(int i=0; i<all.size(); i++){
      AttributesList attributes = all.getAttributeRepeatableAt(i);
      // A fresh list is made per group, so two groups in the source yield two entries in
      // getAttributeLists.
      ValueAttributeList val = PLIFactory.eINSTANCE.createValueAttributeList();
      for(int j=0; j<attributes.size(); j++){
        IAttributes attributesNode = attributes.getAttributesAt(j);
        attributesNode.accept(visitor);
        PLINode mapped = (PLINode)info.getModelMapping().get(attributesNode);
        // The visitor must have stored an Attribute under this node; otherwise the assertion
        // fails.
        Assert.isTrue(mapped instanceof Attribute);
        mapped.setParent(val);
        val.getAttributes().add((Attribute)mapped);
      }
      TranslateUtils.setLocationAttributes(attributes, val);
      val.setParent(result);
      result.getAttributeLists().add(val);
    }
    // The result's location is set only after all groups are attached; its type was fixed to VALUE
    // at creation whatever the groups contain.
    TranslateUtils.setLocationAttributes(node, result);
    return result;
  }
}
