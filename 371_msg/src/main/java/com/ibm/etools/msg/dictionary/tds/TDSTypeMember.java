/*
 * Builds a TDS type-member table in which each Entry row is one child of a parent type, keyed by
 * parent type id and a sequence number that starts at 1. The report overloads walk union simple
 * types, complex types, named model groups and model groups, and append rows to one shared list.
 * Element particles are expanded into their substitutable elements. Call sort before
 * getFirstMemberIndex, because that lookup is a binary search ordered by parent id and then
 * sequence. Each Entry reads its numeric columns lazily from the matching runtime TypeMember row,
 * and its TDS properties from the dictionary's tag table or from a TDS inclusion rep.
 */
package com.ibm.etools.msg.dictionary.tds;

import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.dictionary.DictionaryException;
import com.ibm.etools.msg.dictionary.rtd.TypeMember;
import com.ibm.etools.msg.dictionary.util.DictionaryHelper;
import com.ibm.etools.msg.dictionary.util.IdentifierSet;
import com.ibm.etools.msg.dictionary.util.STDWFFTable;
import com.ibm.etools.msg.msgmodel.MRTDSInclusionRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRTDSInclusionRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRTDSPhysicalRepHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

public class TDSTypeMember extends STDWFFTable {

	/**
	 * Rows stay in insertion order until sort is called. getEntries, getColumnObjects and
	 * getPropertyObjects all return this same list object, so callers see any rows added later.
	 */
	private List _entries = new ArrayList();
	private EntrySort _sort = new EntrySort();
	/**
	 * Search key for getFirstMemberIndex. Each call overwrites its parent and sequence before the
	 * search.
	 */
	private Entry _dummy = new Entry();

	public MRTDSMessageSetRep _format;

	public IdentifierSet _idSet;
	public TypeMember _rtdTypeMember;
	public TDS _dictionary;

	/**
	 * Passes the runtime member's tag and text tag, with the TDS format, to the table base. The
	 * format is also kept so each Entry can resolve its inclusion rep for it.
	 */
	TDSTypeMember(MRTDSMessageSetRep format, TypeMember rtdTypeMember, TDS dictionary, IdentifierSet idSet) {
		super(rtdTypeMember.tag(), rtdTypeMember.textTag(), format);
		_format = format;
		_rtdTypeMember = rtdTypeMember;
		_dictionary = dictionary;
		_idSet = idSet;
	}

	public void sort() {
		Collections.sort(_entries, _sort);
	}

	public List getEntries() {
		return _entries;
	}

	/**
	 * Finds the row with sequence 1 for the given parent, which is that parent's first child once
	 * the list is sorted. Returns -1 when the parent has no sequence-1 row. Example: sorted keys
	 * (3,1),(3,2),(5,1) give index 2 for parent 5 and -1 for parent 4.
	 */
	public int getFirstMemberIndex(int parentTypeId) {
		_dummy.setParentAndSequence(parentTypeId, 1);
		int ret = Collections.binarySearch(_entries, _dummy, _sort);
		if (ret < 0)
			return -1;
		else
			return ret;
	}

	/**
	 * For simple types, rows are added only for unions. For complex types the optimisation style
	 * decides the layout: style 2 adds nothing; styles 0 and 3 list the extended types under the
	 * type id and put content under wrapper ids; style 1 puts attributes and elements directly
	 * under the type id. Any other style adds nothing.
	 */
	public void report(XSDTypeDefinition typeDefn) throws DictionaryException {

		if (typeDefn instanceof XSDSimpleTypeDefinition) {

			XSDSimpleTypeDefinition simpleDefn = (XSDSimpleTypeDefinition) typeDefn;
			// Compares the variety's string form, so atomic and list types return without adding
			// rows.
			if ("union".equals(simpleDefn.getVariety().toString()) == false)
				return;

			int sequenceNo = 1;
			List memberTypes = simpleDefn.getMemberTypeDefinitions();
			Iterator iter = memberTypes.iterator();
			while (iter.hasNext()) {
				XSDSimpleTypeDefinition memberType = (XSDSimpleTypeDefinition) iter.next();
				int unionTypeId = _idSet.getId(simpleDefn);
				// Each member type becomes one row under the union's id, numbered 1..n in the
				// order the member types are returned.
				Entry entry = new Entry(unionTypeId, memberType, sequenceNo++);
				_entries.add(entry);
			}

		} else if (typeDefn instanceof XSDComplexTypeDefinition) {

			XSDComplexTypeDefinition complexDefn = (XSDComplexTypeDefinition) typeDefn;
			int style = DictionaryHelper.getInstance().getOptimisationStyle(complexDefn);

			if (style == 2)
				return;

			int typeId = _idSet.getId(complexDefn);

			if (style == 0 || style == 3) {

				int sequenceNo = 1;

				// style 0 places the attributes in a separate wrapper type
				if (style == 0) {
					// Sequence 1 of the type points at the attribute wrapper, so the extended
					// types start at 2. Example: type id 7 with two extended types yields
					// (7,1),(7,2),(7,3).
					int wrapperId = _idSet.getAttributeWrapperTypeId(typeId);
					Entry entry = new Entry(typeId, wrapperId, sequenceNo++);
					_entries.add(entry);
				}

				// One row per complex type the helper returns for the extension chain. Under style
				// 3 these are numbered from 1.
				List container = DictionaryHelper.getInstance().getAllExtendedComplexTypes(complexDefn);
				Iterator iter = container.iterator();

				while (iter.hasNext()) {

					XSDComplexTypeDefinition current = (XSDComplexTypeDefinition) iter.next();
					Entry entry = new Entry(typeId, current, sequenceNo++);
					_entries.add(entry);
				}

				// Attribute rows go under the attribute wrapper only for style 0; style 3 adds no
				// attribute rows here.
				if (style == 0)
					populateAttributeContent(_idSet.getAttributeWrapperTypeId(typeId), complexDefn);

				// Element rows go under the element wrapper id, with their own numbering starting
				// at 1.
				populateElementContent(_idSet.getElementWrapperTypeId(typeId), complexDefn);

			} else if (style == 1) {

				populateAttributeContent(typeId, complexDefn);
				populateElementContent(typeId, complexDefn);
			}
		}
	}

	/**
	 * Adds one row per attribute use, numbered 1..n under the given parent. The whole use list is
	 * stored as each row's peers, so getLengthReference can find a sibling.
	 */
	private void populateAttributeContent(int parentTypeId, XSDComplexTypeDefinition complexDefn) {

		int sequenceNo = 1;
		List attributeUses = DictionaryHelper.getInstance().getAttributeUseMembers(complexDefn);
		Iterator iter = attributeUses.iterator();

		while (iter.hasNext()) {
			XSDAttributeUse attrUse = (XSDAttributeUse) iter.next();
			Entry entry = new Entry(parentTypeId, attrUse, sequenceNo++, attributeUses);
			_entries.add(entry);
		}

	}

	/**
	 * Passes the sequence number through reportParticle because one particle can add several rows.
	 * The composition decides how substitution groups are laid out.
	 */
	private void populateElementContent(int parentTypeId, XSDComplexTypeDefinition complexDefn) throws DictionaryException {

		int sequenceNo = 1;
		List members = DictionaryHelper.getInstance().getElementContent(complexDefn);
		Iterator iter = members.iterator();
		String composition = DictionaryHelper.getInstance().resolveMRMComposition(complexDefn);

		while (iter.hasNext()) {
			XSDParticle particle = (XSDParticle) iter.next();
			sequenceNo = reportParticle(parentTypeId,
					particle,
					sequenceNo,
					composition,
					members);
		}

	}

	/**
	 * Same walk as populateElementContent, but the parent is the id of the named group itself.
	 */
	public void report(XSDModelGroupDefinition groupDefn) throws DictionaryException {

		int parentTypeId = _idSet.getId(groupDefn);
		int sequenceNo = 1;
		List members = DictionaryHelper.getInstance().getTypeMembers(groupDefn);
		Iterator iter = members.iterator();
		String composition = DictionaryHelper.getInstance().resolveMRMComposition(groupDefn);

		while (iter.hasNext()) {
			XSDParticle particle = (XSDParticle) iter.next();
			sequenceNo = reportParticle(parentTypeId,
					particle,
					sequenceNo,
					composition,
					members);
		}

	}

	/**
	 * Same walk, keyed by the id the identifier set gives this model group.
	 */
	public void report(XSDModelGroup groupDefn) throws DictionaryException {

		int parentTypeId = _idSet.getId(groupDefn);
		int sequenceNo = 1;
		List members = DictionaryHelper.getInstance().getTypeMembers(groupDefn);
		Iterator iter = members.iterator();
		String composition = DictionaryHelper.getInstance().resolveMRMComposition(groupDefn);

		while (iter.hasNext()) {
			XSDParticle particle = (XSDParticle) iter.next();
			sequenceNo = reportParticle(parentTypeId,
					particle,
					sequenceNo,
					composition,
					members);
		}

	}

	/**
	 * Element particles are expanded by reportElementDeclaration. Any other content takes a single
	 * row. Returns the next unused sequence number for the caller's loop.
	 */
	private int reportParticle(int parentTypeId,
			XSDParticle particle,
			int sequenceNo,
			String composition,
			List members) throws DictionaryException {

		XSDParticleContent content = particle.getContent();

		if (content instanceof XSDElementDeclaration) {

			sequenceNo = reportElementDeclaration(parentTypeId,
					particle,
					sequenceNo,
					members,
					composition);

		} else {

			Entry entry = new Entry(parentTypeId, particle, sequenceNo++, members);
			_entries.add(entry);
		}

		return sequenceNo;
	}

	/**
	 * Adds entries for an element particle, expanding its substitution group.
	 * Returns the next free sequence number.
	 */
	private int reportElementDeclaration(int parentTypeId,
			XSDParticle particle,
			int sequenceNo,
			List members,
			String composition) throws DictionaryException {

		// The reference is resolved first, so the substitution lookup works on the resolved
		// declaration.
		XSDElementDeclaration elementDecl = ((XSDElementDeclaration) particle.getContent()).getResolvedElementDeclaration();
		List container = DictionaryHelper.getInstance().getSubstitutableElements(elementDecl);
		Iterator iter = container.iterator();

		// A single substitutable element needs no grouping, so one row records it as the group
		// member.
		if (container.size() == 1) {

			XSDElementDeclaration element = (XSDElementDeclaration) container.get(0);
			Entry entry = new Entry(parentTypeId, particle, element, sequenceNo++, members);
			_entries.add(entry);

		} else if (composition.equals("sequence")) {

			// The substitution type id is keyed on the parent and the particle's own sequence
			// number, so it must be read before sequenceNo is incremented.
			int substTypeId = _idSet.getSubstitutionGroupTypeId(parentTypeId, sequenceNo);
			// The particle keeps one slot in the parent, and its substitutable elements become
			// children of the substitution type, numbered from 1. Example: parent 5, sequenceNo 3
			// and three elements add (5,3),(S,1),(S,2),(S,3) and return 4. An empty list still
			// adds the (5,3) row.
			Entry parentEntry = new Entry(parentTypeId, particle, sequenceNo++);
			_entries.add(parentEntry);

			int subSequenceNo = 1;
			while (iter.hasNext()) {

				XSDElementDeclaration element = (XSDElementDeclaration) iter.next();
				Entry entry = new Entry(substTypeId, particle, element, subSequenceNo++, members);
				_entries.add(entry);
			}

		} else {

			// Other compositions give each substitutable element its own consecutive slot directly
			// in the parent.
			while (iter.hasNext()) {

				XSDElementDeclaration element = (XSDElementDeclaration) iter.next();

				if (composition.equals("message")) {

					// Under message composition, an element for which isMRMessage returns null
					// gets no row and uses no sequence number.
					if (MRMessageHelper.getInstance().isMRMessage(element) != null) {

						Entry entry = new Entry(parentTypeId, particle, element, sequenceNo++, members);
						_entries.add(entry);

					} else
						continue;

				} else {

					Entry entry = new Entry(parentTypeId, particle, element, sequenceNo++, members);
					_entries.add(entry);
				}
			}
		}

		return sequenceNo;
	}

	public List getColumnInfo() {
		// Fixed-size list view over the static column descriptors.
		return Arrays.asList(_columnInfo);
	}

	public List getColumnObjects() {
		return _entries;
	}

	public List getPropertyInfo() {
		return Arrays.asList(_propertyInfo);
	}

	public List getPropertyObjects() {
		return _entries;
	}

	/**
	 * Orders rows by parent type id, then by sequence number. Rows equal on both compare as 0,
	 * which lets the binary search match its probe.
	 */
	class EntrySort implements Comparator {

		public int compare(Object o1, Object o2) {

			Entry e1 = (Entry) o1;
			Entry e2 = (Entry) o2;

			if (e1.getRTDParentTypeId() < e2.getRTDParentTypeId())
				return -1;
			else if (e1.getRTDParentTypeId() == e2.getRTDParentTypeId()) {

				if (e1.getRTDSequenceNo() < e2.getRTDSequenceNo())
					return -1;
				else if (e1.getRTDSequenceNo() == e2.getRTDSequenceNo())
					return 0;
			}

			return 1;

		}

	}

	/**
	 * One table row keyed by parent type id and sequence number. Runtime row, tag entry and
	 * indexes are each cached in fields after the first lookup that finds them.
	 */
	public class Entry {

		private int _parentTypeId;
		private int _sequenceNumber;

		private XSDParticle _particle;
		private XSDElementDeclaration _groupMember;

		/**
		 * A value of -1 means the index has not been looked up yet.
		 */
		private int _childTagIndex = -1;
		private int _childTypeIndex = -1;

		/**
		 * TDS inclusion rep helper for this table's format. It stays null in the key-only
		 * constructors.
		 */
		private MRTDSInclusionRepHelper _inclusion;

		private TypeMember.Entry _rtdEntry;
		private TDSTag.Entry _tagEntry;

		/**
		 * The parent's sibling particles or attribute uses, which getLengthReference searches.
		 * When this is null, the length reference is 0.
		 */
		private List _peers;

		/**
		 * Key-only instance used as the binary-search probe.
		 */
		Entry() {
			// dummy object
		}

		void setParentAndSequence(int parentId, int sequence) {
			_parentTypeId = parentId;
			_sequenceNumber = sequence;
		}

		/**
		 * Stores only the key. Child ids are read later from the runtime row through getRTDEntry.
		 */
		public Entry(int parentTypeId, int childTypeId, int sequenceNo) {

			_parentTypeId = parentTypeId;
			_sequenceNumber = sequenceNo;
		}

		/**
		 * Stores only the key. Child details come from the runtime row.
		 */
		public Entry(int parentTypeId, XSDComplexTypeDefinition child, int sequenceNo) throws DictionaryException {

			_parentTypeId = parentTypeId;
			_sequenceNumber = sequenceNo;

		}

		public Entry(int parentTypeId, XSDSimpleTypeDefinition child, int sequenceNo) throws DictionaryException {

			_parentTypeId = parentTypeId;
			_sequenceNumber = sequenceNo;

		}

		Entry(
				int parentTypeId,
				XSDParticle particle,
				int sequenceNo,
				List peers) {

			_parentTypeId = parentTypeId;
			_sequenceNumber = sequenceNo;

			_particle = particle;
			_peers = peers;

			// Inclusion settings are taken from the particle's content.
			_inclusion = getInclusionHelper(particle.getContent());

		}

		Entry(
				int parentTypeId,
				XSDParticle particle,
				XSDElementDeclaration groupMember,
				int sequenceNo,
				List peers) {

			_parentTypeId = parentTypeId;
			_sequenceNumber = sequenceNo;

			_particle = particle;
			_peers = peers;

			_groupMember = groupMember;

			XSDConcreteComponent component = particle.getContent();

			// When the group member has an MRM base element, that element's inclusion settings are
			// used instead of the particle content's.
			XSDElementDeclaration base = DictionaryHelper.getInstance().getMRMBaseElement(groupMember);
			if (base != null)
				component = base;

			_inclusion = getInclusionHelper(component);
		}

		Entry(int parentTypeId, XSDParticle particle, int sequenceNo) {

			_parentTypeId = parentTypeId;
			_sequenceNumber = sequenceNo;

			_particle = particle;
			_peers = null;

			_inclusion = getInclusionHelper(_particle.getContent());

			// The particle is needed only to find the inclusion helper and is then cleared. As a
			// result, getTagEntry has no feature to fall back on and getRepeatDelimiter passes no
			// particle for this row.
			_particle = null;

		}

		public Entry(
				int parentTypeId,
				XSDAttributeUse attributeUse,
				int sequenceNo,
				List peers) {

			_parentTypeId = parentTypeId;
			_sequenceNumber = sequenceNo;

			// Peers are the parent's attribute uses; no particle is kept for an attribute row.
			_peers = peers;

			_inclusion = getInclusionHelper(attributeUse.getContent());

		}

		/**
		 * Gets the message collection adapter for the component's schema and the include object
		 * its mapper helper holds for the component. A physical rep helper then returns that
		 * include's TDS inclusion rep helper under this table's format.
		 */
		MRTDSInclusionRepHelper getInclusionHelper(XSDConcreteComponent component) {

			MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(component.getSchema());

			MRBaseInclude include = (MRBaseInclude) adapter.getMRMapperHelper().getOrCreateAndAddMRObject(component);

			MRTDSPhysicalRepHelper physical = new MRTDSPhysicalRepHelper(adapter.getMRMsgCollection());
			MRTDSInclusionRepHelper inclusion = physical.getMRTDSInclusionRepHelper(include, _format);

			return inclusion;
		}

		/**
		 * Looked up once by parent and sequence in the runtime TypeMember. A missing row throws
		 * DictionaryException, so every column getter except parent id and sequence number can
		 * throw.
		 */
		TypeMember.Entry getRTDEntry() throws DictionaryException {

			if (_rtdEntry == null) {
				_rtdEntry = _rtdTypeMember.getEntry(_parentTypeId, _sequenceNumber);
				if (_rtdEntry == null)
					throw new DictionaryException();
			}

			return _rtdEntry;
		}

		/**
		 * Embedded simple types keep tag id 0. Otherwise the group member's own id is used, else
		 * the runtime row's child tag id. A nonzero id must exist in the tag table, or
		 * DictionaryException is thrown. With id 0 and a particle whose content is a feature, a
		 * tag entry is built from the resolved feature. A null result is not cached, so the lookup
		 * repeats on every call.
		 */
		TDSTag.Entry getTagEntry() throws DictionaryException {

			if (_tagEntry == null) {

				int childTagId = 0;

				if (DictionaryHelper.getInstance().isMRMEmbeddedSimpleType(_particle) == false) {
					if (_groupMember != null)
						childTagId = _idSet.getId(_groupMember);
					else
						childTagId = getRTDChildTagId();
				}
				if (childTagId != 0) {
					_tagEntry = _dictionary.getTagTable().getEntry(childTagId);
					if (_tagEntry == null)
						throw new DictionaryException();
				} else if (_particle != null) {

					XSDParticleContent content = _particle.getContent();
					if (content instanceof XSDFeature) {
						XSDFeature feature = ((XSDFeature) content).getResolvedFeature();
						_tagEntry = _dictionary.getTagTable().new Entry(feature);
					}
				}

			}
			return _tagEntry;
		}

		public int getRTDParentTypeId() {
			return _parentTypeId;
		}

		public int getRTDChildTagId() throws DictionaryException {
			return getRTDEntry().getChildTagId();
		}

		public int getRTDChildTypeId() throws DictionaryException {
			return getRTDEntry().getChildTypeId();
		}

		public String getRTDChildClass() throws DictionaryException {
			return getRTDEntry().getChildClass();
		}

		public int getRTDSequenceNo() {
			return _sequenceNumber;
		}

		public int getRTDMinOccurs() throws DictionaryException {
			return getRTDEntry().getMinOccurs();
		}

		public int getRTDRepeatIndicator() throws DictionaryException {
			return getRTDEntry().getChildRepeatInd();
		}

		public int getRTDMemberId() throws DictionaryException {
			return getRTDEntry().getMemberId();
		}

		public int getRTDMaxOccurs() throws DictionaryException {
			return getRTDEntry().getMaxOccurs();
		}

		public int getRTDChildTagIndex() throws DictionaryException {
			// A child tag id of 0 leaves the index at -1 and returns -1. A nonzero id that is
			// missing from the tag table throws.
			if (_childTagIndex == -1 && getRTDChildTagId() != 0) {
				_childTagIndex = _dictionary.getTagTable().getIndex(getRTDChildTagId());
				if (_childTagIndex == -1)
					throw new DictionaryException();
			}
			return _childTagIndex;
		}

		public int getRTDChildTypeIndex() throws DictionaryException {
			// Unlike the tag index there is no zero check: the child type id must be found in the
			// type table, or this throws.
			if (_childTypeIndex == -1) {
				_childTypeIndex = _dictionary.getTypeTable().getIndex(getRTDChildTypeId());
				if (_childTypeIndex == -1)
					throw new DictionaryException();
			}
			return _childTypeIndex;
		}

		/**
		 * Returns an empty string when there is no inclusion helper; otherwise the helper is given
		 * this row's particle.
		 */
		public String getRepeatDelimiter() throws DictionaryException {

			String ret = "";
			if (_inclusion != null)
				ret = _inclusion.getRepeatingElementDelimiter(_particle);
			return ret;

		}

		/**
		 * Returns the member id of the sibling that the inclusion rep names as length reference.
		 * Returns 0 when there are no peers, no rep, no reference or no match. Peers are matched
		 * by identity with the reference: an element reference scans them as particles, any other
		 * feature as attribute uses.
		 */
		public int getLengthReference() {

			int ret = 0;
			if (_peers != null && _inclusion != null) {

				MRTDSInclusionRep inclusionRep = _inclusion.getMRTDSInclusionRep();
				if (inclusionRep != null && inclusionRep.getLengthReference() != null) {

					XSDFeature lengthRef = inclusionRep.getLengthReference();
					Iterator iter = _peers.iterator();

					if (lengthRef instanceof XSDElementDeclaration) {
						while (iter.hasNext()) {
							XSDParticle particle = (XSDParticle) iter.next();
							if (particle.getContent() == lengthRef) {
								// The member id is keyed by this row's parent and the matching
								// peer.
								ret = _idSet.getMemberId(_parentTypeId, particle);
								break;
							}
						}

					} else {
						while (iter.hasNext()) {
							XSDAttributeUse attrUse = (XSDAttributeUse) iter.next();
							if (attrUse.getContent() == lengthRef) {
								ret = _idSet.getMemberId(_parentTypeId, attrUse);
								break;
							}
						}
					}

				}
			}

			return ret;
		}

		/**
		 * The tag entry's pattern takes precedence. The inclusion rep's pattern is used only when
		 * there is no tag entry, and an empty string when neither supplies one.
		 */
		public String getDataPattern() throws DictionaryException {

			TDSTag.Entry entry = getTagEntry();
			if (entry != null)
				return entry.getDataPattern();

			else {
				if (_inclusion != null) {
					MRTDSInclusionRep rep = _inclusion.getMRTDSInclusionRep();
					if (rep != null && rep.getDataPattern() != null)
						return rep.getDataPattern();
				}
			}
			return "";
		}

		/**
		 * This and the property getters below read from the tag entry and return an empty string,
		 * null or 0 when getTagEntry yields none.
		 */
		public String getTag() throws DictionaryException {

			TDSTag.Entry entry = getTagEntry();
			if (entry != null)
				return entry.getTag();
			return "";
		}

		public Integer getLength() throws DictionaryException {

			TDSTag.Entry entry = getTagEntry();
			if (entry != null)
				return entry.getLength();
			return null;
		}

		public String getJustification() throws DictionaryException {

			TDSTag.Entry entry = getTagEntry();
			if (entry != null)
				return entry.getJustification();
			return "";
		}

		public String getPaddingChar() throws DictionaryException {

			TDSTag.Entry entry = getTagEntry();
			if (entry != null)
				return entry.getPaddingChar();
			return "";
		}

		public String getInterpretElementValue() throws DictionaryException {

			TDSTag.Entry entry = getTagEntry();
			if (entry != null)
				return entry.getInterpretElementValue();
			return "";
		}

		public Integer getVDP() throws DictionaryException {

			TDSTag.Entry entry = getTagEntry();
			if (entry != null)
				return entry.getVDP();
			return null;
		}

		public int getPrecision() throws DictionaryException {

			TDSTag.Entry entry = getTagEntry();
			if (entry != null)
				return entry.getPrecision();
			return 0;
		}

		public String getFormat() throws DictionaryException {

			TDSTag.Entry entry = getTagEntry();
			if (entry != null)
				return entry.getFormat();
			return "";
		}

		public String getSignOrientation() throws DictionaryException {

			TDSTag.Entry entry = getTagEntry();
			if (entry != null)
				return entry.getSignOrientation();
			return "";
		}

		public String getPositiveSign() throws DictionaryException {

			TDSTag.Entry entry = getTagEntry();
			if (entry != null)
				return entry.getPositiveSign();
			return "";
		}

		public String getNegativeSign() throws DictionaryException {

			TDSTag.Entry entry = getTagEntry();
			if (entry != null)
				return entry.getNegativeSign();
			return "";
		}

		public String getEncodingNull() throws DictionaryException {

			TDSTag.Entry entry = getTagEntry();
			if (entry != null)
				return entry.getEncodingNull();
			return "";
		}

		public String getEncodingNullValue() throws DictionaryException {

			TDSTag.Entry entry = getTagEntry();
			if (entry != null)
				return entry.getEncodingNullValue();
			return "";
		}

		public String getPhysicalType() throws DictionaryException {

			TDSTag.Entry entry = getTagEntry();
			if (entry != null)
				return entry.getPhysicalType();

			return "";
		}

	};

	/**
	 * Column descriptors: numeric id, label and the name of the Entry getter for that column.
	 */
	private final static STDWFFTable.ColumnInfo[] _columnInfo =
			new STDWFFTable.ColumnInfo[] {
			new STDWFFTable.ColumnInfo(401, "Parent Type Id", "getRTDParentTypeId"),
			new STDWFFTable.ColumnInfo(402, "Child Tag Id", "getRTDChildTagId"),
			new STDWFFTable.ColumnInfo(403, "Child Type Id", "getRTDChildTypeId"),
			new STDWFFTable.ColumnInfo(404, "Child Class", "getRTDChildClass"),
			new STDWFFTable.ColumnInfo(406, "Sequence Number", "getRTDSequenceNo"),
			new STDWFFTable.ColumnInfo(407, "Min Occurs", "getRTDMinOccurs"),
			new STDWFFTable.ColumnInfo(409, "Child Repeat Indicator", "getRTDRepeatIndicator"),
			new STDWFFTable.ColumnInfo(410, "Member Id", "getRTDMemberId"),
			new STDWFFTable.ColumnInfo(411, "Max Occurs", "getRTDMaxOccurs"),
			new STDWFFTable.ColumnInfo(412, "Child Tag Index", "getRTDChildTagIndex"),
			new STDWFFTable.ColumnInfo(413, "Child Type Index", "getRTDChildTypeIndex")
	};
	
		/**
		 * Property descriptors: label, Entry getter name and, for some properties, an additional
		 * mapping name.
		 */
		private final static STDWFFTable.NPInfo[] _propertyInfo =
		new STDWFFTable.NPInfo[] {
			new STDWFFTable.NPInfo("Data Pattern", "getDataPattern"),
			new STDWFFTable.NPInfo("Repeating Element Delimiter", "getRepeatDelimiter"),
			new STDWFFTable.NPInfo("Length Reference", "getLengthReference"),
			new STDWFFTable.NPInfo("Tag", "getTag"),
			new STDWFFTable.NPInfo("Length", "getLength"),
			new STDWFFTable.NPInfo("Justification", "getJustification", "mapTDSJustification"),
			new STDWFFTable.NPInfo("Padding Character", "getPaddingChar", "mapTDSPaddingCharacter"),
			new STDWFFTable.NPInfo("Interpret Element Value", "getInterpretElementValue", "mapTDSInterpretElementValue"),
			new STDWFFTable.NPInfo("Virtual Decimal Point", "getVDP"),
			new STDWFFTable.NPInfo("Precision", "getPrecision"),
			new STDWFFTable.NPInfo("Format", "getFormat"),
			new STDWFFTable.NPInfo("Sign Orientation", "getSignOrientation", "mapSignOrientation"),
			new STDWFFTable.NPInfo("Positive Sign", "getPositiveSign"),	
			new STDWFFTable.NPInfo("Negative Sign", "getNegativeSign"),
			new STDWFFTable.NPInfo("Encoding Null", "getEncodingNull", "mapMREncodingNull"),	
			new STDWFFTable.NPInfo("Encoding Null Value", "getEncodingNullValue"),	
			new STDWFFTable.NPInfo("Physical Type", "getPhysicalType")
		};
		
}
