/*
 * Builds an SWT panel for composing a single test condition on message fields and turning it into
 * an ESQL IF block that returns TRUE or FALSE. The constructor first fills a fixed array of twelve
 * condition objects. Each holds its own left value and, for two-sided forms, a right value, and
 * each can render itself as display text, ESQL text, and a validation message. Picking an entry in
 * the combo makes that object current and carries the previously chosen operands into it. After
 * every combo change, message pick or typed constant, updateGUI redraws the summary label, runs
 * check() and reports the outcome to the controller. getConditional, getMessage1 and getMessage2
 * then read the current condition's ESQL and its chosen messages.
 */
package com.ibm.etools.sfm.flow.actions;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MSGNamedComponent;
import com.ibm.etools.sfm.flow.dialogs.SelectMessageVariableDialog;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.terminal.common.util.AssertUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * The condition classes below are non-static inner classes, so every Conditional and Value
 * instance belongs to one ExpressionComposite and shares its CHECKFURTHER constant.
 */
public class ExpressionComposite extends Composite {

    /**
     * One operand of a condition: either a typed constant or a message field chosen in the dialog
     * (component, element, message), never both at once. name is the placeholder shown in the UI,
     * such as "x" or "y". dataType caches the type code derived from the element.
     */
    class Value {
        private String name;

        private String dataType;
        private MSGNamedComponent message;
        private XSDElementDeclaration messageElement;
        private MRMessage mrMessage;
        private String constantValue;

        /**
         * A new value has neither a constant nor a message, so check() reports a missing side
         * until one of them is set.
         */
        public Value(String name) {
            this.name = name;
            dataType = null;
            constantValue = null;
        }

        /**
         * Storing a constant clears the three message references and the cached type, so a value
         * is never both a constant and a message field.
         */
        public void setConstantValue(String value) {
            constantValue = value;
            message = null;
            messageElement = null;
            mrMessage = null;
            dataType = null;
        }

        public String getConstantValue() {
            return constantValue;
        }

        public String getName() {
            return name;
        }

        /**
         * Takes all three references from one dialog result and clears any constant. The cached
         * type is reset first, so it is never left over from an earlier element.
         */
        public void setMessage(MSGNamedComponent msgC, XSDElementDeclaration msgXSD, MRMessage mrm) {
            message = msgC;
            messageElement = msgXSD;
            mrMessage = mrm;
            dataType = null;

            // With no element, dataType stays null and getType recomputes it later; getType
            // asserts that an element has been set by then.
            if (msgXSD != null)
                dataType = getTypeInternal(msgXSD);

            constantValue = null;
        }

        /**
         * Lazily derives and caches the type code from the element. Callers such as check() test
         * that the message parts are set before calling this, because the assertion fires
         * otherwise.
         */
        public String getType() {
            AssertUtil.Assert(messageElement != null, "ExpressionComposite.getType-message not set for " + name); //$NON-NLS-1$
            if (dataType == null)
                dataType = getTypeInternal(messageElement);
            // return the datatype..
            return dataType;
        }

        /**
         * Compares against integer names, but getTypeInternal returns only INTEGER, FLOAT,
         * BOOLEAN, STRING or "". Of those, only INTEGER makes this true; a FLOAT field gives
         * false.
         */
        public boolean isNumericType() {
            String t = getType();
            if (t.equals("INT") || t.equals("INTEGER") || t.equals("LONG") || t.equals("SHORT"))
                return true;
            else
                return false;
        }

        public boolean isStringType() {
            String t = getType();
            return (t.equals("STRING"));
        }

        public boolean isBooleanType() {
            String t = getType();
            return (t.equals("BOOLEAN"));
        }

        /**
         * Returns the qualified name of the chosen message component, or null while the value is a
         * constant or unset; evaluateLeft and evaluateRight use the null to show an "unknown"
         * text.
         */
        public String getMsgQName() {
            if (message == null)
                return null;
            else
                return message.getQName();
        }

        /**
         * Reduces an XSD element to one of four type codes by looking at the base type of its
         * simple type; complex types keep the STRING default and so map to STRING.
         */
        public String getTypeInternal(XSDElementDeclaration element) {

            if (element instanceof XSDElementDeclaration) {

                XSDTypeDefinition typedef = element.getTypeDefinition();
                // STRING is the default when the element's type is not simple, so complex-typed
                // elements are treated as strings.
                String fieldType = "STRING"; //$NON-NLS-1$

                XSDSimpleTypeDefinition type = null;
                if (typedef instanceof XSDSimpleTypeDefinition) {

                    type = (XSDSimpleTypeDefinition) typedef;
                    // use the base type, because they might have derived from
                    // string
                    fieldType = type.getBaseTypeDefinition().getName().toUpperCase();
                }

                // Example: a simple type derived from xsd long has base name "long", uppercased to
                // LONG, and returns INTEGER; a base of "decimal" returns FLOAT.
                if (fieldType.equals("INT") || fieldType.equals("INTEGER") || fieldType.equals("LONG") //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                        || fieldType.equals("SHORT")) { //$NON-NLS-1$
                    return "INTEGER"; //$NON-NLS-1$
                } else if (fieldType.equals("FLOAT") || fieldType.equals("DOUBLE") || fieldType.equals("DECIMAL")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    return "FLOAT"; //$NON-NLS-1$
                } else if (fieldType.equals("BOOLEAN")) { //$NON-NLS-1$
                    return "BOOLEAN"; //$NON-NLS-1$
                } else if (fieldType.equals("STRING")) { //$NON-NLS-1$
                    return "STRING"; //$NON-NLS-1$
                }
            }
            // Any other base name, for example DATE, returns "". For equality checks,
            // evaluateRight then quotes a constant just as it would for STRING.
            return ""; //$NON-NLS-1$
        }

        public MSGNamedComponent getMSGNamedComponent() {
            return message;
        }

        public XSDElementDeclaration getXSDElementDeclaration() {
            return messageElement;
        }

        public MRMessage getMRMessage() {
            return mrMessage;
        }

        /**
         * Returns the element's local name, or null when no element is set; together with
         * getMsgQName it forms the "qualifier.name" path used in ESQL.
         */
        public String getMsgName() {
            if (messageElement == null)
                return null;
            else
                return messageElement.getName();
        }

        /**
         * Carries an operand from the previously selected condition into this one, so switching
         * operators keeps the user's choices. Values that already hold a constant or a full
         * message selection keep their own. A null source is ignored.
         */
        public void copy(Value currentLeftValue) {
            // currentLeftValue and currentRightValue stay null until the user first picks or types
            // something, so the first selection copies nothing.
            if (currentLeftValue == null) {
                return;
            } else if (constantValue != null
                    || (message != null && messageElement != null && mrMessage != null)) {
                // current value is set, leave it..
            } else if (currentLeftValue.constantValue != null) {
                // The source is a constant, so the message references are cleared, keeping this
                // value's either-constant-or-message rule.
                constantValue = currentLeftValue.constantValue;
                message = null;
                messageElement = null;
                mrMessage = null;
            } else {
                // The source is a message field, or nothing at all, in which case all three
                // references stay null. dataType is not copied; getType derives it again when it
                // is null.
                constantValue = null;
                message = currentLeftValue.message;
                messageElement = currentLeftValue.messageElement;
                mrMessage = currentLeftValue.mrMessage;
            }
        }

    }

    /**
     * Superclass of all conditionals
     */
    public abstract class Conditional {

        /**
         * When true, each subclass renders the opposite operator, for example "<>" for equals or a
         * NOT (...) wrapper for AND and OR.
         */
        private boolean invertCondition;

        /**
         * Type the left operand must have: "BOOLEAN" for unary, AND and OR, "DECIMAL" for the four
         * ordering comparisons, and "" for equality, which allows any type.
         */
        private String expectedType;

        public Conditional(Value left, String eType) {
            this(left, false, eType);
        }

        /**
         * Order matters only in that leftValue is assigned here rather than at its declaration;
         * each condition gets its own Value, so operands are not shared between conditions.
         */
        public Conditional(Value left, boolean invert, String eType) {
            leftValue = left;
            expectedType = eType;
            invertCondition = invert;
        }

        public String getLeftVarName() {
            return leftValue.getName();
        }

        public void setInvert(boolean val) {
            invertCondition = val;
        }

        // subclass implements this
        abstract public String toESQL();

        // subclass implements this
        abstract public String toString(boolean useMessage);

        /**
         * The left operand. Its name labels the left browse row, and the browse listener writes
         * the selected message into it.
         */
        Value leftValue;

        public Value getLeftValue() {
            return leftValue;
        }

        public boolean isInvert() {
            return invertCondition;
        }

        /**
         * Builds the ESQL path "qualifiedMessageName.elementName" for the left side. It falls back
         * to a localized placeholder whenever either part is missing, so the summary label can be
         * drawn before any message has been picked.
         */
        public String evaluateLeft() {

            if (leftValue.getMsgQName() == null || leftValue.getMsgName() == null)
                return MsgsPlugin.getString("EXP_UNKNOWN_LEFT"); //$NON-NLS-1$

            return leftValue.getMsgQName() + "." + leftValue.getMsgName(); //$NON-NLS-1$
        }

        /**
         * Uses the placeholder names, for example "x <= y"; updateConditionals shows these strings
         * as the combo entries.
         */
        public String toString() {
            return toString(false);
        }

        /**
         * Uses the real message paths, the same text displayConditional shows in the summary
         * label.
         */
        public String toConditionalString() {
            return toString(true);
        }

        /**
         * Returns null when the left side is valid, a localized error text when it is not, or the
         * CHECKFURTHER sentinel when no type is required. TwoSidedConditional.check treats that
         * sentinel as a pass and goes on to check the right side.
         */
        public String check() {
            if (leftValue.message == null
                    || leftValue.messageElement == null
                    || leftValue.mrMessage == null)
                return MsgsPlugin.getString("EXP_NO_LEFT_SIDE"); //$NON-NLS-1$

            // Equality accepts any left type, so type checking is left to the comparison of both
            // sides in the subclass.
            if (expectedType.equals("")) //$NON-NLS-1$
                return CHECKFURTHER;

            // Ordering operators expect "DECIMAL", which getTypeInternal never returns, so only a
            // numeric left side passes here. For example, an INTEGER field passes, while a FLOAT
            // field reaches the next branch and gets EXP_BAD_LEFT_TYPE.
            if (expectedType.equals("DECIMAL") && leftValue.isNumericType()) //$NON-NLS-1$
                return null;
            else if (!(expectedType.equals(leftValue.getType()))) {
                // Example: AND expects BOOLEAN; a STRING left field gives the bad-type message
                // with "STRING" as its argument.
                return MsgsPlugin.getString("EXP_BAD_LEFT_TYPE", leftValue.getType()); //$NON-NLS-1$
            }

            return null;
        }

        public String getExpectedType() {
            return expectedType;
        }
    }

    /**
     * a one sided conditional is one with only a left variable (e.g., "myVar")
     */
    private class UnaryConditional extends Conditional {

        /**
         * A unary condition tests one boolean field, so it always expects BOOLEAN; the inverted
         * form renders as "!x".
         */
        public UnaryConditional(String x) {
            this(x, false);
        }

        public UnaryConditional(String x, boolean invert) {
            super(new Value(x), invert, "BOOLEAN"); //$NON-NLS-1$
        }

        /**
         * Emits the field itself as the IF test. Inversion is not part of the ESQL here; only
         * toString adds the "!".
         */
        public String toESQL() {

            String leftStr = "\t\tIF " + evaluateLeft(); //$NON-NLS-1$
            leftStr = leftStr + " THEN \n"; //$NON-NLS-1$
            leftStr = leftStr + "\t\t\tRETURN TRUE;\n"; //$NON-NLS-1$
            leftStr = leftStr + "\t\tELSE\n"; //$NON-NLS-1$
            leftStr = leftStr + "\t\t\tRETURN FALSE;\n"; //$NON-NLS-1$
            leftStr = leftStr + "\t\tEND IF;\n"; //$NON-NLS-1$
            return leftStr;
        }

        /**
         * Example: the inverted unary condition gives "!x" in the combo, and "!qname.field" in the
         * label once a message has been picked.
         */
        public String toString(boolean useMessage) {
            return (isInvert() ? "!" : "") + (useMessage ? evaluateLeft() : getLeftVarName()); //$NON-NLS-1$ //$NON-NLS-2$
        }

    }

    /**
     * a two sided conditional is one with left and right variables (e.g., "myVar1>myVar2")
     */
    public abstract class TwoSidedConditional extends Conditional {

        /**
         * The right operand. It can hold a constant typed in the text box or a message field
         * picked with the right browse button.
         */
        Value rightValue;

        TwoSidedConditional(String left, String right, String eType) {
            this(left, right, false, eType);
        }

        TwoSidedConditional(String left, String right, boolean invert, String eType) {
            super(new Value(left), invert, eType);
            rightValue = new Value(right);
        }

        public Value getRightValue() {
            return rightValue;
        }

        public String getRightName() {
            return rightValue.getName();
        }

        /**
         * Wraps a constant in single quotes unless it already starts and ends with one: abc
         * becomes 'abc', while 'abc' is left unchanged.
         */
        private String quote(String value) {

            if (value.startsWith("'") && value.endsWith("'")) //$NON-NLS-1$ //$NON-NLS-2$
                return value;

            return "'" + value + "'"; //$NON-NLS-1$ //$NON-NLS-2$
        }

        /**
         * Renders the right side as ESQL. A constant is emitted quoted or bare depending on the
         * types involved, and a message field becomes "qualifier.name". When neither is set, a
         * localized placeholder is returned.
         */
        public String evaluateRight() {
            // constant value

            if (rightValue.getConstantValue() != null) {
                String rightStr;
                Value leftVal = getLeftValue();
                String expectedType = super.getExpectedType();
                // For equality, the quoting follows the left field: a STRING or untyped left side
                // gets the constant quoted, for example 'abc', while an INTEGER left side gets it
                // bare, for example 5. getType requires the left element to be set here.
                if (expectedType.equals("")) { //$NON-NLS-1$
                    // if i'm not expecting information, then the left can be
                    // anything
                    // and the right is expected to match, so if the right can
                    // be numeric then use it..
                    if (leftVal.getType().equals("") || leftVal.getType().equals("STRING")) { //$NON-NLS-1$ //$NON-NLS-2$
                        rightStr = quote(rightValue.getConstantValue());
                    } else {
                        rightStr = rightValue.getConstantValue();
                    }
                } else {// has expectations...
                    // Operators with a fixed type quote only for STRING; DECIMAL and BOOLEAN
                    // constants such as 10 or TRUE are emitted bare.
                    if (expectedType.equals("STRING")) //$NON-NLS-1$
                        rightStr = quote(rightValue.getConstantValue());
                    else
                        rightStr = rightValue.getConstantValue();
                }
                return rightStr;
            }

            // No constant and no complete message reference means the right side has not been
            // chosen yet.
            if (rightValue.getMsgQName() == null || rightValue.getMsgName() == null)
                return MsgsPlugin.getString("EXP_UNKNOWN_RIGHT"); //$NON-NLS-1$

            return rightValue.getMsgQName() + "." + rightValue.getMsgName(); //$NON-NLS-1$
        }

        /**
         * Checks run in order: right side present, left side valid, then the right side compared
         * against the left type. The first failure's message is returned, and null means the
         * condition is complete.
         */
        public String check() {
            if (rightValue.constantValue == null
                    && (rightValue.message == null
                            || rightValue.messageElement == null || rightValue.mrMessage == null))
                return MsgsPlugin.getString("EXP_NO_RIGHT_SIDE"); //$NON-NLS-1$

            // The left-side check runs only after the right side has been confirmed present, so a
            // missing right side is reported first.
            String error = super.check();

            // CHECKFURTHER comes only from equality, meaning the left side is set and untyped, so
            // validation continues instead of returning.
            if ((error != null) && !(error.equals(CHECKFURTHER)))
                return error;

            // Constants are checked by syntax only: a numeric left needs a parsable number, and a
            // boolean left needs TRUE or FALSE in any case. Other left types accept any text.
            if (rightValue.constantValue != null) {
                if (super.getLeftValue().isNumericType()) {
                    // it should match a number..
                    // here should check that it is a correct number
                    boolean correct = false;
                    try {
                        // Parsing tries Double, then Float, Long and Integer, each only if the one
                        // before threw. For example, "12.5" parses as a Double and is accepted at
                        // once, while "abc" makes all four throw and correct stays false.
                        correct = (Double.parseDouble(rightValue.constantValue) != Double.NaN);
                    } catch (Exception e) {
                        try {
                            correct = (Float.parseFloat(rightValue.constantValue) != Float.NaN);
                        } catch (Exception e2) {
                            try {
                                correct = (Long.parseLong(rightValue.constantValue) != Long.MIN_VALUE);
                            } catch (Exception e4) {
                                try {
                                    correct = (Integer.parseInt(rightValue.constantValue) != Integer.MIN_VALUE);
                                } catch (Exception e5) {
                                    correct = false;
                                }
                            }
                        }
                    }

                    // Example: a numeric left field with the constant "ten" returns
                    // EXP_CONST_MUST_BE_NUMERIC naming "ten".
                    if (!correct) {
                        return MsgsPlugin.getString("EXP_CONST_MUST_BE_NUMERIC", rightValue.constantValue); //$NON-NLS-1$
                    }

                } else if (super.getLeftValue().isBooleanType()) {
                    // The comparison uppercases first, so "true", "True" and "FALSE" are all
                    // accepted, while "yes" is rejected.
                    if (!(rightValue.constantValue.toUpperCase().equals("TRUE")) //$NON-NLS-1$
                            && !(rightValue.constantValue.toUpperCase().equals("FALSE"))) //$NON-NLS-1$
                        return MsgsPlugin.getString("EXP_CONST_MUST_BE_TORF", rightValue.constantValue); //$NON-NLS-1$
                }
            } else {
                // there is a right side variable

                boolean matches = true;

                // For two message fields, only numeric and boolean left types need a matching
                // right type. A STRING or FLOAT left side accepts any right field.
                if (super.getLeftValue().isNumericType()) {
                    if (!rightValue.isNumericType())
                        matches = false;

                } else if (super.getLeftValue().isBooleanType()) {
                    if (!rightValue.isBooleanType())
                        matches = false;
                }

                // The mismatch message names both type codes, for example INTEGER and STRING.
                if (!matches)
                    return MsgsPlugin.getString("EXP_TYPE_MISMATCH", super.getLeftValue().getType(), rightValue.getType()); //$NON-NLS-1$
            }
            // Reaching here means both sides are present and compatible, which updateGUI reports
            // to the controller as success.
            return null;
        }

    }

    public class EqualsConditional extends TwoSidedConditional {

        /**
         * Equality passes "" as the expected type, so any left type is accepted, and evaluateRight
         * chooses quoting from the left field's actual type.
         */
        EqualsConditional(String left, String right) {
            this(left, right, false);
        }

        EqualsConditional(String left, String right, boolean invert) {
            super(left, right, invert, ""); //$NON-NLS-1$
        }

        /**
         * Example output: a tab-indented IF Q.A = 'abc' THEN, followed by RETURN TRUE; ELSE RETURN
         * FALSE; END IF;. The left and right paths come from evaluateLeft and evaluateRight.
         */
        public String toESQL() {
            String leftStr = super.evaluateLeft();
            String rightStr = super.evaluateRight();

            String toRet = "\t\tIF " + leftStr; //$NON-NLS-1$
            // Inversion swaps the operator itself instead of wrapping the test in NOT.
            toRet = toRet + (isInvert() ? " <> " : " = "); //$NON-NLS-1$ //$NON-NLS-2$
            toRet = toRet + rightStr;
            toRet = toRet + " THEN \n"; //$NON-NLS-1$
            toRet = toRet + "\t\t\tRETURN TRUE;\n"; //$NON-NLS-1$
            toRet = toRet + "\t\tELSE\n"; //$NON-NLS-1$
            toRet = toRet + "\t\t\tRETURN FALSE;\n"; //$NON-NLS-1$
            toRet = toRet + "\t\tEND IF;\n"; //$NON-NLS-1$
            return toRet;
        }

        /**
         * With useMessage false the placeholder names are used, giving "x = y" or "x <> y"; with
         * true the message paths are used.
         */
        public String toString(boolean useMessage) {
            String leftStr = (useMessage ? evaluateLeft() : getLeftValue().getName());
            String rightStr = (useMessage ? evaluateRight() : getRightValue().getName());

            String toRet = leftStr;
            toRet = toRet + (isInvert() ? " <> " : " = "); //$NON-NLS-1$ //$NON-NLS-2$
            toRet = toRet + rightStr;
            return toRet;
        }

    }

    public class LessThanConditional extends TwoSidedConditional {

        LessThanConditional(String left, String right) {
            this(left, right, false);
        }

        LessThanConditional(String left, String right, boolean invert) {
            // "DECIMAL" makes Conditional.check accept only numeric left fields for this ordering
            // operator.
            super(left, right, invert, "DECIMAL"); //$NON-NLS-1$
        }

        public String toESQL() {
            String leftStr = super.evaluateLeft();
            String rightStr = super.evaluateRight();

            String toRet = "\t\tIF " + leftStr; //$NON-NLS-1$
            // Inverting "<" emits ">=", its logical complement.
            toRet = toRet + (isInvert() ? " >= " : " < "); //$NON-NLS-1$ //$NON-NLS-2$
            toRet = toRet + rightStr;
            toRet = toRet + " THEN \n"; //$NON-NLS-1$
            toRet = toRet + "\t\t\tRETURN TRUE;\n"; //$NON-NLS-1$
            toRet = toRet + "\t\tELSE\n"; //$NON-NLS-1$
            toRet = toRet + "\t\t\tRETURN FALSE;\n"; //$NON-NLS-1$
            toRet = toRet + "\t\tEND IF;\n"; //$NON-NLS-1$
            return toRet;
        }

        public String toString(boolean useMessage) {
            String leftStr = (useMessage ? evaluateLeft() : getLeftValue().getName());
            String rightStr = (useMessage ? evaluateRight() : getRightValue().getName());

            String toRet = leftStr;
            toRet = toRet + (isInvert() ? " >= " : " < "); //$NON-NLS-1$ //$NON-NLS-2$
            toRet = toRet + rightStr;
            return toRet;
        }

    }

    public class LessThanOrEqualConditional extends TwoSidedConditional {

        LessThanOrEqualConditional(String left, String right) {
            this(left, right, false);
        }

        LessThanOrEqualConditional(String left, String right, boolean invert) {
            // Shares the numeric-only left check through the "DECIMAL" expected type.
            super(left, right, invert, "DECIMAL"); //$NON-NLS-1$
        }

        public String toESQL() {
            String leftStr = super.evaluateLeft();
            String rightStr = super.evaluateRight();

            String toRet = "\t\tIF " + leftStr; //$NON-NLS-1$
            // Inverting "<=" emits ">".
            toRet = toRet + (isInvert() ? " > " : " <= "); //$NON-NLS-1$ //$NON-NLS-2$
            toRet = toRet + rightStr;
            toRet = toRet + " THEN \n"; //$NON-NLS-1$
            toRet = toRet + "\t\t\tRETURN TRUE;\n"; //$NON-NLS-1$
            toRet = toRet + "\t\tELSE\n"; //$NON-NLS-1$
            toRet = toRet + "\t\t\tRETURN FALSE;\n"; //$NON-NLS-1$
            toRet = toRet + "\t\tEND IF;\n"; //$NON-NLS-1$
            return toRet;
        }

        public String toString(boolean useMessage) {
            String leftStr = (useMessage ? evaluateLeft() : getLeftValue().getName());
            String rightStr = (useMessage ? evaluateRight() : getRightValue().getName());

            String toRet = leftStr;
            toRet = toRet + (isInvert() ? " > " : " <= "); //$NON-NLS-1$ //$NON-NLS-2$
            toRet = toRet + rightStr;
            return toRet;
        }

    }

    public class GreaterThanConditional extends TwoSidedConditional {

        GreaterThanConditional(String left, String right) {
            this(left, right, false);
        }

        GreaterThanConditional(String left, String right, boolean invert) {
            // Requires a numeric left field through the "DECIMAL" expected type.
            super(left, right, invert, "DECIMAL"); //$NON-NLS-1$
        }

        public String toESQL() {
            String leftStr = super.evaluateLeft();
            String rightStr = super.evaluateRight();

            String toRet = "\t\tIF " + leftStr; //$NON-NLS-1$
            // Inverting ">" emits "<=".
            toRet = toRet + (isInvert() ? " <= " : " > "); //$NON-NLS-1$ //$NON-NLS-2$
            toRet = toRet + rightStr;
            toRet = toRet + " THEN \n"; //$NON-NLS-1$
            toRet = toRet + "\t\t\tRETURN TRUE;\n"; //$NON-NLS-1$
            toRet = toRet + "\t\tELSE\n"; //$NON-NLS-1$
            toRet = toRet + "\t\t\tRETURN FALSE;\n"; //$NON-NLS-1$
            toRet = toRet + "\t\tEND IF;\n"; //$NON-NLS-1$
            return toRet;
        }

        public String toString(boolean useMessage) {
            String leftStr = (useMessage ? evaluateLeft() : getLeftValue().getName());
            String rightStr = (useMessage ? evaluateRight() : getRightValue().getName());

            String toRet = leftStr;
            toRet = toRet + (isInvert() ? " <= " : " > "); //$NON-NLS-1$ //$NON-NLS-2$
            toRet = toRet + rightStr;
            return toRet;
        }

    }

    public class GreaterThanOrEqualConditional extends TwoSidedConditional {

        GreaterThanOrEqualConditional(String left, String right) {
            this(left, right, false);
        }

        GreaterThanOrEqualConditional(String left, String right, boolean invert) {
            // Requires a numeric left field through the "DECIMAL" expected type.
            super(left, right, invert, "DECIMAL"); //$NON-NLS-1$
        }

        public String toESQL() {
            String leftStr = super.evaluateLeft();
            String rightStr = super.evaluateRight();

            String toRet = "\t\tIF " + leftStr; //$NON-NLS-1$
            // Inverting ">=" emits "<".
            toRet = toRet + (isInvert() ? " < " : " >= "); //$NON-NLS-1$ //$NON-NLS-2$
            toRet = toRet + rightStr;
            toRet = toRet + " THEN \n"; //$NON-NLS-1$
            toRet = toRet + "\t\t\tRETURN TRUE;\n"; //$NON-NLS-1$
            toRet = toRet + "\t\tELSE\n"; //$NON-NLS-1$
            toRet = toRet + "\t\t\tRETURN FALSE;\n"; //$NON-NLS-1$
            toRet = toRet + "\t\tEND IF;\n"; //$NON-NLS-1$
            return toRet;
        }

        public String toString(boolean useMessage) {
            String leftStr = (useMessage ? evaluateLeft() : getLeftValue().getName());
            String rightStr = (useMessage ? evaluateRight() : getRightValue().getName());

            String toRet = leftStr;
            toRet = toRet + (isInvert() ? " < " : " >= "); //$NON-NLS-1$ //$NON-NLS-2$
            toRet = toRet + rightStr;
            return toRet;
        }

    }

    public class AndConditional extends TwoSidedConditional {

        AndConditional(String left, String right) {
            this(left, right, false);
        }

        AndConditional(String left, String right, boolean invert) {
            // Both operands should be boolean: Conditional.check requires a BOOLEAN left, and the
            // subclass check then requires a boolean right field or a TRUE/FALSE constant.
            super(left, right, invert, "BOOLEAN"); //$NON-NLS-1$
        }

        public String toESQL() {
            String leftStr = super.evaluateLeft();
            String rightStr = super.evaluateRight();

            // Inversion wraps the whole conjunction, giving IF NOT (a AND b), and the closing
            // parenthesis is appended after the right operand.
            String toRet = "\t\tIF " + (isInvert() ? "NOT (" : "") + leftStr; //$NON-NLS-1$ //$NON-NLS-2$
            toRet = toRet + " AND "; //$NON-NLS-1$
            toRet = toRet + rightStr + (isInvert() ? ")" : ""); //$NON-NLS-1$ //$NON-NLS-2$
            toRet = toRet + " THEN \n"; //$NON-NLS-1$
            toRet = toRet + "\t\t\tRETURN TRUE;\n"; //$NON-NLS-1$
            toRet = toRet + "\t\tELSE\n"; //$NON-NLS-1$
            toRet = toRet + "\t\t\tRETURN FALSE;\n"; //$NON-NLS-1$
            toRet = toRet + "\t\tEND IF;\n"; //$NON-NLS-1$
            return toRet;

        }

        public String toString(boolean useMessage) {
            String leftStr = (useMessage ? evaluateLeft() : getLeftValue().getName());
            String rightStr = (useMessage ? evaluateRight() : getRightValue().getName());

            // Display form uses C-style operators, for example "!(x && y)" for the inverted entry.
            String toRet = (isInvert() ? "!(" : "") + leftStr; //$NON-NLS-1$ //$NON-NLS-2$
            toRet = toRet + " && "; //$NON-NLS-1$
            toRet = toRet + rightStr + (isInvert() ? ")" : ""); //$NON-NLS-1$ //$NON-NLS-2$
            return toRet;
        }

    }

    public class OrConditional extends TwoSidedConditional {

        OrConditional(String left, String right) {
            this(left, right, false);
        }

        OrConditional(String left, String right, boolean invert) {
            // Same BOOLEAN requirement as AND, with OR as the combining operator.
            super(left, right, invert, "BOOLEAN"); //$NON-NLS-1$
        }

        public String toESQL() {
            String leftStr = super.evaluateLeft();
            String rightStr = super.evaluateRight();

            // Inversion gives IF NOT (a OR b), the same wrapping as for AND.
            String toRet = "\t\tIF " + (isInvert() ? "NOT (" : "") + leftStr; //$NON-NLS-1$ //$NON-NLS-2$
            toRet = toRet + " OR "; //$NON-NLS-1$
            toRet = toRet + rightStr + (isInvert() ? ")" : ""); //$NON-NLS-1$ //$NON-NLS-2$
            toRet = toRet + " THEN \n"; //$NON-NLS-1$
            toRet = toRet + "\t\t\tRETURN TRUE;\n"; //$NON-NLS-1$
            toRet = toRet + "\t\tELSE\n"; //$NON-NLS-1$
            toRet = toRet + "\t\t\tRETURN FALSE;\n"; //$NON-NLS-1$
            toRet = toRet + "\t\tEND IF;\n"; //$NON-NLS-1$
            return toRet;

        }

        public String toString(boolean useMessage) {
            String leftStr = (useMessage ? evaluateLeft() : getLeftValue().getName());
            String rightStr = (useMessage ? evaluateRight() : getRightValue().getName());

            String toRet = (isInvert() ? "!(" : "") + leftStr; //$NON-NLS-1$ //$NON-NLS-2$
            toRet = toRet + " || "; //$NON-NLS-1$
            toRet = toRet + rightStr + (isInvert() ? ")" : ""); //$NON-NLS-1$//$NON-NLS-2$
            return toRet;
        }

    }

    public static final String copyright = "Licensed Materials - Property of Example Software AIMCSFM00 5724T07 (C) Copyright Example Software Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Corp."; //$NON-NLS-1$

    /**
     * Sentinel that Conditional.check returns when no left type is required; it is never shown to
     * the user, because TwoSidedConditional.check continues past it.
     */
    private static final String CHECKFURTHER = "CHECKFURTHER";

    /**
     * Filled in createConditionals and indexed in parallel with the combo entries, so combo
     * selection index i selects conditionals[i].
     */
    public Conditional[] conditionals;

    // combo box selectors
    protected Combo conditionalStrings;

    protected Button leftVarBrowse;

    protected Button rightBrowse;

    protected Button targetIsVariable;

    // to select between the different composites
    protected StackLayout bottomLayout;

    protected Composite mesgComposite;

    protected Composite noBottomNeeded;

    protected Composite bottomComposite;

    /**
     * The condition selected in the combo; every listener and getter works on this object, and it
     * is set before the constructor returns.
     */
    protected Conditional currentConditional;

    /**
     * Last text typed into the right value box; the modify listener sets it and also stores it as
     * the right-side constant.
     */
    protected String staticValue;

    protected boolean invertCondition;

    protected boolean trimWhitespace;

    protected boolean ignoreCase;

    private Label leftVariableLabel;

    private Label rightLabel;

    private Text rightValueText;

    private Composite variableComposite;

    private Composite valueComposite;

    private Composite bottomLeftComposite;

    private Composite bottomRightComposite;

    private StackLayout bottomRightLayout;

    private Composite twosidedComposite;

    private Composite notwosidedComposite;

    private Composite moreBottomComposite;

    private StackLayout moreBottomLayout;

    /**
     * Receives the validation result after every change; updateGUI skips the notification when
     * this is null.
     */
    private ExpressionCompositeControllerIntf controllerIntf;

    private Label conditionalLabel;

    /**
     * Most recent left operand the user set. processConditionalSelection copies it into a newly
     * selected condition, so the choice survives an operator change.
     */
    private Value currentLeftValue;

    /**
     * Most recent right operand the user set, copied into the next two-sided condition that is
     * selected.
     */
    private Value currentRightValue;

    private Button targetIsValue;

    /**
     * Standard constructor.
     */
    public ExpressionComposite(ExpressionCompositeControllerIntf controllerIntf, Composite parent, int style, final IProject project) {
        // Widget order matters: the conditions must exist before the combo is filled, and every
        // widget must exist before the closing processConditionalSelection call, because that call
        // updates labels, buttons and layouts.
        super(parent, style);
        this.controllerIntf = controllerIntf;

        neoPlugin.getDefault().getWorkbench().getHelpSystem().setHelp(this, "com.ibm.etools.sfm.flwe0014"); //$NON-NLS-1$

        // Must run before updateConditionals, which reads the conditionals array to fill the
        // combo.
        createConditionals();

        GridLayout layout = new GridLayout(1, false);
        GridData data = new GridData(GridData.FILL_BOTH | GridData.VERTICAL_ALIGN_BEGINNING);
        data.widthHint = 500;
        setLayoutData(data);
        setLayout(layout);

        // CONFIG: make it look good with this setting
        Text helpText = new Text(this, SWT.MULTI | SWT.READ_ONLY | SWT.WRAP | SWT.V_SCROLL | SWT.BORDER);
        data = new GridData(GridData.FILL_BOTH);
        data.heightHint = 80;

        helpText.setLayoutData(data);
        helpText.setText(MsgsPlugin.getString("EXP_HELP_TEXT")); //$NON-NLS-1$
        helpText.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));
        helpText.setForeground(parent.getDisplay().getSystemColor(SWT.COLOR_BLACK));

        // *****************************************************
        // set up the top Row where we select a conditional
        // *****************************************************
        Composite condComposite = new Composite(this, SWT.NONE);
        layout = new GridLayout();
        layout.numColumns = 2;
        condComposite.setLayout(layout);

        data = new GridData(GridData.FILL_BOTH);
        condComposite.setLayoutData(data);

        // top combo thing
        conditionalStrings = new Combo(condComposite, SWT.DROP_DOWN
                | SWT.READ_ONLY);
        // Combo entries are added in array order, which keeps the selection index aligned with the
        // conditionals array.
        updateConditionals(conditionalStrings);
        conditionalStrings.setLayoutData(new GridData(SWT.BEGINNING));

        // top variable display thing
        conditionalLabel = new Label(condComposite, SWT.NONE);
        conditionalLabel
                .setText(MsgsPlugin.getString("EXP_COND_NOT_FILLED")); //$NON-NLS-1$
        data = new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_BEGINNING);
        conditionalLabel.setLayoutData(data);

        // now listen for things
        SelectionListener list = new SelectionListener() {

            public void widgetSelected(SelectionEvent e) {
                processConditionalSelection();
            }

            public void widgetDefaultSelected(SelectionEvent e) {
            }

        };

        // Every combo change makes the picked condition current and refreshes the bottom panels
        // through processConditionalSelection.
        conditionalStrings.addSelectionListener(list);

        // *****************************************************
        // set up the bottom Composite where we have a bunch of
        // layouts. The conditionalStrings combo box controls
        // which composite comes to the front
        // *****************************************************

        bottomComposite = new Composite(this, SWT.NONE);
        // bottomComposite stacks the empty panel and the message panel;
        // processConditionalSelection always brings the message panel to the top.
        bottomComposite.setLayout(new StackLayout());
        data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
        bottomComposite.setLayoutData(data);
        // The StackLayout is kept so topControl can be switched later without casting again.
        bottomLayout = ((StackLayout) bottomComposite.getLayout());

        // *****************************************************
        // that's a composite we show when nothing is needed
        // *****************************************************
        noBottomNeeded = new Composite(bottomComposite, SWT.NONE);
        layout = new GridLayout();
        layout.numColumns = 3;
        noBottomNeeded.setLayout(layout);
        data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
        // Empty placeholder in the bottom stack, shown only if nothing else is chosen as the top
        // control.
        noBottomNeeded.setLayoutData(data);

        // *****************************************************
        // mesgComposite: set up the Composite where we select
        // the message
        // *****************************************************

        mesgComposite = new Composite(bottomComposite, SWT.NONE);
        layout = new GridLayout();
        layout.numColumns = 1;
        layout.marginLeft = 0;
        layout.horizontalSpacing = 0;
        mesgComposite.setLayout(layout);
        data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
        mesgComposite.setLayoutData(data);

        {
            // Row with the left placeholder name and a button that opens the message variable
            // dialog for the left operand.
            Composite leftComposite = new Composite(mesgComposite, SWT.NONE);
            layout = new GridLayout();
            layout.numColumns = 2;
            leftComposite.setLayout(layout);

            leftVariableLabel = new Label(leftComposite, SWT.NONE);
            leftVariableLabel.setText("x"); //$NON-NLS-1$
            leftVariableLabel.setLayoutData(new GridData(
                    GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_BEGINNING));

            leftVarBrowse = new Button(leftComposite, SWT.PUSH);
            leftVarBrowse.setText(MsgsPlugin
                    .getString("EXP_CHOOSE_MESSAGE")); //$NON-NLS-1$
            leftVarBrowse.setLayoutData(new GridData(SWT.BEGINNING));
            // On OK, the dialog's three selections become the left operand of the current
            // condition. They are remembered as currentLeftValue, and the GUI is then revalidated.
            leftVarBrowse.addSelectionListener(new SelectionListener() {

                public void widgetSelected(SelectionEvent e) {

                    SelectMessageVariableDialog dlg = new SelectMessageVariableDialog(ExpressionComposite.this.getShell(), project);
                    dlg.setShowHeaders(true); // Always show headers
                    if (dlg.open() == Window.OK) {
                        MSGNamedComponent message = dlg.getAddedMessage();
                        XSDElementDeclaration messageElement = dlg.getSelectedVariable();
                        MRMessage mrMessage = dlg.getSelectedMessage();
                        // Writes into the current condition's own left Value, replacing any
                        // earlier message there.
                        ExpressionComposite.this.currentConditional.getLeftValue().setMessage(message, messageElement, mrMessage);
                        // Remembering the value lets copy() pass this choice to the next condition
                        // picked in the combo.
                        currentLeftValue = currentConditional.getLeftValue();
                        ExpressionComposite.this.updateGUI();
                    }
                }

                public void widgetDefaultSelected(SelectionEvent e) {

                }

            });
            // Starts disabled; processConditionalSelection enables it during construction.
            leftVarBrowse.setEnabled(false);
        }

        // *****************************************************
        // moreBottomComposite: "sometimes symbol", "sometimes value"
        // stackLayout is used to put up the twosidedComposite
        // *****************************************************
        moreBottomComposite = new Composite(mesgComposite, SWT.NONE);
        // moreBottomComposite stacks the right-operand controls and an empty panel, and shows the
        // controls only for two-sided conditions.
        moreBottomComposite.setLayout(new StackLayout());
        data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
        moreBottomComposite.setLayoutData(data);
        moreBottomLayout = ((StackLayout) moreBottomComposite.getLayout());
        moreBottomLayout.marginWidth = 0;

        // Empty panel shown in place of the right-side controls while a unary condition is
        // selected.
        notwosidedComposite = new Composite(moreBottomComposite, SWT.NONE);
        layout = new GridLayout();
        notwosidedComposite.setLayout(layout);
        data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
        notwosidedComposite.setLayoutData(data);

        // *****************************************************
        // twosidedComposite: set up the Composite where we select
        // the variable/target value
        // *****************************************************
        twosidedComposite = new Composite(moreBottomComposite, SWT.NONE);
        layout = new GridLayout();
        layout.marginLeft = 0;
        layout.horizontalSpacing = 0;
        twosidedComposite.setLayout(layout);
        // The column count is set on the layout object already attached, so the two-sided panel
        // lays out in two columns: the radio buttons on the left and the browse or text stack on
        // the right.
        layout.numColumns = 2;
        twosidedComposite.setLayoutData(data);
        {

            // set up a group on the left with a label that says whether
            // the target is a Symbol/Value and radio buttons to choose either
            // of them
            bottomLeftComposite = new Composite(twosidedComposite, SWT.NONE);
            layout = new GridLayout();
            layout.numColumns = 3;
            layout.marginLeft = 0;
            layout.horizontalSpacing = 8;
            bottomLeftComposite.setLayout(layout);

            // put up the little label that shows the right side name
            rightLabel = new Label(bottomLeftComposite, SWT.NONE);
            rightLabel.setText("y"); //$NON-NLS-1$
            data = new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_BEGINNING);
            rightLabel.setLayoutData(data);

            // a row with the value that determines
            // whether it's a variable/value
            targetIsVariable = new Button(bottomLeftComposite, SWT.RADIO);
            targetIsVariable.setText(MsgsPlugin
                    .getString("EXP_IS_VARIABLE")); //$NON-NLS-1$
            data = new GridData(GridData.FILL_HORIZONTAL);
            targetIsVariable.setLayoutData(data);
            // The radio pair starts on "value", so the text box is the first right-side control a
            // user sees.
            targetIsVariable.setSelection(false);
            // Either radio button calls updateEnablement, which swaps the browse button and the
            // text box and enables whichever one is shown.
            targetIsVariable.addSelectionListener(new SelectionListener() {

                public void widgetSelected(SelectionEvent e) {
                    updateEnablement();
                }

                public void widgetDefaultSelected(SelectionEvent e) {
                }

            });
            targetIsVariable.setEnabled(false);

            targetIsValue = new Button(bottomLeftComposite, SWT.RADIO);
            targetIsValue.setText(MsgsPlugin.getString("EXP_IS_VALUE")); //$NON-NLS-1$
            data = new GridData(GridData.FILL_HORIZONTAL);
            targetIsValue.setLayoutData(data);
            // Default choice: the right side is a typed constant.
            targetIsValue.setSelection(true);

            targetIsValue.addSelectionListener(new SelectionListener() {

                public void widgetSelected(SelectionEvent e) {
                    updateEnablement();
                }

                public void widgetDefaultSelected(SelectionEvent e) {
                }

            });
            targetIsValue.setEnabled(false);

            //
            // put up either a browse button or a value
            // text object.
            // which one depends on target is variable
            //
            bottomRightComposite = new Composite(twosidedComposite, SWT.NONE);
            // This stack holds the browse button and the text box; updateEnablement picks which
            // one is on top.
            bottomRightComposite.setLayout(new StackLayout());
            data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
            bottomRightComposite.setLayoutData(data);
            bottomRightLayout = ((StackLayout) bottomRightComposite
                    .getLayout());

            {
                // variable composite holds a browse button
                variableComposite = new Composite(bottomRightComposite,
                        SWT.NONE);
                layout = new GridLayout();
                layout.numColumns = 1;
                variableComposite.setLayout(layout);
                data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
                variableComposite.setLayoutData(data);

                rightBrowse = new Button(variableComposite, SWT.PUSH);
                rightBrowse.setText(MsgsPlugin
                        .getString("EXP_CHOOSE_MESSAGE")); //$NON-NLS-1$
                rightBrowse.setLayoutData(new GridData(SWT.BEGINNING));

                rightBrowse.addSelectionListener(new SelectionListener() {

                    public void widgetSelected(SelectionEvent e) {

                        SelectMessageVariableDialog dlg = new SelectMessageVariableDialog(ExpressionComposite.this.getShell(), project);
                        dlg.setShowHeaders(true); // Always show headers
                        if (dlg.open() == Window.OK) {
                            MSGNamedComponent message = dlg.getAddedMessage();
                            XSDElementDeclaration messageElement = dlg.getSelectedVariable();
                            MRMessage mrMessage = dlg.getSelectedMessage();
                            ((TwoSidedConditional) currentConditional).getRightValue().setMessage(message, messageElement, mrMessage);
                            // The right value is remembered so that switching to another two-sided
                            // condition keeps this field.
                            currentRightValue = ((TwoSidedConditional) currentConditional).getRightValue();

                            ExpressionComposite.this.updateGUI();
                        }
                    }

                    public void widgetDefaultSelected(SelectionEvent e) {
                    }
                });
                rightBrowse.setEnabled(false);
            }

            {
                // *****************************************************
                // right value composite is a text box which lets the
                // user enter the value
                // *****************************************************
                valueComposite = new Composite(bottomRightComposite, SWT.NONE);
                layout = new GridLayout();
                layout.numColumns = 1;
                valueComposite.setLayout(layout);
                data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
                valueComposite.setLayoutData(data);

                rightValueText = new Text(valueComposite, SWT.SINGLE
                        | SWT.BORDER);
                rightValueText.setText(""); //$NON-NLS-1$
                rightValueText.setLayoutData(new GridData(
                        GridData.FILL_HORIZONTAL));
                // Each edit stores the full text as the right-side constant, which clears any
                // message chosen for the right side. It then rechecks the condition, so the
                // validation message tracks every keystroke.
                rightValueText.addModifyListener(new ModifyListener() {

                    public void modifyText(ModifyEvent e) {
                        // The cast in the next statement works because the box is enabled only
                        // through updateEnablement while a two-sided condition is current.
                        staticValue = rightValueText.getText();
                        ((TwoSidedConditional) currentConditional).getRightValue().setConstantValue(staticValue);
                        currentRightValue = ((TwoSidedConditional) currentConditional).getRightValue();
                        ExpressionComposite.this.updateGUI();
                    }

                });
                // Stays disabled until updateEnablement runs for a two-sided condition with the
                // value radio button selected.
                rightValueText.setEnabled(false);
            }

        }

        // Index 0 is the plain unary condition, so the panel opens with a single boolean field
        // test.
        conditionalStrings.select(0);
        // Runs the selection logic once by hand, because select() on the combo does not fire the
        // selection listener.
        processConditionalSelection();
    }

    /**
     * Makes the combo's selected condition current, copies the remembered operands into it, and
     * switches the stacked panels between the one-sided and two-sided layouts. It then relays out
     * the panels and revalidates the condition.
     */
    private void processConditionalSelection() {
        currentConditional = conditionals[conditionalStrings
                .getSelectionIndex()];
        // Copies the last chosen left operand into this condition unless the condition already
        // holds its own constant or full message selection.
        currentConditional.getLeftValue().copy(currentLeftValue);

        // Shows the condition's left placeholder name, "x" for every entry built in
        // createConditionals.
        leftVariableLabel.setText(currentConditional.getLeftVarName());

        // the message selection is shown for all conditionals
        bottomLayout.topControl = mesgComposite;

        // The left browse button is enabled for every condition, because all twelve have a left
        // operand.
        leftVarBrowse.setEnabled(true);

        // if the thing has a name (two-sided)
        // then we make it visible...
        if (currentConditional instanceof TwoSidedConditional) {
            // Two-sided conditions turn on the variable or value radio buttons and show the
            // right-side panel with its placeholder name.
            TwoSidedConditional tsc = (TwoSidedConditional) currentConditional;
            targetIsVariable.setEnabled(true);
            targetIsValue.setEnabled(true);
            rightLabel.setText(tsc.getRightName());
            moreBottomLayout.topControl = twosidedComposite;

            // Carries over the last right operand, for example a typed constant 5, when moving
            // between two-sided operators.
            tsc.getRightValue().copy(currentRightValue);

            // Updates the right-side stack for the current radio selection, now that the radio
            // buttons are enabled.
            updateEnablement();
        } else {
            targetIsVariable.setEnabled(false);
            targetIsValue.setEnabled(false);
            // Disabling the radio buttons also makes any later updateEnablement call disable the
            // right browse button and text box.
            moreBottomLayout.topControl = notwosidedComposite;
        }
        // StackLayout changes show up only after layout(), so both stacks are laid out again after
        // their topControl changes.
        moreBottomComposite.layout();
        bottomComposite.layout();
        // Revalidates at the end, so the label and the controller reflect the newly selected
        // condition and its copied operands.
        updateGUI();

    }

    /**
     * Shows the condition with real message paths, or with the "unknown" placeholders for sides
     * that are not set yet.
     */
    private void displayConditional() {
        conditionalLabel.setText(currentConditional.toString(true));
    }

    /**
     * Shared by every change handler: it refreshes the summary text, then reports whether check()
     * found an error.
     */
    private void updateGUI() {
        displayConditional();
        // check() returns null when the condition is complete; otherwise it returns a localized
        // reason.
        String error = currentConditional.check();
        if (controllerIntf != null) {
            // On success the controller gets an empty message; on failure it gets the text from
            // check().
            boolean success = error == null;
            String message = success ? "" : error; //$NON-NLS-1$
            controllerIntf.conditionCorrect(success, message);
        }
    }

    /**
     * Fills the twelve slots in combo order: two unary, two equality, four ordering comparisons,
     * two AND and two OR. Each pair is a plain form and its inverted form, except the ordering
     * comparisons, which have no inverted entries here.
     */
    private void createConditionals() {
        int i = -1;

        // The array size must match the number of assignments below; one more entry would throw
        // ArrayIndexOutOfBoundsException.
        conditionals = new Conditional[12];
        // Pre-increment starts at -1, so this first entry goes into slot 0.
        conditionals[++i] = new UnaryConditional("x"); //$NON-NLS-1$
        conditionals[++i] = new UnaryConditional("x", true); //$NON-NLS-1$
        conditionals[++i] = new EqualsConditional("x", "y"); //$NON-NLS-1$ //$NON-NLS-2$
        conditionals[++i] = new EqualsConditional("x", "y", true); //$NON-NLS-1$ //$NON-NLS-2$
        conditionals[++i] = new LessThanConditional("x", "y"); //$NON-NLS-1$ //$NON-NLS-2$
        conditionals[++i] = new GreaterThanConditional("x", "y"); //$NON-NLS-1$ //$NON-NLS-2$
        conditionals[++i] = new LessThanOrEqualConditional("x", "y"); //$NON-NLS-1$ //$NON-NLS-2$
        conditionals[++i] = new GreaterThanOrEqualConditional("x", "y"); //$NON-NLS-1$ //$NON-NLS-2$
        conditionals[++i] = new AndConditional("x", "y"); //$NON-NLS-1$ //$NON-NLS-2$
        conditionals[++i] = new AndConditional("x", "y", true); //$NON-NLS-1$ //$NON-NLS-2$
        conditionals[++i] = new OrConditional("x", "y"); //$NON-NLS-1$ //$NON-NLS-2$
        conditionals[++i] = new OrConditional("x", "y", true); //$NON-NLS-1$//$NON-NLS-2$
    }

    /**
     * Clears and refills the given combo with each condition's placeholder form, for example "x",
     * "!x", "x = y", in array order.
     */
    public void updateConditionals(Combo condCombo) {
        condCombo.removeAll();
        for (int i = 0; i < conditionals.length; i++) {
            condCombo.add(conditionals[i].toString());
            // Also stores each condition under its display text. Two conditions with the same text
            // would overwrite each other here, but the twelve built in createConditionals all
            // render differently.
            condCombo.setData(conditionals[i].toString(), conditionals[i]);
        }
    }

    /**
     * Shows and enables either the right browse button or the text box according to the radio
     * buttons. When the radio buttons are disabled, as for unary conditions, both inputs are
     * disabled.
     */
    public void updateEnablement() {
        // The radio buttons are enabled only for two-sided conditions, which keeps the cast to
        // TwoSidedConditional valid inside this branch.
        if (targetIsVariable.getEnabled()) {
            rightLabel.setText(((TwoSidedConditional) currentConditional).getRightName());

            // Variable selected shows the browse button; otherwise the text box for a constant is
            // shown.
            if (targetIsVariable.getSelection()) {
                bottomRightLayout.topControl = variableComposite;
            } else {
                bottomRightLayout.topControl = valueComposite;
            }

            rightBrowse.setEnabled(targetIsVariable.getSelection());
            rightValueText.setEnabled(!targetIsVariable.getSelection());
            bottomRightComposite.layout();

        } else {
            // Placeholder label text for the case where no right operand applies.
            rightLabel.setText("<right side name>"); //$NON-NLS-1$
            rightBrowse.setEnabled(false);
            rightValueText.setEnabled(false);
        }
    }

    /**
     * Returns the ESQL IF block for the current condition; its operand paths are placeholders
     * until both sides are chosen.
     */
    public String getConditional() {
        return currentConditional.toESQL();
    }

    /**
     * Null until a message has been chosen for the left side, or whenever the left side holds a
     * constant.
     */
    public MRMessage getMessage1() {
        return currentConditional.getLeftValue().getMRMessage();
    }

    /**
     * Unary conditions have no right side, so null is returned; a two-sided condition with a
     * constant on the right also yields null.
     */
    public MRMessage getMessage2() {
        return currentConditional instanceof TwoSidedConditional ?
                ((TwoSidedConditional) currentConditional).getRightValue().getMRMessage() : null;
    }

}
