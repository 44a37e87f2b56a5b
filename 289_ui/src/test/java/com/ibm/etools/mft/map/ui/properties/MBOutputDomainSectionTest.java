package com.ibm.etools.mft.map.ui.properties;

import static com.ibm.etools.mft.map.ui.properties.MapTreeSectionsTest.model;
import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import com.ibm.etools.mft.map.msg.MessageDomainConstraints;
import com.ibm.etools.mft.map.ui.actions.AddEnvironmentMappingActionDelegateTest;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.MappingFactory;
import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.internal.ui.editor.MappingEditor;
import com.ibm.msl.mapping.internal.ui.editpart.MappingIOEditPart;
import com.ibm.msl.mapping.internal.ui.model.MappingIOType;
import com.ibm.msl.mapping.resolvers.IPathResolver;

public class MBOutputDomainSectionTest {
	/** Choosing a domain rewrites only the domain of the output assembly's proxy, undoably; BLOB messages have only BLOB. */
	@Test
	public void changesTheOutputDomain() {
		MappingDesignator schema = MappingFactory.eINSTANCE.createMappingDesignator();
		final MappingDesignator output = MappingFactory.eINSTANCE.createMappingDesignator();
		output.setParent(schema);
		output.setRefName("mb:msg(Order,assembly,XMLNSC,MQMD)");
		MappingRoot root = model(MappingRoot.class, "getPathResolver", model(IPathResolver.class, "getVariable", "out"),
				"getUsedGlobalVariableNames", Collections.emptySet());
		MappingEditor editor = AddEnvironmentMappingActionDelegateTest.editor(root, null, null);
		MappingIOEditPart box = new MappingIOEditPart() {
			protected IFigure createFigure() { return null; }
			protected void createEditPolicies() { }
		};
		box.setModel(new MappingIOType(output));
		final Shell shell = new Shell(Display.getDefault());
		try {
			MBOutputDomainSection section = new MBOutputDomainSection() {
				{ parserCombo = new CCombo(shell, SWT.READ_ONLY); }
			};
			section.setInput(editor, new StructuredSelection(box));
			section.parserCombo.setText("DataObject");
			Event event = new Event();
			event.widget = section.parserCombo;
			section.modifyText(new ModifyEvent(event));
			assertEquals("mb:msg(Order,assembly,DataObject,MQMD)", output.getRefName());
			((CommandStack) editor.getAdapter(CommandStack.class)).undo();
			assertEquals("mb:msg(Order,assembly,XMLNSC,MQMD)", output.getRefName());
		} finally {
			shell.dispose();
		}
		assertEquals(Collections.singletonList("BLOB"), MessageDomainConstraints.getValidMessageDomains("BlobMessage.xsd", null, null));
	}
}
