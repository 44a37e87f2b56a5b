package com.ibm.etools.mft.map.ui.msgmsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Test;

import com.ibm.etools.mft.map.ui.MapUIPluginMessages;
import com.ibm.etools.mft.map.ui.actions.AddEnvironmentMappingActionDelegateTest;
import com.ibm.msl.mapping.EnhDocumentation;
import com.ibm.msl.mapping.Mapping;
import com.ibm.msl.mapping.MappingFactory;
import com.ibm.msl.mapping.TaskRefinement;
import com.ibm.msl.mapping.TypeType;
import com.ibm.msl.mapping.UpdateRefinement;
import com.ibm.msl.mapping.internal.ui.editor.MappingEditor;
import com.ibm.msl.mapping.internal.ui.editpart.TransformEditPart;

public class RejectConvertedTransfomActionDelegateTest {

	private static TransformEditPart transform(Mapping mapping) {
		TransformEditPart part = new TransformEditPart() {
			protected IFigure createFigure() { return null; }
			protected void createEditPolicies() { }
		};
		part.setModel(mapping);
		return part;
	}

	/** A converted transform becomes an error task with the rejection documentation; undo gives back the transform and its documentation. */
	@Test
	public void rejectsConvertedTransform() {
		Mapping mapping = MappingFactory.eINSTANCE.createMapping();
		UpdateRefinement converted = MappingFactory.eINSTANCE.createUpdateRefinement();
		mapping.getRefinements().add(converted);
		EnhDocumentation documentation = MappingFactory.eINSTANCE.createEnhDocumentation();
		documentation.setDescription("Review the converted statement");
		documentation.setValue("SET OutputRoot.A = InputRoot.B;");
		mapping.setEnhDocumentation(documentation);
		mapping.getAnnotations().put("msgmap", "Review the converted statement");
		Mapping plain = MappingFactory.eINSTANCE.createMapping();

		MappingEditor editor = AddEnvironmentMappingActionDelegateTest.editor(null, mapping, null);
		RejectConvertedTransfomActionDelegate delegate = new RejectConvertedTransfomActionDelegate();
		delegate.setActiveEditor(null, editor);
		delegate.selectionChanged(null, new StructuredSelection(transform(plain)));
		assertFalse(delegate.isEnabled());

		delegate.selectionChanged(null, new StructuredSelection(new Object[] { transform(plain), transform(mapping) }));
		assertTrue(delegate.isEnabled());
		delegate.run(null);

		assertEquals(1, mapping.getRefinements().size());
		assertTrue(mapping.getRefinements().get(0) instanceof TaskRefinement);
		assertEquals(TypeType.ERROR, ((TaskRefinement) mapping.getRefinements().get(0)).getType());
		assertEquals(MapUIPluginMessages.RejectedConversion_Doc_Description, documentation.getDescription());
		assertTrue(plain.getRefinements().isEmpty());

		((CommandStack) editor.getAdapter(CommandStack.class)).undo();
		assertEquals(1, mapping.getRefinements().size());
		assertSame(converted, mapping.getRefinements().get(0));
		assertEquals("Review the converted statement", documentation.getDescription());
		assertEquals("SET OutputRoot.A = InputRoot.B;", documentation.getValue());
	}
}
