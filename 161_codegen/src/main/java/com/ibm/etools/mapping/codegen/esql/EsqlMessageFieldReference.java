/*
 * Builds ESQL field references into a message tree, and the ESQL statements that create, type and
 * assign those fields. A reference starts from a fixed correlation name and grows as a stack of
 * path elements, pushed by appendPathElement and popped by removeLastPathElement; composeEsqlPath
 * and its variants render the stack as a dotted path. Alongside the stack, a map from parser
 * category to leaf type expression records any non-regular types given with the latest push. Every
 * push or pop clears that map, so it only ever describes the top element. The generate methods
 * read the map together with a target domain to decide whether to emit a type cast, a TYPE clause,
 * or runtime IF blocks keyed on stackPtr.targetParserCategory.
 */
package com.ibm.etools.mapping.codegen.esql;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;

import org.eclipse.core.runtime.Assert;

/**
 * 
 * This class provides a set of services for composing message tree field
 * references in ESQL.
 *
 */
class EsqlMessageFieldReference {
    public final static String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved."; //$NON-NLS-1$
    /**
     * One step of the path: an optional namespace prefix, a field name and a reset flag. A null
     * prefix or name is stored as an empty string, so the rendering code can test length without
     * null checks.
     */
    private class EsqlMessagePathElement {
        String nsPrefix;
        String name;
        /**
         * When false, the rendered step gets the [<] index, which in ESQL selects the last
         * instance of that field rather than the first.
         */
        boolean reset;
        EsqlMessagePathElement(
            String nsPrefix,
            String name,
            boolean reset) {
            this.nsPrefix = (nsPrefix == null) ? "" : nsPrefix; //$NON-NLS-1$
            this.name = (name == null) ? "" : name; //$NON-NLS-1$
            this.reset = reset;
        }
        /**
         * The shorter constructors default the prefix to empty and reset to true.
         */
        EsqlMessagePathElement(
            String name,
            boolean reset) {
            this("", name, reset); //$NON-NLS-1$
        }
        EsqlMessagePathElement(
            String nsPrefix,
            String name) {
            this(nsPrefix, name, true);
        }
        EsqlMessagePathElement(
            String name) {
            this("", name, true); //$NON-NLS-1$
        }
        /**
         * Renders the step as quoted prefix, colon, quoted name. For example, prefix ns, name a
         * and reset false give "ns":"a"[<]. An empty prefix is left out entirely.
         */
        String getEsqlPathElement() {
            StringBuffer res = new StringBuffer();
            if (nsPrefix.length() > 0) {
                res.append('\"');
                res.append(nsPrefix);
                res.append('\"');
                res.append(':');
            }
            // An empty name is written as {} in place of an empty quoted name.
            if (name.length() == 0) {
                res.append("{}"); //$NON-NLS-1$
            }
            else {
                res.append('\"');
                res.append(name);
                res.append('\"');
            }
            if (!reset) {
                res.append("[<]"); //$NON-NLS-1$
            }
            return res.toString();
        }
        /**
         * Puts a parenthesised leaf type in front of the rendered step, so type T and name b give
         * (T)"b". A null or empty type falls back to the plain form.
         */
        String getEsqlPathElement(
            String leafType) {
            if (leafType == null ||
                leafType.length() <= 0) {
                return getEsqlPathElement();
            }
            StringBuffer res = new StringBuffer();
            res.append('(');
            res.append(leafType);
            res.append(')');
            res.append(getEsqlPathElement());
            return res.toString();
        }
    };
    /**
     * Root of every composed path; the constructor asserts that it is non-null and non-empty.
     */
    private String correlationName;
    /**
     * Path below the correlation name, with the root-most step at index 0. get(i) walks it from
     * the root, while push and peek work on the leaf end.
     */
    private Stack<EsqlMessagePathElement> pathElements;
    /**
     * Keys are parser categories as decimal strings from
     * EsqlParserDomainCategories.getParserDomainCategory; values are leaf type expressions for the
     * step on top of the stack. Every append and removeLastPathElement clears it, so types never
     * carry over to a different leaf.
     */
    private HashMap<String, String> parserCategory2leafTypeExp;

    EsqlMessageFieldReference(
        String correlationName) {
        Assert.isNotNull(correlationName);
        Assert.isTrue(correlationName.length() > 0);
        this.correlationName = correlationName;
        this.pathElements = new Stack<EsqlMessagePathElement>();
        this.parserCategory2leafTypeExp = new HashMap<String, String>();
    }
    /**
     * Pushes a step and records up to two leaf types: one for the source value's domain and one
     * for the target's. A type is recorded only if it is non-empty, EsqlMsgPathTypeExpression does
     * not call it regular, and its domain maps to a category other than -1. When both domains
     * share a category, the target type is put second and replaces the source one.
     */
    void appendPathElement(
        String sourceValueDomain,
        String sourceValueType,
        String targetDomain,
        String targetType,
        String nsPrefix,
        String name,
        boolean reset) {
        this.pathElements.push(new EsqlMessagePathElement(nsPrefix, name, reset));
        // Clearing after the push drops types recorded for the previous leaf, which no longer
        // describe the new top step.
        this.parserCategory2leafTypeExp.clear();
        // The source and target checks run independently, so a type on only one side is enough to
        // make the reference parser-specific.
        if (sourceValueType != null &&
            sourceValueType.length() > 0 &&
            !EsqlMsgPathTypeExpression.isRegularType(sourceValueType)) {
            int pc = EsqlParserDomainCategories.getParserDomainCategory(sourceValueDomain);
            if (pc != -1) {
                this.parserCategory2leafTypeExp.put(Integer.toString(pc), sourceValueType);
            }
        }
        if (targetType != null &&
            targetType.length() > 0 &&
            !EsqlMsgPathTypeExpression.isRegularType(targetType)) {
            int pc = EsqlParserDomainCategories.getParserDomainCategory(targetDomain);
            if (pc != -1) {
                this.parserCategory2leafTypeExp.put(Integer.toString(pc), targetType);
            }
        }
    }
    /**
     * Same recording rules as the form above, with reset fixed to true.
     */
    void appendPathElement(
        String sourcValueeDomain,
        String sourceValueType,
        String targetDomain,
        String targetType,
        String nsPrefix,
        String name) {
        this.pathElements.push(new EsqlMessagePathElement(nsPrefix, name));
        this.parserCategory2leafTypeExp.clear();
        if (sourceValueType != null &&
            sourceValueType.length() > 0 &&
            !EsqlMsgPathTypeExpression.isRegularType(sourceValueType)) {
            int pc = EsqlParserDomainCategories.getParserDomainCategory(sourcValueeDomain);
            if (pc != -1) {
                this.parserCategory2leafTypeExp.put(Integer.toString(pc), sourceValueType);
            }
        }
        if (targetType != null &&
            targetType.length() > 0 &&
            !EsqlMsgPathTypeExpression.isRegularType(targetType)) {
            int pc = EsqlParserDomainCategories.getParserDomainCategory(targetDomain);
            if (pc != -1) {
                this.parserCategory2leafTypeExp.put(Integer.toString(pc), targetType);
            }
        }
    }
    /**
     * Same recording rules, with no namespace prefix.
     */
    void appendPathElement(
        String sourceValueDomain,
        String sourceValueType,
        String targetDomain,
        String targetType,
        String name,
        boolean reset) {
        this.pathElements.push(new EsqlMessagePathElement(name, reset));
        this.parserCategory2leafTypeExp.clear();
        if (sourceValueType != null &&
            sourceValueType.length() > 0 &&
            !EsqlMsgPathTypeExpression.isRegularType(sourceValueType)) {
            int pc = EsqlParserDomainCategories.getParserDomainCategory(sourceValueDomain);
            if (pc != -1) {
                this.parserCategory2leafTypeExp.put(Integer.toString(pc), sourceValueType);
            }
        }
        if (targetType != null &&
            targetType.length() > 0 &&
            !EsqlMsgPathTypeExpression.isRegularType(targetType)) {
            int pc = EsqlParserDomainCategories.getParserDomainCategory(targetDomain);
            if (pc != -1) {
                this.parserCategory2leafTypeExp.put(Integer.toString(pc), targetType);
            }
        }
    }
    /**
     * Same recording rules, with no prefix and reset true.
     */
    void appendPathElement(
        String sourceValueDomain,
        String sourceValueType,
        String targetDomain,
        String targetType,
        String name) {
        this.pathElements.push(new EsqlMessagePathElement(name));
        this.parserCategory2leafTypeExp.clear();
        if (sourceValueType != null &&
            sourceValueType.length() > 0 &&
            !EsqlMsgPathTypeExpression.isRegularType(sourceValueType)) {
            int pc = EsqlParserDomainCategories.getParserDomainCategory(sourceValueDomain);
            if (pc != -1) {
                this.parserCategory2leafTypeExp.put(Integer.toString(pc), sourceValueType);
            }
        }
        if (targetType != null &&
            targetType.length() > 0 &&
            !EsqlMsgPathTypeExpression.isRegularType(targetType)) {
            int pc = EsqlParserDomainCategories.getParserDomainCategory(targetDomain);
            if (pc != -1) {
                this.parserCategory2leafTypeExp.put(Integer.toString(pc), targetType);
            }
        }
    }
    /**
     * Records at most one type, for the given domain, under the same non-empty, non-regular,
     * known-category test.
     */
    void appendPathElement(
        String domain,
        String type,
        String nsPrefix,
        String name,
        boolean reset) {
        this.pathElements.push(new EsqlMessagePathElement(nsPrefix, name, reset));
        this.parserCategory2leafTypeExp.clear();
        if (type != null &&
            type.length() > 0 &&
            !EsqlMsgPathTypeExpression.isRegularType(type)) {
            int pc = EsqlParserDomainCategories.getParserDomainCategory(domain);
            if (pc != -1) {
                this.parserCategory2leafTypeExp.put(Integer.toString(pc), type);
            }
        }
    }
    /**
     * Single-domain form with reset fixed to true.
     */
    void appendPathElement(
        String domain,
        String type,
        String nsPrefix,
        String name) {
        this.pathElements.push(new EsqlMessagePathElement(nsPrefix, name));
        this.parserCategory2leafTypeExp.clear();
        if (type != null &&
            type.length() > 0 &&
            !EsqlMsgPathTypeExpression.isRegularType(type)) {
            int pc = EsqlParserDomainCategories.getParserDomainCategory(domain);
            if (pc != -1) {
                this.parserCategory2leafTypeExp.put(Integer.toString(pc), type);
            }
        }
    }
    /**
     * Single-domain form with no namespace prefix.
     */
    void appendPathElement(
        String domain,
        String type,
        String name,
        boolean reset) {
        this.pathElements.push(new EsqlMessagePathElement(name, reset));
        this.parserCategory2leafTypeExp.clear();
        if (type != null &&
            type.length() > 0 &&
            !EsqlMsgPathTypeExpression.isRegularType(type)) {
            int pc = EsqlParserDomainCategories.getParserDomainCategory(domain);
            if (pc != -1) {
                this.parserCategory2leafTypeExp.put(Integer.toString(pc), type);
            }
        }
    }
    /**
     * Single-domain form with no prefix and reset true.
     */
    void appendPathElement(
        String domain,
        String type,
        String name) {
        this.pathElements.push(new EsqlMessagePathElement(name));
        this.parserCategory2leafTypeExp.clear();
        if (type != null &&
            type.length() > 0 &&
            !EsqlMsgPathTypeExpression.isRegularType(type)) {
            int pc = EsqlParserDomainCategories.getParserDomainCategory(domain);
            if (pc != -1) {
                this.parserCategory2leafTypeExp.put(Integer.toString(pc), type);
            }
        }
    }
    /**
     * Pushes a step with no type information, so the map ends up empty and isParserSpecific
     * returns false afterwards.
     */
    void appendPathElement(
        String nsPrefix,
        String name,
        boolean reset) {
        this.pathElements.push(new EsqlMessagePathElement(nsPrefix, name, reset));
        this.parserCategory2leafTypeExp.clear();
    }
    void appendPathElement(
        String name,
        boolean reset) {
        this.pathElements.push(new EsqlMessagePathElement(name, reset));
        this.parserCategory2leafTypeExp.clear();
    }
    void appendPathElement(
        String nsPrefix,
        String name) {
        this.pathElements.push(new EsqlMessagePathElement(nsPrefix, name));
        this.parserCategory2leafTypeExp.clear();
    }
    void appendPathElement(
        String name) {
        this.pathElements.push(new EsqlMessagePathElement(name));
        this.parserCategory2leafTypeExp.clear();
    }
    /**
     * Pops the leaf if there is one. The map is cleared even on an empty stack, and the types of
     * the new top step are not restored.
     */
    void removeLastPathElement() {
        if (this.pathElements.isEmpty() == false) {
            this.pathElements.pop();
        }
        this.parserCategory2leafTypeExp.clear();
    }
    /**
     * Joins the correlation name and each step with dots. For example, correlation R with steps a
     * and b, both reset true and with no prefix, gives R."a"."b". An empty stack yields just the
     * correlation name, and no type cast is applied here.
     */
    String composeEsqlPath() {
        StringBuffer res = new StringBuffer();
        res.append(this.correlationName);
        if (this.pathElements.isEmpty() == false) {
            int lastElementIndex = this.pathElements.size() - 1;
            // The loop stops before the last element so the leaf can be rendered on its own, which
            // the overload below uses for its cast.
            for (int i = 0; i < lastElementIndex; i++) {
                res.append('.');
                res.append(this.pathElements.get(i).getEsqlPathElement());
            }
            res.append('.');
            res.append(this.pathElements.get(lastElementIndex).getEsqlPathElement());
        }
        return res.toString();
    }
    /**
     * Like composeEsqlPath, but may cast the leaf. When the map is non-empty, the target domain's
     * category is looked up, and if a type is stored for it, the leaf renders as (type)"name".
     */
    String composeEsqlPath(
        String targetDomain) {
        StringBuffer res = new StringBuffer();
        res.append(this.correlationName);
        if (this.pathElements.isEmpty() == false) {
            int lastElementIndex = this.pathElements.size() - 1;
            for (int i = 0; i < lastElementIndex; i++) {
                res.append('.');
                res.append(this.pathElements.get(i).getEsqlPathElement());
            }
            res.append('.');
            if (this.parserCategory2leafTypeExp.isEmpty()) {
                res.append(this.pathElements.get(lastElementIndex).getEsqlPathElement());
            }
            else {
                String targetLeafType = null;
                // A domain of category -1 is looked up as key "-1", which the append methods never
                // store, so it falls through to the plain leaf.
                int targetParserCategory = EsqlParserDomainCategories.getParserDomainCategory(targetDomain);
                targetLeafType = this.parserCategory2leafTypeExp.get(Integer.toString(targetParserCategory));
                if (targetLeafType != null) {
                    res.append(this.pathElements.get(lastElementIndex).getEsqlPathElement(targetLeafType));
                }
                else {
                    res.append(this.pathElements.get(lastElementIndex).getEsqlPathElement());
                }
            }
        }
        return res.toString();
    }
    /**
     * Path of the parent of the leaf: every step except the top one. With an empty stack it
     * returns the correlation name alone, the same as composeEsqlPath.
     */
    String composeParentEsqlPath() {
        String res = null;
        if (this.pathElements.isEmpty() == false) {
            StringBuffer b = new StringBuffer();
            b.append(this.correlationName);
            int lastElementIndex = this.pathElements.size() - 1;
            for (int i = 0; i < lastElementIndex; i++) {
                b.append('.');
                b.append(this.pathElements.get(i).getEsqlPathElement());
            }
            res = b.toString();
        }
        else {
            res = this.correlationName;
        }
        return res;
    }
    /**
     * Counts the correlation name as one level, so two pushed steps give 3.
     */
    int getPathReferenceDepth() {
        return this.pathElements.size() + 1;
    }
    /**
     * True when the current leaf carries at least one non-regular type for a known parser
     * category.
     */
    boolean isParserSpecific() {
        return (this.parserCategory2leafTypeExp.isEmpty()) ? false : true;
    }
    /**
     * Reset flag of the top step; false when nothing has been pushed.
     */
    boolean isResetPreviousElement() {
        return (this.pathElements.isEmpty()) ? false : this.pathElements.peek().reset;
    }
    /**
     * Emits CREATE FIRSTCHILD, or CREATE LASTCHILD when appendChild is true, to make the top step
     * under composeParentEsqlPath, adding NAMESPACE when the step has a prefix. It needs at least
     * one pushed step, because Stack.peek throws EmptyStackException otherwise. The result of
     * getTargetExpression picks one of three shapes below.
     */
    String generateCreateTargetStatement(
        boolean appendChild,
        String targetDomain) {
        String res = null;
        String parentPath = composeParentEsqlPath();
        // Prefix and name come from the top step while the parent path leaves it out, so the
        // statement creates exactly that step under its parent.
        String nsPrefix = this.pathElements.peek().nsPrefix;
        String name = this.pathElements.peek().name;
        String leafTypeExp = getTargetExpression(targetDomain);
        // Null means types are recorded but none applies to the target domain, for example a null
        // domain or a category with no entry. The field is created untyped, and
        // generateSetTypeStatement appends runtime IF blocks that set its TYPE from
        // stackPtr.targetParserCategory.
        if (leafTypeExp == null) {
            if (nsPrefix.length() == 0) {
                if (appendChild) {
                    res = EsqlCodePattern.apply("CREATE LASTCHILD OF {(<[0]>)} NAME '{(<[1]>)}';\n", //$NON-NLS-1$ 
                              new String[]{ parentPath,
                                            name});
                }
                else {
                    res = EsqlCodePattern.apply("CREATE FIRSTCHILD OF {(<[0]>)} NAME '{(<[1]>)}';\n", //$NON-NLS-1$ 
                              new String[]{ parentPath,
                                            name});
                }
            }
            else {
                if (appendChild) {
                    res = EsqlCodePattern.apply("CREATE LASTCHILD OF {(<[0]>)} NAMESPACE \"{(<[1]>)}\" NAME '{(<[2]>)}';\n", //$NON-NLS-1$ 
                              new String[]{ parentPath,
                                            nsPrefix,
                                            name});
                }
                else {
                    res = EsqlCodePattern.apply("CREATE FIRSTCHILD OF {(<[0]>)} NAMESPACE \"{(<[1]>)}\" NAME '{(<[2]>)}';\n", //$NON-NLS-1$ 
                                  new String[]{ parentPath,
                                                nsPrefix,
                                                name});
                }
            }
            res += generateSetTypeStatement();
        }
        else if (leafTypeExp.length() == 0) {
            // Empty means no types are recorded or the target domain's category is -1. A plain
            // CREATE is emitted, with no TYPE clause and no follow-up statements.
            if (nsPrefix.length() == 0) {
                if (appendChild) {
                    res = EsqlCodePattern.apply("CREATE LASTCHILD OF {(<[0]>)} NAME '{(<[1]>)}';\n", //$NON-NLS-1$ 
                              new String[]{ parentPath,
                                            name});
                }
                else {
                    res = EsqlCodePattern.apply("CREATE FIRSTCHILD OF {(<[0]>)} NAME '{(<[1]>)}';\n", //$NON-NLS-1$ 
                              new String[]{ parentPath,
                                            name});
                }
            }
            else {
                if (appendChild) {
                    res = EsqlCodePattern.apply("CREATE LASTCHILD OF {(<[0]>)} NAMESPACE \"{(<[1]>)}\" NAME '{(<[2]>)}';\n", //$NON-NLS-1$ 
                              new String[]{ parentPath,
                                            nsPrefix,
                                            name});
                }
                else {
                    res = EsqlCodePattern.apply("CREATE FIRSTCHILD OF {(<[0]>)} NAMESPACE \"{(<[1]>)}\" NAME '{(<[2]>)}';\n", //$NON-NLS-1$ 
                                  new String[]{ parentPath,
                                                nsPrefix,
                                                name});
                }
            }
        }
        else {
            // A non-empty expression is the stored type for the target's category. It goes
            // straight into a TYPE clause, placed before NAMESPACE and NAME.
            if (nsPrefix.length() == 0) {
                if (appendChild) {
                    res = EsqlCodePattern.apply("CREATE LASTCHILD OF {(<[0]>)} TYPE {(<[1]>)} NAME '{(<[2]>)}';\n", //$NON-NLS-1$ 
                              new String[]{ parentPath,
                                            leafTypeExp,
                                            name});
                }
                else {
                    res = EsqlCodePattern.apply("CREATE FIRSTCHILD OF {(<[0]>)} TYPE {(<[1]>)} NAME '{(<[2]>)}';\n", //$NON-NLS-1$ 
                              new String[]{ parentPath,
                                            leafTypeExp,
                                            name});
                }
            }
            else {
                if (appendChild) {
                    res = EsqlCodePattern.apply("CREATE LASTCHILD OF {(<[0]>)} TYPE {(<[1]>)} NAMESPACE \"{(<[2]>)}\" NAME '{(<[3]>)}';\n", //$NON-NLS-1$ 
                              new String[]{ parentPath,
                                            leafTypeExp,
                                            nsPrefix,
                                            name});
                }
                else {
                    res = EsqlCodePattern.apply("CREATE FIRSTCHILD OF {(<[0]>)} TYPE {(<[1]>)} NAMESPACE \"{(<[2]>)}\" NAME '{(<[3]>)}';\n", //$NON-NLS-1$ 
                                  new String[]{ parentPath,
                                                leafTypeExp,
                                                nsPrefix,
                                                name});
                }
            }
        }
        return res;
    }
    /**
     * Passes targetType as the source expression too and sets all three flags false, so the plain
     * SET path = targetType pattern is chosen.
     */
    String generateSetTargetStatement(
        String targetDomain,
        String targetType,
        boolean createLastChild) {
        return generateSetTargetStatement(targetDomain, targetType, targetType, false, false, false, createLastChild);
    }
    /**
     * Builds the assignment of sourcePath to the current path. It first picks a statement pattern
     * from the flags, then wraps or prefixes it according to getTargetExpression, in the same
     * three cases as generateCreateTargetStatement. In every pattern, marker 0 pairs with the
     * target path and marker 1 with the source expression.
     */
    String generateSetTargetStatement(
        String targetDomain,
        String targetType,
        String sourcePath,
        boolean xsdNilFlag,
        boolean mrmNullFlag,
        boolean notNullOnly,
        boolean createLastChild) {
        String statementPattern = null;
        // Flags are tested in this order, so mrmNullFlag beats notNullOnly alone and both beat
        // xsdNilFlag. With mrmNullFlag the source is read through FIELDVALUE; with notNullOnly the
        // SET is guarded by an IS NOT NULL check and assigns VALUE only.
        if (mrmNullFlag && notNullOnly) {
            statementPattern = "IF FIELDVALUE({(<[1]>)}) IS NOT NULL THEN\n"+ //$NON-NLS-1$
                               "\tSET {(<[0]>)} VALUE = FIELDVALUE({(<[1]>)});\n" + //$NON-NLS-1$ 
                               "END IF;\n"; //$NON-NLS-1$
        }
        else if (mrmNullFlag) {
            statementPattern = "SET {(<[0]>)} = FIELDVALUE({(<[1]>)});\n"; //$NON-NLS-1$
        }
        else if (notNullOnly) {
            statementPattern = "IF {(<[1]>)} IS NOT NULL THEN\n"+ //$NON-NLS-1$
                               "\tSET {(<[0]>)} VALUE = {(<[1]>)};\n" + //$NON-NLS-1$ 
                               "END IF;\n"; //$NON-NLS-1$
        }
        else if (xsdNilFlag) {
            // For xsdNilFlag with createLastChild, XMLNSC and XMLNS targets, or a source
            // expression that differs from targetType, get a direct copy. Otherwise the source is
            // read through FIELDVALUE.
            if (createLastChild) {
                if ("XMLNSC".equals(targetDomain) ||  //$NON-NLS-1$
                    "XMLNS".equals(targetDomain) ||  //$NON-NLS-1$
                    targetType.equals(sourcePath) == false) {
                    statementPattern = "SET {(<[0]>)} = {(<[1]>)};\n"; //$NON-NLS-1$
                }
                else {
                    statementPattern = "SET {(<[0]>)} = FIELDVALUE({(<[1]>)});\n"; //$NON-NLS-1$
                }
            }
            else {
                statementPattern = "SET {(<[0]>)} = {(<[1]>)};\n"; //$NON-NLS-1$
            }
        }
        else {
            statementPattern = "SET {(<[0]>)} = {(<[1]>)};\n"; //$NON-NLS-1$
        }
        String leafTypeExp = getTargetExpression(targetDomain);
        // For a null target expression, the runtime TYPE statements come first. With xsdNilFlag, a
        // further block copies FIELDTYPE of targetType onto the path when it is not null, before
        // the value is set.
        if (leafTypeExp == null) {
            String path = composeEsqlPath();
            if (xsdNilFlag) {
                return (generateSetTypeStatement() +
                        EsqlCodePattern.apply("IF stackPtr.targetParserCategory = {(<[0]>)} THEN\n\tIF FIELDTYPE({(<[2]>)}) IS NOT NULL THEN\n\t\tSET {(<[1]>)} TYPE = FIELDTYPE({(<[2]>)});\n\tEND IF;\nEND IF;\n", //$NON-NLS-1$ 
                                              new String[]{ Integer.toString(0),
                                                            path,
                                                            targetType}) +
                        EsqlCodePattern.apply(statementPattern,
                                               new String[]{ path,
                                                             sourcePath}));
            }
            else {
                return (generateSetTypeStatement() +
                        EsqlCodePattern.apply(statementPattern,
                                               new String[]{ path,
                                                             sourcePath}));
            }
        }
        else if (leafTypeExp.length() == 0) {
            // For an empty target expression, a FIELDTYPE copy is added only with xsdNilFlag. For
            // a non-null domain it is added only when the domain is in
            // EsqlParserDomainCategories.domainsWithoutTypeCast; for a null domain it is wrapped
            // in a runtime category check.
            String path = composeEsqlPath();
            if (xsdNilFlag) {
                if (targetDomain != null) {
                    if (EsqlParserDomainCategories.domainsWithoutTypeCast.contains(targetDomain)) {
                        return (EsqlCodePattern.apply("IF FIELDTYPE({(<[1]>)}) IS NOT NULL THEN\n\tSET {(<[0]>)} TYPE = FIELDTYPE({(<[1]>)});\nEND IF;\n", //$NON-NLS-1$ 
                                               new String[]{ path,
                                                             targetType}) +
                                EsqlCodePattern.apply(statementPattern,
                                               new String[]{ path,
                                                             sourcePath}));
                    }
                    else {
                        return (EsqlCodePattern.apply(statementPattern,
                                               new String[]{ path,
                                                             sourcePath}));
                    }
                }
                else {
                    return (EsqlCodePattern.apply("IF stackPtr.targetParserCategory = {(<[0]>)} THEN\n\tIF FIELDTYPE({(<[2]>)}) IS NOT NULL THEN\n\t\tSET {(<[1]>)} TYPE = FIELDTYPE({(<[2]>)});\n\tEND IF;\nEND IF;\n", //$NON-NLS-1$ 
                                                  new String[]{ Integer.toString(0),
                                                                path,
                                                                targetType}) +
                             EsqlCodePattern.apply(statementPattern,
                                                   new String[]{ path,
                                                                 sourcePath}));
                }
            }
            else {
                return (EsqlCodePattern.apply(statementPattern,
                                       new String[]{ path,
                                                     sourcePath}));
            }
        }
        else {
            // A non-empty expression is applied as a cast on the leaf through
            // composeEsqlPath(targetDomain), so no separate TYPE statements are emitted.
            String path = composeEsqlPath(targetDomain);
            return EsqlCodePattern.apply(statementPattern,
                                      new String[]{ path,
                                                    sourcePath});
        }
    }
    /**
     * Emits SET ... VALUE = NULL for the current path. For the XML category the null goes to the
     * (XML.Content) child and for XMLNSC to the (XMLNSC.Field) child; MRM and any other category
     * set the field itself.
     */
    String generateCreateEmptyElement(
        String targetDomain) {
        String res = null;
        String path = composeEsqlPath();
        // With no target domain, the choice is made at run time through an IF chain on
        // stackPtr.targetParserCategory. A category outside the three listed gets no statement
        // from that chain.
        if (targetDomain == null) {
            res = EsqlCodePattern.apply("IF stackPtr.targetParserCategory = \"#WBIMB_PARSER_CATEGORY_MRM\" THEN\n"+ //$NON-NLS-1$
                                        "\tSET {(<[0]>)} VALUE = NULL;\n"+ //$NON-NLS-1$
                                        "ELSEIF stackPtr.targetParserCategory = \"#WBIMB_PARSER_CATEGORY_XML\" THEN\n"+ //$NON-NLS-1$
                                        "\tSET {(<[0]>)}.(XML.Content) VALUE = NULL;\n"+ //$NON-NLS-1$
                                        "ELSEIF stackPtr.targetParserCategory = \"#WBIMB_PARSER_CATEGORY_XMLNSC\" THEN\n"+ //$NON-NLS-1$
                                        "\tSET {(<[0]>)}.(XMLNSC.Field) VALUE = NULL;\n"+ //$NON-NLS-1$
                                        "END IF;\n", //$NON-NLS-1$
                                        new String[]{path});
        }
        else if (targetDomain.length() == 0) {
            // An empty domain string is treated as a plain field with no parser-specific child.
            res = EsqlCodePattern.apply("SET {(<[0]>)} VALUE = NULL;\n", //$NON-NLS-1$
                                        new String[]{path});
        }
        else {
            switch (EsqlParserDomainCategories.getParserDomainCategory(targetDomain)) {
            case 0: // MRM
                res = EsqlCodePattern.apply("SET {(<[0]>)} VALUE = NULL;\n", //$NON-NLS-1$
                                            new String[]{path});
                break;
            case 1: // XML
                res = EsqlCodePattern.apply("SET {(<[0]>)}.(XML.Content) VALUE = NULL;\n", //$NON-NLS-1$
                                            new String[]{path});
                break;
            case 2: // XMLNSC
                res = EsqlCodePattern.apply("SET {(<[0]>)}.(XMLNSC.Field) VALUE = NULL;\n", //$NON-NLS-1$
                                            new String[]{path});
                break;
            default:
                res = EsqlCodePattern.apply("SET {(<[0]>)} VALUE = NULL;\n", //$NON-NLS-1$
                                            new String[]{path});
                break;
            }
        }
        return res;
    }
    /**
     * Emits an assignment of value as CDATA to the current path: the (XMLNSC.CDataValue) child for
     * XMLNSC, the (XML.CDataSection) child for XML, and the field itself for MRM or other
     * categories. With useFieldValue, the XML and XMLNSC forms read the value through FIELDVALUE;
     * the MRM form assigns it as given either way.
     */
    String generateCreateCDataElement(
        String targetDomain,
        String value,
        boolean useFieldValue) {
        String res = null;
        String path = composeEsqlPath();
        // Null and empty domains both produce the runtime IF chain, tried in XMLNSC, XML, MRM
        // order.
        if (targetDomain == null) {
            res = EsqlCodePattern.apply(useFieldValue ?
                                    "IF stackPtr.targetParserCategory = \"#WBIMB_PARSER_CATEGORY_XMLNSC\" THEN\n"+ //$NON-NLS-1$
                                    "\tSET {(<[0]>)}.(XMLNSC.CDataValue) = FIELDVALUE({(<[1]>)});\n"+ //$NON-NLS-1$
                                    "ELSEIF stackPtr.targetParserCategory = \"#WBIMB_PARSER_CATEGORY_XML\" THEN\n"+ //$NON-NLS-1$
                                    "\tSET {(<[0]>)}.(XML.CDataSection) = FIELDVALUE({(<[1]>)});\n"+ //$NON-NLS-1$
                                    "ELSEIF stackPtr.targetParserCategory = \"#WBIMB_PARSER_CATEGORY_MRM\" THEN\n"+ //$NON-NLS-1$
                                    "\tSET {(<[0]>)} = {(<[1]>)};\n"+ //$NON-NLS-1$
                                    "END IF;\n" : //$NON-NLS-1$
                                    "IF stackPtr.targetParserCategory = \"#WBIMB_PARSER_CATEGORY_XMLNSC\" THEN\n"+ //$NON-NLS-1$
                                    "\tSET {(<[0]>)}.(XMLNSC.CDataValue) = {(<[1]>)};\n"+ //$NON-NLS-1$
                                    "ELSEIF stackPtr.targetParserCategory = \"#WBIMB_PARSER_CATEGORY_XML\" THEN\n"+ //$NON-NLS-1$
                                    "\tSET {(<[0]>)}.(XML.CDataSection) = {(<[1]>)};\n"+ //$NON-NLS-1$
                                    "ELSEIF stackPtr.targetParserCategory = \"#WBIMB_PARSER_CATEGORY_MRM\" THEN\n"+ //$NON-NLS-1$
                                    "\tSET {(<[0]>)} = {(<[1]>)};\n"+ //$NON-NLS-1$
                                    "END IF;\n", //$NON-NLS-1$
                                    new String[]{path,
                                                 value});
        }
        else if (targetDomain.length() == 0) {
            res = EsqlCodePattern.apply(useFieldValue ?
                                    "IF stackPtr.targetParserCategory = \"#WBIMB_PARSER_CATEGORY_XMLNSC\" THEN\n"+ //$NON-NLS-1$
                                    "\tSET {(<[0]>)}.(XMLNSC.CDataValue) = FIELDVALUE({(<[1]>)});\n"+ //$NON-NLS-1$
                                    "ELSEIF stackPtr.targetParserCategory = \"#WBIMB_PARSER_CATEGORY_XML\" THEN\n"+ //$NON-NLS-1$
                                    "\tSET {(<[0]>)}.(XML.CDataSection) = FIELDVALUE({(<[1]>)});\n"+ //$NON-NLS-1$
                                    "ELSEIF stackPtr.targetParserCategory = \"#WBIMB_PARSER_CATEGORY_MRM\" THEN\n"+ //$NON-NLS-1$
                                    "\tSET {(<[0]>)} = {(<[1]>)};\n"+ //$NON-NLS-1$
                                    "END IF;\n" : //$NON-NLS-1$
                                    "IF stackPtr.targetParserCategory = \"#WBIMB_PARSER_CATEGORY_XMLNSC\" THEN\n"+ //$NON-NLS-1$
                                    "\tSET {(<[0]>)}.(XMLNSC.CDataValue) = {(<[1]>)};\n"+ //$NON-NLS-1$
                                    "ELSEIF stackPtr.targetParserCategory = \"#WBIMB_PARSER_CATEGORY_XML\" THEN\n"+ //$NON-NLS-1$
                                    "\tSET {(<[0]>)}.(XML.CDataSection) = {(<[1]>)};\n"+ //$NON-NLS-1$
                                    "ELSEIF stackPtr.targetParserCategory = \"#WBIMB_PARSER_CATEGORY_MRM\" THEN\n"+ //$NON-NLS-1$
                                    "\tSET {(<[0]>)} = {(<[1]>)};\n"+ //$NON-NLS-1$
                                    "END IF;\n", //$NON-NLS-1$
                                    new String[]{path,
                                                 value});
        }
        else {
            // 2 is the XMLNSC parser category, 1 the XML one
            if (EsqlParserDomainCategories.getParserDomainCategory(targetDomain) == 2) {
                // Category 2 is tested first, and getParserDomainCategory is called again for the
                // XML test.
                res = EsqlCodePattern.apply(useFieldValue ?
                                        "SET {(<[0]>)}.(XMLNSC.CDataValue) = FIELDVALUE({(<[1]>)});\n" : //$NON-NLS-1$
                                        "SET {(<[0]>)}.(XMLNSC.CDataValue) = {(<[1]>)};\n", //$NON-NLS-1$
                                        new String[]{path,
                                                     value});
            }
            else if (EsqlParserDomainCategories.getParserDomainCategory(targetDomain) == 1) {
                res = EsqlCodePattern.apply(useFieldValue ?
                                            "SET {(<[0]>)}.(XML.CDataSection) = FIELDVALUE({(<[1]>)});\n" : //$NON-NLS-1$
                                            "SET {(<[0]>)}.(XML.CDataSection) = {(<[1]>)};\n", //$NON-NLS-1$
                                            new String[]{path,
                                                         value});
            }
            else {
                // Both alternatives of the conditional are the same text, so useFieldValue has no
                // effect here.
                res = EsqlCodePattern.apply(useFieldValue ?
                                            "SET {(<[0]>)} = {(<[1]>)};\n" : //$NON-NLS-1$
                                            "SET {(<[0]>)} = {(<[1]>)};\n", //$NON-NLS-1$
                                            new String[]{path,
                                                         value});
            }
        }
        return res;
    }
    /**
     * Returns the correlation name fixed at construction.
     */
    String getCorrelationName() {
        return this.correlationName;
    }
    /**
     * Returns the leaf type expression for targetDomain, with three meanings the generators rely
     * on. It is an empty string when no types are recorded or the domain's category is -1, and the
     * stored type when the category has an entry. It is null when types are recorded but
     * targetDomain is null or its category has no entry. For example, with map {"2" -> T} and a
     * domain of category 1, the lookup misses and null is returned.
     */
    private String getTargetExpression(
        String targetDomain) {
        String res = null;
        if (this.parserCategory2leafTypeExp.isEmpty()) {
            res = "";
        }
        else if (targetDomain != null) {
            int targetParserCategory = EsqlParserDomainCategories.getParserDomainCategory(targetDomain);
            if (targetParserCategory == -1) {
                res =  "";
            }
            else {
                res = this.parserCategory2leafTypeExp.get(Integer.toString(targetParserCategory));
            }
        }
        return res;
    }
    /**
     * Produces runtime IF blocks that set the current path's TYPE for each recorded category. Each
     * block compares stackPtr.targetParserCategory with the constant from
     * getParserCategoryEsqlConstans. Two entries give an IF/ELSEIF pair, one entry gives a single
     * IF, and an empty map gives an empty string.
     */
    private String generateSetTypeStatement() {
        String res = "";
        switch (this.parserCategory2leafTypeExp.size()) {
        case 2: { 
        	String[] parserCategories = new String[2];
            // The order of the two branches follows HashMap iteration, not the order in which the
            // types were appended.
            Iterator<String> it = this.parserCategory2leafTypeExp.keySet().iterator();
            parserCategories[0] = it.next();
            parserCategories[1] = it.next();
            res = EsqlCodePattern.apply("IF stackPtr.targetParserCategory = {(<[1]>)} THEN\n"+ //$NON-NLS-1$
                                    "\tSET {(<[0]>)} TYPE = {(<[2]>)};\n"+ //$NON-NLS-1$
                                    "ELSEIF stackPtr.targetParserCategory = {(<[3]>)} THEN\n"+ //$NON-NLS-1$
                                    "\tSET {(<[0]>)} TYPE = {(<[4]>)};\n"+ //$NON-NLS-1$
                                    "END IF;\n", //$NON-NLS-1$
                                    new String[]{ composeEsqlPath(),
                                                  getParserCategoryEsqlConstans(parserCategories[0]),
                                                  this.parserCategory2leafTypeExp.get(parserCategories[0]),
                                                  getParserCategoryEsqlConstans(parserCategories[1]),
                                                  this.parserCategory2leafTypeExp.get(parserCategories[1])});
            break;
        }
        case 1: 
            // The single key is read through the key-set iterator.
            String parserCategory = this.parserCategory2leafTypeExp.keySet().iterator().next();
            res = EsqlCodePattern.apply("IF stackPtr.targetParserCategory = {(<[1]>)} THEN\n"+ //$NON-NLS-1$
                                    "\tSET {(<[0]>)} TYPE = {(<[2]>)};\n"+ //$NON-NLS-1$
                                    "END IF;\n", //$NON-NLS-1$
                                    new String[]{ composeEsqlPath(),
                                                  getParserCategoryEsqlConstans(parserCategory),
                                                  this.parserCategory2leafTypeExp.get(parserCategory)});
            break;
        case 0:
        default:
            break;
        }
        return res;
    }
    /**
     * Maps key "2" to the XMLNSC constant and key "1" to the XML constant; any other key,
     * including "0", yields the MRM constant.
     */
    private String getParserCategoryEsqlConstans(
        String targetParserCategory) {
        if (Integer.toString(2).equals(targetParserCategory)) {
            return "\"#WBIMB_PARSER_CATEGORY_XMLNSC\""; //$NON-NLS-1$
        }
        else if (Integer.toString(1).equals(targetParserCategory)) {
            return "\"#WBIMB_PARSER_CATEGORY_XML\""; //$NON-NLS-1$
        }
        else {
            return "\"#WBIMB_PARSER_CATEGORY_MRM\""; //$NON-NLS-1$
        }
    }
}
