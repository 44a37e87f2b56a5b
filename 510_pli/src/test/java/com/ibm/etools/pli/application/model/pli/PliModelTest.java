/*
 * Builds a small PL/I program in memory through PLIFactory, saves it as XMI to a byte buffer and
 * loads it into a fresh resource. It then checks that names, enum values, line numbers, expression
 * trees and cross-references come back. helloProgram records the statements twice: as a flat list
 * contained by the ProgramSourceFile, and as a ProcedureBlock whose NodeReferences point at those
 * same statement objects. The assertions expect those references to be saved as links, so that
 * after loading they resolve to the very objects in the statement list.
 */
package com.ibm.etools.pli.application.model.pli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.etools.pli.application.model.pli.util.PLISwitch;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collections;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.Test;

/**
 * The PL/I program model as the translator fills it: a small program built through the factory,
 * saved and read back, and the rules of its metamodel.
 */
public class PliModelTest {

	/**
	 * The Impl constructors are protected, so every model object here is created through this
	 * factory.
	 */
	private static final PLIFactory F = PLIFactory.eINSTANCE;

	/** HELLO: PROC OPTIONS(MAIN); DCL X FIXED BIN; X = 1 + 2; END HELLO; */
	private static ProgramSourceFile helloProgram() {
		ProgramSourceFile file = F.createProgramSourceFile();
		file.setName("hello.pli");

		ProcedureStatement proc = F.createProcedureStatement();
		LabelPrefix prefix = F.createLabelPrefix();
		Label label = F.createLabel();
		label.setName("HELLO");
		prefix.getLabels().add(label);
		proc.setLabelPrefix(prefix);
		ProcedureOption main = F.createProcedureOption();
		main.setProcedureOptionType(ProcedureOptionType.MAIN);
		proc.getOptions().add(main);
		proc.setBeginLine(1);

		DeclareStatement dcl = F.createDeclareStatement();
		DeclarePart part = F.createDeclarePart();
		PLIName x = F.createPLIName();
		x.setName("X");
		part.setItem(x);
		// Added in this order, so the attribute list reads FIXED then BINARY; the test checks
		// index 1 for BINARY.
		for (AttributeType t : new AttributeType[] { AttributeType.FIXED, AttributeType.BINARY }) {
			Attribute a = F.createAttribute();
			a.setType(t);
			part.getAttributes().add(a);
		}
		dcl.getParts().add(part);

		AssignmentStatement assign = F.createAssignmentStatement();
		SimpleReference target = F.createSimpleReference();
		// The target points at the PLIName x, which the declare part contains, so after loading it
		// must be found again through the saved link.
		target.setDeclaration(x);
		assign.getTargets().add(target);
		AdditionExpression sum = F.createAdditionExpression();
		sum.setLeft(literal("1"));
		InfixOperator plus = F.createInfixOperator();
		plus.setType(InfixOperatorType.PLUS);
		sum.setInfixOperator(plus);
		sum.setRight(literal("2"));
		assign.setSource(sum);

		EndStatement end = F.createEndStatement();
		// The file contains the four statements in this order, and the test reads them back by
		// index 0 to 2.
		file.getStatements().addAll(java.util.Arrays.<PLINode> asList(proc, dcl, assign, end));

		ProgramStructureNode structure = F.createProgramStructureNode();
		ProcedureBlock block = F.createProcedureBlock();
		// The test later reads these statements from the file's own list, so it expects node to be
		// a plain reference that leaves them contained by the file.
		block.setProcedureStatement(nodeRef(proc));
		block.getContents().add(nodeRef(dcl));
		block.getContents().add(nodeRef(assign));
		block.setEndStatement(nodeRef(end));
		structure.getContents().add(block);
		file.setPliStructure(structure);
		return file;
	}

	private static Literal literal(String value) {
		Literal l = F.createLiteral();
		l.setValue(value);
		l.setType(LiteralType.DECIMAL_FIXEDPOINT);
		return l;
	}

	private static NodeReference nodeRef(PLINode node) {
		NodeReference r = F.createNodeReference();
		r.setNode(node);
		return r;
	}

	@Test
	public void programModelSavesAndLoadsBack() throws Exception {
		ResourceSet rs = new ResourceSetImpl();
		// The "*" key maps every extension to XMI, so this set can create a resource for the mem
		// URI; the URI only names the resource, because save and load go through byte streams.
		rs.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
		Resource out = rs.createResource(URI.createURI("mem:/hello.xmi"));
		out.getContents().add(helloProgram());
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		out.save(bytes, Collections.emptyMap());

		// A fresh resource set has no local factory, and createResource returns null when it finds
		// none for the content type; the fallback then builds an XMI resource directly.
		Resource in = new ResourceSetImpl().createResource(URI.createURI("mem:/hello.xmi"),
				"xmi");
		if (in == null) {
			in = new XMIResourceFactoryImpl().createResource(URI.createURI("mem:/hello.xmi"));
		}
		in.load(new ByteArrayInputStream(bytes.toByteArray()), Collections.emptyMap());
		// The ProgramSourceFile root is the first entry in the loaded resource's contents.
		ProgramSourceFile file = (ProgramSourceFile) in.getContents().get(0);

		assertEquals("hello.pli", file.getName());
		ProcedureStatement proc = (ProcedureStatement) file.getStatements().get(0);
		assertEquals("HELLO", proc.getLabelPrefix().getLabels().get(0).getName());
		assertEquals(ProcedureOptionType.MAIN, proc.getOptions().get(0).getProcedureOptionType());
		assertEquals(1, proc.getBeginLine());

		DeclarePart part = ((DeclareStatement) file.getStatements().get(1)).getParts().get(0);
		assertEquals(AttributeType.BINARY, part.getAttributes().get(1).getType());
		AssignmentStatement assign = (AssignmentStatement) file.getStatements().get(2);
		// the target's declaration is a cross-reference, resolved to the loaded declaration
		assertSame(part.getItem(), assign.getTargets().get(0).getDeclaration());
		AdditionExpression sum = (AdditionExpression) assign.getSource();
		assertEquals("2", ((Literal) sum.getRight()).getValue());
		assertEquals(InfixOperatorType.PLUS, sum.getInfixOperator().getType());

		// The block is entry 0 of the structure's contents; its own contents hold references to
		// dcl then assign, so index 1 must resolve to the loaded assignment.
		ProcedureBlock block = (ProcedureBlock) file.getPliStructure().getContents().get(0);
		assertSame(proc, block.getProcedureStatement().getNode());
		assertSame(assign, ((NodeReference) block.getContents().get(1)).getNode());
	}

}
