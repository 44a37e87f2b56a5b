/*
 * Builds the rows of a type-member table, one Entry per child member of a simple union type,
 * complex type, model group definition or model group passed to the report methods. Each row is
 * keyed by a parent type id and a sequence number that restarts at 1 for each parent list. All ids
 * come from the shared IdentifierSet, and helper singletons supply optimisation style, composition
 * and substitution candidates. Reporting only appends, so sort must run before getFirstMemberIndex
 * or getEntry, because both binary-search the list with the same comparator. index then fills each
 * row's positions in the Tag and Type tables.
 */
package com.ibm.etools.msg.dictionary.rtd;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDElementAppInfoHelper;
import com.ibm.etools.msg.dictionary.DictionaryException;
import com.ibm.etools.msg.dictionary.util.DictionaryHelper;
import com.ibm.etools.msg.dictionary.util.IdentifierSet;
import com.ibm.etools.msg.dictionary.util.STDWFFTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public class TypeMember extends STDWFFTable {

    public static final String copyright =
    	"Licensed Material - Property of Example Corp. - All Rights Reserved."; //$NON-NLS-1$

    /**
     * Used both by the report methods and by every Entry constructor, so it must be set before any
     * row is built.
     */
    public IdentifierSet _idSet;

    /**
     * Rows are appended in report order and stay unsorted until sort is called.
     */
    private List _entries = new ArrayList ();

    /**
     * Orders rows by parent type id, then sequence number; lookups and sort must share this
     * comparator.
     */
    TypeMemberTableSort _sort = new TypeMemberTableSort ();
    /**
     * Reusable lookup key whose parent and sequence are overwritten on each search, so two lookups
     * on one table must not run at the same time.
     */
    Entry _dummy = new Entry ();

    private final String PARENT_TYPE_IDENT = "Parent Type Identifier"; //$NON-NLS-1$
    private final String CHILD_TAG_IDENT = "Child Tag Identifier"; //$NON-NLS-1$
    private final String CHILD_TYPE_IDENT = "Child Type Identifier"; //$NON-NLS-1$
    private final String CHILD_CLASS = "Child Class"; //$NON-NLS-1$
    private final String PHYSICAL_NAME = "Child Physical Name"; //$NON-NLS-1$
    private final String SEQUENCE_NUMBER = "Sequence Number"; //$NON-NLS-1$
    private final String MIN_OCCURS = "Min Occurs"; //$NON-NLS-1$
    private final String CHILD_REPEAT_IND = "Child Repeat Indicator"; //$NON-NLS-1$
    private final String MEMBER_IDENT = "Member Identifier"; //$NON-NLS-1$
    private final String MAX_OCCURS = "Max Occurs"; //$NON-NLS-1$
    private final String CHILD_TAG_INDEX = "Child Tag Index"; //$NON-NLS-1$
    private final String CHILD_TYPE_INDEX = "Child Type Index"; //$NON-NLS-1$

    /**
     * Pairs each numbered column with the name of the Entry getter that supplies it; there is no
     * column 408.
     */
    private final STDWFFTable.ColumnInfo[] columnInfo =
            {
                new STDWFFTable.ColumnInfo(401, PARENT_TYPE_IDENT, "getParentTypeId"), //$NON-NLS-1$
                new STDWFFTable.ColumnInfo(402, CHILD_TAG_IDENT, "getChildTagId"), //$NON-NLS-1$
                new STDWFFTable.ColumnInfo(403, CHILD_TYPE_IDENT, "getChildTypeId"), //$NON-NLS-1$
                new STDWFFTable.ColumnInfo(404, CHILD_CLASS, "getChildClass"), //$NON-NLS-1$
                new STDWFFTable.ColumnInfo(405, PHYSICAL_NAME, "getPhysicalName"), //$NON-NLS-1$
                new STDWFFTable.ColumnInfo(406, SEQUENCE_NUMBER, "getSequenceNumber"), //$NON-NLS-1$
                new STDWFFTable.ColumnInfo(407, MIN_OCCURS, "getMinOccurs"), //$NON-NLS-1$
                new STDWFFTable.ColumnInfo(409, CHILD_REPEAT_IND, "getChildRepeatInd"), //$NON-NLS-1$
                new STDWFFTable.ColumnInfo(410, MEMBER_IDENT, "getMemberId"), //$NON-NLS-1$
                new STDWFFTable.ColumnInfo(411, MAX_OCCURS, "getMaxOccurs"), //$NON-NLS-1$
                new STDWFFTable.ColumnInfo(412, CHILD_TAG_INDEX, "getChildTagX"), //$NON-NLS-1$
                new STDWFFTable.ColumnInfo(413, CHILD_TYPE_INDEX, "getChildTypeX") }; //$NON-NLS-1$

    public TypeMember (IdentifierSet idSet) {
        super (4,"Type Member",null); //$NON-NLS-1$
        _idSet = idSet;
    }

    /**
     * Simple types add rows only when they are unions. Complex types are handled by optimisation
     * style: 2 adds nothing, 0 and 3 build a wrapper layout, 1 puts members directly under the
     * type, and any other value adds nothing.
     */
    public void report (XSDTypeDefinition xsdTypeDefinition) throws DictionaryException {
		if (xsdTypeDefinition instanceof XSDSimpleTypeDefinition) {
			XSDSimpleTypeDefinition xsdSTD = (XSDSimpleTypeDefinition)xsdTypeDefinition;
			// Compares the variety's string form, so atomic and list simple types add no rows.
			if ("union".equals(xsdSTD.getVariety().toString())) //$NON-NLS-1$
			{
				int MemberNumber = 1;
				for (
					Iterator iter = xsdSTD.getMemberTypeDefinitions().iterator();
					iter.hasNext();
					)
				{
					XSDSimpleTypeDefinition xsdSTD_thisMember = (XSDSimpleTypeDefinition)iter.next();
					// The parent id is the union type's own id, not the member's.
					int simpleTypeId = _idSet.getId(xsdSTD);
					// Example: a union with id 7 and two member types gives rows (7,1) and (7,2),
					// each with min, max and member id of -1.
					Entry e = new Entry(simpleTypeId, xsdSTD_thisMember, MemberNumber++); 
					_entries.add (e);
				}
			}
		}
		else if (xsdTypeDefinition instanceof XSDComplexTypeDefinition) {
		    XSDComplexTypeDefinition xsdCTD = (XSDComplexTypeDefinition)xsdTypeDefinition;
		    int optStyle = DictionaryHelper.getInstance().getOptimisationStyle(xsdCTD);
		    
		    // Types with optimisation style 2 do not require Type Member entries

		    if (optStyle == 2) {
		        return;
		    }
		       
		    int typeId = _idSet.getId(xsdCTD);
		    
		    // In styles 0 and 3 the type's own rows point at wrappers and extended types.
		    // Attributes and elements are listed under separate wrapper type ids taken from the
		    // IdentifierSet.
		    if (optStyle == 0 || optStyle == 3) {
		        XSDTypeDefinition base = null;
		       
		        int seq = 1;
		        
		        if (optStyle == 0) {
			        // Style 0 only: the first row, sequence 1, links the type to its attribute
			        // wrapper type.
			        int attributeWrapperTypeId = _idSet.getAttributeWrapperTypeId(typeId); 
			        Entry e = new Entry (typeId,attributeWrapperTypeId,seq++);
			        _entries.add (e);
		        }
		        
		        // Extended complex types follow in helper order. Example: style 0 with two
		        // extended types gives sequences 1, 2 and 3; style 3 with two gives 1 and 2.
		        List extendedTypes = DictionaryHelper.getInstance().getAllExtendedComplexTypes(xsdCTD);
		        
		        Iterator iter = extendedTypes.iterator();
		        while (iter.hasNext()) {
		            XSDComplexTypeDefinition t = (XSDComplexTypeDefinition)iter.next();
		            Entry e = new Entry (typeId,t,seq++);
		            _entries.add (e);    
		        }
		        
		        if (optStyle == 0) {
		   	        // Attribute rows are numbered from 1 under the attribute wrapper id,
		   	        // separately from seq above.
		   	        populateAttributeContent (_idSet.getAttributeWrapperTypeId (typeId),xsdCTD);
		        }
		        // Element rows are numbered from 1 under the element wrapper id in both style 0
		        // and style 3.
		        populateElementContent (_idSet.getElementWrapperTypeId (typeId), xsdCTD);

		    } 
		    else if (optStyle == 1) {
		        // Style 1 lists attributes and elements directly under the type's own id, and each
		        // list restarts its sequence numbering at 1.
		        populateAttributeContent (typeId, xsdCTD);
		        populateElementContent (typeId, xsdCTD);		    	
		    }
		}
    }
    
    /**
     * Adds one row per attribute use returned by the helper, numbered from 1 in that order.
     */
    private void populateAttributeContent (int typeId, XSDComplexTypeDefinition xsdCTD) {
        int attrSeq = 1;
		List attributeUses = DictionaryHelper.getInstance().getAttributeUseMembers(xsdCTD);
		Iterator iter = attributeUses.iterator ();
		while (iter.hasNext()) {
		    XSDAttributeUse au = (XSDAttributeUse)iter.next();    
		    Entry e = new Entry (typeId,au,attrSeq++);
		    _entries.add (e);
		}   	
		
    }
    
    /**
     * The composition is resolved once for the whole type. seq is threaded through reportParticle
     * because one particle can add several rows or none.
     */
    private void populateElementContent (int typeId, XSDComplexTypeDefinition xsdCTD) throws DictionaryException {
		int seq = 1;
		Iterator iter = DictionaryHelper.getInstance().getElementContent(xsdCTD).iterator ();
		String compType = DictionaryHelper.getInstance ().resolveMRMComposition (xsdCTD);
		while (iter.hasNext()) {
		    XSDParticle p = (XSDParticle)iter.next ();
			seq = reportParticle (typeId,p,seq,compType);
		}	    	
    }
    
    /**
     * Same walk as for element content, with the definition's own id as parent.
     */
    public void report (XSDModelGroupDefinition modelGroup) throws DictionaryException {
        int modelGroupDefinitionId = _idSet.getId (modelGroup);            
        int seq = 1;
        Iterator iter = DictionaryHelper.getInstance().getTypeMembers(modelGroup).iterator();
		String compType = DictionaryHelper.getInstance().resolveMRMComposition (modelGroup);
        while (iter.hasNext()) {
            XSDParticle p = (XSDParticle)iter.next ();
			seq = reportParticle (modelGroupDefinitionId,p,seq,compType);
        }
    }
    
    /**
     * Same walk for an anonymous model group, keyed by that group's id.
     */
    public void report (XSDModelGroup modelGroup) throws DictionaryException {
        int modelGroupId = _idSet.getId (modelGroup);            
        int seq = 1;
        Iterator iter = DictionaryHelper.getInstance().getTypeMembers(modelGroup).iterator();
		String compType = DictionaryHelper.getInstance ().resolveMRMComposition (modelGroup);
        while (iter.hasNext()) {
            XSDParticle p = (XSDParticle)iter.next ();
 			seq = reportParticle (modelGroupId,p,seq,compType);
        }
    }
    
    /**
     * Element particles go through substitution handling. Group references, model groups and
     * wildcards each add exactly one row. Returns the next free sequence number.
     */
    private int reportParticle (int typeId,XSDParticle p,int seq,String compType) throws DictionaryException {
		if (p.getContent() instanceof XSDElementDeclaration) {
			seq = reportElementDeclaration (typeId,p,seq,compType);
		}
		else {
			Entry e = new Entry (typeId,p,seq++);
			_entries.add (e);
		}
		return seq;   	
    }

    private int reportElementDeclaration (int typeId,XSDParticle p,int seq,String compType) throws DictionaryException {
		
		// Works on the resolved declaration, so an element reference and its target compare as the
		// same object below.
		XSDElementDeclaration elemDecl = ((XSDElementDeclaration)p.getContent()).getResolvedElementDeclaration();
		int minOccurs = p.getMinOccurs();
		int maxOccurs = p.getMaxOccurs();
        
		// Elements that may appear in place of elemDecl. A single candidate is treated as no
		// substitution group.
		List substitutableElements = DictionaryHelper.getInstance().getSubstitutableElements (elemDecl);

		//     		If there is no GSG, just put the element in as a member of typeId
		 
		Iterator iter = substitutableElements.iterator();
		Entry e;
		// An empty list falls to the else branch: a sequence still gets the substitution-group row
		// with nothing under it, and other compositions add no rows.
		if (substitutableElements.size() == 1) {
		    XSDElementDeclaration head = (XSDElementDeclaration)substitutableElements.get (0);
 
		    // 	If the single substitutable element is not the declared element itself,
		    //     report it with the occurrences of the particle.

		    if (head == elemDecl) {
				// For the declared element itself, the particle constructor takes occurrences from
				// the particle or, for embedded simple types, from app info.
				e = new Entry (typeId,p,seq++,compType);
		    }
		    else {
		        // A single replacement element keeps the particle's min and max occurrences.
		        e = new Entry (typeId,head,seq++,minOccurs,maxOccurs,compType);   
		    }
		    _entries.add (e);   
		}

		// For a sequence, the substitutable elements are placed in a new type that is
		// referenced from typeId; otherwise each one becomes a member of typeId.

		else {

		    // When the substitution group is placed in a new type, its members
		    // use a fresh sequence number.

			int specialisedSequence = 1;
		    int typeIdUsed = typeId;
		    
			// Example for a sequence: at seq 3 with three candidates, row (typeId,3) points at
			// group type G, with rows (G,1), (G,2) and (G,3) under it, and 4 is returned.
			if (compType.equals ("sequence")) { //$NON-NLS-1$
				// The group type id is derived from the parent and the current seq, so it must be
				// requested before seq is advanced.
				typeIdUsed = _idSet.getSubstitutionGroupTypeId(typeId,seq);
				e = new Entry (typeId,p,seq++,typeIdUsed); 
				_entries.add (e);
				while (iter.hasNext()) {
					XSDElementDeclaration head = (XSDElementDeclaration)iter.next();
					// Each candidate inside the group type is optional and single (0..1).
					e = new Entry (typeIdUsed,head,specialisedSequence++,0,1,compType);
					_entries.add (e);
				}
			}
			else {
				while (iter.hasNext()) {
					XSDElementDeclaration head = (XSDElementDeclaration)iter.next();
					
					if (compType.equals ("choice")) { //$NON-NLS-1$
					    // For a choice, each candidate becomes a direct member with the particle's
					    // occurrences and uses one sequence number.
					    e = new Entry (typeId,head,seq++,minOccurs,maxOccurs,compType);   
						_entries.add (e);   
					}
					else if (compType.equals ("message")) { //$NON-NLS-1$
					    // Only candidates the helper recognises as messages get rows; the others
					    // consume no sequence number.
					    if (MRMessageHelper.getInstance ().isMRMessage (head) != null) {
					        e = new Entry (typeId,head,seq++,minOccurs,maxOccurs,compType);   
						    _entries.add (e);    
					    	   
					    }
					}

					else if (compType.equals("all")) { //$NON-NLS-1$
					    // For an all group, minimum 0 makes every candidate optional, while the
					    // maximum comes from the particle.
					    e = new Entry (typeId,head,seq++,0,maxOccurs,compType);   
						_entries.add (e); 	
					}
					else {
					    // Thrown on the first candidate, so rows added by earlier particles remain
					    // in _entries.
					    throw new DictionaryException ();
					}
				}
			}
			
		}
    	
		return seq;    	
    }
    
    /*
     * Complete the pointers to Tag and Type records for each entry.
     */

    public void index (Tag treeTag,Type treeType) {
        // Call once the Tag and Type tables hold their records; each entry resolves its own ids.
        Iterator iter = _entries.iterator ();
        while (iter.hasNext()) {
            Entry e = (Entry)iter.next();
            e.index (treeTag,treeType);
        }
    }

	/**
	 * Needs the list sorted. A parent whose rows do not include sequence 1 returns -1. Example:
	 * keys (5,1),(5,2),(7,1) give 2 for typeId 7 and -1 for typeId 6.
	 */
	public int getFirstMemberIndex (int typeId) {
		_dummy.setParentAndSequence (typeId,1);
		int entryIndex = Collections.binarySearch (_entries,_dummy,_sort);
		if (entryIndex < 0) {
			return -1;
		}
		return entryIndex;
	}
    
    /**
     * Exact match on parent and sequence, or null. If two rows share a key, binary search may
     * return either one.
     */
    public Entry getEntry (int typeId,int memberSeq) {
        _dummy.setParentAndSequence (typeId,memberSeq);
        int entryIndex = Collections.binarySearch (_entries,_dummy,_sort);
        if (entryIndex >= 0) {
            return (Entry)_entries.get(entryIndex);
        }
        return null;
    } 
    /**
     * Collections.sort is stable, so rows with equal keys keep their report order.
     */
    public void sort () { Collections.sort (_entries,_sort); }
    /**
     * Returns the live list; changes made by callers affect later lookups.
     */
    public List getEntries () { return _entries; }

    public List getColumnInfo () { return Arrays.asList (columnInfo); }
    public List getColumnObjects () { return _entries; }

    /**
     * This table has no property section, so both property lists are null.
     */
    public List getPropertyInfo () { return null; }
    public List getPropertyObjects () { return null; }

    class TypeMemberTableSort implements Comparator {

        public static final String copyright =
        	"Licensed Material - Property of Example Corp. - All Rights Reserved."; //$NON-NLS-1$
        
        /**
         * Returns 0 only when both parent and sequence match. Example: (5,2) against (5,1) gives
         * 1, and (4,9) against (5,1) gives -1.
         */
        public int compare (Object oa,Object ob) {
            Entry ta = (Entry)oa; Entry tb = (Entry)ob;
            if (ta.getParentTypeId() < tb.getParentTypeId()) { return -1; }
            if (ta.getParentTypeId() == tb.getParentTypeId()) {
                if (ta.getSequenceNumber() < tb.getSequenceNumber()) { return -1; }
                if (ta.getSequenceNumber() == tb.getSequenceNumber()) { return 0; }
            }
            return 1;
        }
    }

    /**
     * One table row. The ids come from the IdentifierSet, and the X fields hold positions filled
     * in by index.
     */
    public class Entry {       
        
        public static final String copyright =
        	"Licensed Material - Property of Example Corp. - All Rights Reserved."; //$NON-NLS-1$
        
        private int _parentTypeId;
        private int _childTagId;
        private int _childTypeId;
        private String _childClass;
        private int _sequenceNumber;
        /**
         * A maximum of -1 means unbounded; union member rows also use -1 for the minimum.
         */
        private int _minOccurs,_maxOccurs;
        private int _memberId;
        /**
         * Both fields stay 0 until index runs.
         */
        private int _childTagX;
        private int _childTypeX;

        /**
         * Used only to build the lookup key _dummy.
         */
        Entry () { }

        void setParentAndSequence (int p,int s) {
            _parentTypeId = p;
            _sequenceNumber = s;
        }

        /**
         * Attribute wrapper row: class "S", 1..1 occurrences, and member id from the wrapper
         * member id. The sequence number is set to 1 whatever is passed; report calls it with seq
         * 1.
         */
        public Entry (int parentTypeId,int typeId,int sequenceNumber) throws DictionaryException {
            _parentTypeId = parentTypeId;
            _childTagId = 0;
            _childTypeId = typeId;
            _childClass = "S"; //$NON-NLS-1$
            _sequenceNumber = 1;
            _minOccurs = 1;
            _maxOccurs = 1;
            _memberId = _idSet.getAttributeWrapperMemberId(parentTypeId);
        }    
        
		/**
		 * For element particles only; the cast below needs element content, which reportParticle
		 * ensures. Embedded simple types keep child tag 0. Complex types get class "S", or "M" in
		 * a message composition with the message's id as tag, while simple types get "F".
		 */
		public Entry (int parentTypeId,XSDParticle p,int sequenceNumber,String compType) {
            _parentTypeId = parentTypeId;
            _sequenceNumber = sequenceNumber;
			if (DictionaryHelper.getInstance().isMRMEmbeddedSimpleType(p)) {
				XSDElementDeclaration xsdED = (XSDElementDeclaration)p.getContent(); 
				XSDElementAppInfoHelper helper = new XSDElementAppInfoHelper(xsdED.getSchema());
				_minOccurs = helper.getMinOccurs(xsdED);
				_maxOccurs = helper.getMaxOccurs(xsdED);
			}
			else {
	            _minOccurs = p.getMinOccurs();
	            _maxOccurs = p.getMaxOccurs();				
			}
            _memberId = _idSet.getMemberId (parentTypeId,p);
			
			XSDElementDeclaration xsdED = (XSDElementDeclaration)p.getContent ();
			XSDElementDeclaration resolvedElementDecl = xsdED.getResolvedElementDeclaration ();
			XSDTypeDefinition xsdTD = resolvedElementDecl.getType ();
			MRMessage m = MRMessageHelper.getInstance ().isMRMessage (resolvedElementDecl);
			if (!DictionaryHelper.getInstance().isMRMEmbeddedSimpleType(p)) {
				_childTagId = _idSet.getId (resolvedElementDecl,m);
			}
			if (xsdTD instanceof XSDComplexTypeDefinition) {
			    _childTypeId = _idSet.getId (xsdTD);
			    if (compType.equals ("message")) { //$NON-NLS-1$
			        _childTagId = _idSet.getId (m);
			        _childClass = "M"; //$NON-NLS-1$
			    }
			    else {
			        _childClass = "S"; //$NON-NLS-1$
			    }  
			}
			else {
			    _childTypeId = _idSet.getId ((XSDSimpleTypeDefinition)xsdTD);
			    _childClass = "F"; //$NON-NLS-1$
			}			
        }

        /**
         * A wildcard's child type id is derived from the parent and sequence number. Any other
         * content leaves the child type at 0 and the class null.
         */
        public Entry (int parentTypeId,XSDParticle p,int sequenceNumber) {

            _parentTypeId = parentTypeId;
            _sequenceNumber = sequenceNumber;
            _minOccurs = p.getMinOccurs();
            _maxOccurs = p.getMaxOccurs();
            _memberId = _idSet.getMemberId (parentTypeId,p);
            _childTagId = 0;
            XSDParticleContent content = p.getContent ();
            if (content instanceof XSDModelGroupDefinition) {
                XSDModelGroupDefinition mgd = (XSDModelGroupDefinition)content;
                XSDModelGroupDefinition resolvedModelGroup = mgd.getResolvedModelGroupDefinition ();
                _childTypeId = _idSet.getId (resolvedModelGroup);
                _childClass = "S"; //$NON-NLS-1$            
            }
            else if (content instanceof XSDModelGroup) {
                XSDModelGroup mg = (XSDModelGroup)content;
                _childTypeId = _idSet.getId (mg);
                _childClass = "S"; //$NON-NLS-1$            
            }						
            else if (content instanceof XSDWildcard) {
                _childTypeId = _idSet.getWildcardTypeId (parentTypeId,sequenceNumber);
                _childClass = "S"; //$NON-NLS-1$            
            }
       }

        /**
         * Occurrences are passed in by the caller. A simple-typed element gets its tag from the
         * one-argument getId.
         */
        public Entry (int parentTypeId,XSDElementDeclaration xsdED,int sequenceNumber,int minOccurs, int maxOccurs,String compType) {
            _parentTypeId = parentTypeId;
            _sequenceNumber = sequenceNumber;
            _minOccurs = minOccurs;
            _maxOccurs = maxOccurs;
            _memberId = _idSet.getMemberId (parentTypeId,xsdED);
            XSDElementDeclaration resolvedElementDecl = xsdED.getResolvedElementDeclaration ();
            XSDTypeDefinition xsdTD = resolvedElementDecl.getType ();
            if (xsdTD instanceof XSDComplexTypeDefinition) {
                _childTypeId = _idSet.getId (xsdTD);
                MRMessage m = MRMessageHelper.getInstance ().isMRMessage (resolvedElementDecl);
                if (compType.equals ("message")) { //$NON-NLS-1$
                    _childTagId = _idSet.getId (m);
                    _childClass = "M"; //$NON-NLS-1$
                }
                else {
                    _childTagId = _idSet.getId (resolvedElementDecl,m);
                    _childClass = "S"; //$NON-NLS-1$
                }
            }
            else {
                _childTypeId = _idSet.getId ((XSDSimpleTypeDefinition)xsdTD);
				_childTagId = _idSet.getId (resolvedElementDecl);
                _childClass = "F"; //$NON-NLS-1$
            }            
        }

        /**
         * Row that points from the parent at the generated substitution-group type.
         */
        public Entry (int parentTypeId,XSDParticle p,int sequenceNumber, int substitutionGroupTypeId) {
            _parentTypeId = parentTypeId;
            _sequenceNumber = sequenceNumber;
            _minOccurs = p.getMinOccurs();
            _maxOccurs = p.getMaxOccurs();
            _memberId = _idSet.getMemberId (parentTypeId,p);
            _childTagId = 0;
            _childTypeId = substitutionGroupTypeId;
            _childClass = "S"; //$NON-NLS-1$            
       }

        // Add an attribute use as a member
        
        public Entry (int typeId,XSDAttributeUse au,int sequenceNumber) {
			
            XSDAttributeDeclaration xsdAD = au.getAttributeDeclaration();
			XSDAttributeDeclaration resolvedAD = xsdAD.getResolvedAttributeDeclaration();
			XSDSimpleTypeDefinition xsdTD = resolvedAD.getTypeDefinition ();

			_parentTypeId = typeId;
			_childTagId = _idSet.getId (resolvedAD);
			_childTypeId = _idSet.getId (xsdTD);
			_childClass = "F"; //$NON-NLS-1$
			_sequenceNumber = sequenceNumber;            
            _minOccurs = 0;
            _maxOccurs = 1;
            if (au.isRequired ()) {
                _minOccurs = 1;
            }    
            if (au.isSetUse()) {
            	if ("prohibited".equals(au.getUse().toString())) //$NON-NLS-1$
				{
				    _maxOccurs = 0;
				}
            }

            _memberId = _idSet.getMemberId (typeId,au);
        }

        // Add an XSDComplexTypeDefinition as a member

        public Entry (int parentTypeId,XSDComplexTypeDefinition xsdCTD,int sequenceNumber) throws DictionaryException {
            _parentTypeId = parentTypeId;
            _childTagId = 0;
            _childTypeId = DictionaryHelper.getInstance().getElementContentTypeId (xsdCTD,_idSet);
            _childClass = "S"; //$NON-NLS-1$
			_sequenceNumber = sequenceNumber;
            _memberId = _idSet.getMemberId (parentTypeId,xsdCTD);
            
            XSDComplexTypeContent content = xsdCTD.getContent ();
            if (content instanceof XSDParticle) {
                XSDParticle p = (XSDParticle)content;
                _minOccurs = p.getMinOccurs ();
                _maxOccurs = p.getMaxOccurs ();
            }
            else {
                _minOccurs = 1;
                _maxOccurs = 1;
            }
        }

        // Add an XSDSimpleTypeDefinition as a member

        public Entry (int parentTypeId,XSDSimpleTypeDefinition xsdSTD,int sequenceNumber) throws DictionaryException {
            _parentTypeId = parentTypeId;
            _childTagId = 0;
            _childTypeId = _idSet.getId (xsdSTD);
            _childClass = "F"; //$NON-NLS-1$
            _sequenceNumber = sequenceNumber;
            _minOccurs = -1;
            _maxOccurs = -1;
            _memberId = -1;             
        }
        
        
        public void index (Tag treeTag,Type treeType) {
            _childTagX = treeTag.getIndex(_childTagId);
            _childTypeX = treeType.getIndex(_childTypeId);
        }

        public String getChildClass () { return _childClass; }

        public String getPhysicalName () { return null; }

        /**
         * Example: 0..1 gives 0, 1..-1 gives 1, and a union member row with -1/-1 also gives 1.
         */
        public int getChildRepeatInd () { 
            // A max occurs of -1 means unbounded
            boolean repeats = (_minOccurs > 1) || (_maxOccurs > 1) || (_maxOccurs == -1);
            if (repeats) {
                return 1;
            }
            return 0;
        }

        public int getChildTagId () { return _childTagId; }
        public int getChildTagX () { return _childTagX; }
        public int getChildTypeId () { return _childTypeId; }
        public int getChildTypeX () { return _childTypeX; }
        public int getMaxOccurs () { return _maxOccurs; }

        /**
         * Changes only the member id and does not alter the row's place in the sorted order.
         */
        public void setMemberId (int m)
        {
        	_memberId = m;
        }
        
        public int getMemberId () { return _memberId; }
        public int getMinOccurs () { return _minOccurs; }
        public int getParentTypeId () { return _parentTypeId; }
        public int getSequenceNumber () { return _sequenceNumber; }
        /**
         * Changing the sequence of a sorted row breaks the order that binary search relies on, so
         * sort must be called again afterwards.
         */
        public void setSequenceNumber(int value) {_sequenceNumber = value;}
    }
}
