package com.ibm.etools.mft.map.ui.commands;

import com.ibm.etools.mft.map.assembly.AssemblyHeader;
import com.ibm.etools.mft.map.proxy.MBMessageProxy;
import com.ibm.etools.mft.map.util.MBDesignatorPathHelper;
import com.ibm.msl.mapping.CastDesignator;
import com.ibm.msl.mapping.DeclarationDesignator;
import com.ibm.msl.mapping.internal.ui.editor.MappingEditor;
import com.ibm.msl.mapping.xml.ui.commands.DeleteCastCommand;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.gef.commands.CompoundCommand;

/**
 * Command to modify a DeclarationDesignator for message assembly
 *
 */
public class ModifyMessageAssemblyCommand extends CompoundCommand
{
   public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

   /**
    * Constructs the command from the given editor, designator, and proxy
    * @param editor - the editor
    * @param designator - the modified designator
    * @param proxy - the message assembly proxy to use for modifying the designator
    */
   public ModifyMessageAssemblyCommand(MappingEditor editor, DeclarationDesignator designator, MBMessageProxy proxy)
   {
		// Removed headers are those in the designator's current assembly but absent from the new
		// proxy.
		this(editor, designator, proxy.serialize(), getRemovedHeaders(proxy, MBDesignatorPathHelper.createMessageProxy(designator)));
   }

   /**
    * Constructs the command from the given editor, designator, and string
    * @param editor - the editor
    * @param designator - the modified designator
    * @param string - the string to use for modifying the designator
    */
   public ModifyMessageAssemblyCommand(MappingEditor editor, DeclarationDesignator designator, String string)
   {
      this(editor, designator, string, getRemovedHeaders(MBDesignatorPathHelper
            .createMessageProxy(string), MBDesignatorPathHelper.createMessageProxy(designator)));
   }

   private ModifyMessageAssemblyCommand(MappingEditor editor, DeclarationDesignator designator, String string,
         Collection<String> removedHeaders)
   {
      // Order of the child commands: first remove header casts, then delete each cast under a
      // removed header, and last change the ref name. The ref-name change is always added, even
      // when nothing is removed.
      if (!designator.getCasts().isEmpty() && !removedHeaders.isEmpty())
      {
         // first add the command to remove any header casts that might exist for this designator
         add(new RemoveHeaderCastCommand(designator, removedHeaders));
         // now delete the casts that belong to the removed headers
         for (Iterator iterator = designator.getCasts().iterator(); iterator.hasNext();)
         {
            CastDesignator cast = (CastDesignator) iterator.next();
            String refName = cast.getRefName();
            // The header is the ref name up to the first "/". For example, "MQMD/Format" gives
            // "MQMD", and a ref name with no slash is the header itself.
            int column = refName.indexOf("/"); //$NON-NLS-1$
            String header = column > -1 ? refName.substring(0, column) : refName;
            if (removedHeaders.contains(header))
            {
               add(new DeleteCastCommand(editor, cast));
            }
         }
      }
      add(new ModifyAssemblyCompositionCommand(editor, designator, string));
   }

   /**
    * Returns the header names in oldProxy minus those in proxy, as a set difference of names.
    * Duplicates are collapsed and order is not kept.
    */
   private static Collection<String> getRemovedHeaders(MBMessageProxy proxy, MBMessageProxy oldProxy)
   {
      Set removed = new HashSet();
      for (Iterator iter = oldProxy.getHeaders().iterator(); iter.hasNext();)
      {
         AssemblyHeader header = (AssemblyHeader) iter.next();
         removed.add(header.getName());
      }
      Set kept = new HashSet();
      for (Iterator iter = proxy.getHeaders().iterator(); iter.hasNext();)
      {
         AssemblyHeader header = (AssemblyHeader) iter.next();
         kept.add(header.getName());
      }
      removed.removeAll(kept);
      return removed;
   }
}
