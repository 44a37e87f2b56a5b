/*
 * Moves a WSDL definition from its current target namespace to a new one as a recordable command.
 * The constructor reads the old namespace and converts the new one to a URI. When executed, the
 * command first renames the target namespace of each inline schema that used the old namespace,
 * together with that schema's prefix mappings. It then rebinds the definition's prefixes that
 * point at the old namespace, sets the definition's new target namespace, and rewrites each port
 * type QName. The old URI stays available through getOldNamespaceUri.
 */
package com.ibm.etools.msg.wsdl.ui.internal.commands.gef;

import com.ibm.etools.msg.wsdl.ui.IEMessages;
import com.ibm.wbit.model.utils.NamespaceUtils;
import com.ibm.wbit.model.utils.wsdl.WSDLUtils;
import com.ibm.wbit.visual.editor.common.ChangeRecorderCommand;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.xsd.XSDSchema;

public class ChangeTargetNameSpaceCommand extends ChangeRecorderCommand
{
    private static final String copyright = "Licensed Material - Property of IBM  5724-I66 (C) Copyright IBM Corporation 2005, 2015 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "+"restricted by GSA ADP Schedule Contract with IBM Corp.".intern();

    /**
     * Both URIs are fixed when the command is built; execution always applies newTnsUri.
     */
    private String              newTnsUri, oldTnsUri;
    private Definition          def;

    public ChangeTargetNameSpaceCommand(String label, Definition def, String newTargetNamespace)
    {
        super(label, def);
        this.def = def;

        this.oldTnsUri = WSDLUtils.getTargetNamespace(def);
        this.newTnsUri = NamespaceUtils.convertNamespaceToUri(newTargetNamespace);

        // A null definition or a null new namespace is rejected with a NullPointerException that
        // carries a message.
        if (def == null || newTargetNamespace == null)
            throw new NullPointerException(IEMessages.Error_NoNullAllowed);
    }

    public Definition getModel()
    {
        return this.def;
    }

    /**
     * @return the namespace uri that was used prior to executing the command.
     */
    public String getOldNamespaceUri()
    {
        return this.oldTnsUri;
    }

    protected void executeRecording()
    {
        changeDefinitionTargetNamespace(this.def, this.newTnsUri);
    }

    void changeDefinitionTargetNamespace(Definition def, String newTargetNamespace)
    {
        String originalTns = WSDLUtils.getTargetNamespace(def);
        Map nameSpacePrefixMap = def.getNamespaces();
        // Fetches the definition's schemas for the original namespace; the loop below still checks
        // each schema's own target namespace before changing it.
        List allSchemas = WSDLUtils.getSchemas(def, originalTns);
        // Change the schemas with the original target namespace first
        for (Iterator setItr = allSchemas.iterator(); setItr.hasNext();)
        {
            if (setItr.hasNext())
            {
                XSDSchema mySchema = (XSDSchema) setItr.next();
                String itrTns = mySchema.getTargetNamespace();
                if ((itrTns != null) && (itrTns.equals(originalTns)))
                {
                    // The schema's prefix map is rewritten before its target namespace changes, so
                    // any prefix that pointed at the old namespace now resolves to the new one.
                    replaceNameSpaceInPrefixMap(mySchema.getQNamePrefixToNamespaceMap(), originalTns, newTargetNamespace);
                    mySchema.setTargetNamespace(newTargetNamespace);
                }
            }
        }

        // Update the namespaces 
        Set entries = new HashSet(nameSpacePrefixMap.keySet());
        for (Object prefix : entries)
        {
            Object ns = nameSpacePrefixMap.get(prefix);
            // Matches a prefix when both the original namespace and its value are null, or when
            // its value equals the original namespace.
            if ((originalTns == null) && (ns == null) || (originalTns != null) && (originalTns.equals(ns)))
            {
                // The prefix is cleared first and then bound to the new namespace.
                def.addNamespace((String) prefix, null);
                def.addNamespace((String) prefix, newTargetNamespace);
            }
        }

        // update the tns in the definition. 
        def.setTargetNamespace(newTargetNamespace);

        // next update portType QNames
        for (Iterator portTypes = def.getEPortTypes().iterator(); portTypes.hasNext();)
        {
            // Only port types with a local name are renamed, and each keeps that local name under
            // the new namespace.
            PortType pt = (PortType) portTypes.next();
            QName qname = pt.getQName();
            if (qname != null && qname.getLocalPart() != null)
                pt
                        .setQName(new QName(newTargetNamespace, qname.getLocalPart()));
        }
    }

	void replaceNameSpaceInPrefixMap(Map<String, String> theHashMap, String originalNS,
			String newNS) {
		// Only values are replaced, never keys, so the map's set of prefixes stays the same during
		// the loop.
		for (Map.Entry<String, String> current : theHashMap.entrySet()) {
			if (originalNS.equals(current.getValue())) {
				theHashMap.put(current.getKey(), newNS);
			}
		}
	}

}
