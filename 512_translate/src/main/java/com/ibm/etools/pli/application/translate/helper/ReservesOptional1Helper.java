/*
 * Builds a ReservesVariableList from the identifier list of a ReservesOptional1 node. Each
 * identifier is converted to a model Reference, asserted non-null, parented to the list object and
 * appended in source order. The node's location is copied after the loop.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.model.pli.ReservesVariableList;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IIdentifiers;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IdentifiersList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReservesOptional1;

import org.eclipse.core.runtime.Assert;

public class ReservesOptional1Helper implements
		VisitHelper<ReservesOptional1> {
	public static PLINode getModelObject(ReservesOptional1 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		ReservesVariableList s = PLIFactory.eINSTANCE.createReservesVariableList();
        IdentifiersList idList = node.getParameters();
        // Iterating by index keeps the source order of the identifiers. For example, identifiers
        // A, B give variables [A, B]. An empty list gives an empty variables collection.
        for (int i = 0; i < idList.size(); i++) {
            IIdentifiers id = idList.getIdentifiersAt(i);
            Reference ref = TranslateUtils.transformReference(id, info, visitor);
            // A null reference fails the assertion and stops translation partway, leaving earlier
            // references already added.
            Assert.isNotNull(ref);
            // The parent link is set before the reference is added, so every stored variable
            // points back to this list.
            ref.setParent(s);
            s.getVariables().add(ref);
        }
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}
}
