package com.ibm.etools.iseries.migration.handlers;

import com.ibm.etools.systems.migration2.provider.handlers.FilterHandler;

import org.eclipse.rse.persistence.dom.RSEDOMNode;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class IBMiFilterHandler extends FilterHandler{

	public static String copyright = "© Copyright IBM Corp 2008."; //$NON-NLS-1$
	
    public IBMiFilterHandler(RSEDOMNode node) {
        super(node);
    }

	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
	{
		// Missing flags are written with explicit defaults, because the new format expects every
		// attribute to be present.
		if (localName.equals("SystemFilter")){			 //$NON-NLS-1$
			// all attributes needed (even those with defaults) need to be specified.

			// name is required
			String name = attributes.getValue("name"); //$NON-NLS-1$
            if (name!=null){
            	// The old name becomes both the id and the node name.
            	_node.addAttribute("id", name); //$NON-NLS-1$
            	_node.setName(name);
            }
            
	        // relativeOrder is required
            String relativeOrder = attributes.getValue("relativeOrder"); //$NON-NLS-1$
            if (relativeOrder!=null){
            	_node.addAttribute("relativeOrder", relativeOrder); //$NON-NLS-1$
            }
            
            // promptable is required
            String promptable = attributes.getValue("promptable"); //$NON-NLS-1$
            if (promptable!=null){
            	_node.addAttribute("promptable", promptable); //$NON-NLS-1$
            }else {
            	// Set default
            	_node.addAttribute("promptable", "false"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            
            // NonDeletable is required
            String nondeletable = attributes.getValue("nonDeletable"); //$NON-NLS-1$
            if (nondeletable != null){
            	_node.addAttribute("nonDeletable", nondeletable); //$NON-NLS-1$
            }else {
            	// Set default
            	_node.addAttribute("nonDeletable", "false"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            
            // NonRenamable is required
            String nonrenamable = attributes.getValue("nonRenamable"); //$NON-NLS-1$
            if (nonrenamable != null){
            	_node.addAttribute("nonRenamable", nonrenamable); //$NON-NLS-1$
            }else {
            	// Set default
            	_node.addAttribute("nonRenamable", "false"); //$NON-NLS-1$ //$NON-NLS-2$
            }
                     
            // ChangeAble is required
            String nonchangable = attributes.getValue("nonChangable"); //$NON-NLS-1$
            if (nonchangable != null){
            	_node.addAttribute("nonChangable", nonchangable); //$NON-NLS-1$
            }else {
            
            	// Defaults to "false" like the other flags when missing.
            	_node.addAttribute("nonChangable", "false"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            
            // StringsCaseSensitive
            String stringsCaseSensitive = attributes.getValue("stringsCaseSensitive"); //$NON-NLS-1$
            if (stringsCaseSensitive != null){
            	_node.addAttribute("stringsCaseSensitive", stringsCaseSensitive); //$NON-NLS-1$
            }
            
            // stringsNonChangable
            String stringsNonChangable = attributes.getValue("stringsNonChangable"); //$NON-NLS-1$
            if (stringsNonChangable != null){
            	_node.addAttribute("stringsNonChangable", stringsNonChangable); //$NON-NLS-1$
            }else {
            	_node.addAttribute("stringsNonChangable", "false"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            
            // singleFilterStringOnly
            String singleFilterStringOnly = attributes.getValue("singleFilterStringOnly"); //$NON-NLS-1$
            if (singleFilterStringOnly != null){
            	_node.addAttribute("singleFilterStringOnly", singleFilterStringOnly); //$NON-NLS-1$
            }else {
            	_node.addAttribute("singleFilterStringOnly", "false"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            
            // supportsDuplicateFilterStrings
            String supportsDuplicateFilterStrings = attributes.getValue("supportsDuplicateFilterStrings"); //$NON-NLS-1$
            if (supportsDuplicateFilterStrings != null){
            	_node.addAttribute("supportsDuplicateFilterStrings", supportsDuplicateFilterStrings); //$NON-NLS-1$
            }else {
            	_node.addAttribute("supportsDuplicateFilterStrings", "false"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            
            // Set value for supportsNestedFilters
            _node.addAttribute("supportsNestedFilters", "false"); //$NON-NLS-1$ //$NON-NLS-2$
            
            // default, defaults to "false"
            String defaults = attributes.getValue("default"); //$NON-NLS-1$
            if (defaults != null){
            	_node.addAttribute("default", defaults); //$NON-NLS-1$
            }else {
            	_node.addAttribute("default", "false"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            
            // type, stored as filterType
            String type = attributes.getValue("type"); //$NON-NLS-1$
            if (type != null){
            	// The old "type" attribute is renamed to "filterType"; a missing one becomes
            	// "default".
            	_node.addAttribute("filterType", type); //$NON-NLS-1$
            }else {
            	_node.addAttribute("filterType", "default"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            
            // release is optional
            String release = attributes.getValue("release"); //$NON-NLS-1$
            if (release != null){
            	_node.addAttribute("release", release); //$NON-NLS-1$
            }
	    }else if(localName.equals("strings")){ //$NON-NLS-1$
			// string is required
			String fstring = attributes.getValue("string"); //$NON-NLS-1$

			// Create new node named filterstring
			RSEDOMNode filterString = new RSEDOMNode(_node, "FilterString", fstring); //$NON-NLS-1$
			
			// Add attribute to node=string, value=fstring
			filterString.addAttribute("string", fstring); //$NON-NLS-1$
		}

	}
}
