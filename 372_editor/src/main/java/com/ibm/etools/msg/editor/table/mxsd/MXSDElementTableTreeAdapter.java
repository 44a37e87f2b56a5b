package com.ibm.etools.msg.editor.table.mxsd;

import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.skins.mxsd.IMXSDNameCommandProvider;
import com.ibm.etools.msg.editor.skins.mxsd.MXSDProviderManager;

import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDSchema;

/**
 * This is the abstract base class for table/tree adapters for the mxsd model objects.
 * 
 */
public abstract class MXSDElementTableTreeAdapter implements IMXSDElementTableTreeAdapter {
	/**
	 * The adapted element, fixed at construction; every getter here derives from it, so a null
	 * element fails on first use.
	 */
	private MXSDElementImpl fMXSDElementImpl;

	public MXSDElementTableTreeAdapter(MXSDElementImpl element) {
		fMXSDElementImpl = element;
	}

	/**
	 * Looked up on each call rather than cached, so it follows whatever provider manager the
	 * element currently reports.
	 */
	public IMXSDNameCommandProvider getNameCommandProvider() {
		return getElement().getMXSDProviderManager().getNameCommandProvider();
	}

	/**
	 * Get the domain model that contains the element we're adapting.
	 */
	protected DomainModel getDomainModel() {
		return getElement().getDomainModel();
	}

	/**
	 * Get the editing domain for the element we're adapting.
	 */
	protected EditingDomain getEditingDomain() {
		return getDomainModel().getEditingDomain();
	}

	/**
	 * Get the root XSDSchema of the model being adapted.
	 */
	protected XSDSchema getRootSchema() {
		return getElement().getRootSchema();
	}

	/**
	 * Get the <code>MXSDElementImpl</code> object that we're adapting.
	 */
	protected MXSDElementImpl getElement() {
		return fMXSDElementImpl;
	}

	/**
	 * Retrieve the MXSD provider manager for the model being edited.
	 * 
	 * @return The provider manager.
	 */
	protected MXSDProviderManager getMXSDProviderManager() {
		return getElement().getMXSDProviderManager();
	}

	/**
	 * Column order is fixed: 0 name, 1 type, 2 min occurs, 3 max occurs. Final so subclasses
	 * change a column's text through the per-column hooks, not the dispatch.
	 */
	public final String getColumnText(int col) {
		switch (col) {
		case 0:
			return getTableNameText();
		case 1:
			return getTableTypeText();
		case 2:
			return getTableMinOccursText();
		case 3:
			return getTableMaxOccursText();
		}
		// Any other column index, including negative ones, shows as an empty string rather than
		// failing.
		return "";
	}

	protected String getTableNameText() {
		return getElement().getText();
	}

	/**
	 * Type and occurs columns are blank by default; only subclasses whose model has those values
	 * override them.
	 */
	protected String getTableTypeText() {
		return "";
	}

	protected String getTableMaxOccursText() {
		return "";
	}

	protected String getTableMinOccursText() {
		return "";
	}

	/**
	 * By default no column is editable and the cell editor getters return null, so a subclass must
	 * override the editable flag and its editor and value methods together.
	 */
	public boolean isNameColumnEditable() {
		return false;
	}

	public Object getCellEditorNameValue() {
		return null;
	}

	public CellEditor getNameCellEditor(Composite parent) {
		return null;
	}

	/**
	 * Does nothing by default, so an edit reaching an adapter that did not opt in is silently
	 * dropped.
	 */
	public void modifyTableNameValue(Object cellEditorChangedValue) {
	}

	public boolean canModifyTreeItemName() {
		return false;
	}

	public boolean isTypeColumnEditable() {
		return false;
	}

	public Object getCellEditorTypeValue() {
		return null;
	}

	public CellEditor getTypeCellEditor(Composite parent) {
		return null;
	}

	public void modifyTableTypeValue(Object cellEditorChangedValue) {
	}

	public boolean isOccursColumnsEditable() {
		return false;
	}

	public Object getCellEditorMinOccursValue() {
		return null;
	}

	public Object getCellEditorMaxOccursValue() {
		return null;
	}

	public CellEditor getMinOccursCellEditor(Composite parent) {
		return null;
	}

	public CellEditor getMaxOccursCellEditor(Composite parent) {
		return null;
	}

	public void modifyTableMaxOccursValue(Object cellEditorChangedValue) {
	}

	public void modifyTableMinOccursValue(Object cellEditorChangedValue) {
	}
}
