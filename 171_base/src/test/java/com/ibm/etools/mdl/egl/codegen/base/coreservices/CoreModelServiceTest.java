package com.ibm.etools.mdl.egl.codegen.base.coreservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.eclipse.emf.common.util.EList;
import org.junit.Test;

import com.ibm.etools.mdl.egl.codegen.base.model.GenField;
import com.ibm.etools.mdl.egl.codegen.base.model.GenView;
import com.ibm.etools.mdl.model.ActionTrigger;
import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.model.DetailView;
import com.ibm.etools.mdl.model.DynamicTable;
import com.ibm.etools.mdl.model.ExtractField;
import com.ibm.etools.mdl.model.Field;
import com.ibm.etools.mdl.model.FieldDisplay;
import com.ibm.etools.mdl.model.InterfaceCluster;
import com.ibm.etools.mdl.model.InterfaceUnit;
import com.ibm.etools.mdl.model.KeyField;
import com.ibm.etools.mdl.model.ListView;
import com.ibm.etools.mdl.model.ModelFactory;
import com.ibm.etools.mdl.model.PersistentField;
import com.ibm.etools.mdl.model.View;

/**
 * The model service a generator center hands its generators: which page a list page zooms to, the
 * data set's fields as generator fields (names, key flag), and a field asked for under another case.
 */
public class CoreModelServiceTest {

	private static final ModelFactory F = ModelFactory.eINSTANCE;

	/** A technology's service: generator fields from the core rules. */
	static class Service extends CoreModelService {
		public GenField createField(DataSet dataSet, Field field) {
			return createCoreField(dataSet, field);
		}
		public GenField createField(View view, FieldDisplay fieldDisplay) {
			return createCoreField(view, fieldDisplay);
		}
		public DataSet createVirtualDataSet(DataSet ds, DynamicTable dt) {
			return ds;
		}
		protected EList createExtractField(DataSet dataSet, ExtractField f) {
			return null;
		}
		protected GenField createGenField() {
			return new GenField() {
				public boolean allowNull() {
					return true;
				}
				public Integer getLength() {
					return null;
				}
			};
		}
	}

	private static DetailView detail(InterfaceUnit iu, DataSet ds, String trigger) {
		DetailView v = F.createDetailView();
		v.setDataSet(ds);
		iu.getViews().add(v);
		if (trigger != null) {
			ActionTrigger t = F.createActionTrigger();
			t.setName(trigger);
			v.getActionTriggers().add(t);
		}
		return v;
	}

	@Test
	public void listZoomsToTheLaterDetailPageWithoutCreate() {
		DataSet ds = F.createDataSet();
		InterfaceCluster cluster = F.createInterfaceCluster();
		InterfaceUnit listUnit = F.createInterfaceUnit();
		InterfaceUnit addUnit = F.createInterfaceUnit();
		InterfaceUnit showUnit = F.createInterfaceUnit();
		cluster.getInterfaceUnits().add(listUnit);
		cluster.getInterfaceUnits().add(addUnit);
		cluster.getInterfaceUnits().add(showUnit);
		DetailView before = detail(listUnit, ds, null);
		ListView list = F.createListView();
		list.setDataSet(ds);
		listUnit.getViews().add(list);
		DetailView add = detail(addUnit, ds, "CreateRow");
		DetailView show = detail(showUnit, ds, "update");

		GenView zoom = new Service().findTargetView(cluster, list);
		// the detail page before the list does not count; the "Create" page is kept only as a fallback
		assertSame(show, zoom.getTargetView());
		assertSame(showUnit, zoom.getTargetInterfaceUnit());
		assertTrue(zoom.hasZoom());

		showUnit.getViews().remove(show);
		assertSame(add, new Service().findTargetView(cluster, list).getTargetView());
		assertNull(new Service().findTargetView(cluster, add));
		assertFalse(before == add);
	}

	@Test
	public void dataSetFieldsBecomeGeneratorFields() {
		DataSet ds = F.createDataSet();
		PersistentField id = F.createPersistentField();
		id.setName("custId");
		PersistentField name = F.createPersistentField();
		name.setName("xName");
		Field note = F.createVolatileField();
		note.setName("note");
		ds.getFields().add(id);
		ds.getFields().add(name);
		ds.getFields().add(note);
		KeyField key = F.createKeyField();
		key.setPersistentField(id);
		ds.getKeyFields().add(key);

		Service service = new Service();
		EList fields = service.createFields(ds);
		GenField first = (GenField) fields.get(0);
		GenField second = (GenField) fields.get(1);
		GenField third = (GenField) fields.get(2);
		assertEquals("getCustId", first.getMethodGetName());
		assertEquals("custId", first.getAttributeName());
		assertTrue(first.isKey());
		// a second capital keeps the attribute's first letter upper case
		assertEquals("XName", second.getAttributeName());
		assertFalse(second.isKey());
		assertTrue(third.isVolatileField());
		assertEquals(1, service.getFieldsForKey(ds).size());

		// the harmless mistake: asked for under another case, the field is still found; an unknown one is not
		assertSame(id, service.getField(ds, "CUSTID"));
		assertNull(service.getField(ds, "custNo"));
	}
}
