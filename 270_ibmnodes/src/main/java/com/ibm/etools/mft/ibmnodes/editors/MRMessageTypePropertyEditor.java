/*
 * Backs a message type property editor whose list of choices and enabled state follow the sibling
 * domain, message format and message set editors that report changes through notifyChanged. The
 * current domain and message set name are kept in fields. getComboValues reads those fields to
 * list either message definitions from the named message set or document roots visible from the
 * edited file. Both kinds of choice are stored in the internal form "{namespace}:name".
 * getDisplayName maps a stored value back to a label, either by finding the matching definition
 * again or by reformatting the qualified name.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.ParserUtils;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.mft.ibmnodes.util.PromotedPropertyUtil;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.URIResourceSet;
import com.ibm.etools.mft.uri.protocol.ProjectRelativePathResolver;
import com.ibm.etools.mft.uri.search.ApplicationsLibraryVisibleArtifactsSearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchMatch;
import com.ibm.etools.msg.dfdlmodel.utilities.xsdhelpers.DocumentRootHelper;
import com.ibm.etools.msg.dfdlmodel.utilities.xsdhelpers.DocumentRootInfo;
import com.ibm.etools.msg.msgmodel.utilities.MRParserExtensions;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MRMessageCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.xsd.XSDElementDeclaration;

public class MRMessageTypePropertyEditor extends AbstractPropertyEditorDecorator {
	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
	
	/**
	 * Message set name taken from the message set name editors, or null when that editor's value
	 * is null or empty. In the DFDL path it is the scope for the document root search and may
	 * begin with a "{library}" prefix.
	 */
	protected String mSetID = null;
	/**
	 * These delimiters wrap the namespace in internal values such as "{urn:x}:Msg" and the library
	 * or application name in scope prefixes such as "{LibA}".
	 */
	private static final String NS_DELIM_1 = "{";
	private static final String NS_DELIM_2 = "}";
	protected static final String DFDL_DOC_ROOT_ELEMENT_FILE_SEPARATOR = " - ";
	protected static final String DFDL_PROJECT_FILE_SEPARATOR = " - ";
	/**
	 * Last domain reported by the domain editor. When no editor has reported one yet,
	 * getCurrentMessageSetDomain fills it from the enclosing node's parser. It is compared on each
	 * notification to detect a domain change.
	 */
	protected String fCurrentMessageSetDomain = null;
	

	/**
	 * Each branch first asks PromotedPropertyUtil whether to ignore the notifying editor, and
	 * returns early if so. Branches for other editor types do nothing.
	 */
	public void notifyChanged(IPropertyEditor editor) {

		if (editor instanceof AbstractMRMessageDomainPropertyEditor) {
			
			if (PromotedPropertyUtil.ignoreOtherEditor(this, editor)) {
				return;
			}			
			
			Object domainObj = ((AbstractMRMessageDomainPropertyEditor) editor)
					.getValue();
			
			// Set before the domain is handled. The message set lookups in getComboValues and
			// getDisplayNameForMessageDefinition only run when mode is 1.
			mode = 1;		
			if (domainObj != null){

				String domain = (String)domainObj;

				// The value is cleared only on a real change. The first notification, with the
				// field still null, keeps any value loaded before it.
				if (fCurrentMessageSetDomain!=null && !domain.equals(fCurrentMessageSetDomain)){
					// domain changed: the existing value no longer applies
					setCurrentValue(null);
				}
				fCurrentMessageSetDomain = domain;
				
				// These domains keep the editor enabled with domain-specific help text. UI work is
				// skipped while the control is absent or disposed, but the domain is still
				// recorded for createControls to use later.
				if (domain.equals("MRM") || domain.equals("WTX") || domain.equals("DataObject")
						|| domain.equals("DFDL") || EditorUtilities.isNewDomain(domain, enclosingNode)) { 
					// MRM/WTX/DataObject/DFDL and new domains are ok
					DISABLE_MODE = false;
					if (comp != null && !comp.isDisposed()) {
						setInFieldHelperForDomain(domain);
						updateUI();					
					}
					return;
				}else if (((MRParserExtensions.getInstance().getMRDomains().contains(domain)) && (!domain.equals("MRM")||!domain.equals("WTX")))
						|| EditorUtilities.isInheritDomainOnXSLT(domain, enclosingNode)) { 
					// user might know better. Allow user to manually enter if the domain expects to have a value.
					// 'Inherit from Subflow' means that the MRM domain exists up in the flow somewhere... allow user to define
					// the message type manually
					prepareTextBoxForTyping();
					setInFieldHelpText(null); // no need for in-field help: user knows to type in message type
					// Leaves the field open for typing but switches the editor to disabled mode.
					// This refreshes the UI only if it was not already disabled.
					updateEditorOnDisabledDomain();
					return;
				}
			}
			
			// Reached when the domain is null or matches neither branch above: the editor is
			// enabled as a plain text field with no help text.
			DISABLE_MODE = false;
			if (comp != null && !comp.isDisposed()) {
				prepareTextBoxForTyping();
				setInFieldHelpText(null); // no need for in-field help: user knows to type in message type
				updateUI();				
			}
		}
		
		else if (editor instanceof MRMessageFormatPropertyEditor) {
			if (PromotedPropertyUtil.ignoreOtherEditor(this, editor)) {
				return;
			}
		
			MRMessageFormatPropertyEditor formatEditor = (MRMessageFormatPropertyEditor) editor;
			// The format editor only affects this editor when it reports the data object case on
			// specific nodes. An SAP ALE value enables the editor, an XML value disables it, and
			// any other value leaves it as it is.
			boolean bDomainDataObjectOnSpecificNodes = formatEditor.isDomainDataObjectOnSpecificNodes();

			mode = 1;
			if (bDomainDataObjectOnSpecificNodes) {
				boolean bValueSAPAle = formatEditor.isValueSAPAle();
				boolean bValueXML = formatEditor.isValueXML();
				
				if (bValueSAPAle) {
					DISABLE_MODE = false;
					if (comp != null && !comp.isDisposed()) {
						updateUI();
					}
					return;
				}
				else if (bValueXML) { // message type should be disabled
					updateEditorOnDisabledDomain();
					return;
				}
			}
		}
		
		else if (editor instanceof MRMessageSetNamePropertyEditor) {
			if (PromotedPropertyUtil.ignoreOtherEditor(this, editor)) {
				return;
			}
		
			Object value = ((MRMessageSetNamePropertyEditor) editor)
					.getValue();
			// The old ID is kept to detect a change. An empty value is treated the same as null.
			String oldSetID = mSetID;
			if (value != null && !((String) value).equals(""))
				mSetID = (String) value;
			else
				mSetID = null;
			if (comp != null && !comp.isDisposed()) {
				updateUI();
				// Reset only when the ID moves to a different non-null name or from a name to
				// null. For example "A" to "B" resets, while "A" to "A" and null to null do not. A
				// message type chosen from the old set no longer applies.
				if ((mSetID != null && !mSetID.equals(oldSetID)) || (oldSetID != null && mSetID == null)) {
					updatePropertyEditorUI();
					// Clears both the shown text and the stored value, then restores the help text
					// for the current domain.
					combo.setText("");
					setCurrentValue("");
					setInFieldHelperForDomain(getCurrentMessageSetDomain());
				}
			}
		}
		
		else if (editor instanceof MRMessageSetNamePropertyEditorV8) {
			if (PromotedPropertyUtil.ignoreOtherEditor(this, editor)) {
				return;
			}
		
			Object value = ((MRMessageSetNamePropertyEditorV8) editor)
					.getValue();
			String oldSetID = mSetID;
			if (value != null && !((String) value).equals(""))
				mSetID = (String) value;
			else
				mSetID = null;
			if (comp != null && !comp.isDisposed()) {
				updateUI();
				if ((mSetID != null && !mSetID.equals(oldSetID)) || (oldSetID != null && mSetID == null)) {
					updatePropertyEditorUI();
					combo.setText("");
					setCurrentValue("");
					setInFieldHelperForDomain(getCurrentMessageSetDomain());
				}
			}
		}
	}
	
	/**
	 * A null domain leaves the help text unchanged. MRM and DFDL get their own help text. Every
	 * other domain has it removed and the field made ready for typing.
	 */
	protected void setInFieldHelperForDomain(String domain){		
		if (domain == null){
			return;
		}
		
		if ("MRM".equals(domain)) {
			setInFieldHelpText(IBMNodesResources.MessageTypeInFieldHelpForMRM);
		} else if ("DFDL".equals(domain)) {
			setInFieldHelpText(IBMNodesResources.MessageTypeInFieldHelpForDFDL);
		} else {
			// no in-field text needed, include case where we were once a field with an in-field help, but now is no in-field
			prepareTextBoxForTyping();
			setInFieldHelpText(null);
		}
		
		// The help text is only written into the field when one was set.
		if (getInFieldHelpText()!= null){
			setFieldToInFieldHelpText();
		}
	}

	/**
	 * Switches to disabled mode only once, so repeated notifications do not trigger repeated UI
	 * refreshes.
	 */
	protected void updateEditorOnDisabledDomain() {
		if (!DISABLE_MODE) {
			DISABLE_MODE = true;
			if (comp != null && !comp.isDisposed()) {
				updateUI();				
			}
		}
	}
	
	/**
	 * Returns display strings and appends the matching internal values to internalValues in the
	 * same order. Each label lines up with its internal value when the vector starts empty.
	 * Domains other than MRM and DFDL give an empty array.
	 */
	protected String[] getComboValues(Vector internalValues) {
		Vector fileNames = new Vector();
		boolean done = false;
		
		if ("MRM".equals(getCurrentMessageSetDomain())) {
			if (mode == 1 && mSetID != null){
				// display MRM message types
				MessageSetCacheManager msCacheMgr = MessageSetCacheManager.getInstance();
				Iterator setIDs = MSGMessageSetUtils.getAllMessageSetFiles().iterator();
				// Scans message set files until the first one whose name equals mSetID, and `done`
				// ends the scan there.
				while (setIDs.hasNext() && !done) {
					IFile thisMsgSetFile = (IFile)setIDs.next();
					MSGMessageSetHelper msgSetUtil = new MSGMessageSetHelper(thisMsgSetFile);
					if (msgSetUtil.getMessageSetName().equals(mSetID)) { // found the right message set
						done = true;
						// The "*" pattern asks the cache for every message in that set.
						List messages = msCacheMgr.getMessageSetCache(msgSetUtil.getMessageSetFolder()).getMRMessages("*"); // list MRMessageCache
						Iterator iterator = messages.iterator();
						while (iterator.hasNext()) {
							MRMessageCache mMessageCache = (MRMessageCache) iterator.next();
							fileNames.add(getMessageDisplayValue(mMessageCache));
							internalValues.add(getMessageInternalValue(mMessageCache));
						}
					}
				}
			}
		}else if ("DFDL".equals(getCurrentMessageSetDomain())) {
			// display DFDL message types
			Iterator<DocumentRootInfo> iter = getAllVisibleDocumentRoots(mSetID).iterator();
			// If mSetID is null, getAllVisibleDocumentRoots returns an empty list, so nothing is
			// added.
			while( iter.hasNext() ) {
				DocumentRootInfo info = iter.next();
				fileNames.add(getDisplayNameForDFDL(info));
				internalValues.add(getInternalValueForDFDL(info.getRoot()));
			}
		}	
		
		return (String[]) fileNames.toArray(new String[0]);
	}

	/**
	 * Returns the leading "{...}" only when the string starts with "{" and a later "}" encloses at
	 * least one character. "{LibA}schemas/x.xsd" gives "{LibA}", while "{}x" and "x{A}" give null.
	 * Because lastIndexOf is used, "{A}b{c}" gives the whole "{A}b{c}".
	 */
	protected String getLibraryPrefix(String messageSet) {
		
		String libraryAppPrefix = null;
		
		if (messageSet == null){
			return libraryAppPrefix;
		}
		
		int openCurly = messageSet.indexOf(NS_DELIM_1);
		int closeCurly = messageSet.lastIndexOf(NS_DELIM_2);
		if (openCurly == 0 && closeCurly != -1){
			if (closeCurly > openCurly){
				if (closeCurly - openCurly > 1){		
					libraryAppPrefix = messageSet.substring(openCurly, closeCurly+1);
				}
			}
		}
		
		return libraryAppPrefix;
	}
	
	
	/**
	 * Returns an empty list when the scope is null or the editor input is not a file. The returned
	 * list may be one produced by DocumentRootHelper.
	 */
	protected List<DocumentRootInfo> getAllVisibleDocumentRoots(String messageSet) {
		
		List<DocumentRootInfo> documetRoots = new ArrayList<DocumentRootInfo>();
		boolean isLibraryApplicationPrefixSet = false;
		String libraryAppPrefix = getLibraryPrefix(messageSet);
		
		if (libraryAppPrefix != null){
			// The prefix was taken from index 0, so it is stripped to leave the path to resolve.
			// For example "{LibA}schemas/x.xsd" becomes "schemas/x.xsd".
			if (messageSet.indexOf(libraryAppPrefix)!=-1){
				isLibraryApplicationPrefixSet = true;
				messageSet = messageSet.substring(libraryAppPrefix.length());
			}
		}
		
		IFile ifile = null;
		IEditorInput editorInput = getEditorInput();
		if (editorInput instanceof FileEditorInput) {
			FileEditorInput fileEditor = (FileEditorInput) editorInput;
			ifile = fileEditor.getFile();
		}
		
		if (messageSet != null && ifile != null) {

			ProjectRelativePathResolver resolver = new ProjectRelativePathResolver();
			ApplicationsLibraryVisibleArtifactsSearchPath searchPath = null;
			Path path = Path.EMPTY;
			ISearchMatch[] results = null;
			URIResourceSet resSet = new URIResourceSet();
			IFile file  = null;
			// With a prefix, roots are collected from every workspace match. They are then
			// filtered to those whose owning library or application name equals the text between
			// the braces, "LibA" in the example.
			if (isLibraryApplicationPrefixSet) {
				searchPath =  new ApplicationsLibraryVisibleArtifactsSearchPath(ifile);
				path = new Path(messageSet);
				results = resolver.resolveURI(path,searchPath);
				if (results != null && results.length > 0){
					for (int iCount = 0; iCount < results.length; iCount++){
						if (results[iCount] instanceof WorkspaceSearchMatch){
							WorkspaceSearchMatch match = (WorkspaceSearchMatch)results[iCount];
							file = match.getFileHandle();
							List docRoots = DocumentRootHelper.getallDocumentRootsFromFile(file, resSet); 
							if (docRoots != null && docRoots.size() > 0){
								documetRoots.addAll(docRoots);
							}
						}
					}
					
					// keep only doc roots owned by the library or application named in the prefix
					String scope = libraryAppPrefix.substring(1,libraryAppPrefix.length()-1);
					// When no roots were collected, the empty list is returned by the final return
					// instead.
					if (documetRoots.size() > 0){
						List<DocumentRootInfo> filtered = new ArrayList<DocumentRootInfo>();
						DocumentRootInfo info = null;
						Iterator<DocumentRootInfo> iter = documetRoots.iterator();
						while( iter.hasNext() ){
							info = iter.next();
							if ( info.isFromALibraryOrApplication() ) {
								String s = info.getOwningLibraryOrApplication().getName();
								if ( s.equals(scope)) {
									filtered.add( info );
								}
							}
						}
						
						return filtered;
					}
				}
			} else {
				// Without a prefix, the search runs first with the flag set to true and, if that
				// finds nothing, again with false. Only the first match of whichever search
				// succeeds is read.
				searchPath =  new ApplicationsLibraryVisibleArtifactsSearchPath(ifile,true);
				path = new Path(messageSet);
				results = resolver.resolveURI(path,searchPath);
				if (results.length == 0){
					searchPath = new ApplicationsLibraryVisibleArtifactsSearchPath(ifile,false);
					results = resolver.resolveURI(path,searchPath);
					if (results.length > 0){
						ISearchMatch dfdlMatch = results[0];
						if (dfdlMatch instanceof WorkspaceSearchMatch){
							WorkspaceSearchMatch match = (WorkspaceSearchMatch)dfdlMatch;
							file = match.getFileHandle();
							documetRoots = DocumentRootHelper.getallDocumentRootsFromFile(file, resSet);
						}
					}
				}	else {
					ISearchMatch dfdlMatch = results[0];
					if (dfdlMatch instanceof WorkspaceSearchMatch){
						WorkspaceSearchMatch match = (WorkspaceSearchMatch)dfdlMatch;
						file = match.getFileHandle();
						documetRoots = DocumentRootHelper.getallDocumentRootsFromFile(file, resSet);
					}
				}
			}
		}
		
		return documetRoots;
	}

	/**
	 * For DFDL the label is the same "{namespace}:name" text as the stored value.
	 */
	protected String getDisplayNameForDFDL(DocumentRootInfo info) {
		return getInternalValueForDFDL(info.getRoot());
	}

	
	/**
	 * A null or empty namespace gives "{}:name". Namespace "urn:x" with name "Msg" gives
	 * "{urn:x}:Msg".
	 */
	private String getInternalValueForDFDL(XSDElementDeclaration doc) {
		String targetNamespace = ((doc.getTargetNamespace() != null) && (doc.getTargetNamespace().length() > 0)) ? doc.getTargetNamespace() : ""; //$NON-NLS-1$
		String targetName = doc.getName();
		StringBuilder sb = new StringBuilder();
		sb.append(NS_DELIM_1);
		sb.append(targetNamespace);
		sb.append(NS_DELIM_2);
		sb.append(":");
		sb.append(targetName);
		return sb.toString();
	}
	
	/**
	 * The scope is mSetID, or the node's schema location when no set is named. DFDL falls back to
	 * the raw value when no root matches. XMLNSC tries document roots first and then message set
	 * definitions. Every other domain shows the value unchanged.
	 */
	protected String getDisplayName(String value) {
		String messageSet = (mSetID != null) ? mSetID : ParserUtils.getSchemaLocation(enclosingNode);
		if ("DFDL".equals(fCurrentMessageSetDomain)) {
			DocumentRootInfo info = findDocumentRootWithinScope(messageSet, value);
			return (info == null) ? value : getDisplayNameForDFDL(info);
		} 
		else if ("XMLNSC".equals(fCurrentMessageSetDomain)){
			DocumentRootInfo info = findDocumentRootWithinScope(messageSet, value);
			if (info != null) {
				return getDisplayNameForDFDL(info); // message is defined as a DFDL doc root
			}else {
//				look in .mset files
				return getDisplayNameForMessageDefinition(value);
			}
		}
		return value;
	}
	
		/**
		 * Looks in the message set named mSetID for a message whose internal value equals the
		 * given value. When none matches, or the lookup does not run, the value is only
		 * reformatted as a qualified name.
		 */
		protected String getDisplayNameForMessageDefinition(String value){
		
			boolean done = false;
			
			if (mode == 1 && mSetID != null){
				MessageSetCacheManager msCacheMgr = MessageSetCacheManager.getInstance();
				Iterator setIDs = MSGMessageSetUtils.getAllMessageSetFiles().iterator();
				while (setIDs.hasNext() && !done) {
					IFile thisMsgSetFile = (IFile)setIDs.next();
					MSGMessageSetHelper msgSetUtil = new MSGMessageSetHelper(thisMsgSetFile);
					if (msgSetUtil.getMessageSetName().equals(mSetID)) { // found the right message set
						
						List messages = msCacheMgr.getMessageSetCache(msgSetUtil.getMessageSetFolder()).getMRMessages("*"); // list MRMessageCache
						Iterator iterator = messages.iterator();
						while (iterator.hasNext()) {
							MRMessageCache mMessageCache = (MRMessageCache) iterator.next();
							String internalVal = getMessageInternalValue(mMessageCache);
							if (internalVal.equals(value)){
								return getMessageDisplayValue(mMessageCache);
							}
						}
					}
				}				
			}
		
			return getDisplayQNameString(value);
	}
		
	/**
	 * Linear scan that returns the first root whose internal form equals messageType. It returns
	 * null when there are no roots or no match.
	 */
	protected DocumentRootInfo findDocumentRootWithinScope(String scope, String messageType) {
		List<DocumentRootInfo> allDocroots = getAllVisibleDocumentRoots(scope);
		if( allDocroots == null || allDocroots.isEmpty() ) {
			return null;
		}

		Iterator<DocumentRootInfo> iter = allDocroots.iterator();
		while( iter.hasNext() ) {
			DocumentRootInfo info = iter.next();
			String internalValue = getInternalValueForDFDL(info.getRoot());
			if (internalValue.equals(messageType)) {
				return info;
			}
		}

		return null;
	}
	
	/**
	 * Turns "{urn:x}:Msg" into "Msg (urn:x)". With an empty namespace, as in "{}:Msg", the
	 * no-target-namespace resource text replaces it. Null or blank input is returned as is. Other
	 * input comes back trimmed, including anything not starting with its only "{".
	 */
	protected String getDisplayQNameString(String defaultName) {
		String decodedNamespace = null;
		String namespace = null;
		if ((defaultName != null)&&(defaultName.trim().length()>0)) {
			defaultName = defaultName.trim();
			String qName = defaultName;
			int delimPos = qName.lastIndexOf(NS_DELIM_1);
			if (delimPos == 0)
			{
				delimPos = qName.indexOf(NS_DELIM_2);
				if (delimPos > 0)
				{
					// valid double-delimited Qname
					namespace = qName.substring(1, delimPos);
					// Skips the "}" and the ":" that follows it. In "{urn:x}:Msg" the "}" is at 6,
					// so the name starts at 8.
					String localName = qName.substring(delimPos+2);
					if (namespace.length() > 0) {
						decodedNamespace = namespace;
					} else {
						decodedNamespace = IBMNodesResources.MsgNoTargetNameSpace;
					}
					return (localName + " (" +  decodedNamespace + ")"); //$NON-NLS-1$
				}
			}
		}
		
		return defaultName;
	}
	
	/**
	 * Uses the same format as getInternalValueForDFDL, so values from both sources are compared
	 * against one stored form.
	 */
	private String getMessageInternalValue(MRMessageCache doc) {
		String targetNamespace = ((doc.getTargetNamespace() != null) && (doc.getTargetNamespace().length() > 0)) ? doc.getTargetNamespace() : ""; //$NON-NLS-1$
		String targetName = doc.getName();
		StringBuilder sb = new StringBuilder();
		sb.append(NS_DELIM_1);
		sb.append(targetNamespace);
		sb.append(NS_DELIM_2);
		sb.append(":");
		sb.append(targetName);
		return sb.toString();
	}
	
	private String getMessageDisplayValue(MRMessageCache doc) {
		return getMessageInternalValue(doc);
	}
	
	public void createControls(Composite comp) {
		super.createControls(comp);
		
		// Help text is only placed in a field that has no value, so a loaded value is never
		// hidden.
		if (currentValue==null){
			setInFieldHelperForDomain(getCurrentMessageSetDomain());
			if (getInFieldHelpText() != null){
				setFieldToInFieldHelpText();
			}
		}
	}

	/**
	 * Falls back to the enclosing node's parser only while no domain has been recorded. After that
	 * the cached value is returned.
	 */
	public String getCurrentMessageSetDomain() {
		if (fCurrentMessageSetDomain == null){
			fCurrentMessageSetDomain = ParserUtils.getDomainParser(enclosingNode);
		}
		return fCurrentMessageSetDomain;
	}
	
}
