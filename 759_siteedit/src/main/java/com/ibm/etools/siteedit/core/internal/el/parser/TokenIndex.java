/*
 * Maps each token type to a fixed integer: a token's apply dispatches to one of these case
 * methods, which stores that token's number in index. The numbers run from 0 to 29 in the order of
 * the overrides, with EOF last, and each kind gets a distinct value. A token kind without an
 * override falls back to AnalysisAdapter, which cannot write this package-private field, so index
 * keeps whatever the previous dispatch left there.
 */
package com.ibm.etools.siteedit.core.internal.el.parser;

import com.ibm.etools.siteedit.core.internal.el.analysis.AnalysisAdapter;
import com.ibm.etools.siteedit.core.internal.el.node.EOF;
import com.ibm.etools.siteedit.core.internal.el.node.TBooleanLiteral;
import com.ibm.etools.siteedit.core.internal.el.node.TDiv;
import com.ibm.etools.siteedit.core.internal.el.node.TDot;
import com.ibm.etools.siteedit.core.internal.el.node.TElEnd;
import com.ibm.etools.siteedit.core.internal.el.node.TElStart;
import com.ibm.etools.siteedit.core.internal.el.node.TEmpty;
import com.ibm.etools.siteedit.core.internal.el.node.TEq;
import com.ibm.etools.siteedit.core.internal.el.node.TFloatLiteral;
import com.ibm.etools.siteedit.core.internal.el.node.TGe;
import com.ibm.etools.siteedit.core.internal.el.node.TGt;
import com.ibm.etools.siteedit.core.internal.el.node.TIdentifier;
import com.ibm.etools.siteedit.core.internal.el.node.TIntegerLiteral;
import com.ibm.etools.siteedit.core.internal.el.node.TLBracket;
import com.ibm.etools.siteedit.core.internal.el.node.TLPar;
import com.ibm.etools.siteedit.core.internal.el.node.TLe;
import com.ibm.etools.siteedit.core.internal.el.node.TLogicalAnd;
import com.ibm.etools.siteedit.core.internal.el.node.TLogicalOr;
import com.ibm.etools.siteedit.core.internal.el.node.TLt;
import com.ibm.etools.siteedit.core.internal.el.node.TMinus;
import com.ibm.etools.siteedit.core.internal.el.node.TMod;
import com.ibm.etools.siteedit.core.internal.el.node.TMulti;
import com.ibm.etools.siteedit.core.internal.el.node.TNe;
import com.ibm.etools.siteedit.core.internal.el.node.TNot;
import com.ibm.etools.siteedit.core.internal.el.node.TNullLiteral;
import com.ibm.etools.siteedit.core.internal.el.node.TPlus;
import com.ibm.etools.siteedit.core.internal.el.node.TRBracket;
import com.ibm.etools.siteedit.core.internal.el.node.TRPar;
import com.ibm.etools.siteedit.core.internal.el.node.TString;
import com.ibm.etools.siteedit.core.internal.el.node.TStringLiteral;

class TokenIndex extends AnalysisAdapter
{
    /**
     * Holds the result of the last dispatch. It starts at 0, which is also TString's value, so an
     * unhandled token seen first reads as a TString.
     */
    int index;

    @Override
    public void caseTString(TString node)
    {
        // Plain text outside an expression takes the lowest value, 0.
        index =  0;
    }

    @Override
    public void caseTElStart(TElStart node)
    {
        // The expression delimiters get 1 for "${" and 2 for "}", right after plain strings.
        index = 1;
    }

    @Override
    public void caseTElEnd(TElEnd node)
    {
        index = 2;
    }

    @Override
    public void caseTLogicalAnd(TLogicalAnd node)
    {
        // Logical and and or take 3 and 4. Arithmetic operators follow at 5 to 9, then comparisons
        // at 10 to 15.
        index = 3;
    }

    @Override
    public void caseTLogicalOr(TLogicalOr node)
    {
        index = 4;
    }

    @Override
    public void caseTPlus(TPlus node)
    {
        index = 5;
    }

    @Override
    public void caseTMinus(TMinus node)
    {
        index = 6;
    }

    @Override
    public void caseTMulti(TMulti node)
    {
        index = 7;
    }

    @Override
    public void caseTDiv(TDiv node)
    {
        index = 8;
    }

    @Override
    public void caseTMod(TMod node)
    {
        index = 9;
    }

    @Override
    public void caseTGt(TGt node)
    {
        index = 10;
    }

    @Override
    public void caseTLt(TLt node)
    {
        index = 11;
    }

    @Override
    public void caseTGe(TGe node)
    {
        index = 12;
    }

    @Override
    public void caseTLe(TLe node)
    {
        index = 13;
    }

    @Override
    public void caseTEq(TEq node)
    {
        index = 14;
    }

    @Override
    public void caseTNe(TNe node)
    {
        index = 15;
    }

    @Override
    public void caseTNot(TNot node)
    {
        // Not and empty take 16 and 17. Reusing any value here would make two token kinds yield
        // the same index.
        index = 16;
    }

    @Override
    public void caseTEmpty(TEmpty node)
    {
        index = 17;
    }

    @Override
    public void caseTLPar(TLPar node)
    {
        // Punctuation follows: parentheses take 18 and 19, dot takes 20, and brackets take 21 and
        // 22.
        index = 18;
    }

    @Override
    public void caseTRPar(TRPar node)
    {
        index = 19;
    }

    @Override
    public void caseTDot(TDot node)
    {
        index = 20;
    }

    @Override
    public void caseTLBracket(TLBracket node)
    {
        index = 21;
    }

    @Override
    public void caseTRBracket(TRBracket node)
    {
        index = 22;
    }

    @Override
    public void caseTBooleanLiteral(TBooleanLiteral node)
    {
        // Literals take 23 to 27, in the order boolean, string, integer, float and null.
        index = 23;
    }

    @Override
    public void caseTStringLiteral(TStringLiteral node)
    {
        index = 24;
    }

    @Override
    public void caseTIntegerLiteral(TIntegerLiteral node)
    {
        index = 25;
    }

    @Override
    public void caseTFloatLiteral(TFloatLiteral node)
    {
        index = 26;
    }

    @Override
    public void caseTNullLiteral(TNullLiteral node)
    {
        index = 27;
    }

    @Override
    public void caseTIdentifier(TIdentifier node)
    {
        // Identifiers take 28, after all literal kinds.
        index = 28;
    }

    @Override
    public void caseEOF(EOF node)
    {
        // EOF takes 29, the highest value, so the values form 30 entries from 0 to 29.
        index = 29;
    }
}
