/*
 * Shows and edits a local model group row. Min and max occurs are read from the group through the
 * model group helper, and the name column holds the group's compositor instead of a name. The
 * compositor is read from the MR local group as a string and turned into an enumerator for the
 * cell editor. On edit, the chosen enumerator's name is passed to a command helper, and the
 * command it returns runs on the editing domain's command stack.
 */
package com.ibm.etools.msg.editor.table.mxsd;

import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.celleditors.LocalGroupCellEditor;
import com.ibm.etools.msg.editor.commands.mxsd.ModelGroupCommandHelper;
import com.ibm.etools.msg.editor.elements.mxsd.LocalGroupNode;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.AbstractEnumerator;
import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDModelGroup;

/**
 * Implementation of TreeAdapter for column data of XSDModelGroup type nodes.
 */
public class LocalGroupTableTreeAdapter extends ParticleTableTreeAdapter {
			
	/**
	 * Created once per adapter from the domain model and reused for every compositor change.
	 */
	private ModelGroupCommandHelper fModelGroupHelper;
	
	/**
	 * Only constructor for @link {@link LocalGroupTableTreeAdapter}.
	 * 
	 * @param element The @link {@link LocalGroupNode} for which this adapter will provide table data
	 */
	public LocalGroupTableTreeAdapter(LocalGroupNode element) {
		super(element);
		fModelGroupHelper = new ModelGroupCommandHelper(getDomainModel());
	}
	
	public LocalGroupNode getLocalGroupNode() {
		return (LocalGroupNode)getElement();
	}

	@Override
	public boolean isNameColumnEditable() {
		return getElement().isEditable();
	}
	
	@Override
	protected String getTableMaxOccursText() {
		XSDModelGroup modelGroup = getLocalGroupNode().getModelGroup();
		int maxOccurs = XSDHelper.getModelGroupHelper().getMaxOccurs(modelGroup);
		return new Integer(maxOccurs).toString();
	}
	
	@Override
	protected String getTableMinOccursText() {
		XSDModelGroup modelGroup = getLocalGroupNode().getModelGroup();
		int minOccurs = XSDHelper.getModelGroupHelper().getMinOccurs(modelGroup);
		return new Integer(minOccurs).toString();
	}
	
	@Override
	public Object getCellEditorNameValue() {
		// The compositor is read as a string and then mapped to the enumerator that the compositor
		// cell editor works with.
		String compositor = XSDHelper.getModelGroupHelper().getCompositor(getLocalGroupNode().getMRLocalGroup());
		Enumerator enumerator = XSDHelper.getModelGroupHelper().getCompositor(compositor);
		return enumerator;
	}
	
	@Override
	public CellEditor getNameCellEditor(Composite parent) {
		return new LocalGroupCellEditor(parent, getLocalGroupNode().getModelGroup());
	}
	
	/**
	 * The name column can still change the compositor through its cell editor, but the tree item's
	 * label is never renamed in place.
	 */
	@Override
	public boolean canModifyTreeItemName() {
		return false;
	}

	@Override
	public void modifyTableNameValue(Object newValue) {
		// Any value that is not an AbstractEnumerator, including null, is ignored and no command
		// is created.
		if (newValue instanceof AbstractEnumerator) {
			AbstractEnumerator compositor = (AbstractEnumerator)newValue;
			Command cmd = fModelGroupHelper.setCompositor(getLocalGroupNode().getMRLocalGroup(), compositor.getName());
			getEditingDomain().getCommandStack().execute(cmd);
		}
	}
	
}
