/*
 * Reads a widget catalog.xml once into an XMLFileParser and answers queries against that parsed
 * tree. Main title and description come from title or description tags whose direct parent is
 * category. They prefer nested nls-string text and are trimmed. getWidgetEntriesFromCatalog turns
 * each entry element with an id into a CatalogXmlEntry with its title, description and definition.
 */
package com.ibm.etools.lmc.server.core.utils;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CatalogXMLReader
{
	IFile catalogXML;
	XMLFileParser catalogXMLTraverser;
	
	/**
	 * If reading the file contents throws CoreException, the trace is printed and
	 * catalogXMLTraverser stays null.
	 */
	public CatalogXMLReader(IFile catalogXML){
		this.catalogXML = catalogXML;
		try {
			catalogXMLTraverser = new XMLFileParser(catalogXML.getContents());
		}
		catch (CoreException e){
			e.printStackTrace();
		}		
	}
	
	public String getCatalogMainTitle(){
		// Takes the first match. An empty result list makes get(0) throw
		// IndexOutOfBoundsException.
		return getTagTextContext("title", "category").get(0); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	public String getCatalogMainDescription(){
		return getTagTextContext("description", "category").get(0); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	//	This getTagTextContext solves the problem of distinguishing between strings in tags among nested tags
	private ArrayList<String> getTagTextContext(String tagName, String parentTagName) {
		// Only tags whose direct parent has parentTagName are kept, so an entry's own title is
		// skipped when asking for the category title. For example,
		// <category><title><nls-string>Tools</nls-string></title></category> yields "Tools".
		Element[] entries = catalogXMLTraverser.getElementsByTagName(tagName);
		ArrayList<String> textContexts = new ArrayList<String>();
		
		for (int i=0; i<entries.length; i++){
			String textContext = null;
			Element entry = entries[i];
			Element parent = (Element) entry.getParentNode();
			
			if (entry != null && parent.getTagName().equals(parentTagName)){
				// A nested nls-string element wins over the tag's own text. Otherwise the whole
				// text content of the tag is used.
				Element element = (Element)entry.getElementsByTagName("nls-string").item(0); //$NON-NLS-1$
				
	      if (element==null){
	      	textContext = entry.getTextContent();
	      } else {
					textContext = element.getTextContent();  
	      }
	      
	    }
			
			if (textContext != null)
				textContexts.add(textContext.trim());
		}
		return textContexts;
	}
	
	
	
	public String getCategoryName(){
		// return category of parent widget deployed
		// note we should expect only one entry in catalog.xml
		// since they should be grouped by category when first deployed
		String category = catalogXMLTraverser.getElementsByAttributeName("category", "name")[0].getAttribute("name");			 //$NON-NLS-1$ //$NON-NLS-2$
		return category;
	}
	
	public ArrayList<CatalogXmlEntry> getWidgetEntriesFromCatalog(){
		ArrayList<CatalogXmlEntry> widgetIds = new ArrayList<CatalogXmlEntry>();
	    
	    try {
	    	// For each entry, the first title, description and definition under it are read.
	    	// Unlike getTagTextContext, title and description are not trimmed.
	    	Element[] elements = catalogXMLTraverser.getElementsByAttributeName("entry", "id"); //$NON-NLS-1$ //$NON-NLS-2$
	    	
		    for (int i=0; i<elements.length; i++)
		    {
		    	CatalogXmlEntry entry = new CatalogXmlEntry();
		    	entry.setId(elements[i].getAttribute("id")); //$NON-NLS-1$
		    	entry.setUniqueName(elements[i].getAttribute("unique-name")); //$NON-NLS-1$
		    	
		    	NodeList titleNode = elements[i].getElementsByTagName("title");
				Element titleElement = (Element)titleNode.item(0);
				String title = titleElement.getElementsByTagName("nls-string").item(0).getTextContent();
		    	entry.setTitle(title);
		    	
				NodeList descrNode = elements[i].getElementsByTagName("description");
				Element descrElement = (Element)descrNode.item(0);
				String description = descrElement.getElementsByTagName("nls-string").item(0).getTextContent();
				entry.setDescription(description);
				
				NodeList definitionList = elements[i].getElementsByTagName("definition"); //$NON-NLS-1$
				String definition = definitionList.item(0).getTextContent();
		    	entry.setDefinition(definition);
		    	
		        widgetIds.add(entry);
		    }
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }
	    
	    return widgetIds;
	}
}
