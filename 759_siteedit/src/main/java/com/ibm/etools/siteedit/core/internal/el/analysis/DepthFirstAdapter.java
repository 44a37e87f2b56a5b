/*
 * Walks an expression-language parse tree depth first, visiting the children of each node from
 * left to right between an in hook and an out hook for that node. Each case method calls the
 * node's in method, calls apply(this) on each child it holds in source order, then calls the out
 * method. Every in and out method forwards to defaultIn or defaultOut, which do nothing here, so a
 * subclass gets results by overriding only the hooks it needs. A walk starts at a Start node, runs
 * through the grammar's item list into each embedded expression, then down the six binary
 * precedence levels and the unary forms to values, suffixes and literals. This class keeps no
 * state of its own; out hooks fire in post-order, after a node's whole subtree.
 */
package com.ibm.etools.siteedit.core.internal.el.analysis;

import com.ibm.etools.siteedit.core.internal.el.node.AAndBinaryExp5;
import com.ibm.etools.siteedit.core.internal.el.node.ABooleanLiteral;
import com.ibm.etools.siteedit.core.internal.el.node.ADivBinaryExp1;
import com.ibm.etools.siteedit.core.internal.el.node.AElGrammerItem;
import com.ibm.etools.siteedit.core.internal.el.node.AEmptyUnaryExp;
import com.ibm.etools.siteedit.core.internal.el.node.AEqBinaryExp4;
import com.ibm.etools.siteedit.core.internal.el.node.AExpExp;
import com.ibm.etools.siteedit.core.internal.el.node.AExpValuePrefix;
import com.ibm.etools.siteedit.core.internal.el.node.AExpressionValueSuffix;
import com.ibm.etools.siteedit.core.internal.el.node.AFloatLiteral;
import com.ibm.etools.siteedit.core.internal.el.node.AGeBinaryExp3;
import com.ibm.etools.siteedit.core.internal.el.node.AGrammer;
import com.ibm.etools.siteedit.core.internal.el.node.AGtBinaryExp3;
import com.ibm.etools.siteedit.core.internal.el.node.AIdValuePrefix;
import com.ibm.etools.siteedit.core.internal.el.node.AIdValueSuffix;
import com.ibm.etools.siteedit.core.internal.el.node.AIntegerLiteral;
import com.ibm.etools.siteedit.core.internal.el.node.ALeBinaryExp3;
import com.ibm.etools.siteedit.core.internal.el.node.ALiteralValuePrefix;
import com.ibm.etools.siteedit.core.internal.el.node.ALtBinaryExp3;
import com.ibm.etools.siteedit.core.internal.el.node.AMinusBinaryExp2;
import com.ibm.etools.siteedit.core.internal.el.node.AMinusUnaryExp;
import com.ibm.etools.siteedit.core.internal.el.node.AModBinaryExp1;
import com.ibm.etools.siteedit.core.internal.el.node.AMultiBinaryExp1;
import com.ibm.etools.siteedit.core.internal.el.node.ANeBinaryExp4;
import com.ibm.etools.siteedit.core.internal.el.node.ANotUnaryExp;
import com.ibm.etools.siteedit.core.internal.el.node.ANullLiteral;
import com.ibm.etools.siteedit.core.internal.el.node.AOrBinaryExp6;
import com.ibm.etools.siteedit.core.internal.el.node.APlusBinaryExp2;
import com.ibm.etools.siteedit.core.internal.el.node.APlusUnaryExp;
import com.ibm.etools.siteedit.core.internal.el.node.APredBinaryExp1;
import com.ibm.etools.siteedit.core.internal.el.node.APredBinaryExp2;
import com.ibm.etools.siteedit.core.internal.el.node.APredBinaryExp3;
import com.ibm.etools.siteedit.core.internal.el.node.APredBinaryExp4;
import com.ibm.etools.siteedit.core.internal.el.node.APredBinaryExp5;
import com.ibm.etools.siteedit.core.internal.el.node.APredBinaryExp6;
import com.ibm.etools.siteedit.core.internal.el.node.APredUnaryExp;
import com.ibm.etools.siteedit.core.internal.el.node.APrefixValue;
import com.ibm.etools.siteedit.core.internal.el.node.APropertyValue;
import com.ibm.etools.siteedit.core.internal.el.node.AStringGrammerItem;
import com.ibm.etools.siteedit.core.internal.el.node.AStringLiteral;
import com.ibm.etools.siteedit.core.internal.el.node.Node;
import com.ibm.etools.siteedit.core.internal.el.node.PGrammerItem;
import com.ibm.etools.siteedit.core.internal.el.node.Start;

/**
 * Subclasses override inX to act before a node's children are visited and outX to act after them,
 * or override defaultIn or defaultOut to act on every node. Overriding a caseX method replaces the
 * descent for that node type, so its children are skipped unless the override visits them itself.
 */
public class DepthFirstAdapter extends AnalysisAdapter
{

    public void inStart(Start node)
    {
        // Forwarding to defaultIn lets one override of defaultIn see the root as well as every
        // other node.
        defaultIn(node);
    }

    public void outStart(Start node)
    {
        defaultOut(node);
    }

    /**
     * Common fallback for every in hook in this class; it is empty, so unless it is overridden the
     * walk does no work of its own.
     */
    public void defaultIn(Node node)
    {
    }

    /**
     * Common fallback for every out hook; it runs after all of a node's children, so an override
     * meets each node only once its whole subtree has been walked.
     */
    public void defaultOut(Node node)
    {
    }

    @Override
    public void caseStart(Start node)
    {
        inStart(node);
        // Unlike the other case methods, this one does not null-check the root's children. A Start
        // with no grammar or no EOF throws NullPointerException here, after inStart has already
        // run.
        node.getPGrammer().apply(this);
        // The end-of-file token is visited after every grammar item, so a hook reacting to it
        // marks the end of input.
        node.getEOF().apply(this);
        // outStart is the last callback of a full walk.
        outStart(node);
    }

    public void inAGrammer(AGrammer node)
    {
        defaultIn(node);
    }

    public void outAGrammer(AGrammer node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAGrammer(AGrammer node)
    {
        inAGrammer(node);
        // The item list is turned into an array once, and each element is cast to PGrammerItem; an
        // element of any other type throws ClassCastException. An empty list still fires both
        // hooks, with nothing between them.
        Object temp[] = node.getGrammerItem().toArray();
        // Items are visited in list order, so plain-text and expression items reach the hooks in
        // the order in which they sit in the list.
        for (int i = 0; i < temp.length; i++)
        {
            ((PGrammerItem) temp[i]).apply(this);
        }
        outAGrammer(node);
    }

    public void inAStringGrammerItem(AStringGrammerItem node)
    {
        defaultIn(node);
    }

    public void outAStringGrammerItem(AStringGrammerItem node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAStringGrammerItem(AStringGrammerItem node)
    {
        inAStringGrammerItem(node);
        // A string item's token is optional; when it is absent, only the two hooks fire.
        if (node.getString() != null)
        {
            node.getString().apply(this);
        }
        outAStringGrammerItem(node);
    }

    public void inAElGrammerItem(AElGrammerItem node)
    {
        defaultIn(node);
    }

    public void outAElGrammerItem(AElGrammerItem node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAElGrammerItem(AElGrammerItem node)
    {
        inAElGrammerItem(node);
        // An embedded expression is visited as opening delimiter, expression, closing delimiter.
        // Each part is skipped on its own when null, so an item that lacks its end token still has
        // its expression walked.
        if (node.getElStart() != null)
        {
            node.getElStart().apply(this);
        }
        if (node.getExp() != null)
        {
            node.getExp().apply(this);
        }
        if (node.getElEnd() != null)
        {
            node.getElEnd().apply(this);
        }
        outAElGrammerItem(node);
    }

    public void inAExpExp(AExpExp node)
    {
        defaultIn(node);
    }

    public void outAExpExp(AExpExp node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAExpExp(AExpExp node)
    {
        inAExpExp(node);
        // An expression holds only the top, or-level node, so every expression walk enters the
        // binary levels at 6 and works downward.
        if (node.getBinaryExp6() != null)
        {
            node.getBinaryExp6().apply(this);
        }
        outAExpExp(node);
    }

    public void inAPredUnaryExp(APredUnaryExp node)
    {
        defaultIn(node);
    }

    public void outAPredUnaryExp(APredUnaryExp node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAPredUnaryExp(APredUnaryExp node)
    {
        inAPredUnaryExp(node);
        // This plain unary form holds just a value, with no operator token to visit.
        if (node.getValue() != null)
        {
            node.getValue().apply(this);
        }
        outAPredUnaryExp(node);
    }

    public void inAMinusUnaryExp(AMinusUnaryExp node)
    {
        defaultIn(node);
    }

    public void outAMinusUnaryExp(AMinusUnaryExp node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAMinusUnaryExp(AMinusUnaryExp node)
    {
        inAMinusUnaryExp(node);
        // The operator token is visited before the operand value, so for -x the minus token
        // reaches the walk before x does.
        if (node.getMinus() != null)
        {
            node.getMinus().apply(this);
        }
        if (node.getValue() != null)
        {
            node.getValue().apply(this);
        }
        outAMinusUnaryExp(node);
    }

    public void inAPlusUnaryExp(APlusUnaryExp node)
    {
        defaultIn(node);
    }

    public void outAPlusUnaryExp(APlusUnaryExp node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAPlusUnaryExp(APlusUnaryExp node)
    {
        inAPlusUnaryExp(node);
        if (node.getPlus() != null)
        {
            node.getPlus().apply(this);
        }
        if (node.getValue() != null)
        {
            node.getValue().apply(this);
        }
        outAPlusUnaryExp(node);
    }

    public void inANotUnaryExp(ANotUnaryExp node)
    {
        defaultIn(node);
    }

    public void outANotUnaryExp(ANotUnaryExp node)
    {
        defaultOut(node);
    }

    @Override
    public void caseANotUnaryExp(ANotUnaryExp node)
    {
        inANotUnaryExp(node);
        // For a not expression, the not token comes first, then its operand value.
        if (node.getNot() != null)
        {
            node.getNot().apply(this);
        }
        if (node.getValue() != null)
        {
            node.getValue().apply(this);
        }
        outANotUnaryExp(node);
    }

    public void inAEmptyUnaryExp(AEmptyUnaryExp node)
    {
        defaultIn(node);
    }

    public void outAEmptyUnaryExp(AEmptyUnaryExp node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAEmptyUnaryExp(AEmptyUnaryExp node)
    {
        inAEmptyUnaryExp(node);
        // The empty operator token is visited before the value it tests.
        if (node.getEmpty() != null)
        {
            node.getEmpty().apply(this);
        }
        if (node.getValue() != null)
        {
            node.getValue().apply(this);
        }
        outAEmptyUnaryExp(node);
    }

    public void inAPredBinaryExp1(APredBinaryExp1 node)
    {
        defaultIn(node);
    }

    public void outAPredBinaryExp1(APredBinaryExp1 node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAPredBinaryExp1(APredBinaryExp1 node)
    {
        // Each Pred form wraps one node of the next lower level: level 1 wraps a unary expression,
        // level 2 wraps level 1, and so on up to level 6 wrapping level 5. A bare value such as x
        // therefore passes through a Pred node at every level before it reaches its unary node.
        inAPredBinaryExp1(node);
        if (node.getUnaryExp() != null)
        {
            node.getUnaryExp().apply(this);
        }
        outAPredBinaryExp1(node);
    }

    public void inAMultiBinaryExp1(AMultiBinaryExp1 node)
    {
        defaultIn(node);
    }

    public void outAMultiBinaryExp1(AMultiBinaryExp1 node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAMultiBinaryExp1(AMultiBinaryExp1 node)
    {
        inAMultiBinaryExp1(node);
        // The left operand is itself a level-1 node and is visited first, then the operator, then
        // the right unary operand. Because the left child sits at the same level, a chain such as
        // a * b / c nests on the left. The outer div node's left child is the multiply node for a
        // * b, and that node's out hook fires before the div node visits c.
        if (node.getBinaryExp1() != null)
        {
            node.getBinaryExp1().apply(this);
        }
        if (node.getMulti() != null)
        {
            node.getMulti().apply(this);
        }
        if (node.getUnaryExp() != null)
        {
            node.getUnaryExp().apply(this);
        }
        outAMultiBinaryExp1(node);
    }

    public void inADivBinaryExp1(ADivBinaryExp1 node)
    {
        defaultIn(node);
    }

    public void outADivBinaryExp1(ADivBinaryExp1 node)
    {
        defaultOut(node);
    }

    @Override
    public void caseADivBinaryExp1(ADivBinaryExp1 node)
    {
        inADivBinaryExp1(node);
        // Same order as multiply: the level-1 left operand, then the division token, then the
        // unary right operand.
        if (node.getBinaryExp1() != null)
        {
            node.getBinaryExp1().apply(this);
        }
        if (node.getDiv() != null)
        {
            node.getDiv().apply(this);
        }
        if (node.getUnaryExp() != null)
        {
            node.getUnaryExp().apply(this);
        }
        outADivBinaryExp1(node);
    }

    public void inAModBinaryExp1(AModBinaryExp1 node)
    {
        defaultIn(node);
    }

    public void outAModBinaryExp1(AModBinaryExp1 node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAModBinaryExp1(AModBinaryExp1 node)
    {
        inAModBinaryExp1(node);
        // Modulo follows the same left, operator, right order as the other level-1 forms.
        if (node.getBinaryExp1() != null)
        {
            node.getBinaryExp1().apply(this);
        }
        if (node.getMod() != null)
        {
            node.getMod().apply(this);
        }
        if (node.getUnaryExp() != null)
        {
            node.getUnaryExp().apply(this);
        }
        outAModBinaryExp1(node);
    }

    public void inAPredBinaryExp2(APredBinaryExp2 node)
    {
        defaultIn(node);
    }

    public void outAPredBinaryExp2(APredBinaryExp2 node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAPredBinaryExp2(APredBinaryExp2 node)
    {
        inAPredBinaryExp2(node);
        // Level 2 drops straight to level 1 when there is no plus or minus.
        if (node.getBinaryExp1() != null)
        {
            node.getBinaryExp1().apply(this);
        }
        outAPredBinaryExp2(node);
    }

    public void inAPlusBinaryExp2(APlusBinaryExp2 node)
    {
        defaultIn(node);
    }

    public void outAPlusBinaryExp2(APlusBinaryExp2 node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAPlusBinaryExp2(APlusBinaryExp2 node)
    {
        inAPlusBinaryExp2(node);
        // Additive nodes take a level-2 left operand and a level-1 right operand, so
        // multiplication binds tighter. In a + b * c, the right child is the level-1 node for b *
        // c, visited after the plus token.
        if (node.getBinaryExp2() != null)
        {
            node.getBinaryExp2().apply(this);
        }
        if (node.getPlus() != null)
        {
            node.getPlus().apply(this);
        }
        if (node.getBinaryExp1() != null)
        {
            node.getBinaryExp1().apply(this);
        }
        outAPlusBinaryExp2(node);
    }

    public void inAMinusBinaryExp2(AMinusBinaryExp2 node)
    {
        defaultIn(node);
    }

    public void outAMinusBinaryExp2(AMinusBinaryExp2 node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAMinusBinaryExp2(AMinusBinaryExp2 node)
    {
        inAMinusBinaryExp2(node);
        // a - b - c nests as (a - b) - c through the level-2 left child, so the inner subtraction
        // is fully walked before the outer minus token and c.
        if (node.getBinaryExp2() != null)
        {
            node.getBinaryExp2().apply(this);
        }
        if (node.getMinus() != null)
        {
            node.getMinus().apply(this);
        }
        if (node.getBinaryExp1() != null)
        {
            node.getBinaryExp1().apply(this);
        }
        outAMinusBinaryExp2(node);
    }

    public void inAPredBinaryExp3(APredBinaryExp3 node)
    {
        defaultIn(node);
    }

    public void outAPredBinaryExp3(APredBinaryExp3 node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAPredBinaryExp3(APredBinaryExp3 node)
    {
        inAPredBinaryExp3(node);
        // Level 3 drops to the additive level when there is no comparison.
        if (node.getBinaryExp2() != null)
        {
            node.getBinaryExp2().apply(this);
        }
        outAPredBinaryExp3(node);
    }

    public void inAGtBinaryExp3(AGtBinaryExp3 node)
    {
        defaultIn(node);
    }

    public void outAGtBinaryExp3(AGtBinaryExp3 node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAGtBinaryExp3(AGtBinaryExp3 node)
    {
        inAGtBinaryExp3(node);
        // Relational nodes compare a level-3 left operand with a level-2 right operand. For a + 1
        // > b, the additive node is walked completely, its out hook included, before the
        // greater-than token.
        if (node.getBinaryExp3() != null)
        {
            node.getBinaryExp3().apply(this);
        }
        if (node.getGt() != null)
        {
            node.getGt().apply(this);
        }
        if (node.getBinaryExp2() != null)
        {
            node.getBinaryExp2().apply(this);
        }
        outAGtBinaryExp3(node);
    }

    public void inALtBinaryExp3(ALtBinaryExp3 node)
    {
        defaultIn(node);
    }

    public void outALtBinaryExp3(ALtBinaryExp3 node)
    {
        defaultOut(node);
    }

    @Override
    public void caseALtBinaryExp3(ALtBinaryExp3 node)
    {
        inALtBinaryExp3(node);
        // Less-than keeps the same order: left level-3 operand, the token, then the level-2 right
        // operand.
        if (node.getBinaryExp3() != null)
        {
            node.getBinaryExp3().apply(this);
        }
        if (node.getLt() != null)
        {
            node.getLt().apply(this);
        }
        if (node.getBinaryExp2() != null)
        {
            node.getBinaryExp2().apply(this);
        }
        outALtBinaryExp3(node);
    }

    public void inAGeBinaryExp3(AGeBinaryExp3 node)
    {
        defaultIn(node);
    }

    public void outAGeBinaryExp3(AGeBinaryExp3 node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAGeBinaryExp3(AGeBinaryExp3 node)
    {
        inAGeBinaryExp3(node);
        // Greater-or-equal is walked like the other relational forms.
        if (node.getBinaryExp3() != null)
        {
            node.getBinaryExp3().apply(this);
        }
        if (node.getGe() != null)
        {
            node.getGe().apply(this);
        }
        if (node.getBinaryExp2() != null)
        {
            node.getBinaryExp2().apply(this);
        }
        outAGeBinaryExp3(node);
    }

    public void inALeBinaryExp3(ALeBinaryExp3 node)
    {
        defaultIn(node);
    }

    public void outALeBinaryExp3(ALeBinaryExp3 node)
    {
        defaultOut(node);
    }

    @Override
    public void caseALeBinaryExp3(ALeBinaryExp3 node)
    {
        inALeBinaryExp3(node);
        // Less-or-equal is walked like the other relational forms.
        if (node.getBinaryExp3() != null)
        {
            node.getBinaryExp3().apply(this);
        }
        if (node.getLe() != null)
        {
            node.getLe().apply(this);
        }
        if (node.getBinaryExp2() != null)
        {
            node.getBinaryExp2().apply(this);
        }
        outALeBinaryExp3(node);
    }

    public void inAPredBinaryExp4(APredBinaryExp4 node)
    {
        defaultIn(node);
    }

    public void outAPredBinaryExp4(APredBinaryExp4 node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAPredBinaryExp4(APredBinaryExp4 node)
    {
        inAPredBinaryExp4(node);
        // Level 4 drops to the relational level when there is no equality operator.
        if (node.getBinaryExp3() != null)
        {
            node.getBinaryExp3().apply(this);
        }
        outAPredBinaryExp4(node);
    }

    public void inAEqBinaryExp4(AEqBinaryExp4 node)
    {
        defaultIn(node);
    }

    public void outAEqBinaryExp4(AEqBinaryExp4 node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAEqBinaryExp4(AEqBinaryExp4 node)
    {
        inAEqBinaryExp4(node);
        // Equality sits above the relational level. In a < b == c, the left child is the level-4
        // Pred node wrapping the comparison a < b, and c is reached through the level-3 right
        // child.
        if (node.getBinaryExp4() != null)
        {
            node.getBinaryExp4().apply(this);
        }
        if (node.getEq() != null)
        {
            node.getEq().apply(this);
        }
        if (node.getBinaryExp3() != null)
        {
            node.getBinaryExp3().apply(this);
        }
        outAEqBinaryExp4(node);
    }

    public void inANeBinaryExp4(ANeBinaryExp4 node)
    {
        defaultIn(node);
    }

    public void outANeBinaryExp4(ANeBinaryExp4 node)
    {
        defaultOut(node);
    }

    @Override
    public void caseANeBinaryExp4(ANeBinaryExp4 node)
    {
        inANeBinaryExp4(node);
        // Not-equal follows the same order as equality.
        if (node.getBinaryExp4() != null)
        {
            node.getBinaryExp4().apply(this);
        }
        if (node.getNe() != null)
        {
            node.getNe().apply(this);
        }
        if (node.getBinaryExp3() != null)
        {
            node.getBinaryExp3().apply(this);
        }
        outANeBinaryExp4(node);
    }

    public void inAPredBinaryExp5(APredBinaryExp5 node)
    {
        defaultIn(node);
    }

    public void outAPredBinaryExp5(APredBinaryExp5 node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAPredBinaryExp5(APredBinaryExp5 node)
    {
        inAPredBinaryExp5(node);
        // Level 5 drops to the equality level when there is no logical and.
        if (node.getBinaryExp4() != null)
        {
            node.getBinaryExp4().apply(this);
        }
        outAPredBinaryExp5(node);
    }

    public void inAAndBinaryExp5(AAndBinaryExp5 node)
    {
        defaultIn(node);
    }

    public void outAAndBinaryExp5(AAndBinaryExp5 node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAAndBinaryExp5(AAndBinaryExp5 node)
    {
        inAAndBinaryExp5(node);
        // Logical and joins a level-5 left operand to a level-4 right operand, so in a == b && c
        // == d both equality nodes are children, with the and token visited between them. The walk
        // always visits both operands; nothing here short-circuits.
        if (node.getBinaryExp5() != null)
        {
            node.getBinaryExp5().apply(this);
        }
        if (node.getLogicalAnd() != null)
        {
            node.getLogicalAnd().apply(this);
        }
        if (node.getBinaryExp4() != null)
        {
            node.getBinaryExp4().apply(this);
        }
        outAAndBinaryExp5(node);
    }

    public void inAPredBinaryExp6(APredBinaryExp6 node)
    {
        defaultIn(node);
    }

    public void outAPredBinaryExp6(APredBinaryExp6 node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAPredBinaryExp6(APredBinaryExp6 node)
    {
        inAPredBinaryExp6(node);
        // Level 6 drops to the and-level when there is no logical or.
        if (node.getBinaryExp5() != null)
        {
            node.getBinaryExp5().apply(this);
        }
        outAPredBinaryExp6(node);
    }

    public void inAOrBinaryExp6(AOrBinaryExp6 node)
    {
        defaultIn(node);
    }

    public void outAOrBinaryExp6(AOrBinaryExp6 node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAOrBinaryExp6(AOrBinaryExp6 node)
    {
        inAOrBinaryExp6(node);
        // Or is the top level: its left child is another level-6 node and its right child a
        // level-5 node. So a || b && c visits a, then the or token, then the whole and node for b
        // && c.
        if (node.getBinaryExp6() != null)
        {
            node.getBinaryExp6().apply(this);
        }
        if (node.getLogicalOr() != null)
        {
            node.getLogicalOr().apply(this);
        }
        if (node.getBinaryExp5() != null)
        {
            node.getBinaryExp5().apply(this);
        }
        outAOrBinaryExp6(node);
    }

    public void inAPrefixValue(APrefixValue node)
    {
        defaultIn(node);
    }

    public void outAPrefixValue(APrefixValue node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAPrefixValue(APrefixValue node)
    {
        inAPrefixValue(node);
        // A prefix value holds one value prefix: a literal, a bracketed expression or an
        // identifier.
        if (node.getValuePrefix() != null)
        {
            node.getValuePrefix().apply(this);
        }
        outAPrefixValue(node);
    }

    public void inAPropertyValue(APropertyValue node)
    {
        defaultIn(node);
    }

    public void outAPropertyValue(APropertyValue node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAPropertyValue(APropertyValue node)
    {
        inAPropertyValue(node);
        // A property access holds the value it is applied to and one suffix, visited in that
        // order. A chain such as a.b[c] nests on the left, so the innermost node, the prefix for
        // a, is reached first and the bracket suffix last.
        if (node.getValue() != null)
        {
            node.getValue().apply(this);
        }
        if (node.getValueSuffix() != null)
        {
            node.getValueSuffix().apply(this);
        }
        outAPropertyValue(node);
    }

    public void inALiteralValuePrefix(ALiteralValuePrefix node)
    {
        defaultIn(node);
    }

    public void outALiteralValuePrefix(ALiteralValuePrefix node)
    {
        defaultOut(node);
    }

    @Override
    public void caseALiteralValuePrefix(ALiteralValuePrefix node)
    {
        inALiteralValuePrefix(node);
        // The literal is visited through its own case method, so literal hooks also fire for
        // values built from a literal.
        if (node.getLiteral() != null)
        {
            node.getLiteral().apply(this);
        }
        outALiteralValuePrefix(node);
    }

    public void inAExpValuePrefix(AExpValuePrefix node)
    {
        defaultIn(node);
    }

    public void outAExpValuePrefix(AExpValuePrefix node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAExpValuePrefix(AExpValuePrefix node)
    {
        inAExpValuePrefix(node);
        // A parenthesised prefix is visited as left paren, inner expression, right paren. The
        // inner expression starts again at the top level, so (a || b) can appear where only a
        // value is allowed.
        if (node.getLPar() != null)
        {
            node.getLPar().apply(this);
        }
        if (node.getExp() != null)
        {
            node.getExp().apply(this);
        }
        if (node.getRPar() != null)
        {
            node.getRPar().apply(this);
        }
        outAExpValuePrefix(node);
    }

    public void inAIdValuePrefix(AIdValuePrefix node)
    {
        defaultIn(node);
    }

    public void outAIdValuePrefix(AIdValuePrefix node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAIdValuePrefix(AIdValuePrefix node)
    {
        inAIdValuePrefix(node);
        // An identifier prefix wraps a single identifier token.
        if (node.getIdentifier() != null)
        {
            node.getIdentifier().apply(this);
        }
        outAIdValuePrefix(node);
    }

    public void inAIdValueSuffix(AIdValueSuffix node)
    {
        defaultIn(node);
    }

    public void outAIdValueSuffix(AIdValueSuffix node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAIdValueSuffix(AIdValueSuffix node)
    {
        inAIdValueSuffix(node);
        // Dot, then identifier, so a.b reaches the walk as the dot token followed by b.
        if (node.getDot() != null)
        {
            node.getDot().apply(this);
        }
        if (node.getIdentifier() != null)
        {
            node.getIdentifier().apply(this);
        }
        outAIdValueSuffix(node);
    }

    public void inAExpressionValueSuffix(AExpressionValueSuffix node)
    {
        defaultIn(node);
    }

    public void outAExpressionValueSuffix(AExpressionValueSuffix node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAExpressionValueSuffix(AExpressionValueSuffix node)
    {
        inAExpressionValueSuffix(node);
        // The bracket suffix holds a full expression, so a[i + 1] walks i + 1 through every
        // precedence level between the two bracket tokens.
        if (node.getLBracket() != null)
        {
            node.getLBracket().apply(this);
        }
        if (node.getExp() != null)
        {
            node.getExp().apply(this);
        }
        if (node.getRBracket() != null)
        {
            node.getRBracket().apply(this);
        }
        outAExpressionValueSuffix(node);
    }

    public void inABooleanLiteral(ABooleanLiteral node)
    {
        defaultIn(node);
    }

    public void outABooleanLiteral(ABooleanLiteral node)
    {
        defaultOut(node);
    }

    @Override
    public void caseABooleanLiteral(ABooleanLiteral node)
    {
        inABooleanLiteral(node);
        // Each literal node wraps a single token; when that token is null, only the literal's
        // hooks fire.
        if (node.getBooleanLiteral() != null)
        {
            node.getBooleanLiteral().apply(this);
        }
        outABooleanLiteral(node);
    }

    public void inAStringLiteral(AStringLiteral node)
    {
        defaultIn(node);
    }

    public void outAStringLiteral(AStringLiteral node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAStringLiteral(AStringLiteral node)
    {
        inAStringLiteral(node);
        // String literals follow the same single-token rule as the other literals.
        if (node.getStringLiteral() != null)
        {
            node.getStringLiteral().apply(this);
        }
        outAStringLiteral(node);
    }

    public void inAIntegerLiteral(AIntegerLiteral node)
    {
        defaultIn(node);
    }

    public void outAIntegerLiteral(AIntegerLiteral node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAIntegerLiteral(AIntegerLiteral node)
    {
        inAIntegerLiteral(node);
        // Integer literals wrap one token and are visited the same way.
        if (node.getIntegerLiteral() != null)
        {
            node.getIntegerLiteral().apply(this);
        }
        outAIntegerLiteral(node);
    }

    public void inAFloatLiteral(AFloatLiteral node)
    {
        defaultIn(node);
    }

    public void outAFloatLiteral(AFloatLiteral node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAFloatLiteral(AFloatLiteral node)
    {
        inAFloatLiteral(node);
        // Float literals wrap one token and are visited the same way.
        if (node.getFloatLiteral() != null)
        {
            node.getFloatLiteral().apply(this);
        }
        outAFloatLiteral(node);
    }

    public void inANullLiteral(ANullLiteral node)
    {
        defaultIn(node);
    }

    public void outANullLiteral(ANullLiteral node)
    {
        defaultOut(node);
    }

    @Override
    public void caseANullLiteral(ANullLiteral node)
    {
        inANullLiteral(node);
        // The null literal's token is visited like any other literal token, between the node's two
        // hooks.
        if (node.getNullLiteral() != null)
        {
            node.getNullLiteral().apply(this);
        }
        outANullLiteral(node);
    }
}
