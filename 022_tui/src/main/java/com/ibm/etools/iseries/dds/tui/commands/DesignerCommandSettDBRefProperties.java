package com.ibm.etools.iseries.dds.tui.commands;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.Length;
import com.ibm.etools.iseries.dds.dom.NamedField;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.REFFLD;
import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapterField;
import com.ibm.etools.iseries.dds.tui.editor.IModelActionListener;

import java.util.Properties;

import org.eclipse.gef.commands.Command;

/**
 * Makes a field created by dropping a database field a reference to that field: its REFFLD names the
 * dropped field (record/field) and its database file (library/file), as the field transfer's
 * properties give them ("name", "record", "file", "library", as its other readers take them), and
 * the field takes its type, length and decimals from the referenced field, as the property sheet's
 * database reference does. Undo puts the field's former reference back.
 */
public class DesignerCommandSettDBRefProperties extends Command {

	protected DesignerAdapterField _adapterField = null;
	protected Properties _fieldProperties = null;
	protected IModelActionListener _modelActionListener = null;

	/** The field's REFFLD before and after, and its attributes before. */
	protected Keyword _keywordOld = null;
	protected Keyword _keywordNew = null;
	protected boolean _bReferenceOld = false;
	protected char _cDataTypeShiftOld = ' ';
	protected Length _lengthOld = null;
	protected Length _decimalsOld = null;

	public DesignerCommandSettDBRefProperties(DesignerAdapterField adapterField, Properties fieldProperties, IModelActionListener modelActionListener) {
		super();
		_adapterField = adapterField;
		_fieldProperties = fieldProperties;
		_modelActionListener = modelActionListener;
	}

	protected NamedField getField() {
		return (NamedField) _adapterField.getModel();
	}

	/** Executable when the field is a named field and the dropped field has a name. */
	public boolean canExecute() {
		return _adapterField != null && _adapterField.getModel() instanceof NamedField && _fieldProperties != null
				&& _fieldProperties.getProperty("name") != null; //$NON-NLS-1$
	}

	public void execute() {
		NamedField field = getField();
		KeywordContainer container = field.getKeywordContainer();
		_keywordOld = container.findKeyword(KeywordId.REFFLD_LITERAL);
		_bReferenceOld = field.isReferenceField();
		_cDataTypeShiftOld = field.getDataTypeShiftChar();
		_lengthOld = field.getDataLength();
		_decimalsOld = field.getDecimalPosition();

		_modelActionListener.modelActionStarting();
		try {
			if (_keywordOld != null)
				container.removeKeyword(_keywordOld);
			REFFLD reffld = (REFFLD) container.createKeyword(KeywordId.REFFLD_LITERAL, DdsType.DSPF_LITERAL);
			_keywordNew = reffld;

			String strField = _fieldProperties.getProperty("name"); //$NON-NLS-1$
			String strRecord = _fieldProperties.getProperty("record"); //$NON-NLS-1$
			ParmLeaf parmField = (ParmLeaf) reffld.createNamedParm(REFFLD.PRM_FIELD);
			parmField.setDecoratedValue(strRecord != null && strRecord.trim().length() > 0 ? strRecord + "/" + strField : strField); //$NON-NLS-1$

			String strLibrary = _fieldProperties.getProperty("library"); //$NON-NLS-1$
			String strFile = _fieldProperties.getProperty("file"); //$NON-NLS-1$
			if (strFile != null && strFile.trim().length() > 0) {
				if (strLibrary != null && strLibrary.trim().length() > 0)
					reffld.setDatabaseFileName(DomPackage.eINSTANCE.getDomFactory().createObjectName(strLibrary, strFile));
				else
					reffld.setUnqualifiedDatabaseFileName(strFile);
			}

			field.setReferenceField(true);
			field.setDataTypeShiftChar(' ');
			field.setDecimalPosition(null);
			field.setDataLength(null);
		} finally {
			_modelActionListener.modelActionEnded();
		}
	}

	public void undo() {
		NamedField field = getField();
		KeywordContainer container = field.getKeywordContainer();
		_modelActionListener.modelActionStarting();
		try {
			if (_keywordNew != null)
				container.removeKeyword(_keywordNew);
			if (_keywordOld != null)
				container.getKeywords().add(_keywordOld);
			field.setReferenceField(_bReferenceOld);
			field.setDataTypeShiftChar(_cDataTypeShiftOld);
			field.setDecimalPosition(_decimalsOld);
			field.setDataLength(_lengthOld);
		} finally {
			_modelActionListener.modelActionEnded();
		}
	}
}
