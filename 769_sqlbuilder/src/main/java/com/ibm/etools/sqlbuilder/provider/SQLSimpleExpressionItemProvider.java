package com.ibm.etools.sqlbuilder.provider;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLSimpleExpression;

import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

/** SQLSimpleExpressionItemProvider
 *   Provider for SQL Simple Expressions
 */
public class SQLSimpleExpressionItemProvider extends
		SQLExpressionItemProvider implements IEditingDomainItemProvider,
		IStructuredItemContentProvider, ITreeItemContentProvider,
		IItemLabelProvider, IItemPropertySource {
	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002."; //$NON-NLS-1$
	/**
	 * construct a new SQLSimpleExpressionItemProvider
	 */
	public SQLSimpleExpressionItemProvider(
			SQLQueryItemProviderAdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the image for the adapted class.
	 */
	public Object getImage(Object object) {
		// The image is looked up by the fixed key "SQLSimpleExpression" in the plugin.
		return SQLBuilderPlugin.getPlugin().getImage(
				"SQLSimpleExpression"); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// The label is the prefix plus the expression name; with name "A" it reads
		// "SQLSimpleExpression A", and a null name is appended as the text "null".
		String label = ((SQLSimpleExpression) object).getName();
		return new StringBuffer().append("SQLSimpleExpression ").append(//$NON-NLS-1$
				label).toString();
	}
}
