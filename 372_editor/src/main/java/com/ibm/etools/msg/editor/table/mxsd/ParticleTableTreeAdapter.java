/*
 * Shows and edits the minOccurs and maxOccurs of the XSD particle behind a ParticleNode. Both
 * occurs columns become editable only when the node is editable. The cell editors are built on the
 * node's particle, and the current values are read from it as Integers. A changed value is written
 * back as an EMF set command run on the domain model's command stack.
 */
package com.ibm.etools.msg.editor.table.mxsd;

import com.ibm.etools.msg.editor.celleditors.MaxOccursCellEditor;
import com.ibm.etools.msg.editor.celleditors.MinOccursCellEditor;
import com.ibm.etools.msg.editor.viewers.elements.ParticleNode;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import org.eclipse.emf.common.command.Command;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDParticle;

/**
 * This is the table tree adapter for <code>ParticleNode</code> objects.
 * 
 */
public class ParticleTableTreeAdapter extends MXSDElementTableTreeAdapter {

	public ParticleTableTreeAdapter(ParticleNode element) {
		super(element);
	}

	public ParticleNode getParticleNode() {
		return (ParticleNode) getElement();
	}

	/**
	 * One flag governs both the min and max occurs columns.
	 */
	public boolean isOccursColumnsEditable() {
		return getElement().isEditable();
	}

	/**
	 * Returns null when the node has no particle, so the editor gets no starting value.
	 */
	public Object getCellEditorMaxOccursValue() {
		XSDParticle p = getParticleNode().getParticle();
		if (p != null)
			return new Integer(p.getMaxOccurs());
		return null;
	}

	public Object getCellEditorMinOccursValue() {
		XSDParticle p = getParticleNode().getParticle();
		if (p != null)
			return new Integer(p.getMinOccurs());
		return null;
	}

	public CellEditor getMinOccursCellEditor(Composite parent) {
		return new MinOccursCellEditor(parent, getParticleNode().getParticle());
	}

	public CellEditor getMaxOccursCellEditor(Composite parent) {
		return new MaxOccursCellEditor(parent, getParticleNode().getParticle());
	}

	public void modifyTableMinOccursValue(Object cellEditorChangedValue) {
		XSDParticle p = getParticleNode().getParticle();
		if (p != null) {
			int oldMinVal = p.getMinOccurs();
			// The instanceof test runs first, so the unboxing cast never sees a non-Integer. Only
			// a differing Integer makes a command: editing min 1 to 1 leaves the stack untouched.
			if (cellEditorChangedValue instanceof Integer && oldMinVal != (Integer) cellEditorChangedValue) {
				// The command sets the particle's MinOccurs feature from the XSD package.
				Command setCmd = getDomainModel().getCommandFactory().createSetCmd(p,
						EMFUtil.getXSDPackage().getXSDParticle_MinOccurs(), cellEditorChangedValue);
				getDomainModel().getCommandStack().execute(setCmd);
			}
		}
	}

	public void modifyTableMaxOccursValue(Object cellEditorChangedValue) {
		XSDParticle p = getParticleNode().getParticle();
		if (p != null) {
			int oldMaxVal = p.getMaxOccurs();
			// Same rule as for min: only a changed Integer sets the MaxOccurs feature.
			if (cellEditorChangedValue instanceof Integer && oldMaxVal != (Integer) cellEditorChangedValue) {
				Command setCmd = getDomainModel().getCommandFactory().createSetCmd(p,
						EMFUtil.getXSDPackage().getXSDParticle_MaxOccurs(), cellEditorChangedValue);
				getDomainModel().getCommandStack().execute(setCmd);
			}
		}
	}

}
