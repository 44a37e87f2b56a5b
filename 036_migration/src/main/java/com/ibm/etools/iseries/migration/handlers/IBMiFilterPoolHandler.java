/*
 * Fills a filter pool DOM node from the attributes of a SystemFilterPool element during SAX
 * parsing; other elements are ignored. Missing attributes get fixed defaults, so the node always
 * carries default, stringsCaseSensitive, nonRenamable, supportsNestedFilters,
 * supportsDuplicateFilterStrings, owningParentName and type. deletable and release are copied only
 * when present.
 */
package com.ibm.etools.iseries.migration.handlers;

import com.ibm.etools.systems.migration2.provider.handlers.FilterPoolHandler;

import org.eclipse.rse.persistence.dom.RSEDOMNode;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class IBMiFilterPoolHandler extends FilterPoolHandler{
	public static String copyright = "© Copyright IBM Corp 2008."; //$NON-NLS-1$
	
    public IBMiFilterPoolHandler(RSEDOMNode node) {
        super(node);
    }
    
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
	{
		if (localName.equals("SystemFilterPool")){	 //$NON-NLS-1$
			// deletable is optional 
	        String deletable = attributes.getValue("deletable"); //$NON-NLS-1$
	        if(deletable!= null){
	            _node.addAttribute("deletable", deletable);  //$NON-NLS-1$
	        }
	        
	        // default is required
			String defaultPool = attributes.getValue("default"); //$NON-NLS-1$
			if(defaultPool != null){
				_node.addAttribute("default", defaultPool); //$NON-NLS-1$
			}else{
				_node.addAttribute("default", "false"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			
			// StringsCaseSensitive is required
			String stringsCaseSensitive = attributes.getValue("stringsCaseSensitive"); //$NON-NLS-1$
			if(stringsCaseSensitive != null){
				_node.addAttribute("stringsCaseSensitive", stringsCaseSensitive); //$NON-NLS-1$
			}else{
				// Unlike the other flags, stringsCaseSensitive defaults to "true" when absent.
				_node.addAttribute("stringsCaseSensitive", "true"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			
			// NonRenamable is required
			String nonRenamable = attributes.getValue("nonRenamable"); //$NON-NLS-1$
			if(nonRenamable !=null){
				_node.addAttribute("nonRenamable", nonRenamable); //$NON-NLS-1$
			}else{
				_node.addAttribute("nonRenamable", "false"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			
			// Both flags are set to "false" whatever the source element says.
			_node.addAttribute("supportsNestedFilters", "false"); //$NON-NLS-1$ //$NON-NLS-2$
			
			_node.addAttribute("supportsDuplicateFilterStrings", "false"); //$NON-NLS-1$ //$NON-NLS-2$
			
			// owningParentName is optional
			String owningParentName = attributes.getValue("owningParentName"); //$NON-NLS-1$
			if(owningParentName != null){
				_node.addAttribute("owningParentName", owningParentName); //$NON-NLS-1$
			}else {
				// The attribute is still added, with a null value, so the key exists even when the
				// source omits it.
				_node.addAttribute("owningParentName", null); //$NON-NLS-1$
			}
			
			// type is required
            String type = attributes.getValue("type"); //$NON-NLS-1$
            if(type != null){
                _node.addAttribute("type", type); //$NON-NLS-1$
            }else{
            	// An absent type becomes "default", the same fallback the filter handler uses for
            	// filterType.
            	_node.addAttribute("type", "default"); //$NON-NLS-1$ //$NON-NLS-2$
            }

            // release, is optional
            String release = attributes.getValue("release"); //$NON-NLS-1$
            if(release != null){
                _node.addAttribute("release", release); //$NON-NLS-1$
            }
		
		}
	}
}
