/*
 * Groups compiler options under a category and an ID, with a flag recording whether their order
 * matters. Options are added one at a time through addOption, which skips any option the list
 * already contains.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.model.api.ICompilerOption;

public class CommonlyUsedOptionCombination
{
   public static final String copyright = "(c) Copyright Example Corp 2011.";

   private CompilerOptionList _optionList;

   private String _category;

   private String _id;

   private boolean _ordered;

   public CommonlyUsedOptionCombination(String category, String id)
   {
      // Defaults the combination to ordered.
      this(category, id, true);
   }

   public CommonlyUsedOptionCombination(String category, String id, boolean ordered)
   {
      _category = category;
      _id = id;
      _ordered = ordered;
      _optionList = new CompilerOptionList();
   }

   public String getCategory()
   {
      return _category;
   }

   public String getID()
   {
      return _id;
   }

   public boolean isOrdered()
   {
      return _ordered;
   }

   public CompilerOptionList getOptions()
   {
      return _optionList;
   }

   public void addOption(ICompilerOption option)
   {
      // Repeated calls with the same option leave a single entry, because an option the list
      // already contains is skipped.
      if (!_optionList.contains(option))
      {
         _optionList.add(option);
      }
   }
}
