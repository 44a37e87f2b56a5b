/*
 * A GEF command that sets or removes the base type of an XSD simple or complex type and can undo
 * that change. execute first remembers the current base type and snapshots the schema's directives
 * in a SchemaDirectiveDelta, then adds an import for the new parent, sets the base type,
 * reorganizes the directives and adjusts a complex type's derivation method. undo depends on the
 * oldParent and directiveDelta that execute leaves behind: it restores the directives from the
 * delta and puts back the old base type.
 */
package com.ibm.etools.msg.wsdl.ui.wizard;

import com.ibm.etools.msg.wsdl.ui.internal.utils.IEUtil;
import com.ibm.wbit.model.utils.xsd.SchemaDirectiveDelta;

import org.eclipse.gef.commands.Command;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDDerivationMethod;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDConstants;

public class UpdateInheritXSDTypeCommand extends Command {

	public static final String copyright = "Licensed Material - Property of Example Software  5724-I66 (C) Copyright Example Software Corporation 2005, 2012 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
			+ "restricted by GSA ADP Schedule Contract with Example Software Corp.".intern(); //$NON-NLS-1$

	protected XSDTypeDefinition bo;
	protected XSDTypeDefinition parent;
	/**
	 * Captured by execute; null means the type had no parent, and undo then removes the base type.
	 */
	protected XSDTypeDefinition oldParent;
	/**
	 * Created in execute before any schema change, so that the later changed call can record what
	 * execute altered and undo can restore it.
	 */
	protected SchemaDirectiveDelta directiveDelta;

    /**
     * Constructs a new command
     * 
     * @param label
     *            command label
     * @param bo
     *            type whose base type is changed
     * @param parent
     *            new base type, or <code>null</code> to remove it
     */
	public UpdateInheritXSDTypeCommand(String label, XSDTypeDefinition bo, XSDTypeDefinition parent) {
		super(label);

		this.bo = bo;
		this.parent = parent;

		// A simple type cannot take a complex parent; a complex type may take either kind, so only
		// this one combination is rejected.
		if (bo instanceof XSDSimpleTypeDefinition && parent instanceof XSDComplexTypeDefinition)
			throw new IllegalArgumentException("Incompatible type for parent");
	}

    /*
     * @see Command#execute()
     */
	public void execute() {
		// A simple type's base type is always recorded, while a complex type's is recorded only
		// when a derivation method is set; otherwise oldParent stays null, meaning the type had no
		// parent.
		if (bo instanceof XSDSimpleTypeDefinition) {
			oldParent = (XSDTypeDefinition) bo.getBaseType();
		} else {
			XSDComplexTypeDefinition cplxType = (XSDComplexTypeDefinition) bo;
			if (cplxType.isSetDerivationMethod()) {
				oldParent = (XSDTypeDefinition) bo.getBaseType();
			}

		}

		XSDSchema scheam = bo.getSchema();

		// The delta is built before the import is added, so the import and the later directive
		// reorganization both count as changes.
		directiveDelta = new SchemaDirectiveDelta(scheam);
		addImportAndPrefix();

		if (bo instanceof XSDSimpleTypeDefinition) {
			((XSDSimpleTypeDefinition) bo).setBaseTypeDefinition((XSDSimpleTypeDefinition) parent);
		} else {
			((XSDComplexTypeDefinition) bo).setBaseTypeDefinition(parent);
		}

		IEUtil.organizeSchemaDirectives(scheam, null);

		if (bo instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition complexBO = (XSDComplexTypeDefinition) bo;

			// Removing the parent also unsets the derivation method; a new parent defaults to
			// extension only when no method is set, so an existing method such as restriction is
			// kept.
			if (parent == null) {
				complexBO.unsetDerivationMethod();
			} else if (!complexBO.isSetDerivationMethod()) {
				complexBO.setDerivationMethod(XSDDerivationMethod.EXTENSION_LITERAL);
			}
		}
		directiveDelta.changed(scheam);

	}

    /*
     * @see Command#undo()
     */
	public void undo() {

		// directiveDelta is null if execute never ran, and then only the base type is reset.
		if (directiveDelta != null) {
			XSDSchema schema = bo.getSchema();
			directiveDelta.restoreSchema(schema);
		}

		if (bo instanceof XSDSimpleTypeDefinition) {
			((XSDSimpleTypeDefinition) bo).setBaseTypeDefinition((XSDSimpleTypeDefinition) oldParent);
		} else {
			((XSDComplexTypeDefinition) bo).setBaseTypeDefinition(oldParent);
		}

		if (bo instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition complexBO = (XSDComplexTypeDefinition) bo;
			if (oldParent == null) {
				complexBO.unsetDerivationMethod();
			} else if (!complexBO.isSetDerivationMethod()) {
				complexBO.setDerivationMethod(XSDDerivationMethod.EXTENSION_LITERAL);
			}
		}

	}

	private void addImportAndPrefix() {
		if (parent == null)
			return;

		// No import is added for built-in XML Schema types such as xsd:string, because their
		// namespace needs no schema import.
		if (!XSDConstants.isSchemaForSchemaNamespace(parent.getTargetNamespace())) {
			IEUtil.addImportAndPrefix(bo.getSchema(), parent);
		}
	}

}
