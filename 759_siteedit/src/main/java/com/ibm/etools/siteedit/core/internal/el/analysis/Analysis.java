package com.ibm.etools.siteedit.core.internal.el.analysis;

import com.ibm.etools.siteedit.core.internal.el.node.AAndBinaryExp5;
import com.ibm.etools.siteedit.core.internal.el.node.ABooleanLiteral;
import com.ibm.etools.siteedit.core.internal.el.node.AExpExp;
import com.ibm.etools.siteedit.core.internal.el.node.AFloatLiteral;
import com.ibm.etools.siteedit.core.internal.el.node.ALeBinaryExp3;
import com.ibm.etools.siteedit.core.internal.el.node.AOrBinaryExp6;
import com.ibm.etools.siteedit.core.internal.el.node.APredBinaryExp2;
import com.ibm.etools.siteedit.core.internal.el.node.APredBinaryExp3;
import com.ibm.etools.siteedit.core.internal.el.node.APredBinaryExp4;
import com.ibm.etools.siteedit.core.internal.el.node.APredBinaryExp5;
import com.ibm.etools.siteedit.core.internal.el.node.APredBinaryExp6;
import com.ibm.etools.siteedit.core.internal.el.node.APrefixValue;
import com.ibm.etools.siteedit.core.internal.el.node.Switch;
import com.ibm.etools.siteedit.core.internal.el.node.TBooleanLiteral;
import com.ibm.etools.siteedit.core.internal.el.node.TElEnd;
import com.ibm.etools.siteedit.core.internal.el.node.TElStart;
import com.ibm.etools.siteedit.core.internal.el.node.TFloatLiteral;
import com.ibm.etools.siteedit.core.internal.el.node.TLe;
import com.ibm.etools.siteedit.core.internal.el.node.TLogicalAnd;
import com.ibm.etools.siteedit.core.internal.el.node.TLogicalOr;
import com.ibm.etools.siteedit.core.internal.el.node.TNullLiteral;

/**
 * Visitor over the expression tree: each node's apply calls the case method for its own type.
 */
public interface Analysis extends Switch
{
    void caseAExpExp(AExpExp node);
    void caseAOrBinaryExp6(AOrBinaryExp6 node);
    void caseAPredBinaryExp6(APredBinaryExp6 node);
    void caseAAndBinaryExp5(AAndBinaryExp5 node);
    void caseAPredBinaryExp5(APredBinaryExp5 node);
    void caseAPredBinaryExp4(APredBinaryExp4 node);
    void caseALeBinaryExp3(ALeBinaryExp3 node);
    void caseAPredBinaryExp3(APredBinaryExp3 node);
    void caseAPredBinaryExp2(APredBinaryExp2 node);
    void caseAPrefixValue(APrefixValue node);
    void caseABooleanLiteral(ABooleanLiteral node);
    void caseAFloatLiteral(AFloatLiteral node);

    void caseTElStart(TElStart node);
    void caseTElEnd(TElEnd node);
    void caseTLogicalAnd(TLogicalAnd node);
    void caseTLogicalOr(TLogicalOr node);
    void caseTLe(TLe node);
    void caseTBooleanLiteral(TBooleanLiteral node);
    void caseTFloatLiteral(TFloatLiteral node);
    void caseTNullLiteral(TNullLiteral node);
}
