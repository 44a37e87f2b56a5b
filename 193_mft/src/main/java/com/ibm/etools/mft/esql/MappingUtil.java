/*
 * Static, stateless helpers for the transform mapping editor. Most inspect collections of mapping
 * tree nodes: grouping RDB nodes by table, finding nodes for broken references, finding
 * repeat-for-all nodes or ancestors, and deciding whether a node's data counts as complex, which
 * for XSD elements goes through isComplexTypeForMapping and containsSimpleContentOnly. Others
 * rewrite namespace prefixes in ESQL text and look up a message set folder or the active transform
 * editor.
 */
package com.ibm.etools.mft.esql;

import com.ibm.etools.mft.esql.mapping.editor.TransformEditor;
import com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageRepeatForAllTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageTreeNode;
import com.ibm.etools.mft.model.mfmap.RDBTreeNode;
import com.ibm.etools.mft.model.mfmap.TransformMappingRoot;
import com.ibm.etools.mft.model.mfmap.impl.BaseMFTTreeNodeImpl;
import com.ibm.etools.mft.namespace.NamespaceURI;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.coremodel.utilities.resource.CoreModelResourceHelper;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.tree.TreeNode;
import org.eclipse.emf.mapping.Mapping;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.XSDTypeDefinition;

public class MappingUtil {	
	public final static String copyright = 
		  "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 " +
		  "(c)Copyright Sample Vendor 2002, 2004 - All Rights Reserved. " +
		  "US Government Users Restricted Rights - " +
		  "Use,duplication or disclosure restricted " +
		  "by GSA ADP Schedule Contract with Sample Vendor.";
	
  /**
   * Returns null when the message is null, has no URI, or its path matches anything but exactly
   * one file in the project; otherwise asks MessageSetUtils for that file's folder.
   */
  public static IFolder getMessageSetFolder(IProject project,MRMessage message) {
    IFile messageSetFile=null;
    if (message!=null){
      URI uri=CoreModelResourceHelper.getURIWithoutRef(message);
      if (uri!=null){
        IResource resources[]=NamespaceURI.findMatchingResources(project,new Path(uri.path()));
        if (resources!=null && resources.length==1 && resources[0] instanceof IFile){
          messageSetFile=(IFile)resources[0];
        } 
      }
    }

    return messageSetFile!=null?MessageSetUtils.getMessageSetFolder(messageSetFile):null;
  }	
	
	/**
	 * Convenience method, not using key to group
	 * @param nodeList a collection of MFTTreeNode group
	 */
  public static Hashtable groupByTable(Collection nodeList) {
  	// With a null key, items that are not RDBTreeNode are left out of the result.
  	return groupByTable(nodeList, null);
  }  

	/**
	 * Convenience method. Group the list members by table name. Assume the list contains RDBTreeNode or subclass of RDBTreeNode
	 * @param nodeList a collection of MFTTreeNode/tree node group
	 */
  public static Hashtable groupByTable(Collection nodeList, Object key) {
  	// Maps each owning-table name to an ArrayList of its RDBTreeNode items in iteration order;
  	// with a non-null key every other item goes in one group under it. Example: columns of tables
  	// A, B, A plus one message node with key K give {A=[1st,3rd], B=[2nd], K=[node]}.
  	Hashtable groupTable=new Hashtable();

		for (Iterator iter = nodeList.iterator(); iter.hasNext();) {
			Object item = iter.next();
			if (item instanceof RDBTreeNode) {
				// Each RDBTreeNode here must hold an RDBColumn, since its data is cast straight to
				// one.
				String tableName= ((RDBColumn)((RDBTreeNode)item).getData()).getOwningTable().getName();
				if(groupTable.containsKey(tableName)){
					((Collection)groupTable.get(tableName)).add(item);
				} else {
					Collection group = new ArrayList();
					group.add(item);
					groupTable.put(tableName, group);
				}
			} else if (key != null){
				if (groupTable.containsKey(key)){
					((Collection)groupTable.get(key)).add(item);
				} else {
					Collection group = new ArrayList();
					group.add(item);
					groupTable.put(key, group);				
				}
			}
		}
		
	  return groupTable;
	}

  /**
   * The name comes from the first element, a table node's own name or a column node's owning
   * table, and every later element must be an RDBTreeNode resolving to the same name. Null, empty
   * or a nameless first element gives false; one RDB node alone gives true.
   */
  public static boolean areColumnsOfSameRDBTable(Collection c){
	  if(c!=null && c.size()>0){
		  String tableName=null;
		  Iterator i=c.iterator();
		  Object obj=i.next();
		  if(obj instanceof RDBTreeNode) {
		  	EObject table=((RDBTreeNode)obj).getData();
		  	
		  	if (table instanceof RDBTable) {
		  		tableName=((RDBTable)table).getName();
		  	} else if (table instanceof RDBColumn) {
		  		tableName=((RDBColumn)table).getOwningTable().getName();
		  	}
		  	
		  }	else {
		  	tableName=null;	
		  }
		  	  
		  if(tableName!=null){
		    while(i.hasNext()){
		      obj=i.next();
		      
 		      if(obj instanceof RDBTreeNode) {
		      	EObject table=((RDBTreeNode)obj).getData();
		      	if (table instanceof RDBTable) {
		      		if(!tableName.equals(((RDBTable)table).getName()))
		      			return false;
		      	} else if (table instanceof RDBColumn) {
		      		if(!tableName.equals(((RDBColumn)table).getOwningTable().getName()))
		      			return false;
		      	} else
		      		return false;
		      }	else
		      	return false;
		    }
		    return true;
		  }
	  }
	  return false;
  }
  
  /**
   * Get the active transform editor
   */
  public static TransformEditor getActiveTransformEditor(){
  	TransformEditor topDiag=null;
  	try {
	  	// A null anywhere in this chain, as when nothing is active, raises a NullPointerException
	  	// caught below, so null is returned, as for an editor of another type.
	  	IEditorPart editor=PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
  		if (editor instanceof TransformEditor){
  			topDiag=(TransformEditor)editor;
  		}
  	} catch (NullPointerException ex) { }

  	return topDiag;   	
  }
  
	/**
	 * @return true if the given collection contains only pseudo node
	 */
	public static boolean containsOnlyPseudoNode(Collection col) {
		// An empty collection returns true; the first element that is not a BaseMFTTreeNode for a
		// broken reference returns false.
		Iterator i = col.iterator();
		Object obj;
		while (i.hasNext()) {
			obj = i.next();
			if (!(obj instanceof BaseMFTTreeNode)) {
				return false;
			} else {
				BaseMFTTreeNode pseudoNode = (BaseMFTTreeNode) obj;
				if (!pseudoNode.isRepresentBrokenReference()) {
					return false;
				}
			}
		}
		return true;
	}
	
  public static boolean containsPseudoNode(Collection col){
  	Iterator i=col.iterator();
  	Object obj;
  	while(i.hasNext()){
  		obj=i.next();
  		if(obj instanceof BaseMFTTreeNode){
  			BaseMFTTreeNode pseudoNode=(BaseMFTTreeNode)obj;
  			if(pseudoNode.isRepresentBrokenReference()) return true;
  		}		  		
  	}
  	return false;	
  }
  
  /**
   * 
   * @param col
   * @return true if the given collection contains pseudo node where the pseudo node is anywhere
   * in the subtree of the tree nodes belong to the given collection
   */
  private static boolean containsPseudoNodeDescendants(Collection col){
  	// Checks this level, then recurses depth first into children; every element must be a
  	// TreeNode, as it is cast to one.
  	if(containsPseudoNode(col)) return true;

  	Iterator i=col.iterator();
  	Object obj;
  	while(i.hasNext()){
  		obj=i.next();
  		if(containsPseudoNodeDescendants(((TreeNode)obj).getChildren())) return true;
  	}
  	return false;	
  }
  
  public static boolean containsPseudoNode(TransformMappingRoot tmr){
    // Outputs are searched only when no pseudo node is found among the inputs.
    return containsPseudoNodeDescendants(((Mapping)tmr).getInputs()) || containsPseudoNodeDescendants(((Mapping)tmr).getOutputs());
  }
  
  /**
   * @return true if any of the nodes within collection col or any node's ancestors
   * is of type MessageRepeatForAllTreeNode.
   */
  public static boolean hasRepeatForAllAncestor(Collection col){
  	// The climb starts at the node itself, so a repeat-for-all node in the collection counts; each
  	// parent up to the root must be a MessageTreeNode because of the cast.
  	Iterator i=col.iterator();
  	Object obj;
  	boolean found=false;
  	while(i.hasNext() && !found){
  		obj=i.next();
  		if(obj instanceof MessageTreeNode) {
  			MessageTreeNode pstn=(MessageTreeNode)obj;
  			while(pstn!=null && !found){
  				if(pstn instanceof MessageRepeatForAllTreeNode){
  					found=true;
  				}
  				pstn=(MessageTreeNode)pstn.getParent();
  			}
  		}
  	}
  	return found;	
  }
  /**
   * Only the elements themselves are tested, not ancestors; & acts like && since neither operand
   * has side effects.
   */
  public static boolean hasRepeatForAllNode(Collection col){
	  	Iterator i=col.iterator();
	  	boolean found=false;
	  	Object obj;
	  	while(i.hasNext() & !found){
	  		obj=i.next();
	  		if(obj instanceof MessageRepeatForAllTreeNode){
	  			found=true;
	  		}
	  	}
	  	return found;	
	  }
  
  public static boolean hasComplexType(Collection col){
  	if (col==null) return false;
  	
  	Iterator i=col.iterator();
  	Object obj;
  	boolean found=false;
  	while(i.hasNext() & !found){
  		obj=i.next();
  		if(obj instanceof BaseMFTTreeNode){
  			found=hasComplexType((BaseMFTTreeNode)obj);
  		}
  	}
  	return found;
  }
  
  public static boolean hasComplexType(BaseMFTTreeNode pstn){
  	if (pstn==null) return false;
  	
  	Object obj=((TreeNode)pstn).getData();
  	
  	boolean ret = false;
  	
  	// Tested first, so a broken-reference node is complex whatever its data; the node must be a
  	// BaseMFTTreeNodeImpl for this cast.
  	if (((BaseMFTTreeNodeImpl)pstn).isRepresentBrokenReference()){
  	  //Broken reference is considered as complex type
  	  ret=true;
  	} else if (obj instanceof XSDElementDeclaration) {
  		if (isComplexTypeForMapping((XSDElementDeclaration)obj)) 
  			ret =true;
  	} else if (obj instanceof XSDAttributeDeclaration) {
  		ret =false;
  	} else if (obj instanceof XSDParticle){
  		// An element term decides by that element's type; otherwise group content counts as
  		// complex.
  		XSDTerm term=((XSDParticle)obj).getTerm();
  		if (term instanceof XSDElementDeclaration){
  	  		if (isComplexTypeForMapping((XSDElementDeclaration)term))
  	  			ret = true;
  		} else {
  			XSDParticleContent model=((XSDParticle)obj).getContent();
  			if(model instanceof XSDAttributeGroupDefinition || model instanceof XSDModelGroup || model instanceof XSDModelGroupDefinition)
  				ret = true;
  		}
	} else if (obj instanceof MRMessage || obj instanceof XSDAttributeGroupDefinition || obj instanceof XSDModelGroup ||
		     obj instanceof XSDModelGroupDefinition || obj instanceof XSDSchema || obj instanceof RDBTable) {
			// Any data not matched here, such as an RDBColumn, leaves ret false.
			ret = true;
  	}
  	
  	return ret;
  }
  
  public static boolean hasRDBColumns(Collection col){
  	if (col==null) return false;
  	
  	Iterator i=col.iterator();
  	Object obj;

  	while(i.hasNext()){
  		obj=i.next();
  		// Only column nodes count; table nodes and other elements do not.
  		if(obj instanceof BaseMFTTreeNode && ((BaseMFTTreeNode)obj).getData() instanceof RDBColumn) {
  			return true;
  		}
  	}
  	return false;
  }  
  
  public static boolean isComplexTypeForMapping(XSDElementDeclaration elem){
  	XSDElementDeclaration resolvedElem=(XSDElementDeclaration)elem.getResolvedElementDeclaration();
  	// Reading the resolved declaration judges an element reference by its target; a complex type
  	// of only attribute or simple-type items still counts as simple.
  	boolean isComplex=resolvedElem.getTypeDefinition() instanceof XSDComplexTypeDefinition;
  	if (isComplex) {
  		if (MappingUtil.containsSimpleContentOnly(elem))
  			isComplex=false;
  	}
  	
  	return isComplex;
  }


  public static boolean isRepeatable(int maxOccurs){
      // 0 and 1 are not repeatable, 2 or more are, and so is -1; other negatives are not.
      return maxOccurs>1 || maxOccurs==-1;
  }
  
  public static MRMessage getMRMessage(XSDElementDeclaration xsdElement) {
  	MRMessage mrMsg = null;
  	try {
  	// A NullPointerException thrown during the lookup is swallowed, giving null.
  	mrMsg = MRMessageHelper.getInstance().isMRMessage(xsdElement);
  	} catch (NullPointerException e) {}
  	return mrMsg;
  }

	/**
	 * Change the namespace prefix within the ESQL expression eExp.  The prefix is the characters before a single colon (:).
	 * eExp is the expression which its prefix to be changed.
	 * @param eExp expression of which prefix(es) to be changed.
	 * @param oldPrefix string to match prefix to change.
	 * @param newPrefix string to replace old prefix
	 * @return the expression with prefix modified.
	 */
	public static String modifyNamespacePrefix(String eExp, String oldPrefix, String newPrefix) {
		// Only a prefix at the very start or right after . or ) is replaced; quoted text is copied
		// unchanged. Example: a:b.a:c with a and ns emits ns: (count 2), copies b, sees a: after
		// the . at 3, emits .ns: and jumps count to 6, ending the loop; c is appended, giving
		// ns:b.ns:c.
		String oldPre = new StringBuffer().append(oldPrefix).append(":").toString();
		String newPre = new StringBuffer().append(newPrefix).append(":").toString();
		int preLength = oldPre.length();
		char cInput;
		int count = 0;
		int itemEnd;
		int itemStart;
		// Last index; the loop stops before it and the check after appends it unless already
		// consumed. An empty expression returns an empty string.
		int inputLength = eExp.length()-1;
		StringBuffer output = new StringBuffer();
		String inputItem;
		//First check if the expression starts with the oldPrefix
		if (eExp.startsWith(oldPre)) {
			output.append(newPre);
			count = preLength;
		}
		
		//start processing...
		while (count < inputLength) {
			cInput = eExp.charAt(count);
			// Copies through the closing quote, or to the end if unclosed, so prefixes inside
			// literals are left alone.
			if (cInput == '\"') {				//Ignore characters within "."
					itemStart = count;
					count++;
					while (count <= inputLength && !((cInput = eExp.charAt(count)) == '\"')) {
						count++;
					}
					//include the closing quote, if there is one
					itemEnd = Math.min(count + 1, eExp.length());
    	 			inputItem = eExp.substring(itemStart, itemEnd);
    	 			count = itemEnd - 1;
				} else {
					if (cInput == '.' || cInput == ')') {		//if . or ) replace next one.
						if ( eExp.substring(count+1).startsWith(oldPre) ) {
							inputItem = new StringBuffer().append(cInput).append(newPre).toString();
							count = count + preLength;
						} else {
							inputItem = String.valueOf(cInput);
						}
					} else {
						inputItem = String.valueOf(cInput);
					}
				}
				output.append(inputItem);
				count++;
			}
		// False when a quoted literal or a prefix replacement already consumed the last character.
		if ( count == inputLength ) //add in last character
			output.append(eExp.charAt(inputLength));
		return output.toString();
	}

    /**
     * @param elementDecl
     * @return true if the content of the element's complex type holds only attribute or simple type items
     */
    public static boolean containsSimpleContentOnly(XSDElementDeclaration elementDecl) {
        // Starts true, so a simple type or a complex type whose content is not a model group
        // counts as simple-content-only.
        boolean simpleContentOnly = true;
        XSDFeature resolved = elementDecl.getResolvedElementDeclaration();
        XSDTypeDefinition type = resolved.getType();
        if (type instanceof XSDComplexTypeDefinition) {
            XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) type;
            XSDComplexTypeContent complexTypeContent = complexType.getContent();
            if (complexTypeContent instanceof XSDParticle) {
                XSDParticle xsdParticle = (XSDParticle) complexTypeContent;
                XSDParticleContent xsdParticleContent = xsdParticle.getContent();
                Object xsdParticleTerm = null;
                if (xsdParticleContent instanceof XSDModelGroupDefinition) {
                    XSDModelGroupDefinition xsdModelGroupDefinition = (XSDModelGroupDefinition) xsdParticleContent;
                    // A group reference is resolved so the real definition's members are checked.
                    XSDModelGroupDefinition resolvedGroupDefinition = xsdModelGroupDefinition.getResolvedModelGroupDefinition();
                    xsdParticleContent = resolvedGroupDefinition.getModelGroup();
                }
                if (xsdParticleContent instanceof XSDModelGroup) {
                    XSDModelGroup xsdModelGroup = (XSDModelGroup) xsdParticleContent;
                    List contents = xsdModelGroup.getContents();
                    if (contents != null && !contents.isEmpty()) {
                        // The first member that is not an attribute declaration, attribute group
                        // item or simple type, such as a particle, sets false and ends the loop;
                        // an empty group stays true.
                        for (Iterator i = contents.iterator(); i.hasNext() && simpleContentOnly;) {
                            xsdParticleTerm = i.next();
                            if (xsdParticleTerm instanceof XSDAttributeDeclaration || xsdParticleTerm instanceof XSDAttributeGroupDefinition ||
                                xsdParticleTerm instanceof XSDAttributeGroupContent || xsdParticleTerm instanceof XSDSimpleTypeDefinition) {
                                ;
                            } else {
                                simpleContentOnly = false;
                            }
                        }
                    }
                }
            }
        }
        return simpleContentOnly;
    }
}
