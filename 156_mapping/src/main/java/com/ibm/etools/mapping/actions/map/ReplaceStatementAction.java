package com.ibm.etools.mapping.actions.map;

import com.ibm.etools.mapping.commands.ReplaceStatementCommand;
import com.ibm.etools.mapping.dialogs.statements.ReplaceAttributeDialog;
import com.ibm.etools.mapping.dialogs.statements.ReplaceElementDialog;
import com.ibm.etools.mapping.dialogs.statements.ReplaceRDBDialog;
import com.ibm.etools.mapping.editor.SelectionProviderMediator;
import com.ibm.etools.mapping.emf.ChildMapStructureIterator;
import com.ibm.etools.mapping.emf.MapStructureIntegrity;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement;
import com.ibm.etools.mapping.treenode.map.AbstractMapTreeNode;
import com.ibm.etools.mapping.xsd.ElementGroupDFA;
import com.ibm.etools.mapping.xsd.FindAttributeContentHandler;
import com.ibm.etools.mapping.xsd.XSDAttributeDeclarationNameComparator;
import com.ibm.etools.rdbschema.RDBColumn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * An action to replace the given statement in the message map tree with the
 * match.
 */
public class ReplaceStatementAction extends AbstractStatementModificationAction
{
  /**
   * Public Action ID string.
   */
  public static final String ACTION_ID = "com.ibm.etools.mft.mapping.replaceStatement";
  
  /**
   * Creates the action, initially disabled.
   */
  public ReplaceStatementAction()
  {
    super();
    setEnabled(false);
    setText(bundle.getString("EditorAction.Map.Commands.ReplaceStatement.label"));
	setId(ACTION_ID);
    setActionDefinitionId(ACTION_ID);
  }
  
  /**
   * Refreshes the enabled state from the current selection.
   */
  protected void refreshEnablement()
  {		
	// Enabled if the selection is a message sourced statement with a parent
    // occurrence, provided that there is a free source/target object that 
    // the statement can be replaced with.
	boolean enable = false;
	SelectionProviderMediator provider = getSelectionProvider();
	
    // viewer in focus must have the tree usage flag 4
    if(provider != null && (provider.getViewerInFocusUsage() & 4) > 0)
    {
	  List selected = provider.getCommandTreeSelection();
	  // Exactly one node must be selected. run() reads only element 0 and relies on this check
	  // having enabled the action.
	  if(selected.size() == 1) // only single item selection
	  {
	    Object item = ((AbstractMapTreeNode)selected.get(0)).getModelObject();
	  
	    if(item instanceof MapStructureStatement) // for completeness
	    {
	      MapStructureStatement struct = (MapStructureStatement)item;
		  
		  MapStructureStatement parent = getParentStructure(struct); 
	  	  // A statement with no parent, or a parent with no mappable, has nothing to replace
	  	  // against, so the action stays disabled.
	  	  if(parent != null && parent.getMappable() != null)
		  {
			if(parent instanceof MsgTargetMapStatement)
            {
              IMsgMapRoot root = (IMsgMapRoot)((MsgTargetMapStatement)parent).getMappable();
              MessageKind messageKind = root.getHandle().getMessageKind();
              
              // Under a message target root, replacement is only offered for these two message
              // kinds. Every other kind leaves the action disabled.
              if(messageKind == MessageKind.HEADERS_AND_BODY_LITERAL || 
                 messageKind == MessageKind.PROPERTY_AND_BODY_LITERAL)
			  {
	            if(item instanceof ElementMsgStatement || item instanceof WildcardMsgStatement)
	            {
                  enable = hasElementCandidate(parent, struct);
	            }
                else if(item instanceof AttributeMsgStatement || item instanceof WildcardAttributeMsgStatement)
                {
	              // The cast assumes an attribute statement's parent is always an
	              // ElementMsgStatement.
	              enable = hasAttributeCandidate((ElementMsgStatement)parent, struct);
				}
              }				
			}
	        else if(item instanceof ElementMsgStatement || item instanceof WildcardMsgStatement)
            {
 		      enable = hasElementCandidate(parent, struct);			
			}
	        else if(item instanceof AttributeMsgStatement || item instanceof WildcardAttributeMsgStatement)
	        {
	          enable = hasAttributeCandidate((ElementMsgStatement)parent, struct);
			}
			else // column statement
			{
			  // Any other statement kind is treated as a column whose parent is an RDB target
			  // statement. A different parent type would cause a ClassCastException here.
			  enable = hasUnmappedRDBTarget((AbstractRdbTargetStatement)parent);
			}
		  }
		}
	  }
    }
    setEnabled(enable);
  }
  
  /**
   * Run the action - we will obtain the selected item and pop up a dialog
   * containing possible elements to replace it with.
   */
  public void run()
  {
	// we will build a list of possible matches - to do this we should display
	// a dialog in much the same way as the add statement dialog (a list of 
	// possible statements)
	List selections = getSelectionProvider().getCommandTreeSelection();
	MapStructureStatement curStatement = (MapStructureStatement)((AbstractMapTreeNode)selections.get(0)).getModelObject();
	MapStructureStatement parentStatement = getParentStructure(curStatement);
	  
	if(curStatement instanceof ElementMsgStatement || curStatement instanceof WildcardMsgStatement)
	{
	  Object[] candidates = getElementCandidates(parentStatement, curStatement);
		
	  // pop the dialog and get selected target statement
	  Shell s = MappingPlugin.getInstance().getWorkbench().getActiveWorkbenchWindow().getShell();
	  ReplaceElementDialog dialog = new ReplaceElementDialog(s, getEditDomain(), candidates,
	                                                            getDisplayName(parentStatement),
	  	 							     					  	getDisplayName(curStatement));
		
	  dialog.create();
	  if(dialog.open() == Window.OK)
	  {
		// The dialog's selection is cast to ElementCandidate, which matches the type
		// getElementCandidates fills it with.
		MapStructureStatement targetStatement = createElementStatement((ElementCandidate)dialog.getSelectedCandidate());
		ReplaceStatementCommand command = new ReplaceStatementCommand(
		                                    getEditDomain(), curStatement, targetStatement);
		// Running through the command stack lets the replacement be undone.
		getEditDomain().getCommandStack().execute(command);
      }
	}
	else if(curStatement instanceof AttributeMsgStatement || curStatement instanceof WildcardAttributeMsgStatement)
    {
	  Object[] candidates = getAttributeCandidates((ElementMsgStatement)parentStatement, curStatement);
		  
	  // pop the dialog and get selected target attribute statement
	  Shell s = MappingPlugin.getInstance().getWorkbench().getActiveWorkbenchWindow().getShell();
	  ReplaceAttributeDialog dialog = new ReplaceAttributeDialog(s, getEditDomain(), candidates,
	                                                              getDisplayName(parentStatement),
	   								     					      getDisplayName(curStatement));
	  dialog.create();
	  if(dialog.open() == Window.OK)
	  {
		Object targetStatement = dialog.getSelectedCandidate();
		MapStructureStatement newStatement = null;
		if(targetStatement instanceof XSDAttributeDeclaration)
	    {		
		  newStatement = createAttributeStatement((XSDAttributeDeclaration)targetStatement);
		}
		else if(targetStatement instanceof XSDWildcard)
		{
		  newStatement = createAttributeStatement((XSDWildcard)targetStatement);
		}
	    // A selection of any other type yields no statement, and no command is run.
	    if(newStatement != null)
		{
	      ReplaceStatementCommand command = new ReplaceStatementCommand(getEditDomain(), 
		                                                                curStatement, newStatement);
	      getEditDomain().getCommandStack().execute(command);
		}
      }
    }
	else // RDB Replace
	{
	  Object[] candidates = getRdbCandidates((AbstractRdbTargetStatement)parentStatement, curStatement);
		
	  // pop the dialog and get selected target statement
	  Shell s = MappingPlugin.getInstance().getWorkbench().getActiveWorkbenchWindow().getShell();
	  ReplaceRDBDialog dialog = new ReplaceRDBDialog(s, getEditDomain(), candidates,
	                                                        getDisplayName(parentStatement),
	    													getDisplayName(curStatement));
		  
	  dialog.create();
	  if(dialog.open() == Window.OK)
	  {
        Object targetStatement = dialog.getSelectedCandidate();
        MapStructureStatement newStatement = null;
        if(targetStatement instanceof RDBColumn)
        {
          newStatement = createColumnStatement((RDBColumn)targetStatement);
		}
		if(newStatement != null)
		{
		  ReplaceStatementCommand command = new ReplaceStatementCommand(getEditDomain(), 
		                                                                curStatement, newStatement);
		  getEditDomain().getCommandStack().execute(command);
		}
	  }
	}
  }
  
  /**
   * Returns an array of attribute declarations and attribute wildcards that
   * represent the candidates for the provided ElementMsgStatement (which
   * represents an element that is of some complex type and possesses zero or
   * more attributes). 
   */
  private Object[] getAttributeCandidates(ElementMsgStatement parent, MapStructureStatement target)
  {
	// list containing any child elements in the parent statement
	List children;
	
	// retrieve the children of parent, using the ChildMapStatementIterator
	ChildMapStructureIterator childIterator = new ChildMapStructureIterator(parent);	
	children = childIterator.getNextChildStructure();
	// Child structures come in groups. The loop advances group by group until it reaches the one
	// that holds target, so later code only compares target with its own siblings. An empty group
	// ends the walk.
	while((!children.isEmpty()) && (!children.contains(target)))
	{
	  children = childIterator.getNextChildStructure();
	}	

	// we need to return all attributes not already mapped except for the curStatement passed in
	if(children.isEmpty()) // shouldn't happen
	{
	  return new Object[0];
	}
	
	// get the AttributeDeclaration from the parent's type
	XSDTypeDefinition type = parent.getXsiType();
	if(type == null)
	{
	  XSDElementDeclaration elementDecl = (XSDElementDeclaration)parent.getMappable();
	  elementDecl = elementDecl.getResolvedElementDeclaration();
	  type = elementDecl.getType();
	}
	if(type instanceof XSDSimpleTypeDefinition) // shouldn't happen
	{
	  return new Object[0];
	}
	FindAttributeContentHandler attrHandler = new FindAttributeContentHandler((XSDComplexTypeDefinition)type);
	
	// We need to track which current children belong to the map as attrs
	Set mappedAttributes = new HashSet();
	Iterator itr = children.iterator();
	while(itr.hasNext())
	{
	  Object o = itr.next();
	  if(o instanceof AttributeMsgStatement || o instanceof WildcardAttributeMsgStatement)
      {
		MapStructureStatement attrStatement = (MapStructureStatement)o;
		mappedAttributes.add(attrStatement.getMappable());		
	  }
	}
	
	List attributes = new ArrayList();
	
	// now we have the complete (known or unresolved) list of child structures
	// we remove any non-attribute structures and compare that list with the
	// possible attributes
	itr = attrHandler.getAttributes().iterator();
	while(itr.hasNext())
	{
	  Object test = itr.next();
	  // An attribute or attribute wildcard already mapped under the parent is excluded. The
	  // target's own declaration is part of that set, so it is excluded as well.
	  if(!mappedAttributes.contains(test))
	  {
	    attributes.add(test);
      }
    }
	
	// we sort them by name before adding the wildcards, but leave the wildcards
	// in document order
	Collections.sort(attributes, new XSDAttributeDeclarationNameComparator(getEditDomain()));
	itr = attrHandler.getWildcardAttributes().iterator();
	while(itr.hasNext())
	{
	  Object test = itr.next();
	  if(!mappedAttributes.contains(test))
	  {
	    attributes.add(test);
	  }
    }
	
	// convert the attributes list to an array
	Object candidates[] = new Object[attributes.size()];
	int i = 0;
	itr = attributes.iterator();
	while(itr.hasNext())
	{
      candidates[i++] = itr.next();
	}
	return candidates;
  }
  
  /**
   * Indicates if the ElementMsgStatement, along with the targer MapStructureStatement 
   * represent for a replacement attribute candidate occurrence.
   */
  private boolean hasAttributeCandidate(ElementMsgStatement parent, MapStructureStatement target)
  {
	// list containing any child elements in the parent statement
	List children;
	
	// retrieve the children of parent, using the ChildMapStatementIterator
	ChildMapStructureIterator childIterator = new ChildMapStructureIterator(parent);	
	children = childIterator.getNextChildStructure();
	while((!children.isEmpty()) && (!children.contains(target)))
	{
	  children = childIterator.getNextChildStructure();
	}	

	// we need to return all attributes not already mapped except for the curStatement passed in
	if(children.isEmpty()) // shouldn't happen
	{
	  return false;
	}

	return hasUnmappedAttributeTarget(parent, children);
  }
  
  /**
   * Returns an array of element candidates that can replace the target
   * statement.
   */
  private Object[] getElementCandidates(MapStructureStatement parent, MapStructureStatement target)
  {
    Object[] noCandidates = new Object[0];
    // list containing any child elements in the parent statement
    List children;
    // retrieve the children of parent, using the ChildMapStatementIterator
    ChildMapStructureIterator childIterator = new ChildMapStructureIterator(parent);
    children = childIterator.getNextChildStructure();
    while((!children.isEmpty()) && (!children.contains(target)))
    {
      children = childIterator.getNextChildStructure();
    }	
    // we need to return all elements not already mapped except for the curStatement passed in
    if(children.isEmpty()) // shouldn't happen
    {
      return noCandidates;
    }
    // DFA describing the element content of the parent
    ElementGroupDFA dfa = getDFA(parent);
    if(dfa == null)
    {
      return noCandidates;
    }
    // for each child, get the list of transitions into the DFA, using elementDecls
    int[] prevTargets = new int[0];
    int[] nextTargets = new int[0];
	int i = children.indexOf(target) - 1;
    // Walks backwards from the slot before target to the nearest earlier sibling that maps onto at
    // least one DFA transition. Siblings with no transition are skipped, so prevTargets stays
    // empty only when no earlier sibling resolves, or when target is first (index 0 starts i at
    // -1).
    while((prevTargets.length == 0) && (i > -1))
    {
      prevTargets = getTransitions(children.get(i), dfa);
	  i--;
	}	
	i = children.indexOf(target) + 1;
	// Mirror of the backward walk. It finds the nearest later sibling with transitions, and leaves
	// nextTargets empty if target is last.
	while((nextTargets.length == 0) && (i < children.size()))
	{
	  nextTargets = getTransitions(children.get(i), dfa);
	  i++;
	}
	// find the LCA of the two sets of children
	Set candidates = new HashSet();
	// With both neighbours known, only positions between them are legal. Only the first previous
	// transition is used as the anchor, but every next transition is tried.
	if(prevTargets.length > 0 && nextTargets.length > 0)
	{
      int prevAncestor = prevTargets[0]; // first known candidate (if unknown pick one anyway)
	  for(int j = 0; j < nextTargets.length; j++)
	  {
		int[] transitions = dfa.getTransitionsBetweenTransitions(prevAncestor, nextTargets[j]);
		for(int k = 0; k < transitions.length; k++)
		{
		  int transition = transitions[k];
		  candidates.add(new ElementCandidate(dfa.getElement(transition),
		                                      dfa.getHeadElement(transition),
		                                      dfa.getType(transition),
		                                      dfa.getMaxOccurs(transition)));
	    }
	  }
	}
	else if(prevTargets.length > 0)
	{
	  // any descendants of the prev targets would be candidates
	  int[] transitions = dfa.getDescendantTransitions(prevTargets[0]);
	  for(int k = 0; k < transitions.length; k++)
	  {
		int transition = transitions[k];
		candidates.add(new ElementCandidate(dfa.getElement(transition),
		                                    dfa.getHeadElement(transition),
		                                    dfa.getType(transition),
		                                    dfa.getMaxOccurs(transition)));
	  }
	}
	else if(nextTargets.length > 0)
	{
      // any ancestors of each next target could qualify
      for(int j = 0; j < nextTargets.length; j++)
	  {
	    int[] transitions = dfa.getAncestorTransitions(nextTargets[j]);
		for(int k = 0; k < transitions.length; k++)
		{
		  int transition = transitions[k];
		  candidates.add(new ElementCandidate(dfa.getElement(transition),
		                                      dfa.getHeadElement(transition),
		                                      dfa.getType(transition),
		                                      dfa.getMaxOccurs(transition)));
		}
      }      
    }
	else
	{
	  // may only ever have the combination of the root element and any
	  // top-level wildcards for this element
	  int[] transitions = dfa.getAllTransitions();
	  for(int k = 0; k < transitions.length; k++)
	  {
	    int transition = transitions[k];
		candidates.add(new ElementCandidate(dfa.getElement(transition),
		                                    dfa.getHeadElement(transition),
		                                    dfa.getType(transition),
		                                    dfa.getMaxOccurs(transition)));
	  }
    }
    // remove target from candidate set (its current item)
	int[] targets = getTransitions(target, dfa);
	if(targets.length > 0)
	{
	  int transition = targets[0]; // target should only ever be from one transition
	  candidates.remove(new ElementCandidate(dfa.getElement(transition),
	  										 dfa.getHeadElement(transition),
											 dfa.getType(transition),
											 dfa.getMaxOccurs(transition)));
	}
    if(candidates.isEmpty())
    {
      return noCandidates;
    }
    // The candidate HashSet removes duplicates reached through several transitions but has no
    // order. Sorting gives the dialog a stable listing.
    List unique = new ArrayList(candidates.size());
    unique.addAll(candidates);
    Collections.sort(unique, new ElementAndWildcardCandidateComparator());
    // convert the candidates list to an array and return it
    Object candidateObjs[] = new Object[unique.size()];
    i = 0;
    Iterator itr = unique.iterator();
    while(itr.hasNext())
    {
	  candidateObjs[i++] = itr.next();
    }
    return candidateObjs;
  }

  /**
   * Returns a boolean to indicate if the given statement has an Element-related
   * replacement candidate.
   */
  private boolean hasElementCandidate(MapStructureStatement parent, MapStructureStatement target)
  {
    // list containing any child elements in the parent statement
    List children;
    // retrieve the children of parent, using the ChildMapStatementIterator
    ChildMapStructureIterator childIterator = new ChildMapStructureIterator(parent);
    children = childIterator.getNextChildStructure();
    while((!children.isEmpty()) && (!children.contains(target)))
    {
      children = childIterator.getNextChildStructure();
    }	
    // we need to return all elements not already mapped except for the curStatement passed in
    if(children.isEmpty()) // shouldn't happen
    {
      return false;
    }
    // DFA describing the element content of the parent
    ElementGroupDFA dfa = getDFA(parent);
    if(dfa == null)
    {
      return false;
    }
    // for each child, get the list of transitions into the DFA, using elementDecls
    int[] prevTargets = new int[0];
    int[] nextTargets = new int[0];
	int i = children.indexOf(target) - 1;
    while((prevTargets.length == 0) && (i > -1))
    {
      prevTargets = getTransitions(children.get(i), dfa);
	  i--;
	}	
	i = children.indexOf(target) + 1;
	while((nextTargets.length == 0) && (i < children.size()))
	{
	  nextTargets = getTransitions(children.get(i), dfa);
	  i++;
	}
	// find the LCA of the two sets of children
	MapStructureIntegrity integrity = (MapStructureIntegrity)target.getIntegrity();
	// An unresolved or misplaced target has no valid element of its own, so any legal transition
	// at its position counts as a replacement. In a valid position, a transition counts only if
	// its element or its type differs from the target's.
	if(integrity != null && 
	   (integrity.isMappableUnresolved() || integrity.isStatementMisplaced()))
	{
	  // target is in incorrect position - there is at least 1 replacement candidate
	  // if there are any transitions containing nextTargets and prevTargets, their 
	  // intersection (the actual transition), qualifies because it would correspond
	  // to an element that doesn't exist
      if(prevTargets.length > 0 && nextTargets.length > 0)
      {
        int prevAncestor = prevTargets[0]; // first known candidate (if unknown pick one anyway)
	    for(int j = 0; j < nextTargets.length; j++)
	    {
		  int[] transitions = dfa.getTransitionsBetweenTransitions(prevAncestor, nextTargets[j]);
		  if(transitions.length > 0)
		  {
		    return true;
	      }
	    }
	  }
	  else if(prevTargets.length > 0)
	  {
	    // any descendants of the prev targets would be candidates
	    int[] transitions = dfa.getDescendantTransitions(prevTargets[0]);
	    if(transitions.length > 0)
        {
	      return true;
        }
	  }
	  else if(nextTargets.length > 0)
	  {
        // any ancestors of each next target could qualify
        for(int j = 0; j < nextTargets.length; j++)
	    {
	      int[] transitions = dfa.getAncestorTransitions(nextTargets[j]);
		  if(transitions.length > 0)
		  {
		    return true;
		  }
        }      
      }
	  else
	  {
	    // may only ever have the combination of the root element and any
	    // top-level wildcards for this element
        int[] transitions = dfa.getAllTransitions();
	    if(transitions.length > 0)
		{
		  return true;
	    }
	  }
	}
	else
	{
	  // target is in a valid position - there is at least 1 additional replacement 
	  // candidate iff we have either an element in place where target currently is
	  // or we have additional replacements elsewhere
	  EObject mappable = target.getMappable();
	  // Type stays null for a wildcard statement. A transition then matches the target only when
	  // the DFA reports a null type and the same mappable.
	  XSDTypeDefinition type = null;
	  if(target instanceof ElementMsgStatement)
	  {
	    type = ((ElementMsgStatement)target).getXsiType();
	  }
      if(prevTargets.length > 0 && nextTargets.length > 0)
      {
	    for(int j = 0; j < prevTargets.length; j++)
	    {
	      for(int k = 0; k < nextTargets.length; k++)
	      {
		    int[] transitions = dfa.getTransitionsBetweenTransitions(prevTargets[j], nextTargets[k]);
		    for(int l = 0; l < transitions.length; l++)
		    {
		      int transition = transitions[l];
		      // Identity comparison: a transition qualifies when it names another declaration or
		      // carries another type object than the target.
		      if(dfa.getElement(transition) != mappable || dfa.getType(transition) != type)
			  {
		        return true;
		      }
		    }
	      }
	    }
	  }
	  else if(prevTargets.length > 0)
	  {
	    // any descendants of the prev targets would be candidates
	    int[] transitions = dfa.getDescendantTransitions(prevTargets[0]);
	    for(int k = 0; k < transitions.length; k++)
	    {
		  int transition = transitions[k];
		  if(dfa.getElement(transition) != mappable || dfa.getType(transition) != type)
		  {
		    return true;
		  }
	    }
	  }
	  else if(nextTargets.length > 0)
	  {
        // any ancestors of each next target could qualify
        for(int j = 0; j < nextTargets.length; j++)
	    {
	      int[] transitions = dfa.getAncestorTransitions(nextTargets[j]);
		  for(int k = 0; k < transitions.length; k++)
		  {
		    int transition = transitions[k];
		    if(dfa.getElement(transition) != mappable || dfa.getType(transition) != type)
		    {
		      return true;
		    }
		  }
        }      
      }
	  else
	  {
	    // may only ever have the combination of the root element and any
	    // top-level wildcards for this element
	    int[] transitions = dfa.getAllTransitions();
	    for(int k = 0; k < transitions.length; k++)
	    {
		  int transition = transitions[k];
		  if(dfa.getElement(transition) != mappable || dfa.getType(transition) != type)
		  {
		    return true;
		  }
	    }
	  }	  
	}
	return false;
  }
}
