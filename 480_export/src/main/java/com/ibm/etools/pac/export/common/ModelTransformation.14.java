package com.ibm.etools.pac.export.common;
import com.ibm.pdp.mdl.kernel.DataAggregate;
import com.ibm.pdp.mdl.kernel.DataComponent;
import com.ibm.pdp.mdl.kernel.DataElementDescription;
import com.ibm.pdp.mdl.kernel.KernelFactory;
import com.ibm.pdp.mdl.pacbase.PacBlockBase;
import com.ibm.pdp.mdl.pacbase.PacClassControlValues;
import com.ibm.pdp.mdl.pacbase.PacCodasylRecordTypeValues;
import com.ibm.pdp.mdl.pacbase.PacDCLine;
import com.ibm.pdp.mdl.pacbase.PacDHLine;
import com.ibm.pdp.mdl.pacbase.PacDataCall;
import com.ibm.pdp.mdl.pacbase.PacDataCallMore;
import com.ibm.pdp.mdl.pacbase.PacDataComponent;
import com.ibm.pdp.mdl.pacbase.PacDataElementDescription;
import com.ibm.pdp.mdl.pacbase.PacFiller;
import com.ibm.pdp.mdl.pacbase.PacPresenceCheck;
import com.ibm.pdp.mdl.pacbase.PacPresenceCheckValues;
import com.ibm.pdp.mdl.pacbase.PacSQLDataBaseElement;
import com.ibm.pdp.mdl.pacbase.PacbaseFactory;
import com.ibm.pdp.mdl.pacbase.impl.PacbaseFactoryImpl;
import com.ibm.vap.generated.segments.RubriqueD_unSegmentData;
import com.ibm.vap.metamodel.Entity;
import com.ibm.vap.metamodel.InterLibrary;
import com.ibm.vap.metamodel.Library;
import com.ibm.vap.metamodel.PacbaseDomainModel;
import com.ibm.vap.metamodel.blockbase.BlockBase;
import com.ibm.vap.metamodel.blockbase.CodasylDescription;
import com.ibm.vap.metamodel.blockbase.HierarchicalDescription;
import com.ibm.vap.metamodel.blockbase.HierarchicalDescriptionAbstract;
import com.ibm.vap.metamodel.blockbase.PsbDescription;
import com.ibm.vap.metamodel.dataelement.DataElement;
import com.ibm.vap.metamodel.datastructure.DataStructure;
import com.ibm.vap.metamodel.segment.AbstractSegment;
import com.ibm.vap.metamodel.segment.DBEView;
import com.ibm.vap.metamodel.segment.DataElementCompositionLine;
import com.ibm.vap.metamodel.segment.GeneralCompositionLine;
import com.ibm.vap.metamodel.segment.PredefinedCompositionLine;
import com.ibm.vap.pif.PifConverter;
import java.util.Enumeration;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Transforms a PACBASE model into a MDL model.
 */
public class ModelTransformation {

  /**
   * Shared static state, so all exports in one JVM use the same monitor.
   */
  public static IProgressMonitor _monitor;

  /**
   * Transform DH lines
   */
  private static void transformBlockBaseDHLines(BlockBase pacBlockBase, PacBlockBase block, Library[] libraectoryfResult, CommonExportContext context) {
    // <DataHierarchy/> Hierarchical data

    Enumeration DHEnumeration = PacbaseDomainModel.filterStoredObjectsEnum(pacBlockBase.getHierarchicalDescriptionLines().elements(), context.getLibrary(), 'C', true);
    while (DHEnumeration.hasMoreElements()) {
      HierarchicalDescriptionAbstract DHlineBase = (HierarchicalDescriptionAbstract)DHEnumeration.nextElement();
      // The result array is an in-out holder: it keeps the lowest storage library seen across all
      // lines, and index 0 must be non-null on entry.
      if (DHlineBase.getStorageLibrary().isInferiorTo(libraectoryfResult[0])) {
        libraectoryfResult[0] = DHlineBase.getStorageLibrary();
      }
      // A DH line is added for every filtered entry, even one that is not a
      // HierarchicalDescription; such a line stays empty.
      PacDHLine DHlinePac = PacbaseFactoryImpl.eINSTANCE.createPacDHLine();
      block.getDHLines().add(DHlinePac);
      if ((Object)DHlineBase instanceof HierarchicalDescription) {
        HierarchicalDescription DHLineDH = (HierarchicalDescription)(Object)DHlineBase;
 
        DHlinePac.setRelationCode(DHLineDH.getRelationCode());

        DHlinePac.setCommentRelatKeyLength(DHLineDH.getComments());

        DHlinePac.setEstimatedNumberOfLinks(DHLineDH.getOccurences());

        DHlinePac.setKeyIndicatorOrOption(new String(DHLineDH.getKey() +"") );

        // <Segment/>
        String segmentName = DHLineDH.getSegmentCode();
        String segmentNameSC = context.getCodeWithoutSpecialCharacters(segmentName);
        DataAggregate segment = null;
        if (segmentName != null && segmentName.trim().length() != 0) {
          // Already transformed segments are reused by cleaned code, so a segment met twice is
          // transformed only once.
          segment = context.getAlreadyTransformedEntities().searchAbstractSegment(segmentNameSC, libraectoryfResult);
          if (segment == null) {
            segment = (DataAggregate)transformDependentEntity(DHLineDH.getSegment(), segmentNameSC, context, libraectoryfResult);
          } 
          DHlinePac.setSegment(segment);
        }

        // <Parent/>
        String parentSegmentName = DHLineDH.getFatherSegmentCode();
        String parentSegmentNameSC = context.getCodeWithoutSpecialCharacters(parentSegmentName);
        if (parentSegmentName != null && parentSegmentName.trim().length() != 0) {
          // The segment variable is reused here; the child segment has already been stored on the
          // line, so overwriting it is harmless.
          segment = context.getAlreadyTransformedEntities().searchAbstractSegment(parentSegmentNameSC, libraectoryfResult);
          if (segment == null) {
            segment = (DataAggregate)transformDependentEntity(DHLineDH.getFatherSegment(), parentSegmentNameSC, context, libraectoryfResult);
          } 
          DHlinePac.setParent(segment);
        }
        
        transformGGLines(DHLineDH.getGenerationElements(), DHlinePac.getGGLines(), libraectoryfResult, context.getLibrary());
      }

    }

    // <PSBAndPCBRoot/>

    DHEnumeration = PacbaseDomainModel.filterStoredObjectsEnum(pacBlockBase.getPsbDescriptionLines().elements(), context.getLibrary(), 'C', true);
    while (DHEnumeration.hasMoreElements()) {
      HierarchicalDescriptionAbstract DHlineBase = (HierarchicalDescriptionAbstract)DHEnumeration.nextElement();
      if (DHlineBase.getStorageLibrary().isInferiorTo(libraectoryfResult[0])) {
        libraectoryfResult[0] = DHlineBase.getStorageLibrary();
      }
      PacDHLine DHlinePac = PacbaseFactoryImpl.eINSTANCE.createPacDHLine();
      block.getDHLines().add(DHlinePac);
      if ((Object)DHlineBase instanceof PsbDescription) {
        PsbDescription DHLineDH = (PsbDescription)(Object)DHlineBase;

        DHlinePac.setCommentRelatKeyLength(DHLineDH.getComments());

        DHlinePac.setKeyIndicatorOrOption(new String(DHLineDH.getProcoptValue() + "") );

        // <Segment/>
        String segmentName = DHLineDH.getPCBCode();
        String segmentNameSC = context.getCodeWithoutSpecialCharacters(segmentName);
        PacBlockBase segment = null;
        if (segmentName != null && segmentName.trim().length() != 0) {
          // Block bases are searched by the raw PCB code while the transform uses the cleaned
          // code, so a PCB code with special characters is not found again here.
          segment = context.getAlreadyTransformedEntities().searchBlockBase(segmentName, libraectoryfResult);
          if (segment == null) {
            segment = (PacBlockBase)transformDependentEntity(DHLineDH.getPCB(), segmentNameSC, context, libraectoryfResult);
          } 
          DHlinePac.setPsbOrPcb(segment);
        }

        transformGGLines(DHLineDH.getGenerationElements(), DHlinePac.getGGLines(), libraectoryfResult, context.getLibrary());
      }

    }
  }

  /**
   * Transform DC lines
   */
  private static void transformBlockBaseDCLines(BlockBase pacBlockBase, PacBlockBase block, Library[] libraectoryfResult, CommonExportContext context) {
    // <DataCodasylDBDLine/> 

    Enumeration DCEnumeration = PacbaseDomainModel.filterStoredObjectsEnum(pacBlockBase.getCodasylDescriptionLines().elements(), context.getLibrary(), 'C', true);
    while (DCEnumeration.hasMoreElements()) {
      CodasylDescription DClineBase = (CodasylDescription)DCEnumeration.nextElement();
      if (DClineBase.getStorageLibrary().isInferiorTo(libraectoryfResult[0])) {
        libraectoryfResult[0] = DClineBase.getStorageLibrary();
      }
      PacDCLine DClinePac = PacbaseFactoryImpl.eINSTANCE.createPacDCLine();
      block.getDCLines().add(DClinePac);

      DClinePac.setCommentOrName(DClineBase.getComments());
      DClinePac.setDataBaseObjectName(DClineBase.getSetCode());

      String fromName = null;
      // A relation code starting with "=" names a source segment after the sign, e.g. "=AB10"
      // gives "AB10".
      if (DClineBase.getRelationCode().trim().startsWith("=")) {
        fromName = DClineBase.getRelationCode().trim().substring(1);
        String fromNameSC = context.getCodeWithoutSpecialCharacters(fromName);
        DataAggregate from = context.getAlreadyTransformedEntities().searchAbstractSegment(fromNameSC, libraectoryfResult);
        if (from == null) {
          from = (DataAggregate)transformDependentEntity(DClineBase.getFatherSegment(), fromNameSC, context, libraectoryfResult);
        }
        DClinePac.setFromSegment(from);
      }
      
      // The full relation code is kept as the method code, including any leading "=".
      DClinePac.setMethodCode(DClineBase.getRelationCode());

      String drt = DClineBase.getDescriptionType();
      // A "*" type cannot form a literal name, so it is mapped to STAR, giving "_STAR".
      if ("*".equalsIgnoreCase(drt))
        drt = "STAR";
      DClinePac.setNetworkRecordType(PacCodasylRecordTypeValues.getByName("_" + drt));

      DClinePac.setNumberOccurrencesSet(DClineBase.getOccurences());
      
      // <Segment/>
      String segmentName = DClineBase.getFatherSegmentCode();
      String segmentNameSC = context.getCodeWithoutSpecialCharacters(segmentName);
      DataAggregate segment = null;
      if (segmentName != null && segmentName.trim().length() != 0) {
        segment = context.getAlreadyTransformedEntities().searchAbstractSegment(segmentNameSC, libraectoryfResult);
        if (segment == null) {
          segment = (DataAggregate)transformDependentEntity(DClineBase.getFatherSegment(), segmentNameSC, context, libraectoryfResult);
        }
        DClinePac.setSegment(segment);
      }

      String childSegmentName = DClineBase.getChildSegmentCode();
      String childSegmentNameSC = context.getCodeWithoutSpecialCharacters(childSegmentName);
      if (childSegmentName != null && childSegmentName.trim().length() != 0) {
        segment = context.getAlreadyTransformedEntities().searchAbstractSegment(childSegmentNameSC, libraectoryfResult);
        if (segment == null) {
          segment = (DataAggregate)transformDependentEntity(DClineBase.getChildSegment(), childSegmentNameSC, context, libraectoryfResult);
        }
        DClinePac.setChild(segment);
      }

      transformGGLines(DClineBase.getGenerationElements(), DClinePac.getGGLines(), libraectoryfResult, context.getLibrary());
      // Comment lines are appended to the same GG line list as generation lines, so both kinds end
      // up mixed in one list, in that order.
      transformGCLines(DClineBase.getAbstractComments(), DClinePac.getGGLines(), libraectoryfResult, context.getLibrary());
      
    }
  }

  /**
   * Transform DT lines
   */
  private static void transformBlockBaseDTLines(BlockBase pacBlockBase, PacBlockBase block, Library[] libraectoryfResult, CommonExportContext context) {
    // <BlockBaseDTLine/> 
    // DT lines are filtered but not transformed
    PacbaseDomainModel.filterStoredObjectsEnum(pacBlockBase.getDescriptionLines().elements(), context.getLibrary(), 'C', true);
  }

  /**
   * This overload always asks for a sectioned lookup, but the flag is not used by the lookup
   * itself.
   */
  static DataStructure getDataStructure(String name, PacbaseDomainModel context, Library library) {
    return getDataStructure(name, context, library, true);
  }

  static DataStructure getDataStructure(String name, PacbaseDomainModel context, Library library, boolean sectioned) {
    DataStructure ds = null;
    try {
      // The lookup tries plain, then table, then logical view data structures, and stops at the
      // first that matches; null means none was found.
      ds = (DataStructure)context.getViewableEntityHelper(true, false, "DATA_STRUCTURE", name, library, library);
    } catch (Throwable cause) {
      throw new ADWException(cause);
    }

    if (ds == null) {
      try {
        ds = (DataStructure)context.getViewableEntityHelper(true, false, "TABLE_DATA_STRUCTURE", name, library, library);
      } catch (Throwable cause) {
        throw new ADWException(cause);
      }
    }

    if (ds == null) {
      try {
        ds = (DataStructure)context.getViewableEntityHelper(true, false, "LOGICAL_VIEW_DATA_STRUCTURE", name, library, library);
      } catch (Throwable cause) {
        throw new ADWException(cause);
      }
    }

    return ds;
  }

  /**
   * Copy a PACBASE general composition line into a MDL data component
   * 
   * @param dataComponent component to update
   * @param dcl PACBASE composition line
   * @param libraectoryfResult result update field
   * @param library location of the parent
   */
  private static void updateDataComponentFromCompositionLine(DataComponent dataComponent, GeneralCompositionLine dcl, Library[] libraectoryfResult, Library library, CommonExportContext context) {
    // <CallControlLine/>

    PacDataComponent dataComponentPac = null;

    // update common parts : cardinalities
    dataComponent.setMinimumCardinality(dcl.getOccurs());
    // A composition line carries one occurs count, so minimum and maximum cardinality are always
    // equal.
    dataComponent.setMaximumCardinality(dcl.getOccurs());

    if (dcl instanceof PredefinedCompositionLine) {
      PacFiller dataComponentPredPac = PacbaseFactory.eINSTANCE.createPacFiller();
      Enumeration datas = dcl.getInternalDatas().elements();
      // Only the first internal data entry that has a picture sets the format; later ones are
      // ignored.
      while(datas.hasMoreElements()) {
        RubriqueD_unSegmentData data = (RubriqueD_unSegmentData)datas.nextElement();
        if (data.isPictiPresent()) {
          dataComponentPredPac.setFormat(data.getPicti());
          break;
        }
      }
      dataComponentPredPac.setUsage(manageInternalUsage(((PredefinedCompositionLine)dcl).getFormat()));
      dataComponentPac = dataComponentPredPac;
    }
    else {
      PacDataCall dataComponentNonPredPac = PacbaseFactory.eINSTANCE.createPacDataCall();
      dataComponentNonPredPac.setSortKey(dcl.getSortKey() + "");
      dataComponentPac = dataComponentNonPredPac;

      if (dcl instanceof DataElementCompositionLine) {
        transformGELines(((DataElementCompositionLine)dcl).getAbstractBatchErrors(), dataComponentPac.getGELines(), libraectoryfResult, context);
        
        // update specific fields / subparts
        DataElementCompositionLine dcelPac = (DataElementCompositionLine)dcl; 
        switch (dcelPac.getClassControl()) {
          // A blank class control maps to the NONE literal, since building the name from a space
          // would give no matching value.
          case ' ':
            dataComponentNonPredPac.setClassControl(PacClassControlValues._NONE_LITERAL);
            break;
          default:
            dataComponentNonPredPac.setClassControl(PacClassControlValues.get("_" + dcelPac.getClassControl()));
        }
        PacPresenceCheck presenceCheck = PacbaseFactory.eINSTANCE.createPacPresenceCheck();
        // Each presence flag is looked up by its char with an underscore prefix; a char with no
        // literal gives whatever get returns for an unknown name.
        presenceCheck.setInCreation(PacPresenceCheckValues.get("_" + dcelPac.getPresenceCheck().getInCreation()));
        presenceCheck.setInDeletion(PacPresenceCheckValues.get("_" + dcelPac.getPresenceCheck().getInDeletion()));
        presenceCheck.setInModification(PacPresenceCheckValues.get("_" + dcelPac.getPresenceCheck().getInModification()));
        presenceCheck.setInType4(PacPresenceCheckValues.get("_" + dcelPac.getPresenceCheck().getInType4()));
        presenceCheck.setInType5(PacPresenceCheckValues.get("_" + dcelPac.getPresenceCheck().getInType5()));
        presenceCheck.setInType6(PacPresenceCheckValues.get("_" + dcelPac.getPresenceCheck().getInType6()));
        dataComponentNonPredPac.setPresenceCheck(presenceCheck);

        // DBE line
        if (dcelPac.getDbeView() != null) {
          PacSQLDataBaseElement dbeLinePac = PacbaseFactory.eINSTANCE.createPacSQLDataBaseElement();
          DBEView dbeViewBase = dcelPac.getDbeView();
          dbeViewBase.getSegment();
          dbeViewBase.getDataElement();

          // SEGMENT
          String segmentName = dbeViewBase.getSegmentCode();
          String segmentNameSC = context.getCodeWithoutSpecialCharacters(segmentName);
          DataAggregate segment = null;
          if (segmentName != null && segmentName.trim().length() != 0) {
            segment = context.getAlreadyTransformedEntities().searchAbstractSegment(segmentNameSC, libraectoryfResult);
            // Unlike the DH and DC paths, the dependent segment is transformed only when the view
            // really has one, so a dangling code leaves the segment unset.
            if (segment == null && dbeViewBase.getSegment() != null) {
              segment = (DataAggregate)transformDependentEntity(dbeViewBase.getSegment(), segmentNameSC, context, libraectoryfResult);
            }
            dbeLinePac.setSegment(segment);
          }

          // DATA ELEMENT
          DataElementCompositionLine dataElementLine = findDECLInSegment(dbeViewBase, libraectoryfResult,
              library,
              context);
          if (dataElementLine != null) {
            // An unknown data element gets a local description built from this call line's code
            // and label instead of a reference to a shared element.
            if (dataElementLine.isUnknown(context.getLibrary())) {
              // unknown data element : a local description is built
              DataElementDescription de = KernelFactory.eINSTANCE.createDataElementDescription();
              de.setName(context.getCodeWithoutSpecialCharacters(dcelPac.getDataElementCode()));
              de.setLabel(dcelPac.getLabel());
              dbeLinePac.setDataElementDescription(de);

              PacDataElementDescription deExt = PacbaseFactory.eINSTANCE.createPacDataElementDescription();
              de.getExtensions().add(deExt);

              Enumeration datas = dataElementLine.getInternalDatas().elements();
              while(datas.hasMoreElements()) {
                RubriqueD_unSegmentData data = (RubriqueD_unSegmentData)datas.nextElement();
                if (data.isPictiPresent()) {
                  deExt.setInternalFormat(data.getPicti());
                  break;
                }
              }

              char internalUsage = getInternalUsage(dataElementLine.getFormat());
              // The '£' char marks that no internal usage applies, so the usage is left unset.
              if (internalUsage != '£')
                deExt.setInternalUsage(getPacDataElementInternalUsageValues(internalUsage));
            }
            else {
              com.ibm.pdp.mdl.kernel.DataElement dataElement = null;
              String dataElementName = context.getCodeWithoutSpecialCharacters(dataElementLine.getDataElementCode());
              TransformedRadicalEntity localDataElement =
                context.getAlreadyTransformedEntities().searchDataElementTranformedRadicalEntity(dataElementName);
              if (localDataElement != null) {
                Library packageLibrary = localDataElement.getPackageLibrary(); 
                // Using an already transformed element can lower the result library to that
                // element's package library, just as the stored lines do.
                if (packageLibrary != null && packageLibrary.isInferiorTo(libraectoryfResult[0])) {
                  libraectoryfResult[0] = packageLibrary;
                }
                dataElement = (com.ibm.pdp.mdl.kernel.DataElement)localDataElement.getRadicalEntity();
              }
              else {
                dataElement = (com.ibm.pdp.mdl.kernel.DataElement)transformDependentEntity(dataElementLine.getDataElement(context.getLibrary()), dataElementName, context, libraectoryfResult);
              }
              dbeLinePac.setDataElement(dataElement);
            }
          }
          dataComponentPac.setDbeLine(dbeLinePac);
        }
      }
    }

    // update comments
    transformGCLines(dcl.getAbstractComments(), dataComponentPac.getGCLines(), libraectoryfResult, library);

    // more line ...
    Enumeration datas = dcl.getInternalDatas().elements();
    while(datas.hasMoreElements()) {
      RubriqueD_unSegmentData data = (RubriqueD_unSegmentData)datas.nextElement();
      PacDataCallMore moreLine = PacbaseFactory.eINSTANCE.createPacDataCallMore();
      // A more line is added only if at least one of its fields is non-blank; blank lines are
      // built and then dropped.
      boolean ok = false;
      if (data.isLcontPresent()) {
        if (!ok && data.getLcont().trim().length() != 0) ok = true;
        moreLine.setOperator(data.getLcont());
      }
      if (data.isNegatPresent()) {
        if (!ok && data.getNegat().trim().length() != 0) ok = true;
        moreLine.setNegation(data.getNegat());
      }
      if (data.isScontPresent()) {
        if (!ok && data.getScont().trim().length() != 0) ok = true;
        moreLine.setControlType(data.getScont());
      }
      if (data.isVcontPresent()) {
        if (!ok && data.getVcont().trim().length() != 0) ok = true;
        moreLine.setControlValue(data.getVcont());
      }
      // Each of the first two parts is padded or cut to exactly two chars, so the data element
      // code always starts at offset four; an absent part still takes two chars.
      String updateTarget = PifConverter.smartFixedSizeString((data.isCofimPresent() ? data.getCofim() : null), 2) + 
                            PifConverter.smartFixedSizeString((data.isNuenmPresent() ? data.getNuenm() : null), 2) + 
                            (data.isCorumPresent() ? data.getCorum() : "");
      // A "D" description type with file code and data element both present yields an empty
      // target, so no update target is recorded for that line.
      if (data.isTdescrPresent() && data.getTdescr().trim().equals("D") && data.isCofimPresent() && data.isCorumPresent()) {
        updateTarget = "";
      }
      if (updateTarget.trim().length() != 0) {
      
        // the update target holds special characters
        String updateTargetSC = context.getCodeWithoutSpecialCharacters(updateTarget);
        // Resolution runs only when cleaning changes the code; a code with no special characters
        // is kept as it is.
        if (!updateTargetSC.equals(updateTarget)) {

          // segment part
          StringBuilder tmp = null;
          // The target is laid out as two chars of file code, two of record number, then the data
          // element code, so the first four chars name the segment; a string shorter than four
          // chars would throw here.
          String segment = updateTarget.substring(0, 4);
          String segmentSC = context.getCodeWithoutSpecialCharacters(segment);
          if (!segmentSC.equals(segment)) {
            // The segment code's first two chars select the data structure; an unsectioned lookup
            // is tried first and a sectioned one only if it finds nothing.
            DataStructure otherDS = getDataStructure(segment.substring(0, 2), dcl.getPDM(), context.getLibrary(), false);
            if (otherDS == null) {
              otherDS = getDataStructure(segment.substring(0, 2), dcl.getPDM(), context.getLibrary(), true);
            }
            AbstractSegment otherSegment = null;
            if (otherDS != null) {
              try {
                // The data structure is completed before its segments are searched, and any
                // failure here is rethrown as ADWException, which stops the export.
                otherDS.complete();
              } catch (Throwable e) {
                throw new ADWException(e);
              }
              otherSegment = (AbstractSegment)PacbaseDomainModel.getViewableEntity(segment.substring(2), otherDS.getSegments().elements(), context.getLibrary());
              if (otherSegment != null) {
                // The storage library array is a fresh one seeded with the context library, so
                // this call does not lower the caller's result library.
                transformDependentEntity(otherSegment, segmentSC, context, new Library[]{context.getLibrary()});
                // The cleaned segment code replaces the first four chars only when the segment was
                // actually found and transformed; otherwise the raw prefix is kept.
                tmp = new StringBuilder(segmentSC);
              }
            }
          }

          // data element part
          String element = updateTarget.substring(4);
          String elementSC = context.getCodeWithoutSpecialCharacters(element);
          if (!elementSC.equals(element)) {
            com.ibm.pdp.mdl.kernel.DataElement de = getDataElement(element, elementSC, libraectoryfResult, context, dcl.getPDM(), true);
            if (de != null) {
              // When only the data element part was resolved, the raw four-char segment prefix is
              // kept ahead of the cleaned element code.
              if (tmp == null)
                tmp = new StringBuilder(updateTarget.substring(0, 4));
              tmp.append(elementSC);
            }
          }
          
          // If neither part could be resolved, the raw target is kept unchanged even though it
          // holds special characters.
          if (tmp != null) {
            updateTarget = tmp.toString();
          }
        }

        // A non-blank update target alone is enough to keep the more line, even when all four
        // control fields are blank.
        ok = true;
      }
      moreLine.setUpdateTarget(updateTarget);
      // Lines that are not kept are still fully built, but they are never attached to the
      // component.
      if (ok) dataComponentPac.getMoreLines().add(moreLine);
    }
 
    // in any case we add the data component...
    dataComponent.getExtensions().add(dataComponentPac);
  }

  static public IProgressMonitor getMonitor() {
    return _monitor;
  }

  static public void setMonitor(IProgressMonitor monitor) {
    _monitor = monitor;
  }

  static public String getPackageName(Entity entity) {
    return getPackageNameFromLibrary(entity.getStorageLibrary());
  }

  static private String getPackageNameFromLibrary(Library lib) {
    InterLibrary interLibrary = lib.getInterLibrary();
    Library libTmp = lib;
    StringBuilder packageName = new StringBuilder();
    packageName.append(lib.getCode());
    // The walk stops at the inter library, so it is never part of the name; e.g. a library C under
    // B under A gives "A.B.C".
    while (libTmp.getParentLibrary() != interLibrary) {
      libTmp = (Library)libTmp.getParentLibrary();
      packageName.insert(0, libTmp.getCode() + '.');
    }
    
    return packageName.toString();
  }

}
