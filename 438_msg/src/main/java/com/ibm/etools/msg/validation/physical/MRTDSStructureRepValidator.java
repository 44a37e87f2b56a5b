/*
 * Checks the tagged/delimited (TDS) physical representation of a structure and of each of its
 * members against one message set's TDS format, and returns every problem found as a list of
 * MSGDiagnostic objects. validate first checks the structure's own settings: data element
 * separation, delimiter, group indicator and terminator, tag length, tag/data separator, content
 * and composition. It then walks the particles of the model group and sends local groups, group
 * references, element declarations (with their substitution members) and wildcards to the private
 * helpers, which each build a new list that validate merges into its result. One
 * AlternateBooleanTracker is shared by the member walk and the simple-feature checks, and it is
 * read once at the end for the TLOG messaging-standard rule. Data element separations and logical
 * types are compared as integer codes produced by MSDPhysicalFormatValidator.
 */
package com.ibm.etools.msg.validation.physical;

import com.ibm.etools.msg.coremodel.MRBase;
import com.ibm.etools.msg.coremodel.MRBaseElement;
import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.MRBaseStructure;
import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRGroupRef;
import com.ibm.etools.msg.coremodel.MRLocalGroup;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.MRSimpleTypeMapper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDElementAppInfoHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDGeneralHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep;
import com.ibm.etools.msg.msgmodel.MRMessagingStandardKind;
import com.ibm.etools.msg.msgmodel.MRTDSElementRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.WMQI21Helper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRBaseTDSElementRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRTDSElementRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRTDSInclusionRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRTDSPhysicalRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRTDSStructureRepHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
import com.ibm.etools.msg.validation.TaskListMessages;
import com.ibm.etools.msg.validation.diagnostic.DiagnosticFactory;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * Validates the TDS physical representation on an MRStructure
 */
class MRTDSStructureRepValidator {

  public static final String copyright =
    "Licensed Material - Property of Northwind Labs 5724-E11, 5724-E26 " //$NON-NLS-1$
      + "(c)Copyright Northwind Labs 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
      + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
      + "duplication or disclosure restricted by GSA " //$NON-NLS-1$
      + "ADP Schedule Contract with Northwind Labs"; //$NON-NLS-1$

  /**
   * Trace component for this class, used here only to log particle content that matches none of
   * the handled kinds.
   */
  private final static MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MRTDSStructureRepValidator.class, "WBIMessageModel"); //$NON-NLS-1$

  /**
   * Validate a structure's TDS representation
   */
  static List validate(MRTDSMessageSetRep mrTDSMsetRep,
                      MRTDSStructureRepHelper mrTDSStructureRepHelper,
                      XSDModelGroup modelGroup,
                      MRBaseStructure mrBaseStructure,
                      String composition,
                      XSDConcreteComponent xsdConcreteComponent) {

    // Holds every diagnostic for the structure and its members; entries are only added and never
    // removed, so one problem can yield several diagnostics.
    List result = new ArrayList();

    // The format name is passed as the first message insert of almost every diagnostic and as the
    // format argument to DiagnosticFactory.
    String tdsWireFormatName = mrTDSMsetRep.getName();

    /* 
     * Validate Data Element Separation and deprecated DES
     */

    String structureDES = mrTDSStructureRepHelper.getStringDataElementSeparation(xsdConcreteComponent);

    // The structure's data element separation as an integer code; every later switch and the
    // nested-separation checks on child groups and members branch on this code rather than on the
    // string.
    int mrmStructureDES= MSDPhysicalFormatValidator.mapDataElementSeparatorToInt(structureDES);

    // Code 6 yields TASK704W marked as deprecated, but validation goes on and the later code-6
    // checks still run for the same structure.
    if (mrmStructureDES == 6) {
    	MSGDiagnostic msgDiagnostic = DiagnosticFactory.createErrorPhysicalRepDiagnostic(xsdConcreteComponent, tdsWireFormatName,
              "TASK704W", new Object[]{tdsWireFormatName}); //$NON-NLS-1$
    	msgDiagnostic.setDeprecated(true);
    	result.add(msgDiagnostic);
    
    }

    /* 
     * Validate strings
     */

    String delimiter = mrTDSStructureRepHelper.getDelimiter();

    /*
     * suppressAbsentElementDelimiters 
     */

    String suppressDelimiters = mrTDSStructureRepHelper.getStringSuppressAbsentElementDelimiters();

    /* 
     * delimiter
     */

    if (!MSDPhysicalFormatValidator.validateMnemonic(delimiter, 0)) {
      // TASK560 is shared by every property that must be a valid mnemonic; the second insert names
      // the property (TASK557.6 here, 557.1 for group indicator, 557.2 for group terminator, 557.3
      // for tag/data separator, 557.8 for repeating delimiter).
      result.add(
        DiagnosticFactory.createPhysicalRepDiagnostic(
          xsdConcreteComponent,
          2,
          tdsWireFormatName,
          "TASK560", //$NON-NLS-1$
          new Object[] { tdsWireFormatName, TaskListMessages.getInstance().getString("TASK557.6")})); //$NON-NLS-1$
    }

    /*
     * Check the composition and the delimiter against the data element separation
     */

    switch (mrmStructureDES) {

      // Code 0 is only allowed with the "message" composition; a null composition is not checked
      // here, while any other composition yields TASK565.
      case 0 :
        if (composition != null && !composition.equals("message")) { //$NON-NLS-1$
          result.add(
            DiagnosticFactory.createPhysicalRepDiagnostic(
              xsdConcreteComponent,
              2,
              tdsWireFormatName,
              "TASK565", //$NON-NLS-1$
              new Object[] { tdsWireFormatName}));
        }

        break;

      // Codes 3 and 4 need a delimiter; an empty or null structure delimiter falls back to the
      // message set's delimiter, and TASK578 is raised only when both are empty or null.
      case 3 :
      case 4 :
        if (delimiter == null || delimiter.equals("")) { //$NON-NLS-1$
          /* Check to see if the parent's tdswireformat has the delimiter  */
          
          String msetDelimiter = mrTDSMsetRep.getDelimiter();
          
          // Only the message set value is consulted as a fallback, so a structure with no
          // delimiter under a message set that has one gets no diagnostic here.
          if (msetDelimiter == null || msetDelimiter.equals("")) { //$NON-NLS-1$
            result.add(
              DiagnosticFactory.createPhysicalRepDiagnostic(
                xsdConcreteComponent,
                2,
                tdsWireFormatName,
                "TASK578", //$NON-NLS-1$
                new Object[] { tdsWireFormatName}));
          }
        }
        break;
      default :
        break;

    }

    // The converse of case 0: a "message" composition with any code other than 0 yields TASK584,
    // whose inserts carry the localised enum names for the composition and the expected
    // separation.
    if (composition != null && composition.equals("message") && //$NON-NLS-1$
    	(mrmStructureDES < 0 || mrmStructureDES != 0)) {

        /*
         * A message composition must have the undefined data element separation.
         */
         
        result.add(
            DiagnosticFactory.createPhysicalRepDiagnostic(
                xsdConcreteComponent,
                2,
                tdsWireFormatName,
                "TASK584", //$NON-NLS-1$
                new Object[] { tdsWireFormatName, 
	                           MSGUtilitiesPlugin.getMSGEMFEnumString("message"), //$NON-NLS-1$
	                           MSGUtilitiesPlugin.getMSGEMFEnumString("Undefined") })); //$NON-NLS-1$
    }

    // Group indicator and group terminator are optional strings, but when present must pass the
    // same mnemonic check as the delimiter.
    String groupIndicator = mrTDSStructureRepHelper.getGroupIndicator();

    if (!MSDPhysicalFormatValidator.validateMnemonic(groupIndicator, 0)) {

      /*
       *  must be a valid function mnemonic
       */
      result.add(
        DiagnosticFactory.createPhysicalRepDiagnostic(
          xsdConcreteComponent,
          2,
          tdsWireFormatName,
          "TASK560", //$NON-NLS-1$
          new Object[] { tdsWireFormatName, TaskListMessages.getInstance().getString("TASK557.1")})); //$NON-NLS-1$
    }

    String groupTerminator = mrTDSStructureRepHelper.getGroupTerminator();

    if (!MSDPhysicalFormatValidator.validateMnemonic(groupTerminator, 0)) {

      /*
       *  must be a valid function mnemonic
       */
      result.add(
        DiagnosticFactory.createPhysicalRepDiagnostic(
          xsdConcreteComponent,
          2,
          tdsWireFormatName,
          "TASK560", //$NON-NLS-1$
          new Object[] { tdsWireFormatName, TaskListMessages.getInstance().getString("TASK557.2")})); //$NON-NLS-1$
    }

    // The tag/data separator is checked for mnemonic validity here; whether it may be combined
    // with a tag length is decided in the switch below.
    String tagDataSeparator = mrTDSStructureRepHelper.getTagDataSeparator();

    if (!MSDPhysicalFormatValidator.validateMnemonic(tagDataSeparator, 0)) {

      /*
       *  must be a valid function mnemonic
       */
      result.add(
        DiagnosticFactory.createPhysicalRepDiagnostic(
          xsdConcreteComponent,
          2,
          tdsWireFormatName,
          "TASK560", //$NON-NLS-1$
          new Object[] { tdsWireFormatName, TaskListMessages.getInstance().getString("TASK557.3")})); //$NON-NLS-1$
    }

    /* 
     * Validate Lengths 
     */

    Integer tagLength = mrTDSStructureRepHelper.getTagLength();

    // A null tag length is not checked; a set value must lie between 0 and 254 inclusive, so 255
    // or -1 yields TASK561.
    if (tagLength != null) {
      if (tagLength.intValue() < 0 || tagLength.intValue() > 254) {
        result.add(
          DiagnosticFactory.createPhysicalRepDiagnostic(
            xsdConcreteComponent,
            2,
            tdsWireFormatName,
            "TASK561", //$NON-NLS-1$
            new Object[] { tdsWireFormatName }));
      }
    }

    /*
     * tag length and tag/data separator are only 
     * checked for tagged data element separations
     */

    String content = mrBaseStructure.getContent().getName();

    // Content is read before this switch because both this switch and the closed-content switch
    // below use it, as does the TLOG check at the end.
    switch (mrmStructureDES) {

      // ---------------------------------------------
      // Put cases that need content closed first
      // ---------------------------------------------

      case 2 :
        
        // Code 2 also rejects "open" content with TASK581 before falling through to the tag checks
        // shared with codes 1 and 7.
        if (content.equals("open")) { //$NON-NLS-1$
            result.add(
              DiagnosticFactory.createPhysicalRepDiagnostic(
                xsdConcreteComponent,
                2,
                tdsWireFormatName,
                "TASK581", //$NON-NLS-1$
                new Object[] { tdsWireFormatName, structureDES, content }));
        }

        // ---------------------------------------------
        // fall through to drop to next case
        // ---------------------------------------------

      case 1 :
      case 7 :

        // Under codes 1, 2 and 7 a structure may not set both a tag length and a non-empty
        // tag/data separator; having both yields TASK579.
        if (tagLength != null) {
          if (tagDataSeparator != null && !tagDataSeparator.equals("")) { //$NON-NLS-1$
            result.add(
              DiagnosticFactory.createPhysicalRepDiagnostic(
                xsdConcreteComponent,
                2,
                tdsWireFormatName,
                "TASK579", //$NON-NLS-1$
                new Object[] { tdsWireFormatName }));
          }
        }

        // When the structure sets neither, the message set's tag length and separator act as
        // substitutes; for example a structure with neither under a message set with tag length 3
        // raises nothing.
        if (tagLength == null && (tagDataSeparator == null || tagDataSeparator.equals("") )) { //$NON-NLS-1$

          // look at the parent as a substitute.

          Integer msetTagLength = mrTDSMsetRep.getTagLength();
          String msetTagDataSeparator = mrTDSMsetRep.getTagDataSeparator();

          // TASK580 is raised only when neither the structure nor the message set supplies a tag
          // length or separator.
          if (msetTagLength == null && (msetTagDataSeparator == null || msetTagDataSeparator.equals("") )) { //$NON-NLS-1$
			  result.add(
				DiagnosticFactory.createPhysicalRepDiagnostic(
				  xsdConcreteComponent,
				  2,
				  tdsWireFormatName,
				  "TASK580", //$NON-NLS-1$
				  new Object[] { tdsWireFormatName,structureDES }));
          }
        }

        break;

      // Every code not handled above, including codes 0, 3, 4, 5, 6 and 8, gets only the wildcard
      // check; getWildcards is called with the model group, which may be null here because the
      // null return comes later.
      default :
        // warn when part of the structure is represented by a wildcard
        boolean containsWildCard = MSDPhysicalFormatValidator.getWildcards(modelGroup, null, null);
    	if (containsWildCard)
        {
            // The wildcard diagnostic needs only the format name as insert and is created with
            // severity argument 1, unlike the 2 used by most diagnostics in this method.
            final String [] inserts = { tdsWireFormatName };
            result.add(DiagnosticFactory.createPhysicalRepDiagnostic(xsdConcreteComponent,
                                                                     1,
                                                                     tdsWireFormatName,
                                                                     "TASK806W", //$NON-NLS-1$
                                                                     inserts));
        }
    	
        break;

    }

    /*
     * Recommend 'closed' content for these data element separations
     */

    switch (mrmStructureDES) {

      // Codes 3, 4, 5, 6 and 8 each get the closed-content and composition checks, both raised
      // with severity argument 1.
      case 3 :
      case 4 :
      case 5 :
      case 6 :
      case 8 :

        // Any content name other than "closed" yields TASK808W carrying the separation string and
        // the actual content name as inserts.
        if (!content.equals("closed")) { //$NON-NLS-1$
          result.add(
            DiagnosticFactory.createPhysicalRepDiagnostic(
              xsdConcreteComponent,
              1,
              tdsWireFormatName,
              "TASK808W", //$NON-NLS-1$
              new Object[] { tdsWireFormatName, structureDES, content }));
        }

        /*
         * Warn about unordered and all compositions
         */
        if(composition != null &&
           (composition.equals("all") || //$NON-NLS-1$
           composition.equals("unorderedSet"))) { //$NON-NLS-1$
            // The "all" and "unorderedSet" compositions are reported with TASK614 under these
            // separations; other or null compositions pass.
            result.add(
              DiagnosticFactory.createPhysicalRepDiagnostic(
                  xsdConcreteComponent,
                  1,
                  tdsWireFormatName,
                  "TASK614", //$NON-NLS-1$
                  new Object[] { tdsWireFormatName, structureDES, composition }));
        }

        break;

      default :
        break;

    }

    // check children as well

   if (modelGroup == null)
     {
      // Without a model group only structure-level diagnostics are returned, so the member walk
      // and the TLOG alternate-boolean check at the end are both skipped.
      return result;
     }
   

    // The tracker records across the whole member walk whether alternate-boolean members were
    // counted and whether any other kind of member was seen; groups, group references, wildcards,
    // substitution groups, embedded simple types, repeating elements and most simple features call
    // setOtherFound.
    AlternateBooleanTracker altBoolTracker = AlternateBooleanTracker.getAlternateBooleanTracker();

    // Particles are visited in model-group order; each branch ends with continue, so content that
    // is none of the four handled kinds reaches the trace call.
    for (Iterator members = modelGroup.getContents().iterator(); members.hasNext();) {

      XSDParticle particle = (XSDParticle) members.next();

      Object childObject = particle.getContent();

      // A nested local group is checked for its length reference, its separation against the
      // parent's, its data pattern under code 8 and its repeats.
      if (childObject instanceof XSDModelGroup) {

        altBoolTracker.setOtherFound();

        XSDModelGroup childModelGroup = (XSDModelGroup) childObject;
	// The MR object comes from the mapper of the child group's own schema;
	// getOrCreateAndAddMRLocalGroup adds a local group to the model if none exists yet, so
	// validation can change the model.
	MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(childModelGroup.getSchema());
        MRMapperHelper mapper = adapter.getMRMapperHelper();
        MRLocalGroup mrGroup = mapper.getOrCreateAndAddMRLocalGroup(childModelGroup);
        
      
        // structure representation
 		MRTDSPhysicalRepHelper childMRTDSPhysicalRepHelper = new MRTDSPhysicalRepHelper(MRMsgCollectionAdapter.getMRMsgCollectionAdapter(xsdConcreteComponent.getSchema()).getMRMsgCollection());
   
 		// Unlike the mapper above, this physical rep helper is built on the message collection of
 		// the structure's schema, and it yields both the structure rep and the inclusion rep of
 		// the nested group for this message set.
 		MRTDSStructureRepHelper childMRTDSStructureRepHelper = childMRTDSPhysicalRepHelper.getMRTDSStructureRepHelper(mrGroup,mrTDSMsetRep);
        
 		// inclusion representation
 		MRTDSInclusionRepHelper repHelper = childMRTDSPhysicalRepHelper.getMRTDSInclusionRepHelper(mrGroup,mrTDSMsetRep);
        // A length reference set on the group's inclusion rep must point to an integer element
        // visible from the group.
        XSDFeature lengthReference = repHelper.getMRTDSInclusionRep().getLengthReference();
        
        // validate length reference
        
        if (null != lengthReference) {
        	 // The candidates are the integer elements above the group or in its scope; a
        	 // reference outside that list yields TASK605 on the child group, not on the parent
        	 // structure.
        	 List candidateTargets = 
                 XSDHelper.getXSDGeneralUtil().getAllIntegerElementsAboveAndInTheSameScope(childModelGroup);
        	 if (! candidateTargets.contains(lengthReference)) {
               result.add(
                  DiagnosticFactory.createPhysicalRepDiagnostic(
                  childModelGroup,
                  2,
                  tdsWireFormatName,
                  "TASK605", //$NON-NLS-1$
                  new Object[] { tdsWireFormatName}));
           }
        }
        
        // The child's separation is read from its own structure rep and turned into a code so the
        // nesting rule can compare parent and child codes.
        String childDES = childMRTDSStructureRepHelper.getStringDataElementSeparation(childModelGroup);
        int mrmChildDES = MSDPhysicalFormatValidator.mapDataElementSeparatorToInt(childDES);
        
        // An invalid parent/child pairing yields TASK611, which reports both separation strings
        // and is attached to the child group.
        if (!MSDPhysicalFormatValidator.validNestedDataElementSeparator(mrmStructureDES,mrmChildDES)) {
        
           result.add(
              DiagnosticFactory.createPhysicalRepDiagnostic(
              childModelGroup,
              2,
              tdsWireFormatName,
              "TASK611", //$NON-NLS-1$
              new Object[] { tdsWireFormatName, structureDES, childDES}));
        }
        

        // Under code 8 each nested group must carry a valid data pattern on its inclusion rep; the
        // name insert is empty because a local group has no name.
        if (mrmStructureDES == 8) {
            result.addAll(validateCommonDataPattern(
                tdsWireFormatName, "", //$NON-NLS-1$
                childModelGroup, repHelper.getMRTDSInclusionRep().getDataPattern(), 
                TaskListMessages.getInstance().getString("TASK500.6"))); //$NON-NLS-1$
        }

        // Groups pass a null length, so under code 4 only the length reference can lift the
        // repeating-delimiter rule in validateCommonRepeats.
        result.addAll(validateCommonRepeats(
          mrTDSMsetRep, 
          "", //$NON-NLS-1$
          childModelGroup, 
          structureDES, 
          particle.getMaxOccurs(), 
          delimiter, 
          suppressDelimiters, 
          lengthReference, 
          null, //length 
          repHelper.getRepeatingElementDelimiter(particle), 
          TaskListMessages.getInstance().getString("TASK500.6"))); //$NON-NLS-1$

        // Skips the element and wildcard tests below, which cannot match a model group.
        continue; // next child
      } // if childObject instanceof XSDModelGroup
      
      // A group reference is checked for its length reference on the reference's inclusion rep,
      // and then, through the group definition it resolves to, for separation, data pattern and
      // repeats.
      if (childObject instanceof XSDModelGroupDefinition) {

        altBoolTracker.setOtherFound();

        XSDModelGroupDefinition groupRef = (XSDModelGroupDefinition) childObject;
		MRMsgCollectionAdapter adapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(groupRef.getSchema());
        MRMapperHelper mapper = adapter.getMRMapperHelper();
        // The MR group reference and the physical rep helper both come from the reference's own
        // schema.
        MRGroupRef mrGroupRef = mapper.getOrCreateAndAddMRGroupRef(groupRef);

		MRTDSPhysicalRepHelper mrTDSPhysicalRepHelper = new MRTDSPhysicalRepHelper(adapter.getMRMsgCollection());
        
        // inclusion representation
   	    MRTDSInclusionRepHelper repHelper = mrTDSPhysicalRepHelper.getMRTDSInclusionRepHelper(mrGroupRef,mrTDSMsetRep);
        XSDFeature lengthReference = repHelper.getMRTDSInclusionRep().getLengthReference();
        
        // validate length reference
        
        if (null != lengthReference) {
           // Same scope rule as for local groups, but the diagnostic is TASK607 and carries the
           // resolved group's name.
           List candidateTargets = 
               XSDHelper.getXSDGeneralUtil().getAllIntegerElementsAboveAndInTheSameScope(groupRef);
      	   if (! candidateTargets.contains(lengthReference)) {
             result.add(
                DiagnosticFactory.createPhysicalRepDiagnostic(
                groupRef,
                2,
                tdsWireFormatName,
                "TASK607", //$NON-NLS-1$
                new Object[] { tdsWireFormatName, groupRef.getResolvedModelGroupDefinition().getName()}));
         }
      }
      	
    // -------------------------------------------------------------------
   
    // resolve the group definition
	XSDModelGroupDefinition resolvedGroup = groupRef.getResolvedModelGroupDefinition();
      
    // Only a resolved group that has a container and lies in a schema gets the separation, pattern
    // and repeats checks; otherwise control reaches the continue below with only the
    // length-reference check done.
    if (resolvedGroup.eContainer() != null) {
      
       final XSDSchema xsdSchema = resolvedGroup.getSchema();

       // if the group isn't inside a schema, we're not interested in validating
       if (xsdSchema != null) {
         
		  // The global group is mapped through the resolved group's schema, while its structure
		  // rep is read through the helper built on the reference's collection.
		  MRGlobalGroup mrGlobalGroup = MSDPhysicalFormatValidator.getMRMapperHelper(xsdSchema).getOrCreateAndAddMRGlobalGroup(resolvedGroup);
		  MRTDSStructureRepHelper childMRTDSStructureRepHelper = mrTDSPhysicalRepHelper.getMRTDSStructureRepHelper(mrGlobalGroup,mrTDSMsetRep);
		         
          String childDES = childMRTDSStructureRepHelper.getStringDataElementSeparation(resolvedGroup);

          int mrmChildDES = MSDPhysicalFormatValidator.mapDataElementSeparatorToInt(childDES);

          // The referenced group's separation must be a valid nesting inside the parent's, as for
          // local groups; the diagnostic is attached to the reference.
          if (!MSDPhysicalFormatValidator.validNestedDataElementSeparator(mrmStructureDES,mrmChildDES)) {

            result.add(
              DiagnosticFactory.createPhysicalRepDiagnostic(
                 groupRef,
                 2,
                 tdsWireFormatName,
                 "TASK611", //$NON-NLS-1$
                 new Object[] { tdsWireFormatName, structureDES, childDES }));
          }

          // Under code 8 the data pattern comes from the reference's inclusion rep and is labelled
          // with TASK500.5.
          if (mrmStructureDES == 8) {
              result.addAll(validateCommonDataPattern(
                  tdsWireFormatName, resolvedGroup.getName(), 
                  groupRef, repHelper.getMRTDSInclusionRep().getDataPattern(), 
                  TaskListMessages.getInstance().getString("TASK500.5"))); //$NON-NLS-1$
          }

          // Repeats are checked with the reference particle's maxOccurs and the reference's
          // repeating delimiter, named by the resolved group.
          result.addAll(validateCommonRepeats(
            mrTDSMsetRep, 
            resolvedGroup.getName(), 
            groupRef, 
            structureDES, 
            particle.getMaxOccurs(), 
            delimiter, 
            suppressDelimiters, 
            lengthReference, //lengthReference 
            null, //length,
            repHelper.getRepeatingElementDelimiter(particle), 
            TaskListMessages.getInstance().getString("TASK500.5"))); //$NON-NLS-1$

          continue; // next child
       }
    }
      
    continue; // next child
          	
      }

      // An element particle is validated through each entry of its substitution list, using the
      // occurrence counts, length reference and repeating delimiter of the referring element.
      if (childObject instanceof XSDElementDeclaration) {

        XSDElementDeclaration element = (XSDElementDeclaration) childObject;
        XSDElementDeclaration resolvedElement = element.getResolvedElementDeclaration();

        // Elements that resolve to a declaration without a container are skipped without any
        // diagnostic.
        if (resolvedElement.eContainer() == null)
            continue; // next child

        // The loop below validates each entry of this list; more than one entry marks the tracker
        // and, for codes other than 1, 2 and 7, yields TASK805W on the referring element.
        List substitutionGroup = MRValidationHelper.getSubstitutableElements(resolvedElement);
        int mm = substitutionGroup.size();
        if (mm > 1) {
           
           altBoolTracker.setOtherFound();

         if (mrmStructureDES != 1 && 
           
            mrmStructureDES != 7 && 
         
            mrmStructureDES != 2) {
            	
          MSGDiagnostic diagnostic =
                DiagnosticFactory.createErrorPhysicalRepDiagnostic(
                         element, tdsWireFormatName,
                        "TASK805W", //$NON-NLS-1$
                        new Object[]{tdsWireFormatName, resolvedElement.getName()});
          result.add(diagnostic);
         }
         
        }

	
        // Use the mapper helper from the element's schema to get a handle on the MR element
        
		MRMsgCollectionAdapter elementAdapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(element.getSchema());
		MRMsgCollectionAdapter resolvedElementAdapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(resolvedElement.getSchema());
		
  		MRTDSPhysicalRepHelper elementMRTDSPhysicalRepHelper = new MRTDSPhysicalRepHelper(elementAdapter.getMRMsgCollection());
  		MRTDSPhysicalRepHelper resolvedElementMRTDSPhysicalRepHelper = new MRTDSPhysicalRepHelper(resolvedElementAdapter.getMRMsgCollection());
  		
  		MRMapperHelper elementMapper = elementAdapter.getMRMapperHelper();
        MRMapperHelper resolvedElementMapper = resolvedElementAdapter.getMRMapperHelper();
 
        MRBase mrElement = elementMapper.getOrCreateAndAddMRObject(element);
        MRBaseElement mrResolvedElement = (MRBaseElement) resolvedElementMapper.getOrCreateAndAddMRObject(resolvedElement);
        
 		// The MR object of the element is cast to MRBaseInclude, so the element's mapper is
 		// expected to return an include-capable object for it.
 		MRTDSInclusionRepHelper elementInclusionRepHelper = elementMRTDSPhysicalRepHelper.getMRTDSInclusionRepHelper((MRBaseInclude) mrElement,mrTDSMsetRep);
  		MRTDSElementRepHelper resolvedElementMRTDSElementRepHelper = resolvedElementMRTDSPhysicalRepHelper.getMRTDSElementRepHelper(mrResolvedElement,mrTDSMsetRep);
        resolvedElementMRTDSElementRepHelper.getMRTDSElementRep();

        // The element came from particle.getContent, so its container is cast back to that
        // particle to read occurrences and the repeating delimiter.
        XSDParticle eContainer = (XSDParticle) element.eContainer();

        String repeatingElementDelimiter = elementInclusionRepHelper.getRepeatingElementDelimiter(eContainer);
        XSDFeature lengthReference = elementInclusionRepHelper.getMRTDSInclusionRep().getLengthReference(); 

        // Occurrences default to the particle's values; an embedded simple type replaces them with
        // the minOccurs and maxOccurs read from the element's annotation.
        int minOccurs = eContainer.getMinOccurs();
        int maxOccurs = eContainer.getMaxOccurs();

        // An embedded simple type takes its occurrences from the element's annotation
        if (WMQI21Helper.getInstance().isMRMEmbeddedSimpleType(resolvedElement)) {
           XSDElementAppInfoHelper annotationHelper = new XSDElementAppInfoHelper(resolvedElement.getSchema()); 

           minOccurs = annotationHelper.getMinOccurs(resolvedElement);
           maxOccurs = annotationHelper.getMaxOccurs(resolvedElement);
           altBoolTracker.setOtherFound();
        }
        else {
            minOccurs = eContainer.getMinOccurs();
            maxOccurs = eContainer.getMaxOccurs();
        }
        
        // Any maxOccurs other than 1, including -1 for unbounded and 0, counts as a
        // non-alternate-boolean member for the tracker.
        if (maxOccurs != 1) {
          altBoolTracker.setOtherFound();
        }
        
     /*
       * length reference must resolve to a numeric field which is at the same scope 
       * or above the currently validated object 
       */   
          
        if (null != lengthReference) {
             // Same scope rule as for groups; an out-of-scope reference yields TASK606 naming the
             // resolved element.
             List candidateTargets = 
                 XSDHelper.getXSDGeneralUtil().getAllIntegerElementsAboveAndInTheSameScope(element);
        	 
             if (! candidateTargets.contains(lengthReference)) {
               result.add(
                  DiagnosticFactory.createPhysicalRepDiagnostic(
                       element,
                       2,
                       tdsWireFormatName,
                       "TASK606", //$NON-NLS-1$
                       new Object[] { tdsWireFormatName, resolvedElement.getName()}));
             } 
          }
          
          // Each substitution member gets its own adapter, mapper and physical rep helper from its
          // own schema, because members can come from different schemas.
          for (Iterator iter = substitutionGroup.iterator();iter.hasNext();) {
              
           XSDElementDeclaration substitutionElement = (XSDElementDeclaration) iter.next(); 
               
		   MRMsgCollectionAdapter substitutionEltAdapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(substitutionElement.getSchema());
           MRMapperHelper substitutionEltMapper = substitutionEltAdapter.getMRMapperHelper();
           
  		   MRTDSPhysicalRepHelper substitutionEltMRTDSPhysicalRepHlpr = new MRTDSPhysicalRepHelper(substitutionEltAdapter.getMRMsgCollection());
  		   
  		 /*
           * always validate all the features of the resolvedFeature.
           * if the resolvedFeature contains a MRMBaseType above, 
           * we will pick up this MRMBaseType element and validate.
           * Validating the element itself will cause wrong validation 
           * for ComplexMember, due to no mrmbasetype exist there 
           */ 
  		   XSDElementDeclaration simpleContent = substitutionElement;
           XSDElementDeclaration basetypeElement = WMQI21Helper.getInstance().getMRMBaseTypeUnderElementWithMRMBaseType(substitutionElement);
           
           if (basetypeElement != null) {
        	  simpleContent = basetypeElement;
           }

           // The TDS element rep of the chosen simple content supplies tag, data pattern, length,
           // justification and padding to validateTDSSimpleMemberFeature.
           MRBaseElement mrSimpleContent = (MRBaseElement) substitutionEltMapper.getOrCreateAndAddMRObject(simpleContent);
           MRBaseTDSElementRepHelper scHelper = substitutionEltMRTDSPhysicalRepHlpr.getMRTDSElementRepHelper(mrSimpleContent,mrTDSMsetRep);
           MRBaseTDSElementRep scRep = scHelper.getMRBaseTDSElementRep();

           /*
            * get the simple type of the feature
            */

           ResolvedSimpleType resolvedFeatureType = MRValidationHelper.resolveSimpleType(substitutionElement);

           // A null resolved type skips the rest of this member, including the simple-element and
           // complex-element checks below.
           if (resolvedFeatureType == null) {
            continue;
           }

           // Only a resolved simple type gets the feature checks; an unresolved one just marks the
           // tracker and still falls to the type test below.
           if (resolvedFeatureType.isResolved()) {
            // Validate all features of the simple type

            result.addAll(
              validateTDSSimpleMemberFeature(
                mrTDSStructureRepHelper, 
                elementInclusionRepHelper, 
                scHelper,
                scRep, 
                substitutionElement,
                resolvedFeatureType.getSimpleType(),
                structureDES, 
                tdsWireFormatName,
                element,
                altBoolTracker));
           }
           else {
            altBoolTracker.setOtherFound();
           }
           
           // The length for the simple-element check comes from the substitution element's own
           // rep, not from the base-type element chosen above.
           MRBaseElement mrSubstitutionElement = (MRBaseElement) substitutionEltMapper.getOrCreateAndAddMRObject(substitutionElement);
           MRTDSElementRepHelper substitutionEltMRTDSEltRepHlpr = substitutionEltMRTDSPhysicalRepHlpr.getMRTDSElementRepHelper(mrSubstitutionElement,mrTDSMsetRep);
           
           XSDTypeDefinition elementType = substitutionElement.getType();

           // Any type definition that is not simple is cast to a complex type definition, and a
           // simple type is checked only when it resolved.
           if (elementType instanceof XSDSimpleTypeDefinition) {

            if (resolvedFeatureType.isResolved()) {

              // validate the format for this simple element

                 Integer length = substitutionEltMRTDSEltRepHlpr.getLength();

                 // The logical type code is derived from the resolved simple type, not from the
                 // declared type, and drives the boolean-length checks in
                 // validateTDSSimpleMemberElement.
                 String logicalType = MRSimpleTypeMapper.getInstance().getMRMSimpleType(resolvedFeatureType.getSimpleType());
                 int mrmLogicalType = MSDPhysicalFormatValidator.mapLogicalTypeToInt(logicalType);                

                 result.addAll(
                  validateTDSSimpleMemberElement(
                    mrTDSMsetRep,
                    substitutionElement,
                    element,
                    structureDES,
                    minOccurs,
                    maxOccurs,
                    mrmLogicalType, 
                    delimiter, 
                    suppressDelimiters, 
                    lengthReference, 
                    length, 
                    repeatingElementDelimiter));
                }
            }
           else {
           
             XSDComplexTypeDefinition elementComplexType = (XSDComplexTypeDefinition) elementType;
             
             // need to the mrtdselementrep for this element
             MRTDSElementRep substitutionEltMRTDSElementRep = substitutionEltMRTDSEltRepHlpr.getMRTDSElementRep();
             
             // Complex members are passed the structure's tag length, so their tags are compared
             // against the structure's setting rather than the message set's.
             result.addAll(validateTDSComplexMemberElement(mrTDSMsetRep,
                                                           substitutionEltMRTDSElementRep,
                                                           substitutionElement,
                                                           element,
                                                           elementComplexType,
                                                           maxOccurs,
                                                           tagLength,
                                                           structureDES,
                                                           delimiter,
                                                           suppressDelimiters,
                                                           lengthReference,
                                                           repeatingElementDelimiter));
           }
          }
        
        continue;
      } // is element
      
      // Wildcards get no checks of their own here; they only mark the tracker, which affects the
      // TLOG rule below.
      if (childObject instanceof XSDWildcard) {
    	  altBoolTracker.setOtherFound();
    	  continue;
      }
             
      // don't know what this is
      tc.info("Unknown object " + childObject); //$NON-NLS-1$

    } //for members

    /*
     * Dump out diagnostic for alt bool des
     */
    if (mrTDSMsetRep.getMessagingStandard().equals(MRMessagingStandardKind.TLOG_LITERAL)) {
        
      // The tracker rule applies only when the message set uses the TLOG messaging standard and at
      // least one alternate-boolean member was found.
      if (altBoolTracker.isFound()) {
    	  
        // TASK622 is raised if any other member kind was seen, the count is not valid, or the
        // content is not "closed"; any one of these is enough.
        if (altBoolTracker.isOtherFound() || !altBoolTracker.isCountValid() || !content.equals("closed")) { //$NON-NLS-1$
          result.add(
            DiagnosticFactory.createPhysicalRepDiagnostic(
              xsdConcreteComponent,
              2,
              tdsWireFormatName,
              "TASK622", //$NON-NLS-1$
              new Object[] { tdsWireFormatName }));
        }
      }
    }

    // The list carries the structure, nested group and member diagnostics, in the order the checks
    // ran.
    return result;
  }

  
  /**
   * Returns a list of diagnostics for the passed in feature.  
   */
  static List validateTDSSimpleMemberFeature(MRTDSStructureRepHelper mrTDSStructureRepHelper,
                                             MRTDSInclusionRepHelper mrTDSInclusionRepHelper,
                                              MRBaseTDSElementRepHelper mrBaseTDSElementRepHelper,
                                              MRBaseTDSElementRep mrBaseTDSElementRep,
                                               XSDFeature xsdFeature,
                                               XSDSimpleTypeDefinition featureSimpleType,
                                               String structureDES,
                                               String tdsWireFormatName,
                                               XSDFeature originalFeature,
                                               AlternateBooleanTracker altBoolTracker) {
    // Diagnostics are attached to originalFeature, the element in the particle, while message
    // inserts use the resolved name of xsdFeature, which can be a substitution member.
    List result = new ArrayList();

    // get integral values

    int mrmStructureDES = MSDPhysicalFormatValidator.mapDataElementSeparatorToInt(structureDES);

    // The simple type is mapped to a logical type name and then to an integer code used by every
    // type-dependent check below.
    String logicalType = MRSimpleTypeMapper.getInstance().getMRMSimpleType(featureSimpleType);

    int mrmLogicalType = MSDPhysicalFormatValidator.mapLogicalTypeToInt(logicalType);
	
	// The length reference comes from the inclusion rep of the referring element, not from the
	// substitution member.
	XSDFeature lengthReference = mrTDSInclusionRepHelper.getMRTDSInclusionRep().getLengthReference();
	
    Integer length = mrBaseTDSElementRepHelper.getLength();

    // Null encoding, justification, padding and render are read for the feature's simple type
    // through the element rep helper.
    String encodingNull = mrBaseTDSElementRepHelper.getStringEncodingNull(featureSimpleType);

    String tag = mrBaseTDSElementRep.getTag();
    
    String dataPattern = mrBaseTDSElementRep.getDataPattern();

    // The tag length comes from the structure rep only; the message set's tag length is not
    // consulted in this method.
    Integer tagLength = mrTDSStructureRepHelper.getTagLength();
    
   	mrTDSStructureRepHelper.getDelimiter();

   	String justification = mrBaseTDSElementRepHelper.getStringJustification(featureSimpleType);

    String paddingCharacter = mrBaseTDSElementRepHelper.getPaddingCharacter(featureSimpleType);

    String render = mrBaseTDSElementRepHelper.getRender(featureSimpleType);
    
    
     /*
      *  A feature can be a simple element, global attribute,  
      *  local attribute, element that is of simple type  
      */
    boolean hasMRMBaseType = false;
    boolean isMRMEmbeddedSimpleType = false;
    String featureLabel;

    // The label inserted into messages follows the feature kind: TASK500.3 for an embedded simple
    // type, TASK500.4 for an element with an MRM base type, TASK500.1 for a plain element and
    // TASK500.2 for any other feature; all but the plain element mark the tracker.
    if ( xsdFeature instanceof XSDElementDeclaration )
         {
           XSDElementDeclaration element = (XSDElementDeclaration) xsdFeature;
           hasMRMBaseType = WMQI21Helper.getInstance().hasMRMMBaseType(element);
           isMRMEmbeddedSimpleType = WMQI21Helper.getInstance().isMRMEmbeddedSimpleType(element);
           if (isMRMEmbeddedSimpleType) {
        	   featureLabel = TaskListMessages.getInstance().getString("TASK500.3"); //$NON-NLS-1$
        	   altBoolTracker.setOtherFound();
           }
           else if (hasMRMBaseType) {
                 featureLabel = TaskListMessages.getInstance().getString("TASK500.4"); //$NON-NLS-1$
                 altBoolTracker.setOtherFound();
                }
                else {
                 featureLabel = TaskListMessages.getInstance().getString("TASK500.1"); //$NON-NLS-1$
                }
             }   
           else {
                 featureLabel = TaskListMessages.getInstance().getString("TASK500.2"); //$NON-NLS-1$
                 altBoolTracker.setOtherFound();
                } 

    // Under code 8 every simple feature must have a valid, non-empty data pattern on its
    // representation.
    if (mrmStructureDES == 8) {
   
      result.addAll(validateCommonDataPattern(
         tdsWireFormatName, 
         xsdFeature.getResolvedFeature().getName(), 
         originalFeature, dataPattern, featureLabel));
    }
    
    
    // A length reference on an element with an MRM base type is reported with TASK615.
    if (null != lengthReference && hasMRMBaseType)  
    {
     result.add(
       DiagnosticFactory.createPhysicalRepDiagnostic(
         originalFeature,
         2,
         tdsWireFormatName,
         "TASK615", //$NON-NLS-1$
         new Object[] { tdsWireFormatName,xsdFeature.getResolvedFeature().getName()}));
    	
    }
    	

    // For logical type 4 a null or zero length is accepted only with a length reference on a
    // non-base-type element; for example length 0 with a reference and no base type raises
    // nothing, but the same with a base type raises TASK705W.
    if (mrmLogicalType == 4) {
        if ((length == null || length.intValue() == 0) && (lengthReference == null || hasMRMBaseType)) {
            result.add(
              DiagnosticFactory.createPhysicalRepDiagnostic(
               originalFeature,
               2,
               tdsWireFormatName,
               "TASK705W", //$NON-NLS-1$
               new Object[] { tdsWireFormatName,xsdFeature.getResolvedFeature().getName(), featureLabel}));
          }
     }

    /*
     * ENCODING OF NULL
     * 
     * Raise a diagnostic if the null encoding pads and fills 
     * where the data element separation does not allow it 
     */
    
    if (mrmLogicalType != 7 && encodingNull != null && encodingNull.equals("NullPadFill")) { //$NON-NLS-1$

      // Pad-and-fill null encoding on a non-type-7 feature always yields TASK592 under codes 1 and
      // 3; under code 4 it yields TASK593 only without a non-zero length or a length reference;
      // other codes raise nothing.
      switch (mrmStructureDES) {

	    case 1 :
	    case 3 :
        result.add(
          DiagnosticFactory.createPhysicalRepDiagnostic(
            originalFeature,
            2,
            tdsWireFormatName,
            "TASK592", //$NON-NLS-1$
            new Object[] { tdsWireFormatName,xsdFeature.getResolvedFeature().getName(), structureDES, featureLabel}));
        break;

	    case 4 : 
        if ((length == null || length.intValue() == 0 ) && lengthReference == null) {
         result.add(
           DiagnosticFactory.createPhysicalRepDiagnostic(
             originalFeature,
             2,
             tdsWireFormatName,
             "TASK593", //$NON-NLS-1$
             new Object[] { tdsWireFormatName,xsdFeature.getResolvedFeature().getName(), structureDES, featureLabel}));
           }
           break;
      }
    }


    // SIMPLE ELEMENT MUST HAVE ZERO LENGTH
    
    if (mrmLogicalType == 6) {
    
      // Logical type 6 must have no non-zero length and no length reference, otherwise TASK594.
      if ((length != null && length.intValue() != 0) || (lengthReference != null)) {
       result.add(
         DiagnosticFactory.createPhysicalRepDiagnostic(
           originalFeature,
           2,
           tdsWireFormatName,
           "TASK594", //$NON-NLS-1$
           new Object[] { tdsWireFormatName,xsdFeature.getResolvedFeature().getName(), featureLabel}));
      }
      
     // Only a type-6 feature rendered as "MessagingStandardAlternate" increments the tracker
     // count; any other render, and every non-type-6 feature, marks another member.
     if (render.equals("MessagingStandardAlternate")) { //$NON-NLS-1$
       altBoolTracker.setCount();
     }  
     else {
           altBoolTracker.setOtherFound();
     } 
     
    }
    else {
     altBoolTracker.setOtherFound();
    }
   
    /*
     * For tagged data element separations 
     * a tag length or a tag must be specified
     */
    
    if (mrmStructureDES == 1 ||
    	mrmStructureDES == 7 ||
    	mrmStructureDES == 2) {
    
     // A null tag counts as length 0; with tag length 0 TASK627 is raised whatever the tag, and
     // with tag length 3 a tag "AB" gives 2 != 3 and TASK597.
     int length_of_tag = tag == null ? 0 : tag.length();
    
     if (tagLength != null) {
      if (tagLength.intValue() == 0)
        {
          result.add(
            DiagnosticFactory.createPhysicalRepDiagnostic(
              originalFeature,
              2,
              tdsWireFormatName,
              "TASK627", //$NON-NLS-1$
              new Object[] { tdsWireFormatName,xsdFeature.getResolvedFeature().getName(), structureDES, featureLabel}));
        }
      else if (length_of_tag != tagLength.intValue()) {
         result.add(
           DiagnosticFactory.createPhysicalRepDiagnostic(
             originalFeature,
             2,
             tdsWireFormatName,
             "TASK597", //$NON-NLS-1$
             new Object[] { tdsWireFormatName,xsdFeature.getResolvedFeature().getName(), structureDES, tagLength.toString(), featureLabel}));
       }
     }
     else // tagLength not specified
      {
      // Without a structure tag length the feature must have its own non-empty tag; a null or
      // empty tag yields the error diagnostic TASK708W.
      if (length_of_tag == 0) {
       MSGDiagnostic msgDiagnostic = DiagnosticFactory.createErrorPhysicalRepDiagnostic(
           originalFeature,
           tdsWireFormatName,
           "TASK708W", //$NON-NLS-1$
           new Object[] { tdsWireFormatName, xsdFeature.getResolvedFeature().getName(), structureDES, featureLabel});
       result.add(msgDiagnostic);
       }
     }
    }

    // SIMPLE ELEMENT MUST HAVE NON-ZERO LENGTH
    if ((mrmStructureDES == 5 || 
        mrmStructureDES == 6 || 
        mrmStructureDES == 2 ) &&
        mrmLogicalType != 6 && 
        mrmLogicalType != 4) { 
      // Under codes 5, 6 and 2, types other than 6 and 4 need a length: a null length yields
      // TASK600 unless a length reference exists on a non-base-type element.
      if (length == null) {
     	
       if (lengthReference == null || hasMRMBaseType) 
       {
        result.add(
          DiagnosticFactory.createPhysicalRepDiagnostic(
            originalFeature,
            2,
            tdsWireFormatName,
            "TASK600", //$NON-NLS-1$
            new Object[] { tdsWireFormatName,xsdFeature.getResolvedFeature().getName(), structureDES, logicalType, featureLabel}));
       }
      }
      else if (length.intValue() == 0) {
     
	   // A zero length is accepted only with a length reference; without one the error diagnostic
	   // TASK705W is built with three inserts, unlike the two-insert form used for type 4 above.
	   if (lengthReference == null)
	                {
	                   final Object insertPoints [] = new Object [3];
	                   insertPoints [0] = tdsWireFormatName;
	                   insertPoints [1] = xsdFeature.getResolvedFeature().getName();
	                   insertPoints [2] = featureLabel;
	                   
	                   MSGDiagnostic msgDiagnostic = DiagnosticFactory.createErrorPhysicalRepDiagnostic(
	                      originalFeature,
	                      tdsWireFormatName,
	                      "TASK705W", //$NON-NLS-1$
	                      insertPoints);
						result.add(msgDiagnostic);
	                }
	             }
  
    } // end if 

    // SIMPLE ELEMENT MUST SPECIFY JUSTIFICATION AND PADDING

    if ((mrmStructureDES == 5 ||
         mrmStructureDES == 6 ||
         mrmStructureDES == 2) && 
         mrmLogicalType != 6 && 
         mrmLogicalType != 4) {

      // The same separations and types also need justification: null or "notApplicable" yields
      // TASK601, and a null value appears in the message as "Not Applicable".
      if (justification == null || justification.equals("notApplicable")) { //$NON-NLS-1$
        result.add(
          DiagnosticFactory.createPhysicalRepDiagnostic(
            originalFeature,
            2,
            tdsWireFormatName,
            "TASK601", //$NON-NLS-1$
            new Object[] { tdsWireFormatName,xsdFeature.getResolvedFeature().getName(), structureDES, logicalType, (justification==null ? "Not Applicable" : justification), featureLabel})); //$NON-NLS-1$
      }

      // A null or empty padding character yields TASK602.
      if (paddingCharacter == null || paddingCharacter.equals("")) { //$NON-NLS-1$
        result.add(
          DiagnosticFactory.createPhysicalRepDiagnostic(
              originalFeature,
              2,
              tdsWireFormatName,
              "TASK602", //$NON-NLS-1$
              new Object[] { tdsWireFormatName, xsdFeature.getResolvedFeature().getName(), structureDES, logicalType, featureLabel})); 
      }
    }

    // The list holds only this feature's diagnostics; validate merges it into the structure's
    // list.
    return result;
  }


  /**
   * Returns a list of diagnostics for the passed in element.  
   */
  private static List validateTDSSimpleMemberElement(MRTDSMessageSetRep mrTDSMsetRep,
                                                      XSDElementDeclaration resolvedElement,
                                                      XSDElementDeclaration element,
                                                      String structureDES,
                                                      int minOccurs, 
                                                      int maxOccurs,
                                                      int mrmLogicalType,
                                                      String delimiter, 
                                                      String suppressDelimiters,
                                                      XSDFeature lengthReference,
                                                      Integer length,
                                                      String repeatingElementDelimiter) {
    // Runs the common repeats check for the element first, then, for logical type 6, compares the
    // message set's alternate boolean strings by length.
    List result = new ArrayList();

    // get integral values 
    String tdsWireFormatName = mrTDSMsetRep.getName();

    // The separation code is recomputed from the string passed in, so callers need not pass the
    // integer form.
    int mrmStructureDES = MSDPhysicalFormatValidator.mapDataElementSeparatorToInt(structureDES);

    result.addAll(validateCommonRepeats(mrTDSMsetRep, 
                                        resolvedElement.getName(), 
                                        element, 
                                        structureDES, 
                                        maxOccurs, 
                                        delimiter, 
                                        suppressDelimiters, 
                                        lengthReference, 
                                        length, 
                                        repeatingElementDelimiter,
                                        TaskListMessages.getInstance().getString("TASK500.1"))); //$NON-NLS-1$
     
      /*
       * Check that the alternate representation is SAME SIZE
       */
      if (mrmLogicalType == 6) {
       // Cases 2, 6 and 5 share one block; other separation codes skip the boolean length checks
       // entirely.
       switch (mrmStructureDES) {
     	  case 2 :
          case 6 :
          case 5 :
          	{
          		String booleanTrueValue = mrTDSMsetRep.getBooleanTrueRepresentation();
			  	String booleanFalseValue = mrTDSMsetRep.getBooleanFalseRepresentation();

			  	// With true "Y" and false "NO" the lengths 1 and 2 differ and TASK706W is raised
			  	// with severity argument 1; a null value on either side skips the check.
			  	if (booleanTrueValue != null && booleanFalseValue != null && 
                    booleanTrueValue.length() != booleanFalseValue.length()) {
	      			//Alternate TRUE and FALSE are of different lengths in format {0}
					result.add(DiagnosticFactory.createPhysicalRepDiagnostic(
		      				element,
		      				1,
		      				tdsWireFormatName,
		      				"TASK706W", //$NON-NLS-1$
		      				new Object[] { tdsWireFormatName, resolvedElement.getName() }));
	    		}
                
			  	// The true/null length comparison runs only when the resolved declaration is
			  	// nillable, and only when both strings are non-null.
			  	boolean nillable = resolvedElement.isNillable();
                                       
                if (nillable) {                                

				  	String booleanNullValue = mrTDSMsetRep.getBooleanNullRepresentation();
				  	
				  	if (booleanTrueValue != null && booleanNullValue != null &&
                        booleanTrueValue.length() != booleanNullValue.length()) {
	      				//Element {0} may be nillable and alternate TRUE and alternte NULL have different lengths.
					result.add(DiagnosticFactory.createPhysicalRepDiagnostic(
		      				  element,
		      				  1,
		      				  tdsWireFormatName,
		      				  "TASK707W", //$NON-NLS-1$
		      				  new Object[] { tdsWireFormatName, resolvedElement.getName() }));
	    		}
                }
	      	}         		
      	break;
      	}
      }
    
    // Only repeats and boolean-length diagnostics can appear here; other simple-element checks
    // happen in validateTDSSimpleMemberFeature.
    return result;
  }


  /**
   * Returns a list of diagnostics for the passed in element.  
   */
  private static List validateTDSComplexMemberElement(MRTDSMessageSetRep mrTDSMsetRep,
                                                      MRTDSElementRep mrTDSElementRep,
                                                      XSDElementDeclaration resolvedElement,
                                                      XSDElementDeclaration element,
                                                      XSDComplexTypeDefinition elementComplexType,
                                                      int maxOccurs,
                                                      Integer tagLength,
                                                      String structureDES,
                                                      String delimiter, 
                                                      String suppressDelimiters,
                                                      XSDFeature lengthReference,
                                                      String repeatingElementDelimiter) {
    // Checks a complex member's separation nesting, data pattern, tag against the structure tag
    // length, and repeats.
    List result = new ArrayList();

    // get integral values 
    String tdsWireFormatName = mrTDSMsetRep.getName();

    // Validate des independent of complex type
    int mrmStructureDES = MSDPhysicalFormatValidator.mapDataElementSeparatorToInt(structureDES);

    // Validate the DES of the member's group/complexType

    MRComplexType mrComplexType = getMRMapperHelper(elementComplexType.getSchema()).getOrCreateAndAddMRComplexType(elementComplexType);
    // The structure rep for the complex type is obtained through MRComplexTypeValidator, so it
    // follows the same rules as when the type itself is validated.
    MRTDSStructureRepHelper memberTDSStructureRepHelper = MRComplexTypeValidator.getMRTDSStructureRepHelper(elementComplexType, mrComplexType, mrTDSMsetRep);
    String memberDES = null;

    // When the complex type refers to a group, the separation comes from the resolved group; if
    // that group has no container, memberDES stays null and is passed to the mapper as is.
    XSDModelGroupDefinition groupRef = XSDHelper.getComplexTypeDefinitionHelper().getGroupRef(elementComplexType);

    if (groupRef != null) {

          XSDModelGroupDefinition resolvedGroup = groupRef.getResolvedModelGroupDefinition();

          if (resolvedGroup.eContainer() != null) {
             memberDES = memberTDSStructureRepHelper.getStringDataElementSeparation(resolvedGroup);
          }
    } else {

        memberDES = memberTDSStructureRepHelper.getStringDataElementSeparation(elementComplexType);
    }

    int mrmMemberDES = MSDPhysicalFormatValidator.mapDataElementSeparatorToInt(memberDES);

    // The member's separation must be a valid nesting inside the structure's, otherwise TASK611 on
    // the element.
    if (!MSDPhysicalFormatValidator.validNestedDataElementSeparator(mrmStructureDES,mrmMemberDES)) {
       result.add(DiagnosticFactory.createPhysicalRepDiagnostic(
                element,
                2,
                tdsWireFormatName,
                "TASK611", //$NON-NLS-1$
                new Object[] { tdsWireFormatName, structureDES, memberDES }));
    }

    // Under code 8 the data pattern is read from the member's TDS element rep.
    if (mrmStructureDES == 8) {
      result.addAll(validateCommonDataPattern(
          tdsWireFormatName, resolvedElement.getName(), 
          element, mrTDSElementRep.getDataPattern(), TaskListMessages.getInstance().getString("TASK500.1"))); //$NON-NLS-1$
    }

    // The tag check runs only for codes 1, 7 and 2 and only when the structure sets a tag length.
    if ((mrmStructureDES == 1 || 
         mrmStructureDES == 7 || 
         mrmStructureDES == 2) && 
         tagLength != null) {
        
      // A missing tag is tolerated only when the tag length is non-zero; for example tag null with
      // length 4 passes, tag "AB" with length 4 yields TASK597, and tag null with length 0 passes
      // because 0 equals 0.
      String tag = mrTDSElementRep.getTag();
      int length_of_tag = tag == null ? 0 : tag.length();
      // an element without a tag is not checked against a non-zero tag length
      if (!(length_of_tag == 0 && tagLength.intValue() != 0) && length_of_tag != tagLength.intValue()) { 
        result.add(DiagnosticFactory.createPhysicalRepDiagnostic(
          element,
          2,
          tdsWireFormatName,
          "TASK597", //$NON-NLS-1$
          new Object[] { tdsWireFormatName, resolvedElement.getName(), structureDES, tagLength.toString(), TaskListMessages.getInstance().getString("TASK500.1")})); //$NON-NLS-1$
      }
    }

    /*
     * Validate maxOccurs
     */
    result.addAll(validateCommonRepeats(mrTDSMsetRep, 
                                        resolvedElement.getName(), 
                                        element, 
                                        structureDES, 
                                        maxOccurs, 
                                        delimiter, 
                                        suppressDelimiters, 
                                        lengthReference, 
                                        null, 
                                        repeatingElementDelimiter,
                                        TaskListMessages.getInstance().getString("TASK500.1"))); //$NON-NLS-1$
    // Repeats are checked last, with a null length, so under code 4 only the length reference can
    // lift the repeating-delimiter rule.
    return result;
  }

  /**
   * Validates the repeats of groups, simple and complex elements. 
   * Caller must supply objectLabel of <element> or <attribute>.  
   * caller must pass XSDAttributeDeclaration for parameter element when validating atributes.
   */
  
  private static List validateCommonRepeats(MRTDSMessageSetRep mrTDSMsetRep,
                                            String name, 
                                            XSDConcreteComponent object,
                                            String structureDES, 
                                            int maxOccurs, 
                                            String delimiter, 
                                            String suppressDelimiters,
                                            XSDFeature lengthReference,
                                            Integer length,
                                            String repeatingElementDelimiter,
                                            String objectLabel) {
    // maxOccurs uses -1 for unbounded; both the delimiter rule and the unbounded rule below test
    // that value.
    List result = new ArrayList();

    String tdsWireFormatName = mrTDSMsetRep.getName();

    // Each caller passes the separation as a string, so it is turned into a code again here.
    int mrmStructureDES = MSDPhysicalFormatValidator.mapDataElementSeparatorToInt(structureDES);
    
    /*
    * A string that explicitly defines the characters that precede a repeating group or element 
    * must be specified for these data element separations (e.g backslash. space etc.) 
    */
 
    if ( (maxOccurs > 1 || maxOccurs == -1 ) && ( mrmStructureDES == 3 || 
                                              (mrmStructureDES == 4 &&
                                               ( null == lengthReference) &&
                                               (length == null || length.intValue() == 0)))) 

    {
      // A repeating member under code 3, or under code 4 with neither a length reference nor a
      // non-zero length, needs a repeating delimiter; for example maxOccurs 5 under code 4 with
      // length 10 skips this, while length 0 raises TASK569 if the delimiter is missing.
      if (repeatingElementDelimiter == null || repeatingElementDelimiter.equals("")) { //$NON-NLS-1$
         result.add(
            DiagnosticFactory.createPhysicalRepDiagnostic(
              object,
              2,
              tdsWireFormatName,
              "TASK569", //$NON-NLS-1$
              new Object[] { tdsWireFormatName, name, structureDES}));
      } 
      else  {
        // A present repeating delimiter must also be a valid mnemonic, otherwise TASK560 labelled
        // with TASK557.8.
        if (!MSDPhysicalFormatValidator.validateMnemonic(repeatingElementDelimiter, 0)) {

      	  //must be a valid function mnemonic
          result.add(
            DiagnosticFactory.createPhysicalRepDiagnostic(
               object,
               2,
               tdsWireFormatName,
               "TASK560", //$NON-NLS-1$
               new Object[] { tdsWireFormatName, TaskListMessages.getInstance().getString("TASK557.8")})); //$NON-NLS-1$
         }
       }
     }
     
     /*
      * maxOccurs unbounded (-1) is only allowed on the last member of a group,
      * unless the repeats are delimited by something other than the group's delimiter
      * or absent delimiters are suppressed at the end of the type
      */
     if (maxOccurs == -1) { 	
	      // Codes without a case here allow unbounded members anywhere in the group.
	      switch (mrmStructureDES) {
	       // Codes 5 and 6 reject an unbounded member that is not the last member of its group
	       // with TASK598.
	       case 5 :
				if (!XSDGeneralHelper.getInstance().isLastMemberOfGroup(object)) {
				   result.add(DiagnosticFactory.createPhysicalRepDiagnostic(
						object,
						2,
						tdsWireFormatName,
						"TASK598", //$NON-NLS-1$
						new Object[] {tdsWireFormatName, name, structureDES, objectLabel}));
	       	}
	       	break;
                
	       case 3 :
	       		// Under code 3 the position rule applies only when the repeating delimiter equals
	       		// the structure's delimiter and absent delimiters are not suppressed at end of
	       		// type; then a non-last member yields TASK586.
	       		if ((repeatingElementDelimiter != null
				&& repeatingElementDelimiter.equals(delimiter))
				&& !suppressDelimiters.equals("EndOfType")) { //$NON-NLS-1$
	           		// delimiter can be omitted for the last member in the group 
				   if (!XSDGeneralHelper.getInstance().isLastMemberOfGroup(object)) {
					   result.add(DiagnosticFactory.createPhysicalRepDiagnostic(
							object,
							2,
							tdsWireFormatName,
							"TASK586", //$NON-NLS-1$
							new Object[] {tdsWireFormatName, name, structureDES, objectLabel}));
				   }
	           	}
	           	break;

	      case 4 :
	           // Code 4 applies the same rule as code 3, yielding TASK588, but only when the
	           // member has neither a length reference nor a non-zero length.
	           if ((lengthReference == null) && (length == null || length.intValue() == 0 )) {
	      		if (repeatingElementDelimiter != null
				&& repeatingElementDelimiter.equals(delimiter)
				&& !suppressDelimiters.equals("EndOfType")) { //$NON-NLS-1$
	           		// delimiter can be omitted for the last member in the group 
				   if (!XSDGeneralHelper.getInstance().isLastMemberOfGroup(object)) {
					   result.add(DiagnosticFactory.createPhysicalRepDiagnostic(
						  object,
						  2,
						  tdsWireFormatName,
						  "TASK588", //$NON-NLS-1$
						  new Object[] {tdsWireFormatName, name, structureDES, objectLabel}));
					   }
	           		}
	              }
	          break;

	       // Case 6 is the last case and needs no break; a non-last unbounded member yields
	       // TASK598.
	       case 6 :
	       	   if (!XSDGeneralHelper.getInstance().isLastMemberOfGroup(object)) {
					   result.add(DiagnosticFactory.createPhysicalRepDiagnostic(
						object,
						2,
						tdsWireFormatName,
						"TASK598", //$NON-NLS-1$
						new Object[] {tdsWireFormatName, name, structureDES, objectLabel}));
	       	}	       		       
	       } // switch
		}      

     // end of maxOccurs check
     
    return result;
  }

  /**
   * Validates features common to simple and complex elements.  
   * caller must pass data pattern of either XSDElement or XSDAttribute
   * Caller must override objectLabel with <attribute> when validating attributes.  
   */ 
   private static List validateCommonDataPattern(String tdsWireFormatName,
                                                  String name, 
                                                  XSDConcreteComponent object,
                                                  String dataPattern,
                                                  String objectLabel) 
   {
   
    // A non-empty data pattern must pass validateDataPattern or TASK634 is raised; a null or empty
    // pattern always yields TASK595, so every member checked under code 8 must carry a pattern.
    List result = new ArrayList();

    if ((dataPattern != null) && !dataPattern.equals("")) { //$NON-NLS-1$
     if (!MSDPhysicalFormatValidator.validateDataPattern(dataPattern)) {
       result.add(DiagnosticFactory.createPhysicalRepDiagnostic(
               object,
               2,
               tdsWireFormatName,
               "TASK634", //$NON-NLS-1$
               new Object[] {tdsWireFormatName, name, objectLabel}));
     }
    }
    else { // no data pattern
    	result.add(
          DiagnosticFactory.createPhysicalRepDiagnostic(
            object,
            2,
            tdsWireFormatName,
            "TASK595", //$NON-NLS-1$
            new Object[] { tdsWireFormatName, name, objectLabel }));
		}
    // At most one diagnostic is returned, since the two branches are exclusive.
    return result;
   }

 
   /**
    * Returns the mapper helper of the message collection adapter for the given schema; used to map
    * a member's complex type to its MR complex type.
    */
   private static MRMapperHelper getMRMapperHelper(XSDSchema schema) {

     return MRMsgCollectionAdapter.getMRMsgCollectionAdapter(schema).getMRMapperHelper();
   }
}
