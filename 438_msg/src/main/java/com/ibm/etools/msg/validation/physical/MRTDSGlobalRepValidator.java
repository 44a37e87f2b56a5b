/*
 * Reports TDS tag values that more than one global element or attribute declaration in a message
 * set uses, working from the message set cache. One map from tag to the last declaration that used
 * it is filled first by all global elements and then by all global attributes. A clash is found
 * when put returns an earlier owner. Each clash gives up to two error diagnostics, one on each
 * declaration's schema file, and each is added only when that file exists.
 */
package com.ibm.etools.msg.validation.physical;

import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.utilities.cache.AttributeDeclarationCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.ElementDeclarationCache;
import com.ibm.etools.msg.utilities.msgmodel.MessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.validation.DiagnosticFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;

/**
 * Validate TDS representation global declarations.
 *
 */

class MRTDSGlobalRepValidator {

  public static final String copyright = "Licensed Material - Property of Northwind Systems 5724-E11, 5724-E26 (c)Copyright Northwind Systems 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

  /**
   * Tag values are unique for all declarations referenced by MRM messages in a set
   */
  static List validate(MessageSetHelper messageSetHelper, IMessageSetCache messageSetCache, MRTDSMessageSetRep tdsMessageSetRep) {
    List result = new ArrayList();

    // The lists are walked in the order returned, and that order decides which declaration counts
    // as the earlier one in each clash.
    List elementDcls = messageSetCache.getGlobalElementDeclarations("*"); 
    List attributeDcls = messageSetCache.getGlobalAttributeDeclarations("*"); 

    IFolder messageSetFolder = messageSetHelper.getMessageSetFolder();

    //Validate tag values
    Map tagToNamedComponentMap = new HashMap();
    Object previousMapValue = null;
    String messageSetName = ((ENamedElement)tdsMessageSetRep).getName();
    ElementDeclarationCache elementInTagMap = null;
    AttributeDeclarationCache attributeInTagMap = null;
    for (Iterator eDiter = elementDcls.iterator(); eDiter.hasNext();) {
      ElementDeclarationCache elementDeclarationCache = (ElementDeclarationCache)eDiter.next();
      // The tag is read from the representation cache keyed by this message set's name. Null and
      // empty tags are skipped.
      String tag = elementDeclarationCache.getMRBaseTDSElementRepCache(messageSetName).getTag();				
      if (tag != null && !tag.equals("")) { 
        previousMapValue = tagToNamedComponentMap.put(tag, elementDeclarationCache);
        if (previousMapValue != null) { //Got a duplicate tag value
          elementInTagMap = (ElementDeclarationCache)previousMapValue;
          // The diagnostic goes on the file named by the declaration's MXSD href and points at the
          // declaration's own href. If that file does not exist, this half of the report is
          // dropped.
          IFile tdsMRMobjectsxmiIFile = MSGResourceHelper.getIFileFromURI(elementDeclarationCache.getMXSDFileHref(), messageSetFolder);
          Object[] substitutions = new Object[3];
          substitutions[0] = messageSetName;
          substitutions[1] = elementDeclarationCache.getName();
          substitutions[2] = elementInTagMap.getName();           
          if (tdsMRMobjectsxmiIFile.exists()) {
            result.add(DiagnosticFactory.createErrorPhysicalRepCacheDiagnostic(tdsMRMobjectsxmiIFile, 
            														elementDeclarationCache.getHref(), 
            														messageSetName, 
            														"TASK562", 
            														substitutions)); 
          }

          // The substitutions array is reused with the two names swapped, so each side's message
          // names itself first.
          tdsMRMobjectsxmiIFile = MSGResourceHelper.getIFileFromURI(elementInTagMap.getMXSDFileHref(), messageSetFolder);
          substitutions[1] = elementInTagMap.getName();
          substitutions[2] = elementDeclarationCache.getName();           
          if (tdsMRMobjectsxmiIFile.exists()) {
            result.add(DiagnosticFactory.createErrorPhysicalRepCacheDiagnostic(tdsMRMobjectsxmiIFile, 
            														elementInTagMap.getHref(), 
            														messageSetName, 
            														"TASK562", 
            														substitutions)); 
          }
        }//dup tag
      }//yes tag
    }//for global xsdElements

    for (Iterator aDiter = attributeDcls.iterator(); aDiter.hasNext();) {
      AttributeDeclarationCache attributeDeclarationCache = (AttributeDeclarationCache)aDiter.next();
      String tag = attributeDeclarationCache.getMRBaseTDSElementRepCache(messageSetName).getTag();				
      if (tag != null && !tag.equals("")) { 
        previousMapValue = tagToNamedComponentMap.put(tag, attributeDeclarationCache);
        if (previousMapValue != null) { //Got a duplicate tag value
          // All elements are entered before any attribute, so the earlier owner is either another
          // attribute or an element, and the element case goes to the else branch.
          if (previousMapValue instanceof AttributeDeclarationCache) {
            attributeInTagMap = (AttributeDeclarationCache)previousMapValue;
            IFile tdsMRMobjectsxmiIFile = MSGResourceHelper.getIFileFromURI(attributeDeclarationCache.getMXSDFileHref(), messageSetFolder);
            Object[] substitutions = new Object[3];
            substitutions[0] = messageSetName;
            substitutions[1] = attributeDeclarationCache.getName();
            substitutions[2] = attributeInTagMap.getName();           
            if (tdsMRMobjectsxmiIFile.exists()) {
              result.add(DiagnosticFactory.createErrorPhysicalRepCacheDiagnostic(tdsMRMobjectsxmiIFile, 
              														attributeDeclarationCache.getHref(), 
              														messageSetName, 
              														"TASK567", 
              														substitutions)); 
            }

            tdsMRMobjectsxmiIFile = MSGResourceHelper.getIFileFromURI(attributeInTagMap.getMXSDFileHref(), messageSetFolder);
            substitutions[1] = attributeInTagMap.getName();
            substitutions[2] = attributeDeclarationCache.getName();           
            if (tdsMRMobjectsxmiIFile.exists()) {
              result.add(DiagnosticFactory.createErrorPhysicalRepCacheDiagnostic(tdsMRMobjectsxmiIFile, 
              														attributeInTagMap.getHref(), 
              														messageSetName, 
              														"TASK567", 
              														substitutions)); 
            }
          }
          else {
            // Both TASK568 diagnostics share one unchanged array, so each names the element first
            // and the attribute second, whichever file it is placed on.
            elementInTagMap = (ElementDeclarationCache)previousMapValue;
            IFile tdsMRMobjectsxmiIFile = MSGResourceHelper.getIFileFromURI(elementInTagMap.getMXSDFileHref(), messageSetFolder);
            Object[] substitutions = new Object[3];
            substitutions[0] = messageSetName;
            substitutions[1] = elementInTagMap.getName();
            substitutions[2] = attributeDeclarationCache.getName();           
            if (tdsMRMobjectsxmiIFile.exists()) {
              result.add(DiagnosticFactory.createErrorPhysicalRepCacheDiagnostic(tdsMRMobjectsxmiIFile, 
              														elementInTagMap.getHref(), 
              														messageSetName, 
              														"TASK568", 
              														substitutions)); 
            }

            tdsMRMobjectsxmiIFile = MSGResourceHelper.getIFileFromURI(attributeDeclarationCache.getMXSDFileHref(), messageSetFolder);
            if (tdsMRMobjectsxmiIFile.exists()) {
              result.add(DiagnosticFactory.createErrorPhysicalRepCacheDiagnostic(tdsMRMobjectsxmiIFile, 
              														attributeDeclarationCache.getHref(), 
              														messageSetName, 
              														"TASK568", 
              														substitutions)); 
            }
          }
        }//dup tag
      }//yes tag
    }//for global xsdAttributes
    
    return result;

  }//method

}
