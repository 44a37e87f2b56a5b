package com.ibm.etools.msg.msgmodel.utilities.msgmodel;

import com.ibm.etools.msg.coremodel.helpers.MXSDSchemaHelper;
import com.ibm.etools.msg.coremodel.helpers.WMQI21BaseHelper;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.msgmodel.utilities.xsdhelpers.MSGXSDHelper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class WMQI21Helper extends WMQI21BaseHelper {
	
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2006 - All Rights " + //$NON-NLS-1$
		  "Reserved. US Government Users Restricted Rights - Use," + //$NON-NLS-1$
		  "duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$

	static private WMQI21Helper fInstance;
		
	
	/**
	 * Private so that instances are obtained only through getInstance.
	 */
	private WMQI21Helper () {
//		Nothing to do.
	}
	
	
	/**
	 *  Get the helper for reading and manipulating an XSDSchema.
	 * 
	 */
	static public WMQI21Helper getInstance () {
		// Lazy creation with no synchronization; concurrent first calls may each construct an
		// instance, and the last assignment wins.
		if (fInstance == null) {
	    fInstance = new WMQI21Helper ();
		}
		return fInstance;
	}
	
	
	/**
	 *  Get the XSD simple type from WMQI21.mxsd that best represents a given
	 * MRM schema simple (base) data type.
	 * 
	 * @param schema The XSD schema - used in resolving the type name. The
	 * schema's parent must be an XSD message set for resolution to succeed.
	 * @param mrmSimpleType The MRM simple type name.
	 * 
	 * @return The simple type. Returns null if the type cannot be determined (for example, if the supplied mrmSimpleType is invalid).
	 * 
	 */
	public XSDSimpleTypeDefinition getSchemaTypeFromMRMBaseType (XSDSchema schema, String mrmSimpleType) {
		XSDSchema WMQI21_mxsd;
		IFolder folder = MSGMessageSetUtils.getMessageSetFolderFromEMFObject (schema);
		// The schema must belong to a resource; a schema with no eResource fails here before the
		// null check below is reached.
		WMQI21_mxsd = getWMQI21XSDSchema (folder, schema.eResource().getResourceSet());
		// Returning null here means every type lookup fails when WMQI21.mxsd is absent, regardless
		// of mrmSimpleType.
		if (WMQI21_mxsd == null) {
			return null;
		}
		// Matching is exact and case sensitive; "string" or a null mrmSimpleType falls through to
		// the final null return.
		if ("STRING".equals(mrmSimpleType)) {
			return WMQI21_mxsd.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueString");
		} else if ("INTEGER".equals(mrmSimpleType)) {
			return WMQI21_mxsd.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueInt");
		} else if ("FLOAT".equals(mrmSimpleType)) {
			return WMQI21_mxsd.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueFloat");
		} else if ("BINARY".equals(mrmSimpleType)) {
			return WMQI21_mxsd.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueBinary");
		} else if ("BOOLEAN".equals(mrmSimpleType)) {
			return WMQI21_mxsd.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueBoolean");
		} else if ("DECIMAL".equals(mrmSimpleType)) {
			return WMQI21_mxsd.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueDecimal");
		} else if ("DATETIME".equals(mrmSimpleType)) {
			return WMQI21_mxsd.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueDateTime");
		} else {
			return null;
		}	
	} // getSchemaTypeFromMRMBaseType (XSDSchema, String)


	/**
	 *  Get the XSD simple type from WMQI21.mxsd that best represents a given
	 * MRM schema simple (anonymous) data type.
	 * 
	 * @param schema The XSD schema - used in resolving the type name. The
	 * schema's parent must be an XSD message set for resolution to succeed.
	 * @param mrmSimpleType The MRM simple type name.
	 * 
	 * @return The simple type. Returns null if the type cannot be determined (for example, if the supplied mrmSimpleType is invalid).
	 * 
	 */
	public XSDSimpleTypeDefinition getSchemaTypeFromMRMAnonType (XSDSchema schema, String mrmSimpleType) {
		XSDSchema WMQI21_mxsd;
		IFolder folder = MSGMessageSetUtils.getMessageSetFolderFromEMFObject (schema);
		// Same loading step as the base-type lookup; the WMQI21 schema is reloaded through the
		// resource set on every call.
		WMQI21_mxsd = getWMQI21XSDSchema (folder, schema.eResource().getResourceSet());
		if (WMQI21_mxsd == null) {
			return null;
		}
		// Mirrors getSchemaTypeFromMRMBaseType, but maps to the anonymous type names; the accepted
		// MRM type names are the same seven.
		if ("STRING".equals(mrmSimpleType)) {
			return WMQI21_mxsd.resolveSimpleTypeDefinition("ComIbmMrm_AnonString");
		} else if ("INTEGER".equals(mrmSimpleType)) {
			return WMQI21_mxsd.resolveSimpleTypeDefinition("ComIbmMrm_AnonInt");
		} else if ("FLOAT".equals(mrmSimpleType)) {
			return WMQI21_mxsd.resolveSimpleTypeDefinition("ComIbmMrm_AnonFloat");
		} else if ("BINARY".equals(mrmSimpleType)) {
			return WMQI21_mxsd.resolveSimpleTypeDefinition("ComIbmMrm_AnonBinary");
		} else if ("BOOLEAN".equals(mrmSimpleType)) {
			return WMQI21_mxsd.resolveSimpleTypeDefinition("ComIbmMrm_AnonBoolean");
		} else if ("DECIMAL".equals(mrmSimpleType)) {
			return WMQI21_mxsd.resolveSimpleTypeDefinition("ComIbmMrm_AnonDecimal");
		} else if ("DATETIME".equals(mrmSimpleType)) {
			return WMQI21_mxsd.resolveSimpleTypeDefinition("ComIbmMrm_AnonDateTime");
		} else {
			return null;
		}
	} // getSchemaTypeFromMRMAnonType (XSDSchema, String)


	/**
	 *  Get the XSD simple type from XML schemas that best represents an
	 * MRM datetime template. The template is basically ISO-8601.
	 * 
	 * @param schema The XSD schema - used in resolving the type name.
	 * @param dateTimeTemplate The template.
	 * 
	 * @return The simple type. Templates that are not recognised map to
	 * dateTime.
	 * 
	 */
	public XSDSimpleTypeDefinition getSchemaTypeFromMRMDateTimeTemplate (XSDSchema schema, String dateTimeTemplate) {
		// Unlike the other lookups, this one uses XML Schema built-in types and so does not need
		// WMQI21.mxsd; it never returns null because of a missing message set file.
		if ("CCYY-MM-DDThh:mm:ss.s".equals(dateTimeTemplate)) {
			return MXSDSchemaHelper.getInstance().getBuiltInSimpleType(schema, "dateTime");
		} else if ("CCYY-MM-DD".equals(dateTimeTemplate)) {
			return MXSDSchemaHelper.getInstance().getBuiltInSimpleType(schema, "date");
		} else if ("CCYY-MM".equals(dateTimeTemplate)) {	
			return MXSDSchemaHelper.getInstance().getBuiltInSimpleType(schema, "gYearMonth");
		} else if ("CCYY".equals(dateTimeTemplate)) {
			return MXSDSchemaHelper.getInstance().getBuiltInSimpleType(schema, "gYear");
		} else if ("--MM-DD".equals(dateTimeTemplate)) {
			return MXSDSchemaHelper.getInstance().getBuiltInSimpleType(schema, "gMonthDay");
		} else if ("--MM".equals(dateTimeTemplate)) {
			return MXSDSchemaHelper.getInstance().getBuiltInSimpleType(schema, "gMonth");
		} else if ("--MM--".equals(dateTimeTemplate)) {
			return MXSDSchemaHelper.getInstance().getBuiltInSimpleType(schema, "gMonth");
		} else if ("---DD".equals(dateTimeTemplate)) {
			return MXSDSchemaHelper.getInstance().getBuiltInSimpleType(schema, "gDay");
		} else if ("Thh:mm:ss.s".equals(dateTimeTemplate)) {
			return MXSDSchemaHelper.getInstance().getBuiltInSimpleType(schema, "time");
		} else if ("Thh:mm:ss".equals(dateTimeTemplate)) {
			return MXSDSchemaHelper.getInstance().getBuiltInSimpleType(schema, "time");
		} else if ("Thh:mm".equals(dateTimeTemplate)) {
			return MXSDSchemaHelper.getInstance().getBuiltInSimpleType(schema, "time");
		} else if ("Thh".equals(dateTimeTemplate)) {
			return MXSDSchemaHelper.getInstance().getBuiltInSimpleType(schema, "time");
		} else if ("T-mm:ss.s".equals(dateTimeTemplate)) {
			return MXSDSchemaHelper.getInstance().getBuiltInSimpleType(schema, "time");
		} else if ("T-mm:ss".equals(dateTimeTemplate)) {
			return MXSDSchemaHelper.getInstance().getBuiltInSimpleType(schema, "time");
		} else if ("T-mm".equals(dateTimeTemplate)) {
			return MXSDSchemaHelper.getInstance().getBuiltInSimpleType(schema, "time");
		} else if ("T--ss.s".equals(dateTimeTemplate)) {
			return MXSDSchemaHelper.getInstance().getBuiltInSimpleType(schema, "time");
		} else if ("T--ss".equals(dateTimeTemplate)) {
			return MXSDSchemaHelper.getInstance().getBuiltInSimpleType(schema, "time");
		} else if ("hh:mm:ss.s".equals(dateTimeTemplate)) {
			return MXSDSchemaHelper.getInstance().getBuiltInSimpleType(schema, "time");
		} else if ("hh:mm:ss".equals(dateTimeTemplate)) {
			return MXSDSchemaHelper.getInstance().getBuiltInSimpleType(schema, "time");
		} else if ("hh:mm".equals(dateTimeTemplate)) {
			return MXSDSchemaHelper.getInstance().getBuiltInSimpleType(schema, "time");
		} else if ("hh".equals(dateTimeTemplate)) {
			return MXSDSchemaHelper.getInstance().getBuiltInSimpleType(schema, "time");
		} else if ("-mm:ss.s".equals(dateTimeTemplate)) {
			return MXSDSchemaHelper.getInstance().getBuiltInSimpleType(schema, "time");
		} else if ("-mm:ss".equals(dateTimeTemplate)) {
			return MXSDSchemaHelper.getInstance().getBuiltInSimpleType(schema, "time");
		} else if ("-mm".equals(dateTimeTemplate)) {
			return MXSDSchemaHelper.getInstance().getBuiltInSimpleType(schema, "time");
		} else if ("--ss.s".equals(dateTimeTemplate)) {
			return MXSDSchemaHelper.getInstance().getBuiltInSimpleType(schema, "time");
		} else if ("--ss".equals(dateTimeTemplate)) {
			return MXSDSchemaHelper.getInstance().getBuiltInSimpleType(schema, "time");
		} else {
			// Unrecognised templates, including null, fall back to dateTime rather than null; for
			// example "CCYY-DDD" yields dateTime.
			return MXSDSchemaHelper.getInstance().getBuiltInSimpleType(schema, "dateTime");
		}
	} // getSchemaTypeFromMRMDateTimeTemplate (XSDSchema, String)
	
	
	/**
	 *  Get the XSD simple type from WMQI21.mxsd that best represents an
	 * MRM datetime template. The template is basically ISO-8601.
	 * 
	 * @param schema The XSD schema - used in resolving the type name. The
	 * schema's parent must be an XSD message set for resolution to succeed.
	 * @param dateTimeTemplate The template.
	 * 
	 * @return The simple type. Returns null if WMQI21.mxsd cannot be loaded.
	 * Templates that are not recognised map to the base datetime type.
	 * 
	 */
	public XSDSimpleTypeDefinition getSchemaTypeFromMRMBaseTypeDateTimeTemplate (XSDSchema schema, String dateTimeTemplate) {
		XSDSchema WMQI21_mxsd;
		IFolder folder = MSGMessageSetUtils.getMessageSetFolderFromEMFObject (schema);
		WMQI21_mxsd = getWMQI21XSDSchema (folder, schema.eResource().getResourceSet());
		if (WMQI21_mxsd == null) {
			return null;
		}
		// The template list here must stay in step with getSchemaTypeFromMRMDateTimeTemplate so
		// both lookups classify a template the same way.
		if ("CCYY-MM-DDThh:mm:ss.s".equals(dateTimeTemplate)) {
			return WMQI21_mxsd.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueDateTime");
		} else if ("CCYY-MM-DD".equals(dateTimeTemplate)) {
			return WMQI21_mxsd.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueDate");
		} else if ("CCYY-MM".equals(dateTimeTemplate)) {	
			return WMQI21_mxsd.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueGYearMonth");
		} else if ("CCYY".equals(dateTimeTemplate)) {
			return WMQI21_mxsd.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueGYear");
		} else if ("--MM-DD".equals(dateTimeTemplate)) {
			return WMQI21_mxsd.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueGMonthDay");
		} else if ("--MM".equals(dateTimeTemplate)) {
			return WMQI21_mxsd.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueGMonth");
		} else if ("--MM--".equals(dateTimeTemplate)) {
			return WMQI21_mxsd.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueGMonth");
		} else if ("---DD".equals(dateTimeTemplate)) {
			return WMQI21_mxsd.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueGDay");
		} else if ("Thh:mm:ss.s".equals(dateTimeTemplate)) {
			return WMQI21_mxsd.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueTime");
		} else if ("Thh:mm:ss".equals(dateTimeTemplate)) {
			return WMQI21_mxsd.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueTime");
		} else if ("Thh:mm".equals(dateTimeTemplate)) {
			return WMQI21_mxsd.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueTime");
		} else if ("Thh".equals(dateTimeTemplate)) {
			return WMQI21_mxsd.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueTime");
		} else if ("T-mm:ss.s".equals(dateTimeTemplate)) {
			return WMQI21_mxsd.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueTime");
		} else if ("T-mm:ss".equals(dateTimeTemplate)) {
			return WMQI21_mxsd.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueTime");
		} else if ("T-mm".equals(dateTimeTemplate)) {
			return WMQI21_mxsd.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueTime");
		} else if ("T--ss.s".equals(dateTimeTemplate)) {
			return WMQI21_mxsd.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueTime");
		} else if ("T--ss".equals(dateTimeTemplate)) {
			return WMQI21_mxsd.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueTime");
		} else if ("hh:mm:ss.s".equals(dateTimeTemplate)) {
			return WMQI21_mxsd.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueTime");
		} else if ("hh:mm:ss".equals(dateTimeTemplate)) {
			return WMQI21_mxsd.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueTime");
		} else if ("hh:mm".equals(dateTimeTemplate)) {
			return WMQI21_mxsd.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueTime");
		} else if ("hh".equals(dateTimeTemplate)) {
			return WMQI21_mxsd.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueTime");
		} else if ("-mm:ss.s".equals(dateTimeTemplate)) {
			return WMQI21_mxsd.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueTime");
		} else if ("-mm:ss".equals(dateTimeTemplate)) {
			return WMQI21_mxsd.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueTime");
		} else if ("-mm".equals(dateTimeTemplate)) {
			return WMQI21_mxsd.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueTime");
		} else if ("--ss.s".equals(dateTimeTemplate)) {
			return WMQI21_mxsd.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueTime");
		} else if ("--ss".equals(dateTimeTemplate)) {
			return WMQI21_mxsd.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueTime");
		} else {
			// An unrecognised template maps to the base datetime type, so null is returned only
			// when WMQI21.mxsd cannot be loaded or the name does not resolve.
			return WMQI21_mxsd.resolveSimpleTypeDefinition("ComIbmMrm_BaseValueDateTime");
		}
	} // getSchemaTypeFromMRMBaseTypeDateTimeTemplate (XSDSchema, String)


	/**
	 *  Add an include of WMQI21.mxsd to the schema if it is not already there.
	 * The schema is modified in memory only.
	 * 
	 * @param schema The file's schema.
	 * 
	 * @return The WMQI21 schema as loaded into memory for use in type
	 * resolution.
	 * 
	 */
	public final XSDSchema addWMQI21 (XSDSchema schema) {
		IFile file = MSGResourceHelper.getIFileFromEMFObject (schema);
		IFolder folder = MSGMessageSetUtils.getMessageSetFolder (file);
		String WMQI21_Uri = getWMQI21Uri(folder, file);
		// A null URI reaches this lookup when WMQI21.mxsd does not exist in the message set
		// folder; the include is only added later if the schema also loads, which cannot happen
		// without the file.
		XSDInclude includedSchema = MXSDSchemaHelper.getInstance().isIncludedSchema(schema, WMQI21_Uri);
	
		XSDSchema WMQI21_mxsd = null;
		// Loading into the schema's own resource set lets the returned schema share resolution
		// context with the caller's schema rather than living in a separate set.
		WMQI21_mxsd = getWMQI21XSDSchema (folder, schema.eResource().getResourceSet());
		
		// Place the include first, before other content.
		if ((includedSchema == null) &&  (WMQI21_mxsd != null)) {
	 		includedSchema = EMFUtil.getXSDFactory().createXSDInclude();
			includedSchema.setSchemaLocation(WMQI21_Uri);
			// Index 0 puts the include ahead of all other contents, including any existing imports
			// and declarations.
			schema.getContents().add(0, includedSchema);			
		}
		return WMQI21_mxsd;
	} // addWMQI21 (XSDSchema)

	/**
	 *  Determine the relative location of the WMQI21.mxsd file. The file 
	 * should reside in the message set folder.
	 * 
	 * @param messageSetFolder The message set folder.
	 * 
	 * @param sourceFile The associate file that will include WMQI21.mxsd.
	 *
	 * @return The relative location (uri) of the WMQI21.mxsd file. Returns
	 * null if the WMQI21.mxsd file does not exist.
	 * 
	 */
	public String getWMQI21Uri(IFolder messageSetFolder, IFile sourceFile) {
		// WMQI21_MXSD is inherited from WMQI21BaseHelper; the file handle is obtained even when
		// the file is absent, so existence must be checked before it is used.
		IFile wmqiModelFile = messageSetFolder.getFile(WMQI21_MXSD);
		if (wmqiModelFile.exists()) {
			// The location is computed relative to sourceFile, so the same message set file yields
			// different URIs for files in different folders; callers must pass the file that will
			// hold the include.
			return MSGXSDHelper.getMSGSchemaHelper().getSchemaLocation(sourceFile, wmqiModelFile);
		} else {
			return null;
		}		
	} // getWMQI21Uri (IFolder, IFile)
	
	/**
	 *  Get the WMQI21.mxsd file that resides in the message set folder.
	 * 
	 * @param messageSetFolder The message set folder.
	 *
	 * @return The WMQI21.mxsd file.
	 * 
	 */
	public IFile getWMQI21File(IFolder messageSetFolder) {
		// Returns a handle whether or not the file exists; callers must check exists() themselves.
		return messageSetFolder.getFile(WMQI21_MXSD);
	} // getWMQI21File (IFolder)
	
	/**
	 *  Load the WMQI21.mxsd file's backing store into memory using the
	 * given resource set.
	 * 
	 * @param folder The message set folder.
	 * 
	 * @param resourceSet The resource set to load the file into.
	 * 
	 * @return The WMQI21.mxsd file as loaded, or null if it does not exist
	 * or cannot be loaded.
	 * 
	 */
	public XSDSchema getWMQI21XSDSchema(IFolder folder, ResourceSet resourceSet) {
		XSDSchema schema = null;
		IFile file = getWMQI21File(folder);
		// A missing file is not an error here; the method returns null and every caller in this
		// class treats null as "type cannot be determined".
		if (file.exists()) {
			try {
				schema = MSGResourceHelper.loadXSDFile(resourceSet, file);
			} catch (Exception e) {
				// Nothing to do.
			}
		}
		return schema;
	} // getWMQI21XSDSchema (IFolder, ResourceSet)

}
