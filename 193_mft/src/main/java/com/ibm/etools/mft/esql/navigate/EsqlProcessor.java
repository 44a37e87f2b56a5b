/*
 * Lets the navigator list the constants, functions, procedures and modules of ESQL resources, and
 * lets it rename, delete and move those definitions in the source text. The list methods read the
 * subroutine registry held in the one field, reduce the entries to names and sort them with a
 * locale Collator. The edit methods read the current text, preferring an open editor's document to
 * the file, and parse it with SqlParser into an ESQLResource tree. They find the named node and
 * splice the text using that node's token start and end offsets. They write the result back
 * through the editor, queued on the display thread, or straight into the file. A move is a delete
 * on the source file followed by appending the removed text to the target.
 */
package com.ibm.etools.mft.esql.navigate;

import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.SubroutineRegistry;
import com.ibm.etools.mft.esql.parser.ComputeModuleDefinition;
import com.ibm.etools.mft.esql.parser.ConstantDefinition;
import com.ibm.etools.mft.esql.parser.DefaultSyntaxNodeFactory;
import com.ibm.etools.mft.esql.parser.ESQLResource;
import com.ibm.etools.mft.esql.parser.ExpressionList;
import com.ibm.etools.mft.esql.parser.FilterModuleDefinition;
import com.ibm.etools.mft.esql.parser.Identifier;
import com.ibm.etools.mft.esql.parser.ModuleDefinition;
import com.ibm.etools.mft.esql.parser.Routine;
import com.ibm.etools.mft.esql.parser.RoutineInfo;
import com.ibm.etools.mft.esql.parser.SqlParser;
import com.ibm.etools.mft.esql.parser.SyntaxNode;
import com.ibm.etools.mft.navigator.interfaces.IESQLProcessor;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchSite;

/**
 * Implements IESQLProcessor so the Navigator can obtain and change ESQL resource information in the workspace
 */

public class EsqlProcessor implements IESQLProcessor
{


    public final static String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Set once in the constructor and read by every list method and by the two name checks; the
	 * rename, delete and move methods never use it and parse the text themselves instead.
	 */
	private SubroutineRegistry registry;
	
	
	/**
	 * Creates an ESQL processor backed by the plugin's subroutine registry
	 */
	
	public EsqlProcessor()
	{
	  // The registry reference is captured once, at construction, from the plugin singleton.
	  registry = EsqlPlugin.getInstance().getSubroutineRegistry();
	}

	/**
	 * Gathers the constants that are neither name nor namespace constants, taking the id of each
	 * Identifier in each definition's identifier list. Definitions with a null list add nothing,
	 * and duplicate names are kept.
	 */
	public Collection getPlainConstantsInResource(final IResource resource)
	{
	  final Collection constants = registry.getConstantsInResource(resource);
		final Iterator it = constants.iterator();
	
		List returnList = new ArrayList();
		while(it.hasNext())
		{
			final ConstantDefinition def = (ConstantDefinition)it.next();
			// Plain means neither flag is set; the two sibling methods below select on one flag
			// each.
			if(!def.isNameConstant() && !def.isNamespaceConstant())
			{
					final ExpressionList list = def.getIdentifierList();
					if(list != null)
					{
						for(int i=0;i<list.size();i++)
						{
							final Object obj = list.elementAt(i);
							// Elements of the expression list that are not Identifier instances
							// are skipped rather than cast.
							if(obj instanceof Identifier)
							returnList.add( ((Identifier)obj).getId() );
						}
					}			
			}
		}

		// Collator.getInstance() orders by the default locale's rules rather than by raw char
		// codes, so for example "apple" sorts before "Banana", whereas String.compareTo would put
		// "Banana" first.
		Collections.sort(returnList,Collator.getInstance());
		return returnList;
	}
	
	/**
	 * Same walk as getPlainConstantsInResource, but keeps only definitions flagged as namespace
	 * constants; a null identifier list adds nothing.
	 */
	public Collection getNamespaceConstantsInResource(final IResource resource)
	{
      final Collection constants = registry.getConstantsInResource(resource);
      final Iterator it = constants.iterator();
    
      List returnList = new ArrayList();
      while(it.hasNext())
      {
        final ConstantDefinition def = (ConstantDefinition)it.next();
        if(def.isNamespaceConstant())
        {
            final ExpressionList list = def.getIdentifierList();
            if(list != null)
            {
              for(int i=0;i<list.size();i++)
              {
                final Object obj = list.elementAt(i);
                if(obj instanceof Identifier)
                returnList.add( ((Identifier)obj).getId() );
              }
            }     
        }
      }
     
      Collections.sort(returnList,Collator.getInstance());
      return returnList;
	}
	
	/**
	 * Same walk again, keeping only definitions flagged as name constants.
	 */
	public Collection getNameConstantsInResource(final IResource resource)
	{
	  
      final Collection constants = registry.getConstantsInResource(resource);
	  
      final Iterator it = constants.iterator();
    
      List returnList = new ArrayList();
      while(it.hasNext())
      {
        final ConstantDefinition def = (ConstantDefinition)it.next();
        if(def.isNameConstant())
        {
            final ExpressionList list = def.getIdentifierList();
            if(list != null)
            {
            	for(int i=0;i<list.size();i++)
            	{
                final Object obj = list.elementAt(i);
                if(obj instanceof Identifier) {
        	          returnList.add( ((Identifier)obj).getId() );
                }	
            	}
            }
            else
            {
            	return returnList;
            }     
        }
      }
     
      Collections.sort(returnList,Collator.getInstance());

	  
      return returnList;
	}
	
	//Returns a list of Functions declared in the given resource
	
	public Collection getFunctionsInResource(final IResource resource)
	{
	    // Routines that return a value are listed here as functions; each RoutineInfo is reduced
	    // to its name, and the list is pre-sized to the registry collection's size.
	    final Collection functions = registry.getReturnedRoutinesInResource(resource);
	    final List list = new ArrayList(functions.size());
	    final Iterator it = functions.iterator();
	    while(it.hasNext())
	    {
	            final RoutineInfo gi = (RoutineInfo)it.next();
	            list.add((gi.getName()));
	    }

	    Collections.sort(list,Collator.getInstance());

	    return list;		
	}
	
	
	public Collection getModuleNamesInResource(final IResource resource)
	{
    	// Copying into a fresh ArrayList gives a List that Collections.sort can take, whatever
    	// collection type the registry returns, and leaves that collection itself unsorted.
    	final List list = new ArrayList();
    	list.addAll(registry.getModuleNamesInResource(resource));

    	Collections.sort(list,Collator.getInstance());

    	return list;
	}
	
	//Returns a list of Procedures declared in the given resource
	
	public Collection getProceduresInResource(final IResource resource)
	{
		
    // Void routines are listed as procedures, mirroring getFunctionsInResource.
    final Collection procedures = registry.getVoidRoutinesInResource(resource);
    final List list = new ArrayList(procedures.size());
    final Iterator it = procedures.iterator();
    while(it.hasNext())
    {
            final RoutineInfo gi = (RoutineInfo)it.next();
            list.add((gi.getName()));
    }

    Collections.sort(list,Collator.getInstance());

    return list;
	}
	
  // check if there is any function/procedure/module with this name in the same namespace	
  public boolean hasModuleOrRoutineWithName(final IContainer resource, final String name)
  {
  	
    // The container is turned into a schema string; without one there is no namespace to search,
    // so the answer is false.
    final String schema = EsqlUtil.formSchemaString(resource);
  	
    if(schema==null)
    {
      return false;
    }
    
    // check if it is a module
    if(registry.getModuleNamesInSchema(schema).contains(name) )
    {
      return true;
    }
    
    // check if it is a routine
    final Collection routines = registry.getRoutinesInSchema(schema);      
  	// Walks every routine in the schema and stops at the first RoutineInfo whose name equals the
  	// given name.
  	for(final Iterator it=routines.iterator(); it.hasNext(); )
  	{
  	  final RoutineInfo info = (RoutineInfo) it.next();
  	  
  	  if( name.equals(info.getName()) )
  	  {
        return true;
  	  }
  	}
  	
    return false;
  }

  // check if there is any constant with this name in the same namespace 
  public boolean hasConstantWithName(final IContainer resource, final String name)
  {
    
    // A null schema means no namespace, so no clash is reported.
    final String schema = EsqlUtil.formSchemaString(resource);
    if(schema==null)
    {
      return false;
    }
    
    final Collection constants = registry.getConstantsInSchema(schema);

    for(final Iterator it=constants.iterator(); it.hasNext(); )
    {
      final ConstantDefinition def = (ConstantDefinition) it.next();
      // Every element of getIdList is cast to Identifier, so that list must hold only Identifier
      // objects. A single definition can declare several names, and any one of them counts as a
      // clash.
      final Collection ids = def.getIdList();
      
      for(final Iterator itIds=ids.iterator(); itIds.hasNext(); )
      {        
        final Identifier id = (Identifier) itIds.next();
        if( name.equals(id.getId()) )
        {
          return true;
        }
      }    
    }
  
    return false;
  } 
	
  /**
     * Deletes a module in a given resource
     * 
     * @param resource
     *            The resource to delete the module from
     * @param moduleName
     *            The module to delete
     * @exception CoreException
     *                Throws an CoreException if this method fails.
     */
    public void deleteModuleFromResource(final IFile resource, final String moduleName)
            throws CoreException
    {
      // Public wrapper that drops the removed text deleteModule returns; it does nothing when no
      // module of that name is found.
      deleteModule(resource, moduleName);
    }

    /**
     * Deletes a routine in a given resource
     * 
     * @param resource
     *            The resource to delete the routine from
     * @param routineName
     *            The routine to delete
     * @exception CoreException
     *                Throws an CoreException if this method fails.
     */
    public void deleteRoutineFromResource(final IFile resource, final String routineName)
            throws CoreException
    {
      // Public wrapper around deleteRoutine that ignores the removed text it returns.
      deleteRoutine(resource, routineName);
    }

    /**
     * Deletes a constant in a given resource
     * 
     * @param resource
     *            The resource to delete the constant from
     * @param constantName
     *            The constant to delete
     * @exception CoreException
     *                Throws an CoreException if this method fails.
     */
    public void deleteConstantFromResource(final IFile resource, final String constantName)
            throws CoreException
    {
      // Public wrapper around deleteConstant that ignores the returned definition.
      deleteConstant(resource, constantName);
    }
	/**
     * Renames a module in a given resource
     * 
     * @param resource
     *            The resource containing the module
     * @param moduleName
     *            The module to rename
     * @param newModuleName
     *            The module name to change to
     * @exception CoreException
     *                Throws an CoreException if this method fails.
     */

    public void renameModuleInResource(final IFile resource, final String moduleName,
            final String newModuleName) throws CoreException
    {
      // Only the declared name in the module header is rewritten. References to the module
      // elsewhere in this file or in other files are left as they are.
      String data = getFileContent(resource);    

      SqlParser parser = new SqlParser();
      parser.setParseString(data, new DefaultSyntaxNodeFactory());
      final SyntaxNode rootNode = parser.parse();

      // When the parse root is not an ESQLResource, the method returns without touching the file.
      if( rootNode instanceof ESQLResource)
      {
        final ESQLResource esqlRes = (ESQLResource) rootNode;

        SyntaxNode nodeToRename = null;

        final Iterator modules = esqlRes.getModules().iterator();
        // Stops at the first module whose name matches exactly, so later modules with the same
        // name are left alone.
        while(modules.hasNext() && nodeToRename==null)
        {
          final ModuleDefinition moduleDef = (ModuleDefinition) modules.next();
          if(moduleName.equals(moduleDef.getName()))
          {
            nodeToRename = moduleDef;
          }
        }

        if(nodeToRename != null)
        {
          // locate the text of the module definition
          final int startOffset = nodeToRename.getTokenStart();
          // The block runs from the node's token start to its token end, so offsets found inside
          // it are relative and need startOffset added.
          final String moduleBlock = data.substring(startOffset, nodeToRename.getTokenEnd());

          // The keyword that must follow CREATE is chosen from the node's class. Any module that
          // is neither a compute nor a filter module is matched as DATABASE.
          final String moduleType = (nodeToRename instanceof ComputeModuleDefinition) ? "COMPUTE" : //$NON-NLS-1$
        	              (nodeToRename instanceof FilterModuleDefinition) ? "FILTER" : //$NON-NLS-1$
                                                                           "DATABASE" ; //$NON-NLS-1$
         
        	
          // The returned pair is {nameStart, nameEnd} within the block, or {-1, -1} when the
          // header does not match.
          final int[] moduleOffsets = getModuleNameOffsets(moduleBlock, moduleType, moduleName);
          final int moduleStart = moduleOffsets[0]+startOffset;
          final int moduleEnd = moduleOffsets[1]+startOffset;

          
          // When the header does not match, both offsets become startOffset-1 and are equal, so
          // the last test fails and nothing is written. A header whose name starts with a
          // non-identifier character also yields equal offsets.
          if(moduleStart>-1 && moduleEnd>-1 && moduleEnd>moduleStart)
          {
            // For the text "CREATE COMPUTE MODULE Foo ..." starting at 0, the name spans 22 to 25,
            // so the result is the prefix up to 22, the new name, then the text from 25 on.
            final StringBuffer sb = new StringBuffer();
            sb.append(data.substring(0, moduleStart));
            sb.append(newModuleName);
            sb.append(data.substring(moduleEnd));

            setFileContent(resource, sb.toString());
          }
        }
      }
    }

    /**
     * Renames a Routine in a given resource
     * 
     * @param resource
     *            The resource containing the routine
     * @param routineName
     *            The routine to rename
     * @param newRoutineName
     *            The routine name to change to
     * @exception CoreException
     *                Throws an CoreException if this method fails.
     */

    public void renameRoutineInResource(final IFile resource, final String routineName,
            final String newRoutineName) throws CoreException
    {
      // Works like renameModuleInResource but searches every routine in the tree, including those
      // returned by getAllRoutines, and rewrites only the name in the routine's header.
      String data = getFileContent(resource);    

      SqlParser parser = new SqlParser();
      parser.setParseString(data, new DefaultSyntaxNodeFactory());
      final SyntaxNode rootNode = parser.parse();

      if( rootNode instanceof ESQLResource)
      {
        final ESQLResource esqlRes = (ESQLResource) rootNode;

        Routine nodeToRename = null;

        // Takes the first routine whose name matches exactly.
        final Iterator routines = esqlRes.getAllRoutines().iterator();
        while(routines.hasNext() && nodeToRename==null)
        {
          final Routine rt = (Routine) routines.next();
          if(routineName.equals(rt.getName()))
          {
            nodeToRename = rt;
          }
        }

        if(nodeToRename != null)
        {
          // locate the text of the routine definition
          final int startOffset = nodeToRename.getTokenStart();
          // Despite its name, this variable holds the routine's own text, from its token start to
          // its token end.
          final String moduleBlock = data.substring(startOffset, nodeToRename.getTokenEnd());

          // The keyword after CREATE is FUNCTION for routines that report isFunction and PROCEDURE
          // otherwise, and the header scan needs it to find the name.
          final String routineType = nodeToRename.isFunction() ? "FUNCTION" : // $NON-NLS-1$
			    				                                        "PROCEDURE"; //$NON-NLS-1$

          final int[] routineOffsets = getRoutineNameOffsets(moduleBlock, routineType, routineName);
          final int routineStart = routineOffsets[0]+startOffset;
          final int routineEnd = routineOffsets[1]+startOffset;

          // No match gives {-1, -1}, which shifts to two equal offsets and fails the last test, so
          // the file is then left unchanged.
          if(routineStart>-1 && routineEnd>-1 && routineEnd>routineStart)
          {
            final StringBuffer sb = new StringBuffer();
            sb.append(data.substring(0, routineStart));
            sb.append(newRoutineName);
            sb.append(data.substring(routineEnd));

            setFileContent(resource, sb.toString());
          }
        }
      }
    }

    /**
     * Renames a Constant in a given resource
     * 
     * @param resource
     *            The resource containing the constant
     * @param constantName
     *            The constant to rename
     * @param newConstantName
     *            The constant name to change to
     * @exception CoreException
     *                Throws an CoreException if this method fails.
     */

    public void renameConstantInResource(final IFile resource, final String constantName,
            final String newConstantName) throws CoreException
    {
      // Unlike the module and routine renames, this regenerates the whole constant definition with
      // toString and replaces its original span, rather than splicing in only the name.
      final String data = getFileContent(resource); 
      
      SqlParser parser = new SqlParser();
      parser.setParseString(data, new DefaultSyntaxNodeFactory());
      final SyntaxNode rootNode = parser.parse();

      if( rootNode instanceof ESQLResource)
      {
        final ESQLResource esqlRes = (ESQLResource) rootNode;

        // A null definition list means there are no constants, and the method returns without
        // writing.
        Collection constDefs = esqlRes.getConstantDefinitionList();
        if(constDefs != null)
        {
          ConstantDefinition cDef = null;

          // Both loops test cDef==null, so the search ends at the first definition that declares
          // an identifier with this exact name.
          for(final Iterator it=constDefs.iterator(); it.hasNext() && cDef==null; )
          {
            final ConstantDefinition def = (ConstantDefinition) it.next();
            final Collection ids = def.getIdList();

            for(final Iterator itIds=ids.iterator(); itIds.hasNext() && cDef==null; )
            {        
              final Identifier id = (Identifier) itIds.next();
              if( constantName.equals(id.getId()) )
              {
                cDef = def;
              }
            }    
          }
         
          if(cDef != null)
          {
            final int start = cDef.getTokenStart();
            final int end = cDef.getTokenEnd();
            
            final Collection oldIdList = cDef.getIdList();
            final Vector newIdList = new Vector(oldIdList.size());
            
            // Every identifier in that definition with the old name is replaced, and the others
            // are kept in order, so a definition declaring several constants keeps the rest.
            for(final Iterator it=oldIdList.iterator(); it.hasNext(); )
            {
              final Identifier id = (Identifier) it.next();
              if(id.getId().equals(constantName))
              {
                // The replacement keeps the old identifier's token start and end and carries the
                // new name.
                final Identifier newId = new Identifier(null, newConstantName, id.getTokenStart(), id.getTokenEnd());
                newIdList.add(newId);
              }
              else
              {
                newIdList.add(id);
              }
            }
            
            // The definition's identifier list is swapped in place before toString, so the
            // regenerated text carries the new name. Whatever layout toString produces replaces
            // the text between the definition's token start and end.
            cDef.getIdList().clear();
            cDef.getIdList().addAll(newIdList);
            final StringBuffer sb = new StringBuffer();
            sb.append(data.substring(0, start));
            sb.append(cDef.toString());
            sb.append(data.substring(end));
            setFileContent(resource, sb.toString());            
          }
        }
      }
    }
    
    /**
     * Method will move the specified module from the first resource to second one
     * 
     * @param fromResource
     *            Resource to move the module from
     * @param toResource
     *            Resource to move the module to
     * @param module
     *            The module to move
     * @exception CoreException
     *                Throws an CoreException if this method fails.
     */
    public void moveModuleBetweenResource(final IFile fromResource,
            final IFile toResource, final String module) throws CoreException
    {
      // Moving within one file returns at once; otherwise the definition would be deleted and then
      // appended to the same file.
      if(fromResource.equals(toResource)) return;
      
      // deleteModule returns "" when nothing was removed, and the length test then skips the
      // append.
      final String moduleBlock = deleteModule(fromResource, module);
      if(moduleBlock.length()>0)
      {
        // The leading newline keeps the moved block from running onto the last line of the
        // target's text.
        appendFileContent(toResource, "\n"+moduleBlock); // $NON-NLS-1$
      }
    }

    /**
     * Method will move the specified routine from the first resource to second
     * one
     * 
     * @param fromResource
     *            Resource to move the routine from
     * @param toResource
     *            Resource to move the routine to
     * @param routineName
     *            The routine name to move
     * @exception CoreException
     *                Throws an CoreException if this method fails.
     */
    public void moveRoutineBetweenResource(final IFile fromResource,
            final IFile toResource, final String routineName) throws CoreException
    {
      // Same pattern as moveModuleBetweenResource: same-file moves are ignored, and the delete
      // happens before the append.
      if(fromResource.equals(toResource)) return;

      final String routineBlock = deleteRoutine(fromResource, routineName);
      if(routineBlock.length()>0)
      {
        // An empty routineBlock means no routine was found or its span was empty, so the target is
        // not touched.
        appendFileContent(toResource, "\n"+routineBlock);	// $NON-NLS-1$      
      }
    }

    /**
     * Method will move the specified constant from the first resource to second
     * one
     * 
     * @param fromResource
     *            Resource to move the constant from
     * @param toResource
     *            Resource to move the constant to
     * @param constantName
     *            The constant to move
     * @exception CoreException
     *                Throws an CoreException if this method fails.
     */
    public void moveConstantBetweenResource(final IFile fromResource,
            final IFile toResource, final String constantName) throws CoreException
    {
      // Same-file moves are ignored, as for modules and routines.
      if(fromResource.equals(toResource)) return;

      // deleteConstant returns null when no definition declares the name. When the definition
      // declared several names, the returned one holds only the moved identifier, so the appended
      // text declares just that constant.
      final ConstantDefinition cDef = deleteConstant(fromResource, constantName);
      if(cDef != null)
      {
        appendFileContent(toResource, "\n"+cDef.toString());	// $NON-NLS-1$              
      }
    }

    /**
     * Prefers the text of an open editor's document, so unsaved edits are the ones parsed and
     * spliced. It falls back to the file's contents when no editor is open or the editor yields no
     * document.
     */
    private String getFileContent(final IFile file)
    {
      String content = "";
      final IEditorPart editor = EsqlUtil.getOpenedEditorForFile(file);
      if(editor != null)
      {
        IDocument doc = EsqlUtil.getTextEditorDocument(editor);
        if(doc != null)
        {
          content = doc.get();
        }
        else 
        {
          content = EsqlUtil.getContent(file);
        }
      }
      else 
      {
        content = EsqlUtil.getContent(file);
      }

      return content;
    }
    
    /**
     * With an editor open, the replacement is queued with asyncExec, so it runs later on the
     * display thread and this method returns before the text changes. A getFileContent call made
     * right after may still see the old text.
     */
    private void setFileContent(final IFile file, final String content) throws CoreException
    {
      final IEditorPart editor = EsqlUtil.getOpenedEditorForFile(file);
      
      if(editor != null)
      {
        // If the editor is open replace the data through it, asynchronously on the display thread
        final IWorkbenchSite site = editor.getSite();          
          site.getShell().getDisplay().asyncExec(new Runnable(){   
          public void run()
          {
            // The content string is captured final, so the queued Runnable writes exactly the text
            // built by the caller.
            EsqlUtil.replaceContentInOpenedEditor(editor, content);          
          }        
        });
      }
      else 
      {
         // With no editor open, the file contents are written directly and any CoreException
         // reaches the caller.
         EsqlUtil.setContent(file, content);                          
      }      
    }
    
    /**
     * Mirrors setFileContent but appends instead of replacing. The move methods use it on the
     * target file after deleting from the source.
     */
    private void appendFileContent(final IFile file, final String content) throws CoreException
    {
      final IEditorPart editor = EsqlUtil.getOpenedEditorForFile(file);
      
      if(editor != null)
      {
        // If the editor is open append the data through it, asynchronously on the display thread
        final IWorkbenchSite site = editor.getSite();          
          site.getShell().getDisplay().asyncExec(new Runnable(){   
          public void run()
          {
            EsqlUtil.appendContentInOpenedEditor(editor, content);          
          }        
        });
      }
      else 
      {
         // Without an open editor, the text is appended straight to the file.
         EsqlUtil.appendContent(file, content);                  
      }      
    }
    
    // delete a module from the resource content
    // @returns the pre-deletion module definition
    private String deleteModule(final IFile resource, final String module) throws CoreException
    {
      // Returns the removed module text, or "" when the parse root is not an ESQLResource, no
      // module of that name exists, or the module's span is empty.
      String moduleBlock = "";
      
      String data = getFileContent(resource);    

      SqlParser parser = new SqlParser();
      parser.setParseString(data, new DefaultSyntaxNodeFactory());
      final SyntaxNode rootNode = parser.parse();

      if( rootNode instanceof ESQLResource)
      {
        final ESQLResource esqlRes = (ESQLResource) rootNode;

        SyntaxNode nodeToDelete = null;

        // The first module with an exactly matching name is the one removed.
        final Iterator modules = esqlRes.getModules().iterator();
        while(modules.hasNext() && nodeToDelete==null)
        {
          final ModuleDefinition moduleDef = (ModuleDefinition) modules.next();
          if(module.equals(moduleDef.getName()))
          {
            nodeToDelete = moduleDef;
          }
        }

        if(nodeToDelete != null)
        {
          // locate the text of the module definition
          final int startOffset = nodeToDelete.getTokenStart();
          final int endOffset = nodeToDelete.getTokenEnd();
          
          // An end offset that is not past the start gives no text to cut, so nothing is written
          // and "" is returned.
          if(endOffset>startOffset)
          {  
            moduleBlock = data.substring(startOffset, endOffset);
            
            final StringBuffer sb = new StringBuffer();
            sb.append(data.substring(0, startOffset));
            // The module's text is dropped by joining the prefix before its start with the suffix
            // from its end; whitespace around the module stays in place.
            sb.append(data.substring(endOffset));
            setFileContent(resource, sb.toString());
          }
        }
      }
      
      return moduleBlock;
    }
    
    // delete a routine from the resource content
    // @returns the pre-deletion routine definition
    private String deleteRoutine(final IFile resource, final String routineName) throws CoreException
    {      
      // Returns the removed routine text, or "" when nothing was found or the span is empty.
      String routineBlock = "";
      
      String data = getFileContent(resource);    

      SqlParser parser = new SqlParser();
      parser.setParseString(data, new DefaultSyntaxNodeFactory());
      final SyntaxNode rootNode = parser.parse();

      if( rootNode instanceof ESQLResource)
      {
        final ESQLResource esqlRes = (ESQLResource) rootNode;

        // Offsets of -1 mean no routine has been matched yet; the loop also breaks on the first
        // match.
        int startOffset = -1;
        int endOffset = -1;

        final Iterator routines = esqlRes.getAllRoutines().iterator();
        while(routines.hasNext() && startOffset==-1 && endOffset==-1 )
        {
          final Routine rt = (Routine) routines.next();
          if(routineName.equals(rt.getName()))
          {
            startOffset = rt.getTokenStart();
            endOffset = rt.getTokenEnd();
            break;
          }
        }

        // Text is cut only when a match was found and its end lies past its start.
        if(startOffset>-1 && endOffset>startOffset)
        {
          routineBlock = data.substring(startOffset, endOffset);
          
          final StringBuffer sb = new StringBuffer();
          sb.append(data.substring(0, startOffset));
          sb.append(data.substring(endOffset));
          setFileContent(resource, sb.toString());
        }
      }
      
      return routineBlock;
    }
    
    // delete a Constant from the resource content
    // @returns the pre-deletion Constant definition
    private ConstantDefinition deleteConstant(final IFile resource, final String constantName) throws CoreException
    {
      // Returns null when no definition declares the name. Otherwise it returns the definition,
      // trimmed to just the removed identifier when that definition declared several.
      ConstantDefinition cDef = null;

      final String data = getFileContent(resource); 
      
      SqlParser parser = new SqlParser();
      parser.setParseString(data, new DefaultSyntaxNodeFactory());
      final SyntaxNode rootNode = parser.parse();

      if( rootNode instanceof ESQLResource)
      {
        final ESQLResource esqlRes = (ESQLResource) rootNode;

        
        Collection constDefs = esqlRes.getConstantDefinitionList();
        if(constDefs != null)
        {

          // Both loops stop as soon as cDef is set, so only the first definition naming the
          // constant is changed.
          for(final Iterator it=constDefs.iterator(); it.hasNext() && cDef==null; )
          {
            final ConstantDefinition def = (ConstantDefinition) it.next();
            final Collection ids = def.getIdList();

            for(final Iterator itIds=ids.iterator(); itIds.hasNext() && cDef==null; )
            {        
              final Identifier id = (Identifier) itIds.next();
              if( constantName.equals(id.getId()) )
              {
                cDef = def;
              }
            }    
          }
         
          if(cDef != null)
          {
            final int startOffset = cDef.getTokenStart();
            final int endOffset = cDef.getTokenEnd();
            
            // The size of getIdentifierList decides between rewriting the definition without this
            // name and cutting the whole definition.
            if(cDef.getIdentifierList().size()>1)
            {
              // there is no need to delete the whole constant definition block if it contains more than one identifier
              final Collection oldIdList = cDef.getIdList();
              final Vector newIdList = new Vector(oldIdList.size());
             
              Identifier idToRemove=null;
              
              // Every identifier with this name is dropped. idToRemove keeps the last one seen,
              // which is what the returned definition ends up holding.
              for(final Iterator it=oldIdList.iterator(); it.hasNext(); )
              {
                final Identifier id = (Identifier) it.next();
                if(!id.getId().equals(constantName))
                {
                  newIdList.add(id);
                }
                else
                {
                     idToRemove = id;
                }
              }
              
              // The trimmed list is installed before toString, so the written text declares only
              // the remaining constants.
              cDef.getIdList().clear();
              cDef.getIdList().addAll(newIdList);
              final StringBuffer sb = new StringBuffer();
              sb.append(data.substring(0, startOffset));
              sb.append(cDef.toString());
              sb.append(data.substring(endOffset));
              setFileContent(resource, sb.toString());
              
              // the returned definition holds only the removed identifier
              cDef.getIdList().clear();
              cDef.getIdList().add(idToRemove);
            }
            else
            {
              // delete the block
              final StringBuffer sb = new StringBuffer();
              // A single-name definition is cut out whole, and the returned definition is left as
              // it was parsed.
              sb.append(data.substring(0, startOffset));
              sb.append(data.substring(endOffset));
              setFileContent(resource, sb.toString());
            }
          }
        }
      }
      
      return cDef;
    }
    
	private int skipSpaceAndComments(final String data, final int start, final int end)
    {
	  int offset = start;
    	
      while(offset < end)
      {
        final char ch = data.charAt(offset);
        if(Character.isWhitespace(ch))
        {
          offset++;
        }
        else if(ch == '/' && offset+1<end && data.charAt(offset+1) == '*')
        {
          // An unterminated block comment runs to end, so the caller sees no further token.
          offset = advanceToEndOfComment(data, offset+1, end);        	
        }
        else if(ch == '-' && offset+1<end && data.charAt(offset+1) == '-')
        {
          // A -- comment runs to the next newline, or to end on the last line.
          offset = advanceToNextLine(data, offset+2, end);        	
        }
        else
        {
          return offset;
        }
      }

      return end;
    }
    
    private int advanceToEndOfComment(final String data, final int start, final int end)
    {
      for(int offset=start; offset < end; offset++)
      {
        if(data.charAt(offset) == '*' && offset+1<end && data.charAt(offset+1) == '/')
        {
          return offset+2;
        }
      }
      return end;
    }
    
    /**
     * Returns the offset just past the next '\n', or end when none follows.
     */
    private int advanceToNextLine(final String data, final int start, final int end)
    {
      for(int offset=start; offset<end; offset++)
      {
        if(data.charAt(offset) == '\n')
        {
          return offset+1;
        }
      }
      return end;
    }
    
    /**
     * Uses Java identifier-part rules, so letters, digits, '_' and '$' continue the name. For
     * "Foo(" from 0 it returns 3, and when the first character already fails it returns start.
     */
    private int getIdentifierEnd(final String data, final int start, final int end)
    {
      for(int offset=start; offset<end; offset++)
      {
		final char ch = data.charAt(offset); 
        if(!Character.isJavaIdentifierPart(ch))
        {
          return offset;
        }
      }
    	
      return end;
    }
    
    /**
     * The block must begin exactly with CREATE, since it starts at the node's first token. Then
     * type and MODULE must follow, with whitespace and comments allowed between them. For "create
     * compute module Foo" the name spans 22 to 25; any failed keyword gives {-1, -1}.
     */
    private int[] getModuleNameOffsets(final String data, final String type, final String moduleName)
    {
      // Keywords are matched against an upper-cased copy, so their case does not matter. The
      // identifier end is measured on the original text.
      final String upData = data.toUpperCase();
        
      int nameStart = -1;
      int nameEnd = -1;

      final String CREATE = "CREATE"; //$NON-NLS-1$
      final String MODULE = "MODULE"; //$NON-NLS-1$
      
      final int dataLen = data.length();
      int offset = 0;

      // Begin Creates search
      if( upData.startsWith(CREATE) )
      {
        offset += CREATE.length();
        offset = skipSpaceAndComments(upData, offset, dataLen);
        
        if( upData.startsWith(type, offset) )
        {
          offset = skipSpaceAndComments(upData, offset+type.length(), dataLen);
          
          if( upData.startsWith(MODULE, offset) )
          {
            offset = skipSpaceAndComments(upData, offset+MODULE.length(), dataLen);
            nameStart = offset;
            // The name runs until the first character that cannot continue an identifier.
            nameEnd = getIdentifierEnd(data, offset, dataLen);
          }
        }
      }

      
      final int[] ret = new int[2];
      ret[0] = nameStart;
      ret[1] = nameEnd;
      
      return ret;
    }
    
    /**
     * Same header scan as getModuleNameOffsets, but with no MODULE keyword: the name follows
     * CREATE and the type directly. For "CREATE PROCEDURE Run()" the name spans 17 to 20, stopping
     * at the '('.
     */
    private int[] getRoutineNameOffsets(final String data, final String type, final String routineName)
    {
      final String upData = data.toUpperCase();
    	
      int nameStart = -1;
      int nameEnd = -1;

      final String CREATE = "CREATE"; //$NON-NLS-1$

      final int dataLen = data.length();
      int offset = 0;
      
      // Begin Creates search
      if( upData.startsWith(CREATE) )
      {
        offset += CREATE.length();
        offset = skipSpaceAndComments(upData, offset, dataLen);
        
        // A type that does not match, such as PROCEDURE on a FUNCTION header, leaves both offsets
        // at -1.
        if( upData.startsWith(type, offset) )
        {
          offset = skipSpaceAndComments(upData, offset+type.length(), dataLen);
          
          nameStart = offset;
          nameEnd = getIdentifierEnd(data, offset, dataLen);          
        }        
      } 
      
      // Element 0 is the name's start and element 1 its end (exclusive), both relative to the data
      // passed in.
      final int[] ret = new int[2];
      ret[0] = nameStart;
      ret[1] = nameEnd;
      
      return ret;
    }

  /**
   * Delegates to EsqlUtil's reserved-word check for ESQL.
   */
  public boolean isReservedWord(final String id)
  {
    return EsqlUtil.isESQLReservedWord(id);
  }
}
