package com.ibm.etools.mft.map.ui.actions;

import static com.ibm.etools.mft.map.ui.actions.AddEnvironmentMappingActionDelegateTest.editor;
import static com.ibm.etools.mft.map.ui.properties.MapTreeSectionsTest.model;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.BasicEMap;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Test;

import com.ibm.etools.mft.map.node.MBEnvironmentDataContentNode;
import com.ibm.msl.mapping.DeclarationDesignator;
import com.ibm.msl.mapping.MappingDeclaration;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.internal.ui.editor.MappingEditor;
import com.ibm.msl.mapping.internal.ui.editpart.MappingIOEditPart;
import com.ibm.msl.mapping.internal.ui.model.MappingIOType;

public class DeleteActionDelegateTest {

	/** Deleting the Environment input of the top map takes the Environment output away too; one undo puts both back. */
	@Test
	public void deletingEnvironmentRemovesTheEnvironmentMapping() {
		EList<Object> nested = new BasicEList<Object>();
		MappingRoot root = model(MappingRoot.class, "getNested", nested, "getAnnotations", new BasicEMap<String, String>());
		EList<Object> inputs = new BasicEList<Object>(), outputs = new BasicEList<Object>();
		MappingDeclaration top = model(MappingDeclaration.class, "eContainer", root, "getInputs", inputs, "getOutputs", outputs);
		nested.add(top);
		MappingDesignator schema = model(MappingDesignator.class, "getRefName", "order.xsd");
		MappingDesignator in = model(MappingDesignator.class, "getParent", schema, "getRefName", "mb:msg(Order,assembly,XMLNSC)", "eContainer", top);
		MappingDesignator out = model(MappingDesignator.class, "getParent", schema, "getRefName", "mb:msg(Order,assembly,XMLNSC)", "eContainer", top);
		MBEnvironmentDataContentNode environment = model(MBEnvironmentDataContentNode.class);
		DeclarationDesignator envIn = model(DeclarationDesignator.class, "getParent", in, "getRefName", "Environment", "getObject", environment, "eContainer", top);
		DeclarationDesignator envOut = model(DeclarationDesignator.class, "getParent", out, "getRefName", "Environment", "eContainer", top);
		inputs.add(envIn);
		inputs.add(in);
		outputs.add(envOut);
		outputs.add(out);
		MappingEditor editor = editor(root, top, null);
		MappingIOEditPart box = new MappingIOEditPart() {
			protected IFigure createFigure() { return null; }
			protected void createEditPolicies() { }
		};
		box.setModel(new MappingIOType(envIn));

		DeleteActionDelegate action = new DeleteActionDelegate();
		action.setActiveEditor(null, editor);
		action.selectionChanged(null, new StructuredSelection(box));
		assertTrue(action.isEnabled());
		action.run(null);
		assertEquals(1, inputs.size());
		assertSame(in, inputs.get(0));
		assertEquals(1, outputs.size());
		assertSame(out, outputs.get(0));

		((CommandStack) editor.getAdapter(CommandStack.class)).undo();
		assertSame(envIn, inputs.get(0));
		assertSame(envOut, outputs.get(0));
		assertEquals(2, inputs.size());
		assertEquals(2, outputs.size());
	}
}
