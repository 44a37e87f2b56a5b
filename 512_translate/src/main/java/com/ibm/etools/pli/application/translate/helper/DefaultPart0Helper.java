/*
 * Turns the range part of a DEFAULT statement into a DefaultRangeClause that holds one range node
 * per range spec, in source order. A RangeSpec1 is split into start and end text taken from its
 * two sub-nodes. Any other spec is kept whole as prefix text.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.etools.pli.application.model.pli.DefaultRangeClause;
import com.ibm.etools.pli.application.model.pli.RangePrefix;
import com.ibm.etools.pli.application.model.pli.RangeStartEnd;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DefaultPart0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IRangeSpec;
import com.ibm.systemz.pl1.editor.core.parser.Ast.RangeSpec1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.RangeSpecList;

/**
 * RANGE(prefix, start:end, ...): a range clause with one RangePrefix or RangeStartEnd per range
 * given.
 */
public class DefaultPart0Helper implements VisitHelper<DefaultPart0> {
	public static PLINode getModelObject(DefaultPart0 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		DefaultRangeClause clause = PLIFactory.eINSTANCE.createDefaultRangeClause();
		// The clause's location comes from the whole AST node, while each range's location comes
		// only from its leftmost token.
		TranslateUtils.setLocationAttributes(node, clause);
		RangeSpecList ranges = node.getRangeSpecRepeatable();
		for (int i = 0; i < ranges.size(); i++) {
			IRangeSpec astRange = ranges.getRangeSpecAt(i);
			if (astRange instanceof RangeSpec1) {
				RangeStartEnd range = PLIFactory.eINSTANCE.createRangeStartEnd();
				// Start and end are stored as the toString text of their AST nodes, not as
				// translated expressions.
				range.setRangeStart(((RangeSpec1) astRange).getStart().toString());
				range.setRangeEnd(((RangeSpec1) astRange).getEnd().toString());
				TranslateUtils.setLocationAttributes(astRange.getLeftIToken(), range);
				// The explicit parent and the append both happen per range, so the ranges list
				// keeps the order of the specs.
				range.setParent(clause);
				clause.getRanges().add(range);
			} else {
				RangePrefix range = PLIFactory.eINSTANCE.createRangePrefix();
				range.setRangePrefix(astRange.toString());
				TranslateUtils.setLocationAttributes(astRange.getLeftIToken(), range);
				range.setParent(clause);
				clause.getRanges().add(range);
			}
		}
		return clause;
	}
}
