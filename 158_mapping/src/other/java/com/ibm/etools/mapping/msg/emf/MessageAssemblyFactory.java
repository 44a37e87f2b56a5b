package com.ibm.etools.mapping.msg.emf;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.emf.NamespaceProvider;
import com.ibm.etools.mapping.msg.AssemblyHeader;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.xsi.XSIModelPlugin;
import com.ibm.etools.mft.builder.xsi.model.MessageSetsTable;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.helpers.MXSDSchemaHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDBaseCloneHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.util.Assert;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDConstraint;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;

/**
 * Factory for assembled messages. Builds a model group definition combining the message headers and the message
 * body.
 */
public class MessageAssemblyFactory implements IMessageAssemblyConstants {

    private static final class PropertiesAssembler extends XSDBaseCloneHelper {

        private final XSDComplexTypeDefinition fTemplate;

        private final XSDSchema fSchema;

        private final String msetID;

        private final String msetWireFormat;

        private final String msgQName;

        private final String msgName;

        /**
         * @param domain
         * @param template
         * @param schema
         * @param source
         */
        public PropertiesAssembler(EditDomain domain, XSDComplexTypeDefinition template, XSDSchema schema, MessageHandle source) {
            super();
            fTemplate = template;
            fSchema = schema;

            IRow msetRow = queryMsetTable(source.getMessageSetName());
            msetID = getMsetID(msetRow);
            String parserName = getDomainParser(msetRow);
            if ("MRM".equalsIgnoreCase(parserName)) { //$NON-NLS-1$
                msetWireFormat = getWireFromat(msetRow);
            } else {
                msetWireFormat = null;
            }

            msgName = source.getSimpleName();
            msgQName = domain.getNamespaceProvider().getQName(source);
        }

        /**
         * Clones the template and returns the result
         * 
         * @return a <code>XSDComplexTypeDefinition</code> to be used as the anonymous type of the <code>Properties</code> header.
         */
        public XSDComplexTypeDefinition create() {
            XSDComplexTypeDefinition copy = (XSDComplexTypeDefinition) this.cloneXSDTypeDefinition(fTemplate);
            copy.setName(copy.getName() + '_' + msgQName);
            fSchema.getContents().add(copy);
            return copy;
        }

        public XSDElementDeclaration cloneXSDElementDeclaration(XSDElementDeclaration element) {
            XSDElementDeclaration copy = super.cloneXSDElementDeclaration(element);
            if ("MessageSet".equals(element.getName())) { //$NON-NLS-1$
                if (msetID != null && msetID.length() > 0) {
                    copy.setConstraint(XSDConstraint.FIXED_LITERAL);
                    copy.setLexicalValue(msetID);
                }
            } else if ("MessageType".equals(element.getName())) { //$NON-NLS-1$
                copy.setConstraint(XSDConstraint.FIXED_LITERAL);
                copy.setLexicalValue(msgName);
            }
            else if ("MessageFormat".equals(element.getName()) && msetWireFormat != null && msetWireFormat.length() > 0) { //$NON-NLS-1$
                // set the format as default value
                copy.setConstraint(XSDConstraint.DEFAULT_LITERAL);
                copy.setLexicalValue(msetWireFormat);
            }
            return copy;
        }

        private static final IRow queryMsetTable(String msetName) {
            IRow[] rows = XSIModelPlugin.getDefault().getMSetCacheSchema().getMessageSetsTable().selectRows(
                                                                   new String[] { "XsiTables.MessageSetNameColumn" }, //$NON-NLS-1$
                                                                   new String[] { msetName });
            if (rows.length == 0)
                return null;
            return rows[0]; // use #0 by default
        }

        private static final String getMsetID(IRow msetRow) {
            if (msetRow == null)
                return null;
            MessageSetsTable table = (MessageSetsTable) msetRow.getTable();
            return (String) msetRow.getColumnValue(table.MESSAGE_SET_ID_COLUMN);
        }

        private static final String getWireFromat(IRow msetRow) {
            if (msetRow == null)
                return null;
            MessageSetsTable table = (MessageSetsTable) msetRow.getTable();
            String[] formats = (String[]) msetRow.getColumnValue(table.MRM_WIREFORMATS_COLUMN);
            if (formats == null || formats.length == 0)
                return null;
            return formats[0];
        }

        private static final String getDomainParser(IRow msetRow) {
            if (msetRow == null)
                return null;
            MessageSetsTable table = (MessageSetsTable) msetRow.getTable();
            return (String) msetRow.getColumnValue(table.PARSER_NAME_COLUMN);
        }
    }

    /** Single instance of <code>MessageAssemblyFactory</code> */
    private static MessageAssemblyFactory fInstance;

    /**
     * Private constructor for singleton pattern
     */
    private MessageAssemblyFactory() {
        super();
    }

    /**
     * Returns the sole instance of <code>MessageAssemblyFactory</code>
     * 
     * @return <code>MessageAssemblyFactory</code>
     */
    public static MessageAssemblyFactory getInstance() {
        if (fInstance == null)
            fInstance = new MessageAssemblyFactory();
        return fInstance;
    }

    /**
     * Create an assembly from the given message handle and message.
     * 
     * @param handle
     *            <code>MessageHandle</code> representing the assembly header
     * @param message
     *            <code>MRMessage</code> representing the body
     * @return <code>XSDModelGroupDefinition</code>, or <code>null</code> if unable to create the assembly.
     */
    public XSDConcreteComponent createAssembly(EditDomain domain, MessageHandle handle, MRMessage message, MRMappableResourceSet mset) {
        Assert.isNotNull(message);
        Assert.isNotNull(mset);
        // #1 load the Headers schema
        XSDSchema headerSchema = loadAssemblySchema(mset);
        if (headerSchema == null)
            return null;

        XSDElementDeclaration messageElement = MXSDSchemaHelper.getInstance().getXSDElementDeclaration(message);

        addIncludeOrImport(domain, headerSchema, mset.getResourceLocation(message), messageElement);

        // create model group definition
        XSDFactory xsdFactory = XSDFactory.eINSTANCE;
        XSDModelGroupDefinition mgDef = xsdFactory.createXSDModelGroupDefinition();
        mgDef.setName("ComIbmMessageAssembly_" + messageElement.getName()); //$NON-NLS-1$
        mgDef.setTargetNamespace(""); //$NON-NLS-1$

        // create model group
        XSDModelGroup mg = xsdFactory.createXSDModelGroup();
        mg.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
        mgDef.setModelGroup(mg);

        MessageKind kind = handle.getMessageKind();
        List actualHeaders;
        if (kind == MessageKind.ASSEMBLY_LITERAL) {
            actualHeaders = handle.getHeaders();
        } else if (kind == MessageKind.PROPERTY_AND_BODY_LITERAL) {
            actualHeaders = new ArrayList(IMessageHeaderConstants.V6002_PropertyAndBody_HEADERS.length);
            for (int i = 0; i < IMessageHeaderConstants.V6002_PropertyAndBody_HEADERS.length; i++) {
                actualHeaders.add(MsgFactory.eINSTANCE.createAssemblyHeader(IMessageHeaderConstants.V6002_PropertyAndBody_HEADERS[i], "")); //$NON-NLS-1$
            }
        } else if (kind == MessageKind.HEADERS_AND_BODY_LITERAL) {
            actualHeaders = new ArrayList(IMessageHeaderConstants.V6002_HeaderAndBody_HEADERS.length);
            for (int i = 0; i < IMessageHeaderConstants.V6002_HeaderAndBody_HEADERS.length; i++) {
                actualHeaders.add(MsgFactory.eINSTANCE.createAssemblyHeader(IMessageHeaderConstants.V6002_HeaderAndBody_HEADERS[i], "")); //$NON-NLS-1$
            }
        } else {
            actualHeaders = Collections.EMPTY_LIST;
        }

        Iterator hi = actualHeaders.iterator();
        AssemblyHeader ah = hi.hasNext() ? (AssemblyHeader) hi.next() : null;

        // #2 LocalEnvironment must be the first
        if (ah != null && "LocalEnvironment".equals(ah.getName())) { //$NON-NLS-1$
            XSDElementDeclaration le = resolveHeader(ah, headerSchema);
            if (le != null) {
                XSDParticle leParticle = xsdFactory.createXSDParticle();
                XSDElementDeclaration leElement = xsdFactory.createXSDElementDeclaration();
                leElement.setResolvedElementDeclaration(le);
                // make LocalEnvironment optional
                leParticle.setMinOccurs(0);
                leParticle.setContent(leElement);
                mg.getContents().add(leParticle);
            }
            ah = hi.hasNext() ? (AssemblyHeader) hi.next() : null;
        }

        // #3 the second may be the Properties header
        if (ah != null && "Properties".equals(ah.getName())) { //$NON-NLS-1$
            XSDElementDeclaration pp = resolveHeader(ah, headerSchema);
            if (pp != null) {
                XSDParticle particle = xsdFactory.createXSDParticle();
                XSDElementDeclaration ppElement = xsdFactory.createXSDElementDeclaration();
                ppElement.setName(ah.getName());
                ppElement.setTargetNamespace(""); //$NON-NLS-1$

                // Set the anonymous type with namespace enhanced
                ppElement.setTypeDefinition(new PropertiesAssembler(domain, (XSDComplexTypeDefinition) pp.getTypeDefinition(), headerSchema, handle).create());

                particle.setContent(ppElement);
                mg.getContents().add(particle);
            }

            ah = hi.hasNext() ? (AssemblyHeader) hi.next() : null;
        }

        // #4 the third may be the MQ header
        if (ah != null && "MQMD".equals(ah.getName())) { //$NON-NLS-1$

            XSDElementDeclaration mqh = resolveHeader(ah, headerSchema);
            if (mqh != null) {
                XSDParticle mqParticle = xsdFactory.createXSDParticle();
                XSDElementDeclaration mqhElement = xsdFactory.createXSDElementDeclaration();
                mqhElement.setResolvedElementDeclaration(mqh);
                mqParticle.setMinOccurs(0); // minOccurs = 0
                mqParticle.setContent(mqhElement);
                mg.getContents().add(mqParticle);
            }

            ah = hi.hasNext() ? (AssemblyHeader) hi.next() : null;
        }

        // #5 other headers
        if (ah != null) {
            boolean isAssemblyHeaderOnly = actualHeaders.size() - actualHeaders.indexOf(ah) == 1;

            if (!isAssemblyHeaderOnly) {

                XSDParticle particle = xsdFactory.createXSDParticle();
                XSDModelGroup choiceGroup = xsdFactory.createXSDModelGroup();
                choiceGroup.setCompositor(XSDCompositor.CHOICE_LITERAL);
                for (; ah != null; ah = (hi.hasNext() ? (AssemblyHeader) hi.next() : null)) {
                    XSDElementDeclaration element = resolveHeader(ah, headerSchema);
                    if (element != null) {
                        XSDParticle ahParticle = xsdFactory.createXSDParticle();
                        XSDElementDeclaration elementForParticle = xsdFactory.createXSDElementDeclaration();
                        elementForParticle.setResolvedElementDeclaration(element);
                        // make the element optional
                        ahParticle.setMinOccurs(0);
                        ahParticle.setContent(elementForParticle);
                        choiceGroup.getContents().add(ahParticle);
                    }
                }
                particle.setMinOccurs(0);
                particle.setMaxOccurs(-1);
                particle.setContent(choiceGroup);

                mg.getContents().add(particle);
            } else { // assembly header is the only header

                XSDElementDeclaration element = resolveHeader(ah, headerSchema);
                if (element != null) {
                    XSDParticle particle = xsdFactory.createXSDParticle();
                    XSDElementDeclaration elementForParticle = xsdFactory.createXSDElementDeclaration();
                    elementForParticle.setResolvedElementDeclaration(element);
                    particle.setMinOccurs(0);
                    particle.setMaxOccurs(-1);
                    particle.setContent(elementForParticle);

                    mg.getContents().add(particle);
                }
            }
        }

        // #6 body
        XSDParticle particle = xsdFactory.createXSDParticle();

        XSDElementDeclaration elementForParticle = xsdFactory.createXSDElementDeclaration();
        elementForParticle.setResolvedElementDeclaration(messageElement);

        particle.setContent(elementForParticle);

        mg.getContents().add(particle);

        // add model group definition to header schema
        headerSchema.getContents().add(mgDef);
        return mgDef;
    }

    /**
     * Attempt to resolve the specified header
     * 
     * @param header
     * @param headerSchema
     * @return <code>XSDElementDeclaration</code> or <code>null</code> if the header could not be found
     */
    private XSDElementDeclaration resolveHeader(AssemblyHeader header, XSDSchema headerSchema) {
        if (header == null)
            return null;
        String ns = header.getNamespace();
        if (ns.length() == 0)
            ns = null;
        return headerSchema.resolveElementDeclaration(ns, header.getName());
    }

    /**
     * Load the header schema
     * 
     * @param mset
     *            the <code>MRMappableResourceSet</code> from which the schema will be loaded
     * @return <code>XSDSchema</code> (the Header schema)
     */
    private XSDSchema loadAssemblySchema(MRMappableResourceSet mset) {
        URI uri = URI.createURI("platform:/plugin/com.ibm.etools.mft.msg.headers/MessageHeaders.xsd"); //$NON-NLS-1$
        Resource r = mset.getResource(uri, true);
        if (r != null && !r.getContents().isEmpty()) {
            return (XSDSchema) r.getContents().get(0);
        }
        return null;
    }

    /**
     * Add a schema include or import as appropriate depending on the target namespace of the message body schema
     * 
     * @param headerSchema
     *            <code>XSDSchema</code> (header schema) to be updated with the include or import of the message body schema
     * @param messageSchemaLocation
     *            location of the message body schema
     * @param messageElement
     *            <code>XSDElementDeclaration</code> representing the message
     */
    private void addIncludeOrImport(EditDomain domain, XSDSchema headerSchema, String messageSchemaLocation, XSDElementDeclaration messageElement) {
        // find the target namespace of the message body schema
        XSDFactory xsdFactory = XSDPackage.eINSTANCE.getXSDFactory();

        String messageTargetNamespace = messageElement.getSchema().getTargetNamespace();
        if (messageTargetNamespace == null) {
            messageTargetNamespace = ""; //$NON-NLS-1$
        }

        // If there is no targetNamespace, then add an "xsd:include",
        // otherwise add an "xsd:import"
        if (messageTargetNamespace != "" && !"".equals(messageTargetNamespace)) { //$NON-NLS-1$ //$NON-NLS-2$
            XSDImport xsdImport = xsdFactory.createXSDImport();
            xsdImport.setSchemaLocation(messageSchemaLocation);

            // Work out what has been declared as the prefix
            // for the TNS, find it in the schema
            Iterator keys = messageElement.getSchema().getQNamePrefixToNamespaceMap().keySet().iterator();
            String prefix = null;
            Map namespaceMap = messageElement.getSchema().getQNamePrefixToNamespaceMap();

            while (keys.hasNext()) {
                Object key = keys.next();
                if (messageTargetNamespace.equals(namespaceMap.get(key)) && key != null) {
                    prefix = key.toString();
                }
            }

            // Add the prefix to the header schema namespace map
            headerSchema.getQNamePrefixToNamespaceMap().put(prefix, messageTargetNamespace);

            xsdImport.setNamespace(messageTargetNamespace);

            headerSchema.getContents().add(0, xsdImport);
            // must update the namespace provider after
            // adding the import local map
            NamespaceProvider nsProvider = (NamespaceProvider) domain.getNamespaceProvider();
            nsProvider.update();
        } else {
            XSDInclude xsdInclude = xsdFactory.createXSDInclude();
            xsdInclude.setSchemaLocation(messageSchemaLocation);
            headerSchema.getContents().add(0, xsdInclude);
        }
    }
}
