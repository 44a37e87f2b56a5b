/*
 * Builds the flow model for a plugin node from an EditorNodeSpec. createFlowContent walks every
 * group of the spec and turns each attribute spec into either a typed built-in attribute or an
 * enumerated attribute, then registers a property descriptor for it. It then adds one source per
 * input terminal name and one sink per output terminal name. generate builds a resource set from
 * the file given at construction, hands it to the superclass generator writing to the stream, and
 * clears the set afterwards; getResource and isPrimitive answer the superclass's hooks.
 */
package com.ibm.etools.mft.node.editor;

import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.plugin.MFTEsqlTime;
import com.ibm.etools.mft.flow.promotion.GroupSpec;
import com.ibm.etools.mft.model.FlowGenerator;
import com.ibm.etools.mft.node.builder.XMLFileHelper;

import java.io.OutputStream;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class PluginNodeGenerator extends FlowGenerator
{
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	private EditorNodeSpec fData;

	private IFile fFile;

	/**
	 * The IFile parameter is kept as the resource that getResource returns and that generate
	 * builds its resource set from.
	 */
	protected PluginNodeGenerator(String modelName, EditorNodeSpec data, IFile directory)
	{	
		super(modelName);
		fData = data;
		fFile = directory;
	}

	/**
	 * Adds the node's properties and terminals to the flow.
	 */
	protected void createFlowContent()
	{
		// Set the state of the built-in support
		if (fData.isUseDefaults()) {
			setUsingDefaults();
		}
		if (fData.isInputNode()) {
			setInputNode();
		}
		
		// Iterate around every instanceAttribute spec and add the properties
		Object[] groups = fData.getChildren(null);
		// Each top-level child of the spec is cast to GroupSpec and each child of a group to
		// AttributeSpec, so any other child type causes a ClassCastException.
		for (int i = 0; i < groups.length; i++) {
			GroupSpec group = (GroupSpec) groups[i];
			group.getLabel(null);
			Object[] props = group.getChildren(null);
			for (int j = 0; j < props.length; j++) {
				AttributeSpec instanceAttribute = (AttributeSpec) props[j];
				String attributeName = instanceAttribute.getLabel(null);
				Object propData = instanceAttribute.getAttribValue();
				EAttribute newProp = null;

				// if its an MFT property then make an MFT property
				if (instanceAttribute.getAttribType() == 1) {
					int mfttype = instanceAttribute.getBuiltInType();
					// Codes 0 to 8 map to boolean through timestamp; a code outside that range
					// matches no case, so newProp stays null and no descriptor is added.
					switch (mfttype) {
					case 0: // boolean
						// A value of the wrong wrapper type, or null, falls back to false for
						// booleans, while the other types pass null as the default.
						if (propData instanceof Boolean) {
							newProp = addBooleanAttribute(attributeName,
									((Boolean) propData).booleanValue());
						} else {
							// if no default is set then make this false
							newProp = addBooleanAttribute(attributeName, false);
						}
						break;
					case 1: // date
						if (propData instanceof Date) {
							newProp = addDateAttribute(attributeName,
									(Date) propData,
									instanceAttribute.isMandatory());
						} else {
							newProp = addDateAttribute(attributeName,
									null,
									instanceAttribute.isMandatory());							
						}
						break;
					case 2: // double
						if (propData instanceof Double) {
							newProp = addDoubleAttribute(attributeName,
									((Double) propData).doubleValue(),
									instanceAttribute.isMandatory());
						} else {
							newProp = addDoubleAttribute(attributeName,
									null,
									instanceAttribute.isMandatory());							
						}
						break;
					case 3: // float
						if (propData instanceof Float) {
							newProp = addFloatAttribute(attributeName,
									((Float) propData).floatValue(),
									instanceAttribute.isMandatory());
						} else {
							newProp = addFloatAttribute(attributeName,
									null,
									instanceAttribute.isMandatory());							
						}
						break;
					case 4: // integer
						if (propData instanceof Integer) {
							newProp = addIntegerAttribute(attributeName,
									((Integer) propData).intValue(),
									instanceAttribute.isMandatory());
						} else {
							newProp = addIntegerAttribute(attributeName,
									null,
									instanceAttribute.isMandatory());
						}
						break;
					case 5: // long
						if (propData instanceof Long) {
							newProp = addLongAttribute(attributeName,
									((Long) propData).longValue(),
									instanceAttribute.isMandatory());
						} else {
							newProp = addLongAttribute(attributeName,
									null,
									instanceAttribute.isMandatory());
						}
						break;
					case 6: // string
						if (propData instanceof String) {
							newProp = addStringAttribute(attributeName,
									((String) propData),
									instanceAttribute.isMandatory());
						} else {
							// Casting null here fixes which overload of addStringAttribute is
							// called; the time and timestamp branches below do the same.
							newProp = addStringAttribute(attributeName,
									((String) null),
									instanceAttribute.isMandatory());
						}
						break;
					case 7: // time
						if (propData instanceof MFTEsqlTime) {
							newProp = addTimeAttribute(attributeName,
									((MFTEsqlTime) propData),
									instanceAttribute.isMandatory());
						} else {
							newProp = addTimeAttribute(attributeName,
									(MFTEsqlTime)null,
									instanceAttribute.isMandatory());
						}
						break;
					case 8: // timestamp
						if (propData instanceof Timestamp) {
							newProp = addTimestampAttribute(attributeName,
									(Timestamp) propData,
									instanceAttribute.isMandatory());
						} else {
							newProp = addTimestampAttribute(attributeName,
									(Timestamp)null,
									instanceAttribute.isMandatory());
						}
						break;
					}

				}
				// else a user enumerated type is being set
				else {
					instanceAttribute.getEnumValues();
					int selection = 0;
					// A null value selects index 0; any other value must be an Integer, so a
					// stored value of 2 is passed as selection 2 with the full array of enum
					// values.
					if( propData != null) selection = ((Integer)propData).intValue();
					newProp = addEnumAttribute(attributeName,
							instanceAttribute.getEnumValuesAsArray(), selection);
				}
				// The descriptor takes the group's label along with the attribute's editor and
				// compiler classes and its hidden and read-only flags.
				if (newProp != null) {
					// Add the PropertyDescriptor for this property  
					PropertyDescriptor enm = addDescriptor(newProp, group.getLabel(null),
							instanceAttribute.getEditorClass(), 
							instanceAttribute.getCompilerClass(),
							instanceAttribute.isHidden(), instanceAttribute.isReadOnly());
					// update its configurable bit as its not available in addDescriptor command
					if(enm.isConfigurable() != instanceAttribute.isConfigurable()){
						// The configurable flag is written only when the descriptor's value
						// differs from the attribute spec's.
						enm.setConfigurable(instanceAttribute.isConfigurable());
					}
				}
			}
		}

		// Add the strings of input terminals
		Vector inTerminals = fData.getInputTerminals();
		// A null terminal vector is skipped; each input terminal name becomes a source placed at
		// the next point from getNextPoint with the default rotation.
		if (inTerminals != null) {
			for (int i = 0; i < inTerminals.size(); i++) {
				addSource((String) inTerminals.get(i), getNextPoint(),
						defRotation);
			}
		}
		// Add the strings output terminals
		Vector outTerminals = fData.getOutputTerminals();
		// Output terminal names become sinks, placed the same way as the sources above.
		if (outTerminals != null) {
			for (int i = 0; i < outTerminals.size(); i++) {
				addSink((String) outTerminals.get(i), getNextPoint(),
						defRotation);
			}
		}
	}

	/**
	 * @see com.ibm.etools.mft.model.FlowGenerator#getResource()
	 */
	protected IFile getResource()
	{
		return fFile;
	}
	
	/**
	 * Plugin nodes are always primitive nodes.
	 */
	protected boolean isPrimitive()
	{
		return true;
	}
	
	public void generate(final OutputStream out) {
		ResourceSet rs = null;
		try {
			// The resource set is built from the file stored by the constructor.
			rs = MOF.createResourceSet(getResource());
			super.generate(rs, out);
		} finally {
			// Resources loaded into the set are cleared after generation, including when
			// super.generate throws.
			rs.getResources().clear();
		}
	}

	/**
	 * Get the plugin id which provides the plugin node.
	 * @param resource the resource where the plugin is defined.
	 * @return the plugin id
	 */
	protected String getPluginID(IFile resource) {
		// The plugin id is extracted from the project that contains the resource, not from the
		// file itself.
		return XMLFileHelper.extractPluginId(resource.getProject());
	}
	
}
