package com.ibm.etools.msg.msgmodel.utilities.rephelpers;

import com.ibm.etools.msg.coremodel.MRBaseStructure;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.msgmodel.MRTDSInclusionRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;

/**
 * Extension of helper class for MRTDSInclusionRep
 */
public class MRTDSInclusionRepHelper extends MRInclusionRepHelper {

  public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
      + "(c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users " //$NON-NLS-1$
      + "Restricted Rights - Use,duplication or disclosure restricted by GSA ADP " //$NON-NLS-1$
      + "Schedule Contract with IBM Corp."; //$NON-NLS-1$

  protected MRTDSInclusionRep fMRTDSInclusionRep;

  protected MRTDSMessageSetRep fMRTDSMessageSetRep;

  /**
   * Constructor
   * 
   * @param theMRTDSInclusionRep
   *          An instance for which this helper provides access. This
   *          value may be <code>null</code> in which case an empty instance
   *          will be created...this is the way to use this class during
   *          creates.
   * @param theMRTDSMessageSetRep
   *          The MRTDSMessageSetRep that is (or should become) the parent of
   *          theMRTDSInclusionRep. This should be <code>null</code> when
   *          examining the details of an existing
   *          MRTDSInclusionRep.
   */
  public MRTDSInclusionRepHelper(MRTDSInclusionRep theMRTDSInclusionRep, MRTDSMessageSetRep theMRTDSMessageSetRep) {
    super();

    // Unlike the element helper, this class keeps the rep and the message set rep in its own
    // fields, not in the base class.
    fMRTDSInclusionRep = theMRTDSInclusionRep;

    if (fMRTDSInclusionRep == null) {
      fMRTDSInclusionRep = getMSGModelFactory().createMRTDSInclusionRep();
      if (theMRTDSMessageSetRep != null) {
        // The new rep stays empty when no message set rep is given.
        fMRTDSInclusionRep.setMessageSetDefaults(theMRTDSMessageSetRep);
      }
    }

    // Stored even when null; a null here turns off the structure-derived delimiter in
    // getRepeatingElementDelimiter.
    fMRTDSMessageSetRep = theMRTDSMessageSetRep;

  }

  /**
   * Constructor
   * 
   * @param theMRTDSInclusionRep
   *          An instance for which this helper provides access. This
   *          value may be <code>null</code> in which case an empty instance
   *          will be created...this is the way to use this class during
   *          creates.
   * @see #MRTDSInclusionRepHelper(MRTDSInclusionRep, MRTDSMessageSetRep)
   */
  public MRTDSInclusionRepHelper(MRTDSInclusionRep theMRTDSInclusionRep) {
    this(theMRTDSInclusionRep, null);
  }

  /**
   * Constructor
   * 
   * This form will cause the required MRTDSInclusionRep instance to be created
   * and defaulted from the message set rep.
   * 
   * @param theMRTDSMessageSetRep
   * @see #MRTDSInclusionRepHelper(MRTDSInclusionRep, MRTDSMessageSetRep)
   */
  public MRTDSInclusionRepHelper(MRTDSMessageSetRep theMRTDSMessageSetRep) {
    this(null, theMRTDSMessageSetRep);
  }

  /**
   * @return <code>MRTDSInclusionRep</code>
   */
  public MRTDSInclusionRep getMRTDSInclusionRep() {
    return fMRTDSInclusionRep;
  }

  /**
   * Gets the delimiter used between repetitions of the given particle. An
   * explicitly set value on the inclusion rep wins; otherwise the value is
   * derived from the structure that contains a repeating particle.
   * 
   * @param particle
   *          the particle whose repetitions are delimited
   * @return the delimiter, or <code>null</code> if none applies
   */
  public String getRepeatingElementDelimiter(XSDParticle particle) {
    // An explicitly set delimiter is returned regardless of the particle, including a null
    // particle.
    if (fMRTDSInclusionRep != null && fMRTDSInclusionRep.isSetRepeatingElementDelimiter()) {
      return fMRTDSInclusionRep.getRepeatingElementDelimiter();
    }

    // Only a particle with an explicit maxOccurs that repeats gets a derived delimiter: greater
    // than 1, or -1 meaning unbounded. A maxOccurs of 0 or 1, or one left unset, gives null.
    if (fMRTDSMessageSetRep != null && particle != null && particle.isSetMaxOccurs()
        && (particle.getMaxOccurs() > 1 || particle.getMaxOccurs() == -1)) {
      // Find the structure (group definition, complex type or model group) owning the particle
      XSDConcreteComponent structure = null;
      XSDConcreteComponent container = particle.getContainer();
      // A particle directly inside a model group definition uses that definition as the structure.
      // A group inside a complex type's content particle uses the complex type. A group nested
      // inside another particle uses the group itself. Any other container leaves the structure
      // null, giving a null result.
      if (container instanceof XSDModelGroup) {
        XSDModelGroup group = (XSDModelGroup) container;
        XSDConcreteComponent groupContainer = container.getContainer();
        if (groupContainer instanceof XSDModelGroupDefinition) {
          structure = groupContainer;
        } else if (groupContainer instanceof XSDParticle) {
          XSDConcreteComponent particleContainer = ((XSDParticle) groupContainer).getContainer();
          if (particleContainer instanceof XSDComplexTypeDefinition) {
            structure = particleContainer;
          } else {
            structure = group;
          }
        }
      }

      if (structure != null) {
        MRMsgCollectionAdapter mrMsgCollectionAdapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(structure.getSchema());
        MRMapperHelper mrMapperHelper = mrMsgCollectionAdapter.getMRMapperHelper();
        // The MR object for the structure is fetched or created and added, so this lookup can
        // change the model.
        MRTDSStructureRepHelper mrtdsStructureRepHelper = new MRTDSPhysicalRepHelper(mrMsgCollectionAdapter.getMRMsgCollection())
            .getMRTDSStructureRepHelper((MRBaseStructure) mrMapperHelper.getOrCreateAndAddMRObject(structure),
                fMRTDSMessageSetRep);

        // HL7 uses its repetition separator when elements are delimited
        if (fMRTDSMessageSetRep.getMessagingStandard().getValue() == 6) {
          // HL7 gives a repetition separator only when elements are delimited; any other data
          // element separation gives no delimiter.
          if (!mrtdsStructureRepHelper.getStringDataElementSeparation(structure).equals("AllElementsDelimited") //$NON-NLS-1$
              && !mrtdsStructureRepHelper.getStringDataElementSeparation(structure).equals("VariableLengthElementsDelimited")) { //$NON-NLS-1$
            return null;
          }
          return "<HL7_RS>"; //$NON-NLS-1$
        }

        // An unbounded particle (maxOccurs -1) outside HL7 gets no delimiter; a bounded repeat
        // uses the structure's delimiter.
        if (particle.getMaxOccurs() != -1) {
          return mrtdsStructureRepHelper.getDelimiter();
        }
        return null;
      }
    }
    return null;
  }

}
