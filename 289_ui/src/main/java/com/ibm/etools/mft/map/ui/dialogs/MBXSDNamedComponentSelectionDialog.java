/*
 * Component selection dialog that adds predefined JSON types to the inherited choices when global
 * types are shown. It loads the JSON domain schema from the classpath into the mapping root's
 * resource set. It then adds that schema's JSONObject type, a default JSON array type built for
 * the root, and every type definition of the inlined schema for the JSON namespace.
 */
package com.ibm.etools.mft.map.ui.dialogs;

import com.ibm.etools.mft.map.predefined.JSONArrayTypeFactory;
import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.api.XSDJarSchemaLocator;
import com.ibm.msl.mapping.api.utils.InlinedSchemaUtils;
import com.ibm.msl.mapping.node.TypeNode;
import com.ibm.msl.mapping.xml.ui.dialogs.XSDNamedComponentSelectionDialog;

import java.util.List;
import java.util.Set;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDSchema;

public class MBXSDNamedComponentSelectionDialog extends XSDNamedComponentSelectionDialog {

	/**
	 * Mapping root that supplies the resource set for the JSON schema and that the array factory
	 * and inlined schema lookup are built from.
	 */
	private MappingRoot root;

    public MBXSDNamedComponentSelectionDialog(MappingRoot root, Shell parentShell, List<XSDSchema> schemas, TypeNode input)
    {
        super(parentShell, schemas, input, new MBXSDNamedComponentInfoLabelProvider(16),
        		new MBXSDNamedComponentInfoLabelProvider(32));
        this.root = root;
    }
    
    protected void addAdditionalComponents(Set<XSDComponent> components) {
        // add the predefined JSON types if global types are shown
        if (isShowGlobalTypes()) {
        	
            XSDSchema jsonSchema = XSDJarSchemaLocator.internalLoadFromClasspath(root.eResource().getResourceSet(), "jar:file://!com/ibm/etools/mft/map/xsds/predefined/JsonDomainMsg.xsd");
            // If the schema cannot be loaded, only JSONObject is skipped; the array type and the
            // inlined types are still added.
            if (jsonSchema != null) {
            	components.add(jsonSchema.resolveComplexTypeDefinition("JSONObject"));
            }
            components.add(new JSONArrayTypeFactory(root).createDefaultJSONArrayType());
            components.addAll(InlinedSchemaUtils.getInlinedSchema(root, "http://www.ibm.com/iib/msl/json").getTypeDefinitions());
        	
        }
    }
}
