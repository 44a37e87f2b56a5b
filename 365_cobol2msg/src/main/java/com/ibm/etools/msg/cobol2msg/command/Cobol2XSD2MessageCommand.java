/*
 * Imports COBOL types into the XSD schema of a message collection created from the binding file,
 * and then builds the message model on that schema. importTypes runs the base COBOL-to-XSD import
 * against the collection's schema and calls populateMessageModel with the
 * component/type-descriptor pairs collected by the import. It then saves the collection back to
 * the binding file. The fields msetHelper and mrMsgFile are set in importTypes and read by the
 * other methods, so setBindingFile must come first and importTypes before anything else.
 */
package com.ibm.etools.msg.cobol2msg.command;

import com.ibm.adapter.framework.BaseException;
import com.ibm.etools.cobol.COBOLElement;
import com.ibm.etools.ctc.cobol2xsd.typesimport.CobolTypes2XSDCommand;
import com.ibm.etools.ctc.cobol2xsd.typesimport.GeneralUtil;
import com.ibm.etools.msg.cobol2msg.ICobol2MsgConstants;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MSGModelFactory;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MRUpdateModelFromSchemaHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRMessageCWFAdapterImpl;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRUpdateCWFAlignmentHelper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
import com.ibm.etools.typedescriptor.InstanceTDBase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

public class Cobol2XSD2MessageCommand extends CobolTypes2XSDCommand {

    static public final String copyright = "Licensed Material - Property of IBM"
        + " 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. US Government"
        + " Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule"
        + " Contract with IBM Corp.";

    private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(
        Cobol2XSD2MessageCommand.class, "WBIMessageModel");

    protected IFile fieldBindingFile;
    protected String fieldBindingName;

    ResourceSetHelper msgResourceSet = null;

    MRMsgCollection mrMsgFile = null;

    MSGMessageSetHelper msetHelper = null;

    public Cobol2XSD2MessageCommand() {
        super();
    }

    protected String getXSDTypePrefix() {
        return fieldXSDTypePrefix;
    }

    @Override
    public void importTypes(IProgressMonitor monitor) throws BaseException {
        monitor.setTaskName(NLS.bind(ICobol2MsgConstants._UI_CREATE_IMPORT_LANGUAGE_TYPES_PROGRESS, null));

        // The helper and collection are recreated from the binding file on each import and kept in
        // fields, because populateMessageModel and saveResources read them.
        msetHelper = new MSGMessageSetHelper(fieldBindingFile);
        mrMsgFile = msetHelper.getResourceSetHelper().createMRMsgCollection(fieldBindingFile);

        // super.importTypes runs after this assignment, so it finds the collection's schema in the
        // inherited xsdSchema field.
        xsdSchema = mrMsgFile.getXSDSchema();

        // Incremental update is off while the base import runs and is switched back on afterwards.
        // The explicit updateElement then brings the schema's DOM in line with all added
        // components in one step.
        if (xsdSchema.isIncrementalUpdate()) {
            xsdSchema.setIncrementalUpdate(false);
        }

        super.importTypes(monitor);

        if (!xsdSchema.isIncrementalUpdate()) {
            xsdSchema.setIncrementalUpdate(true);
        }

        xsdSchema.updateElement();

        monitor.worked(5);

        monitor.setTaskName(NLS.bind(ICobol2MsgConstants._UI_CREATE_POPULATE_PHYSICAL_MODEL_PROGRESS, null));

        // The map pairs each generated XSD component with its InstanceTDBase.
        //
        populateMessageModel(xsdTypesTdBasePair);

        monitor.setTaskName(NLS.bind(ICobol2MsgConstants._UI_CREATE_SAVE_RESOURCES_PROGRESS, null));

        // Saving comes last, so the file holds both the imported types and the model populated
        // above.
        saveResources();

        monitor.worked(5);

    }

    public void saveResources() {
        final String f = fieldBindingFile.getFullPath().toString();
        tc.info("populateMessageModel()" + ", Message file = " + f);
        try {
            // The collection is written back to the same binding file it was created from. An
            // exception during the save is caught here and is not passed to the caller.
            msetHelper.getResourceSetHelper().saveEMFFile(mrMsgFile, fieldBindingFile);
        } catch (Exception e) {
        }        
    }

    public void saveResource(IProgressMonitor monitor) throws CoreException {
    }

    /**
     * The map must have XSDComponent keys and InstanceTDBase values, as the casts below require.
     * The logical model is always updated from the schema; the CWF steps run only when the message
     * set has a CWF representation.
     */
    public void populateMessageModel(Map map) {

        MSGModelFactory msgModelFactory = EMFUtil.getMSGModelFactory();

        // Populate the MRMessage dom and the physical type layer.
        //
        new MRUpdateModelFromSchemaHelper(msgModelFactory, mrMsgFile, super.getSchema()).update();

        // Populate the CWF DOM and the CWF binding link to the physical types ...
        //
        MRMessageCWFAdapterImpl msgHelperFactory = new MRMessageCWFAdapterImpl(mrMsgFile);

        // Iterate over the CWF representations
        //
        if (!msetHelper.hasMRCWFMessageSetRep()) {
            return;
        }

        Iterator iter = msetHelper.getMRCWFMessageSetRep().iterator();
        // Each CWF representation gets every map pair registered and then its alignment updated,
        // so two representations and five pairs give ten register calls.
        while (iter.hasNext()) {

            MRCWFMessageSetRep mrCWFMsgSetRep = (MRCWFMessageSetRep) iter.next();

            Iterator iter2 = map.keySet().iterator();
            while (iter2.hasNext()) {
                XSDComponent tp = (XSDComponent) iter2.next();
                InstanceTDBase tdBase = (InstanceTDBase) map.get(tp);

                msgHelperFactory.register(mrCWFMsgSetRep, tp, tdBase, 2);

            }

            // Update all logical aspects of the alignment DOM ...
            //
            MRUpdateCWFAlignmentHelper msgAlignmentHelperFactory = new MRUpdateCWFAlignmentHelper(
                msgModelFactory, mrMsgFile, super.getSchema(), mrCWFMsgSetRep);

            msgAlignmentHelperFactory.update(getXSDComplexTypesForLanguageTypes());

            msgAlignmentHelperFactory.isAlignmentAdjusted();
        }

    }

    /**
     * Looks up, for each COBOL element in the inherited fieldTypes, a global complex type named by
     * the prefix followed by the Java form of the element's name. Elements with no match are left
     * out, so the result can be shorter than fieldTypes; each lookup rescans every global complex
     * type.
     */
    List getXSDComplexTypesForLanguageTypes() {
        List xsdComplexTypeForLanguageTypes = new ArrayList();

        Iterator iter = fieldTypes.iterator();

        while (iter.hasNext()) {
            COBOLElement type = (COBOLElement) iter.next();

            //!.......... could optimize with a lookup ...
            //
            XSDTypeDefinition xsdComplexType = getXSDComplexType(super.getSchema(), getXSDTypePrefix()
                + GeneralUtil.getInstance().getJavaNameFromXMLName(type.getName()));

            //!.......... add found & resolved global complex types ...
            //
            if (xsdComplexType != null) {
                xsdComplexTypeForLanguageTypes.add(xsdComplexType);
            }

        }

        return xsdComplexTypeForLanguageTypes;
    }

    /**
     * Exact, case-sensitive name match over global complex types only; returns the first match, or
     * null when none has that name.
     */
    public XSDTypeDefinition getXSDComplexType(XSDSchema schema_p, String name_p) {
        XSDTypeDefinition xsdComplexType = null;

        List types = XSDHelper.getSchemaHelper().getGlobalComplexTypes(schema_p);

        Iterator iter = types.iterator();
        while (iter.hasNext()) {
            xsdComplexType = (XSDTypeDefinition) iter.next();

            if (xsdComplexType.getName().equals(name_p)) {
                return xsdComplexType;
            }
        }

        return null;
    }

    public void setBindingFile(IFile bindingFile_p) {
        fieldBindingFile = bindingFile_p;
    }

    public void setBindingName(String bindingName_p) {
        fieldBindingName = bindingName_p;
    }

}
