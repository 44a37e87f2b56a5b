package com.ibm.etools.msg.utilities.rephelpers;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLInclusionRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLMessageRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLStructureRepHelper;

import com.ibm.etools.msg.coremodel.MRAttributeRep;
import com.ibm.etools.msg.coremodel.MRBaseElement;
import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.MRBaseRep;
import com.ibm.etools.msg.coremodel.MRBaseStructure;
import com.ibm.etools.msg.msgmodel.MRCWFElementRep;
import com.ibm.etools.msg.msgmodel.MRCWFInclusionRep;
import com.ibm.etools.msg.msgmodel.MRCWFMessageRep;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRCWFStructureRep;
import com.ibm.etools.msg.coremodel.MRElementRep;
import com.ibm.etools.msg.coremodel.MRInclusionRep;
import com.ibm.etools.msg.msgmodel.MRLangStructureRep;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageRep;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.MRStructureRep;
import com.ibm.etools.msg.msgmodel.MRTDSElementRep;
import com.ibm.etools.msg.msgmodel.MRTDSInclusionRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRTDSStructureRep;
import com.ibm.etools.msg.msgmodel.MRXMLElementRep;
import com.ibm.etools.msg.msgmodel.MRXMLInclusionRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLStructureRep;
import com.ibm.etools.msg.utilities.msgmodel.MRBaseHelper;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Base helper class for the physical representation structs.
 */
public class MRBasePhysicalRepHelper extends MRBaseHelper {
  public static final String copyright =
    "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Inc. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

  /**
   * Returns the mrrep of the type in the list with the name of mrelementdefrep or null if one is
   * not found
   * 
   * @param mrRepList
   * @param mrClassType
   * @param mrelementdefrep
   * @return Returns the mrrep of the type in the list with the name of mrelementdefrep or null if
   *         one is not found
   */
  public final MRAttributeRep getMRAttributeRep(List mrRepList, Class mrClassType,
                                                MRMessageSetRep mrelementdefrep) {
    // The cast assumes every message set rep is also an ENamedElement; a null mrelementdefrep
    // throws NullPointerException here, outside the try, so it reaches the caller.
    String name = ((ENamedElement) mrelementdefrep).getName();
    // A rep set with no name can never match anything, so the search is skipped and null is
    // returned.
    if (name != null) {
      // Any exception during iteration, including a null list or a ClassCastException from a class
      // type that is not an attribute rep, is swallowed and the method falls through to return
      // null.
      try {
        Iterator mrRepIterator = mrRepList.iterator();
        while (mrRepIterator.hasNext()) {
          Object mrRep = mrRepIterator.next();
          // The class filter runs before the cast, so reps of other physical formats in the same
          // list are skipped rather than causing a ClassCastException.
          if (mrClassType.isInstance(mrRep)) {
            // Matching compares the message set rep's name with whatever getMessageSetDefaultRep
            // returns via String.equals, so only an equal String value matches; the first match in
            // list order wins and later duplicates are never seen.
            if (name.equals(((MRAttributeRep) mrRep).getMessageSetDefaultRep())) {
              return (MRAttributeRep) mrRep;
            }
          }
        }
      }
      catch (Exception e) {
      }
    }
    // Null means no rep of the requested class has this message set rep's name, or the search
    // failed; callers treat this as a cue to create one.
    return null;
  }

  /**
   * Returns the mrrep of the type in the list with the name of mrelementdefrep or null if one is
   * not found
   * 
   * @param mrRepList
   * @param mrClassType
   * @param mrelementdefrep
   * @return Returns the mrrep of the type in the list with the name of mrelementdefrep or null if
   *         one is not found
   */
  public final MRElementRep getMRElementRep(List mrRepList, Class mrClassType,
                                            MRMessageSetRep mrelementdefrep) {
    // Same lookup rule as the attribute search: the cast and getName run outside the try, so a
    // null mrelementdefrep throws instead of returning null.
    String name = ((ENamedElement) mrelementdefrep).getName();
    if (name != null) {
      try {
        Iterator mrRepIterator = mrRepList.iterator();
        while (mrRepIterator.hasNext()) {
          Object mrRep = mrRepIterator.next();
          if (mrClassType.isInstance(mrRep)) {
            // First element rep in list order whose default rep equals the name wins.
            if (name.equals(((MRElementRep) mrRep).getMessageSetDefaultRep())) {
              return (MRElementRep) mrRep;
            }
          }
        }
      }
      catch (Exception e) {
      }
    }
    return null;
  }

  /**
   * Returns the mrrep of the type in the list with the name of mrelementdefrep or null if one is
   * not found
   * 
   * @param mrRepList
   * @param mrClassType
   * @param mrelementdefrep
   * @return Returns the mrrep of the type in the list with the name of mrelementdefrep or null if
   *         one is not found
   */
  public final MRInclusionRep getMRInclusionRep(List mrRepList, Class mrClassType,
                                                MRMessageSetRep mrelementdefrep) {
    // Same lookup rule as the other searches; a null mrelementdefrep throws here rather than
    // returning null.
    String name = ((ENamedElement) mrelementdefrep).getName();
    if (name != null) {
      try {
        Iterator mrRepIterator = mrRepList.iterator();
        while (mrRepIterator.hasNext()) {
          Object mrRep = mrRepIterator.next();
          if (mrClassType.isInstance(mrRep)) {
            if (name.equals(((MRInclusionRep) mrRep).getMessageSetDefaultRep())) {
              return (MRInclusionRep) mrRep;
            }
          }
        }
      }
      catch (Exception e) {
      }
    }
    return null;
  }

  /**
   * Returns the mrrep of the type in the list with the name of mrelementdefrep or null if one is
   * not found
   * 
   * @param mrRepList
   * @param mrClassType
   * @param mrelementdefrep
   * @return Returns the mrrep of the type in the list with the name of mrelementdefrep or null if
   *         one is not found
   */
  public final MRMessageRep getMRMessageRep(List mrRepList, Class mrClassType,
                                            MRMessageSetRep mrelementdefrep) {
    // Same lookup rule as the other searches; a null mrelementdefrep throws here rather than
    // returning null.
    String name = ((ENamedElement) mrelementdefrep).getName();
    if (name != null) {
      try {
        Iterator mrRepIterator = mrRepList.iterator();
        while (mrRepIterator.hasNext()) {
          Object mrRep = mrRepIterator.next();
          if (mrClassType.isInstance(mrRep)) {
            if (name.equals(((MRMessageRep) mrRep).getMessageSetDefaultRep())) {
              return (MRMessageRep) mrRep;
            }
          }
        }
      }
      catch (Exception e) {
      }
    }
    return null;
  }

  /**
   * Returns the mrrep of the type in the list with the name of mrelementdefrep or null if one is
   * not found
   * 
   * @param mrRepList
   * @param mrClassType
   * @param mrelementdefrep
   * @return Returns the mrrep of the type in the list with the name of mrelementdefrep or null if
   *         one is not found
   */
  public final MRStructureRep getMRStructureRep(List mrRepList, Class mrClassType,
                                                MRMessageSetRep mrelementdefrep) {
    // Same lookup rule as the other searches; a null mrelementdefrep throws here rather than
    // returning null.
    String name = ((ENamedElement) mrelementdefrep).getName();
    if (name != null) {
      try {
        Iterator mrRepIterator = mrRepList.iterator();
        while (mrRepIterator.hasNext()) {
          Object mrRep = mrRepIterator.next();
          if (mrClassType.isInstance(mrRep)) {
            if (name.equals(((MRStructureRep) mrRep).getMessageSetDefaultRep())) {
              return (MRStructureRep) mrRep;
            }
          }
        }
      }
      catch (Exception e) {
      }
    }
    return null;
  }

  /**
   * @param mrClassType the class of element rep to create
   * @param xsdTypeDef the type definition used for XML and TDS reps
   * @return A new element rep of the given class, or null if the class is not supported
   */
  public final MRElementRep createMRElementRep(Class mrClassType, XSDTypeDefinition xsdTypeDef) {
    // Stays null when the class is none of the three element rep kinds; the create-and-add callers
    // then add that null to the owner's list.
    MRElementRep mrrep = null;
    if (mrClassType == MRCWFElementRep.class) {
      mrrep = getMSGModelFactory().createMRCWFElementRep();
    }
    else if (mrClassType == MRXMLElementRep.class) {
      // The helper is built with no message set rep and no element, so only xsdTypeDef shapes the
      // new rep; the message set defaults are applied later by the caller.
      mrrep =
        new MRXMLElementRepHelper((MRXMLMessageSetRep) null, (MRBaseElement) null, xsdTypeDef)
          .getMRXMLElementRep();
    }
    else if (mrClassType == MRTDSElementRep.class) {
      mrrep =
        new MRTDSElementRepHelper((MRTDSMessageSetRep) null, (MRBaseElement) null, xsdTypeDef)
          .getMRTDSElementRep();
    }
    return mrrep;
  }

  /**
   * @param mrClassType the class of message rep to create
   * @return A new message rep of the given class, or null if the class is not supported
   */
  public final MRMessageRep createMRMessageRep(Class mrClassType) {
    // Stays null for any class other than the CWF, XML and TDS message rep kinds.
    MRMessageRep mrrep = null;
    if (mrClassType == MRCWFMessageRep.class) {
      mrrep = getMSGModelFactory().createMRCWFMessageRep();
    }
    else if (mrClassType == MRXMLMessageRep.class) {
      // The helper is built with both owners null, so the rep it yields is not yet attached to any
      // message or message set.
      mrrep =
        new MRXMLMessageRepHelper((MRXMLMessageSetRep) null, (MRMessage) null).getMRXMLMessageRep();
    }
    else if (mrClassType == MRTDSMessageRep.class) {
      mrrep =
        new MRTDSMessageRepHelper((MRTDSMessageSetRep) null, (MRMessage) null)
          .getMRTDSMessageRep();
    }
    return mrrep;
  }

  /**
   * @param mrClassType the class of inclusion rep to create
   * @return A new inclusion rep of the given class, or null if the class is not supported
   */
  public final MRInclusionRep createMRInclusionRep(Class mrClassType) {
    // Unlike the other factories, the CWF inclusion rep also goes through a helper rather than
    // straight to the model factory.
    MRInclusionRep mrrep = null;
    if (mrClassType == MRCWFInclusionRep.class) {
      mrrep =
        new MRCWFInclusionRepHelper((MRCWFMessageSetRep) null, (MRBaseInclude) null)
          .getMRCWFInclusionRep();
    }
    else if (mrClassType == MRXMLInclusionRep.class) {
      mrrep =
        new MRXMLInclusionRepHelper((MRXMLMessageSetRep) null, (MRBaseInclude) null)
          .getMRXMLInclusionRep();
    }
    else if (mrClassType == MRTDSInclusionRep.class) {
      mrrep =
        new MRTDSInclusionRepHelper((MRTDSMessageSetRep) null, (MRBaseInclude) null)
          .getMRTDSInclusionRep();
    }
    return mrrep;
  }

  /**
   * @param mrClassType the class of structure rep to create
   * @return A new structure rep of the given class, or null if the class is not supported
   */
  public final MRStructureRep createMRStructureRep(Class mrClassType) {
    // Structure reps are the only kind with a fourth case, the language structure rep, which none
    // of the type-mapping overloads ever choose.
    MRStructureRep mrrep = null;
    if (mrClassType == MRCWFStructureRep.class) {
      mrrep = getMSGModelFactory().createMRCWFStructureRep();
    }
    else if (mrClassType == MRXMLStructureRep.class) {
      mrrep =
        new MRXMLStructureRepHelper((MRXMLMessageSetRep) null, (MRBaseStructure) null)
          .getMRXMLStructureRep();
    }
    else if (mrClassType == MRTDSStructureRep.class) {
      mrrep =
        new MRTDSStructureRepHelper((MRTDSMessageSetRep) null, (MRBaseStructure) null)
          .getMRTDSStructureRep();
    }
    else if (mrClassType == MRLangStructureRep.class) {
      mrrep = getMSGModelFactory().createMRLangStructureRep();
    }
    return mrrep;
  }

  /**
   * Returns the MRMessageRep of the specified type from msg, creating and adding one if none is
   * found. Returns null if msg is null.
   * 
   * @param mrelementdefrep
   * @param msg
   * @param mrClassType
   * @return The found or created message rep unless the msg is null.
   */
  public final MRMessageRep getOrCreateMRMessageRep(MRMessageSetRep mrelementdefrep, MRMessage msg,
                                                    Class mrClassType) {
    // The null check comes first so a null msg never reaches getMRMessageRep, which would
    // otherwise fail on the null list.
    if (msg == null) {
      return null;
    }

    // get MRMessageRep of that type, with same name from store
    MRMessageRep mrRep = getMRMessageRep(msg.getMRMessageRep(), mrClassType, mrelementdefrep);
    // Reuse keeps one rep per format and name on the message, so repeated calls do not add
    // duplicates.
    if (mrRep != null) {
      return mrRep;
    }
    // create a new MRMessageRep if one can't be found
    return createAndAddMRMessageRep(mrelementdefrep, msg, mrClassType);
  }

  /**
   * Returns the MRMessageRep of msg matching the type of mrelementdefrep, creating and adding one
   * if none is found. Returns null if msg is null or the message set rep type is not supported.
   * 
   * @param mrelementdefrep
   * @param msg
   * @return The found or created message rep unless the msg is null.
   */
  public final MRMessageRep getOrCreateMRMessageRep(MRMessageSetRep mrelementdefrep, MRMessage msg) {
    // determine the class type of reps to look for/create
    Class mrClassType;
    // The order of instanceof checks decides the format; an unsupported or null message set rep
    // gives null without touching msg.
    if (mrelementdefrep instanceof MRCWFMessageSetRep) {
      mrClassType = MRCWFMessageRep.class;
    }
    else if (mrelementdefrep instanceof MRXMLMessageSetRep) {
      mrClassType = MRXMLMessageRep.class;
    }
    else if (mrelementdefrep instanceof MRTDSMessageSetRep) {
      mrClassType = MRTDSMessageRep.class;
    }
    else {
      return null;
    }

    return getOrCreateMRMessageRep(mrelementdefrep, msg, mrClassType);
  }

  /**
   * Returns the MRInclusionRep of the specified type from include, creating and adding one if none
   * is found. Returns null if include is null.
   * 
   * @param mrelementdefrep
   * @param include
   * @param mrClassType
   * @return The found or created inclusion rep unless the include is null.
   */
  public final MRInclusionRep getOrCreateMRInclusionRep(MRMessageSetRep mrelementdefrep,
                                                        MRBaseInclude include, Class mrClassType) {
    // Checked first because the lookup would read the rep list from a null include.
    if (include == null) {
      return null;
    }

    // get MRInclusionRep of that type, with same name from store
    List mrRepList = include.getMRInclusionRep();
    MRInclusionRep mrRep = getMRInclusionRep(mrRepList, mrClassType, mrelementdefrep);
    // Returning the found rep avoids adding a second inclusion rep of the same kind and name.
    if (mrRep != null) {
      return mrRep;
    }
    // create a new MRInclusionRep if one can't be found
    return (createAndAddMRInclusionRep(mrelementdefrep, include, mrClassType));
  }

  /**
   * Returns the MRInclusionRep of include matching the type of mrelementdefrep, creating and
   * adding one if none is found.
   * 
   * @param mrelementdefrep
   * @param include
   * @return The found or created inclusion rep unless the include is null.
   */
  public final MRInclusionRep getOrCreateMRInclusionRep(MRMessageSetRep mrelementdefrep,
                                                        MRBaseInclude include) {
    // determine the class type of reps to look for/create
    Class mrClassType;
    // A null or unsupported message set rep returns null before any lookup or creation.
    if (mrelementdefrep instanceof MRCWFMessageSetRep) {
      mrClassType = MRCWFInclusionRep.class;
    }
    else if (mrelementdefrep instanceof MRXMLMessageSetRep) {
      mrClassType = MRXMLInclusionRep.class;
    }
    else if (mrelementdefrep instanceof MRTDSMessageSetRep) {
      mrClassType = MRTDSInclusionRep.class;
    }
    else {
      return null;
    }

    return getOrCreateMRInclusionRep(mrelementdefrep, include, mrClassType);
  }

  /**
   * Returns the MRStructureRep of the specified type from the message structure, creating and
   * adding one if none is found. Returns null if the message structure is null.
   * 
   * @param mrelementdefrep
   * @param messstruct
   * @param mrClassType
   * @return The found or created structure rep unless the message structure is null.
   */
  public final MRStructureRep getOrCreateMRStructureRep(MRMessageSetRep mrelementdefrep,
                                                        MRBaseStructure messstruct, Class mrClassType) {
    // Checked first because the lookup would read the rep list from a null structure.
    if (messstruct == null) {
      return null;
    }

    // get MRStructureRep of that type, with same name from store
    List mrRepList = messstruct.getMRStructureRep();
    MRStructureRep mrRep = getMRStructureRep(mrRepList, mrClassType, mrelementdefrep);
    if (mrRep != null) {
      return mrRep;
    }
    // create a new MRStructureRep if one can't be found
    return (createAndAddMRStructureRep(mrelementdefrep, messstruct, mrClassType));
  }

  /**
   * Returns the MRStructureRep of the message structure matching the type of mrelementdefrep,
   * creating and adding one if none is found.
   * 
   * @param mrelementdefrep
   * @param messstruct
   * @return The found or created structure rep unless the message structure is null.
   */
  public final MRStructureRep getOrCreateMRStructureRep(MRMessageSetRep mrelementdefrep,
                                                        MRBaseStructure messstruct) {
    // determine the class type of reps to look for/create
    Class mrClassType;
    // Only CWF, XML and TDS map here; a language structure rep can only be obtained through the
    // overload that takes the class.
    if (mrelementdefrep instanceof MRCWFMessageSetRep) {
      mrClassType = MRCWFStructureRep.class;
    }
    else if (mrelementdefrep instanceof MRXMLMessageSetRep) {
      mrClassType = MRXMLStructureRep.class;
    }
    else if (mrelementdefrep instanceof MRTDSMessageSetRep) {
      mrClassType = MRTDSStructureRep.class;
    }
    else {
      return null;
    }

    return getOrCreateMRStructureRep(mrelementdefrep, messstruct, mrClassType);
  }

  /**
   * Returns the MRElementRep of the specified type from the mr element, creating and adding one if
   * none is found. Returns null if the mr element is null.
   * 
   * @param mrelementdefrep
   * @param mrelement
   * @param mrClassType
   * @param xsdTypeDef
   * @return The found or created element rep unless the mr element is null.
   */
  public final MRElementRep getOrCreateMRElementRep(MRMessageSetRep mrelementdefrep,
                                                    MRBaseElement mrelement, Class mrClassType,
                                                    XSDTypeDefinition xsdTypeDef) {
    // Checked first because the lookup would read the rep list from a null element.
    if (mrelement == null) {
      return null;
    }

    // get MRElementRep of that type, with same name from store
    List mrRepList = mrelement.getMRElementRep();
    MRElementRep mrRep = getMRElementRep(mrRepList, mrClassType, mrelementdefrep);
    if (mrRep != null) {
      return mrRep;
    }
    // create a new MRElementRep if one can't be found
    return createAndAddMRElementRep(mrelementdefrep, mrelement, mrClassType, xsdTypeDef);
  }

  /**
   * Returns the MRElementRep of the mr element matching the type of mrelementdefrep, creating and
   * adding one if none is found.
   * 
   * @param mrelementdefrep
   * @param mrelement
   * @param xsdTypeDef
   * @return The found or created element rep unless the mr element is null.
   */
  public final MRElementRep getOrCreateMRElementRep(MRMessageSetRep mrelementdefrep,
                                                    MRBaseElement mrelement, XSDTypeDefinition xsdTypeDef) {
    // determine the class type of reps to look for/create
    Class mrClassType;

    // A null or unsupported message set rep returns null before any lookup or creation.
    if (mrelementdefrep instanceof MRCWFMessageSetRep) {
      mrClassType = MRCWFElementRep.class;
    }
    else if (mrelementdefrep instanceof MRXMLMessageSetRep) {
      mrClassType = MRXMLElementRep.class;
    }
    else if (mrelementdefrep instanceof MRTDSMessageSetRep) {
      mrClassType = MRTDSElementRep.class;
    }
    else {
      return null;
    }

    return getOrCreateMRElementRep(mrelementdefrep, mrelement, mrClassType, xsdTypeDef);
  }

  /**
   * Creates a message rep of the specified type and adds it to msg, if msg is not null.
   * 
   * @param mrelementdefrep
   * @param msg
   * @param mrClassType
   * @return The created message rep unless the msg is null.
   */
  public final MRMessageRep createAndAddMRMessageRep(MRMessageSetRep mrelementdefrep, MRMessage msg,
                                                     Class mrClassType) {

    // A null message yields null and nothing is created.
    if (msg != null) {
      // If mrClassType is unsupported this is null, and the cast below throws when mrelementdefrep
      // is not null; with a null mrelementdefrep, null is added to the list.
      MRMessageRep newMRRep = createMRMessageRep(mrClassType);
      // Defaults are set before adding so the rep is complete when it joins the message's list; a
      // null mrelementdefrep leaves it without defaults, and such a rep can then never be found by
      // name.
      if (mrelementdefrep != null) {
        ((MRBaseRep) newMRRep).setMessageSetDefaults(mrelementdefrep);
      }
      //    Add to msg.
      msg.getMRMessageRep().add(newMRRep);
      return newMRRep;
    }
    return null;
  }

  /**
   * Creates a message rep matching the type of mrelementdefrep and adds it to msg, if msg is not
   * null.
   * 
   * @param mrelementdefrep
   * @param msg
   * @return The created message rep unless the msg is null.
   */
  public final MRMessageRep createAndAddMRMessageRep(MRMessageSetRep mrelementdefrep, MRMessage msg) {
    // determine the class type of reps to look for/create
    Class mrClassType;
    // Reps are created only for the three supported formats; otherwise nothing is added and null
    // is returned.
    if (mrelementdefrep instanceof MRCWFMessageSetRep) {
      mrClassType = MRCWFMessageRep.class;
    }
    else if (mrelementdefrep instanceof MRXMLMessageSetRep) {
      mrClassType = MRXMLMessageRep.class;
    }
    else if (mrelementdefrep instanceof MRTDSMessageSetRep) {
      mrClassType = MRTDSMessageRep.class;
    }
    else {
      return null;
    }

    return createAndAddMRMessageRep(mrelementdefrep, msg, mrClassType);
  }

  /**
   * Creates an inclusion rep of the specified type and adds it to the include, if include is not
   * null.
   * 
   * @param mrelementdefrep
   * @param include
   * @param mrImportDefType
   * @return The created inclusion rep unless the include is null.
   */
  public final MRInclusionRep createAndAddMRInclusionRep(MRMessageSetRep mrelementdefrep,
                                                         MRBaseInclude include, Class mrImportDefType) {
    // A null include yields null and nothing is created.
    if (include != null) {
      MRInclusionRep newRep = createMRInclusionRep(mrImportDefType);
      // Setting the defaults links the new rep to this message set rep, which is what the name
      // lookup later matches on.
      if (mrelementdefrep != null) {
        ((MRBaseRep) newRep).setMessageSetDefaults(mrelementdefrep);
      }
      //    Add to include.
      include.getMRInclusionRep().add(newRep);
      return newRep;
    }
    return null;
  }

  /**
   * Creates an inclusion rep matching the type of mrelementdefrep and adds it to the include, if
   * include is not null.
   * 
   * @param mrelementdefrep
   * @param include
   * @return The created inclusion rep unless the include is null.
   */
  public final MRInclusionRep createAndAddMRInclusionRep(MRMessageSetRep mrelementdefrep,
                                                         MRBaseInclude include) {
    // determine the class type of reps to look for/create
    Class mrClassType;
    if (mrelementdefrep instanceof MRCWFMessageSetRep) {
      mrClassType = MRCWFInclusionRep.class;
    }
    else if (mrelementdefrep instanceof MRXMLMessageSetRep) {
      mrClassType = MRXMLInclusionRep.class;
    }
    else if (mrelementdefrep instanceof MRTDSMessageSetRep) {
      mrClassType = MRTDSInclusionRep.class;
    }
    else {
      return null;
    }

    return createAndAddMRInclusionRep(mrelementdefrep, include, mrClassType);
  }

  /**
   * Creates a structure rep of the specified type and adds it to the message structure, if the
   * message structure is not null.
   * 
   * @param mrelementdefrep
   * @param messstruct
   * @param mrClassType
   * @return The created structure rep unless the message structure is null.
   */
  public final MRStructureRep createAndAddMRStructureRep(MRMessageSetRep mrelementdefrep,
                                                         MRBaseStructure messstruct, Class mrClassType) {
    // A null structure yields null and nothing is created.
    if (messstruct != null) {
      MRStructureRep newMRRep = createMRStructureRep(mrClassType);
      // Setting the defaults links the new rep to this message set rep, which is what the name
      // lookup later matches on.
      if (mrelementdefrep != null) {
        ((MRBaseRep) newMRRep).setMessageSetDefaults(mrelementdefrep);
      }
      //    Add to mess struct.
      messstruct.getMRStructureRep().add(newMRRep);
      return newMRRep;
    }
    return null;
  }

  /**
   * Creates a structure rep matching the type of mrelementdefrep and adds it to the message
   * structure, if the message structure is not null.
   * 
   * @param mrelementdefrep
   * @param messstruct
   * @return The created structure rep unless the message structure is null.
   */
  public final MRStructureRep createAndAddMRStructureRep(MRMessageSetRep mrelementdefrep,
                                                         MRBaseStructure messstruct) {
    // determine the class type of reps to look for/create
    Class mrClassType = null;
    // Only CWF, XML and TDS map here; anything else returns null without creating a rep.
    if (mrelementdefrep instanceof MRCWFMessageSetRep) {
      mrClassType = MRCWFStructureRep.class;
    }
    else if (mrelementdefrep instanceof MRXMLMessageSetRep) {
      mrClassType = MRXMLStructureRep.class;
    }
    else if (mrelementdefrep instanceof MRTDSMessageSetRep) {
      mrClassType = MRTDSStructureRep.class;
    }
    else {
      return null;
    }

    return createAndAddMRStructureRep(mrelementdefrep, messstruct, mrClassType);
  }

  /**
   * Creates an element rep of the specified type and adds it to the mr element, if the mr element
   * is not null.
   * 
   * @param mrelementdefrep
   * @param mrelement
   * @param mrclasstype
   * @param xsdTypeDef
   * @return The created element rep unless the mr element is null.
   */
  public final MRElementRep createAndAddMRElementRep(MRMessageSetRep mrelementdefrep,
                                                     MRBaseElement mrelement, Class mrclasstype,
                                                     XSDTypeDefinition xsdTypeDef) {
    // A null element yields null and nothing is created.
    if (mrelement != null) {
      // xsdTypeDef is used only for the XML and TDS kinds; the CWF rep comes straight from the
      // model factory and ignores it.
      MRElementRep newMRRep = createMRElementRep(mrclasstype, xsdTypeDef);
      // Setting the defaults links the new rep to this message set rep, which is what the name
      // lookup later matches on.
      if (mrelementdefrep != null) {
        ((MRBaseRep) newMRRep).setMessageSetDefaults(mrelementdefrep);
      }
      //    Add to mr element.
      mrelement.getMRElementRep().add(newMRRep);
      return newMRRep;
    }
    return null;
  }

  /**
   * Creates an element rep matching the type of mrelementdefrep and adds it to the mr element, if
   * the mr element is not null.
   * 
   * @param mrelementdefrep
   * @param mrelement
   * @param xsdTypeDef
   * @return The created element rep unless the mr element is null.
   */
  public final MRElementRep createAndAddMRElementRep(MRMessageSetRep mrelementdefrep,
                                                     MRBaseElement mrelement, XSDTypeDefinition xsdTypeDef) {
    // determine the class type of reps to look for/create
    Class mrClassType = null;
    // Only CWF, XML and TDS map here; anything else returns null without creating a rep.
    if (mrelementdefrep instanceof MRCWFMessageSetRep) {
      mrClassType = MRCWFElementRep.class;
    }
    else if (mrelementdefrep instanceof MRXMLMessageSetRep) {
      mrClassType = MRXMLElementRep.class;
    }
    else if (mrelementdefrep instanceof MRTDSMessageSetRep) {
      mrClassType = MRTDSElementRep.class;
    }
    else {
      return null;
    }

    return createAndAddMRElementRep(mrelementdefrep, mrelement, mrClassType, xsdTypeDef);
  }
}
