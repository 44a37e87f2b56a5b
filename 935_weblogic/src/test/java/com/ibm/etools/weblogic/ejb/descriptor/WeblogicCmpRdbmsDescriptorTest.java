package com.ibm.etools.weblogic.ejb.descriptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IProject;
import org.jdom.Element;
import org.junit.Test;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.ejb.impl.EJBJarImpl;
import com.ibm.etools.weblogic.ejb.EJBJarAdapter;
import com.ibm.etools.weblogic.ejb.WeblogicEjbAdapterFactory;
import com.ibm.etools.weblogic.ejb.descriptor.wls61.Weblogic61CmpRdbmsDescriptor;
import com.ibm.etools.weblogic.ejb.descriptor.wls70.Weblogic70CmpRdbmsDescriptor;

/**
 * weblogic-cmp-rdbms-jar.xml as the "Set WebLogic EJB nature" operations create it
 * (CreateEJBDescriptorOperation) for the container-managed entities and relations of an
 * ejb-jar.xml.
 */
public class WeblogicCmpRdbmsDescriptorTest {

	private static final String EJB_JAR = "<?xml version=\"1.0\"?>\n"
			+ "<!DOCTYPE ejb-jar PUBLIC \"-//Sun Microsystems, Inc.//DTD Enterprise JavaBeans 2.0//EN\" \"http://java.sun.com/dtd/ejb-jar_2_0.dtd\">\n"
			+ "<ejb-jar>\n"
			+ "  <enterprise-beans>\n"
			+ "    <session><ejb-name>Cart</ejb-name><ejb-class>shop.CartBean</ejb-class><session-type>Stateful</session-type><transaction-type>Container</transaction-type></session>\n"
			+ "    <entity><ejb-name>Order</ejb-name><local-home>shop.OrderLocalHome</local-home><local>shop.OrderLocal</local>\n"
			+ "      <ejb-class>shop.OrderBean</ejb-class><persistence-type>Container</persistence-type><prim-key-class>java.lang.Integer</prim-key-class>\n"
			+ "      <reentrant>False</reentrant><cmp-version>2.x</cmp-version><abstract-schema-name>Order</abstract-schema-name>\n"
			+ "      <cmp-field><field-name>id</field-name></cmp-field><cmp-field><field-name>total</field-name></cmp-field>\n"
			+ "      <primkey-field>id</primkey-field></entity>\n"
			+ "    <entity><ejb-name>LineItem</ejb-name><local-home>shop.LineItemLocalHome</local-home><local>shop.LineItemLocal</local>\n"
			+ "      <ejb-class>shop.LineItemBean</ejb-class><persistence-type>Container</persistence-type><prim-key-class>java.lang.Integer</prim-key-class>\n"
			+ "      <reentrant>False</reentrant><cmp-version>2.x</cmp-version><abstract-schema-name>LineItem</abstract-schema-name>\n"
			+ "      <cmp-field><field-name>lineId</field-name></cmp-field><cmp-field><field-name>quantity</field-name></cmp-field>\n"
			+ "      <primkey-field>lineId</primkey-field></entity>\n"
			+ "  </enterprise-beans>\n"
			+ "  <relationships>\n"
			+ "    <ejb-relation><ejb-relation-name>Order-LineItem</ejb-relation-name>\n"
			+ "      <ejb-relationship-role><ejb-relationship-role-name>order-has-items</ejb-relationship-role-name><multiplicity>One</multiplicity>\n"
			+ "        <relationship-role-source><ejb-name>Order</ejb-name></relationship-role-source>\n"
			+ "        <cmr-field><cmr-field-name>lineItems</cmr-field-name><cmr-field-type>java.util.Collection</cmr-field-type></cmr-field></ejb-relationship-role>\n"
			+ "      <ejb-relationship-role><ejb-relationship-role-name>item-of-order</ejb-relationship-role-name><multiplicity>Many</multiplicity>\n"
			+ "        <relationship-role-source><ejb-name>LineItem</ejb-name></relationship-role-source></ejb-relationship-role>\n"
			+ "    </ejb-relation>\n"
			+ "  </relationships>\n"
			+ "</ejb-jar>\n";

	/** An EJB project whose edit model holds the deployment descriptor read from the text. */
	private static IProject ejbProject(String ejbJarXml) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		final EJBJar jar = new EJBJarImpl(factory.newDocumentBuilder().parse(new ByteArrayInputStream(ejbJarXml.getBytes("UTF-8"))), null);
		final EJBNatureRuntime nature = new EJBNatureRuntime() {
			public EJBEditModel getEJBEditModelForRead() {
				return new EJBEditModel(this) {
					public EJBJar getEJBJar() {
						return jar;
					}
				};
			}
		};
		return (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class[] { IProject.class },
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "isAccessible":
					case "isOpen":
						return true;
					case "hasNature":
						return EJBNatureRuntime.NATURE_ID.equals(args[0]);
					case "getNature":
						return EJBNatureRuntime.NATURE_ID.equals(args[0]) ? nature : null;
					case "getName":
						return "shop";
					default:
						return null;
					}
				});
	}

	private static Element child(Element parent, String name, String childName, String text) {
		for (Object o : parent.getChildren(name))
			if (text.equals(((Element) o).getChildText(childName)))
				return (Element) o;
		return null;
	}

	@Test
	public void cmpEntitiesAndRelationOf61() throws Exception {
		Element root = new Weblogic61CmpRdbmsDescriptor(ejbProject(EJB_JAR)).createDefaultDocument().getRootElement();
		assertEquals("weblogic-rdbms-jar", root.getName());
		// one bean per container-managed entity, none for the session bean
		assertEquals(2, root.getChildren("weblogic-rdbms-bean").size());
		assertNull(child(root, "weblogic-rdbms-bean", "ejb-name", "Cart"));
		Element order = child(root, "weblogic-rdbms-bean", "ejb-name", "Order");
		assertEquals("ORDER", order.getChildText("table-name"));
		assertEquals(2, order.getChildren("field-map").size());
		assertEquals("TOTAL", child(order, "field-map", "cmp-field", "total").getChildText("dbms-column"));
		Element relation = child(root, "weblogic-rdbms-relation", "relation-name", "Order-LineItem");
		assertEquals(2, relation.getChildren("weblogic-relationship-role").size());
		// the one side maps nothing; the many side's table holds the foreign key to the order's key column
		assertNull(child(relation, "weblogic-relationship-role", "relationship-role-name", "order-has-items").getChild("column-map"));
		Element map = child(relation, "weblogic-relationship-role", "relationship-role-name", "item-of-order").getChild("column-map");
		assertEquals("FK_ORDER_ID", map.getChildText("foreign-key-column"));
		assertEquals("ID", map.getChildText("key-column"));
	}

	@Test
	public void tableMapsOf70AndTheJarAdapterOnce() throws Exception {
		IProject project = ejbProject(EJB_JAR);
		Element root = new Weblogic70CmpRdbmsDescriptor(project).createDefaultDocument().getRootElement();
		Element lineItem = child(root, "weblogic-rdbms-bean", "ejb-name", "LineItem");
		assertEquals("LINEITEM", lineItem.getChild("table-map").getChildText("table-name"));
		assertEquals("QUANTITY", child(lineItem.getChild("table-map"), "field-map", "cmp-field", "quantity").getChildText("dbms-column"));
		// the operation adds the adapter that keeps the descriptors in step with the jar, only once
		EJBJar jar = EJBNatureRuntime.getRuntime(project).getEJBJar();
		WeblogicEjbAdapterFactory.addEJBJarAdapter(jar);
		WeblogicEjbAdapterFactory.addEJBJarAdapter(jar);
		assertEquals(1, ((EJBJarImpl) jar).getAdapters().size());
		assertTrue(((EJBJarImpl) jar).getAdapters().get(0) instanceof EJBJarAdapter);
	}
}
