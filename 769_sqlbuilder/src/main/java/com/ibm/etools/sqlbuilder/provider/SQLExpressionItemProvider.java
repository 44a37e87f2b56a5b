/*
 * Acts as the base item provider for SQL expressions and as the superclass of the cast, column and
 * group providers. It gives EMF viewers the alias as a child, an icon, a name-based label and a
 * parent. An expression can be held by many kinds of owner, such as predicates, groups, lists,
 * casts, insert and update values, CASE parts, function calls and select clauses, and getParent
 * checks each container link in a fixed order. notifyChanged forwards changes to the expression's
 * attributes, its container links and its alias, and the subclasses shown here filter their own
 * features first and then call up to it.
 */
package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLCaseElseClause;
import com.ibm.etools.sqlquery.SQLCaseExpression;
import com.ibm.etools.sqlquery.SQLCaseSearchWhenContent;
import com.ibm.etools.sqlquery.SQLCaseSimpleWhenContent;
import com.ibm.etools.sqlquery.SQLCastExpression;
import com.ibm.etools.sqlquery.SQLExpression;
import com.ibm.etools.sqlquery.SQLExpressionGroup;
import com.ibm.etools.sqlquery.SQLExpressionList;
import com.ibm.etools.sqlquery.SQLFunctionInvocationExpression;
import com.ibm.etools.sqlquery.SQLInsertSimple;
import com.ibm.etools.sqlquery.SQLPredicate;
import com.ibm.etools.sqlquery.SQLQueryPackage;
import com.ibm.etools.sqlquery.SQLSelectClause;
import com.ibm.etools.sqlquery.SQLUpdateValue;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

public class SQLExpressionItemProvider extends SQLQueryItemProviderAdapter	implements IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	public static final String copyright = "(c) Copyright Example Co. 2000, 2002.";

	public SQLExpressionItemProvider(SQLQueryItemProviderAdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * The alias is the only child here. Subclasses that override this list, such as the cast and
	 * group providers, leave it out.
	 */
	public Collection getChildrenReferences(Object object) {
		Collection references = new ArrayList();
		references.add(SQLQueryPackage.eINSTANCE.getSQLExpression_Alias());
		return references;

	}

	/**
	 * Each getter returns the owner through one specific link, or null otherwise, and the chain
	 * returns the first non-null one in this order: left predicate, left group, right group, list,
	 * cast, insert, update value, simple case result, simple case when, searched case content,
	 * else clause, case, function call, right predicate, select clause. The result and when links
	 * both lead to a simple when entry. For example, the right operand of a group has a null left
	 * predicate and a null left group, so the right group is returned. If no link is set, the
	 * result is null.
	 */
	public Object getParent(Object object) {
		SQLPredicate pred;
		SQLExpressionGroup exprgrp;
		SQLExpressionList exprlist;
		SQLCastExpression castexpr;
		SQLInsertSimple insimpl;
		SQLUpdateValue updval;
		SQLCaseSimpleWhenContent scr;
		SQLCaseSearchWhenContent csr;
		SQLCaseElseClause csel;
		SQLCaseExpression cexpr;
		SQLFunctionInvocationExpression funcexpr;
		SQLSelectClause scl;
		
		if ((pred  = ((SQLExpression)object).getLeftPredicate())!=null)
			return pred;
		else if ((exprgrp  = ((SQLExpression)object).getLeftGroup())!=null)
			return exprgrp;
		else if ((exprgrp  = ((SQLExpression)object).getRightGroup())!=null)
			return exprgrp;
		else if ((exprlist  = ((SQLExpression)object).getSQLExpressionList())!=null)
			return exprlist;
		else if ((castexpr  = ((SQLExpression)object).getSQLCastExpression())!=null)
			return castexpr; 
		else if ((insimpl  = ((SQLExpression)object).getSQLInsertSimple())!=null)
			return insimpl; 
		else if ((updval  = ((SQLExpression)object).getSQLUpdateValue())!=null)
			return updval; 
		else if ((scr  = ((SQLExpression)object).getScResult())!=null)
			return scr; 
		else if ((scr  = ((SQLExpression)object).getScWhen())!=null)
			return scr;
		else if ((csr  = ((SQLExpression)object).getSQLCaseSearchWhenContent())!=null)
			return csr;
		else if ((csel  = ((SQLExpression)object).getSQLCaseElseClause())!=null)
			return csel;
		else if ((cexpr  = ((SQLExpression)object).getCase())!=null)
			return cexpr;
		else if ((funcexpr  = ((SQLExpression)object).getSQLFunctionInvocationExpression())!=null)
			return funcexpr;
		else if ((pred  = ((SQLExpression)object).getRightPrediate())!=null)
			return pred;
		else if ((scl  = ((SQLExpression)object).getSQLSelectClause())!=null)
			return scl; 
		else 
			return null;
	}
	
	
	public Object getImage(Object object) {
		return SQLBuilderPlugin.getPlugin().getImage("SQLExpression");
	}
	
	/**
	 * The name is appended after a fixed prefix, so an expression named EMPNO reads SQLExpression
	 * EMPNO, and a null name appears as the text null.
	 */
	public String getText(Object object) {
		return new StringBuffer("SQLExpression ").append(((SQLExpression)object).getName()).toString();
	}
	/**
	 * The list covers the name, negation, parameter-marker name and result-column attributes,
	 * every container link that getParent checks, the order-select link and the alias. A match is
	 * sent to viewers with fireNotifyChanged and the method returns, while any other feature falls
	 * back to the inherited handler. Subclasses reach this method only for features they did not
	 * handle themselves.
	 */
	public void notifyChanged(Notification notification) {
		SQLQueryPackage sqlquery = SQLQueryPackage.eINSTANCE;
		EStructuralFeature feature = (EStructuralFeature) notification.getFeature();
		if (feature == sqlquery.getSQLExpression_Name()
				|| feature == sqlquery.getSQLExpression_Negation()
				|| feature == sqlquery.getSQLExpression_ParameterMarkerName()
				|| feature == sqlquery.getSQLExpression_IsResultColumn()
				|| feature == sqlquery.getSQLExpression_LeftPredicate()
				|| feature == sqlquery.getSQLExpression_LeftGroup()
				|| feature == sqlquery.getSQLExpression_RightGroup()
				|| feature == sqlquery.getSQLExpression_SQLExpressionList()
				|| feature == sqlquery.getSQLExpression_SQLCastExpression()
				|| feature == sqlquery.getSQLExpression_SQLInsertSimple()
				|| feature == sqlquery.getSQLExpression_SQLUpdateValue()
				|| feature == sqlquery.getSQLExpression_ScResult()
				|| feature == sqlquery.getSQLExpression_ScWhen()
				|| feature == sqlquery.getSQLExpression_SQLCaseSearchWhenContent()
				|| feature == sqlquery.getSQLExpression_SQLCaseElseClause()
				|| feature == sqlquery.getSQLExpression_Case()
				|| feature == sqlquery.getSQLExpression_SQLFunctionInvocationExpression()
				|| feature == sqlquery.getSQLExpression_RightPrediate()
				|| feature == sqlquery.getSQLExpression_SQLSelectClause()
				|| feature == sqlquery.getSQLExpression_OrderSelect()
				|| feature == sqlquery.getSQLExpression_Alias()) {
			fireNotifyChanged(notification);
			return;
		}
		super.notifyChanged(notification);
	}
}
