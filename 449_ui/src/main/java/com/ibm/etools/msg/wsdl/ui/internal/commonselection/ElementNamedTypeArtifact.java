/*
 * Represents a named schema element found by qualified name in its primary file: getFeature loads
 * that file's schema through the given resource set and looks the element up by local name.
 * isElement always answers true.
 */
package com.ibm.etools.msg.wsdl.ui.internal.commonselection;

import com.ibm.etools.msg.wsdl.ui.commom.QName;
import com.ibm.etools.msg.wsdl.ui.internal.utils.IEUtil;
import com.ibm.wbit.model.utils.xsd.XSDUtils;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDSchema;

public class ElementNamedTypeArtifact extends ArtifactElement {
    
    public ElementNamedTypeArtifact(IFile file, QName Name) {
        super(file,Name);
    }

    public XSDFeature getFeature(ResourceSet resourceSet) {
        // A null resource set gives null with no lookup.
        if (resourceSet == null) {
            return null;
        }
        String featureName = getQName().getLocalName();
        String featureNS = getQName().getNamespace();
        // The literal namespace "[null]" is treated as no namespace before the schema lookup.
        if (featureNS != null && featureNS.equals("[null]")) { //$NON-NLS-1$
            featureNS = null;
        }
        XSDSchema schema = IEUtil.getSchemaFromFile(getPrimaryFile(), resourceSet, featureNS);

        XSDFeature feature = XSDUtils.getFeature(schema, featureName);
        return feature;
    }

    public boolean isElement() {
        return true;
    }
    
}
