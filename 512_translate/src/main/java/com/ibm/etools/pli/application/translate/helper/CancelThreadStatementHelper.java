/*
 * Converts a cancel-thread statement parse node into the model statement of the same name. Its
 * single reference is converted through TranslateUtils and attached as the thread with its parent
 * set, and the statement takes the node's source location.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CancelThreadStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReference;

import org.eclipse.core.runtime.Assert;

public class CancelThreadStatementHelper implements VisitHelper<CancelThreadStatement> {
 public static PLINode getModelObject(CancelThreadStatement node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
  // The model class is written with its full package name because the parser's
  // CancelThreadStatement is imported under the same simple name.
  com.ibm.etools.pli.application.model.pli.CancelThreadStatement s = PLIFactory.eINSTANCE.createCancelThreadStatement();
  IReference astRef = node.getReference();
  Reference ref = TranslateUtils.transformReference(astRef, info, visitor);
  Assert.isNotNull(ref);
  ref.setParent(s);
  s.setThread(ref);
  TranslateUtils.setLocationAttributes(node, s);
  return s;
 }
}
