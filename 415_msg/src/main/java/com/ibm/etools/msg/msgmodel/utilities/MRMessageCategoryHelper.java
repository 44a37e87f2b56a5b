/*
 * Wraps one message category and answers queries about its members, mostly by the WSDL role name
 * each member carries, such as "input", "output", "return" or "fault". Nearly every query walks
 * the category's member list afresh through getMRMessageCategoryMemberFromRoleType, so results
 * reflect the category at call time and nothing is cached. The single-role getters return a member
 * only when exactly one member has that role, and the combined WSDL queries are built from them.
 * Separately, members' messages are mapped to existing workspace files and then to EMF URIs.
 */
package com.ibm.etools.msg.msgmodel.utilities;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageCategory;
import com.ibm.etools.msg.coremodel.MRMessageCategoryMember;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;

public class MRMessageCategoryHelper
{
  public static final String copyright =
    "Licensed Material - Property of Northwind Labs 5724-E11, 5724-E26 (c)Copyright Northwind Labs 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,"
    + "duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";

  /**
   * Set once by the constructor and never null-checked, so a null category makes every query
   * except the getter throw NullPointerException.
   */
  private MRMessageCategory fMRMessageCategory;

  public MRMessageCategoryHelper(MRMessageCategory mrMessageCategory)
  {
    super();
    fMRMessageCategory = mrMessageCategory;
  }

  public MRMessageCategory getMRMessageCategory()
  {
    return fMRMessageCategory;
  }

  /**
   * Adds the unique input, then the unique output, then every fault, in that order; an input or
   * output that is missing or duplicated is left out, so a category with two "input" members
   * contributes no input at all.
   */
  public List getWSDLMRMessageCategoryMember()
  {
    List retVal = new ArrayList();

    MRMessageCategoryMember mrWSDLMessageCategoryMember = getWSDLInput();
    if (mrWSDLMessageCategoryMember != null)
      retVal.add(mrWSDLMessageCategoryMember);

    mrWSDLMessageCategoryMember = getWSDLOutput();
    if (mrWSDLMessageCategoryMember != null)
      retVal.add(mrWSDLMessageCategoryMember);

    retVal.addAll(getWSDLFaults());

    return retVal;
  }

  /**
   * Gets the list of IFiles for the MXSD files related to this MessageCategory. IFiles on non-existing resources
   * are left out of the list
   */
  public List getMXSDFiles()
  {
    List mxsdFiles = new ArrayList();

    // Members without a message, or whose file is null or does not exist, are skipped; nothing
    // removes repeats, so members whose messages map to the same file can add it more than once.
    for (Iterator iterator = getMRMessageCategory().getMRMessageCategoryMember().iterator(); iterator.hasNext();)
    {
      MRMessageCategoryMember mrMessageCategoryMember = (MRMessageCategoryMember) iterator.next();
      MRMessage message = mrMessageCategoryMember.getMRMessage();
      if (null != message)
      {
        IFile file = MSGResourceHelper.getIFileFromEMFObject(message);
        if (null != file && file.exists())
        {
          mxsdFiles.add(file);
        }
      }
    }
    return mxsdFiles;
  }

  /**
   * Only existing files reach this loop because it builds on getMXSDFiles; files with no URI
   * string are dropped, so the result can be shorter than the file list.
   */
  public List getMXSDFileURIs()
  {
    List mxsdFileURIs = new ArrayList();

    List mxsdFiles = getMXSDFiles();
    for (Iterator iterator = mxsdFiles.iterator(); iterator.hasNext();)
    {
      IFile file = (IFile) iterator.next();
      String uri = MSGResourceHelper.getURIForResource(file);
      if (null != uri)
      {
        mxsdFileURIs.add(URI.createURI(uri));
      }
    }
    return mxsdFileURIs;
  }

  public MRMessageCategoryMember getWSDLReturn()
  {
    MRMessageCategoryMember mrMessageCategoryMember = null;

    // Zero matches and several matches both end with null, so a caller cannot tell a missing
    // return member from an ambiguous one.
    List mrMessageCategoryMembers = getMRMessageCategoryMemberFromRoleType("return");
    if (mrMessageCategoryMembers.size() == 1)
      mrMessageCategoryMember = (MRMessageCategoryMember) mrMessageCategoryMembers.get(0);

    return mrMessageCategoryMember;
  }

  public MRMessageCategoryMember getWSDLInput()
  {
    MRMessageCategoryMember mrMessageCategoryMember = null;

    // Same rule as getWSDLReturn: two "input" members give null here, while getWSDLInputs would
    // return both.
    List mrMessageCategoryMembers = getMRMessageCategoryMemberFromRoleType("input");
    if (mrMessageCategoryMembers.size() == 1)
      mrMessageCategoryMember = (MRMessageCategoryMember) mrMessageCategoryMembers.get(0);

    return mrMessageCategoryMember;
  }

  public MRMessageCategoryMember getWSDLOutput()
  {
    MRMessageCategoryMember mrMessageCategoryMember = null;

    // Same rule for "output": the member is returned only when it is the sole one with that role.
    List mrMessageCategoryMembers = getMRMessageCategoryMemberFromRoleType("output");
    if (mrMessageCategoryMembers.size() == 1)
      mrMessageCategoryMember = (MRMessageCategoryMember) mrMessageCategoryMembers.get(0);

    return mrMessageCategoryMember;
  }

  /**
   * Written for WSDLFromMessageSetOperation602 and WSDLFromMessageSetDefinitionManager602 (448_wsdl),
   * which build one WSDL input message from all members whose wsdlRole is "input", in member order;
   * empty when no member has that role.
   */
  public MRMessageCategoryMember[] getWSDLInputs()
  {
    List mrMessageCategoryMembers = getMRMessageCategoryMemberFromRoleType("input");
    // The array is sized to the list, so toArray fills it in place and keeps member order.
    return (MRMessageCategoryMember[]) mrMessageCategoryMembers.toArray(new MRMessageCategoryMember[mrMessageCategoryMembers.size()]);
  }

  /**
   * Written for WSDLFromMessageSetOperation602 and WSDLFromMessageSetDefinitionManager602 (448_wsdl),
   * which build one WSDL output message from all members whose wsdlRole is "output", in member order;
   * empty when no member has that role.
   */
  public MRMessageCategoryMember[] getWSDLOutputs()
  {
    List mrMessageCategoryMembers = getMRMessageCategoryMemberFromRoleType("output");
    return (MRMessageCategoryMember[]) mrMessageCategoryMembers.toArray(new MRMessageCategoryMember[mrMessageCategoryMembers.size()]);
  }

  public boolean hasWSDLMessage()
  {
    boolean retVal = false;

    // Checks stop at the first hit, in the order unique input, unique output, any fault; a
    // category holding only two inputs therefore returns false.
    MRMessageCategoryMember mrMessageCategoryMember = getWSDLInput();
    if (mrMessageCategoryMember != null)
      retVal = true;
    else
    {
      mrMessageCategoryMember = getWSDLOutput();
      if (mrMessageCategoryMember != null)
        retVal = true;
      else
      {
        List mrMessageCategoryMembers = getWSDLFaults();
        if (mrMessageCategoryMembers.size() >= 1)
          retVal = true;
      }

    }

    return retVal;
  }

  /**
   * Returns the faults roleType contained in this cateogory
   */
  public List getWSDLFaults()
  {
    return getMRMessageCategoryMemberFromRoleType("fault");
  }

  /**
   * Returns the unset roleType from the message category
   */
  public List getUnsetRoleTypeMessageCategories()
  {
    List retVal = new ArrayList();

    for (Iterator iterator = fMRMessageCategory.getMRMessageCategoryMember().iterator(); iterator.hasNext();)
    {
      MRMessageCategoryMember roleTypeMessageCategoryMember = (MRMessageCategoryMember) iterator.next();

      // getWsdlRole() is dereferenced without a check, so a member with no role object throws
      // here; only a role whose name is null counts as unset.
      if (roleTypeMessageCategoryMember.getWsdlRole().getName() == null)
        retVal.add(roleTypeMessageCategoryMember);
    }

    return retVal;
  }

  /**
   * Filters out the results based on whatever RoleType is passed in param will return an empty list if nothing match
   */
  public List getMRMessageCategoryMemberFromRoleType(String roleType)
  {
    List retVal = new ArrayList();

    // A null role type gives an empty list rather than the unset members;
    // getUnsetRoleTypeMessageCategories covers those.
    if (roleType != null)
    {
      for (Iterator iterator = fMRMessageCategory.getMRMessageCategoryMember().iterator(); iterator.hasNext();)
      {
        MRMessageCategoryMember roleTypeMessageCategoryMember = (MRMessageCategoryMember) iterator.next();

        // Calling equals on the non-null argument means members whose role name is null simply
        // don't match; the match is exact and case-sensitive.
        if (roleType.equals(roleTypeMessageCategoryMember.getWsdlRole().getName()))
          retVal.add(roleTypeMessageCategoryMember);
      }
    }

    return retVal;
  }

  public boolean isWSDLMessageCategory()
  {
    boolean retVal = false;

    // True only when the category's type name is exactly "wsdl"; a null name gives false rather
    // than an exception.
    if ("wsdl".equals(getMRMessageCategory().getMessageCategory().getName()))
      retVal = true;

    return retVal;
  }

  /**
   * Returns a list of MRMessages contained in the MRMessageCategory
   */
  public List getMRMessages()
  {
    List retVal = new ArrayList();

    for (Iterator iterator = fMRMessageCategory.getMRMessageCategoryMember().iterator(); iterator.hasNext();)
    {
      MRMessageCategoryMember roleTypeMessageCategoryMember = (MRMessageCategoryMember) iterator.next();
      // Members with no message are skipped, so the result lines up index by index with the member
      // list only when every member has a message.
      if (roleTypeMessageCategoryMember.getMRMessage() != null)
      {
        retVal.add(roleTypeMessageCategoryMember.getMRMessage());
      }
    }

    return retVal;

  }

}
