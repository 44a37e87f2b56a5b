package com.ibm.etools.mft.ibmnodes.editors;

import static org.junit.Assert.*;

import java.util.ListResourceBundle;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.util.BasicInternalEList;
import org.junit.Test;

import com.ibm.etools.eflow.EflowFactory;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.impl.FCMBlockImpl;
import com.ibm.etools.mft.flow.properties.ComplexPropertyEditor;

/**
 * The SQL statement editor rebuilds the node's sqlQuery from the Query Elements table when that table
 * (found by its translated display name) changes, and ignores other tables.
 */
public class DBSQLStatementPropertyEditorTest {

	private static EAttribute attribute(EClass owner, String name) {
		EAttribute a = EcoreFactory.eINSTANCE.createEAttribute();
		a.setName(name);
		a.setEType(EcorePackage.eINSTANCE.getEString());
		owner.getEStructuralFeatures().add(a);
		return a;
	}

	private static DynamicEObjectImpl row(EClass rowType, String table, String column, String operator) {
		DynamicEObjectImpl row = new DynamicEObjectImpl(rowType);
		row.eSet(rowType.getEStructuralFeature("tableName"), table);
		row.eSet(rowType.getEStructuralFeature("columnName"), column);
		row.eSet(rowType.getEStructuralFeature("operator"), operator);
		return row;
	}

	@Test
	public void queryIsBuiltFromTheQueryElementsTable() {
		EClass rowType = EcoreFactory.eINSTANCE.createEClass();
		rowType.setName("QueryElement");
		EPackage rowPackage = EcoreFactory.eINSTANCE.createEPackage();
		rowPackage.setName("dbroute");
		rowPackage.setNsURI("test.dbroute");
		rowPackage.getEClassifiers().add(rowType);
		attribute(rowType, "tableName");
		attribute(rowType, "columnName");
		attribute(rowType, "operator");
		attribute(rowType, "valueType");
		attribute(rowType, "value");

		final FCMComposite nodeType = EflowFactory.eINSTANCE.createFCMComposite();
		EReference queryElements = EcoreFactory.eINSTANCE.createEReference();
		queryElements.setName("queryElements");
		queryElements.setEType(rowType);
		queryElements.setUpperBound(-1);
		queryElements.setContainment(true);
		nodeType.getEStructuralFeatures().add(queryElements);
		attribute(nodeType, "sqlQuery");

		final BasicInternalEList<Object> rows = new BasicInternalEList<Object>(Object.class);
		rows.add(row(rowType, "T", "A", "ASC"));
		rows.add(row(rowType, "T", "B", "IS NULL"));
		final Object[] sqlQuery = new Object[1];
		FCMBlockImpl node = new FCMBlockImpl() {
			public EClass eClass() {
				return nodeType;
			}
			public Object eGet(EStructuralFeature f) {
				return "queryElements".equals(f.getName()) ? rows : sqlQuery[0];
			}
			public void eSet(EStructuralFeature f, Object value) {
				if ("sqlQuery".equals(f.getName())) sqlQuery[0] = value;
			}
		};

		DBSQLStatementPropertyEditor editor = new DBSQLStatementPropertyEditor();
		editor.setResourceBundle(new ListResourceBundle() {
			protected Object[][] getContents() {
				return new Object[][] { { "Property.queryElements", "Query elements" } };
			}
		});
		editor.setNode(node);

		ComplexPropertyEditor other = new ComplexPropertyEditor();
		other.setDisplayName("Other table");
		editor.notifyChanged(other);
		assertNull("another table leaves the query alone", sqlQuery[0]);

		ComplexPropertyEditor table = new ComplexPropertyEditor();
		table.setDisplayName("Query elements");
		editor.notifyChanged(table);
		String expected = "SELECT T.A\nFROM T\nWHERE T.B IS NULL\nORDER BY T.A ASC";
		assertEquals(expected, sqlQuery[0]);
		assertEquals(expected, editor.getValue());
	}
}
