/*
 * Builds and parses text references to model variables of the form ~[S]body~, where S is T, V or
 * DS for a transient, view or data source origin and the body may carry dotted parts such as
 * name.Selected() or name.Size(). The getVariablePattern, getSelectedVariablePattern and
 * getSizeVariablePattern methods pick a prefix from the element's kind and from the entity that
 * ModelUtil.getContainingEntity says contains it. The two getVariableByPattern methods run the
 * other way: they split the text at its borders and look names up in a variable list, a data
 * source or a data view's fields. getPatternsOfExpression and getExpressionOfPatterns convert
 * between a condition expression and a three-element array of condition, value and variable. The
 * class keeps no state beyond its public static string fields.
 */
package com.ibm.etools.rad.common.model.util;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.rad.model.core.CompoundVariable;
import com.ibm.etools.rad.model.core.DataSource;
import com.ibm.etools.rad.model.core.DataViewVariable;
import com.ibm.etools.rad.model.core.Field;
import com.ibm.etools.rad.model.core.FieldDisplay;
import com.ibm.etools.rad.model.core.PersistentField;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.RADEntity;
import com.ibm.etools.rad.model.core.RADProject;
import com.ibm.etools.rad.model.core.RADVariable;
import com.ibm.etools.rad.model.core.SimpleVariable;
import com.ibm.etools.rad.model.core.TransientField;
import com.ibm.etools.rad.model.core.ViewField;

public class PatternUtil {
    public static final String copyright = "(c) Copyright Sample Vendor 2002.";
    /**
     * Variable patterns look like ~[S]name~ where S is T (transient),
     * V (view variable) or DS (data source).
     */
    public static String PATTERN_BORDER = "~";
    public static String SOURCE_BORDER_OPEN = "[";
    public static String SOURCE_BORDER_CLOSE = "]";
    public static String OPEN_BRACKETS = "(";
    public static String CLOSE_BRACKETS = ")";
    public static String EMPTY_PATTERN = "~~";
    public static String NOT = "!";
    public static String DOT = ".";
    /**
     * Searched for as a substring to tell operator expressions such as ~[V]a~.equal(~[T]b~) from
     * plain ones.
     */
    public static String EQUAL = "equal";
    public static String TRANSIENT = "T";
    public static String DS = "DS";
    public static String VIEW_VAR = "V";
    public static String SELECTED = "Selected()";
    public static String SIZE = "Size()";
    /**
     * The three prefixes, for example "~[T]", are joined once when the class loads, so assigning
     * new text to the pieces above later does not change them.
     */
    public static String T_RESHA = PATTERN_BORDER + SOURCE_BORDER_OPEN + TRANSIENT + SOURCE_BORDER_CLOSE;
    public static String V_RESHA = PATTERN_BORDER + SOURCE_BORDER_OPEN + VIEW_VAR + SOURCE_BORDER_CLOSE;
    public static String DS_RESHA = PATTERN_BORDER + SOURCE_BORDER_OPEN + DS + SOURCE_BORDER_CLOSE;
    /**
     * Closing suffix ".Size()~" of a size pattern.
     */
    public static String SIZE_SEFA = DOT + SIZE + PATTERN_BORDER;

    /**
     * Gets the variable pattern of base, if the pattern can't
     * be constructed, return "" (never return null).
     * 
     * @param base
     * @return
     */
    public static String getVariablePattern(RADBase base) {
        // A transient field with no compound container gives ~[T]name~; the size field of a
        // compound gives that compound's size pattern; any other transient field in a compound
        // falls through to the final "".
        if (base instanceof TransientField) {
            RefObject entity = (RefObject) ModelUtil.getContainingEntity(base);
            if (!(entity instanceof CompoundVariable)) {
                // single entity
                return T_RESHA + ((RADEntity) base).getName() + PATTERN_BORDER;
            } else {
                CompoundVariable var = (CompoundVariable) entity;
                if (var.getSize().equals(base)) {
                    return getSizeVariablePattern(var);
                }
            }
        } else if (base instanceof PersistentField) {
            // The container is cast to DataSource, so Orders.id gives ~[DS]Orders.id~.
            DataSource dataSource = (DataSource) ModelUtil.getContainingEntity((PersistentField) base);
            return getVariablePattern(dataSource, base);
        } else if (base instanceof FieldDisplay) {
            // get variable used by view field
            FieldDisplay fd = (FieldDisplay) base;
            // A field display is named through its view field: the simple variable it shows,
            // qualified by the data view that holds the view field.
            SimpleVariable view = fd.getViewField().getField();
            DataViewVariable variable =
                (DataViewVariable) ModelUtil.getContainingEntity(fd.getViewField());
            return getVariablePattern(variable, view);

        } else if (base instanceof CompoundVariable) {

            // nested variable
            if (ModelUtil.getContainingEntity(base) instanceof DataViewVariable) {
                DataViewVariable variable =
                    (DataViewVariable) ModelUtil.getContainingEntity(base);

                // selected is owned
                if (variable.getSelected().equals(base)) {
                    return getSelectedVariablePattern(variable);
                }
            }
            return getVariablePattern((CompoundVariable) base);
        } else if (base instanceof DataViewVariable) {
            return getVariablePattern((DataViewVariable) base);
        } else if (base instanceof ViewField) {
            return getVariablePattern((ViewField) base);
        }
        // Kinds not matched above give "" rather than null, as the method's contract promises.
        return "";
    }

    /**
     * Gets the pattern string of variable specified in ds.
     * 
     * @param ds data source view variable belong to
     * @param base variable returning pattern
     * @return
     */
    public static String getVariablePattern(DataSource ds, RADBase base) {
        return DS_RESHA
            + ((RADEntity) ds).getName()
            + DOT
            + ((RADEntity) base).getName()
            + PATTERN_BORDER;
    }

    /**
     * Gets the pattern string of variable specified in parent.
     * 
     * @param parent variable containing base
     * @param base variable returning pattern
     * @return the pattern string
     */
    public static String getVariablePattern(CompoundVariable parent, RADBase base) {
        // Unlike the one-argument version, a transient field that is not the size of its compound
        // does not return "" here but falls through to the rules that qualify it by parent.
        if (base instanceof TransientField) {
            RefObject entity = (RefObject) ModelUtil.getContainingEntity((RADBase) base);
            if (!(entity instanceof CompoundVariable)) {
                // single entity
                return T_RESHA
                    + ((RADEntity) base).getName()
                    + PATTERN_BORDER;
            } else {
                CompoundVariable var = (CompoundVariable) entity;
                if (var.getSize().equals(base)) {
                    return getSizeVariablePattern((CompoundVariable) var);
                }
            }
        }
        // When parent is the selected member of a data view, base is cast to Field and qualified
        // through that view, e.g. ~[V]Cust.Selected().city~.
        if (ModelUtil.getContainingEntity(parent) instanceof DataViewVariable) {
            DataViewVariable dv =
                (DataViewVariable) ModelUtil.getContainingEntity(parent);

            // selected is owned
            if (dv.getSelected().equals(parent)) {
                return V_RESHA
                    + dv.getName()
                    + DOT
                    + SELECTED
                    + DOT
                    + ((Field) base).getName()
                    + PATTERN_BORDER;
            }
        }
        // A data view parent hands a Field to the data-view overload and names a compound child
        // ~[V]parent.child~.
        if (parent instanceof DataViewVariable) {
            if (base instanceof Field) {
                return getVariablePattern(
                    (DataViewVariable) parent,
                    (Field) base);
            } else if (base instanceof CompoundVariable) {
                return V_RESHA
                    + ((RADEntity) parent).getName()
                    + DOT
                    + ((RADEntity) base).getName()
                    + PATTERN_BORDER;
            }
        }
        // Every other case is qualified as transient, e.g. ~[T]parent.base~.
        return T_RESHA
            + ((RADEntity) parent).getName()
            + DOT
            + ((RADEntity) base).getName()
            + PATTERN_BORDER;
    }

    /**
     * Gets the pattern string of variable specified in dataview.
     * 
     * @param dataView data view variable belong to
     * @param base variable returning pattern
     * @return
     */
    public static String getVariablePattern(DataViewVariable dataView, RADBase base) {
        // A transient field outside any data view gives ~[T]name~. The size field of its
        // containing view gives the size pattern of the dataView argument, not of the container.
        if (base instanceof TransientField) {
            RefObject entity = (RefObject) ModelUtil.getContainingEntity((RADBase) base);
            if (!(entity instanceof DataViewVariable)) {
                // single entity
                return T_RESHA
                    + ((RADEntity) base).getName()
                    + PATTERN_BORDER;
            } else {
                DataViewVariable var = (DataViewVariable) entity;
                if (var.getSize().equals(base)) {
                    return getSizeVariablePattern(dataView);
                }
            }
        }
        // Example: view Customers and field name give ~[V]Customers.name~.
        return V_RESHA
            + ((RADEntity) dataView).getName()
            + DOT
            + ((RADEntity) base).getName()
            + PATTERN_BORDER;
    }

    /**
     * Gets the pattern string of variable used in viewField.
     */
    public static String getVariablePattern(ViewField view) {
        // The pattern comes from the variable the view field shows and the data view that holds
        // the view field.
        SimpleVariable var = ((ViewField) view).getField();
        DataViewVariable parent =
            (DataViewVariable) ModelUtil.getContainingEntity((ViewField)view);
        return getVariablePattern(parent, var);
    }

    public static String getVariablePattern(DataViewVariable view) {
        return V_RESHA
            + ((RADEntity) view).getName()
            + PATTERN_BORDER;
    }

    public static String getVariablePattern(CompoundVariable comp) {
        return V_RESHA
            + ((RADEntity) comp).getName()
            + PATTERN_BORDER;
    }

    /**
     * Example: ~[V]Customers.Selected()~.
     */
    public static String getSelectedVariablePattern(DataViewVariable variable) {
        return V_RESHA
            + ((RADEntity) variable).getName()
            + DOT
            + SELECTED
            + PATTERN_BORDER;
    }

    public static String getSelectedVariablePattern(
        DataViewVariable variable,
        RADVariable base) {
        // The member name is appended after the closing border, giving e.g.
        // ~[V]Customers.Selected()~.city.
        return getSelectedVariablePattern(variable) + DOT + ((RADEntity) base).getName();
    }

    public static String getSizeVariablePattern(CompoundVariable variable) {
        // A compound that is the selected member of a data view gives ~[T]view.Selected().Size()~;
        // any other gives ~[T]comp.Size()~.
        Object parent = ModelUtil.getContainingEntity(variable);
        if (parent != null && parent instanceof DataViewVariable) {
            DataViewVariable dataView = (DataViewVariable) parent;
            if (dataView.getSelected().equals(variable)) {
                return T_RESHA
                    + ((RADEntity) dataView).getName()
                    + DOT
                    + SELECTED
                    + SIZE_SEFA;
            }
        }
        return T_RESHA
            + ((RADEntity) variable).getName()
            + SIZE_SEFA;
    }

    public static String getSizeVariablePattern(DataViewVariable variable) {
        return T_RESHA
            + ((RADEntity) variable).getName()
            + SIZE_SEFA;
    }

    /**
     * Gets the variable has the specified pattern, if pattern can't
     * be found, returns null.
     * @see #getVariablePattern(RADBase base)
     * @see #getVariablePattern(DataSource ds, RADBase base)
     * @see #getVariablePattern(CompoundVariable parent, RADBase base)
     * @see #getVariablePattern(DataViewVariable dataView, RADBase base)
     * @see #getVariablePattern(ViewField view)
     * @see #getSizeVariablePattern(DataViewVariable variable)
     * @see #getSizeVariablePattern(CompoundVariable variable)
     * @see #getSelectedVariablePattern(DataViewVariable variable)
     * @see #getSelectedVariablePattern(DataViewVariable variable, RADVariable base)
     * 
     * @param pattern
     * @param project the current RADProject, used to look up data sources
     * @param base in which scope that base get the variable
     * @return the RADVariable
     */
    public static RADBase getVariableByPattern(String pattern, RADProject project, RADBase base) {
        // Names are looked up among the variables that ModelUtil reports in base's scope.
        EList vars = ModelUtil.getAllVariablesInScope(base);
        // i and j are the first two "~", k the first "[" from i on, and m the first "]" after k.
        // For ~[V]Cust.city~ this gives k=1, m=3 and body "Cust.city". A pattern with no "~" after
        // the source makes the substring calls below throw.
        int i = pattern.indexOf(PATTERN_BORDER);
        int j = pattern.indexOf(PATTERN_BORDER, i + 1);
        int k = pattern.indexOf(SOURCE_BORDER_OPEN, i);
        int m = pattern.indexOf(SOURCE_BORDER_CLOSE, k);
        // Text without a [..] source marker resolves to nothing.
        if (k != -1 && m != -1) {
            String sourceString = pattern.substring(k + 1, m);
            // transient
            if (sourceString.equals(TRANSIENT)) {
                // For T, a body with no dot is a plain variable name. With a dot, the part before
                // it must name a CompoundVariable, or the cast below throws.
                String patternString = pattern.substring(m + 1, j);
                int l = patternString.indexOf(DOT);
                // get the single-field variable
                if (l == -1) {
                    return ModelUtil.getVariableByName(vars, patternString);
                } else {
                    CompoundVariable comp =
                        (CompoundVariable) ModelUtil.getVariableByName(
                            vars,
                            patternString.substring(0, l));
                    if (comp == null) {
                        return null;
                    } else if (patternString.endsWith(SIZE)) {
                        return ((CompoundVariable) comp).getSize();
                    } else if (
                        comp instanceof CompoundVariable
                            && ((CompoundVariable) comp)
                                .getDataSourceTypeDescriptor()
                                != null) {
                        // get the nested field from the data source of the transient object
                        return ModelUtil.getVariableByName(
                            (DataSource) ModelUtil.getContainingEntity(
                                ((CompoundVariable) comp).getDataSourceTypeDescriptor()),
                            patternString.substring(l + 1));
                    }
                }
            } else if (sourceString.equals(DS)) {
            	// A DS body must contain a dot: Src.field finds data source Src in the project and
            	// then field in it; with no dot, substring(0,-1) throws.
            	String patternString = pattern.substring(m + 1, j);
                int l = patternString.indexOf(DOT);
                DataSource ds = ModelUtil.getDataSourceByName(patternString.substring(0,l),project);
                return ModelUtil.getVariableByName(ds,patternString.substring(l+1));
            } else if (sourceString.equals(VIEW_VAR)) {
            	// For V, a body with no dot is a plain name in scope. Otherwise the part before
            	// the first dot names a variable that is cast to DataViewVariable.
            	String patternString = pattern.substring(m + 1, j);
                int l = patternString.indexOf(DOT);
                if (l==-1){
                	return ModelUtil.getVariableByName(vars,patternString);
                }
                String parentName = patternString.substring(0,l);
                String childName = patternString.substring(l+1);
                // With a single dot, a child that matches the name of the view's selected member
                // returns that member; any other child is searched among the fields the view uses.
                int n = childName.indexOf(DOT);
                if (n==-1){
					RADVariable parent = ModelUtil.getVariableByName(vars,parentName);
					if (parent!=null){
	                	DataViewVariable parentView = (DataViewVariable)parent;
	                	if (parentView.getSelected()!=null&&childName.equals(parentView.getSelected().getName()))return parentView.getSelected();
	                	EList fields = ModelUtil.getFieldsUsedInDataViewVariable((DataViewVariable)parent);
	                	return ModelUtil.getVariableByName(fields,childName);
                	}
                }else{
                	// For Cust.Selected().city, childName is "Selected().city", n=10 and the
                	// middle part is "Selected()". The name after it, "city", is then searched
                	// among the fields the data view uses.
                	String parentChildName = childName.substring(0,n);
                	if (parentChildName.equals(SELECTED)){
                		String parentName2 = childName.substring(n+1);
                		RADVariable parent = ModelUtil.getVariableByName(vars,parentName);
                		if (parent!=null){
                			DataViewVariable parentView = (DataViewVariable)parent;
                			RADVariable parent2 = parentView.getSelected();
                			EList fields = ModelUtil.getFieldsUsedInDataViewVariable((DataViewVariable)parent);
                			return ModelUtil.getVariableByName(fields,parentName2);
                		}
                	}
                	
                }
            }
        } else {
            return null;
        }
        // Reached for an unknown source letter, a parent not found in scope, a middle part other
        // than Selected(), or a transient compound with neither Size() nor a type descriptor.
        return null;
    }

    /**
     * Gets the variable has the specified pattern, if pattern can't
     * be found, returns null.
     * @see #getVariablePattern(RADBase base)
     * @see #getVariablePattern(DataSource ds, RADBase base)
     * @see #getVariablePattern(CompoundVariable parent, RADBase base)
     * @see #getVariablePattern(DataViewVariable dataView, RADBase base)
     * @see #getVariablePattern(ViewField view)
     * @see #getSizeVariablePattern(DataViewVariable variable)
     * @see #getSizeVariablePattern(CompoundVariable variable)
     * @see #getSelectedVariablePattern(DataViewVariable variable)
     * @see #getSelectedVariablePattern(DataViewVariable variable, RADVariable base)
     * 
     * @param pattern
     * @param project the current RADProject, used to look up data sources
     * @param vars the RADVariables of current scope
     * @return the RADVariable
     */
    public static RADBase getVariableByPattern(String pattern, RADProject project, EList vars) {
        // Same parsing as the overload above, but names resolve against the caller's list instead
        // of base's scope; the two bodies must be changed together.
        int i = pattern.indexOf(PATTERN_BORDER);
        int j = pattern.indexOf(PATTERN_BORDER, i + 1);
        int k = pattern.indexOf(SOURCE_BORDER_OPEN, i);
        int m = pattern.indexOf(SOURCE_BORDER_CLOSE, k);
        if (k != -1 && m != -1) {
            String sourceString = pattern.substring(k + 1, m);
            // transient
            if (sourceString.equals(TRANSIENT)) {
                String patternString = pattern.substring(m + 1, j);
                int l = patternString.indexOf(DOT);
                // get the single-field variable
                if (l == -1) {
                    return ModelUtil.getVariableByName(vars, patternString);
                } else {
                    CompoundVariable comp =
                        (CompoundVariable) ModelUtil.getVariableByName(
                            vars,
                            patternString.substring(0, l));
                    // A null compound stops the lookup before the Size() and descriptor checks.
                    if (comp == null) {
                        return null;
                    } else if (patternString.endsWith(SIZE)) {
                        return ((CompoundVariable) comp).getSize();
                    } else if (
                        comp instanceof CompoundVariable
                            && ((CompoundVariable) comp)
                                .getDataSourceTypeDescriptor()
                                != null) {
                        // get the nested field from the data source of the transient object
                        return ModelUtil.getVariableByName(
                            (DataSource) ModelUtil.getContainingEntity(
                                ((CompoundVariable) comp).getDataSourceTypeDescriptor()),
                            patternString.substring(l + 1));
                    }
                }
            } else if (sourceString.equals(DS)) {
            	String patternString = pattern.substring(m + 1, j);
                int l = patternString.indexOf(DOT);
                // As above, a DS body without a dot makes the substring throw.
                DataSource ds = ModelUtil.getDataSourceByName(patternString.substring(0,l),project);
                return ModelUtil.getVariableByName(ds,patternString.substring(l+1));
            } else if (sourceString.equals(VIEW_VAR)) {
            	String patternString = pattern.substring(m + 1, j);
                int l = patternString.indexOf(DOT);
                if (l==-1){
                	return ModelUtil.getVariableByName(vars,patternString);
                }
                String parentName = patternString.substring(0,l);
                String childName = patternString.substring(l+1);
                int n = childName.indexOf(DOT);
                if (n==-1){
					RADVariable parent = ModelUtil.getVariableByName(vars,parentName);
					if (parent!=null){
	                	DataViewVariable parentView = (DataViewVariable)parent;
	                	// The selected member is matched by name before the view's field list is
	                	// searched.
	                	if (parentView.getSelected()!=null&&childName.equals(parentView.getSelected().getName()))return parentView.getSelected();
	                	EList fields = ModelUtil.getFieldsUsedInDataViewVariable((DataViewVariable)parent);
	                	return ModelUtil.getVariableByName(fields,childName);
                	}
                }else{
                	String parentChildName = childName.substring(0,n);
                	if (parentChildName.equals(SELECTED)){
                		String parentName2 = childName.substring(n+1);
                		RADVariable parent = ModelUtil.getVariableByName(vars,parentName);
                		if (parent!=null){
                			DataViewVariable parentView = (DataViewVariable)parent;
                			RADVariable parent2 = parentView.getSelected();
                			// Like the other overload, this searches the data view's fields rather
                			// than the selected member.
                			EList fields = ModelUtil.getFieldsUsedInDataViewVariable((DataViewVariable)parent);
                			return ModelUtil.getVariableByName(fields,parentName2);
                		}
                	}
                	
                }
            }
        } else {
            return null;
        }
        return null;
    }

    /**
     * Gets the expression string by the given patterns.
     * 
     * @param patterns condition, value and variable patterns in order.
     * @return
     */
    public static String getExpressionOfPatterns(String[] patterns) {
        // patterns must hold at least three entries, in the order produced by
        // getPatternsOfExpression.
        String condition = patterns[0];
        String value = patterns[1];
        String variable = patterns[2];

        String str = "";
        int e = -1;
        // A value without "equal" is joined as it stands: {"~[V]a~", " is ", "~[T]b~"} gives
        // "~[V]a~ is ~[T]b~".
        if ((e = value.indexOf(EQUAL)) == -1) {
            // non-operator
            return condition + value + variable;
        }
        // A "!" anywhere in value makes the whole expression negated.
        if (value.indexOf(NOT) != -1) {
            str = NOT;
        }
        // The text from "equal" up to but not including the value's last character is kept. So
        // {"~[V]a~", "!equal()", "~[T]b~"} gives "!~[V]a~.equal(~[T]b~)".
        String valueStr = str
        	+ condition.substring(0,condition.length())
        	+DOT
        	+ value.substring(e, value.length() - 1)
        	+variable
        	+CLOSE_BRACKETS;
        return valueStr;
    }

    /**
     * Gets the string array of all the possible patterns of
     * expression, if they are invalid, null will be returned.
     * @param expression
     * @return String[3] in order of condition, value, variable
     */
    public static String[] getPatternsOfExpression(String expression) {
        String[] patterns = new String[3];
        String condition = "";
        String value = "";
        String variable = "";

        // Any "equal" in the whole expression sends it down the operator branch.
        if (expression.indexOf(EQUAL) == -1) {
            // non-operator
            condition = getFirstPatternOfConditionExpression(expression);
            if (condition.equals("")) {
                return null;
            }
            // Cutting at length-1 keeps the condition's closing "~" as the opening border of the
            // value, since adjacent patterns share a border. For "~[V]a~ is ~[T]b~" the rest is "~
            // is ~[T]b~".
            expression =
                expression.substring(condition.length() - 1);
            value = getFirstPatternOfExpression(expression);
            if (value.equals("")) {
                return null;
            }
            // The value's closing "~" is kept in the same way and opens the variable pattern.
            expression = expression.substring(value.length() - 1);
            // remove the pattern borders
            value =
                value.substring(
                    1,
                    value.lastIndexOf(PATTERN_BORDER));
            variable = getFirstPatternOfExpression(expression);
            if (variable.equals("")) {
                return null;
            }
            // Text after the variable pattern makes the expression invalid.
            if (!expression
                .substring(variable.length())
                .equals("")) {
                return null;
            }
        } else {
            // A "!" anywhere shifts the condition start to 1, so a negation sign is expected only
            // at the front.
            int n =
                expression.indexOf(NOT) == -1 ? 0 : 1;
            // The expression must contain ".equal" and "~)"; without them f or m is -1 and the
            // substring calls throw.
            int f = expression.indexOf(DOT + EQUAL);
            int t =
                expression.indexOf(
                    OPEN_BRACKETS + PATTERN_BORDER);
            if (t == -1) {
                return null;
            }
            int m =
                expression.indexOf(
                    PATTERN_BORDER + CLOSE_BRACKETS);
            // Trace for "!~[V]a~.equal(~[T]b~)": f=7, t=13 and m=19, giving condition "~[V]a~",
            // value "!equal()" and variable "~[T]b~".
            condition = expression.substring(n, f);
            String str = n == 0 ? "" : NOT;
            value = str +
            expression.substring(f + 1, t + 1)
                + CLOSE_BRACKETS;
            variable =
                expression.substring(t + 1, m + 1);
            // trailing text makes the expression invalid
            if (!"".equals(expression.substring(m + 2))){
                return null;
            }         
        }
        patterns[0] = condition;
        patterns[1] = value;
        patterns[2] = variable;
        return patterns;
    }

    /**
     * Get first pattern of expression string. 
     * If not found, return ""
     */
    public static String getFirstPatternOfExpression(String expression) {
        // Returns the first "~...~" span with both borders, e.g. "x~[T]b~y" gives "~[T]b~", or ""
        // when there are fewer than two borders.
        String newStr = "";
        int i = expression.indexOf(PATTERN_BORDER);
        int j = -1;
        if (i < 0) {
            return newStr;
        }
        j = expression.indexOf(PATTERN_BORDER, i + 1);
        if (j == -1) {
            return newStr;
        }
        return expression.substring(i, j + 1);
    }

    /**
     * Same as getFirstPatternOfExpression, except that it also returns "" unless the text begins
     * with "~".
     */
    public static String getFirstPatternOfConditionExpression(String expression) {
        String newStr = "";
        int i = expression.indexOf(PATTERN_BORDER);
        int j = -1;
        if (i != 0) {
            return newStr;
        }
        j = expression.indexOf(PATTERN_BORDER, i + 1);
        if (j == -1) {
            return newStr;
        }
        return expression.substring(i, j + 1);
    }
    
    /**
     * Validates the pattern to see whether it is in valid format. 
     */
    public static boolean isValidVariablePattern(String pattern) {
        // True only when the text starts with "~" and its second "~" is the last character.
        // "~[T]a~" passes; "~[T]a~.x" and "~abc" do not.
        int i = pattern.indexOf(PATTERN_BORDER);
        if (i!=0) return false;
        if (pattern.equals(pattern.substring(0,pattern.indexOf(PATTERN_BORDER,1)+1))) return true;
        return false;
    }
   
}
