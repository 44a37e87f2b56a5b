package com.ibm.etools.portlet.personalization.internal.codegen.templates;

import static org.junit.Assert.*;

import com.ibm.etools.portlet.personalization.internal.model.impl.ResourceColumnImpl;
import com.ibm.etools.portlet.personalization.internal.model.impl.ResourceTableImpl;
import com.ibm.etools.portlet.personalization.internal.resource.wizard.join.dialogs.Fakes;

import java.sql.Types;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.Test;

public class SQLManagerGeneratorTest {

	@Test
	public void generatesTheManagerOfAResourceCollection() {
		IDataModel model = Fakes.of(IDataModel.class,
				Fakes.map("IPersonalizationDataModelProperties.PackageName", "com.example"));
		ResourceTableImpl table = new ResourceTableImpl(model);
		table.setName("PEOPLE");
		table.setCollectionName("People");
		table.setManagerName("PeopleManager");
		ResourceColumnImpl id = new ResourceColumnImpl("ID", table);
		id.setSQLType(Types.INTEGER);
		ResourceColumnImpl name = new ResourceColumnImpl("NAME", table);
		name.setSQLType(Types.VARCHAR);
		table.addResourceColumn(id);
		table.addResourceColumn(name);
		table.addResourcePrimaryKeyColumn(id);

		String text = SQLManagerGenerator.create("\n").generate(model, table);
		assertTrue(text.startsWith("package com.example;"));
		assertTrue(text.contains("public class PeopleManager implements Serializable, ResourceManager3, ResourceDomain3 {"));
		assertTrue(text.contains("protected String resourceCollectionName = \"People\";"));
		assertTrue(text.contains("\"SELECT PEOPLE.ID, PEOPLE.NAME FROM PEOPLE \""));
		assertTrue(text.contains("PROPERTY_TYPE_MAP.put(\"NAME\", new Integer(com.ibm.websphere.query.base.Constants.DATATYPE_VARCHAR));"));
	}
}
