package com.ibm.etools.webtools.sdo.ui.wizards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.internal.CodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;
import com.ibm.etools.webtools.pagedataview.sdo.ISDOPageDataNode;
import com.ibm.etools.webtools.pagedataview.sdo.SDOPageDataNode;

import org.eclipse.swt.widgets.Display;
import org.junit.Test;

/**
 * The data object wizard's region data: the id is a property name, and the fields model is filled from the
 * data object's fields and keeps the user's choices when it is synchronized again.
 */
public class SDODataObjectWizardTest {

	@Test
	public void regionDataKeepsFieldChoicesAcrossSynchronization() {
		Display.getDefault(); // a wizard takes its images from the display's resources
		SDODataObjectWizard wizard = new SDODataObjectWizard();
		assertEquals("com.ibm.etools.webtools.wdo.ui.SDODataObjectWizard", wizard.getId());
		SDODataObjectData data = (SDODataObjectData) wizard.getSDOData();
		assertNull(wizard.getRegionDataPage());

		data.setId("Customer");
		assertEquals("customer", data.getId());

		// the JSF/JSTL choice needs the running platform; the test gives the model itself
		data.fFieldsDataModel = new CodeGenModel(null, "JSTL");
		SDOPageDataNode record = new SDOPageDataNode(null, null, ISDOPageDataNode.DATA_OBJECT, "record", "customer.xml");
		record.addChild(new Field("name"));
		record.addChild(new Field("city"));
		data.updateFieldsDataModel(record);
		assertEquals("customer", record.getName());

		data.synchronizeFieldsDataModel();
		ICodeGenModel model = data.getFieldsDataModel();
		assertSame(record, model.getRoot().getEnclosedNode());
		assertEquals(2, model.getCodeGenNodes().size());
		ICodeGenNode city = model.getCodeGenNodes().get(1);
		assertEquals("city", city.getFieldNameLabel());
		assertEquals("city:", city.getLabel());
		assertTrue(city.isSelected());
		city.setSelected(false);
		city.setLabel("Town");

		data.synchronizeFieldsDataModel();
		assertEquals(2, model.getCodeGenNodes().size());
		ICodeGenNode again = model.getCodeGenNodes().get(1);
		assertEquals("city", again.getFieldNameLabel());
		assertFalse(again.isSelected());
		assertEquals("Town", again.getLabel());
		assertTrue(model.getCodeGenNodes().get(0).isSelected());
	}

	/** A field of the data object, bound by its name. */
	private static class Field extends PageDataNode implements IBindingAttribute {
		private final String name;

		Field(String name) {
			super(null, null);
			this.name = name;
		}

		public String getName(IPageDataNode node) {
			return name;
		}

		public String getReferenceString(IPageDataNode node) {
			return name;
		}

		public String getRelativeReferenceString(IPageDataNode refNode, IPageDataNode node) {
			return name;
		}

		public String getRuntimeType(IPageDataNode node) {
			return "java.lang.String";
		}

		public String getTypeAsString(IPageDataNode node) {
			return "String";
		}

		public boolean isArrayType(IPageDataNode node) {
			return false;
		}

		public int getCollectionType(IPageDataNode node) {
			return 0;
		}
	}
}
