/*
 * Collects the source and target message roots of a map, and the distinct XSD schemas their
 * messages come from, as the map roots are visited. Each root visit appends the root to a
 * caller-supplied list, resolves the root through the edit domain to an XSD component, and records
 * that component's schema once. Select and stored procedure statements are accepted but ignored.
 */
package com.ibm.etools.mapping.codegen.esql;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureStatement;
import com.ibm.etools.mapping.msg.IMsgMapRootVisitor;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgSourceMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapRoot;

import java.util.ArrayList;

import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDSchema;

/**
 * In this class, we visit source & target maproot messages, collecting the
 * roots and the schemas of their messages.
 * 
 */

public class EsqlMsgRDBMapRootVisitor implements IMsgMapRootVisitor {
	/* the edit domain used to resolve the messages */
	private EditDomain ed;

	MapOperation mapOperation;

	private ArrayList<MapRoot> msgSourceRoots;

	private ArrayList<MapRoot> msgTargetRoots;

	private ArrayList<XSDSchema> schemaObjects;

	/**
	 * Keeps the caller's two lists by reference, so visits add roots straight into them. The
	 * schema list starts empty for each visitor.
	 */
	public EsqlMsgRDBMapRootVisitor(ArrayList msgSourceRootMaps, //
			ArrayList msgTargetRootMaps, MapOperation mapOperation, EditDomain domain) {

		this.msgSourceRoots = msgSourceRootMaps;
		this.msgTargetRoots = msgTargetRootMaps;
		this.schemaObjects = new ArrayList<XSDSchema>();
		this.mapOperation = mapOperation;
		this.ed = domain;
	}

	public void visit(MsgSourceMapRoot sourceMapRoot) {
		((ArrayList) this.msgSourceRoots).add(sourceMapRoot);

		XSDComponent schemaObject;
		// Assembly messages resolve to their message body through the edit domain, other kinds to
		// the mappable object; either result is cast to XSDComponent. A null result adds no
		// schema, though the root has already been added.
		if (sourceMapRoot.getHandle().getMessageKind() == MessageKind.ASSEMBLY_LITERAL) {
			schemaObject = (XSDComponent) this.ed.getMessageBody(sourceMapRoot);

		} else {
			schemaObject = (XSDComponent) this.ed.getMappable(sourceMapRoot);
		}
		if (schemaObject != null) {
			XSDSchema schema = schemaObject.getSchema();
			// contains uses equals, so roots sharing a schema record it only once, in first-visit
			// order.
			if (!schemaObjects.contains(schema)) {
				schemaObjects.add(schema);
			}
		}

	}

	public void visit(MsgTargetMapRoot targetMapRoot) {
		((ArrayList) this.msgTargetRoots).add(targetMapRoot);

		XSDComponent schemaObject;
		// Same resolution as for source roots, into the same schema list, so a schema used by both
		// sides appears once.
		if (targetMapRoot.getHandle().getMessageKind() == MessageKind.ASSEMBLY_LITERAL) {
			schemaObject = (XSDComponent) this.ed.getMessageBody(targetMapRoot);

		} else {
			schemaObject = (XSDComponent) this.ed.getMappable(targetMapRoot);
		}
		if (schemaObject != null) {
			XSDSchema schema = schemaObject.getSchema();
			if (!schemaObjects.contains(schema)) {
				schemaObjects.add(schema);
			}
		}

	}

	/**
	 * Statements carry no message root, so nothing is collected.
	 */
	public void visit(SelectStatement selectStatement) {
	}

	public void visit(StoredProcedureStatement procedureStatement) {
	}
}
