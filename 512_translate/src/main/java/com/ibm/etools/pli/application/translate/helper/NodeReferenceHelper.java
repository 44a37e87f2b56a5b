/*
 * Turns a parser NodeReference into a model object that points at a model node already translated
 * and stored in the model mapping. The lookup happens without visiting, so the referenced node
 * must already be mapped or the not-null assertion fails. ON statements of two forms become an
 * OnCompoundStatement holding one reference to the ON statement and another to its system unit.
 * All other nodes become a plain model NodeReference.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.OnCompoundStatement;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.BasicStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NodeReference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OnStatement0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OnStatement2;

import lpg.runtime.IAst;

import org.eclipse.core.runtime.Assert;

public class NodeReferenceHelper implements VisitHelper<NodeReference>
{
  public static PLINode getModelObject(NodeReference node, TranslationInformation info,
  	      AbstractVisitor visitor) throws PLITranslateException 
  {
    IAst astNode = node.getNode();
    if(astNode instanceof BasicStatement)
  	{
  		BasicStatement statement = (BasicStatement)astNode;
  		statement.getStatement();
  	}
    // Both the ON statement and its system unit must already be in the mapping. Each inner
    // reference takes its location from its own AST node, while the compound takes the location of
    // this reference node.
    if(astNode instanceof OnStatement0 || astNode instanceof OnStatement2)
    {
      OnCompoundStatement s =  PLIFactory.eINSTANCE.createOnCompoundStatement();
      com.ibm.etools.pli.application.model.pli.NodeReference onRef = PLIFactory.eINSTANCE.createNodeReference();
      PLINode onModel = (PLINode)info.getModelMapping().get(node.getNode()); 
      Assert.isNotNull(onModel);
      onRef.setNode(onModel);
      TranslateUtils.setLocationAttributes(node, onRef);
      s.setOnStatement(onRef);
      
      com.ibm.etools.pli.application.model.pli.NodeReference unit = PLIFactory.eINSTANCE.createNodeReference();
      // The two ON forms expose the system unit through identically named getters on different
      // types, so the getter is chosen by type.
      IAst systemUnit = astNode instanceof OnStatement0 ? ((OnStatement0)astNode).getsystem() : ((OnStatement2)astNode).getsystem();
      PLINode sys = (PLINode)info.getModelMapping().get(systemUnit);
      Assert.isNotNull(sys);
      unit.setNode(sys);
      TranslateUtils.setLocationAttributes((ASTNode)systemUnit, unit);
      s.setUnit(unit);
      TranslateUtils.setLocationAttributes(node, s);
      return s;
    }    
    
    com.ibm.etools.pli.application.model.pli.NodeReference ref = PLIFactory.eINSTANCE.createNodeReference();
    PLINode modelObject =(PLINode) info.getModelMapping().get(node.getNode());
    Assert.isNotNull(modelObject);
    ref.setNode(modelObject);
    TranslateUtils.setLocationAttributes(node, ref);
    return ref;
  }
}
