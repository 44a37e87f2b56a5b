package com.ibm.etools.model2.diagram.faces.resource.cmds.items;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds.NavRuleDescriptor;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.CommandExecutionAprover;

import java.lang.reflect.Proxy;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.BasicEList;
import org.junit.Test;

/** An approved update rewrites the edge's action property and adds the outcome and from-view ones. */
public class UpdateFacesActionNavigationRulePropertiesCommandTest {

	@Test
	public void writesNavigationRuleOnEdge() throws Exception {
		final BasicEList<Property> props = new BasicEList<Property>();
		Property action = DiagramModelFactory.eINSTANCE.createProperty();
		action.setName("faces.action.outcome.edge.action");
		action.setValue("#{old.go}");
		props.add(action);
		final MEdge edge = (MEdge) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { MEdge.class },
				(p, m, a) -> m.getName().endsWith("Properties") ? props : null);
		NavRuleDescriptor rule = new NavRuleDescriptor();
		rule.setFromAction("#{bean.go}");
		rule.setOutcome("success");
		rule.setFromView("list.jsp");
		IAdaptable edgeAdapter = new IAdaptable() {
			public <T> T getAdapter(Class<T> adapter) {
				return adapter.cast(edge);
			}
		};
		new UpdateFacesActionNavigationRulePropertiesCommand(null, edgeAdapter, rule, new CommandExecutionAprover(true))
				.execute(new NullProgressMonitor(), null);
		assertEquals(3, props.size());
		assertEquals("#{bean.go}", props.get(0).getValue());
		assertEquals("success", props.get(1).getValue());
		assertEquals("/list.jsp", props.get(2).getValue());
	}
}
