/*
 * Builds each test's own BasicModel and checks the group administration model kept in it. The web
 * service element and the config element are got-or-created per model: a second call returns the
 * same element. A project element holds group elements, and DadxGroupData carries one group's
 * settings into and out of a group element. The last test checks the DADX file filter on its own,
 * with no model at all.
 */
package com.ibm.etools.webservice.dadxtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.ws.internal.datamodel.BasicModel;
import org.eclipse.wst.ws.internal.datamodel.Model;
import org.junit.Test;

import com.ibm.etools.webservice.dadxtools.admin.model.DadxConfigElement;
import com.ibm.etools.webservice.dadxtools.admin.model.DadxGroupElement;
import com.ibm.etools.webservice.dadxtools.admin.model.DadxProjectElement;
import com.ibm.etools.webservice.dadxtools.common.DADXResourceFilter;
import com.ibm.etools.webservice.dadxtools.common.DadxGroupData;
import com.ibm.etools.webservice.dadxtools.util.WebServiceElement;

/** The DADX group administration model, a group's settings and the DADX file filter. */
public class DadxGroupTest {

	@Test
	public void readsGroupPropertiesIntoTheAdminModel() {
		Model model = new BasicModel("soapDadxGroupWizard");
		// Got before the config element is made; the assertSame checks below show that repeat
		// calls on the same model return the existing elements rather than adding new ones.
		WebServiceElement wse = WebServiceElement.getWebServiceElement(model);
		DadxConfigElement config = DadxConfigElement.create(model);
		assertSame(config, DadxConfigElement.create(model));
		assertSame(wse, WebServiceElement.getWebServiceElement(model));

		DadxProjectElement project = DadxProjectElement.create(config);
		DadxGroupElement group = DadxGroupElement.create(project);
		group.setGroup("shop");

		DadxGroupData data = new DadxGroupData();
		// setDefaults fills every setting first, and only dburl and userid are changed after it.
		// That is why the driver and the namespace table read back below as the group defaults.
		data.setDefaults();
		data.dburl = "jdbc:db2:SHOP";
		data.userid = "db2inst1";
		data.writeToElement(group);

		// Reads the groups back through the config's first project, not through the local
		// references, so the test checks what the model itself holds.
		DadxGroupElement[] groups = DadxGroupElement.getGroups(DadxProjectElement.getProjects(config)[0]);
		assertEquals(1, groups.length);
		assertEquals("jdbc:db2:SHOP", groups[0].getDburl());
		assertEquals("db2inst1", groups[0].getUserid());
		// settings left alone keep the group defaults
		assertEquals("com.ibm.db2.jcc.DB2Driver", groups[0].getDbdriver());
		assertEquals("namespacetable.nst", groups[0].getNamespacetable());

		// Deleting the only group leaves the project with an empty group array, not null.
		group.deleteGroup();
		assertEquals(0, DadxGroupElement.getGroups(project).length);
	}

	@Test
	public void groupSettingsRoundTripThroughTheModel() {
		Model model = new BasicModel("soapDadxGroupWizard");
		WebServiceElement.getWebServiceElement(model);
		DadxGroupElement group = DadxGroupElement.create(DadxProjectElement.create(DadxConfigElement.create(model)));
		DadxGroupData data = new DadxGroupData();
		data.setDefaults();
		data.writeToElement(group);
		DadxGroupData read = new DadxGroupData();
		read.readFromElement(group);
		// A freshly read copy matches what was written. Changing a single setting, reloadinterval
		// to "30", is enough to make isIdentical false.
		assertTrue(read.isIdentical(data));
		read.reloadinterval = "30";
		assertFalse(read.isIdentical(data));
	}

	@Test
	public void filterAcceptsOnlyDadxFiles() {
		DADXResourceFilter filter = new DADXResourceFilter();
		assertTrue(filter.accepts("/Shop/WebContent/WEB-INF/classes/groups/shop/orders.dadx"));
		// The extension check is case-sensitive: ".DADX" is refused with an ERROR status whose
		// message names the path. A null path also gives an ERROR status rather than an exception.
		IStatus wrong = filter.statusOf("/Shop/orders.DADX");
		assertEquals(IStatus.ERROR, wrong.getSeverity());
		assertTrue(wrong.getMessage(), wrong.getMessage().contains("/Shop/orders.DADX"));
		assertEquals(IStatus.ERROR, filter.statusOf(null).getSeverity());
	}
}
