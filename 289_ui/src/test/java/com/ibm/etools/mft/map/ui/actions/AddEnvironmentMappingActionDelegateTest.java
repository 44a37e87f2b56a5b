package com.ibm.etools.mft.map.ui.actions;

import static com.ibm.etools.mft.map.ui.properties.MapTreeSectionsTest.model;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.BasicEMap;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.junit.Test;

import com.ibm.msl.mapping.Mapping;
import com.ibm.msl.mapping.MappingDeclaration;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.internal.ui.editor.MappingEditor;

public class AddEnvironmentMappingActionDelegateTest {
	/** A map editor showing the given map and mapping, with a command stack. */
	public static MappingEditor editor(final MappingRoot root, final Mapping current, final IEditorInput input) {
		return new MappingEditor() {
			final CommandStack stack = new CommandStack();
			public MappingRoot getMappingRoot() { return root; }
			public Mapping getCurrentMap() { return current; }
			public IEditorInput getEditorInput() { return input; }
			public Object getAdapter(Class type) { return type == CommandStack.class ? stack : null; }
			public void doSave(IProgressMonitor monitor) { }
			public void doSaveAs() { }
			public void init(IEditorSite site, IEditorInput in) { }
			public boolean isDirty() { return false; }
			public boolean isSaveAsAllowed() { return false; }
			public void createPartControl(Composite parent) { }
			public void setFocus() { }
		};
	}

	/** The Environment goes below both assemblies of the top map, first among its inputs/outputs; undo takes it away. */
	@Test
	public void addsEnvironmentToTopMap() {
		EList<Object> nested = new BasicEList<Object>();
		BasicEMap<String, String> annotations = new BasicEMap<String, String>();
		annotations.put("mainMap", "true");
		MappingRoot root = model(MappingRoot.class, "getNested", nested, "getAnnotations", annotations);
		EList<Object> inputs = new BasicEList<Object>(), outputs = new BasicEList<Object>();
		MappingDeclaration top = model(MappingDeclaration.class, "eContainer", root, "getInputs", inputs, "getOutputs", outputs);
		nested.add(top);
		MappingDesignator schema = model(MappingDesignator.class, "getRefName", "order.xsd");
		MappingDesignator in = model(MappingDesignator.class, "getParent", schema, "getRefName", "mb:msg(Order,assembly,XMLNSC)", "eContainer", top);
		MappingDesignator out = model(MappingDesignator.class, "getParent", schema, "getRefName", "mb:msg(Order,assembly,XMLNSC)", "eContainer", top);
		inputs.add(in);
		outputs.add(out);
		MappingEditor editor = editor(root, top, null);

		AddEnvironmentMappingActionDelegate action = new AddEnvironmentMappingActionDelegate();
		action.setActiveEditor(null, editor);
		assertTrue(action.isEnabled());
		action.run(null);
		assertEquals(2, inputs.size());
		assertEquals("Environment", ((MappingDesignator) inputs.get(0)).getRefName());
		assertSame(in, ((MappingDesignator) inputs.get(0)).getParent());
		assertSame(out, ((MappingDesignator) outputs.get(0)).getParent());
		assertFalse(action.isEnabled());
		((CommandStack) editor.getAdapter(CommandStack.class)).undo();
		assertEquals(1, outputs.size());
		assertTrue(action.isEnabled());
	}
}
