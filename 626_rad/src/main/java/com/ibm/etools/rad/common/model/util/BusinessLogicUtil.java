/*
 * Walks the statement tree of a business logic to find actions, control structures and their
 * expressions. getBusinessLogicActions and getBusinessLogicControlStructures share one
 * breadth-first work-list walk starting from the logic's top sequence. The variable-usage queries
 * filter the actions that walk yields with ActionUtil.isEntityUsedInAction, and the expression
 * query maps each collected condition or iteration to its RAD expression. Every list result is a
 * new EListImpl, empty when the logic has no sequence.
 */
package com.ibm.etools.rad.common.model.util;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.impl.EListImpl;
import com.ibm.etools.rad.model.core.Action;
import com.ibm.etools.rad.model.core.BusinessLogic;
import com.ibm.etools.rad.model.core.BusinessLogicUnit;
import com.ibm.etools.rad.model.core.Condition;
import com.ibm.etools.rad.model.core.Iteration;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.RADExpression;
import com.ibm.etools.rad.model.core.RADVariable;
import com.ibm.etools.rad.model.core.Sequence;
import com.ibm.etools.rad.model.core.Statement;
import com.ibm.etools.rad.model.core.gen.BusinessLogicGen;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class BusinessLogicUtil {

    public static final String copyright =
      "(c) Copyright Acme Vendor 2002.";

    /**
     * Gets *all* actions in the Logic, and returns the ones that use
     * the variable
     */
    public static EList getRADVariableUsages(RADVariable variable, BusinessLogic logic){
        // Matching actions keep the breadth-first order of getBusinessLogicActions; the list is
        // empty when none match.
        EList usedActions = new EListImpl();
        // go through all the actions
        Iterator iterator = getBusinessLogicActions(logic).iterator();
        while(iterator.hasNext()){
            Action a = (Action) iterator.next();
            if(ActionUtil.isEntityUsedInAction(variable, a))
            usedActions.add(a);
        }
        return usedActions;
    }

    public static Statement getUseOfExpression(RADExpression expression) {
        // The expression's direct container decides the answer: a Condition is itself the use, and
        // any other container is cast to BusinessLogicUnit, so the expression must be held by one
        // of these two.
        RADBase entity = (RADBase) ModelUtil.getContainingEntity(expression);

        if (entity instanceof Condition)
            return (Condition) entity;

        //Otherwise look for an action of the containing unit that uses the expression
        EList actions = getBusinessLogicActions(((BusinessLogicUnit) entity));
        Iterator iActions = actions.iterator();
        while (iActions.hasNext()) {
            Action action = (Action) iActions.next();
            // Returns the first action in traversal order that uses the expression, or null when
            // none does.
            if (ActionUtil.isEntityUsedInAction(expression, action))
                return action;
        }
        return null;
    }

    public static EList getRADVariableUsages(RADVariable variable, EList businessLogics){
        EList usedActions = new EListImpl();
        // go through all the businessLogics
        Iterator iterator = businessLogics.iterator();
        while(iterator.hasNext()){
            BusinessLogic logic  = (BusinessLogic) iterator.next();
             // Results are concatenated in list order, so an action appears once for each
             // occurrence of its logic in the list.
             usedActions.addAll(getRADVariableUsages(variable, logic));
        }
        return usedActions;
    }
    
    public static boolean isRADVariableUsedInBusinessLogic(RADVariable variable, BusinessLogic businessLogic){
        return (getRADVariableUsages(variable, businessLogic).size() != 0);
    }
    
    public static EList getBusinessLogicActions(BusinessLogic logic){
        EList actionList = new EListImpl();
        //go through all the statements in the businessLogic
        Vector vector = new Vector();
        Sequence seq = ((BusinessLogicGen) logic).getSequence();
        if(seq == null)
          return actionList;
        vector.addElement(seq);
        // Example: a sequence [A1, C, A4] where C has if-sequence [A2] and else-sequence [A3]
        // yields [A1, A4, A2, A3], so actions come out level by level rather than in source order.
        while(!vector.isEmpty()){
            Statement s = (Statement) vector.firstElement();
            if(s instanceof Action){
                actionList.add(s);
            }else if (s instanceof Sequence){
                Sequence tempSeq = (Sequence)s;
                vector.addAll(tempSeq.getStatements());
            }else if (s instanceof Condition){
                Condition tempCond = (Condition)s;
                vector.addElement(tempCond.getIf());
                if (tempCond.getElse() != null)
                    vector.addElement(tempCond.getElse());
            } else if (s instanceof Iteration){
                Iteration iteration = (Iteration)s;
                Sequence innerSeq = iteration.getSequence();
                vector.addElement(innerSeq);
            }
            // Statement types other than the four handled are removed without being expanded or
            // collected.
            vector.removeElement(s);
        }
        return actionList;
    }
    
    public static EList getBusinessLogicControlStructures(BusinessLogic logic){
        EList controlStructs = new EListImpl();
        //go through all the statements in the businessLogic
        Vector vector = new Vector();
        // Same walk as getBusinessLogicActions, but Conditions and Iterations are collected when
        // dequeued, while actions and sequences, including the top one, are only traversed.
        Sequence seq = ((BusinessLogicGen) logic).getSequence();
        
        if(seq == null)
          return controlStructs;
          
        vector.addElement(seq);
        while(!vector.isEmpty()){
            Statement s = (Statement) vector.firstElement();
            if (s instanceof Action){
                //do nothing
            }else if (s instanceof Sequence){
                Sequence tempSeq = (Sequence)s;
                vector.addAll(tempSeq.getStatements());
            }else if (s instanceof Condition){
                Condition tempCond = (Condition)s;
                vector.addElement(tempCond.getIf());
                if (tempCond.getElse() != null)
                    vector.addElement(tempCond.getElse());
                controlStructs.add(s);
            } else if (s instanceof Iteration){
                Iteration iteration = (Iteration)s;
                Sequence innerSeq = iteration.getSequence();
                vector.addElement(innerSeq);
                controlStructs.add(s);
            }
            vector.removeElement(s);
        }
        return controlStructs;
    }

    public static EList getBusinessLogicControlStractureExpressions(BusinessLogic logic){
        EList logicExpressions = new EListImpl();
        // Yields one expression per control structure in the same breadth-first order; only
        // Iterations and Conditions can appear in this list.
        EList controlStructs = getBusinessLogicControlStructures(logic);
        Iterator iterator = controlStructs.iterator();
        while(iterator.hasNext()){
            Statement statement = (Statement)iterator.next();
            if (statement instanceof Iteration){
                Iteration iteration = (Iteration)statement;
                logicExpressions.add(iteration.getRADExpression());
            } else if (statement instanceof Condition){
                Condition condition = (Condition)statement;
               logicExpressions.add(condition.getRADExpression());
            }
        }
        
        return logicExpressions;
    }

}
