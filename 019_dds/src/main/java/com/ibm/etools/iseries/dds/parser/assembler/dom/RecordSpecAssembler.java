package com.ibm.etools.iseries.dds.parser.assembler.dom;

import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.dev.RecordType;
import com.ibm.etools.iseries.dds.parser.IDdsDomFactory;

import java.util.List;

/**
 * Ends a record's own lines (the record line and its keywords). A display file record takes its type from its keywords: SFL, SFLCTL, MNUBAR or USRDFN; a subfile with SFLMSGRCD is a message subfile, and the control record of a message subfile controls messages.
 */
public class RecordSpecAssembler extends DdsAssembler {

	public RecordSpecAssembler(IDdsDomFactory factory) {
		super(factory);
	}

	@Override
	public void workOnDds(DdsLineAssembly assembly) {
		Record record = assembly.getLatestRecord();
		computeSourceRegionLastLine(assembly, record);
		if (record instanceof DspfRecord) {
			((DspfRecord) record).setType(typeOf((DspfRecord) record));
		}
	}

	private RecordType typeOf(DspfRecord record) {
		KeywordContainer keywords = record.getKeywordContainer();
		if (keywords.findKeyword(KeywordId.SFL_LITERAL) != null) {
			return keywords.findKeyword(KeywordId.SFLMSGRCD_LITERAL) != null ? RecordType.SFLMSG_LITERAL
					: RecordType.SFL_LITERAL;
		}
		if (keywords.findKeyword(KeywordId.SFLCTL_LITERAL) != null) {
			List records = record.getFile().getRecords();
			int i = records.indexOf(record);
			if (i > 0 && records.get(i - 1) instanceof DspfRecord
					&& ((DspfRecord) records.get(i - 1)).getType() == RecordType.SFLMSG_LITERAL) {
				return RecordType.SFLMSGCTL_LITERAL;
			}
			return RecordType.SFLCTL_LITERAL;
		}
		if (keywords.findKeyword(KeywordId.MNUBAR_LITERAL) != null) {
			return RecordType.MNUBAR_LITERAL;
		}
		if (keywords.findKeyword(KeywordId.USRDFN_LITERAL) != null) {
			return RecordType.USRDFN_LITERAL;
		}
		return RecordType.DEFAULT_LITERAL;
	}
}
