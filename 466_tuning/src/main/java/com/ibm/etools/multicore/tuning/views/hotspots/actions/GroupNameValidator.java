/*
 * Validates group names typed in the new-group dialogs, against the names in use when the
 * validator is built. forThreadGroups collects the thread-group names of one process, and
 * forCategories collects the category names of one system. isValid trims the input, then rejects
 * it if it is blank or already taken. Following IInputValidator, a null result accepts the input.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.actions;

import com.ibm.etools.multicore.tuning.views.hotspots.hierarchy.ProfileNodeCategory;
import com.ibm.etools.multicore.tuning.views.hotspots.hierarchy.ProfileNodeProcess;
import com.ibm.etools.multicore.tuning.views.hotspots.hierarchy.ProfileNodeSystem;
import com.ibm.etools.multicore.tuning.views.hotspots.hierarchy.ProfileNodeThreadGroup;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.jface.dialogs.IInputValidator;

/**
 * Rejects empty group names and names already used by another group.
 */
public class GroupNameValidator implements IInputValidator
{

  /**
   * A snapshot taken by the factory method; groups added later are not seen. Names match exactly
   * and are case-sensitive.
   */
  private final Set<String> taken;

  private GroupNameValidator(Set<String> taken)
  {
    this.taken = taken;
  }

  public static GroupNameValidator forThreadGroups(ProfileNodeProcess process)
  {
    Set<String> taken = new HashSet<String>();
    for (ProfileNodeThreadGroup tg: process.getThreadGroups(false))
    {
      taken.add(tg.getName());
    }
    return new GroupNameValidator(taken);
  }

  public static GroupNameValidator forCategories(ProfileNodeSystem system)
  {
    Set<String> taken = new HashSet<String>();
    for (ProfileNodeCategory cg: system.getCategories(false))
    {
      taken.add(cg.getName());
    }
    return new GroupNameValidator(taken);
  }

  @Override
  public String isValid(String name)
  {
    // Trimming lets " Workers " clash with an existing "Workers". The move actions trim the same
    // way before creating the group.
    name = name.trim();
    if (name.length() == 0)
    {
      // A non-null result marks the input invalid, so a blank name keeps OK disabled without
      // showing an error text.
      return ""; //$NON-NLS-1$
    }

    if (taken.contains(name))
    {
      return Messages.NL_GroupNameValidator_errorInUse;
    }

    return null;
  }

}
