package com.ibm.etools.msg.importer.tds.model;

import com.ibm.etools.msg.importer.cmdline.command.ImporterException;

import org.xml.sax.Attributes;

/**
 * Member of a complex type definition. 
 *
 */
public class TDSTypeMember extends TDSObject
{
	public static final String copyright = "Licensed Material - Property of "
			+ "IBM IA7D" + " (c)Copyright IBM Corp. 2006, 2007 - All Rights "
			+ "Reserved. US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with IBM Corp."; //$NON-NLS-1$
    private TDSReference fmMemberRef = null;
    /**
     * Occurs values are kept as strings and only made integer-safe by fixupOccurs during
     * validation. The default for both is "1".
     */
    private String fmMinOccurs = "1"; //$NON-NLS-1$
    private String fmMaxOccurs = "1"; //$NON-NLS-1$
    private TDSComplexType fTDSComplexType = null;

    /** Constructor.
     * @param complex TDSComplexType instance.
     * @param kind String containing TDS kind.
     */
    public TDSTypeMember(TDSComplexType complex, String kind)
    {
    	super(complex.getModel());
    	fTDSComplexType = complex;
    	setTDSObjectKind(kind);
    	setPrintObjectKind("Type Member"); //$NON-NLS-1$
    }

    /** Get Parent.
     * @return TDSComplexType instance.
     */
    public TDSComplexType getParent() 
    {
    	return fTDSComplexType;
    }

    /** Get Member Ref.
     * @return TDSReference instance.
     */
    public TDSReference getMemberRef() 
    {
    	return fmMemberRef;
    }

    /** Get Min Occurs.
     * @return Integer min occurs.
     */
    public Integer getMinOccurs() 
    {
    	return TDSModel.toInteger(fmMinOccurs);
    }

    /** Get Max Occurs.
     * @return Integer max occurs.
     */
    public Integer getMaxOccurs() 
    {
    	return TDSModel.toInteger(fmMaxOccurs);
    }

    /** Set Member Ref using Attributes.
     * @param attrs Attributes.
     */
    public void setMemberRef(Attributes attrs)
    {
    	fmMemberRef = new TDSReference(attrs);
    }

    /** Set Min Occurs using Attributes.
     * @param attrs Attributes.
     */
    public void setMinOccurs(Attributes attrs)
    {
        String occurs = attrs.getValue("minOccurs"); //$NON-NLS-1$
        if (occurs != null)
        {
            fmMinOccurs = occurs;
        }
    }

    /** Set Max Occurs using Attributes.
     * @param attrs Attributes.
     */
    public void setMaxOccurs(Attributes attrs)
    {
        String occurs = attrs.getValue("maxOccurs"); //$NON-NLS-1$
        if (occurs != null)
        {
            fmMaxOccurs = occurs;
        }
    }

    /**
     * Members register with their complex type rather than directly with the model.
     */
    @Override
    public void addToModel()
    {
    	fTDSComplexType.addTypeMember(this);
    }

    /** Validate and fix up the object,  throwing an exception if necessary.
     *
     * @throws ImporterException
     */
    @Override
    public void validateAndFixup() throws ImporterException
	{
        super.validateAndFixup();

        TDSReference ref = getMemberRef();
        // A missing reference, or one to a simple type, is fatal. The error is reported and the
        // exception is thrown before any lookup.
        if (ref == null || 
        	!(ref.isComplexTypeReference()
        	 || ref.isElementReference() || ref.isMessageReference())
        	)
        {
        	// The error names the parent complex type, not this member, because members carry no
        	// label of their own.
        	fTDSModel.getReport().addError(
        		1985,
        		new String[]{fTDSComplexType.getLabel()});
        	throw new ImporterException();
        }
		if (ref.getObjectKind().equals("Element")) //$NON-NLS-1$
		{
			TDSElement memberElement = getModel().getElement(ref);
			// An unresolved element is recorded and marks the model in error, but validation goes
			// on so that further errors can be collected.
			if (memberElement == null)
			{
				fTDSModel.getReport().addError(
					1986,
					new String[]{fTDSComplexType.getLabel()});
				fTDSModel.setModelInError();
			}
			else
			{
				ref.setIdentifier(memberElement.getIdentifier());
				// For example, an element with identifier "Amount" gives this member the
				// identifier "member Amount".
				fmIdentifier = "member ".concat(ref.getIdentifier()); //$NON-NLS-1$
				// Only element members increase the target's use count.
				memberElement.setUseCount();
			}
		}
		else if (ref.getObjectKind().equals("Message")) //$NON-NLS-1$
		{
			TDSMessage memberMessage = getModel().getMessage(ref);
			if (memberMessage == null)
			{
				fTDSModel.getReport().addError(
					1984,
					new String[]{fTDSComplexType.getLabel()});
				fTDSModel.setModelInError();
			}
			else
			{
				ref.setIdentifier(memberMessage.getIdentifier());
				fmIdentifier = "member ".concat(ref.getIdentifier()); //$NON-NLS-1$
			}
		}
		else if (ref.getObjectKind().equals("ComplexType")) //$NON-NLS-1$
		{
			TDSComplexType memberComplex = getModel().getComplexType(ref); 
			if (memberComplex == null)
			{
				fTDSModel.getReport().addError(
					1988,
					new String[]{fTDSComplexType.getLabel()});
				fTDSModel.setModelInError();
			}
			else
			{
				ref.setIdentifier(memberComplex.getIdentifier());
				// Referencing a complex type as a member marks it as needing a global group.
				memberComplex.setHasGlobalGroup(true);
				fmIdentifier = "member ".concat(ref.getIdentifier()); //$NON-NLS-1$
			}
		}
        // Runs even after an unresolved reference, so the occurs values are always normalized.
        fixupOccurs();
	}

	private void fixupOccurs()
    {
    	// Ensure min and max occurs are valid integers 
		try {
			// Only parsing matters here; the result is discarded.
			TDSModel.toInteger1(fmMinOccurs);
		} catch (NumberFormatException e1) {
			fmMinOccurs = "1"; //$NON-NLS-1$
		}
		try {
			TDSModel.toInteger1(fmMaxOccurs);
		} catch (NumberFormatException e1) {
			// Also catch special case for unbounded maxOccurs
			if (fmMaxOccurs.equalsIgnoreCase("unbounded")) { //$NON-NLS-1$
				// "unbounded", in any letter case, is stored as -1. Any other value that cannot be
				// parsed falls back to 1.
				fmMaxOccurs = "-1"; //$NON-NLS-1$
			} else {
				fmMaxOccurs = "1"; //$NON-NLS-1$
			}
		}    	
    }
}
