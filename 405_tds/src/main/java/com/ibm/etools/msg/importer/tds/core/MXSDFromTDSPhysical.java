/*
 * Builds the TDS physical wire formats for a message model object from the properties of an
 * imported TDS object. createAndPopulateWireFormats walks every TDS message set rep in the message
 * set, creates a rep of the kind that matches the model object through the collection's physical
 * rep helper, and hands it to populateWireFormat. That method applies each property of the
 * object's first property group according to its declared type: string, integer, enum and element
 * reference values go through setters found by reflection, while booleans are checked by hand. A
 * property that cannot be converted or set is reported as an error and marks the TDS model in
 * error, and the loop moves on. Any other failure is reported and rethrown as an
 * ImporterException.
 */
package com.ibm.etools.msg.importer.tds.core;

import com.ibm.etools.msg.coremodel.MRBaseElement;
import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.MRBaseModelElement;
import com.ibm.etools.msg.coremodel.MRBaseRep;
import com.ibm.etools.msg.coremodel.MRBaseStructure;
import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRLocalGroup;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.importer.cmdline.command.ImporterException;
import com.ibm.etools.msg.importer.tds.helper.TDSPropertiesHelper;
import com.ibm.etools.msg.importer.tds.model.TDSModel;
import com.ibm.etools.msg.importer.tds.model.TDSObject;
import com.ibm.etools.msg.importer.tds.model.TDSProperty;
import com.ibm.etools.msg.importer.tds.model.TDSPropertyGroup;
import com.ibm.etools.msg.msgmodel.MRTDSElementRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRTDSStructureRep;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRMessageSetRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRMsgCollectionPhysicalRepHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;

import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;

public class MXSDFromTDSPhysical
{
  public static final String copyright =
    "Licensed Material - Property of Example IA7D (c)Copyright Example Corp. 2006, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

  /**
   * All of these fields are set only in the constructor. The report collects errors and
   * exceptions, and the model is flagged in error whenever a property cannot be applied.
   */
  private TDSModel fTDSModel = null;
  private MSGMessageSetHelper fMsgSetHelper = null;
  private IMSGReport fTDSReport = null;
  private MXSDFromTDSOperation fOperation = null;
  /**
   * When true, progress for each object, format and property is printed to standard output.
   */
  private boolean fConsoleTrace = false;

  public MXSDFromTDSPhysical(
    MXSDFromTDSOperation operation,
    IMSGReport report,
    TDSModel model,
    MSGMessageSetHelper msgSetHelper,
    boolean consoleTrace)
  {
    super();
    fOperation = operation;
    fTDSReport = report;
    fTDSModel = model;
    fMsgSetHelper = msgSetHelper;
    fConsoleTrace = consoleTrace;
  }

  /**
   * Create and populate the wire formats
   * @param mrMsgCollection collection
   * @param mrObject corresponding MsgModel object
   * @param tdsObject TDS object 
   * @param inclusion flag to indicate whether inclusion is being operated on
   * @throws ImporterException 
   */
  public void createAndPopulateWireFormats(
    MRMsgCollection mrMsgCollection,
    MRBaseModelElement mrObject,
    TDSObject tdsObject,
    boolean inclusion) throws ImporterException
  {
    // Every rep created below is added to this collection through this helper.
    MRMsgCollectionPhysicalRepHelper physicalRepHelper = new MRMsgCollectionPhysicalRepHelper(mrMsgCollection);
    new MRMessageSetRepHelper(fMsgSetHelper.getMessageSet());
    try
    {
      if (fConsoleTrace)
        System.out.println(tdsObject.getPrintObjectKind() + " " + tdsObject.getIdentifier());

      // Process all the formats in the model for the input stuff
      Iterator iter = (Iterator) fMsgSetHelper.getMRTDSMessageSetRep().listIterator();
      // One rep is created per TDS message set rep, so a message set with two TDS formats gives
      // the object two reps, both filled from the same property group.
      while (iter.hasNext())
      {
        MRTDSMessageSetRep msgSetRep = (MRTDSMessageSetRep) iter.next();
        // Only the first property group of the TDS object is used for each format
        Iterator propIter = tdsObject.getPropertyGroupList();
        // An object with no property groups gets no wire format in any format.
        if (propIter.hasNext())
        {
          TDSPropertyGroup propGroup = (TDSPropertyGroup) propIter.next();
          MRBaseRep wireFormat = null;

          // Create the appropriate wire format by object type
          if (inclusion)
          {
            // The inclusion flag is checked before the object's kind. If mrObject is not an
            // MRBaseInclude, the cast fails and the generic catch below turns that into an
            // ImporterException.
            wireFormat = physicalRepHelper.createAndAddMRInclusionRep(msgSetRep, (MRBaseInclude) mrObject);
          }
          else if (mrObject instanceof MRLocalElement)
          {
            // Local and global elements both look up their mirrored XSD declaration, so the
            // element rep is created against that declaration's type definition.
            XSDElementDeclaration xsdObject =
              (XSDElementDeclaration) getSchemaObject(mrMsgCollection, mrObject);
            wireFormat = physicalRepHelper.createAndAddMRElementRep(msgSetRep, (MRBaseElement) mrObject, xsdObject.getTypeDefinition());
          }
          else if (mrObject instanceof MRGlobalElement)
          {
            XSDElementDeclaration xsdObject =
              (XSDElementDeclaration) getSchemaObject(mrMsgCollection, mrObject);
            wireFormat = physicalRepHelper.createAndAddMRElementRep(msgSetRep, (MRBaseElement) mrObject, xsdObject.getTypeDefinition());
          }
          else if (mrObject instanceof MRComplexType)
          {
            // Complex types, global groups and local groups all get structure reps.
            wireFormat = physicalRepHelper.createAndAddMRStructureRep(msgSetRep, (MRBaseStructure) mrObject);
          }
          else if (mrObject instanceof MRGlobalGroup)
          {
            wireFormat = physicalRepHelper.createAndAddMRStructureRep(msgSetRep, (MRBaseStructure) mrObject);
          }
          else if (mrObject instanceof MRLocalGroup)
          {
            wireFormat = physicalRepHelper.createAndAddMRStructureRep(msgSetRep, (MRBaseStructure) mrObject);
          }
          else if (mrObject instanceof MRMessage)
          {
            wireFormat = physicalRepHelper.createAndAddMRMessageRep(msgSetRep, (MRMessage) mrObject);
          }
          else
          {
            // An unhandled kind returns from the whole method, so the remaining formats are not
            // processed either.
            return;
          }

          if (fConsoleTrace)
            System.out.println(" Properties for TDS format " + msgSetRep.getName());
          // Populate the wireformat
          populateWireFormat(mrMsgCollection, wireFormat, msgSetRep, mrObject, propGroup, tdsObject.getIdentifier());
        }
      }
    }
    catch (ImporterException iex)
    {
      // Rethrown unchanged so the generic handler below does not report and wrap it a second time.
      throw iex;
    }
    catch (Exception ex)
    {
      // The report entry is tagged with the operation's method name before the exception is
      // wrapped.
      fTDSReport.addException("MXSDFromTDSOperation::createAndPopulateWireFormats", ex);
      throw new ImporterException(ex);
    }
  }

  /**
   * Populate the wireformat
   * @param mrMsgCollection collection
   * @param rep wire format object
   * @param msgSetRep representation of the message set we're interested in
   * @param mrObject corresponding MsgModel object
   * @param propGroup property groups from TDS model
   * @param name identifier for object
   * @throws ImporterException 
   */
  private void populateWireFormat(
    MRMsgCollection mrMsgCollection,
    MRBaseRep rep,
    MRTDSMessageSetRep msgSetRep,
    MRBaseModelElement mrObject,
    TDSPropertyGroup propGroup,
    String name)
    throws ImporterException
  {
    try
    {
      // Fails early when no wire format was created
      rep.getClass();
      // Properties are applied in list order, and order matters: a later Precision or
      // VirtualDecimalPoint can unset a precision applied earlier.
      Iterator iter = propGroup.getPropertyList();
      while (iter.hasNext())
      {
        TDSProperty property = (TDSProperty) iter.next();
        try
        {
          // Every reflective setter is looked up with exactly one parameter.
          Class[] paramClassArray = new Class[1];
          Object[] paramArray = new Object[1];
          if (fConsoleTrace)
            System.out.println("  Using type '" + property.getType() + "' for property " + property.getLabel());
          // A property whose type matches none of these branches is skipped with no error.
          if (property.getType().equals(ITDSConstants.TYPE_STRING))
          {
            paramClassArray[0] = String.class;
            paramArray[0] = property.getValue();

            handleReflectiveProperty(rep, property, paramClassArray, paramArray);

          }
          else if (property.getType().equals(ITDSConstants.TYPE_INTEGER))
          {
            paramClassArray[0] = Integer.class;
            // A NumberFormatException thrown by this conversion is caught below and reported as
            // error 1996 with the value that failed.
            paramArray[0] = TDSModel.toInteger1(property.getValue());
            handleReflectiveProperty(rep, property, paramClassArray, paramArray);

          }
          else if (property.getType().equals(ITDSConstants.TYPE_BOOLEAN))
          {
            // Booleans do not go through reflection, so a boolean label needs no matching setter.
            handleBooleanProperty(rep, property);

          }
          else if (property.getType().equals(ITDSConstants.TYPE_ENUM))
          {
            // A null result means no enumeration matched. That is reported as 1996, and the
            // property is not applied.
            Object value = TDSPropertiesHelper.lookupEnumeration(property);
            if (value == null)
            {
              fTDSReport.addError(1996,
                new String[] { property.getValue(), property.getLabel(), name, msgSetRep.getName() });
              fTDSModel.setModelInError();
            }
            else
            {
              if (fConsoleTrace)
                System.out.println("  Using enum '" + value.toString() + "' for property " + property.getLabel());
              // The parameter class is the runtime class of the enum value. getMethod matches
              // parameter types exactly, so a setter that declares a supertype is not found and is
              // reported as 1997.
              paramClassArray[0] = value.getClass();
              paramArray[0] = value;
              handleReflectiveProperty(rep, property, paramClassArray, paramArray);
            }

          }
          else if (property.getType().equals(ITDSConstants.TYPE_ELEMENT_REF))
          {
            // The setter must declare XSDFeature as its parameter type; the operation resolves the
            // referenced element for this object.
            paramClassArray[0] = XSDFeature.class;
            paramArray[0] = fOperation.findElementReference(mrObject, property);
            handleReflectiveProperty(rep, property, paramClassArray, paramArray);

          }

        }
        catch (NumberFormatException nfe)
        {
          // Each of these per-property failures is recorded and the loop continues with the next
          // property. Error 1996 carries the value, label, object name and format name; 1997, for
          // a missing setter, leaves out the value.
          fTDSReport.addError(1996,
            new String[] { property.getValue(), property.getLabel(), name, msgSetRep.getName() });
          fTDSModel.setModelInError();
        }
        catch (NoSuchMethodException nsme)
        {
          fTDSReport.addError(1997,
            new String[] { property.getLabel(), name, msgSetRep.getName() });
          fTDSModel.setModelInError();
        }
        catch (InvocationTargetException ite)
        {
          fTDSReport.addError(1996,
            new String[] { property.getValue(), property.getLabel(), name, msgSetRep.getName() });
          fTDSModel.setModelInError();
        }
        catch (IllegalAccessException iae)
        {
          fTDSReport.addError(1996,
            new String[] { property.getValue(), property.getLabel(), name, msgSetRep.getName() });
          fTDSModel.setModelInError();
        }
      }
    }
    catch (Exception ex)
    {
      // Any other exception, for example a null rep or a failed cast, stops the remaining
      // properties and is wrapped.
      fTDSReport.addException("MXSDFromTDSOperation::populateWireFormat", ex);
      throw new ImporterException(ex);
    }
  }

  /**
   * Get the mirrored XSD object corresponding to the MRMsgCollection mirrored object 
   * @param mrMsgCollection collection with the tree including mrObject
   * @param mrObject corresponding MRMsgCollection object to get mirrored XSD object for
   */
  private XSDConcreteComponent getSchemaObject(MRMsgCollection mrMsgCollection, MRBaseModelElement mrObject)
  {
    // The collection's mapper helper maps message model objects to their mirrored XSD components.
    MRMsgCollectionAdapter mrCollectionAdapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(mrMsgCollection);
    MRMapperHelper mrMapperHelper = mrCollectionAdapter.getMRMapperHelper();
    return mrMapperHelper.getSchemaObject(mrObject);
  }

  /**
   * Handle a basic reflective property
   * @param rep object in the model getting reflective property
   * @param property TDS property to set using Java reflection
   * @param paramClassArray array of the type of parameter for reflection
   * @param paramArray array of parameter values
   * @throws NoSuchMethodException
   * @throws InvocationTargetException
   * @throws IllegalAccessException
   */
  private void handleReflectiveProperty(
    Object rep,
    TDSProperty property,
    Class[] paramClassArray,
    Object[] paramArray)
    throws NoSuchMethodException, InvocationTargetException, IllegalAccessException
  {
    // TDSPropertiesHelper derives the setter name from the property. getMethod finds only public
    // methods whose parameter classes match exactly.
    String methodName = TDSPropertiesHelper.computeSetterName(property);
    if (fConsoleTrace) System.out.println("  Using computed name '" + methodName + "' for property " + property.getLabel()); //$NON-NLS-1$ //$NON-NLS-2$
    Method setMethod = rep.getClass().getMethod(methodName, paramClassArray);
    setMethod.invoke(rep, paramArray);

    // After the setter runs, a non-zero virtual decimal point and a precision are not kept
    // together on an element rep. For example, VirtualDecimalPoint "2" unsets any precision; a
    // later Precision property is set and then unset again because the decimal point is still 2.
    // VirtualDecimalPoint "0" leaves the precision in place.
    if (rep instanceof MRTDSElementRep)
    {
      if (property.getLabel().equals(ITDSConstants.LABEL_VIRTUAL_DECIMAL_POINT))
      {
        // This check compares the raw string with "0", while the Precision branch compares the
        // stored integer.
        if (!property.getValue().equals(ITDSConstants.VALUE_0))
        {
          ((MRTDSElementRep) rep).unsetPrecision();
        }
      }
      else if (property.getLabel().equals(ITDSConstants.LABEL_PRECISION))
      {
        // If no virtual decimal point has been set yet, the precision stays; a VirtualDecimalPoint
        // property applied later can still remove it.
        if (((MRTDSElementRep) rep).isSetVirtualDecimalPoint())
        {
          if (((MRTDSElementRep) rep).getVirtualDecimalPoint().intValue() != 0)
          {
            ((MRTDSElementRep) rep).unsetPrecision();
          }
        }
      }
    }
  }

  /**
   * Handles boolean TDS properties. Only ObserveElementLength on structure reps is applied.
   * @param rep object to be given the property
   * @param property TDS property to set
   */
  private void handleBooleanProperty(MRBaseRep rep, TDSProperty property)
  {
    // The value is converted before the checks, so it is computed even for properties that end up
    // ignored.
    boolean state = TDSModel.toboolean(property.getValue());
    // Any other boolean property, or a boolean on a non-structure rep, is dropped without a report
    // entry.
    if (rep instanceof MRTDSStructureRep)
    {
      if (property.getLabel().equals(ITDSConstants.LABEL_OBSERVE_ELEMENT_LENGTH))
      {
        ((MRTDSStructureRep) rep).setObserveElementLength(state);
      }
    }

  }
}
