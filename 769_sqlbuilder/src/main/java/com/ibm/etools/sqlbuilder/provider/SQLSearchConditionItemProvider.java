/*
 * Base item provider for search conditions in the SQL query model, supplying their parent lookup,
 * a fixed label and image, and notification handling for the links that attach a condition to its
 * container. The parent is found by checking four container links in a fixed order and returning
 * the first that is set. On each notification it first adapts the operands of a condition group or
 * predicate, then fires container-link changes to listeners and sends other features to the query
 * adapter superclass. The predicate and condition-group providers extend this class and fall back
 * to its notifyChanged for features they do not handle.
 */
package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapter;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLCaseSearchWhenContent;
import com.ibm.etools.sqlquery.SQLOnWhereBase;
import com.ibm.etools.sqlquery.SQLPredicate;
import com.ibm.etools.sqlquery.SQLQueryPackage;
import com.ibm.etools.sqlquery.SQLSearchCondition;
import com.ibm.etools.sqlquery.SQLSearchConditionGroup;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

/**
 * This is the item provider adapter for a {@link com.ibm.etools.sqlquery.SQLSearchCondition}
 * object.
 */
public class SQLSearchConditionItemProvider extends SQLQueryItemProviderAdapter implements IEditingDomainItemProvider,
		IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public SQLSearchConditionItemProvider(SQLQueryItemProviderAdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * The links are tried in a fixed order: on/where base, left group, right group, case-when
	 * content. Example: a condition with no on/where base that is the left side of a group returns
	 * that group; one attached to nothing returns null, which places it at the tree root.
	 */
	public Object getParent(Object object) {
		Object parent = null;
		// A condition attached directly to an on/where clause takes precedence over any group or
		// case link it may also have.
		SQLOnWhereBase sqlOnWhereBase = ((SQLSearchCondition) object).getSQLOnWhereBase();
		if (sqlOnWhereBase != null) {
			return sqlOnWhereBase;
		} else {
			// Left group is checked before right group, so if both were set the left one would be
			// reported as the parent.
			SQLSearchConditionGroup leftGroup = ((SQLSearchCondition) object).getLeftGroup();
			if (leftGroup != null) {
				return leftGroup;
			} else {
				SQLSearchConditionGroup rightGroup = ((SQLSearchCondition) object).getRightGroup();
				if (rightGroup != null) {
					return rightGroup;
				} else {
					// The case-when content is the last link checked and is used only when no
					// clause or group owns the condition.
					SQLCaseSearchWhenContent caseSearchContent = ((SQLSearchCondition) object)
							.getSQLCaseSearchWhenContent();
					if (caseSearchContent != null) {
						return caseSearchContent;
					} else {
						return null;
					}
				}
			}
		}
	}

	public Object getImage(Object object) {
		return SQLBuilderPlugin.getPlugin().getImage("SQLSearchCondition");
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// The label is the fixed type name with no data from the condition; subclasses replace it
		// with their own operator or comparison kind.
		String label = "SQLSearchCondition";
		return label;
	}

	/**
	 * This ensures that changes to my model are reflected in my view.
	 */
	public void notifyChanged(Notification notification) {
		// The notifier is cast unchecked to a search condition, so this provider must only be
		// attached to such conditions.
		SQLSearchCondition sqlSearchCond = (SQLSearchCondition) notification.getNotifier();
		SQLQueryPackage sqlqueryPackage = SQLQueryPackage.eINSTANCE;
		EStructuralFeature eStructuralFeature = (EStructuralFeature) notification.getFeature();
		// Adapting runs before dispatch so that, whether the change is fired here or in the
		// superclass, operands already have adapters when listeners react.
		createAdapter(sqlSearchCond);
		// Only the four container links are fired here; any other feature, including those a
		// subclass passes up, goes to the query adapter superclass.
		if (eStructuralFeature == sqlqueryPackage.getSQLSearchCondition_SQLOnWhereBase()
				|| eStructuralFeature == sqlqueryPackage.getSQLSearchCondition_LeftGroup()
				|| eStructuralFeature == sqlqueryPackage.getSQLSearchCondition_RightGroup()
				|| eStructuralFeature == sqlqueryPackage.getSQLSearchCondition_SQLCaseSearchWhenContent())
			fireNotifyChanged(notification);
		else
			super.notifyChanged(notification);
	}

	/**
	 * Makes sure the operands of a condition group or predicate have item
	 * provider adapters.
	 */
	private void createAdapter(SQLSearchCondition searchCond) {
		// A condition group is tested first and a predicate second; any other kind of search
		// condition has no operands adapted.
		if (searchCond instanceof SQLSearchConditionGroup) {
			SQLSearchConditionGroup pred = (SQLSearchConditionGroup) searchCond;
			if (pred.getLeft() != null) {
				adapterFactory.adapt(pred.getLeft(), IStructuredItemContentProvider.class);
			}
			if (pred.getRight() != null) {
				adapterFactory.adapt(pred.getRight(), IStructuredItemContentProvider.class);
			}
		} else if (searchCond instanceof SQLPredicate) {
			// The predicate's left and right are adapted the same way as a group's sides, each
			// only when it is set.
			SQLPredicate pred = (SQLPredicate) searchCond;
			if (pred.getLeft() != null) {
				adapterFactory.adapt(pred.getLeft(), IStructuredItemContentProvider.class);
			}
			if (pred.getRight() != null) {
				adapterFactory.adapt(pred.getRight(), IStructuredItemContentProvider.class);
			}
		}
	}

	public static final String copyright = "(c) Copyright Acme Tools 2000, 2002.";
}
