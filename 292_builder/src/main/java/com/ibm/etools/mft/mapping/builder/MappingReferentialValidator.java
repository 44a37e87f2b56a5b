/*
 * Checks the references recorded for one mapping file and turns problems into markers on that
 * file. For each reference that names a submap, the called map's declaration is looked up in the
 * symbol table through a messaging search path tied to the file. The call's parameters are then
 * compared one by one with the declared parameters, and a failure becomes a referential marker at
 * the reference's offset. Unresolved and duplicate references get error markers whose text comes
 * from the protocol resolver that matches the URI prefix. processFileIntegrity is the entry point:
 * it sets the search path's context before any lookup runs.
 */
package com.ibm.etools.mft.mapping.builder;

import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.rdb.IRdbMapRoot;
import com.ibm.etools.mft.builder.AbstractReferentialValidator;
import com.ibm.etools.mft.builder.BuilderReferentialErrorMarker;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolComposer;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolResolver;
import com.ibm.etools.mft.map.protocol.MapProtocolComposer;
import com.ibm.etools.mft.map.protocol.MapProtocolResolver;
import com.ibm.etools.mft.map.protocol.MapProtocolSourceTargetParameter;
import com.ibm.etools.mft.mapping.builder.plugin.MappingBuilderPlugin;
import com.ibm.etools.mft.rdb.protocol.RDBProtocolResolver;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;
import com.ibm.etools.msg.msgmodel.utilities.protocol.MSetProtocolResolver;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;

public class MappingReferentialValidator extends AbstractReferentialValidator {
	/**
	 * Message keys passed to the makeXxxStatus helpers and to the fallback referential message are
	 * looked up in this bundle; ResourceBundle.getString throws MissingResourceException for an
	 * unknown key.
	 */
	private ResourceBundle fBundle = MappingBuilderPlugin.getInstance().getResourceBundle(); 
	/**
	 * Shared by every lookup in validateSubMapCall; its context resource is reset to the current
	 * file at the start of processFileIntegrity, so symbol resolution follows that file's search
	 * roots.
	 */
	private ISearchPath fSearchPath = new MessagingSearchPath();
	/**
	 * These four prefixes are built lazily and together on the first referential marker; the null
	 * check on mapPrefix alone guards all of them.
	 */
	private String mapPrefix;
	private String msetPrefix;
	private String rdbPrefix;
	private String esqlPrefix;

	/**
	 * The status helpers all use the builder plugin id and code -1; the variants with arguments
	 * substitute them into the bundle text with MessageFormat.
	 */
	private IStatus makeErrorStatus(String message) {
		return new Status(IStatus.ERROR, "com.ibm.etools.mft.mapping.builder", -1, fBundle.getString(message), null); //$NON-NLS-1$
	}
	
	private IStatus makeErrorStatus(String message, Object[] args) {
		return new Status(IStatus.ERROR, "com.ibm.etools.mft.mapping.builder", -1, MessageFormat.format(fBundle.getString(message), args), null); //$NON-NLS-1$
	}
	
	private IStatus makeWarningStatus(String message) {
		return new Status(IStatus.WARNING, "com.ibm.etools.mft.mapping.builder", -1, fBundle.getString(message), null); //$NON-NLS-1$
	}
	
	private IStatus makeWarningStatus(String message, Object[] args) {
		return new Status(IStatus.WARNING, "com.ibm.etools.mft.mapping.builder", -1, MessageFormat.format(fBundle.getString(message), args), null); //$NON-NLS-1$
	}
	
	/**
	 * Only ERROR becomes an error marker; every other severity, including WARNING and INFO,
	 * becomes a warning marker.
	 */
	private int translateSeverity(IStatus status) {
		switch (status.getSeverity()) {
		case IStatus.ERROR:
			return IMarker.SEVERITY_ERROR;
		default:
			return IMarker.SEVERITY_WARNING;
		}
	}	

	/**
	 * The reference row's SIGNATURE holds the call's parameters and the symbol row's SIGNATURE
	 * holds the declaration's parameters. If the counts differ, an error is returned without
	 * comparing any pair. For example, a call with 2 parameters against a declaration with 3 is
	 * rejected at once. Because the sizes are equal in the else branch, decls.next() cannot run
	 * past the end.
	 */
	private IStatus validateSubMapParameters(IRow reference, IRow desination) {
		IStatus result = Status.OK_STATUS;
		String refMapCall = (String)reference.getColumnValue(REFERENCE_TABLE.getColumn("SIGNATURE")); //$NON-NLS-1$
		MapProtocolComposer composer = new MapProtocolComposer();
		List refParams = composer.parseParameterList(refMapCall);
		String decl = (String)desination.getColumnValue(SYMBOL_TABLE.getColumn("SIGNATURE")); //$NON-NLS-1$
		List declParams = composer.parseParameterList(decl);
		if (refParams.size() != declParams.size()) {
			result = makeErrorStatus("MappingMarkers.invalidSubMapCallParam"); //$NON-NLS-1$
		} else {
			// Compare each call parameter with the declared parameter at the same position
			Iterator decls = declParams.iterator();
			// The loop stops at the first pair whose status is not OK, so only that pair's error
			// or warning is reported.
			for (Iterator it = refParams.iterator(); it.hasNext() && result.isOK();) {
				MapProtocolSourceTargetParameter refParam = (MapProtocolSourceTargetParameter)it.next();
				MapProtocolSourceTargetParameter declParam = (MapProtocolSourceTargetParameter)decls.next();
				result = matchParams(refParam, declParam);
			}
		}
		return result;
	}

	/**
	 * Creates an error marker for an unresolved or duplicate reference.
	 */	
	private void createReferentialErrorMarker(IFile file, IRow row, boolean isDuplicate) {
		// The location column is kept as text and is parsed only when the URI uses the map
		// protocol.
		String referencedUri = (String)row.getColumnValue(REFERENCE_TABLE.REFERENCED_URI_COLUMN);
		String refStartOffset = (String)row.getColumnValue(REFERENCE_TABLE.REFERENCED_LOCATION_COLUMN);
		// unresolved broker schema references are not marked
		if (isDuplicate || !EsqlProtocolComposer.isBrokerSchema(referencedUri)) { 
			String errorMessage = null;
			// The protocol names come from the four resolvers and are followed by "://".
			if (mapPrefix == null) {
				mapPrefix = new MapProtocolResolver().getProtocolName() + "://"; //$NON-NLS-1$
				msetPrefix = new MSetProtocolResolver().getProtocolName() + "://"; //$NON-NLS-1$
				rdbPrefix = new RDBProtocolResolver().getProtocolName() + "://"; //$NON-NLS-1$
				esqlPrefix = new EsqlProtocolResolver().getProtocolName() + "://"; //$NON-NLS-1$
			}
			// The first matching prefix picks the resolver that writes the localized message. A
			// URI matching none of them gets the bundle's duplicate or unresolved text, with the
			// URI as its argument.
			if (referencedUri.startsWith(mapPrefix) )
				errorMessage = new MapProtocolResolver().getLocalizedUnresolvedURIMessage(URI.createURI(referencedUri), isDuplicate);
			else if (referencedUri.startsWith(msetPrefix))
				errorMessage = new MSetProtocolResolver().getLocalizedUnresolvedURIMessage(URI.createURI(referencedUri), isDuplicate);
			else if (referencedUri.startsWith(rdbPrefix))
				errorMessage = new RDBProtocolResolver().getLocalizedUnresolvedURIMessage(URI.createURI(referencedUri), isDuplicate);
			else if (referencedUri.startsWith(esqlPrefix))
				errorMessage = new EsqlProtocolResolver().getLocalizedUnresolvedURIMessage(URI.createURI(referencedUri), isDuplicate);
			else
				errorMessage = MessageFormat.format(isDuplicate ? fBundle.getString("MappingMarkers.duplicateSymbol") : fBundle.getString("MappingMarkers.unresolvedSymbol"), new Object[] {referencedUri});  //$NON-NLS-1$ //$NON-NLS-2$
			// Map-protocol references get a mapping referential marker that carries the parsed
			// source offset. All other references get a builder referential marker without a
			// location. A non-numeric offset makes Integer.parseInt throw NumberFormatException.
			if (referencedUri.startsWith(mapPrefix))
				MappingProblemMarker.createMappingReferentialMarker(file, errorMessage, IMarker.SEVERITY_ERROR, 
					Integer.parseInt(refStartOffset), referencedUri);
			else
				BuilderReferentialErrorMarker.createReferentialErrorMarker(file, errorMessage, IMarker.SEVERITY_ERROR, 
					referencedUri);
		}
	}

	/**
	 * Returns the dataSource name if this map op is an RDB Map op,
	 * or the empty string otherwise.
	 */
	private String getDsnName(MapOperation mapOp) {
		String dsnName = ""; //$NON-NLS-1$
		EList mapRootsList = mapOp.getTargetMapRoots();
		for (Iterator it = mapRootsList.iterator(); it.hasNext();) {
			Object element = it.next();
			if (element instanceof IRdbMapRoot) {
				dsnName = ((IRdbMapRoot) element).getDsnName();
				break; // only the first RDB map root is used
			}
		}
		return dsnName;
	}

	

	/**
	 * Both the namespace and the item name must be equal for a match.
	 */
	private boolean hasSameItemName(MapProtocolSourceTargetParameter param1, MapProtocolSourceTargetParameter param2) {
		return param1.getNamespaceName().equals(param2.getNamespaceName()) && param1.getItemName().equals(param2.getItemName());
	}

	/**
	 * Compares the type's namespace and name, not the item's.
	 */
	private boolean hasSameTypeName(MapProtocolSourceTargetParameter param1, MapProtocolSourceTargetParameter param2) {
		return param1.getTypeNameSpace().equals(param2.getTypeNameSpace()) && param1.getTypeName().equals(param2.getTypeName());
	}

	/**
	 * An element declaration accepts a reference to a complex or simple type, and an attribute
	 * declaration accepts only a simple type; any other declared kind returns false.
	 */
	private boolean isCalledTypeGlobal(MapProtocolSourceTargetParameter decl, MapProtocolSourceTargetParameter ref) {
		String declIK = decl.getItemKind();
		String refIK = ref.getItemKind();
		if (declIK.equals(MessageKind.ELEMENT_LITERAL.getName())) {
			if (refIK.equals(MessageKind.COMPLEX_TYPE_LITERAL.getName()) || refIK.equals(MessageKind.SIMPLE_TYPE_LITERAL.getName())) {
				return true;
			}
		} else if (declIK.equals(MessageKind.ATTRIBUTE_LITERAL.getName())) {
			if (refIK.equals(MessageKind.SIMPLE_TYPE_LITERAL.getName())) {
				return true;
			}
		}
		return false;
	}

	private boolean isMsgDomain(int mapOpKind) {
		switch (mapOpKind) {
		case 1:
		case 4:
		case 7:
		case 9:
			return true;
		default: return false;
		}
	}
	
	private boolean isRdbDomain(int mapOpKind) {
		switch (mapOpKind) {
		case 2:
		case 5:
			return true;
		default: return false;
		}
	}
	
	 
	private boolean isReferencedSubMap(IFile file, IRow reference) {
		MapProtocolComposer composer = new MapProtocolComposer();
		String refSymbol = (String)reference.getColumnValue(REFERENCE_TABLE.getColumn("REFERENCED_SYMBOL")); //$NON-NLS-1$
		return composer.isSubMapProtocol(refSymbol);
	}
    
	/**
	 * @param resource the referencing file
	 * @param importedURI the absolute URI of the referenced map
	 * Compares the file's workspace-relative path with the imported URI
	 * stripped of its device and first segment.
	 */
	private boolean isSelfReference(IFile resource, String importedURI) {
		// The imported URI loses any device and its first segment. The rest must equal the file's
		// full path made relative, segment for segment.
		IPath project_path = new Path(importedURI).setDevice(null).removeFirstSegments(1);
		return (resource.getFullPath().makeRelative()).equals(project_path);
	}
	
	/**
	 * The referenced URI value is matched against PUBLIC_SYMBOL. A null result, no rows or more
	 * than one row all give the invalidSubMapCall error. A map calling itself skips the domain and
	 * parameter checks, and the parameters are checked only when the domain check is OK.
	 */
	private IStatus validateSubMapCall(IFile file, IRow reference) {
		IStatus result = Status.OK_STATUS;
		String refSymbol = (String)reference.getColumnValue(REFERENCE_TABLE.REFERENCED_URI_COLUMN);
		String[] columnNames = new String[] {"PUBLIC_SYMBOL"}; //$NON-NLS-1$
		String[] columnValues = new String[] {refSymbol};
		IRow[] rows = SYMBOL_TABLE.selectRowsWithSearchPath(columnNames, columnValues, fSearchPath);
		if ( rows == null || rows.length != 1) {
			result = makeErrorStatus("MappingMarkers.invalidSubMapCall"); //$NON-NLS-1$
		} else {
			IRow destinationRow = rows[0];
			String absoluteURI = (String)destinationRow.getColumnValue(SYMBOL_TABLE.OBJ_ABSOLUTE_URI_COLUMN);
			if (!isSelfReference(file, absoluteURI)) {
				result = validateSubMapDomain(file, absoluteURI);
				if (result.isOK()) {
					result = validateSubMapParameters(reference, destinationRow);
				}
			}
		}
		return result;
	}
	
	/**
	 * A "*" on either side matches any message set. A null declared name matches only a null
	 * reference name, and a null reference name never equals a non-null declared one.
	 */
	private boolean hasSameMessageSetName(MapProtocolSourceTargetParameter decl, MapProtocolSourceTargetParameter ref) {
		String declMsgType = decl.getMessageSetName();
		String refMsgType = ref.getMessageSetName();
		if ("*".equals(declMsgType)) return true; //$NON-NLS-1$
		if ("*".equals(refMsgType)) return true; //$NON-NLS-1$
		if (declMsgType == null) return refMsgType == null;
		return declMsgType.equals(refMsgType);
	}
	
	private IStatus validateSubMapDomain(IFile file, String absoluteUri) {
		return Status.OK_STATUS;
	}
	
	/**
	 * A mismatch in direction (source versus target) or in message set is an error. Failing the
	 * item-kind and name rules below gives only a warning. For example, a declaration whose kind
	 * is element and whose type is T in namespace N accepts a complex-type reference named T in
	 * namespace N.
	 */
	private IStatus matchParams(MapProtocolSourceTargetParameter decl, MapProtocolSourceTargetParameter ref) {
		IStatus result = Status.OK_STATUS;
		if (decl.isSourceParameter() != ref.isSourceParameter()) {
			result = makeErrorStatus("MappingMarkers.invalidSubMapCallParam"); //$NON-NLS-1$
		} else {
			if ( !hasSameMessageSetName(decl, ref)) {
				result = makeErrorStatus("MappingMarkers.invalidSubMapCallParam"); //$NON-NLS-1$
			} else {
				boolean isValidSubMapCallParam = false;
				String declIK = decl.getItemKind();
				String refIK = ref.getItemKind();
				if (declIK.equals(MessageKind.ELEMENT_LITERAL.getName()) ||  declIK.equals(MessageKind.ATTRIBUTE_LITERAL.getName())) {
					//&submap(xml2db.in1, xml2db.out1);
					if (decl.getMessageSetName().equals("*")) { //$NON-NLS-1$
						// With a wildcard message set, the item kinds must be equal, and an empty
						// declared item name then accepts any item.
						if (declIK.equals(refIK)) {
							// an empty item name matches any item
							if((decl.getItemName().length() == 0)){
								isValidSubMapCallParam = true;
							}else{
								 if(hasSameItemName(decl, ref)) { 
								 	isValidSubMapCallParam = true;
								 }
							}
						}
					} else {
						// The decl type target is present
						if (decl.getTypeName() != null && decl.getTypeName().length() > 0) { 
							// When the kinds are equal, both the item names and the type names
							// must match. When they differ, the reference must be a global type
							// whose namespace and name equal the declared type.
							if (declIK.equals(refIK)) {
								// Neither type is set to '*' so the types must match
								if (hasSameItemName(decl, ref) && hasSameTypeName(decl, ref)) {
									isValidSubMapCallParam = true;
								}
							} else {
								// The decl type target is present. If it differs from the ref type then
								// the ref type must be global
								if (isCalledTypeGlobal(decl, ref)) {
									// The decl type has the same namespace and type name of the ref.
									if (decl.getTypeNameSpace().equals(ref.getNamespaceName()) && decl.getTypeName().equals(ref.getItemName()) ) {
										isValidSubMapCallParam = true;
									}
								} 
							} 
						} else {
							// Neither is set to '*' so the items must match
							if (refIK.equals(declIK) && hasSameItemName(decl, ref)) {
								// An untyped declaration needs the same item kind and item name.
								isValidSubMapCallParam = true;
							}
						}
					}
				} else if (declIK.equals(MessageKind.SIMPLE_TYPE_LITERAL.getName()) ||  declIK
						.equals(MessageKind.COMPLEX_TYPE_LITERAL.getName())) {
					// xml2xml.type1, xml2xml.type1
					if (declIK.equals(refIK) && hasSameItemName(decl, ref)) {
						// A declared simple or complex type matches only a reference of the same
						// kind and name.
						isValidSubMapCallParam = true;
					}
				}
				// This is also reached when the declared kind is none of element, attribute,
				// simple type or complex type.
				if (!isValidSubMapCallParam) {
					result = makeWarningStatus("MappingMarkers.invalidSubMapCallParam"); //$NON-NLS-1$
				}
			}
		}
		return result;
	}
	
	public void processFileIntegrity(IFile file, IRow[] allReferences, IRow[] unresolvedReferences, IRow[] duplicateReferences, IProgressMonitor monitor) throws Exception {
		// This clears only the builder referential markers; mapping referential markers created by
		// this class use a different marker type.
		BuilderReferentialErrorMarker.removeAllBuildReferentialErrorMarkers(file);
		// The context must be set before validateSubMapCall runs, because its symbol lookups
		// resolve against this file.
		fSearchPath.setContextResource(file);
		for (int i = 0; i < allReferences.length; i++) {
			if (isReferencedSubMap(file, allReferences[i])) {
				IStatus status = validateSubMapCall(file, allReferences[i]);
				if (!status.isOK()) {
					// The offset is parsed as an int, so a non-numeric location throws out of this
					// method.
					String refStartOffset = (String)allReferences[i].getColumnValue(REFERENCE_TABLE.REFERENCED_LOCATION_COLUMN);
					String referencedUri = (String)allReferences[i].getColumnValue(REFERENCE_TABLE.REFERENCED_URI_COLUMN);
					MappingProblemMarker.createMappingReferentialMarker(file, status.getMessage(), translateSeverity(status), Integer.parseInt(refStartOffset), referencedUri);
				}
			}
		}
		// Unresolved references are handled after the submap checks. Those whose URI is a broker
		// schema get no marker.
		for (int i = 0; i < unresolvedReferences.length; i++) {
			createReferentialErrorMarker(file, unresolvedReferences[i], false);
		}
		// Duplicate references are always marked, including broker schema ones.
		for (int i = 0; i < duplicateReferences.length; i++) {
			createReferentialErrorMarker(file, duplicateReferences[i], true);
		}
	}
}
