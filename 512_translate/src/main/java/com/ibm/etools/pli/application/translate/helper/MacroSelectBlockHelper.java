/*
 * Builds a MacroSelectGroup model node from a parsed macro select block. The visitor translates
 * each child AST node, and the resulting model object is then read back from the shared model
 * mapping. Children are handled in source order: the select statement, then each when block, then
 * an optional otherwise block, then the end statement. Each child is type-checked with an
 * assertion, reparented to the group and stored in its slot.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.MacroOtherwiseCompoundStatement;
import com.ibm.etools.pli.application.model.pli.MacroSelectGroup;
import com.ibm.etools.pli.application.model.pli.MacroWhenCompoundStatement;
import com.ibm.etools.pli.application.model.pli.NodeReference;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IStructureNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.MacroSelectBlock;

import org.eclipse.core.runtime.Assert;

public class MacroSelectBlockHelper implements VisitHelper<MacroSelectBlock>
{
  public static PLINode getModelObject(MacroSelectBlock node, TranslationInformation info,
  	      AbstractVisitor visitor) throws PLITranslateException 
  {
    MacroSelectGroup group = PLIFactory.eINSTANCE.createMacroSelectGroup();
    
    // The visitor must run before the mapping lookup, because the lookup is keyed by this same AST
    // node and only finds a model object once the visitor has translated it. A model object of the
    // wrong type fails the assertion with an exception.
    node.getSelectStmt().accept(visitor);
    PLINode modelObject =(PLINode) info.getModelMapping().get(node.getSelectStmt());
    Assert.isTrue(modelObject instanceof NodeReference);
    modelObject.setParent(group);
    group.setSelectStatement((NodeReference)modelObject);
    
    if(node.getWhenList()!=null)
    {
      // Whens are appended in list order, so a block with two when clauses yields a whens list of
      // two entries in that same order. A null when list leaves the whens list empty.
      for(int i=0; i<node.getWhenList().size(); i++)
      {
        IStructureNode whenNode = node.getWhenList().getStructureNodeAt(i);
        whenNode.accept(visitor);
        modelObject =(PLINode) info.getModelMapping().get(whenNode);
        Assert.isTrue(modelObject instanceof MacroWhenCompoundStatement);
        modelObject.setParent(group);
        group.getWhens().add((MacroWhenCompoundStatement)modelObject);
      }
    }
    
    if(node.getOtherwise()!=null)
    {
      node.getOtherwise().accept(visitor);
      modelObject =(PLINode) info.getModelMapping().get(node.getOtherwise());
      Assert.isTrue(modelObject instanceof MacroOtherwiseCompoundStatement);
      modelObject.setParent(group);
      group.setOtherwise((MacroOtherwiseCompoundStatement)modelObject);
    }
    
    node.getEndStmt().accept(visitor);
    modelObject =(PLINode) info.getModelMapping().get(node.getEndStmt());
    Assert.isTrue(modelObject instanceof NodeReference);
    modelObject.setParent(group);
    group.setEndStatement((NodeReference)modelObject);
    TranslateUtils.setLocationAttributes(node, group);
    return group;
  }
}
