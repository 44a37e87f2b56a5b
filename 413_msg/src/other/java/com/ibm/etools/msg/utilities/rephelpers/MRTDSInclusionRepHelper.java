package com.ibm.etools.msg.utilities.rephelpers;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRInclusionRepHelper;

import com.ibm.etools.msg.coremodel.MRBaseStructure;
import com.ibm.etools.msg.msgmodel.MRTDSInclusionRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.utilities.msgmodel.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;

import org.eclipse.emf.common.util.AbstractEnumerator;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;

/**
 * A utility class that helps manage a single <code>MRTDSInclusionRep</code>.
 * 
 */
public class MRTDSInclusionRepHelper extends MRInclusionRepHelper {

	/**
	 * The copyright string.
	 */
	public static final String copyright =

	"Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * The <code>MRTDSInclusionRep</code> instance whose representation is
	 * implemented by this <code>MRTDSInclusionRepHelper</code> instance.
	 */
	protected MRTDSInclusionRep fMRTDSInclusionRep;

	/**
	 * The <code>MRTDSMessageSetRep</code> instance given at construction,
	 * used for defaults and for resolving the repeating element delimiter.
	 */
	protected MRTDSMessageSetRep fMRTDSMessageSetRep;

	/**
	 * Creates one <code>MRTDSInclusionRepHelper</code>. If no
	 * <code>MRTDSInclusionRep</code> is given, a new one is created and given
	 * its defaults.
	 * 
	 * @param aMRTDSInclusionRep
	 *            - The <code>MRTDSInclusionRep</code> instance to be
	 *            represented by the created
	 *            <code>MRTDSInclusionRepHelper</code> instance or
	 *            <code>null</code>.
	 * @param aMRTDSMessageSetRep
	 *            - The <code>MRTDSMessageSetRep</code> instance whose settings
	 *            supply the message set defaults of a newly created
	 *            <code>MRTDSInclusionRep</code>. This parameter is optional
	 *            and may be <code>null</code>.
	 */
	public MRTDSInclusionRepHelper(MRTDSInclusionRep aMRTDSInclusionRep, MRTDSMessageSetRep aMRTDSMessageSetRep) {

		// After this block the field is never null, so the null check in
		// getRepeatingElementDelimiter only guards against subclasses clearing it.
		fMRTDSInclusionRep = aMRTDSInclusionRep;

		if (fMRTDSInclusionRep == null) {

			fMRTDSInclusionRep = getMSGModelFactory().createMRTDSInclusionRep();

			// Automatically add any necessary defaults

			if (aMRTDSMessageSetRep != null) {
				// Defaults apply only to a rep created here; a supplied rep is left untouched even
				// when a message set rep is given.
				fMRTDSInclusionRep.setMessageSetDefaults(aMRTDSMessageSetRep);
			}
		}
		// Kept even when null; a null value makes getRepeatingElementDelimiter return only an
		// explicitly set delimiter.
		fMRTDSMessageSetRep = aMRTDSMessageSetRep;
	}

	/**
	 * Calls {@link #MRTDSInclusionRepHelper(MRTDSInclusionRep, MRTDSMessageSetRep)}
	 * with the <code>aMRTDSMessageSetRep</code> parameter being
	 * <code>null</code>.
	 * 
	 */
	public MRTDSInclusionRepHelper(MRTDSInclusionRep aMRTDSInclusionRep) {
		this(aMRTDSInclusionRep, null);
	}

	/**
	 * Calls {@link #MRTDSInclusionRepHelper(MRTDSInclusionRep, MRTDSMessageSetRep)}
	 * with the <code>aMRTDSInclusionRep</code> parameter being
	 * <code>null</code>.
	 * 
	 */
	public MRTDSInclusionRepHelper(MRTDSMessageSetRep aMRTDSMessageSetRep) {
		this(null, aMRTDSMessageSetRep);
	}

	/**
	 * Returns the <code>MRTDSInclusionRep</code> instance represented by this
	 * helper.
	 * 
	 * @return the <code>MRTDSInclusionRep</code> instance represented by this
	 *         helper.
	 */
	public MRTDSInclusionRep getMRTDSInclusionRep() {
		return fMRTDSInclusionRep;
	}

	/**
	 * Gets the repeating element delimiter for the specified
	 * <code>aXSDParticle</code>. If the <code>MRTDSInclusionRep</code>
	 * represented by this helper has the delimiter set, that value is
	 * returned. Otherwise, for a repeating particle, the delimiter is derived
	 * from the TDS structure representation of the enclosing
	 * <code>XSDModelGroupDefinition</code>, <code>XSDComplexTypeDefinition</code>
	 * or <code>XSDModelGroup</code>.
	 * 
	 * @param aXSDParticle
	 *            - The <code>XSDParticle</code> instance corresponding to the
	 *            desired repeating <code>MRInclusionRep</code>.
	 * @return the repeating element delimiter, or <code>null</code> if none
	 *         applies.
	 */
	public String getRepeatingElementDelimiter(XSDParticle aXSDParticle) {

		// An explicitly set delimiter wins over anything derived from the schema.
		if (fMRTDSInclusionRep != null && fMRTDSInclusionRep.isSetRepeatingElementDelimiter()) {
			return fMRTDSInclusionRep.getRepeatingElementDelimiter();
		}

		// Derivation applies only to repeating particles: maxOccurs set and either above 1 or
		// UNBOUNDED, e.g. maxOccurs 3 qualifies, maxOccurs 1 or unset does not.
		if (fMRTDSMessageSetRep != null && aXSDParticle != null && aXSDParticle.isSetMaxOccurs() && (aXSDParticle.getMaxOccurs() > 1 || aXSDParticle.getMaxOccurs() == XSDParticle.UNBOUNDED)) {

			// Find the component whose structure representation encloses
			// the particle.

			XSDConcreteComponent containingIES = null;
			XSDConcreteComponent parentXSDParticle = aXSDParticle.getContainer();

			// Only a particle directly inside a model group can find a containing structure; any
			// other container leaves containingIES null and yields null.
			if (parentXSDParticle instanceof XSDModelGroup) {

				XSDModelGroup containingXSDModelGroup = (XSDModelGroup) parentXSDParticle;
				XSDConcreteComponent parentXSDModelGroup = parentXSDParticle.getContainer();

				if (parentXSDModelGroup instanceof XSDModelGroupDefinition) {

					// The model group is directly owned by a model group
					// definition.

					containingIES = parentXSDModelGroup;
				} else
					if (parentXSDModelGroup instanceof XSDParticle) {

						// The model group is wrapped in a particle; check
						// what owns that particle.

						XSDConcreteComponent aParentOfXSDModelGroup = parentXSDModelGroup.getContainer();

						// A group particle owned by a complex type uses the type's structure rep;
						// any other owner falls back to the model group itself.
						if (aParentOfXSDModelGroup instanceof XSDComplexTypeDefinition) {

							// The wrapping particle belongs to a complex type
							// definition.

							containingIES = aParentOfXSDModelGroup;
						} else {

							// Otherwise the model group itself is the
							// containing structure.

							containingIES = containingXSDModelGroup;
						}
					}
			}
			if (containingIES != null) {

				// Get the MRTDSStructureRepHelper for the containing
				// structure.

				MRMsgCollectionAdapter containingMsgCollectionAdapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(containingIES.getSchema());

				MRMapperHelper containingMapperHelper = containingMsgCollectionAdapter.getMRMapperHelper();

				// This may create and add the MR object for the containing component as a side
				// effect, so asking for a delimiter can change the model.
				MRTDSStructureRepHelper containingMRTDSStructureRepHelper = containingMsgCollectionAdapter.getMRTDSPhysicalRepHelper().getMRTDSStructureRepHelper((MRBaseStructure) containingMapperHelper.getOrCreateAndAddMRObject(containingIES), fMRTDSMessageSetRep);

				// For messaging standard value 6, delimited structures use
				// the HL7 repetition separator.

				if (((AbstractEnumerator) fMRTDSMessageSetRep.getMessagingStandard()).getValue() == 6) {
					// The separation value is compared as a string, so the two names must match
					// exactly.
					if (containingMRTDSStructureRepHelper.getStringDataElementSeparation(containingIES).equals(
							"AllElementsDelimited") || containingMRTDSStructureRepHelper.getStringDataElementSeparation(containingIES).equals( //$NON-NLS-1$
							"VariableLengthElementsDelimited")) { //$NON-NLS-1$
						// Only these two delimited separations repeat with the HL7 separator; any
						// other separation gets no delimiter.
						return "<HL7_RS>"; //$NON-NLS-1$
					}
					return null;
				}
				// An unbounded repetition gets no delimiter from the structure; only a fixed upper
				// bound such as maxOccurs 5 uses the structure's delimiter.
				if (aXSDParticle.getMaxOccurs() != XSDParticle.UNBOUNDED) {
					return containingMRTDSStructureRepHelper.getDelimiter();
				}
				return null;
			}
		}
		return null;
	}
}
