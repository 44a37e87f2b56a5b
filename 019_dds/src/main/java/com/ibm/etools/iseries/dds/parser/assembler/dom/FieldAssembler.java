/*
 * Finishes the latest field of a line assembly once it has been built. The source region's last
 * line is computed for every field, and the remaining steps apply only to named fields. For a
 * named field, display-file settings come first, then a reference is built from the field's REFFLD
 * and the file-level REF keyword when the field is a reference field, and the type becomes double
 * float when FLTPCN asks for double precision. The display-file step acts only when the field's
 * record is a DspfRecord. It then treats the field as a DspfField.
 */
package com.ibm.etools.iseries.dds.parser.assembler.dom;

import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.Field;
import com.ibm.etools.iseries.dds.dom.FieldType;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.NamedField;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.dev.DspfField;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.dev.KeyboardShift;
import com.ibm.etools.iseries.dds.dom.dev.RecordType;
import com.ibm.etools.iseries.dds.dom.dev.SFLMSGFieldType;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.FLTPCN;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.REF;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.REFFLD;
import com.ibm.etools.iseries.dds.parser.IDdsDomFactory;
import com.ibm.etools.iseries.dds.util.LoggingHelper;

import java.util.Iterator;
import java.util.logging.Level;

/**
 * Handle something unique about a field that isn't handled in the construction of the field.
 */
public class FieldAssembler extends DdsAssembler {

	public FieldAssembler(IDdsDomFactory factory) {
		super(factory);
	}

	/**
	 * @see com.ibm.etools.iseries.dds.parser.assembler.dom.DdsAssembler#workOnDds(DdsLineAssembly)
	 */
	@Override
	public void workOnDds(DdsLineAssembly assembly) {
		Field field = assembly.getLatestField();

		computeSourceRegionLastLine(assembly, field);
		
		if (field instanceof NamedField) {
			NamedField namedField = (NamedField) field;
			
			setFieldDspfTypes(namedField);

			if (namedField.isReferenceField()) {
				// The REFFLD keyword comes from the field's own keyword container, but REF is
				// looked up on the latest file level, so both levels must already be assembled by
				// this point.
				namedField.setReference(namedField.createReference((REFFLD) field.getKeywordContainer().findKeyword(KeywordId.REFFLD_LITERAL),
						(REF) assembly.getLatestFileLevel().getKeywordContainer().findKeyword(KeywordId.REF_LITERAL)));
			}
			
			FLTPCN fltpcn = (FLTPCN)namedField.getKeywordContainer().findKeyword(KeywordId.FLTPCN_LITERAL);
			// The FLTPCN check runs after the reference is created, so a double-precision FLTPCN
			// decides the final type even for a reference field.
			if (fltpcn != null && fltpcn.isDouble()) {
				namedField.setType(FieldType.FT_FLOAT_DOUBLE_LITERAL);
			}
		}
	}

	protected void setFieldDspfTypes(NamedField namedField) {
		// This code is DSPF specific so make sure we have the right type of field
		Record record = namedField.getRecord();
		if (record instanceof DspfRecord) {
			DspfField dspfField = (DspfField) namedField;
			// The keyboard shift is recomputed only when the data type shift character is blank,
			// and the setter is called only if the result differs from the current shift.
			if (dspfField.getDataTypeShiftChar() == ' ') {
				KeyboardShift newShift = KeyboardShift.getKeyboardShift(dspfField.getDataTypeShiftChar(), dspfField);
				if (newShift != dspfField.getKeyboardShift()) {
					dspfField.setKeyboardShift(newShift);
				}
			}

			// Subfile-message typing applies only to SFLMSG and SFLMSGCTL records.
			if (((DspfRecord) record).getType() == RecordType.SFLMSG_LITERAL
					|| ((DspfRecord) record).getType() == RecordType.SFLMSGCTL_LITERAL) {
				Iterator kwdsIterator = dspfField.getKeywordContainer().getKeywords().iterator();
				boolean typeSet = false;
				// The loop stops at the first matching keyword. SFLMSGKEY counts only in an SFLMSG
				// record, so in an SFLMSGCTL record it is skipped and the search goes on, for
				// example to SFLPGMQ.
				while (kwdsIterator.hasNext() && !typeSet) {
					Keyword keyword = (Keyword) kwdsIterator.next();
					if (keyword.getId() == KeywordId.SFLMSGKEY_LITERAL
							&& ((DspfRecord) record).getType() == RecordType.SFLMSG_LITERAL) {
						// Message Key Field
						dspfField.setSFLMSGFieldType(SFLMSGFieldType.SFLMSGKEY_LITERAL);
						typeSet = true;
						// Clear the position information, will be computed later
						dspfField.setPosition(null);
					} else if (keyword.getId() == KeywordId.SFLPGMQ_LITERAL) {
						// Program Message Field
						dspfField.setSFLMSGFieldType(SFLMSGFieldType.SFLPGMQ_LITERAL);
						typeSet = true;
						// Clear the position information, will be computed later
						dspfField.setPosition(null);
					}
				}
				// This reads the field's current type, so a message key field must be the first
				// field of its record. A field that is not found gives index -1, which is also not
				// 0, so it reports the error as well.
				if (dspfField.getSFLMSGFieldType() == SFLMSGFieldType.SFLMSGKEY_LITERAL) {
					int index = record.getFields().indexOf(dspfField);
					if (index != 0) {
						if (_logger.isLoggable(Level.WARNING)) {
							SourceLocation srcloc = null;
							// With no source, the error is logged against the record with a null
							// location.
							if (record.getModel().isHasSource())
								srcloc = DomPackage.eINSTANCE.getDomFactory().createSourceLocation(record.getLine(), 18, 9);
							_logger.log(LoggingHelper.createCompileError("DDS7838", null, srcloc, record));
						}
					}
				}
			}
		}
	}
}
