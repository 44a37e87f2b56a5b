/*
 * Builds a MacroWhenCompoundStatement from a macro when block. It visits the block's when
 * statement and its unit, reads each translated model object back from the model mapping, and
 * reparents it under the new node.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.MacroWhenCompoundStatement;
import com.ibm.etools.pli.application.model.pli.NodeReference;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.StructureNode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.MacroWhenBlock;

import org.eclipse.core.runtime.Assert;

public class MacroWhenBlockHelper implements VisitHelper<MacroWhenBlock>
{
  public static PLINode getModelObject(MacroWhenBlock node, TranslationInformation info,
  	      AbstractVisitor visitor) throws PLITranslateException 
  {
  	MacroWhenCompoundStatement s = PLIFactory.eINSTANCE.createMacroWhenCompoundStatement();
  	// The when statement must map to a NodeReference; any other model type fails the assertion.
  	node.getWhenStmt().accept(visitor);  	
  	PLINode o = (PLINode)info.getModelMapping().get(node.getWhenStmt());
  	Assert.isTrue(o instanceof NodeReference);
  	o.setParent(s);
  	s.setWhenStatement((NodeReference)o);
  	
  	// The visitor must translate the unit first so that the mapping holds its model object. The
  	// assertion then accepts any StructureNode subtype rather than one fixed type.
  	node.getUnit().accept(visitor); // could be any structure node, so we have to check cast
  	o = (PLINode)info.getModelMapping().get(node.getUnit());
  	Assert.isTrue(o instanceof StructureNode);
  	o.setParent(s);
  	s.setUnit((StructureNode)o);
  	TranslateUtils.setLocationAttributes(node, s);
    return s;
  }
}
