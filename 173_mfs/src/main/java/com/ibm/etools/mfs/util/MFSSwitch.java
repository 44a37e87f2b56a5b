package com.ibm.etools.mfs.util;

import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.emf.ecore.InternalEPackage;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefPackage;
import com.ibm.etools.mfs.MFSAttributes;
import com.ibm.etools.mfs.MFSCursor;
import com.ibm.etools.mfs.MFSDevice;
import com.ibm.etools.mfs.MFSDeviceField;
import com.ibm.etools.mfs.MFSDevicePage;
import com.ibm.etools.mfs.MFSDivision;
import com.ibm.etools.mfs.MFSExit;
import com.ibm.etools.mfs.MFSExtendedAttributes;
import com.ibm.etools.mfs.MFSFactory;
import com.ibm.etools.mfs.MFSFeatures;
import com.ibm.etools.mfs.MFSFormat;
import com.ibm.etools.mfs.MFSFunctionKey;
import com.ibm.etools.mfs.MFSFunctionKeyList;
import com.ibm.etools.mfs.MFSIfCondition;
import com.ibm.etools.mfs.MFSLogicalPage;
import com.ibm.etools.mfs.MFSLogicalPageCondition;
import com.ibm.etools.mfs.MFSMessage;
import com.ibm.etools.mfs.MFSMessageField;
import com.ibm.etools.mfs.MFSOutlining;
import com.ibm.etools.mfs.MFSPackage;
import com.ibm.etools.mfs.MFSPageFormat;
import com.ibm.etools.mfs.MFSPassword;
import com.ibm.etools.mfs.MFSPen;
import com.ibm.etools.mfs.MFSPhysicalPage;
import com.ibm.etools.mfs.MFSPosition;
import com.ibm.etools.mfs.MFSSegment;
import com.ibm.etools.mfs.MFSStatement;
import com.ibm.etools.mfs.MFSTable;
import com.ibm.etools.mfs.impl.MFSFactoryImpl;
import com.ibm.etools.tdlang.TDLangElement;
import com.ibm.etools.tdlang.TDLangModelElement;

/**
 *  A sample utility for the IMS metamodel MFS.
 */
public class MFSSwitch {
    /** Member representing the copyright. */
    public static final String copyright = "(c) Copyright Example Vendor 2003.";

	/** Member representing the package. */
    protected static MFSPackage pkg;
    /** Member representing the factory. */
    protected static MFSFactory factory;
    
    /**
	 * Default constructor for the MFSSwitch.
	 */
    public MFSSwitch() {
        // Each construction reassigns these shared static fields, so every instance of any
        // subclass dispatches against whichever package was looked up last. doSwitch reads pkg, so
        // at least one instance must have been constructed before dispatching.
        pkg = MFSFactoryImpl.getPackage();
        // The factory is taken from the package itself, so pkg and factory always come from the
        // same lookup.
        factory = (MFSFactory) ((RefPackage) pkg).getFactory();
    }
    
	/**
	 * Method to handle a switch condition.
	 * @param theObject - reference object
	 * @return Object - representing the case
	 */
    public Object doSwitch(RefObject theObject) {
        // Dispatch is driven by the object's meta object, not its Java class. The meta object's
        // name is looked up in pkg below, so an object whose metaclass name has no id in this
        // package ends up in the default branch.
        RefObject mc = ((RefBaseObject)theObject).refMetaObject();

        // the case labels are the meta object ids of the MFS package
        switch (((InternalEPackage) pkg).getEMetaObjectId(((ENamedElement) mc).getName())) {

            // Each case follows the same rule: call the most specific handler first, then any
            // supertype handler, then defaultCase. The first non-null result wins, so null means
            // "not handled, keep going".
            case 0 :
                {
                    // The cast assumes that the meta object id matches this Java interface. If the
                    // id and the type disagree, a ClassCastException is thrown before any handler
                    // runs.
                    MFSAttributes theMFSAttributes = (MFSAttributes) theObject;

                    Object result = caseMFSAttributes(theMFSAttributes);

                    if (result == null) {
                        result = defaultCase(theObject);
                    }

                    return result;
                }
            case 1 :
                {
                    MFSCursor theMFSCursor = (MFSCursor) theObject;

                    Object result = caseMFSCursor(theMFSCursor);

                    if (result == null) {
                        result = defaultCase(theObject);
                    }

                    return result;
                }
            // For statement-like types, caseMFSStatement is tried after the specific handler. An
            // override of caseMFSStatement therefore handles every such type whose own handler
            // returns null.
            case 2 :
                {
                    MFSDevice theMFSDevice = (MFSDevice) theObject;

                    Object result = caseMFSDevice(theMFSDevice);

                    if (result == null) {
                        // This step is reached only when caseMFSDevice returned null. A non-null
                        // result from either handler skips defaultCase.
                        result = caseMFSStatement(theMFSDevice);
                    }

                    if (result == null) {
                        result = defaultCase(theObject);
                    }

                    return result;
                }
            case 3 :
                {
                    MFSDeviceField theMFSDeviceField = (MFSDeviceField) theObject;

                    Object result = caseMFSDeviceField(theMFSDeviceField);

                    if (result == null) {
                        result = caseMFSStatement(theMFSDeviceField);
                    }

                    if (result == null) {
                        result = defaultCase(theObject);
                    }

                    return result;
                }
            case 4 :
                {
                    MFSDevicePage theMFSDevicePage = (MFSDevicePage) theObject;

                    Object result = caseMFSDevicePage(theMFSDevicePage);

                    if (result == null) {
                        result = caseMFSStatement(theMFSDevicePage);
                    }

                    if (result == null) {
                        result = defaultCase(theObject);
                    }

                    return result;
                }
            case 5 :
                {
                    MFSDivision theMFSDivision = (MFSDivision) theObject;

                    Object result = caseMFSDivision(theMFSDivision);

                    if (result == null) {
                        result = caseMFSStatement(theMFSDivision);
                    }

                    if (result == null) {
                        result = defaultCase(theObject);
                    }

                    return result;
                }
            // Exit has no supertype handler here, so a null from caseMFSExit goes straight to
            // defaultCase.
            case 6 :
                {
                    MFSExit theMFSExit = (MFSExit) theObject;

                    Object result = caseMFSExit(theMFSExit);

                    if (result == null) {
                        result = defaultCase(theObject);
                    }

                    return result;
                }
            case 7 :
                {
                    MFSExtendedAttributes theMFSExtendedAttributes =
                        (MFSExtendedAttributes) theObject;

                    Object result = caseMFSExtendedAttributes(theMFSExtendedAttributes);

                    if (result == null) {
                        result = defaultCase(theObject);
                    }

                    return result;
                }
            case 8 :
                {
                    MFSFeatures theMFSFeatures = (MFSFeatures) theObject;

                    Object result = caseMFSFeatures(theMFSFeatures);

                    if (result == null) {
                        result = defaultCase(theObject);
                    }

                    return result;
                }
            case 9 :
                {
                    MFSFormat theMFSFormat = (MFSFormat) theObject;

                    Object result = caseMFSFormat(theMFSFormat);

                    if (result == null) {
                        result = caseMFSStatement(theMFSFormat);
                    }

                    if (result == null) {
                        result = defaultCase(theObject);
                    }

                    return result;
                }
            case 10 :
                {
                    MFSFunctionKey theMFSFunctionKey = (MFSFunctionKey) theObject;

                    Object result = caseMFSFunctionKey(theMFSFunctionKey);

                    if (result == null) {
                        result = defaultCase(theObject);
                    }

                    return result;
                }
            case 11 :
                {
                    MFSFunctionKeyList theMFSFunctionKeyList =
                        (MFSFunctionKeyList) theObject;

                    Object result = caseMFSFunctionKeyList(theMFSFunctionKeyList);

                    if (result == null) {
                        result = defaultCase(theObject);
                    }

                    return result;
                }
            case 12 :
                {
                    MFSIfCondition theMFSIfCondition = (MFSIfCondition) theObject;

                    Object result = caseMFSIfCondition(theMFSIfCondition);

                    if (result == null) {
                        result = caseMFSStatement(theMFSIfCondition);
                    }

                    if (result == null) {
                        result = defaultCase(theObject);
                    }

                    return result;
                }
            case 13 :
                {
                    MFSLogicalPage theMFSLogicalPage = (MFSLogicalPage) theObject;

                    Object result = caseMFSLogicalPage(theMFSLogicalPage);

                    if (result == null) {
                        result = caseMFSStatement(theMFSLogicalPage);
                    }

                    if (result == null) {
                        result = defaultCase(theObject);
                    }

                    return result;
                }
            case 14 :
                {
                    MFSLogicalPageCondition theMFSLogicalPageCondition =
                        (MFSLogicalPageCondition) theObject;

                    Object result =
                        caseMFSLogicalPageCondition(theMFSLogicalPageCondition);

                    if (result == null) {
                        result = defaultCase(theObject);
                    }

                    return result;
                }
            case 15 :
                {
                    MFSMessage theMFSMessage = (MFSMessage) theObject;

                    Object result = caseMFSMessage(theMFSMessage);

                    if (result == null) {
                        result = caseMFSStatement(theMFSMessage);
                    }

                    if (result == null) {
                        result = defaultCase(theObject);
                    }

                    return result;
                }
            // The message field has the longest chain: its own handler, then MFSStatement, then
            // TDLangElement, then TDLangModelElement, then default. Reordering these steps changes
            // which override wins when several return non-null.
            case 16 :
                {
                    MFSMessageField theMFSMessageField = (MFSMessageField) theObject;

                    Object result = caseMFSMessageField(theMFSMessageField);

                    if (result == null) {
                        result = caseMFSStatement(theMFSMessageField);
                    }

                    if (result == null) {
                        // This step is reached only if both MFS handlers returned null, so a
                        // TDLang handler never sees a message field that an MFS handler already
                        // handled.
                        result = caseTDLangElement(theMFSMessageField);
                    }

                    if (result == null) {
                        // TDLangModelElement is tried after TDLangElement, so the more general
                        // handler runs last before the default.
                        result = caseTDLangModelElement(theMFSMessageField);
                    }

                    if (result == null) {
                        result = defaultCase(theObject);
                    }

                    return result;
                }
            case 17 :
                {
                    MFSOutlining theMFSOutlining = (MFSOutlining) theObject;

                    Object result = caseMFSOutlining(theMFSOutlining);

                    if (result == null) {
                        result = defaultCase(theObject);
                    }

                    return result;
                }
            case 18 :
                {
                    MFSPageFormat theMFSPageFormat = (MFSPageFormat) theObject;

                    Object result = caseMFSPageFormat(theMFSPageFormat);

                    if (result == null) {
                        result = defaultCase(theObject);
                    }

                    return result;
                }
            case 19 :
                {
                    MFSPassword theMFSPassword = (MFSPassword) theObject;

                    Object result = caseMFSPassword(theMFSPassword);

                    if (result == null) {
                        result = caseMFSStatement(theMFSPassword);
                    }

                    if (result == null) {
                        result = defaultCase(theObject);
                    }

                    return result;
                }
            case 20 :
                {
                    MFSPen theMFSPen = (MFSPen) theObject;

                    Object result = caseMFSPen(theMFSPen);

                    if (result == null) {
                        result = defaultCase(theObject);
                    }

                    return result;
                }
            case 21 :
                {
                    MFSPhysicalPage theMFSPhysicalPage = (MFSPhysicalPage) theObject;

                    Object result = caseMFSPhysicalPage(theMFSPhysicalPage);

                    if (result == null) {
                        result = defaultCase(theObject);
                    }

                    return result;
                }
            case 22 :
                {
                    MFSPosition theMFSPosition = (MFSPosition) theObject;

                    Object result = caseMFSPosition(theMFSPosition);

                    if (result == null) {
                        result = defaultCase(theObject);
                    }

                    return result;
                }
            case 23 :
                {
                    MFSSegment theMFSSegment = (MFSSegment) theObject;

                    Object result = caseMFSSegment(theMFSSegment);

                    if (result == null) {
                        result = caseMFSStatement(theMFSSegment);
                    }

                    if (result == null) {
                        result = defaultCase(theObject);
                    }

                    return result;
                }
            // The case labels are not contiguous. Any id without its own label falls through to
            // the default branch.
            case 25 :
                {
                    MFSTable theMFSTable = (MFSTable) theObject;

                    Object result = caseMFSTable(theMFSTable);

                    if (result == null) {
                        result = caseMFSStatement(theMFSTable);
                    }

                    if (result == null) {
                        result = defaultCase(theObject);
                    }

                    return result;
                }
            // This branch covers ids that have no case of their own. The result of defaultCase is
            // returned as is, and that result may be null.
            default :
                return defaultCase(theObject);
        }
    }
    
	/**
	 * Method to be overriden by case MFSAttributes.
	 * @param obj - MFSAttributes
	 * @return Object - representing object
	 */
    public Object caseMFSAttributes(MFSAttributes obj) {
        // Returning null tells doSwitch to fall through to the next handler in the chain.
        // Subclasses override only the cases they need.
        return null;
    }
    
	/**
	 * Method to be overriden by case MFSCursor.
	 * @param obj - MFSCursor
	 * @return Object - representing object
	 */
    public Object caseMFSCursor(MFSCursor obj) {
        return null;
    }
    
	/**
	 * Method to be overriden by case MFSDevice.
	 * @param obj - MFSDevice
	 * @return Object - representing object
	 */
    public Object caseMFSDevice(MFSDevice obj) {
        return null;
    }
    
	/**
	 * Method to be overriden by case MFSDeviceField.
	 * @param obj - MFSDeviceField
	 * @return Object - representing object
	 */
    public Object caseMFSDeviceField(MFSDeviceField obj) {
        return null;
    }
    
	/**
	 * Method to be overriden by case MFSDevicePage.
	 * @param obj - MFSDevicePage
	 * @return Object - representing object
	 */
    public Object caseMFSDevicePage(MFSDevicePage obj) {
        return null;
    }
    
	/**
	 * Method to be overriden by case MFSDivision.
	 * @param obj - MFSDivision
	 * @return Object - representing object
	 */
    public Object caseMFSDivision(MFSDivision obj) {
        return null;
    }
    
	/**
	 * Method to be overriden by case MFSExit.
	 * @param obj - MFSExit
	 * @return Object - representing object
	 */
    public Object caseMFSExit(MFSExit obj) {
        return null;
    }
    
	/**
	 * Method to be overriden by case MFSExtendedAttributes.
	 * @param obj - MFSExtendedAttributes
	 * @return Object - representing object
	 */
    public Object caseMFSExtendedAttributes(MFSExtendedAttributes obj) {
        return null;
    }
    
	/**
	 * Method to be overriden by case MFSFeatures.
	 * @param obj - MFSFeatures
	 * @return Object - representing object
	 */
    public Object caseMFSFeatures(MFSFeatures obj) {
        return null;
    }
    
	/**
	 * Method to be overriden by case MFSFormat.
	 * @param obj - MFSFormat
	 * @return Object - representing object
	 */
    public Object caseMFSFormat(MFSFormat obj) {
        return null;
    }
    
	/**
	 * Method to be overriden by case MFSFunctionKey.
	 * @param obj - MFSFunctionKey
	 * @return Object - representing object
	 */
    public Object caseMFSFunctionKey(MFSFunctionKey obj) {
        return null;
    }
    
	/**
	 * Method to be overriden by case MFSFunctionKeyList.
	 * @param obj - MFSFunctionKeyList
	 * @return Object - representing object
	 */
    public Object caseMFSFunctionKeyList(MFSFunctionKeyList obj) {
        return null;
    }
    
	/**
	 * Method to be overriden by case MFSIfCondition.
	 * @param obj - MFSIfCondition
	 * @return Object - representing object
	 */
    public Object caseMFSIfCondition(MFSIfCondition obj) {
        return null;
    }
    
	/**
	 * Method to be overriden by case MFSLogicalPage.
	 * @param obj - MFSLogicalPage
	 * @return Object - representing object
	 */
    public Object caseMFSLogicalPage(MFSLogicalPage obj) {
        return null;
    }
    
	/**
	 * Method to be overriden by case MFSLogicalPageCondition.
	 * @param obj - MFSLogicalPageCondition
	 * @return Object - representing object
	 */
    public Object caseMFSLogicalPageCondition(MFSLogicalPageCondition obj) {
        return null;
    }
    
	/**
	 * Method to be overriden by case MFSMessage.
	 * @param obj - MFSMessage
	 * @return Object - representing object
	 */
    public Object caseMFSMessage(MFSMessage obj) {
        return null;
    }
    
	/**
	 * Method to be overriden by case MFSMessageField.
	 * @param obj - MFSMessageField
	 * @return Object - representing object
	 */
    public Object caseMFSMessageField(MFSMessageField obj) {
        return null;
    }
    
	/**
	 * Method to be overriden by case MFSOutlining.
	 * @param obj - MFSOutlining
	 * @return Object - representing object
	 */
    public Object caseMFSOutlining(MFSOutlining obj) {
        return null;
    }
    
	/**
	 * Method to be overriden by case MFSPageFormat.
	 * @param obj - MFSPageFormat
	 * @return Object - representing object
	 */
    public Object caseMFSPageFormat(MFSPageFormat obj) {
        return null;
    }
    
	/**
	 * Method to be overriden by case MFSPassword.
	 * @param obj - MFSPassword
	 * @return Object - representing object
	 */
    public Object caseMFSPassword(MFSPassword obj) {
        return null;
    }
    
	/**
	 * Method to be overriden by case MFSPen.
	 * @param obj - MFSPen
	 * @return Object - representing object
	 */
    public Object caseMFSPen(MFSPen obj) {
        return null;
    }
    
	/**
	 * Method to be overriden by case MFSPhysicalPage.
	 * @param obj - MFSPhysicalPage
	 * @return Object - representing object
	 */
    public Object caseMFSPhysicalPage(MFSPhysicalPage obj) {
        return null;
    }
    
	/**
	 * Method to be overriden by case MFSPosition.
	 * @param obj - MFSPosition
	 * @return Object - representing object
	 */
    public Object caseMFSPosition(MFSPosition obj) {
        return null;
    }
    
	/**
	 * Method to be overriden by case MFSSegment.
	 * @param obj - MFSSegment
	 * @return Object - representing object
	 */
    public Object caseMFSSegment(MFSSegment obj) {
        return null;
    }
    
	/**
	 * Method to be overriden by case MFSStatement.
	 * @param obj - MFSStatement
	 * @return Object - representing object
	 */
    public Object caseMFSStatement(MFSStatement obj) {
        // MFSStatement has no case label of its own in doSwitch. This handler is reached only as
        // the fallback for device, device field, device page, division, format, if condition,
        // logical page, message, message field, password, segment and table.
        return null;
    }
    
	/**
	 * Method to be overriden by case MFSTable.
	 * @param obj - MFSTable
	 * @return Object - representing object
	 */
    public Object caseMFSTable(MFSTable obj) {
        return null;
    }
    
	/**
	 * Method to be overriden by case TDLangElement.
	 * @param obj - TDLangElement
	 * @return Object - representing object
	 */
    public Object caseTDLangElement(TDLangElement obj) {
        // This handler is reached only from the message field chain, after both MFS handlers have
        // returned null.
        return null;
    }
    
	/**
	 * Method to be overriden by case TDLangModelElement.
	 * @param obj - TDLangModelElement
	 * @return Object - representing object
	 */
    public Object caseTDLangModelElement(TDLangModelElement obj) {
        // This is the last typed handler before defaultCase for a message field.
        return null;
    }
    
	/**
	 * Method to be overriden by case default case.
	 * @param theMofObject - RefObject
	 * @return Object - representing object
	 */
    public Object defaultCase(RefObject theMofObject) {
        // This is the final step of every chain. Its result is what doSwitch returns, so null here
        // means that doSwitch itself returns null for unhandled objects.
        return null;
    }
}
