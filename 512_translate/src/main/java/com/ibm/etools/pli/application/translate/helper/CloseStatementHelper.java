/*
 * Converts a CLOSE statement into a model CloseStatement that holds one file clause per listed
 * file name, in source order. A star entry becomes an all-files clause, and a reference entry
 * becomes a file-reference clause wrapping the converted reference. An entry that is neither adds
 * no clause. Each clause takes the location of its FileName entry, and the statement takes the
 * node's location.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.FileClause;
import com.ibm.etools.pli.application.model.pli.FileReferenceClause;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CloseStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FileName;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FileNameList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IFileReference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IStars;

import java.util.Map;

public class CloseStatementHelper implements VisitHelper<CloseStatement> {
 public static PLINode getModelObject(CloseStatement node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
  // Fully qualified because the parser's CloseStatement is imported under the same simple name.
  com.ibm.etools.pli.application.model.pli.CloseStatement closeStatement = PLIFactory.eINSTANCE.createCloseStatement();
  FileNameList files = node.getFileNameRepeatable();
  // For example, a list of a star followed by one file reference yields an all-files clause
  // followed by a file-reference clause.
  for (int i = 0; i < files.size(); i++) {
   FileName name = files.getFileNameAt(i);
   IFileReference fileRef = name.getFileReference();
   // For a star entry, the FileName and its inner star node are both recorded in the model
   // mapping, each keyed to the same clause.
   if (fileRef instanceof IStars) {
    FileClause starClause = PLIFactory.eINSTANCE.createAllFilesClause();
    starClause.setParent(closeStatement);
    TranslateUtils.setLocationAttributes(name, (PLINode)starClause);
    closeStatement.getFileClauses().add(starClause);
    ((Map)info.getModelMapping()).put(name, starClause);
    ((Map)info.getModelMapping()).put((ASTNode)fileRef, starClause);
   } else if (fileRef instanceof IReference) {
    // The clause wraps the converted reference, and unlike the star case this branch adds no model
    // mapping entry itself.
    Reference ref = TranslateUtils.transformReference((IReference)fileRef, info, visitor);
    FileReferenceClause refClause = PLIFactory.eINSTANCE.createFileReferenceClause();
    ref.setParent(refClause);
    refClause.setFileReference(ref);
    refClause.setParent(closeStatement);
    TranslateUtils.setLocationAttributes(name, refClause);
    closeStatement.getFileClauses().add(refClause);
   }
  }
  TranslateUtils.setLocationAttributes(node, closeStatement); 
  return closeStatement;
 }

}
