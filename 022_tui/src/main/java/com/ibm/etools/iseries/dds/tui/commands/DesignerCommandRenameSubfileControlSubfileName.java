package com.ibm.etools.iseries.dds.tui.commands;

import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.tui.adapters.SdAdapterRecord;
import com.ibm.etools.iseries.dds.tui.util.SubfileUtil;

import org.eclipse.gef.commands.Command;

/**
 * Names the subfile in a subfile control record's SFLCTL keyword (after the subfile record was
 * renamed); undo puts the old name back.
 */
public class DesignerCommandRenameSubfileControlSubfileName extends Command {

	private final SdAdapterRecord _adapterSubfileControl;
	private final String _strSubfileName;
	private String _strOldSubfileName = null;

	public DesignerCommandRenameSubfileControlSubfileName(String strLabel, SdAdapterRecord adapterSubfileControl, String strSubfileName) {
		super(strLabel);
		_adapterSubfileControl = adapterSubfileControl;
		_strSubfileName = strSubfileName;
	}

	protected DspfRecord getSubfileControl() {
		return (DspfRecord) _adapterSubfileControl.getModel();
	}

	public boolean canExecute() {
		return _adapterSubfileControl != null && _strSubfileName != null
				&& getSubfileControl().getKeywordContainer().findKeyword(KeywordId.SFLCTL_LITERAL) != null;
	}

	public void execute() {
		Keyword keyword = getSubfileControl().getKeywordContainer().findKeyword(KeywordId.SFLCTL_LITERAL);
		_strOldSubfileName = keyword != null && keyword.getParmAt(0) instanceof ParmLeaf ? ((ParmLeaf) keyword.getParmAt(0)).getValue() : null;
		SubfileUtil.setSubfileControlSubfileName(getSubfileControl(), _strSubfileName);
	}

	public void undo() {
		if (_strOldSubfileName != null)
			SubfileUtil.setSubfileControlSubfileName(getSubfileControl(), _strOldSubfileName);
	}
}
